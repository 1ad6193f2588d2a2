/*
 * Signs a reader into the e-paper service and closes the screen once a login succeeds. A user can
 * sign in with an email or ten-digit mobile number and a password, with Google, or by handing off
 * to a Facebook activity. Email login runs onClick → continueLogin → login(email, actype) →
 * handleLogin, which passes the server's JSON to Util.saveUserDetails. Google sign-in leaves
 * through startActivityForResult and comes back in onActivityResult, then runs handleSignInResult
 * → socialRegister → the three-argument login. onCreate and getIds build the Retrofit service, the
 * Google client and the progress bar, and every later step shares them.
 */
package com.lanrinia.android.oldcode.epaper.activities;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonElement;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.utility.Util;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the single click listener for every button in the layout, and as the connection-failure
 * listener that enableAutoManage requires.
 */
public class SignIn extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Set to this activity in onCreate; used for toasts, preferences, network checks and the
     * Retrofit client.
     */
    private Context mContext = null;
    /**
     * Request codes tell onActivityResult which launched screen a result belongs to.
     */
    private static final int FACEBOOK_REQUEST_CODE = 102;
    private static final int REQUEST_CODE_FINISH = 1004;
    private GoogleApiClient mGoogleApiClient;
    private static final int RC_SIGN_IN = 1003;
    private EpaperApiInterface apiService;
    private SharedPreferences.Editor editorLogin;
    EditText etEmail, etPassword;
    ProgressBar progressBar;
    /**
     * Starts empty, so the equalsIgnoreCase checks in onCreate and getIds have a value when the
     * caller passes no "from" extra. It is forwarded unchanged to Login and ForgotPassword.
     */
    String from = "";
    LinearLayout topLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Window flags are set before setContentView so the layout is laid out fullscreen from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_login_sign_in);
        try {
            if(getIntent().hasExtra("from")){
                from = getIntent().getStringExtra("from");
            }
            SharedPreferences sharedpreferencesLogin = getSharedPreferences("login_credential", mContext.MODE_PRIVATE);
            editorLogin = sharedpreferencesLogin.edit();
            // If getClient returns null, apiService stays null. Later calls through it then throw
            // inside the try blocks of login and socialRegister and end in their catch handlers.
            if(EpaperRetrofitClient.getClient(mContext)!=null) {
                apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);
            }
            // Asks Google for the email and an ID token issued for the configured client id; that
            // token is later sent to the server as socialToken.
            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken(SignIn.this.getString(R.string.google_client_id)).build();
            // enableAutoManage ties the client's connection to this activity's lifecycle and
            // routes unresolved connection failures to onConnectionFailed.
            mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions).build();
            // Must come after setContentView, because getIds looks up views in the inflated
            // layout.
            getIds();
            // The analytics screen name records whether the user arrived from settings or from the
            // e-paper flow.
            if(from.equalsIgnoreCase("FROM_SETTINGS")){
                Util.getInstance().sendScreensGAFirebase(mContext, "SignIn_Settings", null, null, null);
            }else{
                Util.getInstance().sendScreensGAFirebase(mContext, "SignIn_Epaper", null, null, null);
            }
        } catch (Exception e) { }
    }

    /**
     * Looks up the views and routes seven clickable views to onClick, which tells them apart by
     * id.
     */
    void getIds() {
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        LinearLayout llBack = findViewById(R.id.llBack);
        LinearLayout llFbLogin = findViewById(R.id.llFbLogin);
        LinearLayout llGoogleLogin = findViewById(R.id.llGoogleLogin);
        TextView tvSignUp = findViewById(R.id.tvSignUp);
        LinearLayout loginEmail = findViewById(R.id.loginEmail);
        TextView forgotPassword = findViewById(R.id.forgot_password);
        TextView tvSeePlans = findViewById(R.id.tvSeePlans);
        llBack.setOnClickListener(this);
        llFbLogin.setOnClickListener(this);
        llGoogleLogin.setOnClickListener(this);
        tvSignUp.setOnClickListener(this);
        loginEmail.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);
        tvSeePlans.setOnClickListener(this);
        etEmail = findViewById(R.id.enter_email);
        // Makes the field focusable on its first touch. Returning false lets the EditText still
        // handle the touch itself, placing the cursor and opening the keyboard.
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

        // Both branches hide the top layout, so its visibility does not depend on the origin.
        topLayout = findViewById(R.id.topLayout);
        if(from.equalsIgnoreCase("FROM_SETTINGS")) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects on every start; onActivityResult also reconnects after a Google attempt.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Suppressed because the switch cases use resource ids, which the lint check does not treat as
     * constants.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                overridePendingTransition(0, 0);
                break;
            // Opens Google's account picker. Its result comes back in onActivityResult under
            // RC_SIGN_IN.
            case R.id.llGoogleLogin:
                if (Util.isNetworkAvailable(mContext)) {
                    if (mGoogleApiClient != null) {
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                        startActivityForResult(signInIntent, RC_SIGN_IN);
                    }
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            // Hands login to LoginWithFacebook; when that activity returns any non-null data, this
            // screen closes.
            case R.id.llFbLogin:
                if (Util.isNetworkAvailable(mContext)) {
                    Intent openloginfb = new Intent(mContext, LoginWithFacebook.class);
                    openloginfb.putExtra("isLogin", true);
                    openloginfb.putExtra("from", "ePaperSignIn");
                    startActivityForResult(openloginfb, FACEBOOK_REQUEST_CODE);
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            // Sign-up replaces this screen instead of stacking on it, carrying the same origin.
            case R.id.tvSignUp:
                Intent signUp = new Intent(mContext, Login.class);
                signUp.putExtra("from", from);
                startActivity(signUp);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.loginEmail:
                if (Util.isNetworkAvailable(mContext)) {
                    continueLogin();
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            // Forgot-password opens on top, so this screen stays in the back stack.
            case R.id.forgot_password:
                Intent forgotIntent = new Intent(mContext, ForgotPassword.class);
                forgotIntent.putExtra("from", from);
                startActivity(forgotIntent);
                overridePendingTransition(0, 0);
                break;
            case R.id.tvSeePlans:
                try {
                    SharedPreferences preferences = mContext.getSharedPreferences("pref_parsing", mContext.MODE_PRIVATE);
                    // If no redirect URL is stored, the default empty string leaves only the query
                    // string to parse. If no app can open the result, the catch shows try_again.
                    String SSO_REDIRECT_URL = preferences.getString("PREF_SSO_REDIRECT_URL", "");
                    // Appends campaign parameters, so a stored base B becomes B followed by
                    // "?utm_campaign_name=epaper&utm_campaign_type=purchase&utm_campaign_platform=android".
                    SSO_REDIRECT_URL = SSO_REDIRECT_URL + "?utm_campaign_name=epaper&utm_campaign_type=purchase&utm_campaign_platform=android";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SSO_REDIRECT_URL)));
                    Util.getInstance().sendEventGAFirebase(mContext, "Choose_Plan", "CLICKED", "");
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates the trimmed input in a fixed order: empty email, empty password, a valid email,
     * then a ten-digit number checked by Util.isValidMobile. Only the first failing check shows a
     * toast. Both valid paths pass the same actype, "Logged in via Email".
     */
    private void continueLogin() {
        try {
            if (etEmail.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(mContext, getString(R.string.enter_your_email), Toast.LENGTH_SHORT).show();
            } else if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(mContext, getString(R.string.enter_your_password), Toast.LENGTH_SHORT).show();
            } else if (Util.isValidMail(etEmail.getText().toString().trim())) {
                login(etEmail.getText().toString().trim(), "Logged in via Email");
            } else if (etEmail.getText().toString().trim().matches("[0-9]+") && etEmail.getText().toString().trim().length() == 10) {
                if (Util.isValidMobile(etEmail.getText().toString().trim())) {
                    login(etEmail.getText().toString().trim(), "Logged in via Email");
                } else {
                    Toast.makeText(mContext, getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hides the keyboard and shows the progress bar, then sends the device id, the email, the MD5
     * hash of the password and the password itself. The password is read from the field untrimmed,
     * while the email arrives trimmed. Every callback path hides the progress bar again.
     */
    private void login(String email, String actype) {
        Util.hideKeyboard(SignIn.this);
        progressBar.setVisibility(View.VISIBLE);
        try {
            Call<JsonElement> call = apiService.loginMobileEmail(Util.getDeviceId(mContext), email, Util.MD5_Hash(etPassword.getText().toString()), "{\"source\":\"com.example.newsapp\",\"source_key\":\"a\",\"source_type\":\"aos\"}", "w", etPassword.getText().toString());
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    progressBar.setVisibility(View.GONE);
                    try {
                        // A successful response with a null body only hides the progress bar; the
                        // screen stays open.
                        if (response.isSuccessful()) {
                            JsonElement jsonObject = response.body();
                            if (jsonObject != null) {
                                handleLogin(jsonObject, email, actype);
                            }
                        } else {
                            if (response.errorBody() != null) {
                                try {
                                    // A JSON error body goes to Util.showErrorMessage as an
                                    // object. A body that cannot be read or parsed falls back to
                                    // the try_again message.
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
                    // A transport failure, with no HTTP response, shows the wrong_username message
                    // instead of try_again.
                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * Stores the user details from the server's JSON before finishing, so the details are saved by
     * the time this screen closes.
     */
    private void handleLogin(JsonElement jsonObject, String email, String actype) {

        Util.saveUserDetails(mContext, jsonObject, email, actype);

        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FACEBOOK_REQUEST_CODE:
                if (data != null) {
                    finish();
                    overridePendingTransition(0, 0);
                }
                break;
            case RC_SIGN_IN:
                // Signs the client out after each attempt, so the next tap starts with no account
                // signed in. The account data already in the returned intent is still read below.
                if (mGoogleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                }
                // Reconnects unless a connection is already in progress, so the client is usable
                // for the next sign-in tap.
                if ((mGoogleApiClient != null) && !mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }
                // A cancelled picker that returns no data shows try_again rather than closing.
                if (data != null) {
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    if (result != null) {
                        handleSignInResult(result);
                    } else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                } else {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
                break;
            case REQUEST_CODE_FINISH:
                if (resultCode == RESULT_OK) {
                    finish();
                    overridePendingTransition(0, 0);
                }
                break;
        }
    }

    /**
     * Reads each account field in its own try. If acct is null, each getter throws and is caught,
     * so the fields keep their empty defaults. Only email, uid and the ID token are passed on to
     * socialRegister.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            String firstname = "";
            String lastname = "";
            try {
                firstname = acct.getGivenName();
            } catch (Exception ignored) {
            }

            try {
                lastname = acct.getFamilyName();
            } catch (Exception e) {
            }
            String uid = "";
            try {
                uid = acct.getId();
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
            socialRegister(email, uid, socialToken);
        } else {
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * Registers the Google account with provider "g", an empty password and the social id and
     * token. Any HTTP response, success or error, leads to the social login call. A transport
     * failure stops the flow with try_again.
     */
    private void socialRegister(final String email, final String socialId, final String socialToken) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            Call<JsonElement> call = apiService.socialRegister("g", Util.getDeviceId(mContext), email, "", "{\"source\":\"com.example.newsapp\",\"source_key\":\"a\",\"source_type\":\"aos\"}", socialId, socialToken);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        // Hides the progress bar before login, which shows it again for the second
                        // request.
                        progressBar.setVisibility(View.GONE);
                        // Log in whether or not the registration succeeded
                        if (response.isSuccessful()) {
                            login(email, socialId, socialToken);
                        } else {
                            login(email, socialId, socialToken);
                        }
                    } catch (Exception ignored) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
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
     * Logs in with the Google id and token. On success it saves the details as "Logged in via
     * Google" and closes the screen. The body is read before the success check, so on a success it
     * is passed along as received, even if null.
     */
    private void login(String email, String socialId, String socialToken) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            Call<JsonElement> call = apiService.loginSocial(Util.getDeviceId(mContext), email, "", "{\"source\":\"com.example.newsapp\",\"source_key\":\"a\",\"source_type\":\"aos\"}", "g", socialId, socialToken);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                    JsonElement jsonObject = response.body();
                    progressBar.setVisibility(View.GONE);
                    try {
                        if (response.isSuccessful()) {
                            Util.saveUserDetails(mContext, jsonObject, email, "Logged in via Google");
                            finish();
                            overridePendingTransition(0, 0);
                        } else {
                            if (response.errorBody() != null) {
                                try {
                                    // Error bodies are handled the same way as in the email login:
                                    // parsed JSON goes to showErrorMessage, and anything else
                                    // shows try_again.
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
                public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            });
        } catch (Exception e) { }
    }

    /**
     * The back key closes the screen without a transition animation, then the default key handling
     * still runs.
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
     * Required by enableAutoManage; connection failures are ignored, and the Google button still
     * tries to start sign-in when tapped.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) { }
}
