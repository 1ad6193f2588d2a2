/*
 * Runs a sign-in screen that accepts an email or a 10-digit mobile number with a password, a
 * mobile number with a one-time password, or a Google account, then routes onward according to the
 * "from" extra. onCreate reads the extras, builds the Google client and wires every view through
 * getIds. It then fetches a remote menu config whose values land in shared preferences;
 * getLoginSkipResponse uses that config to decide whether Skip is shown. Each login path chains
 * EvolokApiCalls requests: one returns session ids that Util.saveEvolokSessionIds stores, then
 * evolokLogin returns the user body that successful saves before routing. The fields
 * useOtpforLogin and oneTimePasswordRequestId carry OTP state from sendOTP to the Sign In click.
 */
package com.lanrinia.android.oldcode.epaper.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonElement;
import com.lanrinia.android.R;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.databinding.EvolokSignInBinding;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.kotlin.menumodel.MenuModel;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.JsonParser.RetrofitClient;
import com.lanrinia.android.oldcode.ieapp.WebPage;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.userflow.model.UserFlowModel;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the click listener for most of its own views and as the connection-failure listener that
 * enableAutoManage registers in onCreate.
 */
public class EvolokSignIn extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Binding for R.layout.evolok_sign_in, assigned in onCreate. Every UI change here goes through
     * it, so getIds and any callback that touches views must run after setContentView.
     */
    EvolokSignInBinding binding;
    /**
     * Static, so the value outlives any one instance of the screen. This class only reads it and
     * resets it to false, which happens in onResume once a GUID is stored, just before
     * EvolokChangePassword opens.
     */
    public static boolean forgotPasswordDone = false;
    /**
     * Request id taken from a successful send-OTP response and handed to evolokVerifyOTP by
     * loginWithOTP. It is null until the first send succeeds, and each resend overwrites it with
     * the newest id.
     */
    String oneTimePasswordRequestId;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Matched in onActivityResult to recognise the result of the Google sign-in intent started
     * from the Google button.
     */
    private static final int RC_SIGN_IN = 1003;
    /**
     * Selects the Sign In path: true sends the OTP field to loginWithOTP, false sends the password
     * to continueLogin. Only a successful sendOTP sets it, and only Cancel clears it.
     */
    boolean useOtpforLogin = false;
    /**
     * Entry point read from the "from" extra and compared case-insensitively against initial,
     * FROM_SETTINGS, FROM_ARTICLE and FROM_WEBVIEW. It is forwarded to the sign-up, social,
     * linking and forgot-password screens, and set to empty after routing to the home screen.
     */
    String from = "";
    String storyId = "";
    /**
     * Analytics attribute sent with tracking events. It changes to Tablet when Util.DeviceType
     * returns true and is never set back to Phone.
     */
    String deviceType = "Phone";
    /**
     * 1 while the password is masked and 0 while it is shown in plain text. The eye icon flips it.
     */
    private int passwordNotVisible = 1;
    /**
     * Second request code handled by onActivityResult: an OK result with this code takes the same
     * routing as a completed login.
     */
    private static final int REQUEST_CODE_FINISH = 1004;
    /**
     * Skip stays hidden only for "NO" in any case. Every other value, including the empty default,
     * shows it. The value is seeded from prefs and replaced by getLoginSkipResponse.
     */
    private String isLoginSkipEnable = "";
    /**
     * The back row shows only for "yes". The value is forced to "no" when the screen opens as the
     * initial journey step, and it is passed on to the sign-up screen.
     */
    private String isBackButtonVisible = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The default night mode is chosen before super.onCreate so that the first inflation of
        // the layout already uses the stored preference.
        if (SharedPrefManager.read("nightmode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES); // for night mode
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        // Full-screen flag is set before the content view so the layout is measured without a
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.evolok_sign_in);

        // Holds the value cached by the last successful menu fetch. It can be replaced moments
        // later when getLoginSkipResponse answers.
        isLoginSkipEnable = SharedPrefManager.read("is_login_skip_enable", "");

        // Extras are read only when "from" is present. Otherwise from stays empty, the back row
        // stays hidden, and analytics and routing take their default branches.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
            if (getIntent().getStringExtra("isBackButtonVisible") != null)
                isBackButtonVisible = getIntent().getStringExtra("isBackButtonVisible");


            // The first-run journey has no screen to go back to, so its back row is suppressed
            // whatever the extra said.
            if (from.equalsIgnoreCase("initial"))
                isBackButtonVisible = "no";

            if (from.equalsIgnoreCase("FROM_ARTICLE")) {
                // Only the article entry carries a story id. successful and the other routing
                // blocks hand it back to HomePageActivity with the FROM_ARTICLE marker.
                storyId = getIntent().getStringExtra("storyID");
            }
        }

        // requestEmail makes acct.getEmail available; handleSignInResult uses it as the username.
        // requestIdToken ties the request to the app's Google client id resource.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.google_client_id))
                .build();

        // enableAutoManage binds the client to this activity's lifecycle and reports unresolved
        // connection errors to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Must follow setContentView, because every statement in getIds dereferences binding.
        getIds();

        // Screen name depends on the entry point. Any value other than settings or initial,
        // including an empty one, is logged as SignIn_Epaper.
        if (from.equalsIgnoreCase("FROM_SETTINGS"))
            Util.getInstance().sendScreensGAFirebase(this, "SignIn_Settings", null, null, null);
        else if (from.equalsIgnoreCase("initial"))
            Util.getInstance().sendScreensGAFirebase(this, "User_Journey_Signin", null, null, null);
        else
            Util.getInstance().sendScreensGAFirebase(this, "SignIn_Epaper", null, null, null);

        // Asynchronous config fetch. The screen is usable before it returns, and its result can
        // still toggle the Skip button afterwards.
        getMenuApiResponse();
    }

    /**
     * Sets initial visibilities and attaches all listeners. The form starts with only Continue.
     * onClick expands it to the password row, Generate OTP switches to the OTP row through
     * sendOTP, and Cancel collapses it again.
     */
    void getIds() {

        // Applies the cached skip flag; getLoginSkipResponse repeats the same test once fresh data
        // arrives.
        if (isLoginSkipEnable.equalsIgnoreCase("NO"))
            binding.btnSkip.setVisibility(View.GONE);
        else
            binding.btnSkip.setVisibility(View.VISIBLE);

        // The close icon appears only for a user already marked as logged in, giving them a way
        // out without signing in again.
        if (SharedPrefManager.read("user_login_status", false))
            binding.imgCross.setVisibility(View.VISIBLE);
        else
            binding.imgCross.setVisibility(View.GONE);


        binding.imgCross.setOnClickListener(view -> finish());

        // Analytics errors are swallowed so they can never stop the jump to the home page at item
        // position 0.
        binding.btnSkip.setOnClickListener(view -> {
            try {
                if (Util.DeviceType(this))
                    deviceType = "Tablet";

                MoEngageTab.setMoEngageTapTwoAttribute(this, "User_Journey_Signin_Skip", "Platform", "Android", "Device_type", deviceType);
                Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signin_Skip", "Platform", "Android", "Device_type", deviceType);

            } catch (Exception ignore) {
            }

            Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
            intent.putExtra("itemPosition", 0);
            intent.putExtra("from", "city");
            startActivity(intent);
            finish();

            // The transition is set after finish so it animates the exit of this screen together
            // with the start of the home page.
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });


        binding.progressBar.setVisibility(View.GONE);
        binding.llGoogleLogin.setOnClickListener(this);
        binding.llFbLogin.setOnClickListener(this);
        binding.llBack.setOnClickListener(this);

        if (isBackButtonVisible.equalsIgnoreCase("yes"))
            binding.llBack.setVisibility(View.VISIBLE);
        else
            binding.llBack.setVisibility(View.GONE);

        binding.emailErrorSignup.setOnClickListener(this);
        binding.llContiune.setOnClickListener(this);
        binding.tvSignUp.setOnClickListener(this);
        binding.llSignIn.setOnClickListener(this);
        binding.tvForgotPassword.setOnClickListener(this);
        binding.tvSeePlans.setOnClickListener(this);

        binding.ivShowHidePassword.setOnClickListener(view -> {
            // Visible mode uses the visible-password variation alone, and masked mode combines the
            // text class with the password variation.
            if (passwordNotVisible == 1) {
                binding.enterPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                binding.ivShowHidePassword.setBackgroundResource(R.drawable.close_eye);
                passwordNotVisible = 0;
            } else {
                binding.enterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.ivShowHidePassword.setBackgroundResource(R.drawable.open_eye);
                passwordNotVisible = 1;
            }
            // Changing the input type can move the cursor, so it is placed back after the last
            // character in both branches.
            binding.enterPassword.setSelection(binding.enterPassword.length());
        });

        // Cancel clears both fields, leaves OTP mode and makes Generate OTP tappable again. The
        // form collapses back to Continue only while the cancel row is showing.
        binding.tvCancel.setOnClickListener(view -> {

            binding.enterEmail.getText().clear();
            binding.enterPassword.getText().clear();
            binding.tvGenerateOTP.setClickable(true);
            useOtpforLogin = false;

            if (binding.llCancelOr.getVisibility() == View.VISIBLE) {
                binding.enterPasswordLayout.setVisibility(View.GONE);
                binding.enterOTPLayout.setVisibility(View.GONE);
                binding.llSignIn.setVisibility(View.GONE);
                binding.llCancelOr.setVisibility(View.GONE);
                binding.llContiune.setVisibility(View.VISIBLE);
            }


        });

        // Empty input and input accepted by isValidMail both show the enter-mobile error. Anything
        // else goes to sendOTP, which applies its own ten-digit and isValidMobile checks before
        // calling the server.
        binding.tvGenerateOTP.setOnClickListener(view -> {
            if (binding.enterEmail.getText().toString().trim().equalsIgnoreCase(""))
                Util.showCustomEpaperToastError(EvolokSignIn.this, getString(R.string.enter_your_mobile));
            else if (Util.isValidMail(binding.enterEmail.getText().toString().trim()))
                Util.showCustomEpaperToastError(EvolokSignIn.this, getString(R.string.enter_your_mobile));
            else
                sendOTP(true, binding.enterEmail.getText().toString().trim());
        });


        // Resend hides itself until the countdown's onFinish shows it again. It passes true, so
        // sendOTP skips its empty-OTP check.
        binding.resendOTP.setOnClickListener(view -> {
            binding.resendOTP.setVisibility(View.GONE);
            sendOTP(true, binding.enterEmail.getText().toString().trim());
        });


        // Returning false lets the touch continue to the EditText's own handling, so focus, cursor
        // and keyboard behave normally. The same applies to the password and OTP fields below.
        binding.enterEmail.setOnTouchListener((view, motionEvent) -> {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        });

        binding.enterEmail.addTextChangedListener(new TextWatcher() {

                                                      @Override
                                                      public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                          // Generate OTP appears only for exactly ten digits
                                                          // that also pass isValidMobile; ten digits such as
                                                          // 9876543210 qualify if that check accepts them. An
                                                          // email, nine digits or any letter hide it.
                                                          // INVISIBLE keeps its space, so the row does not
                                                          // shift while typing.
                                                          if (Util.isValidMail(binding.enterEmail.getText().toString().trim()) && binding.enterEmail.getText().toString().trim().contains("@"))
                                                              binding.tvGenerateOTP.setVisibility(View.INVISIBLE);
                                                          else if (binding.enterEmail.getText().toString().trim().matches("[0-9]+") && binding.enterEmail.getText().toString().trim().length() == 10
                                                                  && Util.isValidMobile(binding.enterEmail.getText().toString().trim())) {
                                                              binding.tvGenerateOTP.setVisibility(View.VISIBLE);
                                                              binding.tvGenerateOTP.setClickable(true);
                                                          } else
                                                              binding.tvGenerateOTP.setVisibility(View.INVISIBLE);


                                                      }

                                                      @Override
                                                      public void afterTextChanged(Editable editable) {
                                                      }


                                                      @Override
                                                      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                      }
                                                  }
        );


        binding.enterPassword.setOnTouchListener((view, motionEvent) -> {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        });


        binding.enterOTP.setOnTouchListener((view, motionEvent) -> {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        });

        // The hint mentions mobile numbers only in the India build path; elsewhere it asks for
        // email only, matching the mobile branches that require checkIfCountryIndia.
        if (Util.checkIfCountryIndia()) binding.enterEmail.setHint(getString(R.string.email));
        else binding.enterEmail.setHint(getString(R.string.email_only));


    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check guards the field, although onCreate assigns it before onStart can run.
        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id for the views that getIds registered with this listener. Ids
        // without a case are ignored.
        switch (view.getId()) {

            // The checks run in order: empty input, then an India-only ten-digit mobile that
            // passes isValidMobile, then an email containing "@" that passes isValidMail, and
            // anything else is invalid. For example, "98765 43210" keeps its inner space after
            // trim, fails the digits test and ends in the invalid-email branch.
            case R.id.llContiune:
                if (Util.isNetworkAvailable(EvolokSignIn.this)) {

                    if (binding.enterEmail.getText().toString().trim().equalsIgnoreCase("")) {
                        Util.showCustomEpaperToastError(EvolokSignIn.this, getString(R.string.insert_your_email));
                        binding.emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
                    } else if (!binding.enterEmail.getText().toString().trim().contains("@") && Util.checkIfCountryIndia() && binding.enterEmail.getText().toString().trim().matches("[0-9]+") && binding.enterEmail.getText().toString().trim().length() == 10
                            && Util.isValidMobile(binding.enterEmail.getText().toString().trim())) {

                        // When Continue is showing, it is hidden and the password row, Sign In,
                        // Generate OTP and the cancel row appear. The else branch puts the
                        // collapsed form back and flags the mobile number as invalid.
                        if (!binding.enterEmail.getText().toString().trim().equalsIgnoreCase("") && binding.llContiune.getVisibility() == View.VISIBLE) {
                            binding.llContiune.setVisibility(View.GONE);
                            binding.enterOTPLayout.setVisibility(View.GONE);
                            binding.enterPasswordLayout.setVisibility(View.VISIBLE);
                            binding.tvGenerateOTP.setVisibility(View.VISIBLE);
                            binding.llSignIn.setVisibility(View.VISIBLE);
                            binding.enterPasswordLayout.setVisibility(View.VISIBLE);
                            binding.llCancelOr.setVisibility(View.VISIBLE);
                        } else {
                            binding.enterPasswordLayout.setVisibility(View.GONE);
                            binding.enterOTPLayout.setVisibility(View.GONE);
                            binding.llSignIn.setVisibility(View.GONE);
                            binding.llCancelOr.setVisibility(View.VISIBLE);
                            binding.tvGenerateOTP.setVisibility(View.INVISIBLE);
                            binding.enterPasswordLayout.setVisibility(View.GONE);
                            binding.llContiune.setVisibility(View.VISIBLE);
                            Util.showCustomEpaperToastError(EvolokSignIn.this, getString(R.string.mobile_not_valid));
                            binding.emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
                        }
                    } else if (Util.isValidMail(binding.enterEmail.getText().toString().trim()) && binding.enterEmail.getText().toString().trim().contains("@")) {

                        // Mirrors the mobile branch, but Generate OTP stays invisible because OTP
                        // login is only offered for mobile numbers.
                        if (binding.llContiune.getVisibility() == View.VISIBLE) {
                            binding.llContiune.setVisibility(View.GONE);
                            binding.llCancelOr.setVisibility(View.VISIBLE);
                            binding.tvGenerateOTP.setVisibility(View.INVISIBLE);
                            binding.enterOTPLayout.setVisibility(View.GONE);
                            binding.enterPasswordLayout.setVisibility(View.VISIBLE);
                            binding.llSignIn.setVisibility(View.VISIBLE);
                        } else {
                            binding.enterPasswordLayout.setVisibility(View.GONE);
                            binding.llSignIn.setVisibility(View.GONE);
                            binding.llCancelOr.setVisibility(View.GONE);
                            binding.tvGenerateOTP.setVisibility(View.INVISIBLE);
                            binding.enterOTPLayout.setVisibility(View.GONE);
                            binding.enterPasswordLayout.setVisibility(View.GONE);
                            binding.llContiune.setVisibility(View.VISIBLE);

                            // The message differs by country in the same way as the field hint set
                            // in getIds.
                            if (Util.checkIfCountryIndia()) {
                                Util.showCustomEpaperToastError(EvolokSignIn.this, getString(R.string.email_not_valid));
                                binding.emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
                            } else {
                                Util.showCustomEpaperToastError(EvolokSignIn.this, getString(R.string.enter_valid_email));
                                binding.emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
                            }
                        }
                    } else {
                        // Fallback for input that is neither a usable mobile number in this
                        // country nor a valid email; the field underline turns the error colour.
                        Util.showCustomEpaperToastError(EvolokSignIn.this, getString(R.string.email_not_valid));
                        binding.emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
                    }
                } else {
                    // Offline taps only toast. No form state changes, so the user can retry from
                    // the same place.
                    Toast.makeText(this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.llSignIn:

                // useOtpforLogin decides whether the OTP or the password field is read. Both
                // values are trimmed before validation.
                if (Util.isNetworkAvailable(EvolokSignIn.this)) {
                    if (useOtpforLogin)
                        loginWithOTP(binding.enterEmail.getText().toString().trim(), binding.enterOTP.getText().toString().trim());
                    else
                        continueLogin(binding.enterEmail.getText().toString().trim(), binding.enterPassword.getText().toString().trim());
                } else
                    Toast.makeText(this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();


                break;
            // Hands login to EvolokLoginFacebook with the entry point and finishes this screen, so
            // that activity owns the routing after login.
            case R.id.llFbLogin:
                if (Util.isNetworkAvailable(EvolokSignIn.this)) {
                    Intent intent1 = new Intent(EvolokSignIn.this, EvolokLoginFacebook.class);
                    intent1.putExtra("isLogin", true);
                    intent1.putExtra("from", from);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    finish();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.llGoogleLogin: {

                if (Util.isNetworkAvailable(EvolokSignIn.this)) {
                    // The sign-in intent's result returns to onActivityResult under RC_SIGN_IN. A
                    // null client makes the tap do nothing.
                    if (mGoogleApiClient != null) {
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                        startActivityForResult(signInIntent, RC_SIGN_IN);
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Both sign-up entries open EvolokSignUp without finishing, so this screen stays
            // underneath and its onResume runs again on return.
            case R.id.tvSignUp:
            case R.id.emailErrorSignup:
                Intent intent = new Intent(EvolokSignIn.this, EvolokSignUp.class);
                intent.putExtra("from", from);
                intent.putExtra("isBackButtonVisible", isBackButtonVisible);
                startActivity(intent);

                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;

            // Finishes without the deep-link cleanup that onKeyUp performs for the hardware back
            // key.
            case R.id.llBack:
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;

            // This screen stays open. On return, onResume checks forgotPasswordDone and may jump
            // to EvolokChangePassword.
            case R.id.tv_forgot_password:
                Intent forgotPasswordIntent = new Intent(EvolokSignIn.this, EvolokForgotPassword.class);
                forgotPasswordIntent.putExtra("from", from);
                startActivity(forgotPasswordIntent);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;

            case R.id.tvSeePlans:
                try {
                    SharedPreferences pref;
                    pref = getSharedPreferences("pref_parsing", MODE_PRIVATE);
                    // The base URL comes from "pref_parsing", filled by getMenuApiResponse. With
                    // an empty value the Uri is only the query string. A failure to start the
                    // viewer shows the retry message.
                    String PREF_SSO_REDIRECT_URL = pref.getString("PREF_SSO_REDIRECT_URL", "");
                    // A stored base B becomes B followed by the fixed query marking the epaper
                    // purchase campaign for the android platform.
                    PREF_SSO_REDIRECT_URL = PREF_SSO_REDIRECT_URL + "?utm_campaign_name=epaper&utm_campaign_type=purchase&utm_campaign_platform=android";

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PREF_SSO_REDIRECT_URL)));


                } catch (Exception e) {
                    Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                }

                // Analytics runs after the viewer attempt, whether it opened or not, and any of
                // its errors are ignored.
                try {
                    Util.sendEventGAFirebaseTwoAttribute("Choose_Plan", "Platform", "Android", "Device_type", deviceType);
                    Util.getInstance().sendEventGAFirebase(this, "Choose_Plan", "CLICKED", "");
                } catch (Exception ignore) {
                }
                break;
        }
    }


    // Login with otp
    private void loginWithOTP(String userName, String otp) {
        // userName is the mobile number. The number must be exactly 10
        // digits and pass isValidMobile, and the OTP must be non-empty, before anything is sent.
        if (userName.matches("[0-9]+") && userName.length() == 10) {

            // Every failure in the validation chain shows the same mobile-not-valid toast; only an
            // empty OTP gets its own message.
            if (Util.isValidMobile(userName)) {

                if (otp.equalsIgnoreCase("")) {
                    Util.showCustomEpaperToastError(EvolokSignIn.this, getString(R.string.enter_your_OTP));
                } else {

                    // Step one sends the stored request id and the typed OTP. On 200 or 201 with a
                    // body, the returned session ids are saved before step two, evolokLogin with
                    // the mobile number and an empty password, fetches the user body passed to
                    // successful.
                    EvolokApiCalls.evolokVerifyOTP((isSuccessful, response) -> {
                        binding.progressBar.setVisibility(View.GONE);
                        if (isSuccessful) {
                            try {

                                // A code other than 200 or 201 shows the wrong-username message.
                                // An accepted code with no body, or a body that fails JSON
                                // parsing, shows the retry message instead.
                                if (response.code() == 200 || response.code() == 201)
                                    if (response.body() != null) {
                                        JSONObject jsonObject = new JSONObject(response.body().string());
                                        Util.saveEvolokSessionIds(jsonObject);
                                        Util.showCustomEpaperToast(EvolokSignIn.this, getString(R.string.otp_verified));
                                        // The progress bar is shown again for the second call, and
                                        // each callback hides it before it looks at the result.
                                        binding.progressBar.setVisibility(View.VISIBLE);

                                        EvolokApiCalls.evolokLogin((isLoginSuccess, response1) -> {
                                            binding.progressBar.setVisibility(View.GONE);
                                            if (isLoginSuccess) {
                                                try {

                                                    // The OTP path also records the login as "Logged in
                                                    // via Email", using the mobile number as the
                                                    // username.
                                                    if (response1.code() == 200 || response1.code() == 201)
                                                        successful(EvolokSignIn.this, response1.body(), userName, "Logged in via Email");
                                                    else
                                                        Util.showErrorMessage(EvolokSignIn.this, getString(R.string.wrong_username));
                                                } catch (Exception e) {
                                                    Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                                                }
                                            } else
                                                Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                                        }, EvolokSignIn.this, userName, "");

                                    } else
                                        Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                                else
                                    Util.showErrorMessage(EvolokSignIn.this, getString(R.string.wrong_username));


                            } catch (Exception e) {
                                Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                            }
                        } else
                            Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));

                    }, EvolokSignIn.this, oneTimePasswordRequestId, otp);
                }
            } else {
                Util.showCustomEpaperToastError(EvolokSignIn.this, getString(R.string.mobile_not_valid));
            }

        } else {
            Util.showCustomEpaperToastError(EvolokSignIn.this, getString(R.string.mobile_not_valid));
        }

    }


    // OTP on mobile
    private void sendOTP(boolean startResendTimer, String enterEmail) {

        binding.enterPassword.getText().clear();

        if (!startResendTimer && binding.enterOTP.getText().toString().trim().equalsIgnoreCase("")) {
            Util.showCustomEpaperToast(EvolokSignIn.this, getString(R.string.enter_your_OTP));
        } else if (enterEmail.matches("[0-9]+") && enterEmail.length() == 10) {

            if (Util.isValidMobile(enterEmail)) {

                binding.progressBar.setVisibility(View.VISIBLE);

                // The number is sent with the "mobile_number" and "mobile" arguments. Only 200 or
                // 201 puts the screen into OTP mode.
                EvolokApiCalls.evolokSendOTP((isSuccessful, response) -> {
                    binding.progressBar.setVisibility(View.GONE);
                    if (isSuccessful) {
                        try {

                            if (response.code() == 200 || response.code() == 201) {

                                // The countdown starts before the body is parsed, so the resend
                                // delay runs even if the request id cannot be read afterwards.
                                startTimer();

                                // From here on Sign In verifies an OTP instead of checking a
                                // password, until Cancel. Only this success path sets the flag.
                                useOtpforLogin = true;
                                // The password row is swapped for the OTP row, and Cancel appears
                                // so the user can return to password login.
                                binding.enterPasswordLayout.setVisibility(View.GONE);
                                binding.tvCancel.setVisibility(View.VISIBLE);
                                binding.enterOTPLayout.setVisibility(View.VISIBLE);
                                binding.tv2.setText("Please enter the OTP sent to below mentioned email/mobile for verification");
                                binding.resendOTP.setVisibility(View.GONE);
                                // Further taps on Generate OTP are blocked. Cancel, or typing a
                                // new valid mobile number, makes it clickable again.
                                binding.tvGenerateOTP.setClickable(false);

                                // A missing oneTimePasswordRequestId key throws a JSONException,
                                // which the catch turns into the retry message. The screen is
                                // already in OTP mode at that point.
                                if (response.body() != null) {
                                    JSONObject jsonObject = new JSONObject(response.body().string());
                                    oneTimePasswordRequestId = jsonObject.getString("oneTimePasswordRequestId");

                                    Util.showCustomEpaperToast(EvolokSignIn.this, getString(R.string.otp_sent));
                                } else
                                    Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));


                            } else if (response.code() == 404)
                                Util.showErrorMessage(EvolokSignIn.this, getString(R.string.mobile_not_registered));
                            else
                                Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                        } catch (Exception e) {
                            Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                        }
                    } else
                        Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                }, EvolokSignIn.this, enterEmail, "mobile_number", "mobile");

            } else {
                Util.showCustomEpaperToastError(EvolokSignIn.this, getString(R.string.mobile_not_valid));
            }
        } else {
            Util.showCustomEpaperToastError(EvolokSignIn.this, getString(R.string.mobile_not_valid));
        }
    }


    // ---- > User 2nd step Password
    private void continueLogin(String username, String password) {
        // The outer try catches exceptions thrown while validating or starting the calls.
        // Exceptions inside the callbacks are handled by their own try blocks.
        try {
            // The order matters: emptiness is checked before format, so an empty username reports
            // a missing email even when the password is also empty.
            if (username.equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(EvolokSignIn.this, getString(R.string.insert_your_email));
                binding.emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
            } else if (password.equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(EvolokSignIn.this, getString(R.string.enter_your_password));
                binding.passwordView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
            } else if (!username.equalsIgnoreCase("") && username.contains("@") && !password.equalsIgnoreCase("")) {

                binding.progressBar.setVisibility(View.VISIBLE);
                // Registers a session with the "email_address" and "default" arguments. On a 2xx
                // reply with a body, the ids are saved and evolokLogin runs with the same username
                // and password.
                EvolokApiCalls.evolokSessionRegistration((isSuccessful, response) -> {

                    binding.progressBar.setVisibility(View.GONE);
                    if (isSuccessful) {
                        try {
                            // isSuccessful accepts any 2xx code, wider than the explicit 200 or
                            // 201 test in the OTP paths. Any other code shows wrong-username.
                            if (response.isSuccessful()) {

                                if (response.body() != null) {
                                    JSONObject jsonObject = new JSONObject(response.body().string());
                                    Util.saveEvolokSessionIds(jsonObject);

                                    binding.progressBar.setVisibility(View.VISIBLE);

                                    // Progress was re-shown just above, so this callback hides it
                                    // before deciding the outcome.
                                    EvolokApiCalls.evolokLogin((isLoginSuccess, response1) -> {
                                        binding.progressBar.setVisibility(View.GONE);
                                        if (isLoginSuccess) {
                                            try {

                                                if (response1.isSuccessful()) {
                                                    successful(EvolokSignIn.this, response1.body(), username, "Logged in via Email");
                                                } else {
                                                    Util.showErrorMessage(EvolokSignIn.this, getString(R.string.wrong_username));
                                                }

                                            } catch (Exception e) {
                                                Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                                            }
                                        } else {
                                            Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                                        }
                                    }, EvolokSignIn.this, username, password);
                                } else {
                                    Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                                }
                            } else {
                                Util.showErrorMessage(EvolokSignIn.this, getString(R.string.wrong_username));
                            }

                        } catch (Exception e) {
                            Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                        }
                    } else {
                        Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                    }
                }, EvolokSignIn.this, username, password, "email_address", "default");

            } else if (!username.contains("@") && !password.equalsIgnoreCase("") && Util.checkIfCountryIndia() && username.matches("[0-9]+") && username.length() == 10
                    && Util.isValidMobile(username)) {

                binding.progressBar.setVisibility(View.VISIBLE);
                // Same two-step chain as the email branch, but the session is registered with the
                // "mobile_number" and "mobile" arguments.
                EvolokApiCalls.evolokSessionRegistration((isSuccessful, response) -> {

                    binding.progressBar.setVisibility(View.GONE);
                    if (isSuccessful) {
                        try {
                            if (response.isSuccessful()) {

                                if (response.body() != null) {
                                    JSONObject jsonObject3 = new JSONObject(response.body().string());
                                    Util.saveEvolokSessionIds(jsonObject3);

                                    binding.progressBar.setVisibility(View.VISIBLE);
                                    EvolokApiCalls.evolokLogin((isLoginSuccess, response1) -> {

                                        binding.progressBar.setVisibility(View.GONE);
                                        if (isLoginSuccess) {
                                            try {

                                                if (response1.isSuccessful()) {
                                                    successful(EvolokSignIn.this, response1.body(), username, "Logged in via Email");
                                                } else {
                                                    Util.showErrorMessage(EvolokSignIn.this, getString(R.string.wrong_username));
                                                }

                                            } catch (Exception e) {
                                                Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                                            }
                                        } else {
                                            Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                                        }
                                    }, EvolokSignIn.this, username, password);
                                } else {
                                    Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                                }
                            } else {
                                Util.showErrorMessage(EvolokSignIn.this, getString(R.string.wrong_username));
                            }

                        } catch (Exception e) {
                            Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                        }
                    } else {
                        Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                    }
                }, EvolokSignIn.this, username, password, "mobile_number", "mobile");

            } else {
                // Input with a non-empty password that matches neither the email nor the mobile
                // rule shows the country-specific invalid message.
                if (Util.checkIfCountryIndia()) {
                    Util.showCustomEpaperToastError(EvolokSignIn.this, getString(R.string.email_not_valid));
                    binding.emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
                } else {
                    Util.showCustomEpaperToastError(EvolokSignIn.this, getString(R.string.enter_valid_email));
                    binding.emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_error_view_color)));
                }

            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Final step for every login path: it saves the user details, shows the success toast and
     * routes by from. initial opens the home page with journey analytics, FROM_WEBVIEW opens
     * WebPage at the stored redirect URL, and FROM_ARTICLE opens home with the story id. Any other
     * value, such as settings or empty, opens nothing and just finishes, back to the previous
     * screen.
     */
    private void successful(Context context, JsonElement body, String username, String loginVia) {

        try {
            // Every caller passes this activity as the context; getString below also resolves
            // through this activity.
            Util.saveUserDetailsEvolokSSO(context, body, username, loginVia);
            Util.showCustomEpaperToast(context, getString(R.string.logged_in_successfully));

            if (!from.equalsIgnoreCase("initial")) {

                if (from.equalsIgnoreCase("FROM_WEBVIEW")) {

                    Intent intentWebView = new Intent(this, WebPage.class);
                    // With no stored redirect URL the default is the empty string, so WebPage
                    // receives an empty url extra.
                    intentWebView.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", ""));
                    intentWebView.putExtra("category", "evolok_subscription");
                    startActivity(intentWebView);


                } else if (from.equalsIgnoreCase("FROM_ARTICLE")) {
                    Intent intnew = new Intent(getApplicationContext(), HomePageActivity.class);
                    intnew.putExtra("storyID", storyId);
                    intnew.putExtra("from", "FROM_ARTICLE");
                    intnew.putExtra("isRedirectFromLogin", "registration");
                    startActivity(intnew);
                    // from is cleared after routing; the activity finishes right after.
                    from = "";
                }
            } else {

                try {
                    if (Util.DeviceType(EvolokSignIn.this)) {
                        deviceType = "Tablet";
                    }

                    MoEngageTab.setMoEngageTapTwoAttribute(EvolokSignIn.this, "User_Journey_Signin", "Platform", "Android", "Device_type", deviceType);
                    Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signin", "Platform", "Android", "Device_type", deviceType);

                } catch (Exception ignore) {
                }

                Intent intentH = new Intent(getApplicationContext(), HomePageActivity.class);
                intentH.putExtra("itemPosition", 0);
                intentH.putExtra("from", "city");
                intentH.putExtra("isRedirectFromLogin", "registration");
                startActivity(intentH);
                from = "";
            }

            // finish and the transition run only if nothing above threw. The surrounding catch
            // ignores errors, so a failure here leaves the user on this screen.
            finish();

            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } catch (Exception ignore) {
        }
    }


    /**
     * Counts 30 seconds in one-second ticks, with each tick showing whole seconds, so 29500 ms
     * left shows "29 sec". Each call creates a new timer, and onFinish clears the label and
     * reveals Resend.
     */
    private void startTimer() {
        new CountDownTimer(30000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // The try keeps a tick that arrives after the views are gone from crashing the
                    // app.
                    binding.tvTimer.setText((millisUntilFinished / 1000) + " sec");
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onFinish() {
                binding.tvTimer.setText("");
                binding.resendOTP.setVisibility(View.VISIBLE);
                binding.resendOTP.setClickable(true);
            }
        }.start();
    }

    /**
     * Required by enableAutoManage. Failures are ignored, and the Google button still tries to
     * start sign-in whenever the client field is non-null.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two request codes are handled here: the Google sign-in result and REQUEST_CODE_FINISH.
        // Other codes only reach super.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {

            // Signing out clears the client's remembered account, so the next tap offers account
            // choice again. The result intent in data still carries this attempt's account.
            if (mGoogleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            }

            // Reconnect unless a connection is already in progress, so the client is ready for the
            // next sign-in tap.
            if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting())
                mGoogleApiClient.connect();

            if (data != null) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result != null) {
                    // The progress bar stays up while the token fetch and API calls run;
                    // handleSignInResult and its callbacks hide it.
                    if (binding.progressBar.getVisibility() == View.GONE)
                        binding.progressBar.setVisibility(View.VISIBLE);

                    handleSignInResult(result);
                } else
                    Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
            } else
                Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));

        } else if (requestCode == REQUEST_CODE_FINISH) {
            // An OK result routes exactly as successful does for initial, FROM_WEBVIEW and
            // FROM_ARTICLE, then finishes. Any other result leaves the screen open.
            if (resultCode == Activity.RESULT_OK) {

                if (from.equalsIgnoreCase("initial")) {
                    try {
                        if (Util.DeviceType(EvolokSignIn.this)) {
                            deviceType = "Tablet";
                        }

                        MoEngageTab.setMoEngageTapTwoAttribute(EvolokSignIn.this, "User_Journey_Signin", "Platform", "Android", "Device_type", deviceType);
                        Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signin", "Platform", "Android", "Device_type", deviceType);

                    } catch (Exception ignore) {
                    }

                    Intent intentH = new Intent(getApplicationContext(), HomePageActivity.class);
                    intentH.putExtra("itemPosition", 0);
                    intentH.putExtra("from", "city");
                    intentH.putExtra("isRedirectFromLogin", "registration");
                    startActivity(intentH);
                    from = "";
                } else {

                    if (from.equalsIgnoreCase("FROM_WEBVIEW")) {
                        Intent intentWebView = new Intent(this, WebPage.class);
                        intentWebView.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", ""));
                        intentWebView.putExtra("category", "evolok_subscription");
                        startActivity(intentWebView);

                    } else if (from.equalsIgnoreCase("FROM_ARTICLE")) {
                        Intent intnew = new Intent(getApplicationContext(), HomePageActivity.class);
                        intnew.putExtra("storyID", storyId);
                        intnew.putExtra("from", "FROM_ARTICLE");
                        intnew.putExtra("isRedirectFromLogin", "registration");
                        startActivity(intnew);
                        from = "";
                    }
                }
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        }
    }

    /**
     * Gets an OAuth access token for the signed-in account on a background thread, exchanges it
     * through evolokLoginSocialGoogle for session ids, then calls evolokLogin with the account
     * email. A 400 whose code marks the email as already used hands off to EvolokSignInLinking
     * instead.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result != null) {
            if (result.isSuccess()) {

                GoogleSignInAccount acct = result.getSignInAccount();

                if (acct != null) {

                    // If reading the email throws, it stays empty and that empty value is sent as
                    // the username.
                    String mEmail = "";
                    try {
                        mEmail = acct.getEmail();
                    } catch (Exception ignore) {
                    }
                    // A final copy is needed because the lambdas below capture it, and lambdas can
                    // only capture effectively final locals.
                    String finalMEmail = mEmail;
                    // GoogleAuthUtil.getToken blocks on network work and must not run on the main
                    // thread, hence AsyncTask.execute.
                    AsyncTask.execute(() -> {
                        try {
                            // The "oauth2:email profile" scope string makes getToken return an
                            // OAuth access token. That token, the client id, the platform name and
                            // the email go to the social login call.
                            String token = GoogleAuthUtil.getToken(EvolokSignIn.this, Objects.requireNonNull(acct.getAccount()), "oauth2:email profile", new Bundle());

                            EvolokApiCalls.evolokLoginSocialGoogle((isSuccessful, response) -> {
                                if (isSuccessful) {
                                    try {
                                        if (response.isSuccessful()) {

                                            if (response.body() != null) {
                                                String responseString = response.body().string();
                                                JSONObject jsonObject = new JSONObject(responseString);
                                                Util.saveEvolokSessionIds(jsonObject);

                                                EvolokApiCalls.evolokLogin((isLoginSuccess, response1) -> {
                                                    if (isLoginSuccess) {
                                                        try {

                                                            if (response1.isSuccessful()) {
                                                                successful(EvolokSignIn.this, response1.body(), finalMEmail, "Logged in via Google");
                                                            } else
                                                                Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));

                                                        } catch (Exception e) {
                                                            Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                                                        }
                                                    } else
                                                        Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                                                }, EvolokSignIn.this, finalMEmail, "");


                                            } else
                                                Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));


                                            // The progress bar is hidden right after evolokLogin
                                            // is started, not when it completes, so the second
                                            // call runs without a visible spinner.
                                            if (binding.progressBar.getVisibility() == View.VISIBLE)
                                                binding.progressBar.setVisibility(View.GONE);

                                        } else if (response.code() == 400) {
                                            if (response.errorBody() != null) {

                                                JSONObject jObjError = new JSONObject(response.errorBody().string());

                                                if (jObjError.getString("code").equalsIgnoreCase(getString(R.string.social_email_in_use))) {
                                                    // The conflicting id is read from index 2 of "args",
                                                    // so the array needs at least three entries. A
                                                    // shorter array throws, and the catch shows the
                                                    // retry message.
                                                    String idInUse = jObjError.getJSONArray("args").get(2).toString();

                                                    Intent intent1 = new Intent(EvolokSignIn.this, EvolokSignInLinking.class);
                                                    intent1.putExtra("from", from);
                                                    intent1.putExtra("idInUse", idInUse);
                                                    intent1.putExtra("access_token", token);
                                                    intent1.putExtra("client_id", getString(R.string.google_client_id));
                                                    intent1.putExtra("platform", getString(R.string.platform_google));
                                                    startActivity(intent1);
                                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                                }
                                            } else
                                                Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));

                                            if (binding.progressBar.getVisibility() == View.VISIBLE)
                                                binding.progressBar.setVisibility(View.GONE);
                                        } else {
                                            Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                                            if (binding.progressBar.getVisibility() == View.VISIBLE)
                                                binding.progressBar.setVisibility(View.GONE);
                                        }


                                    } catch (Exception e) {
                                        Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                                        if (binding.progressBar.getVisibility() == View.VISIBLE)
                                            binding.progressBar.setVisibility(View.GONE);
                                    }
                                } else {
                                    Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
                                    if (binding.progressBar.getVisibility() == View.VISIBLE)
                                        binding.progressBar.setVisibility(View.GONE);
                                }
                            }, EvolokSignIn.this, token, getString(R.string.google_client_id), getString(R.string.platform_google), finalMEmail);

                        } catch (IOException | GoogleAuthException e) {
                            // Only these two exception types are caught here. They hide progress
                            // without a message, and runOnUiThread is needed because this block
                            // runs on the background thread.
                            runOnUiThread(() -> {
                                if (binding.progressBar.getVisibility() == View.VISIBLE)
                                    binding.progressBar.setVisibility(View.GONE);
                            });
                        }
                    });
                } else
                    Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
            } else {

                // An unsuccessful result, such as a cancelled account picker, hides progress
                // without any message.
                if (binding.progressBar.getVisibility() == View.VISIBLE)
                    binding.progressBar.setVisibility(View.GONE);
            }
        } else {
            Util.showErrorMessage(EvolokSignIn.this, getString(R.string.try_again));
            if (binding.progressBar.getVisibility() == View.VISIBLE)
                binding.progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // EvolokSignInLinking is started by handleSignInResult. The flag is cleared before routing
        // so a later resume does not route a second time. Routing follows the same rules as
        // successful.
        if (SharedPrefManager.read("callBackFromEvolokSignInLinking", false)) {

            SharedPrefManager.write("callBackFromEvolokSignInLinking", false);

            if (from.equalsIgnoreCase("initial")) {
                try {
                    if (Util.DeviceType(EvolokSignIn.this)) {
                        deviceType = "Tablet";
                    }

                    MoEngageTab.setMoEngageTapTwoAttribute(EvolokSignIn.this, "User_Journey_Signin", "Platform", "Android", "Device_type", deviceType);
                    Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signin", "Platform", "Android", "Device_type", deviceType);

                } catch (Exception ignore) {
                }

                Intent intentH = new Intent(getApplicationContext(), HomePageActivity.class);
                intentH.putExtra("itemPosition", 0);
                intentH.putExtra("from", "city");
                intentH.putExtra("isRedirectFromLogin", "registration");
                startActivity(intentH);
                from = "";
            } else {

                if (from.equalsIgnoreCase("FROM_WEBVIEW")) {
                    Intent intentWebView = new Intent(this, WebPage.class);
                    intentWebView.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", ""));
                    intentWebView.putExtra("category", "evolok_subscription");
                    startActivity(intentWebView);
                } else if (from.equalsIgnoreCase("FROM_ARTICLE")) {
                    Intent intnew = new Intent(getApplicationContext(), HomePageActivity.class);
                    intnew.putExtra("storyID", storyId);
                    intnew.putExtra("from", "FROM_ARTICLE");
                    intnew.putExtra("isRedirectFromLogin", "registration");
                    startActivity(intnew);
                    from = "";
                }

            }
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        }

        if (forgotPasswordDone) {
            // Proceeds only once a GUID is stored. Otherwise the flag stays set and is checked
            // again on the next resume.
            if (!SharedPrefManager.read("EVOLOK_SSO_GUID", "").equalsIgnoreCase("")) {
                forgotPasswordDone = false;
                startActivity(new Intent(this, EvolokChangePassword.class));
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The hardware back key on the initial journey, or after a deep-link redirect, clears the
        // stored deep-link values and closes every activity in this task with finishAffinity.
        // Otherwise only this screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (from.equalsIgnoreCase("initial") || SharedPrefManager.read("isRedirectFromDeeplink", false)) {
                SharedPrefManager.write("deepLinkPostType", "");
                SharedPrefManager.write("deepLinkPostId", "");
                SharedPrefManager.write("deepLinkUrl", "");
                SharedPrefManager.write("isRedirectFromDeeplink", false);
                finishAffinity();
            } else {
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        }
        // super still runs after either branch, so the framework's own key handling is not
        // skipped.
        return super.onKeyUp(keyCode, event);
    }


    // Menu Api
    private void getMenuApiResponse() {

        // A dedicated client with a 30-second connect timeout and the app's user-agent
        // interceptor, separate from RetrofitClient.
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.connectTimeout(30, TimeUnit.SECONDS);
        okHttpClient.addInterceptor(new UserAgentInterceptor());


        Retrofit retrofitB = new Retrofit.Builder().baseUrl("https://feeds.example/app-feed-2018/ie/live/").client(okHttpClient.build()).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface apiService = retrofitB.create(ApiInterface.class);
        // The path is resolved against the fixed base URL of the builder above, and the body is
        // parsed into MenuModel by Gson.
        Call<MenuModel> call = apiService.getMenuResponse("menu.json");
        call.enqueue(new Callback<MenuModel>() {
            @Override
            public void onResponse(Call<MenuModel> call, Response<MenuModel> response) {
                // Only a 200 with a body updates anything. Other codes and onFailure leave every
                // stored value as it was.
                if (response.code() == 200) {
                    if (response.body() != null) {

                        MenuModel menuModel = response.body();
                        // Values go to two stores: the "pref_parsing" file, which the See Plans
                        // click reads for PREF_SSO_REDIRECT_URL, and SharedPrefManager, from which
                        // successful reads EVOLOK_SSO_REDIRECT_URL.
                        SharedPreferences.Editor editor = getSharedPreferences("pref_parsing", MODE_PRIVATE).edit();
                        editor.putString("PREF_HOME_FEED_SEQUENCE", menuModel.getSplashscreen().getHome_feed_sequence());
                        editor.putString("prefCustomHome", menuModel.getBaseAPICalls().getMobileAppsServer());
                        editor.putBoolean("force_app_update", menuModel.getSplashscreen().getForceupdate());
                        editor.putString("ads_android_url", menuModel.getSplashscreen().getAdsAndroid());
                        editor.putString("hpap_url", menuModel.getSplashscreen().getHpap());
                        editor.putString("lpap_url", menuModel.getSplashscreen().getLpap());
                        editor.putString("ap1_url", menuModel.getSplashscreen().getAp1());
                        editor.putString("ap2_url", menuModel.getSplashscreen().getAp2());
                        editor.putString("PREF_SSP_BASE_URL", menuModel.getSplashscreen().getSsoBaseUrl());
                        editor.putString("PREF_SSO_REDIRECT_URL", menuModel.getSplashscreen().getSsoRedirectUrl());
                        editor.putString("PREF_EPAPER_SDK_BASE_URL", menuModel.getSplashscreen().getEpaperSDKBaseUrl());
                        editor.putString("PREF_DEFAULT_PREVIOUS_DAY_ISSUES", menuModel.getSplashscreen().getDefaultPreviousIssueDays());
                        editor.putString("PREF_EPAPER_API_KEY", menuModel.getSplashscreen().getEpaperAPIKey());
                        editor.putString("ads_lite_android_url", menuModel.getSplashscreen().getAdsLiteAndroid());


                        editor.putString("PREF_EPAPER_HIGHLIGHT", menuModel.getSplashscreen().getEPaperHighlight());
                        editor.putString("PREF_EPAPER_START_TIME", menuModel.getSplashscreen().getEPaperStartTime());
                        editor.putString("PREF_EPAPER_END_TIME", menuModel.getSplashscreen().getEPaperEndTime());
                        editor.putString("PREF_EPAPER_SERVER_TIME", menuModel.getSplashscreen().getEPaperServerTime());
                        editor.putString("PREF_SSO_ORDER_URL", menuModel.getSplashscreen().getSsoMyOrderURL());

                        editor.putString("PREF_HOME_BREAKING_URL", menuModel.getSplashscreen().getHome_breaking());

                        editor.putString("PREF_VISUAL_STORY_ENABLE", menuModel.getVisualStories().getVisual_active());
                        editor.putString("PREF_VISUAL_STORY_URL", menuModel.getVisualStories().getVisual_api());
                        editor.putString("PREF_UA_API_URL", menuModel.getSplashscreen().getUaAPIUrl());
                        // apply writes to disk asynchronously, but later reads of "pref_parsing"
                        // in this process see the new values at once.
                        editor.apply();

                        SharedPrefManager.write("EVOLOK_SSO_URL", menuModel.getSplashscreen().getEvolokSSOUrl());
                        SharedPrefManager.write("EVOLOK_GET_TOKEN", menuModel.getSplashscreen().getEvolokGetToken());

                        SharedPrefManager.write("userJourneyApi", menuModel.getUserJourney().getUserjourney_api());
                        // Stores the skip flag from the menu, but the field and button are not
                        // updated here. getLoginSkipResponse below overwrites the same key with
                        // the user-journey value.
                        SharedPrefManager.write("is_login_skip_enable", menuModel.getSplashscreen().getSkipLoginEnable());
                        SharedPrefManager.write("sso_user_central_token", menuModel.getSplashscreen().getSsoUserCentralToken());
                        SharedPrefManager.write("ssoUserSubscription", menuModel.getSplashscreen().getSsoUserSubscription());
                        SharedPrefManager.write("uaUserSubscription", menuModel.getSplashscreen().getUaUserSubscription());
                        SharedPrefManager.write("isUserJourneyEnable", menuModel.getUserJourney().getUserjourney_active());
                        SharedPrefManager.write("EVOLOK_SSO_MY_ORDER_URL", menuModel.getSplashscreen().getEvolokSSOMyOrderURL());
                        SharedPrefManager.write("EVOLOK_SSO_REDIRECT_URL", menuModel.getSplashscreen().getEvolokSSORedirectUrl());
                        SharedPrefManager.write("EVOLOK_SSO_DIGITAL_REDIRECT_URL", menuModel.getSplashscreen().getEvolokSSODigitalRedirectUrl());
                        SharedPrefManager.write("EVOLOK_SOCIAL_REDIRECT_URL", menuModel.getSplashscreen().getEvolokSocialRedirectUrl());
                        SharedPrefManager.write("EVOLOK_NOTIFIER_URL", menuModel.getSplashscreen().getEvolokNotifierUrl());
                        SharedPrefManager.write("EVOLOK_SSO_USE", menuModel.getSplashscreen().getUseEvolokSSO());
                        SharedPrefManager.write("EVOLOK_METERING_URL", menuModel.getSplashscreen().getEvolokMeteringUrl());
                        SharedPrefManager.write("UA_GEO_IP_URL", menuModel.getSplashscreen().getUaGeoIpUrl());

                        SharedPrefManager.write("ad_lite_plan_enable", menuModel.getSplashscreen().getAdLiteEnable());
                        SharedPrefManager.write("welcome_popup_json_url", menuModel.getSplashscreen().getAdLiteWelcomePopup());


                        SharedPrefManager.write("userJourneyApi", menuModel.getUserJourney().getUserjourney_api());

                        // Chains the second request using the user-journey URL that came with this
                        // menu response.
                        getLoginSkipResponse(menuModel.getUserJourney().getUserjourney_api());

                    }
                }
            }

            @Override
            public void onFailure(Call<MenuModel> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the user-flow JSON from the given URL through the shared RetrofitClient, then stores
     * its login_skip value and applies it to the Skip button.
     */
    private void getLoginSkipResponse(String url) {
        Call<UserFlowModel> userFlowModelCall = RetrofitClient.getClient().create(ApiInterface.class).getUserJsonFlow(url);
        userFlowModelCall.enqueue(new Callback<UserFlowModel>() {
            @Override
            public void onResponse(Call<UserFlowModel> call, Response<UserFlowModel> response) {
                // Any non-2xx reply, empty body or failure leaves the earlier skip value and the
                // button as they were.
                if (response.isSuccessful() && response.body() != null) {

                    UserFlowModel model = response.body();
                    SharedPrefManager.write("is_login_skip_enable", model.getLogin_skip());

                    // The field is updated along with the stored pref, so the screen and later
                    // reads agree without another prefs lookup.
                    isLoginSkipEnable = model.getLogin_skip();

                    if (isLoginSkipEnable.equalsIgnoreCase("NO"))
                        binding.btnSkip.setVisibility(View.GONE);
                    else
                        binding.btnSkip.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onFailure(Call<UserFlowModel> call, Throwable t) {

            }
        });
    }
}
