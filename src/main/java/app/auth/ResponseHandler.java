/*
 * Turns a shelf response into ShelfItem objects and then acts by tag. The archived-titles tag
 * always loads them, even when the list is empty; any other tag only reports an empty result.
 */
package app.auth;

import android.wl.paidlib.activity.ShelfArchiveActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.ShelfItem;
import holder.ShelfActivityHolder;

/**
 * Answers of the shelf archive's requests: the archived titles go to the archive screen.
 */
public final class ResponseHandler {
    public final ShelfArchiveActivity activity;
    public final ShelfActivityHolder holder;

    public ResponseHandler(ShelfArchiveActivity activity) {
        this.activity = activity;
        // This compiles only because ShelfArchiveActivity is also a ShelfActivityHolder.
        this.holder = activity;
    }

    public void handleResponse(JSONObject response, String tag) {
        ArrayList<ShelfItem> titles = new ArrayList<>();
        // A failed status or a missing array gives an empty list, not null.
        JSONArray data = response == null || !response.optBoolean("status") ? null : response.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            titles.add(new ShelfItem(data.optJSONObject(i)));
        }
        // The tag match ignores case; for other tags a non-empty list is dropped.
        if ("shelf.archived_newspapers.tag".equalsIgnoreCase(tag)) {
            activity.loadTitles(titles);
        } else if (titles.isEmpty()) {
            activity.showEmpty();
        }
    }
}
