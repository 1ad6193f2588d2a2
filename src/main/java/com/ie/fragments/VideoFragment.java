/*
 * Shows a scrolling list of video stories for one category, backed by rows cached in
 * IEApplication.db and refreshed through JsonParser.parseVideo. onCreateView reads url, category
 * and source from the arguments. It shows any cached rows through setPager and fetches page 0 when
 * the cache is empty or the interval check passes; swipe-to-refresh follows the same rules. After
 * each successful fetch the rows are reread from the database and bound to a fresh UserAdapter,
 * whose scroll listener calls back into the fragment to append further pages through
 * getJsonDataLoadMore. The last page fetched is stored per category as a counter row, and the next
 * request asks for that counter plus one.
 */
package com.ie.fragments;

import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.OnLoadMoreListener;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.VideoActivity;
import activity.ie.com.ieapp.VideoDetailPage;

import android.app.Activity;
import android.content.Context;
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.ie.bean.VideoItem;
import com.ie.parser.JsonParser;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.TextviewPTSerifBold;
import com.ie.utility.TextviewRobotoCondensed;
import com.ie.utility.TextviewRobotoMedium;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment {
    private Activity mActivity = null;
    private RecyclerView recyclerView;
    private UserAdapter userAdapter;
    /**
     * Rows bound by the adapter, reread from the database in setPager. During a load-more request
     * it ends with a null entry that the adapter draws as the loading row.
     */
    private List<VideoItem> List = new ArrayList<>();
    /**
     * Scratch list used only inside getJsonDataLoadMore to hold the database rows before the new
     * ones are copied into List.
     */
    private List<VideoItem> LoadMore = new ArrayList<>();
    /**
     * Filled from the fragment arguments. url is the request prefix that gets the page number and
     * "/10/" appended, and category keys every database read and write.
     */
    private String category = "", url = "", source = "";
    private ProgressBar progressBar;
    /**
     * Page number for the next load-more request: the stored counter for the category plus one, or
     * 0 after a reset.
     */
    private int counter = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Request-level guard, separate from the adapter's isLoading, so that only one load-more
     * request and one null placeholder exist at a time.
     */
    private boolean loading = false;
    private RelativeLayout adViewBottom;
    /**
     * True from onCreateView until onStop; onResume uses it to tell a fresh view from a return to
     * an existing one.
     */
    private boolean isOncreate = false;
    /**
     * Kept at fragment level so each new UserAdapter can detach the previous adapter's listener
     * before adding its own.
     */
    private RecyclerView.OnScrollListener loadMoreScrollListener;
    /**
     * Requests one page and, on success, records the page in the counter table and rebuilds the
     * list from the database through setPager. insert chooses between creating the counter row
     * (empty cache) and updating it. refresh marks a swipe-triggered call, which relies on the
     * swipe spinner instead of the progress bar.
     */
    private void getJsonData(final String category, final int page, String url, final boolean insert, final boolean refresh) {

        try {
            // Both non-refresh branches show the progress bar, so only the refresh flag changes
            // what is shown.
            if (refresh) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (page == 1) {
                    progressBar.setVisibility(View.VISIBLE);
                }else {
                    progressBar.setVisibility(View.VISIBLE);
                }

            }
            // The callback's second parameter is named List and shadows the field of the same name
            // inside the lambda. With url "…/" and page 0, the request URL ends in "0/10/".
            JsonParser.parseVideo((success, List) -> {

                // Hidden before the result is checked, so a failed non-refresh request also clears
                // the bar.
                progressBar.setVisibility(View.GONE);

                // The rows shown afterwards are read back from the database by setPager, not taken
                // from the list passed to this callback.
                if (success && List != null) {
                    if (insert)
                        IEApplication.db.insertCounter(category, page);
                    else
                        IEApplication.db.updateCounter(category, page);
                    setPager();
                } else {
                    // On failure only the swipe spinner needs stopping here; on success setPager
                    // stops it.
                    if (refresh) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, category, url + page + "/10/", page);

        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();

        }
    }

    /**
     * Appends the next page to the existing list without rebuilding the adapter. size is the
     * number of real rows before the null placeholder was added, so new rows are detected by
     * comparing it with the database count after the fetch.
     */
    private void getJsonDataLoadMore(final String category, final int page, String url, int size) {
        try {
            JsonParser.parseVideo((success, List) -> {
                progressBar.setVisibility(View.GONE);
                if (success && List != null) {
                    // Drops the trailing null placeholder added by the load-more listener. After
                    // removal, size() equals its former index, which is why that value is passed
                    // to notifyItemRemoved.
                    VideoFragment.this.List.remove(VideoFragment.this.List.size() - 1);
                    userAdapter.notifyItemRemoved(VideoFragment.this.List.size());
                    LoadMore.clear();
                    // Rereads every cached row for the category. Only entries past the current
                    // list length are copied. Example: 10 shown rows and 20 cached rows copies
                    // indexes 10 to 19.
                    LoadMore = IEApplication.db.retriveVideo(category);
                    for (int i = VideoFragment.this.List.size(); i < LoadMore.size(); i++)
                        VideoFragment.this.List.add(LoadMore.get(i));
                    try {
                        // The counter advances and the analytics event is sent only when the
                        // database grew. A page that added nothing leaves the counter unchanged,
                        // so the same page is asked for again on the next trigger.
                        if (LoadMore.size() > size) {
                            IEApplication.db.updateCounter(category, page);
                            // For the "menu" source the screen name becomes source plus "|Videos";
                            // other sources are sent as they are.
                            if (source.equalsIgnoreCase("menu")) {
                                Util.getInstance().sendScreensGAFirebase(mActivity, source + "|Videos", category, "Load_More", null);
                            } else {
                                Util.getInstance().sendScreensGAFirebase(mActivity, source, category, "Load_More", null);
                            }
                        }

                    } catch (Exception e) {

                    }

                    // Clearing is safe here because the rows have already been copied into List.
                    LoadMore.clear();
                    userAdapter.notifyDataSetChanged();
                    // Both flags must be cleared on every exit path, or neither the scroll
                    // listener nor the fragment would start another request.
                    userAdapter.setLoaded();
                    loading = false;

                } else {
                    // On failure the placeholder is still removed, so the list never keeps a stray
                    // loading row.
                    VideoFragment.this.List.remove(VideoFragment.this.List.size() - 1);
                    userAdapter.notifyItemRemoved(VideoFragment.this.List.size());
                    userAdapter.setLoaded();
                    loading = false;
                }
            }, category, url + page + "/10/", page);

        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();

        }
    }

    /**
     * Rebuilds the visible list from the database and is the single place a new adapter is
     * created. It runs for cached rows in onCreateView and after every successful page-0 fetch.
     * The sticky bottom ad is requested on each call, even when there are no rows.
     */
    private void setPager() {
        try {
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // Replaces the field wholesale, dropping any placeholder or appended rows held before.
            List = IEApplication.db.retriveVideo(category);

            // With no cached rows, no adapter is set here, so any adapter already on the
            // RecyclerView stays in place.
            if (List != null && !List.isEmpty()) {
                // Each call makes a new adapter. Its constructor swaps out the previous scroll
                // listener, so listeners do not pile up across refreshes.
                userAdapter = new UserAdapter();
                recyclerView.setAdapter(userAdapter);
                // Called by the adapter's scroll listener when the user nears the end. It adds a
                // null placeholder, works out the next page from the stored counter and starts
                // getJsonDataLoadMore.
                userAdapter.setOnLoadMoreListener(() -> {
                    try {
                        // Without a connection the adapter flag is reset so the next scroll can
                        // try again; the fragment's loading flag is left untouched.
                        boolean isNetworkAvailable = new WaitForInternetCallback(mActivity).checkConnection();
                        if (isNetworkAvailable) {
                            if (!loading) {
                                loading = true;
                                List.add(null);
                                userAdapter.notifyItemInserted(List.size() - 1);
                                // Example: after page 0 is stored, the counter row holds 0 and the
                                // next request is for page 1.
                                if (IEApplication.db.retriveCounter(category).size() > 0) {
                                    counter = IEApplication.db.retriveCounter(category).get(0).getCounter() + 1;
                                }
                                // The request starts only for a page above 0.
                                if (counter > 0) {
                                    // List.size() - 1 counts the real rows, excluding the
                                    // placeholder just added.
                                    getJsonDataLoadMore(category, counter, url, List.size() - 1);
                                }
                            }
                        } else {
                            userAdapter.setLoaded();
                        }
                    } catch (Exception e) {

                    }
                });

            }

            // The index passed to getAdCode is 3 here; 0 to 2 are used by the list rows.
            Util.loadTopStickyAd(mActivity, adViewBottom, Util.getAdCode("videos", 3));

        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Shares the photo_fragment layout, which supplies the recycler, swipe, progress bar and
        // bottom ad views found below.
        View view = inflater.inflate(R.layout.photo_fragment, container, false);
        mActivity = getActivity();
        Bundle bundle = getArguments();
        // Marks a freshly created view so onResume does not hide a progress bar that a request
        // started below has just shown.
        isOncreate = true;
        // Without arguments, url, category and source keep their empty-string defaults.
        if (bundle != null) {
            url = bundle.getString("url");
            category = bundle.getString("category");
            source = bundle.getString("source");
        }
        adViewBottom = view.findViewById(R.id.adViewBottom);
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Hides the host's bottom bar while scrolling down (dy > 0) and shows it again when
        // scrolling up. This applies only when the host is HomePageActivity or VideoActivity.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mActivity!=null && mActivity instanceof HomePageActivity ) {
                    if (dy > 0) {
                        ((HomePageActivity)mActivity).hideBottomBar();
                    } else if (dy < 0) {
                        ((HomePageActivity)mActivity).showBottomBar();
                    }
                }
                if(mActivity!=null && mActivity instanceof VideoActivity ) {
                    if (dy > 0) {
                        ((VideoActivity)mActivity).hideBottomBar();
                    } else if (dy < 0) {
                        ((VideoActivity)mActivity).showBottomBar();
                    }
                }
            }
        });


        progressBar = view.findViewById(R.id.progressBar);
        // Tints the indeterminate spinner with a multiply colour filter.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);

        // A refresh resets counter and reloads page 0 when no rows are cached, or when rows are
        // cached and the interval check passes. Otherwise the spinner is simply stopped.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            try {
                // With cached rows, page 0 is refetched with insert false, so the existing counter
                // row is updated rather than a second one created.
                if (IEApplication.db.retriveVideo(category).size() > 0 && IEApplication.db.checkCategoryInterval30min("video" + category)) {

                    boolean isNetworkAvailable = new WaitForInternetCallback(mActivity).checkConnection();
                    if (isNetworkAvailable) {
                        counter = 0;
                        getJsonData(category, 0, url, false, true);

                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        showCustomToast();
                    }

                } else if (IEApplication.db.retriveVideo(category).size() <= 0 && new WaitForInternetCallback(mActivity).checkConnection()) {
                    // An empty cache refetches page 0 with insert true, creating the counter row
                    // for the category.
                    counter = 0;
                    getJsonData(category, 0, url, true, true);
                } else {
                    swipeRefreshLayout.setRefreshing(false);

                }
            } catch (Exception e) {
            }
        });
        try {
            // Cached rows are shown at once, before any network request, so the list is usable
            // offline.
            if (IEApplication.db.retriveVideo(category).size() > 0) {
                setPager();
            }
            // The same cache and interval rules as the refresh listener, but with refresh false so
            // the progress bar is shown while loading.
            if (IEApplication.db.retriveVideo(category).size() > 0 && IEApplication.db.checkCategoryInterval30min("video" + category)) {

                boolean isNetworkAvailable = new WaitForInternetCallback(mActivity).checkConnection();
                if (isNetworkAvailable) {
                    counter = 0;
                    getJsonData(category, 0, url, false, false);
                } else {
                    showCustomToast();
                }
            } else {
                // A cache that is non-empty but fails the interval check gets no request, and the
                // cached rows stay as shown.
                if (IEApplication.db.retriveVideo(category).size() <= 0) {

                    boolean isNetworkAvailable = new WaitForInternetCallback(mActivity).checkConnection();
                    if (isNetworkAvailable) {
                        counter = 0;
                        getJsonData(category, 0, url, true, false);
                    } else {
                        showCustomToast();
                    }

                }

            }
        } catch (Exception e) {

        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides a progress bar left visible by a request still pending when the fragment stopped,
        // but only on a return, not on first creation.
        if(!isOncreate && progressBar!=null)
            progressBar.setVisibility(View.GONE);
    }
    @Override
    public void onStop() {
        super.onStop();
        // Cleared so the next onResume without a new onCreateView counts as a return.
        isOncreate = false;
    }
    /**
     * Binds List to four row kinds and watches scrolling to ask the fragment for more rows. The
     * fragment's listener must call setLoaded, or no further load-more is triggered.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Values returned by getItemViewType and dispatched on in onCreateViewHolder.
         */
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        private final int VIEW_TYPE_FIRST_ITEM = 2;
        private final int VIEW_TYPE_AD_ITEM = 3;
        private OnLoadMoreListener mOnLoadMoreListener;
        /**
         * Scroll-level guard, set when the threshold fires and cleared only through setLoaded.
         */
        private boolean isLoading;
        /**
         * Load-more fires once the last visible position is within 5 rows of the end.
         */
        private int visibleThreshold = 5, lastVisibleItem, totalItemCount;
        /**
         * Spacing between ad-carrying rows, read from preferences in the constructor. It is parsed
         * as an int wherever it is used.
         */
        String lpapUrl = "5";

        public UserAdapter() {

            // Captured once for use inside the listener, which assumes the layout manager set in
            // onCreateView is still in place.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Removes the listener installed by the previous adapter, whose load-more callback
            // would otherwise keep firing.
            if (loadMoreScrollListener != null)
                recyclerView.removeOnScrollListener(loadMoreScrollListener);
            loadMoreScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Util.ScrollingPercentageRecyclerView(mActivity, recyclerView, "ARTICLE_DETAIL", "Videos");
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // Example: 20 items with position 15 last visible gives 20 <= 15 + 5, so
                    // load-more fires once until setLoaded clears the flag.
                    if (!isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                        isLoading = true;
                        if (mOnLoadMoreListener != null)
                            mOnLoadMoreListener.onLoadMore();

                    }

                }
            };
            recyclerView.addOnScrollListener(loadMoreScrollListener);
            try {
                // An empty stored value falls back to "5". A failure reading preferences is
                // swallowed, leaving the initial "5".
                SharedPreferences prefs = mActivity.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                lpapUrl = prefs.getString("lpap_url", "");
                if (lpapUrl.equalsIgnoreCase("")) {
                    lpapUrl = "5";
                }
            } catch (Exception e) {

            }

        }

        @Override
        public int getItemCount() {
            // Counts the trailing null placeholder too, so the loading row takes a position.
            return List == null ? 0 : List.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 always uses the lead layout with its own top ad, even when it is also a
            // multiple of lpapUrl.
            if (position == 0) {
                return VIEW_TYPE_FIRST_ITEM;
            } else {
                // Rows at multiples of lpapUrl within the first three blocks carry an ad slot
                if (List.get(position) != null && position / Integer.parseInt(lpapUrl) < 3 && position % Integer.parseInt(lpapUrl) == 0)
                    return VIEW_TYPE_AD_ITEM;
                // Any null row is the load-more placeholder and gets the loading layout. Example
                // with "5": positions 5 and 10 are ad rows; 15 and later are plain.
                return List.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
            }
        }

        /**
         * Opens the detail screen for a tapped row using a fresh database read indexed by the
         * adapter position. Any failure, such as an index past the end, is swallowed, so the tap
         * does nothing.
         */
        protected void intentSend(int position) {
            try {

                // Both this list and the field List are indexed by the same position, so they must
                // be in the same order for the extras and the event to describe one item.
                List<VideoItem> pojoList = IEApplication.db.retriveVideo(category);
                Intent intent = new Intent(mActivity, VideoDetailPage.class);
                intent.putExtra("category", pojoList.get(position).getScategory());
                intent.putExtra("title", pojoList.get(position).getStitle());
                intent.putExtra("link", pojoList.get(position).getSlink());
                intent.putExtra("author", pojoList.get(position).getSauthor());
                intent.putExtra("content", pojoList.get(position).getScontent());
                intent.putExtra("date", pojoList.get(position).getsDate());
                intent.putExtra("url", pojoList.get(position).getVideoUrl());
                intent.putExtra("producer", pojoList.get(position).getProucer());
                intent.putExtra("cameraman", pojoList.get(position).getCamerman());
                intent.putExtra("source", source);
                intent.putExtra("section", category);
                intent.putExtra("from", "Top Nav");
                intent.putExtra("articleSection", pojoList.get(position).getArticleSection());
                intent.putExtra("articleCategory", pojoList.get(position).getArticleCategory());
                startActivity(intent);
                // Passing 0 for both animations suppresses the activity transition.
                mActivity.overridePendingTransition(0, 0);
                // The click event is built from the in-memory row at the same position.
                MoEngageTab.setMoEngageTapVideoArticleClicked(mActivity, "ARTICLE_CLICKED", List.get(position).getVideoId(), List.get(position).getsDate(),
                        List.get(position).getStitle(), "Video", category, List.get(position).getSauthor(), List.get(position).getSlink(),
                        "NA", "YES", "Video", "Listing View", "NA", "NA");

            } catch (Exception ignored) {
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holder types come from onCreateViewHolder, so the row kind is chosen here by
            // instanceof. The click and share lambdas capture the position and row as they were at
            // bind time.
            if (holder instanceof UserViewHolderAdview) {
                VideoItem utilList = List.get(position);
                UserViewHolderAdview userViewHolder = (UserViewHolderAdview) holder;
                userViewHolder.title.setText(Html.fromHtml(utilList.getStitle()));
                userViewHolder.date.setText(ShareContent.getDate(utilList.getsDate()));
                userViewHolder.date.setVisibility(View.VISIBLE);
                try {
                    // Thumbnails whose URL contains "default.png" are not loaded, leaving whatever
                    // image the layout already has.
                    if(!utilList.getSthumburl().contains("default.png")){
                        Glide.with(mActivity).load(utilList.getSthumburl()).into(userViewHolder.imageView);
                    }
                } catch (Exception ignored) {
                }
                // Save is hidden on every row kind that has one.
                userViewHolder.listItem.setOnClickListener(v -> intentSend(position));
                userViewHolder.save.setVisibility(View.GONE);
                userViewHolder.share.setOnClickListener(view -> {
                    ShareContent.shareAll(mActivity, utilList.getStitle(), utilList.getSlink(), utilList.getVideoId());
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", utilList.getVideoId(), utilList.getsDate(),
                                utilList.getStitle(), "NA", "Video", "NA", utilList.getSauthor(), "Home Page", "NA", "NA", "NO",
                                "NO", "NO", utilList.getSlink(), "NO", "NO", "NA", "NA");
                    } catch (Exception ignored) {
                    }
                });

                // With "5", position 5 gets ad code 1 and position 10 ad code 2. The ad is
                // requested only while its layout is GONE, so a rebound holder whose layout is
                // already shown is not asked again.
                if (position / Integer.parseInt(lpapUrl) == 1) {
                    if (userViewHolder.adViewLayout.getVisibility() == View.GONE) {
                        Util.loadAdArticlePageMid(mActivity, userViewHolder.adViewLayout, userViewHolder.adView, Util.getAdCode("videos", 1));
                    }
                } else if (position / Integer.parseInt(lpapUrl) == 2) {
                    if (userViewHolder.adViewLayout.getVisibility() == View.GONE) {
                        Util.loadAdArticlePageMid(mActivity, userViewHolder.adViewLayout, userViewHolder.adView, Util.getAdCode("videos", 2));
                    }
                }

            } else if (holder instanceof UserViewHolder) {
                VideoItem utilList = List.get(position);
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                userViewHolder.title.setText(Html.fromHtml(utilList.getStitle()));
                userViewHolder.date.setText(ShareContent.getDate(utilList.getsDate()));
                userViewHolder.date.setVisibility(View.VISIBLE);
                try {
                    if(!utilList.getSthumburl().contains("default.png")){
                        Glide.with(mActivity).load(utilList.getSthumburl()).into(userViewHolder.imageView);
                    }
                } catch (Exception ignored) {
                }
                userViewHolder.listItem.setOnClickListener(v -> intentSend(position));
                userViewHolder.save.setVisibility(View.GONE);
                userViewHolder.share.setOnClickListener(view -> {
                    ShareContent.shareAll(mActivity, utilList.getStitle(), utilList.getSlink(), utilList.getVideoId());
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", utilList.getVideoId(), utilList.getsDate(),
                                utilList.getStitle(), "NA", "Video", "NA", utilList.getSauthor(), "Home Page", "NA", "NA", "NO",
                                "NO", "NO", utilList.getSlink(), "NO", "NO", "NA", "NA");
                    } catch (Exception ignored) {
                    }
                });

            } else if (holder instanceof VideosViewHolder) {
                VideoItem utilList = List.get(position);
                VideosViewHolder videosViewHolder = (VideosViewHolder) holder;
                videosViewHolder.title1.setText(Html.fromHtml(utilList.getStitle()));
                videosViewHolder.date1.setText(ShareContent.getDate(utilList.getsDate()));
                videosViewHolder.date1.setVisibility(View.VISIBLE);

                try {
                    // The lead item also skips an empty thumbnail URL, which the other row kinds
                    // do not check.
                    if (!utilList.getSthumburl().equalsIgnoreCase("") && !utilList.getSthumburl().contains("default.png")) {
                        Glide.with(mActivity).load(utilList.getSthumburl()).into(videosViewHolder.imageView1);
                    }
                } catch (Exception ignored) {
                }
                videosViewHolder.share.setOnClickListener(view -> {
                    ShareContent.shareAll(mActivity, utilList.getStitle(), utilList.getSlink(), utilList.getVideoId());
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", utilList.getVideoId(), utilList.getsDate(),
                                utilList.getStitle(), "NA", "Video", "NA", utilList.getSauthor(), "Home Page", "NA", "NA", "NO",
                                "NO", "NO", utilList.getSlink(), "NO", "NO", "NA", "NA");
                    } catch (Exception ignored) {
                    }
                });
                videosViewHolder.firstItem.setOnClickListener(v -> intentSend(position));

                // The lead row's ad uses index 0 and, like the mid-list ads, is requested only
                // while its container is GONE.
                if (videosViewHolder.adView.getVisibility() == View.GONE) {
                    Util.loadTopStickyAd(mActivity, videosViewHolder.adView, Util.getAdCode("videos", 0));
                }

            } else if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                // The placeholder has no data, so only the spinner is set.
                loadingViewHolder.progressBar.setIndeterminate(true);
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each view type returned by getItemViewType is handled below.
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
            // Reached only for a view type outside the four constants.
            return null;
        }

        /**
         * Called by the fragment when a load-more attempt finishes or cannot start, re-arming the
         * scroll threshold.
         */
        public void setLoaded() {
            isLoading = false;
        }

        public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
            this.mOnLoadMoreListener = mOnLoadMoreListener;
        }
    }

    /**
     * Holds the spinner shown in the null placeholder row.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Views of a plain video row, looked up once per inflated row_layout so binding does not
     * search the tree again.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, listItem, share;
        TextviewRobotoMedium duration;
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
     * Views of a row that also hosts a mid-list ad. adViewLayout is the container whose visibility
     * decides whether an ad is requested; adView is looked up from the adRectangle id.
     */
    static class UserViewHolderAdview extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        RelativeLayout adView, adViewLayout;
        LinearLayout save, listItem, share;
        TextviewRobotoMedium duration;
        CardView timeLayout;


        UserViewHolderAdview(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            adViewLayout = view.findViewById(R.id.adViewLayout);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            save = view.findViewById(R.id.save);
            share = view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            duration = view.findViewById(R.id.duration1);
            timeLayout = view.findViewById(R.id.timeLayout);
            adView = view.findViewById(R.id.adRectangle);

        }


    }

    /**
     * Views of the lead row at position 0. Its date uses the date1 id and its ad container the
     * adView id.
     */
    static class VideosViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView1;
        TextviewPTSerifBold title1;
        TextviewRobotoCondensed date1;
        TextviewRobotoMedium duration1;
        LinearLayout firstItem, share;
        RelativeLayout adView;

        VideosViewHolder(View itemView) {
            super(itemView);
            imageView1 = itemView.findViewById(R.id.image);
            title1 = itemView.findViewById(R.id.title);
            date1 = itemView.findViewById(R.id.date1);
            duration1 = itemView.findViewById(R.id.duration1);
            firstItem = itemView.findViewById(R.id.listItem);
            share = itemView.findViewById(R.id.share);
            adView = itemView.findViewById(R.id.adView);

        }

    }

    /**
     * Shows the no-internet notice when a load or refresh is skipped for lack of a connection.
     */
    public void showCustomToast() {
        ShareContent.showNoInternet(mActivity);
    }
}
