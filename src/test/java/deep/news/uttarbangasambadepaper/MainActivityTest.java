/*
 * Robolectric tests of MainActivity. They check the toolbar title and the six edition rows. A row
 * click must start Epaper with a getUrl extra that Epaper then loads, and the first toolbar menu
 * item must open Privacy_Policy showing its policy text.
 */
package deep.news.uttarbangasambadepaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets a freshly created
     * activity and list.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ListView list = main.findViewById(R.id.listView);

    @Test
    public void listsTitleAndSixEditions() {
        assertEquals("উত্তরবঙ্গ সংবাদ(Epaper)", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        String[] rows = {"শিলিগুড়ি(ePaper)", "কোচবিহার(ePaper)", "আলিপুরদুয়ার(ePaper)", "মালদা(ePaper)", "জলপাইগুড়ি(ePaper)", "রংদার রোববার(ePaper)"};
        assertEquals(rows.length, list.getCount());
        for (int i = 0; i < rows.length; i++) {
            // Passing null as convertView makes the adapter inflate a new row; the cast relies on
            // that row's root being the title TextView.
            assertEquals(rows[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
    }

    @Test
    public void rowOpensItsEditionInEpaper() {
        assertOpens(0, "http://uttarbangasambad.in/");
        assertOpens(5, "http://uttarbangasambad.in/rongdar-robbar.php");
    }

    private void assertOpens(int position, String url) {
        // No row view is passed; the id equals the position, matching CustomAdapter.getItemId.
        list.performItemClick(null, position, position);
        // getNextStartedActivity removes the intent it returns, so each assertOpens call checks
        // only the activity its own click started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(url, intent.getStringExtra("getUrl"));
        Epaper epaper = Robolectric.buildActivity(Epaper.class, intent).setup().get();
        // The WebView is the only child of the content frame, because Epaper passes it straight to
        // setContentView.
        WebView webView = (WebView) ((ViewGroup) epaper.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void menuOpensPrivacyPolicy() {
        // Runs the work posted to the main thread during setup before the toolbar menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Privacy Policy", menu.getItem(0).getTitle());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Privacy_Policy policy = Robolectric.buildActivity(Privacy_Policy.class, intent).setup().get();
        TextView text = (TextView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy), text.getText().toString());
    }
}
