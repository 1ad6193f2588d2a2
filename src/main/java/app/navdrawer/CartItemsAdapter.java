/*
 * Binds the cart's issues to rows of the cart_item layout, reusing a recycled row when one is
 * handed in. Each row shows the issue's cover, title, name and price. Its delete button shows the
 * cart screen's progress dialog, if it has one, and asks BuyRequest to remove that issue by id.
 * The adapter never edits items itself.
 */
package app.navdrawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.CartActivity;
import android.wl.paidlib.helper.Helper;

import java.util.ArrayList;
import java.util.Locale;

import app.auth.BuyRequest;
import app.model.IssueInfo;

/**
 * The cart's rows: cover, title, issue name and price, with a button that takes the issue out of
 * the cart.
 */
public final class CartItemsAdapter extends BaseAdapter {
    public final CartActivity activity;
    public final ArrayList items;

    public CartItemsAdapter(CartActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id is not stable once items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item, parent, false);
        // The list is raw, so each element must be an IssueInfo or this cast throws
        // ClassCastException.
        final IssueInfo item = (IssueInfo) items.get(position);
        ((TextView) row.findViewById(R.id.tvTitle)).setText(item.title);
        ((TextView) row.findViewById(R.id.name)).setText(item.name);
        ((TextView) row.findViewById(R.id.tvPrice)).setText(String.format(Locale.US, "INR %.2f", item.getPrice()));
        Helper.loadImage(activity, item.imageUrl, (ImageView) row.findViewById(R.id.ivProduct), null);
        // The listener is set again on every bind, so a recycled row's button removes the issue it
        // now shows, not the one it showed before.
        row.findViewById(R.id.iv_delete).setOnClickListener(v -> {
            if (activity.progressDialog != null) {
                activity.progressDialog.show();
            }
            new BuyRequest(activity).remove(item.id);
        });
        return row;
    }
}
