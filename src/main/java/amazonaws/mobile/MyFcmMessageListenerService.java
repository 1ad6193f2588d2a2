/*
 * Receives push data messages, decides whether and how to show each one, and posts it as a system
 * notification. onMessageReceived copies the payload into a Bundle and checks the user's
 * notification switch. It then parses the payload into a NotificationData and routes it, by
 * redirect type, content id or neither, to one of three builders; each builder prepares the Intent
 * that a tap opens. Promotion messages first fetch their content on a background task and are
 * shown only once rows for their random id are found in the local database. Every route that shows
 * anything passes through dispatchNotification, which downloads the image on a BitmapLoadTask when
 * an image URL is present and otherwise posts a text notification through postNotification.
 */
package amazonaws.mobile;

import com.lanrinia.android.oldcode.ieapp.AlertsZone;
import com.lanrinia.android.oldcode.ieapp.CitySelection;
import com.lanrinia.android.oldcode.ieapp.CustomizeHomePage;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.oldcode.ieapp.SavedArticles;
import com.lanrinia.android.splash.SplashActivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.data.model.NotificationData;
import app.data.util.DataStore;
import app.data.util.NotificationParser;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.notification.NotifyActivityHandler;
import com.lanrinia.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

public class MyFcmMessageListenerService extends FirebaseMessagingService {

    /**
     * Notification settings store, reassigned on every message; the posting code reads
     * "notification_vibrate" and "notification_sound" from it, both defaulting to false.
     */
    private SharedPreferences preferences;
    /**
     * Parsed form of the latest message, overwritten by each new message; builders and tasks
     * receive it as a parameter, so a task still running keeps the instance it was given.
     */
    private NotificationData notificationData;

    /**
     * Called for each incoming message. Every failure, from a bad payload to a notification error,
     * is caught inside, so a message is dropped rather than crashing the service.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Messages without a data payload produce nothing here; the whole decision rests on
            // the key-value data.
            if (remoteMessage.getData().size() > 0) {
                Bundle bundle = new Bundle();
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    // Every value is stored as a String, so the Bundle mirrors the payload and can
                    // later be copied whole into the tap Intent's extras.
                    bundle.putString(entry.getKey(), entry.getValue());
                }
                try {
                    preferences = getApplicationContext().getSharedPreferences("notification_save", Context.MODE_PRIVATE);
                    // Nothing is shown once the settings have turned "notification_on_off" off,
                    // and the payload must carry a non-blank "nm" value. This assignment
                    // also sets the preferences field that postNotification and BitmapLoadTask
                    // read later.
                    if (preferences != null && preferences.getBoolean("notification_on_off", true) && bundle.getString("nm") != null && bundle.getString("nm").trim().length() > 0) {
                        // Parsing works from the Bundle form of the payload; a null result leaves
                        // nothing to show.
                        notificationData = new NotificationParser().parse(bundle);
                        // Only messages whose enabled value reads "true" in any case and whose
                        // message text is non-empty go further; enabled "TRUE" with message "Hi"
                        // passes, while enabled "false" stops here.
                        if (notificationData != null && notificationData.getEnabled().equalsIgnoreCase("true") && notificationData.getMessage() != null && !notificationData.getMessage().equalsIgnoreCase("")) {
                            // Routing order matters: a non-empty redirect type wins even when a
                            // content id is also present, a content id alone means a promotion,
                            // and anything else opens the splash screen.
                            if (notificationData.getRedirectType() != null && !notificationData.getRedirectType().equalsIgnoreCase("")) {
                                buildTabIntent(getApplicationContext(), notificationData, bundle);
                            } else if (notificationData.getContentId() != null && !notificationData.getContentId().equalsIgnoreCase("")) {
                                showPromotionNotification(getApplicationContext(), notificationData, bundle);
                            } else {
                                showSplashNotification(getApplicationContext(), notificationData, bundle);

                            }
                        }
                    }
                } catch (Exception e) {
                    // A parsing or routing error is printed and the message is dropped; the outer
                    // catch below silently swallows anything else, Errors included.
                    e.printStackTrace();
                }

            }



        } catch (Throwable e) {
        }
    }

    /**
     * Maps the redirect type, compared ignoring case, to the activity to open and to one extra
     * that tells that activity where the tap came from. For "brief", for example, SplashActivity
     * receives from = "brief". Types it does not recognise fall back to the splash notification.
     */
    private void buildTabIntent(Context context, NotificationData notificationData, Bundle bundle) {
        Intent intent = null;
        String fromType = "", from = "";
        if (notificationData.getRedirectType().equalsIgnoreCase("saved_tab")) {
            intent = new Intent(context, SavedArticles.class);
            fromType = "saved_tab";
            from = "from";
        } else if (notificationData.getRedirectType().equalsIgnoreCase("epaper_tab")) {
            intent = new Intent(context, SplashActivity.class);
            fromType = "epaper_tab";
            from = "from";
        } else if (notificationData.getRedirectType().equalsIgnoreCase("customize_tab_section")) {
            intent = new Intent(context, CustomizeHomePage.class);
            fromType = "customize_tab_section";
            from = "from";
        } else if (notificationData.getRedirectType().equalsIgnoreCase("story_play")) {
            intent = new Intent(context, SplashActivity.class);
            fromType = "story_play";
            from = "from";
        } else if (notificationData.getRedirectType().equalsIgnoreCase("customize_tab_city")) {
            intent = new Intent(context, CitySelection.class);
            fromType = "customize_tab_city";
            from = "from";
        } else if (notificationData.getRedirectType().equalsIgnoreCase("brief")) {
            intent = new Intent(context, SplashActivity.class);
            fromType = "brief";
            from = "from";
        } else if (notificationData.getRedirectType().equalsIgnoreCase("webview")) {

            // Webview redirects differ: the extra key becomes "open_inside" and its value is
            // whatever the payload supplied, while the page address travels as redirection_url
            // with from fixed to "webview".
            intent = new Intent(context, HomePageActivity.class);
            fromType = notificationData.getOpenInside();
            from = "open_inside";
            intent.putExtra("from", "webview");
            intent.putExtra("redirection_url", notificationData.getRedirectionUrl());
        }

        if (intent == null) {
            showSplashNotification(context, notificationData, bundle);
            return;
        }
        // For every recognised type except webview this writes from = the type; for webview it
        // writes open_inside = getOpenInside().
        intent.putExtra(from, fromType);
        // If the target activity is already running in the task, CLEAR_TOP closes the activities
        // above it rather than stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The raw payload is added after the routing extras, so a payload key with the same name,
        // such as "from", replaces the value set above.
        intent.putExtras(bundle);

        // Tab redirects go out as simple notifications with notiId 0; the id actually passed to
        // notify is drawn later when posting.
        dispatchNotification(context, intent, notificationData, "simple", 0);
    }

    /**
     * Opens AlertsZone on tap and carries the parsed NotificationData in a nested Bundle next to
     * the raw payload. Post, podcast and video promotions with a content id start a task that
     * stores the content first; any other promotion type is dispatched at once as a simple
     * notification.
     */
    private void showPromotionNotification(Context context, NotificationData notificationData, Bundle bundle) {
        Intent intent = new Intent(context, AlertsZone.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);

        int notiId = 0;
        try {
            // The random id can be any int, negatives included. It keys the fetched content in the
            // local database and is sent to the activity as a string, so -42 becomes "-42".
            notiId = new Random().nextInt();
        } catch (Exception ex) {
        }
        Bundle bundle1 = new Bundle();
        // NotificationData goes in as a Serializable, so the receiving side reads it back from the
        // "notification_bundle" extra with getSerializable under "notification_data".
        bundle1.putSerializable("notification_data", notificationData);
        intent.putExtra("notification_bundle", bundle1);
        intent.putExtra("typeCheck", "notification").putExtra("id", true).putExtra("msg", notificationData.getMessage()).putExtra("notificationId", notiId + "");

        // The promotion type is compared ignoring case; with no type, or one not matched here, the
        // last branch dispatches immediately without fetching anything.
        if (notificationData.getPromotionType() != null && notificationData.getPromotionType().equalsIgnoreCase("post_promotion") && notificationData.getContentId() != null && !notificationData.getContentId().equalsIgnoreCase("")) {
            new PostPromotionTask(notificationData, context, intent, notiId).execute();
        } else if (notificationData.getPromotionType() != null && notificationData.getPromotionType().equalsIgnoreCase("podcast_promotion") && notificationData.getContentId() != null && !notificationData.getContentId().equalsIgnoreCase("")) {
            new PodcastPromotionTask(notificationData, context, intent, notiId).execute();
        } else if (notificationData.getPromotionType() != null && notificationData.getPromotionType().equalsIgnoreCase("video_promotion") && notificationData.getContentId() != null && !notificationData.getContentId().equalsIgnoreCase("")) {
            new VideoPromotionTask(notificationData, context, intent, notiId).execute();
        } else {
            dispatchNotification(context, intent, notificationData, "simple", 0);
        }

    }

    /**
     * Fallback route that opens SplashActivity with only the raw payload as extras. It serves
     * messages without a redirect type or content id, and also redirect types that buildTabIntent
     * does not recognise.
     */
    private void showSplashNotification(Context context, NotificationData notificationData, Bundle bundle) {
        Intent intent = new Intent(context, SplashActivity.class);

        intent.putExtras(bundle);

        dispatchNotification(context, intent, notificationData, "simple", 0);
    }

    /**
     * Fetches a single post for the promotion on a background thread and shows the notification
     * only if the fetch stored something under the notification id. Context, intent and id are
     * captured at construction, so the result can still be posted after onMessageReceived has
     * returned.
     */
    public class PostPromotionTask extends AsyncTask<String, String, String> {
        NotificationData data;
        Context context;
        Intent intent;
        int notiId;

        /**
         * Set to 1 by doInBackground when the fetch throws; onPostExecute, which AsyncTask runs
         * after doInBackground finishes, then skips the notification.
         */
        int failed = 0;

        PostPromotionTask(NotificationData notificationData, Context context, Intent intent, int notiId) {
            this.data = notificationData;
            this.context = context;
            this.intent = intent;
            this.notiId = notiId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SharedPreferences pref_parsing = getApplicationContext().getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                // The request address is the stored single-post prefix plus the content id and a
                // trailing slash: prefix P and id "812" give P + "812/", and an unset prefix
                // leaves just "812/". The id string is the key later used to look up the stored
                // rows.
                DataStore.fetchPromotionArticles(notiId + "", pref_parsing.getString("prefSinglepostUrl", "") + data.getContentId() + "/", "post_promotion");
            } catch (Exception e) {
                failed = 1;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (failed == 0) {
                ArrayList<ItemModelStory> al = IEApplication.db.retriveSingleNotification(notiId + "");
                if (al != null && !al.isEmpty()) {
                    // Post promotions are dispatched as "rich", the only type for which
                    // BitmapLoadTask adds save and share buttons.
                    dispatchNotification(context, intent, data, "rich", notiId);
                }

            }
        }
    }

    /**
     * Same flow as PostPromotionTask, but it fetches a podcast through its own DataStore call,
     * using the stored single-podcast prefix, and dispatches with type "podcast".
     */
    public class PodcastPromotionTask extends AsyncTask<String, String, String> {
        NotificationData data;
        Context context;
        Intent intent;
        int notiId;

        int failed = 0;

        PodcastPromotionTask(NotificationData notificationData, Context context, Intent intent, int notiId) {
            this.data = notificationData;
            this.context = context;
            this.intent = intent;
            this.notiId = notiId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SharedPreferences pref_parsing = getApplicationContext().getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                // Unlike the post and video fetches, this one takes no promotion type; the address
                // is still built as prefix + content id + "/".
                DataStore.fetchPodcastArticles(notiId + "", pref_parsing.getString("prefSinglepodcastUrl", "") + data.getContentId() + "/");
            } catch (Exception e) {
                failed = 1;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (failed == 0) {
                ArrayList<ItemModelStory> al = IEApplication.db.retriveSingleNotification(notiId + "");
                if (al != null && !al.isEmpty()) {
                    // Type "podcast" gets no extra buttons, so apart from the lookup gate it posts
                    // like a simple notification.
                    dispatchNotification(context, intent, data, "podcast", notiId);
                }
            }
        }
    }


    /**
     * Same flow as PostPromotionTask, using the stored single-video prefix and the
     * "video_promotion" type for the fetch, then dispatching as "video".
     */
    public class VideoPromotionTask extends AsyncTask<String, String, String> {
        NotificationData data;
        Context context;
        Intent intent;
        int notiId;
        int failed = 0;

        VideoPromotionTask(NotificationData notificationData, Context context, Intent intent, int notiId) {
            this.data = notificationData;
            this.context = context;
            this.intent = intent;
            this.notiId = notiId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SharedPreferences pref_parsing = getApplicationContext().getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                DataStore.fetchPromotionArticles(notiId + "", pref_parsing.getString("prefSingleVideoUrl", "") + data.getContentId() + "/", "video_promotion");
            } catch (Exception e) {
                failed = 1;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // As with the other promotion tasks, the notification appears only when the fetch did
            // not throw and the database holds rows under this id.
            if (failed == 0) {
                ArrayList<ItemModelStory> al = IEApplication.db.retriveSingleNotification(notiId + "");
                if (al != null && !al.isEmpty()) {
                    dispatchNotification(context, intent, data, "video", notiId);
                }
            }
        }
    }


    /**
     * Chooses between an image notification and a text one. A non-empty image URL starts
     * BitmapLoadTask, which itself falls back to postNotification when the download fails; an
     * empty URL posts text at once. The type only matters on the image path.
     */
    private void dispatchNotification(Context context, Intent intent, NotificationData notificationData, String type, int
            notiId) {
        if (notificationData != null && !notificationData.getImageUrl().equalsIgnoreCase("")) {
            BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(context, notificationData, intent, notiId, type);
            bitmapLoadTask.execute();
        } else {
            postNotification(context, intent, notificationData, notiId);
        }

    }


    /**
     * Posts a text notification with a custom view whose title shows the message rendered from
     * HTML; a tap launches the given intent. On Android O and later it goes through the channel
     * below, and earlier versions use the builder without a channel. Any exception is swallowed,
     * so a failure here shows nothing.
     */
    private void postNotification(Context context, Intent intent, NotificationData notificationData, int notiId) {
        {
            try {
                if (notificationData != null && notificationData.getMessage() != null && !notificationData.getMessage().equalsIgnoreCase("")) {

                    NotificationCompat.Builder normalTypeBuilder;
                    Notification normalNotification;

                    int uiMode = context.getResources().getConfiguration().uiMode;
                    // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits, so the check
                    // below compares only the day/night state.
                    int uiNightMode = uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    RemoteViews contentViewLayout;
                    NotificationManager mNotifyMgr;

                    mNotifyMgr = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    if (uiNightMode != Configuration.UI_MODE_NIGHT_YES) {
                        contentViewLayout = new RemoteViews(context.getPackageName(), R.layout.notification_normal);

                    } else {
                        contentViewLayout = new RemoteViews(context.getPackageName(), R.layout.notification_normal);
                    }

                    Random rm = new Random();
                    // nextInt(100) returns 0 to 99, so the code lies in -1..98. It is both the
                    // PendingIntent request code and the id passed to notify, and a notify call
                    // with an id already on screen replaces that notification.
                    int requestCode = rm.nextInt(100) - 1;

                    // With FLAG_UPDATE_CURRENT, a matching PendingIntent that already exists for
                    // this request code keeps its identity, but its extras are replaced by this
                    // intent's.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    // The save and share broadcasts use request codes one and two above the
                    // content intent's; on O and later they are made explicit by naming
                    // NotificationReceiver as their class.
                    Intent intent1 = new Intent();
                    intent1.setAction("action_save");
                    intent1.putExtra("id", requestCode);
                    intent1.putExtra("notiId", notiId);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent1.setClass(context, NotificationReceiver.class);
                    }
                    PendingIntent.getBroadcast(context, requestCode + 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);


                    Intent intent2 = new Intent();
                    intent2.setAction("action_share");
                    intent2.putExtra("id", requestCode);
                    intent2.putExtra("notiId", notiId);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent2.setClass(context, NotificationReceiver.class);
                    }
                    PendingIntent.getBroadcast(context, requestCode + 2, intent2, PendingIntent.FLAG_UPDATE_CURRENT);


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Creating a channel whose id already exists does not change its
                        // importance or light settings, so the values here take effect only the
                        // first time the channel is created on a device.
                        String NOTIFICATION_CHANNEL_ID = "ie_app";
                        NotificationManager notificationManager =
                                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Daily news", NotificationManager.IMPORTANCE_MAX);
                        // Configure the notification channel.
                        notificationChannel.setDescription("Notifications from Daily news");
                        notificationChannel.enableLights(true);
                        notificationChannel.setLightColor(Color.RED);
                        if (notificationManager != null) {
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        normalTypeBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
                        normalTypeBuilder.setSmallIcon(R.drawable.noti_icon)
                                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                                .setContentTitle(notificationData.getTitle())
                                .setContentText(notificationData.getMessage())
                                .setCustomContentView(contentViewLayout).setAutoCancel(true).setContentIntent(pendingIntent)
                                .setColor(0xFF0000);
                        // The custom view shows the message parsed as HTML, while the standard
                        // content text keeps the raw string.
                        contentViewLayout.setTextViewText(R.id.title, Html.fromHtml(notificationData.getMessage()));

                        // A pattern of {1000, 1000} waits one second and then vibrates for one
                        // second.
                        if (preferences.getBoolean("notification_vibrate", false))
                            normalTypeBuilder.setVibrate(new long[]{1000, 1000});
                        if (preferences.getBoolean("notification_sound", false))
                            normalTypeBuilder.setSound(Uri.parse(
                                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/2131820545"));
                        else {
                            // With the sound flag off, the notification uses the default system
                            // sound rather than staying silent.
                            normalTypeBuilder.setDefaults(Notification.DEFAULT_SOUND);
                        }

                        // Priority drives heads-up behaviour only before O; from O on, the
                        // channel's importance governs instead.
                        normalTypeBuilder.setPriority(Notification.PRIORITY_HIGH);

                        if (mNotifyMgr != null) {
                            normalNotification = normalTypeBuilder.build();
                            mNotifyMgr.notify(requestCode, normalNotification);
                        }


                    } else {
                        // The pre-O builder has no channel; otherwise it mirrors the branch above,
                        // except that it sets no badge icon type and no colour.
                        normalTypeBuilder = new NotificationCompat.Builder(context.getApplicationContext());
                        normalTypeBuilder.setSmallIcon(R.drawable.noti_icon);
                        normalTypeBuilder.setContentTitle(notificationData.getTitle());
                        normalTypeBuilder.setContentText(notificationData.getMessage());
                        normalTypeBuilder.setAutoCancel(true);
                        normalTypeBuilder.setContentIntent(pendingIntent);
                        normalTypeBuilder.setCustomContentView(contentViewLayout);


                        contentViewLayout.setTextViewText(R.id.title, Html.fromHtml(notificationData.getMessage()));
                        if (preferences.getBoolean("notification_vibrate", false))
                            normalTypeBuilder.setVibrate(new long[]{1000, 1000});
                        if (preferences.getBoolean("notification_sound", false))
                            normalTypeBuilder.setSound(Uri.parse(
                                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/2131820545"));
                        else {
                            normalTypeBuilder.setDefaults(Notification.DEFAULT_SOUND);
                        }
                        normalTypeBuilder.setPriority(Notification.PRIORITY_HIGH);
                        // getNotification is the older name for build and returns the same
                        // Notification.
                        normalNotification = normalTypeBuilder.getNotification();

                        if (mNotifyMgr != null) {
                            mNotifyMgr.notify(requestCode, normalNotification);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Downloads the notification image in the background, then posts a notification whose
     * collapsed and expanded custom views both show that image. Without a bitmap it falls back to
     * the text notification. The type decides whether the expanded view gets save and share
     * buttons.
     */
    public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

        private Context context;
        private Intent intent;
        int notiId;
        String type;
        NotificationData data;

        public BitmapLoadTask(Context context, NotificationData notificationData, Intent intent, int notiId, String type) {
            this.context = context;
            this.intent = intent;
            this.notiId = notiId;
            this.type = type;
            this.data = notificationData;

        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            HttpURLConnection connection = null;
            InputStream input = null;
            try {
                connection = (HttpURLConnection) new URL(data.getImageUrl()).openConnection();
                connection.setDoInput(true);
                connection.connect();
                input = connection.getInputStream();
                return BitmapFactory.decodeStream(input);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception ex) {

            } finally {
                // The stream and the connection are released on every path, including the
                // successful return above.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        /**
         * Runs on the main thread with the downloaded image or null; a null bitmap or an empty
         * message sends the same intent and notiId to postNotification instead.
         */
        @SuppressLint("RestrictedApi")
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            try {
                if (bitmap != null && data != null && data.getMessage() != null && !data.getMessage().equalsIgnoreCase("")) {
                    NotificationCompat.Builder imageNotificationBuilder;
                    Notification imageNotification;
                    RemoteViews smallViewLayout;
                    RemoteViews bigContentViewLayout;
                    int uiMode = context.getResources().getConfiguration().uiMode;
                    int uiNightMode = uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    NotificationManager mNotifyMgr;
                    mNotifyMgr = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);


                    if (uiNightMode != Configuration.UI_MODE_NIGHT_YES) {
                        smallViewLayout = new RemoteViews(context.getPackageName(), R.layout.notification_small);
                        bigContentViewLayout = new RemoteViews(context.getPackageName(), R.layout.notification_large_with_image);
                    } else {
                        smallViewLayout = new RemoteViews(context.getPackageName(), R.layout.notification_small);
                        bigContentViewLayout = new RemoteViews(context.getPackageName(), R.layout.notification_large_with_image);
                    }


                    Random rm = new Random();
                    // Same -1..98 range as in postNotification; the value is the notify id and the
                    // base for the buttons' request codes.
                    int requestCode = rm.nextInt(100) - 1;
                    PendingIntent pendingIntent1;

                    PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    // Only "rich" shows save and share; for "simple", "podcast" and "video" those
                    // views are left as the layout defines them.
                    if (type.equalsIgnoreCase("rich")) {
                        // Both buttons open NotifyActivityHandler carrying the do_action, the
                        // notify id and the content key notiId. Their intents differ only in
                        // extras, so the distinct request codes requestCode+1 and +2 keep one
                        // PendingIntent from replacing the other.
                        Intent intent1 = new Intent(context, NotifyActivityHandler.class);
                        intent1.putExtra("do_action", "save");
                        intent1.putExtra("id", requestCode);
                        intent1.putExtra("notiId", notiId);
                        pendingIntent1 = PendingIntent.getActivity(context, requestCode + 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                        bigContentViewLayout.setOnClickPendingIntent(R.id.save, pendingIntent1);

                        Intent intent2 = new Intent(context, NotifyActivityHandler.class);
                        intent2.putExtra("do_action", "share");
                        intent2.putExtra("id", requestCode);
                        intent2.putExtra("notiId", notiId);
                        pendingIntent1 = PendingIntent.getActivity(context, requestCode + 2, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        bigContentViewLayout.setOnClickPendingIntent(R.id.share, pendingIntent1);

                        bigContentViewLayout.setViewVisibility(R.id.save, View.VISIBLE);
                        bigContentViewLayout.setViewVisibility(R.id.share, View.VISIBLE);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String NOTIFICATION_CHANNEL_ID = "ie_app";
                        NotificationManager notificationManager =
                                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Daily news", NotificationManager.IMPORTANCE_MAX);
                        // Configure the notification channel.
                        notificationChannel.setDescription("Notifications from Daily news");
                        notificationChannel.enableLights(true);
                        notificationChannel.setLightColor(Color.RED);

                        if (notificationManager != null) {
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        imageNotificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
                        imageNotificationBuilder.setSmallIcon(R.drawable.noti_icon)
                                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                                .setContentTitle(data.getTitle())
                                .setContentText(data.getMessage()).setAutoCancel(true).setContentIntent(pendingIntent).setNumber(1).setColor(0xFF0000);
                        imageNotificationBuilder.setCustomContentView(smallViewLayout);
                        imageNotificationBuilder.setCustomBigContentView(bigContentViewLayout);
                        // The views are filled in after this first build; the notify call below
                        // builds again, so the posted notification carries the title text and both
                        // images.
                        imageNotification = imageNotificationBuilder.build();

                        smallViewLayout.setTextViewText(R.id.title, Html.fromHtml(data.getMessage()));
                        bigContentViewLayout.setTextViewText(R.id.title, Html.fromHtml(data.getMessage()));

                        // getBigContentView and getContentView return the custom views set above,
                        // so the bitmap lands in bigImage of the expanded layout and in smallImage
                        // of the collapsed one.
                        imageNotificationBuilder.getBigContentView().setImageViewBitmap(R.id.bigImage, bitmap);
                        imageNotificationBuilder.getContentView().setImageViewBitmap(R.id.smallImage, bitmap);

                        if (preferences.getBoolean("notification_vibrate", false))
                            imageNotificationBuilder.setVibrate(new long[]{1000, 1000});

                        if (preferences.getBoolean("notification_sound", false))
                            imageNotificationBuilder.setSound(Uri.parse(
                                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/2131820545"));
                        else {
                            imageNotificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
                        }


                        imageNotificationBuilder.setPriority(Notification.PRIORITY_HIGH);

                        if (mNotifyMgr != null) {
                            mNotifyMgr.notify(requestCode, imageNotificationBuilder.build());
                        }

                    } else {
                        // Before O the title and text are empty strings, and the message appears
                        // only through the custom views' title.
                        imageNotificationBuilder = new NotificationCompat.Builder(context.getApplicationContext());
                        imageNotificationBuilder.setContentTitle("");
                        imageNotificationBuilder.setContentText("");
                        imageNotificationBuilder.setSmallIcon(R.drawable.noti_icon);
                        imageNotificationBuilder.setAutoCancel(true);
                        imageNotificationBuilder.setContentIntent(pendingIntent);
                        imageNotificationBuilder.setCustomContentView(smallViewLayout);
                        imageNotificationBuilder.setCustomBigContentView(bigContentViewLayout);
                        imageNotification = imageNotificationBuilder.getNotification();

                        smallViewLayout.setTextViewText(R.id.title, Html.fromHtml(data.getMessage()));
                        bigContentViewLayout.setTextViewText(R.id.title, Html.fromHtml(data.getMessage()));

                        imageNotificationBuilder.getBigContentView().setImageViewBitmap(R.id.bigImage, bitmap);
                        imageNotificationBuilder.getContentView().setImageViewBitmap(R.id.smallImage, bitmap);

                        if (preferences.getBoolean("notification_vibrate", false))
                            imageNotificationBuilder.setVibrate(new long[]{1000, 1000});

                        if (preferences.getBoolean("notification_sound", false))
                            imageNotificationBuilder.setSound(Uri.parse(
                                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/2131820545"));
                        else {
                            imageNotificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
                        }


                        imageNotificationBuilder.setPriority(Notification.PRIORITY_HIGH);

                        if (mNotifyMgr != null) {
                            mNotifyMgr.notify(requestCode, imageNotificationBuilder.getNotification());
                        }
                    }
                } else {
                    // Without an image, the same intent and notiId go down the text path; for a
                    // rich promotion this means no save or share buttons.
                    postNotification(context, intent, data, notiId);
                }

            } catch (Exception e) {
                // Errors while building or posting are printed, and no notification appears.
                e.printStackTrace();
            }
        }
    }

}
