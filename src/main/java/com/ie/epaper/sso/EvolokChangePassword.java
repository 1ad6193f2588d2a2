/*
 * Lets a signed-in user set a new password. onCreate inflates the layout, and getIds then finds
 * the views and wires the taps. Tapping submit checks connectivity before continueLogin validates
 * the two fields. continueLogin sends the password through EvolokApiCalls.evolokChangePassword and
 * closes the screen when the call reports success. The back arrow and the hardware back key both
 * close the screen without an exit animation.
 */
package com.ie.epaper.sso;

import activity.ie.com.ieapp.R;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.Util.Util;

public class EvolokChangePassword extends AppCompatActivity implements View.OnClickListener {
    private EpaperApiInterface apiService;
    private Context mContext = null;
    private SharedPreferences spLogin;
    ProgressBar progressBar;
    EditText etNewPassword, etNewConfirmPassword;

    /**
     * Checks run in a fixed order and only the first failure is shown. The emptiness and length
     * checks use trimmed text, so input made only of spaces counts as empty; the two fields are
     * matched as typed.
     */
    private void continueLogin() {
        // An exception thrown while validating or starting the request is caught and ignored, so
        // the user gets no message for it.
        try {
            if (etNewPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.enter_new_password));
            } else if (etNewPassword.getText().toString().trim().length() < 6) {
                // The length is counted after trimming, so "abc12 " trims to five characters and
                // is rejected here.
                Util.showCustomEpaperToastError(mContext, getString(R.string.evolok_password_length));
            } else if (etNewConfirmPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.confirm_new_password));
            } else if (!etNewPassword.getText().toString().equals(etNewConfirmPassword.getText().toString())) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.new_password_not_matching));
            } else {

                // The progress bar stays visible until the callback hides it, whether the call
                // succeeds or fails.
                progressBar.setVisibility(View.VISIBLE);

                // The new password goes to the server exactly as typed, with no trimming, as the
                // third argument after the callback and context.
                EvolokApiCalls.evolokChangePassword((success, response) -> {
                    progressBar.setVisibility(View.GONE);
                    // When the call fails, this callback only hides the progress bar and the
                    // screen stays open.
                    if(success){
                        Util.showCustomEpaperToast(mContext, getString(R.string.password_changed_successfully));

                        finish();
                        // Passing zero for both animations after finish() closes the screen
                        // without an exit transition.
                        overridePendingTransition(0, 0);
                    }
                }, mContext, etNewPassword.getText().toString());
            }
        } catch (Exception e) {

        }
    }

    void getIds() {
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        ImageView ivBack = findViewById(R.id.ivBack);
        LinearLayout tvSubmit = findViewById(R.id.tvSubmit);
        ivBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        etNewPassword = findViewById(R.id.etNewpassword);
        // The listener makes the field focusable on touch and returns false, so the normal touch
        // handling that places the cursor and opens the keyboard still runs.
        etNewPassword.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        etNewConfirmPassword = findViewById(R.id.etConfirmnewpassword);
        etNewConfirmPassword.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.tvSubmit:
                // Connectivity is checked before any field validation, so an offline user sees the
                // no-internet toast even if both fields are empty.
                if (Util.isNetworkAvailable(mContext)) {
                    continueLogin();
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Window window = this.getWindow();
        setContentView(R.layout.evolok_change_password);
        spLogin = getSharedPreferences("login_credential", Activity.MODE_PRIVATE);
        getIds();
        try {
            // The analytics screen event is wrapped in its own try block, so any failure there
            // never stops the screen from opening.
            com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext, "Change_Password", null, null, null);
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on key-up: the screen finishes without animation, and the event
        // is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
