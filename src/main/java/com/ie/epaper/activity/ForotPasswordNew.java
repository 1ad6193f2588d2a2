/*
 * Runs the forgot-password request for either an email address or a mobile number, chosen by the
 * "type" extra read in onCreate. onCreate must set type before getIds runs, because getIds uses it
 * to pick the hint and keyboard, and forgotPwd uses it to decide what follows a successful reply.
 * In the email case a successful reply just closes the screen. In the mobile case it opens
 * OTPVerficationNew for a result, and onActivityResult then either closes this screen or moves on
 * to SignupHomeNew.
 */
package com.ie.epaper.activity;

import activity.ie.com.ieapp.R;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.models.EpaperRoot;
import com.ie.utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForotPasswordNew extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout llBack;
    private EditText etEmailMobile;
    private TextView tvSubmit;
    private ProgressDialog dialog;
    private String type;
    /**
     * Matched in onActivityResult so that only the result from the OTP screen is acted on.
     */
    private final int OTP_REQUEST_CODE = 1002;
    /**
     * Request code for the RECEIVE_SMS permission that onCreate asks for in the mobile flow.
     */
    private final int SMS_PERMISSION_REQUEST_CODE = 1003;

    /**
     * Sends the entered text to the forgot-password endpoint asynchronously, with a blocking
     * progress dialog shown until either callback runs.
     */
    private void forgotPwd() {
        dialog = ProgressDialog.show(ForotPasswordNew.this, "Loading", "Please wait ...", true);

        // Zero passed as both animation ids to overridePendingTransition turns off the transition
        // animation.
        final int pos = 0;
        EpaperApiInterface epaperApiInterface = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        // The text is sent untrimmed; the trimmed check in onClick only rejects blank input.
        epaperApiInterface.forgotPwd(etEmailMobile.getText().toString()).enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();
                EpaperRoot root = response.body();

                if (response.isSuccessful()) {
                    if (root != null) {
                        // Status "0" only shows the server message, while any other status counts
                        // as success and carries on to the next step.
                        if (root.getStatus().equalsIgnoreCase("0")) {
                            Toast.makeText(ForotPasswordNew.this, root.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ForotPasswordNew.this, root.getMsg(), Toast.LENGTH_SHORT).show();
                            // Email flow ends here; mobile flow hands the number and action
                            // "forgetpassword" to the OTP screen and waits for its result.
                            if (type.equalsIgnoreCase("type_email")) {
                                finish();
                            } else {
                                Intent i = new Intent(ForotPasswordNew.this, OTPVerficationNew.class);
                                i.putExtra("mobile", etEmailMobile.getText().toString());
                                i.putExtra("action", "forgetpassword");
                                startActivityForResult(i, OTP_REQUEST_CODE);
                                overridePendingTransition(pos, pos);
                            }
                        }
                    }
                } else {
                    // For a non-2xx reply Retrofit puts the payload in errorBody(), so body() is
                    // null here and no toast appears.
                    if (root != null) {
                        Toast.makeText(ForotPasswordNew.this, root.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                // Network or parsing failure; the dialog is dismissed and the throwable's message
                // is shown.
                dialog.dismiss();
                Toast.makeText(ForotPasswordNew.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds the views, makes this activity their click handler, and sets the hint and input type
     * to suit the email or mobile mode.
     */
    void getIds() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        etEmailMobile = (EditText) findViewById(R.id.etEmailMobile);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        llBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        if (type.equalsIgnoreCase("type_email")) {
            etEmailMobile.setHint("Email Address");
            etEmailMobile.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            etEmailMobile.setHint("Mobile Number");
            etEmailMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and cancelled OTP results, leave this screen open.
        if (requestCode == OTP_REQUEST_CODE && resultCode == RESULT_OK) {
            // A true isUser only closes this screen; false opens SignupHomeNew first and then
            // finishes.
            boolean isUser = data.getBooleanExtra("isUser", false);
            if (isUser) {
                finish();
                overridePendingTransition(0, 0);
            } else {
                startActivity(new Intent(ForotPasswordNew.this, SignupHomeNew.class));
                overridePendingTransition(0, 0);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack: {
                finish();
                overridePendingTransition(0, 0);
                break;
            }
            case R.id.tvSubmit: {
                // Blank or whitespace-only input is ignored without any message.
                if (etEmailMobile.getText().toString().trim().length() > 0) {
                    Util.hideKeyboard(ForotPasswordNew.this);
                    forgotPwd();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
        setContentView(R.layout.epaper_forgot);
        type = getIntent().getStringExtra("type");
        // The permission request is asynchronous and is not awaited; getIds runs right after it
        // either way.
        if (type.equalsIgnoreCase("type_mobile")) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, SMS_PERMISSION_REQUEST_CODE);
            }
        }
        getIds();
    }
}
