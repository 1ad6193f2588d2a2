/*
 * Signs the user in with Facebook as soon as the activity opens, then either hands the Facebook
 * identity back to the caller or links it to an account through the EvolokApiCalls chain. onCreate
 * reads the caller's extras, clears any current Facebook session and starts a read-permission
 * login. setDefaultBehavior builds the API client, the login_credential preferences and the
 * Facebook callback, whose onSuccess passes the result to updateUI. updateUI fetches the Graph
 * profile and then either returns email, id and token to a "premium" caller, or runs
 * evolokLoginSocial, evolokLogin and evolokLinkAccount in sequence, each starting only from the
 * previous one's callback. A 400 with the social_email_in_use code hands off to
 * EvolokSignInLinking; most other failures show the retry message.
 */
package com.ie.epaper.sso;

import activity.ie.com.ieapp.R;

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
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.Util.Util;

import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvolokLoginFacebookLinking extends AppCompatActivity {
    /**
     * Read from the isLogin extra in onCreate; false when the extra is absent.
     */
    private boolean isLogin;
    /**
     * Created in setDefaultBehavior; onActivityResult forwards every result to it, so it has to
     * exist before the Facebook login screen returns.
     */
    private CallbackManager callbackManager;
    /**
     * Stays null when EpaperRetrofitClient.getClient returns null.
     */
    private EpaperApiInterface apiService;
    /**
     * Set to this activity in onCreate and used for every Util call, Intent and EvolokApiCalls
     * request.
     */
    Context mContext = null;
    /**
     * Defaults to an empty string, so the equalsIgnoreCase check in updateUI can run even when the
     * caller sent no "from" extra.
     */
    String from = "";
    /**
     * Together with client_id and platform, set in onCreate only when the "from" extra is present,
     * otherwise null; these three go to evolokLinkAccount, unlike the fresh Facebook token used
     * for evolokLoginSocial.
     */
    String access_token;
    String client_id;
    String platform;
    /**
     * Shared by login and socialRegister; each show replaces the reference, and each callback
     * dismisses whichever dialog is current at that moment.
     */
    private ProgressDialog dialog;
    /**
     * File "login_credential" opened in mode 0 (private) by setDefaultBehavior; editorLogin is its
     * editor and handleLogin writes through it.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;

    /**
     * Expects a body shaped as data.user; a field that is absent makes get return null, so the
     * chained getAsString throws before commit is reached.
     */
    private void handleLogin(JsonElement result) {  //This method sets data in user details preferences when user is logged from network
        JsonObject userObject = result.getAsJsonObject().get("data").getAsJsonObject().get("user").getAsJsonObject(); //Logging in user.
        editorLogin.putString("user_f_Name",userObject.get("user_first_name").getAsString()); //Holds First Name of User logged In.
        editorLogin.putString("user_l_Name",userObject.get("user_last_name").getAsString()); //Holds Last Name of User logged In.
        editorLogin.putString("user_country",userObject.get("user_country").getAsString()); //Holds country Name of User logged In.
        editorLogin.putString("user_country_abbr",userObject.get("user_country_abbreviation").getAsString()); //Holds country abbr of User logged In.
        editorLogin.putString("user_state",userObject.get("user_state").getAsString()); // Holds state Name of User logged In.
        editorLogin.putString("user_state_abbr",userObject.get("user_state_abbreviation").getAsString()); // Holds state abbr of User logged In.
        editorLogin.putString("user_city", userObject.get("user_city").getAsString()); // Holds City of User logged In.
        editorLogin.putString("user_street", userObject.get("user_name").getAsString()); // Holds Street of User logged In.
        editorLogin.putString("user_pincode",userObject.get("user_name").getAsString()); // Holds Pin Code of User logged In.
        editorLogin.putString("user_id",userObject.get("user_id").getAsString());     // Holds User Id of User logged In.
        editorLogin.putString("user_email", userObject.get("user_email").getAsString()); //Holds User Email Id of user logged in..
        editorLogin.putString("user_mobile",userObject.get("user_phone").getAsString()); // Holds User Phone Number of user logged in.
        editorLogin.putString("user_profile_image",userObject.get("user_pic").getAsString()); // Holds User Profile picture of user logged in.
        editorLogin.putString("user_gender",userObject.get("user_gender").getAsString()); // Holds User Gender data.
        editorLogin.putString("user_dob",userObject.get("user_dob").getAsString()); // Holds user Date Of birth.
        // Marks the session as connected and resets payment_done to false on every call.
        editorLogin.putBoolean("isConnected", true);
        editorLogin.putString("actype", "Logged in via Facebook");
        editorLogin.putBoolean("payment_done", false);
        // commit writes synchronously, so the values are on disk when this method returns.
        editorLogin.commit();
    }

    /**
     * Sends a social login with the device id, the email, an empty string, a fixed source JSON,
     * the platform code "f", the social id and token; success saves the user through
     * Util.saveUserDetails and closes the screen.
     */
    private void login(final String email, final String socialId, final String socialToken) {
        try {
            // Indeterminate dialog that stays up until one of the callbacks below dismisses it.
            dialog = ProgressDialog.show(EvolokLoginFacebookLinking.this, "Loading", "Please wait ...", true);

            apiService.loginSocial(Util.getDeviceId(mContext),email,
                    "","{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                    "f",socialId,
                    socialToken).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // Dismissed first so that every branch below, including the exception path,
                    // leaves no dialog on screen.
                    dialog.dismiss();
                    try {

                        JsonElement jsonResult = response.body();

                        if (response.isSuccessful()) {
                            Util.saveUserDetails(mContext, jsonResult, email, "Logged in via Facebook");
                            finish();
                            // Zero animations make the activity vanish without a transition.
                            overridePendingTransition(0, 0);
                        } else {
                            // An error body is parsed as JSON so the server's message can be
                            // shown; a non-JSON body drops to the catch and the generic retry
                            // text.
                            if (response.errorBody() != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                    Util.showErrorMessage(mContext, jsonObject);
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
        } catch (Exception ex) {
        }
    }
    /**
     * Registers the social account and then logs in; both the success and the error branch call
     * login, so, for example, a registration refused because the account already exists still
     * proceeds to login.
     */
    private void socialRegister(final String email, final String socialId, final String socialToken) {
        try {
            dialog = ProgressDialog.show(EvolokLoginFacebookLinking.this, "Loading", "Please wait ...", true);

            apiService.socialRegister("f",Util.getDeviceId(mContext),
                    email,"",
                    "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                    socialId,
                    socialToken).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // Dismissed before login runs, since login shows a new dialog and overwrites
                    // the dialog field.
                    dialog.dismiss();
                    try {
                        JsonElement jsonResult = response.body();
                        // Only a transport failure in onFailure or an exception here stops the
                        // flow before login.
                        if (response.isSuccessful()) {
                            //Success Response
                            login(email, socialId, socialToken);
                        } else {
                            login(email, socialId, socialToken);
                        }
                    } catch (Exception ex) {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    dialog.dismiss();
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Saves the Evolok login data, confirms with a toast and closes the screen. If saving throws,
     * the retry message is shown and the activity closes.
     */
    final void successful(Context mContext, JsonElement data, String email, String message) {
        // The save runs first; the toast and finish follow only if it does not throw.
        try {
            Util.saveUserDetailsEvolokSSO(mContext, data, email, message);
            Util.showCustomEpaperToast(mContext, getString(R.string.logged_in_successfully));
            finish();
            overridePendingTransition(0, 0);


        } catch (Exception e) {
            // Both branches end with finish, so the screen closes whether saving worked or not.
            e.printStackTrace();
            Util.showErrorMessage(mContext, getString(R.string.try_again));
            finish();
        }
    }
    /**
     * Does nothing when the login result has no access token; otherwise queues a Graph "me"
     * request whose callback drives the rest of the flow.
     */
    private void updateUI(final LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        boolean isLoggedIn = accessToken != null;
        if (isLoggedIn) {
            GraphRequest request = GraphRequest.newMeRequest(
                    accessToken,
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(final JSONObject object, GraphResponse response) {
                            try {
                                // The profile is read from the GraphResponse; when it is null no
                                // further step runs and the screen stays open.
                                JSONObject jsonObject = response.getJSONObject();
                                final String email, name, f_name, l_name, id;
                                // Captured here so the premium result, evolokLoginSocial and the
                                // sign-in handoff all use the same token.
                                String token = loginResult.getAccessToken().getToken();
                                if (null != jsonObject) {
                                    try {
                                        // Each missing field becomes an empty string instead of
                                        // throwing; for example, the Graph response can lack email
                                        // when the user does not grant the email permission.
                                        name = jsonObject.has("name") ? jsonObject.getString("name") : "";
                                        f_name = jsonObject.has("first_name") ? jsonObject.getString("first_name") : "";
                                        l_name = jsonObject.has("last_name") ? jsonObject.getString("last_name") : "";
                                        id = jsonObject.has("id") ? jsonObject.getString("id") : "";
                                        email = jsonObject.has("email") ? jsonObject.getString("email") : "";
                                        // A blank email, for example "  " which trims to length 0,
                                        // stops the flow here with no call and no message.
                                        if (email.trim().length() > 0) {
                                            // A premium caller receives email, id and token as
                                            // RESULT_OK extras and the activity closes before any
                                            // network call.
                                            if (from.equalsIgnoreCase("premium")) {
                                                Intent intent = new Intent();
                                                intent.putExtra("email", email);
                                                intent.putExtra("id", id);
                                                intent.putExtra("token", token);
                                                setResult(RESULT_OK, intent);
                                                finish();
                                                return;
                                            }
                                            // The first step sends the fresh Facebook token, the
                                            // Facebook app id, the Facebook platform string and
                                            // the email.
                                            EvolokApiCalls.evolokLoginSocial(new EvolokApiCalls.CallbackEvolok() {
                                                @Override
                                                public void onDataLoaded(boolean status, Response level4) {
                                                    // A false status shows the retry message without
                                                    // closing the screen.
                                                    if (status) {
                                                        try {
                                                            if (level4.isSuccessful()) {
                                                                // The body is a ResponseBody and can be read only
                                                                // once; the session ids it holds are saved before
                                                                // evolokLogin is started.
                                                                JSONObject responseJson1 = new JSONObject(((ResponseBody) level4.body()).string());
                                                                Util.saveEvolokSessionIds(responseJson1);
                                                                // Logs in with the Facebook email and an empty
                                                                // second argument.
                                                                EvolokApiCalls.evolokLogin(new EvolokApiCalls.CallbackEvolok() {
                                                                    @Override
                                                                    public void onDataLoaded(boolean status, Response level3) {
                                                                        if (status) {
                                                                            try {
                                                                                if (level3.isSuccessful()) {
                                                                                    // Kept final so the link callback can pass this
                                                                                    // login body on to successful.
                                                                                    final JsonElement jsnObj = (JsonElement) level3.body();
                                                                                    //linking api
                                                                                    EvolokApiCalls.evolokLinkAccount(new EvolokApiCalls.CallbackEvolok() {
                                                                                        @Override
                                                                                        public void onDataLoaded(boolean status, Response<ResponseBody> responseBody) {
                                                                                            // When linking reports failure, the retry message is
                                                                                            // shown and the screen closes.
                                                                                            if (status) {
                                                                                                successful(mContext, jsnObj, email, "Logged in via Facebook");
                                                                                            } else {
                                                                                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                                                                                                finish();
                                                                                            }
                                                                                        }
                                                                                    }, mContext,access_token,client_id, platform);
                                                                                } else {
                                                                                    // A non-successful login response shows the retry
                                                                                    // message but leaves the screen open.
                                                                                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                                                                                }
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                                                                            }
                                                                        } else {
                                                                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                                                                        }
                                                                    }
                                                                }, mContext, email, "");
                                                            } else {
                                                                // A 400 whose code matches social_email_in_use opens
                                                                // the sign-in screen. Any other 400 shows the retry
                                                                // message and closes the screen.
                                                                if (level4.code() == 400) {
                                                                    // The error body is read once and parsed as JSON; a
                                                                    // missing "code" key throws JSONException and ends
                                                                    // in the catch below with the retry message.
                                                                    JSONObject responseJson1 = new JSONObject(level4.errorBody().string());
                                                                    // The comparison ignores case and uses the
                                                                    // social_email_in_use string resource as the
                                                                    // expected code.
                                                                    if (responseJson1.getString("code").equalsIgnoreCase(getString(R.string.social_email_in_use))) {
                                                                        //open activity login
                                                                        String sub = responseJson1.getJSONArray("args").get(2).toString();
                                                                        // The handoff carries the Facebook token, app id and
                                                                        // platform so EvolokSignInLinking can finish the
                                                                        // link after a regular sign-in, and forwards "from"
                                                                        // unchanged.
                                                                        Intent intent = new Intent(mContext, EvolokSignInLinking.class);
                                                                        intent.putExtra("from", from);
                                                                        intent.putExtra("idInUse", sub);
                                                                        intent.putExtra("access_token", token);
                                                                        intent.putExtra("client_id", getString(R.string.facebook_appid));
                                                                        intent.putExtra("platform", getString(R.string.platform_fb));
                                                                        startActivity(intent);
                                                                        finish();
                                                                        overridePendingTransition(0, 0);
                                                                    } else {
                                                                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                                                                        finish();
                                                                    }
                                                                } else {
                                                                    // Non-400 errors show the retry message without
                                                                    // closing the screen.
                                                                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                                                        }
                                                    } else {
                                                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                                                    }
                                                }
                                            }, mContext, token, getString(R.string.facebook_appid), getString(R.string.platform_fb), email);
                                        }
                                    } catch (JSONException e) {
                                        // Only logged; no message is shown and the screen stays
                                        // open.
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                // Any other exception in the profile callback shows the retry
                                // message and closes the screen.
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                                finish();
                            }
                        }
                    });
            Bundle parameters = new Bundle();
            // Requests only these profile fields; the callback reads exactly these keys and
            // defaults each missing one to an empty string.
            parameters.putString("fields", "id, name, first_name, last_name, email");
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the Facebook SDK never delivers the login result to the callback
        // registered in setDefaultBehavior.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Read before the null check below on getIntent.
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        if (getIntent() != null) {
            // All four extras are read only when "from" is present, so a caller that omits it
            // leaves access_token, client_id and platform null.
            if (getIntent().getStringExtra("from") != null) {
                from = getIntent().getStringExtra("from");
                access_token = getIntent().getStringExtra("access_token");
                client_id = getIntent().getStringExtra("client_id");
                platform = getIntent().getStringExtra("platform");
            }
        }

        // Initialises the Facebook SDK before LoginManager is used below.
        FacebookSdk.sdkInitialize(this);

        // Clears any current Facebook session so the login that follows starts fresh instead of
        // reusing a cached token.
        LoginManager.getInstance().logOut();
        LoginManager
                .getInstance()
                .logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        // Runs after the login is launched; this works because the result comes back later through
        // onActivityResult, by which point the callback is registered.
        setDefaultBehavior();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setDefaultBehavior() {
        // getClient is called twice here, once for the null check and once to create the
        // interface.
        if (EpaperRetrofitClient.getClient(mContext) != null)
            apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);
        spLogin = getSharedPreferences("login_credential", 0);
        editorLogin =  spLogin.edit(); // Created the Shared Preferences for credentials.
        callbackManager = CallbackManager.Factory.create();
        // The outcome of the login started in onCreate arrives through this callback.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        if (null != loginResult) {
                            try {
                                // Exceptions from updateUI are swallowed here, so a failure while
                                // setting up the Graph request leaves the screen open with no
                                // message.
                                updateUI(loginResult);
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Closing without setResult returns RESULT_CANCELED to a caller that
                        // started this activity for a result.
                        finish();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        // A Facebook SDK error shows the retry message and closes the screen.
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                        finish();
                    }
                });
    }

}
