/*
 * Drives the podcast screens, the media player service, push notifications, the list widget and
 * the install-referrer receiver under Robolectric, against a stub content server. Most tests
 * follow a user's path: each step reads the intent the previous component started from a shadow,
 * and builds that activity or service next. The push tests share pushTap, which clears
 * notifications, feeds a data message to a fresh FCM listener and returns the notification's tap
 * intent, and opensFrom, which follows that alerts screen to wherever it forwards. State between
 * steps lives in app statics and in the shadow notification manager, and Served.await covers
 * results that arrive later.
 */
package com.lanrinia.android.oldcode.ieapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.appwidget.AppWidgetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.Served;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.ieapp.activity.AudioDetailActivity;
import com.lanrinia.android.oldcode.media_player.MediaPlayerService;
import com.lanrinia.android.oldcode.moEngage.CustomPushMessageListener;
import com.lanrinia.android.oldcode.notification.NotifyActivityHandler;
import com.lanrinia.android.oldcode.utility.InstallReferrerReceiver;
import com.lanrinia.android.oldcode.widgets.ListAppWidget;
import com.lanrinia.android.oldcode.widgets.WidgetService;
import com.lanrinia.android.splash.SplashActivity;
import com.lanrinia.android.stubs.ContentServer;

import amazonaws.mobile.MyFcmMessageListenerService;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Podcasts and their player service, push messages, widgets and the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class PodcastPushWidgetTest {

    /**
     * Runs once before any test in the class, so every test fetches its feeds, episodes and posts
     * from the same running stub server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    /**
     * Runs before each test: the menu feed must be parsed before any screen opens. The media info
     * provider makes every player source report a 600000 ms duration with a preparation delay of
     * 0, so playback can start as soon as a source is set.
     */
    @Before
    public void loadMenu() {
        Program.menuLoaded();
        // the device's decoder for the served episode files (ten minutes each)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    /**
     * Each screen is reached from the intent its predecessor started, so if a click starts
     * nothing, open receives null and the chain fails at that step rather than later.
     */
    @Test
    public void episodeFromAShowPlaysAndThePlayerServicePausesAndResumesIt() {
        Activity home = Robolectric.buildActivity(PodcastHome.class, new Intent().putExtra("from", "More")).setup().get();
        // The click only does something once a listener is attached, so the test waits for one
        // before calling performClick.
        assertTrue(Served.await(() -> home.findViewById(R.id.viewAllShows).hasOnClickListeners()));
        home.findViewById(R.id.viewAllShows).performClick();
        Activity shows = open(shadowOf(home).getNextStartedActivity()).get();
        assertTrue(Served.await(() -> shows.findViewById(R.id.list_item) != null));
        shows.findViewById(R.id.list_item).performClick();
        Activity show = open(shadowOf(shows).getNextStartedActivity()).get();
        assertTrue(Served.await(() -> show.findViewById(R.id.list_item) != null));
        show.findViewById(R.id.list_item).performClick();
        ActivityController<Activity> player = open(shadowOf(show).getNextStartedActivity());
        // mediaPlayer is a static on the service and is read directly; at this point the player
        // screen, not the service, has started playback.
        assertTrue(Served.await(() -> MediaPlayerService.mediaPlayer != null && MediaPlayerService.mediaPlayer.isPlaying()));

        // leaving the screen hands playback to the service, whose notification pauses and resumes it
        player.pause().stop();
        Intent handOver = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is built from the captured intent, and startCommand(0, 1) delivers it with
        // flags 0 and start id 1, as the system would for a first start.
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class, handOver).create().startCommand(0, 1).get();
        assertTrue(MediaPlayerService.mediaPlayer.isPlaying());
        // playing keeps the service in the foreground, so the system lets it run in the background
        assertEquals(MediaPlayerService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        // press checks that the first notification action is titled as expected, then runs that
        // action's intent through the service; the title flips between Pause and Play with the
        // playback state.
        press(service, "Pause");
        assertFalse(MediaPlayerService.mediaPlayer.isPlaying());
        assertTrue(shadowOf(service).isForegroundStopped());
        press(service, "Play");
        assertTrue(MediaPlayerService.mediaPlayer.isPlaying());
        assertFalse(shadowOf(service).isForegroundStopped());
    }

    /**
     * Four pushes of different types each go through pushTap, which also asserts that the
     * notification opens AlertsZone; opensFrom then reports the screen that AlertsZone forwards
     * to.
     */
    @Test
    public void promotionPushesOpenTheirPostThroughTheAlertsScreen() {
        // a fresh install: the settings screen has never stored its notification switch
        Intent post = pushTap("post_promotion", "9100002");
        // the post notification's "save" button bookmarks the fetched story and clears the notification
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // pushTap cancelled all earlier notifications and waited for exactly one, so index 0 is
        // the post push's notification. Its id and the tap intent's notificationId string, parsed
        // to an int, tell the handler which notification to act on.
        Robolectric.buildActivity(NotifyActivityHandler.class, new Intent().putExtra("do_action", "save")
                .putExtra("id", manager.getActiveNotifications()[0].getId())
                .putExtra("notiId", Integer.parseInt(post.getStringExtra("notificationId")))).setup();
        // isAvailable reporting 1 for the headline shows the saved story was stored by that title.
        assertEquals(1, IEApplication.db.isAvailable("Coastal nations agree on shared early-warning network for storms"));
        assertEquals(0, shadowOf(manager).size());
        // The same tap intent still leads on to the article page after the save action has run.
        assertEquals(SingleArticlePage.class.getName(), opensFrom(post));
        assertEquals(MyPodcast.class.getName(), opensFrom(pushTap("podcast_promotion", "9400001")));
        assertEquals(VideoDetailPage.class.getName(), opensFrom(pushTap("video_promotion", "9200001")));
        // an unknown type is a plain notification: the alerts screen stays
        assertEquals(AlertsZone.class.getName(), opensFrom(pushTap("quiz_promotion", "9100002")));
    }

    @Test
    public void theAudioScreenAndAllEpisodesShowTheServedEpisodes() {
        // the intent the election page builds for an episode link
        Activity audio = Robolectric.buildActivity(AudioDetailActivity.class,
                new Intent().putExtra("id", 9400001).putExtra("from", "Dynamic Article")).setup().get();
        TextView title = audio.findViewById(R.id.title);
        assertTrue(Served.await(() -> "Monsoon, markets and a new coastal road".contentEquals(title.getText())));

        // the list the podcast home stores for "All Episodes"
        Activity all = Robolectric.buildActivity(AllEpisodes.class,
                new Intent().putExtra("url", "https://news.example/wp-json/wp/v3/podcasts/episodes/")).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        // the seven episodes: the first three in the header, then a row each from the fourth on
        assertTrue(Served.await(() -> list.getChildCount() > 0 && list.getAdapter().getItemCount() == 5));
        // Child 0 is the header row, which holds the first three episodes; title3 is the third of
        // them. For example, seven episodes give 1 header item plus 4 rows, which is the item
        // count of 5 awaited above.
        TextView third = list.getChildAt(0).findViewById(R.id.title3);
        assertEquals("Storm warnings and an island election", third.getText().toString());
    }

    /**
     * An int id of 9400001, as the election page passes it, makes the audio screen fetch that
     * episode and start playing it.
     */
    @Test
    public void theAudioScreenWindsDownWhenItsOnlyEpisodeEnds() {
        Activity audio = Robolectric.buildActivity(AudioDetailActivity.class,
                new Intent().putExtra("id", 9400001).putExtra("from", "Dynamic Article")).setup().get();
        assertTrue(Served.await(() -> MediaPlayerService.mediaPlayer.isPlaying()));
        // Idling the main looper 11 minutes runs past the 600000 ms (10 minute) duration set in
        // loadMenu, so the player's completion callback fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertFalse(MediaPlayerService.mediaPlayer.isPlaying());
        // After completion the screen offers play again: the play button is visible and the pause
        // button is gone.
        assertEquals(View.VISIBLE, audio.findViewById(R.id.play).getVisibility());
        assertEquals(View.GONE, audio.findViewById(R.id.pause).getVisibility());
    }

    /**
     * The assertions expect the section from the URL path as postType and the number at the end of
     * the slug as postId.
     */
    @Test
    public void moEngagePushOpensHomeOnItsPost() {
        // A plain Activity is enough as host; it gives the listener a context and lets the test
        // read the started intent from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle payload = new Bundle();
        payload.putString("gcm_webUrl", "https://news.example/videos/watch-the-new-coastal-road-9200001/");
        new CustomPushMessageListener().onNotificationClick(host, payload);
        Intent home = shadowOf(host).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("videos", home.getStringExtra("postType"));
        assertEquals("9200001", home.getStringExtra("postId"));
    }

    /**
     * This push carries only a title, enabled and a redirection, with no type or postId; the
     * notification's tap is expected to start at the splash screen.
     */
    @Test
    public void aPushForAScreenThisVersionLacksOpensTheSplashScreen() {
        Map<String, String> data = new HashMap<>();
        data.put("nm", "Take the quiz");
        data.put("enabled", "true");
        data.put("redirection", "quiz_tab");
        // The builder's argument is the message's recipient, and only the data map is read by
        // these tests.
        Robolectric.buildService(MyFcmMessageListenerService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app@fcm").setData(data).build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Served.await(() -> shadowOf(manager).size() == 1));
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    /** Hands a push to the app's FCM listener; the intent its notification opens (the alerts screen). */
    private static Intent pushTap(String type, String postId) {
        // The manager is fetched again here because pushTap is static and is called several times
        // within one test.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first is what lets the wait below check for exactly one notification and index
        // 0 refer to this push; without it, a test's second call would still see the first
        // notification.
        manager.cancelAll();
        Map<String, String> data = new HashMap<>();
        data.put("nt", "Daily news");
        data.put("nm", "Read: " + type);
        data.put("enabled", "true");
        data.put("type", type);
        data.put("postId", postId);
        // A new listener service is built for each push, so no state carries over from a previous
        // message.
        MyFcmMessageListenerService fcm = Robolectric.buildService(MyFcmMessageListenerService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("app@fcm").setData(data).build());
        assertTrue(Served.await(() -> shadowOf(manager).size() == 1));
        // getSavedIntent returns the intent wrapped in the notification's PendingIntent, which is
        // what a tap would launch.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(AlertsZone.class.getName(), tap.getComponent().getClassName());
        return tap;
    }

    /** The screen the alerts screen ends on. */
    private static String opensFrom(Intent tap) {
        // The alerts screen is built from the tap intent with its extras, as the notification
        // would open it.
        Activity alerts = open(tap).get();
        long start = System.currentTimeMillis();
        // The wait's result is ignored on purpose. A screen that forwards finishes itself, while
        // one that stays never does, so the one-second cut-off is how the unknown-type case ends.
        Served.await(() -> alerts.isFinishing() || System.currentTimeMillis() - start > 1000);
        Intent next = shadowOf(alerts).getNextStartedActivity();
        // When nothing was started, the alerts screen's own class is returned. Otherwise the next
        // activity is built as well, so a target that fails to open with that intent fails the
        // test.
        return next == null ? alerts.getClass().getName() : open(next).get().getClass().getName();
    }

    @Test
    public void widgetListsTheServedStoriesAndATapOpensOne() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // Creating the widget runs the provider, which stores ten stories under the widget key in
        // the database; the wait confirms they are there before the factory reads them.
        int id = shadowOf(widgets).createWidget(ListAppWidget.class, R.layout.widget_info);
        assertTrue(Served.await(() -> IEApplication.db.retriveAllWithoutPodcast("widget").size() == 10));

        // The factory comes from the service, as a widget host would obtain it. onDataSetChanged
        // is called before getCount, the order in which a host asks it to load and then counts.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(WidgetService.class).create().get()
                .onGetViewFactory(new Intent(app, WidgetService.class));
        rows.onDataSetChanged();
        assertEquals(10, rows.getCount());
        // the host asks for rows off the main thread
        FutureTask<RemoteViews> first = new FutureTask<>(() -> rows.getViewAt(0));
        new Thread(first).start();
        // The FutureTask is only read after isDone, so get returns at once instead of blocking the
        // test thread.
        assertTrue(Served.await(first::isDone));
        // The RemoteViews are inflated into a throwaway FrameLayout parent so the row's text can
        // be read.
        View row = first.get().apply(app, new FrameLayout(app));
        assertEquals("Early monsoon showers slow morning traffic across Delhi", ((TextView) row.findViewById(R.id.text1)).getText().toString());

        // a tap merges the row's fill-in (its position and source) into the provider's template
        Intent tap = new Intent(app, SingleArticlePage.class).putExtra("widget_position", 2)
                .putExtra("from", "widget").putExtra("source", "widget").putExtra("KEY_GA_SOURCE", "widget");
        // The intent is built by hand to match the merged template: widget_position 2 plus the
        // three widget source extras.
        ViewPager pages = Robolectric.buildActivity(SingleArticlePage.class, tap).setup().get().findViewById(R.id.viewPager);
        assertTrue(Served.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 10));
        // The pager holds all ten widget stories and opens on the tapped position, 2, rather than
        // on the first.
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void installReferrerOpensItsArticleGalleryOrEpisodeAndHomeWithoutALink() {
        // An article link goes to the paginated detail screen. The next lines show that a trailing
        // amp segment is dropped from the storyID, that a missing trailing slash still yields the
        // slug, and that a query string does not reach the photoId.
        assertEquals(ArticlePaginationDetail.class.getName(), referred("https://lanrinia.com/article/india/a-story-9100002/").getComponent().getClassName());
        assertEquals("champions-trophy-final-in-delhi-9100002", referred("https://lanrinia.com/article/sports/champions-trophy-final-in-delhi-9100002/amp/").getStringExtra("storyID"));
        assertEquals("a-story-9100002", referred("https://lanrinia.com/article/india/a-story-9100002").getStringExtra("storyID"));
        assertEquals("9300001", referred("https://lanrinia.com/photos/monsoon-arrives-in-the-capital-9300001/?utm_source=share").getStringExtra("photoId"));
        assertEquals(PhotoGalleryDetail.class.getName(), referred("https://lanrinia.com/photos/monsoon-arrives-in-the-capital-9300001/").getComponent().getClassName());
        Intent episode = referred("https://lanrinia.com/audio/morning-brief/monsoon-markets-and-a-new-coastal-road-9400001/");
        // For an audio link, the episode number is handed on as an int extra named id, not as a
        // string.
        assertEquals(9400001, episode.getIntExtra("id", 0));
        // A referrer with no link data falls back to the home screen.
        assertEquals(HomePageActivity.class.getName(), referred(null).getComponent().getClassName());
    }

    /**
     * Builds the install-referrer broadcast, attaches the link as data only when one is given,
     * runs the receiver directly and returns the activity it started from the application context.
     */
    private static Intent referred(String link) {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER");
        if (link != null) {
            referrer.setData(Uri.parse(link));
        }
        new InstallReferrerReceiver().onReceive(RuntimeEnvironment.getApplication(), referrer);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the playback notification's button through the service, as the notification would. */
    private static void press(MediaPlayerService service, String button) {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(MediaPlayerService.NOTIFICATION_ID);
        assertEquals(button, shown.actions[0].title.toString());
        Intent action = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        // Start id 2 follows the id 1 used when the service was first started.
        service.onStartCommand(action, 0, 2);
    }

    /**
     * Returns the controller rather than the activity so a caller can keep driving the lifecycle,
     * as the first test does with pause and stop. A class name that cannot be loaded is turned
     * into an AssertionError, which fails the test.
     */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
