/*
 * One screen edits either the email address or the mobile number, chosen by the "from" extra.
 * FROM_EMAIL selects email and any other value selects mobile. getIds sets the header, hint, input
 * type and analytics screen name for that mode, then wires the submit button. Submit validates the
 * input, checks connectivity and sends the trimmed value to EvolokApiCalls under the field name
 * "email_address" or "mobile_number". On success the value is saved in the login preferences and
 * the screen closes; otherwise an in-use message is shown.
 */
package com.lanrinia.android.oldcode.epaper.sso;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.Util;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class EvolokEditEmailMobile extends AppCompatActivity {
    EditText etEmail;
    LinearLayout tvSubmit;
    ProgressBar progressBar;
    TextView tvHeader, tv2;
    /**
     * Replaced by the intent extra in onCreate. It is compared case-insensitively, so "from_email"
     * also selects email mode.
     */
    String from = "";
    private Context mContext = null;
    private SharedPreferences spLogin;
    /**
     * Editor on the "login_credential" preferences. It is created once in onCreate and reused by
     * both success callbacks.
     */
    private SharedPreferences.Editor editorLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = EvolokEditEmailMobile.this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.evolok_edit_email);
        from = getIntent().getStringExtra("from");
        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();
        // getIds must run after "from" is read, because it branches on that value.
        getIds();
    }

    void getIds() {
        tvHeader = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(view -> {
            finish();
            overridePendingTransition(0, 0);
        });
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        etEmail = (EditText) findViewById(R.id.enter_email);
        etEmail.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });
        if (from.equalsIgnoreCase("FROM_EMAIL")) {
            tvHeader.setText("Update Email Address");
            etEmail.setHint("enter email");
            tv2.setText("Please enter your email address to update");
            tv2.setVisibility(View.VISIBLE);
            try{
                Util.getInstance().sendScreensGAFirebase(mContext, "Edit_Email", null, null, null);
            }catch (Exception e){}
        } else {
            tvHeader.setText("Update Mobile Number");
            etEmail.setHint("enter mobile number");
            // The number input type keeps the keyboard numeric, but the checks on submit still
            // reject any input that is not all digits.
            etEmail.setInputType(InputType.TYPE_CLASS_NUMBER);
            tv2.setText("Please enter your mobile number to update");
            tv2.setVisibility(View.VISIBLE);
            try{
                Util.getInstance().sendScreensGAFirebase(mContext, "Edit_Mobile", null, null, null);
            }catch (Exception e){}
        }
        tvSubmit = (LinearLayout) findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(view -> {
            // Empty or whitespace-only input gets a prompt that matches the current mode.
            if (etEmail.getText().toString().trim().equalsIgnoreCase("")) {
                if (from.equalsIgnoreCase("FROM_EMAIL")) {
                    Util.showCustomEpaperToastError(mContext, "Enter your e-mail id");
                } else {
                    Util.showCustomEpaperToastError(mContext, "Enter your mobile number");
                }
            } else if (from.equalsIgnoreCase("FROM_EMAIL") && !Util.isValidMail(etEmail.getText().toString().trim())) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.email_id_not_valid));
            } else if (!from.equalsIgnoreCase("FROM_EMAIL") && (!etEmail.getText().toString().trim().matches("[0-9]+") || !(etEmail.getText().toString().trim().length() == 10) || !Util.isValidMobile(etEmail.getText().toString().trim()))) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.mobile_not_valid));
            } else if (Util.isNetworkAvailable(mContext)) {
                progressBar.setVisibility(View.VISIBLE);
                if (from.equalsIgnoreCase("FROM_EMAIL")) {
                    EvolokApiCalls.evolokUpdateEmailMobile((isSuccessResponse, response2nd) -> {
                        progressBar.setVisibility(View.GONE);
                        // Both the callback flag and the HTTP status must signal success. The &&
                        // stops early, so response2nd is read only when the flag is true. Any
                        // failure shows the in-use message, whatever its cause.
                        if (isSuccessResponse && response2nd.isSuccessful()) {
                            // The stored copy is updated only after the server accepts the change.
                            // The trimmed text is both sent and stored. commit() writes
                            // synchronously, before the screen closes.
                            editorLogin.putString("user_email", etEmail.getText().toString().trim());
                            editorLogin.commit();
                            finish();
                            overridePendingTransition(0, 0);
                        } else {
                            // The message shows the field as typed, without trimming.
                            Util.showErrorMessage(mContext, "Unable to update profile: your Email [" + etEmail.getText().toString() + "] is already in use");
                        }
                    }, mContext, "email_address", etEmail.getText().toString().trim());
                } else {
                    // This is the same call as in the email branch, written as an anonymous
                    // CallbackEvolok instead of a lambda.
                    EvolokApiCalls.evolokUpdateEmailMobile(new EvolokApiCalls.CallbackEvolok() {
                        @Override
                        public void onDataLoaded(boolean isSuccessResponse, Response<ResponseBody> response2nd) {
                            progressBar.setVisibility(View.GONE);
                            if (isSuccessResponse && response2nd.isSuccessful()) {
                                // Stored under "user_mobile", the key for mobile mode, and written
                                // synchronously by commit() before the screen closes.
                                editorLogin.putString("user_mobile", etEmail.getText().toString().trim());
                                editorLogin.commit();
                                finish();
                                overridePendingTransition(0, 0);
                            } else {
                                // As in the email branch, every failure is reported as the number
                                // already being in use.
                                Util.showErrorMessage(mContext, "Unable to update profile: your Mobile number [" + etEmail.getText().toString() + "] is already in use");
                            }
                        }
                    }, mContext, "mobile_number", etEmail.getText().toString().trim());
                }

            } else {
                Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The hardware back key closes the screen on release, with no animation, and then the
            // default handling runs.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
        return super.onKeyUp(keyCode, event);
    }
}
