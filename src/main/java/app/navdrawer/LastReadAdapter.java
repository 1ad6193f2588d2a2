/*
 * Backs an AdapterView list of recently read documents. Each row shows a document's title, a
 * relative last-read time, a thumbnail and a download-progress line. Tapping the card goes to
 * LastReadOpenListener and the row toolbar menu goes to LastReadDeleteListener. The documents list
 * is shared with those listeners: on delete they remove from it and call back into this adapter,
 * so it must stay the same list instance the adapter was built with.
 */
package app.navdrawer;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.LastReadActivity;
import android.wl.paidlib.helper.Helper;

import com.android.viewerlib.utility.Document;

import java.util.ArrayList;

public class LastReadAdapter extends BaseAdapter {

    /**
     * Shared with LastReadDeleteListener, which removes entries from it. getCount reads its size
     * on every call, so a removal shows once notifyDataSetChanged runs.
     */
    public final ArrayList<Document> documents;
    public final Context context;

    /**
     * LastReadDeleteListener sets this to the row being deleted just before it removes that entry.
     */
    public int selectedPosition; // Last read position in shelf array

    public LastReadAdapter(LastReadActivity lastReadActivity, ArrayList<Document> documents) {
        super();
        this.documents = documents;
        // The activity is kept as the context, and LastReadDeleteListener later casts it back to
        // LastReadActivity to show the empty state, so it must be that activity.
        this.context = lastReadActivity;
        new ProgressDialog(lastReadActivity);
    }

    @Override
    public int getCount() {
        return documents.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Document; code that needs the document reads
        // documents directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on each call, but it is kept only when convertView is null;
        // otherwise the recycled view takes its place.
        View row = inflater.inflate(R.layout.lastread_issue_item, null);

        LastReadViewHolder holder;
        // On first use the holder caches the child views and the toolbar menu is inflated once, so
        // a recycled row keeps a single menu instead of gaining items on each bind.
        if (convertView == null) {
            holder = new LastReadViewHolder();
            holder.thumbnail = row.findViewById(R.id.ivProduct);
            holder.cardView = row.findViewById(R.id.cvLastRead);
            holder.titleText = row.findViewById(R.id.tvTitle);
            holder.timeText = row.findViewById(R.id.tvTime);
            holder.toolbar = row.findViewById(R.id.toolbar);
            holder.downloadProgress = row.findViewById(R.id.pb_downloadedPages);
            holder.pagesText = row.findViewById(R.id.tv_total_pages);

            if (holder.toolbar != null) {
                holder.toolbar.inflateMenu(R.menu.last_read_options);
            }

            row.setTag(holder);
        } else {
            row = convertView;
            holder = (LastReadViewHolder) row.getTag();
        }
        Document currentDoc = documents.get(position);
        holder.titleText.setText(currentDoc.get_name());
        // Produces an abbreviated phrase for the span between the document's last-read time and
        // now, at second-level granularity.
        holder.timeText.setText((String) DateUtils.getRelativeTimeSpanString(currentDoc.get_lastReadTime().getTime(), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
        String image_URL = currentDoc.get_thumbURL();
        Helper.loadImage(context, image_URL, holder.thumbnail, null);

        // ---- downloaded pages progress ----
        int totalPages = currentDoc.get_totalPages();
        int downloadPages = currentDoc.get_downloadPages();
        // The content type is compared case-insensitively, so both "EPUB" and "epub" take this
        // branch; get_Contenttype must be non-null here.
        final boolean isEpub = currentDoc.get_Contenttype().equalsIgnoreCase("epub");
        if (isEpub) {
            // EPUB: show "all pages downloaded" and a full progress bar
            holder.downloadProgress.setVisibility(View.VISIBLE);
            holder.pagesText.setVisibility(View.VISIBLE);
            holder.downloadProgress.setProgress(100);
            holder.pagesText.setText("All pages downloaded");
        } else if (totalPages > 0 && downloadPages > 0) {
            holder.downloadProgress.setVisibility(View.VISIBLE);
            holder.pagesText.setVisibility(View.VISIBLE);

            // Integer division truncates: 7 of 9 pages gives 700 / 9 = 77 percent. A downloaded
            // count above the total gives more than 100, and the text below then reads all
            // downloaded.
            int percent = (downloadPages * 100) / totalPages;
            holder.downloadProgress.setProgress(percent);

            String text;
            if (downloadPages >= totalPages) {
                text = "All pages downloaded";
            } else {
                text = downloadPages + " of " + totalPages + " pages downloaded";
            }
            holder.pagesText.setText(text);
        } else {
            holder.downloadProgress.setVisibility(View.GONE);
            holder.pagesText.setVisibility(View.GONE);
        }

        // Both listeners are replaced on every bind, so a recycled row opens and deletes the
        // document now at this position, not the one it showed before.
        holder.cardView.setOnClickListener(new LastReadOpenListener(this, currentDoc));
        holder.toolbar.setOnMenuItemClickListener(new LastReadDeleteListener(this, position));
        return row;
    }

}
