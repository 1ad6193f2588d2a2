/*
 * An about screen that shows an app version label and a bottom navigation bar. Each tab except
 * e-paper stores a target name under "pref_follow_redirection" through SharedPrefManager, then
 * finishes with a slide animation. The back arrow and the hardware back key instead clear that key
 * and set BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK. The e-paper tab hands off to ShareContent
 * and leaves this screen open.
 */
package activity.ie.com.ieapp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewRobotoRegular;

public class AboutUsActivity extends AppCompatActivity {


    LinearLayout notification, home, epaper, yourSaves, menu;

    TextView savedCount;

    private ImageView ivBack;
    private TextviewRobotoRegular TextviewRobotoRegularVersion;
    private TextviewRobotoRegular bottomCatText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
        setContentView(R.layout.activity_about_us);

        notification =  findViewById(R.id.notification);

        // The read defaults to "", so a missing key leaves the notification tab visible. Only a
        // case-insensitive "gone" hides it.
        if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }

        home =  findViewById(R.id.home);
        yourSaves =  findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);

        menu = findViewById(R.id.menu);

        savedCount = findViewById(R.id.savedCount);
        ivBack = findViewById(R.id.iv_back);
        TextviewRobotoRegularVersion =  findViewById(R.id.text_view_roboto_regular_version);
        // The version label gets a fixed literal here rather than a value read from package info.
        TextviewRobotoRegularVersion.setText("61");


        bottomCatText = findViewById(R.id.bottomCatText);
        // Login status defaults to false, so with no stored value the last tab is labelled as
        // login.
        if(SharedPrefManager.read("user_login_status", false))
        {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));

        }
        else{
            bottomCatText.setText(getString(R.string.bottom_navigation_login));

        }

        // An empty redirect target means no section is chosen. Of all the handlers, only this one
        // and the back key set the static resume flag.
        ivBack.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
        }
        );

        home.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        epaper.setOnClickListener(view -> {
            // Any exception from ShareContent.ePaper is swallowed, and the screen stays open
            // either way.
            try {
                ShareContent.ePaper(AboutUsActivity.this);

            } catch (Exception e) {

            }

        });

        yourSaves.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        notification.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        // This tab always writes "settings", whichever label it shows (settings or login).
        menu.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Mirrors the back arrow: it clears the redirect target, finishes and sets the resume
        // flag.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }

        }
        // Returns the superclass result even after finishing, so default key handling still runs
        // for every key.
        return super.onKeyUp(keyCode, event);
    }
}
