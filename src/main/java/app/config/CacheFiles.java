package app.config;

import android.wl.paidlib.helper.Helper;

import java.io.File;

/**
 * Where a downloaded answer is kept: a file named by the hash of its address.
 */
public final class CacheFiles {
    private CacheFiles() {
    }

    public static File getFile(File dir, String key) {
        return new File(dir, Helper.StringTomd5(key));
    }
}
