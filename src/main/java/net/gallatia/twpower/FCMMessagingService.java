/*
 * Turns incoming FCM messages into a single system notification that opens MainActivity. It also
 * saves each newly issued token and subscribes to the app topic. onMessageReceived prefers a
 * localized text chosen by the data payload's "code" and falls back to the notification payload.
 * showNotification creates the channel on Android O and later and always posts under id 1, so a
 * newer message replaces the one already shown.
 */
package net.gallatia.twpower;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.TopicSubscription;

import app.draw.TopicSubscribeListener;
import app.draw.PrefsManager;

/**
 * Receives FCM messages and shows a notification that opens MainActivity.
 */
public class FCMMessagingService extends FirebaseMessagingService {
    /**
     * Holds the last token passed to onNewToken; nothing in this class reads it back.
     */
    public String token;

    /**
     * Called when message is received. Check if the message contains a data payload.
     *
     * @param msg Remote message arrived.
     */
    @Override
    public void onMessageReceived(RemoteMessage msg) {
        boolean notified = false;
        // check if the message contains a data payload
        if (msg.getData().size() > 0) {
            Resources rs = getResources();
            // A code with no matching "fcm_msg_<code>" string resource (getIdentifier gives 0)
            // shows nothing here, and the notification payload is used instead.
            String code = (String) msg.getData().get("code");
            // The lookup runs before the null check, so a missing code searches for
            // "fcm_msg_null". Example: code "5" resolves "fcm_msg_5", and a resource id of 0 means
            // no such string.
            int textId = rs.getIdentifier("fcm_msg_" + code, "string", getPackageName());
            if (code != null && textId != 0) {
                showNotification(rs.getString(textId),
                        rs.getString(R.string.fcm_title));
                notified = true;
            }
        }
        // The notified flag limits each message to at most one notification. Note that the body
        // goes in as the first argument and the title as the second.
        if ((msg.getNotification() != null) && !notified) {
            showNotification(msg.getNotification().body, msg.getNotification().title);
        }
    }

    /** Called when a new token is issued. */
    @Override
    public void onNewToken(String token) {
        this.token = token;
        // commit writes the token synchronously under "TOKEN_ID" before the topic subscription is
        // chained.
        PrefsManager.getInstance().getEditor().putString("TOKEN_ID", token).commit();
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        String topic = getString(R.string.fcm_topic);
        // The subscription runs after topicsSubscriberTask succeeds, and TopicSubscribeListener
        // receives its completion.
        messaging.topicsSubscriberTask.onSuccessTask(new TopicSubscription(topic))
                .addOnCompleteListener(new TopicSubscribeListener(this));
    }

    public final int getNotificationIcon() {
        // Lollipop and later get ic_fcm_launcher, and older releases get ic_launcher.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_fcm_launcher : R.drawable.ic_launcher;
    }

    public final void showNotification(String msg, String title) {
        long ts = System.currentTimeMillis();
        String channelId = getResources().getString(R.string.default_notification_channel_id);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Android reads the pattern as off/on durations in ms: wait 100, vibrate 100, wait 200.
        // Only the channel branch uses it.
        long[] v = {100, 100, 200};

        // Creates an explicit intent for an Activity in your app
        Intent notifyIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task. Request code
        // 0 makes every notification share the same PendingIntent.
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Create the PendingIntent
        PendingIntent notifyPendingIntent = PendingIntent.getActivity(
                this, 0, notifyIntent, 0
        );

        // for devices with android API Level 26 and up, notification channel needs to be created.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // With no NotificationManager nothing is posted and the method returns quietly.
        if (notificationManager != null) {
            Notification.Builder notificationBuilder;

            // Creating a channel whose id already exists does not reset its importance, so repeat
            // calls here are harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);

                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(v);
                notificationChannel.setShowBadge(true);
                notificationChannel.canShowBadge();
                notificationManager.createNotificationChannel(notificationChannel);
                notificationChannel.setDescription(msg);
                notificationBuilder = new Notification.Builder(this, channelId)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setChannelId(channelId)
                        .setContentText(msg)
                        .setContentIntent(notifyPendingIntent)
                        .setColor(getColor(R.color.fcm_color))
                        .setSmallIcon(getNotificationIcon())
                        .setWhen(ts);
            } else {
                // Before O there is no channel, so the sound goes on the builder itself and the
                // color and channel id are left out.
                notificationBuilder = new Notification.Builder(this)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setContentIntent(notifyPendingIntent)
                        .setSmallIcon(getNotificationIcon())
                        .setWhen(ts)
                        .setSound(alarmSound);
            }
            // The fixed id 1 means each new notification overwrites the previous one.
            notificationManager.notify(1, notificationBuilder.build());
        }
    }
}
