// Stand-in for Firebase remote config: fetches a JSON object from the stand-in config server.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class FirebaseRemoteConfig {
    static final String ADDRESS = "https://config.example/remote_config.json";
    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "remote-config");
        t.setDaemon(true);
        return t;
    });
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    volatile long interval = 43200L;
    private long fetchTime;
    private JSONObject fetched;
    private volatile JSONObject activated = new JSONObject();

    public FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public String getString(String key) {
        String v = activated.optString(key, null);
        if (v == null && defaultConfigsCache.container != null) {
            v = defaultConfigsCache.container.configs.optString(key, null);
        }
        return v == null ? "" : v;
    }

    // Fetches (unless fetched within the minimum interval) and activates; result: whether values changed.
    public Task fetchAndActivate() {
        return Tasks.call(executor, () -> {
            long now = System.currentTimeMillis();
            if (fetched == null || now - fetchTime >= interval * 1000) {
                // Reads the whole config as one JSON object from one fixed address, whereas
                // Firebase fetches it from its backend for the app's project.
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
