// Stand-in for the AndroidX registry's lifecycle observer: binds a callback to its key while started.
package androidx.activity.result;

import android.app.Instrumentation;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class ActivityResultRegistry$1 implements LifecycleEventObserver {
    final ActivityResultRegistry registry;
    final String key;
    final ActivityResultCallback callback;
    final ActivityResultContracts.StartActivityForResult contract;

    public ActivityResultRegistry$1(ActivityResultRegistry registry, String key,
            ActivityResultCallback callback, ActivityResultContracts.StartActivityForResult contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            registry.bound.put(key, this);
            Instrumentation.ActivityResult result = registry.pending.remove(key);
            if (result != null) {
                deliver(result.getResultCode(), result.getResultData());
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            registry.bound.remove(key);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            registry.unregister(key);
        }
    }

    public void deliver(int resultCode, Intent data) {
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }
}
