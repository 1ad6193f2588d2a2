/*
 * Returns a URL's response text, backed by a file in the app's files directory that
 * CacheFiles.getFile names for that URL. When a cached file exists and there is no network, it
 * reads the file. Otherwise it downloads the response through UrlFetcher, writes it to the file
 * and rereads it, and falls back to the old file if the download fails. The data field holds the
 * last result.
 */
package app.config;

import android.content.Context;
import android.wl.paidlib.helper.Helper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class ResponseFileCache {
  public String data = "";
  public final Context context;
  public final String cacheKey;

  public ResponseFileCache(Context context, String url) {
    this.context = context;
    this.cacheKey = url;

  }

  public final String getCachedResponse() {
    File cacheDir = context.getFilesDir() != null ? new File(context.getFilesDir(), "") : null;
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
    File file = CacheFiles.getFile(cacheDir, cacheKey);
    file = file.exists() ? file : null;
    // Reset so that a miss returns null, for example when there is no cached file and the download
    // fails.
    data = null;
    // The cached copy is used when offline or when the download fails. When online, the file is
    // refreshed first and then reread.
    if (file != null && !Helper.isNetworkAvailable(context)) {
      data = Helper.readData(file);
    } else {
      boolean isDone = downloadFile(cacheKey, context);
      if (isDone) {
        cacheDir = context.getFilesDir() != null ? new File(context.getFilesDir(), "") : null;
        if (!cacheDir.exists()) {
          cacheDir.mkdirs();
        }
        File ifile = CacheFiles.getFile(cacheDir, cacheKey);
        ifile = ifile.exists() ? ifile : null;
        if (ifile != null) {
          data = Helper.readData(ifile);
        }
      } else if (file != null) {
        data = Helper.readData(file);
      }

    }
    return data;
  }

  /**
   * Returns true only when fetching and writing the whole response finished without an exception.
   * The output file is opened before the copy, so a failure during writing can leave a partly
   * written file.
   */
  public boolean downloadFile(String url, Context context) {
    String path;
    boolean isSaved = false;
    try {
      File cacheDir = context.getFilesDir() != null ? new File(context.getFilesDir(), "") : null;

      if (!cacheDir.exists()) {
        cacheDir.mkdirs();
      }

      path = CacheFiles.getFile(cacheDir, url).toString();

      // Only '>' and spaces are percent-encoded before fetching; all other characters are sent as
      // given.
      url = url.replace(">", "%3E").replace(" ", "%20");
      new UrlHelper();
      String response = UrlFetcher.fetch(url);
      long total = response.length();
      InputStream input = new ByteArrayInputStream(response.getBytes());

      FileOutputStream output = new FileOutputStream(path);
      try {
      byte[] buffer = new byte[1024];
      long progress = 0;
      long lastReportedProgress = 0;
      int len = 0;
      while (true) {
        len = input.read(buffer);
        if (len != -1) {
          progress+=len;
          // Percent of the response copied so far, for example 2048 of 4096 gives 50. An empty
          // response returns -1 on the first read, so this division never runs with a total of
          // zero.
          long percent = (progress * 100) / total;
          if (percent % 10 == 0 && lastReportedProgress != percent) {
            lastReportedProgress = percent;
          }
          output.write(buffer, 0, len);
        } else {
          break;
        }

      }

      // Close the streams
      input.close();
      } finally {
        output.close();
      }
      isSaved = true;

    } catch (Exception e2) {
      isSaved = false;
    }

    return isSaved;

  }
}
