/*
 * Fills the about screen's version line from the installed package info, and makes the toolbar's
 * up arrow behave like back.
 */
package altalio.gpscamera;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's name, its version and a line about it.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        GpsCameraApplication.getInstance().trackScreenView(this, TrackerConstants.ABOUT_US_SCREEN);

        TextView versionText = findViewById(R.id.versionTv);
        try {
            // Reads versionName from the package manager for this app's own package.
            versionText.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ex) {
            // If the lookup fails, the line keeps whatever text the layout gives it.
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Returning true marks the up arrow as handled, so the superclass never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
