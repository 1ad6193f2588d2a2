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
 * Fetches story lists over HTTP and flattens each list's items into rows stored through
 * IEApplication.db.
 */
public class JsonParser {

    /**
     * status is true only with a non-empty list. Every false report passes null instead of a list.
     */
    public interface CallbackJSON {
        void onDataLoaded(boolean status, ArrayList<ItemModelStory> aList);
    }

    /**
     * Fetches one page from url, turns every item into an ItemModelStory, stores each as a
     * database row, then reports through callback. url is used as the Retrofit base URL, which
     * Retrofit rejects at build time unless it ends in "/". Network and parse outcomes arrive
     * later through the callback, not as exceptions from this method.
     */
    public static void parseLoadMore(CallbackJSON callback, String cat, String url) throws Exception {
        try {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Only the connect timeout is raised to 30 seconds. Read and write timeouts keep
            // OkHttp's defaults.
            httpClient.connectTimeout(30, TimeUnit.SECONDS); // connect timeout
            // Every request made through this client passes through UserAgentInterceptor.
            httpClient.addInterceptor(new UserAgentInterceptor());

            // Each call builds its own client and Retrofit instance, so nothing such as connection
            // pools is shared between calls.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            ApiInterface apiService = retrofit.create(ApiInterface.class);

            // The call is enqueued and does not block, so this method returns before any data
            // arrives.
            Call<Home> call = apiService.getHome("");
            call.enqueue(new Callback<Home>() {

                @Override
                public void onResponse(Call<Home> call, Response<Home> response) {

                    int statusCode = response.code();

                    // Only exactly 200 counts as success. Any other code, including other 2xx
                    // codes, reports false with a null list.
                    if (statusCode == 200) {

                        // With a 200 status but no body, neither branch below runs, so the
                        // callback is never called for that response.
                        if (response.body() != null) {

                            ArrayList<ItemModelStory> homeArrayList = new ArrayList<>();

                            Home home = response.body();

                            // All items of every list are flattened into one list in response
                            // order. getList() and each getItems() are dereferenced without null
                            // checks.
                            for (int i = 0; i < home.getList().size(); i++) {
                                if (home.getList().get(i).getItems().size() > 0) {
                                    for (int j = 0; j < home.getList().get(i).getItems().size(); j++) {
                                        ItemModelStory storyModel = new ItemModelStory();
                                        Item item = home.getList().get(i).getItems().get(j);

                                        String titleData = "";
                                        String titleData1 = "";

                                        if (item.getTitle() != null) {
                                            titleData = item.getTitle();
                                        }
                                        if (item.getIntroduction() != null) {
                                            titleData1 = item.getIntroduction();
                                        }

                                        String itemTitle = "";
                                        String itemInstroduction = "";
                                        // The flags overload of Html.fromHtml exists from API 24
                                        // (N) on, and older devices use the single-argument form.
                                        // toString() drops the markup and keeps the decoded text.
                                        // For example, "<b>A &amp; B</b>" becomes "A & B".
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            itemTitle = Html.fromHtml(titleData, Html.FROM_HTML_MODE_LEGACY).toString();
                                            itemInstroduction = Html.fromHtml(titleData1, Html.FROM_HTML_MODE_LEGACY).toString();
                                        } else {
                                            itemTitle = Html.fromHtml(titleData).toString();
                                            itemInstroduction = Html.fromHtml(titleData1).toString();
                                        }

                                        // Missing fields are stored as "" rather than null, so the
                                        // database row and the getters on ItemModelStory never
                                        // carry null for these fields.
                                        if (item.getEv_section() != null) {
                                            storyModel.setArticleSection(item.getEv_section());
                                        } else {
                                            storyModel.setArticleSection("");
                                        }

                                        if (item.getEv_category() != null) {
                                            storyModel.setArticleCategory(item.getEv_category());
                                        } else {
                                            storyModel.setArticleCategory("");
                                        }

                                        if (item.getIs_premium() != null) {
                                            storyModel.setIsPremium(item.getIs_premium());
                                        } else {
                                            storyModel.setIsPremium("");
                                        }

                                        if (item.getIs_paywall() != null) {
                                            storyModel.setIsPaywall(item.getIs_paywall());
                                        } else {
                                            storyModel.setIsPaywall("");
                                        }

                                        // The story image is always empty in this path.
                                        // parseRelated instead takes it from the first ext_image
                                        // entry.
                                        storyModel.setStoryImage("");
                                        // The topic text is what gets stored as the sponsored
                                        // value.
                                        if (item.getTopic_text() != null) {
                                            storyModel.setIs_sponsored(item.getTopic_text());
                                        } else {
                                            storyModel.setIs_sponsored("");
                                        }
                                        if (item.getFeatured_video() != null) {
                                            storyModel.setFeaturedVideo(item.getFeatured_video());
                                        } else {
                                            storyModel.setFeaturedVideo("");
                                        }

                                        // At most the first two bylines are joined with " | ". For
                                        // example, names "A", "B", "C" give "A | B". If the second
                                        // entry is null, only the first name is used.
                                        if (item.getByline() != null && item.getByline().size() > 0) {
                                            if (item.getByline().size() >= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null) {
                                                storyModel.setByLine(item.getByline().get(0).getName() + " | " + item.getByline().get(1).getName());
                                            } else {
                                                storyModel.setByLine(item.getByline().get(0).getName());
                                            }
                                        } else {
                                            storyModel.setByLine("");
                                        }

                                        // This uses the same selection rule as the byline names,
                                        // so the slug string lines up with the names stored above.
                                        if (item.getByline() != null && item.getByline().size() > 0) {

                                            if (item.getByline().size() >= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null) {
                                                storyModel.setBylineSlug(item.getByline().get(0).getSlug() + " | " + item.getByline().get(1).getSlug());
                                            } else {
                                                storyModel.setBylineSlug(item.getByline().get(0).getSlug());
                                            }

                                        } else {
                                            storyModel.setBylineSlug("");
                                        }
                                        // The tag name and tag slug are filled only when the tag
                                        // list has at least one entry. Otherwise both are "".
                                        if (item.getTags() != null && item.getTags().size() > 0) {
                                            storyModel.setTagName(getTagName(item.getTags()));

                                        } else {
                                            storyModel.setTagName("");
                                        }

                                        if (item.getTags() != null && item.getTags().size() > 0) {
                                            storyModel.setTagSlug(getTagSlug(item.getTags()));
                                        } else {
                                            storyModel.setTagSlug("");

                                        }
                                        if (item.getAgency() != null) {
                                            storyModel.setAgencyBy(item.getAgency());
                                        } else {
                                            storyModel.setAgencyBy("");
                                        }
                                        // Curated, edited and reported credits use the same rule
                                        // as the byline: the first two names are joined with " |
                                        // ", or only the first name if the second entry is null.
                                        if (item.getCurated_by() != null && item.getCurated_by().size() > 0) {

                                            if (item.getCurated_by().size() >= 2 && item.getCurated_by().get(0) != null && item.getCurated_by().get(1) != null) {
                                                storyModel.setCuratedBy(item.getCurated_by().get(0).getName() + " | " + item.getCurated_by().get(1).getName());
                                            } else {
                                                storyModel.setCuratedBy(item.getCurated_by().get(0).getName());
                                            }
                                        } else {
                                            storyModel.setCuratedBy("");
                                        }
                                        if (item.getEdited_by() != null && item.getEdited_by().size() > 0) {

                                            if (item.getEdited_by().size() >= 2 && item.getEdited_by().get(0) != null && item.getEdited_by().get(1) != null) {
                                                storyModel.setEditedBy(item.getEdited_by().get(0).getName() + " | " + item.getEdited_by().get(1).getName());
                                            } else {
                                                storyModel.setEditedBy(item.getEdited_by().get(0).getName());
                                            }
                                        } else {
                                            storyModel.setEditedBy("");
                                        }

                                        if (item.getReported_by() != null && item.getReported_by().size() > 0) {

                                            if (item.getReported_by().size() >= 2 && item.getReported_by().get(0) != null && item.getReported_by().get(1) != null) {
                                                storyModel.setReportedBy(item.getReported_by().get(0).getName() + " | " + item.getReported_by().get(1).getName());
                                            } else {
                                                storyModel.setReportedBy(item.getReported_by().get(0).getName());
                                            }
                                        } else {
                                            storyModel.setReportedBy("");
                                        }
                                        if (item.getOpen_in_browser() != null) {
                                            storyModel.setOpenInBrowser(item.getOpen_in_browser());
                                        } else {
                                            storyModel.setOpenInBrowser("");

                                        }

                                        storyModel.setStitle(itemTitle);
                                        if (item.getPost_url() != null) {
                                            storyModel.setSlink(item.getPost_url());
                                        } else {
                                            storyModel.setSlink("");
                                        }
                                        if (item.getPost_modified() != null) {
                                            storyModel.setdDate(item.getPost_modified());
                                        } else {
                                            storyModel.setdDate("");
                                        }
                                        // Only the first author's name is used. If the author list
                                        // is null or empty, setSauthor is not called at all.
                                        if (item.getPostauthor() != null && item.getPostauthor().size() > 0) {
                                            if (item.getPostauthor().get(0).getName() != null) {
                                                storyModel.setSauthor(item.getPostauthor().get(0).getName());
                                            } else {
                                                storyModel.setSauthor("");
                                            }
                                        }
                                        // getFinalBlog is called even when the liveblog fields are
                                        // null. Its result is stored as the guid.
                                        String blog = Util.getFinalBlog(item.getLiveblog(), item.getLiveblog_new());
                                        storyModel.setSguid(blog);

                                        // The first image supplies the medium image and caption.
                                        // The thumbnail is read from the second entry of the same
                                        // list.
                                        if (item.getImages() != null && item.getImages().size() > 0) {
                                            if (item.getImages().get(0).getMediumImage() != null) {
                                                storyModel.setBigImage(item.getImages().get(0).getMediumImage());
                                            } else {
                                                storyModel.setBigImage("");
                                            }

                                            // The caption is set only when present. Otherwise
                                            // setImageCaption is not called, unlike the other
                                            // fields, which get "".
                                            if (item.getImages().get(0).getCaptionText() != null) {
                                                storyModel.setImageCaption(item.getImages().get(0).getCaptionText());
                                            }

                                            // The thumbnail comes from index 1, so this step
                                            // expects at least two image entries.
                                            if (item.getImages().get(1).getThumbImage() != null) {
                                                storyModel.setSthumburl(item.getImages().get(1).getThumbImage());
                                            } else {
                                                storyModel.setSthumburl("");
                                            }
                                        }

                                        if (item.getBody() != null) {
                                            storyModel.setScontent(item.getBody());
                                        } else {
                                            storyModel.setScontent("");
                                        }

                                        if (item.getParentsection() != null) {
                                            storyModel.setScategory(item.getParentsection());
                                        } else {
                                            storyModel.setScategory("");
                                        }

                                        //setting category
                                        storyModel.setSTopicCategory(cat);

                                        //setting id
                                        storyModel.setStoryId(String.valueOf(item.getId()));

                                        if (item.getRating() != null) {
                                            storyModel.setRating(item.getRating());
                                        } else {
                                            storyModel.setRating("");
                                        }

                                        if (item.getSlug() != null) {
                                            storyModel.setAuthorSlug(item.getSlug());
                                        } else {
                                            storyModel.setAuthorSlug("");
                                        }

                                        if (item.getCity() != null) {
                                            storyModel.setPubcity(item.getCity());
                                        } else {
                                            storyModel.setPubcity("");
                                        }

                                        if (item.getHeadline() != null) {
                                            storyModel.setTitleSlug(item.getHeadline());
                                        } else {
                                            storyModel.setTitleSlug("");
                                        }

                                        storyModel.setsDesc(itemInstroduction);

                                        // The author image comes from the first content writer
                                        // only, and only when that entry has an image.
                                        if (item.getContent_writer() != null && item.getContent_writer().size() > 0 && item.getContent_writer().get(0).getImg() != null) {
                                            storyModel.setAuthorImage(item.getContent_writer().get(0).getImg());
                                        } else {
                                            storyModel.setAuthorImage("");
                                        }

                                        // Stored as "gameId&gameType" from the first scorecard
                                        // only. For example, gameId "123" and type "test" give
                                        // "123&test".
                                        if (item.getScorecard() != null && item.getScorecard().size() > 0) {
                                            storyModel.setScoreCard(item.getScorecard().get(0).getGameId() + "&" + item.getScorecard().get(0).getGameType());
                                        } else {
                                            storyModel.setScoreCard("");
                                        }

                                        homeArrayList.add(storyModel);
                                    }
                                }
                            }

                            // Rows are written to the database before the callback fires, so a
                            // listener that reads the table already sees this page. An empty
                            // result inserts nothing and reports false with a null list.
                            if (homeArrayList.size() > 0) {
                                for (int i = 0; i < homeArrayList.size(); i++) {
                                    // Arguments are positional and must follow insertStroyRow's
                                    // parameter order exactly. cat is passed again as its own
                                    // column alongside the topic category. The "" and "no"
                                    // literals are fixed for every load-more row.
                                    IEApplication.db.insertStroyRow(homeArrayList.get(i).getArticleSection(), homeArrayList.get(i).getArticleCategory(), homeArrayList.get(i).getIsPremium(), homeArrayList.get(i).getIsPaywall(), homeArrayList.get(i).getStoryImage(), homeArrayList.get(i).getIs_sponsored(), homeArrayList.get(i).getFeaturedVideo(), homeArrayList.get(i).getByLine(), homeArrayList.get(i).getStitle(), homeArrayList.get(i).getSlink(), homeArrayList.get(i).getdDate(), homeArrayList.get(i).getSauthor(), homeArrayList.get(i).getSguid(), homeArrayList.get(i).getSthumburl(), homeArrayList.get(i).getBigImage(), homeArrayList.get(i).getScontent(), homeArrayList.get(i).getScategory(), cat, homeArrayList.get(i).getStoryId(), homeArrayList.get(i).getRating(), homeArrayList.get(i).getAuthorSlug(), homeArrayList.get(i).getPubcity(), homeArrayList.get(i).getTitleSlug(), homeArrayList.get(i).getImageCaption(), homeArrayList.get(i).getBylineSlug(), "", homeArrayList.get(i).getsDesc(), homeArrayList.get(i).getAuthorImage(), homeArrayList.get(i).getOpenInBrowser(), homeArrayList.get(i).getAgencyBy(), homeArrayList.get(i).getCuratedBy(), homeArrayList.get(i).getEditedBy(), homeArrayList.get(i).getReportedBy(), "no", homeArrayList.get(i).getTagName(), homeArrayList.get(i).getTagSlug(), homeArrayList.get(i).getScoreCard());
                                }

                                callback.onDataLoaded(true, homeArrayList);

                            } else {
                                callback.onDataLoaded(false, null);
                            }


                        }


                    } else {
                        callback.onDataLoaded(false, null);
                    }
                }

                @Override
                public void onFailure(Call<Home> call, Throwable t) {

                    // Network errors and body conversion errors both land here and are reported as
                    // false with a null list.
                    callback.onDataLoaded(false, null);
                }
            });

        } catch (Exception error) {
            // This only sees synchronous failures while building the client or Retrofit, such as a
            // rejected base URL. The exception is rethrown after printing so the caller still has
            // to handle it.
            error.printStackTrace();
            throw error;
        }
    }


    /**
     * This has the same fetch as parseLoadMore, but results only reach the database, under the
     * category "Related". Nothing is reported back to the caller, and a failed request is only
     * logged.
     */
    public static void parseRelated(String cat, String url) throws Exception {

        try {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(30, TimeUnit.SECONDS); // connect timeout
            httpClient.addInterceptor(new UserAgentInterceptor());

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            ApiInterface apiService = retrofit.create(ApiInterface.class);

            Call<Home> call = apiService.getHome("");
            call.enqueue(new Callback<Home>() {

                @Override
                public void onResponse(Call<Home> call, Response<Home> response) {

                    int statusCode = response.code();

                    // Anything other than a 200 with a body is ignored silently, because this
                    // method has no callback to report to.
                    if (statusCode == 200) {
                        if (response.body() != null) {

                            Home home = response.body();

                            // An empty list stores nothing and gives no signal.
                            if (home.getList().size() > 0) {

                                for (int i = 0; i < home.getList().size(); i++) {

                                    // Lists without items are skipped. Every list and item is
                                    // still dereferenced without null checks.
                                    if (home.getList().get(i).getItems().size() > 0) {

                                        for (int j = 0; j < home.getList().get(i).getItems().size(); j++) {

                                            Item item = home.getList().get(i).getItems().get(j);


                                            String titleData = "";
                                            String titleData1 = "";
                                            if (item.getTitle() != null) {
                                                titleData = item.getTitle();
                                            }
                                            if (item.getIntroduction() != null) {
                                                titleData1 = item.getIntroduction();
                                            }


                                            String itemTitle = "";
                                            String itemInstroduction = "";
                                            // This is the same API-level split as in
                                            // parseLoadMore, with the same plain-text result.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                itemTitle = Html.fromHtml(titleData, Html.FROM_HTML_MODE_LEGACY).toString();
                                                itemInstroduction = Html.fromHtml(titleData1, Html.FROM_HTML_MODE_LEGACY).toString();
                                            } else {
                                                itemTitle = Html.fromHtml(titleData).toString();
                                                itemInstroduction = Html.fromHtml(titleData1).toString();
                                            }

                                            // Each field is resolved to a local string with "" for
                                            // missing values before the single insert below.
                                            String article = "";
                                            if (item.getEv_section() != null) {
                                                article = item.getEv_section();
                                            } else {
                                                article = "";
                                            }

                                            String article1 = "";
                                            if (item.getEv_category() != null) {
                                                article1 = item.getEv_category();
                                            } else {
                                                article1 = "";
                                            }


                                            String isPremium1 = "";
                                            if (item.getIs_premium() != null) {
                                                isPremium1 = item.getIs_premium();
                                            } else {
                                                isPremium1 = "";
                                            }

                                            String isPaywall1 = "";
                                            if (item.getIs_paywall() != null) {
                                                isPaywall1 = item.getIs_paywall();
                                            } else {
                                                isPaywall1 = "";
                                            }

                                            String storyImage1 = "";
                                            // The first ext_image entry becomes the story image.
                                            // If that entry is null, the value stays "".
                                            if (item.getExt_image() != null && item.getExt_image().size() > 0) {
                                                if (item.getExt_image().get(0) != null) {
                                                    storyImage1 = item.getExt_image().get(0);
                                                }
                                            } else {
                                                storyImage1 = "";
                                            }


                                            String isSponsored = "";
                                            if (item.getTopic_text() != null) {
                                                isSponsored = item.getTopic_text();
                                            } else {
                                                isSponsored = "";
                                            }
                                            String featuredVideo1 = "";
                                            if (item.getFeatured_video() != null) {
                                                featuredVideo1 = item.getFeatured_video();
                                            } else {
                                                featuredVideo1 = "";
                                            }
                                            String sByline = "";

                                            // This follows the same two-entry join rule as
                                            // parseLoadMore, so byline names and slugs stay
                                            // paired.
                                            if (item.getByline() != null && item.getByline().size() > 0) {
                                                if (item.getByline().size() >= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null) {
                                                    sByline = item.getByline().get(0).getName() + " | " + item.getByline().get(1).getName();
                                                } else {
                                                    sByline = item.getByline().get(0).getName();
                                                }
                                            } else {
                                                sByline = "";
                                            }

                                            String bylineSlug = "";
                                            if (item.getByline() != null && item.getByline().size() > 0) {

                                                if (item.getByline().size() >= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null) {
                                                    bylineSlug = item.getByline().get(0).getSlug() + " | " + item.getByline().get(1).getSlug();
                                                } else {
                                                    bylineSlug = item.getByline().get(0).getSlug();
                                                }

                                            } else {
                                                bylineSlug = "";
                                            }
                                            String tagName = "";
                                            if (item.getTags() != null && item.getTags().size() > 0) {
                                                tagName = getTagName(item.getTags());

                                            } else {
                                                tagName = "";
                                            }

                                            String tagSlug = "";

                                            if (item.getTags() != null && item.getTags().size() > 0) {
                                                tagSlug = getTagSlug(item.getTags());
                                            } else {
                                                tagSlug = "";

                                            }
                                            String bigImg = "";
                                            String thumbUrl = "";
                                            String imgCaption = "";
                                            if (item.getImages() != null && item.getImages().size() > 0) {
                                                if (item.getImages().get(0).getMediumImage() != null) {
                                                    bigImg = item.getImages().get(0).getMediumImage();
                                                } else {
                                                    bigImg = "";
                                                }

                                                if (item.getImages().get(0).getCaptionText() != null) {
                                                    imgCaption = item.getImages().get(0).getCaptionText();
                                                } else {
                                                    imgCaption = "";
                                                }

                                                // As in parseLoadMore, the thumbnail comes from the
                                                // second image entry.
                                                if (item.getImages().get(1).getThumbImage() != null) {
                                                    thumbUrl = item.getImages().get(1).getThumbImage();
                                                } else {
                                                    thumbUrl = "";
                                                }
                                            }

                                            String urlPost = "";
                                            if (item.getPost_url() != null) {
                                                urlPost = item.getPost_url();
                                            } else {
                                                urlPost = "";
                                            }

                                            String dDate = "";
                                            if (item.getPost_modified() != null) {
                                                dDate = item.getPost_modified();
                                            } else {
                                                dDate = "";
                                            }

                                            String authorName = "";

                                            if (item.getPostauthor() != null && item.getPostauthor().size() > 0) {
                                                // Authors are joined only when there are three or
                                                // more entries (size > 2), so with exactly two
                                                // authors only the first name is stored. For
                                                // example, ["A","B"] gives "A" and ["A","B","C"]
                                                // gives "A | B".
                                                if (item.getPostauthor().size() > 2) {
                                                    if (item.getPostauthor().get(0).getName() != null) {
                                                        if (item.getPostauthor().get(1).getName() != null) {
                                                            authorName = item.getPostauthor().get(0).getName() + " | " + item.getPostauthor().get(1).getName();
                                                        } else {
                                                            authorName = item.getPostauthor().get(0).getName();
                                                        }
                                                    } else {
                                                        authorName = item.getPostauthor().get(0).getName();
                                                    }
                                                } else {
                                                    authorName = item.getPostauthor().get(0).getName();
                                                }

                                            } else {
                                                authorName = "";
                                            }
                                            String blog = "";

                                            // Unlike parseLoadMore, getFinalBlog is only called
                                            // when the liveblog value is non-null. Otherwise the
                                            // guid is "".
                                            if (item.getLiveblog() != null) {
                                                blog = Util.getFinalBlog(item.getLiveblog(), item.getLiveblog_new());
                                            } else {
                                                blog = "";
                                            }
                                            String content = "";
                                            if (item.getBody() != null) {
                                                content = item.getBody();
                                            } else {
                                                content = "";
                                            }
                                            // Related stories are always stored under this fixed
                                            // category, whatever cat is.
                                            String category = "Related";

                                            String rating = "";
                                            if (item.getRating() != null) {
                                                rating = item.getRating();
                                            } else {
                                                rating = "";
                                            }
                                            String slug = "";
                                            if (item.getSlug() != null) {
                                                slug = item.getSlug();
                                            } else {
                                                slug = "";
                                            }
                                            String pubCity = "";
                                            if (item.getCity() != null) {
                                                pubCity = item.getCity();
                                            } else {
                                                pubCity = "";
                                            }
                                            String headline = "";
                                            if (item.getHeadline() != null) {
                                                headline = item.getHeadline();
                                            } else {
                                                headline = "";
                                            }

                                            String ParentsectionNew = "";
                                            if (item.getParentsection() != null) {
                                                ParentsectionNew = item.getParentsection();
                                            } else {
                                                ParentsectionNew = "";
                                            }

                                            String openInBrowser = "";
                                            if (item.getOpen_in_browser() != null) {
                                                openInBrowser = item.getOpen_in_browser();
                                            } else {
                                                openInBrowser = "";

                                            }

                                            // Only the game id of the first scorecard is kept
                                            // here. The load-more path also appends "&" and the
                                            // game type.
                                            String scoreCard = "";
                                            if (item.getScorecard() != null && item.getScorecard().size() > 0) {
                                                scoreCard = item.getScorecard().get(0).getGameId();
                                            }

                                            // This call uses the same positional order as in
                                            // parseLoadMore. Here the category column is always
                                            // "Related" and the page category goes in the cat
                                            // column. The four slots after openInBrowser are empty
                                            // strings, so agency and curated, edited and reported
                                            // credits are not stored for related rows.
                                            IEApplication.db.insertStroyRow(article, article1, isPremium1, isPaywall1, storyImage1, isSponsored, featuredVideo1, sByline, itemTitle, urlPost, dDate, authorName, blog, thumbUrl, bigImg, content, category, cat, item.getId(), rating, slug, pubCity, headline, imgCaption, bylineSlug, "", itemInstroduction, ParentsectionNew, openInBrowser, "", "", "", "", "no", tagName, tagSlug, scoreCard);

                                        }
                                    }
                                }

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Home> call, Throwable t) {
                    // Failures are logged only. There is no retry and no callback.
                    Log.e("parseRelated", "=====>>>> parseRelated onFailure: " + t.getMessage());
                }
            });

        } catch (Exception error) {
            // As in parseLoadMore, only setup errors reach here, and they are rethrown after
            // printing.
            error.printStackTrace();
            throw error;
        }

    }


}
