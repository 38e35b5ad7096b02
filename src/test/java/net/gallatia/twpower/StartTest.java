/*
 * Launches MainActivity and checks its first screen. There are five tabs, each with its title
 * text, its tag from MainActivity.tabTitles and an icon. Page 0 is selected and holds
 * LatestFragment, the title is the app name, and a platform action bar is present.
 */
package net.gallatia.twpower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import app.draw.LatestFragment;

public class StartTest extends AppTest {
    @Test
    public void startsWithFiveTabsAndLatestShown() {
        MainActivity activity = launch().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        int[] titles = {R.string.tab_latest, R.string.tab_history, R.string.tab_stat, R.string.tab_draw, R.string.tab_shop};
        // The tab strip is the TabLayout's first child, and its children are the tab views, read
        // here as TextViews.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        for (int i = 0; i < 5; i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            assertEquals(activity.getString(titles[i]), tab.getText().toString());
            assertEquals(MainActivity.tabTitles[i], tabs.getTabAt(i).tag);
            // Index 1 of the compound drawables is the top one, so each tab carries an icon above
            // its text.
            assertNotNull(tab.getCompoundDrawables()[1]);
        }
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(activity.pagerAdapter.fragments.get(0) instanceof LatestFragment);
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        assertNotNull(activity.getActionBar());
    }
}
