// A stand-in for Firebase Dynamic Links' ShortDynamicLink (not served by Maven Central).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {

    Uri getShortLink();

    Uri getPreviewLink();
}
