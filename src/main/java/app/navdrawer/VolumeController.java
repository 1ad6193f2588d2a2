package app.navdrawer;

import android.content.Context;
import android.content.DialogInterface;
import android.webkit.ValueCallback;

/**
 * Owner of a volume card's actions: the screen it runs in and whether cards are being selected
 * (taps then do nothing). It also serves as the do-nothing answer of a "No" button and of a
 * cookie reset.
 */
public final class VolumeController implements DialogInterface.OnClickListener, ValueCallback<Boolean> {
    public Context context;
    public boolean selectionMode;

    public VolumeController() {
    }

    public VolumeController(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onReceiveValue(Boolean value) {
    }
}
