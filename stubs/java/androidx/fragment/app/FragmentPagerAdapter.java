// Stand-in for the AndroidX fragment pager adapter: each page is a fragment held by the manager,
// detached (its view destroyed) while another page shows.
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    final FragmentManager manager;

    // The pager shows one page at a time, so the one page held is always the resumed one
    // (what BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT asks for).
    public FragmentPagerAdapter(FragmentManager manager, int behavior) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    // A page detached before is found by its name and gets its view again; else getItem makes it.
    public Object instantiateItem(ViewGroup container, int position) {
        String name = "android:switcher:" + container.getId() + ":" + position;
        for (Fragment f : manager.getFragments()) {
            if (name.equals(f.tag)) {
                f.detached = false;
                f.container = container;
                f.moveTo(manager.state);
                return f;
            }
        }
        Fragment f = getItem(position);
        f.tag = name;
        manager.add(f, container);
        return f;
    }

    // Detaches the page: its view is destroyed, the fragment stays attached to the manager.
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment f = (Fragment) object;
        f.detached = true;
        f.moveTo(Math.min(f.state, 1));
    }
}
