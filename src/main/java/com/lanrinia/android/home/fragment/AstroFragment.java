/*
 * Shows a list of stored astrology stories for one category in a RecyclerView, and refreshes that
 * store from the network when needed. onCreateView reads an optional "url" argument and sets up
 * the list and a hidden progress bar. It then chooses between fetching (getJsonData) and showing
 * stored rows (setPager), based on the database count, a 30-minute interval check and
 * connectivity. On success getJsonData calls setPager, which rereads the category from
 * IEApplication.db into the shared List field and attaches a new UserAdapter. The adapter draws
 * position 0 with a first-item layout that also carries an ad banner, later rows with a plain
 * layout, and null entries as loading rows.
 */
package com.lanrinia.android.home.fragment;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.ieapp.OnLoadMoreListener;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.StyledTextView;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;

public class AstroFragment extends Fragment {

    /**
     * Set in onCreateView. It is the Context for inflating rows, connectivity checks, the
     * no-internet notice and the analytics calls, so none of these can run before onCreateView.
     */
    private Activity mActivity = null;
    private RecyclerView recyclerView;
    /**
     * Backing data for the adapter, which reads this field directly rather than keeping its own
     * copy. setPager replaces it wholesale, and a null entry is drawn as a loading row.
     */
    private List<ItemModelStory> List = new ArrayList<>();
    AstroFragment.UserAdapter userAdapter;
    ProgressBar progressBar;
    /**
     * Key for every database lookup and for the parser call, so the count, interval check and
     * stored rows all refer to this one category.
     */
    String category = "Astro";
    /**
     * Feed address passed to the parser; it stays empty when the fragment gets no "url" argument.
     */
    String url = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.astro_fragment, container, false);

        mActivity = getActivity();

        //getArguments
        Bundle args = getArguments();
        // Overwrites the default only when the argument is present, so url never becomes null
        // here.
        if (args.getString("url") != null) {
            url = args.getString("url");
        }


        recyclerView = v.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        progressBar = v.findViewById(R.id.progressBar);
        // Tints the spinner's indeterminate drawable red with MULTIPLY; it starts hidden and
        // getJsonData shows it while loading.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);

        try {
            // Rows stored and checkCategoryInterval30min true: fetch when online, otherwise show
            // the stored rows plus the no-internet notice. For example, with count 10 and no
            // connection, setPager runs and then showCustomToast.
            if (IEApplication.db.getCount(category) > 0 && IEApplication.db.checkCategoryInterval30min(category)) {
                WaitForInternetCallback wait = new WaitForInternetCallback(mActivity);

                if (wait.checkConnection()) {
                    getJsonData();
                } else {
                    setPager();
                    showCustomToast();
                }

            } else if (IEApplication.db.getCount(category) <= 0) {
                WaitForInternetCallback wait = new WaitForInternetCallback(mActivity);

                if (wait.checkConnection()) {
                    getJsonData();
                } else {
                    showCustomToast();
                }

            } else if (IEApplication.db.retriveAll(category).size() > 0) {
                setPager();
            }
        } catch (Exception e) {

        }
        return v;
    }

    /**
     * Uses mActivity, so it must only be called after onCreateView has set it.
     */
    public void showCustomToast() {
        ShareContent.showNoInternet(mActivity);
    }

    private void getJsonData() {
        try {

            // The spinner stays visible until the parser's callback runs, and the callback hides
            // it whatever the outcome.
            progressBar.setVisibility(View.VISIBLE);

            JsonParser.parseAstro((status, homeList) -> {
                progressBar.setVisibility(View.GONE);
                // Only a true status with a non-null list triggers setPager, which rereads the
                // category from the database rather than using homeList.
                if (status != false && homeList != null) {
                    setPager();
                }
            }, category, url);


        } catch (Exception e) {
            // Hides the spinner if parseAstro throws before any callback, so it does not keep
            // spinning.
            progressBar.setVisibility(View.GONE);
        }
    }

    void setPager() {
        try {
            // Rereads every stored row of the category. An adapter is built only for a non-empty
            // result, and each new UserAdapter adds its own scroll listener to recyclerView in its
            // constructor.
            List = IEApplication.db.retriveAll(category);
            if (List != null && !List.isEmpty()) {
                userAdapter = new AstroFragment.UserAdapter();
                recyclerView.setAdapter(userAdapter);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Draws the outer List field, so getItemCount and binding always reflect whatever list that
     * field currently holds.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Type codes produced by getItemViewType and matched in onCreateViewHolder.
         */
        private final int VIEW_TYPE_ITEM = 0, VIEW_TYPE_LOADING = 1, VIEW_TYPE_FIRST_ITEM = 2;
        private OnLoadMoreListener mOnLoadMoreListener;
        private boolean isLoading;
        /**
         * Load-more fires once the last visible position is within this many rows of the end.
         */
        private int visibleThreshold = 5;
        private int lastVisibleItem, totalItemCount;

        public UserAdapter() {
            // Relies on recyclerView already having its LinearLayoutManager, which onCreateView
            // sets before any adapter is built.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Passes every scroll event to Util.ScrollingPercentageRecyclerView with the
                    // article-detail and astrology labels, before the load-more check.
                    Util.ScrollingPercentageRecyclerView(mActivity, recyclerView, "ARTICLE_DETAIL", "Astrology");
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // With 20 items and last visible position 15, 20 <= 15 + 5 holds and the
                    // listener fires. With last visible 14, 20 <= 19 fails. After firing,
                    // isLoading stays true until setLoaded is called, which blocks repeat calls.
                    if (!isLoading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        isLoading = true;
                    }
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 always gets the first-item layout, even if its entry is null. Null
            // entries at other positions become loading rows.
            return position == 0 ? VIEW_TYPE_FIRST_ITEM : List.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_FIRST_ITEM) {
                View view = LayoutInflater.from(mActivity)
                        .inflate(R.layout.astrology_first_item, parent, false);
                return new AstroFragment.UserViewHolderFirstItem(view);
            } else if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(mActivity)
                        .inflate(R.layout.astrology_item, parent, false);

                return new AstroFragment.UserViewHolder(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(mActivity).inflate(
                        R.layout.row_load, parent, false);
                return new LoadingViewHolder(view);
            }
            // Not reached for the three codes getItemViewType returns.
            return null;
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof AstroFragment.UserViewHolderFirstItem) {

                ItemModelStory user = List.get(position);
                UserViewHolderFirstItem userViewHolder = (UserViewHolderFirstItem) holder;
                // Title and description are rendered from HTML; the date is set as plain text.
                userViewHolder.tStoryTitle.setText(Html.fromHtml(user.getStitle()));
                userViewHolder.description.setText(Html.fromHtml(user.getScontent()));
                userViewHolder.date.setText(user.getdDate());


                String astroRashi = "";

                // The title is stripped of HTML, trimmed and upper-cased before matching. For
                // example, " <b>Leo</b> " becomes "LEO" and selects R.drawable.leo. A title
                // matching none of the twelve names leaves the image background unchanged.
                astroRashi = Html.fromHtml(user.getStitle()).toString().trim().toUpperCase();

                if (astroRashi.equalsIgnoreCase("SAGITTARIUS")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.sagittarious);
                } else if (astroRashi.equalsIgnoreCase("CAPRICORN")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.capricorn);
                } else if (astroRashi.equalsIgnoreCase("AQUARIUS")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.aquarious);
                } else if (astroRashi.equalsIgnoreCase("LEO")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.leo);
                } else if (astroRashi.equalsIgnoreCase("CANCER")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.cancer);
                } else if (astroRashi.equalsIgnoreCase("PISCES")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.pisces);
                } else if (astroRashi.equalsIgnoreCase("ARIES")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.aries);
                } else if (astroRashi.equalsIgnoreCase("SCORPIO")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.scorpio);
                } else if (astroRashi.equalsIgnoreCase("LIBRA")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.libra);
                } else if (astroRashi.equalsIgnoreCase("TAURUS")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.taurus);
                } else if (astroRashi.equalsIgnoreCase("GEMINI")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.gemini);
                } else if (astroRashi.equalsIgnoreCase("VIRGO")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.virgo);
                }

                // The subject is the title followed by the date in brackets. The text adds the
                // HTML-stripped content and the story link, separated by blank lines. The
                // analytics call is wrapped so that a failure there cannot affect the share
                // chooser already started.
                userViewHolder.share.setOnClickListener(v -> {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, user.getStitle() + " (" + user.getdDate() + ")");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, user.getStitle() + " (" + user.getdDate() + ")" + "\n\n" + Html.fromHtml(user.getScontent()) + "\n\n" + user.getSlink());
                    startActivity(Intent.createChooser(shareIntent, "Share via daily tribune android app"));
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", user.getStoryId(), user.getdDate(), user.getStitle(), "NA", user.getScategory(), "NA", "", "Home Page", "NA", "NA", "NO", "NO", "NO", user.getSlink(), "NO", "NA", "NA", "NA");
                    } catch (Exception e) {
                    }

                });

                // Only the first row has a banner, and it is filled only when ShowAd returns a
                // non-empty code for "astro" at index 0.
                String articleAdCode = ShowAd.getAdCode("astro", 0);
                if (articleAdCode != null && !articleAdCode.equals("")) {
                    ShowAd.adViewBanner(userViewHolder.adViewBanner, articleAdCode);
                }
            } else if (holder instanceof AstroFragment.UserViewHolder) {
                // Same binding and sign-image matching as the first row, without the ad banner,
                // for every later non-null entry.
                ItemModelStory user = List.get(position);
                AstroFragment.UserViewHolder userViewHolder = (AstroFragment.UserViewHolder) holder;
                userViewHolder.tStoryTitle.setText(Html.fromHtml(user.getStitle()));
                userViewHolder.description.setText(Html.fromHtml(user.getScontent()));
                userViewHolder.date.setText(user.getdDate());


                String astroRashi = "";

                astroRashi = Html.fromHtml(user.getStitle()).toString().trim().toUpperCase();

                if (astroRashi.equalsIgnoreCase("SAGITTARIUS")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.sagittarious);
                } else if (astroRashi.equalsIgnoreCase("CAPRICORN")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.capricorn);
                } else if (astroRashi.equalsIgnoreCase("AQUARIUS")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.aquarious);
                } else if (astroRashi.equalsIgnoreCase("LEO")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.leo);
                } else if (astroRashi.equalsIgnoreCase("CANCER")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.cancer);
                } else if (astroRashi.equalsIgnoreCase("PISCES")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.pisces);
                } else if (astroRashi.equalsIgnoreCase("ARIES")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.aries);
                } else if (astroRashi.equalsIgnoreCase("SCORPIO")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.scorpio);
                } else if (astroRashi.equalsIgnoreCase("LIBRA")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.libra);
                } else if (astroRashi.equalsIgnoreCase("TAURUS")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.taurus);
                } else if (astroRashi.equalsIgnoreCase("GEMINI")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.gemini);
                } else if (astroRashi.equalsIgnoreCase("VIRGO")) {
                    userViewHolder.tImageThumbnail.setBackgroundResource(R.drawable.virgo);
                }


                // Same share payload and analytics event as the first row.
                userViewHolder.share.setOnClickListener(v -> {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, user.getStitle() + " (" + user.getdDate() + ")");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, user.getStitle() + " (" + user.getdDate() + ")" + "\n\n" + Html.fromHtml(user.getScontent()) + "\n\n" + user.getSlink());
                    startActivity(Intent.createChooser(shareIntent, "Share via daily tribune android app"));
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", user.getStoryId(), user.getdDate(), user.getStitle(), "NA", user.getScategory(), "NA", "", "Home Page", "NA", "NA", "NO", "NO", "NO", user.getSlink(), "NO", "NA", "NA", "NA");
                    } catch (Exception e) {
                    }

                });

            } else if (holder instanceof LoadingViewHolder) {
                AstroFragment.LoadingViewHolder loadingViewHolder = (AstroFragment.LoadingViewHolder) holder;
                // Loading rows carry no data; they only show an indeterminate spinner.
                loadingViewHolder.progressBar.setIndeterminate(true);
            }
        }

        @Override
        public int getItemCount() {
            // Null placeholders are counted too, so loading rows take up positions in the list.
            return List == null ? 0 : List.size();
        }

        /**
         * Clears the flag set by the scroll listener, so that the next approach to the end can
         * trigger load-more again.
         */
        public void setLoaded() {
            isLoading = false;
        }
    }


    /**
     * Holder for the top row; it holds the same views as UserViewHolder plus the ad banner.
     */
    static class UserViewHolderFirstItem extends RecyclerView.ViewHolder {
        StyledTextView tStoryTitle;
        ImageView tImageThumbnail;
        TextView description, date;
        ImageView share;
        AdViewBanner adViewBanner;

        public UserViewHolderFirstItem(View itemView) {
            super(itemView);
            tStoryTitle = (StyledTextView) itemView.findViewById(R.id.title);
            tImageThumbnail = (ImageView) itemView.findViewById(R.id.image);
            description = (TextView) itemView.findViewById(R.id.description);
            date = (TextView) itemView.findViewById(R.id.date);
            share = (ImageView) itemView.findViewById(R.id.share);
            adViewBanner = itemView.findViewById(R.id.adViewTopBanner);

        }
    }

    /**
     * Holder for later rows, using the same view ids as the first row but without a banner.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {

        StyledTextView tStoryTitle;
        ImageView tImageThumbnail;
        TextView description, date;
        ImageView share;

        public UserViewHolder(View itemView) {
            super(itemView);
            tStoryTitle = (StyledTextView) itemView.findViewById(R.id.title);
            tImageThumbnail = (ImageView) itemView.findViewById(R.id.image);
            description = (TextView) itemView.findViewById(R.id.description);
            date = (TextView) itemView.findViewById(R.id.date);
            share = (ImageView) itemView.findViewById(R.id.share);


        }
    }

    /**
     * Holder for placeholder rows bound to null list entries.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}
