/*
 * Holds the interstitial state that TabSelectListener reads: a loaded flag and a click counter
 * with its limit. Creating it passes the activity, the ID from string resources, one request and a
 * new InterstitialAdLoadCallback to a static call.
 */
package app.draw;

import android.app.Activity;

import net.gallatia.twpower.R;

public class InterstitialAdManager {
    public static c.b.b.b.a.a0.a_2 loadedAd;
    /**
     * The same request object is kept and reused by every later request that the close listener
     * makes.
     */
    public final c.b.b.b.a.f_2 adRequest;
    public boolean adLoaded = false;
    public int clickCount;
    public int maxClicks;

    public static InterstitialAdManager instance;

    public InterstitialAdManager(Activity activity, int maxClicks) {
        this.maxClicks = maxClicks;

        c.b.b.b.a.f_2.a_2 builder = new c.b.b.b.a.f_2.a_2();
        this.adRequest = new c.b.b.b.a.f_2(builder);

        String ID = activity.getString(R.string.AdMob_Interstitial_ID);

        c.b.b.b.a.a0.a_2.a(activity, ID,
                this.adRequest, new InterstitialAdLoadCallback(this, activity));
    }

}
