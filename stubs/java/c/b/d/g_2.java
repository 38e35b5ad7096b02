// Stand-in for the Firebase app: holds the app's components (here the remote config).
package c.b.d;

import android.content.Context;

import c.b.d.z.q;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    private static g_2 instance;
    public final a_2 g = new a_2();

    public static synchronized g_2 e(Context context) {
        instance = new g_2();
        instance.g.m.put(q.class, new q(context.getApplicationContext()));
        return instance;
    }

    public static synchronized g_2 b() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public void a() {
        if (this != instance) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public static class a_2 {
        final Map<Class<?>, Object> m = new HashMap<>();

        public <T> T a(Class<T> type) {
            return type.cast(m.get(type));
        }
    }
}
