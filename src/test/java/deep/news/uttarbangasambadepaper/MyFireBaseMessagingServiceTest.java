/*
 * Feeds RemoteMessages built from bundles to MyFireBaseMessagingService and checks what
 * NotificationManager holds afterwards. The checks cover the count, icon, title, body text and the
 * tap intent, which must reopen Splash.
 */
package deep.news.uttarbangasambadepaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFireBaseMessagingServiceTest {
    /**
     * Fills the gcm.n. keys the messaging library reads for a notification part, giving the
     * message the body text passed in.
     */
    private static RemoteMessage message(String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    @Test
    public void messagePostsNotificationThatOpensSplash() {
        MyFireBaseMessagingService service = Robolectric.setupService(MyFireBaseMessagingService.class);
        service.onMessageReceived(message("first"));
        service.onMessageReceived(message("second"));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // After two messages only one notification is present, so the test expects the second to
        // replace the first rather than add to it.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertNotNull(notification.getSmallIcon());
        assertEquals("Anandabazar", notification.extras.getString(Notification.EXTRA_TITLE));
        // The text is "second", confirming the remaining notification comes from the later
        // message.
        assertEquals("second", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), tap.getComponent().getClassName());
        // Masking with the flag checks that CLEAR_TOP is set whatever other flags the intent also
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, tap.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
