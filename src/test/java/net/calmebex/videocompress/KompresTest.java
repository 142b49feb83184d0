/*
 * Runs Kompres end to end under Robolectric on a real clip that JCodec writes into a temporary
 * folder. compress drives the main looper by hand until the percent view reads Succsess or
 * Failure, recording each text it showed. LOW and HIGH must each write a smaller mp4, named after
 * the trimmed input, into DCIM/smartcompressor, then open Hasil with its path and finish. A
 * missing source must end in Failure with no Hasil.
 */
package net.calmebex.videocompress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KompresTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A 128x96 clip of 10 frames that fade from dark to light. */
    File clip() throws Exception {
        File file = tmp.newFile("source.mp4");
        // 25 frames per second, so the ten frames last 0.4 seconds.
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 25);
        for (int i = 0; i < 10; i++) {
            Picture picture = Picture.create(128, 96, ColorSpace.RGB);
            Arrays.fill(picture.getPlaneData(0), (byte) (i * 20 - 100));
            encoder.encodeNativeFrame(picture);
        }
        encoder.finish();
        return file;
    }

    /** Types the name, compresses and returns each text that the percent view showed. */
    static List<String> compress(Kompres kompres, String name) throws InterruptedException {
        ((EditText) kompres.findViewById(R.id.txt_name)).setText(name);
        kompres.kompresdong(null);
        TextView angka = kompres.findViewById(R.id.txt_angka);
        // Callbacks are posted to the main looper, which Robolectric does not run by itself here,
        // so the loop runs its tasks one at a time.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        List<String> shown = new ArrayList<>();
        // A one-minute cap keeps a stuck compression from hanging the test; the asserts then fail
        // on what was shown.
        long end = System.currentTimeMillis() + 60000;
        while (!shown.contains("Succsess") && !shown.contains("Failure") && System.currentTimeMillis() < end) {
            // An idle looper only means the worker has not posted yet, so the loop waits briefly
            // instead of stopping.
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
                // The text is read after each task, so passing values such as 100% are seen before
                // later ones replace them.
                shown.add(angka.getText().toString());
            }
        }
        return shown;
    }

    static Kompres open(String path, int opsi) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Kompres.class)
                .putExtra("path", path).putExtra("name", "clip").putExtra("size", "1 KB")
                .putExtra("panjang", "128").putExtra("lebar", "96").putExtra("opsi", opsi);
        return Robolectric.buildActivity(Kompres.class, intent).setup().get();
    }

    @Test
    public void compressesIntoDcimAtTheChosenLevelAndOpensHasil() throws Exception {
        String source = clip().getPath();
        for (int opsi : new int[]{1, 3}) {
            Kompres kompres = open(source, opsi);
            // The spaces around the name show that it is trimmed: the file is level1.mp4.
            List<String> shown = compress(kompres, " level" + opsi + " ");

            assertTrue(shown.toString(), shown.contains("100%"));
            assertEquals("Succsess", shown.get(shown.size() - 1));
            // The width check below follows the compressor's rule on the 128-pixel source: 128 *
            // 25 / 200 * 2 = 32 for LOW and 128 * 75 / 200 * 2 = 96 for HIGH.
            File out = new File(Environment.getExternalStorageDirectory(), "DCIM/smartcompressor/level" + opsi + ".mp4");
            Intent hasil = shadowOf(kompres).getNextStartedActivity();
            assertEquals(Hasil.class.getName(), hasil.getComponent().getClassName());
            assertEquals(out.getAbsolutePath(), hasil.getStringExtra("path"));
            assertTrue(kompres.isFinishing());
            // LOW keeps a quarter of the 128 pixels' width, HIGH three quarters.
            assertEquals(opsi == 1 ? 32 : 96, FrameGrab.getFrameFromFile(out, 0).getCroppedWidth());
        }
    }

    @Test
    public void missingSourceEndsInFailureAndStays() throws Exception {
        // The path points into the temporary folder, but no file is ever written there.
        Kompres kompres = open(new File(tmp.getRoot(), "gone.mp4").getPath(), 2);
        List<String> shown = compress(kompres, "gone");

        assertEquals("Failure", shown.get(shown.size() - 1));
        assertNull(shadowOf(kompres).getNextStartedActivity());
        assertFalse(kompres.isFinishing());
    }
}
