/*
 * Routes the drawer's account click. With a non-empty session key from SessionHelper it opens
 * SsoProfileActivity. Otherwise it opens SsoLoginActivity on its sign-up screen and waits for a
 * result under request code 1112.
 */
package android.wl.paidlib.activity;

import android.content.Intent;
import android.text.TextUtils;

import app.model.SessionHelper;
import app.navdrawer.AccountClickCallback;

/**
 * Opens the profile screen when a session exists, otherwise the login/sign-up screen.
 */
public final class ProfileClickHandler implements AccountClickCallback {
    public final HomeActivity activity;

    public ProfileClickHandler(HomeActivity act) {
        activity = act;
    }

    @Override
    public void onAccountClick() {
        String sKey = SessionHelper.getSessionKey(activity.activity);
        // TextUtils.isEmpty is true for both null and an empty key, so either one leads to the
        // login branch.
        if (!TextUtils.isEmpty(sKey))
            activity.startActivity(new Intent(activity.getBaseContext(), SsoProfileActivity.class));
        else {
            Intent intent = new Intent(activity.getBaseContext(), SsoLoginActivity.class);
            intent.putExtra("screen_open", "signUp");
            intent.putExtra("from", "epaper");
            activity.startActivityForResult(intent, 1112);
        }
    }
}
