/*
 * Shows one podcast episode's details and plays its audio through the MediaPlayer held in the
 * static MediaPlayerService.mediaPlayer field, which this screen shares with that service.
 * onCreate releases any earlier player, builds a fresh one, and then fills the episode fields
 * (URL, title, content and so on) from a source chosen by the "from" extra: a Retrofit fetch, a
 * stored notification row, a fetch through JsonParser, a stored podcast list, or plain intent
 * extras. Once the fields are set, the flow is the same each time: setDataSource, prepareAsync,
 * and in the prepared callback play and start the once-a-second seek updater, while setData
 * renders the text and body HTML. Static view fields and the service's static flags (isPause,
 * isServiceRunning, isActivityForeground) carry playback state between this activity and the
 * service. onStop hands playback to the service when the screen leaves the foreground.
 */
package activity.ie.com.ieapp;

import static com.ie.media_player.MediaPlayerService.MEDIA_DESCRIPTION;
import static com.ie.media_player.MediaPlayerService.MEDIA_TITLE;
import static com.ie.media_player.MediaPlayerService.NOTIFICATION_ID;
import static com.ie.media_player.MediaPlayerService.isActivityForeground;
import static com.ie.media_player.MediaPlayerService.isPause;
import static com.ie.media_player.MediaPlayerService.isServiceRunning;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ie.JsonParser.ApiInterface;
import com.ie.UserAgentInterceptor;
import com.ie.bean.CategoriesBean;
import com.ie.bean.ItemModelStory;
import com.ie.bean.PodcastBean;
import com.ie.media_player.MediaPlayerService;
import com.ie.parser.JsonParser;
import com.ie.singlePodcst.Item;
import com.ie.singlePodcst.SinglePadCastRoot;
import com.ie.utility.CaptureUserData;
import com.ie.utility.ConnectivityChangeReceiver;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextViewOpenSansBold;
import com.ie.utility.TextViewOpenSansRegular;
import com.ie.utility.TextviewGraphic;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements OnCompletionListener so the player created in onCreate can move on to the next list
 * entry when a track ends. onTouch returns false, so this class never consumes touch events
 * itself.
 */
public class MyPodcast extends BaseActivity implements View.OnClickListener, View.OnTouchListener, MediaPlayer.OnCompletionListener {
    private Context mContext = null;
    /**
     * Static so the static helpers hidePauseButtonFromService, hidePlayButtonFromService and
     * updateSeekProgress can reach the views without an instance. They hold the views of the most
     * recently created instance, so those helpers work only after an onCreate has run.
     */
    private static ImageView btn_play, btn_pause;
    private static SeekBar seekBar;
    private static TextView songCurrentDurationLabel;
    private static TextView songTotalDurationLabel;
    /**
     * updateSeekProgress posts seekUpdater on this handler every 1000 ms, but only while the
     * player is playing. When playback stops or pauses it posts nothing more, so the refresh loop
     * ends by itself.
     */
    private static final Handler handler = new Handler();
    private static final Runnable seekUpdater = () -> updateSeekProgress();
    /**
     * Stream address of the current episode. Every prepare path checks for an empty value before
     * calling setDataSource, so an empty URL means nothing gets prepared.
     */
    private String URL = "";
    /**
     * Duration in milliseconds, read from getDuration in each prepared callback. It is also set as
     * the seek bar max, so bar progress and player position share one unit.
     */
    private int lengthOfAudio;
    ImageView downarrow,backward,forward, previous, next;
    DrawerLayout drawerLayout;
    LinearLayout back, mainLayout;
    android.webkit.WebView webView;
    TextView savedCount;
    TextViewOpenSansBold textView, heading;
    /**
     * Episode fields shared by every loading path. setData, playAudio, pauseAudio, share and the
     * analytics calls read whichever values were assigned last.
     */
    String title,date, link, showCategory ,episode,podcastId, bigImage, thumb;
    TextViewOpenSansRegular dateView, episodeNumber;
    LinearLayout episodeImage;
    ImageView share,bottomCatImage;
    String sHTML;
    LinearLayout home, yourSaves, epaper, notification, search, menu;
    ProgressBar progressBar, progress;
    /**
     * Index into songsList of the episode on screen. Only the list path in onCreate, the next and
     * previous buttons and onCompletion change it.
     */
    int position  = 0;
    /**
     * Filled only by the category list path in onCreate. Next, previous and setTintColor index
     * into it; when it is null their exceptions are swallowed and nothing happens.
     */
    ArrayList<PodcastBean> songsList;
    /**
     * from holds the intent's "from" extra and selects both the loading path and the analytics
     * labels. The empty default keeps the later equalsIgnoreCase calls working when no extras
     * arrive.
     */
    private String from = "", content = "", notificatioId = "", source = "";
    SharedPreferences sp_nightmode;
    TextviewRobotoRegular bottomCatText;

    /**
     * userType and deviceType are set in onCreate and sent only with the screen-open analytics
     * event at its end.
     */
    String articleCategory,articleSection,category,userType = "",deviceType="Phone";

    /**
     * isReady turns true in a prepared callback and false in stopAudio, so the play button can
     * start a prepared player directly. isCalled marks that a prepare was skipped because the
     * connection check failed, and it lets the play button retry setDataSource and prepareAsync.
     */
    boolean isReady = false, isCalled = false;
    ArrayList<ItemModelStory> list = new ArrayList<>();
    private long storyId;
    ArrayList<CategoriesBean> categoryList= null;
    RelativeLayout adViewTop, adViewBottom;
    TextviewGraphic menuText;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;

        // Night mode is applied before super.onCreate so AppCompat creates this activity with the
        // matching theme. If reading the preference fails, the current default mode stays
        // unchanged.
        try {
            //set night mode in devices less than lollipop
            boolean isNightModeOn = SharedPrefManager.read("nightmode", false);

            if (isNightModeOn) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }

        }catch (Exception ex){}

        super.onCreate(savedInstanceState);
        getWindow();
        setContentView(R.layout.podcast_detail);

        // Loads the category list early; see getCategory.
        getCategory();

        // seekBar1 is the three-step playback speed selector inside the speed popup. It is
        // separate from seekBar, which shows the playback position.
        seekBar1 = findViewById(R.id.seekBar1);
        seekBar1.setProgress(0);
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // snap the thumb to the nearest of the three speed steps
                int step = seekBar1.getMax() / 2;
                // Integer division floors progress to the step below, so Math.round on the int
                // result changes nothing. Example with a max of 2: step is 1, and progress 1 gives
                // lower 1, upper 2 and middle 1 (step/2 is 0). Because 1 is not above middle,
                // progress stays at 1.
                int lower = Math.round(seekBar1.getProgress() / step) * step;
                int upper = lower + step;
                int middle = step / 2 + lower;
                if (seekBar1.getProgress() > middle) {
                    seekBar1.setProgress(upper);
                } else {
                    seekBar1.setProgress(lower);
                }

                // Only progress 0, 1 and 2 map to a speed (1x, 1.2x and 1.4x), and each choice
                // also hides the popup and its arrow. Any other value leaves speed, the label and
                // the popup as they were.
                if (seekBar1.getProgress() == 0) {
                    speed = 1.0f;
                    speedControlLayout.setVisibility(View.GONE);
                    downarrow.setVisibility(View.GONE);
                    speedControl.setText("1x");
                } else if (seekBar1.getProgress() == 1) {
                    speed = 1.2f;
                    speedControlLayout.setVisibility(View.GONE);
                    downarrow.setVisibility(View.GONE);
                    speedControl.setText("1.2x");
                } else if (seekBar1.getProgress() == 2) {
                    speed = 1.4f;
                    speedControlLayout.setVisibility(View.GONE);
                    downarrow.setVisibility(View.GONE);
                    speedControl.setText("1.4x");
                }

                // PlaybackParams needs API 23, so on older versions the choice only changes the
                // label. After the speed is applied, playAudio starts playback and syncs isPause,
                // the buttons and the service. Any exception is printed and ignored.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MediaPlayerService.mediaPlayer.setPlaybackParams(MediaPlayerService.mediaPlayer.getPlaybackParams().setSpeed(speed));
                        playAudio();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        // progress is the audio buffering spinner. It is shown after each prepareAsync and hidden
        // by the prepared callback, and onResume uses its visibility to decide whether to sync the
        // play and pause buttons.
        progress = findViewById(R.id.progress);
        // Tints the spinner's indeterminate drawable with a fixed color using MULTIPLY.
        progress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), android.graphics.PorterDuff.Mode.MULTIPLY);
        progress.setVisibility(View.GONE);

        downarrow=findViewById(R.id.downarrow);
        speedControlLayout=findViewById(R.id.speedControlLayout);
        speed1=findViewById(R.id.speed1);
        speed2=findViewById(R.id.speed2);
        speed3=findViewById(R.id.speed3);
        speedControl=findViewById(R.id.speedControl);
        // Tapping the speed label toggles the popup. When opening, it moves seekBar1 to the step
        // for the current speed and highlights the matching label. The exact float comparisons
        // hold because the slider handler assigns only these same literals.
        speedControl.setOnClickListener(view -> {
            if (speedControlLayout.getVisibility() == View.GONE) {
                if (speed == 1.0f) {
                    seekBar1.setProgress(0);
                    speed1.setTextColor(getResources().getColor(R.color.red_ie));
                    speed2.setTextColor(getResources().getColor(R.color.grey_media));
                    speed3.setTextColor(getResources().getColor(R.color.grey_media));
                } else if (speed == 1.2f) {
                    seekBar1.setProgress(1);
                    speed1.setTextColor(getResources().getColor(R.color.grey_media));
                    speed2.setTextColor(getResources().getColor(R.color.red_ie));
                    speed3.setTextColor(getResources().getColor(R.color.grey_media));
                } else if (speed == 1.4f) {
                    seekBar1.setProgress(2);
                    speed1.setTextColor(getResources().getColor(R.color.grey_media));
                    speed2.setTextColor(getResources().getColor(R.color.grey_media));
                    speed3.setTextColor(getResources().getColor(R.color.red_ie));
                }
                speedControlLayout.setVisibility(View.VISIBLE);
                downarrow.setVisibility(View.VISIBLE);
            } else {
                speedControlLayout.setVisibility(View.GONE);
                downarrow.setVisibility(View.GONE);
            }

        });
        backward=findViewById(R.id.backward);
        // Jumps 15 seconds (15000 ms) back from the current position. Exceptions, for example from
        // a player in a state that rejects seeking, are ignored.
        backward.setOnClickListener(view -> {
            try {
                if (MediaPlayerService.mediaPlayer != null) {
                    int i = MediaPlayerService.mediaPlayer.getCurrentPosition();
                    MediaPlayerService.mediaPlayer.seekTo(i - 15000);
                }
            }catch (Exception ex){

            }
        });
        forward=findViewById(R.id.forward);
        // Jumps 15 seconds (15000 ms) forward from the current position, with the same silent
        // handling of exceptions as the backward button.
        forward.setOnClickListener(view -> {
            try {
                if (MediaPlayerService.mediaPlayer != null) {
                    int i = MediaPlayerService.mediaPlayer.getCurrentPosition();
                    MediaPlayerService.mediaPlayer.seekTo(i + 15000);
                }
            }catch (Exception ex){

            }
        });
        next=findViewById(R.id.next);
        next.setOnClickListener(view -> {
            try{
                // size - 1 > position is true only when a later entry exists. With 5 entries at
                // position 3, 4 > 3, so it moves to entry 4. At position 4 the condition fails and
                // the tap does nothing.
                if (songsList.size() - 1 > position) {
                    // stopAudio resets the player to the idle state, which MediaPlayer requires
                    // before setDataSource accepts a new source. It also clears isReady and hides
                    // both buttons until the new track is prepared.
                    stopAudio();
                    position = position + 1;
                    URL = songsList.get(position).getPodcastUrl();

                    bigImage = songsList.get(position).getBigImage();
                    thumb = songsList.get(position).getSthumburl();

                    title = songsList.get(position).getStitle();
                    date = songsList.get(position).getdDate();
                    link = songsList.get(position).getSlink();
                    content = songsList.get(position).getScontent();
                    showCategory = songsList.get(position).getScategory();
                    episode = songsList.get(position).getEpisodeNumber();
                    podcastId = songsList.get(position).getStoryId();

                    articleSection = songsList.get(position).getArticleSection();
                    articleCategory = songsList.get(position).getArticleCategory();


                    // An empty URL skips both preparation and setData, so the screen keeps the
                    // previous episode's text while the arrow tint still follows the new position.
                    if (!URL.equalsIgnoreCase("")){
                        // When online, the source is set and a prepared listener is registered,
                        // then prepareAsync buffers without blocking the main thread. The listener
                        // sizes the seek bar to the duration, plays, starts the updater and sets
                        // isReady. When offline, isCalled lets the play button retry later.
                        if (new WaitForInternetCallback(MyPodcast.this).checkConnection()) {
                            try {
                                MediaPlayerService.mediaPlayer.setDataSource(URL);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            MediaPlayerService.mediaPlayer.setOnPreparedListener(mp -> {
                                progress.setVisibility(View.GONE);
                                lengthOfAudio = MediaPlayerService.mediaPlayer.getDuration();
                                seekBar.setProgress(0);
                                seekBar.setMax(lengthOfAudio);
                                playAudio();
                                updateSeekProgress();
                                isReady = true;
                            });
                            MediaPlayerService.mediaPlayer.prepareAsync();
                            progress.setVisibility(View.VISIBLE);

                        }else{
                            isCalled = true;
                            showCustomToast();
                        }

                        // setData runs whether or not the connection check passed, so the new
                        // episode's text appears even when offline.
                        setData();

                    }

                    // Greys out whichever arrow has no further entry in its direction; see
                    // setTintColor.
                    setTintColor(position);


                }
            }catch (Exception ex){

            }
        });



        previous=findViewById(R.id.previous);
        previous.setOnClickListener(view -> {
                try{
                    // Mirrors the next button but steps back. position > 0 keeps the index from
                    // going below the first entry.
                    if (position > 0) {
                        stopAudio();
                        position = position - 1;
                        URL = songsList.get(position).getPodcastUrl();

                        bigImage = songsList.get(position).getBigImage();
                        thumb = songsList.get(position).getSthumburl();

                        title = songsList.get(position).getStitle();
                        date = songsList.get(position).getdDate();
                        link = songsList.get(position).getSlink();
                        content = songsList.get(position).getScontent();
                        showCategory = songsList.get(position).getScategory();
                        episode = songsList.get(position).getEpisodeNumber();
                        podcastId = songsList.get(position).getStoryId();

                        articleSection = songsList.get(position).getArticleSection();
                        articleCategory = songsList.get(position).getArticleCategory();

                        if (!URL.equalsIgnoreCase("")){
                            if (new WaitForInternetCallback(MyPodcast.this).checkConnection()) {
                                try {
                                    MediaPlayerService.mediaPlayer.setDataSource(URL);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                MediaPlayerService.mediaPlayer.setOnPreparedListener(mp -> {
                                    progress.setVisibility(View.GONE);
                                    lengthOfAudio = MediaPlayerService.mediaPlayer.getDuration();
                                    seekBar.setProgress(0);
                                    seekBar.setMax(lengthOfAudio);
                                    playAudio();
                                    updateSeekProgress();
                                    isReady = true;
                                });
                                MediaPlayerService.mediaPlayer.prepareAsync();
                                progress.setVisibility(View.VISIBLE);

                            }else{
                                isCalled = true;
                                showCustomToast();
                            }

                            setData();

                        }

                        setTintColor(position);

                    }

                }catch (Exception ex){

                }
        });



        // Ad containers that setData fills each time it renders an episode.
        adViewTop = findViewById(R.id.adViewTop);
        adViewBottom = findViewById(R.id.adViewBottom);

        // progressBar covers network loading of episode data. It is separate from progress, which
        // covers audio buffering.
        progressBar = findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), android.graphics.PorterDuff.Mode.MULTIPLY);

        //leftbar
        savedCount = findViewById(R.id.savedCount);
        drawerLayout = findViewById(R.id.drawer_layout);
         bottomCatImage = findViewById(R.id.bottomCatImage);
         bottomCatText = findViewById(R.id.bottomCatText);

        // Login status picks the bottom tab label and the userType sent with the screen-open event
        // at the end of onCreate. onResume refreshes only the label.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
            userType = "Logged in";
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
            userType = "Not logged in";
        }

        menuText = findViewById(R.id.menuText);
        menuText.setText("Episode details");

        notification = findViewById(R.id.notification);
        // The icon is hidden only when the stored value equals "gone", ignoring case. A missing
        // value is read as empty and leaves the icon visible.
        if((SharedPrefManager.read("isNotificationVisible", "")).equalsIgnoreCase("gone")) {
           notification.setVisibility(View.GONE);
        }
        else {
            notification.setVisibility(View.VISIBLE);
        }
        // Each bottom tab stores its destination name under pref_follow_redirection and then
        // finishes this screen. This class only writes that key and never reads it.
        notification.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);
        menu= findViewById(R.id.menu);
        ImageView epaper_top = findViewById(R.id.epaper_top);

        ShareContent.showEpaperHighlight(mContext, epaper_top);

        home.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            if (from.equalsIgnoreCase("notification")) {
                finish();
            }
        });



        search =  findViewById(R.id.search);
        search.setVisibility(View.GONE);
        // Errors from opening the e-paper are ignored.
        epaper.setOnClickListener(view -> {
            try {
                ShareContent.ePaper(mContext);
            } catch (Exception e) {

            }
        });




        yourSaves.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        menu.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        mainLayout =  findViewById(R.id.mainLayout);
        // The content area stays hidden until a loading path or setData makes it visible, so no
        // empty episode layout shows while data loads.
        mainLayout.setVisibility(View.GONE);

        progressBar.setVisibility(View.GONE);
        btn_play = findViewById(R.id.play);
        // With a prepared player (isReady), the tap just resumes. Otherwise it acts only when
        // isCalled is set, meaning an earlier prepare was skipped offline. In that case it hides
        // itself, prepares the stored URL, and once prepared plays and reports a play event whose
        // last flags depend on whether "from" is "episodes", "audio" or anything else.
        btn_play.setOnClickListener(view -> {
            try {
                if (MediaPlayerService.mediaPlayer != null && isReady) {
                    playAudio();
                    updateSeekProgress();
                } else {
                    try {
                        if (isCalled) {
                            if (new WaitForInternetCallback(MyPodcast.this).checkConnection()) {
                                btn_play.setVisibility(View.INVISIBLE);
                                MediaPlayerService.mediaPlayer.setDataSource(URL);
                                MediaPlayerService.mediaPlayer.setOnPreparedListener(mp -> {
                                    progress.setVisibility(View.GONE);
                                    lengthOfAudio = MediaPlayerService.mediaPlayer.getDuration();
                                    seekBar.setProgress(0);
                                    seekBar.setMax(lengthOfAudio);
                                    playAudio();
                                    updateSeekProgress();
                                    isReady = true;
                                    if (from.equalsIgnoreCase("episodes")) {
                                        try {
                                            MoEngageTab.setMoEngageTapPodcastPlay(mContext, "PODCAST_PLAYED", podcastId, date, title, showCategory, "NO", "YES", "NO", "YES");
                                        } catch (Exception e) {

                                        }
                                    } else if (from.equalsIgnoreCase("audio")) {
                                        try {
                                            MoEngageTab.setMoEngageTapPodcastPlay(mContext, "PODCAST_PLAYED", podcastId, date, title, showCategory, "NO", "YES", "YES", "NO");
                                        } catch (Exception e) {

                                        }
                                    } else {
                                        try {
                                            MoEngageTab.setMoEngageTapPodcastPlay(mContext, "PODCAST_PLAYED", podcastId, date, title, showCategory, "NO", "YES", "NO", "NO");
                                        } catch (Exception e) {

                                        }
                                    }

                                });
                                MediaPlayerService.mediaPlayer.prepareAsync();
                                progress.setVisibility(View.VISIBLE);
                            } else {
                                showCustomToast();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }catch (Exception ex){

            }

        });

        btn_pause= findViewById(R.id.pause);
        btn_pause.setOnClickListener(view -> pauseAudio());

        // Both buttons start hidden. playAudio in the prepared callback reveals pause, so no
        // control shows before audio is ready.
        btn_play.setVisibility(View.GONE);
        btn_pause.setVisibility(View.GONE);
        songCurrentDurationLabel = findViewById(R.id.songCurrentDurationLabel);
        songTotalDurationLabel = findViewById(R.id.songTotalDurationLabel);

        back = findViewById(R.id.backLayout);

        // Does the same as the back key in onKeyUp: clears pref_follow_redirection, finishes with
        // the slide animation and sets the inherited RESUME_FROM_ACTIVITY_AND_BACK flag.
        back.setOnClickListener(v -> {
            try {
                SharedPrefManager.write("pref_follow_redirection", "");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            }catch (Exception ex){}
        });

        // On API 21 and above, a player left in the shared static field is reset and released. Its
        // notification is cancelled and the service is stopped, and the static flags are set to
        // paused and not running to match. This screen then starts from a single fresh player.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            try {
                if (MediaPlayerService.mediaPlayer != null) {
                    isPause = true;
                    isServiceRunning = false;
                    MediaPlayerService.mediaPlayer.reset();
                    MediaPlayerService.mediaPlayer.release();
                    NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(NOTIFICATION_ID );

                    stopService(new Intent(mContext, MediaPlayerService.class));
                }
            } catch (Exception e) {

            }
        }

        // The new player replaces the static reference used by every method here. Completion
        // events come back to this activity's onCompletion.
        MediaPlayerService.mediaPlayer = new MediaPlayer();
        // Routes audio through the music stream, the same stream playAudio selects with
        // setVolumeControlStream, so the hardware volume keys adjust this audio.
        MediaPlayerService.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MediaPlayerService.mediaPlayer.setOnCompletionListener(MyPodcast.this);

        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromTouch) {
                // Only user drags seek the player; the setProgress calls from updateSeekProgress
                // arrive with fromTouch false and do not feed back into seekTo. Progress is in
                // milliseconds because the max is the track duration.
                if (fromTouch) {
                    MediaPlayerService.mediaPlayer.seekTo(progress);
                    seekBar.setProgress(progress);
                    try {
                        MoEngageTab.setMoEngageTapPodcastActivity(mContext, "AUDIO_EPISODE_ACTIVITY", podcastId, date, title, showCategory, "Seek");
                    } catch (Exception e) {
                    }
                }
            }
        });

        webView = findViewById(R.id.webview);
        textView = findViewById(R.id.title);
        heading = findViewById(R.id.heading);
        dateView = findViewById(R.id.date);
        episodeNumber = findViewById(R.id.episodeNumber);
        share = findViewById(R.id.share);
        episodeImage = findViewById(R.id.episodeImage);
        try {
            // Without an extras bundle, no loading path runs. URL then stays empty and nothing is
            // prepared.
            if (getIntent().getExtras() != null) {
                 from = getIntent().getStringExtra("from");
                  source = getIntent().getStringExtra("source");
                // For these two sources, the episode is fetched over HTTP with Retrofit, and its
                // callback prepares the audio itself. The shared prepare block after this chain
                // skips them for that reason.
                if (from.equalsIgnoreCase("audio_notification_moengage") || from.equalsIgnoreCase("Dynamic Article")) {
                    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                    httpClient.connectTimeout(30, TimeUnit.SECONDS); // connect timeout
                    httpClient.addInterceptor(new UserAgentInterceptor());

                    SharedPreferences sp_parse = mContext.getSharedPreferences("pref_parsing", 0);

                    // The base URL is the stored prefSinglepodcastUrl with the int id extra and a
                    // trailing slash appended, so each episode gets its own base. Retrofit
                    // requires a base URL that ends in a slash.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(sp_parse.getString("prefSinglepodcastUrl", "") + getIntent().getIntExtra("id", 0) + "/")
                            .client(httpClient.build())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();


                    ApiInterface api = retrofit.create(ApiInterface.class);

                    progressBar.setVisibility(View.VISIBLE);

                    Call<SinglePadCastRoot> call = api.getSinglePadCastItem("");

                    // enqueue runs the request off the main thread. On Android, Retrofit delivers
                    // onResponse and onFailure on the main thread, so the view changes inside them
                    // are allowed.
                    call.enqueue(new Callback<SinglePadCastRoot>() {
                        @Override
                        public void onResponse(Call<SinglePadCastRoot> call, Response<SinglePadCastRoot> response) {
                            // Only status 200 with a body is acted on. Any other response leaves
                            // the views as they are.
                            if (response.code() == 200) {
                                progressBar.setVisibility(View.GONE);
                                if (response.body() != null) {
                                    SinglePadCastRoot catStoriesRoot = response.body();

                                    mainLayout.setVisibility(View.VISIBLE);
                                    // Walks every list and every item in the response. Each item
                                    // overwrites the shared episode fields, so after the loop they
                                    // hold the last item's values.
                                    if (catStoriesRoot.getList().size() > 0) {
                                        for (int i = 0; i < catStoriesRoot.getList().size(); i++) {
                                            if (catStoriesRoot.getList().get(i).getItems().size() > 0) {
                                                for (int j = 0; j < catStoriesRoot.getList().get(i).getItems().size(); j++) {

                                                    Item item = catStoriesRoot.getList().get(i).getItems().get(j);

                                                    URL = item.getPodcastUrl();

                                                    // The first image supplies bigImage from its medium
                                                    // image, and the second, when present, supplies
                                                    // thumb. When images are missing, the fields keep
                                                    // their earlier values, which start as null.
                                                    if (item.getImages() != null && item.getImages().size()>0){
                                                        if (item.getImages().get(0).getMediumImage()!=null){
                                                            bigImage = item.getImages().get(0).getMediumImage();

                                                        }
                                                        if (item.getImages().size() > 1 && item.getImages().get(1).getThumbImage()!=null){
                                                            thumb = item.getImages().get(1).getThumbImage();
                                                        }

                                                    }


                                                    title = item.getTitle();
                                                    date = item.getPostModified();
                                                    link = item.getPostUrl();
                                                    content = item.getBody();
                                                    showCategory = item.getParentsection();
                                                    episode = item.getEpisode();
                                                    podcastId = item.getId();

                                                    articleSection = item.getEvSection();
                                                    articleCategory = item.getEvCategory();

                                                    try {
                                                        // Runs the same prepare-then-play sequence as the
                                                        // other paths. setData sits outside the connection
                                                        // check, so the text renders offline too.
                                                        if (!URL.equalsIgnoreCase("")) {
                                                            try {
                                                                if (new WaitForInternetCallback(MyPodcast.this).checkConnection()) {
                                                                    MediaPlayerService.mediaPlayer.setDataSource(URL);
                                                                    MediaPlayerService.mediaPlayer.setOnPreparedListener(mp -> {
                                                                        progress.setVisibility(View.GONE);
                                                                        lengthOfAudio = MediaPlayerService.mediaPlayer.getDuration();
                                                                        seekBar.setProgress(0);
                                                                        seekBar.setMax(lengthOfAudio);
                                                                        playAudio();
                                                                        updateSeekProgress();
                                                                        isReady = true;
                                                                    });
                                                                    MediaPlayerService.mediaPlayer.prepareAsync();
                                                                    progress.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    isCalled = true;
                                                                    showCustomToast();
                                                                }

                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                            setData();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SinglePadCastRoot> call, Throwable t) {
                            // Shows the failure message as a short toast and hides the loading
                            // bar.
                            Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                        }


                    });
                } else
                    if (getIntent().getStringExtra("from").equalsIgnoreCase("notification")) {
                    category = "notification";

                    storyId = getIntent().getIntExtra("id", 0);


                    // An id of 0, the default when the extra is absent, skips loading, so the
                    // screen stays empty.
                    if (storyId > 0) {
                        if (getIntent().getExtras() != null) {
                            notificatioId = getIntent().getStringExtra("notificationId");
                        }

                        if (notificatioId != null && !notificatioId.equalsIgnoreCase("")) {
                            list = IEApplication.db.retriveSingleNotification(notificatioId);
                        }
                        if (list != null && !list.isEmpty()) {
                            mainLayout.setVisibility(View.VISIBLE);
                            IEApplication.db.deleteRowNotification(notificatioId);
                            URL = list.get(0).getAuthorSlug();
                            bigImage = list.get(0).getBigImage();
                            thumb = list.get(0).getSthumburl();
                            title = list.get(0).getStitle();
                            date = list.get(0).getdDate();
                            link = list.get(0).getSlink();
                            content = list.get(0).getScontent();
                            showCategory = list.get(0).getScategory();
                            episode = list.get(0).getRating();
                            podcastId = list.get(0).getStoryId();
                            articleSection = list.get(0).getArticleSection();
                            articleCategory = list.get(0).getArticleCategory();

                        } else {
                            try {
                                if (new WaitForInternetCallback(MyPodcast.this).checkConnection()) {
                                    SharedPreferences sp_parse = getApplicationContext().getSharedPreferences("pref_parsing", 0);
                                    // getJsonData prepares and plays by itself. URL is still empty
                                    // here, so the shared prepare block after this chain skips
                                    // this case.
                                    getJsonData(sp_parse.getString("prefSinglepodcastUrl", "")+ storyId + "/");
                                } else {
                                    showCustomToast();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else if (getIntent().getStringExtra("from").equalsIgnoreCase("Notification Center")) {
                    mainLayout.setVisibility(View.GONE);
                    category = "notification";

                    storyId = getIntent().getIntExtra("id", 0);


                    if (storyId > 0) {

                        list = IEApplication.db.retriveSingleNotification("notification");
                        if (list != null && !list.isEmpty()) {
                            IEApplication.db.deleteRowNotification("notification");

                        }
                        try {
                            if (new WaitForInternetCallback(MyPodcast.this).checkConnection()) {
                                SharedPreferences sp_parse = getApplicationContext().getSharedPreferences("pref_parsing", 0);
                                getJsonData(sp_parse.getString("prefSinglepodcastUrl", "")+ storyId + "/");
                            } else {
                                showCustomToast();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                else if (getIntent().getStringExtra("from").equalsIgnoreCase("Dynamic Article")) {
                    mainLayout.setVisibility(View.GONE);
                    category = "notification";

                    storyId = getIntent().getIntExtra("id", 0);


                    if (storyId > 0) {

                        list = IEApplication.db.retriveSingleNotification("notification");
                        if (list != null && !list.isEmpty()) {
                            IEApplication.db.deleteRowNotification("notification");

                        }
                        try {
                            if (new WaitForInternetCallback(MyPodcast.this).checkConnection()) {
                                SharedPreferences sp_parse = getApplicationContext().getSharedPreferences("pref_parsing", 0);
                                getJsonData(sp_parse.getString("prefSinglepodcastUrl", "")+ storyId + "/");
                            } else {
                                showCustomToast();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                else {
                    // Default path: the podcast list for the category extra is read from the
                    // database, and the position extra picks the entry. next and previous become
                    // visible only here, because only this path fills songsList.
                    mainLayout.setVisibility(View.VISIBLE);
                    category = getIntent().getStringExtra("category");
                    songsList = IEApplication.db.retrivePodcast(category);
                    if (songsList != null && songsList.size() > 0) {
                        // position defaults to 0. An index outside the list throws on get, and the
                        // outer catch then leaves the episode fields unset.
                        position = getIntent().getIntExtra("position", 0);

                        URL = songsList.get(position).getPodcastUrl();

                        bigImage = songsList.get(position).getBigImage();
                        thumb = songsList.get(position).getSthumburl();

                        title = songsList.get(position).getStitle();
                        date = songsList.get(position).getdDate();
                        link = songsList.get(position).getSlink();
                        content = songsList.get(position).getScontent();
                        showCategory = songsList.get(position).getScategory();
                        episode = songsList.get(position).getEpisodeNumber();
                        podcastId = songsList.get(position).getStoryId();

                        articleSection = songsList.get(position).getArticleSection();
                        articleCategory = songsList.get(position).getArticleCategory();

                        next.setVisibility(View.VISIBLE);
                        previous.setVisibility(View.VISIBLE);

                        setTintColor(position);

                    }else{
                        // With an empty or missing list, every episode value is taken directly
                        // from the intent extras, and next and previous stay hidden.
                        URL = getIntent().getStringExtra("podcastUrl");

                        bigImage = getIntent().getStringExtra("bigImage");
                        thumb = getIntent().getStringExtra("thumbnail");

                        title = getIntent().getStringExtra("title");
                        date = getIntent().getStringExtra("date");
                        link = getIntent().getStringExtra("link");
                        content = getIntent().getStringExtra("content");
                        showCategory = getIntent().getStringExtra("showcategory");
                        episode = getIntent().getStringExtra("episodeNumber");
                        podcastId = getIntent().getStringExtra("podcastId");

                        articleSection = getIntent().getStringExtra("articleSection");
                        articleCategory = getIntent().getStringExtra("articleCategory");

                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

try {
    // Shared prepare step for every path except the two Retrofit sources. On the getJsonData
    // paths, URL is still empty here, so this block does nothing for them.
    if (from.equalsIgnoreCase("audio_notification_moengage") || from.equalsIgnoreCase("Dynamic Article")) {

    }else{
        if (!URL.equalsIgnoreCase("")){
            if (new WaitForInternetCallback(MyPodcast.this).checkConnection()) {
                // Same sequence as the other paths: set the source, register the prepared
                // listener, then prepareAsync while the buffering spinner shows.
                MediaPlayerService.mediaPlayer.setDataSource(URL);
                MediaPlayerService.mediaPlayer.setOnPreparedListener(mp -> {
                    progress.setVisibility(View.GONE);
                    lengthOfAudio = MediaPlayerService.mediaPlayer.getDuration();
                    seekBar.setProgress(0);
                    seekBar.setMax(lengthOfAudio);
                    playAudio();
                    updateSeekProgress();
                    isReady = true;
                });
                MediaPlayerService.mediaPlayer.prepareAsync();
                progress.setVisibility(View.VISIBLE);
            }else{
                isCalled = true;
                showCustomToast();
            }
            // setData runs even when the connection check failed, so the details render offline.
            setData();
        }

    }
}catch (Exception e){
    e.printStackTrace();
}

try{
    // deviceType stays "Phone" unless Util.DeviceType returns true. The screen-open event then
    // goes to MoEngageTab and Util with platform, device type and user type.
    if(Util.DeviceType(mContext)) {
        deviceType = "Tablet";
    }
    MoEngageTab.setMoEngageTapThreeAttribute(mContext,"Article Audio", "Platform", "Android", "Device_type", deviceType, "User_type", userType);
    Util.sendEventGAFirebaseThreeAttribute("Article Audio", "Platform", "Android", "Device_type", deviceType, "User_type", userType);
}catch (Exception e){

}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The back key clears pref_follow_redirection, finishes with the slide animation and sets
        // the inherited RESUME_FROM_ACTIVITY_AND_BACK flag. Other keys go straight to the
        // superclass.
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK: {
                try {
                    SharedPrefManager.write("pref_follow_redirection", "");
                    finish();
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    RESUME_FROM_ACTIVITY_AND_BACK = true;
                }catch (Exception ex){}
            }

            break;
        }
        // The superclass result is returned for every key, including back after finish has been
        // called.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        // Re-enables the bottom tabs and refreshes the login-dependent label each time the screen
        // returns.
        home.setClickable(true);
        yourSaves.setClickable(true);

        menu.setClickable(true);

        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }

        try {
            // The saved-items badge shows the database count and is hidden when that count is zero
            // or when reading it throws.
            int nSavedCount = IEApplication.db.getCount();
            if (nSavedCount > 0) {
                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            savedCount.setVisibility(View.GONE);
        }
        // isActivityForeground is a static flag in MediaPlayerService. It is true from onResume
        // until onStop.
        isActivityForeground =true;

        try {
            // While the buffering spinner shows, the pending prepared callback will set the
            // buttons, so they are left alone. Otherwise they follow isPause, a static in
            // MediaPlayerService whose value reflects the last change from any code.
            if (progress.getVisibility() == View.GONE) {
                if (!isPause)
                    hidePlayButtonFromService();
                else
                    hidePauseButtonFromService();
            }
        }catch (Exception ex){}

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityForeground = false;

        try {
            //check for greater version when to start service foreground
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                //check internet
                if (ConnectivityChangeReceiver.isConnected(mContext)) {
                    // These static fields in MediaPlayerService are set before the possible
                    // service start below, carrying the category as title and the episode title as
                    // description.
                    MEDIA_TITLE = showCategory;
                    MEDIA_DESCRIPTION = title;
                    //if pause is false and service is not running
                    if (!isPause && !isServiceRunning) {
                        final Intent serviceIntent = new Intent(mContext, MediaPlayerService.class);
                        serviceIntent.setAction("action_play");
                        startService(serviceIntent);
                    }
                    //if no internet then stop playback
                } else {
                    if (MediaPlayerService.mediaPlayer != null && MediaPlayerService.mediaPlayer.isPlaying()) {
                        MediaPlayerService.mediaPlayer.stop();
                    }
                }
            }
            //not above lollipop
            else {
                // Below API 21 there is no handoff to the service, so audio that is still playing
                // stops when the screen stops.
                if (MediaPlayerService.mediaPlayer != null && MediaPlayerService.mediaPlayer.isPlaying()) {
                    MediaPlayerService.mediaPlayer.stop();
                }
            }
        }catch (Exception ex){}
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            // The null check lets a single episode loaded from extras or from the network reach
            // the end-of-playback branch instead of indexing a missing list.
            if (songsList != null && songsList.size() - 1 > position) {
                stopAudio();
                position = position + 1;
                URL = songsList.get(position).getPodcastUrl();

                bigImage = songsList.get(position).getBigImage();
                thumb = songsList.get(position).getSthumburl();

                title = songsList.get(position).getStitle();
                date = songsList.get(position).getdDate();
                link = songsList.get(position).getSlink();
                content = songsList.get(position).getScontent();
                showCategory = songsList.get(position).getScategory();
                episode = songsList.get(position).getEpisodeNumber();
                podcastId = songsList.get(position).getStoryId();

                if (!URL.equalsIgnoreCase("")){
                    if (new WaitForInternetCallback(MyPodcast.this).checkConnection()) {
                        try {
                            MediaPlayerService.mediaPlayer.setDataSource(URL);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        MediaPlayerService.mediaPlayer.setOnPreparedListener(mp1 -> {
                            progress.setVisibility(View.GONE);
                            lengthOfAudio = MediaPlayerService.mediaPlayer.getDuration();
                            seekBar.setProgress(0);
                            seekBar.setMax(lengthOfAudio);
                            playAudio();
                            updateSeekProgress();
                            isReady = true;
                        });
                        MediaPlayerService.mediaPlayer.prepareAsync();
                        progress.setVisibility(View.VISIBLE);

                    }else{
                        isCalled = true;
                        showCustomToast();
                    }

                    setData();

                }

                setTintColor(position);
            } else {
                isPause = true;
                isServiceRunning = false;
                // pause rather than stop keeps the player prepared, so the play button, seeing
                // isReady still true, can start the track again from the beginning.
                MediaPlayerService.mediaPlayer.pause();
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(NOTIFICATION_ID );
                stopService(new Intent(mContext, MediaPlayerService.class));
                btn_play.setVisibility(View.VISIBLE);
                btn_pause.setVisibility(View.GONE);
                seekBar.setProgress(0);
                songTotalDurationLabel.setText(""+ milliSecondsToTimer(lengthOfAudio));
                songCurrentDurationLabel.setText("0:00");
            }
        }catch (Exception ex){}

        try {
            // The completion event reports the duration twice, as position/total, because at the
            // end of the track both values are the same.
            Util.getInstance().setTracker(mContext, "podcast detail complete " + title + " " + milliSecondsToTimer(lengthOfAudio) + "/" + milliSecondsToTimer(lengthOfAudio));

        }catch (Exception ex){}
    }


    /**
     * Public and static, so it can be called without an instance. It shows play and hides pause
     * using the static views from the latest onCreate.
     */
    public static void hidePauseButtonFromService() {
        btn_play.setVisibility(View.VISIBLE);
        btn_pause.setVisibility(View.GONE);
    }

    /**
     * Shows pause, hides play and restarts the once-a-second updater, which ends by itself if the
     * player is not playing.
     */
    public static void hidePlayButtonFromService() {
        btn_play.setVisibility(View.GONE);
        btn_pause.setVisibility(View.VISIBLE);
        updateSeekProgress();
    }

    @SuppressLint({"NewApi", "DefaultLocale"})
    private static String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";

        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000;

        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;}

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        //	returns timer string
        return finalTimerString;
    }

    @Override
    public void onClick(View view) {
        new Thread(() -> {
            try {
                MediaPlayerService.mediaPlayer.setDataSource(URL);
                MediaPlayerService.mediaPlayer.prepare();
                lengthOfAudio = MediaPlayerService.mediaPlayer.getDuration();
                seekBar.setProgress(0);
                seekBar.setMax(lengthOfAudio);
            } catch (Exception e) {
            }
        }).start();
        switch (view.getId()) {

            case R.id.play:
                playAudio();
                break;


            case R.id.pause:
                pauseAudio();
                break;
        }

        updateSeekProgress();

    }

    /**
     * Starts or resumes the shared player and marks isPause false. If the service is running, it
     * is stopped and started again with action_play and the current title fields, so it shows this
     * episode. The buttons switch to pause even when the player is null.
     */
    private void playAudio() {
        try{
            // Start playing song
            if (MediaPlayerService.mediaPlayer != null) {
                isPause = false;
                // While this activity is in front, the hardware volume keys adjust the music
                // stream the player uses.
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
                MediaPlayerService.mediaPlayer.start();
                try {
                    MoEngageTab.setMoEngageTapPodcastActivity(mContext, "AUDIO_EPISODE_ACTIVITY", podcastId, date, title, showCategory, "Play");
                }catch (Exception ex){}

                if(isServiceRunning) {
                    MEDIA_TITLE = showCategory;
                    MEDIA_DESCRIPTION = title;
                    try {
                        Intent serviceIntent = new Intent(mContext, MediaPlayerService.class);
                        stopService(serviceIntent);
                        serviceIntent.setAction("action_play");
                        startService(serviceIntent);
                    }catch (Exception ex){}
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        btn_play.setVisibility(View.GONE);
        btn_pause.setVisibility(View.VISIBLE);

        try{
            Util.getInstance().setTracker(mContext,"podcast detail "+showCategory+" Play "+title);
        }catch (Exception e){}
    }


    /**
     * Arrow tints from the position. On the last entry, next is grey, and previous is grey too
     * only when that entry is also the first (a one-item list). On the first entry of a longer
     * list, only previous is grey. Otherwise both are black. Example: with 3 entries, positions 0,
     * 1 and 2 give grey previous, both black, and grey next. A null songsList throws and the tints
     * stay as they were.
     */
    private void setTintColor(int position){
        try{
            if (position == songsList.size()-1){
                next.setColorFilter(ContextCompat.getColor(this, R.color.media_tint_grey));
                previous.setColorFilter(ContextCompat.getColor(this, position == 0 ? R.color.media_tint_grey : R.color.media_tint_black));
            }else if (position == 0){
                next.setColorFilter(ContextCompat.getColor(this, R.color.media_tint_black));
                previous.setColorFilter(ContextCompat.getColor(this, R.color.media_tint_grey));
            }else {
                next.setColorFilter(ContextCompat.getColor(this, R.color.media_tint_black));
                previous.setColorFilter(ContextCompat.getColor(this, R.color.media_tint_black));
            }

        }catch (Exception ex){}
    }
    /**
     * Stops the player if it is playing and marks it paused, then resets it to idle so a new
     * setDataSource is accepted. Both buttons hide until the next prepared callback shows pause.
     */
    private void stopAudio() {
        try{
            if (MediaPlayerService.mediaPlayer != null && MediaPlayerService.mediaPlayer.isPlaying()) {

                isPause = true;
                MediaPlayerService.mediaPlayer.stop();
            }
            if (MediaPlayerService.mediaPlayer != null) {
                MediaPlayerService.mediaPlayer.reset();
                isReady = false;
            }
            btn_play.setVisibility(View.GONE);
            btn_pause.setVisibility(View.GONE);
        }catch (Exception e){}

    }

    /**
     * Pauses the shared player, marks isPause, and reports the pause with position/duration. When
     * the service is running, it is restarted with action_pause so it reflects the paused state.
     * The buttons switch to play even when the player is null.
     */
    private void pauseAudio() {
        if (MediaPlayerService.mediaPlayer != null) {
            isPause = true;
            MediaPlayerService.mediaPlayer.pause();
            try {
                MoEngageTab.setMoEngageTapPodcastActivity(mContext, "AUDIO_EPISODE_ACTIVITY", podcastId, date, title, showCategory, "Pause");
            }catch (Exception ex){}
            try{
                Util.getInstance().setTracker(mContext,"podcast detail Pause "+title+" "+milliSecondsToTimer(MediaPlayerService.mediaPlayer.getCurrentPosition())+"/"+
                        milliSecondsToTimer(MediaPlayerService.mediaPlayer.getDuration()));
            }catch (Exception e){}
            if(isServiceRunning) {
                MEDIA_TITLE = showCategory;
                MEDIA_DESCRIPTION = title;
                try {
                    Intent serviceIntent = new Intent(mContext, MediaPlayerService.class);
                    stopService(serviceIntent);
                    serviceIntent.setAction("action_pause");
                    startService(serviceIntent);
                }catch (Exception ex){}
            }
        }

        btn_play.setVisibility(View.VISIBLE);
        btn_pause.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private static void updateSeekProgress() {
        try {
            if (MediaPlayerService.mediaPlayer.isPlaying()) {
                long songTotalDurationMillis = MediaPlayerService.mediaPlayer.getDuration();
                long songCurrentDurationMillis = MediaPlayerService.mediaPlayer.getCurrentPosition();

                //	displaying Total Duration time
                songTotalDurationLabel.setText("" + milliSecondsToTimer(songTotalDurationMillis));
                //	displaying time completed playing
                songCurrentDurationLabel.setText("" + milliSecondsToTimer(songCurrentDurationMillis));
                //	Updating progress bar
                seekBar.setProgress(MediaPlayerService.mediaPlayer.getCurrentPosition());
                // Run this again after 1 second
                handler.postDelayed(seekUpdater, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch to the views' own handling.
        return false;
    }

    private void getJsonData(String url) {

        try {
            progressBar.setVisibility(View.VISIBLE);
            JsonParser.parsePodcast((isSuccess, itemList) -> {
                progressBar.setVisibility(View.GONE);
                if (isSuccess) {
                    try {

                        list = IEApplication.db.retriveSingleNotification("podcast_notification");
                        if (list != null && !list.isEmpty()) {
                            mainLayout.setVisibility(View.VISIBLE);
                            IEApplication.db.deleteRowNotification("podcast_notification");
                            URL = list.get(0).getAuthorSlug();
                            bigImage = list.get(0).getBigImage();
                            thumb = list.get(0).getSthumburl();
                            title = list.get(0).getStitle();
                            date = list.get(0).getdDate();
                            link = list.get(0).getSlink();
                            content = list.get(0).getScontent();
                            showCategory = list.get(0).getScategory();
                            episode = list.get(0).getRating();
                            podcastId = list.get(0).getStoryId();

                            articleSection = list.get(0).getArticleSection();
                            articleCategory = list.get(0).getArticleCategory();



                            // Unlike the other prepare paths, this one does not show the buffering
                            // spinner, so onResume's check on it still lets the buttons sync
                            // during buffering.
                            if (!URL.equalsIgnoreCase("")){
                                try {
                                    if (new WaitForInternetCallback(MyPodcast.this).checkConnection()) {
                                        MediaPlayerService.mediaPlayer.setDataSource(URL);
                                        MediaPlayerService.mediaPlayer.setOnPreparedListener(mp -> {
                                            lengthOfAudio = MediaPlayerService.mediaPlayer.getDuration();
                                            seekBar.setProgress(0);
                                            seekBar.setMax(lengthOfAudio);
                                            playAudio();
                                            updateSeekProgress();
                                            isReady = true;
                                            try {
                                                MoEngageTab.setMoEngageTapPodcastPlay(mContext, "PODCAST_PLAYED", podcastId, date, title, showCategory, "NO", "YES", "NO", "NO");
                                            } catch (Exception e) {

                                            }
                                        });
                                        MediaPlayerService.mediaPlayer.prepareAsync();
                                    }else{
                                        isCalled = true;
                                        showCustomToast();
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                setData();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "podcast_notification", url, 1);

        } catch (Exception e) {
            // A failure to start the parse hides the loading bar so it does not spin indefinitely.
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    void setData() {
        try {
                mainLayout.setVisibility(View.VISIBLE);
                textView.setText(Html.fromHtml(title));
                heading.setText(showCategory);
                dateView.setText(ShareContent.convertDate(date));

                // The badge shows only for a non-empty episode. A null episode throws here, and
                // the outer catch skips the body, ads and follow capture, though the analytics and
                // share set-up below still run.
                if (!episode.equalsIgnoreCase("")) {
                    episodeNumber.setText(episode);
                    episodeImage.setVisibility(View.VISIBLE);
                } else {
                    episodeImage.setVisibility(View.GONE);
                }


                try {
                    // JavaScript and DOM storage let the embedded social scripts and video frames
                    // run. The cache mode serves cached content before going to the network.
                    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setAllowFileAccess(true);
                    webView.getSettings().setDomStorageEnabled(true);
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setDefaultFontSize(16);

                    // Every navigation from the body opens the app's own WebView activity with
                    // that URL. Returning true keeps the embedded view on the episode body.
                    // WebView.class here is a class in this package, distinct from
                    // android.webkit.WebView, which this file always names in full.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String mUrl) {
                            Intent intent = new Intent(mContext, WebView.class);
                            intent.putExtra("url", mUrl);
                            startActivity(intent);
                            return true;
                        }

                        @Override
                        public void onPageFinished(android.webkit.WebView view, String url) {

                        }

                    });

                    // replaceAll takes a regular expression, but these patterns contain no special
                    // characters, so they match literally and drop empty paragraphs.
                    content = content.replaceAll("<p></p>","");

                    content = content.replaceAll("<p>&nbsp;</p>","");

                    content = content.trim();

                    // YouTube watch links are rewritten to the embed form, which can be shown
                    // inside an iframe.
                    if(content.contains("www.youtube.com/watch?v=")){
                        content = content.replace("www.youtube.com/watch?v=","www.youtube.com/embed/");
                    }

                    // Night mode, read from the same preference as in onCreate, picks the WebView
                    // background and wraps the body in white text; otherwise black text on the
                    // light background.
                    if (SharedPrefManager.read("nightmode", false)){
                        webView.setBackgroundColor(Color.parseColor("#222222"));
                        // Both templates load the social embed scripts, declare a font from the
                        // app assets, and style links, paragraphs, images and iframes, with images
                        // and iframes set to full width.
                        sHTML = "<html><head>" +
                                "<script async defer src=\"https://www.instagram.com/embed.js\"></script>"+
                                "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"+
                                "<style type=\"text/css\">" +
                                "@font-face {" +
                                "font-family: 'Asap-Reg';" +
                                " src: url(\"file:///android_asset/OPENSANS_REGULAR.TTF\");" +
                                "}" +
                                " a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style>" +
                                "</head>" +
                                "<body style=\"margin: 0; padding: 0\">" +
                                "<font color=\"white\">" + content + "</font>" +
                                "</body>" +
                                "</html>";
                    }else{
                        webView.setBackgroundColor(Color.parseColor("#ffffff"));
                        sHTML = "<html><head>" +
                                "<script async defer src=\"https://www.instagram.com/embed.js\"></script>"+
                                "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"+
                                "<style type=\"text/css\">" +
                                "@font-face {" +
                                "font-family: 'Asap-Reg';" +
                                " src: url(\"file:///android_asset/OPENSANS_REGULAR.TTF\");" +
                                "}" +
                                " a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style>" +
                                "</head>" +
                                "<body style=\"margin: 0; padding: 0\">" +
                                "<font color=\"black\">" + content + "</font>" +
                                "</body>" +
                                "</html>";
                    }

                    // loadDataWithBaseURL gives the page an https origin, so the embed scripts and
                    // relative links resolve against it.
                    webView.loadDataWithBaseURL("https://twitter.com", sHTML, "text/html", "UTF-8", "");

                } catch (Exception e) { }
                try {


                    // Fills the top and bottom ad containers with the audio-page ad codes that
                    // Util returns for indexes 0 and 3.
                    Util.loadTopStickyAd(MyPodcast.this, adViewTop, Util.getAdCodeArticlePage("audio", 0));
                    Util.loadTopStickyAd(MyPodcast.this, adViewBottom, Util.getAdCodeArticlePage("audio", 3));



                    CaptureUserData.generateUserIdForFollow(MyPodcast.this, link);
                } catch (Exception e) { }

        } catch (Exception e) {
        }

        // The event's source label is "Home Page" when opened from home, and "Listing View" for
        // every other value of from.
        if (from.equalsIgnoreCase("home")) {
            try {
                MoEngageTab.setMoEngageTapAudioPhotoArticleClicked(mContext, "ARTICLE_CLICKED", podcastId, date, title, "Audio", "NA", "NA", "Home Page", "NO", "NA", "Audio");

            } catch (Exception ex) {}
        } else {
            try {
                MoEngageTab.setMoEngageTapAudioPhotoArticleClicked(mContext, "ARTICLE_CLICKED", podcastId, date, title, "Audio", "NA", "NA", "Listing View", "NO", "NA", "Audio");

            } catch (Exception ex) {}
        }

        try{
            Util.getInstance().sendScreensGAFirebase(mContext, source + ":Audio", "Audio", showCategory, podcastId);
        }catch (Exception e){}

        try {
            // The listener is replaced on each setData call. It reads title, link and the other
            // fields when tapped, so it always shares the episode currently shown.
            share.setOnClickListener(view -> {
                ShareContent.shareAll(mContext, title, link,podcastId);
                try {
                    MoEngageTab.setMoEngageTapArticleShared(mContext, "ARTICLE_SHARED", podcastId, date, title, "NA", showCategory, "NA", "", "Episode", "NA", "NA", "NO", "NO", "NO", link, "NO", "NA", "NA", "NA");
                } catch (Exception ex) {
                }
            });

        } catch (Exception e) { }

    }

    /**
     * Shows the no-connection message through ShareContent. Every path that skips a prepare
     * because the connection check failed calls this.
     */
    public void showCustomToast() {
        ShareContent.showNoInternet(mContext);
    }
    /**
     * Speed selector views, declared here but wired in onCreate. speed is the rate applied through
     * setPlaybackParams and starts at 1x.
     */
    SeekBar seekBar1;
    TextView speed1, speed2, speed3, speedControl;
    CardView speedControlLayout;
    public float speed=1.0f;

    /**
     * Loads the category list from the database into categoryList. The break after remove means
     * only the first entry named "breaking", matched after trim and ignoring case, is dropped. It
     * also stops the loop before the index shift from removal could skip an element. Any failure,
     * such as a null list, is ignored and categoryList keeps whatever was last assigned.
     */
    void getCategory() {

        try{
            categoryList = new ArrayList<>();
            categoryList = IEApplication.db.retriveCategory();

            for (int i = 0; i < categoryList.size(); i++) {
                if ("breaking".equalsIgnoreCase(categoryList.get(i).getsCategory().trim())) {
                    categoryList.remove(i);
                    break;
                }
            }
        }catch (Exception e){}

    }

}
