/*
 * Drives the ad-free purchase from the dashboard, reusing DashboardTest's launch and click, over
 * the BillingProcessor shown here. Its purchase() always posts a not-paid error, while
 * completePurchaseForTest adds the product to the application's owned list and calls
 * onProductPurchased at once. Purchase state is read from the GPSCAMERA preferences (curr_version
 * and the per-product flags), and each launch restores it from the owned list.
 */
package altalio.gpscamera;

import static altalio.gpscamera.DashboardTest.click;
import static altalio.gpscamera.DashboardTest.launch;
import static org.junit.Assert.*;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import altalio.gpscamera.inapppurchase.InAppHelper;
import altalio.gpscamera.inapppurchase.Version;

/** The ad-free purchase over the billing stand-in, driven from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GPSCAMERA", 0);

    /**
     * Builds the settings screen from the intent the dashboard started and returns its banner
     * visibility: VISIBLE with ads, GONE when ad-free.
     */
    static int bannerVisibility(Intent settings) {
        return Robolectric.buildActivity(SettingActivity.class, settings).setup().get().findViewById(R.id.adView).getVisibility();
    }

    @Test
    public void unpaidStoreAnswerKeepsAds() {
        NewCirculerDashboardActivity a = launch();
        // The purchase starts no activity; click idled the looper, so the posted not-paid error
        // has run and left no toast.
        assertNull(click(a, R.id.adfreebtn));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(prefs.getBoolean("ADFREE_PURCHASED", false));
        // Still unpaid, so the gallery is gated behind the wait toast.
        assertEquals(GallaryActivity.class.getName(), click(a, R.id.gallarybtn).getComponent().getClassName());
        assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, bannerVisibility(click(a, R.id.settingbtn)));
    }

    @Test
    public void completedPurchaseRemovesAds() {
        NewCirculerDashboardActivity a = launch();
        // onProductPurchased runs synchronously here, so preferences and the success toast are
        // updated without idling the looper.
        InAppHelper.getInstance(a).getBp().completePurchaseForTest("adfree_version");
        assertEquals(Version.ADFREE_VERSION.getIndex(), prefs.getInt("curr_version", 0));
        assertTrue(prefs.getBoolean("ADFREE_PURCHASED", false));
        assertEquals(a.getString(R.string.version_upgrade_succ), ShadowToast.getTextOfLatestToast());
        assertNull(click(a, R.id.adfreebtn));
        // A second tap on the ad-free button only reports that it is already owned.
        assertEquals(a.getString(R.string.already_purchas), ShadowToast.getTextOfLatestToast());

        a = launch();
        // After relaunch the gallery opens with no wait toast, and nearby opens directly.
        assertEquals(GallaryActivity.class.getName(), click(a, R.id.gallarybtn).getComponent().getClassName());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(NearByCategoryList.class.getName(), click(a, R.id.nearby_linear).getComponent().getClassName());
        assertEquals(View.GONE, bannerVisibility(click(a, R.id.settingbtn)));
    }

    @Test
    public void restoreFollowsWhatTheStoreOwns() {
        // Stale preferences claim version 5 and several purchases that the store does not own.
        prefs.edit().putInt("curr_version", 5).putBoolean("ADFREE_PURCHASED", true)
                .putBoolean("LIGHT_PURCHASED", true).putBoolean("HINDI_PURCHASED", true).commit();
        NewCirculerDashboardActivity a = launch();
        // The owned list is empty for this application, so restore resets the version to FREE.
        assertEquals(Version.FREE.getIndex(), prefs.getInt("curr_version", 0));
        // Default true makes a missing flag fail this check as well as a true one.
        assertFalse(prefs.getBoolean("ADFREE_PURCHASED", true) || prefs.getBoolean("LIGHT_PURCHASED", true)
                || prefs.getBoolean("HINDI_PURCHASED", true) || prefs.getBoolean("INDONESIAN_PURCHASED", true));

        InAppHelper.getInstance(a).getBp().completePurchaseForTest("adfree_version");
        // The purchase stays in the owned list while preferences are wiped, so the next launch
        // must rebuild them from the store alone.
        prefs.edit().clear().commit();
        launch();
        assertEquals(Version.ADFREE_VERSION.getIndex(), prefs.getInt("curr_version", 0));
        assertTrue(prefs.getBoolean("ADFREE_PURCHASED", false));
    }
}
