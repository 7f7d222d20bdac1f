/*
 * Constants: the live base URL that ApiClient uses (BASE_URL aliases it), preference file names
 * and keys, and an endpoint prefix that ends in an open api_key query parameter for callers to
 * complete.
 */
package altalio.gpscamera.gpscamerautil;

public class AppConfig {

    public static final String DOMAIN_URL = "http://192.168.0.13:92/";
    public static final String LIVE_DOMAIN_URL = "http://api.example/";
    public static final String BASE_URL = LIVE_DOMAIN_URL;

    public static final String SHAREDPREFERENCE_STRING = "GPSCAMERA";
    public static final String STATICIP_RESULT = "STATICIP_RESULT";
    public static final String LOGO_POSITION = "LOGO_POSITION";
    public static final String TEXTPRINT_POSITION = "TEXTPRINT_POSITION";
    public static final String REMOVE_LOGO = "REMOVE_LOGO";

    public static final String TIMEZONE_API = "https://www.amdoren.com/api/timezone.php?api_key=";

}
