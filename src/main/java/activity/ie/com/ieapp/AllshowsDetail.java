/*
 * Shows one podcast show's header and its episode list, read from the local podcast store for the
 * category given in the launching intent, and adds more episodes as the list nears its end.
 * onCreate reads the intent through getIds, then shows cached rows through setPager, refreshes
 * them, or fetches page 0. Which of these happens depends on a stored app version, the cache size
 * and the category's refresh interval. Each fetch goes through JsonParser.parsePodcast, and on
 * success the list is read again from the database rather than from the callback rows, while a
 * per-category page counter is kept in the same database. Bottom navigation taps write a
 * redirection key to shared preferences and finish, and onResume closes this screen too while that
 * key names a destination.
 */
package activity.ie.com.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ie.bean.CategoryCount;
import com.ie.bean.PodcastBean;
import com.ie.parser.JsonParser;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextViewOpenSansRegular;
import com.ie.utility.TextviewGraphic;
import com.ie.utility.TextviewRobotoMedium;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;

public class AllshowsDetail extends BaseActivity {
    private Context mContext = null;
    private RecyclerView recyclerView;
    /**
     * Rows bound by the adapter, replaced as a whole in setPager and grown in place by load-more;
     * it may end with a null entry while a page load is pending.
     */
    ArrayList<PodcastBean> CategoryList;
    /**
     * Scratch list for a load-more pass: it holds the database rows so the ones past the current
     * list size can be appended, and is cleared afterwards.
     */
    private List<PodcastBean> LoadMore = new ArrayList<>();
    UserAdapter userAdapter;
    /**
     * Filled from intent extras in getIds, except from, which onCreate reads; url is a base that
     * has a page number appended to it.
     */
    String from = "", category = "", url = "", imageUrl, showName, description, shareUrl, episodeCount;
    LinearLayout menuLayout, notification, search, home, yourSaves, menu, epaper;
    TextView savedCount;
    ImageView bottomCatImage, epaper_top;
    TextviewRobotoRegular bottomCatText;
    ProgressBar progressBar;
    TextviewGraphic menuText;

    /**
     * Activity-side guard against overlapping page loads, set when the loading row is added and
     * cleared when the load-more callback runs.
     */
    boolean loading = false;

    /**
     * Page number of the latest request: 0 for the first page, and for later pages one more than
     * the counter stored for the category.
     */
    int counter = 0;

    /**
     * Binds the toolbar and bottom navigation, gives the recycler view a vertical
     * LinearLayoutManager and copies the show's extras; onCreate calls it before any loading,
     * because loading reads url, category and these views.
     */
    private void getIds() {
        Util.loadTopStickyAd(this, findViewById(R.id.adView), Util.getAdCode("audio", 3));
        menuText = findViewById(R.id.menuText);
        menuText.setText("Show Details");
        savedCount = findViewById(R.id.savedCount);
        bottomCatImage = findViewById(R.id.bottomCatImage);
        bottomCatText = findViewById(R.id.bottomCatText);
        // The last tab reads as settings for a logged-in user and as login otherwise; onResume
        // repeats this so a login made on another screen shows on return.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        search = findViewById(R.id.search);
        menuLayout = findViewById(R.id.backLayout);

        notification = findViewById(R.id.notification);
        // Only the value gone, in any case, hides the bell; an empty or any other value shows it.
        String isNotificationVisible = SharedPrefManager.read("isNotificationVisible", "");
        if (isNotificationVisible.equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }
        // Each bottom tab records where to go and closes this screen; onResume here also closes on
        // these same values, so the key is carried back as screens resume.
        notification.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);

        epaper_top = findViewById(R.id.epaper_top);

        ShareContent.showEpaperHighlight(mContext, epaper_top);

        home.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });
        epaper.setOnClickListener(v -> {

            // Any failure while opening the e-paper is swallowed, so the tap then does nothing.
            try {
                ShareContent.ePaper(mContext);
            } catch (Exception e) {
            }
        });
        yourSaves.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        menu.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        progressBar = findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        // Hidden until a first-page fetch starts; load-more shows its own spinner row instead.
        progressBar.setVisibility(View.GONE);


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Missing extras leave these fields null.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            category = getIntent().getStringExtra("cat");
            imageUrl = getIntent().getStringExtra("image");
            showName = getIntent().getStringExtra("showName");
            description = getIntent().getStringExtra("desc");
            shareUrl = getIntent().getStringExtra("shareUrl");
            episodeCount = getIntent().getStringExtra("episodeCount");

        }
    }

    /**
     * Fetches one page and, on success, records the page counter for the category and rebuilds the
     * list from the database. isInsert creates the counter row (first fetch, or no cached rows) or
     * updates it (timed refresh). The url argument already carries the page number, unlike in
     * getJsonDataLoadMore. A false result only hides the spinner and leaves the current list.
     */
    private void getJsonData(final String category, String url, final int counter, final boolean isInsert) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JsonParser.parsePodcast((result, listRows) -> {
                progressBar.setVisibility(View.GONE);
                if (result) {
                    if (isInsert) {
                        IEApplication.db.insertCounter(category, counter);
                    } else {
                        IEApplication.db.updateCounter(category, counter);
                    }
                    setPager();
                }
            }, category, url, counter);
        } catch (Exception e) {
            // A failure thrown before the callback also hides the spinner so it does not keep
            // spinning.
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Fetches a later page and appends only the new rows instead of rebuilding the adapter, so the
     * scroll position is kept. lastPosition is the index of the loading row, which equals the
     * number of real rows before the request.
     */
    private void getJsonDataLoadMore(final String category, String url, final int counter, final int lastPosition) {
        try {
            JsonParser.parsePodcast((result, listRows) -> {
                // drop the loading row added before the request
                CategoryList.remove(CategoryList.size() - 1);
                // The position reported is the size after removal, which is the loading row's old
                // index: with 10 episodes plus the loading row, the size drops from 11 to 10 and
                // position 10 is removed.
                userAdapter.notifyItemRemoved(CategoryList.size());
                if (result) {
                    LoadMore.clear();
                    // The database list must hold the rows already shown first, in the same order,
                    // so that indexes from the current size onward are the new ones.
                    LoadMore = IEApplication.db.retrivePodcast(category);
                    // With 10 rows shown and 18 in the database after the fetch, indexes 10
                    // through 17 are appended; if the database holds 10 or fewer, nothing is
                    // added.
                    int start = CategoryList.size();
                    int end = LoadMore.size();
                    if (start < end) {
                        for (int i = start; i < end; i++) {
                            CategoryList.add(LoadMore.get(i));
                        }
                        try {
                            // Reached only when new rows arrived, so a page that adds nothing
                            // leaves the stored counter as it was and the next scroll asks for the
                            // same page again.
                            if (LoadMore.size() > lastPosition) {
                                IEApplication.db.updateCounter(category, counter);
                            }
                        } catch (Exception e) {
                        }
                        LoadMore.clear();
                        userAdapter.notifyDataSetChanged();
                        // The adapter flag and the activity flag are both cleared on every
                        // outcome, so a later scroll can start another page.
                        userAdapter.setLoaded();
                        loading = false;
                    } else {
                        userAdapter.setLoaded();
                        loading = false;
                    }
                } else {
                    userAdapter.setLoaded();
                    loading = false;
                }
            }, category, url + counter, counter);
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void showCustomToast() {
        ShareContent.showNoInternet(mContext);
    }


    /**
     * Reads from, binds the views, wires search and back, then picks how to load the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        getWindow();

        setContentView(R.layout.allshows_detail);
        try {

            // from is read only when the intent has extras; otherwise it stays empty, and that
            // empty value is passed on as the analytics and source value.
            if (getIntent().getExtras() != null) {
                from = getIntent().getStringExtra("from");
            }

        } catch (Exception e) {
        }
        getIds();

        search.setOnClickListener(v -> {
            Intent search = new Intent(mContext, Search.class);
            startActivity(search);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab", "Show details");
            } catch (Exception e) {
            }
        });
        // Toolbar back clears the redirection key, so no chained closing follows, and sets the
        // flag that onResume checks before sending screen analytics.
        menuLayout.setOnClickListener(v -> {

            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);


            try {
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
        });

        // After an app update the stored version differs, so page 0 is fetched with a new counter
        // row even when rows are cached. Otherwise cached rows show at once and are refreshed only
        // when the category's interval check passes, and an empty cache is fetched as new.
        try {
            String storedPref_Version_Name = SharedPrefManager.read("version_name_audio_allshowsdetail", "");
            PackageManager manager = getApplicationContext().getPackageManager();
            String packageName = getApplicationContext().getPackageName();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // If the package lookup failed, info is null here and the outer catch ends onCreate,
            // so no list is loaded.
            String versionName = info.versionName;

            if (!versionName.equalsIgnoreCase(storedPref_Version_Name)) {
                // The version is stored before the fetch, so a failed or offline fetch still
                // counts as done for this version and later launches take the cached path.
                SharedPrefManager.write("version_name_audio_allshowsdetail", versionName);
                boolean result = new WaitForInternetCallback(AllshowsDetail.this).checkConnection();
                if (result) {
                    counter = 0;
                    getJsonData(category, url + counter, counter, true);
                } else {
                    showCustomToast();
                }

            } else {
                // Cached rows are shown before any refresh so the screen is not blank during the
                // network call; a successful refresh then rebuilds the adapter.
                if (IEApplication.db.retrivePodcast(category).size() > 0) {
                    setPager();
                }
                // A due refresh restarts at page 0 and updates the existing counter row, which
                // also resets where load-more continues.
                if (IEApplication.db.retrivePodcast(category).size() > 0 && IEApplication.db.checkCategoryInterval(category)) {
                    boolean result = new WaitForInternetCallback(AllshowsDetail.this).checkConnection();
                    if (result) {
                        counter = 0;
                        getJsonData(category, url + counter, counter, false);
                    } else {
                        showCustomToast();
                    }
                } else if (IEApplication.db.retrivePodcast(category).size() <= 0) {
                    boolean result = new WaitForInternetCallback(AllshowsDetail.this).checkConnection();
                    if (result) {
                        counter = 0;
                        getJsonData(category, url + counter, counter, true);
                    } else {
                        showCustomToast();
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Back does the same as the toolbar back button: it clears the redirection key, closes with
     * the same animation and sets the analytics flag, and the base class still receives the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);


            try {
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
            return super.onKeyUp(keyCode, event);

        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        // Refreshes state that other screens may have changed: tab clickability, the login label
        // and the saved-items badge.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        try {
            // A zero count or a failing query hides the badge.
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            savedCount.setVisibility(View.GONE);
        }
        // Screen analytics are sent only when the flag was set, and the flag is cleared right
        // after, so each setting produces one report.
        if (RESUME_FROM_ACTIVITY_AND_BACK) {
            try {
                Util.getInstance().sendScreensGAFirebase(mContext, from, "Audio", showName, null);
            } catch (Exception e) {
            }
        }

        RESUME_FROM_ACTIVITY_AND_BACK = false;

        super.onResume();

        // A destination left by a screen that closed above this one makes this screen close too.
        // The key is written back unchanged so the next screen down sees it as well, while an
        // empty or unknown value keeps this screen open.
        String pref_Follow_redirection = SharedPrefManager.read("pref_follow_redirection", "");
        if (pref_Follow_redirection.equalsIgnoreCase("home")) {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (pref_Follow_redirection.equalsIgnoreCase("bookmark")) {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        } else if (pref_Follow_redirection.equalsIgnoreCase("notification")) {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (pref_Follow_redirection.equalsIgnoreCase("settings")) {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Binds the episode rows with three view types: the first row carries the show header and an
     * ad slot, null entries show a spinner, and the rest are plain episodes. It owns the scroll
     * listener that asks for the next page, and setLoaded must follow each request so later
     * scrolls can trigger again.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int VIEW_TYPE_ITEM = 0, VIEW_TYPE_LOADING = 1, VIEW_TYPE_FIRST_ITEM = 2;
        private OnLoadMoreListener mOnLoadMoreListener;
        private boolean isLoading;
        /**
         * How many rows from the end the user may reach before the next page is requested.
         */
        private int visibleThreshold = 5;
        private int lastVisibleItem, totalItemCount;

        public UserAdapter() {

            // Adds a listener to the shared recycler view, which is why setPager clears listeners
            // before making a new adapter; the layout manager must already be set, as getIds does.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Util.ScrollingPercentageRecyclerView(mContext, recyclerView, "ARTICLE_DETAIL", "Show details");
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // With 20 rows and the last visible index at 15, 20 <= 15 + 5, so a load
                    // starts; at index 14 it does not.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // The flag is set even when no listener is attached, so nothing retriggers
                        // until setLoaded is called, which the listener may do at once.
                        isLoading = true;
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }

                }
            });
        }


        @Override
        public int getItemCount() {
            return CategoryList == null ? 0 : CategoryList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 always uses the header layout, so the first episode is shown under the
            // show details.
            if (position == 0) {
                return VIEW_TYPE_FIRST_ITEM;
            }
            return CategoryList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
        }

        /**
         * Opens the player screen for the row at position, passing that episode's fields plus this
         * show's category, the source and the list index.
         */
        protected void intentsend(int position) {
            Intent intent = new Intent(mContext, MyPodcast.class);
            intent.putExtra("podcastUrl", CategoryList.get(position).getPodcastUrl());
            intent.putExtra("bigImage", CategoryList.get(position).getBigImage());
            intent.putExtra("thumbnail", CategoryList.get(position).getSthumburl());
            intent.putExtra("title", CategoryList.get(position).getStitle());
            intent.putExtra("date", CategoryList.get(position).getdDate());
            intent.putExtra("link", CategoryList.get(position).getSlink());
            intent.putExtra("content", CategoryList.get(position).getScontent());
            intent.putExtra("showcategory", CategoryList.get(position).getScategory());
            intent.putExtra("episodeNumber", CategoryList.get(position).getEpisodeNumber());
            intent.putExtra("podcastId", CategoryList.get(position).getStoryId());
            intent.putExtra("category", category);
            intent.putExtra("from", "shows");
            intent.putExtra("source", from);
            intent.putExtra("position", position);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder vh = null;
            if (viewType == VIEW_TYPE_FIRST_ITEM) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.allshows_detail_item_first, parent, false);
                vh = new UserViewHolderFirst(view);
            } else if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.allshows_detail_item, parent, false);
                vh = new UserViewHolder(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_load, parent, false);
                vh = new LoadingViewHolder(view);
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof UserViewHolderFirst) {
                final PodcastBean user = CategoryList.get(position);
                final UserViewHolderFirst userViewHolder = (UserViewHolderFirst) holder;
                try {
                    if (position == 0) {
                        userViewHolder.allShowLayout.setVisibility(View.VISIBLE);
                        userViewHolder.allShowText.setText(Html.fromHtml(showName));
                        userViewHolder.allShowDesc.setText(Html.fromHtml(description));
                        userViewHolder.episodeCount.setText(episodeCount + " Episodes");
                        try {
                            // The header image loads only for a URL that is not blank and does not
                            // contain default.png; a null URL throws into the inner catch and the
                            // image is left as laid out.
                            if (!imageUrl.contains("default.png") && !imageUrl.trim().equalsIgnoreCase("")) {
                                Glide.with(mContext)
                                        .load(imageUrl).into(userViewHolder.allShowImage);

                            }
                        } catch (Exception e) {
                        }
                    } else {
                        userViewHolder.allShowLayout.setVisibility(View.GONE);
                    }
                    userViewHolder.tStoryTitle.setText(Html.fromHtml(user.getStitle()));
                    userViewHolder.date.setText(ShareContent.convertDate(user.getdDate()));
                    userViewHolder.description.setText(Html.fromHtml(user.getScontent()));
                    // An empty episode number hides the label instead of showing a bare prefix.
                    if (!user.getEpisodeNumber().equalsIgnoreCase("")) {
                        userViewHolder.episodeNumber.setText("Episode " + user.getEpisodeNumber());
                        userViewHolder.episodeNumber.setVisibility(View.VISIBLE);
                    } else {
                        userViewHolder.episodeNumber.setVisibility(View.GONE);
                    }
                    // The listener keeps the position the row had when it was bound.
                    userViewHolder.listItem.setOnClickListener(v -> intentsend(position));
                    try {
                        // Sharing uses the show's name and share URL, not the episode's.
                        userViewHolder.share.setOnClickListener(v -> {
                            ShareContent.shareAll(mContext, showName, shareUrl, "");
                        });
                    } catch (Exception e) {
                    }

                    // The ad is requested only while its container is hidden; a container that is
                    // already visible is left alone on rebind.
                    if (userViewHolder.adView.getVisibility() == View.GONE) {
                        Util.loadTopStickyAd(AllshowsDetail.this, userViewHolder.adView, Util.getAdCode("audio", 0));
                    }
                } catch (Exception e) {

                }
            } else if (holder instanceof UserViewHolder) {

                final PodcastBean user = CategoryList.get(position);
                final UserViewHolder userViewHolder = (UserViewHolder) holder;
                try {
                    if (position == 0) {
                        userViewHolder.allShowLayout.setVisibility(View.VISIBLE);
                        userViewHolder.allShowText.setText(Html.fromHtml(showName));
                        userViewHolder.allShowDesc.setText(Html.fromHtml(description));
                        userViewHolder.episodeCount.setText(episodeCount + " Episodes");
                        try {
                            if (!imageUrl.contains("default.png") && !imageUrl.trim().equalsIgnoreCase("")) {
                                Glide.with(mContext)
                                        .load(imageUrl).into(userViewHolder.allShowImage);

                            }
                        } catch (Exception e) {
                        }
                    } else {
                        // Plain rows hide the header block, so the show details appear only once,
                        // above the first episode.
                        userViewHolder.allShowLayout.setVisibility(View.GONE);
                    }
                    userViewHolder.tStoryTitle.setText(Html.fromHtml(user.getStitle()));
                    userViewHolder.date.setText(ShareContent.convertDate(user.getdDate()));
                    userViewHolder.description.setText(Html.fromHtml(user.getScontent()));
                    if (!user.getEpisodeNumber().equalsIgnoreCase("")) {
                        userViewHolder.episodeNumber.setText("Episode " + user.getEpisodeNumber());
                        userViewHolder.episodeNumber.setVisibility(View.VISIBLE);
                    } else {
                        userViewHolder.episodeNumber.setVisibility(View.GONE);
                    }
                    userViewHolder.listItem.setOnClickListener(v -> intentsend(position));
                    userViewHolder.share.setOnClickListener(v -> {
                        ShareContent.shareAll(mContext, showName, shareUrl, "");
                    });
                } catch (Exception e) {

                }
            } else if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder userViewHolder = (LoadingViewHolder) holder;
                // The loading row only needs its spinner set spinning; it has no data to bind.
                userViewHolder.progressBar.setIndeterminate(true);
            }
        }

        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.mOnLoadMoreListener = onLoadMoreListener;
        }

        /**
         * The scroll listener stays silent until this clears the adapter's flag.
         */
        public void setLoaded() {
            isLoading = false;
        }

    }

    /**
     * Holds the plain episode row's views, looked up once per inflated layout.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        TextviewGraphic tStoryTitle, allShowText;
        TextViewOpenSansRegular description, allShowDesc;
        TextView date, episodeNumber;
        RelativeLayout listItem;
        ImageView allShowImage, share;
        LinearLayout allShowLayout;
        TextviewRobotoMedium episodeCount;

        public UserViewHolder(View itemView) {
            super(itemView);
            tStoryTitle = (TextviewGraphic) itemView.findViewById(R.id.title);
            description = (TextViewOpenSansRegular) itemView.findViewById(R.id.description);
            episodeNumber = (TextView) itemView.findViewById(R.id.episodeNumber);
            listItem = (RelativeLayout) itemView.findViewById(R.id.list_item);
            date = (TextView) itemView.findViewById(R.id.date);
            allShowText = itemView.findViewById(R.id.allShowsText);
            allShowDesc = itemView.findViewById(R.id.allShowsDesc);
            allShowImage = itemView.findViewById(R.id.allShowsImage);
            allShowLayout = itemView.findViewById(R.id.allShowsTextLayout);
            share = itemView.findViewById(R.id.share);
            episodeCount = itemView.findViewById(R.id.episodeCount);

        }
    }

    /**
     * The same views as the plain row plus the ad container that only the first row uses.
     */
    static class UserViewHolderFirst extends RecyclerView.ViewHolder {
        TextviewGraphic tStoryTitle, allShowText;
        TextViewOpenSansRegular description, allShowDesc;
        TextView date, episodeNumber;
        RelativeLayout listItem;
        ImageView allShowImage, share;
        LinearLayout allShowLayout;
        RelativeLayout adView;
        TextviewRobotoMedium episodeCount;

        public UserViewHolderFirst(View itemView) {
            super(itemView);
            tStoryTitle = (TextviewGraphic) itemView.findViewById(R.id.title);
            description = (TextViewOpenSansRegular) itemView.findViewById(R.id.description);
            episodeNumber = (TextView) itemView.findViewById(R.id.episodeNumber);
            listItem = (RelativeLayout) itemView.findViewById(R.id.list_item);
            date = (TextView) itemView.findViewById(R.id.date);
            allShowText = itemView.findViewById(R.id.allShowsText);
            allShowDesc = itemView.findViewById(R.id.allShowsDesc);
            allShowImage = itemView.findViewById(R.id.allShowsImage);
            allShowLayout = itemView.findViewById(R.id.allShowsTextLayout);
            share = itemView.findViewById(R.id.share);
            episodeCount = itemView.findViewById(R.id.episodeCount);
            adView = itemView.findViewById(R.id.adView);


        }
    }

    /**
     * Holds the spinner shown for a null entry while a page loads.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }


    /**
     * Reloads the whole list from the database and installs a new adapter, which resets the scroll
     * position; when the category has no rows, the current list and adapter stay.
     */
    void setPager() {
        try {
            CategoryList = IEApplication.db.retrivePodcast(category);
            if (CategoryList != null && !CategoryList.isEmpty()) {
                // Each new adapter adds its own scroll listener, so old ones are removed first or
                // several would fire page loads at once.
                recyclerView.clearOnScrollListeners();
                userAdapter = new UserAdapter();
                recyclerView.setAdapter(userAdapter);
                // The load-more handler adds the loading row, works out the next page from the
                // stored counter and starts the fetch.
                userAdapter.setOnLoadMoreListener(() -> {
                    try {
                        boolean result = new WaitForInternetCallback(AllshowsDetail.this).checkConnection();
                        // When offline, the adapter flag is cleared so a later scroll retries;
                        // while a load is already running, the call is ignored.
                        if (result && !loading) {
                            loading = true;
                            // a null entry shows the loading row
                            CategoryList.add(null);
                            userAdapter.notifyItemInserted(CategoryList.size() - 1);
                            if (IEApplication.db.retriveCounter(category).size() > 0) {
                                // The next page is the stored counter plus one, so with 2 stored,
                                // page 3 is requested; with no stored row the field keeps its last
                                // value.
                                counter = ((CategoryCount) IEApplication.db.retriveCounter(category).get(0)).getCounter() + 1;
                            }
                            if (counter > 0) {
                                // The loading row's index is passed as lastPosition.
                                getJsonDataLoadMore(category, url, counter, CategoryList.size() - 1);
                            }
                        } else if (!result) {
                            userAdapter.setLoaded();
                        }
                    } catch (Exception e) {
                    }
                });
            }
        } catch (Exception e) {
        }
    }

}
