/*
 * Fills a grid of issue_item cells from a raw list of IssueInfo: the issue's name, its publication
 * date and a cover image loaded through Helper. Tapping a cell starts VolumeActivity with the
 * issue's id as the "volume_id" extra. Cells come from convertView when one is recycled, so all
 * three views and the click listener are set again on every call.
 */
package app.navdrawer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.VolumeActivity;
import android.wl.paidlib.helper.Helper;

import java.util.ArrayList;

import app.model.IssueInfo;

/**
 * Grid of a title's issues by date; a tap opens the issue's page.
 */
public final class IssuesGridAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList items;

    public IssuesGridAdapter(Context context, ArrayList items) {
        this.context = context;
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
        // The position is used as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.issue_item, parent, false);
        // Every element of the raw list must be an IssueInfo, or the cast throws.
        final IssueInfo issue = (IssueInfo) items.get(position);
        ((TextView) row.findViewById(R.id.tvTitle)).setText(issue.name);
        ((TextView) row.findViewById(R.id.date)).setText(issue.pubDate);
        Helper.loadImage(context, issue.imageUrl, (ImageView) row.findViewById(R.id.ivProduct), null);
        // The listener captures this call's issue, so a recycled cell opens the issue it now
        // shows.
        row.setOnClickListener(v -> {
            Intent intent = new Intent(context, VolumeActivity.class);
            intent.putExtra("volume_id", issue.id);
            context.startActivity(intent);
        });
        return row;
    }
}
