/*
 * Backs the subscriptions list: each row shows an issue's title and thumbnail, and tapping its
 * card goes to TitleDescriptionClickListener. Each row keeps a ShelfItemViewHolder in its tag, so
 * a reused view skips the view lookups.
 */
package app.navdrawer;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.MySubscriptionsActivity;
import android.wl.paidlib.helper.Helper;

import androidx.cardview.widget.CardView;

import app.model.IssueInfo;

import java.util.ArrayList;

public final class ShelfSubscriptionsAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<IssueInfo> items;

    public ShelfSubscriptionsAdapter(MySubscriptionsActivity mySubscriptionsActivity, ArrayList<IssueInfo> issues) {
        this.items = issues;
        this.context = mySubscriptionsActivity;
        new ProgressDialog(mySubscriptionsActivity);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        // Returns the boxed position, not the IssueInfo at that position; a caller that wants the
        // item reads items directly.
        return Integer.valueOf(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        View row = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.my_subscriptions_item, null);
        // Only a fresh row gets a holder; a recycled view already carries the holder that this
        // branch set on its first pass.
        if (view == null) {
            ShelfItemViewHolder shelfItemViewHolder = new ShelfItemViewHolder();
            shelfItemViewHolder.thumbnail = (ImageView) row.findViewById(R.id.ivProduct);
            shelfItemViewHolder.cardView = (CardView) row.findViewById(R.id.cvLastRead);
            shelfItemViewHolder.titleText = (TextView) row.findViewById(R.id.tvTitle);
            row.setTag(shelfItemViewHolder);
            view = row;
        }
        // The holder is always read from the tag, so the binding below runs the same way for new
        // and reused rows.
        ShelfItemViewHolder tagHolder = (ShelfItemViewHolder) view.getTag();
        IssueInfo issueInfo = this.items.get(position);
        tagHolder.titleText.setText(issueInfo.title);
        Helper.loadImage(this.context, issueInfo.imageUrl, tagHolder.thumbnail, null);
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a tap acts on the issue now shown.
        tagHolder.cardView.setOnClickListener(new TitleDescriptionClickListener(this, issueInfo));
        return view;
    }
}
