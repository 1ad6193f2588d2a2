/*
 * Builds an elections dashboard from rows that the local database returns for one election key,
 * where each row's position picks its slot and the row supplies a show flag, heading and url.
 * onCreate binds the views in getIds, loads the rows through getData and, if any exist, setData
 * sends row 0 to the results WebView, rows 1 and 2 to network fetches of vote share and vote swing
 * figures, row 3 to an embedded live video player, and rows 4 and 5 to link labels. The handlers
 * share the list field, the clickWebview flag (set by pause and resume, read by the results
 * WebView's link handler) and two Volley queues, whose tagged requests are cancelled in onStop and
 * whose queues are stopped in onDestroy.
 */
package com.lanrinia.android.oldcode.elections;

import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.ieapp.SavedArticles;
import com.lanrinia.android.oldcode.ieapp.SettingsActivity;
import com.lanrinia.android.oldcode.ieapp.SingleArticlePage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold;
import com.lanrinia.android.oldcode.utility.VideoEnabledWebChromeClient;
import com.lanrinia.android.oldcode.utility.VideoEnabledWebView;

import java.util.ArrayList;

public class ElectionHome extends AppCompatActivity {

    /**
     * Tags attached to the vote share and vote swing requests, so onStop can cancel each queue's
     * pending work by tag.
     */
    public static final String TAG = "MyTag", TAG2 = "MyTag2";
    private Context mContext = null;
    SharedPreferences sharedPreferencesParsing;
    /**
     * Rows for the dashboard, indexed by slot: 0 results page, 1 vote share, 2 vote swing, 3 live
     * TV, 4 by zone, 5 by constituency.
     */
    ArrayList<ElectionDataModel> list = null;
    RequestQueue mRequestQueue, mRequestQueue2;
    StringRequest stringRequest, stringRequest2;
    LinearLayout backLayout, search, home, yourSaves, epaper, menu, layoutVoteShare, layoutVoteSwing, ll, liveTvLayout;
    TextView savedCount;
    ProgressBar progressBar;
    private VideoEnabledWebChromeClient webChromeClient;
    TextviewRobotoCondensedBold textviewLiveTV, textviewByZone, textviewByConstituency,
            textviewBJPVotes, textviewINCVotes, textviewOtherVotes, textviewBJPVoteSwing, textviewINCVoteSwing, textviewOtherVoteSwing;
    TextviewGraphic menuText, textviewVoteShare, textviewVoteSwing;
    WebView webviewElectionResults;
    VideoEnabledWebView webviewLiveTV;
    ImageView liveTvLogo;
    /**
     * Gate for the results WebView's link handler: false between onPause and onResume, so taps
     * arriving then are swallowed instead of launching screens.
     */
    boolean clickWebview = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();

        setContentView(R.layout.elections_home);
        getIds();
        // setData reads row 0 without a size check, so it only runs when the database returned at
        // least one row; with none, the views keep their layout defaults.
        if (getData().size()>0){
            setData();
        }
    }

    private ArrayList<ElectionDataModel> getData(){
        list = new ArrayList<>();
        // Replaces the list field with the database rows, so later handlers read the same list
        // that setData dispatched.
        return list = IEApplication.db.retrieveElectionData("election_2019");
    }

    /**
     * Binds every view field and wires the bottom bar; it must run before setData and onResume,
     * which use these fields.
     */
    private void getIds () {
        menuText = (TextviewGraphic) findViewById(R.id.menuText);
        menuText.setTextColor(Color.parseColor("#FFFF0700"));
        menuText.setText(""+getString(R.string.election_2019));

        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        // Back arrow closes the screen with no transition animation, same as the hardware back key
        // in onKeyUp.
        backLayout.setOnClickListener(v -> {
            finish();
            overridePendingTransition(0, 0);
        });
        search = (LinearLayout) findViewById(R.id.search);
        search.setVisibility(View.GONE);
        savedCount = (TextView) findViewById(R.id.savedCount);
        home = (LinearLayout) findViewById(R.id.home);
        yourSaves = (LinearLayout) findViewById(R.id.your_save);
        epaper = (LinearLayout) findViewById(R.id.epaper);
        menu = (LinearLayout) findViewById(R.id.menu);
        // Each nav button disables itself on the first tap so a double tap cannot start two
        // screens; onResume makes them clickable again.
        home.setOnClickListener(v -> {
            if (home.isClickable()) {
                home.setClickable(false);
                Intent forHome = new Intent(mContext, HomePageActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP returns to an existing home screen instance and finishes
                // the activities above it rather than stacking a new one.
                forHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(forHome);
                overridePendingTransition(0, 0);
            }
        });
        // Errors opening the e-paper are swallowed, so a failed tap leaves the user on this screen
        // with no message.
        epaper.setOnClickListener(v -> {
            try {
                ShareContent.ePaper(mContext);
            } catch (Exception ignored) { }
        });
        yourSaves.setOnClickListener(v -> {
            if (yourSaves.isClickable()) {
                yourSaves.setClickable(false);
                startActivity(new Intent(mContext, SavedArticles.class));
                overridePendingTransition(0, 0);
            }
        });
        menu.setOnClickListener(v -> {
            if (menu.isClickable()) {
                menu.setClickable(false);
                startActivity(new Intent(mContext, SettingsActivity.class));
                overridePendingTransition(0, 0);
            }
        });

        webviewElectionResults = (WebView) findViewById(R.id.webviewElectionResults);
        webviewLiveTV = (VideoEnabledWebView) findViewById(R.id.webviewLiveTV);
        //textviewVoteShare
        textviewVoteShare = (TextviewGraphic) findViewById(R.id.textviewVoteShare);
        //textviewVoteSwing
        textviewVoteSwing = (TextviewGraphic) findViewById(R.id.textviewVoteSwing);
        //textviewLiveTV
        textviewLiveTV = (TextviewRobotoCondensedBold) findViewById(R.id.textviewLiveTV);
        //textviewByZone
        textviewByZone = (TextviewRobotoCondensedBold) findViewById(R.id.textviewByZone);
        //textviewByConstituency
        textviewByConstituency = (TextviewRobotoCondensedBold) findViewById(R.id.textviewByConstituency);
        //layoutVoteShare
        layoutVoteShare = (LinearLayout) findViewById(R.id.layoutVoteShare);
        //layoutVoteSwing
        layoutVoteSwing = (LinearLayout) findViewById(R.id.layoutVoteSwing);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Tints the spinner's indeterminate drawable; the bar starts hidden and nothing here shows
        // it.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);

        //textviewBJPVotes
        textviewBJPVotes = (TextviewRobotoCondensedBold) findViewById(R.id.textviewBJPVotes);
        //textviewINCVotes
        textviewINCVotes = (TextviewRobotoCondensedBold) findViewById(R.id.textviewINCVotes);
        //textviewOtherVotes
        textviewOtherVotes = (TextviewRobotoCondensedBold) findViewById(R.id.textviewOtherVotes);
        //textviewBJPVoteSwing
        textviewBJPVoteSwing = (TextviewRobotoCondensedBold) findViewById(R.id.textviewBJPVoteSwing);
        //textviewINCVoteSwing
        textviewINCVoteSwing = (TextviewRobotoCondensedBold) findViewById(R.id.textviewINCVoteSwing);
        //textviewOtherVoteSwing
        textviewOtherVoteSwing = (TextviewRobotoCondensedBold) findViewById(R.id.textviewOtherVoteSwing);
        //ll
        ll = (LinearLayout) findViewById(R.id.ll);
        //liveTvLayout
        liveTvLayout = (LinearLayout) findViewById(R.id.liveTvLayout);
        //liveTvLogo
        liveTvLogo = (ImageView) findViewById(R.id.liveTvLogo);
    }

    /**
     * Attaches a fullscreen-capable chrome client to the live TV WebView; called from
     * setDataLiveTV only after its content is loaded.
     */
    private void initFunc() {
        try {
            // The ll layout is the normal content that is hidden while video plays fullscreen
            // inside videoLayout, with the inflated view_video shown while loading.
            View nonVideoLayout = ll;
            ViewGroup videoLayout = (ViewGroup)findViewById(R.id.videoLayout);
            View loadingView = getLayoutInflater().inflate(R.layout.view_video, null);

            webChromeClient = new VideoEnabledWebChromeClient(mContext,nonVideoLayout, videoLayout, loadingView, webviewLiveTV) {
                // Progress updates are ignored; the overridden method is left empty.
                @Override
                public void onProgressChanged(WebView view, int progress){
                }
            };

            webChromeClient.setOnToggledFullscreen(fullscreen -> {
                // Entering fullscreen ORs in the fullscreen and keep-screen-on window flags and
                // dims the system bars; leaving clears the same two bits with AND NOT and restores
                // normal bars.
                if (fullscreen) {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= 14) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= 14) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            });
            webviewLiveTV.setWebChromeClient(webChromeClient);
        } catch (Exception ignored) {}
    }

    /**
     * Each slot after 0 is only touched when the list is long enough; with, say, 3 rows, vote
     * share and swing are set up while live TV and both link labels keep their layout state.
     */
    private void setData (){
        setDataElectionResult(0);
        if (list.size()>1) {setDataVoteShare(1);}
        if (list.size()>2) {setDataVoteSwing(2);}
        if (list.size()>3) {setDataLiveTV(3);}
        if (list.size()>4) {
            // The show flag is compared case-insensitively, so "Yes" or "YES" also shows the
            // label; any other value hides it.
            if (list.get(4).getIsShow().equalsIgnoreCase("yes")) {
                textviewByZone.setVisibility(View.VISIBLE);
                textviewByZone.setText(list.get(4).getHeading());
                // The click reads row 4 again when tapped, passing its url and heading (as
                // "category") to ElectionWebview.
                textviewByZone.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ElectionWebview.class);
                    intent.putExtra("url", list.get(4).getUrl());
                    intent.putExtra("category", list.get(4).getHeading());
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                });
            } else {
                textviewByZone.setVisibility(View.GONE);
            }
        }
        if (list.size()>5) {
            if (list.get(5).getIsShow().equalsIgnoreCase("yes")) {
                textviewByConstituency.setVisibility(View.VISIBLE);
                textviewByConstituency.setText(list.get(5).getHeading());
                textviewByConstituency.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ElectionWebview.class);
                    intent.putExtra("url", list.get(5).getUrl());
                    intent.putExtra("category", list.get(5).getHeading());
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                });
            } else {
                textviewByConstituency.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the results page for the row at pos inside this screen and routes every link tapped in
     * it, or hides the WebView if the row is not flagged to show.
     */
    private void setDataElectionResult (final int pos) {
        if (list.get(pos).getIsShow().equalsIgnoreCase("yes")) {
            webviewElectionResults.setVisibility(View.VISIBLE);
            // Nested scrolling is only available from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= 21) { webviewElectionResults.setNestedScrollingEnabled(true); }
            webviewElectionResults.getSettings().setJavaScriptEnabled(true);
            webviewElectionResults.getSettings().setBuiltInZoomControls(true);
            // Pinch zoom stays on while the on-screen zoom buttons are hidden.
            webviewElectionResults.getSettings().setDisplayZoomControls(false);
            webviewElectionResults.setBackgroundColor(Color.parseColor("#222222"));
            webviewElectionResults.loadUrl(list.get(pos).getUrl());
            webviewElectionResults.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String s) {
                }
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // While paused, the tap falls through to return true and is dropped.
                    if (clickWebview) {
                        // Only a url equal to the row's url, ignoring case and surrounding spaces,
                        // reloads in this view; every other link leaves for another screen or a
                        // share action.
                        if (url.trim().equalsIgnoreCase(list.get(pos).getUrl())) {
                            view.loadUrl(url);
                        } else {
                            if (url.trim().startsWith("https://news.example/article") || url.trim().startsWith("https://news.example/elections")) {
                                // Article id is the run of digits before the last character of the url
                                String id = "";
                                char[] chars = url.toCharArray();
                                // Scanning starts at length minus 2 and prepends each char in '0'
                                // to '9' (codes 48 to 57) until a non-digit: for a url ending
                                // "-12345/" the loop collects "12345" and stops at '-'.
                                for (int i = chars.length - 2; i >= 0; i--) {
                                    if (chars[i] >= 48 && chars[i] <= 57) {
                                        id = "" + chars[i] + id;
                                    } else {
                                        break;
                                    }
                                }
                                // A digit run opens the native article screen with that id; no
                                // digits means the link opens in the in-app web page screen
                                // instead.
                                if (!id.trim().equalsIgnoreCase("")) {
                                    Intent intent = new Intent(mContext, SingleArticlePage.class).putExtra("id", Integer.parseInt(id)).putExtra("from", "In Article").putExtra("source", "In Article").putExtra("KEY_GA_SOURCE", "In Article");
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    return true;
                                } else {
                                    Intent intent = new Intent(mContext, com.lanrinia.android.oldcode.ieapp.WebView.class);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    return true;
                                }
                            }
                            // Chart-generator links go to the share sheet; any other outside link
                            // opens in the in-app web page screen.
                            if(url.trim().contains("results.news.example/election-graph/generate-chart.php")){
                                ShareContent.shareAllElectionUrl(mContext, url);
                            } else {
                                Intent intent = new Intent(mContext, com.lanrinia.android.oldcode.ieapp.WebView.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }
                        }
                    }
                    return true;
                }
            });
        } else {
            webviewElectionResults.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the live TV slot from the row at pos, where the row's url field holds HTML markup to
     * embed rather than an address, or hides both the layout and the WebView.
     */
    private void setDataLiveTV(int pos) {
        if (list.get(pos).getIsShow().equalsIgnoreCase("yes")) {
            liveTvLayout.setVisibility(View.VISIBLE);
            webviewLiveTV.setVisibility(View.VISIBLE);
            textviewLiveTV.setText(list.get(pos).getHeading());
            try {
                sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                try {
                    // The stored color is hex without a leading '#'; an empty or malformed value
                    // makes parseColor throw, which is caught so the layout keeps its existing
                    // background.
                    liveTvLayout.setBackgroundColor(Color.parseColor("#" + sharedPreferencesParsing.getString("PREF_ELECTION_COLOR", "")));
                } catch (Exception ignore) { }
                // The logo is loaded by Glide from a url saved in the same preferences file;
                // failures are swallowed.
                Glide.with(mContext).load(sharedPreferencesParsing.getString("PREF_ELECTION_LOGO", "")).into(liveTvLogo);
            } catch (Exception ignore) { }

            webviewLiveTV.setBackgroundColor(Color.parseColor("#2a2a2a"));
            if (Build.VERSION.SDK_INT >= 21) {
                webviewLiveTV.setNestedScrollingEnabled(true);
            }
            webviewLiveTV.getSettings().setJavaScriptEnabled(true);
            // Wraps the row's markup in a minimal page whose style stretches any iframe to full
            // width, with zero body margin so the player fills the WebView.
            String url = "<html><head>"
                    + "<style type=\"text/css\">iframe{width:100%;}</style>"
                    + "</head><body style=\"margin: 0; padding: 0;\">"
                    + list.get(pos).getUrl()
                    + "</body></html>";

            // loadData renders the string itself as the page content, so the embedded player loads
            // through its own markup.
            webviewLiveTV.loadData(url, "text/html; charset=UTF-8", null);
            // The chrome client is attached only after loading, and only when this slot is shown.
            initFunc();
        } else {
            liveTvLayout.setVisibility(View.GONE);
            webviewLiveTV.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches the vote share feed from the row's url and fills the three party labels; the layout
     * stays in its layout-default state until a non-empty parsed response arrives.
     */
    private void setDataVoteShare(final int pos) {
        if (list.get(pos).getIsShow().equalsIgnoreCase("yes")) {
            String url = list.get(pos).getUrl();
            stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, response -> {
                ArrayList<VoteShareDataModel> localData = ParserElectionData.parseDataVoteShare(response);
                if (localData != null && !localData.isEmpty()) {
                    try {
                        layoutVoteShare.setVisibility(View.VISIBLE);

                        textviewVoteShare.setText(list.get(pos).getHeading());

                        // Each parsed row is matched to a label by party name, ignoring case;
                        // unmatched parties are skipped and a repeated party overwrites the
                        // earlier value, e.g. a share of 37 shows as "37%".
                        for (int i = 0; i < localData.size(); i++) {
                            if (localData.get(i).getParty().equalsIgnoreCase("BJP")) {
                                textviewBJPVotes.setText("" + localData.get(i).getThisYearVoteShare() + "%");
                            } else if (localData.get(i).getParty().equalsIgnoreCase("INC")) {
                                textviewINCVotes.setText("" + localData.get(i).getThisYearVoteShare() + "%");
                            } else if (localData.get(i).getParty().equalsIgnoreCase("Others")) {
                                textviewOtherVotes.setText("" + localData.get(i).getThisYearVoteShare() + "%");
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }, error -> {

            });
            // A new request queue is created for this single request; onStop and onDestroy reach
            // it through mRequestQueue.
            mRequestQueue = Volley.newRequestQueue(mContext);
            // 500000 ms initial timeout with Volley's default retry count and backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setTag(TAG);
            mRequestQueue.add(stringRequest);
        } else {
            layoutVoteShare.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as the vote share fetch, but each label shows this year's share minus the previous
     * year's.
     */
    private void setDataVoteSwing(final int pos) {
        if (list.get(pos).getIsShow().equalsIgnoreCase("yes")){
            String url = list.get(pos).getUrl();
            stringRequest2 = new StringRequest(com.android.volley.Request.Method.GET, url, response -> {
                ArrayList<VoteShareDataModel> localData = ParserElectionData.parseDataVoteSwing(response);
                if (localData != null && !localData.isEmpty()) {
                    try {
                        layoutVoteSwing.setVisibility(View.VISIBLE);

                        textviewVoteSwing.setText(list.get(pos).getHeading());

                        for (int i=0 ; i<localData.size() ; i++) {
                            if (localData.get(i).getParty().equalsIgnoreCase("BJP")) {
                                // Both shares are parsed as whole numbers; a non-integer value
                                // throws, is caught below, and stops the loop for any rows after
                                // it.
                                int value = Integer.parseInt(localData.get(i).getThisYearVoteShare()) - Integer.parseInt(localData.get(i).getPreviousYearVoteShare());
                                // Only positive swings get an explicit plus sign: 42 and 38 give
                                // "+4", 30 and 35 give "-5", equal shares give "0".
                                if (value>0) {
                                    textviewBJPVoteSwing.setText("+" + value);
                                } else {
                                    textviewBJPVoteSwing.setText("" + value);
                                }
                            } else if (localData.get(i).getParty().equalsIgnoreCase("INC")) {
                                int value = Integer.parseInt(localData.get(i).getThisYearVoteShare()) - Integer.parseInt(localData.get(i).getPreviousYearVoteShare());
                                if (value>0) {
                                    textviewINCVoteSwing.setText("+" + value);
                                } else {
                                    textviewINCVoteSwing.setText("" + value);
                                }
                            } else if (localData.get(i).getParty().equalsIgnoreCase("Others")) {
                                int value = Integer.parseInt(localData.get(i).getThisYearVoteShare()) - Integer.parseInt(localData.get(i).getPreviousYearVoteShare());
                                if (value>0) {
                                    textviewOtherVoteSwing.setText("+" + value);
                                } else {
                                    textviewOtherVoteSwing.setText("" + value);
                                }
                            }
                        }
                    } catch (Exception ignored) { }
                }
            }, error -> {
            });
            // Separate queue for the swing request, tagged TAG2, so onStop can cancel it apart
            // from the share request.
            mRequestQueue2 = Volley.newRequestQueue(mContext);
            stringRequest2.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest2.setTag(TAG2);
            mRequestQueue2.add(stringRequest2);
        } else {
            layoutVoteSwing.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key finishes the screen without animation, and the event is still passed to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Blocks link handling in the results WebView while the screen is not in front.
        clickWebview = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        // Re-enables the nav buttons that disabled themselves when tapped before the user left.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        try {
            // Shows the saved-items badge only for a positive count; zero or any database error
            // hides it.
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            savedCount.setVisibility(View.GONE);
        }
        clickWebview = true;
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Pending fetches are cancelled by tag when the screen is no longer visible, so their
        // responses never update hidden views; failures while cancelling are ignored.
        super.onStop();
        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            if (mRequestQueue2 != null) {
                mRequestQueue2.cancelAll(TAG2);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // Each queue exists only if its fetch ran, hence the null checks; stopping them halts
        // their worker threads before the activity is destroyed.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        if (mRequestQueue2 != null) {
            mRequestQueue2.stop();
        }
        super.onDestroy();
    }

}
