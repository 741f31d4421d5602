/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification, using the
 * message's notification body as its text; tapping the notification opens Splash.
 */
package deep.news.uttarbangasambadepaper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFireBaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intent intent = new Intent(MyFireBaseMessagingService.this,Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent fire only once, and request code 0 is used for
        // every message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder noti = new NotificationCompat.Builder(this);
        noti.setSmallIcon(android.R.drawable.stat_notify_chat);
        noti.setContentTitle("Anandabazar");
        noti.setContentText(remoteMessage.getNotification().getBody());
        noti.setAutoCancel(true);
        noti.setContentIntent(pendingIntent);

        NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // The fixed id 0 means each new message replaces the previous notification instead of
        // adding another.
        manager.notify(0,noti.build());
    }
}
