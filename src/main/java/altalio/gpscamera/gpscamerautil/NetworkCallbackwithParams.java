/*
 * Callback with a single success method carrying a string and no failure method.
 */
package altalio.gpscamera.gpscamerautil;

public interface NetworkCallbackwithParams {

    void success(String result);

}
