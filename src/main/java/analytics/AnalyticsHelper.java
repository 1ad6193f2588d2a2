/*
 * Sends screen views and events to a primary analytics tracker and, when an id is available, a
 * second master tracker, both built lazily by initialize. The static context and trackers are
 * shared by all calls, so initialize must have stored a context before either track method runs.
 * Both track methods skip sending on debuggable builds, re-run initialization when a tracker is
 * missing, and swallow any exception.
 */
package analytics;

import android.content.Context;
import android.util.Log;
import android.wl.paidlib.helper.Helper;

import app.config.AppConfig;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * A simple class for analytics functions.
 */
public abstract class AnalyticsHelper {
	public static Tracker tracker;
	public static Tracker masterTracker;
	public static Context appContext;

	public static void initialize(Context context) {
		appContext = context;
		Log.d("jdoe: Analytics: ", "initialize");
		// Trackers are built only while the primary is null; once it exists, a later call leaves a
		// missing master tracker unbuilt.
		if (tracker == null) {
			GoogleAnalytics am = GoogleAnalytics.getInstance(appContext);
			String mGaProfileId = AppConfig.getInstance().getAnalyticsId();
			Log.d("jdoe: Analytics: ", "analyticsId " + mGaProfileId);
			// With no analytics id both trackers stay null; track calls then re-run initialize,
			// and their send fails inside the caught block, so nothing is sent.
			if (mGaProfileId == null || mGaProfileId.isEmpty()) {
				Log.d("jdoe: Analytics: ", "analyticsId null -> returning ");
				return;
			}
			tracker = am.newTracker(mGaProfileId);
			Log.d("jdoe: Analytics: ", "mTracker initialized ");
			if (masterTracker == null) {
				// Field value first, stored preference as fallback
				AppConfig config = AppConfig.getInstance();
				String masterAnalyticsId = config.masterAnalyticsId;
				if (masterAnalyticsId == null && config.preferenceStore != null) {
					masterAnalyticsId = config.preferenceStore.preferences.getString("master_analytics_pref", null);
				}
				// The master id is used only if it is non-empty and not the literal text "null",
				// e.g. a stored value of "null" leaves masterTracker null.
				if (masterAnalyticsId != null && !masterAnalyticsId.isEmpty() && !masterAnalyticsId.equalsIgnoreCase("null")) {
					masterTracker = am.newTracker(masterAnalyticsId);
					Log.d("jdoe: Analytics: ", "masterTracker initialized ");
				}			
			}
		}
		Log.d("jdoe: Analytics: ", "initialize end");
	}

	public static void trackPageView(final String pageName) {
		try {
			// Debuggable builds only log the hit, so development runs never reach either tracker.
			if (Helper.isDebuggable(appContext)) {
				Log.d("jdoe: Analytics: ", "Debug Tracked pageviews >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> " + pageName);
				return;
			}
			if (tracker == null || masterTracker == null) {
				Log.d("jdoe: Analytics: ", "trackPageView mTracker = null");
				initialize(appContext);
			}
			Log.d("jdoe: Analytics: ", "trackPageView mTracker passed");
			tracker.setScreenName(pageName);
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
			// The master copy of each hit is optional and is sent after the primary one.
			if (masterTracker != null) {
				Log.d("jdoe: Analytics: ", "trackPageView masterTracker passed");
				masterTracker.setScreenName(pageName);
				masterTracker.send(new HitBuilders.ScreenViewBuilder().build());
			}
		} catch (Exception e) {
		}
	}

	public static void trackEvent(final String category, final String action, final String label, final int opt_value) {
		try {
			if (Helper.isDebuggable(appContext)) {
				Log.d("jdoe: Analytics: ", "Debug Tracked Event>>>>>>>>>>>>>>>>>>category= " + category + " action= " + action + " label= " + label + " opt_value= " + opt_value);
				return;
			}
			if (tracker == null || masterTracker == null) {
				Log.d("jdoe: Analytics: ", "trackEvent mTracker = null");
				initialize(appContext);
			}
			Log.d("jdoe: Analytics: ", "trackEvent mTracker passed");
			tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(opt_value).build());
			if (masterTracker != null) {
				Log.d("jdoe: Analytics: ", "trackPageView masterTracker passed");
				masterTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(opt_value).build());
			}
		} catch (Exception e) {
		}
	}
}
