/*
 * Runs the e-paper sign-up and sign-in screen, routing the user down one of several login paths. A
 * single field takes an email or a 10-digit mobile number and asks the server for an OTP; an HTTP
 * 409 reply switches the screen in place to a password form that posts a credential login. Google
 * sign-in goes through a GoogleApiClient, registers the account and then logs in with the same
 * social id and token, while Facebook login runs in a child activity. onCreate must run first,
 * because it builds the API service, the Google client and every view reference the click paths
 * use. A successful login hands the response to Util.saveUserDetails and finishes the activity;
 * errors surface as toasts or through Util.showErrorMessage.
 */
package com.lanrinia.android.oldcode.epaper.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonElement;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.ieapp.WebView;
import com.lanrinia.android.oldcode.utility.Util;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click listener and as the Google client's connection callbacks; onClick
 * dispatches on the clicked view's id, and the Google and Facebook results come back through
 * onActivityResult.
 */
public class Login extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for LoginWithFacebook; onActivityResult finishes this screen whenever that
     * activity returns any Intent.
     */
    private static final int FACEBOOK_REQUEST_CODE = 102;
    /**
     * etEmail accepts either an email address or a mobile number; etPassword is shown only after
     * the server reports an existing account.
     */
    EditText etEmail, etPassword;
    /**
     * tv1 and tv2 hold the heading texts that are rewritten when the screen switches to the
     * password form.
     */
    TextView forgotPassword, tvPrivacyPolicy, tvTC, tv1, tv2;
    LinearLayout socialLoginLayout, signInLayout, topLayout, haveAccountLayout;
    private LinearLayout loginContinueLayout;
    public static final String TYPE_EMAIL = "type_email", TYPE_MOBILE = "type_mobile";
    /**
     * Request code for the Google sign-in Intent; its result is unpacked in onActivityResult.
     */
    private static final int RC_SIGN_IN = 1003;
    /**
     * When a result with this code comes back as RESULT_OK, the screen finishes.
     */
    private static final int REQUEST_CODE_FINISH = 1004;
    private Context mContext = null;
    public final int READ_PHONE_STATE_REQUEST_CODE = 1001;
    /**
     * Editor on the "login_credential" preferences, obtained once in onCreate.
     */
    private SharedPreferences.Editor editorLogin;
    /**
     * Retrofit service for every network call here; it stays null when
     * EpaperRetrofitClient.getClient returns null, and each call site catches the resulting
     * exception and shows try_again.
     */
    private EpaperApiInterface apiService;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Parsing preferences that supply the privacy, terms and plan URLs.
     */
    private SharedPreferences sharedPreferencesParsing;
    /**
     * Tag of the opening screen, kept as "" when the Intent has no "from" extra; it picks the
     * analytics screen name and is forwarded to ForgotPassword, SignIn and OTPVerify.
     */
    String from = "";
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Fullscreen flags are set before setContentView so the layout is inflated without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_login_home);
        // All setup runs inside one try, so an exception skips the remaining steps and is caught
        // without any message.
        try {
            if (getIntent().hasExtra("from")) {
                from = getIntent().getStringExtra("from");
            }
            sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
            SharedPreferences sharedPreferencesLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            editorLogin = sharedPreferencesLogin.edit();

            // getClient is called once for the null check and again to create the service, so
            // apiService is assigned only when a client exists.
            if (EpaperRetrofitClient.getClient(mContext) != null) {
                apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);
            }

            // Asking for an ID token with the app's server client id lets the Google account later
            // supply the socialToken sent to socialRegister and the social login.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.google_client_id))
                    .build();
            // enableAutoManage ties the client's connection to this activity's lifecycle and
            // registers this activity as its failure listener.
            mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
            // getIds must follow setContentView, because it looks up views in the inflated layout.
            getIds();

            // The analytics screen name depends on whether the settings screen opened this one.
            if (from.equalsIgnoreCase("FROM_SETTINGS")) {
                Util.getInstance().sendScreensGAFirebase(mContext, "SignUp_Settings", null, null, null);
            } else {
                Util.getInstance().sendScreensGAFirebase(mContext, "SignUp_Epaper", null, null, null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Looks up the views, stores the ones that later code changes and registers this activity or
     * lambdas as their click handlers.
     */
    void getIds() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The progress bar starts hidden; each network call shows it and each callback path hides
        // it again.
        progressBar.setVisibility(View.GONE);
        LinearLayout llBack = (LinearLayout) findViewById(R.id.llBack);
        LinearLayout llFbLogin = (LinearLayout) findViewById(R.id.llFbLogin);
        LinearLayout llGoogleLogin = (LinearLayout) findViewById(R.id.llGoogleLogin);
        TextView tvSignIn = (TextView) findViewById(R.id.tvSignIn);

        LinearLayout btnLoginEmail = (LinearLayout) findViewById(R.id.loginEmail);
        LinearLayout btnLoginContinue = (LinearLayout) findViewById(R.id.loginContinue);
        loginContinueLayout = (LinearLayout) findViewById(R.id.loginContinueLayout);
        haveAccountLayout = (LinearLayout) findViewById(R.id.haveAccountLayout);
        TextView tvSeePlans = (TextView) findViewById(R.id.tvSeePlans);

        llBack.setOnClickListener(this);
        llFbLogin.setOnClickListener(this);
        llGoogleLogin.setOnClickListener(this);
        tvSignIn.setOnClickListener(this);

        btnLoginEmail.setOnClickListener(this);
        btnLoginContinue.setOnClickListener(this);
        tvSeePlans.setOnClickListener(this);
        etEmail = (EditText) findViewById(R.id.enter_email);
        // Returning false lets the touch continue to the EditText's own handling, so the cursor
        // and keyboard still work after focusability is re-enabled.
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
        topLayout = (LinearLayout) findViewById(R.id.topLayout);
        // Both branches hide topLayout, so it stays hidden whichever screen opened this one.
        if (from.equalsIgnoreCase("FROM_SETTINGS")) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.GONE);
        }

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        forgotPassword = (TextView) findViewById(R.id.forgot_password);
        forgotPassword.setOnClickListener(this);
        socialLoginLayout = (LinearLayout) findViewById(R.id.socialLoginLayout);
        signInLayout = (LinearLayout) findViewById(R.id.signInLayout);

        tvPrivacyPolicy = (TextView) findViewById(R.id.tvPrivacyPolicy);
        // The privacy policy opens in the in-app WebView with the URL stored under prefPrivacy,
        // and only when a network is available.
        tvPrivacyPolicy.setOnClickListener(view -> {
            if (Util.isNetworkAvailable(mContext)) {
                Intent intent = new Intent(mContext, WebView.class);
                intent.putExtra("url", sharedPreferencesParsing.getString("prefPrivacy", ""));
                startActivity(intent);

                // Passing 0 for both animations makes the switch to the WebView instant.
                overridePendingTransition(0, 0);
            } else {
                Toast.makeText(mContext, "" + getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });

        tvTC = (TextView) findViewById(R.id.tvTC);
        // Works the same way as the privacy link, but reads the URL stored under
        // prefTermsconditions.
        tvTC.setOnClickListener(view -> {
            if (Util.isNetworkAvailable(mContext)) {
                Intent intent = new Intent(mContext, WebView.class);
                intent.putExtra("url", sharedPreferencesParsing.getString("prefTermsconditions", ""));
                startActivity(intent);

                overridePendingTransition(0, 0);
            } else {
                Toast.makeText(mContext, "" + getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Connects the Google client whenever onCreate managed to build it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }

    }

    /**
     * The client is used only when the Google button is pressed, so a completed connection needs
     * no action.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    /**
     * An error dialog from Play services is shown only for failures with no resolution, using
     * request code 0.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (!connectionResult.hasResolution())
            GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(),
                    this, 0).show();
    }

    /**
     * After a suspension the client reconnects right away so the Google button keeps working.
     */
    @Override
    public void onConnectionSuspended(int i) {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Every path that needs the network checks Util.isNetworkAvailable first and shows the
     * no_internet_connection toast otherwise.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.llBack:
                finish();
                overridePendingTransition(0, 0);
                break;

            // Facebook login runs in its own activity, which is told it is a login started from
            // the e-paper sign-up.
            case R.id.llFbLogin:
                if (Util.isNetworkAvailable(mContext)) {
                    Intent loginsignup = new Intent(mContext, LoginWithFacebook.class);
                    loginsignup.putExtra("isLogin", true);
                    loginsignup.putExtra("from", "ePaperSignUp");
                    startActivityForResult(loginsignup, FACEBOOK_REQUEST_CODE);
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection),
                            Toast.LENGTH_SHORT).show();
                }
                break;

            // The sign-in Intent comes from the connected client; its result arrives in
            // onActivityResult under RC_SIGN_IN.
            case R.id.llGoogleLogin:
                if (Util.isNetworkAvailable(mContext)) {
                    if (mGoogleApiClient != null) {
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                        startActivityForResult(signInIntent, RC_SIGN_IN);
                    }
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection),
                            Toast.LENGTH_SHORT).show();
                }
                break;

            // This button belongs to the password form shown after a 409. Only the password is
            // checked for blank input, and the email text is passed on untrimmed.
            case R.id.loginEmail:
                if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(mContext, getString(R.string.enter_your_password), Toast.LENGTH_SHORT).show();
                } else {
                    if (Util.isNetworkAvailable(mContext)) {
                        Util.hideKeyboard(this);
                        login(etEmail.getText().toString(), "Logged in via Email");
                    } else {
                        Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Continue validates the single email or mobile field and then requests an OTP.
            case R.id.loginContinue:
                if (Util.isNetworkAvailable(mContext)) {
                    continueLogin();
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection),
                            Toast.LENGTH_SHORT).show();
                }
                break;

            // The plans page opens in an external viewer through ACTION_VIEW, using the stored
            // redirect URL with a fixed campaign query appended.
            case R.id.tvSeePlans: {
                try {
                    // The parsing preferences are fetched again here rather than reusing the field
                    // set in onCreate.
                    sharedPreferencesParsing = getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                    String plan_url = sharedPreferencesParsing.getString("PREF_SSO_REDIRECT_URL", "") + "?utm_campaign_name=epaper&utm_campaign_type=purchase&utm_campaign_platform=android";

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(plan_url));
                    startActivity(intent);
                } catch (Exception e) {
                    // Any failure to build or start the viewer Intent is reported as try_again.
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }



                // The Choose_Plan event is sent whether or not the viewer opened, and its errors
                // are ignored.
                try {
                    Util.getInstance().sendEventGAFirebase(mContext, "Choose_Plan", "CLICKED", "");
                } catch (Exception e) {

                }

                break;
            }

            // Forgot password opens on top of this screen and keeps it in the back stack.
            case R.id.forgot_password: {
                Intent intent = new Intent(mContext, ForgotPassword.class);
                intent.putExtra("from", from);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            }

            // SignIn replaces this screen, because finish follows startActivity.
            case R.id.tvSignIn: {
                Intent intent = new Intent(mContext, SignIn.class);
                intent.putExtra("from", from);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                break;
            }

        }
    }

    /**
     * Sends both email addresses and mobile numbers to loginWithOTP. Example: "9876543210" fails
     * isValidMail, matches only digits with length 10 and then depends on isValidMobile, while
     * "98765" fails the length check and gets email_not_valid.
     */
    private void continueLogin() {
        try {
            // A blank field stops here with enter_your_email before any format check.
            if (etEmail.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(mContext, getString(R.string.enter_your_email), Toast.LENGTH_SHORT).show();
                return;
            }
            if (Util.isValidMail(etEmail.getText().toString().trim())) {
                loginWithOTP();
            } else {
                if (etEmail.getText().toString().trim().matches("[0-9]+") && etEmail.getText().toString().trim().length() == 10) {
                    if (Util.isValidMobile(etEmail.getText().toString().trim())) {
                        loginWithOTP();
                    } else {
                        Toast.makeText(mContext, getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Asks the server for an OTP with action "register", sending the field text untrimmed, and
     * decides the next screen from the HTTP status.
     */
    private void loginWithOTP() {

        Util.hideKeyboard(this);
        progressBar.setVisibility(View.VISIBLE);
        try {
            // apiService may be null at this point; the outer catch then hides the progress bar
            // and shows try_again.
            Call<JsonElement> call = apiService.generateOtp(etEmail.getText().toString(), "register");
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    progressBar.setVisibility(View.GONE);
                    try {
                        if (response.isSuccessful()) {
                            // On success OTPVerify takes over with the same text as "mobile", even
                            // when it is an email, and this screen finishes.
                            Toast.makeText(mContext, "OTP sent to your mobile.", Toast.LENGTH_SHORT).show();
                            Intent loginwithmob = new Intent(mContext, OTPVerify.class);
                            loginwithmob.putExtra("mobile", etEmail.getText().toString());
                            loginwithmob.putExtra("action", "register");
                            loginwithmob.putExtra("from", from);
                            startActivity(loginwithmob);
                            finish();
                            overridePendingTransition(0, 0);
                        } else {
                            // A 409 means the account already exists, so the screen switches in
                            // place to the password form and hides the social and continue
                            // sections.
                            if (response.code() == 409) {
                                socialLoginLayout.setVisibility(View.GONE);
                                etPassword.setVisibility(View.VISIBLE);
                                signInLayout.setVisibility(View.VISIBLE);
                                tv1.setText("Welcome back");
                                tv2.setText("Please log in to access your account");
                                loginContinueLayout.setVisibility(View.GONE);
                                haveAccountLayout.setVisibility(View.GONE);
                                Util.hideKeyboard(Login.this);
                                // Focus moves to the password field so the next input goes
                                // straight to the password login.
                                etPassword.requestFocus();

                            } else if (response.errorBody() != null) {
                                try {
                                    // The error body is read once and parsed as JSON for the
                                    // server's message; a body that is not JSON falls back to
                                    // wrong_username.
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    Util.showErrorMessage(mContext, jObjError);
                                } catch (Exception e) {
                                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                                }
                            } else {
                                Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                            }
                        }

                    } catch (Exception e) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * Credential login: sends the device id, email, MD5 hash of the password, a fixed source JSON,
     * "w" and the raw password text.
     */
    private void login(String email, final String actype) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            Call<JsonElement> call = apiService.loginMobileEmail(Util.getDeviceId(mContext), email,
                    Util.MD5_Hash(etPassword.getText().toString()),
                    "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                    "w", etPassword.getText().toString());
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    progressBar.setVisibility(View.GONE);
                    try {
                        // A successful response with a null body only hides the progress bar and
                        // leaves the screen open.
                        if (response.isSuccessful()) {
                            final JsonElement body = response.body();
                            if (body != null) {
                                handleLogin(body, email, actype);
                            }
                        } else {
                            if (response.errorBody() != null) {
                                try {
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    Util.showErrorMessage(mContext, jObjError);
                                } catch (Exception e) {
                                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                                }
                            } else {
                                Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                            }
                        }
                    } catch (Exception e) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * Stores the user details with the actype label ("Logged in via Email" from the password path)
     * and then closes the screen.
     */
    private void handleLogin(JsonElement body, String email, String actype) {
        Util.saveUserDetails(mContext, body, email, actype);
        finish();
        overridePendingTransition(0, 0);
    }


    /**
     * Handles the results of the Facebook, Google sign-in and finish-request activities by their
     * request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FINISH: {
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
            break;
            // Any returned Intent counts as a finished Facebook flow, whatever the resultCode.
            case FACEBOOK_REQUEST_CODE: {
                if (data != null) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
            break;

            // The Google account is signed out of the client before the result is read, and the
            // result is taken from data alone.
            case RC_SIGN_IN:

                if (mGoogleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                }
                // The client reconnects unless a connection is already in progress, so the Google
                // button works again for the next attempt.
                if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }

                // A missing Intent or unreadable result shows try_again and starts no request.
                if (data != null) {
                    final GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    if (result != null) {
                        handleSignInResult(result);
                    } else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }

                } else {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
                break;
        }
    }


    /**
     * Each account field is read in its own try, so a failing getter leaves only that value at its
     * default and the others are still read.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();

            String firstName = "", lastName = "";
            try {
                firstName = acct.getGivenName();
            } catch (Exception e) {
            }

            try {
                lastName = acct.getFamilyName();
            } catch (Exception e) {
            }

            String socialId = "";
            try {
                socialId = acct.getId();
            } catch (Exception e) {
            }

            String email = "";
            try {
                email = acct.getEmail();
            } catch (Exception e) {
            }

            String socialToken = "";
            try {
                socialToken = acct.getIdToken();
            } catch (Exception e) {
            }
            // Only the email, Google id and ID token go on to registration.
            socialRegister(email, socialId, socialToken);
        } else {
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * Registers the Google account with provider "g" and then runs the social login with the same
     * values.
     */
    private void socialRegister(final String email, final String socialId, final String socialToken) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            Call<JsonElement> call = apiService.socialRegister("g", Util.getDeviceId(mContext),
                    email, "", "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                    socialId, socialToken);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        final JsonElement body = response.body();
                        if (response.isSuccessful()) {
                            // The login runs for both success and error status codes, so an
                            // account that is already registered still gets signed in.
                            login(email, socialId, socialToken);
                        } else {
                            login(email, socialId, socialToken);
                        }
                    } catch (Exception e) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * The three-argument overload of login, used only by the Google flow: it sends the device id,
     * email, source JSON, "g", social id and token.
     */
    private void login(final String email, final String socialId, final String socialToken) {
        progressBar.setVisibility(View.VISIBLE);
        try {

            Call<JsonElement> call = apiService.loginSocial(Util.getDeviceId(mContext), email, "",
                    "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                    "g", socialId, socialToken);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    final JsonElement body = response.body();
                    progressBar.setVisibility(View.GONE);
                    try {
                        if (response.isSuccessful()) {
                            // On success the details are saved under the label "Logged in via
                            // Google" and the screen closes.
                            Util.saveUserDetails(mContext, body, email, "Logged in via Google");
                            finish();
                            overridePendingTransition(0, 0);
                        } else {
                            // Server errors show the message from the JSON error body, or
                            // try_again when the body is missing or not JSON.
                            if (response.errorBody() != null) {
                                try {
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    Util.showErrorMessage(mContext, jObjError);
                                } catch (Exception e) {
                                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                                }
                            } else {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        }
                    } catch (Exception e) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /*
     * Function to handle device back button press
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent evt) {
        // Releasing the back key finishes the screen with no animation, and the event is still
        // passed on to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK))// Check event and backbutton
        {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, evt);
    }

}
