package android.wl.paidlib.activity;

import android.view.View;

/**
 * The subscribe button: shows the title's plans.
 */
public final class SubscribeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        ((TitleDescriptionActivity) view.getContext()).showPlanButtons();
    }
}
