/*
 * Lets any activity share one options-menu handler: pilihmenu starts PrivacyActivity for the
 * action_privacy item and ignores every other item.
 */
package net.calmebex.videocompress;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

/**
 * Handles the items of R.menu.menu_main for every screen.
 */
public class Menuku {
    Activity activity;

    public Menuku(Activity activity) {
        this.activity = activity;
    }

    public void pilihmenu(MenuItem item) {
        if (item.getItemId() == R.id.action_privacy) {
            activity.startActivity(new Intent(activity, PrivacyActivity.class));
        }
    }
}
