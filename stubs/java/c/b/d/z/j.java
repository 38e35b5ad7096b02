// Stand-in for Firebase remote config: fetches a JSON object from the stand-in config server.
package c.b.d.z;

import android.content.Context;

import c.b.b.b.c.l.f_2;
import c.b.b.b.i.i_2;
import c.b.d.z.r.e;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class j {
    static final String ADDRESS = "https://config.example/remote_config.json";
    public final Context a;
    public final Executor c_4 = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "remote-config");
        t.setDaemon(true);
        return t;
    });
    public final e f = new e();
    volatile long interval = 43200L;
    private long fetchTime;
    private JSONObject fetched;
    private volatile JSONObject activated = new JSONObject();

    public j(Context a) {
        this.a = a;
    }

    public String d(String key) {
        String v = activated.optString(key, null);
        if (v == null && f.a != null) {
            v = f.a.b.optString(key, null);
        }
        return v == null ? "" : v;
    }

    // Fetches (unless fetched within the minimum interval) and activates; result: whether values changed.
    public i_2 b() {
        return f_2.c(c_4, () -> {
            long now = System.currentTimeMillis();
            if (fetched == null || now - fetchTime >= interval * 1000) {
                try (InputStream in = new URL(ADDRESS).openStream()) {
                    fetched = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                fetchTime = now;
            }
            boolean changed = !fetched.toString().equals(activated.toString());
            activated = fetched;
            return changed;
        });
    }
}
