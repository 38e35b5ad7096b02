/*
 * Robolectric tests for the shop page at pager index 4, which lists shops from shops_20.xml in a
 * table. shopFeed writes one shop per name, and openShop launches the app, taps tab 4 and waits
 * for the progress bar to turn INVISIBLE. assertRows checks every cell and the alternating row
 * shading against those names. The tests cover the first listing, pull and menu refresh, a pull
 * during a load, leaving before a reply, empty or broken feeds, and the no-network dialog. The
 * pull gesture is borrowed from StatFragmentTest.
 */
package app.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import net.gallatia.twpower.AppTest;
import net.gallatia.twpower.MainActivity;
import net.gallatia.twpower.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ShopFragmentTest extends AppTest {
    /**
     * Set by openShop, or directly by a test, and read by assertRows and shade, so one of these
     * must run first.
     */
    MainActivity a;
    ShopFragment f;

    /**
     * Shop i gets date "2025/01/0" plus i, draw number "11400000" plus i, and address "i name
     * Road". Index 2, for example, gives 2025/01/02 and 114000002.
     */
    static void shopFeed(String... names) throws Exception {
        StringBuilder s = new StringBuilder("<Shops>");
        for (int i = 0; i < names.length; i++) {
            s.append("<shop id=\"" + i + "\"><drawdate>2025/01/0" + i + "</drawdate><drawno>11400000" + i
                    + "</drawno><shopname>" + names[i] + "</shopname><shopadd>" + i + " " + names[i] + " Road</shopadd></shop>");
        }
        feed("shops_20.xml", s + "</Shops>");
    }

    void openShop() throws Exception {
        a = launch().get();
        tapTab(a, 4);
        f = (ShopFragment) a.pagerAdapter.fragments.get(4);
        waitFor(() -> f.progressBar.getVisibility() == View.INVISIBLE);
    }

    /** Header and one row per shop; rows shaded alternately, row 1 plain when first is set. */
    void assertRows(boolean first, String... names) {
        // shade1 is the expected colour of row 1: no background when first is true, otherwise
        // whatever row 1 now has. After a refresh, this checks only that the shading alternates.
        int alt = a.getColor(R.color.history_alt), shade1 = first ? 0 : shade(1);
        assertEquals(names.length + 1, f.shopTable.getChildCount());
        for (int r = 0; r <= names.length; r++) {
            ViewGroup row = (ViewGroup) f.shopTable.getChildAt(r);
            String[] cells = r == 0
                    ? new String[] {a.getString(R.string.ShopDrawDateNo), a.getString(R.string.ShopName), a.getString(R.string.ShopAdd)}
                    : new String[] {"2025/01/0" + (r - 1) + "\n (11400000" + (r - 1) + ")", names[r - 1], r - 1 + " " + names[r - 1] + " Road"};
            for (int c = 0; c < 3; c++) {
                assertEquals(cells[c], ((TextView) row.getChildAt(c)).getText().toString());
            }
            // The header row has latestPrizeHeaderColor and odd rows match shade1. Even rows take
            // history_alt when shade1 is 0, and no background otherwise: with first set, rows read
            // 0, alt, 0 and so on.
            assertEquals(r == 0 ? a.getColor(R.color.latestPrizeHeaderColor) : r % 2 == 1 ? shade1 : shade1 == 0 ? alt : 0, shade(r));
        }
    }

    int shade(int r) {
        View row = f.shopTable.getChildAt(r);
        // Returns 0 when a row has no background, and otherwise casts the background to
        // ColorDrawable.
        return row.getBackground() == null ? 0 : ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void listsTheShopsOfTheFeed() throws Exception {
        shopFeed("Lucky Star", "Golden Dragon", "Fortune Corner");
        openShop();
        // On the first load the first data row is unshaded.
        assertRows(true, "Lucky Star", "Golden Dragon", "Fortune Corner");
    }

    @Test
    public void pullAndMenuRefreshReloadWithRefreshDone() throws Exception {
        openShop();
        String done = a.getString(R.string.msg_refreshdone);
        View screen = a.getWindow().getDecorView();
        shopFeed("Other Shop");
        // The pull refresh must show the refresh-done message and replace the table with the new
        // single shop.
        StatFragmentTest.pull(f.refreshLayout);
        waitFor(() -> shows(screen, done));
        assertRows(false, "Other Shop");
        // After three seconds of looper time the message must be gone before the menu refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(shows(screen, done));
        shopFeed("A Shop", "B Shop");
        shadowOf(a).clickMenuItem(R.id.action_refresh);
        waitFor(() -> shows(screen, done));
        assertRows(false, "A Shop", "B Shop");
    }

    @Test
    public void pullDuringALoadShowsOneTableAndLeavingBeforeTheReplyIsSafe() throws Exception {
        shopFeed("Lucky Star", "Golden Dragon");
        a = launch().get();
        // tapTabNow starts the first load, whose thread is kept. The pull then starts a second
        // load while the first may still be running.
        tapTabNow(a, 4);
        f = (ShopFragment) a.pagerAdapter.fragments.get(4);
        Thread first = f.loadThread;
        StatFragmentTest.pull(f.refreshLayout);
        first.join();
        // Both threads are joined and their posted work run, and the table must hold one header
        // and two rows, not a doubled list.
        f.loadThread.join();
        idle();
        assertRows(true, "Lucky Star", "Golden Dragon");
        StatFragmentTest.pull(f.refreshLayout);
        Thread load = f.loadThread;
        // Leaving for tab 0 before the second reply must raise nothing once that load ends.
        tapTabNow(a, 0);
        load.join();
        idle();
    }

    @Test
    public void failedOrEmptyDownloadLeavesTableEmpty() throws Exception {
        openShop();
        // Covers a feed with no shops and one cut off inside a tag.
        for (String broken : new String[] {"<Shops></Shops>", "<Shops><shop"}) {
            feed("shops_20.xml", broken);
            shadowOf(a).clickMenuItem(R.id.action_refresh);
            assertEquals(View.VISIBLE, f.progressBar.getVisibility());
            waitFor(() -> f.progressBar.getVisibility() == View.INVISIBLE);
            // In both cases the table ends with no rows, not even the header.
            assertEquals(0, f.shopTable.getChildCount());
        }
    }

    @Test
    public void noNetworkShowsErrorDialog() throws Exception {
        openShop();
        // A null active network makes the fragment see no connection.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(a).clickMenuItem(R.id.action_refresh);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.err_no_internet), shadowOf(dialog).getMessage().toString());
        // No load starts, so the progress bar stays hidden while the dialog shows err_no_internet.
        assertEquals(View.INVISIBLE, f.progressBar.getVisibility());
        // The negative button closes the dialog once the looper has run.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}
