/*
 * Shows a list of past e-paper issues for one edition, fetched over HTTP with Volley and filtered
 * against the user's subscription dates kept in shared preferences. onCreate reads the base URL
 * and plan ids, then getIds wires the views and bounds the calendar, and then the first page is
 * requested. Each response replaces the shared list field, parsePreviousIssues fills it, and a new
 * adapter is set. Picking a calendar date reloads for that date. onStop cancels pending tagged
 * requests and marks a reload, which onStart replays from the last request's URL.
 */
package com.ie.epaper.activities;

import activity.ie.com.ieapp.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ie.epaper.Util.Util;
import com.ie.epaper.adapter.PreviousIssuesAdapter;
import com.ie.epaper.model.EpaperModel;
import com.ie.utility.TextviewGraphic;
import com.ie.utility.TextviewRobotoRegular;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class EpaperPreviousIssuesListing extends AppCompatActivity {

    private Context mContext=null;
    /**
     * Starts as the base URL plus "epaper", but every non-IE100 load overwrites it with the
     * date-wise "search" base plus cityId.
     */
    String previousIssuesListingUrl="";
    String dateWiseListingUrl="";
    StringRequest stringRequest;
    public static final String TAG = "MyTag";
    RequestQueue mRequestQueue;
    ArrayList<EpaperModel> list;
    private RecyclerView recyclerView;
    PreviousIssuesAdapter previousIssuesAdapter;
    private ProgressBar progressBar;
    LinearLayout back;
    private SharedPreferences spLogin;
    TextviewGraphic header;
    /**
     * category first holds the intent's "category" extra. For non-IE100 editions it is then
     * replaced by a yyyy-MM-dd date and later by the calendar pick, so cityId keeps the original
     * extra.
     */
    String category="", headerName="";
    String cityId="";
    String minDate="";
    String maxDate="";
    String IE100IssueID="";
    String defaultPreviousIssueDays="";
    String sundayPlanId="";
    /**
     * counter and noOfRecords are the last two path segments of a date-wise URL, for example base
     * + "search/<cityId>/<date>/31/0".
     */
    int counter=0;
    int noOfRecords=31;
    /**
     * Set in onStop when a request was still loading; onStart clears it and replays that request.
     */
    private boolean reloadOnStart = false;
    ImageView chooseDate;
    CalendarView calendarView;
    TextviewRobotoRegular noData;
    /**
     * Chooses where dates are capped: today while the subscription is valid, otherwise the
     * subscription end date.
     */
    boolean isSubscriptionValid =false;
    String plan_edition_id,plan_id;
    /**
     * True only for plan id 40 or 41 with edition "0"; it widens the calendar's lower bound and
     * skips the start-date filter.
     */
    boolean isGlobalPlan=false;
    SharedPreferences sharedPreferencesParsing;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.previous_issues_list);
        if (getIntent() != null) {
            headerName = getIntent().getStringExtra("headerName");
            category = getIntent().getStringExtra("category");
            // Copied before category is overwritten, so the URL and the adapter keep the edition
            // id.
            cityId=category;
        }

        // If the base URL preference is missing, both URLs become just "search" and "epaper"; any
        // exception here is swallowed.
        try{
            sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing",0);
            dateWiseListingUrl=sharedPreferencesParsing.getString("PREF_EPAPER_SDK_BASE_URL", "")+"search";
            previousIssuesListingUrl=sharedPreferencesParsing.getString("PREF_EPAPER_SDK_BASE_URL", "")+"epaper";
            IE100IssueID=sharedPreferencesParsing.getString("PREF_IE100_ISSUE_ID", "");
            defaultPreviousIssueDays=sharedPreferencesParsing.getString("PREF_DEFAULT_PREVIOUS_DAY_ISSUES","");
            sundayPlanId=sharedPreferencesParsing.getString("PREF_SUNDAY_PLAN_ID","");
        }catch (Exception e){}

        // Must run before the branch below, because it sets spLogin, isSubscriptionValid and
        // chooseDate, which the branch uses.
        getIds();

        // Editions other than the IE100 issue are listed by date through the search endpoint; the
        // IE100 issue uses the epaper endpoint.
        if(!category.equalsIgnoreCase(IE100IssueID))
        {
            try{
                chooseDate.setVisibility(View.VISIBLE);

                Date maxDate1 = null;
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // If the stored end date is empty or not in this pattern, parse throws and the
                // catch skips the initial load, leaving an empty screen.
                maxDate1 = dateFormat1.parse(spLogin.getString("user_subscription_end_date", ""));
                long epochTime = System.currentTimeMillis();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(epochTime);
                // A valid subscription lists back from today; an expired one lists back from the
                // day its subscription ended.
                if(isSubscriptionValid)
                    category =dateFormat.format(date);
                else
                    category =dateFormat.format(maxDate1);

                previousIssuesListingUrl=dateWiseListingUrl+"/"+cityId;
                loadPreviousIssuesListing(previousIssuesListingUrl+"/"+category+"/"+noOfRecords+"/"+counter);
            }
            catch (Exception e){
            }

        }else{
            chooseDate.setVisibility(View.GONE);
            // Here category is still the issue id, and a fixed count of 30 is sent instead of
            // noOfRecords.
            loadPreviousIssuesListing(previousIssuesListingUrl+"/"+category+"/30/"+counter);
        }

    }

    /**
     * Reads the login preferences into the subscription fields, finds and wires all views, and
     * sets the calendar bounds. It relies on setContentView having run first.
     */
    private void getIds()
    {
        spLogin = this.getSharedPreferences("login_credential",0);
        isSubscriptionValid = Util.checkDate(spLogin.getString("user_subscription_end_date",""));

        plan_edition_id=spLogin.getString("user_plan_edition","");
        plan_id=spLogin.getString("user_subscription_plan_id","");


        if((plan_id.equalsIgnoreCase("40") || plan_id.equalsIgnoreCase("41"))
                && (plan_edition_id.equalsIgnoreCase("0"))) {
            isGlobalPlan=true;
        }
        minDate=spLogin.getString("user_subscription_start_date", "");
        maxDate=spLogin.getString("user_subscription_end_date", "");

        back = findViewById(R.id.back);
        back.setOnClickListener(view -> {
            finish();
            overridePendingTransition(0, 0);
        });

        noData = findViewById(R.id.no_data_text);

        calendarView= (CalendarView) findViewById(R.id.calendar);
        calendarView.setVisibility(View.GONE);
        try{
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date minDate1,maxDate1 = null;
            minDate1 = formatter.parse(minDate);
            maxDate1 = formatter.parse(maxDate);

            // For a global plan the lower bound is moved six years before the subscription start,
            // so a start in year Y opens the calendar from year Y-6.
            if(isGlobalPlan){
                Date minDate2;
                Calendar now = Calendar.getInstance();
                if(minDate1!=null)
                    now.setTime(minDate1);
                now.add(Calendar.YEAR, -6);
                minDate2= now.getTime();
                calendarView.setMinDate(minDate2.getTime());
            }else if(minDate1!=null)
                calendarView.setMinDate(minDate1.getTime());

            // A parse failure above skips all bounds, leaving the calendar unbounded.
            if(isSubscriptionValid){
                calendarView.setMaxDate(System.currentTimeMillis());
            }else if(maxDate1!=null)
                calendarView.setMaxDate(maxDate1.getTime());
        }catch (Exception e){
        }

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth)
            {
                calendarView.setVisibility(View.GONE);
                // CalendarView months are zero-based, hence +1. Parts are not zero-padded, so
                // month index 2 and day 5 give "Y-3-5".
                category = year + "-" + (month+1) + "-" + dayOfMonth;
                // Resets the offset so the newly chosen date starts from its first record.
                counter=0;

                previousIssuesListingUrl=dateWiseListingUrl+"/"+cityId;
                loadPreviousIssuesListing(previousIssuesListingUrl+"/"+category+"/"+noOfRecords+"/"+counter);
            }
        });

        chooseDate = findViewById(R.id.chooseDate);
        // Toggles the calendar; choosing a date also hides it again.
        chooseDate.setOnClickListener(view -> {
            if(calendarView.getVisibility()==View.VISIBLE)
                calendarView.setVisibility(View.GONE);
            else
                calendarView.setVisibility(View.VISIBLE);
        });


        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        progressBar = findViewById(R.id.progress_bar);
        header=findViewById(R.id.headerName);
        header.setText(headerName);

        //Send GA event
        try{
            com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext, "Previous_Issues", null,null,null);
        }catch (Exception e){}

    }

    /**
     * Returns true when any model already has this date, compared ignoring case. It is used to
     * drop duplicate dates, and any exception counts as no match.
     */
    private boolean getPosition(ArrayList<EpaperModel> list, String date) {

        try{
            for (int i = 0; i < list.size(); i++)
                if (date.equalsIgnoreCase(list.get(i).getCityDate()))
                    return true;
        }
        catch (Exception e){}
        return false;
    }

    /**
     * Expects a "data" array whose entries carry id, name (the issue date), coverimage and
     * description. If any entry lacks one of these, the exception is swallowed before anything is
     * copied, so list stays empty. list must already be non-null, which loadPreviousIssuesListing
     * ensures.
     */
    private void parsePreviousIssues(String jsonResponse) {

        ArrayList<EpaperModel> tempEpaperList= new ArrayList<>();
        try{
            JSONObject jsonObject=new JSONObject(jsonResponse);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                String paperId= jsonObject1.getString("id");
                String date= jsonObject1.getString("name");
                String coverImage= jsonObject1.getString("coverimage");
                String description= jsonObject1.getString("description");
                EpaperModel model=new EpaperModel();
                model.setPaperId(paperId);
                model.setCityId("");
                model.setCityDate(date);
                model.setCityImage(coverImage);
                model.setCityDescription(description);
                model.setCityTitle("");

                // Only the first entry seen for a date is kept.
                if(!getPosition(tempEpaperList,date))
                    tempEpaperList.add(model);
            }

            // Sunday-plan users get only issues that Util reports as Sunday and that pass the
            // end-date check.
            if(spLogin.getString("user_subscription_plan_id","").equalsIgnoreCase(sundayPlanId))//only sunday paper for sundayplan id
            {
                if(!tempEpaperList.isEmpty()){
                    for(int i=0;i<tempEpaperList.size();i++){
                        if(Util.checkIfSunday(tempEpaperList.get(i).getCityDate()) &&
                                Util.checkDateWithSubscriptionEndDate(tempEpaperList.get(i).getCityDate(),spLogin.getString("user_subscription_end_date", "")))
                            list.add(tempEpaperList.get(i));

                    }
                }
            }else if(category.equalsIgnoreCase(IE100IssueID)){//only IE100 supplement for IE100 card
                // The IE100 card shows the parsed issues unfiltered, and replaces the list object
                // rather than adding to it.
                list=tempEpaperList;
            }else{
                //Other cases IE100 supplement wont be visible
                if(!tempEpaperList.isEmpty()){
                    // Global plans are checked against the end date only; other plans must pass
                    // both the start-date and end-date checks.
                    if(isGlobalPlan){
                        for(int i=0;i<tempEpaperList.size();i++){
                            if(Util.checkDateWithSubscriptionEndDate(tempEpaperList.get(i).getCityDate(),spLogin.getString("user_subscription_end_date", "")) )
                                list.add(tempEpaperList.get(i));
                        }
                    }else{
                        for(int i=0;i<tempEpaperList.size();i++){
                            if(Util.checkDateWithSubscriptionEndDate(tempEpaperList.get(i).getCityDate(),spLogin.getString("user_subscription_end_date", ""))
                                    && Util.checkDateWithSubscriptionStartDate(tempEpaperList.get(i).getCityDate(),spLogin.getString("user_subscription_start_date", "")))
                                list.add(tempEpaperList.get(i));
                        }
                    }
                }
            }

        }catch (Exception e){}
    }


    /**
     * Shows the spinner and queues a GET for url. Volley runs both callbacks on the main thread,
     * so they can touch views directly. Each success builds a fresh list, so results replace the
     * old ones rather than append.
     */
    void loadPreviousIssuesListing(String url)
    {
        progressBar.setVisibility(View.VISIBLE);
        stringRequest=new StringRequest(Request.Method.GET, url, response -> {
            progressBar.setVisibility(View.GONE);
            list= new ArrayList<>();

            parsePreviousIssues(response);
            if(!list.isEmpty()){
                noData.setVisibility(View.GONE);
                // A new adapter is created for every load rather than updating the previous one.
                previousIssuesAdapter = new PreviousIssuesAdapter(mContext, list, cityId);
                recyclerView.setAdapter(previousIssuesAdapter);
            }
            else{
                recyclerView.setAdapter(null);
                noData.setVisibility(View.VISIBLE);
            }

        }, (VolleyError error) -> {
            // On error, the spinner is hidden, the adapter set earlier is cleared and the no-data
            // text is shown.
            progressBar.setVisibility(View.GONE);
            recyclerView.setAdapter(null);
            noData.setVisibility(View.VISIBLE);
        });

        // The queue is created once on first use and reused by later loads, including reloads from
        // onStart.
        if (mRequestQueue == null)
            mRequestQueue= Volley.newRequestQueue(mContext);
        // Allows a 500000 ms timeout per attempt, using Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Set the tag on the request.
        stringRequest.setTag(TAG);
        mRequestQueue.add(stringRequest);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen without a transition animation.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels requests tagged TAG so that no response updates views after the activity stops;
        // a load cut short this way runs again at the next start.
        if (mRequestQueue != null) {
            // A visible spinner means a request has not yet been answered, so it is marked for
            // reload.
            if (progressBar.getVisibility() == View.VISIBLE)
                reloadOnStart = true;
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (reloadOnStart) {
            reloadOnStart = false;
            // Replays the URL of the last request built, which is the one that was cancelled in
            // onStop.
            loadPreviousIssuesListing(stringRequest.getUrl());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue so that no further requests are dispatched once the activity is gone.
        if (mRequestQueue != null)
            mRequestQueue.stop();
    }
}
