/*
 * Robolectric tests that drive MainActivity through tab changes and lifecycle steps to check each
 * ad placement. They cover banners in the tabs, an interstitial on the eleventh tab selection, the
 * app open ad on return to the foreground, and a native ad in the latest tab. The helpers find
 * shown views by predicate and locate a Close button, the way a user dismisses a full-screen ad.
 */
package app.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import c.b.b.b.a.g_2;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;

import net.gallatia.twpower.AppOpenManager;
import net.gallatia.twpower.AppTest;
import net.gallatia.twpower.MainActivity;
import net.gallatia.twpower.MyApp;
import net.gallatia.twpower.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class AdsTest extends AppTest {
    /** The first shown view under root that passes the test, else null. */
    public static View find(View root, Predicate<View> test) {
        // The search is depth-first with the parent tested before its children. isShown also
        // checks ancestors, so nothing under a hidden parent can match.
        if (root.isShown() && test.test(root)) {
            return root;
        }
        // The loop condition re-checks instanceof on every pass, so a leaf view simply skips the
        // loop.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), test);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    public static View close(View root) {
        // Matches a shown Button whose text is exactly "Close".
        return find(root, v -> v instanceof Button && ((Button) v).getText().toString().equals("Close"));
    }

    /** The user leaves the app and comes back to it. */
    public static void leaveAndReturn(ActivityController<MainActivity> c) {
        // Pause then stop, then restart and resume: the steps the activity goes through when the
        // user switches away and back.
        c.pause().stop();
        c.restart().resume();
        idle();
    }

    @Test
    public void bannerInEachTabSizedAndDestroyedWithItsPage() {
        MainActivity activity = launch().get();
        View decor = activity.getWindow().getDecorView();
        g_2 size = MyApp.instance.getAdSize();
        float density = activity.getResources().getDisplayMetrics().density;
        AdView latest = null;
        // Each listed tab must hold exactly one banner whose first child measures the ad size
        // converted from dp to pixels; 320 x 50 at density 2 gives 640 x 100.
        for (int tab : new int[] {0, 1, 2, 4}) {
            tapTab(activity, tab);
            ViewGroup container = (ViewGroup) find(decor, v -> v.getId() == R.id.ad_view_container);
            assertEquals(1, container.getChildCount());
            AdView banner = (AdView) container.getChildAt(0);
            assertTrue(shows(banner, "Ad"));
            assertEquals(Math.round(size.width * density), banner.getChildAt(0).getWidth());
            assertEquals(Math.round(size.height * density), banner.getChildAt(0).getHeight());
            latest = latest == null ? banner : latest;
        }
        // The banner of tab 0, remembered in latest, must have no child views left by the end of
        // the loop.
        assertEquals(0, latest.getChildCount());
    }

    @Test
    public void eleventhSelectionShowsInterstitialAndCloseLoadsNext() {
        MainActivity activity = launch().get();
        View decor = activity.getWindow().getDecorView();
        // Ten selections alternate between tabs 1 and 3, so every tap changes the tab, and none of
        // them may show a Close button.
        for (int i = 1; i <= 10; i++) {
            tapTab(activity, i % 2 == 1 ? 1 : 3);
            assertFalse(shows(decor, "Close"));
        }
        // The tenth tap lands on tab 3, so token must read DRAW here.
        assertEquals("DRAW", MyApp.instance.token);
        // The ad loaded before the eleventh selection, compared afterwards to prove that Close
        // loaded a different one.
        Object shown = InterstitialAdManager.loadedAd;
        tapTab(activity, 4);
        assertEquals("SHOP", MyApp.instance.token);
        assertEquals(1, InterstitialAdManager.instance.clickCount);
        close(decor).performClick();
        idle();
        assertFalse(shows(decor, "Close"));
        assertNotSame(shown, InterstitialAdManager.loadedAd);
        assertTrue(InterstitialAdManager.instance.adLoaded);
    }

    @Test
    public void appOpenAdShownOnForegroundWhenFresh() {
        ActivityController<MainActivity> c = launch();
        View decor = c.get().getWindow().getDecorView();
        leaveAndReturn(c);
        // Before openAds is stored as true, coming back shows no Close button.
        assertFalse(shows(decor, "Close"));
        // A start with "openAds" on: the first foreground loads the ad, the next one shows it.
        MyApp.instance.prefs.edit().putBoolean("openAds", true).commit();
        // Re-runs the app's onCreate by hand so it starts again with the flag on.
        MyApp.instance.onCreate();
        leaveAndReturn(c);
        assertFalse(shows(decor, "Close"));
        leaveAndReturn(c);
        assertTrue(AppOpenManager.isShowingAd);
        close(decor).performClick();
        idle();
        assertFalse(AppOpenManager.isShowingAd);
        // The next ad loaded at Close; one older than four hours is replaced instead of shown.
        AppOpenManager manager = (AppOpenManager) ((List<?>) ReflectionHelpers.getField(MyApp.instance,
                "mActivityLifecycleCallbacks")).stream().filter(o -> o instanceof AppOpenManager).findFirst().get();
        Object old = manager.appOpenAd;
        assertNotNull(old);
        // 14400000 ms is 4 hours (4 x 3600000), so the ad's load time is pushed back to that age.
        manager.loadTime -= 14400000L;
        leaveAndReturn(c);
        assertFalse(shows(decor, "Close"));
        // On this return nothing shows and appOpenAd is a new object; only the following return
        // shows Close.
        assertNotSame(old, manager.appOpenAd);
        leaveAndReturn(c);
        assertTrue(shows(decor, "Close"));
    }

    @Test
    public void nativeAdInLatestHidesAssetsTheAdLacks() throws Exception {
        // Both the served remote config and the stored pref set latest to true, so the flag is on
        // from the first start.
        feed("remote_config.json", Files.readString(Path.of("stubs/feeds/remote_config.json"))
                .replace("\"latest\": \"false\"", "\"latest\": \"true\""));
        MyApp.instance.prefs.edit().putBoolean("latest", true).commit();
        MainActivity activity = launch().get();
        ViewGroup box = (ViewGroup) find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.nativeAd_view_container);
        NativeAdView ad = (NativeAdView) box.getChildAt(0);
        assertTrue(shows(ad, "Ad") && shows(ad, "Placeholder ad") && shows(ad, "Open"));
        assertTrue(ad.getIconView().isShown());
        // The star rating, advertiser, price and store views must all be GONE, while the icon
        // stays shown.
        for (View v : new View[] {ad.getStarRatingView(), ad.getAdvertiserView(), ad.getPriceView(), ad.getStoreView()}) {
            assertEquals(View.GONE, v.getVisibility());
        }
    }
}
