package app.draw;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import net.gallatia.twpower.R;

/**
 * Hosts the tab strip and pager that switch between the statistics ranges.
 */
public class StatTabFragment extends b.m.b.m {
    /**
     * Must match the order of StatPagerAdapter.TABS, since each tab's tag is taken by the same
     * index.
     */
    public static final String[] TAB_TAGS = {"10", "20", "40", "100"};
    public Context context;
    public b.m.b.c0 childFragmentManager;
    public StatPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public View rootView;
    
    @Override
    public void O(Context c) {
        super.O(c);
        this.context = c;
        
        Bundle bundle = this.q_2;
        if (bundle!=null) bundle.getString("currentTag");
    }
    
	@Override
	public View V(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Calls R itself before inflating.
		R(savedInstanceState);
		
		rootView = inflater.inflate(R.layout.fragment_stat_tab, container, false);
		
		return rootView;
	}
	
    @Override
	public void W() {
		// Removes all child fragments in one transaction so pager pages do not outlive this
		// fragment. The child manager is already destroyed by now, so the commit allows state
		// loss, which drops it there instead of throwing.
		if (this.childFragmentManager != null) {
			List<b.m.b.m> fragments = this.childFragmentManager.L();
			if (!fragments.isEmpty()) {
				b.m.b.a_2 ft = new b.m.b.a_2(this.childFragmentManager);
				for (b.m.b.m fragment : fragments)
					ft.e(fragment);
				ft.k();	
			}
		}
		O = true;
	}
    
    @Override
    public void X() {
		if (rootView!=null){
			rootView = null;
		}        
        O = true;
    }
    
	@Override
	public void Y() {
		O = true;
	}
    
	@Override
	public void p0(View view, Bundle savedInstanceState) {
		childFragmentManager = m();
		viewPager = (ViewPager) rootView.findViewById(R.id.stat_viewpager);
		// Child fragment manager keeps the pages scoped to this fragment rather than the activity.
		pagerAdapter = new StatPagerAdapter(this.context, this.m());
        viewPager.setAdapter(pagerAdapter); 
        
		final TabLayout indicator = (TabLayout) rootView.findViewById(R.id.stat_tab);
		// The first child of the TabLayout is the strip holding the tabs; dividers are drawn
		// between them.
		LinearLayout layout = (LinearLayout) indicator.getChildAt(0);     
		layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(B().getColor(R.color.AnalysisGrey));
		drawable.setSize(1, 1);
		layout.setDividerDrawable(drawable);
		layout.setDividerPadding(15);
		indicator.setupWithViewPager(this.viewPager);
		for (int i=0; i<indicator.getTabCount(); i++) {
			TabLayout.g_2 tab = indicator.g(i);
			if (tab!=null) {
				tab.a = TAB_TAGS[i];
			}
		}
		// Mode 1 is applied after setup so it covers the tabs created from the pager.
		indicator.setTabMode(1);
		TabLayout.d_2 listener = new TabLayout.d_2() {
			@Override public void c(TabLayout.g_2 tab) {
				if (tab!=null) {
					String tabTag = (String) tab.a;
				}
			}
			@Override public void a(TabLayout.g_2 tab) {}
			@Override public void b(TabLayout.g_2 tab) {}
		};
		// The check keeps the listener from being added twice to the tab layout's listener list.
		if (!indicator.Q.contains(listener))
			indicator.Q.add(listener);
	}
}
