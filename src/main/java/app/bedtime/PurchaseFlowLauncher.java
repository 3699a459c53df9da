/*
 * Turns the first entry of a product-details list into a purchase request and launches it. The
 * entry and its offer token go into a one-item parameter list, which is checked for matching type
 * and package name and packed into an h_2. Treating activity.billingClient as an f_2, it checks
 * the client's capability flags, builds the request Bundle, submits an f0 or g0 Callable, waits up
 * to 5000 ms and starts ProxyBillingActivity with the returned BUY_INTENT. Failures found after
 * validation go to billingImpl.f.a through d.v.a.n0 and to billingImpl.e, and the method then
 * returns.
 */
package app.bedtime;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.seltador.sleepsounds.more.PremiumActivity;

import app.billing.f0;
import app.billing.f_2;
import app.billing.g0;
import app.billing.h_2;
import app.billing.i;
import app.billing.j;
import app.billing.k;
import app.billing.s;

import e.d.a.b.e.d.m4;
import e.d.a.b.e.d.o4;
import e.d.a.b.e.d.u;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PurchaseFlowLauncher implements k {
    /**
     * Supplies the billing client and the intent whose PROXY_PACKAGE extra is copied into the
     * request, and is the Context that starts ProxyBillingActivity.
     */
    public final PremiumActivity activity;

    public PurchaseFlowLauncher(PremiumActivity activity) {
        this.activity = activity;
    }

    /**
     * Only entry 0 of productDetailsList is used, so an empty list makes get(0) throw
     * IndexOutOfBoundsException before any billing check runs.
     */
    @Override
    public final void a(i result, List productDetailsList) {
        j productDetails = (j) productDetailsList.get(0);
        ArrayList productDetailsParamsList = new ArrayList();
        h_2.a.a_2 productDetailsParamsBuilder = new h_2.a.a_2();
        productDetailsParamsBuilder.a = productDetails;
        // Builder field b, which the second requirement message calls offerToken, is copied from
        // productDetails.a().b only when a() returns non-null.
        if (productDetails.a() != null) {
            Objects.requireNonNull(productDetails.a());
            productDetailsParamsBuilder.b = productDetails.a().b;
        }
        d.v.a.R0(productDetailsParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
        d.v.a.R0(productDetailsParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
        productDetailsParamsList.add(new h_2.a(productDetailsParamsBuilder));
        ArrayList params = new ArrayList(productDetailsParamsList);
        boolean containsSubs = false;
        // params was built from exactly one added entry, so it is non-empty here and the throw
        // below does not fire for this caller.
        boolean containsSubsWithSubsTag = !params.isEmpty();
        if (!containsSubsWithSubsTag) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        h_2.a productDetailsParams = (h_2.a) params.get(0);
        // Entry 0 is the reference and is never compared; each later entry must have the same type
        // string d, which the message calls ProductType, unless its own d is "play_pass_subs".
        // Example: d values subs, play_pass_subs pass, while subs, inapp throws.
        for (int i = 0; i < params.size(); i++) {
            h_2.a detailsParams = (h_2.a) params.get(i);
            if (detailsParams == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            } else if (!(i == 0 || detailsParams.a.d.equals(productDetailsParams.a.d) || detailsParams.a.d.equals("play_pass_subs"))) {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }
        // Package names come from b(); a pair is exempt when either the first or the current entry
        // has type play_pass_subs, and the first entry compared with itself passes.
        String packageName = productDetailsParams.a.b();
        Iterator it = params.iterator();
        while (it.hasNext()) {
            h_2.a p = (h_2.a) it.next();
            if (!productDetailsParams.a.d.equals("play_pass_subs") && !p.a.d.equals("play_pass_subs") && !packageName.equals(p.a.b())) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        h_2 billingFlowParams = new h_2();
        // Flag a becomes true only when the first product's b() string is non-empty; it later
        // counts as an extra parameter, so a non-empty package name requires billingImpl.k.
        if (containsSubsWithSubsTag && !((h_2.a) params.get(0)).a.b().isEmpty()) {
            containsSubs = true;
        }
        billingFlowParams.a = containsSubs;
        billingFlowParams.b = null;
        billingFlowParams.c = null;
        boolean hasOldPurchaseInfo = (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? false : true;
        boolean hasExternalTransactionId = TextUtils.isEmpty(null) ^ true;
        if (hasOldPurchaseInfo && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // The update parameters stay null or zero, so prorationMode, oldSkuPurchaseToken and
        // originalExternalTransactionId are not added to the bundle later.
        h_2.b subscriptionUpdateParams = new h_2.b();
        subscriptionUpdateParams.a = null;
        subscriptionUpdateParams.c = 0;
        subscriptionUpdateParams.d = 0;
        subscriptionUpdateParams.b = null;
        billingFlowParams.d = subscriptionUpdateParams;
        // f starts as an empty list, so the SKU-details branches further down are not taken and
        // the products travel only in e.
        billingFlowParams.f = new ArrayList();
        billingFlowParams.g = false;
        billingFlowParams.e = o4.q(params);
        // The cast assumes activity.billingClient is an f_2; any other implementation throws
        // ClassCastException here.
        f_2 billingImpl = (f_2) activity.billingClient;
        // When billingImpl.c() returns false the flow ends before any request is built, reporting
        // s.j with code 2.
        if (!billingImpl.c()) {
            billingImpl.f.a(d.v.a.n0(2, 2, s.j));
            billingImpl.e(s.j);
        } else {
            // skuDetails ends up null because f is empty; firstParams is the first entry of e, and
            // its product's c and d become the id and type handed to the Callable.
            ArrayList skuDetailsList = new ArrayList();
            skuDetailsList.addAll(billingFlowParams.f);
            o4 productParamsList = billingFlowParams.e;
            Iterator skuIterator = skuDetailsList.iterator();
            SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
            m4 productParamsIterator = (m4) productParamsList.iterator();
            h_2.a firstParams = (h_2.a) (productParamsIterator.hasNext() ? productParamsIterator.next() : null);
            if (skuDetails != null) {
                throw null;
            }
            j firstDetails = firstParams.a;
            String productId = firstDetails.c;
            String productType = firstDetails.d;
            // Subscriptions need billingImpl.i; this and each following capability check ends the
            // flow with its own first n0 argument: 9 here, then 18, 19 and 20.
            if (productType.equals("subs") && !billingImpl.i) {
                u.e("BillingClient", "Current client doesn't support subscriptions.");
                billingImpl.f.a(d.v.a.n0(9, 2, s.l));
                billingImpl.e(s.l);
                return;
            }
            h_2.b updateParams = billingFlowParams.d;
            // Every term except billingFlowParams.a is null, zero or false as set above, so in
            // this flow the result equals flag a, that is, whether the first product's b() is
            // non-empty.
            boolean hasExtraParams = billingFlowParams.b != null || billingFlowParams.c != null
                    || updateParams.b != null || updateParams.c != 0 || updateParams.d != 0
                    || billingFlowParams.a || billingFlowParams.g;
            if (hasExtraParams && !billingImpl.k) {
                u.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                billingImpl.f.a(d.v.a.n0(18, 2, s.f));
                billingImpl.e(s.f);
                return;
            }
            if (skuDetailsList.size() > 1 && !billingImpl.o) {
                u.e("BillingClient", "Current client doesn't support multi-item purchases.");
                billingImpl.f.a(d.v.a.n0(19, 2, s.m));
                billingImpl.e(s.m);
                return;
            }
            if (!productParamsList.isEmpty() && !billingImpl.p) {
                u.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                billingImpl.f.a(d.v.a.n0(20, 2, s.o));
                billingImpl.e(s.o);
                return;
            }
            Callable callable;
            // With billingImpl.k the request carries a full Bundle and a chosen API version
            // through f0; without it, g0 receives only the product id and type.
            if (billingImpl.k) {
                boolean enablePendingPurchases = billingImpl.l;
                boolean enableAlternativeBilling = billingImpl.s_2;
                // Extra parameters passed along with the buy intent request
                Bundle bundle = new Bundle();
                bundle.putString("playBillingLibraryVersion", billingImpl.b);
                // Mode d takes priority over c: d 0 and c 3 puts 3, d 2 and c 3 puts 2. Both are
                // zero in this flow, so no key is written.
                if (updateParams.d != 0) {
                    bundle.putInt("prorationMode", updateParams.d);
                } else if (updateParams.c != 0) {
                    bundle.putInt("prorationMode", updateParams.c);
                }
                if (!TextUtils.isEmpty(billingFlowParams.b)) {
                    bundle.putString("accountId", billingFlowParams.b);
                }
                if (!TextUtils.isEmpty(billingFlowParams.c)) {
                    bundle.putString("obfuscatedProfileId", billingFlowParams.c);
                }
                if (billingFlowParams.g) {
                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace",
                            new ArrayList<>(Arrays.asList(new String[]{null})));
                }
                if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                    bundle.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null);
                }
                if (!TextUtils.isEmpty(billingFlowParams.d.b)) {
                    bundle.putString("originalExternalTransactionId", billingFlowParams.d.b);
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null);
                }
                if (enablePendingPurchases) {
                    bundle.putBoolean("enablePendingPurchases", true);
                }
                if (enableAlternativeBilling) {
                    bundle.putBoolean("enableAlternativeBilling", true);
                }
                if (!skuDetailsList.isEmpty()) {
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    Iterator skuDetailsIterator = skuDetailsList.iterator();
                    if (skuDetailsIterator.hasNext()) {
                        Objects.requireNonNull((SkuDetails) skuDetailsIterator.next());
                        throw null;
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (skuDetailsList.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                        if (1 < skuDetailsList.size()) {
                            Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
                            throw null;
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                } else {
                    // Each product adds its offer token and, when non-empty, its f string to
                    // skuDetailsTokens and its g string to serializedDocIds; products after the
                    // first also fill additionalSkus and additionalSkuTypes. Example: three
                    // products give three offer tokens and two additional ids, those of the second
                    // and third.
                    ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    ArrayList<String> offerIdTokens = new ArrayList<>();
                    ArrayList<String> serializedDocIds = new ArrayList<>();
                    for (int index = 0; index < productParamsList.size(); index++) {
                        h_2.a itemParams = (h_2.a) productParamsList.get(index);
                        j itemDetails = itemParams.a;
                        if (!itemDetails.f.isEmpty()) {
                            skuDetailsTokens.add(itemDetails.f);
                        }
                        // Added unconditionally, so positions follow product order, unlike the two
                        // filtered lists.
                        offerIdTokens.add(itemParams.b);
                        if (!TextUtils.isEmpty(itemDetails.g)) {
                            serializedDocIds.add(itemDetails.g);
                        }
                        if (index > 0) {
                            additionalSkus.add(((h_2.a) productParamsList.get(index)).a.c);
                            additionalSkuTypes.add(((h_2.a) productParamsList.get(index)).a.d);
                        }
                    }
                    // This key is written on every pass through this branch, so the check after
                    // the if/else requires billingImpl.m, reporting s.n with code 21 when it is
                    // false.
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (!serializedDocIds.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                }
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingImpl.m) {
                    billingImpl.f.a(d.v.a.n0(21, 2, s.n));
                    billingImpl.e(s.n);
                    return;
                }
                if (skuDetails != null) {
                    throw null;
                }
                boolean hasSkuPackageName;
                // hasSkuPackageName records whether the first product's b() is non-empty and can
                // select API version 15 below.
                if (!TextUtils.isEmpty(firstParams.a.b())) {
                    bundle.putString("skuPackageName", firstParams.a.b());
                    hasSkuPackageName = true;
                } else {
                    hasSkuPackageName = false;
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null);
                }
                // A PROXY_PACKAGE extra on the launching activity's intent is forwarded with its
                // installed versionName, looked up through billingImpl.e_4's package manager, or
                // "package not found" when the lookup fails; a null intent is only logged.
                Intent intent = activity.getIntent();
                if (intent == null) {
                    u.e("BillingClient", "Activity's intent is null.");
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                    bundle.putString("proxyPackage", proxyPackage);
                    try {
                        bundle.putString("proxyPackageVersion",
                                billingImpl.e_4.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                    } catch (PackageManager.NameNotFoundException ex) {
                        bundle.putString("proxyPackageVersion", "package not found");
                    }
                }
                // First match wins: 17 when p is set and product parameters exist, else 15 when n
                // is set and a package name was added, else 9 when l is set, else 6. Example: p
                // false, n true and a package name give 15.
                int apiVersion = billingImpl.p && !productParamsList.isEmpty() ? 17
                        : billingImpl.n && hasSkuPackageName ? 15
                        : billingImpl.l ? 9 : 6;
                callable = new f0(billingImpl, apiVersion, productId, productType, billingFlowParams, bundle);
            } else {
                callable = new g0(billingImpl, productId, productType);
            }
            // The get below waits at most 5000 ms for the result Bundle.
            Future future = billingImpl.h(callable, 5000L, null, billingImpl.c);
            try {
                Bundle resultBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int responseCode = u.a(resultBundle, "BillingClient");
                String debugMessage = u.c(resultBundle, "BillingClient");
                // Only code 0 proceeds to launch; any other code ends the flow with a new result
                // holding that code and the debug message, reported with code 3.
                if (responseCode != 0) {
                    u.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                    i billingResult = new i();
                    billingResult.a_4 = responseCode;
                    billingResult.b = debugMessage;
                    billingImpl.f.a(d.v.a.n0(3, 2, billingResult));
                    billingImpl.e(billingResult);
                    return;
                }
                // The PendingIntent is read from the BUY_INTENT key of the result Bundle; a bundle
                // without that key yields a null extra.
                Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                buyIntent.putExtra("BUY_INTENT", (PendingIntent) resultBundle.getParcelable("BUY_INTENT"));
                activity.startActivity(buyIntent);
            } catch (TimeoutException | CancellationException ex) {
                u.f("BillingClient", "Time out while launching billing flow. Try to reconnect", ex);
                billingImpl.f.a(d.v.a.n0(4, 2, s.k));
                billingImpl.e(s.k);
                return;
            } catch (Exception ex) {
                u.f("BillingClient", "Exception while launching billing flow. Try to reconnect", ex);
                billingImpl.f.a(d.v.a.n0(5, 2, s.j));
                billingImpl.e(s.j);
                return;
            }
            i launchResult = s.i;
        }
    }
}
