/*
 * Exercises the nearby-category screen with a last-known GPS fix set on the location manager's
 * shadow. rows() forces a 480×4000 layout so every category row exists as a child, and tap()
 * clicks the row with a given name and returns the activity it started. Taps build a maps view
 * intent whose geo URI holds the fix's coordinates and the lowercase category as the query.
 */
package altalio.gpscamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The full category list from resources, in the order the rows are expected to appear.
     */
    private final List<String> all = Arrays.asList(app.getResources().getStringArray(R.array.nearby_cat_list_name));

    @Test
    public void listsEveryCategoryAndTapSearchesItAroundTheLastFixInMaps() {
        // With no last-known fix the coordinates fall back to 0,0.
        assertEquals("geo:0,0?q=atm", tap(start(false), "ATM").getDataString());

        NearByCategoryList screen = start(true);
        assertEquals(all, rows(screen));
        Intent maps = tap(screen, "ATM");
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("geo:12.9716,77.5946?q=atm", maps.getDataString());
        // The intent is pinned to the maps app's package, so with activity checks on and that app
        // absent, nothing resolves it.
        assertEquals("com.google.android.apps.maps", maps.getPackage());

        // Without the maps app installed, the tap starts nothing instead of crashing.
        shadowOf(app).checkActivities(true);
        assertNull(tap(screen, "ATM"));
    }

    @Test
    public void searchFieldFiltersTheListAndAnEmptyQueryShowsAllAgain() {
        NearByCategoryList screen = start(true);
        // Typing ho leaves only Hospital and Hotel.
        type(screen, "ho");
        assertEquals(Arrays.asList("Hospital", "Hotel"), rows(screen));
        // The query uses the lowercase name, hotel, not the row label.
        assertEquals("geo:12.9716,77.5946?q=hotel", tap(screen, "Hotel").getDataString());
        type(screen, "");
        // Clearing the field brings back every category in its original order.
        assertEquals(all, rows(screen));
    }

    private NearByCategoryList start(boolean withFix) {
        // Fine location is granted so the screen may read the last-known location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, withFix ? fix : null);
        return Robolectric.buildActivity(NearByCategoryList.class).setup().get();
    }

    private static void type(NearByCategoryList screen, String text) {
        ((EditText) screen.findViewById(R.id.searchEt)).setText(text);
        // The filter works on its own thread and publishes on the main looper.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Background loopers run first so the filter finishes before its result is published
            // on the main looper.
            if (looper != Looper.getMainLooper()) shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> rowViews(NearByCategoryList screen) {
        RecyclerView list = screen.findViewById(R.id.categoryList);
        // RecyclerView creates children only for the visible area; 4000 px tall makes all rows
        // children, and a list taller than that would lose rows here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) views.add(list.getChildAt(i));
        return views;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.categoryNameTv)).getText().toString();
    }

    private static List<String> rows(NearByCategoryList screen) {
        List<String> names = new ArrayList<>();
        for (View row : rowViews(screen)) names.add(name(row));
        return names;
    }

    private static Intent tap(NearByCategoryList screen, String category) {
        for (View row : rowViews(screen)) {
            // Every matching row is clicked; if none matches, nothing is clicked and the result is
            // null unless an earlier start is still queued.
            if (name(row).equals(category)) row.performClick();
        }
        return shadowOf(screen).getNextStartedActivity();
    }
}
