/*
 * Presents the login choices and routes each tap to a mobile, email, Facebook or Google sign-in
 * flow, or to signup. Every route except back first checks the READ_PHONE_STATE permission. The
 * tapped view is remembered in clickedView, so a granted permission replays that same click from
 * onRequestPermissionsResult. Mobile and email screens are started for a result, and a RESULT_OK
 * reply closes this screen too. A Google sign-in result comes back to onActivityResult, is
 * unpacked by handleSignInResult and posted by socialRegister, whose reply goes to LoginManager
 * before this screen finishes.
 */
package com.lanrinia.android.oldcode.epaper.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.Util.LoginManager;
import com.lanrinia.android.oldcode.epaper.models.EpaperRoot;
import com.lanrinia.android.oldcode.utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginHomeNew extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {


    /**
     * Set from the "activity" extra only when that extra is present; being static, it keeps a
     * value from an earlier launch when a later intent lacks the extra.
     */
    public static String calledFrom;
    /**
     * Distinct request codes let onActivityResult tell a Google sign-in result apart from a mobile
     * or email screen finishing.
     */
    private static final int RC_SIGN_IN = 1003;
    private static final int REQUEST_CODE_FINISH = 1004;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the phone-state request
     * made from onClick.
     */
    public final int READ_PHONE_STATE_REQUEST_CODE = 1001;
    private LinearLayout llBack, llMobileLogin, llMailLogin, llFbLogin, llGoogleLogin;
    private TextView tvSignup;

    /**
     * Last option the user tapped; onClick sets it before any permission request, so it is already
     * set when the grant callback replays it.
     */
    private View clickedView;
    private ProgressDialog dialog;
    private GoogleApiClient mGoogleApiClient;

    /**
     * Values for the "type" extra of the forgot-password screen; LoginMobile passes TYPE_MOBILE.
     */
    public static final String TYPE_MOBILE="type_mobile";
    public static final String TYPE_EMAIL="type_email";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is inflated into the full window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_login_new);

        if(getIntent().hasExtra("activity"))
        {
            calledFrom = getIntent().getStringExtra("activity");
        }

        // requestEmail makes the account email available later in handleSignInResult.
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        // enableAutoManage ties the client to this activity's lifecycle and reports connection
        // failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Must follow setContentView, because findViewById only finds views after the layout is
        // inflated.
        getIds();
    }


    void getIds() {

        llBack = findViewById(R.id.llBack);
        llMobileLogin = findViewById(R.id.llMobileLogin);
        llMailLogin = findViewById(R.id.llMailLogin);
        llFbLogin = findViewById(R.id.llFbLogin);
        llGoogleLogin = findViewById(R.id.llGoogleLogin);
        tvSignup = findViewById(R.id.tvSignup);

        llBack.setOnClickListener(this);
        llMobileLogin.setOnClickListener(this);
        llMailLogin.setOnClickListener(this);
        llFbLogin.setOnClickListener(this);
        llGoogleLogin.setOnClickListener(this);
        tvSignup.setOnClickListener(this);

    }


    /**
     * Returns true when the permission is already granted; otherwise it fires a permission request
     * and returns false, and the user's answer arrives later in onRequestPermissionsResult.
     */
    boolean handlePermissions() {

        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck != (PackageManager.PERMISSION_GRANTED)) {
            // Permission is not granted, request it.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    READ_PHONE_STATE_REQUEST_CODE);

            return false;
        }

        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.llMobileLogin:

                // Recorded before the permission check so a later grant replays this branch.
                this.clickedView = this.llMobileLogin;
                if (handlePermissions()) {
                    intent = new Intent(this, LoginMobile.class);
                    // Started for a result so that LoginMobile's setResult(RESULT_OK) lets
                    // onActivityResult close this screen as well.
                    startActivityForResult(intent, REQUEST_CODE_FINISH);
                    overridePendingTransition(0, 0);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_PHONE_STATE},
                            READ_PHONE_STATE_REQUEST_CODE);
                }
                break;
            case R.id.llMailLogin:

                this.clickedView = this.llMailLogin;
                if (handlePermissions()) {
                    intent = new Intent(this, LoginEmail.class);
                    startActivityForResult(intent, REQUEST_CODE_FINISH);
                    overridePendingTransition(0, 0);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_PHONE_STATE},
                            READ_PHONE_STATE_REQUEST_CODE);
                }
                break;
            case R.id.llFbLogin:

                this.clickedView = this.llFbLogin;
                if (handlePermissions()) {

                    // The Facebook screen gets isLogin true and this screen finishes at once, so
                    // no result comes back here from that flow.
                    intent = new Intent(this, LoginWithFacebook.class);
                    intent.putExtra("isLogin", true);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();

                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_PHONE_STATE},
                            READ_PHONE_STATE_REQUEST_CODE);
                }

                break;
            case R.id.llGoogleLogin:

                this.clickedView = this.llGoogleLogin;
                if (handlePermissions()) {
                    if (mGoogleApiClient != null) {
                        // The sign-in screen returns through onActivityResult with RC_SIGN_IN.
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                        startActivityForResult(signInIntent, RC_SIGN_IN);
                    }
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_PHONE_STATE},
                            READ_PHONE_STATE_REQUEST_CODE);
                }

                break;
            case R.id.tvSignup:

                this.clickedView = this.tvSignup;
                if (handlePermissions()) {
                    // Signup is started without a result, so this screen stays open beneath it.
                    startActivity(new Intent(this, SignupHomeNew.class));
                    overridePendingTransition(0, 0);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_PHONE_STATE},
                            READ_PHONE_STATE_REQUEST_CODE);
                }

                break;

            default:
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case READ_PHONE_STATE_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Replays the stored click; handlePermissions now returns true, so the chosen
                    // screen opens without a second tap.
                    clickedView.performClick();
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RC_SIGN_IN:
                // Reconnects the client unless a connection attempt is already under way, before
                // the sign-in result is read.
                if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }

                // A null or failed result is ignored by handleSignInResult, so nothing further
                // happens.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);
                break;
            case REQUEST_CODE_FINISH:

                // Only RESULT_OK closes this screen; backing out of the child screen leaves the
                // login choices visible.
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                    overridePendingTransition(0, 0);
                }
                break;
        }

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops a request still in flight from leaving a leaked dialog window
        // behind the destroyed activity.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        super.onDestroy();
    }

    private void handleSignInResult(GoogleSignInResult result) {
        if (result != null && result.isSuccess()) {

            GoogleSignInAccount acct = result.getSignInAccount();

            // Each getter has its own try, so an exception in one, such as toString on a null
            // photo URL, leaves only that field at its empty default; a getter returning null
            // still overwrites the default.
            String personId = "";
            String personFirstName = "";
            String personLastName = "";
            String personEmail = "";
            String personPhoto = "";

            try {
                personId = acct.getId();
            } catch (Exception e) {
            }
            try {
                personFirstName = acct.getGivenName();
            } catch (Exception e) {
            }
            try {
                personLastName = acct.getFamilyName();
            } catch (Exception e) {
            }
            try {
                personEmail = acct.getEmail();
            } catch (Exception e) {
            }
            try {
                personPhoto = acct.getPhotoUrl().toString();
            } catch (Exception e) {
            }

            socialRegister(personEmail, personFirstName, personLastName, personId);

        }

    }

    private void socialRegister(String email, String fName, String lName, String personId) {
        // Modal dialog; both callbacks below dismiss it.
        dialog = ProgressDialog.show(this, "Loading", "Please wait ...", true);
        EpaperApiInterface eai = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        // Sends fixed literal arguments with the device id, the email and names, putting the
        // Google id in the ninth slot and an empty tenth; the Facebook flow uses the opposite
        // slot.
        Call<EpaperRoot> loginSocial = eai.socialRegisterEmail("g",
                Util.getDeviceId(this),
                email, "", "a", "1", fName, lName,
                personId, "");

        loginSocial.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();

                EpaperRoot root = response.body();
                if (response.isSuccessful()) {
                    if (root != null) {
                        // A successful reply with a body is handed to LoginManager with the same
                        // "g" and id, then this screen closes; a successful reply with no body
                        // only closes the dialog.
                        LoginManager.getInstance(LoginHomeNew.this).HandleSignupResult(LoginHomeNew.this, root,
                                email, fName, lName,"g",personId,"");
                        finish();
                    }
                } else {
                    if (root != null)
                        Toast.makeText(LoginHomeNew.this, root.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();
                // A network failure or conversion error only shows its message; the user stays on
                // this screen.
                Toast.makeText(LoginHomeNew.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
