package altalio.gpscamera.gpscamerautil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApiInterface {

    /**
     * The argument is a path relative to the base URL; encoded=true keeps its slashes and query
     * characters unescaped.
     */
    @GET("{fullUrl}")
    Call<ResponseBody> callwebserviceGET(@Path(value = "fullUrl", encoded = true) String name);

}
