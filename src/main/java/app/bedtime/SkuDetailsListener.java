/*
 * Takes the first entry of a product-details result, stores its a().a string in activity.price,
 * and shows that string in activity.priceText.
 */
package app.bedtime;

import com.seltador.sleepsounds.more.PremiumActivity;

import app.billing.i;
import app.billing.j;
import app.billing.k;

import java.util.List;

public final class SkuDetailsListener implements k {
    public final PremiumActivity activity;

    public SkuDetailsListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(i result, List skuDetailsList) {
        // An empty list makes get(0) throw IndexOutOfBoundsException.
        activity.price = ((j) skuDetailsList
                .get(0)).a().a;
        activity.priceText.setText(activity.price);
    }
}
