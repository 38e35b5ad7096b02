// Stand-in for the remote config component: one config per namespace.
package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigComponent {
    private final Context context;
    private final Map<String, FirebaseRemoteConfig> configs = new HashMap<>();

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized FirebaseRemoteConfig get(String namespace) {
        return configs.computeIfAbsent(namespace, n -> new FirebaseRemoteConfig(context));
    }
}
