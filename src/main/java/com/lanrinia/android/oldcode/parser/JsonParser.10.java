package com.lanrinia.android.oldcode.parser;
import android.text.Html;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.PodcastBean;
import com.lanrinia.android.oldcode.bean.PodcastCategory;
import com.lanrinia.android.oldcode.parsePodcast.AudioPodcast;
import com.lanrinia.android.oldcode.parsePodcast.AudioPodcastItem;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonParser {
    /**
     * Receives the result of parsing the podcast home feed.
     */
    public interface CallbackAudioJSON {
        /**
         * PopularshowsList = popular shows list
         * When loaded is true that means data loaded
         */
        void onDataLoaded(boolean loaded, ArrayList<PodcastCategory> PopularshowsList);
    }

    public static void parsePodcastHome(final CallbackAudioJSON callbackAudio, String url) throws Exception {
        // a base url ending in "/1" gets a trailing slash
        String lastval=url.substring(url.lastIndexOf("/")+1);
        if(lastval.equalsIgnoreCase("1")){
            url=url.replaceAll("/1","/1/");
        }
        // This covers only building the client and enqueueing the call. For example, an invalid
        // base URL makes Retrofit throw here, the exception is swallowed, and no callback is ever
        // made.
        try {
            OkHttpClient.Builder httpClient=new OkHttpClient.Builder();
            // Only the connect timeout is set. Read and write timeouts keep OkHttp's defaults.
            httpClient.connectTimeout(30, TimeUnit.SECONDS);
            httpClient.addInterceptor(new UserAgentInterceptor());
            // A new client and Retrofit instance are built on every call to this method.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            ApiInterface api = retrofit.create(ApiInterface.class);
            Call<AudioPodcast> call = api.getAudioPodcast("");

            // The request runs asynchronously, so this method returns before any data is parsed or
            // stored.
            call.enqueue(new Callback<AudioPodcast>() {
                @Override
                public void onResponse(Call<AudioPodcast> call, Response<AudioPodcast> response) {
                    // Only a 200 response with a body and a non-empty list reaches the database
                    // and the callback. Any other status, a null body or an empty list ends here
                    // without calling callbackAudio.
                    if(response.code()==200){
                        if(response.body()!=null){
                            AudioPodcast podcast=response.body();
                            if(podcast.getList().size()>0){
                                // These three values are overwritten on every pass, with "" for a
                                // null field, so nothing carries over from the previous entry.
                                String  str_name="",str_link="",is_show="";
                                ArrayList<PodcastBean> priorty=new ArrayList<>();
                                ArrayList<PodcastBean> recntpodcastBeanList=new ArrayList<>();
                                ArrayList<PodcastCategory> podcastCategories=new ArrayList<>();
                                ArrayList<PodcastCategory> popularshows=new ArrayList<>();
                                for(int i=0;i<podcast.getList().size();i++){
                                   if(podcast.getList().get(i).getName()!=null){
                                       str_name=podcast.getList().get(i).getName();
                                   }
                                   else {
                                       str_name="";
                                   }
                                    if(podcast.getList().get(i).getLink()!=null){
                                        str_link=podcast.getList().get(i).getLink();
                                    }
                                    else {
                                        str_link="";
                                    }
                                    if(podcast.getList().get(i).getIs_show()!=null){
                                        is_show=podcast.getList().get(i).getIs_show();
                                    }
                                    else {
                                        is_show="";
                                    }
                                    String str_name_="";
                                    // The two-argument fromHtml exists only from API 24 (N). Older
                                    // devices use the single-argument form. Either way, entities
                                    // are decoded and tags are stripped from the section name.
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                        str_name_= Html.fromHtml(str_name,Html.FROM_HTML_MODE_LEGACY).toString();
                                    } else {
                                        str_name_= Html.fromHtml(str_name).toString();
                                    }
                                    // The position of each entry in the feed list decides its
                                    // section: 0 priority, 1 all shows, 2 all episodes, 3 recently
                                    // updated, 4 popular shows. Entries past index 4 get no
                                    // category row. Their items are still turned into beans, which
                                    // are then dropped.
                                    if(i==0){
                                        PodcastCategory bean=new PodcastCategory();
                                        bean.setCategory("podcast_priority");
                                        bean.setName("");
                                        bean.setLink("");
                                        bean.setIsYes(is_show);
                                        podcastCategories.add(bean);
                                    }
                                    if(i==1){
                                        PodcastCategory bean=new PodcastCategory();
                                        bean.setCategory("podcastallshows");
                                        bean.setName(str_name_);
                                        bean.setLink(str_link);
                                        bean.setIsYes(is_show);
                                        podcastCategories.add(bean);
                                    }
                                    if(i==2){
                                        PodcastCategory bean=new PodcastCategory();
                                        bean.setCategory("podcast_allepisodes");
                                        bean.setName(str_name_);
                                        bean.setLink(str_link);
                                        bean.setIsYes(is_show);
                                        podcastCategories.add(bean);
                                    }
                                    if(i==3){
                                        PodcastCategory bean=new PodcastCategory();
                                        bean.setCategory("podcast_recentelyupdated");
                                        bean.setName(str_name_);
                                        bean.setLink(str_link);
                                        bean.setIsYes(is_show);
                                        podcastCategories.add(bean);
                                    }
                                    if(i==4){
                                        PodcastCategory bean=new PodcastCategory();
                                        bean.setCategory("podcast_popularshows");
                                        bean.setName(str_name_);
                                        bean.setLink(str_link);
                                        bean.setIsYes(is_show);
                                        podcastCategories.add(bean);
                                    }
                                    // Index 4 is read twice. It gets a category row above, and
                                    // each of its items also becomes a popular-show entry here.
                                    // Fields whose source value is null are left unset rather than
                                    // set to "".
                                    if(i==4){
                                    for(int show=0;show<podcast.getList().get(i).getItems().size();show++) {
                                            PodcastCategory catery=new PodcastCategory();
                                            AudioPodcastItem categoryItems=podcast.getList().get(i).getItems().get(show);
                                            if (categoryItems.getTitle() != null) {
                                                catery.setCategory(categoryItems.getTitle());
                                            }
                                            if (categoryItems.getDescription() != null) {
                                                catery.setDesc(categoryItems.getDescription());
                                            }
                                            if (categoryItems.getUrl() != null) {
                                                catery.setLink(categoryItems.getUrl());
                                            }
                                            if(categoryItems.getLink()!=null){
                                                catery.setShareUrl(categoryItems.getLink());
                                            }
                                            if(categoryItems.getThumb_url()!=null){
                                                catery.setImage(categoryItems.getThumb_url());
                                            }
                                            if(categoryItems.getPost_count()!=null){
                                                catery.setCount(categoryItems.getPost_count());
                                            }
                                            popularshows.add(catery);
                                    }
                                    }
                                    // The size calls here and at the loop above assume getItems()
                                    // is non-null for every entry. A null list throws inside the
                                    // callback, where the surrounding try block does not reach.
                                    if(podcast.getList().get(i).getItems().size()>0){
                                        for(int b=0;b<podcast.getList().get(i).getItems().size();b++){
                                            AudioPodcastItem items=podcast.getList().get(i).getItems().get(b);
                                            PodcastBean bean=new PodcastBean();
                                            if(items.getEv_section()!=null){
                                                bean.setArticleSection(items.getEv_section());
                                            }
                                            else {
                                                bean.setArticleSection("");
                                            }
                                            if(items.getEv_category()!=null){
                                                bean.setArticleCategory(items.getEv_category());
                                            }
                                            else {
                                                bean.setArticleCategory("");
                                            }
                                            // The title is copied as received and may be null,
                                            // unlike the other fields, which default to "".
                                            bean.setStitle(items.getTitle());
                                            if(items.getPost_url()!=null){
                                                bean.setSlink(items.getPost_url());
                                            }
                                            else {
                                                bean.setSlink("");
                                            }
                                            if(items.getPost_modified()!=null) {
                                                bean.setdDate(items.getPost_modified());
                                            }
                                            else {
                                                bean.setdDate("");
                                            }
                                            if(items.getParentsection()!=null){
                                                bean.setScategory(items.getParentsection());
                                            }
                                            else {
                                                bean.setScategory("");
                                            }
                                            // The big image and caption come from the first image,
                                            // but the thumbnail comes from the second. With one
                                            // image the thumbnail is "". With a null or empty list
                                            // none of the three setters runs.
                                            if(items.getImages()!=null){
                                                if(items.getImages().size()>0){
                                                    if(items.getImages().get(0).getMediumImage()!=null){
                                                        bean.setBigImage(items.getImages().get(0).getMediumImage());
                                                    }
                                                    else {
                                                        bean.setBigImage("");
                                                    }
                                                    if(items.getImages().get(0).getCaptionText()!=null){
                                                        bean.setImageCaption(items.getImages().get(0).getCaptionText());
                                                    }
                                                    else {
                                                        bean.setImageCaption("");
                                                    }
                                                    if(items.getImages().size()>1 && items.getImages().get(1).getThumbImage()!=null){
                                                        bean.setSthumburl(items.getImages().get(1).getThumbImage());
                                                    }
                                                    else {
                                                        bean.setSthumburl("");
                                                    }

                                                }

                                               }
                                             if(items.getBody()!=null){
                                                 bean.setScontent(items.getBody());
                                             }
                                             else {
                                                 bean.setScontent("");
                                             }
                                            bean.setDesc("");
                                            bean.setSTopicCategory("");
                                            // The id is copied without a null check.
                                            bean.setStoryId(items.getId());
                                            if(items.getPodcast_url()!=null){
                                                bean.setPodcastUrl(items.getPodcast_url());
                                            }
                                            else {
                                                bean.setPodcastUrl("");
                                            }
                                            if(items.getDuration()!=null){
                                                bean.setPodcastDuration(items.getDuration());
                                            }
                                            else {
                                                bean.setPodcastDuration("");
                                            }
                                            if(items.getEpisode()!=null){
                                                bean.setEpisodeNumber(items.getEpisode());
                                            }
                                            else {
                                                bean.setEpisodeNumber("");
                                            }
                                            // Only the beans from index 0 and index 3 are kept.
                                            // Items at other positions are built and then
                                            // discarded.
                                            if(i==0){
                                                priorty.add(bean);
                                            }
                                            else if(i==3){
                                                recntpodcastBeanList.add(bean);
                                            }

                                        }
                                    }
                                }
                                // Each category row is deleted by name before it is inserted
                                // again, so a repeated refresh rewrites the row instead of adding
                                // a second copy.
                                if(podcastCategories.size()>0){
                                    for(int k=0;k<podcastCategories.size();k++){
                                        IEApplication.db.deletePodcastCategoryData(podcastCategories.get(k).getCategory());
                                        IEApplication.db.insertPodcastCategory(podcastCategories.get(k).getCategory(),podcastCategories.get(k).getName(),"",podcastCategories.get(k).getLink(),"","",podcastCategories.get(k).getIsYes(),"");

                                    }
                                }
                                // Old rows for a section are deleted only when new rows arrived.
                                // An empty section in the feed therefore leaves the earlier cached
                                // rows in place.
                                if(priorty.size()>0){
                                    IEApplication.db.deletePodcast("podcast_priority");
                                    for(int j=0;j<priorty.size();j++){
                                        IEApplication.db.insertPodcastRow(priorty.get(j).getArticleSection(),
                                                priorty.get(j).getArticleCategory(),
                                                priorty.get(j).getStitle(),
                                                priorty.get(j).getSlink(),
                                                priorty.get(j).getdDate(),
                                                priorty.get(j).getSthumburl(),
                                                priorty.get(j).getBigImage(),
                                                priorty.get(j).getScontent(),
                                                priorty.get(j).getDesc(),
                                                priorty.get(j).getScategory(),
                                                priorty.get(j).getStoryId(),
                                                priorty.get(j).getPodcastUrl(),
                                                priorty.get(j).getPodcastDuration(),
                                                "podcast_priority",
                                                priorty.get(j).getEpisodeNumber());
                                    }
                                }

                                if(recntpodcastBeanList.size()>0){
                                    IEApplication.db.deletePodcast("podcast_recentelyupdated");
                                    for(int k=0;k<recntpodcastBeanList.size();k++){
                                        IEApplication.db.insertPodcastRow(recntpodcastBeanList.get(k).getArticleSection(),
                                                recntpodcastBeanList.get(k).getArticleCategory(),
                                                recntpodcastBeanList.get(k).getStitle(),
                                                recntpodcastBeanList.get(k).getSlink(),
                                                recntpodcastBeanList.get(k).getdDate(),
                                                recntpodcastBeanList.get(k).getSthumburl(),
                                                recntpodcastBeanList.get(k).getBigImage(),
                                                recntpodcastBeanList.get(k).getScontent(),
                                                recntpodcastBeanList.get(k).getDesc(),
                                                recntpodcastBeanList.get(k).getScategory(),
                                                recntpodcastBeanList.get(k).getStoryId(),
                                                recntpodcastBeanList.get(k).getPodcastUrl(),
                                                recntpodcastBeanList.get(k).getPodcastDuration(),
                                                "podcast_recentelyupdated",
                                                recntpodcastBeanList.get(k).getEpisodeNumber());
                                    }
                                }
                                // These rows are kept under "podcast_popularshows_data", separate
                                // from the "podcast_popularshows" category row written above.
                                if(popularshows.size()>0){
                                    IEApplication.db.deletePodcastCategoryData("podcast_popularshows_data");
                                    for(int p=0;p<popularshows.size();p++){
                                        IEApplication.db.insertPodcastCategory("podcast_popularshows_data",popularshows.get(p).getCategory(),popularshows.get(p).getDesc(),popularshows.get(p).getLink(),popularshows.get(p).getCount(),popularshows.get(p).getImage(),"",popularshows.get(p).getShareUrl());
                                    }
                                }
                                // The timestamp is deleted before it is inserted so that
                                // "podcast_home" is rewritten rather than added again. It is only
                                // written after a successful parse.
                                IEApplication.db.deleteCategoryTime("podcast_home");
                                IEApplication.db.insertCategoryTime("podcast_home");
                                // This runs only after every database write, so the caller can
                                // read the other sections from the database. Only the
                                // popular-shows list is passed directly.
                                callbackAudio.onDataLoaded(true, popularshows);
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<AudioPodcast> call, Throwable t) {
                   // A failed request reports false with a null list, so the callback must not
                   // read the list when loaded is false.
                   callbackAudio.onDataLoaded(false,null);
                }
            });
        } catch (Exception e) {
        }
    }
}
