/*
 * Empty interface, so it defines no requests.
 */
package altalio.gpscamera.gpscamerautil;

public interface MultiPartApiService {
}
