/*
 * Covers start-up routing: the splash screen waits and then opens either the language chooser or
 * the dashboard, depending on whether locale_sp is saved in GPSCAMERA preferences. The chooser
 * saves the picked language and opens the dashboard. assertDashboardIn builds the dashboard from
 * the started intent and compares its gallery label with R.string.gallery resolved in the expected
 * locale.
 */
package altalio.gpscamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GPSCAMERA", Context.MODE_PRIVATE);

    @Test
    public void splashRoutesToTheChooserOnFirstRunAndToTheDashboardInTheSavedLanguage() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash shows the app version from the start.
        assertEquals("Version 1.0", ((TextView) splash.findViewById(R.id.verstiontv)).getText().toString());
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        // Nothing is started by 2500 ms, but the chooser is started by 2700 ms, so the splash
        // delay lies between those times.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(ChooseLangActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself after routing, so Back does not return to it.
        assertTrue(splash.isFinishing());

        prefs.edit().putString("locale_sp", "hi").commit();
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 2700 ms at once passes the whole delay, this time with a language saved.
        ShadowLooper.idleMainLooper(2700, TimeUnit.MILLISECONDS);
        assertDashboardIn("hi", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void choosingHindiSavesItAndOpensTheDashboardInHindi() {
        ChooseLangActivity chooser = Robolectric.buildActivity(ChooseLangActivity.class).setup().get();
        RecyclerView list = chooser.findViewById(R.id.listLanguages);
        // Hindi is the second adapter row; the view holder is null unless that row has been laid
        // out.
        View hindiRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(((TextView) hindiRow.findViewById(R.id.languageNameTv)).getText().toString().contains("Hindi"));

        hindiRow.performClick();
        assertEquals("hi", prefs.getString("locale_sp", null));
        assertDashboardIn("hi", shadowOf(chooser).getNextStartedActivity());
    }

    private void assertDashboardIn(String language, Intent next) {
        assertEquals(NewCirculerDashboardActivity.class.getName(), next.getComponent().getClassName());
        Activity dashboard = Robolectric.buildActivity(NewCirculerDashboardActivity.class, next).setup().get();
        String gallery = galleryLabelIn(dashboard, language);
        // The label must differ from English, so the equality below proves the locale was really
        // applied.
        assertNotEquals(galleryLabelIn(dashboard, "en"), gallery);
        assertEquals(gallery, ((TextView) dashboard.findViewById(R.id.gallaryTv)).getText().toString());
    }

    private static String galleryLabelIn(Context context, String language) {
        Configuration configuration = new Configuration();
        configuration.setLocale(new Locale(language));
        // A context built with only the locale set resolves the string as the dashboard should
        // show it in that language.
        return context.createConfigurationContext(configuration).getString(R.string.gallery);
    }
}
