package com.lanrinia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.stubs.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test suite): starts the content server, launches
 * the manifest's launcher activity, follows each screen the program opens, prints it, and saves a
 * picture of the last one in target/screens/. The run is set up as a device would be: it has an
 * Android id, and the permissions the app declares are granted up front. With
 * -Dstart.returning=true it starts as for a user who has walked the journey before.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartProgram {

    private static final int MAX_SCREENS = 8;

    @BeforeClass
    public static void startServer() throws IOException {
        ContentServer.start();
    }

    @AfterClass
    public static void stopServer() {
        ContentServer.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        if (Boolean.getBoolean("start.returning")) {
            SharedPrefManager.write("is_journey_completed", "YES"); // a returning user: the journey was walked before
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        for (int screen = 0; screen < MAX_SCREENS && intent != null; screen++) {
            if (intent.getComponent() == null) {
                System.out.println("The program asks for a screen outside it: " + intent);
                break;
            }
            activity = launch(intent);
            System.out.println("Screen " + (screen + 1) + ": " + activity.getClass().getName());
            intent = awaitNextScreen();
        }
        if (activity != null) {
            if (intent == null) {
                System.out.println("It waits there for the user.");
            }
            save(activity);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper while network answers come in, until the program opens a screen. */
    private static Intent awaitNextScreen() {
        Intent[] next = new Intent[1];
        Served.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void save(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the last screen: " + file.getPath());
    }
}
