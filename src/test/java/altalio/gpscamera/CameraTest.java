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
import android.graphics.Color;
import android.graphics.Paint;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private static final int COLOUR = Color.rgb(200, 120, 60);
    // Reading real pixels needs NATIVE graphics (the default in Robolectric 4.18.1 is LEGACY).
    private final Application app = RuntimeEnvironment.getApplication();
    private final File folder = CameraActivity.getPhotoFolder(app);
    private CameraActivity camera;

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void capturedPhotoIsStampedSavedAndReturnedToTheDashboard() throws IOException {
        settings("Top-Right", "Top", "false");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Bitmap saved = capture(Activity.RESULT_OK);
        assertEquals(123, shadowOf(camera).getResultCode());
        assertEquals(folder, new File(shadowOf(camera).getResultIntent().getStringExtra("imagePath")).getParentFile());
        int text = changed(saved, 0, 200, 50), logo = changed(saved, 320, 400, 70);
        assertTrue(text > 0 && logo > 0);
        assertEquals(text + logo, changed(saved, 0, 400, 300));
        assertBoxFits(saved, "Lat: 48.858400  Long: 2.294500");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void removedLogoNoFixAndCancelledCapture() throws IOException {
        settings("Top-Right", "Top", "true");
        Bitmap saved = capture(Activity.RESULT_OK);
        assertTrue(changed(saved, 0, 200, 50) > 0);
        assertEquals(0, changed(saved, 320, 400, 70));
        assertBoxFits(saved, app.getString(R.string.stamp_no_location));

        assertNull(capture(Activity.RESULT_CANCELED));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        assertEquals(1, folder.list().length);
    }

    @Test
    public void settingsAreSavedAndShownAgainOnReopen() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.position_linear).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        screen.findViewById(R.id.textprint_linear).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        screen.findViewById(R.id.remeove_logo_checkbox).performClick();
        assertEquals("Bottom-Right", pref("LOGO_POSITION"));
        assertEquals("Top", pref("TEXTPRINT_POSITION"));
        assertEquals("true", pref("REMOVE_LOGO"));

        screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Bottom-Right", ((TextView) screen.findViewById(R.id.textlogo)).getText().toString());
        assertEquals("Top", ((TextView) screen.findViewById(R.id.textprint)).getText().toString());
        assertTrue(((CheckBox) screen.findViewById(R.id.remeove_logo_checkbox)).isChecked());
    }

    // Starts CameraActivity, hands back the camera app's answer (a solid 400x300 photo on RESULT_OK)
    // and reads the saved JPEG it returns, if any.
    private Bitmap capture(int resultCode) throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Intent ask = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ask.getAction());
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(COLOUR);
        shadowOf(camera).receiveResult(ask, resultCode, resultCode == Activity.RESULT_OK ? new Intent().putExtra("data", photo) : null);
        assertTrue(camera.isFinishing());
        Intent result = shadowOf(camera).getResultIntent();
        if (result == null) return null;
        try (FileInputStream in = new FileInputStream(result.getStringExtra("imagePath"))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    // Pixels in [left, right) x [0, bottom) that differ from the input colour past JPEG noise.
    private static int changed(Bitmap bitmap, int left, int right, int bottom) {
        int count = 0;
        for (int y = 0; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int c = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(c) - 200) + Math.abs(Color.green(c) - 120) + Math.abs(Color.blue(c) - 60) > 30) count++;
            }
        }
        return count;
    }

    // The dark box is as wide as its widest line (here the first) plus two 6px margins, text 12px.
    private static void assertBoxFits(Bitmap bitmap, String line) {
        int width = 0;
        while (changed(bitmap, width, width + 1, 2) == 2) width++;
        Paint paint = new Paint();
        paint.setTextSize(12);
        assertEquals(12 + paint.measureText(line), width, 1);
    }

    private void settings(String logo, String text, String removeLogo) {
        set("LOGO_POSITION", logo);
        set("TEXTPRINT_POSITION", text);
        set("REMOVE_LOGO", removeLogo);
    }

    private void set(String key, String value) {
        app.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private String pref(String key) {
        return app.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, null);
    }
}
