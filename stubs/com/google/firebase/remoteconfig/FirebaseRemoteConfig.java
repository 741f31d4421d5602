/*
 * Stand-in for Firebase Remote Config, whose server can't be had here: just the members Splash
 * calls. Its "server" is the URL in the system property remoteconfig.url (file: or http on this
 * machine), holding key=value lines.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private Properties fetched = new Properties();
    private Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /** Reads the server's values at once; the stand-in keeps no cache, so the expiry is unused. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        String url = System.getProperty("remoteconfig.url");
        if (url == null) {
            return Tasks.forException(new IOException("remoteconfig.url is not set"));
        }
        Properties values = new Properties();
        try (InputStream in = new URL(url).openStream()) {
            values.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    public boolean activateFetched() {
        // This always returns true and copies the fetched values; Firebase returns false when
        // nothing was fetched or the fetch was already activated.
        active = fetched;
        return true;
    }

    public double getDouble(String key) {
        return Double.parseDouble(active.getProperty(key, "0"));
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
