// Stand-in for the AndroidX fragment transaction: add/remove operations applied on commit.
package b.m.b;

import android.view.ViewGroup;

import java.util.ArrayList;

public class a_2 {
    final c0 manager;
    final ArrayList<Runnable> ops = new ArrayList<>();

    public a_2(c0 manager) {
        this.manager = manager;
    }

    public a_2 b(int containerViewId, m fragment) {
        ops.add(() -> manager.add(fragment, (ViewGroup) manager.host.findViewById(containerViewId)));
        return this;
    }

    public a_2 e(m fragment) {
        ops.add(() -> manager.remove(fragment));
        return this;
    }

    public void j() {
        if (manager.destroyed) {
            throw new IllegalStateException("FragmentManager has been destroyed");
        }
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
    }

    // Commit allowing state loss: on a destroyed manager the transaction is dropped.
    public void k() {
        if (!manager.destroyed) {
            j();
        }
    }
}
