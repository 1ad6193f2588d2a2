package android.wl.paidlib.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the checkout pages in its WebView and closes the loading dialog once a page is shown.
 */
public final class CheckoutWebViewClient extends WebViewClient {
    public final CheckoutActivity activity;

    public CheckoutWebViewClient(CheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
