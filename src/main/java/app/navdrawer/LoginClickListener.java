package app.navdrawer;

import android.view.View;
import android.wl.paidlib.activity.ProfileClickHandler;

public final class LoginClickListener implements View.OnClickListener {
    private NavMenuViewHolder fields;
    private NavMenuAdapter controller;

    public LoginClickListener(NavMenuAdapter navMenuAdapter, NavMenuViewHolder navMenuViewHolder, int position) {
        this.fields = navMenuViewHolder;
        this.controller = navMenuAdapter;
    }

    public final void onClick(View view) {
        // Case-insensitive text check. clickHandler must be a ProfileClickHandler, or the cast
        // throws.
        if (this.fields.loginButton.getText().toString().equalsIgnoreCase("login")) {
            this.controller.clickHandler.onAccountClick();
        } else {
            ((ProfileClickHandler) this.controller.clickHandler).activity.getClass();
        }
    }
}
