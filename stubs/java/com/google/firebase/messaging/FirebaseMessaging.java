// Stand-in for Firebase messaging: a random token made once per process and the subscribed topics.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    /**
     * A new random token in each process, unlike Firebase, which gets the token from its servers
     * and keeps it across app restarts.
     */
    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");
    private static FirebaseMessaging instance;
    public final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());
    public final Task topicsSubscriberTask = Tasks.forResult(this);

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task getToken() {
        return Tasks.forResult(TOKEN);
    }
}
