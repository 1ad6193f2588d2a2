/*
 * Shows a list of players with their wickets, built the same way as OrangeCap but from a different
 * stats entry. onCreate reads the same PREF_PLAYER_STAT_URL feed, getIds sets up the header, the
 * bottom navigation and the list, and getData queues a Volley GET. Its cleaned response goes
 * through parseData into an OrangeCapAdapter given "purple". The two screens differ mainly in the
 * stat_id they select and in the field they read as the score. The queue and the last request are
 * kept in fields for onStop, onRestart and onDestroy.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanrinia.android.oldcode.ipl.Adapter.OrangeCapAdapter;
import com.lanrinia.android.oldcode.ipl.Models.OrangeCapModel;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurpleCap extends AppCompatActivity {

    LinearLayout backLayout,search;
    LinearLayout home,yourSaves, menu,epaper;
    TextView savedCount;
    SharedPreferences sharedPreferencesParsing;
    String url="";
    private RecyclerView recyclerView;
    TextviewGraphic menuText;
    ProgressBar progressBar;
    /**
     * Holds OrangeCapModel rows here too, with the wickets value stored through the runs setter;
     * the list is replaced on every parse.
     */
    ArrayList<OrangeCapModel> arrayList;
    StringRequest stringRequest;
    RequestQueue mRequestQueue;
    OrangeCapAdapter adapter;
    /**
     * Same value as OrangeCap's tag; onStop uses it to cancel requests only on this screen's own
     * queue.
     */
    public static final String TAG = "MyTag";


    /**
     * Finds the views and sets their click handlers; it must run before getData, whose handlers
     * use progressBar and recyclerView.
     */
    private void getIds() {
        menuText = findViewById(R.id.menuText);
        menuText.setTextColor(Color.parseColor("#FFFF0700"));
        menuText.setText("PURPLE CAP");
        backLayout = findViewById(R.id.backLayout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes with no animation, matching the back-key handling in onKeyUp.
                finish();
                overridePendingTransition(0, 0);
            }
        });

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
                // Tapping disables the button before starting the home screen, so a second quick
                // tap does nothing; onResume makes it clickable again.
                if (home.isClickable()) {
                    home.setClickable(false);
                    Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                    // CLEAR_TOP brings an existing HomePageActivity forward and finishes this and
                    // any other activities above it in the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        epaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No clickable guard here; any exception thrown by ShareContent.ePaper is caught
                // and the tap has no effect.
                try {
                    ShareContent.ePaper(PurpleCap.this);
                } catch (Exception e) {

                }
            }
        });
        yourSaves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same one-shot guard as home; SavedArticles opens on top while this screen stays
                // in the back stack.
                if (yourSaves.isClickable()) {
                    yourSaves.setClickable(false);
                    Intent intent = new Intent(getApplicationContext(), SavedArticles.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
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
                    overridePendingTransition(0, 0);
                }
            }
        });

        // Vertical list with default item animations; no adapter is set until the first usable
        // response arrives.
        recyclerView = findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressBar = findViewById(R.id.progress_bar);
        if (progressBar != null) {
            progressBar.getIndeterminateDrawable().setColorFilter(
                    Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Each call builds a fresh request and replaces stringRequest, so onRestart always checks the
     * latest one; the spinner shown here is hidden by whichever handler runs.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressBar.setVisibility(View.GONE);
                String jsonString = response;
                // UTF-8 byte order mark as decoded in ISO-8859-1
                if (response.startsWith("\u00ef\u00bb\u00bf")) {
                    // Cutting those three characters leaves the text starting at the JSON opening
                    // brace; other responses are passed on unchanged.
                    jsonString = response.substring(3);
                }
                ArrayList<OrangeCapModel> finalArrayList = parseData(jsonString);
                // A parse failure (null) or a list with no rows leaves the current adapter, if
                // any, in place.
                if (null != finalArrayList && finalArrayList.size() > 0) {
                    // OrangeCap passes "orange" at this position; the adapter gets the list, the
                    // RecyclerView and this string.
                    adapter = new OrangeCapAdapter(PurpleCap.this, finalArrayList, recyclerView,"purple");
                    recyclerView.setAdapter(adapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        });

        // The queue is created once and reused; onStop cancels by TAG and onDestroy stops it.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        // A single attempt may wait 500000 ms before timing out, and Volley retries once with a
        // backoff multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                1,
                1.0f));
        stringRequest.setTag(TAG);
        // Adding String request to request queue
        mRequestQueue.add(stringRequest);
    }

    /**
     * Collects the leaderboard rows of every stats entry whose trimmed stat_id equals "13", or
     * returns null on any JSONException. Example:
     * {"stats":[{"stat_id":"13","leaderboard":[{"player_name":"B","wickets":"21","team_name":"T"}]}]}
     * gives one model with name B, score 21 and team T; without a matching entry the list is
     * empty.
     */
    private ArrayList<OrangeCapModel> parseData(String jsonString) {
        try {
            arrayList = new ArrayList<OrangeCapModel>();
            JSONObject obj = new JSONObject(jsonString);

            JSONArray statsArray = obj.getJSONArray("stats");

            for (int i = 0; i < statsArray.length(); i++) {
                JSONObject fObj = statsArray.getJSONObject(i);

                String state_id = "";
                if (fObj.has("stat_id")) {
                    state_id = fObj.getString("stat_id");
                }
                // Non-matching entries are skipped, and their leaderboard arrays are never read.
                if (state_id.trim().equalsIgnoreCase("13")) {

                    JSONArray leaderboardArray = fObj.getJSONArray("leaderboard");

                    for (int l = 0; l < leaderboardArray.length(); l++) {
                        OrangeCapModel model = new OrangeCapModel();

                        JSONObject lObj = leaderboardArray.getJSONObject(l);

                        String player_name = "";
                        if (lObj.has("player_name")) {
                            player_name = lObj.getString("player_name");
                        }
                        String runs_scored = "";
                        // The wickets value goes into the model's runs field, so the shared
                        // adapter reads it from the same field that holds runs on the OrangeCap
                        // screen.
                        if (lObj.has("wickets")) {
                            runs_scored = lObj.getString("wickets");
                        }
                        String team_name = "";
                        if (lObj.has("team_name")) {
                            team_name = lObj.getString("team_name");
                        }
                        model.setPlayer_name(player_name);
                        model.setRuns_scored(runs_scored);
                        model.setTeam_name(team_name);

                        arrayList.add(model);
                    }
                }
            }
            return arrayList;
        } catch (JSONException e) {
            // Rows parsed before the failure are not returned; the caller gets null and sets no
            // adapter.
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Uses the same layout and the same preference key as OrangeCap; the URL must be read before
     * getData runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
        setContentView(R.layout.ipl_all_fixtures);

        try {
            sharedPreferencesParsing = getApplicationContext().getSharedPreferences("pref_parsing", MODE_PRIVATE);
            url = sharedPreferencesParsing.getString("PREF_PLAYER_STAT_URL", "");
        } catch (Exception e) {

        }
        getIds();
        getData();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {


        // The back key closes the screen without an exit animation, and the event still reaches
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onResume() {
        // Restores the buttons that were disabled when they last started another screen.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);

        try {
            // Shows the count from IEApplication.db as text only when it is positive; zero or any
            // exception hides the badge.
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
                // A request cancelled here gets no response or error callback, and onRestart sends
                // it again.
                mRequestQueue.cancelAll(TAG);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a request that onStop cancelled is sent again; after a finished request the loaded
        // list is left as it is.
        if (stringRequest != null && stringRequest.isCanceled()) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            // Halts the queue's dispatchers before the activity is torn down, even if a request is
            // still in flight.
            mRequestQueue.stop();
        }
        super.onDestroy();
    }
}
