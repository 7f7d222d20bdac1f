/*
 * Shows the settings screen, where the user picks where the logo and the text print go and whether
 * the logo is removed. Each choice is stored as a string in its own SharedPreferences file.
 * onCreate reads the stored values into the labels and checkbox. It then attaches listeners that
 * log an event, save the picked value, refresh the label and sometimes show advice. A banner ad
 * loads unless an ad-free purchase is recorded.
 */
package altalio.gpscamera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import altalio.gpscamera.gpscamerautil.CommonUses;
import altalio.gpscamera.gpscamerautil.PreferenceHelper;
import altalio.gpscamera.inapppurchase.InAppHelper;

public class SettingActivity extends AppCompatActivity {
    private AdView mAdView;
    private LinearLayout positionforlogo;
    private TextView textlogo, textprint;
    private PreferenceHelper sharedpreference;
    /**
     * Shared by both position dialogs; it holds whichever array entry was picked last.
     */
    private String selectetext;
    private LinearLayout positionfortext;
    private CheckBox removecheckbox;
    /**
     * Assigned in initToolbar, then read by loadBannerAds and the advice toasts, so it is null
     * until initToolbar has run.
     */
    private Context context;
    private TextView text;

    private void initToolbar() {

        // The up arrow enabled here is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setElevation(0);
        context = this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the up arrow like back, so it simply closes this screen.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2);
        removecheckbox = findViewById(R.id.remeove_logo_checkbox);
        mAdView = findViewById(R.id.adView);
        // initToolbar must come before loadBannerAds, because it assigns the context that the
        // purchase check uses.
        initToolbar();
        loadBannerAds();

        GpsCameraApplication.getInstance().trackScreenView(SettingActivity.this,TrackerConstants.SETTINGS_SCREEN);

        // Each setting lives in a preferences file whose name equals its key, and the dialogs
        // below write back under the same names.
        SharedPreferences logoPreferences = getSharedPreferences("LOGO_POSITION", Context.MODE_PRIVATE);
        String logopositionname = logoPreferences.getString("LOGO_POSITION", "");

        SharedPreferences textPrintPreferences = getSharedPreferences("TEXTPRINT_POSITION", Context.MODE_PRIVATE);
        String textpositionname = textPrintPreferences.getString("TEXTPRINT_POSITION", "");

        SharedPreferences removeLogoPreferences = getSharedPreferences("REMOVE_LOGO", Context.MODE_PRIVATE);
        // The value is stored as the text "true" or "false". When it was never saved, the empty
        // default matches neither test, so the checkbox keeps its layout state.
        String istrueORfalsestat_statechecked = removeLogoPreferences.getString("REMOVE_LOGO", "");
        // The checkbox is restored before its listener is attached below, so restoring it neither
        // writes, logs nor shows a toast.
        if (istrueORfalsestat_statechecked.equals("true")){
            removecheckbox.setChecked(true);
        }
        if (istrueORfalsestat_statechecked.equals("false")){
            removecheckbox.setChecked(false);
        }

        positionforlogo = findViewById(R.id.position_linear);
        textlogo = findViewById(R.id.textlogo);
        textlogo.setText(logopositionname);

        textprint = findViewById(R.id.textprint);
        textprint.setText(textpositionname);

        // Reads the same keys again, this time with real defaults, so a fresh install shows
        // Top-Left and Bottom; these replace the text set just above.
        String logopositionnumber = logoPreferences.getString("LOGO_POSITION", "Top-Left");
        textlogo.setText(logopositionnumber);

        String textpositionnumber = textPrintPreferences.getString("TEXTPRINT_POSITION", "Bottom");
        textprint.setText(textpositionnumber);


        positionforlogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GpsCameraApplication.getInstance().trackEvent(TrackerConstants.CLICK_ACTION, TrackerConstants.SETTING_CHANGE_LOGO_POS_CLICK, TrackerConstants.SETTING_CHANGE_LOGO_POS_CLICK);
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle("Choose Position")
                        .setItems(R.array.position_for_logo, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row's index in the same array the dialog
                                // lists, so it is always in range.
                                String[] mStringArray = getResources().getStringArray(R.array.position_for_logo);
                                selectetext = mStringArray[which];

                                // Each pick makes a new helper on the LOGO_POSITION file and
                                // initialises it before writing.
                                sharedpreference = new PreferenceHelper(SettingActivity.this, "LOGO_POSITION");
                                sharedpreference.initPref();
                                CommonUses.insertsharedpreference(sharedpreference, "LOGO_POSITION", selectetext);
                                dialog.dismiss();

                                textlogo.setText(selectetext);
                                // Every row except the first shows the advice toast; for example,
                                // picking index 2 saves that entry and then shows the hint.
                                if(which != 0){
                                    CommonUses.showToast(context,"Top-Left is recommended for Logo Position.");
                                }
                            }
                        });
                builder.create().show();
            }
        });

        positionfortext = findViewById(R.id.textprint_linear);
        positionfortext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GpsCameraApplication.getInstance().trackEvent(TrackerConstants.CLICK_ACTION, TrackerConstants.SETTING_CHANGE_TEXT_POS_CLICK, TrackerConstants.SETTING_CHANGE_TEXT_POS_CLICK);
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle("Choose Position")
                        .setItems(R.array.position_for_textprint_titles, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                String[] mStringArray = getResources().getStringArray(R.array.position_for_textprint_titles);
                                selectetext = mStringArray[which];

                                sharedpreference = new PreferenceHelper(SettingActivity.this, "TEXTPRINT_POSITION");
                                sharedpreference.initPref();
                                CommonUses.insertsharedpreference(sharedpreference, "TEXTPRINT_POSITION", selectetext);

                                dialog.dismiss();
                                textprint.setText(selectetext);
                                // Here the second row, index 1, is the one that skips the toast,
                                // whereas the logo dialog exempts index 0.
                                if(which != 1){
                                    CommonUses.showToast(context,"Bottom is recommended for TextPrint.");
                                }
                            }
                        });
                builder.create().show();

            }
        });

        // Each user change logs an event and saves String.valueOf(isChecked); checking stores
        // "true", which the equals test in onCreate restores on the next visit.
        removecheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GpsCameraApplication.getInstance().trackEvent(TrackerConstants.CLICK_ACTION, TrackerConstants.SETTING_REMOVE_LOGO_CLICK, TrackerConstants.SETTING_REMOVE_LOGO_CLICK);
                // The two branches write the same key and differ only in their toast text.
                if (isChecked) {
                    sharedpreference = new PreferenceHelper(SettingActivity.this, "REMOVE_LOGO");
                    sharedpreference.initPref();
                    CommonUses.insertsharedpreference(sharedpreference, "REMOVE_LOGO", String.valueOf(isChecked));
                    Toast.makeText(SettingActivity.this, "Logo removed",Toast.LENGTH_SHORT).show();
                } else {
                    sharedpreference = new PreferenceHelper(SettingActivity.this, "REMOVE_LOGO");
                    sharedpreference.initPref();
                    CommonUses.insertsharedpreference(sharedpreference, "REMOVE_LOGO", String.valueOf(isChecked));
                    Toast.makeText(SettingActivity.this, "Logo is Back",Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
    private void loadBannerAds() {
        try {
            // Ads load only when no ad-free purchase is recorded; otherwise the banner is set to
            // GONE so it takes no space.
            if (!InAppHelper.getInstance(context).isAdFreePurchased()) {
                MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);
            } else {
                mAdView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
