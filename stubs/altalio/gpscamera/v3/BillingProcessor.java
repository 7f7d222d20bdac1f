// Stand-in for the store billing service client: a store that connects later, owns nothing
// for a fresh application, and answers every purchase or subscription as unpaid.
package altalio.gpscamera.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BillingProcessor {

    /** Error code given to onBillingError when the store answers a purchase as not paid. */
    public static final int BILLING_ERROR_NOT_PAID = 1;

    /** Owned product ids per application (the device's store), kept in memory only. */
    private static final Map<Context, List<String>> OWNED = new WeakHashMap<Context, List<String>>();

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private final Context appContext;
    private final IBillingHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The service is always available: this stand-in is the service. */
    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    /** Posts onBillingInitialized and then onPurchaseHistoryRestored; never calls the handler from here. */
    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        Context app = context.getApplicationContext();
        this.appContext = app != null ? app : context;
        this.handler = handler;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BillingProcessor.this.handler.onBillingInitialized();
                BillingProcessor.this.handler.onPurchaseHistoryRestored();
            }
        });
    }

    private List<String> owned() {
        List<String> list = OWNED.get(appContext);
        if (list == null) {
            list = new ArrayList<String>();
            OWNED.put(appContext, list);
        }
        return list;
    }

    /** A new mutable copy of the owned product ids. */
    public List<String> listOwnedProducts() {
        return new ArrayList<String>(owned());
    }

    /** A new empty mutable list: nothing is ever owned as a subscription. */
    public List<String> listOwnedSubscriptions() {
        return new ArrayList<String>();
    }

    /** The store answers unpaid: posts onBillingError(BILLING_ERROR_NOT_PAID, null) and returns false. */
    public boolean purchase(Activity activity, String productId, String developerPayload) {
        postNotPaid();
        return false;
    }

    /** The store answers unpaid: posts onBillingError(BILLING_ERROR_NOT_PAID, null) and returns false. */
    public boolean subscribe(Activity activity, String productId, String developerPayload) {
        postNotPaid();
        return false;
    }

    /** Refreshes from the store: nothing to do in memory, and no handler is called. */
    public boolean checkPurchases() {
        return true;
    }

    /**
     * For tests only: completes a purchase as the store would. Adds the id to the owned
     * products and calls onProductPurchased directly.
     */
    public void completePurchaseForTest(String productId) {
        if (!owned().contains(productId)) {
            owned().add(productId);
        }
        handler.onProductPurchased(productId, new TransactionDetails(productId));
    }

    private void postNotPaid() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onBillingError(BILLING_ERROR_NOT_PAID, null);
            }
        });
    }
}
