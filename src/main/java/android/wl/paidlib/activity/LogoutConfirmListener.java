package android.wl.paidlib.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.android.viewerlib.Viewerlib;

import app.model.SessionHelper;

/**
 * "Yes" of the logout dialog: the session and profile are dropped, the viewer signs out, and the
 * profile closes.
 */
public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final SsoProfileActivity activity;

    public LogoutConfirmListener(SsoProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SessionHelper.clear(activity);
        Viewerlib.getInstance().dologout(activity);
        Toast.makeText(activity, "Logged out", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
