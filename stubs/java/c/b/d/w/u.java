// Stand-in for the messaging topic subscription step: adds the topic to the messaging instance.
package c.b.d.w;

import c.b.b.b.i.a_2;
import c.b.b.b.i.i_2;

import com.google.firebase.messaging.FirebaseMessaging;

public class u implements a_2 {
    private final String topic;

    public u(String topic) {
        this.topic = topic;
    }

    public Object a(i_2 task) {
        ((FirebaseMessaging) task.j()).topics.add(topic);
        return null;
    }
}
