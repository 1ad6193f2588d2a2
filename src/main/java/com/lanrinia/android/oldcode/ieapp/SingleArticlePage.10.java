package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lanrinia.android.R;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.ieapp.model.ScoreCardModel;
import com.lanrinia.android.oldcode.parseLiveBlog.LiveBlogModel;
import com.lanrinia.android.oldcode.parseLiveBlog.LiveBlogRoot;
import com.lanrinia.android.oldcode.utility.ShareContent;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SingleArticlePage extends BaseActivity {

    ProgressBar progressBar;
    ViewPager pager;
    int currentPos;
    View view1,view2;

    ArrayList<ItemModelStory> list;

    private Context mContext;

    // Loads the score card from the given URL and fills the score card views of the pager page at pos.
    private void getScoreCard(String url, int pos) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(new UserAgentInterceptor());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                . client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiService = retrofit.create(ApiInterface.class);
        Call<ScoreCardModel> call = apiService.getScoreCardDetail(url);
        call.enqueue(new Callback<ScoreCardModel>() {
            @Override
            public void onResponse(Call<ScoreCardModel> call, Response<ScoreCardModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        final ScoreCardModel scoreCardModel = response.body();
                        try {
                            View view = pager.findViewWithTag("scoreCardName" + pos);
                            View view2 = pager.findViewWithTag("scoreCardAdd" + pos);
                            View view3 = pager.findViewWithTag("team1Name" + pos);
                            View view4 = pager.findViewWithTag("team1Score" + pos);
                            View view5 = pager.findViewWithTag("team2Name" + pos);
                            View view6 = pager.findViewWithTag("team2Score" + pos);
                            View view7 = pager.findViewWithTag("matchResult" + pos);
                            if (view != null) {
                                TextView text = view.findViewById(R.id.scoreCardName);
                                text.setVisibility(View.VISIBLE);
                                text.setText(scoreCardModel.getMatches().get(0).getSeriesName());
                            }
                            if (view2 != null) {
                                TextView text = view2.findViewById(R.id.scoreCardAddress);
                                text.setVisibility(View.VISIBLE);
                                text.setText(scoreCardModel.getMatches().get(0).getVenueName());
                            }
                            if (view3 != null) {
                                TextView text = view3.findViewById(R.id.team1_name);
                                text.setText(scoreCardModel.getMatches().get(0).getParticipants().get(0).getNameEng());
                            }
                            if (view4 != null) {
                                TextView text = view4.findViewById(R.id.team1_Score);
                                text.setText(scoreCardModel.getMatches().get(0).getParticipants().get(0).getValue());
                            }
                            if (view5 != null) {
                                TextView text = view5.findViewById(R.id.team2_name);
                                text.setText(scoreCardModel.getMatches().get(0).getParticipants().get(1).getNameEng());
                            }
                            if (view6 != null) {
                                TextView text = view6.findViewById(R.id.team2_Score);
                                text.setText(scoreCardModel.getMatches().get(0).getParticipants().get(1).getValue());
                            }
                            if (view7 != null) {
                                TextView text = view7.findViewById(R.id.match_result);
                                if (isNumeric(scoreCardModel.getMatches().get(0).getEventDay())) {
                                    text.setText(scoreCardModel.getMatches().get(0).getEventStatus() + " ( Day " + scoreCardModel.getMatches().get(0).getEventDay() + " - " + scoreCardModel.getMatches().get(0).getEventName() + " ) " + scoreCardModel.getMatches().get(0).getEventSubStatus());
                                } else {
                                    text.setText(scoreCardModel.getMatches().get(0).getEventStatus() + " (" + scoreCardModel.getMatches().get(0).getEventName() + ") " + scoreCardModel.getMatches().get(0).getEventSubStatus());
                                }
                            }

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ScoreCardModel> call, Throwable t) {

            }
        });
    }

    // Loads the live blog from the given URL and shows it as HTML in the score card web view of the pager page at position.
    private void getLiveBlogData(String liveBlogUrl, int textSize, boolean isNightMode, int position) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(new UserAgentInterceptor());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(liveBlogUrl)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiService = retrofit.create(ApiInterface.class);
        Call<JsonElement> call = apiService.getLiveBlogData(liveBlogUrl);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String jsonRes;

                        jsonRes =  response.body().toString();
                        LiveBlogRoot liveBlogRoot = new LiveBlogRoot();
                        Gson gson = new Gson();
                        try {
                            liveBlogRoot= gson.fromJson(jsonRes, LiveBlogRoot.class);
                        }catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                        if(liveBlogRoot.getList() == null){
                        LiveBlogModel liveBlogModel = null;
                        Gson gson2 = new Gson();
                        try {
                            liveBlogModel = gson2.fromJson(jsonRes, LiveBlogModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                            String htmlData = liveBlogModel.getComments()+"<script>\n" +
                                    "$(\".icon--facebook\").click(function(){\n" +
                                    "\n" +
                                    "fb.performClick();\n" +
                                    "})\n" +
                                    "$(\".icon--twitter\").click(function(){\n" +
                                    "\n" +
                                    "tw.performClick();\n" +
                                    "})\n" +
                                    "$(\".ieogplus\").click(function(){\n" +
                                    "\n" +
                                    "gplus.performClick();\n" +
                                    "})\n" +
                                    "$(\".icon--whatsapp\").click(function(){\n" +
                                    "\n" +
                                    "wtsapp.performClick();\n" +
                                    "})\n" +
                                    "</script>";
                            String pageData;
                            if (isNightMode) {
                                pageData = "<html><head>\n" +
                                        "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" +
                                        "    <link rel=\"stylesheet\" href=\"file:///android_asset/liveblog2_nightmode.css\"/>\n" +
                                        "    <script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                                        "    <script async defer src=\"https://www.instagram.com/embed.js\">\n" +
                                        "    <!-- <script>\n" +
                                        "     (function(d, s, id) {var js, fjs = d.getElementsByTagName(s)[0];if (d.getElementById(id)) return;js = d.createElement(s); js.id = id;js.src = \"//connect.facebook.net/en_US/sdk.js#xfbml=1&version=v2.2\";fjs.parentNode.insertBefore(js, fjs);}(document, 'script', 'facebook-jssdk'));</script>-->\n" +
                                        "\n" +
                                        "     <script type=\"text/javascript\" src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                                        "     <script type=\"text/javascript\">\n" +
                                        " $( document ).ready(function() {\n" +
                                        "    //console.log( \"document loaded\" );\n" +
                                        "     //$(\"<div class='bsr'></div>\").insertBefore(\".fade-in img\");\n" +
                                        "     $( \".fade-in img\" ).slideUp( 300 ).delay( 2500 ).fadeIn( 400 );\n" +
                                        " });\n" +
                                        " </script>\n" +
                                        "    <script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");}@font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" +
                                        "\tdisplay: block;\n" +
                                        "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" +
                                        "\tfont-size: 16px;\n" +
                                        "\tline-height: 20px;\n" +
                                        "\tfont-weight: 400;\n" +
                                        "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} a {color:#589BD4; text-decoration:none} body {color: white;}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font color=\"white\">" + htmlData + "</font></body></html>";
                            } else {
                                pageData = "<html><head>\n" +
                                        "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" +
                                        "    <link rel=\"stylesheet\" href=\"file:///android_asset/liveblog2.css\"/>\n" +
                                        "    <script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                                        "    <script async defer src=\"https://www.instagram.com/embed.js\">\n" +
                                        "    <!-- <script>\n" +
                                        "     (function(d, s, id) {var js, fjs = d.getElementsByTagName(s)[0];if (d.getElementById(id)) return;js = d.createElement(s); js.id = id;js.src = \"//connect.facebook.net/en_US/sdk.js#xfbml=1&version=v2.2\";fjs.parentNode.insertBefore(js, fjs);}(document, 'script', 'facebook-jssdk'));</script>-->\n" +
                                        "\n" +
                                        "     <script type=\"text/javascript\" src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                                        "     <script type=\"text/javascript\">\n" +
                                        " $( document ).ready(function() {\n" +
                                        "    //console.log( \"document loaded\" );\n" +
                                        "     //$(\"<div class='bsr'></div>\").insertBefore(\".fade-in img\");\n" +
                                        "     $( \".fade-in img\" ).slideUp( 300 ).delay( 2500 ).fadeIn( 400 );\n" +
                                        " });\n" +
                                        " </script>\n" +
                                        "    <script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");}@font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" +
                                        "\tdisplay: block;\n" +
                                        "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" +
                                        "\tfont-size: 16px;\n" +
                                        "\tline-height: 20px;\n" +
                                        "\tfont-weight: 400;\n" +
                                        "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} a {color:#589BD4; text-decoration:none}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font color=\"black\">" + htmlData + "</font></body></html>";
                            }
                            View view = pager.findViewWithTag("webViewScoreCard" + position);
                            if (view != null) {
                                WebView wb = view.findViewById(R.id.webview_scorecard);
                                wb.setVisibility(View.VISIBLE);
                                wb.addJavascriptInterface(new Object() {
                                    @JavascriptInterface
                                    public void performClick() {
                                        ShareContent.shareOnFacebook(mContext, list.get(currentPos).getStitle(), list.get(currentPos).getSlink(), list.get(currentPos).getStoryId());
                                    }
                                }, "fb");
                                wb.addJavascriptInterface(new Object() {
                                    @JavascriptInterface
                                    public void performClick() {
                                        ShareContent.shareWhatsapp(mContext, list.get(currentPos).getStitle(), list.get(currentPos).getSlink(), list.get(currentPos).getStoryId());
                                    }
                                }, "wtsapp");
                                wb.addJavascriptInterface(new Object() {
                                    @JavascriptInterface
                                    public void performClick() {
                                        ShareContent.shareTwitter(mContext, list.get(currentPos).getStitle(), list.get(currentPos).getSlink(), list.get(currentPos).getStoryId());
                                    }
                                }, "tw");
                                wb.loadDataWithBaseURL("http://news.example/", pageData, "text/html", "UTF-8", "");
                            }
                        }else {
                            if (liveBlogRoot.getList() != null && liveBlogRoot.getList().size()>0)
                            {
                                String commentDataTxt="";
                                for (int k =0;k<liveBlogRoot.getList().size();k++)
                                {
                                commentDataTxt = commentDataTxt + "<article id=\"id_5036\" class=\"liveblog-entry  liveblog byuser comment-author-editor even thread-even depth-1 liveblog-entry liveblog-entry-class-5036\"><div class=\"liveblog-entry-main\"><div><div><span class=\"liveblog-meta-time\">"+liveBlogRoot.getList().get(k).getTime_markup()+"</span></div><div class=\"liveblog-entry-heading\">"+liveBlogRoot.getList().get(k).getHeading()+"</div><div class=\"liveblog-entry-content\">"+liveBlogRoot.getList().get(k).getContent()+"\n" +
                                        "\t</div>\n" +
                                        "<div class=\"liveblog-entry-share\">"+getSocialShare(liveBlogRoot.getList().get(k).getSocialshare())+"</div></div></div></article>\n";
                                }
                                String commentData = commentDataTxt+"<script>\n" +
                                        "$(\".share-facebook\").click(function(){\n" +
                                        "\n" +
                                        "fb.performClick();\n" +
                                        "})\n" +
                                        "$(\".share-twitter\").click(function(){\n" +
                                        "\n" +
                                        "tw.performClick();\n" +
                                        "})\n" +
                                        "$(\".ieogplus\").click(function(){\n" +
                                        "\n" +
                                        "gplus.performClick();\n" +
                                        "})\n" +
                                        "$(\".share-jetpack-whatsapp\").click(function(){\n" +
                                        "\n" +
                                        "wtsapp.performClick();\n" +
                                        "})\n" +
                                        "</script>";

                                String htmlData="\t<div class=\"wp-site-blocks\">\n" +
                                        "\t<div id=\"wpcom-liveblog-container\" class=\"313575\"><div style=\"position: relative;\"><div class=\"liveblog-welcome-note\">Live Updates</div><div class=\"liveblog-feed\">"+commentData+"</div></div></div>\n" +
                                        "\t\t</div>\n";
                                String pageData;
                                if (isNightMode) {
                                    pageData = "<html><head>" +
                                            "<link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_nightmode.css\"/>\n<script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"
                                            + "<style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto} .article-image figure img{width:100%; height:auto} .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px}  " +
                                            "@font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} " +
                                            "@font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px} b{font-family: 'NHaasGroteskDSPro'; font-size:(" + textSize + "4);} h2{font-family: 'NHaasGroteskDSPro'; font-size:(" + textSize + "4);}</style></head><body><font color=\"black\">" + htmlData + "</font></body></html>";
                                } else {
                                    pageData = "<html><head>" +
                                            "<link rel=\"stylesheet\" href=\"file:///android_asset/liveblog.css\"/>\n<script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"
                                            + "<style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto} .article-image figure img{width:100%; height:auto} .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px}  " +
                                            "@font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} " +
                                            "@font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px} b{font-family: 'NHaasGroteskDSPro'; font-size:(" + textSize + "4);} h2{font-family: 'NHaasGroteskDSPro'; font-size:(" + textSize + "4);}</style></head><body><font color=\"black\">" + htmlData + "</font></body></html>";
                                }

                                View view = pager.findViewWithTag("webViewScoreCard" + position);
                                if (view != null) {
                                    WebView wb = view.findViewById(R.id.webview_scorecard);
                                    wb.setVisibility(View.VISIBLE);
                                    wb.addJavascriptInterface(new Object() {
                                        @JavascriptInterface
                                        public void performClick() {
                                            ShareContent.shareOnFacebook(mContext, list.get(currentPos).getStitle(), list.get(currentPos).getSlink(), list.get(currentPos).getStoryId());
                                        }
                                    }, "fb");
                                    wb.loadDataWithBaseURL("http://news.example/", pageData, "text/html", "UTF-8", "");
                                }
                            }
                        }
                    }
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
