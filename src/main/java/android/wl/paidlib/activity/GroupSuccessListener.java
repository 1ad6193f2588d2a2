/*
 * Rebuilds the activity's digicaseGroups list from a Volley answer, then calls setupDigicases to
 * redraw them.
 */
package android.wl.paidlib.activity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.DigicaseGroup;

/**
 * The publisher's digicase groups arrived: they replace the listed ones.
 */
public final class GroupSuccessListener implements Response.Listener {
    public final TitleDescriptionActivity activity;

    public GroupSuccessListener(TitleDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        // A null answer, a false status or a missing data array leave the list empty after the
        // clear below, and setupDigicases still runs.
        JSONArray data = json == null || !json.optBoolean("status") ? null : json.optJSONArray("data");
        activity.digicaseGroups.clear();
        for (int i = 0; data != null && i < data.length(); i++) {
            activity.digicaseGroups.add(new DigicaseGroup(data.optJSONObject(i)));
        }
        activity.setupDigicases();
    }
}
