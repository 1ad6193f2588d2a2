/*
 * Shows a paged list of all podcast episodes, reading rows stored in the local database under one
 * category key and refreshing them from a URL passed in the launching intent. onCreate draws any
 * stored rows at once through setPager, then starts a PodcastData task that fetches page one when
 * nothing is stored or when the database says the category's refresh interval has passed.
 * Scrolling near the end calls onLoadMore, which adds a null footer row and runs a LoadMore task
 * for the page after the one recorded in the database counter table; when that task finishes it
 * reloads the rows from the database and appends only the new tail. Both tasks share CategoryList,
 * the loading flag and the adapter, and both fetch through loadPage, which blocks a background
 * thread until the parser's callback reports a result. The bottom bar buttons open other screens
 * and disable themselves until onResume enables them again.
 */
package com.lanrinia.android.oldcode.ieapp;

import com.lanrinia.android.R;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.home.activity.HomePageActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrinia.android.oldcode.bean.PodcastBean;
import com.lanrinia.android.oldcode.bean.PodcastCategory;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextViewOpenSansBold;
import com.lanrinia.android.oldcode.utility.TextViewOpenSansRegular;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Extends BaseActivity, whose static RESUME_FROM_ACTIVITY_AND_BACK flag this screen sets when it
 * closes and reads in onResume.
 */
public class AllEpisodes extends BaseActivity {
    private Context mContext = null;
    LinearLayout menuLayout, home, epaper, menu, notification, yourSaves;
    /**
     * Page number of the last requested page; the fetch URL is the base url with this number
     * appended, so a base of U and counter 2 requests U2.
     */
    int counter = 1;
    /**
     * Rows shown by the adapter: after setPager it holds the database rows minus two taken from
     * the front, and while a page loads its last element is a null placeholder for the footer
     * spinner.
     */
    ArrayList<PodcastBean> CategoryList;
    /**
     * The first three database rows, drawn together in the header card at adapter position 0.
     */
    ArrayList<PodcastBean> categoryFirstItem;
    LoadMore loadMore;
    LinearLayout search;
    PodcastData podcastData;
    UserAdapter userAdapter;
    ImageView bottomCatImage;
    TextviewRobotoRegular bottomCatText;
    TextView savedCount;
    TextviewGraphic menuText;
    ProgressBar progressBar;
    ArrayList<PodcastCategory> allepisodesList;
    private RecyclerView recyclerView;
    /**
     * Database key under which episode rows and the page counter are stored; url is replaced in
     * getIds by the intent's "url" extra.
     */
    String category = "podcastAllEpisodes", url = "";
    /**
     * Scratch list that LoadMore uses to hold the freshly reloaded rows before copying the new
     * tail into CategoryList.
     */
    private List<PodcastBean> LoadMore = new ArrayList<>();
    /**
     * True from the moment onLoadMore starts a page request until LoadMore finishes, so a second
     * scroll trigger cannot start an overlapping request.
     */
    boolean loading = false;
    /**
     * Binds the views and wires the bottom bar; it must run after setContentView and before
     * setPager, which uses recyclerView and menuText.
     */
    private void getIds() {
        bottomCatImage = findViewById(R.id.bottomCatImage);
        bottomCatText = findViewById(R.id.bottomCatText);
        // The last bottom button reads as settings for a logged-in user and as login otherwise;
        // onResume repeats this so a login made on another screen shows on return.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        savedCount = findViewById(R.id.savedCount);
        search = findViewById(R.id.search);
        menuLayout = findViewById(R.id.backLayout);
        notification = findViewById(R.id.notification);
        // The notification button is hidden only when the stored preference equals "gone" ignoring
        // case; any other value, including the empty default, shows it.
        if(SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")){
            notification.setVisibility(View.GONE);
        }else{
            notification.setVisibility(View.VISIBLE);
        }

        notification.setOnClickListener(this::onNotificationClick);
        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);
        ImageView epaperTop = findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext, epaperTop);

        home.setOnClickListener(this::onHomeClick);
        epaper.setOnClickListener(this::onEpaperClick);
        yourSaves.setOnClickListener(this::onYourSavesClick);
        menu.setOnClickListener(this::onMenuClick);

        progressBar = findViewById(R.id.progressBar);
        // Tints the spinner red; it starts hidden and PodcastData shows it only while a page-one
        // fetch runs.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"),
                PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.recycler_view);
        // The layout manager has to be a LinearLayoutManager because UserAdapter casts it back to
        // read the last visible position.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        menuText = findViewById(R.id.menuText);
        // The url extra is the fetch base; onCreate and LoadMore append the page number to it.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
        }
    }

    private void showCustomToast() {
        ShareContent.showNoInternet(mContext);
    }

    /**
     * Loads the category entries for "podcast_allepisodes"; the first entry's name becomes the
     * screen title and the header label. A failed read leaves allepisodesList null, which both
     * readers check.
     */
    void getCategory() {
        try {
            allepisodesList = IEApplication.db.retrivePodcastcategory("podcast_allepisodes");
        } catch (Exception e) {
        }
    }

    public void onNotificationClick(View view) {
        ShareContent.bottomNavigationNotification(mContext);
    }

    public void onHomeClick(View view) {
        // Each nav button disables itself before launching so a double tap cannot start two
        // activities; onResume makes it clickable again.
        if (home.isClickable()) {
            home.setClickable(false);
            Intent intent = new Intent(mContext, HomePageActivity.class);
            // CLEAR_TOP brings an existing home screen to the front and finishes the activities
            // above it, this one included.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    public void onEpaperClick(View view) {
        try {
            ShareContent.ePaper(mContext);
        } catch (Exception e) {
        }
    }

    public void onYourSavesClick(View view) {
        if (yourSaves.isClickable()) {
            yourSaves.setClickable(false);
            startActivity(new Intent(mContext, SavedArticles.class));
            overridePendingTransition(0, 0);
        }
    }

    public void onMenuClick(View view) {
        if (menu.isClickable()) {
            menu.setClickable(false);
            startActivity(new Intent(mContext, SettingsActivity.class));
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Opens search first, then records a tap event tagged with this tab's name; an analytics
     * failure is swallowed and does not affect the navigation that already happened.
     */
    public void onSearchClick(View view) {
        startActivity(new Intent(mContext, Search.class));
        overridePendingTransition(0, 0);
        try {
            MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab", "All episodes");
        } catch (Exception e) {
        }
    }

    /**
     * Closing through the back arrow sets the shared BaseActivity flag so the screen shown next
     * reports its screen view in its own onResume.
     */
    public void onBackClick(View view) {
        finish();
        overridePendingTransition(0, 0);
        try {
            BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
        } catch (Exception e) {
        }
    }

    /**
     * Step order matters: views and the category title must exist before setPager, and the search
     * and back handlers are attached only after getIds has found those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.all_episodes);
        getIds();
        getCategory();

        search.setOnClickListener(this::onSearchClick);

        menuLayout.setOnClickListener(this::onBackClick);

        try {
            // Stored rows are drawn immediately so the list is visible even when no network fetch
            // follows.
            if (IEApplication.db.retrivePodcast(category).size() > 0) {
                setPager();
            }
            // With stored rows, page one is fetched again only when checkCategoryInterval allows
            // it; isFirst is false so a successful fetch updates the existing counter row instead
            // of inserting one.
            if (IEApplication.db.retrivePodcast(category).size() > 0 && IEApplication.db.checkCategoryInterval(category)) {
                if (new WaitForInternetCallback(AllEpisodes.this).checkConnection()) {
                    counter = 1;
                    podcastData = new PodcastData(category, url + counter, counter, false);
                    podcastData.execute();
                } else {
                    showCustomToast();
                }
            } else {
                // With nothing stored, page one is fetched with isFirst true so success inserts
                // the counter row that onLoadMore later reads; offline, only the no-internet toast
                // appears and the list stays empty.
                if (IEApplication.db.retrivePodcast(category).size() <= 0) {
                    if (new WaitForInternetCallback(AllEpisodes.this).checkConnection()) {
                        counter = 1;
                        podcastData = new PodcastData(category, url + counter, counter, true);
                        podcastData.execute();
                    } else {
                        showCustomToast();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The back key is handled on release the same way as the back arrow; super is still called
     * afterwards on the finishing activity.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0,0);
                try {
                    BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
                } catch (Exception ignored) {
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        // Re-enables the nav buttons that disabled themselves when they launched another screen.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);

        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }

        try {
            // The badge shows the count of saved items and is hidden when the count is zero or
            // cannot be read.
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText(IEApplication.db.getCount() + "");
                savedCount.setVisibility(View.VISIBLE);
            } else
                savedCount.setVisibility(View.GONE);
        } catch (Exception e) {
            savedCount.setVisibility(View.GONE);
        }
        // A screen view is sent only when the shared flag was set by a screen closed with back;
        // clearing it right after stops later resumes from sending again.
        if (RESUME_FROM_ACTIVITY_AND_BACK) {
            try {
                Util.getInstance().sendScreensGAFirebase(mContext, "All Episodes", null, null, null);
            } catch (Exception ignored) {
            }
        }
        RESUME_FROM_ACTIVITY_AND_BACK = false;
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending tasks means their onPostExecute does not run after the activity
        // has been destroyed.
        if (podcastData != null) podcastData.cancel(true);
        if (loadMore != null) loadMore.cancel(true);
    }

    /** Loads one page into the category's rows, as the show screen does; 0 once rows are stored. */
    static int loadPage(String category, String url, int counter) {
        // Runs the parser for one page and waits on a latch until its callback fires, so it must
        // be called off the main thread, as both tasks do from doInBackground. The one-element
        // array lets the lambda write the result; it starts at 1, so an exception before the
        // callback or a failed parse returns 1, and only a successful callback returns 0.
        int[] count = {1};
        try {
            CountDownLatch done = new CountDownLatch(1);
            JsonParser.parsePodcast((isSuccess, list) -> {
                count[0] = isSuccess ? 0 : 1;
                done.countDown();
            }, category, url, counter);
            done.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count[0];
    }

    /**
     * Fetches one page whose URL already carries the page number, showing the top spinner
     * meanwhile. On success it records counter in the counter table, inserting when isFirst and
     * updating otherwise, then rebuilds the list through setPager; on failure it only hides the
     * spinner and leaves the current list as it is.
     */
    class PodcastData extends AsyncTask<String, String, String> {

        /**
         * Result of loadPage, 0 on success and 1 otherwise, written in the background and read on
         * the main thread in onPostExecute.
         */
        int count = 0;
        String category, url;
        int counter;
        boolean isFirst;

        public PodcastData(String category, String url, int counter, boolean isFirst) {
            this.category = category;
            this.url = url;
            this.counter = counter;
            this.isFirst = isFirst;
        }

        @Override
        protected String doInBackground(String... params) {
            count = loadPage(category, url, counter);
            return null;
        }

        @Override
        protected void onPostExecute(String results) {
            super.onPostExecute(results);
            progressBar.setVisibility(View.GONE);
            if (count == 0) {
                if (isFirst) IEApplication.db.insertCounter(category, counter);
                else IEApplication.db.updateCounter(category, counter);
                setPager();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fetches page counter by appending it to the base url itself, unlike PodcastData, which
     * receives the number already appended. listsize is the row count before the footer was added
     * and decides whether the page brought anything new.
     */
    public class LoadMore extends AsyncTask<String, String, String> {

        int count = 0, counter, listsize;
        String category, url;

        public LoadMore(String category, String url, int counter, int listsize) {
            this.category = category;
            this.url = url;
            this.counter = counter;
            this.listsize = listsize;
        }

        @Override
        protected String doInBackground(String... params) {
            count = loadPage(category, url + counter, counter);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (count == 0) {
                // The null footer added by onLoadMore is the last element, so both branches remove
                // it first and then tell the adapter.
                CategoryList.remove(CategoryList.size() - 1);
                userAdapter.notifyItemRemoved(CategoryList.size());
                LoadMore.clear();
                // Rows are reloaded from the database rather than taken from the parser's list, so
                // the screen matches what was stored, and the front is then trimmed like in
                // setPager.
                LoadMore = IEApplication.db.retrivePodcast(category);
                // trimmed the same way as in setPager so positions line up
                for (int i = 0; i < 2; i++) {
                    LoadMore.remove(i);
                }

                int CategoryList1 = CategoryList.size();
                int LoadMore1 = LoadMore.size();

                // Only rows past the current length are appended. Example: with 18 rows shown and
                // 38 after trimming the reload, rows 18 to 37 are added; if the reload is not
                // longer, nothing is appended and the counter stays unchanged.
                if (CategoryList1 < LoadMore1) {
                    for (int i = CategoryList1; i < LoadMore1; i++) {
                        CategoryList.add(LoadMore.get(i));
                    }

                    try {
                        // The counter advances only when the reload is longer than listsize, so a
                        // page that added nothing is requested again on the next scroll instead of
                        // being skipped.
                        if (LoadMore.size() > listsize) {
                            IEApplication.db.updateCounter(category, counter);
                        }
                    } catch (Exception e) {
                    }

                    LoadMore.clear();
                    userAdapter.notifyDataSetChanged();
                }
                // Reopens both guards, the adapter's scroll trigger and onLoadMore's loading flag,
                // so the next scroll near the end can request another page.
                userAdapter.setLoaded();
                loading = false;
            } else {
                CategoryList.remove(CategoryList.size() - 1);
                userAdapter.notifyItemRemoved(CategoryList.size());
                userAdapter.setLoaded();
                loading = false;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    /**
     * Rebuilds the list from the database and installs a new adapter, which is how both the first
     * load and a refreshed page one reach the screen. With three or fewer stored rows no adapter
     * is installed, since the header needs three.
     */
    void setPager() {
        try {
            if (allepisodesList != null && allepisodesList.size() > 0)
                menuText.setText(allepisodesList.get(0).getName());
            CategoryList = IEApplication.db.retrivePodcast(category);
            if (CategoryList != null && CategoryList.size() > 3) {
                int j = 0;
                // the first three episodes are shown together in the header item
                categoryFirstItem = new ArrayList<>();
                // Copies rows 0 to 2 into the header list; j only mirrors i.
                for (int i = 0; i < 3; i++) {
                    categoryFirstItem.add(j++, CategoryList.get(i));
                }
                // Removes index 0 and then index 1 of the already shortened list: from rows
                // A,B,C,D,E this leaves B,D,E, and position 0 (B) is then drawn as the header card
                // rather than as an ordinary row.
                for (int i = 0; i < 2; i++) {
                    CategoryList.remove(i);
                }

                userAdapter = new UserAdapter();
                recyclerView.setAdapter(userAdapter);

                // The listener is attached after the adapter is set; the adapter's constructor has
                // already dropped any scroll listener left by an earlier adapter.
                userAdapter.setOnLoadMoreListener(this::onLoadMore);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Called from the adapter's scroll listener. Offline or while a request runs it only reopens
     * the adapter's trigger; otherwise it adds a null row, which getItemViewType turns into a
     * spinner footer, and starts LoadMore for the page after the stored counter.
     */
    public void onLoadMore() {
        try {
            if (new WaitForInternetCallback(AllEpisodes.this).checkConnection()
                    && !loading) {
                loading = true;
                CategoryList.add(null);
                userAdapter.notifyItemInserted(CategoryList.size() - 1);
                if (IEApplication.db.retriveCounter(category).size() > 0) {
                    // The next page is the stored counter plus one; a stored 1 after the first
                    // fetch gives page 2. Without a counter row, counter keeps its current value.
                    counter = IEApplication.db.retriveCounter(category).get(0).getCounter() + 1;
                }
                // A counter of 1 or less means there is no stored page to continue from, so the
                // footer is taken back out and the guards reopened without a request.
                if (counter > 1) {
                    // listsize excludes the footer row just added.
                    loadMore = new LoadMore(category, url, counter, (CategoryList.size() - 1));
                    loadMore.execute();
                } else {
                    CategoryList.remove(CategoryList.size() - 1);
                    userAdapter.notifyItemRemoved(CategoryList.size());
                    userAdapter.setLoaded();
                    loading = false;
                }
            } else {
                userAdapter.setLoaded();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Holds the views of an ordinary episode row inflated from allepisodes_item.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout listItem;
        TextviewRobotoMedium tStoryTitle;
        TextViewOpenSansRegular date;
        ImageView image;

        public UserViewHolder(View v) {
            super(v);
            tStoryTitle = v.findViewById(R.id.title);
            listItem = v.findViewById(R.id.list_item);
            image = v.findViewById(R.id.image);
            date = v.findViewById(R.id.date);
        }
    }

    /**
     * Holds the three cards of the header row; image1 is sized to nearly the full screen width and
     * image2 and image3 to half of it in onBindViewHolder.
     */
    static class UserViewHolderFirstItem extends RecyclerView.ViewHolder {
        CardView cardView1, cardView2, cardView3;
        TextviewGraphic textView1, textView2, textView3;
        TextViewOpenSansBold allEpisodes;
        ImageView image1, image2, image3;

        public UserViewHolderFirstItem(View v) {
            super(v);
            cardView1 = v.findViewById(R.id.card_view1);
            cardView2 = v.findViewById(R.id.card_view2);
            cardView3 = v.findViewById(R.id.card_view3);
            image1 = v.findViewById(R.id.image1);
            image2 = v.findViewById(R.id.image2);
            image3 = v.findViewById(R.id.image3);
            textView1 = v.findViewById(R.id.title1);
            textView2 = v.findViewById(R.id.title2);
            textView3 = v.findViewById(R.id.title3);
            allEpisodes = v.findViewById(R.id.allEpisodes);
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Adapter over CategoryList with three row kinds: the header at position 0, a spinner wherever
     * the element is null, and ordinary rows elsewhere. It also owns the scroll trigger that asks
     * the activity for more rows, guarded by isLoading until the activity calls setLoaded.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int VIEW_TYPE_ITEM = 0, VIEW_TYPE_LOADING = 1, VIEW_TYPE_FIRSTITEM = 2;
        private int lastVisibleItem, totalItemCount;
        private boolean isLoading;
        /**
         * Number of rows from the end at which loading starts.
         */
        private int visibleThreshold = 5;
        private OnLoadMoreListener mOnLoadMoreListener;

        public UserAdapter() {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Clearing first stops the listeners of adapters built by earlier setPager calls from
            // also firing.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Util.ScrollingPercentageRecyclerView(mContext, recyclerView, "ARTICLE_DETAIL", "All episodes");
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Fires when the last visible row is within five of the end: with 20 items and
                    // row 15 last visible, 20 <= 15 + 5 holds. isLoading is set before the call so
                    // later scroll events wait until setLoaded.
                    if (!isLoading && totalItemCount <= (lastVisibleItem
                            + visibleThreshold)) {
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
            // The null check comes first so a footer placeholder is drawn as a spinner wherever it
            // sits.
            if (CategoryList.get(position) == null) return VIEW_TYPE_LOADING;
            else if (position == 0) return VIEW_TYPE_FIRSTITEM;
            else return VIEW_TYPE_ITEM;
        }

        /**
         * Opens the player screen for an ordinary row, passing the episode's fields as extras
         * together with the category key and an "episodes" source marker.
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
            intent.putExtra("from", "episodes");
            AllEpisodes.this.startActivity(intent);
            overridePendingTransition(0,0);
        }

        /**
         * Same extras as intentsend, but read from the header list, indexed 0 to 2.
         */
        protected void intentsendFirstItem(int position) {
            Intent intent = new Intent(mContext, MyPodcast.class);
            intent.putExtra("podcastUrl", categoryFirstItem.get(position).getPodcastUrl());
            intent.putExtra("bigImage", categoryFirstItem.get(position).getBigImage());
            intent.putExtra("thumbnail", categoryFirstItem.get(position).getSthumburl());
            intent.putExtra("title", categoryFirstItem.get(position).getStitle());
            intent.putExtra("date", categoryFirstItem.get(position).getdDate());
            intent.putExtra("link", categoryFirstItem.get(position).getSlink());
            intent.putExtra("content", categoryFirstItem.get(position).getScontent());
            intent.putExtra("showcategory", categoryFirstItem.get(position).getScategory());
            intent.putExtra("episodeNumber", categoryFirstItem.get(position).getEpisodeNumber());
            intent.putExtra("podcastId", categoryFirstItem.get(position).getStoryId());
            intent.putExtra("category", category);
            intent.putExtra("from", "episodes");
            AllEpisodes.this.startActivity(intent);
            overridePendingTransition(0,0);
        }

        /**
         * position is the one captured when the row was bound.
         */
        public void onItemClick(int position, View view) {
            intentsend(position);
        }

        public void onFirstItemImage1Click(View view){
            intentsendFirstItem(0);
        }
        public void onFirstItemImage2Click(View view){
            intentsendFirstItem(1);
        }
        public void onFirstItemImage3Click(View view){
            intentsendFirstItem(2);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof UserViewHolderFirstItem) {
                final UserViewHolderFirstItem userViewHolderFirstItem = (UserViewHolderFirstItem) holder;
                try {
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        Display display = wm.getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        // Header image heights come from the screen width minus 40dp. Example: a
                        // 1080-pixel-wide screen at density 3 gives a 120-pixel margin, so image1
                        // is 960 pixels high and image2 and image3 are 420.
                        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

                        userViewHolderFirstItem.textView1.setText(Html.fromHtml(categoryFirstItem.get(0).getStitle()));
                        userViewHolderFirstItem.textView2.setText(Html.fromHtml(categoryFirstItem.get(1).getStitle()));
                        userViewHolderFirstItem.textView3.setText(Html.fromHtml(categoryFirstItem.get(2).getStitle()));
                        if (allepisodesList != null && allepisodesList.size() > 0)
                            userViewHolderFirstItem.allEpisodes.setText(allepisodesList.get(0).getName());

                        try {
                            // A thumbnail is loaded only when its URL is non-empty and does not
                            // contain "default.png", otherwise the layout's own image stays; the
                            // height is set in either case.
                            if (!categoryFirstItem.get(0).getSthumburl().equalsIgnoreCase("") && !(categoryFirstItem.get(0).getSthumburl().contains("default.png")))
                                try {
                                    Glide.with(mContext).load(categoryFirstItem.get(0).getSthumburl()).into(userViewHolderFirstItem.image1);
                                } catch (Exception e) {
                                }
                            userViewHolderFirstItem.image1.getLayoutParams().height = size.x - margin;
                        } catch (Exception e) {
                        }
                        try {
                            if (!categoryFirstItem.get(1).getSthumburl().equalsIgnoreCase("") && !(categoryFirstItem.get(1).getSthumburl().contains("default.png")))
                                try {
                                    Glide.with(mContext).load(categoryFirstItem.get(1).getSthumburl()).into(userViewHolderFirstItem.image2);
                                } catch (Exception e) {
                                }
                            userViewHolderFirstItem.image2.getLayoutParams().height = (size.x / 2) - margin;
                        } catch (Exception e) {
                        }
                        try {
                            if (!categoryFirstItem.get(2).getSthumburl().equalsIgnoreCase("") && !(categoryFirstItem.get(2).getSthumburl().contains("default.png")))
                                try {
                                    Glide.with(mContext).load(categoryFirstItem.get(2).getSthumburl()).into(userViewHolderFirstItem.image3);
                                } catch (Exception e) {
                                }
                            userViewHolderFirstItem.image3.getLayoutParams().height = (size.x / 2) - margin;
                        } catch (Exception e) {
                        }

                        userViewHolderFirstItem.image1.setOnClickListener(this::onFirstItemImage1Click);
                        userViewHolderFirstItem.image2.setOnClickListener(this::onFirstItemImage2Click);
                        userViewHolderFirstItem.image3.setOnClickListener(this::onFirstItemImage3Click);
                } catch (Exception e) {
                }

            } else if (holder instanceof UserViewHolder) {
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                final PodcastBean locPodDto = CategoryList.get(position);
                try {
                    userViewHolder.tStoryTitle.setText(Html.fromHtml(locPodDto.getStitle()));
                    userViewHolder.date.setText(locPodDto.getdDate());
                    try {
                        // Same thumbnail rule as the header cards.
                        if (!locPodDto.getSthumburl().equalsIgnoreCase("") && !(locPodDto.getSthumburl().contains("default.png")))
                            try {
                                Glide.with(mContext).load(locPodDto.getSthumburl()).into(userViewHolder.image);
                            } catch (Exception e) {
                            }
                    } catch (Exception e) {
                    }

                    // A tap opens the player for this row's position.
                    userViewHolder.listItem.setOnClickListener(v -> onItemClick(position, v));
                } catch (Exception e) {
                }
            } else if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each view type returned by getItemViewType is inflated from its own layout.
            if (viewType == VIEW_TYPE_ITEM) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.allepisodes_item, parent, false);
                return new UserViewHolder(v);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.row_load, parent, false);
                return new LoadingViewHolder(v);
            } else if (viewType == VIEW_TYPE_FIRSTITEM) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.allepisode_firstitem, parent, false);
                return new UserViewHolderFirstItem(v);
            }
            return null;
        }

        /**
         * Reopens the scroll trigger; the activity calls it when a load ends or cannot start.
         */
        public void setLoaded() {
            isLoading = false;
        }

        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.mOnLoadMoreListener = onLoadMoreListener;
        }
    }
}
