package app.billing;

import java.util.List;

/*
 * Stand-in for the billing library's product details listener (shrunk name app.billing.k),
 * implemented by SkuDetailsListener and PurchaseFlowLauncher: the answer to e_2.a(n, k).
 */
public interface k {
    void a(i result, List<j> productDetailsList);
}
