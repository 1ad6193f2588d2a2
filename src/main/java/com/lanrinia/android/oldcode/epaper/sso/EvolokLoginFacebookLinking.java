/*
 * Runs a Facebook login with no layout of its own, then either hands the Facebook email, id and
 * token back to the caller or signs the user in with the Evolok service and links the account.
 * onCreate reads the intent extras, clears any earlier Facebook session, starts a read-permission
 * login and registers the callback. The SDK delivers the login result through onActivityResult
 * into callbackManager. On success a Graph "me" request fetches the profile, and updateUI chains
 * the Evolok social login, the Evolok login and the link call, which uses the access_token,
 * client_id and platform taken from the intent. If the email is already in use, the user is sent
 * to EvolokSignInLinking with the Facebook token.
 */
package com.lanrinia.android.oldcode.epaper.sso;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvolokLoginFacebookLinking extends AppCompatActivity {

    /**
     * Created in setDefaultBehavior. onActivityResult forwards every result to it, so it must
     * exist before the login activity returns.
     */
    private CallbackManager callbackManager;
    private Context mContext = null;
    private boolean isLogin;
    private EpaperApiInterface apiService;

    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    private ProgressDialog dialog;

    /**
     * Stays "" when the intent has no "from" extra. Then the "premium" check in updateUI is false
     * and the Evolok path runs.
     */
    String from = "";
    /**
     * These three come from the screen that started this one and are passed unchanged to
     * evolokLinkAccount. They stay null when the intent has no "from" extra.
     */
    String access_token;
    String client_id;
    String platform;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = EvolokLoginFacebookLinking.this;
        isLogin = getIntent().getBooleanExtra("isLogin", false);

        // The extras are copied only when "from" is present.
        if (getIntent() != null && getIntent().getStringExtra("from") != null) {
            from = getIntent().getStringExtra("from");
            access_token = getIntent().getStringExtra("access_token");
            client_id = getIntent().getStringExtra("client_id");
            platform = getIntent().getStringExtra("platform");
        }

        FacebookSdk.sdkInitialize(this);
        // Logging out first discards any cached Facebook session, so a new login runs rather than
        // reusing an old one.
        LoginManager.getInstance().logOut();
        // The email permission is requested because updateUI does nothing further when the Graph
        // response has no email.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        // The callback is registered after the login is started. This works because the result
        // only reaches callbackManager later, through onActivityResult.
        setDefaultBehavior();
    }

    public void setDefaultBehavior() {

        // If no client is available, apiService stays null. Only socialRegister and login use it.
        if (EpaperRetrofitClient.getClient(mContext) != null) {
            apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);
        }

        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(
                callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // A null result is ignored. Any exception thrown while building or
                        // starting the Graph request is caught here with no message, and the
                        // screen stays open.
                        if (loginResult != null) {
                            try {
                                updateUI(loginResult);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // The screen closes without setResult, so a caller waiting for a result
                        // receives RESULT_CANCELED.
                        finish();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                        finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the Facebook login activity's result to the SDK, which then calls onSuccess,
        // onCancel or onError above.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes the token from the login result, asks the Graph API for the profile fields, and routes
     * the user by the "from" extra and the Evolok responses.
     */
    private void updateUI(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        boolean isLoggedIn = accessToken != null;

        // Without a token the method returns and the activity stays open.
        if (!isLoggedIn) {
            return;
        }

        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                (object, response) -> {
                    try {
                        JSONObject AppacketData = response.getJSONObject();
                        // This token is reused for the premium result, for the Evolok social login
                        // and for the email-in-use hand-off.
                        final String facebook_token = accessToken.getToken();

                        // A null JSON object leaves the screen open with no message.
                        if (AppacketData != null) {

                            String name, fNAme, lName, id;
                            name = "";
                            fNAme = "";
                            lName = "";

                            try {
                                if (AppacketData.has("name")) {
                                    name = AppacketData.getString("name");
                                }
                                if (AppacketData.has("first_name")) {
                                    fNAme = AppacketData.getString("first_name");
                                }
                                if (AppacketData.has("last_name")) {
                                    lName = AppacketData.getString("last_name");
                                }

                                // id defaults to "" when Graph returns no "id" field.
                                id = "";
                                if (AppacketData.has("id")) {
                                    id = AppacketData.getString("id");
                                }

                                // A missing email becomes "". A blank or whitespace-only email
                                // ends here without a message.
                                final String email = AppacketData.has("email") ? AppacketData.getString("email") : "";
                                if (email.trim().length() > 0) {
                                    // The premium path makes no Evolok calls. It returns the
                                    // email, Facebook id and token to the caller with RESULT_OK.
                                    if (from.equalsIgnoreCase("premium")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("email", email);
                                        intent.putExtra("id", id);
                                        intent.putExtra("token", facebook_token);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {

                                        // Evolok social login with the Facebook token, app id and
                                        // platform. On success, the session ids from its body are
                                        // saved before evolokLogin runs.
                                        EvolokApiCalls.evolokLoginSocial((success, response1) -> {
                                            if (success) {
                                                try {
                                                    if (response1.isSuccessful()) {
                                                        String strResponse = response1.body().string();
                                                        JSONObject responseObject = new JSONObject(strResponse);
                                                        Util.saveEvolokSessionIds(responseObject);

                                                        // Logs in with the Facebook email and an empty
                                                        // second argument.
                                                        EvolokApiCalls.evolokLogin((success1, response2) -> {
                                                            if (success1) {
                                                                try {
                                                                    if (response2.isSuccessful()) {
                                                                        // This body is saved only after linking succeeds. A
                                                                        // failed link shows the retry message and closes
                                                                        // the screen.
                                                                        JsonElement jsonElement = response2.body();
                                                                        // The link call uses the intent's access_token,
                                                                        // client_id and platform, not this Facebook token.
                                                                        EvolokApiCalls.evolokLinkAccount(new EvolokApiCalls.CallbackEvolok() {
                                                                            @Override
                                                                            public void onDataLoaded(boolean success2, Response<okhttp3.ResponseBody> response) {
                                                                                if (success2) {
                                                                                    // successful receives the email as its id argument,
                                                                                    // along with the Facebook login label.
                                                                                    successful(mContext, jsonElement, email, "Logged in via Facebook");
                                                                                } else {
                                                                                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                                                                                    finish();
                                                                                }
                                                                            }
                                                                        }, mContext, access_token, client_id, platform);
                                                                    } else {
                                                                        // When evolokLogin is not successful, the message is
                                                                        // shown but the screen stays open, unlike a failed
                                                                        // link.
                                                                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                                                                }
                                                            } else {
                                                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                                                            }
                                                        }, mContext, email, "");
                                                    } else if (response1.code() == 400) {

                                                        // A 400 carrying the social_email_in_use code means
                                                        // the email is already in use. Index 2 of "args" is
                                                        // forwarded as idInUse. A 400 with any other code
                                                        // shows the retry message and closes the screen.
                                                        // Fewer than three args throws, and
                                                        // the catch below shows the retry message.
                                                        JSONObject errorObject = new JSONObject(response1.errorBody().string());
                                                        if (errorObject.getString("code").equalsIgnoreCase(getString(R.string.social_email_in_use))) {
                                                            String id1 = "";
                                                            JSONArray jsonArray = errorObject.getJSONArray("args");
                                                            id1 = jsonArray.get(2).toString();

                                                            // Hands the Facebook token, app id and platform to
                                                            // the sign-in screen together with the id of the
                                                            // existing account.
                                                            Intent intent = new Intent(mContext, EvolokSignInLinking.class);
                                                            intent.putExtra("from", from);
                                                            intent.putExtra("idInUse", id1);
                                                            intent.putExtra("access_token", facebook_token);
                                                            intent.putExtra("client_id", getString(R.string.facebook_appid));
                                                            intent.putExtra("platform", getString(R.string.platform_fb));
                                                            startActivity(intent);
                                                            finish();
                                                            // A transition of 0, 0 closes the screen without an
                                                            // animation.
                                                            overridePendingTransition(0, 0);
                                                        } else {
                                                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                                                            finish();
                                                        }
                                                    } else {
                                                        // Any other unsuccessful status, for example 500,
                                                        // shows the message and leaves the screen open.
                                                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                                                }
                                            } else {
                                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                                            }
                                        }, mContext, facebook_token, getString(R.string.facebook_appid), getString(R.string.platform_fb), email);
                                    }
                                }
                            } catch (JSONException e) {
                                // A JSONException from reading the profile is only logged, so the
                                // screen stays open.
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        // Any other failure in handling the response shows the retry message and
                        // closes the screen.
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                        finish();
                    }
                });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, name, first_name, last_name, email");
        request.setParameters(parameters);
        // Returns at once. The profile is handled later in the callback above.
        request.executeAsync();
    }


    /**
     * The id parameter receives whatever identifier the caller passes. If saving or the toast
     * throws, the retry message is shown and the activity closes.
     */
    private void successful(Context mContext, JsonElement jsonElement, String id, String actype) {
        try {
            // The details are saved before the toast, so a failed save skips the success toast and
            // goes to the catch.
            Util.saveUserDetailsEvolokSSO(mContext, jsonElement, id, actype);
            Util.showCustomEpaperToast(mContext, getString(R.string.logged_in_successfully));
            finish();
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            Util.showErrorMessage(mContext, getString(R.string.try_again));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without setting a result.
        super.onBackPressed();
        finish();
    }

    /**
     * Shows a blocking progress dialog and posts a social registration for the email, social id
     * and social token. Whatever status comes back, it continues with login. Only a network
     * failure stops it with the retry message.
     */
    private void socialRegister(String email, String social_id, String social_token) {
        try {
            // The dialog field is replaced on each call. Each callback dismisses the dialog before
            // doing anything else.
            dialog = ProgressDialog.show(EvolokLoginFacebookLinking.this, "Loading", "Please wait ...", true);

            Call<JsonElement> call = apiService.socialRegister("f", Util.getDeviceId(mContext), email,
                    "",
                    "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                    social_id,
                    social_token);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    dialog.dismiss();
                    try {
                        JsonElement jsonElement = response.body();
                        if (response.isSuccessful()) {
                            // Both branches call login with the same arguments, so the
                            // registration response body is never read.
                            login(email, social_id, social_token);
                        } else {
                            login(email, social_id, social_token);
                        }
                    } catch (Exception e) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    dialog.dismiss();
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Posts a social login. On success it saves the user details under the email with the Facebook
     * login label and closes the screen. On failure it shows the server's error JSON, or the retry
     * message when there is no error body or the body is not JSON.
     */
    private void login(String email, String social_id, String social_token) {
        try {
            // This replaces any dialog left in the field by socialRegister, which has already
            // dismissed its own.
            dialog = ProgressDialog.show(EvolokLoginFacebookLinking.this, "Loading", "Please wait ...", true);

            Call<JsonElement> call = apiService.loginSocial(Util.getDeviceId(mContext), email, "",
                    "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                    "f", social_id, social_token);

            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    dialog.dismiss();
                    try {
                        JsonElement jsonElement = response.body();
                        if (response.isSuccessful()) {
                            Util.saveUserDetails(mContext, jsonElement, email, "Logged in via Facebook");
                            finish();
                            overridePendingTransition(0, 0);
                        } else {
                            // An unsuccessful response normally carries an error body. The null
                            // check covers the case where it does not.
                            if (response.errorBody() != null) {
                                try {
                                    JSONObject responseObject = new JSONObject(response.errorBody().string());
                                    Util.showErrorMessage(mContext, responseObject);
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
                    dialog.dismiss();
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Reads data.user from the login JSON and copies its fields into the login_credential
     * preferences. Each field must be present. A missing key makes get return null, and
     * getAsString then throws before commit, so nothing is written.
     */
    private void handleLogin(JsonElement jsonElement) {

        JsonObject mainObject = jsonElement.getAsJsonObject();
        JsonElement dataElement = mainObject.get("data");

        JsonObject dataobject = dataElement.getAsJsonObject();
        JsonElement userElement = dataobject.get("user");
        JsonObject dataList = userElement.getAsJsonObject();

        editorLogin.putString("user_f_Name", dataList.get("user_first_name").getAsString());
        editorLogin.putString("user_l_Name", dataList.get("user_last_name").getAsString());
        editorLogin.putString("user_country", dataList.get("user_country").getAsString());
        editorLogin.putString("user_country_abbr", dataList.get("user_country_abbreviation").getAsString());
        editorLogin.putString("user_state", dataList.get("user_state").getAsString());
        editorLogin.putString("user_state_abbr", dataList.get("user_state_abbreviation").getAsString());
        editorLogin.putString("user_city", dataList.get("user_city").getAsString());
        editorLogin.putString("user_street", dataList.get("user_name").getAsString());
        editorLogin.putString("user_pincode", dataList.get("user_name").getAsString());
        editorLogin.putString("user_id", dataList.get("user_id").getAsString());
        editorLogin.putString("user_email", dataList.get("user_email").getAsString());
        editorLogin.putString("user_mobile", dataList.get("user_phone").getAsString());
        editorLogin.putString("user_profile_image", dataList.get("user_pic").getAsString());
        editorLogin.putString("user_gender", dataList.get("user_gender").getAsString());
        editorLogin.putString("user_dob", dataList.get("user_dob").getAsString());
        // Marks the user as connected through Facebook, with payment_done reset to false.
        editorLogin.putBoolean("isConnected", true);
        editorLogin.putString("actype", "Logged in via Facebook");
        editorLogin.putBoolean("payment_done", false);
        // commit writes synchronously. Its boolean result is ignored.
        editorLogin.commit();
    }

}
