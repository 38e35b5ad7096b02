// Stand-in for the Material TabLayout: a scrollable strip of tabs tied to a ViewPager.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    // A tab: its view shows the icon above the title.
    public static class Tab {
        public Object tag;
        public TabLayout parent;
        final TextView view;

        Tab(TabLayout layout, CharSequence text) {
            parent = layout;
            view = new TextView(layout.getContext());
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            int pad = (int) (12 * layout.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad / 2, pad, pad / 2);
        }

        public Tab setIcon(Drawable icon) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            return this;
        }
    }

    public ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    final ArrayList<Tab> tabs = new ArrayList<>();
    final LinearLayout strip;
    ViewPager pager;
    int mode = MODE_FIXED;
    int selected = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // Fixed tabs are first measured unbounded (titles may wrap), then again at full width: keep the
    // strip's final height.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), strip.getMeasuredHeight());
        }
    }

    public void setTabMode(int newMode) {
        mode = newMode;
        setFillViewport(mode == MODE_FIXED);
        for (Tab t : tabs) {
            t.view.setLayoutParams(tabParams());
        }
    }

    LinearLayout.LayoutParams tabParams() {
        return mode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // One tab per page; a tap pages the pager (or reselects), a page change selects its tab.
    public void setupWithViewPager(ViewPager viewPager) {
        // Unlike the real TabLayout, a previous pager keeps its page listener, a null pager throws
        // instead of clearing the tabs, and later adapter changes are not followed.
        if (pager != viewPager) {
            viewPager.addOnPageChangeListener(this::select);
        }
        pager = viewPager;
        strip.removeAllViews();
        tabs.clear();
        selected = -1;
        FragmentPagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Tab tab = new Tab(this, adapter.getPageTitle(i));
            int position = i;
            tab.view.setOnClickListener(v -> {
                if (position == selected) {
                    for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) {
                        l.onTabReselected(tab);
                    }
                } else {
                    pager.setCurrentItem(position);
                }
            });
            tabs.add(tab);
            strip.addView(tab.view, tabParams());
        }
        if (!tabs.isEmpty()) {
            select(viewPager.getCurrentItem());
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /**
     * The real TabLayout tells every listener of the unselect before any of the select; in this
     * stub each listener gets both in turn, and unselected tabs are dimmed with no indicator.
     */
    void select(int index) {
        if (index == selected || index >= tabs.size()) {
            return;
        }
        Tab old = getTabAt(selected);
        Tab tab = tabs.get(index);
        selected = index;
        for (Tab t : tabs) {
            t.view.setSelected(t == tab);
            t.view.setAlpha(t == tab ? 1f : 0.6f);
        }
        smoothScrollTo(tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2, 0);
        for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) {
            if (old != null) {
                l.onTabUnselected(old);
            }
            l.onTabSelected(tab);
        }
    }
}
