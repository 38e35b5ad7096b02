// Stand-in for the interstitial ad: loads at once, shows a full-screen placeholder until closed.
package c.b.b.b.a.a0;

import android.app.Activity;
import android.content.Context;

import c.b.b.b.a.Placeholder;
import c.b.b.b.a.f_2;
import c.b.b.b.a.l;
import c.b.b.b.a.o;

public class a_2 {
    private l callback;

    /**
     * Always succeeds and ignores the request, while a real interstitial load can report failure.
     */
    public static void a(Context context, String id, f_2 request, b_2 loadCallback) {
        o.h(context, "Context cannot be null.");
        o.h(id, "AdUnitId cannot be null.");
        Placeholder.post(() -> loadCallback.b(new a_2()));
    }

    public void b(l cb) {
        callback = cb;
    }

    public void d(Activity activity) {
        Placeholder.show(activity, () -> {
            if (callback != null) {
                callback.a();
            }
        });
    }
}
