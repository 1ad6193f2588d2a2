/*
 * Plays a list of posts full screen, each post a series of images or videos, with
 * StoryStatusView's segmented progress bar setting the pace. onCreate reads the posts, the start
 * index, the per-segment duration and a source tag from the Intent, then starts the current post.
 * startFeedStory starts the bars and pauses them at once; they resume only when setData runs,
 * either after Glide finishes an image or from onPrepared once a video is ready. The bar's
 * listener callbacks onNext, onPrev and onComplete move storyPosition through a post's media and
 * feedPosition across posts. Holding the center or collapsing the app bar pauses playback, each
 * video starts muted, and the music-stream volume from arrival is put back in onDestroy.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.instaStory.model.Medium;
import com.lanrinia.android.oldcode.instaStory.model.Post;
import com.lanrinia.android.oldcode.instaStory.views.StoryStatusView;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;

public class StoryActivity extends AppCompatActivity implements View.OnClickListener, StoryStatusView.UserInteractionListener,
        MediaPlayer.OnPreparedListener, AppBarLayout.OnOffsetChangedListener {

    private Context mContext = null;
    private final String TYPE_IMAGE = "image";
    private final String TYPE_VIDEO = "video";
    private final String TYPE_TEXT = "text";

    /**
     * Tap zones: prev and prev1 both reverse, and next and next1 both skip, through onClick.
     */
    private View prev, prev1, next, next1, center;
    private ImageView ivVolume, ivTouchRight, ivTouchLeft, ivCancel, image, ivMediaBy;
    private LinearLayout llPhotographer;
    private TextView tvTitle, tvPhotographer, tvDesc;
    private RelativeLayout viewLayout;
    private NestedScrollView scrollView;
    private VideoView videoView;
    private StoryStatusView statusView;
    private AudioManager audioManager;

    private AppBarLayout appBarLayout;
    private ProgressBar loadingBar;
    /**
     * Level applied when the user unmutes. It starts as the arrival level, or 10 if that level was
     * 0.
     */
    private int userDefinedVol;
    /** Music-stream level on arrival, put back when the screen is destroyed. */
    private int originalVol;
    /**
     * URLs of the current post's media, in the same order as getMedia(), so storyPosition indexes
     * both lists.
     */
    ArrayList<String> links;

    private ArrayList<Post> feedList;
    /**
     * Handed to the status bar as the duration of each segment. It is 0 when the Intent lacks the
     * extra.
     */
    private long storyDuration;
    /**
     * feedPosition picks the post in feedList and storyPosition picks the media item inside it.
     * storyPosition goes back to 0 whenever the post changes.
     */
    private int feedPosition = 0, storyPosition = 0;

    /**
     * Passed to analytics as "source". It is null if the Intent has no such extra.
     */
    String source = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_stories);

        // If the extra is missing this is null, nothing is started and the screen stays empty.
        feedList = (ArrayList<Post>) getIntent().getSerializableExtra("feeds");
        storyDuration = getIntent().getIntExtra("duration", 0);
        feedPosition = getIntent().getIntExtra("position", 0);
        source = getIntent().getStringExtra("source");

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        userDefinedVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        originalVol = userDefinedVol;

        // If the stream was silent on arrival, unmuting would set 0 again. The fallback of 10
        // gives an audible level instead.
        if (userDefinedVol == 0) {
            userDefinedVol = 10;
        }
        initViews();

        if (feedList != null && feedList.size() > 0) {
            startFeedStory();
        }
    }

    void initViews() {
        appBarLayout = findViewById(R.id.appBarLayout);
        loadingBar = findViewById(R.id.loadingBar);
        scrollView = findViewById(R.id.scrollView);
        viewLayout = findViewById(R.id.viewLayout);
        llPhotographer = findViewById(R.id.llPhotographer);
        ivVolume = findViewById(R.id.ivVolume);
        ivTouchRight = findViewById(R.id.ivTouchRight);
        ivTouchLeft = findViewById(R.id.ivTouchLeft);
        statusView = findViewById(R.id.storiesStatus);
        ivCancel = findViewById(R.id.ivCancel);
        videoView = findViewById(R.id.videoView);
        // Each video's readiness triggers onPrepared, which fills the text and restarts the paused
        // bars.
        videoView.setOnPreparedListener(this);
        image = findViewById(R.id.image);
        tvTitle = findViewById(R.id.tvTitle);
        tvPhotographer = findViewById(R.id.tvPhotographer);
        tvDesc = findViewById(R.id.tvDesc);
        ivMediaBy = findViewById(R.id.ivMediaBy);
        prev = findViewById(R.id.prev);
        prev1 = findViewById(R.id.prev_1);
        center = findViewById(R.id.center);
        next = findViewById(R.id.next);
        next1 = findViewById(R.id.next_1);
        prev.setOnClickListener(this);
        prev1.setOnClickListener(this);
        next.setOnClickListener(this);
        next1.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        ivVolume.setOnClickListener(this);
        // Holding the center pauses playback, releasing resumes it
        center.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // The video is paused only while it is the shown media, meaning the image is
                    // GONE. The bars pause for both media types.
                    if (image.getVisibility() == View.GONE && videoView.isPlaying()) {
                        videoView.pause();
                    }
                    statusView.pause();
                    break;
                default:
                    // Any other action, such as up or cancel, resumes. Returning true consumes the
                    // whole gesture, so this view also receives the matching up event.
                    if (image.getVisibility() == View.GONE) {
                        videoView.start();
                    }
                    statusView.resume();
            }

            return true;
        });
    }

    private String getStoryTitle(String title) {
        // A title without a newline is used whole.
        String temp = title.contains("\n") ? (title.substring(0, title.indexOf("\n"))) : title;
        // Only one trailing period is dropped. For example, "Rains lash city.\nMore" gives "Rains
        // lash city".
        if(temp.endsWith(".")){
            temp = (temp.substring(0, temp.length()-1));
        }
        return temp;
    }

    private String getStoryDesc(String title) {
        String creditPhrase = "Express photo by";
        String pluralCreditPhrase = "Express photos by";

        // The credit wording follows the post's type, not the type of the current media item.
        if (feedList.get(feedPosition).getType().equalsIgnoreCase(TYPE_VIDEO)) {
            creditPhrase = "Express video by";
            pluralCreditPhrase = "Express videos by";
        }
        creditPhrase = creditPhrase.toLowerCase();
        pluralCreditPhrase = pluralCreditPhrase.toLowerCase();
        String currStr = title.toLowerCase();
        // A description needs a newline. It is the original-case text from after the first newline
        // up to the first match of the credit phrase, singular checked first. For example,
        // "T\nHeavy rain. Express photo by Staff\n" gives "Heavy rain. ".
        if (!currStr.contains("\n")) {
            return "";
        }
        if (currStr.contains(creditPhrase.toLowerCase())) {
            return (title.substring(currStr.indexOf("\n") + 1, currStr.indexOf(creditPhrase.toLowerCase())));
        } else if (currStr.contains(pluralCreditPhrase.toLowerCase())) {
            return (title.substring(currStr.indexOf("\n") + 1, currStr.indexOf(pluralCreditPhrase.toLowerCase())));
        }
        return "";
    }

    private String getStoryPhotographer(String title) {
        String photographer = "";
        String lowerTitle = title.toLowerCase();
        String creditPhrase = "Express photo by";
        String pluralCreditPhrase = "Express photos by";

        if (feedList.get(feedPosition).getType().equalsIgnoreCase(TYPE_VIDEO)) {
            creditPhrase = "Express video by";
            pluralCreditPhrase = "Express videos by";
        }

        creditPhrase = creditPhrase.toLowerCase();
        pluralCreditPhrase = pluralCreditPhrase.toLowerCase();
        // With no newline, indexOf returns -1, so the start is 0 and the remainder is the whole
        // title.
        String remainder = title.substring(title.indexOf("\n") + 1);
        String lowerRemainder = lowerTitle.substring(title.indexOf("\n") + 1);
        if (lowerTitle.contains(creditPhrase) || lowerTitle.contains(pluralCreditPhrase)) {
            if (lowerTitle.contains(creditPhrase)) {
                // Takes the text from one character past the last credit phrase (skipping the
                // space) up to the next newline. For example, "T\nDesc express photo by Staff
                // (file)\n" yields "Staff (file)", which the next step cuts to "Staff ".
                photographer = (remainder.substring(lowerRemainder.lastIndexOf(creditPhrase) + creditPhrase.length() + 1, lowerRemainder.indexOf("\n", lowerRemainder.lastIndexOf(creditPhrase))));
            } else if (lowerTitle.contains(pluralCreditPhrase)) {
                photographer = (remainder.substring(lowerRemainder.lastIndexOf(pluralCreditPhrase) + pluralCreditPhrase.length() + 1, lowerRemainder.indexOf("\n", lowerRemainder.lastIndexOf(pluralCreditPhrase))));
            }
            // A parenthesised suffix is cut off, but the space before "(" stays.
            if (photographer.contains("(")) {
                return photographer.substring(0, photographer.indexOf("("));
            }
            return photographer;
        }
        return photographer;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                finish();
                overridePendingTransition(0, 0);
                try {
                    // Marks the return for BaseActivity after this screen finishes. Any exception
                    // is ignored.
                    BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
                } catch (Exception e) {

                }
                break;
            case R.id.next:
            case R.id.next_1:
                statusView.skip();
                break;
            case R.id.prev:
            case R.id.prev_1:
                statusView.reverse();
                break;
            case R.id.ivVolume:
                // Selected means sound on. Flags of 0 change the volume without showing the system
                // volume UI.
                if (ivVolume.isSelected()) {
                    ivVolume.setSelected(false);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                } else {
                    ivVolume.setSelected(true);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, userDefinedVol, 0);
                }
                break;
        }
    }

    private void startFeedStory() {
        Post post = feedList.get(feedPosition);
        // Rebuilt for each post so that links always matches that post's media.
        links = new ArrayList<>();
        tvTitle.setText("");
        tvPhotographer.setText("");
        tvDesc.setText("");
        for (Medium item : post.getMedia()) {
            links.add(item.getUrl());
        }
        statusView.setStoriesCount(links.size());
        statusView.setStoryDuration(storyDuration);
        statusView.setUserInteractionListener(this);
        // The bars start and then pause on the next main-loop turn, so progress waits until
        // setData or onPrepared resumes it.
        statusView.playStories();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                statusView.pause();
            }
        });
        // Every caller has storyPosition at 0 here, so a post always opens on its first item.
        Medium item = post.getMedia().get(storyPosition);
        if (item.getType().equalsIgnoreCase(TYPE_IMAGE)) {
            switchStoryViewVisibility(true);
            loadImage();
        } else {
            llPhotographer.setVisibility(View.GONE);
            ivMediaBy.setImageResource(R.drawable.stream_video);
            // Each video starts muted with the volume icon unselected, whatever the user chose
            // before.
            ivVolume.setSelected(false);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            switchStoryViewVisibility(false);
            videoView.setVideoURI(Uri.parse(links.get(storyPosition)));
            videoView.start();
        }
    }

    private void setData() {
        try {
            // switchStoryViewVisibility removes this listener on every item change. Adding it back
            // here means app-bar scrolling only pauses playback once content is shown.
            appBarLayout.addOnOffsetChangedListener(this);
            ivTouchRight.setVisibility(View.VISIBLE);
            ivTouchLeft.setVisibility(View.VISIBLE);
            String title = feedList.get(feedPosition).getTitle();
            String desc = "";
            String storyLocation = "";
            if (title != null) {
                tvTitle.setVisibility(View.VISIBLE);
                llPhotographer.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
                desc = getStoryDesc(feedList.get(feedPosition).getTitle());
              
                String temp_title = getStoryTitle(feedList.get(feedPosition).getTitle());
                tvTitle.setText(temp_title);

                // The credit row shows only when one of the four credit phrases appears in the
                // title, in any letter case.
                if (feedList.get(feedPosition).getTitle().toLowerCase().contains("Express photo by".toLowerCase()) ||
                        feedList.get(feedPosition).getTitle().toLowerCase().contains("Express video by".toLowerCase()) ||
                        feedList.get(feedPosition).getTitle().toLowerCase().contains("Express photos by".toLowerCase()) ||
                        feedList.get(feedPosition).getTitle().toLowerCase().contains("Express videos by".toLowerCase())) {
                    llPhotographer.setVisibility(View.VISIBLE);
                    if (feedList.get(feedPosition).getStoryLocation() != null) {
                        storyLocation = feedList.get(feedPosition).getStoryLocation().getName();
                    }
                    // The photographer text becomes "<name> at <location>" when the post has a
                    // non-blank location name.
                    if (storyLocation.trim().length() > 0) {
                        tvPhotographer.setText(getStoryPhotographer(feedList.get(feedPosition).getTitle()) + " at " + storyLocation);
                    } else {
                        tvPhotographer.setText(getStoryPhotographer(feedList.get(feedPosition).getTitle()));
                    }
                } else {
                    llPhotographer.setVisibility(View.GONE);
                }
                tvDesc.setText(desc);
            } else {
                tvTitle.setText("");
                tvPhotographer.setText("");
                tvDesc.setText("");
            }
            loadingBar.setVisibility(View.GONE);
            statusView.resume();
        } catch (Exception e) {
            tvTitle.setVisibility(View.GONE);
            llPhotographer.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            statusView.resume();
            e.printStackTrace();
            return;
        }

        //analytics
        try {
            // Runs only after the text is set successfully. Errors from either analytics call are
            // ignored.
            MoEngageTab.setMoEngageTapThreeAttribute(mContext,
                    "STORY_FEED_PLAYED",
                    "story_title",
                    getStoryTitle(feedList.get(feedPosition).getTitle()),
                    "mode",
                    "auto",
                    "source",
                    source);

            Util.getInstance().sendScreensGAFirebase(
                    mContext,
                    "Visual Story",
                    null,
                    null,
                    null);

        } catch (Exception e) {

        }
    }

    @Override
    public void onNext() {
        // Moves forward first, then shows the new item. The bars stay paused until its image loads
        // or its video is prepared.
        storyPosition++;
        new Handler().post(() -> statusView.pause());
        Medium item = feedList.get(feedPosition).getMedia().get(storyPosition);

        if (item.getType().equalsIgnoreCase(TYPE_IMAGE)) {
            switchStoryViewVisibility(true);
            loadImage();
        } else {
            llPhotographer.setVisibility(View.GONE);
            ivMediaBy.setImageResource(R.drawable.stream_video);
            ivVolume.setSelected(false);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            switchStoryViewVisibility(false);
            videoView.setVideoURI(Uri.parse(links.get(storyPosition)));
            videoView.start();
        }
    }

    @Override
    public void onPrev() {
        // There are three cases: step back within the post, open the previous post, or, at the
        // very first item of the first post, reload the same item.
        if (storyPosition > 0) {
            storyPosition--;
            new Handler().post(() -> statusView.pause());
            Medium item = feedList.get(feedPosition).getMedia().get(storyPosition);
            if (item.getType().equalsIgnoreCase(TYPE_IMAGE)) {
                switchStoryViewVisibility(true);
                loadImage();
            } else {
                llPhotographer.setVisibility(View.GONE);
                ivMediaBy.setImageResource(R.drawable.stream_video);
                ivVolume.setSelected(false);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                switchStoryViewVisibility(false);
                videoView.setVideoURI(Uri.parse(links.get(storyPosition)));
                videoView.start();
            }
        } else {
            if (feedPosition > 0) {
                showPrevFeed();
            } else {
                new Handler().post(() -> statusView.pause());
                Medium item = feedList.get(feedPosition).getMedia().get(storyPosition);
                if (item.getType().equalsIgnoreCase(TYPE_IMAGE)) {
                    switchStoryViewVisibility(true);
                    loadImage();
                } else {
                    llPhotographer.setVisibility(View.GONE);
                    ivMediaBy.setImageResource(R.drawable.stream_video);
                    ivVolume.setSelected(false);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    switchStoryViewVisibility(false);
                    videoView.setVideoURI(Uri.parse(links.get(storyPosition)));
                    videoView.start();
                }
            }
        }
    }

    public void switchStoryViewVisibility(boolean isShowPhoto) {
        ivTouchRight.setVisibility(View.GONE);
        ivTouchLeft.setVisibility(View.GONE);
        // This is paired with the re-add in setData.
        appBarLayout.removeOnOffsetChangedListener(this);
        if (isShowPhoto) {
            image.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            ivVolume.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            ivVolume.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        Post post = feedList.get(feedPosition);
        // The post is marked viewed and saved before moving on.
        post.setViewed(true);
        IEApplication.db.setStreamReadStatus(post);
        showNextFeed();
    }

    private void showNextFeed() {
        storyPosition = 0;
        feedPosition++;
        statusView.reset();
        // Advancing stops once the index reaches 6. For example, starting at 4 with 10 posts plays
        // posts 4 and 5, then finishes. With 3 posts starting at 0, it finishes after post 2.
        if (feedPosition >= 6 || feedPosition >= feedList.size()) {
            finish();
            return;
        }
        startFeedStory();
    }

    private void showPrevFeed() {
        storyPosition = 0;
        // The previous post opens at its first item, not at its last.
        feedPosition--;
        statusView.reset();
        if (feedPosition < 0) {
            return;
        }
        startFeedStory();
    }

    private void loadImage() {
        loadingBar.setVisibility(View.VISIBLE);
        tvTitle.setText("");
        tvPhotographer.setText("");
        tvDesc.setText("");
        llPhotographer.setVisibility(View.GONE);
        ivMediaBy.setImageResource(R.drawable.camera_story);
        // Loads a bitmap fit-centered and allows memory caching and disk caching of all variants.
        // Either listener outcome posts setData.
        Glide.with(mContext)
                .asBitmap()
                .load(links.get(storyPosition))
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(glideImageListener)
                .into(image);
    }

    private RequestListener glideImageListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            // On failure setData is posted too, so the loader hides and the bars resume.
            new Handler().post(() -> setData());
            // Returning false leaves Glide's default handling of the target in place.
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            new Handler().post(() -> {
                setData();
            });
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the level read in onCreate, which is the arrival value before any fallback to
        // 10.
        statusView.reset();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVol, 0);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        setData();
        // VideoView reports the length in milliseconds. It is passed as the progress duration of
        // segment storyPosition.
        statusView.setProgressDuration(storyPosition, videoView.getDuration());
        statusView.resume();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // AppBarLayout reports an offset of 0 when fully expanded. Any other value means it is
        // collapsed or collapsing, so playback pauses.
        if (i == 0) {
            statusView.resume();
            if (image.getVisibility() == View.GONE) {
                videoView.start();
            }
        } else {
            statusView.pause();
            if (image.getVisibility() == View.GONE) {
                videoView.pause();
            }
        }
    }

    private boolean isPortraitPicture(int width, int height) {
        return width > height;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back follows the same exit path as ivCancel, and the key event still goes on to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, 0);
                try {
                    BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
                } catch (Exception e) {

                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }


}
