/*
 * Shows one podcast show's episode list, with a show header on the first row, filled from a local
 * podcast table that network fetches refresh and extend page by page. onCreate reads the show
 * details and base URL from the launching Intent through getIds. It then uses a stored app version
 * name and the cached rows to decide whether to fetch page 0, show the cache, or both. Each fetch
 * goes through JsonParser.parsePodcast; on success the callback records the page counter in the
 * database, and setPager rebuilds the list from the database. Scrolling near the end appends a
 * null loading row and requests the next page through getJsonDataLoadMore.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.bean.PodcastBean;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.TextViewOpenSansRegular;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one show's episodes, opened with Intent extras "url", "cat", "image", "showName",
 * "desc", "shareUrl", "episodeCount" and optionally "from".
 */
public class AllshowsDetail extends BaseActivity {

	private Context mContext=null;
	LinearLayout home,yourSaves,epaper,menu,search,notification,menuLayout;
	ProgressBar progressBar;
	/**
	 * Backing list of the adapter, reloaded from the database by setPager; while a next page is
	 * loading its last element is a null placeholder that renders as the loading row.
	 */
	ArrayList<PodcastBean> CategoryList;
	private RecyclerView recyclerView;
	UserAdapter userAdapter;
	TextviewGraphic menuText;
	TextviewRobotoRegular bottomCatText;
	ImageView bottomCatImage,epaper_top;
	TextView savedCount;
	String from="";
	String category="",url="";
	/**
	 * Scratch copy of all cached rows for the category, used only inside the load-more callback to
	 * find the rows not yet shown.
	 */
	private List<PodcastBean> LoadMore = new ArrayList<>();
	/**
	 * True from the moment a load-more request starts until its callback finishes; this flag and
	 * the adapter's isLoading must both be cleared, or scrolling never asks for another page.
	 */
	boolean loading = false;
	/**
	 * Page number of the last request; load-more sets it to the stored counter plus one before
	 * fetching.
	 */
	int counter=0;
	String description,imageUrl,showName,shareUrl,episodeCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mContext=this;

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.allshows_detail);

		// "from" is passed on to analytics in onResume and as the "source" extra when an episode
		// is opened.
		try {
			if (getIntent().getExtras() != null) {
				from = getIntent().getStringExtra("from");
			}
		} catch (Exception e) {
		}

		// Must run before the version and cache logic below, because it is where category and url
		// are read from the Intent.
		getIds();

		search.setOnClickListener(view -> {
			Intent intent=new Intent(mContext,Search.class);
			startActivity(intent);
			overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left );
			try {
				MoEngageTab.setMoEngageTapOneAttribute(mContext,"SEARCH_CLICKED","current_tab","Show details");
			}catch (Exception e){
			}
		});

		// Back arrow: clears any pending redirection so the previous screen stays open, and sets
		// the flag that makes the resumed screen send its screen-view analytics.
		menuLayout.setOnClickListener(view -> {
			SharedPrefManager.write("pref_follow_redirection", "");
			finish();
			overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left );
			try {
				BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
			}catch (Exception e){
			}
		});

		// A changed installed versionName forces a fresh page-0 fetch that inserts the counter
		// row, whatever is cached; the new version name is saved first so this happens once per
		// app version.
		try {
			String versionName = SharedPrefManager.read("version_name_audio_allshowsdetail","");
			PackageManager manager = getApplicationContext().getPackageManager();
			String packageName = getApplicationContext().getPackageName();
			PackageInfo pInfo = null;
			try {
				pInfo = manager.getPackageInfo(packageName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			String vCode = pInfo.versionName;

			if (!vCode.equalsIgnoreCase(versionName)){
				SharedPrefManager.write("version_name_audio_allshowsdetail", vCode);
				if (new WaitForInternetCallback(this).checkConnection()) {
					counter = 0;
					getJsonData(category, url+counter,counter, true);
				} else {
					showCustomToast();
				}
			}else{
				// Cached rows are shown at once, before any network result, so the list is not
				// empty while a refresh runs.
				if (IEApplication.db.retrivePodcast(category).size() > 0)
				{
					setPager();
				}
				// With a cache, a refresh of page 0 runs only when the database's interval check
				// for the category returns true, and it updates the existing counter row rather
				// than inserting one.
				if (IEApplication.db.retrivePodcast(category).size()>0 && IEApplication.db.checkCategoryInterval(category)){
					if (new WaitForInternetCallback(this).checkConnection()) {
						counter = 0;
						getJsonData(category, url+counter,counter, false);
					} else {
						showCustomToast();
					}
				}else if (IEApplication.db.retrivePodcast(category).size() <= 0){
					if (new WaitForInternetCallback(this).checkConnection()) {
						counter = 0;
						getJsonData(category, url+counter,counter, true);
					} else {
						showCustomToast();
					}
				}
			}
		}catch (Exception e){
		}

	}

	/**
	 * Binds views, wires the bottom navigation and reads the show data from the Intent; the list
	 * view gets a vertical LinearLayoutManager that the adapter's scroll listener casts back.
	 */
	private void getIds() {

		AdViewBanner adViewBottomSticky=(AdViewBanner) findViewById(R.id.adViewBottomSticky);
		// The bottom ad is shown only when ShowAd returns a non-empty code for this slot.
		String adVisibility = ShowAd.getAdCode("audio",3);
		if (adVisibility!=null && !adVisibility.equals("")) {
			ShowAd.adViewBanner(adViewBottomSticky,adVisibility);
		}
		menuText = findViewById(R.id.menuText);
		menuText.setText("Show Details");
		savedCount = findViewById(R.id.savedCount);

		bottomCatImage = findViewById(R.id.bottomCatImage);
		bottomCatText = findViewById(R.id.bottomCatText);
		if (SharedPrefManager.read("user_login_status",false)) {
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));
		} else {
			bottomCatText.setText(getString(R.string.bottom_navigation_login));
		}

		search = findViewById(R.id.search);
		menuLayout = findViewById(R.id.backLayout);
		notification = findViewById(R.id.notification);

		// The notification button is hidden only when the stored value equals "gone" ignoring
		// case; a missing value reads as "" and keeps it visible.
		if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")){
			notification.setVisibility(View.GONE);
		}else{
			notification.setVisibility(View.VISIBLE);
		}
		// Each navigation tap stores a target key and finishes this screen; onResume of a screen
		// reads the same key.
		notification.setOnClickListener(view -> {
			SharedPrefManager.write("pref_follow_redirection", "notification");
			finish();
			overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left );
		});

		home = findViewById(R.id.home);
		yourSaves = findViewById(R.id.your_save);
		epaper = findViewById(R.id.epaper);
		menu = findViewById(R.id.menu);
		epaper_top=findViewById(R.id.epaper_top);
		ShareContent.showEpaperHighlight(mContext,epaper_top);

		home.setOnClickListener(v -> {
			SharedPrefManager.write("pref_follow_redirection", "home");
			finish();
			overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left );
		});

		epaper.setOnClickListener(view -> {
			try {
				ShareContent.ePaper(mContext);
			} catch (Exception e) {
			}
		});

		yourSaves.setOnClickListener(v -> {
			SharedPrefManager.write("pref_follow_redirection", "bookmark");
			finish();
			overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left );
		});

		menu.setOnClickListener(v -> {
			SharedPrefManager.write("pref_follow_redirection", "settings");
			finish();
			overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left );
		});


		progressBar =  findViewById(R.id.progressBar);
		// Tints the spinner red by multiplying its drawable with the parsed colour.
		progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
		progressBar.setVisibility(View.GONE);

		recyclerView = findViewById(R.id.recycler_view);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		if (getIntent() != null) {
			url = getIntent().getStringExtra("url");
			category = getIntent().getStringExtra("cat");
			imageUrl = getIntent().getStringExtra("image");
			showName = getIntent().getStringExtra("showName");
			description = getIntent().getStringExtra("desc");
			shareUrl = getIntent().getStringExtra("shareUrl");
			episodeCount = getIntent().getStringExtra("episodeCount");
		}

	}

	// isNewCategory: insert the page counter for the category instead of updating it
	private void getJsonData(final String category, String url, final int counter, final boolean isNewCategory) {
		// The spinner covers only this first-page fetch; load-more uses the null row inside the
		// list instead.
		try {
			progressBar.setVisibility(View.VISIBLE);
			// The list passed to the callback is not read; on success the rows come back from the
			// database through setPager.
			JsonParser.parsePodcast((isSuccess, list) -> {
				progressBar.setVisibility(View.GONE);
				if (isSuccess) {
					// Example: first launch of a new version inserts counter 0 for the category; a
					// later interval refresh updates it to 0 again, which resets paging to the
					// first page.
					if (isNewCategory){
						IEApplication.db.insertCounter(category,counter);
					}else{
						IEApplication.db.updateCounter(category,counter);
					}
					setPager();
				}
			}, category, url, counter);
		}catch (Exception e){
			progressBar.setVisibility(View.GONE);
			e.printStackTrace();
		}

	}

	/**
	 * Fetches page counter and appends only rows that the database now holds beyond what is shown;
	 * threshold is the count of real rows at request time, the list size minus the null
	 * placeholder.
	 */
	private void getJsonDataLoadMore(final String category, String url, final int counter, final int threshold) {
		try {
			JsonParser.parsePodcast((isSuccess, list) -> {
				if (isSuccess) {
					// Removes the null loading row added by the load-more listener, which is
					// always the last element.
					CategoryList.remove(CategoryList.size() - 1);
					userAdapter.notifyItemRemoved(CategoryList.size());
					LoadMore.clear();
					LoadMore = IEApplication.db.retrivePodcast(category);
					// Rows are matched by index: if 10 rows are shown and the database now returns
					// 18, indices 10 to 17 are appended.
					int start = CategoryList.size();
					int end = LoadMore.size();
					if (start < end) {
						for (int i = start; i < end; i++) {
							CategoryList.add(LoadMore.get(i));
						}
						try {
							// The counter is saved only when the database grew past the rows shown
							// at request time, so a page that added nothing is requested again on
							// the next scroll.
							if (LoadMore.size()>threshold) {
								IEApplication.db.updateCounter(category, counter);
							}
						}catch (Exception e){

						}
						LoadMore.clear();
						userAdapter.notifyDataSetChanged();
						userAdapter.setLoaded();
						loading = false;
					} else {
						userAdapter.setLoaded();
						loading = false;
					}
				} else {
					CategoryList.remove(CategoryList.size() - 1);
					userAdapter.notifyItemRemoved(CategoryList.size());
					userAdapter.setLoaded();
					loading = false;
				}
			}, category, url + counter, counter);
		}catch (Exception e){
			progressBar.setVisibility(View.GONE);
			e.printStackTrace();
		}

	}

	private void showCustomToast() {
		ShareContent.showNoInternet(mContext);
	}

	/**
	 * Rebuilds the adapter from the cached rows; with no rows it leaves the current adapter and
	 * listeners untouched.
	 */
	void setPager() {
		try {
				CategoryList =  IEApplication.db.retrivePodcast(category);
				if (CategoryList != null && !CategoryList.isEmpty()) {
					// The UserAdapter constructor adds a scroll listener, so old ones are removed
					// first; otherwise each call to setPager would add another trigger for
					// load-more.
					recyclerView.clearOnScrollListeners();
					userAdapter = new UserAdapter();
					recyclerView.setAdapter(userAdapter);
					userAdapter.setOnLoadMoreListener(() -> {
						try {
							boolean online = new WaitForInternetCallback(this).checkConnection();
							// The activity-level flag keeps a second request from starting while
							// one is in flight, even though the adapter's own flag is reset by
							// setLoaded.
							if (online && !loading) {
								loading = true;
								// A null element makes getItemViewType return the loading type for
								// the last position.
								CategoryList.add(null);
								userAdapter.notifyItemInserted(CategoryList.size() - 1);
								// The next page is the stored counter plus one; with stored
								// counter 2, page 3 is requested.
								if (IEApplication.db.retriveCounter(category).size()>0) {
									counter = IEApplication.db.retriveCounter(category).get(0).getCounter() + 1;
								}

								// Runs only when a counter is known; with none stored, counter
								// keeps its earlier value.
								if (counter>0){
									getJsonDataLoadMore(category, url, counter,CategoryList.size()-1);
								}

							} else if (!online) {
								userAdapter.setLoaded();
							}
						} catch (Exception e) {
						}
					});
				}

		} catch (Exception e) {
		}
	}

	/**
	 * Refreshes the login label and saved badge, sends a screen view only when returning from the
	 * back action, then honours any pending redirection.
	 */
	@Override
	public void onResume() {
		home.setClickable(true);
		yourSaves.setClickable(true);
		menu.setClickable(true);
		if (SharedPrefManager.read("user_login_status",false)) {
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));
		} else {
			bottomCatText.setText(getString(R.string.bottom_navigation_login));
		}
		setSavedCount("");
		// The flag is set by back actions; it is cleared right after so an ordinary resume does
		// not send a second screen view.
		if (RESUME_FROM_ACTIVITY_AND_BACK){
			try {
				Util.getInstance().sendScreensGAFirebase(mContext,from,"Audio",showName,null);
			}catch (Exception e){

			}
		}
		RESUME_FROM_ACTIVITY_AND_BACK = false;
		super.onResume();
		// The key is written back unchanged before finishing, so it stays set after this screen
		// closes.
		String redirection = SharedPrefManager.read("pref_follow_redirection", "");
		if (redirection.equalsIgnoreCase("home")) {
			SharedPrefManager.write("pref_follow_redirection", "home");
			finish();
			overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left );
		} else if (redirection.equalsIgnoreCase("bookmark")) {
			SharedPrefManager.write("pref_follow_redirection", "bookmark");
			finish();
			overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left );
		} else if (redirection.equalsIgnoreCase("notification")) {
			SharedPrefManager.write("pref_follow_redirection", "notification");
			finish();
			overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left );
		} else if (redirection.equalsIgnoreCase("settings")) {
			SharedPrefManager.write("pref_follow_redirection", "settings");
			finish();
			overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left );
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Updates the saved-items badge; action "inserted" or "removed" adjusts the stored count, any
	 * other value only redraws it.
	 */
	public void setSavedCount(String action) {
		// A missing "stopLoadNextApi" reads as "YES", so the count then comes from the local
		// database.
		if (SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {
			if (IEApplication.db.getCount() > 0) {
				savedCount.setText("" + IEApplication.db.getCount());
				savedCount.setVisibility(View.VISIBLE);
			} else {
				savedCount.setVisibility(View.GONE);
			}
		} else {
			// Otherwise the count is the stored API value: stored "4" with "inserted" writes and
			// shows 5, with "removed" writes 3.
			int count = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0"));

			if (action.equals("inserted")) {
				count = count + 1;

				SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
			} else if (action.equals("removed")) {
				count = count - 1;
				SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
			}

			// A count of zero or less hides the badge instead of showing a number.
			if (count > 0) {
				savedCount.setText("" + count);
				savedCount.setVisibility(View.VISIBLE);
			} else {
				savedCount.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Back key behaves like the back arrow: no redirection, screen closes, and the analytics flag
	 * is set for the screen that resumes.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			SharedPrefManager.write("pref_follow_redirection", "");
			finish();
			overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left );
			try {
				BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
			}catch (Exception e){
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Adapter over CategoryList with three row types: the first row carries the show header and
	 * top ad, null elements show a spinner, and the rest are episode rows.
	 */
	class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private final int VIEW_TYPE_ITEM = 0;
		private final int VIEW_TYPE_LOADING = 1;
		private final int VIEW_TYPE_FIRST_ITEM = 2;

		private int lastVisibleItem, totalItemCount;
		private boolean isLoading;
		private OnLoadMoreListener mOnLoadMoreListener;

		/**
		 * Load-more fires when the last visible position is within this many rows of the end.
		 */
		private int visibleThreshold = 5;

		public UserAdapter() {
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

			// Example: with 20 rows and the last visible at position 15, 20 <= 15 + 5 triggers;
			// isLoading then blocks repeats until setLoaded.
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);

					Util.ScrollingPercentageRecyclerView(mContext,recyclerView,"ARTICLE_DETAIL","Show details");

					totalItemCount = linearLayoutManager.getItemCount();
					lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
					if (!isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
						isLoading = true;
						if (mOnLoadMoreListener != null) {
							mOnLoadMoreListener.onLoadMore();
						}
					}
				}
			});
		}

		public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
			this.mOnLoadMoreListener = mOnLoadMoreListener;
		}


		/**
		 * Position 0 always gets the first-row layout; only later positions can become the loading
		 * row.
		 */
		@Override
		public int getItemViewType(int position) {
			if (position==0){
				return VIEW_TYPE_FIRST_ITEM;
			}else{
				return CategoryList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			// Each view type has its own layout; the loading row uses row_load with its
			// progressBar1.
			if (viewType == VIEW_TYPE_FIRST_ITEM) {
				View v = LayoutInflater.from(mContext).inflate(R.layout.allshows_detail_item_first, parent, false);
				return new UserViewHolderFirst(v);
			} else if (viewType == VIEW_TYPE_ITEM) {
				View v = LayoutInflater.from(mContext).inflate(R.layout.allshows_detail_item, parent, false);
				return new UserViewHolder(v);
			}   else if (viewType == VIEW_TYPE_LOADING) {
				View v = LayoutInflater.from(mContext).inflate(R.layout.row_load, parent, false);
				return new LoadingViewHolder(v);
			}
			return null;
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

			// The first-row holder is the only one with the top ad slot, so the ad is set up only
			// here.
			if (holder instanceof UserViewHolderFirst){
				PodcastBean singleProduct = CategoryList.get(position);
				UserViewHolderFirst userViewHolder = (UserViewHolderFirst) holder;

				try {

					if (position==0) {
						userViewHolder.allShowLayout.setVisibility(View.VISIBLE);
						userViewHolder.allShowText.setText(Html.fromHtml(showName));
						userViewHolder.allShowDesc.setText(Html.fromHtml(description));
						userViewHolder.episodeCount.setText(episodeCount+" Episodes");
						try {
							// The show image is loaded only when its URL is not blank and does not
							// contain "default.png"; otherwise the layout's image stays.
							if (!imageUrl.contains("default.png") && !imageUrl.trim().equalsIgnoreCase("")) {
								Glide.with(mContext).load(imageUrl).into(userViewHolder.allShowImage);
							}
						}catch (Exception e){
						}
					}else{
						userViewHolder.allShowLayout.setVisibility(View.GONE);
					}

					userViewHolder.tStoryTitle.setText(Html.fromHtml(singleProduct.getStitle()));
					userViewHolder.date.setText(ShareContent.convertDate(singleProduct.getdDate()));
					userViewHolder.description.setText(Html.fromHtml(singleProduct.getScontent()));
					if (!singleProduct.getEpisodeNumber().equalsIgnoreCase("")) {
						userViewHolder.episodeNumber.setText("Episode " + singleProduct.getEpisodeNumber());
						userViewHolder.episodeNumber.setVisibility(View.VISIBLE);
					} else {
						userViewHolder.episodeNumber.setVisibility(View.GONE);
					}
					userViewHolder.listItem.setOnClickListener(v -> intentsend(position));

					try {
						userViewHolder.share.setOnClickListener(v -> ShareContent.shareAll(mContext, showName, shareUrl, ""));
					} catch (Exception e) {
					}

					// The top ad is placed only when ShowAd returns a non-empty code for slot 0.
					String top = ShowAd.getAdCode("audio",0);
					if (top!=null && !top.equals("")){
						ShowAd.adViewBanner(userViewHolder.adViewTopSticky,top);
					}

				} catch (Exception e) {
				}
			}else if (holder instanceof UserViewHolder) {
				PodcastBean singleProduct = CategoryList.get(position);
				UserViewHolder userViewHolder = (UserViewHolder) holder;

				try {

					// Rows reaching this holder sit past position 0, so the show header is hidden
					// on them.
					if (position==0) {
						userViewHolder.allShowLayout.setVisibility(View.VISIBLE);
						userViewHolder.allShowText.setText(Html.fromHtml(showName));
						userViewHolder.allShowDesc.setText(Html.fromHtml(description));
						userViewHolder.episodeCount.setText(episodeCount+" Episodes");
						try {
							if (!imageUrl.contains("default.png") && !imageUrl.trim().equalsIgnoreCase("")) {
								Glide.with(mContext).load(imageUrl).into(userViewHolder.allShowImage);
							}
						}catch (Exception e){
						}
					}else{
						userViewHolder.allShowLayout.setVisibility(View.GONE);
					}

					userViewHolder.tStoryTitle.setText(Html.fromHtml(singleProduct.getStitle()));
					userViewHolder.date.setText(ShareContent.convertDate(singleProduct.getdDate()));
					userViewHolder.description.setText(Html.fromHtml(singleProduct.getScontent()));
					if (!singleProduct.getEpisodeNumber().equalsIgnoreCase("")) {
						userViewHolder.episodeNumber.setText("Episode " + singleProduct.getEpisodeNumber());
						userViewHolder.episodeNumber.setVisibility(View.VISIBLE);
					} else {
						userViewHolder.episodeNumber.setVisibility(View.GONE);
					}
					userViewHolder.listItem.setOnClickListener(v -> intentsend(position));

						userViewHolder.share.setOnClickListener(v -> ShareContent.shareAll(mContext, showName, shareUrl, ""));

				} catch (Exception e) {
				}
			} else if (holder instanceof LoadingViewHolder) {
				LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
				loadingViewHolder.progressBar.setIndeterminate(true);
			}

		}

		/**
		 * Opens the episode screen with that row's fields plus the show category, "shows" as
		 * origin, this screen's source and the row position.
		 */
		protected void intentsend(int position) {
			final Intent intent = new Intent(mContext, MyPodcast.class);
			intent.putExtra("podcastUrl", CategoryList.get(position).getPodcastUrl());
			intent.putExtra("bigImage", CategoryList.get(position).getBigImage());
			intent.putExtra("thumbnail", CategoryList.get(position).getSthumburl());
			intent.putExtra("title", CategoryList.get(position).getStitle());
			intent.putExtra("date", CategoryList.get(position).getdDate());
			intent.putExtra("link", CategoryList.get(position).getSlink());
			intent.putExtra("content", CategoryList.get(position).getScontent());
			intent.putExtra("showcategory", CategoryList.get(position).getScategory());
			intent.putExtra("episodeNumber", CategoryList.get(position).getEpisodeNumber());
			intent.putExtra("podcastId", CategoryList.get(position).getStoryId());
			intent.putExtra("category", category);
			intent.putExtra("from", "shows");
			intent.putExtra("source", from);
			intent.putExtra("position", position);
			startActivity(intent);
			overridePendingTransition(0, 0);
		}

		/**
		 * A null list counts as empty, so the adapter can exist before any rows are loaded.
		 */
		@Override
		public int getItemCount() {
			return CategoryList == null ? 0 : CategoryList.size();
		}

		/**
		 * Clears only the scroll gate; the activity's loading flag is reset separately by its
		 * callers.
		 */
		public void setLoaded() {
			isLoading = false;
		}
	}

	/**
	 * Holder for the spinner row shown while the next page loads.
	 */
	static class LoadingViewHolder extends RecyclerView.ViewHolder {
		public ProgressBar progressBar;
		public LoadingViewHolder(View view) {
			super(view);
			progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		}
	}

	/**
	 * Holder for episode rows after the first; it has header views too, which are hidden at these
	 * positions.
	 */
	static class UserViewHolder extends RecyclerView.ViewHolder {
		TextViewOpenSansRegular description,allShowDesc;
		TextviewGraphic tStoryTitle,allShowText;
		TextView episodeNumber;
		RelativeLayout listItem;
		TextView date;
		ImageView allShowImage;
		LinearLayout allShowLayout;
		TextviewRobotoMedium episodeCount;
		ImageView share;

		public UserViewHolder(View itemLayoutView) {
			super(itemLayoutView);
			tStoryTitle = itemLayoutView.findViewById(R.id.title);
			description = itemLayoutView.findViewById(R.id.description);
			episodeNumber = itemLayoutView.findViewById(R.id.episodeNumber);
			listItem = itemLayoutView.findViewById(R.id.list_item);
			date = itemLayoutView.findViewById(R.id.date);
			allShowText = itemLayoutView.findViewById(R.id.allShowsText);
			allShowDesc = itemLayoutView.findViewById(R.id.allShowsDesc);
			allShowImage = itemLayoutView.findViewById(R.id.allShowsImage);
			allShowLayout = itemLayoutView.findViewById(R.id.allShowsTextLayout);
			share=itemLayoutView.findViewById(R.id.share);
			episodeCount=itemLayoutView.findViewById(R.id.episodeCount);
		}
	}

	/**
	 * Same views as UserViewHolder plus the top ad banner, used only for position 0.
	 */
	static class UserViewHolderFirst extends RecyclerView.ViewHolder {
		TextViewOpenSansRegular description,allShowDesc;
		TextviewGraphic tStoryTitle,allShowText;
		TextView episodeNumber;
		RelativeLayout listItem;
		TextView date;
		LinearLayout allShowLayout;
		ImageView allShowImage,share;
		TextviewRobotoMedium episodeCount;
		AdViewBanner adViewTopSticky;

		public UserViewHolderFirst(View itemLayoutView) {
			super(itemLayoutView);
			tStoryTitle = itemLayoutView.findViewById(R.id.title);
			description = itemLayoutView.findViewById(R.id.description);
			episodeNumber = itemLayoutView.findViewById(R.id.episodeNumber);
			listItem = itemLayoutView.findViewById(R.id.list_item);
			date = itemLayoutView.findViewById(R.id.date);
			allShowText = itemLayoutView.findViewById(R.id.allShowsText);
			allShowDesc = itemLayoutView.findViewById(R.id.allShowsDesc);
			allShowImage = itemLayoutView.findViewById(R.id.allShowsImage);
			allShowLayout = itemLayoutView.findViewById(R.id.allShowsTextLayout);
			share=itemLayoutView.findViewById(R.id.share);
			adViewTopSticky = itemLayoutView.findViewById(R.id.adViewTopSticky);
			episodeCount=itemLayoutView.findViewById(R.id.episodeCount);
		}
	}
}
