/*
 * Checks that Hasil shows the formatted size of the file named by the path extra and shares that
 * file as video/mp4 through a chooser, and checks getFileSize at the edges of its units.
 */
package net.calmebex.videocompress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HasilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void showsTheSizeAndSharesTheFileAsMp4() throws Exception {
        File file = tmp.newFile("small.mp4");
        // 1536 bytes is 1.5 times 1024, hence 1.5 KB.
        Files.write(file.toPath(), new byte[1536]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Hasil.class)
                .putExtra("path", file.getPath());
        Hasil hasil = Robolectric.buildActivity(Hasil.class, intent).setup().get();
        assertEquals("1.5 KB", ((TextView) hasil.findViewById(R.id.txt_ukuran)).getText().toString());

        hasil.bagikan(null);

        Intent chooser = shadowOf(hasil).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        // The stream is the bare path parsed as a Uri, with no file scheme.
        assertEquals(Uri.parse(file.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void fileSizesStepBy1024() {
        // Zero has no unit; 1023 stays in bytes with a grouping comma; 1572864 is 1.5 times 1024
        // times 1024, hence 1.5 MB.
        assertEquals("0", Hasil.getFileSize(0));
        assertEquals("1,023 B", Hasil.getFileSize(1023));
        assertEquals("1 KB", Hasil.getFileSize(1024));
        assertEquals("1.5 MB", Hasil.getFileSize(1572864));
    }
}
