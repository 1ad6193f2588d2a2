/*
 * Runs the e-paper sign-in screen and sends the user down one of three paths: an email or 10-digit
 * mobile number with a password, Google sign-in, or a separate LoginWithFacebook activity.
 * onCreate reads the optional "from" extra, builds the Retrofit service and an auto-managed Google
 * API client, and then getIds wires the clickable views to onClick. Email login posts the
 * credentials through login(String,String). Google login comes back through onActivityResult to
 * handleSignInResult, which calls socialRegister and then the three-argument login, whatever the
 * register response was. Every successful path stores the user details through
 * Util.saveUserDetails and finishes the activity without a transition animation.
 */
package com.ie.epaper.activities;

import activity.ie.com.ieapp.R;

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
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonElement;
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.Util.Util;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignIn extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code for the Google account picker; onActivityResult matches on it to send the
     * returned Intent to handleSignInResult.
     */
    private static final int RC_SIGN_IN = 1003;
    ProgressBar progressBar;
    LinearLayout topLayout;
    EditText etEmail;
    EditText etPassword;
    private Context mContext = null;
    /**
     * Stays empty when the launching Intent has no "from" extra. It picks the analytics screen
     * name and is passed on to Login and ForgotPassword.
     */
    String from = "";
    private EpaperApiInterface apiService;
    private GoogleApiClient mGoogleApiClient;
    private SharedPreferences.Editor editorLogin;
    /**
     * Request code for LoginWithFacebook; any non-null Intent returned under it closes this
     * screen.
     */
    private static final int FACEBOOK_REQUEST_CODE = 102;
    /**
     * A result under this code closes this screen only when it comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE_FINISH = 1004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.epaper_login_sign_in);
        // All setup runs inside one try, so an exception at any step skips the steps after it,
        // including getIds and the click wiring.
        try {
        if (getIntent().hasExtra("from"))
            from = getIntent().getStringExtra("from");
        editorLogin = mContext.getSharedPreferences("login_credential", MODE_PRIVATE).edit();
        // apiService stays null when getClient returns null. The login methods use it inside try
        // blocks that catch the resulting exception.
        if (EpaperRetrofitClient.getClient(mContext) != null)
            apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);
        // Asks for the email scope and an ID token for the configured client id; that token is
        // later sent as social_token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.google_client_id))
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle and reports
        // failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        getIds();
            // The analytics screen name depends on the origin: "SignIn_Settings" for FROM_SETTINGS
            // (any case), and "SignIn_Epaper" for anything else, including an empty origin.
            if (from.equalsIgnoreCase("FROM_SETTINGS")) {
                com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext, "SignIn_Settings", null,null,null);
            } else {
                com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext, "SignIn_Epaper", null,null,null);
            }
        } catch (Exception ignored) {
        }
    }

    void getIds() {

        // The progress bar id comes from the Facebook SDK's R class. The bar starts hidden and is
        // shown only while a network call is pending.
        progressBar = findViewById(com.facebook.R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        LinearLayout llBack = findViewById(R.id.llBack);
        LinearLayout llFbLogin = findViewById(R.id.llFbLogin);
        LinearLayout llGoogleLogin = findViewById(R.id.llGoogleLogin);
        TextView tvSignUp = findViewById(R.id.tvSignUp);
        LinearLayout login_email = findViewById(R.id.loginEmail);
        TextView forgot_password = findViewById(R.id.forgot_password);
        TextView tvSeePlans = findViewById(R.id.tvSeePlans);

        // All seven views share this activity as their listener, and onClick dispatches on the
        // view id.
        llBack.setOnClickListener(this);
        llFbLogin.setOnClickListener(this);
        llGoogleLogin.setOnClickListener(this);
        tvSignUp.setOnClickListener(this);
        login_email.setOnClickListener(this);
        forgot_password.setOnClickListener(this);
        tvSeePlans.setOnClickListener(this);

        etEmail = findViewById(R.id.enter_email);
        // Returning false passes the touch on to the EditText's own handling after focusability is
        // turned on.
        etEmail.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });
        etPassword = findViewById(R.id.enter_password);
        etPassword.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });
        topLayout = findViewById(R.id.topLayout);
        // Both branches hide topLayout, so it ends up hidden for every origin.
        if (from.equalsIgnoreCase("FROM_SETTINGS")) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects the Google client on each start. The RC_SIGN_IN branch of onActivityResult
        // reconnects it as well.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_SIGN_IN:
                // Signs the Google client out once the picker returns, then reconnects unless a
                // connection attempt is already running. The returned Intent is parsed after that.
                if (mGoogleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                }
                if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }

                // A null Intent or a null parsed result shows the generic retry message instead of
                // calling handleSignInResult.
                if (data != null) {
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    if (result != null)
                        handleSignInResult(result);
                    else
                        Util.showErrorMessage(this.mContext, getString(R.string.try_again));
                } else
                    Util.showErrorMessage(this.mContext, getString(R.string.try_again));
                break;
            case FACEBOOK_REQUEST_CODE:
                // Any returned Intent closes this screen, whatever the result code. A null Intent
                // keeps the user here.
                if (data != null) {
                    finish();
                    this.overridePendingTransition(0, 0);
                }
                break;

            case REQUEST_CODE_FINISH:
                if (resultCode == RESULT_OK) {
                    finish();
                    this.overridePendingTransition(0, 0);
                }
                break;
        }
    }

    /**
     * Reads each profile field in its own try. A throwing getter leaves that field as "", and a
     * getter that returns null sets it to null. Only email, social_id and social_token reach
     * socialRegister; name and surname are collected but not passed on.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        String email, name, surname, social_id, social_token;
        email = name = surname = social_id = social_token = "";
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            try {
                name = acct.getGivenName(); //may be null
            } catch (Exception e) {
            }
            try {
                surname = acct.getFamilyName(); //may be null
            } catch (Exception e) {
            }
            try {
                social_id = acct.getId(); //may be null
            } catch (Exception e) {
            }
            try {
                email = acct.getEmail(); //may be null
            } catch (Exception e) {
            }
            try {
                social_token = acct.getIdToken(); //may be null
            } catch (Exception e) {
            }

            socialRegister(email, social_id, social_token);
        } else {
            Util.showErrorMessage(this.mContext, getString(R.string.try_again));
        }
    }

    @Override
    public void onClick(View view) {
        // Email, Facebook and Google taps check connectivity first and show a toast when offline.
        // Back, sign-up, forgot-password and see-plans act without that check.
        Intent intent;
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                this.overridePendingTransition(0, 0);
                break;

            case R.id.loginEmail:
                if (Util.isNetworkAvailable(mContext)) {
                    continueLogin();
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.llFbLogin:
                if (Util.isNetworkAvailable(mContext)) {
                    // The Facebook flow runs in LoginWithFacebook with isLogin set to true, and
                    // its result arrives under FACEBOOK_REQUEST_CODE.
                    intent = new Intent(mContext, LoginWithFacebook.class);
                    intent.putExtra("isLogin", true);
                    intent.putExtra("from","ePaperSignIn");
                    startActivityForResult(intent, FACEBOOK_REQUEST_CODE);
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llGoogleLogin:
                if (Util.isNetworkAvailable(mContext)) {
                    // With a null Google client the tap does nothing and shows no message.
                    if (mGoogleApiClient != null) {
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                        startActivityForResult(signInIntent, RC_SIGN_IN);
                    }
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvSignUp:
                // Sign-up replaces this screen: the origin is forwarded and this activity
                // finishes. Forgot-password, below, leaves this screen on the back stack.
                intent = new Intent(mContext, Login.class);
                intent.putExtra("from", from);
                startActivity(intent);
                finish();
                this.overridePendingTransition(0, 0);
                break;

            case R.id.tvSeePlans:
                try {
                    SharedPreferences pref = mContext.getSharedPreferences("pref_parsing", MODE_PRIVATE);
                    // Appends fixed campaign query parameters to the stored redirect URL. With no
                    // stored URL the result is only the query string. An exception from parsing or
                    // from startActivity, such as no app to open the URL, is caught and shown as
                    // the retry message.
                    String data = pref.getString("PREF_SSO_REDIRECT_URL", "") + "?utm_campaign_name=epaper&utm_campaign_type=purchase&utm_campaign_platform=android";
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
                    startActivity(i);
                    com.ie.utility.Util.getInstance().sendEventGAFirebase(mContext, "Choose_Plan", "CLICKED", "");
                } catch (Exception ignored) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
                break;

            case R.id.forgot_password:
                intent = new Intent(mContext, ForgotPassword.class);
                intent.putExtra("from", from);
                startActivity(intent);
                this.overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * Checks run in order: empty email, empty password, valid email, then an all-digit string of
     * length 10 that also passes isValidMobile. For example, "0123456789" goes on to the mobile
     * check, while "01234" falls through to email_not_valid. Both accepted forms pass the same
     * login-type label.
     */
    private void continueLogin() {
        try {
            if (etEmail.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(mContext, getString(R.string.enter_your_email), Toast.LENGTH_SHORT).show();
            } else if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(mContext, getString(R.string.enter_your_password), Toast.LENGTH_SHORT).show();
            } else if (Util.isValidMail(etEmail.getText().toString().trim())) {
                login(etEmail.getText().toString().trim(), "Logged in via Email");
            } else if (etEmail.getText().toString().trim().matches("[0-9]+") && etEmail.getText().toString().trim().length() == 10 && Util.isValidMobile(etEmail.getText().toString().trim())) {
                // 10-digit mobile numbers are accepted in place of an e-mail address
                login(etEmail.getText().toString().trim(), "Logged in via Email");
            } else {
                Toast.makeText(mContext, getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Sends the identifier, an MD5 hash of the password text and the password text itself to
     * loginMobileEmail. The password is read untrimmed, while the identifier arrives trimmed from
     * continueLogin.
     */
    private void login(String emailid, final String loginType) {
        // Hides the keyboard and shows progress; each callback path hides the progress bar again.
        com.ie.utility.Util.hideKeyboard(this);
        progressBar.setVisibility(View.VISIBLE);
        try {
            // All three network calls in this class send the same fixed source descriptor.
            String auth_source = "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}";
            apiService.loginMobileEmail(Util.getDeviceId(mContext), emailid, Util.MD5_Hash(etPassword.getText().toString()), auth_source, "w", etPassword.getText().toString()).enqueue(new Callback<JsonElement>() {
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    // A transport failure shows the wrong-username message, not the generic retry
                    // text.
                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                }

                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    JsonElement jsonElement = response.body();
                    progressBar.setVisibility(View.GONE);
                    try {
                        if (response.isSuccessful()) {
                            // A successful response with a null body hides the progress bar but
                            // leaves the screen open with no message.
                            if (jsonElement != null) {
                                handleLogin(jsonElement, emailid, loginType);
                            }

                        } else {
                            if (response.errorBody() != null) {
                                try {
                                    // The error body is parsed as JSON and passed whole to
                                    // showErrorMessage. A body that is not JSON, or fails to read,
                                    // falls back to the retry message.
                                    JSONObject jobjError = new JSONObject(response.errorBody().string());
                                    Util.showErrorMessage(mContext, jobjError);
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
        } catch (Exception ignored) {
            progressBar.setVisibility(View.GONE);
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * Saves the response together with the identifier and login type, then closes this screen
     * without animation.
     */
    private void handleLogin(JsonElement jsonElement, String emailid, final String loginType) {
        Util.saveUserDetails(mContext, jsonElement, emailid, loginType);
        finish();
        this.overridePendingTransition(0, 0);
    }

    /**
     * Google overload: sends an empty password, the source code "g" and the Google id and token.
     * Unlike email login, a successful response with a null body still goes to saveUserDetails and
     * closes the screen.
     */
    private void login(String email, String social_id, String social_token) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            String auth_source = "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}";
            apiService.loginSocial(Util.getDeviceId(mContext), email, "", auth_source, "g", social_id, social_token).enqueue(new Callback<JsonElement>() {
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }

                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    JsonElement jsonElement = response.body();
                    progressBar.setVisibility(View.GONE);
                    try {
                        if (response.isSuccessful()) {
                            Util.saveUserDetails(mContext, jsonElement, email, "Logged in via Google");
                            finish();
                            SignIn.this.overridePendingTransition(0, 0);
                        } else {
                            if (response.errorBody() != null) {
                                try {
                                    JSONObject jobjError = new JSONObject(response.errorBody().string());
                                    Util.showErrorMessage(mContext, jobjError);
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
        } catch (Exception ignored) {
        }
    }

    /**
     * Registers the Google account first, using the same "g" source code. Both successful and
     * unsuccessful responses go on to the three-argument login. Only onFailure or a thrown
     * exception stops the flow, with a retry message.
     */
    private void socialRegister(final String user_email, final String social_id, final String social_token) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            String auth_source = "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}";
            final String loign_source = "g";
            apiService.socialRegister(loign_source, Util.getDeviceId(mContext), user_email, "", auth_source, social_id, social_token).enqueue(new Callback<JsonElement>() {
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }

                @Override
                public void onResponse(Call<JsonElement> call, final Response<JsonElement> response) {
                    try {
                        // The progress bar is hidden here and shown again at once by login, so it
                        // stays visible across the two calls.
                        progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            login(user_email, social_id, social_token);
                        } else {
                            login(user_email, social_id, social_token);
                        }
                    } catch (Exception e) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }
            });
        } catch (Exception ignored) {
            progressBar.setVisibility(View.GONE);
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }

    }

    /**
     * Releasing the back key finishes this screen without animation before the event is passed to
     * the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            this.overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }
}
