/*
 * Shows a fixed "Privacy Policy" title and loads the URL held in Pengaturan.Privacy_police into a
 * WebView with JavaScript enabled. Pressing back simply finishes the activity.
 */
package net.calmebex.videocompress;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import net.calmebex.videocompress.config.Pengaturan;

public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        TextView _title = findViewById(R.id.txtjudul);
        _title.setText("Privacy Policy");

        WebView wv = findViewById(R.id.webview);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl(Pengaturan.Privacy_police);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
