/*
 * Shows a list of cricket fixtures downloaded over HTTP with Volley from a URL stored in the
 * "pref_parsing" shared preferences. onCreate reads that URL, getIds binds the views, the bottom
 * navigation and the RecyclerView, and getData then queues a GET request. On success parseData
 * keeps only the matches whose series short name is "ICC CWC, 2019", the adapter is installed, and
 * 200 ms later the list smooth-scrolls to the first match dated after today. onStop cancels
 * requests carrying TAG, onRestart fetches again if the last request was cancelled, and onResume
 * re-enables the navigation buttons and refreshes the saved-articles badge.
 */
package com.lanrinia.android.oldcode.ipl;

import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.ieapp.SavedArticles;
import com.lanrinia.android.oldcode.ieapp.SettingsActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanrinia.android.oldcode.ipl.Adapter.FixturesAdapter;
import com.lanrinia.android.oldcode.ipl.Models.FixturesModel;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllFixtures extends AppCompatActivity {

    private RecyclerView recyclerView;
    LinearLayout backLayout,home,yourSaves,epaper,menu;
    TextviewGraphic menuText;
    TextView savedCount;
    ProgressBar progressBar;
    StringRequest stringRequest;
    /**
     * Holds the list parseData built most recently; onResponse shadows it with its own local list,
     * so the adapter and the scroll both use the result of that one parse.
     */
    ArrayList<FixturesModel> arrayList;
    SharedPreferences sharedPreferencesParsing;
    FixturesAdapter adapter;
    LinearLayout search;
    /**
     * Read from preferences in onCreate before getData runs; onRestart reuses the same value when
     * it fetches again.
     */
    String url="";
    /**
     * Tags every fixtures request so that onStop can cancel all of them at once through
     * cancelAll(TAG).
     */
    public static final String TAG = "MyTag";
    RequestQueue mRequestQueue;


    /**
     * Depends on getIds having set progressBar and recyclerView, which onCreate ensures by calling
     * getIds first; the same method is called again from onRestart.
     */
    private void getData(){
        progressBar.setVisibility(View.VISIBLE);
        stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        // parseData returns null on malformed JSON and an empty list when no match
                        // passes its filter; in both cases no adapter is set and only the progress
                        // bar is hidden.
                        final  ArrayList<FixturesModel> arrayList = parseData(response);
                        if(arrayList!=null&&arrayList.size()>0){
                            adapter = new FixturesAdapter(AllFixtures.this,arrayList,recyclerView);
                            recyclerView.setAdapter(adapter);
                            try{
                                Handler handler = new Handler();
                                // Runs on the main thread 200 ms after the adapter is attached.
                                // For example, if entries 0 to 4 are dated today or earlier and
                                // entry 5 is tomorrow, checkDate first returns true at i = 5, so
                                // position 5 is scrolled to and the loop stops; if no entry is in
                                // the future, the list does not scroll.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        for(int i=0;i<arrayList.size();i++){
                                            boolean flag=checkDate(arrayList.get(i).getMatchdate_ist());
                                            if(flag){

                                                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(AllFixtures.this) {
                                                    @Override
                                                    protected int getVerticalSnapPreference() {
                                                        // SNAP_TO_START brings the target item to the top
                                                        // edge of the list rather than to whichever edge is
                                                        // closest.
                                                        return LinearSmoothScroller.SNAP_TO_START;
                                                    }
                                                };
                                                smoothScroller.setTargetPosition(i);
                                                recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                                                break;
                                            }
                                        }

                                    }
                                }, 200);
                            }catch (Exception e){}
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
        // Add the request to the RequestQueue.
        if (mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        // Sets a 500000 ms (500 s) first timeout and one retry. With a backoff multiplier of 1.0,
        // Volley adds 500000 × 1.0 to the timeout, so the retry waits up to 1000000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000, 1, 1.0f));
        stringRequest.setTag(TAG);
        mRequestQueue.add(stringRequest);

    }

    /**
     * Must run before getData and onResume, because both of them dereference the views and the
     * progress bar assigned here.
     */
    private void getIds(){

        menuText=(TextviewGraphic)findViewById(R.id.menuText);
        menuText.setTextColor(Color.parseColor("#FFFF0700"));
        menuText.setText(getString(R.string.ipl_schedule_fixtures));

        backLayout=(LinearLayout)findViewById(R.id.backLayout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllFixtures.this.finish();
                overridePendingTransition(0, 0);
            }
        });

        search=(LinearLayout)findViewById(R.id.search);
        search.setVisibility(View.GONE);

        savedCount=(TextView)findViewById(R.id.savedCount);

        home=(LinearLayout)findViewById(R.id.home);
        yourSaves=(LinearLayout)findViewById(R.id.your_save);
        epaper=(LinearLayout)findViewById(R.id.epaper);
        menu=(LinearLayout)findViewById(R.id.menu);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping disables the button until onResume enables it again, so a quick double
                // tap cannot start the target screen twice; the epaper button has no such guard.
                if(home.isClickable()) {
                    home.setClickable(false);
                    Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                    // With CLEAR_TOP, if HomePageActivity is already in the task, every activity
                    // above it, this one included, is finished instead of a second copy being
                    // stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        yourSaves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(yourSaves.isClickable()) {
                    yourSaves.setClickable(false);
                    Intent intent = new Intent(getApplicationContext(), SavedArticles.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        epaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    ShareContent.ePaper(AllFixtures.this);
                }catch (Exception e){

                }
            }
        });

       menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(menu.isClickable()) {
                   menu.setClickable(false);
                   Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                   startActivity(intent);
                   overridePendingTransition(0, 0);
               }
            }
        });
       recyclerView=(RecyclerView) findViewById(R.id.recycler_view);

       LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        progressBar=(ProgressBar)findViewById(R.id.progress_bar);
        if(progressBar!=null){
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        }
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Expects a top-level object whose "data" object holds a "matches" array; a missing key or a
     * wrong type throws JSONException, and the method returns null. Any other missing field stays
     * "". Example: three matches, only one with series_short_display_name " icc cwc, 2019 ", give
     * a list of one entry.
     */
    private ArrayList<FixturesModel> parseData(String response){
        try {
            // A new list is made on each call, so a fetch repeated from onRestart never appends to
            // the previous results.
            arrayList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            jsonObject = jsonObject.getJSONObject("data");
            JSONArray jsonArray = jsonObject.getJSONArray("matches");

            for(int i=0 ;i<jsonArray.length();i++){
                FixturesModel fixturesModel = new FixturesModel();
                JSONObject j = jsonArray.getJSONObject(i);
                String league = "",live="",matchdate="",matchtime="",teama="",teama_short="",teamb="",teamb_short="",venue="";
                String matchnumber="",matchstatus="",matchfile="";
                if(j.has("series_short_display_name"))league=j.getString("series_short_display_name");
                // The comparison trims the name and ignores case; an entry without the key keeps
                // league "" and is dropped.
                boolean flag = (league.trim().equalsIgnoreCase("ICC CWC, 2019"))?true:false;
                if(flag) {
                    if (j.has("live")) live = j.getString("live");
                    if (j.has("matchdate_ist")) matchdate = j.getString("matchdate_ist");
                    if (j.has("matchtime_ist")) matchtime = j.getString("matchtime_ist");
                    if (j.has("teama")) teama = j.getString("teama");
                    if (j.has("teama_short")) teama_short = j.getString("teama_short");
                    if (j.has("teamb")) teamb = j.getString("teamb");
                    if (j.has("teamb_short")) teamb_short = j.getString("teamb_short");
                    if (j.has("venue")) venue = j.getString("venue");
                    if (j.has("matchfile")) matchfile = j.getString("matchfile");
                    if (j.has("matchnumber")) matchnumber = j.getString("matchnumber");
                    // The JSON field "matchresult" is stored as the model's matchstatus.
                    if (j.has("matchresult")) matchstatus = j.getString("matchresult");


                    fixturesModel.setLeague(league);
                    fixturesModel.setLive(live);
                    fixturesModel.setMatchdate_ist(matchdate);
                    fixturesModel.setMatchtime_ist(matchtime);
                    fixturesModel.setTeama(teama);
                    fixturesModel.setTeama_short(teama_short);
                    fixturesModel.setTeamb(teamb);
                    fixturesModel.setTeamb_short(teamb_short);
                    fixturesModel.setVenue(venue);
                    fixturesModel.setMatchfile(matchfile);
                    fixturesModel.setMatchnumber(matchnumber);
                    fixturesModel.setMatchstatus(matchstatus);
                    arrayList.add(fixturesModel);
                }
            }
            return arrayList;
        } catch (final JSONException e) {
            return null;
        }
    }

    /**
     * Returns true only when the match falls on a calendar day strictly after today. Both dates
     * are formatted to "dd-MMM-yyyy" and parsed back, which drops the time of day, so a match
     * later today returns false. A ParseException, or a date Date.parse cannot read (such as the
     * empty date of an entry without matchdate_ist), leaves the result false.
     */
    boolean checkDate(String date){
        boolean flag=false;
        String format ="dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        Date dt = new Date();

        try {
            // The date string is turned into milliseconds, formatted, and parsed back with the
            // same formatter, so both dates are reduced to midnight of their day in the default
            // locale and time zone before they are compared.
            Date c = sdf.parse(sdf.format(Date.parse(date)));
            Date n = sdf.parse(sdf.format(dt));
            if(c.after(n)){flag=true;}else{flag=false;}
        } catch (ParseException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow();
        setContentView(R.layout.ipl_all_fixtures);

        try {
            // Loaded before getIds and getData, so the first request already uses the stored
            // fixtures URL; any exception here leaves url at its initial value.
            sharedPreferencesParsing = this.getApplicationContext().getSharedPreferences("pref_parsing", MODE_PRIVATE);
            url = sharedPreferencesParsing.getString("PREF_FIXTURES_URL", "");
        }catch (Exception e){}

        getIds();
        getData();
    }



    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key finishes the screen without a transition, and the event is then still
        // passed on to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, 0);
                break;

        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume(){
        // Re-enables the buttons that the click guards in getIds disabled, so they work again
        // after the user returns from the screen they opened.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        try{
            // A positive count is shown as the badge text; a count of zero, or any exception while
            // reading it, hides the badge.
            int c=IEApplication.db.getCount();
            if(c>0){
                savedCount.setText(""+c);
                savedCount.setVisibility(View.VISIBLE);
            }else{
                savedCount.setVisibility(View.GONE);
            }
        }catch(Exception e){
            savedCount.setVisibility(View.GONE);
        }

        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling by tag keeps Volley from delivering the response to this activity while it is
        // stopped; a cancelled request's listeners are not called, so the progress bar stays in
        // whatever state it had.
        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
        }catch (Exception e){}
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches again only when the stored request was marked cancelled, for example by onStop
        // while it was still pending.
        if (stringRequest != null && stringRequest.isCanceled()) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            // Stops the queue's dispatcher threads once the activity is destroyed; the queue is
            // created lazily in getData, so it can still be null here.
            mRequestQueue.stop();
        }
        super.onDestroy();
    }
}
