/*
 * Shows the astrology entries for the "Astro" category in a vertical RecyclerView, reading them
 * from the application's local database (IEApplication.db). onCreateView checks the cached row
 * count, the database's interval check for the category and connectivity. From these it either
 * fetches through getJsonData or shows the cache through setPager. getJsonData's parser callback
 * also ends in setPager, so every list that appears is rebuilt from the database. The fragment and
 * its inner UserAdapter share the storyList field: setPager replaces it, and the adapter reads it
 * directly for counts, view types and binding.
 */
package com.ie.fragments;

import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.OnLoadMoreListener;
import activity.ie.com.ieapp.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.bean.ItemModelStory;
import com.ie.parser.JsonParser;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.StyledTextView;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;

public class AstroFragment extends Fragment {

	private RecyclerView recyclerView;
	private Activity mActivity = null;
	UserAdapter userAdapter;
	/**
	 * Read directly by UserAdapter, so the adapter always reflects whichever list setPager
	 * assigned last.
	 */
	private List<ItemModelStory> storyList = new ArrayList<ItemModelStory>();
	ProgressBar progressBar;
	/**
	 * Category key used for every database lookup and passed to the parser.
	 */
	String category = "Astro";
	/**
	 * Stays empty unless the arguments carry a "url"; it is handed to JsonParser.parseAstro.
	 */
	String url = "";
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.astro_fragment, container, false);
		mActivity = getActivity();

		// The fragment must be created with an arguments Bundle: this lookup and the getString
		// calls below run outside the try block.
		Bundle args = getArguments();

		if (args.getString("url") != null)
			url = args.getString("url");

		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
		// Hidden until getJsonData starts a fetch.
		progressBar.setVisibility(View.GONE);
		try {

			// Three cases: cached rows exist and the interval check passes, so refresh when
			// online; no cached rows, so fetch when online; otherwise cached rows are shown
			// without touching the network.
			if (IEApplication.db.getCount(category) > 0  && IEApplication.db.checkCategoryInterval30min(category)) {

				if (new WaitForInternetCallback(mActivity).checkConnection()) {
					getJsonData();
				}
				else {
					// Offline with a cache: the cached entries are shown first, then the
					// no-internet notice.
					setPager();
					showCustomToast();
				}
			}
			else if (IEApplication.db.getCount(category) <= 0) {

				if (new WaitForInternetCallback(mActivity).checkConnection()) {
					getJsonData();
				}
				else {
					// Offline with nothing cached: only the notice is shown and no adapter is set.
					showCustomToast();
				}
			}

			else {
				// Both outcomes return the same view; this only skips setPager when the database
				// returns no rows.
				if (IEApplication.db.retriveAll(category).size() > 0)
					setPager();
				else
					return view;
			}
		} catch (Exception e) {
		}

		return view;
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
	 * Shows the spinner and starts the parse. On success setPager rebuilds the list from the
	 * database instead of using result.
	 */
	private void getJsonData() {
		try {
			progressBar.setVisibility(View.VISIBLE);
			JsonParser.parseAstro((success, result) -> {

				// Hides the spinner whatever the outcome; the list is only rebuilt when success is
				// true and result is non-null.
				progressBar.setVisibility(View.GONE);
				if (success && result != null) {
					setPager();
				}
			},category,
					url);
		} catch (Exception e) {
			// Covers an exception thrown while starting the parse, so the spinner does not stay
			// visible.
			progressBar.setVisibility(View.GONE);
		}
	}

	void setPager() {
		try {
			// Replaces the shared list reference rather than filling the old one.
			storyList = IEApplication.db.retriveAll(category);

			if (storyList != null && !storyList.isEmpty()) {
				// A new adapter is built on each call, and its constructor adds one more scroll
				// listener to the same RecyclerView.
				userAdapter = new UserAdapter();
				recyclerView.setAdapter(userAdapter);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Three row kinds: position 0 uses a layout with an ad container, other non-null entries use
	 * the normal item layout, and null entries use a loading row.
	 */
	class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private final int VIEW_TYPE_ITEM = 0;
		private final int VIEW_TYPE_LOADING = 1;
		private final int VIEW_TYPE_FIRST_ITEM = 2;
		private OnLoadMoreListener mOnLoadMoreListener;
		private boolean isLoading;
		/**
		 * With 20 items and the last visible position at 15, 20 <= 15 + 5 holds, so the load-more
		 * branch fires.
		 */
		private int visibleThreshold = 5;
		private int lastVisibleItem, totalItemCount;


		public UserAdapter() {
			// Relies on onCreateView having installed a LinearLayoutManager before setPager builds
			// the adapter.
			final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					// Reports scroll progress on every scroll callback, before the load-more
					// check.
					Util.ScrollingPercentageRecyclerView(mActivity, recyclerView, "ARTICLE_DETAIL", "Astrology");
					totalItemCount = linearLayoutManager.getItemCount();
					lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
					if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
						// End has been reached
						if (mOnLoadMoreListener != null) {
							mOnLoadMoreListener.onLoadMore();
						}
						// Set even when no listener is registered. It blocks further triggers
						// until setLoaded clears it.
						isLoading = true;
					}
				}
			});
		}


		@Override
		public int getItemViewType(int position) {
			// Position 0 is always the first-item type, even if its entry is null, and no null
			// check guards binding there.
			return position == 0 ? VIEW_TYPE_FIRST_ITEM : (storyList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM);
		}

		public void setLoaded() {
			isLoading = false;
		}

		@Override
		public int getItemCount() {
			// A null list yields zero rows.
			return (storyList == null) ? 0 : storyList.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

			if (holder instanceof UserViewHolderFirstItem) {
				final ItemModelStory story = storyList.get(position);
				UserViewHolderFirstItem userViewHolder = (UserViewHolderFirstItem) holder;

				userViewHolder.tStoryTitle.setText(Html.fromHtml(story.getStitle()));
				userViewHolder.description.setText(Html.fromHtml(story.getScontent()));
				userViewHolder.date.setText(story.getdDate());
				// The title's HTML is stripped, then trimmed and upper-cased, and compared against
				// the twelve sign names. A title matching none of them leaves the view's existing
				// background unchanged.
				String astrotitle = Html.fromHtml(story.getStitle()).toString().trim().toUpperCase();
				if (astrotitle.equalsIgnoreCase("SAGITTARIUS")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.sagittarious);
				} else if (astrotitle.equalsIgnoreCase("CAPRICORN")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.capricorn);
				} else if (astrotitle.equalsIgnoreCase("AQUARIUS")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.aquarious);
				} else if (astrotitle.equalsIgnoreCase("LEO")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.leo);
				} else if (astrotitle.equalsIgnoreCase("CANCER")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.cancer);
				} else if (astrotitle.equalsIgnoreCase("PISCES")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.pisces);
				} else if (astrotitle.equalsIgnoreCase("ARIES")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.aries);
				} else if (astrotitle.equalsIgnoreCase("SCORPIO")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.scorpio);
				} else if (astrotitle.equalsIgnoreCase("LIBRA")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.libra);
				} else if (astrotitle.equalsIgnoreCase("TAURUS")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.taurus);
				} else if (astrotitle.equalsIgnoreCase("GEMINI")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.gemini);
				} else if (astrotitle.equalsIgnoreCase("VIRGO")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.virgo);
				}

				// The listener captures this position's story, so a rebind installs a new listener
				// for the new entry.
				userViewHolder.share.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent share = new Intent(Intent.ACTION_SEND);
						share.setType("text/plain");
						// Subject is "title (date)", for example "Leo (date)".
						share.putExtra(Intent.EXTRA_SUBJECT, story.getStitle() + " (" + story.getdDate() + ")");
						// Body is the subject line, a blank line, the plain-text content, a blank
						// line, then the story link.
						share.putExtra(Intent.EXTRA_TEXT, story.getStitle() + " (" + story.getdDate() + ")" + "\n\n" + Html.fromHtml(story.getScontent()) + "\n\n" + story.getSlink());

						startActivity(Intent.createChooser(share, "Share via indian express android app"));
						try {
							// Analytics event for the share. Any exception it throws is swallowed
							// after the chooser has already started.
							MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", story.getStoryId(), story.getdDate(), story.getStitle(), "NA", story.getScategory(), "NA", "", "Home Page", "NA", "NA", "NO", "NO", "NO", story.getSlink(), "NO", "NA", "NA", "NA");
						}
						catch (Exception ex){}
					}
				});
				// The top ad is requested only while its container is GONE.
				if (userViewHolder.adView.getVisibility() == View.GONE)
					Util.loadTopStickyAd(mActivity, userViewHolder.adView, Util.getAdCode("astro", 0));

			} else if (holder instanceof UserViewHolder) {
				// Same binding as the first item, without the ad container.
				final ItemModelStory story = storyList.get(position);
				UserViewHolder userViewHolder = (UserViewHolder) holder;

				userViewHolder.tStoryTitle.setText(Html.fromHtml(story.getStitle()));
				userViewHolder.description.setText(Html.fromHtml(story.getScontent()));
				userViewHolder.date.setText(story.getdDate());
				String astrotitle = Html.fromHtml(story.getStitle()).toString().trim().toUpperCase();
				if (astrotitle.equalsIgnoreCase("SAGITTARIUS")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.sagittarious);
				} else if (astrotitle.equalsIgnoreCase("CAPRICORN")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.capricorn);
				} else if (astrotitle.equalsIgnoreCase("AQUARIUS")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.aquarious);
				} else if (astrotitle.equalsIgnoreCase("LEO")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.leo);
				} else if (astrotitle.equalsIgnoreCase("CANCER")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.cancer);
				} else if (astrotitle.equalsIgnoreCase("PISCES")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.pisces);
				} else if (astrotitle.equalsIgnoreCase("ARIES")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.aries);
				} else if (astrotitle.equalsIgnoreCase("SCORPIO")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.scorpio);
				} else if (astrotitle.equalsIgnoreCase("LIBRA")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.libra);
				} else if (astrotitle.equalsIgnoreCase("TAURUS")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.taurus);
				} else if (astrotitle.equalsIgnoreCase("GEMINI")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.gemini);
				} else if (astrotitle.equalsIgnoreCase("VIRGO")) {
					userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.virgo);
				}

				userViewHolder.share.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent share = new Intent(Intent.ACTION_SEND);
						share.setType("text/plain");
						share.putExtra(Intent.EXTRA_SUBJECT, story.getStitle() + " (" + story.getdDate() + ")");
						share.putExtra(Intent.EXTRA_TEXT, story.getStitle() + " (" + story.getdDate() + ")" + "\n\n" + Html.fromHtml(story.getScontent()) + "\n\n" + story.getSlink());

						startActivity(Intent.createChooser(share, "Share via indian express android app"));
						try {
							MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", story.getStoryId(), story.getdDate(), story.getStitle(), "NA", story.getScategory(), "NA", "", "Home Page", "NA", "NA", "NO", "NO", "NO", story.getSlink(), "NO", "NA", "NA", "NA");
						}
						catch (Exception ex){}
					}
				});

			} else if (holder instanceof LoadingViewHolder) {
				LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
				// Loading rows only spin; they carry no story data.
				loadingViewHolder.progressBar.setIndeterminate(true);
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Stays null only for a view type that getItemViewType never returns.
			RecyclerView.ViewHolder vh = null;
			View view;
			if (viewType == VIEW_TYPE_FIRST_ITEM) {
				view = LayoutInflater.from(mActivity).inflate(R.layout.astrology_first_item, parent, false);

				vh = new UserViewHolderFirstItem(view);
			} else if (viewType == VIEW_TYPE_ITEM) {
				view = LayoutInflater.from(mActivity).inflate(R.layout.astrology_item, parent, false);

				vh = new UserViewHolder(view);
			} else if (viewType == VIEW_TYPE_LOADING) {
				view = LayoutInflater.from(mActivity).inflate(R.layout.row_load, parent, false);
				vh = new LoadingViewHolder(view);
			}
			return vh;
		}

	}

	/**
	 * Holds the views of a normal astrology row.
	 */
	static class UserViewHolder extends RecyclerView.ViewHolder {
		StyledTextView tStoryTitle;
		ImageView tImageThumbnail, share;
		TextView description, date;


		public UserViewHolder(View itemView) {
			super(itemView);
			tStoryTitle = (StyledTextView) itemView.findViewById(R.id.title);
			tImageThumbnail = (ImageView) itemView
					.findViewById(R.id.image);
			description = (TextView) itemView
					.findViewById(R.id.description);
			date = (TextView) itemView.findViewById(R.id.date);
			share = (ImageView) itemView.findViewById(R.id.share);
		}
	}

	/**
	 * Like UserViewHolder, plus the container that receives the top ad on the first row.
	 */
	static class UserViewHolderFirstItem extends RecyclerView.ViewHolder {
		StyledTextView tStoryTitle;
		ImageView tImageThumbnail, share;
		TextView description, date;
		RelativeLayout adView;

		public UserViewHolderFirstItem(View itemView) {
			super(itemView);
			tStoryTitle = (StyledTextView) itemView.findViewById(R.id.title);
			tImageThumbnail = (ImageView) itemView
					.findViewById(R.id.image);
			description = (TextView) itemView
					.findViewById(R.id.description);
			date = (TextView) itemView.findViewById(R.id.date);
			share = (ImageView) itemView.findViewById(R.id.share);
			adView = (RelativeLayout) itemView.findViewById(R.id.adView);

		}
	}

	/**
	 * Holds the spinner of a loading row, found under its own id progressBar1.
	 */
	static class LoadingViewHolder extends RecyclerView.ViewHolder {
		public ProgressBar progressBar;

		public LoadingViewHolder(View view) {
			super(view);
			progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		}
	}
	/**
	 * Shows the shared no-internet message in the host activity.
	 */
	public void showCustomToast() {
		ShareContent.showNoInternet(mActivity);
	}
}
