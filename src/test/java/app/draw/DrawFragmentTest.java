/*
 * Robolectric tests for the DRAW tab. They read the shown balls back as text through
 * LatestFragmentTest's helpers and check for six A balls, a plus and one S ball, with each A
 * number above the one before. Each menu refresh must change the set.
 */
package app.draw;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import java.util.Map;

import net.gallatia.twpower.AppTest;
import net.gallatia.twpower.MainActivity;
import net.gallatia.twpower.R;

import org.junit.Test;

public class DrawFragmentTest extends AppTest {
    MainActivity a;
    Map<String, Bitmap> refs;

    /** Opens DRAW as a user would and returns the balls it shows, checked against the rules. */
    String openDraw() throws Exception {
        a = launch().get();
        // Reference ball bitmaps come from the latest tab, so each ball in DRAW can be matched to
        // its number.
        refs = LatestFragmentTest.balls(LatestFragmentTest.start(a));
        tapTab(a, 3);
        return pick();
    }

    String pick() {
        String s = LatestFragmentTest.shown(((DrawFragment) a.pagerAdapter.fragments.get(3)).drawTable, refs);
        // "A3 A11 A15 A26 A29 A38 + S8" passes; the special must be a single digit.
        assertTrue(s, s.matches("(A\\d+ ){6}\\+ S\\d"));
        String[] n = s.split(" ");
        for (int i = 1; i < 6; i++) {
            assertTrue(s, Integer.parseInt(n[i - 1].substring(1)) < Integer.parseInt(n[i].substring(1)));
        }
        return s;
    }

    @Test
    public void drawTabShowsSixAscendingDistinctAndOneSpecial() throws Exception {
        openDraw();
    }

    @Test
    public void refreshWhileDrawShownReplacesTheSet() throws Exception {
        String before = openDraw();
        for (int i = 0; i < 5; i++) {
            shadowOf(a).clickMenuItem(R.id.action_refresh);
            String after = pick();
            assertNotEquals(before, after);
            before = after;
        }
    }
}
