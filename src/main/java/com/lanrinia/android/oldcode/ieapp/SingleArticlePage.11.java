package com.lanrinia.android.oldcode.ieapp;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.chartbeat.androidsdk.Tracker;
import com.lanrinia.android.R;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.detailscreen.liveblog.LiveBlogDataModel;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkRemoveModel;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkSaveModel;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.MyTell;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;


public class SingleArticlePage extends BaseActivity {


	ImageView voice;

	ProgressBar progressBar;


	View view1;

	ViewPager pager;

	int pos;
	ArrayList<ItemModelStory> list;

	CityData loadAsync;
	LoadRelated asyncRelated;
	LoadNotification loadNotification;
	int currentPos;

	private Context mContext;

	private void getNewLiveBlogData(String link, int fontChanged, boolean isNight, int position) {
		OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
		// establish a connection within 30 seconds
		httpClient.connectTimeout(30, TimeUnit.SECONDS);
		httpClient.addInterceptor(new UserAgentInterceptor()); // Add the custom User-Agent interceptor
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(link)
				.client(httpClient.build())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		// create an instance of ApiInterface
		ApiInterface apiInterface = retrofit.create(ApiInterface.class);
		Call<LiveBlogDataModel> call = apiInterface.getNewLiveBlogData(link);
		call.enqueue(new Callback<LiveBlogDataModel>() {
			@Override
			public void onResponse(Call<LiveBlogDataModel> call, final Response<LiveBlogDataModel> response) {
				if (response.isSuccessful() && response.body() != null) {
					LiveBlogDataModel heroOfNewsDataModel = response.body();
					String feed = "";
					if (heroOfNewsDataModel.getEntries() != null && !heroOfNewsDataModel.getEntries().isEmpty()) {
						if (link.contains("/DSC")) {                                // for dsc liveblog the entries are appended in reverse order
							for (int i = heroOfNewsDataModel.getEntries().size() - 1; i >= 0; i--) {
								feed = feed + "<article id=\"id_5036\" class=\"liveblog-entry  liveblog byuser comment-author-liveeditor even thread-even depth-1 liveblog-entry liveblog-entry-class-5036\">" +
										"<div class=\"liveblog-entry-main\"><div><div>" +
										"<span class=\"liveblog-meta-time\">" + heroOfNewsDataModel.getEntries().get(i).getTime_markup() + "</span>" +
										"</div>" + "<div class=\"liveblog-entry-heading\">" + heroOfNewsDataModel.getEntries().get(i).getHeading() + "</div>" +
										"<div class=\"liveblog-entry-content\">" + heroOfNewsDataModel.getEntries().get(i).getRender() +
										"\n\t</div>\n" + "<div class=\"liveblog-entry-share\">" + getSocialShare(heroOfNewsDataModel.getEntries()
										.get(i).getSocialshare()) + "</div></div>" +
										"</div>" + "</article>\n";
							}
						} else {
							for (int i = 0; i < heroOfNewsDataModel.getEntries().size(); i++) {
								feed = feed + "<article id=\"id_5036\" class=\"liveblog-entry  liveblog byuser comment-author-liveeditor even thread-even depth-1 liveblog-entry liveblog-entry-class-5036\">" +
										"<div class=\"liveblog-entry-main\"><div><div>" +
										"<span class=\"liveblog-meta-time\">" + heroOfNewsDataModel.getEntries().get(i).getTime_markup() + "</span>" +
										"</div>" + "<div class=\"liveblog-entry-heading\">" + heroOfNewsDataModel.getEntries().get(i).getHeading() + "</div>" +
										"<div class=\"liveblog-entry-content\">" + heroOfNewsDataModel.getEntries().get(i).getRender() +
										"\n\t</div>\n" + "<div class=\"liveblog-entry-share\">" + getSocialShare(heroOfNewsDataModel.getEntries()
										.get(i).getSocialshare()) + "</div></div>" +
										"</div>" + "</article>\n";
							}
						}
						feed = feed + "<script>\n" +
								"$(\".share-facebook\").click(function(){\n" +
								"\n" +
								"fb.performClick();\n" +
								"})\n" +
								"$(\".share-twitter\").click(function(){\n" +
								"\n" +
								"tw.performClick();\n" +
								"})\n" +
								"$(\".ieogplus\").click(function(){\n" +
								"\n" +
								"gplus.performClick();\n" +
								"})\n" +
								"$(\".share-jetpack-whatsapp\").click(function(){\n" +
								"\n" +
								"wtsapp.performClick();\n" +
								"})\n" +
								"</script>";
						feed = "\t<div class=\"wp-site-blocks\">\n" + "\t<div id=\"wpcom-liveblog-container\" class=\"313575\"><div style=\"position: relative;\"><div class=\"liveblog-welcome-note\">Live Updates</div><div class=\"liveblog-feed\">" +
								feed + "</div></div></div>\n" + "\t\t</div>\n";
						if (isNight) {
							feed = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_ngt_ls.css\"/>\n" +
									"<script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
									"<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto} .article-image figure img{width:100%; height:auto} .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px} " +
									" @font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px}" +
									" b{font-family: 'NHaasGroteskDSPro'; font-size:(" + fontChanged + "4);} h2{font-family: 'NHaasGroteskDSPro'; font-size:(" + fontChanged + "4);}</style></head><body>" + "<font color=\"" + "black" + "\">" + feed + "</font></body></html>";
						} else {
							feed = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_ls.css\"/>\n" +
									"<script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
									"<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto} .article-image figure img{width:100%; height:auto} .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px} " +
									" @font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px}" +
									" b{font-family: 'NHaasGroteskDSPro'; font-size:(" + fontChanged + "4);} h2{font-family: 'NHaasGroteskDSPro'; font-size:(" + fontChanged + "4);}</style></head><body>" + "<font color=\"" + "black" + "\">" + feed + "</font></body></html>";
						}
						final java.lang.String feedHtml = feed;
						View scorecardView = pager.findViewWithTag("webViewScoreCard" + position);
						if (scorecardView != null) {
							android.webkit.WebView scoreCardWebView = scorecardView.findViewById(R.id.webview_scorecard);
							scoreCardWebView.setVisibility(View.VISIBLE);
							scoreCardWebView.addJavascriptInterface(new Object() {
								@JavascriptInterface
								public void performClick() {
									ShareContent.shareOnFacebook(mContext, list.get(currentPos).getStitle(), list.get(currentPos).getSlink(), list.get(currentPos).getStoryId());
								}
							}, "fb");
							scoreCardWebView.addJavascriptInterface(new Object() {
								@JavascriptInterface
								public void performClick() {
									ShareContent.shareWhatsapp(mContext, list.get(currentPos).getStitle(), list.get(currentPos).getSlink(), list.get(currentPos).getStoryId());
								}
							}, "wtsapp");
							scoreCardWebView.addJavascriptInterface(new Object() {
								@JavascriptInterface
								public void performClick() {
									ShareContent.shareTwitter(mContext, list.get(currentPos).getStitle(), list.get(currentPos).getSlink(), list.get(currentPos).getStoryId());
								}
							}, "tw");
							scoreCardWebView.setWebViewClient(new WebViewClient() {
								@Override
								public void onPageFinished(android.webkit.WebView view, String url) {
								}

								@Override
								public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
									if (!url.isEmpty() && !url.equals("")) {
										redirectionPageHandling(url);
									}
									return true;
								}
							});
							scoreCardWebView.loadDataWithBaseURL("http://news.example/", feedHtml, "text/html", "UTF-8", "");
						}
					}
				}
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(Call<LiveBlogDataModel> call, Throwable t) {
				progressBar.setVisibility(View.GONE);
			}
		});
	}

	public static boolean isNumeric(final String str) {
		return str.matches("-?\\d+(\\.\\d+)?");
	}

	private void articleSwipeHint(Context context) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.article_swipe_hint);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		TextView tvGotIt = dialog.findViewById(R.id.tvGotIt);
		tvGotIt.setOnClickListener(v -> {
			SharedPrefManager.write("isFirstTimeRun", true);  //Update the shared preference
			dialog.dismiss();
		});
		dialog.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (MyTell.mTts != null) {
				if (MyTell.mTts.isSpeaking()) {
					MyTell.mTts.stop();
					voice.setBackgroundResource(R.drawable.voice_off);
				}
			}
		} catch (Exception e) {
		}
		try {
			if (list != null && !list.isEmpty() && list.get(pos).getSlink() != null) {
				Tracker.userLeftView(list.get(pos).getSlink());
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			if (asyncRelated != null) {
				asyncRelated.cancel(true);
			}
		} catch (Exception e) {

		}
		try {

			if (loadNotification != null) {
				loadNotification.cancel(true);
			}
		} catch (Exception e) {

		}
		try {

			if (loadAsync != null) {
				loadAsync.cancel(true);
			}
		} catch (Exception e) {

		}
		try {
			if (MyTell.mTts != null) {
				if (MyTell.mTts.isSpeaking()) {
					MyTell.mTts.stop();
					voice.setBackgroundResource(R.drawable.voice_off);
				}
			}
		} catch (Exception e) {
		}
		try {
			if (list != null && !list.isEmpty() && list.get(pos).getSlink() != null) {
				Tracker.userLeftView(list.get(pos).getSlink());
			}
		} catch (Exception e) {
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (MyTell.mTts != null) {
				if (MyTell.mTts.isSpeaking()) {
					MyTell.mTts.stop();
					MyTell.mTts.shutdown();
					voice.setBackgroundResource(R.drawable.voice_off);
				}
			}
		} catch (Exception e) {
		}
		try {
			if (list != null && !list.isEmpty() && list.get(pos).getSlink() != null) {
				Tracker.userLeftView(list.get(pos).getSlink());
			}
		} catch (Exception e) {
		}
	}


	public String capitalize(final String line) {
		if(line == null || line.length()== 0) return line;
		return line.substring(0, 1).toUpperCase() + line.substring(1);
	}


	/**
	 * Reports any user interaction to the Chartbeat tracker.
	 */
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		Tracker.userInteracted();
	}

	private void bookmarkApi(String type, String excerpt, String storyId, String url) {
		String token = "Bearer " + SharedPrefManager.read("centralToken", "");
		if (type.equals("save")) {               // save api
			String url1 = SharedPrefManager.read("bookmarkSaveApi", "https://user-activity.news.example/user-activity/v1/bookmark/");
			BookmarkSaveModel bookmarkSaveModel = new BookmarkSaveModel(2, Integer.parseInt(storyId), "ANDROID", "test_page_TEST", excerpt);
			JsonParser.saveBookmarkApi(savedBookmark -> {

			}, token, url1, bookmarkSaveModel);
		} else {   // remove api
			String url1 = SharedPrefManager.read("bookmarkRemoveApi", "https://user-activity.news.example/user-activity/v1/bookmark/");
			BookmarkRemoveModel bookmarkRemoveModel = new BookmarkRemoveModel(2, storyId, "lanrinia", "TEXT", url);
			JsonParser.removeBookmarkApi(removedBookmark -> {

			}, token, url1, bookmarkRemoveModel);
		}
	}

	private String getSocialShare(String ss) {
		if (ss == null) {
			return "";
		} else {
			return ss;
		}
	}

}
