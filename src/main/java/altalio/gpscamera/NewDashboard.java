/*
 * Inflates activity_new_dashboard and fills the annotated fields through ButterKnife.bind. In the
 * shown code onCreate adds no listeners, so the buttons only display.
 */
package altalio.gpscamera;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The alternative dashboard layout, with a floating capture button; its views are bound by
 * NewDashboard_ViewBinding.
 */
public class NewDashboard extends AppCompatActivity {

    /**
     * The bound fields are package-private because the generated binding class assigns them
     * directly.
     */
    @BindView(R.id.gpscameralayoutbtn)
    LinearLayout btnCaptureGps;
    @BindView(R.id.gallarylayoutbtn)
    LinearLayout btngallary;
    @BindView(R.id.sharelayotbtn)
    LinearLayout btnshareApp;
    @BindView(R.id.rateuslayoutbtn)
    LinearLayout btnrateusstheApp;
    @BindView(R.id.contactlayoutbtn)
    LinearLayout btnContactus;
    @BindView(R.id.aboutuslayoutbtn)
    LinearLayout btnAboutus;
    @BindView(R.id.adfreelayoutbtn)
    LinearLayout btnGetadFreeVersion;
    @BindView(R.id.languagelayoutbtn)
    LinearLayout chooseLanguage;
    @BindView(R.id.settingslayoutbtn)
    LinearLayout settings;
    @BindView(R.id.imageView4)
    ImageView vendorLogo;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.addFloatingButton)
    FloatingActionButton captureGPSCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dashboard);
        // Must follow setContentView, because binding looks the ids up in the window's view tree.
        ButterKnife.bind(this);
    }
}
