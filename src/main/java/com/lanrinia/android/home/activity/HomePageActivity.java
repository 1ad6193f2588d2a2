/*
 * Runs the home screen: it sets up the bottom bar, the side drawer and a fragment container that
 * opens on LandingFragment, then refreshes menu, user id, ad and subscription data in the
 * background. onCreate first builds the drawer list and redirects from the database when
 * categories are already cached. It then calls startLoading, and the HomeLoadTask callback
 * continues through user-id generation, proceedAfterAds or loadAds, and onAdsLoaded, which
 * rebuilds the drawer list and tabs and checks the app version. onResume re-attaches the tab
 * listener and acts on any pending bottom-bar redirection. It also refreshes the welcome popup,
 * the lite ad feed or the subscription state, and checks in-app update progress. Fields such as
 * topMenuItems, topLinkItems, hasCachedData, updatePopupShown and loadTask carry state between
 * these asynchronous chains.
 */
package com.lanrinia.android.home.activity;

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
import android.os.Build;
import android.os.Bundle;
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
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.databinding.ActivityHomepageBinding;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.kotlin.di.extensions.ContextExtensionKt;
import com.lanrinia.android.kotlin.sidemenu.SideMenuWebviewActivity;
import com.lanrinia.android.oldcode.JsonParser.AdsItemHome;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.JsonParser.RetrofitClient;
import com.lanrinia.android.oldcode.JsonParser.WelcomePopupHome;
import com.lanrinia.android.oldcode.JsonParser.WelcomePopupItem;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.sso.EvolokApiCalls;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignUp;
import com.lanrinia.android.oldcode.ieapp.Astrology;
import com.lanrinia.android.oldcode.ieapp.BaseActivity;
import com.lanrinia.android.oldcode.ieapp.CartoonGalleryActivity;
import com.lanrinia.android.oldcode.ieapp.CategoryActivity;
import com.lanrinia.android.oldcode.ieapp.CityActivity;
import com.lanrinia.android.oldcode.ieapp.FragmentDrawer;
import com.lanrinia.android.oldcode.ieapp.MyNews;
import com.lanrinia.android.oldcode.ieapp.PhotoGallery;
import com.lanrinia.android.oldcode.ieapp.PodcastHome;
import com.lanrinia.android.oldcode.ieapp.Search;
import com.lanrinia.android.oldcode.ieapp.VideoActivity;
import com.lanrinia.android.oldcode.ieapp.WebPage;
import com.lanrinia.android.oldcode.ieapp.WebView;
import com.lanrinia.android.oldcode.ieapp.home.BookmarkFragment;
import com.lanrinia.android.oldcode.ieapp.home.LandingFragment;
import com.lanrinia.android.oldcode.ieapp.home.NotificationFragment;
import com.lanrinia.android.oldcode.ieapp.home.SettingFragment;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.CaptureUserData;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.MyTell;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.Util;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Acts as the drawer's item listener, keeps the pager in step with the selected tab, and receives
 * install-state updates once onAppUpdateResult registers it for an immediate update.
 */
public class HomePageActivity extends BaseActivity implements FragmentDrawer.FragmentDrawerListener,
        TabLayout.OnTabSelectedListener, InstallStateUpdatedListener {

    /**
     * Receives the top links once the menu is loaded; LandingFragment builds its tabs from them.
     */
    public interface MenuApiCallback {
        /**
         * Called in this class only from setupTabs, and only on a load that started without cached
         * categories.
         */
        void getData(ArrayList<CategoriesBean> menuList);
    }

    /**
     * Both are looked up in onResume rather than initViews, so they stay null until the first
     * onResume finds LandingFragment's views.
     */
    private TabLayout tabLayout;
    private ViewPager pager;
    private ActivityHomepageBinding binding;
    /**
     * Points at the LandingFragment most recently shown by selectFirstTab, so setupTabs always
     * feeds the fragment now in the container.
     */
    private MenuApiCallback menuApiCallback;
    /**
     * Found by id in initViews; loadTopMenu checks it for null before registering the drawer
     * listener.
     */
    private FragmentDrawer drawerFragment;
    LinearLayout searchLayout, authorLayout, notificationLayout, epaperLayout, bottomBarLayout, evolokLayout, menuLayout;
    LinearLayout lastReadLayout, savedLayout, settingsLayout, loginEvolokLayout;
    RelativeLayout topLayout;
    ProgressBar progressBar;
    ImageView epaperIcon, epaperTopIcon, evolokCancelIcon;
    TextView savedCountText, signEvolokText;
    SharedPreferences parsingPrefs, nightModePrefs;
    /**
     * Set to this activity as the first step of onCreate, before any helper that takes a Context
     * runs.
     */
    private Context context = null;
    private Retrofit retrofit;

    /**
     * topMenuItems is the drawer's list with the first "breaking" entry removed, indexed by drawer
     * position; topLinkItems holds the tab list and is indexed by currentTab in onResume.
     */
    ArrayList<CategoriesBean> topMenuItems = null, topLinkItems = null;
    /**
     * Public and static; onCreate sets nightModeColor to "#ffffff" in night mode and to "#000000"
     * otherwise.
     */
    public static String greyColor = "#FF808080";
    public static String nightModeColor = "#000000";

    DrawerLayout drawerLayout;

    private SharedPreferences loginPrefs;
    private SharedPreferences.Editor prefsEditor;

    /**
     * forceUpdateFlag comes from "force_app_update" in "pref_parsing", and "YES" selects the
     * force-update dialog. fromSource is the launch intent's "from" extra, and onStop clears it so
     * launch-only steps don't repeat.
     */
    String forceUpdateFlag = "", fromSource = "";

    /**
     * Created only by initAppUpdate, which runs only when the installed version is not older than
     * the listed one; until then it stays null, and its callers in onResume and onDestroy sit
     * inside try blocks.
     */
    AppUpdateManager appUpdateManager;

    /**
     * Non-null while a menu load is pending, and cleared when an uncancelled result arrives; a
     * cancelled task stays here so onResume can see it and start a new load.
     */
    HomeLoadTask loadTask = null;

    /**
     * True when categories were cached at onCreate; it keeps the progress bar hidden and stops
     * setupTabs from pushing top links to the fragment.
     */
    boolean hasCachedData = false;

    /**
     * True from onCreate until onStop; onResume hides the last-read strip once it has turned
     * false.
     */
    boolean isVisible = false;

    /**
     * Set by either update dialog so onAdsLoaded does not run checkAppVersion and show a second
     * dialog.
     */
    boolean updatePopupShown = false;

    public static boolean isFromDB = true;

    /**
     * Passed to every startUpdateFlowForResult call; onActivityResult only passes results up to
     * the superclass.
     */
    int requestCode = 1234;

    /**
     * Index of the last selected tab, used in onResume to pick the category name from topLinkItems
     * for the screen event.
     */
    int currentTab = 0;

    /**
     * Downloads the welcome-popup feed from the URL stored under "welcome_popup_json_url". A
     * failed or empty response writes nothing, so the next onResume sees the markers still differ
     * and tries again.
     */
    private void fetchWelcomePopup() {
        final String welcome_popup_json_url = SharedPrefManager.read("welcome_popup_json_url", "");

        Call<WelcomePopupHome> call =
                retrofit.create(ApiInterface.class).getWelcomePopupFeed(welcome_popup_json_url);

        call.enqueue(new Callback<WelcomePopupHome>() {
            @Override
            public void onResponse(Call<WelcomePopupHome> call, Response<WelcomePopupHome> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Util.saveWelcomePopupFeed(response.body());
                        // The URL itself is stored as the marker; onResume refetches only after
                        // the configured URL changes, and "show_benefits_popup" is armed so the
                        // popup shows once for the new feed.
                        SharedPrefManager.write("welcome_popup_time", welcome_popup_json_url);
                        SharedPrefManager.write("show_benefits_popup", "yes");
                    }
                }
            }

            @Override
            public void onFailure(Call<WelcomePopupHome> call, Throwable t) {

            }
        });
    }

    @SuppressLint("WrongConstant")
    private void showWelcomePopup() {
        try {
            SharedPrefManager.write("show_benefits_popup", "no");
            TextView alertHeader = binding.welcomePopupHeader;
            TextView alertSummary = binding.welcomePopupSummary;
            TextView benefitsHeader = binding.welcomePopupBenefitsHeader;
            TextView benefits = binding.welcomePopupBenefits;
            TextView popupOk = binding.welcomePopupOK;

            WelcomePopupHome welcomePopup = Util.getWelcomePopupFeed();

            if (welcomePopup != null) {
                alertHeader.setText(welcomePopup.getHeader());
                alertSummary.setText(welcomePopup.getSummary());
                try {
                    // Inter-word justification exists only from API 26; older devices keep the
                    // default alignment.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        alertSummary.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
                } catch (Exception ex) {}
                benefitsHeader.setText(welcomePopup.getBenifitsHeader());

                if (welcomePopup.getItems() != null) {
                    // Builds an HTML list. Example: benefit "Ad-free" with new text "New" adds
                    // "<li>Ad-free <font color=red>New</font></li>". An empty new text adds no
                    // font tag, and a null one throws before the overlay is shown.
                    String sBenefits = "";
                    for (WelcomePopupItem benefitItem : welcomePopup.getItems()) {
                        sBenefits += "<li>" + benefitItem.getBenefit();
                        if (!(benefitItem.getNewText().equalsIgnoreCase(""))) {
                            sBenefits += " <font color=red>" + benefitItem.getNewText() + "</font>";
                        }
                        sBenefits += "</li>";
                    }
                    benefits.setText(Html.fromHtml("<ul>" + sBenefits + "</ul>"));

                    // The overlay becomes visible only when the feed has an item list; a feed
                    // without items leaves topLayout hidden.
                    topLayout.setVisibility(View.VISIBLE);
                }
            }
            // The OK listener is attached even when no feed was saved, so it is ready whenever the
            // overlay is shown.
            popupOk.setOnClickListener(view -> onWelcomeOk(view));
        } catch (Exception ex) {}
    }

    private void onWelcomeOk(View view) {
        topLayout.setVisibility(View.GONE);
    }

    /**
     * Moves the view down by its own height over 500 ms. Its visibility turns GONE as soon as the
     * animation starts, and since fillAfter is false no offset remains afterwards; showBottomBar
     * uses Util.slideUp for the reverse.
     */
    public void slideDown(final View view) {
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

    /**
     * Turns the author button unclickable before starting MyNews, so a quick second tap cannot
     * open it twice; onResume makes it clickable again.
     */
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

    /**
     * The drawer toggles only when the database holds categories, so it cannot be opened over an
     * empty list on a cold start.
     */
    private void onMenuClick(View view) {
        try {
            if (IEApplication.db.retriveCategory() != null && IEApplication.db.retriveCategory().size() > 0) {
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
            ShareContent.ePaper(context);
        } catch (Exception ex) {}
    }

    /**
     * The view may be null because onResume calls this for a "bookmark" redirection.
     */
    private void onSavedClick(View view) {
        try {
            showFragment(new BookmarkFragment());
        } catch (Exception ex) {}
    }

    /**
     * Called from the settings button and from onResume's "settings" redirection. The analytics
     * event is in its own try so a failed fragment swap still logs it.
     */
    private void onMenuBottomClick(View view) {
        try {
            showFragment(new SettingFragment());
        } catch (Exception ex) {}

        try {
            Util.getInstance().sendEventGAFirebase(context, "SETTINGS_MENU_CLICKED", "Home", "");
        } catch (Exception ex) {}
    }

    /**
     * Position indexes topMenuItems, which loadTopMenu aligns with the drawer list. A position
     * outside the list, or a null list before the menu loads, throws, and the catch ignores the
     * tap.
     */
    private void onDrawerItemClick(int position) {
        try {
            // Position 0 of the drawer is the home tab.
            if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                drawerLayout.closeDrawer(Gravity.LEFT);
            if (position == 0) {
                selectFirstTab();
            } else {
                // Keys are compared case-insensitively, and the first match in this chain decides
                // the screen; a key that matches none falls through to the URL and slug checks
                // below.
                if (topMenuItems.get(position).getKey().equalsIgnoreCase("saved-articles")) {
                    Intent i = new Intent(context, MyNews.class);
                    i.putExtra("from", "saved-articles");
                    startActivity(i);
                } else if (topMenuItems.get(position).getKey().equalsIgnoreCase("photos")) {
                    Intent i = new Intent(context, PhotoGallery.class);
                    i.putExtra("from", "Menu");
                    startActivity(i);
                } else if (topMenuItems.get(position).getKey().equalsIgnoreCase("settings")) {
                    showFragment(new SettingFragment());
                } else if (topMenuItems.get(position).getKey().equalsIgnoreCase("videos")) {
                    Intent i = new Intent(context, VideoActivity.class);
                    i.putExtra("from", "Menu");
                    startActivity(i);
                } else if (topMenuItems.get(position).getKey().equalsIgnoreCase("notification-center")) {
                    showFragment(new NotificationFragment());
                } else if (topMenuItems.get(position).getKey().equalsIgnoreCase("astro")) {
                    Intent i = new Intent(context, Astrology.class);
                    i.putExtra("url", topMenuItems.get(position).getsUrl());
                    startActivity(i);
                } else if (topMenuItems.get(position).getKey().equalsIgnoreCase("cartoon-gallery")) {
                    Intent i = new Intent(context, CartoonGalleryActivity.class);
                    i.putExtra("url", topMenuItems.get(position).getsUrl());
                    startActivity(i);
                } else if (topMenuItems.get(position).getKey().equalsIgnoreCase("epaper")) {
                    // Returns early, so no transition override follows the e-paper call.
                    ShareContent.ePaperFromMenu(context);
                    return;
                } else {
                    // A URL ending in "#webview" is checked before a slug ending in "webview".
                    // Such a URL opens WebPage even when its slug would also match. Example: slug
                    // "results-webview" with a plain URL opens SideMenuWebviewActivity.
                    if (topMenuItems.get(position).getsUrl().trim().endsWith("#webview")) {
                        Intent i = new Intent(context, WebPage.class);
                        i.putExtra("url", topMenuItems.get(position).getsUrl());
                        i.putExtra("category", topMenuItems.get(position).getsCategory());
                        startActivity(i);
                    } else if (topMenuItems.get(position).getKey().trim().endsWith("webview")) {
                        Intent i = new Intent(context, SideMenuWebviewActivity.class);
                        i.putExtra("url", topMenuItems.get(position).getsUrl());
                        i.putExtra("category", topMenuItems.get(position).getsCategory());
                        startActivity(i);
                    } else if (topMenuItems.get(position).getKey().trim().equalsIgnoreCase("podcasts")) {
                        Intent i = new Intent(context, PodcastHome.class);
                        i.putExtra("url", topMenuItems.get(position).getsUrl());
                        i.putExtra("category", topMenuItems.get(position).getsCategory());
                        i.putExtra("from", "Menu");
                        startActivity(i);
                    } else {
                        Intent i = new Intent(context, CategoryActivity.class);
                        i.putExtra("category", topMenuItems.get(position).getKey());
                        i.putExtra("url", topMenuItems.get(position).getsUrl());
                        i.putExtra("from", "Menu");
                        i.putExtra("mainCategory", topMenuItems.get(position).getsCategory());
                        startActivity(i);
                    }
                }
                // Turns off the transition animation for whichever activity was started above.
                overridePendingTransition(0, 0);
            }
        } catch (Exception ex) {}
    }

    /**
     * completeUpdate installs the downloaded update and restarts the app; the listener registered
     * in onAppUpdateResult is then dropped.
     */
    private void onRestartClick(View view) {
        appUpdateManager.completeUpdate();
        appUpdateManager.unregisterListener(this);
    }

    /**
     * Deletes depth-first. Example: dir holding a.txt and sub/b.txt removes a.txt, then b.txt,
     * then sub, then dir. It returns false at the first child that fails and leaves the rest. A
     * plain file is simply deleted, and a null dir returns false.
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

    /**
     * Limits deletion to this app's cache directory, and skips it when the directory is missing.
     */
    public void clearCache(Context context) {
        try {
            File cacheDir = context.getCacheDir();
            if (cacheDir == null || !cacheDir.isDirectory()) return;
            deleteDir(cacheDir);
        } catch (Exception e) {
        }
    }

    /**
     * The existence check keeps a story id from being stored twice, whatever the number of calls.
     */
    public static void setArticleRead(String id) {
        if (!IEApplication.db.isStoryIdExist(id)) {
            IEApplication.db.insertStoryIds(id);
        }
    }

    /**
     * Loads the menu feed into the database (JsonParser.parseCategoryFromFeed) and then goes on
     * with the user id, ads and tabs. cancel() drops a result that arrives after onStop.
     */
    class HomeLoadTask implements JsonParser.CallbackMenu {
        /**
         * 0 after a successful menu parse, 1 after a failed one; onPostExecute runs the follow-up
         * work only on 0.
         */
        int failed = 0;
        /**
         * Marks the result as unwanted; cancel does not stop the parse itself, so a late
         * onDataLoaded simply returns.
         */
        boolean cancelled = false;

        /**
         * The progress bar shows only on a cold start, since cached data is already on screen
         * otherwise; loadAds hides it again.
         */
        void execute() {
            if (!hasCachedData)
                progressBar.setVisibility(View.VISIBLE);
            JsonParser.parseCategoryFromFeed(this, context);
        }

        void cancel(boolean mayInterrupt) {
            cancelled = true;
        }

        @Override
        public void onDataLoaded(boolean val) {
            // A failed menu load skips all follow-up work, including ads and tabs.
            failed = val ? 0 : 1;
            // A cancelled task keeps loadTask non-null with cancelled set, which is how onResume
            // knows to call startLoading again.
            if (!cancelled) {
                loadTask = null;
                onPostExecute(null);
            }
        }

        protected void onPostExecute(String result) {
            if (failed == 0) {
                try {
                    ShareContent.showEpaperHighlight(context, epaperTopIcon);

                    // A stored bearer_token selects the "pluuid" id and passes true; otherwise
                    // "uuid" and false. When the id already exists it is refreshed and the flow
                    // goes on at once. Otherwise the callback form creates it first, runs
                    // proceedAfterAds in its callback, then calls the plain form again.
                    if (!loginPrefs.getString("bearer_token", "").equalsIgnoreCase("")) {
                        if (!SharedPrefManager.read("pluuid", "").equalsIgnoreCase("")) {
                            CaptureUserData.generateUserIdForFollow(context);
                            proceedAfterAds();
                        } else {
                            CaptureUserData.generateUserIdForFollow(() ->  {
                                proceedAfterAds();
                                try {
                                    CaptureUserData.generateUserIdForFollow(context);
                                } catch (Exception ex) {}
                            }, context, true);
                        }
                    } else {
                        if (!SharedPrefManager.read("uuid", "").equalsIgnoreCase("")) {
                            CaptureUserData.generateUserIdForFollow(context);
                            proceedAfterAds();
                        } else {
                            CaptureUserData.generateUserIdForFollow(() ->  {
                                proceedAfterAds();
                                try {
                                    CaptureUserData.generateUserIdForFollow(context);
                                } catch (Exception ex) {}
                            }, context, false);
                        }
                    }
                } catch (Exception ex) {}


                try {
                    // The Evolok call is made only once a country name is stored; its result
                    // callback does nothing.
                    if (!SharedPrefManager.read("geo_country_name", "").equalsIgnoreCase("")) {
                        EvolokHandling.evolokCall((success, response) -> {
                        }, context, "", "", "", "", "", getString(R.string.content_type_homepage),
                                "", getString(R.string.content_type_homepage),
                                "home_tags");
                    }
                } catch (Exception ex) {}
            }
        }
    }

    /**
     * Initializes Firebase before asking Dynamic Links to resolve the launch intent. Both
     * listeners are bound to this activity, so they are dropped when it stops, and a failure is
     * ignored.
     */
    private void handleDynamicLinks() {
        FirebaseApp.initializeApp(this);
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    handleDeepLink(pendingDynamicLinkData);
                })
                .addOnFailureListener(this, e -> { });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleDeepLink(PendingDynamicLinkData pendingDynamicLinkData) {
        // Null data means the launch did not come from a dynamic link, so nothing opens.
        if (pendingDynamicLinkData != null) {
            try {
                Intent i = null;
                Uri deepLink = pendingDynamicLinkData.getLink();
                String linkString = deepLink.toString();

                if (linkString.contains("newsportal.example/article/") ||
                        linkString.contains("newsportal.example/elections/")) {
                    String lastpath = deepLink.getLastPathSegment();
                    if (lastpath != null && !lastpath.equalsIgnoreCase("")) {
                        try {
                            // MyTell is started before the article screen opens, in a separate try
                            // so a failed start doesn't block the article.
                            startService(new Intent(context, MyTell.class));
                        } catch (Exception ex) {}
                        i = new Intent(context, ArticlePaginationDetail.class).putExtra("storyID",
                                lastpath).putExtra("from", "Dynamic Article").
                                putExtra("source", "Dynamic Article").putExtra("KEY_GA_SOURCE", "Dynamic Article");
                    } else {
                        return;
                    }
                } else if (linkString.equalsIgnoreCase("https://newsportal.example/plus/today-newsstand/")) {
                    ShareContent.ePaper(context);
                    return;
                } else if (linkString.equalsIgnoreCase("https://group.newsportal.example/epaper.html") ||
                        linkString.equalsIgnoreCase("https://newsportal.example")) {
                    return;
                } else {
                    // Any other link opens in the in-app WebView with the full link string.
                    i = new Intent(HomePageActivity.this, WebView.class);
                    i.putExtra("url", linkString);
                }
                startActivity(i);
                overridePendingTransition(0, 0);
            } catch (Exception ex) {}
        }
    }

    /**
     * Puts the top-nav tabs (LandingFragment) into the container. The intent's extras go with
     * it, and "from" also serves as its "fromWhere", so "brief" opens the daily-brief tab.
     */
    private void selectFirstTab() {
        LandingFragment landingFragment = new LandingFragment();
        // The extras are copied into a new Bundle so the fragment gets its own arguments and
        // fromWhere is not written back into the intent.
        Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        args.putString("fromWhere", fromSource);
        landingFragment.setArguments(args);
        menuApiCallback = landingFragment;
        showFragment(landingFragment);
    }

    private void showFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the swap happen after state is saved, such as from
        // callbacks or onResume redirections; such a swap may be lost if the activity is later
        // restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    /**
     * Needs initViews to have filled the layout fields first; onCreate calls it after that block.
     */
    private void setupClickListeners() {
        authorLayout.setOnClickListener(view -> onAuthorClick(view));
        settingsLayout.setOnClickListener(view -> onMenuClick(view));
        epaperLayout.setOnClickListener(view -> onEpaperClick(view));
        savedLayout.setOnClickListener(view -> onSavedClick(view));
        menuLayout.setOnClickListener(view -> onMenuBottomClick(view));
        binding.homeBtn.setOnClickListener(view -> selectFirstTab());
    }

    /**
     * Calls getAppUpdateInfo three times and attaches one listener to each task; only the success
     * result is acted on, in onAppUpdateResult.
     */
    private void initAppUpdate() {
        try {
            appUpdateManager = AppUpdateManagerFactory.create(this);

            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo ->
                    onAppUpdateResult(appUpdateInfo));

            appUpdateManager.getAppUpdateInfo().addOnFailureListener(e -> {

            });

            appUpdateManager.getAppUpdateInfo().addOnCompleteListener(e -> {

            });
        } catch (Exception ex) {}
    }


    /**
     * Runs on every onResume. A finished download shows the restart snackbar, and an immediate
     * update already under way is brought back to the front.
     */
    private void handleUpdateState(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo, AppUpdateType.IMMEDIATE, this, requestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives install progress only after onAppUpdateResult registers this activity; DOWNLOADED
     * is the one status acted on.
     */
    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the bar on screen until RESTART is tapped or it is replaced.
     */
    private void showUpdateSnackbar() {
        Snackbar snackbar =
                Snackbar.make(
                        binding.container,
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", view -> {
                    onRestartClick(view);
                });
        snackbar.setActionTextColor(getResources().getColor(R.color.red_ie));
        snackbar.show();
    }

    /**
     * Only an available update that allows the IMMEDIATE type starts a flow; the listener is
     * registered first so a download finishing during the flow reaches onStateUpdate.
     */
    private void onAppUpdateResult(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.registerListener(this);
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, requestCode);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night-mode choice and the fullscreen flag come before super.onCreate and
        // setContentView, so the first layout inflation already uses the chosen theme and window.
        context = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            loginPrefs = getSharedPreferences("login_credential", MODE_PRIVATE);
            parsingPrefs = context.getSharedPreferences("pref_parsing", MODE_PRIVATE);
            nightModePrefs = context.getSharedPreferences("nightmode", MODE_PRIVATE);
            if (SharedPrefManager.read("nightmode", false)) {
                nightModeColor = "#ffffff";
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                nightModeColor = "#000000";
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } catch (Exception ex) {}
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_homepage);
        isVisible = true;
        // Reaching the home screen ends the user journey: later starts skip the city and interest screens.
        SharedPrefManager.write("is_journey_completed", "YES");
        try {
            retrofit = RetrofitClient.getClient();
            initViews();
            // The landing fragment is shown before the cached-data check, so menuApiCallback is
            // set before any later setupTabs call.
            selectFirstTab();
            // With cached categories the drawer, redirects and version check run at once from the
            // database; startLoading refreshes the data in both cases.
            if (IEApplication.db.retriveCategory() != null && IEApplication.db.retriveCategory().size() > 0) {
                hasCachedData = true;
                loadTopMenu();
                loadForceUpdateFlag();
                handleIntentRedirect();
                checkAppVersion();
                isFromDB = true;
                setupTabs();
            } else {
                try {
                    // The top-nav screen event is sent here only on a cold start, where no cached
                    // tabs exist yet.
                    Util.getInstance().sendScreensGAFirebase(context, "Top Nav", "Top News", null, null);
                } catch (Exception ex) {}
            }
            startLoading();
        } catch (Exception ex) {}
        // Registered outside the data try block, so the buttons work even when loading setup
        // throws.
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
            // appUpdateManager is null when initAppUpdate never ran; the catch absorbs that.
            appUpdateManager.unregisterListener(this);
        } catch (Exception ex) {}
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // The pager follows the tab; the index is also kept for the onResume screen event.
        currentTab = tab.getPosition();
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void loadForceUpdateFlag() {
        try {
            SharedPreferences preferences1 = getSharedPreferences("isFirstTime", Context.MODE_PRIVATE);
            // Re-reads "pref_parsing" so a value written by the latest menu parse is picked up
            // before the version check.
            parsingPrefs = context.getSharedPreferences("pref_parsing", MODE_PRIVATE);
            forceUpdateFlag = parsingPrefs.getString("force_app_update", "");
        } catch (Exception ex) {}
    }

    private void loadTopMenu() {
        try {
            topMenuItems = new ArrayList<>();
            // The database list replaces the one created on the previous line.
            topMenuItems = IEApplication.db.retriveCategory();
            // The drawer lists the categories without the first "breaking" one, so positions match.
            for (int i = 0; i < topMenuItems.size(); i++) {
                if ("breaking".equalsIgnoreCase(topMenuItems.get(i).getsCategory().trim())) {
                    topMenuItems.remove(i);
                    break;
                }
            }

            topLinkItems = new ArrayList<>();
            topLinkItems = IEApplication.db.retrieveTopLinksMenu("toplink_topic");
            if (drawerFragment != null) {
                // Registers this activity with the drawer each time the menu is reloaded, so
                // drawer taps reach onDrawerItemSelected.
                drawerFragment.setDrawerListener(this, drawerLayout);
            }
        } catch (Exception ex) {}
    }

    private void setupTabs() {
        try {
            // LandingFragment builds its tabs from the database when the menu was cached; otherwise
            // it waits for the loaded top links here.
            if (topLinkItems != null && topLinkItems.size() > 0 && !hasCachedData && menuApiCallback != null) {
                menuApiCallback.getData(topLinkItems);
            }
        } catch (Exception ex) {}
    }

    private void fetchUserProfile() {
        // The e-paper client is built with the stored bearer token, which may be empty for a user
        // who isn't logged in.
        EpaperApiInterface service = EpaperRetrofitClient.getClient(context, loginPrefs.getString("bearer_token", "")).
                create(EpaperApiInterface.class);

        Call<JsonElement> call = service.checkLogin();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                JsonElement jsonElement = response.body();

                // A failed response resets the shared client so the next getClient builds a new
                // one, and records the status as "Never Tried".
                if (!response.isSuccessful()) {
                    EpaperRetrofitClient.resetClient();

                    try {
                        MoEngageTab.setMoEngageTapOneAttribute(context, "USER_SUBSCRIPTION_STATUS", "Epaper Status", "Never Tried");
                    } catch (Exception ex) {}

                    return;
                }

                if (jsonElement != null) {
                    try {
                        // Any missing user field makes get return null and the following call
                        // throw; the catch then skips the saved profile and fetchSubscription.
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
                                if (!loginPrefs.getString("bearer_token", "").equalsIgnoreCase(""))
                                    prefsEditor.putString(SharedPrefManager.read("pluuid", ""), jsonObj.get("user_email").getAsString());
                                else
                                    prefsEditor.putString(SharedPrefManager.read("uuid", ""), jsonObj.get("user_email").getAsString());
                            }

                            // commit writes synchronously, so the profile is on disk before
                            // MoEngage and fetchSubscription run.
                            prefsEditor.commit();

                            MoEngageTab.setMoEngageTapUserProfile(context, email, fName, jsonObj.get("user_last_name").getAsString(), email, mobile, gender, dob);
                        }

                        // Runs whenever the body parsed, even when the user object check above
                        // fails, and refreshes the subscription flags.
                        fetchSubscription();
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

                EpaperRetrofitClient.resetClient();
            }
        });
    }

    private void fetchSubscription() {
        // Uses the same bearer token as fetchUserProfile, so both calls run as the same account.
        EpaperApiInterface service = EpaperRetrofitClient.getClient(context,
                loginPrefs.getString("bearer_token", "")).
                create(EpaperApiInterface.class);

        Call<JsonElement> call = service.checkLogin("user/subscription/");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                boolean isActive = false;
                try {
                    // "no" is written first, so any path that doesn't reach the active branch
                    // leaves the user marked unsubscribed.
                    SharedPrefManager.write("is_user_subscribed", "no");
                    JsonElement jsonElement = response.body();

                    if (response.isSuccessful()) {
                        if (jsonElement != null) {

                            if (jsonElement.getAsJsonObject().get("data") != null) {
                                // A "data" object without "subscription" or "end_date" throws here
                                // and lands in the outer catch, which clears both flags.
                                String endDate = jsonElement.getAsJsonObject().get("data").getAsJsonObject().
                                        get("subscription").getAsJsonObject().get("end_date").getAsString();

                                try {
                                    // Util.checkDate decides whether end_date still counts as
                                    // active. EVOLOK_IS_PLAN_PURCHASED becomes "yes" whenever an
                                    // end date was read, even when it has expired.
                                    isActive = Util.checkDate(endDate);

                                    if (isActive) {
                                        SharedPrefManager.write("is_user_subscribed", "yes");
                                        try {
                                            MoEngageTab.setMoEngageTapOneAttribute(context, "USER_SUBSCRIPTION_STATUS", "Epaper Status", "Active");
                                        } catch (Exception ex) {}
                                    } else {
                                        try {
                                            MoEngageTab.setMoEngageTapOneAttribute(context, "USER_SUBSCRIPTION_STATUS", "Epaper Status", "Expired");
                                        } catch (Exception ex) {}
                                    }
                                    SharedPrefManager.write("EVOLOK_IS_PLAN_PURCHASED", "yes");
                                } catch (Exception ex) {
                                    try {
                                        SharedPrefManager.write("is_user_subscribed", "no");
                                    } catch (Exception ex1) {}
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    SharedPrefManager.write("is_user_subscribed", "no");
                    SharedPrefManager.write("EVOLOK_IS_PLAN_PURCHASED", "no");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                SharedPrefManager.write("is_user_subscribed", "no");
                SharedPrefManager.write("EVOLOK_IS_PLAN_PURCHASED", "no");
            }
        });
    }

    /**
     * Opens search with no transition; the analytics event is logged in its own try even if the
     * launch fails.
     */
    private void openSearch(View view) {
        try {
        Intent i = new Intent(context, Search.class);
            startActivity(i);
            overridePendingTransition(0, 0);
        } catch (Exception ex) {}

        try {
            Util.getInstance().sendEventGAFirebase(context, "SEARCH_CLICKED", "Saved articles", "");
        } catch (Exception ex) {}
    }

    private void showExitDialog() {
        // Full-screen translucent dialog holding the exit buttons and a medium-rectangle ad.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_pop);
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        TextView no = (TextView) dialog.findViewById(R.id.no);
        TextView yes = (TextView) dialog.findViewById(R.id.yes);
        AdViewMediumRectangle adRectangle = (AdViewMediumRectangle) dialog.findViewById(R.id.adRectangle);

        ShowAd.adViewMediumRectangle(adRectangle, ShowAd.getAdCode("exit", 1));

        // No only dismisses the dialog; Yes cleans up and finishes the activity.
        no.setOnClickListener(view -> onExitNo(dialog, view));
        yes.setOnClickListener(view -> onExitYes(dialog, view));

        dialog.show();

        try {
            Util.getInstance().sendEventGAFirebase(context, "EXIT_POPUP", "DISPLAY", "");
        } catch (Exception ex) {}
    }

    private void onExitNo(Dialog dialog, View view) {
        try {
            Util.getInstance().sendEventGAFirebase(context, "EXIT_POPUP", "NO", "");
        } catch (Exception ex) {}

        dialog.dismiss();
    }

    /**
     * Clears related-video and related rows, deletes the cache directory and stops MyTell. A
     * failure there is caught, so the event, dismiss and finish still run.
     */
    private void onExitYes(Dialog dialog, View view) {
        try {
            if (IEApplication.db.retriveVideo("Relatedvideo").size() > 0) {
                IEApplication.db.deleteVideo("Relatedvideo");
            }
            if (IEApplication.db.getCount("Related") > 0) {
                IEApplication.db.deleteRow("Related");
            }

            clearCache(context);
            stopService(new Intent(context, MyTell.class));
        } catch (Exception ex) {}

        try {
            Util.getInstance().sendEventGAFirebase(context, "EXIT_POPUP", "YES", "");
        } catch (Exception ex) {}

        dialog.dismiss();
        finish();
    }

    /**
     * Serves the optional update dialog: back finishes the activity, and returning true consumes
     * every key, so no key can dismiss the dialog.
     */
    private boolean onExitKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }

    /**
     * Same handling for the force-update dialog: back closes the activity rather than the dialog.
     */
    private boolean onForceUpdateKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }

    private void onSkipClick(View view) {
        // Skip in the force-update dialog closes this activity.
        finish();
    }

    /**
     * Skip finishes the activity and cancel only dismisses the dialog; the flag set first keeps
     * onAdsLoaded from showing another dialog.
     */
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

            dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> onForceUpdateKey(dialogInterface, i, keyEvent));
            dialog.show();
        } catch (Exception ex) {}
    }

    /**
     * The optional dialog's skip and cancel both just dismiss it; update opens the store page.
     */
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

        skip.setOnClickListener(view -> dialog.dismiss());
        update.setOnClickListener(view -> openPlayStore(view));
        cancel.setOnClickListener(view -> dialog.dismiss());

        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> onExitKey(dialogInterface, i, keyEvent));
        dialog.show();
        } catch (Exception ex) {}
    }

    private void onUpdateClick(View view) {
        // Tries the store app's market URI first; the catch reuses the same intent with the web
        // URL.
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
        // Same store launch as onUpdateClick, used by the optional update dialog.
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

    /**
     * Slides the bar in only while it is hidden, so repeated calls don't restart the animation.
     */
    public void showBottomBar() {
        if (!bottomBarLayout.isShown()) {
            Util.slideUp(bottomBarLayout);
        }
    }

    /**
     * Slides the bar out only while it is shown.
     */
    public void hideBottomBar() {
        if (bottomBarLayout.isShown()) {
            slideDown(bottomBarLayout);
        }
    }

    public void hideSyncIcon() {
        binding.syncIcon.setVisibility(View.GONE);
    }

    public void setSavedCount(String from) {
        // The badge shows the saved-article count when above zero; zero or a failing database call
        // hides it.
        try {
            if (IEApplication.db.getCount() > 0) {
                savedCountText.setText("" + IEApplication.db.getCount());
                savedCountText.setVisibility(View.VISIBLE);
            } else {
                savedCountText.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            savedCountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        onDrawerItemClick(position);
    }

    @Override
    public void onDrawerCityItemSelected(View view, int position) {
        // Closes the drawer first, then hands the tapped city position to CityActivity as
        // "itemPosition".
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
        Intent intent = new Intent(context, CityActivity.class);
        intent.putExtra("itemPosition", position);
        intent.putExtra("from", "Menu");
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only a load that onStop cut off; a finished load has already cleared loadTask.
        if (loadTask != null && loadTask.cancelled)
            startLoading();
        // RESUME_FROM_ACTIVITY_AND_BACK is a static flag set outside this class; it is cleared
        // after one use so tracking refreshes once per request.
        if (BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK) {
            try {
                if (topLinkItems != null)
                    Util.getInstance().sendScreensGAFirebase(context, "Top Nav", topLinkItems.get(currentTab).getsCategory(), null, null);
            } catch (Exception ex) {}
        }
        BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = false;
        try {
            // The tabs and pager are LandingFragment's, in the container once its view is made.
            pager = (ViewPager) findViewById(R.id.pager);
            tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.removeOnTabSelectedListener(this);
            tabLayout.addOnTabSelectedListener(this);
        } catch (Exception ex) {}
        // Screens opened from here close with the bottom-bar tab to show next in
        // "pref_follow_redirection".
        String redirection = SharedPrefManager.read("pref_follow_redirection", "");
        SharedPrefManager.write("pref_follow_redirection", "");
        // The value is cleared before use, so each redirection runs once. "home" swaps fragments
        // only when the container isn't already showing LandingFragment.
        if (redirection.equalsIgnoreCase("home") && !(getSupportFragmentManager().findFragmentById(R.id.container) instanceof LandingFragment))
            selectFirstTab();
        else if (redirection.equalsIgnoreCase("bookmark"))
            onSavedClick(null);
        else if (redirection.equalsIgnoreCase("notification"))
            onNotificationClick(null);
        else if (redirection.equalsIgnoreCase("settings"))
            onMenuBottomClick(null);
        // Re-enables the bottom buttons, including the author button that onAuthorClick disabled.
        savedLayout.setClickable(true);
        menuLayout.setClickable(true);
        authorLayout.setClickable(true);
        try {
            // The welcome feed is fetched only when the stored URL marker differs from the
            // configured feed URL.
            if (!SharedPrefManager.read("welcome_popup_time", "")
                    .equalsIgnoreCase(SharedPrefManager.read("welcome_popup_json_url", ""))) {
                fetchWelcomePopup();
            }

            // When the stored lite-ad URL equals the configured one the feed is current and the
            // subscription check runs at once; otherwise fetchLiteAds runs it after a successful
            // download.
            if (SharedPrefManager.read("ad_lite_time", "").
                    equalsIgnoreCase((parsingPrefs.getString("ads_lite_android_url", "")))) {
                checkSubscriptionStatus();
            } else {
                fetchLiteAds();
            }
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT))
                drawerLayout.closeDrawer(Gravity.LEFT);
            // The last-read strip is hidden once the activity has been stopped and comes back.
            if (!isVisible) {
                lastReadLayout.setVisibility(View.GONE);
            }

            setSavedCount("");
        } catch (Exception ex) {}

        try {
            // A null appUpdateManager throws here and is caught, so the update check runs only
            // after initAppUpdate has created it.
            appUpdateManager
                    .getAppUpdateInfo()
                    .addOnSuccessListener(appUpdateInfo -> handleUpdateState(appUpdateInfo));

        } catch (Exception ex) {}
    }

    /**
     * Compares dotted versions numerically part by part, padding the shorter one with zeros.
     * Example: "5.10" against "5.9" returns 1, and "5.2" against "5.2.0" returns 0. A part that
     * isn't a whole number throws NumberFormatException.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    private void checkAppVersion() {
        try {
            // Runs only when launched with "from" set to "splash", online, and with an app version
            // stored in the database.
            if (fromSource.equalsIgnoreCase("splash")) {
                if (ContextExtensionKt.isInternetOn(this)) {
                    if (IEApplication.db.retriveAppVersion() != null && IEApplication.db.retriveAppVersion().size() > 0) {
                        String version = null;
                        try {
                            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            if (pinfo != null)
                                version = pinfo.versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            // Without package info no comparison is possible, so nothing is shown.
                            return;
                        }
                        if (IEApplication.db.retriveAppVersion().get(0).getAppVersion() != null) {
                            if (version != null) {
                                // Both versions are compared part by part as whole numbers; only
                                // the first stored AppVersion is used. Example: installed "5.2"
                                // against listed "5.3" shows a dialog. A version part that isn't a
                                // number throws, and the outer catch shows nothing.
                                if (compareVersions(version, IEApplication.db.retriveAppVersion().get(0).getAppVersion()) < 0) {
                                    if (forceUpdateFlag.trim().equalsIgnoreCase("YES")) {
                                        showForceUpdateDialog();
                                    } else {
                                        showUpdateDialog();
                                    }
                                } else {
                                    // An installed version at or above the listed one moves on to
                                    // the in-app update check.
                                    initAppUpdate();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {}
    }

    private void loadAds() {
        // Re-reads the ads URL here so the download uses the URL written by the latest menu parse.
        parsingPrefs = context.getSharedPreferences("pref_parsing", MODE_PRIVATE);
        final String ads_url = parsingPrefs.getString("ads_android_url", "");

        Call<AdsItemHome> call =
                retrofit.create(ApiInterface.class).getAdsFeed(ads_url);

        call.enqueue(new Callback<AdsItemHome>() {
            @Override
            public void onResponse(Call<AdsItemHome> call, Response<AdsItemHome> response) {
                // Hides the progress bar and calls onAdsLoaded on success, on an empty body and on
                // failure, so tab setup never waits on the ad feed.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            ShowAd.saveAdsFeed(response.body());
                            // Stores the URL as the marker that proceedAfterAds compares, so the
                            // same feed isn't downloaded again.
                            SharedPrefManager.write("ad_normal_time", ads_url);
                        }
                    }
                } catch (Exception ex) {}
                onAdsLoaded();
            }

            @Override
            public void onFailure(Call<AdsItemHome> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                onAdsLoaded();
            }
        });
    }

    private void proceedAfterAds() {
        // A stored marker equal to the configured ads URL means the feed is current and the
        // download is skipped.
        if (SharedPrefManager.read("ad_normal_time", "").
                equalsIgnoreCase((parsingPrefs.getString("ads_android_url", "")))) {
            onAdsLoaded();
        } else {
            loadAds();
        }
    }

    private void onAdsLoaded() {
        // Reloads the drawer list and force flag from the freshly parsed database before the tabs
        // and version check use them.
        loadTopMenu();
        loadForceUpdateFlag();
        // isFromDB is true while tabs are built from cached data in onCreate, and false once the
        // fresh load has finished.
        isFromDB = false;
        setupTabs();
        // The version check runs here only if neither update dialog has been shown yet.
        if (!updatePopupShown)
            checkAppVersion();
    }

    private void handleIntentRedirect() {
        try {
            // Called only on the cached path in onCreate. "epaper_tab" opens the e-paper, and
            // "webview" opens "redirection_url".
            if (fromSource.equalsIgnoreCase("epaper_tab")) {
                ShareContent.ePaper(context);
            } else if (fromSource.equalsIgnoreCase("webview")) {
                String url = "", openInside = "";
                try {
                    url = getIntent().getStringExtra("redirection_url");
                    openInside = getIntent().getStringExtra("open_inside");
                } catch (Exception e) {
                }

                // A missing or empty "open_inside" opens nothing. "yes" uses the in-app WebView;
                // any other value hands the URL to an external viewer, where a null URL throws and
                // is caught.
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
            // Reads the lite-ads URL fresh from "pref_parsing" before downloading.
            parsingPrefs = context.getSharedPreferences("pref_parsing", MODE_PRIVATE);
            final String ads_url = parsingPrefs.getString("ads_lite_android_url", "");

            Call<AdsItemHome> call =
                    retrofit.create(ApiInterface.class).getAdsFeed(ads_url);

            call.enqueue(new Callback<AdsItemHome>() {
                @Override
                public void onResponse(Call<AdsItemHome> call, Response<AdsItemHome> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            ShowAd.saveAdsLiteFeed(response.body());
                            // The subscription check runs only after a successful lite download; a
                            // failed one does nothing until a later onResume tries again.
                            SharedPrefManager.write("ad_lite_time", ads_url);
                            checkSubscriptionStatus();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AdsItemHome> call, Throwable t) {
                }
            });
        } catch (Exception ex) {}
    }

    private void checkSubscriptionStatus() {
        // "EVOLOK_SSO_USE" picks between two sign-in paths, and each sets "is_user_subscribed" to
        // "no" when its login conditions fail.
        if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
            if (SharedPrefManager.read("ad_lite_plan_enable", "no").equalsIgnoreCase("yes") &&
                    loginPrefs.getBoolean("isConnected", false)) {
                // The welcome popup reads the subscription flag left by the previous check, before
                // fetchUserProfile refreshes it.
                if (SharedPrefManager.read("is_user_subscribed", "no").
                        equalsIgnoreCase("yes") && SharedPrefManager.read("show_benefits_popup", "yes").
                        equalsIgnoreCase("yes")) {
                    showWelcomePopup();
                }
                fetchUserProfile();
            } else {
                SharedPrefManager.write("is_user_subscribed", "no");
            }
        } else if (SharedPrefManager.read("ad_lite_plan_enable", "no").equalsIgnoreCase("yes") &&
                SharedPrefManager.read("EVOLOK_LOGIN_STATUS", "no").equalsIgnoreCase("yes")) {
            // With Evolok sign-in, an access token is fetched and onLoginResult stores the profile
            // and refreshes the subscription.
            EvolokApiCalls.evolokGetAccessToken((success, response) -> {
                onLoginResult(success, response);
            });
        } else {
            SharedPrefManager.write("is_user_subscribed", "no");
        }
    }

    private void startLoading() {
        try {

            if (ContextExtensionKt.isInternetOn(this)) {
                // The app versions are cleared only when both menu items and app versions are
                // cached, just before HomeLoadTask reloads them (the menu parser replaces the
                // menu tables itself). Without a network connection nothing is cleared or
                // reloaded, and the cached UI built in onCreate stays.
                if (IEApplication.db.retriveCategory().size() > 0 && IEApplication.db.retriveAppVersion().size() > 0)
                    IEApplication.db.deleteAppVersion();
                // A new task replaces any cancelled one, so only the newest load's result is used.
                loadTask = new HomeLoadTask();
                loadTask.execute();
            }
        } catch (Exception ex) {}
    }

    private void initViews() {

        if (getIntent().getExtras() != null) {
            // When extras exist but have no "from", getStringExtra gives null and fromSource
            // becomes null.
            fromSource = getIntent().getStringExtra("from");
        }

        TextView evolokTitle = binding.tvEvolokTitle;
        evolokCancelIcon = binding.evolokCancel;
        evolokCancelIcon.setOnClickListener(v -> onEvolokCancel(v));
        signEvolokText = binding.tvSignEvolok;
        signEvolokText.setOnClickListener(v -> onEvolokSignInClick(v));
        loginEvolokLayout = binding.loginEvolok;
        loginEvolokLayout.setOnClickListener(v -> onEvolokSignUpClick(v));
        evolokLayout = binding.evolokMainLayout;
        topLayout = binding.topLayout;
        topLayout.setVisibility(View.GONE);
        bottomBarLayout = binding.bottomNavigationBar;
        searchLayout = binding.searchIcon;
        searchLayout.setOnClickListener(v -> openSearch(v));
        drawerLayout = binding.drawerLayout;
        drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);

        notificationLayout = binding.notificationBtn;
        notificationLayout.setOnClickListener(v -> onNotificationClick(v));
        savedLayout = binding.bookmarkBtn;
        authorLayout = binding.myAuthor;
        epaperLayout = binding.epaperBtn;
        menuLayout = binding.settingBtn;
        savedCountText = binding.savedCount;
        epaperIcon = (ImageView) findViewById(R.id.iv_Epaper);

        // Any stored subscription value other than "no" blanks the e-paper icon.
        if (!SharedPrefManager.read("is_user_subscribed", "no").equalsIgnoreCase("no"))
            epaperIcon.setImageResource(android.R.color.transparent);

        // More cached author entries than Constants.AUTHORS_LISTING_SIZE swaps the saved button
        // for the author button; otherwise the saved button and its count badge show.
        if (IEApplication.db.retriveAll("authors_listing") != null && IEApplication.db.retriveAll("authors_listing").size() > Constants.AUTHORS_LISTING_SIZE) {
            savedLayout.setVisibility(View.GONE);
            authorLayout.setVisibility(View.VISIBLE);
        } else {
            savedLayout.setVisibility(View.VISIBLE);
            authorLayout.setVisibility(View.GONE);
            setSavedCount("");
        }
        settingsLayout = binding.sideBar;


        progressBar = binding.progressBar;
        // Tints the spinner's drawable by multiplying its colors with a red.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);


        ImageView imageLastReadItem = binding.imageLastReadItem;
        TextView titleLastReadItem = binding.titleLastReadItem;
        lastReadLayout = binding.linearLayoutLastReadItem;
        // The last-read strip starts hidden.
        lastReadLayout.setVisibility(View.GONE);
        LinearLayout closeLastRead = binding.closeLastRead;

        epaperTopIcon = (ImageView) findViewById(R.id.epaper_top);

        // Called again in onPostExecute after the menu refresh.
        ShareContent.showEpaperHighlight(context, epaperTopIcon);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first closes an open drawer; only a second back with the drawer closed shows the
        // exit dialog.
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
        showFragment(new NotificationFragment());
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
        // Hides the spinner and marks any pending load cancelled, so a result arriving while
        // stopped is dropped and onResume reloads.
        super.onStop();
        try {
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            if (loadTask != null)
                loadTask.cancel(true);
            isVisible = false;
            // Clearing fromSource keeps the splash-only version check and launch redirects from
            // running again later.
            fromSource = "";
        } catch (Exception ex) {}
    }

    private void onLoginResult(boolean success, Response response) {
        if (success) {
            if (response.isSuccessful()) {
                // The token is read from the top-level "token" field and the profile from
                // data.user; Util.getStringOrEmpty fills missing profile fields.
                JsonElement jsonElement = (JsonElement) response.body();

                if (jsonElement != null) {
                    String authToken = jsonElement.getAsJsonObject().get("token").getAsString();

                    if (response.isSuccessful()) {
                        JsonObject jsonObj = jsonElement.getAsJsonObject().get("data").getAsJsonObject().get("user").
                                getAsJsonObject();

                        prefsEditor = loginPrefs.edit();
                        prefsEditor.putString("user_f_Name", Util.getStringOrEmpty(jsonObj, "user_first_name"));
                        prefsEditor.putString("user_l_Name", Util.getStringOrEmpty(jsonObj, "user_last_name"));
                        prefsEditor.putString("user_country", Util.getStringOrEmpty(jsonObj, "user_country"));
                        prefsEditor.putString("user_state", Util.getStringOrEmpty(jsonObj, "user_state"));
                        prefsEditor.putString("user_city", Util.getStringOrEmpty(jsonObj, "user_city"));
                        prefsEditor.putString("user_pincode", Util.getStringOrEmpty(jsonObj, "user_zip"));
                        prefsEditor.putString("user_email", Util.getStringOrEmpty(jsonObj, "user_email"));
                        prefsEditor.putString("user_mobile", Util.getStringOrEmpty(jsonObj, "user_phone"));
                        prefsEditor.putString("user_street", Util.getStringOrEmpty(jsonObj, "user_location"));
                        prefsEditor.putString("user_gender", Util.getStringOrEmpty(jsonObj, "user_gender"));
                        prefsEditor.putString("user_dob", Util.getStringOrEmpty(jsonObj, "user_dob"));
                        prefsEditor.putBoolean("isConnected", true);
                        // The new bearer token is stored before fetchSubscription, so that call's
                        // client is built with it.
                        prefsEditor.putString("bearer_token", authToken);
                        prefsEditor.commit();

                        // Marks the Evolok login as live, which checkSubscriptionStatus checks on
                        // later resumes.
                        SharedPrefManager.write("EVOLOK_LOGIN_STATUS", "yes");
                    }
                    fetchSubscription();
                }
            }
        }
    }
}
