/*
 * Screen where a signed-in user sets a new password. onCreate makes the window full screen, opens
 * the login preferences, wires the views in getIds and logs a screen view, and it ignores any
 * analytics failure. Tapping submit first checks connectivity. continueLogin then validates both
 * fields and passes the new password to EvolokApiCalls, whose callback hides the progress bar and
 * closes the screen on success. Back, from the arrow or the hardware key, closes the screen
 * without an animation.
 */
package com.lanrinia.android.oldcode.epaper.sso;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.utility.Util;

public class EvolokChangePassword extends AppCompatActivity implements View.OnClickListener {
    EditText etNewPassword;
    EditText etNewConfirmPassword;
    ProgressBar progressBar;
    /**
     * Set to this activity in onCreate, and used for toasts, the network check and the API call.
     */
    private Context mContext = null;
    private EpaperApiInterface apiService;
    private SharedPreferences spLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = EvolokChangePassword.this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.evolok_change_password);
        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        getIds();
        try {
            Util.getInstance().sendScreensGAFirebase(mContext, "Change_Password", null, null, null);
        }catch (Exception e){

        }

    }

    void getIds() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Starts hidden and is shown only while a change request is in flight.
        progressBar.setVisibility(View.GONE);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        LinearLayout tvSubmit = (LinearLayout) findViewById(R.id.tvSubmit);
        ivBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        etNewPassword = (EditText) findViewById(R.id.etNewpassword);
        // A touch makes the field focusable again before the event goes on. Returning false lets
        // the normal touch handling, such as cursor placement and the keyboard, still run.
        etNewPassword.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });
        etNewConfirmPassword = (EditText) findViewById(R.id.etConfirmnewpassword);
        etNewConfirmPassword.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                // Passing zero for both animations closes the screen with no transition.
                overridePendingTransition(0, 0);
                break;
            case R.id.tvSubmit:
                // When offline, a toast is shown and neither validation nor a request takes place.
                if (Util.isNetworkAvailable(mContext)) {
                    continueLogin();
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its toast and sends nothing:
     * empty new password, fewer than 6 characters after trimming, empty confirmation, then a
     * mismatch of the two fields as typed. For example, "  abc12  " trims to 5 characters and
     * fails the length rule.
     */
    private void continueLogin() {
        try {
            if (etNewPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.enter_new_password));
            } else if (etNewPassword.getText().toString().trim().length() < 6) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.evolok_password_length));
            } else if (etNewConfirmPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.confirm_new_password));
            } else if (!etNewPassword.getText().toString().equals(etNewConfirmPassword.getText().toString())) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.new_password_not_matching));
            } else {
                this.progressBar.setVisibility(View.VISIBLE);
                // The untrimmed text is sent, as matched against the confirmation.
                EvolokApiCalls.evolokChangePassword((isSuccessResponse, response2nd) -> {
                    this.progressBar.setVisibility(View.GONE);
                    // On failure the screen stays open with the progress bar hidden, and this
                    // callback shows no message of its own.
                    if (isSuccessResponse) {
                        Util.showCustomEpaperToast(mContext, getString(R.string.password_changed_successfully));
                        finish();
                        overridePendingTransition(0, 0);
                    }

                }, mContext, etNewPassword.getText().toString());
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen, without animation, when the key is released. The default key
            // handling below still runs afterwards.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
        return super.onKeyUp(keyCode, event);
    }
}
