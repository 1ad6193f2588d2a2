/*
 * Shows a web page in an embedded WebView and decides, for each link the user taps, whether to
 * open one of the app's own screens, reload the link inside the WebView, or hand it to another
 * app. onViewCreated reads a start URL and a category from the fragment arguments, then initViews
 * sets up the WebView and installs a client whose shouldOverrideUrlLoading does the routing. For
 * links under the site's own prefix it takes a numeric story id and a story type from the URL and
 * opens a podcast, article, video or photo screen. When no valid id is found it reloads the link
 * in the WebView with a webview flag. The fields storyId and storyType are shared across taps and
 * rewritten on each routed link, and a header with a back button appears whenever the router loads
 * a page itself.
 */
package com.lanrinia.android.home.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.lanrinia.android.R;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.kotlin.di.extensions.ContextExtensionKt;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.ieapp.MyPodcast;
import com.lanrinia.android.oldcode.ieapp.PhotoGalleryDetail;
import com.lanrinia.android.oldcode.ieapp.VideoDetailPage;
import com.lanrinia.android.oldcode.singlePodcst.Item;
import com.lanrinia.android.oldcode.singlePodcst.SinglePadCastRoot;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebviewFragment extends Fragment {
    /**
     * Set in onViewCreated and used later by the WebView client and the podcast network callback,
     * so both stay null until the view has been created.
     */
    private Context mContext = null;
    private Activity mActivity = null;

    /**
     * Start page and category from the arguments; both stay "" when the fragment has no arguments.
     */
    private String url = "";
    private String category = "";
    /**
     * Fields rather than locals, so a value from one tap stays until a later routed link
     * overwrites it.
     */
    private String storyId = "";
    private String storyType = "";

    private View rootView;
    private ProgressBar progressBar;
    /**
     * Looked up by id in initViews; the link router, the page-finished callback and the back
     * button all use it.
     */
    public CustomWebviewFragment webView;
    private ConstraintLayout webViewHeader;
    private ImageView webViewBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters from the container are not applied; the
        // view is kept in rootView because initViews looks up its children there.
        rootView = inflater.inflate(R.layout.fragment_webview, null, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = getContext();
        mActivity = getActivity();

        // Any exception while reading the arguments is ignored, leaving the fields as they were.
        try {
            if (getArguments() != null) {
                url = getArguments().getString("url");
                category = getArguments().getString("category");
            }
        } catch (Exception e) {
        }

        // Must run after onCreateView, since it reads child views from rootView.
        initViews();
    }

    void initViews() {
        progressBar = rootView.findViewById(R.id.progressBar);
        webView = rootView.findViewById(R.id.webview);
        webViewHeader = rootView.findViewById(R.id.webview_header);
        webViewBack = rootView.findViewById(R.id.webview_back);

        // Turns on JavaScript, DOM storage and wide viewport. The cache and history are cleared so
        // each fragment starts with an empty back stack, which the back button below depends on.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSaveFormData(true);
        webView.clearCache(true);
        webView.clearHistory();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Configure client to use when opening URLs
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When offline, a toast is shown and true is returned, so the WebView does not try
                // to load the link.
                if (!ContextExtensionKt.isInternetOn(mContext)) {
                    ContextExtensionKt.showToastS(mContext, "Please check your internet connection and try again");
                    return true;
                }
                // Only links under the site's own prefix are routed; any other link is sent to
                // another app through ACTION_VIEW further down.
                if (url.startsWith("https://news-site.example/")) {
                    String urlCheckWebview = url;
                    // Only the "?webview=true" form is removed, so an "&webview=true" stays in the
                    // URL used for id extraction and the exact comparisons below.
                    if (url.contains("?webview=true")) {
                        urlCheckWebview = url.replace("?webview=true", "");
                    }
                    // Takes the text after the last "-", less a trailing slash. For example,
                    // ".../some-title-1234567/" gives "1234567". Without a "-", the text starts at
                    // index 0.
                    storyId = urlCheckWebview.substring(urlCheckWebview.lastIndexOf("-") + 1, urlCheckWebview.endsWith("/") ? urlCheckWebview.length() - 1 : urlCheckWebview.length());
                    if ((storyId.length() <= 5 || storyId.length() >= 10) || (!Util.isNumeric(storyId))) {
                        String[] temp = urlCheckWebview.split("/");
                        int temp2 = temp.length;
                        storyId = temp[temp2 - 1];
                    }
                    // Last resort: every run of digits in the URL is checked and the last one with
                    // 6 to 9 digits wins. For "/a/12/987654321/b-x" the runs are "12" and
                    // "987654321", so the id becomes "987654321". If no run qualifies, storyId
                    // keeps its failing value and the check below loads the page in the WebView.
                    if ((storyId.length() <= 5 || storyId.length() >= 10) || (!Util.isNumeric(storyId))) {
                        Matcher m = Pattern.compile("\\d+").matcher(urlCheckWebview);
                        while (m.find()) {
                            String temp2 = (m.group());
                            if (temp2.length() > 5 && temp2.length() < 10) {
                                storyId = temp2;
                            }
                        }
                    }
                    // The newsstand page opens the e-paper screen, and nothing else.
                    if (urlCheckWebview.equalsIgnoreCase("https://news-site.example/plus/today-newsstand/")) {
                        ShareContent.ePaper(mContext);
                        return true;
                    } else {
                        // An exact match on this page opens it in another app. storyType is not
                        // set on this path, so the switch below still sees the value from an
                        // earlier link.
                        if (urlCheckWebview.equalsIgnoreCase("https://news-links.example/")) {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(urlCheckWebview));
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(in);
                        } else {
                            // The checks run in this order, so a URL that contains both "/audio/"
                            // and "/videos/" is treated as a podcast. Any URL matching none of
                            // them is an article.
                            if (urlCheckWebview.contains("/audio/")) {
                                storyType = "podcasts";
                            } else if (urlCheckWebview.contains("/videos/") || urlCheckWebview.contains("/news-video/")) {
                                storyType = "videos";
                            } else if (urlCheckWebview.contains("/photos/") || urlCheckWebview.contains("/picture-gallery/")) {
                                storyType = "photos";
                            } else {
                                storyType = "articles";
                            }
                        }
                    }
                    // A native screen opens only when the id is 6 to 9 numeric characters and a
                    // type has been set. In every other case the link is loaded in the WebView
                    // with the flag added.
                    if ((!storyId.trim().equalsIgnoreCase("")) && (storyId.length() > 5 && storyId.length() < 10) && (Util.isNumeric(storyId))) {
                        if ((!storyType.equalsIgnoreCase(""))) {
                            switch (storyType) {
                                case "podcasts":
                                    try {
                                        // The request URL is the stored prefix, then the id, then
                                        // "/", because Retrofit needs a base URL that ends in "/".
                                        // If building fails, for example because the stored prefix
                                        // is empty and the base URL is invalid, the outer catch
                                        // swallows the exception and the tap does nothing more.
                                        SharedPreferences sharedPrefParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                                        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
                                        okHttpClient.connectTimeout(30, TimeUnit.SECONDS);
                                        okHttpClient.addInterceptor(new UserAgentInterceptor());

                                        Retrofit retrofit = new Retrofit.Builder()
                                                .baseUrl(sharedPrefParsing.getString("prefSinglepodcastUrl", "") + storyId.trim() + "/")
                                                .client(okHttpClient.build())
                                                .addConverterFactory(GsonConverterFactory.create())
                                                .build();
                                        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                                        // The argument is empty because the story id is already in
                                        // the base URL.
                                        Call<SinglePadCastRoot> call = apiInterface.getSinglePadCastItem("");
                                        call.enqueue(new Callback<SinglePadCastRoot>() {
                                            @Override
                                            public void onResponse(Call<SinglePadCastRoot> call, Response<SinglePadCastRoot> response) {
                                                // Only a 200 response with a body is used. Every
                                                // item in every list starts its own MyPodcast
                                                // activity, so a response with several items opens
                                                // several screens.
                                                if (response.code() == 200) {
                                                    if (response.body() != null) {
                                                        SinglePadCastRoot root = response.body();
                                                        if (root.getList().size() > 0) {
                                                            for (int i = 0; i < root.getList().size(); i++) {
                                                                if (root.getList().get(i).getItems().size() > 0) {
                                                                    for (int j = 0; j < root.getList().get(i).getItems().size(); j++) {
                                                                        Item data = root.getList().get(i).getItems().get(j);
                                                                        try {
                                                                            Intent intent = new Intent(mActivity, MyPodcast.class);
                                                                            intent.putExtra("podcastUrl", data.getPodcastUrl());
                                                                            // The large image comes from the first image entry
                                                                            // and the thumbnail from the second, and each is
                                                                            // added only when present.
                                                                            if (data.getImages() != null && data.getImages().size() > 0) {
                                                                                if (data.getImages().get(0).getMediumImage() != null) {
                                                                                    intent.putExtra("bigImage", data.getImages().get(0).getMediumImage());
                                                                                }
                                                                                if (data.getImages().size() > 1 && data.getImages().get(1).getThumbImage() != null) {
                                                                                    intent.putExtra("thumbnail", data.getImages().get(1).getThumbImage());
                                                                                }
                                                                            }
                                                                            intent.putExtra("title", data.getTitle());
                                                                            intent.putExtra("date", data.getPostModified());
                                                                            intent.putExtra("link", data.getPostUrl());
                                                                            intent.putExtra("content", data.getBody());
                                                                            intent.putExtra("showcategory", data.getParentsection());
                                                                            intent.putExtra("episodeNumber", data.getEpisode());
                                                                            intent.putExtra("podcastId", data.getId());
                                                                            intent.putExtra("category", "podcast_priority");
                                                                            intent.putExtra("from", "podcast");
                                                                            intent.putExtra("source", "#webview");
                                                                            intent.putExtra("position", 1);
                                                                            startActivity(intent);
                                                                            mActivity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                                                        } catch (Exception e) {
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
                                                // Prepending "" turns a null message into the text
                                                // "null" before it is passed to the toast.
                                                Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } catch (Exception e) {
                                    }
                                    break;
                                case "articles":
                                    // Started through the context with no transition animation.
                                    // The id is also recorded as read through a static method on
                                    // HomePageActivity.
                                    Intent intent = new Intent(mContext, ArticlePaginationDetail.class);
                                    intent.putExtra("storyID", storyId);
                                    mContext.startActivity(intent);
                                    HomePageActivity.setArticleRead(storyId);
                                    break;
                                case "videos":
                                    try {
                                        // The id is passed as the video id, and fixed "In Article"
                                        // labels mark the source.
                                        intent = new Intent(mContext, VideoDetailPage.class).putExtra("videoId", storyId)
                                                .putExtra("from", "In Article")
                                                .putExtra("source", "In Article")
                                                .putExtra("section", "In Article");
                                        startActivity(intent);
                                        mActivity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                    } catch (Exception e) {

                                    }
                                    break;
                                case "photos":
                                    try {
                                        // The id is passed both as the category and as the photo
                                        // id, together with the fragment's own category and the
                                        // URL without the flag.
                                        intent = new Intent(mContext, PhotoGalleryDetail.class).putExtra("category", storyId)
                                                .putExtra("categoryMain", category)
                                                .putExtra("link", urlCheckWebview)
                                                .putExtra("photoId", storyId)
                                                .putExtra("from", "In Article")
                                                .putExtra("source", "In Article")
                                                .putExtra("KEY_GA_SOURCE", "In Article");
                                        startActivity(intent);
                                        mActivity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                    } catch (Exception e) {
                                    }
                                    break;
                            }
                        } else {
                            // Adds the flag with "&" when a query already exists, so
                            // ".../page?x=1" becomes ".../page?x=1&webview=true". Showing the
                            // header gives the user the back button.
                            if (!urlCheckWebview.contains("webview=true")) {
                                urlCheckWebview = urlCheckWebview + (urlCheckWebview.contains("?") ? "&" : "?") + "webview=true";
                            }
                            view.loadUrl(urlCheckWebview);
                            webViewHeader.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Same flag handling as above, for links without a valid story id.
                        if (!urlCheckWebview.contains("webview=true")) {
                            urlCheckWebview = urlCheckWebview + (urlCheckWebview.contains("?") ? "&" : "?") + "webview=true";
                        }
                        view.loadUrl(urlCheckWebview);
                        webViewHeader.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The original URL, flag included, goes to whichever app handles it. If no app
                    // can, the exception is caught and the tap is ignored.
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        startActivity(in);
                    } catch (ActivityNotFoundException e) {
                    }
                }
                // Each path returns true, so the WebView never loads a link on its own; pages
                // change only through the explicit loadUrl calls.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is made visible only once, before the first load, so later loads started
                // by links do not show it again.
                progressBar.setVisibility(View.GONE);
            }
        });
        progressBar.setVisibility(View.VISIBLE); // Show it
        // The start page loads with the header hidden, since there is nothing to go back to yet.
        webView.loadUrl(url);
        webViewHeader.setVisibility(View.GONE);

        // Steps back through the WebView history and hides the header as soon as no earlier page
        // remains, which, with history cleared at setup, is back at the start page.
        webViewBack.setOnClickListener(view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                webViewHeader.setVisibility(View.GONE);
            }
            if (!webView.canGoBack()) {
                webViewHeader.setVisibility(View.GONE);
            }
        });
        try {
            // Reports a screen view labelled "Top Nav:" plus the category; any failure is ignored.
            Util.getInstance().sendScreensGAFirebase(mContext, "Top Nav:" + category, null, null, null);
        } catch (Exception e) {
        }
    }
}
