// Stand-in for the AndroidX ViewPager: shows one page of a fragment pager adapter, the current one.
package androidx.viewpager.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    FragmentPagerAdapter adapter;
    int current;
    Object page;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter newAdapter) {
        if (page != null) {
            adapter.destroyItem(this, current, page);
        }
        adapter = newAdapter;
        current = 0;
        // Only the current page is made, while AndroidX also keeps neighboring pages, one on each
        // side by default.
        page = newAdapter.getCount() > 0 ? newAdapter.instantiateItem(this, 0) : null;
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored here, while AndroidX clamps them to the first or last
        // page.
        if (adapter == null || item == current || item < 0 || item >= adapter.getCount()) {
            return;
        }
        adapter.destroyItem(this, current, page);
        current = item;
        page = adapter.instantiateItem(this, item);
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageSelected(item);
        }
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            ((Activity) c).invalidateOptionsMenu();
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }
}
