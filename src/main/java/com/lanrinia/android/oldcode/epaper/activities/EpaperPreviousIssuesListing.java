/*
 * Shows a list of past e-paper issues for one category and lets the user pick a date to search
 * from. onCreate reads the intent extras and the stored base URL, and getIds binds the views and
 * reads subscription details from the login preferences. One request URL is then built and passed
 * to loadPreviousIssuesListing. Its Volley callback creates a fresh list, which
 * parsePreviousIssues fills after removing duplicates and filtering entries by plan and
 * subscription dates; the result is shown in the RecyclerView, or a no-data message appears
 * instead. The shared fields category, counter and list carry state between these steps, and
 * onStop and onStart cancel an unfinished load and replay it.
 */
package com.lanrinia.android.oldcode.epaper.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.adapter.PreviousIssuesAdapter;
import com.lanrinia.android.oldcode.epaper.model.EpaperModel;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class EpaperPreviousIssuesListing extends AppCompatActivity {


    private Context mContext = null;
    /**
     * Starts as the base URL plus "epaper". onCreate and the date picker replace it with the
     * search URL plus the city id, so it holds whichever prefix was used last.
     */
    String previousIssuesListingUrl = "";

    String dateWiseListingUrl = "";
    TextviewGraphic header;
    StringRequest stringRequest;
    /**
     * category first holds the category extra. Outside the IE100 path it is replaced by a
     * yyyy-MM-dd date, and parsePreviousIssues compares it with IE100IssueID to decide whether to
     * filter.
     */
    String category = "", headerName = "";


    private RecyclerView recyclerView;
    /**
     * Recreated empty by each successful response before parsing, because parsePreviousIssues
     * appends to it rather than creating it.
     */
    ArrayList<EpaperModel> list;
    PreviousIssuesAdapter previousIssuesAdapter;
    RequestQueue mRequestQueue;
    private ProgressBar progressBar;
    LinearLayout back;
    TextviewRobotoRegular noData;
    public static final String TAG = "MyTag";
    CalendarView calendarView;
    ImageView chooseDate;
    String cityId = "", minDate = "", maxDate = "";
    String IE100IssueID = "";
    String defaultPreviousIssueDays = "";
    String sundayPlanId = "";
    SharedPreferences sharedPreferencesParsing;
    /**
     * Offset segment at the end of request URLs; every assignment in this activity sets it to 0.
     */
    int counter = 0;
    /**
     * Record-count segment for search URLs; the IE100 path uses 30 instead.
     */
    int noOfRecords = 31;
    /**
     * Set by onStop while a request still shows progress, and consumed once by onStart.
     */
    private boolean reloadOnStart = false;
    boolean isSubscriptionValid = false, isGlobalPlan = false;
    String plan_id, plan_edition_id;

    private SharedPreferences spLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.previous_issues_list);

        if (getIntent() != null) {
            headerName = getIntent().getStringExtra("headerName");
            // The category extra is also kept in cityId, because category is later overwritten by
            // a date while cityId stays in the search URL and is passed to the adapter.
            cityId = category = getIntent().getStringExtra("category");
        }



        try {
            sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
            dateWiseListingUrl = sharedPreferencesParsing.getString("PREF_EPAPER_SDK_BASE_URL", "") + "search";
            previousIssuesListingUrl = sharedPreferencesParsing.getString("PREF_EPAPER_SDK_BASE_URL", "") + "epaper";
            IE100IssueID = sharedPreferencesParsing.getString("PREF_IE100_ISSUE_ID", "");
            defaultPreviousIssueDays = sharedPreferencesParsing.getString("PREF_DEFAULT_PREVIOUS_DAY_ISSUES", "");
            sundayPlanId = sharedPreferencesParsing.getString("PREF_SUNDAY_PLAN_ID", "");
        } catch (Exception e) {

        }
        // getIds must run before the branch below, because it binds chooseDate, assigns spLogin
        // and sets isSubscriptionValid.
        getIds();


        // Any category other than the stored IE100 issue id goes through the date-based search
        // endpoint.
        if (!category.equalsIgnoreCase(IE100IssueID)) {
            try {
                chooseDate.setVisibility(View.VISIBLE);

                // This local hides the minDate field. If the stored end date does not match the
                // pattern, parse throws, the catch below swallows it, and no request is sent.
                String minDate = spLogin.getString("user_subscription_end_date", "");
                String dateStr = minDate;
                SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dateObj = curFormater.parse(dateStr);
                long curTime = System.currentTimeMillis();
                SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd");
                Date todayDate = new Date(curTime);

                // With a valid subscription the search starts from today; otherwise it starts from
                // the subscription end date. Both are reformatted to yyyy-MM-dd.
                if (isSubscriptionValid) {
                    category = postFormater.format(todayDate);


                } else {
                    category = postFormater.format(dateObj);
                }


                previousIssuesListingUrl = dateWiseListingUrl + "/" + cityId;


                // The resulting URL has the form base + "search/" + cityId + "/" + yyyy-MM-dd date
                // + "/31/0".
                loadPreviousIssuesListing(previousIssuesListingUrl + "/" + category + "/" + noOfRecords + "/" + counter);
            } catch (Exception e) {

            }


        } else {
            chooseDate.setVisibility(View.GONE);
            // The IE100 path keeps category as the issue id and asks the epaper endpoint for 30
            // records: base + "epaper/" + issue id + "/30/0".
            loadPreviousIssuesListing(previousIssuesListingUrl + "/" + category + "/30/" + counter);

        }
    }

    private void getIds() {
        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);

        // The result decides both the search's starting date in onCreate and the calendar's
        // maximum date below.
        isSubscriptionValid = Util.checkDate(spLogin.getString("user_subscription_end_date", ""));

        plan_edition_id = spLogin.getString("user_plan_edition", "");
        plan_id = spLogin.getString("user_subscription_plan_id", "");


        // Plan id "40" or "41" together with edition "0" counts as a global plan. Such a plan
        // widens the calendar range and skips the start-date filter in parsePreviousIssues.
        if (plan_id.equalsIgnoreCase("40") || plan_id.equalsIgnoreCase("41")) {
            if (plan_edition_id.equalsIgnoreCase("0")) {
                isGlobalPlan = true;
            }

        }

        minDate = spLogin.getString("user_subscription_start_date", "");
        maxDate = spLogin.getString("user_subscription_end_date", "");


        back = findViewById(R.id.back);
        back.setOnClickListener(v -> {
            finish();
            overridePendingTransition(0, 0);
        });
        noData = findViewById(R.id.no_data_text);

        calendarView = findViewById(R.id.calendar);
        calendarView.setVisibility(View.GONE);
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date min = format.parse(minDate);
            Date max = format.parse(maxDate);
            // A global plan may browse back six years before the subscription start date; other
            // plans stop at the start date.
            if (isGlobalPlan) {
                Calendar calender = Calendar.getInstance();
                if (min != null) {
                    calender.setTime(min);
                }
                calender.add(Calendar.YEAR, -6);

                Date sixYearBefore = calender.getTime();
                calendarView.setMinDate(sixYearBefore.getTime());
            } else if (min != null) {
                calendarView.setMinDate(min.getTime());
            }

            // A valid subscription caps the calendar at the current time, an expired one at the
            // end date. If either date fails to parse, the remaining bounds are skipped and the
            // calendar keeps its defaults.
            if (isSubscriptionValid) {
                calendarView.setMaxDate(System.currentTimeMillis());

            } else if (max != null) {
                calendarView.setMaxDate(max.getTime());

            }

        } catch (Exception e) {
        }
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            calendarView.setVisibility(View.GONE);

            // CalendarView months start at zero, so month 2 is written as 3. Neither part is
            // zero-padded, so day 5 stays "5".
            category = year + "-" + (month + 1) + "-" + dayOfMonth;
            // Resetting counter makes results for the newly picked date start at offset 0.
            counter = 0;
            previousIssuesListingUrl = dateWiseListingUrl + "/" + cityId;
            loadPreviousIssuesListing(previousIssuesListingUrl + "/" + category + "/" + noOfRecords + "/" + counter);
        });

        chooseDate = findViewById(R.id.chooseDate);
        // Toggles the calendar; picking a date hides it again through the listener above.
        chooseDate.setOnClickListener(v -> {
            if (calendarView.getVisibility() == View.VISIBLE) {
                calendarView.setVisibility(View.GONE);

            } else {
                calendarView.setVisibility(View.VISIBLE);
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressBar = findViewById(R.id.progress_bar);

        header = findViewById(R.id.headerName);
        header.setText(headerName);

        // Analytics failures are swallowed so they cannot stop screen setup.
        try {
            Util.getInstance().sendScreensGAFirebase(mContext, "Previous_Issues", null, null, null);
        } catch (Exception e) {


        }

    }

    /**
     * Shows the progress bar, then queues a GET request. On success it rebuilds list, fills it
     * through parsePreviousIssues, and shows either a new adapter or the no-data text; on error it
     * clears the adapter and shows the no-data text. The request is kept in stringRequest so that
     * onStart can replay its URL.
     */
    void loadPreviousIssuesListing(String url) {
        progressBar.setVisibility(View.VISIBLE);


        stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            progressBar.setVisibility(View.GONE);

            // Must come before parsing, since the parser only appends to list, or in the IE100
            // case replaces it.
            list = new ArrayList<>();
            parsePreviousIssues(response);
            if (!list.isEmpty()) {
                noData.setVisibility(View.GONE);

                previousIssuesAdapter = new PreviousIssuesAdapter(mContext, list, cityId);
                recyclerView.setAdapter(previousIssuesAdapter);
            } else {
                recyclerView.setAdapter(null);
                noData.setVisibility(View.VISIBLE);

            }

        }, error -> {
            progressBar.setVisibility(View.GONE);
            recyclerView.setAdapter(null);
            noData.setVisibility(View.VISIBLE);
        });
        // The queue is created once on first use and then reused; onDestroy stops it.
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(mContext);
        // Timeout of 500000 ms, one retry and a backoff multiplier of 1.0, so the retry keeps the
        // same timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        // Set the tag on the request.
        stringRequest.setTag(TAG);


        mRequestQueue.add(stringRequest);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mRequestQueue != null) {
            // This drops requests tagged TAG so their callbacks don't update views after the
            // activity stops; a load cut short this way runs again at the next start.
            if (progressBar.getVisibility() == View.VISIBLE)
                reloadOnStart = true;
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared before reloading, so an interrupted load is replayed once.
        // stringRequest is set here, because the flag is raised only while a load showed progress.
        if (reloadOnStart) {
            reloadOnStart = false;
            loadPreviousIssuesListing(stringRequest.getUrl());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null)
            mRequestQueue.stop();
    }

    /**
     * Reads the response's data array into listTemp, then copies into list only the entries that
     * pass the plan-based date checks. Each entry's name is stored as its date, and that string is
     * the one checked. A missing key or malformed JSON while entries are read aborts the parse
     * before any filtering, leaving list empty, which the caller shows as no data.
     */
    private void parsePreviousIssues(String response) {
        ArrayList<EpaperModel> listTemp = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray array = null;

            array = obj.getJSONArray("data");


            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String id = jsonObject.getString("id");
                String newspaper_name = jsonObject.getString("name");
                String city_logo = jsonObject.getString("coverimage");
                String description = jsonObject.getString("description");

                EpaperModel newCategoryFeedInfo = new EpaperModel();
                newCategoryFeedInfo.setPaperId(id);
                newCategoryFeedInfo.setCityId("");
                newCategoryFeedInfo.setCityDate(newspaper_name);
                newCategoryFeedInfo.setCityImage(city_logo);
                newCategoryFeedInfo.setCityDescription(description);
                newCategoryFeedInfo.setCityTitle("");

                // Duplicate names are compared ignoring case, and the first occurrence is kept.
                if (!(this.getPosition(listTemp, newspaper_name))) {
                    listTemp.add(newCategoryFeedInfo);
                }
            }


            String planId = spLogin.getString("user_subscription_plan_id", "");

            // Sunday-plan users see only entries that pass both Util.checkIfSunday and the
            // end-date check, whatever the category.
            if (planId.equalsIgnoreCase(sundayPlanId)) {
                if (!listTemp.isEmpty()) {
                    for (int i = 0; i < listTemp.size(); i++) {
                        String date = listTemp.get(i).getCityDate();
                        String endDateTime = spLogin.getString("user_subscription_end_date", "");

                        if (Util.checkIfSunday(date) && Util.checkDateWithSubscriptionEndDate(date, endDateTime)) {
                            list.add(listTemp.get(i));
                        }
                    }
                }


            } else { //not sunday plan
                // For the IE100 category every unique entry is kept. list is replaced rather than
                // appended to, and the caller sees the new list because it reads the field after
                // this returns.
                if (category.equalsIgnoreCase(IE100IssueID)) {
                    list = listTemp;


                } else {
                    if (!listTemp.isEmpty()) {
                        // A global plan is checked only against the end date; other plans must
                        // also pass the start-date check.
                        if (isGlobalPlan) {

                            for (int i = 0; i < listTemp.size(); i++) {
                                String date = listTemp.get(i).getCityDate();
                                String endDateTime = spLogin.getString("user_subscription_end_date", "");
                                if (Util.checkDateWithSubscriptionEndDate(date, endDateTime)) {
                                    list.add(listTemp.get(i));
                                }
                            }
                        } else {
                            for (int i = 0; i < listTemp.size(); i++) {
                                String date = listTemp.get(i).getCityDate();
                                String endDateTime = spLogin.getString("user_subscription_end_date", "");
                                String startDateTime = spLogin.getString("user_subscription_start_date", "");


                                if (Util.checkDateWithSubscriptionEndDate(date, endDateTime) && Util.checkDateWithSubscriptionStartDate(date, startDateTime)) {
                                    list.add(listTemp.get(i));
                                }
                            }
                        }
                    }
                }
            }


        } catch (Exception e) {
        }
    }


    /**
     * Returns true when any entry's date string equals value ignoring case. The scan is linear, so
     * removing duplicates from n entries takes on the order of n squared comparisons. Exceptions
     * are caught and give false.
     */
    private boolean getPosition(ArrayList<EpaperModel> list, String value) {
        try {
            for (int i = 0; i < list.size(); i++) {
                String title = list.get(i).getCityDate();
                if (value.equalsIgnoreCase(title)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The back key closes the screen without a transition animation, as the on-screen back
        // button does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);

        }

        return super.onKeyUp(keyCode, event);
    }


}
