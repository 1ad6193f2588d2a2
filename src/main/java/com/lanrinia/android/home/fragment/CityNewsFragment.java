/*
 * Shows a scrolling list of city news stories for one category, taken from the rows that
 * IEApplication.db holds for the category named in the fragment arguments. onCreateView shows any
 * cached rows through setPager, then asks getJsonData for page 0 when the cache is empty or
 * checkCategoryInterval allows a refresh; pull-to-refresh takes the same route. The fetch
 * callbacks ignore the stories handed back to them and re-read retriveAll(category) instead, so
 * the database, not the callback payload, is the source of the shared List field. UserAdapter
 * picks one of four row layouts per position and fires load-more when the last visible row is
 * within five of the end; a null entry appended to List stands for the loading row until the
 * load-more callback removes it. bookmarkFragment switches a story between saved and unsaved, both
 * in the local database and through a remote bookmark request.
 */
package com.lanrinia.android.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chartbeat.androidsdk.Tracker;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkRemoveModel;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkSaveModel;
import com.lanrinia.android.kotlin.di.extensions.ContextExtensionKt;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.ieapp.CityActivity;
import com.lanrinia.android.oldcode.ieapp.OnLoadMoreListener;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

public class CityNewsFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * Host activity, captured in onCreateView and used for inflation, database calls, intents and
     * analytics; it stays null until onCreateView runs.
     */
    private Activity mActivity = null;
    /**
     * Rows that UserAdapter currently shows. setPager replaces the whole list from the database,
     * and the load-more callbacks append to it. While a load is running the last entry is null, so
     * readers must allow for a null at the last index.
     */
    private List<ItemModelStory> List = new ArrayList<>();
    /**
     * Scratch list that the load-more callbacks fill from retriveAll(category) to find stories
     * past the current List size, cleared after each merge. In expressions the name LoadMore
     * resolves to this field rather than to the LoadMore task class, because Java prefers a
     * variable over a type for an ambiguous simple name.
     */
    private List<ItemModelStory> LoadMore = new ArrayList<>();
    /**
     * Background task instance that onStop cancels when it has been set.
     */
    LoadMore loadMore;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;
    UserAdapter userAdapter;
    /**
     * Kept so that each new UserAdapter can remove the previous adapter's listener before adding
     * its own. Without the removal, every setPager call would stack another listener, and one
     * scroll could fire load-more and the tracking calls several times.
     */
    RecyclerView.OnScrollListener scrollListener;
    TextView savedCount;
    /**
     * Values from the fragment arguments; url is a base path to which the page counter and page
     * size are appended, e.g. url + "0/10/" for the first page.
     */
    String category = "", url = "", source = "";
    /**
     * position is this fragment's index from its arguments, and only index 0 records a section
     * view. counter is the page number last requested or stored for the category.
     */
    int position = 0, counter = 0;
    /**
     * loading blocks a second load-more request at fragment level while one is running. isVisible
     * is set by setUserVisibleHint and gates impression and visible-item reporting.
     */
    boolean loading = false, isVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.photo_fragment, container, false);
        mActivity = getActivity();
        Bundle args = getArguments();

        // Without arguments the fields keep their defaults: position 0 and empty strings. With
        // arguments, getString returns null for a missing key, so category and url can become
        // null, which the tracking block below checks.
        if (args != null) {
            position = args.getInt("position");
            url = args.getString("url");
            category = args.getString("category");
            source = args.getString("source");
        }
        // Only the fragment at index 0 reports a section view. Constants.trackViewSectionUrl is a
        // shared static, so this overwrites whatever value another screen left there.
        if (position == 0) {
            Constants.trackViewSectionUrl = url;
            if (category != null && Constants.trackViewSectionUrl != null) {
                // Rewrites the request path into a section path before tracking, trying the more
                // specific segments first. A url containing "search" has its
                // "wp-json/wp/v3/search/" segment replaced; if that exact segment is absent,
                // replace leaves the url unchanged.
                if (Constants.trackViewSectionUrl.contains("search")) {
                    Constants.trackViewSectionUrl = Constants.trackViewSectionUrl.replace("wp-json/wp/v3/search/", "section/cities/");
                } else if (Constants.trackViewSectionUrl.contains("category")) {
                    Constants.trackViewSectionUrl = Constants.trackViewSectionUrl.replace("wp-json/wp/v3/category/", "section/cities/");
                } else {
                    Constants.trackViewSectionUrl = Constants.trackViewSectionUrl.replace("wp-json/wp/v3/", "section/cities/");
                }
                // Sends the view with the rewritten url and the category as its title, then tags
                // the tracker with the same category as its section.
                Tracker.trackView(requireContext(), Constants.trackViewSectionUrl, category);
                Tracker.setSections(category);
            }
        }
        savedCount = rootView.findViewById(R.id.savedCount);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressBar = rootView.findViewById(R.id.progressBar);
        // Tints the spinner with a fixed color; MULTIPLY blends it with the drawable's own pixels
        // rather than replacing them.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        // Pull-to-refresh fetches only when rows are already cached and checkCategoryInterval
        // allows it. With an empty cache or a recent fetch, the spinner is simply stopped. Any
        // exception is swallowed, and the spinner is then left running.
        swipeRefreshLayout.setOnRefreshListener(() -> {

            try {

                // retriveAll is a fresh database read on each call, so this condition and the ones
                // below each query the store again.
                if (IEApplication.db.retriveAll(category).size() > 0 && IEApplication.db.checkCategoryInterval(category)) {
                    if (new WaitForInternetCallback(mActivity).checkConnection()) {
                        counter = 0;
                        // isRefresh is true here so that getJsonData stops the refresh spinner on
                        // failure; on success setPager stops it.
                        getJsonData(category, counter, url, false, true);
                    } else {
                        showCustomToast();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    // Stops the spinner when no fetch is made, for example with an empty cache,
                    // which only the initial load below handles.
                    swipeRefreshLayout.setRefreshing(false);
                }
            } catch (Exception e) {
            }
        });


        try {
            // Shows cached rows at once, before any network call. isImpression is false so that
            // these cached rows send no story impressions.
            if (IEApplication.db.retriveAll(category).size() > 0) {
                setPager(false);
            }

            // Cached and allowed to refresh: page 0 is fetched again with isParsed false, so
            // getJsonData updates the stored counter. Cached but not allowed: nothing more happens
            // and the cached rows stay on screen.
            if (IEApplication.db.retriveAll(category).size() > 0 && IEApplication.db.checkCategoryInterval(category)) {
                if (new WaitForInternetCallback(mActivity).checkConnection()) {
                    counter = 0;
                    getJsonData(category, counter, url, false, false);
                } else {
                    showCustomToast();
                }
            } else if (IEApplication.db.retriveAll(category).size() <= 0) {
                if (new WaitForInternetCallback(mActivity).checkConnection()) {
                    counter = 0;
                    getJsonData(category, counter, url, true, false);
                } else {
                    showCustomToast();
                }
            }
        } catch (Exception e) {
        }

        return rootView;
    }


    /**
     * Records visibility in isVisible. On becoming visible it reports the rows currently on screen
     * twice, once as visible items and once as story impressions tagged with source plus ":City
     * News".
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            try {
                // Both reports read recyclerView and List directly; the try block absorbs any
                // failure so that a visibility change never throws.
                Util.getAllVisibleItems(mActivity, recyclerView, List);
                Util.getAllVisibleItemsForStoryImpression(mActivity, recyclerView, List, source + ":City News");
            } catch (Exception e) {
            }
        } else {
            isVisible = false;
        }
    }

    /**
     * Overload with no arguments that shows the shared no-internet message through
     * ShareContent.showNoInternet.
     */
    public void showCustomToast() {
        ShareContent.showNoInternet(mActivity);
    }

    /**
     * Builds a custom Toast from the bookmark_toast layout with the given message, centered on
     * screen for the short duration.
     */
    public void showCustomToast(Context context, String message) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The null root means the layout_ attributes on the layout's root element are not applied,
        // as LayoutInflater ignores them without a parent.
        View layout = inflater.inflate(R.layout.bookmark_toast,
                null);
        TextView txt = layout.findViewById(R.id.text);
        txt.setText(message);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Runs each time the fragment returns to the foreground, so that row state changed elsewhere,
     * such as read or saved stories, shows up again.
     */
    @Override
    public void onResume() {
        // Rebinding makes every row query isStoryIdExist and isAvailable again, which updates the
        // grey read titles and the bookmark icons.
        if (IEApplication.db.retriveAll(category).size() > 0 && userAdapter != null) {
            userAdapter.notifyDataSetChanged();

        }
        try {
            if (IEApplication.db.getCount() > 0) {
                // The empty-string concatenation turns the count into text; TextView.setText(int)
                // would treat the number as a resource id.
                this.savedCount.setText("" + IEApplication.db.getCount());
                this.savedCount.setVisibility(View.VISIBLE);
            } else {
                if (this.savedCount != null) {
                    this.savedCount.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // On any failure the badge is hidden rather than left showing a stale count.
            if (savedCount != null) {
                savedCount.setVisibility(View.GONE);
            }
        }
        super.onResume();
    }


    /**
     * Holder for an ordinary story row from category_item_layout, with title, date, thumbnail,
     * premium and sponsored labels, and save and share buttons.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView, bookmark;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share, listItem;

        TextView tvPremium, tvSponsored;

        public UserViewHolder(@NonNull View view) {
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
     * Holder for the row at position 0, which adds a banner ad view above the story fields.
     */
    static class UserViewHolderFirstItem extends RecyclerView.ViewHolder {

        ImageView imageView, bookmark;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share, listItem;
        AdViewBanner adViewTopSticky;
        TextView tvPremium, tvSponsored;

        UserViewHolderFirstItem(@NonNull View view) {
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
     * Holder for a story row that also carries a medium-rectangle ad, used at the ad positions
     * that getItemViewType chooses.
     */
    static class UserViewHolderAdview extends RecyclerView.ViewHolder {

        ImageView imageView, bookmark;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share, listItem;
        AdViewMediumRectangle adViewMediumRectangle;
        TextView tvPremium, tvSponsored;

        UserViewHolderAdview(@NonNull View view) {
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
     * Holder for the placeholder row that stands in for a null entry in List while a page is
     * loading.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Shows the progress bar and requests url + counter + "/10/". With counter 0 that is url +
     * "0/10/". The lambda captures the parameters category and counter, which shadow the fields of
     * the same names.
     */
    private void getJsonData(String category, int counter, String url, boolean isParsed, boolean isRefresh) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            // The callback ignores the returned stories apart from the null check; setPager
            // reloads the list from the database instead.
            JsonParser.parseN((aBoolean, itemModelStories) -> {
                progressBar.setVisibility(View.GONE);
                if (aBoolean && itemModelStories != null) {
                    // isParsed true creates the category's first counter row and false updates the
                    // existing one, so the counter row is inserted only once per category.
                    if (isParsed) {
                        IEApplication.db.insertCounter(category, counter);
                    } else {
                        IEApplication.db.updateCounter(category, counter);
                    }
                    setPager(true);
                } else {
                    // Only a pull-to-refresh needs its spinner stopped on failure; the initial
                    // load has no spinner running.
                    if (isRefresh) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, category, url + counter + "/10/");
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter over the fragment's List field. Its constructor installs the scroll listener that
     * drives load-more, tracking and the bottom bar, and reads the ad interval from preferences.
     * setPager builds a new adapter each time it reloads.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder; each code
         * maps to exactly one layout and holder class.
         */
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        private final int VIEW_TYPE_FIRST_ITEM = 2;
        private final int VIEW_TYPE_AD_ITEM = 3;
        private OnLoadMoreListener mOnLoadMoreListener;
        /**
         * Adapter-level guard for load-more, set when the threshold is crossed and cleared only by
         * setLoaded. It is separate from the fragment's loading flag.
         */
        private boolean isLoading;
        /**
         * Load-more fires when totalItemCount <= lastVisibleItem + 5. With 20 rows, reaching index
         * 15 gives 20 <= 20 and triggers it; index 14 gives 20 <= 19 and does not.
         */
        private int visibleThreshold = 5;
        private int totalItemCount;
        private int lastVisibleItem;
        /**
         * Ad interval as a string, read from preferences in the constructor; getItemViewType and
         * the ad binding parse it on every call.
         */
        String lpapUrl = "5";

        public UserAdapter() {
            // Captured once, so the listener always measures the layout manager that was installed
            // in onCreateView.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Removes the listener left by a previous adapter so that only one is active on the
            // RecyclerView.
            if (scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                    super.onScrolled(recyclerView, dx, dy);
                    // Reports scroll depth on every scroll event, including the ones that do not
                    // trigger a load.
                    Util.ScrollingPercentageRecyclerView(requireContext(), recyclerView, "ARTICLE_DETAIL", "Cities");
                    // The bottom bar is hidden when scrolling down and shown when scrolling up,
                    // and only when the host is a CityActivity; a zero dy changes nothing.
                    if (requireActivity() instanceof CityActivity) {
                        if (dy > 0) {
                            ((CityActivity) requireActivity()).hideBottomBar();

                        } else if (dy < 0) {
                            ((CityActivity) requireActivity()).showBottomBar();
                        }
                    }
                    // Both values are read after each scroll, so the threshold test always uses
                    // the current item count, including a loading row if one was added.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Once isLoading is set, further scrolls skip this block until setLoaded is
                    // called, so one threshold crossing asks for one page.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        isLoading = true;
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                    // Visible-item reporting runs only while the fragment is visible, so scrolling
                    // an off-screen page reports nothing.
                    if (isVisible) {
                        Util.getAllVisibleItems(requireContext(), recyclerView, List);
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
            try {
                // A missing lpap_url key returns the empty default, and both missing and empty
                // values fall back to an interval of "5". A failure to read the preferences also
                // leaves "5".
                SharedPreferences prefs = mActivity.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                lpapUrl = prefs.getString("lpap_url", "");
                if (lpapUrl.equalsIgnoreCase("")) {
                    lpapUrl = "5";
                }

            } catch (Exception e) {
            }
        }

        public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
            this.mOnLoadMoreListener = mOnLoadMoreListener;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0)
                return VIEW_TYPE_FIRST_ITEM;
            // Ad rows fall at every multiple of the interval N held in lpapUrl, and only for the
            // first two multiples. With N = 5, positions 5 and 10 become ad rows, while 15 does
            // not because 15 / 5 = 3. Position 0 is handled above, so it is never an ad row. The
            // ad test skips the loading placeholder, so an ad position holding it is typed as a
            // loading row. lpapUrl must hold a positive integer
            // string, because it is parsed and divided by on every call.
            if (List.get(position) != null && (position / Integer.parseInt(lpapUrl)) < 3 && position % Integer.parseInt(lpapUrl) == 0)
                return VIEW_TYPE_AD_ITEM;
            else
                return (List.get(position) == null) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
        }

        /**
         * Inflates the layout for the type chosen by getItemViewType; each type gets its own
         * holder class, which onBindViewHolder tells apart with instanceof.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_AD_ITEM) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.category_item_layout_with_adview, parent, false);
                return new UserViewHolderAdview(view);
            }

            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.category_item_layout, parent, false);
                return new UserViewHolder(view);
            }

            if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.row_load, parent, false);
                return new LoadingViewHolder(view);
            }
            if (viewType == VIEW_TYPE_FIRST_ITEM) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.category_first_item, parent, false);
                return new UserViewHolderFirstItem(view);
            }

            return null;
        }

        /**
         * Binds by holder class, and each branch sits in its own try block, so a failure stops
         * binding that row only. The click listeners capture this position, so a click opens
         * whatever story is at that index in List when it happens.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            if (holder instanceof UserViewHolderAdview) {
                try {
                    final ItemModelStory news = List.get(position);
                    final UserViewHolderAdview userViewHolder = (UserViewHolderAdview) holder;
                    try {
                        if (news.getStitle() != null) {
                            // HtmlResImageGetter resolves an inline image source by drawable
                            // resource name, so the appended tags below show an icon inside the
                            // title text.
                            Spanned title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(news.getStitle()).setImageGetter(new HtmlResImageGetter(mActivity)));
                            if (news.getIsPremium() != null && news.getIsPaywall() != null) {
                                // Premium with paywall "no" appends the premium_lock icon, and
                                // premium with paywall "yes" appends the premium icon. Ad rows
                                // mark premium stories this way instead of with the tvPremium
                                // label that the other rows use.
                                if (news.getIsPremium().equalsIgnoreCase("yes") && news.getIsPaywall().equalsIgnoreCase("no")) {
                                    title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(news.getStitle() + " <img src=\"premium_lock\"/>").setImageGetter(new HtmlResImageGetter(mActivity)));
                                }
                                if (news.getIsPremium().equalsIgnoreCase("yes") && news.getIsPaywall().equalsIgnoreCase("yes")) {
                                    title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(news.getStitle() + " <img src=\"premium\"/>").setImageGetter(new HtmlResImageGetter(mActivity)));
                                }
                            }
                            userViewHolder.title.setText(title);
                        }
                    } catch (Exception e) {
                    }

                    // A non-empty sponsored value is shown as HTML. An empty one hides the label
                    // and clears its text so that a recycled row does not keep the previous
                    // story's label. A null value throws here and ends this row's binding in the
                    // outer catch.
                    if (!news.getIs_sponsored().equalsIgnoreCase("")) {
                        userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        userViewHolder.tvSponsored.setText(Html.fromHtml(news.getIs_sponsored()));
                    } else {
                        userViewHolder.tvSponsored.setVisibility(View.GONE);
                        userViewHolder.tvSponsored.setText("");
                    }

                    // A story id already in the database's read record greys the title; otherwise
                    // the title is reset to black, since recycled rows keep their old color.
                    if (IEApplication.db.isStoryIdExist(news.getStoryId())) {
                        userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));//for already read
                    } else {
                        userViewHolder.title.setTextColor(mActivity.getResources().getColor(R.color.black));
                    }

                    userViewHolder.date.setText(ShareContent.getDate(news.getdDate()));
                    userViewHolder.date.setVisibility(View.VISIBLE);
                    try {
                        // An empty URL or a URL containing default.png skips the Glide load, and
                        // a recycled row's earlier image is cleared.
                        Glide.with(mActivity).clear(userViewHolder.imageView);
                        if (!news.getSthumburl().equalsIgnoreCase("")) {
                            if (!news.getSthumburl().contains("default.png")) {
                                Glide.with(mActivity).load(news.getSthumburl()).into(userViewHolder.imageView);
                            }
                        }
                    } catch (Exception e) {

                    }

                    // Premium click events are sent only while the fragment is visible; the story
                    // opens in either case.
                    userViewHolder.listItem.setOnClickListener(v -> {
                        if (isVisible && news.getIsPremium() != null && news.getIsPremium().equalsIgnoreCase("yes")) {
                            Util.getInstance().firebasePremiumContent(mActivity, source + ":City News", "Story Impression");
                            MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":City News");
                        }
                        intentsend(position);
                    });

                    try {
                        // Saved state is looked up by title with apostrophes replaced by spaces.
                        // bookmarkFragment is passed the same transformed title to save and remove
                        // by, so these lookups must keep the same transform.
                        if (IEApplication.db.isAvailable(news.getStitle().replaceAll("'", " ")) != 0)
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        else
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    } catch (Exception e) {
                    }

                    // Hands every story field to bookmarkFragment, with "Cities" as the navigation
                    // title and "Listing View" as the source, and passes the row's bookmark icon
                    // so that the call can switch it.
                    userViewHolder.save.setOnClickListener(v -> bookmarkFragment(news.getArticleSection(), news.getArticleCategory(),
                            news.getIsPremium(), news.getIsPaywall(), news.getStoryImage(), news.getIs_sponsored(), news.getFeaturedVideo(), news.getByLine(), "Cities", "Listing View",
                            userViewHolder.bookmark, mActivity, news.getStitle().replaceAll("'", " "), news.getSlink(), news.getdDate(), news.getSauthor(), news.getBigImage(),
                            news.getSthumburl(), news.getScontent(), news.getScategory(), news.getStoryId(), news.getRating(), news.getAuthorSlug(),
                            news.getPubcity(), news.getSguid(), news.getsDesc(), news.getOpenInBrowser(), news.getAgencyBy(), news.getCuratedBy(), news.getEditedBy(), news.getReportedBy(),
                            news.getTagName(), news.getTagSlug(), news.getScoreCard(), news.getBylineSlug()));


                    // Sharing builds a dynamic link first; the analytics event after it reports
                    // whether the story is saved at the moment of sharing.
                    userViewHolder.share.setOnClickListener(v -> {
                        ShareContent.shareWithDynamicLink(news.getSthumburl(), news.getsDesc(), mActivity, news.getStitle(),
                                news.getSlink(), news.getStoryId());
                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", news.getStoryId(), news.getdDate(), news.getStitle(), "NA",
                                    "Cities", "NA", news.getSauthor(), "Listing View",
                                    "NA", "NA", "NO", "NO", "NO",
                                    news.getSlink(), "NO", IEApplication.db.isSaved(news.getStoryId()), news.getIsPremium(), news.getIsPaywall());
                        } catch (Exception e) {
                        }
                    });

                    //set ad
                    if (SharedPrefManager.read("isDigitalActive", false) || SharedPrefManager.read("isComboActive", false) || SharedPrefManager.read("isEpaperActive", false)) {
                        // Any one of the three subscription flags hides the ad slot on this row;
                        // the story fields above are still bound.
                        userViewHolder.adViewMediumRectangle.setVisibility(View.GONE);
                    } else {
                        userViewHolder.adViewMediumRectangle.setVisibility(View.VISIBLE);
                        // position / N picks the ad code. With N = 5, position 5 gives 1 and
                        // getAdCode("city", 1), and position 10 gives 2. Index 0 belongs to the
                        // banner on the first row. A null or empty code leaves the slot visible
                        // with no ad loaded.
                        if ((position / Integer.parseInt(lpapUrl)) == 1) {
                            String adCode = ShowAd.getAdCode("city", 1);
                            if (adCode != null && !adCode.equals(""))
                                ShowAd.adViewMediumRectangle(userViewHolder.adViewMediumRectangle, adCode);
                        } else if ((position / Integer.parseInt(lpapUrl)) == 2) {
                            String adCode = ShowAd.getAdCode("city", 2);
                            if (adCode != null && !adCode.equals(""))
                                ShowAd.adViewMediumRectangle(userViewHolder.adViewMediumRectangle, adCode);
                        }
                    }
                } catch (Exception e) {

                }
            } else if (holder instanceof UserViewHolder) {


                // Ordinary rows show premium status through the tvPremium label, whose text comes
                // from preferences with the premium string resource as fallback.
                try {
                    final ItemModelStory news = List.get(position);
                    final UserViewHolder userViewHolder = (UserViewHolder) holder;

                    if (news.getIsPremium().equalsIgnoreCase("yes")) {
                        userViewHolder.tvPremium.setVisibility(View.VISIBLE);
                        userViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", getString(R.string.premium)));
                    } else {
                        userViewHolder.tvPremium.setVisibility(View.GONE);
                    }

                    if (!news.getIs_sponsored().equalsIgnoreCase("")) {
                        userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        userViewHolder.tvSponsored.setText(Html.fromHtml(news.getIs_sponsored()));
                    } else {
                        userViewHolder.tvSponsored.setVisibility(View.GONE);
                        userViewHolder.tvSponsored.setText("");
                    }

                    // Ordinary rows render the title with Html.fromHtml and no inline icons.
                    userViewHolder.title.setText(Html.fromHtml(news.getStitle()));
                    if (IEApplication.db.isStoryIdExist(news.getStoryId())) {
                        userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));//for already read
                    } else {
                        userViewHolder.title.setTextColor(mActivity.getResources().getColor(R.color.black));
                    }

                    userViewHolder.date.setText(ShareContent.getDate(news.getdDate()));
                    userViewHolder.date.setVisibility(View.VISIBLE);
                    try {
                        Glide.with(mActivity).clear(userViewHolder.imageView);
                        if (!news.getSthumburl().equalsIgnoreCase("")) {
                            if (!news.getSthumburl().contains("default.png")) {
                                Glide.with(mActivity).load(news.getSthumburl()).into(userViewHolder.imageView);
                            }
                        }
                    } catch (Exception e) {

                    }

                    userViewHolder.listItem.setOnClickListener(v -> {
                        if (isVisible && news.getIsPremium() != null && news.getIsPremium().equalsIgnoreCase("yes")) {
                            Util.getInstance().firebasePremiumContent(mActivity, source + ":City News", "Story Impression");
                            MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":City News");
                        }
                        intentsend(position);
                    });

                    try {
                        if (IEApplication.db.isAvailable(news.getStitle().replaceAll("'", " ")) != 0)
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        else
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    } catch (Exception e) {
                    }

                    userViewHolder.save.setOnClickListener(v -> bookmarkFragment(news.getArticleSection(), news.getArticleCategory(),
                            news.getIsPremium(), news.getIsPaywall(), news.getStoryImage(), news.getIs_sponsored(), news.getFeaturedVideo(), news.getByLine(), "Cities", "Listing View",
                            userViewHolder.bookmark, mActivity, news.getStitle().replaceAll("'", " "), news.getSlink(), news.getdDate(), news.getSauthor(), news.getBigImage(),
                            news.getSthumburl(), news.getScontent(), news.getScategory(), news.getStoryId(), news.getRating(), news.getAuthorSlug(),
                            news.getPubcity(), news.getSguid(), news.getsDesc(), news.getOpenInBrowser(), news.getAgencyBy(), news.getCuratedBy(), news.getEditedBy(), news.getReportedBy(), news.getTagName(), news.getTagSlug(), news.getScoreCard(), news.getBylineSlug()));


                    userViewHolder.share.setOnClickListener(v -> {
                        ShareContent.shareWithDynamicLink(news.getSthumburl(), news.getsDesc(), mActivity, news.getStitle(),
                                news.getSlink(), news.getStoryId());
                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", news.getStoryId(), news.getdDate(), news.getStitle(), "NA",
                                    "Cities", "NA", news.getSauthor(), "Listing View",
                                    "NA", "NA", "NO", "NO", "NO",
                                    news.getSlink(), "NO", IEApplication.db.isSaved(news.getStoryId()), news.getIsPremium(), news.getIsPaywall());
                        } catch (Exception e) {
                        }
                    });

                } catch (Exception e) {
                }
            } else if (holder instanceof UserViewHolderFirstItem) {


                // Position 0 always binds here, whatever its story, because getItemViewType
                // returns the first-item type for index 0 before any other test.
                try {
                    final ItemModelStory news = List.get(position);
                    final UserViewHolderFirstItem userViewHolder = (UserViewHolderFirstItem) holder;
                    if (news.getIsPremium().equalsIgnoreCase("yes")) {
                        userViewHolder.tvPremium.setVisibility(View.VISIBLE);
                        userViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", getString(R.string.premium)));
                    } else {
                        userViewHolder.tvPremium.setVisibility(View.GONE);
                    }
                    if (!news.getIs_sponsored().equalsIgnoreCase("")) {
                        userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        userViewHolder.tvSponsored.setText(Html.fromHtml(news.getIs_sponsored()));
                    } else {
                        userViewHolder.tvSponsored.setVisibility(View.GONE);
                        userViewHolder.tvSponsored.setText("");
                    }
                    userViewHolder.title.setText(Html.fromHtml(news.getStitle()));

                    if (IEApplication.db.isStoryIdExist(news.getStoryId())) {
                        userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));//for already read
                    } else {
                        userViewHolder.title.setTextColor(mActivity.getResources().getColor(R.color.black));
                    }

                    userViewHolder.date.setText(ShareContent.getDate(news.getdDate()));
                    userViewHolder.date.setVisibility(View.VISIBLE);

                    // Unlike the other rows, the image view is not cleared first, so an empty or
                    // default.png URL leaves whatever the view already shows.
                    try {
                        if (!news.getSthumburl().equalsIgnoreCase("")) {
                            if (!news.getSthumburl().contains("default.png")) {
                                Glide.with(mActivity).load(news.getSthumburl()).into(userViewHolder.imageView);
                            }
                        }
                    } catch (Exception e) {

                    }


                    userViewHolder.listItem.setOnClickListener(v -> {
                        if (isVisible && news.getIsPremium() != null && news.getIsPremium().equalsIgnoreCase("yes")) {
                            Util.getInstance().firebasePremiumContent(mActivity, source + ":City News", "Story Impression");
                            MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":City News");
                        }
                        intentsend(position);
                    });

                    try {
                        if (IEApplication.db.isAvailable(news.getStitle().replaceAll("'", " ")) != 0)
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        else
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    } catch (Exception e) {
                    }

                    userViewHolder.save.setOnClickListener(v -> bookmarkFragment(news.getArticleSection(), news.getArticleCategory(),
                            news.getIsPremium(), news.getIsPaywall(), news.getStoryImage(), news.getIs_sponsored(), news.getFeaturedVideo(), news.getByLine(), "Cities", "Listing View",
                            userViewHolder.bookmark, mActivity, news.getStitle().replaceAll("'", " "), news.getSlink(), news.getdDate(), news.getSauthor(), news.getBigImage(),
                            news.getSthumburl(), news.getScontent(), news.getScategory(), news.getStoryId(), news.getRating(), news.getAuthorSlug(),
                            news.getPubcity(), news.getSguid(), news.getsDesc(), news.getOpenInBrowser(), news.getAgencyBy(), news.getCuratedBy(), news.getEditedBy(), news.getReportedBy(), news.getTagName(), news.getTagSlug(), news.getScoreCard(), news.getBylineSlug()));


                    userViewHolder.share.setOnClickListener(v -> {
                        ShareContent.shareWithDynamicLink(news.getSthumburl(), news.getsDesc(), mActivity, news.getStitle(),
                                news.getSlink(), news.getStoryId());
                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", news.getStoryId(), news.getdDate(), news.getStitle(), "NA",
                                    "Cities", "NA", news.getSauthor(), "Listing View",
                                    "NA", "NA", "NO", "NO", "NO",
                                    news.getSlink(), "NO", IEApplication.db.isSaved(news.getStoryId()), news.getIsPremium(), news.getIsPaywall());
                        } catch (Exception e) {
                        }
                    });

                    // The top banner uses ad index 0 and does not check the subscription flags
                    // that the medium-rectangle rows check.
                    String adCode = ShowAd.getAdCode("city", 0);
                    if (adCode != null && !adCode.equals(""))
                        ShowAd.adViewBanner(userViewHolder.adViewTopSticky, adCode);
                } catch (Exception e) {

                }
            } else if (holder instanceof LoadingViewHolder) {
                // The loading row has no story to bind; it only turns its spinner to indeterminate
                // mode.
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);
            }
        }

        /**
         * Opens the detail screen for the story at the given index, then records that story as
         * read through HomePageActivity.
         */
        protected void intentsend(int position) {
            Intent intent = new Intent(mActivity, ArticlePaginationDetail.class);
            // The detail screen receives only the story id under the "storyID" key.
            intent.putExtra("storyID", List.get(position).getStoryId());
            startActivity(intent);
            // Passing 0 for both animations switches off the activity transition.
            mActivity.overridePendingTransition(0, 0);
            HomePageActivity.setArticleRead(List.get(position).getStoryId());
        }

        @Override
        public int getItemCount() {
            // Count includes the trailing null entry while a page loads, which is what gives the
            // loading row its place.
            return List == null ? 0 : List.size();
        }

        /**
         * Clears the adapter-level guard so that the next threshold crossing can request another
         * page.
         */
        public void setLoaded() {
            isLoading = false;
        }
    }

    /**
     * Cancels the background task, if one was set, when the fragment stops, so that its
     * post-execute step does not touch the list afterwards.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (loadMore != null)
            loadMore.cancel(true);
    }

    /**
     * Background task that fetches the next page with parseCategory and then, on the main thread,
     * merges new database rows into List. Its request path is url + counter + "/" with no page
     * size, unlike the "/10/" suffix used by the callback-based loaders.
     */
    public class LoadMore extends AsyncTask<String, String, String> {

        String category, url;
        /**
         * count is a failure flag, 0 by default and set to 1 when the background fetch throws;
         * listsize is the number of real rows before the loading entry was added.
         */
        int counter, listsize, count = 0;

        public LoadMore(String category, String url, int counter, int listsize) {
            this.category = category;
            this.url = url;
            this.counter = counter;
            this.listsize = listsize;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread, so it only performs the fetch and leaves all list and view
         * changes to onPostExecute.
         */
        protected String doInBackground(String... args) {
            try {
                JsonParser.parseCategory(category, url + counter + "/");
            } catch (Exception e) {
                // Swallowing the exception and setting the flag lets onPostExecute still remove
                // the loading row and reset both guards.
                count = 1;
            }
            return null;
        }

        /**
         * Runs on the main thread after the fetch. Both branches remove the trailing loading entry
         * and reset both load guards, so a failed page does not block later ones.
         */
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if (count == 0) {
                // After removal List.size() equals the removed index. With 21 entries and the null
                // at 20, removing leaves 20, and notifyItemRemoved(20) names the removed slot.
                List.remove(List.size() - 1);
                userAdapter.notifyItemRemoved(List.size());
                LoadMore.clear();
                // Takes database rows at indices from the current List size upward, which relies
                // on retriveAll returning rows already shown first and in the same order. With 20
                // rows shown and 30 stored, indices 20 to 29 are appended.
                LoadMore = IEApplication.db.retriveAll(category);
                int index = List.size();
                int end = LoadMore.size();
                // If the database holds no more rows than List, the loop does not run and nothing
                // is appended.
                for (int i = index; i < end; i++) {
                    List.add(LoadMore.get(i));
                }
                try {
                    // The stored counter advances only when the database gained rows. With
                    // listsize 20 and 30 stored rows it is updated; with 20 it stays, so the next
                    // scroll asks for the same page again.
                    if (LoadMore.size() > listsize) {
                        IEApplication.db.updateCounter(category, counter);
                        Util.getInstance().sendScreensGAFirebase(mActivity, source + "|City News", category, "Load_More", null);
                    }
                } catch (Exception e) {

                }
                // Clearing the scratch list drops the references to the rows just read.
                LoadMore.clear();
                // A full refresh is used because both the removal and an unknown number of
                // appended rows need redrawing.
                userAdapter.notifyDataSetChanged();
                userAdapter.setLoaded();
                loading = false;
            } else {
                // On failure only the loading entry is removed; List is not reloaded and the
                // counter keeps its value.
                List.remove(List.size() - 1);
                userAdapter.notifyItemRemoved(List.size());
                userAdapter.setLoaded();
                loading = false;
            }
        }
    }

    /**
     * Fetches page counter through parseLoadMore with url + counter + "/10/", then merges new
     * database rows into List in the same way as the LoadMore task. listsize is the number of real
     * rows before the loading entry was added.
     */
    private void getJsonDataLoadMore(String category, int counter, String url, int listsize) {
        try {
            // The success test needs both the flag and a non-null story list; the stories
            // themselves are ignored in favour of the database read below.
            JsonParser.parseLoadMore((aBoolean, itemModelStories) -> {
                if (aBoolean && itemModelStories != null) {
                    // Removes the trailing null loading entry; as in the task, the size after
                    // removal is the removed index.
                    List.remove(List.size() - 1);
                    userAdapter.notifyItemRemoved(List.size());
                    LoadMore.clear();
                    // Stored rows past the current List size are appended, e.g. with 20 shown and
                    // 30 stored, indices 20 to 29.
                    LoadMore = IEApplication.db.retriveAll(category);
                    int index = List.size();
                    int end = LoadMore.size();
                    for (int i = index; i < end; i++) {
                        List.add(LoadMore.get(i));
                    }
                    try {
                        // The counter is stored only when the database holds more rows than were
                        // shown, so a page that added nothing is requested again next time.
                        if (LoadMore.size() > listsize) {
                            IEApplication.db.updateCounter(category, counter);
                            Util.getInstance().sendScreensGAFirebase(mActivity, source + "|City News", category, "Load_More", null);
                        }
                    } catch (Exception e) {

                    }
                    LoadMore.clear();
                    userAdapter.notifyDataSetChanged();
                    userAdapter.setLoaded();
                    loading = false;
                } else {
                    // Failure path: the loading entry is removed and both guards are reset,
                    // leaving the counter unchanged.
                    List.remove(List.size() - 1);
                    userAdapter.notifyItemRemoved(List.size());
                    userAdapter.setLoaded();
                    loading = false;
                }
            }, category, url + counter + "/10/");
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces List with a fresh database read and, when it has rows, installs a new UserAdapter
     * whose constructor swaps in a new scroll listener. isImpression asks for story impressions
     * once the rows are shown, which only getJsonData requests after a fetch.
     */
    void setPager(boolean isImpression) {

        try {
            // List is replaced, not changed in place, so any earlier adapter keeps its reference
            // only until the new adapter is set below.
            List = IEApplication.db.retriveAll(category);
            if (List != null && !List.isEmpty()) {

                // An empty or null result skips all of this, leaving the previous adapter and,
                // during a refresh, a running spinner.
                userAdapter = new UserAdapter();
                recyclerView.setAdapter(userAdapter);
                // Load-more listener fired by the scroll listener. It appends the null loading
                // entry, works out the next page and starts the fetch, or backs out at once when
                // there is no page to ask for.
                userAdapter.setOnLoadMoreListener(() -> {
                    try {
                        if (new WaitForInternetCallback(mActivity).checkConnection()) {
                            // The fragment-level flag stops a second request while one is in
                            // flight, even after setLoaded has cleared the adapter guard.
                            if (!loading) {
                                loading = true;

                                // placeholder item shown as the loading row
                                List.add(null);
                                userAdapter.notifyItemInserted(List.size() - 1);

                                // Next page is one past the stored counter, e.g. a stored 2
                                // requests page 3. With no counter row stored, counter keeps its
                                // last value, which onCreateView and refresh set to 0.
                                if (IEApplication.db.retriveCounter(category).size() > 0) {
                                    counter = IEApplication.db.retriveCounter(category).get(0).getCounter() + 1;
                                }
                                // A counter of 0 means no page past the first is known, so the
                                // loading entry is removed at once and both guards are reset
                                // without a request.
                                if (counter > 0) {
                                    // List.size() - 1 is the number of real rows, since the null
                                    // loading entry was just appended.
                                    getJsonDataLoadMore(category, counter, url, List.size() - 1);
                                } else {
                                    List.remove(List.size() - 1);
                                    userAdapter.notifyItemRemoved(List.size());
                                    userAdapter.setLoaded();
                                    loading = false;
                                }
                            }
                        } else {
                            // Offline: only the adapter guard is cleared, so the next scroll past
                            // the threshold tries again; no loading entry was added.
                            userAdapter.setLoaded();
                        }
                    } catch (Exception e) {
                    }

                });
                // Stops a pull-to-refresh spinner once the new rows are in place.
                swipeRefreshLayout.setRefreshing(false);
                // Impressions are sent only after a network fetch and only while the fragment is
                // visible.
                if (isVisible && isImpression) {
                    try {
                        Util.getAllVisibleItemsForStoryImpression(mActivity, recyclerView, List, source + ":City News");
                    } catch (Exception e) {

                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Switches the story between saved and unsaved, deciding by whether isAvailable finds its
     * title. Each direction updates the icon, the local database and analytics, sends a remote
     * request, and tells the host CityActivity to change its saved count. Nothing runs when the
     * device is offline.
     */
    public void bookmarkFragment(final String articleSection, final String articleCategory, final String is_premium, final String is_paywall, final String storyImage, final String issponsored, final String featuredVideo, final String byLine, final String homeNavTitle,
                                 final String source, final View bookmark, final Context context, final String stitle,
                                 final String slink, final String ddate, final String sauthor, final String bigImage, final String sthumburl, final String scontent,
                                 final String scategory, final String storyId, final String rating, final String authorSlug,
                                 final String pub_city, final String sguid, final String sdesc, final String open_in_browser, final String agency_by,
                                 final String curated_by, final String edited_by, final String reported_by, final String tag_name, final String tag_slug, final String store_json, final String byLine_slug) {
        try {
            // Returns before any change when offline, so the icon and the database stay as they
            // were.
            if (!ContextExtensionKt.isInternetOn(context)) {
                ContextExtensionKt.showToastS(context, "Please check your internet connection and try again");
                return;
            }
            // The bearer header is built from the stored token and sent with both the save and the
            // remove request.
            String token = SharedPrefManager.read("centralToken", "");
            String auth = "Bearer " + token;

            // A result of 0 means the title is not saved yet, so this branch saves it. The icon is
            // switched before the insert, whatever the insert returns.
            if (IEApplication.db.isAvailable(stitle) == 0) {
                bookmark.setBackgroundResource(R.drawable.bookmarked);
                // Analytics are sent only when the local insert succeeds; the remote save and the
                // count update below run either way.
                if (IEApplication.db.insertStroyRowBookmark(articleSection, articleCategory, is_premium, is_paywall, storyImage, issponsored, featuredVideo, byLine, stitle, slink, ddate, sauthor, sguid, bigImage, sthumburl, scontent, scategory, "bookmark", storyId, rating, authorSlug, pub_city, sdesc, open_in_browser, agency_by,
                        curated_by, edited_by, reported_by, tag_name, tag_slug, store_json, byLine_slug)) {
                    try {

                        MoEngageTab.setMoEngageTapArticleSaved(context, "ARTICLE_SAVED", storyId, ddate, stitle, "NA", homeNavTitle,
                                "NA", sauthor, source, slink, "NO", "NO", is_premium, is_paywall);
                        Util.getInstance().sendEventGAFirebase(context, "ARTICLE", "SAVE", storyId);
                    } catch (Exception e) {
                    }
                }
                try {
                    // Integer.parseInt needs a numeric story id; a non-numeric id throws here, the
                    // catch prints it, and the remote save is skipped while the local save stays.
                    BookmarkSaveModel bookmarkSaveModel = new BookmarkSaveModel(2, Integer.parseInt(storyId), "ANDROID", "test_page_TEST", articleSection);
                    // Endpoint read from preferences, with a built-in default when the key is
                    // missing.
                    String bookmarkSavedApiUrl = SharedPrefManager.read("bookmarkSaveApi", "https://user-activity.news.example/user-activity/v1/bookmark/");
                    // The result callback is empty, so local state does not depend on the outcome
                    // of the remote save.
                    JsonParser.saveBookmarkApi(result -> {
                            },
                            auth,
                            bookmarkSavedApiUrl,
                            bookmarkSaveModel
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                (((CityActivity) context)).setSavedCount("inserted");

            } else {

                // Remove path: the icon turns grey first, then the row is deleted by the same
                // apostrophe-free title used for the lookup.
                bookmark.setBackgroundResource(R.drawable.bookmark_grey);

                // Removal is keyed by title, not by story id, matching the isAvailable lookup
                // above.
                IEApplication.db.removeBookmark(stitle);

                //Send MoEngage event
                try {
                    // The same ARTICLE_SAVED event name and fields are sent on removal as on save.
                    MoEngageTab.setMoEngageTapArticleSaved(context, "ARTICLE_SAVED", storyId, ddate, stitle, "NA", homeNavTitle,
                            "NA", sauthor, source, slink, "NO", "NO", is_premium, is_paywall);
                } catch (Exception e) {
                }
                try {
                    // Unlike the save request, the remove request carries the story id as a
                    // string, so this path does not parse it.
                    BookmarkRemoveModel bookmarkSaveModel = new BookmarkRemoveModel(2, storyId, "lanrinia", "TEXT", slink);
                    String bookmarkRemoveApiUrl = SharedPrefManager.read("bookmarkRemoveApi", "https://user-activity.news.example/user-activity/v1/bookmark/");
                    // As with saving, the result is ignored and the local removal stands whatever
                    // the server returns.
                    JsonParser.removeBookmarkApi(result -> {
                            },
                            auth,
                            bookmarkRemoveApiUrl,
                            bookmarkSaveModel
                    );

                } catch (Exception e) {
                    e.printStackTrace();
                }

                (((CityActivity) context)).setSavedCount("removed");


            }
        } catch (Exception e) {
            // Any exception from the steps above is printed and the remaining steps are skipped;
            // the icon may already have changed by then.
            e.printStackTrace();
        }


    }

}
