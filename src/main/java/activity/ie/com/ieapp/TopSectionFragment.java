/*
 * Shows one news category as a vertically scrolling list that loads more pages as the user
 * scrolls. onViewCreated reads the category, url and source arguments, sets up ads, the bottom
 * sheet and the adapter, and then loads the first page if a connection check passes. A
 * PaginationScrollListener then calls loadNextPage, which shares currentPage, isLoading and
 * isLastPage with loadFirstPage. Both loaders record the page reached in IEApplication.db and
 * append the results to the adapter.
 */
package activity.ie.com.ieapp;

import activity.ie.com.ieapp.adapter.TopSectionOtherPaginationAdapter;
import activity.ie.com.ieapp.common.PaginationScrollListener;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ie.bean.ItemModelStory;
import com.ie.parser.JsonParser;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;

public class TopSectionFragment  extends Fragment {

    private RecyclerView recyclerView;
    private RelativeLayout adView,adViewBottom;
    private ProgressBar progressBar;
    SharedPreferences sharedPreferencesParsing;

    private TopSectionOtherPaginationAdapter paginationAdapter;

    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * isLoading and isLastPage are what the scroll listener reads to decide whether to request
     * another page; the load callbacks set them.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Page cap: once currentPage reaches 50 in loadNextPage, no loading footer is added and paging
     * stops.
     */
    private int TOTAL_PAGES = 50;
    private int currentPage = 0;
    String lpapUrl = "5";

    View rootView ;
    boolean isVisible = false;
    private Activity mActivity = null;
    /**
     * Passed to Util.getAllVisibleItems on each scroll while the fragment is visible.
     */
    private List<ItemModelStory> List = new ArrayList<>();
    private View shadow;


    private static final int PAGE_START = 0;
    private int position = 0;
    private String url = "";
    private String category = "";
    private String source = "";

    public TopSectionFragment() {
    }

    /**
     * Only called in this class as loadFirstPage(true, true), so the spinner stays hidden and the
     * counter row is inserted rather than updated.
     */
    private void loadFirstPage(boolean isConnectedToInternet, boolean judgeConnection) {
        try {
            if (!judgeConnection)
                progressBar.setVisibility(View.VISIBLE);
            else
                progressBar.setVisibility(View.GONE);

            // The request path is url + page + "/10/", so url "a/" at page 0 gives "a/0/10/".
            JsonParser.parseCategories(((isSuccess, result) -> {
                    progressBar.setVisibility(View.GONE);
                    // On failure nothing is added and no footer appears, so the list stays empty.
                    if (!isSuccess || result == null)
                        return;

                    if (isConnectedToInternet) {
                        IEApplication.db.insertCounter(category, currentPage);
                    } else IEApplication.db.updateCounter(category, currentPage);
                    paginationAdapter.addAll(result);

                    // Uses <= here, so with currentPage 0 a footer is always added after a
                    // successful first load.
                    if (currentPage <= TOTAL_PAGES) paginationAdapter.addLoadingFooter();
                    else isLastPage = true;
                }), category, url + currentPage + "/10/");
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Called only after the scroll listener has set isLoading and advanced currentPage.
     */
    private void loadNextPage() {
        try {
            JsonParser.parseCategories(((isSuccess, result) -> {
                progressBar.setVisibility(View.GONE);
                // The footer is removed and isLoading is cleared before the result check, so a
                // failed request still lets the listener ask again.
                paginationAdapter.removeLoadingFooter();
                isLoading = false;
                if (!isSuccess || result == null) {
                    // Rolls back the increment from loadMoreItems, so the next scroll requests the
                    // same page again.
                    currentPage -= 1;
                    return;
                }

                IEApplication.db.updateCounter(category, currentPage);

                paginationAdapter.addAll(result);

                // Compares with != rather than >=, so paging stops only when currentPage equals
                // TOTAL_PAGES exactly.
                if (currentPage != TOTAL_PAGES) paginationAdapter.addLoadingFooter();
                else isLastPage = true;

            }), category, url + currentPage + "/10/");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_other_top_link, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = getActivity();
        // The arguments must set url and category before anything loads; the load URL and the ad
        // codes depend on them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                position = bundle.getInt("position");
                url = bundle.getString("url");
                category = bundle.getString("category");
                source = bundle.getString("source");

            } catch (Exception e) {
            }
        }

        shadow = (View) rootView.findViewById(R.id.shadow);
        shadow.setVisibility(View.GONE);
        ImageView closeBottomSheet = (ImageView) rootView.findViewById(R.id.closeBottomSheet);
        // The close button hides the sheet, and the callback below then hides the shadow.
        closeBottomSheet.setOnClickListener(v -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));
        LinearLayout layoutBottomSheet = (LinearLayout) rootView.findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The shadow shows only while the sheet is fully expanded and hides in every other
                // state.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) shadow.setVisibility(View.VISIBLE);
                else shadow.setVisibility(View.GONE);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });



        adView = rootView.findViewById(R.id.adView);
        adViewBottom = rootView.findViewById(R.id.adViewBottom);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // The bottom ad uses ad index 3 and the top ad uses index 0 for the same category.
        Util.loadTopStickyAd(mActivity,adViewBottom,Util.getAdCode(category,3));
        Util.loadTopStickyAd(mActivity,adView,Util.getAdCode(category,0));
        sharedPreferencesParsing = mActivity.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
        lpapUrl = sharedPreferencesParsing.getString("lpap_url", "");
        // An empty or missing "lpap_url" preference falls back to "5".
        if (lpapUrl.equalsIgnoreCase(""))
            lpapUrl = "5";
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        paginationAdapter = new TopSectionOtherPaginationAdapter(getContext());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(paginationAdapter);

        // Night mode switches the adapter's second color from black to white; the first color
        // stays grey.
        if (SharedPrefManager.read("nightmode", false)) {
            paginationAdapter.setData("#FF808080", "#ffffff", lpapUrl, getActivity(),source,category);
        } else {
            paginationAdapter.setData("#FF808080", "#000000", lpapUrl, getActivity(),source,category);
        }

            recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    // Marks a load in progress before the request, so further scroll events don't
                    // start a second request.
                    isLoading = true;
                    currentPage += 1;
                    loadNextPage();
                }

                @Override
                public boolean isLastPage() {
                    return isLastPage;
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (mActivity != null) {
                        // dy > 0 means scrolling down, which hides the host's bottom bar;
                        // scrolling up shows it again. This assumes the host activity is a
                        // HomePageActivity.
                        if (dy > 0)
                            ((HomePageActivity) mActivity).hideBottomBar();
                        else if (dy < 0)
                            ((HomePageActivity) mActivity).showBottomBar();
                    }
                    if (isVisible()) {
                        Util.getAllVisibleItems(getContext(), recyclerView, List);
                    }
                }
            });


        // progressBar must be assigned here, before loadFirstPage below, because both loaders use
        // it.
        progressBar = rootView.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);

        try {
            WaitForInternetCallback callback = new WaitForInternetCallback(getActivity());
            // Without a connection no page is requested; only the no-internet message is shown.
            if (callback.checkConnection()) {
                loadFirstPage(true, true);
            } else {
                showCustomToast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCustomToast() {
        ShareContent.showNoInternet(mActivity);
    }
}
