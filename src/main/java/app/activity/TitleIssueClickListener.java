/*
 * Click listener bound to one issue and one IssueGridAdapter; on click it hands the issue to the
 * adapter's host ShelfTitleIssuesActivity to open it.
 */
package app.activity;

import android.view.View;
import android.wl.paidlib.activity.ShelfTitleIssuesActivity;

import app.model.IssueInfo2;

public final class TitleIssueClickListener implements View.OnClickListener {
    public final IssueInfo2 issue;
    public final IssueGridAdapter adapter;

    public TitleIssueClickListener(IssueGridAdapter adapter, IssueInfo2 issue) {
        this.issue = issue;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        // A null host ignores the click; pendingIssue is set before openIssue runs.
        if (adapter.host != null) {
            ShelfTitleIssuesActivity activity = adapter.host;
            activity.pendingIssue = issue;
            activity.openIssue(issue);
        }
    }
}
