/*
 * Shows a contact form that pre-fills the reply address from the stored login credentials, shows
 * the OS and app version with an account name and login status derived from stored values, and
 * hands the query to an email app through a chooser. onCreate binds the views, sets up the bottom
 * navigation bar and attaches every listener. Each bottom tab records its target under
 * "pref_follow_redirection" and finishes the screen. The send icon is only visible while the email
 * field holds a valid address. onStop sets flag and clears the fields, and onResume finishes the
 * activity once flag is set, so coming back to this screen after it was stopped closes it.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;

public class ContactUsActivity extends AppCompatActivity {


    ImageView ivBack, ivSend;
    private EditText etQuery, etEmailAddress;
    /**
     * userAccount and status are derived in onCreate and later embedded in the message body built
     * by the send button.
     */
    String query = "", emailAddress = "", message = "", userAccount = "", status = "";
    TextviewRobotoRegular tvOsVersion, tvAppVersion, tvUserAccount, tvStatus, bottomCatText;
    SharedPreferences spLogin;
    LinearLayout home, yourSaves, epaper, notification, menu;
    TextView savedCount;
    /**
     * Set to true by onStop; onResume reads it to finish the screen after it has been stopped
     * once.
     */
    Boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_contact_us);
        // All setup runs in one try block. An exception at any step leaves the later views unbound
        // and their listeners unset, the catch swallows it, and setSavedCount still runs
        // afterwards.
        try {
            ivBack = (ImageView) findViewById(R.id.ivBack);
            ivSend = (ImageView) findViewById(R.id.ivSend);
            etQuery = (EditText) findViewById(R.id.et_query_ContactUs);
            etEmailAddress = (EditText) findViewById(R.id.etContactUs_emailAddress);
            tvOsVersion = (TextviewRobotoRegular) findViewById(R.id.tvContactUs_OsVersion);
            tvAppVersion = (TextviewRobotoRegular) findViewById(R.id.tvContactUs_AppVersion);
            tvUserAccount = (TextviewRobotoRegular) findViewById(R.id.tvContactUs_UserAccount);
            tvStatus = (TextviewRobotoRegular) findViewById(R.id.tvContactUs_Status);
            bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);

            // The bottom label reads "settings" when logged in and "login" otherwise; onResume
            // repeats this so the label follows login changes made elsewhere.
            if (SharedPrefManager.read("user_login_status", false)){
                bottomCatText.setText(getString(R.string.bottom_navigation_settings));
            }
            else{
                bottomCatText.setText(getString(R.string.bottom_navigation_login));
            }

            spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
            // The stored email is pre-filled only when it is non-empty and valid. The send icon's
            // initial state must be set here because the text watcher is attached further down and
            // does not see this setText.
            if (!(spLogin.getString("user_email", "").equalsIgnoreCase("")) && Util.isValidMail(spLogin.getString("user_email", ""))) {
                etEmailAddress.setText(spLogin.getString("user_email", ""));
                ivSend.setVisibility(View.VISIBLE);
            } else {
                ivSend.setVisibility(View.GONE);
            }
            tvOsVersion.setText(Util.getOsVersion());
            tvAppVersion.setText(Util.getAppVersion());

            notification = findViewById(R.id.notification);
            // The notification tab is hidden only when the stored value equals "gone", ignoring
            // case; a missing value ("") or any other value shows it.
            if(SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")){
                notification.setVisibility(View.GONE);
            }else{
                notification.setVisibility(View.VISIBLE);
            }

            home = (LinearLayout) findViewById(R.id.home);
            yourSaves = (LinearLayout) findViewById(R.id.your_save);
            epaper = (LinearLayout) findViewById(R.id.epaper);
            menu = (LinearLayout) findViewById(R.id.menu);
            savedCount = (TextView) findViewById(R.id.savedCount);

            // Builds the account label from first and last name, falling back to the email and
            // then the mobile number; for example first "A" and last "B" give "A B", and only a
            // stored mobile gives the mobile.
            if (!spLogin.getString("user_f_Name", "").equalsIgnoreCase("")) {
                userAccount = spLogin.getString("user_f_Name", "");
                if (!spLogin.getString("user_l_Name", "").equalsIgnoreCase("")) {
                    userAccount = userAccount + " " + spLogin.getString("user_l_Name", "");
                }
            }
            if (userAccount.equalsIgnoreCase("")) {
                userAccount = spLogin.getString("user_email", "");
            }
            if (userAccount.equalsIgnoreCase("")) {
                userAccount = spLogin.getString("user_mobile", "");
            }
            // Login status here comes from whether any account value was found, not from
            // "user_login_status"; with none, the label and the message both carry "N/A" and "Not
            // logged in".
            if (!userAccount.equalsIgnoreCase("")) {
                tvUserAccount.setText("" + userAccount);
                status = "Logged in";
                tvStatus.setText("Logged in");
            } else {
                userAccount = "N/A";
                tvUserAccount.setText("N/A");
                status = "Not logged in";
                tvStatus.setText("Not logged in");
            }

            // Each bottom tab writes its target to "pref_follow_redirection" before finishing, so
            // the value is already stored when the screen closes.
            home.setOnClickListener(view -> {
                SharedPrefManager.write("pref_follow_redirection", "home");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            });

            // Errors from opening the e-paper are swallowed and the screen stays open.
            epaper.setOnClickListener(view -> {
                try {
                    ShareContent.ePaper(ContactUsActivity.this);
                } catch (Exception e){}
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

            menu.setOnClickListener(view -> {
                SharedPrefManager.write("pref_follow_redirection", "settings");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            });

            // Back clears the redirection target so no tab is selected, and flags BaseActivity
            // that the user returned from an activity.
            ivBack.setOnClickListener(view -> {
                SharedPrefManager.write("pref_follow_redirection", "");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                try {
                    BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
                } catch (Exception noe) {
                }
            });

            // Every callback recomputes validity from the field's lowercased, trimmed text.
            // beforeTextChanged checks the text before the edit and afterTextChanged checks it
            // after; both set the error and take focus when it is invalid, while onTextChanged
            // only toggles the icon.
            etEmailAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (Util.isValidMail(etEmailAddress.getText().toString().toLowerCase().trim())) {
                        ivSend.setVisibility(View.VISIBLE);
                    } else {
                        ivSend.setVisibility(View.GONE);
                        etEmailAddress.setError(getString(R.string.email_not_valid));
                        etEmailAddress.requestFocus();
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (Util.isValidMail(etEmailAddress.getText().toString().toLowerCase().trim())) {
                        ivSend.setVisibility(View.VISIBLE);
                    } else {
                        ivSend.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (Util.isValidMail(etEmailAddress.getText().toString().toLowerCase().trim())) {
                        ivSend.setVisibility(View.VISIBLE);
                    } else {
                        ivSend.setVisibility(View.GONE);
                        etEmailAddress.setError(getString(R.string.email_not_valid));
                        etEmailAddress.requestFocus();
                    }
                }
            });

            // Only a completely empty query is rejected; the query is not trimmed, so
            // whitespace-only text is sent.
            ivSend.setOnClickListener(view -> {
                query = etQuery.getText().toString();
                if (query.equalsIgnoreCase("")) {
                    Toast.makeText(ContactUsActivity.this, "Please Enter Your Query", Toast.LENGTH_SHORT).show();
                } else {
                    emailAddress = etEmailAddress.getText().toString().trim();
                    // For query "Hi" with no account the body is "Hi\nOs Version :X\nApp Version
                    // :Y\nUser Account :N/A\nStatus :Not logged in", where X and Y come from Util.
                    message = query + "\nOs Version :" + Util.getOsVersion() + "\nApp Version :" + Util.getAppVersion() + "\nUser Account :" + userAccount + "\nStatus :" + status;
                    sendEmail(emailAddress, getString(R.string.app_name), message);
                }
            });


        } catch (Exception e) {
        }

        setSavedCount("");
    }

    /**
     * Chooses the badge source by "stopLoadNextApi" (default "YES"): "YES" shows the local
     * database count, otherwise a count kept in preferences is adjusted by "inserted" or "removed"
     * and written back. For example, stored "3" with "removed" stores and shows 2. Any other
     * argument, such as "" from onCreate, only displays the count, and a count of zero or less
     * hides the badge.
     */
    public void setSavedCount(String newCount) {
        if (SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } else {
            int i = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0"));
            if (newCount.equals("inserted")) {
                i++;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(i));
            } else if (newCount.equals("removed")) {
                i--;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(i));
            }
            if (i > 0) {
                savedCount.setText("" + i);
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The fixed support address goes in To, the user's address in CC and the app name in the
     * subject, so the reply address travels with the mail; a toast is shown when no app can handle
     * the chooser.
     */
    private void sendEmail(String emailAddress, String title, String message) {
        String[] emailIds = new String[]{"support@app.example"};
        String[] CC = new String[]{emailAddress};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailIds);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            try {
                Toast.makeText(ContactUsActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
            } catch (ActivityNotFoundException anf) {
                Toast.makeText(ContactUsActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * The label is refreshed before the flag check, so it is updated even when this resume then
     * finishes the screen.
     */
    @Override
    public void onResume() {
        if (SharedPrefManager.read("user_login_status", false)){
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        }else{
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        if(flag){
            try {
                finish();
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }

        }
        super.onResume();
    }

    /**
     * Clearing the email text fires the watcher, which sets the error and requests focus on the
     * now empty field; clearFocus comes after the clear so that requested focus is dropped.
     */
    @Override
    protected void onStop() {
        flag = true;

        etEmailAddress.getText().clear();
        etEmailAddress.clearFocus();
        etQuery.getText().clear();

        super.onStop();
    }

    /**
     * Hardware back behaves like the back icon, and the event is still passed on to the
     * superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception noe) {
            }

        }
        return super.onKeyUp(keyCode, event);
    }


}//contact us class end
