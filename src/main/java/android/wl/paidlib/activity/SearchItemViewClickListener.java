/*
 * Click handler for one search result card: opens VolumeActivity with that issue's id as
 * "volume_id".
 */
package android.wl.paidlib.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.model.IssueInfo;

/**
 * A search result's card opens that issue's page.
 */
public final class SearchItemViewClickListener implements View.OnClickListener {
    public final SearchCollectionActivity activity;
    public final ArrayList items;
    /**
     * The position is fixed when the listener is built, so a reused card needs a new listener or
     * it opens the old position's issue.
     */
    public final int position;

    public SearchItemViewClickListener(SearchCollectionActivity activity, ArrayList items, int position) {
        this.activity = activity;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VolumeActivity.class);
        intent.putExtra("volume_id", ((IssueInfo) items.get(position)).id);
        activity.startActivity(intent);
    }
}
