/*
 * Shows a checkout page in a WebView that is built in code. When the intent flags a digicase
 * checkout and carries a non-empty URL, that URL is loaded. Otherwise the stored session key is
 * POSTed to checkoutUrl. The page reports back through the inner JavaScriptInterface, registered
 * as the script object "Android". Its callbacks return to HomeActivity, pass a JSON purchase
 * payload to DigiCasePurchaser, or report a purchase status. onCreate shows a loading dialog, and
 * here only onPause dismisses it.
 */
package android.wl.paidlib.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import app.model.SessionHelper;
import app.navdrawer.DigiCasePurchaser;
import app.navdrawer.VolumeController;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that renders the checkout page in a WebView.
 */
public class CheckoutActivity extends Activity {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Read once in onCreate and sent as the only form field of the POST body.
     */
    public String sessionKey;
    public ProgressDialog loadingDialog;
    /**
     * Target of the POST whenever the digicase branch in onCreate is not taken.
     */
    public String checkoutUrl = "https://www.epaper-store.example/m/checkoutv2?src=epaperstore.android";
    public WebView webView;
    /**
     * Assigned only in getUserData when the status is true, and dismissed by the delayed runnable
     * there.
     */
    public ProgressDialog shelfDialog;
    public CheckoutActivity checkoutActivity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkoutActivity = this;
        // The key must be fetched before postData is built at the end of onCreate.
        sessionKey = SessionHelper.getSessionKey(this);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading..");
        loadingDialog.show();
        // CookieSyncManager must exist before CookieManager is used on older platform levels.
        CookieSyncManager.createInstance(this);
        boolean digicasePurchase = false;
        String url = "";
        // Without an intent, digicasePurchase stays false and url stays empty, so the POST branch
        // below is taken.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            digicasePurchase = getIntent().getBooleanExtra("digicaseCheckout", false);
        }
        webView = new WebView(this);
        getApplicationContext();
        JavaScriptInterface jsI = new JavaScriptInterface();


        // The page's script reaches the inner class's annotated methods under this name, e.g.
        // Android.continueShopping().
        webView.addJavascriptInterface(jsI, "Android");
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // Windows opened by script are passed to the chrome client set below, rather than
        // replacing this page.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        final CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        // Drops every WebView cookie before the first load. The removal is asynchronous and
        // reports to the VolumeController instance passed as its callback.
        cookieManager.removeAllCookies(new VolumeController());
        cookieManager.setAcceptCookie(true);

        webView.setWebChromeClient(new CheckoutChromeClient());

        webView.setWebViewClient(new CheckoutWebViewClient(CheckoutActivity.this));

        setContentView(webView);

        // For a session key "abc" the POST body is the form text session_key=abc.
        String postData = "session_key=" + sessionKey;
        // The GET of the intent URL wins only when both the digicase flag and a non-empty URL are
        // present.
        if (digicasePurchase && !url.isEmpty())
            webView.loadUrl(url);
        else
            webView.postUrl(checkoutUrl, EncodingUtils.getBytes(postData, "base64"));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the loading dialog is closed here; shelfDialog is closed by its own delayed
        // runnable.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    // Methods exposed to the checkout page as the "Android" JavaScript object
    public class JavaScriptInterface {
        /**
         * Holds the enclosing activity so callbacks can start intents and finish it.
         */
        public final CheckoutActivity checkoutActivity = CheckoutActivity.this;

        @JavascriptInterface
        public void continueShopping() {
            // CLEAR_TOP removes activities above an existing HomeActivity, so returning home does
            // not stack a second copy.
            Intent i = new Intent(checkoutActivity, HomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            checkoutActivity.finish();
        }

        /**
         * Any text that is not a JSON object ends the checkout with a toast instead of reaching
         * DigiCasePurchaser.
         */
        @JavascriptInterface
        public void onDigiCasePurchase(String message) {
            try {
                JSONObject responseData = new JSONObject(message);
                new DigiCasePurchaser(checkoutActivity).process(responseData);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(checkoutActivity, "Unable to Purchase.",
                        Toast.LENGTH_LONG).show();
                checkoutActivity.finish();
            }
        }

        /**
         * Expects a JSON object with a boolean "status". A missing key or non-boolean value throws
         * JSONException and takes the same failure path as false.
         */
        @JavascriptInterface
        public void getUserData(String message) {
            try {
                JSONObject res = new JSONObject(message);
                boolean status = res.getBoolean("status");

                if (status) {
                    Toast.makeText(getApplicationContext(), "Purchase successful. Item(s) added to your shelf.", Toast.LENGTH_LONG).show();
                    // This dialog cannot be cancelled by the user; it stays until the runnable
                    // below runs five seconds later.
                    shelfDialog = ProgressDialog.show(checkoutActivity, "", "Adding volume to your shelf please wait...", true);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // The isShowing check keeps dismiss from running on a dialog that has
                            // already closed.
                            if (shelfDialog.isShowing()) {
                                shelfDialog.dismiss();
                            }
                            Intent i = new Intent(checkoutActivity, HomeActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            checkoutActivity.finish();
                        }
                    }, 5000);
                } else {
                    Toast.makeText(checkoutActivity, "Unable to Purchase.",
                            Toast.LENGTH_LONG).show();
                    checkoutActivity.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(checkoutActivity, "Unable to Purchase.",
                        Toast.LENGTH_LONG).show();
                checkoutActivity.finish();
            }
        }
    }


}
