/*
 * Handles a successful title detail reply. The progress dialog is closed first. On a true status,
 * each entry of the data array becomes a Title, in response order, and the list replaces the
 * activity's issueList. The first title is bound to the screen, and any further titles are copied
 * into prevIssueList and shown as recent issues, using a column count from Helper.getMorecol. A
 * false status leaves issueList unchanged.
 */
package android.wl.paidlib.activity;

import android.app.ProgressDialog;
import android.wl.paidlib.helper.Helper;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.Title;

/**
 * Success callback for title detail API.
 * Parses the title data response, converts to Title objects, binds the first
 * title to the UI, and sets up recent issues list if multiple titles exist.
 */
public final class TitleResponseListener implements Response.Listener {
    public final TitleDescriptionActivity activity;
    public final ProgressDialog progressDialog;

    public TitleResponseListener(TitleDescriptionActivity act, ProgressDialog dialog) {
        activity = act;
        progressDialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jObj = (JSONObject) response;
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        boolean status = jObj.optBoolean("status");
        if (status) {
            JSONArray data = jObj.optJSONArray("data");
            ArrayList titleList = new ArrayList<>();
            // A missing or empty data array still replaces issueList, with an empty list, so no
            // title is bound.
            if (data != null && data.length() > 0) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject = data.optJSONObject(i);
                    titleList.add(new Title(jsonObject));
                }
            }

            // Items go into issueList in response order.
            activity.issueList = titleList;
            if (activity.issueList != null && activity.issueList.size() > 0) {
                activity.bindTitle((Title) activity.issueList.get(0));
                if (activity.issueList.size() > 1) {
                    // prevIssueList is rebuilt only when there are two or more titles; with
                    // exactly one, it keeps its earlier contents. Example: with three titles,
                    // index 0 is bound and indices 1 and 2 go into prevIssueList.
                    activity.prevIssueList = new ArrayList();

                    for (int i = 1; i < activity.issueList.size(); i++) {
                        activity.prevIssueList.add((Title) activity.issueList.get(i));
                    }

                    activity.columnCount = Helper.getMorecol(activity.appContext);
                    activity.showRecentIssues();
                }
            }
        }

    }
}
