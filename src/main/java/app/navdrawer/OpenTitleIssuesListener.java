/*
 * Opens the full issue list for a shelf title when its view-all link is tapped, passing the
 * title's id, name and type as intent extras.
 */
package app.navdrawer;

import android.content.Intent;
import android.view.View;
import android.wl.paidlib.activity.ShelfTitleIssuesActivity;

import app.model.ShelfItem;

public final class OpenTitleIssuesListener implements View.OnClickListener {
    private ShelfTitleAdapter adapter;
    private ShelfItem title;

    public OpenTitleIssuesListener(ShelfTitleAdapter shelfTitleAdapter, ShelfItem shelfItem) {
        this.title = shelfItem;
        this.adapter = shelfTitleAdapter;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, ShelfTitleIssuesActivity.class);
        intent.putExtra("title_id", this.title.titleId);
        intent.putExtra("title_name", this.title.titleName);
        intent.putExtra("title_type", this.title.titleType);
        // No new-task flag is set, so this relies on adapter.context being an Activity context.
        this.adapter.context.startActivity(intent);
    }
}
