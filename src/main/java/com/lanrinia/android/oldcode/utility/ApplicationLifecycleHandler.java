/*
 * Tracks app foreground and background transitions and reports them as analytics events.
 * onTrimMemory with TRIM_MEMORY_UI_HIDDEN, sent when all of the app's UI is hidden, sets the
 * static isInBackground flag, logs a background event and resets the session id. The next
 * onActivityResumed clears the flag and logs a foreground screen and event. The context for the
 * background event is null until onActivityCreated has stored the application context.
 */
package com.lanrinia.android.oldcode.utility;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

public class ApplicationLifecycleHandler implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    private static final String TAG = ApplicationLifecycleHandler.class.getSimpleName();
    /**
     * Being static, the flag is shared across handler instances. It starts false, so the first
     * resume at launch sends no foreground event.
     */
    private static boolean isInBackground = false;
    private Context context;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        context = activity.getApplicationContext();

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            if (isInBackground) {
                isInBackground = false;
                // Event for App fore-ground
                Util.getInstance().sendScreensGAFirebase(activity, "SCREEN", "APP_FOREGROUND", null, null);
                Util.getInstance().sendEventGAFirebase(activity, "App_fb_activity","Foreground","");
            }

        } catch (Exception e){}
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onTrimMemory(int level) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            try {
                // App went to background
                isInBackground = true;
                // Event for App go to background
                Util.getInstance().sendEventGAFirebase(context, "App_fb_activity","Background","");
                Util.resetSessionId();

            } catch (Exception e){ }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }
}
