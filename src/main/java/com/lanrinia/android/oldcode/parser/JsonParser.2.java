package com.lanrinia.android.oldcode.parser;

import android.os.Build;
import android.text.Html;
import android.util.Log;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.parseHome.Home;
import com.lanrinia.android.oldcode.parseHome.Item;
import com.lanrinia.android.oldcode.utility.Util;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Turns the home-feed JSON into ItemModelStory rows and stores them through IEApplication.db.
 * Every request runs asynchronously, so both parse methods return before any row is written.
 */
public class JsonParser {

    /**
     * Receives the result of parseAstro. A true flag always comes with a non-empty list, and a
     * false flag always comes with null.
     */
    public interface CallbackJSON {
        void onDataLoaded(boolean success,ArrayList<ItemModelStory> slist);
    }

    /**
     * Fetches the feed at url and appends one stored row per item, with every row tagged with cat.
     * Nothing is returned and no caller is told of success or failure. Unlike parseAstro, this
     * method deletes no existing rows for cat and records no category time.
     */
    public static void parseCategory(final String cat, final String url)
    {
        try {

            // A new client and Retrofit instance are built on every call, so the timeout and
            // interceptor below apply only to this request.
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
            okHttpClient.connectTimeout(30, TimeUnit.SECONDS);
            // Every request from this client passes through UserAgentInterceptor.
            okHttpClient.addInterceptor(new UserAgentInterceptor());
            // Retrofit's baseUrl rejects a malformed url, or one whose path does not end in "/",
            // with IllegalArgumentException. That exception is thrown here, synchronously, and
            // reaches the catch block below.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            Call<Home> call = apiInterface.getHome("");
            // enqueue returns immediately. On Android, Retrofit delivers onResponse and onFailure
            // on the main thread.
            call.enqueue(new Callback<Home>() {
                @Override
                public void onResponse(Call<Home> callHome, Response<Home> response) {

                    // Only an exact 200 is parsed. Any other status, including other 2xx codes,
                    // writes nothing.
                    if (response.code() == 200) {

                        if (response.body() != null) {

                            Home home = response.body();

                            // Rows are collected first and written only after every item has been
                            // mapped.
                            ArrayList<ItemModelStory> mylist = new ArrayList<>();
                            for (int i = 0; i < home.getList().size(); i++) {

                                // Sections with no items contribute nothing. Rows keep feed order,
                                // section by section and then item by item.
                                if (home.getList().get(i).getItems().size() > 0) {

                                    for (int j = 0; j < home.getList().get(i).getItems().size(); j++) {
                                        ItemModelStory row = new ItemModelStory();

                                        Item item = home.getList().get(i).getItems().get(j);

                                        // Missing text fields become "" so that Html.fromHtml and
                                        // the setters below never receive null.
                                        String title = "";
                                        if (item.getTitle() != null) {
                                            title = item.getTitle();
                                        }

                                        String description = "";
                                        if (item.getIntroduction() != null) {
                                            description = item.getIntroduction();
                                        }
                                        final String stitle, sdescription;
                                        // FROM_HTML_MODE_LEGACY on API 24 and above matches the
                                        // older one-argument fromHtml, so both branches give the
                                        // same plain text. For example, "Tom &amp; Jerry
                                        // <b>live</b>" becomes "Tom & Jerry live".
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            stitle = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();
                                            sdescription = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString();
                                        } else {
                                            stitle = Html.fromHtml(title).toString();
                                            sdescription = Html.fromHtml(description).toString();
                                        }

                                        String sectionName = "";
                                        if (item.getEv_section() != null) {
                                            sectionName = item.getEv_section();
                                        }

                                        String categoryName = "";
                                        if (item.getEv_category() != null) {
                                            categoryName = item.getEv_category();
                                        }

                                        String isPremium = "";
                                        if (item.getIs_premium() != null) {
                                            isPremium = item.getIs_premium();
                                        }

                                        String isPaywall = "";
                                        if (item.getIs_paywall() != null) {
                                            isPaywall = item.getIs_paywall();
                                        }

                                        String sponsored = "";
                                        if (item.getTopic_text() != null) {
                                            sponsored = item.getTopic_text();
                                        }

                                        String featuredVideo = "";
                                        if (item.getFeatured_video() != null) {
                                            featuredVideo = item.getFeatured_video();
                                        }

                                        String byLine = "";
                                        // Up to two bylines are joined with " | ", and any after
                                        // the second are dropped. For example, names A, B and C
                                        // give "A | B". A single entry gives just its name.
                                        if (item.getByline() != null && item.getByline().size() > 0) {
                                            if (item.getByline().size() >= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null) {
                                                byLine = item.getByline().get(0).getName() + " | " + item.getByline().get(1).getName();
                                            } else {
                                                byLine = item.getByline().get(0).getName();
                                            }
                                        }

                                        // This is built the same way as byLine but from slugs, so
                                        // the two strings line up entry for entry.
                                        String bylineSlug = "";
                                        if (item.getByline() != null && item.getByline().size() > 0) {
                                            if (item.getByline().size() >= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null) {
                                                bylineSlug = item.getByline().get(0).getSlug() + " | " + item.getByline().get(1).getSlug();
                                            } else {
                                                bylineSlug = item.getByline().get(0).getSlug();
                                            }
                                        }

                                        // Tag name and tag slug are both derived from the same
                                        // tags list, and both are "" when the list is null or
                                        // empty.
                                        if (item.getTags() != null && item.getTags().size() > 0) {
                                            row.setTagName(getTagName(item.getTags()));
                                        } else {
                                            row.setTagName("");
                                        }
                                        if (item.getTags() != null && item.getTags().size() > 0) {
                                            row.setTagSlug(getTagSlug(item.getTags()));
                                        } else {
                                            row.setTagSlug("");
                                        }

                                        String agency = "";
                                        if (item.getAgency() != null) {
                                            agency = item.getAgency();
                                        }

                                        String curatedBy = "";
                                        // Curated, edited and reported credits all use the byline
                                        // rule: the first two names joined with " | ", or just the
                                        // first name.
                                        if (item.getCurated_by() != null && item.getCurated_by().size() > 0) {
                                            if (item.getCurated_by().size() >= 2 && item.getCurated_by().get(0) != null && item.getCurated_by().get(1) != null) {
                                                curatedBy = item.getCurated_by().get(0).getName() + " | " + item.getCurated_by().get(1).getName();
                                            } else {
                                                curatedBy = item.getCurated_by().get(0).getName();
                                            }
                                        }

                                        String editedBy = "";
                                        if (item.getEdited_by() != null && item.getEdited_by().size() > 0) {
                                            if (item.getEdited_by().size() >= 2 && item.getEdited_by().get(0) != null && item.getEdited_by().get(1) != null) {
                                                editedBy = item.getEdited_by().get(0).getName() + " | " + item.getEdited_by().get(1).getName();
                                            } else {
                                                editedBy = item.getEdited_by().get(0).getName();
                                            }
                                        }

                                        String reportedBy = "";
                                        if (item.getReported_by() != null && item.getReported_by().size() > 0) {
                                            if (item.getReported_by().size() >= 2 && item.getReported_by().get(0) != null && item.getReported_by().get(1) != null) {
                                                reportedBy = item.getReported_by().get(0).getName() + " | " + item.getReported_by().get(1).getName();
                                            } else {
                                                reportedBy = item.getReported_by().get(0).getName();
                                            }
                                        }

                                        String open_in_browser = "";
                                        if (item.getOpen_in_browser() != null) {
                                            open_in_browser = item.getOpen_in_browser();
                                        }

                                        String post_url = "";
                                        if (item.getPost_url() != null) {
                                            post_url = item.getPost_url();
                                        }

                                        String post_modified = "";
                                        if (item.getPost_modified() != null) {
                                            post_modified = item.getPost_modified();
                                        }

                                        // Only the first post author is used. The value stays ""
                                        // when the list is null or empty or the name is null.
                                        String sauthor = "";
                                        if (item.getPostauthor() != null) {
                                            if (item.getPostauthor().size() > 0) {
                                                if (item.getPostauthor().get(0).getName() != null) {
                                                    sauthor = item.getPostauthor().get(0).getName();
                                                }
                                            }
                                        }

                                        // When getLiveblog is null the guid stays "", and
                                        // getFinalBlog is not called.
                                        String liveBlog = "";
                                        if (item.getLiveblog() != null) {
                                            liveBlog = Util.getFinalBlog(item.getLiveblog(),item.getLiveblog_new());
                                        }

                                        String imgUrl = "", imgCaption = "", thumbUrl = "";
                                        // The medium image and caption come from the first image
                                        // entry. The thumbnail comes from the second entry.
                                        if (item.getImages() != null && item.getImages().size() > 0) {
                                            if (item.getImages().get(0).getMediumImage() != null) {
                                                imgUrl = item.getImages().get(0).getMediumImage();
                                            }
                                            if (item.getImages().get(0).getCaptionText() != null) {
                                                imgCaption = item.getImages().get(0).getCaptionText();
                                            }
                                            if (item.getImages().get(1).getThumbImage() != null) {
                                                thumbUrl = item.getImages().get(1).getThumbImage();
                                            }
                                        }
                                        // The first scorecard entry is packed as gameId + "&" +
                                        // gameType. For example, id 42 and type "T" give "42&T".
                                        if (item.getScorecard() != null && item.getScorecard().size() > 0) {
                                            row.setScoreCard(item.getScorecard().get(0).getGameId() + "&" + item.getScorecard().get(0).getGameType());
                                        } else {
                                            row.setScoreCard("");
                                        }

                                        String content = "";
                                        if (item.getBody() != null) {
                                            content = item.getBody();
                                        }

                                        String category = "";
                                        if (item.getParentsection() != null) {
                                            category = item.getParentsection();
                                        }

                                        String rating = "";
                                        if (item.getRating() != null) {
                                            rating = item.getRating();
                                        }

                                        String authorSlug = "";
                                        if (item.getSlug() != null) {
                                            authorSlug = item.getSlug();
                                        }

                                        String pubcity = "";
                                        if (item.getCity() != null) {
                                            pubcity = item.getCity();
                                        }

                                        String titleSlug = "";
                                        if (item.getHeadline() != null) {
                                            titleSlug = item.getHeadline();
                                        }

                                        String authorImage = "";
                                        if (item.getContent_writer() != null && item.getContent_writer().size() > 0) {
                                            if (item.getContent_writer().get(0).getImg() != null) {
                                                authorImage = item.getContent_writer().get(0).getImg();
                                            }
                                        }
                                        // Every field is set on the row here so that the insert
                                        // below can read it back through the getters.
                                        row.setArticleSection(sectionName);
                                        row.setArticleCategory(categoryName);
                                        row.setIsPremium(isPremium);
                                        row.setIsPaywall(isPaywall);
                                        // The story image is always stored as "". Only the big
                                        // image and the thumbnail carry image URLs.
                                        row.setStoryImage("");
                                        row.setIs_sponsored(sponsored);
                                        row.setFeaturedVideo(featuredVideo);
                                        row.setByLine(byLine);
                                        row.setBylineSlug(bylineSlug);
                                        row.setAgencyBy(agency);
                                        row.setCuratedBy(curatedBy);
                                        row.setEditedBy(editedBy);
                                        row.setReportedBy(reportedBy);
                                        row.setOpenInBrowser(open_in_browser);
                                        row.setStitle(stitle);
                                        row.setSlink(post_url);
                                        row.setdDate(post_modified);
                                        row.setSauthor(sauthor);
                                        row.setSguid(liveBlog);
                                        row.setBigImage(imgUrl);
                                        row.setImageCaption(imgCaption);
                                        row.setSthumburl(thumbUrl);
                                        row.setsDesc(sdescription);
                                        row.setScontent(content);
                                        row.setScategory(category);
                                        // cat comes from the caller, not from the feed, and it is
                                        // also passed directly to the insert as the category key.
                                        row.setSTopicCategory(cat);
                                        row.setStoryId(String.valueOf(item.getId()));
                                        row.setRating(rating);
                                        row.setAuthorSlug(authorSlug);
                                        row.setPubcity(pubcity);
                                        row.setTitleSlug(titleSlug);
                                        row.setAuthorImage(authorImage);
                                        mylist.add(row);

                                    }

                                }

                            }

                            // Rows are inserted one at a time, in list order. Existing rows for
                            // cat are not removed first.
                            if (mylist.size() > 0) {

                                for (int i = 0; i < mylist.size(); i++) {

                                    // The arguments are positional and must follow
                                    // insertStroyRow's parameter order exactly. One slot is always
                                    // "" and another is always "no".
                                    IEApplication.db.insertStroyRow(mylist.get(i).getArticleSection(), mylist.get(i).getArticleCategory(),
                                            mylist.get(i).getIsPremium(), mylist.get(i).getIsPaywall(),
                                            mylist.get(i).getStoryImage(), mylist.get(i).getIs_sponsored(),
                                            mylist.get(i).getFeaturedVideo(), mylist.get(i).getByLine(), mylist.get(i).getStitle(),
                                            mylist.get(i).getSlink(), mylist.get(i).getdDate(), mylist.get(i).getSauthor(),
                                            mylist.get(i).getSguid(), mylist.get(i).getSthumburl(), mylist.get(i).getBigImage(),
                                            mylist.get(i).getScontent(), mylist.get(i).getScategory(), cat,
                                            mylist.get(i).getStoryId(), mylist.get(i).getRating(), mylist.get(i).getAuthorSlug(),
                                            mylist.get(i).getPubcity(), mylist.get(i).getTitleSlug(), mylist.get(i).getImageCaption(),
                                            mylist.get(i).getBylineSlug(), "",
                                            mylist.get(i).getsDesc(), mylist.get(i).getAuthorImage(),
                                            mylist.get(i).getOpenInBrowser(), mylist.get(i).getAgencyBy(), mylist.get(i).getCuratedBy(),
                                            mylist.get(i).getEditedBy(), mylist.get(i).getReportedBy(),
                                            "no", mylist.get(i).getTagName(), mylist.get(i).getTagSlug(), mylist.get(i).getScoreCard());
                                }

                            }

                        }

                    }

                }

                @Override
                public void onFailure(Call<Home> call, Throwable t) {
                    // A network or conversion failure is only logged. Nothing is written, and the
                    // caller is not notified.
                    Log.e("parseCategory", "=====>>>> parseCategory onFailure : " + t.getMessage());
                }
            });
        }catch (Exception ex){
            // The try block throws no checked exceptions, so rethrowing a caught Exception needs
            // no throws clause. Only unchecked exceptions raised while setting up or enqueuing the
            // request reach this point. Failures inside the callbacks do not.
            ex.printStackTrace();
            throw ex;
        }
    }
    
    /**
     * This is the same fetch as parseCategory, but it replaces the cached rows for cat, records a
     * refresh time and reports to callback. It fills fewer fields, and the rest are stored as "".
     */
    public static void parseAstro(final CallbackJSON callback, final String cat, final String url)
    {
        try {

            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
            okHttpClient.connectTimeout(30, TimeUnit.SECONDS);
            okHttpClient.addInterceptor(new UserAgentInterceptor());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            Call<Home> call = apiInterface.getHome("");
            call.enqueue(new Callback<Home>() {
                @Override
                public void onResponse(Call<Home> callHome, Response<Home> response) {

                    // Any status other than 200 reports failure with a null list.
                    if (response.code() == 200) {

                        Home home = response.body();
                        // When the body is null, the list is empty, or no item yields a row,
                        // callback is not invoked at all.
                        if (home != null && home.getList().size() > 0) {

                            ArrayList<ItemModelStory> mylist = new ArrayList<>();
                            for (int i = 0; i < home.getList().size(); i++) {

                                if (home.getList().get(i).getItems().size() > 0) {

                                    for (int j = 0; j < home.getList().get(i).getItems().size(); j++) {
                                        ItemModelStory row = new ItemModelStory();

                                        Item item = home.getList().get(i).getItems().get(j);

                                        String title = "";
                                        if (item.getTitle() != null) {
                                            title = item.getTitle();
                                        }

                                        String description = "";
                                        if (item.getIntroduction() != null) {
                                            description = item.getIntroduction();
                                        }

                                        final String stitle, sdescription;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            stitle = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();
                                            sdescription = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString();
                                        } else {
                                            stitle = Html.fromHtml(title).toString();
                                            sdescription = Html.fromHtml(description).toString();
                                        }

                                        // This uses the same null-to-"" and HTML-to-text rules as
                                        // parseCategory, applied directly through the setters.
                                        row.setStoryImage("");
                                        row.setStitle(stitle);
                                        if (item.getPost_url() != null) {
                                            row.setSlink(item.getPost_url());
                                        } else {
                                            row.setSlink("");
                                        }

                                        if (item.getPost_modified() != null) {
                                            row.setdDate(item.getPost_modified());
                                        } else {
                                            row.setdDate("");
                                        }
                                        // The author is set only when the postauthor list is
                                        // non-empty. It is "" when the first name is null.
                                        if (item.getPostauthor() != null) {
                                            if (item.getPostauthor().size() > 0) {
                                                if (item.getPostauthor().get(0).getName() != null) {
                                                    row.setSauthor(item.getPostauthor().get(0).getName());
                                                } else {
                                                    row.setSauthor("");
                                                }
                                            }
                                        }

                                        // Unlike parseCategory, this method calls getFinalBlog
                                        // even when getLiveblog is null. It stores the result on
                                        // the row, but the insert below passes "" for that slot.
                                        row.setSguid(Util.getFinalBlog(item.getLiveblog(),item.getLiveblog_new()));

                                        // As in parseCategory, the big image and caption come from
                                        // the first image and the thumbnail from the second.
                                        if (item.getImages() != null && item.getImages().size() > 0) {
                                            if (item.getImages().get(0).getMediumImage() != null) {
                                                row.setBigImage(item.getImages().get(0).getMediumImage());
                                            } else {
                                                row.setBigImage("");
                                            }
                                            if (item.getImages().get(0).getCaptionText() != null) {
                                                row.setImageCaption(item.getImages().get(0).getCaptionText());
                                            }
                                            if (item.getImages().get(1).getThumbImage() != null) {
                                                row.setSthumburl(item.getImages().get(1).getThumbImage());
                                            } else {
                                                row.setSthumburl("");
                                            }
                                        }

                                        if (item.getBody() != null) {
                                            row.setScontent(item.getBody());
                                        } else {
                                            row.setScontent("");
                                        }

                                        if (item.getParentsection() != null) {
                                            row.setScategory(item.getParentsection());
                                        } else {
                                            row.setScategory("");
                                        }
                                        // cat is used both as the row's topic category and as the
                                        // key for the delete, insert and timestamp calls below.
                                        row.setSTopicCategory(cat);
                                        row.setStoryId(String.valueOf(item.getId()));

                                        if (item.getRating() != null) {
                                            row.setRating(item.getRating());
                                        } else {
                                            row.setRating("");
                                        }

                                        if (item.getSlug() != null) {
                                            row.setAuthorSlug(item.getSlug());
                                        } else {
                                            row.setAuthorSlug("");
                                        }

                                        if (item.getCity() != null) {
                                            row.setPubcity(item.getCity());
                                        } else {
                                            row.setPubcity("");
                                        }

                                        if (item.getHeadline() != null) {
                                            row.setTitleSlug(item.getHeadline());
                                        } else {
                                            row.setTitleSlug("");
                                        }

                                        row.setsDesc(sdescription);

                                        if (item.getContent_writer() != null && item.getContent_writer().size() > 0) {

                                            if (item.getContent_writer().get(0).getImg() != null) {
                                                row.setAuthorImage(item.getContent_writer().get(0).getImg());
                                            } else {
                                                row.setAuthorImage("");
                                            }

                                        } else {
                                            row.setAuthorImage("");
                                        }

                                        if (item.getScorecard() != null && item.getScorecard().size() > 0) {

                                            row.setScoreCard(item.getScorecard().get(0).getGameId() + "&" + item.getScorecard().get(0).getGameType());

                                        } else {
                                            row.setScoreCard("");
                                        }

                                        if (item.getTopic_text() != null) {
                                            row.setIs_sponsored(item.getTopic_text());
                                        } else {
                                            row.setIs_sponsored("");
                                        }

                                        mylist.add(row);

                                    }

                                }

                            }

                            // The old rows for cat are dropped only once at least one new row
                            // exists. An error or an empty feed therefore leaves the previous
                            // cache in place.
                            if (mylist.size() > 0) {

                                // The delete must come before the inserts, or the new rows would
                                // be added on top of the old ones for cat.
                                IEApplication.db.deleteRow(cat);
                                for (int i = 0; i < mylist.size(); i++) {

                                    // The argument order is the same as in parseCategory. The
                                    // section, category, premium, paywall, video, byline, guid,
                                    // title slug, author image and credit slots are always ""
                                    // here.
                                    IEApplication.db.insertStroyRow("", "", "", "", "",
                                            mylist.get(i).getIs_sponsored(), "", "", mylist.get(i).getStitle(),
                                            mylist.get(i).getSlink(), mylist.get(i).getdDate(), mylist.get(i).getSauthor(),
                                            "", mylist.get(i).getSthumburl(), mylist.get(i).getBigImage(),
                                            mylist.get(i).getScontent(), mylist.get(i).getScategory(), cat,
                                            mylist.get(i).getStoryId(), mylist.get(i).getRating(), mylist.get(i).getAuthorSlug(),
                                            mylist.get(i).getPubcity(), "", mylist.get(i).getImageCaption(),
                                            mylist.get(i).getBylineSlug(), "", mylist.get(i).getsDesc(),
                                            "", "", "", "", "", "",
                                            "no", mylist.get(i).getTagName(), mylist.get(i).getTagSlug(), mylist.get(i).getScoreCard());
                                }
                                // The refresh time is recorded only after every row for cat has
                                // been inserted.
                                IEApplication.db.insertCategoryTime(cat);
                                
                                // callback runs after the database writes, so the listener can
                                // read the stored rows. The list passed is the same one that was
                                // inserted.
                                callback.onDataLoaded(true,mylist);

                            }

                        }

                    } else {

                        // Only this status branch reports failure. A 200 with no usable content
                        // stays silent.
                        callback.onDataLoaded(false,null);
                    }

                }

                @Override
                public void onFailure(Call<Home> call, Throwable t) {

                    // A network or conversion failure reports false with a null list, and nothing
                    // is deleted or written.
                    callback.onDataLoaded(false,null);

                }
            });

        }catch (Exception ex){

            ex.printStackTrace();
            // The stack trace is printed and the exception is rethrown unchanged, so the caller
            // still sees setup errors.
            throw ex;
        }
    }
    
}
