/*
 * Each insert helper stages one value in the helper's editor and applies it at once. The helper
 * must have had initPref called, or its editor is null.
 */
package altalio.gpscamera.gpscamerautil;

import android.content.Context;
import android.widget.Toast;

/**
 * Saves one preference value at a time and shows short messages.
 */
public class CommonUses {

    public static void insertsharedpreference(PreferenceHelper preferenceHelper, String key, String value) {
        preferenceHelper.SaveStringPref(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferenceHelper.ApplyPref();
    }

    public static void insertsharedpreferenceInt(PreferenceHelper preferenceHelper, String key, int value) {
        preferenceHelper.SaveIntPref(key, value);
        preferenceHelper.ApplyPref();
    }

    public static void insertsharedpreferenceBool(PreferenceHelper preferenceHelper, String key, boolean value) {
        preferenceHelper.SaveBooleanPref(key, value);
        preferenceHelper.ApplyPref();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
