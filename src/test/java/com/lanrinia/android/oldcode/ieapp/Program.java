package com.lanrinia.android.oldcode.ieapp;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.lanrinia.android.Served;
import com.lanrinia.android.oldcode.parser.JsonParser;

import org.robolectric.RuntimeEnvironment;

/** What the program has done before it reaches the screens: a device id, and the menu feed loaded (as the home screen loads it). */
public final class Program {

    private Program() {
    }

    public static Application menuLoaded() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        boolean[] loaded = new boolean[1];
        JsonParser.parseCategoryFromFeed(ok -> loaded[0] = ok, app);
        assertTrue(Served.await(() -> loaded[0]));
        return app;
    }
}
