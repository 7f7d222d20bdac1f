/*
 * Fetches a text resource through the shared Retrofit client and stores it in preferences under
 * the static-IP key. The request runs asynchronously, and on completion the callback gets one
 * call: success after the body is stored, or failure for any non-200 status, an unreadable body or
 * a transport error.
 */
package altalio.gpscamera.gpscamerautil;

import android.content.Context;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkCalls {

    public static String fromReg_Mobile;
    public static String fromReg_Imei;
    public static String fromReg_CompanyName;
    public static String fromReg_RegCode;
    public static String fromReg_GUID;

    public static void getStaticIPwithServerTime(Context context, PreferenceHelper sharedPreferences, Call<ResponseBody> callgettimezone, String checkip, NetworkCallbackN networkCallbackN) {

        // A one-element array lets the anonymous callback record the outcome, since captured
        // locals cannot be reassigned.
        final boolean[] isSucess = {false};

        // checkip is a URL, absolute or relative to the live base URL, sent as given.
        Call<ResponseBody> callhit = ApiClient.getClient().create(ApiInterface.class).callwebserviceGET(checkip);
        callhit.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                int statusCode = response.code();

                // Only 200 counts; other 2xx codes such as 204 take the failure path.
                if (statusCode == 200) {
                    try {
                        ResponseBody result = response.body();

                        try {
                            String responseText = result.string();

                            CommonUses.insertsharedpreference(sharedPreferences, AppConfig.STATICIP_RESULT, responseText);

                            isSucess[0] = true;
                            // The flag is set first, so an exception thrown by success() is caught
                            // below without also calling failure().
                            networkCallbackN.success();

                        } catch (Exception e) {
                            // A missing or unreadable body reports failure below, leaving the
                            // previous stored value in place.
                            e.printStackTrace();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        isSucess[0] = false;
                    }

                } else if (statusCode == 404) {
                    isSucess[0] = false;

                } else if (statusCode == 500) {
                    isSucess[0] = false;

                } else {
                    isSucess[0] = false;
                }

                // The 404, 500 and remaining branches all end here alike.
                if (!isSucess[0]) {
                    networkCallbackN.failure();
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                isSucess[0] = false;
                networkCallbackN.failure();

            }
        });

    }

}
