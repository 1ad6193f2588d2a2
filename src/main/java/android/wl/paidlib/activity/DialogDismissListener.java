package android.wl.paidlib.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The cross of the gender picker: closes it without a choice.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
