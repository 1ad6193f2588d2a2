/*
 * Shows and edits the signed-in user's profile, and handles logout. setData fills the form from
 * the "login_credential" preferences on every resume. The submit button checks the name and birth
 * date fields, then posts them through the Retrofit api; a successful reply is written back to the
 * same preferences and shown again. Email, mobile, address and password are changed on separate
 * screens opened from here. Logout is a confirmed remote call; logout then picks the social
 * sign-out matching the stored account type, and resetUserStatus wipes the stored session and
 * restarts at the sign-in screen.
 */
package com.lanrinia.android.oldcode.epaper.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.chartbeat.androidsdk.Tracker;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.activity.ChangePassword;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;
import com.moengage.core.MoECoreHelper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfile extends AppCompatActivity {
    private Context mContext = null;

    EditText etFirstname,etLastname,etDOB,etMobile,etEmail,etAddress,etPassword;
    TextView tvSubmit,tvEditMobile,tvEditEmail,tvEditAddress,tvEditPassword,tvLogout;

    /**
     * Set only by DateDialog, to start the picker at today's date. The picker callback's own year,
     * month and day parameters shadow these fields, so they never hold the chosen date.
     */
    private Calendar mcalendar;
    private int day;
    private int month;
    private int year;
    ProgressBar progressBar;
    Spinner spinnerGender;
    /**
     * Gender string sent by updateProfile. It is seeded from the stored value at the end of getIds
     * and replaced by the list label "Male" or "Female" whenever the spinner reports a selection.
     */
    String selectedGender;
    LinearLayout changePasswordLayout;

    /**
     * Preferences file holding the session token, account type and profile fields. editorLogin is
     * the one editor used for every write here, and each batch of puts ends with commit.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;

    /**
     * Built once in onCreate with the bearer token stored at that moment.
     */
    private EpaperApiInterface apiService;
    /**
     * Connected in onStart and disconnected in onStop, so it is only connected while the screen is
     * started.
     */
    GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.edit_profile);
        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();
        // getClient receives the stored token, or an empty string when none is stored.
        apiService = EpaperRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", "")).create(EpaperApiInterface.class);
        // getIds binds views and listeners here, and setData fills them later in onResume. The
        // lifecycle order create, start, resume ensures the views are bound before setData touches
        // them.
        getIds();
        try {
            // Screen-view analytics. Any exception is swallowed so tracking cannot stop the screen
            // from opening.
            Util.getInstance().sendScreensGAFirebase(mContext,"Edit_Profile",null,null,null);
        }catch (Exception e) {

        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Refilling on every resume means values written to the preferences while another screen
        // was on top, such as the address or email editors, show up here on return.
        setData();
    }

    @Override
    public void onStart() {
        super.onStart();
        try{
            // Any failure while building or connecting the client is ignored. onStop checks for
            // null before disconnecting.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
            mGoogleApiClient.connect();
        }catch (Exception e){
        }

    }

    @Override
    public void onStop() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    /**
     * Binds every view, attaches the click handlers for back, submit, the edit links and logout,
     * and prepares the gender spinner with the stored choice.
     */
    void getIds(){
        ((ImageView)findViewById(R.id.ivBack)).setOnClickListener(v -> {
            finish();
            overridePendingTransition(0, 0);
        });
        progressBar=findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        changePasswordLayout=(LinearLayout)findViewById(R.id.changePasswordLayout);
        tvSubmit=(TextView)findViewById(R.id.tvSubmit);
        tvEditMobile=(TextView)findViewById(R.id.tvEditMobile);
        tvEditEmail=(TextView)findViewById(R.id.tvEditEmail);
        tvEditAddress=(TextView)findViewById(R.id.tvEditAddress);
        tvEditPassword=(TextView)findViewById(R.id.tvEditPassword);

        etFirstname=(EditText)findViewById(R.id.etFirstname);
        etLastname=(EditText)findViewById(R.id.etLastname);
        etDOB=(EditText)findViewById(R.id.etDOB);
        // The birth date field is filled only through the picker dialog opened on click.
        etDOB.setOnClickListener(v -> DateDialog());
        etMobile=(EditText)findViewById(R.id.etMobile);
        etEmail=(EditText)findViewById(R.id.etEmail);
        etAddress=(EditText)findViewById(R.id.etAddress);
        etPassword=(EditText)findViewById(R.id.etChangepassword);

        tvSubmit.setOnClickListener(v -> {
            // Checks run in order: first name, last name, birth date, then connectivity, and only
            // the first failing one shows a toast. Whitespace-only input counts as empty because
            // of trim.
            if (etFirstname.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(mContext, "enter your first name", Toast.LENGTH_SHORT).show();
            } else if (etLastname.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(mContext, "enter your last name", Toast.LENGTH_SHORT).show();
            } else if (etDOB.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(mContext, "enter your date of birth", Toast.LENGTH_SHORT).show();
            } else if (Util.isNetworkAvailable(mContext)) {
                updateProfile();
            } else {
                Toast.makeText(mContext,getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });
        tvEditAddress.setOnClickListener(v -> {
            startActivity(new Intent(mContext, EditAddress.class));
            overridePendingTransition(0, 0);
        });
        tvEditPassword.setOnClickListener(v -> {
            startActivity(new Intent(mContext, ChangePassword.class));
            overridePendingTransition(0, 0);
        });
        tvEditMobile.setOnClickListener(v -> {
            // EditEmail serves both the mobile and the email edit; the "from" extra tells it
            // which.
            Intent intent = new Intent(mContext, EditEmail.class);
            intent.putExtra("from", "FROM_MOBILE");
            startActivity(intent);
            overridePendingTransition(0, 0);
        });
        tvEditEmail.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, EditEmail.class);
            intent.putExtra("from", "FROM_EMAIL");
            startActivity(intent);
            overridePendingTransition(0, 0);
        });
       tvLogout =findViewById(R.id.tvLogout);
       tvLogout.setOnClickListener(v -> new AlertDialog.Builder(EditProfile.this)
               .setTitle("Logout")
               .setMessage("Are you sure you want to logout?")
               .setPositiveButton("Yes", (dialog, which) -> logoutApi())
               .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
               .show());

        spinnerGender=findViewById(R.id.spinnerGender);
        ArrayList<String> genderList=new ArrayList<>();
        genderList.add("Male");
        genderList.add("Female");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_text, genderList);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinnerGender.setAdapter(dataAdapter);
        // Any stored value other than "male" (case-insensitive), such as "Female", selects
        // position 1. With nothing stored, no selection is set here.
        if(!spLogin.getString("user_gender","").equalsIgnoreCase("")) {
            if (spLogin.getString("user_gender", "").equalsIgnoreCase("male")) {
                spinnerGender.setSelection(0);
            } else {
                spinnerGender.setSelection(1);
            }
        }
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes genderList directly because the adapter was built from that list in
                // the same order.
                selectedGender=genderList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Runs after the listener is attached. The stored value may differ in case from the list
        // labels until a selection callback replaces it.
        selectedGender=spLogin.getString("user_gender","");

    }

    /**
     * Opens a date picker starting at today and capped at the current time, so no future birth
     * date can be picked. The chosen date is written as day/month/year without zero padding, with
     * the zero-based picker month shifted by one. Picking 5 March 2001 gives month 2, so the field
     * shows "5/3/2001".
     */
    public void DateDialog(){
        mcalendar = Calendar.getInstance();
        day = mcalendar.get(Calendar.DAY_OF_MONTH);
        year = mcalendar.get(Calendar.YEAR);
        month = mcalendar.get(Calendar.MONTH);
        DatePickerDialog datePickerDialog =new DatePickerDialog(mContext,R.style.DialogTheme ,(datePicker, year, month, day) -> etDOB.setText(day + "/" + (month + 1) + "/" + year),year,month,day);

        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    void setData(){
        // Clears the shared login-status flag if it is still set when this screen resumes.
        if (SharedPrefManager.read("user_login_status", false)) {
            SharedPrefManager.
                    write("user_login_status", false);
        }
        // Accounts signed in through Google or Facebook get no change-password row here, so it is
        // hidden for them.
        if (spLogin.getString("actype","").equalsIgnoreCase("Logged in via Google")
                || spLogin.getString("actype","").equalsIgnoreCase("Logged in via Facebook") ){
            changePasswordLayout.setVisibility(View.GONE);
        } else {
            changePasswordLayout.setVisibility(View.VISIBLE);
        }
        // Email and mobile are only overwritten when a stored value exists, so an empty store
        // leaves whatever the fields already hold.
        if(!spLogin.getString("user_email","").equalsIgnoreCase("")) {
            etEmail.setText(spLogin.getString("user_email", ""));
        }
        if(!spLogin.getString("user_mobile","").equalsIgnoreCase("")) {
            etMobile.setText(spLogin.getString("user_mobile", ""));
        }
        etFirstname.setText(spLogin.getString("user_f_Name",""));
        etLastname.setText(spLogin.getString("user_l_Name",""));
        etDOB.setText(spLogin.getString("user_dob",""));
        // No password is read here; the field shows fixed dots as a placeholder.
        etPassword.setText(".....");
        // Non-empty address parts are joined with ", " in the order street, city, state, country,
        // pincode, and only pincode gets no separator. Street "Ring Road", city "Pune" and pincode
        // "411001" give "Ring Road, Pune, 411001"; without a pincode the text ends in ", ".
        String address="";
        if(!spLogin.getString("user_street","").equalsIgnoreCase("")){
            address=address+spLogin.getString("user_street","")+", ";
        }
        if(!spLogin.getString("user_city","").equalsIgnoreCase("")){
            address=address+spLogin.getString("user_city","")+", ";
        }
        if(!spLogin.getString("user_state","").equalsIgnoreCase("")){
            address=address+spLogin.getString("user_state","")+", ";
        }
        if(!spLogin.getString("user_country","").equalsIgnoreCase("")){
            address=address+spLogin.getString("user_country","")+", ";
        }
        if(!spLogin.getString("user_pincode","").equalsIgnoreCase("")){
            address=address+spLogin.getString("user_pincode","");
        }
        etAddress.setText(address);

        // Moves each cursor to the end of the restored text.
        etFirstname.setSelection(etFirstname.getText().length());
        etLastname.setSelection(etLastname.getText().length());
        etDOB.setSelection(etDOB.getText().length());
    }


    /**
     * Sends only first name, last name, gender and birth date, together with the device id. The
     * other profile fields are edited on their own screens.
     */
    private void updateProfile() {
        progressBar.setVisibility(View.VISIBLE);
        // Fixed JSON describing the calling app, passed unchanged to the api.
        String source="{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}";
        apiService.updateProfile(source,Util.getDeviceId(mContext),etFirstname.getText().toString(),etLastname.getText().toString(),
                selectedGender,etDOB.getText().toString()
                ).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    JsonElement jsonElement = response.body();
                    if (response.isSuccessful()) {
                        if (jsonElement != null) {
                            // Expects the reply shape data.user with first name, last name, gender
                            // and dob. A missing key throws, and the outer catch turns that into
                            // the generic try-again message.
                            JsonObject jsonObjectdata = jsonElement.getAsJsonObject().get("data").getAsJsonObject();

                            JsonObject jsonObject = jsonObjectdata.get("user").getAsJsonObject();
                            editorLogin.putString("user_f_Name",jsonObject.get("user_first_name").getAsString());
                            editorLogin.putString("user_l_Name",jsonObject.get("user_last_name").getAsString());
                            editorLogin.putString("user_gender",jsonObject.get("user_gender").getAsString());
                            editorLogin.putString("user_dob",jsonObject.get("user_dob").getAsString());
                            // commit writes synchronously, so setData below reads the server's
                            // values, which then replace what the user typed.
                            editorLogin.commit();
                            setData();
                            // The toast text comes from the reply's top-level display_msg.
                            Toast.makeText(mContext, jsonElement.getAsJsonObject().get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();

                        }
                    } else if (response.errorBody() != null) {
                        try {
                            // A non-JSON error body makes the JSONObject constructor throw, which
                            // falls back to the generic message.
                            final String errorBody = response.errorBody().string();
                            JSONObject jObjError = new JSONObject(errorBody);
                            Util.showErrorMessage(mContext, jObjError);

                        } catch (Exception e) {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }

                    } else {
                        // Reached when the call was unsuccessful and carried no error body.
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                } catch (Exception exception) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Network failures end here. On every path the progress bar is hidden before any
                // message is shown.
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });
    }

    private void logoutApi(){
        progressBar.setVisibility(View.VISIBLE);
        // Builds a new client with the token read now, instead of reusing apiService.
        EpaperApiInterface apiService1 = EpaperRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", "")).create(EpaperApiInterface.class);
        String source="{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}";
        // A successful reply with an empty body does nothing beyond hiding the progress bar.
        apiService1.logoutUser(Util.getDeviceId(mContext),source,"2")
                .enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    JsonElement jsonElement = response.body();
                    if (response.isSuccessful()) {
                        if (jsonElement != null) {
                            logout(jsonElement);
                        }
                    } else if (response.errorBody() != null) {
                        try {
                            final String errorBody = response.errorBody().string();
                            JSONObject jObjError = new JSONObject(errorBody);
                            Util.showErrorMessage(mContext, jObjError);

                        } catch (Exception e) {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }

                    } else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                } catch (Exception exception) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        });
    }


    /**
     * Acts only when isConnected is true; otherwise a successful server logout leaves local data
     * and the screen unchanged. The stored account type decides whether a Facebook or Google
     * session is signed out before resetUserStatus runs.
     */
    private void logout(JsonElement jsonElement) {
        if (spLogin.getBoolean("isConnected", false)) {

            if (spLogin.getString("actype","").equalsIgnoreCase("Logged in via Facebook")) {
                if ( AccessToken.getCurrentAccessToken() != null) {
                    try {
                        // Revokes the app's Facebook permissions asynchronously and logs out again
                        // when that completes. The synchronous logOut below runs straight away, so
                        // the reset does not wait for the revoke.
                        new GraphRequest( AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest.Callback() {
                            @Override
                            public void onCompleted(GraphResponse graphResponse) {
                                LoginManager.getInstance().logOut();
                            }
                        }).executeAsync();
                    } catch (Exception e) {
                    }
                }
                LoginManager.getInstance().logOut();
                resetUserStatus(jsonElement);
            } else if (spLogin.getString("actype","").equalsIgnoreCase("Logged in via Google")) {
                // A fresh client with default options is built just to sign out the current Google
                // account. signOut is not awaited.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);
                mGoogleSignInClient.signOut();
                resetUserStatus(jsonElement);
            } else {
                resetUserStatus(jsonElement);
            }

        }
    }

    /**
     * Blanks the profile and session keys in login_credential, resets related flags in
     * SharedPrefManager, marks the analytics user anonymous, and restarts the app at EvolokSignIn.
     */
    private void resetUserStatus(JsonElement jsonElement) {
        SharedPrefManager.write("is_user_logged_out","YES");
        MoECoreHelper.INSTANCE.logoutUser(mContext);
        editorLogin.putString("user_f_Name","");
        editorLogin.putString("user_l_Name","");
        editorLogin.putString("user_id","");
        editorLogin.putString("user_email","");
        editorLogin.putString("user_mobile","");
        editorLogin.putString("actype","");
        editorLogin.putString("bearer_token","");
        editorLogin.putString("user_street","");
        editorLogin.putString("user_country","");
        editorLogin.putString("user_state","");
        editorLogin.putString("user_city","");
        editorLogin.putString("user_pincode","");
        editorLogin.putString("user_gender","");
        editorLogin.putString("user_dob","");
        editorLogin.putBoolean("isConnected",false);
        editorLogin.putBoolean("payment_done",false);
        // commit makes the cleared values durable before the sign-in screen starts.
        editorLogin.commit();
        SharedPrefManager.write("event_sign_in", "no");
        SharedPrefManager.write("is_user_subscribed","no");
        SharedPrefManager.write("show_benefits_popup","YES");
        SharedPrefManager.write("subscriptionEndDate","");
        SharedPrefManager.write("isSubscriptionDigitalOnly","");
        SharedPrefManager.write("multiEdition","");
        SharedPrefManager.write("user_login_status", false);
        SharedPrefManager.write("centralToken", "");
        EpaperRetrofitClient.resetClient();

        Intent intent = new Intent(getApplicationContext(), EvolokSignIn.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back from the sign-in
        // screen cannot return to the profile screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from","initial");
        intent.putExtra("isBackButtonVisible","no");
        startActivity(intent);
        finish();

        // The display_msg from the logout reply is preferred; the string resource covers a null
        // element.
        if (jsonElement != null) {
            Toast.makeText(mContext, jsonElement.getAsJsonObject().get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(mContext, getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
        }
        // Clears WebView cookies and web storage. Failures are ignored because the preferences are
        // already cleared by this point.
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();

        }catch (Exception e) {
        }
        Tracker.setUserAnonymous();

        try {
            // Logout analytics event. Exceptions are swallowed because the activity has already
            // been finished.
            Util.getInstance().sendEventGAFirebase(mContext,"Logout","CLICKED","");
        }catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes the screen without a transition animation. super still receives the event
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }
}
