/*
 * Opens the privacy policy through the shared menu of a Hasil screen, then builds the started
 * PrivacyActivity. It checks the title, that the web view loaded Pengaturan's asset URL, that the
 * page really exists in assets, and that back finishes the screen.
 */
package net.calmebex.videocompress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import net.calmebex.videocompress.config.Pengaturan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Test
    public void menuItemOpensThePolicyPageThatShipsInAssets() throws Exception {
        // Hasil is built without extras; only its options menu is used.
        Hasil screen = Robolectric.buildActivity(Hasil.class).setup().get();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_privacy));

        Intent intent = shadowOf(screen).getNextStartedActivity();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        assertEquals("Privacy Policy", ((TextView) privacy.findViewById(R.id.txtjudul)).getText().toString());
        WebView webView = privacy.findViewById(R.id.webview);
        assertEquals(Pengaturan.Privacy_police, shadowOf(webView).getLastLoadedUrl());
        // Stripping the asset URL prefix leaves the asset's own name, and open throws if no such
        // asset exists.
        privacy.getAssets().open(Pengaturan.Privacy_police.replace("file:///android_asset/", "")).close();

        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
    }
}
