/*
 * Feeds search results into a RecyclerView as story rows, with an optional trailing progress row
 * for pagination. One list of story models backs every row: add and addAll append and notify the
 * insertion. addLoadingFooter appends a blank model and sets a flag that makes getItemViewType
 * treat the last position as the loading row, so removeLoadingFooter should run before new results
 * are appended. Binding reads the local database to colour read stories and mark bookmarks, and
 * the save button toggles a bookmark locally and on the server through bookmarkHome.
 */
package com.lanrinia.android.oldcode.ieapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkRemoveModel;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkSaveModel;
import com.lanrinia.android.kotlin.di.extensions.ContextExtensionKt;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.ieapp.Search;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.LinkedList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

public class SearchPaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 1, LOADING = 0;
    /**
     * True while a placeholder model sits at the end of the list; getItemViewType relies on it to
     * render that last slot as a progress row.
     */
    private boolean isLoadingAdded = false;
    private Context context;
    /**
     * Handed to bookmarkHome as an argument on each save tap.
     */
    TextView savedCount;
    private Activity activity;
    /**
     * Colour strings given to Color.parseColor when binding titles; greyColor marks stories found
     * in the local database, textColor the rest. Both can be replaced through setData.
     */
    private String greyColor = "#FF808080";
    private String textColor = "#000000";


    /**
     * Backing store for every row, including the loading placeholder when present; being a
     * LinkedList, list.get(position) walks the nodes.
     */
    private List<ItemModelStory> list;

    public SearchPaginationAdapter(Context context) {
        this.context = context;
        list = new LinkedList<>();
    }

    /**
     * Must be called before any row is tapped, because intentSend builds its Intent from activity
     * and starts the detail screen with it.
     */
    public void setData(String greyColor, String textColor, Activity activity, TextView savedCount) {
        this.greyColor = greyColor;
        this.textColor = textColor;
        this.activity = activity;
        this.savedCount = savedCount;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than ITEM or LOADING; getItemViewType only produces
        // those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.category_item_layout, parent, false);

                viewHolder = new SearchPaginationViewHolder(v1);
                break;

            case LOADING:
                View v2 = inflater.inflate(R.layout.row_load, parent, false);
                viewHolder = new LoadingViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The model is fetched even for the loading row, where it is the empty placeholder added
        // by addLoadingFooter.
        final ItemModelStory result = list.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final SearchPaginationViewHolder recordViewHolder = (SearchPaginationViewHolder) holder;

                Spanned html = null;
                try {

                    // The plain title is formatted first so it is used when the premium flags
                    // match neither case below; HtmlResImageGetter resolves the img src names to
                    // drawable resources.
                    html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(result.getStitle()).setImageGetter(new HtmlResImageGetter(context)));

                    // Premium stories get an inline icon appended: premium without paywall shows
                    // one image, premium behind a paywall the lock image. A null premium or
                    // paywall flag throws here, and the catch leaves the title as it was.
                    if (result.getIsPremium().equalsIgnoreCase("yes") && result.getIsPaywall().equalsIgnoreCase("no")) {
                        html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(result.getStitle() + " <img src=\"premium\"/>").setImageGetter(new HtmlResImageGetter(context)));

                    }
                    if (result.getIsPremium().equalsIgnoreCase("yes") && result.getIsPaywall().equalsIgnoreCase("yes")) {
                        html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(result.getStitle() + " <img src=\"premium_lock\"/>").setImageGetter(new HtmlResImageGetter(context)));

                    }
                    recordViewHolder.title.setText(html);

                } catch (Exception e) {
                }


                // Live marker and animated ripple appear only when the trimmed guid is live1 or
                // live2, ignoring case; otherwise both are hidden so recycled holders do not keep
                // them.
                if (result.getSguid() != null && (result.getSguid().trim().equalsIgnoreCase("live1") || result.getSguid().trim().equalsIgnoreCase("live2"))) {
                    recordViewHolder.live.setVisibility(View.VISIBLE);
                    recordViewHolder.liveRipple.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(recordViewHolder.liveRipple);
                } else {
                    recordViewHolder.live.setVisibility(View.GONE);
                    recordViewHolder.liveRipple.setVisibility(View.GONE);
                }

                // Stories whose id is recorded in the local database are drawn in greyColor, the
                // rest in textColor.
                if (IEApplication.db.isStoryIdExist(result.getStoryId())) {
                    recordViewHolder.title.setTextColor(Color.parseColor(greyColor));
                } else {
                    recordViewHolder.title.setTextColor(Color.parseColor(textColor));
                }
                recordViewHolder.date.setText(ShareContent.getDate(result.getdDate()));
                recordViewHolder.date.setVisibility(View.VISIBLE);


                try {
                    // The thumbnail loads only for a non-empty URL that does not contain
                    // default.png; otherwise the image view is left untouched. A null URL throws
                    // and the catch swallows it.
                    if (!result.getSthumburl().equalsIgnoreCase("") && !result.getSthumburl().contains("default.png")) {
                        Glide.with(context).load(result.getSthumburl()).into(recordViewHolder.imageView);
                    }
                } catch (Exception e) {
                }
                // Logs a premium impression to analytics for premium stories, then opens the
                // detail screen; the bound position is passed along but intentSend does not use
                // it.
                recordViewHolder.listItem.setOnClickListener(view -> {
                    if (result.getIsPremium() != null && result.getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(context, "Search:Search", "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(context, "PREMIUM_CONTENT", "Story Impression", "Search:Search");
                    }
                    intentSend(position, result.getStoryId());
                });

                try {
                    // Bookmark state is looked up by title with apostrophes replaced by spaces,
                    // the same key bookmarkHome stores and removes under; a non-zero result means
                    // saved.
                    if (IEApplication.db.isAvailable(result.getStitle().replaceAll("'", " ")) != 0) {
                        recordViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                    } else {
                        recordViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    }
                } catch (Exception e) {
                }
                recordViewHolder.save.setOnClickListener(view -> {
                    // The title is normalised the same way as in the lookup above so the toggle
                    // finds the same stored row.
                    bookmarkHome(result.getArticleSection(), result.getArticleCategory(), result.getIsPremium(), result.getIsPaywall(), result.getStoryImage(), result.getIs_sponsored(), result.getFeaturedVideo(), result.getByLine(), savedCount, result.getScategory(), "Search View", recordViewHolder.bookmark, context, result.getStitle().replaceAll("'", " "), result.getSlink(), result.getdDate(), result.getSauthor(), result.getBigImage(), result.getSthumburl(), result.getScontent(), result.getScategory(), result.getStoryId(), result.getRating(), result.getAuthorSlug(), result.getPubcity(), result.getSguid(), result.getsDesc(), result.getOpenInBrowser(), result.getAgencyBy(), result.getCuratedBy(), result.getEditedBy(), result.getReportedBy(), result.getTagName(), result.getTagSlug(), result.getScoreCard(), result.getBylineSlug());
                });

                recordViewHolder.share.setOnClickListener(view -> {
                    // Shares through a dynamic link, then reports the share with the story's
                    // current saved state; analytics failures are swallowed so they cannot affect
                    // sharing.
                    ShareContent.shareWithDynamicLink(result.getSthumburl(), result.getsDesc(), context, result.getStitle(), result.getSlink(), result.getStoryId());

                    //*******************MoEngage
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(context, "ARTICLE_SHARED", result.getStoryId(), result.getdDate(), result.getStitle(), "NA", result.getScategory(), "NA", result.getSauthor(), "Search View", "NA", "NA", "NO", "NO", "NO", result.getSlink(), "NO", IEApplication.db.isSaved(result.getStoryId()), result.getIsPremium(), result.getIsPaywall());
                    } catch (Exception e) {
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
        // Includes the loading placeholder as a row while it is present.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the loading row, and only while isLoadingAdded is set;
        // e.g. 10 results plus a footer give size 11, so position 10 is LOADING and 0 to 9 are
        // ITEM.
        return (position == list.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /*
   Helpers
   _________________________________________________________________________________________________
    */
    public void addAll(List<ItemModelStory> moveResults) {
        // Each result is added on its own, so every one triggers a separate insertion notice at
        // the current end.
        for (ItemModelStory result : moveResults) {
            add(result);
        }
    }

    public void add(ItemModelStory r) {
        list.add(r);
        // The new item always lands at the last index, which is the position reported as inserted.
        notifyItemInserted(list.size() - 1);
    }

    /**
     * The flag is set before the empty model is added so the new last position binds as LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new ItemModelStory());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Assumes the footer is the last element; on an empty list the position is -1 and getItem
        // throws.
        int position = list.size() - 1;
        ItemModelStory result = getItem(position);

        if (result != null) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    public ItemModelStory getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return list.get(position);
    }

    protected void intentSend(int itemPosition, String storyId) {
        // Preventing multiple clicks, using threshold of 2 seconds
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(activity, ArticlePaginationDetail.class);
        intent.putExtra("storyID", storyId);
        activity.startActivity(intent);
        // Zero for both animations disables the transition into the detail screen.
        activity.overridePendingTransition(0, 0);

    }

    /**
     * One timestamp for the whole adapter, so the two-second guard spans all rows, not just
     * repeated taps on one row.
     */
    private long mLastClickTime = 0;

    /**
     * Holds one story row's views, looked up once per inflated row so binding does not search the
     * layout again.
     */
    public class SearchPaginationViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout share, save, listItem;
        TextView tvPremium, live;
        ImageView liveRipple;
        ImageView bookmark;

        public SearchPaginationViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image);
            title = (TextviewPTSerifBold) itemView.findViewById(R.id.title);
            date = (TextviewRobotoCondensed) itemView.findViewById(R.id.date);
            save = (LinearLayout) itemView.findViewById(R.id.save);
            share = (LinearLayout) itemView.findViewById(R.id.share);
            listItem = (LinearLayout) itemView.findViewById(R.id.listItem);
            bookmark = (ImageView) itemView.findViewById(R.id.bookmark);
            tvPremium = (TextView) itemView.findViewById(R.id.tvPremium);
            liveRipple = (ImageView) itemView.findViewById(R.id.liveRipple);
            live = (TextView) itemView.findViewById(R.id.live);

        }
    }

    /**
     * Wraps the progress bar of the row_load layout, which onBindViewHolder makes visible.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public LoadingViewHolder(final View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }

    }

    /**
     * Toggles one story's bookmark when the device is online, otherwise shows a toast and changes
     * nothing. The title decides the direction: with no stored match the icon turns bookmarked,
     * the story is inserted locally, analytics fire only if the insert succeeds, and a save
     * request is sent; with a match the icon turns grey, the row is removed and a remove request
     * is sent. Either way the Search screen's saved count is updated.
     */
    public void bookmarkHome(String articleSection, String articleCategory, String isPremium, String isPaywall, String storyImage, String is_sponsored, String featuredVideo, String byLine, TextView savedCount, String scategory, String viewSource, View bookmark, Context ctx, String Stitle, String Slink, String sdate, String sauthor, String bImageThumb, String sthumburl, String content, String section, String storyId, String rating, String authorSlug,
                               String pubcity, String sguid, String sDesc, String openInBrowser, String agencyBy, String curatedBy,
                               String editedBy, String reporterBy, String tags, String tagsSlug, String trMatchId, String scoreCard) {
        try {
            if (ContextExtensionKt.isInternetOn(ctx)) {

                // The token defaults to empty and is sent as a Bearer header with both save and
                // remove requests.
                String token = SharedPrefManager.read("centralToken", "");
                final String bearerToken = "Bearer " + token;

                // Both endpoints can be overridden in shared preferences and otherwise fall back
                // to the same built-in address.
                String bookmarkSaveApi = SharedPrefManager.read("bookmarkSaveApi", "https://user-activity.news.example/user-activity/v1/bookmark/");
                String bookmarkRemoveApi = SharedPrefManager.read("bookmarkRemoveApi", "https://user-activity.news.example/user-activity/v1/bookmark/");

                // If ctx is not a Search, the cast throws and the outer catch logs it before any
                // icon or stored bookmark changes.
                Search search = ((Search) ctx);
                if (IEApplication.db.isAvailable(Stitle) == 0) {
                    bookmark.setBackgroundResource(R.drawable.bookmarked);
                    if (IEApplication.db.insertStroyRowBookmark(articleSection, articleCategory, isPremium, isPaywall, storyImage, is_sponsored, featuredVideo, byLine, Stitle, Slink, sdate, sauthor, sguid, bImageThumb, sthumburl, content, section, "bookmark", storyId, rating, authorSlug, pubcity, sDesc, openInBrowser, agencyBy, curatedBy, editedBy, reporterBy, tags, tagsSlug, trMatchId, scoreCard)) {

                        try {
                            MoEngageTab.setMoEngageTapArticleSaved(ctx, "ARTICLE_SAVED", storyId, sdate, Stitle, "NA", scategory, "NA", sauthor, viewSource, Slink, "NO", "NO", isPremium, isPaywall);
                            Util.getInstance().sendEventGAFirebase(ctx, "ARTICLE", "SAVE", storyId);
                        } catch (Exception e) {
                        }
                    }
                    try {
                        // Integer.parseInt throws on a non-numeric story id; the catch logs it,
                        // the local save stays in place and the saved count below is still
                        // updated.
                        BookmarkSaveModel bookmarkModel = new BookmarkSaveModel(2, Integer.parseInt(storyId), "ANDROID", "test_page_TEST", articleSection);
                        // The server response is ignored, so local state has already changed
                        // whether the request succeeds or fails.
                        JsonParser.saveBookmarkApi(bookmarkSavedResponse -> {
                        }, bearerToken, bookmarkSaveApi, bookmarkModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    search.setSavedCount("inserted");

                } else {
                    bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    // Removal is keyed by the same normalised title that isAvailable matched on.
                    IEApplication.db.removeBookmark(Stitle);
                    //*****************MOEngage
                    try {
                        MoEngageTab.setMoEngageTapArticleSaved(ctx, "ARTICLE_SAVED", storyId, sdate, Stitle, "NA", scategory, "NA", sauthor, viewSource, Slink, "NO", "NO", isPremium, isPaywall);
                    } catch (Exception e) {
                    }
                    try {
                        // Unlike the save request, the story id is passed as a string here, so no
                        // number parsing happens.
                        BookmarkRemoveModel bookmarkModel = new BookmarkRemoveModel(2, storyId, "lanrinia", "TEXT", Slink);
                        JsonParser.removeBookmarkApi(bookmarkRemovedResponse -> {
                        }, bearerToken, bookmarkRemoveApi, bookmarkModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    search.setSavedCount("removed");
                }
            } else {
                ContextExtensionKt.showToastS(ctx, "Please check your internet connection and try again");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
