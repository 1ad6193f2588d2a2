package app.activity;

import android.view.View;
import android.wl.paidlib.activity.ShelfTitleIssuesActivity;

import app.model.IssueInfo2;

public final class TitleIssueClickListener implements View.OnClickListener {
    public final IssueInfo2 issue;
    public final IssueGridAdapter adapter;

    public TitleIssueClickListener(IssueGridAdapter adapter2, IssueInfo2 issue1) {
        issue = issue1;
        adapter = adapter2;
    }

    @Override
    public final void onClick(final View view) {
        // A null host ignores the click. Any other host must be a ShelfTitleIssuesActivity, and
        // selectedIssue is set before openIssue runs.
        if (adapter.host != null) {
            ShelfTitleIssuesActivity activity = (ShelfTitleIssuesActivity) adapter.host;
            activity.pendingIssue = issue;
            activity.openIssue(issue);
        }
    }
}
