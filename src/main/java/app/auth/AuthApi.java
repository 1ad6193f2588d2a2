/*
 * Sends account requests as form posts through RequestHelper, each under its own tag, and routes
 * the answers through VResponse or VError by that tag. A successful login ends in a session key.
 * The key goes to the login screen when one is attached; otherwise it goes to the viewer library
 * and is saved with SessionHelper. Other successful answers only drive the attached screen. Any
 * answer that isn't handled that way goes to the screen's handleError.
 */
package app.auth;

import android.content.Context;
import android.wl.paidlib.activity.SsoLoginActivity;
import android.wl.paidlib.R;

import com.android.viewerlib.Viewerlib;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

import org.json.JSONObject;

import app.model.SessionHelper;
import app.network.JsonLoader;
import app.network.ResponseCallback;

/**
 * The reader's account calls (login, registration, one-time passwords, password reset) and their
 * answers, shown on the login screen when there is one.
 */
public final class AuthApi implements ResponseCallback {
    public static final String LOGIN_URL = "https://api.paperstand.example/v2/user/account/login";
    public static final String SOCIAL_LOGIN_URL = "https://api.paperstand.example/v2/user/account/sociallogin";
    /**
     * Both login methods use this tag, so VResponse treats their answers the same way.
     */
    static final String LOGIN_TAG = "do.login.volley.tag";

    public final Context context;
    public final SsoLoginActivity activity;
    public final RequestHelper requestHelper = new RequestHelper();

    public AuthApi(Context context) {
        // With no screen attached, only successful login answers have any effect; all other
        // answers are dropped.
        this(context, null);
    }

    public AuthApi(Context context, SsoLoginActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /** Signs in with a token of the host app's provider (e.g. "google", "facebook"). */
    public void login(String provider, String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("provider", provider);
        params.put("token", token);
        params.put("client", "android");
        requestHelper.send(SOCIAL_LOGIN_URL, LOGIN_TAG, params);
    }

    public void loginWithProvider(String provider, String token) {
        login(provider, token);
    }

    /** type "email" signs in with a password, "mobile" with a one-time password and its token. */
    public void loginWithCredentials(String user, String password, String otp, String otpToken, String type) {
        HashMap<String, String> params = new HashMap<>();
        // "mobile" sends the user as mobile_number; any other type, null included, sends it as
        // email.
        params.put("mobile".equals(type) ? "mobile_number" : "email", user);
        params.put("password", password);
        params.put("otp", otp);
        params.put("token", otpToken);
        params.put("login_type", type);
        params.put("client", "android");
        requestHelper.send(LOGIN_URL, LOGIN_TAG, params);
    }

    @Override
    public void VResponse(JSONObject response, String tag) {
        // A null response counts as a failure, with no data and an empty message.
        boolean ok = response != null && response.optBoolean("status");
        JSONObject data = response == null ? null : response.optJSONObject("data");
        String message = response == null ? "" : response.optString("message");
        if (LOGIN_TAG.equals(tag) || "do.otp.confirm.volley.tag".equals(tag)) {
            // The null fallback makes a missing session_key count as a failure rather than an
            // empty key.
            String sessionKey = data == null ? null : data.optString("session_key", null);
            if (ok && sessionKey != null) {
                if (activity != null) {
                    activity.onLoginSuccess(sessionKey);
                } else {
                    // With no screen, the session goes straight to the viewer library and is then
                    // stored locally.
                    Viewerlib.getInstance().dologin(context, sessionKey);
                    SessionHelper.save(context, sessionKey);
                }
                // The return skips handleError; a failed login falls through to it.
                return;
            }
        } else if (ok && activity != null) {
            // Reached only on success with a screen attached; an unknown tag breaks out of the
            // switch to handleError below.
            switch (tag) {
                case "do.otp.volley.tag":
                    // The token is kept on the screen; if the response has no data object, an
                    // empty token is stored.
                    activity.otpToken = data == null ? "" : data.optString("token");
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                    Snackbar.make(activity.emailField, R.string.otp_successfully_sent, Snackbar.LENGTH_SHORT).show();
                    return;
                case "do.otp.register.volley.tag":
                    activity.showVerifyCard(message);
                    return;
                case "do.confirm.volley.tag":
                    activity.onRegistered();
                    return;
                case "do.genrate.new.password.volley.tag":
                    activity.showPasswordReset(message);
                    return;
                case "do.update.new.password.volley.tag":
                    activity.onPasswordChanged();
                    return;
                default:
                    break;
            }
        }
        // Failed answers of any tag, and successful answers with an unknown tag, end here with the
        // raw response.
        if (activity != null) {
            activity.handleError(response);
        }
    }

    @Override
    public void VError(VolleyError error, String tag) {
        if (activity != null) {
            // A network failure passes null, because there is no response body to show.
            activity.handleError(null);
        }
    }

    @Override
    public void VPreExecute() {
    }

    /** Posts a form to the account API; the answer comes back to this AuthApi under the tag. */
    public final class RequestHelper {
        public void send(String url, String tag, HashMap<String, String> params) {
            // Creates a new JsonLoader for each request, bound to the outer AuthApi so that its
            // callbacks reach VResponse and VError.
            new JsonLoader(context, AuthApi.this).postJson(url, tag, params);
        }
    }
}
