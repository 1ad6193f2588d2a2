/*
 * Binds each shelf title to a row that shows its name, an optional subscription end date, up to
 * four issue thumbnails and a view-all link. Tapping a thumbnail runs IssueClickListener, which
 * hands the issue to the listener fragment. Tapping view-all runs OpenTitleIssuesListener, which
 * opens the title's full issue list. Rows are recycled, so the thumbnails are rebuilt from scratch
 * on every bind.
 */
package app.navdrawer;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.wl.paidlib.R;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;

import java.util.ArrayList;

import org.json.JSONException;

import app.model.IssueInfo2;
import app.model.ShelfItem;

public final class ShelfTitleAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until something assigns it; while it is null, thumbnail taps do nothing.
     */
    public ShelfCallback listener = null;
    public Context context;
    public ArrayList<ShelfItem> items;

    public ShelfTitleAdapter(Context adapterContext, ArrayList<ShelfItem> shelfItems) {
        this.context = adapterContext;
        this.items = shelfItems;
        new ProgressDialog(adapterContext);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new IssueViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shelf_title_item, null));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IssueViewHolder issueViewHolder = (IssueViewHolder) viewHolder;
        ShelfItem shelfItem = this.items.get(position);
        // Null, empty, or the literal text null in any letter case all show as blank, so a row
        // never displays the word null.
        if (!(shelfItem.titleName == null || shelfItem.titleName.isEmpty() || shelfItem.titleName.equalsIgnoreCase("null"))) {
            issueViewHolder.titleView.setText(shelfItem.titleName);
        } else {
            // Set explicitly so a recycled row does not keep the previous title.
            issueViewHolder.titleView.setText("");
        }
        // The subscription line is shown only when both start and end dates exist.
        issueViewHolder.subscriptionInfo.setVisibility(View.GONE);
        if (!(shelfItem.startDate == null || shelfItem.endDate == null)) {
            issueViewHolder.subscriptionInfo.setVisibility(View.VISIBLE);
            // Html.fromHtml renders Till in bold, followed by the end date string as given.
            issueViewHolder.endDate.setText(Html.fromHtml("<b>Till</b>    " + shelfItem.endDate));
        }
        // Clears the thumbnails from the row's previous binding; without this, a recycled row
        // would pile them up.
        issueViewHolder.thumbsContainer.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // issues must not be null; a title with an empty list gets no thumbnails.
        ArrayList<IssueInfo2> issues = this.items.get(position).issues;
        // at most four issue thumbnails per title
        int size = issues.size() > 4 ? 4 : issues.size();
        // A single AQuery instance loads every thumbnail in this row.
        AQuery aQuery = new AQuery(this.context);
        for (int index = 0; index < size; index++) {
            IssueInfo2 issueInfo2 = issues.get(index);
            View issueView = layoutInflater.inflate(R.layout.shelf_issue_item, null);
            ImageView imageView = (ImageView) issueView.findViewById(R.id.ivProduct);
            CardView cardView = (CardView) issueView.findViewById(R.id.cv);
            TextView textView = (TextView) issueView.findViewById(R.id.tvIssueName);
            try {
                // Reads the 300 key from the thumbnails JSON. If that key is absent, the
                // JSONException is printed and the card keeps what the inflated layout shows.
                aQuery.id(imageView).image(issueInfo2.thumbnails.getString("300"), true, true, 0, 0, null, AQuery.FADE_IN);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Uses the same null filter as the title; a name that fails it leaves the layout's
            // default text.
            if (!(issueInfo2.name == null || issueInfo2.name.isEmpty() || issueInfo2.name.equalsIgnoreCase("null"))) {
                textView.setText(issueInfo2.name);
            }
            issueViewHolder.thumbsContainer.addView(issueView);
            // Each card gets its own listener holding its own issue, so a tap opens that card's
            // issue.
            cardView.setOnClickListener(new IssueClickListener(this, issueInfo2));
        }
        // Uses issueCount, not the size of the loaded list. INVISIBLE keeps the link's space in
        // the layout.
        if (shelfItem.issueCount > 4) {
            // With issueCount 7 and four thumbnails shown, the link appears and opens the full
            // list; with issueCount 4, it is hidden.
            issueViewHolder.viewAllView.setVisibility(View.VISIBLE);
            issueViewHolder.viewAllView.setOnClickListener(new OpenTitleIssuesListener(this, shelfItem));
        } else {
            issueViewHolder.viewAllView.setVisibility(View.INVISIBLE);
        }
    }

    public final int getItemCount() {
        return this.items.size();
    }
}
