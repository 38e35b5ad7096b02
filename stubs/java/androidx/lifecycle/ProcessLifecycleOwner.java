// Stand-in for the AndroidX ProcessLifecycleOwner: ON_START when the first activity starts,
// ON_STOP when the last one stops.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    public static ProcessLifecycleOwner sInstance;
    public LifecycleRegistry mRegistry = new LifecycleRegistry(this);
    int started;

    public ProcessLifecycleOwner() {
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    // After every activity-started callback, so observers see the activity already recorded.
    @Override
    public void onActivityPostStarted(Activity activity) {
        if (started++ == 0) {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    /**
     * ON_STOP is sent at once here, while AndroidX waits a short delay; ON_RESUME and ON_PAUSE are
     * never sent here, unlike AndroidX.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
