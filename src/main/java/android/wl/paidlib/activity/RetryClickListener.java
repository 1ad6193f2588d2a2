package android.wl.paidlib.activity;

import android.view.View;

/**
 * "Retry" after the issue list failed: the first page is asked again.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final ShelfTitleIssuesActivity activity;

    public RetryClickListener(ShelfTitleIssuesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.noInternetLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.issueLoader.page = 1;
        activity.issueLoader.loadPage(activity.titleId, Boolean.FALSE);
    }
}
