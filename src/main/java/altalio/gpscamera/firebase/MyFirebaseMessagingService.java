/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications that open
 * NewCirculerDashboardActivity. onMessageReceived chooses the path. A message with a notification
 * part goes to sendNotification, which also creates "channel-01" on Android O and later. A
 * data-only message goes to sendPayloaddata, which reads the "Title" and "Message" keys and passes
 * them to the activity as extras. Both paths take request codes and notification ids from
 * generateRandom, so successive notifications usually get separate ids and do not replace one
 * another.
 */
package altalio.gpscamera.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import altalio.gpscamera.NewCirculerDashboardActivity;
import altalio.gpscamera.R;
import altalio.gpscamera.responsemodels.SingleNotificationObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public MyFirebaseMessagingService() {
    }

    private static final String TAG = "MyFirebaseMsgService";

    @SuppressWarnings("deprecation")
    private int getNotificationIcon() {
        // Both branches yield R.drawable.ic_notification, so the result is the same on every API
        // level.
        boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);

        return useWhiteIcon ? R.drawable.ic_notification : R.drawable.ic_notification;
    }

    private void sendNotification(String messageBody, String title) {

        Intent intent = new Intent(this, NewCirculerDashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A random request code keeps this PendingIntent separate from earlier ones, and
        // FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, generateRandom() /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel-01")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_launcher))
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(messageBody)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(messageBody))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O on; creating a channel that already
        // exists leaves it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel-01", "Channel Name",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(generateRandom() /* ID of notification */, notificationBuilder.build());
    }

    private void sendPayloaddata(RemoteMessage remoteMessage) {

        Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        SingleNotificationObject obj = new SingleNotificationObject();
        // A missing key yields null, so the notification then shows no title or no text.
        obj.setMessage(remoteMessage.getData().get("Message"));
        obj.setTitle(remoteMessage.getData().get("Title"));


        try {
            getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            Intent intent = new Intent(this, NewCirculerDashboardActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing dashboard instance at the top receives
            // this intent instead of being created again.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Title", obj.getTitle());
            intent.putExtra("Message", obj.getMessage());

            // A flag of 0 means no extra PendingIntent flags. The random request code keeps each
            // notification's extras apart.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, generateRandom(), intent, 0);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel-01");
            builder.setSmallIcon(R.drawable.ic_location_new);
            builder.setContentIntent(pendingIntent);
            builder.setContentTitle(obj.getTitle());
            builder.setContentText(obj.getMessage());

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // This notification id is drawn separately and may differ from the request code above.
            manager.notify(generateRandom(), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int generateRandom() {
        Random random = new Random();
        // nextInt(8999) + 1000 yields 1000 to 9998 inclusive. Two draws can coincide, and a
        // repeated notification id makes the newer notification replace the older one.
        return random.nextInt(9999 - 1000) + 1000;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // A notification part is shown as it is; a data payload (Title, Message) is shown only
        // when the message has no notification part.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
        } else if (remoteMessage.getData().size() > 0) {
            sendPayloaddata(remoteMessage);
        }

    }
}
