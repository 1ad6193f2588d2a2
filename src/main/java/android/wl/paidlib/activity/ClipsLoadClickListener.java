package android.wl.paidlib.activity;

import android.view.View;

/**
 * "View all" under the recent clips: opens the clips of the issue.
 */
public final class ClipsLoadClickListener implements View.OnClickListener {
    public final TitleDescriptionActivity activity;

    public ClipsLoadClickListener(TitleDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.btn_loadmoreclipsClick(view);
    }
}
