/*
 * Click handler for a gender choice: when tapped it writes "Male" into the profile activity's
 * gender field and then dismisses the dialog it was built with, so one tap both records the choice
 * and closes the picker.
 */
package android.wl.paidlib.activity;

import android.app.Dialog;
import android.view.View;

public final class MaleOptionClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SsoProfileActivity profileActivity;

    public MaleOptionClickListener(SsoProfileActivity activity, Dialog dialog) {
        this.dialog = dialog;
        profileActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.profileActivity.genderInput.setText("Male");
        this.dialog.dismiss();
    }
}
