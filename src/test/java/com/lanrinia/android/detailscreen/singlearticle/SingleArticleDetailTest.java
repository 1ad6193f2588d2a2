package com.lanrinia.android.detailscreen.singlearticle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanrinia.android.Served;
import com.lanrinia.android.stubs.ContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanrinia.android.detailscreen.view.ArticlePaginationDetailTest.served;

/** The single article screen (opened from the saved list, tag lists and in-article links). */
@RunWith(RobolectricTestRunner.class)
public class SingleArticleDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void showsTheServedStoryAndHidesAnUnpublishedOne() throws Exception {
        // A device's id, and what the start and home screens store from the served menu before
        // any article opens.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_parsing", 0).edit()
                .putString("prefSinglepostUrl", "https://news.example/wp-json/wp/v3/single/")
                .putString("PREF_UA_API_URL", "https://user-activity.news.example/ua/").commit();
        JsonObject story = served("9100003");
        SingleArticleDetail detail = open("9100003");
        assertTrue(Served.await(() -> detail.binding.tvTitle.getText().length() > 0));
        assertEquals(story.get("title").getAsString(), detail.binding.tvTitle.getText().toString());
        assertTrue(shadowOf(detail.binding.contentWebView).getLastLoadDataWithBaseURL().data.contains(story.get("body").getAsString()));

        SingleArticleDetail draft = open("9100901");
        assertTrue(Served.await(() -> draft.binding.openInBrowserLayout.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, draft.binding.contentLayout.getVisibility());
    }

    private static SingleArticleDetail open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleArticleDetail.class)
                .putExtra("storyID", id).putExtra("redirectFrom", "bookmarkTab");
        return Robolectric.buildActivity(SingleArticleDetail.class, intent).setup().get();
    }
}
