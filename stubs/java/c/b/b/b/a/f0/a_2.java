// Stand-in for the rewarded ad: loads at once; Close on its placeholder gives the reward, then dismisses.
package c.b.b.b.a.f0;

import android.app.Activity;
import android.content.Context;

import c.b.b.b.a.Placeholder;
import c.b.b.b.a.f_2;
import c.b.b.b.a.l;
import c.b.b.b.a.o;
import c.b.b.b.a.r;

public class a_2 {
    private l callback;

    public static void a(Context context, String id, f_2 request, b_2 loadCallback) {
        o.h(context, "Context cannot be null.");
        o.h(id, "AdUnitId cannot be null.");
        Placeholder.post(() -> loadCallback.b(new a_2()));
    }

    public void a(l cb) {
        callback = cb;
    }

    // The reward item is its amount, 1.
    public void b(Activity activity, r rewardListener) {
        Placeholder.show(activity, () -> {
            rewardListener.a(1);
            if (callback != null) {
                callback.a();
            }
        });
    }
}
