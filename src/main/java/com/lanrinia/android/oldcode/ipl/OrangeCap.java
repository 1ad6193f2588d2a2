/*
 * Shows a list of players fetched from a JSON feed, one row per player with name, runs and team.
 * onCreate reads the feed URL from the "pref_parsing" preferences. getIds wires the header, the
 * bottom navigation and the RecyclerView. getData then queues a Volley GET whose cleaned response
 * goes through parseData, and the resulting list is wrapped in an OrangeCapAdapter. The queue and
 * the last request are kept in fields so that onStop can cancel by TAG, onRestart can resend a
 * cancelled request and onDestroy can stop the queue. getIds must run before getData, because the
 * response and error handlers use progressBar and recyclerView.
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

import com.android.volley.AuthFailureError;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrangeCap extends AppCompatActivity {

    LinearLayout backLayout,search;
    LinearLayout home,yourSaves,menu,epaper;
    TextView savedCount;
    SharedPreferences sharedPreferencesParsing;
    /**
     * Feed address read in onCreate; it keeps this empty default if the preference is absent or
     * reading it throws.
     */
    String url="";
    private RecyclerView recyclerView;
    TextviewGraphic menuText;
    ProgressBar progressBar;
    /**
     * Replaced by a new list on every parseData call, so a resent request never appends to rows
     * from an earlier response.
     */
    ArrayList<OrangeCapModel> arrayList;
    StringRequest stringRequest;
    RequestQueue mRequestQueue;
    OrangeCapAdapter adapter;
    /**
     * Set on every request built by getData; onStop passes it to cancelAll.
     */
    public static final String TAG = "MyTag";

    /**
     * Binds the header, navigation and list views and installs their click handlers; it runs once
     * from onCreate, before the first getData call.
     */
    private void getIds() {
        menuText = findViewById(R.id.menuText);
        menuText.setTextColor(Color.parseColor("#FFFF0700"));
        menuText.setText("ORANGE CAP");
        backLayout = findViewById(R.id.backLayout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen with no exit animation, the same way the back key does in
                // onKeyUp.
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
                // Clickable works as a one-shot guard: the first tap disables the button so quick
                // repeated taps cannot start the screen twice, and onResume turns it back on when
                // this screen is shown again.
                if (home.isClickable()) {
                    home.setClickable(false);
                    Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                    // With CLEAR_TOP, an existing HomePageActivity in the task is brought forward
                    // and the activities above it, this one included, are finished.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        });

        epaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other buttons this one has no clickable guard, and any exception from
                // ShareContent.ePaper is caught so the tap simply does nothing.
                try {
                    ShareContent.ePaper(OrangeCap.this);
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
        // Vertical list; its adapter is set only after a response parses into at least one row.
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
     * Shows the spinner and queues a new GET to url, replacing stringRequest; both the success and
     * the error handler hide the spinner again.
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
                    // Dropping exactly those three characters lets JSONObject start at the opening
                    // brace; a response without them is parsed as it is.
                    jsonString = response.substring(3);
                }
                ArrayList<OrangeCapModel> finalArrayList = parseData(jsonString);
                // A null result (parse failure) or an empty list sets no new adapter, so the list
                // stays blank or keeps whatever it showed before.
                if (null != finalArrayList && finalArrayList.size() > 0) {
                    // PurpleCap uses this same adapter and passes "purple" where this screen
                    // passes "orange".
                    adapter = new OrangeCapAdapter(OrangeCap.this, finalArrayList, recyclerView,"orange");
                    recyclerView.setAdapter(adapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Adds a JSON Content-Type header to the GET; PurpleCap's request sends no such
                // header.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                return params;
            }
        };
        // The queue is created once per screen and reused, and onStop cancels by TAG on this queue only.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        // Volley's DefaultRetryPolicy takes the initial timeout in milliseconds, the retry count
        // and the backoff multiplier: here 500000 ms (about 8.3 minutes) and one retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                1,
                1.0f));
        stringRequest.setTag(TAG);
        // Adding String request to request queue
        mRequestQueue.add(stringRequest);
    }

    /**
     * Returns the leaderboard rows of every stats entry whose trimmed stat_id equals "2", or null
     * if the JSON is malformed, "stats" is missing or a matching entry lacks "leaderboard". Absent
     * player fields become empty strings. Example: {"stats":[{"stat_id":" 2
     * ","leaderboard":[{"player_name":"A","runs_scored":"512"}]}]} yields one model with name A,
     * runs 512 and an empty team; with stat_id "3" the result is an empty list.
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
                // Entries with another stat_id, or with none (empty string), are skipped without
                // reading their leaderboard; rows from several matching entries are concatenated
                // in order.
                if (state_id.trim().equalsIgnoreCase("2")) {

                    JSONArray leaderboardArray = fObj.getJSONArray("leaderboard");

                    for (int l = 0; l < leaderboardArray.length(); l++) {
                        OrangeCapModel model = new OrangeCapModel();

                        JSONObject lObj = leaderboardArray.getJSONObject(l);

                        String player_name = "";
                        if (lObj.has("player_name")) {
                            player_name = lObj.getString("player_name");
                        }
                        String runs_scored = "";
                        if (lObj.has("runs_scored")) {
                            runs_scored = lObj.getString("runs_scored");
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
            e.printStackTrace();
            return null;
        }

    }

    /**
     * The URL is read before getIds and getData run; any exception while reading the preferences
     * is ignored, and url then stays empty.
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


        // Back finishes with no transition, and the key event is still passed to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onResume() {
        // Re-arms the buttons that their click handlers disabled before starting another screen.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);

        try {
            // The badge shows the count from IEApplication.db only when it is above zero, so a
            // count of 4 shows "4"; a zero count or any exception hides it.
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
                // Volley delivers no callback for a cancelled request, so the spinner stays
                // visible until onRestart resends the request and its handler hides it.
                mRequestQueue.cancelAll(TAG);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Requests again if the feed request was cancelled by onStop before it completed.
        if (stringRequest != null && stringRequest.isCanceled()) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            // Stops the queue's dispatchers once the screen is going away, whether or not a
            // request is still pending.
            mRequestQueue.stop();
        }
        super.onDestroy();
    }
}
