/*
 * Plays one podcast episode through the static MediaPlayer held in MediaPlayerService and shows
 * its text as styled HTML in a WebView, with play/pause, a seek bar, 15-second skips, three speed
 * steps and previous/next moves through an episodes list. onCreate stops any earlier playback and
 * service, then builds a fresh MediaPlayer with this activity as its completion listener. For a
 * "Dynamic Article" launch with a positive id it runs PodcastLoadTask, which passes the episode
 * URL to JsonParser.parsePodcast, reads the resulting record back from IEApplication.db and starts
 * preparation. Every prepared listener sets the seek bar range to the duration, starts playback
 * and starts updateProgress, which reposts itself each second only while audio plays. The icons,
 * seek bar and time labels are static fields that the static helpers update, and onStop either
 * hands playback to the service with an action intent or pauses it.
 */
package com.lanrinia.android.oldcode.ieapp.activity;

import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.oldcode.ieapp.SavedArticles;
import com.lanrinia.android.oldcode.ieapp.SettingsActivity;
import com.lanrinia.android.oldcode.ieapp.BaseActivity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.bean.PodcastBean;
import com.lanrinia.android.oldcode.parser.JsonParser;

import com.lanrinia.android.oldcode.media_player.MediaPlayerService;
import com.lanrinia.android.oldcode.utility.TextViewOpenSansBold;
import com.lanrinia.android.oldcode.utility.TextViewOpenSansRegular;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.CaptureUserData;
import com.lanrinia.android.oldcode.utility.ForegroundChecker;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;
import com.lanrinia.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class AudioDetailActivity extends BaseActivity implements OnClickListener, OnTouchListener, OnCompletionListener {
    LinearLayout backLayout, savedButton, notificationLayout, epaperButton, homeButton, menuButton, searchLayout;
    CardView speedControlLayout;
    TextView speedControl;
    TextviewGraphic menuText;
    WebView webView;
    TextViewOpenSansBold titleView, headingView;
    /**
     * Current speed multiplier. This class only assigns the literals 1.0f, 1.2f and 1.4f, so
     * toggleSpeedMenu can compare it with == to pick the highlighted label.
     */
    public float playbackSpeed = 1.0f;
    TextViewOpenSansRegular dateView, episodeNumberView;
    /**
     * Being static, these are reachable from the static methods showPlayIcon, showPauseIcon and
     * updateProgress without an instance; each onCreate replaces them with the views of the newest
     * layout.
     */
    private static ImageView playButton, pauseButton;
    SharedPreferences preferences;
    RelativeLayout adViewTop, adViewBottom;
    TextView savedCountView, speed1Label, speed2Label, speed3Label;
    String thumbnailUrl, captionText;
    SeekBar speedSeekBar;
    /**
     * Playback position bar. Its max is set to the duration in milliseconds after each prepare, so
     * a progress value is a position that can be passed straight to seekTo.
     */
    private static SeekBar progressSeekBar;
    private static TextView currentTimeLabel, totalTimeLabel;
    LinearLayout imageLayout, mainLayout;
    ProgressBar progressSpinner;
    String fromSource = "", sourceName = "";
    String subtitle, category;
    /**
     * Source passed to setDataSource. An empty value means there is no audio to load, and the load
     * and render blocks that test it are skipped.
     */
    private String audioUrl = "";
    String episodeTitle, dateText, shareUrl, contentText = "", episodeId, episodeNumber, articleKey;

    /**
     * Started only for a "Dynamic Article" launch with a positive id.
     */
    PodcastLoadTask loadTask = null;

    ProgressBar loadingBar;
    /**
     * Duration in milliseconds, read after each prepare; onCompletion reuses it for the total-time
     * label and the tracker message.
     */
    private int totalDuration;
    /**
     * Episode list walked by next, previous and completion. currentIndex is the position of the
     * episode now loaded, and those paths only move it within 0..size-1.
     */
    ArrayList<PodcastBean> episodes;
    int currentIndex = 0;
    ImageView nextButton, previousButton, forwardButton, backwardButton, shareButton, downArrow;
    /**
     * One handler shared by all instances; updateProgress posts progressUpdater to it with a
     * one-second delay.
     */
    private static final Handler handler = new Handler();
    /**
     * isPrepared becomes true in the prepared listeners and lets onPlayClick resume directly and
     * the speed bar apply a speed. pendingLoad records that a load was skipped because
     * checkConnection returned false, so a later play tap retries it.
     */
    boolean isPrepared = false, pendingLoad = false;
    /**
     * Static runnable that re-enters updateProgress, forming the once-a-second refresh loop.
     */
    private static final Runnable progressUpdater = () -> updateProgress();
    /**
     * Records read back from the database by PodcastLoadTask; only the first one is used.
     */
    ArrayList<ItemModelStory> savedArticles = new ArrayList<>();
    String contentHtml;
    long extraId;

    //------------------inner class------------------------------
    public class PodcastLoadTask extends AsyncTask<String, String, String> {
        /**
         * Loader for a single episode. It passes requestUrl and the key "podcast_notification" to
         * JsonParser.parsePodcast off the main thread, then on the main thread reads records under
         * that same key from IEApplication.db.
         */
        String requestUrl;
        /**
         * 0 on success, 1 when the parser reported failure or an exception was thrown; read in
         * onPostExecute.
         */
        int errorCode = 0;

        PodcastLoadTask(String url) {
            this.requestUrl = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading bar stays visible for the whole task and is hidden again in
            // onPostExecute.
            loadingBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // parsePodcast reports through a callback, so a latch with count 1 makes this
                // background thread wait. await returns only after the callback has run countDown,
                // so errorCode is settled by the time doInBackground returns.
                CountDownLatch done = new CountDownLatch(1);
                JsonParser.parsePodcast((result, positionData) -> {
                    errorCode = result ? 0 : 1;
                    done.countDown();
                }, "podcast_notification", requestUrl, 1);
                done.await();
            } catch (Exception e) {
                errorCode = 1;
                e.printStackTrace();
            }
            // Returns null; the outcome is carried by errorCode instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // hide loading views
            loadingBar.setVisibility(View.GONE);
            // On failure nothing else happens here: the main layout set to GONE in onCreate stays
            // hidden and no message is shown.
            if (errorCode == 0) {
                try {
                    // A null or empty list leaves the screen unchanged.
                    savedArticles = IEApplication.db.retriveSingleNotification("podcast_notification");
                    if (savedArticles != null && !savedArticles.isEmpty()) {
                        mainLayout.setVisibility(View.VISIBLE);
                        // The stored entry under the fixed key is cleared right after reading; the
                        // fields below are copied from the list already in memory, so they are
                        // unaffected.
                        IEApplication.db.deleteRowNotification("podcast_notification");
                        // Each display field takes its value from a getter of the first record.
                        // renderArticle later reads these fields, so this mapping decides what
                        // appears on screen.
                        audioUrl = savedArticles.get(0).getAuthorSlug();
                        subtitle = savedArticles.get(0).getBigImage();
                        category = savedArticles.get(0).getSthumburl();
                        episodeTitle = savedArticles.get(0).getStitle();
                        dateText = savedArticles.get(0).getdDate();
                        shareUrl = savedArticles.get(0).getSlink();
                        contentText = savedArticles.get(0).getScontent();
                        episodeId = savedArticles.get(0).getScategory();
                        episodeNumber = savedArticles.get(0).getRating();
                        articleKey = savedArticles.get(0).getStoryId();
                        thumbnailUrl = savedArticles.get(0).getArticleSection();
                        captionText = savedArticles.get(0).getArticleCategory();
                        // If audioUrl is null, equalsIgnoreCase throws and the outer catch skips
                        // both playback and rendering.
                        if (!audioUrl.equalsIgnoreCase("")) {

                            try {
                                // When checkConnection returns false the player is left untouched,
                                // and pendingLoad lets a later play tap retry the load.
                                if (new WaitForInternetCallback(AudioDetailActivity.this).checkConnection()) {
                                    MediaPlayerService.mediaPlayer.setDataSource(audioUrl);
                                    // Runs once preparation finishes. The max is set before
                                    // playback so progress values line up with milliseconds, and
                                    // the play event is logged with flags fixed for this path.
                                    MediaPlayerService.mediaPlayer.setOnPreparedListener(player -> {
                                        totalDuration = MediaPlayerService.mediaPlayer.getDuration();
                                        progressSeekBar.setProgress(0);
                                        progressSeekBar.setMax(totalDuration);
                                        startPlayback();
                                        updateProgress();
                                        isPrepared = true;
                                        try {
                                            MoEngageTab.setMoEngageTapPodcastPlay(AudioDetailActivity.this, "PODCAST_PLAYED", articleKey, dateText, episodeTitle, episodeId, "NO", "YES", "NO", "NO");
                                        } catch (Exception ignored) {

                                        }
                                    });
                                    // prepareAsync returns at once, so the main thread is not
                                    // blocked while the stream buffers.
                                    MediaPlayerService.mediaPlayer.prepareAsync();
                                } else {
                                    pendingLoad = true;
                                    showNetworkError();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // render the content
                            renderArticle();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    //------------------inner class end------------------------------

    private void onNotificationClick(View view) {
        ShareContent.bottomNavigationNotification(this);
    }

    private void onEpaperClick(View view) {
        try {
            // Any failure opening the e-paper is swallowed, and the tap then does nothing.
            ShareContent.ePaper(AudioDetailActivity.this);
        } catch (Exception ignored) {

        }
    }

    private void onShareClick(View view) {

        // Shares the current episode's title, link and key. Next, previous and completion
        // overwrite these fields, so the share reflects the episode last loaded.
        ShareContent.shareAll(this, episodeTitle, shareUrl, articleKey);
        try {
            MoEngageTab.setMoEngageTapArticleShared(AudioDetailActivity.this, "ARTICLE_SHARED", articleKey, dateText, episodeTitle,
                    "NA", episodeId, "NA", "", "Episode",
                    "NA", "NA", "NO",
                    "NO", "NO", shareUrl, "NO", "NA",
                    "NA", "NA");
        } catch (Exception ignored) {

        }
    }

    /**
     * Turns milliseconds into h:m:ss, dropping the hour part when it is zero and padding only the
     * seconds. Example: 3,725,000 gives hours 1, and the remainder 125,000 gives minutes 2 and
     * seconds 5, so "1:2:05"; 65,000 gives "1:05"; 0 gives "0:00".
     */
    private static String formatTime(final long millis) {
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) (millis % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((millis % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        return ((hours > 0 ? hours + ":" : "") + minutes + ":" + (seconds < 10 ? "0" + seconds : "" + seconds));
    }

    /**
     * Pauses the shared player and sets isPause, which onResume and onStop read. It logs analytics
     * and a tracker string with position/duration through formatTime, and restarts the service
     * with the pause action if it is running. The icons switch to play even when there is no
     * player.
     */
    private void pausePlayback() {
        if (MediaPlayerService.mediaPlayer != null) {
            MediaPlayerService.isPause = true;
            MediaPlayerService.mediaPlayer.pause();

            try {
                MoEngageTab.setMoEngageTapPodcastActivity(AudioDetailActivity.this, "AUDIO_EPISODE_ACTIVITY", articleKey, dateText, episodeTitle, episodeId, "Pause");
            } catch (Exception ignored) {

            }

            try {
                Util.getInstance().setTracker(AudioDetailActivity.this, "podcast detail Pause " + episodeTitle + " " + formatTime(MediaPlayerService.mediaPlayer.getCurrentPosition()) + "/" + formatTime(MediaPlayerService.mediaPlayer.getDuration()));

            } catch (Exception ignored) {

            }

            // The service is stopped and started again with the action set. MEDIA_TITLE and
            // MEDIA_DESCRIPTION are assigned before startService, so they are already in place
            // when it starts.
            if (MediaPlayerService.isServiceRunning) {
                MediaPlayerService.MEDIA_TITLE = episodeId;
                MediaPlayerService.MEDIA_DESCRIPTION = episodeTitle;

                try {
                    Intent serviceIntent = new Intent(getApplicationContext(), MediaPlayerService.class);
                    stopService(serviceIntent);
                    serviceIntent.setAction("action_pause");
                    startService(serviceIntent);
                } catch (Exception ignored) {

                }
            }
        }
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
    }

    /**
     * Starts or resumes the shared player and mirrors pausePlayback: it clears isPause, restarts
     * the service with the play action if it is running, and swaps to the pause icon. It does not
     * start the progress loop; every caller except the speed bar follows it with updateProgress.
     */
    private void startPlayback() {
        try {
            if (MediaPlayerService.mediaPlayer != null) {
                MediaPlayerService.isPause = false;
                // Makes the hardware volume keys adjust the music stream while this activity is in
                // front.
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
                MediaPlayerService.mediaPlayer.start();
                try {
                    MoEngageTab.setMoEngageTapPodcastActivity(AudioDetailActivity.this, "AUDIO_EPISODE_ACTIVITY", articleKey, dateText, episodeTitle, episodeId, "Play");
                } catch (Exception ignored) {

                }
                if (MediaPlayerService.isServiceRunning) {
                    MediaPlayerService.MEDIA_TITLE = episodeId;
                    MediaPlayerService.MEDIA_DESCRIPTION = episodeTitle;

                    try {
                        Intent serviceIntent = new Intent(getApplicationContext(), MediaPlayerService.class);
                        stopService(serviceIntent);
                        serviceIntent.setAction("action_play");
                        startService(serviceIntent);
                    } catch (Exception ignored) {

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The icon swap and tracker sit outside the try, so they run even if starting threw.
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
        try {
            Util.getInstance().setTracker(AudioDetailActivity.this, "podcast detail " + episodeId + " Play " + episodeTitle);
        } catch (Exception ignored) {

        }
    }

    /**
     * Greys the arrow that has nowhere to go. The last-index test comes first, so a one-episode
     * list at index 0 greys next and leaves previous black. A null list throws and is ignored.
     */
    private void updateNavigationArrows(int index) {
        try {
            if (index == episodes.size() - 1) {
                nextButton.setColorFilter(ContextCompat.getColor(AudioDetailActivity.this, R.color.media_tint_grey));
                previousButton.setColorFilter(ContextCompat.getColor(AudioDetailActivity.this, R.color.media_tint_black));
            } else if (index == 0) {
                nextButton.setColorFilter(ContextCompat.getColor(AudioDetailActivity.this, R.color.media_tint_black));
                previousButton.setColorFilter(ContextCompat.getColor(AudioDetailActivity.this, R.color.media_tint_grey));
            } else {
                nextButton.setColorFilter(ContextCompat.getColor(AudioDetailActivity.this, R.color.media_tint_black));
                previousButton.setColorFilter(ContextCompat.getColor(AudioDetailActivity.this, R.color.media_tint_black));
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Stops playback if it is running, then resets the player to its idle state, which
     * setDataSource needs before another episode can be loaded. Both icons stay hidden until the
     * new source is prepared and startPlayback shows pause.
     */
    private void stopPlayback() {
        try {
            if (MediaPlayerService.mediaPlayer != null && MediaPlayerService.mediaPlayer.isPlaying()) {
                MediaPlayerService.isPause = true;
                MediaPlayerService.mediaPlayer.stop();
            }
            if (MediaPlayerService.mediaPlayer != null) {
                MediaPlayerService.mediaPlayer.reset();
            }
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
        } catch (Exception ignored) {

        }
    }

    /**
     * Public and static, so code outside this class can switch the icons without an instance; it
     * acts on the views from the most recent onCreate.
     */
    public static void showPlayIcon() {
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
    }

    /**
     * Refreshes both time labels and the seek bar from the player, then reposts itself one second
     * later. Once the player is not playing nothing is posted, and the loop ends until something
     * calls it again. Each call made while playing schedules its own follow-up post. A null player
     * throws and the exception is printed.
     */
    private static void updateProgress() {
        try {
            if (MediaPlayerService.mediaPlayer.isPlaying()) {
                long totalDuration = MediaPlayerService.mediaPlayer.getDuration();
                long currentDuration = MediaPlayerService.mediaPlayer.getCurrentPosition();
                totalTimeLabel.setText("" + formatTime(totalDuration));
                currentTimeLabel.setText("" + formatTime(currentDuration));
                // Seek bar progress is in milliseconds, matching the max set from getDuration.
                progressSeekBar.setProgress(MediaPlayerService.mediaPlayer.getCurrentPosition());
                handler.postDelayed(progressUpdater, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also calls updateProgress, which restarts the one-second refresh if the player is playing.
     */
    public static void showPauseIcon() {
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
        updateProgress();
    }

    /**
     * Synchronous form of loading: prepare() blocks until the source is ready, which is why
     * onClick runs this on a separate thread. Any failure leaves the seek bar untouched.
     */
    private void loadAudioSource() {
        try {
            MediaPlayerService.mediaPlayer.setDataSource(audioUrl);
            MediaPlayerService.mediaPlayer.prepare();
            totalDuration = MediaPlayerService.mediaPlayer.getDuration();
            progressSeekBar.setProgress(0);
            progressSeekBar.setMax(totalDuration);
        } catch (Exception ignored) {

        }
    }

    /**
     * Prepared listener for the auto-advance in onCompletion. It matches onPreparedStart,
     * onNextPrepared, onPreviousPrepared and the two inline lambdas, so a change to what happens
     * after preparation has to be made in all of them.
     */
    private void onAudioPrepared(MediaPlayer player) {
        progressSpinner.setVisibility(View.GONE);
        totalDuration = MediaPlayerService.mediaPlayer.getDuration();
        progressSeekBar.setProgress(0);
        progressSeekBar.setMax(totalDuration);
        startPlayback();
        updateProgress();
        isPrepared = true;
    }

    /**
     * Opens or closes the speed panel. On opening, the thumb and the red highlight follow
     * playbackSpeed; for example 1.2f sets progress 1, turns the second label red and greys the
     * others. Closing hides the panel and arrow without changing the speed.
     */
    private void toggleSpeedMenu(View view) {
        if (speedControlLayout.getVisibility() == View.GONE) {
            if (playbackSpeed == 1.0f) {
                speedSeekBar.setProgress(0);
                speed1Label.setTextColor(getResources().getColor(R.color.red_ie));
                speed2Label.setTextColor(getResources().getColor(R.color.grey_media));
                speed3Label.setTextColor(getResources().getColor(R.color.grey_media));
            } else if (playbackSpeed == 1.2f) {
                speedSeekBar.setProgress(1);
                speed1Label.setTextColor(getResources().getColor(R.color.grey_media));
                speed2Label.setTextColor(getResources().getColor(R.color.red_ie));
                speed3Label.setTextColor(getResources().getColor(R.color.grey_media));
            } else if (playbackSpeed == 1.4f) {
                speedSeekBar.setProgress(2);
                speed1Label.setTextColor(getResources().getColor(R.color.grey_media));
                speed2Label.setTextColor(getResources().getColor(R.color.grey_media));
                speed3Label.setTextColor(getResources().getColor(R.color.red_ie));
            }
            speedControlLayout.setVisibility(View.VISIBLE);
            downArrow.setVisibility(View.VISIBLE);

        } else {
            speedControlLayout.setVisibility(View.GONE);
            downArrow.setVisibility(View.GONE);
        }
    }

    /**
     * The clickable flag is cleared on the first tap so quick repeat taps do not open the screen
     * twice; onResume sets it back.
     */
    private void onSavedClick(View view) {
        if (savedButton.isClickable()) {
            savedButton.setClickable(false);
            Intent bookmarkIntent = new Intent(getApplicationContext(), SavedArticles.class);
            startActivity(bookmarkIntent);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Same one-shot guard as onSavedClick, reset in onResume.
     */
    private void onSettingsClick(View view) {
        if (menuButton.isClickable()) {
            menuButton.setClickable(false);

            Intent settingsIntent = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(settingsIntent);
            overridePendingTransition(0, 0);

        }
    }

    /**
     * Play tap. With a prepared player it simply resumes. Otherwise it retries only when
     * pendingLoad records a load skipped because checkConnection returned false; with neither, the
     * tap does nothing.
     */
    private void onPlayClick(View view) {
        try {
            if (MediaPlayerService.mediaPlayer != null && isPrepared) {
                startPlayback();
                updateProgress();
            } else {
                try {
                    if (pendingLoad) {
                        if (new WaitForInternetCallback(AudioDetailActivity.this).checkConnection()) {
                            // INVISIBLE rather than GONE keeps the button's space, so the layout
                            // does not shift while the spinner shows.
                            playButton.setVisibility(View.INVISIBLE);
                            MediaPlayerService.mediaPlayer.setDataSource(audioUrl);
                            // The analytics flags differ only by fromSource: "episodes", "audio"
                            // and any other value each send a different fixed set.
                            MediaPlayerService.mediaPlayer.setOnPreparedListener(player -> {
                                progressSpinner.setVisibility(View.GONE);
                                totalDuration = MediaPlayerService.mediaPlayer.getDuration();
                                progressSeekBar.setProgress(0);
                                progressSeekBar.setMax(totalDuration);
                                startPlayback();
                                updateProgress();
                                isPrepared = true;
                                try {
                                    if (fromSource.equalsIgnoreCase("episodes")) {
                                        MoEngageTab.setMoEngageTapPodcastPlay(AudioDetailActivity.this, "PODCAST_PLAYED", articleKey, dateText, episodeTitle, episodeId, "NO", "YES", "NO", "YES");
                                    } else if (fromSource.equalsIgnoreCase("audio")) {
                                        MoEngageTab.setMoEngageTapPodcastPlay(AudioDetailActivity.this, "PODCAST_PLAYED", articleKey, dateText, episodeTitle, episodeId, "NO", "YES", "YES", "NO");
                                    } else {
                                        MoEngageTab.setMoEngageTapPodcastPlay(AudioDetailActivity.this, "PODCAST_PLAYED", articleKey, dateText, episodeTitle, episodeId, "NO", "YES", "NO", "NO");
                                    }
                                } catch (Exception ignored) {

                                }
                            });
                            // The spinner is shown after prepareAsync and hidden by the listener;
                            // onResume leaves the icons alone while it is visible.
                            MediaPlayerService.mediaPlayer.prepareAsync();
                            progressSpinner.setVisibility(View.VISIBLE);
                        } else {
                            showNetworkError();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ignored) {

        }

    }

    private void onPauseClick(View view) {
        pausePlayback();
    }

    private void onBackClick(View view) {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an existing home screen in the task is brought forward and the
     * activities above it are finished. A notification launch also finishes this screen directly.
     */
    private void onHomeClick(View view) {
        if (homeButton.isClickable()) {
            homeButton.setClickable(false);
            Intent homepageIntent = new Intent(getApplicationContext(), HomePageActivity.class);
            homepageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homepageIntent);

            if (fromSource.equalsIgnoreCase("notification")) {
                finish();
            }

            overridePendingTransition(0, 0);
        }
    }

    private void onPreparedStart(MediaPlayer player) {
        progressSpinner.setVisibility(View.GONE);
        totalDuration = MediaPlayerService.mediaPlayer.getDuration();
        progressSeekBar.setProgress(0);
        progressSeekBar.setMax(totalDuration);
        startPlayback();
        updateProgress();
        isPrepared = true;
    }

    private void onNextPrepared(MediaPlayer player) {
        progressSpinner.setVisibility(View.GONE);
        totalDuration = MediaPlayerService.mediaPlayer.getDuration();
        progressSeekBar.setProgress(0);
        progressSeekBar.setMax(totalDuration);
        startPlayback();
        updateProgress();
        isPrepared = true;
    }

    /**
     * Moves to the next episode only when one exists. It stops and resets the player, copies the
     * new episode's fields, then repeats the load sequence from onCreate: connection check,
     * setDataSource, prepareAsync with onNextPrepared, spinner, render. The arrows are updated
     * even when the new URL is empty.
     */
    private void onNextClick(View view) {
        try {
            // Example: with size 3 and currentIndex 1, 2 > 1, so the index becomes 2; at index 2,
            // 2 > 2 is false and the tap is ignored. A null list throws and is swallowed.
            if ((episodes.size() - 1) > currentIndex) {
                stopPlayback();
                currentIndex++;
                audioUrl = episodes.get(currentIndex).getPodcastUrl();
                episodes.get(currentIndex).getBigImage();
                episodes.get(currentIndex).getSthumburl();
                episodeTitle = episodes.get(currentIndex).getStitle();
                dateText = episodes.get(currentIndex).getdDate();
                shareUrl = episodes.get(currentIndex).getSlink();
                contentText = episodes.get(currentIndex).getScontent();
                episodeId = episodes.get(currentIndex).getScategory();
                episodeNumber = episodes.get(currentIndex).getEpisodeNumber();
                articleKey = episodes.get(currentIndex).getStoryId();
                episodes.get(currentIndex).getArticleSection();
                episodes.get(currentIndex).getArticleCategory();

                if (!audioUrl.equalsIgnoreCase("")) {
                    if (new WaitForInternetCallback(AudioDetailActivity.this).checkConnection()) {
                        try {
                            // An IOException here is only printed and prepareAsync is still
                            // attempted; if that throws too, the outer catch ends the method
                            // before the render and arrow updates.
                            MediaPlayerService.mediaPlayer.setDataSource(audioUrl);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        MediaPlayerService.mediaPlayer.setOnPreparedListener(player -> onNextPrepared(player));
                        MediaPlayerService.mediaPlayer.prepareAsync();
                        progressSpinner.setVisibility(View.VISIBLE);
                    } else {
                        pendingLoad = true;
                        showNetworkError();
                    }
                    // The text is re-rendered for the new episode even when checkConnection
                    // failed.
                    renderArticle();
                }
                updateNavigationArrows(currentIndex);
            }
        } catch (Exception ignored) {

        }
    }

    private void onPreviousPrepared(MediaPlayer player) {
        progressSpinner.setVisibility(View.GONE);
        totalDuration = MediaPlayerService.mediaPlayer.getDuration();
        progressSeekBar.setProgress(0);
        progressSeekBar.setMax(totalDuration);
        startPlayback();
        updateProgress();
        isPrepared = true;
    }

    /**
     * Mirror of onNextClick that moves back one step. It runs only when currentIndex is above 0,
     * so the index never goes negative.
     */
    private void onPreviousClick(View view) {
        try {
            if (currentIndex > 0) {
                stopPlayback();
                currentIndex--;
                audioUrl = episodes.get(currentIndex).getPodcastUrl();
                episodes.get(currentIndex).getBigImage();
                episodes.get(currentIndex).getSthumburl();
                episodeTitle = episodes.get(currentIndex).getStitle();
                dateText = episodes.get(currentIndex).getdDate();
                shareUrl = episodes.get(currentIndex).getSlink();
                contentText = episodes.get(currentIndex).getScontent();
                episodeId = episodes.get(currentIndex).getScategory();
                episodeNumber = episodes.get(currentIndex).getEpisodeNumber();
                articleKey = episodes.get(currentIndex).getStoryId();
                episodes.get(currentIndex).getArticleSection();
                episodes.get(currentIndex).getArticleCategory();

                if (!audioUrl.equalsIgnoreCase("")) {
                    if (new WaitForInternetCallback(AudioDetailActivity.this).checkConnection()) {
                        try {
                            MediaPlayerService.mediaPlayer.setDataSource(audioUrl);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        MediaPlayerService.mediaPlayer.setOnPreparedListener(player -> onPreviousPrepared(player));
                        MediaPlayerService.mediaPlayer.prepareAsync();
                        progressSpinner.setVisibility(View.VISIBLE);
                    } else {
                        pendingLoad = true;
                        showNetworkError();
                    }
                    renderArticle();
                }
                updateNavigationArrows(currentIndex);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Fills the header views from the current fields, loads the episode HTML into the WebView,
     * loads the two ad slots and logs analytics. It reads episodeTitle, episodeId, dateText,
     * episodeNumber, contentText and shareUrl, so those must be set first. An exception in the
     * header or web part skips the rest of the outer block, but the analytics and share-listener
     * steps below still run.
     */
    void renderArticle() {
        try {
            mainLayout.setVisibility(View.VISIBLE);

            titleView.setText(Html.fromHtml(episodeTitle));
            headingView.setText(episodeId);
            dateView.setText(dateText);
            // A null episodeNumber throws here, and the outer catch then skips the WebView and
            // ads.
            if (!episodeNumber.equalsIgnoreCase("")) {
                episodeNumberView.setText(episodeNumber);
                imageLayout.setVisibility(View.VISIBLE);
            } else {
                imageLayout.setVisibility(View.GONE);
            }

            try {
                webView.getSettings().setPluginState(PluginState.ON);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setAllowFileAccess(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setDefaultFontSize(16);
                // Every link tapped in the content opens in the app's own WebView activity;
                // returning true keeps this embedded view from navigating away from the episode.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Intent intent = new Intent(AudioDetailActivity.this, com.lanrinia.android.oldcode.ieapp.WebView.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {

                    }
                });
                // Empty paragraphs, whether plain or holding only &nbsp;, are dropped so they add
                // no blank gaps.
                contentText = contentText.replaceAll("<p></p>", "").replaceAll("<p>&nbsp;</p>", "").trim();
                // A watch link becomes an embed link so the video can play inside an iframe, which
                // the style below stretches to full width.
                if (contentText.contains("www.youtube.com/watch?v=")) {
                    contentText = contentText.replace("www.youtube.com/watch?v=", "www.youtube.com/embed/");
                }

                // The night-mode flag changes only the page background and the font color; the
                // scripts and styles are the same in both branches.
                if (SharedPrefManager.read("nightmode", false)) {
                    webView.setBackgroundColor(Color.parseColor("#000000"));
                    contentHtml = "<html><head>" + "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" + "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" + "<style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/OPENSANS_REGULAR.TTF\");} a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style></head>" + "<body style=\"margin: 0; padding: 0\"><font color=\"white\">" + contentText + "</font></body></html>";
                } else {
                    webView.setBackgroundColor(Color.parseColor("#ffffff"));
                    contentHtml = "<html><head>" + "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" + "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" + "<style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/OPENSANS_REGULAR.TTF\");} a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style></head>" + "<body style=\"margin: 0; padding: 0\"><font color=\"black\">" + contentText + "</font></body></html>";

                }
                // The https base URL gives the page a web origin for resolving relative links and
                // running the embed scripts; the last argument is the history URL.
                webView.loadDataWithBaseURL("https://twitter.com", contentHtml, "text/html", "UTF-8", "");
            } catch (Exception ignored) {

            }

            try {
                // The top and bottom slots take the ad codes that getAdCodeArticlePage returns for
                // "audio" with 0 and 3.
                Util.loadTopStickyAd(AudioDetailActivity.this, adViewTop, Util.getAdCodeArticlePage("audio", 0));
                Util.loadTopStickyAd(AudioDetailActivity.this, adViewBottom, Util.getAdCodeArticlePage("audio", 3));
                CaptureUserData.generateUserIdForFollow(AudioDetailActivity.this, shareUrl);
            } catch (Exception ignored) {

            }

        } catch (Exception ignored) {

        }

        // The click event's source label is "Home Page" only when fromSource is "home"; every
        // other value logs "Listing View".
        if (fromSource.equalsIgnoreCase("home")) {
            try {
                MoEngageTab.setMoEngageTapAudioPhotoArticleClicked(AudioDetailActivity.this, "ARTICLE_CLICKED", articleKey, dateText, episodeTitle,
                        "Audio", "NA", "NA", "Home Page",
                        "NO", "NA", "Audio");

            } catch (Exception ignored) {

            }
        } else {
            try {
                MoEngageTab.setMoEngageTapAudioPhotoArticleClicked(AudioDetailActivity.this, "ARTICLE_CLICKED", articleKey, dateText, episodeTitle,
                        "Audio", "NA", "NA", "Listing View",
                        "NO", "NA", "Audio");

            } catch (Exception ignored) {

            }
        }

        try {
            // The screen name is sourceName followed by ":Audio".
            Util.getInstance().sendScreensGAFirebase(AudioDetailActivity.this, sourceName + ":Audio", "Audio", episodeId, articleKey);

        } catch (Exception ignored) {

        }

        try {
            // The share listener is attached here, not in onCreate, so the share icon does nothing
            // until the first render.
            shareButton.setOnClickListener(view -> onShareClick(view));

        } catch (Exception ignored) {

        }
    }


    public void showNetworkError() {
        ShareContent.showNoInternet(getApplicationContext());
    }

    /**
     * Click handler for views that use this activity as their listener. It starts loadAudioSource
     * on a new thread, starts or pauses by view id, then refreshes progress; the play and pause
     * buttons set up in onCreate use their own lambdas instead.
     */
    @Override
    public void onClick(View view) {
        new Thread(() -> loadAudioSource()).start();
        int id = view.getId();
        if (id == R.id.play) {
            startPlayback();
        } else if (id == R.id.pause) {
            pausePlayback();
        }
        updateProgress();
    }

    /**
     * Returning false leaves the touch event unconsumed, so normal handling continues.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    /**
     * Called by the player built in onCreate when a track ends. The tracker line at the end runs
     * in both branches and logs the duration as both position and total.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        try {
            // If another episode follows, it is loaded and played the same way as a next click;
            // otherwise playback winds down. A null episodes list also winds playback down.
            if (episodes != null && (episodes.size() - 1) > currentIndex) {
                stopPlayback();
                currentIndex++;
                audioUrl = episodes.get(currentIndex).getPodcastUrl();
                episodes.get(currentIndex).getBigImage();
                episodes.get(currentIndex).getSthumburl();
                episodeTitle = episodes.get(currentIndex).getStitle();
                dateText = episodes.get(currentIndex).getdDate();
                shareUrl = episodes.get(currentIndex).getSlink();
                contentText = episodes.get(currentIndex).getScontent();
                episodeId = episodes.get(currentIndex).getScategory();
                episodeNumber = episodes.get(currentIndex).getEpisodeNumber();
                articleKey = episodes.get(currentIndex).getStoryId();

                if (!audioUrl.equalsIgnoreCase("")) {
                    if (new WaitForInternetCallback(AudioDetailActivity.this).checkConnection()) {
                        try {
                            MediaPlayerService.mediaPlayer.setDataSource(audioUrl);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Auto-advance uses onAudioPrepared, which starts playback as soon as the
                        // next episode is ready.
                        MediaPlayerService.mediaPlayer.setOnPreparedListener(player1 -> onAudioPrepared(player1));
                        MediaPlayerService.mediaPlayer.prepareAsync();
                        progressSpinner.setVisibility(View.VISIBLE);
                    } else {
                        pendingLoad = true;
                        showNetworkError();
                    }
                    renderArticle();
                }
                updateNavigationArrows(currentIndex);
            } else {
                // last episode finished: stop the service and reset the player controls
                MediaPlayerService.isPause = true;
                MediaPlayerService.isServiceRunning = false;
                // isServiceRunning was cleared just above, so later play and pause calls do not
                // restart the service. isPrepared stays true, so a later play tap calls start() on
                // the finished player, which plays it again from the beginning.
                MediaPlayerService.mediaPlayer.pause();
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(MediaPlayerService.NOTIFICATION_ID);
                stopService(new Intent(getApplicationContext(), MediaPlayerService.class));

                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
                progressSeekBar.setProgress(0);

                totalTimeLabel.setText("" + formatTime(totalDuration));
                // The labels show 0:00 against the full duration from the last prepare.
                currentTimeLabel.setText("0:00");
            }
        } catch (Exception ignored) {

        }
        try {
            Util.getInstance().setTracker(AudioDetailActivity.this, "podcast detail complete " + episodeTitle + " " + formatTime(totalDuration) + "/" + formatTime(totalDuration));
        } catch (Exception ignored) {

        }
    }

    /**
     * Night mode is applied before super.onCreate so the theme in effect when the layout inflates
     * matches the stored flag. HomePageActivity.nightModeColor gets white in night mode and black
     * otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            preferences = getApplicationContext().getSharedPreferences("nightmode", Context.MODE_PRIVATE);
            if (SharedPrefManager.read("nightmode", false)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                HomePageActivity.nightModeColor = "#ffffff";
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                HomePageActivity.nightModeColor = "#000000";
            }
        } catch (Exception ignored) {

        }
        super.onCreate(savedInstanceState);
        // Full-screen flag is set before the layout is inflated.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.podcast_detail);

        // Speed bar: steps 0, 1 and 2 stand for 1x, 1.2x and 1.4x.
        speedSeekBar = findViewById(R.id.seekBar1);
        speedSeekBar.setProgress(0);
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // snap the thumb to the nearest speed step
                int step = speedSeekBar.getMax() / 2;
                // Integer division floors progress to a multiple of step, so lower is the step at
                // or below the thumb, upper is the next one and middle lies halfway between; the
                // thumb moves to upper only when strictly past middle. With max 2, step is 1 and
                // middle equals lower, so the thumb stays where it was. A max below 2 makes step
                // 0, and the division throws.
                int lower = Math.round(speedSeekBar.getProgress() / step) * step;
                int upper = lower + step;
                int middle = step / 2 + lower;
                if (speedSeekBar.getProgress() > middle) {
                    speedSeekBar.setProgress(upper);
                } else {
                    speedSeekBar.setProgress(lower);
                }

                // Any progress other than 0, 1 or 2 leaves playbackSpeed, the label and the open
                // panel unchanged, yet the block below still reapplies the current speed.
                if (speedSeekBar.getProgress() == 0) {
                    playbackSpeed = 1f;
                    speedControlLayout.setVisibility(View.GONE);
                    downArrow.setVisibility(View.GONE);
                    speedControl.setText("1x");
                } else if (speedSeekBar.getProgress() == 1) {
                    playbackSpeed = 1.2f;
                    speedControlLayout.setVisibility(View.GONE);
                    downArrow.setVisibility(View.GONE);
                    speedControl.setText("1.2x");
                } else if (speedSeekBar.getProgress() == 2) {
                    playbackSpeed = 1.4f;
                    speedControlLayout.setVisibility(View.GONE);
                    downArrow.setVisibility(View.GONE);
                    speedControl.setText("1.4x");
                }
                // setPlaybackParams exists only from Android M, so on older versions, or before a
                // source is prepared, the chosen speed is stored but never applied. Playback
                // continues afterwards only if it was already playing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isPrepared) {
                    try {
                        // Setting playback params with a nonzero speed can start a paused player,
                        // so the prior state is read first and restored: through startPlayback if
                        // it was playing, otherwise by pausing again.
                        boolean wasPlaying = MediaPlayerService.mediaPlayer.isPlaying();
                        MediaPlayerService.mediaPlayer.setPlaybackParams(MediaPlayerService.mediaPlayer.getPlaybackParams().setSpeed(playbackSpeed));
                        if (wasPlaying) {
                            startPlayback();
                        } else {
                            MediaPlayerService.mediaPlayer.pause();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

            }
        });

        progressSpinner = (ProgressBar) findViewById(R.id.progress);
        // The spinner is tinted with MULTIPLY using the given color and starts hidden.
        progressSpinner.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), android.graphics.PorterDuff.Mode.MULTIPLY);
        progressSpinner.setVisibility(View.GONE);

        // declare speed control
        downArrow = findViewById(R.id.downarrow);
        speedControlLayout = findViewById(R.id.speedControlLayout);
        speed1Label = findViewById(R.id.speed1);
        speed2Label = findViewById(R.id.speed2);
        speed3Label = findViewById(R.id.speed3);
        speedControl = (TextView) findViewById(R.id.speedControl);
        speedControl.setOnClickListener(view -> toggleSpeedMenu(view));

        // forward and backward button
        backwardButton = (ImageView) findViewById(R.id.backward);
        // Skips back 15,000 ms (15 s) from the current position; if the player throws, the tap is
        // ignored.
        backwardButton.setOnClickListener(view -> {
            try {
                if (MediaPlayerService.mediaPlayer != null) {
                    int CurrentPosition = MediaPlayerService.mediaPlayer.getCurrentPosition();
                    MediaPlayerService.mediaPlayer.seekTo(CurrentPosition - 15000);
                }
            } catch (Exception ignored) {

            }
        });

        forwardButton = (ImageView) findViewById(R.id.forward);
        // Skips ahead 15,000 ms in the same way.
        forwardButton.setOnClickListener(view -> {
            try {
                if (MediaPlayerService.mediaPlayer != null) {
                    int CurrentPosition = MediaPlayerService.mediaPlayer.getCurrentPosition();
                    MediaPlayerService.mediaPlayer.seekTo(CurrentPosition + 15000);
                }
            } catch (Exception ignored) {

            }
        });

        // next and previous button
        nextButton = (ImageView) findViewById(R.id.next);
        nextButton.setOnClickListener(view -> onNextClick(view));

        previousButton = (ImageView) findViewById(R.id.previous);
        previousButton.setOnClickListener(view -> onPreviousClick(view));

        // --- ad view ---
        adViewBottom = (RelativeLayout) findViewById(R.id.adView);
        adViewTop = (RelativeLayout) findViewById(R.id.adViewTop);

        // loading bar
        loadingBar = (ProgressBar) findViewById(R.id.progressBar);
        loadingBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), android.graphics.PorterDuff.Mode.MULTIPLY);

        // views
        savedCountView = (TextView) findViewById(R.id.savedCount);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ImageView bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
        TextviewRobotoRegular bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);
        menuText = findViewById(R.id.menuText);
        menuText.setText("Episode details");

        // notification icon
        notificationLayout = findViewById(R.id.notification);
        notificationLayout.setOnClickListener(view -> onNotificationClick(view));

        // bottom nav bar textview setup
        homeButton = findViewById(R.id.home);
        savedButton = findViewById(R.id.your_save);
        epaperButton = findViewById(R.id.epaper);
        menuButton = findViewById(R.id.menu);

        ImageView iv_Epaper = findViewById(R.id.iv_Epaper);

        // A missing "is_user_subscribed" value reads as "no"; any other value clears the e-paper
        // icon image.
        if (!SharedPrefManager.read("is_user_subscribed", "no").equalsIgnoreCase("no")) {
            iv_Epaper.setImageResource(android.R.color.transparent);
        }

        // --- epaper top right ---
        ImageView epaperTop = (ImageView) findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(AudioDetailActivity.this, epaperTop);

        // home listener
        homeButton.setOnClickListener(view -> onHomeClick(view));

        // search listener
        searchLayout = (LinearLayout) findViewById(R.id.search);
        searchLayout.setVisibility(View.GONE);
        epaperButton.setOnClickListener(view -> onEpaperClick(view));
        savedButton.setOnClickListener(view -> onSavedClick(view));
        menuButton.setOnClickListener(view -> onSettingsClick(view));

        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        // The main content stays hidden until renderArticle or the load task makes it visible.
        mainLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        // buttons
        playButton = (ImageView) findViewById(R.id.play);
        playButton.setOnClickListener(view -> onPlayClick(view));

        pauseButton = (ImageView) findViewById(R.id.pause);
        pauseButton.setOnClickListener(view -> onPauseClick(view));
        // Both icons start hidden; the first startPlayback after preparation shows pause.
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);

        //time label
        currentTimeLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        totalTimeLabel = (TextView) findViewById(R.id.songTotalDurationLabel);

        // Back button
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backLayout.setOnClickListener(view -> onBackClick(view));

        //Seekbar
        progressSeekBar = (SeekBar) this.findViewById(R.id.seekBar);
        progressSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. The setProgress calls from updateProgress
                // arrive with fromUser false, so they do not feed back into seekTo.
                if (fromUser) {
                    MediaPlayerService.mediaPlayer.seekTo(progress);
                    seekBar.setProgress(progress);
                    try {
                        MoEngageTab.setMoEngageTapPodcastActivity(AudioDetailActivity.this, "AUDIO_EPISODE_ACTIVITY", articleKey, dateText, episodeTitle, episodeId, "Seek");
                    } catch (Exception ignored) {

                    }
                }
            }
        });

        // audio player
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, a player left from an earlier screen is reset, the service
            // flags are cleared, its notification is cancelled and the service is stopped before a
            // new player replaces it.
            try {
                if (MediaPlayerService.mediaPlayer != null) {
                    MediaPlayerService.isPause = true;
                    MediaPlayerService.isServiceRunning = false;
                    MediaPlayerService.mediaPlayer.reset();
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(MediaPlayerService.NOTIFICATION_ID);
                    stopService(new Intent(getApplicationContext(), MediaPlayerService.class));
                }
            } catch (Exception ignored) {

            }
        }

        // The old player is released and a new one created in every case, so this screen never
        // carries on another screen's playback. The new player reports completion to this
        // activity, which drives auto-advance.
        if (MediaPlayerService.mediaPlayer != null) {
            MediaPlayerService.mediaPlayer.release();
        }
        MediaPlayerService.mediaPlayer = new MediaPlayer();
        MediaPlayerService.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MediaPlayerService.mediaPlayer.setOnCompletionListener(AudioDetailActivity.this);

        // web view
        webView = (WebView) findViewById(R.id.webview);

        // --- setup text views---
        titleView = (TextViewOpenSansBold) findViewById(R.id.title);
        headingView = (TextViewOpenSansBold) findViewById(R.id.heading);
        dateView = (TextViewOpenSansRegular) findViewById(R.id.date);
        episodeNumberView = (TextViewOpenSansRegular) findViewById(R.id.episodeNumber);
        shareButton = (ImageView) findViewById(R.id.share);
        imageLayout = (LinearLayout) findViewById(R.id.episodeImage);

        try {
            // Launch extras: "from" and "source" feed analytics and the home and play behavior. A
            // "Dynamic Article" launch hides the content and, given a positive "id" and a passing
            // connection check, loads the episode through PodcastLoadTask; an absent or zero id
            // does nothing. Extras without "from" make equalsIgnoreCase throw, and the catch skips
            // the rest.
            if (getIntent().getExtras() != null) {
                fromSource = getIntent().getStringExtra("from");
                sourceName = getIntent().getStringExtra("source");

                if (getIntent().getStringExtra("from").equalsIgnoreCase("Dynamic Article")) {
                    mainLayout.setVisibility(View.GONE);

                    extraId = getIntent().getIntExtra("id", 0);
                    if (extraId > 0) {
                        try {
                            if (new WaitForInternetCallback(AudioDetailActivity.this).checkConnection()) {
                                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                                // The request URL is the stored prefix with the id and a trailing
                                // slash appended; for example, id 42 gives the prefix followed by
                                // "42/".
                                loadTask = new PodcastLoadTask(sharedPreferences.getString("prefSinglepodcastUrl", "") + extraId + "/");
                                loadTask.execute();
                            } else {
                                showNetworkError();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Plays a source already known at this point. audioUrl starts empty, and the task's
            // onPostExecute is posted to the main thread, so it cannot have set it before onCreate
            // returns. In the task path this block is therefore skipped, and the task loads and
            // renders by itself.
            if (!audioUrl.equalsIgnoreCase("")) {
                if (new WaitForInternetCallback(AudioDetailActivity.this).checkConnection()) {
                    MediaPlayerService.mediaPlayer.setDataSource(audioUrl);
                    MediaPlayerService.mediaPlayer.setOnPreparedListener(player -> onPreparedStart(player));
                    MediaPlayerService.mediaPlayer.prepareAsync();
                    progressSpinner.setVisibility(View.VISIBLE);
                } else {
                    pendingLoad = true;
                    showNetworkError();
                }
                renderArticle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes with no transition when the back key is released, then still passes the
            // event to super.
            finish();
            overridePendingTransition(0, 0);
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Re-enables the three nav buttons disabled by their one-shot click guards, refreshes the
     * saved-articles badge from the database count (hidden on zero or on error), and syncs the
     * icons with the shared player.
     */
    @Override
    public void onResume() {
        homeButton.setClickable(true);
        savedButton.setClickable(true);
        menuButton.setClickable(true);

        try {
            if (IEApplication.db.getCount() > 0) {
                savedCountView.setText("" + IEApplication.db.getCount());
                savedCountView.setVisibility(View.VISIBLE);
            } else {
                savedCountView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            savedCountView.setVisibility(View.GONE);
        }

        MediaPlayerService.isActivityForeground = true;
        try {
            // While the spinner is visible a preparation is under way and the icons are left
            // alone. Otherwise isPause picks the icon, and showPauseIcon also restarts the
            // progress loop.
            if (progressSpinner.getVisibility() == View.GONE) {
                if (!MediaPlayerService.isPause) {
                    showPauseIcon();
                } else {
                    showPlayIcon();
                }
            }
        } catch (Exception ignored) {

        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // isActivityForeground mirrors the visible state that onResume set to true.
        MediaPlayerService.isActivityForeground = false;
        try {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // When ForegroundChecker reports the app in the background, the service is started
                // with the play action, unless playback is paused or the notification is already
                // up. If another screen of the app covers this one, the player is paused instead.
                // Before Lollipop it is always paused.
                if (ForegroundChecker.isAppInBackground(this)) {
                    // Title and description are set before the service would be started, so the
                    // play intent carries the current episode.
                    MediaPlayerService.MEDIA_TITLE = episodeId;
                    MediaPlayerService.MEDIA_DESCRIPTION = episodeTitle;
                    if (!MediaPlayerService.isPause && !MediaPlayerService.isServiceRunning) {
                        Intent serviceIntent = new Intent(getApplicationContext(), MediaPlayerService.class);
                        serviceIntent.setAction("action_play");
                        startService(serviceIntent);
                    }
                } else {
                    // The isPause set here lets onResume show the play icon when the user returns.
                    if (MediaPlayerService.mediaPlayer != null && MediaPlayerService.mediaPlayer.isPlaying()) {
                        MediaPlayerService.isPause = true;
                        MediaPlayerService.mediaPlayer.pause();
                    }
                }
            } else {
                if (MediaPlayerService.mediaPlayer != null && MediaPlayerService.mediaPlayer.isPlaying()) {
                    MediaPlayerService.isPause = true;
                    MediaPlayerService.mediaPlayer.pause();
                }
            }
        } catch (Exception ignored) {

        }
    }
}
