/*
 * Decides on each launch whether to show a rate-the-app dialog from state kept in AppPreferences.
 * app_launched counts launches up to a threshold, then shows the dialog until a rating is
 * recorded. Each dialog button changes a different piece of that state, which decides what the
 * next launch does.
 */
package altalio.gpscamera.gpscamerautil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import altalio.gpscamera.R;

public class AppRater2 {

  private final static String APP_PNAME = "altalio.gpscamera";

    public static void app_launched(Context context) {

    // The flag is cleared on every launch, so not-now never carries over; with the counter still
    // at 4 or more, the dialog returns on the next launch.
    AppPreferences.setRatingNotNow(false);

    int launchCount = AppPreferences.getLaunchCount();

    // From an empty store the count reads 1 and is saved as 2, then 3, then 4, so the fourth
    // launch is the first to show the dialog; the counter then stops growing.
    if (launchCount >= 4) {
      if (!AppPreferences.getRatingDone())
        showRateDialog(context);
    } else {
      AppPreferences.setLaunchCount(launchCount + 1);
    }

  }

  public static void showRateDialog(final Context context) {

    // Any failure while building or showing the dialog is only printed, so the launch goes on
    // without a prompt.
    try {

      final AlertDialog dialog = new AlertDialog.Builder(context).create();
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


      LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View view = mInflater.inflate(R.layout.dialog_rate_us_dailog, null);


      TextView btn_rate = view.findViewById(R.id.txt_rate);
      btn_rate.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
          } catch (ActivityNotFoundException e) {
            // No app-store app on the device.
            e.printStackTrace();
          }
          dialog.dismiss();
          // Marked done whether or not the store link opened, so the dialog never shows again.
          AppPreferences.setRatingDone(true);
        }
      });

      TextView btn_not_now = view.findViewById(R.id.txt_latter);
      btn_not_now.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.dismiss();
          AppPreferences.setRatingNotNow(true);
        }
      });

      TextView btn_cancel = view.findViewById(R.id.txt_thanks);
      btn_cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.dismiss();
          // Resetting to 1 restarts the cycle: three launches count back up to 4 and the next one
          // shows the dialog.
          AppPreferences.setLaunchCount(1);
        }
      });


      dialog.setView(view);
      dialog.show();
      Window window = dialog.getWindow();
      Point size = new Point();
      window.getWindowManager().getDefaultDisplay().getSize(size);
      int width = size.x;
      // dialog takes 95% of the screen width
      double value = 0.95;
      // A 1080-pixel-wide display gives a 1026-pixel dialog; the height follows the content.
      int popup_width = (int) (width * value);
      try {
        window.setLayout(popup_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
