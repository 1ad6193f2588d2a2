package android.wl.paidlib.activity;

import android.content.DialogInterface;

/**
 * "Not Now" of the storage permission dialog: the e-paper is not opened.
 */
public final class NotNowListener implements DialogInterface.OnClickListener {
    public final ConfigActivity activity;

    public NotNowListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
