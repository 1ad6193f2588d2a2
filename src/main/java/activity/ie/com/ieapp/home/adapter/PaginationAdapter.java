/*
 * Shows notification entries in a RecyclerView and supports paging with an optional loading row at
 * the end. Callers append pages through add or addAll. While the next page loads, they append a
 * blank placeholder with addLoadingFooter, then drop it with removeLoadingFooter once the page
 * arrives. getItemViewType treats the last row as that placeholder only while the footer flag is
 * set. setData must run before any row binds, because binding and click handling use the activity,
 * colours and ad interval it supplies.
 */
package activity.ie.com.ieapp.home.adapter;

import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.MyPodcast;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SingleArticlePage;
import activity.ie.com.ieapp.VideoDetailPage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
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
import com.ie.fragments.HomeFragment;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.Util;

import java.util.LinkedList;
import java.util.List;

public class PaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View Types
    private static final int ITEM = 1;
    /**
     * Both constants are the values getItemViewType returns and onCreateViewHolder and
     * onBindViewHolder switch on.
     */
    private final static int LOADING = 0;
    /**
     * True from addLoadingFooter until removeLoadingFooter; while true, the last entry of
     * notificationList is the empty placeholder, not a real notification.
     */
    private boolean isLoadingAdded = false;
    /**
     * Default colours in a form Color.parseColor accepts; setData replaces both, and an unparsable
     * string throws at bind time.
     */
    private String greyColor = "#FF808080";
    private String textColor = "#000000";
    private Context context;
    private List<activity.ie.com.ieapp.home.model.List> notificationList;
    /**
     * Parsed with Integer.parseInt on every item bind to space out ad slots, so it must hold a
     * non-zero integer by then; it stays null until setData.
     */
    private String lpapUrl;
    /**
     * Null until setData; starting activities and loading ads go through it.
     */
    private Activity activity;

    public PaginationAdapter(Context context) {
        this.context = context;
        notificationList = new LinkedList<>();
    }

    /**
     * Opens the video page for the entry at position, passing its story id as a string extra,
     * whereas the text and audio routes parse it to an int.
     */
    private void clickVideo(List<activity.ie.com.ieapp.home.model.List> mData, int position) {
        Intent notificationListIntent = new Intent(context, VideoDetailPage.class);
        notificationListIntent.putExtra("from", "Notification Center");
        notificationListIntent.putExtra("source", "Notification Center");
        notificationListIntent.putExtra("section", "Notification Center");
        notificationListIntent.putExtra("videoId", mData.get(position).getStoryId());
        activity.startActivity(notificationListIntent);
        activity.overridePendingTransition(0, 0);
    }

    public void add(activity.ie.com.ieapp.home.model.List mc) {
        notificationList.add(mc);
        // Notifies only the new last index, so RecyclerView animates just the appended row.
        notifyItemInserted(notificationList.size() - 1);
    }

    /**
     * Sends one insert notification per element, in list order.
     */
    public void addAll(List<activity.ie.com.ieapp.home.model.List> mcList) {
        for (activity.ie.com.ieapp.home.model.List mc : mcList) {
            add(mc);
        }
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The placeholder is an empty model with all fields null, so it must only ever be bound as
        // LOADING. Call removeLoadingFooter before adding the next page, because while the flag is
        // set, whatever entry is last is treated as the footer.
        add(new activity.ie.com.ieapp.home.model.List());
    }

    public activity.ie.com.ieapp.home.model.List getItem(int position) {
        return notificationList.get(position);
    }

    @Override
    public int getItemViewType(int position) {

        // Example: ten notifications plus the footer give size 11, so position 10 is LOADING and
        // positions 0 to 9 are ITEM.
        return (position == notificationList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void setData(String greyColor, String textColor,String lpapUrl,Activity activity) {

        this.greyColor = greyColor;
        this.textColor = textColor;
        this.lpapUrl = lpapUrl;
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        return notificationList == null ? 0 : notificationList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than ITEM or LOADING.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.notification_center_item, parent, false);
                holder = new NotificationViewHolder(v1);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.row_load, parent, false);
                holder = new LoadingViewHolder(v2);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        activity.ie.com.ieapp.home.model.List result = notificationList.get(position);

        // Captured for the click lambda, which looks up the entry at this bound position when
        // tapped.
        int RECYCLERVIEW_POSITION = position;

        switch (getItemViewType(position )) {
            case ITEM:
                final NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;

                // Requires a non-null image; an empty string shows the placeholder icon and skips
                // the Glide load.
                if (result.getImage().equalsIgnoreCase("")) {
                    notificationViewHolder.imagePlaceHolder.setVisibility(View.VISIBLE);
                    notificationViewHolder.image.setVisibility(View.GONE);

                } else {
                    notificationViewHolder.imagePlaceHolder.setVisibility(View.GONE);
                    notificationViewHolder.image.setVisibility(View.VISIBLE);
                    Glide.with(context).load(result.getImage()).into(notificationViewHolder.image);

                }

                // Titles are rendered as HTML, so tags and entities in story_title are interpreted
                // rather than shown literally.
                notificationViewHolder.tStoryTitle.setText(Html.fromHtml(result.getStoryTitle()));
                notificationViewHolder.time.setText(ShareContent.getDateNotification(result.getTimestamp()));

                // Premium is a case-insensitive "yes"; the badge label comes from shared
                // preferences and defaults to "Premium".
                if (result.getIsPremium() != null && result.getIsPremium().equalsIgnoreCase("yes")) {
                    notificationViewHolder.tvPremium.setVisibility(View.VISIBLE);
                    notificationViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", "Premium"));
                } else {
                    notificationViewHolder.tvPremium.setVisibility(View.GONE);

                }

                if (result.getIsPremium() != null && result.getIsPremium().equalsIgnoreCase("yes")) {
                    // Runs on every bind of a premium row, so scrolling the same row back into
                    // view logs the impression again.
                    Util.getInstance().firebasePremiumContent(context, "Notification Center", "Story Impression");
                    MoEngageTab.setMoEngageTapOneAttribute(context, "PREMIUM_CONTENT", "Story Impression", "Notification center");

                }

                // Stories whose id is already in the local database get the grey colour, and all
                // others get the normal text colour.
                if (IEApplication.db.isStoryIdExist(result.getStoryId())) {
                    notificationViewHolder.tStoryTitle.setTextColor(Color.parseColor(greyColor));
                } else {
                    notificationViewHolder.tStoryTitle.setTextColor(Color.parseColor(textColor));
                }


                notificationViewHolder.listItem.setOnClickListener(view -> {
                    // Marks the story read before any navigation, even when its site type matches
                    // none of the branches below.
                    HomeFragment.setArticleRead(result.getStoryId());

                    // Text items open the article page. The trimmed story id is parsed to an int,
                    // so a non-numeric id throws NumberFormatException here.
                    if (notificationList.get(RECYCLERVIEW_POSITION).getSiteType() != null && notificationList.get(RECYCLERVIEW_POSITION).getSiteType().equalsIgnoreCase("Text")) {
                        if (notificationList.get(RECYCLERVIEW_POSITION).getStoryId() != null && !notificationList.get(RECYCLERVIEW_POSITION).getStoryId().equalsIgnoreCase("")) {
                            Intent notificationListIntent = new Intent(context, SingleArticlePage.class)
                                    .putExtra("id", Integer.parseInt(notificationList.get(RECYCLERVIEW_POSITION).getStoryId().trim()))
                                    .putExtra("from", "Notification Center")
                                    .putExtra("source", "notification center")
                                    .putExtra("KEY_GA_SOURCE", "Notification Center");

                            activity.startActivity(notificationListIntent);
                            activity.overridePendingTransition(0, 0);

                        }
                    }else if (notificationList.get(RECYCLERVIEW_POSITION).getSiteType() != null && notificationList.get(RECYCLERVIEW_POSITION).getSiteType().equalsIgnoreCase("Audio")) {

                        // Audio items open the podcast screen with the same int-parsed id.
                        if (notificationList.get(RECYCLERVIEW_POSITION).getStoryId() != null && !notificationList.get(RECYCLERVIEW_POSITION).getStoryId().equalsIgnoreCase("")) {

                            Intent notificationListIntent = new Intent(context, MyPodcast.class)
                                    .putExtra("id", Integer.parseInt(notificationList.get(RECYCLERVIEW_POSITION).getStoryId().trim()))
                                    .putExtra("from", "Notification Center")
                                    .putExtra("source", "Notification Center");

                            activity.startActivity(notificationListIntent);
                            activity.overridePendingTransition(0, 0);

                        }

                    }
                    else if (notificationList.get(RECYCLERVIEW_POSITION).getSiteType() != null && notificationList.get(position).getSiteType().equalsIgnoreCase("Video")) {

                        // Video items delegate to clickVideo, which needs setData's activity to be
                        // set.
                        if (notificationList.get(RECYCLERVIEW_POSITION).getStoryId() != null && !notificationList.get(RECYCLERVIEW_POSITION).getStoryId().equalsIgnoreCase("")) {

                            clickVideo(notificationList, position);
                        }

                    }

                });


                // Integer division picks the ad slot. With lpapUrl "5", positions 5 to 9 give 1
                // and get ad code 1, positions 10 to 14 give 2 and get ad code 2, and every other
                // position clears the container. A value of "0" throws ArithmeticException.
                if (position / Integer.parseInt(lpapUrl) == 1) {
                    Util.loadAdArticlePageMid(activity, notificationViewHolder.adViewLayout,
                            notificationViewHolder.adView, Util.getAdCode( "other", 1));
                }else if (position / Integer.parseInt(lpapUrl) == 2) {
                    Util.loadAdArticlePageMid(activity, notificationViewHolder.adViewLayout,
                            notificationViewHolder.adView,Util.getAdCode("other",2 ));
                } else {
                    // Holders are recycled, so without this a row that once showed an ad would
                    // keep it at a position meant to have none.
                    notificationViewHolder.adView.removeAllViews();
                }

                break;

            case LOADING:

                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                // The footer row only shows the spinner and binds no model fields.
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
                break;
        }

    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Assumes the footer is the last entry and removes whatever is there. On an empty list,
        // getItem(-1) throws.
        int position = notificationList.size() - 1;
        activity.ie.com.ieapp.home.model.List result = getItem(position);

        // The placeholder is a non-null object, so when the footer is present this check passes
        // and the row is removed.
        if (result != null) {
            notificationList.remove(position);
            notifyItemRemoved(position);
        }

    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder and reused on every bind of that holder.
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);

        }
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        TextView tStoryTitle, time, tvPremium;
        ImageView image, imagePlaceHolder;
        LinearLayout listItem;
        RelativeLayout adView, adViewLayout;
        private ImageView movieImage;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            // Views are found once when the holder is created; onBindViewHolder then only sets
            // their contents and visibility.
            tStoryTitle = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            image = (ImageView) itemView.findViewById(R.id.image);
            imagePlaceHolder = (ImageView) itemView.findViewById(R.id.image_placeholder);
            listItem = (LinearLayout) itemView.findViewById(R.id.list_item);
            adView = (RelativeLayout) itemView.findViewById(R.id.adRectangle);
            adViewLayout = (RelativeLayout) itemView.findViewById(R.id.adViewLayout);
            tvPremium = (TextView) itemView.findViewById(R.id.tvPremium);

       }
    }
}
