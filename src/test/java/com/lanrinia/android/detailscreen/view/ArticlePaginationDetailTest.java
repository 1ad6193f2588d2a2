/*
 * Drives ArticlePaginationDetail, the paged article screen, against the content server. Each test
 * builds the screen with open(id) and polls with Served.await until row() finds a bound article
 * holder. Expected values come from served and read, which fetch the same hosts the app calls over
 * plain URLConnection. The bookmark test also walks the sign-in, home and saved-tab screens and
 * runs the bookmark download service. Along the way it checks both the server's count and the
 * local database. open, row, read and served are not private, and SingleArticleDetailTest imports
 * served.
 */
package com.lanrinia.android.detailscreen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.Served;
import com.lanrinia.android.databinding.ArticleDetailItemBinding;
import com.lanrinia.android.detailscreen.adapter.ArticlePaginationAdapter;
import com.lanrinia.android.detailscreen.singlearticle.SingleArticleDetail;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.adapter.SavedArticlesAdapter;
import com.lanrinia.android.oldcode.epaper.activities.SignIn;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn;
import com.lanrinia.android.oldcode.ieapp.home.BookmarkFragment;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.service.ServiceDownloadBookmark;
import com.lanrinia.android.stubs.ContentServer;
import com.lanrinia.android.userflow.view.UserFlowActivity;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The article pages a story tap opens, against the content server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h480dp")
public class ArticlePaginationDetailTest {

    /**
     * The story most tests open first; its next_post chain is what the paging test walks.
     */
    private static final String STORY = "9100001";

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void opensTheStoryByIdAndLoadsTheNextOnesOnScrollToTheEnd() throws Exception {
        // The story's next_post names the post expected in the second row.
        JsonObject story = served(STORY);
        JsonObject next = served(story.get("next_post").getAsString());
        ArticlePaginationDetail detail = open(STORY);
        RecyclerView list = detail.binding.recyclerview;
        // row() stays null until a holder of the article type is bound at position 0, so this
        // waits for the first page's answer.
        assertTrue(Served.await(() -> row(list, 0) != null));
        assertEquals(story.get("title").getAsString(), row(list, 0).title.getText().toString());
        assertTrue(shadowOf(row(list, 0).contentWebView).getLastLoadDataWithBaseURL().data.contains(story.get("body").getAsString()));

        // The section's chain of next posts is shorter than the screen's limit of ten.
        int chain = 1;
        // chain starts at 1 for STORY and gains one for each non-empty next_post followed. For
        // example, STORY to a to b, where b's next_post is "", gives 3.
        for (JsonObject s = story; !s.get("next_post").getAsString().isEmpty(); chain++) {
            s = served(s.get("next_post").getAsString());
        }
        // Read down the page as a reader does, a little at a time.
        for (int i = 0; i < 400 && !detail.isLastPage(); i++) {
            // Each 40 px step can reach the list's end and start a fetch. The wait lets that fetch
            // finish before the next step, and the 400-step bound ends the loop if isLastPage
            // never turns true.
            list.scrollBy(0, 40);
            Served.await(() -> !detail.isLoading());
        }
        // There is one row per post in the chain, so the counts match only when paging stopped at
        // the chain's end.
        assertEquals(chain, list.getAdapter().getItemCount());
        // Brings row 1 on screen so that a holder exists for it.
        list.scrollToPosition(1);
        assertTrue(Served.await(() -> row(list, 1) != null));
        assertEquals(next.get("title").getAsString(), row(list, 1).title.getText().toString());
    }

    @Test
    public void aRowReadsItselfAloudAndShares() throws Exception {
        String title = served(STORY).get("title").getAsString();
        ArticlePaginationDetail detail = open(STORY);
        RecyclerView list = detail.binding.recyclerview;
        assertTrue(Served.await(() -> row(list, 0) != null));
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the device's engine is bound
        // Clicks the read-aloud button inside the first row rather than one on the activity.
        row(list, 0).voiceWidget2.performClick();
        assertEquals(title, engine.getSpokenTextList().get(0).trim());

        // The share intent is started from the activity, so its EXTRA_SUBJECT of "Read: " plus the
        // title is read from the activity's shadow.
        row(list, 0).twitter.performClick();
        assertEquals("Read: " + title, shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aSignedInReadersSavedStoryReachesTheServerAndTheServersFillTheSavedTab() throws Exception {
        // The reader's other device has saved a story on the server.
        String token = read("https://authentication.newsportal.example/api/vendor/2/oauth-user/?token=guid-0001", null).get("token").getAsString();
        // Saves story 9100002 under the reader's token, as the other device would. setDoOutput
        // turns the request into a POST, and getInputStream sends it; that call throws on an error
        // status, so a failed save stops the test here.
        URLConnection save = new URL("https://user-activity.news.example/user-activity/v1/bookmark/").openConnection();
        save.setRequestProperty("Authorization", "Bearer " + token);
        save.setDoOutput(true);
        save.getOutputStream().write("{\"centralChannelId\":2,\"centralContentId\":9100002}".getBytes(StandardCharsets.UTF_8));
        save.getInputStream().close();
        // The sign-in comes after the server-side save, so the later sync finds both stories.
        signIn();
        String title = served(STORY).get("title").getAsString();
        ArticlePaginationDetail detail = open(STORY);
        RecyclerView list = detail.binding.recyclerview;
        assertTrue(Served.await(() -> row(list, 0) != null));
        // The tap on the row's bookmark goes to the server while the reader is signed in. A total
        // of 2, the other device's story plus this one, shows that it arrived.
        row(list, 0).parentBookmark.performClick();
        assertTrue(Served.await(() -> bookmarks(token) == 2));

        // After the sign-in the saved tab refills the local list from the server.
        detail.binding.bottomBar.yourSave.performClick();
        // Robolectric only records the services the screens start, without running them, so the
        // sync service is found and run by hand below.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Intent sync;
        // Started services are taken off in order until the bookmark download's action comes up;
        // any services started earlier are skipped.
        do {
            sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!ServiceDownloadBookmark.ACTION_START_FOREGROUND_SERVICE_DOWNLOAD_BOOKMARKS.equals(sync.getAction()));
        // Until the service runs, no bookmark is stored locally.
        assertEquals(0, IEApplication.db.getCount());
        // create() and then startCommand with flags 0 and start id 1 deliver the captured intent
        // as the system would.
        Robolectric.buildService(ServiceDownloadBookmark.class, sync).create().startCommand(0, 1);
        BookmarkFragment saved = (BookmarkFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView savedList = saved.requireView().findViewById(R.id.recycler_view);
        // Both of the server's saved stories become rows: first the other device's 9100002, then
        // STORY.
        assertTrue(Served.await(() -> savedList.getAdapter() != null && savedList.getAdapter().getItemCount() == 2));
        assertEquals(served("9100002").get("title").getAsString(), ((SavedArticlesAdapter) savedList.getAdapter()).getItem(0).getStitle());
        assertEquals(title, ((SavedArticlesAdapter) savedList.getAdapter()).getItem(1).getStitle());
        assertTrue(Served.await(() -> savedList.findViewHolderForAdapterPosition(0) != null));
        // Tapping a saved row opens SingleArticleDetail, not the paged screen, with that row's
        // story id.
        savedList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.listItem).performClick();
        Intent single = shadowOf(home).getNextStartedActivity();
        assertEquals(SingleArticleDetail.class.getName(), single.getComponent().getClassName());
        assertEquals("9100002", single.getStringExtra("storyID"));

        // STORY is already saved, so the tap on its bookmark unsaves it. The local table drops to
        // one row at once, while the server's count reaches one only after its request lands,
        // hence the wait.
        RecyclerView again = open(STORY).binding.recyclerview;
        assertTrue(Served.await(() -> row(again, 0) != null));
        row(again, 0).parentBookmark.performClick();
        assertEquals(1, IEApplication.db.getCount());
        assertTrue(Served.await(() -> bookmarks(token) == 1));
    }

    /** A returning reader signs in from the home screen's settings tab. */
    private static void signIn() {
        // With this flag, UserFlowActivity goes on to the home screen, as in HomeScreenTest.home.
        SharedPrefManager.write("is_journey_completed", "YES");
        // The built activity is not kept; Served.awaitNext picks up the home intent that it
        // starts.
        Robolectric.buildActivity(UserFlowActivity.class).setup();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, Served.awaitNext()).setup().get();
        home.findViewById(R.id.setting_btn).performClick();
        // Runs the settings tab's pending fragment work so that the userLoggedInVia view exists to
        // be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.userLoggedInVia).performClick();
        SignIn signIn = Robolectric.buildActivity(SignIn.class, Served.awaitNext()).setup().get();
        ((EditText) signIn.findViewById(R.id.enter_email)).setText("reader@news.example");
        ((EditText) signIn.findViewById(R.id.enter_password)).setText("reader-pass-1");
        // The sign-in is done once its answer has stored a non-empty centralToken; the "" default
        // makes the empty check work before that.
        signIn.findViewById(R.id.loginEmail).performClick();
        assertTrue(Served.await(() -> !SharedPrefManager.read("centralToken", "").isEmpty()));
    }

    @Test
    public void aLiveStoryFillsItsLiveBlogAndScorecard() {
        // As the start screens store them from the served menu.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_parsing", 0).edit().putString("prefLiveBlogActive", "YES").commit();
        // The same values SingleArticleDetailTest stores before each test; here they are written
        // inside this one test, before the screen opens.
        SharedPrefManager.write("liveBlogNewApi", "https://news.example/wp-json/wp/v3/liveblog-new/{PostID}/?t={CurrentTimestamp}");
        SharedPrefManager.write("scorecard_url", "https://news.example/wp-json/wp/v3/scorecard/{gameType}/{gameId}/");
        RecyclerView list = open("9100950").binding.recyclerview;
        // Row 0, the team name and the live blog's loaded data are awaited together, because they
        // come from separate answers.
        assertTrue(Served.await(() -> row(list, 0) != null && row(list, 0).team1Name.getText().length() > 0
                && shadowOf(row(list, 0).liveBlogWebView).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(row(list, 0).liveBlogWebView).getLastLoadDataWithBaseURL().data.contains("Leaders pass the halfway mark"));
        assertEquals("Summer Test Series", row(list, 0).scoreCardName.getText().toString());
        // Besides the series name, the first team's name must be bound from the scorecard.
        assertEquals("Eastern XI", row(list, 0).team1Name.getText().toString());
    }

    @Test
    public void aPremiumStoryStaysBehindThePaywall() {
        // Written before the screen opens, because the row for story 9100015 reads these settings
        // when it binds.
        SharedPrefManager.write("EVOLOK_SSO_USE", "yes");
        SharedPrefManager.write("EVOLOK_METERING_URL", "https://accounts.example/ic/api/metering");
        SharedPrefManager.write("EVOLOK_NOTIFIER_URL", "https://accounts.example/ic/api/notifier");
        RecyclerView list = open("9100015").binding.recyclerview;
        // The notice text fills in after the layout turns visible, so the wait covers both.
        assertTrue(Served.await(() -> row(list, 0) != null && row(list, 0).evolokMainLayout.getVisibility() == View.VISIBLE
                && row(list, 0).evolokTV1.getText().length() > 0));
        assertEquals("This story is for subscribers", row(list, 0).evolokTV1.getText().toString());

        row(list, 0).evolokMainLayout.performClick();
        // The sign-in screen is started through the application, so it is read from the
        // application's shadow rather than the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EvolokSignIn.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anUnknownOrUnpublishedStoryShowsTheNotAvailableNotice() {
        // "1" is unknown to the server and 9100901 is unpublished; each must end with the notice
        // and an empty adapter.
        for (String id : new String[]{"1", "9100901"}) {
            ArticlePaginationDetail detail = open(id);
            assertTrue(Served.await(() -> detail.binding.noArticle.getVisibility() == View.VISIBLE));
            assertEquals(0, detail.binding.recyclerview.getAdapter().getItemCount());
        }
    }

    @Test
    public void withoutNetworkItShowsTheNetworkNotice() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen's check fails during setup, so the notice is asserted
        // at once, without a wait.
        shadowOf(cm).setActiveNetworkInfo(null);
        ArticlePaginationDetail detail = open(STORY);
        assertEquals(View.VISIBLE, detail.binding.networkError.getVisibility());
        assertEquals(0, detail.binding.recyclerview.getAdapter().getItemCount());
    }

    /**
     * Only storyID is passed. setup() runs through resume, so the first request has started when
     * this returns.
     */
    static ArticlePaginationDetail open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticlePaginationDetail.class).putExtra("storyID", id);
        return Robolectric.buildActivity(ArticlePaginationDetail.class, intent).setup().get();
    }

    /**
     * Returns null both when nothing is bound at the position yet and when the holder there is of
     * another type, so callers can poll it until the article row appears.
     */
    static ArticleDetailItemBinding row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder instanceof ArticlePaginationAdapter.ArticleDetailViewHolder
                ? ((ArticlePaginationAdapter.ArticleDetailViewHolder) holder).getArticleDetailItemBinding() : null;
    }

    /** The served post, as the app reads it. */
    public static JsonObject served(String id) throws Exception {
        // Unwraps the single-post answer by taking the first element of "list" and then the first
        // of its "items". For {"list":[{"items":[P]}]}, this returns P.
        return read("https://news.example/wp-json/wp/v3/single/" + id + "/", null)
                .getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
    }

    /**
     * Gives the server's totalCount of saved stories for this token.
     */
    private static int bookmarks(String token) {
        try {
            return read("https://user-activity.news.example/user-activity/v1/get-bookmark/?channelId=2", "Bearer " + token)
                    .get("totalCount").getAsInt();
        } catch (Exception e) {
            // Checked failures become AssertionError, so this can run inside the BooleanSupplier
            // given to Served.await.
            throw new AssertionError(e);
        }
    }

    /**
     * Adds the Authorization header only when one is given and parses the UTF-8 body as a single
     * JSON object. A body that is not an object makes getAsJsonObject throw, and the stream is
     * closed either way.
     */
    static JsonObject read(String url, String authorization) throws Exception {
        URLConnection c = new URL(url).openConnection();
        if (authorization != null) {
            c.setRequestProperty("Authorization", authorization);
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
