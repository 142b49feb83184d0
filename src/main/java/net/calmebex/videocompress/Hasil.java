/*
 * Shows the compressed result. onCreate takes the output path from the intent, reads the file's
 * byte length, formats it with getFileSize for the size label and plays the file in an ExoPlayer.
 * bagikan sends the same path to a share chooser as an MP4 stream. The lifecycle callbacks drive
 * the player through Detail's static helpers, and the banner ad and shared menu are set up as in
 * Detail.
 */
package net.calmebex.videocompress;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.DecimalFormat;

public class Hasil extends AppCompatActivity {
    String FILE_PATH;
    TextView ukuran;
    SimpleExoPlayerView exoPlayerView;
    SimpleExoPlayer exoPlayer;
    ImageView imageView3;
    Menuku MENU;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hasil);
        ukuran = findViewById(R.id.txt_ukuran);
        exoPlayerView = findViewById(R.id.video_view);
        MENU = new Menuku(this);
        Bundle extras = getIntent().getExtras();
        // With no extras no player is created, so exoPlayer stays null and the Detail helpers
        // called in the lifecycle methods do nothing.
        if(extras==null){
            FILE_PATH = null;
        }else{
            FILE_PATH = extras.getString("path");
            File file = new File(FILE_PATH);
            // File.length returns 0 for a missing file, and getFileSize turns 0 into "0".
            long length = file.length();
            String hasil = getFileSize(length);
            initializePlayer();
            ukuran.setText(hasil);
        }
        buatbanner();
    }

    /**
     * digitGroups is the whole part of the size's base-1024 logarithm, which picks the unit. 1536
     * gives 1.06, so group 1, formatted as "1.5 KB"; 500 gives group 0, "500 B". Zero or negative
     * sizes return "0" with no unit, before log10 is reached.
     */
    public static String getFileSize(long size) {
        if(size <= 0)
            return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // The pattern keeps at most one decimal and groups thousands. For example, 1,234,567 bytes
        // divided by 1024² is 1.177, shown as "1.2 MB".
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    private void initializePlayer() {
        exoPlayer = ExoPlayerFactory.newSimpleInstance(Hasil.this);
        Uri videoUri = Uri.parse(FILE_PATH);
        MediaSource mediaSource = buildMediaSource(videoUri);
        exoPlayerView.setPlayer(exoPlayer);
        exoPlayer.prepare(mediaSource);
        exoPlayer.setPlayWhenReady(true);
    }

    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource(uri,
                new DefaultDataSourceFactory(Hasil.this, "ua"),
                new DefaultExtractorsFactory(), null, null);
    }

    public void bagikan(View view) {
        // The path is parsed as it stands and sent as EXTRA_STREAM with type video/mp4. The
        // chooser lets the user pick the receiving app.
        Uri videoUri = Uri.parse(FILE_PATH);

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        sharingIntent.setType("video/mp4");
        startActivity(Intent.createChooser(sharingIntent,"Check this out"));
    }

    public void buatbanner() {

        AdView adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.id_device))
                .build();

        adView.loadAd(adRequest);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MENU.pilihmenu(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Detail.pausePlayer(exoPlayer);

    }

    @Override
    protected void onStop() {
        super.onStop();
        Detail.pausePlayer(exoPlayer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This Log is ExoPlayer's util Log wrapper, not android.util.Log.
        Log.d("APPLOG", "ONDESTROY");
        Detail.releaseExoPlayer(exoPlayer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Detail.startPlayer(exoPlayer);
    }
}
