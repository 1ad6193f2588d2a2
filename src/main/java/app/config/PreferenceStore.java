/*
 * Writes string and boolean values to a private shared-preferences file through one editor created
 * at construction. Each put calls commit, which writes synchronously, so the value is stored when
 * the call returns.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
  public final SharedPreferences preferences;
  public final SharedPreferences.Editor editor;

  public PreferenceStore(Context context) {

    preferences = context.getSharedPreferences("dvPref", Context.MODE_PRIVATE);
    editor = preferences.edit();

  }

  public final void putString(String key, String value) {

    editor.putString(key, value);
    editor.commit();

  }

  public final void putBoolean(String key, boolean value) {

    editor.putBoolean(key, value);
    editor.commit();

  }
}
