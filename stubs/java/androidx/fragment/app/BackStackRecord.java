// Stand-in for the AndroidX fragment transaction: add/remove operations applied on commit.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class BackStackRecord {
    final FragmentManager manager;
    final ArrayList<Runnable> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public BackStackRecord add(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.add(fragment, (ViewGroup) manager.host.findViewById(containerViewId)));
        return this;
    }

    public BackStackRecord remove(Fragment fragment) {
        ops.add(() -> manager.remove(fragment));
        return this;
    }

    /**
     * Runs the queued operations at once, unlike AndroidX, where commit schedules the transaction
     * to run later on the main thread.
     */
    public void commit() {
        if (manager.destroyed) {
            throw new IllegalStateException("FragmentManager has been destroyed");
        }
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
    }

    // On a destroyed manager the transaction is dropped.
    public void commitAllowingStateLoss() {
        if (!manager.destroyed) {
            commit();
        }
    }
}
