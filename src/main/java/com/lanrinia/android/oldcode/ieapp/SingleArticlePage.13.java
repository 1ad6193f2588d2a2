package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.MyTell;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.Util;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class SingleArticlePage extends BaseActivity {

	private Context mContext;
	ImageView bookmark,voice;
	ArticleAdapter adapter;
	ViewPager pager;
	ArrayList<ItemModelStory> list;
	int pos,currentPos;
	ProgressBar progressBar;
	LinearLayout liveBlog;
	Map<Integer, WebView> map;
	Map<Integer, WebView> map2;
	Map<Integer, WebView> map3;

	Map<Integer, WebView> topWebviewMap;
	Map<Integer, LinearLayout> instaStory;
	Map<Integer, TextviewRobotoMedium> instaText;
	Map<Integer, NestedScrollView> mapScroll;
	Map<Integer, TextView> titleMap;
	Map<Integer, ImageView> imageViewMap;
	String category,cleverTapCategory,relatedMainCategory;
	String keyGASource;
	String from;
	String url;

	public class LoadNotification extends AsyncTask<String, String, String> {
		int count = 0;
		String category;
		String url;

		LoadNotification(String category, String url) {
			this.category = category;
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				JsonParser.parseN(category, url);
			} catch (Exception e) {
				// Any parse failure sets count, and onPostExecute then sends the user to the home
				// page.
				count = 1;
			}
			return null;
		}

		@Override
		protected void onPostExecute(final String output) {
			super.onPostExecute(output);
			try {
				progressBar.setVisibility(View.GONE);
				if (count == 0) {
					list = IEApplication.db
							.retriveSingleNotification(category);
					// An empty or null list hides the progress bar and leaves the pager without an
					// adapter.
					if (list != null && !list.isEmpty()) {
						// The stored notification row is removed right after reading, so list is
						// the only copy this page keeps.
						IEApplication.db
								.deleteRowNotification(category);
						// Every per-page view map is replaced before the adapter is built, so no
						// entry keyed by a position from an earlier list survives.
						map = new HashMap<>();
						map2 = new HashMap<>();
						map3 = new HashMap<>();

						topWebviewMap = new HashMap<>();
						instaStory = new HashMap<>();
						instaText = new HashMap<>();
						mapScroll = new HashMap<>();
						titleMap = new HashMap<>();
						imageViewMap = new HashMap<>();
						adapter = new ArticleAdapter(mContext, list,
								pager, pos, category);
						pager.setAdapter(adapter);
						pager.setCurrentItem(pos);
						// Only one page on each side of the current one is kept alive.
						pager.setOffscreenPageLimit(1);
						currentPos = pos;

						try {
							// check access for the current article and show the matching popup
							EvolokHandling.evolokCall(
									(status, gson) -> {
										// When the result is require_login and requireEntitlement
										// is true, the local result becomes
										// require_login_with_entitlement. Only the paywall branch
										// receives that upgraded value.
										if(status){
											String result=gson.getAsJsonObject().get("result").getAsString();
											if(result.equalsIgnoreCase(getString(R.string.require_login))) {
												if (gson.getAsJsonObject().get("requireEntitlement").getAsBoolean()) {
													result = getString(R.string.require_login_with_entitlement);
												}
											}
											// allow_access asks for the metered notifier with the
											// saved article count, max and segment. Any other
											// result asks for the paywall notifier with that
											// result.
											if(result.equalsIgnoreCase(getString(R.string.allow_access))){
												EvolokHandling.evolokGetNotifier((s,r)-> {
													try {
														// A popup needs a true status, HTTP 200 and
														// non-empty content. Any failure in the callback is
														// dropped silently.
														if (s && r.code() == 200){
															JSONObject jsonObject = new JSONObject(r.body().string());
															String content= jsonObject.getString("content");
															if(!content.equalsIgnoreCase("")) {
																String result1= gson.getAsJsonObject().get("result").getAsString();

																	if(result1.equalsIgnoreCase(getString(R.string.require_login)))
																		showEvolokPopup(pos,content);
																	else if(result1.equalsIgnoreCase(getString(R.string.require_entitlement)))
																		showEvolokPopup(pos,content);
																	else if(result1.equalsIgnoreCase(getString(R.string.require_login_with_entitlement)))
																		showEvolokPopup(pos,content);
																	else if(result1.equalsIgnoreCase(getString(R.string.allow_access)))
																		showEvolokNotifierPopup(mContext,content);
																}


														}
													}catch(Exception e){}
												},SharedPrefManager.read("EVOLOK_ARTICLES_COUNT",""),SharedPrefManager.read("EVOLOK_ARTICLES_MAX",""),SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT",""));
											}else{
												EvolokHandling.evolokGetNotifierPaywall((s,r)-> {
													try {
														if (s && r.code() == 200){
															JSONObject jsonObject = new JSONObject(r.body().string());
															String content= jsonObject.getString("content");
															if(!content.equalsIgnoreCase("")) {
																String result1= gson.getAsJsonObject().get("result").getAsString();

																if(result1.equalsIgnoreCase(getString(R.string.require_login)))
																	showEvolokPopup(pos,content);
																else if(result1.equalsIgnoreCase(getString(R.string.require_entitlement)))
																	showEvolokPopup(pos,content);
																else if(result1.equalsIgnoreCase(getString(R.string.require_login_with_entitlement)))
																	showEvolokPopup(pos,content);
																else if(result1.equalsIgnoreCase(getString(R.string.allow_access)))
																	showEvolokNotifierPopup(mContext,content);
															}
														}
													}catch(Exception e){}
												},result,SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT",""));
											}
									}

								}
									,mContext,list.get(pos).getStoryId(),list.get(pos).getIsPremium(),list.get(pos).getIsPaywall()
									,list.get(pos).getArticleSection(),list.get(pos).getArticleCategory(),list.get(pos).getStitle()
									,list.get(pos).getSlink(), getString(R.string.content_type_article),"");

						} catch (Exception ignored) {
						}

						try {
							// The category is matched case-insensitively. Other categories send no
							// ARTICLE_CLICKED event and leave cleverTapCategory unchanged.
							if (category.equalsIgnoreCase("morning brief")) {

								cleverTapCategory=list.get(pos).getScategory();
								relatedMainCategory=cleverTapCategory;
								try{

									MoEngageTab.setMoEngageTapArticleClicked(mContext,"ARTICLE_CLICKED", list.get(pos).getStoryId(), list.get(pos).getdDate(), list.get(pos).getStitle(),list.get(pos).getScategory(), list.get(pos).getSauthor(),list.get(pos).getSlink(), "NA", "Na","NO","NA","Morning Brief","NO","NA",list.get(pos).getIsPremium(),list.get(pos).getIsPaywall());

								}catch(Exception e){}

							}else if(category.equalsIgnoreCase("In Article")){

								cleverTapCategory=list.get(pos).getScategory();
								relatedMainCategory=cleverTapCategory;
								try{

									MoEngageTab.setMoEngageTapArticleClicked(mContext,"ARTICLE_CLICKED", list.get(pos).getStoryId(), list.get(pos).getdDate(), list.get(pos).getStitle(),list.get(pos).getScategory(), list.get(pos).getSauthor(),list.get(pos).getSlink(), "NA", "Na","NO","NA","Webview article","NO","NA",list.get(pos).getIsPremium(),list.get(pos).getIsPaywall());

								}catch(Exception e){}

							}else if(category.equalsIgnoreCase("Dynamic Article")){

								cleverTapCategory=list.get(pos).getScategory();
								relatedMainCategory=cleverTapCategory;
								try{

									MoEngageTab.setMoEngageTapArticleClicked(mContext,"ARTICLE_CLICKED", list.get(pos).getStoryId(), list.get(pos).getdDate(), list.get(pos).getStitle(),list.get(pos).getScategory(), list.get(pos).getSauthor(),list.get(pos).getSlink(), "NA", "Na","NO","NA","Deeplink article","NO","NA",list.get(pos).getIsPremium(),list.get(pos).getIsPaywall());

								}catch(Exception e){}
							}

							// A null guid hides the live blog bar. live1 and live2 are matched
							// after trimming and ignoring case.
							if(list.get(pos).getSguid()!=null && (list.get(pos).getSguid().trim().equalsIgnoreCase("live1") ||
									list.get(pos).getSguid().trim().equalsIgnoreCase("live2")))
								liveBlog.setVisibility(View.VISIBLE);
							else
								liveBlog.setVisibility(View.GONE);

							// Only morning brief passes keyGASource, as "Daily Brief". Others pass
							// a null source and the from label.
							if (category.equalsIgnoreCase("morning brief")) {
								Util.getInstance().sendScreensGAFirebaseArticlePage(mContext,
										keyGASource,
										"Daily Brief",
										list.get(pos).getScategory(),
										list.get(pos).getStoryId(),
										list,
										pos);
							}else {
								Util.getInstance().sendScreensGAFirebaseArticlePage(mContext,
										null,
										from,
										list.get(pos).getScategory(),
										list.get(pos).getStoryId(),
										list,
										pos);
							}

							if (list.get(pos).getIsPremium() != null
									&& list.get(pos).getIsPremium().equalsIgnoreCase("yes")) {
								Util.getInstance().firebasePremiumContent(mContext,
										keyGASource,
										"Story Clicked");
								MoEngageTab.setMoEngageTapOneAttribute(mContext,"PREMIUM_CONTENT","Story Clicked",keyGASource);
							}

						} catch (Exception ignored) {
						}

						// Apostrophes in the title become spaces before lookup. A null title
						// throws outside the inner try, and the outer catch sends the user to the
						// home page.
						if (IEApplication.db.isAvailable(list.get(pos)
								.getStitle().replaceAll("'", " ")) != 0) {
							bookmark.setBackgroundResource(R.drawable.bookmarked);
						} else {
							bookmark.setBackgroundResource(R.drawable.article_bookmark);
						}

						pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
							@Override
							public void onPageSelected(int position) {
								// Only pos follows swipes. currentPos keeps the opening position,
								// and the access check, analytics and bookmark state below ran
								// only for that opening article.
								pos = position;

								// stop reading aloud when the user swipes to another article
								if(MyTell.mTts!=null && MyTell.mTts.isSpeaking()){
									MyTell.mTts.stop();
									voice.setBackgroundResource(R.drawable.voice_off);
								}
							}

							@Override
							public void onPageScrolled(int position, float positionOffset,
													   int positionOffsetPixels) {
							}

							@Override
							public void onPageScrollStateChanged(int state) {

							}
						});
					}
				} else {
					Intent intent = new Intent(mContext,
							HomePageActivity.class);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.enter_from_right,
							R.anim.exit_to_left);
				}

			} catch (Exception e) {
				// Any exception while building the page also falls back to the home page.
				Intent intent = new Intent(mContext,
						HomePageActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.enter_from_right,
						R.anim.exit_to_left);
			}

		}
	}

	/**
	 * Fetches page counter of a city category into the database and splices its stories into the
	 * open article's HTML.
	 */
	public class CityData extends AsyncTask<String, String, String> {

		int count = 0;
		String category, url, html;
		int counter, position;
		boolean isFirst;

		public CityData(String category, int counter, String url, boolean isFirst, int position, String html) {
			this.category = category;
			this.counter = counter;
			this.url = url;
			this.isFirst = isFirst;
			this.position = position;
			this.html = html;
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// The counter becomes a path segment: url "…/city/" with counter 3 requests
				// "…/city/3/".
				JsonParser.parseN(category, url + counter + "/");
			} catch (Exception e) {
				count = 1;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The bar is hidden even on failure. A failed fetch changes nothing else.
			progressBar.setVisibility(View.GONE);
			if (count == 0) {
				try {

					// The first load inserts the counter row for the category, and later loads
					// update it.
					if (isFirst) {
						IEApplication.db.insertCounter(category, counter);
					} else {
						IEApplication.db.updateCounter(category, counter);
					}

					String html2;

					// With no existing HTML, the refreshed stories become the whole body inside
					// one paragraph.
					if(html.equalsIgnoreCase("")){
						html = "<p>" + getCityDataRefresh(category, position, IEApplication.db
								.retriveAll(category))
								+ "</p>";
					}else{
						// insert the refreshed city stories before the last paragraph
						String[] cityStories = html.split("</p>");
						html = "";
						for(int j=0; j<cityStories.length; j++) {
							if (!cityStories[j].contains(getString(R.string.css_city_widget))) {
								if (j == cityStories.length - 2) {
									html += cityStories[j] + "</p>" + "<p>"
											+ getCityDataRefresh(category, position, IEApplication.db
											.retriveAll(category))
											+ "</p>";
								} else {
									// Every piece gets "</p>" back, so html that did not end in
									// "</p>" gains one.
									html += cityStories[j] + "</p>";
								}
							} else {
								html += cityStories[j] + "</p>";
							}
						}
					}

					if(SharedPrefManager.read("nightmode",false)){
						// In night mode the yellow highlight becomes a white background with black
						// text, so it stays readable.
						if(html.contains("background-color:#ffff00;")){
							html = html.replaceAll("background-color:#ffff00;","background-color:#ffffff;color:#000");
						}
						// The two templates differ in stylesheet, figure font size (16px against
						// 14px) and text colour.
						html2 =
								"<html><head>"
										+ "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n"
										+ "    <link rel=\"stylesheet\" href=\"file:///android_asset/common_nightmode.css\"/>\n"
										+ "<script async defer src=\"https://www.instagram.com/embed.js\"></script>"
										+ "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"
										+ "<style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} "
										+ "figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n"
										+ "\tdisplay: block;\n"
										+ "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n"
										+ "\tfont-size: 16px;\n"
										+ "\tline-height: 20px;\n"
										+ "\tfont-weight: 400;\n"
										+ "\tcolor: #7b7b7b;"
										+ "} "
										+ "figcaption{margin-top: 5px;} "
										+ "body {color: white;} "
										+ "a {color:#589BD4; text-decoration:none} "
										+ "img{width:100%; height:auto} "
										+ "iframe{width:100%;} "
										+ "p{overflow:hidden; line-height:25px!important}"
										+ "</style>"
										+ "</head>"
										+ "<body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\">"
										+ "<font color=\"white\">"
										+ "<=content=>"
										+ "</font>"
										+ "</body>"
										+ "</html>";
					}else {
						html2 =
								"<html><head>"
										+ "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n"
										+ "    <link rel=\"stylesheet\" href=\"file:///android_asset/common.css\"/>\n"
										+ "<script async defer src=\"https://www.instagram.com/embed.js\"></script>"
										+ "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"
										+ "<style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} "
										+ "figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n"
										+ "\tdisplay: block;\n"
										+ "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n"
										+ "\tfont-size: 14px;\n"
										+ "\tline-height: 20px;\n"
										+ "\tfont-weight: 400;\n"
										+ "\tcolor: #7b7b7b;"
										+ "} "
										+ "figcaption{margin-top: 5px;} "
										+ "a {color:#4995e3; text-decoration:none} "
										+ "img{width:100%; height:auto} "
										+ "iframe{width:100%;} "
										+ "p{overflow:hidden; line-height:25px!important}"
										+ "</style>"
										+ "</head>"
										+ "<body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\">"
										+ "<font "
										+ " color=\"black\"" + ">"
										+ "<=content=>"
										+ "</font>"
										+ "</body>"
										+ "</html>";
					}

					// replace matches literally, so "$" or "\" in the article needs no escaping.
					html2 = html2.replace("<=content=>", html);

					// Relative URLs resolve against the twitter.com base. A position with no
					// WebView in map3 throws, and the catch drops it.
					map3.get(position).loadDataWithBaseURL("https://twitter.com", html2, "text/html", "UTF-8", "");

				} catch (Exception ignored) {
				}
			}
		}
	}

	public class ArticleAdapter extends PagerAdapter {
		AdViewMediumRectangle  adViewSecondMediumRectangle, adViewFirstMediumRectangle;
		TextView ScoreCardAddress;

	}
}
