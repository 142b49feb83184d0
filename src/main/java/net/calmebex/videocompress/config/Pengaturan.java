package net.calmebex.videocompress.config;

/**
 * App settings. The privacy policy is a page that ships in assets.
 */
public class Pengaturan {
    public static final String Privacy_police = "file:///android_asset/privacy.html";
}
