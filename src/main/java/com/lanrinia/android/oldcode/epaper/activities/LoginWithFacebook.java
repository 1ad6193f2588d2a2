/*
 * Runs a Facebook sign-in and passes the result either back to the calling screen or on to the
 * e-paper backend. onCreate clears any existing Facebook session and starts a read-permission
 * login for public_profile and email. It also registers a callback, and the login result reaches
 * that callback through onActivityResult. On success, updateUI fetches the profile with a Graph
 * "me" request and branches on the "from" extra: "premium" returns the email, id and token with
 * RESULT_OK, "ePaperSignUp" registers the social account and then logs in, and anything else logs
 * in directly. Most failure paths show a toast and finish the activity.
 */
package com.lanrinia.android.oldcode.epaper.activities;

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
import com.google.gson.JsonObject;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginWithFacebook extends AppCompatActivity {

    /**
     * Created in setDefaultBehavior. onActivityResult forwards into it, so it must exist before
     * any login result arrives, or that forward would hit a null reference.
     */
    private CallbackManager callbackManager;
    private Context mContext = null;
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    private boolean isLogin;
    /**
     * Chooses the branch in updateUI. It stays empty when the extra is absent, which matches
     * neither "premium" nor "ePaperSignUp", so the plain login path runs.
     */
    String from = "";

    /**
     * Set only when EpaperRetrofitClient.getClient returns non-null. If it stays null, the calls
     * in socialRegister and login throw, and their catch blocks show the retry toast and finish.
     */
    private EpaperApiInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        // Only a non-null "from" extra replaces the empty default, so the later equalsIgnoreCase
        // calls never run on null.
        if (getIntent() != null && getIntent().getStringExtra("from") != null) {
            from = getIntent().getStringExtra("from");
        }

        // Revoke the permissions of any existing session before starting a fresh login
        boolean hadToken = AccessToken.getCurrentAccessToken() != null;
        if (hadToken) {
            try {
                // The DELETE on /me/permissions revokes the app's grants for the current token. It
                // runs asynchronously; its logOut runs whatever the response was, and the fresh
                // login starts after it.
                GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        LoginManager.getInstance().logOut();
                        LoginManager.getInstance().logInWithReadPermissions(LoginWithFacebook.this, Arrays.asList("public_profile", "email"));
                    }
                });
                graphRequest.executeAsync();
            } catch (Exception e) {
                // If building or queuing the revoke request throws, hadToken is cleared so the
                // block below starts the login itself instead of waiting for a callback that may
                // never run.
                hadToken = false;
            }
        }
        try {
            FacebookSdk.sdkInitialize(this);
            LoginManager.getInstance().logOut();
            // When a revoke request was queued, its callback starts the login, so starting it here
            // as well would open a second login flow.
            if (!hadToken) {
                LoginManager.getInstance().logInWithReadPermissions(LoginWithFacebook.this, Arrays.asList("public_profile", "email"));
            }

            // The login result only comes back later, through onActivityResult, so registering the
            // callback here is in time.
            setDefaultBehavior();
        } catch (Exception ex) {
            // A setup failure closes the activity at once; overridePendingTransition(0, 0)
            // suppresses the exit animation.
            ex.printStackTrace();
            Toast.makeText(mContext, "Connection error, please try again", Toast.LENGTH_SHORT).show();
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Prepares the API service, the login preferences and the Facebook callback, and onCreate
     * calls it after the login has been started. The callback sends success to updateUI, cancel to
     * a silent finish and errors to a toast followed by finish.
     */
    public void setDefaultBehavior() {
        if (EpaperRetrofitClient.getClient(mContext) != null) {
            apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);
        }

        // The private "login_credential" preferences and their editor are kept in fields so that
        // handleLogin can write to them later.
        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // A null result is ignored, which leaves the activity open with no further
                        // action.
                        if (loginResult != null) {
                            try {
                                updateUI(loginResult);
                            } catch (Exception e) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(mContext, getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the Facebook SDK without filtering on requestCode, and that is
        // what fires the callback registered in setDefaultBehavior.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Needs a token that is non-null and not expired. Without one, no request is sent and the
     * activity stays open.
     */
    private void updateUI(final LoginResult loginResult) {
        try {
            final AccessToken accessToken = loginResult.getAccessToken();
            boolean isLoggedIn = accessToken != null && !accessToken.isExpired();

            if (isLoggedIn) {
                GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
                    try {
                        // A null JSON body skips every branch below, so nothing further happens
                        // and the activity stays open.
                        final JSONObject json = response.getJSONObject();
                        final String socialToken = accessToken.getToken();
                        try {
                            if (json != null) {
                                // Each field defaults to an empty string when it is absent, so
                                // only a missing email stops the flow. For example, a profile with
                                // id and name but no email ends in the retry toast.
                                String name = "", first_name = "", last_name = "", socialId = "", email = "";
                                if (json.has("name"))
                                    name = json.getString("name");
                                if (json.has("first_name"))
                                    first_name = json.getString("first_name");
                                if (json.has("last_name"))
                                    last_name = json.getString("last_name");
                                if (json.has("id"))
                                    socialId = json.getString("id");

                                if (json.has("email"))
                                    email = json.getString("email");

                                // When the email is missing or blank, the retry message is
                                // shown and the activity finishes.
                                if (email.trim().length() > 0) {
                                    if (from.equalsIgnoreCase("premium")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("email", email);
                                        intent.putExtra("id", socialId);
                                        // Unlike the other branches, which pass the token string,
                                        // this puts the AccessToken object itself into the extra.
                                        intent.putExtra("token", accessToken);

                                        // The result is set before finish so that the caller
                                        // receives RESULT_OK together with these extras.
                                        setResult(RESULT_OK, intent);
                                        finish();

                                    } else if (from.equalsIgnoreCase("ePaperSignUp")) {
                                        socialRegister(email, socialId, socialToken);
                                    } else {
                                        login(email, socialId, socialToken);
                                    }
                                } else {
                                    Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (Exception e) {
                        Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                Bundle bundler = new Bundle();
                // The "fields" parameter limits the Graph response to these keys, and email
                // appears only when that permission was granted.
                bundler.putString("fields", "id, name, first_name, last_name, email");
                request.setParameters(bundler);
                request.executeAsync();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void socialRegister(final String email, final String socialId, final String socialToken) {
        try {

            // Arguments are positional and follow this interface method's order. loginSocial takes
            // the same values in a different order ("f" fifth instead of first), so keep each list
            // matched to its own method.
            Call<JsonElement> call = apiService.socialRegister(
                    "f",
                    Util.getDeviceId(mContext),
                    email,
                    "",
                    "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                    socialId,
                    socialToken);

            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        JsonElement responseBody = response.body();
                        // Both branches call login, so the registration result never stops the
                        // flow. A failed registration, for example for an existing account, still
                        // goes on to log in.
                        if (response.isSuccessful()) {
                            login(email, socialId, socialToken);
                        } else {
                            login(email, socialId, socialToken);
                        }
                    } catch (Exception e) {
                        Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } catch (Exception e) {
            Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void login(final String email, final String socialId, final String socialToken) {
        try {

            Call<JsonElement> call = apiService.loginSocial(
                    Util.getDeviceId(mContext),
                    email,
                    "",
                    "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                    "f",
                    socialId,
                    socialToken);

            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        JsonElement responseBody = response.body();

                        if (response.isSuccessful()) {
                            // On success the user details are saved through Util with the "Logged
                            // in via Facebook" label, and the activity closes without animation.
                            Util.saveUserDetails(mContext,responseBody,email,"Logged in via Facebook");
                            finish();
                            overridePendingTransition(0, 0);

                        } else {
                            if (response.errorBody() != null) {
                                try {
                                    // errorBody().string() consumes the response body, which is
                                    // then parsed as JSON for Util.showErrorMessage. On this path
                                    // the activity is not finished after the message.
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    Util.showErrorMessage(mContext, jObjError);

                                } catch (Exception e) {
                                    // Reached when the error body is not valid JSON or cannot be
                                    // read. The activity then closes, unlike the case where the
                                    // parsed error was shown.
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
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } catch (Exception e) {
            Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    /**
     * Copies the user object found at data.user in a login response into the login_credential
     * preferences. It needs setDefaultBehavior to have run first so that editorLogin is set. Each
     * key read below must be present and non-null, or the get and getAsString chain throws.
     */
    private void handleLogin(JsonElement userLogin) {
        // Expects a response shaped like {"data":{"user":{...}}}. If "data" or "user" is missing
        // or not an object, this chain throws before anything is written.
        JsonObject userObj = userLogin.getAsJsonObject()
                .get("data")
                .getAsJsonObject()
                .get("user")
                .getAsJsonObject();

        editorLogin.putString("user_f_Name", userObj.get("user_first_name").getAsString());
        editorLogin.putString("user_l_Name", userObj.get("user_last_name").getAsString());
        editorLogin.putString("user_country", userObj.get("user_country").getAsString());
        editorLogin.putString("user_country_abbr", userObj.get("user_country_abbreviation").getAsString());
        editorLogin.putString("user_state", userObj.get("user_state").getAsString());
        editorLogin.putString("user_state_abbr", userObj.get("user_state_abbreviation").getAsString());
        editorLogin.putString("user_city", userObj.get("user_city").getAsString());
        editorLogin.putString("user_street", userObj.get("user_name").getAsString());
        editorLogin.putString("user_pincode", userObj.get("user_name").getAsString());
        editorLogin.putString("user_id", userObj.get("user_id").getAsString());
        editorLogin.putString("user_email", userObj.get("user_email").getAsString());
        editorLogin.putString("user_mobile", userObj.get("user_phone").getAsString());
        editorLogin.putString("user_profile_image", userObj.get("user_pic").getAsString());
        editorLogin.putString("user_gender", userObj.get("user_gender").getAsString());
        editorLogin.putString("user_dob", userObj.get("user_dob").getAsString());
        // isConnected set to true and payment_done set to false mark the stored state as a fresh
        // logged-in session.
        editorLogin.putBoolean("isConnected", true);
        editorLogin.putString("actype", "Logged in via Facebook");
        editorLogin.putBoolean("payment_done",false);
        // commit writes all the keys synchronously in one batch, so none of the values are saved
        // if an earlier getAsString throws.
        editorLogin.commit();

    }
}
