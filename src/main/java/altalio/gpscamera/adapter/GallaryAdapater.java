/*
 * Backs a BaseAdapter view of saved pictures, where each row shows a name, a Glide thumbnail, and
 * share and delete icons. The path list and the name list are parallel, matched by position. A tap
 * on the thumbnail opens ImageDetailsPage, the share icon sends the path as an ACTION_SEND stream,
 * and the delete icon asks for confirmation before removing the file and its entries from both
 * lists.
 */
package altalio.gpscamera.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import altalio.gpscamera.ImageDetailsPage;
import altalio.gpscamera.R;
import altalio.gpscamera.gpscamerautil.CommonUses;
import altalio.gpscamera.gpscamerautil.Util;

public class GallaryAdapater extends BaseAdapter  {

    private Activity activity;
    /**
     * Paths and names are paired by index, so both lists must stay the same length and in the same
     * order; getCount counts only this list.
     */
    private List<String> filepath;
    private LayoutInflater inflater;
    private List<String> filename;

    public GallaryAdapater(Activity activity, List<String> filepath, List<String> filename) {

        this.activity = activity;
        this.filepath = filepath;
        this.filename = filename;

        // The inflater belongs to this adapter, so it does not outlive its activity.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filepath.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position boxed as an Integer, not the path or the name at that
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View element = convertView;
        // A recycled row is reused as it is and inflated only when none is offered; its listeners
        // are replaced below on every call.
        if (element == null) {
            element = inflater.inflate(R.layout.custom_gallary_view, null);
        }

        TextView pic_name = element.findViewById(R.id.picname);
        ImageView pic = element.findViewById(R.id.pic1);
        ImageView shareIc = element.findViewById(R.id.shareIc);
        ImageView deleteIc = element.findViewById(R.id.deleteIc);
        pic_name.setText(filename.get(position));

        // Glide loads the path string and decodes a bitmap scaled to 100 by 130 pixels for the
        // thumbnail.
        Glide.with(activity)
                .load(filepath.get(position))
                .asBitmap()
                .override(100, 130)
                .into(pic);

        pic.setOnClickListener (new View.OnClickListener() {


            public void onClick(View v) {


                // Only the last slash-separated segment is passed on as the file name, so
                // "DCIM/pic.jpg" splits to ["DCIM", "pic.jpg"] and gives "pic.jpg". A name with no
                // slash is passed unchanged.
                String[] name = filename.get(position).split("/");
                Intent intent = new Intent(activity, ImageDetailsPage.class);
                intent.putExtra("filepath", filepath.get(position));
                intent.putExtra("fileName", name[name.length-1]);
                intent.putExtra("globalPosition", position);
                activity.startActivity(intent);
            }
        });

        shareIc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Uri imageUri = Uri.parse(filepath.get(position));
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_image) + " " + Util.getAppUrl(activity));
                sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // The wildcard type leaves the choice of receiving app open to any app that takes
                // ACTION_SEND.
                sharingIntent.setType("*/*");
                activity.startActivity(sharingIntent);

            }
        });

        deleteIc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                // Tapping outside the dialog or pressing back does not dismiss it, so it closes
                // only through the yes or no buttons.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(activity.getResources().getString(R.string.delete_image));
                alertDialogBuilder.setMessage(activity.getResources().getString(R.string.delete_sure));
                alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        File file = new File(Uri.parse(filepath.get(position)).getPath());
                        // When the file is already gone, neither list changes and no toast
                        // appears; the dialog just closes.
                        if (file.exists()) {
                            if (file.delete()) {
                                // Both lists lose the same index so the pairing holds.
                                // notifyDataSetChanged makes getView run again, which rebinds the
                                // listeners with the shifted positions.
                                filepath.remove(position);
                                filename.remove(position);
                                notifyDataSetChanged();
                                CommonUses.showToast(activity, activity.getResources().getString(R.string.delete_success));
                            } else {
                                CommonUses.showToast(activity, activity.getResources().getString(R.string.delete_failure));
                            }
                        }
                        dialog.cancel();
                    }
                });
                alertDialogBuilder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                alertDialogBuilder.show();
            }
        });


        return element;

    }

}
