/*
 * Builds the category list by pairing two string resources by index. It turns the last known fix
 * into latitude and longitude strings and gives both to NearByCategoryListAdapter. Every edit of
 * the search field is then passed to the adapter's filter.
 */
package altalio.gpscamera;

import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import altalio.dto.CategoryModel;
import altalio.fuzel.Common;
import altalio.gpscamera.adapter.NearByCategoryListAdapter;

/**
 * Lists the nearby-place categories, filtered by the search field; a tap searches that category
 * around the last known position in the maps app.
 */
public class NearByCategoryList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_category_list);
        GpsCameraApplication.getInstance().trackScreenView(this, TrackerConstants.NEARBY_CAT_SCREEN);

        String[] names = getResources().getStringArray(R.array.nearby_cat_list_name);
        String[] ids = getResources().getStringArray(R.array.nearby_cat_list_id);
        ArrayList<CategoryModel> categoryList = new ArrayList<>();
        // The loop runs over names, so ids must have at least as many entries, or ids[i] throws.
        for (int i = 0; i < names.length; i++) {
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setCategoryName(names[i]);
            categoryModel.setCategoryId(ids[i]);
            categoryList.add(categoryModel);
        }

        // With no fix, "0","0" lets the maps app search around the user's own position.
        String latitude = "0", longitude = "0";
        // Null when there is no fix from GPS or network, or location permission is missing.
        Location location = Common.getLastKnownLocation(this);
        if (location != null) {
            // String.valueOf keeps the full double; a latitude of 48.8584 becomes "48.8584".
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
        }

        // Declared final so the anonymous text watcher below can use it.
        final NearByCategoryListAdapter adapter = new NearByCategoryListAdapter(this, categoryList, latitude, longitude);
        RecyclerView categoryListView = findViewById(R.id.categoryList);
        categoryListView.setLayoutManager(new LinearLayoutManager(this));
        categoryListView.setAdapter(adapter);

        EditText searchText = findViewById(R.id.searchEt);
        searchText.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does work; the other two callbacks exist because TextWatcher
            // requires them.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including an emptied field. Android's Filter does its work
                // off the UI thread and then publishes the results.
                adapter.getFilter().filter(s);
            }
        });
    }
}
