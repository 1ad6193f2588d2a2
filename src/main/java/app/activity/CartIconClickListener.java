/*
 * Opens CartActivity when the cart icon in the shelf toolbar is tapped.
 */
package app.activity;

import android.content.Intent;
import android.view.View;
import android.wl.paidlib.activity.CartActivity;

/**
 * The cart icon of the toolbar opens the cart.
 */
public final class CartIconClickListener implements View.OnClickListener {
    public final ShelfBaseActivity activity;

    public CartIconClickListener(ShelfBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CartActivity.class);
        // SINGLE_TOP reuses a cart screen that is already at the top of the task instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
