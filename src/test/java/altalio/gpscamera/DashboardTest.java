/*
 * Drives the circular dashboard under Robolectric the way a user would. launch() grants the six
 * permissions, clears recorded alert dialogs, builds and sets up the activity, and drains the main
 * looper so that work queued during setup has run. click() and tapThenTitle() press a view or a
 * dialog button and idle the looper before reading what was started or shown. Shared preferences
 * and posted notifications persist across launch() calls within one test, so repeated launches act
 * as relaunches of the same installed app, and counts such as launches or notifications
 * accumulate.
 */
package altalio.gpscamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import altalio.gpscamera.gpscamerautil.AppRater2;
import altalio.gpscamera.inapppurchase.InAppHelper;

/** The dashboard as a user starts it: first launch, tour, rate dialog, gate, directions, links. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * The application whose shadow records posted notifications, started activities and granted
     * permissions for every test in this class.
     */
    Application app = RuntimeEnvironment.getApplication();

    static NewCirculerDashboardActivity launch() {
        // Permissions are granted before setup so the screen finds them held and does not ask for
        // them; missingPermissionsAndNetworkAreAskedFor skips launch() to see the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.ACCESS_NETWORK_STATE");
        // Clearing recorded alert dialogs makes getLatestAlertDialog report only dialogs from this
        // launch, which is what lets a relaunch assert null.
        ShadowAlertDialog.reset();
        NewCirculerDashboardActivity a = Robolectric.buildActivity(NewCirculerDashboardActivity.class).setup().get();
        // Runs whatever setup posted to the main looper, so dialogs and callbacks queued there are
        // already visible when the caller asserts.
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Returns the next activity the click started, or null if it started none; callers rely on
     * null to prove a button was blocked.
     */
    static Intent click(Activity a, int id) {
        // Toasts are cleared first so the latest toast text belongs to this click alone.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so each click sees only what was
        // started since the previous read.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * If tapping shows no new dialog, the latest alert dialog is still the tapped one, and its own
     * title comes back.
     */
    static String tapThenTitle(AlertDialog d) {
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Advances 300 ms of main-looper time so that a follow-up dialog posted with a short delay
        // is shown before the title is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /**
     * Picks the shown dialog whose content holds the rate button, or null when the rate dialog has
     * not appeared.
     */
    static Dialog rateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.txt_rate) != null) return d;
        return null;
    }

    @Test
    public void firstLaunchShowsWelcomeSorryAlertAndTourOnce() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        launch();
        // Reads the title extra of the first posted notification, the welcome posted on first
        // launch.
        assertEquals("Welcome to GPS Camera", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
        AlertDialog sorry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sorry for the ads", shadowOf(sorry).getTitle().toString());
        // Tapping the apology alert leads to the first tour dialog, and tapping that leads to the
        // second, so the tour follows the alert in this order.
        assertEquals("CAPTURE GPS PHOTO", tapThenTitle(sorry));
        assertEquals("GALLERY", tapThenTitle(ShadowAlertDialog.getLatestAlertDialog()));
        launch();
        // Dialogs were reset by the second launch(), so null shows neither the alert nor the tour
        // was shown again.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A count of one after two launches shows the welcome notification is posted once.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void adFreeUserIsNotWelcomedOnEveryLaunch() {
        // The store restores ad-free on the first launch, and the user leaves its alert unanswered.
        InAppHelper.getInstance(launch()).getBp().completePurchaseForTest("adfree_version");
        // The purchase is recorded in the first launch; this second launch shows no alert dialog
        // at all.
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launch();
        // Two notifications after three launches rule out a welcome on every launch.
        assertEquals(2, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    @Test
    public void gatedButtonsReachTheirScreenWhenNoAdLoads() {
        NewCirculerDashboardActivity a = launch();
        // ids[i] pairs with screens[i], so both arrays must keep the same length and order.
        int[] ids = {R.id.gallarybtn, R.id.aboutusbtn, R.id.nearby_linear, R.id.settingbtn};
        Class<?>[] screens = {GallaryActivity.class, AboutUsActivity.class, NearByCategoryList.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Intent next = click(a, ids[i]);
            // Without a loaded ad, each gated button shows the wait toast and still starts its
            // screen.
            assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Building the target from the started intent checks that the screen sets up from
            // exactly that intent.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
        }
    }

    @Test
    public void directionsNeedALocationFix() {
        NewCirculerDashboardActivity a = launch();
        // With no location fix yet, the click starts nothing and asks the user to tap again.
        assertNull(click(a, R.id.getdirections_linear));
        assertEquals(a.getString(R.string.wait_click_again), ShadowToast.getTextOfLatestToast());
        Location fix = new Location("fused");
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        // The fix is fed through the activity's own location callback rather than a location
        // provider.
        a.onLocationChanged(fix);
        // The start address is built as latitude,longitude from the fix (48.85,2.35) and the
        // destination is left empty.
        assertEquals("http://maps.google.com/maps?saddr=48.85,2.35&daddr=",
                click(a, R.id.getdirections_linear).getDataString());
    }

    @Test
    public void rateDialogFromTheFourthLaunch() {
        // Launch count accumulates in preferences across these calls, so the first three launches
        // show no rate dialog.
        launch();
        launch();
        launch();
        assertNull(rateDialog());
        NewCirculerDashboardActivity a = launch();
        Dialog rate = rateDialog();
        rate.findViewById(R.id.txt_rate).performClick();
        // Tapping Rate opens the store page for this package and dismisses the dialog.
        assertEquals("market://details?id=altalio.gpscamera", shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());

        // On a device with no app-store app, Rate closes the dialog instead of crashing.
        shadowOf(app).checkActivities(true);
        // The dialog is shown directly here, since another launch would no longer follow the
        // fourth-launch rule.
        AppRater2.showRateDialog(a);
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.txt_rate).performClick();
        assertFalse(rate.isShowing());
    }

    @Test
    public void missingPermissionsAndNetworkAreAskedFor() {
        // A null active network makes the screen report that no connection is available.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<NewCirculerDashboardActivity> screen = Robolectric.buildActivity(NewCirculerDashboardActivity.class).setup();
        // No permissions were granted in this test, so all six are requested in one request.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        assertEquals(6, asked.requestedPermissions.length);
        assertEquals("Network connection is Not Available.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The permission dialog pauses and resumes the screen; a denial must not bring it back at once.
        screen.pause().resume();
        // assertSame proves no new permission request was recorded after the pause and resume.
        assertSame(asked, shadowOf(screen.get()).getLastRequestedPermission());
    }

    @Test
    public void outwardLinksSendTheirIntents() {
        NewCirculerDashboardActivity a = launch();
        // Share and contact wrap their real intent in a chooser, so the payload is read from
        // EXTRA_INTENT.
        Intent share = click(a, R.id.sharebtn).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("play.google.com/store/apps/details?id=altalio.gpscamera"));
        Intent mail = click(a, R.id.contactbtn).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("info@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("https://play.google.com/store/apps/details?id=altalio.gpscamera", click(a, R.id.rateusbtn).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=VendorApps", click(a, R.id.more_apps_linear).getDataString());
        assertEquals("http://www.vendor.example/", click(a, R.id.imageView4).getDataString());
        // The language button tells the language screen it was opened from the dashboard through
        // the From extra.
        assertEquals("Dashboard", click(a, R.id.languagebtn).getStringExtra("From"));
    }
}
