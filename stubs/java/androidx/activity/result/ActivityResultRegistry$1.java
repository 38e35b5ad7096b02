// Stand-in for the AndroidX registry's lifecycle observer: binds a callback to its key while started.
package androidx.activity.result;

import android.app.Instrumentation;
import android.content.Intent;

import b.a.e.b_2;
import b.a.e.e_2;
import b.p.e_2.a_2;
import b.p.i_2;
import b.p.k;

public class ActivityResultRegistry$1 implements k {
    final e_2 registry;
    final String key;
    final b_2 callback;
    final b.a.e.h.c_2 contract;

    public ActivityResultRegistry$1(e_2 registry, String key, b_2 callback, b.a.e.h.c_2 contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void c(i_2 owner, a_2 event) {
        if (event == a_2.ON_START) {
            registry.bound.put(key, this);
            Instrumentation.ActivityResult result = registry.pending.remove(key);
            if (result != null) {
                deliver(result.getResultCode(), result.getResultData());
            }
        } else if (event == a_2.ON_STOP) {
            registry.bound.remove(key);
        } else if (event == a_2.ON_DESTROY) {
            registry.forget(key);
        }
    }

    public void deliver(int resultCode, Intent data) {
        callback.a(contract.c(resultCode, data));
    }
}
