package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the billing library's purchase, written from PremiumActivity's use: c is its JSON
 * (purchaseState, acknowledged, purchaseToken, productIds) and a() the product ids it holds.
 * Only the stand-in client (app.billing.f_2) makes one.
 */
public final class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject json) {
        this.c = json;
    }

    public List<String> a() {
        ArrayList<String> productIds = new ArrayList<>();
        // Only productIds is read; the library's Purchase also accepts a single productId field.
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int index = 0; index < ids.length(); index++) {
                productIds.add(ids.optString(index));
            }
        }
        return productIds;
    }

    @Override
    public String toString() {
        return "Purchase: " + c;
    }
}
