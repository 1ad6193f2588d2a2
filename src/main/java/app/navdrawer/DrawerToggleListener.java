package app.navdrawer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store drawer's toggle; after a verified purchase it also takes the reader to the shelf
 * (PurchaseRedirectRunnable).
 */
public final class DrawerToggleListener extends ActionBarDrawerToggle {
    public final Context context;
    public ProgressDialog dialog;

    public DrawerToggleListener(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        super(activity, drawerLayout, toolbar, openRes, closeRes);
        this.context = activity;
    }

    public DrawerToggleListener(Context context) {
        super((Activity) context, null, 0, 0);
        this.context = context;
    }

    /** A verified purchase: the shelf opens once the purchase has reached it. */
    public void handleResponse(JSONObject response) throws JSONException {
        if (!response.getBoolean("status")) {
            return;
        }
        dialog = ProgressDialog.show(context, "", "Adding to your shelf, please wait...", true);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new PurchaseRedirectRunnable(this, handler), 3000);
    }
}
