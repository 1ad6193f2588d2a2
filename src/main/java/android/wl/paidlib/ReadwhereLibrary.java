/*
 * Process-wide singleton that a host app uses to configure and open the library's screens.
 * initialize stores the Context, package name and login class once. Every launch method then
 * checks Helper.buildAccess; if the check fails it shows a toast and returns, otherwise it starts
 * ConfigActivity with extras that select the screen. readVolume first syncs the viewer session: it
 * logs out when the identity has no provider, and logs in when a provider is given but no token is
 * saved. The flag setters only store values for other classes to read, while setFbCredentials and
 * setTempData also configure the Facebook SDK.
 */
package android.wl.paidlib;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;
import android.wl.paidlib.activity.ConfigActivity;
import android.wl.paidlib.helper.Helper;
import android.wl.paidlib.user.UserIdentity;

import com.android.viewerlib.Viewerlib;
import com.facebook.FacebookSdk;

import app.auth.AuthApi;
import app.config.AppConfig;
import app.model.SessionHelper;

public class ReadwhereLibrary {
    /**
     * Created lazily on the first getInstance call; every caller shares it and the state below.
     */
    private static ReadwhereLibrary sInstance;
    /**
     * Null until initialize runs, and null again after doRecreateInstance. The launch methods and
     * getClientPackageName dereference it, so initialize must come first.
     */
    private Context mContext;
    private String mAppPackageName;
    public Class mLoginClass;

    /**
     * Read by other screens through getHomeScreenBackEnabled; it stays true until settings changes
     * it.
     */
    private boolean homeScreenBackEnabled = true;

    private boolean loginInCenter = false;
    private boolean enableFb = false;

    private ReadwhereLibrary() { }

    public static ReadwhereLibrary getInstance() {
        if (sInstance == null) {
            sInstance = new ReadwhereLibrary();
        }
        return sInstance;
    }

    /**
     * Runs only while mContext is null, so later calls keep the first values. mContext is stored
     * before the access check, so when the check fails the package name and login class stay null.
     * Further initialize calls are then skipped until doRecreateInstance.
     */
    public void initialize(Context mContext, String mAppPackageName, Class mLoginClass) {
        if (this.mContext == null) {
            this.mContext = mContext;

            if(!Helper.buildAccess( mContext)){
                Toast.makeText(this.mContext, "Library is restricted for debug build",
                        Toast.LENGTH_SHORT).show();
                return;
            }

            this.mAppPackageName = mAppPackageName;
            this.mLoginClass = mLoginClass;
        }
    }

    /**
     * Performs the same one-time setup as the three-argument overload.
     */
    public void initialize(Context mContext, String mAppPackageName, Class mLoginClass, String articleId,String type) {
        if (this.mContext == null) {
            this.mContext = mContext;

            if(!Helper.buildAccess( mContext)){
                Toast.makeText(this.mContext, "Library is restricted for debug build",
                        Toast.LENGTH_SHORT).show();
                return;
            }

            this.mAppPackageName = mAppPackageName;
            this.mLoginClass = mLoginClass;
        }
    }

    public void doSearch(String query) {
        // Both the access check and the Intent use mContext, so initialize must have run.
        if(!Helper.buildAccess( mContext)){
            Toast.makeText(this.mContext, "Library is restricted for debug build",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(mContext, ConfigActivity.class);
        i.putExtra("search_query", query);
        i.putExtra("package_name", mAppPackageName);
        mContext.startActivity(i);
    }

    public void settings(boolean homeScreenBackEnabled) {
        // Writes through getInstance, which is this same object when called on the singleton.
        getInstance().homeScreenBackEnabled = homeScreenBackEnabled;
    }




    public void start(UserIdentity identity) {
        if(!Helper.buildAccess( mContext)){
            Toast.makeText(this.mContext, "Library is restricted for debug build",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(mContext, ConfigActivity.class);
        i.putExtra("package_name", mAppPackageName);
        mContext.startActivity(i);
    }

    public void setDeeplink(UserIdentity identity, Intent intent) {
        if(!Helper.buildAccess( mContext)){
            Toast.makeText(this.mContext, "Library is restricted for debug build",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // getDataString returns null when the incoming intent has no data, and that null is
        // forwarded as deeplink_data.
        String uri=intent.getDataString();
        Intent i = new Intent(mContext, ConfigActivity.class);
        i.putExtra("package_name", mAppPackageName);
        i.putExtra("deeplink_data", uri);
        mContext.startActivity(i);
    }

    public void openTitleDescription(UserIdentity identity, String title_id, String layout) {
        if(!Helper.buildAccess( mContext)){
            Toast.makeText(this.mContext, "Library is restricted for debug build",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(mContext, ConfigActivity.class);
        i.putExtra("package_name", mAppPackageName);
        i.putExtra("title_id", title_id);
        i.putExtra("freeVolume", true);
        i.putExtra("content_type", layout);
        i.putExtra("read_volume", false);
        mContext.startActivity(i);
    }

    /**
     * Syncs the viewer session before launching. A null or empty provider clears the session. A
     * provider with no saved token starts a login using the identity's access token. A saved token
     * leaves the session unchanged. The screen is launched right after, with read_volume true.
     */
    public void readVolume(UserIdentity identity, String title_id, String volumeId, String layout) {
        if(!Helper.buildAccess( mContext)){
            Toast.makeText(this.mContext, "Library is restricted for debug build",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // identity must be non-null, since its provider is read directly.
        UserIdentity id = identity;
        if (id.getProvider() == null || id.getProvider().isEmpty()) {
            getInstance().DoEpaperLogout();
        }
        else {
            String session = SessionHelper.getToken(mContext);
            if (session == null) {
                getInstance().DoEpaperLogin(id.getProvider(), id.getAccess_token());
            }
        }
        Intent i = new Intent(mContext, ConfigActivity.class);
        i.putExtra("package_name", mAppPackageName);
        // The title id is sent under the "token" key, alongside volume_id.
        i.putExtra("token", title_id);
        i.putExtra("volume_id", volumeId);
        i.putExtra("content_type", layout);
        i.putExtra("read_volume", true);
        mContext.startActivity(i);
    }

    public void setEnableFb(boolean flag) {
        enableFb = flag;
    }

    public boolean isEnableFb() {
        return enableFb;
    }
    
    /**
     * Turns loginInCenter on; nothing in this class turns it off again.
     */
    public void setLogoInCenter() {
        loginInCenter = true;
    }

    public boolean isLoginInCenter() {
        return loginInCenter;
    }
    
    /**
     * Returns the package of the stored Context, not the mAppPackageName passed to initialize.
     */
    public String getClientPackageName() {
        return mContext.getPackageName();
    }

    /**
     * A null or empty app id leaves the SDK and enableFb untouched. Otherwise the id and client
     * token are set before sdkInitialize, which uses the stored Context.
     */
    public void setFbCredentials(String facebookAppId, String token) {
        if (!TextUtils.isEmpty(facebookAppId)) {
            enableFb = true;
            FacebookSdk.setApplicationId(facebookAppId);
            FacebookSdk.setClientToken(token);
            FacebookSdk.sdkInitialize(this.mContext);
        }
    }

    public boolean getHomeScreenBackEnabled() {
        return homeScreenBackEnabled;
    }

    /**
     * Clears both the viewer library's login and the saved token, so the next readVolume with a
     * provider sees no token and logs in again.
     */
    private void DoEpaperLogout() {
        Viewerlib.getInstance().dologout(mContext);
        SessionHelper.clear(mContext);
    }

    /**
     * A null token returns without contacting AuthApi; the provider is passed on as given.
     */
    public void DoEpaperLogin(String provider, String tokenId){
        if (tokenId == null)
        {
            return;
        }
        AuthApi api = new AuthApi(mContext);
        api.login(provider, tokenId);
    }

    /**
     * Unlike start(UserIdentity), this always logs out before opening the screen.
     */
    public void start() {
        if(!Helper.buildAccess( mContext)){
            Toast.makeText(this.mContext, "Library is restricted for debug build",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        getInstance().DoEpaperLogout();
        Intent i = new Intent(mContext, ConfigActivity.class);
        i.putExtra("package_name", mAppPackageName);
        mContext.startActivity(i);
    }

    /**
     * Counterpart of DoEpaperLogout: it hands the session to the viewer library and saves it, so
     * readVolume skips login while the token is stored.
     */
    public void onSuccessfullLogin(String session) {
        Viewerlib.getInstance().dologin(mContext, session);
        SessionHelper.save(mContext, session);
    }

    /**
     * Only the Context is cleared; the other fields keep their values until the next successful
     * initialize overwrites them.
     */
    public void doRecreateInstance() {
        this.mContext = null;
    }

    /**
     * Writes into the AppConfig singleton and raises both temp-data flags. The Facebook SDK is set
     * up only when the stored app id is non-empty, and it is initialized with AppConfig's context
     * rather than this class's.
     */
    public void setTempData(String appSession, String facebookAppId, String fbToken, String fbSession){
        AppConfig config = AppConfig.getInstance();
        config.tempDataSet = true;
        config.tempDataFlag = true;
        config.token = appSession;
        config.facebookAppId = facebookAppId;
        config.clientToken = fbToken;
        config.session = fbSession;

        if (!TextUtils.isEmpty(AppConfig.getInstance().facebookAppId)) {
            FacebookSdk.setApplicationId(AppConfig.getInstance().facebookAppId);
            FacebookSdk.setClientToken(fbToken);
            FacebookSdk.sdkInitialize(config.context);
        }
    }
}
