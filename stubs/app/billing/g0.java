package app.billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

/*
 * Stand-in for the billing library's plain buy call (shrunk name app.billing.g0), made by
 * PurchaseFlowLauncher when the client takes no extra parameters: same answer as f0.
 */
public final class g0 implements Callable<Bundle> {
    private final f_2 client;
    private final String productId;
    private final String productType;

    public g0(f_2 client, String productId, String productType) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return client.buy(productId, productType);
    }
}
