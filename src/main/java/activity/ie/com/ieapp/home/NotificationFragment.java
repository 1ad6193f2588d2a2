/*
 * Shows a paged list of notifications fetched over Retrofit from a URL kept in shared preferences.
 * onViewCreated reads the URL and the lpap value, sets up the adapter and a
 * PaginationScrollListener, then loads the first page. Each scroll-triggered loadMoreItems sets
 * isLoading, advances currentPage and calls loadNextPage. The response clears isLoading, swaps the
 * loading footer for the new items, and either adds another footer or sets isLastPage. isLoading,
 * isLastPage and currentPage are shared between the listener and the Retrofit callbacks.
 */
package activity.ie.com.ieapp.home;

import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.common.PaginationScrollListener;
import activity.ie.com.ieapp.databinding.NotificationFragmentBinding;
import activity.ie.com.ieapp.home.adapter.PaginationAdapter;
import activity.ie.com.ieapp.home.model.NotificationResponse;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.JsonParser.ApiInterface;
import com.ie.JsonParser.RetrofitClient;
import com.ie.utility.EvolokHandling;
import com.ie.utility.SharedPrefManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends Fragment {
  private static final int PAGE_START = 1;
  private ApiInterface apiServiceInterface;
  PaginationAdapter paginationAdapter;
  SharedPreferences sharedPreferencesParsing;
  NotificationFragmentBinding binding = null;
  private boolean isLoading = false;
  boolean isLastPage = false;
  /**
   * A fixed page limit. Paging stops here whatever the server returns.
   */
  int TOTAL_PAGES = 5;
  int currentPage = PAGE_START;
  /**
   * lpapUrl falls back to "5" when the preference is empty and is only passed on to the adapter.
   */
  String notificationUrl = "", lpapUrl = "5";
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
    View v = binding.getRoot();
    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    sharedPreferencesParsing = getContext().getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
    notificationUrl = sharedPreferencesParsing.getString("notificationUrl", "");
    lpapUrl = sharedPreferencesParsing.getString("lpap_url", "");
    if(lpapUrl.equalsIgnoreCase("")){
      lpapUrl = "5";
    }

    apiServiceInterface = RetrofitClient.getClient().create(ApiInterface.class);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    paginationAdapter = new PaginationAdapter(getContext());
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setAdapter(paginationAdapter);
    // Night mode switches the text colour to white instead of black. The grey colour is the same
    // in both modes.
    if(SharedPrefManager.read("nightmode", false))
      paginationAdapter.setData("#FF808080","#ffffff",lpapUrl,getActivity());
    else
      paginationAdapter.setData("#FF808080","#000000",lpapUrl,getActivity());
    binding.recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
      @Override
      protected void loadMoreItems() {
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
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //showing hiding of bottom bar
        if(getActivity()!=null){
          if(dy > 0){
            ((HomePageActivity)getActivity()).hideBottomBar();
          } else if(dy < 0){
            ((HomePageActivity)getActivity()).showBottomBar();
          }
        }
      }
    });
    loadFirstPage();
  }

  private void loadFirstPage() {

    binding.progressBar.setVisibility(View.VISIBLE);
    binding.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);

    // Builds the query by plain concatenation. With page 1 the request is notificationUrl +
    // "?page=1&records=10", so the stored URL is expected to have no query string of its own.
    Call<NotificationResponse> call = apiServiceInterface.getNotificationData(notificationUrl + "?page=" + currentPage + "&records=10");
    call.enqueue(new Callback<NotificationResponse>() {
      @Override
      public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
        // Got data. Send it to adapter
        binding.progressBar.setVisibility(View.GONE);
        // An unsuccessful or empty response only hides the spinner. Nothing is added, and
        // isLastPage stays false.
        if (response.isSuccessful() && response.body() != null) {
          List<activity.ie.com.ieapp.home.model.List> result = response.body().getList();
          try{
            EvolokHandling.evolokCall((isSuccess, output) -> {
            }, getContext(), "", "","","","",
                    getString(R.string.content_type_notification),"",
                    getString(R.string.content_type_notification),"notification_tags");
          }catch (Exception ex){

          }

          paginationAdapter.addAll(result);
          // The first page compares with <=, so with currentPage 1 and TOTAL_PAGES 5 a footer is
          // always added.
          if (currentPage <= TOTAL_PAGES) {
            paginationAdapter.addLoadingFooter();
          } else {
            isLastPage = true;
          }
        }
      }

      @Override
      public void onFailure(Call<NotificationResponse> call, Throwable t) {
        binding.progressBar.setVisibility(View.GONE);
        Log.e("Tag", "onFailure :" + t.getMessage());
      }
    });
  }


  private void loadNextPage() {
    Call<NotificationResponse> call = apiServiceInterface.getNotificationData(notificationUrl + "?page=" + currentPage + "&records=10");

    call.enqueue(new Callback<NotificationResponse>() {
      @Override
      public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
        // The footer is removed and isLoading cleared before the body is checked. A null body
        // therefore leaves currentPage advanced and isLastPage false, so the next scroll asks for
        // the following page.
        paginationAdapter.removeLoadingFooter();
        isLoading = false;
        if (response.body() == null) {
          return;
        }
        List<activity.ie.com.ieapp.home.model.List> result = response.body().getList();
        paginationAdapter.addAll(result);
        // Ends once TOTAL_PAGES is reached. With TOTAL_PAGES 5, pages 2 to 4 add a footer and page 5
        // or later sets isLastPage instead.
        if (currentPage < TOTAL_PAGES) {
          paginationAdapter.addLoadingFooter();
        } else {
          isLastPage = true;
        }
      }

      @Override
      public void onFailure(Call<NotificationResponse> call, Throwable t) {
        t.printStackTrace();
        paginationAdapter.removeLoadingFooter();
        // Stepping the page back lets the next scroll retry the same page. Example: if page 3
        // fails, currentPage returns to 2, and the next loadMoreItems requests page 3 again.
        currentPage -= 1;
        isLoading = false;
      }
    });
  }
}
