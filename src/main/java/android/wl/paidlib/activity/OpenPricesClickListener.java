package android.wl.paidlib.activity;

import android.view.View;

/**
 * The cover: shows the plans of a priced title, or opens a free one in the viewer.
 */
public final class OpenPricesClickListener implements View.OnClickListener {
    public final TitleDescriptionActivity activity;

    public OpenPricesClickListener(TitleDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.price > 0) {
            activity.showPlanButtons();
        } else {
            activity.openViewer2();
        }
    }
}
