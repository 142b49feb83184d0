/*
 * Runs the app once with real files. Storage permissions are granted up front, and any .mp4 in the
 * folder named by the videos property (the working folder by default) is copied into Movies on
 * Robolectric's external storage. The launcher activity named in the manifest is then built, and
 * its grid rows are printed with name and path.
 */
package net.calmebex.videocompress;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The start: `mvn -q test -Dtest=StartApp -Dvideos=DIR`. Does the phone's part under Robolectric (storage
 * allowed as a user would, the .mp4 files of DIR copied into external storage), launches the app by the
 * manifest's launcher intent and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        // The filter is case-sensitive, unlike the app's scan, so A.MP4 is not copied; a missing
        // folder gives null, and then nothing is copied.
        File[] videos = new File(System.getProperty("videos", ".")).listFiles((dir, name) -> name.endsWith(".mp4"));
        for (File video : videos == null ? new File[0] : videos) {
            Files.copy(video.toPath(), new File(movies, video.getName()).toPath());
        }

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is looked up by name so that whatever the manifest marks as launcher is
        // started; asSubclass throws if it is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs it to resumed; with storage already granted, MainActivity scans during
        // creation, so its grid is full when printed.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("== " + activity.getTitle() + " (" + launcher.getSimpleName() + ")");
        GridView grid = activity.findViewById(R.id.gridview);
        System.out.println(grid.getAdapter().getCount() + " video(s)");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            System.out.println(((TextView) row.findViewById(R.id.txt_flname)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.txt_pahturl)).getText());
        }
    }
}
