// Stand-in for the Firebase app: holds the app's components (here the remote config).
package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class FirebaseApp {
    private static FirebaseApp instance;
    public final ComponentRuntime componentRuntime = new ComponentRuntime();

    public static synchronized FirebaseApp initializeApp(Context context) {
        // A second call replaces the app in this stub, whereas the real initializeApp returns the
        // existing default app.
        instance = new FirebaseApp();
        instance.componentRuntime.components.put(RemoteConfigComponent.class,
                new RemoteConfigComponent(context.getApplicationContext()));
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public void checkNotDeleted() {
        if (this != instance) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
