// Stand-in for the crash reporter: keeps the custom keys and the collection switch.
package c.b.d.m;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class j {
    private static final j INSTANCE = new j();
    public final Map<String, String> keys = new ConcurrentHashMap<>();
    public volatile boolean collectionEnabled = true;

    public static j a() {
        return INSTANCE;
    }

    public void c(g_2 custom) {
        keys.putAll(custom.keys);
    }

    public void b(boolean enabled) {
        collectionEnabled = enabled;
    }
}
