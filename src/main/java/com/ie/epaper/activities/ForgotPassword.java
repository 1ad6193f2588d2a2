/*
 * Asks for an email address or a ten-digit mobile number, requests a password-reset one-time code
 * for it from the server, and on success opens OTPVerify with the entered value. onCreate reads
 * the optional "from" extra and then wires the views in getIds; a tap on the send control checks
 * connectivity, continueLogin validates the text, and loginWithOTP makes the asynchronous request.
 * The progress bar is shown before the request and hidden again in each callback and in the catch.
 * The "from" value is forwarded unchanged to OTPVerify.
 */
package com.ie.epaper.activities;

import activity.ie.com.ieapp.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.Util.Util;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forgot Password screen
 */
public class ForgotPassword extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built in loginWithOTP on each attempt; if the client factory returns null the field keeps
     * its previous value, which on a first attempt is null, so generateOtp throws and the catch
     * there shows the retry message.
     */
    private EpaperApiInterface apiService;

    private Context mContext = null;
    LinearLayout llBack, topLayout;
    ProgressBar progressBar;
    EditText etEmail;

    private LinearLayout loginEmail;
    /**
     * Stays empty unless the launching intent carries a "from" extra; getIds compares it and
     * loginWithOTP forwards it.
     */
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = ForgotPassword.this;
        getWindow();
        setContentView(R.layout.epaper_forgot_password);

        // The hasExtra check keeps the empty default when the extra is absent.
        if (getIntent().hasExtra("from"))
            from = getIntent().getStringExtra("from");

        // Must run after setContentView, because it looks up views, and after "from" is read,
        // because it compares that value.
        getIds();

        try {
            // Analytics screen event; any exception is swallowed so the screen still opens.
            com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext, "Forgot_Password", null, null, null);
        } catch (Exception e) {
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Handled on key release: the screen closes with no transition animation, and the event is
        // still passed to super.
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


    /**
     * Method getIds is used to get IDs of text views and buttons and initialize them.
     */
    void getIds() {
        // The progress bar id comes from the Facebook SDK's R class rather than the app's; it
        // starts hidden until a request begins.
        progressBar = findViewById(com.facebook.R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        llBack = findViewById(R.id.llBack);
        loginEmail = findViewById(R.id.loginEmail);


        llBack.setOnClickListener(this);

        loginEmail.setOnClickListener(this);

        etEmail = findViewById(R.id.enter_email);
        // Makes the field focusable on touch and returns false so the default touch handling
        // (cursor placement, keyboard) still runs.
        etEmail.setOnTouchListener((View paramAnonymousView, MotionEvent paramAnonymousMotionEvent) -> {
            paramAnonymousView.setFocusable(true);
            paramAnonymousView.setFocusableInTouchMode(true);
            return false;
        });

        topLayout = findViewById(R.id.topLayout);

        // Both branches hide topLayout, so the "from" value does not change what is shown here.
        if (from.equalsIgnoreCase("FROM_SETTINGS")) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack: {
                finish();
                overridePendingTransition(0, 0);
                break;
            }
            case R.id.loginEmail: {
                // Connectivity is checked before any validation; when offline only a toast appears
                // and no request is made.
                if (Util.isNetworkAvailable(mContext)) {
                    continueLogin();
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }


    /**
     * Method continueLogin is used to call appropriate service according to the
     * login id chosen by the user for login.
     *
     */
    private void continueLogin() {
        try {


            // Checks run in order: blank text asks for an email, a valid email goes straight to
            // the request, and anything else must be a number. The whole body sits in a try with
            // an empty catch, so any exception here ends silently.
            if (etEmail.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(mContext, getString(R.string.enter_your_email), Toast.LENGTH_SHORT).show();
                return;
            } else {

                if (Util.isValidMail(etEmail.getText().toString().trim())) {
                    loginWithOTP();
                } else if (etEmail.getText().toString().trim().matches("[0-9]+")) {
                    if (etEmail.getText().toString().trim().length() == 10 && Util.isValidMobile(etEmail.getText().toString().trim())) {
                        loginWithOTP();
                    } else {
                        Toast.makeText(mContext, getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
                }
            }


        } catch (Exception e) {
        }
    }


        /**
         * Method loginWithOTP is used call appropriate api and fetch data.
         *
         */
        private void loginWithOTP() {
            progressBar.setVisibility(View.VISIBLE);
            // getClient is called once for the null test and again to build the service.
            if (EpaperRetrofitClient.getClient(mContext) != null) {
                apiService = EpaperRetrofitClient.getClient(mContext).create(EpaperApiInterface.class);
            }
            try {
                // The trimmed field text is sent. The same "forgetpassword" string is passed to
                // OTPVerify as "action" below.
                Call<JsonElement> call = apiService.generateOtp(etEmail.getText().toString().trim(), "forgetpassword");
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            if (response.isSuccessful()) {
                                JsonElement data = response.body();
                                if (data != null) {
                                    JsonObject object = data.getAsJsonObject();
                                    // If the body lacks "display_msg", get returns null and
                                    // getAsString throws; the outer catch then shows the retry
                                    // message and the navigation below never runs.
                                    Toast.makeText(mContext, object.get("display_msg").getAsString(),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, "We have sent a OTP on your registered mobile number. Please enter it here to verify your phone number.",
                                            Toast.LENGTH_SHORT).show();
                                }
                                // The field is read again when the response arrives, so OTPVerify
                                // receives whatever text the field holds at that moment.
                                Intent intent = new Intent(mContext, OTPVerify.class);
                                intent.putExtra("mobile", etEmail.getText().toString().trim());
                                intent.putExtra("action", "forgetpassword");
                                intent.putExtra("from", from);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                // Finishing here means going back from OTPVerify does not return
                                // to this screen.
                                finish();
                            } else {
                                // A non-2xx reply is read as a JSON error object for
                                // Util.showErrorMessage; a body that is not valid JSON, or no body
                                // at all, gives the generic retry message.
                                if (response.errorBody() != null) {
                                    try {
                                        JSONObject object = new JSONObject(response.errorBody().string());
                                        Util.showErrorMessage(mContext, object);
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
                        // Transport failures such as a timeout or no route hide the progress bar
                        // and show the generic retry message.
                        progressBar.setVisibility(View.GONE);
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                });
            } catch (Exception e) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        }

}
