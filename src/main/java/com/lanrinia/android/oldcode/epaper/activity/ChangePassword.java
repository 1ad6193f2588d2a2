/*
 * Lets a logged-in user change their password. Three fields are checked locally, then the user id
 * from the login_credential preferences is sent with the current and new passwords through the
 * Retrofit e-paper API. A blocking progress dialog covers the request and is dismissed in both
 * callbacks. A status of "1" closes the screen through onBackPressed, and any other outcome keeps
 * the screen open. All navigation rows go through the single onClick dispatcher.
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
import com.lanrinia.android.oldcode.epaper.models.EpaperRoot;
import com.lanrinia.android.oldcode.ieapp.SavedArticles;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout home, yourSaves, epaper, menu;
    private EditText etCurrentPwd, etNewPwd, etConfirmPwd;
    private TextView tvSubmit;
    /**
     * Read only for "user_id". If that key is missing, "" is sent as the id.
     */
    private SharedPreferences spLogin;
    /**
     * Created fresh on each submit in changePassword and dismissed in onResponse or onFailure.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_change_pwd);

        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);

        getIds();
    }

    private void getIds() {
        back = (LinearLayout) findViewById(R.id.back);

        home = (LinearLayout) findViewById(R.id.home);
        yourSaves = (LinearLayout) findViewById(R.id.your_save);
        epaper = (LinearLayout) findViewById(R.id.epaper);
        menu = (LinearLayout) findViewById(R.id.menu);

        etCurrentPwd = findViewById(R.id.etCurrentPwd);
        etNewPwd = findViewById(R.id.etNewPwd);
        etConfirmPwd = findViewById(R.id.etConfirmPwd);
        tvSubmit = findViewById(R.id.tvSubmit);

        back.setOnClickListener(this);
        home.setOnClickListener(this);
        yourSaves.setOnClickListener(this);
        epaper.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. home is registered but has no case, so clicking it does nothing.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.your_save:
                startActivity(new Intent(getApplicationContext(), SavedArticles.class));
                overridePendingTransition(0, 0);
                break;

            case R.id.epaper:
                try {
                    // Any exception thrown while opening the e-paper is ignored, and the user
                    // stays on this screen.
                    ShareContent.ePaper(getApplicationContext());
                } catch (Exception ex) {

                }
                break;

            case R.id.tvSubmit:
                Util.hideKeyboard(ChangePassword.this);
                // Checks run in this order and only the first failing one shows a toast. The new
                // password and its confirmation are compared as typed, e.g. "abc " and "abc" differ.
                if (etCurrentPwd.getText().toString().trim().length() == 0) {
                    Toast.makeText(ChangePassword.this, "Please enter current password.", Toast.LENGTH_SHORT).show();
                } else if (etNewPwd.getText().toString().trim().length() == 0) {
                    Toast.makeText(ChangePassword.this, "Please enter new password.", Toast.LENGTH_SHORT).show();
                } else if (etConfirmPwd.getText().toString().trim().length() == 0) {
                    Toast.makeText(ChangePassword.this, "Please enter confirm password.", Toast.LENGTH_SHORT).show();
                } else if (!etNewPwd.getText().toString().equals(etConfirmPwd.getText().toString())) {
                    Toast.makeText(ChangePassword.this, "Password does not match.", Toast.LENGTH_SHORT).show();
                } else {
                    changePassword();
                }
                break;
        }
    }

    private void changePassword() {
        // The final true makes the dialog indeterminate. It stays up until a callback dismisses
        // it.
        dialog = ProgressDialog.show(ChangePassword.this, "Loading", "Please wait ...", true);

        String id = spLogin.getString("user_id", "");

        EpaperApiInterface api = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        // The passwords are sent exactly as typed, without trimming, even though validation
        // trimmed them to check for emptiness. For example, "  abc" is sent with its leading
        // spaces.
        Call<EpaperRoot> call = api.resetPwd(id, etCurrentPwd.getText().toString(), etNewPwd.getText().toString(), "a", "", "");
        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();
                EpaperRoot root = response.body();
                // Status "0" shows the server's message, and "1" shows a toast and closes the
                // screen. Any other status, or a null body, gives no feedback beyond the dismissed
                // dialog.
                if (response.isSuccessful()) {
                    if (root != null) {
                        if (root.getStatus().equalsIgnoreCase("0")) {
                            Toast.makeText(ChangePassword.this, root.getMsg(), Toast.LENGTH_SHORT).show();
                        } else if (root.getStatus().equalsIgnoreCase("1")) {
                            Toast.makeText(ChangePassword.this, "Password changed successfully.", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        }
                    }
                } else {
                    if (root != null) Toast.makeText(ChangePassword.this, root.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();
                // Covers network errors and response-conversion failures, showing the throwable's
                // message.
                Toast.makeText(ChangePassword.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(0, 0);
    }
}
