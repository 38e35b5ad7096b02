package app.draw;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;

import net.gallatia.twpower.MyApp;

public class TabSelectListener implements TabLayout.d_2 {
    public final Activity activity;
    public final InterstitialAdManager manager;

    public TabSelectListener(Activity activity, InterstitialAdManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        if (manager.adLoaded) {
            // Show the interstitial every maxClicks tab selections
            int clickCount = manager.clickCount;
            // With maxClicks 3 and clickCount starting at 0, the fourth selection shows the ad,
            // then every third one after that. Nothing is counted while no ad is loaded.
            if (clickCount >= manager.maxClicks) {
                if (manager.adLoaded) {
                    InterstitialAdManager.loadedAd.d(this.activity);

                    manager.clickCount = 1;
                }
            } else {
                manager.clickCount = clickCount + 1;
            }
        }

        ((MyApp) activity.getApplication()).token = (String) tab.a;
    }

    @Override
    public void a(TabLayout.g_2 tab) {

    }

    @Override
    public void b(TabLayout.g_2 tab) {

    }

}
