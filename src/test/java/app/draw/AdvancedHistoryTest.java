/*
 * Robolectric tests for the advanced item of the history tab, which moves the list from the
 * 100-draw feed to the 200-draw feed. feeds serves a one-draw 100 file and a two-draw 200 file, so
 * the first row's number shows which file is in use. The tests cover the item hidden without the
 * purchase, the paid path through the prompt dialog and the ad, and the return to 100 once the
 * stored enable time is 25 hours old.
 */
package app.draw;

import static app.draw.HistoryFragmentTest.firstRow;
import static app.draw.HistoryFragmentTest.history;
import static app.draw.HistoryFragmentTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import net.gallatia.twpower.AppTest;
import net.gallatia.twpower.MainActivity;
import net.gallatia.twpower.MyApp;
import net.gallatia.twpower.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class AdvancedHistoryTest extends AppTest {
    @Before
    public void feeds() throws Exception {
        // The first digit of each draw number marks the file: 1 for the 100 feed, 2 for the 200
        // feed.
        feed("history100.xml", history("100000001 2025/01/02 01 02 03 04 05 06 01"));
        feed("history200.xml", history("200000001 2025/01/02 01 02 03 04 05 06 01", "200000002 2024/12/30 01 02 03 04 05 06 01"));
    }

    /** Starts the app, waits for remote config to store "advHistory" as the app does, opens HISTORY. */
    static ActivityController<MainActivity> openHistory(String rows) throws Exception {
        ActivityController<MainActivity> c = launch();
        // Waits until RemoteConfigListener has stored advHistory before opening the tab.
        waitFor(() -> MyApp.instance.prefs.contains("advHistory"));
        tapTab(c.get(), 1);
        // rows is the prefix the first row must reach, for example 100000001 for the 100 file.
        waitFor(() -> firstRow(c.get()).startsWith(rows));
        return c;
    }

    static MenuItem advancedItem() {
        // Item 0 of the menu that HistoryFragment keeps in a static field.
        return HistoryFragment.optionsMenu.getItem(0);
    }

    /**
     * A depth-first search for a Button labelled exactly "Close", shown or not, unlike
     * AdsTest.close, which needs the view to be shown.
     */
    static Button close(View v) {
        if (v instanceof Button && "Close".equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = close(((ViewGroup) v).getChildAt(i));
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void unpaidHidesTheAdvancedItem() throws Exception {
        openHistory("100000001");
        assertEquals(R.id.action_advanced, advancedItem().getItemId());
        assertFalse(advancedItem().isVisible());
    }

    @Test
    public void paidRewardShowsTwoHundredDraws() throws Exception {
        // Marks advanced_history as owned, so the billing purchase query returns something.
        BillingClient.owned.add("advanced_history");
        ActivityController<MainActivity> c = openHistory("100000001");
        MainActivity a = c.get();
        assertTrue(advancedItem().isVisible());
        HistoryFragment.optionsMenu.performIdentifierAction(R.id.action_advanced, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt must be the hist_adv_prompt format string filled with "24".
        assertEquals(a.getString(R.string.hist_adv_prompt, "24"), ((TextView) dialog.findViewById(R.id.tvRewardedDesc)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The ad covers the activity as its own screen would: paused while shown, resumed on Close.
        c.pause();
        close(a.getWindow().getDecorView()).performClick();
        c.resume();
        // After the reward the fragment reloads from the 200 file, the title reads "Last 200
        // draws", and the item is hidden again.
        waitFor(() -> firstRow(a).startsWith("200000001"));
        assertEquals("Last 200 draws", title(a));
        assertFalse(advancedItem().isVisible());
    }

    @Test
    public void expiryFallsBackToOneHundred() throws Exception {
        BillingClient.owned.add("advanced_history");
        // Accepting in advance makes the first load use the 200 file, so the item is hidden from
        // the start.
        PrefsManager.getInstance().setAdvancedFeaturesAccepted(true);
        ActivityController<MainActivity> c = openHistory("200000001");
        assertFalse(advancedItem().isVisible());
        // Backdates the stored enable time by 25 hours, 90000000 ms. The pause and resume that
        // follow let the fragment check it again.
        PrefsManager.getInstance().getEditor().putLong("ADVFEATURES_ENABLED_TIMESTAMP", System.currentTimeMillis() - 25 * 3600000L).commit();
        c.pause().resume();
        waitFor(() -> firstRow(c.get()).startsWith("100000001"));
        assertEquals("Last 100 draws", title(c.get()));
        assertTrue(advancedItem().isVisible());
    }
}
