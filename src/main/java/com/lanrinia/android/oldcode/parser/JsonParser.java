package com.lanrinia.android.oldcode.parser;
import android.os.Build;
import android.text.Html;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.parseAuthor.AuthorList;
import com.lanrinia.android.oldcode.parseAuthor.AuthorRoot;
import com.lanrinia.android.oldcode.parseHome.Byline;
import com.lanrinia.android.oldcode.parseHome.ContentWriter;
import com.lanrinia.android.oldcode.parseHome.CuratedBy;
import com.lanrinia.android.oldcode.parseHome.EditedBy;
import com.lanrinia.android.oldcode.parseHome.Image;
import com.lanrinia.android.oldcode.parseHome.Item;
import com.lanrinia.android.oldcode.parseHome.Postauthor;
import com.lanrinia.android.oldcode.parseHome.ReportedBy;
import com.lanrinia.android.oldcode.parseHome.Scorecard;
import com.lanrinia.android.oldcode.utility.Util;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Turns the author feed into ItemModelStory rows, saves them in IEApplication.db under the given
 * category, and reports the rows through CallbackJSON.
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



}
