/*
 * Collects an email address or ten-digit mobile number, asks the server to send a one-time
 * password for the "forgetpassword" action, and opens OTPVerify once the server accepts the
 * request. onCreate reads the optional "from" extra and then wires the views through getIds.
 * Tapping loginEmail checks the network, continueLogin validates the text, and loginWithOTP makes
 * the asynchronous generateOtp call. Its Retrofit callback hides the progress bar and shows either
 * the server's message or an error. Back, from the on-screen button or the hardware key, closes
 * the screen with no transition animation.
 */
package com.lanrinia.android.oldcode.epaper.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.utility.Util;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassword extends AppCompatActivity implements View.OnClickListener {

    private Context mContext = null;
    LinearLayout llBack;
    private LinearLayout loginEmail;
    EditText etEmail;
    ProgressBar progressBar;
    LinearLayout topLayout;
    private EpaperApiInterface apiService;
    /**
     * Starts empty so that it is non-null when the intent carries no "from" extra, since getIds
     * calls equalsIgnoreCase on it.
     */
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The fullscreen flag is set before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_forgot_password);
        // This must run before getIds, because getIds branches on the value of from.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        getIds();
        try {
            // Any exception from the analytics call is swallowed, so a reporting failure does not
            // stop the screen from opening.
            Util.getInstance().sendScreensGAFirebase(mContext, "Forgot_Password", null, null, null);
        } catch (Exception ee) {
        }
    }

    void getIds() {
        progressBar = findViewById(R.id.progress_bar);
        // Stays hidden until loginWithOTP starts a request.
        progressBar.setVisibility(View.GONE);

        llBack = findViewById(R.id.llBack);
        loginEmail = findViewById(R.id.loginEmail);

        llBack.setOnClickListener(this);
        loginEmail.setOnClickListener(this);

        etEmail = findViewById(R.id.enter_email);
        // Returning false lets the EditText's own touch handling still run after the field is made
        // focusable, so the cursor and keyboard behave normally.
        etEmail.setOnTouchListener((view, motionEvent) -> {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        });

        topLayout = findViewById(R.id.topLayout);
        if (from.equalsIgnoreCase("FROM_SETTINGS")) {
            topLayout.setVisibility(View.GONE);
        }else{
            topLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.loginEmail:
                // Connectivity is checked before the input is validated. When offline, only a
                // toast is shown and no request is made.
                if (Util.isNetworkAvailable(mContext)) {
                    continueLogin();
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    private void continueLogin() {
        try {
            // Checks run in order: blank text asks for an email; a valid mail address goes to OTP;
            // otherwise the text must be all digits, exactly 10 long and pass isValidMobile. For
            // example, " 9876543210 " trims to ten digits, while "98765 43210" fails the digit
            // pattern and shows email_not_valid. Any exception here is silently ignored.
            if (etEmail.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(mContext, getString(R.string.enter_your_email), Toast.LENGTH_SHORT).show();
                return;
            } else if (Util.isValidMail(etEmail.getText().toString().trim())) {
                loginWithOTP();
            } else if (etEmail.getText().toString().trim().matches("[0-9]+")
                    && etEmail.getText().toString().trim().length() == 10 && Util.isValidMobile(etEmail.getText().toString().trim())) {
                loginWithOTP();
            } else {
                Toast.makeText(mContext, getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    private void loginWithOTP() {
        // Shown before the call. Every callback path and the outer catch hide it again.
        progressBar.setVisibility(View.VISIBLE);
        // apiService is only replaced when a client is returned. If it is still null, the
        // generateOtp call throws, and the outer catch hides the progress bar and shows try_again.
        if (EpaperRetrofitClient.getClient(mContext) != null) {
            apiService = EpaperRetrofitClient.getClient(mContext).
                    create(EpaperApiInterface.class);
        }
        try {
            apiService.generateOtp(etEmail.getText().toString().trim(), "forgetpassword").
                    enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            progressBar.setVisibility(View.GONE);
                            try {
                                if (response.isSuccessful()) {
                                    JsonElement jsonObject = response.body();
                                    if (jsonObject != null) {
                                        // If the body has no display_msg member, get returns null
                                        // and getAsString throws. The outer catch then shows
                                        // try_again, and the screen does not move on.
                                        Toast.makeText(mContext, jsonObject.getAsJsonObject().get("display_msg").getAsString()
                                                , Toast.LENGTH_SHORT).show();
                                    } else {
                                        // A successful response with an empty body still shows
                                        // this fixed message and continues to OTPVerify.
                                        Toast.makeText(mContext, "We have sent a OTP on your registered mobile number. Please enter it here to verify your phone number."
                                                , Toast.LENGTH_SHORT).show();
                                    }
                                    // The trimmed field text goes out as "mobile" whether it holds an
                                    // email or a number; "from" is forwarded so the OTP screen
                                    // sees the same entry point.
                                    Intent otpVerify = new Intent(mContext, OTPVerify.class);
                                    otpVerify.putExtra("mobile", etEmail.getText().toString().trim());
                                    otpVerify.putExtra("action", "forgetpassword");
                                    otpVerify.putExtra("from", from);
                                    startActivity(otpVerify);
                                    overridePendingTransition(0, 0);
                                    // Finishing here removes this screen from the back stack, so
                                    // leaving OTPVerify does not return to it.
                                    finish();
                                } else {
                                    if (response.errorBody() != null) {
                                        try {
                                            // A JSON error body is passed whole to
                                            // showErrorMessage. An unreadable or non-JSON body
                                            // falls to the generic try_again message.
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
                            // Called when no HTTP response was obtained. The user gets the same
                            // generic message as for an unreadable error.
                            progressBar.setVisibility(View.GONE);
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes the screen without animation, matching the llBack button. The
            // event is still passed on to super afterwards.
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }
}
