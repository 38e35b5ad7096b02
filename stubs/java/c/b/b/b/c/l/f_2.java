// Stand-in for the Play services task and log helpers.
package c.b.b.b.c.l;

import android.util.Log;

import c.b.b.b.i.i_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class f_2 {
    public static i_2 c(Executor executor, Callable<?> work) {
        i_2 t = new i_2();
        executor.execute(() -> {
            try {
                t.set(work.call(), null);
            } catch (Exception e) {
                t.set(null, e);
            }
        });
        return t;
    }

    public static i_2 e(Object value) {
        i_2 t = new i_2();
        t.set(value, null);
        return t;
    }

    public static void S2(String msg, Throwable e) {
        Log.e("Ads", msg, e);
    }
}
