/*
 * Runs a Facebook login with no layout of its own, then exchanges the result for an app session.
 * onCreate clears any old Facebook session and starts the login. setDefaultBehavior registers the
 * callback, and onActivityResult feeds the login result back into it. On success, updateUI asks
 * the Graph API for the user's id and email. With from="premium" the data is returned to the
 * caller; otherwise evolokLoginSocial is called, the session ids are saved, and evolokLogin
 * follows. successful() then stores the user and routes on "from". Every failure path shows
 * try_again and finishes.
 */
package com.lanrinia.android.oldcode.epaper.sso;

import android.app.Activity;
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
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.JsonElement;
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.ieapp.WebPage;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EvolokLoginFacebook extends AppCompatActivity {

    /**
     * Created in setDefaultBehavior; onActivityResult passes results through it, which is how the
     * registered FacebookCallback gets called.
     */
    private CallbackManager callbackManager;

    /**
     * Assigned only when EpaperRetrofitClient.getClient returns non-null; otherwise it stays null.
     */
    EpaperApiInterface apiService;
    SharedPreferences spLogin;
    SharedPreferences.Editor editorLogin;
    private ProgressDialog dialog;
    boolean isLogin;

    private Context mContext = null;
    /**
     * Routing key read from the intent: "premium" returns the profile to the caller, "initial"
     * opens the home page, "FROM_WEBVIEW" opens WebPage, and the value is passed on to
     * EvolokSignInLinking.
     */
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = EvolokLoginFacebook.this;

        isLogin = getIntent().getBooleanExtra("isLogin",false);

        // from keeps its "" default when the extra is absent, so the later equalsIgnoreCase calls
        // never receive null.
        if(getIntent() !=null){
            if (getIntent().getStringExtra("from") != null) {
                from = getIntent().getStringExtra("from");
            }
        }

        // If a token is already held, its granted permissions are deleted and the SDK logs out
        // when that finishes; the new login then starts and asks for permissions again.
        boolean hadToken = AccessToken.getCurrentAccessToken() != null;
        if (hadToken) {

            try {
                // Sends a DELETE to /me/permissions/ for the current token, revoking the app's
                // granted permissions for that user.
                GraphRequest graphRequest = new GraphRequest(
                        AccessToken.getCurrentAccessToken(),
                        "/me/permissions/",
                        null,
                        HttpMethod.DELETE,
                        new GraphRequest.Callback() {
                            @Override
                            public void onCompleted(GraphResponse graphResponse) {
                                LoginManager.getInstance().logOut();
                                LoginManager.getInstance().logInWithReadPermissions(EvolokLoginFacebook.this, Arrays.asList("public_profile", "email"));
                            }
                        });
                graphRequest.executeAsync();
            } catch (Exception ignored) {
                // If building or sending the request throws, no callback will start the login, so
                // the flag is cleared and the login starts directly below.
                hadToken = false;
            }
        }

        try {
            FacebookSdk.sdkInitialize(this);
            // Runs synchronously, before the asynchronous DELETE callback, so any cached session
            // is cleared before either login call.
            LoginManager.getInstance().logOut();
            // Exactly one logInWithReadPermissions call happens per path: here when no DELETE is
            // pending, otherwise in that request's callback.
            if (!hadToken) {
                LoginManager.getInstance().logInWithReadPermissions(EvolokLoginFacebook.this, Arrays.asList("public_profile", "email"));
            }
            setDefaultBehavior();
        } catch (Exception e) {
            Toast.makeText(mContext, "Connection error, please try again", Toast.LENGTH_SHORT).show();
            finish();
            overridePendingTransition(0, 0);
        }


    }


    public void setDefaultBehavior() {
        // When the Facebook app is installed, the second setLoginBehavior call replaces the first,
        // so NATIVE_ONLY is the one in effect; otherwise the login is web-only.
        if (ShareContent.isFacebookInstalled(mContext)) {
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_ONLY);
        } else
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);

        if (EpaperRetrofitClient.getClient(EvolokLoginFacebook.this) != null) {
            apiService = EpaperRetrofitClient.getClient(EvolokLoginFacebook.this).create(EpaperApiInterface.class);
        }

        // Opened in private mode under the name "login_credential", together with an editor for
        // it.
        spLogin = getSharedPreferences(
                "login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();

        callbackManager = CallbackManager.Factory.create();
        // Registered on the LoginManager singleton; results only reach it through callbackManager
        // in onActivityResult.
        LoginManager.getInstance().registerCallback(
                callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The dialog opened here is dismissed in successful(), or in onDestroy when
                        // another path finishes the activity.
                        if (loginResult != null) {
                            // If showing the dialog or starting updateUI throws, the activity just
                            // finishes; onDestroy dismisses any dialog left showing.
                            try {
                                dialog = ProgressDialog.show(mContext, "Loading", "Please wait ...", true);
                                updateUI(loginResult);

                            } catch (Exception e) {
                                finish();
                            }
                        }

                    }

                    @Override
                    public void onCancel() {
                        // finishAffinity closes this activity and the ones below it in the task
                        // that share its affinity, whereas onError only finishes this one.
                        finishAffinity();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(mContext, getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, none of onSuccess, onCancel or onError would ever run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void updateUI(final LoginResult loginResult) {
        try {
            final AccessToken accessToken = loginResult.getAccessToken();
            // Only a present, unexpired token leads to the Graph request; otherwise the method
            // returns without finishing the activity.
            boolean isLoggedIn = accessToken != null && !accessToken.isExpired();

            if (isLoggedIn) {
                // The callback receives the profile JSON for the fields set in the parameters
                // below. Every non-success branch inside it shows try_again and finishes.
                GraphRequest graphRequest = GraphRequest.newMeRequest(accessToken, (object, response) -> {
                    try {
                        if (response != null) {
                            JSONObject json_obj = response.getJSONObject();
                            // The raw token string is what evolokLoginSocial receives, while the
                            // AccessToken object itself goes into intents.
                            String token = accessToken.getToken();

                            try {
                                if (json_obj != null) {
                                    String id = "";
                                    String email = "";

                                    // id and email keep "" when the Graph response omits them, and
                                    // an empty email ends in try_again below.
                                    if (json_obj.has("id"))
                                        id = json_obj.getString("id");

                                    if (json_obj.has("email"))
                                        email = json_obj.getString("email");

                                    if (email.trim().length() > 0) {

                                        // In the premium case no backend call is made: email, id
                                        // and the AccessToken object go back to the caller as
                                        // RESULT_OK.
                                        if(from.equalsIgnoreCase("premium")){
                                            Intent output = new Intent();
                                            output.putExtra("email", email);
                                            output.putExtra("id", id);
                                            output.putExtra("token", accessToken);
                                            setResult(Activity.RESULT_OK, output);
                                            finish();
                                        }else {

                                            // A separate variable is needed because email is
                                            // reassigned above, and a lambda may only capture
                                            // effectively final locals.
                                            String finalEmail = email;
                                            EvolokApiCalls.evolokLoginSocial((success, usedResponse) -> {
                                                if (success) {
                                                    ResponseBody ob;
                                                    try {
                                                        if (usedResponse.isSuccessful()) {
                                                            ob = usedResponse.body();
                                                            if (ob != null) {
                                                                JSONObject responseObject = new JSONObject(ob.string());
                                                                // Session ids from the social-login response are
                                                                // stored before the second call, evolokLogin, is
                                                                // made.
                                                                Util.saveEvolokSessionIds(responseObject);

                                                                // The second call receives the Facebook email and an
                                                                // empty string as its last argument; its JSON body
                                                                // goes to successful().
                                                                EvolokApiCalls.evolokLogin((success1, usedResponse1) -> {
                                                                    if (success1) {
                                                                        try {
                                                                            if (usedResponse1.isSuccessful()) {

                                                                                JsonElement jsonElement = usedResponse1.body();
                                                                                    successful(mContext, jsonElement, finalEmail, "Logged in via Facebook");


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
                                                            }
                                                        } else {
                                                            // Only a 400 reply is inspected. Its error body's
                                                            // "code" is compared with the social_email_in_use
                                                            // resource string, and on a match args[2] is taken
                                                            // as the id already in use. Example: args
                                                            // ["a","b","X"] sends idInUse "X" to
                                                            // EvolokSignInLinking, along with the token,
                                                            // Facebook app id and platform.
                                                            if (usedResponse.code() == 400) {
                                                                if (usedResponse.errorBody() != null) {
                                                                    JSONObject errorObject = null;
                                                                    errorObject = new JSONObject(usedResponse.errorBody().string());

                                                                    String codeerror = errorObject.getString("code");

                                                                    if (codeerror.equalsIgnoreCase(getString(R.string.social_email_in_use))) {
                                                                        String idinuse = errorObject.getJSONArray("args").get(2).toString();
                                                                        Intent i = new Intent(mContext, EvolokSignInLinking.class);
                                                                        i.putExtra("from", from);
                                                                        i.putExtra("idInUse", idinuse);
                                                                        i.putExtra("access_token", accessToken);
                                                                        i.putExtra("client_id", getString(R.string.facebook_appid));
                                                                        i.putExtra("platform", getString(R.string.platform_fb));
                                                                        startActivity(i);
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
                                                            } else {
                                                                Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                                                                finish();
                                                            }
                                                        }
                                                    } catch (Exception ignored) {
                                                        Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                                                        finish();
                                                    }
                                                } else {
                                                    Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                                                    finish();
                                                }
                                            }, mContext, token, getString(R.string.facebook_appid), getString(R.string.platform_fb), email);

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
                        } else {
                            Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    } catch (Exception e) {
                        Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });


                Bundle parameters = new Bundle();
                // Five fields are requested, but only id and email are read in the callback.
                parameters.putString("fields", "id, name, first_name, last_name, email");
                graphRequest.setParameters(parameters);
                graphRequest.executeAsync();
            }

        } catch (Exception e) {
            Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Stores the user, dismisses the progress dialog opened in onSuccess, then routes on "from".
     * With "initial", HomePageActivity opens with itemPosition 0 and from "city", and the field is
     * cleared. With "FROM_WEBVIEW", WebPage opens with the stored redirect URL. Any other value
     * only finishes.
     */
    private void successful(Context mContext, JsonElement jsonElement, String email, String msg) {
        try {
            Util.saveUserDetailsEvolokSSO(mContext, jsonElement, email, msg);
            Util.showCustomEpaperToast(mContext, getString(R.string.logged_in_successfully));
            dialog.dismiss();
            if (from.equalsIgnoreCase("initial")) {
                Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                intent.putExtra("itemPosition", 0);
                intent.putExtra("from", "city");
                startActivity(intent);
                from = "";
            }
            else if (from.equalsIgnoreCase("FROM_WEBVIEW")) {
                Intent intent = new Intent(mContext, WebPage.class);
                // The URL comes from shared preferences under EVOLOK_SSO_REDIRECT_URL, with "" as
                // the default when nothing is stored.
                intent.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", ""));
                intent.putExtra("category", "evolok_subscription");
                startActivity(intent);
            }

            // Finishing after startActivity leaves the new screen in place of this one.
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        } catch (Exception ignored) {
            // If saving or routing throws, no navigation is attempted; only the toast and finish
            // run.
            Toast.makeText(mContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            finish();
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The isShowing check leaves alone a dialog that successful() has already dismissed.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        super.onDestroy();
    }

}
