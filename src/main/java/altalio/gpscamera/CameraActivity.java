package altalio.gpscamera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import altalio.fuzel.Common;
import altalio.gpscamera.gpscamerautil.AppConfig;
import altalio.gpscamera.gpscamerautil.PreferenceHelper;

/**
 * Takes a photo with the device's camera app, stamps it with the location and time (and the logo,
 * as the settings say), saves it to the photo folder and returns result 123 with its "imagePath".
 */
public class CameraActivity extends AppCompatActivity {
    private static final int REQUEST_IMAGE_CAPTURE = 1;

    /**
     * The one folder the stamped photos are saved to and the gallery lists: the app's external
     * pictures directory.
     */
    public static File getPhotoFolder(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GpsCameraApplication.getInstance().trackScreenView(this, TrackerConstants.CAPTURE_PHOTO_SCREEN);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture finishes with no result and saves nothing.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            GpsCameraApplication.getInstance().trackEvent(TrackerConstants.CAPTURE_ACTION, TrackerConstants.SAVE_GPSPHOTO_CLICK, TrackerConstants.SAVE_GPSPHOTO_CLICK);
            String path = savePhoto(stampPhoto(photo, Common.getLastKnownLocation(this)));
            if (path != null) {
                setResult(123, new Intent().putExtra("imagePath", path));
            }
        }
        finish();
    }

    /**
     * Draws the location and time at the top or bottom left (TEXTPRINT_POSITION) and, unless
     * REMOVE_LOGO is "true", the app's logo in the LOGO_POSITION corner, on a copy of the photo.
     */
    Bitmap stampPhoto(Bitmap photo, Location location) {
        Bitmap stamped = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(stamped);
        int width = stamped.getWidth(), height = stamped.getHeight();
        int margin = Math.max(2, height / 50);

        String[] lines = {
                location != null
                        ? String.format(Locale.US, "Lat: %.6f  Long: %.6f", location.getLatitude(), location.getLongitude())
                        : getString(R.string.stamp_no_location),
                new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date())};
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Math.max(8, height / 25));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float textWidth = Math.max(textPaint.measureText(lines[0]), textPaint.measureText(lines[1]));
        float boxHeight = lines.length * lineHeight + 2 * margin;
        boolean textOnTop = loadSetting(AppConfig.TEXTPRINT_POSITION, "Bottom").equals("Top");
        float boxTop = textOnTop ? 0 : height - boxHeight;

        // A dark box behind the text keeps it readable on light photos.
        Paint boxPaint = new Paint();
        boxPaint.setColor(Color.argb(160, 0, 0, 0));
        canvas.drawRect(0, boxTop, textWidth + 2 * margin, boxTop + boxHeight, boxPaint);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], margin, boxTop + margin + i * lineHeight - metrics.ascent, textPaint);
        }

        if (!loadSetting(AppConfig.REMOVE_LOGO, "false").equals("true")) {
            String logoPosition = loadSetting(AppConfig.LOGO_POSITION, "Top-Left");
            int logoSize = Math.min(width, height) / 6;
            int left = logoPosition.endsWith("Right") ? width - logoSize - margin : margin;
            int top = logoPosition.startsWith("Bottom") ? height - logoSize - margin : margin;
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        return stamped;
    }

    /**
     * A stamp setting, kept by SettingActivity in its own preferences file named like its key.
     */
    private String loadSetting(String key, String defaultValue) {
        PreferenceHelper preferenceHelper = new PreferenceHelper(this, key);
        preferenceHelper.initPref();
        return preferenceHelper.LoadStringPref(key, defaultValue);
    }

    private String savePhoto(Bitmap photo) {
        File folder = getPhotoFolder(this);
        folder.mkdirs();
        File file = new File(folder, "GPS_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
