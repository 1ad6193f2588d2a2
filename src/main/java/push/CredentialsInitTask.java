package push;

import com.android.viewerlib.utility.RWViewerLog;

/**
 * Fetches the Cognito identity off the main thread so later SNS calls have credentials.
 */
public final class CredentialsInitTask implements Runnable {
    public final CredentialsManager manager;

    public CredentialsInitTask(CredentialsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            manager.holder.provider.getIdentityId();
        } catch (RuntimeException e) {
            RWViewerLog.d("push", "no Cognito identity: " + e.getMessage());
        }
    }
}
