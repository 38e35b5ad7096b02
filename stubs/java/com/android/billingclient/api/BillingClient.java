// Stand-in for the Play billing client (the store is not rebuilt): always answers unpaid.
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    // Purchased product ids: empty; only test code may add to it.
    public static final List<String> owned = new ArrayList<>();

    public static BillingClient newClient(Context context) {
        return new BillingClient();
    }

    public List<String> queryPurchases() {
        return new ArrayList<>(owned);
    }
}
