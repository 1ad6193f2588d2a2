/*
 * Opens VolumeActivity for the tapped cart row, passing the issue's id as "volume_id".
 */
package android.wl.paidlib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.IssueInfo;

/**
 * A cart row opens that issue's page.
 */
public final class CartItemClickListener implements AdapterView.OnItemClickListener {
    public final CartActivity activity;

    public CartItemClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes activity.items directly, so the adapter must list items in that
        // same order; each element is cast to IssueInfo.
        IssueInfo item = (IssueInfo) activity.items.get(position);
        Intent intent = new Intent(activity, VolumeActivity.class);
        intent.putExtra("volume_id", item.id);
        activity.startActivity(intent);
    }
}
