/*
 * Launches the app under Robolectric and prints the texts a user would see on each screen it
 * reaches. start can first seed a saved language. It then sets up SplashScreen and runs the main
 * looper forward so that delayed work fires. Next it rebuilds whichever activity the splash
 * started, from the recorded intent. print walks each window's views through collect, which
 * gathers the visible, non-empty texts depth-first.
 */
package altalio.gpscamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric, its host here: launches SplashScreen, lets its 2700 ms pass and
 * prints the screen that opened with its visible texts. -Dlocale_sp=hi plays a device on which a
 * language was chosen on an earlier run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        String savedLanguage = System.getProperty("locale_sp");
        if (savedLanguage != null) {
            // commit writes synchronously, so the value is on disk before SplashScreen is built
            // and reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("GPSCAMERA", Context.MODE_PRIVATE)
                    .edit().putString("locale_sp", savedLanguage).commit();
        }
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        print("SplashScreen", splash);
        // Runs every main-looper task due within 2700 ms, including ones posted with a delay.
        ShadowLooper.idleMainLooper(2700, TimeUnit.MILLISECONDS);
        // If the splash started nothing, next is null and the following line throws.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screenClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the same intent gives the new screen the extras the splash put in it.
        Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
        print(screen.getClass().getSimpleName(), screen);
    }

    private static void print(String screen, Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen + "\n  texts:" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so each bracketed entry has content.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
