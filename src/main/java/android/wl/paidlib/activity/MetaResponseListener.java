/*
 * Turns the home screen's collections answer into tabTitles, one CollectionItem per array element,
 * then builds the pager or shows the empty layout.
 */
package android.wl.paidlib.activity;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.CollectionItem;

/**
 * The store's collections arrived: one tab each, or the empty state when there are none.
 */
public final class MetaResponseListener implements Response.Listener {
    public final HomeActivity activity;

    public MetaResponseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        // The spinner is hidden before parsing, so it goes away on every answer.
        activity.progressBar.setVisibility(View.GONE);
        JSONArray data = json == null || !json.optBoolean("status") ? null : json.optJSONArray("data");
        activity.tabTitles.clear();
        for (int i = 0; data != null && i < data.length(); i++) {
            activity.tabTitles.add(new CollectionItem(data.optJSONObject(i)));
        }
        // A null answer, a false status, a missing array or an empty one all end here, and
        // setupViewPager is not called.
        if (activity.tabTitles.isEmpty()) {
            activity.noFileLayout.setVisibility(View.VISIBLE);
            return;
        }
        activity.setupViewPager();
    }
}
