/*
 * Opens the system's details page for this app from the storage-permission dialog, addressed by a
 * package URI built from the app's own package name.
 */
package android.wl.paidlib.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "Go to settings" of the storage permission dialog: opens the app's settings page.
 */
public final class GoToSettingsListener implements DialogInterface.OnClickListener {
    public final ConfigActivity activity;

    public GoToSettingsListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        // The config screen finishes right after, so returning from settings does not land back on
        // it.
        activity.finish();
    }
}
