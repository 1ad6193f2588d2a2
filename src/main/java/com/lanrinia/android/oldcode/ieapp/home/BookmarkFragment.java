/*
 * Shows the user's saved articles in a paged RecyclerView. The list is filled from the local
 * bookmark table, or, when bookmarks have not been fetched yet, the local ones are cleared and a
 * download service is started whose completion broadcast reloads the list. Later pages come from
 * the bookmark API as the user scrolls; each item is stored locally and appended to the adapter.
 * Paging state is split between fields and shared preferences (page count, last fetched page and a
 * YES/NO stop flag), so part of it outlives this fragment. The receiver is registered in onResume
 * and unregistered in onPause, and the views come from the binding made in onCreateView.
 */
package com.lanrinia.android.oldcode.ieapp.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.databinding.BookmarkFragmentBinding;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.kotlin.bookmark.model.Bookmark;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkFetchingModel;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.JsonParser.RetrofitClient;
import com.lanrinia.android.oldcode.adapter.SavedArticlesAdapter;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.ieapp.common.PaginationScrollListener;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.service.ServiceDownloadBookmark;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkFragment extends Fragment implements SavedArticlesAdapter.SavedArticleListener {

    /**
     * Index of the first page; currentPage is reset to it whenever the first page is rebuilt from
     * the database.
     */
    private static final int PAGE_START = 0;
    private ApiInterface apiInterface;
    LinearLayoutManager linearLayoutManager;
    private BookmarkFragmentBinding binding = null;
    private SavedArticlesAdapter savedArticleAdapter;
    /**
     * Both flags are read by the pagination scroll listener to decide whether another
     * loadMoreItems call may start.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * TOTAL_PAGES is reloaded from preferences, defaulting to 1; currentPage is the last page
     * requested, and starts at 0 before any API page.
     */
    private int TOTAL_PAGES = 1, currentPage = PAGE_START;
    /**
     * Passed to the adapter as is; nothing in this class assigns it another value.
     */
    String from = "";
    /**
     * Built in onViewCreated and sent with each next-page request.
     */
    String bearerToken = "";

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The binding is kept in a field so the load methods and the receiver can reach the
        // recycler view and the empty-state view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bookmark, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so broadcasts only reach the fragment while it
        // is resumed.
        requireActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_BOOKMARK_FETCH_COMPLETE");
        intentFilter.addAction("ACTION_BOOKMARK_FETCH_START");

        // The three-argument overload with a flags value is used only at API level O or later;
        // older levels get the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().registerReceiver(broadcastReceiver, intentFilter,4);
        }else {
            requireActivity().registerReceiver(broadcastReceiver, intentFilter);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored token is read with an empty default, so with no token this is the bare
        // prefix.
        bearerToken = "Bearer "+ SharedPrefManager.read("centralToken", "");
        ((HomePageActivity) getActivity()).hideSyncIcon();
        // A stored page count of zero turns the persisted stop flag to YES, which blocks every
        // later next-page request from the scroll listener.
        TOTAL_PAGES = SharedPrefManager.read(Constants.BOOKMARKS_PAGES_COUNT, 1);

        IEApplication.db.getCount();
        if (TOTAL_PAGES == 0){
            SharedPrefManager.write("stopLoadNextApi","YES");
        }

        // The API client, layout manager and adapter must exist before the scroll listener and the
        // first-page load below, since both use them.
        apiInterface = RetrofitClient.getClient().create(ApiInterface.class);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        savedArticleAdapter = new SavedArticlesAdapter(getContext(), from, this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(savedArticleAdapter);

        // Only the second colour differs between night mode and day mode.
        if (SharedPrefManager.read("nightmode", false)) {
            //For Dark Mode
            savedArticleAdapter.setData("#FF808080", "#ffffff", getActivity());
        }else {
            //For Light Mode
            savedArticleAdapter.setData("#FF808080", "#000000", getActivity());
        }

        binding.recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The stop flag lives in preferences, so once any response reaches the last page,
                // scrolling here fetches nothing more.
                if (SharedPrefManager.read("stopLoadNextApi","NO").equals("NO")) {
                    isLoading = true;
                    // The page number is raised before checking; for example, currentPage 0 and a
                    // stored count of 0 give page 1, and 0 < 1 sends the request.
                    currentPage += 1;
                    int count = SharedPrefManager.read(Constants.BOOKMARKS_PAGINATION_COUNT, 0);
                    // A stored count at or above the new page means that page was already fetched
                    // and saved locally, so no request is made and loading is released at once.
                    if (count < currentPage) {
                        loadNextPage();
                    } else {
                        isLoading = false;
                    }
                }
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
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() != null) {
                    // Only the sign of the vertical delta matters; a zero delta leaves the bottom
                    // bar as it is.
                    if (dy > 0) {
                        // Scrolling down
                        ((HomePageActivity) getActivity()).hideBottomBar();
                    } else if (dy < 0) {
                        // Scrolling up
                        ((HomePageActivity) getActivity()).showBottomBar();
                    }
                }
            }
        });

        // Defaults to true, so with no stored value the list comes from the local database.
        boolean isBookmarksFetchedFromApi = SharedPrefManager.read(Constants.IS_BOOKMARKS_FETCHED_FROM_API, true);

        if (!isBookmarksFetchedFromApi){
            String centralToken = SharedPrefManager.read("centralToken","");
            // With an empty token neither branch loads anything, so the list stays as inflated.
            if (!centralToken.isEmpty()) {
                // Local bookmarks are cleared before the service refills them; the completion
                // broadcast then rebuilds the first page.
                ShareContent.removeAllBookmarks();
                getBookMarkListFromApi(centralToken);
            }
        }else {
            loadBookMarkListFirstPage("localDb");//initially call items
        }
    }

    /**
     * Starts the bookmark download service rather than calling the API directly; results come back
     * through the broadcast receiver.
     */
    private void getBookMarkListFromApi(String centralToken) {
        // The endpoint is read from preferences, with a built-in default used when none is stored.
        String fetchingBookmarkApi = SharedPrefManager.read("bookmarkGetApi","https://user-activity.news.example/user-activity/v1/get-bookmark/?channelId=2");
        Intent intent = new Intent(getContext(), ServiceDownloadBookmark.class);
        intent.putExtra("fetchingBookmarkApi",fetchingBookmarkApi);
        intent.putExtra("from","HomePageActivity");
        // The raw stored token is sent here, not the Bearer-prefixed field value.
        intent.putExtra("bearerToken",centralToken);
        intent.setAction("ACTION_START_FOREGROUND_SERVICE_DOWNLOAD_BOOKMARKS");

        // At API level O or later the service is started as a foreground service; earlier levels
        // use a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().startForegroundService(intent);
        }else {
            requireActivity().startService(intent);
        }
    }

    /**
     * isFrom "localDb" appends the stored rows; any other value reattaches the adapter, clears
     * isLastPage, scrolls to the top and replaces the adapter's data.
     */
    private void loadBookMarkListFirstPage(String isFrom) {
        List data = IEApplication.db.retriveAllBookmark("bookmark");
        // A null or empty result detaches the adapter and shows the empty-state view instead.
        if (data != null && !data.isEmpty()) {
            binding.noArticle.setVisibility(View.GONE);

            if (isFrom.equals("localDb")){
                savedArticleAdapter.addAll(data);
            }else {
                binding.recyclerView.setAdapter(savedArticleAdapter);
                isLastPage = false;
                linearLayoutManager.smoothScrollToPosition(binding.recyclerView, null, PAGE_START);
                savedArticleAdapter.setDataFromApi(data);
            }

            // Paging restarts from page 0 each time the first page is rebuilt, and the page count
            // is reread because the download may have changed it.
            currentPage = PAGE_START;
            TOTAL_PAGES = SharedPrefManager.read(Constants.BOOKMARKS_PAGES_COUNT,1);
            if (TOTAL_PAGES == 0){
                SharedPrefManager.write("stopLoadNextApi","YES");
            }
            if ( SharedPrefManager.read("stopLoadNextApi","NO").equals("NO")) {
                // For example, a page count of 3 gives 0 <= 3, so a loading footer is added; a
                // negative count marks the list as finished instead.
                if (currentPage <= TOTAL_PAGES) savedArticleAdapter.addLoadingFooter();
                else isLastPage = true;
            }


        } else {
            binding.recyclerView.setAdapter(null);
            binding.noArticle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for currentPage with a limit of 20 items, appending both query values to the stored
     * endpoint, which already holds a query string.
     */
    private void loadNextPage() {
        String fetchingBookmarkApi = SharedPrefManager.read("bookmarkGetApi","https://user-activity.news.example/user-activity/v1/get-bookmark/?channelId=2");
        apiInterface.fetchingBookmarkApi(bearerToken, fetchingBookmarkApi+"&page="+currentPage+"&limit=20").enqueue(new Callback<BookmarkFetchingModel>() {
            @Override
            public void onResponse(@NonNull Call<BookmarkFetchingModel> call, @NonNull Response<BookmarkFetchingModel> response) {
                // The footer is removed and loading released on every response, whatever its
                // status.
                savedArticleAdapter.removeLoadingFooter();
                isLoading = false;
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body() != null) {
                        // Each returned bookmark is saved locally and mapped to an adapter item,
                        // with the image URL reused for thumbnail, big image and story image, and
                        // the remaining fields set to empty strings.
                        if (response.body().getBookmark() != null && !response.body().getBookmark().isEmpty()){
                            List<ItemModelStory> filterData = new ArrayList<>();
                            for (Bookmark bookmark: response.body().getBookmark()){
                                ShareContent.insertBookmarkDetailFromApi(bookmark.getImageUrl(),getActivity(),bookmark.getTitle(),bookmark.getUrl(),bookmark.getPublishedOn(),bookmark.getImageUrl(),bookmark.getImageUrl(),bookmark.getPostType(),String.valueOf(bookmark.getId()));
                                ItemModelStory itemModelStory = new ItemModelStory();
                                itemModelStory.setStitle(bookmark.getTitle());
                                itemModelStory.setSlink(bookmark.getUrl());
                                itemModelStory.setdDate(bookmark.getPublishedOn());
                                itemModelStory.setSauthor("");
                                itemModelStory.setSguid("");
                                itemModelStory.setSthumburl(bookmark.getImageUrl());
                                itemModelStory.setBigImage(bookmark.getImageUrl());
                                itemModelStory.setScontent("");
                                itemModelStory.setScategory("");
                                itemModelStory.setSTopicCategory("");
                                itemModelStory.setStoryId(String.valueOf(bookmark.getId()));
                                itemModelStory.setRating("");
                                itemModelStory.setAuthorSlug("");
                                itemModelStory.setPubcity("");
                                itemModelStory.setTitleSlug("");
                                itemModelStory.setStartDate("");
                                itemModelStory.setEndDate("");
                                itemModelStory.setPodcastUrl("");
                                itemModelStory.setsDesc("");
                                itemModelStory.setAuthorImage("");
                                itemModelStory.setOpenInBrowser("");
                                itemModelStory.setAgencyBy("");
                                itemModelStory.setCuratedBy("");
                                itemModelStory.setEditedBy("");
                                itemModelStory.setReportedBy("");
                                itemModelStory.setByLine("");
                                itemModelStory.setFeaturedVideo("");
                                itemModelStory.setIs_sponsored("");
                                itemModelStory.setStoryImage(bookmark.getImageUrl());
                                itemModelStory.setIsPremium("");
                                itemModelStory.setIsPaywall("");
                                itemModelStory.setArticleSection("");
                                itemModelStory.setArticleCategory("");
                                itemModelStory.setImageCaption("");
                                itemModelStory.setBylineSlug("");
                                filterData.add(itemModelStory);
                            }
                            savedArticleAdapter.addAll(filterData);
                            // The last fetched page is only recorded when the page had items,
                            // which lets loadMoreItems skip pages it has already stored.
                            SharedPrefManager.write(Constants.BOOKMARKS_PAGINATION_COUNT, currentPage);
                            Log.d("MyTag","Data is "+currentPage+ " Data Size-> "+response.body().getBookmark());
                        }else {
                            Log.d("MyTag","All Bookmarks Fetched");
                        }
                    }
                }

                // This runs for every response, including non-200 ones; for example, with 3 pages,
                // a response for page 3 marks the list finished and persists the stop flag, while
                // any other page re-adds the footer.
                if (currentPage != TOTAL_PAGES) savedArticleAdapter.addLoadingFooter();
                else {
                    isLastPage = true;
                    SharedPrefManager.write("stopLoadNextApi","YES");
                }
            }

            @Override
            public void onFailure(@NonNull Call<BookmarkFetchingModel> call, @NonNull Throwable t) {
                t.printStackTrace();
                Log.e("fetchingBookmarkList", "=====>>>> fetchingBookmarkList onFailure : " + t.getMessage());
                // The page that failed is asked for again on the next scroll.
                currentPage -= 1;
                isLoading = false;
            }
        });
    }

    /**
     * Adapter callback: hands all arguments to the shared bookmark helper, then rereads the
     * bookmark table to refresh the list and the empty-state view.
     */
    @Override
    public void savedArticleData(String headlines, String imageUrl, String news_url, String catUrl, String pubDate, String shareImage,
                                 String fromFlag, String fromDeepLink, String podcastUrl, String dayNight, ImageView share, Context context, String twitterText, String storyId, String titleSlug, String startDate, String endDate, String wpPostId, String format, String content, String articleCategory, String imageCaption, String sponsoredImage,String sponsoredBrandId, String sponsoredIframeCode,String epaperShareimage,String bigImage,String description, String authorImage,String BylineSlug,String primaryTopicStories, String isPremium, String isPaywall, String articleSection, String openInBrowser) {

        ShareContent.bookmarkFragment(headlines, imageUrl, news_url, catUrl, pubDate, shareImage, fromFlag, fromDeepLink, podcastUrl, dayNight, share, context, twitterText, storyId, titleSlug, startDate, endDate, wpPostId, format, content, articleCategory, imageCaption, sponsoredImage, sponsoredBrandId, sponsoredIframeCode, epaperShareimage, bigImage, description, authorImage, BylineSlug, primaryTopicStories, isPremium, isPaywall, articleSection, openInBrowser);
        List data = IEApplication.db.retriveAllBookmark("bookmark");

        if (data != null && !data.isEmpty()) {
            binding.noArticle.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setAdapter(null);
            binding.noArticle.setVisibility(View.VISIBLE);
        }

        // The adapter gets the reread list even when it is empty or null, after the empty-state
        // view has been switched on.
        savedArticleAdapter.setBookmarkList(data);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the completion action is acted on; the start action is registered in onResume
            // but has no branch here.
            if(intent != null && intent.getAction() != null) {
                if(intent.getAction().equals("ACTION_BOOKMARK_FETCH_COMPLETE")) {
                    IEApplication.db.getCount();
                    // Rebuilds the first page from the database the service filled, using the
                    // branch that replaces the adapter data.
                    loadBookMarkListFirstPage("fromApi");
                }
            }
        }
    };

}
