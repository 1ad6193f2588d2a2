/*
 * Exercises older screens against the local content server: cricket scores and fixtures, election
 * results, saved articles and followed authors. Each test points a screen at served data, either
 * by writing feed URLs into the pref_parsing preferences or rows into IEApplication.db. It then
 * builds the activity, waits with Served.await for asynchronous loads, and checks view texts and
 * the intents that clicks start. Before every test the FacebookSdk static context is moved to that
 * test's application. After every test the default time zone is put back, because one test changes
 * it.
 */
package com.lanrinia.android.oldcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.Served;
import com.lanrinia.android.oldcode.elections.ElectionHome;
import com.lanrinia.android.oldcode.ieapp.FollowedAuthors;
import com.lanrinia.android.oldcode.ieapp.Program;
import com.lanrinia.android.oldcode.ieapp.SavedArticles;
import com.lanrinia.android.oldcode.ieapp.SingleArticlePage;
import com.lanrinia.android.oldcode.ipl.AllFixtures;
import com.lanrinia.android.oldcode.ipl.FullScorecard;
import com.lanrinia.android.oldcode.ipl.IPLHome;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.stubs.ContentServer;

import com.facebook.FacebookSdk;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The older copy's own screens, joined to the newer program, reading the content server. */
@RunWith(RobolectricTestRunner.class)
public class OlderCopyScreensTest {

    /**
     * The base address of the cricket feeds; fixtures.json, scorecard/ and matches/ are appended
     * to it to form the three feed URLs.
     */
    private static final String CRICKET = "https://sports.news.example/cricket/";

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    /** Each test has its own application; FacebookSdk (static) keeps the first one, whose preferences the score pages would read. */
    @Before
    public void facebookSdkOnThisApplication() {
        // Runs before any activity of the test is built, so whatever reads FacebookSdk during
        // onCreate already sees this test's application.
        ReflectionHelpers.setStaticField(FacebookSdk.class, "applicationContext", RuntimeEnvironment.getApplication());
    }

    /**
     * JUnit creates a new instance for each test, so this captures the zone in force just before
     * that test runs, and restoreDeviceZone puts it back afterwards.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreDeviceZone() {
        TimeZone.setDefault(deviceZone);
    }

    /** The feed URLs the program reads from pref_parsing and never writes. */
    private static void parsingPrefs(String... keysAndValues) {
        // Takes alternating keys and values. For example, ("A","a","B","b") stores A=a and B=b. An
        // odd count makes the last pass index past the end of the array and throw.
        android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
                .getSharedPreferences("pref_parsing", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            e.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // commit writes synchronously, so an activity built right after the call reads the new
        // URLs.
        e.commit();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches the whole window through its decor view, which also covers views added by
        // fragments.
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void scoresShowTodaysMatchesLiveAndOpenTheFullScorecard() {
        // The three feeds the score screens read: today's fixtures, the live scorecard, and the
        // full scorecard by match.
        parsingPrefs("PREF_FIXTURES_URL", CRICKET + "fixtures.json", "PREF_SCORECARD_URL", CRICKET + "scorecard/",
                "PREF_FULL_SCORECARD_URL", CRICKET + "matches/");
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London")); // a device outside India
        IPLHome home = Robolectric.buildActivity(IPLHome.class).setup().get();
        ViewPager pager = home.findViewById(R.id.pager);
        // The pager's adapter and the first score arrive asynchronously, so both are awaited
        // before the served values are compared. Two served matches fill the pager.
        assertTrue(Served.await(() -> pager.getAdapter() != null && "94/1".equals(text(home, R.id.score1))));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("(12.3)", text(home, R.id.overs1));
        assertEquals("NOR", text(home, R.id.teamName1));
        assertTrue(text(home, R.id.time).endsWith(" at 15:00(IST)")); // the fixture's India time

        home.findViewById(R.id.fullScoreCard).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Tapping the full scorecard passes the match's id to FullScorecard, which loads the full
        // card for that id from the matches feed.
        assertEquals("9103", next.getStringExtra("game_id"));
        FullScorecard card = Robolectric.buildActivity(FullScorecard.class, next).setup().get();
        assertTrue(Served.await(() -> "94/1".equals(text(card, R.id.score1))));
        assertEquals("Eastvale", text(card, R.id.team2));
    }

    @Test
    public void fixturesLeftWhileLoadingLoadWhenTheUserReturns() {
        parsingPrefs("PREF_FIXTURES_URL", CRICKET + "fixtures.json");
        // The activity is only created and started, not resumed, so it can be stopped while its
        // first request may still be running.
        ActivityController<AllFixtures> fixtures = Robolectric.buildActivity(AllFixtures.class).create().start();
        fixtures.stop(); // the user leaves at once: onStop cancels the request still on its way
        // Returning means restarting and resuming the activity. The list must then fill with all
        // five served fixtures and the progress bar must be hidden, which shows the load runs
        // again after the cancel.
        fixtures.restart().resume();
        RecyclerView list = fixtures.get().findViewById(R.id.recycler_view);
        assertTrue(Served.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5));
        assertEquals(View.GONE, fixtures.get().findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void electionPageShowsServedVoteShareAndSeatSwing() {
        String feeds = "https://results.news.example/json/election-2019/";
        // The election page builds its links from these menu rows under election_2019. Two of them
        // point at the served vote-share and seat feeds.
        IEApplication.db.insertToplinksMenu("election_2019", "Results", "https://results.news.example/", "no", "", "no");
        IEApplication.db.insertToplinksMenu("election_2019", "Vote share", feeds + "voteshare.json", "yes", "", "no");
        IEApplication.db.insertToplinksMenu("election_2019", "Seats won", feeds + "seats.json", "yes", "", "no");
        ElectionHome page = Robolectric.buildActivity(ElectionHome.class).setup().get();
        // The vote share and the swing come from different feeds, so the wait needs one value from
        // each.
        assertTrue(Served.await(() -> "37.4%".equals(text(page, R.id.textviewBJPVotes))
                && "-32".equals(text(page, R.id.textviewINCVoteSwing))));
        assertEquals("+26", text(page, R.id.textviewOtherVoteSwing));
        // The heading comes from the title of the menu row for the vote-share feed.
        assertEquals("Vote share", text(page, R.id.textviewVoteShare));
    }

    @Test
    public void savedArticlesListsOpensAndRemovesBookmarks() {
        // One bookmarked story goes straight into the database, so the screen starts with exactly
        // one saved row.
        IEApplication.db.insertStroyRowBookmark("india", "india", "no", "no", "", "", "", "", "Saved story title",
                "https://news.example/article/india/saved-story-1001/", "2024-05-01 10:00:00", "Asha Verma", "1001", "", "",
                "<p>Stored body.</p>", "India", "bookmark", "1001", "", "asha-verma", "", "", "", "", "", "", "", "", "", "", "");
        SavedArticles saved = Robolectric.buildActivity(SavedArticles.class).setup().get();
        RecyclerView list = saved.findViewById(R.id.recycler_view);
        // With one bookmark stored, the empty-list message stays hidden.
        assertEquals(View.GONE, saved.findViewById(R.id.noArticle).getVisibility());
        View row = list.getChildAt(0);
        assertEquals("Saved story title", text(row, R.id.title).trim());

        // Opening a saved row starts SingleArticlePage and passes the stored title along as an
        // extra.
        row.findViewById(R.id.listItem).performClick();
        Intent next = shadowOf(saved).getNextStartedActivity();
        assertEquals(SingleArticlePage.class.getName(), next.getComponent().getClassName());
        assertEquals("Saved story title", next.getStringExtra("title"));

        // Tapping save on the only row removes its bookmark. With nothing left, the empty-list
        // message appears.
        row.findViewById(R.id.save).performClick();
        assertEquals(View.VISIBLE, saved.findViewById(R.id.noArticle).getVisibility());
    }

    @Test
    public void followedAuthorsFollowsByTheSwitchAndShowsItFromTheServer() {
        Program.menuLoaded(); // with it the user-activity URL, and then the served authors list
        // The served authors list is stored in preferences asynchronously once the menu loads, so
        // the screen is built only after that.
        assertTrue(Served.await(() -> !SharedPrefManager.read("authors_follow_json", "").isEmpty()));
        // A uuid, plus an email stored in login_credential under a key equal to that uuid. These
        // give the screen a user id, unlike the last test of this class.
        SharedPrefManager.write("uuid", "u-oldtree");
        RuntimeEnvironment.getApplication().getSharedPreferences("login_credential", Context.MODE_PRIVATE)
                .edit().putString("u-oldtree", "reader@news.example").commit();

        FollowedAuthors screen = Robolectric.buildActivity(FollowedAuthors.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertTrue(Served.await(() -> list.getAdapter() != null));
        // A RecyclerView attaches its child views only during layout, so without measure and
        // layout getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Rahul Mehta", text(list.getChildAt(1), R.id.name));
        Switch follow = list.getChildAt(1).findViewById(R.id.switchAuthor);
        // The switch is pressed first, as a touch would leave it, and then clicked.
        follow.setPressed(true);
        follow.performClick();
        // The follow is recorded asynchronously, so the test waits until Util reports this author
        // as followed.
        assertTrue(Served.await(() -> Util.isAuthorFollowed("rahul-mehta")));

        // Clearing the local follows means the checked state on the next screen can only come from
        // the server's answer.
        SharedPrefManager.write("authors_followed", "");
        FollowedAuthors again = Robolectric.buildActivity(FollowedAuthors.class).setup().get();
        RecyclerView shown = again.findViewById(R.id.recycler_view);
        assertTrue(Served.await(() -> shown.getAdapter() != null));
        shown.measure(0, 0);
        shown.layout(0, 0, 1080, 1920);
        // The author followed above is shown checked. The first row, which was never followed,
        // stays unchecked.
        assertTrue(((Switch) shown.getChildAt(1).findViewById(R.id.switchAuthor)).isChecked());
        assertFalse(((Switch) shown.getChildAt(0).findViewById(R.id.switchAuthor)).isChecked());
    }

    @Test
    public void followedAuthorsWithoutAUserIdStopsItsSpinner() {
        // No uuid is stored in this test's application, so the screen has no user to load for. Its
        // spinner must still end up hidden.
        FollowedAuthors screen = Robolectric.buildActivity(FollowedAuthors.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
    }
}
