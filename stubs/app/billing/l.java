package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/*
 * Stand-in for the billing library's purchases-query listener (shrunk name app.billing.l), the
 * answer to k0; PremiumActivity.launchPurchaseFlow implements it.
 */
public interface l {
    void a(i result, List<Purchase> purchases);
}
