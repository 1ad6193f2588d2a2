/*
 * Feeds a RecyclerView with notification-center entries held in one LinkedList. Each entry is
 * bound as a story row, except the final slot while a page load is pending, which is bound as a
 * spinner row. The owner appends pages through add or addAll and brackets each fetch with
 * addLoadingFooter and removeLoadingFooter; the isLoadingAdded flag and the list together decide
 * the type of the last position. Binding formats the HTML title and greys stories the app database
 * already holds. It also installs a tap handler that marks the story read and opens the text,
 * audio or video screen chosen by its site type. setData must run before any tap, since navigation
 * goes through the Activity it supplies.
 */
package com.lanrinia.android.oldcode.ieapp.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.home.fragment.HomeFragment;
import com.lanrinia.android.oldcode.ieapp.MyPodcast;
import com.lanrinia.android.oldcode.ieapp.VideoDetailPage;
import com.lanrinia.android.oldcode.ieapp.home.model.List;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.LinkedList;

import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

public class PaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 1;
    private static final int LOADING = 0;
    private Activity activity;
    private Context context;
    private java.util.List<List> notificationList;
    /**
     * True while an empty placeholder entry sits at the end of notificationList standing for the
     * spinner row.
     */
    private boolean isLoadingAdded = false;
    /**
     * Defaults kept until setData replaces them; both go through Color.parseColor at bind time, so
     * they must be colour strings it accepts, such as #RRGGBB or #AARRGGBB, or binding throws
     * IllegalArgumentException.
     */
    private String greyColor = "#FF808080";
    private String textColor = "#000000";
    private String lpapUrl;

    public PaginationAdapter(Context context) {
        this.context = context;
        notificationList = new LinkedList<>();
    }

    /**
     * Stores the title colours and the Activity used to start detail screens without checking
     * them; the tap handlers need activity set before the first tap.
     */
    public void setData(String greyColor, String textColor, String lpapUrl, Activity activityObj) {
        this.greyColor = greyColor;
        this.textColor = textColor;
        this.lpapUrl = lpapUrl;
        this.activity = activityObj;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                View v1 = layoutInflater.inflate(R.layout.notification_center_item, parent, false);
                viewHolder = new NotificationViewHolder(v1);
                break;
            case LOADING:
                View v2 = layoutInflater.inflate(R.layout.row_load, parent, false);
                viewHolder = new LoadingViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetched before the view-type switch, so for the footer this is the empty placeholder
        // entry, which the LOADING branch never reads.
        final List item = notificationList.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
                // An empty image string shows the placeholder and hides the image view; otherwise
                // Glide loads the URL into the image view. Both branches set both visibilities
                // because holders are reused across rows.
                if (item.getImage().equalsIgnoreCase("")) {
                    notificationViewHolder.imagePlaceHolder.setVisibility(View.VISIBLE);
                    notificationViewHolder.image.setVisibility(View.GONE);
                } else {
                    notificationViewHolder.imagePlaceHolder.setVisibility(View.GONE);
                    notificationViewHolder.image.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(item.getImage())
                            .into(notificationViewHolder.image);
                }

                notificationViewHolder.time.setText(ShareContent.getDateNotification(item.getTimestamp()));
                Spanned spanned, spanned_pre;
                try {
                    // The title is rendered from HTML; for premium entries it is rebuilt with an
                    // img tag appended, whose src name HtmlResImageGetter resolves against the
                    // app's drawable resources to show an inline badge.
                    spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                            .setHtml(item.getStoryTitle())
                            .setImageGetter(new HtmlResImageGetter(context)));
                    if (item.getIsPremium().equalsIgnoreCase("yes")) {
                        spanned_pre = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                .setHtml(item.getStoryTitle() + " <img src=\"premium\"/>")
                                .setImageGetter(new HtmlResImageGetter(context)));
                        spanned = spanned_pre;
                    }
                    // If any step above throws, this setText is skipped and the title view keeps
                    // whatever text it last held.
                    notificationViewHolder.tStoryTitle.setText(spanned);
                } catch (Exception e) {
                    //ignore
                }

                // Stories whose id IEApplication.db reports as existing get greyColor, all others
                // textColor; both branches set the colour because a reused holder may carry the
                // other one.
                if (IEApplication.db.isStoryIdExist(item.getStoryId())) {
                    notificationViewHolder.tStoryTitle.setTextColor(Color.parseColor(greyColor));
                } else
                    notificationViewHolder.tStoryTitle.setTextColor(Color.parseColor(textColor));


                // The handler captures position at bind time and reads notificationList at that
                // index again when tapped.
                notificationViewHolder.listItem.setOnClickListener(view -> {
                    // Premium taps log the same event to Firebase and MoEngage before navigating;
                    // this null check guards only this path.
                    if (item.getIsPremium() != null && item.getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(context, "Notification Center", "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(context, "PREMIUM_CONTENT", "Story Impression", "Notification center");
                    }

                    // Every tap marks the story read, even when the site type matches none of the
                    // branches below and nothing opens.
                    HomeFragment.setArticleRead(item.getStoryId());
                    // Text opens ArticlePaginationDetail with the trimmed id under storyID; a null
                    // or empty id opens nothing.
                    if (notificationList.get(position).getSiteType() != null && notificationList.get(position).getSiteType().equalsIgnoreCase("Text")) {
                        if (notificationList.get(position).getStoryId() != null && !notificationList.get(position).getStoryId().equalsIgnoreCase("")) {
                            Intent intent = new Intent(context, ArticlePaginationDetail.class);
                            intent.putExtra("storyID", notificationList.get(position).getStoryId().trim());
                            activity.startActivity(intent);
                            // Passing 0, 0 turns off the enter and exit animations for the switch.
                            activity.overridePendingTransition(0, 0);
                        }
                    } else if (notificationList.get(position).getSiteType() != null && notificationList.get(position).getSiteType().equalsIgnoreCase("Audio")) {
                        if (notificationList.get(position).getStoryId() != null && !notificationList.get(position).getStoryId().equalsIgnoreCase("")) {
                            Intent intent = new Intent(context, MyPodcast.class);
                            // Audio ids are parsed as int for MyPodcast, so after trimming they
                            // must be decimal integers; " 42 " becomes 42, while a non-numeric id
                            // throws NumberFormatException.
                            intent.putExtra("id", Integer.parseInt(notificationList.get(position).getStoryId().trim())).putExtra("from", "Notification Center").putExtra("source", "Notification Center");
                            activity.startActivity(intent);
                            activity.overridePendingTransition(0, 0);
                        }
                    } else {
                        // Video hands off to clickVideo; any other site type falls through without
                        // navigating.
                        if (notificationList.get(position).getSiteType() != null && notificationList.get(position).getSiteType().equalsIgnoreCase("Video")) {
                            if (notificationList.get(position).getStoryId() != null && !notificationList.get(position).getStoryId().equalsIgnoreCase("")) {
                                clickVideo(notificationList, position);
                            }
                        }
                    }
                });
                break;

            case LOADING:
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return notificationList == null ? 0 : notificationList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be LOADING, and only while the footer flag is set. With ten
        // stories plus the footer the size is 11, so position 10 returns LOADING and positions 0
        // to 9 return ITEM.
        return (position == notificationList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /*
   Helpers
   _________________________________________________________________________________________________
    */
    public void addLoadingFooter() {
        // The flag is set before the empty entry is added, so the inserted last position already
        // reports LOADING. Each call appends another empty entry while only the last is typed
        // LOADING, so it is expected once per pending load.
        isLoadingAdded = true;
        add(new List());
    }

    public void removeLoadingFooter() {
        // Removes whatever entry is last without checking that it is the placeholder, so it should
        // only follow addLoadingFooter; on an empty list the index is -1 and getItem throws
        // IndexOutOfBoundsException.
        isLoadingAdded = false;
        int position = notificationList.size() - 1;
        List item = getItem(position);

        if (item != null) {
            notificationList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void add(List r) {
        notificationList.add(r);
        // Notifies with the new last index; appending to an empty list notifies position 0.
        notifyItemInserted(notificationList.size() - 1);
    }

    public void addAll(java.util.List<List> pList) {
        // Inserts one entry at a time, raising one insertion notification per entry rather than a
        // single range notification.
        for (List item : pList) {
            add(item);
        }
    }

    public List getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside 0 to size minus 1.
        return notificationList.get(position);
    }

    /*
   View Holders
   _________________________________________________________________________________________________
    */

    /**********************************************************************************************
     * Loading status on scroll bottom
     *********************************************************************************************/
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        /**
         * Made visible on every bind of the footer row.
         */
        private ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    /**********************************************************************************************
     * Notification view Layout
     *********************************************************************************************/

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the notification_center_item layout, looked up once per holder so binding can
         * set them without searching the tree again.
         */
        TextView tStoryTitle, time;
        ImageView image;
        ImageView imagePlaceHolder;
        LinearLayout listItem;
        RelativeLayout adView, adViewLayout;
        TextView tvPremium;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            tStoryTitle = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            image = itemView.findViewById(R.id.image);
            imagePlaceHolder = itemView.findViewById(R.id.image_placeholder);
            // Row root that receives the tap handler set in onBindViewHolder.
            listItem = itemView.findViewById(R.id.list_item);
            adView = itemView.findViewById(R.id.adRectangle);
            adViewLayout = itemView.findViewById(R.id.adViewLayout);
            tvPremium = itemView.findViewById(R.id.tvPremium);
        }
    }


    private void clickVideo(java.util.List<List> item, int position) {
        // Unlike the text and audio paths, the id goes under videoId as stored, neither trimmed
        // nor parsed, and from, source and section all carry the same label.
        Intent intent = new Intent(context, VideoDetailPage.class);
        intent.putExtra("from", "Notification Center");
        intent.putExtra("source", "Notification Center");
        intent.putExtra("section", "Notification Center");
        intent.putExtra("videoId", item.get(position).getStoryId());
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

}
