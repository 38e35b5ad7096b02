/*
 * Robolectric tests for the first pager page, a LatestFragment inside MainActivity. Each test sets
 * the latest.xml body with feed() before the load it will read, then reads the screen back: the
 * draw date and number, the prize table, the two ball tables and the disclaimer. The helpers build
 * a one-draw feed and wait for the progress bar to hide. They also turn ball images back into
 * labels by comparing them with bitmaps the fragment paints itself, and fake a downward drag. The
 * tests cover published and pending prizes, pull and menu refresh, a reply that arrives after the
 * tab is left, and empty or broken feeds.
 */
package app.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import net.gallatia.twpower.AppTest;
import net.gallatia.twpower.MainActivity;
import net.gallatia.twpower.R;

import org.junit.Test;

public class LatestFragmentTest extends AppTest {
    /**
     * Builds a one-draw feed with date 2025/01/07 and special number 08. The updated value is
     * passed through, so each test picks which prize layout the fragment shows.
     */
    static String latest(String drawNo, String updated) {
        StringBuilder s = new StringBuilder("<draws><draw><date>2025/01/07</date><drawno>" + drawNo + "</drawno><specno>08</specno>");
        String[] no = {"01", "09", "10", "22", "35", "38"};
        for (int i = 1; i <= 10; i++) {
            // Only i from 1 to 6 writes numbers. no1..no6 take the list in order, and sno1..sno6
            // take it reversed: for i=2, no2 is 09 and sno2 is no[4], which is 35.
            s.append(i <= 6 ? "<no" + i + ">" + no[i - 1] + "</no" + i + "><sno" + i + ">" + no[6 - i] + "</sno" + i + ">" : "");
            // Each of the ten prize levels gets amount "i,000" and winner count i*7, so level 3
            // reads "3,000" and 21.
            s.append("<prize" + i + ">" + i + ",000</prize" + i + "><winner" + i + ">" + i * 7 + "</winner" + i + ">");
        }
        return s + "<updated>" + updated + "</updated></draw></draws>";
    }

    /**
     * Takes page 0 from the pager adapter and waits until its progress bar is no longer VISIBLE,
     * so the load started by launch or a tab tap has finished before the test reads the views.
     */
    static LatestFragment start(MainActivity a) throws Exception {
        LatestFragment f = (LatestFragment) a.pagerAdapter.fragments.get(0);
        waitFor(() -> f.progressBar.getVisibility() != View.VISIBLE);
        return f;
    }

    /** The ball pictures a LatestFragment paints, by "A1".."A38" and "S1".."S8". */
    static Map<String, Bitmap> balls(LatestFragment f) {
        // Paints every number through the fragment's own addBallCell on a throwaway row. Comparing
        // pixels with these bitmaps then names what the real tables show, without knowing the
        // drawable's contents.
        Map<String, Bitmap> refs = new LinkedHashMap<>();
        TableRow row = new TableRow(f.activity);
        for (int n = 1; n <= 38; n++) {
            f.addBallCell(row, "" + n, R.drawable.ball_a);
            // The last child is taken as the cell that addBallCell just appended. Main balls use
            // ball_a and special balls ball_s, for S1..S8 only.
            refs.put("A" + n, bitmap(row.getChildAt(row.getChildCount() - 1)));
            if (n <= 8) {
                f.addBallCell(row, "" + n, R.drawable.ball_s);
                refs.put("S" + n, bitmap(row.getChildAt(row.getChildCount() - 1)));
            }
        }
        return refs;
    }

    static Bitmap bitmap(View v) {
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
    }

    /** What a ball table shows, e.g. "A1 A9 A10 A22 A35 A38 + S8". */
    static String shown(TableLayout t, Map<String, Bitmap> refs) {
        TableRow row = (TableRow) t.getChildAt(0);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            View v = row.getChildAt(i);
            // Text cells such as the "+" separator keep their text, and any other view starts as
            // "?".
            String c = v instanceof TextView ? ((TextView) v).getText().toString() : "?";
            for (Map.Entry<String, Bitmap> e : refs.entrySet()) {
                // Every reference is checked with no early exit, so an ImageView takes the key of
                // the last matching bitmap in map order. A view that is not an ImageView keeps its
                // text.
                c = v instanceof ImageView && bitmap(v).sameAs(e.getValue()) ? e.getKey() : c;
            }
            s.append(i > 0 ? " " : "").append(c);
        }
        return s.toString();
    }

    /** The texts of a prize row, joined by spaces. */
    static String cells(TableLayout t, int row) {
        TableRow r = (TableRow) t.getChildAt(row);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < r.getChildCount(); i++) {
            // Every cell is cast to TextView, so a row holding any other view fails with
            // ClassCastException rather than a mismatch.
            s.append(i > 0 ? " " : "").append(((TextView) r.getChildAt(i)).getText());
        }
        return s.toString();
    }

    static String ordinal(int i) {
        // Gives 1st, 2nd and 3rd, and "th" for every other value; the tests only use 1 to 10.
        return i + (i == 1 ? "st" : i == 2 ? "nd" : i == 3 ? "rd" : "th");
    }

    static void pull(View v) {
        // The current uptime serves as the down time for every event in the gesture.
        long t = SystemClock.uptimeMillis();
        // DOWN at y=0, then a MOVE every 60 px down to y=600, with event time equal to t plus y
        // milliseconds, all at x=100.
        for (int y = 0; y <= 600; y += 60) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    @Test
    public void showsPublishedPrizesBallsAndDisclaimer() throws Exception {
        // An updated value of "1" makes the fragment show the amount and winner columns.
        feed("latest.xml", latest("114000003", "1"));
        MainActivity a = launch().get();
        LatestFragment f = start(a);
        assertTrue(shows(f.rootView, "2025/01/07") && shows(f.rootView, "114000003"));
        TableLayout prizes = a.findViewById(R.id.prizeTable);
        // The table has a header row plus one row per prize level, so there are 11 rows.
        assertEquals(11, prizes.getChildCount());
        assertEquals("Prize Amount Winners", cells(prizes, 0));
        for (int i = 1; i <= 10; i++) {
            // For example, row 3 must read "3rd 3,000 21".
            assertEquals(ordinal(i) + " " + i + ",000 " + i * 7, cells(prizes, i));
        }
        Map<String, Bitmap> refs = balls(f);
        // The result table follows no1..no6, then "+" and special ball S8 from specno 08. The
        // sequence table follows sno1..sno6, which are the same numbers reversed.
        assertEquals("A1 A9 A10 A22 A35 A38 + S8", shown(a.findViewById(R.id.tlBallResult), refs));
        assertEquals("A38 A35 A22 A10 A9 A1 + S8", shown(a.findViewById(R.id.tlSeqBallResult), refs));
        String version = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
        // The disclaimer string is formatted with the installed versionName in parentheses.
        assertTrue(shows(f.rootView, a.getString(R.string.msg_disclaimer, "(" + version + ")")));
    }

    @Test
    public void pendingPrizesShowNotice() throws Exception {
        feed("latest.xml", latest("114000004", "0"));
        TableLayout prizes = start(launch().get()).rootView.findViewById(R.id.prizeTable);
        assertEquals(11, prizes.getChildCount());
        for (int i = 1; i <= 10; i++) {
            // With updated "0", each row shows the ordinal followed by two empty cells, which join
            // to two spaces. Row 4 instead carries the notice in a second cell and has no third
            // cell.
            String notice = i == 4 ? " Prizes are not yet available." : "  ";
            assertEquals(ordinal(i) + notice, cells(prizes, i));
        }
        // The notice cell spans the amount and winner columns.
        assertEquals(2, ((TableRow.LayoutParams) ((TableRow) prizes.getChildAt(4)).getChildAt(1).getLayoutParams()).span);
    }

    @Test
    public void pullAndRefreshMenuReloadAndSayRefreshDone() throws Exception {
        MainActivity a = launch().get();
        View screen = a.getWindow().getDecorView();
        LatestFragment f = start(a);
        // Before any refresh the refresh-done message must not be on screen.
        assertFalse(shows(screen, "Refreshed."));
        feed("latest.xml", latest("114000005", "1"));
        pull(f.refreshLayout);
        // A pull must both reload the new draw number and show the message.
        waitFor(() -> shows(screen, "114000005") && shows(screen, "Refreshed."));
        tapTab(a, 3);
        // Leaving for tab 3 and coming back makes page 0 load again, and start waits for that load
        // to finish.
        tapTab(a, 0);
        LatestFragment again = start(a);
        // Three seconds of main-looper time pass, after which the message from the earlier refresh
        // must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(shows(screen, "Refreshed."));
        feed("latest.xml", latest("114000006", "1"));
        // The toolbar refresh item must behave like the pull gesture.
        shadowOf(a).clickMenuItem(R.id.action_refresh);
        waitFor(() -> shows(again.rootView, "114000006") && shows(screen, "Refreshed."));
    }

    @Test
    public void replyAfterLeavingTheTabIsDropped() throws Exception {
        MainActivity a = launch().get();
        LatestFragment f = start(a);
        // Runs the same steps for a normal draw and for an empty feed.
        for (String body : new String[] {latest("114000002", "2025/01/07 21:00"), "<draws></draws>"}) {
            feed("latest.xml", body);
            pull(f.refreshLayout);
            // The thread is read before leaving the tab, so the join waits for the load this pull
            // started.
            Thread load = f.loadThread;
            // Switching to tab 4 happens before the reply arrives. The test passes if joining the
            // load and running the work it posts throw nothing.
            tapTabNow(a, 4);
            load.join();
            idle();
            tapTab(a, 0);
            // Coming back to tab 0 must still end with the progress bar hidden.
            waitFor(() -> f.progressBar.getVisibility() != View.VISIBLE);
        }
    }

    @Test
    public void emptyOrBrokenFeedShowsNoData() throws Exception {
        feed("latest.xml", "<draws></draws>");
        MainActivity a = launch().get();
        View screen = a.getWindow().getDecorView();
        LatestFragment f = start(a);
        assertTrue(shows(screen, "No data found."));
        // Three seconds of looper time pass before the second refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A truncated document stands in for a feed that cannot be parsed.
        feed("latest.xml", "<draws><draw><date>");
        shadowOf(a).clickMenuItem(R.id.action_refresh);
        // The bar is visible right after the menu tap, so the load runs off the main thread.
        assertEquals(View.VISIBLE, f.progressBar.getVisibility());
        start(a);
        // A broken feed falls back to the same "No data found." text as an empty one.
        assertTrue(shows(screen, "No data found."));
    }
}
