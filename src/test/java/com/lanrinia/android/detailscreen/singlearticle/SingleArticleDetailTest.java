/*
 * Drives SingleArticleDetail against the content server. Each test builds the screen with open(id)
 * and then polls the main looper through Served.await until the answer has been bound to the
 * screen's views. Expected titles and bodies are read from the server through
 * ArticlePaginationDetailTest.served, so the assertions follow whatever the server holds. Before
 * each test, startedProgram stores the endpoint URLs and the live-blog switch that the screen
 * reads during setup.
 */
package com.lanrinia.android.detailscreen.singlearticle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanrinia.android.Served;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.stubs.ContentServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import static com.lanrinia.android.detailscreen.view.ArticlePaginationDetailTest.served;

/** The single article screen (opened from the saved list, tag lists and in-article links). */
@RunWith(RobolectricTestRunner.class)
public class SingleArticleDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    /** A device's id, and what the start and home screens store from the served menu before any article opens. */
    @Before
    public void startedProgram() {
        // The screen runs with a set Android id, as it would on a device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // commit() writes synchronously, so these values are stored before open() builds the
        // screen. The {PostID}, {CurrentTimestamp}, {gameType} and {gameId} placeholders in the
        // URLs below are left for the app to fill.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_parsing", 0).edit()
                .putString("prefSinglepostUrl", "https://news.example/wp-json/wp/v3/single/")
                .putString("PREF_UA_API_URL", "https://user-activity.news.example/ua/")
                .putString("prefLiveBlogActive", "YES").commit();
        SharedPrefManager.write("liveBlogNewApi", "https://news.example/wp-json/wp/v3/liveblog-new/{PostID}/?t={CurrentTimestamp}");
        SharedPrefManager.write("scorecard_url", "https://news.example/wp-json/wp/v3/scorecard/{gameType}/{gameId}/");
    }

    @Test
    public void showsTheServedStoryAndHidesAnUnpublishedOne() throws Exception {
        JsonObject story = served("9100003");
        SingleArticleDetail detail = open("9100003");
        // A non-empty title means the story's answer has been bound; the title and body checks
        // that follow depend on that wait.
        assertTrue(Served.await(() -> detail.binding.tvTitle.getText().length() > 0));
        assertEquals(story.get("title").getAsString(), detail.binding.tvTitle.getText().toString());
        // Only containment is checked, so the web view's data may hold markup around the served
        // body.
        assertTrue(shadowOf(detail.binding.contentWebView).getLastLoadDataWithBaseURL().data.contains(story.get("body").getAsString()));

        // The second id is also treated as unpublished in ArticlePaginationDetailTest; here the
        // open-in-browser layout shows and the content layout is hidden.
        SingleArticleDetail draft = open("9100901");
        assertTrue(Served.await(() -> draft.binding.openInBrowserLayout.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, draft.binding.contentLayout.getVisibility());
    }

    @Test
    public void aStoryTheServerDoesNotHaveShowsTheNotAvailableNotice() {
        // The server has no story with id "1".
        SingleArticleDetail detail = open("1");
        assertTrue(Served.await(() -> detail.binding.openInBrowserLayout.getVisibility() == View.VISIBLE));
        // By the time the notice shows, the spinner must also be gone.
        assertEquals(View.GONE, detail.binding.webviewProgressBar.getVisibility());
    }

    @Test
    public void aLiveStoryFillsItsLiveBlogAndScorecard() {
        // The scorecard and the live blog come from two separately stored URLs, so the wait covers
        // both, since either answer may arrive last.
        SingleArticleDetail detail = open("9100950");
        assertTrue(Served.await(() -> detail.binding.team1Name.getText().length() > 0
                && shadowOf(detail.binding.liveBlogWebView).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(detail.binding.liveBlogWebView).getLastLoadDataWithBaseURL().data.contains("Leaders pass the halfway mark"));
        assertEquals("Summer Test Series", detail.binding.scoreCardName.getText().toString());
    }

    @Test
    public void readsTheStoryAloudWithItsColons() throws Exception {
        String title = served("9100029").get("title").getAsString(); // "Your week ahead: ..."
        SingleArticleDetail detail = open("9100029");
        assertTrue(Served.await(() -> detail.binding.tvTitle.getText().length() > 0));
        // The engine is the last TextToSpeech created, which is the screen's. Its listener is told
        // the init succeeded before the voice widget is clicked.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        detail.binding.voiceWidget.performClick();
        // The first spoken chunk, trimmed, must equal the whole title. For a title such as "Your
        // week ahead: ...", this fails if the colon splits the title or drops part of it.
        assertEquals(title, engine.getSpokenTextList().get(0).trim());
    }

    /**
     * setup() takes the screen through create, start and resume, so the story request is already
     * on its way when this returns. "bookmarkTab" is given as the screen the story came from.
     */
    private static SingleArticleDetail open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleArticleDetail.class)
                .putExtra("storyID", id).putExtra("redirectFrom", "bookmarkTab");
        return Robolectric.buildActivity(SingleArticleDetail.class, intent).setup().get();
    }
}
