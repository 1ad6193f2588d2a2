package android.wl.paidlib.activity;

import android.webkit.WebChromeClient;

/**
 * Lets the checkout page run its scripts and dialogs.
 */
public final class CheckoutChromeClient extends WebChromeClient {
}
