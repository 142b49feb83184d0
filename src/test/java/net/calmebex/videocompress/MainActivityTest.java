/*
 * Checks MainActivity against files written into Robolectric's external storage before each test.
 * No row may show until the storage request is answered with a grant. Only the .mp4 files, nested
 * or not, may become rows. Tapping a thumbnail must start Detail with the video's facts, and only
 * the first launch may open PrivacyActivity.
 */
package net.calmebex.videocompress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    File holiday;

    @Before
    public void putFilesOnStorage() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        // A nested .mp4, a top-level .mp4 and a .txt: the scan must go into folders and skip other
        // types.
        holiday = new File(root, "DCIM/Camera/holiday.mp4");
        holiday.getParentFile().mkdirs();
        // 2048 bytes, which later shows as 2 KB.
        Files.write(holiday.toPath(), new byte[2048]);
        Files.write(new File(root, "clip.mp4").toPath(), new byte[10]);
        Files.write(new File(root, "notes.txt").toPath(), new byte[10]);
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Each row is built by the adapter with no view to reuse and keyed by its file-name text, so
     * two files with the same name would leave one row.
     */
    static Map<String, View> rows(MainActivity activity) {
        GridView grid = activity.findViewById(R.id.gridview);
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            rows.put(((TextView) row.findViewById(R.id.txt_flname)).getText().toString(), row);
        }
        return rows;
    }

    @Test
    public void listsTheMp4FilesOnceStorageIsAllowed() {
        // Marks the first launch as done so PrivacyActivity is not started over this screen.
        new PrefManager(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, rows(activity).size());

        // The request code the activity used is passed back so its REQUEST_STORAGE check matches;
        // Robolectric shows no permission dialog, so the callback is called directly.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        grantStorage();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Map<String, View> rows = rows(activity);
        // holiday.mp4 and clip.mp4; notes.txt is skipped.
        assertEquals(2, rows.size());
        assertEquals(holiday.getAbsolutePath(),
                ((TextView) rows.get("holiday.mp4").findViewById(R.id.txt_pahturl)).getText().toString());
        assertTrue(rows.containsKey("clip.mp4"));
    }

    @Test
    public void tappingAThumbnailOpensDetailWithTheVideosFacts() {
        new PrefManager(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(false);
        grantStorage();
        String path = holiday.getAbsolutePath();
        // The file holds only zero bytes, so width and height come from Robolectric's shadow
        // retriever and must be set before the tap reads them.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        rows(activity).get("holiday.mp4").findViewById(R.id.gambarcover).performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
        assertEquals(path, detail.getStringExtra("path"));
        assertEquals("holiday", detail.getStringExtra("name"));
        assertEquals("2 KB", detail.getStringExtra("size"));
        assertEquals("640", detail.getStringExtra("panjang"));
        assertEquals("480", detail.getStringExtra("lebar"));
    }

    @Test
    public void onlyTheFirstLaunchOpensThePrivacyPolicy() {
        // Preferences start empty in each test, so the first activity sees a first launch and sets
        // the flag that the second one reads.
        grantStorage();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
