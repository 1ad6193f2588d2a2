/*
 * A ResponseCallback for an issue page. RequestHelper sends either request through a new
 * JsonLoader, and VResponse or VError tell the answers apart by tag. The shelf check toggles the
 * page's buttons; any other tag delivers the issue, or null, to showIssue.
 */
package app.auth;

import android.view.View;
import android.wl.paidlib.activity.VolumeActivity;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import app.model.IssueInfo;
import app.network.JsonLoader;
import app.network.ResponseCallback;

/**
 * Loads an issue's details for its page, and asks the shelf whether the reader already owns it
 * (then it opens to read instead of being offered for sale).
 */
public final class VolumeLoader implements ResponseCallback {
    static final String DETAIL_TAG = "load.issue.volley.tag";
    static final String SHELF_TAG = "check.inshelf.volley.tag";

    public final VolumeActivity activity;
    /**
     * The same screen as activity, held under a second name that is passed to JsonLoader.
     */
    public final VolumeActivity context;
    public final RequestHelper requestHelper = new RequestHelper();

    public VolumeLoader(VolumeActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    @Override
    public void VResponse(JSONObject response, String tag) {
        // A failed status gives no data, so the page gets null and the shelf check reads as not
        // owned.
        JSONObject data = response == null || !response.optBoolean("status") ? null : response.optJSONObject("data");
        if (SHELF_TAG.equals(tag)) {
            showOwned(data != null && data.optBoolean("result"));
        } else {
            activity.showIssue(data == null ? null : new IssueInfo(data));
        }
    }

    @Override
    public void VError(VolleyError error, String tag) {
        if (SHELF_TAG.equals(tag)) {
            // A shelf check that fails is treated as not owned, so buying stays available.
            showOwned(false);
        } else {
            activity.showIssue(null);
        }
    }

    @Override
    public void VPreExecute() {
    }

    private void showOwned(boolean owned) {
        activity.progressBar.setVisibility(View.GONE);
        activity.pdfButton.setVisibility(owned ? View.VISIBLE : View.GONE);
        // An owned issue shows only the PDF button; otherwise buy and preview show and the PDF
        // button hides.
        activity.buyButton.setVisibility(owned ? View.GONE : View.VISIBLE);
        activity.previewButton.setVisibility(owned ? View.GONE : View.VISIBLE);
    }

    public final class RequestHelper {
        public void loadVolumeDetail(String url, String tag) {
            new JsonLoader(context, VolumeLoader.this).load(url, tag);
        }

        /**
         * This is identical to loadVolumeDetail; only the tag sent decides how the answer is
         * handled.
         */
        public void checkInShelf(String url, String tag) {
            new JsonLoader(context, VolumeLoader.this).load(url, tag);
        }
    }
}
