// Stand-in for the crash reporter: keeps the custom keys and the collection switch.
package com.google.firebase.crashlytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public final Map<String, String> keys = new ConcurrentHashMap<>();
    public volatile boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKeys(CustomKeysAndValues custom) {
        keys.putAll(custom.keys);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // This stub keeps the switch only in memory, while the real setting persists across app
        // launches.
        collectionEnabled = enabled;
    }
}
