package com.lanrinia.android.oldcode.ieapp;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkRemoveModel;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkSaveModel;
import com.lanrinia.android.kotlin.di.extensions.ContextExtensionKt;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.Util;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;

public class CategoryActivity extends BaseActivity {
    /**
     * Stays null until assigned. Adapter code that inflates layouts or reads preferences depends
     * on it being set first.
     */
    private Context mContext = null;
    String category = "", from = "";
    /**
     * A null entry marks the loading row at the end of the list.
     */
    ArrayList<ItemModelStory> list = null;
    private RecyclerView recyclerView;

    /**
     * Toggles a story's bookmark. The local database decides the direction, and the icon and local
     * row change before the server request. The server result is ignored, so a failed request
     * leaves local state as it is. When offline, nothing changes and only a toast is shown.
     */
    public void bookmarkHome(String heading, String slug, String image, String photo, String showDate, String synopsis, String channelName, String sectionName, TextView title, String authorName, String url, View viewById, Context context, String id, String headline, String post_from, String channel_slug, String tag1, String tag2, String tag3, String tag4, String postId, String images_36, String images_16x9, String images_4x3, String top_story, String images_3x2, String images_1x1, String show_read_more, String tag5, String tag6, String show_poll, String publish_hours,
                             String firebase, String read_more_url, String extraInfo) {
        try {
            if (ContextExtensionKt.isInternetOn(context)) {
                String bookmarkToken = "Bearer " + SharedPrefManager.read("centralToken", "");
                String bookmarkSaveApi = SharedPrefManager.read("bookmarkSaveApi", "https://user-activity.example/user-activity/v1/bookmark/");
                String bookmarkRemoveApi = SharedPrefManager.read("bookmarkRemoveApi", "https://user-activity.example/user-activity/v1/bookmark/");
                // A result of 0 means the story is not bookmarked yet, so this branch saves it.
                if (IEApplication.db.isAvailable(id) == 0) {
                    viewById.setBackgroundResource(R.drawable.bookmarked);
                    // Analytics fire only when the local insert reports success.
                    if (IEApplication.db.insertStroyRowBookmark(heading, slug, image, photo, showDate, synopsis, channelName, sectionName, id, headline, post_from, channel_slug, top_story, tag1, tag2, tag3, tag4, "bookmark", postId, images_36, images_16x9, images_4x3, images_3x2, images_1x1, show_read_more, tag5, tag6, show_poll, publish_hours, firebase, read_more_url, extraInfo)) {
                        try {
                            MoEngageTab.setMoEngageTapArticleSaved(context, "ARTICLE_SAVED", postId, post_from, id, "NA", authorName, "NA", channel_slug, url, headline, "NO", "NO", image, photo);
                            Util.getInstance().sendEventGAFirebase(context, "ARTICLE", "SAVE", postId);
                        } catch (Exception ex) {
                        }
                    }
                    try {
                        // A non-numeric postId throws here. The catch below skips only the server
                        // save, and the local bookmark and saved count still update.
                        BookmarkSaveModel params = new BookmarkSaveModel(2, Integer.parseInt(postId), "ANDROID", "test_page_TEST", heading);
                        JsonParser.saveBookmarkApi(result -> {
                        }, bookmarkToken, bookmarkSaveApi, params);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // This runs whether or not the server request was sent.
                    setSavedCount("inserted");
                } else {
                    viewById.setBackgroundResource(R.drawable.bookmark_grey);
                    // The local row is removed before the server call, and the remove model takes
                    // postId as a string, so no parse can fail here.
                    IEApplication.db.removeBookmark(id);
                    try {
                        MoEngageTab.setMoEngageTapArticleSaved(context, "ARTICLE_SAVED", postId, post_from, id, "NA", authorName, "NA", channel_slug, url, headline, "NO", "NO", image, photo);
                    } catch (Exception ignored) {
                    }
                    try {
                        BookmarkRemoveModel params = new BookmarkRemoveModel(2, postId, "dailynews", "TEXT", headline);
                        JsonParser.removeBookmarkApi(result -> {
                        }, bookmarkToken, bookmarkRemoveApi, params);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    setSavedCount("removed");
                }
            } else {
                // Offline taps change neither the icon nor the database.
                ContextExtensionKt.showToastS(context, "Please check your internet connection and try again");
            }
        } catch (Exception ex) {
            // Any other failure is logged and swallowed, so a tap never crashes the screen but may
            // leave the icon and database partly updated.
            ex.printStackTrace();
        }
    }

    /**
     * Holder for the null list entries that show a progress spinner while more items load.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }

    }

    /**
     * First row of the opinion list, with a top sticky banner ad.
     */
    static class UserViewHolderOpinionFirstItem extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        RelativeLayout listItem;
        ImageView bookmark;
        TextView author;
        AdViewBanner adViewTopSticky;
        TextView tvSponsored, followAuthor, tvPremium;

        UserViewHolderOpinionFirstItem(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            bookmark = view.findViewById(R.id.bookmark);
            author = view.findViewById(R.id.author);
            adViewTopSticky = view.findViewById(R.id.adViewTopSticky);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            followAuthor = view.findViewById(R.id.followAuthor);
            tvPremium = view.findViewById(R.id.tvPremium);

        }
    }

    /**
     * Opinion row at an ad position, carrying a medium-rectangle ad.
     */
    static class UserViewHolderOpinionAdview extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        RelativeLayout listItem;
        ImageView bookmark;
        TextView author;
        AdViewMediumRectangle adViewMediumRectangle;
        TextView tvSponsored, followAuthor, tvPremium;

        UserViewHolderOpinionAdview(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            bookmark = view.findViewById(R.id.bookmark);
            author = view.findViewById(R.id.author);
            adViewMediumRectangle = view.findViewById(R.id.adViewMediumRectangle);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            followAuthor = view.findViewById(R.id.followAuthor);
            tvPremium = view.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Plain opinion row with author and follow controls.
     */
    static class UserViewHolderOpinion extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        RelativeLayout listItem;
        ImageView bookmark;
        TextView author;
        TextView tvSponsored, followAuthor, tvPremium;

        UserViewHolderOpinion(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            bookmark = view.findViewById(R.id.bookmark);
            author = view.findViewById(R.id.author);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            followAuthor = view.findViewById(R.id.followAuthor);
            tvPremium = view.findViewById(R.id.tvPremium);
        }
    }

    /**
     * First row of a non-opinion category, with a top sticky banner ad.
     */
    static class UserViewHolderCategoryFirstItem extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        LinearLayout listItem;
        ImageView bookmark;
        AdViewBanner adViewTopSticky;
        TextView tvSponsored, tvPremium;

        UserViewHolderCategoryFirstItem(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            bookmark = view.findViewById(R.id.bookmark);
            adViewTopSticky = view.findViewById(R.id.adViewTopSticky);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            tvPremium = view.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Plain category row.
     */
    static class UserViewHolderCategory extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        LinearLayout listItem;
        ImageView bookmark;
        TextView tvSponsored, tvPremium;

        UserViewHolderCategory(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            bookmark = view.findViewById(R.id.bookmark);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            tvPremium = view.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Category row at an ad position, carrying a medium-rectangle ad.
     */
    static class UserViewHolderAdview extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        LinearLayout listItem;
        ImageView bookmark;
        AdViewMediumRectangle adViewMediumRectangle;
        TextView tvSponsored, tvPremium;

        UserViewHolderAdview(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            bookmark = view.findViewById(R.id.bookmark);
            adViewMediumRectangle = view.findViewById(R.id.adViewMediumRectangle);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            tvPremium = view.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Row with an author name, photo and read-more control.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView authorName;
        CircleImageView authorPhoto;
        LinearLayout authorLayout;
        ImageView readMore;
        ImageView imageView;

        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        LinearLayout listItem;
        ImageView bookmark;
        TextView tvSponsored, tvPremium;

        public UserViewHolder(View view) {
            super(view);
            authorName = view.findViewById(R.id.authorName);
            authorPhoto = view.findViewById(R.id.authorPhoto);
            authorLayout = view.findViewById(R.id.authorLayout);
            readMore = view.findViewById(R.id.readMore);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            bookmark = view.findViewById(R.id.bookmark);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            tvPremium = view.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Feeds the category list with infinite scroll. The view-type constants must stay distinct and
     * match the branches in onCreateViewHolder.
     */
    class UserAdapterCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        private final int VIEW_TYPE_OPINION = 2;
        private final int VIEW_TYPE_FIRST_ITEM = 3;
        private final int VIEW_TYPE_OPINION_FIRST_ITEM = 4;
        private final int VIEW_TYPE_AD_ITEM = 5;
        private final int VIEW_TYPE_OPINION_AD_ITEM = 6;
        private OnLoadMoreListener mOnLoadMoreListener;
        private boolean isLoading;
        private int visibleThreshold = 5;
        private int lastVisibleItem, totalItemCount;
        /**
         * This is the block size for ad placement in getItemViewType, kept as a string and parsed
         * there.
         */
        String lpapUrl = "5";

        UserAdapterCategory() {
            // recyclerView must already be assigned and use a LinearLayoutManager before this
            // adapter is built. Otherwise the cast or the listener registration fails in the
            // constructor.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A positive dy means content moved up (user scrolled down), which hides the
                    // bottom bar. Zero leaves it unchanged.
                    if (dy > 0) {
                        // down
                        hideBottomBar();
                    } else if (dy < 0) {
                        // up
                        showBottomBar();
                    }
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Worked example with visibleThreshold 5 and 20 items: the listener fires once
                    // the last visible position reaches 15. isLoading is set after the callback,
                    // so later scroll events do not fire it again until something clears the flag.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        isLoading = true;
                    }

                    // This runs on every scroll callback, including ones with dy == 0.
                    Util.getAllVisibleItems(mContext, recyclerView,list);
                }
            });
            try {
                // If mContext is still null, the exception is swallowed and lpapUrl keeps its
                // default of "5".
                SharedPreferences sharedPrefFirst = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                lpapUrl = sharedPrefFirst.getString("lpap_url", "");
                // An empty or missing preference falls back to "5", so getItemViewType always has
                // a block size to divide by.
                if (lpapUrl.equalsIgnoreCase("")) {
                    lpapUrl = "5";
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * The listener is optional. When it is null, reaching the threshold still sets isLoading.
         */
        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.mOnLoadMoreListener = onLoadMoreListener;
        }

        // Within the first three blocks of lpapUrl items, each block's first position shows an ad layout
        @Override
        public int getItemViewType(int position) {
            // Worked example with lpapUrl "5": position 0 takes the first-item layout, positions 5
            // and 10 take ad layouts, and 15 does not (15 / 5 = 3). A null entry always gives the
            // loading row, whatever the category. lpapUrl is parsed on every call, so a
            // non-numeric value throws NumberFormatException and "0" throws ArithmeticException
            // here.
            return list.get(position) == null ? VIEW_TYPE_LOADING : category.equalsIgnoreCase("opinion") ? position == 0 ? VIEW_TYPE_OPINION_FIRST_ITEM : ((position / Integer.parseInt(lpapUrl)) < 3 && ((position % Integer.parseInt(lpapUrl)) == 0)) ? VIEW_TYPE_OPINION_AD_ITEM : VIEW_TYPE_OPINION : position == 0 ? VIEW_TYPE_FIRST_ITEM : ((position / Integer.parseInt(lpapUrl)) < 3 && ((position % Integer.parseInt(lpapUrl)) == 0)) ? VIEW_TYPE_AD_ITEM : VIEW_TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Each view type from getItemViewType maps to one layout and holder. Opinion and
            // non-opinion categories use separate layouts.
            View view;
            if (viewType == VIEW_TYPE_AD_ITEM) {
                view = LayoutInflater.from(mContext).inflate(R.layout.category_item_layout_with_adview, viewGroup, false);
                return new UserViewHolderAdview(view);
            } else if (viewType == VIEW_TYPE_ITEM) {
                view = LayoutInflater.from(mContext).inflate(R.layout.category_item_layout, viewGroup, false);
                return new UserViewHolderCategory(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                view = LayoutInflater.from(mContext).inflate(R.layout.row_load, viewGroup, false);
                return new LoadingViewHolder(view);
            } else if (viewType == VIEW_TYPE_OPINION) {
                view = LayoutInflater.from(mContext).inflate(R.layout.opinion_item, viewGroup, false);
                return new UserViewHolderOpinion(view);
            } else if (viewType == VIEW_TYPE_OPINION_FIRST_ITEM) {
                view = LayoutInflater.from(mContext).inflate(R.layout.opinion_first_item, viewGroup, false);
                return new UserViewHolderOpinionFirstItem(view);
            } else if (viewType == VIEW_TYPE_FIRST_ITEM) {
                view = LayoutInflater.from(mContext).inflate(R.layout.category_first_item, viewGroup, false);
                return new UserViewHolderCategoryFirstItem(view);
            } else if (viewType == VIEW_TYPE_OPINION_AD_ITEM) {
                view = LayoutInflater.from(mContext).inflate(R.layout.opinion_item_adview, viewGroup, false);
                return new UserViewHolderOpinionAdview(view);
            }
            return null;
        }

    }
}
