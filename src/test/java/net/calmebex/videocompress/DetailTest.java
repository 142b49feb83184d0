/*
 * Checks Detail under Robolectric, fed the same string extras MainActivity sends. It checks the
 * name and info lines shown. Picking high quality and pressing compress must start Kompres with
 * opsi 3 and every extra passed on, and then finish Detail. The player's play flag must follow
 * pause and resume.
 */
package net.calmebex.videocompress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    static final Intent EXTRAS = new Intent().putExtra("path", "/sdcard/DCIM/clip.mp4").putExtra("name", "clip")
            .putExtra("size", "1.5 MB").putExtra("panjang", "640").putExtra("lebar", "480");

    static ActivityController<Detail> open() {
        // The copy gets the component, so the shared EXTRAS holds only extras and can serve as the
        // expected values below.
        Intent intent = new Intent(EXTRAS).setClass(RuntimeEnvironment.getApplication(), Detail.class);
        return Robolectric.buildActivity(Detail.class, intent).setup();
    }

    @Test
    public void highLevelAndTheFileAreHandedToKompres() {
        Detail detail = open().get();
        assertEquals("clip", ((TextView) detail.findViewById(R.id.txt_nama)).getText().toString());
        // Built as panjang x lebar, then the size.
        assertEquals("640x480 | 1.5 MB", ((TextView) detail.findViewById(R.id.txt_ket)).getText().toString());

        ((RadioButton) detail.findViewById(R.id.choose_high)).performClick();
        detail.goKompres(null);

        Intent kompres = shadowOf(detail).getNextStartedActivity();
        assertEquals(Kompres.class.getName(), kompres.getComponent().getClassName());
        assertEquals(3, kompres.getIntExtra("opsi", 0));
        // Every key of EXTRAS is compared, so an extra added there is checked for forwarding too.
        for (String key : EXTRAS.getExtras().keySet()) {
            assertEquals(EXTRAS.getStringExtra(key), kompres.getStringExtra(key));
        }
        assertTrue(detail.isFinishing());
    }

    @Test
    public void playerPausesAndResumesWithTheScreen() {
        ActivityController<Detail> controller = open();
        // setup runs the activity up to resumed, so the player should already be set to play.
        assertTrue(controller.get().exoPlayer.getPlayWhenReady());
        controller.pause();
        assertFalse(controller.get().exoPlayer.getPlayWhenReady());
        controller.resume();
        assertTrue(controller.get().exoPlayer.getPlayWhenReady());
    }
}
