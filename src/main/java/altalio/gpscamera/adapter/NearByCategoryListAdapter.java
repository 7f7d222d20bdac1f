/*
 * Lists nearby place categories with a name filter, and a tap opens the Google Maps app with a geo
 * query for that category around the given coordinates. Two list fields are kept: allCategoryList
 * is the full source, and categoryNameList is what is currently shown. The two start as the same
 * list object. The filter builds its result from the full list and then swaps only the shown list
 * before notifying the adapter.
 */
package altalio.gpscamera.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import altalio.dto.CategoryModel;
import altalio.gpscamera.GpsCameraApplication;
import altalio.gpscamera.R;

public class NearByCategoryListAdapter extends RecyclerView.Adapter<NearByCategoryListAdapter.MyViewHolder> implements Filterable {

    private ArrayList<CategoryModel> categoryNameList;
    /**
     * Filtering never changes this list; it only reads it, so clearing the query always brings
     * back every category.
     */
    private ArrayList<CategoryModel> allCategoryList;
    private Context mContext;
    private CategoryFilter categoryFilter;
    private String latitude, longitude;

    public NearByCategoryListAdapter(Context mContext, ArrayList<CategoryModel> categoryNameList, String latitude, String longitude) {
        this.mContext = mContext;
        this.categoryNameList = categoryNameList;
        this.allCategoryList = categoryNameList;
        this.latitude = latitude;
        this.longitude = longitude;
    }


    @Override
    public Filter getFilter() {
        // A single filter instance is created on first use and then reused.
        if (categoryFilter == null) {
            categoryFilter = new CategoryFilter();
        }
        return categoryFilter;
    }

    @Override
    public int getItemCount() {
        return categoryNameList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are never reused across positions,
        // while every row still uses one layout.
        return position;
    }


    @Override
    public void onBindViewHolder(NearByCategoryListAdapter.MyViewHolder holder, final int position) {
        try {
            holder.categoryNameTv.setText(categoryNameList.get(position).getCategoryName());



            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GpsCameraApplication.getInstance().trackEvent("CLICK", "NEARBY CATEGORY LIST CLICK", "NEARBY CATEGORY LIST CLICK");

                    // The category id, not its name, is the map query. For example, latitude
                    // "12.9", longitude "77.6" and id "cafe" give "geo:12.9,77.6?q=cafe".
                    String url = "geo:" + latitude + "," + longitude + "?q=" + categoryNameList.get(position).getCategoryId();

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        mContext.startActivity(mapIntent);
                    } catch (ActivityNotFoundException e) {
                        // The maps app is not installed.
                        e.printStackTrace();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public NearByCategoryListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryNameTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            categoryNameTv = itemView.findViewById(R.id.categoryNameTv);



        }
    }

    /**
     * Returns "N/A" for an empty string and the input otherwise; a null input throws
     * NullPointerException.
     */
    private String getNAString(String website) {
        return website.isEmpty() ? "N/A" : website;
    }


    private class CategoryFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query returns the full list itself, not a copy.
            if (constraint != null && constraint.length() > 0) {

                ArrayList<CategoryModel> tempList = new ArrayList<CategoryModel>();

                // keep the categories whose name contains the query
                try {
                    for (CategoryModel category : allCategoryList) {
                        // The match is a case-insensitive substring test, with only the query
                        // trimmed. For example, " CAFE " becomes "cafe" and matches "Cafe Corner".
                        // A query of only spaces trims to "", which every name contains, so every
                        // category passes.
                        if (category.getCategoryName().toLowerCase().contains(constraint.toString().toLowerCase().trim())) {
                            tempList.add(category);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                results.count = tempList.size();
                results.values = tempList;
            } else {
                results.count = allCategoryList.size();
                results.values = allCategoryList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the values are used, and count is ignored. The shown list becomes the filtered
            // list, or the full list when the query is empty.
            categoryNameList = (ArrayList<CategoryModel>) results.values;
            notifyDataSetChanged();

        }

    }

}
