// Stand-in for the store billing client: details of a completed purchase (only the product id).
package altalio.gpscamera.v3;

public class TransactionDetails {

    public final String productId;

    public TransactionDetails(String productId) {
        this.productId = productId;
    }
}
