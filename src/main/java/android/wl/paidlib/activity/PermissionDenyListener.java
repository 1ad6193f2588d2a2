package android.wl.paidlib.activity;

import android.content.DialogInterface;

/**
 * "Not Now" of the photo permission dialog: no picture is chosen.
 */
public final class PermissionDenyListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
