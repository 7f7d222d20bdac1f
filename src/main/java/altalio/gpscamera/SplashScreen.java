/*
 * Shows a splash screen with the app version, then after a fixed delay chooses the next screen
 * from the saved language. If a language code is stored, it is applied and the circular dashboard
 * opens. Otherwise English is applied and the language chooser opens. The delayed task is posted
 * through a Handler so that onDestroy can cancel it.
 */
package altalio.gpscamera;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import altalio.gpscamera.gpscamerautil.CustomBoldTextView;
import altalio.gpscamera.gpscamerautil.PreferenceHelper;

public class SplashScreen extends AppCompatActivity {
    Locale locale;
    CustomBoldTextView versionText;
    ImageView logoView;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        getSupportActionBar().hide();

        versionText = findViewById(R.id.verstiontv);
        logoView = findViewById(R.id.logo);
        GpsCameraApplication.getInstance().trackScreenView(SplashScreen.this, TrackerConstants.SPLASH_SCREEN);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            // On NameNotFoundException the label keeps its layout text.
            versionText.setText("Version " + version);
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }

        handler = new Handler();
        // Runs on the main thread 2700 ms after onCreate, unless onDestroy removed it first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                PreferenceHelper sharedpreference = new PreferenceHelper(SplashScreen.this, "GPSCAMERA");
                sharedpreference.initPref();
                // "nolang" means no language has been saved yet, which sends the user to the
                // chooser.
                String locale_sp = sharedpreference.LoadStringPref("locale_sp", "nolang");



                Intent intent;
                if (!locale_sp.equals("nolang")) {
                    // The locale is applied before the next activity starts, so that activity
                    // loads its resources in this language.
                    setLocale(locale_sp);
                    intent = new Intent(SplashScreen.this, NewCirculerDashboardActivity.class);
                } else {
                    setLocale("en");
                    intent = new Intent(SplashScreen.this, ChooseLangActivity.class);
                }
                // Tells the next screen that it was opened from the splash.
                intent.putExtra("From", "Splash");

                startActivity(intent);
                // close this activity
                finish();
            }
        }, 2700);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early cancels the routing.
        handler.removeCallbacksAndMessages(null);
    }

    public void setLocale(String languagecode) {

        // The code is used as a bare language with no country, for example "en".
        locale = new Locale(languagecode);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        Configuration configuration = resources.getConfiguration();

        configuration.locale = locale;

        // Changes the app's shared Resources configuration, not just this activity's, which is why
        // it carries over to the next screen.
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
