/*
 * On each broadcast, reads the stored token from the "MyPref" preferences and starts the messaging
 * service, addressed by its action and package, only when no token has been saved.
 */
package altalio.gpscamera.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class FirebaseServiceRestarter extends BroadcastReceiver {
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor sharededitor;

    @Override
    public void onReceive(Context context, Intent intent) {

        sharedpreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        sharededitor = sharedpreferences.edit();
        String userToken = sharedpreferences.getString("UserToken", "UserToken");
        // The read falls back to "UserToken", so a missing key, or a stored value equal to that
        // string, both count as no token.
        if (userToken.equals("UserToken")) {
            context.startService(new Intent("ierp.in.firebase.MyFirebaseMessagingService").setPackage("ierp.in.firebase"));
        }

    }
}
