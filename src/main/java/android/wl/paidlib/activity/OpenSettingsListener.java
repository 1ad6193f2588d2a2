/*
 * Opens the system's details page for this app from the photo-permission dialog, addressed by a
 * package URI of the app's own package name.
 */
package android.wl.paidlib.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "Go to settings" of the photo permission dialog: opens the app's settings page.
 */
public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final SsoProfileActivity activity;

    public OpenSettingsListener(SsoProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike the storage dialog's handler, the profile screen is not finished and stays
        // beneath settings.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
