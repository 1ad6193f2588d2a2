/*
 * An adapter that backs a shelf title's issue grid. Each cell inflates a shelf_issue_item row or
 * reuses one, then fills in the issue name and the 300-size thumbnail. It also gives the cell's
 * card a new TitleIssueClickListener bound to that cell's issue.
 */
package app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.ShelfTitleIssuesActivity;

import androidx.cardview.widget.CardView;

import com.androidquery.AQuery;

import java.util.ArrayList;

import app.model.IssueInfo2;

/**
 * Grid of one title's issues on the reader's shelf; a tap opens the issue in the viewer
 * (TitleIssueClickListener).
 */
public final class IssueGridAdapter extends BaseAdapter {
    public final ShelfTitleIssuesActivity host;
    public IssueAdapterListener listener;
    /**
     * The list is untyped, but every element must be an IssueInfo2, because getView casts each
     * one.
     */
    public ArrayList items;

    public IssueGridAdapter(ShelfTitleIssuesActivity host, ArrayList items) {
        this.host = host;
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
        // The position doubles as the item id, so ids stay stable only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.shelf_issue_item, parent, false);
        IssueInfo2 issue = (IssueInfo2) items.get(position);
        ((TextView) row.findViewById(R.id.tvIssueName)).setText(issue.name);
        // optString returns an empty string when the "300" key is missing, and the image load is
        // then skipped.
        String thumb = issue.thumbnails.optString("300");
        if (!thumb.isEmpty()) {
            // The two true flags turn on AQuery's memory cache and file cache for this image.
            new AQuery(row).id((ImageView) row.findViewById(R.id.ivProduct)).image(thumb, true, true);
        }
        ((CardView) row.findViewById(R.id.cv)).setOnClickListener(new TitleIssueClickListener(this, issue));
        return row;
    }
}
