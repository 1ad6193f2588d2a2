package android.wl.paidlib.activity;

import android.content.DialogInterface;

/**
 * "No" of the logout dialog: the reader stays signed in.
 */
public final class LogoutCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
