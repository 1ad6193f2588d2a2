/*
 * Shows one cricket match from a scorecard feed, either as a live score panel or as a pre-match
 * panel, and reloads it every ten seconds while the fragment is in the foreground. onCreateView
 * builds the request URL from a saved base URL, a fixed query string and the matchId argument,
 * then getIds binds the views and click handlers. onResume calls getData, whose Volley response
 * runs through parseData into the arrayList field; setData then fills the views from that field.
 * After the first successful load following a resume or a refresh tap, setData starts the handler
 * loop. onStop clears the loop and cancels tagged requests, and onDestroy stops the queue.
 */
package com.lanrinia.android.oldcode.ipl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.ipl.Adapter.FixturesAdapter;
import com.lanrinia.android.oldcode.ipl.Models.LiveScorecardModel;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveScoreFragment extends Fragment {
    /**
     * Starts as the saved base URL and becomes the full request URL once onCreateView appends
     * subUrl and matchId; getData reads it on every call.
     */
    String url = "";
    SharedPreferences sharedPreferencesParsing;
    ProgressBar progressBar;
    RequestQueue mRequestQueue;
    StringRequest stringRequest;
    /**
     * Every request is tagged with this value so that onStop can cancel them all with one
     * cancelAll call.
     */
    public static final String TAG = "MyTag";
    /**
     * Holds at most one model, the first match in the feed; parseData replaces it and setData and
     * the full-scorecard click read element 0 from it.
     */
    ArrayList<LiveScorecardModel> arrayList;
    TextviewGraphic score1, score2;
    RelativeLayout rl,rlPrematch;
    TextviewRobotoCondensedBold overs1, overs2, teamName1, teamName2,matchNo;
    TextviewRobotoCondensed status,timePreLive,venue,statusPreLive,time;
    ImageView live,refresh;
    TextviewRobotoMedium fullScorecard,matchEnded;
    /**
     * Query string placed between the base URL and the match id; the match id is appended directly
     * after "gamecode=".
     */
    String subUrl = "?methodtype=3&client=11&sport=1&league=icc&timezone=0530&language=en&gamecode=";
    String matchId = "";
    /**
     * Comes from the fragment arguments; 0 labels the pre-match panel "NEXT MATCH", and any other
     * value labels it "LATER TODAY".
     */
    int position;
    /**
     * Set to true by onResume and the refresh tap so that the next successful setData starts
     * exactly one refresh loop and then clears the flag.
     */
    boolean isFirstTime = false;
    TextviewGraphic teamA,teamB;
    /**
     * Runs the refresh loop on the thread that creates the fragment;
     * removeCallbacksAndMessages(null) on it is how every path stops the loop.
     */
    final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ipl_live_scorecard, container, false);
        try {
            // If reading the preference fails, the catch leaves url as "", so the request URL
            // becomes just subUrl plus the match id.
            sharedPreferencesParsing = FacebookSdk.getApplicationContext().getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
            url = sharedPreferencesParsing.getString("PREF_SCORECARD_URL","");
        }catch (Exception e){}
        getIds(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchId = bundle.getString("matchId");
            position = bundle.getInt("position");
        }
        // Runs on every onCreateView, and the base comes fresh from preferences each time, so the
        // suffix is not appended twice.
        url = url +subUrl+ matchId;
        return view;
    }

    private void getIds(View v) {
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            // Tints the spinner with the app red; the null check only guards this tint, and the
            // next line hides the bar until getData shows it.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"),
                    PorterDuff.Mode.MULTIPLY);
        }
        progressBar.setVisibility(View.GONE);
        rl = (RelativeLayout) v.findViewById(R.id.rl);
        rl.setVisibility(View.GONE);
        live = (ImageView) v.findViewById(R.id.live);
        score1 = (TextviewGraphic) v.findViewById(R.id.score1);
        score2 = (TextviewGraphic) v.findViewById(R.id.score2);
        overs1 = (TextviewRobotoCondensedBold) v.findViewById(R.id.overs1);
        overs2 = (TextviewRobotoCondensedBold) v.findViewById(R.id.overs2);
        teamName1 = (TextviewRobotoCondensedBold) v.findViewById(R.id.teamName1);
        teamName2 = (TextviewRobotoCondensedBold) v.findViewById(R.id.teamName2);
        status = (TextviewRobotoCondensed) v.findViewById(R.id.status);
        time = (TextviewRobotoCondensed) v.findViewById(R.id.time);
        refresh = (ImageView) v.findViewById(R.id.refresh);
        refresh.setVisibility(View.GONE);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Clears the running loop before reloading, so a tap never leaves two loops
                    // posting at once; setData restarts the loop only if this load succeeds.
                    handler.removeCallbacksAndMessages(null);
                    isFirstTime = true;
                    WaitForInternetCallback callback = new WaitForInternetCallback(getActivity());
                    if(callback.checkConnection())
                        getData();
                    else
                        ShareContent.showNoInternet(FacebookSdk.getApplicationContext());
                }catch (Exception e){}
            }
        });
        fullScorecard = (TextviewRobotoMedium)v.findViewById(R.id.fullScoreCard);
        fullScorecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only matches whose status text contains neither phrase, compared in lower
                    // case, open the full scorecard; the others show the status in a toast
                    // instead. Before any data has loaded, arrayList is null or empty, so get(0)
                    // throws, the catch swallows it, and the tap does nothing.
                    if (!arrayList.get(0).getEvent_status().trim().toLowerCase().contains("match yet to begin")
                            &&!arrayList.get(0).getEvent_status().trim().toLowerCase().contains("match abandoned")) {
                        Intent intent = new Intent(FacebookSdk.getApplicationContext(), FullScorecard.class);
                        // FullScorecard receives only the game id and must load its own data from
                        // it.
                        intent.putExtra("game_id", arrayList.get(0).getGame_id());
                        startActivity(intent);
                        getActivity().overridePendingTransition(0, 0);
                    } else
                        Toast.makeText(getActivity(), "" + arrayList.get(0).getEvent_status().trim(), Toast.LENGTH_LONG).show();
                }catch (Exception e){}
            }
        });
        rlPrematch = (RelativeLayout)v.findViewById(R.id.rlPreLive);
        matchNo = (TextviewRobotoCondensedBold)v.findViewById(R.id.matchNo);
        timePreLive = (TextviewRobotoCondensed)v.findViewById(R.id.timePreLive);
        venue = (TextviewRobotoCondensed)v.findViewById(R.id.venue);
        statusPreLive = (TextviewRobotoCondensed)v.findViewById(R.id.statusPreLive);
        teamA = (TextviewGraphic)v.findViewById(R.id.teamA);
        teamB = (TextviewGraphic)v.findViewById(R.id.teamB);
        matchEnded = (TextviewRobotoMedium)v.findViewById(R.id.matchEnded);
    }

    private void getData() {
        // The bar stays visible until the response or error listener hides it; a request cancelled
        // in onStop calls neither listener.
        progressBar.setVisibility(View.VISIBLE);
        stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                progressBar.setVisibility(View.GONE);
                // parseData also assigns the arrayList field, so setData, which reads the field,
                // sees the same list that is checked here; a null or empty result leaves the views
                // as they were and schedules no loop.
                ArrayList<LiveScorecardModel> arrayList = parseData(body);
                if (arrayList != null && arrayList.size() > 0) {
                    setData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressBar.setVisibility(View.GONE);
            }
        });
        try {
            if (mRequestQueue == null)
                mRequestQueue = Volley.newRequestQueue(getActivity());
            // Volley reads these values as a 500000 ms initial timeout, one retry and a backoff
            // multiplier of 1.0, so a stalled request can wait about 500 seconds before it is
            // retried once.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
            stringRequest.setTag(TAG);
            mRequestQueue.add(stringRequest);
        }catch (Exception e){}
    }

    /**
     * Reads only the first entry of "matches" and its first two participants into one model.
     * Optional keys that are missing become "", but a missing "matches" or "participants" array,
     * or fewer than two participants, throws JSONException and returns null. The field has already
     * been reset to an empty list at that point.
     */
    private ArrayList<LiveScorecardModel> parseData(String jsonData) {
        try {
            arrayList = new ArrayList<LiveScorecardModel>();
            JSONObject json = new JSONObject(jsonData);
            JSONArray jsonArray = json.getJSONArray("matches");
            LiveScorecardModel model = new LiveScorecardModel();
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String name1 = "", name2 = "", short_name1 = "", short_name2 = "",
                    value1 = "", value2 = "", event_state = "", event_status = "",event_sub_status = "",game_id = "",start_date="",venue_name="";
            if (jsonObject.has("event_state"))
                event_state = jsonObject.getString("event_state");
            if (jsonObject.has("event_status"))
                event_status = jsonObject.getString("event_status");
            if (jsonObject.has("event_sub_status"))
                event_sub_status = jsonObject.getString("event_sub_status");
            if (jsonObject.has("start_date"))
                start_date = jsonObject.getString("start_date");
            if (jsonObject.has("game_id"))
                game_id = jsonObject.getString("game_id");
            if (jsonObject.has("venue_name"))
                venue_name = jsonObject.getString("venue_name");
            JSONArray participants = jsonObject.getJSONArray("participants");
            // The first participant fills the left-hand fields (name1, value1) and the second
            // fills the right-hand ones; setData keeps that order on screen.
            JSONObject participants_obj_0 = participants.getJSONObject(0);
            JSONObject participants_obj_1 = participants.getJSONObject(1);
            if (participants_obj_0.has("name"))
                name1 = participants_obj_0.getString("name");
            if (participants_obj_0.has("short_name"))
                short_name1 = participants_obj_0.getString("short_name");
            if (participants_obj_0.has("value"))
                value1 = participants_obj_0.getString("value");
            if (participants_obj_1.has("name"))
                name2 = participants_obj_1.getString("name");
            if (participants_obj_1.has("short_name"))
                short_name2 = participants_obj_1.getString("short_name");
            if (participants_obj_1.has("value"))
                value2 = participants_obj_1.getString("value");
            model.setEvent_state(event_state);
            model.setEvent_status(event_status);
            model.setEvent_sub_status(event_sub_status);
            model.setName1(name1);
            model.setName2(name2);
            model.setValue1(value1);
            model.setValue2(value2);
            model.setGame_id(game_id);
            model.setStart_date(start_date);
            model.setShort_name1(short_name1);
            model.setShort_name2(short_name2);
            model.setVenue(venue_name);
            arrayList.add(model);
            return arrayList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setData() {
        // A trimmed state of "L" or "R", in any case, selects the live panel with scores and the
        // refresh button; every other state, including "", selects the pre-match panel.
        if (arrayList.get(0).getEvent_state().trim().equalsIgnoreCase("L")
                || arrayList.get(0).getEvent_state().trim().equalsIgnoreCase("R")) {
            rl.setVisibility(View.VISIBLE);
            rlPrematch.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            if (!arrayList.get(0).getStart_date().trim().equalsIgnoreCase("")) {
                time.setVisibility(View.VISIBLE);
                // Built from getDate and getTime on the same start date; if parsing fails both
                // return "", and the text reads " at (IST)".
                time.setText(getDate(arrayList.get(0).getStart_date()) + " at " + getTime(arrayList.get(0).getStart_date()) + "(IST)");
            } else time.setVisibility(View.GONE);
            if (!arrayList.get(0).getValue1().trim().equalsIgnoreCase("")) {
                // A value such as "145/3 (18.2)" splits into score "145/3 " (everything before the
                // first "(", trailing space kept) and overs "(18.2)"; a value without a bracket
                // pair is shown whole with empty overs. An empty value leaves the previous text in
                // place.
                if (hasOvers(arrayList.get(0).getValue1())) {
                    score1.setText(arrayList.get(0).getValue1().substring(0, arrayList.get(0).getValue1().indexOf("(")));
                    overs1.setText("("+arrayList.get(0).getValue1().substring(arrayList.get(0).getValue1().indexOf("(")+1, arrayList.get(0).getValue1().indexOf(")"))+")");
                } else {
                    score1.setText(arrayList.get(0).getValue1());
                    overs1.setText("");
                }
            }
            if (!arrayList.get(0).getValue2().trim().equalsIgnoreCase("")) {
                if (hasOvers(arrayList.get(0).getValue2())) {
                    score2.setText(arrayList.get(0).getValue2().substring(0, arrayList.get(0).getValue2().indexOf("(")));
                    overs2.setText("("+arrayList.get(0).getValue2().substring(arrayList.get(0).getValue2().indexOf("(")+1, arrayList.get(0).getValue2().indexOf(")"))+")");
                } else {
                    score2.setText(arrayList.get(0).getValue2());
                    overs2.setText("");
                }
            }
            teamName1.setText(arrayList.get(0).getShort_name1());
            teamName2.setText(arrayList.get(0).getShort_name2());
            try {
                // setTeamColor maps the short name to a colour string; if Color.parseColor rejects
                // it, the catch skips the remaining colour calls and the earlier text colours
                // stay.
                teamName1.setTextColor(Color.parseColor(FixturesAdapter.setTeamColor(arrayList.get(0).getShort_name1()
                        .trim())));
                teamName2.setTextColor(Color.parseColor(FixturesAdapter.setTeamColor(arrayList.get(0).getShort_name2()
                        .trim())));
            }catch (Exception e){}
            // A non-empty sub-status, such as a more detailed line, takes priority over the main
            // status text.
            if (!arrayList.get(0).getEvent_sub_status().equalsIgnoreCase("")) {
                status.setText(arrayList.get(0).getEvent_sub_status());
            } else status.setText(arrayList.get(0).getEvent_status());
        } else {
            rl.setVisibility(View.GONE);
            rlPrematch.setVisibility(View.VISIBLE);
            if(position==0)matchNo.setText("NEXT MATCH"); else matchNo.setText("LATER TODAY");
            if (!arrayList.get(0).getStart_date().trim().equalsIgnoreCase("")) {
                timePreLive.setVisibility(View.VISIBLE);
                timePreLive.setText(getDate(arrayList.get(0).getStart_date()) + " at " + getTime(arrayList.get(0).getStart_date()) + "(IST)");
            } else {
                timePreLive.setVisibility(View.GONE);
            }
            teamA.setText(arrayList.get(0).getShort_name1());
            teamB.setText(arrayList.get(0).getShort_name2());
            venue.setText(arrayList.get(0).getVenue());
            try {
                teamA.setTextColor(Color.parseColor(FixturesAdapter.setTeamColor(arrayList.get(0).getShort_name1()
                        .trim())));
                teamB.setTextColor(Color.parseColor(FixturesAdapter.setTeamColor(arrayList.get(0).getShort_name2()
                        .trim())));
            }catch (Exception e){}
        }
        // Only the first successful load after onResume or a refresh tap starts the loop; loads
        // that the loop itself triggers find the flag false and do not post again.
        if (isFirstTime) {
            isFirstTime = false;
            scheduleRefreshTime();
        }
    }

    /**
     * Requires a "(" and a later ")", so the substring calls in setData always get a valid range;
     * "(" alone or ")(" returns false.
     */
    private boolean hasOvers(String value) {
        return value.indexOf("(") >= 0 && value.indexOf(")") > value.indexOf("(");
    }

    private String getDate(String startDate) {
        try {
            // Expects an ISO-like stamp with minutes and a numeric zone offset, such as
            // "T14:00+0000"; any other shape throws ParseException and the method returns "".
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ");
            String formattedDate = "";
            Date date1 = inputFormat.parse(startDate);
            // The month name follows the device's default locale, while the time zone is fixed to
            // India.
            SimpleDateFormat requiredFormat = new SimpleDateFormat("MMMM d, yyyy");
            requiredFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            formattedDate = requiredFormat.format(date1);
            return formattedDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    private String getTime(String startDate) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ");
            String formattedTime = "";
            Date date1 = inputFormat.parse(startDate);
            // Converts the instant to India time in 24-hour form; "T14:00+0000" becomes "19:30",
            // since Asia/Kolkata is UTC+5:30.
            SimpleDateFormat requiredFormat = new SimpleDateFormat("HH:mm");
            requiredFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            formattedTime = requiredFormat.format(date1);
            return formattedTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onResume() {
        // Clears any loop left from before so that the load started here begins the only one.
        handler.removeCallbacksAndMessages(null);
        isFirstTime = true;
        getData();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Removing every callback stops the refresh loop while the fragment is not visible.
            // cancelAll drops requests tagged with TAG on the queue.
            handler.removeCallbacksAndMessages(null);
            if (mRequestQueue != null)
                mRequestQueue.cancelAll(TAG);
        }catch (Exception e){}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue ends its worker threads; the next onCreateView reuses the stopped
        // queue object, because getData creates a new queue only when the field is null.
        if (mRequestQueue != null)
            mRequestQueue.stop();
    }

    // Reloads the score every 10 seconds while a connection is available
    public void scheduleRefreshTime() {
        try {
            // The first reload comes 10000 ms after the successful load that scheduled it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // When there is no connection the tick skips the request silently, unlike
                        // the refresh tap, which shows a no-internet message.
                        WaitForInternetCallback callback = new WaitForInternetCallback(getActivity());
                        if (callback.checkConnection())
                            getData();
                    }catch (Exception e){}
                    // Reposts itself after every tick, whether or not the connection check passed
                    // or getData threw, so the loop runs until onStop, onResume or a refresh tap
                    // clears the handler.
                    handler.postDelayed(this, 10000);
                }
            }, 10000);
        }catch (Exception e){}
    }
}
