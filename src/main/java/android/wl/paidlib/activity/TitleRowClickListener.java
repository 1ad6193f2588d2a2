/*
 * An item-click listener for the title page's list of recent issues; it opens VolumeActivity for
 * the tapped issue.
 */
package android.wl.paidlib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.Title;

/**
 * A recent issue of the title opens that issue's page.
 */
public final class TitleRowClickListener implements AdapterView.OnItemClickListener {
    public final TitleDescriptionActivity activity;

    public TitleRowClickListener(TitleDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes prevIssueList directly, so the list on screen must show that list
        // in the same order.
        Title issue = activity.prevIssueList.get(position);
        Intent intent = new Intent(activity, VolumeActivity.class);
        intent.putExtra("volume_id", issue.volumeId);
        activity.startActivity(intent);
    }
}
