/*
 * Closes out a finished checkout when run. It closes any shelf dialog still showing on the
 * checkout activity, starts ShelfActivity with IS_PURCHASED set to true, finishes the checkout
 * activity, and then withdraws itself from the given handler.
 */
package android.wl.paidlib.activity;

import android.content.Intent;
import android.os.Handler;

/**
 * Dismisses the checkout dialog, opens ShelfActivity with the purchased flag
 * and removes itself from the handler.
 */
public final class PurchaseCompleteRunnable implements Runnable {
    public final CheckoutActivity.JavaScriptInterface javaScriptInterface;
    public final Handler handler;

    public PurchaseCompleteRunnable(CheckoutActivity.JavaScriptInterface javaScriptInterface,
                                     Handler handler) {
        this.javaScriptInterface = javaScriptInterface;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (javaScriptInterface.checkoutActivity.shelfDialog != null &&
                javaScriptInterface.checkoutActivity.shelfDialog.isShowing()) {
            javaScriptInterface.checkoutActivity.shelfDialog.dismiss();
            // With the reference set to null, a later run fails the null check and skips the
            // dismiss step.
            javaScriptInterface.checkoutActivity.shelfDialog = null;
        }
        Intent intent = new Intent(javaScriptInterface.checkoutActivity.checkoutActivity, ShelfActivity.class);
        intent.putExtra("IS_PURCHASED", true);
        javaScriptInterface.checkoutActivity.startActivity(intent);
        javaScriptInterface.checkoutActivity.checkoutActivity.finish();
        if (handler != null) {
            // Removes any copies of this runnable still queued on the handler, so a repeated post
            // does not start ShelfActivity again.
            handler.removeCallbacks(this);
        }
    }
}
