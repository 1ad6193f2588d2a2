/*
 * Lets a user start a password reset by email or, where Util.checkIfCountryIndia() holds, by a
 * ten-digit mobile number. A click on the loginEmail view goes through onClick, which checks the
 * network, then continueLogin, which validates the text, then sendOTP. An email address triggers a
 * reset-email request through EvolokApiCalls while a progress bar is shown. A mobile number is
 * passed on to EvolokOTPVerify together with the "from" value this screen was opened with. getIds
 * must run in onCreate before any click, because both methods read the views it stores.
 */
package com.ie.epaper.sso;

import activity.ie.com.ieapp.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.Util.Util;

import retrofit2.Response;

public class EvolokForgotPassword extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds either an email address or a mobile number; every check trims the text first.
     */
    EditText etEmail;
    private LinearLayout loginEmail;
    TextView tv2;
    ProgressBar progressBar;
    /**
     * Copied from the launching intent's "from" extra and forwarded unchanged to the OTP screen;
     * it stays empty when the extra is absent.
     */
    String from = "";

    private EpaperApiInterface apiService;

    private void continueLogin() {
        try {
            // Checks run in order: an empty field, then a valid email, then a mobile number
            // allowed only in India. For example, "9876543210" fails the email check but passes
            // the digit and length tests, so it goes to sendOTP only if Util.isValidMobile also
            // accepts it.
            if (etEmail.getText().toString().trim().equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(EvolokForgotPassword.this, getString(R.string.enter_your_email));
            } else if (Util.isValidMail(etEmail.getText().toString().trim())) {
                sendOTP(etEmail.getText().toString().trim());
                //call API
            } else if (Util.checkIfCountryIndia() && etEmail.getText().toString().trim().matches("[0-9]+") && etEmail.getText().toString().trim().length() == 10 && Util.isValidMobile(etEmail.getText().toString().trim()))
                sendOTP(etEmail.getText().toString().trim());
            else {
                // The error text depends on whether mobile numbers were allowed as input.
                if (Util.checkIfCountryIndia())
                    Util.showCustomEpaperToastError(EvolokForgotPassword.this, getString(R.string.email_not_valid));
                else
                    Util.showCustomEpaperToastError(EvolokForgotPassword.this, getString(R.string.enter_valid_email));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Repeats the email test to choose a path: an email sends the reset request, and anything else
     * must still pass the ten-digit mobile checks. Through continueLogin, the mobile path is
     * reached only in India.
     */
    private void sendOTP(String sendData) {
        if (Util.isValidMail(sendData)) {
            progressBar.setVisibility(View.VISIBLE);
            EvolokApiCalls.evolokEmailForgotpassword((isSuccess, response) -> {
                // The bar is hidden before any outcome is handled, so it disappears on success, on
                // an HTTP error and on a failed call.
                progressBar.setVisibility(View.GONE);
                if (isSuccess) {
                    try {
                        // isSuccess only reports that the call completed, so the HTTP status is
                        // checked as well before the screen closes.
                        if (response.isSuccessful()) {
                            Util.showCustomEpaperToast(EvolokForgotPassword.this, "Reset email sent.");
                            overridePendingTransition(0, 0);
                            finish();
                        } else {
                            Util.showErrorMessage(EvolokForgotPassword.this, getString(R.string.try_again));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Util.showErrorMessage(EvolokForgotPassword.this, getString(R.string.try_again));
                    }
                } else {
                    Util.showErrorMessage(EvolokForgotPassword.this, getString(R.string.try_again));
                }
            }, EvolokForgotPassword.this, sendData);
        } else {
            // The mobile path calls no API from this screen; EvolokOTPVerify receives the number
            // with the action "forgetpassword".
            if (sendData.matches("[0-9]+") && sendData.length() == 10 && Util.isValidMobile(sendData)) {
                Intent intent = new Intent(EvolokForgotPassword.this, EvolokOTPVerify.class);
                intent.putExtra("mobile", sendData);
                intent.putExtra("action", "forgetpassword");
                intent.putExtra("from", from);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            } else
                Util.showCustomEpaperToastError(EvolokForgotPassword.this, getString(R.string.email_not_valid));
        }

    }


    void getIds() {
        tv2 = findViewById(R.id.tv2);
        progressBar = findViewById(com.facebook.R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        LinearLayout llEmailButton = findViewById(R.id.llBack);
        loginEmail = findViewById(R.id.loginEmail);
        llEmailButton.setOnClickListener(this);
        loginEmail.setOnClickListener(this);

        etEmail = findViewById(R.id.enter_email);

        // Returning false lets the touch continue to the EditText's normal handling, so the field
        // still takes focus and opens the keyboard.
        etEmail.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        // The hint and the instruction text follow the same India check that continueLogin uses to
        // accept mobile numbers.
        if (Util.checkIfCountryIndia()) {
            etEmail.setHint(getString(R.string.email));
            tv2.setText("For security please enter email address or mobile number associated with your account, and we'll send an OTP to help you reset your password.");
        } else {
            etEmail.setHint(getString(R.string.email_only));
            tv2.setText("For security please enter email address associated with your account, and we'll send a link to help you reset your password.");
        }

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.llBack:
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.loginEmail:
                // Validation and the request run only when a network is available; otherwise a
                // short toast is shown and the input is left as it is.
                if (Util.isNetworkAvailable(EvolokForgotPassword.this)) {
                    continueLogin();
                } else {
                    Toast.makeText(EvolokForgotPassword.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState1) {
        super.onCreate(savedInstanceState1);
        this.getWindow();
        setContentView(R.layout.evolok_forgot_password);
        if (getIntent().hasExtra("from"))
            from = getIntent().getStringExtra("from");
        getIds();
        try {
            // Screen analytics failures are swallowed so they cannot stop the screen from opening.
            com.ie.utility.Util.getInstance().sendScreensGAFirebase(EvolokForgotPassword.this, "Forgot_Password", null, null, null);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back key release closes the screen with no transition animation, matching the llBack
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
