// Stand-in for the AndroidX MultiDexApplication base: a plain Application that sets up the
// process lifecycle owner.
package b.r;

import android.app.Application;

import b.p.r;

public class f_2 extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        r.j = new r();
        registerActivityLifecycleCallbacks(r.j);
    }
}
