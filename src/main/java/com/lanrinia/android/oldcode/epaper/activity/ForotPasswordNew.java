/*
 * Runs the password-recovery screen in either email or mobile mode, chosen by the "type" extra
 * that onCreate reads and that getIds and the response callback check again. Submitting a
 * non-empty entry sends it to the forgot-password endpoint through Retrofit. A status other than
 * "0" either closes the screen in email mode or opens OTP verification for the number in mobile
 * mode. The OTP screen's result then decides between closing and moving on to sign-up. In mobile
 * mode, RECEIVE_SMS is requested up front when it has not been granted.
 */
package com.lanrinia.android.oldcode.epaper.activity;

import android.Manifest;
import android.app.ProgressDialog;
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

public class ForotPasswordNew extends AppCompatActivity implements View.OnClickListener {

    /**
     * onActivityResult matches this code to recognise the result of the OTP screen, which is
     * started after a mobile reset request is accepted.
     */
    private final int OTP_REQUEST_CODE = 1002;
    /**
     * Used only in the requestPermissions call in onCreate.
     */
    private final int SMS_PERMISSION_REQUEST_CODE = 1003;

    private LinearLayout llBack;
    private TextView tvSubmit;
    private EditText etEmailMobile;

    /**
     * "type_email" selects email mode, and getIds and the callback treat any other value as
     * mobile. The permission check in onCreate, however, needs exactly "type_mobile".
     */
    private String type;

    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_forgot);

        // This is read before getIds runs because getIds and the network callback both branch on
        // it.
        type = getIntent().getStringExtra("type");
        if (type.equalsIgnoreCase("type_mobile")
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECEIVE_SMS},
                    SMS_PERMISSION_REQUEST_CODE);
        }

        getIds();
    }

    void getIds() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        etEmailMobile = (EditText) findViewById(R.id.etEmailMobile);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);

        llBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // Email mode gets a text keyboard for addresses, and every other mode gets a numeric
        // keyboard for phone numbers.
        if (type.equalsIgnoreCase("type_email")) {
            etEmailMobile.setHint("Email Address");
            etEmailMobile.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            etEmailMobile.setHint("Mobile Number");
            etEmailMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                overridePendingTransition(0, 0);
                break;

            case R.id.tvSubmit:
                // Whitespace-only input is ignored without any message, so no request is sent.
                if (etEmailMobile.getText().toString().trim().length() > 0) {
                    Util.hideKeyboard(this);
                    forgotPwd();
                }
                break;
        }
    }

    private void forgotPwd() {
        // The dialog is kept in a field so that both callbacks can dismiss it once the call
        // completes.
        dialog = ProgressDialog.show(this,
                "Loading",
                "Please wait ...",
                true);

        EpaperApiInterface apiService =
                EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);

        Call<EpaperRoot> call;

        // The raw text is sent untrimmed, although the emptiness check in onClick trims it.
        call = apiService.forgotPwd(etEmailMobile.getText().toString());

        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                // Dismissing before any branching closes the dialog on every response, successful
                // or not.
                dialog.dismiss();

                EpaperRoot data = response.body();
                if (response.isSuccessful()) {
                    if (data != null) {
                        // Status "0" only shows the server message and keeps the screen open. Any
                        // other status is treated as an accepted request.
                        if (data.getStatus().equalsIgnoreCase("0")) {
                            Toast.makeText(ForotPasswordNew.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ForotPasswordNew.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                            if (type.equalsIgnoreCase("type_email")) {
                                finish();
                            } else {
                                // In mobile mode the OTP screen receives the number and the action
                                // "forgetpassword". Its answer comes back through onActivityResult
                                // under OTP_REQUEST_CODE.
                                Intent mainIntent = new Intent(ForotPasswordNew.this, OTPVerficationNew.class);
                                mainIntent.putExtra("mobile", etEmailMobile.getText().toString());
                                mainIntent.putExtra("action", "forgetpassword");
                                startActivityForResult(mainIntent, OTP_REQUEST_CODE);
                                overridePendingTransition(0, 0);
                            }
                        }
                    }
                } else {
                    // For an unsuccessful HTTP response, a message appears only if a body was
                    // parsed. Otherwise the user sees nothing.
                    if (data != null) {
                        Toast.makeText(ForotPasswordNew.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();
                // On a transport or parsing failure, the exception's localized message is shown as
                // the toast.
                Toast.makeText(ForotPasswordNew.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and non-OK results leave this screen open as it is.
        if (requestCode == OTP_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // A missing extra defaults to false, which sends the user to sign-up.
                boolean isUser = data.getBooleanExtra("isUser", false);

                if (isUser) {
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    // Sign-up is started before finish so that it replaces this screen.
                    Intent mainIntent = new Intent(this, SignupHomeNew.class);
                    startActivity(mainIntent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }
        }
    }
}
