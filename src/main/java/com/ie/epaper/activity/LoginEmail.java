/*
 * Logs a user in with an email address and a password, then saves the returned profile to the
 * "login_credential" shared preferences. onCreate sets up mContext, the Retrofit service and the
 * preferences editor before any click can reach login or handleLogin. onClick checks that both
 * fields are filled before calling login. The response is passed to handleLogin, which acts on the
 * status string and, on success, returns RESULT_OK to the caller. The forgot link opens
 * ForotPasswordNew in email mode.
 */
package com.ie.epaper.activity;

import activity.ie.com.ieapp.R;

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
import com.ie.epaper.Util.Util;
import com.ie.epaper.models.Data;
import com.ie.epaper.models.EpaperRoot;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginEmail extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout llBack;
    private EditText etEmail, etPassword;
    private TextView tvForgot, tvLogin;
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    private ProgressDialog dialog;
    /**
     * Set to this activity in onCreate, and used for the dialog, the toasts and the device id.
     */
    private Context mContext = null;
    /**
     * Created once in onCreate and reused for every login attempt.
     */
    private EpaperApiInterface apiService;

    /**
     * Posts the trimmed email, the password passed through Util.MD5_Hash, the literal "a" and the
     * device id, with a blocking progress dialog until a callback runs.
     */
    private void login() {
        dialog = ProgressDialog.show(mContext, "Loading", "Please wait ...", true);
        apiService.loginMobileEmail(etEmail.getText().toString().trim(), Util.MD5_Hash(etPassword.getText().toString().trim()),
                "a", Util.getDeviceId(mContext)).enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();
                EpaperRoot root = response.body();
                // handleLogin runs only for a 2xx reply with a parsed body; for a non-2xx reply
                // body() is normally null, so no toast appears.
                if (response.isSuccessful() && root != null) {
                    handleLogin(root);
                } else {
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
     * Maps the status string: "0" shows the server message, "1" stores the profile and finishes
     * with RESULT_OK, and "2" or "3" report pending verification. Any other status does nothing
     * and leaves the screen open.
     */
    private void handleLogin(EpaperRoot root) {
        Data data = root.getData();
        switch (root.getStatus()) {
            case "0":
                Toast.makeText(mContext, root.getMsg(), Toast.LENGTH_LONG).show();
                break;
            case "1":
                // If data is null the login still counts as successful and the screen closes, but
                // nothing is written to preferences.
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
                    // Marks the session as connected, records how the user signed in, and resets
                    // payment_done to false on every email login.
                    editorLogin.putBoolean("isConnected", true);
                    editorLogin.putString("actype", "Logged in via Email");
                    editorLogin.putBoolean("payment_done", false);
                    // commit writes synchronously, so the stored values are already in place when
                    // the caller resumes after finish.
                    editorLogin.commit();
                }
                Toast.makeText(mContext, "Logged in successfully.", Toast.LENGTH_LONG).show();
                // Tells the launching activity that login succeeded.
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "2":
            case "3":
                Toast.makeText(mContext, "Verification is pending.", Toast.LENGTH_LONG).show();
                break;
        }
    }

    void getIds() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etPassword = (EditText) findViewById(R.id.etPassword);
        tvForgot = (TextView) findViewById(R.id.tvForgot);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        llBack.setOnClickListener(this);
        tvForgot.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack: {
                finish();
                overridePendingTransition(0, 0);
                break;
            }
            case R.id.tvForgot: {
                Intent i = new Intent(mContext, ForotPasswordNew.class);
                // Email mode makes ForotPasswordNew show an email hint and simply close after a
                // successful request.
                i.putExtra("type", "type_email");
                startActivity(i);
                overridePendingTransition(0, 0);
                break;
            }
            case R.id.tvLogin: {
                // This hideKeyboard comes from com.ie.utility.Util, not from the imported
                // com.ie.epaper Util.
                com.ie.utility.Util.hideKeyboard(LoginEmail.this);
                // Email is checked before password, so only the first empty field is reported.
                if (etEmail.getText().toString().trim().length() == 0) {
                    Toast.makeText(mContext, "Please enter Email.", Toast.LENGTH_SHORT).show();
                } else if (etPassword.getText().toString().trim().length() == 0) {
                    Toast.makeText(mContext, "Please enter Password.", Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.epaper_login_email);
        apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        // The editor is kept in a field so that handleLogin can write the profile without fetching
        // the preferences again.
        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();
        getIds();
    }
}
