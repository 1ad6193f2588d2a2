package com.lanrinia.android.oldcode.ieapp;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.singlePodcst.Item;
import com.lanrinia.android.oldcode.singlePodcst.SinglePadCastRoot;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Screen for article pages. Each page's HTML is loaded into an android.webkit.WebView held in
 * map3, keyed by page position. The helpers below build the city "Latest News" widget and route
 * links tapped inside an article.
 */
public class SingleArticlePage extends BaseActivity {

    ArrayList<ItemModelStory> list;
    View view1, view2;
    Map<Integer, android.webkit.WebView> map3;
    LinearLayout bottom_navigation_bar;
    private Context mContext;
    ProgressBar progressBar;
    LinearLayout llEvolokNotifier;


    /**
     * Builds the "Latest News" block: up to three other stories plus a "Click here for more" link.
     * For the "city" category the city name comes from the saved city_name preference and the
     * stories from the home items. For any other category the city is the pubcity of list[max] and
     * the stories are every stored item of that category. max must be a valid index into list.
     */
    private String getCityData(String pageCategory, int max, ArrayList<ItemModelStory> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("<div class='pdsc-related-modify'>");
        ArrayList<ItemModelStory> citylist = null;
        String citys = "";
        sb.append("<div class='pdsc-related-txt'>");

        sb.append("<a>");
        if (pageCategory.equalsIgnoreCase("city")) {
            citys = SharedPrefManager.read("city_name", "");
            citylist = IEApplication.db.retrieveHomeItems(pageCategory);
        } else {
            citys = list.get(max).getPubcity();
            citylist = IEApplication.db.retriveAll(pageCategory);
        }
        // "New Delhi" is replaced by the Delhi string, so the more-link carries that name instead.
        if (citys.equalsIgnoreCase(getString(R.string.city_new_delhi))) {
            citys = getString(R.string.city_delhi);
        }
        // Drop the current story from the related list
        for (int k = 0; k < citylist.size(); k++) {
            if (citylist.get(k).getStoryId().equalsIgnoreCase(list.get(max).getStoryId())) {
                citylist.remove(k);
            }
        }
        sb.append("<span>Latest News</span></a></div>");
        sb.append("<ul class='pdsc-related-list'>");
        // Shows at most three entries, fewer when the list is shorter. An empty list still yields
        // an empty <ul> and the more-link.
        for (int j = 0; j < Math.min(citylist.size(), 3); j++) {
            // The citywidget suffix is added to the link before encoding. The href is
            // single-quoted, so htmlEncode escaping quotes keeps a title or link from closing the
            // attribute early.
            sb.append("<li><a href= '" + htmlEncode(citylist.get(j).getSlink() + getString(R.string.citywidget)) + "'> <span> " + htmlEncode(citylist.get(j).getStitle()) + " </span></a></li>");
        }

        sb.append("</ul>");


        sb.append("<div class='pdsc-full-coverage-link'>");
        // The city name is carried in the path of this link, HTML-escaped but not URL-encoded.
        sb.append("<a href='https://more-city-clicked/" + htmlEncode(citys) + "'><span>Click here for more</span></a>");
        sb.append("</div>");
        sb.append("</div>");
        sb.append("</div>");

        return sb.toString();
    }

    /**
     * Same markup as getCityData, but the caller supplies the city name and the story list.
     * Removal works on that list in place, so the caller's list comes back without the current
     * story.
     */
    private String getCityDataRefresh(String citys, int max, ArrayList<ItemModelStory> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("<div class='pdsc-related-modify'>");
        ArrayList<ItemModelStory> citylist = list;
        sb.append("<div class='pdsc-related-txt'>");

        sb.append("<a>");
        for (int k = 0; k < citylist.size(); k++) {
            if (citylist.get(k).getStoryId().equalsIgnoreCase(list.get(max).getStoryId())) {
                citylist.remove(k);
            }
        }
        sb.append("<span>Latest News</span></a></div>");

        sb.append("<ul class='pdsc-related-list'>");
        for (int j = 0; j < Math.min(citylist.size(), 3); j++) {
            sb.append("<li><a href= '" + htmlEncode(citylist.get(j).getSlink() + getString(R.string.citywidget)) + "'> <span> " + htmlEncode(citylist.get(j).getStitle()) + " </span></a></li>");
        }

        sb.append("</ul>");


        sb.append("<div class='pdsc-full-coverage-link'>");
        sb.append("<a href='https://more-city-clicked/" + htmlEncode(citys) + "'><span>Click here for more</span></a>");
        sb.append("</div>");
        sb.append("</div>");
        sb.append("</div>");

        return sb.toString();
    }

    /**
     * String.valueOf turns a null into the text "null", so TextUtils.htmlEncode never receives
     * null. It escapes <, >, &, ' and ".
     */
    private static String htmlEncode(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Fetches page `count` of `section`, ten items per page. For example, url ".../" and count 2
     * request ".../2/10/". On success, b chooses between inserting the section counter (true) and
     * updating the existing one (false). The page at pos is then reloaded with the city widget
     * added. Any exception, including a missing WebView for pos, is swallowed and leaves the page
     * unchanged.
     */
    private void loadCityData(String section, int count, String url, boolean b, int pos, String link) {

        try {
            JsonParser.parseN((success, obj) -> {
                // Hidden before the success check, so the spinner also stops when the request
                // fails.
                progressBar.setVisibility(View.GONE);
                try {

                    if (success && obj != null) {
                        if (b) {
                            IEApplication.db.insertCounter(section, count);
                        } else {
                            IEApplication.db.updateCounter(section, count);
                        }
                        String cityData = "";
                        // With no article body, the page holds only the widget.
                        if (link.equalsIgnoreCase("")) {
                            cityData = "<p>" + getCityDataRefresh(section, pos, IEApplication.db.retriveAll(section)) + "</p>";
                        } else {
                            // split drops the "</p>" delimiters and any trailing empty pieces, so
                            // each piece gets "</p>" added back. "<p>a</p><p>b</p><p>c" gives
                            // three pieces, and the widget goes after "<p>b</p>".
                            // "<p>a</p><p>b</p>" gives two pieces, and the widget goes after
                            // "<p>a</p>". The last piece always ends with an added "</p>".
                            String[] split = link.split("</p>");

                            // Insert the city widget after the second-to-last paragraph
                            for (int j = 0; j < split.length; j++) {
                                // A piece that already contains the widget's CSS class is not
                                // followed by a second widget. A body with a single piece never
                                // gets the widget, because index length-2 is -1.
                                if (!split[j].contains(getString(R.string.css_city_widget)) && j == split.length - 2) {
                                    cityData += split[j] + "</p>";
                                    cityData += "<p>" + getCityDataRefresh(section, pos, IEApplication.db.retriveAll(section)) + "</p>";

                                } else {
                                    cityData += split[j] + "</p>";
                                }
                            }
                        }
                        // The night and day templates differ in stylesheet, figure font size, body
                        // and link colours, and font colour. Keep their other rules in step when
                        // editing either one.
                        if (SharedPrefManager.read("nightmode", false)) {
                            String content = "<html><head>" + "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>" + "\n" + "    <link rel=\"stylesheet\" href=\"file:///android_asset/common_nightmode.css\"/>" + "\n" + "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" + "<style type=\"text/css\">" + "@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} " + "figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n\tdisplay: block;\n\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n\tfont-size: 16px;\n\tline-height: 20px;\n\tfont-weight: 400;\n\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} body {color: white;} a {color:#589BD4; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}" + "</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font color=\"white\"><=content=></font></body></html>";
                            // The yellow highlight becomes a white background with black text, so
                            // highlighted passages stay readable against the white night-mode
                            // font. replaceAll takes a regex, and this literal has no special
                            // characters.
                            if (cityData.contains("background-color:#ffff00;")) {
                                cityData = cityData.replaceAll("background-color:#ffff00;", "background-color:#ffffff;color:#000");
                            }
                            // The "<=content=>" placeholder marks where the body goes in the
                            // template.
                            cityData = content.replace("<=content=>", cityData);
                        } else
                        {
                            String content = "<html><head>" + "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>" + "\n" + "    <link rel=\"stylesheet\" href=\"file:///android_asset/common.css\"/>" + "\n" + "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" + "<style type=\"text/css\">" + "@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} " + "figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n\tdisplay: block;\n\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n\tfont-size: 14px;\n\tline-height: 20px;\n\tfont-weight: 400;\n\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} a {color:#4995e3; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}" + "</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font  color=\"black\"><=content=></font></body></html>";

                            cityData = content.replace("<=content=>", cityData);
                        }
                        map3.get(pos).loadDataWithBaseURL("https://twitter.com", cityData, "text/html", "UTF-8", "");

                    }
                } catch (Exception ignored) {
                }
            }, section, url + count + "/10/");

        } catch (Exception ignored) {
        }

    }

    /**
     * Shows the sign-in/subscribe popup described by a JSON response. A null or empty response
     * only hides the popup. The keys type, h1, h2, CTA1 and AlreadyLoggedin are all required; if
     * any is missing, getString throws and the catch hides the popup.
     */
    private void showEvolokNotifierPopup(Context mContext, String notifierResponse) {
        if (notifierResponse == null || notifierResponse.equalsIgnoreCase("")) {
            llEvolokNotifier.setVisibility(View.GONE);
            return;
        }
        // The bottom navigation slides away only when it is on screen.
        if (bottom_navigation_bar.isShown()) {
            Util.slideDown(bottom_navigation_bar);
        }
        TextView tvSignEvolokNotifier = findViewById(R.id.tvSignEvolokNotifier);
        TextView tvEvolokNotifierTitle = findViewById(R.id.tvEvolokNotifierTitle);
        TextView tvEvolokNotifierDesc = findViewById(R.id.tvEvolokNotifierDesc);
        TextView tvEvolokNotifierLoginText = findViewById(R.id.tvEvolokNotifierLoginText);
        TextView tvEvolokNotifierAlreadyUser = findViewById(R.id.tvEvolokNotifierAlreadyUser);
        LinearLayout evolokNotifier_cancel = findViewById(R.id.evolokNotifier_cancel);
        LinearLayout loginEvolokNotifier = findViewById(R.id.loginEvolokNotifier);
        LinearLayout bottomlayoutEvolokNotifier = findViewById(R.id.bottomlayoutEvolokNotifier);
        try {
            JSONObject object = new JSONObject(notifierResponse);
            String type = object.getString("type");
            // For the subscribe type the bottom layout holding the already-a-user line is hidden.
            if (type.equalsIgnoreCase(mContext.getString(R.string.type_subscribe))) {
                bottomlayoutEvolokNotifier.setVisibility(View.GONE);
            } else {
                bottomlayoutEvolokNotifier.setVisibility(View.VISIBLE);
            }

            String h1 = object.getString("h1");
            String h2 = object.getString("h2");
            String CTA1 = object.getString("CTA1");
            String AlreadyLoggedin = object.getString("AlreadyLoggedin");

            tvEvolokNotifierTitle.setText(h1);
            tvEvolokNotifierDesc.setText(h2);
            tvEvolokNotifierLoginText.setText(CTA1);
            tvEvolokNotifierAlreadyUser.setText(AlreadyLoggedin);
            // The popup shows only when h1 or h2 has text. Even then it flips its current state,
            // so handling the same response twice leaves it hidden.
            if (!h1.isEmpty() || !h2.isEmpty()) {
                if (this.llEvolokNotifier.getVisibility() == View.GONE) {
                    this.llEvolokNotifier.setVisibility(View.VISIBLE);
                } else {
                    this.llEvolokNotifier.setVisibility(View.GONE);
                }
            } else {
                this.llEvolokNotifier.setVisibility(View.GONE);
            }
            // Subscribe type opens the in-app subscription page with the saved SSO redirect URL
            // (empty when none is stored). Any other type opens sign-in. Either way the popup is
            // hidden afterwards.
            loginEvolokNotifier.setOnClickListener(view -> {
                try {
                    String url = "";
                    if (type.equalsIgnoreCase(mContext.getString(R.string.type_subscribe))) {
                        try {
                            url = SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "");
                        } catch (Exception ignored) {
                        }

                        try {
                            Intent i = new Intent(mContext, WebPage.class);
                            i.putExtra("url", url);
                            i.putExtra("category", "evolok_subscription");
                            startActivity(i);
                            overridePendingTransition(0, 0);
                        } catch (Exception ignored) {
                        }
                    } else {
                        Intent intent = new Intent(mContext, EvolokSignIn.class);
                        intent.putExtra("from", "FROM_ARTICLE");
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                    llEvolokNotifier.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            tvSignEvolokNotifier.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, EvolokSignIn.class);
                intent.putExtra("from", "FROM_ARTICLE");
                startActivity(intent);
                overridePendingTransition(0, 0);
                llEvolokNotifier.setVisibility(View.GONE);
            });

            // Both branches hide the popup, so cancel always leaves it gone.
            evolokNotifier_cancel.setOnClickListener(view -> {
                if (this.llEvolokNotifier.getVisibility() == View.VISIBLE) {
                    this.llEvolokNotifier.setVisibility(View.GONE);
                } else {
                    this.llEvolokNotifier.setVisibility(View.GONE);
                }
            });

        } catch (Exception ignored) {
            this.llEvolokNotifier.setVisibility(View.GONE);
        }
    }

    /**
     * Routes a link tapped inside an article. Recognised content links with an id of 6 to 9 digits
     * open native screens; everything else opens in a web view or the external browser. Null or
     * empty input does nothing, and any exception is swallowed.
     */
    private void redirectionPageHandling(String linkContent) {
        String id = "";
        if (linkContent != null && !linkContent.equalsIgnoreCase("")) {
            try {
                // The marker is removed first so it cannot end up inside the extracted id.
                if (linkContent.contains("?webview=true")) {
                    linkContent = linkContent.replace("?webview=true", "");
                }
                // Extract the numeric content id from the link
                id = linkContent.substring((linkContent.lastIndexOf("-") + 1), (linkContent.length()) - 1);

                // Second try: the last '/'-separated segment, e.g. ".../1234567".
                if (!(id.length() > 5 && id.length() < 10 && Util.isNumeric(id))) {
                    String[] split = linkContent.split("/");
                    id = split[split.length - 1];
                }
                // Last try: the last run of 6 to 9 digits anywhere in the link wins. Shorter or
                // longer runs are ignored, and id keeps its earlier value if no run fits.
                if (!(id.length() > 5 && id.length() < 10 && Util.isNumeric(id))) {
                    Pattern p = Pattern.compile("\\d+");
                    Matcher m = p.matcher(linkContent);

                    while (m.find()) {
                        String group = m.group();
                        if (group.length() > 5 && group.length() < 10) {
                            id = group;
                        }
                    }
                }

                String section = "";
                // The newsstand link opens the e-paper. section stays empty, so the link also goes
                // on to the web handling below.
                if (linkContent.equalsIgnoreCase("https://lanrinia.com/express-plus/today-newsstand/")) {

                    ShareContent.ePaper(mContext);
                } else if (linkContent.contains("/audio/")) section = "podcasts";
                else if (linkContent.contains("/videos/") || linkContent.contains("/news-video/"))
                    section = "videos";
                else if (linkContent.contains("/photos/") || linkContent.contains("/picture-gallery"))
                    section = "photos";
                else if (linkContent.contains("/article/")) section = "articles";
                // The id rule is checked again here because every extraction step may have failed.
                if (!section.equalsIgnoreCase("") && !id.equalsIgnoreCase("") && id.length() > 5 && id.length() < 10 && Util.isNumeric(id)) {

                    switch (section.toLowerCase()) {
                        case "articles": {
                            Intent intent = new Intent(mContext, ArticlePaginationDetail.class);
                            intent.putExtra("storyID", id);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                            break;
                        }
                        case "videos": {
                            Intent video = new Intent(mContext, VideoDetailPage.class);
                            video.putExtra("videoId", id);
                            video.putExtra("from", "In Article");
                            video.putExtra("source", "In Article");
                            video.putExtra("section", "In Article");
                            startActivity(video);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                            break;
                        }

                        case "photos": {
                            Intent photo = new Intent(mContext, PhotoGalleryDetail.class);
                            photo.putExtra("category", id);
                            photo.putExtra("categoryMain", "Photos");
                            photo.putExtra("link", linkContent);
                            photo.putExtra("photoId", id);
                            photo.putExtra("from", "In Article");
                            photo.putExtra("source", "In Article");
                            photo.putExtra("KEY_GA_SOURCE", "In Article");
                            startActivity(photo);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                            break;
                        }

                        case "podcasts": {
                            SharedPreferences pref = mContext.getSharedPreferences("pref_parsing", 0);
                            // A 30-second connect timeout, and the same user-agent interceptor as
                            // other requests.
                            OkHttpClient.Builder builder = new OkHttpClient.Builder();
                            builder.connectTimeout(30, TimeUnit.SECONDS);
                            builder.addInterceptor(new UserAgentInterceptor());
                            String podcast_singleurl = pref.getString("prefSinglepodcastUrl", "");
                            // The base URL is the stored prefix plus the id plus "/", because
                            // Retrofit requires a base URL ending in '/'. An empty or malformed
                            // prefix makes baseUrl throw, which the outer catch swallows.
                            Retrofit retrofit = new Retrofit.Builder()
                                    .baseUrl(podcast_singleurl + id + "/")
                                    .client(builder.build())
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .build();
                            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                            Call<SinglePadCastRoot> call = apiInterface.getSinglePadCastItem("");
                            call.enqueue(new Callback<SinglePadCastRoot>() {
                                @Override
                                public void onResponse(Call<SinglePadCastRoot> call, Response<SinglePadCastRoot> response) {
                                    if (response.code() == 200) {
                                        if (response.body() != null) {
                                            SinglePadCastRoot obj = response.body();
                                            if (obj.getList().size() > 0) {
                                                // One MyPodcast screen is started for every item in
                                                // every list of the response.
                                                for (int j = 0; j < obj.getList().size(); j++) {
                                                    if (obj.getList().get(j).getItems().size() > 0) {
                                                        for (int i = 0; i < obj.getList().get(j).getItems().size(); i++) {
                                                            Item item = obj.getList().get(j).getItems().get(i);
                                                            // Each item has its own catch, so an item that
                                                            // throws, for example with a short images list, is
                                                            // skipped and the rest still launch.
                                                            try {
                                                                Intent intent = new Intent(mContext, MyPodcast.class);
                                                                intent.putExtra("podcastUrl", item.getPodcastUrl());
                                                                if (item.getImages() != null && item.getImages().size() > 0) {
                                                                    if (item.getImages().get(0).getMediumImage() != null) {
                                                                        intent.putExtra("bigImage", item.getImages().get(0).getMediumImage());
                                                                    }
                                                                    // Image 0 supplies the medium image and image 1 the
                                                                    // thumbnail.
                                                                    if (item.getImages().get(1).getThumbImage() != null) {
                                                                        intent.putExtra("thumbnail", item.getImages().get(1).getThumbImage());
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
                                    // "" + message shows the text "null" when the throwable has no
                                    // message.
                                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            break;
                        }
                    }
                } else {
                    // Every non-native link carries the webview marker, including those handed to
                    // the external browser.
                    if (!linkContent.contains("?webview=true")) {
                        linkContent = linkContent + "?webview=true";
                    }
                    if (linkContent.startsWith("https://lanrinia.com/subscribe/")) {
                        // A logged-in user who has digital without combo, or has e-paper, goes to
                        // the external browser at the saved SSO redirect URL. Other logged-in
                        // users get the in-app subscription page. Logged-out users get the WebView
                        // screen.
                        if (SharedPrefManager.read("user_login_status", false)) {
                            if ((!SharedPrefManager.read("isComboActive", false) && SharedPrefManager.read("isDigitalActive", false)) || (SharedPrefManager.read("isEpaperActive", false))) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "")));
                                startActivity(browserIntent);
                            } else {
                                Intent w = new Intent(mContext, WebPage.class);
                                w.putExtra("url", linkContent);
                                w.putExtra("category", "evolok_subscription");
                                startActivity(w);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            }
                        } else {
                            Intent w = new Intent(mContext, WebView.class);
                            w.putExtra("url", linkContent);
                            startActivity(w);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        }
                    } else if (linkContent.startsWith("http://lanrinia.com/") || linkContent.startsWith("https://lanrinia.com/") || linkContent.startsWith("https://vipgo.lanrinia.com.") || linkContent.startsWith("https://www.lanrinia.com/") || linkContent.startsWith("https://events.lanrinia.com/")) {
                        Intent w = new Intent(mContext, WebView.class);
                        w.putExtra("url", linkContent);
                        startActivity(w);
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkContent));
                        startActivity(browserIntent);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

}
