/*
 * Fetches promotion or podcast content through a fresh Retrofit client built on the given base
 * url. It then replaces the notification rows stored under the push id with one row per item,
 * taken from every list in the answer. Each method throws IOException on a null body before
 * deleting anything, so old rows are removed only after a usable answer has arrived. The calls
 * block, and a network failure inside execute also surfaces as IOException.
 */
package app.data.util;

import android.text.Html;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.parseHome.Home;
import com.lanrinia.android.oldcode.parseHome.HomeList;
import com.lanrinia.android.oldcode.parseHome.Item;
import com.lanrinia.android.oldcode.singlePodcst.SinglePadCastRoot;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches the content a promotion push names and stores it in the notification rows under the
 * push's id, where the push service, the notification centre and the save/share actions read it.
 * Runs on the caller's (background) thread; a failed fetch throws.
 */
public class DataStore {

    /**
     * Builds a new OkHttp client on each call, with a 30-second connect timeout and the user-agent
     * interceptor, plus a Gson-converting Retrofit; Retrofit rejects a base url that does not end
     * in '/'.
     */
    private static ApiInterface api(String url) {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new UserAgentInterceptor()).build();
        return new Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
    }

    /** A post or a video: for "video_promotion" the rating column carries the video's id. */
    public static void fetchPromotionArticles(String notiId, String url, String type) throws IOException {
        // execute runs synchronously on the calling thread; body() is null for a non-2xx status or
        // an empty body.
        Home home = api(url).getHome("").execute().body();
        if (home == null) {
            throw new IOException("no content at " + url);
        }
        // Deleting before inserting keeps a repeated fetch for the same push id from duplicating
        // rows.
        IEApplication.db.deleteRowNotification(notiId);
        for (HomeList list : home.getList()) {
            for (Item item : list.getItems()) {
                String big = "", thumb = "";
                // The first image gives the large picture (its medium size) and the second, when
                // present, the thumbnail. With one image, both use it; with none, both stay "".
                if (item.getImages() != null && item.getImages().size() > 0) {
                    big = item.getImages().get(0).getMediumImage();
                    thumb = item.getImages().size() > 1 ? item.getImages().get(1).getThumbImage() : big;
                }
                // The title is HTML-decoded before it is stored, and a null title becomes "".
                IEApplication.db.insertNotification(item.getEv_section(), item.getEv_category(), item.getIs_premium(), item.getIs_paywall(), "",
                        item.getTopic_text(), item.getFeatured_video(), "", Html.fromHtml(item.getTitle() == null ? "" : item.getTitle(), Html.FROM_HTML_MODE_LEGACY).toString(),
                        item.getPost_url(), item.getPost_modified(), "", "", thumb, big, item.getBody(), item.getParentsection(), notiId, item.getId(),
                        "video_promotion".equals(type) ? item.getId() : item.getRating(), "", "", item.getIntroduction(), item.getOpen_in_browser(), "", "", "", "", "");
            }
        }
    }

    /**
     * Same flow as fetchPromotionArticles, but for a podcast answer made of lists of episode
     * items.
     */
    public static void fetchPodcastArticles(String notiId, String url) throws IOException {
        SinglePadCastRoot root = api(url).getSinglePadCastItem("").execute().body();
        if (root == null) {
            throw new IOException("no episode at " + url);
        }
        IEApplication.db.deleteRowNotification(notiId);
        for (int i = 0; i < root.getList().size(); i++) {
            for (com.lanrinia.android.oldcode.singlePodcst.Item item : root.getList().get(i).getItems()) {
                String big = "", thumb = "";
                if (item.getImages() != null && item.getImages().size() > 0) {
                    big = item.getImages().get(0).getMediumImage();
                    thumb = item.getImages().size() > 1 ? item.getImages().get(1).getThumbImage() : big;
                }
                // The podcast url is written into two positions, after the modified date and after
                // the episode, and the title is stored raw, without the HTML decoding used for
                // promotions.
                IEApplication.db.insertNotification(item.getEvSection(), item.getEvCategory(), "", "", "", "", "", "", item.getTitle(), item.getPostUrl(),
                        item.getPostModified(), item.getPodcastUrl(), "", thumb, big, item.getBody(), item.getParentsection(), notiId, item.getId(),
                        item.getEpisode(), item.getPodcastUrl(), "", "", "", "", "", "", "", "");
            }
        }
    }
}
