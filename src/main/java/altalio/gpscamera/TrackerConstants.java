/*
 * Holds the string labels passed to the app's analytics calls: screen names for trackScreenView,
 * and action and event names for trackEvent. The values are what gets passed, not the field names,
 * so editing a value changes the label sent from then on.
 */
package altalio.gpscamera;

public class TrackerConstants {
  //Screen Names
  public static final String ABOUT_US_SCREEN = "ABOUT US SCREEN";
  public static final String CAPTURE_PHOTO_SCREEN = "CAPTURE PHOTO SCREEN";
  public static final String CHOOSELANGUAGE_SCREEN = "CHOOSE LANGUAGE SCREEN";
  public static final String DASHBOARD_SCREEN = "DASHBOARD SCREEN";
  public static final String GALLERY_SCREEN = "GALLERY SCREEN";
  public static final String IMAGEDETAILS_SCREEN = "IMAGE DETAILS SCREEN";
  /**
   * Passed by SettingActivity.onCreate along with the activity when the screen opens.
   */
  public static final String SETTINGS_SCREEN = "SETTINGS SCREEN";
  public static final String NEARBY_CAT_SCREEN = "NEARBY CATEGORY SCREEN";
  /**
   * Logged from SplashScreen.onCreate before the version lookup.
   */
  public static final String SPLASH_SCREEN = "SPLASH SCREEN";

  //Actions
  public static final String CLICK_ACTION = "CLICK";
  /**
   * Actions are the first trackEvent argument; the settings listeners pass CLICK_ACTION.
   */
  public static final String FIRST_INSTALL_ACTION = "FIRST INSTALL";
  public static final String CAPTURE_ACTION = "CAPTURE";


  //Names
  public static final String ABOUT_US_CLICK = "ABOUT US CLICK";
  public static final String ADFREE_VERSION_CLICK = "ADFREE VERSION CLICK";
  public static final String CAPTURE_GPSPHOTO_CLICK = "CAPTURE GPS PHOTO CLICK";
  public static final String CAPTURE_PHOTO_FRM_HOMEPAGE_CLICK = "CAPTURE PHOTO FROM HOMEPAGE CLICK";
  public static final String CONTACT_US_CLICK = "CONTACT US CLICK";
  public static final String GALLERY_CLICK = "GALLERY CLICK";
  public static final String HOMEPAGE_ADVERT_CLICK = "HOMEPAGE ADVERT CLICK";
  public static final String LANGUAGE_CLICK = "LANGUAGE CLICK";
  public static final String RATE_US_CLICK = "RATE US CLICK";
  public static final String SAVE_GPSPHOTO_CLICK = "SAVE GPS PHOTO CLICK";
  public static final String SETTINGS_CLICK = "SETTINGS CLICK";
  public static final String SHARE_CLICK = "SHARE CLICK";
  public static final String HOMEPAGE_ALTALIO_CLICK = "HOMEPAGE ALTALIO CLICK";
  public static final String ABOUTUS_ALTALIO_CLICK = "ABOUTUS ALTALIO CLICK";
  public static final String ABOUTUS_INSTAGRAM_CLICK = "ABOUTUS INSTAGRAM CLICK";
  public static final String ABOUTUS_TWITTER_CLICK = "ABOUTUS TWITTER CLICK";
  public static final String ABOUTUS_FACEBOOK_CLICK = "ABOUTUS FACEBOOK CLICK";
  /**
   * SettingActivity passes each SETTING_ name as both the second and third trackEvent argument, on
   * the logo position, text position and remove-logo listeners.
   */
  public static final String SETTING_CHANGE_LOGO_POS_CLICK = "SETTING CHANGE LOGO POS CLICK";
  public static final String SETTING_CHANGE_TEXT_POS_CLICK = "SETTING CHANGE TEXT POS CLICK";
  /**
   * Logged on every checkbox change, whether the box is checked or unchecked.
   */
  public static final String SETTING_REMOVE_LOGO_CLICK = "SETTING REMOVE LOGO CLICK";
  public static final String FIRSTTIME_CLICK = "FIRSTTIME SORRY FOR ADS CLICK";
  public static final String NEARBYCLICK_DASHBOARD = "NEARBY DASHBOARD CLICK";
  public static final String NEARBYCLICK_CATEGORY = "NEARBY CATEGORY LIST CLICK";
}
