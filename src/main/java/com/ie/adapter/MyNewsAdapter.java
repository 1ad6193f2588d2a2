/*
 * Lists stories in a RecyclerView, one card per story showing the author, title, content, date and
 * thumbnail. onBindViewHolder renders the HTML text fields, loads or clears the thumbnail, and
 * wires a card tap to intentSend, which opens the article screen by the parsed story id. The save
 * and share buttons are hidden on every bind; when the share handler runs, it shares through a
 * dynamic link and logs a share event. MyMenuItemClickListener maps popup-menu choices to the
 * ShareContent share helpers for one position.
 */
package com.ie.adapter;

import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SingleArticlePage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ie.bean.ItemModelStory;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.TextviewPTSerifBold;
import com.ie.utility.TextviewRobotoCondensed;

import java.util.List;

public class MyNewsAdapter extends RecyclerView.Adapter<MyNewsAdapter.MyViewHolder> {
    private Context context;
    private String from;
    private List<ItemModelStory> stories;

    /**
     * Caches the card's views once per inflated item, so binds avoid repeated lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        TextView tvAuthorName;
        TextView description;
        LinearLayout share;
        LinearLayout save;
        LinearLayout listItem;
        ImageView imageView;

        MyViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.image);
            this.title = view.findViewById(R.id.title);
            this.date = view.findViewById(R.id.date);
            this.save = view.findViewById(R.id.save);
            this.share = view.findViewById(R.id.share);
            this.listItem = view.findViewById(R.id.listItem);
            this.tvAuthorName = view.findViewById(R.id.tvAuthorName);
            this.description = view.findViewById(R.id.description);
        }
    }

    /**
     * Popup-menu handler bound to one list position. Each recognised item id shares that story's
     * title, link and id through the matching ShareContent call.
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        int position;

        public MyMenuItemClickListener(int position) {
            this.position = position;
        }

        /**
         * Returns true when a share action ran. Unknown ids, and any exception from the list
         * lookup or the share call, give false.
         */
        public boolean onMenuItemClick(MenuItem item) {
            try {

                switch (item.getItemId()) {
                    case R.id.fb:
                        ShareContent.shareOnFacebook(MyNewsAdapter.this.context, ((ItemModelStory) MyNewsAdapter.this.stories.get(this.position)).getStitle(), ((ItemModelStory) MyNewsAdapter.this.stories.get(this.position)).getSlink(), ((ItemModelStory) MyNewsAdapter.this.stories.get(this.position)).getStoryId());
                        return true;
                    case R.id.share:
                        ShareContent.shareAll(MyNewsAdapter.this.context, ((ItemModelStory) MyNewsAdapter.this.stories.get(this.position)).getStitle(), ((ItemModelStory) MyNewsAdapter.this.stories.get(this.position)).getSlink(), ((ItemModelStory) MyNewsAdapter.this.stories.get(this.position)).getStoryId());
                        return true;
                    case R.id.twitter:
                        ShareContent.shareTwitter(MyNewsAdapter.this.context, ((ItemModelStory) MyNewsAdapter.this.stories.get(this.position)).getStitle(), ((ItemModelStory) MyNewsAdapter.this.stories.get(this.position)).getSlink(), ((ItemModelStory) MyNewsAdapter.this.stories.get(this.position)).getStoryId());
                        return true;
                    case R.id.whatsapp:
                        ShareContent.shareWhatsapp(MyNewsAdapter.this.context, ((ItemModelStory) MyNewsAdapter.this.stories.get(this.position)).getStitle(), ((ItemModelStory) MyNewsAdapter.this.stories.get(this.position)).getSlink(), ((ItemModelStory) MyNewsAdapter.this.stories.get(this.position)).getStoryId());
                        return true;
                    default:
                        break;
                }
            } catch (Exception e) {
            }
            return false;
        }
    }

    public MyNewsAdapter(Context context, List<ItemModelStory> stories, String from) {
        this.context = context;
        this.stories = stories;
        this.from = from;
    }

    public int getItemCount() {
        return this.stories.size();
    }

    /**
     * The context must be an Activity, and the story id must parse as an int after trimming. The
     * list position and the authors_listing category are passed along with the id, with "My News"
     * as the analytics source. The 0,0 override opens the screen without animation.
     */
    protected void intentSend(int position) {
        Activity context = (Activity) this.context;
        Intent intent = new Intent(this.context, SingleArticlePage.class);
        intent.putExtra("category", "authors_listing");
        intent.putExtra("position", position);
        intent.putExtra("from", "authors_listing");
        intent.putExtra("source", "authors_listing");
        intent.putExtra("KEY_GA_SOURCE", "My News");
        intent.putExtra("id", Integer.parseInt(((ItemModelStory) this.stories.get(position)).getStoryId().trim()));
        this.context.startActivity(intent);
        ((Activity) this.context).overridePendingTransition(0, 0);
    }

    /**
     * position and item are captured at bind time, so the tap and share handlers act on this
     * bind's story.
     */
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final ItemModelStory item = (ItemModelStory) this.stories.get(position);
        // The author name is upper-cased and wrapped in a red font tag, which Html.fromHtml turns
        // into coloured text after the plain "Author : " prefix.
        holder.tvAuthorName.setText(Html.fromHtml("Author : <font color=red>" + item.getSauthor().toUpperCase() + "</font>"));
        holder.title.setText(Html.fromHtml(item.getStitle()));
        holder.description.setText(Html.fromHtml(item.getScontent()));
        holder.date.setText(ShareContent.getDateNotification(item.getdDate()));
        holder.date.setVisibility(View.VISIBLE);
        try {
            // Empty or missing thumbnails and ones containing "default.png" are not loaded, and the
            // view then shows the layout's placeholder again.
            if (!(item.getSthumburl() == null || item.getSthumburl().equalsIgnoreCase("") || item.getSthumburl().contains("default.png"))) {
                // Glide errors thrown as IllegalArgumentException are ignored, leaving the view's
                // current image.
                try {
                    Glide.with(this.context).load(item.getSthumburl()).into(holder.imageView);
                } catch (IllegalArgumentException illegalArgumentException) {
                }
            } else {
                // Clearing first cancels any load still pending from an earlier bind of this
                // recycled holder, so that load cannot land over the placeholder.
                Glide.with(this.context).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.screens_placeholder);
            }
        } catch (Exception e) {
        }
        holder.listItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                intentSend(position);
            }
        });
        // Both action buttons are hidden for every item in this list.
        holder.save.setVisibility(View.GONE);

        holder.share.setVisibility(View.GONE);

        holder.share.setOnClickListener(v -> {

            ShareContent.shareWithDynamicLink(item.getSthumburl(), item.getsDesc(), context, item.getStitle(), item.getSlink(), item.getStoryId());

            // Event logging runs after the share, and its failures are swallowed so they never
            // stop the share. The saved flag is looked up in the app database for this story.
            try {

                MoEngageTab.setMoEngageTapArticleShared(context, "ARTICLE_SHARED", item.getStoryId(),
                        item.getdDate(), item.getStitle(), "NA", item.getScategory(), "NA", item.getSauthor(), "Saved articles", "NA", "NA",
                        "NO", "NO", "NO", item.getSlink(), "YES", IEApplication.db.isSaved(item.getStoryId()), item.getIsPremium(), item.getIsPaywall());
            } catch (Exception e) {
            }

        });
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mynews_item_layout, parent, false));
    }

    /**
     * Shows msg in the bookmark_toast layout. Gravity 17 is Gravity.CENTER and duration 0 is
     * Toast.LENGTH_SHORT.
     */
    public void showCustomToast(Context context, String msg) {
        View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bookmark_toast, null);
        ((TextView) layout.findViewById(R.id.text)).setText(msg);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(17, 0, 0);
        toast.setDuration(0);
        toast.show();
    }
}
