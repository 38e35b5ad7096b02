/*
 * Completion callback for a topic subscription task; it logs at debug level whether the task
 * succeeded and changes no state.
 */
package app.draw;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import net.gallatia.twpower.FCMMessagingService;
import net.gallatia.twpower.MyApp;

public final class TopicSubscribeListener implements OnCompleteListener {
    public final FCMMessagingService service;

    public TopicSubscribeListener(FCMMessagingService service) {
        this.service = service;
    }

    @Override
    public final void onComplete(Task task) {
        Log.d(MyApp.TAG,
                task.isSuccessful() ? "Topic subscription succeeded" : "Topic subscription failed");
    }
}
