/*
 * Shows a confirmation after payment: the payment_done text followed by a value read from the
 * "login_credential" preferences. The done button opens AllCityListing and closes this screen, and
 * the back row or back key closes it without an animation.
 */
package com.ie.epaper.activity;

import activity.ie.com.ieapp.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ie.utility.TextviewRobotoRegular;

public class PaymentDone extends AppCompatActivity {

    TextviewRobotoRegular subscription_done_text;
    TextviewRobotoRegular done;

    private SharedPreferences spLogin;

    String email = "";
    LinearLayout back;

    private void getIds(){

        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        email = spLogin.getString("user_email", "");
        // The text shows the stored user_mobile value, since this is the last assignment to email;
        // it is empty if nothing is stored.
        email = spLogin.getString("user_mobile", "");
        subscription_done_text = (TextviewRobotoRegular) findViewById(R.id.subscription_done_text);
        subscription_done_text.setText(getResources().getString(R.string.payment_done) + " " + email);

        done = (TextviewRobotoRegular) findViewById(R.id.done);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentDone.this, AllCityListing.class);
                startActivity(intent);
                // Finishing after starting the city list keeps this screen from being reached
                // again with back.
                finish();
            }
        });


back = (LinearLayout) findViewById(R.id.back);

// The back row closes the screen with no exit animation.
back.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        finish();
        overridePendingTransition(0, 0);
    }
});

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow();

        setContentView(R.layout.epaper_payment_done);

        getIds();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key also closes the screen without an animation.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyDown(keyCode, event);
    }
}
