/*
 * Shows one photo gallery as a vertical list of photo cards, with a bottom navigation bar, a
 * sticky banner ad and share and analytics hooks. onCreate reads the gallery base URL from
 * preferences and the category from the intent, then fills list from the local database, or
 * fetches it over the network when no rows are stored. setPager attaches UserAdapter, wires
 * sharing and sends screen and click tracking, always for the item at pos. UserAdapter renders a
 * header card first, medium-rectangle ad cards at a few early positions and plain photo cards
 * otherwise. The bottom navigation buttons record a redirection target in shared preferences and
 * finish this activity.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.PhotoGalleryItem;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.CaptureUserData;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.CustomVerticalViewPager;

import java.util.ArrayList;

/**
 * Activity state lives in package-visible fields that the lambdas and the inner adapter read
 * directly, so list, pos and the intent values must be set before setPager runs.
 */
public class PhotoGalleryDetail extends AppCompatActivity {

	private Context mContext = null;

	/**
	 * Intent extras; each may become null when the intent carries extras without that key, since
	 * the empty defaults are then overwritten.
	 */
	String category = "";
	String url = "";
	String source = "";
	String from = "";

	String photoId = "";
	String link = "";

	/**
	 * Index into list used by the share and tracking calls in setPager; it starts at 0 and nothing
	 * in this class reassigns it.
	 */
	int pos = 0;

	UserAdapter userAdapter;
	ArrayList<PhotoGalleryItem> list = new ArrayList<PhotoGalleryItem>();

	/**
	 * Categories from the database with the first "breaking" entry removed; filled by getCategory.
	 */
	ArrayList<CategoriesBean> categoryList = null;

	private RecyclerView recyclerView;

	CustomVerticalViewPager pager;
	ProgressBar progressBar;

	LinearLayout backLayout, share;
	SharedPreferences sharedPreferencesParsing;

	DrawerLayout drawerLayout;

	LinearLayout notification,home,yourSaves,epaper,menu;

	TextviewRobotoRegular bottomCatText;
	ImageView bottomCatImage;

	TextView savedCount;

	ImageView epaper_top;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Full-screen mode is requested before setContentView so the layout is inflated into a
		// window without a status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.photo_gallery_detail);

		// A missing preference yields an empty base URL, and getJsonData would then request only
		// the category plus a trailing slash.
		try {
			sharedPreferencesParsing = getApplicationContext().getSharedPreferences("pref_parsing", 0);
			url = sharedPreferencesParsing.getString("prefGalleryUrl", "");
		} catch (Exception e) {
		}
		
		// Any failure in view setup or data loading is caught here, so a single missing view or
		// database error aborts the rest of onCreate without crashing the activity.
		try {
			getCategory();

			savedCount = (TextView)findViewById(R.id.savedCount);
			adViewBottomSticky = (AdViewBanner) findViewById(R.id.adViewBottomSticky);

			// Any one of the three subscription flags hides the bottom sticky banner; otherwise
			// the banner gets the ad code for slot 3 of the photos page, if one is configured.
			if (SharedPrefManager.read("isDigitalActive", false) ||
					SharedPrefManager.read("isComboActive", false) ||
					SharedPrefManager.read("isEpaperActive", false)
			) {
				adViewBottomSticky.setVisibility(View.GONE);
			} else {
				adViewBottomSticky.setVisibility(View.VISIBLE);
				String adCode = ShowAd.getAdCodeArticlePage("photos", 3);
				if (adCode != null && !adCode.equals("")) {
					ShowAd.adViewBanner(adViewBottomSticky, adCode);
				}
			}

			recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

			recyclerView.setLayoutManager(linearLayoutManager);
			recyclerView.setItemAnimator(new DefaultItemAnimator());

			share = (LinearLayout)findViewById(R.id.share);

			drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

			bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
			bottomCatText = (TextviewRobotoRegular)findViewById(R.id.bottomCatText);

			// The last bottom tab reads as settings for a logged-in user and as login otherwise;
			// onResume repeats this check so the label follows a login made elsewhere.
			if(SharedPrefManager.read("user_login_status", false)){
				bottomCatText.setText(getString(R.string.bottom_navigation_settings));
			}else{
				bottomCatText.setText(getString(R.string.bottom_navigation_login));
			}

			notification = (LinearLayout)findViewById(R.id.notification);
			// Only the exact preference value "gone", in any letter case, hides the notification
			// tab; an unset value leaves it visible.
			if(SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")){
				notification.setVisibility(View.GONE);
			} else {
				notification.setVisibility(View.VISIBLE);
			}

			home = (LinearLayout)findViewById(R.id.home);
			yourSaves = (LinearLayout)findViewById(R.id.your_save);
			epaper = (LinearLayout)findViewById(R.id.epaper);
			menu = (LinearLayout)findViewById(R.id.menu);

			epaper_top = (ImageView) findViewById(R.id.epaper_top);

			ShareContent.showEpaperHighlight(mContext, epaper_top);

			// Each navigation tab stores where the next screen should go under
			// pref_follow_redirection and then closes this activity with the right-to-left
			// transition.
			home.setOnClickListener(v -> {
				SharedPrefManager.write("pref_follow_redirection", "home");
				finish();
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			});

			yourSaves.setOnClickListener(v -> {
				SharedPrefManager.write("pref_follow_redirection", "bookmark");
				finish();
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			});

			// The epaper tab opens the epaper in place and does not finish this activity; errors
			// from it are swallowed.
			epaper.setOnClickListener(v -> {
				try{
					ShareContent.ePaper(mContext);
				}catch (Exception e){
				}
			});

			notification.setOnClickListener(v -> {
				SharedPrefManager.write("pref_follow_redirection", "notification");
				finish();
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			});

			menu.setOnClickListener(v -> {
				SharedPrefManager.write("pref_follow_redirection", "settings");
				finish();
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			});

			pager = (CustomVerticalViewPager) findViewById(R.id.viewPager);
			progressBar = (ProgressBar) findViewById(R.id.progressBar);
			// The spinner is tinted red and hidden until getJsonData starts a fetch.
			progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
			progressBar.setVisibility(View.GONE);

			backLayout = (LinearLayout) findViewById(R.id.backLayout);
			backLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					// Back clears the redirection target, so the previous screen gets no follow-up
					// navigation, and sets the shared resume flag on BaseActivity.
					SharedPrefManager.write("pref_follow_redirection", "");
					finish();
					overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
					try {
						BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
					} catch (Exception e) {
					}
				}
			});

			// Extras are read only when the intent has a bundle; otherwise the empty-string
			// defaults remain and the database lookup below uses an empty category.
			if (getIntent().getExtras() != null) {

				category = getIntent().getStringExtra("category");
				link = getIntent().getStringExtra("link");
				from = getIntent().getStringExtra("from");
				photoId = getIntent().getStringExtra("photoId");
				source = getIntent().getStringExtra("source");
			}

			// Stored rows for the category take priority; the network is used only when the
			// database returns an empty list.
			list = IEApplication.db.retriveAllPhotoGalleryDetail(category);

			if (list.size() > 0) {
				setPager();
			} else {
				getJsonData(category, url);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads all categories and removes the first whose trimmed name equals "breaking" ignoring
	 * case; the break stops after one removal, so the loop index never skips an element. Errors
	 * leave categoryList as whatever was assigned before the failure.
	 */
	void getCategory() {

		try {
			categoryList = new ArrayList<CategoriesBean>();
			categoryList = IEApplication.db.retriveCategory();

			for (int i = 0; i < categoryList.size(); i++) {
				if ("breaking".equalsIgnoreCase(categoryList.get(i).getsCategory().trim())) {
					categoryList.remove(i);
					break;
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Binds the adapter and the share and tracking hooks; it does nothing when list is null or
	 * empty, so the screen stays blank in that case.
	 */
	void setPager() {
		if (list != null && !list.isEmpty()) {

			userAdapter = new UserAdapter();
			recyclerView.setAdapter(userAdapter);

			// The share button sends the title of the item at pos with HTML stripped, the link
			// extra and its photo id, then logs a share event; errors are swallowed.
			share.setOnClickListener(v -> {

				try {

					ShareContent.shareAll(
							mContext,
							Html.fromHtml(list.get(pos).getPhotoGalleryTitle()).toString(), link,list.get(pos).getPhotoId());

					MoEngageTab.setMoEngageTapArticleShared(
							mContext,
							"ARTICLE_SHARED", category,
							list.get(pos).getsDate(),
							list.get(pos).getStitle(), "NA", list.get(pos).getScategory(),"NA", "","Photo Gallery Detail","NA","NA","NO","NO","NO",list.get(pos).getSlink(),"NO","NA","NA","NA");
				} catch (Exception e) {
				}
			});

			// Login details come from the login_credential preferences and default to empty
			// strings for a guest.
			try {

				SharedPreferences sharedPreferences = getSharedPreferences("login_credential", 0);
				String user_email = sharedPreferences.getString("user_email", "");
				String user_mobile = sharedPreferences.getString("user_mobile", "");

				// The screen name depends on source: "home" maps to "Top Nav:Photos", "In Article"
				// to "In Article:Photos", and any other value such as "Search" to "Search:Photos".
				// A null source throws inside this try and skips all of this tracking.
				if (source.equalsIgnoreCase("home")) {
					CaptureUserData.pushUaMob(this, photoId, user_email, user_mobile, "", "Top Nav:Photos", "photos",
							link, list.get(pos).getScategory(), "", "", list.get(pos).getStitle());

					Util.getInstance().sendScreensGAFirebase(mContext,"Top Nav:Photos","Photos",list.get(pos).getScategory(), photoId);
				} else if (source.equalsIgnoreCase("In Article")) {
					CaptureUserData.pushUaMob(this, photoId, user_email, user_mobile, "", "In Article:Photos", "photos",
							link, list.get(pos).getScategory(), "", "", list.get(pos).getStitle());

					Util.getInstance().sendScreensGAFirebase(mContext,"In Article:Photos","Photos",list.get(pos).getScategory(), photoId);
				}else {
					CaptureUserData.pushUaMob(this, photoId, user_email, user_mobile, "", source + ":Photos", "photos",
							link, list.get(pos).getScategory(), "", "", list.get(pos).getStitle());

					Util.getInstance().sendScreensGAFirebase(mContext,source + ":Photos",getIntent().getStringExtra("categoryMain"),list.get(pos).getScategory(), photoId);
				}

			} catch (Exception e2) {
			}

			// The click event's origin label follows from: "home" gives "Home Page", "In Article"
			// gives "Webview article", and anything else gives "Listing View" with the
			// categoryMain extra.
			try{
				if (from.equalsIgnoreCase("home")) {
					MoEngageTab.setMoEngageTapAudioPhotoArticleClicked(
							mContext,
							"ARTICLE_CLICKED", photoId,
							list.get(pos).getsDate(),
							list.get(pos).getPhotoGalleryTitle(),"Photos","NO","NA","Home Page","NO","NA","Photos");

				} else if (from.equalsIgnoreCase("In Article")) {
					MoEngageTab.setMoEngageTapAudioPhotoArticleClicked(
							mContext,
							"ARTICLE_CLICKED", photoId,
							list.get(pos).getsDate(),
							list.get(pos).getPhotoGalleryTitle(),"Photos","NO","NA","Webview article","NO","NA","Photos");

				} else {
					MoEngageTab.setMoEngageTapAudioPhotoArticleClicked(
							mContext,
							"ARTICLE_CLICKED", photoId,
							list.get(pos).getsDate(),
							list.get(pos).getPhotoGalleryTitle(),"Photos",getIntent().getStringExtra("categoryMain"),"NA","Listing View","NO","NA","Photos");
				}
			}catch (Exception e){
			}
		}
	}

	@Override
	protected void onStop() {
		
		super.onStop();
		
	}
	/**
	 * home, yourSaves, menu and bottomCatText are assigned inside onCreate's try block, so this
	 * method relies on that setup having reached them.
	 */
	@Override
	public void onResume() {

		home.setClickable(true);
		yourSaves.setClickable(true);
		menu.setClickable(true);

		if(SharedPrefManager.read("user_login_status", false)){
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));
		}else{
			bottomCatText.setText(getString(R.string.bottom_navigation_login));
		}

		// An empty action only refreshes the badge and never changes the stored counter.
		setSavedCount("");
		super.onResume();
	}

	/**
	 * Updates the saved-items badge. Local mode counts database bookmarks; API mode adjusts a
	 * stored counter for "inserted" or "removed" and shows it. For example, a stored "4" with
	 * "removed" becomes 3 and is written back, and a result of 0 or less hides the badge.
	 */
	public void setSavedCount(String action) {
		// A missing stopLoadNextApi preference defaults to "YES", which selects the local database
		// count.
		if(SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {
			if (IEApplication.db.getCount() > 0) {
				savedCount.setText(""+ IEApplication.db.getCount());
				savedCount.setVisibility(View.VISIBLE);
			} else {
				savedCount.setVisibility(View.GONE);
			}
		} else {
			// The stored counter is parsed as an int, so a non-numeric stored value throws
			// NumberFormatException.
			int counterLatest = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API,"0"));
			if (action.equals("inserted")) {
				counterLatest++;
				SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API,String.valueOf(counterLatest));
			} else if (action.equals("removed")) {
				counterLatest--;
				SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API,String.valueOf(counterLatest));
			}

			if (counterLatest > 0) {
				savedCount.setText(""+ counterLatest);
				savedCount.setVisibility(View.VISIBLE);

			} else {
				savedCount.setVisibility(View.GONE);
			}
		}
	}

	AdViewBanner adViewBottomSticky;


	/**
	 * Fetches the category's gallery from the base URL plus the category plus "/", for example
	 * category "sports" gives base + "sports/". The spinner stays visible until the callback runs.
	 */
	private void getJsonData(final String category, String url) {

		try {

			progressBar.setVisibility(View.VISIBLE);

			JsonParser.parsePhotoGalleryDetail((isSuccess, items) -> {
				progressBar.setVisibility(View.GONE);
				if (isSuccess) {
					// The parser is expected to have stored the items; list is reloaded from the
					// database for that category, and items from the callback are not used.
					list = IEApplication.db.retriveAllPhotoGalleryDetail(category);
					if (list != null && !list.isEmpty()) {
						// The category's stored rows are deleted only after they have been copied
						// into list, so setPager still binds the loaded items.
						IEApplication.db.deletePhotoGallery(category);
						setPager();
					}
				}

			}, category, url + category + "/");

		} catch (Exception e) {
			progressBar.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}

	/**
	 * Handles the hardware back key the same way as the back button, then still passes the event
	 * to the superclass.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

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

	/**
	 * Maps list positions to three card types. With adInterval "2", position 0 is the header card,
	 * positions 2 and 4 are ad cards and every other position is a plain photo card.
	 */
	class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private final int VIEW_TYPE_ITEM = 0;
		private final int VIEW_TYPE_FIRST_ITEM = 1;
		private final int VIEW_TYPE_AD_ITEM = 2;

		/**
		 * Held as a string and parsed on each use; a value of "0" would make the division and
		 * modulo below throw ArithmeticException.
		 */
		String adInterval = "2";

		@Override
		public int getItemViewType(int position) {
			if (position == 0)
				return VIEW_TYPE_FIRST_ITEM;

			// Ad cards need a position that is a multiple of the interval with a quotient below 3;
			// for interval 2, position 6 gives 6/2 = 3 and is a plain card.
			if (
					position / Integer.parseInt(adInterval) < 3 &&
							(position % Integer.parseInt(adInterval)) == 0
			)
				return VIEW_TYPE_AD_ITEM;

			return VIEW_TYPE_ITEM;
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			if (viewType == VIEW_TYPE_AD_ITEM) {
				View view = LayoutInflater.from(mContext).inflate(R.layout.photo_item_adview, parent, false);
				return new UserViewHolderAdview(view);
			}

			if (viewType == VIEW_TYPE_ITEM) {
				View view = LayoutInflater.from(mContext).inflate(R.layout.photo_item, parent, false);
				return new UserViewHolder(view);
			}
			else if(viewType == VIEW_TYPE_FIRST_ITEM){
				View view = LayoutInflater.from(mContext).inflate(R.layout.photo_first_item, parent, false);
				return new UserViewHolderFirst(view);
			}
			// Unreachable for the three types returned by getItemViewType.
			return null;
		}

		/**
		 * Shared by all bind calls; it holds the item of the most recent binding rather than
		 * per-holder state.
		 */
		PhotoGalleryItem user;

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			// Holders are checked from most to least specific type, and each branch swallows
			// binding errors so one bad item leaves its card partly filled.
			if (holder instanceof UserViewHolderAdview) {
				user = list.get(position);

				UserViewHolderAdview userViewHolderAdview = (UserViewHolderAdview) holder;
				try {
					// The content is decoded twice. The first pass turns escaped markup such as
					// "&lt;b&gt;" back into "<b>", and the second renders it as styled text.
					userViewHolderAdview.description.setText(Html.fromHtml(Html.fromHtml(user.getScontent()).toString()));
					// The counter is 1-based, so position 0 of a 10-item list shows "1/10".
					userViewHolderAdview.tvArticleNumber.setText((position + 1) + "/" + list.size());

					WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
					Display display = wm.getDefaultDisplay();
					Point size = new Point();
					display.getSize(size);

					if (!user.getSthumburl().equalsIgnoreCase("") && !user.getSthumburl().contains("default.png")) {
						// The screen width is passed as a query parameter, so a 1080-pixel-wide
						// display requests "?w=1080". Empty thumbnails and "default.png"
						// thumbnails are not loaded, and the view is cleared.
						Glide.with(mContext).load(user.getSthumburl() + "?w=" + size.x).into(userViewHolderAdview.imageView);
					} else {
						Glide.with(mContext).clear(userViewHolderAdview.imageView);
					}

					// Subscribers see no in-list ads. Otherwise position 2 (2/2 = 1) loads the
					// slot 1 ad code and position 4 (4/2 = 2) loads slot 2, each only when a
					// non-empty code is configured.
					if (SharedPrefManager.read("isDigitalActive", false) ||
							SharedPrefManager.read("isComboActive", false) ||
							SharedPrefManager.read("isEpaperActive", false)
					) {
						((UserViewHolderAdview) holder).adViewMediumRectangle.setVisibility(View.GONE);
					} else {
						((UserViewHolderAdview) holder).adViewMediumRectangle.setVisibility(View.VISIBLE);
						if ((position / Integer.parseInt(adInterval)) == 1) {
							String adCode = ShowAd.getAdCodeArticlePage("photos", 1);
							if (adCode != null && !adCode.equals("")) {
								ShowAd.adViewMediumRectangle(((UserViewHolderAdview) holder).adViewMediumRectangle, adCode);
							}
						} else if ((position / Integer.parseInt(adInterval)) == 2) {
							String adCode = ShowAd.getAdCodeArticlePage("photos",2);
							if (adCode != null && !adCode.equals("")) {
								ShowAd.adViewMediumRectangle(((UserViewHolderAdview) holder).adViewMediumRectangle, adCode);
							}
						}
					}
				} catch (Exception e) {
				}
			}
			else if (holder instanceof UserViewHolder) {
				// Plain photo cards bind only description, counter and image, with the same double
				// HTML decoding and width-sized image request as ad cards.
				user = list.get(position);

				UserViewHolder userViewHolder = (UserViewHolder) holder;
				try {
					userViewHolder.description.setText(Html.fromHtml(Html.fromHtml(user.getScontent()).toString()));
					userViewHolder.tvArticleNumber.setText((position + 1) + "/" + list.size());

					WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
					Display display = wm.getDefaultDisplay();
					Point size = new Point();
					display.getSize(size);

					if (!user.getSthumburl().equalsIgnoreCase("") && !user.getSthumburl().contains("default.png")) {
						Glide.with(mContext).load(user.getSthumburl() + "?w=" + size.x).into(userViewHolder.imageView);
					} else {
						Glide.with(mContext).clear(userViewHolder.imageView);
					}
				} catch (Exception e) {
				}
			}
			else if(holder instanceof UserViewHolderFirst){
				// The header card also shows the gallery title as HTML and the item's category.
				user = list.get(position);

				UserViewHolderFirst userViewHolderFirst = (UserViewHolderFirst) holder;
				try {
					userViewHolderFirst.title.setText(Html.fromHtml(user.getPhotoGalleryTitle()));
					userViewHolderFirst.description.setText(Html.fromHtml(Html.fromHtml(user.getScontent()).toString()));
					userViewHolderFirst.category.setText(user.getScategory());
					userViewHolderFirst.tvArticleNumber.setText((position + 1) + "/" + list.size());


					WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
					Display display = wm.getDefaultDisplay();
					Point size = new Point();
					display.getSize(size);

					if (!user.getSthumburl().equalsIgnoreCase("") && !user.getSthumburl().contains("default.png")) {
						Glide.with(mContext).load(user.getSthumburl() + "?w=" + size.x).into(userViewHolderFirst.imageView);
					} else {
						Glide.with(mContext).clear(userViewHolderFirst.imageView);
					}

					// The header's top banner uses the slot 0 ad code and is loaded whenever that
					// code is non-empty; no subscription flags are checked in this branch.
					String adCode = ShowAd.getAdCodeArticlePage("photos", 0);
					if (adCode != null && !adCode.equals("")) {
						ShowAd.adViewBanner(userViewHolderFirst.adViewTopSticky, adCode);
					}

				} catch (Exception e) {
				}
			}
		}

		/**
		 * Views for a plain photo card inflated from photo_item.
		 */
		public class UserViewHolder extends RecyclerView.ViewHolder{
			ImageView imageView;
			TextviewRobotoRegular description;
			TextView tvArticleNumber;

			public UserViewHolder(View itemView) {
				super(itemView);
				imageView = (ImageView)itemView.findViewById(R.id.image);
				description = (TextviewRobotoRegular)itemView.findViewById(R.id.description);
				tvArticleNumber = (TextView)itemView.findViewById(R.id.tvArticleNumber);
			}
		}
		/**
		 * Views for the header card inflated from photo_first_item, including the top banner ad.
		 */
		public class UserViewHolderFirst extends RecyclerView.ViewHolder{
			TextviewGraphic title;
			ImageView imageView;
			TextviewRobotoRegular description;
			TextviewRobotoRegular category;
			TextView tvArticleNumber;
			AdViewBanner adViewTopSticky;
			public UserViewHolderFirst(View itemView) {
				super(itemView);
				title = (TextviewGraphic)itemView.findViewById(R.id.title);
				imageView = (ImageView)itemView.findViewById(R.id.image);
				description = (TextviewRobotoRegular)itemView.findViewById(R.id.description);
				category = (TextviewRobotoRegular)itemView.findViewById(R.id.category);
				tvArticleNumber = (TextView)itemView.findViewById(R.id.tvArticleNumber);
				adViewTopSticky = (AdViewBanner) itemView.findViewById(R.id.adViewTopSticky);
			}
		}

		/**
		 * Views for a photo card with a medium-rectangle ad, inflated from photo_item_adview.
		 */
		public class UserViewHolderAdview extends RecyclerView.ViewHolder{
			ImageView imageView;
			TextviewRobotoRegular description;
			TextView tvArticleNumber;
			AdViewMediumRectangle adViewMediumRectangle;

			public UserViewHolderAdview(View itemView) {
				super(itemView);
				imageView = (ImageView)itemView.findViewById(R.id.image);
				description = (TextviewRobotoRegular)itemView.findViewById(R.id.description);
				tvArticleNumber = (TextView)itemView.findViewById(R.id.tvArticleNumber);
				adViewMediumRectangle = (AdViewMediumRectangle) itemView.findViewById(R.id.adViewMediumRectangle);
			}
		}

		@Override
		public int getItemCount() {
			// A null list is reported as empty instead of throwing.
			return list == null ? 0 : list.size();
		}

	}

}
