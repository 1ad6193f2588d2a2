/*
 * Completes sign-up for a user who came in through a Google or Facebook login. It reads the name,
 * picture and email (or mobile) saved in the "login_credential" preferences, then asks the server
 * whether that identifier already has an account. If it does, the returned user id is stored and
 * the screen closes; otherwise userExistLayout is shown and the user enters a password. Submitting
 * matching passwords posts the account along with the social id and channel from the launching
 * intent. Both requests share one Volley queue and one preferences editor, and a failed request
 * goes to loginFailed, which signs the social account out and wipes the saved profile.
 */
package com.lanrinia.android.oldcode.epaper.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextViewOpenSansBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegistration extends AppCompatActivity {
    private Context mContext = null;
    TextViewOpenSansBold userName;
    private SharedPreferences spLogin;
    TextviewRobotoRegular submit;
    EditText etPassword, etConfirmPassword;
    CircleImageView userImage;
    String userNameText, userImageText, userEmailText;
    /**
     * Put on every request so that onStop can cancel all pending ones with a single cancelAll
     * call.
     */
    public static final String TAG = "MyTag";
    /**
     * Holds only the latest request; registerUser and checkUser each overwrite it.
     */
    StringRequest stringRequest;
    /**
     * Created lazily by whichever request runs first and reused after that; onStop cancels
     * requests tagged TAG and onDestroy stops the queue.
     */
    RequestQueue mRequestQueue;
    private SharedPreferences.Editor editorLogin;
    LinearLayout back, userExistLayout;
    ProgressBar progressBar;
    GoogleApiClient mGoogleApiClient;
    /**
     * Read from the launching intent in onCreate; registerUser sends social_id under a Google or
     * Facebook key depending on whether user_reg_channel is "g".
     */
    String user_reg_channel = "", social_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_signup_registration);

        if (getIntent() != null) {
            user_reg_channel = getIntent().getStringExtra("user_reg_channel");
            social_id = getIntent().getStringExtra("social_id");
        }

        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        userExistLayout = findViewById(R.id.userExistLayout);
        userExistLayout.setVisibility(View.GONE);
        back = findViewById(R.id.back);
        // The back row closes the screen with no exit animation, the same as the hardware back key
        // in onKeyUp.
        back.setOnClickListener(v -> {
            finish();
            overridePendingTransition(0, 0);
        });
        userImage = findViewById(R.id.userImage);
        userName = findViewById(R.id.userName);
        submit = findViewById(R.id.submit);
        etConfirmPassword = findViewById(R.id.enter_confirm_password);
        // Makes the field focusable on touch; returning false passes the event on to the
        // EditText's normal handling, so the cursor and keyboard still appear.
        etConfirmPassword.setOnTouchListener((view, event) -> {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        });

        etPassword = findViewById(R.id.enter_password);
        etPassword.setOnTouchListener((view, event) -> {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        });

        // Both texts are trimmed before comparing, so "abc " matches "abc", and the trimmed
        // password is what gets sent. The email, name and image fields are read when the button is
        // pressed, and by then onCreate has filled them from preferences.
        submit.setOnClickListener(v -> {
            if (etPassword.getText().toString().trim().equals(etConfirmPassword.getText().toString().trim()))
                registerUser(userEmailText, etPassword.getText().toString().trim(), userNameText, userImageText);
            else
                Toast.makeText(mContext, "password not matching", Toast.LENGTH_SHORT).show();

        });

        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();
        // First and last name are joined with a space and then trimmed. An empty last name leaves
        // no trailing space, and two empty names give an empty string, which skips the name and
        // image display below.
        userNameText = spLogin.getString("user_f_Name", "");
        userNameText = (userNameText + " " + spLogin.getString("user_l_Name", "")).trim();
        userImageText = spLogin.getString("user_profile_image", "");
        userEmailText = spLogin.getString("user_email", "");
        // A mobile-only login stores no email, so the mobile number becomes the identifier for
        // both the existence check and the registration.
        if (userEmailText.isEmpty()) userEmailText = spLogin.getString("user_mobile", "");

        // The existence check runs only when some identifier is stored; with none, no request is
        // made and userExistLayout stays hidden.
        if (!userEmailText.equalsIgnoreCase("")) {
            checkUser(userEmailText);
        }

        if (!userNameText.equalsIgnoreCase("")) {
            userName.setText(userNameText);
            // The image is loaded only when a name is present; any Glide exception is swallowed,
            // which leaves the image view unchanged.
            try {
                if (!userImageText.equalsIgnoreCase("")) {
                    Glide.with(mContext).load(userImageText).into(userImage);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Posts the account to Constants.CREATE_USER. Once a response arrives the screen closes
     * whatever it says. Only status "1" stores data.user_id, and a body that fails to parse is
     * ignored. A network or HTTP error goes to loginFailed instead. firstName receives the
     * combined first and last name built in onCreate.
     */
    private void registerUser(final String emailId, final String password, final String firstName, final String imageUrl) {
        progressBar.setVisibility(View.VISIBLE);
        stringRequest = new StringRequest(Request.Method.POST, Constants.CREATE_USER,
                response -> {
                    progressBar.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObj = new JSONObject(response);
                        String statusText = jsonObj.getString("status");
                        if (statusText.equalsIgnoreCase("1")) {
                            JSONObject data = jsonObj.getJSONObject("data");
                            String userId = data.getString("user_id");
                            editorLogin.putString("user_id", userId);
                            // commit writes synchronously, so user_id is saved before finish runs.
                            editorLogin.commit();
                        }
                    } catch (JSONException e) {
                    }
                    finish();
                    overridePendingTransition(0, 0);
                },
                error -> {
                    progressBar.setVisibility(View.GONE);
                    loginFailed();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The whole display name goes into first_name, and last_name is always sent empty.
                params.put("first_name", firstName);
                params.put("last_name", "");
                params.put("user_email", emailId);
                params.put("user_password", password);
                params.put("user_fp_key", "123456");
                params.put("email_verify", "1");

                // Any channel other than "g" in any case is registered as Facebook, with the extra
                // social_fb_mobile flag.
                if (user_reg_channel.equalsIgnoreCase("g")) {
                    params.put("social_g_id", social_id);
                    params.put("user_reg_channel", "g");
                } else {
                    params.put("social_fb_id", social_id);
                    params.put("social_fb_mobile", "true");
                    params.put("user_reg_channel", "f");
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                // Each call to the API carries Constants.API_HEADER in the X-API-KEY header.
                params.put("X-API-KEY", Constants.API_HEADER);
                return params;
            }

        };
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        // The first attempt waits 500000 ms and one retry is allowed. With backoff 1.0, Volley
        // adds the current timeout to itself, so the retry waits 1000000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        stringRequest.setTag(TAG);
        mRequestQueue.add(stringRequest);
    }

    /**
     * Asks Constants.CHECK_USER_EXIST whether the identifier is registered. Status "2" means it
     * is: the top-level user_id is saved and the screen closes. Any other status shows
     * userExistLayout so a password can be set. An unparseable body both closes the screen and
     * calls loginFailed, while a network error only calls loginFailed.
     */
    private void checkUser(final String emailId) {
        progressBar.setVisibility(View.VISIBLE);
        stringRequest = new StringRequest(Request.Method.POST, Constants.CHECK_USER_EXIST,
                response -> {
                    progressBar.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObj = new JSONObject(response);
                        String statusText = jsonObj.getString("status");
                        if (statusText.equalsIgnoreCase("2")) {
                            String user_id = jsonObj.getString("user_id");

                            editorLogin.putString("user_id", user_id);
                            editorLogin.commit();

                            finish();
                            overridePendingTransition(0, 0);
                        } else {
                            userExistLayout.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        finish();
                        overridePendingTransition(0, 0);
                        loginFailed();
                    }
                },
                error -> {
                    progressBar.setVisibility(View.GONE);
                    loginFailed();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_email", emailId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("X-API-KEY", Constants.API_HEADER);
                return params;
            }

        };
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        stringRequest.setTag(TAG);
        mRequestQueue.add(stringRequest);
    }

    /**
     * Undoes the social login after a failed request. It acts only when isConnected is true and
     * actype matches one of the two strings below; otherwise nothing happens and the screen stays
     * open. Both branches clear the same profile keys, reset the shared user_login_status flag and
     * close the screen.
     */
    private void loginFailed() {
        if (spLogin.getBoolean("isConnected", false)) {
            if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                LoginManager.getInstance().logOut();
                editorLogin.putString("user_f_Name", "");
                editorLogin.putString("user_l_Name", "");
                editorLogin.putString("user_id", "");
                editorLogin.putString("user_email", "");
                editorLogin.putString("user_mobile", "");
                editorLogin.putString("user_profile_image", "");
                editorLogin.putBoolean("isConnected", false);
                editorLogin.putString("actype", "");
                editorLogin.putBoolean("payment_done", false);
                editorLogin.commit();
                SharedPrefManager.write("user_login_status", false);
                finish();
                overridePendingTransition(0, 0);
            } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                // Google sign-out is asynchronous, so the profile is wiped and the screen closed
                // only in the result callback. This path uses the mGoogleApiClient built in
                // onStart.
                Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        editorLogin.putString("user_f_Name", "");
                        editorLogin.putString("user_l_Name", "");
                        editorLogin.putString("user_id", "");
                        editorLogin.putString("user_email", "");
                        editorLogin.putString("user_mobile", "");
                        editorLogin.putString("user_profile_image", "");
                        editorLogin.putBoolean("isConnected", false);
                        editorLogin.putString("actype", "");
                        editorLogin.putBoolean("payment_done", false);
                        editorLogin.commit();
                        SharedPrefManager.write("user_login_status", false);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });
            }

        }
    }

    @Override
    protected void onStart() {
        try {
            // Initializes the Facebook SDK so that LoginManager in loginFailed can be used. A new
            // Google client is built and connected on every start and disconnected in onStop. Any
            // exception during this setup is ignored.
            FacebookSdk.sdkInitialize(this);
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
            mGoogleApiClient.connect();
        } catch (Exception e) {
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mRequestQueue != null) {
            // Cancelling by TAG drops pending check or create requests, so their callbacks do not
            // run after the activity has stopped.
            mRequestQueue.cancelAll(TAG);
        }
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    @Override
    public boolean onKeyUp(int keycode, KeyEvent e) {
        switch (keycode) {

            // Back closes without an animation; the event is still passed to super afterwards.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, 0);
                break;
        }

        return super.onKeyUp(keycode, e);
    }
}
