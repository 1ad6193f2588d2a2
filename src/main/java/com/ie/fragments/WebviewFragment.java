/*
 * Hosts a WebView for the url argument and decides, for each tapped link, whether it reloads in
 * place or opens another screen. onCreateView reads url and category, then initViews configures
 * the WebView, installs the client, starts the load and sends a screen event. For each link, the
 * client removes a "?webview=true" flag and derives storyId and storyType from the URL text. It
 * then sends two fixed URLs elsewhere, reloads the link in place, starts a detail activity, or,
 * for podcasts, fetches the item with Retrofit and opens the player from the response. storyId and
 * storyType are fields rewritten on every link.
 */
package com.ie.fragments;

import activity.ie.com.ieapp.MyPodcast;
import activity.ie.com.ieapp.PhotoGalleryDetail;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SingleArticlePage;
import activity.ie.com.ieapp.VideoDetailPage;

import android.app.Activity;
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
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ie.JsonParser.ApiInterface;
import com.ie.UserAgentInterceptor;
import com.ie.singlePodcst.Item;
import com.ie.singlePodcst.SinglePadCastRoot;
import com.ie.utility.ShareContent;
import com.ie.utility.Util;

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
 * Shows url in a WebView and routes links. Videos, podcasts, photos and articles with a usable id
 * open in-app screens; other links load in place with the query flag "webview=true" appended.
 */
public class WebviewFragment extends Fragment {



    /**
     * The layout's webview view, cast to this type; every setting and load goes through it.
     */
    private CustomWebviewFragment webView;
    private ProgressBar progressBar;
    private View rootView;
    /**
     * Both are captured in onCreateView: the link handler uses mContext for intents and
     * preferences, and mActivity for screen transitions.
     */
    private Context mContext=null;
    private Activity mActivity=null;
    private String url="";
    private String  category="";
    /**
     * Overwritten by every intercepted link; the podcast request built in the same call reads it.
     */
    private String  storyId="";
    private String storyType="";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        mActivity=getActivity();
        // Inflated with a null parent, so the layout's root layout parameters are not applied.
        rootView = inflater.inflate(R.layout.fragment_webview,null,false);
        // Any failure reading the arguments is swallowed, and url and category keep their initial
        // values.
        try
        {
            if(getArguments()!=null)
            {
                url=getArguments().getString("url");
                category=getArguments().getString("category");
            }

        }
        catch (Exception e)
        {

        }
        // Must follow the argument reads, since initViews loads url and reports category.
        initViews();

        return rootView;
    }


    void initViews()
    {

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        webView = (CustomWebviewFragment) rootView.findViewById(R.id.webview);
        WebSettings websettings = webView.getSettings();
        websettings.setJavaScriptEnabled(true);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired and goes to the
        // network only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        websettings.setDomStorageEnabled(true);
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport lets the page's viewport meta tag set the layout width.
        websettings.setUseWideViewPort(true);
        websettings.setSavePassword(true);
        websettings.setSaveFormData(true);
        websettings.setEnableSmoothTransition(true);
        webView.getSettings().setJavaScriptEnabled(true);





        webView.setWebViewClient(new WebViewClient()
        {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished load, including in-place reloads, which never show the
                // spinner again.
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String reqUrl)
            {
                // Only the form starting with '?' is removed; "&webview=true" stays, and later
                // keeps the flag from being appended twice.
                if(reqUrl.contains("?webview=true"))
                    reqUrl = reqUrl.replace("?webview=true", "");
                // Story id is the text after the last '-', otherwise the last path segment
                storyType = "";
                storyId = reqUrl.substring(reqUrl.lastIndexOf("-") + 1, reqUrl.endsWith("/") ? reqUrl.length() - 1 : reqUrl.length());
                // An id counts as usable only if it is numeric and longer than five characters.
                // Example: a link ending "some-title-1234567/" gives "1234567" and keeps it. A URL
                // with no '-' ending "/about/" gets -1 from lastIndexOf, so it takes the whole URL
                // minus the slash. That fails the test, and the split gives "about".
                if(storyId.length()>5&&Util.isNumeric(storyId))
                {

                }
                else{
                    // split drops trailing empty strings, so a URL ending in '/' still yields its
                    // last real segment.
                    String[] data = reqUrl.split("/");
                    storyId=data[data.length - 1];
                }
                // Tests run in order and the first match wins: the two fixed URLs, then "/audio",
                // video paths, photo paths and "/article". So a URL containing both "/audio" and
                // "/videos" is treated as a podcast.
                if (reqUrl.equalsIgnoreCase("https://publisher.example/plus/today-newsstand/")) {
                    ShareContent.ePaper(mContext);
                    return true;
                } else if (reqUrl.equalsIgnoreCase("https://links.example/")) {
                    // This fixed URL is handed to whatever app handles ACTION_VIEW instead of
                    // loading here.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(reqUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return true;
                } else if (reqUrl.contains("/audio"))
                    storyType = "podcasts";
                else if (reqUrl.contains("/videos") || reqUrl.contains("/news-video"))
                {
                    storyType = "videos";
                    if(storyId.length()>5&&Util.isNumeric(storyId))
                    {

                    }

                    else
                    {
                        // For a video link without a usable id, the loop takes a run of more than
                        // five digits, stopping at the first shorter run. Example: a path
                        // "/videos/2345678/clip-abc/" first yields "clip-abc" from the split, then
                        // the regex finds "2345678".
                        String regex = "\\d+";
                        final Matcher matcher;
                        matcher = Pattern.compile(regex).matcher(reqUrl);
                        while (matcher.find() && matcher.group().length()>5)
                            storyId = matcher.group();
                    }

                }
                else if (reqUrl.contains("/photos") || reqUrl.contains("/picture-gallery"))
                    storyType = "photos";
                else if (reqUrl.contains("/article"))
                    storyType = "articles";


                // A blank id reloads the link in place, adding "webview=true" after '?' or '&'
                // depending on whether a query exists. For example, "…/about" becomes
                // "…/about?webview=true".
                if (storyId.trim().equalsIgnoreCase(""))
                {
                    view.loadUrl(!reqUrl.contains("webview=true") ? reqUrl + (reqUrl.contains("?") ? "&" : "?") + "webview=true" : reqUrl);
                    return true;
                }
                // Podcast, photo and article links also need a numeric id over five characters;
                // otherwise they reload in place like unknown links.
                if(storyId.length()>5&&Util.isNumeric(storyId))
                {

                }
                else
                {
                    view.loadUrl(!reqUrl.contains("webview=true") ? reqUrl + (reqUrl.contains("?") ? "&" : "?") + "webview=true" : reqUrl);
                    return true;
                }
                // Reached with a usable numeric id but no recognised section, such as a path
                // ending "-1234567" outside the listed kinds.
                if (storyType.equalsIgnoreCase(""))
                {
                    view.loadUrl(!reqUrl.contains("webview=true") ? reqUrl + (reqUrl.contains("?") ? "&" : "?") + "webview=true" : reqUrl);
                    return true;
                }
                switch (storyType)
                {
                    case "videos":


                        try {
                            // The video id is passed as a string; the three source extras carry
                            // the same fixed label.
                            Intent intent = new Intent(mContext, VideoDetailPage.class);
                            intent.putExtra("videoId", storyId);
                            intent.putExtra("from", "In Article");
                            intent.putExtra("source", "In Article");
                            intent.putExtra("section", "In Article");

                            startActivity(intent);
                            mActivity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                        } catch (Exception e) {
                        }


                        return true;
                    case "podcasts":

                        try {

                            // The endpoint prefix comes from the "pref_parsing" preferences, with
                            // the id as the last segment. Retrofit requires a base URL ending in
                            // '/', hence the added slash.
                            final SharedPreferences pref = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                            OkHttpClient.Builder client = new OkHttpClient.Builder();
                            // A 30-second connect timeout; UserAgentInterceptor runs on every
                            // request made by this client.
                            client.connectTimeout(30, TimeUnit.SECONDS);
                            client.addInterceptor(new UserAgentInterceptor());
                            Retrofit retrofit = new Retrofit.Builder()
                                    .baseUrl(pref.getString("prefSinglepodcastUrl", "") + storyId.trim() + "/")
                                    .client(client.build())
                                    .addConverterFactory(GsonConverterFactory.create()).build();

                            ApiInterface api = retrofit.create(ApiInterface.class);
                            Call<SinglePadCastRoot> call = api.getSinglePadCastItem("");

                            // enqueue returns at once, so the link is consumed before any response
                            // arrives; on Android, Retrofit delivers these callbacks on the main
                            // thread.
                            call.enqueue(new Callback<SinglePadCastRoot>() {
                                @Override
                                public void onResponse(Call<SinglePadCastRoot> call, Response<SinglePadCastRoot> response) {

                                    // Only HTTP 200 with a body is used; other codes end here
                                    // without a message.
                                    if (response.code() == 200) {

                                        SinglePadCastRoot jsonResponse = response.body();
                                        if (response.body() != null) {
                                            // Each item in each list entry starts its own
                                            // MyPodcast screen, in list order.
                                            if (jsonResponse.getList().size() > 0) {

                                                for (int i = 0; i < jsonResponse.getList().size(); i++) {


                                                    if (jsonResponse.getList().get(i).getItems().size() > 0) {
                                                        for (int j = 0; j < jsonResponse.getList().get(i).getItems().size(); j++) {

                                                            Item SinglePodcastItem = jsonResponse.getList().get(i).getItems().get(j);
                                                            try {
                                                                Intent intent = new Intent(mActivity, MyPodcast.class);
                                                                intent.putExtra("podcastUrl", SinglePodcastItem.getPodcastUrl());
                                                                // The first image supplies bigImage at medium size
                                                                // and the second, if present, supplies thumbnail; a
                                                                // null value leaves that extra out.
                                                                if (SinglePodcastItem.getImages() != null) {
                                                                    if(SinglePodcastItem.getImages().size() > 0) {
                                                                        if (SinglePodcastItem.getImages().get(0).getMediumImage() != null) {
                                                                            intent.putExtra("bigImage", SinglePodcastItem.getImages().get(0).getMediumImage());
                                                                        }
                                                                        if (SinglePodcastItem.getImages().size() > 1
                                                                                && SinglePodcastItem.getImages().get(1).getThumbImage() != null)
                                                                            intent.putExtra("thumbnail", SinglePodcastItem.getImages().get(1).getThumbImage());
                                                                    }
                                                                }
                                                                intent.putExtra("title", SinglePodcastItem.getTitle());
                                                                intent.putExtra("date", SinglePodcastItem.getPostModified());
                                                                intent.putExtra("link", SinglePodcastItem.getPostUrl());
                                                                intent.putExtra("content", SinglePodcastItem.getBody());
                                                                intent.putExtra("showcategory", SinglePodcastItem.getParentsection());
                                                                intent.putExtra("episodeNumber", SinglePodcastItem.getEpisode());
                                                                intent.putExtra("podcastId", SinglePodcastItem.getId());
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
                                    // The "" + prefix turns a null failure message into the text
                                    // "null" rather than failing on null.
                                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });

                            return true;

                        } catch (Exception e) {

                        }

                        return true;
                    case "photos":

                        try {
                            Intent intent = new Intent(mContext, PhotoGalleryDetail.class);
                            // The id goes into both category and photoId; categoryMain carries
                            // this fragment's category, and link carries the cleaned URL.
                            intent.putExtra("category", storyId);
                            intent.putExtra("categoryMain", category);
                            intent.putExtra("link", reqUrl);
                            intent.putExtra("photoId", storyId);
                            intent.putExtra("from", "In Article");
                            intent.putExtra("source", "In Article");
                            intent.putExtra("KEY_GA_SOURCE", "In Article");
                            startActivity(intent);
                            mActivity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        } catch (Exception e) {
                        }

                        return true;

                    case "articles":


                        try {
                            // Article ids are passed as int; a numeric id beyond int range throws
                            // NumberFormatException. The catch drops it, so no screen opens, but
                            // the link is still consumed.
                            int id = Integer.parseInt(storyId);
                            Intent intent = new Intent(mContext, SingleArticlePage.class)
                                    .putExtra("id", id)
                                    .putExtra("from", "In Article")
                                    .putExtra("source", "In Article");
                            startActivity(intent);
                            mActivity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        } catch (Exception e) {

                        }




                        return true;


                    default:

                        return true;
                }


            }
        });

            // Shown for the initial load; onPageFinished hides it.
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);


        try
        {
            // Reports the screen under the category with the remaining arguments null; any failure
            // is ignored.
            Util.getInstance().sendScreensGAFirebase(mContext,"Top Nav:"+category,null,null,null);
        }
            catch (Exception e)
            {

            }
    }

}
