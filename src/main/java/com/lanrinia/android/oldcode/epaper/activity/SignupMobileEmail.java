/*
 * Runs one registration form for either an email address or a mobile number, chosen by the "type"
 * extra. It validates the fields, posts them with register and branches on the server's status.
 * Status "1" opens EmailVerification, "2" opens OTPVerficationNew, and "0" returns RESULT_OK at
 * once. onActivityResult passes RESULT_OK back only when OTP verification succeeds, and that is
 * what lets SignupHomeNew close as well. All exits go through the overridden onBackPressed, which
 * turns off the transition animation.
 */
package com.lanrinia.android.oldcode.epaper.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.models.EpaperRoot;
import com.lanrinia.android.oldcode.utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupMobileEmail extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout llBack;
    private TextView tvSignup,tvHeader;
    private EditText etEmailMobile,etPassword,etConfirmPassword;
    /**
     * Read from the intent in onCreate and compared with equalsIgnoreCase there and in getIds, so
     * the extra must be present. "type_email" gives email mode and any other value gives mobile
     * mode.
     */
    private String type;
    private ProgressDialog dialog;
    /**
     * Set to this in onCreate, and used inside the Retrofit callbacks and handleSignupResult as
     * the context for toasts and intents.
     */
    private Context mContext = null;
    /**
     * These request codes tag the child screens' results for onActivityResult, and
     * SMS_PERMISSION_REQUEST_CODE tags the permission request.
     */
    private final int OTP_REQUEST_CODE = 101;
    private final int EMAIL_REQUEST_CODE = 102;
    private final int SMS_PERMISSION_REQUEST_CODE = 1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_signup_mail_mobile);

        type = getIntent().getStringExtra("type");

        // Only mobile mode asks for RECEIVE_SMS, and only when it is not yet granted. The request
        // is asynchronous, so getIds runs whether or not the user has answered.
        if(type.equalsIgnoreCase("type_mobile"))
        {
            if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECEIVE_SMS) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECEIVE_SMS},
                        SMS_PERMISSION_REQUEST_CODE);
            }
        }

        getIds();
    }

    void getIds()
    {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvHeader = (TextView) findViewById(R.id.tvHeader);
        etEmailMobile = (EditText) findViewById(R.id.etEmailMobile);
        etPassword = (EditText) findViewById(R.id.etPassword);
        etConfirmPassword = (EditText) findViewById(R.id.etConfirmPassword);
        tvSignup = (TextView) findViewById(R.id.tvSignup);

        llBack.setOnClickListener(this);
        tvSignup.setOnClickListener(this);

        // The header, hint and input type all depend on the mode, so getIds must run after type is
        // read.
        if(type.equalsIgnoreCase("type_email"))
        {
            tvHeader.setText("Sign Up with Email");
            etEmailMobile.setHint("Email Address");
            etEmailMobile.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        else
        {
            tvHeader.setText("Sign Up with Mobile");
            etEmailMobile.setHint("Mobile Number");
            etEmailMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    public void onClick(View view){
        switch (view.getId())
        {
            case R.id.llBack:
                finish();
                overridePendingTransition(0,0);
                break;

            case R.id.tvSignup:
                // The keyboard is hidden before validation so that any toast below shows over the
                // form.
                Util.hideKeyboard(this);

                // Checks run in order and stop at the first failure. Fields are trimmed only for
                // the blank checks; the passwords are matched as typed, so "abc " and "abc" differ.
                // register() sends the untrimmed text.
                if(!(etEmailMobile.getText().toString().trim().length() > 0))
                {
                    if(type.equalsIgnoreCase("type_email"))
                        Toast.makeText(this, "Please enter Email Id.", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(this, "Please enter Mobile Number.", Toast.LENGTH_SHORT).show();
                }
                else if(!(etPassword.getText().toString().trim().length() > 0))
                    Toast.makeText(this, "Please enter password.", Toast.LENGTH_SHORT).show();
                else if(!(etConfirmPassword.getText().toString().trim().length() > 0))
                    Toast.makeText(this, "Please enter confirm password.", Toast.LENGTH_SHORT).show();
                else if(!etPassword.getText().toString().equals(etConfirmPassword.getText().toString()))
                    Toast.makeText(this, "Passwords donot match.", Toast.LENGTH_SHORT).show();
                else
                    register();

                break;
        }
    }

    /**
     * Sends the field text untrimmed, exactly as typed, with the fixed action and trailing
     * argument as they stand.
     */
    private void register() {
        dialog = ProgressDialog.show(this,"Loading", "Please wait ...",
                true);

        EpaperApiInterface apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);

        String action = "w";
        Call<EpaperRoot> call = apiService.register(action, Util.getDeviceId(mContext), etEmailMobile.getText().toString(),
                etPassword.getText().toString(),"a");
        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot>call, Response<EpaperRoot> response) {
                dialog.dismiss();
                EpaperRoot responseBody = response.body();
                if(response.isSuccessful()){
                    // A 2xx reply with a null body is dropped with no message, and the form stays
                    // open.
                    if(responseBody != null)
                    {
                        handleSignupResult(responseBody);
                    }
                }else {
                    if(responseBody != null)
                        Toast.makeText(mContext,responseBody.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<EpaperRoot>call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Switches on the status string, so getStatus must not be null. Any status other than "1", "2"
     * or "0" starts nothing and shows an empty toast.
     */
    private void handleSignupResult(EpaperRoot item) {
        Intent intent = null;
        String message = "";
        String status = item.getStatus();
        switch (status)
        {
            case "1":// email verification required
                intent = new Intent(mContext, EmailVerification.class);
                // Without data, EmailVerification still opens, but with no "email" or "userId"
                // extras.
                if(item.getData() != null)
                {
                    intent.putExtra("email", item.getData().getUserEmail());
                    intent.putExtra("userId",item.getData().getUserId());
                }
                startActivityForResult(intent,EMAIL_REQUEST_CODE);
                overridePendingTransition(0,0);
                message = "Email verification mail sent.";
                break;

            case "2":// OTP verification required
                intent = new Intent(mContext, OTPVerficationNew.class);
                // The OTP screen receives the mobile number and password as typed, along with the
                // "register" action it is meant to complete.
                intent.putExtra("mobile",etEmailMobile.getText().toString());
                intent.putExtra("action","register");
                intent.putExtra("pwd",etPassword.getText().toString());
                startActivityForResult(intent,OTP_REQUEST_CODE);
                overridePendingTransition(0,0);
                message = "OTP sent to your mobile. Please verify.";
                break;

            case "0":// user already exists
                // setResult must come before onBackPressed, because the result is fixed when the
                // activity finishes; the caller then closes too.
                setResult(RESULT_OK);
                onBackPressed();
                message = "User already exist. Please login.";

                break;
        }

        // Each branch sets message before this point, and the toast appears even when the branch
        // has just started leaving the screen.
        Toast.makeText(this,message,Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case OTP_REQUEST_CODE:
                // Passes a successful OTP result back to the caller, which closes SignupHomeNew as
                // well.
                if(resultCode == RESULT_OK)
                {
                    setResult(RESULT_OK);
                    onBackPressed();
                }
                break;

            case EMAIL_REQUEST_CODE:
                // Leaves after email verification whatever its result, without setResult, so the
                // caller receives RESULT_CANCELED and stays open.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0,0);
    }
}
