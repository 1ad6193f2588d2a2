/*
 * Shows the signed-in user's profile from the "login_credential" preferences, lets the user edit
 * first name, last name, gender and date of birth, and offers logout. onCreate builds the API
 * service with the stored bearer token, and getIds wires the views and click handlers. onResume
 * calls setData every time the screen returns to the foreground, so the fields reflect the current
 * stored values. Submit validates the required fields and calls updateProfile, which writes the
 * server's reply back to preferences before redrawing. Logout asks the server first, and only a
 * successful reply with a body leads to logout, which signs out of the social provider and has
 * resetUserStatus wipe the stored session and close the screen.
 */
package com.ie.epaper.activities;

import activity.ie.com.ieapp.R;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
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

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.Util.Util;
import com.ie.utility.SharedPrefManager;
import com.moe.pushlibrary.MoEHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfile extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and used for toasts, intents and API calls, including in
     * network callbacks that run after finish() in resetUserStatus.
     */
    private Context mContext = null;
    /**
     * Holds every session value this screen reads. editorLogin is one editor reused throughout,
     * and its writes persist only when commit is called, as in updateProfile and resetUserStatus.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    /**
     * Built once in onCreate with the token stored at that moment. logoutApi builds its own
     * instance instead of reusing this one.
     */
    private EpaperApiInterface apiService;
    ProgressBar progressBar;
    GoogleApiClient mGoogleApiClient;
    LinearLayout changePasswordLayout;
    TextView tvLogout,tvSubmit,tvEditMobile,tvEditEmail,tvEditAddress,tvEditPassword;
    EditText etFirstname,etLastname,etDOB,etMobile,etEmail,etAddress,etPassword;
    Spinner spinnerGender;
    /**
     * Gender sent by updateProfile. It starts as the stored value and is replaced by a list entry
     * ("Male" or "Female") whenever the spinner reports a selection.
     */
    String selectedGender;
    /**
     * Used only by DateDialog to open the picker on today's date.
     */
    private Calendar calendar;
    private int day,month,year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.edit_profile);
        // Mode 0 is Context.MODE_PRIVATE.
        spLogin = getSharedPreferences("login_credential", 0);
        editorLogin = spLogin.edit();
        // If no token is stored, the empty-string default is passed to the client.
        apiService = EpaperRetrofitClient.getClient(mContext,spLogin.getString("bearer_token", "")).create(EpaperApiInterface.class);
        getIds();

        // Firebase event
        try {
            // Any analytics exception is swallowed so the screen still opens.
            com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext,"Edit_Profile",null,null,null);
        }catch (Exception e){
        }
    }


    void getIds() {

        ((ImageView)findViewById(R.id.ivBack)).setOnClickListener(v -> {
            finish();
            overridePendingTransition(0, 0);
        });
        // Hidden until a request starts. Each request callback hides it again.
        progressBar = findViewById(com.facebook.R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        changePasswordLayout = findViewById(R.id.changePasswordLayout);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvEditMobile = findViewById(R.id.tvEditMobile);
        tvEditEmail = findViewById(R.id.tvEditEmail);
        tvEditAddress = findViewById(R.id.tvEditAddress);
        tvEditPassword = findViewById(R.id.tvEditPassword);
        etFirstname = findViewById(R.id.etFirstname);
        etLastname = findViewById(R.id.etLastname);
        etDOB = findViewById(R.id.etDOB);
        // Tapping the date field opens the picker, which fills the field in the d/M/yyyy format
        // built in DateDialog.
        etDOB.setOnClickListener(v -> {
            DateDialog();
        });
        etMobile = findViewById(R.id.etMobile);
        etEmail = findViewById(R.id.etEmail);
        etAddress = findViewById(R.id.etAddress);
        etPassword = findViewById(R.id.etChangepassword);

        tvSubmit.setOnClickListener(v -> {

            // Checks run in order and report only the first empty field. Trimming makes a
            // spaces-only entry count as empty, but updateProfile sends the untrimmed text.
            if (etFirstname.getText().toString().trim().equalsIgnoreCase("")) {

                Toast.makeText(mContext,"enter your first name",Toast.LENGTH_SHORT).show();
            }
            else if (etLastname.getText().toString().trim().equalsIgnoreCase("")){

                Toast.makeText(mContext,"enter your last name",Toast.LENGTH_SHORT).show();
            }
            else if (etDOB.getText().toString().trim().equalsIgnoreCase(""))
            {
                Toast.makeText(mContext,"enter your date of birth",Toast.LENGTH_SHORT).show();
            }
            else {
                // The request is started only when a connection is available. Otherwise a toast is
                // shown and nothing is sent.
                if(Util.isNetworkAvailable(mContext)){
                    updateProfile();
                }else{
                    Toast.makeText(mContext,getResources().getString(R.string.no_internet_connection),Toast.LENGTH_SHORT).show();
                }
            }
        });

        tvEditAddress.setOnClickListener(v -> {
            startActivity(new Intent(mContext,EditAddress.class));
            overridePendingTransition(0,0);

        });

        tvEditPassword.setOnClickListener(v -> {
            startActivity(new Intent(mContext,ChangePassword.class));
            overridePendingTransition(0,0);

        });

        // The mobile and email buttons open the same EditEmail screen. They differ only in the
        // "from" extra, "FROM_MOBILE" or "FROM_EMAIL".
        tvEditMobile.setOnClickListener(v -> {
          Intent intent = new Intent(mContext,EditEmail.class);
           intent.putExtra("from","FROM_MOBILE");
           startActivity(intent);
            overridePendingTransition(0,0);

        });

        tvEditEmail.setOnClickListener(v -> {
            Intent intent = new Intent(mContext,EditEmail.class);
            intent.putExtra("from","FROM_EMAIL");
            startActivity(intent);
            overridePendingTransition(0,0);
        });

        tvLogout = findViewById(R.id.tvLogout);

        tvLogout.setOnClickListener(v -> {
            // Only "Yes" calls logoutApi. "No" just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Logout")
                    .setMessage("Are you sure you want to logout?")
                    .setPositiveButton("Yes", (dialog, which) -> {
                        logoutApi();
                    })

                    .setNegativeButton("No", (dialog, which) -> {
                        dialog.dismiss();
                    }).show();
        });
        spinnerGender = findViewById(R.id.spinnerGender);
        // Spinner Drop down elements
        final List<String> list = new ArrayList<String>();
        list.add("Male");
        list.add("Female");
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext,
                R.layout.spinner_text, list);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        // attaching data adapter to spinner
        spinnerGender.setAdapter(dataAdapter);
        // Any non-empty stored gender other than "male" (compared case-insensitively) selects
        // index 1. For example, "FEMALE" or "other" selects Female. An empty value leaves the
        // spinner at its default position.
        if(!spLogin.getString("user_gender","").equalsIgnoreCase("")){
            if(spLogin.getString("user_gender","").equalsIgnoreCase("male")){
                spinnerGender.setSelection(0);
            }else{
                spinnerGender.setSelection(1);
            }
        }

        // Spinner click listener
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list given to the adapter: 0 is "Male" and 1 is
                // "Female".
                selectedGender = list.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Assigned after the listener is attached, so a later selection callback replaces this
        // stored value with the list entry.
        selectedGender = spLogin.getString("user_gender","");

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key closes the screen without an animation. The event is still passed
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }

        return super.onKeyUp(keyCode, event);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume shows whatever the preferences hold when the screens opened
        // from here return.
        setData();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Connects for the visible lifetime, paired with the disconnect in onStop. Failures
            // are ignored, and onStop checks for null before disconnecting.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
            mGoogleApiClient.connect();
        } catch (Exception e) {
        }
    }
    @Override
    public void onStop() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }
    void setData() {
        // Every run of setData clears the user_login_status flag in the shared preference manager
        // if it is set.
        if(SharedPrefManager.read("user_login_status", false)){
            SharedPrefManager.write("user_login_status", false);
        }
        // Accounts from Google or Facebook have no local password, so the change-password row is
        // hidden for them.
        if(spLogin.getString("actype","").equalsIgnoreCase("Logged in via Google")||spLogin.getString("actype","").equalsIgnoreCase("Logged in via Facebook")){
            changePasswordLayout.setVisibility(View.GONE);
        }else{
            changePasswordLayout.setVisibility(View.VISIBLE);
        }
        if(!spLogin.getString("user_email","").equalsIgnoreCase("")){
            etEmail.setText(spLogin.getString("user_email",""));
        }
        if(!spLogin.getString("user_mobile","").equalsIgnoreCase("")){
            etMobile.setText(spLogin.getString("user_mobile",""));
        }

        etFirstname.setText(spLogin.getString("user_f_Name",""));
        etLastname.setText(spLogin.getString("user_l_Name",""));
        etDOB.setText(spLogin.getString("user_dob",""));
        // Shows a fixed placeholder, never the real password.
        etPassword.setText(".....");
        // Joins the non-empty parts with ", ". For example, street "12 Main", city "Pune", empty
        // state, country "India" and pincode "411001" give "12 Main, Pune, India, 411001". An
        // empty pincode leaves a trailing ", ".
        String address = "";
        if(!spLogin.getString("user_street","").equalsIgnoreCase("")){
            address= address+spLogin.getString("user_street","")+", ";
        }
        if(!spLogin.getString("user_city","").equalsIgnoreCase("")){
            address= address+spLogin.getString("user_city","")+", ";
        }
        if(!spLogin.getString("user_state","").equalsIgnoreCase("")){
            address=address+ spLogin.getString("user_state","")+", ";
        }
        if(!spLogin.getString("user_country","").equalsIgnoreCase("")){
            address=address+ spLogin.getString("user_country","")+", ";
        }
        if(!spLogin.getString("user_pincode","").equalsIgnoreCase("")){
            address= address+spLogin.getString("user_pincode","");
        }
        etAddress.setText(address);
        // Puts each cursor at the end of the prefilled text.
        etFirstname.setSelection(etFirstname.getText().length());
        etLastname.setSelection(etLastname.getText().length());
        etDOB.setSelection(etDOB.getText().length());

    }

    private void updateProfile() {

        progressBar.setVisibility(View.VISIBLE);

        // The first argument is a fixed JSON source descriptor sent with the device id, the raw
        // name texts, selectedGender and the date string.
        apiService.updateProfile("{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",Util.getDeviceId(mContext),
                etFirstname.getText().toString(),etLastname.getText().toString(),
                selectedGender,etDOB.getText().toString()).enqueue(new Callback<JsonElement>() {


            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A transport failure hides the spinner and shows the generic retry message.
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    JsonElement jsonObject = response.body();
                    if (response.isSuccessful()) {
                        if (jsonObject != null) {
                            // Reads data.user from the body. A missing field throws, and the outer
                            // catch shows the retry message.
                            JsonObject userObject = jsonObject.getAsJsonObject().get("data").getAsJsonObject().get("user").getAsJsonObject();
                            editorLogin.putString("user_f_Name", userObject.get("user_first_name").getAsString());
                            editorLogin.putString("user_l_Name", userObject.get("user_last_name").getAsString());
                            editorLogin.putString("user_gender", userObject.get("user_gender").getAsString());
                            editorLogin.putString("user_dob", userObject.get("user_dob").getAsString());
                            // commit writes synchronously, so the setData call that follows reads
                            // the new values.
                            editorLogin.commit();
                            setData();
                            // The success text comes from the top-level "display_msg" field. A
                            // successful response with no body only hides the spinner.
                            Toast.makeText(mContext, jsonObject.getAsJsonObject().get("display_msg").getAsString(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        // An error body is parsed as JSON for showErrorMessage. An unreadable or
                        // non-JSON body falls back to the generic message.
                        if (response.errorBody() != null) {
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Util.showErrorMessage(mContext,jObjError);
                            } catch (Exception e) {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        }
                        else {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }
        });


    }

    private void logoutApi() {
        progressBar.setVisibility(View.VISIBLE);
        // Reads the token stored at the time of the call and builds a separate service with it.
        EpaperApiInterface apiServicel = EpaperRetrofitClient.getClient(mContext,spLogin.getString("bearer_token","")).create(EpaperApiInterface.class);
        apiServicel.logoutUser(Util.getDeviceId(mContext),"{\"source\":\"com.indianexpress.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}","2").enqueue(new Callback<JsonElement>() {
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    JsonElement jsonObject = response.body();
                    if (response.isSuccessful()) {
                        // Only a successful response with a body proceeds to logout. Every other
                        // outcome leaves the session and the screen unchanged.
                        if (jsonObject != null) {
                            logout(jsonObject);
                        }
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Util.showErrorMessage(mContext,jObjError);
                            } catch (Exception e) {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                            }
                        }
                        else {
                            Util.showErrorMessage(mContext, getString(R.string.try_again));
                        }
                    }
                } catch (Exception e) {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }
        });
    }

    private void logout(JsonElement jsonObject) {
        // Nothing happens when isConnected is false. The stored session stays and the screen
        // remains open.
        if(spLogin.getBoolean("isConnected",false)){
            if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Facebook")) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    try {
                        // Revokes the app's Facebook permissions asynchronously, and the callback
                        // logs out again. The immediate logOut below clears the local Facebook
                        // session without waiting for that request.
                        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE,
                                (GraphRequest.Callback) response -> LoginManager.getInstance().logOut()).executeAsync();
                    } catch (Exception e) {
                    }
                }
                LoginManager.getInstance().logOut();
                resetUserStatus(jsonObject);
            } else if (spLogin.getString("actype", "").equalsIgnoreCase("Logged in via Google")) {
                // Builds a fresh Google sign-in client only to call signOut. The returned task is
                // not awaited before the session is reset.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .build();

                GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(mContext, gso);
                googleSignInClient.signOut();
                resetUserStatus(jsonObject);

            } else {

                resetUserStatus(jsonObject);

            }
        }
    }
    /**
     * Clears every stored session value, notifies the push library, closes the screen, shows a
     * message and then clears WebView cookies and logs an analytics event.
     */
    private void resetUserStatus(JsonElement jsonObject){

        // Ends the user session held by the push library.
        MoEHelper.getInstance(mContext).logoutUser();
        editorLogin.putString("user_f_Name", "");
        editorLogin.putString("user_l_Name", "");
        editorLogin.putString("user_id", "");
        editorLogin.putString("user_email", "");
        editorLogin.putString("user_mobile", "");
        editorLogin.putString("actype", "");
        // Clearing the token means later calls to EpaperRetrofitClient.getClient in onCreate or
        // logoutApi read an empty token.
        editorLogin.putString("bearer_token", "");
        editorLogin.putString("user_street", "");
        editorLogin.putString("user_country", "");
        editorLogin.putString("user_state", "");
        editorLogin.putString("user_city", "");
        editorLogin.putString("user_pincode", "");
        editorLogin.putString("user_gender", "");
        editorLogin.putString("user_dob", "");
        editorLogin.putBoolean("isConnected", false);
        editorLogin.putBoolean("payment_done", false);
        // Written synchronously, so the cleared values are stored before finish() runs.
        editorLogin.commit();

        SharedPrefManager.write("event_sign_in","no");
        SharedPrefManager.write("is_user_subscribed", "no");
        SharedPrefManager.write("show_benefits_popup", "YES");
        SharedPrefManager.write("subscriptionEndDate", "");
        SharedPrefManager.write("isSubscriptionDigitalOnly", "");
        SharedPrefManager.write("multiEdition", "");

        SharedPrefManager.write("user_login_status", false);


        // Calls resetClient on the shared Retrofit client holder after the token is cleared.
        EpaperRetrofitClient.resetClient();
        // finish() only schedules the close. The toast below still shows through mContext.
        finish();
        overridePendingTransition(0, 0);
         // Uses the server's "display_msg" when a body was passed and the logged_out string
         // otherwise.
         if(jsonObject!=null){
            Toast.makeText(mContext,jsonObject.getAsJsonObject().get("display_msg").getAsString(),Toast.LENGTH_SHORT).show();
        }else{
             Toast.makeText(mContext,getString(R.string.logged_out),Toast.LENGTH_SHORT).show();
         }
        try {
            // Session cookies are removed on every API level. From API 21, all cookies are also
            // removed and flushed, and the final sync applies to the older path.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            if (Build.VERSION.SDK_INT >= 21) {
                cookieManager.removeAllCookies(null);
                CookieManager.getInstance().flush();

            }
            CookieSyncManager.getInstance().sync();
        }
        catch (Exception e){}

        try{
            // Analytics failures are ignored so they cannot interrupt logout.
            com.ie.utility.Util.getInstance().sendEventGAFirebase(mContext,"Logout","CLICKED","");
        }catch (Exception e){}
    }

    /**
     * Opens a date picker starting on today's date. The picked date replaces the text in etDOB.
     */
    public void DateDialog(){


        calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        // The lambda's year parameter shadows the field of the same name, so the text uses the
        // picked year.
        DatePickerDialog datePicker  = new DatePickerDialog(mContext,R.style.DialogTheme ,(view, year, monthOfYear, dayOfMonth) -> {

            // monthOfYear is zero-based, hence the +1. For example, 7 March 1995 is written as
            // "7/3/1995", with no zero padding.
            etDOB.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
        }, year, month, day);
        // Capping at the current time stops a future date from being picked.
        datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePicker.show();
    }

}
