/*
 * Runs the compression. onCreate reads the source details and quality option from the intent, puts
 * the name in an editable field and picks LOW, MEDIUM or HIGH quality. kompresdong builds the
 * output path from the edited name and starts the compressor, whose callbacks update a progress
 * bar and a status label. On success, showInterstitial shows the ad requested in onCreate.
 * gotoHasil then opens Hasil with the output path when the ad closes or fails, or at once if no ad
 * has loaded.
 */
package net.calmebex.videocompress;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.abedelazizshe.lightcompressorlibrary.CompressionListener;
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor;
import com.abedelazizshe.lightcompressorlibrary.VideoQuality;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

public class Kompres extends AppCompatActivity {

    /**
     * kompresdong sets NEWFILE and gotoHasil reads it, so Hasil receives the path that was just
     * written.
     */
    String FILE_PATH,FILE_NAME,FILE_SIZE,PANJANG,LEBAR,NEWFILE;
    EditText txtname;
    String extension,names;
    VideoQuality VKUL;
    ProgressBar PB;
    TextView ANGKA;
    int OPSI;
    private InterstitialAd interstitialAd;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kompres);
        txtname = findViewById(R.id.txt_name);
        Bundle extras = getIntent().getExtras();
        if(extras==null){
            FILE_PATH = null;
        }else{
            FILE_PATH = extras.getString("path");
            FILE_NAME = extras.getString("name");
            FILE_SIZE = extras.getString("size");
            PANJANG = extras.getString("panjang");
            LEBAR = extras.getString("lebar");
            // getInt returns 0 when the key is absent.
            OPSI = extras.getInt("opsi");
            Log.d("APPLOG",FILE_PATH);
            Log.d("APPLOG",FILE_NAME);
            // The output always gets this suffix, whatever the source file's extension.
            extension = ".mp4";
            txtname.setText(FILE_NAME);
        }
        PB = findViewById(R.id.progressBar2);
        PB.setProgress(0);
        // SRC_IN tints the progress drawable solid red.
        PB.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        ANGKA = findViewById(R.id.txt_angka);

        // Detail's 1 (small) gives LOW and 2 (medium) gives MEDIUM. Any other value gives HIGH,
        // including 3 and the 0 that OPSI keeps when there are no extras.
        if (OPSI==1){
            VKUL = VideoQuality.LOW;
        }else if(OPSI==2){
            VKUL = VideoQuality.MEDIUM;
        }else{
            VKUL = VideoQuality.HIGH;
        }

        // The interstitial is requested here, so it has the whole compression time to load before
        // showInterstitial checks it.
        createInterstitial();
        buatbanner();
    }

    public void kompresdong(View view) {

        // A field holding " clip " yields <external storage>/DCIM/smartcompressor/clip.mp4. The
        // text is read when the button is tapped, so edits to the name are used.
        NEWFILE = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DCIM/smartcompressor/" + txtname.getText().toString().trim()+extension;

        VideoCompressor.start(FILE_PATH,
                NEWFILE,
                new CompressionListener() {
                    @Override
                    public void onStart() {
                        Log.d("APPLOG","ON START");
                        // Compression start
                    }

                    @Override
                    public void onSuccess() {
                        // Shows the result, resets the bar and hands over to the interstitial
                        // step, which leads on to Hasil.
                        Kompres.this.ANGKA.setText("Succsess");
                        Log.d("APPLOG","ON success");
                        PB.setProgress(0);
                        showInterstitial();
                    }

                    @Override
                    public void onFailure(String failureMessage) {
                        Log.d("APPLOG","ON Failure");
                        Kompres.this.ANGKA.setText("Failure");
                        PB.setProgress(0);
                    }

                    @Override
                    public void onProgress(float progressPercent) {


                        // The update is posted to the UI thread. Math.round turns 42.6 into 43,
                        // which sets the bar position and shows as "43%".
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Update UI
                                int angka = Math.round(progressPercent);
                                PB.setProgress(angka);
                                Kompres.this.ANGKA.setText(Integer.toString(angka)+"%");

                            }
                        });

                    }

                    @Override
                    public void onCancelled() {
                        Log.d("APPLOG","ON Cancelled");
                        // On Cancelled
                    }

                }, VKUL,
                false,
                false);

    }


    /**
     * Calling finish removes this screen, so pressing back in Hasil skips it.
     */
    public void gotoHasil() {
        Intent a = new Intent(this,Hasil.class);
        a.putExtra("path",NEWFILE);
        startActivity(a);
        finish();
    }

    public void createInterstitial() {
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.id_inter));

        loadInterstitial();
    }

    public void loadInterstitial() {
        // This builds the same test-device request as the banner.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.id_device))
                .build();

        interstitialAd.loadAd(adRequest);

    }

    public void showInterstitial() {
        // There are three ways to reach Hasil from here: no ad has loaded, the shown ad is closed,
        // or the listener reports a load failure.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    gotoHasil();
                    // Code to be executed when the interstitial ad is closed.
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    gotoHasil();
                }
            });
        }
        else
        {
            gotoHasil();
        }
    }



    public void buatbanner() {

        AdView adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.id_device))
                .build();

        adView.loadAd(adRequest);

    }
}
