// Stand-in for the AndroidX fragment pager adapter: each page is a fragment held by the manager,
// detached (its view destroyed) while another page shows.
package b.m.b;

import android.view.ViewGroup;

public abstract class j0 {
    final c0 manager;

    // The pager shows one page at a time, so the one page held is always the resumed one
    // (what behaviour 1 asks for).
    public j0(c0 manager, int behaviour) {
        this.manager = manager;
    }

    public abstract m h(int position);

    public abstract int c();

    public CharSequence d(int position) {
        return null;
    }

    // A page detached before is found by its name and gets its view again; else h makes it.
    public Object e(ViewGroup container, int position) {
        String name = "android:switcher:" + container.getId() + ":" + position;
        for (m f : manager.L()) {
            if (name.equals(f.tag)) {
                f.detached = false;
                f.container = container;
                f.moveTo(manager.state);
                return f;
            }
        }
        m f = h(position);
        f.tag = name;
        manager.add(f, container);
        return f;
    }

    // Detaches the page: its view is destroyed, the fragment stays attached to the manager.
    public void a(ViewGroup container, int position, Object object) {
        m f = (m) object;
        f.detached = true;
        f.moveTo(Math.min(f.state, 1));
    }
}
