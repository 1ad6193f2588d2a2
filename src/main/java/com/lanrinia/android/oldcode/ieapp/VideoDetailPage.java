/*
 * Shows one video with its title, description and credit line, embedding the player markup in a
 * WebView between a top banner and a medium-rectangle ad. onCreate picks where the video's fields
 * come from by the "from" extra: a Retrofit fetch for one notification type, the local video table
 * (filled on demand by GetSingleVideo) for other notification sources, or the launching intent's
 * extras otherwise. Every path copies values into the shared string fields and then calls setData,
 * which renders them, logs the view, stops a running audio service and requests ads. The
 * bottom-bar buttons and Back record a redirection key in shared preferences and then finish this
 * screen.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.VideoItem;
import com.lanrinia.android.oldcode.media_player.MediaPlayerService;
import com.lanrinia.android.oldcode.parseHome.Home;
import com.lanrinia.android.oldcode.parseHome.Item;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.CaptureUserData;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.TextViewOpenSansBold;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoDetailPage extends AppCompatActivity {
	android.webkit.WebView webView;
	private Context mContext = null;
	AdViewBanner adViewTopSticky;
	LinearLayout search, notification, home, yourSaves, menu, backLayout, epaper;
	/**
	 * Launch extras: from selects the data path in onCreate, videoId keys both the fetch URL and
	 * the cached database row, and source and section are passed on to analytics.
	 */
	String from = "", source = "", section = "", videoId = "";

	TextViewOpenSansBold tvTitle;
	ImageView epaper_top;
	TextView tvProducer, tvDescription;

	private ProgressBar progressBar;
	AdViewMediumRectangle adViewMediumRectangle;


	/**
	 * Video fields written by whichever load path runs and read by setData; they hold only the
	 * most recent values, so a second load overwrites the first.
	 */
	String title = "";
	String link = "";
	String author = "";
	String category = "";
	String content = "";
	String date = "";
	String videoUrl = "";
	String producer = "";
	String camerman = "";
	String articleSection;
	String articleCategory;
	String sHTML;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = this.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.video_detail_page);

		mContext = this;
		// inIt must run before any data path, because setData and the network callbacks use the
		// views it looks up.
		inIt();


		if (getIntent().getExtras() != null) {
			from = getIntent().getStringExtra("from");
			source = getIntent().getStringExtra("source");
			section = getIntent().getStringExtra("section");
			videoId = getIntent().getStringExtra("videoId");
		}
		// This path fetches the video directly and never touches the local video table.
		if (from.equalsIgnoreCase("video_notification_moengage")) {
			try {
				progressBar.setVisibility(View.VISIBLE);

				OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
				httpClient.connectTimeout(30, TimeUnit.SECONDS);
				httpClient.addInterceptor(new UserAgentInterceptor());

				SharedPreferences sharedPreferences = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
				// The base URL is the stored single-podcast prefix with the id and a slash
				// appended, e.g. prefix P and id 42 give P + "42/"; Retrofit requires a base URL
				// ending in '/', and getHome("") then requests that path.
				Retrofit retrofit = new Retrofit.Builder()
						.baseUrl(sharedPreferences.getString("prefSinglepodcastUrl", "") + videoId + "/")
						.client(httpClient.build())
						.addConverterFactory(GsonConverterFactory.create())
						.build();

				ApiInterface apiService = retrofit.create(ApiInterface.class);
				Call<Home> call = apiService.getHome("");

				call.enqueue(new Callback<Home>() {
					@Override
					public void onResponse(Call<Home> call, Response<Home> response) {
						// The progress bar is hidden for every response, including non-200 codes
						// and empty bodies, which leave the screen blank.
						progressBar.setVisibility(View.GONE);
						if (response.code() == 200) {
							if (response.body() != null) {
								Home home = response.body();
								if (home.getList().size() > 0) {
									// Every item of every list is copied into the fields and
									// rendered in turn, so with several items the screen ends up
									// showing the last one, and setData's analytics and ad calls
									// repeat once per item.
									for (int j = 0; j < home.getList().size(); j++) {
										if (home.getList().get(j).getItems().size() > 0) {
											for (int i = 0; i < home.getList().get(j).getItems().size(); i++) {
												Item item = home.getList().get(j).getItems().get(i);
												category = item.getParentsection();
												title = item.getTitle();
												link = item.getPost_url();
												// Author is the first listed post author's name, or
												// empty when that list is empty.
												author = !item.getPostauthor().isEmpty() ? item.getPostauthor().get(0).getName() : "";
												content = item.getBody();
												date = item.getPost_modified();
												videoUrl = item.getVideoUrl();
												// This source carries no credits, so producer and
												// camerman are blanked and setData shows at most the
												// date.
												producer = "";
												camerman = "";
												articleSection = item.getEv_section();
												articleCategory = item.getEv_category();

												setData();
											}
										}
									}
								}
							}
						}
					}

					@Override
					public void onFailure(Call<Home> call, Throwable t) {
						progressBar.setVisibility(View.GONE);
						Log.e("tag", "=========>>>>parseVideo onFailure: " + t.getMessage());
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				progressBar.setVisibility(View.GONE);
			}

		} else if (from.equalsIgnoreCase("Notification") ||
				from.equalsIgnoreCase("Notification Center") ||
				from.equalsIgnoreCase("Dynamic Article")) {
			// These sources read the video from the local table, fetching it first if no row
			// exists.
			getData();
		} else {

			// Without extras this branch renders nothing and the page stays empty.
			if (getIntent().getExtras() != null) {
				category = getIntent().getStringExtra("category");
				title = getIntent().getStringExtra("title");
				link = getIntent().getStringExtra("link");
				author = getIntent().getStringExtra("author");
				content = getIntent().getStringExtra("content");
				date = getIntent().getStringExtra("date");
				videoUrl = getIntent().getStringExtra("url");
				producer = getIntent().getStringExtra("producer");
				camerman = getIntent().getStringExtra("cameraman");
				articleSection = getIntent().getStringExtra("articleSection");
				articleCategory = getIntent().getStringExtra("articleCategory");

				setData();
			}
		}
	}


	private void inIt() {
		adViewTopSticky = (AdViewBanner) findViewById(R.id.adViewTopSticky);
		adViewMediumRectangle = (AdViewMediumRectangle) findViewById(R.id.adViewMediumRectangle);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// Tints the spinner by multiplying its drawable with a fixed red.
		progressBar.getIndeterminateDrawable()
				.setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
		progressBar.setVisibility(View.GONE);

		search = (LinearLayout) findViewById(R.id.search);
		search.setOnClickListener(view -> {
			try {
				startActivity(new Intent(mContext, Search.class));
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
				MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab","Videos detail");
			} catch (Exception e) {
			}
		});
		notification = (LinearLayout) findViewById(R.id.notification);
		// The icon is hidden only when the stored value equals "gone" ignoring case; a missing
		// value reads as "" and keeps it visible.
		if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
			notification.setVisibility(View.GONE);
		} else {
			notification.setVisibility(View.VISIBLE);
		}

		home = (LinearLayout) findViewById(R.id.home);
		yourSaves = (LinearLayout) findViewById(R.id.your_save);
		epaper = (LinearLayout) findViewById(R.id.epaper);
		menu = (LinearLayout) findViewById(R.id.menu);
		epaper_top = (ImageView) findViewById(R.id.epaper_top);
		ShareContent.showEpaperHighlight(mContext, epaper_top);
		// Home, saves, notification and menu all write their target into pref_follow_redirection
		// and finish, rather than starting the target screen from here.
		home.setOnClickListener(view -> {
			SharedPrefManager.write("pref_follow_redirection", "home");
			finish();
			overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			MoEngageTab.setMoEngageTapOneAttribute(mContext, "HOME", "current_tab","Videos detail");

		});
		yourSaves.setOnClickListener(view -> {
			SharedPrefManager.write("pref_follow_redirection", "bookmark");
			finish();
			overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		});
		epaper.setOnClickListener(view -> {
			try {
				ShareContent.ePaper(mContext);
			} catch (Exception e) {
			}
		});
		notification.setOnClickListener(view -> {
			SharedPrefManager.write("pref_follow_redirection", "notification");
			finish();
			overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		});
		menu.setOnClickListener(view -> {
			SharedPrefManager.write("pref_follow_redirection", "settings");
			finish();
			overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		});

		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		backLayout.setOnClickListener(view -> {
			// Back clears the redirection key so no tab switch is requested, and raises
			// BaseActivity's resume flag after finishing.
			SharedPrefManager.write("pref_follow_redirection", "");
			finish();
			overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			try {
				BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
			} catch (Exception e) {
			}
		});
		webView = (android.webkit.WebView) findViewById(R.id.webview);

		tvTitle = (TextViewOpenSansBold) findViewById(R.id.title);
		tvDescription = (TextView) findViewById(R.id.description);
		tvProducer = (TextView) findViewById(R.id.producer);
	}

	private void setData() {
		// Title may contain HTML entities or tags, so it is rendered through Html.fromHtml.
		tvTitle.setText(Html.fromHtml(title));
		try {
			// Content is decoded twice: the first pass turns entities into markup and the second
			// renders it, so "&lt;b&gt;Hi&lt;/b&gt;" ends up as a bold "Hi"; the literal text
			// "null" hides the description.
			if (!content.equalsIgnoreCase("null")) {
				tvDescription.setText(Html.fromHtml(Html.fromHtml(content).toString()));
				tvDescription.setVisibility(View.VISIBLE);
			} else {
				tvDescription.setVisibility(View.GONE);
			}

			// With a date, the credit line always shows; e.g. producer "A", empty camerman and a
			// date give "Produced by: A , Updated: " plus the ShareContent.getDate result.
			if (!date.equalsIgnoreCase("")) {

				if (!producer.equalsIgnoreCase("") && !camerman.equalsIgnoreCase("")) {
					tvProducer.setVisibility(View.VISIBLE);
					tvProducer.setText("Produced by: " + producer + " , Camera by: " + camerman + " , Updated: " + ShareContent.getDate(date));
				} else if (!producer.equalsIgnoreCase("")) {
					tvProducer.setVisibility(View.VISIBLE);
					tvProducer.setText("Produced by: " + producer + " , Updated: " + ShareContent.getDate(date));
				} else if (!camerman.equalsIgnoreCase("")) {
					tvProducer.setVisibility(View.VISIBLE);
					tvProducer.setText("Camera by: " + camerman + " , Updated: " + ShareContent.getDate(date));
				} else {
					tvProducer.setVisibility(View.VISIBLE);
					tvProducer.setText("Updated: " + ShareContent.getDate(date));
				}

			} else {
				// Without a date the line is hidden only when producer and camerman are both
				// empty.
				if (!producer.equalsIgnoreCase("") && !camerman.equalsIgnoreCase("")) {
					tvProducer.setVisibility(View.VISIBLE);
					tvProducer.setText("Produced by: " + producer + " , Camera by: " + camerman);
				} else if (!producer.equalsIgnoreCase("")) {
					tvProducer.setVisibility(View.VISIBLE);
					tvProducer.setText("Produced by: " + producer);
				} else if (!camerman.equalsIgnoreCase("")) {
					tvProducer.setVisibility(View.VISIBLE);
					tvProducer.setText("Camera by: " + camerman);
				} else {
					tvProducer.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
		}

		// JavaScript and DOM storage let the embedded player script run; the cache mode prefers a
		// stored copy over the network.
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDomStorageEnabled(true);

		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		webView.getSettings().setLoadWithOverviewMode(true);

		// Turns a watch link into its embed form, e.g. "youtube.com/watch?v=abc" becomes
		// "youtube.com/embed/abc".
		if (videoUrl.contains("youtube.com/watch?v=")){
			videoUrl = videoUrl.replace("youtube.com/watch?v=", "youtube.com/embed/");
		}
		// videoUrl goes into the body as raw markup, not as a src attribute, so it must carry its
		// own embed element such as an iframe, which the style stretches to full width.
		sHTML = "<html><head><style>iframe{width:100%; height:auto} </style></head><body style=\"margin: 0; padding: 0\">" + videoUrl + "</font></body></html>";

		// Loading with an http base URL gives the inline markup an origin against which relative
		// references in it resolve.
		webView.loadDataWithBaseURL("http://publisher.example/",  sHTML, "text/html", "UTF-8", "");

		try {
			SharedPreferences spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
			String emailId = spLogin.getString("user_email", "");
			String mob = spLogin.getString("user_mobile", "");
			// Analytics receives "0" as the id when the screen was opened without a videoId, as on
			// the plain-extras path.
			if (videoId != null && !videoId.equals(""))
				CaptureUserData.pushUaMob(this, videoId, emailId, mob, "", source + ":Videos", "videos", link, section, "", "", title);
			else
				CaptureUserData.pushUaMob(this, "0", emailId, mob, "", source + ":Videos", "videos", link, section, "", "", title);

			Util.getInstance().sendScreensGAFirebase(mContext,  source + ":Videos", section, category, videoId);

			/* Pause audio service */
			if (MediaPlayerService.mediaPlayer != null && MediaPlayerService.isServiceRunning) {
				MediaPlayerService.isPause = true;
				MediaPlayerService.isServiceRunning = false;

				if (MediaPlayerService.mediaPlayer.isPlaying()) {
					MediaPlayerService.mediaPlayer.pause();
				}
				NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
				mNotificationManager.cancel(MediaPlayerService.NOTIFICATION_ID);
				stopService(new Intent(mContext, MediaPlayerService.class));
			}

		} catch (Exception e) {
		}


		// Index 0 is the video page's top slot; an empty or null code leaves the banner unloaded.
		String adTopStickyCode = ShowAd.getAdCodeArticlePage("video", 0);
		if (adTopStickyCode != null && !adTopStickyCode.equals("")) {
			ShowAd.adViewBanner(adViewTopSticky, adTopStickyCode);
		}

		// Medium rectangle ad only for users without an active subscription
		if (!SharedPrefManager.read("isDigitalActive", false) &&
				!SharedPrefManager.read("isComboActive", false) &&
				!SharedPrefManager.read("isEpaperActive", false)) {

			adViewMediumRectangle.setVisibility(View.VISIBLE);
			// Index 1 is the slot for the medium rectangle; the view is already visible even if no
			// code is returned.
			String adBottomStickyCode = ShowAd.getAdCodeArticlePage("video", 1);
			if (adBottomStickyCode != null && !adBottomStickyCode.equals("")) {
				ShowAd.adViewMediumRectangle(adViewMediumRectangle, adBottomStickyCode);
			}
		} else {
			adViewMediumRectangle.setVisibility(View.GONE);
		}

	}


	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Hardware Back mirrors the back button in inIt, and the event is still passed on to super
		// afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			SharedPrefManager.write("pref_follow_redirection", "");
			finish();
			overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			try {
				BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
			} catch (Exception e) {
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	private void getData() {
		// Cached rows are deleted as soon as they are read, so each cached entry is rendered once
		// and a later open of the same id has to fetch again.
		List<VideoItem> List = IEApplication.db.retriveVideo(videoId);
		if (null != List && 0 < List.size()) {
			IEApplication.db.deleteVideo(videoId);

			category =  List.get(0).getScategory();
			title =  List.get(0).getStitle();
			link =  List.get(0).getSlink();
			author =  List.get(0).getSauthor();
			content =  List.get(0).getScontent();
			date =  List.get(0).getsDate();
			videoUrl =  List.get(0).getVideoUrl();
			producer =  List.get(0).getProucer();
			camerman =  List.get(0).getCamerman();
			articleSection =  List.get(0).getArticleSection();
			articleCategory =  List.get(0).getArticleCategory();
			setData();


		} else {
			// With no cached row, GetSingleVideo fetches one and calls getData again when it
			// arrives.
			new GetSingleVideo().execute();
		}
	}

	/**
	 * Runs the fetch off the main thread and hands rendering back to getData on the main thread.
	 */
	public class GetSingleVideo extends AsyncTask<String, String, String> {

		/**
		 * Set to 1 when the fetch throws, which stops onPostExecute from rendering.
		 */
		int count = 0;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			try {

				SharedPreferences sharedPreferences = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
				// The request URL is the stored single-post prefix plus the id and a trailing
				// slash.
				JsonParser.parseVideo(videoId, sharedPreferences.getString("prefSinglepostUrl", "") + videoId + "/");
				// parseVideo stores the answer from its own callback; wait up to 30 s for it
				for (int i = 0; i < 300 && IEApplication.db.retriveVideo(videoId).isEmpty(); i++)
					Thread.sleep(100);
			} catch (Exception e) {
				count = 1;
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressBar.setVisibility(View.GONE);
			// Rendering happens only if no exception occurred and a row exists; if the poll ran
			// out after 300 × 100 ms with no row, the bar is hidden and the page stays empty.
			List<VideoItem> List = IEApplication.db.retriveVideo(videoId);
			if (count == 0 && null != List && 0 < List.size())
				getData();
		}
	}


}
