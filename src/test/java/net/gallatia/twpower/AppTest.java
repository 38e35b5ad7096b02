package net.gallatia.twpower;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import stubserver.FeedServer;
import com.google.android.material.tabs.TabLayout;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.draw.AdConsentHelper;
import app.draw.BillingManager;
import app.draw.HistoryFragment;
import app.draw.InterstitialAdManager;
import app.draw.PrefsManager;

/**
 * Base of the app's tests: one sandbox for all, the stand-in feed server serving a copy of
 * stubs/feeds that a test may overwrite, and the app's process-wide state cleared before each test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    public static FeedServer server;
    public static Path feeds;

    @Before
    public void resetAppAndFeeds() throws Exception {
        if (server == null) {
            feeds = Files.createTempDirectory("feeds");
            server = FeedServer.start(feeds);
        }
        try (Stream<Path> files = Files.list(Path.of("stubs/feeds"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, feeds.resolve(f.getFileName().toString()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        FeedServer.registrations.clear();
        BillingClient.owned.clear();
        BillingManager.purchased = false;
        MyApp.tokenRequested = false;
        PrefsManager.instance = null;
        InterstitialAdManager.instance = null;
        InterstitialAdManager.loadedAd = null;
        AdConsentHelper.instance = null;
        AppOpenManager.isShowingAd = false;
        HistoryFragment.longHistory = false;
        HistoryFragment.lastSpinnerPos = -1;
        HistoryFragment.optionsMenu = null;
    }

    public static void feed(String name, String content) throws Exception {
        Files.writeString(feeds.resolve(name), content);
    }

    public static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** Taps tab i of the main tab strip, as a user would. */
    public static void tapTab(MainActivity activity, int i) {
        tapTabNow(activity, i);
        idle();
    }

    /** Taps tab i before the main thread handles what waits for it, such as a download's reply. */
    public static void tapTabNow(MainActivity activity, int i) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ((LinearLayout) tabs.getChildAt(0)).getChildAt(i).performClick();
    }

    /** Whether a shown text view under root holds exactly this text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
