// Stand-in for the remote config work that applies settings (the minimum fetch interval).
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public class SetConfigSettingsTask implements Callable<Object> {
    private final FirebaseRemoteConfig config;
    private final FirebaseRemoteConfigSettings settings;

    public SetConfigSettingsTask(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    public Object call() {
        config.interval = settings.minimumFetchInterval;
        return null;
    }
}
