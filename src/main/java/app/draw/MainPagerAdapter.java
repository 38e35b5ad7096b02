package app.draw;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import net.gallatia.twpower.R;

public class MainPagerAdapter extends b.m.b.j0 {

    /**
     * Order must match the cases in h(): index 0 is latest through 4 shop. c() returns this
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
    public final SparseArray<b.m.b.m> fragments;

    public MainPagerAdapter(Context context, b.m.b.c0 fm) {
        super(fm, 1);
        this.context = context;
        this.fragments = new SparseArray<b.m.b.m>();
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // The entry is dropped before the superclass call, so the map never keeps a fragment that
        // is being destroyed.
        fragments.remove(position);
        super.a(container, position, object);
    }

    @Override
    public int c() {
        return TAB_TITLES.length;
    }

    @Override
    public CharSequence d(int position) {
        return context.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public Object e(ViewGroup container, int position) {
        b.m.b.m fragment = (b.m.b.m) super.e(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public b.m.b.m h(int position) {
        // Any position outside 0 to 4 falls to the default and gets a LatestFragment.
        switch (position) {
            case 0:
            default:
                return new LatestFragment();

            case 1:
                return new HistoryFragment();

            case 2:
                b.m.b.m statFragment = new StatTabFragment();

                Bundle bundle = new Bundle();
                bundle.putString("currentTag", "10");

                statFragment.D0(bundle);

                return statFragment;

            case 3:
                return new DrawFragment();

            case 4:
                return new ShopFragment();
        }
    }

}
