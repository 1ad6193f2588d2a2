/*
 * Runs after a purchase. It closes the drawer listener's progress dialog if shown, restarts the
 * shelf screen with IS_PURCHASED set, finishes the current activity, and removes any further posts
 * of itself from the handler.
 */
package app.navdrawer;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.wl.paidlib.activity.ShelfActivity;

public final class PurchaseRedirectRunnable implements Runnable {
    private Handler handler;
    private DrawerToggleListener listener;

    public PurchaseRedirectRunnable(DrawerToggleListener drawerToggleListener, Handler redirectHandler) {
        this.handler = redirectHandler;
        this.listener = drawerToggleListener;
    }

    public final void run() {
        if (this.listener.dialog != null && this.listener.dialog.isShowing()) {
            this.listener.dialog.dismiss();
            // Clearing the field lets a later run skip the dismiss.
            this.listener.dialog = null;
        }
        Intent intent = new Intent(this.listener.context, ShelfActivity.class);
        intent.putExtra("IS_PURCHASED", true);
        this.listener.context.startActivity(intent);
        ((Activity) this.listener.context).finish();
        if (this.handler != null) {
            // Removes pending copies of this runnable, so a repeated post cannot start the shelf a
            // second time.
            this.handler.removeCallbacks(this);
        }
    }
}
