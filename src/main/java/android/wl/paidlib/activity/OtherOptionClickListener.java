/*
 * Click handler for the "Other" option: it writes "Other" into the SsoProfileActivity's
 * genderInput field and dismisses the dialog given at construction.
 */
package android.wl.paidlib.activity;

import android.app.Dialog;
import android.view.View;

public final class OtherOptionClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SsoProfileActivity ssoProfileActivity;

    public OtherOptionClickListener(
            SsoProfileActivity ssoProfileActivity,
            Dialog dialog) {
        this.dialog = dialog;
        this.ssoProfileActivity = ssoProfileActivity;
    }
    @Override
    public final void onClick(View v) {
        ssoProfileActivity.genderInput.setText("Other");
        dialog.dismiss();
    }
}
