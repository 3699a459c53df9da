package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/*
 * Stand-in for the billing library's purchases-updated listener (shrunk name app.billing.m),
 * implemented by PremiumActivity (w): it gets the outcome of each buy, with the purchases made,
 * or null when none was.
 */
public interface m {
    void w(i result, List<Purchase> purchases);
}
