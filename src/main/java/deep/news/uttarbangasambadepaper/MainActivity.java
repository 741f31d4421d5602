/*
 * Lists six regional editions of a Bengali e-paper and opens the chosen one in Epaper, passing its
 * page address under the "getUrl" extra. onCreate sets up the toolbar, the list and its adapter, a
 * banner ad and an interstitial ad, then calls load() to attach the click handler. The
 * interstitial is shown as soon as it loads, so it appears over the list at launch. Each direction
 * gets its own transition: slide up on first arrival from Splash, slide left when leaving for a
 * child screen, slide right when coming back and slide down when finishing.
 */
package deep.news.uttarbangasambadepaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {
    String[] title;
    ListView listView;
    private InterstitialAd mInterstitialAd;
    /**
     * 0 until the first onResume has run, then 1; onResume uses it to pick the entry animation.
     */
    int From_splash=0;
    /**
     * Kept so the anonymous click listener in load() can build Intents with this Activity as their
     * context.
     */
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("উত্তরবঙ্গ সংবাদ(Epaper)");
        // The ads SDK is initialized with the app id before any of the ad requests below are made.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");

        listView = findViewById(R.id.listView);
        activity = this;
        // Order matters: position N in this array must match branch N in load(), which maps that
        // position to its edition's URL.
        title = new String[]{"শিলিগুড়ি(ePaper)","কোচবিহার(ePaper)","আলিপুরদুয়ার(ePaper)","মালদা(ePaper)","জলপাইগুড়ি(ePaper)","রংদার রোববার(ePaper)"};
        From_splash = 0;
        CustomAdapter customAdapter = new CustomAdapter(MainActivity.this,title);
        listView.setAdapter(customAdapter);
        AdView adView = findViewById(R.id.activity_uttarrbanga_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The field must be assigned before loadInterstitial(), which calls loadAd on it. The
        // listener's onAdLoaded also reads this field.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

        load();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The single item gets id Menu.NONE (0), which is the value onOptionsItemSelected tests
        // for.
        menu.add(Menu.NONE, Menu.NONE,Menu.NONE, "Privacy Policy");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id==Menu.NONE)
        {
            startActivity(new Intent(MainActivity.this,Privacy_Policy.class));
            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the interstitial with a listener that shows it the moment loading succeeds. On
     * failure, the listener issues a fresh load request through loadInterstitial().
     */
    private InterstitialAd newInterstitialAd(){
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
            @Override
            public void onAdFailedToLoad(int errorcode){
                loadInterstitial();
            }
        });
        return interstitialAd;
    }

    private void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows Splash's slide-up transition. Later resumes, such as returning
        // from Epaper or Privacy_Policy, slide right.
        if(From_splash==0) {
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            From_splash=1;
        }
        else {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the slide-down exit animation replaces the default one.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }
    public void load()
    {
        // The branches differ only in the URL; for example, tapping position 2 starts Epaper with
        // getUrl set to the alipurduar.php page.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("getUrl", "http://uttarbangasambad.in/");
                    Intent intent = new Intent(activity, Epaper.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else if (position == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("getUrl", "http://uttarbangasambad.in/coochbehar.php");
                    Intent intent = new Intent(activity, Epaper.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else if (position == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("getUrl", "http://uttarbangasambad.in/alipurduar.php");
                    Intent intent = new Intent(activity, Epaper.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else if (position == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("getUrl", "http://uttarbangasambad.in/malda.php");
                    Intent intent = new Intent(activity, Epaper.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else if (position == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putString("getUrl","http://uttarbangasambad.in/jalpaiguri.php");
                    Intent intent = new Intent(activity, Epaper.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else if (position == 5) {
                    Bundle bundle = new Bundle();
                    bundle.putString("getUrl","http://uttarbangasambad.in/rongdar-robbar.php");
                    Intent intent = new Intent(activity,Epaper.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                // Runs after whichever startActivity fired, giving the slide-left transition; it
                // also runs if no branch matched.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
            }
        });
    }
}
