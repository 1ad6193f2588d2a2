/*
 * Signs a user in through Facebook and then through the Evolok SSO API. onCreate ends any earlier
 * Facebook session, starts a login asking for public_profile and email, and registers a callback
 * whose onSuccess shows a progress dialog and calls updateUI. updateUI loads the Graph profile,
 * and the email it finds either returns to the caller as an activity result (from "premium") or
 * drives a social login, then an Evolok login, then successful(), which saves the user and
 * navigates by the from value. If the social login reports the email as in use, the flow goes to
 * EvolokSignInLinking instead. Each failure shows a retry toast and closes the activity, and the
 * fields from, mContext and dialog are shared across these callbacks.
 */
package com.ie.epaper.sso;

import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.WebPage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.JsonElement;
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.Util.Util;
import com.ie.utility.SharedPrefManager;

import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class EvolokLoginFacebook extends AppCompatActivity {
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    private boolean isLogin;
    private ProgressDialog dialog;

    private Context mContext = null;
    private CallbackManager callbackManager;
    private EpaperApiInterface apiService;
    /**
     * Chooses the exit path: "premium" returns data to the caller, "initial" and "FROM_WEBVIEW"
     * open further screens after login, and any other value just closes.
     */
    String from = "";

    /**
     * Final step of a full login: saves the Evolok response and email, dismisses the dialog shown
     * in onSuccess, then opens a next screen only for the two from values handled below. The
     * screen closes in every case.
     */
    private void successful(Context mContext, JsonElement response, String email, String message) {
        try {
            Util.saveUserDetailsEvolokSSO(mContext, response, email, message);
            Util.showCustomEpaperToast(mContext, getString(R.string.logged_in_successfully));
            dialog.dismiss();

            if (from.equalsIgnoreCase("initial")) {
                Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                intent.putExtra("itemPosition", 0);
                intent.putExtra("from", "city");
                startActivity(intent);
                // Cleared after the home screen is opened.
                from = "";
            } else if (from.equalsIgnoreCase("FROM_WEBVIEW")) {
                Intent intent = new Intent(mContext, WebPage.class);
                // The target URL comes from the stored EVOLOK_SSO_REDIRECT_URL value, with an
                // empty string when none is stored.
                intent.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", ""));
                intent.putExtra("category", "evolok_subscription");
                startActivity(intent);
            }
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } catch (Exception e) {
            Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Runs only for a token that is present and not expired; otherwise no request is made. The
     * profile request is asynchronous, so the API calls below run later in its callback.
     */
    private void updateUI(LoginResult loginResult) {
        try {
            AccessToken accessToken = loginResult.getAccessToken();
            boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
            if (isLoggedIn) {
                GraphRequest.GraphJSONObjectCallback graphJSONObjectCallback = (jsonObject, response) -> {
                    try {
                        JSONObject profile = response.getJSONObject();
                        String token = accessToken.getToken();

                        try {

                            String email = "";
                            if (profile != null) {
                                if (profile.has("name"))
                                    profile.getString("name");
                                if (profile.has("first_name"))
                                    profile.getString("first_name");
                                if (profile.has("last_name"))
                                    profile.getString("last_name");
                                String fbId = "";
                                if (profile.has("id"))
                                    fbId = profile.getString("id");
                                if (profile.has("email"))
                                    email = profile.getString("email");
                                // An email is required for both exit paths; a profile without one
                                // ends the flow with a retry toast.
                                if (email.trim().length() > 0) {
                                    if (from.equalsIgnoreCase("premium")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("email", email);
                                        intent.putExtra("id", fbId);
                                        // The AccessToken object itself is put in the result, not
                                        // only its string form.
                                        intent.putExtra("token", accessToken);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        // A copy is taken because email is reassigned above and
                                        // the lambdas below need an effectively final variable.
                                        String finalEmail = email;
                                        EvolokApiCalls.evolokLoginSocial((isSuccesss, response1) -> {
                                            if (isSuccesss) {
                                                try {
                                                    if (response1.isSuccessful()) {
                                                        // The raw body is read as a string once and parsed
                                                        // into a JSONObject for the session ids.
                                                        String responesBody = ((ResponseBody) response1.body()).string();
                                                        Util.saveEvolokSessionIds(new JSONObject(responesBody));
                                                        // The second login call starts only after the
                                                        // session ids from the social login have been saved,
                                                        // and it sends the email with an empty second value.
                                                        EvolokApiCalls.evolokLogin((isSuccesss1, response11) -> {
                                                            if (isSuccesss1) {
                                                                try {
                                                                    if (response11.isSuccessful()) {
                                                                        JsonElement loginResponse = (JsonElement) response11.body();
                                                                        successful(mContext, loginResponse, finalEmail, "Logged in via Facebook");
                                                                    } else {
                                                                        Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                                                                        finish();
                                                                    }
                                                                } catch (Exception e) {
                                                                    Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                                                                    finish();
                                                                }
                                                            } else {
                                                                Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                                                                finish();
                                                            }
                                                        }, mContext, finalEmail, "");
                                                    } else {
                                                        // Only a 400 whose error code equals the
                                                        // social_email_in_use string leads to account
                                                        // linking; other errors end with a retry toast.
                                                        if (response1.code() == 400) {
                                                            JSONObject jsonObject1 = new JSONObject(response1.errorBody().string());
                                                            if (jsonObject1.getString("code").equalsIgnoreCase(getString(R.string.social_email_in_use))) {
                                                                // The third entry of the error's args array is
                                                                // passed on as idInUse.
                                                                String idInUse = jsonObject1.getJSONArray("args").get(2).toString();
                                                                Intent intent = new Intent(mContext, EvolokSignInLinking.class);
                                                                intent.putExtra("from", from);
                                                                intent.putExtra("idInUse", idInUse);
                                                                // The linking screen receives the Facebook token,
                                                                // app id and platform so it can continue with the
                                                                // same Facebook session.
                                                                intent.putExtra("access_token", accessToken);
                                                                intent.putExtra("client_id", getString(R.string.facebook_appid));
                                                                intent.putExtra("platform", getString(R.string.platform_fb));
                                                                startActivity(intent);
                                                                finish();
                                                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                                            } else {
                                                                Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                                                                finish();
                                                            }
                                                        } else {
                                                            Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                                                            finish();
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                                                    finish();
                                                }
                                            } else {
                                                Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                                                finish();
                                            }
                                        }, mContext, token, getString(R.string.facebook_appid), getString(R.string.platform_fb), finalEmail);
                                    }
                                } else {
                                    Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } else {
                                Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (Exception e) {
                        Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                };
                GraphRequest request = GraphRequest.newMeRequest(accessToken, graphJSONObjectCallback);
                Bundle parameters = new Bundle();
                // Requests only these profile fields; the email arrives only when the user has
                // granted the email permission.
                parameters.putString("fields", "id, name, first_name, last_name, email");
                request.setParameters(parameters);
                request.executeAsync();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook login screen returns here, and forwarding to callbackManager is what fires
        // the onSuccess, onCancel or onError callbacks registered in setDefaultBehavior.
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the activity result to the login manager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing keeps its window from staying attached to a
        // destroyed activity.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = EvolokLoginFacebook.this;
        // Read from the intent but not used further in this class.
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        if (getIntent() != null && getIntent().getStringExtra("from") != null)
            from = getIntent().getStringExtra("from");

        // An existing token first has its permissions revoked, and the logout happens in that
        // request's callback, so an earlier Facebook session is not carried into this login. The
        // login then starts from that callback.
        boolean hadToken = AccessToken.getCurrentAccessToken() != null;
        if (hadToken) {
            try {
                GraphRequest revokePermissionRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, response -> {
                    LoginManager.getInstance().logOut();
                    LoginManager.getInstance().logInWithReadPermissions(EvolokLoginFacebook.this, Arrays.asList("public_profile", "email"));
                });
                revokePermissionRequest.executeAsync();
            } catch (Exception e) {
                // If building or sending the revoke request throws, the flag is cleared so the
                // login below starts directly instead of waiting on a callback.
                hadToken = false;
            }
        }

        try {
            // The SDK is initialised before LoginManager is used here; the logout clears the
            // current session right away, while a pending revoke callback also logs out before
            // starting its own login.
            FacebookSdk.sdkInitialize(EvolokLoginFacebook.this);
            LoginManager.getInstance().logOut();
            if (!hadToken) {
                LoginManager.getInstance().logInWithReadPermissions(EvolokLoginFacebook.this, Arrays.asList("public_profile", "email"));
            }
            // Registers the callback after the login has been launched; results arrive later
            // through onActivityResult, by which time callbackManager is set.
            setDefaultBehavior();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(EvolokLoginFacebook.this, "Connection error, please try again", Toast.LENGTH_SHORT).show();
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Builds the API service when a Retrofit client is available, opens the "login_credential"
     * preferences with an editor, and creates callbackManager and the login callback.
     */
    public void setDefaultBehavior() {
        if (EpaperRetrofitClient.getClient(mContext) != null)
            apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);

        spLogin = getSharedPreferences("login_credential",
                MODE_PRIVATE);
        editorLogin = spLogin.edit();

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // A null result is ignored, and the activity stays open.
                        if (loginResult != null) {
                            try {
                                // The dialog is shown before updateUI and is later dismissed in
                                // successful() or onDestroy; if showing it or starting the profile
                                // request throws, the activity closes.
                                dialog = ProgressDialog.show(mContext, "Loading", "Please wait ...", true);
                                updateUI(loginResult);
                            } catch (Exception e) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled Facebook login closes the screen with no message.
                        finish();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(mContext, getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

}
