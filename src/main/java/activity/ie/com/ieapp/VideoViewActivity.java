/*
 * Shows a video viewer with previous/next buttons that step through a list of entries and a
 * loading spinner. onCreate reads "from": "Notification Center" openings check connectivity and
 * run LoadData, which fetches the video into the local database under the "videoNotification" key
 * and rebuilds videoIds from the stored video URLs. Other openings take the start position and id
 * list from the intent. addVideo, as shown, only shows the spinner. currentPos is saved and
 * restored across recreation, and onDestroy cancels a pending LoadData.
 */
package activity.ie.com.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ie.bean.VideoItem;
import com.ie.parser.JsonParser;
import com.ie.utility.ShareContent;
import com.ie.utility.TextViewOpenSansBold;
import com.ie.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;

public class VideoViewActivity extends AppCompatActivity {
    private Context mContext = null;
    private ProgressBar pbLoading;
    private TextViewOpenSansBold tvTitle;
    private ImageView ivNext, ivPrev;
    private int currentPos;
    /**
     * videoIds holds ids from the intent, or video URLs when LoadData builds it.
     */
    private ArrayList<String> videoIds, videoTitles;

    private int videoPos;
    String videoId = "",source = "", section = "",from = "";
    RelativeLayout adView,adViewBottom;
    /**
     * Rows read from the database, keyed by section or by category.
     */
    private List<VideoItem> List = new ArrayList<>();
    /**
     * Key under which LoadData's fetch is stored and later read and deleted.
     */
    String category = "videoNotification";
    SharedPreferences sharedPreferencesParsing;
    LoadData loadAsync = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();

        setContentView(R.layout.activity_video_view);

        try{
            from = getIntent().getStringExtra("from");
            source = getIntent().getStringExtra("source");
            section = getIntent().getStringExtra("section");
        }catch (Exception e){

        }

        initViews();
        initBrightCovePlayer();
        // With no "from" extra nothing is loaded and the page stays blank.
        if (from!=null) {
            if (from.equalsIgnoreCase("Notification Center")) {
                videoId = getIntent().getStringExtra("videoId");
                try {
                    if (new WaitForInternetCallback(VideoViewActivity.this).checkConnection()) {
                        sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing",
                                MODE_PRIVATE);
                        loadAsync = new LoadData();
                        loadAsync.execute();
                    } else {
                        ShareContent.showNoInternet(mContext);
                    }
                } catch (Exception e) {

                }

            } else {
                // Position defaults to 0 when the extra is missing.
                videoPos = getIntent().getIntExtra("position", 0);
                currentPos = videoPos;
                videoIds = getIntent().getStringArrayListExtra("video_list");
                List = IEApplication.db.retriveVideo(section);

                addVideo(currentPos);
            }
        }
    }

    void addVideo(int i) {
        pbLoading.setVisibility(View.VISIBLE);
    }

    void initViews() {
        adView = findViewById(R.id.adView);
        adViewBottom=findViewById(R.id.adViewBottom);
        tvTitle = findViewById(R.id.tvTitle);
        ivNext = findViewById(R.id.ivNext);
        ivPrev = findViewById(R.id.ivPrev);
        pbLoading = findViewById(R.id.pbLoading);
        pbLoading.setVisibility(View.GONE);
        ivNext.setOnClickListener(view -> loadNextVideo());
        ivPrev.setOnClickListener(view -> loadPreviousVideo());
    }

    private void loadNextVideo() {
        // Moves forward only within bounds; for example with 3 ids and currentPos 2, 3 <= 2 is
        // false and nothing happens. A null list blocks moving too.
        if (videoIds != null && currentPos + 1 <= videoIds.size() - 1)
            addVideo(++currentPos);
    }

    private void loadPreviousVideo() {
        // Stops at index 0.
        if (currentPos - 1 >= 0)
            addVideo(--currentPos);
    }

    void initBrightCovePlayer() {
    }

    private void setVideoViewHeight() {
    }

    @Override
    public void onBackPressed() {
         // Back is ignored while the requested orientation is landscape.
         if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            try {
                // Notification openings relaunch the home page with CLEAR_TOP before closing; a
                // null "from" throws here and the catch skips this step.
                if (from.equalsIgnoreCase("notification")) {
                    Intent notificationIntentClick = new Intent(mContext, HomePageActivity.class);
                    notificationIntentClick.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(notificationIntentClick);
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // Restores the saved index, keeping the current value if the key is absent, then reloads
        // that entry.
        currentPos = savedInstanceState.getInt("current_seek_position", currentPos);
        addVideo(currentPos);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_seek_position", currentPos);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (loadAsync != null) {
            // With cancel(true), AsyncTask skips onPostExecute, so a finished fetch cannot touch
            // views of a destroyed activity.
            loadAsync.cancel(true);
            loadAsync = null;
        }
        super.onDestroy();
    }


    /**
     * Fetches one video for "Notification Center" openings. count becomes 1 on an exception, and
     * onPostExecute then closes the activity.
     */
    public class LoadData extends AsyncTask<String, String, String> {


        int count = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pbLoading.setVisibility(View.VISIBLE);
        }

        protected String doInBackground(String... args) {

            try {
                // The URL is the stored single-video prefix plus the id and "/", and the result is
                // stored under the category key.
                JsonParser.parseVideo(category, sharedPreferencesParsing.getString("prefSingleVideoUrl", "") + videoId + "/", 1);
            } catch (Exception e) {
                count = 1;
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            pbLoading.setVisibility(View.GONE);
            if (count == 0) {
                List = IEApplication.db.retriveVideo(category);
                if (List != null && !List.isEmpty()) {
                    // Rows are deleted right after reading, so the next opening fetches again;
                    // only entries with a non-null video URL go into videoIds.
                    IEApplication.db.deleteVideo(category);
                    currentPos = 0;
                    videoIds = new ArrayList<>();
                    for (VideoItem s : List) {
                        if (s.getVideoUrl() != null)
                            videoIds.add(s.getVideoUrl());
                    }
                    addVideo(currentPos);
                }
            } else {
                // A failed fetch closes the page instead of leaving an empty viewer.
                finish();
            }
        }
    }

}
