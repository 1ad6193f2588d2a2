package android.wl.paidlib.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The cross of the country picker: closes it without a choice.
 */
public final class CountryDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public CountryDialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
