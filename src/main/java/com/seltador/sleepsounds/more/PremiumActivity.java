/*
 * Runs the premium upgrade screen for the one-time "sleep_sounds_lifetime" product. onCreate shows
 * a purchased state read from PreferencesStore, or else builds the billing client and starts its
 * connection with a PremiumStateListener. launchPurchaseFlow requests details for the product,
 * wires the purchase button and checks existing purchases, storing premium when one matches.
 * Purchase results arrive in w, which sends the token of each purchase not yet marked acknowledged
 * back through the client. connectBillingClient retries client setup and reports an error through
 * showBillingError once its attempts run out.
 */
package com.seltador.sleepsounds.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.seltador.sleepsounds.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.billing.a;
import app.billing.d0;
import app.billing.e0;
import app.billing.e_2;
import app.billing.f_2;
import app.billing.g_2;
import app.billing.h0;
import app.billing.i;
import app.billing.k0;
import app.billing.l;
import app.billing.m;
import app.billing.n;
import app.billing.s;
import app.billing.w;
import app.popups.PreferencesStore;
import app.bedtime.PremiumPurchaseListener;
import app.bedtime.PremiumStateListener;
import app.bedtime.PurchaseClickListener;
import app.bedtime.SkuDetailsListener;
import e.b.a.a.t;
import e.d.a.b.e.d.o4;
import e.d.a.b.e.d.u;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public class PremiumActivity extends AppCompatActivity implements m {
    public static final int OK = 0;

    /**
     * billingClient is assigned only when the user is not already premium, and later methods cast
     * it to f_2, so they rely on onCreate having taken that branch.
     */
    public e_2 billingClient;
    public PreferencesStore premiumManager;
    public TextView premiumButton;
    public TextView priceText;
    public String price = "US$5.99";
    /**
     * retryCount, maxRetries and setupFinished are shared between the loop in connectBillingClient
     * and the callback it registers, which updates them.
     */
    public int retryCount;
    public int maxRetries;
    public boolean setupFinished;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);

        getWindow().setStatusBarColor(ContextCompat.getColor(
                PremiumActivity.this, R.color.colorPrimary));

        premiumButton = findViewById(R.id.premium_button);
        priceText = findViewById(R.id.price_text);

        premiumManager = new PreferencesStore(this);

        // A stored premium flag skips billing entirely, and no client is created in that case.
        if (premiumManager.isPremium()) {
            premiumButton.setText("You are a premium user!");
            priceText.setText("Purchased!");
        } else {
            w pbl = new w();
            billingClient = new f_2(pbl, PremiumActivity.this, PremiumActivity.this, null);

            billingClient.b(new PremiumStateListener(this));
        }
    }


    /**
     * Builds query parameters for a single in-app product, requests its details, then queries
     * existing in-app purchases so that an earlier purchase marks the user premium.
     */
    public void launchPurchaseFlow() {
        ArrayList<n.b> productList = new ArrayList<>();
        n.b.a productBuilder = new n.b.a();
        productBuilder.a = "sleep_sounds_lifetime";
        productBuilder.b = "inapp";
        if (0 != 0) {
            throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
        }
        // The id and the type are both required; a null in either throws IllegalArgumentException
        // before any query is sent.
        if (productBuilder.a == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (productBuilder.b == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        productList.add(new n.b(productBuilder));

        n.a paramsBuilder = new n.a();
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // All products except play pass subscriptions must share one product type
        HashSet<String> productTypes = new HashSet<>();
        // With the single product built above, the set holds only "inapp", so the check below
        // passes.
        for (n.b product : productList) {
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        paramsBuilder.a = o4.q(productList);
        // The same n instance feeds both the details request and the purchase button's click
        // listener.
        n queryProductDetailsParams = new n(paramsBuilder);
        billingClient.a(
                queryProductDetailsParams,
                new SkuDetailsListener(this)
        );

        premiumButton.setOnClickListener(new PurchaseClickListener(this, queryProductDetailsParams));

        //Query for all the purchased SKUs
        f_2 queryClient = (f_2) billingClient;

        // For each returned purchase, the listener checks whether p.a() lists the lifetime
        // product. The first match stores premium in PreferencesStore, updates the button text and
        // stops the loop.
        l listener = new l() {
            @Override
            public void a(i result, List<Purchase> purchases) {
                Log.i("SKU", purchases.toString());
                for (Purchase p : purchases) {
                    ArrayList<String> skuPurchased = (ArrayList<String>) p.a();
                    boolean contains = skuPurchased.contains("sleep_sounds_lifetime");
                    Log.i("SKU", p.a().toString());

                    // If the purchased SKUs contains the one Im looking for
                    if (contains) {
                        Log.i("SKU", "In thisSKU");
                        //I own!
                        premiumManager.setPremium(true);
                        premiumButton.setText("You are a premium user!");
                        Log.i("SKU", "end thisSKU");
                        break;
                    }
                }
            }
        };

        t logger;
        int reason;
        i queryResult;
        // If c() returns false, the listener is called at once with s.j after reason 2 is logged.
        // If h(...) returns non-null, the method returns, leaving the listener with k0 and h0. If
        // h(...) returns null, the result of f() is logged with reason 25 and passed to the
        // listener.
        if (!queryClient.c()) {
            logger = queryClient.f;
            reason = 2;
            queryResult = s.j;
        } else {
            if (!TextUtils.isEmpty("inapp")) {
                if (queryClient.h(new k0(queryClient, "inapp", listener), 30000L, new h0(queryClient, listener), queryClient.d()) == null) {
                    i timeoutResult = queryClient.f();
                    queryClient.f.a(d.v.a.n0(25, 9, timeoutResult));
                    e.d.a.b.e.d.h_2 emptyList = o4.k;
                    listener.a(timeoutResult, e.d.a.b.e.d.b.n);
                }
                return;
            }
            u.e("BillingClient", "Please provide a valid product type.");
            logger = queryClient.f;
            reason = 50;
            queryResult = s.e;
        }
        // When c() returned false, the reason and result chosen above are logged, and the listener
        // receives e.d.a.b.e.d.b.n with that result.
        logger.a(d.v.a.n0(reason, 9, queryResult));
        e.d.a.b.e.d.h_2 emptyList = o4.k;
        listener.a(queryResult, e.d.a.b.e.d.b.n);
    }

    @Override
    public void w(i billingResult, List<Purchase> purchases) {
        int resultCode = billingResult.a_4;
        if (resultCode == 0 && purchases != null) { // PURCHASE SUCCESSFUL
            for (Purchase p : purchases) {
                // Get purchase state
                int purchaseState = p.c.optInt("purchaseState", 1);
                // A purchaseState of 4 maps to 2 and counts as not purchased; any other value,
                // including the default of 1 when the key is absent, maps to 1 and counts as
                // purchased.
                boolean isPurchased = (purchaseState != 4 ? 1 : 2) == 1;

                if (isPurchased) {
                    // Get acknowledged purchase status
                    boolean isAcknowledged = p.c.optBoolean("acknowledged", true);

                    if (!isAcknowledged) {
                        JSONObject jsonObject = p.c;
                        // The "token" key is read first, falling back to "purchaseToken" when it
                        // is absent.
                        String purchaseToken = jsonObject.optString("token", jsonObject.optString("purchaseToken"));

                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        a params = new a();
                        params.a = purchaseToken;

                        f_2 consumeClient = (f_2) billingClient;
                        PremiumPurchaseListener listener = new PremiumPurchaseListener(this);

                        // reason stays 2 for the case where c() is false; the path where h(...)
                        // returns null overrides it with 25.
                        int reason = 2;
                        t logger;
                        i result;
                        // Every early exit uses continue, so one failing purchase reports to
                        // PremiumPurchaseListener and the loop moves on to the next purchase.
                        if (consumeClient.c()) {
                            if (TextUtils.isEmpty(params.a)) {
                                u.e("BillingClient", "Please provide a valid purchase token.");
                                consumeClient.f.a(d.v.a.n0(26, 3, s.g));
                                listener.a(s.g);
                                continue;
                            }
                            // When the client's l flag is false, s.b is logged with reason 27 and
                            // reported without sending the token.
                            if (!consumeClient.l) {
                                consumeClient.f.a(d.v.a.n0(27, 3, s.b));
                                listener.a(s.b);
                                continue;
                            }
                            // A non-null return from h(...) skips the reporting below and leaves
                            // the listener with d0 and e0.
                            if (consumeClient.h(new d0(consumeClient, params, listener), 30000L, new e0(consumeClient, listener), consumeClient.d()) != null) {
                                continue;
                            }
                            result = consumeClient.f();
                            logger = consumeClient.f;
                            reason = 25;
                        } else {
                            logger = consumeClient.f;
                            result = s.j;
                        }
                        logger.a(d.v.a.n0(reason, 3, result));
                        listener.a(result);
                    }
                } else {
                    Log.e("BillingError", "Purchase Unsuccessful :(");
                }
            }
        } else if (resultCode == 1) { // PURCHASE CANCELED
        } else if (resultCode == 7) { // ITEM ALREADY OWNED
            // Code 7 marks premium in storage but does not update the labels on screen.
            premiumManager.setPremium(true);
        }
    }

    public void skipPremiumClick(View view) {
        onBackPressed();
    }

    /**
     * Maps a response code to a message, logs it and shows it as a short toast. Codes 2 and 3
     * share one message, and any code not listed, such as 6, gets the generic one.
     */
    public final void showBillingError(int responseCode) {
        String errorMessage;

        switch (responseCode) {
            case -3:
                errorMessage = "Billing service timed out. Please try again later.";
                break;

            case -2:
                errorMessage = "This feature is not supported on your device.";
                break;

            case -1:
                errorMessage = "Billing service has been disconnected. Please try again later.";
                break;

            case 1:
                errorMessage = "The purchase has been canceled.";
                break;

            case 2:
            case 3:
                errorMessage = "Billing service is currently unavailable. Please try again later.";
                break;

            case 4:
                errorMessage = "This item is not available for purchase.";
                break;

            case 5:
                errorMessage = "An error occurred while processing the request. Please try again later.";
                break;

            case 7:
                errorMessage = "You already own this item.";
                break;

            case 8:
                errorMessage = "You do not own this item.";
                break;

            default:
                errorMessage = "An unknown error occurred.";
                break;
        }

        Log.e("BillingError", errorMessage);
        Toast.makeText(
                PremiumActivity.this, "ERROR: " + errorMessage, Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * Attempts setup up to maxRetries times. retryCount starts at 1 and is raised both by a thrown
     * exception and by each setup callback, so three failures take it to 4 and end the loop. After
     * that, showBillingError(-1) runs if setup never finished.
     */
    public void connectBillingClient() {
        retryCount = 1;
        maxRetries = 3;
        setupFinished = false;

        do {
            try {
                billingClient.b(new g_2() {
                    @Override
                    public void b(i billingResult) {
                        // Counting here as well as in the catch makes each callback use up one
                        // attempt; the error is shown once, when the count reaches exactly
                        // maxRetries.
                        retryCount++;
                        int responseCode = billingResult.a_4;

                        // A zero response marks setup as finished, which stops the retry loop, and
                        // goes straight into launchPurchaseFlow.
                        if (responseCode == 0) {
                            setupFinished = true;
                            launchPurchaseFlow();

                        } else if (retryCount == maxRetries) {
                            showBillingError(responseCode);
                        }
                    }

                    @Override
                    public void a() {
                        // A call to a() starts connectBillingClient again, which resets retryCount
                        // to 1 and setupFinished to false before a new round of attempts.
                        connectBillingClient();
                    }
                });
            } catch (Exception e) {
                retryCount++;
            }
        } while (retryCount <= maxRetries && !setupFinished);

        if (!setupFinished) {
            showBillingError(-1);
        }
    }
}
