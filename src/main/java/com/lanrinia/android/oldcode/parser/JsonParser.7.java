package com.lanrinia.android.oldcode.parser;

import android.text.Html;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.bean.PhotoGalleryItem;
import com.lanrinia.android.oldcode.parseCartoonGallery.CartoonGallery;
import com.lanrinia.android.oldcode.parseHome.Home;
import com.lanrinia.android.oldcode.parseHome.Item;
import com.lanrinia.android.oldcode.parsePhotoDetail.PhotoDetail;
import com.lanrinia.android.oldcode.utility.Util;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// Fetches related stories, photo galleries, cartoon galleries and photo details
// over Retrofit and stores the parsed results.
public class JsonParser {
    /**
     * status is true when the fetch succeeded. The parsers in this class always pass null items,
     * because the results go into the database.
     */
    public interface CallbackJSON {
        void onDataLoaded(boolean status, ArrayList<ItemModelStory> items);
    }
    /**
     * On success, items holds the parsed galleries. On failure, items is null.
     */
    public interface CallbackPhotoJSON {
        void onDataLoaded(boolean status, ArrayList<PhotoGalleryItem> items);
    }
    /**
     * Fetches the feed at apiURL, stores each item as a "Related" story under cat, then notifies
     * callbackJSON on the main-thread callback that Retrofit uses.
     */
    public static void parseRelated(final JsonParser.CallbackJSON callbackJSON, final String cat, String apiURL)throws Exception {
        try {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(30, TimeUnit.SECONDS);
            httpClient.addInterceptor(new UserAgentInterceptor());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(apiURL)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            final ApiInterface api = retrofit.create(ApiInterface.class);
            // The empty path resolves to apiURL itself. Retrofit requires the base URL to end in
            // "/".
            retrofit2.Call<Home> call = api.getHome("");
            call.enqueue(new retrofit2.Callback<Home>() {
                @Override
                public void onResponse(retrofit2.Call<Home> call, retrofit2.Response<Home> response) {
                    // Only HTTP 200 counts as success here. Any other code, including other 2xx
                    // codes, reports false.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            Home result = response.body();
                            if (result.getList().size() > 0) {
                                for (int i =0; i<result.getList().size(); i++) {
                                    if (result.getList().get(i).getItems().size() > 0) {
                                        for (int j =0; j<result.getList().get(i).getItems().size();j++) {
                                            Item item = result.getList().get(i).getItems().get(j);
                                            String desc, mobile, section = "", slug = "",city = "", headline = "",images = "",contentimages = "",evsection = "",evcategory="", author = "",datetime = "",liveblog = "";
                                            String title = item.getTitle()!=null?item.getTitle():"";
                                            String introduction = item.getIntroduction()!=null?item.getIntroduction():"";
                                            // Html.fromHtml(String, int) exists only from API 24
                                            // (N). Older devices use the one-argument form. Both
                                            // strip tags and decode entities, so "A &amp; B" is
                                            // stored as "A & B".
                                            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                                title = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();
                                                introduction = Html.fromHtml(introduction, Html.FROM_HTML_MODE_LEGACY).toString();
                                            }else {
                                                title = Html.fromHtml(title).toString();
                                                introduction = Html.fromHtml(introduction).toString();
                                            }
                                            evsection = item.getEv_section()!=null?item.getEv_section():"";
                                            evcategory = item.getEv_category()!=null?item.getEv_category():"";
                                            String premimum = item.getIs_premium()!=null?item.getIs_premium():"";
                                            String paywall = item.getIs_paywall()!=null?item.getIs_paywall():"";
                                            // With two or more bylines where the first two entries
                                            // are non-null, the names are joined as "X | Y".
                                            // Otherwise only the first byline's name is used.
                                            // by_slug below follows the same rule for slugs.
                                            String by_name = item.getByline() != null && item.getByline().size() > 0 ? item.getByline().size() >= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null ? item.getByline().get(0).getName() + " | " + item.getByline().get(1).getName() : item.getByline().get(0).getName() : "";
                                            String by_slug = item.getByline() != null && item.getByline().size() > 0 ? item.getByline().size() >= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null ? item.getByline().get(0).getSlug() + " | " + item.getByline().get(1).getSlug() : item.getByline().get(0).getSlug() : "";
                                            String tag_name = (item.getTags() != null && item.getTags().size() > 0) ? getTagName(item.getTags()) : "";
                                            String tag_slug = (item.getTags() != null && item.getTags().size() > 0) ? getTagSlug(item.getTags()) : "";
                                            if(item.getImages()!=null && item.getImages().size()>0){
                                                images = item.getImages().get(0).getMediumImage()!=null?item.getImages().get(0).getMediumImage():"";
                                                contentimages = item.getImages().get(0).getCaptionText()!=null?item.getImages().get(0).getCaptionText():"";
                                                mobile = item.getImages().get(1).getThumbImage()!=null?item.getImages().get(1).getThumbImage():"";
                                                desc = images;
                                            }else{
                                                images = "";
                                                contentimages = "";
                                                mobile = "";
                                                desc = images;
                                            }
                                            String topic_text = item.getTopic_text()!=null?item.getTopic_text():"";
                                            String featured_video = item.getFeatured_video()!=null?item.getFeatured_video():"";
                                            String link = item.getPost_url()!=null?item.getPost_url():"";
                                            datetime = item.getPost_modified()!=null?item.getPost_modified():"";
                                            // The two authors are joined only when there are more
                                            // than two entries. With exactly one or two entries,
                                            // only the first author's name is stored.
                                            author = item.getPostauthor() != null && item.getPostauthor().size()>0? item.getPostauthor().size()>2 && item.getPostauthor().get(0).getName()!=null && item.getPostauthor().get(1).getName()!=null ? item.getPostauthor().get(0).getName()+" | "+item.getPostauthor().get(1).getName() : item.getPostauthor().get(0).getName() : "";
                                            liveblog = item.getLiveblog()!=null?Util.getFinalBlog(item.getLiveblog(),item.getLiveblog_new()):"";
                                            section = item.getBody()!=null?item.getBody():"";
                                            String rating =item.getRating()!=null?item.getRating():"";

                                            slug = item.getSlug()!=null?item.getSlug():"";
                                            city =item.getCity()!=null?item.getCity():"";
                                            headline =item.getHeadline()!=null?item.getHeadline():"";
                                            String parentsection =item.getParentsection()!=null?item.getParentsection():"";

                                            String open_in_browser =item.getOpen_in_browser()!=null?item.getOpen_in_browser():"";

                                            String gameId = (item.getScorecard()!=null && item.getScorecard().size()>0)?item.getScorecard().get(0).getGameId():"";

                                            // The arguments are positional and must keep the order
                                            // the insertStroyRow signature expects. Every row is
                                            // stored with type "Related" under the caller's cat.
                                            IEApplication.db.insertStroyRow(evsection,evcategory,premimum,paywall,desc, topic_text,featured_video,by_name,title, link, datetime, author, liveblog,
                                                    mobile, images, section, "Related", cat, item.getId(), rating, slug, city, headline, contentimages, by_slug, "",
                                                    introduction, parentsection, open_in_browser,"","","","","no",tag_name,tag_slug,gameId);

                                        }
                                    }
                                }
                                // Items are passed as null, so the listener must read the stored
                                // rows back from the database. This fires only after every row has
                                // been inserted.
                                callbackJSON.onDataLoaded(true,null);
                            }
                        }
                    }else{
                        callbackJSON.onDataLoaded(false,null);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<Home> call, Throwable t) {
                    // Retrofit calls this for network errors and for bodies the Gson converter
                    // cannot parse.
                    callbackJSON.onDataLoaded(false,null);
                }
            });
        } catch (Exception e) {
            // Only building Retrofit or creating the call can throw synchronously, for example on
            // a malformed apiURL. Errors inside the enqueued callbacks never reach this catch.
            throw e;
        }

    }

    /**
     * counterVal of 0 clears the stored galleries for cat before the new rows are inserted. Any
     * other value appends to the existing rows.
     */
    public static void parsePhotoGallery(final JsonParser.CallbackPhotoJSON callbackJSON, final String cat, String apiURL, final int counterVal) {
        try {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(30, TimeUnit.SECONDS);
            httpClient.addInterceptor(new UserAgentInterceptor());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(apiURL)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            final ApiInterface api = retrofit.create(ApiInterface.class);
            // Unlike parseRelated, this passes "10/" as the getHome path, which resolves relative
            // to apiURL.
            retrofit2.Call<Home> call = api.getHome("10/");
            call.enqueue(new retrofit2.Callback<Home>() {
                @Override
                public void onResponse(retrofit2.Call<Home> call, retrofit2.Response<Home> response) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            ArrayList<PhotoGalleryItem> Items = new ArrayList<PhotoGalleryItem>();
                            Home result = response.body();
                            for (int i =0; i<result.getList().size(); i++) {
                                if (result.getList().get(i).getItems().size() > 0) {
                                    for (int j =0; j<result.getList().get(i).getItems().size();j++) {
                                        PhotoGalleryItem item1 = new PhotoGalleryItem();
                                        Item item = result.getList().get(i).getItems().get(j);
                                        String title = item.getTitle()!=null?item.getTitle():"";
                                        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                            title = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();
                                        }else {
                                            title = Html.fromHtml(title).toString();
                                        }
                                        item1.setStitle(title);

                                        item1.setSlink(item.getPost_url()!=null?item.getPost_url():"");
                                        // The date is stored as received and may be null, unlike
                                        // the other fields, which default to "".
                                        item1.setsDate(item.getPost_modified());
                                        if (item.getPostauthor() != null && item.getPostauthor().size()>0) {
                                            // The author stays unset when the item has no
                                            // postauthor entries.
                                            item1.setSauthor(item.getPostauthor().get(0).getName()!=null?item.getPostauthor().get(0).getName():"");
                                        }
                                        item1.setSguid("");
                                        item1.setSthumburl(item.getImages().get(1).getThumbImage()!=null?item.getImages().get(1).getThumbImage():"");
                                        item1.setScontent(item.getBody()!=null?item.getBody():"");
                                        item1.setScategory(item.getParentsection()!=null?item.getParentsection():"");
                                        item1.setSTopicCategory(cat);
                                        item1.setPhotoId(item.getId());
                                        // The first entry is kept only when it is non-empty. It
                                        // must exist, because the list is non-null here.
                                        if(item.getExt_image()!=null){
                                            if(!item.getExt_image().get(0).equalsIgnoreCase("")){
                                                item1.setPhotoGalleryImage1(item.getExt_image().get(0));
                                            }
                                            // If the list has fewer than three entries, the
                                            // exception clears both image 2 and image 3. For
                                            // example, with two entries, image 2 is set and then
                                            // reset to "" when index 2 throws.
                                            try {
                                                if(!item.getExt_image().get(1).equalsIgnoreCase("")){
                                                    item1.setPhotoGalleryImage2(item.getExt_image().get(1));
                                                }

                                                if(!item.getExt_image().get(2).equalsIgnoreCase("")){
                                                    item1.setPhotoGalleryImage3(item.getExt_image().get(2));
                                                }
                                            }catch (Exception e){
                                                item1.setPhotoGalleryImage2("");
                                                item1.setPhotoGalleryImage3("");
                                            }
                                        }else{
                                            item1.setPhotoGalleryImage1("");
                                            item1.setPhotoGalleryImage2("");
                                            item1.setPhotoGalleryImage3("");
                                        }
                                        item1.setPhotoCount(String.valueOf(item.getTotalphotos()));
                                        Items.add(item1);
                                    }
                                }
                            }
                            if (Items.size() > 0)
                            {
                                // The delete happens only when the response produced at least one
                                // item. An empty response therefore leaves the previously stored
                                // galleries in place.
                                if(counterVal==0){
                                    IEApplication.db.deletePhotoGallery(cat);
                                }
                                for (int i = 0; i < Items.size(); i++) {
                                    IEApplication.db.insertPhotoGallery(Items.get(i).getStitle(), Items.get(i).getSlink(), Items.get(i).getsDate(), Items.get(i).getSauthor(),
                                            "", Items.get(i).getSthumburl(), Items.get(i).getScontent(), Items.get(i).getScategory(),
                                            Items.get(i).getPhotoId(),cat,Items.get(i).getPhotoGalleryImage1(),Items.get(i).getPhotoGalleryImage2(),
                                            Items.get(i).getPhotoGalleryImage3(),Items.get(i).getPhotoCount());
                                }
                                // Records the fetch time under the key "photo" + cat, for example
                                // "photoindia" for cat "india". parsePhotoGalleryDetail writes the
                                // same key.
                                IEApplication.db.insertCategoryTime("photo"+cat);
                                // Unlike the other parsers, this returns the parsed list as well
                                // as storing it.
                                callbackJSON.onDataLoaded(true,Items);
                            }
                        }
                    }else{
                        callbackJSON.onDataLoaded(false,null);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<Home> call, Throwable t) {
                    callbackJSON.onDataLoaded(false,null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // The method declares no checked exceptions, so only unchecked ones can be rethrown
            // here after logging.
            throw e;
        }
    }

    /**
     * Fetches the cartoon gallery and stores each entry as a gallery-detail row with the category
     * "cartoon".
     */
    public static void parseCartoonGallery(final JsonParser.CallbackJSON callbackJSON, String apiURL) {
        try {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(30, TimeUnit.SECONDS);
            httpClient.addInterceptor(new UserAgentInterceptor());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(apiURL)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            final ApiInterface api = retrofit.create(ApiInterface.class);
            retrofit2.Call<CartoonGallery> call = api.getCartoonGallery("");
            call.enqueue(new retrofit2.Callback<CartoonGallery>() {
                @Override
                public void onResponse(retrofit2.Call<CartoonGallery> call, retrofit2.Response<CartoonGallery> response) {
                    // isSuccessful accepts any 2xx code, not just 200.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            CartoonGallery result = response.body();
                            if (result.getList().size() > 0) {
                                for (int i =0; i<result.getList().size(); i++) {
                                    if (result.getList().get(i).getItems().size() > 0) {
                                        for (int j =0; j<result.getList().get(i).getItems().size();j++) {
                                            com.lanrinia.android.oldcode.parseCartoonGallery.Item item = result.getList().get(i).getItems().get(j);
                                            String caption = item.getCaption()!=null?item.getCaption() : "";
                                            String timestamp = item.getPost_modified()!=null?item.getPost_modified():"";
                                            String guid = item.getImage()!=null?item.getImage():"";
                                            String title = item.getGal_title()!=null?item.getGal_title():"";
                                            String link = item.getLink()!=null?item.getLink():"";
                                            // The arguments are positional. Here the caption goes
                                            // third and the gallery title ninth, the reverse of
                                            // the order in parsePhotoGalleryDetail.
                                            IEApplication.db.insertPhotoGalleryDetail("", "", caption, timestamp, "", guid, link, "", title, "cartoon","","","","");
                                        }
                                        // This runs once for each non-empty group, so a feed with
                                        // several groups updates the timestamp several times.
                                        IEApplication.db.insertCategoryTime("cartoon");
                                    }
                                }
                                callbackJSON.onDataLoaded(true,null);
                                // The return stops the false callback below from also firing after
                                // a success.
                                return;
                            }
                        }
                    }
                    // This is reached for a non-2xx response, a null body or an empty list.
                    callbackJSON.onDataLoaded(false,null);
                }

                @Override
                public void onFailure(retrofit2.Call<CartoonGallery> call, Throwable t) {
                    callbackJSON.onDataLoaded(false,null);
                }
            });
        } catch (Exception e) {
            // The caller gets the false callback and the rethrown exception together.
            callbackJSON.onDataLoaded(false,null);
            throw e;
        }
    }

    /**
     * Fetches the photo detail feed at apiURL and stores its images under cat as gallery-detail
     * rows.
     */
    public static void parsePhotoGalleryDetail(final JsonParser.CallbackJSON callbackJSON, final String cat, String apiURL) {
        try {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(30, TimeUnit.SECONDS);
            httpClient.addInterceptor(new UserAgentInterceptor());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(apiURL)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            final ApiInterface api = retrofit.create(ApiInterface.class);
            retrofit2.Call<PhotoDetail> call = api.getPhotoDetail("");
            call.enqueue(new retrofit2.Callback<PhotoDetail>() {
                @Override
                public void onResponse(retrofit2.Call<PhotoDetail> call, retrofit2.Response<PhotoDetail> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            PhotoDetail result = response.body();
                            if (result.getList().size() > 0) {
                                for (int i =0; i<result.getList().size(); i++) {
                                    if (result.getList().get(i).getItems().size() > 0) {
                                        for (int j =0; j<result.getList().get(i).getItems().size();j++) {
                                            com.lanrinia.android.oldcode.parsePhotoDetail.Item item = result.getList().get(i).getItems().get(j);
                                            String title = item.getGal_title()!=null?item.getGal_title():"";
                                            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                                title = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();
                                            }else {
                                                title = Html.fromHtml(title).toString();
                                            }
                                            String caption = item.getCaption()!=null?item.getCaption() : "";
                                            String category = item.getParentsection()!=null?item.getParentsection():"";
                                            String timestamp = item.getPost_modified()!=null?item.getPost_modified():"";
                                            String guid = item.getImage()!=null?item.getImage():"";
                                            // The link column is filled from gal_title, taken raw
                                            // without the HTML decoding applied to title.
                                            String link = item.getGal_title()!=null?item.getGal_title():"";
                                            // The arguments are positional. The decoded title goes
                                            // third and the category fills three columns.
                                            IEApplication.db.insertPhotoGalleryDetail(category, category, title, timestamp, "", guid, caption, category, link, cat,"","","","");
                                        }
                                        // This shares the "photo" + cat timestamp key with
                                        // parsePhotoGallery.
                                        IEApplication.db.insertCategoryTime("photo"+cat);
                                    }
                                }
                                callbackJSON.onDataLoaded(true,null);
                                return;
                            }
                        }
                    }
                    callbackJSON.onDataLoaded(false,null);
                }

                @Override
                public void onFailure(retrofit2.Call<PhotoDetail> call, Throwable t) {
                    callbackJSON.onDataLoaded(false,null);
                }
            });
        } catch (Exception e) {
            // As in parseCartoonGallery, the caller is notified of failure and the exception is
            // still rethrown.
            callbackJSON.onDataLoaded(false,null);
            e.printStackTrace();
            throw e;
        }
    }

}
