/*
 * Graph request callback for a Facebook login. On completion it shows the owner activity's
 * progress dialog if hidden, then calls accountApi.login with provider "facebook" and the stored
 * access token. The returned Graph object is not read.
 */
package android.wl.paidlib.activity;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public final class FacebookLoginCallback implements GraphRequest.GraphJSONObjectCallback {
    public final AccessToken accessToken;
    public final FacebookLoginCallback2 owner;


    public FacebookLoginCallback(
            FacebookLoginCallback2 owner,
                AccessToken accessToken
            ) {
        this.accessToken = accessToken;
        this.owner = owner;
    }
    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        if(!owner.activity.progressDialog.isShowing())
            owner.activity.progressDialog.show();

        owner.activity.accountApi.login("facebook", accessToken.getToken());
    }
}
