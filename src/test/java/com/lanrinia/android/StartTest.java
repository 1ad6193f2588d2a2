/*
 * Checks where SplashActivity sends the reader, with the content server started once for the
 * class. Each test builds the splash directly and reads back the first intent it started, with no
 * wait on the looper, so the splash must choose its next screen during setup. The stored
 * is_journey_completed flag and a push intent's "from" extra decide between the user flow and the
 * home screen.
 */
package com.lanrinia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.splash.SplashActivity;
import com.lanrinia.android.stubs.ContentServer;
import com.lanrinia.android.userflow.view.UserFlowActivity;
import com.lanrinia.android.userflow.viewmodel.UserFlowViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void launcherOpensUserFlowWithItsHiltViewModel() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getNextStartedActivity removes and returns the first intent the splash started, so a
        // second call would see the one after it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserFlowActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        UserFlowActivity flow = Robolectric.buildActivity(UserFlowActivity.class, next).setup().get();
        // The provider uses the activity's default factory, so this passes only when that factory
        // can build UserFlowViewModel for the activity.
        assertNotNull(new ViewModelProvider(flow).get(UserFlowViewModel.class));
    }

    @Test
    public void notificationOpensHomeOnceTheJourneyIsComplete() {
        // Written before the splash is built, because the splash has already picked its target by
        // the time setup returns.
        SharedPrefManager.write("is_journey_completed", "YES");
        Intent push = new Intent().putExtra("from", "brief");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        // The push's "from" extra must reach the home screen's intent unchanged.
        assertEquals("brief", next.getStringExtra("from"));
    }

    @Test
    public void notificationGoesThroughTheJourneyWhileItIsOpen() {
        // This test stores no is_journey_completed flag, so the same push goes to UserFlowActivity
        // instead of home.
        Intent push = new Intent().putExtra("from", "brief");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        assertEquals(UserFlowActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
