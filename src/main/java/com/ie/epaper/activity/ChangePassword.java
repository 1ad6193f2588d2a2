/*
 * Lets a logged-in user change their password: the submit button checks three fields, then sends
 * the stored user id with the old and new passwords through the e-paper Retrofit API and reports
 * the outcome by toast. onCreate opens the "login_credential" preferences before getIds, because
 * changePassword reads the user id from them. Every click is routed through one onClick switch on
 * the view id. A progress dialog covers the request and is dismissed in both the response and the
 * failure callback.
 */
package com.ie.epaper.activity;

import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SavedArticles;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.models.EpaperRoot;
import com.ie.utility.ShareContent;
import com.ie.utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChangePassword extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout back, home, yourSaves,epaper, menu;
    private EditText etCurrentPwd,etNewPwd,etConfirmPwd;
    private TextView tvSubmit;
    private ProgressDialog dialog;
    private SharedPreferences spLogin;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        getWindow();
        setContentView(R.layout.epaper_change_pwd);
        // Must be opened before any submit, since changePassword reads "user_id" from it.
        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        getIds();
    }

    private void getIds() {
        back = (LinearLayout) findViewById(R.id.back);
        home = (LinearLayout) findViewById(com.facebook.R.id.home);
        yourSaves = (LinearLayout) findViewById(R.id.your_save);
        epaper = (LinearLayout) findViewById(R.id.epaper);
        menu = (LinearLayout) findViewById(R.id.menu);
        etCurrentPwd  = findViewById(R.id.etCurrentPwd);
        etNewPwd  = findViewById(R.id.etNewPwd);
        etConfirmPwd  = findViewById(R.id.etConfirmPwd);
        tvSubmit  = findViewById(R.id.tvSubmit);

        back.setOnClickListener(this);
        home.setOnClickListener(this);
        yourSaves.setOnClickListener(this);
        epaper.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0, 0 suppresses the transition animation when leaving, as the other screens here
        // do.
        overridePendingTransition(0, 0);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                onBackPressed();
                break;
            case R.id.your_save:
                Intent ysIntent = new Intent(getApplicationContext(), SavedArticles.class);
                startActivity(ysIntent);
                overridePendingTransition(0, 0);
                break;
            case R.id.epaper:
                try{
                    ShareContent.ePaper(getApplicationContext());
                }catch (Exception e){}
                break;
            case R.id.tvSubmit:
                Util.hideKeyboard(this);
                // Emptiness is checked on trimmed text, so a whitespace-only entry counts as
                // empty, but the match check and the request use the untrimmed text; e.g. "abc "
                // and "abc" are reported as not matching.
                if(etCurrentPwd.getText().toString().trim().length()==0){
                    Toast.makeText(this,"Please enter current password.",Toast.LENGTH_SHORT).show();
                }else if(etNewPwd.getText().toString().trim().length()==0){
                    Toast.makeText(this,"Please enter new password.",Toast.LENGTH_SHORT).show();
                }else if(etConfirmPwd.getText().toString().trim().length()==0){
                    Toast.makeText(this,"Please enter confirm password.",Toast.LENGTH_SHORT).show();
                }else if(!etNewPwd.getText().toString().equals(etConfirmPwd.getText().toString())){
                    Toast.makeText(this,"Passwords do not match.",Toast.LENGTH_SHORT).show();
                }else{
                    changePassword();
                }
                break;
        }
    }

    private void changePassword() {
        // The four-argument show makes a dialog that cannot be cancelled by the user, so the
        // screen waits until a callback dismisses it.
        dialog = ProgressDialog.show(this, "Loading",
                "Please wait ...", true);
        // Falls back to an empty id when none is stored; the request is still sent.
        final String  m_id = spLogin.getString("user_id", "");
        final String  old_password = etCurrentPwd.getText().toString();
        final String  new_password = etNewPwd.getText().toString();
        Retrofit epaperRetrofitClient = EpaperRetrofitClient.getClient();
        EpaperApiInterface resetPwdInterface = epaperRetrofitClient.create(EpaperApiInterface.class);
        Call<EpaperRoot> reponseCall = resetPwdInterface.resetPwd(m_id,old_password,new_password,"a","","");
        reponseCall.enqueue(new Callback<EpaperRoot>() {
            @Override
            public void onResponse(Call<EpaperRoot> call, Response<EpaperRoot> response) {
                dialog.dismiss();
                EpaperRoot responseMessage = response.body();
                // On an HTTP success, status "0" shows the server's message, "1" confirms and
                // leaves the screen, and any other status or a null body shows nothing.
                if(response.isSuccessful()){
                    if (responseMessage != null) {
                        if(responseMessage.getStatus().equalsIgnoreCase("0")){
                            Toast.makeText(ChangePassword.this,responseMessage.getMsg(),Toast.LENGTH_SHORT).show();
                        }else if(responseMessage.getStatus().equalsIgnoreCase("1")){
                            Toast.makeText(ChangePassword.this,"Password changed successfully.",Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        }
                    }
                }else{
                    // For an HTTP error, a message is shown only when a body was parsed.
                    if (responseMessage != null) {
                        Toast.makeText(ChangePassword.this,responseMessage.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EpaperRoot> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(ChangePassword.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
