/*
 * Shows the address from the "email" extra and offers to resend the verification mail. onCreate
 * reads both extras before getIds binds the views, so tvEmail and later resend requests use them.
 * Back closes the screen without animation. Resend sends email and userId through
 * EpaperApiInterface and toasts the server's msg or the failure's message.
 */
package com.lanrinia.android.oldcode.epaper.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tells the user that a verification mail went to the "email" extra and lets them ask for it again
 * for the account in the "userId" extra.
 */
public class EmailVerification extends AppCompatActivity implements View.OnClickListener {
    private String email, userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaper_email_verification);
        email = getIntent().getStringExtra("email");
        // A missing extra leaves the field null, and that null reaches both the text view and the
        // resend call.
        userId = getIntent().getStringExtra("userId");
        getIds();
    }

    void getIds() {
        LinearLayout llBack = findViewById(R.id.llBack);
        TextView tvEmail = findViewById(R.id.tvEmail);
        TextView tvResend = findViewById(R.id.tvResend);
        tvEmail.setText(email);
        llBack.setOnClickListener(this);
        tvResend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.tvResend:
                resendMail();
                break;
        }
    }

    private void resendMail() {
        // The no-argument getClient reuses the shared client if one exists, or else builds it on
        // the default base URL. Requests carry the bearer token last stored by getClient(Context,
        // token), or no Authorization header while it is empty.
        EpaperApiInterface apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        apiService.resendMail(email, userId).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                JsonElement body = response.body();
                // Only a 2xx reply whose object body has msg shows a toast; any other reply stays
                // silent.
                if (response.isSuccessful() && body != null && body.getAsJsonObject().has("msg")) {
                    Toast.makeText(EmailVerification.this, body.getAsJsonObject().get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Toast.makeText(EmailVerification.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
