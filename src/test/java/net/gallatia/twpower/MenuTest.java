/*
 * Drives MainActivity's options menu and back key. Settings picks for font style and ball size
 * restart MainActivity with new text and ball sizes. The rate item opens the store or shows a
 * message, and the privacy item views the policy page. A second back press inside two seconds
 * leaves. The helpers find labels by text, run menu items through the window, and walk the
 * Settings choice dialog by hand.
 */
package net.gallatia.twpower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.draw.LatestFragment;

public class MenuTest extends AppTest {
    /**
     * Depth-first search for the first TextView whose text equals the string, whether shown or
     * not, unlike AppTest.shows. It returns null when none matches.
     */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = find(((ViewGroup) root).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    static void menu(Activity a, int id) {
        // Runs the item as the options panel would. The assert fails when no handler takes the id,
        // and idle then runs whatever the item posted.
        assertTrue(a.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0));
        idle();
    }

    /** The "+" label (layout label_medium) of LATEST's ball row, once the feed is shown. */
    static TextView plus(MainActivity a) throws InterruptedException {
        // The "+" label exists only after the feed is shown, so the test waits for it and then
        // searches again to return it.
        waitFor(() -> find(a.findViewById(R.id.tlBallResult), "+") != null);
        return find(a.findViewById(R.id.tlBallResult), "+");
    }

    /** Opens the settings from the menu, picks a value, returns the result and the restarted MainActivity. */
    static ActivityController<MainActivity> pick(ActivityController<MainActivity> c, int pref, String value) {
        MainActivity main = c.get();
        menu(main, R.id.action_settings);
        IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), req.intent.getComponent().getClassName());
        // MainActivity is paused and stopped before Settings is built, as when Settings covers it.
        c.pause().stop();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, req.intent).setup().get();
        View list = settings.findViewById(android.R.id.content);
        assertTrue(shows(list, settings.getString(R.string.pref_font_style)));
        assertTrue(shows(list, settings.getString(R.string.pref_ball_size)));
        ((View) find(list, settings.getString(pref)).getParent()).performClick();
        idle();
        ListView choices = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        // The loop scans the dialog list for the entry equal to value, so value must be one of the
        // choices shown.
        int i = 0;
        while (!value.equals(choices.getItemAtPosition(i).toString())) {
            i++;
        }
        choices.performItemClick(choices.getChildAt(i), i, i);
        idle();
        // Picking a choice saves it and closes Settings.
        assertTrue(settings.isFinishing());
        // Android hands the result over as MainActivity comes back.
        shadowOf(main).receiveResult(req.intent, Activity.RESULT_CANCELED, null);
        // When it comes back, MainActivity finishes and starts itself again with its own intent,
        // which the next asserts check. A new controller is then built from that intent.
        c.restart();
        assertTrue(main.isFinishing());
        Intent again = shadowOf(main).getNextStartedActivity();
        assertSame(main.getIntent(), again);
        return Robolectric.buildActivity(MainActivity.class, again).setup();
    }

    @Test
    public void settingsSaveAndRestartWithNewFontAndBallSize() throws Exception {
        ActivityController<MainActivity> c = launch();
        // Sizes under the default settings are kept here as the baseline for each later pick.
        float medium = plus(c.get()).getTextSize();
        int ball = ((LatestFragment) c.get().pagerAdapter.fragments.get(0)).ballWidth;

        c = pick(c, R.string.pref_font_style, "Large");
        // The font pick is stored under FONT_STYLE with the choice text exactly as shown.
        assertEquals("Large", PreferenceManager.getDefaultSharedPreferences(c.get()).getString("FONT_STYLE", null));
        assertTrue(plus(c.get()).getTextSize() > medium);
        c = pick(c, R.string.pref_font_style, "Small");
        assertTrue(plus(c.get()).getTextSize() < medium);

        c = pick(c, R.string.pref_ball_size, "Large");
        // The ball size choice "Large" ends up in MyApp.screenLayout in lower case.
        assertEquals("large", MyApp.instance.screenLayout);
        assertTrue(((LatestFragment) c.get().pagerAdapter.fragments.get(0)).ballWidth > ball);
    }

    @Test
    public void rateOpensTheStoreOrSaysItIsMissing() {
        MainActivity main = launch().get();
        // With checkActivities(true), starting an intent that no activity resolves throws, as on a
        // device with no store.
        shadowOf(main.getApplication()).checkActivities(true);
        menu(main, R.id.action_rating);
        // The app handles that by showing the missing-store message and starting nothing.
        assertTrue(shows(main.findViewById(android.R.id.content), main.getString(R.string.msg_playStoreNotInstalled)));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.gallatia.twpower"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        // Once an activity resolves the market intent, the second tap must start that same intent.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, store);
        menu(main, R.id.action_rating);
        assertTrue(market.filterEquals(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void privacyViewsThePolicy() {
        MainActivity main = launch().get();
        menu(main, R.id.action_privacy);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.developer.example/android/privacypolicy.htm", view.getDataString());
    }

    /**
     * A full press and release through the decor view, as the hardware back key sends it.
     */
    static void back(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = launch().get();
        back(main);
        assertEquals(main.getString(R.string.msg_backtwice), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2001 ms is just past the two-second window, so this press counts as a first press again
        // and shows a second toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        back(main);
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // 1900 ms is inside the window opened by the last press, so this press finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        back(main);
        assertTrue(main.isFinishing());
    }
}
