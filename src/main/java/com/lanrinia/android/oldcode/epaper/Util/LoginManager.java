/*
 * Turns the server's reply to a signup or social login into either the next screen or stored user
 * details, through one shared instance. HandleSignupResult switches on the reply's status string:
 * "1" and "4" open email verification, "3" and "5" go through setupPassword to the master password
 * screen, "11" writes the profile into the "login_credential" preferences and closes the calling
 * activity, and any other status only shows the server message. The context field is set to the
 * calling activity at the start of each call and reset to the application context at the end, so
 * setupPassword only works while the call is running.
 */
package com.lanrinia.android.oldcode.epaper.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.oldcode.epaper.activity.EmailVerification;
import com.lanrinia.android.oldcode.epaper.activity.LoginWithFacebook;
import com.lanrinia.android.oldcode.epaper.activity.MasterPassword;
import com.lanrinia.android.oldcode.epaper.models.Data;
import com.lanrinia.android.oldcode.epaper.models.EpaperRoot;

public class LoginManager {

    /**
     * Created lazily by the first getInstance call and kept for the life of the process.
     */
    private static LoginManager instance = null;
    private Context context;

    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;

    /**
     * The preferences file and its editor are opened once, from the first context ever passed in;
     * the editor is reused for every later write.
     */
    private LoginManager(Context context) {
        this.context = context;
        spLogin = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();
    }

    /**
     * The context argument matters only on the first call; later calls return the existing
     * instance and ignore the context they pass.
     */
    public static LoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginManager(context);
        }
        return (instance);
    }

    /**
     * type "f" is recorded as a Facebook login and any other value as Google; type must not be
     * null when status is "11". The toast shows the server's msg, except for status "11", where it
     * is replaced.
     */
    public void HandleSignupResult(Context context, EpaperRoot result, String email, String firstName, String lastName, String type, String gid, String fbId) {
        // setupPassword builds its intent from this field and casts it to an activity, so it must
        // hold the caller, not the application context left by the previous call.
        this.context = context;
        String msg = result.getMsg();
        Data data = result.getData();
        Intent emailvalid = new Intent(context, EmailVerification.class);
        switch (result.getStatus()) {
            case "1":
                // When data is null the verification screen still opens, but without the email and
                // userId extras.
                if(data!=null){
                    emailvalid.putExtra("email",result.getData().getUserEmail());
                    emailvalid.putExtra("userId",result.getData().getUserId());
                }
                context.startActivity(emailvalid);
                break;

            case "3":
                // Status "3" passes the email given by the caller, while status "5" below passes
                // an empty email so the password screen starts without one.
                setupPassword(email, firstName, lastName,type,gid,fbId);
                break;

            case "4": //FOR NON VERIFIED EXIST USER EEE VERIFICATION
                if(data!=null){
                    emailvalid.putExtra("email",result.getData().getUserEmail());
                    emailvalid.putExtra("userId",result.getData().getUserId());
                }
                context.startActivity(emailvalid);
                break;
            case "5": //FOR NEW USER, NEW PASSWORD
                setupPassword("", firstName, lastName,type, gid, fbId);
                break;
            case "11": //USER LOGGED IN
                if(data!=null){
                    //DATA STORED IN SHARED PREFERENCES
                    editorLogin.putString("user_f_Name", result.getData().getFirstName());
                    editorLogin.putString("user_l_Name", result.getData().getLastName());
                    editorLogin.putString("user_country", result.getData().getUserCountry());
                    editorLogin.putString("user_country_abbr", result.getData().getUserCountryAbbr());
                    editorLogin.putString("user_state", result.getData().getUserState());
                    editorLogin.putString("user_state_abbr", result.getData().getUserStateAbbr());
                    editorLogin.putString("user_city", result.getData().getUserCity());
                    editorLogin.putString("user_street", result.getData().getUserLocation());
                    editorLogin.putString("user_pincode", result.getData().getUserZip());

                    editorLogin.putString("user_id", data.getUserId());
                    editorLogin.putString("user_email", data.getUserEmail());
                    editorLogin.putString("user_mobile", data.getUserPhone());
                    editorLogin.putString("user_profile_image", data.getUserPic());
                    editorLogin.putBoolean("isConnected", true);
                    // Case-insensitive, so both "f" and "F" count as Facebook.
                    if (type.equalsIgnoreCase("f")) {
                        editorLogin.putString("actype", "Logged in via Facebook");
                    } else {
                        editorLogin.putString("actype", "Logged in via Google");
                    }
                    // Each successful login resets the payment flag to false.
                    editorLogin.putBoolean("payment_done",false);

                    // commit writes synchronously, so the values are on disk before the activity
                    // is finished and any next screen reads them.
                    editorLogin.commit();


                    ((Activity) context).finish();
                }

                // The message is replaced even when data was null and nothing was stored or
                // finished.
                msg = "Logged in successfully.";
                break;
            default:
                break;
        }

        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        // Points the singleton back at the application context so it does not keep a reference to
        // the finished activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Reads the context field set by HandleSignupResult, which must be an AppCompatActivity
     * because of the cast below; "verify" is always "1" and "userPic" always empty.
     */
    private void setupPassword(String email, String firstName, String lastName,String type, String gid, String fbId) {
        Intent master = new Intent(context, MasterPassword.class);
        master.putExtra("email", email);
        master.putExtra("channel", type);
        master.putExtra("verify", "1");
        master.putExtra("firstName", firstName);
        master.putExtra("lastName", lastName);
        master.putExtra("gId", gid);
        master.putExtra("fbId", fbId);
        master.putExtra("userPic", "");
        context.startActivity(master);
        ((AppCompatActivity) context).overridePendingTransition(0, 0);
        // Only the Facebook login screen is closed here; any other caller stays on the back stack
        // beneath the password screen.
        if (context instanceof LoginWithFacebook) {
            ((Activity) context).finish();
        }
    }



}
