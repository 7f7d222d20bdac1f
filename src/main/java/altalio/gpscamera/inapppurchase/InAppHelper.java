/*
 * Wraps the billing processor as a single shared instance. It turns purchase and restore callbacks
 * into stored entitlement: each product id sets a Version through Controller.onVersionChanged and
 * sets a boolean flag in the "GPSCAMERA" preferences. Entitlement checks combine that flag with
 * the stored version. initInApp must create the processor before purchase, purchaseHistory or
 * subscribe are called, since they use it directly. Each later getInstance call swaps in the
 * caller's context, which the callbacks then use.
 */
package altalio.gpscamera.inapppurchase;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import altalio.gpscamera.NewCirculerDashboardActivity;
import altalio.gpscamera.R;
import altalio.gpscamera.SettingActivity;
import altalio.gpscamera.gpscamerautil.CommonUses;
import altalio.gpscamera.gpscamerautil.ConnectionDetector;
import altalio.gpscamera.gpscamerautil.PreferenceHelper;
import altalio.gpscamera.v3.BillingProcessor;
import altalio.gpscamera.v3.TransactionDetails;

public class InAppHelper {
    private final String LOG_TAG = "InApp";
    private static InAppHelper inAppHelper;
    /**
     * Set to true only by onBillingInitialized.
     */
    private boolean readyToPurchase = false;
    /**
     * Stays null until initInApp finds the billing service available.
     */
    private BillingProcessor bp;
    /**
     * Used for preferences, toasts, string resources and connectivity checks. It is replaced on
     * every getInstance call after the first.
     */
    private Context context;


    private InAppHelper(Context context) {
        this.context = context;
    }

    /**
     * The first call creates the instance with the given context. Later calls only replace the
     * stored context.
     */
    public static InAppHelper getInstance(Context context) {
        if (inAppHelper == null)
            return inAppHelper = new InAppHelper(context);
        else inAppHelper.setActivity(context);
        return inAppHelper;
    }

    /**
     * Only one version index is stored, so the flag keeps earlier purchases. For example, after
     * buying Light and then Hindi, curr_version is 4 (HINDI) but LIGHT_PURCHASED is still true, so
     * this returns true.
     */
    private boolean isLightVersionPurchased(){
        boolean purchased;
        PreferenceHelper prefHelper = new PreferenceHelper(context, "GPSCAMERA");
        prefHelper.initPref();
        purchased = prefHelper.LoadBooleanPref("LIGHT_PURCHASED", false);
        Version lastVersion = Controller.getLastVersion(context);
        if(lastVersion == Version.LIGHT || purchased){
            return true;
        }else return false;
    }

    private void setActivity(Context context) {
        this.context = context;
    }

    private void showToast(String status) {
        Log.i(LOG_TAG, status);
        Toast.makeText(context, status, Toast.LENGTH_LONG).show();
    }

    public BillingProcessor getBp() {
        return bp;
    }


    /**
     * Takes the absolute gap, so argument order does not matter. TimeUnit.convert truncates to
     * whole days, so 36 hours gives 1. A null date throws inside the try and yields -1.
     */
    public long getDaysDiff(Date oldDate, Date newDate){
        try {
            long diff = Math.abs(newDate.getTime() - oldDate.getTime());
            long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            return  days;
        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }



    /**
     * The label depends on the remainingDays value held on the stored Version constant.
     */
    public String getExpiredDays(){
        Version lastVersion = Controller.getLastVersion(context);
        return  lastVersion.getRemainingDays();
    }

    /**
     * When the service is unavailable, bp is not created and only a toast is shown.
     */
    public void initInApp() {

            if (BillingProcessor.isIabServiceAvailable(context)) {


            bp = new BillingProcessor(context, "YOUR_GOOGLE_PLAY_LICENSE_KEY", "YOUR_MERCHANT_ID", new BillingProcessor.IBillingHandler() {
                    @Override
                    public void onProductPurchased(String productId, TransactionDetails details) {
                        // An unmatched product id leaves this at -1, which falls to the default
                        // branch and returns without saving anything or showing a toast.
                        int selectedIndex=-1;
                        PreferenceHelper prefHelper = new PreferenceHelper(context, "GPSCAMERA");
                        prefHelper.initPref();
                        switch (productId) {
                            case "language_indonesian_1":
                                selectedIndex = 0;
                                break;
                            case "language_hindi_2":
                                selectedIndex = 1;
                                break;

                            case "light_version":
                                selectedIndex = 2;
                                break;
                            case "adfree_version":
                                selectedIndex = 3;
                                break;
                        }

                        // Language products keep the general success message. Light and ad-free
                        // use the upgrade message.
                        int resId = R.string.purchase_succ_mesg;
                        switch (selectedIndex) {
                            case 0:
                                // onVersionChanged saves and applies curr_version itself. The
                                // boolean flag is only staged here and is committed by the
                                // ApplyPref below.
                                Controller.onVersionChanged(context, Controller.getLastVersion(context), Version.INDONESIAN_LANGUAGE);
                                prefHelper.SaveBooleanPref("INDONESIAN_PURCHASED", true);
                                break;
                            case 1:
                                Controller.onVersionChanged(context, Controller.getLastVersion(context), Version.HINDI_LANGUAGE);
                                prefHelper.SaveBooleanPref("HINDI_PURCHASED", true);
                                break;
                            case 2:
                                resId = R.string.version_upgrade_succ;
                                Controller.onVersionChanged(context, Controller.getLastVersion(context), Version.LIGHT);
                                prefHelper.SaveBooleanPref("LIGHT_PURCHASED", true);
                                break;
                            case 3:
                                resId = R.string.version_upgrade_succ;
                                Controller.onVersionChanged(context, Controller.getLastVersion(context), Version.ADFREE_VERSION);
                                prefHelper.SaveBooleanPref("ADFREE_PURCHASED", true);
                                break;
                            default:
                                return;
                        }
                        prefHelper.ApplyPref();
                        CommonUses.showToast(context, context.getString(resId));
                    }

                    @Override
                    public void onBillingInitialized() {
                        readyToPurchase = true;
                    }

                    @Override
                    public void onPurchaseHistoryRestored() {
                        // Asks for purchase history again through purchaseHistory, which calls
                        // checkPurchases only when online. It then merges owned product and
                        // subscription ids into one list.
                        PreferenceHelper prefHelper = new PreferenceHelper(context, "GPSCAMERA");
                        prefHelper.initPref();
                        getInstance(context).purchaseHistory();
                        List ownedProducts = bp.listOwnedProducts();
                        ownedProducts.addAll(bp.listOwnedSubscriptions());
                        Controller.getLastVersion(context);
                        if(ownedProducts != null && ownedProducts.size() > 0){
                            // Products are checked in this fixed order, and each owned one
                            // overwrites curr_version, so the last owned one in the list wins. For
                            // example, owning Indonesian and Light ends with index 2 (LIGHT),
                            // while both flags are set.
                            List<String> activations = Arrays.asList("language_indonesian_1", "language_hindi_2", "light_version", "adfree_version");
                            for (String activation : activations) {
                                if (ownedProducts.contains(activation)) {
                                    Log.d(LOG_TAG, "Owned Products & Subscribts: " + activation);
                                    switch (activation) {
                                        case "language_indonesian_1":
                                            Controller.onVersionChanged(context, Controller.getLastVersion(context), Version.INDONESIAN_LANGUAGE);
                                            prefHelper.SaveBooleanPref("INDONESIAN_PURCHASED", true);
                                            break;
                                        case "language_hindi_2":
                                            Controller.onVersionChanged(context, Controller.getLastVersion(context), Version.HINDI_LANGUAGE);
                                            prefHelper.SaveBooleanPref("HINDI_PURCHASED", true);
                                            break;
                                        case "light_version":
                                            Controller.onVersionChanged(context, Controller.getLastVersion(context), Version.LIGHT);
                                            prefHelper.SaveBooleanPref("LIGHT_PURCHASED", true);
                                            break;
                                        case "adfree_version":
                                            Controller.onVersionChanged(context, Controller.getLastVersion(context), Version.ADFREE_VERSION);
                                            prefHelper.SaveBooleanPref("ADFREE_PURCHASED", true);
                                            break;
                                        default:
                                            continue;
                                    }
                                    // Commits each product's flag inside the loop.
                                    prefHelper.ApplyPref();

                                }
                            }

                        }else{
                            // When nothing is owned, the state resets to FREE, all four purchase
                            // flags are cleared, and the three layout preference strings are
                            // blanked.
                            Controller.onVersionChanged(context, Controller.getLastVersion(context), Version.FREE);
                            prefHelper.SaveBooleanPref("HINDI_PURCHASED", false);
                            prefHelper.SaveBooleanPref("INDONESIAN_PURCHASED", false);
                            prefHelper.SaveBooleanPref("LIGHT_PURCHASED",false);
                            prefHelper.SaveBooleanPref("ADFREE_PURCHASED",false);
                            prefHelper.SaveStringPref("LOGO_POSITION","");
                            prefHelper.SaveStringPref("TEXTPRINT_POSITION","");
                            prefHelper.SaveStringPref("REMOVE_LOGO","");
                            prefHelper.ApplyPref();
                        }
                    }

                    @Override
                    public void onBillingError(int errorCode, Throwable error) {

                    }
            });
        }else {
                // Gives feedback only; initInApp makes no further attempt.
                showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
            }

    }

    /**
     * Uses the same rule as isLightVersionPurchased: either the ADFREE_PURCHASED flag or a stored
     * ADFREE_VERSION index is enough.
     */
    public boolean isAdFreePurchased(){
        boolean purchased;
        PreferenceHelper prefHelper = new PreferenceHelper(context, "GPSCAMERA");
        prefHelper.initPref();
        purchased = prefHelper.LoadBooleanPref("ADFREE_PURCHASED", false);
        Version lastVersion = Controller.getLastVersion(context);
        if(lastVersion == Version.ADFREE_VERSION || purchased){
            return true;
        }else return false;
    }
   /**
    * Offline, no purchase flow starts and the no_internet string is shown. Online, the result
    * arrives later through onProductPurchased.
    */
   public void purchase(String id,NewCirculerDashboardActivity activity) {

            if (ConnectionDetector.isConnectingToInternet(context))
                    bp.purchase(activity, id, "YOUR_GOOGLE_PLAY_LICENSE_KEY");
            else CommonUses.showToast(context, context.getString(R.string.no_internet));

    }

    /**
     * The offline message here is a literal string rather than the no_internet resource used by
     * the other methods.
     */
    public void purchaseHistory() {
        if (ConnectionDetector.isConnectingToInternet(context))
            bp.checkPurchases();
        else
            CommonUses.showToast(context, "Make sure that Internet Connection is ON.");
    }

    /**
     * Both subscribe overloads behave the same and differ only in the activity type passed to the
     * processor.
     */
    public void subscribe(String id, NewCirculerDashboardActivity activity) {
        if (ConnectionDetector.isConnectingToInternet(context))
            bp.subscribe(activity, id, "YOUR_GOOGLE_PLAY_LICENSE_KEY");
         else CommonUses.showToast(context, context.getString(R.string.no_internet));
    }
    public void subscribe(String id, SettingActivity activity) {
        if (ConnectionDetector.isConnectingToInternet(context))
            bp.subscribe(activity, id, "YOUR_GOOGLE_PLAY_LICENSE_KEY");
        else CommonUses.showToast(context, context.getString(R.string.no_internet));
    }

}
