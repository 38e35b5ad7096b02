// Stand-in for the AndroidX ActivityResultRegistry: request codes per key, results to the bound callback.
package androidx.activity.result;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityResultRegistry {
    public Map<String, LifecycleContainer> mKeyToLifecycleContainers = new HashMap<>();
    // Callbacks bound while their lifecycle is started, and results that came while none was.
    public final Map<String, ActivityResultRegistry$1> bound = new HashMap<>();
    public final Map<String, Instrumentation.ActivityResult> pending = new HashMap<>();
    final Map<String, Integer> mKeyToRc = new HashMap<>();
    final Activity activity;
    int nextCode = 0x1000;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public int registerKey(String key) {
        return mKeyToRc.computeIfAbsent(key, k -> nextCode++);
    }

    // Returns false when the request code belongs to no key.
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, Integer> e : mKeyToRc.entrySet()) {
            if (e.getValue() == requestCode) {
                ActivityResultRegistry$1 observer = bound.get(e.getKey());
                if (observer != null) {
                    observer.deliver(resultCode, data);
                } else {
                    pending.put(e.getKey(), new Instrumentation.ActivityResult(resultCode, data));
                }
                return true;
            }
        }
        return false;
    }

    public void unregister(String key) {
        mKeyToRc.remove(key);
        bound.remove(key);
        pending.remove(key);
        mKeyToLifecycleContainers.remove(key);
    }

    // A key's lifecycle and the observers registered on it.
    public static class LifecycleContainer {
        public Lifecycle mLifecycle;
        public ArrayList<LifecycleEventObserver> mObservers = new ArrayList<>();

        public LifecycleContainer(Lifecycle lifecycle) {
            mLifecycle = lifecycle;
        }
    }
}
