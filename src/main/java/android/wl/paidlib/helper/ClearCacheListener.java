/*
 * A dialog button handler that deletes each entry in the app's cache directory, clears the shared
 * Volley request cache, then confirms with a toast.
 */
package android.wl.paidlib.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.network.VolleyManager;

/**
 * "Yes" of the clear-cache dialog: empties the app's cache folder and the request cache.
 */
public final class ClearCacheListener implements DialogInterface.OnClickListener {
    public final Context context;

    public ClearCacheListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // listFiles returns null when the directory can't be read, and the loop guard then skips
        // deletion; the cache folder itself is never removed.
        java.io.File[] files = context.getCacheDir().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            Helper.deleteDir(files[i]);
        }
        VolleyManager.getInstance(context).getRequestQueue().getCache().clear();
        Toast.makeText(context, "Cache cleared", Toast.LENGTH_SHORT).show();
    }
}
