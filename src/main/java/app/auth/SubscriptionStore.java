/*
 * Keeps the subscriptions as a JSON array string in private preferences. add rewrites the array
 * with that title's entry replaced, and getSubscriptions turns each entry into an IssueInfo.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.IssueInfo;

/**
 * The titles the reader was last seen subscribed to, kept in the "rw_subscriptions" preferences
 * (one entry per title).
 */
public final class SubscriptionStore {
    private SubscriptionStore() {
    }

    public static void add(Context context, String titleId, String title, String coverUrl) {
        JSONArray kept = read(context);
        JSONArray out = new JSONArray();
        // Copies every entry except one with the same title_id, so adding a title again replaces
        // it instead of duplicating it; with [A, B] stored, adding A gives [B, A].
        for (int i = 0; i < kept.length(); i++) {
            if (!kept.optJSONObject(i).optString("title_id").equals(titleId)) {
                out.put(kept.optJSONObject(i));
            }
        }
        try {
            out.put(new JSONObject().put("title_id", titleId).put("title", title)
                    .put("cover", new JSONObject().put("300", coverUrl)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // commit writes to storage synchronously before it returns.
        prefs(context).edit().putString("subscriptions", out.toString()).commit();
    }

    public static ArrayList<IssueInfo> getSubscriptions(Context context) {
        ArrayList<IssueInfo> out = new ArrayList<>();
        JSONArray kept = read(context);
        for (int i = 0; i < kept.length(); i++) {
            IssueInfo info = new IssueInfo(kept.optJSONObject(i));
            // The id is set to the title id, so each entry is keyed by its title.
            info.id = info.titleId;
            out.add(info);
        }
        return out;
    }

    private static JSONArray read(Context context) {
        try {
            // A missing key reads as an empty array, and text that can't be parsed is treated the
            // same way.
            return new JSONArray(prefs(context).getString("subscriptions", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rw_subscriptions", Context.MODE_PRIVATE);
    }
}
