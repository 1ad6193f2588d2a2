package com.lanrinia.android.oldcode.parser;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.kotlin.language.LanguageSettingsModel;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.parseHome.Home;
import com.lanrinia.android.oldcode.parseHome.Item;
import com.lanrinia.android.oldcode.parseHome.Tag;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonParser {


    /**
     * Fetches language settings for `lang` and saves the profile strings to shared preferences. It
     * returns immediately and builds a new client on every call, with a 30-second connect timeout.
     */
    public static void getLanguageApiResponse(final String lang) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(new UserAgentInterceptor());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://feeds.newsapp.example/app-feed-2018/news/live/")
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<LanguageSettingsModel> call = service.getLanguageApiResponse(lang);
        call.enqueue(new Callback<LanguageSettingsModel>() {
            @Override
            public void onResponse(Call<LanguageSettingsModel> call, Response<LanguageSettingsModel> response) {
                // Only an exact 200 with a body updates preferences. Other codes and failures
                // leave the previously saved strings as they are.
                if (response.code() == 200) {

                    if (response.body() != null) {
                        this.onResponseReceived(response.body());
                    }
                }
            }

            // Each successful response overwrites all nine keys together.
            public void onResponseReceived(LanguageSettingsModel response) {

                SharedPrefManager.write("deleteAccountWarningMsg", response.getLanguage_settings().getProfile().getEv_del_warning_desc());
                SharedPrefManager.write("delUserMsg", response.getLanguage_settings().getProfile().getDel_usr_msg().toString());
                SharedPrefManager.write("delHeaderMsgWithSubscription", response.getLanguage_settings().getProfile().getDel_perm_header());
                SharedPrefManager.write("delDescMsgWithSubscription", response.getLanguage_settings().getProfile().getDel_perm_desc());
                SharedPrefManager.write("deleteSuccessAccountMsgDescription", response.getLanguage_settings().getProfile().getDel_msg_desc());
                SharedPrefManager.write("delWarningMsg", response.getLanguage_settings().getProfile().getDel_warning_msg());
                SharedPrefManager.write("delWarningDesc", response.getLanguage_settings().getProfile().getDel_warning_desc());
                SharedPrefManager.write("delAccountTxt", response.getLanguage_settings().getProfile().getDel_account_txt());
                SharedPrefManager.write("cancel_txt", response.getLanguage_settings().getProfile().getCancel_txt());
            }

            // Failures are ignored; no retry is made and nothing is logged.
            @Override
            public void onFailure(Call<LanguageSettingsModel> call, Throwable t) {
            }
        });
    }

    /**
     * Case-insensitive membership test; an empty list gives false.
     */
    private static boolean isKeyExistInMenu(List<String> list, String key) {
        for (int i = 0; i < list.size(); i++) {
            if (key.equalsIgnoreCase(list.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reformats a date string into two-digit day, short month, two-digit year, two spaces, then
     * 12-hour time with an AM/PM marker. It uses the device's default locale and time zone. If
     * parsing fails, the input is returned unchanged.
     */
    public static String getDate(String s) {
        final SimpleDateFormat formatterOutput = new SimpleDateFormat("dd MMM yy  hh:mm a");
        try {
            long l = Date.parse(s);
            s = formatterOutput.format(l);
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Same conversion and fallback as getDate.
     */
    public static String getHomeDate(String s) {
        final SimpleDateFormat formatterOutput = new SimpleDateFormat("dd MMM yy  hh:mm a");
        try {
            long l = Date.parse(s);
            s = formatterOutput.format(l);
        } catch (Exception e) {
        }
        return s;
    }



    /**
     * Joins all tag names with " | ", e.g. names "Politics" and "Delhi" give "Politics | Delhi".
     * One tag gives its name alone, and an empty list gives "".
     */
    public static String getTagName(List<Tag> tag) {
        String tagName = "";
        for(int i=0; i<tag.size(); i++){
            if(i==0){
                tagName=tag.get(i).getName();
            }else{
                tagName=tagName+" | "+tag.get(i).getName();
            }
        }
        return tagName;
    }

    /**
     * Same join as getTagName, but over slugs.
     */
    public static String getTagSlug(List<Tag> tag) {
        String tagName = "";
        for(int i=0; i<tag.size(); i++){
            if(i==0){
                tagName=tag.get(i).getSlug();
            }else{
                tagName=tagName+" | "+tag.get(i).getSlug();
            }
        }
        return tagName;
    }

    /**
     * Builds a one-off client for the given feed URL and caches every story under `category`.
     * Retrofit rejects a base URL that does not end in "/", and that error is thrown here, before
     * any request starts.
     */
    public static void parseWidgetN(final String category, String url) throws Exception {
        try {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(30, TimeUnit.SECONDS);
            httpClient.addInterceptor(new UserAgentInterceptor());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiInterface service = retrofit.create(ApiInterface.class);
            Call<Home> call = service.getHome("");
            // On Android, Retrofit delivers these callbacks on the main thread, so the parsing and
            // database writes below run there.
            call.enqueue(new Callback<Home>() {
                @Override
                public void onResponse(Call<Home> call, Response<Home> response) {
                    // Only an exact 200 with a body is processed; any other code is dropped
                    // without a log.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            this.onResponseReceived(response.body());
                        }
                    }

                }

                public void onResponseReceived(Home response) {
                    String title, introduction;
                    ItemModelStory dataModelStory;
                    ArrayList<ItemModelStory> modelStories = new ArrayList<ItemModelStory>();

                    // Stories from every list block are flattened into one list in feed order,
                    // which is also their insert order.
                    if(response.getList().size()>0){
                        for (int i = 0; i < response.getList().size(); i++) {
                            if(response.getList().get(i).getItems().size()>0){
                                for (int j = 0; j < response.getList().get(i).getItems().size(); j++) {
                                    dataModelStory = new ItemModelStory();


                                    Item item = response.getList().get(i).getItems().get(j);
                                    //title
                                    if (item.getTitle() != null)
                                        title = item.getTitle();
                                    else title = "";
                                    //introduction
                                    if (item.getIntroduction() != null)
                                        introduction = item.getIntroduction();
                                    else introduction = "";


                                    // The flag overload of Html.fromHtml exists from API 24; older
                                    // devices use the single-argument form. Both turn tags and
                                    // entities into plain text. Title and introduction are already
                                    // non-null here.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        title = Html.fromHtml(title, android.text.Html.FROM_HTML_MODE_LEGACY).toString();
                                        introduction = Html.fromHtml(introduction, android.text.Html.FROM_HTML_MODE_LEGACY).toString();
                                    } else {
                                        title = Html.fromHtml(title).toString();
                                        introduction = Html.fromHtml(introduction).toString();
                                    }
                                    if (item.getEv_section()!=null)
                                        dataModelStory.setArticleSection(item.getEv_section());
                                    else dataModelStory.setArticleSection("");

                                    if (item.getEv_category()!=null)
                                        dataModelStory.setArticleCategory(item.getEv_category());
                                    else dataModelStory.setArticleCategory("");

                                    if (item.getIs_premium()!=null)
                                        dataModelStory.setIsPremium(item.getIs_premium());
                                    else dataModelStory.setIsPremium("");

                                    if (item.getIs_paywall()!=null)
                                        dataModelStory.setIsPaywall(item.getIs_paywall());
                                    else dataModelStory.setIsPaywall("");

                                    // The story image is always stored blank by this parser.
                                    dataModelStory.setStoryImage("");
                                    // Topic text is stored in the is_sponsored field.
                                    if (item.getTopic_text() != null)
                                        dataModelStory.setIs_sponsored(item.getTopic_text());
                                    else
                                        dataModelStory.setIs_sponsored("");

                                    if (item.getFeatured_video() != null)
                                        dataModelStory.setFeaturedVideo(item.getFeatured_video());
                                    else
                                        dataModelStory.setFeaturedVideo("");

                                    // Byline joins at most the first two names. Two non-null
                                    // entries give "A | B"; a third entry is ignored. With one
                                    // entry, or a null second entry, only the first name is used.
                                    if (item.getByline() != null && item.getByline().size() > 0) {
                                        if (item.getByline().size()>= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null) {
                                            dataModelStory.setByLine(item.getByline().get(0).getName()+" | "+item.getByline().get(1).getName());
                                        } else {
                                            dataModelStory.setByLine(item.getByline().get(0).getName());
                                        }
                                    } else {
                                        dataModelStory.setByLine("");
                                    }

                                    // Slugs follow the same first-two rule as the byline names
                                    // above, so the two fields line up.
                                    if (item.getByline() != null && item.getByline().size() > 0) {
                                        if (item.getByline().size()>= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null) {
                                            dataModelStory.setBylineSlug(item.getByline().get(0).getSlug()+" | "+item.getByline().get(1).getSlug());
                                        } else {
                                            dataModelStory.setBylineSlug(item.getByline().get(0).getSlug());
                                        }
                                    } else {
                                        dataModelStory.setBylineSlug("");
                                    }
                                    // getTagName and getTagSlug expect a non-null list, which this
                                    // check guarantees.
                                    if (item.getTags()!=null && item.getTags().size()>0) {
                                        dataModelStory.setTagName(getTagName(item.getTags()));
                                    } else {
                                        dataModelStory.setTagName("");
                                    }
                                    if (item.getTags()!=null && item.getTags().size()>0) {
                                        dataModelStory.setTagSlug(getTagSlug(item.getTags()));
                                    } else {
                                        dataModelStory.setTagSlug("");
                                    }

                                    //agency_by
                                    if (item.getAgency() != null)
                                        dataModelStory.setAgencyBy(item.getAgency());
                                    else
                                        dataModelStory.setAgencyBy("");
                                    // Curated, edited and reported by use the same first-two join
                                    // as the byline.
                                    if (item.getCurated_by()!=null && item.getCurated_by().size()>0){
                                        if (item.getCurated_by().size()>=2 && item.getCurated_by().get(0)!=null && item.getCurated_by().get(1)!=null){
                                            dataModelStory.setCuratedBy(item.getCurated_by().get(0).getName()+" | "+item.getCurated_by().get(1).getName());
                                        }else {
                                            dataModelStory.setCuratedBy(item.getCurated_by().get(0).getName());
                                        }
                                    }else {
                                        dataModelStory.setCuratedBy("");
                                    }

                                    if (item.getEdited_by()!=null && item.getEdited_by().size()>0){
                                        if (item.getEdited_by().size()>=2 && item.getEdited_by().get(0)!=null && item.getEdited_by().get(1)!=null){
                                            dataModelStory.setEditedBy(item.getEdited_by().get(0).getName()+" | "+item.getEdited_by().get(1).getName());
                                        }else {
                                            dataModelStory.setEditedBy(item.getEdited_by().get(0).getName());
                                        }
                                    }else {
                                        dataModelStory.setEditedBy("");
                                    }

                                    if (item.getReported_by()!=null && item.getReported_by().size()>0){
                                        if (item.getReported_by().size()>=2 && item.getReported_by().get(0)!=null && item.getReported_by().get(1)!=null){
                                            dataModelStory.setReportedBy(item.getReported_by().get(0).getName()+" | "+item.getReported_by().get(1).getName());
                                        }else {
                                            dataModelStory.setReportedBy(item.getReported_by().get(0).getName());
                                        }
                                    }else {
                                        dataModelStory.setReportedBy("");
                                    }

                                    if (item.getOpen_in_browser() != null)
                                        dataModelStory.setOpenInBrowser(item.getOpen_in_browser());
                                    else
                                        dataModelStory.setOpenInBrowser("");

                                    //title
                                    dataModelStory.setStitle(title);
                                    //post_url
                                    if (item.getPost_url() != null)
                                        dataModelStory.setSlink(item.getPost_url());
                                    else
                                        dataModelStory.setSlink("");
                                    //post_modified
                                    if (item.getPost_modified() != null)
                                        dataModelStory.setdDate(item.getPost_modified());
                                    else
                                        dataModelStory.setdDate("");
                                    //name
                                    if (item.getPostauthor() != null && item.getPostauthor().size()>0){
                                        // When there is no post author, the author field is left
                                        // unset rather than blanked.
                                        if (item.getPostauthor().get(0).getName() != null)
                                            dataModelStory.setSauthor(item.getPostauthor().get(0).getName());
                                        else
                                            dataModelStory.setSauthor("");
                                    }

                                    //guid
                                    dataModelStory.setSguid(Util.getFinalBlog(item.getLiveblog(),item.getLiveblog_new()));

                                    //images
                                    if (item.getImages() != null && item.getImages().size()>0) {
                                        //medium
                                        if (item.getImages().get(0).getMediumImage() != null)
                                            dataModelStory.setBigImage(item.getImages().get(0).getMediumImage());
                                        else
                                            dataModelStory.setBigImage("");

                                        // The caption is set only when present. The medium image
                                        // and caption come from the first image, the thumbnail
                                        // from the second.
                                        if (item.getImages().get(0).getCaptionText() != null)
                                            dataModelStory.setImageCaption(item.getImages().get(0).getCaptionText());
                                        //thumbnail
                                        if (item.getImages().get(1).getThumbImage() != null)
                                            dataModelStory.setSthumburl(item.getImages().get(1).getThumbImage());
                                        else
                                            dataModelStory.setSthumburl("");
                                    }

                                    //content
                                    if (item.getBody() != null)
                                        dataModelStory.setScontent(item.getBody());
                                    else
                                        dataModelStory.setScontent("");

                                    //parent section
                                    if (item.getParentsection() != null)
                                        dataModelStory.setScategory(item.getParentsection());
                                    else
                                        dataModelStory.setScategory("");

                                    // Every story carries the requested category, the same value
                                    // later used to clear and tag the rows.
                                    dataModelStory.setSTopicCategory(category);

                                    //storyid
                                    dataModelStory.setStoryId(String.valueOf(item.getId()));

                                    //rating
                                    if (item.getRating() != null)
                                        dataModelStory.setRating(item.getRating());
                                    else
                                        dataModelStory.setRating("");

                                    //authorslug
                                    if (item.getSlug() != null)
                                        dataModelStory.setAuthorSlug(item.getSlug());
                                    else
                                        dataModelStory.setAuthorSlug("");

                                    //pubcity
                                    if (item.getCity() != null)
                                        dataModelStory.setPubcity(item.getCity());
                                    else
                                        dataModelStory.setPubcity("");

                                    //title slug
                                    if (item.getHeadline() != null)
                                        dataModelStory.setTitleSlug(item.getHeadline());
                                    else
                                        dataModelStory.setTitleSlug("");

                                    //sdesc
                                    dataModelStory.setsDesc(introduction);

                                    // The author image comes only from the first content writer,
                                    // and only when it has an image.
                                    if (item.getContent_writer() != null && item.getContent_writer().size() > 0 && item.getContent_writer().get(0).getImg()!=null) {
                                        dataModelStory.setAuthorImage(item.getContent_writer().get(0).getImg());
                                    } else {
                                        dataModelStory.setAuthorImage("");
                                    }
                                    if (item.getScorecard() != null && item.getScorecard().size() > 0) {
                                        // Score card is "gameId&gameType" from the first entry,
                                        // e.g. id 4512 and type "t20" give "4512&t20".
                                        dataModelStory.setScoreCard(item.getScorecard().get(0).getGameId()+"&"+ item.getScorecard().get(0).getGameType());
                                    } else {
                                        dataModelStory.setScoreCard("");
                                      }

                                    modelStories.add(dataModelStory);
                                }
                            }

                        }
                        // Old rows are deleted only when at least one story was parsed, so an
                        // empty feed leaves the previous cache for this category in place.
                        if (modelStories!=null && modelStories.size()>0){
                            // These categories are stored with the notification methods; every
                            // other category goes to the story rows. The match ignores case.
                            if (category.equalsIgnoreCase("notification") || category.equalsIgnoreCase("morning brief") || category.equalsIgnoreCase("In Article") || category.equalsIgnoreCase("Dynamic Article") || category.equalsIgnoreCase("authors_listing")) {
                                // Delete runs before the inserts, so the category ends up holding
                                // exactly this response's stories.
                                IEApplication.db.deleteRowNotification(category);
                                for (int i=0; i<modelStories.size(); i++){
                                    IEApplication.db.insertNotification(modelStories.get(i).getArticleSection(),modelStories.get(i).getArticleCategory(),modelStories.get(i).getIsPremium(),modelStories.get(i).getIsPaywall(),modelStories.get(i).getStoryImage(),modelStories.get(i).getIs_sponsored(),modelStories.get(i).getFeaturedVideo(),
                                            modelStories.get(i).getByLine(),modelStories.get(i).getStitle(),modelStories.get(i).getSlink(),modelStories.get(i).getdDate(), modelStories.get(i).getSauthor(),modelStories.get(i).getSguid(),modelStories.get(i).getSthumburl(),
                                            modelStories.get(i).getBigImage(),modelStories.get(i).getScontent(),modelStories.get(i).getScategory(),category,modelStories.get(i).getStoryId(),modelStories.get(i).getRating(),modelStories.get(i).getAuthorSlug(),modelStories.get(i).getPubcity(),modelStories.get(i).getsDesc(), modelStories.get(i).getOpenInBrowser(), modelStories.get(i).getAgencyBy(), modelStories.get(i).getCuratedBy(),modelStories.get(i).getEditedBy(), modelStories.get(i).getReportedBy(),modelStories.get(i).getBylineSlug());
                                }
                            }else{
                                // Same replace-all order as the notification branch: clear the
                                // category, then insert every parsed story.
                                IEApplication.db.deleteRow(category);
                                for (int i=0; i<modelStories.size(); i++){
                                    IEApplication.db.insertStroyRow(modelStories.get(i).getArticleSection(),modelStories.get(i).getArticleCategory(),modelStories.get(i).getIsPremium(),modelStories.get(i).getIsPaywall(),modelStories.get(i).getStoryImage(),
                                            modelStories.get(i).getIs_sponsored(),modelStories.get(i).getFeaturedVideo(),modelStories.get(i).getByLine(),modelStories.get(i).getStitle(),modelStories.get(i).getSlink(),
                                            modelStories.get(i).getdDate(), modelStories.get(i).getSauthor(),modelStories.get(i).getSguid(),modelStories.get(i).getSthumburl(),
                                            modelStories.get(i).getBigImage(),modelStories.get(i).getScontent(),modelStories.get(i).getScategory(),category,modelStories.get(i).getStoryId(),modelStories.get(i).getRating(),
                                            modelStories.get(i).getAuthorSlug(),modelStories.get(i).getPubcity(),modelStories.get(i).getTitleSlug(), modelStories.get(i).getImageCaption(), modelStories.get(i).getBylineSlug(), "", modelStories.get(i).getsDesc(), "", modelStories.get(i).getOpenInBrowser(), modelStories.get(i).getAgencyBy(), modelStories.get(i).getCuratedBy(), modelStories.get(i).getEditedBy(), modelStories.get(i).getReportedBy(),"no",modelStories.get(i).getTagName(), modelStories.get(i).getTagSlug(), modelStories.get(i).getScoreCard());
                                }

                                // Recorded after all inserts, and only for non-notification
                                // categories, so the time reflects a finished refresh.
                                IEApplication.db.insertCategoryTime(category);
                            }


                        }
                    }


                }
                @Override
                public void onFailure(Call<Home> call, Throwable t) {
                    // Failure is only logged; the cached rows for this category are left
                    // untouched.
                    Log.e("tag", "=========>>>> onFailure parseN : " + t.getMessage());
                }
            });
        } catch (Exception e) {
            // Only errors raised while building or enqueuing the call reach this block and are
            // rethrown. Network and parse errors arrive later in onFailure and are never rethrown.
            e.printStackTrace();
            throw e;
        }
    }

}
