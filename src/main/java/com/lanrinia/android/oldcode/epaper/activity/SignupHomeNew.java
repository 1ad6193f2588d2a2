/*
 * Offers the sign-up choices and sends each one to its own flow. The mobile and email rows open
 * SignupMobileEmail with a "type" extra and wait for a result. The llFbSignup row hands off to
 * LoginWithFacebook and closes this screen. The Google row runs Google Sign-In through the
 * GoogleApiClient built in onCreate, and the click handler and onActivityResult share that client.
 * A successful Google result is unpacked by handleSignInResult and posted by socialRegister, whose
 * reply goes to LoginManager, while a RESULT_OK from the mobile or email screen closes this screen
 * too.
 */
package com.lanrinia.android.oldcode.epaper.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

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

public class SignupHomeNew extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    private LinearLayout llBack,llMobileSignup,llEmailSignup,llFbSignup,llGoogleSignup;
    private TextView tvLogin;
    /**
     * Created by socialRegister and dismissed by both network callbacks, or by onDestroy if the
     * screen goes away while it is still showing.
     */
    private ProgressDialog dialog;
    /**
     * onActivityResult switches on the request codes below, so the three values must stay
     * distinct.
     */
    private static final int RC_SIGN_IN = 1003;
    private final int MOBILE_REQUEST_CODE = 101;
    private final int EMAIL_REQUEST_CODE = 102;
    /**
     * Built in onCreate and checked for null before each use in onClick, onActivityResult and
     * onStart.
     */
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_signup_new);

        // requestEmail is what lets the signed-in account report an address to handleSignInResult;
        // without it getEmail yields null.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage(this, this) ties the client's connection to this activity's lifecycle
        // and reports connection errors to this class's onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Must come after setContentView, because findViewById only finds views once the layout is
        // inflated.
        getIds();
    }

    void getIds()
    {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llMobileSignup = (LinearLayout) findViewById(R.id.llMobileSignup);
        llEmailSignup = (LinearLayout) findViewById(R.id.llEmailSignup);
        llFbSignup = (LinearLayout) findViewById(R.id.llFbSignup);
        llGoogleSignup = (LinearLayout) findViewById(R.id.llGoogleSignup);
        tvLogin = (TextView) findViewById(R.id.tvLogin);

        // Every row and the login text share one listener, so onClick tells them apart by view id.
        llBack.setOnClickListener(this);
        llMobileSignup.setOnClickListener(this);
        llEmailSignup.setOnClickListener(this);
        llFbSignup.setOnClickListener(this);
        llGoogleSignup.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view){
        switch (view.getId())
        {
            case R.id.llBack:
                finish();
                // Passing 0,0 turns off the exit animation; the same call follows each screen
                // change in this class.
                overridePendingTransition(0,0);
                break;

            case R.id.llMobileSignup:
                // The mobile and email rows open the same activity and differ only in the "type"
                // extra, which SignupMobileEmail reads to choose its header, hint, input type and
                // whether to ask for SMS permission.
                Intent mobileIntent = new Intent(this, SignupMobileEmail.class);
                mobileIntent.putExtra("type","type_mobile");
                startActivityForResult(mobileIntent, MOBILE_REQUEST_CODE);
                overridePendingTransition(0,0);
                break;

            case R.id.llEmailSignup:
                Intent emailIntent = new Intent(this, SignupMobileEmail.class);
                emailIntent.putExtra("type","type_email");
                startActivityForResult(emailIntent, EMAIL_REQUEST_CODE);
                overridePendingTransition(0,0);
                break;

            case R.id.llFbSignup:
                // Started without a result and followed by finish(), so this screen is gone by the
                // time that flow ends.
                Intent fbIntent = new Intent(this,LoginWithFacebook.class);
                fbIntent.putExtra("isLogin",false);
                startActivity(fbIntent);
                overridePendingTransition(0,0);
                finish();
                break;

            case R.id.llGoogleSignup:
                if(mGoogleApiClient != null)
                {
                    // The sign-in screen's reply comes back to onActivityResult under RC_SIGN_IN.
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                    startActivityForResult(signInIntent, RC_SIGN_IN);
                }
                break;

            case R.id.tvLogin:
                // Closes this screen and returns to the screen that opened it, with no new
                // activity started.
                finish();
                overridePendingTransition(0,0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case MOBILE_REQUEST_CODE:
                // SignupMobileEmail returns RESULT_OK only when the user already exists or OTP
                // verification succeeded. After email verification it just goes back, which gives
                // RESULT_CANCELED and leaves this screen open.
                if(resultCode == RESULT_OK)
                {
                    finish();
                    overridePendingTransition(0,0);
                }
                break;

            case EMAIL_REQUEST_CODE:
                if(resultCode == RESULT_OK)
                {
                    finish();
                    overridePendingTransition(0,0);
                }
                break;

            case RC_SIGN_IN:
                // Reconnects the client unless a connection is already in progress, then reads the
                // sign-in outcome from the returned intent.
                if(mGoogleApiClient != null && !mGoogleApiClient.isConnecting())
                    mGoogleApiClient.connect();
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(mGoogleApiClient != null) mGoogleApiClient.connect();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a progress dialog from outliving its window when the activity is
        // destroyed mid-request.
        if(dialog != null && dialog.isShowing()) dialog.dismiss();
        super.onDestroy();
    }

    private void handleSignInResult(GoogleSignInResult result) {
        // A failed or cancelled Google sign-in (no result when no data came back) is dropped
        // without any message.
        if (result != null && result.isSuccess()) {
            // Each field below is read in its own try block. A getter that throws leaves only that
            // value at "", and if acct is null all four stay "" and registration is still sent.
            GoogleSignInAccount acct = result.getSignInAccount();

            String fName = "";
            try
            {
                fName = acct.getGivenName();
            }catch (Exception e){}
            String lName = "";
            try
            {
                lName = acct.getFamilyName();
            }catch (Exception e){}
            String socialId = "";
            try
            {
                socialId = acct.getId();
            }catch (Exception e){}
            String email = "";
            try
            {
                email = acct.getEmail();
            }catch (Exception e){}

            socialRegister(email,fName,lName,socialId);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * The progress dialog opened here is dismissed only in onResponse or onFailure, so it stays up
     * for the whole request.
     */
    private void socialRegister(String email, String fName, String lName, String socialId) {
        dialog = ProgressDialog.show(this,"Loading", "Please wait ...",
                true);

        EpaperApiInterface apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);

        // The literal arguments go as they stand; the "g" passed here is passed again to
        // HandleSignupResult, so the two must stay in step.
        Call<EpaperRoot> call = apiService.socialRegisterEmail("g", Util.getDeviceId(this),email,"","a","1",
                fName,lName,socialId,"");
        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot>call, Response<EpaperRoot> response) {
                // Dismissed first in each callback, so the dialog closes whatever the outcome.
                dialog.dismiss();
                EpaperRoot responseBody = response.body();
                // A 2xx reply with no body does nothing at all; only a non-null body reaches
                // LoginManager, which decides what follows.
                if(response.isSuccessful()){
                    if(responseBody != null)
                    {
                       LoginManager.getInstance(SignupHomeNew.this).HandleSignupResult(SignupHomeNew.this,
                               responseBody,email,fName,lName,"g",socialId,"");
                    }
                }else {
                    if(responseBody != null)
                        Toast.makeText(SignupHomeNew.this,responseBody.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<EpaperRoot>call, Throwable t) {
                dialog.dismiss();
                // Reached on network or conversion failures, and shows the throwable's localized
                // message.
                Toast.makeText(SignupHomeNew.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
