package com.lanrinia.android.oldcode.parser;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.parseHome.Byline;
import com.lanrinia.android.oldcode.parseHome.ContentWriter;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network + JSON parse helper (Retrofit). Builds ItemModelStory rows from feeds
 * and inserts them into IEApplication.db.
 */
public class JsonParser {

    /**
     * Standard N-category parse path.
     * Loads the home feed and maps rich fields (rating, city, premium/paywall, etc.).
     *
     * @param cat_name  category label used as feed identifier in DB
     * @param merge_val base URL of the endpoint
     */
    public static void parseN(String cat_name, String merge_val) throws Exception{
        try {
            // A new client and Retrofit instance are built on every call. Only the connect timeout
            // is raised, to 30 seconds; read and write timeouts keep OkHttp's defaults.
            OkHttpClient.Builder httpClient1 = new OkHttpClient.Builder();
            httpClient1.connectTimeout(30, TimeUnit.SECONDS);
            httpClient1.addInterceptor(new UserAgentInterceptor());

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(merge_val)
                    .client(httpClient1.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            // "10/" is a relative path resolved against merge_val, the base URL.
            Call<Home> homeCall = apiInterface.getHome("10/");

            // enqueue runs the request on OkHttp's background threads and returns at once, so
            // parseN finishes before any row is written. Exceptions thrown inside this callback
            // never reach the surrounding try/catch or the caller. On Android, Retrofit delivers
            // the callback on the main thread, so the parsing and database writes below run there.
            homeCall.enqueue(new Callback<Home>() {
                @Override
                public void onResponse(Call<Home> call, Response<Home> response) {
                    // Only an exact 200 is parsed. Any other status, including other 2xx codes, is
                    // dropped without a log line, and the stored rows stay as they were.
                    if (response.code() == 200) {
                        ItemModelStory rowDataObj;
                        List<ItemModelStory> storyModelArrayList = new ArrayList <>();
                        if (response.body() != null) {
                            Home homes_array = response.body();
                            if (homes_array.getList().size() > 0) {
                                for (int i = 0; i < homes_array.getList().size(); i++) {
                                    // Lists with no items are skipped, so a home list with empty
                                    // sections can still yield rows from its other sections.
                                    if (homes_array.getList().get(i).getItems().size() > 0) {
                                        for (int j = 0; j < homes_array.getList().get(i).getItems().size(); j++) {
                                            rowDataObj = new ItemModelStory();
                                            Item itemArray = homes_array.getList().get(i).getItems().get(j);
                                            // Title and introduction default to "" so that the
                                            // HTML conversion below never receives null.
                                            String mtitle="", mdes="";
                                            if (itemArray.getTitle() != null) {
                                                mtitle = itemArray.getTitle();
                                            }
                                            if (itemArray.getIntroduction() != null) {
                                                mdes = itemArray.getIntroduction();
                                            }
                                            String mtitle_val="", mdes_val="";
                                            // Html.fromHtml with flags exists only from API 24
                                            // (N); older devices use the one-argument form.
                                            // toString() drops the markup and keeps the plain
                                            // text. Titles and introductions that are null were
                                            // already replaced with "", so fromHtml always
                                            // receives a string.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                mtitle_val = Html.fromHtml(mtitle, Html.FROM_HTML_MODE_LEGACY).toString();
                                                mdes_val = Html.fromHtml(mdes, Html.FROM_HTML_MODE_LEGACY).toString();
                                            } else {
                                                mtitle_val = Html.fromHtml(mtitle).toString();
                                                mdes_val = Html.fromHtml(mdes).toString();
                                            }
                                            if (itemArray.getEv_section() != null) {
                                                rowDataObj.setArticleSection(itemArray.getEv_section());
                                            } else {
                                                rowDataObj.setArticleSection("");
                                            }
                                            if (itemArray.getEv_category() != null) {
                                                rowDataObj.setArticleCategory(itemArray.getEv_category());
                                            } else {
                                                rowDataObj.setArticleCategory("");
                                            }

                                            if (itemArray.getIs_premium() != null) {
                                                rowDataObj.setIsPremium(itemArray.getIs_premium());
                                            } else {
                                                rowDataObj.setIsPremium("");
                                            }
                                            if (itemArray.getIs_paywall() != null) {
                                                rowDataObj.setIsPaywall(itemArray.getIs_paywall());
                                            } else {
                                                rowDataObj.setIsPaywall("");
                                            }
                                            // The story image is always stored as "". Images from
                                            // the feed go into the big image and thumbnail fields
                                            // instead.
                                            rowDataObj.setStoryImage("");
                                            if (itemArray.getTopic_text() != null) {
                                                rowDataObj.setIs_sponsored(itemArray.getTopic_text());
                                            } else {
                                                rowDataObj.setIs_sponsored("");
                                            }
                                            if (itemArray.getFeatured_video() != null) {
                                                rowDataObj.setFeaturedVideo(itemArray.getFeatured_video());
                                            } else {
                                                rowDataObj.setFeaturedVideo("");
                                            }
                                            // With two or more entries, only the first two names
                                            // are joined with " | ", for example "A" and "B" give
                                            // "A | B", and any further entries are ignored. If
                                            // either of the first two entries is null, only the
                                            // first name is used. A null or empty list stores "".
                                            if (itemArray.getByline() != null && itemArray.getByline().size() > 0) {
                                                if (itemArray.getByline().size() >= 2) {
                                                    if (itemArray.getByline().get(0) != null && itemArray.getByline().get(1) != null) {
                                                        rowDataObj.setByLine(itemArray.getByline().get(0).getName() + " | " + itemArray.getByline().get(1).getName());
                                                    } else {
                                                        rowDataObj.setByLine(itemArray.getByline().get(0).getName());
                                                    }
                                                } else {
                                                    rowDataObj.setByLine(itemArray.getByline().get(0).getName());
                                                }
                                            } else {
                                                rowDataObj.setByLine("");
                                            }

                                            // This follows the same rule as the byline name above,
                                            // applied to slugs, so that the name and slug strings
                                            // line up entry for entry.
                                            if (itemArray.getByline() != null && itemArray.getByline().size() > 0) {
                                                if (itemArray.getByline().size() >= 2) {
                                                    if (itemArray.getByline().get(0) != null && itemArray.getByline().get(1) != null) {
                                                        rowDataObj.setBylineSlug(itemArray.getByline().get(0).getSlug() + " | " + itemArray.getByline().get(1).getSlug());
                                                    } else {
                                                        rowDataObj.setBylineSlug(itemArray.getByline().get(0).getSlug());
                                                    }
                                                } else {
                                                    rowDataObj.setBylineSlug(itemArray.getByline().get(0).getSlug());
                                                }
                                            } else {
                                                rowDataObj.setBylineSlug("");
                                            }

                                            // Tag helpers are only called with a non-null,
                                            // non-empty list; otherwise "" is stored.
                                            if (itemArray.getTags() != null && itemArray.getTags().size() > 0) {
                                                rowDataObj.setTagName(getTagName(itemArray.getTags()));
                                            }else{
                                                rowDataObj.setTagName("");
                                            }

                                            //slug tag
                                            if (itemArray.getTags() != null && itemArray.getTags().size() > 0) {
                                                rowDataObj.setTagSlug(getTagSlug(itemArray.getTags()));
                                            }else
                                            {
                                                rowDataObj.setTagSlug("");
                                            }


                                            if (itemArray.getAgency() != null) {
                                                rowDataObj.setAgencyBy(itemArray.getAgency());
                                            } else {
                                                rowDataObj.setAgencyBy("");
                                            }


                                            // The same first-two-joined-with-" | " rule applies to
                                            // curated_by, edited_by and reported_by below.
                                            if (itemArray.getCurated_by() != null && itemArray.getCurated_by().size() > 0) {
                                                if (itemArray.getCurated_by().size() >= 2) {
                                                    if (itemArray.getCurated_by().get(0) != null && itemArray.getCurated_by().get(1) != null) {
                                                        rowDataObj.setCuratedBy(itemArray.getCurated_by().get(0).getName() + " | " + itemArray.getCurated_by().get(1).getName());
                                                    } else {
                                                        rowDataObj.setCuratedBy(itemArray.getCurated_by().get(0).getName());
                                                    }
                                                } else {
                                                    rowDataObj.setCuratedBy(itemArray.getCurated_by().get(0).getName());
                                                }
                                            } else {
                                                rowDataObj.setCuratedBy("");
                                            }

                                            if (itemArray.getEdited_by() != null && itemArray.getEdited_by().size() > 0) {
                                                if (itemArray.getEdited_by().size() >= 2) {
                                                    if (itemArray.getEdited_by().get(0) != null && itemArray.getEdited_by().get(1) != null) {
                                                        rowDataObj.setEditedBy(itemArray.getEdited_by().get(0).getName() + " | " + itemArray.getEdited_by().get(1).getName());
                                                    } else {
                                                        rowDataObj.setEditedBy(itemArray.getEdited_by().get(0).getName());
                                                    }
                                                } else {
                                                    rowDataObj.setEditedBy(itemArray.getEdited_by().get(0).getName());
                                                }
                                            } else {
                                                rowDataObj.setEditedBy("");
                                            }

                                            if (itemArray.getReported_by() != null && itemArray.getReported_by().size() > 0) {
                                                if (itemArray.getReported_by().size() >= 2) {
                                                    if (itemArray.getReported_by().get(0) != null && itemArray.getReported_by().get(1) != null) {
                                                        rowDataObj.setReportedBy(itemArray.getReported_by().get(0).getName() + " | " + itemArray.getReported_by().get(1).getName());
                                                    } else {
                                                        rowDataObj.setReportedBy(itemArray.getReported_by().get(0).getName());
                                                    }
                                                } else {
                                                    rowDataObj.setReportedBy(itemArray.getReported_by().get(0).getName());
                                                }
                                            } else {
                                                rowDataObj.setReportedBy("");
                                            }

                                            if (itemArray.getOpen_in_browser() != null) {
                                                rowDataObj.setOpenInBrowser(itemArray.getOpen_in_browser());
                                            } else {
                                                rowDataObj.setOpenInBrowser("");
                                            }


                                            rowDataObj.setStitle(mtitle_val);
                                            if (itemArray.getPost_url() != null) {
                                                rowDataObj.setSlink(itemArray.getPost_url());
                                            } else {
                                                rowDataObj.setSlink("");
                                            }
                                            if (itemArray.getPost_modified() != null) {
                                                rowDataObj.setdDate(itemArray.getPost_modified());
                                            } else {
                                                rowDataObj.setdDate("");
                                            }
                                            // The author is only assigned when postauthor has at
                                            // least one entry. An absent or empty list leaves the
                                            // field as the new model holds it, not "".
                                            if (itemArray.getPostauthor() != null && itemArray.getPostauthor().size() > 0) {
                                                if (itemArray.getPostauthor().get(0).getName() != null) {
                                                    rowDataObj.setSauthor(itemArray.getPostauthor().get(0).getName());
                                                } else {
                                                    rowDataObj.setSauthor("");
                                                }
                                            }
                                            // The guid is taken from Util.getFinalBlog using both
                                            // liveblog fields of the item.
                                            rowDataObj.setSguid(Util.getFinalBlog(itemArray.getLiveblog(),itemArray.getLiveblog_new()));

                                            // If the item has no images, the big image, caption
                                            // and thumbnail are not set here at all. They are left
                                            // at whatever the new ItemModelStory holds.
                                            if (itemArray.getImages() != null && itemArray.getImages().size() > 0) {
                                                if (itemArray.getImages().get(0).getMediumImage() != null) {
                                                    rowDataObj.setBigImage(itemArray.getImages().get(0).getMediumImage());
                                                } else {
                                                    rowDataObj.setBigImage("");
                                                }

                                                // The caption is only set when present. It is not
                                                // reset to "" like most other fields.
                                                if (itemArray.getImages().get(0).getCaptionText() != null) {
                                                    rowDataObj.setImageCaption(itemArray.getImages().get(0).getCaptionText());
                                                }
                                                // the thumbnail comes from the second image entry
                                                if (itemArray.getImages().size() > 1 && itemArray.getImages().get(1).getThumbImage() != null) {
                                                    rowDataObj.setSthumburl(itemArray.getImages().get(1).getThumbImage());
                                                } else {
                                                    rowDataObj.setSthumburl("");
                                                }
                                            }
                                            if (itemArray.getBody() != null) {
                                                rowDataObj.setScontent(itemArray.getBody());
                                            } else {
                                                rowDataObj.setScontent("");
                                            }
                                            if (itemArray.getParentsection() != null) {
                                                rowDataObj.setScategory(itemArray.getParentsection());
                                            } else {
                                                rowDataObj.setScategory("");
                                            }
                                            // The row's topic category is the caller's label, not
                                            // a value from the feed. This is what later ties the
                                            // rows to the delete for cat_name.
                                            rowDataObj.setSTopicCategory(cat_name);
                                            // The numeric id is stored as its string form, so the
                                            // database keeps story ids as text.
                                            rowDataObj.setStoryId(String.valueOf(itemArray.getId()));
                                            if (itemArray.getRating() != null) {
                                                rowDataObj.setRating(itemArray.getRating());
                                            } else {
                                                rowDataObj.setRating("");
                                            }
                                            if (itemArray.getSlug() != null) {
                                                rowDataObj.setAuthorSlug(itemArray.getSlug());
                                            } else {
                                                rowDataObj.setAuthorSlug("");
                                            }
                                            if (itemArray.getCity() != null) {
                                                rowDataObj.setPubcity(itemArray.getCity());
                                            } else {
                                                rowDataObj.setPubcity("");
                                            }
                                            if (itemArray.getHeadline() != null) {
                                                rowDataObj.setTitleSlug(itemArray.getHeadline());
                                            } else {
                                                rowDataObj.setTitleSlug("");
                                            }
                                            rowDataObj.setsDesc(mdes_val);
                                            if (itemArray.getContent_writer() != null
                                                    && itemArray.getContent_writer().size() > 0
                                                    && itemArray.getContent_writer().get(0).getImg() != null) {
                                                rowDataObj.setAuthorImage(itemArray.getContent_writer().get(0).getImg());
                                            } else {
                                                rowDataObj.setAuthorImage("");
                                            }
                                            // Only the first scorecard is used, stored as gameId +
                                            // "&" + gameType. For example, gameId 5 and gameType
                                            // "t" give "5&t".
                                            if (itemArray.getScorecard() != null && itemArray.getScorecard().size() > 0) {
                                                rowDataObj.setScoreCard(itemArray.getScorecard().get(0).getGameId() + "&" + itemArray.getScorecard().get(0).getGameType());
                                            } else {
                                                rowDataObj.setScoreCard("");
                                            }
                                            // Rows are collected first and written only after
                                            // every list has been walked. A response is therefore
                                            // either stored from this list or, when it yields no
                                            // items, not stored at all.
                                            storyModelArrayList.add(rowDataObj);
                                        }
                                    }
                                }
                            /*Row insertion data in story or notification table when data object not empty */
                                if (storyModelArrayList.size() > 0) {
                                    // These five labels, matched ignoring case, are written to the
                                    // notification table through deleteRowNotification and
                                    // insertNotification. Every other label goes to the story
                                    // table. The notification insert takes no title slug, image
                                    // caption, tag name, tag slug or scorecard. Only the story
                                    // path records a category time.
                                    if (cat_name.equalsIgnoreCase("notification") || cat_name.equalsIgnoreCase("morning brief")
                                            || cat_name.equalsIgnoreCase("In Article")
                                            || cat_name.equalsIgnoreCase("Dynamic Article")
                                            || cat_name.equalsIgnoreCase("authors_listing")) {
                                        IEApplication.db.deleteRowNotification(cat_name);
                                        for (int k = 0; k < storyModelArrayList.size(); k++) {
                                            IEApplication.db.insertNotification(storyModelArrayList.get(k).getArticleSection(),
                                                    storyModelArrayList.get(k).getArticleCategory(),
                                                    storyModelArrayList.get(k).getIsPremium(),
                                                    storyModelArrayList.get(k).getIsPaywall(),
                                                    storyModelArrayList.get(k).getStoryImage(),
                                                    storyModelArrayList.get(k).getIs_sponsored(),
                                                    storyModelArrayList.get(k).getFeaturedVideo(),
                                                    storyModelArrayList.get(k).getByLine(),
                                                    storyModelArrayList.get(k).getStitle(),
                                                    storyModelArrayList.get(k).getSlink(),
                                                    storyModelArrayList.get(k).getdDate(),
                                                    storyModelArrayList.get(k).getSauthor(),
                                                    storyModelArrayList.get(k).getSguid(),
                                                    storyModelArrayList.get(k).getSthumburl(),
                                                    storyModelArrayList.get(k).getBigImage(),
                                                    storyModelArrayList.get(k).getScontent(),
                                                    storyModelArrayList.get(k).getScategory(),
                                                    cat_name,
                                                    storyModelArrayList.get(k).getStoryId(),
                                                    storyModelArrayList.get(k).getRating(),
                                                    storyModelArrayList.get(k).getAuthorSlug(),
                                                    storyModelArrayList.get(k).getPubcity(),
                                                    storyModelArrayList.get(k).getsDesc(),
                                                    storyModelArrayList.get(k).getOpenInBrowser(),
                                                    storyModelArrayList.get(k).getAgencyBy(),
                                                    storyModelArrayList.get(k).getCuratedBy(),
                                                    storyModelArrayList.get(k).getEditedBy(),
                                                    storyModelArrayList.get(k).getReportedBy(),
                                                    storyModelArrayList.get(k).getBylineSlug());
                                        }
                                    } else {
                                        IEApplication.db.deleteRow(cat_name);
                                        for (int k = 0; k < storyModelArrayList.size(); k++) {
                                            // insertStroyRow takes its arguments by position, so
                                            // this order must match its parameter list exactly.
                                            // The literal "" and "no" values fill fixed slots and
                                            // do not come from the item.
                                            IEApplication.db.insertStroyRow(storyModelArrayList.get(k).getArticleSection(),
                                                    storyModelArrayList.get(k).getArticleCategory(),
                                                    storyModelArrayList.get(k).getIsPremium(),
                                                    storyModelArrayList.get(k).getIsPaywall(),
                                                    storyModelArrayList.get(k).getStoryImage(),
                                                    storyModelArrayList.get(k).getIs_sponsored(),
                                                    storyModelArrayList.get(k).getFeaturedVideo(),
                                                    storyModelArrayList.get(k).getByLine(),
                                                    storyModelArrayList.get(k).getStitle(),
                                                    storyModelArrayList.get(k).getSlink(),
                                                    storyModelArrayList.get(k).getdDate(),
                                                    storyModelArrayList.get(k).getSauthor(),
                                                    storyModelArrayList.get(k).getSguid(),
                                                    storyModelArrayList.get(k).getSthumburl(),
                                                    storyModelArrayList.get(k).getBigImage(),
                                                    storyModelArrayList.get(k).getScontent(),
                                                    storyModelArrayList.get(k).getScategory(),
                                                    cat_name,
                                                    storyModelArrayList.get(k).getStoryId(),
                                                    storyModelArrayList.get(k).getRating(),
                                                    storyModelArrayList.get(k).getAuthorSlug(),
                                                    storyModelArrayList.get(k).getPubcity(),
                                                    storyModelArrayList.get(k).getTitleSlug(),
                                                    storyModelArrayList.get(k).getImageCaption(),
                                                    storyModelArrayList.get(k).getBylineSlug(),
                                                    "",
                                                    storyModelArrayList.get(k).getsDesc(),
                                                    "",
                                                    storyModelArrayList.get(k).getOpenInBrowser(),
                                                    storyModelArrayList.get(k).getAgencyBy(),
                                                    storyModelArrayList.get(k).getCuratedBy(),
                                                    storyModelArrayList.get(k).getEditedBy(),
                                                    storyModelArrayList.get(k).getReportedBy(),
                                                    "no",
                                                    storyModelArrayList.get(k).getTagName(),
                                                    storyModelArrayList.get(k).getTagSlug(),
                                                    storyModelArrayList.get(k).getScoreCard());
                                        }
                                        // This runs once per refresh, after all story rows for
                                        // cat_name are inserted, and only on the story-table path.
                                        IEApplication.db.insertCategoryTime(cat_name);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Home> call, Throwable t) {
                    // A network or conversion failure only logs. Nothing is deleted, so the rows
                    // from the last successful fetch remain.
                    Log.e("tag", "=========>>>> onFailure parseN : " + t.getMessage());
                }
            });
        } catch (Exception e) {
            // Only errors raised while building the client, the Retrofit instance or the call land
            // here, for example a base URL that Retrofit rejects because it does not end in "/".
            // They are printed and then rethrown, so the caller still sees them.
            e.printStackTrace();
            throw e;
        }
    }

}
