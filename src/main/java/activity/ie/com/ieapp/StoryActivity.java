/*
 * Plays a full-screen sequence of posts, each made of image or video media items, paced by a
 * StoryStatusView progress bar. onCreate reads the post list, the per-item duration and the start
 * index from the intent, and startFeedStory then builds the URL list for the current post and
 * shows its first item. The status view's listener methods onNext, onPrev and onComplete move
 * between items and posts. Images load through Glide and videos through the VideoView, and both
 * paths end in setData, which fills the caption and resumes progress. Touches, app bar scrolling
 * and the volume button pause, resume or mute playback, and onDestroy restores the music volume.
 */
package activity.ie.com.ieapp;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.ie.instaStory.model.Medium;
import com.ie.instaStory.model.Post;
import com.ie.instaStory.views.StoryStatusView;
import com.ie.utility.MoEngageTab;
import com.ie.utility.Util;

import java.util.ArrayList;

public class StoryActivity extends AppCompatActivity implements View.OnClickListener,
        StoryStatusView.UserInteractionListener, MediaPlayer.OnPreparedListener,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * Display time per item, passed to the status view for every post; read from the int
     * "duration" extra and 0 when that extra is absent. Video items get their own segment length
     * in onPrepared.
     */
    private long storyDuration;
    private ArrayList<Post> feedList;
    private VideoView videoView;
    private ImageView ivVolume, ivTouchRight, ivTouchLeft, ivCancel, image, ivMediaBy;
    private StoryStatusView statusView;
    private LinearLayout llPhotographer;
    private ProgressBar loadingBar;
    private RelativeLayout viewLayout;
    private AppBarLayout appBarLayout;
    private NestedScrollView scrollView;
    private TextView tvTitle, tvPhotographer, tvDesc;
    private AudioManager audioManager;
    /**
     * Volume used when the user unmutes; it starts as the music stream volume at launch and is
     * raised to 10 when that was 0, so that unmuting can be heard. originalVol keeps the launch
     * value so onDestroy can restore it.
     */
    private int userDefinedVol;
    private int originalVol;
    private View prev, next, prev1, next1, center;

    private Context mContext = null;
    /**
     * Compared case-insensitively with Medium.getType(); only TYPE_IMAGE is ever checked, so every
     * other type, text included, takes the video path.
     */
    private final String TYPE_IMAGE = "image", TYPE_VIDEO = "video", TYPE_TEXT = "text";
    /**
     * feedPosition indexes feedList (the current post) and storyPosition indexes that post's media
     * and links; storyPosition goes back to 0 whenever the post changes.
     */
    private int feedPosition = 0, storyPosition = 0;
    String source = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow();
        setContentView(R.layout.activity_stories);

        // The "feeds" extra must hold a serializable ArrayList<Post>; when it is missing, feedList
        // stays null and nothing starts playing.
        feedList = (ArrayList<Post>) getIntent().getSerializableExtra("feeds");
        storyDuration = getIntent().getIntExtra("duration", 0);
        feedPosition = getIntent().getIntExtra("position", 0);
        source = getIntent().getStringExtra("source");

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        userDefinedVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        originalVol = userDefinedVol;
        if (userDefinedVol == 0) {
            userDefinedVol = 10;
        }

        initViews();
        // Playback starts only when there is at least one post; otherwise the screen stays empty.
        if (feedList != null && feedList.size() > 0) {
            startFeedStory();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Besides clearing the status view, this puts the music stream back to its level at
        // launch, undoing the muting applied to video items.
        statusView.reset();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVol, 0);
    }

    @Override
    public boolean onKeyUp( int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen with no transition and raises the static
            // RESUME_FROM_ACTIVITY_AND_BACK flag on BaseActivity, the same steps as the cancel
            // button.
            finish();
            overridePendingTransition(0, 0);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    void initViews() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        loadingBar = findViewById(R.id.loadingBar);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        viewLayout = (RelativeLayout) findViewById(R.id.viewLayout);
        llPhotographer = (LinearLayout) findViewById(R.id.llPhotographer);
        ivVolume = (ImageView) findViewById(R.id.ivVolume);
        ivTouchRight = (ImageView) findViewById(R.id.ivTouchRight);
        ivTouchLeft = (ImageView) findViewById(R.id.ivTouchLeft);
        statusView = (StoryStatusView) findViewById(R.id.storiesStatus);
        ivCancel = (ImageView) findViewById(R.id.ivCancel);
        videoView = (VideoView) findViewById(R.id.videoView);
        // onPrepared runs for each video URI set on this view, and that is where the video's
        // length becomes known.
        videoView.setOnPreparedListener(this);
        image = (ImageView) findViewById(R.id.image);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvPhotographer = (TextView) findViewById(R.id.tvPhotographer);
        tvDesc = (TextView) findViewById(R.id.tvDesc);
        ivMediaBy = (ImageView) findViewById(R.id.ivMediaBy);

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
        // Holding the center area (down or move) pauses the status view and, when a video is
        // showing (image hidden), the video too; any other action, such as up or cancel, resumes
        // both. Returning true consumes the touch.
        center.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
                    || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                if (image.getVisibility() == View.GONE) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    }
                }
                statusView.pause();
            } else {
                if (image.getVisibility() == View.GONE) {
                    videoView.start();
                }
                statusView.resume();
            }
            return true;
        });
    }

    @Override
    public void onClick(View view) {
        // Each side has two tap zones: prev and prev_1 ask the status view to step back, next and
        // next_1 to skip; the actual item change is done in onPrev and onNext.
        switch (view.getId()) {
            case R.id.prev:
            case R.id.prev_1:
                statusView.reverse();
                break;
            case R.id.next:
            case R.id.next_1:
                statusView.skip();
                break;
            // The volume button's selected state means sound is on. Toggling sets the device's
            // music stream to 0 or to userDefinedVol, which changes the volume for the whole
            // stream and not only for this player.
            case R.id.ivVolume:
                if (ivVolume.isSelected()) {
                    ivVolume.setSelected(false);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                } else {
                    ivVolume.setSelected(true);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, userDefinedVol, 0);
                }
                break;
            case R.id.ivCancel:
                finish();
                overridePendingTransition(0, 0);
                try {
                    BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void onPrev() { // called when the status view steps back to the previous story
        // Within a post this steps back one item. At a post's first item it moves to the previous
        // post, which restarts at that post's first item. At the first item of the first post no
        // index changes, and the current item is loaded again.
        if (storyPosition > 0) {
            storyPosition = storyPosition - 1;
        } else if (feedPosition > 0) {
            showPrevFeed();
            return;
        }
        // Posted to the main thread's queue, so the pause runs after the current call returns.
        // Progress then stays held until setData (images) or onPrepared (videos) resumes it once
        // the media is ready.
        new Handler().post(() -> statusView.pause());

        if (feedList.get(feedPosition).getMedia().get(storyPosition).getType().equalsIgnoreCase(TYPE_IMAGE)) {
            switchStoryViewVisibility(true);
            loadImage();
        } else {
            // Video items hide the credit row, switch to the video icon and start muted: the
            // button is unselected and the stream is at 0 until the user taps the button.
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
    public void onNext() { // called when the status view moves on to the next story
        storyPosition = storyPosition + 1;
        new Handler().post(() -> statusView.pause());

        if (feedList.get(feedPosition).getMedia().get(storyPosition).getType().equalsIgnoreCase(TYPE_IMAGE)) {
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
    public void onComplete() { // call when all stories of current post is completed
        // Marks the finished post as viewed and stores its read status in the app database before
        // moving on to the next post.
        Post post = feedList.get(feedPosition);
        post.setViewed(true);
        IEApplication.db.setStreamReadStatus(post);
        showNextFeed();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // setData also resumes progress. Then the segment at storyPosition is resized to the
        // video's length in milliseconds, so a 15-second clip gives 15000.
        setData();
        statusView.setProgressDuration(storyPosition, videoView.getDuration()); // set progress duration according to video length
        statusView.resume();
    }

    /**
     * URLs of the current post's media in their original order, rebuilt by startFeedStory for each
     * post and indexed by storyPosition.
     */
    ArrayList<String> links;

    /**
     * Returns the text between the title's first line break and the credit phrase ("photo by" or
     * "photos by", or "video by" or "videos by" when the post's type is video). For example, when
     * the second line reads "A crowd gathers. " followed by the credit phrase, the result is "A
     * crowd gathers. ". When there is no line break or no phrase, the result is "".
     */
    private String getStoryDesc(String storyTitle) {
        String express_photo_by = "Express photo by".toLowerCase();
        String express_photos_by = "Express photos by".toLowerCase();

        if (feedList.get(feedPosition).getType().equalsIgnoreCase("video")) {
            express_photo_by = "Express video by".toLowerCase();
            express_photos_by = "Express videos by".toLowerCase();
        }

        // Matching uses a lowercased copy while the substrings are cut from the original, so the
        // caption keeps its case; this relies on lowercasing keeping the length the same.
        String newStoryTitle = storyTitle.toLowerCase();

        if (newStoryTitle.contains("\n") && (newStoryTitle.contains(express_photo_by.toLowerCase()) || newStoryTitle.contains(express_photos_by.toLowerCase()))) {
            // The singular phrase is checked first; it is not a substring of the plural one,
            // because the plural has an "s" before " by".
            if (newStoryTitle.contains(express_photo_by.toLowerCase())) {
                return storyTitle.substring(newStoryTitle.indexOf("\n") + 1, newStoryTitle.indexOf(express_photo_by.toLowerCase()));
            } else if (newStoryTitle.contains(express_photos_by.toLowerCase())) {
                return storyTitle.substring(newStoryTitle.indexOf("\n") + 1, newStoryTitle.indexOf(express_photos_by.toLowerCase()));
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Returns the name after the last credit phrase, skipping the one character that follows the
     * phrase, up to the next line break, and cuts off anything from "(" onward. For example,
     * "<phrase> Name (file)\n" gives "Name ". When no line break follows the name, indexOf returns
     * -1 and substring throws; setData's catch then hides the text.
     */
    private String getStoryPhotographer(String storyTitle) {
        String express_photo_by = "Express photo by".toLowerCase();
        String express_photos_by = "Express photos by".toLowerCase();
        if (feedList.get(feedPosition).getType().equalsIgnoreCase("video")) {
            express_photo_by = "Express video by".toLowerCase();
            express_photos_by = "Express videos by".toLowerCase();
        }
        String str = "";

        String newStoryTitle = storyTitle.toLowerCase();

        // Both strings are the text after the first line break, one in original case and one
        // lowercased. When there is no line break, indexOf gives -1, so both are the whole title.
        String afterStr = storyTitle.substring(storyTitle.indexOf("\n") + 1);
        String afterStoryTitle = newStoryTitle.substring(storyTitle.indexOf("\n") + 1);

        if (newStoryTitle.contains(express_photo_by) || newStoryTitle.contains(express_photos_by)) {
            if (newStoryTitle.contains(express_photo_by)) {
                str = afterStr.substring(
                        (afterStoryTitle.lastIndexOf(express_photo_by) + express_photo_by.length() + 1),
                        afterStoryTitle.indexOf("\n", afterStoryTitle.lastIndexOf(express_photo_by))
                );
            } else if (newStoryTitle.contains(express_photos_by)) {
                str = afterStr.substring(
                        (afterStoryTitle.lastIndexOf(express_photos_by) + express_photos_by.length() + 1),
                        afterStoryTitle.indexOf("\n", afterStoryTitle.lastIndexOf(express_photos_by))
                );
            }
            if (str.contains("(")) {
                str = str.substring(0, str.indexOf("("));
            }
            return str;
        } else {
            return "";
        }
    }

    /**
     * Returns the first line of the title without one trailing period, so "Rains lash city.\nMore"
     * gives "Rains lash city". It throws when the title has no line break, and its callers catch
     * that.
     */
    private String getStoryTitle(String storyTitle) {
        String title = storyTitle.substring(0, storyTitle.indexOf("\n"));
        if (title.endsWith(".")) {
            return title.substring(0, title.length() - 1);
        } else {
            return title;
        }
    }

    private boolean isPortraitPicture(int x, int y) {
        return x > y;
    }

    /**
     * Returning false lets Glide set the bitmap itself. setData is posted so it runs after that.
     * On failure setData is posted too, so the loader hides and the status view resumes.
     */
    private RequestListener glideImageListener = new RequestListener() {
        @Override
        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
            new Handler().post(() -> setData());
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
            new Handler().post(() -> {
                setData();
            });
            return false;
        }
    };

    /**
     * Shows the loader, clears the caption, sets the camera icon and has Glide decode the current
     * item's URL as a bitmap into image, with disk and memory caching; glideImageListener then
     * runs setData whether the load succeeds or fails.
     */
    private void loadImage() {
        loadingBar.setVisibility(View.VISIBLE);
        tvTitle.setText("");
        tvPhotographer.setText("");
        tvDesc.setText("");

        llPhotographer.setVisibility(View.GONE);
        ivMediaBy.setImageResource(R.drawable.camera_story);

        Glide.with(mContext)
                .load(links.get(storyPosition))
                .asBitmap()
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(glideImageListener)
                .into(image);
    }

    /**
     * Runs once the current item is ready. It attaches the app bar listener that
     * switchStoryViewVisibility removed, shows the touch hints, fills the title, credit and
     * description from the post title, hides the loader and resumes progress. Any exception while
     * parsing hides the text views but still resumes progress, and it skips the analytics step.
     */
    private void setData() {
        try {
            appBarLayout.addOnOffsetChangedListener(this);

            ivTouchRight.setVisibility(View.VISIBLE);
            ivTouchLeft.setVisibility(View.VISIBLE);

            String storyLocationName = "";
            String storyTitle = feedList.get(feedPosition).getTitle();
            if (storyTitle != null) {
                tvTitle.setVisibility(View.VISIBLE);
                llPhotographer.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
                String desc = getStoryDesc(feedList.get(feedPosition).getTitle());
                tvTitle.setText(getStoryTitle(feedList.get(feedPosition).getTitle()));
                // The credit row appears only when the title contains one of the four credit
                // phrases, whatever the post's type.
                if (feedList.get(feedPosition).getTitle().toLowerCase().contains("Express photo by".toLowerCase())
                        || feedList.get(feedPosition).getTitle().toLowerCase().contains("Express video by".toLowerCase())
                        || feedList.get(feedPosition).getTitle().toLowerCase().contains("Express photos by".toLowerCase())
                        || feedList.get(feedPosition).getTitle().toLowerCase().contains("Express videos by".toLowerCase())) {
                    llPhotographer.setVisibility(View.VISIBLE);

                    if (feedList.get(feedPosition).getStoryLocation() != null) {
                        storyLocationName = feedList.get(feedPosition).getStoryLocation().getName();
                    }

                    // When the post has a location with a non-blank name, the credit reads "<name>
                    // at <location>".
                    if (storyLocationName.trim().length() > 0) {
                        tvPhotographer.setText((getStoryPhotographer(feedList.get(feedPosition).getTitle()) + " at " + storyLocationName));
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
        // The analytics event and the screen report have their own try block, so a failure there
        // cannot affect playback.
        try {
            MoEngageTab.setMoEngageTapThreeAttribute(mContext, "STORY_FEED_PLAYED",
                    "story_title", getStoryTitle(feedList.get(feedPosition).getTitle()), "mode", "auto", "source", source);
            Util.getInstance().sendScreensGAFirebase(mContext, "Visual Story", null, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Hides the touch hints and detaches the app bar listener until setData attaches it again, so
     * scrolling while an item loads cannot resume progress early. It then shows either the image
     * or the video view; the volume button is shown only for videos.
     */
    public void switchStoryViewVisibility(boolean isImage) {
        ivTouchRight.setVisibility(View.GONE);
        ivTouchLeft.setVisibility(View.GONE);
        appBarLayout.removeOnOffsetChangedListener(this);

        if (isImage) {
            image.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            ivVolume.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            ivVolume.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the screen after at most six posts or at the end of the list. For example, with 10
     * posts starting at index 0, finishing the post at index 5 makes feedPosition 6 and finishes
     * the activity.
     */
    private void showNextFeed() {
        storyPosition = 0;
        feedPosition = feedPosition + 1;

        statusView.reset();

        if (feedPosition >= 6 || feedPosition >= feedList.size()) {
            finish();
        } else {
            startFeedStory();
        }
    }

    /**
     * Its only caller, onPrev, calls it only when feedPosition > 0, so the index here is at least
     * 0 and startFeedStory runs.
     */
    private void showPrevFeed() {
        storyPosition = 0;
        feedPosition = feedPosition - 1;

        statusView.reset();

        if (feedPosition < 0) {
        } else {
            startFeedStory();
        }
    }

    /**
     * Collects the current post's media URLs, gives the status view one segment per item with the
     * shared duration, starts it, and posts a pause so progress waits for the first item. Callers
     * set storyPosition to 0 before this runs.
     */
    private void startFeedStory() {
        Post post = feedList.get(feedPosition);
        links = new ArrayList<>();
        tvTitle.setText("");
        tvPhotographer.setText("");
        tvDesc.setText("");
        for (Medium m : post.getMedia()) {
            links.add(m.getUrl());
        }

        statusView.setStoriesCount(links.size()); // one progress segment per media item
        statusView.setStoryDuration(storyDuration);
        statusView.setUserInteractionListener(this);
        statusView.playStories();

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                statusView.pause();
            }
        });

        if (post.getMedia().get(storyPosition).getType().equalsIgnoreCase(TYPE_IMAGE)) {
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
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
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
}
