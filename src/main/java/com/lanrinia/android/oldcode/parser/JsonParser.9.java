package com.lanrinia.android.oldcode.parser;
import android.os.Build;
import android.text.Html;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.PodcastBean;
import com.lanrinia.android.oldcode.bean.PodcastCategory;
import com.lanrinia.android.oldcode.parseHome.Image;
import com.lanrinia.android.oldcode.parsePodcast.AllShowsList;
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
 * Static helpers that fetch podcast feeds with Retrofit and map each item to a bean. The results
 * are written through IEApplication.db and reported via CallbackAudioJSON.
 */
public class JsonParser {

    /**
     * Every call in this class passes null for items. The data is read back from the database, and
     * status says whether the fetch succeeded.
     */
    public interface CallbackAudioJSON{
        void onDataLoaded(boolean status, ArrayList<PodcastCategory> items);
    }


    /****************Audio Podcast in each category******************/
    public static void parsePodcast(final CallbackAudioJSON call, final String podcast_cat, String url, final int tag) throws Exception {
        try{
            // A new client is built for every call. Only the connect timeout is set, so read and
            // write timeouts keep OkHttp's 10-second defaults.
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.connectTimeout(30, TimeUnit.SECONDS);
            client.addInterceptor(new UserAgentInterceptor());
            // The "/10/" suffix keeps the base URL ending in "/" as Retrofit requires. For
            // example, "a/feed" becomes "a/feed/10/".
            Retrofit retrofitClient = new Retrofit.Builder().baseUrl(url + "/10/").client(client.build()).addConverterFactory(GsonConverterFactory.create()).build();
            ApiInterface apiInterface = retrofitClient.create(ApiInterface.class);
            Call<AudioPodcast> registerCall = apiInterface.getAudioPodcast("");
            // The request runs asynchronously. On Android, Retrofit delivers onResponse and
            // onFailure on the main thread, so the database writes below also run there.
            registerCall.enqueue(new Callback<AudioPodcast>() {
                @Override
                public void onResponse(Call<AudioPodcast> call1, Response<AudioPodcast> response) {
                    // Only status 200 counts as success. Any other code, including other 2xx
                    // codes, is reported as false.
                    if(response.code() == 200){
                        AudioPodcast parsePodcast = response.body();
                        if(parsePodcast != null) {
                            //parsing models
                            if (parsePodcast.getList().size() > 0) {
                                // Items from every sublist are flattened into one list, keeping
                                // their order.
                                ArrayList<PodcastBean> list = new ArrayList();

                                // getList() and each getItems() must be non-null here. A null
                                // value throws inside onResponse, and the callback is then not
                                // called.
                                for (int m = 0; m < parsePodcast.getList().size(); m++) {
                                    if (parsePodcast.getList().get(m).getItems().size() > 0) {
                                        for (int k = 0; k < parsePodcast.getList().get(m).getItems().size(); k++) {

                                            PodcastBean data = new PodcastBean();

                                            AudioPodcastItem item = parsePodcast.getList().get(m).getItems().get(k);

                                            String stitle = "";
                                            String sdesc = "";

                                            if (item.getTitle() != null) {
                                                stitle = item.getTitle();
                                            } else {
                                                stitle = "";
                                            }
                                            if (item.getIntroduction() != null) {
                                                sdesc = item.getIntroduction();
                                            } else {
                                                sdesc = "";
                                            }

                                            // Both branches use the legacy HTML parsing mode; the
                                            // one-argument form is the only one before API 24.
                                            // Tags are stripped and entities decoded, so "A &amp;
                                            // B" becomes "A & B". Block tags can leave trailing
                                            // newlines, as "<p>Hi</p>" gives "Hi\n\n".
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                stitle = Html.fromHtml(stitle, Html.FROM_HTML_MODE_LEGACY).toString();
                                                sdesc = Html.fromHtml(sdesc, Html.FROM_HTML_MODE_LEGACY).toString();
                                            } else {
                                                stitle = Html.fromHtml(stitle).toString();
                                                sdesc = Html.fromHtml(sdesc).toString();
                                            }

                                            if (item.getEv_section() != null) {
                                                data.setArticleSection(item.getEv_section());
                                            } else {
                                                data.setArticleSection("");
                                            }
                                            if (item.getEv_category() != null) {
                                                data.setArticleCategory(item.getEv_category());
                                            } else {
                                                data.setArticleCategory("");
                                            }

                                            data.setStitle(stitle);

                                            if (item.getPost_url() != null) {
                                                data.setSlink(item.getPost_url());
                                            } else {
                                                data.setSlink("");
                                            }
                                            if (item.getPost_modified() != null) {
                                                data.setdDate(item.getPost_modified());
                                            } else {
                                                data.setdDate("");
                                            }

                                            if (item.getParentsection() != null) {
                                                data.setScategory(item.getParentsection());
                                            } else {
                                                data.setScategory("");
                                            }

                                            // The first image supplies the large image and the
                                            // caption. With exactly one image, setSthumburl is
                                            // never called, so the bean keeps its default
                                            // thumbnail value.
                                            if (item.getImages() != null) {
                                                if (item.getImages().size() > 0) {
                                                    if(item.getImages().get(0).getMediumImage() != null) {
                                                        data.setBigImage(item.getImages().get(0).getMediumImage());;
                                                    } else data.setBigImage("");
                                                    if(item.getImages().get(0).getCaptionText() != null)
                                                        data.setImageCaption(item.getImages().get(0).getCaptionText());
                                                    else data.setImageCaption("");
                                                    // the thumbnail comes from the second image, when there is one
                                                    if (item.getImages().size() > 1) {
                                                        if(item.getImages().get(1).getThumbImage() != null) {
                                                            data.setSthumburl(item.getImages().get(1).getThumbImage());
                                                        } else data.setSthumburl("");
                                                    }
                                                }
                                            }

                                            if(item.getBody() != null) {
                                                data.setScontent(item.getBody());
                                            } else data.setScontent("");

                                            data.setDesc(sdesc);
                                            data.setSTopicCategory(podcast_cat);
                                            // The id and episode number are copied without an
                                            // empty-string fallback, unlike the text fields.
                                            data.setStoryId(item.getId());

                                            if(item.getPodcast_url() != null)
                                                data.setPodcastUrl(item.getPodcast_url());
                                            else data.setPodcastUrl("");

                                            if(item.getDuration() != null)
                                                data.setPodcastDuration(item.getDuration());
                                            else data.setPodcastDuration("");

                                            data.setEpisodeNumber(item.getEpisode());

                                            list.add(data);
                                        }
                                    }
                                }
                                //inserting in db
                                if (list.size() > 0) {

                                    // The notification feed always replaces its rows, whatever the
                                    // tag. Unlike the other branch, it records no category time.
                                    if (podcast_cat.equalsIgnoreCase("podcast_notification")) {
                                        //insert in db
                                        IEApplication.db.deleteRowNotification(podcast_cat);
                                        for (int j = 0; j < list.size(); j++) {
                                            // The arguments are positional and must match
                                            // insertNotification's parameter order. The podcast
                                            // URL goes into two positions, and blank strings fill
                                            // the columns this feed has no data for.
                                            IEApplication.db.insertNotification(list.get(j).getArticleSection(), list.get(j).getArticleCategory(), "", "", "", "", "", "", list.get(j).getStitle(), list.get(j).getSlink(), list.get(j).getdDate(),
                                                    list.get(j).getPodcastUrl(), list.get(j).getSguid(), list.get(j).getSthumburl(), list.get(j).getBigImage(), list.get(j).getScontent(), list.get(j).getScategory(), podcast_cat, list.get(j).getStoryId(),
                                                    list.get(j).getEpisodeNumber(), list.get(j).getPodcastUrl(), "", "", "", "", "", "", "", "");
                                        }
                                    } else {
                                        //deleting db first
                                        if (tag == 0)
                                            IEApplication.db.deletePodcast(podcast_cat);
                                        //insert in db
                                        for (int j = 0; j < list.size(); j++) {
                                            // Rows are appended in feed order. Only tag 0 cleared
                                            // the category first, so any other tag adds to the
                                            // rows already stored.
                                            IEApplication.db.insertPodcastRow(list.get(j).getArticleSection(), list.get(j).getArticleCategory(), list.get(j).getStitle(), list.get(j).getSlink(), list.get(j).getdDate(),
                                                    list.get(j).getSthumburl(), list.get(j).getBigImage(), list.get(j).getScontent(), list.get(j).getDesc(),
                                                    list.get(j).getScategory(), list.get(j).getStoryId(), list.get(j).getPodcastUrl(), list.get(j).getPodcastDuration(), podcast_cat, list.get(j).getEpisodeNumber());
                                        }
                                        // The category time is stored only after all rows are
                                        // inserted.
                                        IEApplication.db.insertCategoryTime(podcast_cat);
                                        call.onDataLoaded(true, null);
                                    }
                                }
                            }
                            call.onDataLoaded(false, null);
                        }
                    }else
                        call.onDataLoaded(false, null);

                }
                @Override
                public void onFailure(Call<AudioPodcast> call1, Throwable t) {
                    // This covers network errors and also Gson conversion errors thrown while
                    // reading the body.
                    call.onDataLoaded(false, null);

                }
            });

        }catch (Exception e){
            // Only errors raised while building the client or the call reach this catch. Network
            // and JSON conversion errors arrive later in onFailure.
            throw e;
        }
    }


    //PodCast All Shows
    public static void parsePodcastCategory(final CallbackAudioJSON call, final String podcast_cat, String url) {
        // A Retrofit base URL must end in "/", or building it throws IllegalArgumentException.
        // When the last path segment is exactly "1", "/1" becomes "/1/", so "a/shows/1" turns into
        // "a/shows/1/". Any other URL is used as given and must already end in "/". Otherwise the
        // exception is caught below, only printed, and the callback never fires.
        String id = url.substring(url.lastIndexOf("/") + 1);
        if(id.equalsIgnoreCase("1")) {
            url = url.replaceAll("/1", "/1/");
        }
        try {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.connectTimeout(30, TimeUnit.SECONDS);
            client.addInterceptor(new UserAgentInterceptor());
            Retrofit retrofitClient = new Retrofit.Builder().baseUrl(url)
                    .client(client.build()).addConverterFactory(GsonConverterFactory.create()).build();
            ApiInterface apiInterface = retrofitClient.create(ApiInterface.class);
            Call<AllShowsList> registerCall = apiInterface.getAudioAllShows("");
            registerCall.enqueue(new Callback<AllShowsList>() {
                @Override
                public void onResponse(Call<AllShowsList> call1, Response<AllShowsList> response) {
                    if(response.code() == 200) {
                        // The list is built only when the body is non-null and has at least one
                        // item. Then it has exactly one entry per item.
                        ArrayList<PodcastCategory> list = new ArrayList();
                        if (response.body() != null) {
                            AllShowsList allPodcast = response.body();

                            if(allPodcast.getItems().size() > 0) {
                                for(int i = 0; i < allPodcast.getItems().size(); i++){
                                    PodcastCategory podcast = new PodcastCategory();
                                    AudioPodcastItem item = allPodcast.getItems().get(i);

                                    String stitle = "";
                                    String sdesc = "";

                                    if (item.getTitle() != null) {
                                        stitle = item.getTitle();
                                    } else {
                                        stitle = "";
                                    }

                                    if (item.getDescription() != null) {
                                        sdesc = item.getDescription();
                                    } else {
                                        sdesc = "";
                                    }

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        stitle = Html.fromHtml(stitle, Html.FROM_HTML_MODE_LEGACY).toString();
                                        sdesc = Html.fromHtml(sdesc, Html.FROM_HTML_MODE_LEGACY).toString();
                                    } else {
                                        stitle = Html.fromHtml(stitle).toString();
                                        sdesc = Html.fromHtml(sdesc).toString();
                                    }

                                    podcast.setName(stitle);
                                    podcast.setDesc(sdesc);

                                    if (item.getUrl() != null) {
                                        podcast.setLink(item.getUrl());
                                    } else {
                                        podcast.setLink("");
                                    }

                                    // The post count is kept as the string the feed sends.
                                    if (item.getPost_count() != null) {
                                        podcast.setCount(item.getPost_count());
                                    } else {
                                        podcast.setCount("");
                                    }

                                    if(item.getThumb_url() !=  null)
                                        podcast.setImage(item.getThumb_url());
                                    else podcast.setImage("");

                                    if(item.getLink() != null)
                                        podcast.setShareUrl(item.getLink());
                                    else podcast.setShareUrl("");

                                    list.add(podcast);
                                }

                                //insert in db
                                if (list.size() > 0) {
                                    //deleting db first
                                    IEApplication.db.deletePodcastCategoryData(podcast_cat);
                                    //insert in db
                                    for (int j = 0; j < list.size(); j++) {
                                        // The stored rows for the category are deleted before
                                        // these inserts, so the table holds only the latest fetch.
                                        IEApplication.db.insertPodcastCategory(podcast_cat, list.get(j).getName(), list.get(j).getDesc(),
                                                list.get(j).getLink(), list.get(j).getCount(), list.get(j).getImage(),
                                                "",  list.get(j).getShareUrl());
                                    }
                                }
                                // The time is recorded only after the rows are replaced, and only
                                // when the feed had items.
                                IEApplication.db.insertCategoryTime(podcast_cat);
                                call.onDataLoaded(true, null);
                            }
                        }
                    }
                    call.onDataLoaded(false, null);
                }

                @Override
                public void onFailure(Call<AllShowsList> call1, Throwable t) {
                    // Network failures and body conversion errors both end here with status false.
                    call.onDataLoaded(false, null);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
