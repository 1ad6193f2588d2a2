/*
 * Handles the checkout's purchase result. A false or missing status shows a failure toast and
 * finishes the checkout. On success it shows a toast and a non-cancelable progress dialog kept in
 * activity.shelfDialog. Five seconds later, on the main thread, it runs PurchaseCompleteRunnable
 * with a new JavaScriptInterface of that activity and the same handler.
 */
package app.navdrawer;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import android.wl.paidlib.activity.CheckoutActivity;
import android.wl.paidlib.activity.PurchaseCompleteRunnable;

import org.json.JSONObject;

/**
 * The checkout page's answer to a digicase purchase: a paid one takes the reader to the shelf,
 * anything else closes the checkout.
 */
public final class DigiCasePurchaser {
    public final CheckoutActivity activity;

    public DigiCasePurchaser(CheckoutActivity activity) {
        this.activity = activity;
    }

    public void process(JSONObject response) {
        // optBoolean gives false for a missing or non-boolean status, so both count as a failed
        // purchase.
        if (!response.optBoolean("status")) {
            Toast.makeText(activity, "Unable to Purchase.", Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        Toast.makeText(activity, "Purchase successful. Item(s) added to your shelf.", Toast.LENGTH_LONG).show();
        activity.shelfDialog = ProgressDialog.show(activity, "", "Adding volume to your shelf please wait...", true);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new PurchaseCompleteRunnable(activity.new JavaScriptInterface(), handler), 5000);
    }
}
