/*
 * Collects a support query and a contact address and hands them, together with device and account
 * details, to an e-mail app through a share chooser. onCreate fills the read-only fields from Util
 * and the login_credential preferences, prefills the address when a valid stored e-mail exists,
 * and wires the bottom bar and back button. A TextWatcher on the address field shows the send
 * button only while Util.isValidMail accepts the address; onSendClick then builds the message body
 * and calls sendEmail. onStop empties the inputs and sets flag, and the next onResume closes the
 * screen.
 */
package activity.ie.com.ieapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ie.epaper.Util.Util;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewRobotoRegular;

public class ContactUsActivity extends AppCompatActivity {

    private EditText etQuery;
    private EditText etEmailAddress;
    private ImageView ivBack;
    private ImageView ivSend;
    private TextviewRobotoRegular tvOsVersion, tvAppVersion, tvUserAccount, tvStatus;
    private String query = "";
    private String emailAddress = "";
    private String message = "";
    private String userAccount = "";
    private SharedPreferences spLogin;
    private TextviewRobotoRegular bottomCatText;

    LinearLayout home,epaper,yourSaves,notification,menu;
    TextView savedCount;


    /**
     * Becomes true in onStop and is never reset, so every resume after the first stop finishes the
     * activity.
     */
    Boolean flag=false;

    /**
     * Sends to the fixed support recipient and puts the user's address in CC. setType clears the
     * mailto data set just before it, so apps are matched by the text/plain type alone and the
     * chooser can offer any sharing app. When no app can take the intent, startActivity throws
     * ActivityNotFoundException and a toast reports that no e-mail client is installed.
     */
    private void sendEmail(String emailAddress, String sub, String msg) {
        String[] recipients = new String[] { "appsupport@news.example" };
        String[] cc_recipients = new String[] { emailAddress };

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:"));
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_CC, cc_recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, sub); // set subject
        intent.putExtra(Intent.EXTRA_TEXT, msg); // set msg
        try {
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
            try {
                Toast.makeText(ContactUsActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
            }
            catch (ActivityNotFoundException e) {
                Toast.makeText(ContactUsActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The bottom-bar handlers store their destination name under pref_follow_redirection and
     * finish; onEpaperClick instead opens the e-paper through ShareContent and leaves this screen
     * open.
     */
    public void onHomeClick(View v) {
        SharedPrefManager.write("pref_follow_redirection", "home");
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
    public void onEpaperClick(View v) {
        try {
            ShareContent.ePaper(ContactUsActivity.this);
        } catch (Exception e) {}
    }
    public void onYourSavesClick(View v) {
        SharedPrefManager.write("pref_follow_redirection", "bookmark");
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
    public void onNotificationClick(View v) {
        SharedPrefManager.write("pref_follow_redirection", "notification");
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
    public void onMenuClick(View v) {
        SharedPrefManager.write("pref_follow_redirection", "settings");
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Back writes an empty redirection value, finishes with the slide animation and sets
     * BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK.
     */
    public void onBackClick(View v) {
        SharedPrefManager.write("pref_follow_redirection", "");
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        try {
            BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
        }catch (Exception e){}
    }

    /**
     * Only an empty query is rejected here; the address reaches sendEmail trimmed but otherwise as
     * typed, and the send button is only visible while the address is valid. The body appends the
     * version lines and the account and status labels set in onCreate, for example "Hi\nOs Version
     * :X\nApp Version :Y\nUser Account :N/A\nStatus :Not logged in".
     */
    public void onSendClick(View v) {
        query = etQuery.getText().toString();
        emailAddress = etEmailAddress.getText().toString().trim();

        if(query.equalsIgnoreCase("")) {
            Toast.makeText(this, "Please Enter Your Query", Toast.LENGTH_SHORT).show();
        }
        else {
            message = query + "\nOs Version :" + Util.getOsVersion() + "\nApp Version :" + Util.getAndroidVersion() +
                    "\nUser Account :" + tvUserAccount.getText() + "\nStatus :" + tvStatus.getText();

            sendEmail(emailAddress, getString(R.string.app_name), message);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow();
        setContentView(R.layout.activity_contact_us);

        try{

            ivBack = (ImageView) findViewById(R.id.ivBack);
            ivSend = (ImageView) findViewById(R.id.ivSend);

            etQuery = (EditText) findViewById(R.id.et_query_ContactUs);
            etEmailAddress = (EditText) findViewById(R.id.etContactUs_emailAddress);
            tvOsVersion = (TextviewRobotoRegular) findViewById(R.id.tvContactUs_OsVersion);
            tvAppVersion = (TextviewRobotoRegular) findViewById(R.id.tvContactUs_AppVersion);
            tvUserAccount = (TextviewRobotoRegular) findViewById(R.id.tvContactUs_UserAccount);
            tvStatus = (TextviewRobotoRegular) findViewById(R.id.tvContactUs_Status);

            bottomCatText= (TextviewRobotoRegular) findViewById(R.id.bottomCatText);
            if (SharedPrefManager.read("user_login_status", false)) {
                bottomCatText.setText(getString(R.string.bottom_navigation_settings));
            }else {
                bottomCatText.setText(getString(R.string.bottom_navigation_login));
            }

            spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);

            // Send starts hidden when the stored e-mail is empty or fails Util.isValidMail. A
            // valid one is copied into the field, and because the TextWatcher is attached later,
            // this setText fires none of its callbacks.
            if(spLogin.getString("user_email", "").equalsIgnoreCase("") || !Util.isValidMail(spLogin.getString("user_email", ""))) {
                ivSend.setVisibility(View.GONE);
            } else {
                etEmailAddress.setText(spLogin.getString("user_email", ""));
                ivSend.setVisibility(View.VISIBLE);
            }

            // Version strings come from the e-paper Util class imported above, the same calls that
            // onSendClick repeats for the message body.
            tvOsVersion.setText(Util.getOsVersion());
            tvAppVersion.setText(Util.getAndroidVersion());

            notification= (LinearLayout) findViewById(R.id.notification);
            String visibility = SharedPrefManager.read("isNotificationVisible", "");
            if (visibility.equalsIgnoreCase("gone")) {
                notification.setVisibility(View.GONE);
            } else {
                notification.setVisibility(View.VISIBLE);
            }

            home= (LinearLayout) findViewById(R.id.home);
            yourSaves= (LinearLayout) findViewById(R.id.your_save);
            epaper= (LinearLayout) findViewById(R.id.epaper);
            menu= (LinearLayout) findViewById(R.id.menu);

            savedCount = (TextView) findViewById(R.id.savedCount);

            // account shown: full name, else e-mail, else mobile number
            if(!spLogin.getString("user_f_Name", "").equalsIgnoreCase("")){
                userAccount = spLogin.getString("user_f_Name", "");
                // The last name is added only after a first name, separated by one space.
                if(!spLogin.getString("user_l_Name", "").equalsIgnoreCase("")){
                    userAccount+= " "+spLogin.getString("user_l_Name", "");
                }
            }

            if(userAccount.equalsIgnoreCase(""))
                userAccount = spLogin.getString("user_email", "");

            if(userAccount.equalsIgnoreCase(""))
                userAccount = spLogin.getString("user_mobile", "");

            // Any non-empty account value is shown with the "Logged in" status; with first name A
            // and no last name, the label reads "A". It reads N/A only when first name, e-mail and
            // mobile are all empty.
            if(!userAccount.equalsIgnoreCase("")) {
                tvUserAccount.setText(""+userAccount);
                tvStatus.setText("Logged in");
            }
            else {
                tvUserAccount.setText("N/A");
                tvStatus.setText("Not logged in");
            }

            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHomeClick(v);
                }
            });

            epaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEpaperClick(v);
                }
            });
            yourSaves.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onYourSavesClick(v);
                }
            });


            notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNotificationClick(v);
                }
            });


            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuClick(v);
                }
            });



            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick(v);
                }
            });

            // Each callback rechecks the whole field, lower-cased and trimmed. beforeTextChanged
            // sees the old text, while onTextChanged and afterTextChanged see the new one, so the
            // final visibility follows the edit. beforeTextChanged and afterTextChanged also set
            // the error and request focus on invalid text.
            etEmailAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if(Util.isValidMail(etEmailAddress.getText().toString().toLowerCase().trim())) {
                        ivSend.setVisibility(View.VISIBLE);
                    } else {
                        ivSend.setVisibility(View.GONE);
                        etEmailAddress.setError(getString(R.string.email_not_valid));
                        etEmailAddress.requestFocus();
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(Util.isValidMail(etEmailAddress.getText().toString().toLowerCase().trim())) {
                        ivSend.setVisibility(View.VISIBLE);
                    } else {
                        ivSend.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(Util.isValidMail(etEmailAddress.getText().toString().toLowerCase().trim())) {
                        ivSend.setVisibility(View.VISIBLE);
                    } else {
                        ivSend.setVisibility(View.GONE);
                        etEmailAddress.setError(getString(R.string.email_not_valid));
                        etEmailAddress.requestFocus();
                    }
                }
            });

            ivSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSendClick(v);
                }
            });

        }catch (Exception e){

        }

    }

    /**
     * Releasing the back key repeats onBackClick, then passes the event on to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();

            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            }catch (Exception e){}
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The bottom label is refreshed from the stored login status on each resume, before the flag
     * check.
     */
    @Override
    public void onResume() {
        if(SharedPrefManager.read("user_login_status",false)){
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        }else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }

        // close the screen when coming back after it was stopped
        if(flag){
            try {
                // finish only schedules the close, so super.onResume below still runs this time.
                finish();
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            }catch (Exception e){}
        }

        super.onResume();
    }

    /**
     * Setting flag here makes the next onResume close the screen. clearFocus comes after
     * setText(""), whose watcher callbacks may request focus when the empty text fails
     * Util.isValidMail.
     */
    @Override
    protected void onStop() {
        flag=true;
        etEmailAddress.setText("");
        etEmailAddress.clearFocus();
        etQuery.setText("");
        super.onStop();
    }
}
