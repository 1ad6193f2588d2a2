package com.lanrinia.android.oldcode.parser;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import com.google.gson.Gson;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkRemoveModel;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkSaveModel;
import com.lanrinia.android.kotlin.language.LanguageSettingsModel;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.bean.PhotoGalleryItem;
import com.lanrinia.android.oldcode.bean.PodcastBean;
import com.lanrinia.android.oldcode.bean.PodcastCategory;
import com.lanrinia.android.oldcode.bean.VideoItem;
import com.lanrinia.android.oldcode.parseAuthor.AuthorList;
import com.lanrinia.android.oldcode.parseAuthor.AuthorRoot;
import com.lanrinia.android.oldcode.parseCartoonGallery.CartoonGallery;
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
import com.lanrinia.android.oldcode.parseHome.Tag;
import com.lanrinia.android.oldcode.parseMenu.Menu;
import com.lanrinia.android.oldcode.parsePhotoDetail.PhotoDetail;
import com.lanrinia.android.oldcode.parsePodcast.AllShowsList;
import com.lanrinia.android.oldcode.parsePodcast.AudioPodcast;
import com.lanrinia.android.oldcode.parsePodcast.AudioPodcastItem;
import com.lanrinia.android.oldcode.parsePodcast.AudioPodcastList;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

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
	 * success is true only with a non-empty list of stories. success is false only with a null
	 * list.
	 */
	public interface CallbackJSON {
		void onDataLoaded(boolean success, ArrayList<ItemModelStory> articleArraylist);
	}

	/**
	 * Loads the author feed, stores the author details and the story rows, and reports the result.
	 */
	public static void parseAuthor(
			final CallbackJSON callbackJSON,
			final String cat, String baseUrl,String authorSlug) throws Exception {
		// Only the synchronous setup is inside this try. The response handling runs later in the
		// callbacks, so its exceptions never reach the catch below.
		try {
			OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
			// Only the connect timeout is set; read and write timeouts keep the OkHttp defaults.
			httpClient.connectTimeout(30, TimeUnit.SECONDS);
			//add interceptor
			httpClient.addInterceptor(new UserAgentInterceptor());
			// Retrofit checks baseUrl here. A malformed URL throws before any request is made, and
			// that goes to the catch below.
			Retrofit retrofit_ = new Retrofit.Builder()
					.baseUrl(baseUrl)
					.client(httpClient.build())
					.addConverterFactory(GsonConverterFactory.create())
					.build();
			ApiInterface service_ = retrofit_.create(ApiInterface.class);

			Call<AuthorRoot> call = service_.getAuthor("");
			// Retrofit on Android runs these callbacks on the main thread by default, so the
			// database writes below run there too.
			call.enqueue(new Callback<AuthorRoot>() {
				@Override
				public void onResponse(Call<AuthorRoot> call, Response<AuthorRoot> response) {

					int statusCode = response.code();
					// Only exactly 200 counts as success. Any other code, including other 2xx
					// codes, reports false with a null list.
					if (statusCode == 200) {
						AuthorRoot authorRoot = response.body();
						if (authorRoot != null) {
							// If the body is null, the list is empty, or no story rows result,
							// neither onDataLoaded branch runs and the caller gets no callback.
							if (authorRoot.getList().size() > 0) {
								ArrayList<ItemModelStory> articlearraylist = new ArrayList<ItemModelStory>();
								for (int aL = 0; aL < authorRoot.getList().size(); aL++) {

									// One author record is written per list entry, before that
									// entry's stories. All three of key, photo and bio must be
									// non-null for the feed values to be used.
									if(authorRoot.getList().get(aL).getKey() != null &&
											authorRoot.getList().get(aL).getPhoto() != null &&
											authorRoot.getList().get(aL).getBio() != null){
										IEApplication.db.insertAuthorDetail(
												authorRoot.getList().get(aL).getKey(),
												authorRoot.getList().get(aL).getPhoto(),
												authorRoot.getList().get(aL).getBio());
									}
									else{
										// If any of the three is missing, the passed-in slug is
										// stored with an empty photo and bio.
										IEApplication.db.insertAuthorDetail(authorSlug,"","");
									}

									// An entry with no items adds no rows but still writes its
									// author record above.
									if(authorRoot.getList().get(aL).getItems().size() >0){
										for(int aI=0;aI<authorRoot.getList().get(aL).getItems().size();aI++){
											ItemModelStory itemModelStory = new ItemModelStory();
											Item items = authorRoot.getList().get(aL).getItems().get(aI);

											String sStitle = (items.getTitle() != null) ? items.getTitle() : "";
											String sDesc = (items.getIntroduction() != null) ? items.getIntroduction() : "";
											//save headline and intro description start
											String sStitle_encoded = "";
											String sDesc_encoded = "";
											// FROM_HTML_MODE_LEGACY needs API 24. Older devices
											// use the one-argument overload. In both cases
											// toString() gives plain text with the tags removed
											// and entities decoded, so "&amp;" becomes "&".
											if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
												sStitle_encoded =Html.fromHtml(sStitle, Html.FROM_HTML_MODE_LEGACY).toString();
												sDesc_encoded =Html.fromHtml(sDesc, Html.FROM_HTML_MODE_LEGACY).toString();

											} else {
												sStitle_encoded =Html.fromHtml(sStitle).toString();
												sDesc_encoded =Html.fromHtml(sDesc).toString();
											}
											//save headline and intro description end

											//save section and category start
											if(items.getEv_section() != null){
												itemModelStory.setArticleSection(items.getEv_section());
											}
											else{
												itemModelStory.setArticleSection("");
											}
											if(items.getEv_category() != null){
												itemModelStory.setArticleCategory(items.getEv_category());
											}
											else{
												itemModelStory.setArticleCategory("");
											}
											//save section and category end

											//save is_premium and is_paywall start
											if(items.getIs_premium() != null){
												itemModelStory.setIsPremium(items.getIs_premium());
											}
											else{
												itemModelStory.setIsPremium("");
											}
											if(items.getIs_paywall() != null){
												itemModelStory.setIsPaywall(items.getIs_paywall());
											}
											else{
												itemModelStory.setIsPaywall("");
											}
											//save is_premium and is_paywall end

											//save story image start
											itemModelStory.setStoryImage("");
											//save story image end

											//save sponsored start
											if(items.getTopic_text() != null){
												itemModelStory.setIs_sponsored(items.getTopic_text());
											}
											else{
												itemModelStory.setIs_sponsored("");
											}
											//save sponsored end

											if(items.getFeatured_video() != null){
												itemModelStory.setFeaturedVideo(items.getFeatured_video());
											}
											else{
												itemModelStory.setFeaturedVideo("");
											}
											//save byline start
											if (items.getByline() != null && items.getByline().size() > 0) {
												// At most the first two entries are used, joined
												// with " | ". For example, "A", "B" and "C" give "A
												// | B". If either of the first two is null, only the
												// first is used.
												if(items.getByline().size() >= 2 && items.getByline().get(0) != null && items.getByline().get(1) != null){
													itemModelStory.setByLine(items.getByline().get(0).getName()+" | "+items.getByline().get(1).getName());
												}
												else{
													itemModelStory.setByLine(items.getByline().get(0).getName());
												}
											} else {
												itemModelStory.setByLine("");
											}
											//save byline end

											//save byline slug start
											if (items.getByline() != null && items.getByline().size() > 0) {
												if(items.getByline().size() >= 2 && items.getByline().get(0) != null && items.getByline().get(1) != null){
													itemModelStory.setBylineSlug(items.getByline().get(0).getSlug()+" | "+items.getByline().get(1).getSlug());
												}
												else{
													itemModelStory.setBylineSlug(items.getByline().get(0).getSlug());
												}
											} else {
												itemModelStory.setBylineSlug("");
											}
											//save byline slug end

											//save tag name start
											if(items.getTags() != null && items.getTags().size() > 0){
												itemModelStory.setTagName(getTagName(items.getTags()));
											}
											else{
												itemModelStory.setTagName("");
											}
											//save tag name end

											//save tag slug start
											if(items.getTags() != null && items.getTags().size() > 0){
												itemModelStory.setTagSlug(getTagSlug(items.getTags()));
											}
											else{
												itemModelStory.setTagSlug("");
											}
											//save tag slug end

											//save agency by start
											if(items.getAgency() != null){
												itemModelStory.setAgencyBy(items.getAgency());
											}
											else{
												itemModelStory.setAgencyBy("");
											}
											//save agency by end

											//save curated by start
											if (items.getCurated_by() != null && items.getCurated_by().size() > 0) {
												// Curated, edited and reported by follow the same
												// two-entry " | " join as the byline.
												if(items.getCurated_by().size() >= 2 && items.getCurated_by().get(0) != null && items.getCurated_by().get(1) != null){
													itemModelStory.setCuratedBy(items.getCurated_by().get(0).getName()+" | "+items.getCurated_by().get(1).getName());
												}
												else{
													itemModelStory.setCuratedBy(items.getCurated_by().get(0).getName());
												}
											} else {
												itemModelStory.setCuratedBy("");
											}
											//save curated by end

											//save edited by start
											if (items.getEdited_by() != null && items.getEdited_by().size() > 0) {
												if(items.getEdited_by().size() >= 2 && items.getEdited_by().get(0) != null && items.getEdited_by().get(1) != null){
													itemModelStory.setEditedBy(items.getEdited_by().get(0).getName()+" | "+items.getEdited_by().get(1).getName());
												}
												else{
													itemModelStory.setEditedBy(items.getEdited_by().get(0).getName());
												}
											} else {
												itemModelStory.setEditedBy("");
											}
											//save edited by end

											//save reported by start
											if (items.getReported_by() != null && items.getReported_by().size() > 0) {
												if(items.getReported_by().size() >= 2 && items.getReported_by().get(0) != null && items.getReported_by().get(1) != null){
													itemModelStory.setReportedBy(items.getReported_by().get(0).getName()+" | "+items.getReported_by().get(1).getName());
												}
												else{
													itemModelStory.setReportedBy(items.getReported_by().get(0).getName());
												}
											} else {
												itemModelStory.setReportedBy("");
											}
											//save reported by end

											//save open in browser start
											if(items.getOpen_in_browser() != null){
												itemModelStory.setOpenInBrowser(items.getOpen_in_browser());
											}
											else{
												itemModelStory.setOpenInBrowser("");
											}
											//save open in browser end

											itemModelStory.setStitle(sStitle_encoded);

											if(items.getPost_url() != null){
												itemModelStory.setSlink(items.getPost_url());
											}
											else{
												itemModelStory.setSlink("");
											}
											if(items.getPost_modified() != null){
												itemModelStory.setdDate(items.getPost_modified());
											}
											else{
												itemModelStory.setdDate("");
											}
											// The author is set only when the list has an entry.
											// With no entry, the model's own default is kept.
											if (items.getPostauthor() != null && items.getPostauthor().size() > 0) {
												if (items.getPostauthor().get(0).getName() != null)
													itemModelStory.setSauthor(items.getPostauthor().get(0).getName());
												else
													itemModelStory.setSauthor("");
											}
											String liveBlog = Util.getFinalBlog(items.getLiveblog(),items.getLiveblog_new());
											itemModelStory.setSguid(liveBlog);

											if (items.getImages() != null && items.getImages().size() > 0) {
												// The big image and caption come from the first
												// image. A null caption leaves the caption unset
												// instead of "".
												if (items.getImages().get(0).getMediumImage() != null ){
													itemModelStory.setBigImage(items.getImages().get(0).getMediumImage());
												} else {
													itemModelStory.setBigImage("");
												}
												if (items.getImages().get(0).getCaptionText() != null){
													itemModelStory.setImageCaption(items.getImages().get(0).getCaptionText());
												}

												// the thumbnail is the second image
												if (items.getImages().size() > 1 && items.getImages().get(1).getThumbImage() != null ){
													// With only one image, the thumbnail is "".
													itemModelStory.setSthumburl(items.getImages().get(1).getThumbImage());
												} else {
													itemModelStory.setSthumburl("");
												}
											}
											if(items.getBody() != null){
												itemModelStory.setScontent(items.getBody());
											}
											else{
												itemModelStory.setScontent("");
											}
											if(items.getParentsection() != null){
												itemModelStory.setScategory(items.getParentsection());
											}
											else{
												itemModelStory.setScategory("");
											}


											// Every row is tagged with the requested category,
											// whatever section the feed reports.
											itemModelStory.setSTopicCategory(cat);
											itemModelStory.setStoryId(String.valueOf(items.getId()));
											if(items.getRating() != null){
												itemModelStory.setRating((items.getRating()));
											}
											else{
												itemModelStory.setRating("");
											}
											if(items.getSlug() != null){
												itemModelStory.setAuthorSlug((items.getSlug()));
											}
											else{
												itemModelStory.setAuthorSlug("");
											}
											if(items.getCity() != null){
												itemModelStory.setPubcity((items.getCity()));
											}
											else{
												itemModelStory.setPubcity("");

											}
											if(items.getHeadline() != null){
												itemModelStory.setTitleSlug((items.getHeadline()));
											}
											else{
												itemModelStory.setTitleSlug("");
											}

											itemModelStory.setsDesc(sDesc_encoded);
											if (items.getContent_writer() != null && items.getContent_writer().size() > 0) {
												if (items.getContent_writer().get(0).getImg() != null ){
													itemModelStory.setAuthorImage(items.getContent_writer().get(0).getImg());
												} else {
													itemModelStory.setAuthorImage("");
												}
											} else {
												itemModelStory.setAuthorImage("");
											}
											if (items.getScorecard() != null && items.getScorecard().size() > 0) {
												// Game id and type are joined with "&". For example,
												// 5 and "t" give "5&t". Only the first scorecard is
												// used.
												itemModelStory.setScoreCard(items.getScorecard().get(0).getGameId()+"&"+items.getScorecard().get(0).getGameType());
											} else {
												itemModelStory.setScoreCard("");
											}

											articlearraylist.add(itemModelStory);
										}
									}
								}
								// Stored rows are replaced only when this response produced at
								// least one story. An empty result leaves the previous rows in
								// place.
								if (articlearraylist.size() > 0) {
									// cat must not be null, or this throws inside the callback.
									// The match ignores case.
									if (cat.equalsIgnoreCase("notification")) {
										// The old rows are deleted before the inserts so the
										// stored list matches this response instead of growing.
										IEApplication.db.deleteRowNotification(cat);
										for (int aa = 0; aa < articlearraylist.size(); aa++) {
											// The notification table gets fewer fields than
											// insertStroyRow below. Tag name, tag slug, image
											// caption and scorecard are not stored here.
											IEApplication.db.insertNotification(articlearraylist
															.get(aa).getArticleSection(),
													articlearraylist.get(aa).getArticleCategory(),
													articlearraylist.get(aa).getIsPremium(),
													articlearraylist.get(aa).getIsPaywall(),
													articlearraylist.get(aa).getStoryImage(),
													articlearraylist.get(aa).getIs_sponsored(),
													articlearraylist.get(aa).getFeaturedVideo(),
													articlearraylist.get(aa).getByLine(),
													articlearraylist.get(aa).getStitle(),
													articlearraylist.get(aa).getSlink(),
													articlearraylist.get(aa).getdDate(),
													articlearraylist.get(aa).getSauthor(),
													articlearraylist.get(aa).getSguid(),
													articlearraylist.get(aa).getSthumburl(),
													articlearraylist.get(aa).getBigImage(),
													articlearraylist.get(aa).getScontent(),
													articlearraylist.get(aa).getScategory(),
													cat,
													articlearraylist.get(aa).getStoryId(),
													articlearraylist.get(aa).getRating(),
													articlearraylist.get(aa).getAuthorSlug(),
													articlearraylist.get(aa).getPubcity(),
													articlearraylist.get(aa).getsDesc(),
													articlearraylist.get(aa).getOpenInBrowser(),
													articlearraylist.get(aa).getAgencyBy(),
													articlearraylist.get(aa).getCuratedBy(),
													articlearraylist.get(aa).getEditedBy(),
													articlearraylist.get(aa).getReportedBy(),
												articlearraylist.get(aa).getBylineSlug());
										}
									} else {
										// Same delete-then-insert replacement as the notification
										// branch, but for the story table of this category.
										IEApplication.db.deleteRow(cat);
										for (int aa = 0; aa < articlearraylist.size(); aa++) {
											IEApplication.db.insertStroyRow(articlearraylist
															.get(aa).getArticleSection(),
													articlearraylist.get(aa).getArticleCategory(),
													articlearraylist.get(aa).getIsPremium(),
													articlearraylist.get(aa).getIsPaywall(),
													articlearraylist.get(aa).getStoryImage(),
													articlearraylist.get(aa).getIs_sponsored(),
													articlearraylist.get(aa).getFeaturedVideo(),
													articlearraylist.get(aa).getByLine(),
													articlearraylist.get(aa).getStitle(),
													articlearraylist.get(aa).getSlink(),
													articlearraylist.get(aa).getdDate(),
													articlearraylist.get(aa).getSauthor(),
													articlearraylist.get(aa).getSguid(),
													articlearraylist.get(aa).getSthumburl(),
													articlearraylist.get(aa).getBigImage(),
													articlearraylist.get(aa).getScontent(),
													articlearraylist.get(aa).getScategory(),
													cat,
													articlearraylist.get(aa).getStoryId(),
													articlearraylist.get(aa).getRating(),
													articlearraylist.get(aa).getAuthorSlug(),
													articlearraylist.get(aa).getPubcity(),
													"",
													articlearraylist.get(aa).getImageCaption(),
													articlearraylist.get(aa).getBylineSlug(),
													"",
													articlearraylist.get(aa).getsDesc(),
													"",
													articlearraylist.get(aa).getOpenInBrowser(),
													articlearraylist.get(aa).getAgencyBy(),
													articlearraylist.get(aa).getCuratedBy(),
													articlearraylist.get(aa).getEditedBy(),
													articlearraylist.get(aa).getReportedBy(),
													"no",
													articlearraylist.get(aa).getTagName(),
													articlearraylist.get(aa).getTagSlug(),
													articlearraylist.get(aa).getScoreCard());
										}
										// The category time is recorded only after the rows are
										// written, and only for story categories, never for
										// "notification".
										IEApplication.db.insertCategoryTime(cat);
									}
									// The list is passed on after it has been stored, so a reader
									// of the database sees the same rows.
									callbackJSON.onDataLoaded(true,articlearraylist);
								}
							}
						}
					}
					else{
						callbackJSON.onDataLoaded(false, null);
					}
				}

				@Override
				public void onFailure(Call<AuthorRoot> call, Throwable t) {
					// Network errors and failures to convert the body arrive here and report false
					// with a null list.
					callbackJSON.onDataLoaded(false, null);
				}
			});
		} catch (Exception e) {
			// The exception is logged and then rethrown unchanged, so the caller must still handle
			// it.
			e.printStackTrace();
			throw e;
		}
	}

    /**
     * Fetches the feed at url and appends one stored row per item, with every row tagged with cat.
     * Nothing is returned and no caller is told of success or failure. Unlike parseAstro, this
     * method deletes no existing rows for cat and records no category time.
     */
    public static void parseCategory(final String cat, final String url)
    {
        try {

            // A new client and Retrofit instance are built on every call, so the timeout and
            // interceptor below apply only to this request.
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
            okHttpClient.connectTimeout(30, TimeUnit.SECONDS);
            // Every request from this client passes through UserAgentInterceptor.
            okHttpClient.addInterceptor(new UserAgentInterceptor());
            // Retrofit's baseUrl rejects a malformed url, or one whose path does not end in "/",
            // with IllegalArgumentException. That exception is thrown here, synchronously, and
            // reaches the catch block below.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            Call<Home> call = apiInterface.getHome("");
            // enqueue returns immediately. On Android, Retrofit delivers onResponse and onFailure
            // on the main thread.
            call.enqueue(new Callback<Home>() {
                @Override
                public void onResponse(Call<Home> callHome, Response<Home> response) {

                    // Only an exact 200 is parsed. Any other status, including other 2xx codes,
                    // writes nothing.
                    if (response.code() == 200) {

                        if (response.body() != null) {

                            Home home = response.body();

                            // Rows are collected first and written only after every item has been
                            // mapped.
                            ArrayList<ItemModelStory> mylist = new ArrayList<>();
                            for (int i = 0; i < home.getList().size(); i++) {

                                // Sections with no items contribute nothing. Rows keep feed order,
                                // section by section and then item by item.
                                if (home.getList().get(i).getItems().size() > 0) {

                                    for (int j = 0; j < home.getList().get(i).getItems().size(); j++) {
                                        ItemModelStory row = new ItemModelStory();

                                        Item item = home.getList().get(i).getItems().get(j);

                                        // Missing text fields become "" so that Html.fromHtml and
                                        // the setters below never receive null.
                                        String title = "";
                                        if (item.getTitle() != null) {
                                            title = item.getTitle();
                                        }

                                        String description = "";
                                        if (item.getIntroduction() != null) {
                                            description = item.getIntroduction();
                                        }
                                        final String stitle, sdescription;
                                        // FROM_HTML_MODE_LEGACY on API 24 and above matches the
                                        // older one-argument fromHtml, so both branches give the
                                        // same plain text. For example, "Tom &amp; Jerry
                                        // <b>live</b>" becomes "Tom & Jerry live".
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            stitle = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();
                                            sdescription = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString();
                                        } else {
                                            stitle = Html.fromHtml(title).toString();
                                            sdescription = Html.fromHtml(description).toString();
                                        }

                                        String sectionName = "";
                                        if (item.getEv_section() != null) {
                                            sectionName = item.getEv_section();
                                        }

                                        String categoryName = "";
                                        if (item.getEv_category() != null) {
                                            categoryName = item.getEv_category();
                                        }

                                        String isPremium = "";
                                        if (item.getIs_premium() != null) {
                                            isPremium = item.getIs_premium();
                                        }

                                        String isPaywall = "";
                                        if (item.getIs_paywall() != null) {
                                            isPaywall = item.getIs_paywall();
                                        }

                                        String sponsored = "";
                                        if (item.getTopic_text() != null) {
                                            sponsored = item.getTopic_text();
                                        }

                                        String featuredVideo = "";
                                        if (item.getFeatured_video() != null) {
                                            featuredVideo = item.getFeatured_video();
                                        }

                                        String byLine = "";
                                        // Up to two bylines are joined with " | ", and any after
                                        // the second are dropped. For example, names A, B and C
                                        // give "A | B". A single entry gives just its name.
                                        if (item.getByline() != null && item.getByline().size() > 0) {
                                            if (item.getByline().size() >= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null) {
                                                byLine = item.getByline().get(0).getName() + " | " + item.getByline().get(1).getName();
                                            } else {
                                                byLine = item.getByline().get(0).getName();
                                            }
                                        }

                                        // This is built the same way as byLine but from slugs, so
                                        // the two strings line up entry for entry.
                                        String bylineSlug = "";
                                        if (item.getByline() != null && item.getByline().size() > 0) {
                                            if (item.getByline().size() >= 2 && item.getByline().get(0) != null && item.getByline().get(1) != null) {
                                                bylineSlug = item.getByline().get(0).getSlug() + " | " + item.getByline().get(1).getSlug();
                                            } else {
                                                bylineSlug = item.getByline().get(0).getSlug();
                                            }
                                        }

                                        // Tag name and tag slug are both derived from the same
                                        // tags list, and both are "" when the list is null or
                                        // empty.
                                        if (item.getTags() != null && item.getTags().size() > 0) {
                                            row.setTagName(getTagName(item.getTags()));
                                        } else {
                                            row.setTagName("");
                                        }
                                        if (item.getTags() != null && item.getTags().size() > 0) {
                                            row.setTagSlug(getTagSlug(item.getTags()));
                                        } else {
                                            row.setTagSlug("");
                                        }

                                        String agency = "";
                                        if (item.getAgency() != null) {
                                            agency = item.getAgency();
                                        }

                                        String curatedBy = "";
                                        // Curated, edited and reported credits all use the byline
                                        // rule: the first two names joined with " | ", or just the
                                        // first name.
                                        if (item.getCurated_by() != null && item.getCurated_by().size() > 0) {
                                            if (item.getCurated_by().size() >= 2 && item.getCurated_by().get(0) != null && item.getCurated_by().get(1) != null) {
                                                curatedBy = item.getCurated_by().get(0).getName() + " | " + item.getCurated_by().get(1).getName();
                                            } else {
                                                curatedBy = item.getCurated_by().get(0).getName();
                                            }
                                        }

                                        String editedBy = "";
                                        if (item.getEdited_by() != null && item.getEdited_by().size() > 0) {
                                            if (item.getEdited_by().size() >= 2 && item.getEdited_by().get(0) != null && item.getEdited_by().get(1) != null) {
                                                editedBy = item.getEdited_by().get(0).getName() + " | " + item.getEdited_by().get(1).getName();
                                            } else {
                                                editedBy = item.getEdited_by().get(0).getName();
                                            }
                                        }

                                        String reportedBy = "";
                                        if (item.getReported_by() != null && item.getReported_by().size() > 0) {
                                            if (item.getReported_by().size() >= 2 && item.getReported_by().get(0) != null && item.getReported_by().get(1) != null) {
                                                reportedBy = item.getReported_by().get(0).getName() + " | " + item.getReported_by().get(1).getName();
                                            } else {
                                                reportedBy = item.getReported_by().get(0).getName();
                                            }
                                        }

                                        String open_in_browser = "";
                                        if (item.getOpen_in_browser() != null) {
                                            open_in_browser = item.getOpen_in_browser();
                                        }

                                        String post_url = "";
                                        if (item.getPost_url() != null) {
                                            post_url = item.getPost_url();
                                        }

                                        String post_modified = "";
                                        if (item.getPost_modified() != null) {
                                            post_modified = item.getPost_modified();
                                        }

                                        // Only the first post author is used. The value stays ""
                                        // when the list is null or empty or the name is null.
                                        String sauthor = "";
                                        if (item.getPostauthor() != null) {
                                            if (item.getPostauthor().size() > 0) {
                                                if (item.getPostauthor().get(0).getName() != null) {
                                                    sauthor = item.getPostauthor().get(0).getName();
                                                }
                                            }
                                        }

                                        // When getLiveblog is null the guid stays "", and
                                        // getFinalBlog is not called.
                                        String liveBlog = "";
                                        if (item.getLiveblog() != null) {
                                            liveBlog = Util.getFinalBlog(item.getLiveblog(),item.getLiveblog_new());
                                        }

                                        String imgUrl = "", imgCaption = "", thumbUrl = "";
                                        // The medium image and caption come from the first image
                                        // entry. The thumbnail comes from the second entry.
                                        if (item.getImages() != null && item.getImages().size() > 0) {
                                            if (item.getImages().get(0).getMediumImage() != null) {
                                                imgUrl = item.getImages().get(0).getMediumImage();
                                            }
                                            if (item.getImages().get(0).getCaptionText() != null) {
                                                imgCaption = item.getImages().get(0).getCaptionText();
                                            }
                                            if (item.getImages().size() > 1 && item.getImages().get(1).getThumbImage() != null) {
                                                thumbUrl = item.getImages().get(1).getThumbImage();
                                            }
                                        }
                                        // The first scorecard entry is packed as gameId + "&" +
                                        // gameType. For example, id 42 and type "T" give "42&T".
                                        if (item.getScorecard() != null && item.getScorecard().size() > 0) {
                                            row.setScoreCard(item.getScorecard().get(0).getGameId() + "&" + item.getScorecard().get(0).getGameType());
                                        } else {
                                            row.setScoreCard("");
                                        }

                                        String content = "";
                                        if (item.getBody() != null) {
                                            content = item.getBody();
                                        }

                                        String category = "";
                                        if (item.getParentsection() != null) {
                                            category = item.getParentsection();
                                        }

                                        String rating = "";
                                        if (item.getRating() != null) {
                                            rating = item.getRating();
                                        }

                                        String authorSlug = "";
                                        if (item.getSlug() != null) {
                                            authorSlug = item.getSlug();
                                        }

                                        String pubcity = "";
                                        if (item.getCity() != null) {
                                            pubcity = item.getCity();
                                        }

                                        String titleSlug = "";
                                        if (item.getHeadline() != null) {
                                            titleSlug = item.getHeadline();
                                        }

                                        String authorImage = "";
                                        if (item.getContent_writer() != null && item.getContent_writer().size() > 0) {
                                            if (item.getContent_writer().get(0).getImg() != null) {
                                                authorImage = item.getContent_writer().get(0).getImg();
                                            }
                                        }
                                        // Every field is set on the row here so that the insert
                                        // below can read it back through the getters.
                                        row.setArticleSection(sectionName);
                                        row.setArticleCategory(categoryName);
                                        row.setIsPremium(isPremium);
                                        row.setIsPaywall(isPaywall);
                                        // The story image is always stored as "". Only the big
                                        // image and the thumbnail carry image URLs.
                                        row.setStoryImage("");
                                        row.setIs_sponsored(sponsored);
                                        row.setFeaturedVideo(featuredVideo);
                                        row.setByLine(byLine);
                                        row.setBylineSlug(bylineSlug);
                                        row.setAgencyBy(agency);
                                        row.setCuratedBy(curatedBy);
                                        row.setEditedBy(editedBy);
                                        row.setReportedBy(reportedBy);
                                        row.setOpenInBrowser(open_in_browser);
                                        row.setStitle(stitle);
                                        row.setSlink(post_url);
                                        row.setdDate(post_modified);
                                        row.setSauthor(sauthor);
                                        row.setSguid(liveBlog);
                                        row.setBigImage(imgUrl);
                                        row.setImageCaption(imgCaption);
                                        row.setSthumburl(thumbUrl);
                                        row.setsDesc(sdescription);
                                        row.setScontent(content);
                                        row.setScategory(category);
                                        // cat comes from the caller, not from the feed, and it is
                                        // also passed directly to the insert as the category key.
                                        row.setSTopicCategory(cat);
                                        row.setStoryId(String.valueOf(item.getId()));
                                        row.setRating(rating);
                                        row.setAuthorSlug(authorSlug);
                                        row.setPubcity(pubcity);
                                        row.setTitleSlug(titleSlug);
                                        row.setAuthorImage(authorImage);
                                        mylist.add(row);

                                    }

                                }

                            }

                            // Rows are inserted one at a time, in list order. Existing rows for
                            // cat are not removed first.
                            if (mylist.size() > 0) {

                                for (int i = 0; i < mylist.size(); i++) {

                                    // The arguments are positional and must follow
                                    // insertStroyRow's parameter order exactly. One slot is always
                                    // "" and another is always "no".
                                    IEApplication.db.insertStroyRow(mylist.get(i).getArticleSection(), mylist.get(i).getArticleCategory(),
                                            mylist.get(i).getIsPremium(), mylist.get(i).getIsPaywall(),
                                            mylist.get(i).getStoryImage(), mylist.get(i).getIs_sponsored(),
                                            mylist.get(i).getFeaturedVideo(), mylist.get(i).getByLine(), mylist.get(i).getStitle(),
                                            mylist.get(i).getSlink(), mylist.get(i).getdDate(), mylist.get(i).getSauthor(),
                                            mylist.get(i).getSguid(), mylist.get(i).getSthumburl(), mylist.get(i).getBigImage(),
                                            mylist.get(i).getScontent(), mylist.get(i).getScategory(), cat,
                                            mylist.get(i).getStoryId(), mylist.get(i).getRating(), mylist.get(i).getAuthorSlug(),
                                            mylist.get(i).getPubcity(), mylist.get(i).getTitleSlug(), mylist.get(i).getImageCaption(),
                                            mylist.get(i).getBylineSlug(), "",
                                            mylist.get(i).getsDesc(), mylist.get(i).getAuthorImage(),
                                            mylist.get(i).getOpenInBrowser(), mylist.get(i).getAgencyBy(), mylist.get(i).getCuratedBy(),
                                            mylist.get(i).getEditedBy(), mylist.get(i).getReportedBy(),
                                            "no", mylist.get(i).getTagName(), mylist.get(i).getTagSlug(), mylist.get(i).getScoreCard());
                                }

                            }

                        }

                    }

                }

                @Override
                public void onFailure(Call<Home> call, Throwable t) {
                    // A network or conversion failure is only logged. Nothing is written, and the
                    // caller is not notified.
                    Log.e("parseCategory", "=====>>>> parseCategory onFailure : " + t.getMessage());
                }
            });
        }catch (Exception ex){
            // The try block throws no checked exceptions, so rethrowing a caught Exception needs
            // no throws clause. Only unchecked exceptions raised while setting up or enqueuing the
            // request reach this point. Failures inside the callbacks do not.
            ex.printStackTrace();
            throw ex;
        }
    }
    
    /**
     * This is the same fetch as parseCategory, but it replaces the cached rows for cat, records a
     * refresh time and reports to callback. It fills fewer fields, and the rest are stored as "".
     */
    public static void parseAstro(final CallbackJSON callback, final String cat, final String url)
    {
        try {

            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
            okHttpClient.connectTimeout(30, TimeUnit.SECONDS);
            okHttpClient.addInterceptor(new UserAgentInterceptor());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            Call<Home> call = apiInterface.getHome("");
            call.enqueue(new Callback<Home>() {
                @Override
                public void onResponse(Call<Home> callHome, Response<Home> response) {

                    // Any status other than 200 reports failure with a null list.
                    if (response.code() == 200) {

                        Home home = response.body();
                        // When the body is null, the list is empty, or no item yields a row,
                        // callback is not invoked at all.
                        if (home != null && home.getList().size() > 0) {

                            ArrayList<ItemModelStory> mylist = new ArrayList<>();
                            for (int i = 0; i < home.getList().size(); i++) {

                                if (home.getList().get(i).getItems().size() > 0) {

                                    for (int j = 0; j < home.getList().get(i).getItems().size(); j++) {
                                        ItemModelStory row = new ItemModelStory();

                                        Item item = home.getList().get(i).getItems().get(j);

                                        String title = "";
                                        if (item.getTitle() != null) {
                                            title = item.getTitle();
                                        }

                                        String description = "";
                                        if (item.getIntroduction() != null) {
                                            description = item.getIntroduction();
                                        }

                                        final String stitle, sdescription;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            stitle = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();
                                            sdescription = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString();
                                        } else {
                                            stitle = Html.fromHtml(title).toString();
                                            sdescription = Html.fromHtml(description).toString();
                                        }

                                        // This uses the same null-to-"" and HTML-to-text rules as
                                        // parseCategory, applied directly through the setters.
                                        row.setStoryImage("");
                                        row.setStitle(stitle);
                                        if (item.getPost_url() != null) {
                                            row.setSlink(item.getPost_url());
                                        } else {
                                            row.setSlink("");
                                        }

                                        if (item.getPost_modified() != null) {
                                            row.setdDate(item.getPost_modified());
                                        } else {
                                            row.setdDate("");
                                        }
                                        // The author is set only when the postauthor list is
                                        // non-empty. It is "" when the first name is null.
                                        if (item.getPostauthor() != null) {
                                            if (item.getPostauthor().size() > 0) {
                                                if (item.getPostauthor().get(0).getName() != null) {
                                                    row.setSauthor(item.getPostauthor().get(0).getName());
                                                } else {
                                                    row.setSauthor("");
                                                }
                                            }
                                        }

                                        // Unlike parseCategory, this method calls getFinalBlog
                                        // even when getLiveblog is null. It stores the result on
                                        // the row, but the insert below passes "" for that slot.
                                        row.setSguid(Util.getFinalBlog(item.getLiveblog(),item.getLiveblog_new()));

                                        // As in parseCategory, the big image and caption come from
                                        // the first image and the thumbnail from the second.
                                        if (item.getImages() != null && item.getImages().size() > 0) {
                                            if (item.getImages().get(0).getMediumImage() != null) {
                                                row.setBigImage(item.getImages().get(0).getMediumImage());
                                            } else {
                                                row.setBigImage("");
                                            }
                                            if (item.getImages().get(0).getCaptionText() != null) {
                                                row.setImageCaption(item.getImages().get(0).getCaptionText());
                                            }
                                            if (item.getImages().get(1).getThumbImage() != null) {
                                                row.setSthumburl(item.getImages().get(1).getThumbImage());
                                            } else {
                                                row.setSthumburl("");
                                            }
                                        }

                                        if (item.getBody() != null) {
                                            row.setScontent(item.getBody());
                                        } else {
                                            row.setScontent("");
                                        }

                                        if (item.getParentsection() != null) {
                                            row.setScategory(item.getParentsection());
                                        } else {
                                            row.setScategory("");
                                        }
                                        // cat is used both as the row's topic category and as the
                                        // key for the delete, insert and timestamp calls below.
                                        row.setSTopicCategory(cat);
                                        row.setStoryId(String.valueOf(item.getId()));

                                        if (item.getRating() != null) {
                                            row.setRating(item.getRating());
                                        } else {
                                            row.setRating("");
                                        }

                                        if (item.getSlug() != null) {
                                            row.setAuthorSlug(item.getSlug());
                                        } else {
                                            row.setAuthorSlug("");
                                        }

                                        if (item.getCity() != null) {
                                            row.setPubcity(item.getCity());
                                        } else {
                                            row.setPubcity("");
                                        }

                                        if (item.getHeadline() != null) {
                                            row.setTitleSlug(item.getHeadline());
                                        } else {
                                            row.setTitleSlug("");
                                        }

                                        row.setsDesc(sdescription);

                                        if (item.getContent_writer() != null && item.getContent_writer().size() > 0) {

                                            if (item.getContent_writer().get(0).getImg() != null) {
                                                row.setAuthorImage(item.getContent_writer().get(0).getImg());
                                            } else {
                                                row.setAuthorImage("");
                                            }

                                        } else {
                                            row.setAuthorImage("");
                                        }

                                        if (item.getScorecard() != null && item.getScorecard().size() > 0) {

                                            row.setScoreCard(item.getScorecard().get(0).getGameId() + "&" + item.getScorecard().get(0).getGameType());

                                        } else {
                                            row.setScoreCard("");
                                        }

                                        if (item.getTopic_text() != null) {
                                            row.setIs_sponsored(item.getTopic_text());
                                        } else {
                                            row.setIs_sponsored("");
                                        }

                                        mylist.add(row);

                                    }

                                }

                            }

                            // The old rows for cat are dropped only once at least one new row
                            // exists. An error or an empty feed therefore leaves the previous
                            // cache in place.
                            if (mylist.size() > 0) {

                                // The delete must come before the inserts, or the new rows would
                                // be added on top of the old ones for cat.
                                IEApplication.db.deleteRow(cat);
                                for (int i = 0; i < mylist.size(); i++) {

                                    // The argument order is the same as in parseCategory. The
                                    // section, category, premium, paywall, video, byline, guid,
                                    // title slug, author image and credit slots are always ""
                                    // here.
                                    IEApplication.db.insertStroyRow("", "", "", "", "",
                                            mylist.get(i).getIs_sponsored(), "", "", mylist.get(i).getStitle(),
                                            mylist.get(i).getSlink(), mylist.get(i).getdDate(), mylist.get(i).getSauthor(),
                                            "", mylist.get(i).getSthumburl(), mylist.get(i).getBigImage(),
                                            mylist.get(i).getScontent(), mylist.get(i).getScategory(), cat,
                                            mylist.get(i).getStoryId(), mylist.get(i).getRating(), mylist.get(i).getAuthorSlug(),
                                            mylist.get(i).getPubcity(), "", mylist.get(i).getImageCaption(),
                                            mylist.get(i).getBylineSlug(), "", mylist.get(i).getsDesc(),
                                            "", "", "", "", "", "",
                                            "no", mylist.get(i).getTagName(), mylist.get(i).getTagSlug(), mylist.get(i).getScoreCard());
                                }
                                // The refresh time is recorded only after every row for cat has
                                // been inserted.
                                IEApplication.db.insertCategoryTime(cat);
                                
                                // callback runs after the database writes, so the listener can
                                // read the stored rows. The list passed is the same one that was
                                // inserted.
                                callback.onDataLoaded(true,mylist);

                            }

                        }

                    } else {

                        // Only this status branch reports failure. A 200 with no usable content
                        // stays silent.
                        callback.onDataLoaded(false,null);
                    }

                }

                @Override
                public void onFailure(Call<Home> call, Throwable t) {

                    // A network or conversion failure reports false with a null list, and nothing
                    // is deleted or written.
                    callback.onDataLoaded(false,null);

                }
            });

        }catch (Exception ex){

            ex.printStackTrace();
            // The stack trace is printed and the exception is rethrown unchanged, so the caller
            // still sees setup errors.
            throw ex;
        }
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
                                            String storyImage, thumbImage, body = "", slug = "",city = "", headline = "",images = "",contentimages = "",evsection = "",evcategory="", author = "",datetime = "",liveblog = "";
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
                                                thumbImage = item.getImages().get(1).getThumbImage()!=null?item.getImages().get(1).getThumbImage():"";
                                                storyImage = images;
                                            }else{
                                                images = "";
                                                contentimages = "";
                                                thumbImage = "";
                                                storyImage = images;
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
                                            body = item.getBody()!=null?item.getBody():"";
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
                                            IEApplication.db.insertStroyRow(evsection,evcategory,premimum,paywall,storyImage, topic_text,featured_video,by_name,title, link, datetime, author, liveblog,
                                                    thumbImage, images, body, "Related", cat, item.getId(), rating, slug, city, headline, contentimages, by_slug, "",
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

	/**
	 * Called with false and a null list on a non-200 status or a transport failure. Called with
	 * true only when at least one item was parsed.
	 */
	public interface CallbackVideoJSON {
		void onDataLoaded(boolean isSuccess, ArrayList<VideoItem> videoList);
	}

	/**
	 * Fetches the feed at url and caches it under cat. counter 0 means the first page, which
	 * replaces the cached rows; the callback receives the parsed list.
	 */
	public static void parseVideo(final CallbackVideoJSON callbackVideoJSON, final String cat, String url, final int counter) {
		try {
			OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
			// Only the connect timeout is raised. Read and write keep OkHttp's default of 10
			// seconds.
			okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
			okHttpClientBuilder.addInterceptor(new UserAgentInterceptor());

			// Retrofit rejects a base URL whose path does not end in "/", and that error is thrown
			// here, before any request is made.
			Retrofit retrofit = new Retrofit.Builder()
					.baseUrl(url)
					.client(okHttpClientBuilder.build())
					.addConverterFactory((GsonConverterFactory.create()))
					.build();
			ApiInterface apiService = retrofit.create(ApiInterface.class);

			Call<Home> call = apiService.getHome("");
			call.enqueue(new Callback<Home>() {

				@Override
				public void onResponse(Call<Home> call, Response<Home> response) {

					int httpStatus = response.code();

					if (httpStatus == 200) {

						Home data = response.body();
						if (data != null) {
							if (data.getList().size() > 0) {
								ArrayList<VideoItem> listVideo = new ArrayList<>();

								for (int i = 0; i < data.getList().size(); i++) {
									if (data.getList().get(i).getItems().size() > 0) {

										for (int j = 0; j < data.getList().get(i).getItems().size(); j++) {
											VideoItem oItem = new VideoItem();

											Item oListItem = data.getList().get(i).getItems().get(j);

											// Missing strings become "" so the database columns
											// never receive null.
											String stitle, sintro;

											if (oListItem.getTitle() != null){
												stitle = oListItem.getTitle();
											}
											else{
												stitle = "";
											}

											if (oListItem.getIntroduction() != null){
												sintro = oListItem.getIntroduction();
											} else {
												sintro = "";
											}

											// Titles and intros are stored as plain text: tags are
											// dropped and entities decoded, e.g. "A &amp; B"
											// becomes "A & B". API 24 and up need the mode
											// argument; older releases have only the one-argument
											// form.
											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
												stitle = Html.fromHtml(stitle, Html.FROM_HTML_MODE_LEGACY).toString();
												sintro = Html.fromHtml(sintro,Html.FROM_HTML_MODE_LEGACY).toString();
											} else {
												stitle = Html.fromHtml(stitle).toString();
												sintro = Html.fromHtml(sintro).toString();
											}

											if (oListItem.getEv_section() != null){
												oItem.setArticleSection(oListItem.getEv_section());
											}
											else{
												oItem.setArticleSection("");
											}
											if (oListItem.getEv_category() != null){
												oItem.setArticleCategory(oListItem.getEv_category());
											}
											else{
												oItem.setArticleCategory("");
											}

											oItem.setStitle(stitle);

											if (oListItem.getPost_url() != null){
												oItem.setSlink(oListItem.getPost_url());

											}
											else{
												oItem.setSlink("");
											}
											if (oListItem.getPost_modified() != null){
												oItem.setsDate(oListItem.getPost_modified());

											}
											else{
												oItem.setsDate("");
											}

											// Only the first listed author is kept. Items with no
											// authors, or a first author without a name, get "".
											if(oListItem.getPostauthor() != null && oListItem.getPostauthor().size() > 0){
												if (oListItem.getPostauthor().get(0).getName() != null){
													oItem.setSauthor(oListItem.getPostauthor().get(0).getName());

												}
												else{
													oItem.setSauthor("");
												}
											}
											else{
												oItem.setSauthor("");
											}
											// the thumbnail is taken from the second image
											if (oListItem.getImages() != null && oListItem.getImages().size() > 1){
												if (oListItem.getImages().get(1).getThumbImage() != null){
													oItem.setSthumburl(oListItem.getImages().get(1).getThumbImage());

												}
												else{
													oItem.setSthumburl("");
												}
											}
											else{
												oItem.setSthumburl("");
											}
											if (oListItem.getBody() != null){
												oItem.setScontent(oListItem.getBody());

											}
											else{
												oItem.setScontent("");
											}

											oItem.setsDesc(sintro);
											// Every item is tagged with the requested category,
											// whatever section the feed reports for it.
											oItem.setVideoCategory(cat);

											if (oListItem.getBcVideoID() != null){
												oItem.setVideoId(oListItem.getBcVideoID());

											}
											else{
												oItem.setVideoId("");
											}
											if (oListItem.getVideoUrl() != null){
												oItem.setVideoUrl(oListItem.getVideoUrl());

											}
											else{
												oItem.setVideoUrl("");
											}
											// Producer and cameraman are always stored empty.
											oItem.setProucer("");
											oItem.setCamerman("");
											if (oListItem.getDuration() != null){
												oItem.setVideoDuration(oListItem.getDuration());

											}
											else{
												oItem.setVideoDuration("");

											}
											if (oListItem.getParentsection() != null){
												oItem.setScategory(oListItem.getParentsection());
											}
											else{
												oItem.setScategory("");
											}

											listVideo.add(oItem);
										}
									}
								}


								if (listVideo.size() > 0) {
									// The category's stored videos are cleared only for page 0, so
									// later pages add to what page 0 wrote rather than replacing
									// it.
									if (counter == 0)
										IEApplication.db.deleteVideo(cat);
									for (int i = 0; i < listVideo.size(); i++) {
										IEApplication.db.insertVideo(listVideo.get(i)
												.getArticleSection(), listVideo.get(i).getArticleCategory(), listVideo.get(i).getStitle(), listVideo.get(i)
												.getSlink(), listVideo.get(i).getsDate(),
												listVideo.get(i).getSauthor(), listVideo.get(i).getSthumburl(),
												listVideo.get(i).getScontent(), listVideo.get(i).getsDesc(),
												cat, listVideo.get(i).getVideoUrl(),listVideo.get(i).getVideoId(),
												listVideo.get(i)
														.getScategory(), listVideo.get(i).getProucer(), listVideo.get(i).getCamerman(), listVideo.get(i).getVideoDuration());
									}

									// The refresh time is keyed by the category with a "video"
									// prefix, e.g. cat "news" gives "videonews". It is written
									// only after all inserts have been issued.
									IEApplication.db.insertCategoryTime("video" + cat);
									callbackVideoJSON.onDataLoaded(true, listVideo);
								}
							}
						}
					} else {
						// Statuses other than 200, including other 2xx codes, are reported as
						// failure.
						callbackVideoJSON.onDataLoaded(false, null);
					}
				}

				@Override
				public void onFailure(Call<Home> call, Throwable t) {
					// The callback receives no error detail. The Throwable is dropped.
					callbackVideoJSON.onDataLoaded(false, null);
				}
			});

		} catch (Exception e) {
			// Only unchecked exceptions from building the client or call can reach this catch, so
			// no throws clause is needed. Network and parsing errors arrive in onFailure instead.
			throw e;
		}
	}

	/**
	 * Same flow as the callback version, but it requests with "10" and reports nothing to the
	 * caller. Failures are only logged.
	 */
	public static void parseVideo(final String cat, String url, final int counter) {
		try {

			OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
			okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
			okHttpClientBuilder.addInterceptor(new UserAgentInterceptor());


			Retrofit retrofit = new Retrofit.Builder()
					.baseUrl(url)
					.client(okHttpClientBuilder.build())
					.addConverterFactory((GsonConverterFactory.create()))
					.build();

			ApiInterface apiService = retrofit.create(ApiInterface.class);

			Call<Home> call = apiService.getHome("10");
			call.enqueue(new Callback<Home>() {
				@Override
				public void onResponse(Call<Home> call, Response<Home> response) {
					int httpStatus = response.code();
					if (httpStatus == 200) {

						Home data = response.body();
						if (data != null) {
							if (data.getList().size() > 0) {
								ArrayList<VideoItem> listVideo =  new ArrayList<>();

								for (int i = 0; i < data.getList().size(); i++) {
									if (data.getList().get(i).getItems().size() > 0) {

										for (int j = 0; j < data.getList().get(i).getItems().size(); j++) {
											VideoItem oItem = new VideoItem();

											Item oListItem = data.getList().get(i).getItems().get(j);

											String stitle, sintro;

											if (oListItem.getTitle() != null){
												stitle = oListItem.getTitle();
											}
											else{
												stitle = "";
											}

											if (oListItem.getIntroduction() != null){
												sintro = oListItem.getIntroduction();
											} else {
												sintro = "";
											}

											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
												stitle = Html.fromHtml(stitle, Html.FROM_HTML_MODE_LEGACY).toString();
												sintro = Html.fromHtml(sintro,Html.FROM_HTML_MODE_LEGACY).toString();
											} else {
												stitle = Html.fromHtml(stitle).toString();
												sintro = Html.fromHtml(sintro).toString();
											}

											if (oListItem.getEv_section() != null){
												oItem.setArticleSection(oListItem.getEv_section());
											}
											else{
												oItem.setArticleSection("");
											}
											if (oListItem.getEv_category() != null){
												oItem.setArticleCategory(oListItem.getEv_category());
											}
											else{
												oItem.setArticleCategory("");
											}

											oItem.setStitle(stitle);

											if (oListItem.getPost_url() != null){
												oItem.setSlink(oListItem.getPost_url());

											}
											else{
												oItem.setSlink("");
											}
											if (oListItem.getPost_modified() != null){

												oItem.setsDate(oListItem.getPost_modified());

											}
											else{

												oItem.setsDate("");
											}

											if(oListItem.getPostauthor() != null && oListItem.getPostauthor().size() > 0){
												if (oListItem.getPostauthor().get(0).getName() != null){
													oItem.setSauthor(oListItem.getPostauthor().get(0).getName());

												}
												else{
													oItem.setSauthor("");
												}
											}
											else{
												oItem.setSauthor("");
											}

											// Needs at least two images. With one or none, the
											// thumbnail is empty.
											if (oListItem.getImages() != null && oListItem.getImages().size() > 1){
												if (oListItem.getImages().get(1).getThumbImage() != null){
													oItem.setSthumburl(oListItem.getImages().get(1).getThumbImage());

												}
												else{
													oItem.setSthumburl("");
												}
											}
											else{
												oItem.setSthumburl("");
											}
											if (oListItem.getBody() != null){
												oItem.setScontent(oListItem.getBody());

											}
											else{
												oItem.setScontent("");
											}

											oItem.setsDesc(sintro);

											oItem.setVideoCategory(cat);

											if (oListItem.getBcVideoID() != null){
												oItem.setVideoId(oListItem.getBcVideoID());

											}
											else{
												oItem.setVideoId("");
											}
											if (oListItem.getVideoUrl() != null){
												oItem.setVideoUrl(oListItem.getVideoUrl());

											}
											else{
												oItem.setVideoUrl("'");
											}
											oItem.setProucer("");
											oItem.setCamerman("");
											if (oListItem.getDuration() != null){
												oItem.setVideoDuration(oListItem.getDuration());

											}
											else{
												oItem.setVideoDuration("");
											}

											if (oListItem.getParentsection() != null){
												oItem.setScategory(oListItem.getParentsection());
											}
											else{
												oItem.setScategory("");
											}

											listVideo.add(oItem);
										}
									}
								}


								if (listVideo.size() > 0) {

									// The category's stored videos are cleared only when counter
									// is 1. Any other value adds to the rows already stored.
									if (counter == 1)
										IEApplication.db.deleteVideo(cat);
									for (int i = 0; i < listVideo.size(); i++) {

										IEApplication.db.insertVideo(listVideo
												.get(i).getArticleSection(), listVideo.get(i).getArticleCategory(), listVideo.get(i).getStitle(), listVideo.get(i)
												.getSlink(), listVideo.get(i).getsDate(),
												listVideo.get(i).getSauthor(), listVideo.get(i).getSthumburl(),
												listVideo.get(i).getScontent(), listVideo.get(i).getsDesc(),
												cat, listVideo.get(i).getVideoUrl(), listVideo.get(i).getVideoId(),
												listVideo.get(i)
														.getScategory(), listVideo.get(i).getProucer(), listVideo.get(i).getCamerman(), listVideo.get(i).getVideoDuration());
									}

									// The refresh time is keyed by the category with a "video"
									// prefix, e.g. cat "news" gives "videonews".
									IEApplication.db.insertCategoryTime("video" + cat);

								}
							}
						}

					}

				}

				@Override
				public void onFailure(Call<Home> call, Throwable t) {
					Log.e("parseVideo", "=====>>>> parseVideo onFailure: " + t.getMessage());
				}
			});

		} catch (Exception e) {
			// Only unchecked exceptions from building the client or call can reach this catch.
			// Errors after enqueue go to onFailure.
			throw e;
		}
	}

	/**
	 * Appends the feed's items to the category cache without clearing it or recording a refresh
	 * time, and skips items whose video URL points to Dailymotion or Rightster.
	 */
	public static void parseVideo(final String cat, String url) {
		try {

			OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
			okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
			okHttpClientBuilder.addInterceptor(new UserAgentInterceptor());


			Retrofit retrofit = new Retrofit.Builder()
					.baseUrl(url)
					.client(okHttpClientBuilder.build())
					.addConverterFactory((GsonConverterFactory.create()))
					.build();



			ApiInterface apiService = retrofit.create(ApiInterface.class);

			Call<Home> call = apiService.getHome("");
			call.enqueue(new Callback<Home>() {
				@Override
				public void onResponse(Call<Home> call, Response<Home> response) {
					int httpStatus = response.code();
					if (httpStatus == 200) {
						Home data = response.body();
						if (data != null) {
							if (data.getList().size() > 0) {
								ArrayList<VideoItem> listVideo =  new ArrayList<>();

								for (int i = 0; i < data.getList().size(); i++) {
									if (data.getList().get(i).getItems().size() > 0) {

										for (int j = 0; j < data.getList().get(i).getItems().size(); j++) {
											VideoItem oItem = new VideoItem();

											Item oListItem = data.getList().get(i).getItems().get(j);

											String stitle, sintro;

											if (oListItem.getTitle() != null) {
												stitle = oListItem.getTitle();
											}else{
												stitle = "";
											}

											if (oListItem.getIntroduction() != null) {
												sintro = oListItem.getIntroduction();
											} else {
												sintro = "";
											}

											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
												stitle = Html.fromHtml(stitle, Html.FROM_HTML_MODE_LEGACY).toString();
												sintro = Html.fromHtml(sintro,Html.FROM_HTML_MODE_LEGACY).toString();
											} else {
												stitle = Html.fromHtml(stitle).toString();
												sintro = Html.fromHtml(sintro).toString();
											}

											if (oListItem.getEv_section() != null){
												oItem.setArticleSection(oListItem.getEv_section());
											}
											else{
												oItem.setArticleSection("");
											}
											if (oListItem.getEv_category() != null){
												oItem.setArticleCategory(oListItem.getEv_category());
											}
											else{
												oItem.setArticleCategory("");
											}

											oItem.setStitle(stitle);

											if (oListItem.getPost_url() != null){
												oItem.setSlink(oListItem.getPost_url());

											}
											else{
												oItem.setSlink("");
											}
											if (oListItem.getPost_modified() != null){

												oItem.setsDate(oListItem.getPost_modified());

											}
											else{

												oItem.setsDate("");
											}

											if(oListItem.getPostauthor() != null && oListItem.getPostauthor().size() > 0){
												if (oListItem.getPostauthor().get(0).getName() != null){
													oItem.setSauthor(oListItem.getPostauthor().get(0).getName());

												}
												else{
													oItem.setSauthor("");
												}
											}
											else{
												oItem.setSauthor("");
											}

											// Needs at least two images. With one or none, the
											// thumbnail is empty.
											if (oListItem.getImages() != null && oListItem.getImages().size() > 1){
												if (oListItem.getImages().get(1).getThumbImage() != null){
													oItem.setSthumburl(oListItem.getImages().get(1).getThumbImage());

												}
												else{
													oItem.setSthumburl("");
												}
											}
											else{
												oItem.setSthumburl("");
											}
											if (oListItem.getBody() != null){
												oItem.setScontent(oListItem.getBody());

											}
											else{
												oItem.setScontent("");
											}

											oItem.setsDesc(sintro);

											oItem.setVideoCategory(cat);

											if (oListItem.getBcVideoID() != null){
												oItem.setVideoId(oListItem.getBcVideoID());

											}
											else{
												oItem.setVideoId("");
											}
											oItem.setVideoUrl(oListItem.getVideoUrl() != null ? oListItem.getVideoUrl() : "");
											oItem.setProucer("");
											oItem.setCamerman("");
											if (oListItem.getDuration() != null){
												oItem.setVideoDuration(oListItem.getDuration());

											}
											else{
												oItem.setVideoDuration("");
											}

											if (oListItem.getParentsection() != null){
												oItem.setScategory(oListItem.getParentsection());
											}
											else{
												oItem.setScategory("");
											}

											listVideo.add(oItem);
										}
									}
								}


								if (listVideo.size() > 0) {
									for (int i = 0; i < listVideo.size(); i++) {

										// videos hosted on Dailymotion or Rightster are not stored
										if ((listVideo.get(i).getVideoUrl().contains("www.dailymotion.com")) || ((listVideo.get(i).getVideoUrl().contains("rightster-")))) {

										} else {
											IEApplication.db.insertVideo(listVideo
													.get(i).getArticleSection(), listVideo.get(i).getArticleCategory(), listVideo.get(i).getStitle(), listVideo.get(i)
													.getSlink(), listVideo.get(i).getsDate(),
													listVideo.get(i).getSauthor(), listVideo.get(i).getSthumburl(),
													listVideo.get(i).getScontent(), listVideo.get(i).getsDesc(),
													cat, listVideo.get(i).getVideoUrl(), listVideo.get(i).getVideoId(),
													listVideo.get(i)
															.getScategory(), listVideo.get(i).getProucer(), listVideo.get(i).getCamerman(), listVideo.get(i).getVideoDuration());
										}
									}
								}
							}
						}

					}

				}

				@Override
				public void onFailure(Call<Home> call, Throwable t) {
					Log.e("tag", "=========>>>>parseVideo onFailure: " + t.getMessage());
				}
			});

		}
			catch (Exception e) {
			e.printStackTrace();

			// Rethrown after printing, so callers still see setup failures such as a malformed
			// base URL.
			throw e;
		}
	}

    /**
     * parsePodcast and parsePodcastCategory pass null for items. The data is read back from the
     * database, and status says whether the fetch succeeded. parsePodcastHome passes the popular
     * shows list.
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
                                    }
                                    call.onDataLoaded(true, null);
                                    return;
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

                                        String evSection = audioPodcastItem.getEv_section();

                                        if (audioPodcastItem.getEv_section() != null) {
                                            podcastBeanPriority.setArticleSection(evSection);
                                        } else {
                                            podcastBeanPriority.setArticleSection("");
                                        }

                                        String evCategory = audioPodcastItem.getEv_category();
                                        if (audioPodcastItem.getEv_category() != null) {
                                            podcastBeanPriority.setArticleCategory(evCategory);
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

    /**
     * From parseCategoryFromFeed: true only after every category table below has been
     * rewritten; false when the request fails, when the app-version insert throws, or when any
     * step of the main block throws. No call is made for a non-200 response, a null body or a
     * missing splashscreen block.
     */
    public interface CallbackMenu{ void onDataLoaded(boolean val); }

    /*** retofit api and parsing  ***/


    // FOR MENU
    public static void parseCategoryFromFeed(final CallbackMenu callbackMenu, final Context context){
        // Build a OkHTTP client
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // Only the connect timeout is raised. Read and write timeouts keep OkHttp's defaults.
        client.connectTimeout(30, TimeUnit.SECONDS);  // wait on the client to connect to the web service
        // The interceptor applies to every request made through this client.
        client.addInterceptor(new UserAgentInterceptor());
        // Build a retrofit instance that parses the response
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://menu-feed.example/app-feed-2018/live/")
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The relative path is resolved against the base URL, which Retrofit requires to end in
        // "/".
        Call<Menu> call = retrofit.create(ApiInterface.class).getMenu("menu.json");
        // The call runs off the calling thread. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so all the storage work below runs there.
        call.enqueue(new Callback<Menu>() {
            @Override
            public void onResponse(Call<Menu> call, Response<Menu> response) {
                // Only an exact 200 is parsed. Other 2xx codes are ignored, like errors.
                if (response.code() == 200 && response.body() != null) {
                    Menu obj = response.body();

                    // The whole menu is cached as JSON first. It stays stored even if every later
                    // step fails.
                    SharedPrefManager.write("menu", new Gson().toJson(obj));

                    // This runs before the splashscreen check, so it happens for any 200 response
                    // with a body.
                    getLanguageApiResponse(obj.getLanguage().getLanguage_api());

                    ArrayList<CategoriesBean> cArray = new ArrayList<>();
                    ArrayList<CategoriesBean> cArrayCities = new ArrayList<>();
                    ArrayList<CategoriesBean> cArrayPhotos = new ArrayList<>();
                    ArrayList<CategoriesBean> cArrayVideos = new ArrayList<>();

                    // These flags make sure each grouped key (city, photos, videos, audio) adds
                    // only one header row to the category list. Sublists from every section
                    // sharing that key still build up in their own lists.
                    int cityF = 0;
                    int photosF = 0;
                    int videosF = 0;
                    int audioF = 0;

                    // Everything below depends on the splashscreen block. Without it, only the
                    // cached "menu" JSON and the language call above happen.
                    if (obj.getSplashscreen() != null) {

                        try {
                            // This runs before any setting is stored. If it fails, the response is
                            // dropped entirely and false is reported.
                            IEApplication.db.insertAppVersion(obj.getSplashscreen().getAosVersion());
                        } catch (Exception e) {
                            callbackMenu.onDataLoaded(false);
                            e.printStackTrace();
                            return;
                        }

                        // Notification center visibility stays "visible" when the flag can't be read
                        String notificationGone = "visible";
                        try {
                            // Only "YES" (any case) keeps the notification center visible. Any
                            // other value, including an empty one, hides it.
                            if (obj.getSplashscreen().getNotificationCenterEnable().equalsIgnoreCase("YES")) {
                                notificationGone = "visible";
                            } else {
                                notificationGone = "gone";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Bookmarks

                        try {
                            // One try covers every read of the nested feed objects (election
                            // widget, liveblog, show/hide, user journey, base API calls,
                            // scorecard, detail, visual stories). A null in any of them stops all
                            // later writes and the table rebuild, and reports false. Values
                            // already written under SharedPrefManager before that point are kept.
                            SharedPrefManager.write("bookmarkMigrationApi", obj.getSplashscreen().getBookmark_migrate());
                            //Save Bookmark API
                            SharedPrefManager.write("bookmarkSaveApi", obj.getSplashscreen().getPostBookmarkUrl());
                            //Remove Bookmark API
                            SharedPrefManager.write("bookmarkRemoveApi", obj.getSplashscreen().getPostBookmarkUrl());
                            //Get Bookmark API
                            SharedPrefManager.write("bookmarkGetApi", obj.getSplashscreen().getGetBookmarkUrlWithLimit());

                            //Election Widget URl
                            SharedPrefManager.write("electionUrl", obj.getElectionWidget().getElectionurl());
                            SharedPrefManager.write("electionFieldUrl", obj.getElectionWidget().getElectionurl());
                            SharedPrefManager.write("electionDetailScreenUrl", obj.getElectionWidget().getElectionDetailScreenUrl());
                            SharedPrefManager.write("isElectionWidgetEnable", "NO");

                            // The null check guards the Boolean unboxing. A missing flag is stored
                            // as "NO".
                            if (obj.getElectionWidget().getElectionFieldEnable() != null && obj.getElectionWidget().getElectionFieldEnable() == true) {
                                SharedPrefManager.write("isElectionFieldEnable", "YES");
                            }else {
                                SharedPrefManager.write("isElectionFieldEnable", "NO");
                            }

                            //LiveBlog API New
                            SharedPrefManager.write("liveBlogNewApi", obj.getLiveblog().getLiveBlogApiNew());

                            //Article Page Detail's Visibility Set
                            SharedPrefManager.write("isBylineVisible", obj.getShowHide().getByLine());
                            SharedPrefManager.write("isEditedByVisible", obj.getShowHide().getEditedBy());
                            SharedPrefManager.write("isReportedByVisible", obj.getShowHide().getReportedBy());
                            SharedPrefManager.write("isCuratedByVisible", obj.getShowHide().getCuratedBy());
                            SharedPrefManager.write("isAgencyByVisible", obj.getShowHide().getAgencyBy());
                            SharedPrefManager.write("isInputByVisible", obj.getShowHide().getInputBy());
                            SharedPrefManager.write("isPrintWebAuthorVisible", obj.getShowHide().getPrintWebAuthor());
                            SharedPrefManager.write("isHiddenAuthorVisible", obj.getShowHide().getHiddenAuthor());

                            SharedPrefManager.write("is_login_skip_enable", obj.getSplashscreen().getSkipLoginEnable());
                            SharedPrefManager.write("sso_user_central_token", obj.getSplashscreen().getSsoUserCentralToken());
                            SharedPrefManager.write("ssoUserSubscription", obj.getSplashscreen().getSsoUserSubscription());
                            SharedPrefManager.write("uaUserSubscription", obj.getSplashscreen().getUaUserSubscription());
                            SharedPrefManager.write("isNotificationVisible", notificationGone);

                            SharedPrefManager.write("isUserJourneyEnable", obj.getUserJourney().getUserJourneyActive());
                            SharedPrefManager.write("userJourneyApi", obj.getUserJourney().getUserJourneyApi());

                            // This is a separate preferences file from the SharedPrefManager
                            // store. Readers of the keys written through this editor must open
                            // "pref_parsing".
                            SharedPreferences pref = context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);


                            SharedPrefManager.write("EVOLOK_SSO_MY_ORDER_URL", obj.getSplashscreen().getEvolokSSOMyOrderURL());
                            SharedPrefManager.write("EVOLOK_SSO_REDIRECT_URL", obj.getSplashscreen().getEvolokSSORedirectUrl());
                            SharedPrefManager.write("EVOLOK_SSO_DIGITAL_REDIRECT_URL", obj.getSplashscreen().getEvolokSSODigitalRedirectUrl());
                            SharedPrefManager.write("EVOLOK_SOCIAL_REDIRECT_URL", obj.getSplashscreen().getEvolokSocialRedirectUrl());
                            SharedPrefManager.write("EVOLOK_NOTIFIER_URL", obj.getSplashscreen().getEvolokNotifierUrl());
                            SharedPrefManager.write("EVOLOK_GET_TOKEN", obj.getSplashscreen().getEvolokGetToken());
                            SharedPrefManager.write("EVOLOK_SSO_USE", obj.getSplashscreen().getUseEvolokSSO());
                            SharedPrefManager.write("EVOLOK_SSO_URL", obj.getSplashscreen().getEvolokSSOUrl());
                            SharedPrefManager.write("EVOLOK_METERING_URL", obj.getSplashscreen().getEvolokMeteringUrl());
                            SharedPrefManager.write("UA_GEO_IP_URL", obj.getSplashscreen().getUaGeoIpUrl());

                            SharedPrefManager.write("indian_express_server", obj.getBaseAPICalls().getLanriNiaServer());

                            SharedPrefManager.write("scorecard_url", obj.getScorecard().getScorecard_api());

                            String cdnAppServerBaseUrl = obj.getBaseAPICalls().getCdnAppServer();
                            String lanriNiaServerBaseUrl = obj.getBaseAPICalls().getLanriNiaServer();
                            String epaperServerBaseUrl = obj.getBaseAPICalls().getEpaperServer();
                            String mobileAppServerBaseUrl = obj.getBaseAPICalls().getMobileAppsServer();

                            String epaper_server_time = obj.getSplashscreen().getePaperServerTime();
                            String epaper_end_time = obj.getSplashscreen().getePaperEndTime();
                            String epaper_start_time = obj.getSplashscreen().getePaperStartTime();
                            String epaper_highlight = obj.getSplashscreen().getePaperHighlight();
                            String epaper_api_key = obj.getSplashscreen().getEpaperAPIKey();
                            String show_plans = obj.getSplashscreen().getShowPlanButton();
                            String sunday_plan_id = obj.getSplashscreen().getSundayPlanId();
                            String ie100IssueID = obj.getSplashscreen().getIE100IssueID();
                            String defaultPreviousDays = obj.getSplashscreen().getDefaultPreviousIssueDays();
                            String epaper_sdk_base_url = obj.getSplashscreen().getEpaperSDKBaseUrl();
                            String sso_redirect_url = obj.getSplashscreen().getSsoRedirectUrl();
                            String ssp_base_url = obj.getSplashscreen().getSsoBaseUrl();

                            String ap2 = obj.getSplashscreen().getAp2();
                            String ap1 = obj.getSplashscreen().getAp1();
                            String lpap = obj.getSplashscreen().getLpap();
                            String hpap = obj.getSplashscreen().getHpap();
                            String ads_android = obj.getSplashscreen().getAdsAndroid();
                            // A trailing "/" is appended. For example, "notify" becomes "notify/".
                            String notification_widget = obj.getAppNotificationWidget().getNotification_api() + "/";

                            //HOME SCREEN SET UP
                            List<String> customHomeList = obj.getCustomizeUserTopics();
                            List<String> defaultHomeList = obj.getDefaultTopics();

                            String sHomeFeedSequence = obj.getSplashscreen().getHomeFeedSequence();
                            Boolean forceUpdate = obj.getSplashscreen().getForceupdate();
                            String notification_url = obj.getSplashscreen().getNotificationCenterURL();

                            // Only the first path segment of each relative API is kept, and the
                            // result ends in "/". For example, server "S" with relativeAPI
                            // "article/get" gives "S/article/". A relativeAPI that starts with "/"
                            // gives "S//".
                            String sinlgePostURL = lanriNiaServerBaseUrl + "/" + obj.getDetail().getArticle().getRelativeAPI().split("/")[0] + "/";
                            String galleryURL = lanriNiaServerBaseUrl + "/" + obj.getDetail().getPhoto().getRelativeAPI().split("/")[0] + "/";
                            String videoURL = lanriNiaServerBaseUrl + "/" + obj.getDetail().getVideo().getRelativeAPI().split("/")[0] + "/";
                            String singlepodcastURL = lanriNiaServerBaseUrl + "/" + obj.getDetail().getAudio().getRelativeAPI().split("/")[0] + "/";
                            String searchURL = lanriNiaServerBaseUrl + "/" + obj.getDetail().getSearch().getRelativeAPI().split("/")[0] + "/";
                            String relatedVideoURL = lanriNiaServerBaseUrl + "/" + obj.getDetail().getRelated().getRelativeAPI().split("/")[0] + "/";
                            String authorURL = lanriNiaServerBaseUrl + "/" + obj.getDetail().getAuthor().getRelativeAPI().split("/")[0] + "/";
                            String authorbySLUGURL = lanriNiaServerBaseUrl + "/" + obj.getDetail().getAuthorbyslug().getRelativeAPI().split("/")[0] + "/";
                            String liveBlogApi = obj.getLiveblog().getLiveblogApi();
                            String liveBlogActive = obj.getLiveblog().getLiveblogActive();
                            String aboutusURL = obj.getSplashscreen().getAboutUsURL();
                            String privacyURL = obj.getSplashscreen().getPrivacyURL();
                            String termsURL = obj.getSplashscreen().getTermsURL();
                            String authorsAPIUrl= obj.getSplashscreen().getAuthorsAPIUrl();

                            // Nothing put on this editor reaches the "pref_parsing" file until
                            // apply() below. If an exception is thrown before then, none of these
                            // keys change.
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("PREF_HOME_FEED_SEQUENCE", sHomeFeedSequence);

                            StringBuilder sDefaultTopics = new StringBuilder();
                            StringBuilder sCustomizeTopics = new StringBuilder();

                            // Every topic is followed by a comma, including the last one. For
                            // example, ["a","b"] gives "a,b,", and an empty list gives "".
                            for (int i = 0; i < defaultHomeList.size(); i++) {
                                sDefaultTopics.append(defaultHomeList.get(i)).append(",");
                            }
                            for (int i = 0; i < customHomeList.size(); i++) {
                                sCustomizeTopics.append(customHomeList.get(i)).append(",");
                            }

                            editor.putString("PREF_DEFAULT_TOPICS", sDefaultTopics.toString());
                            editor.putString("PREF_CUSTOMIZE_TOPICS", sCustomizeTopics.toString());

                            editor.putString("prefCustomHome", mobileAppServerBaseUrl);
                            editor.putString("prefGalleryUrl", galleryURL);
                            editor.putString("prefRelatedVideoUrl", relatedVideoURL);
                            editor.putString("prefSingleVideoUrl", videoURL);
                            editor.putString("prefSinglepostUrl", sinlgePostURL);
                            editor.putString("prefSinglepodcastUrl", singlepodcastURL);
                            editor.putString("prefSearchUrl", searchURL);
                            editor.putString("prefRelatedUrl", relatedVideoURL);
                            editor.putString("prefAuthorProfileURL", authorURL);
                            editor.putString("prefAuthorBySlugPostsURL", authorbySLUGURL);
                            editor.putString("prefLiveBlogApi", liveBlogApi);
                            editor.putString("prefLiveBlogActive", liveBlogActive);
                            editor.putString("prefAboutus", aboutusURL);
                            editor.putString("prefPrivacy", privacyURL);
                            editor.putString("prefTermsconditions", termsURL);
                            editor.putString("notificationUrl", notification_url);
                            // putBoolean unboxes forceUpdate, so a missing forceupdate flag throws
                            // here. The editor is then never applied, and control jumps to the
                            // outer catch.
                            editor.putBoolean("force_app_update", forceUpdate);
                            editor.putString("widget_url", notification_widget);
                            editor.putString("ads_android_url", ads_android);
                            editor.putString("hpap_url", hpap);
                            editor.putString("lpap_url", lpap);
                            editor.putString("ap1_url", ap1);
                            editor.putString("ap2_url", ap2);
                            editor.putString("PREF_SSP_BASE_URL", ssp_base_url);
                            editor.putString("PREF_SSO_REDIRECT_URL", sso_redirect_url);
                            editor.putString("PREF_EPAPER_SDK_BASE_URL", epaper_sdk_base_url);
                            editor.putString("PREF_DEFAULT_PREVIOUS_DAY_ISSUES", defaultPreviousDays);
                            editor.putString("PREF_IE100_ISSUE_ID", ie100IssueID);
                            editor.putString("PREF_SUNDAY_PLAN_ID", sunday_plan_id);
                            editor.putString("PREF_SHOW_PLAN_BUTTON", show_plans);
                            editor.putString("PREF_EPAPER_API_KEY", epaper_api_key);
                            editor.putString("ads_lite_android_url", obj.getSplashscreen().getAdsLiteAndroid());
                            editor.putString("PREF_EPAPER_HIGHLIGHT", epaper_highlight);
                            editor.putString("PREF_EPAPER_START_TIME", epaper_start_time);
                            editor.putString("PREF_EPAPER_END_TIME", epaper_end_time);
                            editor.putString("PREF_EPAPER_SERVER_TIME", epaper_server_time);
                            editor.putString("PREF_SSO_ORDER_URL", obj.getSplashscreen().getSsoMyOrderURL());
                            editor.putString("PREF_HOME_BREAKING_URL", obj.getSplashscreen().getHomeBreaking());
                            editor.putString("PREF_VISUAL_STORY_ENABLE", obj.getVisualStories().getVisualActive());
                            editor.putString("PREF_VISUAL_STORY_URL", obj.getVisualStories().getVisualApi());
                            editor.putString("PREF_UA_API_URL", obj.getSplashscreen().getUaAPIUrl());
                            editor.putString("PREF_authorsAPIUrl",authorsAPIUrl);
                            editor.putString("PREF_FOLLOW_TITLE",obj.getSplashscreen().getFollowTitle());
                            editor.putString("PREF_FOLLOW_DESC",obj.getSplashscreen().getFollowDesc());
                            editor.putString("PREF_MY_NEWS_TITLE",obj.getSplashscreen().getMyNewsTitle());
                            // apply() updates the in-memory values at once and writes to disk in
                            // the background.
                            editor.apply();
                            // The authors list (user_id, user_name, user_nicename, ...) that Util's author
                            // lookups and FollowedAuthors read back as authors_follow_json.
                            retrofit.create(ApiInterface.class).getAuthorData(authorsAPIUrl).enqueue(new Callback<com.google.gson.JsonElement>() {
                                @Override
                                public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                                    if (response.isSuccessful() && response.body() != null) {
                                        SharedPrefManager.write("authors_follow_json", response.body().toString());
                                    }
                                }

                                @Override
                                public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                                }
                            });


                            SharedPrefManager.write("ad_lite_plan_enable",obj.getSplashscreen().getAdLiteEnable());
                            SharedPrefManager.write("welcome_popup_json_url",obj.getSplashscreen().getAdLiteWelcomePopup());


                            //==> iFrame Widget
                            if(obj.getiFrameWidget()!=null){
                                SharedPrefManager.write("isIFrameEnable",obj.getiFrameWidget().getiFrameEnable());
                                SharedPrefManager.write("iFrameUrl",obj.getiFrameWidget().getiFrameUrl());
                                SharedPrefManager.write("iFrameRedirectionUrl",obj.getiFrameWidget().getiFrameRedirectionUrl());
                                // The height is stored as text, so readers must parse it back.
                                SharedPrefManager.write("iFrameHeight",String.valueOf(obj.getiFrameWidget().getiFrameHeight()));
                            }

                            //User Tracking Url

                            if (obj.getUserTracking() != null) {
                                SharedPrefManager.write("userInterestSave", obj.getUserTracking().getUserInterestSave());
                                SharedPrefManager.write("userInterestFetch", obj.getUserTracking().getUserInterestFetch());                                    }

                            // The UI strings have their own try. A failure part-way keeps the
                            // strings already written, skips the rest, and lets parsing continue.
                            try {
                                SharedPrefManager.write("PREMIUM_HELP_SUBHEADER",obj.getUiString().getHelpSubHeader());
                                SharedPrefManager.write("PREMIUM_HELP_DESC",obj.getUiString().getHelpDesc());
                                SharedPrefManager.write("PREMIUM_HELP_HEADER",obj.getUiString().getHelpHeader());


                                SharedPrefManager.write("PREMIUM_ALREADY_USER_DESC",obj.getUiString().getAlreadyUserDesc());
                                SharedPrefManager.write("PREMIUM_ALREADY_USER_TITLE",obj.getUiString().getAlreadyUserTitle());
                                SharedPrefManager.write("PREMIUM_THANKS_SIGNIN_DESC",obj.getUiString().getThanksSigninDesc());
                                SharedPrefManager.write("PREMIUM_THANKS_SIGNIN_TITLE",obj.getUiString().getThanksSigninTitle());
                                SharedPrefManager.write("PREMIUM_THANKS_SIGNUP_DESC",obj.getUiString().getThanksSignupDesc());
                                SharedPrefManager.write("PREMIUM_THANKS_SIGNUP_TITLE",obj.getUiString().getThanksSignupTitle());

                                SharedPrefManager.write("PREMIUM_TEXT",obj.getUiString().getPremiumText());
                                // The margin is stored as text, like the iFrame height.
                                SharedPrefManager.write("PREMIUM_MARGIN",String.valueOf(obj.getUiString().getPremiumMargin()));
                                SharedPrefManager.write("PREMIUM_SIGNUP_TITLE",obj.getUiString().getSignupTitle());
                                SharedPrefManager.write("PREMIUM_SIGNUP_DESC",obj.getUiString().getSignupDesc());
                                SharedPrefManager.write("PREMIUM_ALREADY_MEMBER",obj.getUiString().getAlreadyMember());
                                SharedPrefManager.write("PREMIUM_LOGIN_TITLE",obj.getUiString().getLoginTitle());
                                SharedPrefManager.write("PREMIUM_LOGIN_DESC",obj.getUiString().getLoginDesc());
                                SharedPrefManager.write("PREMIUM_NOT_MEMBER",obj.getUiString().getNotMember());

                                SharedPrefManager.write("PREMIUM_OTP_TITLE",obj.getUiString().getOtpTitle());
                                SharedPrefManager.write("PREMIUM_OTP_DESC",obj.getUiString().getOtpDesc());
                                SharedPrefManager.write("PREMIUM_OTP_ISSUE",obj.getUiString().getOtpIssue());

                                SharedPrefManager.write("PREMIUM_FP_TITLE",obj.getUiString().getFpTitle());
                                SharedPrefManager.write("PREMIUM_FP_DESC",obj.getUiString().getFpDesc());
                                SharedPrefManager.write("PREMIUM_HAVE_CREDENTIALS",obj.getUiString().getHaveCredentials());

                            }catch (Exception e){
                            }


                            // Each section's URL prefix depends on its base API. cdnAppServer adds
                            // topStories, epaperServer adds the listing, and lanriNiaServer
                            // adds the listing unless it is a webview. Any other base gets the
                            // bare CDN base.
                            for (int i = 0; i < obj.getSections().size(); i++) {
                                String sCatName = "";
                                String sCatUrl = "";

                                CategoriesBean categoriesBean = new CategoriesBean();
                                sCatName = obj.getSections().get(i).getName();


                                String key = obj.getSections().get(i).getKey();

                                // getBaseAPI() must be non-null for every section. A null here
                                // throws and aborts the whole rebuild.
                                if (obj.getSections().get(i).getBaseAPI().equalsIgnoreCase("cdnAppServer")) {
                                    sCatUrl = cdnAppServerBaseUrl + obj.getSections().get(i).getTopStories();
                                }else if (obj.getSections().get(i).getBaseAPI().equalsIgnoreCase("epaperServer")) {
                                    sCatUrl = epaperServerBaseUrl + obj.getSections().get(i).getListing();
                                }else if (obj.getSections().get(i).getBaseAPI().equalsIgnoreCase("lanriNiaServer")) {
                                    // For webview sections, the listing is used as a full URL with
                                    // no server prefix.
                                    if(key.equalsIgnoreCase("webview")) {
                                        sCatUrl = obj.getSections().get(i).getListing();
                                    }else {
                                        if (obj.getSections().get(i).getWebview() != null && obj.getSections().get(i).getWebview().equalsIgnoreCase("yes")) {
                                            sCatUrl = obj.getSections().get(i).getListing();
                                        }else {
                                            sCatUrl = lanriNiaServerBaseUrl + obj.getSections().get(i).getListing();
                                        }
                                    }
                                }else {
                                    sCatUrl = cdnAppServerBaseUrl;
                                }


                                // Sections whose key fails isKeyExistInMenu are skipped, along
                                // with all their sub-items.
                                if (isKeyExistInMenu(obj.getMenu(), key)) {
                                    if (key.equalsIgnoreCase("city")) {
                                        if (cityF == 0) {
                                            cityF = 1;
                                            // The city header gets a fixed label and an empty URL.
                                            // Its entries are the sub-items stored in the city
                                            // table.
                                            categoriesBean.setsCategory("City News");
                                            categoriesBean.setsUrl("");
                                            categoriesBean.setKey(key);
                                            categoriesBean.setColor("");
                                            categoriesBean.setIcon("");
                                            cArray.add(categoriesBean);
                                        }
                                        for (int k = 0; k < obj.getSections().get(i).getSubList().size(); k++) {

                                            CategoriesBean categoriesBean1 = new CategoriesBean();
                                            categoriesBean1.setsCategory(obj.getSections().get(i).getSubList().get(k).getName());
                                            // Sub-item URLs always use the lanriNiaServer
                                            // base, whatever the parent section's base API is.
                                            categoriesBean1.setsUrl(lanriNiaServerBaseUrl + obj.getSections().get(i).getSubList().get(k).getListing());

                                            cArrayCities.add(categoriesBean1);

                                        }

                                    } else if (key.equalsIgnoreCase("photos")) {
                                        if (photosF == 0) {
                                            photosF = 1;
                                            categoriesBean.setsCategory("Photo Gallery");
                                            categoriesBean.setsUrl("");
                                            categoriesBean.setKey(key);
                                            categoriesBean.setColor("");
                                            categoriesBean.setIcon("");
                                            cArray.add(categoriesBean);
                                        }
                                        for (int k = 0; k < obj.getSections().get(i).getSubList().size(); k++) {
                                            CategoriesBean categoriesBean1 = new CategoriesBean();

                                            categoriesBean1.setsCategory(obj.getSections().get(i).getSubList().get(k).getName());
                                            categoriesBean1.setsUrl(lanriNiaServerBaseUrl + obj.getSections().get(i).getSubList().get(k).getListing());
                                            cArrayPhotos.add(categoriesBean1);
                                        }

                                    } else if (key.equalsIgnoreCase("videos")) {
                                        if (videosF == 0) {
                                            videosF = 1;
                                            // Unlike the city and photos headers, the videos
                                            // header keeps the section's own name.
                                            categoriesBean.setsCategory(sCatName);
                                            categoriesBean.setsUrl("");
                                            categoriesBean.setKey(key);
                                            categoriesBean.setColor("");
                                            categoriesBean.setIcon("");
                                            cArray.add(categoriesBean);
                                        }

                                        for (int k = 0; k < obj.getSections().get(i).getSubList().size(); k++) {
                                            CategoriesBean categoriesBean1 = new CategoriesBean();
                                            categoriesBean1.setsCategory(obj.getSections().get(i).getSubList().get(k).getName());
                                            categoriesBean1.setsUrl(lanriNiaServerBaseUrl + obj.getSections().get(i).getSubList().get(k).getListing());
                                            cArrayVideos.add(categoriesBean1);
                                        }

                                    } else if (sCatName.toLowerCase().startsWith("Audio")) {
                                        if (audioF == 0) {
                                            audioF = 1;
                                            categoriesBean.setsCategory("Audio");
                                            categoriesBean.setsUrl(sCatUrl);
                                            categoriesBean.setKey(key);
                                            categoriesBean.setColor("");
                                            categoriesBean.setIcon("");
                                            cArray.add(categoriesBean);
                                        }
                                    }else {


                                        try {

                                            categoriesBean.setsCategory(sCatName);
                                            categoriesBean.setsUrl(sCatUrl);
                                            categoriesBean.setKey(key);
                                            categoriesBean.setWebview(obj.getSections().get(i).getWebview());
                                            categoriesBean.setColor("");
                                            categoriesBean.setIcon("");
                                            cArray.add(categoriesBean);
                                        }catch (Exception e){}
                                    }
                                }
                            }


                            ArrayList<CategoriesBean> arrayList = new ArrayList<>();
                            try {
                                // A null top menu throws here, but this catch is local, so the
                                // category tables below are still rebuilt.
                                if (obj.getTopMenu().size() > 0) {
                                    for (int i = 0; i < obj.getTopMenu().size(); i++) {
                                        CategoriesBean categoriesBean = new CategoriesBean();
                                        // Names, keys and listings are trimmed before storage.
                                        // Keys are also trimmed before being compared.
                                        categoriesBean.setsCategoryName(obj.getTopMenu().get(i).getName().trim());

                                        if(obj.getTopMenu().get(i).getWebview()!=null){
                                            categoriesBean.setWebview(obj.getTopMenu().get(i).getWebview().trim());
                                        }

                                        // A "webview" key, or a webview flag of "yes", means the
                                        // listing is already a full URL.
                                        if(obj.getTopMenu().get(i).getKey().trim().equalsIgnoreCase("webview")){
                                            categoriesBean.setsUrl(obj.getTopMenu().get(i).getListing().trim());
                                        }else {
                                            if (obj.getTopMenu().get(i).getWebview() != null && obj.getTopMenu().get(i).getWebview().trim().equalsIgnoreCase("yes")) {
                                                categoriesBean.setsUrl(obj.getTopMenu().get(i).getListing().trim());
                                            }else {
                                                categoriesBean.setsUrl(lanriNiaServerBaseUrl + obj.getTopMenu().get(i).getListing().trim());
                                            }
                                        }
                                        // The item's key travels in the isSelected field. It fills
                                        // the same argument slot as "home" does for the Top News
                                        // row.
                                        categoriesBean.setIsSelected(obj.getTopMenu().get(i).getKey().trim());

                                        if(obj.getTopMenu().get(i).getTopStories()!=null){
                                            // Top stories get a "/" between the base and the path,
                                            // but the listing above is joined directly. For
                                            // example, base "S" with listing "/india" gives
                                            // "S/india", and topStories "india" also gives
                                            // "S/india".
                                            categoriesBean.setTopStories(lanriNiaServerBaseUrl + "/" + obj.getTopMenu().get(i).getTopStories());
                                        }else{
                                            categoriesBean.setTopStories("");
                                        }

                                        arrayList.add(categoriesBean);
                                    }

                                    // The top-link table is replaced only when the feed gave at
                                    // least one top-menu item. Otherwise the old rows stay.
                                    if (arrayList.size() > 0) {
                                        IEApplication.db.deleteCategoryDataToplinks("toplink_topic");
                                        // "Top News" is always the first top-link row, built from
                                        // the first section's top stories. With no sections, the
                                        // index throws after the table has already been cleared.
                                        // That exception is caught just below, so the category
                                        // tables still get rebuilt.
                                        IEApplication.db.insertToplinksMenu("toplink_topic", "Top News", cdnAppServerBaseUrl + obj.getSections().get(0).getTopStories(), "home", "", "no");
                                        for (int k = 0; k < arrayList.size(); k++) {
                                            IEApplication.db.insertToplinksMenu("toplink_topic", arrayList.get(k).getsCategoryName(), arrayList.get(k).getsUrl(), arrayList.get(k).getIsSelected(),arrayList.get(k).getTopStories(),arrayList.get(k).getWebview());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Any exception during the table rebuild reports false. Tables
                            // rewritten before the failure keep their new rows.
                            try {
                                if (cArray.size() > 0) {

                                    // The old rows are cleared only when the new list has entries.
                                    // An empty section list leaves the previous categories in
                                    // place.
                                    IEApplication.db.deleteCategoryData();
                                    for (int i = 0; i < cArray.size(); i++) {
                                        if(cArray.get(i).getKey().equalsIgnoreCase("notification-center")) {
                                            // This reads back the value written under
                                            // "isNotificationVisible" earlier in this response, so
                                            // that write must stay ahead of this loop. When the
                                            // value is "gone", the notification-center row is left
                                            // out of the category table.
                                            if (!SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
                                                IEApplication.db.insertCategory(cArray.get(i).getsCategory().trim(), cArray.get(i).getsUrl(), cArray.get(i).getKey(),cArray.get(i).getWebview());
                                            }
                                        } else {
                                            IEApplication.db.insertCategory(cArray.get(i).getsCategory().trim(), cArray.get(i).getsUrl(), cArray.get(i).getKey(),cArray.get(i).getWebview());
                                        }
                                    }
                                }
                                // Each sublist table (city, photos, videos) is replaced only when
                                // new entries exist for it. The sub-item beans never get a key
                                // set, so the key passed for them is whatever a new CategoriesBean
                                // holds.
                                if (cArrayCities.size() > 0) {
                                    IEApplication.db.deleteCities("city");
                                    for (int i = 0; i < cArrayCities.size(); i++) {
                                        IEApplication.db.insertCities("city", cArrayCities.get(i).getsCategory(), cArrayCities.get(i).getsUrl(), cArrayCities.get(i).getKey());
                                    }

                                }
                                if (cArrayPhotos.size() > 0) {
                                    IEApplication.db.deleteCities("photos");

                                    for (int i = 0; i < cArrayPhotos.size(); i++) {
                                        IEApplication.db.insertCities("photos", cArrayPhotos.get(i).getsCategory(), cArrayPhotos.get(i).getsUrl(), cArrayPhotos.get(i).getKey());
                                    }

                                }
                                if (cArrayVideos.size() > 0) {
                                    IEApplication.db.deleteCities("videos");

                                    for (int i = 0; i < cArrayVideos.size(); i++) {
                                        IEApplication.db.insertCities("videos", cArrayVideos.get(i).getsCategory(), cArrayVideos.get(i).getsUrl(), cArrayVideos.get(i).getKey());
                                    }

                                }

                                // This is the only success signal, and it is reached only after
                                // every table write above.
                                callbackMenu.onDataLoaded(true);
                            } catch (Exception e) {
                                callbackMenu.onDataLoaded(false);
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            callbackMenu.onDataLoaded(false);
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Retrofit also lands here when the body can't be converted by Gson, not only on
            // network errors.
            @Override
            public void onFailure(Call<Menu> call, Throwable t) {
                // something went completely south (like no internet connection)
                callbackMenu.onDataLoaded(false);
            }
        });
    }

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

    /**
     * Each call builds its own client and Retrofit instance; the request runs asynchronously and
     * its outcome reaches the caller only through callbackMenu.
     */
    public static void saveBookmarkApi(final CallbackMenu callbackMenu, String token,
                                       String url, BookmarkSaveModel bookmarkSaveModel) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Only connecting is capped at 30 seconds; reads and writes keep OkHttp's default
        // timeouts.
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(new UserAgentInterceptor());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://socialapps.newsportal.example/app-feed-2018/ie/live/")
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.bookmarkSaveApi(token, url,
                bookmarkSaveModel);
        call.enqueue(new Callback<ResponseBody>() {
            // Only a 201 with a body counts as success; any other status, or a null body, leaves
            // the callback uncalled.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                /* Header Response Code */
                int responseCode = response.code();
                // A saved bookmark is answered with 201 Created
                if (responseCode == 201 && response.body() != null) {
                    // If onDataLoaded(true) throws, the same callback is then called with false,
                    // so one save can report true and then false.
                    try {
                        callbackMenu.onDataLoaded(true);
                    } catch (Exception e) {
                        callbackMenu.onDataLoaded(false);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and timeouts arrive here and always report false.
                callbackMenu.onDataLoaded(false);
            }
        });
    }

    public static void removeBookmarkApi(final CallbackMenu callbackMenu, String token,
                                         String url, BookmarkRemoveModel bookmarkRemoveModel) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(new UserAgentInterceptor());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://socialapps.newsportal.example/app-feed-2018/ie/live/")
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.bookmarkRemoveApi(token, url,
                bookmarkRemoveModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                /* Header Response Code */
                int responseCode = response.code();
                // Removal expects 200 rather than the 201 used for saving; any other status, or a
                // null body, leaves the callback uncalled.
                if (responseCode == 200 && response.body() != null) {
                    // If onDataLoaded(true) throws, the catch reports false, so one removal can
                    // report true and then false.
                    try {
                        callbackMenu.onDataLoaded(true);

                    } catch (Exception e) {
                        callbackMenu.onDataLoaded(false);
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callbackMenu.onDataLoaded(false);
            }
        });
    }
}
