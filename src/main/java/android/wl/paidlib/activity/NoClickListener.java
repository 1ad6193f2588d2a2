package android.wl.paidlib.activity;

import android.content.DialogInterface;

/**
 * "No" of a confirmation dialog: it just closes.
 */
public final class NoClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
