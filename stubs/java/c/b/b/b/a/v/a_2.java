// Stand-in for the app open ad: shows a full-screen placeholder until closed.
package c.b.b.b.a.v;

import android.app.Activity;

import c.b.b.b.a.Placeholder;
import c.b.b.b.a.l;
import c.b.b.b.a.m;

public class a_2 {
    private l callback;

    public void a(l cb) {
        callback = cb;
    }

    public void b(Activity activity) {
        Placeholder.show(activity, () -> {
            if (callback != null) {
                callback.a();
            }
        });
    }

    public abstract static class a_3 {
        public void b(Object ad) {
        }

        public void a(m error) {
        }
    }
}
