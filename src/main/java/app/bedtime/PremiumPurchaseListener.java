/*
 * Handles a purchase callback for PremiumActivity. When the received object's a_4 is zero, it
 * marks the user premium and opens MainActivity. Any other a_4 value is passed to
 * showBillingError.
 */
package app.bedtime;

import android.content.Intent;

import com.seltador.sleepsounds.MainActivity;
import com.seltador.sleepsounds.more.PremiumActivity;

import app.billing.i;

public class PremiumPurchaseListener implements e.b.a.a.b {

    public final PremiumActivity activity;

    public PremiumPurchaseListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i purchaseResult) {
        if (purchaseResult.a_4 == 0) {
            activity.premiumManager.setPremium(true);

            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            activity.showBillingError(purchaseResult.a_4);
        }
    }
}
