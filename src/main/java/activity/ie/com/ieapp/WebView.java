/*
 * Shows a web page inside the app and turns taps on its links into native screens. onCreate sets
 * up the bottom bar, a back button, a progress spinner and an embedded browser, then loads the
 * page named by the "url" extra with one extra request header. Each bottom-bar button records a
 * destination under "pref_follow_redirection" and closes the screen, while the back button and
 * back key clear that key instead. The browser's client reads every tapped link, derives a content
 * id and type from it, and either opens a podcast, video, photo, article, account or subscription
 * screen, hands the link to the system, or loads it in place with a webview=true query flag.
 * onResume refreshes the login label and the saved-items badge each time the screen returns.
 */
package activity.ie.com.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ie.JsonParser.ApiInterface;
import com.ie.UserAgentInterceptor;
import com.ie.bean.CategoriesBean;
import com.ie.epaper.activities.EditProfile;
import com.ie.epaper.activities.SignIn;
import com.ie.epaper.sso.EvolokProfile;
import com.ie.epaper.sso.EvolokSignIn;
import com.ie.singlePodcst.Item;
import com.ie.singlePodcst.SinglePadCastRoot;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewGraphic;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebView extends AppCompatActivity {
	TextviewRobotoRegular bottomCatText;
	ImageView bottomCatImage;
	TextviewGraphic category;
	private Context mContext = null;
	android.webkit.WebView webView;
	ProgressBar progressBar;
	LinearLayout backLayout, search,notification, menu, epaper,home, yourSaves;
	ImageView ivLogo,epaper_top;
	String url = "", pageName = "";
	TextView savedCount;

	ArrayList<CategoriesBean> categoryList=null;

	/**
	 * Loads the categories from the app database and removes the first entry whose trimmed name
	 * equals "breaking", ignoring case. The break right after the removal keeps the shifted
	 * indexes from being read, so only one match is ever removed. If the database call or any
	 * entry throws, the exception is swallowed and the list keeps whatever was last assigned.
	 */
	void getCategory()
	{
		try{
			categoryList=new ArrayList<>();
			categoryList= IEApplication.db.retriveCategory();
			for (int i=0;i<categoryList.size();i++){
				String breaking = (categoryList.get(i).getsCategory()).trim();
				if("breaking".equalsIgnoreCase(breaking)){
					categoryList.remove(i);
					break;
				}

			}

		}
		catch (Exception e)
		{
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		getWindow();

		setContentView(R.layout.webview);
		getCategory();

		// This header map goes only with the first load at the end of onCreate. Pages loaded later
		// through the link handler call loadUrl without it.
		Map<String, String> extraHeaders = new HashMap<>();
		extraHeaders.put("X-ACCESS-KEY", "YOUR_ACCESS_KEY");

		bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
		bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);
		// The same login check runs again in onResume, so the label follows a sign-in or sign-out
		// made on another screen.
		if(SharedPrefManager.read("user_login_status",false)){
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));
		}
		else {
			bottomCatText.setText(getString(R.string.bottom_navigation_login));
		}
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		savedCount= (TextView) findViewById(R.id.savedCount);
		search = (LinearLayout) findViewById(R.id.search);
		search.setVisibility(View.GONE);
		category = (TextviewGraphic) findViewById(R.id.menuText);
		category.setVisibility(View.GONE);
		ivLogo = (ImageView) findViewById(R.id.ivLogo);

		notification = (LinearLayout) findViewById(R.id.notification);
		// The default is an empty string, so a missing key leaves the bell visible. Only the value
		// "gone", in any case, hides it.
		if(SharedPrefManager.read("isNotificationVisible","").equalsIgnoreCase("gone")){
			notification.setVisibility(View.GONE);
		}
		else {
			notification.setVisibility(View.VISIBLE);
		}
		home = (LinearLayout) findViewById(R.id.home);
		yourSaves = (LinearLayout) findViewById(R.id.your_save);
		epaper = (LinearLayout) findViewById(R.id.epaper);
		menu = (LinearLayout) findViewById(R.id.menu);
		epaper_top=findViewById(R.id.epaper_top);
		ShareContent.showEpaperHighlight(mContext,epaper_top);
		// Home, saves, notifications and menu each write their own value to
		// "pref_follow_redirection" before finishing, so the value is already stored when this
		// screen closes.
		home.setOnClickListener(v->{
			SharedPrefManager.write("pref_follow_redirection","home");
			WebView.this.finish();
			WebView.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

		});

		// Any exception from opening the e-paper is caught, so a failed tap simply does nothing.
		epaper.setOnClickListener(v->{
			try {
				ShareContent.ePaper(mContext);
			}
			catch (Exception e)
			{}
		});

		yourSaves.setOnClickListener(v->{
			SharedPrefManager.write("pref_follow_redirection","bookmark");
			WebView.this.finish();
			WebView.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

		});

		notification.setOnClickListener(v->{
			SharedPrefManager.write("pref_follow_redirection","notification");
			WebView.this.finish();
			WebView.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

		});

		menu.setOnClickListener(v->{
			SharedPrefManager.write("pref_follow_redirection","settings");
			WebView.this.finish();
			WebView.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

		});

		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button stores an empty destination rather than one of the bottom-bar
				// values, and sets the resume flag on BaseActivity. onKeyUp repeats the same steps
				// for the hardware back key.
				SharedPrefManager.write("pref_follow_redirection","");
				WebView.this.finish();
				WebView.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

				try {
					BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
				} catch (Exception e) {

				}

			}
		});
		// The spinner stays visible until the first onPageFinished call hides it.
		progressBar.setVisibility(View.VISIBLE);

		Drawable draw = progressBar.getIndeterminateDrawable();
		int color = Color.parseColor("#e41d2d");
		// MULTIPLY blends the spinner's indeterminate drawable with the parsed colour instead of
		// replacing it outright.
		draw.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		webView = (android.webkit.WebView) findViewById(R.id.webview);
		webView.setBackgroundColor(Color.parseColor("#ffffff"));
		// Passing true also clears disk-cached files, so every opening of this screen fetches the
		// page again.
		webView.clearCache(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(android.webkit.WebView view, final String url2) {
				super.onPageFinished(view, url2);
				progressBar.setVisibility(View.GONE);

			}

			@Override
			public boolean shouldOverrideUrlLoading(final android.webkit.WebView view, String url) {
				// The flag is stripped before parsing so it can't end up in the id. For example,
				// ".../story-1234567/?webview=true" becomes ".../story-1234567/".
				if(url.contains("?webview=true")){
					url=url.replace("?webview=true","");
				}
				// Content id: the number after the last hyphen, otherwise the last path segment
				String id = url.substring(url.lastIndexOf("-") + 1,url.endsWith("/")?url.length()-1:url.length());
				String[] urlcheck=url.split("/");
				String sType = "";
				if(!(id.length()>5&&Util.isNumeric(id))) {
					id = urlcheck[urlcheck.length - 1];
				}
				// The newsstand link is matched exactly and opens the e-paper before any type
				// detection runs.
				if (url.equalsIgnoreCase("https://news.example/express-plus/today-newsstand/")) {
					ShareContent.ePaper(mContext);
					return true;
				}
				else if (url.contains("/audio")) {
					sType = "podcasts";
				} else if (url.contains("/videos") || url.contains("/news-video")) {

					// This digit scan runs only for video links, and only when neither the hyphen
					// slice nor the last path segment gave a usable id.
					if (!(id.length() > 5 && Util.isNumeric(id))) {
						Pattern p = Pattern.compile("\\d+");
						Matcher m = p.matcher(url);
						// Every digit run is scanned and the last one longer than five characters
						// wins; for ".../videos/clip-1234567/watch" the id becomes "1234567".
						while (m.find()) {
							if (m.group().length() > 5)
								id = m.group();
						}
					}
					sType = "videos";
				} else if (url.contains("/photos") || url.contains("/picture-gallery")) {

					sType = "photos";
				} else if (url.contains("/article")) {
					sType = "articles";
				}

				// Native routing needs both a valid id and a type. Without a type, this branch
				// handles links the same way as the else branch below.
				if (!id.equalsIgnoreCase("") && id.length() > 5 && Util.isNumeric(id)) {
					if (!sType.equalsIgnoreCase("")) {

						switch (sType) {
							case "podcasts":


								// Create the podcast content item and send an intent to launch the content player
								try {
									// The request URL is the stored base address followed by the
									// id and a slash. Retrofit requires a base URL ending in "/",
									// and an invalid one throws when build() runs; that exception
									// is caught by the surrounding catch.
									SharedPreferences prefData= mContext.getSharedPreferences("pref_parsing", MODE_PRIVATE);
									OkHttpClient.Builder okhttpBuilder;
									okhttpBuilder = new OkHttpClient.Builder();
									// The connect timeout is raised to 30 seconds. The interceptor
									// is added to every request this client sends.
									okhttpBuilder.connectTimeout(30, TimeUnit.SECONDS);
									okhttpBuilder.addInterceptor(new UserAgentInterceptor());
									Retrofit retrofit = new Retrofit.Builder().baseUrl(prefData.getString("prefSinglepodcastUrl","")+""+id+"/")
											.client(okhttpBuilder.build()).addConverterFactory(GsonConverterFactory.create()).build();
									ApiInterface apiInterface = retrofit.create(ApiInterface.class);

									// The request runs asynchronously with an empty relative path.
									// Retrofit on Android delivers these callbacks on the main
									// thread, so the Toast and startActivity calls in them run on
									// the UI thread.
									apiInterface.getSinglePadCastItem("").enqueue(new Callback<SinglePadCastRoot>() {
										@Override
										public void onFailure(Call<SinglePadCastRoot> call, Throwable e) {
											Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
										}

										@Override
										public void onResponse(Call<SinglePadCastRoot> call, Response<SinglePadCastRoot> response) {
											// Only a 200 response with a body is handled. Any
											// other status is dropped without a message.
											if (response.code() == 200 && response.body()!=null) {
												SinglePadCastRoot bean = response.body();
												if(bean.getList().size()>0){
													// One MyPodcast screen is started for every item in
													// every list of the response. For example, two items
													// start two screens, and the last one ends up on
													// top.
													for(int i=0;i<bean.getList().size();i++) {
														if(bean.getList().get(i).getItems().size()>0) {
															for (int j = 0; j < bean.getList().get(i).getItems().size(); j++) {
																Item singlePodCastSubList = bean.getList().get(i).getItems().get(j);
																try {
																	Intent photoVideodetailsIntent = new Intent(mContext, MyPodcast.class);
																	photoVideodetailsIntent.putExtra("podcastUrl", singlePodCastSubList.getPodcastUrl());
																	// Image 0 supplies the medium image as "bigImage"
																	// and image 1 supplies the thumbnail. An image that
																	// is absent or null simply leaves its extra unset.
																	if(singlePodCastSubList.getImages()!=null&&singlePodCastSubList.getImages().size()>0){
																		if(singlePodCastSubList.getImages().get(0).getMediumImage()!=null) {
																			photoVideodetailsIntent.putExtra("bigImage", singlePodCastSubList.getImages().get(0).getMediumImage());//Big Image
																		}
																		if(singlePodCastSubList.getImages().size()>1&&singlePodCastSubList.getImages().get(1).getThumbImage()!=null){
																			photoVideodetailsIntent.putExtra("thumbnail", singlePodCastSubList.getImages().get(1).getThumbImage());//lowres
																		}
																	}
																	photoVideodetailsIntent.putExtra("title", singlePodCastSubList.getTitle());
																	photoVideodetailsIntent.putExtra("date", singlePodCastSubList.getPostModified());
																	photoVideodetailsIntent.putExtra("link", singlePodCastSubList.getPostUrl());
																	photoVideodetailsIntent.putExtra("content", singlePodCastSubList.getBody());
																	photoVideodetailsIntent.putExtra("showcategory", singlePodCastSubList.getParentsection());
																	photoVideodetailsIntent.putExtra("episodeNumber", singlePodCastSubList.getEpisode());
																	photoVideodetailsIntent.putExtra("podcastId", singlePodCastSubList.getId());
																	photoVideodetailsIntent.putExtra("category", "podcast_priority");
																	photoVideodetailsIntent.putExtra("from", "podcast");
																	photoVideodetailsIntent.putExtra("source",  "#webview");
																	photoVideodetailsIntent.putExtra("position", 1);

																	mContext.startActivity(photoVideodetailsIntent);
																	WebView.this.overridePendingTransition(R.anim.enter_from_right,R.anim.exit_to_left);
																} catch (Exception ae) {

																}
															}
														}
													}
												}


											}
										}
									});
								}
								catch (Exception e){
								}
								break;
							case "videos":
								try {
									// The video screen gets the parsed id, with "In Article" used
									// for its from, source and section extras.
									Intent viedoDetailsIntent = new Intent(mContext, VideoDetailPage.class);
									viedoDetailsIntent.putExtra("videoId", id);
									viedoDetailsIntent.putExtra("from", "In Article");
									viedoDetailsIntent.putExtra("source", "In Article");
									viedoDetailsIntent.putExtra("section", "In Article");
									mContext.startActivity(viedoDetailsIntent);
									WebView.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
								} catch (Exception e) {

								}
								break;
							case "photos":
								try {
									// The photo gallery gets the same id as both "category" and
									// "photoId", along with the link with the flag already
									// removed.
									Intent photoVideodetailsIntent = new Intent(mContext, PhotoGalleryDetail.class);
									photoVideodetailsIntent.putExtra("category", id);
									photoVideodetailsIntent.putExtra("categoryMain", "Photos");
									photoVideodetailsIntent.putExtra("link", url);
									photoVideodetailsIntent.putExtra("photoId", id);
									photoVideodetailsIntent.putExtra("from", "In Article");
									photoVideodetailsIntent.putExtra("source", "In Article");
									photoVideodetailsIntent.putExtra("KEY_GA_SOURCE", "In Article");

									mContext.startActivity(photoVideodetailsIntent);
									WebView.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

								} catch (Exception e) {

								}


								break;
							case "articles":
								try {

									// parseInt only accepts values up to 2147483647. An 11-digit
									// id makes it throw, the catch swallows the error, and nothing
									// opens.
									Intent articleDetailIntent = new Intent(mContext, SingleArticlePage.class).putExtra("id", Integer.parseInt(id)).putExtra("from", "In Article").putExtra("source", "In Article");
									mContext.startActivity(articleDetailIntent);
									WebView.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
								} catch (Exception e) {

								}
								break;
						}
					} else {
						// The "EVOLOK_SSO_USE" preference chooses between two sign-in and profile
						// pairs, and "no" is the default. A signed-in user goes to the profile
						// screen and anyone else goes to sign-in with from set to FROM_WEBVIEW.
						// Passing 0, 0 to overridePendingTransition turns off the transition
						// animation.
						if (url.equalsIgnoreCase("https://news.example/login/") || url.equalsIgnoreCase("https://news.example/my-account/") || url.equalsIgnoreCase(("https://news.example/registration/"))) {
							String SSO_FLAG=SharedPrefManager.read("EVOLOK_SSO_USE", "no");
							if (SSO_FLAG.equalsIgnoreCase("no")) {
								if (SharedPrefManager.read("user_login_status", false)) {
									Intent i = new Intent(mContext, EditProfile.class);
									WebView.this.startActivity(i);
									WebView.this.overridePendingTransition(0, 0);

								} else {
									Intent i = new Intent(mContext, SignIn.class);
									i.putExtra("from", "FROM_WEBVIEW");
									WebView.this.startActivity(i);
									WebView.this.overridePendingTransition(0, 0);
								}

							}
							else {
								if (SharedPrefManager.read("user_login_status", false)) {
									Intent i = new Intent(mContext, EvolokProfile.class);
									WebView.this.startActivity(i);
									WebView.this.overridePendingTransition(0, 0);

								} else {
									Intent i = new Intent(mContext, EvolokSignIn.class);
									i.putExtra("from", "FROM_WEBVIEW");
									WebView.this.startActivity(i);
									WebView.this.overridePendingTransition(0, 0);
								}
							}

						} else {
							// Links on this host are handed to the system through ACTION_VIEW
							// instead of being loaded here.
							if (url.startsWith("https://links.example/")) {
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
							}
							else if(url.startsWith("https://news.example/subscribe/")&&SharedPrefManager.read("user_login_status", false)){
								Intent intent = new Intent(WebView.this.mContext, WebPage.class);
								intent.putExtra("url", url);
								intent.putExtra("category", "evolok_subscription");
								WebView.this.mContext.startActivity(intent);
								WebView.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
							}
							else{
								if (URLUtil.isValidUrl(url)) {
									if (!url.contains("?webview=true") && !url.contains("&webview=true")) {
										url += (url.contains("?") ? "&" : "?") + "webview=true";
									}
									view.loadUrl(url);
								}
							}
						}
					}
				} else {
					// Links without a usable id go through the same account, external-link,
					// subscription and in-place checks as the branch above.
					if (url.equalsIgnoreCase("https://news.example/login/") || url.equalsIgnoreCase("https://news.example/registration/") || url.equalsIgnoreCase("https://news.example/my-account/")) {
						String SSO_FLAG=SharedPrefManager.read("EVOLOK_SSO_USE", "no");
						if (SSO_FLAG.equalsIgnoreCase("no")) {
							if (SharedPrefManager.read("user_login_status", false)) {
								Intent i = new Intent(mContext, EditProfile.class);
								WebView.this.startActivity(i);
								WebView.this.overridePendingTransition(0, 0);

							} else {
								Intent i = new Intent(mContext, SignIn.class);
								i.putExtra("from", "FROM_WEBVIEW");
								WebView.this.startActivity(i);
								WebView.this.overridePendingTransition(0, 0);
							}

						}
						else {
							if (SharedPrefManager.read("user_login_status", false)) {
								Intent i = new Intent(mContext, EvolokProfile.class);
								WebView.this.startActivity(i);
								WebView.this.overridePendingTransition(0, 0);

							} else {
								Intent i = new Intent(mContext, EvolokSignIn.class);
								i.putExtra("from", "FROM_WEBVIEW");
								WebView.this.startActivity(i);
								WebView.this.overridePendingTransition(0, 0);
							}
						}

					} else {
						if (url.startsWith("https://links.example/")) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
						else if(url.startsWith("https://news.example/subscribe/")&&SharedPrefManager.read("user_login_status", false)){
							Intent intent = new Intent(WebView.this.mContext, WebPage.class);
							intent.putExtra("url", url);
							intent.putExtra("category", "evolok_subscription");
							WebView.this.mContext.startActivity(intent);
							WebView.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
						}
						else{
							if (URLUtil.isValidUrl(url)) {
								if (!url.contains("?webview=true") && !url.contains("&webview=true")) {
									url += (url.contains("?") ? "&" : "?") + "webview=true";
								}
								view.loadUrl(url);
							}
						}
					}
				}
				return true;
			}
		});


		// If the "pageName" extra is missing, equalsIgnoreCase throws on null and the catch leaves
		// both the logo and the title hidden. "FROM_WEBVIEW" shows the logo, and any other
		// non-empty value is shown as the header text.
		url = getIntent().getStringExtra("url");
		try {
			pageName = getIntent().getStringExtra("pageName");
			if (!pageName.equalsIgnoreCase("")) {
				if (pageName.equalsIgnoreCase("FROM_WEBVIEW")) {
					ivLogo.setVisibility(View.VISIBLE);
				} else {
					category.setVisibility(View.VISIBLE);
					category.setText(pageName);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The first page is loaded exactly as passed in, without the webview=true flag that the
		// link handler adds.
		webView.loadUrl(url,extraHeaders);
		try {
			// Records the screen view under the name "Webview" with the loaded URL. Any failure is
			// ignored.
			Util.getInstance().sendScreensGAFirebase(mContext,"Webview",url,null,null);

		}
		catch (Exception e){}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SharedPrefManager.write("pref_follow_redirection","");
			WebView.this.finish();
			WebView.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

			try {
				BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
			} catch (Exception e) {

			}

		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onResume() {
		home.setClickable(true);
		yourSaves.setClickable(true);
		menu.setClickable(true);
		if(SharedPrefManager.read("user_login_status",false)){
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));
		}
		else {
			bottomCatText.setText(getString(R.string.bottom_navigation_login));
		}
		try {
			if (IEApplication.db.getCount() > 0) {
				savedCount.setText("" + IEApplication.db.getCount());
				savedCount.setVisibility(View.VISIBLE);
			} else {
				savedCount.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			savedCount.setVisibility(View.GONE);
		}
		super.onResume();
	}
}
