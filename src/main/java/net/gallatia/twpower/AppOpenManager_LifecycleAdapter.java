/*
 * Passes process lifecycle events to AppOpenManager.onStart. Only ON_START reaches the manager,
 * and onAny dispatches are dropped. When a MethodCallsLogger is given, bit 1 under the key
 * "onStart" keeps one dispatch from calling onStart twice.
 */
package net.gallatia.twpower;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager manager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // call onStart only once per event dispatch
                Integer calledMask = logger.mCalledMethods.get("onStart");
                int mask = calledMask != null ? calledMask : 0;
                // Example: a missing entry gives mask 0, so alreadyCalled is false and 1 is
                // stored; a second call in the same dispatch reads 1 and returns.
                boolean alreadyCalled = (mask & 1) != 0;
                logger.mCalledMethods.put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            manager.onStart();
        }
    }
}
