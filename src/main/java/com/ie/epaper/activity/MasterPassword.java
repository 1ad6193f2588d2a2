/*
 * Collects an email and password to finish registering a Facebook or Google account with the app's
 * server. onCreate copies the identity fields from the launching intent before getIds, which
 * prefills and locks the email box when one was supplied. The submit button validates the three
 * text fields and calls register, whose reply handleSignupResult routes by status code. On status
 * "11" the returned profile is stored in the "login_credential" preferences and the screen closes;
 * other codes show a message, open email verification or close the screen.
 */
package com.ie.epaper.activity;

import activity.ie.com.ieapp.R;

import android.app.ProgressDialog;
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
import com.ie.epaper.Util.Util;
import com.ie.epaper.models.Data;
import com.ie.epaper.models.EpaperRoot;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MasterPassword extends AppCompatActivity implements View.OnClickListener {
    private EditText etEmail, etPassword, etConfirmPassword;
    private TextView tvSubmit;
    private LinearLayout llBack;
    private ProgressDialog dialog;
    private EpaperApiInterface apiService;
    /**
     * All seven come straight from intent extras and are null when the caller omitted one;
     * register sends them to the server unchanged.
     */
    private String email, channel, verify, firstName, lastName, gId, fbId;
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
        setContentView(R.layout.epaper_master_pwd);
        email = getIntent().getStringExtra("email");
        channel = getIntent().getStringExtra("channel");
        verify = getIntent().getStringExtra("verify");
        firstName = getIntent().getStringExtra("firstName");
        lastName = getIntent().getStringExtra("lastName");
        gId = getIntent().getStringExtra("gId");
        fbId = getIntent().getStringExtra("fbId");
        apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        spLogin = getSharedPreferences("login_credential", 0);
        editorLogin = spLogin.edit();
        getIds();
    }

    void getIds() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etPassword = (EditText) findViewById(R.id.etPassword);
        etConfirmPassword = (EditText) findViewById(R.id.etConfirmPassword);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);

        // A non-empty email from the intent is shown and disabled, so register sends that exact
        // address; a null or empty one leaves the box editable.
        if (email != null && email.length() > 0) {
            etEmail.setText(email);
            etEmail.setEnabled(false);
        }

        llBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.llBack:
                finish();
                overridePendingTransition(0, 0);
                break;

            case R.id.tvSubmit:
                com.ie.utility.Util.hideKeyboard(this);
                // The emptiness checks trim, but the match check compares the raw text, so " abc"
                // and "abc" count as different passwords.
                if (etEmail.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, "Please enter email address.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etPassword.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, "Please enter password.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etConfirmPassword.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, "Please confirm password.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!etConfirmPassword.getText().toString().equals(etPassword.getText().toString())) {
                    Toast.makeText(this, "Passwords do not match.", Toast.LENGTH_SHORT).show();
                    return;
                }
                register();
                break;
        }
    }

    private void register() {
        dialog = ProgressDialog.show(MasterPassword.this, "Loading", "Please wait ...", true);
        // Argument order: channel, device id, trimmed email, untrimmed password, the fixed "a",
        // verify, first and last name, gId and fbId.
        Call<EpaperRoot> call = apiService.socialRegisterEmail(channel, Util.getDeviceId(MasterPassword.this),
                etEmail.getText().toString().trim(), etPassword.getText().toString(), "a", verify, firstName, lastName, gId, fbId);
        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                // Dismissing first clears the spinner on every branch, including a null body.
                dialog.dismiss();
                EpaperRoot root = response.body();
                if (response.isSuccessful()) {
                    if (root != null) {
                        handleSignupResult(root);
                    }
                } else {
                    // An unsuccessful response shows the server message only when a body was
                    // parsed; otherwise the form stays open with no message.
                    if (root != null) {
                        Toast.makeText(MasterPassword.this, root.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(MasterPassword.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleSignupResult(final EpaperRoot root) {
        String message = "";
        // "1" opens EmailVerification and closes this screen, "11" saves the profile and closes,
        // "0" closes, and "2", "4", "5" and "6" only set a message and leave the form open. Every
        // branch ends at the single toast below, so an unlisted status shows a toast with an empty
        // message.
        switch (root.getStatus()) {
            case "1":
                message = "Email verification mail sent.";
                Intent intent = new Intent(MasterPassword.this, EmailVerification.class);
                // Without data the verification screen starts with no "email" extra.
                if (root.getData() != null) {
                    intent.putExtra("email", root.getData().getUserEmail());
                }
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "2":
                message = "OTP sent to your mobile. Please verify.";
                break;
            case "11":
                message = "Logged in successfully";
                final Data data = root.getData();
                if (data != null) {
                    // These are the same profile keys LoginMobile.handleLogin writes, so the
                    // stored profile has one shape whichever sign-in path produced it.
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
                    // The account-type label follows the channel extra: "f" records Facebook and
                    // any other channel records Google.
                    if (channel.equalsIgnoreCase("f")) {
                        editorLogin.putString("actype", "Logged in via Facebook");
                    } else {
                        editorLogin.putString("actype", "Logged in via Google");
                    }
                    // commit writes synchronously before the screen closes; when data is null,
                    // status "11" still toasts success but the form stays open.
                    editorLogin.commit();
                    finish();
                    overridePendingTransition(0, 0);
                }
                break;
            case "4":
                message = "Already registered. Please verify email.";
                break;
            case "6":
                message = "Your social profile id is already associated with another email.";
                break;
            case "5":
                message = "Social account is not associated with any email id.";
                break;
            case "0":
                message = "User already exist. Please login.";
                // finish only schedules the close, so the toast below still appears after the
                // screen is dismissed.
                finish();
                overridePendingTransition(0, 0);
                break;
        }
        Toast.makeText(MasterPassword.this, message, Toast.LENGTH_LONG).show();
    }
}
