/*
 * Keeps the purchased product tier in the "GPSCAMERA" preferences under the int key "curr_version"
 * and caches it in a static field. Reads map the stored int through Version.getVersion, and
 * onVersionChanged writes a new index.
 */
package altalio.gpscamera.inapppurchase;

import android.content.Context;

import altalio.gpscamera.gpscamerautil.PreferenceHelper;

public class Controller {

	/**
	 * DUMMY marks a cache that has not been read yet, so getUpdatedVersion returns DUMMY until
	 * getLastVersion has run once.
	 */
	private static Version currVersion = Version.DUMMY;
	private static long appStartLong = -1;
	/**
	 * Rereads the preference on every call, so an index saved by onVersionChanged shows up here at
	 * once. A missing key gives 0, which maps to FREE.
	 */
	public static Version getLastVersion(Context context){


		PreferenceHelper prefHelper = new PreferenceHelper(context,"GPSCAMERA");
		prefHelper.initPref();
		try {
			currVersion = Version.getVersion(prefHelper.LoadIntPref("curr_version", 0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The fallback read below runs only if the first read left the cache at DUMMY or null.
		if (currVersion != null && currVersion != Version.DUMMY) return currVersion;
		int prev = prefHelper.LoadIntPref("curr_version", 0);
		currVersion = Version.getVersion(prev);
		return currVersion;

	}

	/**
	 * Returns the cache without touching preferences, so it can lag behind a later
	 * onVersionChanged.
	 */
	public static Version getUpdatedVersion(Context context) {
		return currVersion;
	}

	//called when version changed
	public static void onVersionChanged(Context context, Version prev, Version newVersion){
		PreferenceHelper prefHelper = new PreferenceHelper(context,"GPSCAMERA");
		prefHelper.initPref();
		//save version to prefs
		prefHelper.SaveIntPref("curr_version", newVersion.getIndex());
		prefHelper.ApplyPref();

		switch (newVersion) {

		case FREE:
			break;

	   case LIGHT:
			break;

	   case INDONESIAN_LANGUAGE:
			break;

		default:
		}

	}

	public static void snapForVersion(Context context){

	}



	public static void resetFreeVersionConfig(Context context){


	}
}
