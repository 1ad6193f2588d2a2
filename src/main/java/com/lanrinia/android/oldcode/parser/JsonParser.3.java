package com.lanrinia.android.oldcode.parser;
import android.os.Build;
import android.text.Html;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.parseHome.Home;
import com.lanrinia.android.oldcode.parseHome.Item;
import com.lanrinia.android.oldcode.utility.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the home feed request, maps each item into a story model, replaces the stored rows for
 * one category and reports the result through CallbackJSON.
 */
public class JsonParser {

    /**
     * onDataLoaded receives true with a non-empty list after the rows are stored. It receives
     * false with a null list on a non-200 response or a transport failure. When the response is
     * 200 but the body is null or holds no items, it is not called at all.
     */
    public interface CallbackJSON {
        void onDataLoaded(boolean status, ArrayList<ItemModelStory> itemList);
    }

    /*
     * Fetches the home feed, converts each item into an ItemModelStory and stores
     * the results in the local database for the given category.
     */
    public static void parseCategories(final CallbackJSON json, final String cat, String url) throws Exception {
        try {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Only the connect timeout is raised; the OkHttp defaults still apply to read and
            // write timeouts.
            httpClient.connectTimeout(30, TimeUnit.SECONDS);
            httpClient.addInterceptor(new UserAgentInterceptor());
            // Retrofit rejects a base URL that does not end in "/" and throws here when the
            // builder is built; the catch below rethrows that exception to the caller.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiInterface apiService = retrofit.create(ApiInterface.class);
            Call<Home> call;

            call = apiService.getHome("");
            call.enqueue(new Callback<Home>() {
                @Override
                public void onResponse(Call<Home> call, Response<Home> response) {
                    int status = response.code();
                    // Only 200 counts as success. Other 2xx codes, such as 204, take the false
                    // branch.
                    if (status == 200) {
                        if (response.body() != null) {
                            ArrayList<ItemModelStory> news = new ArrayList<ItemModelStory>();
                            Home home = response.body();
                            // Requires getList() and every group's getItems() to be non-null.
                            // Groups with no items are skipped. Items from all groups are
                            // flattened into one list in feed order.
                            for (int i = 0; i < home.getList().size(); i++) {
                                if (home.getList().get(i).getItems().size() > 0) {
                                    for (int j = 0; j < home.getList().get(i).getItems().size(); j++) {
                                        ItemModelStory item = new ItemModelStory();
                                        Item data = home.getList().get(i).getItems().get(j);
                                        // Missing title and introduction become "" so
                                        // Html.fromHtml always gets a string. Its output is plain
                                        // text with tags removed and entities decoded.
                                        String title = "";
                                        String introText = "";
                                        if (data.getTitle() != null) {
                                            title = data.getTitle();
                                        }
                                        if (data.getIntroduction() != null) {
                                            introText = data.getIntroduction();
                                        }
                                        String titleText = "";
                                        String introText2 = "";
                                        if (Build.VERSION.SDK_INT >= 24) {
                                            // for 24 api and more
                                            titleText = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();
                                            introText2 = Html.fromHtml(introText, Html.FROM_HTML_MODE_LEGACY).toString();
                                        } else {
                                            // or for older api
                                            titleText = Html.fromHtml(title).toString();
                                            introText2 = Html.fromHtml(introText).toString();
                                        }

                                        if (data.getEv_section() != null) {
                                            item.setArticleSection(data.getEv_section());
                                        } else {
                                            item.setArticleSection("");
                                        }
                                        if (data.getEv_category() != null) {
                                            item.setArticleCategory(data.getEv_category());
                                        } else {
                                            item.setArticleCategory("");
                                        }
                                        if (data.getIs_premium() != null) {
                                            item.setIsPremium(data.getIs_premium());
                                        } else {
                                            item.setIsPremium("");
                                        }
                                        if (data.getIs_paywall() != null) {
                                            item.setIsPaywall(data.getIs_paywall());
                                        } else {
                                            item.setIsPaywall("");
                                        }

                                        // Story image is always stored as "" on this path.
                                        item.setStoryImage("");

                                        if (data.getTopic_text() != null) {
                                            // The topic text is stored in the sponsored field.
                                            item.setIs_sponsored(data.getTopic_text());
                                        } else {
                                            item.setIs_sponsored("");
                                        }
                                        if (data.getFeatured_video() != null) {
                                            item.setFeaturedVideo(data.getFeatured_video());
                                        } else {
                                            item.setFeaturedVideo("");
                                        }
                                        // Only the first two bylines are used and are joined with
                                        // " | ". For example, names A, B and C give "A | B". If
                                        // the second entry is null, only the first name is stored.
                                        if (data.getByline() != null && data.getByline().size() > 0) {
                                            if (data.getByline().size() >= 2 && data.getByline().get(0) != null && data.getByline().get(1) != null) {
                                                item.setByLine(data.getByline().get(0).getName() + " | " + data.getByline().get(1).getName());
                                            } else {
                                                item.setByLine(data.getByline().get(0).getName());
                                            }
                                        } else {
                                            item.setByLine("");
                                        }

                                        // Uses the same two-entry rule as the names above, so the
                                        // name and slug strings line up position by position.
                                        if (data.getByline() != null && data.getByline().size() > 0) {
                                            if (data.getByline().size() >= 2 && data.getByline().get(0) != null && data.getByline().get(1) != null) {
                                                item.setBylineSlug(data.getByline().get(0).getSlug() + " | " + data.getByline().get(1).getSlug());
                                            } else {
                                                item.setBylineSlug(data.getByline().get(0).getSlug());
                                            }
                                        } else {
                                            item.setBylineSlug("");
                                        }

                                        // A null or empty tag list stores "" for both the tag name
                                        // and the tag slug.
                                        if (data.getTags() != null && data.getTags().size() > 0) {
                                            item.setTagName(getTagName(data.getTags()));
                                        } else {
                                            item.setTagName("");
                                        }

                                        if (data.getTags() != null && data.getTags().size() > 0) {
                                            item.setTagSlug(getTagSlug(data.getTags()));
                                        } else {
                                            item.setTagSlug("");
                                        }
                                        if (data.getAgency() != null) {
                                            item.setAgencyBy(data.getAgency());
                                        } else {
                                            item.setAgencyBy("");
                                        }
                                        // Curated, edited and reported credits all follow the
                                        // byline rule: the first two names are joined with " | ",
                                        // otherwise the first name alone is used.
                                        if (data.getCurated_by() != null && data.getCurated_by().size() > 0) {
                                            if (data.getCurated_by().size() >= 2 && data.getCurated_by().get(0) != null && data.getCurated_by().get(1) != null) {
                                                item.setCuratedBy(data.getCurated_by().get(0).getName() + " | " + data.getCurated_by().get(1).getName());
                                            } else {
                                                item.setCuratedBy(data.getCurated_by().get(0).getName());
                                            }
                                        } else {
                                            item.setCuratedBy("");
                                        }
                                        if (data.getEdited_by() != null && data.getEdited_by().size() > 0) {
                                            if (data.getEdited_by().size() >= 2 && data.getEdited_by().get(0) != null && data.getEdited_by().get(1) != null) {
                                                item.setEditedBy(data.getEdited_by().get(0).getName() + " | " + data.getEdited_by().get(1).getName());
                                            } else {
                                                item.setEditedBy(data.getEdited_by().get(0).getName());
                                            }
                                        } else {
                                            item.setEditedBy("");
                                        }
                                        if (data.getReported_by() != null && data.getReported_by().size() > 0) {
                                            if (data.getReported_by().size() >= 2 && data.getReported_by().get(0) != null && data.getReported_by().get(1) != null) {
                                                item.setReportedBy(data.getReported_by().get(0).getName() + " | " + data.getReported_by().get(1).getName());
                                            } else {
                                                item.setReportedBy(data.getReported_by().get(0).getName());
                                            }
                                        } else {
                                            item.setReportedBy("");
                                        }

                                        if (data.getOpen_in_browser() != null) {
                                            item.setOpenInBrowser(data.getOpen_in_browser());
                                        } else {
                                            item.setOpenInBrowser("");
                                        }

                                        item.setStitle(titleText);

                                        if (data.getPost_url() != null) {
                                            item.setSlink(data.getPost_url());
                                        } else {
                                            item.setSlink("");
                                        }

                                        if (data.getPost_modified() != null) {
                                            item.setdDate(data.getPost_modified());
                                        } else {
                                            item.setdDate("");
                                        }


                                        // When postauthor is null or empty, setSauthor is not
                                        // called, unlike the other fields, which are set to "".
                                        if (data.getPostauthor() != null && data.getPostauthor().size() > 0) {
                                            if (data.getPostauthor().get(0).getName() != null) {
                                                item.setSauthor(data.getPostauthor().get(0).getName());
                                            } else {
                                                item.setSauthor("");
                                            }
                                        }

                                        String blog = "";

                                        blog = Util.getFinalBlog(data.getLiveblog(), data.getLiveblog_new());
                                        item.setSguid(blog);
                                        // Image 0 supplies the big image and its caption, and
                                        // image 1 supplies the thumbnail. With only one image the
                                        // thumbnail is "". With a null or empty image list, none
                                        // of the three setters is called.
                                        if (data.getImages() != null && data.getImages().size() > 0) {
                                            if (data.getImages().get(0).getMediumImage() != null) {
                                                item.setBigImage(data.getImages().get(0).getMediumImage());
                                                item.setImageCaption(data.getImages().get(0).getCaptionText());
                                            } else {
                                                item.setBigImage("");
                                                item.setImageCaption("");
                                            }
                                            if (data.getImages().size() > 1 && data.getImages().get(1).getThumbImage() != null) {
                                                item.setSthumburl(data.getImages().get(1).getThumbImage());
                                            } else {
                                                item.setSthumburl("");
                                            }

                                        }

                                        if (data.getBody() != null) {
                                            item.setScontent(data.getBody());
                                        } else {
                                            item.setScontent("");
                                        }
                                        if (data.getParentsection() != null) {
                                            item.setScategory(data.getParentsection());
                                        } else {
                                            item.setScategory("");
                                        }
                                        // Every item is tagged with the requested category,
                                        // whatever section the feed reports for it.
                                        item.setSTopicCategory(cat);
                                        item.setStoryId(String.valueOf(data.getId()));
                                        if (data.getRating() != null) {
                                            item.setRating(data.getRating());
                                        } else {
                                            item.setRating("");
                                        }
                                        if (data.getSlug() != null) {
                                            item.setAuthorSlug(data.getSlug());
                                        } else {
                                            item.setAuthorSlug("");
                                        }
                                        if (data.getCity() != null) {
                                            item.setPubcity(data.getCity());
                                        } else {
                                            item.setPubcity("");
                                        }

                                        // The headline field is stored as the title slug.
                                        if (data.getHeadline() != null) {
                                            item.setTitleSlug(data.getHeadline());
                                        } else {
                                            item.setTitleSlug("");
                                        }

                                        // The description is the plain-text introduction produced
                                        // above, not the raw HTML.
                                        item.setsDesc(introText2);

                                        // Only the first content writer's image is used. The image
                                        // is "" when there is no writer or the first writer has no
                                        // image.
                                        if (data.getContent_writer() != null && data.getContent_writer().size() > 0) {
                                            if (data.getContent_writer().get(0).getImg() != null) {
                                                item.setAuthorImage(data.getContent_writer().get(0).getImg());
                                            } else {
                                                item.setAuthorImage("");
                                            }
                                        } else {
                                            item.setAuthorImage("");
                                        }

                                        if (data.getScorecard() != null && data.getScorecard().size() > 0) {
                                            // Scorecard is stored as "gameId&gameType" from the
                                            // first entry only. For example, game 42 of type T20
                                            // gives "42&T20".
                                            item.setScoreCard(data.getScorecard().get(0).getGameId() + "&" + data.getScorecard().get(0).getGameType());
                                        } else {
                                            item.setScoreCard("");
                                        }

                                        news.add(item);
                                    }
                                }
                            }

                            // An empty result leaves the existing rows for this category
                            // untouched, and no callback is made.
                            if (news.size() > 0) {
                                // The "notification" category, matched case-insensitively, is
                                // written through the notification insert. That insert stores
                                // fewer fields than the story insert: no title slug, image
                                // caption, author image, tags or scorecard. It also records no
                                // refresh time.
                                if (cat.equalsIgnoreCase("notification")) {
                                    // Old rows are deleted before the new ones are inserted, so
                                    // each refresh replaces the category instead of appending
                                    // duplicates.
                                    IEApplication.db.deleteRowNotification(cat);
                                    for (int i = 0; i < news.size(); i++) {
                                        IEApplication.db.insertNotification(news.get(i).getArticleSection(), news.get(i).getArticleCategory(), news.get(i).getIsPremium(), news.get(i).getIsPaywall(), news.get(i).getStoryImage(),
                                                news.get(i).getIs_sponsored(), news.get(i).getFeaturedVideo(), news.get(i).getByLine(), news.get(i).getStitle(), news.get(i).getSlink(), news.get(i).getdDate(),
                                                news.get(i).getSauthor(), news.get(i).getSguid(), news.get(i).getSthumburl(), news.get(i).getBigImage(), news.get(i).getScontent(), news.get(i).getScategory(), cat, news.get(i).getStoryId(),
                                                news.get(i).getRating(), news.get(i).getAuthorSlug(), news.get(i).getPubcity(), news.get(i).getsDesc(),
                                                news.get(i).getOpenInBrowser(), news.get(i).getAgencyBy(), news.get(i).getCuratedBy(), news.get(i).getEditedBy(), news.get(i).getReportedBy(), news.get(i).getBylineSlug());
                                    }
                                } else {
                                    // Old rows are deleted before inserting for the same reason.
                                    // The delete runs before the first insert, so the category is
                                    // briefly empty.
                                    IEApplication.db.deleteRowWithTime(cat);
                                    for (int i = 0; i < news.size(); i++) {
                                        IEApplication.db.insertStroyRow(news.get(i).getArticleSection(), news.get(i).getArticleCategory(), news.get(i).getIsPremium(), news.get(i).getIsPaywall(), news.get(i).getStoryImage(),
                                                news.get(i).getIs_sponsored(), news.get(i).getFeaturedVideo(), news.get(i).getByLine(), news.get(i).getStitle(), news.get(i).getSlink(), news.get(i).getdDate(),
                                                news.get(i).getSauthor(), news.get(i).getSguid(), news.get(i).getSthumburl(), news.get(i).getBigImage(), news.get(i).getScontent(), news.get(i).getScategory(), cat, news.get(i).getStoryId(),
                                                news.get(i).getRating(), news.get(i).getAuthorSlug(), news.get(i).getPubcity(), news.get(i).getTitleSlug(), news.get(i).getImageCaption(), news.get(i).getBylineSlug(),
                                                "", news.get(i).getsDesc(), news.get(i).getAuthorImage(), news.get(i).getOpenInBrowser(), news.get(i).getAgencyBy(),
                                                news.get(i).getCuratedBy(), news.get(i).getEditedBy(), news.get(i).getReportedBy(), "no", news.get(i).getTagName(), news.get(i).getTagSlug(),news.get(i).getScoreCard());
                                    }
                                    // The refresh time uses a two-digit day, a short month name, a
                                    // two-digit year, two spaces, then 12-hour time with an AM/PM
                                    // marker. Both the default locale and the default time zone
                                    // apply.
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy  hh:mm a");
                                    String currentDateandTime = sdf.format(new Date());
                                    // The time is written only after every row is inserted, and
                                    // only for non-notification categories.
                                    IEApplication.db.insertTime(cat, currentDateandTime);
                                }
                                // The callback fires after the database writes, so a listener that
                                // reads the table sees the new rows.
                                json.onDataLoaded(true, news);
                            }
                        }
                    } else {
                        // Any status other than 200 reports failure with a null list, so listeners
                        // must check status before using the list.
                        json.onDataLoaded(false, null);
                    }
                }

                @Override
                public void onFailure(Call<Home> call, Throwable t) {
                    // Covers connection errors, timeouts and body conversion failures.
                    json.onDataLoaded(false, null);
                }
            });

        } catch (Exception e) {
            // Setup errors are logged and then rethrown, so callers of the method still have to
            // handle them.
            e.printStackTrace();
            throw e;

        }
    }
}
