/*
 * Pager adapter for the four stats tabs. getItem builds a StatFragment for the tab key at a
 * position, and getPageTitle formats that key into the tab label. The behaviour flag resumes only
 * the visible page. Pages are tracked by position in a SparseArray as the pager instantiates and
 * destroys them.
 */
package app.draw;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.gallatia.twpower.R;

public class StatPagerAdapter extends FragmentPagerAdapter {
    public static final String[] TABS = {"10", "20", "40", "100"};
    public static final int TAB_COUNT = TABS.length;
    public final Context context;
    public final SparseArray<Fragment> fragmentsByPosition;

    public StatPagerAdapter(Context context2, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        context = context2;
        fragmentsByPosition = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        fragmentsByPosition.put(position, (Fragment) item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentsByPosition.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        String tab;
        // Positions 1 to 3 map to their TABS entries; 0 and any other position fall back to "10".
        switch (position) {
            case 1:
                tab = TABS[1];
                break;
            case 2:
                tab = TABS[2];
                break;
            case 3:
                tab = TABS[3];
                break;
            default:
                tab = TABS[0];
                break;
        }
        return StatFragment.newInstance(tab);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getItem, this indexes TABS directly, so the position must be 0 to 3.
        return String.format(context.getResources().getString(R.string.tab_nodraw), TABS[position]);
    }
}
