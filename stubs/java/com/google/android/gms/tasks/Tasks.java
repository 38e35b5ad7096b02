// Stand-in for the Play services task helpers: a task that runs work on an executor, a done task.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    public static Task call(Executor executor, Callable<?> work) {
        Task t = new Task();
        executor.execute(() -> {
            try {
                t.set(work.call(), null);
            } catch (Exception e) {
                t.set(null, e);
            }
        });
        return t;
    }

    public static Task forResult(Object value) {
        Task t = new Task();
        t.set(value, null);
        return t;
    }
}
