/*
 * Walks the subscription purchase flow under Robolectric with the content server running.
 * PlanActivity fills three plan cards with the served descriptions. Tapping the combo card swaps
 * in PlanDurationFragment, which lists two durations. Continue is refused with a toast while no
 * network is active and moves on to OrderSummaryFragment once the network is back. A further
 * Continue opens the OTP dialog, whose countdown must stand still once the dialog is dismissed.
 * top reads whichever fragment currently fills fragment_container, and tapContinue steps the main
 * looper around each tap so the tap debounce and any queued fragment transactions have settled.
 */
package com.lanrinia.android.kotlin.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.R;
import com.lanrinia.android.Served;
import com.lanrinia.android.kotlin.subscription.ordersummary.view.OrderSummaryFragment;
import com.lanrinia.android.kotlin.subscription.planduration.view.PlanDurationFragment;
import com.lanrinia.android.kotlin.subscription.view.PlanActivity;
import com.lanrinia.android.stubs.ContentServer;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlanActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void theServedPlansAreListed() {
        PlanActivity plans = Robolectric.buildActivity(PlanActivity.class).setup().get();
        TextView combo = plans.findViewById(R.id.package_desc);
        TextView digital = plans.findViewById(R.id.digital_package_desc);
        TextView epaper = plans.findViewById(R.id.epaper_package_desc);
        // The three descriptions arrive asynchronously and independently, so the wait needs all of
        // them to be non-empty before the exact served texts are compared.
        assertTrue(Served.await(() -> epaper.getText().length() > 0 && digital.getText().length() > 0 && combo.getText().length() > 0));
        assertEquals("Unlimited stories and the ePaper for a year.", combo.getText().toString());
        assertEquals("Unlimited stories for a year.", digital.getText().toString());
        assertEquals("The ePaper every day for a year.", epaper.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the cards' tap debounce, as a device's clock is
        plans.findViewById(R.id.combo_plan).performClick();
        // Swapping in the duration step happens asynchronously after the card tap, so the test
        // waits until that fragment is the one on top.
        assertTrue(Served.await(() -> top(plans) instanceof PlanDurationFragment));
        RecyclerView durations = top(plans).requireView().findViewById(R.id.duration_recyclerview);
        // The combo plan is served with two durations, so the list holds exactly two rows.
        assertEquals(2, durations.getAdapter().getItemCount());

        // Robolectric's connectivity shadow lets the test clear the active network. The current
        // network info is kept first so it can be put back.
        ConnectivityManager network = (ConnectivityManager) plans.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With a null active network the app treats the device as offline, so Continue must stop
        // at the toast.
        shadowOf(network).setActiveNetworkInfo(null);
        tapContinue(plans);
        assertEquals("Oops! Please check your internet connection and try again", ShadowToast.getTextOfLatestToast());
        // The refused tap leaves the duration step in place; no transaction was queued.
        assertTrue(top(plans) instanceof PlanDurationFragment);
        shadowOf(network).setActiveNetworkInfo(online);
        tapContinue(plans);
        // No wait is needed here, because tapContinue has already drained the main looper, which
        // ran the fragment transaction.
        assertTrue(top(plans) instanceof OrderSummaryFragment);

        tapContinue(plans);
        // The OTP dialog is the latest dialog shown; its timer view is kept so it can still be
        // read after dismissal.
        Dialog otp = ShadowDialog.getLatestDialog();
        TextView timer = otp.findViewById(R.id.tv_otp_timer);
        otp.dismiss();
        // The text is captured right after dismissal. Advancing three seconds of looper time would
        // change a running countdown, so equal text shows that dismissing stopped it.
        String left = timer.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, timer.getText().toString());
    }

    private static void tapContinue(PlanActivity plans) {
        // One second of looper time passes the debounce left by the previous tap. Without it, a
        // second tap in quick succession could be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        top(plans).requireView().findViewById(R.id.continue_b).performClick();
        // idle runs everything the click posted to the main thread, including fragment commits,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment top(PlanActivity plans) {
        // This is the fragment currently attached to fragment_container; it changes after each
        // completed step.
        return plans.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
