/*
 * Keeps the rating prompt's state in a private preferences file: a launch counter that reads as 1
 * when never written, and two flags that read as false. Every setter commits synchronously. Every
 * access goes through the application singleton, so none of these work before that instance
 * exists.
 */
package altalio.gpscamera.gpscamerautil;

import android.content.Context;
import android.content.SharedPreferences;

import altalio.gpscamera.GpsCameraApplication;

public class AppPreferences {

  private static final String PREFERENCE_NAME = "GPS_CAMERA_APPRATER";
  private static final String LAUNCH_COUNT = "appCount";
  private static final String RATING_DONE = "appDone";
  private static final String RATING_NOT_NOW = "appNot";

  private static SharedPreferences get() {
    return GpsCameraApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
  }

  public static int getLaunchCount() {
    return get().getInt(LAUNCH_COUNT, 1);
  }

  public static boolean getRatingDone() {
    return get().getBoolean(RATING_DONE, false);
  }

  public static boolean getRatingNotNow() {
    return get().getBoolean(RATING_NOT_NOW, false);
  }

  /**
   * No bounds are applied here; the caller owns the counter's value.
   */
  public static void setLaunchCount(int value) {
    get().edit().putInt(LAUNCH_COUNT, value).commit();
  }

  public static void setRatingDone(boolean value) {
    get().edit().putBoolean(RATING_DONE, value).commit();
  }

  public static void setRatingNotNow(boolean value) {
    get().edit().putBoolean(RATING_NOT_NOW, value).commit();
  }
}
