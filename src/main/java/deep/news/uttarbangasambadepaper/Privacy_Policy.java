/*
 * Shows the privacy_policy string as plain text in a TextView built in code, padded 32 pixels on
 * each side, with no layout file.
 */
package deep.news.uttarbangasambadepaper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Privacy_Policy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setPadding(32, 32, 32, 32);
        textView.setText(R.string.privacy_policy);
        setContentView(textView);
    }
}
