package activity.ie.com.ieapp;

import activity.ie.com.ieapp.activity.ElectionWebPage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.text.LineBreaker;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.api.AdsConfig;
import app.core.api.AdsService;
import app.core.api.BenefitItem;
import app.core.api.RetrofitFactory;
import app.core.api.WelcomePopup;
import app.core.data.DataStore;
import app.core.fragment.ArticleFragment;
import app.core.fragment.AudioFragment;
import app.core.fragment.DailyBriefFragment;
import app.core.fragment.HomeFragment;
import app.core.fragment.PhotoFragment;
import app.core.fragment.VideoFragment;
import app.core.fragment.WebFragment;
import app.core.model.AppVersion;
import app.core.model.CategoryItem;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ie.epaper.EpaperClient;
import com.ie.epaper.EpaperService;
import com.ie.epaper.sso.EvolokSignIn;
import com.ie.epaper.sso.EvolokSignUp;
import com.ie.epaper.sso.SsoHelper;
import com.ie.epaper.util.DateUtils;
import com.ie.utility.ActivityUtils;
import com.ie.utility.Analytics;
import com.ie.utility.AppTracker;
import com.ie.utility.Constants;
import com.ie.utility.ContentFetcher;
import com.ie.utility.MyTell;
import com.ie.utility.NetworkChecker;
import com.ie.utility.PreferenceStore;
import com.ie.utility.ViewUtils;
import com.lanrinia.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HomePageActivity extends BaseActivity implements FragmentDrawer.OnItemClickListener,
        TabLayout.OnTabSelectedListener, InstallStateUpdatedListener {

    private TabLayout tabLayout;
    private ViewPager pager;
    private HomePagerAdapter pagerAdapter;
    private FragmentDrawer drawerFragment;
    LinearLayout searchLayout, authorLayout, notificationLayout, epaperLayout, bottomBarLayout, evolokLayout, menuLayout;
    LinearLayout lastReadLayout, savedLayout, settingsLayout, loginEvolokLayout;
    RelativeLayout topLayout;
    ProgressBar progressBar;
    ImageView epaperIcon, epaperTopIcon, evolokCancelIcon;
    TextView savedCountText, signEvolokText;
    SharedPreferences parsingPrefs, nightModePrefs;
    private Context context = null;
    private Retrofit retrofit;

    ArrayList<CategoryItem> topMenuItems = null, topLinkItems = null;
    public static String greyColor = "#FF808080";
    public static String nightModeColor = "#000000";

    DrawerLayout drawerLayout;

    private SharedPreferences loginPrefs;
    private SharedPreferences.Editor prefsEditor;

    String forceUpdateFlag = "", fromSource = "";

    AppUpdateManager appUpdateManager;

    HomeLoadTask loadTask = null;

    boolean hasCachedData = false;

    boolean isVisible = false;

    boolean updatePopupShown = false;

    public static boolean isStartup = true;

    int requestCode = 1234;

    int currentTab = 0;

    private void fetchWelcomePopup() {
        final String welcome_popup_json_url = PreferenceStore.getString("welcome_popup_json_url", "");

        Call<WelcomePopup> call =
                retrofit.create(AdsService.class).getWelcomePopup(welcome_popup_json_url);

        call.enqueue(new Callback<WelcomePopup>() {
            @Override
            public void onResponse(Call<WelcomePopup> call, Response<WelcomePopup> response) {
                if (response.e()) {
                    if (response.a() != null) {
                        // Stores the popup and remembers its URL. "show_benefits_popup" is set to
                        // "yes" so the new popup can be shown once.
                        AppTracker.setWelcomePopup(response.a());
                        PreferenceStore.putString("welcome_popup_time", welcome_popup_json_url);
                        PreferenceStore.putString("show_benefits_popup", "yes");
                    }
                }
            }

            @Override
            public void onFailure(Call<WelcomePopup> call, Throwable t) {

            }
        });
    }

    @SuppressLint("WrongConstant")
    private void showWelcomePopup() {
        try {
            // The flag is cleared before any view work, so the popup is shown at most once per
            // fetched popup, even if building it throws. fetchWelcomePopup sets it back to "yes"
            // when a new popup URL is stored.
            PreferenceStore.putString("show_benefits_popup", "no");
            TextView alertHeader = (TextView) findViewById(R.id.welcomePopupHeader);
            TextView alertSummary = (TextView) findViewById(R.id.welcomePopupSummary);
            TextView benefitsHeader = (TextView) findViewById(R.id.welcomePopupBenefitsHeader);
            TextView benefits = (TextView) findViewById(R.id.welcomePopupBenefits);
            TextView popupOk = (TextView) findViewById(R.id.welcomePopupOK);

            WelcomePopup welcomePopup = AppTracker.getWelcomePopup();

            if (welcomePopup != null) {
                alertHeader.setText(welcomePopup.getTitle());
                alertSummary.setText(welcomePopup.getSummary());
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        alertSummary.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
                } catch (Exception ex) {}
                benefitsHeader.setText(welcomePopup.getBenefitsHeader());

                if (welcomePopup.getBenefits() != null) {
                    String sBenefits = "";
                    for (BenefitItem benefitItem : welcomePopup.getBenefits()) {
                        // Each benefit becomes one list item, with its highlight appended in red
                        // when it is not empty. Example: text "Ad-free" and highlight "Plus" give
                        // "<li>Ad-free <font color=red>Plus</font></li>". A null highlight throws,
                        // and the outer catch leaves the popup hidden.
                        sBenefits += "<li>" + benefitItem.getText();
                        if (!(benefitItem.getHighlight().equalsIgnoreCase(""))) {
                            sBenefits += " <font color=red>" + benefitItem.getHighlight() + "</font>";
                        }
                        sBenefits += "</li>";
                    }
                    benefits.setText(Html.fromHtml("<ul>" + sBenefits + "</ul>"));

                    // The overlay is shown only when a popup with a benefits list is stored.
                    // Otherwise topLayout stays GONE, as set in initViews.
                    topLayout.setVisibility(View.VISIBLE);
                }
            }
            popupOk.setOnClickListener(view -> onWelcomeOk(view));
        } catch (Exception ex) {}
    }

    private void onWelcomeOk(View view) {
        topLayout.setVisibility(View.GONE);
    }

    public void slideDown(final View view) {
        // Moves the view down by its own height over 500 ms. It is set GONE as the animation
        // starts, and fillAfter is false, so nothing is held at the end position.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(false);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(animate);
    }

    private void onAuthorClick(View view) {
        try {
            if (authorLayout.isClickable()) {
                authorLayout.setClickable(false);
                Intent i = new Intent(context, MyNews.class);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        } catch (Exception ex) {}
    }

    private void onMenuClick(View view) {
        try {
            // The drawer toggles only once menu items are stored, so it never opens empty.
            if (IEApplication.db.getMenuItems() != null && IEApplication.db.getMenuItems().size() > 0) {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        } catch (Exception ex) {}
    }

    private void onEpaperClick(View view) {
        try {
            ActivityUtils.openEpaper(context);
        } catch (Exception ex) {}
    }

    private void onSavedClick(View view) {
        try {
            if (savedLayout.isClickable()) {
                savedLayout.setClickable(false);
                Intent i = new Intent(context, SavedArticles.class);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        } catch (Exception ex) {}
    }

    private void onMenuBottomClick(View view) {
        try {
            if (menuLayout.isClickable()) {
                menuLayout.setClickable(false);
                Intent i = new Intent(context, SettingsActivity.class);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        } catch (Exception ex) {}

        try {
            Analytics.getInstance().logEvent(context, "SETTINGS_MENU_CLICKED", "Home");
        } catch (Exception ex) {}
    }

    private void onDrawerItemClick(int position) {
        try {
            // Position 0 of the drawer is the home tab. The pager change is posted so it runs
            // after the drawer close call has returned.
            if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                drawerLayout.closeDrawer(Gravity.LEFT);
            if (position == 0) {
                Handler handler = new Handler();
                handler.post(() -> selectFirstTab());
            } else {
                if (topMenuItems.get(position).getSlug().equalsIgnoreCase("saved-articles")) {
                    Intent i = new Intent(context, SavedArticles.class);
                    i.putExtra("from", "saved-articles");
                    startActivity(i);
                } else if (topMenuItems.get(position).getSlug().equalsIgnoreCase("photos")) {
                    Intent i = new Intent(context, PhotoGallery.class);
                    i.putExtra("from", "Menu");
                    startActivity(i);
                } else if (topMenuItems.get(position).getSlug().equalsIgnoreCase("settings")) {
                    Intent i = new Intent(context, SettingsActivity.class);
                    startActivity(i);
                } else if (topMenuItems.get(position).getSlug().equalsIgnoreCase("videos")) {
                    Intent i = new Intent(context, VideoActivity.class);
                    i.putExtra("from", "Menu");
                    startActivity(i);
                } else if (topMenuItems.get(position).getSlug().equalsIgnoreCase("notification-center")) {
                    Intent i = new Intent(context, AlertsZone.class);
                    startActivity(i);
                } else if (topMenuItems.get(position).getSlug().equalsIgnoreCase("astro")) {
                    Intent i = new Intent(context, Astrology.class);
                    i.putExtra("url", topMenuItems.get(position).getUrl());
                    startActivity(i);
                } else if (topMenuItems.get(position).getSlug().equalsIgnoreCase("cartoon-gallery")) {
                    Intent i = new Intent(context, CartoonGallery.class);
                    i.putExtra("url", topMenuItems.get(position).getUrl());
                    startActivity(i);
                } else if (topMenuItems.get(position).getSlug().equalsIgnoreCase("epaper")) {
                    ActivityUtils.openEpaperMenu(context);
                    // Returns before overridePendingTransition, so the epaper screen opens with
                    // the default transition.
                    return;
                } else {
                    // A URL ending in "#webview" is checked before a slug ending in "webview".
                    // Such a URL opens WebPage even when its slug would also match. Example: slug
                    // "results-webview" with a plain URL opens ElectionWebPage.
                    if (topMenuItems.get(position).getUrl().trim().endsWith("#webview")) {
                        Intent i = new Intent(context, WebPage.class);
                        i.putExtra("url", topMenuItems.get(position).getUrl());
                        i.putExtra("category", topMenuItems.get(position).getName());
                        startActivity(i);
                    } else if (topMenuItems.get(position).getSlug().trim().endsWith("webview")) {
                        Intent i = new Intent(context, ElectionWebPage.class);
                        i.putExtra("url", topMenuItems.get(position).getUrl());
                        i.putExtra("category", topMenuItems.get(position).getName());
                        startActivity(i);
                    } else if (topMenuItems.get(position).getSlug().trim().equalsIgnoreCase("podcasts")) {
                        Intent i = new Intent(context, PodcastHome.class);
                        i.putExtra("url", topMenuItems.get(position).getUrl());
                        i.putExtra("category", topMenuItems.get(position).getName());
                        i.putExtra("from", "Menu");
                        startActivity(i);
                    } else {
                        Intent i = new Intent(context, CategoryActivity.class);
                        i.putExtra("category", topMenuItems.get(position).getSlug());
                        i.putExtra("url", topMenuItems.get(position).getUrl());
                        i.putExtra("from", "Menu");
                        i.putExtra("mainCategory", topMenuItems.get(position).getName());
                        startActivity(i);
                    }
                }
                overridePendingTransition(0, 0);
            }
        } catch (Exception ex) {}
    }

    private void onRestartClick(View view) {
        appUpdateManager.a();
        appUpdateManager.e(this);
    }

    private int findBriefIndex(ArrayList<CategoryItem> topLinks) {
        for (int i = 0; i < topLinks.size(); i++) {
            // The slug is the argument of equalsIgnoreCase, so a null slug just fails to match.
            // With no match the result is 0, the home tab.
            if ("daily-brief".equalsIgnoreCase(topLinks.get(i).getSlug()))
                return i;
        }
        return 0;
    }

    /**
     * Deletes depth-first and stops at the first child that can't be deleted, returning false. A
     * plain file is deleted directly. The directory itself is deleted last, so clearCache removes
     * the cache folder as well as its contents.
     */
    public static boolean deleteDir(File dir) {
        try {
            if (dir != null && dir.isDirectory()) {
                String[] children = dir.list();
                if (children != null) {
                    for (int i = 0; i < children.length; i++) {
                        boolean success = deleteDir(new File(dir, children[i]));
                        if (!success) {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {}
        return dir != null && dir.delete();
    }

    public void clearCache(Context context) {
        try {
            File cacheDir = context.getCacheDir();
            if (cacheDir == null || !cacheDir.isDirectory()) return;
            deleteDir(cacheDir);
        } catch (Exception e) {
        }
    }

    public static void addCategoryIfMissing(String categoryName) {
        // Check then add, so a category is stored only once.
        if (!IEApplication.db.hasCategory(categoryName))
            IEApplication.db.addCategory(categoryName);
    }

    class HomeLoadTask extends AsyncTask<Void, Void, String> {
        int failed = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner is shown only on a first load with nothing cached. When cached tabs
            // exist they stay usable while data reloads.
            if (!hasCachedData)
                progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... place) {
            try {
                DataStore.load(context);
            } catch (Exception ex) {
                // failed is written on the background thread and read in onPostExecute. Any
                // exception from DataStore.load skips all follow-up work, including ads and tabs.
                failed = 1;
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (failed == 0) {
                try {
                    ActivityUtils.loadEpaperIcon(context, epaperTopIcon);

                    // A signed-in user, marked by a non-empty bearer token, is tracked by
                    // "pluuid"; otherwise "uuid" is used. When the id is missing it is fetched
                    // first.
                    if (!loginPrefs.getString("bearer_token", "").equalsIgnoreCase("")) {
                        if (!PreferenceStore.getString("pluuid", "").equalsIgnoreCase("")) {
                            ViewUtils.updateUser(context);
                            proceedAfterAds();
                        } else {
                            ViewUtils.fetchUuid(() ->  {
                                // proceedAfterAds runs before updateUser and outside its try, so a
                                // failing user update can't block tab setup.
                                proceedAfterAds();
                                try {
                                    ViewUtils.updateUser(context);
                                } catch (Exception ex) {}
                            }, context, true);
                        }
                    } else {
                        if (!PreferenceStore.getString("uuid", "").equalsIgnoreCase("")) {
                            ViewUtils.updateUser(context);
                            proceedAfterAds();
                        } else {
                            ViewUtils.fetchUuid(() ->  {
                                proceedAfterAds();
                                try {
                                    ViewUtils.updateUser(context);
                                } catch (Exception ex) {}
                            }, context, false);
                        }
                    }
                } catch (Exception ex) {}


                try {
                    // Home tags are fetched only once a country name has been stored.
                    if (!PreferenceStore.getString("geo_country_name", "").equalsIgnoreCase("")) {
                        ContentFetcher.fetchTags((success, response) -> {
                        }, context, "", "", "", "", "", getString(R.string.content_type_homepage),
                                "", getString(R.string.content_type_homepage),
                                "home_tags");
                    }
                } catch (Exception ex) {}
            }
        }
    }

    private void handleDynamicLinks() {
        FirebaseApp.initializeApp(this);
        FirebaseDynamicLinks.c()
                .getDynamicLink(getIntent())
                .g(this, pendingDynamicLinkData -> {
                    handleDeepLink(pendingDynamicLinkData);
                })
                .e(this, e -> { });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleDeepLink(PendingDynamicLinkData pendingDynamicLinkData) {
        if (pendingDynamicLinkData != null) {
            try {
                Intent i = null;
                Uri deepLink = pendingDynamicLinkData.a();
                String linkString = deepLink.toString();

                // For article and election links the last path segment is the article id. Example:
                // a path ending "/article/india/some-story-123/" gives "some-story-123". An empty
                // last segment opens nothing.
                if (linkString.contains("newsportal.example/article/") ||
                        linkString.contains("newsportal.example/elections/")) {
                    String lastpath = deepLink.getLastPathSegment();
                    if (lastpath != null && !lastpath.equalsIgnoreCase("")) {
                        try {
                            startService(new Intent(context, MyTell.class));
                        } catch (Exception ex) {}
                        i = new Intent(context, SingleArticlePage.class).putExtra("id",
                                lastpath).putExtra("from", "Dynamic Article").
                                putExtra("source", "Dynamic Article").putExtra("KEY_GA_SOURCE", "Dynamic Article");
                    } else {
                        return;
                    }
                } else if (linkString.equalsIgnoreCase("https://newsportal.example/plus/today-newsstand/")) {
                    ActivityUtils.openEpaper(context);
                    return;
                } else if (linkString.equalsIgnoreCase("https://group.newsportal.example/epaper.html") ||
                        linkString.equalsIgnoreCase("https://newsportal.example")) {
                    return;
                } else {
                    i = new Intent(HomePageActivity.this, WebView.class);
                    i.putExtra("url", linkString);
                }
                startActivity(i);
                overridePendingTransition(0, 0);
            } catch (Exception ex) {}
        }
    }

    private void selectFirstTab() {
        pager.setCurrentItem(0);
    }

    private void setupClickListeners() {
        authorLayout.setOnClickListener(view -> onAuthorClick(view));
        settingsLayout.setOnClickListener(view -> onMenuClick(view));
        epaperLayout.setOnClickListener(view -> onEpaperClick(view));
        savedLayout.setOnClickListener(view -> onSavedClick(view));
        menuLayout.setOnClickListener(view -> onMenuBottomClick(view));
    }

    private void initAppUpdate() {
        try {
            appUpdateManager = AppUpdateManagerFactory.create(this);

            appUpdateManager.b().d(appUpdateInfo ->
                    onAppUpdateResult(appUpdateInfo));

            appUpdateManager.b().a(e -> {

            });

            appUpdateManager.b().b(e -> {

            });
        } catch (Exception ex) {}
    }


    private void handleUpdateState(AppUpdateInfo appUpdateInfo) {
        // A download already finished offers a restart. An immediate update reported as
        // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS is resumed, so it can't be escaped by leaving and
        // returning.
        if (appUpdateInfo.m() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        } else if (appUpdateInfo.r() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo, AppUpdateType.IMMEDIATE, this, requestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.d() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        }
    }

    private void showUpdateSnackbar() {
        // LENGTH_INDEFINITE keeps the snackbar up until RESTART is tapped.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.pager),
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", view -> {
                    onRestartClick(view);
                });
        snackbar.Y(getResources().getColor(R.color.red_ie));
        snackbar.M();
    }

    private void onAppUpdateResult(AppUpdateInfo appUpdateInfo) {
        // Only an update reported as UPDATE_AVAILABLE and allowing AppUpdateType.IMMEDIATE starts
        // a flow here.
        if (appUpdateInfo.r() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (appUpdateInfo.n(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.c(this);
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, requestCode);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            loginPrefs = getSharedPreferences("login_credential", MODE_PRIVATE);
            parsingPrefs = context.getSharedPreferences("pref_parsing", MODE_PRIVATE);
            nightModePrefs = context.getSharedPreferences("nightmode", MODE_PRIVATE);
            if (nightModePrefs != null && nightModePrefs.getBoolean("nightmode_on_off", false)) {
                nightModeColor = "#ffffff";
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                nightModeColor = "#000000";
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } catch (Exception ex) {}
        // Night mode is chosen before super.onCreate so the default mode is already in place when
        // the activity is created and its layout is inflated, rather than after. In night mode
        // nightModeColor becomes white, otherwise black; the field is static, so every reader sees
        // the last choice made here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        isVisible = true;
        try {
            retrofit = RetrofitFactory.getClient();
            initViews();
            if (IEApplication.db.getMenuItems() != null && IEApplication.db.getMenuItems().size() > 0) {
                hasCachedData = true;
                // With cached menu items the UI is built at once; startLoading still refreshes it
                // afterwards.
                loadTopMenu();
                loadForceUpdateFlag();
                handleIntentRedirect();
                checkAppVersion();
                isStartup = true;
                setupTabs();
            } else {
                try {
                    AppTracker.getInstance().trackScreen(context, "Top Nav", "Top News", null, null);
                } catch (Exception ex) {}
            }
            startLoading();
        } catch (Exception ex) {}
        setupClickListeners();
        try {
            handleDynamicLinks();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            appUpdateManager.e(this);
        } catch (Exception ex) {}
    }

    @Override
    public void y(final TabLayout.Tab tab) {
        pager.setCurrentItem(tab.g());
    }

    @Override
    public void G(TabLayout.Tab tab) {

    }

    @Override
    public void p(TabLayout.Tab tab) {

    }

    public class HomePagerAdapter extends FragmentPagerAdapter {

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return topLinkItems.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            Bundle args;

            // Position 0 is always the home feed, whatever the slug of the first top link is.
            if (position == 0) {
                fragment = new HomeFragment();
                args = new Bundle();
                args.putString("from", fromSource);
                fragment.setArguments(args);
                return fragment;
            } else {
                if (topLinkItems.get(position).getSlug().equalsIgnoreCase("videos")) {
                    fragment = new VideoFragment();
                    args = new Bundle();
                } else if (topLinkItems.get(position).getSlug().equalsIgnoreCase("photos")) {
                    fragment = new PhotoFragment();
                    args = new Bundle();
                } else if (topLinkItems.get(position).getSlug().equalsIgnoreCase("audio")) {
                    fragment = new AudioFragment();
                    args = new Bundle();
                    args.putString("from", "Top Nav");
                    fragment.setArguments(args);
                    return fragment;
                } else if (topLinkItems.get(position).getSlug().equalsIgnoreCase("daily-brief")) {
                    fragment = new DailyBriefFragment();
                    args = new Bundle();
                    args.putInt("position", position);
                    args.putString("url", topLinkItems.get(position).getUrl());
                    args.putString("category", topLinkItems.get(position).getName());
                    fragment.setArguments(args);
                    return fragment;
                } else if (topLinkItems.get(position).getSlug().equalsIgnoreCase("webview")) {
                    fragment = new WebFragment();
                    args = new Bundle();
                    args.putString("category", topLinkItems.get(position).getName());
                    args.putString("url", topLinkItems.get(position).getUrl());
                    fragment.setArguments(args);
                    return fragment;
                } else {
                    fragment = new ArticleFragment();
                    args = new Bundle();
                }
            }
            // Videos, photos and plain article sections share these arguments. Audio, daily-brief
            // and webview tabs return early with their own.
            args.putInt("position", position);
            args.putString("url", topLinkItems.get(position).getUrl());
            args.putString("category", topLinkItems.get(position).getName());
            args.putString("source", "Top Nav");
            fragment.setArguments(args);
            return fragment;
        }
    }

    private void loadForceUpdateFlag() {
        try {
            SharedPreferences preferences1 = getSharedPreferences("isFirstTime", Context.MODE_PRIVATE);
            parsingPrefs = context.getSharedPreferences("pref_parsing", MODE_PRIVATE);
            forceUpdateFlag = parsingPrefs.getString("force_app_update", "");
        } catch (Exception ex) {}
    }

    private void loadTopMenu() {
        try {
            topMenuItems = new ArrayList<>();
            topMenuItems = IEApplication.db.getMenuItems();

            topLinkItems = new ArrayList<>();
            topLinkItems = IEApplication.db.getTopicItems("toplink_topic");
            if (drawerFragment != null) {
                // The drawer is set up after the menu lists are reloaded, so it reads the new
                // items.
                drawerFragment.setUp(this, drawerLayout);
            }
        } catch (Exception ex) {}
    }

    private void setupTabs() {
        try {
            if (topLinkItems != null && topLinkItems.size() > 0) {

                for (int i = 0; i < topLinkItems.size(); i++) {
                    try {
                        TabLayout.Tab t = tabLayout.x();
                        t.r(topLinkItems.get(i).getName());
                        tabLayout.d(t);
                    } catch (Exception ex) {}
                }

                try {
                    tabLayout.c(this);
                } catch (Exception ex) {}
                setupViewPager();
            }
        } catch (Exception ex) {}
    }

    private void fetchUserProfile() {
        EpaperService service = EpaperClient.getClient(context, loginPrefs.getString("bearer_token", "")).
                create(EpaperService.class);

        Call<JsonElement> call = service.getUserProfile();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                JsonElement jsonElement = response.a();

                // Any response that fails this check resets the epaper client and records "Never
                // Tried", without touching stored profile data.
                if (!response.e()) {
                    EpaperClient.reset();

                    try {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("Epaper Status", "Never Tried");
                        CleverTapAPI.w1(context).k3(map);
                    } catch (Exception ex) {}

                    return;
                }

                if (jsonElement != null) {
                    try {
                        if (jsonElement.getAsJsonObject().get("data").getAsJsonObject() != null &&
                                jsonElement.getAsJsonObject().get("data").getAsJsonObject().
                                        get("user").getAsJsonObject() != null) {
                            JsonObject jsonObj = jsonElement.getAsJsonObject().get("data").getAsJsonObject().get("user").
                                    getAsJsonObject();

                            prefsEditor = loginPrefs.edit();

                            String fName = jsonObj.get("user_first_name").getAsString();
                            String email = jsonObj.get("user_email").getAsString();
                            String mobile = jsonObj.get("user_phone").getAsString();
                            String gender = jsonObj.get("user_gender").getAsString();
                            String dob = jsonObj.get("user_dob").getAsString();

                            prefsEditor.putString("user_f_Name", fName);
                            prefsEditor.putString("user_l_Name", jsonObj.get("user_last_name").getAsString());
                            prefsEditor.putString("user_country", jsonObj.get("user_country").getAsString());
                            prefsEditor.putString("user_state", jsonObj.get("user_state").getAsString());
                            prefsEditor.putString("user_city", jsonObj.get("user_city").getAsString());
                            prefsEditor.putString("user_pincode", jsonObj.get("user_zip").getAsString());
                            prefsEditor.putString("user_email", email);
                            prefsEditor.putString("user_mobile", mobile);
                            prefsEditor.putString("user_street", jsonObj.get("user_location").getAsString());
                            prefsEditor.putString("user_gender", gender);
                            prefsEditor.putString("user_dob", dob);
                            prefsEditor.putString("user_plan_current_status", jsonObj.get("plan_current_status").getAsString());
                            prefsEditor.putBoolean("isConnected", true);

                            if (!jsonObj.get("user_email").getAsString().equalsIgnoreCase("")) {
                                // The user's email is stored under a key named by the current id
                                // value: pluuid when a bearer token exists, uuid otherwise.
                                if (!loginPrefs.getString("bearer_token", "").equalsIgnoreCase(""))
                                    prefsEditor.putString(PreferenceStore.getString("pluuid", ""), jsonObj.get("user_email").getAsString());
                                else
                                    prefsEditor.putString(PreferenceStore.getString("uuid", ""), jsonObj.get("user_email").getAsString());
                            }

                            // commit writes synchronously, so the profile is on disk before
                            // AppTracker and fetchSubscription run.
                            prefsEditor.commit();

                            AppTracker.setUserProfile(context, fName, email, mobile, gender, dob);
                        }

                        // fetchSubscription runs only if every profile field parsed. A missing
                        // field throws, and the subscription check is skipped for this pass.
                        fetchSubscription();
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

                EpaperClient.reset();
            }
        });
    }

    private void fetchSubscription() {
        EpaperService service = EpaperClient.getClient(context,
                loginPrefs.getString("bearer_token", "")).
                create(EpaperService.class);

        Call<JsonElement> call = service.get("user/subscription/");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                boolean isActive = false;
                try {
                    // Starts from "no" so any path that doesn't confirm an unexpired end date
                    // leaves the user unsubscribed.
                    PreferenceStore.putString("is_user_subscribed", "no");
                    JsonElement jsonElement = response.a();

                    if (response.e()) {
                        if (jsonElement != null) {

                            if (jsonElement.getAsJsonObject().get("data") != null) {
                                String endDate = jsonElement.getAsJsonObject().get("data").getAsJsonObject().
                                        get("subscription").getAsJsonObject().get("end_date").getAsString();

                                try {
                                    isActive = DateUtils.isNotExpired(endDate);

                                    if (isActive) {
                                        PreferenceStore.putString("is_user_subscribed", "yes");
                                        try {
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("Epaper Status", "Active");
                                            CleverTapAPI.w1(context).k3(map);
                                        } catch (Exception ex) {}
                                    } else {
                                        try {
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("Epaper Status", "Expired");
                                            CleverTapAPI.w1(context).k3(map);
                                        } catch (Exception ex) {}
                                    }
                                    // This is set to "yes" whenever an end date was read and
                                    // checked, expired or not. Only a failed or unreadable
                                    // response sets it to "no".
                                    PreferenceStore.putString("EVOLOK_IS_PLAN_PURCHASED", "yes");
                                } catch (Exception ex) {
                                    try {
                                        PreferenceStore.putString("is_user_subscribed", "no");
                                    } catch (Exception ex1) {}
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    PreferenceStore.putString("is_user_subscribed", "no");
                    PreferenceStore.putString("EVOLOK_IS_PLAN_PURCHASED", "no");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                PreferenceStore.putString("is_user_subscribed", "no");
                PreferenceStore.putString("EVOLOK_IS_PLAN_PURCHASED", "no");
            }
        });
    }

    private void openSearch(View view) {
        try {
        Intent i = new Intent(context, Search.class);
            startActivity(i);
            overridePendingTransition(0, 0);
        } catch (Exception ex) {}

        try {
            Analytics.getInstance().logEvent(context, "SEARCH_CLICKED", "Saved articles");
        } catch (Exception ex) {}
    }

    private void showExitDialog() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_pop);
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        TextView no = (TextView) dialog.findViewById(R.id.no);
        TextView yes = (TextView) dialog.findViewById(R.id.yes);
        RelativeLayout adRectangle = (RelativeLayout) dialog.findViewById(R.id.adRectangle);
        RelativeLayout adLayout = (RelativeLayout) dialog.findViewById(R.id.adViewLayout);

        // Loads the "exit" ad unit, index 1, into the dialog's ad container.
        AppTracker.loadAd(this, adLayout, adRectangle, AppTracker.getAdUnit("exit", 1));

        no.setOnClickListener(view -> onExitNo(dialog, view));
        yes.setOnClickListener(view -> onExitYes(dialog, view));

        dialog.show();

        try {
            AppTracker.getInstance().trackEvent(context, "EXIT_POPUP", "DISPLAY", "");
        } catch (Exception ex) {}
    }

    private void onExitNo(Dialog dialog, View view) {
        try {
            AppTracker.getInstance().trackEvent(context, "EXIT_POPUP", "NO", "");
        } catch (Exception ex) {}

        dialog.dismiss();
    }

    private void onExitYes(Dialog dialog, View view) {
        try {
            // Related videos and articles are deleted only when some exist, then the cache and the
            // MyTell service are cleared before closing.
            if (IEApplication.db.getVideoCount("Relatedvideo") > 0) {
                IEApplication.db.deleteVideos("Relatedvideo");
            }
            if (IEApplication.db.getArticleCount("Related") > 0) {
                IEApplication.db.deleteArticles("Related");
            }

            clearCache(context);
            stopService(new Intent(context, MyTell.class));
        } catch (Exception ex) {}

        try {
            AppTracker.getInstance().trackEvent(context, "EXIT_POPUP", "YES", "");
        } catch (Exception ex) {}

        dialog.dismiss();
        finish();
    }

    /**
     * Returning true consumes every key while the dialog is up; back closes the activity instead
     * of just the dialog. showUpdateDialog uses this too, so back in the optional update dialog
     * also leaves the app.
     */
    private boolean onExitKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }

    private boolean onForceUpdateKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }

    private void onSkipClick(View view) {
        finish();
    }

    private void showForceUpdateDialog() {
        try {
            updatePopupShown = true;
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.app_force_update);
            getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            TextView skip = (TextView) dialog.findViewById(R.id.skip);
            TextView update = (TextView) dialog.findViewById(R.id.update);
            ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);

            skip.setOnClickListener(view -> onSkipClick(view));
            update.setOnClickListener(view -> onUpdateClick(view));
            cancel.setOnClickListener(view -> dialog.dismiss());

            // Skip and back close the whole activity; only the cancel icon just dismisses the
            // dialog.
            dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> onForceUpdateKey(dialogInterface, i, keyEvent));
            dialog.show();
        } catch (Exception ex) {}
    }

    private void showUpdateDialog() {
        try {
        updatePopupShown = true;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.app_update);
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        TextView skip = (TextView) dialog.findViewById(R.id.skip);
        TextView update = (TextView) dialog.findViewById(R.id.update);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);

        // Skip and cancel only dismiss; update opens the store listing.
        skip.setOnClickListener(view -> dialog.dismiss());
        update.setOnClickListener(view -> openPlayStore(view));
        cancel.setOnClickListener(view -> dialog.dismiss());

        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> onExitKey(dialogInterface, i, keyEvent));
        dialog.show();
        } catch (Exception ex) {}
    }

    private void onUpdateClick(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        try {
            i.setData(Uri.parse("market://details?id=com.example.newsapp"));
            startActivity(i);
        } catch (ActivityNotFoundException anfe) {
            // No store app installed: fall back to the store web page
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.newsapp"));
            startActivity(i);
        }
    }

    private void openPlayStore(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        try {
            i.setData(Uri.parse("market://details?id=com.example.newsapp"));
            startActivity(i);
        } catch (ActivityNotFoundException anfe) {
            // No store app installed: fall back to the store web page
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.newsapp"));
            startActivity(i);
        }
    }

    public void showBottomBar() {
        if (!bottomBarLayout.isShown()) {
            AppTracker.showView(bottomBarLayout);
        }
    }

    public void hideBottomBar() {
        if (bottomBarLayout.isShown()) {
            AppTracker.hideView(bottomBarLayout);
        }
    }

    public void updateSavedCount() {
        try {
            // The count badge is shown only for a count above zero; any error hides it.
            if (IEApplication.db.getSavedCount() > 0) {
                savedCountText.setText("" + IEApplication.db.getSavedCount());
                savedCountText.setVisibility(View.VISIBLE);
            } else {
                savedCountText.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            savedCountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        onDrawerItemClick(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // shouldRefresh is a static flag set outside this class; it is cleared after one use so
        // tracking refreshes once per request. currentTab comes from onPageSelected.
        if (BaseActivity.shouldRefresh) {
            try {
                AppTracker.refresh(context);
                if (topLinkItems != null)
                    AppTracker.getInstance().trackScreen(context, "Top Nav", topLinkItems.get(currentTab).getName(), null, null);
            } catch (Exception ex) {}
        }
        BaseActivity.shouldRefresh = false;
        // Each of these click handlers sets its layout unclickable before starting the next
        // screen, so a quick second tap can't launch it twice. They must be made clickable again
        // here, or the buttons stay dead after returning.
        savedLayout.setClickable(true);
        menuLayout.setClickable(true);
        authorLayout.setClickable(true);
        try {
            // "welcome_popup_time" holds the popup URL last fetched, so the popup is fetched again
            // only when "welcome_popup_json_url" changes.
            if (!PreferenceStore.getString("welcome_popup_time", "")
                    .equalsIgnoreCase(PreferenceStore.getString("welcome_popup_json_url", ""))) {
                fetchWelcomePopup();
            }

            // Same URL-as-marker check for the lite ads config. When it is already loaded, the
            // subscription is checked straight away. Otherwise fetchLiteAds checks it, but only
            // after a response whose config is stored.
            if (PreferenceStore.getString("ad_lite_time", "").
                    equalsIgnoreCase((parsingPrefs.getString("ads_lite_android_url", "")))) {
                checkSubscriptionStatus();
            } else {
                fetchLiteAds();
            }
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT))
                drawerLayout.closeDrawer(Gravity.LEFT);
            if (!isVisible) {
                lastReadLayout.setVisibility(View.GONE);
            }

            try {
                if (IEApplication.db.getSavedCount() > 0) {
                    savedCountText.setText("" + IEApplication.db.getSavedCount());
                    savedCountText.setVisibility(View.VISIBLE);
                } else {
                    savedCountText.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                savedCountText.setVisibility(View.GONE);
            }
        } catch (Exception ex) {}

        try {
            // appUpdateManager exists only after initAppUpdate has run; before that this call
            // throws and is ignored.
            appUpdateManager
                    .b()
                    .d(appUpdateInfo -> handleUpdateState(appUpdateInfo));

        } catch (Exception ex) {}
    }

    private void checkAppVersion() {
        try {
            // Version dialogs are considered only when the activity was opened with "from" =
            // "splash". onStop clears fromSource, so a later pass in the same activity skips this.
            if (fromSource.equalsIgnoreCase("splash")) {
                if (new NetworkChecker(this).isConnected()) {
                    if (IEApplication.db.getAppVersions() != null && IEApplication.db.getAppVersions().size() > 0) {
                        String version = null;
                        try {
                            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            if (pinfo != null)
                                version = pinfo.versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (((AppVersion) IEApplication.db.getAppVersions().get(0)).getVersion() != null) {
                            if (version != null) {
                                // Both versions are parsed as floats and compared; only the first
                                // stored AppVersion is used. Example: installed "5.2" against
                                // listed "5.3" shows a dialog. A version string that isn't a
                                // number throws, and the outer catch shows nothing.
                                if (Float.parseFloat(version) < Float.parseFloat(((AppVersion) IEApplication.db.getAppVersions().get(0)).getVersion())) {
                                    // Only "YES" (trimmed, any case) gives the blocking dialog. In
                                    // that dialog both skip and back close the activity.
                                    if (forceUpdateFlag.trim().equalsIgnoreCase("YES")) {
                                        showForceUpdateDialog();
                                    } else {
                                        showUpdateDialog();
                                    }
                                } else {
                                    // The Play in-app update check is started only when the
                                    // installed version is not lower than the listed one.
                                    // Otherwise the custom dialogs above handle it.
                                    initAppUpdate();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {}
    }

    private void setupViewPager() {
        try {
            pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
            pager.setAdapter(pagerAdapter);
            // Keeps one page on each side of the current tab alive.
            pager.setOffscreenPageLimit(1);

            if (fromSource.equalsIgnoreCase("brief"))
                pager.setCurrentItem(findBriefIndex(topLinkItems));
            else
                pager.setCurrentItem(0);

            // setupWithViewPager rebuilds the tabs from the adapter, which supplies no page
            // titles. The loop below passes each topLinkItems name to its tab again.
            tabLayout.setupWithViewPager(pager);

            for (int i = 0; i < topLinkItems.size(); i++) {
                tabLayout.w(i).r(topLinkItems.get(i).getName());
            }
            startService(new Intent(context, MyTell.class));
        } catch (Exception ex) {}
    }

    private void loadAds() {
        parsingPrefs = context.getSharedPreferences("pref_parsing", MODE_PRIVATE);
        final String ads_url = parsingPrefs.getString("ads_android_url", "");

        Call<AdsConfig> call =
                retrofit.create(AdsService.class).getAds(ads_url);

        call.enqueue(new Callback<AdsConfig>() {
            @Override
            public void onResponse(Call<AdsConfig> call, Response<AdsConfig> response) {
                // The spinner is hidden and onAdsLoaded runs on both success and failure, so tabs
                // are built even when the ads config can't be loaded.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.e()) {
                        if (response.a() != null) {
                            AppTracker.setAdsConfig(response.a());
                            PreferenceStore.putString("ad_normal_time", ads_url);
                        }
                    }
                } catch (Exception ex) {}
                onAdsLoaded();
            }

            @Override
            public void onFailure(Call<AdsConfig> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                onAdsLoaded();
            }
        });
    }

    private void proceedAfterAds() {
        // "ad_normal_time" holds the ads URL that was last loaded, not a time. If that URL still
        // equals "ads_android_url", the stored config is reused and nothing is fetched. Example:
        // stored URL X and current URL X skips the request; once the current URL becomes Y, the
        // config is loaded again.
        if (PreferenceStore.getString("ad_normal_time", "").
                equalsIgnoreCase((parsingPrefs.getString("ads_android_url", "")))) {
            onAdsLoaded();
        } else {
            loadAds();
        }
    }

    private void onAdsLoaded() {
        loadTopMenu();
        loadForceUpdateFlag();
        // isStartup is true while tabs are built from cached data in onCreate, and false once the
        // fresh load has finished.
        isStartup = false;
        setupTabs();
        // checkAppVersion may already have shown a dialog in onCreate from cached data. This guard
        // keeps the second pass after loading from showing another one.
        if (!updatePopupShown)
            checkAppVersion();
    }

    private void handleIntentRedirect() {
        try {
            if (fromSource.equalsIgnoreCase("epaper_tab")) {
                ActivityUtils.openEpaper(context);
            } else if (fromSource.equalsIgnoreCase("webview")) {
                String url = "", openInside = "";
                try {
                    url = getIntent().getStringExtra("redirection_url");
                    openInside = getIntent().getStringExtra("open_inside");
                } catch (Exception e) {
                }

                // A missing or empty "open_inside" does nothing. "yes" opens the URL in the in-app
                // WebView; any other value hands it to an external viewer.
                if (!(openInside == null || openInside.equalsIgnoreCase(""))) {
                    if (openInside.equalsIgnoreCase("yes")) {
                        Intent intent = new Intent(context, WebView.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }
            }
        } catch (Exception ex) {}
    }

    private void fetchLiteAds() {
        try {
            parsingPrefs = context.getSharedPreferences("pref_parsing", MODE_PRIVATE);
            final String ads_url = parsingPrefs.getString("ads_lite_android_url", "");

            Call<AdsConfig> call =
                    retrofit.create(AdsService.class).getAds(ads_url);

            call.enqueue(new Callback<AdsConfig>() {
                @Override
                public void onResponse(Call<AdsConfig> call, Response<AdsConfig> response) {
                    if (response.e()) {
                        if (response.a() != null) {
                            AppTracker.setLiteAdsConfig(response.a());
                            PreferenceStore.putString("ad_lite_time", ads_url);
                            checkSubscriptionStatus();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AdsConfig> call, Throwable t) {
                }
            });
        } catch (Exception ex) {}
    }

    private void checkSubscriptionStatus() {
        // With "EVOLOK_SSO_USE" unset or "no", the lite plan and a connected login are required to
        // refresh the profile. With SSO on, a login is refreshed only when "EVOLOK_LOGIN_STATUS"
        // is "yes". Every other case marks the user as not subscribed.
        if (PreferenceStore.getString("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
            if (PreferenceStore.getString("ad_lite_plan_enable", "no").equalsIgnoreCase("yes") &&
                    loginPrefs.getBoolean("isConnected", false)) {
                // The welcome popup is shown only to subscribed users, and "show_benefits_popup"
                // defaults to "yes" when never set.
                if (PreferenceStore.getString("is_user_subscribed", "no").
                        equalsIgnoreCase("yes") && PreferenceStore.getString("show_benefits_popup", "yes").
                        equalsIgnoreCase("yes")) {
                    showWelcomePopup();
                }
                fetchUserProfile();
            } else {
                PreferenceStore.putString("is_user_subscribed", "no");
            }
        } else if (PreferenceStore.getString("ad_lite_plan_enable", "no").equalsIgnoreCase("yes") &&
                PreferenceStore.getString("EVOLOK_LOGIN_STATUS", "no").equalsIgnoreCase("yes")) {
            SsoHelper.refreshLogin((success, response) -> {
                onLoginResult(success, response);
            });
        } else {
            PreferenceStore.putString("is_user_subscribed", "no");
        }
    }

    private void startLoading() {
        try {

            NetworkChecker checker = new NetworkChecker(this);
            if (checker.isConnected()) {
                // The home data is cleared only when both menu items and app versions are cached,
                // just before HomeLoadTask reloads them. Without a network connection nothing is
                // cleared or reloaded, and the cached UI built in onCreate stays.
                if (IEApplication.db.getMenuItems().size() > 0 && IEApplication.db.getAppVersions().size() > 0)
                    IEApplication.db.clearHomeData();
                loadTask = new HomeLoadTask();
                loadTask.execute(new Void[]{null, null, null});
            }
        } catch (Exception ex) {}
    }

    private void initViews() {

        if (getIntent().getExtras() != null) {
            // fromSource comes from the "from" extra and is read only when the intent has extras.
            fromSource = getIntent().getStringExtra("from");
        }

        TextView evolokTitle = (TextView) findViewById(R.id.tvEvolokTitle);
        evolokCancelIcon = (ImageView) findViewById(R.id.evolok_cancel);
        evolokCancelIcon.setOnClickListener(v -> onEvolokCancel(v));
        signEvolokText = (TextView) findViewById(R.id.tvSignEvolok);
        signEvolokText.setOnClickListener(v -> onEvolokSignInClick(v));
        loginEvolokLayout = (LinearLayout) findViewById(R.id.loginEvolok);
        loginEvolokLayout.setOnClickListener(v -> onEvolokSignUpClick(v));
        evolokLayout = (LinearLayout) findViewById(R.id.evolokMainLayout);
        topLayout = (RelativeLayout) findViewById(R.id.topLayout);
        topLayout.setVisibility(View.GONE);
        bottomBarLayout = (LinearLayout) findViewById(R.id.bottom_navigation_bar);
        searchLayout = (LinearLayout) findViewById(R.id.search);
        searchLayout.setOnClickListener(v -> openSearch(v));
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);

        notificationLayout = (LinearLayout) findViewById(R.id.notification);
        notificationLayout.setOnClickListener(v -> onNotificationClick(v));
        savedLayout = (LinearLayout) findViewById(R.id.your_save);
        authorLayout = (LinearLayout) findViewById(R.id.myAuthor);
        epaperLayout = (LinearLayout) findViewById(R.id.epaper);
        menuLayout = (LinearLayout) findViewById(R.id.menuBottom);
        savedCountText = (TextView) findViewById(R.id.savedCount);
        epaperIcon = (ImageView) findViewById(R.id.iv_Epaper);

        // Any stored value other than "no" counts as subscribed and clears the epaper icon.
        if (!PreferenceStore.getString("is_user_subscribed", "no").equalsIgnoreCase("no"))
            epaperIcon.setImageResource(android.R.color.transparent);

        // With more followed authors than Constants.authorsLimit, the author button replaces the
        // saved-articles button.
        if (IEApplication.db.getListingItems("authors_listing") != null && IEApplication.db.getListingItems("authors_listing").size() > Constants.authorsLimit) {
            savedLayout.setVisibility(View.GONE);
            authorLayout.setVisibility(View.VISIBLE);
        } else {
            savedLayout.setVisibility(View.VISIBLE);
            authorLayout.setVisibility(View.GONE);
            try {
                if (IEApplication.db.getSavedCount() > 0) {
                    savedCountText.setText("" + IEApplication.db.getSavedCount());
                    savedCountText.setVisibility(View.VISIBLE);
                } else {
                    savedCountText.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                savedCountText.setVisibility(View.GONE);
            }
        }
        settingsLayout = (LinearLayout) findViewById(R.id.settings);


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // MULTIPLY tints the spinner's indeterminate drawable red.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);


        ImageView imageLastReadItem = (ImageView) findViewById(R.id.imageLastReadItem);
        TextView titleLastReadItem = (TextView) findViewById(R.id.titleLastReadItem);
        lastReadLayout = (LinearLayout) findViewById(R.id.linearLayoutLastReadItem);
        lastReadLayout.setVisibility(View.GONE);
        LinearLayout closeLastRead = (LinearLayout) findViewById(R.id.closeLastRead);

        pager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentTab is kept for screen tracking in onResume.
                currentTab = position;
                try {
                    if (!(PreferenceStore.getString("geo_country_name", "").equalsIgnoreCase(""))) {
                        // The audio tab is matched by its display name, not by slug. Tags are
                        // fetched only when a country name is stored.
                        if (topLinkItems.get(position).getName().equalsIgnoreCase("audio")) {
                            ContentFetcher.fetchTags((success, response) -> {
                            }, context, "",
                                    "", "", "", "", getString(R.string.content_type_audio), "", getString(R.string.content_type_audio), "audio_tags");
                        } else {
                            ContentFetcher.fetchTags((success, response) -> {
                            }, context, "",
                                    "", "", "", "", "", "", topLinkItems.get(position).getName(), "section_tags");
                        }
                    }
                } catch (Exception ex) {}
                try {
                    lastReadLayout.setVisibility(View.GONE);
                    AppTracker.getInstance().trackScreen(context, "Top Nav", topLinkItems.get(position).getName(), null, null);
                } catch (Exception ex) {}
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        epaperTopIcon = (ImageView) findViewById(R.id.epaper_top);

        ActivityUtils.loadEpaperIcon(context, epaperTopIcon);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first closes an open drawer; only with the drawer closed does it offer the exit
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    showExitDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onNotificationClick(View view) {
        ActivityUtils.openNotifications(context);
    }

    private void onEvolokCancel(View view) {
        evolokLayout.setVisibility(View.GONE);
    }

    private void onEvolokSignInClick(View view) {
        Intent i = new Intent(context, EvolokSignIn.class);
        i.putExtra("from", "FROM_ARTICLE");
        startActivity(i);
        overridePendingTransition(0, 0);
    }

    private void onEvolokSignUpClick(View view) {
        Intent i = new Intent(context, EvolokSignUp.class);
        i.putExtra("from", "FROM_ARTICLE");
        startActivity(i);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            if (loadTask != null)
                loadTask.cancel(true);
            // isVisible false makes the next onResume hide the last-read bar. Clearing fromSource
            // stops the splash- and brief-only behaviour from running again.
            isVisible = false;
            fromSource = "";
        } catch (Exception ex) {}
    }

    private void onLoginResult(boolean success, Response response) {
        if (success) {
            if (response.e()) {
                JsonElement jsonElement = (JsonElement) response.a();

                if (jsonElement != null) {
                    String authToken = jsonElement.getAsJsonObject().get("token").getAsString();

                    if (response.e()) {
                        JsonObject jsonObj = jsonElement.getAsJsonObject().get("data").getAsJsonObject().get("user").
                                getAsJsonObject();

                        prefsEditor = loginPrefs.edit();
                        prefsEditor.putString("user_f_Name", jsonObj.get("user_first_name").getAsString());
                        prefsEditor.putString("user_l_Name", jsonObj.get("user_last_name").getAsString());
                        prefsEditor.putString("user_country", jsonObj.get("user_country").getAsString());
                        prefsEditor.putString("user_state", jsonObj.get("user_state").getAsString());
                        prefsEditor.putString("user_city", jsonObj.get("user_city").getAsString());
                        prefsEditor.putString("user_pincode", jsonObj.get("user_zip").getAsString());
                        prefsEditor.putString("user_email", jsonObj.get("user_email").getAsString());
                        prefsEditor.putString("user_mobile", jsonObj.get("user_phone").getAsString());
                        prefsEditor.putString("user_street", jsonObj.get("user_location").getAsString());
                        prefsEditor.putString("user_gender", jsonObj.get("user_gender").getAsString());
                        prefsEditor.putString("user_dob", jsonObj.get("user_dob").getAsString());
                        prefsEditor.putBoolean("isConnected", true);
                        // The new bearer token is committed before fetchSubscription, which builds
                        // its client from the token in loginPrefs.
                        prefsEditor.putString("bearer_token", authToken);
                        prefsEditor.commit();

                        PreferenceStore.putString("EVOLOK_LOGIN_STATUS", "yes");
                    }
                    fetchSubscription();
                }
            }
        }
    }
}
