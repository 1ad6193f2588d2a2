/*
 * Verifies a one-time code for a mobile number, then continues the flow named by the action extra:
 * password reset, login or register, or a plain return to the caller. onStart registers a listener
 * that fills the code box from incoming SMS, and onDestroy removes it. Submit calls verifyOtp, and
 * any status other than "0" goes to handleOtpVerification. handleOtpVerification either opens
 * ResetPassword for a result, runs handleValidation, or returns RESULT_OK. For login and register,
 * status "1" triggers login(), which signs in with the mobile number and a hash of the intent's
 * password. On success it saves the profile to login_credential and moves on according to
 * LoginHomeNew.calledFrom.
 */
package com.lanrinia.android.oldcode.epaper.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.Util.Common;
import com.lanrinia.android.oldcode.epaper.Util.SMSListener;
import com.lanrinia.android.oldcode.epaper.models.Data;
import com.lanrinia.android.oldcode.epaper.models.EpaperRoot;
import com.lanrinia.android.oldcode.utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPVerficationNew extends AppCompatActivity implements View.OnClickListener{
    private LinearLayout llBack;
    /**
     * These are intent extras: the number the code was sent to, the flow name that picks the
     * branch after verification, and the plain password that login() hashes. getStringExtra gives
     * null for any extra the caller did not send.
     */
    private String mobileNumber, action, pwd;
    private EditText etOtp;
    private TextView tvSubmit, tvRegenerate;
    private ProgressDialog dialog;
    private EpaperApiInterface apiService;
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    /**
     * onCreate sets this to the activity, and the asynchronous callbacks use it as their context.
     */
    private Context mContext = null;
    /**
     * This identifies the ResetPassword result in onActivityResult.
     */
    private final int RESET_REQUEST_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_enter_otp);

        mobileNumber = getIntent().getStringExtra("mobile");
        action = getIntent().getStringExtra("action");
        pwd = getIntent().getStringExtra("pwd");

        apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);

        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();

        getIds();
    }

    void getIds(){
        llBack = (LinearLayout) findViewById(R.id.llBack);
        etOtp = (EditText) findViewById(R.id.etOtp);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvRegenerate = (TextView) findViewById(R.id.tvRegenerate);

        llBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvRegenerate.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is registered on every onStart but removed only in onDestroy, so it stays
        // bound while the screen is stopped.
        SMSListener.bindListener(new Common.OTPListener() {
            @Override
            public void onOTPReceived(String otp) {
                // The received code is only placed in the box; the user still has to press submit.
                etOtp.setText(otp);
            }
        });
    }

    @Override
    protected void onDestroy() {
        SMSListener.unbindListener();
        super.onDestroy();
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.llBack:
                // RESULT_CANCELED tells a caller that started this screen for a result that no
                // code was verified.
                setResult(RESULT_CANCELED);
                finish();
                overridePendingTransition( 0,  0);
                break;

            case R.id.tvRegenerate:
                Util.hideKeyboard(this);

                regenerateOtp();
                break;


            case R.id.tvSubmit:
                // Only emptiness is checked on trimmed text. verifyOtp sends the code untrimmed.
                if(etOtp.getText().toString().trim().length() > 0){
                    Util.hideKeyboard(this);

                    verifyOtp();
                }else{
                    Toast.makeText(OTPVerficationNew.this, "Please enter OTP", Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    private void verifyOtp(){
        dialog = ProgressDialog.show(OTPVerficationNew.this, "Loading", "Please wait ...", true);

        String deviceId = "";
        String osType = "";
        // Device id and OS type are sent only for the login action; for every other action both
        // stay empty strings.
        if (action.equalsIgnoreCase("login")) {
            deviceId = Util.getDeviceId(mContext);
            osType = "a";
        }

        Call<EpaperRoot> call = apiService.verifyOtp(mobileNumber, action, etOtp.getText().toString(), deviceId, osType);

        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();

                EpaperRoot registerRoot = response.body();

                if(response.isSuccessful()) {

                    if(registerRoot != null){
                        // Only status "0" counts as failure here. Every other status is treated as
                        // verified and passed on unchanged.
                        if(registerRoot.getStatus().equalsIgnoreCase("0")) {
                            Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_SHORT).show();
                        }
                        else {

                            Toast.makeText(mContext, "OTP verified.", Toast.LENGTH_SHORT).show();

                            handleOtpVerification(registerRoot);
                        }

                    }
                }else{

                    // On an unsuccessful response, the generic toast appears only when a body was
                    // parsed; otherwise only the dialog is dismissed.
                    if(registerRoot != null) Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();

                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleOtpVerification(EpaperRoot otpRoot) {
       // forgetpassword does not close this screen. It waits for ResetPassword's result in
       // onActivityResult, keeping this screen on the stack beneath it.
       if(action.equalsIgnoreCase("forgetpassword")){
            Intent intent = new Intent(mContext, ResetPassword.class);
            intent.putExtra("mailMobile", mobileNumber);
            startActivityForResult(intent, RESET_REQUEST_CODE);
        }

       else if(action.equalsIgnoreCase("login") || action.equalsIgnoreCase("register")){
           handleValidation(otpRoot);
       }

       else {
           // Every other action ends here and returns RESULT_OK to the caller.
           setResult(RESULT_OK);
           finish();
           overridePendingTransition( 0,  0);
       }
    }

    /**
     * Decides what follows a verified code for login and register. Status "1" starts the password
     * login, "2" reports that verification is pending, and "0" shows the server message. Any other
     * status adds nothing beyond the earlier "OTP verified." toast.
     */
    private void handleValidation(EpaperRoot otpRoot) {
        String msg = "";
        Data data = otpRoot.getData();
        switch (otpRoot.getStatus()) {
            case "0":
                msg = otpRoot.getMsg();
                Toast.makeText(OTPVerficationNew.this, msg, Toast.LENGTH_LONG).show();
                break;

            case "1":
                login();
                break;

            case "2":
                msg = "Verification is pending.";
                Toast.makeText(OTPVerficationNew.this, msg, Toast.LENGTH_LONG).show();
                break;

            default:
                break;

        }
    }

    private void regenerateOtp(){
        dialog = ProgressDialog.show(OTPVerficationNew.this, "Loading", "Please wait ...", true);

        //send OTP to user mobile
        Call<EpaperRoot> call = apiService.generateOtp(Long.parseLong(mobileNumber), action);

        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();

                EpaperRoot otpRoot = response.body();

                if(response.isSuccessful()) {
                    if(otpRoot != null){

                        // This uses the same status rule as verifyOtp, where only "0" is reported
                        // as a failure.
                        if(otpRoot.getStatus().equalsIgnoreCase("0"))
                            Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(mContext, "OTP sent to your mobile.", Toast.LENGTH_SHORT).show();
                    }

                }else{
                    // On an unsuccessful response the server message is preferred, with a fixed
                    // text when no body was parsed.
                    if(otpRoot != null)
                        Toast.makeText(mContext, otpRoot.getMsg(), Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();

                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void login() {
        dialog = ProgressDialog.show(OTPVerficationNew.this, "Loading", "Please wait ...", true);
        // The password goes out as an MD5 hash of pwd, with the same "a" and device id that
        // verifyOtp sends for the login action.
        Call<EpaperRoot> call = apiService.loginMobileEmail(mobileNumber, Util.MD5_Hash(pwd), "a", Util.getDeviceId(mContext));
        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();

                EpaperRoot registerRoot = response.body();

                if(response.isSuccessful())
                    handleLogin(registerRoot);
                else
                if(registerRoot != null) Toast.makeText(mContext, registerRoot.getMsg(), Toast.LENGTH_SHORT).show();
                else Toast.makeText(mContext, "Login failed. Please try again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();

                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Status "0" shows the server message, and status "1" saves the profile and then leaves this
     * screen. Other statuses do nothing.
     */
    private void handleLogin(EpaperRoot registerRoot) {
        Data data = registerRoot.getData();
        String status = registerRoot.getStatus();
        switch (status){
            case "0":
                Toast.makeText(mContext, registerRoot.getMsg(), Toast.LENGTH_LONG).show();
                break;

            case "1":
                // Without data, the login is still announced and the screen still navigates, but
                // nothing is saved.
                if (data != null) {

                    editorLogin.putString("user_f_Name", registerRoot.getData().getFirstName());
                    editorLogin.putString("user_l_Name", registerRoot.getData().getLastName());
                    editorLogin.putString("user_country", registerRoot.getData().getUserCountry());
                    editorLogin.putString("user_country_abbr", registerRoot.getData().getUserCountryAbbr());
                    editorLogin.putString("user_state", registerRoot.getData().getUserState());
                    editorLogin.putString("user_state_abbr", registerRoot.getData().getUserStateAbbr());
                    editorLogin.putString("user_city", registerRoot.getData().getUserCity());
                    editorLogin.putString("user_street", registerRoot.getData().getUserLocation());
                    editorLogin.putString("user_pincode", registerRoot.getData().getUserZip());
                    editorLogin.putString("user_id", data.getUserId());
                    editorLogin.putString("user_email", data.getUserEmail());
                    editorLogin.putString("user_mobile", data.getUserPhone());
                    editorLogin.putString("user_profile_image", data.getUserPic());
                    editorLogin.putBoolean("isConnected", true);
                    // Records an email/mobile login and sets payment_done to false.
                    editorLogin.putString("actype", "Logged in via Email");
                    editorLogin.putBoolean("payment_done", false);

                    editorLogin.commit();

                }

                Toast.makeText(mContext, getString(R.string.logged_in_successfully), Toast.LENGTH_LONG).show();

                Intent intent = null;

                // calledFrom is a static field on LoginHomeNew. "ChoosePlans" opens PlansListing.
                // "SettingsActivity" and every other value leave intent null, so the else branch
                // below runs.
                if (LoginHomeNew.calledFrom.equalsIgnoreCase("ChoosePlans")) {
                    intent = new Intent(mContext, PlansListing.class);
                } else if (LoginHomeNew.calledFrom.equalsIgnoreCase("SettingsActivity")) {

                }

                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Clear activities above the target
                    startActivity(intent);
                } else {
                    // With no target screen, the caller receives RESULT_OK and this screen closes.
                    setResult(RESULT_OK);
                    finish();
                }

                // This applies to both branches. When PlansListing is started, this screen is not
                // finished by this method.
                overridePendingTransition( 0,  0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK or cancelled reset closes this screen through onBackPressed. OK also passes
        // RESULT_OK to this screen's caller. Cancel leaves the result unset, which an Activity
        // reports as RESULT_CANCELED.
        if(requestCode == RESET_REQUEST_CODE){
            if(resultCode == RESULT_OK) {
                //dismiss this activity also
                setResult(RESULT_OK);
                onBackPressed();
            } else if (resultCode == RESULT_CANCELED)
                onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition( 0,  0);
    }
}
