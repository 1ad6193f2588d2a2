/*
 * Sign-up screen that creates an account from an email address or, when the country check reports
 * India, a ten-digit mobile number, and also hands off to Google, LinkedIn and Facebook login.
 * Email and mobile sign-up chain three asynchronous API calls: register, session registration
 * (whose returned session ids are saved), then login. Each result callback hides the progress bar,
 * checks the response and starts the next call, passing the credentials along. Google and LinkedIn
 * come back through onActivityResult and run a social login, then a login, or open
 * EvolokSignInLinking when the server reports the email as already in use. The "from" extra read
 * in onCreate picks the analytics screen name and, in successful(), where the user lands once
 * logged in.
 */
package com.ie.epaper.sso;

import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.WebPage;
import activity.ie.com.ieapp.WebView;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonElement;
import com.ie.epaper.Util.Util;
import com.ie.utility.MoEngageTab;
import com.ie.utility.SharedPrefManager;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class EvolokSignUp extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    CheckBox evolok_checkbox;
    CheckBox checkbox_newsletter;
    TextView evolok_TC;
    LinearLayout llLinkedinLogin;
    TextView btnSkip;
    ProgressBar progressBar;
    LinearLayout emailErrorLayout;
    View emailView;
    TextView emailErrorSignup;
    /**
     * Navigation origin taken from the intent; compared with "FROM_SETTINGS", "initial" and
     * "FROM_WEBVIEW", and forwarded to the sign-in, Facebook and linking screens so they can route
     * the same way.
     */
    String from="";
    /**
     * Only "yes" (any case) makes the back row visible; stays "" when the intent has no "from"
     * extra, which hides it.
     */
    String isBackButtonVisible="";
    /**
     * Starts as "Phone" and is switched to "Tablet" by any analytics path that detects a tablet;
     * nothing switches it back.
     */
    String deviceType="Phone";
    /**
     * Built in onCreate and connected in onStart; used for the sign-in intent and the sign-out in
     * onActivityResult.
     */
    private GoogleApiClient mGoogleApiClient;
    EditText etEmail,etPassword,confirmPassword;
    private Context mContext=null;
    private static final int FACEBOOK_REQUEST_CODE = 102;
    /**
     * Request code for the Google sign-in intent started from onClick and matched in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN=1003;
    /**
     * Matched in onActivityResult, where a RESULT_OK routes the user exactly as successful() does.
     */
    private static final int REQUEST_CODE_FINISH=1004;
    /**
     * Request code for NewLinkedInIntegration; its result carries the "email" and "token" extras.
     */
    private static final int RC_SIGN_IN_LINKEDIN=1005;
    /**
     * Only "NO" (any case) hides the skip button; any other value, including "", shows it.
     */
    private String isSkipEnable="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Night mode is set before super.onCreate, so the layout inflated below already uses the
        // stored mode.
        if (SharedPrefManager.read("nightmode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);


        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        mContext = this;

        getWindow();
        setContentView(R.layout.evolok_sign_up);

        try {

            // The three extras are read only when "from" is present; otherwise all keep their ""
            // defaults.
            if(getIntent().hasExtra("from")){
                from= getIntent().getStringExtra("from");
                isBackButtonVisible=getIntent().getStringExtra("isBackButtonVisible");
                try {
                    isSkipEnable=getIntent().getStringExtra("isSkipEnable");
                }catch (Exception e){
                    e.printStackTrace();
                }



            }


            // Asks for the email and an ID token for the app's client id; the token for the server
            // is fetched separately in handleSignInResult.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.google_client_id))
                    .build();

            // enableAutoManage ties the client to this activity's lifecycle and sends connection
            // failures to onConnectionFailed.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)

                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();




            // Must run after the extras above are read, since it uses isSkipEnable and
            // isBackButtonVisible to set visibility.
            getIds();


            // Screen name for analytics: settings entry, first-run journey, or any other entry.
            try {
                if (from.equalsIgnoreCase("FROM_SETTINGS")) {
                    com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext, "SignIn_Settings", null, null, null);

                } else if (from.equalsIgnoreCase("initial")) {

                    com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext, "User_Journey_Signup", null, null, null);

                } else {

                    com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext, "SignUp_Epaper", null, null, null);

                }
            }catch (Exception e){

            }



        }catch (Exception e){



        }


    }

    /**
     * Binds the views, applies visibility from the intent extras and wires every click and touch
     * listener; onCreate calls it once after setContentView.
     */
    void getIds(){
        llLinkedinLogin = findViewById(R.id.llLinkedinLogin);
        btnSkip = findViewById(R.id.btn_skip);

        try {
            if (isSkipEnable.equalsIgnoreCase("NO")) {
                btnSkip.setVisibility(View.GONE);
            } else {
                btnSkip.setVisibility(View.VISIBLE);
            }


            btnSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


               try {
                   // DeviceType returning true marks the event as coming from a tablet.
                   if (com.ie.utility.Util.DeviceType(mContext)) {
                       deviceType = "Tablet";
                   }
                   MoEngageTab.setMoEngageTapTwoAttribute(
                           mContext, "User_Journey_Signup_Skip", "Platform", "Android", "Device_type", deviceType);

                   com.ie.utility.Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signup_Skip", "Platform", "Android", "Device_type", deviceType);
               } catch (Exception e) {

               }


               // Skipping goes to the home page at item 0 with "from" set to "city", and this
               // screen is finished so back does not return to it.
               Intent i = new Intent(getApplicationContext(), HomePageActivity.class);
               i.putExtra("itemPosition", 0);
               i.putExtra("from", "city");

               startActivity(i);
               finish();
               overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        llLinkedinLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opened for a result; the email and token it returns are handled under
                // RC_SIGN_IN_LINKEDIN.
                Intent intent=new Intent(getApplicationContext(),NewLinkedInIntegration.class);

                startActivityForResult(intent, RC_SIGN_IN_LINKEDIN);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

            }
        });



        evolok_checkbox=findViewById(R.id.evolok_checkbox);
        checkbox_newsletter=findViewById(R.id.checkbox_newsletter);
        // Newsletter opt-in starts checked only when the country check reports India; its state is
        // sent with the registration call.
        checkbox_newsletter.setChecked(Util.checkIfCountryIndia());
        SharedPreferences pref= getApplicationContext().getSharedPreferences("pref_parsing",0);



        evolok_TC=findViewById(R.id.evolok_TC);

        try {
            // Builds the consent text with the terms URL stored under "prefTermsconditions" in
            // "pref_parsing"; LinkMovementMethod makes the link tappable.
            Spannable sp = (Spannable) Html.fromHtml("Please accept the <font color=#3967d6><a href=" + pref.getString("prefTermsconditions", "") + " target=\"_blank\">Terms & Conditions</a></font> to continue.");
            evolok_TC.setMovementMethod(LinkMovementMethod.getInstance());

            Spannable mSpannable = removeUnderlines(sp);

            evolok_TC.setText(mSpannable);
        }catch (Exception e){

            // Fallback when building the link fails: tapping the whole text opens the same URL in
            // WebView.
            evolok_TC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    SharedPreferences pref= getApplicationContext().getSharedPreferences("pref_parsing",0);

                    Intent i=new Intent(getApplicationContext(), WebView.class);
                    i.putExtra("url",pref.getString("prefTermsconditions",""));
                    startActivity(i);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
            });
        }


        emailView=findViewById(R.id.emailView);
        emailErrorLayout=findViewById(R.id.emailErrorLayout);
        emailErrorSignup=findViewById(R.id.emailErrorSignup);
        emailErrorSignup.setOnClickListener(this);
        // The progress bar id comes from the Facebook SDK's R class; it is hidden until an API
        // call starts.
        progressBar=findViewById(com.facebook.R.id.progress_bar);
        progressBar.setVisibility(View.GONE);




        LinearLayout llBack =  findViewById(R.id.llBack);
        LinearLayout llFbLogin = findViewById(R.id.llFbLogin);
        LinearLayout llGoogleLogin = findViewById(R.id.llGoogleLogin);

        TextView tvSignIn = findViewById(R.id.tvSignIn);
        LinearLayout llSignIn=findViewById(R.id.llSignIn);

        // llBack always gets the listener; the code below only changes whether it is shown.
        llBack.setOnClickListener(this);
        try {
            if(isBackButtonVisible.equalsIgnoreCase("yes")){
                llBack.setVisibility(View.VISIBLE);
            }else{
                llBack.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        llFbLogin.setOnClickListener(this);
        llGoogleLogin.setOnClickListener(this);
        tvSignIn.setOnClickListener(this);
        llSignIn.setOnClickListener(this);

        etEmail=findViewById(R.id.enter_email);

        // Makes the field focusable on first touch; returning false lets the EditText still handle
        // the touch itself (cursor and keyboard).
        etEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                    v.setFocusable(true);
                    v.setFocusableInTouchMode(true);
                    return false;


            }
        });
        etPassword=findViewById(R.id.enter_password);
        etPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                    v.setFocusable(true);
                    v.setFocusableInTouchMode(true);
                    return false;


            }
        });
        confirmPassword=findViewById(R.id.confirm_password);
        confirmPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                    v.setFocusable(true);
                    v.setFocusableInTouchMode(true);
                    return false;


            }
        });

        // Outside India the hint asks for an email only, matching continueLogin, which accepts a
        // mobile number only in India.
        if(Util.checkIfCountryIndia()){
            etEmail.setHint(getString(R.string.email));
        }else{
            etEmail.setHint(getString(R.string.email_only));

        }



    }


    @Override
    protected void onStart() {
        super.onStart();

        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }

    }

    /**
     * Checks run in order and stop at the first failure: empty email, empty password, password
     * shorter than 6 chars, empty confirmation, mismatch. The first four use trimmed text, so "
     * abc12 " has length 5 and fails; the mismatch check compares the fields as typed, and the
     * values sent to the API are the untrimmed field contents.
     */
    private void continueLogin() {
        try {
            // Clears any earlier email error state before the new checks run.
            emailErrorLayout.setVisibility(View.GONE);
            emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_outline_color)));
            if (etEmail.getText().toString().trim().equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.enter_your_email));

            } else if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.enter_your_password));

            }else if (etPassword.getText().toString().trim().length()<6) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.evolok_password_length));

            } else if (confirmPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.confirm_password_valid));

            }
            else if (!confirmPassword.getText().toString().equals(etPassword.getText().toString())) {
                Util.showCustomEpaperToastError(mContext, getString(R.string.password_not_matching));

            } else {

                // Email wins over mobile: a string that passes isValidMail is always registered as
                // "email_address".
                if (Util.isValidMail(etEmail.getText().toString().trim())) {

                    String email = etEmail.getText().toString();
                    String password = etPassword.getText().toString();
                    progressBar.setVisibility(View.VISIBLE);
                    // The lambda captures email and password so the later session-registration and
                    // login steps can reuse them without reading the fields again.
                    EvolokApiCalls.evolokRegister((result, response) -> onEmailRegisterResult(email, password, result, response), mContext, email, password, "email_address", checkbox_newsletter.isChecked());
                }

                else if ((Util.checkIfCountryIndia() && etEmail.getText().toString().trim().matches("[0-9]+") && etEmail.getText().toString().trim().length() == 10&&Util.isValidMobile(etEmail.getText().toString().trim()))) {
                    String username = etEmail.getText().toString();
                    String password = etPassword.getText().toString();
                    progressBar.setVisibility(View.VISIBLE);
                    // Same chain as email but labelled "mobile_number", ending in
                    // onMobileRegisterResult.
                    EvolokApiCalls.evolokRegister((result, response) -> onMobileRegisterResult(username, password, result, response), mContext, username, password, "mobile_number",  checkbox_newsletter.isChecked());
                }


                else {

                    // Neither format matched; the message differs because in India a mobile number
                    // was also allowed.
                    if (Util.checkIfCountryIndia()) {
                        Util.showCustomEpaperToastError(mContext, getString(R.string.email_not_valid));
                    } else {

                        Util.showCustomEpaperToastError(mContext, getString(R.string.enter_valid_email));
                    }

                }


            }


        } catch (Exception e) {

        }

    }




    @Override
    public void onClick(View v) {

        // Dispatches clicks from the views registered with this listener in getIds.
        switch(v.getId()){


            case R.id.llBack:
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;

            // Both the sign-in link and the link in the email error row open EvolokSignIn with the
            // same three extras and finish this screen.
            case R.id.tvSignIn:
                case R.id.emailErrorSignup:
                    Intent i=new Intent(mContext, EvolokSignIn.class);
                    i.putExtra("from",from);
                    i.putExtra("isSkipEnable",isSkipEnable);
                    i.putExtra("isBackButtonVisible",isBackButtonVisible);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                    break;

            case R.id.llFbLogin:
                // Facebook login is a separate activity, started only with a network; isLogin true
                // and the "from" value go with it, and this screen is finished.
                if (Util.isNetworkAvailable(mContext)) {

                    Intent intent = new Intent(mContext, EvolokLoginFacebook.class);

                    intent.putExtra("isLogin", true);
                    intent.putExtra("from",from);

                startActivity(intent);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    finish();
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.llGoogleLogin:
                // Google sign-in starts only when there is a network and the client was built; its
                // result returns under RC_SIGN_IN.
                if (Util.isNetworkAvailable(mContext)) {

                    if (mGoogleApiClient != null) {

                        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), RC_SIGN_IN);


                    }
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.llSignIn:
                // Form submission runs only with a network; otherwise a toast is shown and the
                // fields are left untouched.
                if (Util.isNetworkAvailable(mContext)) {
                    continueLogin();
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;






        }




    }



    /**
     * Step two of the mobile chain: the session-registration body is parsed as JSON, its session
     * ids are saved, then login is called with the same credentials.
     */
    public void onMobileSessionRegistrationResult(String email,String password,boolean result,Response response){
        progressBar.setVisibility(View.GONE);
        if(result){
            try {
                if (response.isSuccessful()) {


                    // This call's body is a raw ResponseBody, unlike the login call, whose body is
                    // cast to JsonElement.
                    JSONObject object = new JSONObject(((ResponseBody) response.body()).string());
                    Util.saveEvolokSessionIds(object);

                    // Shown again because the method hid it on entry; the bar stays visible across
                    // the whole chain.
                    progressBar.setVisibility(View.VISIBLE);
                    EvolokApiCalls.evolokLogin((flag, response1) -> onMobileLoginResult(email, flag, response1), mContext, email, password);
                } else {

                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }catch (Exception e){
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        }else{
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * Last step of the mobile chain; a successful body goes to successful() with the method label
     * "Logged in via Email".
     */
    public void onMobileLoginResult(String email,boolean result,Response response){
        progressBar.setVisibility(View.GONE);
        if(result){
            try {
                if (response.isSuccessful()) {

                        //Successful
                        successful(mContext, ((JsonElement) response.body()), email, "Logged in via Email");

                } else {

                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }catch (Exception e){
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        }else{
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * Step one of the mobile chain; success starts session registration with type "mobile_number"
     * and "mobile".
     */
    public void onMobileRegisterResult(String email,String password,boolean result,Response response){
        progressBar.setVisibility(View.GONE);
        if(result){
            try {
                if (response.isSuccessful()) {

                    progressBar.setVisibility(View.VISIBLE);
                    EvolokApiCalls.evolokSessionRegistration((flag, response1) -> onMobileSessionRegistrationResult(email, password, flag, response1), mContext, email, password, "mobile_number", "mobile");
                } else {
                // HTTP 409 means the number is already registered; any other failure shows the
                // wrong-username message.
                if(response.code()==409) {
                    Util.showErrorMessage(mContext, getString(R.string.mobile_already_registered));

                }else {
                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                }
                }
            }catch (Exception e){
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        }else{
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }


    /**
     * Last step of the email chain; a non-successful login shows the wrong-username message rather
     * than a retry prompt.
     */
    public void onEmailLoginResult(String email,boolean result,Response response){
        progressBar.setVisibility(View.GONE);
        if(result){
            try {
                if (response.isSuccessful()) {

                    //Successful
                    successful(mContext, ((JsonElement) response.body()), email, "Logged in via Email");

                } else {

                    Util.showErrorMessage(mContext, getString(R.string.wrong_username));
                }
            }catch (Exception e){
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        }else{
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * Step two of the email chain; mirrors the mobile version but continues to onEmailLoginResult.
     */
    public void onEmailSessionRegistrationResult(String email,String password,boolean result,Response response){
        progressBar.setVisibility(View.GONE);
        if(result){
            try {
                if (response.isSuccessful()) {


                    JSONObject object = new JSONObject(((ResponseBody) response.body()).string());
                    Util.saveEvolokSessionIds(object);

                    progressBar.setVisibility(View.VISIBLE);
                    EvolokApiCalls.evolokLogin((flag, response1) -> onEmailLoginResult(email, flag, response1), mContext, email, password);
                } else {

                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }catch (Exception e){
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        }else{
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }

    /**
     * Step one of the email chain; success starts session registration with "email_address" and
     * "default".
     */
    public void onEmailRegisterResult(String email,String password,boolean result,Response response){
        progressBar.setVisibility(View.GONE);
        if(result){
            try {
                if (response.isSuccessful()) {

                    progressBar.setVisibility(View.VISIBLE);
                    EvolokApiCalls.evolokSessionRegistration((flag, response1) -> onEmailSessionRegistrationResult(email, password, flag, response1), mContext, email, password, "email_address", "default");
                } else {
                    // HTTP 409 means the email is already registered; any other failure asks the
                    // user to try again.
                    if(response.code()==409) {
                        Util.showErrorMessage(mContext, getString(R.string.email_already_registered));

                    }else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }
            }catch (Exception e){
                Util.showErrorMessage(mContext, getString(R.string.try_again));
            }
        }else{
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch handles one request code; an unknown code is ignored.
        switch (requestCode) {

            case RC_SIGN_IN:
                // Clears the signed-in Google account on the client before reading this result,
                // then reconnects if it is not already connecting.
                if (mGoogleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                }

                if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }
                if (data != null) {
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    if (result != null) {
                        // Shown while the token is fetched and the social login runs;
                        // handleSignInResult and the Google callbacks hide it again.
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        handleSignInResult(result);
                    } else {
                        Util.showErrorMessage(mContext, getString(R.string.try_again));
                    }
                }  else {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }




                break;
            // A RESULT_OK gives the same routing as successful(): first-run goes home with an
            // analytics event, web-view entry reopens the stored redirect URL, and this screen
            // finishes.
            case REQUEST_CODE_FINISH:
                if (resultCode == RESULT_OK) {
                    if (from.equalsIgnoreCase("initial")) {

                        try {
                            if (com.ie.utility.Util.DeviceType(mContext)) {
                                deviceType = "Tablet";
                            }
                            MoEngageTab.setMoEngageTapTwoAttribute(
                                    mContext, "User_Journey_Signup", "Platform", "Android", "Device_type", deviceType);

                            com.ie.utility.Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signup", "Platform", "Android", "Device_type", deviceType);
                        } catch (Exception e) {

                        }

                        Intent i = new Intent(getApplicationContext(), HomePageActivity.class);
                        i.putExtra("itemPosition", 0);
                        i.putExtra("from", "city");

                        startActivity(i);
                        // Cleared so that later checks of "from" in this instance no longer match
                        // "initial".
                        from = "";


                    } else if (from.equalsIgnoreCase("FROM_WEBVIEW")) {
                        Intent intent = new Intent(mContext, WebPage.class);
                        intent.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", ""));
                        intent.putExtra("category", "evolok_subscription");

                        startActivity(intent);
                    }
                    finish();
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                }
                break;

            case RC_SIGN_IN_LINKEDIN:
                if (resultCode == RESULT_OK) {

                    // Both extras become null when no data came back; they are passed to the
                    // social login as they are.
                    String emailId = data != null ? data.getStringExtra("email") : null;

                    String accessToken = data != null ? data.getStringExtra("token") : null;

                    progressBar.setVisibility(View.VISIBLE);
                    // Social login with the LinkedIn client id and platform string; the email and
                    // token are captured for the login and account-linking steps.
                    EvolokApiCalls.evolokLoginSocial((result, response) -> onLinkedinSocialLoginResult(emailId, accessToken, result, response), mContext, accessToken, getString(R.string.linkedin_client_id), getString(R.string.platform_linkedin), emailId);

                }
                break;

            default:
                break;
        }
    }

    /**
     * On success, fetches an OAuth access token for the chosen account on a background thread and
     * hands it to the social login; on failure or any exception it only hides the progress bar.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        try {

            if (result.isSuccess()) {
                final GoogleSignInAccount signInAccount = result.getSignInAccount();
                try {
                    signInAccount.getGivenName();
                } catch (Exception e) {
                }
                try {
                    signInAccount.getFamilyName();
                } catch (Exception e) {
                }
                try {
                    signInAccount.getId();
                } catch (Exception e) {
                }
                // Stays "" if the getter throws, and that value is then sent as the email.
                String accountEmail = "";
                try {
                    accountEmail = signInAccount.getEmail();
                } catch (Exception e) {
                }
                try {
                    signInAccount.getIdToken();
                } catch (Exception e) {

                }


                // Copied into a final local so the anonymous Runnable below can capture it.
                final String finalAccountEmail = accountEmail;
                // GoogleAuthUtil.getToken blocks on network work and may not run on the main
                // thread, so the token fetch and the API call happen in AsyncTask's executor.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            Context context = getApplicationContext();

                            Account account = signInAccount.getAccount();
                            Objects.requireNonNull(account);

                            // Requests an access token for the "email profile" scopes of the
                            // signed-in account.
                            String accessToken = GoogleAuthUtil.getToken(
                                    context,
                                    account,
                                    "oauth2:email profile",
                                    new Bundle());
                            EvolokApiCalls.evolokLoginSocialGoogle((b, response) -> onGoogleSocialLoginResult(finalAccountEmail, accessToken, b, response), mContext, accessToken, getString(R.string.google_client_id), getString(R.string.platform_google), finalAccountEmail);


                        } catch (IOException | GoogleAuthException e) {
                            // Back on the UI thread to show the error and hide the bar, since
                            // views cannot be touched from this worker thread.
                            runOnUiThread(() -> {
                                Util.showErrorMessage(mContext, getString(R.string.try_again));
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            });

                        }
                    }
                });

            } else {
                // A cancelled or failed sign-in shows no message; only the bar is hidden.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {

            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }

    }







    /**
     * Last step of the LinkedIn chain; a successful login body is passed to successful() labelled
     * "Logged in via Linkedin".
     */
    public void onLinkedinLoginResult(String email,boolean result,Response response){
        progressBar.setVisibility(View.GONE);
        if(result){
            try {
                if (response.isSuccessful()) {

                        //Successful
                        successful(mContext, ((JsonElement) response.body()), email, "Logged in via Linkedin");

                } else {

                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }catch (Exception e){
                e.printStackTrace();
                Util.showErrorMessage(mContext, getString(R.string.try_again));

            }
        }else{
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }
    }


    /**
     * Success saves the session ids and logs in with the email and an empty password; a 400 whose
     * "code" equals the social_email_in_use string opens account linking instead.
     */
    public void onLinkedinSocialLoginResult(String email,String accessToken,boolean result,Response response){
        progressBar.setVisibility(View.GONE);
        if(result){
            try {
                if (response.isSuccessful()) {

                    JSONObject object = new JSONObject(((ResponseBody) response.body()).string());
                    Util.saveEvolokSessionIds(object);

                    progressBar.setVisibility(View.VISIBLE);
                    EvolokApiCalls.evolokLogin((flag, response1) -> onLinkedinLoginResult(email, flag, response1), mContext, email, "");


                } else if (response.code() == 400) {

                    // The 400 error body is read as JSON: "code" names the error and "args" holds
                    // its arguments.
                    JSONObject object1 = new JSONObject(response.errorBody().string());
                    String errorCode = object1.getString("code");
                    if (errorCode.equalsIgnoreCase(getString(R.string.social_email_in_use))) {
                        // The id already in use is taken from index 2 of "args"; a shorter array
                        // throws and ends in the catch below with a retry message.
                        String idInUse = object1.getJSONArray("args").get(2).toString();
                        // Linking gets the origin, the conflicting id, the social token, client id
                        // and platform; this screen is finished, and onResume handles a later
                        // callback flag.
                        Intent intent = new Intent(mContext, EvolokSignInLinking.class);
                        intent.putExtra("from", from);
                        intent.putExtra("idInUse", idInUse);
                        intent.putExtra("access_token", accessToken);
                        intent.putExtra("client_id", getString(R.string.linkedin_client_id));
                        intent.putExtra("platform", getString(R.string.platform_linkedin));
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                    }

                } else {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                }
            }catch (Exception e){
                e.printStackTrace();
                Util.showErrorMessage(mContext, getString(R.string.try_again));

            }
        }else{
            Util.showErrorMessage(mContext, getString(R.string.try_again));
        }

    }

    /**
     * Last step of the Google chain; unlike the other callbacks it hides the bar only after each
     * outcome, so it stays up while successful() runs.
     */
    public void onGoogleLoginResult(String email,boolean result,Response response){
        if(result){
            try {
                if (response.isSuccessful()) {

                        //Successful
                        successful(mContext, ((JsonElement) response.body()), email, "Logged in via Google");

                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }


                } else {

                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }catch (Exception e){
                Util.showErrorMessage(mContext, getString(R.string.try_again));
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }else{
            Util.showErrorMessage(mContext, getString(R.string.try_again));
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Google counterpart of onLinkedinSocialLoginResult; the bar is not hidden on entry, because
     * handleSignInResult showed it and the login step hides it.
     */
    public void onGoogleSocialLoginResult(String email,String accessToken,boolean result,Response response){
        if(result){
            try {
                if (response.isSuccessful()) {

                    JSONObject object = new JSONObject(((ResponseBody) response.body()).string());
                    Util.saveEvolokSessionIds(object);

                    EvolokApiCalls.evolokLogin((flag, response1) -> onGoogleLoginResult(email, flag, response1), mContext, email, "");


                } else if (response.code() == 400) {

                    JSONObject object1 = new JSONObject(response.errorBody().string());
                    String errorCode = object1.getString("code");
                    if (errorCode.equalsIgnoreCase(getString(R.string.social_email_in_use))) {
                        // As in the LinkedIn path, index 2 of "args" is the id that already owns
                        // this email.
                        String idInUse = object1.getJSONArray("args").get(2).toString();
                        Intent intent = new Intent(mContext, EvolokSignInLinking.class);
                        intent.putExtra("from", from);
                        intent.putExtra("idInUse", idInUse);
                        intent.putExtra("access_token", accessToken);
                        intent.putExtra("client_id", getString(R.string.google_client_id));
                        intent.putExtra("platform", getString(R.string.platform_google));
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                    }
                    // Reached on any 400: after linking starts, and also when the code differs, in
                    // which case no message is shown.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }

                } else {
                    Util.showErrorMessage(mContext, getString(R.string.try_again));
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }catch (Exception e){
                Util.showErrorMessage(mContext, getString(R.string.try_again));
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }else{
            Util.showErrorMessage(mContext, getString(R.string.try_again));
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }


    }


    /**
     * Shared end of every login path: stores the user details with the method label, shows a
     * success toast, then routes by "from" and finishes this screen.
     */
    private void successful(Context context, JsonElement object, String email, String method) {

        try {

            Util.saveUserDetailsEvolokSSO(context, object, email, method);

            Util.showCustomEpaperToast(context, getString(R.string.logged_in_successfully));



            // First-run users get the sign-up analytics event and are sent home at item 0 with
            // "from" "city".
            if (from.equalsIgnoreCase("initial")) {

                try {
                    if (com.ie.utility.Util.DeviceType(mContext)) {
                        deviceType = "Tablet";
                    }
                    MoEngageTab.setMoEngageTapTwoAttribute(
                            mContext, "User_Journey_Signup", "Platform", "Android", "Device_type", deviceType);

                    com.ie.utility.Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signup", "Platform", "Android", "Device_type", deviceType);
                } catch (Exception e) {

                }

                Intent i = new Intent(getApplicationContext(), HomePageActivity.class);
                i.putExtra("itemPosition", 0);
                i.putExtra("from", "city");

                startActivity(i);
                from = "";


            } else if (from.equalsIgnoreCase("FROM_WEBVIEW")) {
                Intent intent = new Intent(mContext, WebPage.class);
                intent.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", ""));
                intent.putExtra("category", "evolok_subscription");

                startActivity(intent);
            }

            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);


        } catch (Exception e) {

        }


    }

    /**
     * Connection failures are not acted on; the method exists because enableAutoManage needs this
     * listener.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    //for key press
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent msg) {
        // Back key finishes with the slide animation before the event is passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }

        return super.onKeyUp(keyCode, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Flag read and cleared at once, so a later resume does not finish the screen a second
        // time.
        if (SharedPrefManager.read("callBackFromEvolokSignInLinking", false)) {
            SharedPrefManager.write("callBackFromEvolokSignInLinking", false);
            // After linking, first-run users are sent home with the sign-up event; every other
            // origin simply finishes.
            if (from.equalsIgnoreCase("initial")) {

                try {
                    if (com.ie.utility.Util.DeviceType(mContext)) {
                        deviceType = "Tablet";
                    }
                    MoEngageTab.setMoEngageTapTwoAttribute(
                            mContext, "User_Journey_Signup", "Platform", "Android", "Device_type", deviceType);

                    com.ie.utility.Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signup", "Platform", "Android", "Device_type", deviceType);
                } catch (Exception e) {

                }
                Intent i = new Intent(getApplicationContext(), HomePageActivity.class);
                i.putExtra("itemPosition", 0);
                i.putExtra("from", "city");

                startActivity(i);
                from = "";

            }
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }


    /**
     * Swaps each URLSpan for URLSpanNoUnderline over the same start and end, so the link stays
     * clickable but is drawn without an underline; the same Spannable is changed in place and
     * returned.
     */
    public Spannable removeUnderlines(Spannable p_Text) {
        try {
            URLSpan[] spans = p_Text.getSpans(0, p_Text.length(), URLSpan.class);

            for (URLSpan span : spans) {
                int start = p_Text.getSpanStart(span);
                int end = p_Text.getSpanEnd(span);
                // The old span is removed before the new one is added over the same range, so only
                // the no-underline span stays on it.
                p_Text.removeSpan(span);
                span = new URLSpanNoUnderline(span.getURL());
                p_Text.setSpan(span, start, end, 0);
            }
        } catch (Exception e) {

        }

        return p_Text;

    }

    /**
     * Inner rather than static so updateDrawState can call the activity's getResources for the
     * link color.
     */
    public class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {super(url);}
        @Override public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            try {
                // Runs after super.updateDrawState, so it overrides the default underline and link
                // color that call applies.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.evolok_signin_text_color));
            } catch (Exception e) {

            }

        }
    }

}
