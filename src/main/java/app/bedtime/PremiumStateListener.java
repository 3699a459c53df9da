/*
 * Forwards billing-client callbacks to PremiumActivity. b launches the purchase flow only when the
 * result's a_4 is zero, and a reconnects the billing client.
 */
package app.bedtime;

import com.seltador.sleepsounds.more.PremiumActivity;

import app.billing.i;

public class PremiumStateListener implements app.billing.g_2 {

    public final PremiumActivity activity;

    public PremiumStateListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(i billingResult) {
        if (billingResult.a_4 == 0)
            activity.launchPurchaseFlow();
    }

    @Override
    public void a() {
        activity.connectBillingClient();
    }
}
