/*
 * Turns a notification button's broadcast into a start of NotifyActivityHandler, passing the
 * chosen action with the story and notification ids.
 */
package amazonaws.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrinia.android.oldcode.notification.NotifyActivityHandler;

/**
 * Takes a notification's "action_save" / "action_share" broadcast and hands it to
 * NotifyActivityHandler, which saves or shares the stored story.
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the two known actions map to "save" or "share"; any other action, or none, gives
        // null and the broadcast is ignored.
        String action = "action_save".equals(intent.getAction()) ? "save" : "action_share".equals(intent.getAction()) ? "share" : null;
        if (action != null) {
            // A receiver's Context is not an Activity, so the new-task flag is needed; missing ids
            // arrive as -1.
            context.startActivity(new Intent(context, NotifyActivityHandler.class)
                    .putExtra("do_action", action)
                    .putExtra("id", intent.getIntExtra("id", -1))
                    .putExtra("notiId", intent.getIntExtra("notiId", -1))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
