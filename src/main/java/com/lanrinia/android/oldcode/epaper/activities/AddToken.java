/*
 * Screen where the user pastes a bearer token by hand, which is stored under "bearer_token" in the
 * "login_credential" preferences. On creation it clears WebView cookies, then wires the back and
 * continue controls. Continue rejects input that is blank after trimming with a toast; otherwise
 * it commits the token and closes the screen without a transition. The back button and the
 * hardware back key both just close the screen.
 */
package com.lanrinia.android.oldcode.epaper.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.R;

public class AddToken extends AppCompatActivity implements View.OnClickListener {
    private Context mContext = null;


    EditText etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_add_token);
        getIds();

    }

    /**
     * The cookie clearing sits in a try block whose exceptions are swallowed, so the view wiring
     * below still runs if it fails.
     */
    void getIds() {
        try {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            // removeAllCookies and flush exist only from API 21; older devices get just the
            // session-cookie removal and the CookieSyncManager sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeAllCookies(null);
                CookieManager.getInstance().flush();
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
        }

        LinearLayout llBack = (LinearLayout) findViewById(R.id.llBack);
        LinearLayout loginContinue = (LinearLayout) findViewById(R.id.loginContinue);
        llBack.setOnClickListener(this);
        loginContinue.setOnClickListener(this);

        etEmail = (EditText) findViewById(R.id.enter_email);

        // The field becomes focusable on its first touch; returning false lets the normal touch
        // handling continue, so the keyboard and cursor still respond.
        etEmail.setOnTouchListener((view, motionEvent) -> {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        });

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llBack) {
            finish();
            overridePendingTransition(0, 0);
        } else if (id == R.id.loginContinue) {
            String token = etEmail.getText().toString().trim();
            // The input was trimmed, so whitespace alone such as "   " counts as empty and is
            // rejected.
            if (token.equalsIgnoreCase("")) {
                Toast.makeText(mContext, "enter valid token", Toast.LENGTH_SHORT).show();

            } else {
                // Same preferences file that LoginManager writes login details to, so the token
                // sits beside them.
                SharedPreferences sp = mContext.getSharedPreferences("login_credential", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("bearer_token", token);
                // commit writes synchronously, so the token is stored before the screen closes.
                editor.commit();
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Acts on key release; super.onKeyUp still runs after finish has been requested.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }
}
