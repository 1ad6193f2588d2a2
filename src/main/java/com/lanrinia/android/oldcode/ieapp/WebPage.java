/*
 * Hosts a full-screen WebView page with a bottom navigation bar, and picks one of three setups
 * from the "url" and "category" intent extras. The SSO subscription category wipes web storage and
 * cookies, then installs session cookies read from SharedPrefManager. The "subscription" category
 * sets an access-token cookie. Any other category loads the page plainly and reports a screen
 * view. The main WebViewClient catches fixed links, fires purchase analytics on thank-you pages
 * and tags every other link with webview=true. In both subscription setups, popup windows get
 * child WebViews whose clients send links to native detail screens or to outside apps.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;
import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebPage extends AppCompatActivity {

	ImageView ivLogo;
	android.webkit.WebView webView;
	ProgressBar progressBar;
	LinearLayout backLayout,bottom_navigation_bar,notification,search,home,yourSaves,epaper,menu;
	ImageView bottomCatImage,epaper_top;
	TextviewRobotoRegular bottomCatText;
	/**
	 * Holds this activity so that the anonymous listeners and WebView callbacks below can build
	 * intents and read preferences.
	 */
	private Context mContext = null;
	TextView savedCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		// Hides the status bar before the layout is inflated, so the page uses the whole screen.
		getWindow().setFlags(
		    WindowManager.LayoutParams.FLAG_FULLSCREEN,
		    WindowManager.LayoutParams.FLAG_FULLSCREEN
		);
		setContentView(R.layout.webpage);

		bottom_navigation_bar = (LinearLayout) findViewById(R.id.bottom_navigation_bar);
		bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
		bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);
		// The fourth tab reads as settings for a logged-in user and as login otherwise; onResume
		// repeats this check so the label follows a login made on another screen.
		if (SharedPrefManager.read("user_login_status", false)) {
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));
		} else {
			bottomCatText.setText(getString(R.string.bottom_navigation_login));
		}

		savedCount = (TextView) findViewById(R.id.savedCount);
		search = (LinearLayout) findViewById(R.id.search);
		search.setVisibility(View.GONE);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);

		notification = (LinearLayout) findViewById(R.id.notification);
		// The notification tab is hidden only when the stored flag equals "gone", ignoring case; a
		// missing flag reads as "" and leaves the tab visible.
		if(SharedPrefManager.read("isNotificationVisible","").equalsIgnoreCase("gone")) {
			notification.setVisibility(View.GONE);
		} else {
			notification.setVisibility(View.VISIBLE);
		}
		notification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each navigation tab records its target under pref_follow_redirection and then
				// closes this page, so the choice is left in preferences instead of being sent in
				// an intent.
				SharedPrefManager.write("pref_follow_redirection", "notification");
				finish();
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			}
		});

		home = (LinearLayout) findViewById(R.id.home);
		yourSaves = (LinearLayout) findViewById(R.id.your_save);
		epaper = (LinearLayout) findViewById(R.id.epaper);
		menu = (LinearLayout) findViewById(R.id.menu);

		epaper_top = (ImageView) findViewById(R.id.epaper_top);
		ShareContent.showEpaperHighlight(mContext, epaper_top);

		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SharedPrefManager.write("pref_follow_redirection", "home");
				finish();
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

			}
		});

		// Unlike the other tabs, the e-paper tab leaves this page open and writes no redirection
		// value; any exception from opening the e-paper is swallowed.
		epaper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					ShareContent.ePaper(mContext);
				} catch (Exception e) {

				}
			}
		});


		yourSaves.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SharedPrefManager.write("pref_follow_redirection", "bookmark");
				finish();
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);


			}
		});


		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SharedPrefManager.write("pref_follow_redirection", "settings");
				finish();
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);


			}
		});




		category = (TextviewGraphic) findViewById(R.id.menuText);
		ivLogo = (ImageView) findViewById(R.id.ivLogo);
		backLayout=(LinearLayout)findViewById(R.id.backLayout);
		// Closing through the header back button uses no animation and sets the shared static
		// resume flag on BaseActivity, the same as the hardware back key in onKeyUp.
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);
				try {
					BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK=true;
				} catch (Exception e) {

				}
			}
		});

		webView = (android.webkit.WebView) findViewById(R.id.webview);
		// The cache is cleared before any page loads, so each visit fetches fresh content;
		// JavaScript and DOM storage are switched on for the pages this screen shows.
		webView.clearCache(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);

		webView.setWebViewClient(new android.webkit.WebViewClient() {
			@Override
			public void onReceivedHttpAuthRequest(android.webkit.WebView view, HttpAuthHandler handler, String host, String realm) {
				String username = "YOUR_HTTP_AUTH_USERNAME" ;
				String password = "YOUR_HTTP_AUTH_PASSWORD";
				// Only the host of the page this screen was opened for gets the credentials.
				if (host.equalsIgnoreCase(Uri.parse(url).getHost())) {
					handler.proceed(username, password);
				} else {
					handler.cancel();
				}
			}

			// Every navigation inside the main view ends up returning true, so the WebView never
			// loads a link by itself; the method either finishes, starts another screen, or calls
			// loadUrl on the changed link.
			public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
				if (progressBar.getVisibility() == View.VISIBLE)
					progressBar.setVisibility(View.GONE);
				// The fixed close link just finishes this page, then falls through to return true
				// without loading anything.
				if (url.equalsIgnoreCase("https://news-link.example/3vLG")) {
					finish();
					overridePendingTransition(0, 0);
				}else if (url.equalsIgnoreCase("https://news-site.example/plus/today-newsstand/")) {
					try {

						Intent intent = new Intent(mContext, WebPage.class);
						// The stored SSO switch defaults to "no": in that case the order page
						// comes from PREF_SSO_ORDER_URL and opens as "subscription", otherwise
						// from the SSO order URL under the SSO category. The new page replaces
						// this one.
						if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
							intent.putExtra("url", mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE).getString("PREF_SSO_ORDER_URL", ""));
							intent.putExtra("category", "subscription");
						} else {
							intent.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_MY_ORDER_URL",""));
							intent.putExtra("category", "evolok_subscription");

						}
						startActivity(intent);
						finish();
						overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

					} catch (Exception e) {

					}
				}else if (url.equalsIgnoreCase("mailto:subscriptions@news-site.example")) {
					// The subscriptions mailto link is handed to an outside app with ACTION_VIEW
					// rather than being loaded.
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(i);
					return true;
				} else {

					// On a thank-you page the buyer id is the stored email, falling back to the
					// stored mobile number; it is only looked up while userId is still empty, so
					// the first value found is kept for later events on this page.
					if(url.contains("/thank-you/")) {
						SharedPreferences settings = getSharedPreferences("login_credential", 0);
						if(userId.equalsIgnoreCase("")) {
							userId=settings.getString("user_email", "");
						}
						if(userId.equalsIgnoreCase("")) {
							userId=settings.getString("user_mobile", "");
						}

						// With the link
						// ".../thank-you/?productName=Gold&productPrice=999&transId=A1", the split
						// gives three pieces, which yield "Gold", "999" and "A1". The limit of 5
						// leaves any further "&" pairs inside the fifth piece. A product field
						// missing from the link keeps its earlier value.
						String[] urlArray = url.split("&", 5);
						for (String param : urlArray) {
							if (param.contains("productName=")) {
								// The substring starts at the key itself, which drops whatever
								// comes before it in the first piece, such as the path and "?".
								productName = param.substring(param.indexOf("productName="));
								productName = productName.replace("productName=", "");
							} else if (param.contains("productPrice=")) {
								productPrice = param;
								productPrice = productPrice.replace("productPrice=", "");
							} else if (param.contains("transId=")) {
								transId = param;
								transId = transId.replace("transId=", "");
								// Takes off a webview flag in case one was appended straight after
								// the transaction id.
								transId = transId.replace("?webview=true", "");
							}
						}


						// The same purchase fields go to MoEngage and to Firebase Analytics under
						// the event name NEW_SUBSCRIPTIONS; each call has its own try, so a
						// failure in one still lets the other run.
						try {
							Properties properties = new Properties();
							properties.addAttribute("OS", "ANDROID_MOBILE_APP").addAttribute("userId", userId).addAttribute("productName", productName).addAttribute("productPrice", productPrice).addAttribute("transId", transId);

							MoEAnalyticsHelper.INSTANCE.trackEvent(mContext, "NEW_SUBSCRIPTIONS", properties);
						}catch (Exception e){

						}
						try {
							Bundle params = new Bundle();
							params.putString("OS", "ANDROID_MOBILE_APP");
							params.putString("userId", userId);
							params.putString("productName", productName);
							params.putString("productPrice", productPrice);
							params.putString("transId", transId);
							FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
							mFirebaseAnalytics.logEvent("NEW_SUBSCRIPTIONS", params);
						}catch (Exception e){

						}
					}
					// Adds the webview flag at most once, with the right separator: "/a?x=1"
					// becomes "/a?x=1&webview=true" and "/a" becomes "/a?webview=true". Only the
					// local parameter changes, not the url field.
					if(!url.contains("webview=true")) {
						url=url+(url.contains("?") ? "&webview=true" : "?webview=true");
					}
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageFinished(android.webkit.WebView view, String url) {
				// The spinner shown in onCreate is hidden after the first page finishes or the
				// first link is caught, whichever comes first.
				if (progressBar.getVisibility() == View.VISIBLE)
					progressBar.setVisibility(View.GONE);
			}
		});
		// The main client was attached before the extras are read; this works because its
		// callbacks only run after loadUrl below, by which time the url field is set.
		if (getIntent() != null) {
			cat = getIntent().getStringExtra("category");
			url = getIntent().getStringExtra("url");
			if(url!=null){
				// Takes the "#webview" marker out of the incoming link before it is loaded or used
				// for cookies.
				url=url.replace("#webview","");
			}

			// The SSO category starts from an empty browser state: form data, cache, web storage,
			// cookies, history and SSL choices are all cleared before the session cookies are set.
			if (cat.equalsIgnoreCase("evolok_subscription")) {
				bottom_navigation_bar.setVisibility(View.GONE);
				category.setText("");
				ivLogo.setVisibility(View.VISIBLE);
				webView.getSettings().setPluginState(WebSettings.PluginState.ON);
				webView.getSettings().setSaveFormData(false);
				webView.clearCache(true);
				WebStorage.getInstance().deleteAllData();
				// API 21 and later remove cookies through CookieManager and flush them to storage;
				// older versions run the removal inside a CookieSyncManager start/stop/sync cycle.
				if (Build.VERSION.SDK_INT >= 21) {
					CookieManager.getInstance().removeAllCookies(null);
					CookieManager.getInstance().flush();
				} else {
					CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
					cookieSyncMngr.startSync();
					CookieManager cookieManager = CookieManager.getInstance();
					cookieManager.removeAllCookie();
					cookieManager.removeSessionCookie();
					cookieSyncMngr.stopSync();
					cookieSyncMngr.sync();
				}
				webView.clearCache(true);
				webView.clearFormData();
				webView.clearHistory();
				webView.clearSslPreferences();
				String domain = "";

				try {

					String ssoBaseUrl = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE).getString("PREF_SSO_REDIRECT_URL", "");
					URL domainUrl = new URL(ssoBaseUrl);
					 domain = domainUrl.getHost();

				} catch (Exception e) {
					if (progressBar.getVisibility() == View.VISIBLE)
						progressBar.setVisibility(View.GONE);
					domain = "";
				}
				// The leading dot makes the cookies cover every subdomain of the redirect host; if
				// that URL can't be parsed, the domain ends up as just ".".
				domain = "."+domain;
				CookieSyncManager.createInstance(this);
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.removeSessionCookie();

				String exss =SharedPrefManager.read("EVOLOK_SSO_SECURE_SESSION_ID","");
				String evss = SharedPrefManager.read("EVOLOK_SSO_MAIN_SESSION_ID","");
				// When no expiry is stored, the default is now plus 86400000 ms, which is 24 × 60
				// × 60 × 1000, or one day. Stored expiries must be epoch milliseconds as text for
				// Long.parseLong.
				String exss_expires = SharedPrefManager.read("EVOLOK_SSO_SECURE_SESSION_ID_EXPIRY",String.valueOf(System.currentTimeMillis() + 86400000L));
				String evss_expires = SharedPrefManager.read("EVOLOK_SSO_MAIN_SESSION_ID_EXPIRY",String.valueOf(System.currentTimeMillis() + 86400000L));

				Date date1 = new Date(Long.parseLong(exss_expires));
				Date date2 = new Date(Long.parseLong(evss_expires));
				// Cookie expiry strings are written in GMT with this English-style pattern; the
				// format uses the device locale because none is given.
				SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, yyyy hh:mm:ss a z");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				String dateString1 = sdf.format(date1);

				String dateString2 = sdf.format(date2);
				// Both session ids and a channel marker are set against the page URL with secure
				// and SameSite=None attributes; the channel cookie shares the secure-session
				// expiry.
				cookieManager.setCookie(url,"ex_ss=" + exss+"; domain="+domain+"; path=/; secure; SameSite=None; expires=" + dateString1);
				cookieManager.setCookie(url,"ev_ss=" + evss+"; domain="+domain+"; path=/; secure; SameSite=None; expires=" + dateString2);
				cookieManager.setCookie(url,"channel=ANDROID_MOBILE_APP"+"; domain="+domain+"; path=/; secure; SameSite=None; expires="+dateString1);



				CookieSyncManager.getInstance().sync();
				// Multiple windows are switched on so that pages opening popups reach
				// onCreateWindow instead of loading in place.
				webView.getSettings().setSupportMultipleWindows(true);
				webView.setWebChromeClient(new WebChromeClient() {

					@Override
					public boolean onCreateWindow(final android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

						// Each popup gets a new child WebView nested inside the parent view; it is
						// passed back through the WebViewTransport in resultMsg, and sendToTarget
						// completes the window opening. Returning true reports that a window was
						// made.
						android.webkit.WebView childView = new android.webkit.WebView(mContext);
						childView.getSettings().setJavaScriptEnabled(true);
						childView.getSettings().setPluginState(WebSettings.PluginState.ON);
						childView.getSettings().setSupportMultipleWindows(true);
						view.addView(childView);
						android.webkit.WebView.WebViewTransport transport = (android.webkit.WebView.WebViewTransport) resultMsg.obj;
						transport.setWebView(childView);
						resultMsg.sendToTarget();

						childView.setWebViewClient(new WebViewClient() {
							@Override
							public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {

								// Links on the main site stay in the app as a new SSO WebPage
								// stacked on this one, except for the subscribe page, which opens
								// outside.
								if (url.startsWith("https://news-site.example")) {
									if (progressBar.getVisibility() == View.VISIBLE)
										progressBar.setVisibility(View.GONE);
									if (url.equalsIgnoreCase("https://news-site.example/subscribe/")) {
										Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
										startActivity(i);
									} else {
										try {
											Intent intent1 = new Intent(mContext, WebPage.class);
											intent1.putExtra("url", url);
											intent1.putExtra("category", "evolok_subscription");
											startActivity(intent1);
											overridePendingTransition(0, 0);
										} catch (Exception e) {
											if (progressBar.getVisibility() == View.VISIBLE)
												progressBar.setVisibility(View.GONE);
										}

									}
									return true;
								} else if (url.equalsIgnoreCase("mailto:subscriptions@news-site.example")
										|| url.equalsIgnoreCase("https://news-site.example/terms-and-conditions")
										|| url.equalsIgnoreCase("https://vipgo.news-site.example/terms-and-conditions")
										|| url.equals(
										"https://tamil.news-site.example/")
										|| url.equals(
										"https://bengali.news-site.example/")
										|| url.equals(
										"https://malayalam.news-site.example/")
										|| url.equals(
										"https://www.hindi-news.example/")
										|| url.equals(
										"https://www.marathi-news.example/")
								) {
									if (progressBar.getVisibility() == View.VISIBLE)
										progressBar.setVisibility(View.GONE);
									Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
									startActivity(i);
									return true;
								} else if (url.startsWith("https://news-share.example/")) {
									Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
									i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(i);
									return true;
								} else {
									if (progressBar.getVisibility() == View.VISIBLE)
										progressBar.setVisibility(View.GONE);

									// Empty or invalid links are loaded in the child view itself,
									// and false is returned after that load.
									if (!url.equalsIgnoreCase("") && URLUtil.isValidUrl(url)) {

										// look for a numeric content id of 6 to 9 digits in the link
										String postId = url.substring(url.lastIndexOf("-") + 1, url.endsWith("/") ? url.length() - 1 : url.length());
										// For ".../article/some-title-1234567/", the text after
										// the last hyphen, minus a trailing slash, is "1234567":
										// seven digits, so it is accepted. With no hyphen,
										// lastIndexOf gives -1 and the text starts at index 0.
										if (postId.length() > 5 && postId.length() < 10 && (Util.isNumeric(postId))) {

										} else {
											// The second try is the last path segment;
											// String.split drops trailing empty strings, so a
											// trailing slash still gives the last non-empty
											// segment.
											String[] stringArrayCat = url.split("/");
											postId = stringArrayCat[stringArrayCat.length - 1];

										}
										if (postId.length() > 5 && postId.length() < 10 && (Util.isNumeric(postId))) {

										} else {
											// The last try scans every run of digits and keeps the
											// last one that is 6 to 9 long; if none is found,
											// postId keeps the earlier text and fails the check
											// below.
											Pattern p = Pattern.compile("\\d+");
											Matcher m = p.matcher(url);

											while (m.find()) {
												String num = m.group();
												if (num.length() > 5 && num.length() < 10) {
													postId = num;
												}
											}
										}

										String id = "";
										// The content type comes from the first matching path
										// marker, checked in this order: audio, video, photo,
										// article.
										if (url.contains("/audio/")) {
											id = "podcasts";
										} else if (url.contains("/videos/") || url.contains("/news-video/")) {
											id = "videos";
										} else if (url.contains("/photos/") || url.contains("/picture-gallery/")) {
											id = "photos";
										} else if (url.contains("/article/")) {
											id = "articles";
										}

										// A native screen opens only when both a type and a valid
										// 6- to 9-digit id were found; any exception while doing
										// so is swallowed and the link is still reported as
										// handled.
										if (!id.equalsIgnoreCase("") && postId != null && !postId.equalsIgnoreCase("") && postId.length() > 5 && postId.length() < 10 && (Util.isNumeric(postId))) {
											try {
												switch (id.toLowerCase()) {
													case "articles":
													case "article":
														Intent intent = new Intent(getApplicationContext(), ArticlePaginationDetail.class);
														intent.putExtra("storyID", postId);
														startActivity(intent);
														overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
														break;
													case "podcasts":
													case "podcast":
													case "audio":
														// A 9-digit id is at most 999,999,999, which fits in
														// an int, so this parseInt can't overflow.
														Intent intent1 = new Intent(getApplicationContext(), MyPodcast.class)
																.putExtra("id", Integer.parseInt(postId))
																.putExtra("from", "audio_notification_moengage")
																.putExtra("source", "audio_notification_moengage");
														startActivity(intent1);
														overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
														break;
													case "video":
													case "videos":
														Intent intent2 = new Intent(getApplicationContext(), VideoDetailPage.class)
																.putExtra("from", "video_notification_moengage")
																.putExtra("source", "video_notification_moengage")
																.putExtra("section", "video_notification_moengage")
																.putExtra("videoId", postId);
														startActivity(intent2);
														overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
														break;
													case "photo":
													case "photos":
														// The gallery link is the single-post base URL, or
														// the gallery base URL when that one is empty,
														// followed by the id and a slash.
														String singlepostUrlPref = getSharedPreferences("pref_parsing", MODE_PRIVATE).getString("prefSinglepostUrl", "");
														String dataUrl = "";
														if (singlepostUrlPref == null || singlepostUrlPref.equalsIgnoreCase("")) {
															dataUrl = getSharedPreferences("pref_parsing", MODE_PRIVATE).getString("prefGalleryUrl", "");
														} else {
															dataUrl = singlepostUrlPref;
														}
														Intent intent3 = new Intent(getApplicationContext(), PhotoGalleryDetail.class)
																.putExtra("category", postId).putExtra("categoryMain", id)
																.putExtra("link", dataUrl + postId + "/")
																.putExtra("photoId", postId)
																.putExtra("from", "Notification Center")
																.putExtra("source", "Notification Center")
																.putExtra("KEY_GA_SOURCE", "Notification Center");
														startActivity(intent3);
														overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
														break;
												}
											} catch (Exception e) {

											}
											return true;
										} else {
											// Site links without a native match go to the WebView
											// class of this package; all other links open outside
											// the app.
											if (url.startsWith("https://news-site.example/")) {
												Intent intent3 = new Intent(getApplicationContext(), WebView.class);
												intent3.putExtra("url", url);
												startActivity(intent3);
												overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
												return true;
											} else {
												Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
												startActivity(i);
												return true;
											}
										}

									} else {
										view.loadUrl(url);
										return false;
									}

								}


							}
						});

						return true;
					}

				});
				webView.loadUrl(url);

			} else if (cat.equalsIgnoreCase("subscription")) {
				// The subscription category sends the stored bearer token as an access_token
				// cookie. The cookie is set both on the page URL and on the host of
				// PREF_SSP_BASE_URL, which is passed as a bare host string.
				category.setText("");
				SharedPreferences settings = getSharedPreferences("login_credential", 0);
				webView.getSettings().setPluginState(WebSettings.PluginState.ON);
				webView.getSettings().setSaveFormData(false);
				webView.clearCache(true);
				String domain = "";
				try {
					String ssoBaseUrl = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE).getString("PREF_SSP_BASE_URL", "");
					URL domainUrl = new URL(ssoBaseUrl);
					domain = domainUrl.getHost();
				} catch (Exception e) {
					domain = "";
				}
				CookieSyncManager.createInstance(this);
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.removeSessionCookie();
				String cookieString = "access_token=" + settings.getString("bearer_token", "");
				cookieManager.setCookie(url, cookieString);
				cookieManager.setCookie(domain, cookieString);
				// A fixed brand cookie is added for the page URL only.
				String cookieString1 = "get_brand_domain_from_referrer_=news-site.example";
				cookieManager.setCookie(url, cookieString1);
				CookieSyncManager.getInstance().sync();
				webView.getSettings().setSupportMultipleWindows(true);
				webView.setWebChromeClient(new WebChromeClient() {

					@Override
					public boolean onCreateWindow(final android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

						android.webkit.WebView childView = new android.webkit.WebView(mContext);
						childView.getSettings().setJavaScriptEnabled(true);
						childView.getSettings().setPluginState(WebSettings.PluginState.ON);
						childView.getSettings().setSupportMultipleWindows(true);
						view.addView(childView);
						android.webkit.WebView.WebViewTransport transport = (android.webkit.WebView.WebViewTransport) resultMsg.obj;
						transport.setWebView(childView);
						resultMsg.sendToTarget();

						childView.setWebViewClient(new WebViewClient() {
							@Override
							public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {

								// Popups here only send the listed language sites and share-domain
								// links outside the app; every other link loads in the child view.
								if (url.equals(
										"https://tamil.news-site.example/")
										|| url.equals(
										"https://bengali.news-site.example/")
										|| url.equals(
										"https://malayalam.news-site.example/")
										|| url.equals(
										"https://www.hindi-news.example/")
										|| url.equals(
										"https://www.marathi-news.example/")) {

									if (progressBar.getVisibility() == View.VISIBLE)
										progressBar.setVisibility(View.GONE);
									Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
									startActivity(i);

									return true;
								} else if (url.startsWith("https://news-share.example/")) {
									Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
									startActivity(i);
									return true;
								} else {

									if (progressBar.getVisibility() == View.VISIBLE)
										progressBar.setVisibility(View.GONE);
									view.loadUrl(url);
									return false;
								}


							}
						});

						return true;
					}

				});
				webView.loadUrl(url);

			}  else {
				if (progressBar.getVisibility() == View.VISIBLE)
					progressBar.setVisibility(View.GONE);
				// Other categories show the category name as the title and load the link without
				// cookies. Analytics get the share categories as they are and prefix every other
				// category with "Menu:", so "About Us" is reported as "Menu:About Us".
				category.setText(cat);
				webView.loadUrl(url);
				try {
					if(cat.equalsIgnoreCase("G-plus Share") || cat.equalsIgnoreCase("Fb Share")) {
						Util.getInstance().sendScreensGAFirebase(mContext, cat, null, null, null);
					} else {
						Util.getInstance().sendScreensGAFirebase(mContext, "Menu:"+cat, null, null, null);
					}
				} catch (Exception e) {
					if (progressBar.getVisibility() == View.VISIBLE)
						progressBar.setVisibility(View.GONE);
				}
			}
		}
	}
	@Override
	public void onResume() {

		// Turns the tabs back to clickable each time the page returns to the front.
		home.setClickable(true);
		yourSaves.setClickable(true);
		menu.setClickable(true);
		if (SharedPrefManager.read("user_login_status", false)) {
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));
		} else {
			bottomCatText.setText(getString(R.string.bottom_navigation_login));
		}

		// An empty flag refreshes the badge without changing the stored count.
		setSavedCount("");
		super.onResume();
	}

	/**
	 * The badge shows saved items from the local database while stopLoadNextApi is "YES", which is
	 * also the default. Otherwise it uses a counter kept in preferences that "inserted" raises and
	 * "removed" lowers before saving. For example, a stored "3" with "removed" saves and shows 2.
	 * A count of zero or less hides the badge.
	 */
	public void setSavedCount(String flag) {
		if(SharedPrefManager.read("stopLoadNextApi","YES").equals("YES")) {
			if (IEApplication.db.getCount() > 0) {
				savedCount.setText("" + IEApplication.db.getCount());
				savedCount.setVisibility(View.VISIBLE);
			} else {
				savedCount.setVisibility(View.GONE);
			}
		} else {
			int count = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0"));
			if(flag.equals("inserted")) {
				count++;
				SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API,String.valueOf(count));
			} else if(flag.equals("removed")) {
				count--;
				SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API,String.valueOf(count));
			}
			if (count > 0) {
				savedCount.setText("" + count);
				savedCount.setVisibility(View.VISIBLE);
			} else {
				savedCount.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key closes the page with no animation and sets the same resume flag as the
		// header back button; super.onKeyUp is still called for every key.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				finish();
				overridePendingTransition(0, 0);
				try {
					BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK=true;
				} catch (Exception e) {

				}
			}
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * The header title view, looked up in onCreate and set per category.
	 */
	TextviewGraphic category;
	/**
	 * Both are replaced from the intent extras in onCreate; the auth handler reads url to decide
	 * which host gets the credentials.
	 */
	String url = "", cat = "";
	/**
	 * Purchase details gathered from thank-you links; they persist across navigations within this
	 * page and are sent with each NEW_SUBSCRIPTIONS event.
	 */
	String userId = "", productName = "", productPrice = "", transId = "";
}
