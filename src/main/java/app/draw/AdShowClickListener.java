/*
 * Dialog button handler that shows the rewarded ad held by the activity's helper, if one is
 * present. Events from the shown ad go to a new AdEventListener bound to that same helper.
 */
package app.draw;

import android.content.DialogInterface;

import com.google.android.gms.ads.rewarded.RewardedAd;

import net.gallatia.twpower.MainActivity;

public final class AdShowClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public AdShowClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        AdConsentHelper helper = activity.bannerHelper;
        RewardedAd ad = helper.ad;
        // A null ad means there is nothing to show, so the click does nothing.
        if (ad != null) {
            ad.show(activity, new AdEventListener(helper));
        }
    }
}
