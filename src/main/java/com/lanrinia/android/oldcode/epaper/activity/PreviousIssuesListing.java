/*
 * Shows a paged list of earlier e-paper issues, fetched over HTTP with Volley for the category and
 * header name passed in the launching Intent. onCreate binds the views in getIds and then requests
 * page 0. A successful first response replaces the list, builds a fresh adapter and attaches a
 * scroll listener that calls the load-more listener near the bottom. Load-more appends a null
 * placeholder row, reads the page number stored for the category in the app database, and requests
 * the next page, which loadMorePreviousIssuesListing merges in. Picking a calendar date restarts
 * the listing from the search URL.
 */
package com.lanrinia.android.oldcode.epaper.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.adapter.PreviousIssuesAdapter;
import com.lanrinia.android.oldcode.epaper.model.EpaperModel;
import com.lanrinia.android.oldcode.epaper.parser.EpaperParser;
import com.lanrinia.android.oldcode.ieapp.OnLoadMoreListener;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PreviousIssuesListing extends AppCompatActivity {
    public static final String TAG = "MyTag";
    /**
     * Scratch buffer that holds one parsed extra page; its items are copied into list and it is
     * then cleared.
     */
    ArrayList<EpaperModel> LoadMore = new ArrayList<>();
    String category = "", headerName = "";
    TextviewGraphic header;
    RequestQueue mRequestQueue;
    StringRequest stringRequest;
    private RecyclerView recyclerView;
    PreviousIssuesAdapter previousIssuesAdapter;
    /**
     * counter is the page index sent as the last URL segment; noOfRecords is the page size and
     * also the least item count at which scrolling can ask for more.
     */
    int counter = 0, noOfRecords = 10;
    /**
     * Number of rows left below the last visible row at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set by the scroll listener when a load-more starts and cleared by setLoaded, so the listener
     * does not start another while one is pending.
     */
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;
    private ProgressBar progressBar;
    /**
     * Rows shown by the adapter; a trailing null marks the loading row while a page is being
     * fetched.
     */
    ArrayList<EpaperModel> list;
    TextviewRobotoRegular noData;
    CalendarView calendarView;
    LinearLayout home, yourSaves, epaper, menu, back;
    ImageView chooseDate;
    private SharedPreferences spLogin;
    /**
     * Set equal to category in onCreate and used as the path segment after the search URL.
     */
    String cityId = "";
    /**
     * Stored subscription bounds; only minDate is applied to the calendar.
     */
    String minDate = "", maxDate = "";

    /**
     * Called from both the response and error paths of load-more so that a later scroll can fire
     * again.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Reads the stored subscription dates, binds views and click handlers, and prepares the
     * recycler; it must run after setContentView and before any load, because the load methods use
     * progressBar, noData and recyclerView.
     */
    private void getIds() {
        // Retrieve data
        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        minDate = spLogin.getString("payment_start_date", "");
        maxDate = spLogin.getString("payment_end_date", "");

        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        yourSaves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes a redirection marker under this key and closes the screen with no
                // transition; the menu handler does the same with the value settings.
                SharedPrefManager.write("pref_follow_redirection", "bookmark");
                finish();
                overridePendingTransition(0, 0);
            }
        });

        epaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefManager.write("pref_follow_redirection", "settings");
                finish();
                overridePendingTransition(0, 0);
            }
        });


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(0, 0);
            }
        });


        noData = findViewById(R.id.no_data_text);
        calendarView = findViewById(R.id.calendar);
        calendarView.setVisibility(View.GONE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both dates must parse with the pattern above; if either fails, the exception is
        // swallowed and the calendar keeps its default bounds, since setMinDate is reached only
        // after both parses. The upper bound is the current time.
        try {
            Date sDate = sdf.parse(minDate);
            Date eDate = sdf.parse(maxDate);
            calendarView.setMinDate(sDate.getTime());
            calendarView.setMaxDate(System.currentTimeMillis());
        } catch (ParseException e) {
        }
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int year, int month, int day) {

                calendarView.setVisibility(View.GONE);
                // CalendarView months are zero based, so 1 is added; parts are not zero padded, so
                // month index 0 and day 5 end the string with -1-5.
                category = year + "-" + (month + 1) + "-" + day;
                // Resetting the page index makes the chosen date start from its first page.
                counter = 0;

                // Overwrites the base listing URL, so this request and every later load-more built
                // from previousIssuesListingUrl go to search/cityId/date/10/n.
                previousIssuesListingUrl = dateWiseListingUrl + "/" + cityId;
                loadPreviousIssuesListing(previousIssuesListingUrl + "/" + category + "/" + noOfRecords + "/" + counter);

            }
        });

        chooseDate = findViewById(R.id.chooseDate);
        chooseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the date picker open or closed.
                if (calendarView.getVisibility() == View.VISIBLE) {
                    calendarView.setVisibility(View.GONE);
                } else {
                    calendarView.setVisibility(View.VISIBLE);
                }
            }
        });


        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressBar = findViewById(R.id.progress_bar);


        header = findViewById(R.id.headerName);
        header.setText(headerName);

    }

    String previousIssuesListingUrl = "https://api.publisher.example/api/epaper-sdk/epaper";
    String dateWiseListingUrl = "https://api.publisher.example/api/epaper-sdk/search";

    /**
     * Fetches one extra page; listsize is the real row count before the placeholder was added,
     * used to tell whether the page added anything.
     */
    void loadMorePreviousIssuesListing(final String url, final int listsize) {

        stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The placeholder null added by onLoadMore is the last row, so it is
                        // removed before the new items are appended.
                        LoadMore = EpaperParser.parseMorePreviousIssues(response, category);

                        // remove loading view
                        list.remove(list.size() - 1);

                        // notifyItemRemoved
                        previousIssuesAdapter.notifyItemRemoved(list.size());

                        // add load items

                        for (int i = 0, j = LoadMore.size(); i < j; i++) {
                            list.add(LoadMore.get(i));
                        }

                        try {
                            // Only a page that grew the list stores the new page number; for
                            // example listsize 10 plus 10 new items gives 20 > 10, while an empty
                            // page leaves the stored number, so the next scroll asks for the same
                            // index again. Database errors are ignored.
                            if (list.size() > listsize) {
                                IEApplication.db.updateCounter(category, counter);
                            }
                        } catch (Exception e) {

                        }

                        LoadMore.clear();
                        // Full refresh after the append; setLoaded then lets the scroll listener
                        // fire again.
                        previousIssuesAdapter.notifyDataSetChanged();
                        setLoaded();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // remove loading view, so a later scroll can ask for the page again
                list.remove(list.size() - 1);
                previousIssuesAdapter.notifyItemRemoved(list.size());
                setLoaded();
            }
        });

        // Timeout in milliseconds, 500 seconds per attempt, with Volley's default retry count and
        // backoff multiplier.
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        // One queue is built on first use and reused. onStop cancels tagged requests on it.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        stringRequest.setRetryPolicy(policy);
        stringRequest.setTag(TAG);
        mRequestQueue.add(stringRequest);

    }


    /**
     * Loads the first page for the given URL and replaces whatever the screen showed before.
     */
    void loadPreviousIssuesListing(final String url) {

        progressBar.setVisibility(View.VISIBLE);

        stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        progressBar.setVisibility(View.GONE);

                        list = EpaperParser.parsePreviousIssues(response, category);
                        if (!list.isEmpty()) {

                            noData.setVisibility(View.GONE);
                            // Records the page index just loaded for this category; onLoadMore
                            // reads it back to compute the next page.
                            IEApplication.db.insertCounter(category, counter);

                            // A new adapter over the freshly parsed list is built on every
                            // non-empty first load.
                            previousIssuesAdapter = new PreviousIssuesAdapter(PreviousIssuesListing.this, list, category);
                            recyclerView.setAdapter(previousIssuesAdapter);


                            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);

                                    totalItemCount = linearLayoutManager.getItemCount();
                                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                                    // With page size 10 and threshold 5, ten rows trigger once the
                                    // last visible position reaches 5, since 10 <= 5 + 5; a first
                                    // page of fewer than ten rows never triggers.
                                    if (!isLoading && totalItemCount >= noOfRecords && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                        if (mOnLoadMoreListener != null) {
                                            mOnLoadMoreListener.onLoadMore();
                                        }
                                        isLoading = true;
                                    }
                                }
                            });


                            // Replaces any earlier load-more listener with one bound to the
                            // current list and adapter.
                            setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {

                                    try {
                                        boolean isnet;
                                        WaitForInternetCallback chk = new WaitForInternetCallback(PreviousIssuesListing.this);
                                        // Without a connection no placeholder is added and no
                                        // request is sent.
                                        isnet = chk.checkConnection();
                                        if (isnet) {

                                            // add null , so the adapter will check view_type and show progress bar at bottom
                                            list.add(null);
                                            // The insert notification is posted to the
                                            // RecyclerView because this runs inside a scroll
                                            // callback, where adapter changes are not allowed.
                                            recyclerView.post(new Runnable() {
                                                public void run() {
                                                    previousIssuesAdapter.notifyItemInserted(list.size() - 1);
                                                }
                                            });

                                            // The next page is one past the stored index; if
                                            // nothing is stored, counter keeps its value, and only
                                            // a positive index sends a request. The size passed
                                            // excludes the placeholder.
                                            if (IEApplication.db.retriveCounter(category).size() > 0) {
                                                counter = IEApplication.db.retriveCounter(category).get(0).getCounter() + 1;
                                            }
                                            if (counter > 0) {
                                                loadMorePreviousIssuesListing(previousIssuesListingUrl + "/" + category + "/" + noOfRecords + "/" + counter, list.size() - 1);
                                            }

                                        }
                                    } catch (Exception e) {
                                    }

                                }
                            });


                        } else {
                            // An empty result clears the adapter and shows the no-data text.
                            recyclerView.setAdapter(null);
                            noData.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only the spinner is hidden; the previous rows and adapter stay as they were.
                progressBar.setVisibility(View.GONE);
            }
        });

        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        stringRequest.setRetryPolicy(policy);
        stringRequest.setTag(TAG);
        mRequestQueue.add(stringRequest);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow();
        setContentView(R.layout.previous_issues_list);

        if (getIntent() != null) {
            // Either extra is null if the Intent lacks it; category also becomes the city id for
            // date searches.
            category = getIntent().getStringExtra("category");
            headerName = getIntent().getStringExtra("headerName");
            cityId = category;
        }


        getIds();
        // First page request: base URL, category, page size 10, page index 0.
        loadPreviousIssuesListing(previousIssuesListingUrl + "/" + category + "/" + noOfRecords + "/" + counter);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Back closes the screen with no animation; the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers; onStop has already cancelled tagged requests.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }
}
