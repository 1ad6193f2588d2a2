package app.model;

import android.content.Context;

import app.prefs.PreferenceHelper;

/**
 * The reader's login session as the library and its viewer see it: one session key, kept by
 * {@link PreferenceHelper}. Every getter answers null when no one is signed in.
 */
public final class SessionHelper {
    private SessionHelper() {
    }

    public static String getSessionKey(Context context) {
        if (context == null) {
            return null;
        }
        String key = new PreferenceHelper(context).getSessionKey();
        return key == null || key.isEmpty() ? null : key;
    }

    public static String getToken(Context context) {
        return getSessionKey(context);
    }

    public static String getUserToken(Context context) {
        return getSessionKey(context);
    }

    public static String getSessionId(Context context) {
        return getSessionKey(context);
    }

    public static String getSession(Context context) {
        return getSessionKey(context);
    }

    public static String getUserId(Context context) {
        return getSessionKey(context);
    }

    public static String getUser(Context context) {
        return getSessionKey(context);
    }

    public static void save(Context context, String sessionKey) {
        new PreferenceHelper(context).saveSessionKey(sessionKey);
    }

    public static void clear(Context context) {
        new PreferenceHelper(context).clear();
    }
}
