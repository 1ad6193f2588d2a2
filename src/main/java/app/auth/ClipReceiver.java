/*
 * A broadcast receiver that maps the viewer's login and publication actions to the matching
 * screen; any other action is logged and ignored.
 */
package app.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.wl.paidlib.activity.SsoLoginActivity;
import android.wl.paidlib.activity.TitleDescriptionActivity;

import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.utility.RWViewerLog;

/**
 * Answers the viewer's broadcasts: a login request opens the login screen, a publication request
 * opens that title's page.
 */
public final class ClipReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        RWViewerLog.d("ClipReceiver", "onReceive " + action);
        Intent next = null;
        if (VIEWERBroadcastConstant.DO_LOGIN.equals(action)) {
            next = new Intent(context, SsoLoginActivity.class);
        } else if (VIEWERBroadcastConstant.CALL_PUBLICATION.equals(action)) {
            next = new Intent(context, TitleDescriptionActivity.class);
            // Only title_id is copied; if the broadcast lacks it, the title page receives a null
            // extra.
            next.putExtra("title_id", intent.getStringExtra("title_id"));
        }
        if (next != null) {
            // A receiver's context is not an activity, so starting an activity from it needs
            // NEW_TASK.
            next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(next);
        }
    }
}
