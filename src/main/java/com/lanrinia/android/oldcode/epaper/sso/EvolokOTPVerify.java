/*
 * Verifies a mobile number with a one-time password through the Evolok service, then signs the
 * user in. getIds, called from onCreate, wires the views and sends the first OTP at once. The send
 * callback stores oneTimePasswordRequestId and starts a 30-second countdown, after which the
 * resend link appears. Submitting the code verifies it with the stored request id, saves the
 * returned session ids, runs evolokLogin with the mobile number and, on success, saves the user
 * details and opens HomePageActivity. onDestroy unbinds the SMS listener and cancels the
 * countdown.
 */
package com.lanrinia.android.oldcode.epaper.sso;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.epaper.Util.SMSListener;
import com.lanrinia.android.oldcode.utility.Util;

import org.json.JSONObject;

public class EvolokOTPVerify extends AppCompatActivity implements View.OnClickListener {

    ProgressBar progressBar;
    EditText etEmail;

    SharedPreferences spLogin;
    SharedPreferences.Editor editorLogin;

    String mobileNumber;
    String action;
    /**
     * Null until a send succeeds. Submit refuses to verify while it is null, and each successful
     * resend replaces it.
     */
    String oneTimePasswordRequestId;

    TextView tvResendOTP;
    TextView tvTimer;
    /**
     * onActivityResult reacts only to this request code. On RESULT_OK it passes RESULT_OK up to
     * its own caller before closing.
     */
    private final int RESET_REQUEST_CODE = 1001;
    private CountDownTimer countDownTimer;
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.evolok_reset_password);

        // getStringExtra returns null for a missing extra rather than throwing, so these fields
        // can be null.
        try {
            mobileNumber = getIntent().getStringExtra("mobile");
            action = getIntent().getStringExtra("action");
            from = getIntent().getStringExtra("from");
        } catch (Exception e) {
        }

        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();

        getIds();

        try {
            Util.getInstance().sendScreensGAFirebase(EvolokOTPVerify.this, "OTP_Verification", null, null, null);
        } catch (Exception e) {
        }
    }

    void getIds() {
        tvTimer = findViewById(R.id.tvTimer);
        tvResendOTP = findViewById(R.id.tvResendOTP);
        tvResendOTP.setOnClickListener(this);

        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        LinearLayout llBack = findViewById(R.id.llBack);
        etEmail = findViewById(R.id.enter_email);
        // The field becomes focusable on its first touch. Returning false lets the normal touch
        // handling run afterwards.
        etEmail.setOnTouchListener((View v, MotionEvent event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        LinearLayout proceedEmail = findViewById(R.id.loginEmail);
        llBack.setOnClickListener(this);
        proceedEmail.setOnClickListener(this);

        // The resend link stays hidden until the countdown's onFinish shows it.
        tvResendOTP.setVisibility(View.GONE);

        // The code is requested as soon as the views exist, with no user action.
        sendOTP();
    }

    @Override
    protected void onDestroy() {
        // Unbinds the SMS listener and stops the countdown before the activity goes away.
        SMSListener.unbindListener();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.llBack:
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.tvResendOTP:
                Util.hideKeyboard(EvolokOTPVerify.this);
                if (Util.isNetworkAvailable(EvolokOTPVerify.this)) {
                    // Hiding and disabling the link before resending prevents a second tap while
                    // the request runs. The next onFinish shows it again.
                    tvResendOTP.setVisibility(View.GONE);
                    tvResendOTP.setClickable(false);
                    sendOTP();
                } else {
                    Toast.makeText(EvolokOTPVerify.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.loginEmail:

                String otp = etEmail.getText().toString().trim();

                if (otp.equalsIgnoreCase("")) {
                    Util.showCustomEpaperToast(EvolokOTPVerify.this, getString(R.string.enter_your_OTP));
                } else if (oneTimePasswordRequestId == null) {
                    Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
                } else {
                    Util.hideKeyboard(EvolokOTPVerify.this);
                    if (Util.isNetworkAvailable(EvolokOTPVerify.this)) {

                        progressBar.setVisibility(View.VISIBLE);
                        // Verification uses the request id from the last successful send.
                        EvolokApiCalls.evolokVerifyOTP((success, response1) -> {
                            progressBar.setVisibility(View.GONE);
                            if (success) {
                                try {
                                    // Only 200 and 201 count as a match. Any other status from a
                                    // completed call is reported as a wrong OTP.
                                    if (response1.code() == 200 || response1.code() == 201) {
                                        if (response1.body() != null) {
                                            JSONObject responseObject = new JSONObject(response1.body().string());
                                            Util.saveEvolokSessionIds(responseObject);
                                            Util.showCustomEpaperToast(EvolokOTPVerify.this, getString(R.string.otp_verified));
                                            // The bar is shown again because the verify callback
                                            // hid it at the start, and the login call is still
                                            // pending.
                                            progressBar.setVisibility(View.VISIBLE);
                                            EvolokApiCalls.evolokLogin((success1, response2) -> {
                                                progressBar.setVisibility(View.GONE);
                                                if (success1) {
                                                    try {
                                                        if (response2.code() == 200 || response2.code() == 201) {
                                                            // The mobile number is passed as the id argument,
                                                            // with the email login label as it stands.
                                                            successful(EvolokOTPVerify.this, response2.body(), mobileNumber, "Logged in via Email");
                                                        } else {
                                                            Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
                                                    }
                                                } else {
                                                    Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
                                                }
                                            }, EvolokOTPVerify.this, mobileNumber, "");
                                        } else {
                                            Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
                                        }
                                    } else {
                                        Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.wrong_otp));
                                    }
                                } catch (Exception e) {
                                    Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
                                }
                            } else {
                                Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
                            }
                        }, EvolokOTPVerify.this, oneTimePasswordRequestId, otp);
                    } else {
                        Toast.makeText(EvolokOTPVerify.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Saves the user, shows the success toast, opens HomePageActivity at item position 0 with
     * "from" set to "city", and closes this screen. Any exception is swallowed, and the user stays
     * on this screen.
     */
    private void successful(Context mContext, JsonElement jsonElement, String id, String actype) {
        try {
            Util.saveUserDetailsEvolokSSO(mContext, jsonElement, id, actype);
            Util.showCustomEpaperToast(mContext, getString(R.string.logged_in_successfully));
            Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
            intent.putExtra("itemPosition", 0);
            intent.putExtra("from", "city");
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        } catch (Exception e) {
        }
    }

    private void startTimer() {
        // 30,000 ms in total with one tick per 1,000 ms. Integer division truncates, so 29,500 ms
        // remaining shows "29 sec".
        countDownTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                try {
                    tvTimer.setText((millisUntilFinished / 1000) + " sec");
                } catch (Exception e) {
                }
            }

            public void onFinish() {
                // Clears the timer text, then shows and enables the resend link.
                tvTimer.setText("");
                try {
                    tvResendOTP.setVisibility(View.VISIBLE);
                    tvResendOTP.setClickable(true);
                } catch (Exception e) {
                }
            }
        }.start();
    }

    private void sendOTP() {

        String ID = mobileNumber;
        // Accepts only an all-digit string that is exactly 10 characters long and passes
        // isValidMobile. For example, "12345" fails the length check and "12a45" fails the
        // pattern. A rejected number returns before the timer starts, so the resend link stays
        // hidden.
        if (ID.matches("[0-9]+")) {
            if (ID.length() != 10 || !Util.isValidMobile(ID)) {
                Util.showCustomEpaperToastError(EvolokOTPVerify.this, getString(R.string.email_not_valid));
                return;
            }
        } else {
            Util.showCustomEpaperToastError(EvolokOTPVerify.this, getString(R.string.email_not_valid));
            return;
        }

        // send api request
        progressBar.setVisibility(View.VISIBLE);
        EvolokApiCalls.evolokSendOTP((success, response) -> {
            progressBar.setVisibility(View.GONE);
            // The countdown starts on every callback, whether or not the send worked, so the
            // resend link returns after 30 seconds either way.
            startTimer();
            if (success) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            JSONObject responseObject = new JSONObject(response.body().string());
                            // getString throws if the key is missing, and the catch below shows
                            // the retry message.
                            oneTimePasswordRequestId = responseObject.getString("oneTimePasswordRequestId");
                            Util.showCustomEpaperToast(EvolokOTPVerify.this, getString(R.string.otp_sent));
                        } else {
                            Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
                        }
                    } else if (response.code() == 404) {
                        Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.mobile_not_registered));
                    } else {
                        Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
                }
            } else {
                Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
            }
        }, EvolokOTPVerify.this, ID, "mobile_number", "mobile");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESET_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                // onBackPressed finishes this screen without an animation.
                onBackPressed();
            } else if (resultCode == RESULT_CANCELED) {
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
