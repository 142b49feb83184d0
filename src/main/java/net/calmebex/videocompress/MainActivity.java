/*
 * Scans external storage depth-first for .mp4 files and fills VIDEOS with one Myvideo per file,
 * but only once storage permission is held, either in onCreate or in the permission callback. On
 * the first launch it also opens PrivacyActivity over this screen. choosedata reads a video's
 * width and height with MediaMetadataRetriever and passes them to Detail as string extras, with
 * the path, the bare name and the formatted size. Menu items go to the shared Menuku.
 */
package net.calmebex.videocompress;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists every .mp4 under external storage. A tap on a thumbnail opens Detail.
 */
public class MainActivity extends AppCompatActivity {

    static final int REQUEST_STORAGE = 1;
    GridView gridView;
    /**
     * Filled in place by isidata; the grid is bound in onCreate before any scan, so each refill
     * must be followed by notifyDataSetChanged.
     */
    List<Object> VIDEOS = new ArrayList<>();
    Menuku MENU;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        gridView = findViewById(R.id.gridview);
        gridView.setAdapter(new MyVidlist_Adapter(this, VIDEOS));
        MENU = new Menuku(this);

        PrefManager prefManager = new PrefManager(this);
        if (prefManager.isFirstTimeLaunch()) {
            prefManager.setFirstTimeLaunch(false);
            startActivity(new Intent(this, PrivacyActivity.class));
        }

        // Only the write permission is checked, but both are requested; without a grant the grid
        // stays empty until onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            isidata();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is looked at, which is the READ permission because it is requested
        // first.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            isidata();
        }
    }

    void isidata() {
        // Clearing first keeps a second scan from listing each file twice.
        VIDEOS.clear();
        carivideo(Environment.getExternalStorageDirectory());
        ((MyVidlist_Adapter) gridView.getAdapter()).notifyDataSetChanged();
    }

    void carivideo(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a folder that cannot be read, so that folder is skipped instead
        // of ending the whole scan.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                carivideo(file);
            } else if (file.getName().toLowerCase().endsWith(".mp4")) {
                VIDEOS.add(new Myvideo(file.getAbsolutePath(), file.getName()));
            }
        }
    }

    public void choosedata(String path) {
        File file = new File(path);
        String name = file.getName();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        String panjang = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String lebar = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // release declares IOException, so it is caught here; both values were read before it.
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent a = new Intent(this, Detail.class);
        a.putExtra("path", path);
        // Drops the extension: holiday.mp4 gives holiday.
        a.putExtra("name", name.substring(0, name.lastIndexOf('.')));
        a.putExtra("size", Hasil.getFileSize(file.length()));
        a.putExtra("panjang", panjang);
        a.putExtra("lebar", lebar);
        startActivity(a);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MENU.pilihmenu(item);
        return super.onOptionsItemSelected(item);
    }
}
