package com.lanrinia.android.detailscreen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrinia.android.Served;
import com.lanrinia.android.databinding.ArticleDetailItemBinding;
import com.lanrinia.android.detailscreen.adapter.ArticlePaginationAdapter;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.stubs.ContentServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The article pages a story tap opens, against the content server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h480dp")
public class ArticlePaginationDetailTest {

    private static final String STORY = "9100001";

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void opensTheStoryByIdAndLoadsTheNextOneOnScroll() throws Exception {
        JsonObject story = served(STORY);
        JsonObject next = served(story.get("next_post").getAsString());
        RecyclerView list = open(STORY).binding.recyclerview;
        assertTrue(Served.await(() -> row(list, 0) != null));
        assertEquals(story.get("title").getAsString(), row(list, 0).title.getText().toString());
        assertTrue(shadowOf(row(list, 0).contentWebView).getLastLoadDataWithBaseURL().data.contains(story.get("body").getAsString()));

        list.scrollBy(0, 10);
        assertTrue(Served.await(() -> list.getAdapter().getItemCount() > 2));
        list.scrollToPosition(1);
        assertTrue(Served.await(() -> row(list, 1) != null));
        assertEquals(next.get("title").getAsString(), row(list, 1).title.getText().toString());
    }

    @Test
    public void aPremiumStoryStaysBehindThePaywall() {
        SharedPrefManager.write("EVOLOK_SSO_USE", "yes");
        SharedPrefManager.write("EVOLOK_METERING_URL", "https://accounts.example/ic/api/metering");
        SharedPrefManager.write("EVOLOK_NOTIFIER_URL", "https://accounts.example/ic/api/notifier");
        RecyclerView list = open("9100015").binding.recyclerview;
        assertTrue(Served.await(() -> row(list, 0) != null && row(list, 0).evolokMainLayout.getVisibility() == View.VISIBLE
                && row(list, 0).evolokTV1.getText().length() > 0));
        assertEquals("This story is for subscribers", row(list, 0).evolokTV1.getText().toString());

        row(list, 0).evolokMainLayout.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EvolokSignIn.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anUnknownOrUnpublishedStoryShowsTheNotAvailableNotice() {
        for (String id : new String[]{"1", "9100901"}) {
            ArticlePaginationDetail detail = open(id);
            assertTrue(Served.await(() -> detail.binding.noArticle.getVisibility() == View.VISIBLE));
            assertEquals(0, detail.binding.recyclerview.getAdapter().getItemCount());
        }
    }

    @Test
    public void withoutNetworkItShowsTheNetworkNotice() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ArticlePaginationDetail detail = open(STORY);
        assertEquals(View.VISIBLE, detail.binding.networkError.getVisibility());
        assertEquals(0, detail.binding.recyclerview.getAdapter().getItemCount());
    }

    static ArticlePaginationDetail open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticlePaginationDetail.class).putExtra("storyID", id);
        return Robolectric.buildActivity(ArticlePaginationDetail.class, intent).setup().get();
    }

    static ArticleDetailItemBinding row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder instanceof ArticlePaginationAdapter.ArticleDetailViewHolder
                ? ((ArticlePaginationAdapter.ArticleDetailViewHolder) holder).getArticleDetailItemBinding() : null;
    }

    /** The served post, as the app reads it. */
    static JsonObject served(String id) throws Exception {
        try (InputStream in = new URL("https://news.example/wp-json/wp/v3/single/" + id + "/").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        }
    }
}
