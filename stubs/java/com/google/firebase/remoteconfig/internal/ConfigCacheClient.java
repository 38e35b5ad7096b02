// Stand-in for the remote config defaults store.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    public volatile ConfigContainer container;

    public Task put(ConfigContainer configContainer) {
        // Kept in memory only, not disk.
        container = configContainer;
        return Tasks.forResult(configContainer);
    }
}
