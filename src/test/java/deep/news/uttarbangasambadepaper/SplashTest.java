/*
 * Drives Splash through its startup paths. The version read from remote config either opens
 * MainActivity or asks for an update. A failed fetch still opens MainActivity, and a missing
 * network offers retry. remoteConfig writes a temporary properties file and points
 * remoteconfig.url at it, which FirebaseRemoteConfig, as shown, reads when Splash fetches.
 */
package deep.news.uttarbangasambadepaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * TemporaryFolder deletes the files it created after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Version_Code and Play_Store_Url are the keys Splash reads. Here 2.0 and 1.5 let Splash go on
     * to MainActivity, while 2.1 triggers the update dialog.
     */
    private void remoteConfig(String version) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), ("Version_Code=" + version + "\nPlay_Store_Url=market://details?id=x\n").getBytes());
        // System properties are shared by the whole JVM and stay set between tests, so every test
        // sets or clears remoteconfig.url itself.
        System.setProperty("remoteconfig.url", file.toURI().toString());
    }

    private static Splash start() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Idling the main looper lets the fetch result and any posted work run before the test
        // looks at the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static AlertDialog dialog(Splash splash) {
        // Both the update dialog and the no-network dialog are shown under the tag "ok".
        return (AlertDialog) ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("ok")).getDialog();
    }

    private static void click(Splash splash, int button) {
        dialog(splash).getButton(button).performClick();
        // Idling after the click lets the listener's startActivity and finish calls take effect
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpensMain(Splash splash) {
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showsDateAndOpensMainUpToVersionTwo() throws Exception {
        remoteConfig("2.0");
        Splash splash = start();
        // The pattern has two spaces between day and month, and the text must match it exactly.
        assertEquals(new SimpleDateFormat("EEEE, d  MMMM", Locale.ENGLISH).format(new Date()),
                ((TextView) splash.findViewById(R.id.calender)).getText().toString());
        assertOpensMain(splash);
    }

    @Test
    public void failedFetchOpensMain() {
        System.clearProperty("remoteconfig.url");
        assertOpensMain(start());
    }

    @Test
    public void higherVersionAsksForUpdate() throws Exception {
        remoteConfig("2.1");
        Splash splash = start();
        assertEquals("New version is available.This version can not be used anymore",
                ((TextView) dialog(splash).findViewById(android.R.id.message)).getText().toString());
        click(splash, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=x", store.getDataString());
        assertTrue(splash.isFinishing());

        // A second, fresh Splash still reads 2.1, so the dialog appears again and this time the
        // negative button is checked.
        splash = start();
        click(splash, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noNetworkOffersRetry() throws Exception {
        remoteConfig("1.5");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored before the retry click.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        Splash splash = start();
        assertEquals("No internet connection",
                ((TextView) dialog(splash).findViewById(android.R.id.message)).getText().toString());
        // With the network back and version 1.5 below the limit, retry goes on to MainActivity.
        shadowOf(manager).setActiveNetworkInfo(network);
        click(splash, DialogInterface.BUTTON_POSITIVE);
        assertOpensMain(splash);

        // Removing the network again makes the next Splash show the dialog, whose negative button
        // only finishes the activity.
        shadowOf(manager).setActiveNetworkInfo(null);
        splash = start();
        click(splash, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
    }
}
