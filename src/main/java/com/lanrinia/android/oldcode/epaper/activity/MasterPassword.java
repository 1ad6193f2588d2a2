/*
 * Finishes a social-account sign-up: the user picks an email and password, which are sent together
 * with the social identifiers from the launching intent to the server's social registration call.
 * onCreate reads the intent extras and prepares the API service and the login_credential
 * preferences before getIds wires the views, so every field is set before any click can arrive. A
 * submit click checks the form locally, and register runs only when each check passes. register's
 * asynchronous callback hands a parsed body from a successful response to handleSignupResult.
 * handleSignupResult maps the server status to a toast and, for some statuses, closes the screen,
 * opens email verification or saves the profile as the logged-in user.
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
import com.lanrinia.android.oldcode.epaper.models.Data;
import com.lanrinia.android.oldcode.epaper.models.EpaperRoot;
import com.lanrinia.android.oldcode.utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MasterPassword extends AppCompatActivity implements View.OnClickListener{
    private LinearLayout llBack;
    private EditText etEmail, etPassword, etConfirmPassword;
    private TextView tvSubmit;
    /**
     * These are copied from the launching intent in onCreate and forwarded unchanged to the
     * registration call. Any missing extra stays null.
     */
    private String channel, verify, firstName, lastName, gId, fbId, email;
    private EpaperApiInterface apiService;
    private SharedPreferences spLogin;
    /**
     * handleSignupResult writes to this editor, but nothing reaches storage until commit runs in
     * the status "11" branch.
     */
    private SharedPreferences.Editor editorLogin;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_master_pwd);

        // The email extra decides in getIds whether the email box is prefilled and locked.
        email = getIntent().getStringExtra("email");
        channel = getIntent().getStringExtra("channel");
        verify = getIntent().getStringExtra("verify");
        firstName = getIntent().getStringExtra("firstName");
        lastName = getIntent().getStringExtra("lastName");
        gId = getIntent().getStringExtra("gId");
        fbId = getIntent().getStringExtra("fbId");

        apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);

        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();

        getIds();
    }

    void getIds(){
        llBack = (LinearLayout) findViewById(R.id.llBack);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etPassword = (EditText) findViewById(R.id.etPassword);
        etConfirmPassword = (EditText) findViewById(R.id.etConfirmPassword);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);

        // A non-empty email from the intent is shown but disabled, so the user cannot change it.
        // With a null or empty extra the box stays editable and must be typed in.
        if (email != null && email.length() > 0) {
            etEmail.setText(email);
            etEmail.setEnabled(false);
        }

        llBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.llBack:
                finish();
                // Passing 0 for both animations removes the exit transition.
                overridePendingTransition( 0,  0);
                break;

            case R.id.tvSubmit:

                Util.hideKeyboard(this);

                // The checks run in order and stop at the first failure with its own toast, so
                // register is reached only when all four pass.
                if(etEmail.getText().toString().trim().length() == 0){
                    Toast.makeText(MasterPassword.this, "Please enter email address.", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(etPassword.getText().toString().trim().length() == 0){
                    Toast.makeText(MasterPassword.this, "Please enter password.", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(etConfirmPassword.getText().toString().trim().length() == 0){
                    Toast.makeText(MasterPassword.this, "Please confirm password.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // This comparison uses the raw, untrimmed text, while the emptiness checks above
                // trim it. Two passwords that differ only in surrounding spaces therefore count as
                // a mismatch.
                if(!etConfirmPassword.getText().toString().equals(etPassword.getText().toString())){
                    Toast.makeText(MasterPassword.this, "Password does not match.", Toast.LENGTH_SHORT).show();
                    return;
                }

                register();
                break;
        }
    }

    private void register(){
        // The dialog is indeterminate and stays up until one of the two callbacks dismisses it.
        dialog = ProgressDialog.show(MasterPassword.this, "Loading", "Please wait ...", true);

        // The email is trimmed but the password is sent exactly as typed, next to the device id
        // and a fixed "a".
        Call<EpaperRoot> call = apiService.socialRegisterEmail(channel,
                Util.getDeviceId(this), etEmail.getText().toString().trim(), etPassword.getText().toString(), "a",
                verify, firstName, lastName, gId, fbId);

        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();

                EpaperRoot paymentRoot = response.body();

                // A successful response with a null body does nothing beyond dismissing the
                // dialog. On an unsuccessful response, the server message is shown only if a body
                // was parsed.
                if(response.isSuccessful()) {
                    if(paymentRoot != null){
                        handleSignupResult(paymentRoot);
                    }

                }else{
                    if(paymentRoot != null) Toast.makeText(MasterPassword.this, paymentRoot.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                // Transport or parsing failures arrive here. The dialog is dismissed first so it
                // does not remain over the toast.
                dialog.dismiss();

                Toast.makeText(MasterPassword.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each listed status sets the toast text, and a single toast at the end shows it. That toast
     * runs even after finish is called, because finish only schedules the close.
     */
    private void handleSignupResult(EpaperRoot paymentRoot){
        String msg = "";
        String status = paymentRoot.getStatus();
        switch (status){
            case "0":
                msg = "User already exist. Please login.";

                finish();
                overridePendingTransition( 0,  0);
                break;

            case "1":
                msg = "Email verification mail sent.";

                Intent intent = new Intent(MasterPassword.this, EmailVerification.class);
                // The address the server returns is forwarded, not the typed one. Without data,
                // EmailVerification starts with no email extra.
                if(paymentRoot.getData() != null) intent.putExtra("email", paymentRoot.getData().getUserEmail());
                startActivity(intent);

                finish();
                overridePendingTransition( 0,  0);
                break;

            case "2":
                msg = "OTP sent to your mobile. Please verify.";
                break;

            case "4":
                msg = "Already registered. Please verify email.";
                break;

            case "5":
                msg = "Social account is not associated with any email id.";
                break;

            case "6":
                msg = "Your social profile id is already associated with another email.";
                break;

            case "11":
                msg = "Logged in successfully";

                // Profile fields are saved only when data is present. With status "11" and no
                // data, the screen stays open and only the toast appears.
                Data data = paymentRoot.getData();
                if (data != null) {

                    editorLogin.putString("user_f_Name", paymentRoot.getData().getFirstName());
                    editorLogin.putString("user_l_Name", paymentRoot.getData().getLastName());
                    editorLogin.putString("user_country", paymentRoot.getData().getUserCountry());
                    editorLogin.putString("user_country_abbr", paymentRoot.getData().getUserCountryAbbr());
                    editorLogin.putString("user_state", paymentRoot.getData().getUserState());
                    editorLogin.putString("user_state_abbr", paymentRoot.getData().getUserStateAbbr());
                    editorLogin.putString("user_city", paymentRoot.getData().getUserCity());
                    editorLogin.putString("user_street", paymentRoot.getData().getUserLocation());
                    editorLogin.putString("user_pincode", paymentRoot.getData().getUserZip());
                    editorLogin.putString("user_id", data.getUserId());
                    editorLogin.putString("user_email", data.getUserEmail());
                    editorLogin.putString("user_mobile", data.getUserPhone());
                    editorLogin.putString("user_profile_image", data.getUserPic());
                    editorLogin.putBoolean("isConnected", true);

                    // The match ignores case, and every channel other than "f" gets the second
                    // account-type label.
                    if(this.channel.equalsIgnoreCase("f")) {
                        editorLogin.putString("actype", "Logged in via Facebook");
                    }
                    else {
                        editorLogin.putString("actype", "Logged in via Google");
                    }

                    // commit writes synchronously, so the saved login is stored before finish
                    // closes the screen.
                    editorLogin.commit();

                    finish();
                    overridePendingTransition( 0,  0);
                }
                break;
        }

        Toast.makeText(MasterPassword.this, msg, Toast.LENGTH_LONG).show();
    }
}
