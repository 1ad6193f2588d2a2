/*
 * Starts the app's process-wide services when the process is created: push messaging, several
 * analytics clients, the lifecycle handler and the local database. Other classes read db and
 * mFirebaseAnalytics as statics, which are null until onCreate has run. attachBaseContext runs
 * first and prepares multidex and shared preferences. getTracker depends on sAnalytics, which is
 * also set in onCreate.
 */
package activity.ie.com.ieapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ie.db.NewDBAdapter;
import com.ie.moEngage.CustomPushMessageListener;
import com.ie.utility.ApplicationLifecycleHandler;
import com.ie.utility.SharedPrefManager;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.DataCenter;
import com.moengage.core.MoEngage;
import com.moengage.core.config.LogConfig;
import com.moengage.core.config.MiPushConfig;
import com.moengage.core.config.NotificationConfig;
import com.moengage.core.model.AppStatus;
import com.moengage.pushbase.MoEPushHelper;

import java.sql.SQLException;
import java.util.HashMap;

public class IEApplication extends Application {
    public static FirebaseAnalytics mFirebaseAnalytics;
    private static IEApplication ieApplication;
    private static GoogleAnalytics sAnalytics;
    public Context context;
    public static NewDBAdapter db;
    /**
     * Holds at most one tracker per TrackerName, each created on first request.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    public IEApplication() {

    }

    public static IEApplication getInstance() {
        if (ieApplication == null) {
            ieApplication = new IEApplication();
        }
        return ieApplication;
    }


    /**
     * Reports install status once: after the first report both flags are true, so later launches
     * skip it. Status is UPDATE only if "existing" was already true while "has_sent_install" was
     * still false.
     */
    private void trackInstallOrUpdate(Context context) {
        SharedPreferences prefs = getSharedPreferences("lanriNiaApp", MODE_PRIVATE);
        AppStatus appStatus = AppStatus.INSTALL;
        if(!prefs.getBoolean("has_sent_install", false)) {
            if (prefs.getBoolean("existing",false)) {
                // this is an update over your existing app.
                appStatus = AppStatus.UPDATE;
            }
            MoEHelper.getInstance(context).setAppStatus(appStatus);
            prefs.edit().putBoolean("has_sent_install", true).apply();
            prefs.edit().putBoolean("existing", true).apply();

        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so classes from secondary dex files can load during startup.
        MultiDex.install(this);
        // Shared preferences are set up from the base context before any onCreate code can use
        // them.
        SharedPrefManager.init(base);
    }

    /**
     * Synchronized so two threads cannot create two trackers for the same name; every name gets a
     * tracker from the same global_tracker configuration.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            Tracker t = sAnalytics.newTracker(R.xml.global_tracker);
            t.enableAdvertisingIdCollection(true);
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }


    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        // The first initialisation configures push through MiPushConfig; the builder below
        // initialises again with notification icons, log settings and a data center.
        MoEngage.initialise(
                new MoEngage.Builder(this, "MI_PUSH_APP_ID")
                        .configureMiPush(
                                new MiPushConfig("MI_PUSH_APP_ID", "MI_PUSH_APP_KEY", false))

                        .build());

        MoEngage.Builder moEngage = new MoEngage.Builder(this, getString(R.string.moengage_app_id))
                .configureNotificationMetaData(new NotificationConfig(R.drawable.ie_icon, R.drawable.notification_logo, R.color.notification_textcolor, "expressnotification", true, true, true))
                .configureLogs(new LogConfig(5, false))
                .setDataCenter(DataCenter.DATA_CENTER_3);

        MoEngage.initialise(moEngage.build());
        // Called after initialisation because it calls into MoEHelper.
        trackInstallOrUpdate(context);

        MoEPushHelper.getInstance().setMessageListener(new CustomPushMessageListener());
        // Failures here are swallowed so that this analytics setup cannot stop the app from
        // starting; Analytics.start runs only after the client has been added.
        try {
            PublisherConfiguration myPublisherConfig = new PublisherConfiguration.Builder().publisherId(getString(R.string.comscore_customer_id)).build();
            Analytics.getConfiguration().setApplicationName(getResources().getString(R.string.app_name));
            // Add the publisher configuration to the Analytics instance.
            Analytics.getConfiguration().addClient(myPublisherConfig);
            Analytics.getConfiguration().setUsagePropertiesAutoUpdateInterval(300);
            // Start the Analytics instance.
            Analytics.start(getApplicationContext());

        } catch (Exception e) {

        }
        // One handler object receives both activity lifecycle and component callbacks.
        ApplicationLifecycleHandler handler = new ApplicationLifecycleHandler();
        registerActivityLifecycleCallbacks(handler);
        registerComponentCallbacks(handler);
        sAnalytics = GoogleAnalytics.getInstance(this);
        // Hits stored locally are dispatched every 20 seconds.
        sAnalytics.setLocalDispatchPeriod(20);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // If open fails, the error is only printed and db stays assigned but unopened;
        // FragmentDrawer.getData then catches the failure and shows an empty drawer.
        db = new NewDBAdapter(getApplicationContext());
        try {
            db.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

    }

}
