/*
 * Lets the user enter an OTP sent to a mobile number, checks it with the server through the
 * Retrofit API, and then acts on the "action" extra. For "forgetpassword" it opens the password
 * reset screen. For "login" or "register" it logs in again with the passed password and stores the
 * profile in the "login_credential" preferences. Any other action returns RESULT_OK to the caller.
 * onCreate must read the extras and build apiService and the preferences editor before any click
 * reaches the network methods, and onStart binds an SMS listener that fills the OTP field, which
 * onDestroy unbinds.
 */
package com.ie.epaper.activity;

import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SettingsActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.Util.Common;
import com.ie.epaper.Util.SMSListener;
import com.ie.epaper.Util.Util;
import com.ie.epaper.models.Data;
import com.ie.epaper.models.EpaperRoot;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPVerficationNew extends AppCompatActivity implements View.OnClickListener {

    private EditText etOtp;
    private TextView tvSubmit, tvRegenerate;
    /**
     * Set to this in onCreate, so toasts and intents built inside the network callbacks use this
     * activity.
     */
    private Context mContext = null;
    private LinearLayout llBack;
    /**
     * Read from the "mobile", "action" and "pwd" extras; action picks the branch after
     * verification and is also sent to the server, while pwd is used only by login.
     */
    private String mobileNumber, action, pwd;
    /**
     * Replaced by each network call; the matching callback dismisses whichever dialog is current
     * when it runs.
     */
    private ProgressDialog dialog;
    /**
     * Matched in onActivityResult to recognise the result coming back from ResetPassword.
     */
    private final int RESET_REQUEST_CODE = 1001;
    private EpaperApiInterface apiService;

    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;


    /**
     * Status "1" copies the profile fields into the preferences, sets isConnected to true and
     * payment_done to false, and then opens the screen chosen by LoginHomeNew.calledFrom; status
     * "0" shows the server message; any other status does nothing.
     */
    private void handleLogin(EpaperRoot root) {

        Data data = root.getData();

        switch (root.getStatus()) {

            case "1":

                // The profile is written only when data is present, but the success toast and
                // navigation still run without it.
                if (data != null) {
                    editorLogin.putString("user_f_Name", root.getData().getFirstName());
                    editorLogin.putString("user_l_Name", root.getData().getLastName());
                    editorLogin.putString("user_country", root.getData().getUserCountry());
                    editorLogin.putString("user_country_abbr", root.getData().getUserCountryAbbr());
                    editorLogin.putString("user_state", root.getData().getUserState());
                    editorLogin.putString("user_state_abbr", root.getData().getUserStateAbbr());
                    editorLogin.putString("user_city", root.getData().getUserCity());
                    editorLogin.putString("user_street", root.getData().getUserLocation());
                    editorLogin.putString("user_pincode", root.getData().getUserZip());
                    editorLogin.putString("user_id", data.getUserId());
                    editorLogin.putString("user_email", data.getUserEmail());
                    editorLogin.putString("user_mobile", data.getUserPhone());
                    editorLogin.putString("user_profile_image", data.getUserPic());
                    editorLogin.putBoolean("isConnected", true);
                    editorLogin.putString("actype", "Logged in via Email");
                    editorLogin.putBoolean("payment_done", false);
                    // commit writes synchronously, so the values are already stored when the next
                    // screen starts below.
                    editorLogin.commit();
                }

                Toast.makeText(mContext, getString(R.string.logged_in_successfully), Toast.LENGTH_LONG).show();

                Intent inn = null;
                // Chosen by the static calledFrom value, compared case-insensitively:
                // "ChoosePlans" leads to PlansListing and "SettingsActivity" to SettingsActivity.
                if (LoginHomeNew.calledFrom.equalsIgnoreCase("ChoosePlans")) {
                    inn = new Intent(mContext, PlansListing.class);
                }
                else if (LoginHomeNew.calledFrom.equalsIgnoreCase("SettingsActivity")) {
                    inn = new Intent(mContext, SettingsActivity.class);
                }

                // If the target activity is already in the back stack, the activities above it are
                // removed.
                inn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(inn);
                overridePendingTransition(0, 0);

                break;

            case "0":
                Toast.makeText(mContext, root.getMsg(), Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Reached only after verifyOtp saw a status other than "0"; the action comparisons ignore
     * case, so "Login" and "login" take the same branch.
     */
    private void handleOtpVerification(EpaperRoot root) {
        if (action.equalsIgnoreCase("forgetpassword")) {

            Intent intent = new Intent(mContext, ResetPassword.class);
            intent.putExtra("mailMobile", mobileNumber);
            // The outcome of the reset screen returns through onActivityResult under
            // RESET_REQUEST_CODE.
            startActivityForResult(intent, RESET_REQUEST_CODE);

        } else if (action.equalsIgnoreCase("login") || action.equalsIgnoreCase("register")) {
            // The status is checked again here: "1" starts login and "2" reports that verification
            // is pending.
            handleValidation(root);
        } else {
            // For any other action the caller receives RESULT_OK and this screen closes without an
            // animation.
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Maps the verification status to an outcome; a status other than "0", "1" or "2" has no
     * effect.
     */
    private void handleValidation(EpaperRoot root) {

        Data data = root.getData();

        switch (root.getStatus()) {

            case "1":
                login();
                break;

            case "0":
                Toast.makeText(mContext, root.getMsg(), Toast.LENGTH_LONG).show();
                break;

            case "2":
                Toast.makeText(mContext, "Verification is pending.", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Sends the mobile number, the MD5 hash of pwd from Util.MD5_Hash, "a" and the device id; a
     * successful response is handed to handleLogin, while an error response only shows a message
     * when a body was parsed.
     */
    private void login() {

        dialog = ProgressDialog.show(this, "Loading", "Please wait ...", true);
        Call<EpaperRoot> call = apiService.loginMobileEmail(mobileNumber, Util.MD5_Hash(pwd), "a", Util.getDeviceId(mContext));
        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();
                EpaperRoot root = response.body();

                if (response.isSuccessful()) {

                    handleLogin(root);
                }
                else {
                    if (root != null) {
                        Toast.makeText(mContext, root.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {

                dialog.dismiss();
                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to send a new OTP for the same number and action, and shows a toast with the
     * result.
     */
    private void regenerateOtp() {

        dialog = ProgressDialog.show(this, "Loading", "Please wait ...", true);
        // parseLong needs mobileNumber to be a decimal number within long range, so "9876543210"
        // becomes 9876543210L; other text makes it throw NumberFormatException.
        Call<EpaperRoot> call = apiService.generateOtp(Long.parseLong(mobileNumber), action);

        call.enqueue(new Callback<EpaperRoot>() {

            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();
                EpaperRoot root = response.body();

                if (response.isSuccessful()) {

                    if (root != null) {

                        // Status "0" counts as a failure, and any other status counts as the OTP
                        // having been sent.
                        if (root.getStatus().equalsIgnoreCase("0")) {
                            Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(mContext, "OTP sent to your mobile.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {
                    if (root != null) {
                        Toast.makeText(mContext, root.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the typed OTP to the server; the device id and action type "a" are sent only for
     * login, and empty strings are sent otherwise.
     */
    private void verifyOtp() {

        dialog = ProgressDialog.show(this, "Loading", "Please wait ...", true);

        String deviceId = "";
        String action_type = "";

        if (action.equalsIgnoreCase("login")) {
            deviceId = Util.getDeviceId(mContext);
            action_type = "a";
        }

        // The OTP text is sent untrimmed, even though onClick checked its trimmed length.
        Call<EpaperRoot> call = apiService.verifyOtp(mobileNumber, action, etOtp.getText().toString(), deviceId, action_type);

        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();
                EpaperRoot root = response.body();

                if (response.isSuccessful()) {

                    if (root != null) {

                        // Only a status other than "0" goes on to handleOtpVerification.
                        if (root.getStatus().equalsIgnoreCase("0")) {
                            Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(mContext, "OTP verified.", Toast.LENGTH_SHORT).show();
                            handleOtpVerification(root);
                        }
                    }
                }
                else {
                    if (root != null) {
                        Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Must run after setContentView so findViewById finds the views; all three clickable views are
     * routed to onClick.
     */
    void getIds() {

        llBack = (LinearLayout) findViewById(R.id.llBack);
        etOtp = (EditText) findViewById(R.id.etOtp);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvRegenerate = (TextView) findViewById(R.id.tvRegenerate);

        llBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvRegenerate.setOnClickListener(this);
    }

    /**
     * When the reset screen returns OK, that result is passed on to this screen's caller before
     * closing; when it is cancelled, this screen closes without setting a result; other codes are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESET_REQUEST_CODE) {
            if(resultCode == RESULT_OK){
                setResult(RESULT_OK);
                onBackPressed();
            }
            else if (resultCode == RESULT_CANCELED) {
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes the exit animation for every back navigation, including the calls made from
        // onActivityResult.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.llBack) {
            // The back row reports RESULT_CANCELED so the caller can tell that no verification
            // happened.
            setResult(RESULT_CANCELED);
            finish();
            overridePendingTransition(0, 0);
        }
        else if (id == R.id.tvRegenerate) {
            com.ie.utility.Util.hideKeyboard(this);
            regenerateOtp();
        }
        else if (id == R.id.tvSubmit) {
            // Whitespace-only input such as "   " has a trimmed length of 0, so it shows the
            // prompt instead of calling the server.
            if (etOtp.getText().toString().trim().length() > 0) {
                com.ie.utility.Util.hideKeyboard(this);
                verifyOtp();
            } else {
                Toast.makeText(this, "Please enter OTP", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.epaper_enter_otp);

        mobileNumber = getIntent().getStringExtra("mobile");
        action = getIntent().getStringExtra("action");
        pwd = getIntent().getStringExtra("pwd");

        // This single service instance is shared by login, regenerateOtp and verifyOtp.
        apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);

        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        // The one editor kept here is the one that handleLogin writes to and commits.
        editorLogin = spLogin.edit();

        getIds();
    }

    @Override
    protected void onDestroy() {
        // Unbinding here pairs with the binding made in onStart.
        SMSListener.unbindListener();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // An OTP read from SMS only fills the field; the user still has to tap submit to verify
        // it.
        SMSListener.bindListener(new Common.OTPListener() {
            @Override
            public void onOTPReceived(String otp) {
                etOtp.setText(otp);
            }
        });
    }
}
