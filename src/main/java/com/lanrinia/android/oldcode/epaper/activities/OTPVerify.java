/*
 * Runs the screen where the user types an OTP sent to a phone number or email, checks it with the
 * server, and then runs a follow-up request chosen by the "action" extra. The intent extras
 * "mobile", "action" and "from" are read once in onCreate. From then on, "from" decides which API
 * client is built, whether the password fields show, and which messages and endpoints are used.
 * Submit validates the fields and calls verifyOtp; on success handleOtpVerification dispatches to
 * updatePassword, createUser followed by login, or updateProfile. Each request shows the shared
 * progress bar, and each of its callbacks hides it.
 */
package com.lanrinia.android.oldcode.epaper.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.Util.SMSListener;
import com.lanrinia.android.oldcode.utility.Util;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPVerify extends AppCompatActivity implements View.OnClickListener {
    private Context mContext = null;
    private LinearLayout llBack;
    private TextView tvOTP;
    private EditText etEmail, etOtp;
    private EditText etPassword;
    private EditText etConfirmPassword;
    LinearLayout topLayout;
    private TextView tvSubmit, tvRegenerate;
    /**
     * mobileNumber holds the identifier the OTP went to, which may be a phone number or an email.
     * action is sent to the server as the action type and also picks the follow-up step after
     * verification.
     */
    private String mobileNumber, action;
    private SharedPreferences spLogin;
    /**
     * A single editor is kept for the activity's lifetime; updateProfile and handleLogin stage
     * values on it and then commit.
     */
    private SharedPreferences.Editor editorLogin;
    ProgressBar progressBar;
    private EpaperApiInterface apiService;
    /**
     * Matched in onActivityResult, where a result for this code closes this screen as well.
     */
    private final int RESET_REQUEST_CODE = 1001;
    /**
     * Replaced in onCreate by the "from" extra, which is then dereferenced without a null check,
     * so callers must always supply it.
     */
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_enter_otp);
        mobileNumber = getIntent().getStringExtra("mobile");
        action = getIntent().getStringExtra("action");
        from = getIntent().getStringExtra("from");
        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();
        // The two profile-change modes need an authorised client built with the stored bearer
        // token, which falls back to an empty string when none is saved. Every other mode uses the
        // plain client.
        if (!from.equalsIgnoreCase("FROM_EMAIL") && !from.equalsIgnoreCase("FROM_MOBILE")) {
            if (EpaperRetrofitClient.getClient(mContext) != null) {
                apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);
            }
        } else {
            apiService = EpaperRetrofitClient.getClient(mContext,
                    spLogin.getString("bearer_token", "")).create(EpaperApiInterface.class);
        }
        getIds();
        // Any exception from the analytics call is swallowed so it can never stop the screen from
        // being set up.
        try {
            Util.getInstance().sendScreensGAFirebase(mContext, "OTP_Verification", null, null, null);
        } catch (Exception e) {
        }
    }

    void getIds() {
        progressBar = findViewById(R.id.progress_bar);
        // Hidden at start; each request shows it and hides it again in its callbacks.
        progressBar.setVisibility(View.GONE);
        llBack = findViewById(R.id.llBack);
        tvOTP = findViewById(R.id.tvOTP);
        etEmail = findViewById(R.id.enter_email);
        etOtp = findViewById(R.id.etOtp);
        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvRegenerate = findViewById(R.id.tvRegenerate);
        llBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvRegenerate.setOnClickListener(this);
        topLayout = findViewById(R.id.topLayout);

        // topLayout ends up hidden in every mode, because both branches set GONE.
        if (from.equalsIgnoreCase("FROM_SETTINGS")
                || from.equalsIgnoreCase("FROM_EMAIL") || from.equalsIgnoreCase("FROM_MOBILE")) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
        // The profile-change modes only confirm the OTP, so the new-password fields are hidden.
        // The other modes, such as login, register or forgot password, collect a new password
        // here, and onClick validates it.
        if (from.equalsIgnoreCase("FROM_EMAIL") || from.equalsIgnoreCase("FROM_MOBILE")) {
            etPassword.setVisibility(View.GONE);
            etConfirmPassword.setVisibility(View.GONE);
            tvOTP.setText("Reset password");
        } else {
            tvOTP.setText("");
            etPassword.setVisibility(View.VISIBLE);
            etConfirmPassword.setVisibility(View.VISIBLE);
        }
        // Requests below send mobileNumber, not this field's text, so editing the field does not
        // change what is sent.
        etEmail.setText(mobileNumber);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fill the OTP field with the code read from an incoming SMS
        SMSListener.bindListener((code) -> {
            etOtp.setText(code);
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding here stops the SMS callback from writing into etOtp after the views are gone.
        // It pairs with the bind in onStart.
        SMSListener.unbindListener();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                // Passing zero for both animations makes the screen close with no transition; the
                // same call follows every finish in this class.
                overridePendingTransition(0, 0);
                break;
            case R.id.tvRegenerate:
                Util.hideKeyboard(OTPVerify.this);
                if (Util.isNetworkAvailable(mContext)) {
                    regenerateOtp();
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvSubmit:
                // Checks run in order and stop at the first failure: the OTP must be non-blank.
                // Then, outside the profile-change modes, the password must be non-blank and at
                // least 8 characters after trimming, the confirmation must be non-blank, and both
                // must match. For example, "pass123 " trims to 7 characters and is rejected.
                if (etOtp.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(OTPVerify.this, "Please enter OTP", Toast.LENGTH_LONG).show();
                    return;
                } else if (!from.equalsIgnoreCase("FROM_EMAIL") && !from.equalsIgnoreCase("FROM_MOBILE")) {
                    if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
                        Toast.makeText(OTPVerify.this, getString(R.string.enter_your_password), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (etPassword.getText().toString().trim().length() < 8) {
                        Toast.makeText(OTPVerify.this, getString(R.string.password_length), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (etConfirmPassword.getText().toString().trim().equalsIgnoreCase("")) {
                        Toast.makeText(OTPVerify.this, "Please re-enter password", Toast.LENGTH_LONG).show();
                        return;
                    } else if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                        Toast.makeText(OTPVerify.this, "Password not matching", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // The keyboard is hidden only after validation passes, so a failed check leaves it
                // open for correction.
                Util.hideKeyboard(OTPVerify.this);
                if (Util.isNetworkAvailable(mContext)) {
                    verifyOtp();
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void verifyOtp() {
        progressBar.setVisibility(View.VISIBLE);
        final Call<JsonElement> response = apiService.verifyOtp("/api/v2/sso/otp?user_mobile=" + Uri.encode(mobileNumber) + "&user_otp=" + Uri.encode(etOtp.getText().toString()) + "&action_type=" + action);
        response.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The bar is cleared before the response is inspected, so it disappears on every
                // outcome, including exceptions caught below.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        JsonElement myPojo = response.body();
                        if (myPojo != null) {
                            JsonObject jsonObject = myPojo.getAsJsonObject();
                            // The body must be a JSON object with a display_msg string. If it is
                            // not, the outer catch shows the generic error and the follow-up step
                            // below is skipped.
                            Toast.makeText(OTPVerify.this, jsonObject.get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OTPVerify.this, "OTP verified.", Toast.LENGTH_SHORT).show();
                        }
                        // Runs only after a successful response. The body may be null here; only
                        // handleValidation receives it, and it does not read it.
                        handleOtpVerification(myPojo);
                    } else if (response.errorBody() != null) {
                        try {
                            // The error body is read once and parsed as a JSON object for Util to
                            // show; if the body is not valid JSON, the generic retry message is
                            // shown instead.
                            JSONObject error = new JSONObject(response.errorBody().string());
                            Util.showErrorMessage(OTPVerify.this, error);
                        } catch (Exception e) {
                            Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                        }

                    } else {
                        Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Network or conversion failures never reach onResponse, so the generic retry
                // message is shown.
                Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
            }
        });
    }

    private void handleOtpVerification(JsonElement myPojo) {
        // Matching is case-insensitive. A null action throws here, inside the caller's try block,
        // so the user sees the generic error.
        if (action.equalsIgnoreCase("forgetpassword")) {
            updatePassword();
        } else if (action.equalsIgnoreCase("login") || action.equalsIgnoreCase("register")) {
            // Both login and register go through user creation, and a successful creation then
            // logs in with the same password.
            handleValidation(myPojo);
        } else if (action.equalsIgnoreCase("profileupdate")) {
            updateProfile();
        } else {
            // Any other action just closes the screen once the OTP is verified.
            finish();
            overridePendingTransition(0, 0);
        }
    }

    private void handleValidation(JsonElement myPojo) {
        // The verification body is ignored; creation always proceeds.
        createUser();
    }

    private void regenerateOtp() {
        progressBar.setVisibility(View.VISIBLE);
        // Asks for a new OTP for the same identifier and action; the user stays on this screen to
        // enter it.
        Call<JsonElement> response = apiService.generateOtp(mobileNumber, action);
        response.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        JsonElement myPojo = response.body();
                        if (myPojo != null) {
                            JsonObject jsonObject = myPojo.getAsJsonObject();
                            Toast.makeText(OTPVerify.this, jsonObject.get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();
                        } else {
                            // These messages are shown only when the server sends an empty body,
                            // and "from" picks which one.
                            if (from.equalsIgnoreCase("FROM_EMAIL")) {
                                Toast.makeText(OTPVerify.this,
                                        "We have sent a OTP on your registered email. Please enter it here to verify your phone number.", Toast.LENGTH_SHORT).show();
                            } else if (from.equalsIgnoreCase("FROM_MOBILE")) {
                                Toast.makeText(OTPVerify.this,
                                        "We have sent a OTP on your registered mobile number. Please enter it here to verify your phone number.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(OTPVerify.this, "OTP sent to your email / mobile.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (response.errorBody() != null) {
                        try {
                            JSONObject error = new JSONObject(response.errorBody().string());
                            Util.showErrorMessage(OTPVerify.this, error);
                        } catch (Exception e) {
                            Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                        }

                    } else {
                        Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
            }
        });
    }

    private void createUser() {
        progressBar.setVisibility(View.VISIBLE);
        // Sends the device id, the identifier, an MD5 hash of the password (untrimmed, as typed),
        // a fixed JSON source descriptor and a fixed flag.
        Call<JsonElement> response = apiService.createUser(Util.getDeviceId(mContext),
                mobileNumber, Util.MD5_Hash(etPassword.getText().toString()),
                "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", "w");
        response.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // The creation response body is not read; success only triggers login with
                        // the credentials still in the fields.
                        login();
                    } else if (response.errorBody() != null) {
                        try {
                            JSONObject error = new JSONObject(response.errorBody().string());
                            Util.showErrorMessage(OTPVerify.this, error);
                        } catch (Exception e) {
                            Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                        }

                    } else {
                        Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
            }
        });
    }

    private void login() {
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> response;
        // login sends both the MD5 hash and the raw password text as separate arguments, together
        // with the same source descriptor and flag as createUser.
        response = apiService.loginMobileEmail(Util.getDeviceId(mContext),
                mobileNumber,
                Util.MD5_Hash(etPassword.getText().toString()),
                "{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                "w", etPassword.getText().toString());
        response.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        JsonElement myPojo = response.body();
                        // Util stores the session from the body, tagged with the identifier and
                        // the login type, and the screen then closes.
                        Util.saveUserDetails(OTPVerify.this, myPojo, mobileNumber, "Logged in via Email");
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (response.errorBody() != null) {
                        try {
                            JSONObject error = new JSONObject(response.errorBody().string());
                            Util.showErrorMessage(OTPVerify.this, error);
                        } catch (Exception e) {
                            Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                        }

                    } else {
                        Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
            }
        });
    }

    private void updateProfile() {
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonElement> response;
        // Only FROM_EMAIL uses the email endpoint; every other "from" value uses the mobile
        // endpoint. Both requests use the token-bearing client built in onCreate.
        if (from.equalsIgnoreCase("FROM_EMAIL")) {
            response = apiService.updateProfileEmail("{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", Util.getDeviceId(mContext), mobileNumber);
        } else {
            response = apiService.updateProfileMobile("{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", Util.getDeviceId(mContext), mobileNumber);
        }
        response.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        JsonElement myPojo = response.body();
                        if (myPojo != null) {
                            JsonObject jsonObject = myPojo.getAsJsonObject();
                            // The body must contain data.user. If it does not, the exception is
                            // caught and the generic error shows, and nothing staged on the editor
                            // is committed.
                            JsonObject data = jsonObject.get("data").getAsJsonObject();
                            JsonObject user = data.get("user").getAsJsonObject();
                            if (from.equalsIgnoreCase("FROM_EMAIL")) {
                                // Only the changed contact field is updated in preferences; for
                                // FROM_EMAIL that is user_email, and otherwise user_mobile, read
                                // from user_phone.
                                editorLogin.putString("user_email", user.get("user_email").getAsString());
                            } else {
                                editorLogin.putString("user_mobile", user.get("user_phone").getAsString());
                            }
                            // commit writes synchronously, so the new value is stored before the
                            // screen closes.
                            editorLogin.commit();
                            finish();
                            overridePendingTransition(0, 0);
                        }
                        // finish does not stop this callback, so the toast still shows after the
                        // screen starts closing. With a null body there is no toast, and the
                        // screen stays open.
                        if (myPojo != null) {
                            Toast.makeText(OTPVerify.this, myPojo.getAsJsonObject().get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (response.errorBody() != null) {
                        try {
                            JSONObject error = new JSONObject(response.errorBody().string());
                            Util.showErrorMessage(OTPVerify.this, error);
                        } catch (Exception e) {
                            Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                        }

                    } else {
                        Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
            }
        });
    }

    private void updatePassword() {
        progressBar.setVisibility(View.VISIBLE);
        // This replaces apiService with the plain client, even when onCreate built the token
        // client. If getClient returns null, the existing client is kept.
        if (EpaperRetrofitClient.getClient(mContext) != null) {
            apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);
        }
        // Unlike createUser and login, this sends the password in plain text, untrimmed, along
        // with a fixed "no" argument and the current action.
        Call<JsonElement> response = apiService.forgotPassword("{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                mobileNumber, etPassword.getText().toString(), "no", action);
        response.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        JsonElement myPojo = response.body();
                        if (myPojo != null) {
                            JsonObject jsonObject = myPojo.getAsJsonObject();
                            Toast.makeText(OTPVerify.this, jsonObject.get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OTPVerify.this, "Your Password has been changed successfully.", Toast.LENGTH_SHORT).show();
                        }
                        // The screen closes on any successful response, with or without a body.
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (response.errorBody() != null) {
                        try {
                            JSONObject error = new JSONObject(response.errorBody().string());
                            Util.showErrorMessage(OTPVerify.this, error);
                        } catch (Exception e) {
                            Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                        }

                    } else {
                        Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(OTPVerify.this, getString(R.string.try_again));
            }
        });
    }

    /**
     * Copies the user profile from data.user into login preferences. Each getAsString throws if
     * its field is missing or JSON null, and that happens before commit, so a failure leaves
     * stored values unchanged.
     */
    private void handleLogin(JsonElement jsonObject) {
        JsonObject data = jsonObject.getAsJsonObject().get("data").getAsJsonObject();
        JsonObject user = data.get("user").getAsJsonObject();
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
        // These values mark the session as connected with an email login type, and reset
        // payment_done to false.
        editorLogin.putBoolean("isConnected", true);
        editorLogin.putString("actype", "Logged in via Email");
        editorLogin.putBoolean("payment_done", false);
        editorLogin.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK for the reset request is passed back to this screen's caller before closing. A
        // cancelled result closes without setting a result. Other request codes are ignored.
        switch (requestCode) {
            case RESET_REQUEST_CODE: {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    onBackPressed();
                } else if (resultCode == RESULT_CANCELED) {
                    onBackPressed();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Removes the exit animation for both the back button and the closes triggered from
        // onActivityResult.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
