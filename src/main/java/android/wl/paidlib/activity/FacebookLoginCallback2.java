/*
 * Receives the Facebook login result on the sign-in screen; success starts an asynchronous Graph
 * "me" request whose answer goes to FacebookLoginCallback with the access token, an error shows a
 * snackbar, and a cancel does nothing.
 */
package android.wl.paidlib.activity;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.google.android.material.snackbar.Snackbar;

/**
 * Facebook's answer to the login: on success the reader's Facebook profile is read, then the
 * store login runs with the access token (FacebookLoginCallback).
 */
public final class FacebookLoginCallback2 implements FacebookCallback<LoginResult> {
    public final SsoLoginActivity activity;

    public FacebookLoginCallback2(SsoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult result) {
        GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(),
                new FacebookLoginCallback(this, result.getAccessToken()));
        Bundle parameters = new Bundle();
        // Only id, name and email are requested, so FacebookLoginCallback receives just those
        // fields.
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        // emailField serves only as the view that anchors the snackbar on this screen.
        Snackbar.make(activity.emailField, "Facebook login failed", Snackbar.LENGTH_LONG).show();
    }
}
