/*
 * Helpers that wrap a string or a local file as request bodies for multipart uploads.
 */
package altalio.gpscamera.gpscamerautil;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NetworkUtils {

    public static final String MULTIPART_FORM_DATA = "multipart/form-data";

    public static final String APPLICATION = "application/x-www-form-urlencoded";
    @NonNull
    public static RequestBody createPartFromString(String descriptionString) {

        RequestBody description = null;
        try {
            // The text part is labelled form-urlencoded; if creation throws, the trace is printed
            // and null is returned.
            description = RequestBody.create(
                    MediaType.parse(APPLICATION), descriptionString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return description;
    }

    @NonNull
    public static MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {

        // The URI's path is used directly as a filesystem path, and its last segment becomes the
        // part's filename.
        File file = new File(fileUri.getPath());

        RequestBody requestFile = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);


        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }
}
