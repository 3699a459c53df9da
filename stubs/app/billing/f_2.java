package app.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;

import e.b.a.a.t;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stand-in for the billing library's client (shrunk name app.billing.f_2), written from what
 * PremiumActivity, PurchaseFlowLauncher and PurchaseClickListener call. No billing service is
 * behind it and nothing can be paid through it. It answers:
 * - connect, b(g_2): code 0, and sets the flags that let PurchaseFlowLauncher reach its call;
 * - product details, a(n, k): the product "sleep_sounds_lifetime" (type "inapp") when asked for,
 *   as a one-time product priced "US$4.99" with an offer token; no other product;
 * - purchases, k0: none;
 * - buy, f0 and g0: response code 1 (the purchase is not made), which PremiumActivity.w takes as
 *   a cancelled purchase, so nothing is bought or unlocked;
 * - consume, d0: code 8 (not owned), unless the token is one of a purchase made under the test hook.
 * Calls run at once on the calling thread, so they never time out; answers reach listeners on the
 * main thread (at once when the caller is on it).
 *
 * Test hook, for tests only (no app code calls it): f_2.setPurchaseMadeForTest(true) makes every
 * later buy of "sleep_sounds_lifetime" answer 0 with a BUY_INTENT; the purchase, not yet
 * acknowledged, is then posted to the main looper for the purchases listener (PremiumActivity.w),
 * which consumes it through d0. A Robolectric test idles the main looper after the buy tap, and
 * calls f_2.setPurchaseMadeForTest(false) when done.
 */
public class f_2 extends e_2 {
    private static final String PRODUCT_ID = "sleep_sounds_lifetime";
    private static final String PRODUCT_TYPE = "inapp";
    private static final String PRICE = "US$4.99";

    private static volatile boolean purchaseMadeForTest;

    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e_4;
    public final t f;

    // What the client supports; set on connecting.
    public boolean i;
    public boolean k;
    public boolean l;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean s_2;

    private final m purchasesListener;
    private final Set<String> madePurchaseTokens = Collections.synchronizedSet(new HashSet<>());
    private volatile boolean connected;

    /** logger: the logger to use, or null for one of the client's own. */
    public f_2(w settings, Context context, m purchasesListener, t logger) {
        this.e_4 = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesListener = purchasesListener;
        this.f = logger != null ? logger : new t(e_4, null);
    }

    /** For tests only: whether a buy is answered as a purchase made (see the top comment). */
    public static void setPurchaseMadeForTest(boolean made) {
        purchaseMadeForTest = made;
    }

    @Override
    public final void b(g_2 listener) {
        connected = true;
        i = true;
        k = true;
        l = true;
        m = true;
        n = true;
        o = true;
        p = true;
        s_2 = false;
        answer(() -> listener.b(s.i));
    }

    @Override
    public final void a(n params, k listener) {
        i result = c() ? s.i : s.j;
        List<j> details = new ArrayList<>();
        if (c()) {
            for (n.b product : params.products) {
                if (PRODUCT_ID.equals(product.a) && PRODUCT_TYPE.equals(product.b)) {
                    details.add(new j(PRODUCT_ID, PRODUCT_TYPE, "stand-in-details-token",
                            e_4.getPackageName(), new j.a(PRICE, "stand-in-offer-token")));
                }
            }
        }
        answer(() -> listener.a(result, details));
    }

    /** Whether the client is connected. */
    public final boolean c() {
        return connected;
    }

    /** The handler answers are delivered on. */
    public final Handler d() {
        return c;
    }

    /** Hands a buy's result to the purchases listener, with no purchases. */
    public final void e(i result) {
        if (purchasesListener != null) {
            answer(() -> purchasesListener.w(result, null));
        }
    }

    /** The result of a call that could not be run or did not answer in time. */
    public final i f() {
        return c() ? s.k : s.j;
    }

    /**
     * Runs call and returns its Future, or null when it can't be run (the client isn't
     * connected). The call runs at once, so onTimeout is never needed.
     */
    public final <T> Future<T> h(Callable<T> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (!c()) {
            return null;
        }
        FutureTask<T> task = new FutureTask<>(call);
        task.run();
        return task;
    }

    /** Runs an answer on the main thread: at once when already there, else posted. */
    final void answer(Runnable answer) {
        if (Looper.myLooper() == c.getLooper()) {
            answer.run();
        } else {
            c.post(answer);
        }
    }

    /** The buy call's answer bundle (f0, g0). */
    final Bundle buy(String productId, String productType) {
        Bundle answer = new Bundle();
        if (!PRODUCT_ID.equals(productId) || !PRODUCT_TYPE.equals(productType)) {
            answer.putInt("RESPONSE_CODE", 4);
            answer.putString("DEBUG_MESSAGE", "Item is not available: " + productId);
            return answer;
        }
        if (!purchaseMadeForTest) {
            answer.putInt("RESPONSE_CODE", 1);
            answer.putString("DEBUG_MESSAGE", "Not paid: this build's billing client is a stand-in.");
            return answer;
        }
        String token = "stand-in-purchase-" + UUID.randomUUID();
        List<Purchase> purchases = new ArrayList<>();
        try {
            JSONObject json = new JSONObject();
            json.put("productIds", new JSONArray().put(productId));
            json.put("purchaseToken", token);
            json.put("purchaseState", 1);
            json.put("acknowledged", false);
            purchases.add(new Purchase(json));
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        madePurchaseTokens.add(token);
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(e_4, 0,
                new Intent(e_4, ProxyBillingActivity.class), PendingIntent.FLAG_IMMUTABLE));
        // The purchase arrives after the buy screen has been opened, as a later main-thread task.
        if (purchasesListener != null) {
            c.post(() -> purchasesListener.w(s.i, purchases));
        }
        return answer;
    }

    /** The consume call's result (d0): OK only for a purchase this client made. */
    final i consume(String purchaseToken) {
        if (purchaseToken != null && madePurchaseTokens.remove(purchaseToken)) {
            return s.i;
        }
        i result = new i();
        result.a_4 = 8;
        result.b = "Item not owned.";
        return result;
    }
}
