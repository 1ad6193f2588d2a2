/*
 * Builds the audio home screen from podcast data cached in the local database: a priority block of
 * three episodes, a recently updated block of four episodes, and a horizontal row of popular
 * shows. onCreate binds the views through getIds and finds the feed URL through getCategory. It
 * then draws the cached data, fetches fresh data, or does both, depending on the stored app
 * version, whether a cache exists and a refresh-interval check. A successful fetch ends in
 * setPager, which rereads every list from the database, so parsed results are never drawn
 * directly. Leaving for another tab writes a target key into the pref_follow_redirection
 * preference and finishes, and onResume finishes again whenever it finds one of those keys already
 * set.
 */
package activity.ie.com.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.ie.bean.CategoriesBean;
import com.ie.bean.PodcastBean;
import com.ie.bean.PodcastCategory;
import com.ie.parser.JsonParser;
import com.ie.utility.Constants;
import com.ie.utility.EvolokHandling;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextViewOpenSansBold;
import com.ie.utility.TextviewGraphic;
import com.ie.utility.TextviewRobotoCondensed;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;

import java.util.ArrayList;

/**
 * Relies on the inherited RESUME_FROM_ACTIVITY_AND_BACK flag, which is raised whenever this screen
 * is left with the back arrow or the back key, and which onResume reads and then clears.
 */
public class PodcastHome  extends BaseActivity {

	/**
	 * Assigned in onCreate before getIds runs, because getIds passes it to the e-paper highlight
	 * and to the listeners it attaches.
	 */
	private Context mContext = null;

	/**
	 * image1 to image3 belong to the priority block and image4 to image7 to the recently updated
	 * block. setPager sets their heights from the screen width each time it draws.
	 */
	ImageView image1, image2, image3, image4, image5, image6, image7, bottomCatImage, epaper_top;
	CardView cardView1, cardView2, cardView3, cardView4, cardView5, cardView6, cardView7;
	LinearLayout menu, search, menuLayout, home, myAuthor, imgViewHolder, viewAllShows, epaper, yourSaves, notification;
	/**
	 * adView is the top sticky slot. adViewLayout1 with adRectangle1 and adViewLayout2 with
	 * adRectangle2 are the two mid slots, and each slot pairs with the index that onCreate passes
	 * to Util.getAdCode.
	 */
	RelativeLayout layoutAllshow, layoutAllepisodes, adViewLayout1, adViewLayout2, adRectangle1, adRectangle2,adView;
	/**
	 * Bottom sticky ad slot, loaded with ad code index 3.
	 */
	private RelativeLayout adViewBottom;
	/**
	 * Section containers that setPager shows or hides as a whole, based on the cached category
	 * flags and the list sizes.
	 */
	LinearLayout layoutPriority, layoutRecently, layoutPopular;

	DrawerLayout drawerLayout;
	ProgressBar progressBar;
	TextviewRobotoRegular bottomCatText;
	TextviewGraphic popularShows, recentlyUpdated, textView1, textView2, textView3, textView4,
			textView5, textView6, textView7, menuText;
	/**
	 * date1 to date7 follow the same numbering as the title views, one per card.
	 */
	TextviewRobotoCondensed date1, date2, date3, date4, date5, date6, date7;
	TextViewOpenSansBold allShows, allEpisodes;
	TextView savedCount;

	ArrayList<CategoriesBean> drawerList = null;
	/**
	 * share1 to share3 share priority items 0 to 2, and share4 to share7 share recently updated
	 * items 0 to 3, each through ShareContent.shareAll with its index.
	 */
	LinearLayout share1, share2, share3, share4, share5, share6, share7;
	/**
	 * Category rows read by setPager. For each section, only the getIsYes flag of the first row
	 * decides whether the section is shown.
	 */
	ArrayList<PodcastCategory> priorityCategoryList, allshowsList, allepisodesList, recentlyUpdatedList,
			popularshowsList, popularList;
	/**
	 * Episode lists behind the card slots. Click listeners read these fields when tapped, so a
	 * later setPager run that reassigns them also changes what an existing listener opens.
	 */
	ArrayList<PodcastBean> priorityList, recentlyList;
	/**
	 * category is the database key for the podcast home feed. url stays empty unless getCategory
	 * finds an Audio entry. from comes from the launching intent, is forwarded to detail screens,
	 * and picks the label of the screen analytics event.
	 */
	String category = "podcast_home", url = "", from = "";
	/**
	 * Cancelled in onStop when it is non-null.
	 */
	PodcastData podcastData;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = PodcastHome.this;

		getWindow();

		// getIds must follow setContentView, because it looks up views in this layout and attaches
		// listeners to them.
		setContentView(R.layout.podcast_home);
		getIds();

		// Must run before the version check below, because every fetch path passes the url it
		// sets.
		getCategory();

		// The search tap starts navigation first. The analytics call sits in its own try, so a
		// failure there is swallowed after the Search screen has already been launched.
		search.setOnClickListener(view -> {
			startActivity(new Intent(mContext, Search.class));
			overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			try {
				MoEngageTab.setMoEngageTapOneAttribute(mContext,"SEARCH_CLICKED","current_tab","Audio home");
			} catch (Exception e) {

			}
		});

		// The back arrow clears any pending redirect target so nothing is forwarded after leaving,
		// then finishes and raises the resume flag that onResume checks.
		menuLayout.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "");
			finish();
			overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			try {
				RESUME_FROM_ACTIVITY_AND_BACK = true;
			}catch (Exception ignore){

			}
		});

		// Decides between drawing the cache and fetching, keyed on the version name last stored
		// under version_name_audio.
		try {
			String versionName = SharedPrefManager.read("version_name_audio", "");
			PackageManager packageManager = getApplicationContext().getPackageManager();
			String packageName = getApplicationContext().getPackageName();
			PackageInfo packageInfo = null;
			try {
				// If the lookup fails, packageInfo stays null and the next line throws into the
				// outer ignored catch, so nothing is drawn or fetched during this launch.
				packageInfo = packageManager.getPackageInfo(packageName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			String currentVersionName = packageInfo.versionName;

			// On a fresh install the stored value is the default, and after an update it is the
			// previous version name. Either way it differs from the installed name, so the feed is
			// fetched whatever the cache holds, and the new name is saved first so this happens
			// once per version.
			if (!currentVersionName.equalsIgnoreCase(versionName)) {
				SharedPrefManager.write("version_name_audio", currentVersionName);
				WaitForInternetCallback dialog = new WaitForInternetCallback(this);
				if (dialog.checkConnection()) {
					getJsonData(category, url);
				} else {
					showCustomToast();
				}
			} else {
				// With a populated cache the stored episodes are drawn at once, so the screen is
				// not blank while any refresh runs.
				if (IEApplication.db.retrivePodcast("podcast_priority").size() > 0) {
					setPager();
				}
				// A refresh runs only when the cache is non-empty and checkCategoryInterval
				// returns true for podcast_home. With a non-empty cache and a false check, no
				// request is made and the cached drawing stays.
				if (IEApplication.db.retrivePodcast("podcast_priority").size() > 0 && IEApplication.db.checkCategoryInterval("podcast_home")) {
					WaitForInternetCallback dialog = new WaitForInternetCallback(this);
					if (dialog.checkConnection()) {
						getJsonData(category, url);
					} else {
						showCustomToast();
					}
				} else if (IEApplication.db.retrivePodcast("podcast_priority").size() <= 0) {
					WaitForInternetCallback dialog = new WaitForInternetCallback(this);
					if (dialog.checkConnection()) {
						getJsonData(category, url);
					} else {
						showCustomToast();
					}
				}
			}
		}catch (Exception ignore){

		}

		try {
			// from stays empty when the intent has no extras. If extras exist without a from key,
			// it becomes null.
			if(getIntent().getExtras()!=null){
				from = getIntent().getStringExtra("from");
			}

			// The top sticky ad is requested only while its container is hidden, so a slot that is
			// already visible is not loaded again.
			if(adView.getVisibility()==View.GONE){
				Util.loadTopStickyAd(PodcastHome.this,adView, Util.getAdCode("audio",0));
			}

			// Each mid slot gets its own ad code index, 1 and 2, and the bottom sticky slot takes
			// index 3.
			Util.loadAdArticlePageMid(PodcastHome.this,adViewLayout1,adRectangle1, Util.getAdCode("audio",1));
			Util.loadAdArticlePageMid(PodcastHome.this,adViewLayout2,adRectangle2, Util.getAdCode("audio",2));
			Util.loadTopStickyAd(PodcastHome.this,adViewBottom, Util.getAdCode("audio",3));
		} catch (Exception e) {

		}
	}

	/**
	 * A background-thread way to run the same feed parse. count acts as a failure flag: 0 means
	 * the parse finished and 1 means it threw.
	 */
	class PodcastData extends AsyncTask<String, String, String> {

		String category;
		String url;
		int count = 0;

		public PodcastData(String category, String url) {
			this.category = category;
			this.url = url;
		}

		@Override
		protected String doInBackground(final String... params) {
			try {
				JsonParser.parsePodcastHome(url);
			} catch (Exception e) {
				count = 1;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			super.onPostExecute(file_url);
			progressBar.setVisibility(View.GONE);
			if (count == 0) {
				setPager();

			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows the spinner before the background work starts, and onPostExecute hides it
			// again.
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * get ids form xml
	 */
	private void getIds() {
		adViewBottom = findViewById(R.id.adViewBottom);
		adViewLayout1 = findViewById(R.id.adViewLayout1);
		adViewLayout2 = findViewById(R.id.adViewLayout2);

		adRectangle1 = findViewById(R.id.adRectangle1);
		adRectangle2 = findViewById(R.id.adRectangle2);

		adView = findViewById(R.id.adView);
		savedCount = findViewById(R.id.savedCount);
		notification = findViewById(R.id.notification);
		// The notification tab is hidden only when the stored flag equals "gone", ignoring case.
		// Any other value, including the default, shows it.
		if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
			notification.setVisibility(View.GONE);
		} else {
			notification.setVisibility(View.VISIBLE);
		}
		home = findViewById(R.id.home);
		yourSaves = findViewById(R.id.your_save);
		myAuthor = findViewById(R.id.myAuthor);
		epaper = findViewById(R.id.epaper);
		menu = findViewById(R.id.menu);

		// When more authors are stored than Constants.AUTHORS_LISTING_SIZE, the my-author tab
		// replaces the saves tab. The saved badge is only worked out in the other branch here, but
		// onResume refreshes it in every case.
		if (IEApplication.db.retriveAll("authors_listing") != null
				&& IEApplication.db.retriveAll("authors_listing").size() > Constants.AUTHORS_LISTING_SIZE) {
			yourSaves.setVisibility(View.GONE);
			myAuthor.setVisibility(View.VISIBLE);
		} else {
			yourSaves.setVisibility(View.VISIBLE);
			myAuthor.setVisibility(View.GONE);

			try {
				// The badge shows the saved count only when it is positive. A database failure
				// hides the badge instead of showing a stale number.
				if (IEApplication.db.getCount() > 0) {
					savedCount.setText("" + IEApplication.db.getCount());
					savedCount.setVisibility(View.VISIBLE);
				} else {
					savedCount.setVisibility(View.GONE);

				}
			} catch (Exception e) {
				savedCount.setVisibility(View.GONE);
			}
		}
		epaper_top = findViewById(R.id.epaper_top);

		// Needs mContext, which is why onCreate assigns it before calling getIds.
		ShareContent.showEpaperHighlight(mContext, epaper_top);

		menuText=findViewById(R.id.menuText);
		try {
			// From API 24 on, fromHtml takes a mode flag. Older versions use the one-argument
			// form, which is deprecated on newer ones.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				menuText.setText(Html.fromHtml("EXPRESS<font color=#7F26DD>AUDIO</font>",Html.FROM_HTML_MODE_LEGACY));
			} else {
				menuText.setText(Html.fromHtml("EXPRESS<font color=#7F26DD>AUDIO</font>"));
			}
		}catch (Exception ignore){

		}
		// The clickable flag works as a one-shot guard: the first tap disables the view, so quick
		// repeated taps do not start several MyNews screens. onResume enables it again.
		myAuthor.setOnClickListener(view -> {
			if(myAuthor.isClickable()){
				myAuthor.setClickable(false);
				Intent intentHome = new Intent(mContext, MyNews.class);
				startActivity(intentHome);
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			}
		});
		// The home, saves, notification and settings tabs all follow one pattern: store a target
		// key, finish and slide out. onResume in this class acts on the same four keys.
		home.setOnClickListener(view -> {
				SharedPrefManager.write("pref_follow_redirection", "home");
				finish();
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		});

		epaper.setOnClickListener(view -> {
			try{
				// Any failure opening the e-paper is swallowed, so the tap simply does nothing.
				ShareContent.ePaper(mContext);
			}catch (Exception e){

			}
		});

		yourSaves.setOnClickListener(view -> {
				SharedPrefManager.write("pref_follow_redirection", "bookmark");
				finish();
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		});
		notification.setOnClickListener(view -> {
				SharedPrefManager.write("pref_follow_redirection", "notification");
				finish();
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		});
		menu.setOnClickListener(view ->{
				SharedPrefManager.write("pref_follow_redirection", "settings");
				finish();
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		});

		search = findViewById(R.id.search);

		// The backLayout view becomes the back arrow whose listener onCreate attaches after getIds
		// returns.
		menuLayout = findViewById(R.id.backLayout);
		drawerLayout = findViewById(R.id.drawer_layout);
		bottomCatImage = findViewById(R.id.bottomCatImage);
		bottomCatText = findViewById(R.id.bottomCatText);

		// For bottom navigation tabs
		if (SharedPrefManager.read("user_login_status", false)) {
			// The bottom tab label depends on login state. onResume sets it again, because login
			// can change while another screen is open.
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));
		} else {
			bottomCatText.setText(getString(R.string.bottom_navigation_login));

		}

		// Loader
		progressBar = findViewById(R.id.progressBar);
		// Tints the indeterminate spinner with a fixed colour using MULTIPLY blending.
		progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
		// Hidden until a fetch starts.
		progressBar.setVisibility(View.GONE);

		imgViewHolder = findViewById(R.id.imageview_holder);
		viewAllShows = findViewById(R.id.viewAllShows);

		// Seven card slots: 1 to 3 for the priority block and 4 to 7 for the recently updated
		// block. The images, titles, dates and share buttons use the same numbering.
		cardView1 = findViewById(R.id.card_view1);
		cardView2 = findViewById(R.id.card_view2);
		cardView3 = findViewById(R.id.card_view3);
		cardView4 = findViewById(R.id.card_view4);
		cardView5 = findViewById(R.id.card_view5);
		cardView6 = findViewById(R.id.card_view6);
		cardView7 = findViewById(R.id.card_view7);

		image1 = findViewById(R.id.image1);
		image2 = findViewById(R.id.image2);
		image3 = findViewById(R.id.image3);
		image4 = findViewById(R.id.image4);
		image5 = findViewById(R.id.image5);
		image6 = findViewById(R.id.image6);
		image7 = findViewById(R.id.image7);

		textView1 = findViewById(R.id.title1);
		textView2 = findViewById(R.id.title2);
		textView3 = findViewById(R.id.title3);
		textView4 = findViewById(R.id.title4);
		textView5 = findViewById(R.id.title5);
		textView6 = findViewById(R.id.title6);
		textView7 = findViewById(R.id.title7);

		date1 = findViewById(R.id.date1);
		date2 = findViewById(R.id.date2);
		date3 = findViewById(R.id.date3);
		date4 = findViewById(R.id.date4);
		date5 = findViewById(R.id.date5);
		date6 = findViewById(R.id.date6);
		date7 = findViewById(R.id.date7);

		share1 = findViewById(R.id.share1);
		share2 = findViewById(R.id.share2);
		share3 = findViewById(R.id.share3);
		share4 = findViewById(R.id.share4);
		share5 = findViewById(R.id.share5);
		share6 = findViewById(R.id.share6);
		share7 = findViewById(R.id.share7);

		allShows = findViewById(R.id.allShows);
		allEpisodes = findViewById(R.id.allEpisodes);

		recentlyUpdated = findViewById(R.id.recentlyUpdated);
		popularShows = findViewById(R.id.popularShows);

		layoutPriority = findViewById(R.id.layoutPriority);
		layoutRecently = findViewById(R.id.layoutRecently);
		layoutPopular = findViewById(R.id.layoutPopular);

		layoutAllshow = findViewById(R.id.layoutAllshow);
		layoutAllepisodes = findViewById(R.id.layoutAllepisodes);

	}

	/**
	 * @param url get JSON Data
	 */
	private void getJsonData(String category, String url) {
		try {
			// The spinner is shown before the request and hidden in the callback, whatever the
			// outcome.
			progressBar.setVisibility(View.VISIBLE);
			JsonParser.parsePodcastHome((result, list) -> {
				progressBar.setVisibility(View.GONE);
				// Redraws only when the parser reports success and gives a non-null list. setPager
				// then reads the database, so the list itself is only checked for null.
				if (result && list != null) {
					setPager();
				}
			}, url);
		} catch (Exception e) {
			// If parsePodcastHome throws before its callback runs, the spinner is hidden here so
			// it does not stay on screen.
			progressBar.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}

	// Evolok result is not used on this screen
	static void onPagerResult(boolean result, JsonElement jsonElement) {
	}

	/**
	 * Offline online dialog
	 */
	private void showCustomToast() {
		// Shown in every fetch branch of onCreate when no connection is available.
		ShareContent.showNoInternet(mContext);
	}

	/**
	 * Get category from local data base
	 */
	void getCategory() {
		// Takes the URL of the first category whose trimmed name equals Audio, ignoring case, so "
		// audio " also matches. If none matches, or the lookup throws, url keeps its previous
		// value.
		try {
			drawerList = new ArrayList<CategoriesBean>();
			drawerList = IEApplication.db.retriveCategory();
			for (int i = 0; i < drawerList.size(); i++) {
				if ("Audio".equalsIgnoreCase(drawerList.get(i).getsCategory().trim())) {
					url = drawerList.get(i).getsUrl();
					break;
				}
			}

		} catch (Exception e) {

		}

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The back key, on release, acts like the back arrow: it clears the redirect target,
        // finishes and raises the resume flag. Other keys are passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection", "");
			finish();
			overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

			try {
				RESUME_FROM_ACTIVITY_AND_BACK = true;
			}catch (Exception ignore){

			}
		}

		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onResume() {

		// Re-enables the bottom tabs, which also resets the one-shot guard set by the myAuthor
		// click.
		home.setClickable(true);
		yourSaves.setClickable(true);
		menu.setClickable(true);
		myAuthor.setClickable(true);

		// Refreshes the tab label in case login state changed while another screen was open.
		if (SharedPrefManager.read("user_login_status", false)) {
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));

		} else {
			bottomCatText.setText(getString(R.string.bottom_navigation_login));

		}
		try {
			// Refreshes the saved-items badge, because items may have been saved or removed on
			// other screens.
			if (IEApplication.db.getCount() > 0) {
				savedCount.setText("" + IEApplication.db.getCount());
				savedCount.setVisibility(View.VISIBLE);
			} else {
				savedCount.setVisibility(View.GONE);

			}
		} catch (Exception e) {
			savedCount.setVisibility(View.GONE);
		}

		// A screen event is sent only when the flag was raised. It is labelled More when the
		// launch extra from equals More, ignoring case, and Menu otherwise. A null from throws
		// into the ignored catch, so no event is sent.
		if(RESUME_FROM_ACTIVITY_AND_BACK){
			try {
                if (from.equalsIgnoreCase("More")) {
                    Util.getInstance().sendScreensGAFirebase(PodcastHome.this, "More", "Audio", null, null);

                } else {
                    Util.getInstance().sendScreensGAFirebase(PodcastHome.this, "Menu", "Audio", null, null);

                }
			}catch (Exception ignore){

			}
		}

		// Cleared after every resume, so one raise of the flag yields at most one screen event.
		RESUME_FROM_ACTIVITY_AND_BACK = false;
		super.onResume();

	// If one of the four tab keys is pending, this screen finishes too and writes the same key
	// back, so the request stays set instead of being used up here. An empty or unknown value
	// leaves the screen open.
	String redirection= SharedPrefManager.read("pref_follow_redirection", "");

            if (redirection.equalsIgnoreCase("home")) {
                SharedPrefManager.write("pref_follow_redirection", "home");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            } else if (redirection.equalsIgnoreCase("bookmark")) {
                SharedPrefManager.write("pref_follow_redirection", "bookmark");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }else if (redirection.equalsIgnoreCase("notification")) {
                SharedPrefManager.write("pref_follow_redirection", "notification");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }else if (redirection.equalsIgnoreCase("settings")) {
                SharedPrefManager.write("pref_follow_redirection", "settings");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }


	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			if (podcastData != null) {
				// Cancels with interruption only if a PodcastData task was stored in the field.
				// The getJsonData path is not affected.
				podcastData.cancel(true);
			}
		} catch (Exception e) {

		}
	}

	@SuppressWarnings("deprecation")
	void setPager() throws IllegalArgumentException {


		try {
			// Reports the audio content type and the audio_tags key to EvolokHandling. The
			// callback, onPagerResult, ignores the result, and a failure here is swallowed so that
			// drawing continues.
			EvolokHandling.evolokCall(PodcastHome::onPagerResult, mContext, "", "", "", "", "", getString(R.string.content_type_audio), "", getString(R.string.content_type_audio), "audio_tags");
		}catch (Exception ignore){

		}
		try {
			// Reads the display size through the deprecated Display API, which the
			// SuppressWarnings annotation covers.
			Display mdisp = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			Point mdispSize = new Point();
			mdisp.getSize(mdispSize);

			// h holds the screen width in pixels, and remove is 40dp converted to pixels. For
			// example, at 1080 px wide and density 3.0, remove is 120, the lead image is 960 px
			// tall, and every other card image is 540 − 120 = 420 px tall.
			int h = mdispSize.x;
			int remove = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

			// Section flags and show lists come from retrivePodcastcategory, and episode lists
			// come from retrivePodcast, each under its own database key.
			priorityCategoryList = IEApplication.db.retrivePodcastcategory("podcast_priority");
			allshowsList = IEApplication.db.retrivePodcastcategory("podcastallshows");
			allepisodesList = IEApplication.db.retrivePodcastcategory("podcast_allepisodes");
			recentlyUpdatedList = IEApplication.db.retrivePodcastcategory("podcast_recentelyupdated");
			popularshowsList = IEApplication.db.retrivePodcastcategory("podcast_popularshows");

			priorityList = IEApplication.db.retrivePodcast("podcast_priority");
			recentlyList = IEApplication.db.retrivePodcast("podcast_recentelyupdated");
			popularList = IEApplication.db.retrivePodcastcategory("podcast_popularshows_data");

			// The priority block needs a first category row flagged yes and at least three
			// episodes. With two or fewer episodes, the whole block is hidden.
			if (priorityCategoryList != null && !priorityCategoryList.isEmpty() && priorityCategoryList.get(0).getIsYes().equalsIgnoreCase("yes") && priorityList != null && priorityList.size() > 2) {

				layoutPriority.setVisibility(View.VISIBLE);

				textView1.setText(Html.fromHtml(priorityList.get(0).getStitle()));
				textView2.setText(Html.fromHtml(priorityList.get(1).getStitle()));
				textView3.setText(Html.fromHtml(priorityList.get(2).getStitle()));

				date1.setText(ShareContent.convertDate(priorityList.get(0).getdDate()));
				date2.setText(ShareContent.convertDate(priorityList.get(1).getdDate()));
				date3.setText(ShareContent.convertDate(priorityList.get(2).getdDate()));

				// Thumbnails whose URL contains default.png are not loaded, so the layout's own
				// image stays, but the height is set in both branches. A null thumbnail URL throws
				// here, outside the inner try, and ends setPager in the outer catch.
				boolean b1 = priorityList.get(0).getSthumburl().contains("default.png");

				try {
					if (!b1) {
						Glide.with(mContext).load(priorityList.get(0).getSthumburl()).into(image1);
						int margin = h - remove;
						image1.getLayoutParams().height = margin;
					} else {
						int margin = h - remove;
						image1.getLayoutParams().height = margin;
					}
				} catch (Exception e) {

				}

				b1 = priorityList.get(1).getSthumburl().contains("default.png");

				try {
					if (!b1) {
						Glide.with(mContext).load(priorityList.get(1).getSthumburl()).into(image2);
						int margin = (h / 2) - remove;
						image2.getLayoutParams().height = margin;
					} else {
						int margin = (h / 2) - remove;
						image2.getLayoutParams().height = margin;
					}
				} catch (Exception e) {

				}

				b1 = priorityList.get(2).getSthumburl().contains("default.png");

				try {
					if (!b1) {
						Glide.with(mContext).load(priorityList.get(2).getSthumburl()).into(image3);
						int margin = (h / 2) - remove;
						image3.getLayoutParams().height = margin;
					} else {
						int margin = (h / 2) - remove;
						image3.getLayoutParams().height = margin;
					}
				} catch (Exception e) {

				}

				// The card and its title both open MyPodcast for the same episode. Priority taps
				// pass category podcast_priority, from set to podcast, the launch source and the
				// episode index.
				cardView1.setOnClickListener(v -> {

					try {

						Intent intent = new Intent(mContext, MyPodcast.class);

						intent.putExtra("podcastUrl", priorityList.get(0).getPodcastUrl());
						intent.putExtra("bigImage", priorityList.get(0).getBigImage());
						intent.putExtra("thumbnail", priorityList.get(0).getSthumburl());
						intent.putExtra("title", priorityList.get(0).getStitle());
						intent.putExtra("date", priorityList.get(0).getdDate());
						intent.putExtra("link", priorityList.get(0).getSlink());

						intent.putExtra("content", priorityList.get(0).getScontent());
						intent.putExtra("showcategory", priorityList.get(0).getScategory());
						intent.putExtra("episodeNumber", priorityList.get(0).getEpisodeNumber());
						intent.putExtra("podcastId", priorityList.get(0).getStoryId());

						intent.putExtra("category", "podcast_priority");
						intent.putExtra("from", "podcast");
						intent.putExtra("source", from);
						intent.putExtra("position", 0);
						startActivity(intent);
						overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

					} catch (Exception ignore) {

					}
				});

				cardView2.setOnClickListener(v -> {
					try {
						Intent intent = new Intent(mContext, MyPodcast.class);

						intent.putExtra("podcastUrl", priorityList.get(1).getPodcastUrl());
						intent.putExtra("bigImage", priorityList.get(1).getBigImage());
						intent.putExtra("thumbnail", priorityList.get(1).getSthumburl());
						intent.putExtra("title", priorityList.get(1).getStitle());
						intent.putExtra("date", priorityList.get(1).getdDate());
						intent.putExtra("link", priorityList.get(1).getSlink());
						intent.putExtra("content", priorityList.get(1).getScontent());
						intent.putExtra("showcategory", priorityList.get(1).getScategory());
						intent.putExtra("episodeNumber", priorityList.get(1).getEpisodeNumber());
						intent.putExtra("podcastId", priorityList.get(1).getStoryId());

						intent.putExtra("category", "podcast_priority");
						intent.putExtra("from", "podcast");
						intent.putExtra("source", from);
						intent.putExtra("position", 1);
						startActivity(intent);
						overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
					} catch (Exception ignore) {

					}
				});

				cardView3.setOnClickListener(v -> {

					try {
						Intent intent = new Intent(mContext, MyPodcast.class);
						intent.putExtra("podcastUrl", priorityList.get(2).getPodcastUrl());
						intent.putExtra("bigImage", priorityList.get(2).getBigImage());
						intent.putExtra("thumbnail", priorityList.get(2).getSthumburl());
						intent.putExtra("title", priorityList.get(2).getStitle());
						intent.putExtra("date", priorityList.get(2).getdDate());
						intent.putExtra("link", priorityList.get(2).getSlink());
						intent.putExtra("content", priorityList.get(2).getScontent());
						intent.putExtra("showcategory", priorityList.get(2).getScategory());
						intent.putExtra("episodeNumber", priorityList.get(2).getEpisodeNumber());
						intent.putExtra("podcastId", priorityList.get(2).getStoryId());

						intent.putExtra("category", "podcast_priority");
						intent.putExtra("from", "podcast");
						intent.putExtra("source", from);
						intent.putExtra("position", 2);
						startActivity(intent);
						overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
					} catch (Exception ignore) {

					}
				});

				// Title taps send the same extras as the matching card, so both targets open the
				// same episode.
				textView1.setOnClickListener(v -> {
					try {
						Intent intent = new Intent(mContext, MyPodcast.class);
						intent.putExtra("podcastUrl", priorityList.get(0).getPodcastUrl());
						intent.putExtra("bigImage", priorityList.get(0).getBigImage());
						intent.putExtra("thumbnail", priorityList.get(0).getSthumburl());
						intent.putExtra("title", priorityList.get(0).getStitle());
						intent.putExtra("date", priorityList.get(0).getdDate());
						intent.putExtra("link", priorityList.get(0).getSlink());

						intent.putExtra("content", priorityList.get(0).getScontent());
						intent.putExtra("showcategory", priorityList.get(0).getScategory());
						intent.putExtra("episodeNumber", priorityList.get(0).getEpisodeNumber());
						intent.putExtra("podcastId", priorityList.get(0).getStoryId());

						intent.putExtra("category", "podcast_priority");
						intent.putExtra("from", "podcast");
						intent.putExtra("source", from);
						intent.putExtra("position", 0);
						startActivity(intent);
						overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
					} catch (Exception ignore) {

					}
				});

				textView2.setOnClickListener(v -> {
					try {
						Intent intent = new Intent(mContext, MyPodcast.class);

						intent.putExtra("podcastUrl", priorityList.get(1).getPodcastUrl());
						intent.putExtra("bigImage", priorityList.get(1).getBigImage());
						intent.putExtra("thumbnail", priorityList.get(1).getSthumburl());
						intent.putExtra("title", priorityList.get(1).getStitle());
						intent.putExtra("date", priorityList.get(1).getdDate());
						intent.putExtra("link", priorityList.get(1).getSlink());
						intent.putExtra("content", priorityList.get(1).getScontent());
						intent.putExtra("showcategory", priorityList.get(1).getScategory());
						intent.putExtra("episodeNumber", priorityList.get(1).getEpisodeNumber());
						intent.putExtra("podcastId", priorityList.get(1).getStoryId());

						intent.putExtra("category", "podcast_priority");
						intent.putExtra("from", "podcast");
						intent.putExtra("source", from);
						intent.putExtra("position", 1);
						startActivity(intent);
						overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
					} catch (Exception ignore) {

					}
				});

				textView3.setOnClickListener(v -> {
					try {

						Intent intent = new Intent(mContext, MyPodcast.class);
						intent.putExtra("podcastUrl", priorityList.get(2).getPodcastUrl());
						intent.putExtra("bigImage", priorityList.get(2).getBigImage());
						intent.putExtra("thumbnail", priorityList.get(2).getSthumburl());
						intent.putExtra("title", priorityList.get(2).getStitle());
						intent.putExtra("date", priorityList.get(2).getdDate());
						intent.putExtra("link", priorityList.get(2).getSlink());
						intent.putExtra("content", priorityList.get(2).getScontent());
						intent.putExtra("showcategory", priorityList.get(2).getScategory());
						intent.putExtra("episodeNumber", priorityList.get(2).getEpisodeNumber());
						intent.putExtra("podcastId", priorityList.get(2).getStoryId());

						intent.putExtra("category", "podcast_priority");
						intent.putExtra("from", "podcast");
						intent.putExtra("source", from);
						intent.putExtra("position", 2);
						startActivity(intent);
						overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
					} catch (Exception ignore) {

					}
				});

				// shareAll gets the whole list plus an index, so the item shared is the one at
				// that position when the button is tapped.
				share1.setOnClickListener(v -> {
					try {
						ShareContent.shareAll(mContext, priorityList, 0);
					} catch (Exception e) {

					}
				});

				share2.setOnClickListener(v -> {
					try {
						ShareContent.shareAll(mContext, priorityList, 1);
					} catch (Exception e) {

					}
				});

				share3.setOnClickListener(v -> {
					try {
						ShareContent.shareAll(mContext, priorityList, 2);
					} catch (Exception e) {

					}
				});
			} else {
				layoutPriority.setVisibility(View.GONE);
			}

			// The section header takes its text from the first category row before the episode
			// count is checked.
			if (recentlyUpdatedList != null && !recentlyUpdatedList.isEmpty() && recentlyUpdatedList.get(0).getIsYes().equalsIgnoreCase("yes")) {
				layoutRecently.setVisibility(View.VISIBLE);

				recentlyUpdated.setText(recentlyUpdatedList.get(0).getName());

				// Needs at least four episodes. With fewer, the section is hidden again, even
				// though its header text was already set above.
				if (recentlyList != null && recentlyList.size() > 3 && recentlyUpdatedList.get(0).getIsYes().equalsIgnoreCase("yes")) {

					textView4.setText(Html.fromHtml(recentlyList.get(0).getStitle()));
					textView5.setText(Html.fromHtml(recentlyList.get(1).getStitle()));
					textView6.setText(Html.fromHtml(recentlyList.get(2).getStitle()));
					textView7.setText(Html.fromHtml(recentlyList.get(3).getStitle()));

					date4.setText(ShareContent.convertDate(recentlyList.get(0).getdDate()));
					date5.setText(ShareContent.convertDate(recentlyList.get(1).getdDate()));
					date6.setText(ShareContent.convertDate(recentlyList.get(2).getdDate()));
					date7.setText(ShareContent.convertDate(recentlyList.get(3).getdDate()));

					// All four recently updated images use the half-width height, the same as the
					// smaller priority images.
					boolean b1 = recentlyList.get(0).getSthumburl().contains("default.png");
					try {
						if (!b1) {
							Glide.with(mContext).load(recentlyList.get(0).getSthumburl()).into(image4);
							int margin = (h / 2) - remove;
							image4.getLayoutParams().height = margin;
						} else {
							int margin = (h / 2) - remove;
							image4.getLayoutParams().height = margin;
						}
					} catch (Exception e) {

					}
					b1 = recentlyList.get(1).getSthumburl().contains("default.png");
					try {
						if (!b1) {
							Glide.with(mContext).load(recentlyList.get(1).getSthumburl()).into(image5);
							int margin = (h / 2) - remove;
							image5.getLayoutParams().height = margin;
						} else {
							int margin = (h / 2) - remove;
							image5.getLayoutParams().height = margin;
						}
					} catch (Exception e) {

					}
					b1 = recentlyList.get(2).getSthumburl().contains("default.png");
					try {
						if (!b1) {
							Glide.with(mContext).load(recentlyList.get(2).getSthumburl()).into(image6);
							int margin = (h / 2) - remove;
							image6.getLayoutParams().height = margin;
						} else {
							int margin = (h / 2) - remove;
							image6.getLayoutParams().height = margin;
						}
					} catch (Exception e) {

					}
					b1 = recentlyList.get(3).getSthumburl().contains("default.png");
					try {
						if (!b1) {
							Glide.with(mContext).load(recentlyList.get(3).getSthumburl()).into(image7);
							int margin = (h / 2) - remove;
							image7.getLayoutParams().height = margin;
						} else {
							int margin = (h / 2) - remove;
							image7.getLayoutParams().height = margin;
						}
					} catch (Exception e) {

					}

					// Recently updated taps differ from priority taps only in the extras: category
					// podcast_recentelyupdated and from set to audio.
					cardView4.setOnClickListener(v -> {
						try {
							Intent intent = new Intent(mContext, MyPodcast.class);

							intent.putExtra("podcastUrl", recentlyList.get(0).getPodcastUrl());
							intent.putExtra("bigImage", recentlyList.get(0).getBigImage());
							intent.putExtra("thumbnail", recentlyList.get(0).getSthumburl());
							intent.putExtra("title", recentlyList.get(0).getStitle());
							intent.putExtra("date", recentlyList.get(0).getdDate());
							intent.putExtra("link", recentlyList.get(0).getSlink());
							intent.putExtra("content", recentlyList.get(0).getScontent());
							intent.putExtra("showcategory", recentlyList.get(0).getScategory());
							intent.putExtra("episodeNumber", recentlyList.get(0).getEpisodeNumber());
							intent.putExtra("podcastId", recentlyList.get(0).getStoryId());

							intent.putExtra("category", "podcast_recentelyupdated");
							intent.putExtra("from", "audio");
							intent.putExtra("source",from);
							intent.putExtra("position", 0);
							startActivity(intent);
							overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

						} catch (Exception ignore) {

						}
					});

					cardView5.setOnClickListener(v -> {
						try {
							Intent intent = new Intent(mContext, MyPodcast.class);

							intent.putExtra("podcastUrl", recentlyList.get(1).getPodcastUrl());
							intent.putExtra("bigImage", recentlyList.get(1).getBigImage());
							intent.putExtra("thumbnail", recentlyList.get(1).getSthumburl());
							intent.putExtra("title", recentlyList.get(1).getStitle());
							intent.putExtra("date", recentlyList.get(1).getdDate());
							intent.putExtra("link", recentlyList.get(1).getSlink());
							intent.putExtra("content", recentlyList.get(1).getScontent());
							intent.putExtra("showcategory", recentlyList.get(1).getScategory());
							intent.putExtra("episodeNumber", recentlyList.get(1).getEpisodeNumber());
							intent.putExtra("podcastId", recentlyList.get(1).getStoryId());

							intent.putExtra("category", "podcast_recentelyupdated");
							intent.putExtra("from", "audio");
							intent.putExtra("source",from);
							intent.putExtra("position", 1);
							startActivity(intent);
							overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
						} catch (Exception ignore) {

						}
					});

					cardView6.setOnClickListener(v -> {
						try {
							Intent intent = new Intent(mContext, MyPodcast.class);

							intent.putExtra("podcastUrl", recentlyList.get(2).getPodcastUrl());
							intent.putExtra("bigImage", recentlyList.get(2).getBigImage());
							intent.putExtra("thumbnail", recentlyList.get(2).getSthumburl());
							intent.putExtra("title", recentlyList.get(2).getStitle());
							intent.putExtra("date", recentlyList.get(2).getdDate());
							intent.putExtra("link", recentlyList.get(2).getSlink());
							intent.putExtra("content", recentlyList.get(2).getScontent());
							intent.putExtra("showcategory", recentlyList.get(2).getScategory());
							intent.putExtra("episodeNumber", recentlyList.get(2).getEpisodeNumber());
							intent.putExtra("podcastId", recentlyList.get(2).getStoryId());

							intent.putExtra("category", "podcast_recentelyupdated");
							intent.putExtra("from", "audio");
							intent.putExtra("source",from);
							intent.putExtra("position", 2);
							startActivity(intent);
							overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
						} catch (Exception ignore) {

						}
					});

					cardView7.setOnClickListener(v -> {
						try {
							Intent intent = new Intent(mContext, MyPodcast.class);

							intent.putExtra("podcastUrl", recentlyList.get(3).getPodcastUrl());
							intent.putExtra("bigImage", recentlyList.get(3).getBigImage());
							intent.putExtra("thumbnail", recentlyList.get(3).getSthumburl());
							intent.putExtra("title", recentlyList.get(3).getStitle());
							intent.putExtra("date", recentlyList.get(3).getdDate());
							intent.putExtra("link", recentlyList.get(3).getSlink());
							intent.putExtra("content", recentlyList.get(3).getScontent());
							intent.putExtra("showcategory", recentlyList.get(3).getScategory());
							intent.putExtra("episodeNumber", recentlyList.get(3).getEpisodeNumber());
							intent.putExtra("podcastId", recentlyList.get(3).getStoryId());

							intent.putExtra("category", "podcast_recentelyupdated");
							intent.putExtra("from", "audio");
							intent.putExtra("source",from);
							intent.putExtra("position", 3);
							startActivity(intent);
							overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
						} catch (Exception ignore) {

						}
					});

					textView4.setOnClickListener(v -> {
						try {
							Intent intent = new Intent(mContext, MyPodcast.class);

							intent.putExtra("podcastUrl", recentlyList.get(0).getPodcastUrl());
							intent.putExtra("bigImage", recentlyList.get(0).getBigImage());
							intent.putExtra("thumbnail", recentlyList.get(0).getSthumburl());
							intent.putExtra("title", recentlyList.get(0).getStitle());
							intent.putExtra("date", recentlyList.get(0).getdDate());
							intent.putExtra("link", recentlyList.get(0).getSlink());
							intent.putExtra("content", recentlyList.get(0).getScontent());
							intent.putExtra("showcategory", recentlyList.get(0).getScategory());
							intent.putExtra("episodeNumber", recentlyList.get(0).getEpisodeNumber());
							intent.putExtra("podcastId", recentlyList.get(0).getStoryId());

							intent.putExtra("category", "podcast_recentelyupdated");
							intent.putExtra("from", "audio");
							intent.putExtra("source",from);
							intent.putExtra("position", 0);
							startActivity(intent);
							overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
						} catch (Exception ignore) {

						}
					});

					textView5.setOnClickListener(v -> {

						try {
							Intent intent = new Intent(mContext, MyPodcast.class);

							intent.putExtra("podcastUrl", recentlyList.get(1).getPodcastUrl());
							intent.putExtra("bigImage", recentlyList.get(1).getBigImage());
							intent.putExtra("thumbnail", recentlyList.get(1).getSthumburl());
							intent.putExtra("title", recentlyList.get(1).getStitle());
							intent.putExtra("date", recentlyList.get(1).getdDate());
							intent.putExtra("link", recentlyList.get(1).getSlink());
							intent.putExtra("content", recentlyList.get(1).getScontent());
							intent.putExtra("showcategory", recentlyList.get(1).getScategory());
							intent.putExtra("episodeNumber", recentlyList.get(1).getEpisodeNumber());
							intent.putExtra("podcastId", recentlyList.get(1).getStoryId());

							intent.putExtra("category", "podcast_recentelyupdated");
							intent.putExtra("from", "audio");
							intent.putExtra("source",from);
							intent.putExtra("position", 1);
							startActivity(intent);
							overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
						} catch (Exception ignore) {

						}
					});

					textView6.setOnClickListener(v -> {
						try {
							Intent intent = new Intent(mContext, MyPodcast.class);

							intent.putExtra("podcastUrl", recentlyList.get(2).getPodcastUrl());
							intent.putExtra("bigImage", recentlyList.get(2).getBigImage());
							intent.putExtra("thumbnail", recentlyList.get(2).getSthumburl());
							intent.putExtra("title", recentlyList.get(2).getStitle());
							intent.putExtra("date", recentlyList.get(2).getdDate());
							intent.putExtra("link", recentlyList.get(2).getSlink());
							intent.putExtra("content", recentlyList.get(2).getScontent());
							intent.putExtra("showcategory", recentlyList.get(2).getScategory());
							intent.putExtra("episodeNumber", recentlyList.get(2).getEpisodeNumber());
							intent.putExtra("podcastId", recentlyList.get(2).getStoryId());

							intent.putExtra("category", "podcast_recentelyupdated");
							intent.putExtra("from", "audio");
							intent.putExtra("source",from);
							intent.putExtra("position", 2);
							startActivity(intent);
							overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
						} catch (Exception ignore) {

						}
					});

					textView7.setOnClickListener(v -> {
						try {

							Intent intent = new Intent(mContext, MyPodcast.class);
							intent.putExtra("podcastUrl", recentlyList.get(3).getPodcastUrl());
							intent.putExtra("bigImage", recentlyList.get(3).getBigImage());
							intent.putExtra("thumbnail", recentlyList.get(3).getSthumburl());
							intent.putExtra("title", recentlyList.get(3).getStitle());
							intent.putExtra("date", recentlyList.get(3).getdDate());
							intent.putExtra("link", recentlyList.get(3).getSlink());
							intent.putExtra("content", recentlyList.get(3).getScontent());
							intent.putExtra("showcategory", recentlyList.get(3).getScategory());
							intent.putExtra("episodeNumber", recentlyList.get(3).getEpisodeNumber());
							intent.putExtra("podcastId", recentlyList.get(3).getStoryId());

							intent.putExtra("category", "podcast_recentelyupdated");
							intent.putExtra("from", "audio");
							intent.putExtra("source",from);
							intent.putExtra("position", 3);
							startActivity(intent);
							overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
						} catch (Exception ignore) {

						}
					});

					// Same index-based sharing as the priority block, over recentlyList.
					share4.setOnClickListener(v -> {
						try {
							ShareContent.shareAll(mContext, recentlyList, 0);
						} catch (Exception e) {

						}
					});

					share5.setOnClickListener(v -> {
						try {
							ShareContent.shareAll(mContext, recentlyList, 1);
						} catch (Exception e) {

						}
					});

					share6.setOnClickListener(v -> {
						try {
							ShareContent.shareAll(mContext, recentlyList, 2);
						} catch (Exception e) {

						}
					});

					share7.setOnClickListener(v -> {
						try {
							ShareContent.shareAll(mContext, recentlyList, 3);
						} catch (Exception e) {

						}
					});
				} else {
					layoutRecently.setVisibility(View.GONE);
				}
			} else {
				layoutRecently.setVisibility(View.GONE);
			}

			if (popularshowsList != null && !popularshowsList.isEmpty() && popularshowsList.get(0).getIsYes().equalsIgnoreCase("yes")) {

				layoutPopular.setVisibility(View.VISIBLE);

				// View all opens AllShows with the name and link of the first all-shows row. When
				// that list is null or empty, the tap does nothing.
				viewAllShows.setOnClickListener(v -> {
					if (allshowsList != null && !allshowsList.isEmpty()) {
						try {
							Intent intent = new Intent(mContext, AllShows.class);
							intent.putExtra("cat", allshowsList.get(0).getName());
							intent.putExtra("url", allshowsList.get(0).getLink());
							intent.putExtra("from",from);
							intent.putExtra("fromWhere", "PodcastHome");
							startActivity(intent);
							overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
						} catch (Exception ignore) {

						}

					}
				});

				// Builds one inflated item per popular show. The array keeps references only while
				// the loop adds them to the holder.
				if (popularList != null && !popularList.isEmpty() && popularshowsList.get(0).getIsYes().equalsIgnoreCase("yes")) {

					LayoutInflater inflater = LayoutInflater.from(mContext);
					LinearLayout[] imageView = new LinearLayout[popularList.size()];

					// Clearing first keeps a second setPager run from adding a duplicate set of
					// items.
					imgViewHolder.removeAllViews();

					for (int i = 0; i < popularList.size(); i++) {

						imageView[i] = (LinearLayout) inflater.inflate(R.layout.podcast_popularshow_item, null);

						ImageView image = imageView[i].findViewById(R.id.image);
						// The view id holds the position in popularList
						image.setId(i);
						// Opens AllshowsDetail with the show's name, link, image, share URL,
						// description and episode count, looking up the item by the index stored
						// as the view id.
						image.setOnClickListener(v -> {
							try {
								Intent intent = new Intent(mContext, AllshowsDetail.class);
								intent.putExtra("cat", popularList.get(v.getId()).getName());
								intent.putExtra("url", popularList.get(v.getId()).getLink());
								intent.putExtra("image", popularList.get(v.getId()).getImage());
								intent.putExtra("showName", popularList.get(v.getId()).getName());
								intent.putExtra("shareUrl", popularList.get(v.getId()).getShareUrl());
								intent.putExtra("desc", popularList.get(v.getId()).getDesc());
								intent.putExtra("episodeCount", popularList.get(v.getId()).getCount());
								startActivity(intent);
								overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
							} catch (Exception ignore) {

							}
						});

						ImageView comingSoon = imageView[i].findViewById(R.id.comingsoon);
						comingSoon.setId(i);

						// The coming-soon badge shows when the episode count is below 2: a count
						// of "1" shows it and "2" hides it. A non-numeric count throws to the
						// outer catch, which stops the loop, leaving only the items already added.
						if (Integer.parseInt(popularList.get(i).getCount()) < 2) {
							comingSoon.setVisibility(View.VISIBLE);
						} else {
							comingSoon.setVisibility(View.GONE);
						}
						// Tapping the badge opens the same detail screen as tapping the image,
						// using the same index lookup.
						comingSoon.setOnClickListener(v -> {
							try {
								Intent intent = new Intent(mContext, AllshowsDetail.class);
								intent.putExtra("cat", popularList.get(v.getId()).getName());
								intent.putExtra("url", popularList.get(v.getId()).getLink());
								intent.putExtra("image", popularList.get(v.getId()).getImage());
								intent.putExtra("showName", popularList.get(v.getId()).getName());
								intent.putExtra("shareUrl", popularList.get(v.getId()).getShareUrl());
								intent.putExtra("desc", popularList.get(v.getId()).getDesc());
								intent.putExtra("episodeCount", popularList.get(v.getId()).getCount());
								startActivity(intent);
								overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
							} catch (Exception ignore) {

							}
						});

						try {
							// Loads the image only when the URL is neither a default.png
							// placeholder nor blank. Otherwise the layout's own image stays.
							boolean b = popularList.get(i).getImage().contains("default.png");
							if (!b && !popularList.get(i).getImage().trim().equalsIgnoreCase("")) {
								Glide.with(mContext).load(popularList.get(i).getImage()).into(image);
							}
						} catch (Exception e) {

						}

						TextviewGraphic textView = imageView[i].findViewById(R.id.text);
						textView.setText(popularList.get(i).getName());
						// Items are added in list order, so their position in the holder matches
						// the index stored in their view ids.
						imgViewHolder.addView(imageView[i]);

					}
				}

			} else {
				// Hidden when there are no popular-show category rows or the first row is not
				// flagged yes.
				layoutPopular.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}
	}

}
