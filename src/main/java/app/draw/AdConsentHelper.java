/*
 * Holds a single rewarded ad per process: the first getInstance call builds the helper and starts
 * a load, and the load callback stores the ad on success or clears it on failure. Other code reads
 * and resets the public ad field and calls loadAd again to fetch the next ad.
 */
package app.draw;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import net.gallatia.twpower.R;

/**
 * Keeps one loaded rewarded ad (in ad) that turns the advanced features on; one per process.
 */
public final class AdConsentHelper {
    public static AdConsentHelper instance;
    public final Context context;
    public RewardedAd ad;

    private AdConsentHelper(Activity activity) {
        // Keeping the application context means the static instance holds no reference to the
        // activity passed in, and only the first caller's activity is ever used.
        context = activity.getApplicationContext();
        loadAd();
    }

    public static AdConsentHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdConsentHelper(activity);
        }
        return instance;
    }

    public void loadAd() {
        RewardedAd.load(context, context.getString(R.string.AdMob_Rewarded_ID),
                new c.b.b.b.a.f_2(new c.b.b.b.a.f_2.a_2()), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(Object loaded) {
                        ad = (RewardedAd) loaded;
                    }

                    @Override
                    public void onAdFailedToLoad(c.b.b.b.a.m error) {
                        ad = null;
                    }
                });
    }
}
