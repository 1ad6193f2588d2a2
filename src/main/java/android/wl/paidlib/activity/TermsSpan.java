/*
 * A clickable span that opens the terms page in whichever app handles web links. It starts that
 * app through the login screen it holds.
 */
package android.wl.paidlib.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The "Terms & Conditions" link of the sign-up form.
 */
public final class TermsSpan extends ClickableSpan {
    public static final String TERMS_URL = "https://www.epaper-store.example/terms";
    public final SsoLoginActivity activity;

    public TermsSpan(SsoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // ACTION_VIEW lets the system choose the app that opens the link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TERMS_URL)));
    }
}
