/*
 * Completion callback with no payload: the outcome arrives as success() or failure().
 */
package altalio.gpscamera.gpscamerautil;

public interface NetworkCallbackN {

    void success();

    void failure();

}
