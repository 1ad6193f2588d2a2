package android.wl.paidlib.activity;

import android.view.View;

/**
 * The buy button: adds the issue to the cart, after sign-in when needed.
 */
public final class BuyClickListener implements View.OnClickListener {
    public final TitleDescriptionActivity activity;

    public BuyClickListener(TitleDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (android.wl.paidlib.helper.Helper.isContainValue(activity.sessionKey)) {
            activity.addToCart();
        } else {
            activity.openSignIn();
        }
    }
}
