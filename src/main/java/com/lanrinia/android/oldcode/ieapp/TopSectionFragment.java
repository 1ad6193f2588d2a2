/*
 * Shows one section's stories as a paged vertical list inside a fragment, with optional top and
 * bottom sticky banners and a bottom sheet whose shadow follows its state. onViewCreated reads the
 * section's url, category and source from the arguments, wires the views and, when a connection is
 * found, calls loadFirstPage. After that the scroll listener drives loadNextPage each time it asks
 * for more. The two loaders share currentPage, isLoading and isLastPage with the listener, and
 * each records the loaded page against the category through IEApplication.db. Every request goes
 * to url followed by the page number and "/10/".
 */
package com.lanrinia.android.oldcode.ieapp;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.ieapp.adapter.TopSectionOtherPaginationAdapter;
import com.lanrinia.android.oldcode.ieapp.common.PaginationScrollListener;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;

public class TopSectionFragment extends Fragment {

    View rootView;
    /**
     * Pages are numbered from 0, so the first request is url + "0/10/".
     */
    private static final int PAGE_START = 0;
    /**
     * Raised by the scroll listener before a request and cleared in loadNextPage's callback; the
     * listener reads it back through isLoading().
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Page cap: loadNextPage marks the list finished once page 50 has loaded.
     */
    private int TOTAL_PAGES = 50;
    private int currentPage = PAGE_START;

    private TopSectionOtherPaginationAdapter paginationAdapter;

    RecyclerView recyclerView;

    SharedPreferences sharedPreferencesParsing;

    /**
     * Falls back to "5" when the stored lpap_url preference is empty, and is handed to the adapter
     * in setData.
     */
    String lpapUrl = "5";
    boolean isVisible = false;
    private Activity mActivity = null;
    /**
     * Passed to Util.getAllVisibleItems on each scroll while the fragment is visible.
     */
    private List<ItemModelStory> List = new ArrayList();
    private AdViewBanner adViewTopSticky;
    private AdViewBanner adViewBottomSticky;
    private int position = 0;
    private String url = "";
    private String category = "";
    private String source = "";
    private View shadow;
    private BottomSheetBehavior bottomSheetBehavior;

    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_other_top_link, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = getActivity();
        Bundle bundle = getArguments();
        // With no arguments, position stays 0 and url, category and source stay empty strings. Any
        // exception while reading them is swallowed, keeping what was read before it.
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
        ImageView errorImage = rootView.findViewById(R.id.closeBottomSheet);

        // The lambda reads bottomSheetBehavior only when tapped, so assigning it a few lines
        // further down is enough. Hiding the sheet also hides the shadow through the callback
        // below.
        errorImage.setOnClickListener(v -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));

        LinearLayout layoutBottomSheet = (LinearLayout) rootView.findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // The shadow is only shown while the sheet is fully expanded
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    shadow.setVisibility(View.VISIBLE);
                } else {
                    shadow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        adViewTopSticky = rootView.findViewById(R.id.adViewTopSticky);
        adViewBottomSticky = rootView.findViewById(R.id.adViewBottomSticky);
        recyclerView = rootView.findViewById(R.id.recycler_view);

        // Ad slot 0 of the category feeds the top banner and slot 3 the bottom one; a null or
        // empty code leaves that banner unset.
        String adcode = ShowAd.getAdCode(category, 0);
        if (adcode != null && !adcode.equals("")) {
            ShowAd.adViewBanner(adViewTopSticky, adcode);
        }

        String adcode1 = ShowAd.getAdCode(category, 3);
        if (adcode1 != null && !adcode1.equals("")) {
            ShowAd.adViewBanner(adViewBottomSticky, adcode1);
        }

        sharedPreferencesParsing = this.mActivity.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
        lpapUrl = sharedPreferencesParsing.getString("lpap_url", "");
        if (lpapUrl.equalsIgnoreCase("")) {
            lpapUrl = "5";
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        paginationAdapter = new TopSectionOtherPaginationAdapter(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(paginationAdapter);
        // The second colour is white in night mode and black otherwise; the grey and the other
        // arguments are the same in both cases.
        if (SharedPrefManager.read("nightmode", false)) {
            paginationAdapter.setData("#FF808080", "#ffffff", lpapUrl, getActivity(), source, category);
        } else {
            paginationAdapter.setData("#FF808080", "#000000", lpapUrl, getActivity(), source, category);
        }
        // loadMoreItems raises isLoading and advances currentPage before the request, so
        // loadNextPage builds its url from the new page number.
        recyclerView.addOnScrollListener(new PaginationScrollListener(manager) {
            @Override
            protected void loadMoreItems() {
                TopSectionFragment.this.isLoading = true;
                currentPage++;
                loadNextPage();
            }

            @Override
            public boolean isLastPage() {
                return TopSectionFragment.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return TopSectionFragment.this.isLoading;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The host must be a HomePageActivity or these casts throw. Scrolling down hides
                // its bottom bar, scrolling up shows it, and a dy of 0 leaves it as it is.
                if (mActivity != null) {
                    if (dy > 0) {
                        // scroll down
                        ((HomePageActivity) mActivity).hideBottomBar();
                    } else if (dy < 0) {
                        // scroll up
                        ((HomePageActivity) mActivity).showBottomBar();
                    }
                }
                // Visible items are collected only while the fragment is visible.
                if (isVisible()) {
                    Util.getAllVisibleItems(getContext(), recyclerView, List);
                }
            }
        });


        progressBar = rootView.findViewById(R.id.progressBar);
        // The spinner is tinted by multiplying its drawable with the red colour, then kept hidden
        // until a load asks for it.
        int color = Color.parseColor("#e41d2d");
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);

        try {
            WaitForInternetCallback call = new WaitForInternetCallback((getActivity()));
            boolean status = call.checkConnection();
            if (status) {
                // isOpen=true makes a successful first page insert the category's counter rather
                // than update it; isDialog=true keeps the spinner hidden during the request.
                loadFirstPage(true,true);
            } else {
                showCustomToast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page currentPage, e.g. page 2 becomes url + "2/10/". A failed or null response
     * drops the footer and steps the page back, so the next scroll to the end asks again.
     */
    private void loadNextPage() {
        try {
            JsonParser.parseCategories((status, response1) -> {
                progressBar.setVisibility(View.GONE);
                if (status && response1 != null) {
                    // On success the stored counter becomes the loaded page. The footer is removed
                    // before the new items are added, so when it is added back it ends up after
                    // them; at page 50 no footer is added and isLastPage stops further requests.
                    IEApplication.db.updateCounter(category, currentPage);
                    paginationAdapter.removeLoadingFooter();
                    isLoading = false;
                    paginationAdapter.addAll(response1);
                    if (currentPage != TOTAL_PAGES) {
                        paginationAdapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }
                } else {
                    paginationAdapter.removeLoadingFooter();
                    isLoading = false;
                    currentPage -= 1;
                }
            }, category, url + currentPage + "/10/");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads page currentPage, which is 0 on the first call. isDialog picks whether the spinner
     * shows while the request runs. On success it records the page with insertCounter when isOpen
     * and updateCounter otherwise, then adds the items. The footer is added whenever currentPage
     * <= 50, so a first page always gets one. A failed or null response adds no items and no
     * footer. An exception while starting the request only hides the spinner.
     */
    private void loadFirstPage(boolean isOpen,boolean isDialog) {
        try {
            if (isDialog){
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            JsonParser.parseCategories((status, response1) -> {
                progressBar.setVisibility(View.GONE);
                if (status && response1 != null) {
                    if (isOpen) {
                        IEApplication.db.insertCounter(category, currentPage);
                    } else {
                        IEApplication.db.updateCounter(category, currentPage);
                    }
                    paginationAdapter.addAll(response1);
                    if (currentPage <= TOTAL_PAGES) {
                        paginationAdapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }
                }
            }, category, url + currentPage + "/10/");
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the shared no-internet notice for the host activity; called when the first connection
     * check fails.
     */
    public void showCustomToast() {
        ShareContent.showNoInternet(mActivity);
    }

}
