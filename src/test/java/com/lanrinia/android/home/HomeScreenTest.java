/*
 * Drives the home screen, and the screens it opens, against the content server. Before each test,
 * device() stores an Android id and the completed-journey flag; home() then reaches
 * HomePageActivity the way the program does, through UserFlowActivity loading the menu. The
 * helpers at the end act as a reader would: page selects a pager tab, openDrawer slides the side
 * menu, scrolledTo scrolls a list, find looks for visible text and tap clicks once pending work
 * has run. shows and the test bodies wrap these in Served.await to wait for network answers.
 * Started activities are read from shadows and built by hand.
 */
package com.lanrinia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.Served;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.home.fragment.AstroFragment;
import com.lanrinia.android.home.fragment.CityNewsFragment;
import com.lanrinia.android.home.fragment.HomeFragment;
import com.lanrinia.android.home.fragment.MorningBriefFragment;
import com.lanrinia.android.home.fragment.OtherTopLinksFragment;
import com.lanrinia.android.home.fragment.PhotoFragment;
import com.lanrinia.android.home.fragment.PodcastFragment;
import com.lanrinia.android.home.fragment.VideoFragment;
import com.lanrinia.android.home.fragment.WebviewFragment;
import com.lanrinia.android.kotlin.setting.SettingCityScreen;
import com.lanrinia.android.kotlin.sidemenu.SideMenuWebviewActivity;
import com.lanrinia.android.oldcode.epaper.activities.EpaperHome;
import com.lanrinia.android.oldcode.ieapp.Astrology;
import com.lanrinia.android.oldcode.ieapp.CityActivity;
import com.lanrinia.android.oldcode.ieapp.FollowedAuthors;
import com.lanrinia.android.oldcode.ieapp.SettingsActivity;
import com.lanrinia.android.oldcode.ieapp.WebPage;
import com.lanrinia.android.oldcode.ieapp.home.BookmarkFragment;
import com.lanrinia.android.oldcode.ieapp.home.LandingFragment;
import com.lanrinia.android.oldcode.ieapp.home.NotificationFragment;
import com.lanrinia.android.oldcode.ieapp.home.SettingFragment;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.stubs.ContentServer;
import com.lanrinia.android.userflow.view.UserFlowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The home screen as the program opens it once the journey is done, against the content server. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * The story that the served feed, brief and alerts all carry; several tests wait for it as the
     * sign that a list has loaded.
     */
    private static final String FIRST_STORY = "Early monsoon showers slow morning traffic across Delhi";
    private static final String MUMBAI_STORY = "Mumbai opens a new coastal road stretch to evening traffic";
    /**
     * Both the web tab and the side menu's Results page must load exactly this URL, query flags
     * included.
     */
    private static final String ELECTIONS = "https://news.example/elections/?webview=true&skip_access_token=true";

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    /**
     * Runs before each test. home() relies on this flag to make UserFlowActivity go on to
     * HomePageActivity.
     */
    @Before
    public void device() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        SharedPrefManager.write("is_journey_completed", "YES");
    }

    @Test
    public void homeFeedShowsServedStoriesAndATapOpensTheArticle() {
        HomePageActivity home = home();
        HomeFragment feed = page(home, 0, HomeFragment.class);
        assertTrue(shows(feed, FIRST_STORY));
        // The title also appears in the auto-scrolling carousel; the copy found there must be
        // shown and laid out with a height.
        View carouselTitle = find(feed.getView().findViewById(R.id.autoScrollViewPager), FIRST_STORY);
        assertTrue(carouselTitle.isShown() && carouselTitle.getHeight() > 0);
        // tap climbs from the title to the first parent that has a click listener, which here is
        // the story's row.
        tap(find(feed.getView(), FIRST_STORY));
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticlePaginationDetail.class.getName(), article.getComponent().getClassName());
        assertEquals("9100001", article.getStringExtra("storyID"));
    }

    @Test
    public void leavingDuringTheFirstMenuLoadSetsTheScreenUpOnReturn() {
        // The screen is paused and stopped before the first menu answer arrives, and the
        // categories are then stored while it is stopped. After the restart, the pager must still
        // get its adapter.
        ActivityController<HomePageActivity> screen = Robolectric.buildActivity(HomePageActivity.class).create();
        screen.start().resume().pause().stop();
        assertTrue(Served.await(() -> !IEApplication.db.retriveCategory().isEmpty()));
        screen.restart().start().resume();
        assertTrue(Served.await(() -> ((ViewPager) screen.get().findViewById(R.id.pager)).getAdapter() != null));
    }

    @Test
    public void everyTabShowsItsServedList() {
        HomePageActivity home = home();
        Object[][] tabs = {
                {OtherTopLinksFragment.class, "Coastal nations agree on shared early-warning network for storms"}, // World
                {MorningBriefFragment.class, FIRST_STORY},
                {VideoFragment.class, "Watch: the new coastal road stretch from the air"},
                {PhotoFragment.class, "Monsoon arrives in the capital"},
                {PodcastFragment.class, "Monsoon, markets and a new coastal road"},
        };
        // The pager positions of the tabs above, row by row. Position 9 is the web tab checked
        // below, and position 4 is the empty section tested separately.
        int[] positions = {2, 5, 6, 7, 8};
        for (int i = 0; i < tabs.length; i++) {
            @SuppressWarnings("unchecked")
            Fragment page = page(home, positions[i], (Class<? extends Fragment>) tabs[i][0]);
            // The expected title is also the assertion's message, so a failure names the tab's
            // story.
            assertTrue(tabs[i][1].toString(), shows(page, tabs[i][1].toString()));
        }
        // Position 9 holds a WebviewFragment, and its web view must have loaded ELECTIONS.
        WebView web = page(home, 9, WebviewFragment.class).getView().findViewById(R.id.webview);
        assertEquals(ELECTIONS, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void emptySectionShowsNoRows() {
        // Position 4 holds another OtherTopLinksFragment, this one for a section the server serves
        // empty.
        OtherTopLinksFragment opinion = page(home(), 4, OtherTopLinksFragment.class);
        RecyclerView list = opinion.getView().findViewById(R.id.recycler_view);
        // The assertFalse below passes only after Served.await has used its full 15 s without
        // either change happening.
        View progress = opinion.getView().findViewById(R.id.progressBar);
        // The served section is empty. The parser answers rows (an adapter) or a failed load (the
        // spinner goes); an empty page gets neither, so the fetch's spinner stays over no rows.
        assertFalse(Served.await(() -> list.getAdapter() != null || progress.getVisibility() == View.GONE));
    }

    @Test
    public void citySectionAndSideMenuOpenTheirPages() {
        // Stored before home(), so the feed can offer a "More Mumbai" entry for this city.
        SharedPrefManager.write("city_name", "Mumbai");
        SharedPrefManager.write("city_url", "https://news.example/wp-json/wp/v3/category/latest/0/10/?filter[city]=mumbai");
        HomePageActivity home = home();
        HomeFragment feed = page(home, 0, HomeFragment.class);
        // scrolledTo runs again on each poll, so the list keeps scrolling until the city rows have
        // arrived.
        assertTrue(Served.await(() -> scrolledTo(feed.getView().findViewById(R.id.recycler_view), "More Mumbai")));
        tap(find(feed.getView(), "More Mumbai"));
        Intent city = shadowOf(home).getNextStartedActivity();
        // The chosen city travels to CityActivity as the "cityname" extra.
        assertEquals("Mumbai", city.getStringExtra("cityname"));
        FragmentActivity cities = Robolectric.buildActivity(CityActivity.class, city).setup().get();
        // shown idles the looper and then searches the activity's fragments for a
        // CityNewsFragment.
        assertTrue(shows(shown(cities, CityNewsFragment.class), "Mumbai opens a new coastal road stretch to evening traffic"));

        openDrawer(home);
        // The entry is tapped only after openDrawer has confirmed that the drawer is fully open.
        tap(find(home.findViewById(R.id.fragment_navigation_drawer), "Astrology"));
        Intent astro = shadowOf(home).getNextStartedActivity();
        assertEquals(Astrology.class.getName(), astro.getComponent().getClassName());
        FragmentActivity astrology = Robolectric.buildActivity(Astrology.class, astro).setup().get();
        assertTrue(shows(shown(astrology, AstroFragment.class), "Your week ahead: a good time to finish old plans"));

        RecyclerView sections = home.findViewById(R.id.drawerList);
        assertTrue(scrolledTo(sections, "Results"));
        tap(find(sections, "Results"));
        Intent results = shadowOf(home).getNextStartedActivity();
        assertEquals(SideMenuWebviewActivity.class.getName(), results.getComponent().getClassName());
        SideMenuWebviewActivity side = Robolectric.buildActivity(SideMenuWebviewActivity.class, results).setup().get();
        WebView page = side.findViewById(R.id.webview);
        assertEquals(ELECTIONS, shadowOf(page).getLastLoadedUrl());
        // The page's own WebViewClient decides links. An article URL ending in an id starts the
        // article screen with that id, while a site page loads in place with webview=true
        // appended.
        WebViewClient links = shadowOf(page).getWebViewClient();
        links.shouldOverrideUrlLoading(page, "https://publisher.example/article/india/monsoon-showers-slow-delhi-traffic-9100001");
        assertEquals("9100001", shadowOf(side).getNextStartedActivity().getStringExtra("storyID"));
        links.shouldOverrideUrlLoading(page, "https://publisher.example/elections/?state=delhi");
        assertEquals("https://publisher.example/elections/?state=delhi&webview=true", shadowOf(page).getLastLoadedUrl());
        // From here on, starting an activity that nothing handles throws, as on a device, so the
        // last call checks that the unknown scheme is still reported as handled.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(links.shouldOverrideUrlLoading(page, "unhandled-scheme://results"));
    }

    @Test
    public void bottomBarSwitchesTheContainer() {
        HomePageActivity home = home();
        // The buttons and fragments are paired by index. home_btn comes last and must bring back
        // LandingFragment.
        int[] buttons = {R.id.bookmark_btn, R.id.notification_btn, R.id.setting_btn, R.id.home_btn};
        Class<?>[] fragments = {BookmarkFragment.class, NotificationFragment.class, SettingFragment.class, LandingFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // Idling lets the fragment transaction commit before the container is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], home.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        }
    }

    @Test
    public void savedTabPagesOnPastThePagesFetchedOnAnEarlierVisit() {
        // A signed-in reader with two pages saved on the server; page 1 came on an earlier visit.
        RecyclerView list = savedTab(2, 1);
        assertEquals(13, list.getAdapter().getItemCount()); // the stored rows and the loading row
        list.scrollBy(0, 100000); // at the end: page 1 is stored already
        // Idling lets the list's end-of-scroll handling run before the small scroll back and forth
        // below reaches the end a second time.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, -10);
        list.scrollBy(0, 10); // at the end again: page 2, the last, goes and so does the loading row
        assertTrue(Served.await(() -> list.getAdapter().getItemCount() == 12));
    }

    @Test
    public void savedTabAsksAgainForAPageWhoseRequestFailed() {
        // The server holds one page, and none has been fetched yet.
        RecyclerView list = savedTab(1, 0);
        // The bookmark service can't be reached for the first scroll to the end.
        SharedPrefManager.write("bookmarkGetApi", "https://user-activity.news.example:1/user-activity/v1/get-bookmark/?channelId=2");
        ShadowLog.clear();
        list.scrollBy(0, 100000);
        // A log under fetchingBookmarkList shows that the failed request has been handled; the log
        // is cleared first, so earlier entries cannot end the wait.
        assertTrue(Served.await(() -> !ShadowLog.getLogsForTag("fetchingBookmarkList").isEmpty()));
        // The working URL is restored before the next scroll, so the repeated request can reach
        // the server.
        SharedPrefManager.write("bookmarkGetApi", "https://user-activity.news.example/user-activity/v1/get-bookmark/?channelId=2");
        list.scrollBy(0, -10);
        list.scrollBy(0, 10); // at the end again: page 1, the last, is asked for again and the loading row goes
        assertTrue(Served.await(() -> list.getAdapter().getItemCount() == 12));
    }

    /** The saved tab of a signed-in reader with twelve stored stories and the server's page counts. */
    private static RecyclerView savedTab(int pagesOnServer, int pagesFetched) {
        HomePageActivity home = home();
        // These are stored after home() but before the saved tab opens, so the tab finds them when
        // it is created: a token for a signed-in reader, and the server's page count and the
        // number of pages already fetched.
        SharedPrefManager.write("centralToken", "saved-tab-reader");
        SharedPrefManager.write("stopLoadNextApi", "NO");
        SharedPrefManager.write(Constants.BOOKMARKS_PAGES_COUNT, pagesOnServer);
        SharedPrefManager.write(Constants.BOOKMARKS_PAGINATION_COUNT, pagesFetched);
        // Twelve stored rows, ids 1001 to 1012, fill the list before any page arrives; with the
        // loading row, the adapter counts 13.
        for (int i = 1; i <= 12; i++) {
            IEApplication.db.insertStroyRowBookmark("india", "india", "no", "no", "", "", "", "", "Saved story " + i,
                    "https://news.example/article/india/saved-story-" + (1000 + i) + "/", "2024-05-01 10:00:00", "Asha Verma", "" + (1000 + i), "", "",
                    "<p>Stored body.</p>", "India", "bookmark", "" + (1000 + i), "", "asha-verma", "", "", "", "", "", "", "", "", "", "", "");
        }
        // tap first runs 2 s of looper time, so the container holds the bookmark fragment by the
        // time its list is read.
        tap(home.findViewById(R.id.bookmark_btn));
        RecyclerView list = home.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(R.id.recycler_view);
        return list;
    }

    @Test
    public void dailyBriefSwipesUpFromBesideItsCard() {
        HomePageActivity home = home();
        MorningBriefFragment brief = page(home, 5, MorningBriefFragment.class);
        assertTrue(shows(brief, FIRST_STORY));
        ViewPager pages = brief.getView().findViewById(R.id.viewPager);
        assertEquals(0, pages.getCurrentItem());
        float x = pages.getLeft() + 2; // in the page's margin, where no view takes the touch
        // The touch starts 80% of the way down the pager.
        float y = pages.getTop() + pages.getHeight() * 0.8f;
        long down = SystemClock.uptimeMillis();
        // Five moves of 60 px each, 10 ms apart, then a lift 300 px above the start at 60 ms: a
        // quick upward swipe, which must turn the brief to its second page.
        touch(brief.getView(), down, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 5; i++) {
            touch(brief.getView(), down, down + 10 * i, MotionEvent.ACTION_MOVE, x, y - 60 * i);
        }
        touch(brief.getView(), down, down + 60, MotionEvent.ACTION_UP, x, y - 300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getCurrentItem());
    }

    /** A touch as the screen hands it to the view. */
    private static void touch(View view, long down, long time, int action, float x, float y) {
        // The event has meta state 0 and goes to the fragment's root view, so each parent can
        // intercept it, as with a real touch. Afterwards it is returned to the pool.
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void subscriptionPageSignsInOnlyToItsOwnSite() {
        HomePageActivity home = home();
        tap(home.findViewById(R.id.setting_btn));
        // The settings tab's subscription entry starts WebPage, whose web view is built from the
        // intent.
        tap(home.findViewById(R.id.tvSubscription));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WebPage.class.getName(), next.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(WebPage.class, next).setup().get().findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        List<String> answers = new ArrayList<>();
        // The client answers the login request for news.example with proceed and the one for the
        // other host with cancel; the list keeps both answers in order.
        client.onReceivedHttpAuthRequest(web, answering(answers), "news.example", "Subscribers");
        client.onReceivedHttpAuthRequest(web, answering(answers), "video-player.example", "Subscribers");
        assertEquals(List.of("proceed", "cancel"), answers);
    }

    private static HttpAuthHandler answering(List<String> answers) {
        return new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
    }

    @Test
    public void offlineShowsTheStoredFeedWithANoticeAndRefreshReloads() throws Exception {
        HomePageActivity home = home();
        HomeFragment feed = page(home, 0, HomeFragment.class);
        assertTrue(shows(feed, FIRST_STORY));
        SwipeRefreshLayout swipe = feed.getView().findViewById(R.id.swipe_refresh);
        // The stored feed is deleted first, so a non-empty store afterwards proves that the
        // refresh fetched it again.
        IEApplication.db.deleteCategoryDataToplinks("custom_home");
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, the same call a pull-down makes.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(Served.await(() -> !IEApplication.db.retriveCategoryToplinks("custom_home").isEmpty() && !swipe.isRefreshing()));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the screens see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // A second home screen is built directly while offline: it must show the stored feed and
        // toast the no-connection notice.
        HomePageActivity offline = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        assertTrue(shows(page(offline, 0, HomeFragment.class), FIRST_STORY));
        assertEquals(offline.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoTabLoadsOnceTheConnectionIsBack() throws Exception {
        HomePageActivity home = home();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The video tab first opens offline, so its list starts empty.
        VideoFragment videos = page(home, 6, VideoFragment.class);
        shadowOf(cm).setActiveNetworkInfo(online);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(videos.getView().findViewById(R.id.swipe_refresh))).onRefresh();
        assertTrue(shows(videos, "Watch: the new coastal road stretch from the air")); // a pull on the empty list fetches

        shadowOf(cm).setActiveNetworkInfo(null);
        // A home screen built offline shows the rows stored by the earlier fetch.
        VideoFragment stored = page(Robolectric.buildActivity(HomePageActivity.class).setup().get(), 6, VideoFragment.class);
        assertTrue(shows(stored, "Watch: the new coastal road stretch from the air"));
        RecyclerView list = stored.getView().findViewById(R.id.recycler_view);
        list.scrollBy(0, 10); // at the end of the stored rows, offline: no page is asked for
        // The connection is restored before the next scroll, and that is what lets the scroll ask
        // for the next page.
        shadowOf(cm).setActiveNetworkInfo(online);
        list.scrollBy(0, 10);
        assertEquals(7, list.getAdapter().getItemCount()); // online again: the six rows and the next page's loading row
    }

    @Test
    public void webTabLinksOpenTheirStoryTheirPageOrTheEpaper() {
        HomePageActivity home = home();
        WebView web = page(home, 9, WebviewFragment.class).getView().findViewById(R.id.webview);
        WebViewClient links = shadowOf(web).getWebViewClient();
        // An article URL ending in an id starts the article screen with that id.
        links.shouldOverrideUrlLoading(web, "https://news-site.example/india/monsoon-showers-slow-delhi-traffic-9100001");
        assertEquals("9100001", shadowOf(home).getNextStartedActivity().getStringExtra("storyID"));
        // A site page loads in place with webview=true appended.
        links.shouldOverrideUrlLoading(web, "https://news-site.example/elections/?state=delhi");
        assertEquals("https://news-site.example/elections/?state=delhi&webview=true", shadowOf(web).getLastLoadedUrl());
        // The newsstand path starts EpaperHome instead, and the line after it shows that the web
        // view stayed on the previous page.
        links.shouldOverrideUrlLoading(web, "https://news-site.example/plus/today-newsstand/");
        assertEquals(EpaperHome.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("https://news-site.example/elections/?state=delhi&webview=true", shadowOf(web).getLastLoadedUrl());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // as a device: no app for the link
        assertTrue(links.shouldOverrideUrlLoading(web, "whatsapp://send?text=monsoon"));
    }

    @Test
    public void sideMenuOpensTheTappedCityAndTheEpaper() {
        HomePageActivity home = home();
        RecyclerView sections = openDrawer(home);
        assertTrue(scrolledTo(sections, "City News"));
        // City News is tapped first, and its Mumbai entry is then tapped without any scrolling,
        // which starts CityActivity.
        tap(find(sections, "City News"));
        tap(find(sections, "Mumbai"));
        Intent city = shadowOf(home).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), city.getComponent().getClassName());
        FragmentActivity cities = Robolectric.buildActivity(CityActivity.class, city).setup().get();
        // current returns the page the city pager shows.
        assertTrue(shows(current(cities), MUMBAI_STORY));

        // The drawer is opened again before the ePaper entry is looked for.
        sections = openDrawer(home);
        assertTrue(scrolledTo(sections, "ePaper"));
        tap(find(sections, "ePaper"));
        assertEquals(EpaperHome.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void citiesChosenInSettingsAreSavedForTheGuestAndMoreCityNewsOpensTheFirst() {
        HomePageActivity home = home();
        tap(home.findViewById(R.id.setting_btn));
        tap(home.findViewById(R.id.layout_city));
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity choice = Robolectric.buildActivity(SettingCityScreen.class, next).setup().get();
        RecyclerView grid = choice.findViewById(R.id.recycler_view);
        // The grid holds four cities once they have loaded.
        assertTrue(Served.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4));
        // The grid is measured and laid out by hand at 1080 by 2000 px, so its first rows exist as
        // children for getChildAt.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        for (int row = 0; row < 3; row++) { // Delhi (chosen first) off, Mumbai and Kolkata on
            tap(grid.getChildAt(row).findViewById(R.id.row));
        }
        tap(choice.findViewById(R.id.save));
        // The saved interests are fetched by the app's uuid. served returns "" on any error, so
        // the contains check fails and the wait polls again.
        String saved = "https://user-activity.news.example/ua/interests/fetch?uuid=";
        assertTrue(Served.await(() -> served(saved + SharedPrefManager.read("uuid", "")).contains("kolkata")));

        // A fresh home screen reads the cities just saved; Mumbai, the first one chosen, must be
        // what More City News opens.
        home = home();
        HomeFragment feed = page(home, 0, HomeFragment.class);
        assertTrue(Served.await(() -> scrolledTo(feed.getView().findViewById(R.id.recycler_view), "More City News")));
        tap(find(feed.getView(), "More City News"));
        FragmentActivity cities = Robolectric.buildActivity(CityActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(shows(current(cities), MUMBAI_STORY));
    }

    @Test
    public void nightSwitchRelaunchesHomeInTheNightTheme() {
        HomePageActivity home = home();
        tap(home.findViewById(R.id.setting_btn));
        CompoundButton night = home.findViewById(R.id.nightMode);
        // The switch is marked pressed before the click, as it would be under a finger.
        night.setPressed(true);
        night.performClick();
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), again.getComponent().getClassName());
        // The static activity set is emptied before the relaunch and again in finally, so other
        // tests' activities are not recreated in night mode.
        try {
            noScreensLeftOpen(); // the relaunch clears the task (CLEAR_TOP)
            HomePageActivity relaunched = Robolectric.buildActivity(HomePageActivity.class, again).setup().get();
            // The relaunched screen's configuration must carry the night flag, checked through
            // UI_MODE_NIGHT_MASK.
            assertEquals(Configuration.UI_MODE_NIGHT_YES, relaunched.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
            // Night mode is checked by colour: backgrounds must have a luminance below 0.1, and
            // the story title text above 0.7.
            assertTrue(Color.luminance(((ColorDrawable) relaunched.getWindow().getDecorView().getBackground()).getColor()) < 0.1f);
            assertTrue(Served.await(() -> ((ViewPager) relaunched.findViewById(R.id.pager)).getAdapter() != null));
            HomeFragment feed = page(relaunched, 0, HomeFragment.class);
            assertTrue(shows(feed, FIRST_STORY));
            assertTrue(Color.luminance(((TextView) find(feed.getView(), FIRST_STORY)).getCurrentTextColor()) > 0.7f);
            tap(find(feed.getView(), FIRST_STORY));
            ArticlePaginationDetail article = Robolectric.buildActivity(ArticlePaginationDetail.class, shadowOf(relaunched).getNextStartedActivity()).setup().get();
            assertTrue(Color.luminance(((ColorDrawable) article.binding.getRoot().getBackground()).getColor()) < 0.1f);
        } finally {
            noScreensLeftOpen();
        }
    }

    /**
     * AppCompat recreates every activity in its static set when the night mode changes, and the
     * activities of this and earlier tests stay there (nothing here destroys them): the set is emptied.
     */
    private static void noScreensLeftOpen() {
        ((java.util.Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
    }

    @Test
    public void alertsTabListsTheServedAlertsPageByPageAndARowOpensItsStory() {
        HomePageActivity home = home();
        tap(home.findViewById(R.id.notification_btn));
        Fragment alerts = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shows(alerts, FIRST_STORY));
        tap(find(alerts.getView(), FIRST_STORY));
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticlePaginationDetail.class.getName(), article.getComponent().getClassName());
        assertEquals("9100001", article.getStringExtra("storyID"));
        RecyclerView list = alerts.getView().findViewById(R.id.recycler_view);
        // The 12th alert comes on page 2, so reaching it shows that paging works. scrolledTo runs
        // again on each poll while pages load.
        assertTrue(Served.await(() -> scrolledTo(list, "Small businesses turn to shared delivery fleets"))); // the 12th: page 2
    }

    @Test
    public void followedAuthorsListsTheServedAuthors() {
        home(); // loads the menu, and with it the authors list
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings.findViewById(R.id.layout_authors));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(FollowedAuthors.class.getName(), next.getComponent().getClassName());
        RecyclerView list = Robolectric.buildActivity(FollowedAuthors.class, next).setup().get().findViewById(R.id.recycler_view);
        // The served list holds four followed authors.
        assertTrue(Served.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4));
        assertTrue(scrolledTo(list, "Karan Iyer"));
    }

    @Test
    public void settingsTakesSmallAsTheFirstTextSizeChosen() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings.findViewById(R.id.textsmall));
        // Small is stored as 2. The read's default of 3 applies only when nothing is stored, so
        // the tap must have written the value.
        assertEquals(2, settings.getSharedPreferences("textsize", Context.MODE_PRIVATE).getInt("textvalue", 3));
    }

    /** Opens the side menu by its button; its section list. */
    private static RecyclerView openDrawer(HomePageActivity home) {
        tap(home.findViewById(R.id.side_bar));
        DrawerLayout menu = home.findViewById(R.id.drawer_layout);
        // Up to 100 frames of 16 ms each, about 1.6 s of looper time, for the drawer to finish
        // opening.
        for (int frame = 0; frame < 100 && !menu.isDrawerOpen(Gravity.LEFT); frame++) {
            menu.computeScroll(); // the drawer slides on drawing, which this host does not do
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(menu.isDrawerOpen(Gravity.LEFT));
        return home.findViewById(R.id.drawerList);
    }

    /** The page the activity's pager shows. */
    private static Fragment current(Activity activity) {
        // Idling first lets the pager's pending work run before its current page is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.pager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    /** The body the content server gives for the URL, "" for an error. */
    private static String served(String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            // Any status other than 200, and any I/O failure, gives "". Callers' contains checks
            // treat that as not there yet.
            return c.getResponseCode() == 200 ? new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** The program's way to the home screen with the journey done: UserFlowActivity loads the menu and opens it. */
    private static HomePageActivity home() {
        // The built activity is not kept, only the intent that it starts.
        Robolectric.buildActivity(UserFlowActivity.class).setup();
        Intent[] next = new Intent[1];
        Served.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The journey flag set in device() should make this intent open the home screen.
        assertEquals(HomePageActivity.class.getName(), next[0].getComponent().getClassName());
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next[0]).setup().get();
        // The pager gets its adapter only once the menu has been handled, so home() returns a
        // screen whose tabs exist.
        assertTrue(Served.await(() -> ((ViewPager) home.findViewById(R.id.pager)).getAdapter() != null));
        return home;
    }

    /** Selects a tab; its page. */
    private static <T extends Fragment> T page(Activity activity, int position, Class<T> type) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Selecting the tab and idling lets the pager create its page. instantiateItem then gives
        // the page at that position, and the cast throws if a page of another type sits there.
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(pager.getAdapter().instantiateItem(pager, position));
    }

    /** The page of this type the activity shows. */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment of the type wins; the AssertionError names the type when none is
        // found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits until the fragment shows this text. */
    private static boolean shows(Fragment page, String text) {
        return Served.await(() -> find(page.getView(), text) != null);
    }

    /** Scrolls the list row by row until it shows the text. */
    private static boolean scrolledTo(RecyclerView list, String text) {
        // The item count is read again on each step, so rows added during the scroll are also
        // tried. With no adapter, nothing is scrolled and only find decides.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && find(list, text) == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return find(list, text) != null;
    }

    /** Taps the view, or the row holding it, once the screen takes taps again. */
    private static void tap(View view) {
        // Climbs to the first parent that has a click listener, so a tap on a text inside a row
        // clicks the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // Two seconds of looper time first lets pending delayed work run out before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown TextView with this text under the view. */
    private static View find(View view, String text) {
        // A view that is not VISIBLE stops the search for its whole subtree, so hidden pages and
        // collapsed rows never match.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters of any CharSequence, so styled text still matches.
        // The search goes depth first in child order, and the first match is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
