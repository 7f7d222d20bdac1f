/*
 * Wraps one private preferences file. initPref opens the file and makes a single editor, which
 * every Save call reuses, so saves pile up until ApplyPref. Calling Load or Save before initPref
 * throws on the null field.
 */
package altalio.gpscamera.gpscamerautil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one SharedPreferences file, named by fileName. initPref must run before any
 * load or save; saved values are written by ApplyPref.
 */
public class PreferenceHelper {
    private final Context context;
    private final String fileName;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public PreferenceHelper(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public void initPref() {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // One editor is held for the helper's lifetime; values saved but not yet applied stay
        // invisible to the Load calls.
        editor = preferences.edit();
    }

    public String LoadStringPref(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int LoadIntPref(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean LoadBooleanPref(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void SaveStringPref(String key, String value) {
        editor.putString(key, value);
    }

    public void SaveIntPref(String key, int value) {
        editor.putInt(key, value);
    }

    public void SaveBooleanPref(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public void ApplyPref() {
        // Writes everything staged since initPref; the disk write is asynchronous.
        editor.apply();
    }
}
