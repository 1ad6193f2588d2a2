/*
 * Builds a search URL from a publisher id and the encoded query and fetches it through JsonLoader,
 * with this object as the callback. A response whose status is true and which carries a data array
 * opens SearchCollectionActivity with the parsed issues and the query, then closes the current
 * screen. A failed or malformed response, or a Volley error, calls showErrorMessage instead.
 */
package auth;

import android.content.Intent;
import android.net.Uri;
import android.wl.paidlib.activity.ConfigActivity;
import android.wl.paidlib.activity.SearchCollectionActivity;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.IssueInfo;
import app.network.JsonLoader;
import app.network.ResponseCallback;

/**
 * Searches the publisher's issues for the host app's query and shows the results.
 */
public final class SearchHandler implements ResponseCallback {
    /**
     * The id and query are appended as path segments after this prefix, e.g. publisherId "42" and
     * query "red fox" give .../publisher_id/42/q/red%20fox.
     */
    public static final String SEARCH_URL = "https://api.epaper.example/v2/content/search/publisher_id/";
    public final ConfigActivity activity;
    private String query;

    public SearchHandler(ConfigActivity activity) {
        this.activity = activity;
    }

    public void search(String query, String publisherId) {
        // The query is kept for VResponse to pass on, so a second search made before the first
        // answers overwrites it.
        this.query = query;
        new JsonLoader(activity, this).load(SEARCH_URL + publisherId + "/q/" + Uri.encode(query), "search.volley.tag");
    }

    @Override
    public void VResponse(JSONObject response, String tag) {
        JSONArray data = response == null || !response.optBoolean("status") ? null : response.optJSONArray("data");
        // Only a missing array is an error; an empty array still opens the results screen with no
        // issues.
        if (data == null) {
            activity.showErrorMessage();
            return;
        }
        ArrayList<IssueInfo> issues = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            issues.add(new IssueInfo(data.optJSONObject(i)));
        }
        Intent intent = new Intent(activity, SearchCollectionActivity.class);
        intent.putExtra("all_issues_list", issues);
        intent.putExtra("search_query", query);
        activity.startActivity(intent);
        // Finishing after startActivity takes this screen off the back stack, so pressing back
        // from the results skips it.
        activity.finish();
    }

    @Override
    public void VError(VolleyError error, String tag) {
        activity.showErrorMessage();
    }

    @Override
    public void VPreExecute() {
    }
}
