/*
 * Hosts a full-screen WebView for pages opened from the side menu, with a bottom navigation bar
 * and a back bar around it. onCreate wires the bars, configures the WebView and loads the page URL
 * from the launching intent. A custom WebViewClient catches every link tap: publisher links are
 * sorted into articles, videos, photos, podcasts, account pages or plain pages; any other link
 * goes to an external viewer. The bottom-bar buttons and the back action write a value under
 * "pref_follow_redirection" and then finish. onResume refreshes the login label and the
 * saved-items badge through setSavedCount.
 */
package com.lanrinia.android.kotlin.sidemenu;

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
import android.webkit.WebView;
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
import com.lanrinia.android.oldcode.ieapp.BaseActivity;
import com.lanrinia.android.oldcode.ieapp.MyPodcast;
import com.lanrinia.android.oldcode.ieapp.PhotoGalleryDetail;
import com.lanrinia.android.oldcode.ieapp.VideoDetailPage;
import com.lanrinia.android.oldcode.ieapp.WebPage;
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
 * Activity whose WebView, progress bar and badge views are set in onCreate; the listeners and
 * lifecycle methods then read them through these fields.
 */
public class SideMenuWebviewActivity extends AppCompatActivity {

    LinearLayout home, search, notification, menu;
    TextviewGraphic category;
    LinearLayout epaper, backLayout,yourSaves;
    /**
     * Set to this activity in onCreate; used as the Context for intents, toasts and preference
     * reads, including inside the WebViewClient and Retrofit callbacks.
     */
    private Context mContext = null;
    TextView savedCount;
    WebView webView;
    /**
     * URL from the "url" intent extra; only the initial load and the analytics call use it,
     * because the WebViewClient works on its own local copy.
     */
    String url = "";
    /**
     * Taken from the "pageName" extra: "FROM_WEBVIEW" shows the logo, and any other non-empty
     * value is shown as the header title.
     */
    String pageName = "";
    ProgressBar progressBar;
    ImageView ivLogo,bottomCatImage,epaper_top;
    TextviewRobotoRegular bottomCatText;


    /**
     * Filled by getCategory from the app database, minus the first category named "breaking".
     */
    ArrayList<CategoriesBean> categoryList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        // Full-screen flags are set before setContentView so the first layout already hides the
        // status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_side_menu_webview);

        // Runs before any view lookup; it touches only the database and categoryList, so it does
        // not depend on the layout.
        getCategory();

        // Extra request headers, sent only with the initial loadUrl at the end of onCreate; pages
        // opened later through view.loadUrl do not get them.
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("X-ACCESS-KEY", "YOUR_ACCESS_KEY");

        bottomCatImage = findViewById(R.id.bottomCatImage);
        bottomCatText = findViewById(R.id.bottomCatText);
        // The same login check runs again in onResume, so the label also updates after the user
        // signs in or out in an activity started from here.
        boolean isLogin = SharedPrefManager.read("user_login_status", false);
        if (isLogin) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }


        progressBar = findViewById(R.id.progressBar);
        savedCount = findViewById(R.id.savedCount);
        search = findViewById(R.id.search);
        search.setVisibility(View.GONE);
        category = findViewById(R.id.menuText);
        category.setVisibility(View.GONE);
        ivLogo = findViewById(R.id.ivLogo);
        notification = findViewById(R.id.notification);
        // Any stored value other than "gone", in any letter case, leaves the notification button
        // visible, including the empty default.
        String visibility = SharedPrefManager.read("isNotificationVisible", "");
        if (visibility.equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }

        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);
        epaper_top = findViewById(R.id.epaper_top);

        ShareContent.showEpaperHighlight(mContext, epaper_top);


        //home from webview
        home.setOnClickListener(view -> {
            // Each bottom-bar button records its destination under "pref_follow_redirection"
            // before closing, so the choice is stored before finish() runs.
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });


        epaper.setOnClickListener(view -> {
            try {
                // Any exception from opening the e-paper is caught and ignored, so a tap that
                // fails leaves this screen unchanged.
                ShareContent.ePaper(mContext);
            } catch (Exception e) {
            }
        });
        //bookmarks from webview
        yourSaves.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        notification.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        //menu from webview
        menu.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        backLayout = findViewById(R.id.backLayout);
        // The on-screen back bar behaves the same way as the hardware back key in onKeyUp: it
        // steps back in the WebView history first and only closes the activity when there is none.
        backLayout.setOnClickListener(view -> {
            if (webView.canGoBack()) {
                webView.goBack();

            } else {
                // An empty redirection value marks a plain back exit, unlike the named
                // destinations the bottom-bar buttons write.
                SharedPrefManager.write("pref_follow_redirection", "");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                try {
                    // Static flag on BaseActivity, set only when this screen closes through a back
                    // action.
                    BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
                } catch (Exception e) {

                }
            }
        });
        // Shown before the first load; onPageFinished hides it and nothing shows it again, so
        // later in-page loads run without the spinner.
        progressBar.setVisibility(View.VISIBLE);
        // MULTIPLY tints the spinner's indeterminate drawable to the given red.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);

        webView = findViewById(R.id.webview);
        webView.setBackgroundColor(Color.parseColor("#ffffff"));
        // Passing true clears the disk cache as well as the memory cache before the first page
        // loads.
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Every link the page tries to open comes through this client. shouldOverrideUrlLoading
        // always returns true, so the WebView never follows a link by itself; pages stay inside it
        // only through the explicit view.loadUrl calls below.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url1) {

                String url = url1;

                // Only links under the publisher's https root are classified; every other link
                // goes to the external-viewer branch at the end.
                if (url1 != null && url1.startsWith("https://publisher.example/")) {

                    // The marker is stripped before the id is parsed, so the "?webview=true"
                    // suffix cannot end up in the last path segment; plain-page branches add it
                    // back before loading.
                    if (url.contains("?webview=true")) {
                        url = url.replace("?webview=true", "");
                    }

                    // First guess at the story id is the text after the last hyphen, less a
                    // trailing slash. For ".../some-title-1234567/" this yields "1234567".
                    String storyId = url.substring(url.lastIndexOf("-") + 1, url.endsWith("/") ? url.length() - 1 : url.length());

                    // Second guess, used when the first is not 6 to 9 digits: the last path
                    // segment. For ".../photos/ab/1234567" there is no hyphen, so the first guess
                    // is the whole URL; splitting on "/" gives "1234567". String.split drops
                    // trailing empty parts, so a trailing slash does not matter.
                    if (!(storyId.length() > 5 && storyId.length() < 10) || !Util.isNumeric(storyId)) {
                        String arr[] = url.split("/");
                        storyId = arr[arr.length - 1];
                    }

                    // Last resort: scan every run of digits in the URL and keep the last run of 6
                    // to 9 digits. For ".../gallery/12345678/ab-cd/" the run "12345678" is kept.
                    // If no run qualifies, storyId keeps the value from the path split.
                    if (!(storyId.length() > 5 && storyId.length() < 10) || !Util.isNumeric(storyId)) {
                        Pattern MY_PATTERN = Pattern.compile("\\d+");
                        Matcher m = MY_PATTERN.matcher(url);
                        while (m.find()) {
                            String s = m.group();
                            if (s.length() > 5 && s.length() < 10)
                                storyId = s;
                        }
                    }

                    String storyType = "";
                    // Story type is chosen by the first matching check in this order, so a URL
                    // containing both "/audio/" and "/article/" is treated as a podcast.
                    if (url.equalsIgnoreCase("https://publisher.example/express-plus/today-newsstand/")) {
                        storyType = "";
                        // The newsstand page opens the e-paper, and nothing else.
                        ShareContent.ePaper(mContext);
                        return true;
                    } else if (url.contains("/audio/")) {
                        storyType = "podcasts";
                    } else if (url.contains("/videos/") || url.contains("/news-video")) {
                        storyType = "videos";
                    } else if (url.contains("/photos/") || url.contains("/picture-gallery/")) {
                        storyType = "photos";
                    } else if (url.contains("/article/")) {
                        storyType = "articles";
                    }


                    boolean isOtherdomain = !(url.startsWith("https://publisher.example/") ||
                            url.startsWith("https://www.publisher.example/") ||
                            url.startsWith("http://www.publisher.example/") ||
                            url.startsWith("http://publisher.example/") ||
                            url.startsWith("https://events.publisher.example/") ||
                            url.startsWith("http://events.publisher.example/") ||
                            url.startsWith("https://vipgo.publisher.example") ||
                            url.startsWith("http://vipgo.publisher.example"));


                    boolean isAuthPage = url.equalsIgnoreCase("https://publisher.example/login/")
                            || url.equalsIgnoreCase("https://publisher.example/my-account/")
                            || url.equalsIgnoreCase("https://publisher.example/registration/");


                    // Without a network only a toast is shown, and no navigation happens.
                    if (!Util.isNetworkAvailable(mContext)) {
                        Toast.makeText(mContext, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    } else if (storyId.equalsIgnoreCase("") || storyId.length() <= 5 || !Util.isNumeric(storyId)) {

                        if (isAuthPage) {

                            // "EVOLOK_SSO_USE" defaults to "no", which selects the
                            // EditProfile/SignIn screens; any other value selects the Evolok
                            // screens.
                            if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
                                Intent intent1;
                                if (SharedPrefManager.read("user_login_status", false)) {
                                    intent1 = new Intent(mContext, EditProfile.class);
                                } else {
                                    intent1 = new Intent(mContext, SignIn.class);
                                    intent1.putExtra("from", "FROM_WEBVIEW");
                                }
                                startActivity(intent1);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            } else {
                                if (SharedPrefManager.read("user_login_status", false)) {
                                    Intent intent1 = new Intent(mContext, EvolokProfile.class);
                                    startActivity(intent1);
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                } else if (url.equalsIgnoreCase("https://publisher.example/login/")) {
                                    Intent intent1 = new Intent(mContext, EvolokSignIn.class);
                                    intent1.putExtra("from", "initial");
                                    startActivity(intent1);
                                    finish();
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                } else {
                                    Intent intent1 = new Intent(mContext, EvolokSignIn.class);
                                    intent1.putExtra("from", "FROM_WEBVIEW");
                                    startActivity(intent1);
                                    finish();
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                }

                            }
                        } else if (url.startsWith("https://links.publisher.example/")) {
                            // The intent goes to whichever app handles ACTION_VIEW for the URL,
                            // with CLEAR_TOP added.
                            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            httpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(httpIntent);
                        } else if (isOtherdomain) {
                            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            httpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(httpIntent);
                        } else if (url.startsWith("https://publisher.example/subscribe/") && SharedPrefManager.read("user_login_status", false)) {

                            Intent newsDetailIntent = new Intent(mContext, WebPage.class);
                            newsDetailIntent.putExtra("url", url);
                            newsDetailIntent.putExtra("category", "evolok_subscription");
                            startActivity(newsDetailIntent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                        } else if (URLUtil.isValidUrl(url)) {
                            if (!url.contains("webview=true"))
                                url += (url.contains("?") ? "&" : "?") + "webview=true";
                            view.loadUrl(url);
                        }
                    } else if (!storyType.equalsIgnoreCase("")) {
                        switch (storyType) {
                            case "articles":

                                Intent intent = new Intent(mContext, ArticlePaginationDetail.class);
                                intent.putExtra("storyID", storyId);
                                mContext.startActivity(intent);
                                // The article id is recorded as read through HomePageActivity
                                // right after its detail screen is started.
                                HomePageActivity.setArticleRead(storyId);

                                break;

                            case "videos":

                                try {
                                    Intent intent1 = new Intent(mContext, VideoDetailPage.class)
                                            .putExtra("videoId", storyId)
                                            .putExtra("from", "In Article")
                                            .putExtra("source", "In Article")
                                            .putExtra("section", "In Article");
                                    startActivity(intent1);
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                } catch (Exception ignored) {
                                }

                                break;

                            case "photos":

                                try {
                                    // The story id is passed as both the gallery "category" and
                                    // the "photoId"; the cleaned URL goes along as "link".
                                    Intent intent2 = new Intent(mContext, PhotoGalleryDetail.class)
                                            .putExtra("category", storyId)//gallery id
                                            .putExtra("categoryMain", "Photos")
                                            .putExtra("link", url)
                                            .putExtra("photoId", storyId)
                                            .putExtra("from", "In Article")
                                            .putExtra("source", "In Article")
                                            .putExtra("KEY_GA_SOURCE", "In Article");
                                    startActivity(intent2);
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                } catch (Exception ignored) {
                                }

                                break;

                            case "podcasts":

                                try {
                                    // The podcast base URL comes from the "pref_parsing"
                                    // preferences, with the story id added as the last path
                                    // segment. For a stored value ".../podcast/" and id "1234567"
                                    // the base URL is ".../podcast/1234567/".
                                    SharedPreferences prefs = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                                    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                                    httpClient.connectTimeout(30, TimeUnit.SECONDS);
                                    httpClient.addInterceptor(new UserAgentInterceptor());

                                    // Retrofit requires a base URL that parses and ends in "/"; a
                                    // missing stored prefix makes the builder throw, and the outer
                                    // catch then ends this case without any message.
                                    Retrofit retrofit = new Retrofit.Builder()
                                            .baseUrl(prefs.getString("prefSinglepodcastUrl", "") + storyId + "/")
                                            .client(httpClient.build())
                                            .addConverterFactory(GsonConverterFactory.create())
                                            .build();

                                    // The call runs asynchronously; the callbacks below run later,
                                    // after shouldOverrideUrlLoading has already returned true.
                                    retrofit2.Call<SinglePadCastRoot> podcastCall = retrofit.create(ApiInterface.class).getSinglePadCastItem("");
                                    podcastCall.enqueue(new Callback<SinglePadCastRoot>() {
                                        @Override
                                        public void onResponse(Call<SinglePadCastRoot> call, Response<SinglePadCastRoot> response) {

                                            // Only an HTTP 200 with a body is used; any other
                                            // status or an empty body quietly does nothing.
                                            if (response.code() == 200) {
                                                if (response.body() != null) {
                                                    SinglePadCastRoot singlePadCastRoot = response.body();

                                                    if (singlePadCastRoot.getList().size() > 0) {
                                                        // Walks every item of every list in the response and
                                                        // starts one MyPodcast activity for each item found.
                                                        for (int i = 0; i < singlePadCastRoot.getList().size(); i++) {
                                                            if (singlePadCastRoot.getList().get(i).getItems().size() > 0) {
                                                                for (int j = 0; j < singlePadCastRoot.getList().get(i).getItems().size(); j++) {
                                                                    Item podcastItem = singlePadCastRoot.getList().get(i).getItems().get(j);

                                                                    try {
                                                                        Intent intent = new Intent(mContext, MyPodcast.class);
                                                                        intent.putExtra("podcastUrl", podcastItem.getPodcastUrl());
                                                                        // Image 0 supplies the medium image as "bigImage",
                                                                        // and image 1, if present, supplies its thumbnail as
                                                                        // "thumbnail"; each extra is added only when that
                                                                        // value is non-null.
                                                                        if (podcastItem.getImages() != null && podcastItem.getImages().size() > 0) {
                                                                            if (podcastItem.getImages().get(0).getMediumImage() != null) {
                                                                                intent.putExtra("bigImage", podcastItem.getImages().get(0).getMediumImage());
                                                                            }
                                                                            if (podcastItem.getImages().size() > 1 && podcastItem.getImages().get(1).getThumbImage() != null) {
                                                                                intent.putExtra("thumbnail", podcastItem.getImages().get(1).getThumbImage());
                                                                            }
                                                                        }
                                                                        intent.putExtra("title", podcastItem.getTitle());
                                                                        intent.putExtra("date", podcastItem.getPostModified());
                                                                        intent.putExtra("link", podcastItem.getPostUrl());
                                                                        intent.putExtra("content", podcastItem.getBody());
                                                                        intent.putExtra("showcategory", podcastItem.getParentsection());
                                                                        intent.putExtra("episodeNumber", podcastItem.getEpisode());
                                                                        intent.putExtra("podcastId", podcastItem.getId());
                                                                        intent.putExtra("category", "podcast_priority");
                                                                        intent.putExtra("from", "podcast");
                                                                        intent.putExtra("source", "#webview");
                                                                        intent.putExtra("position", 1);
                                                                        startActivity(intent);
                                                                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                                                    } catch (Exception ignored) {
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<SinglePadCastRoot> call, Throwable t) {
                                            // Network or parsing failures are shown as a toast
                                            // with the throwable's message.
                                            Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } catch (Exception ignored) {
                                }

                                break;
                        }
                    } else {
                        // A valid id with no recognised story type reaches the same page routing
                        // as above. The difference: here a signed-out user in Evolok mode always
                        // gets "FROM_WEBVIEW", even for the login URL.
                        if (isAuthPage) {
                            if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
                                Intent intent1;
                                if (SharedPrefManager.read("user_login_status", false)) {
                                    intent1 = new Intent(mContext, EditProfile.class);
                                } else {
                                    intent1 = new Intent(mContext, SignIn.class);
                                    intent1.putExtra("from", "FROM_WEBVIEW");
                                }
                                startActivity(intent1);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            } else {
                                if (SharedPrefManager.read("user_login_status", false)) {
                                    Intent intent1 = new Intent(mContext, EvolokProfile.class);
                                    startActivity(intent1);
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                } else {
                                    Intent intent1 = new Intent(mContext, EvolokSignIn.class);
                                    intent1.putExtra("from", "FROM_WEBVIEW");
                                    startActivity(intent1);
                                    finish();
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                }

                            }
                        } else if (url.startsWith("https://links.publisher.example/")) {
                            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            httpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(httpIntent);
                        } else if (isOtherdomain) {
                            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            httpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(httpIntent);
                        } else if (url.startsWith("https://publisher.example/subscribe/") && SharedPrefManager.read("user_login_status", false)) {

                            Intent newsDetailIntent = new Intent(mContext, WebPage.class);
                            newsDetailIntent.putExtra("url", url);
                            newsDetailIntent.putExtra("category", "evolok_subscription");
                            startActivity(newsDetailIntent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                        } else if (URLUtil.isValidUrl(url)) {
                            if (!url.contains("webview=true"))
                                url += (url.contains("?") ? "&" : "?") + "webview=true";
                            view.loadUrl(url);
                        }
                    }
                } else {
                    // Links outside the publisher root open externally; if no app can handle the
                    // URL, the exception is swallowed and nothing happens.
                    try {
                        Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                        httpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(httpIntent);
                    } catch (Exception ignored) {
                    }
                }

                return true;

            }

            // Fires for every page that finishes loading, but only the first call changes
            // anything, because the bar is never shown again.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });


        // A missing "url" extra leaves the field null.
        url = getIntent().getStringExtra("url");
        try {
            // If "pageName" is absent, calling equalsIgnoreCase on null throws; the catch swallows
            // it, and neither the logo nor the title is shown.
            pageName = getIntent().getStringExtra("pageName");
            if (!pageName.equalsIgnoreCase("")) {
                if (pageName.equalsIgnoreCase("FROM_WEBVIEW")) {
                    ivLogo.setVisibility(View.VISIBLE);
                } else {
                    category.setVisibility(View.VISIBLE);
                    category.setText(pageName);
                }
            }
        } catch (Exception ignored) {
        }
        // The initial load bypasses shouldOverrideUrlLoading, so the intent URL is loaded as
        // given, with the extra headers and no webview marker added.
        webView.loadUrl(url, headerParams);

        try {
            // Reports this screen as "Webview" with the loaded URL; failures are ignored so
            // analytics cannot stop the screen from opening.
            Util.getInstance().sendScreensGAFirebase(mContext, "Webview", url, null, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Loads the stored categories and removes the first one whose trimmed name is "breaking", in
     * any letter case. The loop breaks right after the removal, so the index shift from remove()
     * never affects the scan. Any exception, such as a null list from the database, is ignored and
     * leaves categoryList in whatever state it had reached.
     */
    void getCategory() {
        try {
            // The empty list is replaced at once by the database result, which decides what
            // categoryList holds.
            categoryList = new ArrayList<>();
            categoryList = IEApplication.db.retriveCategory();

            for (int i = 0; i < categoryList.size(); i++) {
                String cat_name = categoryList.get(i).getsCategory().trim();
                if ("breaking".equalsIgnoreCase(cat_name)) {
                    categoryList.remove(i);
                    break;
                }
            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onResume() {
        // Makes the bottom-bar buttons clickable again each time the screen returns to the
        // foreground.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        boolean isLogin = SharedPrefManager.read("user_login_status", false);
        if (isLogin) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        // Passing "" refreshes the badge without changing the stored online count.
        setSavedCount("");
        super.onResume();
    }

    /**
     * Updates the saved-items badge. When "stopLoadNextApi" is "YES" (the default), the count
     * comes from the local database. Otherwise it comes from the stored online bookmark count,
     * which "inserted" raises by one and "removed" lowers by one before it is saved back. Example:
     * a stored "3" with "removed" saves "2" and shows "2". A count of zero or less hides the
     * badge.
     */
    public void setSavedCount(String from) {
        if (SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {
            int countDbData = IEApplication.db.getCount();
            if (countDbData > 0) {
                savedCount.setText("" + countDbData);
                savedCount.setVisibility(View.VISIBLE);
            } else
                savedCount.setVisibility(View.GONE);
        } else {
            // The stored count is kept as a string, defaulting to "0", and parsed on every call.
            int countOnline = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0"));
            if (from.equals("inserted")) {
                countOnline = countOnline + 1;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(countOnline));
            } else if (from.equals("removed")) {
                countOnline = countOnline - 1;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(countOnline));
            }
            if (countOnline > 0) {
                savedCount.setText("" + countOnline);
                savedCount.setVisibility(View.VISIBLE);
            } else
                savedCount.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The back key only steps back in the WebView while it has history; otherwise it closes
        // the activity exactly like the back bar. Returning true in both cases keeps the default
        // back handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception ignored) {
            }
            return true;
        }
        // Every key other than back gets the default handling.
        return super.onKeyUp(keyCode, event);
    }


}
