package android.wl.paidlib.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler for Female button.
 * Sets gender to Female and closes the gender selection dialog.
 */
public final class GenderFemaleClickListener implements View.OnClickListener {
    public final SsoProfileActivity activity;
    public final Dialog dialog;

    public GenderFemaleClickListener(SsoProfileActivity act, Dialog dlg) {
        activity = act;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        // Writes the fixed label "Female" into the gender field before dismissing, so the choice
        // shows once the dialog closes.
        activity.genderInput.setText("Female");
        dialog.dismiss();
    }
}
