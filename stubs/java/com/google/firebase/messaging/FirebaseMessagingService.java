// Stand-in for the Firebase messaging service base: receives messages and new tokens.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.b.d.w.g0;

public class FirebaseMessagingService extends Service {
    public void f(g0 message) {
    }

    public void h(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
