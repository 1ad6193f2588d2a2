/*
 * Opens the app's list, search, city, gallery, cartoon, video, story and deep-link screens under
 * Robolectric, against a stub server started once, with the menu feed loaded before each test.
 * Small helpers keep the waits tolerant of screens that are still loading: count reads 0 before an
 * adapter is set, text reads "" for a view that is not there yet, and shown finds the pager page
 * at the current scroll offset. nextPageComesOnceBackOnline is shared by the alerts and section
 * tests and switches the shadow connectivity off and back on. servedStoryFeed fetches the
 * visual-story posts that the story tests then hand to StoryActivity.
 */
package com.lanrinia.android.oldcode.ieapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.TextViewKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.Served;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.instaStory.InstaFeedCallback;
import com.lanrinia.android.oldcode.instaStory.InstaManager;
import com.lanrinia.android.oldcode.instaStory.model.Post;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.stubs.ContentServer;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The section, search, city, photo, cartoon, video, story and deep-link screens, on served content. */
@RunWith(RobolectricTestRunner.class)
public class SectionScreensTest {

    /**
     * Started once for the class; each screen below loads its content from this server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    /**
     * Each test starts with the menu feed parsed, which the screens and the side menu read from.
     */
    @Before
    public void loadMenu() {
        Program.menuLoaded();
    }

    /**
     * AlertsZone is built with an empty intent, as the bottom bar opens it.
     */
    @Test
    public void alertsLoadTheirNextPageOnceBackOnline() {
        // opened from the bottom bar; a scroll to the end while offline asks for nothing
        AlertsZone alerts = Robolectric.buildActivity(AlertsZone.class).setup().get();
        RecyclerView list = alerts.findViewById(R.id.recycler_view);
        nextPageComesOnceBackOnline(alerts, list);
    }

    /**
     * mainCategory is put explicitly as a null string, so the screen sees the key present with no
     * value, and the list must still fill its first ten rows.
     */
    @Test
    public void sectionOpenedWithoutItsHeadingListsItsStories() {
        // as a caller hands on the section name of a story stored without one
        Intent intent = new Intent().putExtra("category", "top-stories").putExtra("from", "home").putExtra("mainCategory", (String) null)
                .putExtra("url", "https://news.example/wp-json/wp/v3/category/latest/");
        RecyclerView list = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get().findViewById(R.id.recycler_view);
        assertTrue(Served.await(() -> count(list) == 10));
    }

    /**
     * Thirty stories at ten a page give three pages. The expected counts 20, 30, 30 trace page
     * two, page three, and then a scroll past the end that must leave exactly 30; a loading row
     * that stayed would give 31 and fail the exact match.
     */
    @Test
    public void sectionListLoadsMoreUntilTheFeedEnds() {
        // As the home screen's "More" opens it: the 30 latest stories come 10 a page.
        Intent intent = new Intent().putExtra("category", "top-stories").putExtra("from", "home").putExtra("mainCategory", "Top Stories")
                .putExtra("url", "https://news.example/wp-json/wp/v3/category/latest/");
        RecyclerView list = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get().findViewById(R.id.recycler_view);
        assertTrue(Served.await(() -> count(list) == 10));
        // each scroll to the end adds a loading row, then the next page; past the end the row goes again
        for (int expected : new int[]{20, 30, 30}) {
            // Scrolls to the last adapter position, count - 1, which is what triggers the next
            // page load.
            list.scrollToPosition(count(list) - 1);
            assertTrue(Served.await(() -> count(list) == expected));
        }
    }

    /**
     * Same offline-then-online check as the alerts test, run on the section list.
     */
    @Test
    public void sectionListLoadsItsNextPageAfterAScrollMadeOffline() {
        Intent intent = new Intent().putExtra("category", "top-stories").putExtra("from", "home").putExtra("mainCategory", "Top Stories")
                .putExtra("url", "https://news.example/wp-json/wp/v3/category/latest/");
        CategoryActivity section = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        RecyclerView list = section.findViewById(R.id.recycler_view);
        nextPageComesOnceBackOnline(section, list);
    }

    /** Ten stories show; a scroll to the end while offline asks for nothing, and once back online it brings the second page. */
    private static void nextPageComesOnceBackOnline(android.app.Activity screen, RecyclerView list) {
        assertTrue(Served.await(() -> count(list) == 10));
        // The current network info is saved before going offline so the very same object can be
        // restored afterwards.
        android.net.ConnectivityManager network = screen.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network is what the app sees as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        list.scrollToPosition(9);
        // Idling runs the scroll callbacks, so the check below sees whatever the offline scroll
        // caused: no loading row and no new page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, count(list));
        // back online, the next scroll to the end brings the second page
        shadowOf(network).setActiveNetworkInfo(online);
        // Scrolling back to the top first makes the next move to position 9 a fresh scroll to the
        // end; the list is already at 9 from the offline scroll.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(9);
        assertTrue(Served.await(() -> count(list) == 20));
    }

    @Test
    public void searchListsMatchingStoriesOrSaysThereAreNone() {
        Search search = Robolectric.buildActivity(Search.class).setup().get();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        ((EditText) search.findViewById(R.id.searchText)).setText("monsoon");
        search.findViewById(R.id.search).performClick();
        assertTrue(Served.await(() -> count(results) >= 2));
        assertEquals(View.GONE, search.findViewById(R.id.noRecord).getVisibility());

        ((EditText) search.findViewById(R.id.searchText)).setText("cricket");
        search.findViewById(R.id.search).performClick();
        assertTrue(Served.await(() -> search.findViewById(R.id.noRecord).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void cityTabsShowTheChosenCityAndOpenItsArticle() {
        // The intent carries itemPosition 0 along with the city name, and the pager is expected on
        // page 1, the Mumbai tab.
        Intent intent = new Intent().putExtra("itemPosition", 0).putExtra("from", "home").putExtra("cityname", "Mumbai");
        CityActivity city = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
        ViewPager pager = city.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        View page = shown(pager);
        // Waits until the shown page's first title starts with the chosen city, so the click below
        // lands on a loaded row.
        assertTrue(Served.await(() -> text(page, R.id.title).startsWith("Mumbai")));
        page.findViewById(R.id.listItem).performClick();
        Intent article = shadowOf(city).getNextStartedActivity();
        assertEquals(ArticlePaginationDetail.class.getName(), article.getComponent().getClassName());
        // The article is identified by storyID, the number of the story in the row.
        assertEquals("9100004", article.getStringExtra("storyID"));
    }

    @Test
    public void citySelectionOffersTheCitiesBeforeAnyIsSavedAndSavesTheOneTapped() {
        // a first visit: no selection saved yet
        CitySelection screen = Robolectric.buildActivity(CitySelection.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        // No wait is needed here: the city grid is already filled once setup returns.
        assertTrue(count(grid) > 0);
        View row = grid.getChildAt(0);
        row.findViewById(R.id.row).performClick();
        screen.findViewById(R.id.save).performClick();
        assertEquals(HomePageActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The city name saved under city_name must equal the name shown on the tapped first row.
        assertEquals(text(row, R.id.city_name), SharedPrefManager.read("city_name", ""));
    }

    @Test
    public void galleryOpensItsPhotos() {
        PhotoGallery gallery = Robolectric.buildActivity(PhotoGallery.class, new Intent().putExtra("from", "home")).setup().get();
        View page = shown(gallery.findViewById(R.id.pager));
        assertTrue(Served.await(() -> text(page, R.id.title1).equals("Monsoon arrives in the capital")));
        page.findViewById(R.id.listItem).performClick();
        Activity detail = open(shadowOf(gallery).getNextStartedActivity());
        RecyclerView photos = detail.findViewById(R.id.recycler_view);
        // The detail screen lists the gallery's four photos; the description is read from the
        // decor view so any view in the window can be found.
        assertTrue(Served.await(() -> count(photos) == 4));
        assertEquals("Rain over the ring road at dawn.", text(detail.getWindow().getDecorView(), R.id.description));
    }

    @Test
    public void sideMenuCartoonsShowTheServedCartoons() {
        MyNews news = Robolectric.buildActivity(MyNews.class, new Intent().putExtra("from", "saved-articles")).setup().get();
        RecyclerView menu = news.findViewById(R.id.drawerList);
        // Finds the drawer row by walking the stored categories until the cartoon-gallery key,
        // relying on the drawer listing them in the same order. If the key were absent, get would
        // throw and fail the test.
        int row = 0;
        while (!"cartoon-gallery".equals(IEApplication.db.retriveCategory().get(row).getKey())) {
            row++;
        }
        // Scrolling and idling bind a view holder for that row; findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        menu.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        View item = menu.findViewHolderForAdapterPosition(row).itemView;
        assertEquals("Cartoons", text(item, R.id.title));
        item.performClick();
        ViewPager cartoons = open(shadowOf(news).getNextStartedActivity()).findViewById(R.id.viewPager);
        // Three cartoons are served, and each page shows its date with the fixed prefix.
        assertTrue(Served.await(() -> cartoons.getAdapter() != null && cartoons.getAdapter().getCount() == 3));
        assertTrue(text(shown(cartoons), R.id.date).startsWith("Published on: "));
    }

    @Test
    public void videoListOpensThePlayerPage() {
        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("from", "home")).setup().get();
        View page = shown(videos.findViewById(R.id.pager));
        assertTrue(Served.await(() -> page.findViewById(R.id.listItem) != null));
        page.findViewById(R.id.listItem).performClick();
        Intent next = shadowOf(videos).getNextStartedActivity();
        // The list passes the video file's URL to the player page in the url extra.
        assertEquals("https://news.example/wp-content/uploads/video-9200001.mp4", next.getStringExtra("url"));
        Activity player = open(next);
        assertEquals("Watch: the new coastal road stretch from the air", text(player.getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void videoFromAnAlertShowsItsPlayerPage() {
        // From an alert only the post id is passed, as a string, so the player page must fetch the
        // title itself.
        Intent intent = new Intent().putExtra("from", "Notification Center").putExtra("videoId", "9200001");
        Activity player = Robolectric.buildActivity(VideoDetailPage.class, intent).setup().get();
        assertTrue(Served.await(() -> text(player.getWindow().getDecorView(), R.id.title).equals("Watch: the new coastal road stretch from the air")));
    }

    /** The served visual-story feed, fetched as the home screen's story strip fetches it. */
    private static List<Post> servedStoryFeed() {
        List<Post> feed = new ArrayList<>();
        // The story feed URL is read from the pref_parsing preferences, where the feed fetch looks
        // for it.
        String url = RuntimeEnvironment.getApplication().getSharedPreferences("pref_parsing", 0).getString("PREF_VISUAL_STORY_URL", "");
        // The callback adds the fetched posts to the list; error is left empty, so a failed fetch
        // surfaces as the four-post wait below failing.
        new InstaManager(RuntimeEnvironment.getApplication()).getNewsFeed(new InstaFeedCallback() {
            @Override
            public void userFeed(List<Post> list) {
                feed.addAll(list);
            }

            @Override
            public void error(String e) {
            }
        }, url);
        assertTrue(Served.await(() -> feed.size() == 4));
        return feed;
    }

    @Test
    public void storyPlaysTheServedFeedToItsEnd() {
        List<Post> feed = servedStoryFeed();
        // As the home screen's story strip opens it; each item waits for its served picture.
        Intent intent = new Intent().putExtra("feeds", new ArrayList<>(feed)).putExtra("duration", 5000).putExtra("position", 0);
        StoryActivity story = Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
        assertTrue(Served.await(story::isFinishing));
        // The title left on screen when the activity finishes is the last post's.
        assertEquals("The glacier survey team at work", ((TextView) story.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void storyShowsTheCreditAndMovesOnPastAPictureThatFailsToLoad() {
        List<Post> feed = servedStoryFeed();
        // a caption of two lines before the credit, and a first picture the server does not have
        feed.get(0).setTitle("Monsoon arrives\nRain over the ring road.\nCommuters wade home. Express photo by Ravi Kumar (file)\n");
        // The media url field is private, so it is set by reflection to a picture the server does
        // not have.
        ReflectionHelpers.setField(feed.get(0).getMedia().get(0), "url", "https://news.example/wp-content/uploads/no-such-photo.jpg");
        Intent intent = new Intent().putExtra("feeds", new ArrayList<>(feed)).putExtra("duration", 5000).putExtra("position", 0);
        StoryActivity story = Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
        List<String> credits = new ArrayList<>();
        // Every text the credit view shows is recorded, since it changes as items advance; reading
        // it only at the end would miss the first item's credit.
        TextViewKt.doAfterTextChanged(story.findViewById(R.id.tvPhotographer), shown -> {
            credits.add(String.valueOf(shown));
            return Unit.INSTANCE;
        });
        assertTrue(Served.await(story::isFinishing));
        assertTrue(credits.contains("Ravi Kumar "));
    }

    @Test
    public void deepLinksOpenTheArticleTheGalleryOrHome() {
        // The share query on the link must not stop the router from picking out the article.
        Intent article = route("https://news.example/article/delhi/early-monsoon-showers-slow-morning-traffic-across-delhi-9100001/?ref=share");
        assertEquals(ArticlePaginationDetail.class.getName(), article.getComponent().getClassName());
        ArticlePaginationDetail detail = Robolectric.buildActivity(ArticlePaginationDetail.class, article).setup().get();
        RecyclerView pages = detail.findViewById(R.id.recyclerview);
        // Building the detail screen from the routed intent checks that its extras are enough to
        // load the story's pages.
        assertTrue(Served.await(() -> count(pages) > 0));

        // "amp" inside a slug word is no format suffix
        Intent champions = route("https://news.example/article/sports/champions-trophy-final-in-delhi-9100002/");
        assertEquals("champions-trophy-final-in-delhi-9100002", champions.getStringExtra("storyID"));

        Intent gallery = route("https://news.example/photos/monsoon-arrives-in-the-capital-9300001/");
        assertEquals(PhotoGalleryDetail.class.getName(), gallery.getComponent().getClassName());
        assertEquals("9300001", gallery.getStringExtra("photoId"));

        // A photos link with no story slug has nothing to open, so it falls back to home.
        Intent home = route("https://news.example/photos/");
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
    }

    private static Intent route(String link) {
        DeepLinkActivity router = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // The router is expected to start its target and finish itself during setup.
        assertTrue(router.isFinishing());
        return shadowOf(router).getNextStartedActivity();
    }

    /**
     * Unlike the podcast test's helper, this one returns the set-up activity itself, since no test
     * here drives its lifecycle further.
     */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The page the pager shows. */
    private static View shown(ViewPager pager) {
        // The wait's result is ignored; it only gives the pager time to add the current page
        // before the search below.
        Served.await(() -> pager.getChildCount() > pager.getCurrentItem());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The shown page is the child whose left edge equals the pager's scroll offset. For
            // example, with pages 480 px wide and currentItem 1, scrollX is 480 and the child at
            // left 480 matches.
            if (child.getLeft() - pager.getScrollX() == 0) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Returns "" for a missing view so wait conditions can call equals or startsWith before
        // the layout exists.
        return view == null ? "" : view.getText().toString();
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as 0, so waits can begin before the screen attaches
        // one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void searchPagingEndsOnAShortPageAndANewSearchStartsAtTheFirstPage() {
        Search search = Robolectric.buildActivity(Search.class).setup().get();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        ((EditText) search.findViewById(R.id.searchText)).setText("to");
        search.findViewById(R.id.search).performClick();
        // 16 stories hold "to": a full page and its loading row, then 6 and no more loading row
        assertTrue(Served.await(() -> count(results) == 11));
        // Position 10 is the loading row after the first ten results; reaching it asks for the
        // second page.
        results.scrollToPosition(10);
        assertTrue(Served.await(() -> count(results) >= 16));
        // Idling after the second page arrives lets any late row appear; the exact 16 shows that a
        // 6-result page, shorter than 10, ends paging without a new loading row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, count(results));

        ((EditText) search.findViewById(R.id.searchText)).setText("monsoon");
        search.findViewById(R.id.search).performClick();
        // Exactly 2 shows that the new query replaced the 16 old rows and started again from its
        // first page.
        assertTrue(Served.await(() -> count(results) == 2));
    }

    @Test
    public void storyShowsATitleOfOneLine() {
        List<Post> feed = servedStoryFeed();
        feed.get(0).setTitle("Monsoon arrives in the capital");
        Intent intent = new Intent().putExtra("feeds", new ArrayList<>(feed)).putExtra("duration", 5000).putExtra("position", 0);
        StoryActivity story = Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
        List<String> titles = new ArrayList<>();
        // Every title shown is recorded, so the one-line title is found even after later items
        // replace it.
        TextViewKt.doAfterTextChanged(story.findViewById(R.id.tvTitle), shown -> {
            titles.add(String.valueOf(shown));
            return Unit.INSTANCE;
        });
        assertTrue(Served.await(story::isFinishing));
        assertTrue(titles.contains("Monsoon arrives in the capital"));
    }
}
