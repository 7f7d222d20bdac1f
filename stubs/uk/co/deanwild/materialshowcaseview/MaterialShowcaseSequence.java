// Stand-in for the MaterialShowcaseView feature-tour library: shows each item as an AlertDialog, one after another, once per sequence id.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    private static final String PREFS_NAME = "material_showcaseview_prefs";

    private final Activity activity;
    private final String sequenceId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Each item is {title, content, dismissText}. */
    private final List<String[]> items = new ArrayList<String[]>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    /** The target view is not highlighted by this stand-in. */
    public MaterialShowcaseSequence addSequenceItem(View target, String title, String content, String dismissText) {
        items.add(new String[]{title, content, dismissText});
        return this;
    }

    /** Shows the items in order, unless this sequence id has been started before on this device. */
    public void start() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String key = "status_" + sequenceId;
        if (prefs.getBoolean(key, false)) {
            return;
        }
        // The whole sequence is marked as done before its first item appears, so a tour left
        // partway, for example by closing the activity, never shows again in this stub; the
        // library instead saves progress per item and resumes at the next unseen one.
        prefs.edit().putBoolean(key, true).apply();
        showAfterDelay(0);
    }

    private void showAfterDelay(final int index) {
        if (index >= items.size()) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                String[] item = items.get(index);
                new AlertDialog.Builder(activity)
                        .setTitle(item[0])
                        .setMessage(item[1])
                        .setCancelable(false)
                        .setPositiveButton(item[2], new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showAfterDelay(index + 1);
                            }
                        })
                        .show();
            }
        }, config.getDelay());
    }
}
