/*
 * Opens the URL from the getUrl extra in a WebView that is built in code and fills the whole
 * screen, with JavaScript turned on.
 */
package deep.news.uttarbangasambadepaper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the edition page passed under the key getUrl; links open in the same WebView.
 */
public class Epaper extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, Android would send clicked links to another app instead of
        // loading them here.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("getUrl"));
    }
}
