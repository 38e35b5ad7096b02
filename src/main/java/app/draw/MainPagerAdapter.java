/*
 * Supplies the five main tabs to a view pager. Titles come from TAB_TITLES, and getItem builds a
 * new fragment per position. The base adapter calls getItem only when no fragment already exists
 * for a page. instantiateItem and destroyItem keep a SparseArray, keyed by position, of the
 * fragments currently attached, so other code can reach a live page.
 */
package app.draw;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.gallatia.twpower.R;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Order must match the getItem() cases: 0 is latest through 4 shop. getCount() returns this
     * array's length, so adding a tab means changing both places.
     */
    public static final int[] TAB_TITLES = new int[]{
            R.string.tab_latest,
            R.string.tab_history,
            R.string.tab_stat,
            R.string.tab_draw,
            R.string.tab_shop
    };
    public final Context context;
    /**
     * Only instantiated pages are present, so looking up a page that has been destroyed returns
     * null.
     */
    public final SparseArray<Fragment> fragments;

    public MainPagerAdapter(Context context, FragmentManager fm) {
        // With this flag only the visible page is resumed, and off-screen pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragments = new SparseArray<Fragment>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Drops the entry so the array never keeps a fragment the pager has released.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be 0 to 4, or the array lookup throws ArrayIndexOutOfBoundsException.
        return context.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment the FragmentManager restored instead of calling
        // getItem, so recording the result here covers both new and restored pages.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
            // default shares the first branch, so an unexpected position yields a LatestFragment
            // rather than null.
            default:
                return new LatestFragment();

            case 1:
                return new HistoryFragment();

            case 2:
                Fragment statFragment = new StatTabFragment();

                Bundle bundle = new Bundle();
                // The stat tab gets currentTag "10" through its arguments bundle, which survives
                // fragment recreation.
                bundle.putString("currentTag", "10");

                statFragment.setArguments(bundle);

                return statFragment;

            case 3:
                return new DrawFragment();

            case 4:
                return new ShopFragment();
        }
    }

}
