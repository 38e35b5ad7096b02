/*
 * Checks the app's Firebase wiring against the feed server and the Firebase classes the tests run
 * with. Remote config values are stored in the app's preferences with their own types. The token
 * is registered with the server and subscribed to the topic. Pushes become a notification that
 * opens MainActivity, and Crashlytics keys are set at start. A later start is imitated by
 * destroying the activity and calling MyApp.onCreate again.
 */
package net.gallatia.twpower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import app.draw.AdsTest;
import app.draw.PrefsManager;
import stubserver.FeedServer;

public class FirebaseTest extends AppTest {
    @Test
    public void remoteValuesStoredTypedAndOpenAdsTurnsAppOpenOnNextStart() throws Exception {
        // Every value is served as a string. The asserts below show that initCount is kept as a
        // string, openAds and advHistory as booleans, and advTimeoutHr as a long.
        feed("remote_config.json", "{\"initCount\": \"9\", \"openAds\": \"true\", \"advHistory\": \"false\", \"advTimeoutHr\": \"5\", \"openId\": \"server-open\"}");
        ActivityController<MainActivity> first = launch();
        SharedPreferences prefs = MyApp.instance.prefs;
        // Remote values arrive off the main thread, so the test waits until openAds is stored
        // before it reads the others.
        waitFor(() -> prefs.getBoolean("openAds", false));
        assertEquals("9", prefs.getString("initCount", null));
        assertFalse(prefs.getBoolean("advHistory", true));
        assertFalse(prefs.getBoolean("latest", true));
        assertEquals(5L, prefs.getLong("advTimeoutHr", 0));
        assertEquals("server-open", prefs.getString("openId", null));
        assertEquals("stand-in-history", prefs.getString("historyId", null));
        // Tearing the activity down and running MyApp.onCreate again imitates the next start,
        // which reads the stored openAds back.
        first.pause().stop().destroy();
        MyApp.instance.onCreate();
        ActivityController<MainActivity> next = launch();
        // After the app is left and shown again, a "Close" label must appear. This shows that
        // openAds, stored true on the first start, turns on the app open ad.
        AdsTest.leaveAndReturn(next);
        assertTrue(shows(next.get().getWindow().getDecorView(), "Close"));
    }

    @Test
    public void firstStartRegistersTokenAndOnlyChangesRegisterAgain() throws Exception {
        MainActivity activity = launch().get();
        // Registration runs in the background, so the test waits for the first request the feed
        // server records.
        waitFor(() -> !FeedServer.registrations.isEmpty());
        String token = PrefsManager.getInstance().getTokenId();
        // The request carries the stored token, the language code and the topic name. With the
        // default US locale the code is en.
        assertEquals("regid=" + token + "&lang=en&user=" + MyApp.instance.getTopicName(), FeedServer.registrations.get(0));
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), token);
        assertTrue(FirebaseMessaging.getInstance().topics.contains(activity.getString(R.string.fcm_topic)));
        FeedServer.registrations.clear();
        // After regUrl is cleared and the app is started again with the same token and language,
        // regUrl stays null. So nothing that is unchanged gets registered again.
        MyApp.regUrl = null;
        MyApp.instance.onCreate();
        launch();
        assertNull(MyApp.regUrl);
        // Under Locale.TAIWAN the language code becomes tw, and that change alone makes a new
        // registration with the same token. The finally block restores US so later tests see the
        // usual locale.
        Locale.setDefault(Locale.TAIWAN);
        try {
            launch();
            waitFor(() -> !FeedServer.registrations.isEmpty());
            assertTrue(FeedServer.registrations.get(0).startsWith("regid=" + token + "&lang=tw&"));
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void pushesNotifyAndOpenAppNewTokenStoredAndSubscribed() throws Exception {
        // The service is built alone, with no activity, so each notification comes straight from
        // onMessageReceived.
        FCMMessagingService service = Robolectric.buildService(FCMMessagingService.class).create().get();
        ShadowNotificationManager notifications = shadowOf(service.getSystemService(NotificationManager.class));
        // With a known code, the title and text come from string resources and the message's own
        // title and body are ignored. Every notification uses id 1, so each message replaces the
        // last.
        service.onMessageReceived(new RemoteMessage(Map.of("code", "2"), "Other", "Other"));
        Notification n = notifications.getNotification(1);
        assertEquals(service.getString(R.string.fcm_title), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(service.getString(R.string.fcm_msg_2), n.extras.getString(Notification.EXTRA_TEXT));
        // Code 99 has no string resource, so the text falls back to the message body.
        service.onMessageReceived(new RemoteMessage(Map.of("code", "99"), "Late", "A code with no text"));
        assertEquals("A code with no text", notifications.getNotification(1).extras.getString(Notification.EXTRA_TEXT));
        // With no code at all, the message's title and body are shown as they come.
        service.onMessageReceived(new RemoteMessage(Map.of(), "Title", "Body"));
        n = notifications.getNotification(1);
        assertEquals("Title", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", n.extras.getString(Notification.EXTRA_TEXT));
        // Sending the notification's content intent must start MainActivity.
        n.contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(MyApp.instance).getNextStartedActivity().getComponent().getClassName());
        // Topics are cleared first, so the last assert proves that onNewToken subscribes again.
        FirebaseMessaging.getInstance().topics.clear();
        service.onNewToken("new-token");
        // Runs the work onNewToken posted to the main looper before the stored token is read.
        idle();
        assertEquals("new-token", PrefsManager.getInstance().getTokenId());
        assertTrue(FirebaseMessaging.getInstance().topics.contains(service.getString(R.string.fcm_topic)));
    }

    @Test
    public void crashKeysSetAtStart() {
        // No activity is launched. The keys are set while the application starts, and Robolectric
        // creates the application before each test.
        Map<String, String> keys = FirebaseCrashlytics.getInstance().keys;
        assertEquals("en", keys.get("Language"));
        assertEquals("(1.0)", keys.get("APP version"));
        assertEquals(MyApp.instance.getDeviceName(), keys.get("Device"));
        assertTrue(FirebaseCrashlytics.getInstance().collectionEnabled);
    }
}
