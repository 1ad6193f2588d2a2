/*
 * Runs a one-time-code screen for a mobile number or email, then finishes one of three flows
 * chosen by the launching intent. onCreate reads the "mobile", "action" and "from" extras, builds
 * the Retrofit service, and getIds sets which fields show. A valid submit calls verifyOtp, whose
 * success goes through handleOtpVerification to updatePassword, to createUser and then login, or
 * to updateProfile. The methods share the "login_credential" preferences, one editor for them, the
 * progress bar and the from/action strings. Each network call shows the progress bar, hides it in
 * both callbacks, and turns an error body or any exception into a message through
 * Util.showErrorMessage.
 */
package com.ie.epaper.activities;

import activity.ie.com.ieapp.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.Util.SMSListener;
import com.ie.epaper.Util.Util;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick handles the back row, the regenerate link and the submit button, told apart by view
 * id.
 */
public class OTPVerify extends AppCompatActivity implements View.OnClickListener{

    private Context mContext = null;
    private EditText etOtp;
    private EditText etPassword;
    private EditText etConfirmPassword;
    private TextView tvSubmit;
    private TextView tvRegenerate;
    private TextView tvOTP;

    /**
     * Comes from the "mobile" extra. It is the account identifier in every request here, goes
     * URL-encoded into the verify query, and is shown in the email field.
     */
    private String mobileNumber;
    /**
     * Comes from the "action" extra. It is sent with the verify, regenerate and password requests,
     * and handleOtpVerification uses it to pick what follows a verified code.
     */
    private String action;
    private LinearLayout llBack;
    private EpaperApiInterface apiService;
    private EditText etEmail;
    private SharedPreferences spLogin;
    /**
     * One editor, made once in onCreate, gathers writes from more than one method; nothing is
     * saved until commit is called.
     */
    private SharedPreferences.Editor editorLogin;
    LinearLayout topLayout;
    ProgressBar progressBar;
    /**
     * onActivityResult reacts only to results that come back with this code.
     */
    private final int RESET_REQUEST_CODE = 1001;
    /**
     * Overwritten in onCreate by the "from" extra, which must be present because it is compared
     * with equalsIgnoreCase without a null check. FROM_EMAIL and FROM_MOBILE pick the token
     * client, hide the password fields and choose which contact field updateProfile writes.
     */
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.epaper_enter_otp);
        mobileNumber = getIntent().getStringExtra("mobile");
        action = getIntent().getStringExtra("action");
        from = getIntent().getStringExtra("from");
        // Mode 0 is Context.MODE_PRIVATE, so only this app reads these stored credentials.
        spLogin = getSharedPreferences("login_credential", 0);
        editorLogin = spLogin.edit();
        // The email and mobile update flows act on a signed-in account, so their client is built
        // with the stored bearer token, or the default value if none is saved. Every other flow
        // uses the plain client.
        if(from.equalsIgnoreCase("FROM_EMAIL") || from.equalsIgnoreCase("FROM_MOBILE")){
            apiService = EpaperRetrofitClient.getClient(mContext,spLogin.getString("bearer_token","")).create(EpaperApiInterface.class);
        }else{
            if (EpaperRetrofitClient.getClient(mContext) != null) {
                apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);
            }
        }
        // Must run after setContentView, since every findViewById in it looks in that layout.
        getIds();
        // The analytics screen event is wrapped so that any exception from tracking is swallowed
        // and cannot stop the screen from opening.
        try {
            com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext,"OTP_Verification",null,null,null);
        }catch (Exception e){}

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fill the OTP field automatically from the received SMS
        SMSListener.bindListener(new SMSListener.SMSListenerCallback() {
            @Override
            public void handleMessage(String message) {
                // Whatever string SMSListener passes in replaces the OTP field's text. The binding
                // lasts until onDestroy unbinds it.
                etOtp.setText(message);

            }
        });
    }

    void getIds() {
        progressBar = findViewById(com.facebook.R.id.progress_bar);
        // Hidden until a request starts. Each network method shows it and hides it again in both
        // callbacks.
        progressBar.setVisibility(View.GONE);
        llBack = findViewById(R.id.llBack);
        tvOTP = findViewById(R.id.tvOTP);
        etEmail = findViewById(R.id.enter_email);
        etOtp = findViewById(R.id.etOtp);
        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvRegenerate = findViewById(R.id.tvRegenerate);

        // Only these three views respond to taps. onClick ignores any other id.
        llBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvRegenerate.setOnClickListener(this);

        topLayout = findViewById(R.id.topLayout);
        if(from.equalsIgnoreCase("FROM_SETTINGS") || from.equalsIgnoreCase("FROM_EMAIL") || from.equalsIgnoreCase("FROM_MOBILE")){
            topLayout.setVisibility(View.GONE);
        }else{
            topLayout.setVisibility(View.GONE);
        }

        // In the email and mobile update flows only the code is needed, so the password fields are
        // hidden and the submit checks skip them. In the other flows they stay visible and are
        // required.
        if(from.equalsIgnoreCase("FROM_EMAIL") || from.equalsIgnoreCase("FROM_MOBILE")){
            etPassword.setVisibility(View.GONE);
            etConfirmPassword.setVisibility(View.GONE);
            tvOTP.setText("Reset password");
        }else{
            tvOTP.setText("");
            etPassword.setVisibility(View.VISIBLE);
            etConfirmPassword.setVisibility(View.VISIBLE);
        }
        // The identifier is shown in the email field so the user can see where the code was sent.
        etEmail.setText(mobileNumber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK is passed back to this screen's caller before closing. RESULT_CANCELED closes
        // without setting a result, and other result codes leave the screen open.
        if (requestCode == RESET_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                onBackPressed();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                onBackPressed();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unbinding before super stops later SMS callbacks from writing into this screen's views
        // after it is destroyed.
        SMSListener.unbindListener();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Turns off the exit animation. The same call follows each finish in this class so that
        // every exit looks the same.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                overridePendingTransition(0,0);
                break;
            case R.id.tvRegenerate:
                // Hides the keyboard first, then sends the request only when Util reports a
                // network connection. Otherwise a toast is shown and nothing is sent.
                com.ie.utility.Util.hideKeyboard(OTPVerify.this);
                if(Util.isNetworkAvailable(mContext))
                    regenerateOtp();
                else
                    Toast.makeText(mContext,getResources().getString(R.string.no_internet_connection),Toast.LENGTH_SHORT).show();
                break;
            case R.id.tvSubmit:
                // The checks run in order, and the first one that fails shows its toast and stops
                // the submit. Password checks apply only outside FROM_EMAIL and FROM_MOBILE.
                if(etOtp.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(this,"Please enter OTP",Toast.LENGTH_LONG).show();
                }else if(!from.equalsIgnoreCase("FROM_EMAIL") && !from.equalsIgnoreCase("FROM_MOBILE") && etPassword.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(this,getString(R.string.enter_your_password),Toast.LENGTH_SHORT).show();
                }else if(!from.equalsIgnoreCase("FROM_EMAIL") && !from.equalsIgnoreCase("FROM_MOBILE") && etPassword.getText().toString().trim().length() < 8){
                    Toast.makeText(this,getString(R.string.password_length),Toast.LENGTH_SHORT).show();
                }else if(!from.equalsIgnoreCase("FROM_EMAIL") && !from.equalsIgnoreCase("FROM_MOBILE") && etConfirmPassword.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(this,"Please re-enter password",Toast.LENGTH_LONG).show();
                }else if(!from.equalsIgnoreCase("FROM_EMAIL") && !from.equalsIgnoreCase("FROM_MOBILE") && !etPassword.getText().toString().equals(etConfirmPassword.getText().toString())){
                    Toast.makeText(this,"Password not matching",Toast.LENGTH_LONG).show();
                }else{
                    com.ie.utility.Util.hideKeyboard(OTPVerify.this);
                    if(Util.isNetworkAvailable(mContext))
                        verifyOtp();
                    else
                        Toast.makeText(mContext,getResources().getString(R.string.no_internet_connection),Toast.LENGTH_SHORT).show();

                }

                break;

            default:
                break;
        }
    }




    /**
     * The response is not read. Reaching this point always starts account creation, which then
     * signs in.
     */
    private void handleValidation(JsonElement response) {
        createUser();
    }


    private void handleOtpVerification(JsonElement response) {
        // Actions are matched case-insensitively. "login" and "register" both lead to account
        // creation, "profileupdate" updates the contact field, and any other value just closes the
        // screen.
        if (action.equalsIgnoreCase("forgetpassword")) {
            updatePassword();
        } else if (action.equalsIgnoreCase("login") || action.equalsIgnoreCase("register")) {
            handleValidation(response);
        } else if (action.equalsIgnoreCase("profileupdate")) {
            updateProfile();
        } else {
            finish();
            overridePendingTransition(0, 0);
            // some other case
        }
    }

    // To save user details
    private void handleLogin(JsonElement response) {
        // Access user data from the response JSON object
        JsonObject userInformation = response.getAsJsonObject().get("data").getAsJsonObject().get("user")
                .getAsJsonObject();
        // Each value is read from data.user in the response and stored under its own preference
        // key. A missing object or field throws, and the method catches nothing.
        editorLogin.putString("user_f_Name", userInformation.get("user_first_name").getAsString());
        editorLogin.putString("user_l_Name", userInformation.get("user_last_name").getAsString());
        editorLogin.putString("user_country", userInformation.get("user_country").getAsString());
        editorLogin.putString("user_country_abbr", userInformation.get("user_country_abbreviation").getAsString());
        editorLogin.putString("user_state", userInformation.get("user_state").getAsString());
        editorLogin.putString("user_state_abbr", userInformation.get("user_state_abbreviation").getAsString());
        editorLogin.putString("user_city", userInformation.get("user_city").getAsString());
        editorLogin.putString("user_street", userInformation.get("user_name").getAsString());
        editorLogin.putString("user_pincode", userInformation.get("user_name").getAsString());
        editorLogin.putString("user_id", userInformation.get("user_id").getAsString());
        editorLogin.putString("user_email", userInformation.get("user_email").getAsString());
        editorLogin.putString("user_mobile", userInformation.get("user_phone").getAsString());
        editorLogin.putString("user_profile_image", userInformation.get("user_pic").getAsString());
        editorLogin.putString("user_gender", userInformation.get("user_gender").getAsString());
        editorLogin.putString("user_dob", userInformation.get("user_dob").getAsString());
        editorLogin.putBoolean("isConnected", true);
        editorLogin.putString("actype", "Logged in via Email");
        editorLogin.putBoolean("payment_done", false);
        // commit writes synchronously, so the stored values are on disk before the method returns.
        editorLogin.commit();
    }

    private void verifyOtp() {
        progressBar.setVisibility(View.VISIBLE);
        // The query is built by hand. The identifier and the code go through Uri.encode, so
        // "+911234" is sent as "%2B911234", while the action is added as it is.
        String endPoint = "/api/v2/sso/otp?user_mobile="+Uri.encode(mobileNumber)+"&user_otp="+Uri.encode(etOtp.getText().toString())+"&action_type="+action;
        Call<JsonElement> call = apiService.verifyOtp(endPoint);
        call.enqueue(new Callback<JsonElement>() {
            @Override

            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The progress bar is hidden before the body is read, so it disappears even if
                // parsing throws below.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        JsonElement jsonObject = response.body();
                        // If the body has no display_msg, the outer catch shows the retry message
                        // and handleOtpVerification is not reached, so a verified code then leads
                        // nowhere.
                        if(jsonObject != null)
                            Toast.makeText(mContext, jsonObject.getAsJsonObject().get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(mContext, "OTP verified.", Toast.LENGTH_SHORT).show();
                        // Runs even when the body is null. The response only reaches
                        // handleValidation, which does not read it.
                        handleOtpVerification(jsonObject);
                    } else if(response.errorBody() != null){
                        try {
                            // The error body is read as JSON so that Util can show the server's
                            // message. A body that is not JSON falls back to the generic retry
                            // text.
                            JSONObject errorObj = new JSONObject(response.errorBody().string());
                            Util.showErrorMessage(mContext, errorObj);
                        } catch (Exception e) {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    } else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });

    }

    private void updatePassword() {
        progressBar.setVisibility(View.VISIBLE);
        // Replaces the shared apiService with the tokenless client, so any request sent later from
        // this screen uses it too.
        if (EpaperRetrofitClient.getClient(mContext) != null) {
            apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);
        }
        // Sends the identifier, the new password as typed, a "no" flag and the action. The confirm
        // field was already checked against it in onClick.
        apiService.forgotPassword("{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", mobileNumber, etPassword.getText().toString(),"no",action).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        JsonElement jsonObject = response.body();
                        if(jsonObject != null)
                            Toast.makeText(mContext, jsonObject.getAsJsonObject().get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(mContext, "Your Password has been changed successfully.", Toast.LENGTH_SHORT).show();
                        // Closes only on success, without setResult, so the caller sees the
                        // default RESULT_CANCELED. Failures leave the screen open so the user can
                        // retry.
                        finish();
                        overridePendingTransition(0,0);
                    } else if(response.errorBody() != null){
                        try {
                            JSONObject errorObj = new JSONObject(response.errorBody().string());
                            Util.showErrorMessage(mContext, errorObj);
                        } catch (Exception e) {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    } else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });
    }

    /**
     * Called only after createUser succeeds. It sends the device id, the identifier and the
     * password hashed by Util.MD5_Hash, as createUser does, plus the typed password.
     */
    private void login() {
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> call = apiService.loginMobileEmail(Util.getDeviceId(mContext), mobileNumber,
                Util.MD5_Hash(etPassword.getText().toString()), "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", "w",etPassword.getText().toString());
        call.enqueue(new Callback<JsonElement>() {
            @Override

            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        JsonElement jsonObject = response.body();
                        // Util.saveUserDetails stores the signed-in account under the "Logged in
                        // via Email" label before the screen closes.
                        Util.saveUserDetails(mContext, jsonObject, mobileNumber, "Logged in via Email");

                        finish();
                        overridePendingTransition(0,0);
                    } else if(response.errorBody() != null){
                        try {
                            JSONObject errorObj = new JSONObject(response.errorBody().string());
                            Util.showErrorMessage(mContext, errorObj);
                        } catch (Exception e) {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    } else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });

    }

    private void regenerateOtp() {
        progressBar.setVisibility(View.VISIBLE);
        // Asks the server for a new code with the same identifier and action. The screen stays
        // open so the user can type the new code.
        apiService.generateOtp(mobileNumber,action).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        JsonElement jsonObject = response.body();
                        if(jsonObject != null)
                            Toast.makeText(mContext, jsonObject.getAsJsonObject().get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();
                        else{
                            // With no body, the message depends on the flow: email or mobile
                            // wording for the two update flows, and a combined wording for the
                            // rest.
                            if(from.equalsIgnoreCase("FROM_EMAIL"))
                                Toast.makeText(mContext, "We have sent a OTP on your registered email. Please enter it here to verify your phone number.", Toast.LENGTH_SHORT).show();
                             else if(from.equalsIgnoreCase("FROM_MOBILE"))
                                Toast.makeText(mContext, "We have sent a OTP on your registered mobile number. Please enter it here to verify your phone number.", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(mContext, "OTP sent to your email / mobile.", Toast.LENGTH_SHORT).show();
                        }
                    } else if(response.errorBody() != null){
                        try {
                            JSONObject errorObj = new JSONObject(response.errorBody().string());
                            Util.showErrorMessage(mContext, errorObj);
                        } catch (Exception e) {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    } else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });
    }


    private void updateProfile() {
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> call;
        // Any from value other than FROM_EMAIL takes the mobile request. The chosen request
        // carries the device id and the identifier to be stored.
        if (from.equalsIgnoreCase("FROM_EMAIL")) {
            call = apiService.updateProfileEmail("{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", Util.getDeviceId(mContext),
                    mobileNumber);
        } else {
            // FROM_MOBILE
            call = apiService.updateProfileMobile("{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", Util.getDeviceId(mContext),
                    mobileNumber);
        }
        call.enqueue(new Callback<JsonElement>() {
            @Override

            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        JsonElement jsonObject = response.body();
                        // With a body, only the changed field is saved, email for FROM_EMAIL and
                        // phone otherwise, and then the screen closes. A null body leaves the
                        // screen open with no message.
                        if(jsonObject != null){
                            JsonObject userInformation = jsonObject.getAsJsonObject().get("data").getAsJsonObject()
                                    .get("user")
                                    .getAsJsonObject();
                            if (from.equalsIgnoreCase("FROM_EMAIL")) {
                                editorLogin.putString("user_email", userInformation.get("user_email").getAsString());
                            } else {
                                // FROM_MOBILE
                                editorLogin.putString("user_mobile", userInformation.get("user_phone").getAsString());
                            }
                            editorLogin.commit();

                            finish();
                            overridePendingTransition(0, 0);
                        }

                        // The server message is shown after finish is requested. finish does not
                        // end this method, so the toast still appears.
                        if(jsonObject != null)
                            Toast.makeText(mContext, jsonObject.getAsJsonObject().get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();

                    } else if(response.errorBody() != null){
                        try {
                            JSONObject errorObj = new JSONObject(response.errorBody().string());
                            Util.showErrorMessage(mContext, errorObj);
                        } catch (Exception e) {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    } else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });
    }

    private void createUser() {
        progressBar.setVisibility(View.VISIBLE);
        // Registers the account with the device id, the identifier and the hashed password. The
        // progress bar is hidden before login shows it again, so signing in takes a second round
        // trip.
        apiService.createUser(Util.getDeviceId(mContext), mobileNumber,
                Util.MD5_Hash(etPassword.getText().toString()),"{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", "w").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // A failed registration never reaches login, so the user stays here and
                        // sees the server's error.
                        login();
                    } else if(response.errorBody() != null){
                        try {
                            JSONObject errorObj = new JSONObject(response.errorBody().string());
                            Util.showErrorMessage(mContext, errorObj);
                        } catch (Exception e) {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    } else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });
    }

}
