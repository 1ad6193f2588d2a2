package com.lanrinia.android.oldcode.parser;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.VideoItem;
import com.lanrinia.android.oldcode.parseHome.Home;
import com.lanrinia.android.oldcode.parseHome.Item;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches a video feed, flattens every item of every list into VideoItem rows, and writes them
 * into the category's cache in IEApplication.db.
 */
public class JsonParser {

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
												oItem.setVideoUrl("");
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

}
