/*
 * Robolectric tests of the capture-and-save flow, of logo placement on the stamped photo, and of
 * settings surviving a reopen of the settings screen. The settings helpers write each key into its
 * own preferences file named after that key, the same layout CameraActivity.loadSetting reads.
 */
package altalio.gpscamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    // Robolectric's default (legacy) graphics keep no drawn pixels; the logo's placement shows in
    // the stamped bitmap's description instead.
    private static final String LOGO = "Bitmap for resource:altalio.gpscamera:mipmap/ic_launcher at ";
    private final Application app = RuntimeEnvironment.getApplication();
    private final File folder = CameraActivity.getPhotoFolder(app);
    private CameraActivity camera;

    @Test
    public void capturedPhotoIsSavedAndReturnedToTheDashboard() throws IOException {
        settings("Top-Right", "Top", "false");
        Bitmap saved = capture(Activity.RESULT_OK);
        // 123 is the result code CameraActivity sets once the stamped photo is saved.
        assertEquals(123, shadowOf(camera).getResultCode());
        File photo = new File(shadowOf(camera).getResultIntent().getStringExtra("imagePath"));
        assertEquals(folder, photo.getParentFile());
        // The saved JPEG keeps the 400x300 size of the photo handed in.
        assertEquals(400, saved.getWidth());
        assertEquals(300, saved.getHeight());

        // A cancelled capture produces no result intent, so capture returns null.
        assertNull(capture(Activity.RESULT_CANCELED));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        // Only the first capture's file is there, which shows the cancel saved nothing.
        assertEquals(1, folder.list().length);
    }

    @Test
    public void stampPutsTheLogoWhereTheSettingsSay() {
        camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        settings("Top-Right", "Top", "false");
        // margin = max(2, 300/50) = 6 and logoSize = min(400, 300)/6 = 50; for Top-Right, left =
        // 400 - 50 - 6 = 344 and top = 6.
        assertEquals(LOGO + "(344,6) with height=50 and width=50", stamp());
        settings("Bottom-Left", "Bottom", "false");
        // For Bottom-Left, left is the margin 6 and top = 300 - 50 - 6 = 244.
        assertEquals(LOGO + "(6,244) with height=50 and width=50", stamp());
        settings("Bottom-Left", "Bottom", "true");
        // With REMOVE_LOGO "true" the logo is not drawn, and the text drawing adds nothing to the
        // description.
        assertEquals("", stamp());
    }

    @Test
    public void settingsAreSavedAndShownAgainOnReopen() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.position_linear).performClick();
        // The fourth item in the logo position list is stored as "Bottom-Right", as asserted
        // below; item 0 of the text list is "Top".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        screen.findViewById(R.id.textprint_linear).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        screen.findViewById(R.id.remeove_logo_checkbox).performClick();
        assertEquals("Bottom-Right", pref("LOGO_POSITION"));
        assertEquals("Top", pref("TEXTPRINT_POSITION"));
        assertEquals("true", pref("REMOVE_LOGO"));

        // A fresh instance must read the saved values back into its labels and checkbox.
        screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Bottom-Right", ((TextView) screen.findViewById(R.id.textlogo)).getText().toString());
        assertEquals("Top", ((TextView) screen.findViewById(R.id.textprint)).getText().toString());
        assertTrue(((CheckBox) screen.findViewById(R.id.remeove_logo_checkbox)).isChecked());
    }

    // Starts CameraActivity, hands back the camera app's answer (a 400x300 photo on RESULT_OK)
    // and reads the saved JPEG it returns, if any.
    private Bitmap capture(int resultCode) throws IOException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        // Granting the permission keeps getLastKnownLocation from hitting its SecurityException
        // path and returning null.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // The capture intent CameraActivity started from onCreate; the result is answered against
        // it.
        Intent ask = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ask.getAction());
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // A cancelled capture hands back no data intent at all.
        shadowOf(camera).receiveResult(ask, resultCode, resultCode == Activity.RESULT_OK ? new Intent().putExtra("data", photo) : null);
        // CameraActivity finishes after any answer, saved or not.
        assertTrue(camera.isFinishing());
        Intent result = shadowOf(camera).getResultIntent();
        if (result == null) return null;
        try (FileInputStream in = new FileInputStream(result.getStringExtra("imagePath"))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private String stamp() {
        // A null location makes the stamp use the no-location text instead of coordinates.
        return shadowOf(camera.stampPhoto(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), null)).getDescription();
    }

    private void settings(String logo, String text, String removeLogo) {
        set("LOGO_POSITION", logo);
        set("TEXTPRINT_POSITION", text);
        set("REMOVE_LOGO", removeLogo);
    }

    private void set(String key, String value) {
        // commit writes synchronously, so the next stamp or assertion reads the new value.
        app.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private String pref(String key) {
        // Returns null when the key was never saved in its file.
        return app.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, null);
    }
}
