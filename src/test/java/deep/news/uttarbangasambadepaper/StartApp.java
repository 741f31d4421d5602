/*
 * Runs the app headlessly under Robolectric and prints what a user would see. It resolves the
 * package's launch activity and prints its date line and any "ok" dialog. It then starts whatever
 * activity that one launched and prints its title and list rows. When the push property is set, it
 * also delivers that text to MyFireBaseMessagingService and prints every notification posted.
 */
package deep.news.uttarbangasambadepaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric hosts the app as a phone would. Run with
 * mvn -B test -Dtest=StartApp -Dremoteconfig.url=file:stubs/remote_config.properties [-Dpush=TEXT]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Asking the package manager for the launch intent follows whatever activity the manifest
        // marks as launcher, instead of naming one here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        AppCompatActivity splash = (AppCompatActivity) start(launch);
        System.out.println("Date line: " + ((TextView) splash.findViewById(R.id.calender)).getText());
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("ok");
        // The dialog exists only when the launch activity stopped to ask the user something;
        // otherwise the lookup gives null and this block is skipped.
        if (dialog != null) {
            // The title view uses the appcompat alertTitle id because the support AlertDialog
            // builds its title from the appcompat layout.
            System.out.println("Dialog: " + ((TextView) dialog.getDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText()
                    + " / " + ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText());
        }
        // This is null when the launch activity started nothing, for example while its dialog is
        // waiting for an answer.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next != null) {
            AppCompatActivity main = (AppCompatActivity) start(next);
            System.out.println("Title: " + main.getSupportActionBar().getTitle());
            ListView list = main.findViewById(R.id.listView);
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println("Row " + i + ": " + ((TextView) list.getAdapter().getView(i, null, list)).getText());
            }
        }
        // Without -Dpush no message is sent and nothing more is printed.
        String push = System.getProperty("push");
        if (push != null) {
            Bundle bundle = new Bundle();
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.body", push);
            Robolectric.setupService(MyFireBaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
            // This prints every notification the manager holds, not only the one just posted.
            for (Notification n : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                System.out.println("Notification: " + n.extras.get(Notification.EXTRA_TITLE) + " / " + n.extras.get(Notification.EXTRA_TEXT));
            }
        }
    }

    /**
     * Starts whichever activity class the intent's component names. Class.forName throws if the
     * class does not exist, and asSubclass throws ClassCastException if it is not an Activity.
     * setup() runs the full create-to-resume lifecycle, and idling afterwards lets posted work
     * finish.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
