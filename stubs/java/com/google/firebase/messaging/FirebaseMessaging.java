// Stand-in for Firebase messaging: a random token made once per process and the subscribed topics.
package com.google.firebase.messaging;

import c.b.b.b.c.l.f_2;
import c.b.b.b.i.i_2;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");
    private static FirebaseMessaging instance;
    public final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());
    public final i_2 n = f_2.e(this);

    public static synchronized FirebaseMessaging c() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public i_2 e() {
        return f_2.e(TOKEN);
    }
}
