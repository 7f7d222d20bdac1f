/*
 * Covers the push-message service, the service restarter, the network call that stores a server
 * answer, the about screen and the NewDashboard view binding. Messages are built from flat
 * key/value bundles: keys starting with gcm.n. form the notification part, and the others are the
 * data part. call() runs NetworkCalls.getStaticIPwithServerTime against a MockWebServer, then
 * polls until one of its two callbacks fires, returning which one did.
 */
package altalio.gpscamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import altalio.gpscamera.firebase.FirebaseServiceRestarter;
import altalio.gpscamera.firebase.MyFirebaseMessagingService;
import altalio.gpscamera.gpscamerautil.AppConfig;
import altalio.gpscamera.gpscamerautil.NetworkCallbackN;
import altalio.gpscamera.gpscamerautil.NetworkCalls;
import altalio.gpscamera.gpscamerautil.PreferenceHelper;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The helper handed to the network call and read back for the answer it stores under
     * STATICIP_RESULT.
     */
    private final PreferenceHelper prefs = new PreferenceHelper(app, AppConfig.SHAREDPREFERENCE_STRING);

    @Test
    public void notificationAndDataMessagesPostNotificationsOpeningTheDashboard() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // gcm.n.e set to 1 marks the bundle as carrying a notification part, whose title and body
        // come from the other gcm.n. keys.
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "Hi", "gcm.n.body", "Photo saved"));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertPosted(posted.get(0), "Hi", "Photo saved");

        // A data-only message: no gcm.n. keys, only the Title and Message data values.
        service.onMessageReceived(message("Title", "Offer", "Message", "50% off"));
        posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, posted.size());
        // The order of the manager's notification list is not relied on; the data notification is
        // picked by its title.
        Notification data = posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).equals("Offer") ? posted.get(0) : posted.get(1);
        assertPosted(data, "Offer", "50% off");
        // The content intent carries the data Message value as an extra for the screen it opens.
        assertEquals("50% off", shadowOf(data.contentIntent).getSavedIntent().getStringExtra("Message"));

        // One message with both parts shows its notification part only.
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "Weekend offer", "gcm.n.body", "Ad-free at half price",
                "Title", "Weekend offer", "Message", "Ad-free at half price"));
        // The count grows by one, not two, for a message with both parts.
        assertEquals(3, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());

        new FirebaseServiceRestarter().onReceive(app, new Intent());
        // Without a stored UserToken in MyPref, the restarter starts the messaging service by
        // action; getNextStartedService removes that record.
        assertEquals("ierp.in.firebase.MyFirebaseMessagingService", shadowOf(app).getNextStartedService().getAction());
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("UserToken", "token").commit();
        new FirebaseServiceRestarter().onReceive(app, new Intent());
        // Once a token is stored, the restarter starts no service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void serverAnswerIsStoredAndReportsSuccess() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"ip\":\"127.0.0.1\"}"));
        server.start();
        // A 200 answer reports success and the raw body is stored unchanged.
        assertEquals("success", call(server.url("/checkip?format=json").toString()));
        // takeRequest confirms the path and query reached the server as given.
        assertEquals("/checkip?format=json", server.takeRequest().getPath());
        assertEquals("{\"ip\":\"127.0.0.1\"}", prefs.LoadStringPref(AppConfig.STATICIP_RESULT, null));
        server.shutdown();
    }

    @Test
    public void serverErrorAndUnreachableServerReportFailureAndStoreNothing() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"ip\":\"10.0.0.1\"}"));
        server.start();
        String url = server.url("/checkip").toString();
        // A 500 status reports failure even though the body looks valid.
        assertEquals("failure", call(url));
        server.shutdown();
        // After shutdown the connection is refused, which also reports failure.
        assertEquals("failure", call(url));
        // Default null means neither failing call stored anything.
        assertNull(prefs.LoadStringPref(AppConfig.STATICIP_RESULT, null));
    }

    @Test
    public void aboutUsShowsNameAndVersionAndUpGoesBack() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("GPS Camera", ((TextView) about.findViewById(R.id.appNameTv)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.versionTv)).getText().toString());
        // Pressing the home item finishes the screen.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void newDashboardStartsWithAllTwelveViewsBound() {
        NewDashboard d = Robolectric.buildActivity(NewDashboard.class).setup().get();
        // One entry per bound field; an added field needs its own entry here to be checked.
        for (Object view : new Object[]{d.btnCaptureGps, d.btngallary, d.btnshareApp, d.btnrateusstheApp,
                d.btnContactus, d.btnAboutus, d.btnGetadFreeVersion, d.chooseLanguage, d.settings,
                d.vendorLogo, d.mAdView, d.captureGPSCamera}) {
            assertNotNull(view);
        }
    }

    /**
     * Keys and values alternate; an odd number of arguments throws ArrayIndexOutOfBoundsException
     * on the last key.
     */
    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        return new RemoteMessage(bundle);
    }

    /**
     * Each posted notification must use channel-01 and open NewCirculerDashboardActivity, whatever
     * its source message.
     */
    private static void assertPosted(Notification n, String title, String text) {
        assertEquals(title, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("channel-01", n.getChannelId());
        assertEquals(NewCirculerDashboardActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private String call(String url) throws InterruptedException {
        // initPref runs before each call so the helper is ready to store the answer.
        prefs.initPref();
        // Atomic because the callback may be set from OkHttp's thread while this thread polls.
        final AtomicReference<String> outcome = new AtomicReference<>();
        NetworkCalls.getStaticIPwithServerTime(app, prefs, null, url, new NetworkCallbackN() {
            public void success() {
                outcome.set("success");
            }

            public void failure() {
                outcome.set("failure");
            }
        });
        // The answer comes on OkHttp's thread (or, on a device, posted to the main looper).
        for (int i = 0; i < 1000 && outcome.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Polling stops after 1000 rounds of 10 ms, about ten seconds, so null means neither
        // callback ran within that time.
        return outcome.get();
    }
}
