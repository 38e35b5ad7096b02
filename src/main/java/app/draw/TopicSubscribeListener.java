package app.draw;

import android.util.Log;

import c.b.b.b.i.c_2;
import c.b.b.b.i.i_2;

import net.gallatia.twpower.FCMMessagingService;
import net.gallatia.twpower.MyApp;

public final class TopicSubscribeListener implements c_2 {
    public final FCMMessagingService service;

    public TopicSubscribeListener(FCMMessagingService service) {
        this.service = service;
    }

    @Override
    public final void a(i_2 task) {
        Log.d(MyApp.TAG, task.n() ? "Topic subscription succeeded" : "Topic subscription failed");
    }
}
