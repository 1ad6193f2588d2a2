/*
 * Updates either the user's email address or mobile number, and the mode comes from the "from"
 * intent extra: "FROM_EMAIL" selects email and any other string selects mobile. getIds sets the
 * header, hint, input type and analytics event for that mode, then attaches the submit handler.
 * The handler validates the input, checks connectivity and calls
 * EvolokApiCalls.evolokUpdateEmailMobile with the field name "email_address" or "mobile_number".
 * On success it stores the trimmed value in the "login_credential" preferences under "user_email"
 * or "user_mobile" and closes the screen.
 */
package com.ie.epaper.sso;

import activity.ie.com.ieapp.R;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ie.epaper.Util.Util;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class EvolokEditEmailMobile extends AppCompatActivity {

    Context mContext = null;
    /**
     * Holds the screen's mode. It is set from the intent in onCreate before getIds reads it.
     */
    String from = "";
    TextView tvHeader, tv2;
    LinearLayout tvSubmit;
    ProgressBar progressBar;
    EditText etEmail;

    private SharedPreferences spLogin;
    /**
     * Created once in onCreate and shared by both update callbacks.
     */
    SharedPreferences.Editor editorLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        Window window = this.getWindow();
        setContentView(R.layout.evolok_edit_email);
        // This must run before getIds, because every mode check in getIds compares against this
        // value.
        from = getIntent().getStringExtra("from");

        spLogin = getSharedPreferences("login_credential", Activity.MODE_PRIVATE);
        editorLogin = spLogin.edit();
        getIds();
    }

    void getIds(){
        tvHeader = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        ImageView ivBack = findViewById(R.id.ivBack);

        ivBack.setOnClickListener(v -> {
            finish();
            overridePendingTransition(0, 0);
        });
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        etEmail = findViewById(R.id.enter_email);
        etEmail.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });

        // The comparison ignores case, so "from_email" also selects email mode.
        if(from.equalsIgnoreCase("FROM_EMAIL")){
            tvHeader.setText("Update Email Address");
            etEmail.setHint("enter email");
            tv2.setText("Please enter your email address to update");
            tv2.setVisibility(View.VISIBLE);
            try {
                com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext, "Edit_Email", null, null, null);
            } catch (Exception e) {
            }
        } else {
            tvHeader.setText("Update Mobile Number");
            etEmail.setHint("enter mobile number");
            // Only mobile mode switches to a numeric keyboard; email mode keeps the layout's own
            // input type.
            etEmail.setInputType(InputType.TYPE_CLASS_NUMBER);
            tv2.setText("Please enter your mobile number to update");
            tv2.setVisibility(View.VISIBLE);
            try {
                com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext, "Edit_Mobile", null, null, null);
            } catch (Exception e) {
            }
        }

        tvSubmit = findViewById(R.id.tvSubmit);

        tvSubmit.setOnClickListener(v -> {
            // Text that is empty after trimming gets a prompt for the current mode before any
            // format check runs.
            if (etEmail.getText().toString().trim().equalsIgnoreCase("")) {
                if(from.equalsIgnoreCase("FROM_EMAIL")) {
                    Util.showCustomEpaperToastError(mContext, "Enter your e-mail id");
                } else {
                    Util.showCustomEpaperToastError(mContext, "Enter your mobile number");
                }
            }
            else if (from.equalsIgnoreCase("FROM_EMAIL") && !Util.isValidMail(etEmail.getText().toString().trim())) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.email_id_not_valid));
            }
            else if (!from.equalsIgnoreCase("FROM_EMAIL") && ((!etEmail.getText().toString().trim().matches("[0-9]+")) || (etEmail.getText().toString().trim().length() != 10) || !Util.isValidMobile(etEmail.getText().toString().trim()))) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.mobile_not_valid));
            } else {
                // Unlike the change-password screen, connectivity is checked here only after
                // validation has passed.
                if (Util.isNetworkAvailable(mContext)) {


                    progressBar.setVisibility(View.VISIBLE);

                    if(from.equalsIgnoreCase("FROM_EMAIL")) {

                        EvolokApiCalls.evolokUpdateEmailMobile((success, response) -> {
                            progressBar.setVisibility(View.GONE);
                            // Both the callback flag and an HTTP success are required. Because of
                            // the short-circuit, response is only read when success is true; any
                            // other outcome shows the already-in-use message.
                            if (success && response.isSuccessful()) {
                                // The value stored is read again from the field when the response
                                // arrives, not when the request was sent.
                                editorLogin.putString("user_email", etEmail.getText().toString().trim());
                                // commit() writes the preference synchronously before the screen
                                // finishes.
                                editorLogin.commit();

                                finish();
                                overridePendingTransition(0, 0);
                            } else {
                                // The message shows the field's untrimmed text.
                                Util.showErrorMessage(mContext, "Unable to update profile: your Email ["+
                                        etEmail.getText().toString() +"] is already in use");
                            }
                        }, mContext, "email_address", etEmail.getText().toString().trim());

                    } else {
                        // Same flow as the email branch, using an anonymous callback class and
                        // storing the number under "user_mobile".
                        EvolokApiCalls.evolokUpdateEmailMobile(new EvolokApiCalls.CallbackEvolok() {
                            @Override
                            public void onDataLoaded(boolean status, Response<ResponseBody> response) {
                                progressBar.setVisibility(View.GONE);
                                if (status && response.isSuccessful()) {
                                    editorLogin.putString("user_mobile", etEmail.getText().toString().trim());
                                    editorLogin.commit();

                                    finish();
                                    overridePendingTransition(0, 0);
                                } else {
                                    Util.showErrorMessage(mContext, "Unable to update profile: your Mobile number ["+
                                            etEmail.getText().toString() +"] is already in use");
                                }
                            }
                        }, mContext, "mobile_number", etEmail.getText().toString().trim());
                    }

                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Like the change-password screen, the back key closes this screen without animation and
        // still passes the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }
}
