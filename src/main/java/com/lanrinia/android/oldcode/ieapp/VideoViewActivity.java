/*
 * Hosts a video pager whose position moves over a list of video ids, with previous and next
 * buttons and top and bottom banner views. For "Notification Center" launches it fetches the video
 * into the local table through LoadData, then reads those rows back, deletes them and builds the
 * id list from their video URLs. Other launches take the list and start position from the intent
 * extras and read cached rows by section. addVideo, reached on each load, step and restore, only
 * shows the loading indicator.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.bean.VideoItem;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.TextViewOpenSansBold;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;

public class VideoViewActivity extends AppCompatActivity {


    private ProgressBar pbLoading;
    /**
     * Ordered ids and the index into them; prev and next keep currentPos within 0 to size − 1.
     */
    private ArrayList<String> videoIds;
    private int currentPos;
    AdViewBanner adViewTopSticky, adViewBottomSticky;
    private Context mContext = null;
    String videoId = "";
    String source = "";
    String section = "";
    String from = "";
    private List<VideoItem> List = new ArrayList<>();
    /**
     * Fixed table key that LoadData parses into and then reads back and deletes.
     */
    String category = "videoNotification";
    /**
     * Kept so onDestroy can cancel a fetch still running.
     */
    LoadData loadAsync = null;
    SharedPreferences sharedPreferencesParsing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_view);

        // The try keeps missing or malformed extras from failing startup; from then stays null.
        try {
            from = getIntent().getStringExtra("from");
            source = getIntent().getStringExtra("source");
            section = getIntent().getStringExtra("section");
        } catch (Exception e) {
        }

        initViews();
        // With no "from" extra nothing is loaded and the position stays 0.
        if (from != null) {
            if (from.equalsIgnoreCase("Notification Center")) {
                videoId = getIntent().getStringExtra("videoId");
                try {
                    // The fetch starts only with a connection; otherwise the no-internet notice is
                    // shown and nothing loads.
                    if (new WaitForInternetCallback(this).checkConnection()) {
                        sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                        loadAsync = new LoadData();
                        loadAsync.execute();
                    } else
                        ShareContent.showNoInternet(mContext);
                } catch (Exception e) {
                }
            } else {
                currentPos = getIntent().getIntExtra("position", 0);
                videoIds = getIntent().getStringArrayListExtra("video_list");
                List = IEApplication.db.retriveVideo(section);
                addVideo(currentPos);
            }
        }
    }

    void initViews() {
        adViewTopSticky = (AdViewBanner) findViewById(R.id.adViewTopSticky);
        adViewBottomSticky = (AdViewBanner) findViewById(R.id.adViewBottomSticky);
        TextViewOpenSansBold tvTitle = (TextViewOpenSansBold) findViewById(R.id.tvTitle);
        ImageView ivNext = (ImageView) findViewById(R.id.ivNext);
        ImageView ivPrev = (ImageView) findViewById(R.id.ivPrev);

        pbLoading = (ProgressBar) findViewById(R.id.pbLoading);
        pbLoading.setVisibility(View.GONE);

        ivNext.setOnClickListener(view -> loadNextVideo());

        ivPrev.setOnClickListener(view -> loadPreviousVideo());
    }

    private void loadPreviousVideo() {
        // Steps back only from position 1 or above, so position 0 stays put.
        if (currentPos - 1 >= 0) {
            currentPos--;
            addVideo(currentPos);
        }
    }

    private void loadNextVideo() {
        // With 3 ids, positions run 0 to 2; at 2 the test 3 > 2 returns early, and a null list
        // also blocks stepping.
        if (videoIds == null || currentPos + 1 > videoIds.size() - 1) return;

        currentPos++;
        addVideo(currentPos);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the index so a recreated activity returns to the same video.
        outState.putInt("current_seek_position", currentPos);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to the current index when the key is absent.
        currentPos = savedInstanceState.getInt("current_seek_position", currentPos);
        addVideo(currentPos);
    }

    void addVideo(int videoPos) {
        pbLoading.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Cancelling before destruction stops onPostExecute from touching views of a finished
        // activity.
        if (loadAsync != null) {
            loadAsync.cancel(true);
            loadAsync = null;
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // In landscape Back is consumed and the activity stays open.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            System.out.println();

        } else {
            try {
                // Only "notification" ignoring case reopens the home screen with CLEAR_TOP;
                // "Notification Center" does not match, and a null from throws into the catch.
                if (from.equalsIgnoreCase("notification")) {

                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            } catch (Exception e) {

            }
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
            super.onBackPressed();
        }
    }


    public class LoadData extends AsyncTask<String, String, String> {

        int count = 0;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Fetches from the stored single-video prefix plus id and slash, storing the
                // result under the fixed category key.
                JsonParser.parseVideo(category, sharedPreferencesParsing.getString("prefSingleVideoUrl", "") + videoId + "/", 1);

            } catch (Exception e) {
                count = 1;

            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pbLoading.setVisibility(View.GONE);
            // count stays 0 only when parseVideo threw nothing; a failure finishes the activity.
            if (count == 0) {
                List = IEApplication.db.retriveVideo(category);
                if (null != List && !List.isEmpty()) {
                    // Rows are removed once read, so the table does not keep them for the next
                    // launch.
                    IEApplication.db.deleteVideo(category);
                    currentPos = 0;
                    videoIds = new ArrayList<>();
                    for (VideoItem item : List) {
                        // Entries without a video URL are skipped, so the list can be shorter than
                        // the rows read.
                        if (item.getVideoUrl() != null) {
                            videoIds.add(item.getVideoUrl());
                        }
                    }

                    addVideo(currentPos);
                }
            } else {
                finish();
            }
        }
    }
}
