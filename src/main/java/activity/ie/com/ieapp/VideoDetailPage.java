/*
 * Shows one video's title, description, credits line and embedded player in a WebView, then
 * records the screen view, stops the background audio service if it is running, and loads ads.
 * onCreate picks the data source from the "from" extra. For "video_notification_moengage" it
 * fetches the item over Retrofit. For the notification and dynamic-article values it goes through
 * getData, which reads a local database row and falls back to GetSingleVideo to fetch and store
 * one. For any other value it copies every field from intent extras. Each path fills the shared
 * string fields and then calls setData, so those fields must be set before setData runs.
 */
package activity.ie.com.ieapp;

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
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ie.JsonParser.ApiInterface;
import com.ie.UserAgentInterceptor;
import com.ie.bean.VideoItem;
import com.ie.media_player.MediaPlayerService;
import com.ie.parseHome.Home;
import com.ie.parseHome.Item;
import com.ie.parser.JsonParser;
import com.ie.utility.CaptureUserData;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextViewOpenSansBold;
import com.ie.utility.Util;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoDetailPage extends AppCompatActivity
{

	LinearLayout home, search, notification, yourSaves, epaper, menu, backLayout;
	private Context mContext = null;
	android.webkit.WebView webView;
	/**
	 * Shared state filled by whichever load path runs and read by setData. The "" defaults hold
	 * when the intent carries no extras; sHTML is rebuilt on every setData call.
	 */
	String sHTML, from = "", source = "", section = "", videoId = "",title="", link="", author="", category="", content="", date="",
			videoUrl="",producer="",camerman="",articleSection,articleCategory;
	RelativeLayout adViewTop,adViewLayout, adViewBottom;

	ImageView epaper_top;
	private ProgressBar progressBar;
	TextViewOpenSansBold tvTitle;
	TextView tvDescription, tvProducer;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext = this;
		getWindow();
		setContentView(R.layout.video_detail_page);

		// inIt must run before any load path, because setData, the Retrofit callback and
		// GetSingleVideo all touch progressBar and the text views it looks up.
		inIt();
		if (getIntent().getExtras() != null)
		{
			from = getIntent().getStringExtra("from");
			source = getIntent().getStringExtra("source");
			section = getIntent().getStringExtra("section");
			videoId = getIntent().getStringExtra("videoId");
		}

		// Comparisons are case-insensitive, so "NOTIFICATION" takes the same branch as
		// "Notification".
		if(from.equalsIgnoreCase("video_notification_moengage"))
		{
			try
			{
				progressBar.setVisibility(View.VISIBLE);
				// The client uses a 30 second connect timeout and adds the User-Agent interceptor
				// to every request.
				OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
				httpClient.connectTimeout(30, TimeUnit.SECONDS);
				httpClient.addInterceptor(new UserAgentInterceptor());
				SharedPreferences prefParsing = mContext.getSharedPreferences("pref_parsing",
						MODE_PRIVATE);
				// The base URL is the stored single-podcast prefix plus the id and a trailing
				// slash, as Retrofit requires; for example prefix ".../podcast/" and id "123" give
				// ".../podcast/123/". If Retrofit rejects the resulting URL, the outer catch hides
				// the spinner.
				Retrofit retrofit = new Retrofit.Builder()
						.baseUrl(prefParsing.getString("prefSinglepodcastUrl", "") + videoId + "/")
						.client(httpClient.build())
						.addConverterFactory(GsonConverterFactory.create())
						.build();
				ApiInterface api = retrofit.create(ApiInterface.class);
				// fetch the single video and show its details
				Call<Home> call = api.getHome("");
				call.enqueue(new Callback<Home>() {
					@Override
					public void onResponse(Call<Home> call, Response<Home> response)
					{
						// Retrofit delivers this callback on the main thread on Android, so views
						// can be updated directly here.
						int statusCode = response.code();
						progressBar.setVisibility(View.GONE);
						if (statusCode == 200)
						{
							if (response.body() != null)
							{
								Home home = response.body();
								if (home.getList().size() > 0)
								{
									// Every item of every list is written into the same fields,
									// and setData runs once per item, so the page ends up showing
									// the last item of the last non-empty list.
									for (int i = 0; i < home.getList().size(); i++)
									{
										if (home.getList().get(i).getItems().size() > 0)
										{
											for (int j = 0; j < home.getList().get(i).getItems().size(); j++)
											{
												Item item = home.getList().get(i).getItems().get(j);
												category = item.getParentsection();
												title = item.getTitle();
												link = item.getPost_url();
												// Uses the first author's name, or "" when the
												// author list is empty.
												author = !item.getPostauthor().isEmpty() ? item.getPostauthor().get(0).getName() : "";
												content = item.getBody();
												date = item.getPost_modified();
												videoUrl = item.getVideoUrl();
												// The response supplies no producer or cameraman, so
												// both are blanked and setData prints only the date
												// part of the credits line.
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
						// On network failure the spinner is hidden and the page stays empty;
						// nothing is retried.
						progressBar.setVisibility(View.GONE);
						Log.e("tag", "=========>>>>parseVideo onFailure: " + t.getMessage());
					}
				});

			}catch (Exception e)
			{
				e.printStackTrace();
				progressBar.setVisibility(View.GONE);
			}
		}
		else if (!from.equalsIgnoreCase("Notification") && !from.equalsIgnoreCase("Notification Center") && !from.equalsIgnoreCase("Dynamic Article"))
		{
			if (getIntent().getExtras() != null)
			{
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
		else
		{
			getData();
		}
	}



	/**
	 * Reads cached rows for videoId and, when found, copies the first row into the fields and
	 * renders. Otherwise it starts GetSingleVideo, whose onPostExecute calls back here only once a
	 * row exists, so the two calls cannot loop.
	 */
	private void getData()
	{
		List<VideoItem> videoData = IEApplication.db.retriveVideo(videoId);
		if (videoData != null && videoData.size() > 0)
		{

			// The row is deleted as soon as it is read, so opening the same notification again
			// fetches the video anew.
			IEApplication.db.deleteVideo(videoId);
			category = videoData.get(0).getScategory();
			title = videoData.get(0).getStitle();
			link = videoData.get(0).getSlink();
			author = videoData.get(0).getSauthor();
			content = videoData.get(0).getScontent();
			date = videoData.get(0).getsDate();
			videoUrl = videoData.get(0).getVideoUrl();
			producer = videoData.get(0).getProucer();
			camerman = videoData.get(0).getCamerman();
			articleSection = videoData.get(0).getArticleSection();
			articleCategory = videoData.get(0).getArticleCategory();

			setData();
		}
		else
		{
			new GetSingleVideo().execute();
		}
	}

	private void inIt() {

		adViewTop = (RelativeLayout) findViewById(R.id.adViewTop);
		adViewLayout = (RelativeLayout) findViewById(R.id.adViewLayout);
		adViewBottom = (RelativeLayout) findViewById(R.id.adViewBottom);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// MULTIPLY tints the spinner's default drawable toward the given red.
		progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);

		progressBar.setVisibility(View.GONE);
		search = (LinearLayout) findViewById(R.id.search);
		search.setOnClickListener(v ->
		{
			try
			{
				Intent intent = new Intent(mContext, Search.class);
				startActivity(intent);
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
				MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab", "Videos detail");
			}
			catch (Exception e)
			{
			}
		});

		notification = (LinearLayout) findViewById(R.id.notification);

		// The notification button is hidden only when the stored flag equals "gone", in any letter
		// case; an unset flag reads as "" and leaves the button visible.
		if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone"))
			notification.setVisibility(View.GONE);
		else
			notification.setVisibility(View.VISIBLE);

		home = (LinearLayout) findViewById(R.id.home);
		yourSaves = (LinearLayout) findViewById(R.id.your_save);
		epaper = (LinearLayout) findViewById(R.id.epaper);
		menu = (LinearLayout) findViewById(R.id.menu);

		epaper_top = (ImageView) findViewById(R.id.epaper_top);

		ShareContent.showEpaperHighlight(mContext, epaper_top);

		home.setOnClickListener(v ->
		{
			// Footer buttons store a redirection target in shared preferences and finish this page
			// instead of starting a new screen; home also logs a tap event.
			SharedPrefManager.write("pref_follow_redirection", "home");
			finish();
			overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			MoEngageTab.setMoEngageTapOneAttribute(mContext, "HOME", "current_tab", "Videos detail");
		});

		yourSaves.setOnClickListener(v ->
		{
			SharedPrefManager.write("pref_follow_redirection", "bookmark");
			finish();
			overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		});

		epaper.setOnClickListener(v ->
		{
			try
			{
				ShareContent.ePaper(mContext);
			}
			catch (Exception e)
			{
			}

		});

		notification.setOnClickListener(v ->
		{
			SharedPrefManager.write("pref_follow_redirection", "notification");
			finish();
			overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		});

		menu.setOnClickListener(v ->
		{
			SharedPrefManager.write("pref_follow_redirection", "settings");
			finish();
			overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		});

		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		backLayout.setOnClickListener(v -> {
			// Back clears the redirection target so no tab is chosen, and sets the BaseActivity
			// resume flag; the key-based back in onKeyUp does the same.
			SharedPrefManager.write("pref_follow_redirection", "");
			finish();
			overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			try
			{
				BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
			}
			catch (Exception e)
			{
			}
		});

		webView = findViewById(R.id.webview);

		tvTitle = findViewById(R.id.title);
		tvDescription = findViewById(R.id.description);
		tvProducer = findViewById(R.id.producer);

	}

	private void setData()
	{
		tvTitle.setText(Html.fromHtml(title));
		try
		{
			// Content equal to the literal text "null", in any case, hides the description.
			if (!content.equalsIgnoreCase("null"))
			{
				// Decodes the content twice: the first pass turns escaped entities into markup
				// text, and the second renders that markup. For example "&lt;b&gt;Hi&lt;/b&gt;"
				// becomes "<b>Hi</b>" and then bold "Hi".
				tvDescription.setText(Html.fromHtml(Html.fromHtml(content).toString()));
				tvDescription.setVisibility(View.VISIBLE);
			}
			else
			{
				tvDescription.setVisibility(View.GONE);
			}

			// The credits line combines producer, cameraman and formatted date. For example
			// producer "A", an empty cameraman and a set date give "Produced by: A , Updated:
			// <date>". With no date and no names the line is hidden.
			if (!date.equalsIgnoreCase(""))
			{
				if (!producer.equalsIgnoreCase("") && !camerman.equalsIgnoreCase(""))
				{
					tvProducer.setVisibility(View.VISIBLE);
					tvProducer.setText("Produced by: " + producer + " , Camera by: " + camerman + " , Updated: " + ShareContent.getDate(date));
				}
				else if (!producer.equalsIgnoreCase(""))
				{
					tvProducer.setVisibility(View.VISIBLE);
					tvProducer.setText("Produced by: " + producer + " , Updated: " + ShareContent.getDate(date));
				}
				else if (!camerman.equalsIgnoreCase(""))
				{
					tvProducer.setVisibility(View.VISIBLE);
					tvProducer.setText("Camera by: " + camerman + " , Updated: " + ShareContent.getDate(date));
				}
				else
				{
					tvProducer.setVisibility(View.VISIBLE);
					tvProducer.setText( "Updated: " + ShareContent.getDate(date));
				}
			}
			else
			{
				if (!producer.equalsIgnoreCase("") && !camerman.equalsIgnoreCase(""))
				{
					tvProducer.setVisibility(View.VISIBLE);
					tvProducer.setText("Produced by: " + producer + " , Camera by: " + camerman);
				}
				else if (!producer.equalsIgnoreCase(""))
				{
					tvProducer.setVisibility(View.VISIBLE);
					tvProducer.setText( "Produced by: " + producer);
				}
				else if (!camerman.equalsIgnoreCase(""))
				{
					tvProducer.setVisibility(View.VISIBLE);
					tvProducer.setText("Camera by: " + camerman);
				}
				else
				{
					tvProducer.setVisibility(View.GONE);
				}
			}

		}catch (Exception e){
		}

		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setLoadWithOverviewMode(true);
		if(videoUrl.contains("youtube.com/watch?v=")){
			videoUrl=videoUrl.replace("youtube.com/watch?v=","youtube.com/embed/");
		}


		// videoUrl is inserted as raw HTML, so the iframe width rule applies only when the value
		// holds an iframe tag.
		sHTML = "<html>"
				+ "<head><style>iframe{width:100%; height:auto} </style>"
				+ "</head>"
				+ "<body style=\"margin: 0; padding: 0\">"
				+ videoUrl
				+ "</font>"
				+ "</body>"
				+ "</html>";

		// The page is loaded from a string with a base URL so relative references in the markup
		// resolve against that origin.
		webView.loadDataWithBaseURL("http://news.example/", sHTML, "text/html", "UTF-8", "");

		try
		{
			CaptureUserData.generateUserIdForFollow(mContext, link);
			Util.getInstance().sendScreensGAFirebase(mContext, source + ":Videos", section, category,videoId);

			// media player
			if(MediaPlayerService.mediaPlayer!=null)
			{
				if (MediaPlayerService.isServiceRunning)

				{
					MediaPlayerService.isPause = true;
					MediaPlayerService.isServiceRunning = false;
					if (MediaPlayerService.mediaPlayer.isPlaying())

					{
						MediaPlayerService.mediaPlayer.pause();
					}
					NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
					manager.cancel(MediaPlayerService.NOTIFICATION_ID);
					stopService(new Intent(mContext, MediaPlayerService.class));
				}
			}
		}
		catch (Exception e){
		}

		// Ad slot index 0 feeds the top sticky ad and index 1 feeds the mid and bottom slots.
		Util.loadTopStickyAd(VideoDetailPage.this, adViewTop,Util.getAdCodeArticlePage("video",0));
		Util.loadAdArticlePageMid(VideoDetailPage.this, adViewLayout, adViewBottom,Util.getAdCodeArticlePage("video",1));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only the back key is handled; the call still falls through to super for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Fetches one video in the background when nothing is cached. count becomes 1 only if the
	 * fetch throws, and onPostExecute uses it to decide whether to read the database.
	 */
	public class GetSingleVideo extends AsyncTask<String, String, String> {
		int count = 0;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		protected String doInBackground(String... args) {

			try {
				SharedPreferences prefParsing = mContext.getSharedPreferences("pref_parsing",
						MODE_PRIVATE);
				// The URL is the stored single-post prefix plus the id and "/".
				JsonParser.parseVideo(videoId, prefParsing.getString("prefSinglepostUrl", "") + videoId + "/");
				// parseVideo stores the answer from its own callback; wait up to 30 s for it
				for (int i = 0; i < 300 && IEApplication.db.retriveVideo(videoId).isEmpty(); i++)
					Thread.sleep(100);
			} catch (Exception e) {
				count = 1;
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			super.onPostExecute(file_url);
			progressBar.setVisibility(View.GONE);
			if (count == 0) {
				List<VideoItem> videoData = IEApplication.db.retriveVideo(videoId);
				// A row now exists, so getData takes its cached branch and renders instead of
				// starting another fetch.
				if (videoData != null && videoData.size() > 0)
					getData();
			}
		}
	}


}
