/*
 * Shows the current weekday and date, then fetches "Version_Code" and a Play Store link from
 * Firebase Remote Config before deciding where to go. load() runs after every fetch, whether or
 * not it succeeded. With a network and a version of at most 2.0 it opens MainActivity and
 * finishes; with a higher version it shows an update dialog; with no network it shows a retry
 * dialog. Dialog button clicks come back through the NoticeDialogListener methods, where i_control
 * tells the two dialogs apart.
 */
package deep.news.uttarbangasambadepaper;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Calendar;

public class Splash extends AppCompatActivity implements Dialog.NoticeDialogListener {
    Calendar c;
    int dayOfWeek,date,monthIndex;
    String day = null;
    String month = null;
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    Activity activity;
    FirebaseRemoteConfig remoteConfig;
    /**
     * Stays 0.0 while no fetch has succeeded, which is at or below 2.0, so a failed fetch with a
     * network present still opens MainActivity.
     */
    Double version = 0.0;
    String Play_Store_Url;
    ProgressBar progressBar;
    /**
     * 0 while the no-network dialog is the one in play and 1 once the update dialog has been
     * shown; onDialogPositiveClick reads it.
     */
    int i_control =0;
    TextView cal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.pr);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        remoteConfig.setConfigSettings(settings);
        activity=this;
        c = Calendar.getInstance();
        dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        date = c.get(Calendar.DATE);
        monthIndex = c.get(Calendar.MONTH);
        // The two chains cover all seven weekdays and all twelve months, so day and month are
        // never left null.
        if(dayOfWeek==Calendar.MONDAY)
        {day = "Monday";}
        else if(dayOfWeek==Calendar.TUESDAY)
        {day = "Tuesday";}
        else if(dayOfWeek==Calendar.WEDNESDAY)
        {day = "Wednesday";}
        else if(dayOfWeek==Calendar.THURSDAY)
        {day = "Thursday";}
        else if(dayOfWeek==Calendar.FRIDAY)
        {day = "Friday";}
        else if(dayOfWeek==Calendar.SATURDAY)
        {day = "Saturday";}
        else if(dayOfWeek==Calendar.SUNDAY)
        {day = "Sunday";}

        if(monthIndex==Calendar.FEBRUARY)
        {month = "February";}
        else if(monthIndex==Calendar.MARCH)
        {month = "March";}
        else if(monthIndex==Calendar.APRIL)
        {month = "April";}
        else if(monthIndex==Calendar.MAY)
        {month = "May";}
        else if(monthIndex==Calendar.JUNE)
        {month = "June";}
        else if(monthIndex==Calendar.JULY)
        {month = "July";}
        else if(monthIndex==Calendar.AUGUST)
        {month = "August";}
        else if(monthIndex==Calendar.SEPTEMBER)
        {month = "September";}
        else if(monthIndex==Calendar.OCTOBER)
        {month = "October";}
        else if(monthIndex==Calendar.NOVEMBER)
        {month = "November";}
        else if(monthIndex==Calendar.DECEMBER)
        {month = "December";}
        else if(monthIndex==Calendar.JANUARY)
        {month = "January";}
        cal = findViewById(R.id.calender);
        // append adds to any text already in the view, giving the weekday name, the day of the
        // month, two spaces, then the month name.
        cal.append(day+", "+date+"  "+month);

        // A cache expiry of 0 asks the server instead of reusing cached values. Both outcomes
        // continue to load(); a failure just keeps the current version and URL.
        remoteConfig.fetch(0).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                    version = remoteConfig.getDouble("Version_Code");
                    Play_Store_Url = remoteConfig.getString("Play_Store_Url");
                    load();

                }
                else
                {
                    load();
                }
            }
        });
    }

    public void load()
    {
        progressBar.setVisibility(View.GONE);
        // Network state is read fresh on each call, so a retry after Fetch() sees a connection
        // that came up in the meantime.
        connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
        if(networkInfo!=null && networkInfo.isAvailable()) {
            // Example: a fetched Version_Code of 2.0 passes this check, while 2.1 blocks the app
            // behind the update dialog.
            if(version<=2.0)
            {
                startActivity(new Intent(activity, MainActivity.class));
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                finish();
            }
            else
            {
                Dialog newdialog = new Dialog();
                Bundle bundle = new Bundle();
                bundle.putString("header", "Update App");
                bundle.putString("body","New version is available.This version can not be used anymore");
                bundle.putString("positive", "Update");
                bundle.putString("negative", "Exit");
                newdialog.setArguments(bundle);
                // Set before showing, so a positive click opens the store instead of fetching
                // again.
                i_control=1;
                newdialog.show(getSupportFragmentManager(), "ok");
            }
        }
        else
        {
            Dialog newdialog = new Dialog();
            Bundle bundle = new Bundle();
            bundle.putString("header", "Do you want to retry");
            bundle.putString("body", "No internet connection");
            bundle.putString("positive", "Ok");
            bundle.putString("negative", "Cancel");
            newdialog.setArguments(bundle);
            newdialog.show(getSupportFragmentManager(), "ok");
        }
    }
    /**
     * Repeats the onCreate fetch for the retry dialog's positive button and ends in load() either
     * way.
     */
    public void Fetch()
    {
        remoteConfig.fetch(0).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                    version = remoteConfig.getDouble("Version_Code");
                    Play_Store_Url = remoteConfig.getString("Play_Store_Url");
                    load();

                }
                else
                {
                    load();
                }
            }
        });
    }


    @Override
    public void onDialogPositiveClick(DialogFragment dialogFragment) {
        if (i_control==0) {
            Fetch();
        }
        else
        {
            // Opens Play_Store_Url with whatever app handles it, then closes the splash.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(Play_Store_Url));
            startActivity(i);
            finish();
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialogFragment) {
        // The negative button of either dialog closes the splash without opening MainActivity.
        finish();
    }
}
