package com.lanrinia.android.oldcode.ieapp;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.lanrinia.android.Served;
import com.lanrinia.android.oldcode.parser.JsonParser;

import org.robolectric.RuntimeEnvironment;

/** What the program has done before it reaches the screens: a device id, and the menu feed loaded (as the home screen loads it). */
final class Program {

    private Program() {
    }

    static Application menuLoaded() {
        retrofitOnTheMainThread();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        boolean[] loaded = new boolean[1];
        JsonParser.parseCategoryFromFeed(ok -> loaded[0] = ok, app);
        assertTrue(Served.await(() -> loaded[0]));
        return app;
    }

    /** Retrofit answers on the main thread when it sees an Android VM (it asks java.vm.name), as on a device. */
    static void retrofitOnTheMainThread() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
