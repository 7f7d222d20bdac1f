/*
 * Decodes the file named by the "filepath" extra and shows it full screen, with the "fileName"
 * extra as the title.
 */
package altalio.gpscamera;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one saved photo, given as the "filepath" extra, titled with its "fileName" extra.
 */
public class ImageDetailsPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_details);
        GpsCameraApplication.getInstance().trackScreenView(this, TrackerConstants.IMAGEDETAILS_SCREEN);
        setTitle(getIntent().getStringExtra("fileName"));

        ImageView imageView = findViewById(R.id.imageView);
        // decodeFile gives null for a missing or undecodable file, which leaves the image view
        // empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("filepath")));
    }
}
