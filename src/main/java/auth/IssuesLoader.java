/*
 * Turns each page response for AllIssuesActivity into IssueInfo rows and writes straight into the
 * activity's shared list, flags and views. A response whose status is true and whose data array
 * has items appends them to mItemList and hides both loading views. On the first such page it
 * creates the grid adapter; on later pages it refreshes that adapter. A missing, failed or empty
 * response, or a Volley error, shows the activity's empty state instead.
 */
package auth;

import android.content.Context;
import android.view.View;
import android.wl.paidlib.activity.AllIssuesActivity;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.IssueInfo;
import app.navdrawer.IssuesGridAdapter;
import app.network.ResponseCallback;

/**
 * Pages through a title's issues for AllIssuesActivity, a page per request from page 1; an empty
 * page ends the list.
 */
public final class IssuesLoader implements ResponseCallback {
    public final AllIssuesActivity activity;
    public final Context context;
    public int page = 1;
    public boolean hasMore = true;

    public IssuesLoader(AllIssuesActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    @Override
    public void VResponse(JSONObject response, String tag) {
        JSONArray data = response == null || !response.optBoolean("status") ? null : response.optJSONArray("data");
        // Null data and a zero-length array are handled alike, e.g. {"status":true,"data":[]} sets
        // hasMore to false before the empty state shows.
        if (data == null || data.length() == 0) {
            hasMore = false;
            activity.showEmptyState();
            return;
        }
        for (int i = 0; i < data.length(); i++) {
            activity.mItemList.add(new IssueInfo(data.optJSONObject(i)));
        }
        activity.hasIssues = true;
        // loading is static on AllIssuesActivity, so this clears the one flag shared by every
        // instance of that screen.
        AllIssuesActivity.loading = false;
        activity.loadingLayout.setVisibility(View.GONE);
        if (AllIssuesActivity.progressView != null) {
            AllIssuesActivity.progressView.setVisibility(View.GONE);
        }
        // The adapter wraps mItemList itself, so later pages only need notifyDataSetChanged to
        // show rows already added to that list.
        if (activity.adapter == null) {
            activity.adapter = new IssuesGridAdapter(activity, activity.mItemList);
            AllIssuesActivity.gridView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void VError(VolleyError error, String tag) {
        activity.showEmptyState();
    }

    @Override
    public void VPreExecute() {
    }
}
