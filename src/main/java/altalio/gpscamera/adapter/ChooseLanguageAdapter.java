/*
 * Shows a list of language entries in a RecyclerView, one text row per entry, and reports a tapped
 * row's entry and position to the LanguageListener given to the constructor. The adapter stores
 * the caller's list itself rather than a copy, so later changes to that list show only after the
 * adapter is notified.
 */
package altalio.gpscamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import altalio.dto.LanguageModel;
import altalio.gpscamera.R;
import altalio.gpscamera.interfaces.LanguageListener;

public class ChooseLanguageAdapter extends RecyclerView.Adapter<ChooseLanguageAdapter.MyViewHolder> {


    private Context mContext;
    LanguageListener languageListener;
    private ArrayList<LanguageModel> languageNameList;


    public ChooseLanguageAdapter(Context mContext, ArrayList<LanguageModel> languageNameList, LanguageListener languageListener) {
        this.mContext = mContext;
        this.languageNameList = languageNameList;
        this.languageListener = languageListener;

    }

    @Override
    public int getItemCount() {
        return languageNameList.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses one
     * position's holder for another; onCreateViewHolder ignores the type, so all rows still share
     * one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(ChooseLanguageAdapter.MyViewHolder holder, final int position) {
        // Any failure while binding, such as a position past the list end, is printed and the row
        // is left as it was.
        try {

            holder.languageNameTv.setText(languageNameList.get(position).getLanguageName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is looked up by the position captured when this row was bound, and
                    // that same index is passed to the listener.
                    languageListener.setSelectedLanguage(languageNameList.get(position), position);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ChooseLanguageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView languageNameTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            languageNameTv = itemView.findViewById(R.id.languageNameTv);


        }
    }


}
