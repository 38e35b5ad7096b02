// Stand-in for a Firebase cloud message: its data and notification.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, String title, String body) {
        this.data = data;
        notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Map<String, String> getData() {
        // Returns the map as given, even null, whereas Firebase's getData gives an empty map when
        // there is no data.
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        public final String title;
        public final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }
}
