package altalio.gpscamera.gpscamerautil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * The argument is a URL, absolute or relative to the base URL; its query is sent as given.
     */
    @GET
    Call<ResponseBody> callwebserviceGET(@Url String name);

}
