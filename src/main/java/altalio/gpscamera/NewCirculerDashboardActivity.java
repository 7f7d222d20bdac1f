/*
 * Serves as the app's home screen: a set of buttons that open the camera, gallery, settings,
 * language, nearby-places and directions screens, plus share, rate, contact and ad-free purchase
 * actions. onCreate binds the views, builds the fused-location client, counts launches, shows the
 * first-launch notification and ad alert, loads a banner and wires every click listener. onResume
 * asks once for the six runtime permissions, prepares a fresh interstitial for users without the
 * ad-free purchase and connects the location client, which onPause disconnects again. Fixes arrive
 * through onConnected and onLocationChanged into the shared location field, which the directions
 * button and sendUserProperty read. The gallery, about, nearby and settings buttons can route
 * through loadInterstitialAd, which opens the target screen only once the interstitial closes or
 * fails to load.
 */
package altalio.gpscamera;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import altalio.fuzel.Common;
import altalio.gpscamera.gpscamerautil.AppRater2;
import altalio.gpscamera.gpscamerautil.CommonUses;
import altalio.gpscamera.gpscamerautil.ConnectionDetector;
import altalio.gpscamera.gpscamerautil.PreferenceHelper;
import altalio.gpscamera.gpscamerautil.Util;
import altalio.gpscamera.inapppurchase.Controller;
import altalio.gpscamera.inapppurchase.InAppHelper;
import altalio.gpscamera.inapppurchase.Version;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Implements the client connection callbacks and the fused LocationListener itself, so the
 * activity can be handed directly to the GoogleApiClient builder and to requestLocationUpdates.
 */
public class NewCirculerDashboardActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    @BindView(R.id.rateusbtn)
    LinearLayout btnrateusstheApp;
    @BindView(R.id.camera)
    LinearLayout btnCaptureGps;
    @BindView(R.id.contactbtn)
    LinearLayout btnContactus;
    @BindView(R.id.aboutusbtn)
    LinearLayout btnAboutus;
    @BindView(R.id.adfreebtn)
    LinearLayout btnGetadFreeVersion;
    @BindView(R.id.sharebtn)
    LinearLayout btnshareApp;
    /**
     * Set to this in init and read by the click listeners, helpers and toasts; it must be assigned
     * before initAdsLogic and loadBannerAds run.
     */
    Context activityContext;
    @BindView(R.id.gallarybtn)
    LinearLayout btngallary;
    @BindView(R.id.settingbtn)
    LinearLayout settings;
    @BindView(R.id.languagebtn)
    LinearLayout chooseLanguage;
    @BindView(R.id.imageView4)
    ImageView vendorLogo;
    @BindView(R.id.more_apps_linear)
    LinearLayout more_apps_linear;
    @BindView(R.id.getdirections_linear)
    LinearLayout getdirections_linear;
    @BindView(R.id.nearby_linear)
    LinearLayout nearby_linear;
    /**
     * Null until initInterStitial first runs. Each onResume for users without the ad-free purchase
     * replaces it with a new instance, as does each loadInterstitialAd call that finds no loaded
     * ad.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Latest known fix, shared by onConnected, onLocationChanged, the directions button and
     * sendUserProperty; it stays null until the client delivers a last location or an update.
     */
    private Location location; // location
    /**
     * Built once in initLocationFactor; onResume connects it and onPause disconnects it, so it is
     * only usable while the screen is in the foreground.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Request code that enableLoc passes to startResolutionForResult for the location settings
     * dialog.
     */
    private final static int REQUEST_LOCATION = 199;
    /**
     * Request used by onConnected for updates; initLocationFactor sets it to report only after a
     * move of at least 10 meters.
     */
    private LocationRequest locationRequest;
    /**
     * Preference store named "GPSCAMERA", holding OPENED_COUNT, FIRST_TIME, ADFREE_PURCHASED and
     * locale_sp.
     */
    PreferenceHelper preferenceHelper;

    /**
     * Links requestPermission and the re-request in onRequestPermissionsResult to the matching
     * case in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * False on each new instance of the activity; onResume sets it before the first request and
     * nothing here resets it.
     */
    private boolean permissionRequested;

    /**
     * Banner view; loadBannerAds fills it only for users without the ad-free purchase.
     */
    @BindView(R.id.adView)
    AdView mAdView;


    /**
     * The call order matters: init binds the views and creates preferenceHelper before anything
     * else uses them, and initLocationFactor builds the client that onResume later connects.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_circuler_dashboard);
        // Hides the action bar so the dashboard layout fills the screen.
        getSupportActionBar().hide();

        init();
        initLocationFactor();
        // Reads and bumps the launch counter, and on a first launch posts the welcome notification
        // and the ad alert.
        initAdsLogic();
        loadBannerAds();

        btnCaptureGps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap is reported as a CLICK analytics event before the connection checks
                // run.
                GpsCameraApplication.getInstance().trackEvent("CLICK", "CAPTURE PHOTO FROM HOMEPAGE CLICK", "CAPTURE PHOTO FROM HOMEPAGE CLICK");

                // check internet, then GPS
                if (ConnectionDetector.isConnectingToInternet(activityContext)) {

                    // When Common.isLocationEnabled reports location services off, only
                    // Common.GPSDialog is shown and the camera screen is not opened.
                    if (!Common.isLocationEnabled(NewCirculerDashboardActivity.this)) {
                        Common.GPSDialog(NewCirculerDashboardActivity.this);
                    } else {
                        Intent intent = new Intent(NewCirculerDashboardActivity.this, CameraActivity.class);
                        startActivityForResult(intent, 123); // requestCode=123

                    }

                } else {
                    // Offline users get only a toast; the camera screen is never reached without a
                    // connection.
                    CommonUses.showToast(activityContext, "Make sure that Internet Connection is ON.");
                }

            }
        });

        btnshareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is the message string followed directly by the store URL from
                // Util.getAppUrl, with no separator added here.
                String shareText = getResources().getString(R.string.share_app_message) + Util.getAppUrl(activityContext);
                GpsCameraApplication.getInstance().trackEvent("CLICK", "SHARE CLICK", "SHARE CLICK");
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(intent, "Share GPSCAMERA"));
            }
        });
        btnrateusstheApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GpsCameraApplication.getInstance().trackEvent("CLICK", "RATE US CLICK", "RATE US CLICK");
                // Opens the same app URL used for sharing, so the user can leave a rating there.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Util.getAppUrl(activityContext)));
                startActivity(intent);
            }
        });
        btngallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GpsCameraApplication.getInstance().trackEvent("CLICK", "GALLERY CLICK", "GALLERY CLICK");
                // Ad-free purchasers go straight to the gallery. Everyone else must be online,
                // because the gallery is only reached through the interstitial callbacks in
                // loadInterstitialAd.
                if (!InAppHelper.getInstance(activityContext).isAdFreePurchased()) {
                    if (ConnectionDetector.isConnectingToInternet(activityContext)) {
                        loadInterstitialAd("Gallery");
                    } else {
                        CommonUses.showToast(activityContext, "Make sure that Internet Connection is ON.");
                    }
                } else {
                    Intent intent = new Intent(NewCirculerDashboardActivity.this, GallaryActivity.class);
                    startActivity(intent);
                }


            }
        });

        btnContactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GpsCameraApplication.getInstance().trackEvent("CLICK", "CONTACT US CLICK", "CONTACT US CLICK");
                // Pre-fills a recipient, a subject line and an empty body, and lets the chooser
                // pick the mail app.
                Intent Email = new Intent(Intent.ACTION_SEND);
                Email.setType("text/html");
                Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@vendor.example"});
                Email.putExtra(Intent.EXTRA_SUBJECT, "GPSCamera : Email Support");
                Email.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(Email, "Send Email"));
            }
        });

        btnAboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ad gate as the gallery. For non-purchasers the ABOUT US event is sent from
                // the interstitial callbacks rather than here.
                if (!InAppHelper.getInstance(activityContext).isAdFreePurchased()) {
                    if (ConnectionDetector.isConnectingToInternet(activityContext)) {
                        loadInterstitialAd("AboutUs");
                    } else {
                        CommonUses.showToast(activityContext, "Make sure that Internet Connection is ON.");
                    }
                } else {
                    GpsCameraApplication.getInstance().trackEvent("CLICK", "ABOUT US CLICK", "ABOUT US CLICK");
                    Intent intent = new Intent(NewCirculerDashboardActivity.this, AboutUsActivity.class);
                    startActivity(intent);
                }


            }
        });

        vendorLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GpsCameraApplication.getInstance().trackEvent("CLICK", "HOMEPAGE VENDOR CLICK", "HOMEPAGE VENDOR CLICK");
                // Opens the vendor's web page in whatever app handles VIEW for http links.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.vendor.example/"));
                startActivity(intent);

            }
        });

        btnGetadFreeVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GpsCameraApplication.getInstance().trackEvent("CLICK", "ADFREE VERSION CLICK", "ADFREE VERSION CLICK");
                // Purchase status comes from two sources. A saved ADFREE_PURCHASED flag or
                // Controller reporting ADFREE_VERSION as the last version either one counts as
                // already bought.
                boolean purchaseflag = preferenceHelper.LoadBooleanPref("ADFREE_PURCHASED", false);
                if (Controller.getLastVersion(activityContext) == Version.ADFREE_VERSION || purchaseflag) {
                    CommonUses.showToast(activityContext, getString(R.string.already_purchas));
                } else {
                    // Starts the in-app purchase for product id "adfree_version", hosted by this
                    // activity.
                    InAppHelper.getInstance(NewCirculerDashboardActivity.this).subscribe("adfree_version", NewCirculerDashboardActivity.this);
                }


            }
        });

        more_apps_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the developer's app listing on the Play Store.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=VendorApps"));
                startActivity(intent);

            }
        });

        getdirections_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ConnectionDetector.isConnectingToInternet(activityContext)) {

                    if (!Common.isLocationEnabled(NewCirculerDashboardActivity.this)) {
                        Common.GPSDialog(NewCirculerDashboardActivity.this);
                    } else {

                        // Builds a Google Maps directions link whose start is the current fix and
                        // whose destination is empty. For example, latitude 12.5 and longitude
                        // 77.25 give saddr=12.5,77.25&daddr=.
                        if (location != null) {
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                    Uri.parse("http://maps.google.com/maps?" +
                                            "saddr="
                                            + String.valueOf(location.getLatitude()) + ","
                                            + String.valueOf(location.getLongitude())
                                            + "&daddr="));

                            startActivity(intent);
                        } else {
                            // With no fix yet, connecting the client leads to onConnected reading
                            // the last location; the user is asked to tap again once it has
                            // arrived.
                            try {
                                googleApiClient.connect();
                                CommonUses.showToast(activityContext, getString(R.string.wait_click_again));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }

                } else {
                    CommonUses.showToast(activityContext, "Make sure that Internet Connection is ON.");
                }

            }
        });

        nearby_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ConnectionDetector.isConnectingToInternet(activityContext)) {

                    if (!Common.isLocationEnabled(NewCirculerDashboardActivity.this)) {
                        Common.GPSDialog(NewCirculerDashboardActivity.this);
                    } else {

                        // Nearby always goes through the interstitial, even for ad-free
                        // purchasers. loadInterstitialAd creates the ad if onResume did not.
                        loadInterstitialAd("NearBy");

                    }

                } else {
                    CommonUses.showToast(activityContext, "Make sure that Internet Connection is ON.");
                }

            }
        });

        // Every banner callback is empty, so banner load results have no effect on this screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {


            }

            @Override
            public void onAdLeftApplication() {


            }

            @Override
            public void onAdClosed() {

            }
        });

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GpsCameraApplication.getInstance().trackEvent("CLICK", "SETTINGS CLICK", "SETTINGS CLICK");

                // Settings is gated only by connectivity, not by the ad-free purchase, so
                // purchasers also see the interstitial first.
                if (ConnectionDetector.isConnectingToInternet(activityContext)) {
                    loadInterstitialAd("Settings");
                } else {
                    CommonUses.showToast(activityContext, "Make sure that Internet Connection is ON.");
                }

            }
        });


        chooseLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GpsCameraApplication.getInstance().trackEvent("CLICK", "LANGUAGE CLICK", "LANGUAGE CLICK");
                Intent intent = new Intent(NewCirculerDashboardActivity.this, ChooseLangActivity.class);
                // Tags the launch with From=Dashboard so the language screen receives the caller's
                // name as an extra.
                intent.putExtra("From", "Dashboard");
                startActivity(intent);

            }
        });


        // Stops the app at startup when it still runs under a package name beginning with
        // com.example.
        if (getPackageName().startsWith("com.example")) {
            throw new RuntimeException("Please change the sample's package name! See README.");
        }
        // Starts the in-app billing helper, the same singleton that the ad-free checks and the
        // purchase button use.
        InAppHelper.getInstance(this).initInApp();
    }

    private void init() {
        activityContext = this;
        ButterKnife.bind(this);
        preferenceHelper = new PreferenceHelper(activityContext, "GPSCAMERA");
        preferenceHelper.initPref();
    }

    /**
     * Acts only when both the request code and the result code are 123, the pair used by the
     * camera launch, and then reads the imagePath extra from the returned data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 123 && resultCode == 123) {
            data.getExtras().getString("imagePath");
        }
    }

    /**
     * The destination must be one of Gallery, AboutUs, NearBy or Settings, compared
     * case-insensitively. Any other value still shows the ad but opens nothing afterwards.
     */
    private void loadInterstitialAd(String destination) {
        // If no ad is ready, or none was made yet (onResume makes none for ad-free users), a fresh
        // interstitial is created and loading starts. onAdLoaded below then shows it, and the user
        // only reaches the destination after the ad closes or fails to load.
        if (mInterstitialAd == null || !mInterstitialAd.isLoaded()) {

            // Replaces mInterstitialAd with a new instance, so the listener set below attaches to
            // the ad that is actually loading.
            initInterStitial();
            CommonUses.showToast(activityContext, "Please wait...");
        } else {

            // An ad that is already loaded is shown at once. The listener set next still receives
            // onAdClosed, because closing happens only after the user dismisses the ad.
            displayInterstitial();
        }

        // setAdListener replaces any earlier listener on this instance, so only the most recent
        // destination is used when the ad finishes.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("Failed to Load", "Fail");

                // These four checks mirror those in onAdClosed; adding a destination means
                // updating both blocks.
                if (destination.equalsIgnoreCase("Gallery")) {
                    Intent intent = new Intent(NewCirculerDashboardActivity.this, GallaryActivity.class);
                    startActivity(intent);
                }
                if (destination.equalsIgnoreCase("AboutUs")) {
                    GpsCameraApplication.getInstance().trackEvent("CLICK", "ABOUT US CLICK", "ABOUT US CLICK");
                    Intent intent = new Intent(NewCirculerDashboardActivity.this, AboutUsActivity.class);
                    startActivity(intent);
                }

                if (destination.equalsIgnoreCase("NearBy")) {
                    GpsCameraApplication.getInstance().trackEvent("CLICK", "NEARBY DASHBOARD CLICK", "NEARBY DASHBOARD CLICK");
                    Intent intent = new Intent(NewCirculerDashboardActivity.this, NearByCategoryList.class);
                    startActivity(intent);
                }

                if (destination.equalsIgnoreCase("Settings")) {
                    GpsCameraApplication.getInstance().trackEvent("CLICK", "SETTINGS CLICK", "SETTINGS CLICK");
                    Intent intent = new Intent(NewCirculerDashboardActivity.this, SettingActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onAdLeftApplication() {

                Log.d("Failed to Load", "Fail");
            }

            // Runs after the user dismisses the ad and opens the same screen the failure path
            // would, with the same analytics events.
            @Override
            public void onAdClosed() {

                if (destination.equalsIgnoreCase("Gallery")) {
                    Intent intent = new Intent(NewCirculerDashboardActivity.this, GallaryActivity.class);
                    startActivity(intent);
                }
                if (destination.equalsIgnoreCase("AboutUs")) {
                    GpsCameraApplication.getInstance().trackEvent("CLICK", "ABOUT US CLICK", "ABOUT US CLICK");
                    Intent intent = new Intent(NewCirculerDashboardActivity.this, AboutUsActivity.class);
                    startActivity(intent);
                }

                if (destination.equalsIgnoreCase("NearBy")) {
                    GpsCameraApplication.getInstance().trackEvent("CLICK", "NEARBY DASHBOARD CLICK", "NEARBY DASHBOARD CLICK");
                    Intent intent = new Intent(NewCirculerDashboardActivity.this, NearByCategoryList.class);
                    startActivity(intent);
                }

                if (destination.equalsIgnoreCase("Settings")) {
                    GpsCameraApplication.getInstance().trackEvent("CLICK", "SETTINGS CLICK", "SETTINGS CLICK");
                    Intent intent = new Intent(NewCirculerDashboardActivity.this, SettingActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onAdOpened() {
                Log.d("Failed to Load", "Fail");

            }

            @Override
            public void onAdLoaded() {
                Log.d("Sucess to Load", "Fail");
                displayInterstitial();
            }
        });


    }

    /**
     * Requires mInterstitialAd to be non-null. An ad that is not yet loaded is skipped silently,
     * and onAdLoaded shows it later.
     */
    private void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Called after each successful connect from onResume or the directions button. Without both
     * fine and coarse location permission it neither reads a fix nor requests updates, so location
     * stays as it was.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (ContextCompat.checkSelfPermission(NewCirculerDashboardActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(NewCirculerDashboardActivity.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // The last location can be null right after a fresh start; it then stays null until
            // onLocationChanged delivers a fix.
            location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            // Updates go to onLocationChanged using the 10-meter request, and they stop again in
            // onPause.
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, NewCirculerDashboardActivity.this);
            sendUserProperty();
        }
    }

    /**
     * Suspension is ignored; the next onResume connects again.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Connection failures are ignored, leaving location unchanged.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Overwrites the shared field and reports the new position as a user property on each update.
     */
    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        sendUserProperty();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume connects again, and onConnected then requests the updates again.
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
        // Disconnects unconditionally; onResume connects again.
        googleApiClient.disconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The null check means the client is built only once per activity instance, with this activity
     * as both callback and failure listener.
     */
    private void initLocationFactor() {
        locationRequest = new LocationRequest();
        // Only report location changes of at least 10 meters.
        locationRequest.setSmallestDisplacement(10);

        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(NewCirculerDashboardActivity.this)
                    .addConnectionCallbacks(NewCirculerDashboardActivity.this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();

        }
    }

    private void initAdsLogic() {
        // OPENED_COUNT defaults to 1. A first launch reads 1 and writes 2, a second reads 2 and
        // writes 3, and so on.
        int openCount = preferenceHelper.LoadIntPref("OPENED_COUNT", 1);
        int openCountNotificationMOD = openCount % 5;
        int openCountToastMOD = openCount % 9;
        // The pre-increment stores the bumped count, so the next launch reads one more than this
        // one.
        CommonUses.insertsharedpreferenceInt(preferenceHelper, "OPENED_COUNT", ++openCount);

        // FIRST_TIME is cleared by the positive button of the sorry-for-ads alert shown here, or
        // at once for ad-free users, so the welcome notification comes on the first launch only.
        if (preferenceHelper.LoadBooleanPref("FIRST_TIME", true)) {
            // The notification is posted before the alert; both run only while FIRST_TIME is still
            // true.
            showFirstTimeNotification();
            showSorryForAdAlert();
        }
        // Rating prompt bookkeeping runs on every launch, independent of FIRST_TIME.
        AppRater2.app_launched(activityContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Missing permissions are requested once per screen. The permission dialog itself pauses
        // and resumes this screen, so asking on every resume would loop after a denial.
        if (!checkPermission() && !permissionRequested) {
            permissionRequested = true;
            requestPermission();
        }
        // A new interstitial is requested on every resume for non-purchasers, so an ad is often
        // already loaded when a gated button is tapped.
        if (!InAppHelper.getInstance(activityContext).isAdFreePurchased()) {
            initInterStitial();
        }
        try {
            // The client is connected on every resume, as onPause disconnects it. A successful
            // connection refreshes the last location and re-requests updates in onConnected.
            googleApiClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // checking internet connection
        // Internet Connection Alert Dialog
        if (!ConnectionDetector.isConnectingToInternet(activityContext)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(NewCirculerDashboardActivity.this);
            builder.setTitle("Network connection is Not Available.");
            builder.setMessage("Make Sure that Internet Connection is On !!");
            builder.setCancelable(false);
            builder.setPositiveButton("Turn ON", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss(); // dismiss the dialog
                    //open wireless settings
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        // Starts the wireless settings screen in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });
            builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    //close this screen
                    finish();
                }
            });
            builder.show();
        }

    }

    /**
     * Does nothing without a fix. Otherwise it passes the position and the saved locale_sp value,
     * or "nolang" if none is stored, and prints any exception instead of throwing it.
     */
    private void sendUserProperty() {
        if (location != null) {
            try {
                GpsCameraApplication.getInstance().setUserProperty(NewCirculerDashboardActivity.this, location, preferenceHelper.LoadStringPref("locale_sp", "nolang"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Tapping the notification reopens this activity, with CLEAR_TOP removing screens stacked
     * above it.
     */
    private void showFirstTimeNotification() {
        Intent intent = new Intent(this, NewCirculerDashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The random request code together with FLAG_ONE_SHOT gives a PendingIntent that can fire
        // only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, generateRandom(), intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id here must match the one created below for the notification to appear on
        // Android 8.0 and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel-01")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(getResources().getString(R.string.welcome_title))
                .setContentText(getResources().getString(R.string.welcome_description))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(getResources().getString(R.string.welcome_description)))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8.0 a notification needs an existing channel; creating it again with the
        // same values keeps the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel-01";
            String channelName = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(
                    channelId, channelName, importance);
            notificationManager.createNotificationChannel(mChannel);

        }
        // The notification id is a second random number, independent of the PendingIntent request
        // code.
        notificationManager.notify(generateRandom(), notificationBuilder.build());


    }

    /**
     * nextInt(8999) returns 0 to 8998, and adding 1000 gives 1000 to 9998.
     */
    public int generateRandom() {
        Random random = new Random();
        return random.nextInt(9999 - 1000) + 1000;
    }

    /**
     * Returns the same drawable on every API level.
     */
    private int getNotificationIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        return R.drawable.ic_notification;
    }

    /**
     * Each call initializes MobileAds, discards the previous interstitial together with its
     * listener, and starts loading a new one immediately.
     */
    private void initInterStitial() {
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // Create the interstitial.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * Only users without the ad-free purchase get a banner; any exception is printed and the
     * banner stays empty.
     */
    private void loadBannerAds() {
        try {
            if (!InAppHelper.getInstance(activityContext).isAdFreePurchased()) {
                MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
                // Load an ad into the AdMob banner view.
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while googleApiClient is null. It builds its own client, connects it and checks
     * the device settings against a high-accuracy request. A RESOLUTION_REQUIRED status opens the
     * system dialog under REQUEST_LOCATION, and every other status is ignored.
     */
    private void enableLoc() {

        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(NewCirculerDashboardActivity.this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {

                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // A suspended connection is retried immediately.
                            googleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {

                            Log.d("Location error", "Location error " + connectionResult.getErrorCode());
                        }
                    }).build();
            googleApiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Asks for updates every 10 000 ms and accepts them as often as every 2 500 ms (10 ×
            // 250).
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(10 * 250);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            // Sets the builder's always-show flag so the settings dialog is requested whenever
            // resolution is required.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    // Only RESOLUTION_REQUIRED is handled; every other status code falls through
                    // with no action.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the user
                            // a dialog.
                            try {
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                status.startResolutionForResult(NewCirculerDashboardActivity.this, REQUEST_LOCATION);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                    }
                }
            });
        }


    }

    /**
     * Non-purchasers get an alert that cannot be cancelled, so its single button is the only way
     * on. That button runs the tutorial and then clears FIRST_TIME.
     */
    private void showSorryForAdAlert() {

        if (!InAppHelper.getInstance(activityContext).isAdFreePurchased()) {

            GpsCameraApplication.getInstance().trackEvent("FIRST INSTALL", "FIRSTTIME SORRY FOR ADS CLICK", "FIRSTTIME SORRY FOR ADS CLICK");

            AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);

            // Add the buttons
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.sorryfor_ads_title));
            builder.setMessage(getResources().getString(R.string.sorryfor_ads_description));
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    // Must run before FIRST_TIME is cleared on the next line, because
                    // addShowCaseFocuses only starts while that flag is still true.
                    addShowCaseFocuses();
                    CommonUses.insertsharedpreferenceBool(preferenceHelper, "FIRST_TIME", false);
                    GpsCameraApplication.getInstance().trackScreenView(NewCirculerDashboardActivity.this, "DASHBOARD SCREEN");

                }
            });
            builder.show();
        } else {
            // Ad-free users get no alert, so FIRST_TIME is cleared here.
            CommonUses.insertsharedpreferenceBool(preferenceHelper, "FIRST_TIME", false);
        }
    }

    /**
     * Runs only while FIRST_TIME is true. It highlights seven dashboard buttons in order: capture,
     * gallery, share, settings, language, rate and contact. Each step has a 300 ms delay, and the
     * last one ends with "GOT IT."
     */
    private void addShowCaseFocuses() {

        if (preferenceHelper.LoadBooleanPref("FIRST_TIME", true)) {
            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay(300); // 300 ms delay for each showcase view

            MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "dashboard");

            sequence.setConfig(config);

            sequence.addSequenceItem(btnCaptureGps,
                    "CAPTURE GPS PHOTO", "Capture your GPS Photo along with Google Map, Geo-Location, Address & TimeStamp.", "NEXT");
            sequence.addSequenceItem(btngallary,
                    "GALLERY", "Check your captured clicks along with Plain Copy !!!", "NEXT");
            sequence.addSequenceItem(btnshareApp,
                    "SHARE", "Sharing is Caring !!! \nShare this app to help others !!!", "NEXT");
            sequence.addSequenceItem(settings, "SETTINGS", "Yes, Customizations are available here !!! ", "NEXT");
            sequence.addSequenceItem(chooseLanguage,
                    "LANGUAGE", "Multi-Language support for different countries. \n10+ Languages added &\nMore languages arriving Soon...", "NEXT");
            sequence.addSequenceItem(btnrateusstheApp,
                    "RATE US", "All we need is LOVE !!\nKindly rate us 5 STAR & give us rating to serve you better.", "NEXT");

            sequence.addSequenceItem(btnContactus,
                    "CONTACT US", "Email Us & get in touch with us directly for any kind of concerns.", "GOT IT.");

            sequence.start();

        }

    }

    /**
     * Stores the chosen locale and updates this activity's Resources configuration; on API 17 and
     * later it also uses Configuration.setLocale. Views that are already inflated keep their
     * current text.
     */
    public void setLocale(String lang) {
        this.locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = this.locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(locale);
        } else {
            conf.locale = locale;
        }
        res.updateConfiguration(conf, dm);

    }

    /**
     * Last locale set by setLocale, and null before the first call.
     */
    Locale locale;


    /**
     * There are three cases. GPS on with hardware present returns true. No GPS hardware shows a
     * toast and still returns true. Hardware present but GPS off shows a dialog with a link to
     * location settings and returns false.
     */
    private boolean checkForLocationEnabled() {

        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = true;
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && hasGPSDevice(NewCirculerDashboardActivity.this)) {
            return true;
        }
        if (!hasGPSDevice(NewCirculerDashboardActivity.this)) {
            CommonUses.showToast(activityContext, "Oops! It seems like GPS is not supported for your device !!!");
        }
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && hasGPSDevice(NewCirculerDashboardActivity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(NewCirculerDashboardActivity.this);
            builder.setTitle("Enable GPS.");
            builder.setMessage("GPS is OFF ! \nThis App needs GPS.");
            builder.setPositiveButton("Turn ON", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss(); // dismiss the dialog
                    //turn on location setting screen
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);

                }
            });
            builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
            enabled = false;

        }
        return enabled;

    }

    /**
     * Returns false when there is no LocationManager or it lists no providers. Otherwise it
     * returns true only if the gps provider is among all providers, enabled or not.
     */
    private boolean hasGPSDevice(Context context) {
        final LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null)
            return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null)
            return false;
        return providers.contains(LocationManager.GPS_PROVIDER);
    }


    /**
     * All six permissions must be granted; any single missing one makes onResume request the whole
     * set.
     */
    private boolean checkPermission() {
        int ACCESS_COARSE_LOCATION_result = ContextCompat.checkSelfPermission(NewCirculerDashboardActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int ACCESS_FINE_LOCATION_result = ContextCompat.checkSelfPermission(NewCirculerDashboardActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        int WRITE_EXTERNAL_STORAGE_result = ContextCompat.checkSelfPermission(NewCirculerDashboardActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int READ_EXTERNAL_STORAGE_result = ContextCompat.checkSelfPermission(NewCirculerDashboardActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int CAMERA_result = ContextCompat.checkSelfPermission(NewCirculerDashboardActivity.this, Manifest.permission.CAMERA);
        int ACCESS_NETWORK_STATE = ContextCompat.checkSelfPermission(NewCirculerDashboardActivity.this, Manifest.permission.ACCESS_NETWORK_STATE);

        return ACCESS_COARSE_LOCATION_result == PackageManager.PERMISSION_GRANTED &&
                ACCESS_FINE_LOCATION_result == PackageManager.PERMISSION_GRANTED &&
                WRITE_EXTERNAL_STORAGE_result == PackageManager.PERMISSION_GRANTED &&
                READ_EXTERNAL_STORAGE_result == PackageManager.PERMISSION_GRANTED &&
                CAMERA_result == PackageManager.PERMISSION_GRANTED &&
                ACCESS_NETWORK_STATE == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The array order is coarse, fine, write storage, read storage, camera and network state, and
     * onRequestPermissionsResult reads grantResults by these positions.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(NewCirculerDashboardActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_NETWORK_STATE}, PERMISSION_REQUEST_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result, as when the request is interrupted, skips both the toast and
                // the rationale handling.
                if (grantResults.length > 0) {


                    // Positions 0 to 5 follow the order of the array in requestPermission.
                    boolean ACCESS_COARSE_LOCATION_accepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean ACCESS_FINE_LOCATION_accepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean WRITE_EXTERNAL_STORAGE_accepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    boolean READ_EXTERNAL_STORAGE_accepted = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                    boolean CAMERA_accepted = grantResults[4] == PackageManager.PERMISSION_GRANTED;
                    boolean ACCESS_NETWORK_STATE = grantResults[5] == PackageManager.PERMISSION_GRANTED;

                    if (ACCESS_COARSE_LOCATION_accepted && ACCESS_FINE_LOCATION_accepted && WRITE_EXTERNAL_STORAGE_accepted
                            && READ_EXTERNAL_STORAGE_accepted && CAMERA_accepted && ACCESS_NETWORK_STATE) {
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();

                    } else {

                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();


                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Only the camera permission decides whether the rationale appears. OK
                            // re-requests all six permissions, and Cancel only closes the dialog.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                showMessageOKCancel("You need to allow access to the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_NETWORK_STATE}, PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });

                            }


                        }

                    }

                }


                break;
        }
    }

    /**
     * Builds a plain OK/Cancel dialog; Cancel has no listener and just dismisses it.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Finishes this screen and starts it again from the same intent, so a new instance repeats
     * onCreate.
     */
    private void restartThisActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

}
