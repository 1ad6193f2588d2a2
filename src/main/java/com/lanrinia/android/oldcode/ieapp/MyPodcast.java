/*
 * Shows one audio episode, with its title, date, episode number and HTML body, and plays its audio
 * through the MediaPlayer held in a static field of MediaPlayerService. onCreate picks the episode
 * source from the "from" extra: a stored category list with next and previous, plain intent
 * extras, a stored notification row, or a network fetch through Retrofit or JsonParser. Every
 * source then follows the same path: setDataSource, a prepared listener, prepareAsync, then
 * playAudio and one-second seek polling once the player is ready, with setData filling the screen.
 * This screen and the service share static flags (isPause, isServiceRunning, isActivityForeground)
 * and static views, and onStop hands a playing episode to the service.
 */
package com.lanrinia.android.oldcode.ieapp;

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
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.bean.PodcastBean;
import com.lanrinia.android.oldcode.media_player.MediaPlayerService;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.singlePodcst.Item;
import com.lanrinia.android.oldcode.singlePodcst.SinglePadCastRoot;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.CaptureUserData;
import com.lanrinia.android.oldcode.utility.ConnectivityChangeReceiver;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.TextViewOpenSansBold;
import com.lanrinia.android.oldcode.utility.TextViewOpenSansRegular;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static com.lanrinia.android.oldcode.media_player.MediaPlayerService.mediaPlayer;

/**
 * The playback views and the polling handler are static so the static updateSeekProgress,
 * seekRunnable and the hidePlay/hidePause helpers can reach them without an instance. They point
 * at the views of the most recently created screen, and each onCreate replaces the shared player
 * with a new one.
 */
public class MyPodcast extends BaseActivity implements View.OnClickListener,View.OnTouchListener,MediaPlayer.OnCompletionListener {

	private static ImageView btn_play;
	private static ImageView btn_pause;
	ImageView share;
	private Context mContext=null;

	android.webkit.WebView webView;
	private static SeekBar seekBar;
	private static TextView songCurrentDurationLabel;
	private static TextView songTotalDurationLabel;
	ProgressBar progressBar,progress;
	/**
	 * Duration in milliseconds from getDuration once prepared. It becomes the seek bar maximum, so
	 * the bar's progress is a playback position in milliseconds.
	 */
	private  int lengthOfAudio;
	/**
	 * Audio source for the current episode. An empty value skips preparation and setData, which
	 * leaves the content layout hidden.
	 */
	private String URL="";
	TextViewOpenSansBold textView;
	TextViewOpenSansBold heading;
	TextViewOpenSansRegular dateView;
	TextViewOpenSansRegular episodeNumber;
	LinearLayout episodeImage;
	/**
	 * Metadata of the current episode. Each source and each list navigation overwrites these
	 * together before setData reads them.
	 */
	String bigImage,thumb, title, date, link, content="", showCategory, episode,podcastId, articleSection, articleCategory;
	/**
	 * Index into songsList. It only moves when songsList holds more than one entry, and
	 * setTintColor greys the arrows at 0 and at size-1.
	 */
	int position=0;
	LinearLayout back;
	LinearLayout home, menu, notification, yourSaves,epaper;
	TextView savedCount,speed1,speed2,speed3;
	/**
	 * isReady turns true in the prepared callback and false in stopAudio, so the play button
	 * resumes playback only on a prepared player. isCalled records that a load was skipped because
	 * the connection check failed, which lets a later tap on play retry the preparation.
	 */
	boolean isReady=false,isCalled=false;
	ImageView next,previous,backward,forward,downarrow;
	String sHTML;
	TextView speedControl;
	SeekBar seekBar1;
	CardView speedControlLayout;
	/**
	 * Filled only in the category branch of onCreate and null for every other source. With null,
	 * next and previous do nothing and onCompletion ends playback at the end of the episode.
	 */
	ArrayList<PodcastBean> songsList;
	DrawerLayout drawerLayout;
	ImageView bottomCatImage;
	TextviewRobotoRegular bottomCatText;
	TextviewGraphic menuText;
	LinearLayout mainLayout;
	/**
	 * Rows read from the local notification table; each lookup replaces the list.
	 */
	ArrayList<ItemModelStory> list=new ArrayList<>();
	String category,notificatioId="";
	long storyId;
	AdViewBanner adViewTopSticky,adViewBottomSticky;
	LinearLayout search;
	String from="";
    /**
     * One of 1.0f, 1.2f or 1.4f, set only by the speed bar. The speed label click compares it with
     * == against the same float literals, which matches because the values are assigned from those
     * literals.
     */
    public float speed=1.0f;
	ArrayList<CategoriesBean> categoryList = null;
	/**
	 * deviceType becomes "Tablet" in playAudio when Util.DeviceType returns true. userType is set
	 * once in onCreate from the login flag and sent with the play event.
	 */
	String source = "",deviceType="Phone",userType="";
	/**
	 * Shared by every instance. In this class it only carries seekRunnable, which
	 * updateSeekProgress reschedules once a second.
	 */
	private final static Handler handler = new Handler();
	/**
	 * Night mode is set before super.onCreate so the activity is created with the matching theme.
	 * A failure reading the preference is ignored, and the previous mode stays.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		try {
			if (SharedPrefManager.read("nightmode", false)) {
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
			} else {
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			}
		}
		catch (Exception e)
		{
		}
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.podcast_detail);
		getCategory();
		// Speed selector inside the speed card. Progress 0, 1 and 2 stand for 1x, 1.2x and 1.4x.
		// The snapping below runs only when a drag ends.
		seekBar1 = (SeekBar)findViewById(R.id.seekBar1);
		seekBar1.setProgress(0);
		seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
				// This snaps the speed bar to the nearest stop. If max were 4, then interval is 2;
				// a progress of 3 gives step 1, lower 2, middle 3 and upper 4. Since 3 is not
				// greater than 3, the bar snaps to 2. All arithmetic here is integer, so current /
				// interval is already truncated before Math.round.
				int interval = seekBar1.getMax() / 2;
				int current = seekBar1.getProgress();
				int step = Math.round(current / interval);
				int lower = (step * interval);
				int middle = (step * interval) + (interval/2);
				int upper = (step * interval) + interval;
				if (seekBar1.getProgress() > middle)
					seekBar1.setProgress(upper);
				else
					seekBar1.setProgress(lower);
				// After snapping, a progress other than 0, 1 or 2 keeps the previous speed and
				// leaves the card open. The block below still reapplies that speed.
				if (seekBar1.getProgress() == 0)
				{
					speed = 1.0f;
					speedControlLayout.setVisibility(View.GONE);
					downarrow.setVisibility(View.GONE);
					speedControl.setText("1x");
				}
				else if (seekBar1.getProgress() == 1)
				{
					speed = 1.2f;
					speedControlLayout.setVisibility(View.GONE);
					downarrow.setVisibility(View.GONE);
					speedControl.setText("1.2x");
				}
				else if (seekBar1.getProgress() == 2)
				{
					speed = 1.4f;
					speedControlLayout.setVisibility(View.GONE);
					downarrow.setVisibility(View.GONE);
					speedControl.setText("1.4x");
				}
				// setPlaybackParams exists only from API 23, so below that the chosen speed is
				// stored but never applied. A playing episode goes on through playAudio(), so the
				// buttons and the service match; a paused one stays paused. An exception, such as
				// the player not being prepared yet, is swallowed.
				try {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
						boolean wasPlaying = mediaPlayer.isPlaying();
						mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
						if (wasPlaying) playAudio();
						else mediaPlayer.pause();
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
			}
		});
		progress = (ProgressBar)findViewById(R.id.progress);
		// Spinner for audio preparation: shown after prepareAsync and hidden by the prepared
		// callback. onResume reads its visibility to tell whether a preparation is pending.
		progress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
		progress.setVisibility(View.GONE);
		downarrow = (ImageView)findViewById(R.id.downarrow);
		speedControlLayout = (CardView)findViewById(R.id.speedControlLayout);
		speed1 = (TextView)findViewById(R.id.speed1);
		speed2 = (TextView)findViewById(R.id.speed2);
		speed3 = (TextView)findViewById(R.id.speed3);
		speedControl = (TextView)findViewById(R.id.speedControl);
		// Toggles the speed card. Opening it first moves the bar and the red label to the current
		// speed, so the card shows the speed in use. Closing it changes nothing else.
		speedControl.setOnClickListener(view ->
		{
			if (speedControlLayout.getVisibility() == View.GONE)
			{

				if (speed == 1.0f)
				{
					seekBar1.setProgress(0);
					speed1.setTextColor(getResources().getColor(R.color.red_ie));
					speed2.setTextColor(getResources().getColor(R.color.grey_media));
					speed3.setTextColor(getResources().getColor(R.color.grey_media));
				}
				else if (speed == 1.2f)
				{
					seekBar1.setProgress(1);
					speed1.setTextColor(getResources().getColor(R.color.grey_media));
					speed2.setTextColor(getResources().getColor(R.color.red_ie));
					speed3.setTextColor(getResources().getColor(R.color.grey_media));
				}
				else if (speed == 1.4f)
				{
					seekBar1.setProgress(2);
					speed1.setTextColor(getResources().getColor(R.color.grey_media));
					speed2.setTextColor(getResources().getColor(R.color.grey_media));
					speed3.setTextColor(getResources().getColor(R.color.red_ie));
				}

				speedControlLayout.setVisibility(View.VISIBLE);
				downarrow.setVisibility(View.VISIBLE);
			}
			else
			{
				speedControlLayout.setVisibility(View.GONE);
				downarrow.setVisibility(View.GONE);
			}

		});
		backward = (ImageView)findViewById(R.id.backward);
		// Jumps back 15,000 ms from the current position. An exception, for example from a player
		// that is not prepared, is swallowed and leaves the position as it was.
		backward.setOnClickListener(view ->
		{
			try {
				if (mediaPlayer != null) {
					int currentPositionNew = mediaPlayer.getCurrentPosition();
					mediaPlayer.seekTo(currentPositionNew - 15 * 1000);
				}
			}
			catch (Exception ex){
			}

		});
		forward = (ImageView)findViewById(R.id.forward);
		// Jumps ahead 15,000 ms, so a position of 50,000 ms seeks to 65,000 ms.
		forward.setOnClickListener(view ->
		{
			try {
				if (mediaPlayer != null) {
					int currentPositionNew = mediaPlayer.getCurrentPosition();
					mediaPlayer.seekTo(currentPositionNew + 15 * 1000);
				}
			}
			catch (Exception ex){
			}

		});
		next = (ImageView)findViewById(R.id.next);
		// Moves to the next stored episode only while position is below the last index. With three
		// episodes, position 1 moves to 2; at 2 the check 2 > 2 fails. A null songsList throws
		// here and is swallowed, so the button does nothing for single episodes.
		next.setOnClickListener(view ->
		{
			try {
				if (songsList.size() - 1 > position) {
					// stopAudio resets the player to the idle state that setDataSource needs.
					// Without it, setting the new source would throw IllegalStateException.
					stopAudio();
					position++;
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
					if (!URL.equalsIgnoreCase("")) {
						WaitForInternetCallback isInternetPresent = new WaitForInternetCallback(MyPodcast.this);
						// Offline, the source is not set and isCalled is raised so a later tap on
						// play retries. setData still runs, so the text of the new episode
						// appears.
						if (isInternetPresent.checkConnection()) {
							try {
								mediaPlayer.setDataSource(URL);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							// Each preparation installs a fresh prepared listener. It hides the
							// spinner, sizes the seek bar to the duration, starts playback and
							// begins polling.
							mediaPlayer.setOnPreparedListener(mp -> {
								progress.setVisibility(View.GONE);
								lengthOfAudio = mediaPlayer.getDuration();
								seekBar.setProgress(0);
								seekBar.setMax(lengthOfAudio);
								playAudio();
								updateSeekProgress();
								isReady = true;
							});
							// prepareAsync returns at once, and the spinner stays up until the
							// prepared listener hides it.
							mediaPlayer.prepareAsync();
							progress.setVisibility(View.VISIBLE);
						} else {
							isCalled = true;
							showCustomToast();
						}
						setData();
					}
					setTintColor(position);
				}
			}
			catch (Exception ex){
			}

		});
		previous = (ImageView)findViewById(R.id.previous);
		// Mirror of next: it runs only while position is above 0, so at the first episode this
		// arrow does nothing.
		previous.setOnClickListener(view ->
		{
			try {
				if (position > 0) {
					stopAudio();
					position--;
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
					if (!URL.equalsIgnoreCase("")) {
						WaitForInternetCallback isInternetPresent = new WaitForInternetCallback(MyPodcast.this);
						if (isInternetPresent.checkConnection()) {
							try {
								mediaPlayer.setDataSource(URL);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							mediaPlayer.setOnPreparedListener(mp -> {
								progress.setVisibility(View.GONE);
								lengthOfAudio = mediaPlayer.getDuration();
								seekBar.setProgress(0);
								seekBar.setMax(lengthOfAudio);
								playAudio();
								updateSeekProgress();
								isReady = true;
							});
							mediaPlayer.prepareAsync();
							progress.setVisibility(View.VISIBLE);
						} else {
							isCalled = true;
							showCustomToast();
						}
						setData();
					}
					setTintColor(position);
				}
			}
			catch (Exception ex){
			}

		});
		adViewTopSticky = (AdViewBanner) findViewById(R.id.adViewTopSticky);
		adViewBottomSticky = (AdViewBanner) findViewById(R.id.adViewBottomSticky);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		// Spinner for episode data fetched over the network, shown while Retrofit or JsonParser
		// works.
		progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
		savedCount = (TextView) findViewById(R.id.savedCount);
		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		bottomCatImage = (ImageView)findViewById(R.id.bottomCatImage);
		bottomCatText = (TextviewRobotoRegular)findViewById(R.id.bottomCatText);
		// The login flag picks the bottom label and the user type sent with each play event.
		if (SharedPrefManager.read("user_login_status", false)) {
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));
			userType = "Logged in";
		} else {
			bottomCatText.setText(getString(R.string.bottom_navigation_login));
			userType = "Not logged in";
		}

		menuText = (TextviewGraphic)findViewById(R.id.menuText);
		menuText.setText("Episode details");
		notification = (LinearLayout) findViewById(R.id.notification);
		// The notification button is hidden only when the stored value equals "gone", ignoring
		// case. Any other value shows it.
		if(SharedPrefManager.read("isNotificationVisible","").equalsIgnoreCase("gone")) {
			notification.setVisibility(View.GONE);
		}
		else {
			notification.setVisibility(View.VISIBLE);
		}
		// These bottom buttons store a target in pref_follow_redirection and close this screen
		// with the slide animation. This screen itself opens nothing.
		notification.setOnClickListener(view ->
		{
			SharedPrefManager.write("pref_follow_redirection", "notification");
			finish();
			overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

		});
		home = (LinearLayout) findViewById(R.id.home);
		yourSaves = (LinearLayout) findViewById(R.id.your_save);
		epaper = (LinearLayout) findViewById(R.id.epaper);
		menu = (LinearLayout) findViewById(R.id.menu);
		ImageView epaper_top = (ImageView) findViewById(R.id.epaper_top);
		ShareContent.showEpaperHighlight(mContext,epaper_top);
		home.setOnClickListener(view -> {
			SharedPrefManager.write("pref_follow_redirection", "home");
			finish();
			overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			if(from.equalsIgnoreCase("notification"))
			{
				finish();
			}

		});
		search = (LinearLayout) findViewById(R.id.search);
		search.setVisibility(View.GONE);
		// Opens the e-paper through ShareContent. Any exception is swallowed, so a failure leaves
		// the user on this screen.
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
		mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
		// The content stays hidden until an episode has been resolved. setData and the fetch
		// callbacks make it visible.
		mainLayout.setVisibility(View.GONE);


		progressBar.setVisibility(View.GONE);

		btn_play = ( ImageView ) findViewById(R.id.play);
		// When the player is prepared, a tap on play resumes playback and restarts polling.
		// Otherwise it acts only if an earlier load was skipped offline (isCalled), so a tap
		// during a pending preparation does nothing. The retry prepares from the stored URL and
		// sends the play event with flags chosen by the from value.
		btn_play.setOnClickListener(view -> {
			try {
				if (mediaPlayer == null || !isReady) {
					try {
						if (isCalled) {
							WaitForInternetCallback isInternetPresent = new WaitForInternetCallback(MyPodcast.this);
							if (isInternetPresent.checkConnection()) {
								// Play is hidden while preparing, so it cannot be tapped again
								// before the prepared callback.
								btn_play.setVisibility(View.INVISIBLE);
								mediaPlayer.setDataSource(URL);
								mediaPlayer.setOnPreparedListener(mp -> {
									progress.setVisibility(View.GONE);
									lengthOfAudio = mediaPlayer.getDuration();
									seekBar.setProgress(0);
									seekBar.setMax(lengthOfAudio);
									playAudio();
									updateSeekProgress();
									isReady = true;
									// The last two flags differ by source: "episodes" sends NO
									// then YES, "audio" sends YES then NO, and any other value
									// sends NO then NO.
									if (from.equalsIgnoreCase("episodes")) {
										try {
											MoEngageTab.setMoEngageTapPodcastPlay(mContext, "PODCAST_PLAYED", podcastId, date, title, showCategory, "NO",
													"YES", "NO", "YES");
										} catch (Exception e) {
										}
									} else if (from.equalsIgnoreCase("audio")) {
										try {
											MoEngageTab.setMoEngageTapPodcastPlay(mContext, "PODCAST_PLAYED", podcastId, date, title, showCategory, "NO",
													"YES", "YES", "NO");
										} catch (Exception e) {
										}
									} else {
										try {
											MoEngageTab.setMoEngageTapPodcastPlay(mContext, "PODCAST_PLAYED", podcastId, date, title, showCategory, "NO",
													"YES", "NO", "NO");
										} catch (Exception e) {
										}
									}
								});
								mediaPlayer.prepareAsync();
								progress.setVisibility(View.VISIBLE);
							} else {
								showCustomToast();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					playAudio();
					updateSeekProgress();
				}
			}
			catch (Exception ex){

			}

		});
		btn_pause = ( ImageView ) findViewById(R.id.pause);
		btn_pause.setOnClickListener(view -> pauseAudio());
		// Both buttons start hidden; playAudio shows pause once the player is prepared and
		// started.
		btn_play.setVisibility(View.GONE);
		btn_pause.setVisibility(View.GONE);
		songCurrentDurationLabel =(TextView) findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel =(TextView) findViewById(R.id.songTotalDurationLabel);
		back = (LinearLayout)findViewById(R.id.backLayout);
		// Same exit as the back key in onKeyUp: it clears the redirection target, finishes, and
		// raises RESUME_FROM_ACTIVITY_AND_BACK.
		back.setOnClickListener(view ->
		{
			try {
				SharedPrefManager.write("pref_follow_redirection", "");
				finish();
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
				RESUME_FROM_ACTIVITY_AND_BACK = true;
			}
			catch (Exception ex){}

		});
		seekBar =(SeekBar) findViewById(R.id.seekBar);
		// Main seek bar. Its maximum is the duration in milliseconds, so progress maps straight to
		// a seekTo position.
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch)
			{
				// Only user drags seek. The setProgress calls from updateSeekProgress arrive with
				// fromTouch false, so they do not seek back into the player.
				if(fromTouch)
				{
					// this is when actually seekbar has been seeked to a new position
					mediaPlayer.seekTo(progress);
					seekBar.setProgress(progress);
					try {
						MoEngageTab.setMoEngageTapPodcastActivity(mContext, "AUDIO_EPISODE_ACTIVITY", podcastId, date, title, showCategory, "Seek");
					} catch (Exception ex) {
					}
				}
			}
			public void onStartTrackingTouch(SeekBar seekBar) { }
			public void onStopTrackingTouch(SeekBar seekBar) { }
		});
		// Before replacing the shared player, the old one is reset and released, and the service
		// and its notification are stopped. Without this, an episode started from another screen
		// would keep playing alongside the new one. On API levels below 21 this step is skipped.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			try {
				if (mediaPlayer != null) {
					// Clearing these flags before stopping the service keeps onStop and onResume
					// from treating the old episode as still playing.
					MediaPlayerService.isPause = true;
					MediaPlayerService.isServiceRunning = false;
					mediaPlayer.reset();
					mediaPlayer.release();
					NotificationManager notificationManager =
							(NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
					notificationManager.cancel(MediaPlayerService.NOTIFICATION_ID);
					Intent intent = new Intent(mContext, MediaPlayerService.class);
					stopService(intent);
				}
			}
			catch (Exception ex){}
		}
		// Assigning the static field of MediaPlayerService gives the service this same new player.
		// Completion is routed to onCompletion in this screen.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(this);
		// A local WebView is looked up and then copied into the field below, which setData uses.
		android.webkit.WebView webView =(android.webkit.WebView) findViewById(R.id.webview);
		textView =	(TextViewOpenSansBold) findViewById(R.id.title);
		heading =	(TextViewOpenSansBold) findViewById(R.id.heading);
		dateView =	(TextViewOpenSansRegular) findViewById(R.id.date);
		episodeNumber=(TextViewOpenSansRegular)findViewById(R.id.episodeNumber);
		share =(ImageView) findViewById(R.id.share);
		episodeImage=(LinearLayout)findViewById(R.id.episodeImage);
		this.webView=webView;
		try
		{
			// Without extras, from and URL stay empty, so nothing loads and the layout stays
			// hidden. With extras but no "from" value, the comparisons below throw on null; that
			// is caught here and again in the preparation block further down.
			if (getIntent().getExtras() != null) {
				from =	getIntent().getStringExtra("from");
				source =	getIntent().getStringExtra("source");
				if(from.equalsIgnoreCase("audio_notification_moengage") || from.equalsIgnoreCase("Dynamic Article")){
					// For the audio_notification_moengage and Dynamic Article sources, the episode
					// is fetched by id. The client uses a 30-second connect timeout and the user
					// agent interceptor, and the base URL is the stored prefSinglepodcastUrl
					// prefix, then the id, then "/". Retrofit requires a base URL ending in "/".
					// With id 42 the base ends in "42/", and a missing id gives "0/".
					OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
					httpClient.connectTimeout(30, TimeUnit.SECONDS) ;
					httpClient.addInterceptor(new UserAgentInterceptor());
					SharedPreferences prefs = mContext.getSharedPreferences("pref_parsing", 0);
					Retrofit adapter = new Retrofit.Builder()
							.baseUrl( prefs.getString("prefSinglepodcastUrl", "") +getIntent().getIntExtra("id",0)+"/")
							.client(httpClient.build())
							.addConverterFactory(GsonConverterFactory.create())
							.build();

					ApiInterface api = adapter.create(ApiInterface.class);
					progressBar.setVisibility(View.VISIBLE);
					// The empty argument requests the base URL itself. Retrofit on Android
					// delivers this callback on the main thread, so it can update views directly.
					api.getSinglePadCastItem("").enqueue(new Callback<SinglePadCastRoot>() {
						@Override
						public void onResponse(Call<SinglePadCastRoot> call, Response<SinglePadCastRoot> response) {
							// Only a 200 response hides the spinner and fills the screen; other
							// codes leave the screen as it is.
							if (response.code() == 200) {
								progressBar.setVisibility(View.GONE);
								if (response.body() != null) {
									SinglePadCastRoot list = response.body();
									mainLayout.setVisibility(View.VISIBLE);
									if (list.getList().size() > 0) {
										// Every item of every list overwrites the episode fields
										// and starts its own preparation. With several items, the
										// fields end up holding the last one.
										for (int i = 0; i < list.getList().size(); i++) {
											if (list.getList().get(i).getItems().size() > 0) {
												for (int j = 0; j < list.getList().get(i).getItems().size(); j++) {
													Item pItem = list.getList().get(i).getItems().get(j);
													URL = pItem.getPodcastUrl();
													// The first image supplies the medium image and the
													// second, when present, the thumbnail. A null entry
													// keeps the earlier value.
													if (pItem.getImages() != null) {
														if (pItem.getImages().size() > 0) {
															if (pItem.getImages().get(0).getMediumImage() != null)
																bigImage = pItem.getImages().get(0).getMediumImage();
															if (pItem.getImages().size() > 1 && pItem.getImages().get(1).getThumbImage() != null)
																thumb = pItem.getImages().get(1).getThumbImage();
														}
													}
													title = pItem.getTitle();
													date = pItem.getPostModified();
													link = pItem.getPostUrl();
													content = pItem.getBody();
													showCategory = pItem.getParentsection();
													episode = pItem.getEpisode();
													podcastId = pItem.getId();
													articleSection = pItem.getEvSection();
													articleCategory = pItem.getEvCategory();

													try {
														if (!URL.equalsIgnoreCase("")) {
															try {
																WaitForInternetCallback isInternetPresent = new WaitForInternetCallback(MyPodcast.this);
																if (isInternetPresent.checkConnection()) {
																	mediaPlayer.setDataSource(URL);
																	mediaPlayer.setOnPreparedListener(mp -> {
																		progress.setVisibility(View.GONE);
																		lengthOfAudio = mediaPlayer.getDuration();
																		seekBar.setProgress(0);
																		seekBar.setMax(lengthOfAudio);
																		playAudio();
																		updateSeekProgress();
																		isReady = true;
																	});
																	mediaPlayer.prepareAsync();
																	progress.setVisibility(View.VISIBLE);
																} else {
																	isCalled = true;
																	showCustomToast();
																}
															} catch (Exception e1) {
																e1.printStackTrace();
															}
															setData();
														}
													} catch (Exception e1) {
														e1.printStackTrace();
													}

												}
											}
										}
									}
								}
							}
						}

						// The error message appears as a toast and the spinner is hidden, while
						// the content layout stays hidden.
						@Override
						public void onFailure(Call<SinglePadCastRoot> call, Throwable t) {
							Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
							progressBar.setVisibility(View.GONE);
						}
					});
				}
				else {
					// For a notification tap with a positive id, the stored row is first looked up
					// by its notificationId and deleted once read, so it is used only once. In
					// that row, the audio URL comes from getAuthorSlug and the episode number from
					// getRating. Without a row, the episode is fetched from the
					// prefSinglepodcastUrl prefix plus the id.
					if (getIntent().getStringExtra("from").equalsIgnoreCase("notification")) {
						category = "notification";
						storyId= getIntent().getIntExtra("id", 0);
						if(storyId >0)
						{
							if (getIntent().getExtras() != null)
								notificatioId= getIntent().getStringExtra("notificationId");
							if(notificatioId!=null&&!notificatioId.equalsIgnoreCase(""))
							{
								list=IEApplication.db.retriveSingleNotification(notificatioId);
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
									WaitForInternetCallback isInternetPresent = new WaitForInternetCallback(MyPodcast.this);
									if (isInternetPresent.checkConnection()) {
										SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("pref_parsing",Context.MODE_PRIVATE);
									    String url = sharedPref.getString("prefSinglepodcastUrl","")+storyId+"/";
										getJsonData(url);
									} else
										showCustomToast();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
					else if(getIntent().getStringExtra("from").equalsIgnoreCase("Notification Center")) {
						mainLayout.setVisibility(View.GONE);
						category = "notification";
						storyId= getIntent().getIntExtra("id",0);
						if(storyId>0) {
							list=IEApplication.db.retriveSingleNotification("notification");
							if (list != null && !list.isEmpty()) {
								IEApplication.db.deleteRowNotification("notification");
							}
							try {
								WaitForInternetCallback isInternetPresent = new WaitForInternetCallback(MyPodcast.this);
								if (isInternetPresent.checkConnection()) {
									SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("pref_parsing",Context.MODE_PRIVATE);
									String url = sharedPref.getString("prefSinglepodcastUrl","")+storyId+"/";
									getJsonData(url);
								} else
									showCustomToast();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					else if(getIntent().getStringExtra("from").equalsIgnoreCase("Dynamic Article")) {
						mainLayout.setVisibility(View.GONE);
						category = "notification";
						storyId= getIntent().getIntExtra("id",0);
						if(storyId>0) {
							list=IEApplication.db.retriveSingleNotification("notification");
							if (list != null && !list.isEmpty()) {
								IEApplication.db.deleteRowNotification("notification");
							}
							try {
								WaitForInternetCallback isInternetPresent = new WaitForInternetCallback(MyPodcast.this);
								if (isInternetPresent.checkConnection()) {
									SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("pref_parsing",Context.MODE_PRIVATE);
									String url = sharedPref.getString("prefSinglepodcastUrl","")+storyId+"/";
									getJsonData(url);
								} else
									showCustomToast();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						// Default source: the stored episodes of the given category, starting at
						// the position extra (0 when absent). Only this branch shows next and
						// previous. An empty or missing list falls back to individual extras that
						// carry the whole episode.
						mainLayout.setVisibility(View.VISIBLE);
						category = getIntent().getStringExtra("category");
						songsList = IEApplication.db.retrivePodcast(category);
						if (songsList != null && songsList.size() > 0) {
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
						} else {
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
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		try
		{
			// Shared preparation for the local sources; the two fetched sources prepare inside
			// their own callback instead. For the notification sources, URL is set here only when
			// a stored row was found. Otherwise it is still empty, and getJsonData prepares later.
			// The category list and the plain extras also reach this step with URL filled.
			if(!from.equalsIgnoreCase("audio_notification_moengage") && !from.equalsIgnoreCase("Dynamic Article")) {
				if (!URL.equalsIgnoreCase("")) {
					WaitForInternetCallback isInternetPresent = new WaitForInternetCallback(MyPodcast.this);
					if (isInternetPresent.checkConnection()) {
						mediaPlayer.setDataSource(URL);
						mediaPlayer.setOnPreparedListener(mp -> {
							progress.setVisibility(View.GONE);
							lengthOfAudio = mediaPlayer.getDuration();
							seekBar.setProgress(0);
							seekBar.setMax(lengthOfAudio);
							playAudio();
							updateSeekProgress();
							isReady = true;
						});
						mediaPlayer.prepareAsync();
						progress.setVisibility(View.VISIBLE);
					} else {
						isCalled = true;
						showCustomToast();
					}
					// setData runs even offline, so the episode text shows without audio.
					setData();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This greys out the arrow that cannot move further. For a single-item list, position 0 equals
	 * size-1, so both are grey. A null list is caught and leaves the tints unchanged.
	 */
	private void setTintColor(int position) {
		try {
			if (position == (songsList.size() - 1)) {
				next.setColorFilter(ContextCompat.getColor(this, R.color.media_tint_grey));
				previous.setColorFilter(ContextCompat.getColor(this, position == 0 ? R.color.media_tint_grey : R.color.media_tint_black));
			} else {
				if (position == 0) {
					next.setColorFilter(ContextCompat.getColor(this, R.color.media_tint_black));
					previous.setColorFilter(ContextCompat.getColor(this, R.color.media_tint_grey));
				} else {
					next.setColorFilter(ContextCompat.getColor(this, R.color.media_tint_black));
					previous.setColorFilter(ContextCompat.getColor(this, R.color.media_tint_black));
				}
			}
		}
		catch (Exception ex)
		{

		}
	}

	/**
	 * Loads the stored categories and drops the first one whose trimmed name equals "breaking",
	 * ignoring case. The break after the removal stops the loop before the shifted elements are
	 * read. Any exception is swallowed.
	 */
	void getCategory()
	{
		try
		{
			categoryList = new ArrayList<>();
			categoryList = IEApplication.db.retriveCategory();
			for(int i=0;i<categoryList.size();i++)
			{
				if("breaking".equalsIgnoreCase(categoryList.get(i).getsCategory().trim()))
				{
					categoryList.remove(i);
					break;
				}
			}
		}catch (Exception ex){}

	}
	/**
	 * Fills the screen from the current fields, loads the HTML body into the WebView, loads ads
	 * and pushes user data. Everything up to the user data push sits in one try, so an exception
	 * there, such as from a null episode, skips the rest of that block, including the body. The
	 * analytics and share steps have their own try blocks and still run.
	 */
	void setData()
	{
		try
		{
			mainLayout.setVisibility(View.VISIBLE);
			// The title can carry HTML entities or tags, so it is parsed rather than set as plain
			// text.
			textView.setText(Html.fromHtml(title));
			heading.setText(showCategory);
			dateView.setText(ShareContent.convertDate(date));
			// An empty episode number hides the badge; a non-empty one fills and shows it.
			if (!episode.equalsIgnoreCase("")) {
				episodeNumber.setText(episode);
				episodeImage.setVisibility(View.VISIBLE);
			}
			else
			{
				episodeImage.setVisibility(View.GONE);
			}
			try {
				webView.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setAllowFileAccess(true);
				webView.getSettings().setDomStorageEnabled(true);
				webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				webView.getSettings().setLoadWithOverviewMode(true);
				webView.getSettings().setDefaultFontSize(16);

				// Every link tapped in the body opens the WebView activity, not
				// android.webkit.WebView, with the URL as the "url" extra. Returning true keeps
				// the embedded view on the episode.
				webView.setWebViewClient(new WebViewClient() {

					@Override
					public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
						Intent intent = new Intent(mContext, WebView.class);
						intent.putExtra("url", url);
						startActivity(intent);
						return true;
					}

					public void onPageFinished(android.webkit.WebView view, String url) {
					}
				});
				content=  content.replaceAll("<p></p>","");
				content=  content.replaceAll("<p>&nbsp;</p>","");
				content=  content.trim();
				if(content.contains("www.youtube.com/watch?v="))
				{
					content =content.replace("www.youtube.com/watch?v=","www.youtube.com/embed/");
				}
				// The night mode flag chooses both the WebView background and the font colour. The
				// rest of the page template is the same in both cases.
				boolean nightMode = SharedPrefManager.read("nightmode", false);
				if (nightMode) {
					webView.setBackgroundColor(Color.parseColor("#222222"));
					sHTML = "<html><head>" +
							"<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
							"<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
							"<style type=\"text/css\">" +
							"@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/OPENSANS_REGULAR.TTF\");} " +
							"a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style>" +
							"</head><body style=\"margin: 0; padding: 0\">" +
							"<font color=\"white\">" + content + "</font>" +
							"</body></html>";
				}
				else
				{
					webView.setBackgroundColor(Color.parseColor("#ffffff"));
					sHTML = "<html><head>" +
							"<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
							"<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
							"<style type=\"text/css\">" +
							"@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/OPENSANS_REGULAR.TTF\");} " +
							"a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style>" +
							"</head><body style=\"margin: 0; padding: 0\">" +
							"<font color=\"black\">" +  content + "</font>" +
							"</body></html>";


				}
				// The HTML is loaded with an https base URL, so relative links and the embed
				// scripts resolve against a network origin.
				webView.loadDataWithBaseURL("https://twitter.com", sHTML, "text/html", "UTF-8", "");
			}
			catch (Exception ex){}
			try
			{
				loadAds();
				// Reads the stored email and mobile from login_credential and passes them to
				// CaptureUserData with the episode id, link and title.
				SharedPreferences sharedPref =getSharedPreferences("login_credential", 0);
				String email= sharedPref.getString("user_email","");
				String mob= sharedPref.getString("user_mobile","");
				CaptureUserData.pushUaMob(this,podcastId,email,mob,"",source+":Audio",
						"audio",link,"Audio","","",title);

			} catch (Exception e){

			}
		}catch(Exception e){
		}
		try
		{
			// The article-click event names "Home Page" only when the screen was opened from home;
			// every other source counts as "Listing View".
			if(from.equalsIgnoreCase("home")) {
				MoEngageTab.setMoEngageTapAudioPhotoArticleClicked(mContext, "ARTICLE_CLICKED", podcastId, date, title,
						"Audio", "NA", "NA", "Home Page", "NO", "NA", "Audio");
			}
			else
			{
				MoEngageTab.setMoEngageTapAudioPhotoArticleClicked(mContext, "ARTICLE_CLICKED", podcastId, date, title,
						"Audio", "NA", "NA", "Listing View", "NO", "NA", "Audio");
			}
		}catch (Exception e){}
		try {
			Util.getInstance().sendScreensGAFirebase(mContext, source+":Audio", "Audio", showCategory, podcastId);

		} catch (Exception e) {
		}
		try
		{
			// The listener reads the fields when tapped, so it shares whatever episode is on
			// screen at that moment and sends the share event with it.
			share.setOnClickListener(v ->
			{
				ShareContent.shareAll(mContext,title,link,podcastId);
				try {
					MoEngageTab.setMoEngageTapArticleShared(mContext, "ARTICLE_SHARED", podcastId, date, title, "NA",
							showCategory, "NA", "", "Episode", "NA", "NA", "NO", "NO", "NO", link, "NO", "NA", "NA", "NA");
				}catch (Exception e){

				}
			});
		}catch (Exception e){

		}
	}
	/**
	 * Sets the top sticky banner from the audio ad code at index 0. The bottom banner is hidden
	 * when any of the isDigitalActive, isComboActive or isEpaperActive flags is set. Otherwise it
	 * is shown and gets the code at index 3. A null or empty code leaves that banner without a
	 * request.
	 */
	private void loadAds() {
		String articleCatName = "audio";
		String adCode = ShowAd.getAdCodeArticlePage(articleCatName, 0);
		if (adCode != null && !adCode.equals("")) {
			ShowAd.adViewBanner(adViewTopSticky, adCode);
		}
		if(SharedPrefManager.read("isDigitalActive", false)||SharedPrefManager.read("isComboActive", false) || SharedPrefManager.read("isEpaperActive", false)) {
			adViewBottomSticky.setVisibility(View.GONE);
		}
		else {
			adViewBottomSticky.setVisibility(View.VISIBLE);
			adCode = ShowAd.getAdCodeArticlePage(articleCatName, 3);
			if (adCode != null && !adCode.equals("")) {
				ShowAd.adViewBanner(adViewBottomSticky, adCode);
			}
		}
	}

	/**
	 * Auto-advance at the end of an episode follows the next button: the same index guard, a reset
	 * through stopAudio and a fresh asynchronous preparation. With three stored episodes, the end
	 * of the second starts the third. articleSection and articleCategory keep the previous
	 * episode's values on this path.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {//when the podcast is complete
		try
		{
			if (songsList != null && songsList.size() - 1 > position) {
				stopAudio();
				position++;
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
				if (!URL.equalsIgnoreCase("")) {
					WaitForInternetCallback isInternetPresent = new WaitForInternetCallback(MyPodcast.this);
					if (isInternetPresent.checkConnection()) {
						try {
							mediaPlayer.setDataSource(URL);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						mediaPlayer.setOnPreparedListener(mp1 -> {
							progress.setVisibility(View.GONE);
							lengthOfAudio = mediaPlayer.getDuration();
							seekBar.setProgress(0);
							seekBar.setMax(lengthOfAudio);
							playAudio();
							updateSeekProgress();
							isReady = true;
						});
						mediaPlayer.prepareAsync();
						progress.setVisibility(View.VISIBLE);
					} else {
						isCalled = true;
						showCustomToast();
					}
					setData();
				}
				setTintColor(position);
			} else {
				// At the last stored episode, or with no list, playback ends. The flags are
				// cleared as in onCreate, the notification is cancelled, the service is stopped,
				// and the screen shows play at 0:00. isReady stays true, so a later play tap goes
				// straight to playAudio.
				MediaPlayerService.isPause = true;
				MediaPlayerService.isServiceRunning = false;
				mediaPlayer.pause();
				NotificationManager notificationManager =
						(NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
				notificationManager.cancel(MediaPlayerService.NOTIFICATION_ID);
				Intent intent = new Intent(mContext, MediaPlayerService.class);
				stopService(intent);
				btn_play.setVisibility(View.VISIBLE);
				btn_pause.setVisibility(View.GONE);
				seekBar.setProgress(0);
				// The total label keeps the last known duration while the current label drops to
				// 0:00, matching the seek bar reset.
				songTotalDurationLabel.setText("" + milliSecondsToTimer(lengthOfAudio));
				songCurrentDurationLabel.setText("0:00");
			}
		}
		catch (Exception ex){}
		try {
			// The tracker string reports the full length on both sides of the slash; 200,000 ms
			// gives "3:20/3:20".
			Util.getInstance().setTracker(mContext, "podcast detail complete " + title + " " + milliSecondsToTimer(lengthOfAudio)+"/"+milliSecondsToTimer(lengthOfAudio));
		} catch (Exception ex) {
		}
	}


	/**
	 * Prepares the current URL on a background thread with the blocking prepare. The switch below
	 * runs on the calling thread right away without waiting for that thread, and any exception
	 * inside the thread is swallowed.
	 */
	@Override
	public void onClick(View v) {
		new Thread(() ->
		{
			try {

					mediaPlayer.setDataSource(URL);
					mediaPlayer.prepare();
					lengthOfAudio = mediaPlayer.getDuration();
					seekBar.setProgress(0);
					seekBar.setMax(lengthOfAudio);
			}
			catch (Exception ex){

			}
		}).start();

		switch (v.getId())
		{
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
	 * Refreshes both time labels and the seek bar from the player, then posts itself again after
	 * 1000 ms through seekRunnable. The loop stops once the player is not playing, so the prepared
	 * callbacks and the play button call it again after starting playback.
	 */
	private static void updateSeekProgress()
	{
		try {
			if (mediaPlayer.isPlaying())
			{
				long totalDuration = mediaPlayer.getDuration();
				long currentDuration = mediaPlayer.getCurrentPosition();
				// Displaying Total Duration time
				songTotalDurationLabel.setText(""+milliSecondsToTimer(totalDuration));
				// Displaying time completed playing
				songCurrentDurationLabel.setText(""+milliSecondsToTimer(currentDuration));
				seekBar.setProgress(mediaPlayer.getCurrentPosition());
				handler.postDelayed(seekRunnable, 1000);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * A method reference to the static poller, created once, so the handler always receives the
	 * same Runnable object.
	 */
	private final static Runnable seekRunnable = MyPodcast::updateSeekProgress;
	/**
	 * Nothing is released here, so the shared player outlives the screen.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
    }
	/**
	 * When the screen leaves the foreground on API 21 or later with a connection, the title and
	 * description are passed to the service through its static fields. If the episode is playing
	 * (isPause false) and the service is not yet running, the service is started with action_play.
	 * Offline, or below API 21, a playing episode is stopped instead.
	 */
	@Override
	public void onStop() {
		super.onStop();
		MediaPlayerService.isActivityForeground = false;

		try {
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				if(ConnectivityChangeReceiver.isConnected(mContext))
				{
					MediaPlayerService.MEDIA_TITLE = showCategory;
					MediaPlayerService.MEDIA_DESCRIPTION = title;
					if (!MediaPlayerService.isPause) {
						if (!MediaPlayerService.isServiceRunning)
						{
							Intent intent = new Intent(mContext, MediaPlayerService.class);
							intent.setAction("action_play");
							startService(intent);
						}
					}
				}
				else
				{
					if (mediaPlayer != null && mediaPlayer.isPlaying())
					{
						mediaPlayer.stop();
					}
				}
			}
            else
            {
                if (mediaPlayer != null && mediaPlayer.isPlaying())
                {
                    mediaPlayer.stop();
                }
            }
		}
		catch (Exception ex){}
	}
	/**
	 * Stops playback if needed and resets the player to idle, ready for a new setDataSource.
	 * isPause is raised only when something was playing. isReady drops so a play tap cannot start
	 * the new source before its prepared callback, and both buttons stay hidden until then.
	 */
	private void stopAudio()
	{
		try
		{
		if (mediaPlayer != null && mediaPlayer.isPlaying())
		{
			MediaPlayerService.isPause = true;
			mediaPlayer.stop();
		}
			if(mediaPlayer !=null)
			{
				mediaPlayer.reset();
				isReady = false;
			}
		btn_play.setVisibility(View.GONE);
		btn_pause.setVisibility(View.GONE);
		}
		catch (Exception ex){}
	}
	/**
	 * Pauses the player and logs the event with the current position and duration. When the
	 * service is running, it is stopped and started again with action_pause and the current title
	 * and description. The buttons switch to play even when the player is null.
	 */
	private void pauseAudio()
	{
		if (mediaPlayer != null)
		{
			MediaPlayerService.isPause = true;
			mediaPlayer.pause();
			try {
				MoEngageTab.setMoEngageTapPodcastActivity(mContext, "AUDIO_EPISODE_ACTIVITY", podcastId, date, title, showCategory, "Pause");
				Util.getInstance().setTracker(mContext, "podcast detail Pause " + title + " " + milliSecondsToTimer(mediaPlayer.getCurrentPosition()) + "/" + milliSecondsToTimer(mediaPlayer.getDuration()));
			} catch (Exception ex) {
			}
			if (MediaPlayerService.isServiceRunning) {
				MediaPlayerService.MEDIA_TITLE = showCategory;
				MediaPlayerService.MEDIA_DESCRIPTION = title;
				try {
					Intent intent = new Intent(mContext, MediaPlayerService.class);
					stopService(intent);
					intent.setAction("action_pause");
					startService(intent);
				} catch (Exception ex) {
				}
			}
		}
		btn_play.setVisibility(View.VISIBLE);
		btn_pause.setVisibility(View.GONE);
	}
	/**
	 * Clears isPause, which onStop and onResume read, routes the volume keys to the music stream
	 * and starts the player. It then sends the play event with device and user type. A running
	 * service is restarted with action_play and the current title and description. The pause
	 * button is shown even if starting failed.
	 */
	private void playAudio()
	{
		try {
			if (mediaPlayer != null) {
				MediaPlayerService.isPause = false;
				setVolumeControlStream(AudioManager.STREAM_MUSIC);
				mediaPlayer.start();
				try {
					if (Util.DeviceType(mContext)) {
						deviceType = "Tablet";
					}
					MoEngageTab.setMoEngageTapThreeAttribute(mContext, "Article Audio", "Platform",
							"Android", "Device_type", deviceType, "User_type", userType);
					Util.sendEventGAFirebaseThreeAttribute("Article Audio", "Platform",
							"Android", "Device_type", deviceType, "User_type", userType);
				}
				catch (Exception ex)
				{

				}
				if (MediaPlayerService.isServiceRunning) {
					MediaPlayerService.MEDIA_TITLE = showCategory;
					MediaPlayerService.MEDIA_DESCRIPTION = title;
					try {
						Intent intent = new Intent(mContext, MediaPlayerService.class);
						stopService(intent);
						intent.setAction("action_play");
						startService(intent);
					} catch (Exception ex) {
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
			btn_play.setVisibility(View.GONE);
			btn_pause.setVisibility(View.VISIBLE);
		try {
			Util.getInstance().setTracker(mContext, "podcast detail "+showCategory+" Play " + title);
		} catch (Exception ex) {
		}

	}
	/**
	 * Shows pause and restarts the seek polling. It relies on the static views set by onCreate, so
	 * a call before any screen was created would throw a NullPointerException.
	 */
	public static void hidePlayButtonFromService()
	{
		btn_play.setVisibility(View.GONE);
		btn_pause.setVisibility(View.VISIBLE);
		updateSeekProgress();
	}
	/**
	 * Shows play and hides pause; the polling loop ends on its own once the player stops playing.
	 */
	public static void hidePauseButtonFromService()
	{
		btn_play.setVisibility(View.VISIBLE);
		btn_pause.setVisibility(View.GONE);
	}
	/**
	 * Every failed connection check in this screen ends here, and ShareContent shows the offline
	 * message.
	 */
	public void showCustomToast()
	{
		ShareContent.showNoInternet(mContext);
	}
	/**
	 * Function to convert milliseconds time to Timer Format
	 * Hours:Minutes:Seconds
	 * */
	private static String milliSecondsToTimer(long milliseconds){
		// For 3,725,000 ms: 1 hour with 125,000 ms left, then 2 minutes with 5,000 ms left, then 5
		// seconds, giving "1:2:05". Minutes are not padded, and under one hour the hours part is
		// left out, so 65,000 ms becomes "1:05".
		String finalTimerString = "";
		String secondsString = "";
		long hours = milliseconds / (60*60*1000);
		milliseconds = milliseconds % (60*60*1000);
		// Convert total duration into time
		int minutes = (int) (milliseconds / (60*1000));
		milliseconds = milliseconds % (60*1000);
		int seconds = (int) ((milliseconds/1000));
		// Add hours if there
		if(hours > 0){
			finalTimerString = hours + ":";
		}
		// Prepending 0 to seconds if it is one digit
		if(seconds < 10){
			secondsString = "0" + seconds;
		}else{
			secondsString = "" + seconds;
		}
		finalTimerString = finalTimerString + minutes + ":" + secondsString;
		// return timer string
		return finalTimerString;
	}

	/**
	 * Fetches an episode from url through JsonParser under the key "podcast_notification". It then
	 * reads the row stored under that same key, deletes it and prepares its audio the way the
	 * other sources do. This path never shows or hides the preparation spinner, and a false result
	 * only hides the data spinner. A synchronous exception also hides the data spinner.
	 */
	private void getJsonData(String url) {
		try
		{
			progressBar.setVisibility(View.VISIBLE);
			JsonParser.parsePodcast((result, positionData)->{
				progressBar.setVisibility(View.GONE);
				if (result) {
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
							if (!URL.equalsIgnoreCase("")) {
								try {
									WaitForInternetCallback isInternetPresent = new WaitForInternetCallback(MyPodcast.this);
									if (isInternetPresent.checkConnection()) {
										mediaPlayer.setDataSource(URL);
										mediaPlayer.setOnPreparedListener(mp -> {

											lengthOfAudio = mediaPlayer.getDuration();
											seekBar.setProgress(0);
											seekBar.setMax(lengthOfAudio);
											playAudio();
											updateSeekProgress();
											isReady = true;
										});
										mediaPlayer.prepareAsync();
									} else {
										isCalled = true;
										showCustomToast();
									}
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								setData();
							}
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			},"podcast_notification", url,1);
		}
		catch (Exception ex)
		{
			progressBar.setVisibility(View.GONE);
			ex.printStackTrace();
		}
	}
	/**
	 * Re-enables the bottom buttons, refreshes the login label and the saved count, and marks the
	 * screen as in the foreground for the service. The play or pause button is synced with isPause
	 * only when no preparation spinner is showing, so both stay hidden while audio is still
	 * preparing.
	 */
	@Override
	public void onResume() {
		home.setClickable(true);
		yourSaves.setClickable(true);
		menu.setClickable(true);
		if (SharedPrefManager.read("user_login_status", false)) {
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));
		} else {
			bottomCatText.setText(getString(R.string.bottom_navigation_login));
		}
		setSavedCount("");
		MediaPlayerService.isActivityForeground = true;
		try {
			if (progress.getVisibility()==View.GONE) {
				if (!MediaPlayerService.isPause) {
					hidePlayButtonFromService();
				} else {
					hidePauseButtonFromService();
				}
			}
		}
		catch (Exception ex)
		{}
		super.onResume();
	}
	/**
	 * With stopLoadNextApi at its default "YES", the badge shows the local bookmark count.
	 * Otherwise it shows a counter kept in preferences, adjusted by value: "inserted" adds one and
	 * "removed" subtracts one before writing it back, so a stored 3 with "removed" becomes 2. Any
	 * other value just shows the stored count, and a count of 0 or below hides the badge.
	 */
	public void setSavedCount(String value) {
		if(SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {
			if (IEApplication.db.getCount() > 0) {

				savedCount.setText(IEApplication.db.getCount() + "");
				savedCount.setVisibility(View.VISIBLE);
			} else {
				savedCount.setVisibility(View.GONE);
			}
		}
		else{

			// The counter is stored as a string. A value that does not parse as an integer makes
			// parseInt throw NumberFormatException, which this method does not catch.
			int pref_saved_count = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API,"0"));
			if(value.equals("inserted")) {
				pref_saved_count++;
				SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API,String.valueOf(pref_saved_count));
			}
			else if(value.equals("removed")) {
				pref_saved_count--;
				SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API,String.valueOf(pref_saved_count));
			}
			if(pref_saved_count > 0) {

				savedCount.setText(pref_saved_count + "");
				savedCount.setVisibility(View.VISIBLE);
			} else {
				savedCount.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Returns false, so touches are not consumed here and go on to the view's own handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		return false;
	}

	/**
	 * The back key leaves the same way as the back button and clears the redirection target;
	 * super.onKeyUp still runs afterwards.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try
			{
				SharedPrefManager.write("pref_follow_redirection", "");
				finish();
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
				RESUME_FROM_ACTIVITY_AND_BACK = true;
			}
			catch (Exception ex){}
		}

		return super.onKeyUp(keyCode, event);
	}
}
