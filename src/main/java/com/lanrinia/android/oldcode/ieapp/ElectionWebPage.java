/*
 * Shows the intent's url in a WebView under a category title and the bottom navigation bar. Link
 * taps go through shouldOverrideUrlLoading, which takes a numeric id from article, election, photo
 * and audio links and opens the matching screen, or else reloads the link in the WebView with a
 * webview=true query flag. Audio links first fetch the episode through Retrofit and open the
 * player from the response. Navigation buttons disable themselves on tap, and onResume re-enables
 * them and refreshes the login label and saved count.
 */
package com.lanrinia.android.oldcode.ieapp;

import com.lanrinia.android.R;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.home.activity.HomePageActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.singlePodcst.Item;
import com.lanrinia.android.oldcode.singlePodcst.SinglePadCastRoot;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ElectionWebPage extends AppCompatActivity {
	WebView webView;
	ImageView back;
	String url="", cat ="";
	TextviewGraphic category;
	ImageView ivLogo;
	ArrayList<CategoriesBean> categoryList = null;
	private ProgressBar progressBar;
	LinearLayout bottom_navigation_bar;
	LinearLayout search, notification, home, yourSaves, epaper, menu, backLayout;
	ImageView bottomCatImage ;
	TextviewRobotoRegular bottomCatText;
	TextView savedCount;

	/**
	 * String.matches needs the whole string to fit: "12345" and "-3.5" pass, "" and "12a" fail.
	 */
	public static boolean isNumeric(String str)
	{
		return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow();
		setContentView(R.layout.webpage);

		bottom_navigation_bar = (LinearLayout)findViewById(R.id.bottom_navigation_bar);

		progressBar = (ProgressBar)findViewById( R.id.progressBar );

		bottomCatImage = (ImageView)findViewById(R.id.bottomCatImage);
		bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);

		// The label reads settings when logged in and login otherwise; onResume repeats this so it
		// follows a login made on another screen.
		if (SharedPrefManager.read("user_login_status", false)) {
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));
		} else {
			bottomCatText.setText(getString(R.string.bottom_navigation_login));
		}
		savedCount = (TextView)findViewById(R.id.savedCount);

		search = (LinearLayout)findViewById(R.id.search);
		search.setVisibility(View.GONE);

		notification = (LinearLayout)findViewById(R.id.notification);
		// Hidden only when the stored flag equals "gone" in any case; a missing flag reads as ""
		// and leaves it visible.
		if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone"))
			notification.setVisibility(View.GONE);
		else
			notification.setVisibility(View.VISIBLE);
		notification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareContent.bottomNavigationNotification(ElectionWebPage.this);
			}
		});

		home = (LinearLayout)findViewById(R.id.home);

		yourSaves = (LinearLayout)findViewById(R.id.your_save);

		epaper = (LinearLayout)findViewById(R.id.epaper);
		menu = (LinearLayout)findViewById(R.id.menu);

		ImageView iv_Epaper = (ImageView) findViewById(R.id.iv_Epaper);
		// Any stored value but "no" counts as subscribed and blanks the e-paper icon; a missing
		// value defaults to "no".
		if (!SharedPrefManager.read("is_user_subscribed", "no").equalsIgnoreCase("no")) {
			iv_Epaper.setImageResource(android.R.color.transparent);
		}
		ShareContent.showEpaperHighlight(ElectionWebPage.this, (ImageView)findViewById(R.id.epaper_top));

		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button disables itself before launching, so further taps start nothing until
				// onResume re-enables it; yourSaves and menu work the same way.
				if(home.isClickable()) {
					home.setClickable(false);
					Intent intent1 = new Intent(getApplicationContext(), HomePageActivity.class);
					// CLEAR_TOP brings an existing HomePageActivity in the task to the front and
					// finishes the activities above it instead of stacking a new one.
					intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent1);
					overridePendingTransition(0, 0);
				}
			}
		});

		epaper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					ShareContent.ePaper(ElectionWebPage.this);
				}catch (Exception e){}
			}
		});

		yourSaves.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(yourSaves.isClickable()) {
					yourSaves.setClickable(false);
					startActivity(new Intent(getApplicationContext(), SavedArticles.class));
					overridePendingTransition(0, 0);
				}
			}
		});
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(menu.isClickable()) {
					menu.setClickable(false);
					startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
					overridePendingTransition(0, 0);
				}
			}
		});


		category = (TextviewGraphic)findViewById(R.id.menuText);
		ivLogo = (ImageView) findViewById(R.id.ivLogo);

		backLayout = (LinearLayout)findViewById(R.id.backLayout);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
				overridePendingTransition(0, 0);
				try {
					// Both exits, this button and the back key in onKeyUp, raise the same static
					// BaseActivity flag after finishing.
					BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
				}catch (Exception e){}
			}
		} );

		webView = (WebView) findViewById(R.id.webview);
		// The cache is cleared on each open, so the page is fetched again rather than served from
		// an earlier visit.
		webView.clearCache(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);

		webView.setWebViewClient(new WebViewClient() {
			// Article, photo and audio links open in their own screens; other links load here.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				{
					progressBar.setVisibility( View.VISIBLE );
					// Strips the flag this client appends below so the type and id parse from the
					// bare link: "x/article/a-12345?webview=true" becomes "x/article/a-12345".
					if (url.contains("?webview=true")) {
						url = url.replace("?webview=true", "");
					}

					String id = "";
					String type = "";
					// For audio the id is the last path segment; String.split drops trailing empty
					// strings, so ".../audio/12345/" also gives "12345".
					if(url.trim().contains("/audio/")){
						String[] res = url.split("/");
						String lastWord = "";
						if(res.length>1) {
							lastWord = res[res.length - 1];
						}
						type = "audio";
						id = lastWord;
					}
					else if(url.trim().contains("/article/") || url.trim().contains("/elections/")) {
						// Takes the text after the last '-', less a trailing slash, so
						// ".../article/some-title-12345/" gives "12345". Without a '-',
						// lastIndexOf returns -1 and the substring starts at index 0.
						String id1 = url.substring(url.lastIndexOf("-")+1,url.endsWith("/")?url.length()-1:url.length());
						type = "article";
						id = id1;
					}
					else if(url.trim().contains("/photos/")) {
						String id1 = url.substring(url.lastIndexOf("-")+1,url.endsWith("/")?url.length()-1:url.length());
						type = "photo";
						id = id1;
					}

					// Ids that are empty, four characters or shorter, or not numeric load in the
					// WebView instead: ".../article/some-title/" yields "title" and loads there.
					// The flag is appended with '&' when the link already has a query, else with
					// '?'.
					if (id.trim().equalsIgnoreCase("") || id.length()<=4 || !isNumeric(id)){
						view.loadUrl(url.contains("webview=true")?url:url+(url.contains("?")?"&":"?")+"webview=true");
					}else if (type.equalsIgnoreCase(""))
					{
						view.loadUrl(url.contains("webview=true")?url:url+(url.contains("?")?"&":"?")+"webview=true");
					}else if (type.equalsIgnoreCase("article")){
						// Numeric ids longer than four characters open a screen; the progress bar
						// is hidden because the WebView loads nothing.
						progressBar.setVisibility( View.GONE );
						Intent intent = new Intent(getApplicationContext(), SingleArticlePage.class).putExtra("id", Integer.parseInt(id))
								.putExtra("from", "In Article").putExtra("source", "In Article");
						startActivity(intent);
						overridePendingTransition( 0, 0 );
					}else if (type.equalsIgnoreCase("photo")){
						progressBar.setVisibility( View.GONE );
						Intent intent = new Intent(getApplicationContext(), PhotoGalleryDetail.class);
						intent.putExtra("category", id);
						intent.putExtra("categoryMain", cat);
						intent.putExtra("link", url);
						intent.putExtra("photoId", id);
						intent.putExtra("from", "In Article");
						intent.putExtra("source", "In Article");
						intent.putExtra("KEY_GA_SOURCE", "In Article");
						startActivity(intent);
						overridePendingTransition(0, 0);
					}else if (type.equalsIgnoreCase("audio")){
						progressBar.setVisibility( View.GONE );
						SharedPreferences prefs = getApplicationContext().getSharedPreferences(
								"pref_parsing", 0);
						// Each audio tap builds its own client whose base URL is the stored
						// single-podcast URL plus the id and a slash, then calls
						// getSinglePadCastItem with an empty argument.
						OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
						httpClient.connectTimeout(30, TimeUnit.SECONDS);

						httpClient.addInterceptor(new UserAgentInterceptor());

						// Retrofit requires a base URL to end in '/', which is why one follows the
						// id.
						Retrofit retrofit = new Retrofit.Builder()
								.baseUrl((prefs.getString("prefSinglepodcastUrl", "")+id.trim()+"/"))
								.client(httpClient.build())
								.addConverterFactory(GsonConverterFactory.create())
								.build();
						ApiInterface apiService = retrofit.create(ApiInterface.class);
						Call<SinglePadCastRoot> call = apiService.getSinglePadCastItem(
								"");

						call.enqueue(new Callback<SinglePadCastRoot>() {
							@Override
							public void onFailure(Call<SinglePadCastRoot> call, Throwable t) {
								// String concatenation turns a null error message into the text
								// "null" rather than failing.
								Toast.makeText(getApplicationContext(), ""+t.getMessage(),
										Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onResponse(Call<SinglePadCastRoot> call, Response<SinglePadCastRoot> response) {
								// Only a 200 with a body is used; any other status ends here
								// without a toast.
								if (response.code()== 200 && response.body()!= null){
									SinglePadCastRoot PostData = response.body();
									if (PostData.getList().size()>0){
										for (int k = 0; k < PostData.getList().size(); k++)
										{

											if (PostData.getList().get(k).getItems().size()>0){
												// MyPodcast is started once for every item of every
												// list, so a response with several items starts
												// several players in turn.
												for (int m = 0; m < PostData.getList().get(k).getItems().size(); m++) {
													Item itemModel = PostData.getList().get(k).getItems().get(m);
													// An exception while building or starting one item's
													// intent is caught, and the loop goes on to the next
													// item.
													try {
														Intent intent = new Intent(getApplicationContext(), MyPodcast.class);
														intent.putExtra("podcastUrl", itemModel.getPodcastUrl());
														// The first image gives the medium picture and a
														// second image, if present, the thumbnail; either
														// extra is left out when missing.
														if (itemModel.getImages() != null && itemModel.getImages().size() > 0) {
															if (itemModel.getImages().get(0).getMediumImage() != null)
																intent.putExtra("bigImage", itemModel.getImages().get(0).getMediumImage());
															if (itemModel.getImages().size() > 1 && itemModel.getImages().get(1).getThumbImage() != null)
																intent.putExtra("thumbnail", itemModel.getImages().get(1).getThumbImage());
														}
														intent.putExtra("title", itemModel.getTitle());
														intent.putExtra("date", itemModel.getPostModified());
														intent.putExtra("link", itemModel.getPostUrl());
														intent.putExtra("content", itemModel.getBody());
														intent.putExtra("showcategory", itemModel.getParentsection());
														intent.putExtra("episodeNumber", itemModel.getEpisode());
														intent.putExtra("podcastId", itemModel.getId());
														intent.putExtra("category", "podcast_priority");
														intent.putExtra("from", "podcast");
														intent.putExtra("source", "#webview");
														intent.putExtra("position", 1);

														startActivity(intent);
														overridePendingTransition(0,0);
													} catch (Exception E) {
													}
												}
											}
										}
									}
								}
							}
						});

					}
				}
				// Returning true tells the WebView the app handled the link, so it never loads a
				// tapped link itself; only the loadUrl calls above do.
				return true;
			}

			@Override
			public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
				// Every HTTP authentication challenge is refused, so pages that need one fail
				// instead of prompting.
				handler.cancel();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
			}
		});

		if (getIntent() != null) {
			cat = getIntent().getStringExtra("category");
			url = getIntent().getStringExtra("url");

			// Drops the "#webview" marker, so ".../page#webview" loads as ".../page".
			if (url!= null)
				url = url.replace("#webview", "");
			progressBar.setVisibility( View.VISIBLE );
			category.setText( cat );
			webView.loadUrl(url);
			// The screen is reported for analytics as "Menu:" plus the category; any failure there
			// is ignored.
			try{Util.getInstance().sendScreensGAFirebase(ElectionWebPage.this, "Menu:" + cat, null, null, null);} catch (Exception e) {  }
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back closes the screen on key release, raising the same flag as the back button, and
		// still passes the event to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, 0);
			try {
				BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
			}catch (Exception e){}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onResume() {
		// Re-enables the three buttons that disabled themselves on tap, so they work again when
		// the user returns here.
		home.setClickable(true);
		yourSaves.setClickable(true);
		menu.setClickable(true);
		if (SharedPrefManager.read("user_login_status", false)) {
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));
		} else {
			bottomCatText.setText(getString(R.string.bottom_navigation_login));
		}
		try {
			// The badge shows the saved count only when above zero; any exception while reading it
			// hides the badge.
			if(IEApplication.db.getCount()>0)
			{
				savedCount.setText(""+IEApplication.db.getCount());
				savedCount.setVisibility(View.VISIBLE);
			}
			else
			{
				savedCount.setVisibility(View.GONE);
			}
		}catch (Exception e){
			savedCount.setVisibility(View.GONE);
		}
		super.onResume();
	}
}
