/*
 * Signs an existing account in to the Evolok SSO service and then links it to the external
 * identity whose access_token, client_id and platform arrive in the launching intent. The user can
 * enter an email or 10-digit mobile with a password, verify a mobile OTP, use Google, or hand off
 * to a separate Facebook linking activity. Each route handled here saves session ids, calls
 * evolokLogin, then evolokLinkAccount, and only inside the link callback reaches successful, which
 * saves the user, sends analytics and finishes. The OTP route needs sendOTP to succeed first,
 * because it stores the request id that loginWithOTP sends. The "from" extra decides between
 * opening the home screen and writing a shared-preference flag for the caller, and onResume uses
 * the static forgotPasswordDone flag to jump to the change-password screen.
 */
package com.lanrinia.android.oldcode.epaper.sso;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;

import java.io.IOException;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Implements the click listener for the back, social, forgot-password and login views, and the
 * connection-failure listener that enableAutoManage(this, this) in onCreate requires.
 */
public class EvolokSignInLinking extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built in onCreate with enableAutoManage, so its connection follows this activity's
     * lifecycle; onClick builds the Google sign-in intent from it and onActivityResult signs out
     * and reconnects through it.
     */
    private GoogleApiClient mGoogleApiClient;
    private static final int RC_SIGN_IN = 1003; // intent  request code
    /**
     * Request codes handed to startActivityForResult; onActivityResult switches on them, so each
     * value must stay distinct from the others.
     */
    private static final int RC_SIGN_IN_LINKEDIN = 1005;
    private static final int REQUEST_CODE_FINISH = 1004;
    private static final int FACEBOOK_REQUEST_CODE = 102;
    LinearLayout topSigninLayout,llLinkedinLogin;
    View emailView;
    EditText etEmail, etPassword,enterOTP;
    TextView resendOTP;
    LinearLayout enterPasswordLayout,enterOTPLayout,useOTPLayout,usePasswordLayout, emailErrorLayout;
    TextView emailErrorSignup,tv2;
    ProgressBar progressBar;
    /**
     * Static, so it is shared by every instance and outlives this activity; onResume reads it and
     * resets it to false before opening the change-password screen.
     */
    public static boolean forgotPasswordDone = false;
    TextView usePassword,useOTP;
    /**
     * idInUse decides in getIds which social button shows; the other three come from the launching
     * intent and are passed unchanged to every evolokLinkAccount call and to the Facebook linking
     * activity.
     */
    String idInUse,access_token,client_id,platform;
    /**
     * Set only when sendOTP gets a 200 or 201 reply and stays null until then; loginWithOTP sends
     * whatever value it holds, so verification depends on a successful send first.
     */
    String oneTimePasswordRequestId;
    /**
     * True after the OTP option is chosen and false after the password option; onClick uses it to
     * pick loginWithOTP or continueLogin for the login button.
     */
    boolean useOtpforLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests full-screen display for the window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.evolok_sign_in_linking);

        try {
            // Without a "from" extra, from keeps its initializer value "" and the other four
            // fields stay null.
            if (getIntent().hasExtra("from")) {
                from = getIntent().getStringExtra("from");
                idInUse = getIntent().getStringExtra("idInUse");
                access_token = getIntent().getStringExtra("access_token");
                client_id = getIntent().getStringExtra("client_id");
                platform = getIntent().getStringExtra("platform");
            }

            // Asks for the email and an ID token for the configured client id; the Evolok Google
            // login later receives an OAuth access token fetched separately with GoogleAuthUtil.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.google_client_id))
                    .build();

            // enableAutoManage binds the client to this activity and routes unresolved connection
            // failures to onConnectionFailed.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();

            // Must run after the extras are read, because it branches on idInUse.
            getIds();

            // Screen name for analytics by entry point, matched without case: FROM_SETTINGS gives
            // SignIn_Settings, initial gives User_Journey_Signin, and any other value, including
            // "", gives SignIn_Epaper.
            if (from.equalsIgnoreCase("FROM_SETTINGS")) {
                Util.getInstance().sendScreensGAFirebase(getApplicationContext(), "SignIn_Settings", null, null, null);
            } else if (from.equalsIgnoreCase("initial")) {
                Util.getInstance().sendScreensGAFirebase(getApplicationContext(), "User_Journey_Signin",null,null,null);
            } else {
                Util.getInstance().sendScreensGAFirebase(getApplicationContext(), "SignIn_Epaper", null, null, null);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Binds the views, wires the click and touch listeners and the password/OTP toggles, and shows
     * the social buttons that match idInUse; it dereferences idInUse, so that field must be set
     * first.
     */
    void getIds() {
        topSigninLayout = findViewById(R.id.topSigninLayout);
        llLinkedinLogin = findViewById(R.id.llLinkedinLogin);
        tv2 = findViewById(R.id.tv2);
        resendOTP = findViewById(R.id.resendOTP);
        // Resends to the current trimmed text of the shared email/mobile field; sendOTP checks
        // again that it is a valid 10-digit mobile.
        resendOTP.setOnClickListener(v -> sendOTP(true,etEmail.getText().toString().trim()));
        enterPasswordLayout = findViewById(R.id.enterPasswordLayout);
        enterOTPLayout = findViewById(R.id.enterOTPLayout);
        usePasswordLayout = findViewById(R.id.usePasswordLayout);
        useOTPLayout = findViewById(R.id.useOTPLayout);
        usePassword = findViewById(R.id.usePassword);
        // Switches back to password login: password field shown, OTP field hidden, and the flag
        // cleared so the login button calls continueLogin.
        usePassword.setOnClickListener(v -> {
            usePasswordLayout.setVisibility(View.VISIBLE);
            useOTPLayout.setVisibility(View.GONE);
            enterPasswordLayout.setVisibility(View.VISIBLE);
            enterOTPLayout.setVisibility(View.GONE);
            tv2.setText("SignIn to read exclusive and premium stories from The Indian Express");
            useOtpforLogin = false;
        });
        useOTP = findViewById(R.id.useOTP);
        // The shared field must hold a non-email value to use OTP: empty input or a valid email
        // shows the enter-mobile toast. Any other text flips the layout and the flag before
        // sendOTP validates it, so for example "abc" shows the OTP field and then only the
        // mobile-not-valid toast.
        useOTP.setOnClickListener(v -> {
            if(etEmail.getText().toString().trim().equalsIgnoreCase("")){
                Toast.makeText(EvolokSignInLinking.this,getString(R.string.enter_your_mobile),Toast.LENGTH_SHORT).show();
            }else if(Util.isValidMail(etEmail.getText().toString().trim())){
                Toast.makeText(EvolokSignInLinking.this,getString(R.string.enter_your_mobile),Toast.LENGTH_SHORT).show();
            }else {
                usePasswordLayout.setVisibility(View.GONE);
                useOTPLayout.setVisibility(View.VISIBLE);
                enterPasswordLayout.setVisibility(View.GONE);
                enterOTPLayout.setVisibility(View.VISIBLE);
                tv2.setText("Please enter the OTP sent to below mentioned email/mobile for verification");
                useOtpforLogin = true;
                // resend is true here, so sendOTP skips its check of the OTP field, which is
                // normally still empty at this point.
                sendOTP(true,etEmail.getText().toString().trim());
            }
        });
        emailView = findViewById(R.id.emailView);
        emailErrorLayout = findViewById(R.id.emailErrorLayout);
        emailErrorSignup = findViewById(R.id.emailErrorSignup);
        emailErrorSignup.setOnClickListener(this);
        progressBar = findViewById(R.id.progress_bar);
        // Hidden at start; the login flows show it while a request runs and hide it in the
        // callbacks.
        progressBar.setVisibility(View.GONE);

        LinearLayout llBack = findViewById(R.id.llBack);
        LinearLayout llFbLogin = findViewById(R.id.llFbLogin);
        LinearLayout llGoogleLogin = findViewById(R.id.llGoogleLogin);
        LinearLayout loginEmail = findViewById(R.id.loginEmail);
        TextView forgotPassword = findViewById(R.id.forgot_password);

        llBack.setOnClickListener(this);
        llFbLogin.setOnClickListener(this);
        llGoogleLogin.setOnClickListener(this);
        loginEmail.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);

        etEmail = findViewById(R.id.enter_email);
        // Makes the field focusable once touched; returning false leaves the touch unconsumed, so
        // the EditText's own touch handling still runs.
        etEmail.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        etPassword = findViewById(R.id.enter_password);
        // Same focus-on-touch handling as the email field.
        etPassword.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        enterOTP = findViewById(R.id.enterOTP);
        // Same focus-on-touch handling for the OTP field.
        enterOTP.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        // Matched without case: facebook shows only the Facebook button, google only the Google
        // button, and any other value hides both and shows topSigninLayout instead; the LinkedIn
        // button is hidden in all three branches.
        if (idInUse.equalsIgnoreCase("facebook")) {
            // hide google login button
            llGoogleLogin.setVisibility(View.GONE);
            llLinkedinLogin.setVisibility(View.GONE);
            // show facebook login button
            llFbLogin.setVisibility(View.VISIBLE);
            // hide divider line on top of Signin OR Create account
            topSigninLayout.setVisibility(View.GONE);
        } else if (idInUse.equalsIgnoreCase("google")) {
            // hide linkedin login button
            llLinkedinLogin.setVisibility(View.GONE);
            // show google login button
            llGoogleLogin.setVisibility(View.VISIBLE);
            // hide facebook login button
            llFbLogin.setVisibility(View.GONE);
            // hide divider line on top of Signin OR Create account
            topSigninLayout.setVisibility(View.GONE);
        } else {
            // hide google login button
            llGoogleLogin.setVisibility(View.GONE);
            // hide linkedin and facebook login buttons
            llLinkedinLogin.setVisibility(View.GONE);
            llFbLogin.setVisibility(View.GONE);
            // show divider line on top of Signin OR Create account
            topSigninLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Initialized at construction, before onCreate runs, so it is "" rather than null when no
     * extra is given; successful and the Facebook result reset it to "" after opening the home
     * screen.
     */
    String from = "";
    /**
     * Analytics value; successful and the Facebook result switch it to Tablet when Util.DeviceType
     * returns true, and nothing in this class sets it back.
     */
    String deviceType = "Phone";

    @Override
    protected void onStart() {
        super.onStart();

        // Connects the Google client only if onCreate got as far as building it; an exception
        // caught in onCreate can leave it null.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                // Back finishes this activity and the ones below it in the task with the same
                // affinity, like the hardware back key in onKeyUp; the zero transitions suppress
                // the exit animation.
                finishAffinity();
                overridePendingTransition(0, 0);
                break;
            case R.id.llFbLogin:
                if (Util.isNetworkAvailable(this)) {
                    // Facebook login and linking run in EvolokLoginFacebookLinking, given isLogin
                    // true, from "linking" and the three linking values; its result comes back
                    // under FACEBOOK_REQUEST_CODE.
                    startActivityForResult(new Intent(this, EvolokLoginFacebookLinking.class).putExtra("isLogin", true).putExtra("from","linking").putExtra("access_token",access_token).putExtra("client_id",client_id).putExtra("platform",platform), FACEBOOK_REQUEST_CODE);
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llGoogleLogin:
                if (Util.isNetworkAvailable(this)) {
                    if (mGoogleApiClient != null) {
                        // The result returns under RC_SIGN_IN; if the client is null the tap does
                        // nothing.
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                        startActivityForResult(signInIntent, RC_SIGN_IN);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.forgot_password:
                // Passes the entry point on as the from extra of the forgot-password screen.
                Intent intent = new Intent(this, EvolokForgotPassword.class);
                intent.putExtra("from",from);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case R.id.loginEmail:
                if (Util.isNetworkAvailable(this)) {
                    // The network check comes first, so an offline tap only shows a toast;
                    // otherwise the flag set by the toggles picks the OTP or password flow.
                    if (useOtpforLogin){
                        loginWithOTP(etEmail.getText().toString().trim(),enterOTP.getText().toString().trim());
                    } else {
                        continueLogin();
                    }
                } else{
                    Toast.makeText(EvolokSignInLinking.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Verifies the OTP against the request id from sendOTP, saves the returned session ids, logs
     * in with the mobile number and an empty password, links the account and completes through
     * successful. The number must be digits only, exactly 10 characters and pass
     * Util.isValidMobile; "98765 43210" fails the digit pattern on its space before any request is
     * made.
     */
    private void loginWithOTP(String mobilenumber, String otp){

        if (mobilenumber.matches("[0-9]+") && mobilenumber.length() == 10 && Util.isValidMobile(mobilenumber)){

            if (otp.equalsIgnoreCase("")) {
                Util.showCustomEpaperToast(EvolokSignInLinking.this, getString(R.string.enter_your_OTP));
            } else {
                EvolokApiCalls.evolokVerifyOTP((success, response) -> {
                    progressBar.setVisibility(View.GONE);
                    if(success){
                        try {
                            // Only 200 or 201 count as verified; any other code, even another 2xx,
                            // shows the wrong-username message.
                            if (response.code() == 201 || response.code() == 200) {
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                // Session ids are saved before evolokLogin is called, the same
                                // order every flow in this class keeps.
                                Util.saveEvolokSessionIds(jsonObject);
                                Util.showCustomEpaperToast(EvolokSignInLinking.this, getString(R.string.otp_verified));
                                progressBar.setVisibility(View.VISIBLE);
                                // As in the email, mobile, Google and LinkedIn paths, the account
                                // is linked after login and completion follows the link call.
                                EvolokApiCalls.evolokLogin((success1, response1) -> {
                                    progressBar.setVisibility(View.GONE);
                                    if(success1){
                                        try {
                                            if (response1.code() == 200 || response1.code() == 201) {
                                                JsonElement jsonElement = response1.body();
                                                // The link callback's flags are not read: successful
                                                // runs once the link request answers, saving the
                                                // login body from the previous step with the mobile
                                                // number as identifier.
                                                EvolokApiCalls.evolokLinkAccount((success2, response2) -> {
                                                    successful(EvolokSignInLinking.this, jsonElement,mobilenumber,"Logged in via Email");
                                                },EvolokSignInLinking.this,access_token,client_id,platform);
                                            } else {
                                                Util.showErrorMessage(EvolokSignInLinking.this,getString(R.string.wrong_username));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Util.showErrorMessage(EvolokSignInLinking.this,getString(R.string.try_again));
                                        }
                                    } else {
                                        Util.showErrorMessage(EvolokSignInLinking.this,getString(R.string.try_again));
                                    }
                                }, EvolokSignInLinking.this,mobilenumber,"");
                            } else {
                                Util.showErrorMessage(EvolokSignInLinking.this,getString(R.string.wrong_username));
                            }
                        } catch (Exception e) {
                            Util.showErrorMessage(EvolokSignInLinking.this,getString(R.string.try_again));
                        }
                    } else {
                        Util.showErrorMessage(EvolokSignInLinking.this,getString(R.string.try_again));
                    }
                },EvolokSignInLinking.this, oneTimePasswordRequestId, otp);
            }
        } else{
            Util.showCustomEpaperToast(EvolokSignInLinking.this, getString(R.string.mobile_not_valid));
        }
    }

    /**
     * Requests an OTP for a 10-digit mobile and stores the returned oneTimePasswordRequestId for
     * loginWithOTP. With resend false it first requires a non-empty OTP field; every call in this
     * class passes true, so only the mobile check applies.
     */
    private void sendOTP(boolean resend, String mobilenumber){

        if (resend || !enterOTP.getText().toString().trim().equalsIgnoreCase("")){
            if (mobilenumber.matches("[0-9]+") && mobilenumber.length() == 10 && Util.isValidMobile(mobilenumber)) {
                // Sent with the same two type strings, mobile_number and mobile, that the mobile
                // password path in continueLogin uses for session registration.
                EvolokApiCalls.evolokSendOTP((success, response) -> {
                    progressBar.setVisibility(View.GONE);
                    if (success) {
                        try {
                            if (response.code() == 201 || response.code() == 200) {
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                // getString throws if the key is missing, which lands in the catch
                                // below and leaves any earlier request id in place.
                                oneTimePasswordRequestId = jsonObject.getString("oneTimePasswordRequestId");
                                Toast.makeText(EvolokSignInLinking.this, "OTP sent successfully", Toast.LENGTH_LONG).show();
                            } else {
                                Util.showErrorMessage(EvolokSignInLinking.this,getString(R.string.try_again));
                            }
                        } catch (Exception e) {
                            Util.showErrorMessage(EvolokSignInLinking.this,getString(R.string.try_again));
                        }
                    } else {
                        Util.showErrorMessage(EvolokSignInLinking.this,getString(R.string.try_again));
                    }
                },EvolokSignInLinking.this, mobilenumber, "mobile_number", "mobile");
            } else{
                Toast.makeText(EvolokSignInLinking.this, getString(R.string.mobile_not_valid), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reachable only with resend false and an empty OTP field.
            Toast.makeText(EvolokSignInLinking.this, getString(R.string.enter_your_OTP), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Password login. Both fields must be non-empty after trimming; the identifier is then tried
     * as an email, then as a 10-digit mobile, and anything else shows email-not-valid. Both
     * accepted forms run the same chain: session registration, saving session ids, evolokLogin,
     * evolokLinkAccount, then successful.
     */
    private void continueLogin() {
        try {
            emailErrorLayout.setVisibility(View.GONE);
            // Resets the error layout and outline colour before validating, so each attempt starts
            // from the normal state.
            emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_outline_color)));
            if (etEmail.getText().toString().trim().equalsIgnoreCase("")) {
                Util.showCustomEpaperToast(EvolokSignInLinking.this, getString(R.string.enter_your_email));
            } else if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Util.showCustomEpaperToast(EvolokSignInLinking.this, getString(R.string.enter_your_password));
            } else {
                if (Util.isValidMail(etEmail.getText().toString().trim())) {
                    // Unlike the checks above, email and password are read untrimmed and passed as
                    // typed to both requests.
                    String email = etEmail.getText().toString();
                    String password = etPassword.getText().toString();

                    progressBar.setVisibility(View.VISIBLE);
                    // Registers the session with identifier type email_address and default; the
                    // mobile branch below differs only in sending mobile_number and mobile.
                    EvolokApiCalls.evolokSessionRegistration((success, response) -> {
                        progressBar.setVisibility(View.GONE);
                        if (success) {
                            try {
                                // isSuccessful accepts any 2xx code, wider than the 200/201 test
                                // used in the OTP flows.
                                if (response.isSuccessful()) {
                                    JSONObject jsonObject = new JSONObject(response.body().string());
                                    Util.saveEvolokSessionIds(jsonObject);
                                    progressBar.setVisibility(View.VISIBLE);
                                    EvolokApiCalls.evolokLogin((success1, response1) -> {
                                        progressBar.setVisibility(View.GONE);
                                        if (success1) {
                                            try {
                                                if (response1.isSuccessful()) {
                                                    JsonElement jsonElement = response1.body();
                                                    // The login body captured here, not the link reply,
                                                    // is what successful saves.
                                                    EvolokApiCalls.evolokLinkAccount((success2, response2) -> {
                                                        successful(EvolokSignInLinking.this, jsonElement,email,"Logged in via Email");
                                                    },EvolokSignInLinking.this,access_token,client_id,platform);
                                                } else {
                                                    Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.wrong_username));
                                                }
                                            } catch (Exception e) {
                                                Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                            }
                                        } else {
                                            Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                        }
                                    },EvolokSignInLinking.this,email,password);
                                } else {
                                    // A non-2xx registration reply is reported as a wrong
                                    // username, while a failed call or a parse error shows
                                    // try-again.
                                    Util.showErrorMessage(EvolokSignInLinking.this,getString(R.string.wrong_username));
                                }
                            } catch (Exception e) {
                                Util.showErrorMessage(EvolokSignInLinking.this,getString(R.string.try_again));
                            }

                        } else {
                            Util.showErrorMessage(EvolokSignInLinking.this,getString(R.string.try_again));
                        }
                    }, EvolokSignInLinking.this, email, password,"email_address","default");
                } else if(etEmail.getText().toString().trim().matches("[0-9]+") && etEmail.getText().toString().trim().length() == 10 && Util.isValidMobile(etEmail.getText().toString().trim())){
                    String email = etEmail.getText().toString();
                    String password = etPassword.getText().toString();

                    progressBar.setVisibility(View.VISIBLE);
                    EvolokApiCalls.evolokSessionRegistration((success, response) -> {
                        progressBar.setVisibility(View.GONE);
                        if (success) {
                            try {
                                if (response.isSuccessful()) {
                                    JSONObject jsonObject = new JSONObject(response.body().string());
                                    Util.saveEvolokSessionIds(jsonObject);
                                    progressBar.setVisibility(View.VISIBLE);
                                    EvolokApiCalls.evolokLogin((success1, response1) -> {
                                        progressBar.setVisibility(View.GONE);
                                        if (success1) {
                                            try {
                                                if (response1.isSuccessful()) {
                                                    JsonElement jsonElement = response1.body();

                                                    EvolokApiCalls.evolokLinkAccount((success2, response2) -> {
                                                        // Records the mobile number as identifier, under the
                                                        // same method label as the email route.
                                                        successful(EvolokSignInLinking.this, jsonElement,email,"Logged in via Email");
                                                    },EvolokSignInLinking.this,access_token,client_id,platform);
                                                } else {
                                                    Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.wrong_username));
                                                }
                                            } catch (Exception e) {
                                                Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                            }
                                        } else {
                                            Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                        }
                                    },EvolokSignInLinking.this,email,password);
                                } else {
                                    Util.showErrorMessage(EvolokSignInLinking.this,getString(R.string.wrong_username));
                                }
                            } catch (Exception e) {
                                Util.showErrorMessage(EvolokSignInLinking.this,getString(R.string.try_again));
                            }

                        } else {
                            Util.showErrorMessage(EvolokSignInLinking.this,getString(R.string.try_again));
                        }
                    }, EvolokSignInLinking.this, email, password,"mobile_number","mobile");
                } else {
                    // For example "abc" fails both tests and ends here without any request.
                    Util.showCustomEpaperToast(EvolokSignInLinking.this, getString(R.string.email_not_valid));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Completes every sign-in handled in this class: saves the account from the evolokLogin body
     * with the identifier and method label, then either opens the home screen (entry point
     * initial) or sets the callBackFromEvolokSignInLinking preference for the caller, and finishes
     * this activity. The Facebook result in onActivityResult repeats the branching part without
     * the save.
     */
    private void successful(Context context, JsonElement responseObject, String email, String logInMethod) {
        try {
            Util.saveUserDetailsEvolokSSO(context,responseObject,email,logInMethod);
            Util.showCustomEpaperToast(context, getString(R.string.logged_in_successfully));
            if (from.equalsIgnoreCase("initial")) {
                try {
                    // Device type feeds the Device_type attribute of both analytics calls; any
                    // exception here is swallowed so it cannot stop the navigation below.
                    if (Util.DeviceType(getApplicationContext())) {
                        deviceType = "Tablet";
                    }

                    MoEngageTab.setMoEngageTapTwoAttribute(getApplicationContext(), "User_Journey_Signin",
                            "Platform", "Android", "Device_type", deviceType);
                    Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signin",
                            "Platform", "Android",
                            "Device_type", deviceType);
                } catch (Exception ignored) {

                }

                // Opens the home page at position 0 with from city; from is then cleared, so a
                // later call on this instance takes the preference branch instead.
                startActivity(new Intent(getApplicationContext(), HomePageActivity.class).putExtra("itemPosition", 0).putExtra("from","city"));
                from = "";
            } else {
                // flag for the caller that sign-in linking has completed
                SharedPrefManager.write("callBackFromEvolokSignInLinking", true);
            }

            // Runs after either branch, once the navigation or the flag is in place.
            finish();

            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // LinkedIn result, handled only on RESULT_OK: email and token come from the returned
            // intent and either may be null. The chain mirrors Google: social login, save session
            // ids, evolokLogin with the email and an empty password, link, then successful.
            case RC_SIGN_IN_LINKEDIN:
                if (resultCode == RESULT_OK) {
                    String linkedinEmail = null, linkedinToken = null;
                    if (data != null) {
                        linkedinEmail = data.getStringExtra("email");
                    }
                    if (data != null) {
                        linkedinToken = data.getStringExtra("token");
                    }

                    progressBar.setVisibility(View.VISIBLE);

                    // Copied into an effectively final local so the lambdas below can capture it.
                    String finalLinkedinEmail = linkedinEmail;
                    EvolokApiCalls.evolokLoginSocial((success, response) -> {
                        progressBar.setVisibility(View.GONE);
                        if (success) {
                            try {
                                if (response.isSuccessful()) {
                                    JSONObject jsonObject = new JSONObject(response.body().string());
                                    Util.saveEvolokSessionIds(jsonObject);

                                    progressBar.setVisibility(View.VISIBLE);
                                    EvolokApiCalls.evolokLogin((success1, response1) -> {
                                        progressBar.setVisibility(View.GONE);
                                        if (success1) {
                                            try {
                                                if (response1.isSuccessful()) {
                                                    JsonElement jsonElement = response1.body();

                                                    EvolokApiCalls.evolokLinkAccount((success2, response2) -> {
                                                        successful(EvolokSignInLinking.this, jsonElement, finalLinkedinEmail,"Logged in via Linkedin");
                                                    },EvolokSignInLinking.this,access_token,client_id,platform);
                                                } else {
                                                    Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                                }
                                            } catch (Exception e) {
                                                Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                            }
                                        } else {
                                            Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                        }
                                    }, EvolokSignInLinking.this, finalLinkedinEmail, "");
                                } else if (response.code() == 400) {
                                    JSONObject json = new JSONObject(Objects.requireNonNull(response.errorBody()).string());
                                    String error = json.getString("code");
                                    if (error.equalsIgnoreCase(getString(R.string.social_email_in_use))) {
                                        Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.email_already_registered));
                                    }
                                } else {
                                    Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                                }
                            } catch (Exception e) {
                                Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                            }

                        } else {
                            Util.showErrorMessage(EvolokSignInLinking.this, getString(R.string.try_again));
                        }
                    }, EvolokSignInLinking.this, linkedinToken, getString(R.string.linkedin_client_id),getString(R.string.platform_linkedin), finalLinkedinEmail);
                }
                break;

            // Signs the Google client out on each result so the next sign-in intent does not reuse
            // the previous account, then reconnects it unless a connection is already in progress.
            case RC_SIGN_IN:
                if (mGoogleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                }

                if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }
                if (data != null) {
                    GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

                    // The progress bar is shown here, and handleSignInResult hides it on each of
                    // its outcomes.
                    if (googleSignInResult != null) {
                        // handle sign in result
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        handleSignInResult(googleSignInResult);
                    } else {
                        Util.showErrorMessage(getApplicationContext(), getString(R.string.try_again));
                    }
                } else {
                    Util.showErrorMessage(getApplicationContext(), getString(R.string.try_again));
                }

                break;

            // Finishes with the slide animation when the started screen reports RESULT_OK; any
            // other result leaves this screen open.
            case REQUEST_CODE_FINISH:
                if (resultCode == RESULT_OK) {
                    finish();
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
                break;
            // Nothing is saved here; on RESULT_OK with non-null data this repeats the navigation
            // half of successful: home screen for initial, otherwise the callback preference, then
            // finish.
            case FACEBOOK_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        if (from.equalsIgnoreCase("initial")) {
                            try {
                                // check if device is TABLET or not TABLET
                                if (Util.DeviceType(getApplicationContext())) {
                                    deviceType = "Tablet";
                                }

                                MoEngageTab.setMoEngageTapTwoAttribute(getApplicationContext(), "User_Journey_Signin",
                                        "Platform", "Android", "Device_type", deviceType);
                                Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signin",
                                        "Platform", "Android",
                                        "Device_type", deviceType);
                            } catch (Exception ignored) {

                            }

                            startActivity(new Intent(getApplicationContext(), HomePageActivity.class).putExtra("itemPosition", 0).putExtra("from","city"));
                            from = "";
                        } else {
                            // flag for the caller that sign-in linking has completed
                            SharedPrefManager.write("callBackFromEvolokSignInLinking", true);
                        }

                        finish();
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    }
                }
            default:
        }
    }

    /**
     * Required by enableAutoManage(this, this) in onCreate, which delivers unresolved connection
     * failures to this method.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * On success fetches an OAuth access token for the account on a background thread, sends it to
     * the Evolok Google social login, saves the session ids, logs in with the Google email and an
     * empty password, links the account and completes through successful; every exit hides the
     * progress bar shown in onActivityResult.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        try {
            if (result.isSuccess()) {

                final GoogleSignInAccount googleSignInAccount = result.getSignInAccount();

                // Stays "" only if getEmail throws; a null return is kept and then used both for
                // login and as the saved identifier.
                String email = "";
                try {
                    email = googleSignInAccount.getEmail();
                } catch (Exception ignored) {

                }

                // Copied into a final local so the background runnable and callbacks can capture
                // it.
                final String finalEmail = email;

                // GoogleAuthUtil.getToken blocks and must not run on the main thread, so the token
                // fetch and the request chain start on AsyncTask's background executor.
                AsyncTask.execute(() -> {
                    try {
                        // The oauth2: prefix asks for an access token with the email and profile
                        // scopes.
                        String token = GoogleAuthUtil.getToken(getApplicationContext(), Objects.requireNonNull(googleSignInAccount.getAccount()), "oauth2:email profile", new Bundle());
                        EvolokApiCalls.evolokLoginSocialGoogle((success, response) -> {
                            if (success) {
                                try {
                                    if (response.isSuccessful()) {
                                        JSONObject jsonObject = new JSONObject(response.body().string());
                                        Util.saveEvolokSessionIds(jsonObject);

                                        EvolokApiCalls.evolokLogin((success1, response1) -> {
                                            if (success1) {
                                                try {
                                                    if (response1.isSuccessful()) {
                                                        JsonElement jsonElement = response1.body();

                                                        EvolokApiCalls.evolokLinkAccount((success2, response2) -> {
                                                            successful(EvolokSignInLinking.this, jsonElement, finalEmail,"Logged in via Google");
                                                        },EvolokSignInLinking.this,access_token,client_id,platform);

                                                        // Hidden right after the link request starts rather
                                                        // than when it answers, so the bar is gone while
                                                        // successful is still pending.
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
                                    } else if (response.code() == 400) {
                                        // Same 400 handling as the LinkedIn flow: only the
                                        // social_email_in_use code produces a message.
                                        JSONObject json = new JSONObject(Objects.requireNonNull(response.errorBody()).string());
                                        String error = json.getString("code");
                                        if (error.equalsIgnoreCase(getString(R.string.social_email_in_use))) {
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
                        }, EvolokSignInLinking.this, token, getString(R.string.google_client_id), getString(R.string.platform_google),finalEmail);
                    }
                    catch (IOException | GoogleAuthException e) {
                        e.printStackTrace();
                        // This catch runs on the background thread, and views may only be changed
                        // on the UI thread.
                        runOnUiThread(() -> {
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            } else {
                // A failed or cancelled Google sign-in only hides the bar; no message is shown.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redirect after forgot-password: runs only when the static flag is set and a non-empty
     * EVOLOK_SSO_GUID is stored, and clears the flag first so a later resume does not redirect
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // email sent for reset password and guid is present
        if (forgotPasswordDone && !SharedPrefManager.read("EVOLOK_SSO_GUID", "").equalsIgnoreCase("")) {
            forgotPasswordDone = false;

            // show change password screen
            startActivity(new Intent(this, EvolokChangePassword.class));
            overridePendingTransition(0, 0);
            // finish login screen when change password invoked
            finish();
            // finish follows startActivity so the change-password screen replaces this one, with
            // transitions suppressed on both.
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Back on key-up finishes this activity and the ones below it with the same affinity, as the
     * back view does; super is still called afterwards.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAffinity();
            overridePendingTransition(0, 0);
        }

        return super.onKeyUp(keyCode, event);
    }
}
