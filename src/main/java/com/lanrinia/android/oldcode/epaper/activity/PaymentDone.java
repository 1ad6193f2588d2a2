/*
 * Confirmation screen shown after a payment. It reads the saved user email from login_credential,
 * or the mobile number when no email is stored, and appends it to the payment-done text. Done
 * opens AllCityListing and closes this screen. The back view and the hardware back key just close
 * it without animation.
 */
package com.lanrinia.android.oldcode.epaper.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;

public class PaymentDone extends AppCompatActivity {
    TextviewRobotoRegular done;
    LinearLayout back;

    TextviewRobotoRegular subscription_done_text;
    private SharedPreferences spLogin;
    String email = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_payment_done);

        getIds();
    }

    private void getIds(){

        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        email = spLogin.getString("user_email","");
        // The mobile number is used only when the email is missing or stored empty. With neither
        // stored, nothing follows the message text.
        if (email.isEmpty()) email = spLogin.getString("user_mobile","");

        subscription_done_text = (TextviewRobotoRegular) findViewById(R.id.subscription_done_text);
        // The string resource and the email or mobile are joined with a single space between them.
        subscription_done_text.setText(getResources().getString(R.string.payment_done)+" "+email);

        done = (TextviewRobotoRegular) findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This uses the application context and no flags, so the listing opens as a new
                // entry while this screen finishes.
                Intent intent = new Intent(getApplicationContext(), AllCityListing.class);
                startActivity(intent);
                finish();
            }
        });

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition( 0,  0);
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handled on key release with no transition, and the super call still runs
            // afterwards.
            finish();
            overridePendingTransition( 0,  0);
        }
        return super.onKeyUp(keyCode, event);
    }
}
