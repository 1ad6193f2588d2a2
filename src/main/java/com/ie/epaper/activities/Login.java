/*
 * Runs the sign-up and log-in screen, which offers three routes: an email or 10-digit mobile
 * number, Google sign-in, and a hand-off to LoginWithFacebook. Typing an identifier and tapping
 * continue goes through continueLogin to loginWithOTP, which asks the server for a "register" OTP.
 * On success it opens OTPVerify. On HTTP 409 it turns the screen into a password form, whose
 * button then calls the two-argument login. The Google route runs from the sign-in intent through
 * onActivityResult, handleSignInResult and socialRegister to the three-argument login. Every
 * network path shares apiService, progressBar, mContext and the "from" value read in onCreate, and
 * a successful login stores user details through Util and closes the screen.
 */
package com.ie.epaper.activities;

import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.WebView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.Util.Util;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for every button wired in getIds and as the GoogleApiClient callback
 * target. enableAutoManage(this, this) needs the OnConnectionFailedListener implemented here.
 */
public class Login extends AppCompatActivity implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request codes that onActivityResult switches on; the three values must stay distinct or
     * results would reach the wrong branch.
     */
    private static final int RC_SIGN_IN = 1003;
    EditText etPassword, etEmail;
    /**
     * Handle to the "pref_parsing" preferences, from which the privacy, terms and SSO redirect
     * URLs are read. Each read falls back to an empty string.
     */
    private SharedPreferences sharedPreferencesParsing;
    TextView tv1, tv2;
    ProgressBar progressBar;
    LinearLayout socialLoginLayout, loginContinueLayout, signInLayout;
    private SharedPreferences.Editor editorLogin;
    public static final String TYPE_EMAIL = "type_email";
    public static final String TYPE_MOBILE = "type_mobile";
    TextView tvTC, tvPrivacyPolicy;
    LinearLayout topLayout, haveAccountLayout;
    TextView forgotPassword;
    private static final int FACEBOOK_REQUEST_CODE = 102;
    private EpaperApiInterface apiService;
    private static final int REQUEST_CODE_FINISH = 1004;
    /**
     * Entry point passed by the caller. It starts as an empty string so the FROM_SETTINGS
     * comparisons have a value when no extra is given, and it is forwarded unchanged to SignIn,
     * ForgotPassword and OTPVerify.
     */
    String from = "";
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set at the start of onCreate, and used by the Retrofit callbacks for toasts, preferences and
     * intents after the request returns.
     */
    private Context mContext = null;
    public final int READ_PHONE_STATE_REQUEST_CODE = 1001;

    /**
     * Setup runs in a fixed order: read the "from" extra, open preferences, build the API service,
     * build the Google client, bind views, then log the screen for analytics. getIds reads "from",
     * so the extra must be read before it runs. Because one try block wraps every step, an
     * exception skips all the steps that follow it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.epaper_login_home);
        try {

            if (getIntent().hasExtra("from")) {
                from = getIntent().getStringExtra("from");
            }
            sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", MODE_PRIVATE);
            SharedPreferences preferencesLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
            editorLogin = preferencesLogin.edit();

            // getClient may return null, in which case apiService stays null. Each network method
            // then fails inside its own try block and shows try_again instead of sending a
            // request.
            if(EpaperRetrofitClient.getClient(mContext)!=null)
            apiService= EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);

            // requestIdToken uses the client id from resources so the returned account carries an
            // ID token. requestEmail makes getEmail available. Both values are later sent by
            // socialRegister and the Google login.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.google_client_id))
                    .build();

            // enableAutoManage ties the client's connection to this activity's lifecycle and sends
            // connection failures to onConnectionFailed below.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();

            getIds();

            // The analytics screen name depends on the entry point: "SignUp_Settings" when opened
            // with FROM_SETTINGS (any letter case), otherwise "SignUp_Epaper".
            if (from.equalsIgnoreCase("FROM_SETTINGS")){

                com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext,
                        "SignUp_Settings",
                        null,
                        null,
                        null);
            } else {
                com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext,
                        "SignUp_Epaper",
                        null,
                        null,
                        null);
            }


        } catch (Exception e) {
        }
    }

    /**
     * Looks up the views after setContentView, sets this activity as the click listener for the
     * action buttons and attaches handlers for the policy and terms links. It also keeps the views
     * whose visibility loginWithOTP changes later.
     */
    void getIds() {
        // The progress bar id comes from the Facebook SDK's R class. The bar stays hidden until a
        // network request starts, and every callback hides it again.
        progressBar = findViewById(com.facebook.R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        LinearLayout back = findViewById(R.id.llBack);
        LinearLayout llFbLogin = findViewById(R.id.llFbLogin);
        LinearLayout llGoogleLogin = findViewById(R.id.llGoogleLogin);
        TextView tvSignIn = findViewById(R.id.tvSignIn);
        LinearLayout loginEmail = findViewById(R.id.loginEmail);
        LinearLayout loginContinue = findViewById(R.id.loginContinue);
        loginContinueLayout = findViewById(R.id.loginContinueLayout);
        haveAccountLayout = findViewById(R.id.haveAccountLayout);
        TextView tvSeePlans = findViewById(R.id.tvSeePlans);

        back.setOnClickListener(this);
        llFbLogin.setOnClickListener(this);
        llGoogleLogin.setOnClickListener(this);
        tvSignIn.setOnClickListener(this);
        loginEmail.setOnClickListener(this);
        loginContinue.setOnClickListener(this);
        tvSeePlans.setOnClickListener(this);
        etEmail= findViewById(R.id.enter_email);
        // On touch the field becomes focusable. Returning false lets the normal touch handling
        // continue, so the cursor and keyboard still appear on that first touch.
        etEmail.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });
        etPassword= findViewById(R.id.enter_password);
        etPassword.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        topLayout = findViewById(R.id.topLayout);
        if (from.equalsIgnoreCase("FROM_SETTINGS")) {

            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.GONE);
        }

        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);

        forgotPassword = findViewById(R.id.forgot_password);
        forgotPassword.setOnClickListener(this);
        socialLoginLayout = findViewById(R.id.socialLoginLayout);
        signInLayout = findViewById(R.id.signInLayout);

        tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);
        // Opens the privacy policy URL stored under "prefPrivacy" in the in-app WebView, or shows
        // a no-connection toast when offline. A missing preference sends an empty "url" extra.
        tvPrivacyPolicy.setOnClickListener(view -> {
            if (Util.isNetworkAvailable(mContext)) {
                Intent intent = new Intent(mContext, WebView.class);
                intent.putExtra("url", sharedPreferencesParsing.getString("prefPrivacy", ""));
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else {
                Toast.makeText(mContext,"" + getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });

        tvTC = findViewById(R.id.tvTC);
        // Same flow as the privacy link, but it uses the URL stored under "prefTermsconditions".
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
     * Routes results from the three activities this screen can start; an unknown request code
     * matches no case and does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Google route: the client is signed out if connected and reconnected if idle, then
            // the sign-in result is read from the returned intent. Null data or a null result
            // shows try_again; any other result goes to handleSignInResult, which checks success
            // itself.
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
                        handleSignInResult(result);
                    }else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }else {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
                break;

            // Facebook route: any returned data closes this screen, whatever the result code. A
            // null intent, such as from a plain back press, keeps the screen open.
            case FACEBOOK_REQUEST_CODE:
                if (data != null) {
                    finish();
                    overridePendingTransition(0,0);
                }
                break;
            // Closes this screen only when the started activity reported RESULT_OK.
            case REQUEST_CODE_FINISH:
                if (resultCode == RESULT_OK) {
                    finish();
                    overridePendingTransition(0,0);
                }
                break;
        }
    }

    /**
     * A single switch handles every view registered in getIds. The network actions check
     * connectivity first and show the no-connection toast instead of starting.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                overridePendingTransition(0,0);
                break;
            // LoginWithFacebook handles the whole Facebook flow; its result comes back under
            // FACEBOOK_REQUEST_CODE, and any returned data then closes this screen.
            case R.id.llFbLogin:
                if (Util.isNetworkAvailable(mContext)) {

                    Intent intent = new Intent(this, LoginWithFacebook.class);
                    intent.putExtra("isLogin", true);
                    intent.putExtra("from", "ePaperSignUp");
                    startActivityForResult(intent, FACEBOOK_REQUEST_CODE);
                }else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            // Launches the Google account picker; the outcome arrives in onActivityResult under
            // RC_SIGN_IN.
            case R.id.llGoogleLogin:
                if (Util.isNetworkAvailable(mContext)) {
                    if (mGoogleApiClient != null) {
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                        startActivityForResult(signInIntent, RC_SIGN_IN);
                    }
                }else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;

            // First step of the identifier flow; continueLogin validates the field before any
            // request is sent.
            case R.id.loginContinue:
                if (Util.isNetworkAvailable(mContext)) {
                    continueLogin();
                }else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            // Second step, reachable once a 409 has revealed the password field. A blank or
            // whitespace-only password is rejected before any connectivity check; otherwise the
            // keyboard is hidden and the identifier is sent with the label "Logged in via Email".
            case R.id.loginEmail:
                if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(mContext,  getString(R.string.enter_your_password), Toast.LENGTH_SHORT).show();
                } else {
                    if (Util.isNetworkAvailable(mContext)) {
                        com.ie.utility.Util.hideKeyboard(this);
                        login(etEmail.getText().toString(),"Logged in via Email");
                    }else {
                        Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Forwards "from" to SignIn and finishes, so pressing back on SignIn does not return
            // to this screen.
            case R.id.tvSignIn:
                Intent intent = new Intent(mContext, SignIn.class);
                intent.putExtra("from", from);
                startActivity(intent);
                finish();
                overridePendingTransition(0,0);
                break;

            // Unlike the sign-in link, this one does not finish, so back returns here.
            case R.id.forgot_password:

                intent = new Intent(mContext, ForgotPassword.class);
                intent.putExtra("from", from);
                startActivity(intent);
                overridePendingTransition(0,0);
                break;

            // Builds the plans URL from the stored SSO redirect URL plus a fixed campaign query
            // string, and opens it with ACTION_VIEW. Any exception from that launch, such as no
            // app handling the link, shows try_again.
            case R.id.tvSeePlans:

                try {
                    sharedPreferencesParsing = getSharedPreferences("pref_parsing", MODE_PRIVATE);
                    String previewLink = sharedPreferencesParsing.getString("PREF_SSO_REDIRECT_URL", "") + "?utm_campaign_name=epaper&utm_campaign_type=purchase&utm_campaign_platform=android";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(previewLink)));
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }

                // The analytics event is sent in its own try block, so it is logged whether or not
                // the link opened.
                try {
                    com.ie.utility.Util.getInstance().sendEventGAFirebase(mContext,
                            "Choose_Plan",
                            "CLICKED",
                            "");
                } catch (Exception e) {
                }
                break;

        }
    }

    /**
     * Picks the OTP route from the trimmed field. Blank input asks for an email. Input that
     * Util.isValidMail accepts goes straight to loginWithOTP. Otherwise the input must be exactly
     * 10 digits and pass Util.isValidMobile: "9876543210" proceeds, while "98765" (too short) and
     * "+919876543210" (contains '+') show email_not_valid.
     */
    private void continueLogin() {
        try {
            if (etEmail.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(mContext, getString(R.string.enter_your_email), Toast.LENGTH_SHORT).show();
            } else if (Util.isValidMail(etEmail.getText().toString().trim())) {
                loginWithOTP();
            }else {
                if (etEmail.getText().toString().trim().matches("[0-9]+") && etEmail.getText().toString().trim().length() == 10) {
                    if (Util.isValidMobile(etEmail.getText().toString().trim())) {
                        loginWithOTP();
                    }else {
                        Toast.makeText(mContext, getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception exe) {

        }
    }


    /**
     * Used only by the email/password path. It stores the login response with the identifier and
     * the login label through Util.saveUserDetails, then closes the screen without an animation.
     */
    private void handleLogin(JsonElement jsonElement, String email, String loginVia) {
        Util.saveUserDetails(mContext, jsonElement,email,loginVia);
        finish();
        overridePendingTransition(0, 0);
    }






    /**
     * Each account getter has its own try block, so a getter that throws leaves only that value as
     * an empty string and the rest are still read. A null account leaves all of them empty, and a
     * getter that returns null passes null on. Only the email, id and ID token go to
     * socialRegister; a failed result shows try_again.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            final GoogleSignInAccount acct = result.getSignInAccount();
            String name = "", lastName = "", email = "", id = "", token = "";
            try {
                name = acct.getGivenName();
            } catch (Exception e) {

            }

            try {
                lastName = acct.getFamilyName();
            } catch (Exception e) {

            }

            try {
                id = acct.getId();
            } catch (Exception e) {

            }

            try {
                email = acct.getEmail();
            } catch (Exception e) {

            }

            try {
                token = acct.getIdToken();
            } catch (Exception e) {

            }
            socialRegister(email, id, token);
        } else {
           Util.showErrorMessage(mContext,getString(R.string.try_again));
        }
    }







    /**
     * Connects the Google client each time the activity becomes visible, unless the client was
     * never built.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();
    }


    @Override
    public void onConnected(Bundle bundle) {
    }

    /**
     * Reconnects straight away after a suspension so a later sign-in still has a connected client.
     */
    @Override
    public void onConnectionSuspended(int i) {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Shows the Play services error dialog, with request code 0, only for failures that have no
     * resolution; failures that have a resolution get no action here.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (!connectionResult.hasResolution()) {
            GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), this, 0).show();
        }
    }

    /**
     * On releasing the back key the screen finishes without an animation, and the event is still
     * passed on to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0,0);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Asks the server for an OTP for the identifier with action "register". Success opens
     * OTPVerify with the identifier, action and "from", then finishes. A 409 switches the screen
     * to the password form. Other error responses show the parsed JSON error body, falling back to
     * wrong_username when the body is absent or is not JSON. A transport failure or an unexpected
     * exception shows try_again.
     */
    private void loginWithOTP() {
        com.ie.utility.Util.hideKeyboard(this);
        progressBar.setVisibility(View.VISIBLE);
        try {
            // The request is asynchronous; the progress bar shown above stays visible until one of
            // the callbacks runs.
            apiService.generateOtp(etEmail.getText().toString(), "register").enqueue(new Callback<JsonElement>() {
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }

                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    progressBar.setVisibility(View.GONE);
                    try {
                        if (response.isSuccessful()) {
                            Toast.makeText(mContext, "OTP sent to your mobile.", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(mContext, OTPVerify.class);
                            intent.putExtra("mobile", etEmail.getText().toString());
                            intent.putExtra("action", "register");
                            intent.putExtra("from", from);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0,0);
                        } else {
                            // A 409 hides the social, continue and have-account sections and shows
                            // the password field and sign-in layout with new headings. Focus moves
                            // to the password, so the next tap on loginEmail calls the
                            // two-argument login.
                            if (response.code() == 409) {
                                socialLoginLayout.setVisibility(View.GONE);
                                etPassword.setVisibility(View.VISIBLE);
                                signInLayout.setVisibility(View.VISIBLE);
                                tv1.setText("Welcome back");
                                tv2.setText("Please log in to access your account");
                                loginContinueLayout.setVisibility(View.GONE);
                                haveAccountLayout.setVisibility(View.GONE);
                                com.ie.utility.Util.hideKeyboard(Login.this);
                                etPassword.requestFocus();
                            } else {
                                if (response.errorBody() != null) {
                                    try {
                                        JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                                        Util.showErrorMessage(mContext, jsonObjectError);
                                    } catch (Exception e) {
                                        Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                                    }
                                } else {
                                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                                }
                            }
                        }
                    } catch (Exception e) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * Email/password login. A successful response with a non-null body goes to handleLogin. A
     * successful response with a null body only hides the progress bar and leaves the screen open.
     * Error responses show the server's JSON error or wrong_username, and transport failures also
     * show wrong_username.
     */
    private void login(String finalEmail,String loginVia) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            String source = "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}";
            Call<JsonElement> loginCall = apiService.loginMobileEmail(Util.getDeviceId(mContext), finalEmail, Util.MD5_Hash(etPassword.getText().toString()), source, "w", etPassword.getText().toString());
            loginCall.enqueue(new Callback<JsonElement>() {
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                }

                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    progressBar.setVisibility(View.GONE);
                    try {
                        if (response.isSuccessful()) {
                            JsonElement jsonElement = response.body();
                            if (jsonElement != null) {
                                handleLogin(jsonElement, finalEmail,loginVia);
                            }
                        } else {
                            if (response.errorBody() != null) {
                                try {
                                    JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                                    Util.showErrorMessage(mContext, jsonObjectError);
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
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }

    }

    /**
     * Google login, run after socialRegister. It sends the device id, the email, an empty password
     * field, the same source JSON as the other calls, "g", the Google account id and the ID token.
     * On success it stores the user with the label "Logged in via Google" and closes the screen;
     * all failures show try_again.
     */
    private void login(String email, String id, String token) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            String source = "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}";
            Call<JsonElement> loginSocialCall = apiService.loginSocial(Util.getDeviceId(mContext), email, "", source, "g", id, token);
            loginSocialCall.enqueue(new Callback<JsonElement>() {
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }

                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // The body is read before the success check; on an error response it is null,
                    // and only the error-body branch is used then.
                    JsonElement jsonElement = response.body();
                    progressBar.setVisibility(View.GONE);
                    try {
                        if (response.isSuccessful()) {
                            Util.saveUserDetails(mContext, jsonElement,email,"Logged in via Google");
                            finish();
                            overridePendingTransition(0,0);
                        } else {
                            if (response.errorBody() != null) {
                                try {
                                    JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                                    Util.showErrorMessage(mContext, jsonObjectError);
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
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }

    }

    /**
     * Registers the Google account and then always continues to the three-argument login with the
     * same email, id and token, whether the response was successful or not. Only a transport
     * failure or an exception stops the flow with try_again. The progress bar is hidden here and
     * shown again by login.
     */
    private void socialRegister(String email, String id, String token) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            String source = "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}";
            Call<JsonElement> socialRegisterCall = apiService.socialRegister("g", Util.getDeviceId(mContext), email, "", source, id, token);
            socialRegisterCall.enqueue(new Callback<JsonElement>() {
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }

                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        JsonElement jsonElement = response.body();
                        if (response.isSuccessful()) {
                           login(email,id,token);
                        } else {
                            login(email,id,token);
                        }
                    } catch (Exception e) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }

                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }

    }


}
