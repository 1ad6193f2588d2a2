/*
 * Shows a paged notification list in a RecyclerView. The endpoint URL and an lpap value come from
 * the pref_parsing preferences. loadFirstPage fetches page 1, and a PaginationScrollListener calls
 * loadNextPage for each later page, ten records per request. isLoading, isLastPage and currentPage
 * are shared by the scroll listener and the Retrofit callbacks and decide when another page may be
 * asked for. A loading footer in PaginationAdapter marks that more may follow. Scrolling also
 * hides or shows the HomePageActivity bottom bar.
 */
package com.lanrinia.android.oldcode.ieapp.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.R;
import com.lanrinia.android.databinding.NotificationFragmentBinding;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.JsonParser.RetrofitClient;
import com.lanrinia.android.oldcode.ieapp.common.PaginationScrollListener;
import com.lanrinia.android.oldcode.ieapp.home.adapter.PaginationAdapter;
import com.lanrinia.android.oldcode.ieapp.home.model.NotificationResponse;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends Fragment {
    private static final int PAGE_START = 1;
    private NotificationFragmentBinding binding=null;
    private ApiInterface apiServiceInterface;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Paging ends with the response for this page number; it is a plain field, not a constant.
     */
    private int TOTAL_PAGES = 5;
    /**
     * Page number of the latest request: raised before a next-page request and lowered again if
     * that request fails.
     */
    private int currentPage = PAGE_START;
    private PaginationAdapter paginationAdapter;
    String notificationUrl="";
    /**
     * The default "5" is restored when the stored lpap_url is empty or absent, and the value is
     * handed to the adapter as is.
     */
    String lpapUrl="5";
    SharedPreferences sharedPreferencesParsing;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
    return binding.getRoot();
}
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharedPreferencesParsing=getContext().getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
        // The stored URL must carry no query of its own, since ?page=N&records=10 is appended
        // directly to it.
        notificationUrl=sharedPreferencesParsing.getString("notificationUrl","");
         lpapUrl=sharedPreferencesParsing.getString("lpap_url","");
        if(lpapUrl.equalsIgnoreCase("")){
            lpapUrl="5";
        }
        apiServiceInterface = RetrofitClient.getClient().create(ApiInterface.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        paginationAdapter = new PaginationAdapter(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(paginationAdapter);
        // Night mode changes the second colour from black to white; the grey first colour is the
        // same in both modes.
        if (SharedPrefManager.read("nightmode", false)){
            paginationAdapter.setData("#FF808080", "#ffffff",lpapUrl, getActivity());
        } else {
            paginationAdapter.setData("#FF808080", "#000000",lpapUrl, getActivity());
        }
        // loadMoreItems sets isLoading before requesting, so the listener does not ask again until
        // a response or a failure clears it.
        binding.recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // The page is raised before the request, so the first scroll to the end asks for
                // page 2.
                currentPage++;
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
                // Skipped once detached. The cast requires the host activity to be
                // HomePageActivity.
                if(getActivity() !=null){
                    if (dy > 0) {
                        ((HomePageActivity) getActivity()).hideBottomBar();
                    } else if (dy < 0) {
                        ((HomePageActivity) getActivity()).showBottomBar();
                    }
                }
            }
        });
        loadFirstPage();
    }
    private void loadNextPage() {
        Call<NotificationResponse> call = apiServiceInterface.getNotificationData(notificationUrl+"?page="+currentPage+"&records=10");
        call.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                // The footer is removed and isLoading cleared even when the body is null; a null
                // body adds no rows and no new footer.
                paginationAdapter.removeLoadingFooter();
                isLoading = false;
                if (response.body() == null) {
                    return;
                }
                List<com.lanrinia.android.oldcode.ieapp.home.model.List> results = response.body().getList();
                paginationAdapter.addAll(results);
                // With TOTAL_PAGES 5, no footer is added after page 5 or a later one is appended,
                // and paging stops there.
                if (currentPage < TOTAL_PAGES) paginationAdapter.addLoadingFooter();
                else isLastPage = true;
            }
            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                t.printStackTrace();
                paginationAdapter.removeLoadingFooter();
                // Undoing the increment makes the next scroll request the same page again.
                currentPage -= 1;
                isLoading = false;
            }
        });
    }
    private void loadFirstPage() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"),
                android.graphics.PorterDuff.Mode.MULTIPLY);
        // currentPage is still PAGE_START here, so this asks for ?page=1&records=10.
        Call<NotificationResponse> call = apiServiceInterface.getNotificationData(notificationUrl+"?page="+currentPage+"&records=10");
        call.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                binding.progressBar.setVisibility(View.GONE);
                // A non-success status, a null body or a failure leaves the list empty with no
                // footer, and isLastPage stays false.
                if (response.isSuccessful()) {
                    if(response.body()!=null){
                    List<com.lanrinia.android.oldcode.ieapp.home.model.List> results = response.body().getList();
                        try {
                            // The Evolok callback ignores its result and any exception is
                            // swallowed, so the list is shown either way.
                            EvolokHandling.evolokCall((isSuccess, evolokResponse) -> {

                            }, getContext(), "", "",
                                    "", "", "",
                                    getString(R.string.content_type_notification), "",
                                    getString(R.string.content_type_notification), "notification_tags");
                        } catch (Exception e) {

                        }
                    paginationAdapter.addAll(results);
                    // On page 1 this test always holds, so a footer is added and scrolling can
                    // request page 2.
                    if (currentPage <= TOTAL_PAGES) paginationAdapter.addLoadingFooter();
                    else isLastPage = true;
                }}
            }
            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                Log.e("Tag", "onFailure :" + t.getMessage());
            }
        });
    }
}
