package app.config;

import java.net.CookieHandler;
import java.net.CookieManager;

/**
 * Gives plain URL downloads a cookie store, so a store session set by one request is sent with
 * the next.
 */
public final class UrlHelper {
    public UrlHelper() {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }
}
