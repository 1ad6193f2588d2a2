/*
 * A password-reset screen that accepts an email address, or, when Util.checkIfCountryIndia() is
 * true, a 10-digit mobile number. continueLogin validates the typed text and shows an error toast
 * for empty or malformed input; sendOTP then classifies the input again and picks the route. An
 * email is sent to EvolokApiCalls.evolokEmailForgotpassword while a progress bar is shown. A
 * mobile number triggers no network call here: it is handed to EvolokOTPVerify. The incoming
 * "from" extra is carried through to that screen unchanged.
 */
package com.lanrinia.android.oldcode.epaper.sso;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.Util;

public class EvolokForgotPassword extends AppCompatActivity implements View.OnClickListener {
    EditText etEmail;
    LinearLayout loginEmail;
    ProgressBar progressBar;
    TextView tv2;

    /**
     * Stays empty unless the launching intent has a "from" extra; it is only forwarded to
     * EvolokOTPVerify.
     */
    String from="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flag is set before setContentView so the layout is inflated into a
        // full-screen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.evolok_forgot_password);

        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }

        // Must run after setContentView, because every findViewById inside getIds needs the
        // inflated layout.
        getIds();

        // An analytics failure is swallowed so the screen still opens.
        try{
            Util.getInstance().sendScreensGAFirebase(EvolokForgotPassword.this,"Forgot_Password",null,null,null);
        } catch (Exception e) {


        }

    }


    void getIds() {


        tv2=findViewById(R.id.tv2);
        progressBar = findViewById(R.id.progress_bar);
        // Hidden until an email reset request is in flight; sendOTP shows it and its callback
        // hides it.
        progressBar.setVisibility(View.GONE);
        LinearLayout llBack = findViewById(R.id.llBack);
        loginEmail = findViewById(R.id.loginEmail);

        llBack.setOnClickListener(this);
        loginEmail.setOnClickListener(this);

        etEmail = findViewById(R.id.enter_email);

        // Enables focus on first touch; returning false lets the EditText still handle the touch
        // itself (cursor, keyboard).
        etEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                return false;
            }
        });

        // The same country check decides in continueLogin whether a 10-digit number is accepted,
        // so the hint and instructions match what validation allows.
        if(Util.checkIfCountryIndia()){
            etEmail.setHint(getString(R.string.email));
            tv2.setText("For security please enter email address or mobile number associated with your account, and we'll send an OTP to help you reset your password.");
        }
        else {
            etEmail.setHint(getString(R.string.email_only));
            tv2.setText("For security please enter email address associated with your account, and we'll send a link to help you reset your password.");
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
                // Connectivity is checked before any validation; when offline only the toast is
                // shown and the input is not read.
                if (!Util.isNetworkAvailable(EvolokForgotPassword.this)) {
                    Toast.makeText(EvolokForgotPassword.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                } else
                    continueLogin();
                    break;


        }

    }

    private void continueLogin() {
        try {
            // Checks run in order: empty, email, then (India only) all digits with length 10.
            // Example: "9876543210" fails isValidMail, matches [0-9]+ with length 10, passes
            // isValidMobile and reaches sendOTP; "98765" gets enter_valid_email outside India and
            // email_not_valid inside it.
            if (etEmail.getText().toString().trim().equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(EvolokForgotPassword.this,getString(R.string.enter_your_email));
            } else if (Util.isValidMail(etEmail.getText().toString().trim())) {
                sendOTP(etEmail.getText().toString().trim());
            } else if (Util.checkIfCountryIndia() && etEmail.getText().toString().trim().matches("[0-9]+") && etEmail.getText().toString().trim().length() == 10) {
                if (Util.isValidMobile(etEmail.getText().toString().trim())) {
                    sendOTP(etEmail.getText().toString().trim());
                } else {
                    Util.showCustomEpaperToastError(EvolokForgotPassword.this,getString(R.string.email_not_valid));
                }
            } else {
                if(Util.checkIfCountryIndia())
                {
                    Util.showCustomEpaperToastError(EvolokForgotPassword.this,getString(R.string.email_not_valid));
                }
                else {
                    Util.showCustomEpaperToastError(EvolokForgotPassword.this,getString(R.string.enter_valid_email));
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Re-runs the email and digit checks itself, so it chooses the route independently of
     * continueLogin's branch.
     */
    private void sendOTP(String emailorMobileEdited) {

        if (Util.isValidMail(emailorMobileEdited)) {
            progressBar.setVisibility(View.VISIBLE);
            // The screen closes with "Reset email sent." only on a 2xx response; a non-2xx
            // response, a thrown exception or success=false shows try_again and keeps the screen
            // open for another attempt.
            EvolokApiCalls.evolokEmailForgotpassword((success, usedResponse) -> {
                progressBar.setVisibility(View.GONE);
                if (success) {
                    try {
                        if (usedResponse.isSuccessful()) {
                            Util.showCustomEpaperToast(EvolokForgotPassword.this, "Reset email sent.");
                            overridePendingTransition(0, 0);
                            finish();
                        } else {
                            Util.showErrorMessage(EvolokForgotPassword.this, getString(R.string.try_again));
                        }
                    } catch (Exception e) {
                        Util.showErrorMessage(EvolokForgotPassword.this, getString(R.string.try_again));
                    }
                }
                else {
                    Util.showErrorMessage(EvolokForgotPassword.this, getString(R.string.try_again));
                }

            }, this, emailorMobileEdited);

        }
        else if (emailorMobileEdited.matches("[0-9]+") && emailorMobileEdited.length() == 10) {
            if (Util.isValidMobile(emailorMobileEdited)) {

                // The OTP screen receives the number, the action "forgetpassword" and the original
                // "from" value.
                Intent i = new Intent(EvolokForgotPassword.this,
                        EvolokOTPVerify.class);
                i.putExtra("mobile", emailorMobileEdited);
                i.putExtra("action", "forgetpassword");
                i.putExtra("from", from);
                startActivity(i);
                overridePendingTransition(0, 0);
                // Finishing here means going back from the OTP screen does not return to this
                // form.
                finish();
            } else {
                Util.showCustomEpaperToastError(EvolokForgotPassword.this,getString(R.string.email_not_valid));
            }
        }
        else {
            Util.showCustomEpaperToastError(EvolokForgotPassword.this,getString(R.string.email_not_valid));
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back-key release closes without an animation, and the event is still passed to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
        return super.onKeyUp(keyCode, event);
    }



}
