/*
 * Performs a blocking HTTP GET with 20-second connect and read timeouts and the viewer helper's
 * default user agent. It reads the whole body into memory and decodes it as UTF-8.
 */
package app.config;

import com.android.viewerlib.helper.Helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking GET of a text answer (not on the main thread).
 */
public final class UrlFetcher {
    private UrlFetcher() {
    }

    public static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        connection.setRequestProperty("User-Agent", Helper.getDefaultUserAgent());
        // For an error status, getInputStream throws an IOException, so failed answers reach the
        // caller as exceptions rather than as text.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream; testing for > 0 also stops on a zero-byte
            // read.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs on success and on failure alike.
            connection.disconnect();
        }
    }
}
