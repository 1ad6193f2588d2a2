/*
 * Launch screen that refreshes cached content and then decides which screen the user sees next.
 * While a spinner shows, it runs a chain of asynchronous steps, each started from the previous
 * step's callback. The steps are: parse the category feed, make sure a follow user id exists,
 * refresh the ad feed if its URL changed, download home.json and rewrite the cached home sections
 * in IEApplication.db, look up the user's location by IP and store it, settle the current city,
 * load that city's data, and finally route from a remote user-journey config. The steps share
 * state through SharedPrefManager keys, the "pref_parsing" and "login_credential" preferences, the
 * database, and fields filled by getUrls. getUrls must run before the home download and the topic
 * merge that read those fields.
 */
package com.lanrinia.android.initial_screen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.city.CityScreenActivity;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.interest.CustomizeFrontActivity;
import com.lanrinia.android.oldcode.JsonParser.AdsItemHome;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.JsonParser.RetrofitClient;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignUp;
import com.lanrinia.android.oldcode.ieapp.BaseActivity;
import com.lanrinia.android.oldcode.parseHome.Home;
import com.lanrinia.android.oldcode.parseHome.Item;
import com.lanrinia.android.oldcode.parseHome.Tag;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.parser.JsonParserHome;
import com.lanrinia.android.oldcode.utility.CaptureUserData;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.userflow.model.UserFlowModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Everything is started from onCreate. Work then moves forward only through callbacks, each of
 * which calls the next step, so no step runs until the one before it has finished or failed.
 */
public class InitialScreenActivity extends BaseActivity {

    /**
     * Shared client from RetrofitClient, used for the ad feed and the user-journey request. The
     * home feed builds its own Retrofit instead, because its base URL comes from preferences.
     */
    private Retrofit retrofit;
    /**
     * Made visible in getMenu and hidden only in the network-failure callbacks. On the success
     * paths it stays up until another screen starts.
     */
    ProgressBar progressBar;
    /**
     * The "login_credential" preferences. A non-empty "bearer_token" here sends getMenu down the
     * logged-in user id path.
     */
    private SharedPreferences spLogin;
    /**
     * The "pref_parsing" preferences, which hold the ads feed URL ("ads_android_url") compared in
     * getFollowAuthors.
     */
    SharedPreferences sharedPreferencesParsing;
    /**
     * Base URL for home.json, read from "prefCustomHome" by getUrls. It stays "" until getUrls
     * runs.
     */
    private String mobileAppsServer = "";
    /**
     * Comma-separated topic key lists filled by getUrls. getCustomHomeList reads them to merge
     * followed topics and to order the home sections.
     */
    private String home_feed_sequence, default_topics, customise_home_feed;

    /**
     * Night mode is applied before super.onCreate so the first inflation already uses the chosen
     * theme. With no stored "nightmode" value, the default false gives the light theme.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (SharedPrefManager.read("nightmode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial_screen);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both preference files are opened here because the launch chain below reads them from
        // several callbacks.
        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        sharedPreferencesParsing = getSharedPreferences("pref_parsing", MODE_PRIVATE);
        retrofit = RetrofitClient.getClient();
        progressBar = findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), android.graphics.PorterDuff.Mode.MULTIPLY);
        // Starts the launch chain. Every later step runs from a callback of this one.
        getMenu();
    }

    /**
     * Only a successful category parse continues the chain. It first makes sure a follow user id
     * exists, then calls getFollowAuthors, then optionally fires the home-tags EvolokHandling
     * call.
     */
    private void getMenu() {
        progressBar.setVisibility(View.VISIBLE);
        JsonParser.parseCategoryFromFeed(isSuccess -> {
                    if (isSuccess) {
                        // A stored bearer token means logged in. That case checks the "pluuid" key
                        // and passes true to the id generator; otherwise it checks "uuid" and
                        // passes false.
                        if (!spLogin.getString("bearer_token", "").equalsIgnoreCase("")) {
                            if (SharedPrefManager.read("pluuid", "").equalsIgnoreCase("")) {
                                // With no id stored yet, getFollowAuthors waits for the
                                // generator's completion callback, so later requests run after the
                                // id exists. The single-argument overload is then called again
                                // inside a try that ignores any exception.
                                CaptureUserData.generateUserIdForFollow(() -> {
                                    getFollowAuthors();
                                    try {
                                        CaptureUserData.generateUserIdForFollow(this);
                                    } catch (Exception ignored) {
                                    }
                                }, this, true);
                            } else {
                                // An id is already stored, so the chain continues at once without
                                // waiting for the generator.
                                CaptureUserData.generateUserIdForFollow(this);
                                getFollowAuthors();
                            }
                        } else {
                            // Logged-out counterpart of the branch above: it checks "uuid" instead
                            // of "pluuid" and passes false to the generator.
                            if (SharedPrefManager.read("uuid", "").equalsIgnoreCase("")) {
                                CaptureUserData.generateUserIdForFollow(() -> {
                                    getFollowAuthors();
                                    try {
                                        CaptureUserData.generateUserIdForFollow(this);
                                    } catch (Exception ignored) {
                                    }
                                }, this, false);
                            } else {
                                CaptureUserData.generateUserIdForFollow(this);
                                getFollowAuthors();
                            }
                        }
                        // Home screen tags on launch
                        if (!SharedPrefManager.read("geo_country_name", "").equalsIgnoreCase("")) {
                            // Runs only when a country code from an earlier IP lookup is stored.
                            // On a first run this key is empty here, and the same call is made
                            // later from insertDataToDB once the lookup has stored it. The
                            // callback is empty, so the result is not used on this screen.
                            EvolokHandling.evolokCall((isSuccess12, jsonElement) -> {
                            }, this, "", "", "", "", "", getString(R.string.content_type_homepage), "", getString(R.string.content_type_homepage), "home_tags");
                        }
                    }
                },
                this);
    }

    /**
     * "ad_normal_time" holds the ads URL whose feed was last saved. If it equals the current
     * "ads_android_url", the download is skipped and home loading starts directly. For example,
     * stored "a" with current "a" skips; current "b" downloads. If both are "", they also match
     * and the download is skipped.
     */
    private void getFollowAuthors() {
        if (SharedPrefManager.read("ad_normal_time", "").equalsIgnoreCase(sharedPreferencesParsing.getString("ads_android_url", ""))) {
            loadHomeData();
        } else {
            getAdsFeed();
        }

    }

    /**
     * Downloads the ad feed from the stored URL and saves it. In every outcome it continues to
     * loadHomeData, so a failed ad request never blocks launch.
     */
    private void getAdsFeed() {

        // Re-reads "pref_parsing" so the URL fetched is the one currently stored, not one captured
        // earlier.
        sharedPreferencesParsing = getSharedPreferences("pref_parsing", MODE_PRIVATE);
        String AdsUrl = sharedPreferencesParsing.getString("ads_android_url", "");
        retrofit.create(ApiInterface.class).getAdsFeed(AdsUrl).enqueue(new Callback<AdsItemHome>() {
            @Override
            public void onResponse(Call<AdsItemHome> call, Response<AdsItemHome> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        Util.saveAdsFeed(response.body());
                        // The URL marker is written only after Util.saveAdsFeed returns. If the
                        // save throws, the old marker stays and the next launch tries the download
                        // again.
                        SharedPrefManager.write("ad_normal_time", AdsUrl);
                    }
                } catch (Exception ignored) {

                }

                // This call sits outside the try so the chain continues even when the response is
                // unsuccessful or saving fails.
                loadHomeData();
            }

            // A network failure hides the spinner, leaves the previous ad feed and marker
            // untouched, and still moves on to the home feed.
            @Override
            public void onFailure(Call<AdsItemHome> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                loadHomeData();
            }
        });
    }

    /**
     * getUrls must come first: it fills mobileAppsServer for the download and the topic fields
     * that getCustomHomeList reads further down the chain.
     */
    private void loadHomeData() {
        getUrls();
        getJsonHomeFeed(mobileAppsServer);
    }

    /**
     * Each key defaults to "" when absent. An empty topic list later splits into a single "" entry
     * rather than an empty list.
     */
    private void getUrls() {
        String NEW_SERVER = "pref_parsing";
        SharedPreferences sharedPreferences = getSharedPreferences(NEW_SERVER, Context.MODE_PRIVATE);
        mobileAppsServer = sharedPreferences.getString("prefCustomHome", "");
        home_feed_sequence = sharedPreferences.getString("PREF_HOME_FEED_SEQUENCE", "");
        default_topics = sharedPreferences.getString("PREF_DEFAULT_TOPICS", "");
        customise_home_feed = sharedPreferences.getString("PREF_CUSTOMIZE_TOPICS", "");
    }

    /**
     * A fresh Retrofit is built per call because the base URL comes from preferences rather than
     * from RetrofitClient. Retrofit requires a base URL ending in "/", so "prefCustomHome" must
     * hold such a URL for "home.json" to resolve beneath it.
     */
    private void getJsonHomeFeed(String url) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(new UserAgentInterceptor());
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).client(httpClient.build()).addConverterFactory(GsonConverterFactory.create()).build();
        retrofit.create(ApiInterface.class).getHome("home.json").enqueue(new Callback<Home>() {
            // Only status 200 with a body goes to insertDataToDB, which moves the chain on to
            // getCityData itself. Any other status, or a null body, skips the cache rewrite and
            // keeps the previously stored home rows.
            @Override
            public void onResponse(Call<Home> call, Response<Home> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Home home = response.body();
                        insertDataToDB(home);
                        // The return stops getCityData from being called here as well, since
                        // insertDataToDB already leads there.
                        return;
                    }
                }
                getCityData();
            }

            // Transport failures hide the spinner and continue with the already cached home data.
            @Override
            public void onFailure(Call<Home> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                getCityData();
            }
        });
    }

    /**
     * A case-insensitive "yes" becomes "live2"; any other value, including "", becomes "no". For
     * example "YES" gives "live2" and "No" gives "no".
     */
    private String getFinalLiveBlogJson(String liveBlog) {
        return liveBlog.equalsIgnoreCase("yes") ? "live2" : "no";
    }

    /**
     * Rewrites the cached home in two passes over the section list. The first pass stores the
     * section rows under "custom_home". The second dispatches each section by key to the podcast,
     * photo, video or story tables, replacing that key's rows. It then stamps the refresh time and
     * runs the IP lookup, whose callback calls getCityData; the catch calls getCityData too.
     */
    private void insertDataToDB(Home home) {
        try {
            if (home.getList() != null) {
                // Old section rows are cleared first so sections dropped from the feed disappear.
                // The city row is appended later, in loadCityData.
                IEApplication.db.deleteCategoryDataToplinks("custom_home");
                for (int i = 0; i < home.getList().size(); i++) {

                    // Each section row stores the trimmed name, the link, 0, the section key and
                    // "yes". The key is what the topic filter in getCustomHomeList later matches
                    // via getOnOff.
                    IEApplication.db.insertCustomHomeUrls("custom_home",
                            home.getList().get(i).getName().trim(), home.getList().get(i).getLink(), 0, home.getList().get(i).getKey(), "yes");
                }
                // Keys are matched case-insensitively. "podcasts", "photos" and "videos" have
                // their own tables, and every other key is treated as a story section.
                for (int i = 0; i < home.getList().size(); i++) {

                    if (home.getList().get(i).getKey().equalsIgnoreCase("podcasts")) {


                        if (home.getList().get(i).getItems() != null) {
                            // Old rows are deleted only when the section carries an items list. A
                            // section sent without items keeps its cached rows.
                            IEApplication.db.deletePodcastHome(home.getList().get(i).getKey());
                            for (int j = 0; j < home.getList().get(i).getItems().size(); j++) {

                                Item item = home.getList().get(i).getItems().get(j);

                                // Null item fields are replaced by "" throughout this block so the
                                // insert receives no nulls.
                                String ev_section = item.getEv_section() != null ? item.getEv_section() : "";
                                String ev_category = item.getEv_category() != null ? item.getEv_category() : "";
                                String title = item.getTitle() != null ? item.getTitle() : "";
                                String post_url = item.getPost_url() != null ? item.getPost_url() : "";
                                String post_modified = item.getPost_modified() != null ? item.getPost_modified() : "";

                                String large_image = "";
                                String medium_image = "";

                                // The medium image comes from image 0 and the large image from
                                // image 1's thumbnail. With a single image, large_image stays "".
                                if (item.getImages() != null && item.getImages().size() > 0) {
                                    medium_image = item.getImages().get(0).getMediumImage() != null ? item.getImages().get(0).getMediumImage() : "";
                                    large_image = item.getImages().size() > 1 && item.getImages().get(1).getThumbImage() != null ? item.getImages().get(1).getThumbImage() : "";
                                }
                                String body = item.getBody() != null ? item.getBody() : "";
                                String introduction = item.getIntroduction() != null ? item.getIntroduction() : "";

                                String parentsection = item.getParentsection() != null ? item.getParentsection() : "";
                                String podcast_url = item.getPodcast_url() != null ? item.getPodcast_url() : "";
                                String duration = item.getDuration() != null ? item.getDuration() : "";
                                String episode = item.getEpisode() != null ? item.getEpisode() : "";

                                // post_modified goes through JsonParser.getDate before storage;
                                // every table below does the same.
                                IEApplication.db.insertPodcastRow(ev_section, ev_category,
                                        title,
                                        post_url, JsonParser.getDate(post_modified), large_image,
                                        medium_image, body, introduction,
                                        parentsection, item.getId(), podcast_url,
                                        duration, home.getList().get(i).getKey(),
                                        episode);
                            }

                        }

                    } else if (home.getList().get(i).getKey().equalsIgnoreCase("photos")) {

                        // Photo sections replace their rows the same way, only when an items list
                        // is present.
                        if (home.getList().get(i).getItems() != null) {
                            IEApplication.db.deletePhotoGalleryHome(home.getList().get(i).getKey());
                            for (int j = 0; j < home.getList().get(i).getItems().size(); j++) {

                                Item item = home.getList().get(i).getItems().get(j);
                                String large_image = "";

                                // Only image 1's thumbnail is used for photos. With fewer than two
                                // images the value stays "".
                                if (item.getImages() != null && item.getImages().size() > 0) {
                                    large_image = item.getImages().size() > 1 && item.getImages().get(1).getThumbImage() != null ? item.getImages().get(1).getThumbImage() : "";
                                }
                                String img_src_1 = "";
                                String img_src_2 = "";
                                String img_src_3 = "";
                                // Up to three external image URLs fill the three slots in order;
                                // missing or null positions stay "". For example, a list of two
                                // leaves img_src_3 as "".
                                if (item.getExt_image() != null && item.getExt_image().size() > 0) {
                                    img_src_1 = item.getExt_image().get(0) != null ? item.getExt_image().get(0) : "";
                                    img_src_2 = item.getExt_image().size() > 1 && item.getExt_image().get(1) != null ? item.getExt_image().get(1) : "";
                                    img_src_3 = item.getExt_image().size() > 2 && item.getExt_image().get(2) != null ? item.getExt_image().get(2) : "";
                                }

                                int count_photo = item.getTotalphotos() != 0 ? item.getTotalphotos() : 0;

                                IEApplication.db.insertPhotoGallery(item.getTitle(), item.getPost_url(), JsonParser.getDate(item.getPost_modified()), "", "", large_image, item.getBody(), item.getParentsection(), item.getId(), home.getList().get(i).getKey(), img_src_1, img_src_2, img_src_3, String.valueOf(count_photo));
                            }

                        }

                    } else if (home.getList().get(i).getKey().equalsIgnoreCase("videos")) {

                        // Video sections replace their rows only when an items list is present.
                        if (home.getList().get(i).getItems() != null) {
                            IEApplication.db.deleteVideoHome(home.getList().get(i).getKey());
                            for (int j = 0; j < home.getList().get(i).getItems().size(); j++) {

                                Item item = home.getList().get(i).getItems().get(j);

                                String ev_section = item.getEv_section() != null ? item.getEv_section() : "";
                                String ev_category = item.getEv_category() != null ? item.getEv_category() : "";
                                String title = item.getTitle() != null ? item.getTitle() : "";
                                String post_modified = item.getPost_modified() != null ? item.getPost_modified() : "";
                                String postUrl = item.getPost_url() != null ? item.getPost_url() : "";
                                String body = item.getBody() != null ? item.getBody() : "";
                                String large_image = "";

                                // As in the other tables, the large image is image 1's thumbnail,
                                // or "" when fewer than two images exist.
                                if (item.getImages() != null && item.getImages().size() > 0) {
                                    large_image = item.getImages().size() > 1 && item.getImages().get(1).getThumbImage() != null ? item.getImages().get(1).getThumbImage() : "";
                                }

                                String videoUrl = item.getVideoUrl() != null ? item.getVideoUrl() : "";
                                String parentSection = item.getParentsection() != null ? item.getParentsection() : "";
                                String duration = item.getDuration() != null ? item.getDuration() : "";
                                IEApplication.db.insertVideo(
                                        ev_section, ev_category, title,
                                        postUrl, JsonParser.getDate(post_modified), "",
                                        large_image, body, item.getIntroduction(), home.getList().get(i).getKey(),
                                        videoUrl, item.getId(), parentSection, "", "", duration
                                );

                            }

                        }

                    } else {
                        if (home.getList().get(i).getItems() != null) {
                            // Story sections clear their rows through deleteHomeRowWithTime before
                            // reinserting.
                            IEApplication.db.deleteHomeRowWithTime(home.getList().get(i).getKey());
                            for (int j = 0; j < home.getList().get(i).getItems().size(); j++) {

                                Item item = home.getList().get(i).getItems().get(j);

                                String topic_text = item.getTopic_text() != null ? item.getTopic_text() : "";
                                String ev_section = item.getEv_section() != null ? item.getEv_section() : "";
                                String ev_category = item.getEv_category() != null ? item.getEv_category() : "";

                                String is_premium = item.getIs_premium() != null ? item.getIs_premium() : "";
                                String is_paywall = item.getIs_paywall() != null ? item.getIs_paywall() : "";
                                String featured_image = "";

                                String medium_image = "";
                                String medium_caption = "";

                                // Image 0 supplies the medium image and its caption; image 1's
                                // thumbnail supplies the featured image. The caption is taken as
                                // returned, without a "" fallback.
                                if (item.getImages() != null && item.getImages().size() > 0) {
                                    medium_image = item.getImages().get(0).getMediumImage() != null ? item.getImages().get(0).getMediumImage() : "";
                                    medium_caption = item.getImages().get(0).getCaptionText();
                                    featured_image = item.getImages().size() > 1 && item.getImages().get(1).getThumbImage() != null ? item.getImages().get(1).getThumbImage() : "";
                                }

                                String featured_video = item.getFeatured_video() != null ? item.getFeatured_video() : "";
                                String title = item.getTitle() != null ? item.getTitle() : "";
                                String podcast_url = item.getPodcast_url() != null ? item.getPodcast_url() : "";
                                String post_url = item.getPost_url() != null ? item.getPost_url() : "";
                                String open_in_browser = item.getOpen_in_browser() != null ? item.getOpen_in_browser() : "";
                                String post_modified = item.getPost_modified() != null ? item.getPost_modified() : "";
                                String liveBlog = item.getLiveblog() != null ? item.getLiveblog() : "";
                                String body = item.getBody() != null ? item.getBody() : "";
                                String parentsection = item.getParentsection() != null ? item.getParentsection() : "";
                                String rating = item.getRating() != null ? item.getRating() : "";
                                String city = item.getCity() != null ? item.getCity() : "";
                                String headline = item.getHeadline() != null ? item.getHeadline() : "";
                                String introduction = item.getIntroduction() != null ? item.getIntroduction() : "";
                                // With at least two non-null entries, the first two names are
                                // joined with " | "; otherwise only the first name is used. For
                                // example, bylines A, B, C give "A | B" and C is dropped.
                                String byline_name = "";
                                if (item.getByline() != null && item.getByline().size() > 0) {
                                    if (item.getByline().size() >= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null) {
                                        byline_name = item.getByline().get(0).getName() + " | " + item.getByline().get(1).getName();
                                    } else {
                                        byline_name = item.getByline().get(0).getName();
                                    }
                                }
                                // Slugs follow the same two-entry rule as the names.
                                String byline_slug = "";
                                if (item.getByline() != null && item.getByline().size() > 0) {
                                    if (item.getByline().size() >= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null) {
                                        byline_slug = item.getByline().get(0).getSlug() + " | " + item.getByline().get(1).getSlug();
                                    } else {
                                        byline_slug = item.getByline().get(0).getSlug();
                                    }
                                }
                                // The byline image always comes from the first byline entry only.
                                String byLineImage = "";
                                if (item.getByline() != null && item.getByline().size() > 0) {
                                    byLineImage = item.getByline().get(0).getImg() != null ? item.getByline().get(0).getImg() : "";
                                }
                                // Unlike bylines, tags are joined in full by the helpers below,
                                // not capped at two. With no tags, both fields are "".
                                String sTag = item.getTags() != null && item.getTags().size() > 0 ? getTagName(item.getTags()) : "";
                                String sTagSlug = item.getTags() != null && item.getTags().size() > 0 ? getTagSlug(item.getTags()) : "";

                                String agency = item.getAgency() != null ? item.getAgency() : "";
                                String curated_by = "";

                                // Curated, edited and reported credits all use the same rule as
                                // bylines: the first two names joined with " | " when both exist,
                                // else the first name alone.
                                if (item.getCurated_by() != null && item.getCurated_by().size() > 0) {
                                    if (item.getCurated_by().size() >= 2 && item.getCurated_by().get(0) != null && item.getCurated_by().get(1) != null) {
                                        curated_by = item.getCurated_by().get(0).getName() + " | " + item.getCurated_by().get(1).getName();
                                    } else {
                                        curated_by = item.getCurated_by().get(0).getName();
                                    }
                                }
                                String edited_by = "";
                                if (item.getEdited_by() != null && item.getEdited_by().size() > 0) {
                                    if (item.getEdited_by().size() >= 2 && item.getEdited_by().get(0) != null && item.getEdited_by().get(1) != null) {
                                        edited_by = item.getEdited_by().get(0).getName() + " | " + item.getEdited_by().get(1).getName();
                                    } else {
                                        edited_by = item.getEdited_by().get(0).getName();
                                    }
                                }
                                String reported_by = "";
                                if (item.getReported_by() != null && item.getReported_by().size() > 0) {
                                    if (item.getReported_by().size() >= 2 && item.getReported_by().get(0) != null && item.getReported_by().get(1) != null) {
                                        reported_by = item.getReported_by().get(0).getName() + " | " + item.getReported_by().get(1).getName();
                                    } else {
                                        reported_by = item.getReported_by().get(0).getName();
                                    }
                                }
                                // Only the first scorecard is used, stored as gameId and gameType
                                // joined by "&". For example, id "123" and type "T" give "123&T".
                                String score = "";
                                if (item.getScorecard() != null && item.getScorecard().size() > 0) {
                                    score = item.getScorecard().get(0).getGameId() + "&" + item.getScorecard().get(0).getGameType();
                                }

                                // The two inserts differ only in the fifth argument. When is_print
                                // is non-null it receives the medium image; when is_print is null
                                // it receives "".
                                if (item.getIs_print() != null) {
                                    IEApplication.db.insertStroyRow(ev_section, ev_category,
                                            is_premium, is_paywall
                                            , medium_image, topic_text, featured_video,
                                            byline_name, title, post_url, JsonParser.getDate(post_modified),
                                            byline_name, getFinalLiveBlogJson(liveBlog),
                                            featured_image, medium_image, body, parentsection, home.getList().get(i).getKey(), item.getId(), rating,
                                            byline_slug, city, headline, medium_caption, byline_slug, podcast_url, introduction, byLineImage, open_in_browser, agency, curated_by, edited_by, reported_by, "yes", sTag, sTagSlug, score);
                                } else {
                                    IEApplication.db.insertStroyRow(ev_section, ev_category,
                                            is_premium, is_paywall
                                            , "", topic_text, featured_video,
                                            byline_name, title, post_url, JsonParser.getDate(post_modified),
                                            byline_name, getFinalLiveBlogJson(liveBlog),
                                            featured_image, medium_image, body, parentsection, home.getList().get(i).getKey(), item.getId(), rating,
                                            byline_slug, city, headline, medium_caption, byline_slug, podcast_url, introduction, byLineImage, open_in_browser, agency, curated_by, edited_by, reported_by, "yes", sTag, sTagSlug, score);
                                }
                            }
                            // Called once per story section that carried an items list, after all
                            // of its rows are inserted.
                            IEApplication.db.insertCounter(home.getList().get(i).getKey(), 1);
                        }
                    }
                }
                // Deleting and then inserting replaces the stored refresh time for "custom_home"
                // with the current one.
                IEApplication.db.deleteCategoryTime("custom_home");
                IEApplication.db.insertCategoryTime("custom_home");
                // Looks up the location by IP. The preset values are used whenever the lookup
                // fails. Each field is parsed in its own try, so a missing field keeps only its
                // own default and the others are still read.
                CaptureUserData.generateIPaddress((isSuccess, jsonElement) -> {
                    String country_Name = "India";
                    String isoCode = "IN";
                    String stateName = "National Capital Territory of Delhi";
                    String cityName = "Delhi";
                    if (isSuccess && jsonElement != null) {
                        try {
                            country_Name = jsonElement.getAsJsonObject().get("country").getAsString();
                        } catch (Exception ignored) {
                        }
                        try {
                            stateName = jsonElement.getAsJsonObject().get("state").getAsString();
                        } catch (Exception ignored) {
                        }
                        try {
                            cityName = jsonElement.getAsJsonObject().get("city").getAsString();
                        } catch (Exception ignored) {
                        }
                        try {
                            isoCode = jsonElement.getAsJsonObject().get("countryIsoCode").getAsString();
                        } catch (Exception ignored) {
                        }
                        // "geo_country_name" receives the ISO code, not the country name;
                        // "user_country_name" holds the name.
                        SharedPrefManager.write("user_country_name", country_Name);
                        SharedPrefManager.write("geo_country_name", isoCode);
                        SharedPrefManager.write("geo_state_name", stateName);
                        SharedPrefManager.write("geo_city_name", cityName);
                        try {
                            // The country code was just written, so this fires the home-tags call
                            // that getMenu skipped on a first run.
                            if (!SharedPrefManager.read("geo_country_name", "").equalsIgnoreCase("")) {
                                EvolokHandling.evolokCall((isSuccess1, jsonElement1) -> {
                                }, this, "", "", "", "", "", getString(R.string.content_type_homepage), "", getString(R.string.content_type_homepage), "home_tags");
                            }
                        } catch (Exception ignored) {

                        }
                        Util.userProfileCityProperty(this, country_Name, stateName, cityName);
                        // The IP-based city is applied only while "CITY_SELECTED_FROM_IP" is "no".
                        // It becomes "yes" after a successful pick, so later launches leave the
                        // stored city alone.
                        if (SharedPrefManager.read("CITY_SELECTED_FROM_IP", "no").equalsIgnoreCase("no")) {
                            if (country_Name != null && country_Name.equalsIgnoreCase("india")) {
                                // Maps the "new delhi" string resource to the "delhi" one so the
                                // name matches the stored city list.
                                if (cityName.equalsIgnoreCase(getString(R.string.city_new_delhi))) {
                                    cityName = getString(R.string.city_delhi);
                                }
                                // The existence check guards the get(0) on getCityUrl's result. An
                                // empty URL leaves the city prefs unchanged.
                                if (Util.checkIfCityExist(cityName)) {
                                    String url = IEApplication.db.getCityUrl(cityName).get(0).getsUrl();
                                    if (url != null && !url.equalsIgnoreCase("")) {
                                        SharedPrefManager.write("city_name", cityName);
                                        SharedPrefManager.write("city_url", url);
                                        SharedPrefManager.write("CITY_SELECTED_FROM_IP", "yes");
                                        Util.userProfileCityProperty(this, cityName);

                                    }
                                }
                            }
                        }
                    } else {
                        // Lookup failed or returned null, so the preset location is stored and
                        // used exactly as in the success branch.
                        SharedPrefManager.write("user_country_name", country_Name);
                        SharedPrefManager.write("geo_country_name", isoCode);
                        SharedPrefManager.write("geo_state_name", stateName);
                        SharedPrefManager.write("geo_city_name", cityName);
                        try {
                            if (!SharedPrefManager.read("geo_country_name", "").equalsIgnoreCase("")) {
                                EvolokHandling.evolokCall((isSuccess1, jsonElement1) -> {
                                }, this, "", "", "", "", "", getString(R.string.content_type_homepage), "", getString(R.string.content_type_homepage), "home_tags");
                            }
                        } catch (Exception ignored) {

                        }
                        Util.userProfileCityProperty(this, country_Name, stateName, cityName);
                        if (SharedPrefManager.read("CITY_SELECTED_FROM_IP", "no").equalsIgnoreCase("no")) {
                            // Without a lookup result, the fallback city is fixed to "Delhi" and
                            // goes through the same existence and URL checks.
                            String city_name = "Delhi";
                            if (city_name.equalsIgnoreCase(getString(R.string.city_new_delhi))) {
                                city_name = getString(R.string.city_delhi);
                            }
                            if (Util.checkIfCityExist(city_name)) {
                                String url = IEApplication.db.getCityUrl(city_name).get(0).getsUrl();
                                if (url != null && !url.equalsIgnoreCase("")) {
                                    SharedPrefManager.write("city_name", city_name);
                                    SharedPrefManager.write("city_url", url);
                                    SharedPrefManager.write("CITY_SELECTED_FROM_IP", "yes");
                                    Util.userProfileCityProperty(this, city_name);
                                }
                            }
                        }
                    }
                    // Both branches continue the chain from here, after the geo preferences are
                    // stored.
                    getCityData();
                }, this);
            }

        } catch (Exception e) {
            // Any exception during the database writes is printed and the chain moves on. Rows
            // written before the failure remain in the database.
            e.printStackTrace();
            getCityData();
        }
    }

    /**
     * Joins every tag name with " | ". For example, a, b, c give "a | b | c", and an empty list
     * gives "".
     */
    private String getTagName(List<Tag> tags) {
        String tagNames = "";
        for (int j = 0; j < tags.size(); j++) {
            if (j == 0) {
                tagNames = tags.get(j).getName();
            } else {
                tagNames = tagNames + " | " + tags.get(j).getName();
            }
        }
        return tagNames;
    }

    /**
     * Same joining as getTagName, applied to slugs.
     */
    private String getTagSlug(List<Tag> tags) {
        String tagSlugs = "";
        for (int j = 0; j < tags.size(); j++) {
            if (j == 0) {
                tagSlugs = tags.get(j).getSlug();
            } else {
                tagSlugs = tagSlugs + " | " + tags.get(j).getSlug();
            }
        }
        return tagSlugs;
    }

    /**
     * When the app version differs from the stored one, the city is reset to the first stored
     * city. On a first launch the stored version is "", so this branch runs then too. Otherwise
     * the first city is filled in only when no city is stored. The resulting prefs are then passed
     * to loadCityData.
     */
    private void getCityData() {
        String previousVersion = SharedPrefManager.read("version_name", "");
        PackageManager manager = getApplicationContext().getPackageManager();
        PackageInfo info = null;
        String packageName = getApplicationContext().getPackageName();
        try {
            info = manager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = info.versionName;
        if (!versionName.equalsIgnoreCase(previousVersion)) {
            SharedPrefManager.write("version_name", versionName);
            // The first row of the "city" list serves as the default city. With no rows, the prefs
            // stay as they were.
            ArrayList<CategoriesBean> cities = IEApplication.db.retriveCities("city");
            if (cities != null && cities.size() > 0) {
                SharedPrefManager.write("city_name", cities.get(0).getsCategory());
                SharedPrefManager.write("city_url", cities.get(0).getsUrl());
                Util.userProfileCityProperty(this, cities.get(0).getsCategory());
            }
        } else {
            String currentCityName = SharedPrefManager.read("city_name", "");
            if (currentCityName.equalsIgnoreCase("")) {
                ArrayList<CategoriesBean> cities = IEApplication.db.retriveCities("city");
                if (cities != null && cities.size() > 0) {
                    SharedPrefManager.write("city_name", cities.get(0).getsCategory());
                    SharedPrefManager.write("city_url", cities.get(0).getsUrl());
                    Util.userProfileCityProperty(this, cities.get(0).getsCategory());
                }
            }
        }
        // Read back from preferences so either branch's result, or an untouched earlier value, is
        // what gets loaded.
        String cityUrl = SharedPrefManager.read("city_url","");
        String cityName = SharedPrefManager.read("city_name","");
        loadCityData(cityUrl,cityName);

    }

    /**
     * Merges the user's follow and unfollow choices with the remote topic lists and writes both
     * lists back to preferences. It returns the section rows whose key is followed, ordered by
     * home_feed_sequence. If an exception occurs, whatever was collected so far is returned.
     */
    private ArrayList<CategoriesBean> getCustomHomeList(ArrayList<CategoriesBean> tempList) {

        ArrayList<CategoriesBean> customList = new ArrayList<>();
        ArrayList<CategoriesBean> brandedCustomList = new ArrayList<> ();
        try {
            // First run, with no follow list: the default topics plus all customisable topics are
            // followed.
            if (SharedPrefManager.read("user_categories_follow", "").trim().length() < 1) {

                SharedPrefManager.write("user_categories_follow", default_topics + "," + customise_home_feed);

            } else {
                ArrayList<String> followed_list = new ArrayList<>();
                Collections.addAll(followed_list, SharedPrefManager.read("user_categories_follow", "").split(","));

                ArrayList<String> unfollowed_list = new ArrayList<>();
                Collections.addAll(unfollowed_list, SharedPrefManager.read("user_categories_unfollow", "").split(","));


                ArrayList<String> all_list = new ArrayList<>();
                Collections.addAll(all_list, customise_home_feed.split(","));

                StringBuilder sb = new StringBuilder();

                // Each customisable topic is kept if it is followed or not explicitly unfollowed,
                // so new topics added remotely are followed automatically. For example, all
                // "a,b,c" with followed "a" and unfollowed "b" builds "a,c,".
                for (int j = 0; j < all_list.size(); j++) {
                    if (followed_list.contains(all_list.get(j))) {
                        sb.append(all_list.get(j)).append(",");
                    } else if (!unfollowed_list.contains(all_list.get(j))) {
                        sb.append(all_list.get(j)).append(",");
                    } else if (unfollowed_list.contains(all_list.get(j))) {
                        if (!unfollowed_list.contains(all_list.get(j))) {
                            unfollowed_list.add(all_list.get(j));
                        }
                    }
                }

                // Default topics are always prepended, so they stay followed whatever the unfollow
                // list holds. For example, default "x" with the result above gives "x,a,c,".
                String completeTopicList = default_topics + "," + sb.toString();

                SharedPrefManager.write("user_categories_follow", "");
                SharedPrefManager.write("user_categories_follow", completeTopicList);

                // The unfollow list is written back with a trailing comma after every entry.
                StringBuilder unfollow = new StringBuilder();
                for (int j = 0; j < unfollowed_list.size(); j++) {
                    unfollow.append(unfollowed_list.get(j)).append(",");
                }

                SharedPrefManager.write("user_categories_unfollow", "");
                SharedPrefManager.write("user_categories_unfollow", unfollow.toString());
            }

            ArrayList<String> followed_list = new ArrayList<>();
            Collections.addAll(followed_list, SharedPrefManager.read("user_categories_follow", "").split(","));

            // Rows are matched to followed ids by getOnOff, case-insensitively. An id appearing
            // twice in the follow list adds the row twice.
            for (CategoriesBean item : tempList) {
                for (String id : followed_list) {
                    if (item.getOnOff().equalsIgnoreCase(id)) {
                        customList.add(item);
                    }
                }
            }

            ArrayList<String> home_feed_sequence_array = new ArrayList<>();
            Collections.addAll(home_feed_sequence_array, home_feed_sequence.split(","));

            // The outer loop runs over the sequence, so the output follows sequence order and
            // drops rows whose key is absent from it. For example, sequence "b,a" over rows a, b
            // gives b, a.
            for (String id : home_feed_sequence_array) {

                for (CategoriesBean item : customList) {
                    if (item.getOnOff().equalsIgnoreCase(id)) {
                        brandedCustomList.add(item);
                    }
                }
            }

        }

        catch(Exception ignored){

        }
        return brandedCustomList;

    }

    /**
     * Fetches the city's first page of data. Only a successful, non-empty result adds the city row
     * and continues to routing.
     */
    private void loadCityData(String cityUrl, String cityName) {
        try {
            // The page suffix is appended to the stored city URL; for example "base/" becomes
            // "base/0/10/".
            JsonParserHome.parseCityData((isSuccess, cityModels) -> {
                if (isSuccess && cityModels.size() > 0) {
                    // The city row is appended to "custom_home" under key "city", after the
                    // section rows that insertDataToDB wrote.
                    IEApplication.db.insertCustomHomeUrls("custom_home", cityName, cityUrl, 0, "city", "yes");
                    ArrayList<CategoriesBean> tempList = IEApplication.db.retriveCategoryToplinks("custom_home");
                    ArrayList<CategoriesBean> brandedCustomList = getCustomHomeList(tempList);
                    // The remote user journey is consulted only when "isUserJourneyEnable" is
                    // "YES" in any case. The default "NO" goes straight to the home page.
                    if (SharedPrefManager.read("isUserJourneyEnable","NO").equalsIgnoreCase("YES")) {
                        String userJourneyApi = SharedPrefManager.read("userJourneyApi", "");
                        // Uses the shared client, with the full journey URL taken from the
                        // "userJourneyApi" preference.
                        Call<UserFlowModel> call = retrofit.create(ApiInterface.class).getUserJsonFlow(userJourneyApi);
                        call.enqueue(new Callback<UserFlowModel>() {
                            // Only a successful response with a body reaches the routing below.
                            @Override
                            public void onResponse(Call<UserFlowModel> call, Response<UserFlowModel> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    UserFlowModel userJsonModel = response.body();
                                    // The model is serialised to JSON so the city and customise
                                    // screens can receive it as a string extra.
                                    String userJsonModelStr = new Gson().toJson(userJsonModel);
                                    // The screens are read by position: index 0 is city selection
                                    // and index 1 is category customisation, so the config must
                                    // list at least two screens in that order.
                                    String citySelectionScreen = userJsonModel.getScreens().get(0).getActive();
                                    String customiseCategoriesScreen = userJsonModel.getScreens().get(1).getActive();
                                    String loginScreen = userJsonModel.getLogin_screen();
                                    String is_login_skip_enable = userJsonModel.getLogin_skip();
                                    // Stored so later screens can read whether skipping login is
                                    // allowed.
                                    SharedPrefManager.write("is_login_skip_enable",is_login_skip_enable);

                                    // Routing order: a completed journey goes to the login check;
                                    // otherwise the city screen, then the customise screen, then
                                    // the login check. For example, completed "no", city "NO" and
                                    // customise "YES" opens CustomizeFrontActivity.
                                    if (SharedPrefManager.read("is_journey_completed","no").equalsIgnoreCase("yes")){
                                        if (loginScreen.equalsIgnoreCase("YES")) {
                                            SharedPreferences spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
                                            // A stored "isConnected" flag decides between the home
                                            // page and sign-up when the config asks for login.
                                            boolean isConnected = spLogin.getBoolean("isConnected", false);
                                            if (isConnected) {
                                                startActivity(new Intent(InitialScreenActivity.this, HomePageActivity.class).putExtra("from", "city").setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                            } else {
                                                Intent intent = new Intent(InitialScreenActivity.this.getApplicationContext(), EvolokSignUp.class);
                                                intent.putExtra("from", "initial");
                                                // This sign-up path hides the back button. The one
                                                // in the final branch passes only "from".
                                                intent.putExtra("isBackButtonVisible","no");
                                                startActivity(intent);
                                                finish();
                                            }
                                        } else {
                                            startActivity(new Intent(InitialScreenActivity.this, HomePageActivity.class).putExtra("from", "city").setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                        }
                                    }
                                    else if (citySelectionScreen.equalsIgnoreCase("YES")) {
                                        Intent intent = new Intent(InitialScreenActivity.this.getApplicationContext(), CityScreenActivity.class);
                                        intent.putExtra("userJsonModel",userJsonModelStr);
                                        startActivity(intent);
                                        finish();
                                    } else if (customiseCategoriesScreen.equalsIgnoreCase("YES")) {
                                        Intent intent = new Intent(InitialScreenActivity.this.getApplicationContext(), CustomizeFrontActivity.class);
                                        intent.putExtra("userJsonModel",userJsonModelStr);
                                        intent.putExtra("isBackButtonVisible","no");
                                        startActivity(intent);
                                        finish();
                                    } else {

                                        if (loginScreen.equalsIgnoreCase("YES")) {
                                            SharedPreferences spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
                                            boolean isConnected = spLogin.getBoolean("isConnected", false);
                                            if (isConnected) {
                                                startActivity(new Intent(InitialScreenActivity.this, HomePageActivity.class).putExtra("from", "city").setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                            } else {
                                                Intent intent = new Intent(InitialScreenActivity.this.getApplicationContext(), EvolokSignUp.class);
                                                intent.putExtra("from", "initial");
                                                startActivity(intent);
                                                finish();
                                            }
                                        } else {
                                            startActivity(new Intent(InitialScreenActivity.this, HomePageActivity.class).putExtra("from", "city").setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                        }
                                    }
                                }
                            }

                            // A failed journey request is logged and falls back to the home page.
                            @Override
                            public void onFailure(Call<UserFlowModel> call, Throwable t) {
                                Log.e("Tag", "onFailure :" + t.getMessage());
                                startActivity(new Intent(InitialScreenActivity.this, HomePageActivity.class).putExtra("from", "city").setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }
                        });
                    }

                    else {
                        // Journey disabled: straight to the home page with the same "from" extra
                        // and flags as the journey routes.
                        startActivity(new Intent(this, HomePageActivity.class).putExtra("from", "city").setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }

                }
            }, cityUrl+"0/10/");
        } catch (Exception e) {
            // Exceptions thrown while starting the city parse are printed and swallowed.
            e.printStackTrace();
        }

    }
}
