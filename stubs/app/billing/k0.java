package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/*
 * Stand-in for the billing library's purchases query (shrunk name app.billing.k0), made by
 * PremiumActivity.launchPurchaseFlow for a product type: the stand-in holds no owned purchases,
 * so it answers OK with none.
 */
public final class k0 implements Callable<Void> {
    private final f_2 client;
    private final String productType;
    private final l listener;

    public k0(f_2 client, String productType, l listener) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.answer(() -> listener.a(s.i, new ArrayList<Purchase>()));
        return null;
    }
}
