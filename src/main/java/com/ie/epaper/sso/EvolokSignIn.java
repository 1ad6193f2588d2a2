/*
 * Runs the sign-in screen for the Evolok SSO account, with email or Indian mobile number plus
 * password, mobile OTP, Google, LinkedIn, and hand-offs to Facebook, sign-up, forgot-password and
 * account-linking screens. The Continue click validates the typed identifier and reveals the
 * password step. Sign In then either registers a session and logs in (continueLogin), or verifies
 * an OTP and logs in (loginWithOTP). Every route stores the session ids from the first response,
 * then calls evolokLogin, and a good login ends in successful(), which saves the user, starts the
 * token chain and navigates by the from extra. The fields from, useOtpforLogin,
 * oneTimePasswordRequestId and emailAddressOrMobileNumber carry state between these asynchronous
 * callbacks.
 */
package com.ie.epaper.sso;

import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.WebPage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonElement;
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.Util.Util;
import com.ie.utility.MoEngageTab;
import com.ie.utility.SharedPrefManager;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class EvolokSignIn extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    LinearLayout llGoogleLogin;
    LinearLayout llFbLogin;
    LinearLayout llLinkedinLogin;
    LinearLayout llSignIn;
    LinearLayout llContiune;
    LinearLayout emailErrorLayout;
    LinearLayout enterPasswordLayout;
    LinearLayout enterOTPLayout;
    LinearLayout usePasswordLayout;
    TextView tvCancel;
    TextView tvGenerateOTP;
    ProgressBar progressBar;
    TextView tvSignUp;
    TextView forgot_password;
    LinearLayout llCancelOr;
    EditText etEmail;
    EditText etPassword;
    View emailView;
    View passwordView;
    TextView emailErrorSignup;
    EditText enterOTP;
    TextView resendOTP;
    TextView tvTimer;
    TextView tv2;
    TextView tvSeePlans;

    /**
     * Captured from the email field only in the Continue branch of onClick; Sign In and
     * loginWithOTP use this captured value, whereas sendOTP reads the field text again at the
     * moment it is called.
     */
    String emailAddressOrMobileNumber;
    String password;
    /**
     * Chooses the Sign In route: true sends it to loginWithOTP, false to continueLogin.
     * onGenerateOtpClick sets it and onCancelClick clears it.
     */
    boolean useOtpforLogin = false;
    /**
     * Request id returned by the send-OTP call and stored in onSendOtpResponse; loginWithOTP
     * passes it to the verify call, so it is still null if no send has succeeded yet.
     */
    String oneTimePasswordRequestId;
    /**
     * Origin tag from the launching intent, empty when the extra is absent. "initial" leads to the
     * home screen after login, "FROM_WEBVIEW" reopens the stored redirect URL, and "FROM_SETTINGS"
     * only changes the screen name sent to analytics. It is forwarded to the sign-up, Facebook,
     * forgot-password and linking screens.
     */
    String from = "";
    /**
     * Analytics attribute that starts as Phone and switches to Tablet when the device check is
     * true; nothing sets it back to Phone.
     */
    String deviceType = "Phone";

    /**
     * Request codes that onActivityResult switches on: the Google account picker result, a
     * finishing result, and the LinkedIn screen result.
     */
    private static final int RC_SIGN_IN = 1003;
    private static final int REQUEST_CODE_FINISH = 1004;
    private static final int RC_SIGN_IN_LINKEDIN = 1005;
    /**
     * Built in onCreate with enableAutoManage, connected in onStart, and connected again after
     * each Google picker result.
     */
    private GoogleApiClient mGoogleApiClient;

    private SharedPreferences.Editor editorLogin;
    private EpaperApiInterface apiService;
    private Context mContext = null;
    /**
     * 1 means the password field is masked, 0 means it shows plain text;
     * onTogglePasswordVisibility flips it along with the eye icon.
     */
    private int passwordNotVisible = 1;
    /**
     * Intent extra compared with "yes" in getIds; when it is missing, the comparison throws inside
     * a caught block and the back button keeps its layout visibility.
     */
    private String isBackButtonVisible;
    LinearLayout llBack;
    /**
     * Static, so it lasts across instances of this screen. onResume acts on it only when a GUID is
     * stored, and clears it only in that case.
     */
    public static boolean forgotPasswordDone = false;
    /**
     * Intent extra: "NO" hides the skip button and any other value shows it. When it is null, the
     * comparison throws before the click listener is set, and the exception is only printed.
     */
    private String isSkipEnable;
    TextView btnSkip;

    /**
     * OTP route of Sign In. The identifier must be all digits, exactly 10 characters long and pass
     * isValidMobile; "12345" fails the length check and shows the mobile error. An empty OTP stops
     * with a prompt. Otherwise the verify result goes to onOtpVerifiedResponse, which chains the
     * login.
     */
    private void loginWithOTP(String emailAddressOrMobileNumber, String OTP) {
        if (emailAddressOrMobileNumber.matches("[0-9]+") && emailAddressOrMobileNumber.length() == 10 && Util.isValidMobile(emailAddressOrMobileNumber)) {

            if (OTP.equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.enter_your_OTP));
            } else {

                EvolokApiCalls.evolokVerifyOTP(
                        (isSuccessful, response) -> onOtpVerifiedResponse(emailAddressOrMobileNumber, isSuccessful, response),
                        mContext,
                        oneTimePasswordRequestId,
                        OTP);
            }
        } else {
            Util.showCustomEpaperToastError(mContext, getString(R.string.mobile_not_valid));
        }
    }

    /**
     * When value is false, an empty OTP field stops with a prompt; both callers pass true, so that
     * check is skipped. An email address makes the method return silently. A valid 10-digit mobile
     * is sent to the send-OTP call with the mobile_number type, and anything else shows the mobile
     * error.
     */
    private void sendOTP(boolean value, String emailAddressOrMobileNumber) {

        if (!value && enterOTP.getText().toString().trim().equalsIgnoreCase("")) {
            Util.showCustomEpaperToast(mContext, getString(R.string.enter_your_OTP));
            return;
        }

        // OTP is only sent to mobile numbers
        if (!Util.isValidMail(emailAddressOrMobileNumber)) {
            if (emailAddressOrMobileNumber.matches("[0-9]+") && emailAddressOrMobileNumber.length() == 10 && Util.isValidMobile(emailAddressOrMobileNumber)) {

                EvolokApiCalls.evolokSendOTP((isSuccessful, response) -> onSendOtpResponse(isSuccessful, response), mContext, emailAddressOrMobileNumber, "mobile_number", "mobile");
            } else {
                Util.showCustomEpaperToastError(mContext, getString(R.string.mobile_not_valid));
            }
        }
    }

    /**
     * Starts a 30 second countdown that ticks once a second and updates the timer label; when it
     * ends, the label is cleared and the resend link is shown and made clickable again.
     */
    private void startTimer() {
        new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                try {
                    // Integer division turns the remaining milliseconds into whole seconds, e.g.
                    // 29400 / 1000 gives "29 sec". The catch keeps a tick from throwing if the
                    // view can no longer be updated.
                    tvTimer.setText(millisUntilFinished / 1000 + " sec");
                } catch (Exception ignored) {
                }
            }

            public void onFinish() {
                tvTimer.setText("");
                try {
                    resendOTP.setVisibility(View.VISIBLE);
                    resendOTP.setClickable(true);
                } catch (Exception ignored) {
                }
            }
        }.start();
    }

    /**
     * Common end of every login route. It saves the user details from the login body with the
     * login type label, starts the token chain, then navigates according to from and closes this
     * screen. All of it sits in one try whose exceptions are swallowed, so a failure before
     * finish() leaves the screen open with no message.
     */
    private void successful(Context context, JsonElement entity, String emailId, String loginType) {
        try {
            Util.saveUserDetailsEvolokSSO(context, entity, emailId, loginType);
            Util.showCustomEpaperToast(context, getString(R.string.logged_in_successfully));

            // Reuse a stored bearer token, otherwise fetch one first
            String bearerToken = SharedPrefManager.read("bearer_token", "");
            // With no cached bearer token, getAuthTokenFromApi fetches one and its callback then
            // requests the central token. With a cached token, the central token is requested
            // directly. Both calls are asynchronous, and the navigation below does not wait for
            // them.
            if (bearerToken.equalsIgnoreCase("")) {
                getAuthTokenFromApi();
            } else {
                getCentralToken(bearerToken);
            }

            // "initial" sends the user to the home screen at item 0 with from "city" after logging
            // the sign-in analytics event. "FROM_WEBVIEW" opens the stored redirect URL in
            // WebPage. Any other origin just closes this screen.
            if (from.equalsIgnoreCase("initial")) {
                try {
                    if (com.ie.utility.Util.DeviceType(mContext)) {
                        deviceType = "Tablet";
                    }
                    MoEngageTab.setMoEngageTapTwoAttribute(mContext, "User_Journey_Signin", "Platform", "Android", "Device_type", deviceType);
                    com.ie.utility.Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signin", "Platform", "Android", "Device_type", deviceType);
                } catch (Exception ex) {

                }

                Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                intent.putExtra("itemPosition", 0);
                intent.putExtra("from", "city");
                startActivity(intent);
                // Cleared after the home screen is started, so a later pass through this
                // navigation does not repeat the "initial" branch.
                from = "";
            } else if (from.equalsIgnoreCase("FROM_WEBVIEW")) {

                Intent intent_redirect = new Intent(mContext, WebPage.class);
                intent_redirect.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", ""));
                intent_redirect.putExtra("category", "evolok_subscription");
                startActivity(intent_redirect);
            }

            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } catch (Exception ignored) {
        }
    }

    /**
     * Password route of Sign In, with checks in this order: empty identifier, empty password, an
     * identifier containing "@", then a 10-digit Indian mobile number. Each failure marks the
     * matching underline with the error colour. The email branch only checks for "@" here, because
     * Continue has already applied isValidMail.
     */
    private void continueLogin(String emailId, String password) {
        try {
            if (emailId.equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.insert_your_email));
                emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
            } else if (password.equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.enter_your_password));
                passwordView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
            } else if (!emailId.equalsIgnoreCase("") && emailId.contains("@") && !password.equalsIgnoreCase("") ) {
                progressBar.setVisibility(View.VISIBLE);
                EvolokApiCalls.evolokSessionRegistration(

                        (isSuccessful, response) -> onEmailSessionRegistered(emailId, password, isSuccessful, response),
                        mContext,
                        emailId,
                        password,
                        "email_address",
                        "default");

            } else if (!emailId.contains("@") && !password.equalsIgnoreCase("") && Util.checkIfCountryIndia() && emailId.matches("[0-9]+") && emailId.length() == 10 && Util.isValidMobile(emailId)) {

                progressBar.setVisibility(View.VISIBLE);
                EvolokApiCalls.evolokSessionRegistration(
                        (isSuccessful, response) -> onMobileSessionRegistered(emailId, password, isSuccessful, response),
                        mContext, emailId, password,
                        "mobile_number",
                        "mobile");
            } else {
                // Fallback for identifiers that fit neither path, e.g. "abc" with a password: the
                // message depends on the country check, and the email underline is marked either
                // way.
                if (Util.checkIfCountryIndia()) {
                    Util.showCustomEpaperToastError(mContext, getString(R.string.email_not_valid));
                    emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
                } else {
                    Util.showCustomEpaperToastError(mContext, getString(R.string.enter_valid_email));
                    emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * First step of the token chain when no bearer token is cached; the response goes to
     * onAccessTokenResponse.
     */
    private void getAuthTokenFromApi() {
        EvolokApiCalls.evolokGetAccessToken(
                (isSuccessful, response) -> onAccessTokenResponse(isSuccessful, response));
    }

    /**
     * Exchanges a bearer token for the central token; the response goes to onCentralTokenResponse.
     */
    private void getCentralToken(String token) {
        EvolokApiCalls.getCentralToken(
                (isSuccessful, response) -> onCentralTokenResponse(isSuccessful, response),
                token);
    }

    /**
     * Handles a Google picker result. A null result shows the retry message and hides the spinner.
     * An unsuccessful result only hides the spinner. A successful one reads the email and fetches
     * an OAuth token off the main thread before the Evolok social login.
     */
    private void handleSignInResult(@Nullable GoogleSignInResult result) {
        String email = "";
        GoogleSignInAccount acct;
        if (result != null) {
            if (result.isSuccess()) {
                acct = result.getSignInAccount();

                try {
                    acct.getGivenName();
                } catch (Exception ignored) {
                }

                try {
                    acct.getFamilyName();
                } catch (Exception ignored) {
                }

                try {
                    acct.getId();
                } catch (Exception ignored) {
                }

                try {
                    // Each getter is wrapped on its own, so a failure here leaves email as the
                    // empty string instead of aborting the sign-in.
                    email = acct.getEmail();
                } catch (Exception ignored) {
                }

                try {
                    acct.getIdToken();
                } catch (Exception ignored) {
                }


                // Copies into effectively final locals so the lambda passed to AsyncTask.execute
                // can capture them.
                GoogleSignInAccount finalAcct = acct;
                String finalEmail = email;
                // Fetching the OAuth token blocks, so it runs off the main thread
                AsyncTask.execute(() -> onGoogleAccountToken(finalAcct, finalEmail));

            } else {
                // The spinner is shown by onActivityResult before this method runs, so each exit
                // that starts no further call hides it again.
                if (progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);
            }
        } else {
            Util.showErrorMessage(mContext, getString(R.string.try_again));
            if (progressBar.getVisibility() == View.VISIBLE)
                progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The three touch listeners are identical: they make the touched field focusable, including in
     * touch mode, and return false so the event is not consumed and the EditText still handles the
     * touch normally.
     */
    static boolean enableFocusOnEmailTouch(View view, MotionEvent event) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return false;
    }

    static boolean enableFocusOnPasswordTouch(View view, MotionEvent event) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return false;
    }

    static boolean enableFocusOnOtpTouch(View view, MotionEvent event) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return false;
    }

    /**
     * Binds the views and wires their listeners. It must run after setContentView and after the
     * intent extras have been read, because the skip and back buttons depend on isSkipEnable and
     * isBackButtonVisible.
     */
    void getIds() {

        btnSkip = findViewById(R.id.btn_skip);
        try {
            if (isSkipEnable.equalsIgnoreCase("NO")) {
                btnSkip.setVisibility(View.GONE);
            } else {
                btnSkip.setVisibility(View.VISIBLE);
            }

            // Inside the same try as the visibility check, so when isSkipEnable is null this
            // listener is never attached.
            btnSkip.setOnClickListener((view) -> onSkipClick(view));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        tvTimer = findViewById(R.id.tvTimer);
        tv2 = findViewById(R.id.tv2);
        resendOTP = findViewById(R.id.resendOTP);
        llGoogleLogin = findViewById(R.id.llGoogleLogin);
        llFbLogin = findViewById(R.id.llFbLogin);
        llLinkedinLogin = findViewById(R.id.llLinkedinLogin);
        llBack = findViewById(R.id.llBack);
        llSignIn = findViewById(R.id.llSignIn);
        llContiune = findViewById(R.id.llContiune);
        enterPasswordLayout = findViewById(R.id.enterPasswordLayout);
        enterOTPLayout = findViewById(R.id.enterOTPLayout);
        usePasswordLayout = findViewById(R.id.usePasswordLayout);
        tvCancel = findViewById(R.id.tvCancel);
        tvGenerateOTP = findViewById(R.id.tvGenerateOTP);
        tvSignUp = findViewById(R.id.tvSignUp);
        forgot_password = findViewById(R.id.tv_forgot_password);
        tvSeePlans = findViewById(R.id.tvSeePlans);
        showHidePassword = findViewById(R.id.ivShowHidePassword);
        llCancelOr = findViewById(R.id.llCancelOr);
        emailView = findViewById(R.id.emailView);
        passwordView = findViewById(R.id.passwordView);
        emailErrorLayout = findViewById(R.id.emailErrorLayout);
        emailErrorSignup = findViewById(R.id.emailErrorSignup);
        // The spinner id is taken from the Facebook library's R class rather than the app's own,
        // and the spinner starts hidden.
        progressBar = findViewById(com.facebook.R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        // These views share the activity's onClick switch; the password toggle, cancel,
        // generate-OTP and resend views get their own handler methods below.
        llGoogleLogin.setOnClickListener(this);
        llFbLogin.setOnClickListener(this);
        llLinkedinLogin.setOnClickListener(this);
        llBack.setOnClickListener(this);
        try {
            if (isBackButtonVisible.equalsIgnoreCase("yes")) {
                llBack.setVisibility(View.VISIBLE);
            } else {
                llBack.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        emailErrorSignup.setOnClickListener(this);
        llContiune.setOnClickListener(this);
        tvSignUp.setOnClickListener(this);
        llSignIn.setOnClickListener(this);
        forgot_password.setOnClickListener(this);
        tvSeePlans.setOnClickListener(this);
        showHidePassword.setOnClickListener(view -> onTogglePasswordVisibility(view));
        tvCancel.setOnClickListener(view -> onCancelClick(view));
        tvGenerateOTP.setOnClickListener(view -> onGenerateOtpClick(view));
        resendOTP.setOnClickListener(view -> onResendOtpClick(view));

        etEmail = findViewById(R.id.enter_email);
        // The email, password and OTP fields each get a focus-enabling touch listener.
        etEmail.setOnTouchListener(EvolokSignIn::enableFocusOnEmailTouch);

        etPassword = findViewById(R.id.enter_password);
        etPassword.setOnTouchListener(EvolokSignIn::enableFocusOnPasswordTouch);

        enterOTP = findViewById(R.id.enterOTP);
        enterOTP.setOnTouchListener(EvolokSignIn::enableFocusOnOtpTouch);

        // In India the field accepts email or mobile and the password-or-OTP choice is shown;
        // elsewhere it asks for email only and hides that choice.
        if (Util.checkIfCountryIndia()) {
            etEmail.setHint(getString(R.string.email));
            usePasswordLayout.setVisibility(View.VISIBLE);
        } else {
            etEmail.setHint(getString(R.string.email_only));
            usePasswordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Second step of the email login. A false isSuccessful shows the retry message. A completed
     * call with a non-2xx status shows the wrong-username message. A 2xx body is handed to
     * successful as a JsonElement.
     */
    public void onEmailLoginResponse(String emailId, boolean isSuccessful, Response response){
        progressBar.setVisibility(View.GONE);
        if (isSuccessful) {
            try {
                if (response.isSuccessful()) {
                    successful(mContext, (JsonElement) response.body(), emailId, "Logged in via Email");
                } else {
                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        } else {
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * First step of the email login. The raw body is parsed as JSON and its session ids are saved
     * before evolokLogin is called. The spinner is hidden on entry and shown again for the second
     * call. A non-2xx status means wrong credentials, and any parse failure shows the retry
     * message.
     */
    public void onEmailSessionRegistered(String emailId, String password, boolean isSuccessful, Response response) {
        progressBar.setVisibility(View.GONE);
        if (isSuccessful) {
            try {
                if (response.isSuccessful()) {
                    Util.saveEvolokSessionIds(new JSONObject(((ResponseBody) response.body()).string()));
                    progressBar.setVisibility(View.VISIBLE);
                    EvolokApiCalls.evolokLogin(
                            (isSuccessful1, response1) -> onEmailLoginResponse(emailId, isSuccessful1, response1),
                            mContext,
                            emailId,
                            password);

                } else {
                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        } else {
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * Second step of the mobile login. It mirrors onEmailLoginResponse, passing the mobile number
     * as the user id and the same login type label.
     */
    public void onMobileLoginResponse(String mobileNumber, boolean isSuccessful, Response response){
        progressBar.setVisibility(View.GONE);
        if (isSuccessful) {

            try {
                if (response.isSuccessful()) {
                    successful(mContext, (JsonElement) response.body(), mobileNumber,"Logged in via Email");
                } else {
                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                }

            } catch (Exception e) {
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }

        } else {
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * First step of the mobile login. It saves the session ids from the body and then logs in with
     * the same mobile number and password; a failure at either point shows the matching error.
     */
    public void onMobileSessionRegistered(String mobileNumber, String password, boolean isSuccessful, Response response) {
        progressBar.setVisibility(View.GONE);
        if (isSuccessful) {
            try {
                if (response.isSuccessful()) {
                    Util.saveEvolokSessionIds(new JSONObject(((ResponseBody) response.body()).string()));
                    progressBar.setVisibility(View.VISIBLE);
                    EvolokApiCalls.evolokLogin(
                            (isSuccessful1, response1) -> onMobileLoginResponse(mobileNumber, isSuccessful1, response1),
                            mContext,
                            mobileNumber,
                            password);

                } else {
                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                }
            } catch (Exception e) {
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        } else {
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * A 401 status shows the response text. Otherwise a 2xx body is expected to hold a "token"
     * string, which is passed straight to getCentralToken without being stored here. A null body
     * does nothing, and a missing field throws into the catch, where it is only printed.
     */
    public void onAccessTokenResponse(boolean isSuccessful, Response response){
        try {
            if (response.code() == 401) {
                Toast.makeText(getApplicationContext(), response.toString(), Toast.LENGTH_SHORT).show();
            } else {
                if (isSuccessful) {
                    if (response.isSuccessful()) {
                        JsonElement entity = ((JsonElement) response.body());
                        if (entity != null) {
                            String token = entity.getAsJsonObject().get("token").getAsString();
                            getCentralToken(token);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), response.toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), response.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A 401 or 500 status, a failed call and any other non-2xx status each show the response text.
     * A 2xx body's "token" field is passed to Util.isUserSubscribed.
     */
    public void onCentralTokenResponse(boolean isSuccessful, Response response){
        try {
            if (response.code() != 401 && response.code() != 500) {
                if (isSuccessful) {
                    if (response.isSuccessful()) {
                        JsonElement entity = ((JsonElement) response.body());
                        if (entity != null) {
                            String token = entity.getAsJsonObject().get("token").getAsString();
                            Util.isUserSubscribed(token);
                        }
                    } else {
                        Toast.makeText(EvolokSignIn.this, response.toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(EvolokSignIn.this, response.toString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(EvolokSignIn.this, response.toString(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skip sends the analytics event, opens the home screen at item 0 with from "city" and closes
     * this screen. Analytics failures are swallowed so that navigation still happens.
     */
    public void onSkipClick(View v) {
        try {
            if (com.ie.utility.Util.DeviceType(mContext)) {
                deviceType = "Tablet";
            }
            MoEngageTab.setMoEngageTapTwoAttribute(mContext, "User_Journey_Signin_Skip", "Platform", "Android", "Device_type", deviceType);
            com.ie.utility.Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signin_Skip", "Platform", "Android", "Device_type", deviceType);
        } catch (Exception ex) {

        }

        Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
        intent.putExtra("itemPosition", 0);
        intent.putExtra("from", "city");
        startActivity(intent);


        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Switches between a visible-password input type with the closed-eye icon and the masked
     * text-password type with the open-eye icon, tracked by passwordNotVisible.
     */
    public void onTogglePasswordVisibility(View v) {
        if (passwordNotVisible == 1) {
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showHidePassword.setBackgroundResource(R.drawable.close_eye);
            passwordNotVisible = 0;

        } else {

            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showHidePassword.setBackgroundResource(R.drawable.open_eye);
            passwordNotVisible = 1;

        }
        // Changing the input type can reset the cursor, so it is put back after the last
        // character.
        etPassword.setSelection(etPassword.length());
    }

    /**
     * Eye icon next to the password field, bound in getIds.
     */
    ImageView showHidePassword;

    public void onCancelClick(View v) {

        // This only acts while the password/OTP step is showing. It returns to the Continue step
        // and leaves OTP mode.
        if (llCancelOr.getVisibility() == View.VISIBLE) {
            useOtpforLogin = false;

            enterPasswordLayout.setVisibility(View.GONE);
            enterOTPLayout.setVisibility(View.GONE);
            llSignIn.setVisibility(View.GONE);
            llCancelOr.setVisibility(View.GONE);
            llContiune.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty field or a valid email is rejected with the enter-mobile prompt, because OTP is
     * only for mobile numbers. Otherwise the OTP step is shown, OTP mode is turned on, resend
     * stays hidden until the timer ends, and Generate OTP is made unclickable. Mobile validity is
     * checked only inside sendOTP, after the UI has already switched.
     */
    public void onGenerateOtpClick(View v) {

        if (etEmail.getText().toString().trim().equalsIgnoreCase("")) {
            Util.showCustomEpaperToastError(mContext, getString(R.string.enter_your_mobile));
        } else {


            if (Util.isValidMail(etEmail.getText().toString().trim())) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.enter_your_mobile));
            } else {
                enterPasswordLayout.setVisibility(View.GONE);

                tvCancel.setVisibility(View.VISIBLE);

                enterOTPLayout.setVisibility(View.VISIBLE);
                tv2.setText("Please enter the OTP sent to below mentioned email/mobile for verification");
                useOtpforLogin = true;

                resendOTP.setVisibility(View.GONE);

                tvGenerateOTP.setClickable(false);

              sendOTP(true, etEmail.getText().toString().trim());
            }
        }
    }

    /**
     * Hides the link again right away; onSendOtpResponse restarts the timer that brings it back.
     */
    public void onResendOtpClick(View v) {
        resendOTP.setVisibility(View.GONE);
        sendOTP(true, etEmail.getText().toString().trim());
    }

    /**
     * Second step of the Google login, using the Google email as the user id. Its spinner was
     * already hidden when the login call was made.
     */
    public void onGoogleLoginResponse(String useridType, boolean isSuccessful, Response response){
         if (isSuccessful) {
            try {
                if (response.isSuccessful()) {
                    successful(mContext, (JsonElement) response.body(), useridType,"Logged in via Google");
                } else {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            } catch (Exception e) {
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        } else {
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * First step of the Google login. On a 2xx status the session ids are saved and evolokLogin
     * runs with an empty password, and the spinner is hidden right after that call is made. A 400
     * status whose code matches the in-use key opens the linking screen. Other failures show the
     * retry message. Each branch hides the spinner.
     */
    public void onGoogleSessionRegistered(String useridType, String access_token,  boolean isSuccessful, Response response) {

        if (isSuccessful) {
            try {
                 if (response.isSuccessful()) {
                    JSONObject jsonObject = new JSONObject(((ResponseBody) response.body()).string());
                    Util.saveEvolokSessionIds(jsonObject);
                    EvolokApiCalls.evolokLogin(
                            (isSuccessful1, response1) -> onGoogleLoginResponse(useridType, isSuccessful1, response1),
                            mContext,
                            useridType,
                            "");
                    if (progressBar.getVisibility() == View.VISIBLE)
                        progressBar.setVisibility(View.GONE);

                } else {

                     // The error body's args array carries the id already in use at index 2, e.g.
                     // ["a","b","c"] gives "c". It is passed to the linking screen with the Google
                     // access token, client id and platform. A 400 status with any other code only
                     // hides the spinner and shows no message.
                     if (response.code() == 400) {
                         // The social email is already linked to another account
                         String idCode = "";
                         JSONObject jsonObject = new JSONObject(response.errorBody().string());
                         String code = jsonObject.getString("code");
                         if (code.equalsIgnoreCase(getString(R.string.social_email_in_use))) {
                             idCode = jsonObject.getJSONArray("args").get(2).toString();
                             Intent intent = new Intent(mContext, EvolokSignInLinking.class);
                             intent.putExtra("from", from);
                             intent.putExtra("idInUse", idCode);
                             intent.putExtra("access_token", access_token);
                             intent.putExtra("client_id", getString(R.string.google_client_id));
                             intent.putExtra("platform", getString(R.string.platform_google));
                             startActivity(intent);
                             finish();
                             overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                         }
                         if (progressBar.getVisibility() == View.VISIBLE)
                             progressBar.setVisibility(View.GONE);
                     } else {
                         Util.showErrorMessage(mContext, getString(R.string.try_again));

                         if (progressBar.getVisibility() == View.VISIBLE)
                             progressBar.setVisibility(View.GONE);
                     }
                }
            } catch (Exception ex) {
                Util.showErrorMessage(mContext, getString(R.string.try_again));
                if (progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);
            }
        } else {
            Util.showErrorMessage(mContext, getString(R.string.try_again));
            if (progressBar.getVisibility() == View.VISIBLE)
                progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the AsyncTask background thread because GoogleAuthUtil.getToken blocks. It requests
     * an OAuth token with the email and profile scopes, then starts the Evolok social login with
     * that token, the Google client id, the platform and the email.
     */
    public void onGoogleAccountToken(GoogleSignInAccount acct, String email) {
        try {
            String access_token = GoogleAuthUtil.getToken(
                    mContext, Objects.requireNonNull(acct.getAccount()), "oauth2:email profile", new Bundle());

            EvolokApiCalls.evolokLoginSocialGoogle(

                    (isSuccessful, response) -> onGoogleSessionRegistered(email, access_token, isSuccessful, response),
                    mContext,
                    access_token,
                    getString(R.string.google_client_id),
                    getString(R.string.platform_google),
                    email);

        } catch (IOException | GoogleAuthException e) {
            // Runs on the UI thread because this method executes on a background thread and views
            // must only be touched on the main thread.
            runOnUiThread(() -> {
                if (progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Second step of the OTP login. Only status 200 or 201 counts as success here, not the whole
     * 2xx range.
     */
    public void onOtpLoginResponse(String emailId, boolean isSuccessful, Response response) {
        progressBar.setVisibility(View.GONE);
        if (isSuccessful) {
             try {
                if (response.code() == 200 || response.code() == 201) {
                    successful(mContext, (JsonElement) response.body(), emailId,"Logged in via Email");
                } else {
                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        } else {
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * Verify step of the OTP login. On 200 or 201 it saves the session ids from the body, confirms
     * with a toast, and logs in with the identifier and an empty password. Any other status shows
     * the wrong-username message.
     */
    public void onOtpVerifiedResponse(String emailId, boolean isSuccessful, Response response) {
        progressBar.setVisibility(View.GONE);
        if (isSuccessful) {
            try {

                if (response.code() == 200 || response.code() == 201) {
                    JSONObject jsonObject = new JSONObject(((ResponseBody) response.body()).string());
                    Util.saveEvolokSessionIds(jsonObject);
                    Util.showCustomEpaperToast(mContext, getString(R.string.otp_verified));
                    progressBar.setVisibility(View.VISIBLE);
                    EvolokApiCalls.evolokLogin(
                            (isSuccessful1, response1) -> onOtpLoginResponse(emailId, isSuccessful1, response1),
                            mContext,
                            emailId,
                            "");
                } else {
                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                }

            } catch (Exception e) {
                e.printStackTrace();
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        } else {
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * Second step of the LinkedIn login, using the email or id returned by the LinkedIn screen as
     * the user id.
     */
    public void onLinkedinLoginResponse(String emailOrInsiderId, boolean isSuccessful, Response response) {
        progressBar.setVisibility(View.GONE);
        if (isSuccessful) {
            try {
                if (response.isSuccessful()) {
                    successful(mContext, (JsonElement) response.body(), emailOrInsiderId,"Logged in via Linkedin");
                } else {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }

            } catch (Exception e) {
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }

        } else {
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * First step of the LinkedIn login, mirroring onGoogleSessionRegistered with the LinkedIn
     * client id and platform. Here the spinner is hidden on entry, and a 400 status with an
     * unmatched code shows nothing.
     */
    public void onLinkedinSessionRegistered(String emailOrInsiderId, String access_token,  boolean isSuccessful, Response response) {
        progressBar.setVisibility(View.GONE);
        if (isSuccessful) {
            try {
                if (response.isSuccessful()) {

                    JSONObject jsonObject = new JSONObject(((ResponseBody) response.body()).string());
                    Util.saveEvolokSessionIds(jsonObject);
                    progressBar.setVisibility(View.VISIBLE);
                    EvolokApiCalls.evolokLogin(
                            (isSuccessful1, response1) -> onLinkedinLoginResponse(emailOrInsiderId, isSuccessful1, response1),
                            mContext,
                            emailOrInsiderId,
                            "");

                } else {

                    // Same in-use case as Google: the id at index 2 of the error's args array is
                    // passed to the linking screen with the LinkedIn token.
                    if (response.code() == 400) {
                        // The social email is already linked to another account
                        String idCode = "";
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        String code = jsonObject.getString("code");
                        if (code.equalsIgnoreCase(getString(R.string.social_email_in_use))) {
                            idCode = jsonObject.getJSONArray("args").get(2).toString();
                            Intent intent = new Intent(mContext, EvolokSignInLinking.class);
                            intent.putExtra("from", from);
                            intent.putExtra("idInUse", idCode);
                            intent.putExtra("access_token", access_token);
                            intent.putExtra("client_id", getString(R.string.linkedin_client_id));
                            intent.putExtra("platform", getString(R.string.platform_linkedin));
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        }
                    } else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }

            } catch (Exception e) {
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        } else {
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * The timer starts before the outcome is checked, so the resend link returns after 30 seconds
     * even when sending failed. A 200 or 201 status stores the request id needed by loginWithOTP,
     * a 404 status means the number is not registered, and anything else shows the retry message.
     */
    public void onSendOtpResponse(boolean isSuccessful, Response response) {
       progressBar.setVisibility(View.GONE);

        startTimer();
        if (isSuccessful) {
            try {
                if (response.code() == 200 || response.code() == 201) {
                    JSONObject jsonObject = new JSONObject(((ResponseBody) response.body()).string());
                    oneTimePasswordRequestId = jsonObject.getString("oneTimePasswordRequestId");
                    Util.showCustomEpaperToast(mContext, getString(R.string.otp_sent));
                } else if (response.code() == 404) {
                    Util.showErrorMessage(mContext, getString(R.string.mobile_not_registered));
                } else {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        } else {
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * Routes results from screens started for a result: the Google picker, the finishing result
     * and the LinkedIn screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_SIGN_IN:
                if (this.mGoogleApiClient.isConnected()) {
                    // Signs the Google client out and reconnects it, so the client does not keep
                    // the picked account after the result has been read.
                    Auth.GoogleSignInApi.signOut(this.mGoogleApiClient);
                }

                if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }

                if (data != null) {

                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    if (result != null) {
                        // The spinner is shown before handleSignInResult, whose exit paths hide it
                        // again.
                        if (progressBar.getVisibility() == View.GONE)
                            progressBar.setVisibility(View.VISIBLE);

                        handleSignInResult(result);

                    } else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                } else {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
                break;
            case REQUEST_CODE_FINISH:
                // On RESULT_OK this repeats the navigation at the end of successful: home screen
                // for "initial", the redirect URL for "FROM_WEBVIEW", then this screen closes.
                if (resultCode == RESULT_OK) {
                    if (from.equalsIgnoreCase("initial")) {

                        try {
                            if (com.ie.utility.Util.DeviceType(mContext)) {
                                deviceType = "Tablet";
                            }
                            MoEngageTab.setMoEngageTapTwoAttribute(mContext, "User_Journey_Signin", "Platform", "Android", "Device_type", deviceType);
                            com.ie.utility.Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signin", "Platform", "Android", "Device_type", deviceType);
                        } catch (Exception ex) {

                        }

                        Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                        intent.putExtra("itemPosition", 0);
                        intent.putExtra("from", "city");
                        startActivity(intent);
                        from = "";

                    } else if (from.equalsIgnoreCase("FROM_WEBVIEW")) {

                        Intent intent_redirect = new Intent(mContext, WebPage.class);
                        intent_redirect.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", ""));
                        intent_redirect.putExtra("category", "evolok_subscription");
                        startActivity(intent_redirect);
                    }

                    finish();
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
                break;
            case RC_SIGN_IN_LINKEDIN:
                // Email and token stay null when no data came back; both are passed as they are to
                // the social login, whose result goes to onLinkedinSessionRegistered.
                if (resultCode == RESULT_OK) {
                    String email = null;
                    String token = null;

                    if (data != null)
                        email = data.getStringExtra("email");

                    if (data != null)
                        token = data.getStringExtra("token");

                    progressBar.setVisibility(View.VISIBLE);

                    String finalEmail = email;
                    String finalToken = token;
                    EvolokApiCalls.evolokLoginSocial(

                            (isSuccessful, response) -> onLinkedinSessionRegistered(finalEmail, finalToken, isSuccessful, response),
                            mContext,
                            token,
                            getString(R.string.linkedin_client_id),
                            getString(R.string.platform_linkedin),
                            email);
                }
                break;
        }
    }

    /**
     * Routes clicks for the views wired with this listener in getIds. The Google, Facebook,
     * LinkedIn, Continue and Sign In branches first check that a network connection is available.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.llGoogleLogin:

                if (Util.isNetworkAvailable(mContext)) {
                    // The picker result is handled in onActivityResult under RC_SIGN_IN; with no
                    // client, the click does nothing.
                    if (mGoogleApiClient != null) {
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                        startActivityForResult(signInIntent, RC_SIGN_IN);
                    }
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llFbLogin:

                if (Util.isNetworkAvailable(mContext)) {
                    // Facebook login runs in its own screen, which receives from, and this screen
                    // closes. LinkedIn instead returns its result to this screen, which stays
                    // open.
                    Intent activity = new Intent(mContext, EvolokLoginFacebook.class);
                    activity.putExtra("isLogin", true);
                    activity.putExtra("from", from);
                    startActivity(activity);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    finish();
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llLinkedinLogin:

                if (Util.isNetworkAvailable(mContext)) {
                    Intent intent = new Intent(mContext, NewLinkedInIntegration.class);
                    startActivityForResult(intent, RC_SIGN_IN_LINKEDIN);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.llBack:

                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                break;
            // No break here: the sign-up link under the email error falls through to the same
            // sign-up navigation as tvSignUp, forwarding from, isSkipEnable and
            // isBackButtonVisible.
            case R.id.emailErrorSignup:

            case R.id.tvSignUp:

                Intent intent = new Intent(mContext, EvolokSignUp.class);
                intent.putExtra("from", from);
                intent.putExtra("isSkipEnable", isSkipEnable);
                intent.putExtra("isBackButtonVisible", isBackButtonVisible);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                break;
            case R.id.llContiune:

                // Stores the trimmed identifier that Sign In will use later. Any input without "@"
                // that is not a valid 10-digit Indian mobile number, e.g. "12345", fails both
                // checks below and reaches the final invalid-email branch.
                emailAddressOrMobileNumber = etEmail.getText().toString().trim();
                if (Util.isNetworkAvailable(mContext)) {
                    if (emailAddressOrMobileNumber.equalsIgnoreCase("")) {
                        Util.showCustomEpaperToastError(mContext, getString(R.string.insert_your_email));
                        emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
                    } else if (!emailAddressOrMobileNumber.contains("@") && Util.checkIfCountryIndia() && emailAddressOrMobileNumber.matches("[0-9]+") && emailAddressOrMobileNumber.length() == 10 && Util.isValidMobile(emailAddressOrMobileNumber)) {
                        // When Continue is showing, a valid mobile number switches to the password
                        // step and offers Generate OTP; the else branch resets to the Continue
                        // step with a mobile error.
                        if (!emailAddressOrMobileNumber.equalsIgnoreCase("") && llContiune.getVisibility() == View.VISIBLE) {

                            llContiune.setVisibility(View.GONE);
                            enterOTPLayout.setVisibility(View.GONE);
                            enterPasswordLayout.setVisibility(View.VISIBLE);
                            tvGenerateOTP.setVisibility(View.VISIBLE);
                            llSignIn.setVisibility(View.VISIBLE);
                            enterPasswordLayout.setVisibility(View.VISIBLE);
                            llCancelOr.setVisibility(View.VISIBLE);
                        } else {
                            enterPasswordLayout.setVisibility(View.GONE);
                            enterOTPLayout.setVisibility(View.GONE);
                            llSignIn.setVisibility(View.GONE);
                            llCancelOr.setVisibility(View.VISIBLE);
                            tvGenerateOTP.setVisibility(View.GONE);
                            enterPasswordLayout.setVisibility(View.GONE);
                            llContiune.setVisibility(View.VISIBLE);
                            if (Util.checkIfCountryIndia()) {
                                Util.showCustomEpaperToastError(mContext, getString(R.string.mobile_not_valid));
                                emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
                            } else {
                                Util.showCustomEpaperToastError(mContext, getString(R.string.mobile_not_valid));
                                emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));

                            }
                        }
                    } else if (Util.isValidMail(emailAddressOrMobileNumber) && emailAddressOrMobileNumber.contains("@")) {
                        // A valid email shows the password step without the Generate OTP option,
                        // because OTP is only for mobile numbers.
                        if (llContiune.getVisibility() == View.VISIBLE) {
                            llContiune.setVisibility(View.GONE);
                            llCancelOr.setVisibility(View.VISIBLE);
                            tvGenerateOTP.setVisibility(View.GONE);
                            enterOTPLayout.setVisibility(View.GONE);
                            enterPasswordLayout.setVisibility(View.VISIBLE);
                            llSignIn.setVisibility(View.VISIBLE);
                        } else {
                            enterPasswordLayout.setVisibility(View.GONE);
                            llSignIn.setVisibility(View.GONE);
                            llCancelOr.setVisibility(View.GONE);
                            tvGenerateOTP.setVisibility(View.GONE);
                            enterOTPLayout.setVisibility(View.GONE);
                            enterPasswordLayout.setVisibility(View.GONE);
                            llContiune.setVisibility(View.VISIBLE);
                            if (Util.checkIfCountryIndia()) {
                                Util.showCustomEpaperToastError(mContext, getString(R.string.email_not_valid));
                                emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
                            } else {
                                Util.showCustomEpaperToastError(mContext, getString(R.string.enter_valid_email));
                                emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
                            }
                        }
                    } else {
                        Util.showCustomEpaperToastError(mContext, getString(R.string.email_not_valid));
                        emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
                    }
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.llSignIn:

                if (Util.isNetworkAvailable(mContext)) {
                    // The password is read at click time, while the identifier is the one stored
                    // by the last Continue click.
                    password = etPassword.getText().toString().trim();

                    // Only onGenerateOtpClick sets this flag, and onCancelClick clears it.
                    if (useOtpforLogin) {
                        loginWithOTP(emailAddressOrMobileNumber, enterOTP.getText().toString().trim());
                    } else {

                        continueLogin(emailAddressOrMobileNumber, password);
                    }
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.tvSeePlans:

                try {
                    SharedPreferences sp1 = this.getSharedPreferences("pref_parsing", 0);
                    // The campaign query is appended to the stored redirect URL. A failure to open
                    // it shows the retry message, and the analytics event is still sent.
                    String sso_subscription_redirect_url = sp1.getString("PREF_SSO_REDIRECT_URL", "") + "?utm_campaign_name=epaper&utm_campaign_type=purchase&utm_campaign_platform=android";
                    Intent intentSubscription = new Intent(Intent.ACTION_VIEW, Uri.parse(sso_subscription_redirect_url));
                    startActivity(intentSubscription);
                } catch (Exception ex) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }

                try {
                    com.ie.utility.Util.getInstance().sendEventGAFirebase(this.mContext, "Choose_Plan", "CLICKED", "");
                } catch (Exception ex) {

                }
                break;
            // Unlike the other hand-offs, this screen is not closed, so on return onResume can
            // check forgotPasswordDone.
            case R.id.tv_forgot_password:
                Intent intent_forgot_password = new Intent(mContext, EvolokForgotPassword.class);
                intent_forgot_password.putExtra("from", from);
                startActivity(intent_forgot_password);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                break;
        }
    }

    /**
     * Required by the listener passed to enableAutoManage; connection failures are ignored.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode is set before super.onCreate, so this activity is created with the chosen
        // theme.
        if (SharedPrefManager.read("nightmode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);

        this.mContext = this;

        getWindow();
        setContentView(R.layout.evolok_sign_in);

        try {
            // The other extras are read only when "from" is present; without it, from stays empty
            // and isBackButtonVisible and isSkipEnable stay null.
            if (getIntent().hasExtra("from")) {
                from = getIntent().getStringExtra("from");
                isBackButtonVisible = getIntent().getStringExtra("isBackButtonVisible");
                try {
                    isSkipEnable = getIntent().getStringExtra("isSkipEnable");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Everything from here is in a single try whose exception is swallowed, so a failure
            // leaves the later steps, including getIds, undone.
            SharedPreferences sharedPref = getSharedPreferences("login_credential", MODE_PRIVATE);
            editorLogin = sharedPref.edit();

            if (EpaperRetrofitClient.getClient(mContext) != null) {

                apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);
            }

            // Google sign-in asks for the email and an ID token for the app's Google client id.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.google_client_id))
                    .build();

            // enableAutoManage registers this activity as the connection-failure listener and ties
            // the client to its lifecycle.
            this.mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();

            getIds();

            // The screen name sent to analytics depends on where the screen was opened from.
            if (from.equalsIgnoreCase("FROM_SETTINGS")) {
                com.ie.utility.Util.getInstance().sendScreensGAFirebase(this.mContext, "SignIn_Settings", null, null, null);
            } else if (from.equalsIgnoreCase("initial")) {
                com.ie.utility.Util.getInstance().sendScreensGAFirebase(this.mContext, "User_Journey_Signin", null, null, null);
            } else {
                com.ie.utility.Util.getInstance().sendScreensGAFirebase(this.mContext, "SignIn_Epaper", null, null, null);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key closes the screen with the slide animation; the event is still
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The linking screen's outcome arrives as a stored flag rather than a result. It is reset
        // before navigating so the redirect happens only once, then the same from-based navigation
        // as successful runs.
        if (SharedPrefManager.read("callBackFromEvolokSignInLinking", false)) {
            SharedPrefManager.write("callBackFromEvolokSignInLinking", false);
            if (from.equalsIgnoreCase("initial")) {
                try {
                    if (com.ie.utility.Util.DeviceType(mContext)) {
                        deviceType = "Tablet";
                    }

                    MoEngageTab.setMoEngageTapTwoAttribute(mContext, "User_Journey_Signin", "Platform", "Android", "Device_type", deviceType);

                    com.ie.utility.Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signin", "Platform", "Android", "Device_type", deviceType);
                } catch (Exception ex) {

                }

                Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                intent.putExtra("itemPosition", 0);
                intent.putExtra("from", "city");
                startActivity(intent);
                from = "";
            } else if (from.equalsIgnoreCase("FROM_WEBVIEW")) {

                Intent intent_redirect = new Intent(mContext, WebPage.class);
                intent_redirect.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", ""));
                intent_redirect.putExtra("category", "evolok_subscription");
                startActivity(intent_redirect);
            }

            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }

        // After forgot-password, the change-password screen opens only once a GUID is stored;
        // until then the flag stays set and is checked again on the next resume.
        if (forgotPasswordDone) {
            if (!SharedPrefManager.read("EVOLOK_SSO_GUID", "").equalsIgnoreCase("")) {
                forgotPasswordDone = false;
                Intent intent_change_password = new Intent(mContext, EvolokChangePassword.class);
                startActivity(intent_change_password);
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The Google client is connected on every start, so it is connected by the time the Google
        // button's picker result comes back.
        if (this.mGoogleApiClient != null) {
            this.mGoogleApiClient.connect();
        }
    }
}
