// Stand-in for the AndroidX fragment manager: holds fragments and brings them to its host's state.
package androidx.fragment.app;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final Activity host;
    final ArrayList<Fragment> fragments = new ArrayList<>();
    int state;
    // Once destroyed, a manager refuses transactions (BackStackRecord.commit), as on Android.
    boolean destroyed;

    public FragmentManager(Activity host) {
        this.host = host;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    // Host state: 0 destroyed, 1 created, 2 view made (stopped), 3 started, 4 resumed.
    public void moveTo(int newState) {
        state = newState;
        destroyed = newState == 0;
        for (Fragment f : getFragments()) {
            f.moveTo(newState);
        }
    }

    // Calls onCreateOptionsMenu on every held fragment (and child fragment) that has an options menu.
    public void menu(Menu menu, MenuInflater inflater) {
        for (Fragment f : getFragments()) {
            if (f.hasMenu) {
                f.onCreateOptionsMenu(menu, inflater);
            }
            if (f.child != null) {
                f.child.menu(menu, inflater);
            }
        }
    }

    void add(Fragment f, ViewGroup container) {
        f.manager = this;
        f.container = container;
        fragments.add(f);
        f.moveTo(state);
    }

    void remove(Fragment f) {
        if (fragments.remove(f)) {
            f.moveTo(0);
            f.manager = null;
        }
    }
}
