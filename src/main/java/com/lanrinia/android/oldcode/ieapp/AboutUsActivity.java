/*
 * Shows an about screen with a bottom navigation bar and a saved-items badge. Each navigation tap
 * except e-paper writes a destination name under "pref_follow_redirection" and then finishes this
 * screen with a slide animation. The back arrow and the hardware back key both clear that
 * preference and set BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK. The badge number comes from the
 * local database or from a stored counter, depending on the "stopLoadNextApi" preference.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;

public class AboutUsActivity extends AppCompatActivity {

    private ImageView ivBack;
    private TextviewRobotoRegular TextviewRobotoRegularVersion, bottomCatText;
    // Bottom Navigation
    LinearLayout home, yourSaves, epaper, menu, notification;
    TextView savedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_about_us);
        notification = findViewById(R.id.notification);
        // The default is an empty string, so the notification tab stays visible unless the stored
        // value is "gone" in any letter case.
        if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }


        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);

        savedCount = findViewById(R.id.savedCount);

        ivBack = findViewById(R.id.iv_back);
        TextviewRobotoRegularVersion = findViewById(R.id.text_view_roboto_regular_version);
        TextviewRobotoRegularVersion.setText("76");
        bottomCatText=findViewById(R.id.bottomCatText);


        // The login status defaults to false, so the bottom tab shows the login label until a
        // login has been stored.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        }else{
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }

        // Writing an empty destination records that no tab was chosen, which tells a back exit
        // apart from the navigation taps below.
        ivBack.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection","");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
        });


        home.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection","home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });
        // Unlike the other tabs, e-paper keeps this screen open, and any exception is swallowed,
        // so a failed launch does nothing.
        epaper.setOnClickListener(v -> {
            try {
                ShareContent.ePaper(AboutUsActivity.this);
            } catch (Exception exception) {

            }
        });
        yourSaves.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection","bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });
        notification.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection","notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });
        menu.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection","settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });

        // An empty string matches neither "inserted" nor "removed", so the badge is only shown,
        // never changed.
        setSavedCount("");
    }

    /**
     * Pass "inserted" or "removed" to move the stored counter by one; any other value just shows
     * it. When "stopLoadNextApi" is "YES" (also its value when unset), the database count is used
     * and the argument is ignored.
     */
    public void setSavedCount(String isModified) {
        if (SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {

            if (IEApplication.db.getCount() > 0) {
                savedCount.setText(IEApplication.db.getCount() + "");
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }

        } else {

            // Parsing throws NumberFormatException if the stored value is not a whole number.
            // Example: with "3" stored, "removed" writes "2" and the badge shows 2.
            int count = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0"));

            if (isModified.equals("inserted")) {
                count = count + 1;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
            } else if (isModified.equals("removed")) {
                count = count - 1;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
            }
            // A zero or negative count hides the badge. For example, "1" stored followed by
            // "removed" writes "0" and hides it.
            if (count > 0) {
                savedCount.setText(count + "");
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The back key does the same as the back arrow when the key is released. super.onKeyUp
        // still runs after finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection","");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK=true;

            } catch (Exception e) {
            }


        }
        return super.onKeyUp(keyCode, event);
    }
}
