/*
 * Sends a one-time password to the mobile number passed in the launching Intent, then checks the
 * code the user types and logs the user in. onCreate reads the extras and calls getIds, which
 * binds the views and calls sendOTP at once. The send callback stores oneTimePasswordRequestId and
 * starts a 30-second countdown, after which the resend link appears. The verify button sends that
 * request id with the typed code; on success it saves session ids, calls evolokLogin, saves the
 * user details and finishes. Verify is refused until a send has stored the request id.
 */
package com.ie.epaper.sso;

import activity.ie.com.ieapp.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.ie.epaper.Util.SMSListener;
import com.ie.epaper.Util.Util;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class EvolokOTPVerify  extends AppCompatActivity implements View.OnClickListener {
    ProgressBar progressBar;
    EditText etEmail;
    private SharedPreferences.Editor editorLogin;
    private SharedPreferences spLogin;
    private String mobileNumber, action;
    /**
     * Only compared in onActivityResult; a matching result closes this screen as well.
     */
    private final int RESET_REQUEST_CODE = 1001;
    /**
     * Holds only the most recently started countdown, which onDestroy cancels.
     */
    private CountDownTimer countDownTimer;
    String from = "";
    TextView tvResendOTP, tvTimer;
    /**
     * Stays null until a send response parses successfully, and verification is blocked while it
     * is null.
     */
    String oneTimePasswordRequestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
        setContentView(R.layout.evolok_reset_password);
        // sendOTP runs as soon as the views are bound and calls matches on this value, so the
        // mobile extra must be present.
        mobileNumber = getIntent().getStringExtra("mobile");
        action = getIntent().getStringExtra("action");
        from = getIntent().getStringExtra("from");
        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();

        // Must run after setContentView, because every findViewById inside it needs the inflated
        // layout.
        getIds();
        try {
            // Analytics failures are swallowed so that they cannot stop the screen from opening.
            com.ie.utility.Util.getInstance().sendScreensGAFirebase(EvolokOTPVerify.this, "OTP_Verification", null, null, null);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    void getIds() {
        tvTimer = findViewById(R.id.tvTimer);
        tvResendOTP = findViewById(R.id.tvResendOTP);
        tvResendOTP.setOnClickListener(this);
        progressBar = findViewById(com.facebook.R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        LinearLayout llBack = findViewById(R.id.llBack);
        LinearLayout btnLogin = findViewById(R.id.loginEmail);
        etEmail = findViewById(R.id.enter_email);

        // Makes the field focusable on first touch and returns false, so the normal touch handling
        // still places the cursor and opens the keyboard.
        etEmail.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });
        llBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        // Hidden until the countdown's onFinish shows it again.
        tvResendOTP.setVisibility(View.GONE);
        sendOTP();
    }

    private void sendOTP() {
        // An input that passes the email check skips the whole branch: no request is sent, no
        // timer starts and no message is shown.
        if (!Util.isValidMail(mobileNumber)) {
            // Only all-digit input with exactly ten characters goes on, so "98765x4321" and the
            // nine-digit "987654321" both show the invalid-input toast.
            boolean number = mobileNumber.matches("[0-9]+");
            // length of the mobile is 10 or not
            if (number && mobileNumber.length() == 10) {

                if (Util.isValidMobile(mobileNumber)) {
                    progressBar.setVisibility(View.VISIBLE);
                    EvolokApiCalls.evolokSendOTP(new EvolokApiCalls.CallbackEvolok() {
                        @Override
                        public void onDataLoaded(boolean value, Response<ResponseBody> response) {
                            progressBar.setVisibility(View.GONE);
                            // The timer starts on every callback, whether or not the send
                            // succeeded, so the resend link reappears 30 seconds after a failure
                            // too.
                            startTimer();
                            if (value) {
                                try {
                                    if (response.isSuccessful()) {
                                        // The body is read once here; if the
                                        // oneTimePasswordRequestId key is missing, getString
                                        // throws and the catch below shows the generic retry
                                        // message.
                                        JSONObject jsonObject = new JSONObject((response.body().string()));
                                        oneTimePasswordRequestId = jsonObject.getString("oneTimePasswordRequestId");
                                        Util.showCustomEpaperToast(EvolokOTPVerify.this, getString(R.string.otp_sent));
                                    } else {
                                        int responseCode = response.code(); // Get the HTTP response code
                                        // Only 404 gets its own message; every other unsuccessful
                                        // code falls back to the retry message.
                                        if (responseCode == 404) {
                                            // Show a specific message if the response code is 404
                                            Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.mobile_not_registered));
                                        } else {
                                            // Any other error code gets a generic message
                                            Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
                                }
                            } else {
                                Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
                            }
                        }
                    }, EvolokOTPVerify.this, mobileNumber, "mobile_number", "mobile");
                } else {
                    Util.showCustomEpaperToastError(EvolokOTPVerify.this, getString(R.string.email_not_valid));
                }

            } else {
                Util.showCustomEpaperToastError(EvolokOTPVerify.this, getString(R.string.email_not_valid));
            }

        }
    }

    private void startTimer() {
        // The countdown runs for 30,000 ms with a tick every 1,000 ms; integer division truncates,
        // so 29,999 ms left shows as "29 sec".
        countDownTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                try {
                    tvTimer.setText(millisUntilFinished / 1000 + " sec");
                } catch (Exception e) {

                }
            }

            // Clears the countdown text and makes the resend link tappable again.
            public void onFinish() {
                tvTimer.setText("");
                try {
                    tvResendOTP.setVisibility(View.VISIBLE);
                    tvResendOTP.setClickable(true);
                } catch (Exception e) {

                }
            }

        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is passed on to this activity's caller before closing, RESULT_CANCELED just
        // closes, and any other result code is ignored.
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
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.llBack:
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.loginEmail:

                // Holds the typed OTP, trimmed, so a field holding only spaces counts as empty.
                String password = etEmail.getText().toString().trim();
                if (password.equalsIgnoreCase("")) {
                    Util.showCustomEpaperToast(EvolokOTPVerify.this, getString(R.string.enter_your_OTP));
                    return;
                }
                // Catches the case where the send failed or its response has not arrived yet.
                if (oneTimePasswordRequestId == null) {
                    Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
                    return;
                }
                com.ie.utility.Util.hideKeyboard(EvolokOTPVerify.this);
                if (Util.isNetworkAvailable(this)) {
                    progressBar.setVisibility(View.VISIBLE);
                    EvolokApiCalls.evolokVerifyOTP(new EvolokApiCalls.CallbackEvolok() {
                        @Override
                        public void onDataLoaded(boolean value, Response<ResponseBody> response) {
                            progressBar.setVisibility(View.GONE);
                            if (value) {
                                try {
                                    // Only 200 and 201 count as verified; any other code is
                                    // reported as a wrong OTP, including a server error such as
                                    // 500.
                                    if (response.code() == 200 || response.code() == 201) {
                                        JSONObject jsonObject = new JSONObject((response.body().string()));
                                        // Session ids are stored before the login request is made.
                                        Util.saveEvolokSessionIds(jsonObject);
                                        Util.showCustomEpaperToast(EvolokOTPVerify.this, getString(R.string.otp_verified));
                                        progressBar.setVisibility(View.VISIBLE);
                                        // The progress bar is shown again for this second request,
                                        // which is passed the mobile number and an empty string.
                                        EvolokApiCalls.evolokLogin((loggedIn, loginResponse) -> {
                                            progressBar.setVisibility(View.GONE);
                                            if (loggedIn) {
                                                try {
                                                    if (loginResponse.code() == 200 || loginResponse.code() == 201) {
                                                        // If the body is not a JsonElement, the cast throws
                                                        // and the catch shows the retry message.
                                                        JsonElement userElement = (JsonElement) loginResponse.body();
                                                        // The fixed label is passed on as the login type
                                                        // stored with the user details.
                                                        successful(EvolokOTPVerify.this, userElement, mobileNumber, "Logged in via Email");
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
                                        Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.wrong_otp));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
                                }
                            } else {
                                Util.showErrorMessage(EvolokOTPVerify.this, getString(R.string.try_again));
                            }
                        }
                    }, EvolokOTPVerify.this, oneTimePasswordRequestId, password);

                } else {
                    Toast.makeText(EvolokOTPVerify.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvResendOTP:
                com.ie.utility.Util.hideKeyboard(EvolokOTPVerify.this);
                if (Util.isNetworkAvailable(this)) {
                    // The link is hidden and made unclickable before sending, so repeated taps
                    // cannot send again until the next countdown ends.
                    tvResendOTP.setVisibility(View.GONE);
                    tvResendOTP.setClickable(false);
                    // The same sendOTP path runs, so a successful resend replaces
                    // oneTimePasswordRequestId and starts a fresh 30-second timer.
                    sendOTP();
                } else {
                    Toast.makeText(EvolokOTPVerify.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }

                break;
        }

    }


    /**
     * Stores the user details, confirms with a toast and closes without an animation; if saving
     * throws, the exception is swallowed, so the screen stays open and no toast appears.
     */
    private void successful(Context context, JsonElement jsonObject, String mobileNumber, String type) {
        try {

            Util.saveUserDetailsEvolokSSO(context, jsonObject, mobileNumber, type);
            Util.showCustomEpaperToast(context, getString(R.string.logged_in_successfully));
            finish();
            overridePendingTransition(0, 0);


        } catch (Exception ex) {
         }

    }

    @Override
    protected void onDestroy() {
        // The SMS listener is unbound and the countdown stopped before the activity is torn down.
        SMSListener.unbindListener();
        // Stays null when no send callback ever arrived, because only that callback starts the
        // timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Turns off the exit animation, the same way the back link's click handler does.
        overridePendingTransition(0, 0);
    }
}
