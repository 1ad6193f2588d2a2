/*
 * Logs a user in by mobile number, either with a password or by requesting a one-time code. login
 * sends the trimmed number and an MD5 hash of the trimmed password, and handleLogin branches on
 * the status in the reply. Status "1" saves the profile to the "login_credential" preferences and
 * returns RESULT_OK, so LoginHomeNew closes too; status "2" falls through to the code request, and
 * status "0" shows the server message. loginWithOTP parses the number as a long, asks the server
 * for a code and opens OTPVerficationNew with the number and the action "login".
 */
package com.lanrinia.android.oldcode.epaper.activity;

import android.app.ProgressDialog;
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

public class LoginMobile extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout llBack;
    private EditText etMobile, etPassword;
    private TextView tvForgot, tvLogin, tvOtp;

    /**
     * Created once in onCreate and shared by the password and one-time-code requests.
     */
    private EpaperApiInterface apiService;
    private ProgressDialog dialog;

    /**
     * Same preference file name as the Facebook screen; the editor is made once here and committed
     * in handleLogin.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_login_mobile);

        apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();

        getIds();
    }

    void getIds() {

        llBack = findViewById(R.id.llBack);
        etMobile = findViewById(R.id.etMobile);
        etPassword = findViewById(R.id.etPassword);
        tvForgot = findViewById(R.id.tvForgot);
        tvLogin = findViewById(R.id.tvLogin);
        tvOtp = findViewById(R.id.tvOtp);

        llBack.setOnClickListener(this);
        tvForgot.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvOtp.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        Intent intent;
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                overridePendingTransition(0, 0);
                break;

            case R.id.tvLogin:
                Util.hideKeyboard(this);
                // Fields are checked after trimming, so whitespace alone counts as empty; login
                // also sends the trimmed values.
                if (etMobile.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, "Please enter Mobile Number.", Toast.LENGTH_SHORT).show();
                } else if (etPassword.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, "Please enter Password.", Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
                break;

            case R.id.tvOtp:
                Util.hideKeyboard(this);
                // The one-time-code route needs only the number; the password field is not read.
                if (etMobile.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, "Please enter Mobile Number.", Toast.LENGTH_SHORT).show();
                } else {
                    loginWithOTP();
                }
                break;

            case R.id.tvForgot:
                intent = new Intent(this, ForotPasswordNew.class);
                intent.putExtra("type", LoginHomeNew.TYPE_MOBILE);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;

            default:
                break;

        }
    }

    private void login() {
        dialog = ProgressDialog.show(this, "Loading", "Please wait ...", true);

        // The password is hashed on the device with Util.MD5_Hash before sending, alongside a
        // fixed "a" and the device id.
        Call<EpaperRoot> call = apiService.loginMobileEmail(etMobile.getText().toString().trim(), Util.MD5_Hash(etPassword.getText().toString().trim()), "a", Util.getDeviceId(this));
        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();

                EpaperRoot root = response.body();
                // Only a successful reply with a body reaches handleLogin; otherwise the server
                // message is shown when a body exists, else a generic failure.
                if (response.isSuccessful() && root != null) {
                    handleLogin(root);
                } else {
                    if (root != null)
                        Toast.makeText(LoginMobile.this, root.getMsg(), Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(LoginMobile.this, "Login failed. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(LoginMobile.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void loginWithOTP() {
        long mobile;
        try {
            // Parsing rejects text such as "98765 43210" with a toast before any request; leading
            // zeros are dropped, so "0123" becomes 123, while the next screen still gets the
            // trimmed text.
            mobile = Long.parseLong(etMobile.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(LoginMobile.this, "Please enter a valid Mobile Number.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog appears only after parsing succeeds, so invalid input never leaves a dialog
        // open.
        dialog = ProgressDialog.show(this, "Loading", "Please wait ...", true);
        Call<EpaperRoot> call = apiService.generateOtp(mobile,"login");
        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();

                EpaperRoot root = response.body();
                if (response.isSuccessful()) {

                    if (root != null) {

                        // Status "0" shows the server message and stays here; any other status is
                        // treated as a sent code.
                        if (root.getStatus().equalsIgnoreCase("0")) {
                            Toast.makeText(LoginMobile.this, root.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LoginMobile.this, "OTP sent to your mobile.", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(LoginMobile.this, OTPVerficationNew.class);
                            intent.putExtra("mobile", etMobile.getText().toString().trim());
                            intent.putExtra("action", "login");
                            // Started without a result, so this screen stays on the stack beneath
                            // the verification screen.
                            startActivity(intent);
                            overridePendingTransition(0, 0);

                        }
                    }
                } else {
                    if (root != null)
                        Toast.makeText(LoginMobile.this, root.getMsg(), Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(LoginMobile.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(LoginMobile.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Statuses "0", "1" and "2" each have a branch; any other status does nothing, as the dialog
     * is already dismissed.
     */
    private void handleLogin(EpaperRoot root) {

        Data data = root.getData();

        switch (root.getStatus()) {
            case "0":
                Toast.makeText(this, root.getMsg(), Toast.LENGTH_LONG).show();
                break;
            case "1":
                // With no data the login is still reported as successful and the screen closes,
                // but no profile is saved.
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
                    // commit writes synchronously, so the saved profile is on disk before the
                    // screen finishes.
                    editorLogin.commit();

                }
                Toast.makeText(this, "Logged in successfully.", Toast.LENGTH_LONG).show();
                // The result is set before finish so that LoginHomeNew receives RESULT_OK for
                // REQUEST_CODE_FINISH and closes too.
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(0, 0);
                break;
            case "2":
                Toast.makeText(this, "Verification is pending.", Toast.LENGTH_LONG).show();
                // Status "2" starts the one-time-code request with the same number field.
                loginWithOTP();
                break;
        }


    }

}
