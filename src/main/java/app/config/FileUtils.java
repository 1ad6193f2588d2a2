/*
 * Turns a picked picture's Uri into a File. A file: Uri maps straight to its path. Any other Uri
 * is streamed through the ContentResolver into a new cache-dir file named by the current time.
 */
package app.config;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a picked picture into the app's cache so it can be read as a file.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static File getFileFromUri(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams even when a read or write throws; the IOException
        // then reaches the caller.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // openInputStream may return null, in which case nothing is written and an empty file
            // is returned.
            while (in != null && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
