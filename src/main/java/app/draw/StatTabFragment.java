/*
 * Container fragment that hosts the stats ViewPager and its TabLayout. onViewCreated attaches a
 * StatPagerAdapter on the child fragment manager and styles the tab strip with thin grey dividers.
 * It then links the tabs to the pages and tags each tab with its period key. onDestroy removes the
 * pager's child fragments in one transaction.
 */
package app.draw;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import net.gallatia.twpower.R;

public class StatTabFragment extends Fragment {
    /**
     * Must match StatPagerAdapter.TABS in order and length, because tab i is tagged with entry i.
     */
    public static final String[] TAB_TAGS = {"10", "20", "40", "100"};
    public Context context;
    /**
     * Set only in onViewCreated; it is null before then, which onDestroy checks before removing
     * children.
     */
    public FragmentManager childFragmentManager;
    public StatPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public View rootView;
    
    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        this.context = c;
        
        Bundle bundle = this.mArguments;
        if (bundle!=null) bundle.getString("currentTag");
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Calls onCreate itself before inflating.
		onCreate(savedInstanceState);
		
		rootView = inflater.inflate(R.layout.fragment_stat_tab, container, false);
		
		return rootView;
	}
	
    @Override
	public void onDestroy() {
		// Removes all child fragments in one transaction so pager pages do not outlive this
		// fragment. The child manager is already destroyed by now, so the commit allows state
		// loss, which drops it there instead of throwing.
		if (this.childFragmentManager != null) {
			List<Fragment> fragments = this.childFragmentManager.getFragments();
			if (!fragments.isEmpty()) {
				BackStackRecord ft = new BackStackRecord(this.childFragmentManager);
				for (Fragment fragment : fragments)
					ft.remove(fragment);
				ft.commitAllowingStateLoss();	
			}
		}
		mCalled = true;
	}
    
    @Override
    public void onDestroyView() {
		if (rootView!=null){
			rootView = null;
		}        
        mCalled = true;
    }
    
	@Override
	public void onDetach() {
		mCalled = true;
	}
    
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		childFragmentManager = getChildFragmentManager();
		viewPager = (ViewPager) rootView.findViewById(R.id.stat_viewpager);
		// The adapter's pages are StatFragments, so each tab loads its own data independently.
		pagerAdapter = new StatPagerAdapter(this.context, this.getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter); 
        
		final TabLayout indicator = (TabLayout) rootView.findViewById(R.id.stat_tab);
		// The TabLayout's first child is its strip of tab views. A 1 by 1 divider drawable puts a
		// thin separator between adjacent tabs, inset 15 pixels at the top and bottom.
		LinearLayout layout = (LinearLayout) indicator.getChildAt(0);     
		layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(getResources().getColor(R.color.AnalysisGrey));
		drawable.setSize(1, 1);
		layout.setDividerDrawable(drawable);
		layout.setDividerPadding(15);
		// Setup creates one tab per adapter page with the adapter's titles, so the tabs must exist
		// before they can be tagged below.
		indicator.setupWithViewPager(this.viewPager);
		for (int i=0; i<indicator.getTabCount(); i++) {
			TabLayout.Tab tab = indicator.getTabAt(i);
			if (tab!=null) {
				tab.tag = TAB_TAGS[i];
			}
		}
		// Fixed mode is applied after setup so it covers the tabs created from the pager.
		indicator.setTabMode(TabLayout.MODE_FIXED);
		TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
			@Override public void onTabSelected(TabLayout.Tab tab) {
				if (tab!=null) {
					String tabTag = (String) tab.tag;
				}
			}
			@Override public void onTabUnselected(TabLayout.Tab tab) {}
			@Override public void onTabReselected(TabLayout.Tab tab) {}
		};
		if (!indicator.selectedListeners.contains(listener))
			indicator.selectedListeners.add(listener);
	}
}
