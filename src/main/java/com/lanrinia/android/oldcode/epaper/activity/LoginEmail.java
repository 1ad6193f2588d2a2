/*
 * Signs a user in with email and password against the epaper API. On status "1" it stores the
 * returned profile in the "login_credential" preferences. onCreate builds the Retrofit service and
 * the preferences editor once. A tvLogin click validates both fields, login() sends the request,
 * and handleLogin acts on the response's status string. The forgot link opens ForotPasswordNew in
 * email mode. A successful login sets RESULT_OK and closes the screen so the caller can react.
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

public class LoginEmail extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout llBack;
    private TextView tvLogin, tvForgot;
    private EditText etEmail, etPassword;

    /**
     * The "login_credential" preferences are opened in private mode. handleLogin writes the
     * session keys there through editorLogin.
     */
    private SharedPreferences spLogin;
    /**
     * The editor is created once in onCreate and reused. handleLogin stages every key on it and
     * commits them together.
     */
    private SharedPreferences.Editor editorLogin;

    /**
     * The service is built once in onCreate and reused for every login attempt.
     */
    private EpaperApiInterface apiService;
    private ProgressDialog dialog;
    /**
     * This is set to the activity in onCreate and used for toasts and intents, including from
     * inside the Retrofit callbacks.
     */
    private Context mContext = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_login_email);

        apiService =
                EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);

        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();

        getIds();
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
            case R.id.llBack:
                finish();
                overridePendingTransition(0, 0);
                break;

            case R.id.tvForgot:
                Intent mainIntent = new Intent(mContext, ForotPasswordNew.class);
                // "type_email" puts ForotPasswordNew into email mode, so an accepted request there
                // just closes it. It is started without a request code, so no result returns here.
                mainIntent.putExtra("type", "type_email");
                startActivity(mainIntent);
                overridePendingTransition(0, 0);
                break;

            case R.id.tvLogin:
                Util.hideKeyboard(this);
                // The fields are checked in order and only the first empty one is reported.
                // Trimming makes whitespace-only input count as empty.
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

    private void login() {
        dialog = ProgressDialog.show(mContext,
                "Loading",
                "Please wait ...",
                true);
        // Email and password are both trimmed before sending, so spaces at either end of a
        // password are dropped before Util.MD5_Hash. The "a" and the device id from
        // Util.getDeviceId are passed unchanged.
        Call<EpaperRoot> call = apiService.loginMobileEmail(etEmail.getText().toString().trim(),
                Util.MD5_Hash(etPassword.getText().toString().trim()), "a", Util.getDeviceId(mContext));

        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                // Dismissing first closes the dialog on every response path.
                dialog.dismiss();

                EpaperRoot data = response.body();
                // handleLogin runs only for a successful response with a body. Otherwise the
                // server's message is shown, or a fixed text when no body was parsed.
                if (response.isSuccessful() && data != null) {
                    handleLogin(data);
                } else {
                    if (data != null) {
                        Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Login failed. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();
                // On a transport or parsing failure, the exception's localized message is shown
                // and the screen stays open.
                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleLogin(EpaperRoot data) {
        // userData may be null. In that case status "1" still reports success but stores no
        // profile keys.
        Data userData = data.getData();
        // Only the status strings "1", "0", "2" and "3" are handled. Any other value does nothing,
        // with no message and the screen left open.
        switch (data.getStatus()) {
            case "1":
                if (userData != null) {
                    editorLogin.putString("user_f_Name",data.getData().getFirstName());
                    editorLogin.putString("user_l_Name",data.getData().getLastName());
                    editorLogin.putString("user_country",data.getData().getUserCountry());
                    editorLogin.putString("user_country_abbr",data.getData().getUserCountryAbbr());
                    editorLogin.putString("user_state",data.getData().getUserState());
                    editorLogin.putString("user_state_abbr",data.getData().getUserStateAbbr());
                    editorLogin.putString("user_city",data.getData().getUserCity());
                    editorLogin.putString("user_street",data.getData().getUserLocation());
                    editorLogin.putString("user_pincode",data.getData().getUserZip());
                    editorLogin.putString("user_id",userData.getUserId());
                    editorLogin.putString("user_email",userData.getUserEmail());
                    editorLogin.putString("user_mobile",userData.getUserPhone());
                    editorLogin.putString("user_profile_image",userData.getUserPic());
                    // isConnected marks a signed-in session. payment_done is reset to false on
                    // every email login, whatever it held before.
                    editorLogin.putBoolean("isConnected", true);
                    editorLogin.putString("actype","Logged in via Email");
                    editorLogin.putBoolean("payment_done", false);
                    // commit writes the keys synchronously, so they are stored before finish hands
                    // control back to the caller.
                    editorLogin.commit();
                }
                Toast.makeText(mContext, "Logged in successfully.", Toast.LENGTH_LONG).show();
                // RESULT_OK is set only on status "1", so the caller can tell a completed login
                // from a back press.
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(0, 0);
                break;

            case "0":
                Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_LONG).show();
                break;

            case "2":
            case "3":
                // Statuses "2" and "3" share one fixed message and keep the screen open without
                // storing anything.
                Toast.makeText(mContext, "Verification is pending.", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
