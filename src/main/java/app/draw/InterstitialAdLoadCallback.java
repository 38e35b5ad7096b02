/*
 * Callback for an interstitial request started by the manager or the close listener. Through b it
 * stores the delivered object in the manager's static slot, sets adLoaded and hands the ad a new
 * InterstitialCloseListener. Through a it clears both.
 */
package app.draw;

import android.app.Activity;

public class InterstitialAdLoadCallback extends c.b.b.b.a.a0.b_2 {
    public final InterstitialAdManager manager;
    public final Activity activity;

    public InterstitialAdLoadCallback(InterstitialAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void b(Object ad) {
        // The slot is static, so each delivery replaces the ad for every manager instance.
        InterstitialAdManager.loadedAd = (c.b.b.b.a.a0.a_2) ad;
        manager.adLoaded = true;

        InterstitialAdManager.loadedAd.b(new InterstitialCloseListener(this));
    }

    @Override
    public void a(c.b.b.b.a.m loadError) {
        InterstitialAdManager.loadedAd = null;
        manager.adLoaded = false;
    }
}
