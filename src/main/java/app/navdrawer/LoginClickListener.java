/*
 * Reacts to the navigation menu's login button by reading its current label.
 */
package app.navdrawer;

import android.view.View;
import android.wl.paidlib.activity.ProfileClickHandler;

public final class LoginClickListener implements View.OnClickListener {
    private NavMenuViewHolder holder;
    private NavMenuAdapter adapter;

    public LoginClickListener(NavMenuAdapter navMenuAdapter, NavMenuViewHolder navMenuViewHolder, int position) {
        this.holder = navMenuViewHolder;
        this.adapter = navMenuAdapter;
    }

    public final void onClick(View view) {
        // The comparison ignores case, so a label of "LOGIN" or "Login" also routes to the account
        // click handler.
        if (this.holder.loginButton.getText().toString().equalsIgnoreCase("login")) {
            this.adapter.clickHandler.onAccountClick();
        } else {
            ((ProfileClickHandler) this.adapter.clickHandler).activity.getClass();
        }
    }
}
