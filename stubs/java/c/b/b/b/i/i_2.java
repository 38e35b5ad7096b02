// Stand-in for the Play services task: a result that completes once; listeners run on the main looper.
package c.b.b.b.i;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    private final List<c_2> listeners = new ArrayList<>();
    private boolean done;
    private Object result;
    private Exception error;

    public synchronized boolean n() {
        return done && error == null;
    }

    public synchronized Object j() {
        return result;
    }

    public i_2 c(c_2 l) {
        synchronized (this) {
            if (!done) {
                listeners.add(l);
                return this;
            }
        }
        run(l);
        return this;
    }

    public i_2 b(Activity activity, c_2 l) {
        return c(l);
    }

    public i_2 o(a_2 then) {
        i_2 next = new i_2();
        c(t -> {
            try {
                next.set(then.a(t), null);
            } catch (Exception e) {
                next.set(null, e);
            }
        });
        return next;
    }

    // Completes the task with a result or an error and tells the listeners.
    public void set(Object r, Exception e) {
        List<c_2> ls;
        synchronized (this) {
            result = r;
            error = e;
            done = true;
            ls = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (c_2 l : ls) {
            run(l);
        }
    }

    private void run(c_2 l) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            l.a(this);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> l.a(this));
        }
    }
}
