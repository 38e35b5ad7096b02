/*
 * Robolectric tests for the statistics page at pager index 2. A StatTabFragment there holds
 * sub-tab pages, and each StatFragment shows per-ball open and unopen counts with hot and cool
 * marks, two average lines and a chart image. statFeed writes a range's XML and a one-colour PNG,
 * so chart() can tell which image loaded from a single pixel. assertShows rebuilds every expected
 * cell, colour and average from the same k used to write the feed. The tests cover sub-tabs,
 * refresh, overlapping loads with teardown, the no-network dialog, and how the chart shares
 * touches with the page's ScrollView.
 */
package app.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import net.gallatia.twpower.AppTest;
import net.gallatia.twpower.MainActivity;
import net.gallatia.twpower.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class StatFragmentTest extends AppTest {
    /**
     * Launched on the first openStat call and reused, so later calls only switch sub-tab.
     */
    MainActivity a;
    /**
     * Event clock for touch(), moved forward 20 ms per event so each event is later than the last.
     */
    long time;

    /** Range n: ball i drawn k*i times and i%k draws unopened, marks on balls k and 2k, a one-colour chart. */
    static void statFeed(String n, int k, int chart) throws Exception {
        StringBuilder s = new StringBuilder("<Stats>");
        for (int i = 1; i <= 38; i++) {
            // For k=2, ball 2 gets open 4, unopen 0 and hotopen Yes, and ball 4 gets coolunopen
            // Yes. Ball numbers are zero-padded, so ball 7 is written as "07".
            s.append(String.format("<stat id=\"%d\"><ballno>%02d</ballno><open>%d</open><unopen>%d</unopen><hotopen>%s</hotopen>"
                    + "<hotunopen>No</hotunopen><coolopen>No</coolopen><coolunopen>%s</coolunopen></stat>",
                    i, i, k * i, i % k, i == k ? "Yes" : "No", i == 2 * k ? "Yes" : "No"));
        }
        feed("hotcool_" + n + ".xml", s + "</Stats>");
        // A 40 by 20 bitmap filled with the chart colour is stored as new_chart plus the range, in
        // the feed directory.
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(chart);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(feeds.resolve("new_chart" + n + ".png"), png.toByteArray());
    }

    /** Opens STAT, taps sub-tab i ("10", "20", "40", "100") and waits for its table and chart. */
    StatFragment openStat(int i) throws Exception {
        if (a == null) {
            a = launch().get();
            tapTab(a, 2);
        }
        StatTabFragment tabs = (StatTabFragment) a.pagerAdapter.fragments.get(2);
        ((ViewGroup) ((ViewGroup) tabs.rootView.findViewById(R.id.stat_tab)).getChildAt(0)).getChildAt(i).performClick();
        StatFragment f = (StatFragment) tabs.pagerAdapter.fragmentsByPosition.get(i);
        // Waits for both parts of the load, table rows and a chart drawable.
        waitFor(() -> f.statTable.getChildCount() > 0 && f.chartView.getDrawable() != null);
        return f;
    }

    static int chart(StatFragment f) {
        // Every pixel of the stored chart has one colour, so pixel (5,5) identifies it. 0 means no
        // image yet.
        return f.chartView.getDrawable() == null ? 0 : ((BitmapDrawable) f.chartView.getDrawable()).getBitmap().getPixel(5, 5);
    }

    static Integer bg(View v) {
        // Gives null for an unmarked view, so it can be compared straight with an expected null.
        return v.getBackground() == null ? null : ((ColorDrawable) v.getBackground()).getColor();
    }

    void assertShows(StatFragment f, String n, int k, int chart) {
        int red = a.getColor(R.color.redTextColor), blue = a.getColor(R.color.blueTextColor), open = 0, unopen = 0;
        // 38 balls at 7 per row make 6 pairs of a ball row and a count row, so 12 children. The
        // last pair holds balls 36 to 38.
        assertEquals(12, f.statTable.getChildCount());
        for (int i = 1; i <= 38; i++) {
            // For ball 8, (8-1)/7*2 gives ball row 2 and count row 3, and (8-1)%7 gives column 0.
            ViewGroup balls = (ViewGroup) f.statTable.getChildAt((i - 1) / 7 * 2);
            ViewGroup counts = (ViewGroup) f.statTable.getChildAt((i - 1) / 7 * 2 + 1);
            assertEquals(i > 35 ? 3 : 7, balls.getChildCount());
            // Balls whose number is a multiple of k carry curBallColor, and the rest have no
            // background.
            assertEquals(i % k == 0 ? a.getColor(R.color.curBallColor) : null, bg(balls.getChildAt((i - 1) % 7)));
            // Each count cell wraps a group whose first child is the open count and whose second
            // is the unopen count.
            ViewGroup cell = (ViewGroup) ((ViewGroup) counts.getChildAt((i - 1) % 7)).getChildAt(0);
            TextView o = (TextView) cell.getChildAt(0), u = (TextView) cell.getChildAt(1);
            assertEquals(k * i + " " + i % k, o.getText() + " " + u.getText());
            // The hot-open ball shows white text on a red background, and the cool-unopen ball
            // white on blue. Other cells keep red or blue text with no background.
            assertEquals(i == k ? 0xFFFFFFFF : red, o.getCurrentTextColor());
            assertEquals(i == k ? (Integer) red : null, bg(o));
            assertEquals(i == 2 * k ? 0xFFFFFFFF : blue, u.getCurrentTextColor());
            assertEquals(i == 2 * k ? (Integer) blue : null, bg(u));
            open += k * i;
            unopen += i % k;
        }
        // Averages use integer division. For k=2 the open total is 2*741=1482, giving 39, and the
        // unopen total is 19, giving 0.
        assertTrue(shows(f.rootView, a.getString(R.string.stat_avgopen, n, String.valueOf(open / 38))));
        assertTrue(shows(f.rootView, a.getString(R.string.stat_avgunopen, n, String.valueOf(unopen / 38))));
        assertEquals(chart, chart(f));
        assertEquals(View.INVISIBLE, f.progressBar.getVisibility());
    }

    static void pull(View layout) {
        // Four events with down time 0: down at y=50, moves to 200 and 500, then up at 500.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    @Test
    public void eachSubTabShowsItsRange() throws Exception {
        statFeed("10", 2, 0xFFFF0000);
        statFeed("20", 3, 0xFF00FF00);
        // Two ranges with different k and chart colours make sure each sub-tab reads its own
        // files.
        assertShows(openStat(0), "10", 2, 0xFFFF0000);
        assertShows(openStat(1), "20", 3, 0xFF00FF00);
    }

    @Test
    public void pullAndMenuRefreshReloadWithRefreshDone() throws Exception {
        StatFragment f = openStat(0);
        String done = a.getString(R.string.msg_refreshdone);
        View screen = a.getWindow().getDecorView();
        statFeed("10", 4, 0xFF0000FF);
        pull(f.refreshLayout);
        // The wait includes the new chart colour, so an old image still on screen does not end it
        // early.
        waitFor(() -> f.statTable.getChildCount() > 0 && chart(f) == 0xFF0000FF && shows(screen, done));
        assertShows(f, "10", 4, 0xFF0000FF);
        // Three seconds of looper time must clear the message before the menu refresh on sub-tab
        // "40".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(shows(screen, done));
        StatFragment f40 = openStat(2);
        statFeed("40", 5, 0xFF00FF00);
        // The menu refresh is expected to reload the sub-tab now shown.
        shadowOf(a).clickMenuItem(R.id.action_refresh);
        waitFor(() -> f40.statTable.getChildCount() > 0 && chart(f40) == 0xFF00FF00 && shows(screen, done));
        assertShows(f40, "40", 5, 0xFF00FF00);
    }

    @Test
    public void pullDuringALoadShowsOneTableAndLeavingOrClosingBeforeTheReplyIsSafe() throws Exception {
        statFeed("10", 2, 0xFFFF0000);
        ActivityController<MainActivity> c = launch();
        a = c.get();
        tapTabNow(a, 2);
        StatFragment f = (StatFragment) ((StatTabFragment) a.pagerAdapter.fragments.get(2)).pagerAdapter.fragmentsByPosition.get(0);
        // The thread started by opening the tab is kept before the pull, which sets a new
        // downloadThread.
        Thread first = f.downloadThread;
        pull(f.refreshLayout);
        first.join();
        f.downloadThread.join();
        waitFor(() -> f.chartView.getDrawable() != null);
        // After both loads have finished, the table must match one feed exactly.
        assertShows(f, "10", 2, 0xFFFF0000);
        pull(f.refreshLayout);
        Thread load = f.downloadThread;
        // Leaving for tab 0 before the next reply, then tearing the activity down, must raise
        // nothing.
        tapTabNow(a, 0);
        load.join();
        idle();
        c.pause().stop().destroy();
    }

    @Test
    public void noNetworkShowsErrorDialog() throws Exception {
        StatFragment f = openStat(0);
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        pull(f.refreshLayout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.err_no_internet), shadowOf(dialog).getMessage().toString());
        // With no network the existing table stays as it was.
        assertEquals(12, f.statTable.getChildCount());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void chartLetsPageScrollAtZoomOneAndPansWhenZoomedOrWithTwoFingers() throws Exception {
        StatFragment f = openStat(0);
        View chart = f.chartView;
        // A one-finger drag at zoom 1 must leave the ScrollView free to intercept.
        touch(chart, MotionEvent.ACTION_DOWN, 50, 50);
        touch(chart, MotionEvent.ACTION_MOVE, 50, 90);
        assertFalse(disallowed(f));
        // The pointer index shifted into bits 8 and up marks pointer 1 as the finger going down.
        touch(chart, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 50, 50, 100, 100);
        for (int d = 10; d <= 50; d += 10) {
            // The fingers spread 10 px per step: at d=50 they sit at (0,0) and (150,150), which
            // must zoom the chart beyond 1.
            touch(chart, MotionEvent.ACTION_MOVE, 50 - d, 50 - d, 100 + d, 100 + d);
        }
        assertTrue(disallowed(f));
        assertTrue(f.chartView.getCurrentZoom() > 1);
        touch(chart, MotionEvent.ACTION_POINTER_UP | 1 << 8, 0, 0, 150, 150);
        touch(chart, MotionEvent.ACTION_UP, 0, 0);
        // Lifting both fingers hands control back to the ScrollView.
        assertFalse(disallowed(f));
        touch(chart, MotionEvent.ACTION_DOWN, 50, 50);
        // Once zoomed, a one-finger drag pans the chart, so interception stays blocked until the
        // finger lifts.
        touch(chart, MotionEvent.ACTION_MOVE, 50, 90);
        assertTrue(disallowed(f));
        touch(chart, MotionEvent.ACTION_UP, 50, 90);
        assertFalse(disallowed(f));
    }

    /** Sends a touch of one or two fingers (x, y pairs) to the view. */
    void touch(View v, int action, float... xy) {
        // Each x, y pair is one pointer, with ids 0, 1 and so on in argument order.
        PointerProperties[] props = new PointerProperties[xy.length / 2];
        PointerCoords[] coords = new PointerCoords[xy.length / 2];
        for (int p = 0; p < props.length; p++) {
            props[p] = new PointerProperties();
            props[p].id = p;
            coords[p] = new PointerCoords();
            coords[p].x = xy[2 * p];
            coords[p].y = xy[2 * p + 1];
        }
        time += 20;
        // Down time 0 and event time from the shared clock. The remaining arguments are metaState,
        // buttonState, x and y precision 1, deviceId, edgeFlags, source and flags, all zero.
        v.dispatchTouchEvent(MotionEvent.obtain(0, time, action, props.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** ViewGroup.FLAG_DISALLOW_INTERCEPT of the page's ScrollView: set while the chart keeps the gesture. */
    static boolean disallowed(StatFragment f) {
        // Reads the private mGroupFlags field by reflection and tests the bit named above.
        return ((int) ReflectionHelpers.getField(f.scrollView, "mGroupFlags") & 0x80000) != 0;
    }
}
