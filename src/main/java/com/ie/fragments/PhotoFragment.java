/*
 * Shows a paged list of photo galleries for one category, read from the local database behind
 * IEApplication.db and refreshed from the network. onCreateView reads the arguments, shows any
 * cached rows through setPager, then fetches page 0 when nothing is cached or page 1 when the
 * category's 30-minute check passes. Each fetch goes through JsonParser.parsePhotoGallery with the
 * URL url + page + "/", and on success setPager rebuilds the adapter from the database. Scrolling
 * near the end makes the adapter call onLoadMoreRequested, which appends a null spinner row,
 * fetches the next stored page and appends the new database rows. The fields List, counter and
 * loading are shared by all these paths and by the adapter.
 */
package com.ie.fragments;

import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.OnLoadMoreListener;
import activity.ie.com.ieapp.PhotoGallery;
import activity.ie.com.ieapp.PhotoGalleryDetail;
import activity.ie.com.ieapp.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.ie.bean.CategoryCount;
import com.ie.bean.PhotoGalleryItem;
import com.ie.parser.JsonParser;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.TextviewPTSerifBold;
import com.ie.utility.TextviewRobotoCondensed;
import com.ie.utility.TextviewRobotoMedium;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Arguments "position", "url", "category" and "source" arrive in the fragment's Bundle; url is a
 * prefix to which a page number and "/" are appended for every request.
 */
public class PhotoFragment extends Fragment  {

	/**
	 * The empty public constructor lets the framework recreate the fragment; all data comes
	 * through getArguments instead.
	 */
	public PhotoFragment() {
	}

	/**
	 * Holder for the bottom sticky ad that setPager loads with ad code ("photos", 3).
	 */
	private RelativeLayout adViewBottom;


	private Activity mActivity = null;
	private RecyclerView recyclerView;

	/**
	 * Rows the adapter shows, replaced by setPager with the database contents; a trailing null
	 * marks the load-more spinner row while a page is in flight.
	 */
	private  List<PhotoGalleryItem> List = new ArrayList<PhotoGalleryItem>();
	/**
	 * Holds the database rows during getJsonDataLoadMore so that rows beyond List's current length
	 * can be appended.
	 */
	private  List<PhotoGalleryItem> LoadMore = new ArrayList<PhotoGalleryItem>();
	String category = "";
	String url = "";
	String source = "";
	int position=0;
	/**
	 * Page number of the last request; onLoadMoreRequested overwrites it with the stored counter
	 * plus one.
	 */
	int counter=0;

	/**
	 * Lets onLoadMoreRequested run only one load-more fetch at a time; it is cleared when that
	 * fetch reports back, on success or failure.
	 */
	boolean loading = false;
	SwipeRefreshLayout swipeRefreshLayout;

	ProgressBar progressBar;
	UserAdapter userAdapter;
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		View rootView =  inflater.inflate(R.layout.photo_fragment, container,
				false);


		mActivity = getActivity();

		Bundle args = getArguments();
		// Without arguments, url, category and source keep their empty defaults.
		if (args != null) {
			position = args.getInt("position");
			url = args.getString("url");
			category = args.getString("category");
			source = args.getString("source");
		}


		adViewBottom = (RelativeLayout) rootView.findViewById(R.id.adViewBottom);

		recyclerView = (RecyclerView) rootView.findViewById(android.wl.paidlib.R.id.recycler_view);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// Hides the host's bottom bar while scrolling down (dy > 0) and shows it when scrolling
		// up; a dy of 0 changes nothing, and hosts other than the two checked types are ignored.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView Recyclerview, int dx, int dy) {
				super.onScrolled(Recyclerview, dx, dy);

				if (mActivity != null && mActivity instanceof HomePageActivity){
					if(dy > 0)
					{
						((HomePageActivity) mActivity).hideBottomBar();
					}
					else if(dy < 0)
					{
						((HomePageActivity) mActivity).showBottomBar();
					}
				}else if (mActivity != null && mActivity instanceof PhotoGallery){

					if(dy > 0)
					{
						((PhotoGallery) mActivity).hideBottomBar();
					}
					else if(dy < 0)
					{
						((PhotoGallery) mActivity).showBottomBar();
					}
				}

			}

		});

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		progressBar.getIndeterminateDrawable().setColorFilter( Color.parseColor("#e41d2d") , PorterDuff.Mode.MULTIPLY);
		// Hidden until getJsonData shows it for a fetch that is not a swipe refresh.
		progressBar.setVisibility(View.GONE);

		swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				onRefreshTriggered();
			}
		});


		// Cached rows are shown first, so the list is not blank while a fetch runs.
		try {
			if(IEApplication.db.retriveAllPhotoGallery(category).size() >0 )
			{
				setPager();
			}
			// With cached rows, page 1 is refetched only when the 30-minute check for key
			// "photo"+category passes; the false showProgressBar argument makes the success path
			// update, not insert, the stored counter.
			if(IEApplication.db.retriveAllPhotoGallery(category).size() >0 && IEApplication.db.checkCategoryInterval30min("photo"+category)){
				WaitForInternetCallback net = new WaitForInternetCallback(
						mActivity);
				if (net.checkConnection()) {
					counter=1;
					getJsonData(category,1,url,false,false);
				} else {
					showCustomToast();

				}

			}else{
				// Empty cache: page 0 is fetched and the success path inserts the category's
				// counter row. When rows exist but the interval check fails, nothing is fetched at
				// all.
				if(IEApplication.db.retriveAllPhotoGallery(category).size() <= 0){
					WaitForInternetCallback net = new WaitForInternetCallback(
							mActivity);
					if (net.checkConnection()) {
						counter=0;
						getJsonData(category,0,url,true,false);
					} else {
						showCustomToast();

					}
				}
			}
		}catch(Exception e)
		{

		}

		return rootView;
	}

	/**
	 * Reloads List from the database and, if it has rows, installs a fresh UserAdapter, which also
	 * resets the adapter's isLoading flag. An empty result leaves the current adapter in place.
	 */
	void setPager()
	{
		try
		{
			List = IEApplication.db.retriveAllPhotoGallery(category);
			if(List != null && !List.isEmpty()) {
				// Each UserAdapter registers its own scroll listener in its constructor, so the
				// previous one is removed first; otherwise an old listener would keep calling
				// load-more through the replaced adapter.
				if (userAdapter != null && userAdapter.scrollListener != null) {
					recyclerView.removeOnScrollListener(userAdapter.scrollListener);
				}
				userAdapter = new UserAdapter();
				recyclerView.setAdapter(userAdapter);
				userAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
					@Override
					public void onLoadMore() {
						onLoadMoreRequested();
					}
				});
				// Ends a swipe refresh once the new rows are shown.
				swipeRefreshLayout.setRefreshing(false);

			}

			// The bottom sticky ad is requested on every call, even when no rows were found.
			Util.loadTopStickyAd(mActivity,adViewBottom,Util.getAdCode("photos",3));

		}catch(Exception e)
		{}
	}

	/**
	 * Fetches one page (url + counter + "/") and, on success, records counter for the category and
	 * rebuilds the list via setPager. showProgressBar chooses insertCounter over updateCounter;
	 * isrefresh hides the progress bar because the swipe indicator is showing instead.
	 */
	private void getJsonData(final String category, int counter, final String url,final boolean showProgressBar, final boolean isrefresh) {
		try{
			if(isrefresh){
				progressBar.setVisibility(View.GONE);
			}
			else {
				if (counter == 1) {
					progressBar.setVisibility(View.VISIBLE);
				} else {
					progressBar.setVisibility(View.VISIBLE);
				}
			}
			JsonParser.parsePhotoGallery(new JsonParser.JsonReceiverListener() {
				@Override
				public void onJsonDataParsed(boolean success, ArrayList data) {
					progressBar.setVisibility(View.GONE);
					// The parsed data list is only checked for null; the rows shown are reread
					// from the database by setPager.
					if (success && data != null) {
						if(showProgressBar) {
							IEApplication.db.insertCounter(category, counter);
						}else{
							IEApplication.db.updateCounter(category,counter);
						}

						setPager();
					}else{


						// On failure only a refresh needs its spinner stopped; for other loads the
						// progress bar has already been hidden above.
						if(isrefresh){
							swipeRefreshLayout.setRefreshing(false);
						}
					}
				}


			}, category, url + counter + "/",counter);

		}catch (Exception e)
		{
			// If starting the request throws, the progress bar is hidden so it does not stay on
			// screen.
			progressBar.setVisibility(View.GONE);}

	}



	/**
	 * Fetches page counter for load-more. i is the index of the null spinner row, which equals the
	 * number of real rows before the fetch; it decides whether the page brought new rows.
	 */
	private void getJsonDataLoadMore(final String category, int counter, final String url,final int i) {
		try{

			JsonParser.parsePhotoGallery(new JsonParser.JsonReceiverListener() {
				@Override
				public void onJsonDataParsed(boolean success, ArrayList data) {

					progressBar.setVisibility(View.GONE);
					if (success && data != null) {

						// Removes the null spinner row added by onLoadMoreRequested; after removal
						// List.size() equals that row's old index, which is the position
						// notifyItemRemoved needs.
						List.remove(List.size() - 1);
						userAdapter.notifyItemRemoved(List.size());

						LoadMore.clear();

						// Database rows at indices from List.size() upward are appended. Example:
						// 20 rows shown and 30 in the database appends rows 20 to 29.
						LoadMore = IEApplication.db.retriveAllPhotoGallery(category);

						for (int i=List.size() ; i<LoadMore.size() ; i++){
							List.add(LoadMore.get(i));
						}

						try {
							// The stored counter advances only if the database now holds more than
							// i rows, so a page that adds nothing leaves it unchanged and the next
							// load-more requests the same page again. Analytics is sent only in
							// that case too.
							if(LoadMore.size() > i) {
								//updating counter
								IEApplication.db.updateCounter(category, counter);
								// Menu-launched screens get "|Photos" appended to the analytics
								// source.
								if(source.equalsIgnoreCase("menu")){
									Util.getInstance().sendScreensGAFirebase(mActivity,source+"|Photos",category,"Load_More", null);
								}else{
									Util.getInstance().sendScreensGAFirebase(mActivity,source,category,"Load_More", null);
								}

							}
						}catch (Exception e){}

						LoadMore.clear();
						// Full rebind after the append; setLoaded and loading = false reopen both
						// load-more gates.
						userAdapter.notifyDataSetChanged();
						userAdapter.setLoaded();
						loading = false;

					}else{

						// On failure the spinner row is still removed and both gates are reopened,
						// so a later scroll can retry.
						List.remove(List.size() - 1);
						userAdapter.notifyItemRemoved(List.size());
						userAdapter.setLoaded();

						loading = false;

					}
				}


			},category, url + counter + "/",counter);

		}catch (Exception e)
		{
			progressBar.setVisibility(View.GONE);}

	}



	/**
	 * Swipe refresh refetches page 1 only when rows are cached and the 30-minute check passes;
	 * otherwise it just stops the spinner. After a fetch, setPager stops it on success and
	 * getJsonData on failure.
	 */
	private void onRefreshTriggered() {
		try{
			if(IEApplication.db.retriveAllPhotoGallery(category).size() >0 && IEApplication.db.checkCategoryInterval30min("photo"+category)) {
				WaitForInternetCallback net = new WaitForInternetCallback(mActivity);
				if (net.checkConnection()) {
					counter=1;
					getJsonData(category,1,url,false,true);

				}else{

					showCustomToast();
					swipeRefreshLayout.setRefreshing(false);

				}

			}else{

				swipeRefreshLayout.setRefreshing(false);
			}

		}catch (Exception e)
		{

		}
	}


	/**
	 * Called from the adapter's scroll listener. With a connection and no fetch running, it adds a
	 * null row (drawn as the spinner), sets loading and requests the stored counter plus one.
	 * Example: a stored counter of 3 requests page 4 with i equal to the real row count.
	 */
	private void onLoadMoreRequested() {
		try{
			WaitForInternetCallback net = new WaitForInternetCallback(mActivity);
			if(net.checkConnection() && !loading) {
				loading =true;
				List.add(null);
				userAdapter.notifyItemInserted(List.size() - 1);
				// When no counter row exists for the category, counter keeps the value this
				// fragment last set.
				if(IEApplication.db.retriveCounter(category).size()>0) {
					counter = ((CategoryCount) IEApplication.db.retriveCounter(category).get(0)).getCounter();
					counter=counter+1;
				}
				if(counter >0) {
					getJsonDataLoadMore(category, counter, url,List.size() - 1);
				}
			}else if(!loading) {
				userAdapter.setLoaded();
			}
		}catch(Exception e)
		{

		}
	}


	/**
	 * Adapter over List. Row 0 is the header card, a null entry is the load-more spinner row, and
	 * a few early positions become ad rows. It also adds its own scroll listener, which setPager
	 * removes before the next adapter is set.
	 */
	class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		/**
		 * View types returned by getItemViewType and mapped to layouts in onCreateViewHolder.
		 */
		private final int VIEW_TYPE_ITEM = 0;
		private final int VIEW_TYPE_LOADING = 1;

		private final int VIEW_TYPE_FIRST_ITEM = 2;
		private final int VIEW_TYPE_AD_ITEM = 3;
		private OnLoadMoreListener mOnLoadMoreListener;
		private boolean isLoading;
		/**
		 * Load-more fires when the last visible position is within this many rows of the end.
		 */
		private int visibleThreshold = 5;

		private int lastVisibleItem, totalItemCount;
		/**
		 * Spacing between ad rows, kept as text and parsed with Integer.parseInt at every use.
		 */
		String lpapUrl = "5";
		RecyclerView.OnScrollListener scrollListener;


		public UserAdapter() {
			final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			scrollListener = new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);

					// Util.ScrollingPercentageRecyclerView is called on every scroll event, before
					// the load-more check.
					Util.ScrollingPercentageRecyclerView(mActivity,recyclerView,"ARTICLE_DETAIL", "Photo gallery");

					totalItemCount = linearLayoutManager.getItemCount();
					lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
					// Example with the threshold of 5: 20 items and last visible position 15 gives
					// 20 <= 20, so load-more fires once; isLoading blocks repeats until setLoaded
					// is called or a new adapter is built.
					if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
						isLoading = true;
						if (mOnLoadMoreListener != null) {
							mOnLoadMoreListener.onLoadMore();
						}
					}
				}
			};
			recyclerView.addOnScrollListener(scrollListener);

			try {
				SharedPreferences prefs = mActivity.getSharedPreferences(
						"pref_parsing", Context.MODE_PRIVATE);
				// Read from preference "lpap_url" in "pref_parsing"; an empty value falls back to
				// "5".
				lpapUrl = prefs.getString("lpap_url", "");
				if (lpapUrl.equalsIgnoreCase("")) {
					lpapUrl = "5";
				}
			}catch (Exception e){}
		}

		@Override
		public int getItemCount() {
			return List == null ? 0 : List.size();
		}

		@Override
		public int getItemViewType(int position) {

			if (position == 0) {
				return VIEW_TYPE_FIRST_ITEM;
			}else if (List.get(position) != null && (position/ Integer.parseInt(lpapUrl)) < 3 && (position%Integer.parseInt(lpapUrl)) == 0) {
				return VIEW_TYPE_AD_ITEM;
			}
			// A null entry is the load-more spinner; any other entry is a plain item.
			return List.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
		}

		/**
		 * Opens the detail screen for the row at position; the trimmed photo id goes under
		 * "category" and the fragment's category under "categoryMain". Passing 0, 0 to
		 * overridePendingTransition turns off the transition animation.
		 */
		protected void intentsend(int position)
		{
			Intent intent ;
			intent= new Intent(
					mActivity,
					PhotoGalleryDetail.class);
			intent.putExtra("category", List.get(position).getPhotoId().trim());
			intent.putExtra("categoryMain", category);
			intent.putExtra("link",List.get(position).getSlink());
			intent.putExtra("photoId",List.get(position).getPhotoId());
			intent.putExtra("from","listing");
			intent.putExtra("source",source);


			startActivity(intent);
			mActivity.overridePendingTransition(0, 0);

		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

			// The three item holders bind the same title, date, photo count, up to three images
			// and open and share actions; they differ only in which ad, if any, they load.
			if (holder instanceof UserViewHolderAdview) {

				final PhotoGalleryItem item = List.get(position);
				UserViewHolderAdview viewHolder = (UserViewHolderAdview) holder;
				viewHolder.title.setText(Html.fromHtml(item.getStitle()));
				viewHolder.date.setText(ShareContent.getDate(item.getsDate()));
				viewHolder.date.setVisibility(View.VISIBLE);
				viewHolder.photocount1.setText(item.getPhotoCount());


				try {
					WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
					Display display = wm.getDefaultDisplay();
					Point size = new Point();
					display.getSize(size);

					// An image is loaded only when its URL is non-empty and does not contain
					// "default.png".
					if (!item.getPhotoGalleryImage1().equalsIgnoreCase("") && !item.getPhotoGalleryImage1().contains("default.png")) {

						Glide.with(mActivity)
								.load(item.getPhotoGalleryImage1())
								.into(viewHolder.imageView1);


					}
					if (!item.getPhotoGalleryImage2().equalsIgnoreCase("") && !item.getPhotoGalleryImage2().contains("default.png")) {


						Glide.with(mActivity)
								.load(item.getPhotoGalleryImage2())
								.into(viewHolder.imageView1_1);
					}
					if (!item.getPhotoGalleryImage3().equalsIgnoreCase("") && !item.getPhotoGalleryImage3().contains("default.png")) {


						Glide.with(mActivity)
								.load(item.getPhotoGalleryImage3())
								.into(viewHolder.imageView1_2);
					}
				}catch (Exception e){}

				viewHolder.listItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						intentsend(position);

					}
				});
				// Save is hidden in this list; only share is offered.
				viewHolder.save.setVisibility(View.GONE);
				viewHolder.share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ShareContent.shareAll(mActivity,item.getStitle(),item.getSlink(),item.getPhotoId());
						try {
							MoEngageTab.setMoEngageTapArticleShared(mActivity,"ARTICLE_SHARED", item.getPhotoId(), item.getsDate(), item.getStitle(),
									"NA", "Photos", "NA", "", "Listing View",
									"NA", "NA", "NO",
									"NO", "NO", item.getSlink(), "NO", "NA", "NA", "NA");
						}catch (Exception e){}
					}
				});

				// The ad code comes from the quotient: position 5 with lpapUrl 5 gives code 1 and
				// position 10 gives code 2. A request is made only while adViewLayout is still
				// GONE.
				if((position/Integer.parseInt(lpapUrl))==1){
					if ((viewHolder).adViewLayout.getVisibility() == View.GONE) {

						Util.loadAdArticlePageMid(mActivity,((UserViewHolderAdview) holder).adViewLayout,((UserViewHolderAdview) holder).adView,Util.getAdCode("photos",1));
					}
				}else if((position/Integer.parseInt(lpapUrl))==2){
					if ((viewHolder).adViewLayout.getVisibility() == View.GONE) {

						Util.loadAdArticlePageMid(mActivity,((UserViewHolderAdview) holder).adViewLayout,((UserViewHolderAdview) holder).adView,Util.getAdCode("photos",2));
					}
				}


			}else if (holder instanceof UserViewHolder) {
				final PhotoGalleryItem item = List.get(position);
				UserViewHolder viewHolder = (UserViewHolder) holder;
				viewHolder.title.setText(Html.fromHtml(item.getStitle()));
				viewHolder.date.setText(ShareContent.getDate(item.getsDate()));
				viewHolder.date.setVisibility(View.VISIBLE);
				viewHolder.photocount1.setText(item.getPhotoCount());


				try {
					WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
					Display display = wm.getDefaultDisplay();
					Point size = new Point();
					display.getSize(size);

					if (!item.getPhotoGalleryImage1().equalsIgnoreCase("") && !item.getPhotoGalleryImage1().contains("default.png")) {

						Glide.with(mActivity)
								.load(item.getPhotoGalleryImage1())
								.into(viewHolder.imageView1);


					}
					if (!item.getPhotoGalleryImage2().equalsIgnoreCase("") && !item.getPhotoGalleryImage2().contains("default.png")) {


						Glide.with(mActivity)
								.load(item.getPhotoGalleryImage2())
								.into(viewHolder.imageView1_1);
					}
					if (!item.getPhotoGalleryImage3().equalsIgnoreCase("") && !item.getPhotoGalleryImage3().contains("default.png")) {


						Glide.with(mActivity)
								.load(item.getPhotoGalleryImage3())
								.into(viewHolder.imageView1_2);
					}
				}catch (Exception e){}

				viewHolder.listItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						intentsend(position);

					}
				});
				viewHolder.save.setVisibility(View.GONE);
				viewHolder.share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ShareContent.shareAll(mActivity,item.getStitle(),item.getSlink(),item.getPhotoId());
						try {
							MoEngageTab.setMoEngageTapArticleShared(mActivity,"ARTICLE_SHARED", item.getPhotoId(), item.getsDate(), item.getStitle(),
									"NA", "Photos", "NA", "", "Listing View",
									"NA", "NA", "NO",
									"NO", "NO", item.getSlink(), "NO", "NA", "NA", "NA");
						}catch (Exception e){}
					}
				});


			}else if (holder instanceof FirstItemViewHolder) {
				final PhotoGalleryItem item = List.get(position);
				FirstItemViewHolder viewHolder = (FirstItemViewHolder) holder;
				viewHolder.title.setText(Html.fromHtml(item.getStitle()));
				viewHolder.date.setText(ShareContent.getDate(item.getsDate()));
				viewHolder.date.setVisibility(View.VISIBLE);
				viewHolder.photocount1.setText(item.getPhotoCount());

				try {
					WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
					Display display = wm.getDefaultDisplay();
					Point size = new Point();
					display.getSize(size);

					if (!item.getPhotoGalleryImage1().equalsIgnoreCase("") && !item.getPhotoGalleryImage1().contains("default.png")) {

						Glide.with(mActivity)
								.load(item.getPhotoGalleryImage1())
								.into(viewHolder.imageView1);


					}
					if (!item.getPhotoGalleryImage2().equalsIgnoreCase("") && !item.getPhotoGalleryImage2().contains("default.png")) {


						Glide.with(mActivity)
								.load(item.getPhotoGalleryImage2())
								.into(viewHolder.imageView1_1);
					}
					if (!item.getPhotoGalleryImage3().equalsIgnoreCase("") && !item.getPhotoGalleryImage3().contains("default.png")) {


						Glide.with(mActivity)
								.load(item.getPhotoGalleryImage3())
								.into(viewHolder.imageView1_2);
					}
				}catch (Exception e){}

				viewHolder.listItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						intentsend(position);

					}
				});
				viewHolder.save.setVisibility(View.GONE);
				viewHolder.share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ShareContent.shareAll(mActivity,item.getStitle(),item.getSlink(),item.getPhotoId());
						try {
							MoEngageTab.setMoEngageTapArticleShared(mActivity,"ARTICLE_SHARED", item.getPhotoId(), item.getsDate(), item.getStitle(),
									"NA", "Photos", "NA", "", "Listing View",
									"NA", "NA", "NO",
									"NO", "NO", item.getSlink(), "NO", "NA", "NA", "NA");
						}catch (Exception e){}
					}
				});

				// Row 0 carries the top ad with code ("photos", 0), requested only while its
				// adView is GONE.
				if (viewHolder.adView.getVisibility() == View.GONE) {

					Util.loadTopStickyAd(mActivity,((FirstItemViewHolder) holder).adView,Util.getAdCode("photos",0));
				}


			}else if (holder instanceof LoadingViewHolder) {
				LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
				viewHolder.progressBar.setIndeterminate(true);
			}

		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
			if(viewType == VIEW_TYPE_AD_ITEM) {
				View view = LayoutInflater.from(mActivity).inflate(R.layout.items_layout_adview, parent, false);
				return new UserViewHolderAdview(view);
			}else if(viewType == VIEW_TYPE_ITEM) {
				View view = LayoutInflater.from(mActivity).inflate(R.layout.items_layout, parent, false);
				return new UserViewHolder(view);
			}  else if (viewType == VIEW_TYPE_LOADING) {
				View view = LayoutInflater.from(mActivity).inflate(R.layout.row_load, parent, false);
				return new LoadingViewHolder(view);
			}else if(viewType == VIEW_TYPE_FIRST_ITEM) {
				View view = LayoutInflater.from(mActivity).inflate(R.layout.photo_fragment_first_item_layout, parent, false);
				return new FirstItemViewHolder(view);
			}

			// Not reached for the four types getItemViewType returns.
			return null;
		}



		/**
		 * Reopens the scroll-triggered load-more check.
		 */
		public void setLoaded() {
			isLoading = false;
		}

		public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
			this.mOnLoadMoreListener = mOnLoadMoreListener;
		}
	}

	/**
	 * Holder for the null spinner row, inflated from row_load.
	 */
	static class LoadingViewHolder extends RecyclerView.ViewHolder {
		public ProgressBar progressBar;

		public LoadingViewHolder(View itemView) {
			super(itemView);
			progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
		}
	}

	/**
	 * Holder for plain rows from items_layout.
	 */
	static class UserViewHolder extends RecyclerView.ViewHolder {

		ImageView imageView1;
		ImageView imageView1_1;
		ImageView imageView1_2;

		TextviewPTSerifBold title;
		TextviewRobotoCondensed date;
		LinearLayout save;
		LinearLayout share;
		LinearLayout listItem;

		TextviewRobotoMedium photocount1;

		public UserViewHolder(View itemView) {
			super(itemView);

			imageView1 = (ImageView) itemView.findViewById(R.id.image1);
			imageView1_1 = (ImageView) itemView.findViewById(R.id.image1_1);
			imageView1_2 = (ImageView) itemView.findViewById(R.id.image1_2);

			title = (TextviewPTSerifBold) itemView.findViewById(R.id.title1);
			date = (TextviewRobotoCondensed) itemView.findViewById(R.id.date);
			save = (LinearLayout) itemView.findViewById(R.id.save);
			share = (LinearLayout) itemView.findViewById(R.id.share);
			listItem = (LinearLayout) itemView.findViewById(R.id.listItem);

			photocount1 = (TextviewRobotoMedium) itemView.findViewById(R.id.photocount1);
		}
	}

	/**
	 * Holder for ad rows: the same fields as UserViewHolder plus adViewLayout and adView from
	 * items_layout_adview, both passed to the mid-page ad loader.
	 */
	static class UserViewHolderAdview extends RecyclerView.ViewHolder {

		ImageView imageView1;
		ImageView imageView1_1;
		ImageView imageView1_2;

		TextviewPTSerifBold title;
		TextviewRobotoCondensed date;
		LinearLayout save;
		LinearLayout share;
		LinearLayout listItem;
		TextviewRobotoMedium photocount1;
		RelativeLayout adView;
		RelativeLayout adViewLayout;
		public UserViewHolderAdview(View itemView) {
			super(itemView);

			imageView1 = (ImageView) itemView.findViewById(R.id.image1);
			imageView1_1 = (ImageView) itemView.findViewById(R.id.image1_1);
			imageView1_2 = (ImageView) itemView.findViewById(R.id.image1_2);

			title = (TextviewPTSerifBold) itemView.findViewById(R.id.title1);
			date = (TextviewRobotoCondensed) itemView.findViewById(R.id.date);
			save = (LinearLayout) itemView.findViewById(R.id.save);
			share = (LinearLayout) itemView.findViewById(R.id.share);
			listItem = (LinearLayout) itemView.findViewById(R.id.listItem);

			photocount1 = (TextviewRobotoMedium) itemView.findViewById(R.id.photocount1);
			adView = (RelativeLayout)itemView.findViewById(R.id.adRectangle);
			adViewLayout = (RelativeLayout)itemView.findViewById(R.id.adViewLayout);
		}
	}

	/**
	 * Holder for row 0; its adView receives the top sticky ad.
	 */
	static class FirstItemViewHolder extends RecyclerView.ViewHolder {

		ImageView imageView1;
		ImageView imageView1_1;
		ImageView imageView1_2;

		TextviewPTSerifBold title;
		TextviewRobotoCondensed date;
		LinearLayout save;
		LinearLayout share;
		LinearLayout listItem;

		TextviewRobotoMedium photocount1;
		RelativeLayout adView;

		public FirstItemViewHolder(View itemView) {
			super(itemView);

			imageView1 = (ImageView) itemView.findViewById(R.id.image1);
			imageView1_1 = (ImageView) itemView.findViewById(R.id.image1_1);
			imageView1_2 = (ImageView) itemView.findViewById(R.id.image1_2);

			title = (TextviewPTSerifBold) itemView.findViewById(R.id.title1);
			date = (TextviewRobotoCondensed) itemView.findViewById(R.id.date);
			save = (LinearLayout) itemView.findViewById(R.id.save);
			share = (LinearLayout) itemView.findViewById(R.id.share);
			listItem = (LinearLayout) itemView.findViewById(R.id.listItem);

			photocount1 = (TextviewRobotoMedium) itemView.findViewById(R.id.photocount1);
			adView = (RelativeLayout) itemView.findViewById(R.id.adView);
		}
	}




	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onStop() {
		super.onStop();

	}



	/**
	 * Popup-menu handler for the row at the index given to the constructor; each known menu id
	 * shares that row's title, link and photo id to one target and returns true.
	 */
	class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

		int position;

		public MyMenuItemClickListener(int i) {
			position=i;
		}


		@Override
		public boolean onMenuItemClick(MenuItem item) {

			try {
				switch (item.getItemId()) {
					case R.id.fb:

						ShareContent.shareOnFacebook(mActivity, List.get(position).getStitle(),List.get(position).getSlink(), List.get(position).getPhotoId());

						return true;
					case R.id.share:

						ShareContent.shareAll(mActivity,List.get(position).getStitle(),List.get(position).getSlink(),List.get(position).getPhotoId());

						return true;

					case R.id.twitter:

						ShareContent.shareTwitter(mActivity, List.get(position).getStitle(),List.get(position).getSlink(), List.get(position).getPhotoId());

						return true;
					case R.id.whatsapp:

						ShareContent.shareWhatsapp(mActivity, List.get(position).getStitle(),List.get(position).getSlink(), List.get(position).getPhotoId());

						return true;

					default:
				}
			}catch (Exception e){}
			// Unknown ids, or an exception while sharing, return false so the menu treats the
			// click as unhandled.
			return false;
		}
	}

	/**
	 * Shown when onCreateView or onRefreshTriggered skip a fetch for lack of a connection.
	 */
	public void showCustomToast() {
		ShareContent.showNoInternet(mActivity);
	}
}
