/*
 * Parses a Volley answer of clips into Clips objects kept in the activity's cartItems list, then
 * signals the task with "showClips".
 */
package android.wl.paidlib.activity;

import com.android.viewerlib.clips.Clips;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The title's recent clips arrived: they are kept on the screen and the task shows them.
 */
public final class ClipsSuccessCallback implements Response.Listener {
    public final TitleDescriptionTask task;

    public ClipsSuccessCallback(TitleDescriptionTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        JSONArray data = json == null || !json.optBoolean("status") ? null : json.optJSONArray("data");
        // Cleared before filling, so a failed or empty answer leaves no clips rather than old
        // ones.
        task.activity.cartItems.clear();
        for (int i = 0; data != null && i < data.length(); i++) {
            task.activity.cartItems.add(new Clips(data.optJSONObject(i)));
        }
        // Signalled after every answer, even one that yielded no clips.
        TitleDescriptionTask.publish(task, new String[]{"showClips"});
    }
}
