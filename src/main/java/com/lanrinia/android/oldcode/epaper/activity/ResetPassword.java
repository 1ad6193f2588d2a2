/*
 * Validates two typed passwords and, when they are non-blank and equal, sends them with the
 * account identifier from the launching intent to the e-paper reset endpoint through Retrofit. The
 * onClick handler is the single entry point for both the back control and the submit control.
 * resetPassword shows a blocking progress dialog, queues the call asynchronously and, when a
 * callback arrives, dismisses the dialog and turns the result into a toast. Nothing is written
 * locally; the only outcome is the toast the user sees.
 */
package com.lanrinia.android.oldcode.epaper.activity;

import com.lanrinia.android.R;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.models.EpaperRoot;
import com.lanrinia.android.oldcode.utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a new password for the account named by the "mailMobile" intent extra, after both fields
 * pass validation.
 */
public class ResetPassword extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout llBack;
    private EditText etPassword, etConfirmPassword;
    private TextView tvSubmit;
    private ProgressDialog dialog;
    /**
     * Read once in onCreate and must be non-null by the time submit is pressed, since
     * resetPassword calls matches on it.
     */
    private String mailMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
        setContentView(R.layout.epaper_reset_pwd);
        mailMobile = getIntent().getStringExtra("mailMobile");
        // Runs after setContentView, because findViewById only finds views in the layout that is
        // already inflated.
        getIds();
    }

    // get ids of UI widgets
    void getIds() {
        llBack = findViewById(R.id.llBack);
        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        tvSubmit = findViewById(R.id.tvSubmit);

        llBack.setOnClickListener(this);
        // Both controls use this activity as their listener, so onClick tells them apart by view
        // id.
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
                // Blank checks use trimmed text; the match check compares the fields as typed, and
                // the untrimmed password is what gets sent.
                if (etPassword.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, "Password field cannot be blank.", Toast.LENGTH_SHORT).show();
                } else if (etConfirmPassword.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, "Confirm Password field cannot be blank.", Toast.LENGTH_SHORT).show();
                } else if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                    Toast.makeText(this, "Passwords does not match.", Toast.LENGTH_SHORT).show();
                } else {
                    // The keyboard is hidden before the dialog appears, so the dialog is not
                    // covered.
                    Util.hideKeyboard(this);
                    resetPassword();
                }
                break;
        }
    }

    // reset password
    private void resetPassword() {
        // Kept in a field so that the callbacks, which run later, can dismiss it. The last
        // argument makes it indeterminate.
        dialog = ProgressDialog.show(ResetPassword.this, "Loading", "Please wait ...", true);
        // emailOrMobile is never reassigned, so the request always sends it as an empty string.
        String emailOrMobile = "", mailMobileType = "";
        // Treats an optionally signed number with an optional decimal part as a mobile number,
        // e.g. "9876543210" or "-12.5". Anything else leaves the type empty.
        if (mailMobile.matches("-?\\d+(\\.\\d+)?")) {
            mailMobileType = "mobile";
        }
        EpaperApiInterface apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        // Arguments in order: the identifier, the empty emailOrMobile, the password as typed, the
        // fixed "a", the detected type, and the fixed "no".
        Call<EpaperRoot> call = apiService.resetPwd(mailMobile, emailOrMobile, etPassword.getText().toString(),"a", mailMobileType, "no");
        // enqueue returns at once. On Android, Retrofit delivers onResponse or onFailure on the
        // main thread, so the toasts may touch the UI.
        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                // Dismissed first in both callbacks so the dialog never outlives the call.
                dialog.dismiss();
                // The body is read before the success check and can be null, so both branches test
                // it before use.
                EpaperRoot epaperRoot = response.body();
                if (response.isSuccessful()) {
                    if (epaperRoot != null) {
                        // Status "0" shows the server's message and "1" shows the success text.
                        // Any other status shows nothing.
                        if (epaperRoot.getStatus().equalsIgnoreCase("0")) {
                            Toast.makeText(ResetPassword.this, epaperRoot.getMsg(), Toast.LENGTH_SHORT).show();
                        } else if (epaperRoot.getStatus().equalsIgnoreCase("1")) {
                            Toast.makeText(ResetPassword.this, "Password changed successfully.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (epaperRoot != null) {
                        Toast.makeText(ResetPassword.this, epaperRoot.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ResetPassword.this, "Could not reset password. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();
                // Reached when no HTTP response arrives or the body cannot be converted. The toast
                // shows the throwable's own message.
                Toast.makeText(ResetPassword.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
