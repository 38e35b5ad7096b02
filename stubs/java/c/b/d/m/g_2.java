// Stand-in for the crash reporter's custom keys and their builder.
package c.b.d.m;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    final Map<String, String> keys;

    g_2(Map<String, String> keys) {
        this.keys = keys;
    }

    public static class a_2 {
        private final Map<String, String> keys = new HashMap<>();

        public a_2 c(String key, int value) {
            return d(key, String.valueOf(value));
        }

        public a_2 b(String key, float value) {
            return d(key, String.valueOf(value));
        }

        public a_2 d(String key, String value) {
            keys.put(key, value);
            return this;
        }

        public g_2 a() {
            return new g_2(new HashMap<>(keys));
        }
    }
}
