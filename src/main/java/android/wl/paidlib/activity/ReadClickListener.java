package android.wl.paidlib.activity;

import android.view.View;

/**
 * The read button: opens the issue in the viewer (a preview when it is not bought).
 */
public final class ReadClickListener implements View.OnClickListener {
    public final TitleDescriptionActivity activity;

    public ReadClickListener(TitleDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClickRead(view);
    }
}
