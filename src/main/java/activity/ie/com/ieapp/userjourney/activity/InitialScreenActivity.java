/*
 * Runs the startup sequence behind a loading spinner, then opens the next screen. After the
 * category feed is parsed, it ensures a follow user id exists. It fetches the ads feed only when
 * its URL has changed, downloads home.json and rewrites each home section's rows in the local
 * database. It then settles the stored city, loads that city's stories and routes the user. Every
 * step starts the next one from an asynchronous callback, and the instance fields filled by
 * getUrls are read by the later home-feed and follow-list steps. Which screen opens depends on a
 * remote user-journey config, whether the journey was completed and whether the user is signed in.
 */
package activity.ie.com.ieapp.userjourney.activity;

import activity.ie.com.ieapp.BaseActivity;
import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.userjourney.model.UserJsonModel;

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
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.ie.JsonParser.AdsItemHome;
import com.ie.JsonParser.ApiInterface;
import com.ie.JsonParser.RetrofitClient;
import com.ie.UserAgentInterceptor;
import com.ie.bean.CategoriesBean;
import com.ie.epaper.sso.EvolokSignUp;
import com.ie.parseHome.Home;
import com.ie.parseHome.Tag;
import com.ie.parser.JsonParser;
import com.ie.parser.JsonParserHome;
import com.ie.utility.CaptureUserData;
import com.ie.utility.EvolokHandling;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.Util;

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
 * Loading activity that chains the startup network and database steps, and ends by starting the
 * home page, a journey screen or sign-up. It keeps the preference handles, the shared Retrofit
 * client and the home-feed settings as fields, so that separate callbacks can read them later.
 */
public class InitialScreenActivity extends BaseActivity {
    /**
     * The "pref_parsing" preferences, which hold feed settings such as the ads URL. It is assigned
     * in onCreate and assigned again in getAdsFeed before use.
     */
    SharedPreferences sharedPreferencesParsing;
    /**
     * Base URL for the home.json request, read from "prefCustomHome" by getUrls. It stays empty
     * until getUrls has run, which is why loadHomeData calls getUrls first.
     */
    private String mobileAppsServer = "";
    private String hpapUrl;
    /**
     * The "login_credential" preferences. A non-empty "bearer_token" here makes getMenu take the
     * "pluuid" path instead of the "uuid" path.
     */
    private SharedPreferences spLogin;

    /**
     * Shared client from RetrofitClient. It is used for the ads feed and the user-journey request,
     * while the home feed gets its own client built on mobileAppsServer.
     */
    private Retrofit retrofit;
    /**
     * Comma-separated slugs from "PREF_HOME_FEED_SEQUENCE". They fix the order of, and filter, the
     * sections returned by getCustomHomeList.
     */
    private String home_feed_sequence;
    /**
     * Comma-separated slugs from "PREF_DEFAULT_TOPICS". They are always put in front of the user's
     * follow list when getCustomHomeList writes it.
     */
    private String default_topics;
    /**
     * Comma-separated slugs from "PREF_CUSTOMIZE_TOPICS". getCustomHomeList checks each one
     * against the user's follow and unfollow preferences.
     */
    private String customise_home_feed;

    /**
     * Spinner shown while the startup chain runs. It is hidden only in the network-failure
     * callbacks, and otherwise stays up until another screen opens.
     */
    ProgressBar progressBar;

    /**
     * Applies the saved night-mode choice, inflates the loading layout, opens both preference
     * files and the shared Retrofit client, tints the spinner and starts the chain through
     * getMenu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The night mode is set before super.onCreate, so the first inflation of the layout
        // already uses the chosen mode. The flag defaults to false, which gives day mode.
        if (SharedPrefManager.read("nightmode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial_screen);

        getWindow();


        // Both preference handles must exist before getMenu runs, because its callback and
        // getFollowAuthors read spLogin and sharedPreferencesParsing.
        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        sharedPreferencesParsing = getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);

        retrofit = RetrofitClient.getClient();
        progressBar = findViewById(R.id.progressBar);
        // Tints the indeterminate drawable with a fixed color. The MULTIPLY mode blends the color
        // with the drawable's own pixels, so it does not replace them.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        // Must be the last step, since it starts the asynchronous chain that relies on the fields
        // set above.
        getMenu();
    }

    /**
     * First link of the chain. It shows the spinner, parses the category feed and, only when the
     * parser reports a connection, makes sure a follow user id exists before moving on to
     * getFollowAuthors. With no connection none of the later steps run from here.
     */
    private void getMenu() {
        progressBar.setVisibility(View.VISIBLE);
        JsonParser.parseCategoryFromFeed(isConnected -> {

            if (isConnected) {
                // A non-empty bearer token selects the "pluuid" id. Otherwise the "uuid" id is
                // checked. The final boolean passed to generateUserIdForFollow is true for the
                // first case and false for the second.
                if (!spLogin.getString("bearer_token", "").equalsIgnoreCase("")) {
                    // With no stored id, the call that takes a callback creates one first.
                    // getFollowAuthors therefore runs only after the id exists, and the
                    // one-argument call is then made as well, with any exception ignored.
                    if (SharedPrefManager.read("pluuid", "").equalsIgnoreCase("")) {
                        CaptureUserData.generateUserIdForFollow(() -> {
                            getFollowAuthors();
                            try {
                                CaptureUserData.generateUserIdForFollow(InitialScreenActivity.this);
                            } catch (Exception ignored) {
                            }
                        }, InitialScreenActivity.this, true);


                    } else {
                        // The id is already stored, so the one-argument call runs and the feed
                        // step starts right away, without waiting for anything.
                        CaptureUserData.generateUserIdForFollow(InitialScreenActivity.this);
                        getFollowAuthors();
                    }
                } else {
                    // Same as the "pluuid" branch above, but for users without a bearer token,
                    // with false as the flag.
                    if (SharedPrefManager.read("uuid", "").equalsIgnoreCase("")) {
                        CaptureUserData.generateUserIdForFollow(() -> {
                            getFollowAuthors();
                            try {
                                CaptureUserData.generateUserIdForFollow(InitialScreenActivity.this);
                            } catch (Exception ignored) {
                            }
                        }, InitialScreenActivity.this, false);
                    } else {
                        CaptureUserData.generateUserIdForFollow(InitialScreenActivity.this);
                        getFollowAuthors();
                    }
                }
                // The Evolok call is made only once a geo country code has been stored, for
                // example by the IP step in insertDataToDB on an earlier run. Its result callback
                // is left empty.
                if (!SharedPrefManager.read("geo_country_name", "").equalsIgnoreCase("")) {
                    EvolokHandling.evolokCall((packet, error) -> {

                    }, InitialScreenActivity.this, "", "", "", "", "", getString(R.string.content_type_homepage), "", getString(R.string.content_type_homepage), "home_tags");
                }
            }
        }, InitialScreenActivity.this);
    }

    /**
     * Downloads the ads feed from the "ads_android_url" preference using the shared client. Every
     * outcome ends in loadHomeData, so the home feed loads even when ads fail.
     */
    private void getAdsFeed() {

        sharedPreferencesParsing = getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
        String url = sharedPreferencesParsing.getString("ads_android_url", "");
        retrofit.create(ApiInterface.class).getAdsFeed(url).enqueue(new Callback<AdsItemHome>() {
            @Override
            public void onResponse(@NonNull Call<AdsItemHome> call, @NonNull Response<AdsItemHome> response) {
                try {
                    // Only a successful response with a body is saved. Writing the URL under
                    // "ad_normal_time" marks this URL as fetched, so getFollowAuthors skips the
                    // download until the URL changes.
                    if (response.isSuccessful() && response.body() != null) {
                        Util.saveAdsFeed(response.body());
                        SharedPrefManager.write("ad_normal_time", url);
                    }
                } catch (Exception ignored) {
                }
                // Runs after success, non-success and caught exceptions alike. The try covers only
                // the save.
                loadHomeData();
            }

            @Override
            public void onFailure(@NonNull Call<AdsItemHome> call, @NonNull Throwable t) {
                // The spinner is hidden on a network failure, but the chain still continues into
                // the home feed.
                progressBar.setVisibility(View.GONE);
                loadHomeData();
            }
        });
    }


    /**
     * Must read the preference URLs before requesting the feed, because getJsonHomeFeed takes
     * mobileAppsServer, which getUrls fills.
     */
    private void loadHomeData() {

        getUrls();
        getJsonHomeFeed(mobileAppsServer);

    }

    /**
     * Copies five "pref_parsing" values into fields. The sequence, default topics and customise
     * topics are read later by getCustomHomeList, so this must run before loadCityData reaches
     * that method.
     */
    private void getUrls() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);

        mobileAppsServer = sharedPreferences.getString("prefCustomHome", "");
        home_feed_sequence = sharedPreferences.getString("PREF_HOME_FEED_SEQUENCE", "");
        default_topics = sharedPreferences.getString("PREF_DEFAULT_TOPICS", "");
        customise_home_feed = sharedPreferences.getString("PREF_CUSTOMIZE_TOPICS", "");
        hpapUrl = sharedPreferences.getString("hpap_url", "");
    }


    /**
     * Builds a separate Retrofit instance for baseUrl, with a 30-second connect timeout and the
     * user-agent interceptor, and requests "home.json" relative to it. A good response leads to
     * insertDataToDB, and any other outcome leads to getCityData.
     */
    private void getJsonHomeFeed(String baseUrl) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(new UserAgentInterceptor());

        // Retrofit requires the base URL to be a valid HTTP URL and, for a relative path like
        // "home.json" to resolve under it, to end in "/". Retrofit.Builder throws on a URL it
        // cannot parse.
        Retrofit retrofitCustomHome = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface api = retrofitCustomHome.create(ApiInterface.class);
        Call<Home> call = api.getHome("home.json");

        call.enqueue(new Callback<Home>() {
            @Override
            public void onResponse(@NonNull Call<Home> call, @NonNull Response<Home> response) {
                // Only an exact 200 with a body is stored. Any other status goes on to the city
                // step.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Home home = response.body();
                        // The return skips getCityData here because insertDataToDB reaches the
                        // city step itself, either through the IP callback or its catch block.
                        insertDataToDB(home);
                        return;
                    }
                }
                getCityData();
            }

            @Override
            public void onFailure(@NonNull Call<Home> call, @NonNull Throwable t) {
                // Network failure hides the spinner and skips the database update, so the rows
                // stored on an earlier run stay in place.
                progressBar.setVisibility(View.GONE);
                getCityData();
            }
        });
    }


    /**
     * Rewrites the "custom_home" section list. It then refills each section's rows from the feed:
     * podcasts, photos and videos go to their own tables, and every other key goes to story rows.
     * Everything sits in one try, so an exception in any item stops the remaining sections and the
     * IP step; it is printed and the city step runs.
     */
    private void insertDataToDB(Home home) {
        try {
            if (home.getList() != null) {
                // Every "custom_home" link row is removed before the new list is inserted, so the
                // stored sections mirror this feed exactly, each one with position 0 and flag
                // "yes".
                IEApplication.db.deleteCategoryDataToplinks("custom_home");
                for (int i = 0; i < home.getList().size(); i++) {
                    // The section name is trimmed. A null name or key throws, which the outer
                    // catch turns into a printed trace and the city step.
                    IEApplication.db.insertCustomHomeUrls("custom_home", home.getList().get(i).getName().trim(), home.getList().get(i).getLink(), 0, home.getList().get(i).getKey(), "yes");
                }

                for (int i = 0; i < home.getList().size(); i++) {
                    // The section key chooses the table, compared without regard to case. So
                    // "Podcasts" and "podcasts" both go to the podcast table.
                    if (home.getList().get(i).getKey().equalsIgnoreCase("podcasts")) {
                        if (home.getList().get(i).getItems() != null) {
                            // Old rows are cleared only for this key, and only when the feed sends
                            // items. A section with null items keeps its earlier rows.
                            IEApplication.db.deletePodcastHome(home.getList().get(i).getKey());
                            for (int k = 0; k < home.getList().get(i).getItems().size(); k++) {

                                // Each field starts as "" and is overwritten only by a non-null
                                // feed value, so the insert never receives null for these.
                                String ev_section = "";
                                String ev_category = "";
                                String webTitle = "";
                                String webUrl = "";
                                String webPublicationDate = "";
                                String thumbUrl = "";
                                String mainUrl = "";
                                String body = "";
                                String caption = "";
                                String sectionName = "";
                                String podcastUrl = "";
                                String totalTime = "";
                                String episode = "";

                                if (home.getList().get(i).getItems().get(k).getEv_section() != null) {
                                    ev_section = home.getList().get(i).getItems().get(k).getEv_section();
                                }

                                if (home.getList().get(i).getItems().get(k).getEv_category() != null) {
                                    ev_category = home.getList().get(i).getItems().get(k).getEv_category();
                                }

                                if (home.getList().get(i).getItems().get(k).getTitle() != null) {
                                    webTitle = home.getList().get(i).getItems().get(k).getTitle();
                                }
                                if (home.getList().get(i).getItems().get(k).getPost_url() != null) {
                                    webUrl = home.getList().get(i).getItems().get(k).getPost_url();
                                }

                                if (home.getList().get(i).getItems().get(k).getPost_modified() != null) {
                                    webPublicationDate = home.getList().get(i).getItems().get(k).getPost_modified();
                                }

                                // The first image's medium size becomes the thumbnail, and the
                                // second image's thumb size becomes the main URL. With a single
                                // image, mainUrl stays "".
                                if (home.getList().get(i).getItems().get(k).getImages() != null && home.getList().get(i).getItems().get(k).getImages().size() > 0) {
                                    if (home.getList().get(i).getItems().get(k).getImages().get(0).getMediumImage() != null) {
                                        thumbUrl = home.getList().get(i).getItems().get(k).getImages().get(0).getMediumImage();
                                    }
                                    if (home.getList().get(i).getItems().get(k).getImages().size() > 1 && home.getList().get(i).getItems().get(k).getImages().get(1).getThumbImage() != null) {
                                        mainUrl = home.getList().get(i).getItems().get(k).getImages().get(1).getThumbImage();
                                    }
                                }

                                if (home.getList().get(i).getItems().get(k).getBody() != null) {
                                    body = home.getList().get(i).getItems().get(k).getBody();
                                }

                                if (home.getList().get(i).getItems().get(k).getIntroduction() != null) {
                                    caption = home.getList().get(i).getItems().get(k).getIntroduction();
                                }

                                if (home.getList().get(i).getItems().get(k).getParentsection() != null) {
                                    sectionName = home.getList().get(i).getItems().get(k).getParentsection();
                                }


                                if (home.getList().get(i).getItems().get(k).getPodcast_url() != null) {
                                    podcastUrl = home.getList().get(i).getItems().get(k).getPodcast_url();
                                }

                                if (home.getList().get(i).getItems().get(k).getDuration() != null) {
                                    totalTime = home.getList().get(i).getItems().get(k).getDuration();
                                }

                                if (home.getList().get(i).getItems().get(k).getEpisode() != null) {
                                    episode = home.getList().get(i).getItems().get(k).getEpisode();
                                }
                                // The publication date goes through JsonParser.getDate before
                                // storage. mainUrl is passed before thumbUrl in this call.
                                IEApplication.db.insertPodcastRow(ev_section, ev_category, webTitle, webUrl, JsonParser.getDate(webPublicationDate), mainUrl, thumbUrl, body, caption, sectionName, home.getList().get(i).getItems().get(k).getId(), podcastUrl, totalTime, home.getList().get(i).getKey(), episode);
                            }

                        }
                    } else if (home.getList().get(i).getKey().equalsIgnoreCase("photos")) {
                        if (home.getList().get(i).getItems() != null) {
                            // Same rule as for podcasts: the photo rows for this key are replaced
                            // only when items are present.
                            IEApplication.db.deletePhotoGalleryHome(home.getList().get(i).getKey());
                            for (int k = 0; k < home.getList().get(i).getItems().size(); k++) {

                                String mainUrl = "";
                                String imgIe = "";
                                String imgCx = "";
                                String imgAi = "";
                                int totalPics;

                                // The gallery's main image is the thumb size of the second image.
                                // It stays "" unless at least two images exist.
                                if (home.getList().get(i).getItems().get(k).getImages() != null && home.getList().get(i).getItems().get(k).getImages().size() > 1 && home.getList().get(i).getItems().get(k).getImages().get(1).getThumbImage() != null) {
                                    mainUrl = home.getList().get(i).getItems().get(k).getImages().get(1).getThumbImage();
                                }

                                // The first three ext_image entries map by position to imgIe,
                                // imgCx and imgAi. For a list of two entries, imgAi stays "". Null
                                // entries also leave "".
                                if (home.getList().get(i).getItems().get(k).getExt_image() != null && home.getList().get(i).getItems().get(k).getExt_image().size() > 0) {

                                    if (home.getList().get(i).getItems().get(k).getExt_image().get(0) != null) {
                                        imgIe = home.getList().get(i).getItems().get(k).getExt_image().get(0);
                                    }

                                    if (home.getList().get(i).getItems().get(k).getExt_image().size() > 1) {
                                        if (home.getList().get(i).getItems().get(k).getExt_image().get(1) != null) {
                                            imgCx = home.getList().get(i).getItems().get(k).getExt_image().get(1);
                                        }
                                    }

                                    if (home.getList().get(i).getItems().get(k).getExt_image().size() > 2) {
                                        if (home.getList().get(i).getItems().get(k).getExt_image().get(2) != null) {
                                            imgAi = home.getList().get(i).getItems().get(k).getExt_image().get(2);
                                        }
                                    }
                                }
                                // Both branches give the value of getTotalphotos. For example, 12
                                // gives 12 and 0 gives 0. It is stored as a string.
                                if (home.getList().get(i).getItems().get(k).getTotalphotos() != 0) {
                                    totalPics = home.getList().get(i).getItems().get(k).getTotalphotos();
                                } else {
                                    totalPics = 0;
                                }
                                // Unlike the podcast branch, title, post URL, body and parent
                                // section are passed straight from the item, without "" defaults.
                                IEApplication.db.insertPhotoGallery(home.getList().get(i).getItems().get(k).getTitle(), home.getList().get(i).getItems().get(k).getPost_url(), JsonParser.getDate(home.getList().get(i).getItems().get(k).getPost_modified()), "", "", mainUrl, home.getList().get(i).getItems().get(k).getBody(), home.getList().get(i).getItems().get(k).getParentsection(), home.getList().get(i).getItems().get(k).getId(), home.getList().get(i).getKey(), imgIe, imgCx, imgAi, String.valueOf(totalPics));
                            }

                        }
                    } else if (home.getList().get(i).getKey().equalsIgnoreCase("videos")) {
                        if (home.getList().get(i).getItems() != null) {
                            // The video rows for this key are replaced only when items are
                            // present.
                            IEApplication.db.deleteVideoHome(home.getList().get(i).getKey());
                            for (int k = 0; k < home.getList().get(i).getItems().size(); k++) {

                                String evSection = "";
                                String evCategory = "";
                                String webTitle = "";
                                String webUrl = "";
                                String webPublicationDate = "";
                                String thumbUrl = "";
                                String body = "";
                                String videoUrl = "";
                                String parentSection = "";
                                String totalTime = "";

                                if (home.getList().get(i).getItems().get(k).getEv_section() != null) {
                                    evSection = home.getList().get(i).getItems().get(k).getEv_section();
                                }
                                if (home.getList().get(i).getItems().get(k).getEv_category() != null) {
                                    evCategory = home.getList().get(i).getItems().get(k).getEv_category();
                                }

                                if (home.getList().get(i).getItems().get(k).getTitle() != null) {
                                    webTitle = home.getList().get(i).getItems().get(k).getTitle();
                                }

                                if (home.getList().get(i).getItems().get(k).getPost_modified() != null) {
                                    webPublicationDate = home.getList().get(i).getItems().get(k).getPost_modified();
                                }


                                if (home.getList().get(i).getItems().get(k).getPost_url() != null) {
                                    webUrl = home.getList().get(i).getItems().get(k).getPost_url();
                                }


                                if (home.getList().get(i).getItems().get(k).getBody() != null) {
                                    body = home.getList().get(i).getItems().get(k).getBody();
                                }

                                // The video thumbnail is the second image's thumb size, not the
                                // first image's medium size.
                                if (home.getList().get(i).getItems().get(k).getImages() != null && home.getList().get(i).getItems().get(k).getImages().size() > 1 && home.getList().get(i).getItems().get(k).getImages().get(1).getThumbImage() != null) {
                                    thumbUrl = home.getList().get(i).getItems().get(k).getImages().get(1).getThumbImage();
                                }

                                if (home.getList().get(i).getItems().get(k).getVideoUrl() != null) {
                                    videoUrl = home.getList().get(i).getItems().get(k).getVideoUrl();
                                }

                                if (home.getList().get(i).getItems().get(k).getParentsection() != null) {
                                    parentSection = home.getList().get(i).getItems().get(k).getParentsection();
                                }

                                if (home.getList().get(i).getItems().get(k).getDuration() != null) {
                                    totalTime = home.getList().get(i).getItems().get(k).getDuration();
                                }
                                // The introduction is passed straight from the item and may be
                                // null, while the other text fields have "" defaults.
                                IEApplication.db.insertVideo(evSection, evCategory, webTitle, webUrl, JsonParser.getDate(webPublicationDate), "", thumbUrl, body, home.getList().get(i).getItems().get(k).getIntroduction(), home.getList().get(i).getKey(), videoUrl, home.getList().get(i).getItems().get(k).getId(), parentSection, "", "", totalTime);
                            }

                        }
                    } else {
                        if (home.getList().get(i).getItems() != null) {
                            // Every key other than podcasts, photos and videos is treated as a
                            // story section, and its rows are replaced only when items are
                            // present.
                            IEApplication.db.deleteHomeRowWithTime(home.getList().get(i).getKey());
                            for (int j = 0; j < home.getList().get(i).getItems().size(); j++) {

                                String webTitle = "";
                                String webUrl = "";
                                String webPublicationDate = "";
                                String thumbUrl = "";
                                String mainUrl = "";
                                String body = "";
                                String caption = "";
                                String sectionName = "";
                                String imgSrc = "";
                                String self = "";
                                String headline = "";
                                String topicText = "";
                                String evSection = "";
                                String evCategory = "";
                                String isPremium = "";
                                String isPaywall = "";
                                String featuredVideo = "";
                                String videoUrl = "";
                                String openInBrowser = "";
                                String liveblog = "";
                                String parentSection = "";
                                String rating = "";
                                String city = "";
                                String intro = "";
                                String agency = "";
                                String curatedBy = "";
                                String editedBy = "";
                                String reportedBy = "";
                                String isPrint = "";
                                String tagName = "";
                                String tagSlug = "";
                                String getScorecard = "";

                                if (home.getList().get(i).getItems().get(j).getTopic_text() != null) {
                                    topicText = home.getList().get(i).getItems().get(j).getTopic_text();
                                }


                                if (home.getList().get(i).getItems().get(j).getEv_section() != null) {
                                    evSection = home.getList().get(i).getItems().get(j).getEv_section();
                                }

                                if (home.getList().get(i).getItems().get(j).getEv_category() != null) {
                                    evCategory = home.getList().get(i).getItems().get(j).getEv_category();
                                }

                                if (home.getList().get(i).getItems().get(j).getIs_premium() != null) {
                                    isPremium = home.getList().get(i).getItems().get(j).getIs_premium();
                                }
                                if (home.getList().get(i).getItems().get(j).getIs_paywall() != null) {
                                    isPaywall = home.getList().get(i).getItems().get(j).getIs_paywall();
                                }
                                // After both image blocks, a story with at least one image gets
                                // its caption from the first image, even when that value is null.
                                // thumbUrl is the first image's medium size when one exists, and
                                // mainUrl is the second image's thumb size.
                                if (home.getList().get(i).getItems().get(j).getImages() != null && home.getList().get(i).getItems().get(j).getImages().size() > 0 && home.getList().get(i).getItems().get(j).getImages().get(0).getMediumImage() != null) {
                                    thumbUrl = home.getList().get(i).getItems().get(j).getImages().get(0).getMediumImage();
                                    caption = home.getList().get(i).getItems().get(j).getImages().get(0).getCaptionText();
                                }
                                if (home.getList().get(i).getItems().get(j).getImages() != null && home.getList().get(i).getItems().get(j).getImages().size() > 0) {
                                    if (home.getList().get(i).getItems().get(j).getImages().get(0).getMediumImage() != null) {
                                        thumbUrl = home.getList().get(i).getItems().get(j).getImages().get(0).getMediumImage();
                                    }
                                    caption = home.getList().get(i).getItems().get(j).getImages().get(0).getCaptionText();
                                    if (home.getList().get(i).getItems().get(j).getImages().size() > 1 && home.getList().get(i).getItems().get(j).getImages().get(1).getThumbImage() != null) {
                                        mainUrl = home.getList().get(i).getItems().get(j).getImages().get(1).getThumbImage();
                                    }
                                }

                                if (home.getList().get(i).getItems().get(j).getFeatured_video() != null) {
                                    featuredVideo = home.getList().get(i).getItems().get(j).getFeatured_video();
                                }

                                if (home.getList().get(i).getItems().get(j).getTitle() != null) {
                                    webTitle = home.getList().get(i).getItems().get(j).getTitle();
                                }
                                // The item's podcast URL is what fills the story's videoUrl
                                // column.
                                if (home.getList().get(i).getItems().get(j).getPodcast_url() != null) {
                                    videoUrl = home.getList().get(i).getItems().get(j).getPodcast_url();
                                }
                                if (home.getList().get(i).getItems().get(j).getPost_url() != null) {
                                    webUrl = home.getList().get(i).getItems().get(j).getPost_url();
                                }

                                if (home.getList().get(i).getItems().get(j).getOpen_in_browser() != null) {
                                    openInBrowser = home.getList().get(i).getItems().get(j).getOpen_in_browser();
                                }

                                if (home.getList().get(i).getItems().get(j).getPost_modified() != null) {
                                    webPublicationDate = home.getList().get(i).getItems().get(j).getPost_modified();
                                }
                                if (home.getList().get(i).getItems().get(j).getLiveblog() != null) {
                                    liveblog = home.getList().get(i).getItems().get(j).getLiveblog();
                                }

                                if (home.getList().get(i).getItems().get(j).getBody() != null) {
                                    body = home.getList().get(i).getItems().get(j).getBody();
                                }

                                if (home.getList().get(i).getItems().get(j).getParentsection() != null) {
                                    parentSection = home.getList().get(i).getItems().get(j).getParentsection();
                                }
                                if (home.getList().get(i).getItems().get(j).getRating() != null) {
                                    rating = home.getList().get(i).getItems().get(j).getRating();
                                }
                                if (home.getList().get(i).getItems().get(j).getCity() != null) {
                                    city = home.getList().get(i).getItems().get(j).getCity();
                                }

                                if (home.getList().get(i).getItems().get(j).getHeadline() != null) {
                                    headline = home.getList().get(i).getItems().get(j).getHeadline();
                                }

                                if (home.getList().get(i).getItems().get(j).getIntroduction() != null) {
                                    intro = home.getList().get(i).getItems().get(j).getIntroduction();
                                }
                                // With at least two non-null bylines, the first two names are
                                // joined, so bylines named X, Y and Z give "X | Y". Otherwise only
                                // the first name is used.
                                if (home.getList().get(i).getItems().get(j).getByline() != null && home.getList().get(i).getItems().get(j).getByline().size() > 0) {
                                    if (home.getList().get(i).getItems().get(j).getByline().size() >= 2 && home.getList().get(i).getItems().get(j).getByline().get(0) != null && home.getList().get(i).getItems().get(j).getByline().get(1) != null) {
                                        sectionName = home.getList().get(i).getItems().get(j).getByline().get(0).getName() + " | " + home.getList().get(i).getItems().get(j).getByline().get(1).getName();

                                    } else {
                                        sectionName = home.getList().get(i).getItems().get(j).getByline().get(0).getName();
                                    }
                                }

                                // Builds the same join from byline slugs into imgSrc. That value
                                // is passed twice to insertStroyRow.
                                if (home.getList().get(i).getItems().get(j).getByline() != null && home.getList().get(i).getItems().get(j).getByline().size() > 0) {
                                    if (home.getList().get(i).getItems().get(j).getByline().size() >= 2 && home.getList().get(i).getItems().get(j).getByline().get(0) != null && home.getList().get(i).getItems().get(j).getByline().get(1) != null) {
                                        imgSrc = home.getList().get(i).getItems().get(j).getByline().get(0).getSlug() + " | " + home.getList().get(i).getItems().get(j).getByline().get(1).getSlug();
                                    } else {
                                        imgSrc = home.getList().get(i).getItems().get(j).getByline().get(0).getSlug();
                                    }
                                }

                                // Only the first byline's image is kept, in the variable self.
                                if (home.getList().get(i).getItems().get(j).getByline() != null && home.getList().get(i).getItems().get(j).getByline().size() > 0 && home.getList().get(i).getItems().get(j).getByline().get(0).getImg() != null) {
                                    self = home.getList().get(i).getItems().get(j).getByline().get(0).getImg();
                                }

                                // Tag names and tag slugs are joined with " | " by the helpers
                                // below. Both stay "" when the story has no tags.
                                if (home.getList().get(i).getItems().get(j).getTags() != null && home.getList().get(i).getItems().get(j).getTags().size() > 0) {
                                    tagName = getTagName(home.getList().get(i).getItems().get(j).getTags());
                                }

                                if (home.getList().get(i).getItems().get(j).getTags() != null && home.getList().get(i).getItems().get(j).getTags().size() > 0) {
                                    tagSlug = getTagSlug(home.getList().get(i).getItems().get(j).getTags());
                                }

                                if (home.getList().get(i).getItems().get(j).getAgency() != null) {
                                    agency = home.getList().get(i).getItems().get(j).getAgency();
                                }
                                // The list's toString form is stored. An empty list prints "[]"
                                // and is skipped, so the column stays "".
                                if (home.getList().get(i).getItems().get(j).getCurated_by() != null && !home.getList().get(i).getItems().get(j).getCurated_by().toString().equalsIgnoreCase("[]")) {
                                    curatedBy = home.getList().get(i).getItems().get(j).getCurated_by().toString();
                                }
                                // Uses the same two-name rule as bylines: the first two non-null
                                // editor names are joined with " | ", or else the first one alone
                                // is used.
                                if (home.getList().get(i).getItems().get(j).getEdited_by() != null && home.getList().get(i).getItems().get(j).getEdited_by().size() > 0) {
                                    if (home.getList().get(i).getItems().get(j).getEdited_by().size() >= 2 && home.getList().get(i).getItems().get(j).getEdited_by().get(0) != null && home.getList().get(i).getItems().get(j).getEdited_by().get(1) != null) {
                                        editedBy = home.getList().get(i).getItems().get(j).getEdited_by().get(0).getName() + " | " + home.getList().get(i).getItems().get(j).getEdited_by().get(1).getName();

                                    } else {
                                        editedBy = home.getList().get(i).getItems().get(j).getEdited_by().get(0).getName();
                                    }


                                }
                                if (home.getList().get(i).getItems().get(j).getReported_by() != null && !home.getList().get(i).getItems().get(j).getReported_by().toString().equalsIgnoreCase("[]")) {
                                    reportedBy = home.getList().get(i).getItems().get(j).getReported_by().toString();
                                }

                                // Only the first scorecard entry is kept, encoded as its game id
                                // and game type joined by "&".
                                if (home.getList().get(i).getItems().get(j).getScorecard() != null && home.getList().get(i).getItems().get(j).getScorecard().size() > 0) {
                                    getScorecard = home.getList().get(i).getItems().get(j).getScorecard().get(0).getGameId() + "&" + home.getList().get(i).getItems().get(j).getScorecard().get(0).getGameType();
                                }
                                // isPrint is "yes" in both branches. The only difference is the
                                // fifth argument: the thumbnail when is_print is present, and ""
                                // when it is absent.
                                if (home.getList().get(i).getItems().get(j).getIs_print() != null) {
                                    isPrint = "yes";
                                    // Besides the joined values, sectionName fills two columns and
                                    // imgSrc fills two, and liveblog is mapped through
                                    // getFinalLiveBlogJson first.
                                    IEApplication.db.insertStroyRow(evSection, evCategory, isPremium, isPaywall, thumbUrl, topicText, featuredVideo, sectionName, webTitle, webUrl, JsonParser.getDate(webPublicationDate), sectionName, getFinalLiveBlogJson(liveblog), mainUrl, thumbUrl, body, parentSection, home.getList().get(i).getKey(), home.getList().get(i).getItems().get(j).getId(), rating, imgSrc, city, headline, caption, imgSrc, videoUrl, intro, self, openInBrowser, agency, curatedBy, editedBy, reportedBy, isPrint, tagName, tagSlug, getScorecard);
                                } else {
                                    isPrint = "yes";
                                    IEApplication.db.insertStroyRow(evSection, evCategory, isPremium, isPaywall, "", topicText, featuredVideo, sectionName, webTitle, webUrl, JsonParser.getDate(webPublicationDate), sectionName, getFinalLiveBlogJson(liveblog), mainUrl, thumbUrl, body, parentSection, home.getList().get(i).getKey(), home.getList().get(i).getItems().get(j).getId(), rating, imgSrc, city, headline, caption, imgSrc, videoUrl, intro, self, openInBrowser, agency, curatedBy, editedBy, reportedBy, isPrint, tagName, tagSlug, getScorecard);
                                }
                            }

                            // The counter for this story key is set to 1 after all its rows are
                            // inserted.
                            IEApplication.db.insertCounter(home.getList().get(i).getKey(), 1);
                        }
                    }
                }
                // The "custom_home" timestamp is deleted and inserted again once every section has
                // been stored.
                IEApplication.db.deleteCategoryTime("custom_home");
                IEApplication.db.insertCategoryTime("custom_home");
                // Looks up the user's location from the IP address. getCityData is reached only
                // when this lookup connects and returns a result. Exceptions thrown inside the
                // callback are outside the surrounding try.
                CaptureUserData.generateIPaddress((isConnected, result) -> {
                    if (isConnected && result != null) {
                        // The country, state, city and countryIsoCode fields are read as strings.
                        // The full country name is saved as "user_country_name" and the ISO code
                        // as "geo_country_name".
                        String country = result.getAsJsonObject().get("country").getAsString();
                        String state = result.getAsJsonObject().get("state").getAsString();
                        String city = result.getAsJsonObject().get("city").getAsString();
                        String countryCode = result.getAsJsonObject().get("countryIsoCode").getAsString();
                        SharedPrefManager.write("user_country_name", country);
                        SharedPrefManager.write("geo_country_name", countryCode);
                        SharedPrefManager.write("geo_state_name", state);
                        SharedPrefManager.write("geo_city_name", city);

                        try {
                            // The code was written just above, so this check passes whenever the
                            // lookup returned a non-empty ISO code. The Evolok call then repeats
                            // the one from getMenu with the fresh value.
                            if (!SharedPrefManager.read("geo_country_name", "").equalsIgnoreCase("")) {
                                EvolokHandling.evolokCall((packet, error) -> {

                                }, InitialScreenActivity.this, "", "", "", "", "", getString(R.string.content_type_homepage), "", getString(R.string.content_type_homepage), "home_tags");
                            }
                        } catch (Exception ignored) {
                        }
                        Util.userProfileCityProperty(InitialScreenActivity.this, country, state, city);
                        // The IP-based city is applied only while "CITY_SELECTED_FROM_IP" is still
                        // "no". Setting it to "yes" below stops later runs from overriding the
                        // city again.
                        if (SharedPrefManager.read("CITY_SELECTED_FROM_IP", "no").equalsIgnoreCase("no")) {
                            // Only users whose country name matches "india", compared without
                            // regard to case, get a city chosen from their IP.
                            if (country != null && country.equalsIgnoreCase("india")) {
                                // The New Delhi name is mapped to the Delhi name, so that it
                                // matches the stored city list.
                                if (city.equalsIgnoreCase(getString(R.string.city_new_delhi)))
                                    city = getString(R.string.city_delhi);
                                if (Util.checkIfCityExist(city)) {
                                    // Takes the URL of the first database row for the city name.
                                    // The city is saved only when that URL is non-empty.
                                    String cityUrl = IEApplication.db.getCityUrl(city).get(0).getsUrl();
                                    if (cityUrl != null && !cityUrl.equalsIgnoreCase("")) {

                                        SharedPrefManager.write("city_name", city);
                                        SharedPrefManager.write("city_url", cityUrl);
                                        SharedPrefManager.write("CITY_SELECTED_FROM_IP", "yes");
                                        Util.userProfileCityProperty(InitialScreenActivity.this, city);
                                    }
                                }

                            }
                        }
                        getCityData();
                    }
                }, InitialScreenActivity.this);

            }
        } catch (Exception e) {
            // Any exception while storing the feed is printed, and the flow moves on to the city
            // step, so startup still reaches a next screen.
            e.printStackTrace();
            getCityData();
        }
    }

    /**
     * Maps the feed's live-blog flag to the stored value. "yes" or "YES" gives "live2", and
     * anything else, including "", gives "no". The caller always passes a non-null string.
     */
    private String getFinalLiveBlogJson(String liveblog) {
        if (liveblog.equalsIgnoreCase("yes")) {
            return "live2";
        } else {
            return "no";
        }
    }

    /**
     * Joins the tag names in list order with " | ". Tags a, b and c give "a | b | c", and an empty
     * list gives "".
     */
    private String getTagName(List<Tag> tags) {
        String tag_names = "";
        for (int i = 0; i < tags.size(); i++) {
            if (i == 0) {
                tag_names = tags.get(i).getName();
            } else {
                tag_names = tag_names + " | " + tags.get(i).getName();
            }
        }
        return tag_names;
    }

    /**
     * Same joining as getTagName, but over tag slugs.
     */
    private String getTagSlug(List<Tag> tags) {
        String tag_names = "";
        for (int i = 0; i < tags.size(); i++) {
            if (i == 0) {
                tag_names = tags.get(i).getSlug();
            } else {
                tag_names = tag_names + " | " + tags.get(i).getSlug();
            }
        }
        return tag_names;

    }

    /**
     * Decides whether the ads feed must be downloaded. "ad_normal_time" holds the ads URL saved
     * after the last successful fetch. If it equals the current URL, the download is skipped and
     * the home feed loads at once; otherwise getAdsFeed runs first.
     */
    private void getFollowAuthors() {
        String sharePrefParsing = sharedPreferencesParsing.getString("ads_android_url", "");
        String pref_ad_previous_time = SharedPrefManager.read("ad_normal_time", "");
        if (pref_ad_previous_time.equalsIgnoreCase(sharePrefParsing)) {
            loadHomeData();
        } else {
            getAdsFeed();
        }
    }


    /**
     * Settles the stored city, then loads its stories. When the installed version name differs
     * from "version_name", which covers a first run or an update, the city is reset to the first
     * "city" row in the database. Otherwise that row is used only when no city name is stored yet.
     */
    private void getCityData() {
        String citySharedPref = SharedPrefManager.read("version_name", "");
        PackageManager packageManager = getApplicationContext().getPackageManager();
        String packageName = getApplicationContext().getPackageName();
        PackageInfo info = null;
        try {
            // Looks up this app's own package. If the lookup fails, info stays null and the next
            // line dereferences it.
            info = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersionName = info.versionName;
        // The new version name is written first, so the reset happens once per version change.
        if (!currentVersionName.equalsIgnoreCase(citySharedPref)) {
            SharedPrefManager.write("version_name", currentVersionName);
            ArrayList<CategoriesBean> listCity = IEApplication.db.retriveCities("city");
            if (listCity != null && listCity.size() > 0) {
                SharedPrefManager.write("city_name", listCity.get(0).getsCategory());
                SharedPrefManager.write("city_url", listCity.get(0).getsUrl());
                Util.userProfileCityProperty(InitialScreenActivity.this, listCity.get(0).getsCategory());
            }
        } else {
            String cityPref = SharedPrefManager.read("city_name", "");
            if (cityPref.equalsIgnoreCase("")) {
                ArrayList<CategoriesBean> listCity = IEApplication.db.retriveCities("city");
                if (listCity != null && listCity.size() > 0) {
                    SharedPrefManager.write("city_name", listCity.get(0).getsCategory());
                    SharedPrefManager.write("city_url", listCity.get(0).getsUrl());
                    Util.userProfileCityProperty(InitialScreenActivity.this, listCity.get(0).getsCategory());
                }
            }
        }
        // The city URL and name are read back from preferences, so the values passed on come from
        // the reset branch, the IP branch in insertDataToDB, or an earlier run.
        String cityurl = SharedPrefManager.read("city_url", "");
        String cityPref = SharedPrefManager.read("city_name", "");
        loadCityData(cityurl, cityPref);
    }

    /**
     * Fetches the city's first stories from the city URL with "0/10/" appended. Only when the
     * parser succeeds with a non-empty list does it add the city to the home sections, rebuild the
     * follow lists and open the next screen.
     */
    private void loadCityData(String cityurl, String cityPref) {
        try {
            JsonParserHome.parseCityData((result, cityArrayList) -> {
                if (result) {
                    if (cityArrayList.size() > 0) {
                        // The city is added to "custom_home" under the key "city" after the feed
                        // rows, because insertDataToDB clears that category when a new feed
                        // arrives.
                        IEApplication.db.insertCustomHomeUrls("custom_home", cityPref, cityurl, 0, "city", "yes");
                        ArrayList<CategoriesBean> listCustomHome = IEApplication.db.retriveCategoryToplinks("custom_home");
                        // Called for the follow and unfollow preferences it rewrites. It needs the
                        // fields set by getUrls.
                        getCustomHomeList(listCustomHome);

                        // With the journey disabled, or any value other than "YES", the home page
                        // opens directly.
                        if (SharedPrefManager.read("isUserJourneyEnable", "NO").equalsIgnoreCase("YES")) {
                            String userJourneyApi = SharedPrefManager.read("userJourneyApi", "");
                            retrofit.create(ApiInterface.class).getUserJsonFlow(userJourneyApi).enqueue(new Callback<UserJsonModel>() {
                                @Override
                                public void onResponse(@NonNull Call<UserJsonModel> call, @NonNull Response<UserJsonModel> response) {
                                    if (response.isSuccessful() && response.body() != null) {
                                        UserJsonModel userJsonModel = response.body();
                                        Gson gson = new Gson();
                                        String json = gson.toJson(userJsonModel);
                                        // The first screen entry switches the city screen on or
                                        // off and the second switches the interest screen. The
                                        // config must contain at least two entries, or get(1)
                                        // throws.
                                        String cityScreenOnOff = userJsonModel.getScreens().get(0).getActive();
                                        String interestScreenOnOff = userJsonModel.getScreens().get(1).getActive();
                                        String loginOnOff = userJsonModel.getLoginScreen();
                                        String isCompleted = SharedPrefManager.read("is_journey_completed", "no");
                                        // A completed journey skips the city and interest screens.
                                        // Only the login rule is then applied, using the
                                        // "isConnected" flag in "login_credential".
                                        if (isCompleted.equalsIgnoreCase("yes")) {
                                            if (loginOnOff.equalsIgnoreCase("YES")) {
                                                if (getSharedPreferences("login_credential", Context.MODE_PRIVATE).getBoolean("isConnected", false)) {
                                                    startActivity(new Intent(InitialScreenActivity.this, HomePageActivity.class).putExtra("from", "city").setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                } else {
                                                    // Users who are not signed in see sign-up, with the
                                                    // skip option taken from the config and the back
                                                    // button hidden. finish() removes this screen from
                                                    // the back stack.
                                                    Intent intent = new Intent(getApplicationContext(), EvolokSignUp.class);
                                                    intent.putExtra("from", "initial");
                                                    intent.putExtra("isSkipEnable", userJsonModel.getLoginSkip());
                                                    intent.putExtra("isBackButtonVisible", "no");
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            } else {
                                                startActivity(new Intent(InitialScreenActivity.this, HomePageActivity.class).putExtra("from", "city").setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                            }
                                        } else {
                                            // An unfinished journey opens the first enabled
                                            // screen, checked in order: city, then interests, then
                                            // the login rule. The serialized config JSON is passed
                                            // to the city and interest screens.
                                            if (cityScreenOnOff.equalsIgnoreCase("YES")) {
                                                Intent intent = new Intent(getApplicationContext(), CityScreenActivity.class);
                                                intent.putExtra("userJsonModel", json);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                if (interestScreenOnOff.equalsIgnoreCase("YES")) {
                                                    Intent intent = new Intent(getApplicationContext(), CustomizeFrontActivity.class);
                                                    intent.putExtra("userJsonModel", json);
                                                    intent.putExtra("isBackButtonVisible", "no");
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    if (loginOnOff.equalsIgnoreCase("YES")) {
                                                        if (getSharedPreferences("login_credential", Context.MODE_PRIVATE).getBoolean("isConnected", false)) {
                                                            startActivity(new Intent(InitialScreenActivity.this, HomePageActivity.class).putExtra("from", "city").setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                        } else {
                                                            // Unlike the completed-journey branch, this sign-up
                                                            // intent carries no "isBackButtonVisible" extra.
                                                            Intent intent = new Intent(getApplicationContext(), EvolokSignUp.class);
                                                            intent.putExtra("from", "initial");
                                                            intent.putExtra("isSkipEnable", userJsonModel.getLoginSkip());
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    } else {
                                                        startActivity(new Intent(InitialScreenActivity.this, HomePageActivity.class).putExtra("from", "city").setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<UserJsonModel> call, @NonNull Throwable t) {
                                    // A failed journey request is logged and the home page
                                    // opens, as with the journey disabled.
                                    Log.e("Tag", "onFailure :" + t.getMessage());
                                    startActivity(new Intent(InitialScreenActivity.this, HomePageActivity.class).putExtra("from", "city").setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }
                            });
                        } else {
                            // The home-page intents use FLAG_ACTIVITY_CLEAR_TOP and no animation,
                            // and they do not call finish().
                            startActivity(new Intent(InitialScreenActivity.this, HomePageActivity.class).putExtra("from", "city").setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                    }
                }
            }, cityurl + "0/10/");
        } catch (Exception e) {
            // Exceptions raised while starting the city parse are printed, and no next screen is
            // opened from here.
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the follow and unfollow preferences from the topic settings, then returns the
     * custom-home rows whose on/off value matches a followed slug, ordered by the home feed
     * sequence. Exceptions are swallowed, and whatever has been built so far is returned.
     */
    private ArrayList<CategoriesBean> getCustomHomeList(ArrayList<CategoriesBean> listCustom) {
        ArrayList<CategoriesBean> listCustomHome = new ArrayList<>();
        ArrayList<CategoriesBean> listFinal = new ArrayList<>();
        try {

            // A blank follow list is seeded with the default topics followed by every customise
            // topic.
            if (SharedPrefManager.read("user_categories_follow", "").trim().length() < 1) {
                SharedPrefManager.write("user_categories_follow", default_topics + "," + customise_home_feed);
            } else {
                // Otherwise each customise slug is kept when followed, skipped when unfollowed,
                // and added when it appears in neither list, which covers new topics. For example,
                // default "a", customise "x,y,z", follow "a,x" and unfollow "y" give follow
                // "a,x,z," and unfollow "y,".
                ArrayList<String> added = new ArrayList<>();
                Collections.addAll(added, SharedPrefManager.read("user_categories_follow", "").split(","));

                ArrayList<String> removed = new ArrayList<>();
                Collections.addAll(removed, SharedPrefManager.read("user_categories_unfollow", "").split(","));

                ArrayList<String> phpList = new ArrayList<>();
                Collections.addAll(phpList, customise_home_feed.split(","));

                StringBuilder builder = new StringBuilder();
                for (int k = 0; k < phpList.size(); k++) {

                    /*check if slug is present in follow list*/
                    if (added.contains(phpList.get(k))) {
                        builder.append(phpList.get(k)).append(",");

                    } else if (removed.contains(phpList.get(k))) {   /*check if slug is present in unfollow list*/
                        /*check if slug is present in unfollow sp, if yes do not add otherwise add*/
                        if (!removed.contains(phpList.get(k))) {
                            removed.add(phpList.get(k));
                        }
                    } else {
                        builder.append(phpList.get(k)).append(",");
                    }
                }

                // The default topics always come first. The trailing comma does no harm, because
                // String.split drops trailing empty strings.
                String userfollowString = default_topics + "," + builder.toString();
                SharedPrefManager.write("user_categories_follow", "");
                SharedPrefManager.write("user_categories_follow", userfollowString);

                StringBuilder builder1 = new StringBuilder();

                for (int k = 0; k < removed.size(); k++) {
                    builder1.append(removed.get(k)).append(",");
                }
                SharedPrefManager.write("user_categories_unfollow", "");
                SharedPrefManager.write("user_categories_unfollow", builder1.toString());
            }

            /*Now create the list on the basis of what user choose*/
            ArrayList<String> follow = new ArrayList<>();
            // A row is added once for each followed slug it matches, ignoring case. A slug listed
            // twice, for example in both the default and customise topics, adds the row twice.
            Collections.addAll(follow, SharedPrefManager.read("user_categories_follow", "").split(","));
            for (CategoriesBean bean : listCustom) {
                for (String s : follow) {
                    if (bean.getOnOff().equalsIgnoreCase(s)) {
                        listCustomHome.add(bean);
                    }
                }
            }

            /*Sort the prepared list according to the home feed sequence*/
            ArrayList<String> seq = new ArrayList<>();
            // The rows are reordered by walking the sequence slugs in order. Rows whose slug is
            // absent from the sequence are dropped from the result.
            Collections.addAll(seq, home_feed_sequence.split(","));
            for (String string : seq) {
                for (CategoriesBean bean : listCustomHome) {
                    if (bean.getOnOff().equalsIgnoreCase(string)) {
                        listFinal.add(bean);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return listFinal;
    }
}
