/*
 * Holds the views of one title row in the shelf list. They are looked up once when the holder is
 * created, so ShelfTitleAdapter can bind a recycled row without new findViewById calls.
 */
package app.navdrawer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.wl.paidlib.R;

import androidx.recyclerview.widget.RecyclerView;

public final class IssueViewHolder extends RecyclerView.ViewHolder {
    public final TextView endDate;
    public final LinearLayout subscriptionInfo;
    public final TextView titleView;
    public final LinearLayout thumbsContainer;
    public final TextView viewAllView;

    public IssueViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.tvTitleName);
        this.thumbsContainer = (LinearLayout) view.findViewById(R.id.llThumbsContainer);
        // The adapter shows or hides subscriptionInfo according to the subscription dates; endDate
        // is the text inside it.
        this.subscriptionInfo = (LinearLayout) view.findViewById(R.id.llSubscriptionInfo);
        this.endDate = (TextView) view.findViewById(R.id.tvEndDate);
        this.viewAllView = (TextView) view.findViewById(R.id.viewAllTV);
    }
}
