/*
 * Background task that encrypts a JSON response through CryptoProvider and writes it to a file
 * named by the loader's keyHash. The file sits in the offline folder of the viewer directory on
 * external storage. The Boolean result is true only when the file was written.
 */
package app.network;

import android.os.AsyncTask;
import android.os.Environment;

import com.android.viewerlib.Viewerlib;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import app.auth.CryptoProvider;

/**
 * Writes a response, encrypted, to the offline file {@link JsonLoader#loadWithCache} reads when
 * there is no network.
 */
public final class OfflineSaveTask extends AsyncTask<Void, Void, Boolean> {
    public final JsonLoader loader;
    public final JSONObject response;

    public OfflineSaveTask(JsonLoader loader, JSONObject response) {
        this.loader = loader;
        this.response = response;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        // Without a key hash there is no file name, and without a response nothing to save, so the
        // task ends at once with false.
        if (loader.keyHash == null || response == null) {
            return false;
        }
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + loader.context.getPackageName() + "/" + Viewerlib.getInstance().getViewerDir() + "/offline");
        // Any failure, from creating the folders to encryption or writing, is printed and turned
        // into false. The try-with-resources block closes the stream even when the write throws.
        try {
            dir.mkdirs();
            String data = CryptoProvider.getCipher(new byte[16]).encrypt(response.toString());
            try (FileOutputStream out = new FileOutputStream(new File(dir, loader.keyHash))) {
                out.write(data.getBytes(StandardCharsets.UTF_8));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
