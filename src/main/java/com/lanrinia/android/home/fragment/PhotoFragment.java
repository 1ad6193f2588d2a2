/*
 * Shows one category's photo galleries as a scrolling list backed by the local database,
 * refreshing it from the network and paging in more rows as the user nears the end. onCreateView
 * reads the category, base url and source from the arguments and shows any cached rows through
 * setPager. It then calls getJsonData for page 1 when the cache exists and
 * checkCategoryInterval30min passes, or for page 0 when the cache is empty. Each successful fetch
 * ends in setPager, which rereads the category from the database and installs a fresh UserAdapter;
 * that adapter's scroll listener calls back into getJsonDataLoadMore through OnLoadMoreListener.
 * The stored page counter, the List field and two loading flags are shared by these paths, and ads
 * sit at fixed rows and in a bottom banner.
 */
package com.lanrinia.android.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.bean.PhotoGalleryItem;
import com.lanrinia.android.oldcode.ieapp.OnLoadMoreListener;
import com.lanrinia.android.oldcode.ieapp.PhotoGallery;
import com.lanrinia.android.oldcode.ieapp.PhotoGalleryDetail;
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

public class PhotoFragment extends Fragment {
    int position = 0;
    private Activity mActivity = null;
    private AdViewBanner adViewBottomSticky;

    private RecyclerView recyclerView;
    ProgressBar progressBar;
    UserAdapter userAdapter;
    /**
     * Scroll listener of the current UserAdapter, kept so the next adapter can remove it before
     * adding its own; the bottom-bar listener added in onCreateView is separate and stays
     * attached.
     */
    private RecyclerView.OnScrollListener adapterScrollListener;
    /**
     * Page number for the next request: set to 0 or 1 before an initial or swipe fetch, and to the
     * stored counter plus one before each load-more.
     */
    int counter = 0;
    /**
     * True from the moment a load-more placeholder is added until its callback finishes, so a
     * second trigger while a page is in flight adds no second placeholder or request.
     */
    boolean loading = false;

    /**
     * Backing list of the adapter, replaced wholesale by setPager; while a page is loading it ends
     * with one null entry, which getItemViewType shows as the loading row.
     */
    private List<PhotoGalleryItem> List = new ArrayList<>();
    /**
     * Scratch list for the load-more callback, refilled from the database and cleared once its new
     * tail has been copied into List.
     */
    private List<PhotoGalleryItem> LoadMore = new ArrayList<>();
    /**
     * category keys database reads, counters and analytics; url is the base to which a page number
     * and a slash are appended; source goes to analytics and to the detail screen.
     */
    String category = "";
    String url = "";
    String source = "";
    SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.photo_fragment, container, false);
        mActivity = getActivity();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            url = bundle.getString("url");
            category = bundle.getString("category");
            source = bundle.getString("source");
        }
        adViewBottomSticky = v.findViewById(R.id.adViewBottomSticky);

        recyclerView = v.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling down hides the host's bottom bar and scrolling up shows it; a dy of 0
                // changes nothing, and a host that is neither HomePageActivity nor PhotoGallery is
                // left alone.
                if(requireActivity() instanceof HomePageActivity) {
                    if (dy > 0) {
                        ((HomePageActivity) requireActivity()).hideBottomBar();
                    } else if (dy < 0) {
                        ((HomePageActivity) requireActivity()).showBottomBar();
                    }
                }else if(requireActivity() instanceof PhotoGallery){
                    if (dy > 0) {
                        ((PhotoGallery) requireActivity()).hideBottomBar();
                    } else if (dy < 0) {
                        ((PhotoGallery) requireActivity()).showBottomBar();
                    }
                }
            }
        });

        progressBar = v.findViewById(R.id.progressBar);
        // The spinner's drawable is tinted with a multiply filter; it starts hidden and
        // getJsonData shows it for non-swipe fetches.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);

        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh);
        // A pull refetches only when cached rows exist and checkCategoryInterval30min passes;
        // otherwise the spinner stops at once. Online, it requests page 1 as a counter update and
        // passes isSwipeRefresh so the centre progress bar stays hidden behind the swipe spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            try {
                if (IEApplication.db.retriveAllPhotoGallery(category).size() > 0 && IEApplication.db.checkCategoryInterval30min("photo" + category)) {

                    WaitForInternetCallback waitForInternetCallback = new WaitForInternetCallback(mActivity);
                    if (waitForInternetCallback.checkConnection()) {
                        counter = 1;
                        getJsonData(category, 1, url, false, true);
                    } else {
                        showCustomToast();
                        // Offline, the swipe spinner has to be stopped here, because no request
                        // will run to stop it.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            } catch (Exception ignored) {
            }
        });

        try {
            // Cached rows are shown right away, before any network request, so the list is not
            // blank while a refresh runs.
            if (IEApplication.db.retriveAllPhotoGallery(category).size() > 0) {
                setPager();
            }
            // Cache present and the interval check passes: page 1 is fetched with updateCounter.
            // Cache present and the check fails: nothing is fetched and the cached list stands.
            if (IEApplication.db.retriveAllPhotoGallery(category).size() > 0 && IEApplication.db.checkCategoryInterval30min("photo" + category)) {
                WaitForInternetCallback waitForInternetCallback = new WaitForInternetCallback(mActivity);
                if (waitForInternetCallback.checkConnection()) {
                    counter = 1;
                    getJsonData(category, counter, url, false, false);
                } else {
                    showCustomToast();
                }
            } else if (IEApplication.db.retriveAllPhotoGallery(category).size() <= 0) {
                WaitForInternetCallback waitForInternetCallback = new WaitForInternetCallback(mActivity);
                if (waitForInternetCallback.checkConnection()) {
                    counter = 0;
                    getJsonData(category, counter, url, true, false);
                } else {
                    showCustomToast();
                }
            }
        } catch (Exception ignored) {
        }

        return v;
    }

    /**
     * Shows the shared no-connection message for each offline branch in this class.
     */
    public void showCustomToast() {
        ShareContent.showNoInternet(mActivity);
    }

    /**
     * Requests one page and, on success, stores pageNumber as the category's counter (insert for a
     * first fetch, update otherwise) and rebuilds the list through setPager. The callback's list
     * is only checked for null; the rows shown come from the database read in setPager. On failure
     * only a swipe spinner is stopped and the cached list stays.
     */
    private void getJsonData(String sRequest, int pageNumber, String url, boolean isInsert, boolean isSwipeRefresh) {
        try {
            if(isSwipeRefresh){
                progressBar.setVisibility(View.GONE);
            }else {
                if (pageNumber == 1) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            // The request url is the base followed by the page number and a slash, so page 3
            // appends "3/" to the base.
            JsonParser.parsePhotoGallery((isComplete, list) -> {
                progressBar.setVisibility(View.GONE);
                if (isComplete && list != null) {
                    if (isInsert) {
                        IEApplication.db.insertCounter(sRequest, pageNumber);
                    } else {
                        IEApplication.db.updateCounter(sRequest, pageNumber);
                    }
                    setPager();
                } else {
                    // still some error is there
                    if(isSwipeRefresh){
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, sRequest, url + pageNumber + "/", pageNumber);
        } catch (Exception e) {
            // An exception while starting the request hides the spinner so it is not left showing.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the next page while the null placeholder sits at the end of List; LoadmorePageSize
     * is the count of real rows shown before the placeholder was added. On success only rows past
     * the current size are copied from the database, so rows already on screen are not duplicated;
     * this relies on the database returning the shown rows first, in the same order.
     */
    private void getJsonDataLoadMore(String sRequest, int pageNumber, String url, int LoadmorePageSize) {
        try {
            JsonParser.parsePhotoGallery((isComplete, list) -> {
                progressBar.setVisibility(View.GONE);
                if (isComplete && list != null) {
                    // the last item is null so remove it
                    List.remove(List.size() - 1);
                    // After the removal, List.size() equals the index the placeholder had, which
                    // is the position to report as removed.
                    userAdapter.notifyItemRemoved(List.size());
                    LoadMore.clear();
                    LoadMore = IEApplication.db.retriveAllPhotoGallery(sRequest);
                    // Example: 20 rows shown, the placeholder makes 21 and LoadmorePageSize is 20;
                    // after removal curSize is 20, and if the database now returns 30 rows, rows
                    // 20 to 29 are appended.
                    int curSize = List.size();
                    for (int i = curSize; i < LoadMore.size(); i++) {
                        List.add(LoadMore.get(i));
                    }
                    try {
                        // The counter advances only when the database grew past what was shown (30
                        // > 20 above); if the page added nothing, the counter stays and the next
                        // load-more asks for the same page again.
                        if (LoadMore.size() > LoadmorePageSize) {
                            IEApplication.db.updateCounter(sRequest, pageNumber);
                            // Menu-launched lists tag the analytics screen with a "|Photos"
                            // suffix; other sources are sent unchanged.
                            if (source.equalsIgnoreCase("menu")) {
                                Util.getInstance().sendScreensGAFirebase(mActivity, source + "|Photos", sRequest, "Load_More", null);
                            } else {
                                Util.getInstance().sendScreensGAFirebase(mActivity, source, sRequest, "Load_More", null);
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    LoadMore.clear();
                    // A whole-set notify, since an unknown number of rows was appended; then both
                    // the adapter flag and the fragment flag are cleared so the next scroll near
                    // the end can request another page.
                    userAdapter.notifyDataSetChanged();
                    userAdapter.setLoaded();
                    loading = false;
                } else {
                    // still some error is there
                    List.remove(List.size() - 1);
                    // Failure still removes the placeholder and clears both flags, so a later
                    // scroll retries the same page.
                    userAdapter.notifyItemRemoved(List.size());
                    userAdapter.setLoaded();
                    loading = false;
                }
            }, sRequest, url + pageNumber + "/", pageNumber);
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Rereads the category from the database into List and, when rows exist, installs a new
     * UserAdapter with its load-more listener and stops the swipe spinner. An empty result leaves
     * the previous adapter in place. The bottom sticky banner is set up on every call, rows or
     * not.
     */
    void setPager() {
        try {
            List = IEApplication.db.retriveAllPhotoGallery(category);
            if (null != List && !List.isEmpty()) {
                userAdapter = new UserAdapter();
                recyclerView.setAdapter(userAdapter);
                // Load-more runs only online and only while no other page is in flight; offline it
                // just clears the adapter flag so a later scroll can try again.
                userAdapter.setOnLoadMoreListener(() -> {
                    try {
                        WaitForInternetCallback waitForInternetCallback = new WaitForInternetCallback(mActivity);
                        if (waitForInternetCallback.checkConnection()) {
                            if (!loading) {
                                loading = true;
                                //add null , so the adapter will check view_type and show progress bar at bottom
                                List.add(null);
                                userAdapter.notifyItemInserted(List.size() - 1);

                                // The next page is the stored counter plus one; with no stored
                                // row, counter keeps its last value.
                                if (IEApplication.db.retriveCounter(category).size() > 0) {
                                    counter = IEApplication.db.retriveCounter(category).get(0).getCounter() + 1;
                                }
                                if (counter > 0) {
                                    // List.size() - 1 leaves out the placeholder just added,
                                    // giving the count of real rows shown.
                                    getJsonDataLoadMore(category, counter, url, List.size() - 1);
                                }
                            }
                        } else {
                            userAdapter.setLoaded();
                        }

                    } catch (Exception ignored) {
                    }
                });
                swipeRefreshLayout.setRefreshing(false);
            }

             //  Advertisement Bottom banner code
            String photosAdCode = ShowAd.getAdCode("photos", 3);
            if (photosAdCode != null && !photosAdCode.equals("")) {
                ShowAd.adViewBanner(adViewBottomSticky,photosAdCode);
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Adapter over the fragment's List field, read directly rather than copied, so any change to
     * List needs a matching notify call. Position 0 uses the first-item layout with a top banner,
     * a null entry is the loading row, multiples of the ad interval below three intervals use the
     * layout with a medium rectangle ad, and the rest use the plain item layout.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        private final int VIEW_TYPE_FIRST_ITEM = 2;
        private final int VIEW_TYPE_AD_ITEM = 3;
        private OnLoadMoreListener mOnLoadMoreListener;
        private boolean isLoading;
        /**
         * Load-more fires when the last visible position is within this many rows of the item
         * count.
         */
        private int visibleThreshold = 5;
        private int lastVisibleItem, totalItemCount;
        /**
         * Ad interval as a decimal string, read from preferences in the constructor; "5" is used
         * when the stored value is empty.
         */
        String lpapUrl = "5";

        public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
            this.mOnLoadMoreListener = mOnLoadMoreListener;
        }

        public UserAdapter() {
            // Captured once; it is the LinearLayoutManager set on the RecyclerView in
            // onCreateView.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Each new adapter replaces the previous adapter's scroll listener on the shared
            // RecyclerView. setPager creates a new adapter each time the list is reloaded.
            if (adapterScrollListener != null) {
                recyclerView.removeOnScrollListener(adapterScrollListener);
            }
            adapterScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Each scroll event is also passed to Util's scrolling-percentage tracking.
                    Util.ScrollingPercentageRecyclerView(mActivity, recyclerView, "ARTICLE_DETAIL", "Photo gallery");
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: 20 items with last visible position 15 gives 20 <= 20, so load-more
                    // fires; at last visible position 14 it does not.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // isLoading is cleared only by setLoaded, which is called from the
                        // load-more callback or by the listener when offline. If the listener
                        // bails out otherwise without starting a request (counter 0), this
                        // adapter fires no further load-more.
                        isLoading = true;
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }
            };
            recyclerView.addOnScrollListener(adapterScrollListener);
            try {
                SharedPreferences sharedPreferences = mActivity.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                lpapUrl = sharedPreferences.getString("lpap_url", "");
                if (lpapUrl.equalsIgnoreCase("")) {
                    lpapUrl = "5";
                }
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is tested first, so the first row always gets the first-item layout even
            // though it would match the ad rule. With interval 5, positions 5 and 10 are ad rows
            // and 15 is not, since 15 / 5 = 3; so at most two ad rows appear.
            if (position == 0)
                return VIEW_TYPE_FIRST_ITEM;
            // the loading placeholder must not be taken for an ad slot
            else if (List.get(position) == null)
                return VIEW_TYPE_LOADING;
            else if (((position / Integer.parseInt(lpapUrl) < 3)) && (position % Integer.parseInt(lpapUrl) == 0))
                return VIEW_TYPE_AD_ITEM;

            return VIEW_TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // getItemViewType returns only these four types, so each view type gets its matching
            // holder.
            if (viewType == VIEW_TYPE_AD_ITEM) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.items_layout_adview, parent, false);
                return new UserViewHolderAdview(view);
            } else if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.items_layout, parent, false);
                return new UserViewHolder(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.row_load, parent, false);
                return new LoadingViewHolder(view);
            } else if (viewType == VIEW_TYPE_FIRST_ITEM) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.photo_fragment_first_item_layout, parent, false);
                return new FirstItemViewHolder(view);
            }

            return null;
        }



        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The three content holders bind the same fields from List at this position; images
            // load with Glide only for non-empty urls not containing default.png, and the click
            // and share listeners capture the position and item from this bind.
            if (holder instanceof UserViewHolderAdview) {
                final PhotoGalleryItem p = List.get(position);
                UserViewHolderAdview viewHolder = (UserViewHolderAdview) holder;
                //  List item
                viewHolder.title.setText(Html.fromHtml(p.getStitle()));
                viewHolder.date.setText(ShareContent.getDate(p.getsDate()));
                viewHolder.date.setVisibility(View.VISIBLE);
                viewHolder.photocount1.setText(p.getPhotoCount());

                try {
                    Point point = new Point();
                    ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);

                    if (!p.getPhotoGalleryImage1().equalsIgnoreCase("") && !p.getPhotoGalleryImage1().contains("default.png")) {
                        Glide.with(mActivity).load(p.getPhotoGalleryImage1()).into(viewHolder.imageView1);
                    }
                    if (!p.getPhotoGalleryImage2().equalsIgnoreCase("") && !p.getPhotoGalleryImage2().contains("default.png")) {
                        Glide.with(mActivity).load(p.getPhotoGalleryImage2()).into(viewHolder.imageView1_1);
                    }
                    if (!p.getPhotoGalleryImage3().equalsIgnoreCase("") && !p.getPhotoGalleryImage3().contains("default.png")) {
                        Glide.with(mActivity).load(p.getPhotoGalleryImage3()).into(viewHolder.imageView1_2);
                    }

                } catch (Exception ignored) {
                }

                // Tapping the row opens the detail screen for this position; the save action is
                // hidden on every content layout.
                viewHolder.listItem.setOnClickListener(v -> intentsend(position));
                viewHolder.save.setVisibility(View.GONE);

                // Share passes title, link and id to the share call, then records a share event;
                // an exception in the event call does not affect sharing.
                viewHolder.share.setOnClickListener(v -> {
                    ShareContent.shareAll(mActivity, p.getStitle(), p.getSlink(), p.getPhotoId());
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", p.getPhotoId(), p.getsDate(), p.getStitle(), "NA", "Photos", "NA", "", "Listing View", "NA", "NA"
                                , "NO", "NO", "NO", p.getSlink(), "NO", "NA", "NA", "NA");
                    } catch (Exception ignored) {
                    }
                });

                // The ad slot follows the row's interval index: with interval 5, position 5 gives
                // 5 / 5 = 1 and uses code slot 1, and position 10 uses slot 2. Slot 0 is the top
                // banner and slot 3 the bottom banner.
                if (position / (Integer.parseInt(lpapUrl)) == 1) {
                    String photosAdCode = ShowAd.getAdCode("photos", 1);
                    if (photosAdCode != null && !photosAdCode.equals("")) {
                        ShowAd.adViewMediumRectangle(viewHolder.adViewMediumRectangle,photosAdCode);
                    }
                } else if (position / (Integer.parseInt(lpapUrl)) == 2) {
                    String photosAdCode = ShowAd.getAdCode("photos", 2);
                    if (photosAdCode != null && !photosAdCode.equals("")) {
                        ShowAd.adViewMediumRectangle(viewHolder.adViewMediumRectangle,photosAdCode);
                    }
                }


            } else if (holder instanceof UserViewHolder) {
                final PhotoGalleryItem p = List.get(position);
                UserViewHolder viewHolder = (UserViewHolder) holder;
                //  List item
                viewHolder.title.setText(Html.fromHtml(p.getStitle()));
                viewHolder.date.setText(ShareContent.getDate(p.getsDate()));
                viewHolder.date.setVisibility(View.VISIBLE);
                viewHolder.photocount1.setText(p.getPhotoCount());

                try {
                    Point point = new Point();
                    ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);

                    if (!p.getPhotoGalleryImage1().equalsIgnoreCase("") && !p.getPhotoGalleryImage1().contains("default.png")) {
                        Glide.with(mActivity).load(p.getPhotoGalleryImage1()).into(viewHolder.imageView1);
                    }
                    if (!p.getPhotoGalleryImage2().equalsIgnoreCase("") && !p.getPhotoGalleryImage2().contains("default.png")) {
                        Glide.with(mActivity).load(p.getPhotoGalleryImage2()).into(viewHolder.imageView1_1);
                    }
                    if (!p.getPhotoGalleryImage3().equalsIgnoreCase("") && !p.getPhotoGalleryImage3().contains("default.png")) {
                        Glide.with(mActivity).load(p.getPhotoGalleryImage3()).into(viewHolder.imageView1_2);
                    }

                } catch (Exception ignored) {
                }

                viewHolder.listItem.setOnClickListener(v -> intentsend(position));
                viewHolder.save.setVisibility(View.GONE);

                viewHolder.share.setOnClickListener(v -> {
                    ShareContent.shareAll(mActivity, p.getStitle(), p.getSlink(), p.getPhotoId());
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", p.getPhotoId(), p.getsDate(), p.getStitle(), "NA", "Photos", "NA", "", "Listing View", "NA", "NA"
                                , "NO", "NO", "NO", p.getSlink(), "NO", "NA", "NA", "NA");
                    } catch (Exception ignored) {
                    }
                });

            } else if (holder instanceof FirstItemViewHolder) {
                final PhotoGalleryItem p = List.get(position);
                FirstItemViewHolder viewHolder = (FirstItemViewHolder) holder;
                //  List item
                viewHolder.title.setText(Html.fromHtml(p.getStitle()));
                viewHolder.date.setText(ShareContent.getDate(p.getsDate()));
                viewHolder.date.setVisibility(View.VISIBLE);
                viewHolder.photocount1.setText(p.getPhotoCount());

                try {
                    Point point = new Point();
                    ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);

                    if (!p.getPhotoGalleryImage1().equalsIgnoreCase("") && !p.getPhotoGalleryImage1().contains("default.png")) {
                        Glide.with(mActivity).load(p.getPhotoGalleryImage1()).into(viewHolder.imageView1);
                    }
                    if (!p.getPhotoGalleryImage2().equalsIgnoreCase("") && !p.getPhotoGalleryImage2().contains("default.png")) {
                        Glide.with(mActivity).load(p.getPhotoGalleryImage2()).into(viewHolder.imageView1_1);
                    }
                    if (!p.getPhotoGalleryImage3().equalsIgnoreCase("") && !p.getPhotoGalleryImage3().contains("default.png")) {
                        Glide.with(mActivity).load(p.getPhotoGalleryImage3()).into(viewHolder.imageView1_2);
                    }

                } catch (Exception ignored) {
                }

                viewHolder.listItem.setOnClickListener(view -> intentsend(position));
                viewHolder.save.setVisibility(View.GONE);

                viewHolder.share.setOnClickListener(view -> {
                    ShareContent.shareAll(mActivity, p.getStitle(), p.getSlink(), p.getPhotoId());
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", p.getPhotoId(), p.getsDate(), p.getStitle(), "NA", "Photos", "NA", "", "Listing View", "NA", "NA"
                                , "NO", "NO", "NO", p.getSlink(), "NO", "NA", "NA", "NA");
                    } catch (Exception ignored) {
                    }
                });
                //   Advertisement Top sticky code
                String photosAdCode = ShowAd.getAdCode("photos", 0);
                if (photosAdCode != null && !photosAdCode.equals("")) {
                    ShowAd.adViewBanner(viewHolder.adViewTopSticky,photosAdCode);
                }
            } else if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                // The loading row has no item data; it only keeps its own spinner indeterminate.
                loadingViewHolder.progressBar.setIndeterminate(true);
            }
        }

        /**
         * Opens PhotoGalleryDetail for the row at whichOne: the trimmed photo id is sent as
         * category, the fragment's category as categoryMain, plus link, photo id, source and a
         * fixed "listing" origin. The transition animation is turned off right after starting.
         */
        protected void intentsend(int whichOne) {
            Intent i = new Intent(mActivity, PhotoGalleryDetail.class);
            i.putExtra("category", List.get(whichOne).getPhotoId().trim());
            i.putExtra("categoryMain", category);
            i.putExtra("link", List.get(whichOne).getSlink());
            i.putExtra("photoId", List.get(whichOne).getPhotoId());
            i.putExtra("from", "listing");
            i.putExtra("source", source);
            startActivity(i);
            mActivity.overridePendingTransition(0, 0);
        }

        @Override
        public int getItemCount() {
            // The count includes the trailing null placeholder while a page loads, which is what
            // makes the loading row appear.
            return (List == null) ? 0 : List.size();
        }

        /**
         * Counterpart to the scroll trigger that sets isLoading; the fragment's own loading flag
         * is cleared separately by its callers.
         */
        public void setLoaded() {
            isLoading = false;
        }
    }

    /**
     * Holder for the plain item layout: three image slots, title, date, photo count and the save,
     * share and row containers.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        LinearLayout save, share, listItem;
        ImageView imageView1,imageView1_1,imageView1_2;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        TextviewRobotoMedium photocount1;

        public UserViewHolder(@NonNull View v) {
            super(v);
            imageView1 = v.findViewById(R.id.image1);
            imageView1_1 = v.findViewById(R.id.image1_1);
            imageView1_2 = v.findViewById(R.id.image1_2);
            title = v.findViewById(R.id.title1);
            date = v.findViewById(R.id.date);
            save = v.findViewById(R.id.save);
            share = v.findViewById(R.id.share);
            listItem = v.findViewById(R.id.listItem);
            photocount1 = v.findViewById(R.id.photocount1);
        }
    }

    /**
     * Same views as UserViewHolder plus the medium rectangle ad view found in the ad item layout.
     */
    static class UserViewHolderAdview extends RecyclerView.ViewHolder {
        LinearLayout save, share, listItem;
        ImageView imageView1,imageView1_1,imageView1_2;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        TextviewRobotoMedium photocount1;
        AdViewMediumRectangle adViewMediumRectangle;

        public UserViewHolderAdview(@NonNull View v) {
            super(v);
            imageView1 = v.findViewById(R.id.image1);
            imageView1_1 = v.findViewById(R.id.image1_1);
            imageView1_2 = v.findViewById(R.id.image1_2);
            title = v.findViewById(R.id.title1);
            date = v.findViewById(R.id.date);
            save = v.findViewById(R.id.save);
            share = v.findViewById(R.id.share);
            listItem = v.findViewById(R.id.listItem);
            photocount1 = v.findViewById(R.id.photocount1);
            adViewMediumRectangle = v.findViewById(R.id.adViewMediumRectangle);
        }
    }

    /**
     * Holder for the row_load layout shown at a null position.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Holder for the first row; adds the top sticky banner view, which onBindViewHolder fills from
     * ad slot 0.
     */
    static class FirstItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout save, share, listItem;
        ImageView imageView1,imageView1_1,imageView1_2;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        TextviewRobotoMedium photocount1;
        AdViewBanner adViewTopSticky;

        public FirstItemViewHolder(@NonNull View v) {
            super(v);
            imageView1 = v.findViewById(R.id.image1);
            imageView1_1 = v.findViewById(R.id.image1_1);
            imageView1_2 = v.findViewById(R.id.image1_2);
            title = v.findViewById(R.id.title1);
            date = v.findViewById(R.id.date);
            save = v.findViewById(R.id.save);
            share = v.findViewById(R.id.share);
            listItem = v.findViewById(R.id.listItem);
            photocount1 = v.findViewById(R.id.photocount1);
            adViewTopSticky = v.findViewById(R.id.adViewTopSticky);
        }
    }


}
