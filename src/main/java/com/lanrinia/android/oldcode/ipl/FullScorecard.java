/*
 * Shows a cricket match's full scorecard by fetching a JSON document, flattening it into
 * per-innings batting, bowling and fall-of-wickets lists plus lists of the players now batting or
 * bowling, and binding those lists to recycler views. onCreate builds the request URL from a
 * stored prefix and the game id extra, then getIds binds views and navigation buttons. On every
 * onResume, unless the last parsed status is "match ended", getData runs, and its success listener
 * calls parseData and then setdata in that order. The two share the activity's fields rather than
 * passing values. The first setdata after a resume starts a ten-second refresh loop on the
 * handler, which onStop removes along with queued requests.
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanrinia.android.oldcode.ipl.Adapter.CurrentScorecardAdapter;
import com.lanrinia.android.oldcode.ipl.Adapter.FullScorecardAdapter;
import com.lanrinia.android.oldcode.ipl.Models.CurrentStats;
import com.lanrinia.android.oldcode.ipl.Models.FullScorecardModel;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FullScorecard extends AppCompatActivity {


	LinearLayout backLayout, search, home, menu, epaper, yourSaves,
			secondInning, bowlerLayout, batsmanLayout, llFOW1, llFOW2;
	TextviewGraphic tvScore1, tvScore2, menuText;
	private RecyclerView recycler_view_batting_inning1, recycler_view_batting_inning2,
			recycler_view_bowling_inning1, recycler_view_bowling_inning2, recycler_view_current_batsman, recycler_view_current_bowler;
	TextviewRobotoCondensedBold teamName1, teamName2;
	FullScorecardAdapter adapter;
	CurrentScorecardAdapter currentScorecardAdapter;
	TextviewRobotoCondensedBold tvTeam1, tvTeam2, tvOvers1, tvOvers2;
	TextviewRobotoCondensed fow1, fow2;
	StringRequest stringRequest;
	/**
	 * Suffix 1 is the first innings and suffix 2 the second. These fields persist across refreshes
	 * and are overwritten only when a response contains that innings, so a failed or shorter parse
	 * leaves the earlier values on screen.
	 */
	String team1 = "", team2 = "", playingTeam1 = "", total1 = "", wickets1 = "",
			overs1 = "", playingTeam2 = "", total2 = "", wickets2 = "", overs2 = "";
	/**
	 * Rebuilt on every parse. The unsuffixed lists hold innings index 0 and the "2" lists hold
	 * every later innings. mainList holds one summary row per innings, in response order.
	 */
	ArrayList<FullScorecardModel> batsmanList, bowlerList, fowList, batsmanList2, bowlerList2
			, fowList2, mainList;
	/**
	 * Filled from every innings in the response, not only the latest one.
	 */
	ArrayList<CurrentStats> currentBatsman, currentBowler;
	SharedPreferences sharedPreferencesParsing;
	TextView savedCount;
	RequestQueue mRequestQueue;
	LinearLayout scoreCard, toplayout;
	public static final String TAG = "MyTag";
	String url = "",gameId = "";
	ProgressBar progressBar;
	/**
	 * Set by onResume and cleared by setdata when it starts the refresh loop, so one resume starts
	 * at most one loop even though each refresh calls setdata again.
	 */
	boolean isFirstTime = false;
	/**
	 * Created when the activity is constructed on the main thread, so its posted runnables run on
	 * the UI thread and may touch views.
	 */
	final Handler handler = new Handler();
	TextviewRobotoRegular dateTime;
	/**
	 * Status stays empty until the first successful parse, which is why the first onResume always
	 * fetches.
	 */
	String date = "", time = "", Status = "";

	/**
	 * Shows the spinner and queues a GET for url. On success it hides the spinner, runs parseData
	 * and then setdata; setdata reads only fields that parseData has just written, so that order
	 * matters. On error it only hides the spinner, leaving the previous scorecard visible.
	 */
	private void getData() {
		progressBar.setVisibility(View.VISIBLE);
		stringRequest = new StringRequest(Request.Method.GET, url,
				new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						progressBar.setVisibility(View.GONE);
						parseData(response);
						setdata();
					}
				}, new com.android.volley.Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						progressBar.setVisibility(View.GONE);
					}

				});

		// One request queue is built on the first fetch and reused; onStop cancels by TAG on it.
		if (mRequestQueue == null)
			mRequestQueue = Volley
					.newRequestQueue(getApplicationContext());
		// 500000 ms timeout, one retry, and a backoff multiplier of 1, so the retry waits the same
		// 500000 ms rather than a longer time.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1,
				(float) 1));
		// The tag is what lets onStop cancel every pending fetch with a single cancelAll call.
		stringRequest.setTag(TAG);
		mRequestQueue.add(stringRequest);
	}


	/**
	 * Binds every view and installs the click handlers. It must run before onResume, which touches
	 * home, yourSaves, menu and savedCount.
	 */
	private void getIds() {

		menuText = (TextviewGraphic) findViewById(R.id.menuText);
		menuText.setTextColor(Color.parseColor("#FFFF0700"));
		menuText.setText("FULL SCORECARD");

		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);
			}
		});

		search = (LinearLayout) findViewById(R.id.search);
		search.setVisibility(View.GONE);
		savedCount = (TextView) findViewById(R.id.savedCount);
		home = (LinearLayout) findViewById(R.id.home);
		yourSaves = (LinearLayout) findViewById(R.id.your_save);
		epaper = (LinearLayout) findViewById(R.id.epaper);
		menu = (LinearLayout) findViewById(R.id.menu);

		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tap disables the button, so repeated taps before the next screen opens
				// cannot start it twice. onResume makes it clickable again.
				if (home.isClickable()) {
					home.setClickable(false);
					Intent startAct = new Intent(getApplicationContext(),
							HomePageActivity.class);
					// CLEAR_TOP finishes any activities above an existing home activity instead of
					// stacking a new one on top.
					startAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(startAct);
					overridePendingTransition(0, 0);
				}
			}
		});

		epaper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any exception from opening the e-paper is swallowed, so the tap simply does
				// nothing.
				try {
					ShareContent.ePaper(FullScorecard.this);
				} catch (Exception e) {
				}
			}
		});

		yourSaves.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (yourSaves.isClickable()) {
					yourSaves.setClickable(false);
					Intent startAct = new Intent(getApplicationContext(),
							SavedArticles.class);
					startActivity(startAct);
					overridePendingTransition(0, 0);
				}
			}
		});

		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (menu.isClickable()) {
					menu.setClickable(false);
					Intent startAct = new Intent(getApplicationContext(),
							SettingsActivity.class);
					startActivity(startAct);
					overridePendingTransition(0, 0);
				}
			}
		});


		recycler_view_batting_inning1 = (RecyclerView) findViewById(R.id.recycler_view_batting_inning1);
		// Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
		// attached to only one RecyclerView at a time.
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
		recycler_view_batting_inning1.setLayoutManager(mLayoutManager);
		recycler_view_batting_inning1.setItemAnimator(new DefaultItemAnimator());

		recycler_view_bowling_inning1 = (RecyclerView) findViewById(R.id.recycler_view_bowling_inning1);
		RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getApplicationContext());
		recycler_view_bowling_inning1.setLayoutManager(mLayoutManager2);
		recycler_view_bowling_inning1.setItemAnimator(new DefaultItemAnimator());

		recycler_view_batting_inning2 = (RecyclerView) findViewById(R.id.recycler_view_batting_inning2);
		RecyclerView.LayoutManager mLayoutManager3 = new LinearLayoutManager(getApplicationContext());
		recycler_view_batting_inning2.setLayoutManager(mLayoutManager3);
		recycler_view_batting_inning2.setItemAnimator(new DefaultItemAnimator());

		recycler_view_bowling_inning2 = (RecyclerView) findViewById(R.id.recycler_view_bowling_inning2);
		RecyclerView.LayoutManager mLayoutManager4 = new LinearLayoutManager(getApplicationContext());
		recycler_view_bowling_inning2.setLayoutManager(mLayoutManager4);
		recycler_view_bowling_inning2.setItemAnimator(new DefaultItemAnimator());

		recycler_view_current_batsman = (RecyclerView) findViewById(R.id.recycler_view_current_batsman);
		RecyclerView.LayoutManager mLayoutManager5 = new LinearLayoutManager(getApplicationContext());
		recycler_view_current_batsman.setLayoutManager(mLayoutManager5);
		recycler_view_current_batsman.setItemAnimator(new DefaultItemAnimator());

		recycler_view_current_bowler = (RecyclerView) findViewById(R.id.recycler_view_current_bowler);
		RecyclerView.LayoutManager mLayoutManager6 = new LinearLayoutManager(getApplicationContext());
		recycler_view_current_bowler.setLayoutManager(mLayoutManager6);
		recycler_view_current_bowler.setItemAnimator(new DefaultItemAnimator());

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		if (progressBar != null) {
			// MULTIPLY tints the indeterminate spinner with the red colour.
			progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), android.graphics.PorterDuff.Mode.MULTIPLY);

		}
		progressBar.setVisibility(View.GONE);
		toplayout = (LinearLayout) findViewById(R.id.topLayout);
		// Stays hidden until setdata finds first-innings batting rows.
		toplayout.setVisibility(View.GONE);
		teamName1 = (TextviewRobotoCondensedBold) findViewById(R.id.teamName1);
		teamName2 = (TextviewRobotoCondensedBold) findViewById(R.id.teamName2);
		fow1 = (TextviewRobotoCondensed) findViewById(R.id.fow1);
		fow2 = (TextviewRobotoCondensed) findViewById(R.id.fow2);
		llFOW1 = (LinearLayout) findViewById(R.id.llFOW1);
		llFOW2 = (LinearLayout) findViewById(R.id.llFOW2);
		secondInning = (LinearLayout) findViewById(R.id.secondInning);
		bowlerLayout = (LinearLayout) findViewById(R.id.bowlerLayout);
		batsmanLayout = (LinearLayout) findViewById(R.id.batsmanLayout);
		tvTeam1 = (TextviewRobotoCondensedBold) findViewById(R.id.team1);
		tvTeam2 = (TextviewRobotoCondensedBold) findViewById(R.id.team2);
		tvScore1 = (TextviewGraphic) findViewById(R.id.score1);
		tvScore2 = (TextviewGraphic) findViewById(R.id.score2);
		tvOvers1 = (TextviewRobotoCondensedBold) findViewById(R.id.overs1);
		tvOvers2 = (TextviewRobotoCondensedBold) findViewById(R.id.overs2);
		scoreCard = (LinearLayout) findViewById(R.id.scoreCard);
		dateTime = (TextviewRobotoRegular) findViewById(R.id.time);
	}

	/**
	 * Expects Matchdetail with Team_Home, Team_Away, Status and a Match object holding Date and
	 * Time; an Innings array; and Teams keyed by team. Each team entry has Name_Full and Players
	 * keyed by player. Team and player values inside the innings are keys into Teams, and the full
	 * names shown come from there.
	 */
	private void parseData(String result) {

		try {

			// The lists are replaced before anything is read, so rows from an earlier refresh
			// never pile up. If parsing fails later, whatever was added before the failure is all
			// setdata sees.
			mainList = new ArrayList<FullScorecardModel>();
			fowList = new ArrayList<FullScorecardModel>();
			batsmanList = new ArrayList<FullScorecardModel>();
			bowlerList = new ArrayList<FullScorecardModel>();
			fowList2 = new ArrayList<FullScorecardModel>();
			batsmanList2 = new ArrayList<FullScorecardModel>();
			bowlerList2 = new ArrayList<FullScorecardModel>();
			currentBatsman = new ArrayList<CurrentStats>();
			currentBowler = new ArrayList<CurrentStats>();

			//match details

			String homeTeam = "", awayTeam = "";
			JSONObject jsonObject1 = new JSONObject(result);
			JSONObject object1 = null;
			// A missing Matchdetail, Match, Innings or Teams throws to the outer catch. The lists
			// then stay partly filled and the score fields keep their previous values.
			object1 = jsonObject1.getJSONObject("Matchdetail");

			if (object1.has("Team_Home")) {
				homeTeam = object1.getString("Team_Home");
			} else {
				homeTeam = "";
			}
			if (object1.has("Team_Away")) {
				awayTeam = object1.getString("Team_Away");
			} else {
				awayTeam = "";
			}

			if (object1.has("Status")) {
				Status = object1.getString("Status");
			} else {
				Status = "";
			}

			JSONObject object2 = object1.getJSONObject("Match");
			if (object2.has("Date")) {
				date = object2.getString("Date");
			} else {
				date = "";
			}

			if (object2.has("Time")) {
				time = object2.getString("Time");
			} else {
				time = "";
			}

			JSONArray jsonArray = new JSONArray();
			jsonArray = jsonObject1.getJSONArray("Innings");
			// Each innings yields one summary row and, through separate try blocks, its batsmen,
			// bowlers and fall of wickets.
			for (int j = 0; j < jsonArray.length(); j++) {
				FullScorecardModel model = new FullScorecardModel();
				JSONObject object4 = jsonArray.getJSONObject(j);
				String battingTeam = "", total = "", wickets = "", overs = "";

				if (object4.has("Battingteam")) {
					battingTeam = object4.getString("Battingteam");
				} else {
					battingTeam = "";
				}

				if (object4.has("Total")) {
					total = object4.getString("Total");
				} else {
					total = "";
				}

				if (object4.has("Wickets")) {
					wickets = object4.getString("Wickets");
				} else {
					wickets = "";
				}

				if (object4.has("Overs")) {
					overs = object4.getString("Overs");
				} else {
					overs = "";
				}


				model.setBattingteam(battingTeam);
				model.setTotal(total);
				model.setOvers(overs);
				model.setWickets(wickets);
				// The summary row is added before the detail sections, so an innings still counts
				// towards team names and scores even if all its detail sections fail.
				mainList.add(model);
				// A JSONException in any batsman record, such as a player key missing from Teams,
				// ends this loop for this innings. Batsmen already added stay, and the bowler and
				// fall-of-wickets sections are still attempted.
				try {
					JSONArray jsonArrayBatsmen = object4.getJSONArray("Batsmen");
					for (int i = 0; i < jsonArrayBatsmen.length(); i++) {
						FullScorecardModel model2 = new FullScorecardModel();
						CurrentStats stats = new CurrentStats();
						JSONObject object5 = jsonArrayBatsmen.getJSONObject(i);

						String batsman = "", runs = "", balls = "", fours = "", sixes = "", howOut = "", isBatting = "";

						if (object5.has("Batsman")) {
							batsman = object5.getString("Batsman");
						} else {
							batsman = "";
						}

						if (object5.has("Runs")) {
							runs = object5.getString("Runs");
						} else {
							runs = "";
						}

						if (object5.has("Balls")) {
							balls = object5.getString("Balls");
						} else {
							balls = "";
						}

						if (object5.has("Fours")) {
							fours = object5.getString("Fours");
						} else {
							fours = "";
						}

						if (object5.has("Sixes")) {
							sixes = object5.getString("Sixes");
						} else {
							sixes = "";
						}

						if (object5.has("Howout")) {
							howOut = object5.getString("Howout");
						} else {
							howOut = "";
						}


						if (object5.has("Isbatting")) {
							isBatting = object5.getString("Isbatting");
						} else {
							isBatting = "";
						}

						JSONObject object6 = null, object7;
						object7 = jsonObject1.getJSONObject("Teams");
						// Batsmen are looked up in the batting team's Players by the key found in
						// the innings record.
						object6 = object7.getJSONObject(battingTeam);
						JSONObject object8 = object6.getJSONObject("Players");

						//Players JsonObject
						object8 = object8.getJSONObject(batsman);
						String batsmanFullName = "";

						if (object8.has("Name_Full")) {
							batsmanFullName = object8.getString("Name_Full");
						} else {
							batsmanFullName = "";
						}

						model2.setBatsman(batsmanFullName);
						model2.setRunsBatsman(runs);
						model2.setBalls(balls);
						model2.setFours(fours);
						model2.setSixes(sixes);
						model2.setHowout(howOut);
						model2.setType("type_batsman");

						// Only "true", ignoring case and surrounding spaces, puts the batsman in
						// the current panel; an absent flag reads as "" and does not.
						if (isBatting.trim().equalsIgnoreCase("true")) {
							String isOnStrike = "", strikeRate = "";
							if (object5.has("Isonstrike")) {
								isOnStrike = object5.getString("Isonstrike");
							} else {
								isOnStrike = "";
							}

							if (object5.has("Strikerate")) {
								strikeRate = object5.getString("Strikerate");
							} else {
								strikeRate = "";
							}

							stats.setBatsman(batsmanFullName);
							stats.setRunsBatsman(runs);
							stats.setBalls(balls);
							stats.setStrikerate(strikeRate);
							stats.setCurrentBatsman(isOnStrike);
							stats.setType("type_batsman");
							currentBatsman.add(stats);
						}


						// Index 0 goes to the first-innings lists; indexes 1, 2 and onward all
						// append to the second-innings lists.
						if (j == 0)
							batsmanList.add(model2);
						else
							batsmanList2.add(model2);


					}
				} catch (JSONException e) {
					e.printStackTrace();
				}        //start bowler section
				try {
					JSONArray jsonArrayBowler = object4.getJSONArray("Bowlers");
					for (int i = 0; i < jsonArrayBowler.length(); i++) {
						FullScorecardModel model3 = new FullScorecardModel();
						CurrentStats stats = new CurrentStats();
						JSONObject object5 = jsonArrayBowler.getJSONObject(i);
						String bowler = "", overs2 = "", maidens = "", runs = "", bowlerWickets = "";
						String isBowlingTandem = "";
						if (object5.has("Bowler")) {
							bowler = object5.getString("Bowler");
						} else {
							bowler = "";
						}

						if (object5.has("Overs")) {
							overs2 = object5.getString("Overs");
						} else {
							overs2 = "";
						}

						if (object5.has("Maidens")) {
							maidens = object5.getString("Maidens");
						} else {
							maidens = "";
						}

						if (object5.has("Runs")) {
							runs = object5.getString("Runs");
						} else {
							runs = "";
						}

						if (object5.has("Wickets")) {
							bowlerWickets = object5.getString("Wickets");
						} else {
							bowlerWickets = "";
						}

						if (object5.has("Isbowlingtandem")) {
							isBowlingTandem = object5.getString("Isbowlingtandem");
						} else {
							isBowlingTandem = "";
						}

						// the bowling side is whichever team is not batting
						String bowlingTeam = "";
						// Example: if homeTeam is "H" and battingTeam is "h", the match ignores
						// case, so the bowlers are looked up under awayTeam.
						if (homeTeam.trim().equalsIgnoreCase(battingTeam))
							bowlingTeam = awayTeam;
						else
							bowlingTeam = homeTeam;

						JSONObject object6 = null, object7;
						object7 = jsonObject1.getJSONObject("Teams");
						object6 = object7.getJSONObject(bowlingTeam);

						JSONObject object8 = object6.getJSONObject("Players");
						object8 = object8.getJSONObject(bowler);
						String bowlerFullName = "";

						if (object8.has("Name_Full")) {
							bowlerFullName = object8.getString("Name_Full");
						} else {
							bowlerFullName = "";
						}

						model3.setBowler(bowlerFullName);
						model3.setOvers(overs2);
						model3.setMaidens(maidens);
						model3.setRunsBowler(runs);
						model3.setWickets(bowlerWickets);
						model3.setType("type_bowler");

						//start currentBowler Data
						if (isBowlingTandem.trim().equalsIgnoreCase("true")) {
							String isBowlingNow = "";
							if (object5.has("Isbowlingnow")) {
								isBowlingNow = object5.getString("Isbowlingnow");
							} else {
								isBowlingNow = "";
							}

							stats.setBowler(bowlerFullName);
							stats.setOvers(overs2);
							stats.setRunsBowler(runs);
							stats.setCurrentBowler(isBowlingNow);
							stats.setWickets(bowlerWickets);
							stats.setType("type_bowler");
							currentBowler.add(stats);
						}


						if (j == 0)
							bowlerList.add(model3);
						else
							bowlerList2.add(model3);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					// Fall-of-wicket batsmen are resolved against the batting team, the same as
					// the batting rows.
					JSONArray jsonArrayBowler = object4.getJSONArray("FallofWickets");
					for (int i = 0; i < jsonArrayBowler.length(); i++) {
						FullScorecardModel model3 = new FullScorecardModel();
						JSONObject object5 = jsonArrayBowler.getJSONObject(i);
						String batsman = "", score = "", over = "";


						if (object5.has("Batsman")) {
							batsman = object5.getString("Batsman");
						} else {
							batsman = "";
						}

						if (object5.has("Score")) {
							score = object5.getString("Score");
						} else {
							score = "";
						}

						if (object5.has("Overs")) {
							over = object5.getString("Overs");
						} else {
							over = "";
						}


						//for getting player name

						JSONObject object6 = null, object7;
						object7 = jsonObject1.getJSONObject("Teams");
						object6 = object7.getJSONObject(battingTeam);

						JSONObject object8 = object6.getJSONObject("Players");
						object8 = object8.getJSONObject(batsman);

						String batsmanName = "";

						if (object8.has("Name_Full")) {
							batsmanName = object8.getString("Name_Full");
						} else {
							batsmanName = "";
						}

						model3.setBatsmanFOW(batsmanName);
						model3.setScoreFOW(score);
						model3.setOversFOW(over);
						model3.setType("type_fow");

						if (j == 0)
							fowList.add(model3);
						else
							fowList2.add(model3);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			JSONObject objectTeam = null;
			objectTeam = jsonObject1.getJSONObject("Teams");

			boolean secondInningsPending = false;
			// The first innings' batting-team key supplies the first team's full name; an absent
			// Name_Full gives "".
			if (mainList.size() > 0) {
				JSONObject teamDetail = objectTeam.getJSONObject(mainList.get(0).getBattingteam());
				team1 = teamDetail.has("Name_Full") ? teamDetail
						.getString("Name_Full") : "";
				// True when the first innings was batted by the home key, compared ignoring case.
				// It is read only when there is a single innings, to pick the side that has not
				// batted yet.
				secondInningsPending = mainList
						.get(0)
						.getBattingteam()
						.equalsIgnoreCase(homeTeam) ? true : false;
				playingTeam1 = team1;
				total1 = mainList.get(0).getTotal();
				wickets1 = mainList.get(0).getWickets();
				overs1 = mainList.get(0).getOvers();
			}
			// A second summary row supplies both the second team's name and its score. If there is
			// none, only the name is filled and the second score fields keep their earlier values.
			if (mainList.size() > 1) {
				JSONObject teamDetail = objectTeam.getJSONObject(mainList.get(1).getBattingteam());
				team2 = teamDetail.has("Name_Full") ? teamDetail
						.getString("Name_Full") : "";
				playingTeam2 = team2;
				total2 = mainList.get(1).getTotal();
				wickets2 = mainList.get(1).getWickets();
				overs2 = mainList.get(1).getOvers();
			} else {
				// only one innings so far: the second side is the team that has not batted
				if (secondInningsPending) {
					// Example: if the home key batted first, playingTeam2 takes awayTeam's
					// Name_Full; otherwise it takes homeTeam's.
					objectTeam = objectTeam.getJSONObject(awayTeam);
					playingTeam2 = objectTeam.has("Name_Full") ? objectTeam
							.getString("Name_Full") : "";
				} else {
					objectTeam = objectTeam.getJSONObject(homeTeam);
					playingTeam2 = objectTeam.has("Name_Full") ? objectTeam
							.getString("Name_Full") : "";
				}
			}


		} catch (JSONException e) {
		}
	}

	/**
	 * Pushes the parsed fields into the views section by section, choosing each section's
	 * visibility from whether its list has rows.
	 */
	private void setdata() {

		// The header is hidden only when both team names are empty; one known side is enough to
		// show it.
		if (playingTeam1.equalsIgnoreCase("") && playingTeam2.equalsIgnoreCase("")) {
			scoreCard.setVisibility(View.GONE);
		} else {
			scoreCard.setVisibility(View.VISIBLE);
			// Date and time formatting is delegated to IPLHome's static helpers, with "(IST)"
			// appended after the time.
			dateTime.setText(IPLHome.getDate(date) + " at "
					+ IPLHome.formatMatchTime(time) + "(IST)");
			tvTeam1.setText(playingTeam1);
			tvTeam2.setText(playingTeam2);

			// Example: total "150" and wickets "6" give "150/6", while a blank wickets value shows
			// just "150". Overs "19.4" below become " (19.4)".
			if (!wickets1.equalsIgnoreCase(""))
				tvScore1.setText(total1 + "/" + wickets1);
			else
				tvScore1.setText(total1);

			if (!wickets2.equalsIgnoreCase(""))
				tvScore2.setText(total2 + "/" + wickets2);
			else
				tvScore2.setText(total2);

			if (!overs1.equalsIgnoreCase(""))
				tvOvers1.setText(" (" + overs1 + ")");
			if (!overs2.equalsIgnoreCase(""))
				tvOvers2.setText(" (" + overs2 + ")");
		}
		//for Current batsman
		if (currentBatsman != null && currentBatsman.size() > 0) {
			batsmanLayout.setVisibility(View.VISIBLE);
			currentScorecardAdapter = new CurrentScorecardAdapter(this, currentBatsman);
			recycler_view_current_batsman.setAdapter(currentScorecardAdapter);
			if (currentBowler != null && currentBowler.size() > 0) {
				bowlerLayout.setVisibility(View.VISIBLE);
				currentScorecardAdapter = new CurrentScorecardAdapter(this, currentBowler);
				recycler_view_current_bowler.setAdapter(currentScorecardAdapter);
			} else {
				bowlerLayout.setVisibility(View.GONE);
			}
		} else {
			batsmanLayout.setVisibility(View.GONE);
			bowlerLayout.setVisibility(View.GONE);
		}


		//  for first inning
		if (batsmanList != null && batsmanList.size() > 0) {
			toplayout.setVisibility(View.VISIBLE);
			teamName1.setText(team1);
			adapter = new FullScorecardAdapter(this, batsmanList);
			recycler_view_batting_inning1.setAdapter(adapter);
			if (bowlerList != null && bowlerList.size() > 0) {
				adapter = new FullScorecardAdapter(this, bowlerList);
				recycler_view_bowling_inning1.setAdapter(adapter);
			}
		}

		if (batsmanList2 != null && batsmanList2.size() > 0) {
			secondInning.setVisibility(View.VISIBLE);
			teamName2.setText(team2);
			adapter = new FullScorecardAdapter(this, batsmanList2);
			recycler_view_batting_inning2.setAdapter(adapter);
			if (bowlerList2 != null && bowlerList2.size() > 0) {
				adapter = new FullScorecardAdapter(this, bowlerList2);
				recycler_view_bowling_inning2.setAdapter(adapter);
			}

		} else {
			secondInning.setVisibility(View.GONE);
		}

		//fall of wickets
		if (fowList != null && fowList.size() > 0) {
			llFOW1.setVisibility(View.VISIBLE);
			String totalFOW = "";
			// Example: entries with score "12", overs "3.1", batsman "A" and score "18", overs
			// "5.0", batsman "B" give "1-12 (A,3.1), 2-18 (B,5.0), ", with the trailing separator
			// kept.
			for (int i = 0; i < fowList.size(); i++) {
				totalFOW = totalFOW + (i + 1) + "-" + fowList.get(i).getScoreFOW() + " ("
						+ fowList.get(i).getBatsmanFOW() + "," + fowList.get(i).getOversFOW() + "), ";
			}
			fow1.setText(totalFOW);
		} else {
			llFOW1.setVisibility(View.GONE);
		}

		if (fowList2 != null && fowList2.size() > 0) {
			llFOW2.setVisibility(View.VISIBLE);
			String totalFOW = "";
			for (int i = 0; i < fowList2.size(); i++) {
				totalFOW = totalFOW + (i + 1) + "-" + fowList2.get(i).getScoreFOW() + " ("
						+ fowList2.get(i).getBatsmanFOW() + "," + fowList2.get(i).getOversFOW() + "), ";
			}
			fow2.setText(totalFOW);
		} else {
			llFOW2.setVisibility(View.VISIBLE);
		}

		// Scheduling happens only on the first setdata after a resume; refreshes find isFirstTime
		// false and so start no second loop. If the match has ended, no loop starts and the flag
		// stays true.
		if (isFirstTime) {
			if (!Status.trim().toLowerCase().equalsIgnoreCase("match ended")) {
				isFirstTime = false;
				scheduleRefreshTime();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow();
		setContentView(R.layout.ipl_full_scorecard);

		try {
			// Mode 0 is private mode. Any exception here leaves the URL prefix as "".
			sharedPreferencesParsing = getApplicationContext().getSharedPreferences(
					"pref_parsing", 0);
			url = sharedPreferencesParsing.getString("PREF_FULL_SCORECARD_URL", "");
		} catch (Exception e) {
		}
		if (getIntent() != null) {
			// getStringExtra returns null when the extra is absent.
			gameId = getIntent().getStringExtra("game_id");
		}
		// Example: prefix "P/" and game id "123" give "P/123.json".
		url = url + gameId + ".json";
		getIds();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key finishes the activity without animation, and the event is still passed to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, 0);
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onResume() {
		// These buttons were disabled by their own taps and are re-enabled when the user returns
		// here.
		home.setClickable(true);
		yourSaves.setClickable(true);
		menu.setClickable(true);
		try {
			// The badge shows the saved-article count from the application's database; zero or any
			// exception hides it.
			if (IEApplication.db.getCount() > 0) {
				savedCount.setText("" + IEApplication.db.getCount());
				savedCount.setVisibility(View.VISIBLE);
			} else {
				savedCount.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			savedCount.setVisibility(View.GONE);
		}
		// Each resume fetches again until a parse has recorded "match ended", ignoring case and
		// surrounding spaces.
		if (!Status.trim().toLowerCase().equalsIgnoreCase("match ended")) {
			isFirstTime = true;
			getData();
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Removing every callback and message stops the refresh loop. Cancelling by tag keeps
			// Volley from delivering responses to listeners after the screen is stopped.
			handler.removeCallbacksAndMessages(null);
			if (mRequestQueue != null) {
				mRequestQueue.cancelAll(TAG);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatcher threads; the queue is not used after this.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}

	/**
	 * The first run comes 10000 ms after scheduling. Each run fetches only if the connection check
	 * passes, swallows any exception, and then reposts itself after another 10000 ms, so polling
	 * continues until onStop clears the handler.
	 */
	public void scheduleRefreshTime() {
		try {
			handler.postDelayed(new Runnable() {
				public void run() {
					try {
						if (new WaitForInternetCallback(FullScorecard.this)
								.checkConnection()) {
							getData();
						}
					} catch (Exception e) {
					}
					handler.postDelayed(this, 10000);
				}
			}, 10000);
		} catch (Exception ex) {
		}

	}
}
