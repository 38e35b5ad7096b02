package app.draw;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;

/**
 * Asks the billing store whether anything was bought; purchased is false otherwise.
 */
public final class BillingManager {
    public static BillingManager instance;
    public static boolean purchased;

    public static BillingManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new BillingManager();
        }
        purchased = !BillingClient.newClient(activity).queryPurchases().isEmpty();
        return instance;
    }
}
