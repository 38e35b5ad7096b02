// Stand-in for the Play services task: a result that completes once; listeners run on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task {
    private final List<OnCompleteListener> listeners = new ArrayList<>();
    private boolean done;
    private Object result;
    private Exception error;

    public synchronized boolean isSuccessful() {
        return done && error == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    public Task addOnCompleteListener(OnCompleteListener l) {
        synchronized (this) {
            if (!done) {
                listeners.add(l);
                return this;
            }
        }
        run(l);
        return this;
    }

    public Task addOnCompleteListener(Activity activity, OnCompleteListener l) {
        // The activity is ignored in this stub, while the real Task drops such a listener when the
        // activity stops.
        return addOnCompleteListener(l);
    }

    public Task onSuccessTask(SuccessContinuation then) {
        Task next = new Task();
        // Unlike the real Task, this continuation also runs after a failure and is given a null
        // result.
        addOnCompleteListener(t -> {
            try {
                next.set(then.then(t.getResult()), null);
            } catch (Exception e) {
                next.set(null, e);
            }
        });
        return next;
    }

    // Completes the task with a result or an error and tells the listeners.
    public void set(Object r, Exception e) {
        List<OnCompleteListener> ls;
        synchronized (this) {
            result = r;
            error = e;
            done = true;
            ls = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener l : ls) {
            run(l);
        }
    }

    private void run(OnCompleteListener l) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            l.onComplete(this);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> l.onComplete(this));
        }
    }
}
