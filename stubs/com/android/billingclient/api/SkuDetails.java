package com.android.billingclient.api;

/*
 * Stand-in for the billing library's old-style product details. PurchaseFlowLauncher and h_2 only
 * name the type (the stand-in never makes one), so it has no members.
 */
public final class SkuDetails {
    /**
     * Cannot be built; the library's takes a JSON string.
     */
    private SkuDetails() {
    }
}
