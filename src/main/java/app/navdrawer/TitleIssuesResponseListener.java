/*
 * Checks a title-issues response: a missing or false status is reported as an error, and a true
 * status hands the JSON to the loader for parsing.
 */
package app.navdrawer;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class TitleIssuesResponseListener implements Response.Listener {
    private TitleIssuesLoader loader;

    public TitleIssuesResponseListener(TitleIssuesLoader titleIssuesLoader) {
        this.loader = titleIssuesLoader;
    }

    public final void onResponse(Object result) {
        JSONObject json = (JSONObject) result;
        try {
            // A null body, a missing status or a false status all take the error path.
            if (json == null || !json.has("status") || !json.getBoolean("status")) {
                if (json != null && json.has("error")) {
                    JSONObject error = json.getJSONObject("error");
                    // 1102: no further issues to load
                    if (error.has("code") && error.getInt("code") == 1102) {
                        this.loader.hasMore = false;
                    }
                }
                // showError also runs for the end-of-list code, after hasMore is cleared.
                this.loader.view.showError();
                return;
            }
            this.loader.response = json;
            this.loader.loadIssues();
        } catch (JSONException e) {
            // A malformed field, such as a non-boolean status, is printed here and nothing is
            // shown.
            e.printStackTrace();
        }
    }
}
