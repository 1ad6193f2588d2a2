/*
 * Account menu screen that links to the profile, saved articles and e-paper screens and handles
 * logout. A Yes on the confirmation dialog calls logoutApi, which reports the logout to the
 * server. Only when the server replies with status "1" does logout() clear the session flags held
 * by SharedPrefManager and the "login_credential" keys, then sign out of Facebook or Google
 * depending on the stored "actype", and finish. onStart and onStop build, connect and disconnect
 * the Google client, so it is connected while the screen is visible, which the Google sign-out
 * branch relies on.
 */
package com.lanrinia.android.oldcode.epaper.activity;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.ieapp.SavedArticles;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.epaper.models.EpaperRoot;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAccount extends AppCompatActivity implements
        View.OnClickListener {

    LinearLayout back,home,yourSaves,epaper,menu;
    RelativeLayout rlMyProfile,rlSubscription,rlMyOrders,rlLogout;
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    String userNameText,userImageText,userEmailText;
    private ProgressDialog dialog;
    /**
     * Built lazily in onStart and kept for the life of this activity. It is connected in onStart,
     * disconnected in onStop and passed to the Google sign-out in logout().
     */
    GoogleApiClient mGoogleApiClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
        setContentView(R.layout.my_account);

        // The same preference file MyProfile reads. editorLogin is the editor that logout() uses
        // to blank the session keys.
        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin=spLogin.edit();

        getIds();

        // The values are read only when a session is marked connected. Otherwise the three strings
        // stay null.
        if(spLogin.getBoolean("isConnected", false)){
            userNameText=spLogin.getString("user_f_Name", "");
            userNameText=spLogin.getString("user_l_Name", "");
            userImageText=spLogin.getString("user_profile_image", "");
            userEmailText=spLogin.getString("actype", "");

        }

    }

    /**
     * Each view found here gets this activity as its click listener. Taps on views that have no
     * case in onClick are ignored.
     */
    void getIds()
    {
        back=(LinearLayout)findViewById(R.id.back);
        home=(LinearLayout)findViewById(R.id.home);
        yourSaves=(LinearLayout)findViewById(R.id.your_save);
        epaper=(LinearLayout)findViewById(R.id.epaper);
        menu=(LinearLayout)findViewById(R.id.menu);
        rlMyProfile = (RelativeLayout) findViewById(R.id.rlMyProfile);
        rlSubscription = (RelativeLayout) findViewById(R.id.rlSubscription);
        rlMyOrders = (RelativeLayout) findViewById(R.id.rlMyOrders);
        rlLogout = (RelativeLayout) findViewById(R.id.rlLogout);

        back.setOnClickListener(this);
        home.setOnClickListener(this);
        yourSaves.setOnClickListener(this);
        epaper.setOnClickListener(this);
        menu.setOnClickListener(this);
        rlMyProfile.setOnClickListener(this);
        rlSubscription.setOnClickListener(this);
        rlMyOrders.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // Leaves the screen with no transition animation, the same as the back key handled
                // in onKeyUp.
                finish();
                overridePendingTransition(0,0);
                break;

            case R.id.your_save:
                startActivity(new Intent(getApplicationContext(),SavedArticles.class));
                overridePendingTransition(0,0);
                break;

            case R.id.epaper:
                try{
                    // Any exception from the e-paper helper is swallowed, so a failed tap gives no
                    // feedback.
                    ShareContent.ePaper(getApplicationContext());
                }catch (Exception e){
                }

                break;

            case R.id.rlMyProfile:
                startActivity(new Intent(MyAccount.this, MyProfile.class));
                overridePendingTransition(0,0);
                break;

            // Nothing is sent to the server until the user confirms. "No" only closes the dialog.
            case R.id.rlLogout:
                new AlertDialog.Builder(MyAccount.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Logout")
                        .setMessage("Are you sure you want to logout?")

                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logoutApi();
                            }

                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Sends the device id, the stored user_id and a fixed "1". The progress dialog is dismissed
     * first in both callbacks. Status "0" shows the server message, status "1" runs the local
     * logout, and any other status or a null body does nothing further.
     */
    private void logoutApi() {
        dialog = ProgressDialog.show(MyAccount.this, "Loading", "Please wait ...", true);
        String userName = spLogin.getString("user_id", "");
        EpaperApiInterface apiService = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
        Call<EpaperRoot> call = apiService.logout(Util.getDeviceId(MyAccount.this),userName,"1");
        call.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();
                EpaperRoot data = response.body();
                if (response.isSuccessful()) {

                    if (data != null) {
                        if (data.getStatus().equalsIgnoreCase("0")) {
                            Toast.makeText(MyAccount.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                        } else if (data.getStatus().equalsIgnoreCase("1")) {
                            // Local state is cleared only after the server confirms. On a network
                            // failure or a rejection, the user stays signed in on the device.
                            logout();
                        }
                    }
                } else {
                    if (data != null) {
                       Toast.makeText(MyAccount.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(MyAccount.this, t.getLocalizedMessage(),  Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing when isConnected is false, so the screen stays open. Otherwise the
     * SharedPrefManager flags are reset first, and each of the three branches blanks the same nine
     * keys, commits them, then finishes with a toast. The branch is chosen by comparing actype to
     * fixed labels, ignoring case.
     */
    private void logout() {
        if (spLogin.getBoolean("isConnected", false)) {
            SharedPrefManager.write("user_login_status", false);
            SharedPrefManager.write("centralToken", "");
            if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                // The Facebook session is ended before the local keys are cleared, and the screen
                // closes right away.
                LoginManager.getInstance().logOut();
                editorLogin.putString("user_f_Name","");
                editorLogin.putString("user_l_Name", "");
                editorLogin.putString("user_id", "");
                editorLogin.putString("user_email", "");
                editorLogin.putString("user_mobile", "");
                editorLogin.putString("user_profile_image", "");
                editorLogin.putBoolean("isConnected", false);
                editorLogin.putString("actype", "");
                editorLogin.putBoolean("payment_done", false);
                editorLogin.commit();

                finish();
                overridePendingTransition(0, 0);
                Toast.makeText(getApplicationContext(), getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
            } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                // Google sign-out is asynchronous. The keys are cleared and the screen is closed
                // only inside the callback, which does not check the returned status, so the
                // screen stays open until Google replies.
                Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                        new ResultCallback<Status>() {
                            @Override
                            public void onResult(Status status) {
                                editorLogin.putString("user_f_Name","");
                                editorLogin.putString("user_l_Name", "");
                                editorLogin.putString("user_id", "");
                                editorLogin.putString("user_email", "");
                                editorLogin.putString("user_mobile", "");
                                editorLogin.putString("user_profile_image", "");
                                editorLogin.putBoolean("isConnected", false);
                                editorLogin.putString("actype", "");
                                editorLogin.putBoolean("payment_done", false);
                                editorLogin.commit();

                                finish();
                                overridePendingTransition(0, 0);
                                Toast.makeText(getApplicationContext(), getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                // Covers any other or empty actype. Only the local keys are cleared, with no
                // provider sign-out.
                editorLogin.putString("user_f_Name","");
                editorLogin.putString("user_l_Name", "");
                editorLogin.putString("user_id", "");
                editorLogin.putString("user_email", "");
                editorLogin.putString("user_mobile", "");
                editorLogin.putString("user_profile_image", "");
                editorLogin.putBoolean("isConnected", false);
                editorLogin.putString("actype", "");
                editorLogin.putBoolean("payment_done", false);
                editorLogin.commit();

                finish();
                overridePendingTransition(0, 0);
                Toast.makeText(getApplicationContext(), getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Finishes on release of the back key without animation. super.onKeyUp still runs and its
        // result is returned.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onStart() {
        try {

            // The Facebook SDK is initialised and the Google client connected on every start so that
            // logout can call either provider. Any exception here is ignored.
            FacebookSdk.sdkInitialize(MyAccount.this);
            // Built only once per activity instance, so a later onStart just reconnects the
            // existing client.
            if (mGoogleApiClient == null) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
                mGoogleApiClient = new GoogleApiClient.Builder(MyAccount.this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
            }
            mGoogleApiClient.connect();
        }catch (Exception e){

        }
        // super.onStart is called after the setup, and it still runs when the setup threw.
        super.onStart();
    }

    @Override
    protected void onStop() {
        // The null check covers the case where building the client failed in onStart and the
        // exception was swallowed.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }
}
