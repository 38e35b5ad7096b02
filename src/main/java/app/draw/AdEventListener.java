package app.draw;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * The reward of the rewarded ad: turns the advanced features on and loads the next ad.
 */
public final class AdEventListener implements OnUserEarnedRewardListener {
    public final AdConsentHelper helper;

    public AdEventListener(AdConsentHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onUserEarnedReward(Object reward) {
        PrefsManager.getInstance().setAdvancedFeaturesAccepted(true);
        // A rewarded ad shows only once.
        helper.ad = null;
        helper.loadAd();
    }
}
