/*
 * Starts the epaper library on behalf of a host app. It stores the caller's package name, reads
 * launch extras (deeplink, search query, token, volume, content type), and obtains media-image or
 * storage permission before calling AuthLauncher.start. The public methods below carry the later
 * steps. validateToken posts token and volume to a per-package endpoint with launcher as
 * JsonLoader listener. handleStatusResponse opens the viewer on a true status. loadNextActivity
 * registers push, then searches or opens HomeActivity and follows a deeplink. Every failure path
 * goes through showErrorMessage, which relies on progressDialog and errorText being set in
 * onCreate.
 */
package android.wl.paidlib.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;

import auth.AuthLauncher;
import auth.SearchHandler;
import app.auth.ViewerHelper;
import app.config.AppConfig;
import app.config.PreferenceStore;
import app.network.JsonLoader;
import push.CredentialsManager;
import push.PushClient;
import push.PushConfig;
import push.SubscriptionManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.regions.Regions;
import com.android.viewerlib.utility.RWViewerLog;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

import org.json.JSONObject;

public class ConfigActivity extends Activity {

    /**
     * Shown in onCreate; in this class only showErrorMessage dismisses it.
     */
    public ProgressDialog progressDialog;

    public String deeplinkData = null;
    public String searchQuery = null;
    public TextView errorText;
    public AuthLauncher launcher;
    public ConfigActivity configActivity;
    public String packageName;
    public String token;
    public String volumeId;
    public String titleId;
    public String contentType;
    public Boolean readVolume;
    public JSONObject config;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config);

        configActivity = this;

        AppConfig appConfig = AppConfig.getInstance();

        if (configActivity == null) {
            Log.d("AppConfig contxt null", "");
        } else {
            // The shared AppConfig singleton now points at this activity, so any later reader of
            // appConfig.context gets this instance.
            appConfig.context = configActivity;
            appConfig.preferenceStore = new PreferenceStore(configActivity);
        }

        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Preparing.. ");
        progressDialog.setIndeterminate(true);
        progressDialog.show();

        errorText = (TextView) findViewById(R.id.no_data_text);

        // The launching intent must carry an extras bundle. Absent keys give null, except title_id
        // (""), content_type (null) and read_volume (false).
        Bundle bundle = getIntent().getExtras();

        packageName = bundle.getString("package_name");
        deeplinkData = bundle.getString("deeplink_data");
        searchQuery = bundle.getString("search_query");
        titleId = bundle.getString("title_id", "");
        token = bundle.getString("token");
        volumeId = bundle.getString("volume_id");
        contentType=bundle.getString("content_type", null);
        readVolume = bundle.getBoolean("read_volume", false);

        // commit writes synchronously, so the package name is stored before AuthLauncher starts
        // below.
        SharedPreferences dPref = configActivity.getSharedPreferences("dvPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = dPref.edit();
        editor.putString("rw_epaper.app.package.pref", packageName);
        editor.commit();


        Log.v("RW Epaper Library", "RW Epaper Library Package : " + packageName + " Epaper Version Name : 10.3.3.3");

        launcher = new AuthLauncher(this);
        // From API 33 only READ_MEDIA_IMAGES is checked. When a rationale is due, a settings
        // dialog is shown instead of a request.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (!Helper.checkIfAlreadyhaveReadImagePermission(this)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this );
                    builder.setTitle("Permission Access");
                    builder.setMessage("To continue, go to settings and turn on write storage permission")
                            .setCancelable(false)
                            .setNegativeButton("Not Now" , new NotNowListener(this))
                            .setPositiveButton("Go to settings" , new GoToSettingsListener(this))
                    ;
                    builder.show();
                }
                else
                {
                    // Request code 101 is the one matched in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES} , 101 );
                }
            } else
            {
                launcher.start(packageName);
            }


        } else {
            // From API 23 storage is a runtime permission. At 22 and below it is granted at
            // install, so the launcher starts at once.
            if (android.os.Build.VERSION.SDK_INT > 22) {
                if (!Helper.checkIfAlreadyhaveWritePermission(this)) {
                    // if some permission is not available then request permission.
                    RWViewerLog.d("arl: ConfigActivity:  ViewerActivity :onCreate >>>>>>>>>>> request for permission ");
                    // Both storage permissions share one request, but only the first result is
                    // examined when the answer arrives.
                    ActivityCompat.requestPermissions(this, new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}
                            , 101);

                } else {
                    launcher.start(packageName);
                }
            } else {
                launcher.start(packageName);
            }

        }



    }

    /**
     * Only grantResults[0] decides. On API 23 to 32 a granted READ with a denied WRITE still
     * starts the launcher. An empty array, as when the request is interrupted, shows the settings
     * dialog.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    launcher.start(packageName);
                }

                else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this );
                    builder.setTitle("Permission Access");
                    builder.setMessage("To continue, go to settings and turn on write storage permission")
                            .setCancelable(false)
                            .setNegativeButton("Not Now" , new NotNowListener(this))
                            .setPositiveButton("Go to settings" , new GoToSettingsListener(this))
                    ;
                    builder.show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * A null response or one without "status" counts as false. Any exception, such as a
     * non-boolean status, goes to showErrorMessage. Every path ends the activity.
     */
    public final void handleStatusResponse(JSONObject response) {
        try {
            boolean status = false;
            if (response != null && response.has("status"))
                status = response.getBoolean("status");
            if (status) {
                ViewerHelper helper= new ViewerHelper(this);
                // Without a content_type extra, the viewer opens the volume as "pdf".
                contentType=(contentType==null)?"pdf":contentType;
                helper.openViewer(""+volumeId, false, contentType);
                finish();
                return;
            }
            showErrorMessage();
            finish();
            return;
        } catch (Exception e) {
            showErrorMessage();
            finish();
            return;
        }
    }

    /**
     * Needs both token and volume_id extras; otherwise nothing is requested and the error message
     * is shown.
     */
    public final void validateToken() {
        if (token != null && volumeId != null) {
            // Token validation endpoints per partner app package
            HashMap<String, String> validateUrls = new HashMap<>();
            validateUrls.put("com.loksatta.android", "https://api.epaper-store.example/partner/alpha/token/action/validate");
            validateUrls.put("com.lanrinia.epaper", "https://api.epaper-store.example/partner/beta/token/action/validate");
            validateUrls.put("com.jansattaepaper.android", "https://api.epaper-store.example/partner/beta/token/action/validate");
            if (validateUrls.containsKey(packageName)) {
                JsonLoader loader = new JsonLoader(launcher.context, launcher);
                HashMap<String, String> params = new HashMap<>();
                try {
                    params.put("token", token);
                    params.put("volume_id", volumeId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The response goes to launcher, which was passed as the listener when the loader
                // was built.
                loader.load(validateUrls.get(packageName), "validate.token.volley.tag", params);
            } else {
                Activity activity = launcher.activity;
                Toast.makeText(activity, "Please try again later.", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
        else showErrorMessage();
    }

    /**
     * The config must hold epaper_theme, plus publisher_id when searching and hostUrl when a
     * deeplink is present. A missing key throws JSONException and lands in the catch below.
     */
    public final void loadNextActivity(JSONObject config) {
        try {
            // Push registration runs only when a non-empty sender id is configured, and it runs
            // before any navigation.
            String senderId = PushConfig.senderId;
            if(senderId != null && !TextUtils.isEmpty(senderId))
            {
                registerPushNotifications();
            }

            RWViewerLog.d("arl: ConfigActivity: ", "loadNextActivity search_query "+ searchQuery );

            // A search query takes priority over the theme and deeplink handling, and this
            // activity is not finished on that branch here.
            if(searchQuery != null)
            {
                SearchHandler searchHandler = new SearchHandler(ConfigActivity.this);
                searchHandler.search(searchQuery, config.getString("publisher_id"));
            }else
            {
                RWViewerLog.d("arl: ConfigActivity: ", "loadNextActivity else " );
                Intent intent = null;

                // Both known themes open HomeActivity. Any other value shows the error and returns
                // without finishing.
                if (config.getString("epaper_theme").equals("singletitle")) {
                    intent = new Intent(this, HomeActivity.class);
                } else if (config.getString("epaper_theme").equals("collection")) {
                    intent = new Intent(this, HomeActivity.class);
                } else {
                    showErrorMessage();
                    return;
                }

                startActivity(intent);
                if (deeplinkData != null) {
                    String hostUrl = config.getString("hostUrl");
                    // split treats hostUrl as a regular expression with a limit of 2. With hostUrl
                    // "h/" and deeplink "h/r/12", endValue is "r/12", so the volume id becomes
                    // "12". HomeActivity is already started, so VolumeActivity opens on top of it.
                    String[] arr = deeplinkData.split(hostUrl,2);
                    String endValue = arr.length > 1 ? arr[1] : "";

                    if(endValue.startsWith("r")){
                        String volumeId = deeplinkData.split("r/")[1];
                        Helper.AnalyticsEvent("dl", "goto t", "RWDeepLinkActivity", 0);
                        Intent intentRead = new Intent(this, VolumeActivity.class);
                        intentRead.putExtra("volume_id", volumeId);
                        startActivity(intentRead);
                        finish();
                    }else if(endValue.startsWith("c")){
                        // The id is the text after the first "c/" in the full deeplink, and it is
                        // passed on as a clip feed id.
                        String strTitleFeedId = deeplinkData.split("c/")[1];
                        Helper.AnalyticsEvent("dl", "goto c", "RWDeepLinkActivity", 0);
                        ViewerHelper helper = new ViewerHelper(this);
                        helper.openClip(strTitleFeedId);
                        finish();
                    }
                }
                // Reached on every non-error path of this branch, including one with no deeplink.
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
            showErrorMessage();
        }
    }

    /**
     * Offline, it shows an indefinite Snackbar with a Retry action plus the error text, and the
     * activity stays open. Online, it shows a toast and finishes.
     */
    public final void showErrorMessage() {
        RWViewerLog.d("arl: ConfigActivity: ", "showErrorMsg");
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        if (!Helper.isNetworkAvailable(configActivity)) {
            if (!Helper.isNetworkAvailable(configActivity)) {
                Snackbar snackbar = Snackbar.make((CoordinatorLayout) findViewById(R.id.coordinatorLayout), "No Network", Snackbar.LENGTH_INDEFINITE)
                        .setAction("Retry", new RetryListener(this)
                        )
                        .setActionTextColor(getResources().getColor(R.color.colorPrimary));
                snackbar.show();
            }
            errorText.setText("Unable to load epaper");
            errorText.setVisibility(View.VISIBLE);
            return;
        } else {
            Toast.makeText(this, "Unable to show epaper currently.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public final void registerPushNotifications()
    {
        Context context = getApplicationContext();

        //Creating the shared instance of PushClient on first use
        if (PushClient.instance == null) {
            ClientConfiguration clientConfiguration = new ClientConfiguration();
            Regions region = PushConfig.region;
            clientConfiguration.setUserAgent("MobileHub YOUR_MOBILE_HUB_PROJECT_ID aws-my-sample-app-android-v0.13");
            CredentialsManager credentialsManager = new CredentialsManager(context, clientConfiguration);
            PushClient.instance = new PushClient(context.getApplicationContext(), credentialsManager, clientConfiguration);
        }

        SubscriptionManager sm = null;

        try{
            sm = PushClient.instance.subscriptionManager;
        }catch (Exception e){
            e.printStackTrace();
        }

        //Subscribing to push notifications
        try{
            sm.subscribe();
        }catch (Exception e){
            e.printStackTrace();
        }

        //Logging the registration once subscribed
        try{
            if(sm.isSubscribed()){
                Helper.AnalyticsEvent("Notification SNS", "Registered", "EpaperConfig", 0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
