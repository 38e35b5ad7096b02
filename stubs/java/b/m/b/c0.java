// Stand-in for the AndroidX fragment manager: holds fragments and brings them to its host's state.
package b.m.b;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class c0 {
    final Activity host;
    final ArrayList<m> fragments = new ArrayList<>();
    int state;
    // Once destroyed, a manager refuses transactions (a_2.j), as on Android.
    boolean destroyed;

    public c0(Activity host) {
        this.host = host;
    }

    public List<m> L() {
        return new ArrayList<>(fragments);
    }

    // Host state: 0 destroyed, 1 created, 2 view made (stopped), 3 started, 4 resumed.
    public void moveTo(int newState) {
        state = newState;
        destroyed = newState == 0;
        for (m f : L()) {
            f.moveTo(newState);
        }
    }

    // Calls U on every held fragment (and child fragment) that has an options menu.
    public void menu(Menu menu, MenuInflater inflater) {
        for (m f : L()) {
            if (f.hasMenu) {
                f.U(menu, inflater);
            }
            if (f.child != null) {
                f.child.menu(menu, inflater);
            }
        }
    }

    void add(m f, ViewGroup container) {
        f.manager = this;
        f.container = container;
        fragments.add(f);
        f.moveTo(state);
    }

    void remove(m f) {
        if (fragments.remove(f)) {
            f.moveTo(0);
            f.manager = null;
        }
    }
}
