/*
 * Runs the sign-up screen. A user can register with an email address or, in India, a 10-digit
 * mobile number plus a password, or sign in through Google or a separate social-login activity.
 * The email and mobile path chains three asynchronous calls: register, then session registration,
 * whose JSON reply is stored with Util.saveEvolokSessionIds, then login, whose body goes to
 * successful(). The Google path goes through the sign-in intent, onActivityResult and
 * handleSignInResult, which fetches an OAuth token off the main thread. successful(), the
 * REQUEST_CODE_FINISH branch of onActivityResult and onResume each choose the next screen from the
 * `from` value read in onCreate.
 */
package com.lanrinia.android.oldcode.epaper.sso;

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
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.lanrinia.android.databinding.EvolokSignUpBinding;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.ieapp.WebPage;
import com.lanrinia.android.oldcode.ieapp.WebView;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;

import java.io.IOException;
import java.util.Objects;

import org.json.JSONObject;

public class EvolokSignUp extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code for the Google sign-in intent started in onClick. onActivityResult matches it
     * to read the GoogleSignInResult.
     */
    private static final int RC_SIGN_IN = 1003;
    /**
     * When a result arrives with this code and RESULT_OK, onActivityResult runs the same routing
     * as successful() but saves no user details.
     */
    private static final int REQUEST_CODE_FINISH = 1004;
    EvolokSignUpBinding binding;
    private GoogleApiClient mGoogleApiClient;
    SharedPreferences sharedPreferencesParsing;
    /**
     * Entry-point tag taken from the launching intent. Its default of "" fails every
     * equalsIgnoreCase check, so the else branches apply. It is cleared after a home-page launch.
     */
    String from = "";
    String storyId = "";
    /**
     * Either "" or whatever the launching intent carried, which may be null. It is passed on
     * unchanged when the user switches to the sign-in screen.
     */
    String isBackButtonVisible = "";
    /**
     * Starts as "Phone" and is switched to "Tablet" just before each analytics event when
     * Util.DeviceType reports a tablet. It is never switched back.
     */
    String deviceType = "Phone";
    /**
     * Read from preferences. Only "NO" (any case) hides the skip button; any other value,
     * including the "" default, shows it.
     */
    private String isSkipEnable = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode is set before super.onCreate so the activity is created with the chosen
        // theme from the start, rather than being recreated afterwards.
        if (SharedPrefManager.read("nightmode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout is inflated through data binding. Every later view access except llSignIn
        // goes through this binding object.
        binding = DataBindingUtil.setContentView(this, R.layout.evolok_sign_up);
        isSkipEnable = SharedPrefManager.read("is_login_skip_enable", "");
        // Extras are read only when "from" is present. storyID is needed only for the article
        // case, where successful() forwards it to the home page.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
            isBackButtonVisible = getIntent().getStringExtra("isBackButtonVisible");
            if (from.equalsIgnoreCase("FROM_ARTICLE")) {
                storyId = getIntent().getStringExtra("storyID");
            }
        }

        // Asks for the user's email and an ID token for the app's client ID. The same client ID
        // string is later sent with the OAuth access token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.google_client_id))
                .build();
        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // unresolved connection errors to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        if (isSkipEnable.equalsIgnoreCase("NO")) {
            binding.btnSkip.setVisibility(View.GONE);
        } else {
            binding.btnSkip.setVisibility(View.VISIBLE);
        }
        // Skip logs the same event to both analytics helpers, then opens the home page at item 0.
        // finish() removes this screen, so back does not return to it.
        binding.btnSkip.setOnClickListener(v -> {
            if (Util.DeviceType(EvolokSignUp.this)) {
                deviceType = "Tablet";
            }
            MoEngageTab.setMoEngageTapTwoAttribute(EvolokSignUp.this, "User_Journey_Signup_Skip", "Platform", "Android", "Device_type", deviceType);
            Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signup_Skip", "Platform", "Android", "Device_type", deviceType);

            Intent i = new Intent(getApplicationContext(), HomePageActivity.class);
            i.putExtra("itemPosition", 0);
            i.putExtra("from", "city");
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        // The newsletter opt-in is pre-checked only in India. The box's state at submit time is
        // sent with the register call.
        binding.checkboxNewsletter.setChecked(Util.checkIfCountryIndia());
        sharedPreferencesParsing = getApplicationContext().getSharedPreferences(
                "pref_parsing",
                Context.MODE_PRIVATE);
        // The terms URL comes from the "pref_parsing" preferences and defaults to "".
        // LinkMovementMethod makes the embedded link tappable. If parsing, the cast or restyling
        // throws, the catch instead makes the whole text open the same URL in the in-app WebView.
        try {
            // Html.fromHtml is declared to return Spanned. If the object it returns is not a
            // Spannable, the cast throws and the fallback click handler below is installed
            // instead.
            Spannable spannable = (Spannable) Html.fromHtml("Please accept the <font color=#3967d6><a href=" + sharedPreferencesParsing.getString("prefTermsconditions", "") + " target=\"_blank\">Terms & Conditions</a></font> to continue.");
            binding.evolokTC.setMovementMethod(LinkMovementMethod.getInstance());
            Spannable sp = removeUnderlines(spannable);
            binding.evolokTC.setText(sp);
        } catch (Exception e) {
            binding.evolokTC.setOnClickListener(v -> {
                SharedPreferences sharedPreferencesParsing = getApplicationContext().getSharedPreferences(
                        "pref_parsing",
                        Context.MODE_PRIVATE);
                Intent intent = new Intent(getApplicationContext(), WebView.class);
                intent.putExtra("url", sharedPreferencesParsing.getString("prefTermsconditions", ""));
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            });
        }

        // Both the error link and tvSignIn fall into the same onClick case, which opens the
        // sign-in screen.
        binding.emailErrorSignup.setOnClickListener(this);
        binding.progressBar.setVisibility(View.GONE);
        // llSignIn is the submit control. In onClick it runs continueLogin after a network check.
        LinearLayout llSignIn = findViewById(R.id.llSignIn);
        binding.llBack.setOnClickListener(this);
        // A null check is needed because getStringExtra returns null when the launching intent has
        // "from" but lacks this extra.
        if (isBackButtonVisible != null && isBackButtonVisible.equalsIgnoreCase("yes")) {
            binding.llBack.setVisibility(View.VISIBLE);
        } else {
            binding.llBack.setVisibility(View.GONE);
        }
        binding.llFbLogin.setOnClickListener(this);
        binding.llGoogleLogin.setOnClickListener(this);
        binding.tvSignIn.setOnClickListener(this);
        llSignIn.setOnClickListener(this);
        // Each field becomes focusable on its first touch. Returning false lets the normal touch
        // handling go on, so the same touch still places the cursor.
        binding.enterEmail.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });
        binding.enterPassword.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });
        binding.confirmPassword.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });
        // The identifier field also accepts a mobile number in India, which continueLogin allows
        // only there, so the hint differs by country.
        if (Util.checkIfCountryIndia()) {
            binding.enterEmail.setHint(getString(R.string.email));
        } else {
            binding.enterEmail.setHint(getString(R.string.email_only));
        }
        //GA Firebase
        if (from.equalsIgnoreCase("FROM_SETTINGS")) {
            Util.getInstance().sendScreensGAFirebase(EvolokSignUp.this, "SignIn_Settings", null, null, null);
        } else if (from.equalsIgnoreCase("initial")) {
            Util.getInstance().sendScreensGAFirebase(EvolokSignUp.this, "User_Journey_Signup", null, null, null);
        } else {
            Util.getInstance().sendScreensGAFirebase(EvolokSignUp.this, "SignUp_Epaper", null, null, null);
        }
    }

    /**
     * Replaces each URLSpan with a URLSpanNoUnderline over the same start and end, keeping the
     * URL. The Spannable passed in is changed in place, and the same object is returned. For one
     * link covering "Terms & Conditions", that range gets the new span with flags 0. Any exception
     * is swallowed, so spans already converted stay converted and the rest keep their default
     * look.
     */
    public Spannable removeUnderlines(Spannable p_Text) {

        try {
            URLSpan[] spans = p_Text.getSpans(0, p_Text.length(), URLSpan.class);

            for (URLSpan span : spans) {
                int start = p_Text.getSpanStart(span);
                int end = p_Text.getSpanEnd(span);
                // The old span is removed before the new one is set, so the link is not also drawn
                // with the default underlined style.
                p_Text.removeSpan(span);
                span = new URLSpanNoUnderline(span.getURL());
                p_Text.setSpan(span, start, end, 0);

            }
        } catch (Exception e) {

        }
        return p_Text;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects the client each time the activity starts. The null check covers a start before
        // the client is built.
        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
            // The social-login activity receives isLogin=true and the entry point. This screen
            // finishes, so routing after login is left to that activity.
            case R.id.llFbLogin:
                if (Util.isNetworkAvailable(EvolokSignUp.this)) {
                    Intent intent = new Intent(EvolokSignUp.this, EvolokLoginFacebook.class);
                    intent.putExtra("isLogin", true);
                    intent.putExtra("from", from);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    finish();
                } else {
                    Toast.makeText(EvolokSignUp.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llGoogleLogin:
                if (Util.isNetworkAvailable(EvolokSignUp.this)) {
                    if (mGoogleApiClient != null) {
                        // The result comes back to onActivityResult with RC_SIGN_IN. The tap is
                        // ignored when the client is null.
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                        startActivityForResult(signInIntent, RC_SIGN_IN);
                    }
                } else {
                    Toast.makeText(EvolokSignUp.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            // The error link falls through to the sign-in case. The entry point, the skip flag and
            // the back-button flag are forwarded so the sign-in screen behaves the same way, and
            // this screen finishes.
            case R.id.emailErrorSignup:
            case R.id.tvSignIn:
                Intent intent = new Intent(EvolokSignUp.this, EvolokSignIn.class);
                intent.putExtra("from", from);
                intent.putExtra("isSkipEnable", isSkipEnable);
                intent.putExtra("isBackButtonVisible", isBackButtonVisible);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;

            case R.id.llSignIn:
                if (Util.isNetworkAvailable(EvolokSignUp.this)) {
                    continueLogin();
                } else {
                    Toast.makeText(EvolokSignUp.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, with one message per
     * failure: empty identifier, empty password, password shorter than 6 after trimming, empty
     * confirmation, then a confirmation that differs. The identifier is tried as an email first,
     * then, in India only, as a 10-digit mobile number. For example, "9876543210" takes the mobile
     * path in India and shows enter_valid_email elsewhere. Any exception thrown while checking or
     * starting a call is swallowed without a message.
     */
    private void continueLogin() {
        try {
            binding.emailErrorLayout.setVisibility(View.GONE);
            // The error row is hidden and the outline color restored before checking, so a message
            // left from an earlier attempt does not stay on screen.
            binding.emailView.setBackgroundColor(Color.parseColor(getString(R.string.evolok_outline_color)));
            if (binding.enterEmail.getText().toString().trim().equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(EvolokSignUp.this, getString(R.string.enter_your_email));
            } else if (binding.enterPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(EvolokSignUp.this, getString(R.string.enter_your_password));
            } else if (binding.enterPassword.getText().toString().trim().length() < 6) {
                Util.showCustomEpaperToastError(EvolokSignUp.this, getString(R.string.evolok_password_length));
            } else if (binding.confirmPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Util.showCustomEpaperToastError(EvolokSignUp.this, getString(R.string.confirm_password_valid));
            } else if (!binding.confirmPassword.getText().toString().equals(binding.enterPassword.getText().toString())) {
                Util.showCustomEpaperToastError(EvolokSignUp.this, getString(R.string.password_not_matching));
            } else {
                if (Util.isValidMail(binding.enterEmail.getText().toString().trim())) {
                    final String signInUserName = binding.enterEmail.getText().toString().trim();
                    // The password is kept untrimmed, while the identifier is trimmed. Both are
                    // captured as finals for use in the nested callbacks.
                    final String password = binding.enterPassword.getText().toString();
                    binding.progressBar.setVisibility(View.VISIBLE);
                    // Step 1 registers with identifier type "email_address" and the newsletter
                    // flag. Each callback hides the progress bar first and shows it again only
                    // when it starts the next call.
                    EvolokApiCalls.evolokRegister((isRegisterSuccess, apiResponse) -> {
                        binding.progressBar.setVisibility(View.GONE);
                        if (isRegisterSuccess) {
                            try {
                                if (apiResponse.isSuccessful()) {
                                    binding.progressBar.setVisibility(View.VISIBLE);
                                    // Step 2 opens a session for the new account with
                                    // "email_address" and "default". Its JSON body is stored
                                    // through Util.saveEvolokSessionIds before step 3 runs.
                                    EvolokApiCalls.evolokSessionRegistration((isSessionSuccess, apiResponse1) -> {
                                        binding.progressBar.setVisibility(View.GONE);
                                        if (isSessionSuccess) {
                                            try {
                                                if (apiResponse1.isSuccessful()) {
                                                    if (apiResponse1.body() != null) {
                                                        JSONObject object = new JSONObject(apiResponse1.body().string());
                                                        Util.saveEvolokSessionIds(object);
                                                        binding.progressBar.setVisibility(View.VISIBLE);
                                                        // Step 3 logs in with the same credentials. Its body
                                                        // goes to successful() with the "Logged in via
                                                        // Email" label.
                                                        EvolokApiCalls.evolokLogin((isLoginSuccess, apiResponse11) -> {
                                                            binding.progressBar.setVisibility(View.GONE);
                                                            if (isLoginSuccess) {
                                                                try {
                                                                    if (apiResponse11.isSuccessful()) {
                                                                        successful(EvolokSignUp.this, apiResponse11.body(), signInUserName, "Logged in via Email");
                                                                    } else {
                                                                        // On the email path a failed login reply shows
                                                                        // wrong_username; the mobile path shows try_again in
                                                                        // the same spot.
                                                                        Util.showErrorMessage(EvolokSignUp.this, getString(R.string.wrong_username));
                                                                    }
                                                                } catch (Exception ignored) {
                                                                    Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                                                }
                                                            } else {
                                                                Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                                            }
                                                        }, EvolokSignUp.this, signInUserName, password);
                                                    } else {
                                                        Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                                    }
                                                } else {
                                                    Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                                }
                                            } catch (Exception ignored) {
                                                Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                            }
                                        } else {
                                            Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                        }
                                    }, EvolokSignUp.this, signInUserName, password, "email_address", "default");
                                } else if (apiResponse.code() == 409) {
                                    Util.showErrorMessage(EvolokSignUp.this, getString(R.string.email_already_registered));
                                } else {
                                    Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                }
                            } catch (Exception ignored) {
                                Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                            }
                        } else {
                            Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                        }
                    }, EvolokSignUp.this, signInUserName, password, "email_address", binding.checkboxNewsletter.isChecked());
                } else if (Util.checkIfCountryIndia() && binding.enterEmail.getText().toString().trim().matches("[0-9]+") && binding.enterEmail.getText().toString().trim().length() == 10) {
                    if (Util.isValidMobile(binding.enterEmail.getText().toString().trim())) {
                        final String signInUserName = binding.enterEmail.getText().toString().trim();
                        final String password = binding.enterPassword.getText().toString();
                        binding.progressBar.setVisibility(View.VISIBLE);
                        EvolokApiCalls.evolokRegister((isRegisterSuccess, apiResponse) -> {
                            binding.progressBar.setVisibility(View.GONE);
                            if (isRegisterSuccess) {
                                try {
                                    if (apiResponse.isSuccessful()) {
                                        binding.progressBar.setVisibility(View.VISIBLE);
                                        // The same three-step chain as the email path, but the
                                        // identifier type is "mobile_number" and the session call
                                        // uses "mobile".
                                        EvolokApiCalls.evolokSessionRegistration((isSessionSuccess, apiResponse1) -> {
                                            binding.progressBar.setVisibility(View.GONE);
                                            if (isSessionSuccess) {
                                                try {
                                                    if (apiResponse1.isSuccessful()) {
                                                        if (apiResponse1.body() != null) {
                                                            JSONObject object = new JSONObject(apiResponse1.body().string());
                                                            Util.saveEvolokSessionIds(object);
                                                            binding.progressBar.setVisibility(View.VISIBLE);
                                                            EvolokApiCalls.evolokLogin((isLoginSuccess, apiResponse11) -> {
                                                                binding.progressBar.setVisibility(View.GONE);
                                                                if (isLoginSuccess) {
                                                                    try {
                                                                        if (apiResponse11.isSuccessful()) {
                                                                            successful(EvolokSignUp.this, apiResponse11.body(), signInUserName, "Logged in via Email");
                                                                        } else {
                                                                            Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                                                        }
                                                                    } catch (Exception ignored) {
                                                                        Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                                                    }
                                                                } else {
                                                                    Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                                                }
                                                            }, EvolokSignUp.this, signInUserName, password);
                                                        } else {
                                                            Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                                        }
                                                    } else {
                                                        Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                                    }
                                                } catch (Exception ignored) {
                                                    Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                                }
                                            } else {
                                                Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                            }
                                        }, EvolokSignUp.this, signInUserName, password, "mobile_number", "mobile");
                                    } else {
                                        // For a mobile number, 409 means already registered. Any
                                        // other failed status here shows wrong_username instead of
                                        // the retry message.
                                        if (apiResponse.code() == 409) {
                                            Util.showErrorMessage(EvolokSignUp.this, getString(R.string.mobile_already_registered));
                                        } else {
                                            Util.showErrorMessage(EvolokSignUp.this, getString(R.string.wrong_username));
                                        }
                                    }
                                } catch (Exception ignored) {
                                    Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                }
                            } else {
                                Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                            }
                        }, EvolokSignUp.this, signInUserName, password, "mobile_number", binding.checkboxNewsletter.isChecked());
                    } else {
                        // Reached when the 10 digits fail Util.isValidMobile. The message depends
                        // on the country.
                        if (Util.checkIfCountryIndia()) {
                            Util.showCustomEpaperToastError(EvolokSignUp.this, getString(R.string.email_not_valid));

                        } else {
                            Util.showCustomEpaperToastError(EvolokSignUp.this, getString(R.string.enter_valid_email));
                        }
                    }
                } else {
                    // Neither a valid email nor a usable mobile number was entered.
                    if (Util.checkIfCountryIndia()) {
                        Util.showCustomEpaperToastError(EvolokSignUp.this, getString(R.string.email_not_valid));
                    } else {
                        Util.showCustomEpaperToastError(EvolokSignUp.this, getString(R.string.enter_valid_email));
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Runs after any successful login from this screen. It first clears local bookmark state by
     * setting the fetched flag to false, the count to "0" and removing stored bookmarks, then
     * saves the new user's details with the login label and shows a toast. The next screen depends
     * on `from`: "initial" opens home at item 0; "FROM_WEBVIEW" reopens the saved redirect URL;
     * "FROM_ARTICLE" opens home with the story id. Any other value starts nothing. In every case
     * this screen finishes and the previous one shows.
     */
    private void successful(Context context, JsonElement element, String signInUserName, String loginWay) {
        SharedPrefManager.write("stopLoadNextApi", "NO");
        SharedPrefManager.write(Constants.IS_BOOKMARKS_FETCHED_FROM_API, false);
        SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, "0");
        ShareContent.removeAllBookmarks();
        Util.saveUserDetailsEvolokSSO(context, element, signInUserName, loginWay);
        Util.showCustomEpaperToast(context, getString(R.string.logged_in_successfully));
        if (from.equalsIgnoreCase("initial")) {
            if (Util.DeviceType(EvolokSignUp.this)) {
                deviceType = "Tablet";
            }
            MoEngageTab.setMoEngageTapTwoAttribute(EvolokSignUp.this, "User_Journey_Signup", "Platform", "Android", "Device_type", deviceType);
            Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signup", "Platform", "Android", "Device_type", deviceType);
            Intent i = new Intent(getApplicationContext(), HomePageActivity.class);
            i.putExtra("itemPosition", 0);
            i.putExtra("from", "city");
            // The isRedirectFromLogin="registration" extra is added here. The skip-button intent
            // in onCreate does not carry it.
            i.putExtra("isRedirectFromLogin", "registration");
            startActivity(i);
            from = "";
        } else if (from.equalsIgnoreCase("FROM_WEBVIEW")) {
            Intent intent = new Intent(EvolokSignUp.this, WebPage.class);
            // The redirect URL is read from preferences and defaults to "" when nothing was saved.
            intent.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", ""));
            intent.putExtra("category", "evolok_subscription");
            startActivity(intent);
        } else if (from.equalsIgnoreCase("FROM_ARTICLE")) {
            Intent i = new Intent(getApplicationContext(), HomePageActivity.class);
            i.putExtra("storyID", storyId);
            i.putExtra("from", "FROM_ARTICLE");
            i.putExtra("isRedirectFromLogin", "registration");
            startActivity(i);
            from = "";
        }
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            if (mGoogleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            }
            // Reconnects only when no connection attempt is already running, so there is at most
            // one connect in flight.
            if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.connect();
            }
            if (data != null) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result != null) {
                    if (binding.progressBar.getVisibility() == View.GONE) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    }
                    handleSignInResult(result);
                } else {
                    Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                }
            } else {
                Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
            }
        } else if (requestCode == REQUEST_CODE_FINISH) {
            // Only RESULT_OK is acted on. Other result codes leave this screen open. The analytics
            // calls sit in a try block so that an error there does not stop the navigation that
            // follows.
            if (resultCode == RESULT_OK) {
                if (from.equalsIgnoreCase("initial")) {
                    try {
                        if (Util.DeviceType(EvolokSignUp.this)) {
                            deviceType = "Tablet";
                        }
                        MoEngageTab.setMoEngageTapTwoAttribute(EvolokSignUp.this, "User_Journey_Signup", "Platform", "Android", "Device_type", deviceType);
                        Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signup", "Platform", "Android", "Device_type", deviceType);
                    } catch (Exception e) {
                    }
                    Intent i = new Intent(getApplicationContext(), HomePageActivity.class);
                    i.putExtra("itemPosition", 0);
                    i.putExtra("from", "city");
                    i.putExtra("isRedirectFromLogin", "registration");
                    startActivity(i);
                    from = "";
                } else if (from.equalsIgnoreCase("FROM_WEBVIEW")) {
                    Intent intent = new Intent(EvolokSignUp.this, WebPage.class);
                    intent.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", ""));
                    intent.putExtra("category", "evolok_subscription");
                    startActivity(intent);
                } else if (from.equalsIgnoreCase("FROM_ARTICLE")) {
                    Intent intent3 = new Intent(getApplicationContext(), HomePageActivity.class);
                    intent3.putExtra("storyID", storyId);
                    intent3.putExtra("from", "FROM_ARTICLE");
                    intent3.putExtra("isRedirectFromLogin", "registration");
                    startActivity(intent3);
                    from = "";
                }
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        }
    }

    /**
     * On success with an account, reads the email, using "" if that throws, then gets an OAuth
     * access token with scope "oauth2:email profile" on a background thread, because
     * GoogleAuthUtil.getToken blocks. The token, client ID, platform and email go to the
     * social-login call. A 2xx reply stores the session ids and logs in with the email and an
     * empty password. A 400 whose error code matches social_email_in_use hands off to the
     * account-linking screen. An unsuccessful result, such as a cancelled chooser, only hides the
     * progress bar.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        try {
            if (result.isSuccess()) {
                GoogleSignInAccount googleSignInAccount = result.getSignInAccount();
                if (googleSignInAccount != null) {
                    String email;
                    final GoogleSignInAccount signInAccount = googleSignInAccount;
                    try {
                        email = googleSignInAccount.getEmail();
                    } catch (Exception ignored) {
                        email = "";
                    }
                    final String signInUserName = email;
                    // AsyncTask.execute runs the block on a background executor. Only the
                    // token-failure branch below posts its UI work back with runOnUiThread.
                    AsyncTask.execute(() -> {
                        try {
                            String accessToken = GoogleAuthUtil.getToken(getApplicationContext(), Objects.requireNonNull(signInAccount.getAccount()), "oauth2:email profile", new Bundle());
                            EvolokApiCalls.evolokLoginSocialGoogle((isSocialLoginSuccess, apiResponse) -> {
                                if (isSocialLoginSuccess) {
                                    try {
                                        if (apiResponse.isSuccessful()) {
                                            if (apiResponse.body() != null) {
                                                JSONObject object = new JSONObject(apiResponse.body().string());
                                                Util.saveEvolokSessionIds(object);
                                                // A social login uses the Google email as the user
                                                // name and an empty password. The reply body is
                                                // passed to successful() with the "Logged in via
                                                // Google" label.
                                                EvolokApiCalls.evolokLogin((isLoginSuccess, apiResponse1) -> {
                                                    if (isLoginSuccess) {
                                                        try {
                                                            if (apiResponse1.isSuccessful()) {
                                                                if (apiResponse1.body() != null) {
                                                                    successful(EvolokSignUp.this, apiResponse1.body(), signInUserName, "Logged in via Google");
                                                                } else {
                                                                    Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                                                }
                                                            } else {
                                                                Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                                            }
                                                            if (binding.progressBar.getVisibility() == View.VISIBLE) {
                                                                binding.progressBar.setVisibility(View.GONE);
                                                            }
                                                        } catch (Exception e) {
                                                            Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                                            if (binding.progressBar.getVisibility() == View.VISIBLE) {
                                                                binding.progressBar.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    } else {
                                                        Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                                        if (binding.progressBar.getVisibility() == View.VISIBLE) {
                                                            binding.progressBar.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }, EvolokSignUp.this, signInUserName, "");
                                            } else {
                                                Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                            }
                                        } else if (apiResponse.code() == 400) {
                                            if (apiResponse.errorBody() != null) {
                                                JSONObject object = new JSONObject(apiResponse.errorBody().string());
                                                if (object.getString("code").equalsIgnoreCase(getString(R.string.social_email_in_use))) {
                                                    String idInUse = object.getJSONArray("args").get(2).toString();
                                                    Intent intent = new Intent(EvolokSignUp.this, EvolokSignInLinking.class);
                                                    intent.putExtra("from", from);
                                                    intent.putExtra("idInUse", idInUse);
                                                    intent.putExtra("access_token", accessToken);
                                                    intent.putExtra("client_id", getString(R.string.google_client_id));
                                                    intent.putExtra("platform", getString(R.string.platform_google));
                                                    startActivity(intent);
                                                    finish();
                                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                                }
                                            } else {
                                                Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                            }
                                            if (binding.progressBar.getVisibility() == View.VISIBLE) {
                                                binding.progressBar.setVisibility(View.GONE);
                                            }
                                        } else {
                                            Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                            if (binding.progressBar.getVisibility() == View.VISIBLE) {
                                                binding.progressBar.setVisibility(View.GONE);
                                            }
                                        }
                                    } catch (Exception e) {
                                        Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                        if (binding.progressBar.getVisibility() == View.VISIBLE) {
                                            binding.progressBar.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                    if (binding.progressBar.getVisibility() == View.VISIBLE) {
                                        binding.progressBar.setVisibility(View.GONE);
                                    }
                                }
                            }, EvolokSignUp.this, accessToken, getString(R.string.google_client_id), getString(R.string.platform_google), signInUserName);
                        } catch (IOException | GoogleAuthException ignored) {
                            runOnUiThread(() -> {
                                Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                                if (binding.progressBar.getVisibility() == View.VISIBLE) {
                                    binding.progressBar.setVisibility(View.GONE);
                                }
                            });
                        }
                    });

                } else {
                    Util.showErrorMessage(EvolokSignUp.this, getString(R.string.try_again));
                }
            } else {
                if (binding.progressBar.getVisibility() == View.VISIBLE) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
            if (binding.progressBar.getVisibility() == View.VISIBLE) {
                binding.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SharedPrefManager.read("callBackFromEvolokSignInLinking", false)) {
            SharedPrefManager.write("callBackFromEvolokSignInLinking", false);
            if (from.equalsIgnoreCase("initial")) {
                try {
                    if (Util.DeviceType(EvolokSignUp.this)) {
                        deviceType = "Tablet";
                    }
                    MoEngageTab.setMoEngageTapTwoAttribute(EvolokSignUp.this, "User_Journey_Signup", "Platform", "Android", "Device_type", deviceType);
                    Util.sendEventGAFirebaseTwoAttribute("User_Journey_Signup", "Platform", "Android", "Device_type", deviceType);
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

    @Override
    public boolean onKeyUp(int key, KeyEvent event) {
        if (key == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
        return super.onKeyUp(key, event);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * An inner, non-static class, so updateDrawState can use the activity's getResources().
     * removeUnderlines swaps it in for each plain URLSpan in the terms text.
     */
    public class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String p_Url) {
            super(p_Url);
        }

        @Override
        public void updateDrawState(TextPaint p_DrawState) {
            // super sets the default link color and underline first; the two calls below then
            // override them. If either throws, the default link look set by super stays.
            super.updateDrawState(p_DrawState);
            try {
                p_DrawState.setUnderlineText(false);
                p_DrawState.setColor(getResources().getColor(R.color.evolok_signin_text_color));
            } catch (Exception e) {

            }
        }
    }
}
