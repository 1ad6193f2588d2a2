package com.lanrinia.android.detailscreen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.databinding.ArticleDetailItemBinding;
import com.lanrinia.android.detailscreen.adapter.ArticlePaginationAdapter;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.stubs.ContentServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The article pages opened from a story tap, against the content server: the story by its id,
 * the next one as the reader scrolls, the bookmark toggle, and the screens for an unknown id and
 * for no network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h480dp")
public class ArticlePaginationDetailTest {

    private static final String SINGLE = "https://news.example/wp-json/wp/v3/single/";
    private static final String STORY = "9100001";

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @AfterClass
    public static void stopServer() {
        ContentServer.stop();
    }

    @Test
    public void opensTheStoryByIdAndLoadsTheNextOneOnScroll() throws Exception {
        JsonObject story = served(STORY);
        JsonObject next = served(story.get("next_post").getAsString());
        ArticlePaginationDetail detail = open(STORY);
        RecyclerView list = detail.binding.recyclerview;
        await(() -> row(list, 0) != null);
        assertEquals(story.get("title").getAsString(), row(list, 0).title.getText().toString());
        assertEquals(story.get("introduction").getAsString(), row(list, 0).description.getText().toString());

        list.scrollBy(0, 10);
        await(() -> list.getAdapter().getItemCount() > 2);
        list.scrollToPosition(1);
        await(() -> row(list, 1) != null);
        assertEquals(next.get("title").getAsString(), row(list, 1).title.getText().toString());
    }

    @Test
    public void theBookmarkIconSavesAndRemovesTheStory() throws Exception {
        JsonObject story = served(STORY);
        String key = story.get("title").getAsString().replace("'", " ");
        ArticlePaginationDetail detail = open(STORY);
        await(() -> row(detail.binding.recyclerview, 0) != null);

        row(detail.binding.recyclerview, 0).parentBookmark.performClick();
        assertNotEquals(0, IEApplication.db.isAvailable(key));
        row(detail.binding.recyclerview, 0).parentBookmark.performClick();
        assertEquals(0, IEApplication.db.isAvailable(key));
    }

    @Test
    public void anUnknownIdShowsTheNotAvailableNotice() {
        ArticlePaginationDetail detail = open("1");
        await(() -> detail.binding.noArticle.getVisibility() == View.VISIBLE);
        assertEquals(0, detail.binding.recyclerview.getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkItShowsTheNetworkNotice() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ArticlePaginationDetail detail = open(STORY);
        assertEquals(View.VISIBLE, detail.binding.networkError.getVisibility());
        assertEquals(0, detail.binding.recyclerview.getAdapter().getItemCount());
    }

    private static ArticlePaginationDetail open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticlePaginationDetail.class).putExtra("storyID", id);
        return Robolectric.buildActivity(ArticlePaginationDetail.class, intent).setup().get();
    }

    private static ArticleDetailItemBinding row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder instanceof ArticlePaginationAdapter.ArticleDetailViewHolder
                ? ((ArticlePaginationAdapter.ArticleDetailViewHolder) holder).getArticleDetailItemBinding() : null;
    }

    /** Runs the main looper while the network answers come in, until the condition holds. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first item of the served post, as the app reads it. */
    static JsonObject served(String id) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SINGLE + id + "/").openConnection();
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        }
    }
}
