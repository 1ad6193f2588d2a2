/*
 * Requests a title's issues one page at a time through ApiClient. A successful response is stored
 * on the loader and parsed off the main thread by TitleIssuesTask. The task puts the parsed list
 * in issues and then calls showIssues or showError on the activity.
 */
package app.navdrawer;

import android.wl.paidlib.activity.ShelfTitleIssuesActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import app.network.ApiClient;

public final class TitleIssuesLoader {
    public ShelfTitleIssuesActivity activity;
    public ArrayList issues;
    /**
     * Cleared by the response listener when the server reports no more issues.
     */
    public boolean hasMore = true;
    public int page = 1;
    public JSONObject response;
    public ShelfTitleIssuesActivity view;

    public TitleIssuesLoader(ShelfTitleIssuesActivity shelfTitleIssuesActivity) {
        this.activity = shelfTitleIssuesActivity;
        this.view = shelfTitleIssuesActivity;
    }

    public final void loadPage(String titleId, Boolean archived) {
        // page is post-incremented, so the first call asks for page 1 and leaves page at 2,
        // whether or not the request succeeds. archived false sends status 1 and true sends 0.
        ApiClient.getInstance(this.activity).request("https://api.publisher.example/v2/user/shelf/titleissues/title_id/" + titleId + "/status/" + (!archived.booleanValue() ? "1" : "0") + "/record/40/page/" + this.page++, new TitleIssuesResponseListener(this), new TitleIssuesErrorListener(this), true);
    }

    public final void loadIssues() {
        new TitleIssuesTask(this).execute(new String[0]);
    }
}
