package android.wl.paidlib.activity;

import android.view.View;

/**
 * "View all" under the recent issues: opens all issues of the title.
 */
public final class GroupLoadClickListener implements View.OnClickListener {
    public final TitleDescriptionActivity activity;

    public GroupLoadClickListener(TitleDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.btn_loadmoreClick(view);
    }
}
