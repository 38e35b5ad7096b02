// Stand-in for the AndroidX fragment pager adapter: each page is a fragment held by the manager.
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

    public Object e(ViewGroup container, int position) {
        m f = h(position);
        manager.add(f, container);
        return f;
    }

    public void a(ViewGroup container, int position, Object object) {
        manager.remove((m) object);
    }
}
