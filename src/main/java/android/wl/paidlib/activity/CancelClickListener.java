package android.wl.paidlib.activity;

import android.content.DialogInterface;

/**
 * "Cancel" of a confirmation dialog: it just closes.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
