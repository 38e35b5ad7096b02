// Stand-in for a Firebase cloud message: its data and notification.
package c.b.d.w;

import java.util.Map;

public class g0 {
    private final Map<String, String> data;
    private final a_2 notification;

    public g0(Map<String, String> data, String title, String body) {
        this.data = data;
        notification = title == null && body == null ? null : new a_2(title, body);
    }

    public Map<String, String> b() {
        return data;
    }

    public a_2 c() {
        return notification;
    }

    public static class a_2 {
        public final String a;
        public final String b;

        a_2(String title, String body) {
            a = title;
            b = body;
        }
    }
}
