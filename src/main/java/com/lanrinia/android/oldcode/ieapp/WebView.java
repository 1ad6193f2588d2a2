/*
 * Shows one web page in a full-screen activity and sends taps on its links to native screens.
 * onCreate sets up a bottom navigation bar, the embedded WebView and its client, then loads the
 * url extra. Each bottom-bar button stores a target under pref_follow_redirection and closes the
 * activity. The WebViewClient catches link navigations. Links outside the site's https prefix go
 * to another app. Site links get a story id pulled out and are routed to article, video, podcast
 * or photo screens, to login screens, or back into this WebView with a webview=true marker.
 * onResume and setSavedCount refresh the login label and the saved-items badge from shared
 * preferences and the local database.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.epaper.activities.EditProfile;
import com.lanrinia.android.oldcode.epaper.activities.SignIn;
import com.lanrinia.android.oldcode.epaper.sso.EvolokProfile;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn;
import com.lanrinia.android.oldcode.singlePodcst.Item;
import com.lanrinia.android.oldcode.singlePodcst.SinglePadCastRoot;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lives for one page visit. The caller passes url and, optionally, pageName. Most ways out write a
 * shared preference and then call finish(), so the choice is handed on through preferences rather
 * than through an activity result.
 */
public class WebView extends AppCompatActivity {

    /**
     * Set to this activity in onCreate. The client callbacks and the Retrofit callback use it to
     * start screens and show toasts.
     */
    private Context mContext=null;
    /**
     * Page to open, read from the url intent extra in onCreate before the first load.
     */
    String url="";
    /**
     * Source for the header label. It is null when the extra is absent, and the try block in
     * onCreate absorbs that.
     */
    String pageName="";
    android.webkit.WebView webView;
    TextviewGraphic category;
    ImageView ivLogo;
    ProgressBar progressBar;
    ImageView bottomCatImage;
    TextviewRobotoRegular bottomCatText;
    LinearLayout backLayout,notification,home, yourSaves, epaper, menu,search;
    TextView savedCount;
    ImageView epaper_top;
    /**
     * Filled by getCategory from the local database, with the first breaking entry dropped.
     */
    ArrayList<CategoriesBean> categoryList=null;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=WebView.this;
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.webview);

        getCategory();

        // These headers go only with the first page load at the end of onCreate. Later loads made
        // by the client through view.loadUrl carry no extra headers.
        Map<String, String> extraHeaders = new HashMap<>();

        extraHeaders.put("X-ACCESS-KEY", "YOUR_ACCESS_KEY");

        bottomCatImage=(ImageView) findViewById(R.id.bottomCatImage);
        bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);
        // The bottom-right button reads settings for a signed-in user and login otherwise.
        // onResume repeats this check because sign-in screens opened from this page can change the
        // status.
        boolean open =  SharedPrefManager.read("user_login_status", false);
        if(open)
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        else
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        progressBar= (ProgressBar) findViewById(R.id.progressBar);
        savedCount=(TextView) findViewById(R.id.savedCount);
        search = (LinearLayout) findViewById(R.id.search);
        search.setVisibility(View.GONE);

        category= (TextviewGraphic) findViewById(R.id.menuText);
        category.setVisibility(View.GONE);
        ivLogo=(ImageView) findViewById(R.id.ivLogo);
        notification = (LinearLayout) findViewById(R.id.notification);
        // The preference defaults to empty, so the notification button stays visible unless the
        // stored value equals gone, ignoring case.
        if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }
        home=(LinearLayout) findViewById(R.id.home);
        yourSaves = (LinearLayout) findViewById(R.id.your_save);
        epaper = (LinearLayout) findViewById(R.id.epaper);
        menu = (LinearLayout) findViewById(R.id.menu);


        epaper_top= (ImageView) findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext,epaper_top);



        // Each bottom-bar button only records its tab in pref_follow_redirection and closes this
        // screen. No tab activity is started here, so opening the tab is left to whatever reads
        // that preference.
        home.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        // Any exception from opening the e-paper is swallowed, so a failed tap does nothing.
        epaper.setOnClickListener(v -> {
            try {
                ShareContent.ePaper(mContext);
            } catch (Exception e) {

            }

        });


        yourSaves.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        notification.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        menu.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });






        backLayout=(LinearLayout) findViewById(R.id.backLayout);
        // Back clears the redirection target so no tab switch is pending, closes the screen and
        // then sets the BaseActivity flag. onKeyUp runs the same steps for the hardware back key.
        backLayout.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right,R.anim.exit_to_left);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
        });
        // The spinner shows from creation until onPageFinished hides it. The multiply colour
        // filter tints its drawable red.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);

        webView = (android.webkit.WebView)findViewById(R.id.webview);

        webView.setBackgroundColor(Color.parseColor("#ffffff"));

        // Passing true also drops the disk cache, so each visit fetches the page again.
        webView.clearCache(true);
        // The SuppressLint annotation on onCreate silences the lint warning for turning on
        // JavaScript here.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // The client is installed before the first loadUrl, so links tapped on that first page are
        // already caught.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                String finalTopURL = "";
                String storyID = "";
                String categoryMain = "";
                // Only URLs under the site's https root prefix go through id extraction and
                // routing. Everything else, including plain http links to the same host, takes the
                // else branch.
                if (url != null && url.startsWith("https://lanrinia.com/")) {
                    // replace strips every occurrence of the marker, so a URL this client tagged
                    // earlier is classified without it. A marker joined with & stays in place.
                    if (url.contains("?webview=true")) {
                        String newlink = url.replace("?webview=true", "");
                        finalTopURL = newlink;
                    } else {
                        finalTopURL = url;
                    }


                    // Extract the numeric story id from the URL
                    storyID = finalTopURL.substring(finalTopURL.lastIndexOf("-") + 1, finalTopURL.endsWith("/") ? finalTopURL.length() - 1 : finalTopURL.length());
                    // Fallback for when the text after the last hyphen is not a 6 to 9 digit
                    // number: take the last path segment instead. For a URL ending in -12/, the
                    // hyphen step gives 12, which is too short. split drops the trailing empty
                    // string, so the segment becomes the whole slug ending in -12.
                    if (storyID.length() <= 5 || storyID.length() >= 10 || !Util.isNumeric(storyID)) {
                        String[] deepURL = finalTopURL.split("/");
                        storyID = deepURL[deepURL.length - 1];
                    }
                    // Last resort: scan every run of digits in the URL and keep the last one with
                    // 6 to 9 digits. If none fits, storyID keeps the segment from the previous
                    // step and is judged again by the check further down.
                    if (storyID.length() <= 5 || storyID.length() >= 10 || !Util.isNumeric(storyID)) {
                        Pattern pattern = Pattern.compile("\\d+");
                        Matcher matcher = pattern.matcher(finalTopURL);
                        while (matcher.find()) {
                            String getNumeric = matcher.group();
                            if (getNumeric.length() > 5 && getNumeric.length() < 10) {
                                storyID = getNumeric;
                            }
                        }
                    }

                    // The newsstand URL opens the e-paper and nothing else.
                    if (finalTopURL.equalsIgnoreCase("https://lanrinia.com/express-plus/today-newsstand/")) {
                        ShareContent.ePaper(mContext);
                        return true;
                    } else if (finalTopURL.contains("/audio/")) {
                        categoryMain = "podcasts";
                    } else if (finalTopURL.contains("/videos/") || finalTopURL.contains("/news-video")) {
                        categoryMain = "videos";
                    } else if (finalTopURL.contains("/photos/") || finalTopURL.contains("/picture-gallery/")) {
                        categoryMain = "photos";
                    } else if (finalTopURL.contains("/article/")) {
                        categoryMain = "articles";
                    }
                } else {
                    // Links outside the site prefix, such as other hosts, plain http or non-web
                    // schemes, go to any app that handles ACTION_VIEW. If no such app exists, the
                    // exception is swallowed and the tap is dropped.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }

                // True when the URL is not on one of the site's own hosts
                boolean isInternalURL = (finalTopURL.startsWith("https://lanrinia.com/") || finalTopURL.startsWith("https://www.lanrinia.com/") || finalTopURL.startsWith("http://www.lanrinia.com/") || finalTopURL.startsWith("http://lanrinia.com/") || finalTopURL.startsWith("https://events.lanrinia.com/") || finalTopURL.startsWith("http://events.lanrinia.com/") || finalTopURL.startsWith("https://vipgo.lanrinia.com") || finalTopURL.startsWith("http://vipgo.lanrinia.com")) ? false : true;
                // Exact, case-insensitive match against the login, account and registration pages.
                // Any extra query text or path makes it false.
                boolean isLoginURl = (finalTopURL.equalsIgnoreCase("https://lanrinia.com/login/") || finalTopURL.equalsIgnoreCase("https://lanrinia.com/my-account/") || finalTopURL.equalsIgnoreCase("https://lanrinia.com/registration/")) ? true : false;


                // When offline, only a toast is shown and the link is consumed, so the current
                // page stays as it was.
                if (!Util.isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                } else if (!storyID.equalsIgnoreCase("") && storyID.length() > 5 && Util.isNumeric(storyID)) {
                    // A valid story id with no recognised category skips the native screens and
                    // falls through to the login, link-prefix and reload checks below.
                    if (!categoryMain.equalsIgnoreCase("")) {
                        switch (categoryMain) {
                            case "articles":
                                openArticleDetail(storyID);
                                break;
                            case "videos":
                                openVideoDetail(storyID);
                                break;
                            case "podcasts":
                                openPodcast(storyID);
                                break;
                            case "photos":
                                // The gallery screen gets the story id both as category and as
                                // photoId, together with the tapped link. A failure to start it is
                                // ignored.
                                try {
                                    Intent intent = new Intent(mContext, PhotoGalleryDetail.class)
                                            .putExtra("category", storyID)
                                            .putExtra("categoryMain", "Photos")
                                            .putExtra("link", finalTopURL)
                                            .putExtra("photoId", storyID)
                                            .putExtra("from", "In Article")
                                            .putExtra("source", "In Article")
                                            .putExtra("KEY_GA_SOURCE", "In Article");
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                } catch (Exception e) {
                                }
                                break;
                        }
                    } else if (isLoginURl) {

                        // With the SSO preference at its default of no, the local screens are
                        // used. A signed-in user gets EditProfile, anyone else gets SignIn tagged
                        // FROM_WEBVIEW, and this page stays underneath.
                        if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
                            Intent intent;
                            if (SharedPrefManager.read("user_login_status", false))
                                intent = new Intent(mContext, EditProfile.class);
                            else {
                                intent = new Intent(mContext, SignIn.class);
                                intent.putExtra("from", "FROM_WEBVIEW");
                            }

                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        } else {
                            // With SSO on, a signed-in user opens the profile on top of this page.
                            // A signed-out user is sent to the SSO sign-in and this page is
                            // finished, so it is no longer in the back stack.
                            if (SharedPrefManager.read("user_login_status", false)) {
                                Intent intent = new Intent(mContext, EvolokProfile.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            } else {
                                Intent intent = new Intent(mContext, EvolokSignIn.class);
                                intent.putExtra("from", "FROM_WEBVIEW");
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            }
                        }
                    } else if (finalTopURL.startsWith("https://indexpress.page.link/")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalTopURL));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (isInternalURL) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalTopURL));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (finalTopURL.startsWith("https://lanrinia.com/subscribe/") && SharedPrefManager.read("user_login_status", false)) {
                        Intent intent = new Intent(mContext, WebPage.class);
                        intent.putExtra("url", finalTopURL);
                        intent.putExtra("category", "evolok_subscription");
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    } else {
                        // Other valid site pages reload in this WebView with the marker added. A
                        // URL ending /page becomes /page?webview=true, and one ending ?a=1 becomes
                        // ?a=1&webview=true. An invalid URL is ignored and the tap does nothing.
                        if (URLUtil
                                .isValidUrl(finalTopURL)) {
                            if (!finalTopURL.contains("?webview=true") && !finalTopURL.contains("&webview=true")) {
                                finalTopURL += (finalTopURL.contains("?") ? "&" : "?") + "webview=true";
                            }
                            view.loadUrl(finalTopURL);
                        }
                    }
                } else {
                    // Without a usable story id the same routing runs. The one difference: a
                    // signed-out SSO user coming from the login page itself is tagged initial
                    // instead of FROM_WEBVIEW.
                    if (isLoginURl) {

                        if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
                            Intent intent;
                            if (SharedPrefManager.read("user_login_status", false))
                                intent = new Intent(mContext, EditProfile.class);
                            else {
                                intent = new Intent(mContext, SignIn.class);
                                intent.putExtra("from", "FROM_WEBVIEW");
                            }

                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        } else {
                            if (SharedPrefManager.read("user_login_status", false)) {
                                Intent intent = new Intent(mContext, EvolokProfile.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            } else {
                                // Matches only the login page, ignoring case. The account and
                                // registration pages take the FROM_WEBVIEW path.
                                if (finalTopURL.equalsIgnoreCase("https://lanrinia.com/login/")) {
                                    Intent intent = new Intent(mContext, EvolokSignIn.class);

                                    intent.putExtra("from", "initial");
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                } else {
                                    Intent intent = new Intent(mContext, EvolokSignIn.class);
                                    intent.putExtra("from", "FROM_WEBVIEW");
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                }

                            }
                        }
                    } else if (finalTopURL.startsWith("https://indexpress.page.link/")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalTopURL));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (isInternalURL) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalTopURL));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (finalTopURL.startsWith("https://lanrinia.com/subscribe/") && SharedPrefManager.read("user_login_status", false)) {
                        Intent intent = new Intent(mContext, WebPage.class);
                        intent.putExtra("url", finalTopURL);
                        intent.putExtra("category", "evolok_subscription");
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    } else {
                        if (URLUtil
                                .isValidUrl(finalTopURL)) {
                            if (!finalTopURL.contains("?webview=true") && !finalTopURL.contains("&webview=true")) {
                                finalTopURL += (finalTopURL.contains("?") ? "&" : "?") + "webview=true";
                            }
                            view.loadUrl(finalTopURL);
                        }
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            // Opens the native video screen with from, source and section all set to In Article. A
            // failure to start it is swallowed.
            private void openVideoDetail(String videoId) {
                try {
                    Intent i = new Intent(mContext, VideoDetailPage.class)
                            .putExtra("videoId", videoId)
                            .putExtra("from", "In Article")
                            .putExtra("source", "In Article")
                            .putExtra("section", "In Article");
                    startActivity(i);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } catch (Exception e) {
                }
            }

            // Starts the paginated article screen through mContext, without a transition
            // animation. It then marks the id as read through HomePageActivity.setArticleRead.
            private void openArticleDetail(String articleId) {
                Intent intentStar = new Intent(mContext, ArticlePaginationDetail.class);
                intentStar.putExtra("storyID", articleId);
                mContext.startActivity(intentStar);
                HomePageActivity.setArticleRead(articleId);
            }

            // Looks up a podcast by id over the network and opens the player when the response
            // arrives. Nothing visible happens until then, and the outer catch swallows any setup
            // error.
            private void openPodcast(String podcastId) {
                try {
                    SharedPreferences parsingPref = mContext.getSharedPreferences("pref_parsing", 0);
                    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                    httpClient.connectTimeout(30, TimeUnit.SECONDS);
                    httpClient.addInterceptor(new UserAgentInterceptor());
                    // The base URL is the stored single-podcast prefix, then the id, then a slash;
                    // for example, prefix plus 12345678 gives prefix12345678/. Retrofit requires
                    // that trailing slash. With no stored prefix the base is not a valid http URL,
                    // so the builder throws and the catch ends the lookup.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(parsingPref.getString("prefSinglepodcastUrl", "") + podcastId + "/")
                            .client(httpClient.build())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    ApiInterface apiInterface = retrofit.create(ApiInterface.class);

                    Call<SinglePadCastRoot> singlePadCastRootCall = apiInterface.getSinglePadCastItem("");
                    // enqueue runs the request in the background. On Android, Retrofit delivers
                    // onResponse and onFailure on the main thread, so they can start activities
                    // and show toasts directly.
                    singlePadCastRootCall.enqueue(new Callback<SinglePadCastRoot>() {
                        @Override
                        public void onResponse(Call<SinglePadCastRoot> call, Response<SinglePadCastRoot> response) {
                            // Only a 200 response with a parsed body is used. Any other code ends
                            // silently.
                            if (response.code() == 200 && response.body() != null) {
                                final SinglePadCastRoot singlePadCastRoot = response.body();
                                if (singlePadCastRoot.getList().size() > 0) {
                                    // Every item in every list starts its own MyPodcast screen. A
                                    // response with several items therefore stacks several
                                    // players, with the last item on top.
                                    for (int i = 0; i < singlePadCastRoot.getList().size(); i++) {
                                        if (singlePadCastRoot.getList().get(i).getItems().size() > 0) {
                                            for (int j = 0; j < singlePadCastRoot.getList().get(i).getItems().size(); j++) {

                                                Item item = singlePadCastRoot.getList().get(i).getItems().get(j);
                                                try {
                                                    Intent intent = new Intent(mContext, MyPodcast.class);
                                                    intent.putExtra("podcastUrl", item.getPodcastUrl());
                                                    // The first image supplies the medium artwork sent
                                                    // as bigImage, and the second image, if present,
                                                    // supplies the thumbnail. A missing image or field
                                                    // just leaves that extra out.
                                                    if (item.getImages() != null) {
                                                        if (item.getImages().size() > 0) {
                                                            if (item.getImages().get(0).getMediumImage() != null) {
                                                                intent.putExtra("bigImage", item.getImages().get(0).getMediumImage());
                                                            }
                                                            if (item.getImages().size() > 1 && item.getImages().get(1).getThumbImage() != null) {
                                                                intent.putExtra("thumbnail", item.getImages().get(1).getThumbImage());
                                                            }

                                                        }
                                                    }

                                                    intent.putExtra("title", item.getTitle());
                                                    intent.putExtra("date", item.getPostModified());
                                                    intent.putExtra("link", item.getPostUrl());
                                                    intent.putExtra("content", item.getBody());
                                                    intent.putExtra("showcategory", item.getParentsection());
                                                    intent.putExtra("episodeNumber", item.getEpisode());
                                                    intent.putExtra("podcastId", item.getId());
                                                    intent.putExtra("category", "podcast_priority");
                                                    intent.putExtra("from", "podcast");
                                                    intent.putExtra("source", "#webview");
                                                    // The position extra is always 1 for a player
                                                    // launched from this page.
                                                    intent.putExtra("position", 1);

                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                                } catch (Exception e) {
                                                }

                                            }
                                        }
                                    }

                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<SinglePadCastRoot> call, Throwable t) {
                            // The toast shows the throwable's message. Concatenating with an empty
                            // string turns a null message into the text null.
                            Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                }
            }

        });

        // The page is read from the url extra here, after the client is installed, so the load
        // below is already watched.
        url=getIntent().getStringExtra("url");
        try{
            // A missing pageName extra makes equalsIgnoreCase throw on null. The catch absorbs
            // this and leaves both the logo and the title hidden. FROM_WEBVIEW shows the logo, and
            // any other non-empty value becomes the header title.
            pageName=getIntent().getStringExtra("pageName");
            if(!pageName.equalsIgnoreCase("")){
                if (pageName.equalsIgnoreCase("FROM_WEBVIEW")){
                    ivLogo.setVisibility(View.VISIBLE);
                } else {
                    category.setVisibility(View.VISIBLE);
                    category.setText(pageName);
                }

            }
        }catch (Exception e){

        }
        webView.loadUrl(url,extraHeaders);

        try {
            // Reports this screen view with the page URL through Util. Any failure is ignored.
            Util.getInstance().sendScreensGAFirebase(mContext, "Webview", url,null,null);
        } catch (Exception e) {

        }

    }
    /**
     * Loads categories from the local database and removes only the first entry whose trimmed name
     * equals breaking, ignoring case. Returning right after the removal means the loop never walks
     * the shifted indexes. If the read throws, categoryList stays the empty list made just before.
     * A null result makes size() throw, which is caught and leaves categoryList null.
     */
    void getCategory(){

        try{
            categoryList=new ArrayList<>();
            categoryList = IEApplication.db.retriveCategory();
            for(int i=0; i<categoryList.size();i++){
                if("breaking".equalsIgnoreCase(categoryList.get(i).getsCategory().trim())){
                    categoryList.remove(i);
                    return;
                }
            }
        }catch (Exception e){
        }
    }


    @Override
    public void onResume() {

        // The nav buttons are made clickable again every time the screen comes back to the front.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);

        boolean open =  SharedPrefManager.read("user_login_status", false);
        if(open)
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        else
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        // An empty action only redisplays the badge and changes no stored count.
        setSavedCount("");
        super.onResume();
    }
    /**
     * Updates the saved-items badge. An action of inserted or removed moves the counter kept in
     * preferences by one. Any other value only redisplays the badge.
     */
    public void setSavedCount(String action) {
        // With stopLoadNextApi at its default YES, the badge shows the local database count and
        // ignores action. Otherwise it uses the counter stored in preferences.
        if (SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText(IEApplication.db.getCount() + "");
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }

        } else {
            // The stored counter must parse as an integer; a non-numeric value makes parseInt
            // throw NumberFormatException out of this method. For example, a stored 3 with action
            // removed writes and shows 2.
            int count = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0"));
            if (action.equals("inserted")) {
                count = count + 1;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));

            } else if (action.equals("removed")) {
                count = count - 1;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));

            }
            // A count of zero hides the badge, and so does a negative count, which can arise when
            // removals outnumber inserts.
            if (count > 0) {
                savedCount.setText(count + "");
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }

        }

    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handles back on key release with the same steps as the on-screen back button.
        // super.onKeyUp still runs after finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
        }
        return super.onKeyUp(keyCode, event);
    }

}
