/*
 * Opens TitleDescriptionActivity for one issue when its view is tapped. It passes the issue's
 * titleId under the extra key "title_id" and starts the activity from the
 * ShelfSubscriptionsAdapter's context.
 */
package app.navdrawer;

import android.content.Intent;
import android.view.View;
import android.wl.paidlib.activity.TitleDescriptionActivity;

import app.model.IssueInfo;

public class TitleDescriptionClickListener implements View.OnClickListener {
    public final ShelfSubscriptionsAdapter host;
    public final IssueInfo title;

    public TitleDescriptionClickListener(ShelfSubscriptionsAdapter host, IssueInfo title) {
        this.title = title;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.context, TitleDescriptionActivity.class);
        intent.putExtra("title_id", title.titleId);
        host.context.startActivity(intent);
    }
}
