/*
 * Builds the scrolling home page: cached sections are read from the local database and shown at
 * once, then the home feed JSON and election results may be fetched and stored, and the list is
 * rebuilt from the database. After a fetch, insertDataToDB writes each section into its own table
 * and calls setData, which filters and orders the sections with getCustomHomeList and hands them
 * to UserAdapter through setPager. UserAdapter.getItemCount turns customHomeList into
 * recyclerviewList, adding an election row and ad rows, and each set...Data method reads its row's
 * items back from the database when the row is bound. A second path runs from onResume:
 * InstaManager delivers story posts to userFeed, which syncs them into the database and draws the
 * horizontal story strip in setStoryData. The fields customHomeList, recyclerviewList,
 * breakingList, isBreakingAvailable and isElectionListEnable are shared by these paths, and getIds
 * must have run before any of them touches a view.
 */
package com.lanrinia.android.home.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.home.AutoScroll.AutoScrollViewPager;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.home.adapter.HomePageFragmentAdapter;
import com.lanrinia.android.kotlin.electionmodel.ElectionDataModel;
import com.lanrinia.android.kotlin.electionmodel.ElectionDataModelItem;
import com.lanrinia.android.kotlin.electionmodel.StateData;
import com.lanrinia.android.kotlin.setting.SettingCityScreen;
import com.lanrinia.android.kotlin.sidemenu.SideMenuWebviewActivity;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.JsonParser.RetrofitClient;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.bean.PhotoGalleryItem;
import com.lanrinia.android.oldcode.bean.PodcastBean;
import com.lanrinia.android.oldcode.bean.VideoItem;
import com.lanrinia.android.oldcode.ieapp.CategoryActivity;
import com.lanrinia.android.oldcode.ieapp.CityActivity;
import com.lanrinia.android.oldcode.ieapp.MyPodcast;
import com.lanrinia.android.oldcode.ieapp.PhotoGallery;
import com.lanrinia.android.oldcode.ieapp.PhotoGalleryDetail;
import com.lanrinia.android.oldcode.ieapp.PodcastHome;
import com.lanrinia.android.oldcode.ieapp.StoryActivity;
import com.lanrinia.android.oldcode.ieapp.VideoActivity;
import com.lanrinia.android.oldcode.ieapp.VideoDetailPage;
import com.lanrinia.android.oldcode.instaStory.InstaFeedCallback;
import com.lanrinia.android.oldcode.instaStory.InstaManager;
import com.lanrinia.android.oldcode.instaStory.model.Medium;
import com.lanrinia.android.oldcode.instaStory.model.Post;
import com.lanrinia.android.oldcode.parseHome.Byline;
import com.lanrinia.android.oldcode.parseHome.CuratedBy;
import com.lanrinia.android.oldcode.parseHome.EditedBy;
import com.lanrinia.android.oldcode.parseHome.Home;
import com.lanrinia.android.oldcode.parseHome.HomeList;
import com.lanrinia.android.oldcode.parseHome.Image;
import com.lanrinia.android.oldcode.parseHome.Item;
import com.lanrinia.android.oldcode.parseHome.ReportedBy;
import com.lanrinia.android.oldcode.parseHome.Scorecard;
import com.lanrinia.android.oldcode.parseHome.Tag;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.parser.JsonParserHome;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.CaptureUserData;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements InstaFeedCallback so InstaManager can hand story posts to userFeed or report through
 * error. The FollowAuthorListener side is passed as "this" to every HomePageFragmentAdapter, and
 * its one callback does nothing here.
 */
public class HomeFragment extends Fragment implements InstaFeedCallback, HomePageFragmentAdapter.FollowAuthorListener {

    /**
     * Longest press, in milliseconds from Calendar time, that the iframe touch listener still
     * treats as a tap; a press held for 200 ms or more is ignored as a click.
     */
    private static final int MAX_CLICK_DURATION = 200;
    /**
     * Request code for every StoryActivity launch. onActivityResult does not check it and
     * refreshes the story strip on any result.
     */
    private final int REQUEST_CODE_STORY_ACTIVITY = 1001;
    /**
     * Sent to StoryActivity as the "duration" extra with every launch from the strip, the
     * watch-all tile and the "story_play" auto-open.
     */
    private final int STORY_DURATION = 8000;
    /**
     * Cap on the story thumbnails drawn in the strip; with 9 posts only the first 6 get tiles,
     * while tapping a tile still passes the full list to StoryActivity.
     */
    private static final int MAX_STORY_COUNT = 6;
    private AdViewBanner adViewTopBanner, adViewBottomBanner;
    private Activity mActivity = null;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private UserAdapter userAdapter;
    private ProgressBar progressBar;
    /**
     * Read by getUrls from the "pref_parsing" preferences, each defaulting to an empty string.
     * mobileAppsServer is the Retrofit base URL; the next three are comma-separated section keys
     * used by getCustomHomeList; hpapUrl lists the section keys that get an ad row after them.
     */
    private String mobileAppsServer, home_feed_sequence, default_topics, customise_home_feed,hpapUrl;
    /**
     * Row model that the adapter actually displays. getItemCount rebuilds it on every call, so the
     * position handed to each bind method indexes this list, not customHomeList.
     */
    private ArrayList<CategoriesBean> recyclerviewList = null;
    /**
     * Sections after filtering and ordering. setPager may remove its first entry, the breaking
     * section, before the adapter is created.
     */
    private ArrayList<CategoriesBean> customHomeList = null;
    /**
     * Pages of the top carousel. setPager loads it from the breaking section, and setTopViewData
     * and its page listener read it by page index.
     */
    private ArrayList<ItemModelStory> breakingList;
    /**
     * The podcast, video and photo lists are replaced on each bind of their row type. Their click
     * listeners index into the field when tapped, so they read whatever list the latest bind
     * stored.
     */
    private ArrayList<PodcastBean> podcastList;
    private ArrayList<VideoItem> videoList;
    private ArrayList<PhotoGalleryItem> photoGalleryList;
    /**
     * Origin tag from the fragment arguments. "city" forces a network fetch in getDataFromDB,
     * "story_play" auto-opens StoryActivity once the strip is built, and "splash" is simply
     * cleared there.
     */
    private String from = "";
    /**
     * isFragmentVisible is set in onResume and cleared in onStop, and it decides whether a
     * finished city load re-renders the list. isBreakingAvailable is chosen in setPager and makes
     * getItemViewType turn one position into the carousel row.
     */
    private boolean isOncreate = false, isFragmentVisible = true, isBreakingAvailable = false;
    /**
     * Static, so it is shared by every instance. It is set after a city refresh re-renders the
     * list and cleared again on any scroll of the main list.
     */
    public static boolean isFromCity = false;
    /**
     * Press start time and position, recorded on ACTION_DOWN and compared on ACTION_UP and
     * ACTION_MOVE by the iframe touch listener.
     */
    private long startClickTime;
    private float initialX = 0;
    private float initialY = 0;
    /**
     * streamLayout is the container of the story strip and is hidden when stories are disabled;
     * llStory holds the tiles plus a 40 px spacer after each one.
     */
    private LinearLayout streamLayout, llStory;
    private List<Post> storyList;
    View rootView;
    /**
     * The election URLs and the raw flag string come from preferences in onViewCreated, each with
     * a built-in default.
     */
    String electionUrl,electionFieldUrl,electionDetailScreenUrl,isElectionWidgetEnable;
    /**
     * True when the election flag is exactly "YES". getItemCount then puts an election row at
     * position 0, and getBreakingWidgetPosition moves the carousel to position 1.
     */
    Boolean isElectionListEnable = false;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so
     * arguments arrive through getArguments rather than constructor parameters.
     */
    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and keeps the root view; all wiring waits until onViewCreated, when the
        // host activity is available.
        rootView = inflater.inflate(R.layout.fragment_homepage, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every later helper uses mActivity as its Context, so it has to be set before getIds,
        // getUrls and any network call.
        mActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString returns null when the "from" key is absent, so "from" keeps no empty
            // default in that case.
            from = bundle.getString("from");
        }

        if (isAdded()) {
            // The iframe is configured before getIds. It only touches its own WebView and the
            // preference values it reads.
            getIframe(rootView);
        }
        // Views must be bound before getDataFromDB, because setPager sets the adapter on
        // recyclerView and the network calls show progressBar.
        getIds(rootView);
        // Must run before getDataFromDB. getCustomHomeList splits default_topics,
        // customise_home_feed and home_feed_sequence, and getItemCount splits hpapUrl.
        getUrls();
        
        // Built-in defaults are used when the preference keys are missing. electionFieldUrl is
        // what getElectionDetail fetches, and electionDetailScreenUrl is opened when an election
        // card is tapped.
        electionDetailScreenUrl = SharedPrefManager.read("electionDetailScreenUrl", "https://news.example/elections/?webview=true&skip_access_token=true");
        electionUrl = SharedPrefManager.read("electionUrl", "https://results.news.example/json/assembly-elections-2024-chart.json");
        electionFieldUrl = SharedPrefManager.read("electionFieldUrl", "https://results.news.example/json/assembly-elections-2024-chart.json");

        // Compared with equals, so only the exact string "YES" enables the widget; "yes" or an
        // empty value disables both the fetch and the election row.
        isElectionWidgetEnable = SharedPrefManager.read("isElectionFieldEnable","YES");
        isElectionListEnable = isElectionWidgetEnable.equals("YES");

        // Renders whatever is cached first, then decides whether to hit the network; see
        // getDataFromDB for the rules.
        getDataFromDB(mobileAppsServer);

        // Pull-to-refresh always fetches, skipping the counter and interval rules of the first
        // load, and passes isRefresh so the callbacks stop the swipe indicator instead of showing
        // the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> refreshData(mobileAppsServer));

        // Ad slot 0 of "home" goes to the top banner; slots 1 and 2 are placed in the list by
        // getItemCount, and slot 3 is the bottom banner below.
        String adCode = ShowAd.getAdCode("home", 0);
        if (adCode != null && !adCode.equals("")) {
            ShowAd.adViewBanner(adViewTopBanner, adCode);
        }

        // The bottom banner appears only when all three subscription flags are false. Their
        // default here is true, so a missing key hides the banner; setAdData defaults the same
        // keys to false.
        if (!SharedPrefManager.read("isDigitalActive", true) && !SharedPrefManager.read("isComboActive", true) && !SharedPrefManager.read("isEpaperActive", true)) {
            adViewBottomBanner.setVisibility(View.VISIBLE);
            String adCode1 = ShowAd.getAdCode("home", 3);
            if (adCode1 != null && !adCode1.equals("")) {
                ShowAd.adViewBanner(adViewBottomBanner, adCode1);
            }
        } else {
            adViewBottomBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the views used across the fragment and sets up the main list's layout manager,
     * animator and scroll handling.
     */
    private void getIds(View rootView) {
        adViewTopBanner = rootView.findViewById(R.id.adViewTopBanner);
        adViewBottomBanner = rootView.findViewById(R.id.adViewBottomBanner);
        streamLayout = rootView.findViewById(R.id.streamLayout);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);

        llStory = rootView.findViewById(R.id.llStory);
        // Makes the story strip focusable; the code does not depend on this anywhere else.
        llStory.setFocusable(true);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Every scroll event runs this listener. A positive dy (content moving up) hides the
        // host's bottom bar, a negative dy shows it, and zero leaves it alone. The casts mean the
        // host must be HomePageActivity.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) {
                    ((HomePageActivity) requireActivity()).hideBottomBar();
                } else if (dy < 0) {
                    ((HomePageActivity) requireActivity()).showBottomBar();
                }

                // Reports scroll depth for the "HOME" screen on every scroll callback, then clears
                // the static city flag set by loadCityData.
                Util.ScrollingPercentageRecyclerView(requireContext(), recyclerView, "HOME", "Home");
                isFromCity = false;
            }
        });

        progressBar = rootView.findViewById(R.id.progressBar);
        // The spinner's drawable is tinted with a fixed colour using MULTIPLY, and the spinner
        // stays hidden until a fetch without isRefresh shows it.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Loads the feed configuration from the "pref_parsing" store. If anything throws, the
     * exception is printed and the fields not yet assigned stay null.
     */
    private void getUrls() {
        try {
            SharedPreferences sharedPreferences = mActivity.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
            // Used as-is as the Retrofit base URL in getHomeFeed; Retrofit rejects a base URL
            // whose path does not end in "/".
            mobileAppsServer = sharedPreferences.getString("prefCustomHome", "");
            home_feed_sequence = sharedPreferences.getString("PREF_HOME_FEED_SEQUENCE", "");
            default_topics = sharedPreferences.getString("PREF_DEFAULT_TOPICS", "");
            customise_home_feed = sharedPreferences.getString("PREF_CUSTOMIZE_TOPICS", "");
            hpapUrl = sharedPreferences.getString("hpap_url", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the cached sections, then picks whether to fetch. When online, it fetches if the
     * origin is "city", or the hit counter is 1 or a multiple of 3; otherwise it fetches only when
     * cached sections exist and the database interval check passes, or when no sections are
     * cached. For example, a counter of 4 with cached sections and a failing interval check makes
     * no request. Any exception is swallowed, leaving the cached view as it is.
     */
    private void getDataFromDB(String mobileAppsServer) {
        try {
            customHomeList = new ArrayList<>();
            // The empty list created on the line above is replaced at once by the database result
            // and then by the filtered, ordered version.
            customHomeList = IEApplication.db.retriveCategoryToplinks("custom_home");
            customHomeList = getCustomHomeList(customHomeList);
            // setPager reads index 0, so it runs only when at least one section survived
            // filtering.
            if (customHomeList.size() > 0) {
                setPager();
            }

            if (new WaitForInternetCallback(mActivity).checkConnection()) {
                // The counter is stored as a string and parsed here; a value that is not numeric
                // throws into the silent catch below, and no request is made.
                String orientation = SharedPrefManager.read("menu_hit_count", "1");
                int count = Integer.parseInt(orientation);
                if (from.equalsIgnoreCase("city") || count % 3 == 0 || count == 1) {
                    // The fetch branch always resets the counter to "1".
                    SharedPrefManager.write("menu_hit_count", String.valueOf(1));
                    //call api
                    if (isElectionWidgetEnable.equals("YES")){
                        // Election data is requested before the home feed. Both calls run
                        // asynchronously and their callbacks may complete in either order.
                        getElectionDetail(electionFieldUrl, false);
                    }
                    getHomeFeed(mobileAppsServer, false);
                } else {
                    // A non-empty cache refetches only when the database's interval check for
                    // "custom_home" passes.
                    if (customHomeList != null && customHomeList.size() > 0 && IEApplication.db.checkCategoryInterval("custom_home")) {
                        if (isElectionWidgetEnable.equals("YES")){
                            getElectionDetail(electionFieldUrl, false);
                        }
                        getHomeFeed(mobileAppsServer, false);
                    } else if (customHomeList != null && customHomeList.size() <= 0) {
                        //call api
                        if (isElectionWidgetEnable.equals("YES")){
                            getElectionDetail(electionFieldUrl, false);
                        }
                        getHomeFeed(mobileAppsServer, false);
                    }
                }
            } else {
                // Offline: shows the no-internet message and leaves the cached rows on screen.
                ShareContent.showNoInternet(mActivity);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Swipe-to-refresh path. It ignores the counter and the cache, and passes isRefresh=true so
     * neither request shows the spinner and the home feed callback stops the swipe indicator.
     */
    private void refreshData(String mobileAppsServer) {
        try {
            if (new WaitForInternetCallback(mActivity).checkConnection()) {
                if (isElectionWidgetEnable.equals("YES")){
                    getElectionDetail(electionFieldUrl, true);
                }
                getHomeFeed(mobileAppsServer, true);
            } else {
                ShareContent.showNoInternet(mActivity);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Keeps only the sections whose key is a default topic, or a custom topic that appears both in
     * customise_home_feed and in the user's followed list, then orders them by home_feed_sequence.
     * Sections missing from the sequence are dropped. For example, default "top,city", custom
     * "sports,tech", followed "tech" and sequence "city,tech,top" give the sections city, tech,
     * top in that order. Every key is matched ignoring case.
     */
    private ArrayList<CategoriesBean> getCustomHomeList(ArrayList<CategoriesBean> customHomeList) {
        ArrayList<CategoriesBean> filterList = new ArrayList<>();
        ArrayList<CategoriesBean> categoriesOnOffOriginalList = new ArrayList<>();

        ArrayList<String> arrayList = new ArrayList<>();
        String loginInfo = SharedPrefManager.read("user_categories_follow", "");
        // The followed-categories preference is a comma-separated string; when it is empty the
        // list holds one empty string, which matches no custom topic that is not blank.
        Collections.addAll(arrayList, loginInfo.split(","));

        ArrayList<String> user_selected_topics = new ArrayList<>();
        Collections.addAll(user_selected_topics, customise_home_feed.split(","));

        StringBuilder custom_home = new StringBuilder();
        // A custom topic is kept only if the user also follows it; each kept topic gets a trailing
        // comma.
        for (int i = 0; i < user_selected_topics.size(); i++) {
            if (arrayList.contains(user_selected_topics.get(i))) {
                custom_home.append(user_selected_topics.get(i)).append(",");
            }
        }

        // The trailing comma from custom_home does no harm, because String.split drops trailing
        // empty strings.
        String strHomeArrays = default_topics + "," + custom_home.toString();
        ArrayList<String> arrList = new ArrayList<>();
        Collections.addAll(arrList, strHomeArrays.split(","));

        // Matches each cached section against every allowed key. A key listed twice, for example
        // both as a default and a custom topic, adds the same section twice.
        for (CategoriesBean categoriesBean : customHomeList) {
            for (String pList : arrList) {
                if (categoriesBean.getOnOff().equalsIgnoreCase(pList)) {
                    filterList.add(categoriesBean);
                }
            }
        }

        ArrayList<String> arrList2 = new ArrayList<>();
        Collections.addAll(arrList2, home_feed_sequence.split(","));
        // The outer loop runs over the sequence, so the output follows home_feed_sequence order
        // and not database order.
        for (String mFav : arrList2) {
            for (CategoriesBean categoriesBean : filterList) {
                if (categoriesBean.getOnOff().equalsIgnoreCase(mFav)) {
                    categoriesOnOffOriginalList.add(categoriesBean);
                }
            }
        }

        return categoriesOnOffOriginalList;
    }

    /**
     * Fetches election results as a map keyed by state name, turns each entry into a StateData
     * inside an ElectionDataModel, and saves it as JSON under "electionListJson" for
     * setElectionData to read on the next bind. The adapter is not notified here, so the new data
     * appears the next time the election row is bound.
     */
    private void getElectionDetail(String url, boolean isRefresh) {

        if (!isRefresh) {
            // Only the first load shows the spinner; a refresh relies on the swipe indicator
            // instead.
            progressBar.setVisibility(View.VISIBLE);
        }

        // Unlike getHomeFeed, this uses the shared RetrofitClient and passes the full URL to the
        // interface method.
        ApiInterface apiInterface = RetrofitClient.getClient().create(ApiInterface.class);
        Call<Map<String, ElectionDataModelItem>> call = apiInterface.getElectionDetail(url);
        call.enqueue(new Callback<Map<String, ElectionDataModelItem>>() {
            @Override
            public void onResponse(Call<Map<String, ElectionDataModelItem>> call, Response<Map<String, ElectionDataModelItem>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Map<String, ElectionDataModelItem> electionData = response.body();
                    ElectionDataModel electionList = new ElectionDataModel();

                    // Each map key becomes the state name and its value the per-state assembly and
                    // party data.
                    for (Map.Entry<String, ElectionDataModelItem> entry : electionData.entrySet()) {
                        String key = entry.getKey();
                        ElectionDataModelItem value = entry.getValue();
                        final StateData stateData = new StateData();
                        stateData.setStateName(key);
                        stateData.setStateData(value);
                        electionList.add(stateData);
                    }
                    // Serialising the whole model lets setElectionData rebuild it with a single
                    // Gson.fromJson call, with no network access at bind time.
                    String jsonList = new Gson().toJson(electionList);
                    SharedPrefManager.write("electionListJson", jsonList);
                    // Re-reads the widget flag so the election row and the shifted carousel
                    // position follow the stored setting.
                    isElectionListEnable = isElectionWidgetEnable.equals("YES");
                    // The spinner is hidden only on a successful response; onFailure does nothing,
                    // so in that case getHomeFeed's callbacks are what hide it.
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Map<String, ElectionDataModelItem>> call, Throwable t) {
            }
        });
    }


    /**
     * Builds a new OkHttp client for each call, with a 30-second connect timeout and the
     * user-agent interceptor, and a Retrofit instance on mobileAppsServer, then requests
     * "home.json" relative to that base. On success the body is stored by insertDataToDB, which
     * also re-renders the list.
     */
    private void getHomeFeed(String mobileAppsServer, boolean isRefresh) {

        if (!isRefresh) {
            progressBar.setVisibility(View.VISIBLE);
        }

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(new UserAgentInterceptor());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mobileAppsServer)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<Home> call = apiInterface.getHome("home.json");

        call.enqueue(new Callback<Home>() {
            @Override
            public void onResponse(Call<Home> call, Response<Home> response) {
                // Both callbacks hide the spinner and stop the swipe indicator when refreshing,
                // whatever the outcome, so neither stays on after an error.
                progressBar.setVisibility(View.GONE);
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                // Only an HTTP 200 with a parsed body is stored; any other status leaves the
                // cached data untouched.
                if (response.code() == 200 && response.body() != null) {
                    Home home = response.body();
                    // The first section of the response counts as the breaking section. Whether it
                    // has items sets "isBreakingWidgetOn", which onBindViewHolder checks before
                    // binding the carousel.
                    if (home.getList().get(0).getItems().size()>0){
                        SharedPrefManager.write("isBreakingWidgetOn",true);
                    }else {
                        SharedPrefManager.write("isBreakingWidgetOn",false);
                    }
                    // Writes every section to the database and then rebuilds the list from it, so
                    // the UI always comes from the database and never straight from the response.
                    insertDataToDB(home);
                }
            }

            @Override
            public void onFailure(Call<Home> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Reads the stored city URL and name and loads that city's section; called after the location
     * lookup in insertDataToDB.
     */
    private void getCityData() {
        String city_url = SharedPrefManager.read("city_url", "");
        String city_name = SharedPrefManager.read("city_name", "");

        loadCityData(city_url, city_name);
    }

    /**
     * Downloads one city's stories through JsonParserHome and, when there are any, registers a
     * "city" section row in "custom_home" and re-renders if the fragment is visible. A name with
     * an underscore, such as "X_Y" for two chosen cities, gets the label "City News"; a single
     * name is used as the label.
     */
    private void loadCityData(String url, String cityname) {
        String section = "";
        if (cityname.split("_").length > 1) {
            section = "City News";
        } else {
            section = cityname;
        }

        String finalSection = section;
        try {
            // The same order value 0 is passed for every section row inserted in insertDataToDB.
            int count = 0;
            JsonParserHome.parseCityData((isNetwork, listArr) -> {
                // Success needs both network access and at least one item. Otherwise only the
                // swipe indicator is stopped, and the list and spinner stay as they are.
                if (isNetwork && listArr.size() > 0) {
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    IEApplication.db.insertCustomHomeUrls("custom_home", finalSection, url, count, "city","yes");
                    // Skips the re-render after onStop has cleared isFragmentVisible; the section
                    // row is inserted either way.
                    if (isFragmentVisible) {
                        // Raised before setData; the next scroll of the main list clears it again.
                        isFromCity = true;
                        setData();
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }, "" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the fetched feed in two passes. First every section is re-registered under
     * "custom_home" with its name, link and key; then each section's items go to the table for its
     * key: "podcasts", "photos" and "videos" have their own tables, and any other key is stored as
     * story rows. It then records the fetch time, re-renders through setData and starts the
     * IP-based location lookup, which ends by loading city data.
     */
    private void insertDataToDB(Home home) {
        try {
            if (home.getList() != null) {
                // Clears all section rows first, so sections missing from the new response
                // disappear from the home page.
                IEApplication.db.deleteCategoryDataToplinks("custom_home");
                for (int i = 0; i < home.getList().size(); i++) {
                    IEApplication.db.insertCustomHomeUrls("custom_home", home.getList().get(i).getName().trim(),
                            home.getList().get(i).getLink(), 0, home.getList().get(i).getKey(),"yes");
                }
                // Keys are matched ignoring case, so "Podcasts" is routed the same way as
                // "podcasts".
                for (int i = 0; i < home.getList().size(); i++) {
                    if (home.getList().get(i).getKey().equalsIgnoreCase("podcasts")) {
                        if (home.getList().get(i).getItems() != null) {
                            // The old rows for this key are deleted only when the new section
                            // carries an item list; a section with null items keeps its previous
                            // content.
                            IEApplication.db.deletePodcastHome(home.getList().get(i).getKey());
                            for (int j = 0; j < home.getList().get(i).getItems().size(); j++) {
                                Item item = home.getList().get(i).getItems().get(j);
                                String ev_section = item.getEv_section() != null ? item.getEv_section() : "";
                                String ev_category = item.getEv_category() != null ? item.getEv_category() : "";
                                String title = item.getTitle() != null ? item.getTitle() : "";
                                String post_url = item.getPost_url() != null ? item.getPost_url() : "";
                                String post_modified = item.getPost_modified() != null ? item.getPost_modified() : "";
                                String s_url = "";
                                String b_url = "";
                                // The first image's medium size becomes the small URL and the
                                // second image's thumb becomes the big URL; either stays empty
                                // when that image or field is missing.
                                if (item.getImages() != null && item.getImages().size() > 0) {
                                    if (item.getImages().get(0).getMediumImage() != null) {
                                        s_url = item.getImages().get(0).getMediumImage();
                                    }
                                    if (item.getImages().size() > 1 && item.getImages().get(1).getThumbImage() != null) {
                                        b_url = item.getImages().get(1).getThumbImage();
                                    }
                                }
                                String content = item.getBody() != null ? item.getBody() : "";
                                String desc = item.getIntroduction() != null ? item.getIntroduction() : "";
                                String category = item.getParentsection() != null ? item.getParentsection() : "";
                                String podcast_url = item.getPodcast_url() != null ? item.getPodcast_url() : "";
                                String duration = item.getDuration() != null ? item.getDuration() : "";
                                String episode = item.getEpisode() != null ? item.getEpisode() : "";
                                // Dates are converted with JsonParser.getDate before storing, and
                                // the section key is stored with each row so retrivePodcast can
                                // select it later.
                                IEApplication.db.insertPodcastRow(ev_section, ev_category, title, post_url, JsonParser.getDate(post_modified),
                                        b_url, s_url, content, desc, category, item.getId(), podcast_url, duration, home.getList().get(i).getKey(), episode);
                            }
                        }
                    } else if (home.getList().get(i).getKey().equalsIgnoreCase("photos")) {
                        if (home.getList().get(i).getItems() != null) {
                            IEApplication.db.deletePhotoGalleryHome(home.getList().get(i).getKey());
                            for (int j = 0; j < home.getList().get(i).getItems().size(); j++) {
                                Item item = home.getList().get(i).getItems().get(j);
                                String big_image = "";
                                // Only the second image is used for galleries, as the big image.
                                if (item.getImages() != null && item.getImages().size() > 1 && item.getImages().get(1).getThumbImage() != null) {
                                    big_image = item.getImages().get(1).getThumbImage();
                                }
                                String ext_image = "", ext_image1 = "", ext_image2 = "";
                                // Up to three extra images are kept, in order; missing ones or
                                // nulls are stored as empty strings.
                                if (item.getExt_image() != null && item.getExt_image().size() > 0) {
                                    if (item.getExt_image().get(0) != null) {
                                        ext_image = item.getExt_image().get(0);
                                    }
                                    if (item.getExt_image().size() > 1 && item.getExt_image().get(1) != null) {
                                        ext_image1 = item.getExt_image().get(1);
                                    }
                                    if (item.getExt_image().size() > 2 && item.getExt_image().get(2) != null) {
                                        ext_image2 = item.getExt_image().get(2);
                                    }
                                }
                                int total_photos = 0;
                                // A zero count is stored as "0"; the count is saved as a string.
                                if (item.getTotalphotos() != 0) {
                                    total_photos = item.getTotalphotos();
                                }
                                // The two empty arguments fill slots this feed does not supply for
                                // galleries.
                                IEApplication.db.insertPhotoGallery(item.getTitle(), item.getPost_url(), JsonParser.getDate(item.getPost_modified()),
                                        "", "", big_image, item.getBody(), item.getParentsection(), item.getId(), home.getList().get(i).getKey(),
                                        ext_image, ext_image1, ext_image2, String.valueOf(total_photos));
                            }
                        }
                    } else if (home.getList().get(i).getKey().equalsIgnoreCase("videos")) {
                        if (home.getList().get(i).getItems() != null) {
                            IEApplication.db.deleteVideoHome(home.getList().get(i).getKey());
                            for (int j = 0; j < home.getList().get(i).getItems().size(); j++) {
                                Item item = home.getList().get(i).getItems().get(j);

                                String ev_section = item.getEv_section() != null ? item.getEv_section() : "";
                                String ev_category = item.getEv_category() != null ? item.getEv_category() : "";
                                String title = item.getTitle() != null ? item.getTitle() : "";
                                String post_modified = item.getPost_modified() != null ? item.getPost_modified() : "";
                                String post_url = item.getPost_url() != null ? item.getPost_url() : "";
                                String content = item.getBody() != null ? item.getBody() : "";
                                String big_image = "";
                                // Videos use the second image's thumb as their big image, the same
                                // rule as galleries.
                                if (item.getImages() != null && item.getImages().size() > 1 && item.getImages().get(1).getThumbImage() != null) {
                                    big_image = item.getImages().get(1).getThumbImage();
                                }
                                String videoUrl = item.getVideoUrl() != null ? item.getVideoUrl() : "";
                                String parentSection = item.getParentsection() != null ? item.getParentsection() : "";
                                String duration = item.getDuration() != null ? item.getDuration() : "";
                                // The last empty arguments fill fields the home feed does not
                                // supply for videos.
                                IEApplication.db.insertVideo(ev_section, ev_category, title,
                                        post_url, JsonParser.getDate(post_modified), "", big_image, content,
                                        item.getIntroduction(), home.getList().get(i).getKey(),
                                        videoUrl, item.getId(), parentSection, "", "", duration);
                            }
                        }
                    } else {
                        if (home.getList().get(i).getItems() != null) {
                            // Story sections are cleared by key before their items are inserted,
                            // as with the other tables.
                            IEApplication.db.deleteHomeRowWithTime(home.getList().get(i).getKey());
                            for (int j = 0; j < home.getList().get(i).getItems().size(); j++) {
                                Item item = home.getList().get(i).getItems().get(j);
                                String exclusive = "";
                                if (item.getTopic_text() != null) {
                                    exclusive = item.getTopic_text();
                                }
                                String pop_category = "";
                                if (item.getEv_section() != null) {
                                    pop_category = item.getEv_section();
                                }
                                String pop_category_slug = "";
                                if (item.getEv_category() != null) {
                                    pop_category_slug = item.getEv_category();
                                }
                                String is_premium = "";
                                if (item.getIs_premium() != null) {
                                    is_premium = item.getIs_premium();
                                }
                                String is_paywall = "";
                                if (item.getIs_paywall() != null) {
                                    is_paywall = item.getIs_paywall();
                                }
                                String sguid = "";
                                String captionText = "";
                                // Both image blocks set sguid from the first image's medium URL.
                                // The second one also sets captionText whenever there is at least
                                // one image, even when that image has no medium URL.
                                if (item.getImages() != null && item.getImages().size() > 0 && item.getImages().get(0).getMediumImage() != null) {
                                    sguid = item.getImages().get(0).getMediumImage();
                                    captionText = item.getImages().get(0).getCaptionText();
                                }
                                String big_image = "";
                                if (item.getImages() != null && item.getImages().size() > 0) {
                                    if (item.getImages().get(0).getMediumImage() != null) {
                                        sguid = item.getImages().get(0).getMediumImage();
                                    }
                                    captionText = item.getImages().get(0).getCaptionText();
                                    if (item.getImages().size() > 1 && item.getImages().get(1).getThumbImage() != null) {
                                        big_image = item.getImages().get(1).getThumbImage();
                                    }
                                }
                                String video_url = "";
                                if (item.getFeatured_video() != null) {
                                    video_url = item.getFeatured_video();
                                }
                                String s_title = "";
                                if (item.getTitle() != null) {
                                    s_title = item.getTitle();
                                }
                                String podcast_url = "";
                                if (item.getPodcast_url() != null) {
                                    podcast_url = item.getPodcast_url();
                                }
                                String s_link = "";
                                if (item.getPost_url() != null) {
                                    s_link = item.getPost_url();
                                }
                                String openInBrowser = "";
                                if (item.getOpen_in_browser() != null) {
                                    openInBrowser = item.getOpen_in_browser();
                                }
                                String s_date = "";
                                if (item.getPost_modified() != null) {
                                    s_date = item.getPost_modified();
                                }
                                String s_blogs = "";
                                if (item.getLiveblog() != null) {
                                    // Both live-blog fields are combined by Util.getFinalBlog, but
                                    // only when the first one is present.
                                    s_blogs = Util.getFinalBlog(item.getLiveblog(), item.getLiveblog_new());
                                }
                                String s_content = "";
                                if (item.getBody() != null) {
                                    s_content = item.getBody();
                                }
                                String category = "";
                                if (item.getParentsection() != null) {
                                    category = item.getParentsection();
                                }
                                String rating = "";
                                if (item.getRating() != null) {
                                    rating = item.getRating();
                                }
                                String city = "";
                                if (item.getCity() != null) {
                                    city = item.getCity();
                                }
                                String headline = "";
                                if (item.getHeadline() != null) {
                                    headline = item.getHeadline();
                                }
                                String desc = "";
                                if (item.getIntroduction() != null) {
                                    desc = item.getIntroduction();
                                }
                                // With two or more non-null bylines only the first two are joined,
                                // for example "A | B"; with one byline, or when one of the first
                                // two is null, only the first name is used.
                                String author = "";
                                if (item.getByline() != null && item.getByline().size() > 0) {
                                    if (item.getByline().size() >= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null) {
                                        author = item.getByline().get(0).getName() + " | " + item.getByline().get(1).getName();
                                    } else {
                                        author = item.getByline().get(0).getName();
                                    }
                                }
                                // Slugs follow the same rule as names, so names and slugs stay
                                // aligned: "a-slug | b-slug".
                                String authorSlug = "";
                                if (item.getByline() != null && item.getByline().size() > 0) {
                                    if (item.getByline().size() >= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null) {
                                        authorSlug = item.getByline().get(0).getSlug() + " | " + item.getByline().get(1).getSlug();
                                    } else {
                                        authorSlug = item.getByline().get(0).getSlug();
                                    }
                                }
                                String img = "";
                                // The author image always comes from the first byline only.
                                if (item.getByline() != null && item.getByline().size() > 0) {
                                    if (item.getByline().get(0).getImg() != null) {
                                        img = item.getByline().get(0).getImg();
                                    }
                                }
                                String tag_name = "";
                                // Every tag is joined in order with " | " by getTagName and
                                // getTagSlug.
                                if (item.getTags() != null && item.getTags().size() > 0) {
                                    tag_name = getTagName(item.getTags());
                                }
                                String tag_slug = "";
                                if (item.getTags() != null && item.getTags().size() > 0) {
                                    tag_slug = getTagSlug(item.getTags());
                                }
                                String agencyBy= "";
                                if(item.getAgency()!=null){
                                    agencyBy= item.getAgency();
                                }
                                String curated_by = "";
                                // Curator, editor and reporter fields use the same first-two join
                                // as the byline names.
                                if (item.getCurated_by() != null && item.getCurated_by().size() > 0) {
                                    if (item.getCurated_by().size() >= 2 && item.getCurated_by().get(0) != null && item.getCurated_by().get(1) != null) {
                                        curated_by = item.getCurated_by().get(0).getName() + " | " + item.getCurated_by().get(1).getName();
                                    } else {
                                        curated_by = item.getCurated_by().get(0).getName();
                                    }
                                }
                                String edited_by = "";
                                if (item.getEdited_by() != null && item.getEdited_by().size() > 0) {
                                    if (item.getEdited_by().size() >= 2 && item.getEdited_by().get(0) != null && item.getEdited_by().get(1) != null) {
                                        edited_by = item.getEdited_by().get(0).getName() + " | " + item.getEdited_by().get(1).getName();
                                    } else {
                                        edited_by = item.getEdited_by().get(0).getName();
                                    }
                                }
                                
                                String reported_by = "";
                                if (item.getReported_by() != null && item.getReported_by().size() > 0) {
                                    if (item.getReported_by().size() >= 2 && item.getReported_by().get(0) != null && item.getReported_by().get(1) != null) {
                                        reported_by = item.getReported_by().get(0).getName() + " | " + item.getReported_by().get(1).getName();
                                    } else {
                                        reported_by = item.getReported_by().get(0).getName();
                                    }
                                }
                                String scoreCard = "";
                                // Only the first scorecard is kept, encoded as "gameId&gameType".
                                if (item.getScorecard() != null && item.getScorecard().size() > 0) {
                                    scoreCard = item.getScorecard().get(0).getGameId() + "&" + item.getScorecard().get(0).getGameType();
                                }
                                // The two insert calls differ only in the fifth argument: when the
                                // item carries an is_print value the medium image URL goes there,
                                // otherwise an empty string.
                                if (item.getIs_print() != null) {
                                    IEApplication.db.insertStroyRow(pop_category, pop_category_slug, is_premium,
                                            is_paywall, sguid, exclusive, video_url, author, s_title, s_link,
                                            JsonParser.getDate(s_date), author, s_blogs, big_image, sguid, s_content,
                                            category, home.getList().get(i).getKey(), item.getId(), rating,
                                            authorSlug, city, headline, captionText, authorSlug, podcast_url, desc,
                                            img,openInBrowser,agencyBy, curated_by,edited_by,reported_by,"yes", tag_name, tag_slug,scoreCard);
                                } else {
                                    IEApplication.db.insertStroyRow(pop_category, pop_category_slug, is_premium,
                                            is_paywall, "", exclusive, video_url, author, s_title, s_link,
                                            JsonParser.getDate(s_date), author, s_blogs, big_image, sguid, s_content,
                                            category, home.getList().get(i).getKey(), item.getId(), rating,
                                            authorSlug, city, headline, captionText, authorSlug, podcast_url, desc,
                                            img,openInBrowser, agencyBy, curated_by,edited_by,reported_by,"yes", tag_name, tag_slug,scoreCard);
                                }
                            }
                            // A counter of 1 is recorded for each story section that had an item
                            // list.
                            IEApplication.db.insertCounter(home.getList().get(i).getKey(), 1);
                        }
                    }
                }

                // Replaces the "custom_home" fetch time with a new one.
                IEApplication.db.deleteCategoryTime("custom_home");
                IEApplication.db.insertCategoryTime("custom_home");
                // Re-renders from the database now that every table holds the new data.
                setData();

                // Looks up the user's location by IP. Each field is read in its own try, so a
                // missing or non-string field keeps its built-in default, and all four values are
                // then written to preferences. Nothing here runs when the lookup fails or returns
                // null, and neither does the city refresh at the end.
                CaptureUserData.generateIPaddress((isNetwork, object) -> {
                    if (isNetwork) {
                        if (object != null) {
                            String user_country_name = "India";
                            try {
                                user_country_name = object.getAsJsonObject().get("country").getAsString();
                            } catch (Exception e) {
                            }
                            String geo_state_name = "National Capital Territory of Delhi";
                            try {
                                geo_state_name = object.getAsJsonObject().get("state").getAsString();
                            } catch (Exception e) {
                            }
                            String geo_city_name = "Delhi";
                            try {
                                geo_city_name = object.getAsJsonObject().get("city").getAsString();
                            } catch (Exception e) {
                            }
                            String geo_country_name = "IN";
                            try {
                                geo_country_name = object.getAsJsonObject().get("countryIsoCode").getAsString();
                            } catch (Exception e) {
                            }
                            SharedPrefManager.write("user_country_name", user_country_name);
                            SharedPrefManager.write("geo_country_name", geo_country_name);
                            SharedPrefManager.write("geo_state_name", geo_state_name);
                            SharedPrefManager.write("geo_city_name", geo_city_name);

                            try {
                                // Reads back the country code just written; the tag call is made
                                // only when it is not empty.
                                String geo_country = SharedPrefManager.read("geo_country_name", "");
                                if (!geo_country.equalsIgnoreCase("")) {
                                    EvolokHandling.evolokCall((isNetwork1, object1) -> {
                                    }, mActivity, "", "", "", "", "", getString(R.string.content_type_homepage), "", getString(R.string.content_type_homepage), "home_tags");
                                }
                            } catch (Exception e) {
                            }

                            // Sends the resolved country, state and city to the user profile
                            // through Util.
                            Util.userProfileCityProperty(mActivity, user_country_name, geo_state_name, geo_city_name);

                            // Loading the city section is chained here, so a city refresh happens
                            // only after a successful location lookup.
                            getCityData();
                        }
                    }
                }, mActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the sections from the database and rebuilds the adapter. When filtering leaves no
     * sections, setPager is skipped and the old adapter stays on screen.
     */
    private void setData() {
        customHomeList = new ArrayList<>();
        customHomeList = IEApplication.db.retriveCategoryToplinks("custom_home");
        customHomeList = getCustomHomeList(customHomeList);
        if (customHomeList.size() > 0) {
            setPager();
        }
    }

    /**
     * Separates out the breaking section and creates a new UserAdapter. When the first section's
     * key equals PREF_HOME_BREAKING_URL, its items become breakingList and the section is removed
     * from customHomeList whether or not it had items; isBreakingAvailable records whether there
     * were any. Otherwise breakingList keeps its earlier value and isBreakingAvailable is false.
     * Callers must pass a non-empty customHomeList because index 0 is read.
     */
    private void setPager() {
        try {
            SharedPreferences sharedPreferences = mActivity.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
            if (customHomeList.get(0).getOnOff().equalsIgnoreCase(sharedPreferences.getString("PREF_HOME_BREAKING_URL",""))) {
                breakingList = IEApplication.db.retrieveHomeItems(customHomeList.get(0).getOnOff());
                if (breakingList != null && breakingList.size() > 0) {
                    isBreakingAvailable = true;
                    customHomeList.remove(0);
                } else {
                    isBreakingAvailable = false;
                    customHomeList.remove(0);
                }
            } else {
                isBreakingAvailable = false;
            }

            // A fresh adapter on every render makes RecyclerView rebind all rows, so each
            // set...Data method reads the database again.
            userAdapter = new UserAdapter();
            recyclerView.setAdapter(userAdapter);
            // Stops the swipe indicator here as well, because loadCityData and insertDataToDB
            // re-render through this method.
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the index of the first section whose key equals adUrl, ignoring case, or -1. Since
     * -1 never equals a loop index, no ad is placed for a key that is not present.
     */
    private int getAdPosition(ArrayList<CategoriesBean> customHomeList, String adUrl) {
        for (int i = 0; i < customHomeList.size(); i++) {
            if (adUrl.equalsIgnoreCase(customHomeList.get(i).getOnOff())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The carousel row goes right after the election row when that row is shown at position 0, and
     * at position 0 otherwise.
     */
    private int getBreakingWidgetPosition() {
        if(isElectionListEnable){
            return 1;
        }else {
            return 0;
        }
    }

    /**
     * Shows the medium-rectangle ad only when all three subscription flags are false; they default
     * to false here, so missing keys show the ad. The ad code was stored in the row's icon field
     * by getItemCount.
     */
    private void setAdData(AdViewHolder viewHolder, int position) {

        if (!SharedPrefManager.read("isDigitalActive", false) && !SharedPrefManager.read("isComboActive", false) && !SharedPrefManager.read("isEpaperActive", false)) {
            viewHolder.adViewMediumRectangle.setVisibility(View.VISIBLE);
            ShowAd.adViewMediumRectangle(viewHolder.adViewMediumRectangle, recyclerviewList.get(position).getIcon());
        } else {
            viewHolder.adViewMediumRectangle.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the top-story row: an auto-scrolling pager over breakingList with indicator dots, and
     * a vertical list of the items of the section that sits at this position. Premium pages record
     * an impression and may show the premium dialog, both for the first page at bind time and for
     * each page selected later.
     */
    private void setTopViewData(TopStoryViewHolder viewHolder, int position) {

        ArrayList<ItemModelStory> headlinesStoryList = IEApplication.db.retrieveHomeItems(recyclerviewList.get(position).getOnOff());
        ArrayList<ItemModelStory> leadStoryList = new ArrayList<>();
        // The section's items are copied into a new list for the inner adapter and the
        // ArticleAdapter.
        ArrayList<ItemModelStory> headLineList = new ArrayList<>(headlinesStoryList);

        // breakingList can be null when setPager never matched a breaking section, so an empty
        // list is used and both the pager and the dots stay empty.
        if (breakingList == null) {
            breakingList = new ArrayList<>();
        }
        if (leadStoryList.size() > 0) {
            if (!breakingList.contains(leadStoryList.get(0))) {
                breakingList.add(leadStoryList.get(0));
            }
        }

        // The listener is added on each bind of this holder, alongside any listener added on an
        // earlier bind.
        viewHolder.autoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // Redraws the dots with the selected page highlighted, then checks whether
                    // that page is premium.
                    setupPagerIndidcatorDots(viewHolder.llDots, breakingList.size(),i);
                    if (breakingList.get(i).getIsPremium() != null && breakingList.get(i).getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(mActivity, "Top Nav:Top News", "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", "Top_Menu :Top News");
                        // The dialog is shown only while the PREMIUM_POPUP_SHOWN preference still
                        // reads "no".
                        if (SharedPrefManager.read("PREMIUM_POPUP_SHOWN", "no").equalsIgnoreCase("no")) {
                            Util.showPremiumDialog(mActivity, breakingList, i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The pager is configured only when there are pages: it cycles, stops auto-scrolling while
        // touched, and starts on page 0.
        if (breakingList != null && breakingList.size() > 0) {
            viewHolder.autoScrollViewPager.startAutoScroll();
            viewHolder.autoScrollViewPager.setInterval(5000);
            viewHolder.autoScrollViewPager.setCycle(true);
            viewHolder.autoScrollViewPager.setStopScrollWhenTouch(true);
            viewHolder.autoScrollViewPager.setAdapter(new ArticleAdapter(mActivity, breakingList, position, recyclerviewList.get(position).getsCategory(), headLineList));
            viewHolder.autoScrollViewPager.setCurrentItem(0);
            viewHolder.autoScrollViewPager.setOffscreenPageLimit(1);

            // The first page gets no onPageSelected call at setup, so its premium check is done
            // here.
            if (breakingList.get(0).getIsPremium() != null && breakingList.get(0).getIsPremium().equalsIgnoreCase("yes")) {
                Util.getInstance().firebasePremiumContent(mActivity, "Top Nav:Top News", "Story Impression");
                MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", "Top_Menu :Top News");
                if (SharedPrefManager.read("PREMIUM_POPUP_SHOWN", "no").equalsIgnoreCase("no")) {
                    Util.showPremiumDialog(mActivity, breakingList, 0);
                }
            }
        }

        // Drawn even when there are no pages; a count of 1 draws nothing, because
        // setupPagerIndidcatorDots removes a single dot.
        setupPagerIndidcatorDots(viewHolder.llDots, breakingList.size(), 0);
        try {
            Display display = ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // A 16:9 height from the screen width; a 1080 px wide screen gives 1080 * 9 / 16 = 607
            // px with integer division.
            viewHolder.topCarasoulLayout.getLayoutParams().height = size.x * 9 / 16;
        } catch (Exception e) {
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is disabled so that the outer list alone handles scrolling for the
        // inner list.
        viewHolder.recyclerView.setNestedScrollingEnabled(false);
        viewHolder.recyclerView.setVisibility(View.VISIBLE);
        viewHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The inner adapter receives the section title, its trimmed link, true for the top-story
        // variant, the number of carousel pages and this fragment as follow listener.
        viewHolder.recyclerView.setAdapter(new HomePageFragmentAdapter(mActivity, headLineList, recyclerviewList.get(position).getsCategory(), recyclerviewList.get(position).getsUrl().trim(), true, breakingList.size(), this));

    }

    /**
     * Opens the article detail for the tapped item with no transition animation and records its id
     * as read, which greys its title in later binds.
     */
    private void clickItem(List<ItemModelStory> headLineList, int position) {
        Intent intent = new Intent(mActivity, ArticlePaginationDetail.class);
        intent.putExtra("storyID", headLineList.get(position).getStoryId());
        startActivity(intent);
        mActivity.overridePendingTransition(0, 0);
        HomePageActivity.setArticleRead(headLineList.get(position).getStoryId());
    }

    /**
     * Rebuilds the dot row: one ImageView per page with 5 px side margins, the dot at "position"
     * selected and the others normal. With one page every dot is removed again, and with zero
     * pages the row is just cleared. Any exception is swallowed.
     */
    private void setupPagerIndidcatorDots(final ViewGroup llDots,
                                          int count, int position) {
        // Clear data if any

        try {
            llDots.removeAllViews();

            // Create an empty imageviews array to hold imageviews for our dots
            ImageView[] dots = new ImageView[count];

            for (int i = 0; i < count; i++) {
                dots[i] = new ImageView(mActivity);

                LinearLayout.LayoutParams params = new
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 5, 0);
                dots[i].setLayoutParams(params);
                // Selected dot for the current position, normal dot otherwise
                if (i == position) {
                    dots[i].setImageResource(R.drawable.dot_selected);
                } else {
                    dots[i].setImageResource(R.drawable.dot_normal);
                }

                // Add imageview to dotsContainer
                llDots.addView(dots[i]);
                // Brings the dot row in front of the pager, which it overlaps.
                llDots.bringToFront();
            }
            if (count == 1) {
                llDots.removeAllViews();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Binds an article or opinion section: loads its items by section key and hides the whole row
     * when there are none. "topstories" hides its heading, "city" shows a change-city button, and
     * the "More" button appears only when the section has a link. Its tap goes to CityActivity for
     * "city", to PodcastHome when the link contains "podcasts" or "audio", and to CategoryActivity
     * otherwise.
     */
    private void setGenericData(GenericViewHolder viewHolder, int position) {
        try {
            ArrayList<ItemModelStory> genericList = IEApplication.db.retrieveHomeItems(recyclerviewList.get(position).getOnOff());
            if (genericList != null && genericList.size() > 0) {
                viewHolder.mainLayout.setVisibility(View.VISIBLE);
                // Compared without trimming, while the "city" checks below trim the key first.
                if (recyclerviewList.get(position).getOnOff().equalsIgnoreCase("topstories")) {
                    viewHolder.heading.setVisibility(View.GONE);
                } else {
                    viewHolder.heading.setVisibility(View.VISIBLE);
                }

                if (recyclerviewList.get(position).getOnOff().trim().equalsIgnoreCase("city")) {
                    viewHolder.changeCity.setVisibility(View.VISIBLE);
                    viewHolder.changeCity.setOnClickListener(view -> {
                        startActivity(new Intent(mActivity, SettingCityScreen.class));
                        mActivity.overridePendingTransition(0, 0);
                    });
                } else {
                    viewHolder.changeCity.setVisibility(View.GONE);
                }

                viewHolder.heading.setText(recyclerviewList.get(position).getsCategory());

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
                viewHolder.recyclerView.setNestedScrollingEnabled(false);
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                viewHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                // false marks the normal, non-carousel variant of the shared item adapter, and 0
                // is the carousel page count it receives.
                viewHolder.recyclerView.setAdapter(new HomePageFragmentAdapter(mActivity, genericList, recyclerviewList.get(position).getsCategory(), recyclerviewList.get(position).getsUrl().trim(), false, 0, this));

                // The "More" button and the bottom separator lines are mutually exclusive: a
                // section without a link shows the lines, and one with a link shows the button.
                if (recyclerviewList.get(position).getsUrl().trim().equalsIgnoreCase("")) {
                    viewHolder.viewAll.setVisibility(View.GONE);
                } else {
                    // The label is built as "More " followed by the section title, for example
                    // "More Sports".
                    viewHolder.viewAllText.setText("More " + recyclerviewList.get(position).getsCategory());
                    viewHolder.viewAll.setVisibility(View.VISIBLE);
                    viewHolder.viewAll.setOnClickListener(view -> {
                        if (recyclerviewList.get(position).getOnOff().trim().equalsIgnoreCase("city")) {
                            Intent intent1 = new Intent(mActivity, CityActivity.class);
                            intent1.putExtra("itemPosition", 0);
                            intent1.putExtra("from", "home");
                            intent1.putExtra("cityname", SharedPrefManager.read("city_name", "").split("_")[0]); // the first chosen city of "A_B"
                            startActivity(intent1);
                            mActivity.overridePendingTransition(0, 0);

                            try {
                                MoEngageTab.setMoEngageTapOneAttribute(mActivity, "HOME", "more_click", customHomeList.get(position).getsCategory());
                            } catch (Exception e) {
                            }
                        } else {
                            // Link matching is a plain case-sensitive substring check, so any link
                            // containing "audio" opens the podcast screen.
                            if (recyclerviewList.get(position).getsUrl().contains("podcasts") || recyclerviewList.get(position).getsUrl().contains("audio")) {
                                Intent intent1 = new Intent(mActivity, PodcastHome.class);
                                intent1.putExtra("url", recyclerviewList.get(position).getsUrl());
                                intent1.putExtra("category", recyclerviewList.get(position).getOnOff());
                                intent1.putExtra("from", "home");
                                startActivity(intent1);
                                mActivity.overridePendingTransition(0, 0);
                            } else {
                                Intent intent1 = new Intent(mActivity, CategoryActivity.class);
                                intent1.putExtra("category", recyclerviewList.get(position).getOnOff());
                                intent1.putExtra("url", recyclerviewList.get(position).getsUrl());
                                intent1.putExtra("from", "home");
                                intent1.putExtra("mainCategory", recyclerviewList.get(position).getsCategory());
                                startActivity(intent1);
                                mActivity.overridePendingTransition(0, 0);
                            }

                            try {
                                MoEngageTab.setMoEngageTapOneAttribute(mActivity, "HOME", "more_click", customHomeList.get(position).getsCategory());
                            } catch (Exception e) {
                            }
                        }
                    });
                }

                if (recyclerviewList.get(position).getsUrl().trim().equalsIgnoreCase("")) {
                    viewHolder.linesSectionBottom.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.linesSectionBottom.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mainLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the podcast row by inflating one view per podcast into a LinearLayout rather than a
     * nested RecyclerView, so every item is built on each bind. The first item uses a larger
     * layout sized to 16:9; the others use the regular item layout. Each view's tag holds its
     * index, which the tap and share listeners read back.
     */
    private void setPodcastData(PodcastViewHolder viewHolder, int position) {
        try {
            podcastList = new ArrayList<>();
            podcastList = IEApplication.db.retrivePodcast(recyclerviewList.get(position).getOnOff());
            // Old item views are removed first, because a recycled holder still holds the views
            // from its previous bind.
            viewHolder.llList.removeAllViews();

            if (podcastList != null && podcastList.size() > 0) {
                viewHolder.mainLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < podcastList.size(); i++) {
                    View view;
                    if (i == 0) {
                        view = LayoutInflater.from(mActivity).inflate(R.layout.podcast_first_item, null, false);
                    } else {
                        view = LayoutInflater.from(mActivity).inflate(R.layout.podcast_item, null, false);
                    }
                    view.setTag(i);
                    final ImageView imageView = view.findViewById(R.id.image);
                    final TextView title = view.findViewById(R.id.title);
                    final TextView date = view.findViewById(R.id.date);
                    final LinearLayout share = view.findViewById(R.id.share);
                    final RelativeLayout layoutRL = view.findViewById(R.id.rl);
                    share.setTag(i);

                    title.setText(podcastList.get(i).getStitle());
                    date.setText(ShareContent.getDate(podcastList.get(i).getdDate()));

                    try {
                        if (i == 0) {
                            Display display = ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);
                            // The first item's image and its container both get the 16:9 height
                            // taken from the screen width.
                            imageView.getLayoutParams().height = size.x * 9 / 16;
                            layoutRL.getLayoutParams().height = size.x * 9 / 16;
                        }

                        // Empty thumbnails and URLs containing "default.png" are not loaded, so
                        // the image view keeps whatever the layout shows.
                        if (!podcastList.get(i).getSthumburl().equalsIgnoreCase("") && !podcastList.get(i).getSthumburl().contains("default.png")) {
                            String headUrl = podcastList.get(i).getSthumburl();
                            // Plain http image URLs are rewritten to https before loading.
                            if (headUrl.contains("http://")) {
                                headUrl = headUrl.replace("http://", "https://");
                            }

                            Glide.with(mActivity).load(headUrl).into(imageView);
                        }

                    } catch (Exception e) {
                    }

                    final View podcastView = view;
                    // The tap reads the index from the view tag and passes the podcast's fields to
                    // MyPodcast, along with the section key and the fixed origin "home".
                    view.setOnClickListener(v -> {
                        Intent intent1 = new Intent(mActivity, MyPodcast.class);
                        intent1.putExtra("podcastUrl", podcastList.get((int) podcastView.getTag()).getPodcastUrl());
                        intent1.putExtra("bigImage", podcastList.get((int) podcastView.getTag()).getBigImage());
                        intent1.putExtra("thumbnail", podcastList.get((int) podcastView.getTag()).getSthumburl());
                        intent1.putExtra("title", podcastList.get((int) podcastView.getTag()).getStitle());
                        intent1.putExtra("date", podcastList.get((int) podcastView.getTag()).getdDate());
                        intent1.putExtra("link", podcastList.get((int) podcastView.getTag()).getSlink());
                        intent1.putExtra("content", podcastList.get((int) podcastView.getTag()).getScontent());
                        intent1.putExtra("showcategory", podcastList.get((int) podcastView.getTag()).getScategory());
                        intent1.putExtra("episodeNumber", podcastList.get((int) podcastView.getTag()).getEpisodeNumber());
                        intent1.putExtra("podcastId", podcastList.get((int) podcastView.getTag()).getStoryId());
                        intent1.putExtra("category", recyclerviewList.get(position).getOnOff());
                        intent1.putExtra("from", "home");
                        intent1.putExtra("source", "Home");
                        intent1.putExtra("position", (Integer) podcastView.getTag());
                        startActivity(intent1);
                        mActivity.overridePendingTransition(0, 0);
                    });

                    share.setOnClickListener(v ->
                            ShareContent.shareAll(mActivity, podcastList.get((int) podcastView.getTag()).getStitle(),
                                    podcastList.get((int) podcastView.getTag()).getSlink(), podcastList.get((int) podcastView.getTag()).getStoryId()));

                    // Inserted at index i, so the views follow the database order.
                    viewHolder.llList.addView(view, i);
                }

                // "More" opens PodcastHome with origin "More" and records a more-click event; any
                // failure is ignored.
                viewHolder.viewall.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent(mActivity, PodcastHome.class);
                        intent.putExtra("from", "More");
                        startActivity(intent);
                        mActivity.overridePendingTransition(0, 0);

                        MoEngageTab.setMoEngageTapOneAttribute(mActivity, "HOME", "more_click", customHomeList.get(position).getsCategory());
                    } catch (Exception e) {
                    }
                });
            } else {
                viewHolder.mainLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds the video row the same way as the podcast row, one inflated view per video in a
     * LinearLayout. It shares the photo/video item layout, with the photo-count badge hidden and
     * the play icon shown. Titles of videos whose id is in the read-story table are greyed.
     */
    private void setVideosData(VideosViewHolder viewHolder, int position) {
        try {
            videoList = new ArrayList<VideoItem>();
            videoList = IEApplication.db.retriveVideo(recyclerviewList.get(position).getOnOff());
            viewHolder.llList.removeAllViews();

            if (videoList != null && videoList.size() > 0) {
                viewHolder.mainLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < videoList.size(); i++) {
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.view_homefeed_photo_video, null, false);
                    view.setTag(i);
                    CardView layoutPhotoCount = view.findViewById(R.id.layoutPhotoCount);
                    TextviewRobotoRegular tvPhotoCount = view.findViewById(R.id.tvPhotocount);
                    ImageView ivPicture = view.findViewById(R.id.ivPicture);
                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    TextView tvTime = view.findViewById(R.id.tvTime);
                    ImageView ivShare = view.findViewById(R.id.ivShare);
                    ivShare.setTag(i);
                    ImageView ivVideoIcon = view.findViewById(R.id.ivVideoIcon);

                    Glide.with(mActivity).load(videoList.get(i).getSthumburl()).into(ivPicture);
                    layoutPhotoCount.setVisibility(View.GONE);
                    // Titles may contain HTML, so they are rendered through Html.fromHtml instead
                    // of being set as plain text.
                    tvTitle.setText(Html.fromHtml(videoList.get(i).getStitle()));
                    tvTime.setText(ShareContent.getDate(videoList.get(i).getsDate()));

                    try {
                        // isStoryIdExist checks the same table that setArticleRead fills, so a
                        // video opened before is shown with a grey title.
                        if (IEApplication.db.isStoryIdExist(videoList.get(i).getVideoId())) {
                            tvTitle.setTextColor(Color.parseColor("#FF808080"));
                        } else {
                            tvTitle.setTextColor(getResources().getColor(R.color.black));
                        }
                    } catch (Exception e) {
                    }

                    // The share button carries its own index tag, so the listener reads v's tag
                    // instead of the item view's.
                    ivShare.setOnClickListener(v -> ShareContent.shareAll(mActivity, videoList.get((int) v.getTag()).getStitle(), videoList.get((int) v.getTag()).getSlink(), videoList.get((int) v.getTag()).getVideoId()));

                    // Opens VideoDetailPage with the video's fields and fixed "Top Nav"/"Videos"
                    // source extras, then records an article-click event.
                    view.setOnClickListener(v -> {
                        int id = (int) v.getTag();
                        Intent intent = new Intent(mActivity, VideoDetailPage.class);
                        intent.putExtra("category", videoList.get(id).getScategory());
                        intent.putExtra("title", videoList.get(id).getStitle());
                        intent.putExtra("link", videoList.get(id).getSlink());
                        intent.putExtra("author", videoList.get(id).getSauthor());
                        intent.putExtra("content", videoList.get(id).getScontent());
                        intent.putExtra("date", videoList.get(id).getsDate());
                        intent.putExtra("url", videoList.get(id).getVideoUrl());
                        intent.putExtra("producer", videoList.get(id).getProucer());
                        intent.putExtra("cameraman", videoList.get(id).getCamerman());
                        intent.putExtra("videoId", videoList.get(id).getVideoId());
                        intent.putExtra("source", "Top Nav");
                        intent.putExtra("section", "Videos");
                        intent.putExtra("from", "Top Nav");
                        intent.putExtra("articleSection", videoList.get(id).getArticleSection());
                        intent.putExtra("articleCategory", videoList.get(id).getArticleCategory());
                        startActivity(intent);
                        mActivity.overridePendingTransition(0, 0);
                        try {
                            MoEngageTab.setMoEngageTapVideoArticleClicked(mActivity, "ARTICLE_CLICKED",
                                    videoList.get(0).getVideoId(), videoList.get(0).getsDate(),
                                    videoList.get(0).getStitle(), "Video", "NO", videoList.get(0).getSauthor(), videoList.get(0).getSlink(),
                                    "NA", "YES", "Video", "Listing View", "NA", "NA");
                        } catch (Exception e) {

                        }
                    });

                    ivVideoIcon.setVisibility(View.VISIBLE);
                    viewHolder.llList.addView(view, i);
                }

                // "More" opens VideoActivity and records a more-click event; exceptions are
                // ignored.
                viewHolder.viewall.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent(mActivity, VideoActivity.class);
                        intent.putExtra("from", "home");
                        startActivity(intent);
                        mActivity.overridePendingTransition(0, 0);

                        MoEngageTab.setMoEngageTapOneAttribute(mActivity, "HOME", "more_click", customHomeList.get(position).getsCategory());
                    } catch (Exception e) {
                    }
                });
            } else {
                viewHolder.mainLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the photo gallery row like the video row, but shows the photo-count badge and hides
     * the play icon. Tapping an item opens PhotoGalleryDetail, passing the trimmed photo id as
     * "category" and again as "photoId".
     */
    private void setPhotosData(PhotosViewHolder viewHolder, int position) {
        try {
            photoGalleryList = new ArrayList<PhotoGalleryItem>();
            photoGalleryList = IEApplication.db.retriveAllPhotoGallery(recyclerviewList.get(position).getOnOff());
            viewHolder.llList.removeAllViews();

            if (photoGalleryList != null && photoGalleryList.size() > 0) {
                viewHolder.mainLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < photoGalleryList.size(); i++) {
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.view_homefeed_photo_video, null, false);
                    view.setTag(i);
                    CardView layoutPhotoCount = view.findViewById(R.id.layoutPhotoCount);
                    TextviewRobotoRegular tvPhotoCount = view.findViewById(R.id.tvPhotocount);
                    ImageView ivPicture = view.findViewById(R.id.ivPicture);
                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    TextView tvTime = view.findViewById(R.id.tvTime);
                    ImageView ivShare = view.findViewById(R.id.ivShare);
                    ivShare.setTag(i);
                    ImageView ivVideoIcon = view.findViewById(R.id.ivVideoIcon);

                    Glide.with(mActivity).load(photoGalleryList.get(i).getSthumburl()).into(ivPicture);
                    layoutPhotoCount.setVisibility(View.VISIBLE);
                    // The count is stored as a string by insertDataToDB, so it is passed to
                    // setText as text and not as a resource id.
                    tvPhotoCount.setText(photoGalleryList.get(i).getPhotoCount());
                    tvTitle.setText(Html.fromHtml(photoGalleryList.get(i).getStitle()));
                    tvTime.setText(ShareContent.getDate(photoGalleryList.get(i).getsDate()));
                    try {
                        if (IEApplication.db.isStoryIdExist(photoGalleryList.get(i).getPhotoId())) {
                            tvTitle.setTextColor(Color.parseColor("#FF808080"));
                        } else {
                            tvTitle.setTextColor(getResources().getColor(R.color.black));
                        }
                    } catch (Exception e) {
                    }

                    // Shares the gallery first, then records a share event in its own try, so a
                    // failed event never blocks the share.
                    ivShare.setOnClickListener(v -> {
                        ShareContent.shareAll(mActivity, photoGalleryList.get((int) v.getTag()).getStitle(), photoGalleryList.get((int) v.getTag()).getSlink(), photoGalleryList.get((int) v.getTag()).getPhotoId());
                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", videoList.get((int) v.getTag()).getVideoId(),
                                    photoGalleryList.get((int) v.getTag()).getsDate(), photoGalleryList.get((int) v.getTag()).getStitle(), "NA", "Video", "NA", photoGalleryList.get((int) v.getTag()).getSauthor(),
                                    "Home", "NA", "NA", "NO", "NO", "NO", "NO", "NO", "NA", "NA", "NA");
                        } catch (Exception e) {

                        }
                    });

                    view.setOnClickListener(v -> {
                        Intent intent2 = new Intent(mActivity, PhotoGalleryDetail.class);
                        intent2.putExtra("category", photoGalleryList.get((int) v.getTag()).getPhotoId().trim());
                        intent2.putExtra("link", photoGalleryList.get((int) v.getTag()).getSlink());
                        intent2.putExtra("photoId", photoGalleryList.get((int) v.getTag()).getPhotoId());
                        intent2.putExtra("from", "home");
                        intent2.putExtra("source", "home");
                        startActivity(intent2);
                        mActivity.overridePendingTransition(0, 0);
                    });

                    ivVideoIcon.setVisibility(View.GONE);
                    viewHolder.llList.addView(view, i);
                }
                // "More" opens the PhotoGallery screen with origin "home".
                viewHolder.viewall.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent(mActivity, PhotoGallery.class);
                        intent.putExtra("from", "home");
                        startActivity(intent);
                        mActivity.overridePendingTransition(0, 0);

                        MoEngageTab.setMoEngageTapOneAttribute(mActivity, "HOME", "more_click", customHomeList.get(position).getsCategory());
                    } catch (Exception e) {
                    }
                });
            } else {
                viewHolder.mainLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the election cards from the JSON saved by getElectionDetail. Gson returns null for an
     * empty string, so the row stays hidden until results have been stored once. Each state card
     * shows the assembly name, the majority mark, the seats the parties hold over the total, and a
     * bar plus a legend with one entry per party.
     */
    private void setElectionData(ElectionViewHolder viewHolder) {

        // Cards from an earlier bind are removed so they are not duplicated on rebind.
        viewHolder.llList.removeAllViews();

        String data = SharedPrefManager.read("electionListJson", "");
        ElectionDataModel electionList = new Gson().fromJson(data, ElectionDataModel.class);

        if (electionList != null && electionList.size() > 0) {
            viewHolder.mainLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < electionList.size(); i++) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_election_view, null, false);
                view.setTag(i);

                TextView tv_assemblyName = view.findViewById(R.id.tv_assembly_name);
                TextView tv_assemblySeat = view.findViewById(R.id.tv_assembly_seats);
                TextView tv_partyLead = view.findViewById(R.id.tv_party_lead);
                TextView tv_totalSeat = view.findViewById(R.id.tv_total_seat);
                TextView tv_WL = view.findViewById(R.id.tv_w_l);
                LinearLayout linearLayoutPartyColor = view.findViewById(R.id.linear_layout_party_color);
                LinearLayout linearLayoutPartyName = view.findViewById(R.id.linear_layout_party_name);

                tv_assemblyName.setText(electionList.get(i).getStateData().getAssembly().getAName());
                String totalSeat = String.valueOf(electionList.get(i).getStateData().getAssembly().getASeats());
                // Shows the majority mark and not the raw seat count; 90 seats displays 46.
                tv_assemblySeat.setText(String.valueOf(calculateWinningThreshold(Integer.parseInt(totalSeat))));
                // The sum of all parties' seats, followed by "/", with the total seat count in the
                // next view; for example "71/" then "90".
                tv_partyLead.setText(totalSeatCount(electionList.get(i).getStateData().getItems()) + "/");
                tv_totalSeat.setText(totalSeat);
                tv_WL.setText("(L+W)");

                linearLayoutPartyColor.removeAllViews();
                linearLayoutPartyName.removeAllViews();

                if (electionList.get(i).getStateData().getItems().size() > 0) {

                    for (int j = 0; j < electionList.get(i).getStateData().getItems().size(); j++) {
                        String pColor = electionList.get(i).getStateData().getItems().get(j).getPColor();
                        double percentage = electionList.get(i).getStateData().getItems().get(j).getTotalpercent();
                        String partyName = electionList.get(i).getStateData().getItems().get(j).getPName();
                        String seatAllTotal = electionList.get(i).getStateData().getItems().get(j).getPTotalseats();

                        // parseColor accepts "#RRGGBB", "#AARRGGBB" or a named colour and throws
                        // otherwise; the exception reaches onBindViewHolder's catch.
                        int partyColor = Color.parseColor(pColor);


                        View partyViewLine = new View(getContext());
                        // Each party's segment has zero width, a 6 dp height and its vote percent
                        // as weight, so segment widths follow the percentages.
                        LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(0, dpToPx(6), (float) percentage);

                        lineParam.weight = (float) percentage;
                        partyViewLine.setLayoutParams(lineParam);
                        partyViewLine.setBackgroundColor(Color.parseColor(pColor));

                        linearLayoutPartyColor.addView(partyViewLine);

                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        View leaderLineView = inflater.inflate(R.layout.item_bottom_election_view, linearLayoutPartyName, false);
                        TextView tv_partyName = leaderLineView.findViewById(R.id.tv_party_name);
                        TextView tv_partyLeadNumber = leaderLineView.findViewById(R.id.tv_party_lead_number);
                        View view_lineView = leaderLineView.findViewById(R.id.view_line_vertical);

                        tv_partyName.setText(partyName);
                        tv_partyName.setTextColor(partyColor);
                        tv_partyLeadNumber.setText(seatAllTotal);

                        LinearLayout.LayoutParams partyNameParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                1.0f
                        );

                        // The vertical divider is hidden after the last party but keeps its space,
                        // because it is set INVISIBLE rather than GONE.
                        if (j == electionList.get(i).getStateData().getItems().size() - 1) {
                            view_lineView.setVisibility(View.INVISIBLE);
                        } else {
                            view_lineView.setVisibility(View.VISIBLE);
                        }

                        leaderLineView.setLayoutParams(partyNameParams);
                        linearLayoutPartyName.addView(leaderLineView);
                    }

                }
                // With a weight sum of 100, weights 40 and 35 fill 75% of the bar and leave the
                // rest empty, instead of being stretched to the full width.
                linearLayoutPartyColor.setWeightSum(100);

                // Every state card opens the same election detail page in the side-menu web view,
                // sliding in from the right.
                view.setOnClickListener(v ->{
                    Intent intent1 = new Intent(mActivity, SideMenuWebviewActivity.class);
                    intent1.putExtra("url", electionDetailScreenUrl);
                    intent1.putExtra("category","Election");
                    startActivity(intent1);
                    mActivity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                });

                viewHolder.llList.addView(view);
            }
        } else {
            viewHolder.mainLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Adds up each party's seat string as an integer, counting null as 0; "12", "7" and null give
     * 19. A non-numeric string throws NumberFormatException.
     */
    private int totalSeatCount(List<com.lanrinia.android.kotlin.electionmodel.Item> partyList) {
        int totalSeat = 0;
        if (partyList != null) {
            for (com.lanrinia.android.kotlin.electionmodel.Item party : partyList) {
                totalSeat += party.getPTotalseats() != null ? Integer.parseInt(party.getPTotalseats()) : 0;
            }
        }
        return totalSeat;
    }

    /**
     * Majority mark: half the seats, rounded down by integer division, plus one. 90 gives 46, 81
     * gives 41, and null is treated as 0 and gives 1.
     */
    private int calculateWinningThreshold(Integer totalSeat) {
        int totalSeatCount = totalSeat != null ? totalSeat : 0;
        return (totalSeatCount / 2) + 1;
    }

    /**
     * Converts dp to pixels with the activity's density and rounds to nearest by adding 0.5 before
     * truncating; 6 dp at density 2.75 is 16.5 + 0.5, giving 17 px.
     */
    public int dpToPx(int dp) {
        Resources r = mActivity.getResources();
        float px = dp * r.getDisplayMetrics().density;
        return (int) (px + 0.5f);
    }

    /**
     * Pager adapter for the top carousel. Its page count and page content come from the first list
     * it is given, which setTopViewData fills from breakingList.
     */
    public class ArticleAdapter extends PagerAdapter {
        Context context;
        List<ItemModelStory> headLineList;
        int adapterPosition;
        String mainCategory;
        ArrayList<ItemModelStory> list;

        ArticleAdapter(Context context, List<ItemModelStory> headLineList, int adapterPosition, String mainCategory, ArrayList<ItemModelStory> list) {
            this.context = context;
            this.headLineList = headLineList;
            this.adapterPosition = adapterPosition;
            this.mainCategory = mainCategory;
            this.list = list;
        }

        @Override
        public int getCount() {
            return headLineList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.homepage_fragment_adapter_item_breaking, null, false);
            view.setTag(position);
            final ImageView imageView = view.findViewById(R.id.imageView);
            final TextviewPTSerifBold title = view.findViewById(R.id.title);
            final TextviewRobotoCondensed date = view.findViewById(R.id.date);
            final LinearLayout save = view.findViewById(R.id.save);
            final LinearLayout share = view.findViewById(R.id.share);
            final LinearLayout ll = view.findViewById(R.id.listItem);
            final ImageView bookmark = view.findViewById(R.id.bookmark);
            final TextView live = view.findViewById(R.id.live);
            final LinearLayout rootView = view.findViewById(R.id.ll);
            final TextView tvSponsored = view.findViewById(R.id.tvSponsored);
            final ImageView liveRipple = view.findViewById(R.id.liveRipple);
            final TextView tvPremium = view.findViewById(R.id.tvPremium);

            ItemModelStory headlineModel = headLineList.get(position);

            try {
                if (headlineModel.getTitleSlug() != null) {
                    // HtmlResImageGetter resolves an img src to a drawable resource of the same
                    // name, which is how the appended "premium_lock" and "premium" tags become
                    // icons.
                    Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(headlineModel.getTitleSlug()).setImageGetter(new HtmlResImageGetter(context)));
                    //put isPremium and isPaywall
                    if (headlineModel.getIsPremium() != null && headlineModel.getIsPaywall() != null) {
                        // Premium without paywall appends the lock icon, and premium with paywall
                        // the premium icon. Any other pair, or a null field, keeps the plain
                        // title.
                        if (headlineModel.getIsPremium().equalsIgnoreCase("yes") && headlineModel.getIsPaywall().equalsIgnoreCase("no")) {
                            spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(headlineModel.getTitleSlug() + " <img src=\"premium_lock\"/>").setImageGetter(new HtmlResImageGetter(context)));
                        }
                        if (headlineModel.getIsPremium().equalsIgnoreCase("yes") && headlineModel.getIsPaywall().equalsIgnoreCase("yes")) {
                            spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(headlineModel.getTitleSlug() + " <img src=\"premium\"/>").setImageGetter(new HtmlResImageGetter(context)));
                        }
                    }
                    title.setText(spanned);
                }
            } catch (Exception e) {
            }
            try {
                // The label is shown only for values other than empty, "no" and "yes", and then
                // shows the value itself. A null value throws, which also skips the image setup in
                // the same try.
                if (headlineModel.getIs_sponsored().equalsIgnoreCase("") || headlineModel.getIs_sponsored().equalsIgnoreCase("no")) {
                    tvSponsored.setVisibility(View.GONE);
                    tvSponsored.setText("");
                } else {
                    if (headlineModel.getIs_sponsored().equalsIgnoreCase("yes")) {
                        tvSponsored.setVisibility(View.GONE);
                        tvSponsored.setText("");
                    } else {
                        tvSponsored.setVisibility(View.VISIBLE);
                        tvSponsored.setText(headlineModel.getIs_sponsored());
                    }
                }

                Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                imageView.getLayoutParams().height = size.x * 9 / 16;
                // Empty thumbnails and "default.png" placeholders are skipped; other http URLs are
                // upgraded to https before loading.
                if (!headlineModel.getSthumburl().equalsIgnoreCase("") && !headlineModel.getSthumburl().contains("default.png")) {
                    String headUrl = headlineModel.getSthumburl();
                    if (headUrl.contains("http://")) {
                        headUrl = headUrl.replace("http://", "https://");
                    }
                    Glide.with(context).load(headUrl).into(imageView);
                }
                rootView.getLayoutParams().height = size.x * 9 / 16;
            } catch (Exception e) {
            }
            try {
                // A page is marked live when its sguid, trimmed, is "live1" or "live2"; the ripple
                // is an animated raw resource loaded with Glide.
                if (headlineModel.getSguid() != null && (headlineModel.getSguid().trim().equalsIgnoreCase("live1") || headlineModel.getSguid().trim().equalsIgnoreCase("live2"))) {
                    live.setVisibility(View.VISIBLE);
                    liveRipple.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(liveRipple);
                } else {
                    live.setVisibility(View.GONE);
                    liveRipple.setVisibility(View.GONE);
                }

                date.setText(ShareContent.getDate(headlineModel.getdDate()));

                try {
                    // Bookmarks are looked up by title with apostrophes replaced by spaces, the
                    // same form the save handler passes, so both sides agree.
                    if (IEApplication.db.isAvailable(headlineModel.getStitle().replaceAll("'", " ")) != 0) {
                        bookmark.setBackgroundResource(R.drawable.bookmarked);
                    } else {
                        bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    }
                } catch (Exception e) {
                }

                save.setOnClickListener(v -> ShareContent.bookmarkFragment(headlineModel.getArticleSection(), headlineModel.getArticleCategory(), headlineModel.getIsPremium(),
                        headlineModel.getIsPaywall(), headlineModel.getStoryImage(), headlineModel.getIs_sponsored(), headlineModel.getFeaturedVideo(), headlineModel.getByLine(), "Top news",
                        "Home Page", bookmark, context, headlineModel.getStitle().replaceAll("'", " "), headlineModel.getSlink(), headlineModel.getdDate(),
                        headlineModel.getSauthor(), headlineModel.getBigImage(), headlineModel.getSthumburl(), headlineModel.getScontent(), headlineModel.getScategory(),
                        headlineModel.getStoryId(), headlineModel.getRating(), headlineModel.getAuthorSlug(), headlineModel.getPubcity(), headlineModel.getSguid(),
                        headlineModel.getsDesc(), headlineModel.getOpenInBrowser(), headlineModel.getAgencyBy(),headlineModel.getCuratedBy(),headlineModel.getEditedBy(),headlineModel.getReportedBy(),headlineModel.getTagName(),headlineModel.getTagSlug(),headlineModel.getScoreCard(),headlineModel.getBylineSlug()));

                share.setOnClickListener(v -> {
                    ShareContent.shareWithDynamicLink(headlineModel.getSthumburl(), headlineModel.getsDesc(), context, headlineModel.getStitle(), headlineModel.getSlink(), headlineModel.getStoryId());
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(context, "ARTICLE_SHARED", headlineModel.getStoryId(), headlineModel.getdDate(), headlineModel.getStitle(), "NA", "Top news", "NA", headlineModel.getSauthor(),
                                "Article Page", "NA", "NA", "NO", "YES", "NO", headlineModel.getSlink(), "NO", IEApplication.db.isSaved(headlineModel.getStoryId()), headlineModel.getIsPremium(), headlineModel.getIsPaywall());
                    } catch (Exception e) {
                    }
                });

                // Opening goes through clickItem, which also marks the story as read.
                ll.setOnClickListener(v -> clickItem(headLineList, position));
            } catch (Exception e) {
            }
            // The page view serves as the key object, which is why isViewFromObject compares by
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The cast assumes the root of the page layout is a LinearLayout.
            container.removeView((LinearLayout) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            isOncreate = false;
            isFragmentVisible = false;
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        requireActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_BOOKMARK_FETCH_COMPLETE");
            requireActivity().registerReceiver(broadcastReceiver, filter);
            isFragmentVisible = true;
            SharedPreferences sharedPreferences = mActivity.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
            String isStoryEnabled = sharedPreferences.getString("PREF_VISUAL_STORY_ENABLE", "NO");
            if (isStoryEnabled.equalsIgnoreCase("YES")) {
                String storyUrl = sharedPreferences.getString("PREF_VISUAL_STORY_URL", "");
                if (!storyUrl.equalsIgnoreCase("")) {
                    // Posts arrive later through userFeed or error on this fragment.
                    new InstaManager(mActivity).getNewsFeed(this, storyUrl);
                }
            }
            if (userAdapter != null) {
                userAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Holder for the top-story row: the carousel, its dot row, the carousel container sized to
     * 16:9, and the list of the section's items.
     */
    class TopStoryViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        AutoScrollViewPager autoScrollViewPager;
        LinearLayout llDots;
        RelativeLayout topCarasoulLayout;

        TopStoryViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
            autoScrollViewPager = view.findViewById(R.id.autoScrollViewPager);
            llDots = view.findViewById(R.id.llDots);
            topCarasoulLayout = view.findViewById(R.id.topCarasoulLayout);
        }
    }

    /**
     * Shared by article and opinion rows; only the inflated layout differs between the two.
     */
    static class GenericViewHolder extends RecyclerView.ViewHolder {
        TextviewGraphic heading;
        RecyclerView recyclerView;
        LinearLayout viewAll, mainLayout, linesSectionBottom;
        TextView viewAllText, changeCity;

        GenericViewHolder(View inflate) {
            super(inflate);
            heading = inflate.findViewById(R.id.heading);
            recyclerView = inflate.findViewById(R.id.recyclerView);
            viewAll = inflate.findViewById(R.id.viewAll);
            mainLayout = inflate.findViewById(R.id.mainLayout);
            viewAllText = inflate.findViewById(R.id.viewAllText);
            linesSectionBottom = inflate.findViewById(R.id.linesSectionBottom);
            changeCity = inflate.findViewById(R.id.changeCity);
        }
    }

    /**
     * Holder for the election row; cards are added to llList, and mainLayout hides the row when
     * there is no stored data.
     */
    static class ElectionViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llList, mainLayout;

        ElectionViewHolder(View inflate) {
            super(inflate);
            llList = inflate.findViewById(R.id.llList);
            mainLayout = inflate.findViewById(R.id.mainLayout);
        }
    }

    /**
     * Holder for an ad row; setAdData either loads the ad code into the view or hides it.
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewMediumRectangle adViewMediumRectangle;

        AdViewHolder(View inflate) {
            super(inflate);
            adViewMediumRectangle = inflate.findViewById(R.id.adViewMediumRectangle);
        }
    }

    static class PodcastViewHolder extends RecyclerView.ViewHolder {
        LinearLayout viewall, llList, mainLayout;

        PodcastViewHolder(View inflate) {
            super(inflate);
            viewall = inflate.findViewById(R.id.viewAll);
            llList = inflate.findViewById(R.id.llList);
            mainLayout = inflate.findViewById(R.id.mainLayout);
        }
    }

    static class VideosViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llList, viewall, mainLayout;

        VideosViewHolder(View inflate) {
            super(inflate);
            llList = inflate.findViewById(R.id.llList);
            viewall = inflate.findViewById(R.id.viewAll);
            mainLayout = inflate.findViewById(R.id.mainLayout);
        }
    }

    static class PhotosViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llList, viewall, mainLayout;

        PhotosViewHolder(View inflate) {
            super(inflate);
            llList = inflate.findViewById(R.id.llList);
            viewall = inflate.findViewById(R.id.viewAll);
            mainLayout = inflate.findViewById(R.id.mainLayout);
        }
    }

    /**
     * Maps the section list to rows. It computes the row list in getItemCount, picks a view type
     * from each row's key, inflates the matching layout and hands binding to the fragment's
     * set...Data methods.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View types only need to be distinct; opinion rows share GenericViewHolder with articles
         * and differ only by layout.
         */
        private final int VIEW_TYPE_ARTICLE = 0, VIEW_TYPE_OPINION = 1, VIEW_TYPE_PODCAST = 2, VIEW_TYPE_VIDEOS = 3, VIEW_TYPE_PHOTOS = 4, VIEW_TYPE_AD = 6, VIEW_TYPE_TOP_STORY = 7, VIEW_TYPE_ELECTION = 8;

        UserAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            // The checks run in order: a null key is an ad row, "election_widget" is the election
            // row, the breaking position is the carousel when breaking items exist, and otherwise
            // the key picks the type. The switch is case-sensitive, so "Photos" would be bound as
            // an article section. Any exception returns -1, which onCreateViewHolder does not
            // handle.
            try {
                if (recyclerviewList.get(position).getOnOff() == null) {
                    return VIEW_TYPE_AD;
                } else if (recyclerviewList.get(position).getOnOff().equals("election_widget")) {
                    return VIEW_TYPE_ELECTION;
                } else if (isBreakingAvailable && position == getBreakingWidgetPosition()) {
                    return VIEW_TYPE_TOP_STORY;
                } else {
                    String catUrl = recyclerviewList.get(position).getOnOff();
                    switch (catUrl) {
                        case "photos":
                            return VIEW_TYPE_PHOTOS;
                        case "videos":
                            return VIEW_TYPE_VIDEOS;
                        case "podcasts":
                            return VIEW_TYPE_PODCAST;
                        case "opinion":
                            return VIEW_TYPE_OPINION;
                        default:
                            return VIEW_TYPE_ARTICLE;
                    }
                }
            } catch (Exception e) {
                return -1;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each case inflates its layout inside its own try; a failure falls through to the
            // final return of null.
            switch (viewType) {
                case VIEW_TYPE_ARTICLE:
                    try {
                        View tableRowModel = LayoutInflater.from(mActivity).inflate(R.layout.homepage_fragment_view, parent, false);
                        return new GenericViewHolder(tableRowModel);
                    } catch (Exception e) {
                    }
                    break;
                case VIEW_TYPE_OPINION:
                    try {
                        View tableRowModel = LayoutInflater.from(mActivity).inflate(R.layout.homepage_fragment_view_opinion, parent, false);
                        return new GenericViewHolder(tableRowModel);
                    } catch (Exception e) {
                    }
                    break;
                case VIEW_TYPE_PODCAST:
                    try {
                        View tableRowModel = LayoutInflater.from(mActivity).inflate(R.layout.new_podcast_header, parent, false);
                        return new PodcastViewHolder(tableRowModel);
                    } catch (Exception e) {
                    }
                    break;
                case VIEW_TYPE_ELECTION:
                    try {
                        View election = LayoutInflater.from(mActivity).inflate(R.layout.election_item, parent, false);
                        return new ElectionViewHolder(election);
                    } catch (Exception e) {
                    }
                    break;
                case VIEW_TYPE_VIDEOS:
                    try {
                        View tableRowModel = LayoutInflater.from(mActivity).inflate(R.layout.new_video_header, parent, false);
                        return new VideosViewHolder(tableRowModel);
                    } catch (Exception e) {
                    }
                    break;
                case VIEW_TYPE_PHOTOS:
                    try {
                        View tableRowModel = LayoutInflater.from(mActivity).inflate(R.layout.new_photo_header, parent, false);
                        return new PhotosViewHolder(tableRowModel);
                    } catch (Exception e) {
                    }
                    break;
                case VIEW_TYPE_AD:
                    try {
                        View tableRowModel = LayoutInflater.from(mActivity).inflate(R.layout.home_fragment_adview, parent, false);
                        return new AdViewHolder(tableRowModel);
                    } catch (Exception e) {
                    }
                    break;
                case VIEW_TYPE_TOP_STORY:
                    try {
                        View tableRowModel = LayoutInflater.from(mActivity).inflate(R.layout.homepage_fragment_top_story, parent, false);
                        return new TopStoryViewHolder(tableRowModel);
                    } catch (Exception e) {
                    }
                    break;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            try {
                // Dispatches on the holder class rather than the view type. Opinion rows therefore
                // go through setGenericData, and a carousel row is bound only while
                // "isBreakingWidgetOn" is true, which defaults to true.
                if (holder instanceof AdViewHolder) {
                    setAdData((AdViewHolder) holder, position);
                } else if (holder instanceof GenericViewHolder) {
                    try {
                        // The city-widget impression is read from customHomeList by the row
                        // position, and any exception here is ignored so the section still binds.
                        if (customHomeList.get(position).getOnOff().equalsIgnoreCase("city")) {
                            Util.getInstance().firebaseCityWidget(mActivity, "Impression|Home", SharedPrefManager.read("city_name", ""));
                        }
                    } catch (Exception e) {
                    }
                    setGenericData((GenericViewHolder) holder, position);
                }else if (holder instanceof ElectionViewHolder) {
                    setElectionData((ElectionViewHolder) holder);
                } else if (holder instanceof PhotosViewHolder) {
                    setPhotosData((PhotosViewHolder) holder, position);
                } else if (holder instanceof VideosViewHolder) {
                    setVideosData((VideosViewHolder) holder, position);
                } else if (holder instanceof PodcastViewHolder) {
                    setPodcastData((PodcastViewHolder) holder, position);
                } else if (holder instanceof TopStoryViewHolder) {
                    // When the flag is false the carousel holder is left unbound, showing whatever
                    // its layout contains.
                    if (SharedPrefManager.read("isBreakingWidgetOn",true)) {
                        setTopViewData((TopStoryViewHolder) holder, position);
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            // Rebuilds the row list: election widget first, then sections with ad slots after the configured ones
            recyclerviewList = new ArrayList<>();
            // hpapUrl holds section keys: an ad row for slot 1 goes after the first key's section
            // and one for slot 2 after the second key's section.
            ArrayList<String> adPositionList = new ArrayList<>();
            Collections.addAll(adPositionList, hpapUrl.split(","));
            // Example: sections A, B, C with the election widget on and hpapUrl "B,Z" give
            // election, A, B, ad slot 1, C. Z matches no section, so slot 2 is never placed. Since
            // this runs on every count query, recyclerviewList always reflects the current
            // customHomeList.
            for (int i = 0; i < customHomeList.size(); i++) {

                if(isElectionListEnable){
                    // The election row is added only once, before the first section.
                    if(i == 0){
                        CategoriesBean categoriesBean = new CategoriesBean();
                        categoriesBean.setOnOff("election_widget");
                        recyclerviewList.add(categoriesBean);
                    }
                }

                recyclerviewList.add(customHomeList.get(i));

                if (i == getAdPosition(customHomeList, adPositionList.get(0))) {//first
                    CategoriesBean icomModel = new CategoriesBean();
                    // A null key is what getItemViewType recognises as an ad row, and the ad code
                    // travels in the icon field.
                    icomModel.setOnOff(null);
                    icomModel.setIcon(ShowAd.getAdCode("home", 1));
                    recyclerviewList.add(icomModel);
                } else if (i == getAdPosition(customHomeList, adPositionList.get(1))) {//second
                    CategoriesBean icomModel = new CategoriesBean();
                    icomModel.setOnOff(null);
                    icomModel.setIcon(ShowAd.getAdCode("home", 2));
                    recyclerviewList.add(icomModel);
                }
            }
            return recyclerviewList != null ? recyclerviewList.size() : 0;
        }
    }

    @Override
    public void userFeed(List<Post> list) {
        try {
            ArrayList<Post> postArrayList = new ArrayList<>();
            postArrayList.addAll(list);
            for (int i = 0; i < postArrayList.size(); i++) {
                Post post = postArrayList.get(i);
                // Inserting or updating rather than replacing keeps what the database already
                // holds for existing posts, which setStoryData reads as isViewed.
                boolean isStreamAvailable = IEApplication.db.isStreamAvailable(post);
                if (!isStreamAvailable) {
                    IEApplication.db.insertExpressStreamRow(post);
                } else {
                    IEApplication.db.updateExpressStreamRow(post);
                }
            }

            List<Post> removeList = IEApplication.db.getExpressStream();
            for (int i = 0; i < removeList.size(); i++) {
                boolean isRemove = true;
                Post post = removeList.get(i);
                // Ids are compared ignoring case; the continue does not stop the scan, but the
                // result is the same once a match is found.
                for (int j = 0; j < list.size(); j++) {
                    Post post1 = list.get(j);
                    if (post.getId().equalsIgnoreCase(post1.getId())) {
                        isRemove = false;
                        continue;
                    }
                }
                if (isRemove) {
                    IEApplication.db.removePost(post);
                }
            }

            // This local shadows the storyList field; setStoryData copies the list into the field
            // itself.
            List<Post> storyList = IEApplication.db.getExpressStream();
            setStoryData(storyList);
        } catch (Exception e) {
        }
    }

    @Override
    public void error(String e) {

    }

    @Override
    public void followAuthorData(String authorName, String authorSlug) {

    }

    /**
     * Draws the story strip when stories are enabled and hides it otherwise. It may add an e-paper
     * tile, then up to MAX_STORY_COUNT story tiles, then a watch-all tile, each followed by a 40
     * px spacer view. When the origin was "story_play" it opens StoryActivity once.
     */
    private void setStoryData(List<Post> list) {
        try {
            SharedPreferences sharedPreferences = mActivity.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
            String isStoryEnabled = sharedPreferences.getString("PREF_VISUAL_STORY_ENABLE", "NO");
            if (isStoryEnabled.equalsIgnoreCase("YES")) {
                String isEnableEpaper = sharedPreferences.getString("PREF_EPAPER_HIGHLIGHT", "");
                String epaperStartTime = sharedPreferences.getString("PREF_EPAPER_START_TIME", "");
                String epaperEndTime = sharedPreferences.getString("PREF_EPAPER_END_TIME", "");
                String epaperServerTime = sharedPreferences.getString("PREF_EPAPER_SERVER_TIME", "");

                // The field keeps the full list for the watch-all tile and the auto-open, while
                // the tiles show at most six posts.
                storyList = new ArrayList<>();
                storyList.addAll(list);
                anyStoryUnread(list);
                // Removes the tiles of the previous call, since this runs again after every
                // StoryActivity result.
                llStory.removeAllViews();
                int length;
                if (list.size() > MAX_STORY_COUNT) {
                    length = MAX_STORY_COUNT;
                } else {
                    length = list.size();
                }


                try {
                    // The e-paper tile needs highlighting set to "YES" and all three times
                    // present, parsed as 12-hour times with an AM/PM marker. For example start
                    // "06:00 AM", end "11:00 PM" and server "09:30 AM" show it. The comparison is
                    // strict and uses times on one day, so a window whose end is earlier than its
                    // start never matches.
                    if (isEnableEpaper.equalsIgnoreCase("YES") && !epaperStartTime.equalsIgnoreCase("") && !epaperEndTime.equalsIgnoreCase("") && !epaperServerTime.equalsIgnoreCase("")) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa");
                        Date date3 = simpleDateFormat.parse(epaperStartTime);
                        Date date2 = simpleDateFormat.parse(epaperEndTime);
                        Date date1 = simpleDateFormat.parse(epaperServerTime);
                        if (date1 != null && (date1.after(date3) && date1.before(date2))) {//is enabled epaper
                            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_story_epaper, null);
                            View leftMarginView = new View(mActivity);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(40, LinearLayout.LayoutParams.WRAP_CONTENT);
                            leftMarginView.setLayoutParams(layoutParams);

                            final ImageView ivStoryBg = view.findViewById(R.id.ivStoryBg);
                            ivStoryBg.setOnClickListener(view1 -> {
                                ShareContent.ePaperFromStories(mActivity);
                            });
                            llStory.addView(view);
                            llStory.addView(leftMarginView);
                        }
                    }
                } catch (Exception e) {
                }

                for (int i = 0; i < length; i++) {
                    final int position = i;
                    Post post = list.get(i);
                    List<Medium> media = post.getMedia();
                    // Image media of each shown post are preloaded into Glide's memory and disk
                    // cache; video media are left alone.
                    for (Medium medium : media) {
                        if (medium.getType().equalsIgnoreCase("image")) {
                            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(mActivity).asBitmap()
                                    .load(medium.getUrl())
                                    .fitCenter()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                            bitmapRequestBuilder.preload();
                        } else if (medium.getType().equalsIgnoreCase("video")) {
                        }
                    }

                    View view = LayoutInflater.from(mActivity).inflate(R.layout.item_story, null);
                    View leftMarginView = new View(mActivity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(40, LinearLayout.LayoutParams.WRAP_CONTENT);
                    leftMarginView.setLayoutParams(layoutParams);

                    final CircleImageView ivProfileImage = view.findViewById(R.id.ivProfileImage);
                    final ImageView ivStoryBg = view.findViewById(R.id.ivStoryBg);
                    final ImageView ivStoryType = view.findViewById(R.id.ivStoryType);

                    int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
                    // Viewed posts get a dimmed thumbnail and the selected state on their ring and
                    // type icon.
                    if (post.isViewed()) {
                        ivProfileImage.setAlpha(0.6f);
                        ivStoryBg.setSelected(true);
                        ivStoryType.setSelected(true);
                    } else {
                        ivProfileImage.setAlpha(1f);
                        ivStoryBg.setSelected(false);
                        ivStoryType.setSelected(false);
                    }

                    if (post.getType().equalsIgnoreCase("video")) {
                        ivStoryType.setImageResource(R.drawable.videocam);
                    } else {
                        ivStoryType.setImageResource(R.drawable.photostack);
                    }
                    Glide.with(mActivity).load(post.getThumbnail()).placeholder(R.drawable.streamplaceholder)
                            .centerCrop().dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivProfileImage);

                    // Opens StoryActivity at this tile's index with the full list, not only the
                    // tiles drawn, and waits for a result so the strip can be redrawn.
                    ivProfileImage.setOnClickListener(v -> {
                        Intent intent = new Intent(mActivity, StoryActivity.class);
                        intent.putExtra("feeds", (Serializable) list);
                        intent.putExtra("duration", STORY_DURATION);
                        intent.putExtra("position", position);
                        intent.putExtra("source", "Home page");
                        startActivityForResult(intent, REQUEST_CODE_STORY_ACTIVITY);
                    });
                    llStory.addView(view);
                    llStory.addView(leftMarginView);
                }

                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_story_watchall, null);
                View leftMarginView = new View(mActivity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, LinearLayout.LayoutParams.WRAP_CONTENT);
                leftMarginView.setLayoutParams(params);

                final ImageView ivStoryBg = view.findViewById(R.id.ivStoryBg);
                // The watch-all tile always starts from the first post of the stored list.
                ivStoryBg.setOnClickListener(view1 -> {
                    if (llStory.getChildCount() > 0) {
                        Intent intent = new Intent(mActivity, StoryActivity.class);
                        intent.putExtra("feeds", (Serializable) storyList);
                        intent.putExtra("duration", STORY_DURATION);
                        intent.putExtra("position", 0);
                        intent.putExtra("source", "Home page");
                        startActivityForResult(intent, REQUEST_CODE_STORY_ACTIVITY);
                    }
                });
                llStory.addView(view);
                llStory.addView(leftMarginView);
                streamLayout.setVisibility(View.VISIBLE);

                // "splash" is just cleared. "story_play" opens StoryActivity once and is then
                // cleared, so later redraws do not open it again.
                if (from.equalsIgnoreCase("splash")) {
                    from = "";
                }
                if (from.equalsIgnoreCase("story_play") && llStory.getChildCount() > 0) {
                    from = "";
                    Intent intent = new Intent(mActivity, StoryActivity.class);
                    intent.putExtra("feeds", (Serializable) storyList);
                    intent.putExtra("duration", STORY_DURATION);
                    intent.putExtra("position", 0);
                    intent.putExtra("source", "Notification page");
                    startActivityForResult(intent, REQUEST_CODE_STORY_ACTIVITY);
                }
            } else {
                streamLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true at the first unviewed post and false for an empty list or when every post is
     * viewed; an exception also gives false.
     */
    private boolean anyStoryUnread(List<Post> list) {
        try {
            for (Post post : list) {
                if (!post.isViewed()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Post> list = IEApplication.db.getExpressStream();
        setStoryData(list);
    }

    /**
     * Registered in onResume and unregistered in onPause; on the bookmark-fetch action it only
     * writes a debug log.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equals("ACTION_BOOKMARK_FETCH_COMPLETE")) {
                Log.d("MyTag", " Fragment Broadcast Received -> Bookmark fetch complete");
            }
        }
    };

    /**
     * Records a story id once: the insert is skipped when the id already exists. The same table is
     * read by isStoryIdExist to grey the titles of stories already seen.
     */
    public static void setArticleRead(String storyId) {
        boolean isViewed = IEApplication.db.isStoryIdExist(storyId);
        if (!isViewed) {
            IEApplication.db.insertStoryIds(storyId);
        }
    }

    /**
     * Joins tag names with " | "; tags named a, b and c give "a | b | c", and a single tag gives
     * its name alone.
     */
    private String getTagName(List<Tag> tags) {
        String tag_name = "";
        for (int i = 0; i < tags.size(); i++) {
            if (i == 0) {
                tag_name = tags.get(i).getName();
            } else {
                tag_name = tag_name + " | " + tags.get(i).getName();
            }
        }
        return tag_name;
    }

    /**
     * Same join as getTagName, over slugs, so position i of both strings refers to the same tag.
     */
    private String getTagSlug(List<Tag> tags) {
        String tag_slug = "";
        for (int i = 0; i < tags.size(); i++) {
            if (i == 0) {
                tag_slug = tags.get(i).getSlug();
            } else {
                tag_slug = tag_slug + " | " + tags.get(i).getSlug();
            }
        }
        return tag_slug;
    }

    /**
     * Configures the optional web banner above the feed when "isIFrameEnable" is true and
     * otherwise hides it. A tap, detected by the touch listener, opens the redirection URL in the
     * side-menu web view, and the view is made visible once its page has loaded.
     */
    private void getIframe(View rootView) {

        WebView iframe = rootView.findViewById(R.id.iframe);
        boolean showIFrame = SharedPrefManager.read("isIFrameEnable", false);
        if (showIFrame) {
            iframe.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Cached content is used when available and the network is used otherwise.
            iframe.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            iframe.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            iframe.getSettings().setEnableSmoothTransition(true);

            iframe.getSettings().setJavaScriptEnabled(true);//allows script
            String iframeUrl = SharedPrefManager.read("iFrameUrl", "");
            String iframeTap = SharedPrefManager.read("iFrameRedirectionUrl", "");
            // "iFrameHeight" must hold an integer number of dp; an empty or non-numeric value
            // throws NumberFormatException.
            int iframeHeight = Integer.parseInt(SharedPrefManager.read("iFrameHeight", ""));

            // Converted to pixels with dp(); 250 dp at density 2.0 gives 500 px.
            iframeHeight = dp(iframeHeight);
            ViewGroup.LayoutParams params = iframe.getLayoutParams();
            params.height = iframeHeight;
            iframe.setLayoutParams(params);

            iframe.loadUrl(iframeUrl);
            // Returning false lets the WebView handle every event as well. On down, the parent is
            // told not to intercept. On up, a press shorter than MAX_CLICK_DURATION that stayed
            // within the touch slop on both axes triggers performClick. During a move, a
            // horizontal drag beyond the slop keeps the parent out, and a smaller one lets the
            // list take vertical scrolls.
            iframe.setOnTouchListener((v, event) -> {

                ViewConfiguration vc = ViewConfiguration.get(mActivity);
                int slop = vc.getScaledTouchSlop();
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        startClickTime = Calendar.getInstance().getTimeInMillis();
                        initialX = event.getRawX();
                        initialY = event.getRawY();
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                        float finalX = event.getRawX();
                        float finalY = event.getRawY();
                        if (clickDuration < MAX_CLICK_DURATION && Math.abs(finalX - initialX) < slop && Math.abs(finalY - initialY) < slop) {
                            // performClick hands the tap to the click listener below, which opens
                            // the redirection URL.
                            iframe.performClick();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = event.getRawX();
                        if (Math.abs(moveX - initialX) > slop) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                return false;
            });

            iframe.setOnClickListener(view -> {
                Intent intent = new Intent(mActivity, SideMenuWebviewActivity.class);
                intent.putExtra("url", iframeTap);
                intent.putExtra("category", "");
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            });

            // The view is shown when a page finishes loading; until then it keeps the visibility
            // it has from the layout.
            iframe.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    iframe.setVisibility(View.VISIBLE);
                }
            });
        } else {
            iframe.setVisibility(View.GONE);
        }
    }

    /**
     * Converts dp to pixels with the system display density and Math.round, unlike dpToPx, which
     * uses the activity's resources; both round to the nearest pixel for positive values.
     */
    private int dp(int value) {
        return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
    }
}
