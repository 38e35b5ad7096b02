// Stand-in for the AndroidX MultiDexApplication base: a plain Application that sets up the
// process lifecycle owner.
package androidx.multidex;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

public class MultiDexApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.sInstance = new ProcessLifecycleOwner();
        registerActivityLifecycleCallbacks(ProcessLifecycleOwner.sInstance);
    }
}
