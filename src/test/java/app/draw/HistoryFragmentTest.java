/*
 * Robolectric tests for the history tab. They cover rows built from served XML feeds, the draw
 * order spinner and its restore on the next start, pull-to-refresh and the refresh item with their
 * done message, and the no-network dialog. The static helpers build feed XML and read the title,
 * the first row label and the table; AdvancedHistoryTest reuses them.
 */
package app.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Duration;

import net.gallatia.twpower.AppTest;
import net.gallatia.twpower.MainActivity;
import net.gallatia.twpower.MyApp;
import net.gallatia.twpower.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class HistoryFragmentTest extends AppTest {
    /** A history feed; each draw is "number date n1 .. n6 special". */
    static String history(String... draws) {
        StringBuilder x = new StringBuilder("<History>");
        for (String d : draws) {
            // Field 0 is the draw number, 1 the date, 2 to 7 the six numbers (no1 is v[2]), and 8
            // the special; every Draw gets id 1.
            String[] v = d.split(" ");
            x.append("<Draw id=\"1\"><drawNo>" + v[0] + "</drawNo><drawDate>" + v[1] + "</drawDate>");
            for (int i = 1; i <= 6; i++) {
                x.append("<no" + i + ">" + v[i + 1] + "</no" + i + ">");
            }
            x.append("<spec>" + v[8] + "</spec></Draw>");
        }
        return x.append("</History>").toString();
    }

    static TableLayout table(MainActivity a) {
        return a.findViewById(R.id.historyTable);
    }

    static String title(MainActivity a) {
        return ((TextView) a.findViewById(R.id.tvHistoryTitle)).getText().toString();
    }

    /** The "number / date" label of the first row, once the rows are in. */
    static String firstRow(MainActivity a) {
        TableLayout t = table(a);
        // Returns an empty string while the table is missing or has no rows, so waitFor predicates
        // can poll it before the tab has loaded.
        return t == null || t.getChildCount() == 0 ? "" : ((TextView) ((TableRow) t.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    static HistoryFragment fragment(MainActivity a) {
        // Page 1 of the pager adapter's fragment list is the history tab.
        return (HistoryFragment) a.pagerAdapter.fragments.get(1);
    }

    static boolean refreshDone(MainActivity a) {
        // The done message counts only while it is shown somewhere in the window.
        return shows(a.getWindow().getDecorView(), a.getString(R.string.msg_refreshdone));
    }

    @Test
    public void showsTitleAndOneRowPerDraw() throws Exception {
        feed("history100.xml", history("113000102 2025/01/02 03 11 15 26 29 38 08", "113000101 2024/12/30 01 02 03 04 05 06 01"));
        MainActivity a = launch().get();
        tapTab(a, 1);
        waitFor(() -> table(a).getChildCount() == 2);
        assertEquals("Last 100 draws", title(a));
        HistoryFragment f = fragment(a);
        TableRow row = (TableRow) table(a).getChildAt(0);
        assertEquals("113000102 / 2025/01/02", ((TextView) row.getChildAt(0)).getText().toString());
        TableRow balls = (TableRow) ((TableLayout) row.getChildAt(1)).getChildAt(0);
        int[] numbers = {3, 11, 15, 26, 29, 38};
        for (int i = 0; i < 6; i++) {
            // Each ball must reuse the cached bitmap at index number minus 1: 3 is aBitmaps entry
            // 2, 38 is entry 37, and special 8 is sBitmaps entry 7.
            assertSame(f.aBitmaps.get(numbers[i] - 1), ((ImageView) balls.getChildAt(i)).getDrawable());
        }
        assertEquals("+", ((TextView) balls.getChildAt(6)).getText().toString());
        assertSame(f.sBitmaps.get(7), ((ImageView) balls.getChildAt(7)).getDrawable());
        // Row backgrounds alternate: the first row has the history_alt colour and the second has
        // none.
        assertEquals(a.getColor(R.color.history_alt), ((ColorDrawable) row.getBackground()).getColor());
        assertNull(table(a).getChildAt(1).getBackground());
        // A first load must not show the refresh done message.
        assertFalse(refreshDone(a));
    }

    @Test
    public void orderSpinnerReloadsAndTheOrderIsRestoredOnNextStart() throws Exception {
        feed("history100.xml", history("113000102 2025/01/02 03 11 15 26 29 38 08"));
        feed("history100_draworder.xml", history("223000102 2025/01/02 38 03 29 11 26 15 08"));
        ActivityController<MainActivity> c = launch();
        MainActivity a = c.get();
        tapTab(a, 1);
        waitFor(() -> firstRow(a).startsWith("113000102"));
        ((Spinner) a.findViewById(R.id.spinnerDrawOrder)).setSelection(1);
        waitFor(() -> firstRow(a).startsWith("223000102") && refreshDone(a));
        // Destroying the activity and launching again checks that the choice persists: the new
        // activity loads the draw order feed and the spinner sits at 1.
        c.pause().stop().destroy();
        MainActivity b = launch().get();
        tapTab(b, 1);
        waitFor(() -> firstRow(b).startsWith("223000102"));
        assertEquals(1, ((Spinner) b.findViewById(R.id.spinnerDrawOrder)).getSelectedItemPosition());
    }

    @Test
    public void pullAndRefreshItemReloadAndSayDoneWithOneTable() throws Exception {
        MainActivity a = launch().get();
        tapTab(a, 1);
        waitFor(() -> table(a).getChildCount() > 0);
        feed("history100.xml", history("113000200 2025/02/01 01 02 03 04 05 06 01"));
        View layout = a.findViewById(R.id.refreshLayout);
        // Each pair is an action and a y position; dragging at x 50 from y 10 down to 300 pulls
        // the layout far enough to start a refresh.
        int[][] drag = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}};
        for (int[] e : drag) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
        }
        waitFor(() -> firstRow(a).startsWith("113000200") && refreshDone(a));
        // After 3 seconds of main looper time the done message must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(refreshDone(a));
        feed("history100.xml", history("113000300 2025/03/01 01 02 03 04 05 06 01"));
        assertTrue(HistoryFragment.optionsMenu.performIdentifierAction(R.id.action_refresh, 0));
        waitFor(() -> firstRow(a).startsWith("113000300") && refreshDone(a));
        // A refresh replaces the rows rather than adding to them, so the table still has 1 row.
        assertEquals(1, table(a).getChildCount());
        HistoryFragment.optionsMenu.performIdentifierAction(R.id.action_refresh, 0);
        // The first thread is kept here because the second refresh overwrites downloadThread;
        // after both are joined, the table must still hold one set of rows.
        Thread first = fragment(a).downloadThread;
        HistoryFragment.optionsMenu.performIdentifierAction(R.id.action_refresh, 0);
        first.join();
        fragment(a).downloadThread.join();
        idle();
        assertEquals(1, table(a).getChildCount());
    }

    @Test
    public void noNetworkShowsErrorAndDownloadsNothing() throws Exception {
        MainActivity a = launch().get();
        // With no active network info the device is offline, so opening the tab shows the
        // err_no_internet dialog.
        shadowOf(MyApp.instance.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tapTab(a, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.err_no_internet), shadowOf(dialog).getMessage().toString());
        // No download thread has started, and the progress bar stays INVISIBLE.
        assertNull(fragment(a).downloadThread);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.progressBar).getVisibility());
        // The negative button closes the dialog, and the table stays empty.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, table(a).getChildCount());
    }
}
