/*
 * Feeds RemoteMessages straight into the app's messaging service and checks what follows: the
 * notifications it posts, the Hawk flags it sets, and the token and ad-read requests the server
 * records. tap(id) returns the intent inside the notification posted under that id, which is what
 * the user would open. push builds messages with gcm.n.* keys so they carry a notification part.
 * The last test shows that messages without it change nothing.
 */
package com.sollerio.gtmccloud.firebase_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.sollerio.gtmccloud.AppTestBase;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.activity.NewsActivity;
import com.sollerio.gtmccloud.activity.NewsContentActivity;
import com.sollerio.gtmccloud.api.Parser.RegisterFCMParser;
import com.sollerio.gtmccloud.message.MessageServiceActivity;
import com.sollerio.gtmccloud.widget.ActivityTag;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class PushTest extends AppTestBase {

    /** The service the manifest hands FCM's messaging events to. */
    private MyFirebaseMessagingService service() {
        // Each call builds a new service instance and runs its onCreate before the message is
        // delivered.
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** A message with a notification part (gcm.n.* keys, as FCM delivers it) and the given type. */
    private static RemoteMessage.Builder push(String type) {
        return new RemoteMessage.Builder("x").addData("gcm.n.e", "1").addData("gcm.n.title", "T")
                .addData("gcm.n.body", "B").addData("type", type);
    }

    private static Intent tap(int id) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification returns null when nothing was posted under that id, so tap also returns
        // null; tests use this to assert that no notification was posted.
        Notification n = shadowOf(nm).getNotification(id);
        return n == null ? null : shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void archivePushOpensTheArchiveWithButtonAndFiles() {
        service().onMessageReceived(push("archive").addData("button_id", "12")
                .addData("filename", "[\"a.pdf\",\"b.jpg\"]").build());
        // The archive notification is posted under id 1; thread and news pushes use ids 4 and 3.
        Intent intent = tap(1);
        assertEquals(ActivityTag.ArchiveActivityName, intent.getComponent().getClassName());
        // button_id arrives as the string "12" but is read back from the intent as a long, so the
        // service converts it on the way through.
        assertEquals(12L, intent.getLongExtra("button_id", -1));
        assertEquals("[\"a.pdf\",\"b.jpg\"]", intent.getStringExtra("filename"));
        assertEquals("archive", intent.getStringExtra("type"));
    }

    @Test
    public void newTokenReachesTheServer() throws Exception {
        // FCM stores a new token (sender id 78, app version 78) in its store before it calls
        // onNewToken. That store is FirebaseMessaging's static one (made with the first default
        // app of this JVM, maybe in an earlier test), reached here by reflection.
        Field field = FirebaseMessaging.class.getDeclaredField("store");
        field.setAccessible(true);
        // The store is a static field, so get is called with a null receiver.
        Object store = field.get(null);
        field = store.getClass().getDeclaredField("store");
        field.setAccessible(true);
        ((SharedPreferences) field.get(store)).edit().putString("|T|78|*", "{\"token\":\"tok-1\","
                + "\"appVersion\":\"78\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();
        service().onNewToken("tok-1");
        // The fetched token's listener runs on the main thread and sends the registration.
        assertTrue(waitFor(() -> "tok-1".equals(GtmcApplication.firebaseToken)));
        // From here the main looper is not run: the reply's callback logs the Retrofit Response
        // through Gson, which fails on this JVM (it reflects into the JDK's own classes). The test
        // waits, looper paused, for the server's record and for that callback to be queued.
        long end = System.currentTimeMillis() + 15000;
        // The loop ends once a token has been recorded and the paused looper holds a queued task,
        // or after 15 seconds, whichever comes first.
        while ((server.pushTokens().isEmpty() || shadowOf(Looper.getMainLooper()).isIdle())
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // get(0) throws if no token arrived within the wait, failing the test at this point.
        JsonObject sent = server.pushTokens().get(0);
        assertEquals("tok-1", sent.get("token").getAsString());
        assertEquals("android", sent.get("type").getAsString());
    }

    @Test
    public void firstRunRegistersTheHeldToken() {
        GtmcApplication.firebaseToken = "tok-2";
        // Constructing the parser sends the registration for the token already held in
        // GtmcApplication.firebaseToken.
        new RegisterFCMParser(RuntimeEnvironment.getApplication());
        assertTrue(waitFor(() -> !server.pushTokens().isEmpty()));
        assertEquals("tok-2", server.pushTokens().get(0).get("token").getAsString());
    }

    @Test
    public void adPushShowsTheAdOnTheNextScreenAndSendsTheRead() {
        // The stored userid is the user_id the ad-read request must carry.
        Hawk.put("userid", "5");
        service().onMessageReceived(push("ad").addData("url", server.baseUrl() + "ad.png")
                .addData("ad_schedule_id", "9").build());
        ActivityController<NewsActivity> screen = Robolectric.buildActivity(NewsActivity.class,
                new Intent().putExtra("lang", "tw")).setup();
        // The screen opened after the push shows the ad, because the push left a flag for the next
        // screen to find.
        assertNotNull(screen.get().findViewById(R.id.ad_image));
        assertTrue(waitFor(() -> !server.adReads().isEmpty()));
        assertEquals("9", server.adReads().get(0).get("ad_schedule_id").getAsString());
        assertEquals("5", server.adReads().get(0).get("user_id").getAsString());
        // Shown once: the flag is cleared, so coming back to the screen shows nothing new.
        screen.get().findViewById(R.id.ad_close).performClick();
        // A full stop and resume cycle makes the screen check for a pending ad again; idling runs
        // the work it posts.
        screen.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().findViewById(R.id.ad_image));
        screen.pause().stop().destroy();
    }

    @Test
    public void adPushReachesAnOpenScreenAtOnce() {
        ActivityController<NewsActivity> screen = Robolectric.buildActivity(NewsActivity.class,
                new Intent().putExtra("lang", "tw")).setup();
        service().onMessageReceived(push("ad").addData("url", "u").addData("ad_schedule_id", "3").build());
        assertNotNull(screen.get().findViewById(R.id.ad_image));
        // With a screen already open the ad is shown at once, so no pending flag is left behind.
        assertFalse(Hawk.get("notification_ad", false));
        screen.pause().stop().destroy();
    }

    @Test
    public void threadAndNewsPushesOpenTheirScreens() {
        service().onMessageReceived(push("thread").addData("thread_id", "44").build());
        // Each tap call reads the posted notification afresh, so calling it twice returns equal
        // intents.
        assertEquals(MessageServiceActivity.class.getName(), tap(4).getComponent().getClassName());
        assertEquals("44", tap(4).getStringExtra("thread_id"));
        service().onMessageReceived(push("news").addData("id", "8").build());
        assertEquals(NewsContentActivity.class.getName(), tap(3).getComponent().getClassName());
        assertEquals("8", tap(3).getStringExtra("id"));
    }

    @Test
    public void stateTypesSetTheirFlagsAndPostNoNotification() {
        service().onMessageReceived(push("home_force").build());
        assertTrue(Hawk.get("home_force", false));
        assertFalse(Hawk.get("file_force", false));
        service().onMessageReceived(push("file_force").build());
        assertTrue(Hawk.get("file_force", false));
        service().onMessageReceived(push("home").build());
        assertTrue(Hawk.get("home_notification", false));
        assertTrue(Hawk.get("viewUpdate", false));
        // Ids 1 to 4 cover every notification id the other tests use, so none of the state types
        // posted anything.
        for (int id = 1; id <= 4; id++) {
            assertNull(tap(id));
        }
    }

    @Test
    public void dataOnlyMessagesAreIgnored() {
        // Built without the gcm.n.* keys, so these messages have no notification part and neither
        // an archive notification nor the home_force flag must follow.
        service().onMessageReceived(new RemoteMessage.Builder("x").addData("type", "archive")
                .addData("button_id", "12").build());
        service().onMessageReceived(new RemoteMessage.Builder("x").addData("type", "home_force").build());
        assertNull(tap(1));
        assertFalse(Hawk.get("home_force", false));
    }
}
