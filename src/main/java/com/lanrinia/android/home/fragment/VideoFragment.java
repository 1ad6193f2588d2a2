/*
 * Shows a category's videos in a scrolling list, from a local database cache that is refreshed
 * from a paged JSON feed. onCreateView shows cached rows at once, then calls getJsonData if the
 * cache is empty or the 30-minute check passes; pull-to-refresh uses the same test. A successful
 * fetch calls setPager, which reloads the list from the database and builds a new UserAdapter. The
 * adapter's scroll listener triggers load-more, which adds a null placeholder row and runs
 * getJsonDataLoadMore with the stored page counter plus one. The adapter shows the top item, ad
 * rows at fixed positions, video rows and the placeholder row, each with its own layout.
 */
package com.lanrinia.android.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.bean.CategoryCount;
import com.lanrinia.android.oldcode.bean.VideoItem;
import com.lanrinia.android.oldcode.ieapp.OnLoadMoreListener;
import com.lanrinia.android.oldcode.ieapp.VideoActivity;
import com.lanrinia.android.oldcode.ieapp.VideoDetailPage;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment {

    private RecyclerView recyclerView;
    private Activity mActivity = null;
    private AdViewBanner adViewBottomSticky ;
    private UserAdapter userAdapter;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Data behind the adapter. setPager replaces it with a fresh database read, and during
     * load-more its last entry is a null placeholder that becomes the loading row.
     */
    private List<VideoItem> List = new ArrayList<>();
    /**
     * Scratch list used only inside getJsonDataLoadMore to hold the fresh database read while new
     * rows are copied into List. It is cleared afterwards.
     */
    private List<VideoItem> LoadMore = new ArrayList<>();
    private String category = "";
    /**
     * Feed URL prefix from the arguments. Each request appends the page number and "/10/", so a
     * prefix ending in "/" with page 2 requests ".../2/10/".
     */
    private String url = "";
    private String source = "";
    /**
     * Page index for the next request. Refresh paths reset it to 0, and load-more sets it to the
     * stored counter plus one.
     */
    private int counter = 0;
    /**
     * Fragment-side guard so only one load-more request runs at a time. It is set before the
     * request and cleared in both outcomes of getJsonDataLoadMore. The adapter's isLoading flag is
     * separate.
     */
    private boolean loading = false;
    /**
     * Kept so each new UserAdapter can remove the previous adapter's load-more listener before
     * adding its own. Without this, listeners would pile up on the RecyclerView.
     */
    private RecyclerView.OnScrollListener loadMoreScrollListener;
    /**
     * True from onCreateView until onStop. onResume reads it to tell a fresh view from a return to
     * an existing one.
     */
    private boolean isOncreate = false;




    public VideoFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.photo_fragment, container, false);

        // Saved once here. Every later callback uses this reference for context, preferences,
        // intents and toasts.
        mActivity = getActivity();

        Bundle bundle = this.getArguments();
        isOncreate = true;

        // Without arguments the three fields keep their empty-string defaults. With arguments, a
        // missing key gives null, because Bundle.getString returns null for keys that are absent.
        if (bundle != null) {
            url = bundle.getString("url");
            category = bundle.getString("category");
            source = bundle.getString("source");

        }

        adViewBottomSticky = view.findViewById(R.id.adViewBottomSticky);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Hides the host's bottom bar when the list scrolls down and shows it when the list
        // scrolls up. A dy of 0 changes nothing. The two host checks are independent, so only the
        // host type that matches reacts.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(requireActivity() instanceof HomePageActivity) {

                    if (dy > 0) { // Scrolling down
                        ((HomePageActivity) requireActivity()).hideBottomBar();
                    } else if (dy < 0) { // Scrolling up
                        ((HomePageActivity) requireActivity()).showBottomBar();
                    }
                }
                if(requireActivity() instanceof VideoActivity) {
                    if (dy > 0) { // Scrolling down
                        ((VideoActivity) requireActivity()).hideBottomBar();
                    } else if (dy < 0) { // Scrolling up
                        ((VideoActivity) requireActivity()).showBottomBar();
                    }
                }

            }
        });

        progressBar = view.findViewById(R.id.progressBar);
        // MULTIPLY blends the red into the spinner drawable, so its shape is kept and only the
        // colour changes.
        progressBar.getIndeterminateDrawable()
                .setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        // Hidden at first. Only a non-swipe call to getJsonData makes it visible.
        progressBar.setVisibility(View.GONE);

        swipeRefreshLayout =  view.findViewById(R.id.swipe_refresh);
        // A pull refetches when the cache is empty, or when cached rows exist and the 30-minute
        // check passes. Otherwise it just stops the spinner. counter is reset so paging restarts
        // from page 0.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            try {
                List<VideoItem> videoList = IEApplication.db.retriveVideo(category);

                // Example: with 12 cached rows and the interval check true, page 0 is fetched with
                // insert false. With 0 rows it is fetched with insert true. With 12 rows and the
                // check false, only the spinner stops.
                if (videoList.size() > 0 && IEApplication.db.checkCategoryInterval30min("video" + category)){
                    WaitForInternetCallback connectivity = new WaitForInternetCallback(mActivity);
                    if (connectivity.checkConnection()) {
                        counter = 0;
                        getJsonData(category, 0, url,false, true);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        showCustomToast();
                    }
                } else if (videoList.size() <= 0) {
                    WaitForInternetCallback connectivity = new WaitForInternetCallback(mActivity);
                    if (connectivity.checkConnection()) {
                        counter = 0;
                        getJsonData(category, 0, url, true, true);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        showCustomToast();
                    }
                } else
                    swipeRefreshLayout.setRefreshing(false);
            } catch (Exception ignored) {
            }
        });

        try {

            List<VideoItem> videoList = IEApplication.db.retriveVideo(category);

            // Cached rows are shown before any network call, so the list is filled even when
            // offline.
            if (videoList.size() > 0) {

                setPager();

            }
             // Same decision as pull-to-refresh, but fromSwipe is false here, so the progress bar
             // stands in for the swipe spinner.
             if (videoList.size() > 0 && IEApplication.db.checkCategoryInterval30min("video" + category)) {

                WaitForInternetCallback connectivity = new WaitForInternetCallback(mActivity);
                if (connectivity.checkConnection() ) {
                    counter = 0;

                    getJsonData(category, 0, url, false, false);
                } else {
                    showCustomToast();
                }
            } else if (videoList.size() <= 0) {
                WaitForInternetCallback connectivity = new WaitForInternetCallback(mActivity);
                if (connectivity.checkConnection()) {
                    counter = 0;
                    // An empty cache passes insert true, so the page counter is written with
                    // insertCounter. The path above updates the existing counter instead.
                    getJsonData(category, 0, url, true, false);
                } else {
                    showCustomToast();
                }
            }
        } catch (Exception ignored) {
        }

        return view;
    }

    /**
     * Called on every path where the connectivity check fails, from both the initial load and
     * pull-to-refresh.
     */
    public void showCustomToast() {
        ShareContent.showNoInternet(mActivity);
    }

    /**
     * Fetches one page, then rebuilds the list through setPager on success. The counter parameter
     * shadows the field, so the page sent is always the argument. insert picks insertCounter or
     * updateCounter, and fromSwipe picks which spinner is shown and stopped.
     */
    private void getJsonData(String category, int counter, String url, boolean insert, boolean fromSwipe) {
        try {
            // A swipe already shows the refresh spinner, so the progress bar stays hidden. Both
            // non-swipe branches show it, whatever the counter is.
            if (fromSwipe){
                progressBar.setVisibility(View.GONE);
            } else
            if (counter == 1)
                progressBar.setVisibility(View.VISIBLE);
            else
                progressBar.setVisibility(View.VISIBLE);

            // The callback hides the progress bar in every outcome. The request URL is url +
            // counter + "/10/"; for example, page 0 becomes url + "0/10/".
            JsonParser.parseVideo((success, jsonArray) -> {
                progressBar.setVisibility(View.GONE);
                if (success && jsonArray != null) {
                    if (insert) {
                        // Records, per category, which page was last loaded. Load-more later reads
                        // this record and adds one to it.
                        IEApplication.db.insertCounter(category, counter);
                    } else {
                        IEApplication.db.updateCounter(category, counter);
                    }
                    // The whole list and adapter are rebuilt from the database, not patched row by
                    // row.
                    setPager();

                } else {
                    // A failed non-swipe fetch leaves whatever rows are shown and only hides the
                    // progress bar. A failed swipe also stops the refresh spinner.
                    if (fromSwipe) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, category, url + counter + "/10/", counter);

        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Fetches the next page for paging. On success it appends only the database rows that lie past
     * the current list length, and it keeps the existing adapter. totoalItemCount is the row count
     * before the placeholder was added, and is used to tell whether the page added anything.
     */
    private void getJsonDataLoadMore(final String category, final int counter, String url, final int totoalItemCount) {
        try {
            JsonParser.parseVideo((success, jsonArray) -> {
                progressBar.setVisibility(View.GONE);
                if (success && jsonArray != null) {

                    // Removes the null placeholder added by the load-more listener. After removal,
                    // List.size() is the placeholder's old index, which is what notifyItemRemoved
                    // receives.
                    List.remove(List.size() - 1);
                    userAdapter.notifyItemRemoved(List.size());
                    LoadMore.clear();

                    // The fresh database read replaces the scratch list. Rows at indexes the list
                    // already holds are taken as the same rows and are not copied again.
                    LoadMore = IEApplication.db.retriveVideo(category);

                    int index = List.size();
                    int end = LoadMore.size();

                    // Example: List holds 10 rows after the placeholder is removed and the
                    // database now holds 20, so indexes 10 to 19 are appended. If the database
                    // holds 10 or fewer, nothing is appended.
                    for (int i = index; i < end; i++) {
                        List.add(LoadMore.get(i));
                    }

                    try {
                        // The page counter is saved only when the database grew past the earlier
                        // count. An empty page therefore leaves the counter unchanged, and the
                        // next load-more asks for the same page again.
                        if (LoadMore.size() > totoalItemCount) {
                            IEApplication.db.updateCounter(category, counter);
                            // Analytics label: "menu" becomes "menu|Videos", and any other source
                            // is sent as it stands.
                            if (source.equalsIgnoreCase("menu")) {
                                Util.getInstance().sendScreensGAFirebase(mActivity, source + "|Videos", category, "Load_More", null);
                            } else {
                                Util.getInstance().sendScreensGAFirebase(mActivity, source, category, "Load_More", null);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    LoadMore.clear();
                    // A full rebind follows the appended rows. Both the adapter flag and the
                    // fragment flag are then cleared so scrolling can trigger the next page.
                    userAdapter.notifyDataSetChanged();
                    userAdapter.setLoaded();
                    loading = false;
                } else {
                    // On failure only the placeholder is removed and both flags are cleared, so a
                    // later scroll retries with the same counter.
                    List.remove(List.size() - 1);
                    userAdapter.notifyItemRemoved(List.size());
                    userAdapter.setLoaded();
                    loading = false;
                }
            }, category, url + counter + "/10/", counter);

        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list from the database: stops both spinners, reloads List, and installs a new
     * adapter with a load-more listener when there are rows. The bottom sticky banner is requested
     * on every call, even when the list is empty.
     */
    private void setPager() {
        try {
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            List = IEApplication.db.retriveVideo(category);

            if (List != null && !List.isEmpty()) {
                // A new adapter on each call; its constructor swaps the RecyclerView's load-more
                // scroll listener for a fresh one.
                userAdapter = new UserAdapter();
                recyclerView.setAdapter(userAdapter);

                // Run by the adapter when the end of the list is near. It needs a connection and
                // no request already in flight. When offline, it clears the adapter flag so a
                // later scroll can try again.
                userAdapter.setOnLoadMoreListener(() -> {
                    try {
                        WaitForInternetCallback connectivity = new WaitForInternetCallback(mActivity);
                        if (connectivity.checkConnection() && !loading) {
                            loading = true;
                            // The null entry makes getItemViewType return the loading type, which
                            // shows the spinner row at the end of the list.
                            List.add(null);
                            userAdapter.notifyItemInserted(List.size() - 1);
                            // Example: a stored counter of 2 makes the next page 3. Without a
                            // stored row, the field keeps its last value.
                            if (IEApplication.db.retriveCounter(category).size() > 0) {
                                List<CategoryCount> countList = IEApplication.db.retriveCounter(category);
                                counter = (countList.get(0).getCounter() + 1);
                            }
                            // The request is sent only for page 1 or later, because page 0 belongs
                            // to the refresh paths.
                            if (counter > 0)
                                getJsonDataLoadMore(category, counter, url, List.size() - 1);
                        } else if (!loading) {
                            userAdapter.setLoaded();
                        }
                    } catch (Exception ignored) {
                    }
                });

            }
            // Ad slot 3 of the "videos" codes is the bottom sticky banner. Slot 0 is the top
            // banner, and slots 1 and 2 are the in-list rectangles.
            String adunitcode = ShowAd.getAdCode("videos",3);
            if (adunitcode != null && !adunitcode.equals("")){
                ShowAd.adViewBanner(adViewBottomSticky,adunitcode);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Holder for an ad row: the same video fields as a normal row, plus a medium-rectangle ad
     * view.
     */
    static class UserViewHolderAdview extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        TextviewRobotoMedium duration;
        LinearLayout save, share,listItem ;
        CardView timeLayout;
        AdViewMediumRectangle adViewMediumRectangle;

        UserViewHolderAdview(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            duration = view.findViewById(R.id.duration1);
            timeLayout = view.findViewById(R.id.timeLayout);
            adViewMediumRectangle = view.findViewById(R.id.adViewMediumRectangle);
        }
    }

    /**
     * Holder for a normal video row.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        TextviewRobotoMedium duration;
        LinearLayout save, share,listItem ;
        CardView timeLayout;

        public UserViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            duration = view.findViewById(R.id.duration1);
            timeLayout = view.findViewById(R.id.timeLayout);
        }
    }

    /**
     * Holder for position 0, the top item, which shows a larger video card with its own top banner
     * ad view.
     */
    static class VideosViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView1;
        TextviewPTSerifBold title1;
        TextviewRobotoCondensed date1;
        TextviewRobotoMedium duration1;
        LinearLayout firstItem, share ;
        AdViewBanner adViewTopSticky;

        VideosViewHolder(View view) {
            super(view);
            imageView1 = view.findViewById(R.id.image);
            title1 = view.findViewById(R.id.title);
            date1 = view.findViewById(R.id.date1);
            duration1 = view.findViewById(R.id.duration1);
            firstItem = view.findViewById(R.id.listItem);
            share = view.findViewById(R.id.share);
            adViewTopSticky = view.findViewById(R.id.adViewTopSticky);
        }
    }

    /**
     * Chooses a layout per position from List and binds each video's title, date, thumbnail, share
     * and click actions. Its scroll listener and isLoading flag drive paging through
     * mOnLoadMoreListener. Ad placement depends on lpapUrl.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        private final int VIEW_TYPE_FIRST_ITEM = 2;
        private final int VIEW_TYPE_AD_ITEM = 3;
        private OnLoadMoreListener mOnLoadMoreListener;
        private boolean isLoading;
        /**
         * Example: with 20 items, reaching last visible position 15 gives 20 <= 15 + 5, which
         * triggers load-more.
         */
        private int visibleThreshold = 5;
        private int lastVisibleItem, totalItemCount;
        /**
         * Ad spacing, read from preferences in the constructor. It falls back to "5" when empty,
         * and it must parse to a positive integer because it is used as a divisor.
         */
        String lpapUrl = "5";

        /**
         * Each adapter replaces the previous adapter's scroll listener. Load-more fires once the last visible row is
         * within visibleThreshold (5) rows of the end. isLoading then stays true until setLoaded
         * is called.
         */
        public UserAdapter() {
            // The layout manager set in onCreateView, captured for reading positions during
            // scrolls.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (loadMoreScrollListener != null) {
                recyclerView.removeOnScrollListener(loadMoreScrollListener);
            }
            loadMoreScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Reports scroll depth for analytics on every scroll event, before the
                    // load-more test.
                    Util.ScrollingPercentageRecyclerView(mActivity, recyclerView, "ARTICLE_DETAIL", "Videos");
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        isLoading = true;
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }

                }

            };
            recyclerView.addOnScrollListener(loadMoreScrollListener);
            try {
                // Mode 0 is MODE_PRIVATE. Any exception while reading keeps the "5" default.
                SharedPreferences sharedPreferences = mActivity.getSharedPreferences("pref_parsing", 0);
                lpapUrl = sharedPreferences.getString("lpap_url", "");
                if (lpapUrl.equalsIgnoreCase("")){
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
            // Position 0 is always the top item, even if it holds the null placeholder.
            if (position == 0){
                return VIEW_TYPE_FIRST_ITEM;
            }
            // the load-more placeholder (null) must never be shown as an ad row
            if (List.get(position) != null && position / Integer.parseInt(lpapUrl) < 3) {
                // With spacing 5, positions 5 and 10 become ad rows. Position 15 gives 15 / 5 = 3,
                // which is not below 3, so there are at most two ad rows.
                if (position % Integer.parseInt(lpapUrl) == 0) {
                    return VIEW_TYPE_AD_ITEM;
                }
            }
            // A null entry can only be the load-more placeholder.
            return List.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Each view type gets its own layout. The loading row uses row_load, whose progress
            // bar LoadingViewHolder looks up.
            if (viewType == VIEW_TYPE_AD_ITEM) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.video_item_layout_adview, parent, false);
                return new UserViewHolderAdview(view);
            } else if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.video_item_layout, parent, false);
                return new UserViewHolder(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.row_load, parent, false);
                return new LoadingViewHolder(view);
            } else if (viewType == VIEW_TYPE_FIRST_ITEM) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.video_first_item_layout, parent, false);
                return new VideosViewHolder(view);
            }
            // Reached only for a view type not handled above. getItemViewType returns none other
            // than these four.
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Dispatches on the holder class rather than the view type. An ad row still shows its
            // video, with the ad under it.
            if (holder instanceof UserViewHolderAdview) {
                final VideoItem videoItem = List.get(position);
                UserViewHolderAdview userViewHolderAdview = (UserViewHolderAdview) holder;
                userViewHolderAdview.title.setText(Html.fromHtml(videoItem.getStitle()));
                userViewHolderAdview.date.setText(ShareContent.getDate(videoItem.getsDate()));
                userViewHolderAdview.date.setVisibility(View.VISIBLE);

                try {
                    // Thumbnails whose URL contains "default.png" are not loaded. Any failure,
                    // such as a null URL, is swallowed.
                    if (!videoItem.getSthumburl().contains("default.png")) {
                        Glide.with(mActivity).load(videoItem.getSthumburl()).into(userViewHolderAdview.imageView);
                    }
                } catch (Exception ignored) {
                }

                // The position is captured at bind time, so intentSend uses the index this row had
                // when it was bound.
                userViewHolderAdview.listItem.setOnClickListener(v ->
                        intentSend(position)
                );
                userViewHolderAdview.save.setVisibility(View.GONE);

                userViewHolderAdview.share.setOnClickListener(v -> {
                    ShareContent.shareAll(mActivity, videoItem.getStitle(), videoItem.getSlink(), videoItem.getVideoId());

                    try {
                        MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", videoItem.getVideoId(), videoItem.getsDate(), videoItem.getStitle(),
                                "NA", "Video", "NA", videoItem.getSauthor(),
                                "Home Page", "NA", "NA", "NO", "NO", "NO", videoItem.getSlink(),
                                "NO", "NO", "NA", "NA");
                    } catch (Exception ignored) {
                    }
                });

                // Picks the ad code from the row's block. Example with spacing 5: position 5 gives
                // 5 / 5 = 1, so slot 1; position 10 gives 2, so slot 2.
                if (((position / Integer.parseInt(lpapUrl)) == 1)) {
                    String adunitcode = ShowAd.getAdCode("videos",1);
                    if (adunitcode != null && !adunitcode.equals("")){
                        ShowAd.adViewMediumRectangle(userViewHolderAdview.adViewMediumRectangle,adunitcode);
                    }
                } else if ((position / Integer.parseInt(lpapUrl)) == 2) {
                    String adunitcode = ShowAd.getAdCode("videos",2);
                    if (adunitcode != null && !adunitcode.equals("")){
                        ShowAd.adViewMediumRectangle(userViewHolderAdview.adViewMediumRectangle,adunitcode);
                    }
                }
            } else if (holder instanceof UserViewHolder) {
                final VideoItem videoItem = List.get(position);
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                userViewHolder.title.setText(Html.fromHtml(videoItem.getStitle()));
                userViewHolder.date.setText(ShareContent.getDate(videoItem.getsDate()));
                userViewHolder.date.setVisibility(View.VISIBLE);

                try {
                    if (!videoItem.getSthumburl().contains("default.png")) {
                        Glide.with(mActivity).load(videoItem.getSthumburl()).into(userViewHolder.imageView);
                    }
                } catch (Exception ignored) {
                }
                userViewHolder.listItem.setOnClickListener(v ->
                        intentSend(position)
                );
                userViewHolder.save.setVisibility(View.GONE);

                userViewHolder.share.setOnClickListener(v -> {
                    ShareContent.shareAll(mActivity, videoItem.getStitle(), videoItem.getSlink(), videoItem.getVideoId());
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", videoItem.getVideoId(), videoItem.getsDate(), videoItem.getStitle(),
                                "NA", "Video", "NA", videoItem.getSauthor(),
                                "Home Page", "NA", "NA", "NO", "NO", "NO", videoItem.getSlink(),
                                "NO", "NO", "NA", "NA");
                    } catch (Exception ignored) {
                    }
                });
            } else if (holder instanceof VideosViewHolder) {
                final VideoItem videoItem = List.get(position);
                VideosViewHolder photoViewHolder = (VideosViewHolder) holder;
                photoViewHolder.title1.setText(Html.fromHtml(videoItem.getStitle()));
                photoViewHolder.date1.setText(ShareContent.getDate(videoItem.getsDate()));
                photoViewHolder.date1.setVisibility(View.VISIBLE);

                try {
                    // Unlike the other rows, the top item also skips an empty thumbnail URL.
                    if (!videoItem.getSthumburl().equalsIgnoreCase("") && !videoItem.getSthumburl().contains("default.png")) {
                        Glide.with(mActivity).load(videoItem.getSthumburl()).into(photoViewHolder.imageView1);
                    }
                } catch (Exception ignored) {
                }

                photoViewHolder.share.setOnClickListener(v -> {
                    ShareContent.shareAll(mActivity, videoItem.getStitle(), videoItem.getSlink(), videoItem.getVideoId());
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", videoItem.getVideoId(), videoItem.getsDate(), videoItem.getStitle(),
                                "NA", "Video", "NA", videoItem.getSauthor(),
                                "Home Page", "NA", "NA", "NO", "NO", "NO", videoItem.getSlink(),
                                "NO", "NO", "NA", "NA");
                    } catch (Exception ignored) {
                    }
                });

                photoViewHolder.firstItem.setOnClickListener(v ->
                        intentSend(position)
                );
                // Slot 0 fills the top banner inside the first item each time it is bound.
                String adunitcode = ShowAd.getAdCode("videos",0);
                if (adunitcode != null && !adunitcode.equals("")){
                    ShowAd.adViewBanner(photoViewHolder.adViewTopSticky,adunitcode);
                }

            } else if (holder instanceof LoadingViewHolder) {
                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);

            }
        }

        /**
         * Opens VideoDetailPage for a row. The extras come from a fresh database read at the same
         * index, so it relies on that read lining up with List. The click analytics event is then
         * read from List.
         */
        protected void intentSend(int position) {
            try {
                List<VideoItem> videoList = IEApplication.db.retriveVideo(category);

                Intent intent = new Intent(mActivity, VideoDetailPage.class);
                intent.putExtra("category", videoList.get(position).getScategory());
                intent.putExtra("title", videoList.get(position).getStitle());
                intent.putExtra("link", videoList.get(position).getSlink());
                intent.putExtra("author", videoList.get(position).getSauthor());
                intent.putExtra("content", videoList.get(position).getScontent());
                intent.putExtra("date", videoList.get(position).getsDate());
                intent.putExtra("url", videoList.get(position).getVideoUrl());
                intent.putExtra("producer", videoList.get(position).getProucer());
                intent.putExtra("cameraman", videoList.get(position).getCamerman());
                intent.putExtra("source", source);
                intent.putExtra("section", category);
                intent.putExtra("from", "Top Nav");
                intent.putExtra("articleSection",videoList.get(position).getArticleSection());
                intent.putExtra("articleCategory",videoList.get(position).getArticleCategory());

                startActivity(intent);
                // Passing 0 and 0 turns off the enter and exit animations for the new activity.
                mActivity.overridePendingTransition(0, 0);
                MoEngageTab.setMoEngageTapVideoArticleClicked(mActivity, "ARTICLE_CLICKED", List.get(position).getVideoId(),
                        List.get(position).getsDate(), List.get(position).getStitle(), "Video",
                        category, List.get(position).getSauthor(), List.get(position).getSlink(),
                        "NA", "YES", "Video", "Listing View", "NA", "NA");
            } catch (Exception ignored) {
            }
        }


        @Override
        public int getItemCount() {
            // The count includes the null placeholder while a load-more is pending, so the spinner
            // row is laid out.
            return List == null ? 0 : List.size();
        }

        /**
         * Lets the scroll listener trigger load-more again. The fragment calls it after each
         * load-more attempt.
         */
        public void setLoaded() {
            isLoading = false;
        }

    }


    /**
     * Holder for the placeholder row, which only shows an indeterminate spinner.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Marks the view as no longer freshly created, so the next onResume treats it as a return.
        isOncreate = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a return after onStop, any leftover progress bar is hidden. On first creation it
        // stays as getJsonData left it.
        if (!isOncreate) {
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        }

    }

}
