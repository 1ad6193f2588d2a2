/*
 * Signs the user in to an existing account so that the pending social identity carried by the
 * intent can be attached to it, choosing the offered routes from the idInUse extra. Every
 * in-screen route runs the same three-step chain: obtain session ids (session registration, OTP
 * verification or a social login) and save them with Util.saveEvolokSessionIds, then call
 * evolokLogin, then call evolokLinkAccount, whose callback passes the evolokLogin body to
 * successful. successful and the Facebook result handler end the same way: open HomePageActivity
 * when from is "initial", otherwise write the callBackFromEvolokSignInLinking preference, then
 * finish. Mutable fields such as from, useOtpforLogin, oneTimePasswordRequestId and deviceType are
 * shared between the click handlers and the asynchronous callbacks.
 */
package com.ie.epaper.sso;

import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.R;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonElement;
import com.ie.epaper.Util.Util;
import com.ie.utility.MoEngageTab;
import com.ie.utility.SharedPrefManager;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Sign-in screen for linking a social identity to an existing account. The identity's
 * access_token, client_id and platform arrive in the intent. After a password, OTP, Google or
 * LinkedIn sign-in succeeds, they are sent to evolokLinkAccount. For Facebook they are forwarded to
 * EvolokLoginFacebookLinking instead.
 */
public class EvolokSignInLinking extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request codes matched in onActivityResult, together with RC_SIGN_IN_LINKEDIN below; they are
     * switch labels there, so they must stay distinct constants.
     */
    private static final int FACEBOOK_REQUEST_CODE = 102;
    private static final int RC_SIGN_IN = 1003;
    /**
     * When a result arrives with this code and RESULT_OK, onActivityResult closes this screen too.
     */
    private static final int REQUEST_CODE_FINISH = 1004;
    /**
     * from starts as "" so its equalsIgnoreCase checks work when the intent has no "from" extra;
     * idInUse is read only when that extra is present and decides in getIds which sign-in buttons
     * are visible.
     */
    String from = "", idInUse;
    LinearLayout emailErrorLayout, topSigninLayout;
    View emailView;
    TextView usePassword, useOTP, resendOTP, emailErrorSignup, tv2;
    LinearLayout enterPasswordLayout, enterOTPLayout, usePasswordLayout, useOTPLayout;
    /**
     * The pending identity to be linked; it is passed unchanged to evolokLinkAccount or forwarded
     * to the Facebook linking screen.
     */
    String platform, access_token, client_id;
    LinearLayout llLinkedinLogin;
    private static final int RC_SIGN_IN_LINKEDIN = 1005;

    /**
     * Built in onCreate with auto-management, and connected again in onStart and after each Google
     * result.
     */
    private GoogleApiClient mGoogleApiClient;

    ProgressBar progressBar;
    EditText etEmail, etPassword, enterOTP;
    /**
     * Static, so it survives across instances; onResume acts on it only when a GUID is also
     * stored, and clears it before moving on.
     */
    public static boolean forgotPasswordDone = false;
    /**
     * Set by the success callback of sendOTP and sent by loginWithOTP; it stays null until an OTP
     * request has succeeded, and each new request overwrites it.
     */
    String oneTimePasswordRequestId;
    /**
     * Starts as "Phone" and becomes "Tablet" when com.ie.utility.Util.DeviceType returns true;
     * nothing sets it back, so once switched it stays "Tablet" for this instance.
     */
    String deviceType = "Phone";
    /**
     * Set by the useOTP and usePassword listeners; onClick uses it to send the loginEmail tap to
     * loginWithOTP or continueLogin.
     */
    boolean useOtpforLogin = false;

    /**
     * Reads the extras, builds the Google client, wires the views, then reports a screen name to
     * analytics.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
        setContentView(R.layout.evolok_sign_in_linking);
        // Any exception during setup is caught and ignored, so a failure part-way leaves the later
        // views and listeners unwired with no message shown.
        try {
            // All five extras are read only when "from" is present; otherwise from keeps "" and
            // the other fields stay null.
            if (getIntent().hasExtra("from")) {
                from = getIntent().getStringExtra("from");
                idInUse = getIntent().getStringExtra("idInUse");
                access_token = getIntent().getStringExtra("access_token");
                client_id = getIntent().getStringExtra("client_id");
                platform = getIntent().getStringExtra("platform");
            }

            // Requests the email and an ID token for the configured client id; handleSignInResult
            // later reads the email and the Account from the resulting GoogleSignInAccount.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.google_client_id))
                    .build();

            // enableAutoManage ties the client's connection to this activity's lifecycle and
            // reports unresolved connection failures to onConnectionFailed on this object.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();

            // getIds runs after the extras are read because it branches on idInUse.
            getIds();

            // The screen name depends on from: "FROM_SETTINGS" sends SignIn_Settings, "initial"
            // sends User_Journey_Signin, and any other value, including the default "", sends
            // SignIn_Epaper.
            if(from.equalsIgnoreCase("FROM_SETTINGS")){
                com.ie.utility.Util.getInstance().sendScreensGAFirebase(EvolokSignInLinking.this,"SignIn_Settings",null,null,null);
            }else if(from.equalsIgnoreCase("initial")){
                com.ie.utility.Util.getInstance().sendScreensGAFirebase(getApplicationContext(),"User_Journey_Signin",null,null,null);
            }else {
                com.ie.utility.Util.getInstance().sendScreensGAFirebase(EvolokSignInLinking.this,"SignIn_Epaper",null,null,null);
            }

        } catch (Exception e) {
        }
    }


    /**
     * Connection failures are not acted on; the Google button still requests a sign-in intent from
     * the client.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


    /**
     * Looks up every view used later, attaches the listeners and sets the visible sign-in options;
     * it must run after setContentView and after idInUse is set, since its last step dereferences
     * idInUse.
     */
    void getIds() {
        topSigninLayout = (LinearLayout) findViewById(R.id.topSigninLayout);
        llLinkedinLogin = (LinearLayout) findViewById(R.id.llLinkedinLogin);
        // The LinkedIn screen returns email and token extras, handled under RC_SIGN_IN_LINKEDIN in
        // onActivityResult.
        llLinkedinLogin.setOnClickListener(v -> {
            Intent i = new Intent(getApplicationContext(), NewLinkedInIntegration.class);
            startActivityForResult(i, RC_SIGN_IN_LINKEDIN);
            overridePendingTransition(0, 0);
        });
        tv2 = (TextView) findViewById(R.id.tv2);
        resendOTP = (TextView) findViewById(R.id.resendOTP);
        // Resends using the current field text; sendOTP validates it again and replaces
        // oneTimePasswordRequestId on success.
        resendOTP.setOnClickListener(v -> {
            sendOTP(true, etEmail.getText().toString().trim());
        });
        enterPasswordLayout = (LinearLayout) findViewById(R.id.enterPasswordLayout);
        enterOTPLayout = (LinearLayout) findViewById(R.id.enterOTPLayout);

        usePasswordLayout = (LinearLayout) findViewById(R.id.usePasswordLayout);
        useOTPLayout = (LinearLayout) findViewById(R.id.useOTPLayout);
        usePassword = (TextView) findViewById(R.id.usePassword);
        // Switches the form to password mode; loginEmail taps then go to continueLogin.
        usePassword.setOnClickListener(v -> {
            usePasswordLayout.setVisibility(View.VISIBLE);
            useOTPLayout.setVisibility(View.GONE);
            enterPasswordLayout.setVisibility(View.VISIBLE);
            enterOTPLayout.setVisibility(View.GONE);
            tv2.setText("SignIn to read exclusive and premium stories from Northwind Herald");
            useOtpforLogin = false;
        });
        useOTP = (TextView) findViewById(R.id.useOTP);
        // OTP mode needs a non-empty field that Util.isValidMail rejects, so typing an email
        // address shows enter_your_mobile; for other text the layout switches first and sendOTP
        // then checks for ten digits, so "abc" switches to OTP mode and shows mobile_not_valid.
        useOTP.setOnClickListener(v -> {
            if (etEmail.getText().toString().trim().equalsIgnoreCase("")){
                Toast.makeText(EvolokSignInLinking.this, getString(R.string.enter_your_mobile), Toast.LENGTH_SHORT).show();
                return;
            }
            else if (Util.isValidMail(etEmail.getText().toString().trim())){
                Toast.makeText(EvolokSignInLinking.this, getString(R.string.enter_your_mobile), Toast.LENGTH_SHORT).show();
                return;
            }
            usePasswordLayout.setVisibility(View.GONE);
            useOTPLayout.setVisibility(View.VISIBLE);
            enterPasswordLayout.setVisibility(View.GONE);
            enterOTPLayout.setVisibility(View.VISIBLE);
            tv2.setText("Please enter the OTP sent to below mentioned email/mobile for verification");
            useOtpforLogin = true;
            sendOTP(true, etEmail.getText().toString().trim());
        });

        // emailView's background is reset to the outline colour at the start of each
        // continueLogin.
        emailView = findViewById(R.id.emailView);
        emailErrorLayout = (LinearLayout) findViewById(R.id.emailErrorLayout);
        emailErrorSignup = (TextView) findViewById(R.id.emailErrorSignup);
        emailErrorSignup.setOnClickListener(this);

        // The progress bar is looked up through the com.facebook.R id class and hidden until a
        // network call starts.
        progressBar = (ProgressBar) findViewById(com.facebook.R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        final LinearLayout llBack = (LinearLayout) findViewById(R.id.llBack);
        final LinearLayout llFbLogin = (LinearLayout) findViewById(R.id.llFbLogin);
        final LinearLayout llGoogleLogin = (LinearLayout) findViewById(R.id.llGoogleLogin);
        final LinearLayout loginEmail = (LinearLayout) findViewById(R.id.loginEmail);
        final TextView forgotPassword = (TextView) findViewById(R.id.forgot_password);


        // These clicks are dispatched by id in onClick; llBack and forgotPassword also work when
        // the button group below is hidden.
        llBack.setOnClickListener(this);
        llFbLogin.setOnClickListener(this);
        llGoogleLogin.setOnClickListener(this);
        loginEmail.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);

        etEmail = (EditText) findViewById(R.id.enter_email);
        // Each touch listener makes the field focusable on touch and returns false so the normal
        // touch handling (cursor, keyboard) still runs.
        etEmail.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        etPassword = (EditText) findViewById(R.id.enter_password);
        etPassword.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        enterOTP = (EditText) findViewById(R.id.enterOTP);
        enterOTP.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        // Matching is case-insensitive: "facebook" shows only the Facebook button, "google" only
        // the Google button, and any other value shows the email/mobile form instead; the LinkedIn
        // button is set GONE in all three branches.
        if (idInUse.equalsIgnoreCase("facebook")) {
            llGoogleLogin.setVisibility(View.GONE);
            llLinkedinLogin.setVisibility(View.GONE);
            llFbLogin.setVisibility(View.VISIBLE);
            topSigninLayout.setVisibility(View.GONE);
        } else if (idInUse.equalsIgnoreCase("google")) {
            llGoogleLogin.setVisibility(View.VISIBLE);
            llLinkedinLogin.setVisibility(View.GONE);
            llFbLogin.setVisibility(View.GONE);
            topSigninLayout.setVisibility(View.GONE);
        } else {
            llGoogleLogin.setVisibility(View.GONE);
            llLinkedinLogin.setVisibility(View.GONE);
            llFbLogin.setVisibility(View.GONE);
            topSigninLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Routes results by request code; each branch ends the screen itself or starts a network chain
     * whose callbacks end it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FACEBOOK_REQUEST_CODE:
                // Only RESULT_OK with non-null data counts; cancellation or a null intent leaves
                // this screen open. The finish steps match successful, including resetting from
                // after opening the home screen.
                if (resultCode == RESULT_OK && data != null) {
                    if (from.equalsIgnoreCase("initial")) {
                        try {
                            // Analytics failures are swallowed so they cannot stop the navigation
                            // that follows.
                            if(com.ie.utility.Util.DeviceType(getApplicationContext())){
                                deviceType = "Tablet";
                            }
                            MoEngageTab.setMoEngageTapTwoAttribute(getApplicationContext(), "User_Journey_Signin", "Platform",
                                    "Android", "Device_type", deviceType);
                            com.ie.utility.Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signin", "Platform",
                                    "Android", "Device_type", deviceType);
                        } catch (Exception e) { }
                        Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                        intent.putExtra("itemPosition", 0);
                        intent.putExtra("from", "city");
                        startActivity(intent);
                        from = "";
                    } else {
                        SharedPrefManager.write("callBackFromEvolokSignInLinking", true);
                    }
                    finish();
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
                break;
            // Signing out clears the account held by the client, so the next tap on the Google
            // button starts a new sign-in; the client is reconnected unless a connection is
            // already in progress. The result itself is read from data, which signOut does not
            // change.
            case RC_SIGN_IN:
                if (mGoogleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                }

                if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }

                if (data != null) {
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    if (result != null) {
                        // The progress bar is shown before handleSignInResult, whose failure paths
                        // each hide it again.
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        handleSignInResult(result);
                    } else {
                        // A null result or null data both end here with try_again and no progress
                        // bar shown.
                        Util.showErrorMessage(getApplicationContext(), getString(R.string.try_again));
                    }

                } else {
                    Util.showErrorMessage(getApplicationContext(), getString(R.string.try_again));
                }
                break;
            case REQUEST_CODE_FINISH:
                // Only RESULT_OK closes this screen; any other result leaves it open.
                if (resultCode == RESULT_OK) {
                    finish();
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
                break;
            case RC_SIGN_IN_LINKEDIN:
                // Either extra can be null when data is null; both are still sent to
                // evolokLoginSocial as they are.
                if (resultCode == RESULT_OK) {
                    String email = null;
                    String token = null;
                    if (data != null)
                        email = data.getStringExtra("email");
                    if (data != null)
                        token = data.getStringExtra("token");
                    progressBar.setVisibility(View.VISIBLE);
                    // Copied into a variable that is never reassigned so the anonymous callbacks
                    // below can capture it.
                    String finalEmail = email;
                    EvolokApiCalls.evolokLoginSocial(new EvolokApiCalls.CallbackEvolok() {
                        @Override
                        public void onDataLoaded(boolean success, Response<ResponseBody> response) {
                            // Each callback hides the progress bar first, and a step that starts
                            // another call shows it again.
                            progressBar.setVisibility(View.GONE);
                            if (success) {
                                try {
                                    if (response.isSuccessful()) {
                                        // The social login's body is saved as session ids before
                                        // evolokLogin runs with the same email and an empty
                                        // password.
                                        String strResponse = response.body().string();
                                        JSONObject jObjResponse = new JSONObject(strResponse);
                                        Util.saveEvolokSessionIds(jObjResponse);
                                        progressBar.setVisibility(View.VISIBLE);
                                        EvolokApiCalls.evolokLogin(new EvolokApiCalls.CallbackEvolokLogin() {
                                            @Override
                                            public void onDataLoaded(boolean success, Response<JsonElement> response) {
                                                progressBar.setVisibility(View.GONE);
                                                if (success) {
                                                    try {
                                                        if (response.isSuccessful()) {
                                                            JsonElement jObjResponse = response.body();
                                                            // The link callback calls successful without
                                                            // checking its success flag or response, so the
                                                            // login details are saved and the screen closes once
                                                            // the link call reports back.
                                                            EvolokApiCalls.evolokLinkAccount(new EvolokApiCalls.CallbackEvolok() {
                                                                @Override
                                                                public void onDataLoaded(boolean success, Response<ResponseBody> response) {
                                                                    successful(EvolokSignInLinking.this, jObjResponse, finalEmail, "Logged in via Linkedin");
                                                                }
                                                            }, EvolokSignInLinking.this, access_token, client_id, platform);
                                                        } else {
                                                            Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                                    }
                                                } else {
                                                    Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                                }
                                            }
                                        }, EvolokSignInLinking.this, finalEmail, "");
                                    } else if (response.code() == 400) {
                                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                                        String code = jObjError.getString("code");
                                        if (code.equalsIgnoreCase(getString(R.string.social_email_in_use))){
                                            Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.email_already_registered));
                                        }
                                    } else {
                                        Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                }
                            } else {
                                Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                            }
                        }
                    }, EvolokSignInLinking.this, token, getString(R.string.linkedin_client_id), getString(R.string.platform_linkedin), email);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches clicks from the views registered in getIds; ids without a case fall to default
     * and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.forgot_password:
                // from is forwarded to the forgot-password screen; onResume here reacts to
                // forgotPasswordDone on return.
                Intent intent = new Intent(EvolokSignInLinking.this, EvolokForgotPassword.class);
                intent.putExtra("from", from);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case R.id.llFbLogin:
                if (Util.isNetworkAvailable(EvolokSignInLinking.this)) {
                    // The pending identity is passed on unchanged, with isLogin true and from
                    // "linking"; its result returns under FACEBOOK_REQUEST_CODE.
                    Intent i = new Intent(EvolokSignInLinking.this, EvolokLoginFacebookLinking.class);
                    i.putExtra("isLogin", true);
                    i.putExtra("from", "linking");
                    i.putExtra("access_token", access_token);
                    i.putExtra("client_id", client_id);
                    i.putExtra("platform", platform);
                    startActivityForResult(i, FACEBOOK_REQUEST_CODE);
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llGoogleLogin:
                if (Util.isNetworkAvailable(EvolokSignInLinking.this)) {
                    // With a null client the tap does nothing and shows no message.
                    if (mGoogleApiClient != null)
                        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), RC_SIGN_IN);
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.loginEmail:
                if (Util.isNetworkAvailable(EvolokSignInLinking.this)) {
                    // The mode flag chooses the path: OTP mode sends the trimmed field and OTP
                    // text to loginWithOTP, password mode calls continueLogin, which reads the
                    // fields itself.
                    if (useOtpforLogin){
                        loginWithOTP(etEmail.getText().toString().trim(), enterOTP.getText().toString().trim());
                    } else {
                        continueLogin();
                    }
                } else {
                    Toast.makeText(EvolokSignInLinking.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates the mobile and OTP, then verifies the OTP and runs the login and link chain.
     */
    private void loginWithOTP(String mobile, String OTP) {
        boolean validMobile = true;
        boolean validEnterOTP = true;
        // A valid mobile is exactly ten digits and also passes Util.isValidMobile; "+919876543210"
        // fails the pattern because of the plus sign and its length of thirteen.
        if (mobile.matches("[0-9]+") && mobile.length() == 10) {
            if (Util.isValidMobile(mobile)) {
                validMobile = true;
            } else {
                validMobile = false;
            }
        } else {
            validMobile = false;
        }

        if (!validMobile){
            Util.showCustomEpaperToast(EvolokSignInLinking.this, getString(R.string.mobile_not_valid));
            return;
        }

        // The OTP only needs to be non-empty; its format is left to the server.
        if (!(OTP.equalsIgnoreCase(""))) {
            validEnterOTP = true;
        } else {
            validEnterOTP = false;
        }

        if (!validEnterOTP){
            Util.showCustomEpaperToast(EvolokSignInLinking.this, getString(R.string.enter_your_OTP));
            return;
        }

        // The OTP is verified against the request id stored by sendOTP. After verification,
        // evolokLogin runs with the mobile number and an empty password, then evolokLinkAccount
        // links the pending identity, as the password path does.
        EvolokApiCalls.evolokVerifyOTP(new EvolokApiCalls.CallbackEvolok() {
            // No progress bar is shown before this call, but the callback still hides it first.
            @Override
            public void onDataLoaded(boolean success, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                if (success) {
                    try {
                        // Only 200 or 201 count as success here, unlike isSuccessful (any 2xx) in
                        // the password path; a 204 would show wrong_username.
                        if (response.code() == 200 || response.code() == 201) {
                            // The verification body supplies the session ids that evolokLogin then
                            // uses.
                            JSONObject jObjResponse = new JSONObject(response.body().string());
                            Util.saveEvolokSessionIds(jObjResponse);
                            Util.showCustomEpaperToast(EvolokSignInLinking.this, getString(R.string.otp_verified));
                            progressBar.setVisibility(View.VISIBLE);
                            EvolokApiCalls.evolokLogin(new EvolokApiCalls.CallbackEvolokLogin() {
                                @Override
                                public void onDataLoaded(boolean success, Response<JsonElement> response) {
                                    progressBar.setVisibility(View.GONE);
                                    if (success) {
                                        try {
                                            if (response.code() == 200 || response.code() == 201) {
                                                JsonElement jObjResponse = response.body();
                                                EvolokApiCalls.evolokLinkAccount(new EvolokApiCalls.CallbackEvolok() {
                                                    @Override
                                                    public void onDataLoaded(boolean success, Response<ResponseBody> response) {
                                                        // The mobile number is passed as the email argument
                                                        // of successful, recorded with the method "Logged in
                                                        // via Email".
                                                        successful(EvolokSignInLinking.this, jObjResponse, mobile, "Logged in via Email");
                                                    }
                                                }, EvolokSignInLinking.this, access_token, client_id, platform);
                                            } else {
                                                Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.wrong_username));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                        }
                                    } else {
                                        Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                    }
                                }
                            }, EvolokSignInLinking.this, mobile, "");
                        } else {
                            Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.wrong_username));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                    }
                } else {
                    Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                }
            }
        }, EvolokSignInLinking.this, oneTimePasswordRequestId, OTP);
    }

    /**
     * Validates the identifier and password, classifies the identifier as email or mobile, then
     * runs session registration, login and link in that order.
     */
    private void continueLogin() {
        try {
            // The error layout and outline colour are reset before each attempt.
            emailErrorLayout.setVisibility(View.GONE);
            emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_outline_color)));
            boolean validEnterEmail = true;
            boolean validEnterPassword = true;
            // Checks use trimmed text, so a field holding only spaces counts as empty: an empty
            // identifier shows enter_your_email, an empty password shows enter_your_password, and
            // the identifier is checked first.
            if (!(etEmail.getText().toString().trim().equalsIgnoreCase(""))) {
                validEnterEmail = true;
            } else {
                validEnterEmail = false;
            }
            if (validEnterEmail) {
                if (!(etPassword.getText().toString().trim().equalsIgnoreCase(""))) {
                    validEnterPassword = true;
                } else {
                    validEnterPassword = false;
                }
            } else {
                Util.showCustomEpaperToast(EvolokSignInLinking.this, getString(R.string.enter_your_email));
                return;
            }
            if (!validEnterPassword) {
                Util.showCustomEpaperToast(EvolokSignInLinking.this, getString(R.string.enter_your_password));
                return;
            }

            // The untrimmed field text is what goes to the server; trimming applies only to the
            // checks. An email-like identifier registers the session with "email_address" and
            // "default".
            if (Util.isValidMail(etEmail.getText().toString().trim())) {
                final String email = etEmail.getText().toString();
                final String password = etPassword.getText().toString();
                progressBar.setVisibility(View.VISIBLE);
                EvolokApiCalls.evolokSessionRegistration(new EvolokApiCalls.CallbackEvolok() {
                    @Override
                    public void onDataLoaded(boolean success, Response<ResponseBody> response) {
                        progressBar.setVisibility(View.GONE);
                        if (success) {
                            try {
                                if (response.isSuccessful()) {
                                    // The registration body is saved as session ids before
                                    // evolokLogin runs with the same email and password.
                                    JSONObject jObjResponse = new JSONObject(response.body().string());
                                    Util.saveEvolokSessionIds(jObjResponse);
                                    progressBar.setVisibility(View.VISIBLE);
                                    EvolokApiCalls.evolokLogin(new EvolokApiCalls.CallbackEvolokLogin() {
                                        @Override
                                        public void onDataLoaded(boolean success, Response<JsonElement> response) {
                                            progressBar.setVisibility(View.GONE);
                                            if (success) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        JsonElement jObjResponse = response.body();
                                                        // As in the other paths, the link callback calls
                                                        // successful without inspecting its own result.
                                                        EvolokApiCalls.evolokLinkAccount(new EvolokApiCalls.CallbackEvolok() {
                                                            @Override
                                                            public void onDataLoaded(boolean success, Response<ResponseBody> response) {
                                                                successful(EvolokSignInLinking.this, jObjResponse, email, "Logged in via Email");
                                                            }
                                                        }, EvolokSignInLinking.this, access_token, client_id, platform);
                                                    } else {
                                                        Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.wrong_username));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                                }
                                            } else {
                                                Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                            }
                                        }
                                    }, EvolokSignInLinking.this, email, password);
                                } else {
                                    // Both a failed registration and a failed login show
                                    // wrong_username; exceptions and transport failures show
                                    // try_again.
                                    Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.wrong_username));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                            }
                        } else {
                            Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                        }
                    }
                }, EvolokSignInLinking.this, email, password, "email_address", "default");
            } else if (etEmail.getText().toString().trim().matches("[0-9]+") && etEmail.getText().toString().trim().length() == 10) {
                if (Util.isValidMobile(etEmail.getText().toString().trim())) {
                    final String email = etEmail.getText().toString();
                    final String password = etPassword.getText().toString();
                    progressBar.setVisibility(View.VISIBLE);
                    EvolokApiCalls.evolokSessionRegistration(new EvolokApiCalls.CallbackEvolok() {
                        @Override
                        public void onDataLoaded(boolean success, Response<ResponseBody> response) {
                            progressBar.setVisibility(View.GONE);
                            if (success) {
                                try {
                                    if (response.isSuccessful()) {
                                        JSONObject jObjResponse = new JSONObject(response.body().string());
                                        Util.saveEvolokSessionIds(jObjResponse);
                                        progressBar.setVisibility(View.VISIBLE);
                                        EvolokApiCalls.evolokLogin(new EvolokApiCalls.CallbackEvolokLogin() {
                                            @Override
                                            public void onDataLoaded(boolean success, Response<JsonElement> response) {
                                                progressBar.setVisibility(View.GONE);
                                                if (success) {
                                                    try {
                                                        if (response.isSuccessful()) {
                                                            JsonElement jObjResponse = response.body();
                                                            EvolokApiCalls.evolokLinkAccount(new EvolokApiCalls.CallbackEvolok() {
                                                                @Override
                                                                public void onDataLoaded(boolean success, Response<ResponseBody> response) {
                                                                    successful(EvolokSignInLinking.this, jObjResponse, email, "Logged in via Email");
                                                                }
                                                            }, EvolokSignInLinking.this, access_token, client_id, platform);
                                                        } else {
                                                            Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.wrong_username));
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                                    }
                                                } else {
                                                    Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                                }
                                            }
                                        }, EvolokSignInLinking.this, email, password);
                                    } else {
                                        Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.wrong_username));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                }
                            } else {
                                Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                            }
                        }
                    }, EvolokSignInLinking.this, email, password, "mobile_number", "mobile");
                } else {
                    // Ten digits that fail Util.isValidMobile, and identifiers that are neither
                    // mail nor ten digits, both show email_not_valid.
                    Util.showCustomEpaperToast(EvolokSignInLinking.this, getString(R.string.email_not_valid));
                }
            } else {
                Util.showCustomEpaperToast(EvolokSignInLinking.this, getString(R.string.email_not_valid));
            }

        } catch (Exception e) {
        }
    }

    /**
     * Turns a Google sign-in result into an OAuth token and runs the social login, login and link
     * chain; every failure path hides the progress bar shown by onActivityResult.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        try {
            if (result.isSuccess()) {
                final GoogleSignInAccount acct = result.getSignInAccount();

                String email = "";

                try {
                    acct.getGivenName();
                } catch (Exception e) {
                }

                try {
                    acct.getFamilyName();
                } catch (Exception e) {
                }

                try {
                    acct.getId();
                } catch (Exception e) {
                }

                // email stays "" only if getEmail throws; a null return is kept as null.
                try {
                    email = acct.getEmail();
                } catch (Exception e) {
                }

                try {
                    acct.getIdToken();
                } catch (Exception e) {
                }
                String finalEmail = email;
                // The token request runs on a background thread because GoogleAuthUtil.getToken
                // blocks and may not be called on the main thread.
                AsyncTask.execute(() -> {
                    String token2 = "";

                    try {
                        // The "oauth2:" scope prefix asks for an OAuth access token covering email
                        // and profile, which is sent to the server instead of the ID token.
                        String _generalScope = "oauth2:email profile";
                        final Context context = getApplicationContext();
                        Account account = acct.getAccount();
                        Objects.requireNonNull(account);
                        token2 = GoogleAuthUtil.getToken(context, account, _generalScope, new Bundle());
                    } catch (IOException | GoogleAuthException e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                        return;
                    }
                    // The social login gets the access token, the Google client id, the Google
                    // platform string and the email; its body is saved as session ids before
                    // evolokLogin runs with that email and an empty password.
                    EvolokApiCalls.evolokLoginSocialGoogle((success, response) -> {
                        if (success) {
                            try {
                                if (response.isSuccessful()) {
                                    String strResponse = response.body().string();
                                    JSONObject jObjResponse = new JSONObject(strResponse);
                                    Util.saveEvolokSessionIds(jObjResponse);
                                    EvolokApiCalls.evolokLogin((success2, response2) -> {
                                        if (success2) {
                                            try {
                                                if (response2.isSuccessful()) {
                                                    JsonElement jObjResponse2 = response2.body();
                                                    // The link callback calls successful with the
                                                    // evolokLogin body and the method "Logged in via
                                                    // Google".
                                                    EvolokApiCalls.evolokLinkAccount((success3, response3) -> {
                                                        successful(EvolokSignInLinking.this, jObjResponse2, finalEmail, "Logged in via Google");
                                                    }, EvolokSignInLinking.this, access_token, client_id, platform);
                                                    // The progress bar is hidden as soon as the link
                                                    // call is started, not when it finishes.
                                                    if (progressBar.getVisibility() == View.VISIBLE) {
                                                        progressBar.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                                    if (progressBar.getVisibility() == View.VISIBLE) {
                                                        progressBar.setVisibility(View.GONE);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                                if (progressBar.getVisibility() == View.VISIBLE) {
                                                    progressBar.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                            if (progressBar.getVisibility() == View.VISIBLE) {
                                                progressBar.setVisibility(View.GONE);
                                            }
                                        }
                                    }, EvolokSignInLinking.this, finalEmail, "");
                                } else if (response.code() == 400){
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    String code = jObjError.getString("code");
                                    if (code.equalsIgnoreCase(getString(R.string.social_email_in_use))){
                                        Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.email_already_registered));
                                    }
                                    if (progressBar.getVisibility() == View.VISIBLE) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                } else {
                                    Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                    if (progressBar.getVisibility() == View.VISIBLE) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                Util.showErrorMessage(getApplicationContext(), getString(R.string.try_again));
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            Util.showErrorMessage(getApplicationContext(), getString(R.string.try_again));
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }, EvolokSignInLinking.this, token2, getString(R.string.google_client_id), getString(R.string.platform_google), finalEmail);
                });
            } else {
                // An unsuccessful or cancelled Google result only hides the progress bar; no
                // message is shown.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests an OTP for a ten-digit mobile and stores the returned request id for loginWithOTP.
     */
    private void sendOTP(boolean useApi, String mobile){
        // With useApi false, a non-empty OTP field is also required before sending; the callers in
        // this class pass true, so this check is skipped for them.
        if (!useApi){
            if (enterOTP.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(EvolokSignInLinking.this, getString(R.string.enter_your_OTP), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Same mobile rule as loginWithOTP: exactly ten digits, then Util.isValidMobile; either
        // failure shows mobile_not_valid and sends nothing.
        if (!(mobile.matches("[0-9]+") && mobile.length() == 10)) {
            Toast.makeText(EvolokSignInLinking.this, getString(R.string.mobile_not_valid), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Util.isValidMobile(mobile)) {
            Toast.makeText(EvolokSignInLinking.this, getString(R.string.mobile_not_valid), Toast.LENGTH_SHORT).show();
            return;
        }
        EvolokApiCalls.evolokSendOTP(new EvolokApiCalls.CallbackEvolok() {
            @Override
            public void onDataLoaded(boolean success, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                if (success) {
                    try {
                        // Only 200 or 201 are accepted; a body without oneTimePasswordRequestId
                        // throws JSONException and shows try_again, leaving the previous id in
                        // place.
                        if (response.code() == 200 || response.code() == 201) {
                            JSONObject jObjResponse = new JSONObject(response.body().string());
                            oneTimePasswordRequestId = jObjResponse.getString("oneTimePasswordRequestId");
                            Toast.makeText(EvolokSignInLinking.this, "OTP sent successfully", Toast.LENGTH_LONG).show();
                        } else {
                            Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                    }
                } else {
                    Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                }
            }
        }, EvolokSignInLinking.this, mobile, "mobile_number", "mobile");
    }

    /**
     * Saves the user details with the sign-in method label, confirms with a toast, then either
     * opens the home screen (from "initial") or sets the callBackFromEvolokSignInLinking
     * preference, and finishes.
     */
    final void successful(Context context, JsonElement jObjResponse, String email, String method) {
        try {
            Util.saveUserDetailsEvolokSSO(context, jObjResponse, email, method);
            Util.showCustomEpaperToast(context, getString(R.string.logged_in_successfully));
            // The analytics event and the home screen are only for the initial journey; other
            // callers learn of the sign-in through the preference flag.
            if (from.equalsIgnoreCase("initial")) {
                try {
                    if(com.ie.utility.Util.DeviceType(getApplicationContext())){
                        deviceType = "Tablet";
                    }
                    MoEngageTab.setMoEngageTapTwoAttribute(getApplicationContext(), "User_Journey_Signin", "Platform",
                            "Android", "Device_type", deviceType);
                    com.ie.utility.Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signin", "Platform",
                            "Android", "Device_type", deviceType);
                } catch (Exception e) { }
                Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                intent.putExtra("itemPosition", 0);
                intent.putExtra("from", "city");
                startActivity(intent);
                // from is reset after opening the home screen, so a later check on this instance
                // no longer matches "initial".
                from = "";
            } else {
                SharedPrefManager.write("callBackFromEvolokSignInLinking", true);
            }
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } catch (Exception e) {
        }
    }

    /**
     * Back is handled on key release: the screen finishes without animation, and the event still
     * goes to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * On return from the forgot-password flow with a stored EVOLOK_SSO_GUID, this screen is
     * replaced by EvolokChangePassword.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (forgotPasswordDone && !SharedPrefManager.read("EVOLOK_SSO_GUID", "").equalsIgnoreCase("")) {
            // The flag is cleared before navigating so the redirect happens only once.
            forgotPasswordDone = false;
            Intent intent = new Intent(EvolokSignInLinking.this, EvolokChangePassword.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * The Google client is connected at each start so a sign-in intent can be requested;
     * enableAutoManage also manages its connection.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();
    }
}
