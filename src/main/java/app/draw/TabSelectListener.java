/*
 * On each tab selection, counts selections toward calling d on the static interstitial, but only
 * while the manager reports adLoaded. Every selection then stores the tab's tag as the
 * application's token.
 */
package app.draw;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;

import net.gallatia.twpower.MyApp;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final Activity activity;
    public final InterstitialAdManager manager;

    public TabSelectListener(Activity activity, InterstitialAdManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (manager.adLoaded) {
            // Show the interstitial every maxClicks tab selections
            int clickCount = manager.clickCount;
            // With maxClicks 3 and a starting count of 0, the fourth selection calls d and resets
            // the count to 1, and after that every third selection does.
            if (clickCount >= manager.maxClicks) {
                if (manager.adLoaded) {
                    InterstitialAdManager.loadedAd.d(this.activity);

                    manager.clickCount = 1;
                }
            } else {
                manager.clickCount = clickCount + 1;
            }
        }

        ((MyApp) activity.getApplication()).token = (String) tab.tag;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
