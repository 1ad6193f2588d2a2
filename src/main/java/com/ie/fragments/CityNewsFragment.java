/*
 * Shows a paged, pull-to-refresh list of city news stories for one category, using the rows that
 * IEApplication.db returns for that category. onCreateView first shows any cached rows through
 * setPager. It then calls getJsonData to fetch page 0 when the cache is empty, or when
 * checkCategoryInterval allows a refresh; a successful fetch calls setPager again, which reloads
 * storyList from the database and builds a fresh UserAdapter. Scrolling near the end makes the
 * adapter call the load-more listener set in setPager. That listener appends a null placeholder
 * row and calls getJsonDataLoadMore for the next page counter, whose callback removes the
 * placeholder and appends the new database rows. storyList, counter, loading and isVisible are
 * shared by the fragment, the adapter and these callbacks.
 */
package com.ie.fragments;

import activity.ie.com.ieapp.CityActivity;
import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.OnLoadMoreListener;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SingleArticlePage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.ie.bean.CategoryCount;
import com.ie.bean.ItemModelStory;
import com.ie.parser.JsonParser;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewPTSerifBold;
import com.ie.utility.TextviewRobotoCondensed;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;

public class CityNewsFragment extends Fragment {

    /**
     * Replaced, not reused, each time setPager finds rows, so any reference held elsewhere may
     * point to an adapter no longer attached to recyclerView.
     */
    UserAdapter userAdapter;
    private RecyclerView recyclerView;
    private Activity mActivity = null;
    /**
     * Rows shown by the adapter, in the order the database returns them. A null entry is the
     * loading placeholder; only the load-more path adds one, always as the last element, and every
     * load-more outcome removes it again.
     */
    private List<ItemModelStory> storyList = new ArrayList<>();
    /**
     * Scratch list used only inside a load-more callback to hold the full database result before
     * its new tail is copied into storyList; it is cleared again afterwards.
     */
    private List<ItemModelStory> moreStories = new ArrayList<>();
    String category = "";
    String url = "";
    LoadMore loadMore;
    String source = "";
    int position = 0;
    /**
     * Page number for the next load-more request: reset to 0 before each page-0 fetch, then
     * recomputed from the stored counter plus one when the user scrolls to the end.
     */
    int counter = 0;
    TextView savedCount;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Fragment-level guard so a second load-more cannot start while one is pending; it is set
     * before the placeholder is added and cleared on every completion path.
     */
    boolean loading = false;
    /**
     * Set only by setUserVisibleHint; gates the visibility and impression analytics in the scroll
     * listener, onBindViewHolder and setPager so they fire only for the page the user can see.
     */
    boolean isVisible = false;
    ProgressBar progressBar;

    /**
     * Fetches page pos from Url + pos + "/10/", for example pos 0 gives Url followed by "0/10/".
     * On success it records pos as the category's counter and rebuilds the list from the database.
     * isDB chooses insertCounter, used when no rows were cached yet, over updateCounter, used when
     * a counter already exists. isRefresh tells a failed fetch to stop the swipe spinner; on
     * success setPager stops it.
     */
    private void getJsonData(String cat, int pos, String Url, boolean isDB, boolean isRefresh) {
        try {
            // The progress bar stays visible until the callback runs or parseN throws
            // synchronously; both paths hide it.
            progressBar.setVisibility(View.VISIBLE);
            JsonParser.parseN((status, result) -> {
                progressBar.setVisibility(View.GONE);
                if (status && result != null) {
                    if (isDB) {
                        IEApplication.db.insertCounter(cat, pos);
                    } else {
                        IEApplication.db.updateCounter(cat, pos);
                    }
                    // Passing true lets setPager report story impressions for the freshly loaded
                    // rows when the page is visible.
                    setPager(true);
                } else if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, cat, Url + pos + "/10/");
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches page pos and appends its rows below the current list. listsize is the number of real
     * rows before the placeholder was added, and it decides whether the page brought anything new.
     * Both outcomes remove the trailing null placeholder and clear isLoading and loading, so
     * scrolling can trigger the next attempt.
     */
    private void getJsonDataLoadMore(String cat, int pos, String Url, int listsize) {
        try {
            JsonParser.parseLoadMore((status, result) -> {
                if (status && result != null) {
                    // Removes the placeholder first so storyList.size() is again the count of real
                    // rows, which is both the index passed to notifyItemRemoved and the start
                    // index for copying new rows.
                    storyList.remove(storyList.size() - 1);
                    userAdapter.notifyItemRemoved(storyList.size());
                    moreStories.clear();
                    // The database is assumed to return the existing rows first in the same order,
                    // so only entries at or past the current size are new.
                    moreStories = IEApplication.db.retriveAll(cat);
                    int size = storyList.size();
                    int extraListSize = moreStories.size();
                    // Example: with 20 real rows shown and 30 rows returned, indexes 20 to 29 are
                    // appended. If 20 or fewer come back, nothing is appended.
                    for (; size < extraListSize; size++) {
                        storyList.add(moreStories.get(size));
                    }
                    try {
                        // The counter only advances when the database grew past listsize. A page
                        // that added no rows leaves the stored counter unchanged, so the next
                        // scroll asks for the same page number again.
                        if (moreStories.size() > listsize) {
                            IEApplication.db.updateCounter(cat, pos);
                            Util.getInstance().sendScreensGAFirebase(mActivity, source + "|" + "City News", cat, "Load_More", null);
                        }
                    } catch (Exception ex) {

                    }
                    moreStories.clear();
                    userAdapter.notifyDataSetChanged();
                    userAdapter.setLoaded();
                    loading = false;
                } else {
                    // Failure path: only the placeholder is removed, and counter and stored data
                    // stay as they were.
                    storyList.remove(storyList.size() - 1);
                    userAdapter.notifyItemRemoved(storyList.size());
                    userAdapter.setLoaded();
                    loading = false;
                }
            }, cat, Url + pos + "/10/");
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.photo_fragment, container, false);

        // Cached here because later callbacks, the adapter and the toast helpers all use this
        // activity reference.
        mActivity = getActivity();

        // Missing arguments leave the defaults, so category and url stay empty strings.
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("position");
            url = args.getString("url");
            category = args.getString("category");
            source = args.getString("source");
        }

        savedCount = v.findViewById(R.id.savedCount);
        recyclerView = v.findViewById(R.id.recycler_view);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressBar = v.findViewById(R.id.progressBar);
        // Tints the indeterminate spinner by multiplying its drawable with this colour.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh);
        // Pull-to-refresh only fetches when cached rows exist and checkCategoryInterval passes; in
        // every other branch, including being offline, the spinner is stopped here, because no
        // fetch will run to stop it.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            try {
                if (IEApplication.db.retriveAll(category).size() > 0 && IEApplication.db.checkCategoryInterval(category)) {
                    WaitForInternetCallback obj = new WaitForInternetCallback(mActivity);
                    boolean network_state = obj.checkConnection();
                    if (network_state) {
                        // A refresh restarts paging from page 0, and getJsonData then overwrites
                        // the stored counter with 0 through updateCounter.
                        counter = 0;
                        getJsonData(category, 0, url, false, true);
                    } else {
                        showCustomToast();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            } catch (Exception ex) {

            }
        });

        // Startup order: show cached rows at once, then decide whether to fetch. An empty cache
        // fetches with isDB true so a counter row is inserted; a non-empty cache fetches only when
        // checkCategoryInterval allows, updating the existing counter.
        try {
            if (IEApplication.db.retriveAll(category).size() > 0) {
                setPager(false);
            }
            if (IEApplication.db.retriveAll(category).size() > 0 && IEApplication.db.checkCategoryInterval(category)) {
                WaitForInternetCallback obj = new WaitForInternetCallback(mActivity);
                boolean network_state = obj.checkConnection();
                if (network_state) {
                    counter = 0;
                    getJsonData(category, 0, url, false, false);
                } else {
                    // Offline with a cache: the cached rows set by setPager(false) stay on screen
                    // and only the no-internet message is shown.
                    showCustomToast();
                }
            } else if (IEApplication.db.retriveAll(category).size() <= 0) {
                WaitForInternetCallback obj = new WaitForInternetCallback(mActivity);
                boolean network_state = obj.checkConnection();
                if (network_state) {
                    counter = 0;
                    getJsonData(category, 0, url, true, false);
                } else {
                    // Offline with an empty cache: nothing is shown except the no-internet
                    // message; setPager was not called, so no adapter is attached.
                    showCustomToast();
                }
            }
        } catch (Exception ex) {

        }
        return v;
    }


    /**
     * Rebinds all rows so read-state title colours and bookmark icons changed in other screens
     * show up, and refreshes the saved-items badge from db.getCount().
     */
    @Override
    public void onResume() {
        if (IEApplication.db.retriveAll(category).size() > 0) {
            if (userAdapter != null) {
                userAdapter.notifyDataSetChanged();
            }
        }
        try {
            // A count of zero or an exception hides the badge instead of showing "0".
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText(
                        "" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                if (savedCount != null)
                    savedCount.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            if (savedCount != null)
                savedCount.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * Cancelling with true means AsyncTask will not call onPostExecute, so a stopped fragment's
     * list is not changed by a late LoadMore result.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (loadMore != null) {
            loadMore.cancel(true);
        }
    }

    /**
     * Chooses among four row layouts by position and binds story fields, click, bookmark, share
     * and ad slots to them. It also owns the scroll listener that triggers pagination through
     * mOnLoadMoreListener.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        private final int VIEW_TYPE_FIRST_ITEM = 2;
        private final int VIEW_TYPE_AD_ITEM = 3;

        private OnLoadMoreListener mOnLoadMoreListener;

        /**
         * Scroll-trigger guard: set when the listener fires and cleared only by setLoaded, so the
         * listener is called at most once per pending load.
         */
        private boolean isLoading;

        /**
         * Pagination starts once the last visible row is within this many rows of the end of the
         * list.
         */
        private int visibleThreshold = 5;
        private int lastVisibleItem, totalItemCount;
        /**
         * Ad spacing read from the "lpap_url" preference, with "5" when it is empty. It is passed
         * to Integer.parseInt in getItemViewType and onBindViewHolder, so it must be a positive
         * integer string.
         */
        String lpapUrl = "5";
        private RecyclerView.OnScrollListener scrollListener;

        /**
         * Every new adapter adds its own scroll listener to the RecyclerView, and setPager removes
         * the previous adapter's listener.
         */
        public UserAdapter() {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Util.ScrollingPercentageRecyclerView(mActivity, recyclerView, "ARTICLE_DETAIL", "Cities");
                    if (mActivity != null && mActivity instanceof CityActivity) {
                        if (dy > 0) {
                            //scroll down
                            ((CityActivity) mActivity).hideBottomBar();
                        } else if (dy < 0) {
                            //scroll up
                            ((CityActivity) mActivity).showBottomBar();
                        }
                    }
                    // Example: 20 items with the last visible at index 15 gives 20 <= 15 + 5, so a
                    // load is requested; at index 14 it is not.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        //Do pagination.. i.e. fetch new data
                        isLoading = true;
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                    // Visible-item analytics run on every scroll event, but only while this page
                    // is the one shown.
                    if (isVisible) {
                        Util.getAllVisibleItems(mActivity, recyclerView, storyList);
                    }
                }
            });

            try {
                SharedPreferences spPush = mActivity.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                lpapUrl = spPush.getString("lpap_url", "");

                if (lpapUrl.equalsIgnoreCase("")) {
                    lpapUrl = "5";
                }

            } catch (Exception ex) {

            }
        }

        /**
         * Counts the trailing null placeholder too, so the loading row occupies a real position.
         */
        @Override
        public int getItemCount() {
            return storyList == null ? 0 : storyList.size();
        }

        /**
         * Example with lpapUrl "5": position 0 is the first-item layout; positions 5 and 10 use
         * the ad layout because 5/5 = 1 and 10/5 = 2 are below 3; position 15 gives 3 and is a
         * normal row. A null entry is never an ad row, since the null check comes first, and falls
         * through to the loading type.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_TYPE_FIRST_ITEM;
            } else if (storyList.get(position) != null && (position / Integer.parseInt(lpapUrl)) < 3 &&
                    position % Integer.parseInt(lpapUrl) == 0) {
                return VIEW_TYPE_AD_ITEM;
            } else {
                return storyList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
            }
        }

        /**
         * Opens SingleArticlePage with the row's list index and this category, turns off the
         * transition animation, and marks the story id as read so its title turns grey on the next
         * bind.
         */
        protected void intentsend(int position) {

            Intent intent = new Intent(mActivity, SingleArticlePage.class);
            intent.putExtra("category", category);
            intent.putExtra("position", position);
            intent.putExtra("from", "city");
            intent.putExtra("source", "listing");
            intent.putExtra("KEY_GA_SOURCE", source + ":City News");
            startActivity(intent);
            mActivity.overridePendingTransition(0, 0);
            HomePageActivity.setArticleRead(storyList.get(position).getStoryId());
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // All three story layouts are bound the same way; the ad layout also fills an in-list
            // ad slot, and the first item also fills the top sticky ad. Each branch swallows
            // exceptions, so a row with a missing field keeps whatever it showed before.
            if (holder instanceof UserViewHolderAdview) {
                try {
                    final ItemModelStory singleItem = storyList.get(position);

                    if (singleItem.getIsPremium().equalsIgnoreCase("yes")) {
                        ((UserViewHolderAdview) holder).tvPremium.setVisibility(View.VISIBLE);
                        ((UserViewHolderAdview) holder).tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", getString(R.string.premium)));
                    } else {
                        ((UserViewHolderAdview) holder).tvPremium.setVisibility(View.GONE);
                    }

                    // Each bind of a visible premium row sends an impression event, so scrolling
                    // back over a row sends it again.
                    if (isVisible && singleItem.getIsPremium() != null && singleItem.getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(mActivity, source + ":" + "City News", "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":" + "City News");
                    }

                    if (!(singleItem.getIs_sponsored().equalsIgnoreCase(""))) {
                        ((UserViewHolderAdview) holder).tvSponsored.setVisibility(View.VISIBLE);
                        ((UserViewHolderAdview) holder).tvSponsored.setText(Html.fromHtml(singleItem.getIs_sponsored()));
                    } else {
                        ((UserViewHolderAdview) holder).tvSponsored.setVisibility(View.GONE);
                        ((UserViewHolderAdview) holder).tvSponsored.setText("");
                    }

                    ((UserViewHolderAdview) holder).title.setText(Html.fromHtml(singleItem.getStitle()));

                    // Stories whose id is already recorded are shown with a grey title; all others
                    // are set back to black, because recycled views keep their previous colour.
                    if (IEApplication.db.isStoryIdExist(singleItem.getStoryId())) {
                        ((UserViewHolderAdview) holder).title.setTextColor(Color.parseColor("#FF808080"));
                    } else
                        ((UserViewHolderAdview) holder).title.setTextColor(mActivity.getResources().getColor(R.color.black));

                    ((UserViewHolderAdview) holder).date.setText(ShareContent.getDate(singleItem.getdDate()));
                    ((UserViewHolderAdview) holder).date.setVisibility(View.VISIBLE);
                    try {
                        // Empty thumbnail URLs and ones containing "default.png" are not loaded;
                        // a recycled row's earlier image is cleared first.
                        Glide.with(mActivity).clear(((UserViewHolderAdview) holder).imageView);
                        if (!singleItem.getSthumburl().equalsIgnoreCase("") && !singleItem.getSthumburl().contains("default.png")) {
                            Glide.with(mActivity).load(singleItem.getSthumburl()).into(((UserViewHolderAdview) holder).imageView);

                        }
                    } catch (Exception ignored) {
                    }
                    ((UserViewHolderAdview) holder).listItem.setOnClickListener(view -> intentsend(position));

                    try {
                        // The title is looked up with apostrophes replaced by spaces, the same
                        // change made when bookmarkFragment saves it, so the lookup matches the
                        // saved entry.
                        if (IEApplication.db.isAvailable(singleItem.getStitle().replaceAll("'", " ")) != 0) {
                            ((UserViewHolderAdview) holder).bookmark.setBackgroundResource(R.drawable.bookmarked);

                        } else {
                            ((UserViewHolderAdview) holder).bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                    } catch (Exception ignored) {
                    }
                    ((UserViewHolderAdview) holder).save.setOnClickListener(v -> {
                        ShareContent.bookmarkFragment(singleItem.getArticleSection(), singleItem.getArticleCategory(), singleItem.getIsPremium(), singleItem.getIsPaywall(), singleItem.getStoryImage(), singleItem.getIs_sponsored(), singleItem.getFeaturedVideo(), singleItem.getByLine(), "Cities", "Listing View", ((UserViewHolderAdview) holder).bookmark, mActivity, singleItem.getStitle().replaceAll("'", " "), singleItem.getSlink(), singleItem.getdDate(), singleItem.getSauthor(), singleItem.getBigImage(), singleItem.getSthumburl(), singleItem.getScontent(), singleItem.getScategory(), singleItem.getStoryId(), singleItem.getRating(), singleItem.getAuthorSlug(), singleItem.getPubcity(), singleItem.getSguid(), singleItem.getsDesc(), singleItem.getOpenInBrowser(), singleItem.getAgencyBy(), singleItem.getCuratedBy(), singleItem.getEditedBy(), singleItem.getReportedBy(), singleItem.getTagName(), singleItem.getTagSlug(), singleItem.getScoreCard(), singleItem.getBylineSlug());
                    });
                    ((UserViewHolderAdview) holder).share.setOnClickListener(v -> {
                        ShareContent.shareWithDynamicLink(singleItem.getSthumburl(), singleItem.getsDesc(), mActivity, singleItem.getStitle(), singleItem.getSlink(), singleItem.getStoryId());
                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", singleItem.getStoryId(), singleItem.getdDate(), singleItem.getStitle(), "NA", "Cities", "NA", singleItem.getSauthor(), "Listing View", "NA", "NA", "NO", "NO", "NO", singleItem.getSlink(), "NO", IEApplication.db.isSaved(singleItem.getStoryId()), singleItem.getIsPremium(), singleItem.getIsPaywall());
                        } catch (Exception ignored) {

                        }
                    });

                    // Uses the same integer division as getItemViewType: with lpapUrl "5",
                    // position 5 loads ad slot 1 and position 10 loads ad slot 2. The ad is only
                    // requested while its container is still hidden, so rebinding a row whose
                    // container is already shown does not request another.
                    if (position / Integer.parseInt(lpapUrl) == 1) {
                        if (((UserViewHolderAdview) holder).adViewLayout.getVisibility() == View.GONE)
                            Util.loadAdArticlePageMid(mActivity, ((UserViewHolderAdview) holder).adViewLayout, ((UserViewHolderAdview) holder).adView, Util.getAdCode("city", 1));
                    } else if (position / Integer.parseInt(lpapUrl) == 2) {
                        if (((UserViewHolderAdview) holder).adViewLayout.getVisibility() == View.GONE)
                            Util.loadAdArticlePageMid(mActivity, ((UserViewHolderAdview) holder).adViewLayout, ((UserViewHolderAdview) holder).adView, Util.getAdCode("city", 2));
                    }
                } catch (Exception ignored) {
                }

            } else if (holder instanceof UserViewHolder) {
                // Same binding as the ad row, without an ad slot.
                try {
                    final ItemModelStory singleItem = storyList.get(position);

                    if (singleItem.getIsPremium().equalsIgnoreCase("yes")) {
                        ((UserViewHolder) holder).tvPremium.setVisibility(View.VISIBLE);
                        ((UserViewHolder) holder).tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", getString(R.string.premium)));
                    } else {
                        ((UserViewHolder) holder).tvPremium.setVisibility(View.GONE);
                    }

                    if (isVisible && singleItem.getIsPremium() != null && singleItem.getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(mActivity, source + ":" + "City News", "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":" + "City News");
                    }

                    if (!(singleItem.getIs_sponsored().equalsIgnoreCase(""))) {
                        ((UserViewHolder) holder).tvSponsored.setVisibility(View.VISIBLE);
                        ((UserViewHolder) holder).tvSponsored.setText(Html.fromHtml(singleItem.getIs_sponsored()));
                    } else {
                        ((UserViewHolder) holder).tvSponsored.setVisibility(View.GONE);
                        ((UserViewHolder) holder).tvSponsored.setText("");
                    }

                    ((UserViewHolder) holder).title.setText(Html.fromHtml(singleItem.getStitle()));

                    if (IEApplication.db.isStoryIdExist(singleItem.getStoryId())) {
                        ((UserViewHolder) holder).title.setTextColor(Color.parseColor("#FF808080"));
                    } else
                        ((UserViewHolder) holder).title.setTextColor(mActivity.getResources().getColor(R.color.black));

                    ((UserViewHolder) holder).date.setText(ShareContent.getDate(singleItem.getdDate()));
                    ((UserViewHolder) holder).date.setVisibility(View.VISIBLE);
                    try {
                        // Clears any image a recycled row still shows before the new thumbnail is
                        // loaded, or left empty for blank and "default.png" URLs.
                        Glide.with(mActivity).clear(((UserViewHolder) holder).imageView);
                        if (!singleItem.getSthumburl().equalsIgnoreCase("") && !singleItem.getSthumburl().contains("default.png")) {
                            Glide.with(mActivity).load(singleItem.getSthumburl()).into(((UserViewHolder) holder).imageView);

                        }
                    } catch (Exception ignored) {
                    }
                    ((UserViewHolder) holder).listItem.setOnClickListener(view -> intentsend(position));

                    try {
                        if (IEApplication.db.isAvailable(singleItem.getStitle().replaceAll("'", " ")) != 0) {
                            ((UserViewHolder) holder).bookmark.setBackgroundResource(R.drawable.bookmarked);

                        } else {
                            ((UserViewHolder) holder).bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                    } catch (Exception ignored) {
                    }
                    ((UserViewHolder) holder).save.setOnClickListener(v -> {
                        ShareContent.bookmarkFragment(singleItem.getArticleSection(), singleItem.getArticleCategory(), singleItem.getIsPremium(), singleItem.getIsPaywall(), singleItem.getStoryImage(), singleItem.getIs_sponsored(), singleItem.getFeaturedVideo(), singleItem.getByLine(), "Cities", "Listing View", ((UserViewHolder) holder).bookmark, mActivity, singleItem.getStitle().replaceAll("'", " "), singleItem.getSlink(), singleItem.getdDate(), singleItem.getSauthor(), singleItem.getBigImage(), singleItem.getSthumburl(), singleItem.getScontent(), singleItem.getScategory(), singleItem.getStoryId(), singleItem.getRating(), singleItem.getAuthorSlug(), singleItem.getPubcity(), singleItem.getSguid(), singleItem.getsDesc(), singleItem.getOpenInBrowser(), singleItem.getAgencyBy(), singleItem.getCuratedBy(), singleItem.getEditedBy(), singleItem.getReportedBy(), singleItem.getTagName(), singleItem.getTagSlug(), singleItem.getScoreCard(), singleItem.getBylineSlug());
                    });
                    ((UserViewHolder) holder).share.setOnClickListener(v -> {
                        ShareContent.shareWithDynamicLink(singleItem.getSthumburl(), singleItem.getsDesc(), mActivity, singleItem.getStitle(), singleItem.getSlink(), singleItem.getStoryId());
                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", singleItem.getStoryId(), singleItem.getdDate(), singleItem.getStitle(), "NA", "Cities", "NA", singleItem.getSauthor(), "Listing View", "NA", "NA", "NO", "NO", "NO", singleItem.getSlink(), "NO", IEApplication.db.isSaved(singleItem.getStoryId()), singleItem.getIsPremium(), singleItem.getIsPaywall());
                        } catch (Exception ignored) {

                        }
                    });
                } catch (Exception ignored) {
                }


            } else if (holder instanceof UserViewHolderFirstItem) {
                // Position 0 only; it also requests the top sticky ad for the city placement,
                // while its container is hidden.
                try {
                    final ItemModelStory singleItem = storyList.get(position);

                    if (singleItem.getIsPremium().equalsIgnoreCase("yes")) {
                        ((UserViewHolderFirstItem) holder).tvPremium.setVisibility(View.VISIBLE);
                        ((UserViewHolderFirstItem) holder).tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", getString(R.string.premium)));
                    } else {
                        ((UserViewHolderFirstItem) holder).tvPremium.setVisibility(View.GONE);
                    }

                    if (isVisible && singleItem.getIsPremium() != null && singleItem.getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(mActivity, source + ":" + "City News", "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", source + ":" + "City News");
                    }

                    if (!(singleItem.getIs_sponsored().equalsIgnoreCase(""))) {
                        ((UserViewHolderFirstItem) holder).tvSponsored.setVisibility(View.VISIBLE);
                        ((UserViewHolderFirstItem) holder).tvSponsored.setText(Html.fromHtml(singleItem.getIs_sponsored()));
                    } else {
                        ((UserViewHolderFirstItem) holder).tvSponsored.setVisibility(View.GONE);
                        ((UserViewHolderFirstItem) holder).tvSponsored.setText("");
                    }

                    ((UserViewHolderFirstItem) holder).title.setText(Html.fromHtml(singleItem.getStitle()));

                    if (IEApplication.db.isStoryIdExist(singleItem.getStoryId())) {
                        ((UserViewHolderFirstItem) holder).title.setTextColor(Color.parseColor("#FF808080"));
                    } else
                        ((UserViewHolderFirstItem) holder).title.setTextColor(mActivity.getResources().getColor(R.color.black));

                    ((UserViewHolderFirstItem) holder).date.setText(ShareContent.getDate(singleItem.getdDate()));
                    ((UserViewHolderFirstItem) holder).date.setVisibility(View.VISIBLE);
                    try {
                        // Unlike the other rows, the image view is not cleared first, so a blank
                        // or "default.png" URL leaves the earlier image in place.
                        if (!singleItem.getSthumburl().equalsIgnoreCase("") && !singleItem.getSthumburl().contains("default.png")) {
                            Glide.with(mActivity).load(singleItem.getSthumburl()).into(((UserViewHolderFirstItem) holder).imageView);

                        }
                    } catch (Exception ignored) {
                    }
                    ((UserViewHolderFirstItem) holder).listItem.setOnClickListener(view -> intentsend(position));
                    ((UserViewHolderFirstItem) holder).listItem.setOnClickListener(view -> intentsend(position));

                    try {
                        if (IEApplication.db.isAvailable(singleItem.getStitle().replaceAll("'", " ")) != 0) {
                            ((UserViewHolderFirstItem) holder).bookmark.setBackgroundResource(R.drawable.bookmarked);

                        } else {
                            ((UserViewHolderFirstItem) holder).bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                    } catch (Exception ignored) {
                    }
                    ((UserViewHolderFirstItem) holder).save.setOnClickListener(v -> {
                        ShareContent.bookmarkFragment(singleItem.getArticleSection(), singleItem.getArticleCategory(), singleItem.getIsPremium(), singleItem.getIsPaywall(), singleItem.getStoryImage(), singleItem.getIs_sponsored(), singleItem.getFeaturedVideo(), singleItem.getByLine(), "Cities", "Listing View", ((UserViewHolderFirstItem) holder).bookmark, mActivity, singleItem.getStitle().replaceAll("'", " "), singleItem.getSlink(), singleItem.getdDate(), singleItem.getSauthor(), singleItem.getBigImage(), singleItem.getSthumburl(), singleItem.getScontent(), singleItem.getScategory(), singleItem.getStoryId(), singleItem.getRating(), singleItem.getAuthorSlug(), singleItem.getPubcity(), singleItem.getSguid(), singleItem.getsDesc(), singleItem.getOpenInBrowser(), singleItem.getAgencyBy(), singleItem.getCuratedBy(), singleItem.getEditedBy(), singleItem.getReportedBy(), singleItem.getTagName(), singleItem.getTagSlug(), singleItem.getScoreCard(), singleItem.getBylineSlug());
                    });
                    ((UserViewHolderFirstItem) holder).share.setOnClickListener(v -> {
                        ShareContent.shareWithDynamicLink(singleItem.getSthumburl(), singleItem.getsDesc(), mActivity, singleItem.getStitle(), singleItem.getSlink(), singleItem.getStoryId());
                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", singleItem.getStoryId(), singleItem.getdDate(), singleItem.getStitle(), "NA", "Cities", "NA", singleItem.getSauthor(), "Listing View", "NA", "NA", "NO", "NO", "NO", singleItem.getSlink(), "NO", IEApplication.db.isSaved(singleItem.getStoryId()), singleItem.getIsPremium(), singleItem.getIsPaywall());
                        } catch (Exception ignored) {

                        }
                    });
                    if (((UserViewHolderFirstItem) holder).adView.getVisibility() == View.GONE)
                        Util.loadTopStickyAd(mActivity, ((UserViewHolderFirstItem) holder).adView, Util.getAdCode("city", 0));
                } catch (Exception ignored) {
                }
            } else if (holder instanceof LoadingViewHolder) {
                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
            }
        }

        /**
         * getItemViewType only returns these four types, so the final null return is not reached.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view;
            if (viewType == VIEW_TYPE_AD_ITEM) {
                view = LayoutInflater.from(mActivity).inflate(R.layout.category_item_layout_with_adview, parent, false);
                return new UserViewHolderAdview(view);
            }
            if (viewType == VIEW_TYPE_ITEM) {
                view = LayoutInflater.from(mActivity).inflate(R.layout.category_item_layout, parent, false);
                return new UserViewHolder(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                view = LayoutInflater.from(mActivity).inflate(R.layout.row_load, parent, false);
                return new LoadingViewHolder(view);
            } else if (viewType == VIEW_TYPE_FIRST_ITEM) {
                view = LayoutInflater.from(mActivity).inflate(R.layout.category_first_item, parent, false);
                return new UserViewHolderFirstItem(view);
            }
            return null;

        }

        /**
         * Must be called after every load attempt, including the offline path, or the scroll
         * listener never requests another page.
         */
        public void setLoaded() {
            isLoading = false;
        }

        public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
            this.mOnLoadMoreListener = mOnLoadMoreListener;
        }
    }

    /**
     * Holds the views of a normal story row; the ad and first-item holders below add their ad
     * containers to the same set of views.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, bookmark;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share, listItem;
        TextView tvSponsored;
        TextView tvPremium;

        public UserViewHolder(View view) {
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

    static class UserViewHolderFirstItem extends RecyclerView.ViewHolder {
        ImageView imageView, bookmark;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share, listItem;
        RelativeLayout adView;
        TextView tvSponsored;
        TextView tvPremium;

        UserViewHolderFirstItem(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            bookmark = view.findViewById(R.id.bookmark);
            adView = view.findViewById(R.id.adView);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            tvPremium = view.findViewById(R.id.tvPremium);
        }
    }

    static class UserViewHolderAdview extends RecyclerView.ViewHolder {
        ImageView imageView, bookmark;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share, listItem;
        /**
         * adView holds the rectangle ad inside the row, and adViewLayout is the container whose
         * visibility decides whether an ad is requested.
         */
        RelativeLayout adView, adViewLayout;
        TextView tvSponsored;
        TextView tvPremium;

        UserViewHolderAdview(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            bookmark = view.findViewById(R.id.bookmark);
            adView = view.findViewById(R.id.adRectangle);
            adViewLayout = view.findViewById(R.id.adViewLayout);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            tvPremium = view.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Background variant of the load-more step. It parses url + counter + "/" for the category off
     * the main thread, then merges the new database rows into storyList in onPostExecute with the
     * same placeholder and counter rules as getJsonDataLoadMore.
     */
    public class LoadMore extends AsyncTask<String, String, String> {
        String category;
        String url;
        int counter;
        /**
         * count becomes 1 when parsing throws, which onPostExecute treats as failure; listsize
         * plays the same role as in getJsonDataLoadMore.
         */
        int count = 0, listsize;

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

        @Override
        protected String doInBackground(String... params) {
            try {
                JsonParser.parseCategory(category, url + counter + "/");
            } catch (Exception e) {
                count = 1;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Runs on the main thread after parsing; it expects the trailing null placeholder to
            // still be in storyList.
            if (count == 0) {
                storyList.remove(storyList.size() - 1);
                userAdapter.notifyItemRemoved(storyList.size());
                moreStories.clear();
                moreStories = IEApplication.db.retriveAll(category);
                int size = storyList.size();
                int extraListSize = moreStories.size();
                for (; size < extraListSize; size++) {
                    storyList.add(moreStories.get(size));
                }
                try {
                    if (moreStories.size() > listsize) {
                        IEApplication.db.updateCounter(category, counter);
                        Util.getInstance().sendScreensGAFirebase(mActivity, source + "|" + "City News", category, "Load_More", null);
                    }
                } catch (Exception ex) {

                }
                moreStories.clear();
                userAdapter.notifyDataSetChanged();
                userAdapter.setLoaded();
                loading = false;
            } else {
                storyList.remove(storyList.size() - 1);
                userAdapter.notifyItemRemoved(storyList.size());
                userAdapter.setLoaded();
                loading = false;
            }
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Reloads storyList from the database. When rows exist, it swaps in a new adapter, detaching
     * the old adapter's scroll listener first so that only one pagination trigger stays attached.
     * An empty or failed read keeps the old adapter, and the swipe spinner is then left as the
     * caller set it.
     */
    void setPager(boolean isLoadmore) {
        try {
            storyList = IEApplication.db.retriveAll(category);
            if (storyList != null && !storyList.isEmpty()) {
                if (userAdapter != null) {
                    recyclerView.removeOnScrollListener(userAdapter.scrollListener);
                }
                userAdapter = new UserAdapter();
                recyclerView.setAdapter(userAdapter);
                userAdapter.setOnLoadMoreListener(() -> {
                    try {
                        WaitForInternetCallback obj = new WaitForInternetCallback(mActivity);
                        boolean network_state = obj.checkConnection();
                        if (network_state) {
                            if (!loading) {
                                loading = true;
                                storyList.add(null);
                                userAdapter.notifyItemInserted(storyList.size() - 1);
                                // The next page is the stored counter plus one. With no counter
                                // row, counter keeps its value, which is 0 after any page-0 fetch,
                                // so the placeholder is removed and no request is made.
                                if (IEApplication.db.retriveCounter(category).size() > 0)
                                    counter = ((CategoryCount) IEApplication.db.retriveCounter(category).get(0)).getCounter() + 1;
                                if (counter > 0) {
                                    // storyList.size() - 1 excludes the just-added placeholder,
                                    // giving the count of real rows before this load.
                                    getJsonDataLoadMore(category, counter, url, storyList.size() - 1);
                                } else {
                                    storyList.remove(storyList.size() - 1);
                                    userAdapter.notifyItemRemoved(storyList.size());
                                    userAdapter.setLoaded();
                                    loading = false;
                                }
                            }
                        } else {
                            // Offline: only the scroll guard is released, with no placeholder or
                            // loading change, so the next scroll tries again.
                            userAdapter.setLoaded();
                        }
                    } catch (Exception ignored) {
                    }
                });
                swipeRefreshLayout.setRefreshing(false);
                // Impressions are sent after a network load, not for the first cached display, and
                // only when the page is visible.
                if (isVisible && isLoadmore) {
                    Util.getAllVisibleItemsForStoryImpression(mActivity, recyclerView, storyList, source + ":" + "City News");
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Records whether this page is the one in front of the user. On becoming visible, it reports
     * the rows already on screen, because no scroll event may follow.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            try {
                Util.getAllVisibleItems(mActivity, recyclerView, storyList);
                Util.getAllVisibleItemsForStoryImpression(mActivity, recyclerView, storyList, source + ":" + "City News");
            } catch (Exception ignored) {
            }

        } else {
            isVisible = false;
        }
    }

    /**
     * No-argument variant used when a fetch is skipped for lack of a connection.
     */
    public void showCustomToast() {
        ShareContent.showNoInternet(mActivity);
    }

    /**
     * Shows msg in the bookmark_toast layout as a short toast centred on the screen.
     */
    public void showCustomToast(Context c, String msg) {
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.bookmark_toast, null);

        TextView text = layout.findViewById(R.id.text);
        text.setText(msg);

        Toast toast = new Toast(c);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }
}
