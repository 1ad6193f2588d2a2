/*
 * Signs the user in through the Facebook SDK and turns the result into an app account session.
 * onCreate revokes the permissions of any cached token and then starts a read-permission login for
 * public_profile and email. setDefaultBehavior builds the API service, the login_credential
 * preferences and the CallbackManager that onActivityResult feeds. A successful login reaches
 * updateUI, which asks the Graph API for the user's fields. Depending on the "from" extra, it
 * hands email, id and token back to the caller, registers and then logs in, or logs in directly.
 * Most failure paths show a toast and finish the activity.
 */
package com.ie.epaper.activities;

import activity.ie.com.ieapp.R;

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
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.Util.Util;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginWithFacebook extends AppCompatActivity {
    /**
     * Preferences file "login_credential", opened in setDefaultBehavior; handleLogin writes the
     * user's profile into it through editorLogin, so setDefaultBehavior must run before
     * handleLogin.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;


    private boolean isLogin;

    /**
     * Created in setDefaultBehavior and registered with the LoginManager singleton, so login
     * results are dispatched to the FacebookCallback defined there.
     */
    private CallbackManager callbackManager;
    private Context mContext = null;
    /**
     * Selects the flow after login: "premium" and "ePaperSignUp" are matched ignoring case in
     * updateUI, and anything else, including this empty default, logs in directly.
     */
    String from="";
    /**
     * Stays null when EpaperRetrofitClient.getClient returns null; socialRegister and login then
     * throw inside their try blocks, which show a toast and finish.
     */
    private EpaperApiInterface apiService;

    /**
     * The SDK's login screen reports back here, and forwarding to callbackManager is what triggers
     * onSuccess, onCancel or onError.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        callbackManager.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Copies the fields of data.user from a server reply into login_credential, then sets
     * isConnected true, payment_done false and the account-type label. A missing key makes get
     * return null, so the chained getAsString throws and nothing is committed. commit writes
     * synchronously.
     */
    private void handleLogin(JsonElement jsonElement) {
        JsonObject user = jsonElement.getAsJsonObject().get("data").getAsJsonObject().get("user").getAsJsonObject();
        editorLogin.putString("user_f_Name", user.get("user_first_name").getAsString());
        editorLogin.putString("user_l_Name", user.get("user_last_name").getAsString());
        editorLogin.putString("user_country", user.get("user_country").getAsString());
        editorLogin.putString("user_country_abbr", user.get("user_country_abbreviation").getAsString());
        editorLogin.putString("user_state", user.get("user_state").getAsString());
        editorLogin.putString("user_state_abbr", user.get("user_state_abbreviation").getAsString());
        editorLogin.putString("user_city", user.get("user_city").getAsString());
        editorLogin.putString("user_street", user.get("user_name").getAsString());
        editorLogin.putString("user_pincode", user.get("user_name").getAsString());
        editorLogin.putString("user_id", user.get("user_id").getAsString());
        editorLogin.putString("user_email", user.get("user_email").getAsString());
        editorLogin.putString("user_mobile", user.get("user_phone").getAsString());
        editorLogin.putString("user_profile_image", user.get("user_pic").getAsString());
        editorLogin.putString("user_gender", user.get("user_gender").getAsString());
        editorLogin.putString("user_dob", user.get("user_dob").getAsString());
        editorLogin.putBoolean("isConnected", true);
        editorLogin.putString("actype", "Logged in via Facebook");
        editorLogin.putBoolean("payment_done",false);
        editorLogin.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        isLogin = getIntent().getBooleanExtra("isLogin", false);
        // from is only overwritten when the extra exists, so it never becomes null and the
        // equalsIgnoreCase calls in updateUI cannot throw on it.
        if (getIntent() != null && getIntent().getStringExtra("from") != null) {
            from = getIntent().getStringExtra("from");
        }
        // A cached token has all its granted permissions revoked through a DELETE on
        // /me/permissions, and the session is logged out once that request completes. The login
        // then starts from that callback and asks for permissions again.
        boolean hadToken = AccessToken.getCurrentAccessToken() != null;
        if (hadToken) {
            try {
                GraphRequest request = new GraphRequest(
                        AccessToken.getCurrentAccessToken(),
                        "/me/permissions/",
                        null,
                        HttpMethod.DELETE,
                        new GraphRequest.Callback() {
                            @Override
                            public void onCompleted(GraphResponse response) {
                                LoginManager.getInstance().logOut();
                                LoginManager.getInstance().logInWithReadPermissions(LoginWithFacebook.this, Arrays.asList("public_profile", "email"));
                            }
                        });
                request.executeAsync();
            } catch (Exception e) {
                // If building or starting the revoke request throws, the flag is cleared so the
                // login is started directly below instead of from the revoke callback.
                hadToken = false;
            }
        }
        try {
            FacebookSdk.sdkInitialize(this);
            // Clears the current session before a fresh login. The revoke request already holds
            // the token it was built with, so this logOut does not stop it.
            LoginManager.getInstance().logOut();
            // When a token existed, the login is started from the revoke callback instead, so it
            // is started only once either way.
            if (!hadToken) {
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
            }

            // This runs inside onCreate, before any login result can arrive. The result
            // only comes back later through onActivityResult, so the callback is registered before
            // it is needed.
            setDefaultBehavior();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Connection error, please try again", Toast.LENGTH_SHORT).show();
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /* Set default behaviour */
    public void setDefaultBehavior() {
        // getClient is called twice here: once for the null check and once to create the service.
        if (EpaperRetrofitClient.getClient(mContext) != null) {
            apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);
        }
        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        if (loginResult != null) {
                            try {
                                // updateUI catches its own exceptions, so this catch only covers
                                // anything that escapes it. It finishes without a toast.
                                updateUI(loginResult);
                            } catch (Exception e) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling finishes without setting a result, so a caller started for a
                        // result receives RESULT_CANCELED.
                        finish();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(mContext, getResources().getString(R.string.connection_error),
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
        );
    }

    private void updateUI(LoginResult results) {
        try {
            AccessToken accessToken = results.getAccessToken();
            // Only a present, unexpired token leads to the Graph request. Otherwise nothing
            // further happens here and the activity stays open.
            boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
            if (isLoggedIn) {

                GraphRequest request = GraphRequest.newMeRequest(
                        accessToken,
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                try {
                                    // The JSON is taken from the response rather than the
                                    // callback's object parameter. When it is null, all handling
                                    // below is skipped.
                                    JSONObject json = response.getJSONObject();
                                    final AccessToken token = accessToken;
                                    final String accestoken = token.getToken();
                                    if (json != null) {
                                        try {
                                            String id = "";
                                            String email = "";
                                            if (json.has("name")) {
                                                json.getString("name");
                                            }
                                            if (json.has("first_name")) {
                                                json.getString("first_name");
                                            }
                                            if (json.has("last_name")) {
                                                json.getString("last_name");
                                            }
                                            // id and email stay empty strings when the reply lacks
                                            // them. email is present only if the user granted the
                                            // email permission.
                                            if (json.has("id")) {
                                                id = json.getString("id");
                                            }
                                            if (json.has("email")) {
                                                email = json.getString("email");
                                            }

                                            // A blank email, such as "  ", trims to length 0, so
                                            // none of the three flows runs.
                                            if (email.trim().length() > 0) {
                                                if(from.equalsIgnoreCase("premium")){
                                                    Intent intent=new Intent();
                                                    intent.putExtra("email",email);
                                                    intent.putExtra("id",id);
                                                    // This flow passes the AccessToken object itself,
                                                    // while the other two pass its string form
                                                    // (accestoken) to the server.
                                                    intent.putExtra("token",token);
                                                    setResult(RESULT_OK,intent);
                                                    finish();
                                                }else if(from.equalsIgnoreCase("ePaperSignUp")){
                                                    socialRegister(email,id,accestoken);
                                                }else{
                                                    login(email,id,accestoken);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }

                        });
                Bundle parameters = new Bundle();
                // Limits the /me reply to these fields, which are the ones read in the callback
                // above.
                parameters.putString("fields", "id, name, first_name, last_name, email");

                request.setParameters(parameters);
                request.executeAsync();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void socialRegister(String email, String socialId, String acesstoken) {

        try {
            // The arguments are positional: the literal "f", the device id, the email, an empty
            // string, a fixed JSON source descriptor, the Facebook id and the token string. Their
            // order must match the parameter list of socialRegister.
            apiService.socialRegister("f",Util.getDeviceId(mContext), email, "", "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", socialId, acesstoken).enqueue(new Callback<JsonElement>() {
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        JsonElement jsonElement = response.body();
                        // Both outcomes continue to login with the same credentials, and the body
                        // read above is not examined. Sign-up therefore always ends in a login
                        // attempt unless the call itself fails.
                        if (response.isSuccessful()) {
                            login(email,socialId,acesstoken);
                        } else {
                            login(email,socialId,acesstoken);
                        }
                    } catch (Exception e) {
                        Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                }
            });

        } catch (Exception error) {
            Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void login(String email, String socialId, String acesstoken) {
        try {
            // This call passes the same fixed JSON string and "f" as socialRegister but in
            // different positions, so each call's order must follow its own method's parameter
            // list.
            apiService.loginSocial(Util.getDeviceId(mContext),email, "","{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", "f",socialId, acesstoken).enqueue(new Callback<JsonElement>() {
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        JsonElement jsonElement = response.body();
                        if (response.isSuccessful()) {
                            // Stores the user from the reply body together with the email and the
                            // account-type label, then closes the activity without a transition.
                            Util.saveUserDetails(mContext, jsonElement, email, "Logged in via Facebook");
                            finish();
                            overridePendingTransition(0,0);

                        } else {

                            // An error body is parsed as JSON and shown through
                            // Util.showErrorMessage, and the activity then stays open. Only a
                            // parse failure, or a missing error body, finishes it.
                            if (response.errorBody() != null) {
                                try {
                                    JSONObject jsonObject =
                                            new JSONObject(response.errorBody().string());
                                    Util.showErrorMessage(mContext, jsonObject);

                                } catch (Exception e) {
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
            });

        } catch (Exception error) {
            Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
