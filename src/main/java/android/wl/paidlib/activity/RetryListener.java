package android.wl.paidlib.activity;

import android.view.View;

/**
 * "Retry" after a network failure: the config is loaded again.
 */
public final class RetryListener implements View.OnClickListener {
    public final ConfigActivity activity;

    public RetryListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.errorText.setVisibility(View.GONE);
        activity.progressDialog.show();
        activity.launcher.start(activity.packageName);
    }
}
