/*
 * Click handler for a purchase button: each click passes the stored product and a new
 * PurchaseFlowLauncher, bound to the same PremiumActivity, to activity.billingClient.a.
 */
package app.bedtime;

import android.view.View;

import com.seltador.sleepsounds.more.PremiumActivity;

import app.billing.n;

public final class PurchaseClickListener implements View.OnClickListener {

    public final PremiumActivity activity;
    public final n product;

    public PurchaseClickListener(PremiumActivity activity, n product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        activity.billingClient.a(product, new PurchaseFlowLauncher(activity));
    }
}
