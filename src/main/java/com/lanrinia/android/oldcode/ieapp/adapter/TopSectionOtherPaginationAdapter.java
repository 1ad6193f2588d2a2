/*
 * Backs a RecyclerView with a paginated list of stories, plus an optional "loading" footer row at
 * the end. Callers append stories through add or addAll, and bracket each page fetch with
 * addLoadingFooter and removeLoadingFooter. The footer is a blank ItemModelStory placed last, and
 * isLoadingAdded makes getItemViewType render that last slot as a progress row. onBindViewHolder
 * fills each story row with its title, premium icon, sponsored label, read-state colour, live
 * badge, thumbnail and bookmark icon, and wires the open, save and share taps. setData should run
 * before any row is tapped, because intentSend starts the detail screen from the activity that
 * only setData stores.
 */
package com.lanrinia.android.oldcode.ieapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.LinkedList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

public class TopSectionOtherPaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ItemModelStory> list;
    private Context context;
    // View Types
    private static final int LOADING = 0;
    private static final int ITEM = 1;
    /**
     * True while the last list entry is the placeholder footer; getItemViewType and
     * removeLoadingFooter both depend on it matching the list.
     */
    private boolean isLoadingAdded = false;
    /**
     * Defaults used until setData replaces them; greyColor is parsed with Color.parseColor, so it
     * must be a valid colour string such as "#FF808080".
     */
    private String greyColor = "#FF808080";
    private String textColor = "#000000";
    private String lpapUrl, source, category;
    private Activity activity;
    /**
     * Time from SystemClock.elapsedRealtime of the last accepted row tap, used by intentSend to
     * drop repeat taps.
     */
    private long mLastClickTime = 0;
    /**
     * When true, a tap on a premium story also logs analytics events before opening it; the
     * adapter itself only reads this flag.
     */
    boolean isVisible = false;

    public TopSectionOtherPaginationAdapter(Context context) {
        this.context = context;
        // Starts empty, so getItemCount is 0 until items are added.
        list = new LinkedList<>();
    }

    /**
     * Stores the title colours, the activity used to launch the detail screen, and the source and
     * category strings that are joined as "source:category" in premium analytics and passed to
     * bookmarking.
     */
    public void setData(String greyColor, String textColor, String lpap_url, Activity act, String source, String cat) {
        this.greyColor = greyColor;
        this.textColor = textColor;
        this.lpapUrl = lpap_url;
        this.activity = act;
        this.source = source;
        this.category = cat;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType only returns LOADING or ITEM, so one branch always fills viewHolder.
        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.top_section_other_layout_item, parent, false);
                viewHolder = new TopSectionOtherViewHolder(v1);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.row_load, parent, false);
                viewHolder = new LoadingViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    public class TopSectionOtherViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share, listItem;
        ImageView bookmark;
        TextView tvSponsored, tvPremium, live;
        ImageView liveRipple;

        public TopSectionOtherViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            date = v.findViewById(R.id.date);
            save = v.findViewById(R.id.save);
            share = v.findViewById(R.id.share);
            listItem = v.findViewById(R.id.listItem);
            bookmark = v.findViewById(R.id.bookmark);
            tvSponsored = v.findViewById(R.id.tvSponsored);
            tvPremium = v.findViewById(R.id.tvPremium);
            liveRipple = v.findViewById(R.id.liveRipple);
            live = v.findViewById(R.id.live);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * The item is fetched before the type check, so a footer row receives the blank placeholder
     * model, which it ignores.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemModelStory singleData = list.get(position);
        switch (getItemViewType(position)) {
            case 0:
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                TopSectionOtherViewHolder topSectionOtherViewHolder = (TopSectionOtherViewHolder) holder;
                // The title is only set when both the premium flag and the slug are present;
                // otherwise the recycled view keeps its earlier text and any exception thrown here
                // also leaves it unchanged.
                if (singleData.getIsPremium() != null) {
                    try {
                        if (singleData.getTitleSlug() != null) {
                            Spanned html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                    .setHtml(singleData.getTitleSlug())
                                    .setImageGetter(new HtmlResImageGetter(context)));

                            // The icon is chosen by flags compared without case. For example,
                            // isPremium "YES" with isPaywall "no" appends the premium_lock image,
                            // while both "yes" appends the premium image; HtmlResImageGetter
                            // resolves these names as app resources.
                            if (singleData.getIsPremium().equalsIgnoreCase("yes") && singleData.getIsPaywall().equalsIgnoreCase("no")) {
                                html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                        .setHtml(singleData.getTitleSlug() + " <img src=\"premium_lock\"/>")
                                        .setImageGetter(new HtmlResImageGetter(context)));
                            }
                            if (singleData.getIsPremium().equalsIgnoreCase("yes") && singleData.getIsPaywall().equalsIgnoreCase("yes")) {
                                html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                        .setHtml(singleData.getTitleSlug() + " <img src=\"premium\"/>")
                                        .setImageGetter(new HtmlResImageGetter(context)));
                            }
                            topSectionOtherViewHolder.title.setText(html);
                        }
                    } catch (Exception e) {

                    }
                }
                // A non-empty sponsored value is shown as HTML; a null or empty value hides the
                // label and clears it, so recycled rows never keep an old label.
                if (singleData.getIs_sponsored() != null) {
                    if (!singleData.getIs_sponsored().equalsIgnoreCase("")) {
                        topSectionOtherViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        topSectionOtherViewHolder.tvSponsored.setText((Html.fromHtml(singleData.getIs_sponsored())));
                    } else {
                        topSectionOtherViewHolder.tvSponsored.setVisibility(View.GONE);
                        topSectionOtherViewHolder.tvSponsored.setText("");
                    }
                } else {
                    topSectionOtherViewHolder.tvSponsored.setVisibility(View.GONE);
                    topSectionOtherViewHolder.tvSponsored.setText("");
                }
                // Stories whose ID is already in the local database are drawn in greyColor to mark
                // them as read; all others are drawn in black.
                if (IEApplication.db.isStoryIdExist(singleData.getStoryId())) {
                    topSectionOtherViewHolder.title.setTextColor(Color.parseColor(greyColor));
                } else {
                    topSectionOtherViewHolder.title.setTextColor(context.getResources().getColor(R.color.black));
                }
                topSectionOtherViewHolder.date.setText(ShareContent.getDate(singleData.getdDate()));
                topSectionOtherViewHolder.date.setVisibility(View.VISIBLE);
                // A row counts as live only when sguid, trimmed and compared without case, is
                // "live1" or "live2"; it then shows the badge and an animated ripple loaded from a
                // raw resource.
                if (singleData.getSguid() != null && (singleData.getSguid().trim().equalsIgnoreCase("live1") || singleData.getSguid().trim().equalsIgnoreCase("live2"))) {
                    topSectionOtherViewHolder.live.setVisibility(View.VISIBLE);
                    topSectionOtherViewHolder.liveRipple.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(topSectionOtherViewHolder.liveRipple);
                } else {
                    topSectionOtherViewHolder.live.setVisibility(View.GONE);
                    topSectionOtherViewHolder.liveRipple.setVisibility(View.GONE);
                }
                // Only a non-empty URL that does not contain "default.png" is loaded; otherwise
                // the image view keeps whatever it already showed.
                if (singleData.getSthumburl() != null && !singleData.getSthumburl().equalsIgnoreCase("") && !singleData.getSthumburl().contains("default.png")) {
                    try {
                        Glide.with(context).load(singleData.getSthumburl()).into(topSectionOtherViewHolder.imageView);
                    } catch (Exception e) {

                    }
                }
                // The listener keeps the position from bind time, and intentSend reads the list at
                // that index when the row is tapped.
                topSectionOtherViewHolder.listItem.setOnClickListener(v -> {
                    if (isVisible) {
                        if (singleData.getIsPremium() != null && singleData.getIsPremium().equalsIgnoreCase("yes")) {
                            Util.getInstance().firebasePremiumContent(context, source + ":" + category, "Story Impression");
                            MoEngageTab.setMoEngageTapOneAttribute(context, "PREMIUM_CONTENT", "Story Impression", source + ":" + category);
                        }
                    }
                    intentSend(position);
                });
                if (singleData.getStitle() != null) {
                    // Apostrophes are replaced by spaces before the lookup, which is the same form
                    // of the title that the save handler passes, so the lookup and the stored
                    // bookmark agree.
                    if (IEApplication.db.isAvailable(singleData.getStitle().replaceAll("'", " ")) != 0) {
                        topSectionOtherViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                    } else {
                        topSectionOtherViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    }
                }
                // Passes every story field, plus this adapter's category and the "Home Page"
                // label, to the bookmark helper together with the row's bookmark view so it can
                // update the icon.
                topSectionOtherViewHolder.save.setOnClickListener(v -> ShareContent.bookmarkFragment(singleData.getArticleSection(), singleData.getArticleCategory(), singleData.getIsPremium(), singleData.getIsPaywall(), singleData.getStoryImage(), singleData.getIs_sponsored(), singleData.getFeaturedVideo(), singleData.getByLine(), category, "Home Page", topSectionOtherViewHolder.bookmark, context, singleData.getStitle().replaceAll("'", " "), singleData.getSlink(), singleData.getdDate(), singleData.getSauthor(), singleData.getBigImage(), singleData.getSthumburl(), singleData.getScontent(), singleData.getScategory(), singleData.getStoryId(), singleData.getRating(), singleData.getAuthorSlug(), singleData.getPubcity(), singleData.getSguid(), singleData.getsDesc(), singleData.getOpenInBrowser(), singleData.getAgencyBy(), singleData.getCuratedBy(), singleData.getEditedBy(), singleData.getReportedBy(), singleData.getTagName(), singleData.getTagSlug(), singleData.getScoreCard(), singleData.getBylineSlug()));
                // The share is started first, so an exception while logging the share event is
                // swallowed and does not stop the share.
                topSectionOtherViewHolder.share.setOnClickListener(v -> {
                    ShareContent.shareWithDynamicLink(singleData.getSthumburl(), singleData.getsDesc(), context, singleData.getStitle(), singleData.getSlink(), singleData.getStoryId());
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(context, "ARTICLE_SHARED", singleData.getStoryId(), singleData.getdDate(), singleData.getStitle(), "NA", "Cities", "NA", singleData.getSauthor(), "Listing View", "NA", "NA", "NO", "NO", "NO", singleData.getSlink(), "NO", IEApplication.db.isSaved(singleData.getStoryId()), singleData.getIsPremium(), singleData.getIsPaywall());
                    } catch (Exception e) {

                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position can be the footer. For example, 10 stories plus a footer give
        // size 11, so position 10 is LOADING and positions 0 to 9 are ITEM.
        return (position == list.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

// Helpers -------------------------------------------------------------------------------------------------------------------------

    public void addLoadingFooter() {
        // The flag is set before the placeholder is added, so the insert notification already sees
        // the last row as LOADING.
        isLoadingAdded = true;
        add(new ItemModelStory());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Removes whatever entry is last and does not check that it is the placeholder; on an
        // empty list the index is -1 and getItem throws.
        int position = list.size() - 1;
        ItemModelStory item = getItem(position);

        if (item != null) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void add(ItemModelStory r) {
        this.list.add(r);
        // Notifies a single-row insert at the new last index.
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Notifies once per item rather than as one range insert.
     */
    public void addAll(List<ItemModelStory> moveResults) {
        for (ItemModelStory result : moveResults) {
            add(result);
        }
    }

    public ItemModelStory getItem(int position) {
        return list.get(position);
    }

    protected void intentSend(int position) {
        // Ignores taps less than 2000 ms after the last accepted one. For example, after a tap
        // accepted at 5000 ms, a tap at 6500 gives 1500 and is dropped, while a tap at 7000 gives
        // 2000 and goes through.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // Opens the detail screen for this story's ID with no transition animation, then records
        // the story as read, which greys its title the next time the row is bound.
        Intent intent = new Intent(activity, ArticlePaginationDetail.class);
        intent.putExtra("storyID", list.get(position).getStoryId());
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        HomePageActivity.setArticleRead(list.get(position).getStoryId());
    }
}
