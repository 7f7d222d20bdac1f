/*
 * Builds the store page link from the running package's name, so it follows the application id.
 */
package altalio.gpscamera.gpscamerautil;

import android.content.Context;

public class Util {

    /**
     * The app's store page, e.g. "https://play.google.com/store/apps/details?id=altalio.gpscamera".
     */
    public static String getAppUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
