/*
 * Shows a screen listing the app's languages and switches the app locale when the user picks one.
 * onCreate binds views, prepares the list and preferences, loads or hides the banner, and then
 * fills the list from two parallel string-array resources. The adapter calls back into
 * setSelectedLanguage with the chosen entry. That callback saves the language code, updates the
 * Resources configuration and opens the dashboard.
 */
package altalio.gpscamera;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import altalio.dto.LanguageModel;
import altalio.gpscamera.adapter.ChooseLanguageAdapter;
import altalio.gpscamera.gpscamerautil.PreferenceHelper;
import altalio.gpscamera.inapppurchase.InAppHelper;
import altalio.gpscamera.interfaces.LanguageListener;

public class ChooseLangActivity extends AppCompatActivity implements LanguageListener {

    @BindView(R.id.adView)
    AdView mAdView;
    public ArrayList<LanguageModel> allLanguageList;
    Locale locale;
    PreferenceHelper preferenceHelper;
    private Context context;
    private RecyclerView listLanguages;
    private RecyclerView.Adapter languageAdapter;
    private RecyclerView.LayoutManager linearManager;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Builds one LanguageModel per entry, pairing the name and code arrays by index, so both
     * arrays must have the same order and length.
     */
    private void addComponent() {
        try {
            allLanguageList = new ArrayList<>();
            ArrayList<String> tempArrayListName = new ArrayList<>();
            ArrayList<String> tempArrayListCode = new ArrayList<>();
            Resources resources = getResources();
            Collections.addAll(tempArrayListName, resources.getStringArray(R.array.language_list_name));
            Collections.addAll(tempArrayListCode, resources.getStringArray(R.array.language_list_code));
            // For example, the third entry gets id "2". If the code array is shorter, get throws,
            // the catch below swallows it, and no adapter is ever attached.
            for (int i = 0; i < tempArrayListName.size(); i++) {
                LanguageModel languageModel = new LanguageModel();
                languageModel.setLanguageCode(tempArrayListCode.get(i));
                languageModel.setLanguageId(String.valueOf(i));
                languageModel.setLanguageName(tempArrayListName.get(i));
                allLanguageList.add(languageModel);
            }
            // With an empty name array no adapter is set, so the list stays blank.
            if (allLanguageList.size() > 0) {
                languageAdapter = new ChooseLanguageAdapter(context, allLanguageList, this);
                listLanguages.setAdapter(languageAdapter);
                languageAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Must run before addComponent and loadBannerAds, because it sets the context and list view
     * they use.
     */
    private void initComponent() {
        context = this;
        GpsCameraApplication.getInstance().trackScreenView(this, "CHOOSE LANGUAGE SCREEN");
        allLanguageList = new ArrayList<>();
        listLanguages = findViewById(R.id.listLanguages);
        linearManager = new LinearLayoutManager(context);
        listLanguages.setLayoutManager(linearManager);
        // The preferences are opened under the "GPSCAMERA" name. The chosen locale is later saved
        // in them under "locale_sp".
        preferenceHelper = new PreferenceHelper(context, "GPSCAMERA");
        preferenceHelper.initPref();
    }

    private void initToolbar() {
        context = this;
        // Binding here fills mAdView, which loadBannerAds needs. That is why initToolbar runs
        // first in onCreate.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
    }

    private void loadBannerAds() {
        try {
            // An ad-free purchase hides the banner instead of loading it. Any failure is printed
            // and ignored so the screen still opens.
            if (!InAppHelper.getInstance(context).isAdFreePurchased()) {
                MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            } else {
                mAdView.setVisibility(View.GONE);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_language_list);
        initToolbar();
        initComponent();
        loadBannerAds();
        addComponent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setSelectedLanguage(LanguageModel languageModel, int position) {
        GpsCameraApplication.getInstance().trackEvent("CLICK", "LANGUAGE CLICK", "LANGUAGE CLICK");
        preferenceHelper.initPref();
        preferenceHelper.SaveStringPref("locale_sp", languageModel.getLanguageCode());
        preferenceHelper.ApplyPref();
        setLocale(languageModel.getLanguageCode());
    }

    /**
     * The chosen Locale is built from the bare language code, for example "fr".
     */
    public void setLocale(String lang) {
        locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        // Newer platform versions get setLocale, which also updates the layout direction. Older
        // ones fall back to assigning the field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(locale);
        } else {
            conf.locale = locale;
        }
        // The Resources configuration is updated directly, as SplashScreen does, so the dashboard
        // opened next shows the chosen language.
        res.updateConfiguration(conf, dm);
        // Opening the dashboard from here makes it the next screen to read the updated resources.
        Intent intent = new Intent(context, NewCirculerDashboardActivity.class);
        context.startActivity(intent);
    }
}
