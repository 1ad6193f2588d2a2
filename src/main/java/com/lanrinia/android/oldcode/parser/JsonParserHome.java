/*
 * Fetches a home feed from the given base URL with Retrofit and Gson. Every item of every list in
 * the feed becomes an ItemModelStory, with HTML stripped from its title and introduction and most
 * null fields replaced by empty strings. parseCityData only builds the client and enqueues the
 * call, so all mapping, storage and reporting happen later in the Retrofit callback. When at least
 * one story is built, it calls deleteHomeRowWithTime for "city", writes at most the first four
 * stories through insertStroyRow, calls insertCounter, and reports true with the full list. A
 * non-200 code, a null body, no stories or a failed call reports false with null.
 */
package com.lanrinia.android.oldcode.parser;

import android.os.Build;
import android.text.Html;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.parseHome.Byline;
import com.lanrinia.android.oldcode.parseHome.CuratedBy;
import com.lanrinia.android.oldcode.parseHome.EditedBy;
import com.lanrinia.android.oldcode.parseHome.Home;
import com.lanrinia.android.oldcode.parseHome.HomeList;
import com.lanrinia.android.oldcode.parseHome.Image;
import com.lanrinia.android.oldcode.parseHome.Item;
import com.lanrinia.android.oldcode.parseHome.Postauthor;
import com.lanrinia.android.oldcode.parseHome.ReportedBy;
import com.lanrinia.android.oldcode.parseHome.Scorecard;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonParserHome {
    /**
     * Receives the result of one fetch. status is true only when at least one story was built and
     * stored, and stories is then the full list. On every reported failure stories is null.
     */
    public interface CallbackJSON {
        void onDataLoaded(boolean status, ArrayList<ItemModelStory> stories);
    }

    /**
     * Starts the fetch and returns at once, before any result exists. With an empty url nothing is
     * requested and callback is never invoked. A null url throws inside the try, which prints the
     * trace and likewise never invokes callback.
     */
    public static void parseCityData(final CallbackJSON callback, String url) throws Exception {
        // The try covers only building the client and enqueueing the call, so exceptions thrown
        // later inside the callback are not caught here. Retrofit rejects a base URL whose path
        // does not end in '/' with an IllegalArgumentException, which lands in this catch.
        try {
            if (!url.equalsIgnoreCase("")) {
                // A new OkHttpClient is built on each call, with UserAgentInterceptor added as an
                // application interceptor so that it applies to this request.
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(new UserAgentInterceptor()).build();

                // The url passed in becomes the base URL, and the Gson converter turns the JSON
                // body into a Home object.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(url)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
                ApiInterface apiService = retrofit.create(ApiInterface.class);
                // Only creates the call; nothing goes over the network until enqueue, and the
                // empty string is passed to getHome as is.
                Call<Home> call = apiService.getHome("");

                // enqueue sends the request off the calling thread. On Android, Retrofit delivers
                // onResponse and onFailure on the main thread, so the mapping and database calls
                // below run there.
                call.enqueue(new Callback<Home>() {
                    @Override
                    public void onResponse(Call<Home> call, Response<Home> response) {
                        // Only an exact 200 counts. Any other status, including other 2xx codes
                        // such as 204, falls through to the false report at the end of onResponse.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                Home homeData = response.body();
                                // An empty list skips straight to the false report. So does a list
                                // whose entries hold no items, since homeStories then stays empty.
                                if (homeData.getList().size() > 0) {
                                    ArrayList<ItemModelStory> homeStories = new ArrayList<>();
                                    // Flattens the nested structure in order. With two entries of
                                    // 3 and 2 items the result holds 5 stories, the first entry's
                                    // three coming first.
                                    for (int i = 0; i < homeData.getList().size(); i++) {
                                        for (int j = 0; j < homeData.getList().get(i).getItems().size(); j++) {
                                            // One fresh model per item. Most fields get the item's
                                            // value, or an empty string when that value is null; a
                                            // few are left unset in the cases noted below.
                                            ItemModelStory itemModel = new ItemModelStory();

                                            Item item = homeData.getList().get(i).getItems().get(j);
                                            // Null title or introduction become empty strings, so
                                            // Html.fromHtml always receives text.
                                            String strTitle = "";
                                            String strInto = "";
                                            if (item.getTitle() != null) {
                                                strTitle = item.getTitle();
                                            }
                                            if (item.getIntroduction() != null) {
                                                strInto = item.getIntroduction();
                                            }
                                            String title = "";
                                            String desc = "";
                                            // The flags overload of Html.fromHtml exists from API
                                            // 24, where the one-argument form is deprecated. Both
                                            // return a Spanned, and toString keeps only its text,
                                            // so markup is dropped and entities are decoded: "Tom
                                            // &amp; Jerry" becomes "Tom & Jerry".
                                            if (Build.VERSION.SDK_INT >= 24) {
                                                // for 24 api and more
                                                title = Html.fromHtml(strTitle, Html.FROM_HTML_MODE_LEGACY).toString();
                                                desc = Html.fromHtml(strInto, Html.FROM_HTML_MODE_LEGACY).toString();
                                            } else {
                                                // or for older api
                                                title = Html.fromHtml(strTitle).toString();
                                                desc = Html.fromHtml(strInto).toString();
                                            }
                                            if (item.getParentsection() != null) {
                                                itemModel.setArticleSection(item.getParentsection());
                                            } else {
                                                itemModel.setArticleSection("");
                                            }
                                            if (item.getChildsection() != null) {
                                                itemModel.setArticleCategory(item.getChildsection());
                                            } else {
                                                itemModel.setArticleCategory("");
                                            }
                                            if (item.getIs_premium() != null) {
                                                itemModel.setIsPremium(item.getIs_premium());
                                            } else {
                                                itemModel.setIsPremium("");
                                            }
                                            if (item.getIs_paywall() != null) {
                                                itemModel.setIsPaywall(item.getIs_paywall());
                                            } else {
                                                itemModel.setIsPaywall("");
                                            }
                                            // Only the first ext_image entry is used, and only
                                            // when it is non-null. The same check near the end
                                            // fills the author image from this entry.
                                            if (item.getExt_image() != null && item.getExt_image().size() > 0 && item.getExt_image().get(0) != null) {
                                                itemModel.setStoryImage(item.getExt_image().get(0));
                                            } else {
                                                itemModel.setStoryImage("");
                                            }
                                            if (item.getTopic_text() != null) {
                                                // topic_text is stored through setIs_sponsored, and
                                                // the insert below reads it back with
                                                // getIs_sponsored.
                                                itemModel.setIs_sponsored(item.getTopic_text());
                                            } else {
                                                itemModel.setIs_sponsored("");
                                            }
                                            if (item.getFeatured_video() != null) {
                                                itemModel.setFeaturedVideo(item.getFeatured_video());
                                            } else {
                                                itemModel.setFeaturedVideo("");
                                            }

                                            // With two or more bylines whose first two entries are
                                            // non-null, their names are joined with " | ". Names
                                            // A, B and C therefore give "A | B", and the third is
                                            // dropped. With one byline, or when either of the
                                            // first two entries is null, only the first name is
                                            // used.
                                            if (item.getByline() != null && item.getByline().size() > 0) {
                                                if (item.getByline().size() >= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null)
                                                    itemModel.setByLine(item.getByline().get(0).getName() + " | " + item.getByline().get(1).getName());
                                                else
                                                    itemModel.setByLine(item.getByline().get(0).getName());
                                            } else
                                                itemModel.setByLine("");

                                            // Slugs follow the same rule as the names above, so
                                            // the two strings line up entry for entry; slugs a and
                                            // b give "a | b".
                                            if (item.getByline() != null && item.getByline().size() > 0) {
                                                if (item.getByline().size() >= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null)
                                                    itemModel.setBylineSlug(item.getByline().get(0).getSlug() + " | " + item.getByline().get(1).getSlug());
                                                else
                                                    itemModel.setBylineSlug(item.getByline().get(0).getSlug());
                                            } else
                                                itemModel.setBylineSlug("");

                                            // Tag name and tag slug are each computed by
                                            // JsonParser from the whole tag list. An absent or
                                            // empty list gives empty strings without calling it.
                                            if (item.getTags() != null && item.getTags().size() > 0) {
                                                itemModel.setTagName(JsonParser.getTagName(item.getTags()));
                                            } else {
                                                itemModel.setTagName("");
                                            }
                                            if (item.getTags() != null && item.getTags().size() > 0) {
                                                itemModel.setTagSlug(JsonParser.getTagSlug(item.getTags()));
                                            } else {
                                                itemModel.setTagSlug("");
                                            }

                                            if (item.getAgency() != null) {
                                                itemModel.setAgencyBy(item.getAgency());
                                            } else {
                                                itemModel.setAgencyBy("");
                                            }

                                            // Curator, editor and reporter names use the same
                                            // first-two join as the byline names, each built from
                                            // its own list.
                                            if (item.getCurated_by() != null && item.getCurated_by().size() > 0) {
                                                if (item.getCurated_by().size() >= 2 && item.getCurated_by().get(0) != null && item.getCurated_by().get(1) != null)
                                                    itemModel.setCuratedBy(item.getCurated_by().get(0).getName() + " | " + item.getCurated_by().get(1).getName());
                                                else
                                                    itemModel.setCuratedBy(item.getCurated_by().get(0).getName());
                                            } else
                                                itemModel.setCuratedBy("");

                                            if (item.getEdited_by() != null && item.getEdited_by().size() > 0) {
                                                if (item.getEdited_by().size() >= 2 && item.getEdited_by().get(0) != null && item.getEdited_by().get(1) != null)
                                                    itemModel.setEditedBy(item.getEdited_by().get(0).getName() + " | " + item.getEdited_by().get(1).getName());
                                                else
                                                    itemModel.setEditedBy(item.getEdited_by().get(0).getName());
                                            } else
                                                itemModel.setEditedBy("");

                                            if (item.getReported_by() != null && item.getReported_by().size() > 0) {
                                                if (item.getReported_by().size() >= 2 && item.getReported_by().get(0) != null && item.getReported_by().get(1) != null)
                                                    itemModel.setReportedBy(item.getReported_by().get(0).getName() + " | " + item.getReported_by().get(1).getName());
                                                else
                                                    itemModel.setReportedBy(item.getReported_by().get(0).getName());
                                            } else
                                                itemModel.setReportedBy("");
                                            if (item.getOpen_in_browser()!=null){
                                                itemModel.setOpenInBrowser(item.getOpen_in_browser());
                                            }else
                                                itemModel.setOpenInBrowser("");

                                            // The title here is the HTML-stripped text computed
                                            // above, which is never null at this point.
                                            itemModel.setStitle(title);
                                            if (item.getPost_url() != null) {
                                                itemModel.setSlink(item.getPost_url());
                                            } else {
                                                itemModel.setSlink("");
                                            }
                                            if (item.getPost_modified() != null) {
                                                itemModel.setdDate(item.getPost_modified());
                                            } else {
                                                itemModel.setdDate("");
                                            }
                                            // When postauthor is null or empty, setSauthor is not
                                            // called at all, so the author keeps whatever value a
                                            // new ItemModelStory holds. A non-empty list whose
                                            // first entry has a null name gives an empty string.
                                            if (item.getPostauthor() != null && item.getPostauthor().size() > 0) {
                                                if (item.getPostauthor().get(0).getName() != null) {
                                                    itemModel.setSauthor(item.getPostauthor().get(0).getName());
                                                } else {
                                                    itemModel.setSauthor("");
                                                }
                                            }
                                            // sguid is set only when getLiveblog is non-null. Its
                                            // value comes from Util.getFinalBlog, which receives
                                            // both getLiveblog and getLiveblog_new; otherwise
                                            // sguid is left unset.
                                            if (item.getLiveblog() != null) {
                                                itemModel.setSguid(Util.getFinalBlog(item.getLiveblog(), item.getLiveblog_new()));
                                            }
                                            // With no images, none of the three image fields is
                                            // set. The big image and caption come from the first
                                            // image, while the thumbnail comes from the second, so
                                            // a single image yields an empty thumbnail.
                                            if (item.getImages() != null && item.getImages().size() > 0) {
                                                if (item.getImages().get(0).getMediumImage() != null) {
                                                    itemModel.setBigImage(item.getImages().get(0).getMediumImage());
                                                } else {
                                                    itemModel.setBigImage("");
                                                }
                                                if (item.getImages().get(0).getCaptionText() != null) {
                                                    itemModel.setImageCaption(item.getImages().get(0).getCaptionText());
                                                } else {
                                                    itemModel.setImageCaption("");
                                                }
                                                if (item.getImages().size() > 1 && item.getImages().get(1).getThumbImage() != null) {
                                                    itemModel.setSthumburl(item.getImages().get(1).getThumbImage());
                                                } else {
                                                    itemModel.setSthumburl("");
                                                }
                                            }
                                            if (item.getBody() != null) {
                                                itemModel.setScontent(item.getBody());
                                            } else {
                                                itemModel.setScontent("");
                                            }
                                            if (item.getEv_category() != null) {
                                                itemModel.setScategory(item.getEv_category());
                                            } else {
                                                itemModel.setScategory("");
                                            }

                                            // Only the first scorecard is used, written as gameId,
                                            // an ampersand, then gameType. An id of G1 and a type
                                            // of T give "G1&T".
                                            if (item.getScorecard() != null && item.getScorecard().size() > 0) {
                                                itemModel.setScoreCard(item.getScorecard().get(0).getGameId() + "&" + item.getScorecard().get(0).getGameType());
                                            } else {
                                                itemModel.setScoreCard("");
                                            }

                                            // Every story from this feed is tagged with the
                                            // literal "city", the same key passed to the database
                                            // calls below.
                                            itemModel.setSTopicCategory("city");
                                            // String.valueOf turns the id into text whatever its
                                            // declared type.
                                            itemModel.setStoryId(String.valueOf(item.getId()));

                                            if (item.getRating() != null)
                                                itemModel.setRating(item.getRating());
                                            else
                                                itemModel.setRating("");

                                            if (item.getSlug() != null)
                                                itemModel.setAuthorSlug(item.getSlug());
                                            else
                                                itemModel.setAuthorSlug("");

                                            if (item.getCity() != null)
                                                itemModel.setPubcity(item.getCity());
                                            else
                                                itemModel.setPubcity("");

                                            if (item.getHeadline() != null)
                                                itemModel.setTitleSlug(item.getHeadline());
                                            else
                                                itemModel.setTitleSlug("");

                                            itemModel.setsDesc(desc);

                                            // The author image comes from the same first ext_image
                                            // entry as the story image, under the same check, so
                                            // the two fields always hold the same value.
                                            if (item.getExt_image() != null && item.getExt_image().size() > 0 && item.getExt_image().get(0) != null) {
                                                itemModel.setAuthorImage(item.getExt_image().get(0));
                                            } else {
                                                itemModel.setAuthorImage("");
                                            }

                                            homeStories.add(itemModel);

                                        }
                                    }
                                    // Storage and the true report happen only when at least one
                                    // story was built.
                                    if (homeStories.size() > 0) {
                                        // Runs once, before any row is inserted, with the same
                                        // "city" key that the inserts use.
                                        IEApplication.db.deleteHomeRowWithTime("city");
                                        int iSize = 0;
                                        // Caps the stored rows at four: 10 stories store the first
                                        // 4, while 3 stories store all 3. The cap applies only to
                                        // storage; the callback still receives the whole list.
                                        if (homeStories.size() > 4) {
                                            iSize = 4;
                                        } else {
                                            iSize = homeStories.size();
                                        }
                                        for (int i = 0; i < iSize; i++) {
                                            // Arguments are positional, so their order must match
                                            // the parameter list of insertStroyRow. Besides the
                                            // story fields, the call passes the literal "city"
                                            // after the category, an empty string after the byline
                                            // slug, and the literal "yes" before the tag name.
                                            IEApplication.db.insertStroyRow(homeStories.get(i).getArticleSection(), homeStories.get(i).getArticleCategory(), homeStories.get(i).getIsPremium(),
                                                    homeStories.get(i).getIsPaywall(), homeStories.get(i).getStoryImage(), homeStories.get(i).getIs_sponsored(), homeStories.get(i).getFeaturedVideo(),
                                                    homeStories.get(i).getByLine(), homeStories.get(i).getStitle(), homeStories.get(i).getSlink(), homeStories.get(i).getdDate(),
                                                    homeStories.get(i).getSauthor(), homeStories.get(i).getSguid(), homeStories.get(i).getSthumburl(), homeStories.get(i).getBigImage(), homeStories.get(i).getScontent(),
                                                    homeStories.get(i).getScategory(), "city", homeStories.get(i).getStoryId(), homeStories.get(i).getRating(),
                                                    homeStories.get(i).getAuthorSlug(), homeStories.get(i).getPubcity(), homeStories.get(i).getTitleSlug(),homeStories.get(i).getImageCaption(),
                                                    homeStories.get(i).getBylineSlug(),"",homeStories.get(i).getsDesc(),
                                                    homeStories.get(i).getAuthorImage(), homeStories.get(i).getOpenInBrowser(), homeStories.get(i).getAgencyBy(),homeStories.get(i).getCuratedBy(),
                                                    homeStories.get(i).getEditedBy(),homeStories.get(i).getReportedBy(),"yes",homeStories.get(i).getTagName(),homeStories.get(i).getTagSlug(),
                                                    homeStories.get(i).getScoreCard());
                                        }
                                        // Called once per successful fetch with "city" and 1,
                                        // after all inserts are done.
                                        IEApplication.db.insertCounter("city",1);
                                        // The return stops the false report below from also
                                        // running after a success, so on the paths shown each
                                        // response invokes the callback exactly once.
                                        callback.onDataLoaded(true, homeStories);
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached for a non-200 code, a null body, or a feed that produced no
                        // stories.
                        callback.onDataLoaded(false, null);
                    }

                    @Override
                    public void onFailure(Call<Home> call, Throwable t) {
                        // Network errors and Gson failures to convert the body arrive here. The
                        // callback gets the same false and null as for an unusable response.
                        callback.onDataLoaded(false, null);
                    }
                });
            }
        } catch (Exception e) {
            // The exception is only printed and not rethrown, and callback is not invoked on this
            // path.
            e.printStackTrace();

        }
    }

}
