/*
 * Exercises the gallery over three real JPEG files written to the folder
 * CameraActivity.getPhotoFolder returns. setUp writes GPS_0 to GPS_2 with rising modification
 * times and then builds the screen, so the grid lists them at creation; tests read the grid's
 * child views to check order, sharing, opening and deletion. Because the newest file comes first,
 * grid position i holds GPS_(2-i) until something is deleted.
 */
package altalio.gpscamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * photos[i] is the file GPS_i.jpg: the index follows the file name, not the grid position.
     */
    private final File[] photos = new File[3];
    private GallaryActivity gallery;
    private GridView grid;

    @Before
    public void setUp() throws IOException {
        File folder = CameraActivity.getPhotoFolder(RuntimeEnvironment.getApplication());
        // The folder must exist before files are written; otherwise the FileOutputStream below
        // throws and setUp fails.
        folder.mkdirs();
        for (int i = 0; i < 3; i++) {
            photos[i] = new File(folder, "GPS_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photos[i])) {
                // Writes a 40×30 bitmap as JPEG at quality 90 so each file is a valid image.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Times are 1,000,000, 2,000,000 and 3,000,000 ms, so GPS_2 is newest and is listed
            // first.
            photos[i].setLastModified(1_000_000L * (i + 1));
        }
        // The screen is built only after the files exist, so its grid starts with all three.
        gallery = Robolectric.buildActivity(GallaryActivity.class).setup().get();
        grid = gallery.findViewById(R.id.gridView);
    }

    @Test
    public void gridListsPhotosNewestFirstSharesAndOpensThem() {
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Newest first: position 0 shows GPS_2, 1 shows GPS_1, 2 shows GPS_0.
            assertEquals("GPS_" + (2 - i) + ".jpg", ((TextView) view(i, R.id.picname)).getText().toString());
        }
        view(1, R.id.shareIc).performClick();
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Grid position 1 is GPS_1, so the shared stream's path must be photos[1].
        assertEquals(photos[1].getPath(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        // Grid position 2 is GPS_0; the details page is then built from the intent the tap
        // started.
        view(2, R.id.pic1).performClick();
        ImageDetailsPage details = Robolectric.buildActivity(ImageDetailsPage.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        assertEquals("GPS_0.jpg", details.getTitle().toString());
        Bitmap shown = ((BitmapDrawable) ((ImageView) details.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        // The shadow bitmap records the path it was decoded from, proving the page loaded
        // photos[0] itself.
        assertEquals(photos[0].getPath(), shadowOf(shown).getCreatedFromPath());
    }

    @Test
    public void deleteRemovesAConfirmedPhotoButNothingForAFileAlreadyGone() {
        // Position 0 is GPS_2, so confirming the delete removes photos[2] and leaves GPS_1 first.
        AlertDialog ask = delete(0);
        assertEquals(gallery.getString(R.string.delete_sure), shadowOf(ask).getMessage().toString());
        assertFalse(photos[2].exists());
        assertEquals(2, grid.getChildCount());
        assertEquals("GPS_1.jpg", ((TextView) view(0, R.id.picname)).getText().toString());
        assertEquals(gallery.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());

        // GPS_1 is removed behind the screen's back; the grid still lists it at position 0 when
        // delete is confirmed.
        assertTrue(photos[1].delete());
        delete(0);
        assertEquals(2, grid.getChildCount());
        // Toasts were not reset during the test, so a count of one means deleting the missing file
        // showed no success toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    // Taps the item's delete icon, answers yes and lets the grid lay out again.
    private AlertDialog delete(int item) {
        view(item, R.id.deleteIc).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ask;
    }

    private View view(int item, int id) {
        // getChildAt reaches only laid-out children; all grid items here are on screen, so an item
        // index equals its child index.
        return grid.getChildAt(item).findViewById(id);
    }
}
