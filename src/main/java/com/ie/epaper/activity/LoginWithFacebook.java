/*
 * Signs a reader in with Facebook and registers that account with the app's server. onCreate
 * starts the Facebook login at once and then setDefaultBehavior registers the callback, which is
 * in place before the result comes back through onActivityResult. A successful login goes to
 * updateUI, which asks the Graph API for the profile, picks the identity fields out of the reply
 * and hands them to socialRegister. socialRegister picks one of two server calls depending on
 * whether an email came back and passes the reply to LoginManager.HandleSignupResult; a cancelled
 * or failed login closes the activity.
 */
package com.ie.epaper.activity;

import activity.ie.com.ieapp.R;

import android.app.ProgressDialog;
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
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginResult;
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.Util.LoginManager;
import com.ie.epaper.Util.Util;
import com.ie.epaper.models.EpaperRoot;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginWithFacebook extends AppCompatActivity {
    private EpaperApiInterface apiService;
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    private boolean isLogin;
    /**
     * Receives results forwarded by onActivityResult and dispatches them to the callback
     * registered in setDefaultBehavior, so it must be created during onCreate before any result
     * can arrive.
     */
    private CallbackManager callbackManager;
    private ProgressDialog dialog;

    /**
     * login is "1" when the Graph reply had an email and "0" otherwise; verify is only sent on the
     * no-email call.
     */
    private void socialRegister(final String email, final String fName, final String lName, final String id,
                                String login, String verify) {
        dialog = ProgressDialog.show(LoginWithFacebook.this, "Loading", "Please wait ...", true);
        // Builds its own service instance here instead of using the apiService field.
        EpaperApiInterface apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        Call<EpaperRoot> call;
        // With an email, socialRegisterEmail is used and login fills the slot that MasterPassword
        // fills with verify; without one, socialRegister adds verify at the end. Both send channel
        // "f", an empty password, "a", an empty value where MasterPassword passes gId, and the
        // Facebook id.
        if (login.equalsIgnoreCase("1")) {
            call = apiService.socialRegisterEmail("f", Util.getDeviceId(LoginWithFacebook.this), email, "",
                    "a", login, fName, lName, "", id);
        } else {
            call = apiService.socialRegister("f", Util.getDeviceId(LoginWithFacebook.this), email, "",
                    "a", login, fName, lName, "", id, verify);
        }
        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();
                EpaperRoot root = response.body();
                if (response.isSuccessful()) {
                    if (root != null) {
                        // Handling of the server reply is delegated to
                        // LoginManager.HandleSignupResult, given the application context, channel
                        // "f", an empty string and the Facebook id along with the email and names
                        // that were sent.
                        LoginManager.getInstance(LoginWithFacebook.this).HandleSignupResult
                                (LoginWithFacebook.this.getApplicationContext(), root, email, fName,
                                        lName, "f",
                                        "", id);
                    }
                } else {
                    // The server message is shown only when an unsuccessful response still parsed
                    // a body; otherwise nothing appears and the activity stays open.
                    if (root != null)
                        Toast.makeText(LoginWithFacebook.this.getApplicationContext(), root.getMsg(),
                                Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateUI(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        // A null token skips the profile request, so no server call is made.
        boolean isLoggedIn = accessToken != null;
        if (isLoggedIn) {
            GraphRequest request = GraphRequest.newMeRequest(accessToken,
                    new GraphRequest.GraphJSONObjectCallback() {

                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {

                            // The reply is read from the GraphResponse rather than the object
                            // parameter; a null JSON body skips registration.
                            JSONObject json = response.getJSONObject();
                            try {
                                if (json != null) {
                                    // Each field defaults to empty when its key is absent, so a
                                    // profile without an email still reaches socialRegister.
                                    String Name = "";
                                    if (json.has("name")) {
                                        Name = json.getString("name");
                                    }
                                    String FirstName = "";
                                    if (json.has("first_name")) {
                                        FirstName = json.getString("first_name");
                                    }
                                    String LastName = "";
                                    if (json.has("last_name")) {
                                        LastName = json.getString("last_name");
                                    }
                                    String Id = "";
                                    if (json.has("id")) {
                                        Id = json.getString("id");
                                    }
                                    String Email = "";
                                    if (json.has("email")) {
                                        Email = json.getString("email");
                                    }
                                    String imageURL = "";
                                    if (json.has("picture")) {
                                        // A "picture" lacking a nested "data" object or a "url"
                                        // throws JSONException, which jumps to the catch and skips
                                        // socialRegister entirely.
                                        JSONObject picture = json.getJSONObject("picture");
                                        JSONObject data = picture.getJSONObject("data");
                                        imageURL = data.getString("url");
                                    }
                                    // Without an email the account is registered unverified
                                    if (Email.trim().length() == 0) {
                                        socialRegister(Email, FirstName, LastName, Id, "0",
                                                "true");
                                    } else {
                                        socialRegister(Email, FirstName, LastName, Id, "1", "false");
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

            Bundle parameters = new Bundle();
            // The fields parameter asks Graph for exactly these keys; email is returned only when
            // the user granted the email permission requested in onCreate.
            parameters.putString("fields", "id, name, first_name, last_name, email, picture");
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here is what triggers onSuccess, onCancel or onError in the registered
        // callback; without it the login result never reaches this class.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLogin = getIntent().getBooleanExtra("isLogin", false);

        FacebookSdk.sdkInitialize(getApplicationContext());
        // Logging out first clears any current Facebook session, so the permission prompt runs
        // every time this screen opens.
        com.facebook.login.LoginManager.getInstance().logOut();
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        setDefaultBehavior();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs an app activation event to Facebook's analytics on each resume.
        AppEventsLogger.activateApp(getApplication());
    }

    public void setDefaultBehavior() {
        apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        // Same "login_credential" file the other sign-in screens use.
        spLogin = getSharedPreferences("login_credential", 0);
        editorLogin = spLogin.edit();
        callbackManager = CallbackManager.Factory.create();
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Only a non-null result goes on to the profile request; cancel and error both end
                // the activity without contacting the server.
                if (loginResult != null) {
                    updateUI(loginResult);
                }
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.connection_error)
                        , Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

}
