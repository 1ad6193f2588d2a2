/*
 * Sets up app-wide services when the process starts. attachBaseContext runs first: it records the
 * running instance, installs MultiDex and initialises SharedPrefManager. onCreate then applies the
 * stored night-mode flag and creates the notification channel. It goes on to start MoEngage push
 * and install/update reporting, comScore, lifecycle callbacks, Google Analytics, Firebase, the
 * local database and the Facebook SDK. The static db, mFirebaseAnalytics and instance fields are
 * shared with the rest of the app, and getTracker builds trackers from sAnalytics, so it depends
 * on onCreate having run.
 */
package com.lanrinia.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanrinia.android.oldcode.db.NewDBAdapter;
import com.lanrinia.android.oldcode.moEngage.CustomPushMessageListener;
import com.lanrinia.android.oldcode.utility.ApplicationLifecycleHandler;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.moengage.core.DataCenter;
import com.moengage.core.MoEngage;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.moengage.core.config.LogConfig;
import com.moengage.core.config.NotificationConfig;
import com.moengage.core.model.AppStatus;
import com.moengage.push.amp.plus.MiPushHelper;
import com.moengage.pushbase.MoEPushHelper;
import com.xiaomi.channel.commonutils.android.Region;

import dagger.hilt.android.HiltAndroidApp;

import java.sql.SQLException;
import java.util.HashMap;

@HiltAndroidApp
public class IEApplication extends Hilt_IEApplication {

    /**
     * Keys for mTrackers; each name gets its own Tracker object, so APP_TRACKER and GLOBAL_TRACKER
     * return different instances.
     */
    public enum TrackerName {
        APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
    }

    /**
     * Filled lazily by getTracker and read and written only inside that synchronized method.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();
    private static IEApplication ieApplication;
    /**
     * Assigned in onCreate; getTracker dereferences it, so a call before onCreate throws
     * NullPointerException.
     */
    private static GoogleAnalytics sAnalytics;
    /**
     * Assigned and opened in onCreate; if open() throws SQLException the adapter stays assigned
     * and the failure is only printed.
     */
    public static NewDBAdapter db;
    public static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Notification channels exist only from API 26 (O), so on older devices this does nothing;
     * creating a channel with an existing ID again does not reset settings the user has changed.
     */
    private void createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    Constants.CHANNEL_ID2,
                    "Example Service Channel2",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Assigned before any further setup so that getInstance returns this object, not a fresh
        // one, for code that runs during start-up.
        ieApplication = this;
        // Must run in attachBaseContext, before classes from secondary dex files are loaded.
        MultiDex.install(this);
        // Initialised here, before onCreate, because onCreate reads the "nightmode" flag through
        // it.
        SharedPrefManager.init(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel2();
        // A missing flag reads as false, which selects light mode; setting this before any
        // activity starts lets the first screen use it.
        if (SharedPrefManager.read("nightmode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Uses data center 3, notification icons and text colour from resources, and logs at WARN
        // level.
        MoEngage moEngage =
                new MoEngage.Builder(this, getString(R.string.moengage_app_id))
                        .setDataCenter(DataCenter.DATA_CENTER_3)
                        .configureNotificationMetaData(new NotificationConfig(R.drawable.ie_icon, R.drawable.notification_logo, R.color.notification_textcolor, true, true, true))
                        .configureLogs(new LogConfig(Log.WARN, false))
                        .build();
        // Must come before the MoEngage calls that follow, since they use the default instance.
        MoEngage.initialiseDefaultInstance(moEngage);
        MiPushHelper.INSTANCE.initialiseMiPush(this, "MI_PUSH_APP_KEY", "MI_PUSH_APP_ID", Region.India);
        trackInstallOrUpdate();
        MoEPushHelper.getInstance().registerMessageListener(new CustomPushMessageListener());
        // The comScore name, publisher client and auto-update interval are all set before
        // Analytics.start, which starts collection with that configuration.
        PublisherConfiguration myPublisherConfig1 = new PublisherConfiguration.Builder()
                .publisherId(getString(R.string.comscore_customer_id))
                .build();
        Analytics.getConfiguration().setApplicationName(getResources().getString(R.string.app_name));
        Analytics.getConfiguration().addClient(myPublisherConfig1);
        Analytics.getConfiguration().setUsagePropertiesAutoUpdateInterval(300);
        Analytics.start(getApplicationContext());

        // reg for lifecycle events
        ApplicationLifecycleHandler handler = new ApplicationLifecycleHandler();
        registerActivityLifecycleCallbacks(handler);
        // The same handler receives both activity callbacks and component callbacks such as
        // configuration and memory events.
        registerComponentCallbacks(handler);
        sAnalytics = GoogleAnalytics.getInstance(this);
        // Queued hits are sent every 20 seconds.
        sAnalytics.setLocalDispatchPeriod(20);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        db = new NewDBAdapter(this);
        try {
            db.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The SDK is initialised before activateApp, which needs it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

    }

    /**
     * Reports INSTALL, or UPDATE where "existing" is already set, once: has_sent_install then stops
     * later starts from reporting again.
     */
    private void trackInstallOrUpdate() {
        // Example: first run, has_sent_install=false and existing=false, so INSTALL is sent and
        // both flags become true; next run, has_sent_install=true, so nothing is sent.
        SharedPreferences sharedPreferences = this.getSharedPreferences("lanriNiaApp", MODE_PRIVATE);
        AppStatus status = AppStatus.INSTALL;
        if (!sharedPreferences.getBoolean("has_sent_install", false)) {
            if (sharedPreferences.getBoolean("existing", false)) {
                status = AppStatus.UPDATE;
            }
            MoEAnalyticsHelper.INSTANCE.setAppStatus(getApplicationContext(), status);
            sharedPreferences.edit().putBoolean("has_sent_install", true).apply();
            sharedPreferences.edit().putBoolean("existing", true).apply();
        }

    }

    /**
     * Synchronized so that two threads asking for the same name at once cannot both build a
     * Tracker; repeat calls return the cached one.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            // every tracker name uses the global tracker configuration
            Tracker t = sAnalytics.newTracker(R.xml.global_tracker);
            // Every new tracker collects the advertising ID.
            t.enableAdvertisingIdCollection(true);
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }

    /**
     * Returns the running application, which is set in attachBaseContext. An instance is created
     * only if this is called before that.
     */
    public static IEApplication getInstance(){
        if(ieApplication == null) {
            ieApplication = new IEApplication();
        }

        return ieApplication;
    }

}
