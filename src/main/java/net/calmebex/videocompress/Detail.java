/*
 * Shows one chosen video before compression. onCreate reads the video's path, name, size and two
 * dimension extras from the launching intent, fills two labels, plays the path in an ExoPlayer and
 * loads a banner ad. A radio group sets PILIH to 1, 2 or 3 for small, medium or high, and
 * goKompres passes every received extra plus that choice to Kompres. The lifecycle callbacks
 * pause, resume and release the single player through static null-checked helpers, which Hasil
 * also calls.
 */
package net.calmebex.videocompress;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Detail extends AppCompatActivity {

    /**
     * These values come straight from the intent extras, and goKompres passes them on unchanged
     * under the same keys.
     */
    String FILE_PATH, FILE_NAME, FILE_SIZE, PANJANG, LEBAR;
    TextView txtNama, txtKet;
    SimpleExoPlayerView exoPlayerView;
    SimpleExoPlayer exoPlayer;
    Menuku MENU;
    RadioGroup RG;

    /**
     * PILIH starts at 1 to match the small option that onCreate checks. RG.check runs before the
     * listener is attached, so it fires no callback that would set this value.
     */
    int PILIH = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Bundle extras = getIntent().getExtras();
        exoPlayerView = findViewById(R.id.video_view);
        if(extras==null){
            FILE_PATH = null;
        }else{
            FILE_PATH = extras.getString("path");
            FILE_NAME = extras.getString("name");
            FILE_SIZE = extras.getString("size");
            PANJANG = extras.getString("panjang");
            LEBAR = extras.getString("lebar");
        }
        txtNama = findViewById(R.id.txt_nama);
        txtKet = findViewById(R.id.txt_ket);
        txtNama.setText(FILE_NAME);
        // With extras 1280 and 720 and size "5 MB" this reads "1280x720 | 5 MB". A missing extra
        // is concatenated as the text null.
        txtKet.setText(PANJANG+"x"+LEBAR + " | "+FILE_SIZE);
        // This must come after exoPlayerView is found, because initializePlayer attaches the new
        // player to that view.
        initializePlayer();
        MENU = new Menuku(this);
        buatbanner();
        RG = findViewById(R.id.opsi);
        RG.check(R.id.choose_small);
        RG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Kompres maps 1, 2 and 3 to LOW, MEDIUM and HIGH quality. An unrecognised id
                // leaves PILIH as it was.
                switch (i) {
                    case R.id.choose_high:
                        PILIH = 3;
                        break;

                    case R.id.choose_small:
                        PILIH = 1;
                        break;

                    case R.id.choose_medium:
                        PILIH = 2;
                        break;

                    default:
                        break;
                }
            }
        });
    }


    private void initializePlayer() {
        // Creates the player, wraps the path URI in an extractor source and binds the player to
        // the view. Because play-when-ready is true, playback begins as soon as preparation has
        // buffered enough.
        exoPlayer = ExoPlayerFactory.newSimpleInstance(Detail.this);
        Uri videoUri = Uri.parse(FILE_PATH);
        MediaSource mediaSource = buildMediaSource(videoUri);
        exoPlayerView.setPlayer(exoPlayer);
        exoPlayer.prepare(mediaSource);
        exoPlayer.setPlayWhenReady(true);
    }

    private MediaSource buildMediaSource(Uri uri) {
        // The data source factory uses "ua" as its user agent. The two nulls register no event
        // handler and no listener.
        return new ExtractorMediaSource(uri,
                new DefaultDataSourceFactory(Detail.this, "ua"),
                new DefaultExtractorsFactory(), null, null);
    }

    public void goKompres(View v) {

        Log.d("APPLOG",Integer.toString(PILIH));
        // Calling finish after startActivity removes this screen, so pressing back in Kompres does
        // not return here.
        Intent a = new Intent(this,Kompres.class);
        a.putExtra("path",FILE_PATH);
        a.putExtra("size",FILE_SIZE);
        a.putExtra("name",FILE_NAME);
        a.putExtra("panjang",PANJANG);
        a.putExtra("lebar",LEBAR);
        a.putExtra("opsi",PILIH);
        startActivity(a);
        finish();
    }

    /**
     * These helpers are static so Hasil can reuse them. They do nothing when the player is null.
     */
    public static void startPlayer(SimpleExoPlayer player) {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public static void pausePlayer(SimpleExoPlayer player) {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public static void releaseExoPlayer(SimpleExoPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer(exoPlayer);

    }

    @Override
    protected void onStop() {
        super.onStop();
        pausePlayer(exoPlayer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("APPLOG", "ONDESTROY");
        releaseExoPlayer(exoPlayer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPlayer(exoPlayer);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item goes to MENU before the default handling, and the superclass result is what
        // gets returned.
        MENU.pilihmenu(item);
        return super.onOptionsItemSelected(item);
    }

    public void buatbanner() {

        AdView adView = findViewById(R.id.adView);

        // The request marks the device whose id is in the id_device string resource as a test
        // device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.id_device))
                .build();

        adView.loadAd(adRequest);

    }
}
