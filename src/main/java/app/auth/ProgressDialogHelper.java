/*
 * A ResponseCallback for the collections request. VPreExecute shows a loading dialog, and the
 * response or the error dismisses it and then calls showCollections.
 */
package app.auth;

import android.app.ProgressDialog;
import android.wl.paidlib.activitydesgin.grid.HomeCollectionActivity;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.CollectionItem;
import app.network.ResponseCallback;

/**
 * Shows a progress dialog while the publisher's collections load, then hands them to the grid
 * home.
 */
public final class ProgressDialogHelper implements ResponseCallback {
    public final HomeCollectionActivity activity;
    public final ProgressDialog dialog;

    public ProgressDialogHelper(HomeCollectionActivity activity) {
        this.activity = activity;
        this.dialog = new ProgressDialog(activity);
        // The dialog is built once, so each later show reuses the same dialog.
        dialog.setMessage("Loading...");
    }

    @Override
    public void VPreExecute() {
        dialog.show();
    }

    @Override
    public void VResponse(JSONObject response, String tag) {
        dialog.dismiss();
        ArrayList<CollectionItem> collections = new ArrayList<>();
        // A failed status or a missing data array leaves the list empty. showCollections therefore
        // gets an empty list here, but null on a network error below.
        JSONArray data = response == null || !response.optBoolean("status") ? null : response.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            // Each array entry becomes one CollectionItem, kept in server order.
            collections.add(new CollectionItem(data.optJSONObject(i)));
        }
        activity.showCollections(collections);
    }

    @Override
    public void VError(VolleyError error, String tag) {
        dialog.dismiss();
        activity.showCollections(null);
    }
}
