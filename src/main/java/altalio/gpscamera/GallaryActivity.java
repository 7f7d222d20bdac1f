/*
 * Lists the files in the photo folder, newest first, as two index-aligned lists of absolute paths
 * and file names. It hands both lists to GallaryAdapater for the grid.
 */
package altalio.gpscamera;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import altalio.gpscamera.adapter.GallaryAdapater;

/**
 * Lists the saved GPS photos, newest first, in a grid.
 */
public class GallaryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary);
        GpsCameraApplication.getInstance().trackScreenView(this, TrackerConstants.GALLERY_SCREEN);

        ArrayList<String> filepath = new ArrayList<>();
        ArrayList<String> filename = new ArrayList<>();
        // listFiles gives null when the folder does not exist or cannot be read; the grid then
        // starts empty.
        File[] photos = CameraActivity.getPhotoFolder(this).listFiles();
        if (photos != null) {
            Arrays.sort(photos, new Comparator<File>() {
                @Override
                public int compare(File first, File second) {
                    // The arguments are swapped to sort by descending time: a file modified at
                    // 2000 sorts before one at 1000.
                    return Long.compare(second.lastModified(), first.lastModified());
                }
            });
            for (File photo : photos) {
                // Paths and names are added together, so index i in both lists is the same photo.
                filepath.add(photo.getAbsolutePath());
                filename.add(photo.getName());
            }
        }
        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new GallaryAdapater(this, filepath, filename));
    }
}
