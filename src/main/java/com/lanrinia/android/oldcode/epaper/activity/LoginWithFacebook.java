/*
 * Runs a Facebook login with no layout of its own, then registers the Facebook user with the
 * server. onCreate logs out any earlier Facebook session and starts a fresh login for
 * public_profile and email, and setDefaultBehavior registers the callback that onActivityResult
 * feeds through callbackManager. On success, updateUI asks the Graph API for the user's fields,
 * and socialRegister posts them. It uses socialRegisterEmail when an email came back, and
 * socialRegister with a missing-email flag otherwise. A cancelled or failed login closes the
 * screen.
 */
package com.lanrinia.android.oldcode.epaper.activity;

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
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.models.EpaperRoot;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginWithFacebook extends AppCompatActivity  {




    /**
     * Created in setDefaultBehavior; the login result reaches onActivityResult only after onCreate
     * returns, so registering after the login call still catches it.
     */
    private  CallbackManager callbackManager;


    private EpaperApiInterface apiService;
    private ProgressDialog dialog;

    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    private boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isLogin=getIntent().getBooleanExtra("isLogin",false);
        // The SDK is initialised before any LoginManager call that follows.
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Logging out first makes the login below start a new session rather than carry over a
        // previous one.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));

            setDefaultBehavior();

    }
    public void setDefaultBehavior(){

        apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();

        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        if (loginResult != null)
                            updateUI(loginResult);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        // The toast uses the application context so it can still show after finish
                        // closes this activity.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();

                        finish();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs 'install' and 'app activate' App Events.
        AppEventsLogger.activateApp(getApplication());
    }

    @Override
    protected void onPause() {
        super.onPause();

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result is what delivers it to the FacebookCallback; without it neither
        // success, error nor cancel would run.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    private void updateUI(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        // With no access token, no profile request is made and the screen stays open.
        boolean isLoggedIn = accessToken != null;

        if (isLoggedIn) {

            GraphRequest request = GraphRequest.newMeRequest(
                    accessToken,
                    (object, response) -> {
                        JSONObject json = response.getJSONObject();
                        try {
                            if (json != null) {
                                // Only id starts with a value; f_name, l_name and email each get
                                // an empty string when their key is absent.
                                String name, email, profilePicUrl, f_name, l_name, id = "";
                                if (json.has("name"))
                                    name = json.getString("name");
                                if (json.has("first_name"))
                                    f_name = json.getString("first_name");
                                else
                                    f_name = "";
                                if (json.has("last_name"))
                                    l_name = json.getString("last_name");
                                else
                                    l_name = "";
                                if (json.has("id"))
                                    id = json.getString("id");
                                if (json.has("email"))
                                    email = json.getString("email");
                                else {
                                    email = "";
                                }
                                if (json.has("picture")) {
                                    // The picture URL sits under picture.data.url; if a nested key
                                    // is missing, JSONException jumps to the catch and no
                                    // registration is sent.
                                    profilePicUrl = json.getJSONObject("picture").getJSONObject("data").getString("url");
                                }
                                // An empty or blank email sends isEmail "0" and isMissEmail
                                // "true"; otherwise "1" and "false". For example, an account with
                                // no email takes the socialRegister path.
                                if (email.trim().length() == 0) {
                                    socialRegister(email, f_name, l_name, id, "0", "true");
                                }else{
                                    socialRegister(email,f_name,l_name,id,"1","false");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });
            Bundle parameters = new Bundle();
            // Only these fields are requested; the handler above reads all of them except name.
            parameters.putString("fields", "id, name, first_name, last_name, email, picture");
            request.setParameters(parameters);
            request.executeAsync();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    private void socialRegister(String email, String fName, String lName, String personId,String isEmail,String isMissEmail) {
        dialog = ProgressDialog.show(this, "Loading", "Please wait ...", true);
        EpaperApiInterface eai = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        Call<EpaperRoot> loginSocial;

        // isEmail "1" selects socialRegisterEmail; both calls put the Facebook id in the tenth
        // slot and leave the ninth empty.
        if(isEmail.equalsIgnoreCase("1")) {
            loginSocial = eai.socialRegisterEmail("f",
                    Util.getDeviceId(this),
                    email, "", "a", isEmail, fName, lName,
                    "", personId);
        }else{
            loginSocial = eai.socialRegister("f",
                    Util.getDeviceId(this),
                    email, "", "a", isEmail, fName, lName,
                    "", personId,isMissEmail);
        }
        loginSocial.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();

                EpaperRoot root = response.body();
                if (response.isSuccessful()) {

                    if (root != null) {
                        // The reply goes to the app's own LoginManager, not the Facebook class of
                        // the same name, with "f" and the id in the last slot, as in the request.
                        com.lanrinia.android.oldcode.epaper.Util.LoginManager.getInstance(LoginWithFacebook.this).HandleSignupResult(getApplicationContext(),root,email,fName,lName,
                                "f","",personId);
                    }
                } else {
                    if (root != null)
                        Toast.makeText(LoginWithFacebook.this.getApplicationContext(), root.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(LoginWithFacebook.this.getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
