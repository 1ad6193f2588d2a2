/*
 * Drives a single sign-in screen that swaps between email login, email registration, mobile OTP
 * login and mobile OTP registration, plus separate forgot-password and verification-code cards.
 * Which mode is active is never stored in one field: a visible registerTab means login mode and a
 * hidden one means register mode, while otpEnabled picks mobile/OTP over email/password. Click
 * handlers check the form, show a spinner, and post a parameter map with a tag through
 * accountApi.requestHelper, or call the AuthApi login methods. The public result methods
 * (showVerifyCard, showPasswordReset, onRegistered, onPasswordChanged, handleError,
 * onLoginSuccess) each close whatever progress indicator is showing and then move the screen on.
 * Google and Facebook sign-in return through onActivityResult.
 */
package android.wl.paidlib.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.wl.paidlib.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.android.viewerlib.Viewerlib;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

import app.auth.AuthApi;
import app.config.AppConfig;
import app.model.SessionHelper;
import app.network.ApiClient;
import app.network.ProfileRequest;
import app.network.RequestManager2;
import app.prefs.PreferenceHelper;

public class SsoLoginActivity extends AppCompatActivity {

    public AppCompatEditText emailField, passwordField, confirmPasswordField, verifyCodeField, forgotEmailField, newPasswordField, newConfirmPasswordField;
    public AppCompatButton loginButton, getOtpButton, codeSubmitButton;
    public TextView loginTab, submitButton, registerTab, forgotPasswordLink, loginOptionLink, alreadyLink, dontHaveLink, otpOptionLink, termsText;
    public SwitchCompat loginSwitch;
    public ImageButton googleButton, facebookButton, closeButton, verifyCloseButton;
    public CardView loginCard, forgotPasswordCard, cardVerifyCode;
    public RelativeLayout orDivider;
    public AuthApi accountApi;
    public GoogleSignInClient googleSignInClient;
    public KProgressHUD progressHud;
    public CallbackManager callbackManager;
    public ProgressDialog progressDialog;
    /**
     * Follows loginSwitch; switchMode sets it, and the tab listeners and onLoginClick read it to
     * choose mobile/OTP hints and requests over email ones.
     */
    public boolean otpEnabled = false;
    /**
     * Starts empty, so OTP login and OTP registration are refused until it holds a value; nothing
     * in this class assigns it.
     */
    public String otpToken = "";

    // Toggles between password/email mode and mobile OTP mode
    public final void switchMode(CompoundButton button, boolean isChecked) {
        // Clearing first stops an email typed in one mode from being sent as a mobile number in
        // the other, because both modes share the same two input fields.
        clearFields();
        if (isChecked) {
            getOtpButton.setVisibility(View.VISIBLE);
            otpEnabled = true;
            // A visible register tab means the screen is in login mode, so OTP login keeps the
            // log-in labels and hides the register-only links.
            if (registerTab.getVisibility() == View.VISIBLE) {
                loginTab.setText(getString(R.string.log_in));
                loginButton.setText(getString(R.string.log_in));
                registerTab.setVisibility(View.VISIBLE);
                dontHaveLink.setVisibility(View.VISIBLE);
                alreadyLink.setVisibility(View.GONE);
                loginOptionLink.setVisibility(View.GONE);
            } else {
                // Register mode keeps the register labels; the forgot-password link made visible
                // here is hidden again a few lines below, because OTP flows have no password to
                // reset.
                loginTab.setText(getString(R.string.register));
                loginButton.setText(getString(R.string.register));
                forgotPasswordLink.setVisibility(View.VISIBLE);
                alreadyLink.setVisibility(View.VISIBLE);
                loginOptionLink.setVisibility(View.VISIBLE);
                registerTab.setVisibility(View.GONE);
                dontHaveLink.setVisibility(View.GONE);
            }
            // These steps run for both branches: OTP mode never uses a confirm-password box, and
            // the two shared inputs are relabelled as mobile number and OTP.
            confirmPasswordField.setVisibility(View.GONE);
            forgotPasswordLink.setVisibility(View.GONE);
            getOtpButton.setVisibility(View.VISIBLE);
            emailField.setHint("Mobile");
            passwordField.setHint("Enter your OTP");
        } else {
            // Leaving OTP mode: otpEnabled is cleared before the branch below so that the register
            // tab's listener, if triggered, sees email mode.
            getOtpButton.setVisibility(View.GONE);
            otpEnabled = false;
            // Login mode: put back the email and password hints and the login-only links that OTP
            // mode changed.
            if (registerTab.getVisibility() == View.VISIBLE) {
                loginTab.setText(getString(R.string.log_in));
                loginButton.setText(getString(R.string.log_in));
                emailField.setHint(getString(R.string.email));
                passwordField.setHint(getString(R.string.password));
                registerTab.setVisibility(View.VISIBLE);
                dontHaveLink.setVisibility(View.VISIBLE);
                forgotPasswordLink.setVisibility(View.VISIBLE);
                confirmPasswordField.setVisibility(View.GONE);
                getOtpButton.setVisibility(View.GONE);
            } else {
                // Register mode is rebuilt by replaying the register tab's click; since otpEnabled
                // is already false, that listener fades in the confirm-password field and restores
                // the email hints.
                registerTab.performClick();
            }
        }
    }

    /**
     * Must run after setContentView, because every lookup below searches the inflated layout; it
     * also attaches all listeners and builds the Google client, AuthApi and progress HUD the other
     * methods rely on.
     */
    public final void bindViews() {
        emailField = findViewById(R.id.etEmail);
        passwordField = findViewById(R.id.etPassword);
        confirmPasswordField = findViewById(R.id.etConfirmPassword);
        loginButton = findViewById(R.id.btnLogin);
        getOtpButton = findViewById(R.id.btnGetOtp);
        registerTab = findViewById(R.id.tvRegister);
        loginTab = findViewById(R.id.tvLogin);
        dontHaveLink = findViewById(R.id.tvDontHave);
        forgotPasswordLink = findViewById(R.id.tvForgotPassword);
        loginSwitch = findViewById(R.id.swLogin);
        googleButton = findViewById(R.id.imgBtnGoogle);
        facebookButton = findViewById(R.id.imgBtnFb);
        loginCard = findViewById(R.id.cardLogin);
        forgotPasswordCard = findViewById(R.id.cardForgotPassword);
        closeButton = findViewById(R.id.imgBtnClose);
        loginOptionLink = findViewById(R.id.tvLoginOption);
        alreadyLink = findViewById(R.id.tvAlready);
        otpOptionLink = findViewById(R.id.tvOTPOption);
        newPasswordField = findViewById(R.id.etNewPassword);
        orDivider = findViewById(R.id.rlOrLOgin);
        newConfirmPasswordField = findViewById(R.id.etNewConfirmPassword);
        termsText = findViewById(R.id.tvTerms);
        // The terms notice belongs only to registration; the register tab listener shows it and
        // the log-in option link hides it again.
        termsText.setVisibility(View.GONE);

        // The same three ranges receive the click handler, blue colour and underline, so the link
        // region looks and behaves as one unit.
        TermsSpan clickableTermsSpan = new TermsSpan(this);
        SpannableString spannableString = new SpannableString(getString(R.string.terms_condition));

        // Characters 31..49 of the terms text form the clickable link
        spannableString.setSpan(clickableTermsSpan, 31, 49, 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 31, 49, 0);
        spannableString.setSpan(new UnderlineSpan(), 31, 49, 0);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span, and
        // the terms link would do nothing.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setText(spannableString, TextView.BufferType.SPANNABLE);

        verifyCodeField = findViewById(R.id.etVerifyCode);
        codeSubmitButton = findViewById(R.id.btnCodeSubmit);
        verifyCloseButton = findViewById(R.id.imgBtnVerifyClose);
        cardVerifyCode = findViewById(R.id.cardVerifyCode);
        submitButton = findViewById(R.id.btnSubmit);
        forgotEmailField = findViewById(R.id.etForgotEmail);
        // Not cancellable, so the user cannot close it while a request is running; the result
        // methods and handleError dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Called only after googleButton, facebookButton and orDivider are bound, because it reads
        // and sets their visibility.
        updateSocialButtons();

        loginSwitch.setOnCheckedChangeListener(this::switchMode);

        // Opens the forgot-password card with empty fields and hides the login card and social
        // buttons, so only one card is on screen at a time.
        forgotPasswordLink.setOnClickListener(view -> {
            forgotEmailField.setText("");
            newPasswordField.setText("");
            newConfirmPasswordField.setText("");
            fadeIn(forgotPasswordCard);
            loginCard.setVisibility(View.GONE);
            googleButton.setVisibility(View.GONE);
            facebookButton.setVisibility(View.GONE);
            orDivider.setVisibility(View.GONE);
        });

        // Returning to login re-checks the configuration instead of simply showing both social
        // buttons, so a provider with no configured id stays hidden.
        closeButton.setOnClickListener(view -> {
            forgotPasswordCard.setVisibility(View.GONE);
            updateSocialButtons();
            fadeIn(loginCard);
        });

        submitButton.setOnClickListener(this::requestPasswordReset);

        // Closing the verification card goes back to the login card whichever flow opened it
        // (account confirmation or password reset).
        verifyCloseButton.setOnClickListener(view -> {
            cardVerifyCode.setVisibility(View.GONE);
            fadeIn(loginCard);
            updateSocialButtons();
        });

        // Switches to register mode; hiding registerTab is what every other method later reads as
        // "registering".
        registerTab.setOnClickListener(view -> {
            clearFields();
            hideKeyboard();
            loginTab.setText(getResources().getString(R.string.register));
            loginButton.setText(getResources().getString(R.string.register));
            otpOptionLink.setText(getResources().getString(R.string.otp_register));
            alreadyLink.setVisibility(View.VISIBLE);
            loginOptionLink.setVisibility(View.VISIBLE);
            registerTab.setVisibility(View.GONE);
            dontHaveLink.setVisibility(View.GONE);
            forgotPasswordLink.setVisibility(View.GONE);
            termsText.setVisibility(View.VISIBLE);
            // In email mode registration needs a confirm-password box; in OTP mode the inputs keep
            // their mobile and OTP hints and no confirm box is shown.
            if (!otpEnabled) {
                fadeIn(confirmPasswordField);
                emailField.setHint(getString(R.string.email));
                passwordField.setHint(getString(R.string.password));
            } else {
                emailField.setHint("Mobile");
                passwordField.setHint("Enter your OTP");
            }
        });

        // Switches back to login mode by showing registerTab again; the confirm-password box and
        // terms notice are register-only and are hidden.
        loginOptionLink.setOnClickListener(view -> {
            clearFields();
            hideKeyboard();
            loginTab.setText(getResources().getString(R.string.log_in));
            loginButton.setText(getResources().getString(R.string.log_in));
            otpOptionLink.setText(getResources().getString(R.string.otp_login));
            alreadyLink.setVisibility(View.GONE);
            loginOptionLink.setVisibility(View.GONE);
            registerTab.setVisibility(View.VISIBLE);
            dontHaveLink.setVisibility(View.VISIBLE);
            confirmPasswordField.setVisibility(View.GONE);
            termsText.setVisibility(View.GONE);
            // The forgot-password link applies only to email login, so it stays hidden while OTP
            // mode is on.
            if (!otpEnabled) {
                forgotPasswordLink.setVisibility(View.VISIBLE);
            }
            updateSocialButtons();
        });

        facebookButton.setOnClickListener(this::onFacebookLogin);

        googleButton.setOnClickListener(view -> {
            // googleSignInClient is built further down in this method and only when a Google
            // client id is configured; request code 1001 is the value onActivityResult tests to
            // pick out the Google result.
            if (googleSignInClient != null) {
                startActivityForResult(googleSignInClient.getSignInIntent(), 1001);
            } else {
                Toast.makeText(this, "Google client id not found", Toast.LENGTH_SHORT).show();
            }
        });

        codeSubmitButton.setOnClickListener(this::onSubmit);

        loginButton.setOnClickListener(this::onLoginClick);

        // With an empty client id no client is created, the Google button stays null-guarded
        // above, and updateSocialButtons keeps it hidden.
        if (!TextUtils.isEmpty(AppConfig.getConfig().googleClientId)) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(AppConfig.getConfig().googleClientId)
                    .requestEmail()
                    .build();
            googleSignInClient = GoogleSignIn.getClient(this, gso);
        }

        getOtpButton.setOnClickListener(this::sendOtp);

        // Created during setup, before any listener can fire, because every submit handler sends
        // through its requestHelper.
        accountApi = new AuthApi(this, this);

        // Used for the social sign-in paths (shown before the Google token is sent) and dismissed
        // in onLoginSuccess or handleError; unlike progressDialog the user can cancel it.
        progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setDetailsLabel("")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    /**
     * Checks the mobile number (empty first, then Patterns.PHONE) before showing the spinner, so a
     * rejected number never leaves a dialog open.
     */
    public final void sendOtp(View view) {
        hideKeyboard();
        String mobileNumber = emailField.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNumber)) {
            Snackbar.make(emailField, getResources().getString(R.string.please_enter_mobile), Snackbar.LENGTH_SHORT).show();
        } else if (!Patterns.PHONE.matcher(mobileNumber).matches()) {
            Snackbar.make(emailField, getResources().getString(R.string.please_enter_valid_mobile_number), Snackbar.LENGTH_SHORT).show();
        } else {
            if (progressDialog != null) {
                progressDialog.setMessage("Sending OTP...");
                progressDialog.show();
            }
            // Register mode (register tab hidden) asks the signup-OTP endpoint with a fixed +91
            // country code; login mode asks the generate-OTP endpoint with login_type "mobile" and
            // this app's package name as src. Both use the same request tag.
            if (registerTab.getVisibility() != View.VISIBLE) {
                HashMap<String, String> params = new HashMap<>();
                try {
                    params.put("mobile_number", mobileNumber);
                    params.put("src", "paperstand.web");
                    params.put("country_code", "+91");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                accountApi.requestHelper.send("https://api.paperstand.example/v2/user/account/generatesignupotp/", "do.otp.volley.tag", params);
            } else {
                HashMap<String, String> params = new HashMap<>();
                try {
                    params.put("mobile_number", mobileNumber);
                    params.put("login_type", "mobile");
                    params.put("src", accountApi.context.getPackageName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                accountApi.requestHelper.send("https://api.paperstand.example/v2/user/account/generateotp", "do.otp.volley.tag", params);
            }
        }
    }

    /**
     * Each social button is shown only when its configured id is non-empty, and the "or" divider
     * is hidden only when both are gone; for example, a Facebook id with no Google id shows the
     * Facebook button and the divider.
     */
    public final void updateSocialButtons() {
        if (!TextUtils.isEmpty(AppConfig.getConfig().facebookAppId)) {
            facebookButton.setVisibility(View.VISIBLE);
        } else {
            facebookButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(AppConfig.getConfig().googleClientId)) {
            googleButton.setVisibility(View.VISIBLE);
        } else {
            googleButton.setVisibility(View.GONE);
        }
        if (googleButton.getVisibility() == View.GONE && facebookButton.getVisibility() == View.GONE) {
            orDivider.setVisibility(View.GONE);
        } else {
            orDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each tap makes a new CallbackManager and registers FacebookLoginCallback2 on it;
     * onActivityResult passes every result other than 1001 to whichever manager was created last.
     */
    public final void onFacebookLogin(View view) {
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback2(this));
    }

    /**
     * Two flows share this button: showPasswordReset makes the new-password fields visible, which
     * selects the password reset branch, while showVerifyCard hides them, which selects account
     * confirmation.
     */
    public final void onSubmit(View view) {
        if (newPasswordField.getVisibility() == View.VISIBLE) {
            hideKeyboard();
            String verifyCode = verifyCodeField.getText().toString().trim();
            String email = forgotEmailField.getText().toString().trim();
            String newPassword = newPasswordField.getText().toString().trim();
            String confirmPassword = newConfirmPasswordField.getText().toString().trim();
            // Checks run in order and stop at the first failure: code, new password, length,
            // confirmation, then match. For example "abcd" is rejected for length, and "abcde"
            // passes if the confirmation is the same.
            if (TextUtils.isEmpty(verifyCode)) {
                Snackbar.make(emailField, "Please enter your verification code.", Snackbar.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(newPassword)) {
                Snackbar.make(passwordField, getResources().getString(R.string.please_enter_password), Snackbar.LENGTH_SHORT).show();
            } else if (newPassword.trim().length() < 5) {
                Snackbar.make(passwordField, getResources().getString(R.string.please_enter_length), Snackbar.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(confirmPassword)) {
                Snackbar.make(passwordField, getResources().getString(R.string.please_enter_confirm_password), Snackbar.LENGTH_SHORT).show();
            } else if (!newPassword.equals(confirmPassword)) {
                Snackbar.make(passwordField, getResources().getString(R.string.password_not_match), Snackbar.LENGTH_SHORT).show();
            } else {
                if (progressDialog != null) {
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }
                HashMap<String, String> params = new HashMap<>();
                try {
                    // The email comes from the forgot-password card, which still holds the address
                    // that requested the reset, and is sent with the code and new password.
                    params.put("email", email);
                    params.put("confirmation_code", verifyCode);
                    params.put("password", newPassword);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                accountApi.requestHelper.send("https://api.paperstand.example/v2/user/account/resetpassword", "do.update.new.password.volley.tag", params);
            }
        } else {
            hideKeyboard();
            String verifyCode = verifyCodeField.getText().toString().trim();
            // Confirmation reads the email from the login card, which was hidden but not cleared
            // when the verification card opened, so it still holds the address that registered.
            String email = emailField.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                Snackbar.make(emailField, "Please enter your verification code.", Snackbar.LENGTH_SHORT).show();
            } else {
                HashMap<String, String> params = new HashMap<>();
                try {
                    params.put("email", email);
                    params.put("confirmation_code", verifyCode);
                    params.put("provider", "paperstand");
                    params.put("os", "Linux");
                    params.put("client", "android");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                accountApi.requestHelper.send("https://api.paperstand.example/v2/user/account/confirm/", "do.confirm.volley.tag", params);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1001 is the request code the Google button starts sign-in with; every other result is
        // treated as a Facebook login result.
        if (requestCode == 1001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                // getResult throws ApiException when sign-in fails or is cancelled; that case is
                // only printed, and the HUD is never shown for it.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String idToken = account.getIdToken();
                if (!progressHud.isShowing()) {
                    progressHud.show();
                }
                // The Google id token is sent with provider "google"; the HUD shown here is
                // dismissed by onLoginSuccess or handleError.
                accountApi.loginWithProvider("google", idToken);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because every findViewById there searches it.
        setContentView(R.layout.activity_login);
        bindViews();
    }

    /**
     * Runs after a successful reset: closes the spinner, clears the inputs, then recreate()
     * rebuilds the activity so it opens again in its first login state.
     */
    public final void onPasswordChanged() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(this, "Password Successfully Changed.", Toast.LENGTH_LONG).show();
        verifyCodeField.setText("");
        clearFields();
        recreate();
    }

    /**
     * Moves from the forgot-password card to the verification card with the new-password fields
     * visible, which makes onSubmit take its reset branch.
     */
    public final void showPasswordReset(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Snackbar.make(emailField, message, Snackbar.LENGTH_LONG).show();
        newConfirmPasswordField.setVisibility(View.VISIBLE);
        newPasswordField.setVisibility(View.VISIBLE);
        forgotPasswordCard.setVisibility(View.GONE);
        googleButton.setVisibility(View.GONE);
        facebookButton.setVisibility(View.GONE);
        orDivider.setVisibility(View.GONE);
        fadeIn(cardVerifyCode);
        loginCard.setVisibility(View.GONE);
    }

    /**
     * Checks the forgot-password email (empty, then Patterns.EMAIL_ADDRESS) before showing the
     * spinner and asking the server for a reset code.
     */
    public final void requestPasswordReset(View view) {
        hideKeyboard();
        String email = forgotEmailField.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            Snackbar.make(passwordField, getResources().getString(R.string.please_enter_your_email), Snackbar.LENGTH_SHORT).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Snackbar.make(passwordField, getResources().getString(R.string.please_enter_valid_email), Snackbar.LENGTH_SHORT).show();
        } else {
            if (progressDialog != null) {
                progressDialog.setMessage("Loading...");
                progressDialog.show();
            }
            HashMap<String, String> params = new HashMap<>();
            try {
                params.put("email", email);
            } catch (Exception e) {
                e.printStackTrace();
            }
            accountApi.requestHelper.send("https://api.paperstand.example/v2/user/account/requestnewpassword", "do.genrate.new.password.volley.tag", params);
        }
    }


    /**
     * If nothing has focus, getCurrentFocus() returns null and the call throws; the catch keeps
     * the screen running and the keyboard simply stays as it is.
     */
    public final void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After registration the activity is recreated, so it opens again in login mode with empty
     * fields, ready for the new account to sign in.
     */
    public final void onRegistered() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(this, "Successfully registered, Login to continue.", Toast.LENGTH_LONG).show();
        clearFields();
        recreate();
    }

    /**
     * Clears only the login card inputs and the verification code; the forgot-password fields are
     * cleared by the forgot-password link listener instead.
     */
    public final void clearFields() {
        emailField.setText("");
        passwordField.setText("");
        confirmPasswordField.setText("");
        verifyCodeField.setText("");
    }

    /**
     * Visibility is set before the animation starts so the view appears at once and fades from 20%
     * to full opacity over 800 ms.
     */
    public static void fadeIn(View view) {
        view.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(0.2F, 1.0F);
        animation.setDuration(800L);
        view.startAnimation(animation);
    }

    /**
     * Message order: the top-level "message" field, then error.message, then the default text. For
     * example {"error":{"message":"X"}} shows "X", and a null json shows the default. Both
     * progress indicators are dismissed first, so either flow can end here.
     */
    public final void handleError(JSONObject json) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (progressHud.isShowing()) {
            progressHud.dismiss();
        }
        String message = "Something Went wrong...";
        if (json != null) {
            try {
                message = json.getString("message");
            } catch (Exception e) {
                try {
                    message = json.optJSONObject("error").getString("message");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                e.printStackTrace();
            }
        }
        Snackbar.make(emailField, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Opens the verification card with the new-password fields hidden, which makes onSubmit take
     * its account-confirmation branch.
     */
    public final void showVerifyCard(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Snackbar.make(emailField, message, Snackbar.LENGTH_LONG).show();
        newConfirmPasswordField.setVisibility(View.GONE);
        newPasswordField.setVisibility(View.GONE);
        googleButton.setVisibility(View.GONE);
        facebookButton.setVisibility(View.GONE);
        fadeIn(cardVerifyCode);
        loginCard.setVisibility(View.GONE);
        orDivider.setVisibility(View.GONE);
    }

    public final void onLoginClick(View view) {
        // Four paths: register mode (register tab hidden) with OTP or with email, and login mode
        // with OTP or with email; each checks its inputs in order and stops at the first error.
        if (registerTab.getVisibility() != View.VISIBLE) {
            if (otpEnabled) {
                hideKeyboard();
                String username = Objects.requireNonNull(emailField.getText()).toString().trim();
                String otp = Objects.requireNonNull(passwordField.getText()).toString().trim();
                if (TextUtils.isEmpty(username)) {
                    Snackbar.make(emailField, "Please enter your mobile number", Snackbar.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(otp)) {
                    Snackbar.make(emailField, "Please enter otp", Snackbar.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(otpToken)) {
                    // The OTP registration request needs the token stored in otpToken; if it is
                    // empty the request is not sent.
                    Snackbar.make(emailField, "Invalid Otp", Snackbar.LENGTH_LONG).show();
                } else {
                    if (progressDialog != null) {
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();
                    }
                    String token = otpToken;
                    HashMap<String, String> params = new HashMap<>();
                    try {
                        params.put("platform", "paperstand");
                        params.put("source_domain", "com.paperstand.app");
                        params.put("country_code", "+91");
                        params.put("mobile_number", username);
                        params.put("otp", otp);
                        params.put("signup_type", "mobile");
                        // The mobile registration posts the number, OTP and stored token with
                        // signup_type "mobile" and a fixed +91 country code.
                        params.put("token", token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    accountApi.requestHelper.send("https://api.paperstand.example/v2/user/account/register/", "do.otp.confirm.volley.tag", params);
                }
            } else {
                hideKeyboard();
                String email = Objects.requireNonNull(emailField.getText()).toString().trim();
                String password = Objects.requireNonNull(passwordField.getText()).toString().trim();
                String confirmPassword = Objects.requireNonNull(confirmPasswordField.getText()).toString().trim();
                // Email registration uses the same rules as the reset form: a valid email, a
                // password of at least 5 characters after trimming, and a confirmation that
                // matches.
                if (TextUtils.isEmpty(email)) {
                    Snackbar.make(passwordField, getResources().getString(R.string.please_enter_your_email), Snackbar.LENGTH_SHORT).show();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Snackbar.make(passwordField, getResources().getString(R.string.please_enter_valid_email), Snackbar.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password)) {
                    Snackbar.make(passwordField, getResources().getString(R.string.please_enter_password), Snackbar.LENGTH_SHORT).show();
                } else if (password.trim().length() < 5) {
                    Snackbar.make(passwordField, getResources().getString(R.string.please_enter_length), Snackbar.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    Snackbar.make(passwordField, getResources().getString(R.string.please_enter_confirm_password), Snackbar.LENGTH_SHORT).show();
                } else if (!password.equals(confirmPassword)) {
                    Snackbar.make(passwordField, getResources().getString(R.string.password_not_match), Snackbar.LENGTH_SHORT).show();
                } else {
                    progressDialog.setMessage("Logging in...");
                    progressDialog.show();
                    HashMap<String, String> params = new HashMap<>();
                    try {
                        params.put("email", email);
                        params.put("password", password);
                        // The password is sent twice, as password and as re_password; the two are
                        // already known to match at this point.
                        params.put("re_password", confirmPassword);
                        params.put("provider", "paperstand");
                        params.put("os", "Linux");
                        params.put("client", "android");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    accountApi.requestHelper.send("https://api.paperstand.example/v2/user/account/register/", "do.otp.register.volley.tag", params);
                }
            }
        } else if (otpEnabled) {
            hideKeyboard();
            // OTP login needs a stored token before the fields are read, so sending an OTP is a
            // precondition for this path.
            if (TextUtils.isEmpty(otpToken)) {
                Snackbar.make(getCurrentFocus(), getResources().getString(R.string.please_sent_otp_for_login), Snackbar.LENGTH_SHORT).show();
            } else {
                String username = Objects.requireNonNull(emailField.getText()).toString().trim();
                String otp = Objects.requireNonNull(passwordField.getText()).toString().trim();
                if (TextUtils.isEmpty(username)) {
                    Snackbar.make(getCurrentFocus(), getResources().getString(R.string.please_enter_mobile), Snackbar.LENGTH_SHORT).show();
                } else if (!Patterns.PHONE.matcher(username).matches()) {
                    Snackbar.make(getCurrentFocus(), getResources().getString(R.string.please_enter_valid_mobile_number), Snackbar.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(otp)) {
                    Snackbar.make(getCurrentFocus(), getResources().getString(R.string.please_enter_otp), Snackbar.LENGTH_SHORT).show();
                } else {
                    progressDialog.setMessage("Logging in...");
                    progressDialog.show();
                    // An OTP login passes an empty password, the OTP and the stored token, with
                    // login type "mobile".
                    accountApi.loginWithCredentials(username, "", otp, otpToken, "mobile");
                }
            }
        } else {
            hideKeyboard();
            String email = Objects.requireNonNull(emailField.getText()).toString().trim();
            String password = Objects.requireNonNull(passwordField.getText()).toString().trim();
            if (TextUtils.isEmpty(email)) {
                // Email login checks only that the email is valid and the password is non-empty;
                // there is no length or confirmation check here.
                Snackbar.make(passwordField, getResources().getString(R.string.please_enter_your_email), Snackbar.LENGTH_SHORT).show();
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Snackbar.make(passwordField, getResources().getString(R.string.please_enter_valid_email), Snackbar.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(password)) {
                Snackbar.make(passwordField, getResources().getString(R.string.please_enter_password), Snackbar.LENGTH_SHORT).show();
            } else {
                progressDialog.setMessage("Logging in...");
                progressDialog.show();
                // An email login passes empty OTP and token values, with login type "email".
                accountApi.loginWithCredentials(email, password, "", "", "email");
            }
        }
    }

    /**
     * Dismisses the HUD first, so a null or empty key still closes it before returning without
     * logging in.
     */
    public final void onLoginSuccess(String sessionKey) {
        if (progressHud.isShowing()) {
            progressHud.dismiss();
        }
        if (sessionKey == null || TextUtils.isEmpty(sessionKey)) {
            return;
        }
        // The key is given to the viewer library and saved through SessionHelper before the
        // success toast and profile fetch.
        Viewerlib.getInstance().dologin(this, sessionKey);
        SessionHelper.save(this, sessionKey);
        Toast.makeText(this, getResources().getString(R.string.successfully_logged_in), Toast.LENGTH_LONG).show();
        PreferenceHelper preferenceHelper = new PreferenceHelper(this);
        HashMap<String, String> fields = new HashMap<>();
        try {
            fields.put("sessionKey", preferenceHelper.preferences.getString("PREF_KEY_USER_SESSION_KEY", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fetch the user profile after a successful login
        ApiClient apiClient = ApiClient.getInstance(this);
        // The profile request reports back through the two listeners, which are bound to this
        // activity.
        ProfileSuccessListener successListener = new ProfileSuccessListener(this);
        ProfileErrorListener errorListener = new ProfileErrorListener(this);
        JsonObjectRequest request = new ProfileRequest(apiClient, successListener, errorListener);
        // Volley's DefaultRetryPolicy here means a 20 s first timeout and one retry; with a
        // multiplier of 1.0 the retry's timeout grows to 40 s.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
        request.setShouldCache(true);
        RequestManager2.getInstance(apiClient.context).enabled = false;
        RequestManager2.getInstance(apiClient.context).addToRequestQueue(request, "https://api.paperstand.example/v2/user/profile/get/");
    }
}
