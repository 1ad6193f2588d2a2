/*
 * Shows a live-score screen for today's matches of one fixed cricket series, with buttons that
 * open the fixtures, standings, orange-cap and purple-cap screens. onCreate reads the fixtures URL
 * from shared preferences, binds the views through getIds and onClicks, and calls getData if a
 * connection is available. getData fetches the fixtures JSON with Volley, and parseData keeps
 * today's matches of that series in the arrayList field. setPager then shows a ViewPager whose
 * TabsPagerAdapter makes one LiveScoreFragment per kept match. onStop cancels the tagged request,
 * onRestart fetches again if it was cancelled, and onDestroy stops the queue.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.lanrinia.android.oldcode.ipl.Models.FixturesModel;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IPLHome extends AppCompatActivity {
    SharedPreferences sharedPreferencesParsing;
    TextviewGraphic menuText;
    LinearLayout backLayout;
    LinearLayout search;
    LinearLayout home;
    LinearLayout epaper;
    LinearLayout yourSaves;
    LinearLayout menu;
    TextView savedCount;

    /**
     * Filled in onCreate from the "PREF_FIXTURES_URL" preference, and stays "" if that key is
     * missing or reading it fails.
     */
    String url = "";
    TextviewRobotoCondensedBold iplScheduleFixtures;
    TextviewRobotoCondensedBold teamStandings;
    TextviewRobotoCondensedBold orangeCap;
    TextviewRobotoCondensedBold purpleCap;
    ProgressBar progressBar;
    /**
     * Written by parseData and read by setPager and TabsPagerAdapter, so the pager's page count
     * and match ids come from the most recent parse.
     */
    ArrayList<FixturesModel> arrayList;

    /**
     * Tags every fixtures request so that onStop can cancel them all with one cancelAll call.
     */
    public static final String TAG = "MyTag";
    /**
     * Kept as a field so that onRestart can check whether the last request was cancelled.
     */
    StringRequest stringRequest;
    RequestQueue mRequestQueue;

    TabsPagerAdapter mAdapter;
    private ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * Parses and re-formats with the same "HH:mm" pattern, which pads the hour, so "9:05" becomes
     * "09:05"; on a parse failure it prints the stack trace and returns "".
     */
    public static String formatMatchTime(String inputTime) {
        String formattedTime = "";
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
        Date d; //your time object
        try {
            d = fmt.parse(inputTime);
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            formattedTime = df.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedTime;
    }
    /**
     * Shows the spinner and queues a GET to url. Both the success and the error path hide the
     * spinner again, and only a non-empty parse result reveals the pager.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        stringRequest = new StringRequest(Request.Method.GET,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        // parseData also stores the list in the arrayList field, and that field is
                        // the one setPager and the adapter read.
                        ArrayList<FixturesModel> arrayList = parseData(response);
                        // A null result means the JSON was malformed, and an empty one means no
                        // match of the series falls today. In both cases the pager and tabs stay
                        // hidden as getIds left them.
                        if (arrayList != null && arrayList.size() > 0) {
                            setPager();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
        // One queue serves the screen. onStop cancels its requests by TAG, so a response never
        // arrives after the activity is stopped; onRestart then asks again.
        if (mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        // Volley's arguments are initial timeout in milliseconds, retry count and backoff
        // multiplier. That allows one retry, so up to two attempts of about 500 seconds each, with
        // no growth in the timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        stringRequest.setTag(TAG);
        mRequestQueue.add(stringRequest);
    }

    /**
     * Parses the input with the lenient Date.parse and formats it as full month name, day and
     * year. On any exception the input string is returned unchanged.
     */
    public static String getDate(String inputdate) {
        String strDate = inputdate;
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM d, yyyy");
        try {
            strDate = outputFormat.format(Date.parse(inputdate));
        } catch (Exception e) {
        }
        return strDate;
    }

    /**
     * Binds the header, the bottom bar and the four section buttons. It also hides the search
     * entry, the progress bar, the pager and the tabs; setPager reveals the pager and tabs once
     * data arrives.
     */
    private void getIds() {
        menuText = findViewById(R.id.menuText);
        menuText.setTextColor(Color.parseColor("#FFFF0700"));
        menuText.setText(getString(R.string.worldcup_header));
        backLayout = findViewById(R.id.backLayout);

        search = findViewById(R.id.search);
        search.setVisibility(View.GONE);
        savedCount = findViewById(R.id.savedCount);
        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each nav button disables itself on the first tap so that a double tap cannot
                // start two activities. onResume makes them clickable again when the user returns.
                if (home.isClickable()) {
                    home.setClickable(false);
                    Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing home activity to the front and
                    // finishes the activities above it, instead of stacking a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(intent);
                    // Passing 0, 0 turns off the enter and exit animations, as every navigation on
                    // this screen does.
                    IPLHome.this.overridePendingTransition(0, 0);
                }

            }
        });
        epaper.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any exception thrown while opening the e-paper is swallowed, so the tap just
                // does nothing.
                try {
                    ShareContent.ePaper(IPLHome.this);
                } catch (Exception e) {

                }
            }
        });

        yourSaves.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (yourSaves.isClickable()) {
                    yourSaves.setClickable(false);
                    Intent intent = new Intent(getApplicationContext(), SavedArticles.class);

                    startActivity(intent);
                    IPLHome.this.overridePendingTransition(0, 0);
                }

            }
        });

        menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (menu.isClickable()) {
                    menu.setClickable(false);
                    Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);


                    startActivity(intent);
                    IPLHome.this.overridePendingTransition(0, 0);
                }
            }
        });
        iplScheduleFixtures = findViewById(R.id.iplScheduleFixtures);
        teamStandings = findViewById(R.id.teamStandings);
        orangeCap = findViewById(R.id.orangeCap);
        purpleCap = findViewById(R.id.purpleCap);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        if (progressBar != null) {
            // MULTIPLY tints the spinner's drawable with the given red.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"),
                    PorterDuff.Mode.MULTIPLY);
        }
        progressBar.setVisibility(View.GONE);
        viewPager = findViewById(R.id.pager);
        viewPager.setVisibility(View.GONE);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setVisibility(View.GONE);
        onClicks();
    }
    /**
     * Wires the back button and the four section buttons. The section buttons share one pattern:
     * check the connection, then open their activity or show the no-internet message.
     */
    private void onClicks(){
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
        iplScheduleFixtures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A new WaitForInternetCallback is created on each tap, so the connection is
                    // checked at tap time and not when the screen was created.
                    if (new WaitForInternetCallback(IPLHome.this).checkConnection()) {
                        Intent intent = new Intent(IPLHome.this, AllFixtures.class);
                        startActivity(intent);
                        IPLHome.this.overridePendingTransition(0, 0);
                    } else {
                        ShareContent.showNoInternet(getApplicationContext());
                    }
                } catch (Exception e) {

                }
            }
        });

        teamStandings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (new WaitForInternetCallback(IPLHome.this).checkConnection()) {
                        Intent intent = new Intent(IPLHome.this, TeamStandings.class);
                        startActivity(intent);
                        IPLHome.this.overridePendingTransition(0, 0);
                    } else {
                        ShareContent.showNoInternet(getApplicationContext());
                    }
                } catch (Exception e) {

                }
            }
        });

        orangeCap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (new WaitForInternetCallback(IPLHome.this).checkConnection()) {
                        Intent intent = new Intent(IPLHome.this, OrangeCap.class);
                        startActivity(intent);
                        IPLHome.this.overridePendingTransition(0, 0);
                    } else {
                        ShareContent.showNoInternet(getApplicationContext());
                    }
                } catch (Exception e) {

                }
            }
        });

        purpleCap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (new WaitForInternetCallback(IPLHome.this).checkConnection()) {
                        Intent intent = new Intent(IPLHome.this, PurpleCap.class);
                        startActivity(intent);
                        IPLHome.this.overridePendingTransition(0, 0);
                    } else {
                        ShareContent.showNoInternet(getApplicationContext());
                    }
                } catch (Exception e) {

                }
            }
        });
    }
    /**
     * Returns null on any JSONException, including a missing "data" object or "matches" array, and
     * otherwise a list that may be empty. A missing optional field becomes "" and does not reject
     * the match.
     */
    private ArrayList<FixturesModel> parseData(String stringData) {
        try {
            // The field is replaced on each call, so a refetch after onRestart never appends to
            // the old list.
            arrayList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(stringData);
            JSONObject jsonObjectt = jsonObject.getJSONObject("data");
            JSONArray jsonArray = jsonObjectt.getJSONArray("matches");
            // looping through all matches, keeping today's matches of the series
            for (int i = 0; i < jsonArray.length(); i++) {

                FixturesModel fixturesModel = new FixturesModel();
                JSONObject object = jsonArray.getJSONObject(i);
                String league;
                String matchDate;
                String matchTime;
                String match_Id;

                if (object.has("series_short_display_name")) {
                    league = object.getString("series_short_display_name");
                } else {
                    league = "";
                }
                // The series name is trimmed and compared without case, so only matches of this
                // one series are considered.
                if (league.trim().equalsIgnoreCase("ICC CWC, 2019")) {
                    if (object.has("matchdate_ist"))
                        matchDate = object.getString("matchdate_ist");
                    else
                        matchDate = "";
                    if (object.has("matchtime_ist"))
                        matchTime = object.getString("matchtime_ist");
                    else
                        matchTime = "";
                    // Only matches whose date falls on today's calendar day, by the device clock,
                    // are kept. The id is read only for those matches.
                    if (checkDate(matchDate)) {
                        if (object.has("match_Id"))
                            match_Id = object.getString("match_Id");
                        else
                            match_Id = "";
                        fixturesModel.setLeague(league);
                        fixturesModel.setMatchdate_ist(matchDate);
                        fixturesModel.setMatch_Id(match_Id);
                        fixturesModel.setMatchtime_ist(matchTime);
                        arrayList.add(fixturesModel);
                    }
                }
            }
            return arrayList;
        } catch (final JSONException e) {
            return null;
        }
    }

    private ArrayList<FixturesModel> sortList(ArrayList<FixturesModel> arrayList) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.format(date);
        try {
            if (sdf.parse(sdf.format(date)).after(sdf.parse("20:00")) || sdf.parse(sdf.format(date)).equals(sdf.parse("20:00"))) {
                Collections.sort(arrayList, new Comparator<FixturesModel>() {
                    @Override
                    public int compare(FixturesModel s1, FixturesModel s2) {
                        try {
                            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                            return timeFormat.parse(s2.getMatchtime_ist()).compareTo(timeFormat.parse(s1.getMatchtime_ist()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return 0;
                        }
                    }
                });
            } else {
                Collections.sort(arrayList, new Comparator<FixturesModel>() {
                    @Override
                    public int compare(FixturesModel s1, FixturesModel s2) {
                        try {
                            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                            return timeFormat.parse(s1.getMatchtime_ist()).compareTo(timeFormat.parse(s2.getMatchtime_ist()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return 0;
                        }
                    }
                });
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Compares day, month and year only. Both dates go through "dd-MMM-yyyy" and are parsed back,
     * which drops the time of day. Input that Date.parse cannot read throws
     * IllegalArgumentException, which is caught, and the method returns false.
     */
    boolean checkDate(String date1) {

        SimpleDateFormat sdfFrom = new SimpleDateFormat("dd-MMM-yyyy");
        Date date = new Date();
        try {
            String inputDate = sdfFrom.format(Date.parse(date1));
            String todayDate = sdfFrom.format(date);
            return sdfFrom.parse(inputDate).equals(sdfFrom.parse(todayDate));

        } catch (ParseException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
        setContentView(R.layout.ipl_home);
        try {
            // Mode 0 is MODE_PRIVATE. Any failure here leaves url as "".
            sharedPreferencesParsing = getApplicationContext().getSharedPreferences(
                    "pref_parsing", 0);
            url = sharedPreferencesParsing.getString("PREF_FIXTURES_URL", "");
        } catch (Exception e) {
        }
        getIds();
        try {
            // The fetch is attempted only when online; otherwise the no-internet message appears
            // and the pager stays hidden.
            if (new WaitForInternetCallback(this).checkConnection()) {
                getData();
            } else {
                ShareContent.showNoInternet(getApplicationContext());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key finishes the screen without an animation, and the event is still passed to
        // the superclass afterwards.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        // Restores the buttons that their click handlers disabled before leaving the screen.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        try {

            // The saved-article badge shows the count from the app-wide db and is hidden when the
            // count is zero or reading it throws.
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);

            } else {
                savedCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            savedCount.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (mRequestQueue != null) {
                // cancelAll only reaches requests still in the queue, so a request that has
                // already completed is not marked cancelled.
                mRequestQueue.cancelAll(TAG);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches again only if onStop cancelled a request before its response arrived. A
        // completed request is not refetched.
        if (stringRequest != null && stringRequest.isCanceled()) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue ends its dispatcher threads when the activity is destroyed.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Called from the response listener only after arrayList holds at least one match. A new
     * adapter is built on each call, so a refetch replaces the pages.
     */
    void setPager() {
        try {
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mAdapter);
            viewPager.setCurrentItem(0);
            // With a single match there is nothing to switch between, so the tab strip stays
            // hidden.
            if(arrayList.size()>1) {
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.setupWithViewPager(viewPager, true);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Asks the parent views not to intercept touch events while a page is being
                    // scrolled, so horizontal swipes stay with the pager.
                    viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                }

                @Override
                public void onPageSelected(int position) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Provides one page per entry of the activity's arrayList field, and a page's position in the
     * pager matches the index of its match in that list.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Fragment getItem(int index) {
            // The fragment receives its position and the match id as arguments.
            // FragmentPagerAdapter calls getItem only for a page it has not created yet.
            LiveScoreFragment fragment = new LiveScoreFragment();
            Bundle args = new Bundle();
            args.putInt("position", index);
            args.putString("matchId", arrayList.get(index).getMatch_Id());
            fragment.setArguments(args);
            return fragment;
        }
    }
}
