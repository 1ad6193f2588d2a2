/*
 * Covers the e-paper account screens reached from settings: sign-in, profile edit, sign-out,
 * password reset, Google and Facebook sign-in, and the plan listings. Several tests first run
 * SplashActivity and follow it through UserFlowActivity, so the start-up work has stored the
 * served addresses. SettingFragment is then hosted in a bare AppCompatActivity. Served.next gives
 * the screen a tap opened, as an activity of the requested class, and awaitNext gives the next
 * started intent. The later tests build the older screens directly and check what they load and
 * where their taps lead.
 */
package com.lanrinia.android.oldcode.epaper.activities;

import static com.lanrinia.android.Served.awaitNext;
import static com.lanrinia.android.Served.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.R;
import com.lanrinia.android.Served;
import com.lanrinia.android.oldcode.epaper.activity.AllCityListing;
import com.lanrinia.android.oldcode.epaper.activity.LoginHomeNew;
import com.lanrinia.android.oldcode.epaper.activity.MyProfile;
import com.lanrinia.android.oldcode.epaper.activity.PreviousIssuesListing;
import com.lanrinia.android.oldcode.ieapp.SavedArticles;
import com.lanrinia.android.oldcode.ieapp.home.SettingFragment;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn;
import com.lanrinia.android.splash.SplashActivity;
import com.lanrinia.android.stubs.ContentServer;
import com.lanrinia.android.userflow.view.UserFlowActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The e-paper account screens the settings reach while the menu's useEvolokSSO is "no" (as served). */
@RunWith(RobolectricTestRunner.class)
public class EpaperAccountTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void settingsSignInPaywallEditProfileSignOut() {
        // The start stores the menu's account addresses; then the home screen's settings tab.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash must go on to UserFlowActivity. awaitNext then waits for the screen that one
        // starts, so start-up has finished before settings are opened.
        next(UserFlowActivity.class);
        awaitNext();
        // The controller is kept so the host can later be paused and resumed. commitNow attaches
        // the fragment at once, so its views can be clicked right away.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity home = controller.get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingFragment()).commitNow();
        // With nobody signed in, this settings row opens SignIn.
        home.findViewById(R.id.userLoggedInVia).performClick();
        SignIn signIn = next(SignIn.class);
        type(signIn, R.id.enter_email, "reader@news.example");
        type(signIn, R.id.enter_password, "reader-pass-1");
        signIn.findViewById(R.id.loginEmail).performClick();
        // A successful sign-in finishes the SignIn screen, which is what the wait looks for.
        assertTrue(Served.await(signIn::isFinishing));

        // Pausing and resuming the host lets the settings reload on resume, and they must then
        // show the signed-in reader's name.
        controller.pause().resume();
        assertTrue(Served.await(() -> "Riya Kapoor".contentEquals(((TextView) home.findViewById(R.id.userName)).getText())));

        // The e-paper tab: a reader without a subscription is shown the plans, not the editions.
        ShareContent.ePaper(home);
        EpaperHome epaper = next(EpaperHome.class);
        assertTrue(Served.await(() -> epaper.findViewById(R.id.subscriptionLayout).getVisibility() == View.VISIBLE));
        // No screen beyond EpaperHome was started, so the reader stays on the plans rather than
        // being sent on to an edition.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Once someone is signed in, the same settings row opens EditProfile instead of SignIn.
        home.findViewById(R.id.userLoggedInVia).performClick();
        EditProfile profile = next(EditProfile.class);
        type(profile, R.id.etFirstname, "Asha");
        profile.findViewById(R.id.tvSubmit).performClick();
        // The profile save completes asynchronously, and the new first name is then stored under
        // user_f_Name in login_credential.
        assertTrue(Served.await(() -> "Asha".equals(profile.getSharedPreferences("login_credential", 0).getString("user_f_Name", ""))));

        profile.findViewById(R.id.tvLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming sign-out opens EvolokSignIn and clears the stored token and address fields of
        // login_credential.
        assertEquals(EvolokSignIn.class.getName(), awaitNext().getComponent().getClassName());
        assertEquals("", profile.getSharedPreferences("login_credential", 0).getString("bearer_token", ""));
        assertEquals("", profile.getSharedPreferences("login_credential", 0).getString("user_street", ""));
    }

    @Test
    public void addressWithTrailingSpaceGetsCodeAndSignsIn() {
        // Keyboards' autocomplete leaves a space after the address.
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(UserFlowActivity.class);
        awaitNext();
        // SignIn is built directly, with its from extra set to FROM_SETTINGS.
        SignIn signIn = Robolectric.buildActivity(SignIn.class, new Intent().putExtra("from", "FROM_SETTINGS")).setup().get();
        signIn.findViewById(R.id.forgot_password).performClick();
        ForgotPassword forgot = next(ForgotPassword.class);
        // Even with the trailing space, the reset must reach OTPVerify; next fails otherwise.
        type(forgot, R.id.enter_email, "reader@news.example ");
        forgot.findViewById(R.id.loginEmail).performClick();
        next(OTPVerify.class);

        // The first SignIn screen is still alive, so the same address with a trailing space is now
        // tried for password sign-in.
        type(signIn, R.id.enter_email, "reader@news.example ");
        type(signIn, R.id.enter_password, "reader-pass-1");
        signIn.findViewById(R.id.loginEmail).performClick();
        assertTrue(Served.await(signIn::isFinishing));
    }

    @Test
    public void googleAndFacebookSignInOpenDeclaredScreens() {
        SignIn signIn = Robolectric.buildActivity(SignIn.class, new Intent().putExtra("from", "FROM_SETTINGS")).setup().get();
        signIn.findViewById(R.id.llGoogleLogin).performClick();
        // The Google button must start the Google Play services sign-in activity, and the manifest
        // must declare it.
        assertDeclared(awaitNext(), "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        signIn.findViewById(R.id.llFbLogin).performClick();
        // Facebook goes through LoginWithFacebook first, and that screen in turn must start the
        // declared Facebook activity.
        next(LoginWithFacebook.class);
        assertDeclared(awaitNext(), "com.facebook.FacebookActivity");
    }

    @Test
    public void plansFindTheReadersCountryOffWifi() {
        // The start stores the account service's address. Off Wi-Fi (as here) the Wi-Fi address is 0.0.0.0.
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(UserFlowActivity.class);
        awaitNext();
        // This is the PlansListing of this package. Its sign-in row appearing is the sign that the
        // listing loaded with the reader's country found.
        Activity plans = Robolectric.buildActivity(PlansListing.class).setup().get();
        assertTrue(Served.await(() -> plans.findViewById(R.id.rlLogin).getVisibility() == View.VISIBLE));
    }

    // The older e-paper flow (oldcode.epaper.activity): nothing in this version opens its screens.

    @Test
    public void cityListingShowsTheServedEditionsAndPagesThroughAnEditionsPreviousIssues() {
        AllCityListing cities = Robolectric.buildActivity(AllCityListing.class).setup().get();
        // The served editions arrive asynchronously; the epaper layout becomes visible once they
        // are shown.
        assertTrue(Served.await(() -> cities.findViewById(R.id.epaperLayout).getVisibility() == View.VISIBLE));
        cities.findViewById(R.id.previousIssues).performClick();
        RecyclerView issues = next(PreviousIssuesListing.class).findViewById(R.id.recycler_view);
        // The first page of previous issues has ten items. Scrolling to the last one, at position
        // 9, must load the next ten, which makes twenty.
        assertTrue(Served.await(() -> issues.getAdapter() != null && issues.getAdapter().getItemCount() == 10));
        issues.scrollToPosition(9);
        assertTrue(Served.await(() -> issues.getAdapter().getItemCount() == 20));
    }

    @Test
    public void plansOfferASignedOutReaderTheSignIn() {
        // The account service answers the login check 401 for a reader who is not signed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fully qualified, because this package has its own PlansListing.
        Activity plans = Robolectric.buildActivity(com.lanrinia.android.oldcode.epaper.activity.PlansListing.class).setup().get();
        assertTrue(Served.await(() -> plans.findViewById(R.id.rlLogin).getVisibility() == View.VISIBLE));
        plans.findViewById(R.id.rlLogin).performClick();
        // For a reader who is not signed in, the sign-in row leads to LoginHomeNew.
        assertEquals(LoginHomeNew.class.getName(), awaitNext().getComponent().getClassName());
    }

    @Test
    public void profilesSavesTabOpensTheSavedArticles() {
        Activity profile = Robolectric.buildActivity(MyProfile.class).setup().get();
        profile.findViewById(R.id.your_save).performClick();
        // The saves tab of the profile opens the saved articles screen.
        assertEquals(SavedArticles.class.getName(), awaitNext().getComponent().getClassName());
    }

    private static void assertDeclared(Intent intent, String activity) {
        assertEquals(activity, intent.getComponent().getClassName());
        // Checks the class name, and that the package manager resolves the intent, so the target
        // is declared for this app and would really open.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
    }

    /**
     * setText fills the field directly, and any text watchers on it still fire.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
