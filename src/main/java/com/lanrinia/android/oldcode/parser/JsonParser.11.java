package com.lanrinia.android.oldcode.parser;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.PodcastBean;
import com.lanrinia.android.oldcode.bean.PodcastCategory;
import com.lanrinia.android.oldcode.parseHome.Image;
import com.lanrinia.android.oldcode.parsePodcast.AudioPodcast;
import com.lanrinia.android.oldcode.parsePodcast.AudioPodcastItem;
import com.lanrinia.android.oldcode.parsePodcast.AudioPodcastList;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches the podcast home feed and rewrites the cached podcast rows and category rows in
 * IEApplication.db. The work runs asynchronously, so the method returns before any row is written.
 */
public class JsonParser {

    /**
     * uRL becomes the Retrofit base URL, and Retrofit rejects a base URL that does not end in "/".
     * That exception is thrown here during setup and is swallowed by the catch below, so nothing
     * is fetched and nothing is logged.
     */
    public static void parsePodcastHome(String uRL) throws Exception {
        try {
            final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Only the connect timeout is raised to 30 seconds; read and write timeouts keep the
            // OkHttp defaults.
            httpClient.connectTimeout(30, TimeUnit.SECONDS);
            // Every request made through this client passes through UserAgentInterceptor.
            httpClient.addInterceptor(new UserAgentInterceptor());

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(uRL)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            Call<AudioPodcast> call = apiInterface.getAudioPodcast("");

            // enqueue returns immediately. On Android, Retrofit delivers these callbacks on the
            // main thread, so all the database writes below run there. The surrounding try only
            // covers the setup; an exception thrown inside a callback is not caught by it.
            call.enqueue(new Callback<AudioPodcast>() {
                @Override
                public void onResponse(Call<AudioPodcast> call, Response<AudioPodcast> response) {
                    // HTTP error statuses arrive here, not in onFailure. Anything other than
                    // exactly 200, including other 2xx codes, or a missing body leaves every
                    // cached table untouched.
                    if (response.code() == 200 && response.body() != null) {
                        AudioPodcast audioPodcast = response.body();

                        // getList() is dereferenced without a null check, so a body without that
                        // list throws here. An empty list writes nothing, not even the refresh
                        // time.
                        if (audioPodcast.getList().size() > 0) {

                            // These four collections live across all list entries. Items from
                            // earlier entries are still present when later entries are saved.
                            ArrayList<PodcastBean> podcastBeanArrayListPriority = new ArrayList<>();
                            ArrayList<PodcastBean> podcastBeanArrayListRecentlyUpdated = new ArrayList<>();
                            ArrayList<PodcastCategory> podcastCategoryArrayList = new ArrayList<>();
                            ArrayList<PodcastCategory> podcastCategoryArrayListPopular = new ArrayList<>();

                            for (int i = 0; i < audioPodcast.getList().size(); i++) {

                                if (audioPodcast.getList().get(i).getItems().size() > 0) {

                                    for (int j = 0; j < audioPodcast.getList().get(i).getItems().size(); j++) {

                                        AudioPodcastItem audioPodcastItem = audioPodcast.getList().get(i).getItems().get(j);

                                        // Missing strings are turned into "" so that no null
                                        // reaches the setters or the database for title,
                                        // introduction or is_show.
                                        String title;
                                        if (audioPodcastItem.getTitle() != null) {
                                            title = audioPodcastItem.getTitle();
                                        } else
                                            title = "";

                                        String desc;
                                        if (audioPodcastItem.getIntroduction() != null) {
                                            desc = audioPodcastItem.getIntroduction();
                                        } else
                                            desc = "";

                                        String is_show;
                                        // is_show is read from the enclosing list entry, not the
                                        // item, so every item of one entry carries the same value.
                                        if (audioPodcast.getList().get(i).getIs_show() != null) {
                                            is_show = audioPodcast.getList().get(i).getIs_show();
                                        } else
                                            is_show = "";

                                        String htmlAsString = title;
                                        String htmlAsSpanned;
                                        // Both branches parse the title as HTML and toString()
                                        // drops the styling, leaving plain text. For example, "A
                                        // &amp; B" becomes "A & B". The two-argument form exists
                                        // only from API 24, which is why the one-argument call is
                                        // kept for older devices.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            htmlAsSpanned = Html.fromHtml(htmlAsString, Html.FROM_HTML_MODE_LEGACY)
                                                    .toString();
                                        } else {
                                            htmlAsSpanned = Html.fromHtml(htmlAsString)
                                                    .toString();
                                        }

                                        // Each item adds five category rows. The priority row has
                                        // an empty name and link; the other four use the
                                        // plain-text title and the post URL.
                                        PodcastCategory podcastCategory1 = new PodcastCategory();
                                        podcastCategory1.setCategory("podcast_priority");
                                        podcastCategory1.setName("");
                                        podcastCategory1.setLink("");
                                        podcastCategory1.setIsYes(is_show);
                                        podcastCategoryArrayList.add(podcastCategory1);

                                        PodcastCategory podcastCategory2 = new PodcastCategory();
                                        podcastCategory2.setCategory("podcastallshows");
                                        podcastCategory2.setName(htmlAsSpanned);
                                        if (audioPodcastItem.getPost_url() != null) {
                                            podcastCategory2.setLink(audioPodcastItem.getPost_url());
                                        } else
                                            podcastCategory2.setLink("");
                                        podcastCategory2.setIsYes(is_show);
                                        podcastCategoryArrayList.add(podcastCategory2);

                                        PodcastCategory podcastCategory3 = new PodcastCategory();
                                        podcastCategory3.setCategory("podcast_allepisodes");
                                        podcastCategory3.setName(htmlAsSpanned);
                                        if (audioPodcastItem.getPost_url() != null) {
                                            podcastCategory3.setLink(audioPodcastItem.getPost_url());
                                        } else
                                            podcastCategory3.setLink("");
                                        podcastCategory3.setIsYes(is_show);
                                        podcastCategoryArrayList.add(podcastCategory3);

                                        PodcastCategory podcastCategory4 = new PodcastCategory();
                                        podcastCategory4.setCategory("podcast_recentelyupdated");
                                        podcastCategory4.setName(htmlAsSpanned);
                                        if (audioPodcastItem.getPost_url() != null) {
                                            podcastCategory4.setLink(audioPodcastItem.getPost_url());
                                        } else
                                            podcastCategory4.setLink("");
                                        podcastCategory4.setIsYes(is_show);
                                        podcastCategoryArrayList.add(podcastCategory4);

                                        PodcastCategory podcastCategory5 = new PodcastCategory();
                                        podcastCategory5.setCategory("podcast_popularshows");
                                        podcastCategory5.setName(htmlAsSpanned);
                                        if (audioPodcastItem.getPost_url() != null) {
                                            podcastCategory5.setLink(audioPodcastItem.getPost_url());
                                        } else
                                            podcastCategory5.setLink("");
                                        podcastCategory5.setIsYes(is_show);
                                        podcastCategoryArrayList.add(podcastCategory5);

                                        if (podcastCategoryArrayList.size() > 0) {

                                            for (int k = 0; k < podcastCategoryArrayList.size(); k++) {

                                                // Each row deletes its category before inserting it,
                                                // so each of the five categories ends up holding
                                                // only the row inserted last. With the accumulating
                                                // list, that is the row from the last item
                                                // processed.
                                                IEApplication.db.deletePodcastCategoryData(podcastCategoryArrayList.get(k).getCategory());

                                                // Argument order matters: category, name, an empty
                                                // third field, link, two empty fields, is_show, and
                                                // an empty last field.
                                                IEApplication.db.insertPodcastCategory(podcastCategoryArrayList.get(k).getCategory(),
                                                        podcastCategoryArrayList.get(k).getName(),
                                                        "",
                                                        podcastCategoryArrayList.get(k).getLink(),
                                                        "",
                                                        "",
                                                        podcastCategoryArrayList.get(k).getIsYes(), "");
                                            }
                                        }

                                        // The priority bean and the recently-updated bean below
                                        // are filled from the same item with identical rules. A
                                        // change to one mapping has to be repeated in the other to
                                        // keep the two tables alike.
                                        PodcastBean podcastBeanPriority = new PodcastBean();

                                        String html = audioPodcastItem.getEv_section();

                                        if (audioPodcastItem.getEv_section() != null) {
                                            podcastBeanPriority.setArticleSection(html);
                                        } else {
                                            podcastBeanPriority.setArticleSection("");
                                        }

                                        String html1 = audioPodcastItem.getEv_category();
                                        if (audioPodcastItem.getEv_category() != null) {
                                            podcastBeanPriority.setArticleCategory(html1);
                                        } else {
                                            podcastBeanPriority.setArticleCategory("");
                                        }

                                        // The stored title is the HTML-stripped text, not the raw
                                        // title.
                                        podcastBeanPriority.setStitle(htmlAsSpanned);

                                        if (audioPodcastItem.getPost_url() != null) {
                                            podcastBeanPriority.setSlink(audioPodcastItem.getPost_url());
                                        } else {
                                            podcastBeanPriority.setSlink("");
                                        }

                                        if (audioPodcastItem.getPost_modified() != null) {
                                            podcastBeanPriority.setdDate(audioPodcastItem.getPost_modified());
                                        } else {
                                            podcastBeanPriority.setdDate("");
                                        }

                                        if (audioPodcastItem.getParentsection() != null) {
                                            podcastBeanPriority.setScategory(audioPodcastItem.getParentsection());
                                        } else {
                                            podcastBeanPriority.setScategory("");
                                        }

                                        // When the item has no images, bigImage, caption and
                                        // thumbnail are never set and keep whatever the bean holds
                                        // by default, rather than "".
                                        if (audioPodcastItem.getImages() != null &&
                                                audioPodcastItem.getImages().size() > 0) {

                                            // The large image and caption come from the first
                                            // image only.
                                            if (audioPodcastItem.getImages().get(0).getMediumImage() != null) {
                                                podcastBeanPriority.setBigImage(audioPodcastItem.getImages().get(0).getMediumImage());
                                            } else {
                                                podcastBeanPriority.setBigImage("");
                                            }

                                            if (audioPodcastItem.getImages().get(0).getCaptionText() != null) {
                                                podcastBeanPriority.setImageCaption(audioPodcastItem.getImages().get(0).getCaptionText());
                                            } else {
                                                podcastBeanPriority.setImageCaption("");
                                            }

                                            // the thumbnail is the second image
                                            if (audioPodcastItem.getImages().size() > 1 &&
                                                    audioPodcastItem.getImages().get(1).getThumbImage() != null) {
                                                // With exactly one image, the thumbnail falls back
                                                // to "" even though a first image exists.
                                                podcastBeanPriority.setSthumburl(audioPodcastItem.getImages().get(1).getThumbImage());
                                            } else {
                                                podcastBeanPriority.setSthumburl("");
                                            }
                                        }

                                        if (audioPodcastItem.getBody() != null) {
                                            podcastBeanPriority.setScontent(audioPodcastItem.getBody());
                                        } else {
                                            podcastBeanPriority.setScontent("");
                                        }

                                        podcastBeanPriority.setDesc(desc);

                                        podcastBeanPriority.setSTopicCategory("");

                                        // The id is copied without a null fallback, unlike the
                                        // string fields around it.
                                        podcastBeanPriority.setStoryId(audioPodcastItem.getId());

                                        if (audioPodcastItem.getPodcast_url() != null) {
                                            podcastBeanPriority.setPodcastUrl(audioPodcastItem.getPodcast_url());
                                        } else {
                                            podcastBeanPriority.setPodcastUrl("");
                                        }

                                        if (audioPodcastItem.getDuration() != null) {
                                            podcastBeanPriority.setPodcastDuration(audioPodcastItem.getDuration());
                                        } else {
                                            podcastBeanPriority.setPodcastDuration("");
                                        }

                                        if (audioPodcastItem.getEpisode() != null) {
                                            podcastBeanPriority.setEpisodeNumber(audioPodcastItem.getEpisode());
                                        } else {
                                            podcastBeanPriority.setEpisodeNumber("");
                                        }

                                        podcastBeanArrayListPriority.add(podcastBeanPriority);

                                        // This bean feeds the "podcast_recentelyupdated" rows. The
                                        // category string is spelled this way consistently here
                                        // and in the delete and insert calls, and those strings
                                        // must stay identical to match existing rows.
                                        PodcastBean podcastBeanRecentlyUpdated = new PodcastBean();

                                        String section1 = audioPodcastItem.getEv_section();

                                        if (audioPodcastItem.getEv_section() != null) {
                                            podcastBeanRecentlyUpdated.setArticleSection(section1);
                                        } else {
                                            podcastBeanRecentlyUpdated.setArticleSection("");
                                        }

                                        String category1 = audioPodcastItem.getEv_category();

                                        if (audioPodcastItem.getEv_category() != null) {
                                            podcastBeanRecentlyUpdated.setArticleCategory(category1);
                                        } else {
                                            podcastBeanRecentlyUpdated.setArticleCategory("");
                                        }

                                        podcastBeanRecentlyUpdated.setStitle(htmlAsSpanned);

                                        if (audioPodcastItem.getPost_url() != null) {
                                            podcastBeanRecentlyUpdated.setSlink(audioPodcastItem.getPost_url());
                                        } else {
                                            podcastBeanRecentlyUpdated.setSlink("");
                                        }

                                        if (audioPodcastItem.getPost_modified() != null) {
                                            podcastBeanRecentlyUpdated.setdDate(audioPodcastItem.getPost_modified());
                                        } else {
                                            podcastBeanRecentlyUpdated.setdDate("");
                                        }

                                        if (audioPodcastItem.getParentsection() != null) {
                                            podcastBeanRecentlyUpdated.setScategory(audioPodcastItem.getParentsection());
                                        } else {
                                            podcastBeanRecentlyUpdated.setScategory("");
                                        }

                                        if (audioPodcastItem.getImages() != null &&
                                                audioPodcastItem.getImages().size() > 0) {

                                            if (audioPodcastItem.getImages().get(0).getMediumImage() != null) {
                                                podcastBeanRecentlyUpdated.setBigImage(audioPodcastItem.getImages().get(0).getMediumImage());
                                            } else {
                                                podcastBeanRecentlyUpdated.setBigImage("");
                                            }

                                            if (audioPodcastItem.getImages().get(0).getCaptionText() != null) {
                                                podcastBeanRecentlyUpdated.setImageCaption(audioPodcastItem.getImages().get(0).getCaptionText());
                                            } else {
                                                podcastBeanRecentlyUpdated.setImageCaption("");
                                            }

                                            if (audioPodcastItem.getImages().size() > 1 &&
                                                    audioPodcastItem.getImages().get(1).getThumbImage() != null) {
                                                podcastBeanRecentlyUpdated.setSthumburl(audioPodcastItem.getImages().get(1).getThumbImage());
                                            } else {
                                                podcastBeanRecentlyUpdated.setSthumburl("");
                                            }
                                        }

                                        if (audioPodcastItem.getBody() != null) {
                                            podcastBeanRecentlyUpdated.setScontent(audioPodcastItem.getBody());
                                        } else {
                                            podcastBeanRecentlyUpdated.setScontent("");
                                        }

                                        podcastBeanRecentlyUpdated.setDesc(desc);

                                        podcastBeanRecentlyUpdated.setSTopicCategory("");

                                        podcastBeanRecentlyUpdated.setStoryId(audioPodcastItem.getId());

                                        if (audioPodcastItem.getPodcast_url() != null) {
                                            podcastBeanRecentlyUpdated.setPodcastUrl(audioPodcastItem.getPodcast_url());
                                        } else {
                                            podcastBeanRecentlyUpdated.setPodcastUrl("");
                                        }

                                        if (audioPodcastItem.getDuration() != null) {
                                            podcastBeanRecentlyUpdated.setPodcastDuration(audioPodcastItem.getDuration());
                                        } else {
                                            podcastBeanRecentlyUpdated.setPodcastDuration("");
                                        }

                                        if (audioPodcastItem.getEpisode() != null) {
                                            podcastBeanRecentlyUpdated.setEpisodeNumber(audioPodcastItem.getEpisode());
                                        } else {
                                            podcastBeanRecentlyUpdated.setEpisodeNumber("");
                                        }

                                        podcastBeanArrayListRecentlyUpdated.add(podcastBeanRecentlyUpdated);

                                        // The popular entry is kept separately and stored in
                                        // "podcast_popularshows_data", not in the
                                        // "podcast_popularshows" category row built above.
                                        PodcastCategory podcastCategoryPopular = new PodcastCategory();

                                        podcastCategoryPopular.setName(htmlAsSpanned);

                                        podcastCategoryPopular.setDesc(desc);

                                        if (audioPodcastItem.getPost_url() != null) {
                                            podcastCategoryPopular.setLink(audioPodcastItem.getPost_url());
                                        } else {
                                            podcastCategoryPopular.setLink("");
                                        }

                                        // The word count is stored as text.
                                        podcastCategoryPopular.setCount(String.valueOf(audioPodcastItem.getWords_count()));

                                        if (audioPodcastItem.getImages() != null &&
                                                audioPodcastItem.getImages().size() > 0) {

                                            // The popular image is the second image's thumbnail. A
                                            // single-image item gets "", and an item with no
                                            // images leaves the image unset.
                                            if (audioPodcastItem.getImages().size() > 1 &&
                                                    audioPodcastItem.getImages().get(1).getThumbImage() != null) {
                                                podcastCategoryPopular.setImage(audioPodcastItem.getImages().get(1).getThumbImage());
                                            } else {
                                                podcastCategoryPopular.setImage("");
                                            }
                                        }

                                        // The share URL takes podcast_url directly with no ""
                                        // fallback, so it can be null where the link cannot.
                                        podcastCategoryPopular.setShareUrl(audioPodcastItem.getPodcast_url());

                                        podcastCategoryArrayListPopular.add(podcastCategoryPopular);
                                    }

                                }

                                //code to save data in priority table
                                if (podcastBeanArrayListPriority.size() > 0) {

                                    // The delete happens only when there is something to insert,
                                    // so a list entry without items never clears rows saved
                                    // earlier. This block runs once per list entry; because the
                                    // collections accumulate, each pass rewrites the table with
                                    // every item gathered so far, and the final pass leaves all of
                                    // them.
                                    IEApplication.db.deletePodcast("podcast_priority");

                                    for (int j = 0; j < podcastBeanArrayListPriority.size(); j++) {
                                        // The second-to-last argument tags each row with its table
                                        // name. It must match the name passed to deletePodcast for
                                        // the next refresh to replace these rows.
                                        IEApplication.db.insertPodcastRow(podcastBeanArrayListPriority.get(j).getArticleSection(),
                                                podcastBeanArrayListPriority.get(j).getArticleCategory(),
                                                podcastBeanArrayListPriority.get(j).getStitle(),
                                                podcastBeanArrayListPriority.get(j).getSlink(),
                                                podcastBeanArrayListPriority.get(j).getdDate(),
                                                podcastBeanArrayListPriority.get(j).getSthumburl(),
                                                podcastBeanArrayListPriority.get(j).getBigImage(),
                                                podcastBeanArrayListPriority.get(j).getScontent(),
                                                podcastBeanArrayListPriority.get(j).getDesc(),
                                                podcastBeanArrayListPriority.get(j).getScategory(),
                                                podcastBeanArrayListPriority.get(j).getStoryId(),
                                                podcastBeanArrayListPriority.get(j).getPodcastUrl(),
                                                podcastBeanArrayListPriority.get(j).getPodcastDuration(),
                                                "podcast_priority", podcastBeanArrayListPriority.get(j).getEpisodeNumber());
                                    }
                                }

                                if (podcastBeanArrayListRecentlyUpdated.size() > 0) {

                                    // Cleared and refilled under the same rule as the priority
                                    // rows: only when the collection is non-empty.
                                    IEApplication.db.deletePodcast("podcast_recentelyupdated");

                                    for (int j = 0; j < podcastBeanArrayListRecentlyUpdated.size(); j++) {
                                        IEApplication.db.insertPodcastRow(podcastBeanArrayListRecentlyUpdated.get(j).getArticleSection(),
                                                podcastBeanArrayListRecentlyUpdated.get(j).getArticleCategory(),
                                                podcastBeanArrayListRecentlyUpdated.get(j).getStitle(),
                                                podcastBeanArrayListRecentlyUpdated.get(j).getSlink(),
                                                podcastBeanArrayListRecentlyUpdated.get(j).getdDate(),
                                                podcastBeanArrayListRecentlyUpdated.get(j).getSthumburl(),
                                                podcastBeanArrayListRecentlyUpdated.get(j).getBigImage(),
                                                podcastBeanArrayListRecentlyUpdated.get(j).getScontent(),
                                                podcastBeanArrayListRecentlyUpdated.get(j).getDesc(),
                                                podcastBeanArrayListRecentlyUpdated.get(j).getScategory(),
                                                podcastBeanArrayListRecentlyUpdated.get(j).getStoryId(),
                                                podcastBeanArrayListRecentlyUpdated.get(j).getPodcastUrl(),
                                                podcastBeanArrayListRecentlyUpdated.get(j).getPodcastDuration(),
                                                "podcast_recentelyupdated", podcastBeanArrayListRecentlyUpdated.get(j).getEpisodeNumber());
                                    }
                                }

                                if (podcastCategoryArrayListPopular.size() > 0) {

                                    // The popular rows share the category storage but use their
                                    // own category name, so clearing them does not touch the five
                                    // per-item category rows.
                                    IEApplication.db.deletePodcastCategoryData("podcast_popularshows_data");

                                    for (int k = 0; k < podcastCategoryArrayListPopular.size(); k++) {

                                        // Argument order: category, name, description, link,
                                        // count, image, an empty field, share URL.
                                        IEApplication.db.insertPodcastCategory("podcast_popularshows_data",
                                                podcastCategoryArrayListPopular.get(k).getName(),
                                                podcastCategoryArrayListPopular.get(k).getDesc(),
                                                podcastCategoryArrayListPopular.get(k).getLink(),
                                                podcastCategoryArrayListPopular.get(k).getCount(),
                                                podcastCategoryArrayListPopular.get(k).getImage(),
                                                "", podcastCategoryArrayListPopular.get(k).getShareUrl());
                                    }
                                }

                                // The refresh time for "podcast_home" is replaced after each list
                                // entry is saved. It is only updated when a 200 response carried a
                                // non-empty list.
                                IEApplication.db.deleteCategoryTime("podcast_home");
                                IEApplication.db.insertCategoryTime("podcast_home");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<AudioPodcast> call, Throwable t) {
                    // Only transport or conversion failures reach this callback. The failure is
                    // logged and the previously cached rows stay as they were.
                    Log.e("Tag", "=============>>>> onFailure : parsePodcastHome : " + t.getMessage());
                }
            });
        } catch (Exception e) {

        }
    }

}
