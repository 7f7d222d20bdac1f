/*
 * Builds the app's shared HTTP stack: a static OkHttp client with long connect, write and read
 * timeouts plus a logging interceptor, and one lazily created Retrofit instance rooted at the live
 * base URL. Both getters fill the same retrofit field, so whichever runs first fixes the Gson
 * converter for all later callers of either.
 */
package altalio.gpscamera.gpscamerautil;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static OkHttpClient okHttpClient;
    private static Retrofit retrofit = null;
    static Gson gson = new GsonBuilder().setLenient().create();
    static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    static {

         okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(250, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();

    }

    public static Retrofit getClient() {
        if (retrofit == null) {
            // The interceptor keeps the library's default level until this first build raises it
            // to full body logging.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.LIVE_DOMAIN_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getStringClient() {
        if (retrofit == null) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.LIVE_DOMAIN_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }

    /**
     * Logs at error level whatever the message.
     */
    public static void showLog(String tag, String msg) {
        Log.e(tag, msg);
    }
}
