package app.billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

/*
 * Stand-in for the billing library's buy call with extra parameters (shrunk name app.billing.f0),
 * made by PurchaseFlowLauncher: it answers the buy bundle (RESPONSE_CODE, DEBUG_MESSAGE and, for a
 * purchase made, BUY_INTENT) from the stand-in client f_2. The API version, the parameters and
 * the extras bundle don't change the stand-in's answer.
 */
public final class f0 implements Callable<Bundle> {
    private final f_2 client;
    private final String productId;
    private final String productType;

    public f0(f_2 client, int apiVersion, String productId, String productType, h_2 params, Bundle extras) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return client.buy(productId, productType);
    }
}
