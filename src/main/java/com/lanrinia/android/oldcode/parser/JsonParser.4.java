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
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonParser {

    //interface
    public interface CallbackJSON {
        /**
         * result true comes with a non-empty list. result false comes with a null list.
         */
        void onDataLoaded(boolean result, ArrayList<ItemModelStory> list);
    }

    /**
     * Fetches the feed at url, turns every item of every list into an ItemModelStory tagged with
     * cat, stores the stories under cat and reports them through callback. The request runs
     * asynchronously, so the method returns before any result exists. Only errors raised while
     * setting up the request reach the catch block below. Errors inside the callbacks happen later
     * and are not caught here.
     */
    public static void parseN(final CallbackJSON callback, final String cat, String url) throws Exception {
        try {
            OkHttpClient.Builder httpClient=new OkHttpClient.Builder();
            // Only the connect timeout is raised. Read and write timeouts keep the OkHttp defaults
            // of 10 seconds each.
            httpClient.connectTimeout(30, TimeUnit.SECONDS);
            httpClient.addInterceptor(new UserAgentInterceptor());

            // A new client and Retrofit instance are built on every call, so nothing is shared or
            // reused between fetches. Retrofit requires baseUrl to end in "/", otherwise build()
            // throws before the request is queued.
            Retrofit retrofit=new Retrofit.Builder()
                    .baseUrl(url)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            ApiInterface apiInterface=retrofit.create(ApiInterface.class);

            Call<Home> homeCall=((ApiInterface) apiInterface).getHome("");
            homeCall.enqueue(new Callback<Home>() {
                @Override
                public void onResponse(Call<Home> call, Response<Home> response) {

                    // Only status 200 is treated as success. Any other code, including other 2xx
                    // codes such as 204, takes the false branch below.
                    if(response.code()==200){
                        ArrayList<ItemModelStory> itemModels = new ArrayList<>();
                        // A null body, an empty list or no built items skips both the database
                        // writes and the callback, so the caller is not notified in those cases.
                        if(response.body()!=null){
                            Home home=response.body();
                            if(home.getList().size()>0){
                                for(int i=0;i<home.getList().size();i++){
                                    if(home.getList().get(i).getItems().size()>0){
                                        for(int x=0;x<home.getList().get(i).getItems().size();x++){
                                            ItemModelStory itemModelStory=new ItemModelStory();
                                            Item item=home.getList().get(i).getItems().get(x);

                                            // Missing text fields default to "" here and
                                            // throughout the loop, so the stored rows never get
                                            // null text.
                                            String article_title = "";
                                            if (item.getTitle() != null) {
                                                article_title = item.getTitle();
                                            }

                                            String description = "";
                                            if (item.getIntroduction()  != null) {
                                                description = item.getIntroduction() ;
                                            }
                                                // Html.FROM_HTML_MODE_LEGACY exists only from API 24
                                                // (N). Older devices fall back to the one-argument
                                                // fromHtml. Both turn markup into plain text, e.g.
                                                // "Tom &amp; Jerry" becomes "Tom & Jerry".
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                    article_title = String.valueOf(Html.fromHtml(article_title, Html.FROM_HTML_MODE_LEGACY));
                                                    description = String.valueOf(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
                                                } else {
                                                    article_title = String.valueOf(Html.fromHtml(article_title));
                                                    description = String.valueOf(Html.fromHtml(description));
                                                }


                                            if (item.getParentsection() != null) {
                                                itemModelStory.setArticleSection(item.getParentsection());
                                            } else {
                                                itemModelStory.setArticleSection("");
                                            }
                                            if (item.getChildsection() != null) {
                                                itemModelStory.setArticleCategory(item.getChildsection());
                                            } else {
                                                itemModelStory.setArticleCategory("");
                                            }
                                            if (item.getIs_premium() != null) {
                                                itemModelStory.setIsPremium(item.getIs_premium());
                                            } else {
                                                itemModelStory.setIsPremium("");
                                            }
                                            if (item.getIs_paywall() != null) {
                                                itemModelStory.setIsPaywall(item.getIs_paywall());
                                            } else {
                                                itemModelStory.setIsPaywall("");
                                            }

                                            // The story image is always stored as "". Images come
                                            // only from getImages() further down.
                                            itemModelStory.setStoryImage("");

                                            if (item.getTopic_text() != null) {
                                                itemModelStory.setIs_sponsored(item.getTopic_text());
                                            } else {
                                                itemModelStory.setIs_sponsored("");
                                            }

                                            if (item.getFeatured_video() != null) {
                                                itemModelStory.setFeaturedVideo(item.getFeatured_video());
                                            } else {
                                                itemModelStory.setFeaturedVideo("");
                                            }

                                            // When there are at least two byline entries and both
                                            // are non-null, only the first two names are joined
                                            // with " | ". Entries "A", "B" and "C" give "A | B".
                                            // In every other non-empty case only the first name is
                                            // used.
                                            if (item.getByline() != null && item.getByline().size() > 0) {
                                                if (item.getByline().size() >= 2) {
                                                    if (item.getByline().get(0) != null && item.getByline().get(1) != null) {
                                                        String newByLIne = item.getByline().get(0).getName() + " | " + item.getByline().get(1).getName();
                                                        itemModelStory.setByLine(newByLIne);
                                                    } else {
                                                        itemModelStory.setByLine(item.getByline().get(0).getName());
                                                    }
                                                } else {
                                                    itemModelStory.setByLine(item.getByline().get(0).getName());
                                                }
                                            } else {
                                                itemModelStory.setByLine("");
                                            }

                                            // The slugs follow exactly the same rules as the names
                                            // above, so the byline name and slug strings stay
                                            // aligned entry for entry.
                                            if (item.getByline() != null && item.getByline().size() > 0) {
                                                if (item.getByline().size() >= 2) {
                                                    if (item.getByline().get(0) != null && item.getByline().get(1) != null) {
                                                        String newByLIneSlug = item.getByline().get(0).getSlug() + " | " + item.getByline().get(1).getSlug();
                                                        itemModelStory.setBylineSlug(newByLIneSlug);
                                                    } else {
                                                        itemModelStory.setBylineSlug(item.getByline().get(0).getSlug());
                                                    }
                                                } else {
                                                    itemModelStory.setBylineSlug(item.getByline().get(0).getSlug());
                                                }
                                            } else {
                                                itemModelStory.setBylineSlug("");
                                            }


                                            if (item.getTags() != null && item.getTags().size() > 0) {
                                                itemModelStory.setTagName(getTagName(item.getTags()));
                                            } else {
                                                itemModelStory.setTagName("");
                                            }

                                            if (item.getTags() != null && item.getTags().size() > 0) {
                                                itemModelStory.setTagSlug(getTagSlug(item.getTags()));
                                            } else {
                                                itemModelStory.setTagSlug("");
                                            }

                                            if (item.getAgency() != null) {
                                                itemModelStory.setAgencyBy(item.getAgency());
                                            } else {
                                                itemModelStory.setAgencyBy("");
                                            }

                                            // Curated, edited and reported bylines use the same
                                            // two-name " | " rule as the byline.
                                            if (item.getCurated_by() != null && item.getCurated_by().size() > 0) {
                                                if (item.getCurated_by().size() >= 2) {
                                                    if (item.getCurated_by().get(0) != null && item.getCurated_by().get(1) != null) {
                                                        String newCuratedBy = item.getCurated_by().get(0).getName() + " | " + item.getCurated_by().get(1).getName();
                                                        itemModelStory.setCuratedBy(newCuratedBy);
                                                    } else {
                                                        itemModelStory.setCuratedBy(item.getCurated_by().get(0).getName());
                                                    }
                                                } else {
                                                    itemModelStory.setCuratedBy(item.getCurated_by().get(0).getName());
                                                }
                                            } else {
                                                itemModelStory.setCuratedBy("");
                                            }

                                            if (item.getEdited_by() != null && item.getEdited_by().size() > 0) {

                                                if (item.getEdited_by().size() >= 2) {
                                                    if (item.getEdited_by().get(0) != null && item.getEdited_by().get(1) != null) {
                                                        String newEditedByName = item.getEdited_by().get(0).getName() + " | " + item.getEdited_by().get(1).getName();
                                                        itemModelStory.setEditedBy(newEditedByName);
                                                    } else {
                                                        itemModelStory.setEditedBy(item.getEdited_by().get(0).getName());
                                                    }
                                                } else {
                                                    itemModelStory.setEditedBy(item.getEdited_by().get(0).getName());
                                                }

                                            } else {
                                                itemModelStory.setEditedBy("");
                                            }

                                            if (item.getReported_by() != null && item.getReported_by().size() > 0) {
                                                if (item.getReported_by().size() >= 2) {
                                                    if (item.getReported_by().get(0) != null && item.getReported_by().get(1) != null) {
                                                        String newReportByName = item.getReported_by().get(0).getName() + " | " + item.getReported_by().get(1).getName();
                                                        itemModelStory.setReportedBy(newReportByName);
                                                    } else {
                                                        itemModelStory.setReportedBy(item.getReported_by().get(0).getName());
                                                    }
                                                } else {
                                                    itemModelStory.setReportedBy(item.getReported_by().get(0).getName());
                                                }
                                            } else {
                                                itemModelStory.setReportedBy("");
                                            }

                                            if(item.getOpen_in_browser()!=null){
                                                itemModelStory.setOpenInBrowser(item.getOpen_in_browser());
                                            } else {
                                                itemModelStory.setOpenInBrowser("");
                                            }

                                            itemModelStory.setStitle(article_title);

                                            if(item.getPost_url()!=null){
                                                itemModelStory.setSlink(item.getPost_url());
                                            } else {
                                                itemModelStory.setSlink("");
                                            }
                                            if (item.getPost_modified() != null) {
                                                itemModelStory.setdDate(item.getPost_modified());
                                            } else {
                                                itemModelStory.setdDate("");
                                            }

                                            // There is no else for a missing or empty author list,
                                            // so the author is left unset rather than set to "".
                                            if (item.getPostauthor() != null && item.getPostauthor().size() > 0) {
                                                if(item.getPostauthor().get(0).getName()!=null){
                                                    itemModelStory.setSauthor(item.getPostauthor().get(0).getName());
                                                } else {
                                                    itemModelStory.setSauthor("");
                                                }
                                            }

                                            // The guid is taken from Util.getFinalBlog using both
                                            // live-blog fields.
                                            itemModelStory.setSguid(Util.getFinalBlog(item.getLiveblog(), item.getLiveblog_new()));


                                            // Without images, the big image, caption and thumbnail
                                            // are all left unset. The caption also stays unset
                                            // when the first image has no caption text.
                                            if (item.getImages() != null && item.getImages().size() > 0) {
                                                if (item.getImages().get(0).getMediumImage() != null) {
                                                    itemModelStory.setBigImage(item.getImages().get(0).getMediumImage());
                                                } else {
                                                    itemModelStory.setBigImage("");
                                                }
                                                if (item.getImages().get(0).getCaptionText() != null) {
                                                    itemModelStory.setImageCaption(item.getImages().get(0).getCaptionText());
                                                }
                                                // the thumbnail comes from the second image entry
                                                if (item.getImages().size() > 1 && item.getImages().get(1).getThumbImage() != null) {
                                                    itemModelStory.setSthumburl(item.getImages().get(1).getThumbImage());
                                                } else {
                                                    // With a single image, or no thumb on the second
                                                    // image, the thumbnail is "".
                                                    itemModelStory.setSthumburl("");
                                                }
                                            }

                                            if (item.getBody() != null) {
                                                itemModelStory.setScontent(item.getBody());
                                            } else {
                                                itemModelStory.setScontent("");
                                            }

                                            // The category uses the same source as the article
                                            // section set earlier, so both hold the parent
                                            // section.
                                            if (item.getParentsection() != null) {
                                                itemModelStory.setScategory(item.getParentsection());
                                            } else {
                                                itemModelStory.setScategory("");
                                            }

                                            // Every story from this response is tagged with the
                                            // caller's cat, whatever section the item itself
                                            // reports.
                                            itemModelStory.setSTopicCategory(cat);
                                            itemModelStory.setStoryId(String.valueOf(item.getId()));

                                            if(item.getRating()!=null){
                                                itemModelStory.setRating(item.getRating());
                                            } else{
                                                itemModelStory.setRating("");
                                            }
                                            if(item.getSlug()!=null){
                                            itemModelStory.setAuthorSlug(item.getSlug());
                                            } else {
                                                itemModelStory.setAuthorSlug("");
                                            }
                                            if(item.getCity()!=null){
                                                itemModelStory.setPubcity(item.getCity());
                                            } else {
                                                itemModelStory.setPubcity("");
                                            }
                                            // The title slug is filled from the headline field,
                                            // not from a slug field.
                                            if(item.getHeadline()!=null){
                                                itemModelStory.setTitleSlug(item.getHeadline());
                                            } else {
                                                itemModelStory.setTitleSlug("");
                                            }
                                            itemModelStory.setsDesc(description);

                                            if(item.getContent_writer()!=null && item.getContent_writer().size()>0
                                                    && item.getContent_writer().get(0).getImg()!=null){
                                                itemModelStory.setAuthorImage(item.getContent_writer().get(0).getImg());
                                            } else {
                                                itemModelStory.setAuthorImage("");
                                            }

                                            // Only the first scorecard is used. Game id 42 and
                                            // type "t" are stored as "42&t".
                                            if(item.getScorecard()!=null && item.getScorecard().size()>0){
                                                itemModelStory.setScoreCard(item.getScorecard().get(0).getGameId()+"&"+item.getScorecard().get(0).getGameType());
                                            } else {
                                                itemModelStory.setScoreCard("");
                                            }

                                            itemModels.add(itemModelStory);
                                        }
                                    }
                                }
                                // Stories are written to the database only when at least one item
                                // was built.
                                if(itemModels.size()>0){
                                    // Matching is case-insensitive, so "Notification" or "IN
                                    // ARTICLE" also take the notification path.
                                    if (cat.equalsIgnoreCase("notification") || cat.equalsIgnoreCase("morning brief") || cat.equalsIgnoreCase("In Article") ||
                                            cat.equalsIgnoreCase("Dynamic Article") || cat.equalsIgnoreCase("authors_listing")
                                    ) {

                                        // The delete for cat runs before the inserts, so this
                                        // response's items are written after whatever the delete
                                        // clears.
                                        IEApplication.db.deleteRowNotification(cat);
                                        for (int m = 0; m < itemModels.size(); m++) {
                                            // Notification rows take fewer fields than story rows.
                                            // The title slug, image caption, tag name, tag slug
                                            // and score card are not passed here.
                                            IEApplication.db.insertNotification(itemModels.get(m).getArticleSection(), itemModels.get(m).getArticleCategory(), itemModels.get(m).getIsPremium(), itemModels.get(m).getIsPaywall(), itemModels.get(m).getStoryImage(), itemModels.get(m).getIs_sponsored(), itemModels.get(m).getFeaturedVideo(), itemModels.get(m).getByLine(), itemModels.get(m).getStitle(), itemModels.get(m).getSlink(), itemModels.get(m).getdDate(), itemModels.get(m).getSauthor(), itemModels.get(m).getSguid(), itemModels.get(m).getSthumburl(), itemModels.get(m).getBigImage(), itemModels.get(m).getScontent(), itemModels.get(m).getScategory(), cat, itemModels.get(m).getStoryId(), itemModels.get(m).getRating(), itemModels.get(m).getAuthorSlug(), itemModels.get(m).getPubcity(), itemModels.get(m).getsDesc(), itemModels.get(m).getOpenInBrowser(), itemModels.get(m).getAgencyBy(), itemModels.get(m).getCuratedBy(), itemModels.get(m).getEditedBy(), itemModels.get(m).getReportedBy(), itemModels.get(m).getBylineSlug());
                                        }

                                    } else {
                                        // The delete for cat runs before the inserts, as on the
                                        // notification path.
                                        IEApplication.db.deleteRow(cat);

                                        for (int n = 0; n < itemModels.size(); n++) {
                                            // Three positions are fixed: "", "" and "no". The
                                            // order of arguments must match insertStroyRow's
                                            // parameter order exactly, since every value is a
                                            // String and a swap would still compile.
                                            IEApplication.db.insertStroyRow(itemModels.get(n).getArticleSection(), itemModels.get(n).getArticleCategory(), itemModels.get(n).getIsPremium(), itemModels.get(n).getIsPaywall(), itemModels.get(n).getStoryImage(), itemModels.get(n).getIs_sponsored(), itemModels.get(n).getFeaturedVideo(), itemModels.get(n).getByLine(), itemModels.get(n).getStitle(), itemModels.get(n).getSlink(), itemModels.get(n).getdDate(), itemModels.get(n).getSauthor(), itemModels.get(n).getSguid(), itemModels.get(n).getSthumburl(), itemModels.get(n).getBigImage(), itemModels.get(n).getScontent(), itemModels.get(n).getScategory(), cat, itemModels.get(n).getStoryId(), itemModels.get(n).getRating(), itemModels.get(n).getAuthorSlug(), itemModels.get(n).getPubcity(), itemModels.get(n).getTitleSlug(), itemModels.get(n).getImageCaption(), itemModels.get(n).getBylineSlug(),"", itemModels.get(n).getsDesc(),"" ,itemModels.get(n).getOpenInBrowser(), itemModels.get(n).getAgencyBy(), itemModels.get(n).getCuratedBy(), itemModels.get(n).getEditedBy(), itemModels.get(n).getReportedBy(),"no",itemModels.get(n).getTagName(),itemModels.get(n).getTagSlug(),itemModels.get(n).getScoreCard());
                                        }

                                        // The category time is recorded only on the story path,
                                        // not for notification categories.
                                        IEApplication.db.insertCategoryTime(cat);
                                    }

                                    // The callback gets the same list that was just stored.
                                    // Retrofit on Android runs onResponse on the main thread, so
                                    // the database writes above run there as well.
                                    callback.onDataLoaded(true, itemModels);


                                }
                            }
                        }

                    } else {
                        // The false result here covers non-200 responses only.
                        callback.onDataLoaded(false, null);
                    }
                }
                @Override
                public void onFailure(Call<Home> call, Throwable t) {
                    // This covers network errors and bodies that Gson could not convert into Home.
                    callback.onDataLoaded(false, null);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            // The exception is printed and then rethrown, so the caller still has to handle it.
            throw ex;
        }
    }
}
