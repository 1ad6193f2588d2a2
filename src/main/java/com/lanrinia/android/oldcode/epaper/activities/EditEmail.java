/*
 * Lets the user change their email or mobile number by requesting an OTP for the new value, then
 * hands off to OTPVerify. onCreate reads the "from" extra and builds the API service from the
 * saved bearer token, and getIds sets the screen's labels for that mode and wires the submit
 * button. A submit that passes validation and finds a network calls loginWithOTP, which enqueues
 * the request and opens OTPVerify when the response is successful. The "from" mode decides the
 * header, hint, analytics name, validation and messages all the way through.
 */
package com.lanrinia.android.oldcode.epaper.activities;

import com.lanrinia.android.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.utility.Util;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditEmail extends AppCompatActivity {
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    private EpaperApiInterface apiService;
    private Context mContext = null;
    TextView tvHeader;
    ProgressBar progressBar;
    EditText etEmail;
    /**
     * Replaced in onCreate by the intent's "from" extra. getIds and the callbacks call
     * equalsIgnoreCase on it, so the launching intent needs to supply that extra.
     */
    String from = "";
    TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.edit_email);
        from = getIntent().getStringExtra("from");

        //Login Shared Preferences
        spLogin = getSharedPreferences("login_credential", mContext.MODE_PRIVATE);
        editorLogin = spLogin.edit();
        // The token comes from the "bearer_token" preference, or an empty string if none is saved.
        // loginWithOTP relies on this service being built here, before any submit is possible.
        apiService = EpaperRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", "")).create(EpaperApiInterface.class);

        // Runs after from is read, because getIds picks the mode from it.
        getIds();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key closes the screen with no transition animation.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            overridePendingTransition( 0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }

    void getIds() {
        tvHeader = findViewById(R.id.tvHeader);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(view -> {
            finish();
            overridePendingTransition( 0, 0);
        });

        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        etEmail = findViewById(R.id.enter_email);
        // A "from" value of "FROM_EMAIL", ignoring case, selects email mode. Any other value
        // selects mobile mode, which sets the header, hint, analytics screen name and validation.
        if(from.equalsIgnoreCase("FROM_EMAIL")){
            tvHeader.setText("Edit Email");
            etEmail.setHint("enter email");
            // Analytics errors are ignored in both modes.
            try {
                Util.getInstance().sendScreensGAFirebase(mContext, "Edit_Email", null, null,null);
            } catch (Exception e) {
                // analytics failures are ignored
            }
        }else{
            tvHeader.setText("Edit Mobile");
            etEmail.setHint("enter mobile number");
            try {
                Util.getInstance().sendScreensGAFirebase(mContext, "Edit_Mobile", null, null,null);
            } catch (Exception e) {
                // analytics failures are ignored
            }
        }

        tvSubmit = findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(view -> {
            // Checks run in order: blank input first, then the check for the current mode, and
            // only the first failure shows a message.
            if(etEmail.getText().toString().trim().equalsIgnoreCase("")){
                if(from.equalsIgnoreCase("FROM_EMAIL")){
                    Toast.makeText(mContext,"Enter your e-mail id",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(mContext,"Enter your mobile number",Toast.LENGTH_SHORT).show();
                }
            }else if (from.equalsIgnoreCase("FROM_EMAIL") && !Util.isValidMail(etEmail.getText().toString().trim())) {
                Toast.makeText(mContext, getString(R.string.email_id_not_valid), Toast.LENGTH_SHORT).show();
            } else if (!from.equalsIgnoreCase("FROM_EMAIL") && (!etEmail.getText().toString().trim().matches("[0-9]+") || etEmail.getText().toString().trim().length() != 10 || !Util.isValidMobile(etEmail.getText().toString().trim()))) {
                Toast.makeText(mContext, getString(R.string.mobile_not_valid), Toast.LENGTH_SHORT).show();
            }else{
                // No OTP is requested without a network connection.
                if (Util.isNetworkAvailable(mContext)) {
                    loginWithOTP();
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });



    }

    private void loginWithOTP() {
        // Shown before the request; each of the two callbacks hides it first, so it never stays
        // visible after a reply or failure.
        progressBar.setVisibility(View.VISIBLE);

        // The untrimmed text is sent, and the same text is passed to OTPVerify. Both the OTP
        // request and OTPVerify receive the action "profileupdate".
        Call<JsonElement> call = apiService.generateOtp(etEmail.getText().toString(),"profileupdate");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network errors and other call failures land here and only show the retry
                // message.
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // Only the HTTP status matters on success; the response body is not read.
                    if (response.isSuccessful()) {
                        if(from.equalsIgnoreCase("FROM_EMAIL")){
                            Toast.makeText(mContext, "OTP sent to your email.", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(mContext, "OTP sent to your mobile.", Toast.LENGTH_SHORT).show();
                        }
                        // This screen is not finished, so it stays under OTPVerify in the back
                        // stack. The "from" mode is passed on.
                        Intent intent = new Intent(mContext, OTPVerify.class);
                        // Although named "mobile", this extra carries the email address in email
                        // mode as well.
                        intent.putExtra("mobile", etEmail.getText().toString());
                        intent.putExtra("action", "profileupdate");
                        intent.putExtra("from", from);
                        startActivity(intent);
                        overridePendingTransition( 0, 0);
                    } else {
                        // A JSON error body is shown as is. An unreadable error body, or no body
                        // at all, falls back to the retry message.
                        if (response.errorBody() != null) {
                            try {
                                String resp = response.errorBody().string();
                                JSONObject jObjError = new JSONObject(resp);
                                Util.showErrorMessage(mContext, jObjError);
                            } catch (Exception e) {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        } else {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    }
                } catch (Exception ex) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }
        });
    }

}
