package altalio.gpscamera;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

/**
 * The app's Application: one instance per process, reachable through getInstance(), which reports
 * screens, events and user properties to Firebase Analytics.
 */
public class GpsCameraApplication extends Application {
    private static GpsCameraApplication instance;
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public static GpsCameraApplication getInstance() {
        return instance;
    }

    public void trackScreenView(Activity activity, String screenName) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

    /**
     * Reports a content selection: the action as its category, the name as its id and the label
     * as its name, e.g. ("CLICK", "GALLERY CLICK", "GALLERY CLICK").
     */
    public void trackEvent(String action, String name, String label) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, action);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, name);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, label);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Records the user's language code and rounded position, e.g. "48.86,2.29".
     */
    public void setUserProperty(Activity activity, Location location, String language) {
        firebaseAnalytics.setUserProperty("language", language);
        firebaseAnalytics.setUserProperty("location", String.format(Locale.US, "%.2f,%.2f",
                location.getLatitude(), location.getLongitude()));
    }
}
