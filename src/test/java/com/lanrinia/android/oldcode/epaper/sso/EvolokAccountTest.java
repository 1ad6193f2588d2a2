/*
 * Covers the Evolok single sign-on screens against the content server: sign-up, sign-in by
 * password and by OTP, forgotten password, profile edit, password change, the e-paper plans,
 * sign-out, input checks, and backing out of Google sign-in. Every test opens EvolokSignIn through
 * openFromStart, which returns only after the EVOLOK_SSO_URL preference has been filled, so later
 * taps have an address to call. The flows advance by clicks. Served.next and awaitNext pick up the
 * screen or intent that was started, and lastToast reads the text inside the latest toast's view.
 */
package com.lanrinia.android.oldcode.epaper.sso;

import static com.lanrinia.android.Served.awaitNext;
import static com.lanrinia.android.Served.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.lanrinia.android.R;
import com.lanrinia.android.Served;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.ieapp.home.SettingFragment;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.stubs.ContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EvolokAccountTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void signUpSignInEditProfileSignOut() {
        EvolokSignIn signIn = openFromStart();
        signIn.findViewById(R.id.tvSignUp).performClick();
        // The sign-up link must open EvolokSignUp.
        EvolokSignUp signUp = next(EvolokSignUp.class);
        type(signUp, R.id.enter_email, "new.reader@news.example");
        // A confirmation that differs from the password only by a trailing space is refused.
        type(signUp, R.id.enter_password, "new-pass-1 ");
        type(signUp, R.id.confirm_password, "new-pass-1");
        signUp.findViewById(R.id.llSignIn).performClick();
        // Refused input shows a toast and starts no screen; the form stays open for the corrected
        // values.
        assertEquals(signUp.getString(R.string.password_not_matching), lastToast());
        type(signUp, R.id.enter_password, "new-pass-1");
        type(signUp, R.id.confirm_password, "new-pass-1");
        signUp.findViewById(R.id.llSignIn).performClick();
        // A successful sign-up signs the reader in and opens HomePageActivity.
        assertEquals(HomePageActivity.class.getName(), awaitNext().getComponent().getClassName());
        // The stored guid is emptied, so the sign-in that follows starts with no account on the
        // device.
        SharedPrefManager.write("EVOLOK_SSO_GUID", "");

        signIn = openFromStart();
        type(signIn, R.id.enter_email, "new.reader@news.example");
        // Continue accepts the email and moves on to the password step; the password can only be
        // entered after that.
        signIn.findViewById(R.id.llContiune).performClick();
        type(signIn, R.id.enter_password, "new-pass-1");
        signIn.findViewById(R.id.llSignIn).performClick();
        assertEquals(HomePageActivity.class.getName(), awaitNext().getComponent().getClassName());

        // The home screen's settings tab; the menu's useEvolokSSO switches it to these account screens.
        SharedPrefManager.write("EVOLOK_SSO_USE", "yes");
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingFragment()).commitNow();
        // The settings fill in asynchronously. The row reads my_profile once it sees a signed-in
        // Evolok reader, and only then does a tap open EvolokProfile.
        assertTrue(Served.await(() -> home.getString(R.string.my_profile).contentEquals(((TextView) home.findViewById(R.id.userLoggedInVia)).getText())));
        home.findViewById(R.id.userLoggedInVia).performClick();
        EvolokProfile profile = next(EvolokProfile.class);
        type(profile, R.id.etFirstname, "Asha");
        profile.findViewById(R.id.tvSubmit).performClick();
        // A one-element array lets the callback hand its result out, because a lambda may only
        // capture effectively final locals.
        String[] firstName = new String[1];
        assertTrue(Served.await(() -> "Asha".equals(profile.getSharedPreferences("login_credential", 0).getString("user_f_Name", ""))));
        // Reads the profile back from the server, so the check covers the saved first name there
        // and not only the local copy.
        EvolokApiCalls.evolokGetProfile((ok, response) -> firstName[0] = response.body().toString());
        assertTrue(Served.await(() -> firstName[0] != null));
        // The body is also the assertion message, so a failure shows what the server returned.
        assertTrue(firstName[0], firstName[0].contains("{\"name\":\"first_name\",\"value\":\"Asha\"}"));
        // The gender spinner left on its placeholder saves no gender.
        assertEquals("", profile.getSharedPreferences("login_credential", 0).getString("user_gender", null));

        // A confirmation that differs from the new password only by a trailing space is refused.
        profile.findViewById(R.id.tvEditPassword).performClick();
        EvolokChangePassword change = next(EvolokChangePassword.class);
        type(change, R.id.etNewpassword, "new-pass-2 ");
        type(change, R.id.etConfirmnewpassword, "new-pass-2");
        change.findViewById(R.id.tvSubmit).performClick();
        // The mismatch stops the change with this toast.
        assertEquals(change.getString(R.string.new_password_not_matching), lastToast());

        // The e-paper tab: a reader without a subscription is shown the plans, not the editions.
        ShareContent.ePaper(profile);
        EvolokEpaperHome epaper = next(EvolokEpaperHome.class);
        assertTrue(Served.await(() -> epaper.findViewById(R.id.subscriptionLayout).getVisibility() == View.VISIBLE));
        // Only EvolokEpaperHome was started; no edition screen followed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        profile.findViewById(R.id.tvLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(EvolokSignIn.class.getName(), awaitNext().getComponent().getClassName());
        // After confirming sign-out, the login status is stored as "no".
        assertEquals("no", SharedPrefManager.read("EVOLOK_LOGIN_STATUS", ""));
    }

    @Test
    public void wrongOtpIsRefusedAndTheSentOneSignsIn() {
        EvolokSignIn signIn = openFromStart();
        signIn.findViewById(R.id.tv_forgot_password).performClick();
        EvolokForgotPassword forgot = next(EvolokForgotPassword.class);
        // A phone number in the address field sends the reset as a one-time code, which opens
        // EvolokOTPVerify.
        type(forgot, R.id.enter_email, "9800000001");
        forgot.findViewById(R.id.loginEmail).performClick();
        EvolokOTPVerify verify = next(EvolokOTPVerify.class);
        // The request id is set once the server has answered the code request, and verifying needs
        // it.
        assertTrue(Served.await(() -> verify.oneTimePasswordRequestId != null));

        type(verify, R.id.enter_email, "1234");
        verify.findViewById(R.id.loginEmail).performClick();
        assertTrue(Served.await(() -> ShadowDialog.getLatestDialog() != null));
        // A wrong code brings up a dialog whose error text is wrong_otp, and the reader stays on
        // this screen.
        assertEquals(verify.getString(R.string.wrong_otp), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvError)).getText().toString());

        // The code the server issues for this request completes sign-in and opens the home screen.
        type(verify, R.id.enter_email, "0001");
        verify.findViewById(R.id.loginEmail).performClick();
        assertEquals(HomePageActivity.class.getName(), awaitNext().getComponent().getClassName());
    }

    @Test
    public void cancelledOtpLeavesThePasswordSignIn() {
        EvolokSignIn signIn = openFromStart();
        type(signIn, R.id.enter_email, "9800000001");
        signIn.findViewById(R.id.llContiune).performClick();
        signIn.findViewById(R.id.tvGenerateOTP).performClick();
        // Generating a code for the number shows the code entry layout once the server answers.
        // Cancel then closes it on the same screen.
        assertTrue(Served.await(() -> signIn.findViewById(R.id.enterOTPLayout).getVisibility() == View.VISIBLE));
        signIn.findViewById(R.id.tvCancel).performClick();

        // After the cancel, the same screen must still accept password sign-in for a different
        // address.
        type(signIn, R.id.enter_email, "reader@news.example");
        signIn.findViewById(R.id.llContiune).performClick();
        type(signIn, R.id.enter_password, "reader-pass-1");
        signIn.findViewById(R.id.llSignIn).performClick();
        assertEquals(HomePageActivity.class.getName(), awaitNext().getComponent().getClassName());
    }

    @Test
    public void passwordResetReachesAnAddressWithAPlusSign() {
        EvolokSignIn signIn = openFromStart();
        signIn.findViewById(R.id.tvSignUp).performClick();
        EvolokSignUp signUp = next(EvolokSignUp.class);
        // The plus sign must survive sign-up and, below, the reset request for the same address.
        type(signUp, R.id.enter_email, "plus+reader@news.example");
        type(signUp, R.id.enter_password, "plus-pass-1");
        type(signUp, R.id.confirm_password, "plus-pass-1");
        signUp.findViewById(R.id.llSignIn).performClick();
        assertEquals(HomePageActivity.class.getName(), awaitNext().getComponent().getClassName());
        SharedPrefManager.write("EVOLOK_SSO_GUID", "");

        signIn = openFromStart();
        signIn.findViewById(R.id.tv_forgot_password).performClick();
        EvolokForgotPassword forgot = next(EvolokForgotPassword.class);
        type(forgot, R.id.enter_email, "plus+reader@news.example");
        forgot.findViewById(R.id.loginEmail).performClick();
        // The forgot-password screen finishes once the server accepts the reset for that address.
        assertTrue(Served.await(forgot::isFinishing));
    }

    @Test
    public void emptyOrInvalidEmailIsNotSent() {
        EvolokSignIn signIn = openFromStart();
        signIn.findViewById(R.id.llContiune).performClick();
        // An empty address is refused with insert_your_email. An address without a dot after the
        // "@" part is refused with email_not_valid.
        assertEquals(signIn.getString(R.string.insert_your_email), lastToast());
        type(signIn, R.id.enter_email, "reader@news");
        signIn.findViewById(R.id.llContiune).performClick();
        assertEquals(signIn.getString(R.string.email_not_valid), lastToast());
        // Both refusals keep the password step hidden.
        assertEquals(View.GONE, signIn.findViewById(R.id.llSignIn).getVisibility());
    }

    @Test
    public void backingOutOfGoogleSignUpHidesTheProgress() {
        EvolokSignIn signIn = openFromStart();
        signIn.findViewById(R.id.tvSignUp).performClick();
        EvolokSignUp signUp = next(EvolokSignUp.class);
        backOutOfGoogle(signUp);
        // The cancelled Google result must hide the sign-up screen's progress bar again.
        assertEquals(View.GONE, signUp.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void backingOutOfGoogleLinkingHidesTheProgress() {
        // The linking screen is built for Google, with from set to "initial".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvolokSignInLinking.class)
                .putExtra("from", "initial").putExtra("idInUse", "google");
        EvolokSignInLinking linking = Robolectric.buildActivity(EvolokSignInLinking.class, intent).setup().get();
        backOutOfGoogle(linking);
        assertEquals(View.GONE, linking.findViewById(R.id.progress_bar).getVisibility());
    }

    /** Taps Google sign-in, and the user backs out of Google's account chooser. */
    private static void backOutOfGoogle(Activity activity) {
        activity.findViewById(R.id.llGoogleLogin).performClick();
        Intent google = awaitNext();
        // The hub built from the Google intent starts Google's chooser. Cancelling that makes the
        // hub set its own result, which is then delivered to the calling screen as the result of
        // the Google intent.
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, google).setup().get();
        shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(google, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
    }

    private static String lastToast() {
        // The toasts here carry their own view, so the text is read from its R.id.text child.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private static EvolokSignIn openFromStart() {
        // Opened as at first start: from is "initial" and the back button is hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvolokSignIn.class)
                .putExtra("from", "initial").putExtra("isBackButtonVisible", "no");
        EvolokSignIn signIn = Robolectric.buildActivity(EvolokSignIn.class, intent).setup().get();
        // The screen stores the SSO address asynchronously, and later steps call it, so the test
        // waits until it is non-empty.
        assertTrue(Served.await(() -> !SharedPrefManager.read("EVOLOK_SSO_URL", "").isEmpty()));
        return signIn;
    }

    /**
     * setText fills the field directly, and any text watchers on it still fire.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
