/*
 * Hides the no-data message and asks the grid home to load its collections again.
 */
package android.wl.paidlib.activitydesgin.grid;

import android.view.View;

/**
 * "Retry" after the collections failed to load.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final HomeCollectionActivity activity;

    public RetryClickListener(HomeCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Hidden first so that only the new load's result decides what shows next.
        activity.noDataText.setVisibility(View.GONE);
        activity.loadCollectionMeta();
    }
}
