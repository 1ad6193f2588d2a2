/*
 * Shows team standings fetched as JSON from a URL saved in the "pref_parsing" preferences, listed
 * through TeamStandingsAdapter. onCreate reads the URL, getIds wires the shared navigation bar,
 * list and progress bar, and getData sends a Volley GET tagged with TAG. parseData turns the
 * response into TeamStandingsModel rows, and an adapter is attached only when that list is
 * non-empty. onStop cancels tagged requests, onStart fetches again after such a cancel, onDestroy
 * stops the queue, and onResume re-enables the navigation buttons and refreshes the saved-count
 * badge.
 */
package com.lanrinia.android.oldcode.ipl;

import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.ieapp.SavedArticles;
import com.lanrinia.android.oldcode.ieapp.SettingsActivity;

import android.content.Context;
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
import com.lanrinia.android.oldcode.ipl.Adapter.TeamStandingsAdapter;
import com.lanrinia.android.oldcode.ipl.Models.TeamStandingsModel;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamStandings extends AppCompatActivity {
    private RecyclerView recyclerView;
    ProgressBar progressBar;
    StringRequest stringRequest;
    RequestQueue mRequestQueue;
    ArrayList<TeamStandingsModel> arrayList;
    TeamStandingsAdapter adapter;
    LinearLayout backLayout, search;
    /**
     * Tag on every request this screen sends, so onStop can cancel them all with one call.
     */
    public static final String TAG = "MyTag";
    TextviewGraphic menuText;
    TextView savedCount;
    LinearLayout home, yourSaves, epaper, menu;
    SharedPreferences sharedPreferencesParsing;
    /**
     * Stays empty when the preference is missing or reading it fails.
     */
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
        setContentView(R.layout.ipl_team_standings);

        try {
            // Read before getIds and getData so the request built in getData uses the stored URL;
            // failures are ignored and url keeps its default.
            sharedPreferencesParsing = TeamStandings.this.getApplicationContext().getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
            url = sharedPreferencesParsing.getString("PREF_TEAMSTANDING_URL", "");
        } catch (Exception e) {
            // do nothing
        }

        // getIds must run first, since getData shows progressBar and its response fills
        // recyclerView.
        getIds();
        getData();
    }

    private void getIds() {

        menuText = findViewById(R.id.menuText);
        menuText.setTextColor(Color.parseColor("#FFFF0700"));
        menuText.setText("TEAM STANDINGS");

        savedCount = findViewById(R.id.savedCount);
        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button disables itself on the first tap so quick repeat taps start only one
                // activity; onResume makes it clickable again when this screen returns.
                if (home.isClickable()) {
                    home.setClickable(false);
                    Intent splash_screen = new Intent(getApplicationContext(), HomePageActivity.class);
                    // CLEAR_TOP reuses a HomePageActivity already in the task by finishing the
                    // activities above it, instead of stacking a new one.
                    splash_screen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(splash_screen);
                    overridePendingTransition(0, 0);
                }
            }
        });

        epaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Errors from opening the e-paper are swallowed, so a failed tap leaves this
                    // screen as it was.
                    ShareContent.ePaper(TeamStandings.this);
                } catch (Exception e) {

                }
            }
        });

        yourSaves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yourSaves.isClickable()) {
                    yourSaves.setClickable(false);
                    startActivity(new Intent(getApplicationContext(), SavedArticles.class));
                    overridePendingTransition(0, 0);
                }
            }
        });

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menu.isClickable()) {
                    menu.setClickable(false);
                    startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
                    overridePendingTransition(0, 0);
                }
            }
        });

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        progressBar = findViewById(R.id.progress_bar);
        if (progressBar != null) {
            // Tints the indeterminate spinner with a multiply colour filter.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), android.graphics.PorterDuff.Mode.MULTIPLY);
        }
        // Hidden until getData starts a request.
        progressBar.setVisibility(View.GONE);

        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(0, 0);
            }
        });

        search = (LinearLayout) findViewById(R.id.search);
        // This screen has no search, so the shared toolbar's search button is hidden.
        search.setVisibility(View.GONE);

    }

    /**
     * Fetches again when onStop cancelled the request before its answer came.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (stringRequest != null && stringRequest.isCanceled()) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue ends its dispatcher threads; by then onStop has already cancelled the
        // tagged requests.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (mRequestQueue != null) {
                // Volley delivers nothing for cancelled requests, so neither listener runs and
                // onStart later sees isCanceled() true and fetches again.
                mRequestQueue.cancelAll(TAG);
            }
        } catch (Exception e) {
        }
    }

    private void getData() {
        // Shown here and hidden again by both the success and the error listener.
        progressBar.setVisibility(View.VISIBLE);
        stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        ArrayList<TeamStandingsModel> parsedData = parseData(response);
                        // A null result means the JSON did not match the expected shape; an empty
                        // list means there were no entities. In either case no adapter is set and
                        // the list stays as it was.
                        if (parsedData != null && parsedData.size() > 0) {
                            // A new adapter is built on each successful response, replacing any
                            // previous one.
                            adapter = new TeamStandingsAdapter(TeamStandings.this, parsedData, recyclerView);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                    }
                });

        // One queue is created per activity and reused; onStop cancels by tag on it.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        // DefaultRetryPolicy takes milliseconds, so each attempt may wait 500000 ms, that is 500
        // seconds, before Volley retries with its default retry count and backoff.
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        stringRequest.setTag(TAG);
        mRequestQueue.add(stringRequest);
    }

    /**
     * Walks standings, then stages, then the first stage, its first group, entities and the entity
     * array, making one TeamStandingsModel per entity; only that first stage and group are read. A
     * missing step in the path throws JSONException, and the method returns null instead of a
     * partial list. The list is also stored in arrayList, which is replaced on every call.
     */
    private ArrayList<TeamStandingsModel> parseData(String jsonStr) {
        try {
            arrayList = new ArrayList<>();
            JSONObject mainObject = new JSONObject(jsonStr).getJSONObject("standings");
            JSONArray entriesObj = mainObject.getJSONObject("stages").getJSONArray("stage")
                    .getJSONObject(0).getJSONArray("group").getJSONObject(0)
                    .getJSONObject("entities").getJSONArray("entity");

            for (int i = 0; i < entriesObj.length(); i++) {
                TeamStandingsModel pojo = new TeamStandingsModel();
                JSONObject entryObj = entriesObj.getJSONObject(i);

                // Top-level fields are optional: each absent key becomes an empty string, and
                // getString also returns numeric values as text.
                String
                        is_qualified = entryObj.has("is_qualified") ? entryObj.getString("is_qualified") : "",
                        id = entryObj.has("id") ? entryObj.getString("id") : "",
                        name = entryObj.has("name") ? entryObj.getString("name") : "",
                        short_name = entryObj.has("short_name") ? entryObj.getString("short_name") : "";

                // Unlike the fields around it, sport_specific_keys is required; an entity without
                // it makes the whole parse fail.
                JSONObject sport_specific_keysObj = entryObj.getJSONObject("sport_specific_keys");

                // Inside it each stat key is optional and defaults to an empty string, so a model
                // can hold blank points, wins or run rate.
                String
                        net_run_rate = sport_specific_keysObj.has("net_run_rate") ? sport_specific_keysObj.getString("net_run_rate") : "",
                        points = sport_specific_keysObj.has("points") ? sport_specific_keysObj.getString("points") : "",
                        events_played = sport_specific_keysObj.has("events_played") ? sport_specific_keysObj.getString("events_played") : "",
                        wins = sport_specific_keysObj.has("wins") ? sport_specific_keysObj.getString("wins") : "",
                        lost = sport_specific_keysObj.has("lost") ? sport_specific_keysObj.getString("lost") : "",
                        tied = sport_specific_keysObj.has("tied") ? sport_specific_keysObj.getString("tied") : "",
                        away_wins = sport_specific_keysObj.has("away_wins") ? sport_specific_keysObj.getString("away_wins") : "",
                        home_wins = sport_specific_keysObj.has("home_wins") ? sport_specific_keysObj.getString("home_wins") : "",
                        no_result = sport_specific_keysObj.has("no_result") ? sport_specific_keysObj.getString("no_result") : "";

                pojo.setAway_wins(away_wins);
                pojo.setEvents_played(events_played);
                pojo.setHome_wins(home_wins);
                pojo.setId(id);
                pojo.setIs_qualified(is_qualified);
                pojo.setLost(lost);
                pojo.setName(name);
                pojo.setNet_run_rate(net_run_rate);
                pojo.setNo_result(no_result);
                pojo.setPoints(points);
                pojo.setShort_name(short_name);
                pojo.setTied(tied);
                pojo.setWins(wins);

                arrayList.add(pojo);
            }

            return arrayList;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes with no transition animation; super.onKeyUp still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {

        // Undoes the single-tap lock set in the navigation click listeners; epaper has no such
        // lock.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);

        try {
            // The badge shows db.getCount() only when it is above zero; any exception hides it
            // rather than leaving an old number.
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText(IEApplication.db.getCount() + "");
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            savedCount.setVisibility(View.GONE);
        }

        super.onResume();
    }
}
