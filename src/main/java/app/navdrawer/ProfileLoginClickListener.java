package app.navdrawer;

import android.view.View;
import android.wl.paidlib.activity.ProfileClickHandler;

/**
 * Starts login from the profile header through the adapter's clickHandler.
 */
public class ProfileLoginClickListener implements View.OnClickListener {
    public final NavMenuAdapter adapter;

    public ProfileLoginClickListener(NavMenuAdapter adapter, int position) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A missing flag reads as false, so a user with no stored flag is treated as logged out.
        if (adapter.prefs.sharedPreferences.getBoolean(
                "PREF_KEY_USER_LOGGED_IN_MODE", false
        )) {
            // User is already logged in → do nothing
            return;
        }

        // Ask the adapter's click handler to handle login.
        adapter.clickHandler.onAccountClick();
    }
}
