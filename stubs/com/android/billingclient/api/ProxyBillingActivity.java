package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/*
 * Stand-in for the billing library's activity that PurchaseFlowLauncher starts with the buy
 * screen's PendingIntent in the extra BUY_INTENT. The stand-in has no buy screen: it closes at
 * once. (The stand-in client only answers a buy with a BUY_INTENT under its test hook, and hands
 * that purchase to the purchases listener itself.)
 */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes at once; the library's activity launches the BUY_INTENT PendingIntent.
        finish();
    }
}
