// Stand-in for the messaging topic subscription step: adds the topic to the messaging instance.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.SuccessContinuation;

public class TopicSubscription implements SuccessContinuation {
    private final String topic;

    public TopicSubscription(String topic) {
        this.topic = topic;
    }

    public Object then(Object messaging) {
        ((FirebaseMessaging) messaging).topics.add(topic);
        return null;
    }
}
