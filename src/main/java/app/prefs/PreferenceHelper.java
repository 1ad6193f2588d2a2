/*
 * Reads and writes the reader's session key and profile fields in the private "rw_user_pref"
 * SharedPreferences. Every write uses commit, so it has reached the store before the method
 * returns.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in reader's session key and profile, in the "rw_user_pref" preferences.
 * {@link #preferences} and {@link #sharedPreferences} are the same store.
 */
public final class PreferenceHelper {
    public static final String PREF_NAME = "rw_user_pref";
    /**
     * Key under which the session key is stored; the next key holds the logged-in flag.
     */
    public static final String PREF_KEY_USER_SESSION_KEY = "PREF_KEY_USER_SESSION_KEY";
    public static final String PREF_KEY_USER_LOGGED_IN_MODE = "PREF_KEY_USER_LOGGED_IN_MODE";

    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;

    public PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences = preferences;
    }

    public String getSessionKey() {
        // Returns null when no session key was ever saved or the store has been cleared.
        return preferences.getString(PREF_KEY_USER_SESSION_KEY, null);
    }

    /**
     * Saving a session key also sets the logged-in flag, in the same commit, so the two cannot
     * disagree after a write.
     */
    public void saveSessionKey(String sessionKey) {
        preferences.edit().putString(PREF_KEY_USER_SESSION_KEY, sessionKey)
                .putBoolean(PREF_KEY_USER_LOGGED_IN_MODE, true).commit();
    }

    public void saveEmail(String email) {
        preferences.edit().putString("PREF_KEY_CURRENT_USER_EMAIL", email).commit();
    }

    /**
     * All eight profile fields go out in one commit, so a reader never sees half an updated
     * profile.
     */
    public void saveProfile(String firstName, String lastName, String mobile, String image, String gender,
                            String country, String dob, String about) {
        preferences.edit()
                .putString("PREF_KEY_CURRENT_USER_FIRST_NAME", firstName)
                .putString("PREF_KEY_CURRENT_USER_LAST_NAME", lastName)
                .putString("PREF_KEY_CURRENT_USER_MOBILE", mobile)
                .putString("PREF_KEY_CURRENT_USER_PROFILE_IMAGE", image)
                .putString("PREF_KEY_CURRENT_USER_GENDER", gender)
                .putString("PREF_KEY_CURRENT_USER_COUNTRY", country)
                .putString("PREF_KEY_CURRENT_USER_DOB", dob)
                .putString("PREF_KEY_CURRENT_USER_ABOUT", about)
                .commit();
    }

    public void saveCurrency(String currency) {
        // The currency sits in this same file, so clear also removes it.
        preferences.edit().putString("PREF_KEY_DIGICASE_CURENCY", currency).commit();
    }

    /** Signs out: the session and the profile are dropped. */
    public void clear() {
        // clear wipes every key in this preferences file, including the email and the currency.
        preferences.edit().clear().commit();
    }

    public void close() {
    }
}
