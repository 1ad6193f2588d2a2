package android.wl.paidlib.awsPush;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads the thumbnail in the background, then hands the builder back to the service to post
 * the notification.
 */
public final class NotificationBitmapTask
  extends AsyncTask<String, Void, Bitmap>
{
  public final PushListenerService service;
  public final Context context;
  public final PendingIntent contentIntent;
  public final String url;
  public final NotificationCompat.Builder builder;
  
  public NotificationBitmapTask(PushListenerService paramPushListenerService, Context paramContext, String paramString, PendingIntent paramPendingIntent, NotificationCompat.Builder paramBuilder)
  {
    this.service = paramPushListenerService;
    this.context = paramContext;
    this.contentIntent = paramPendingIntent;
    this.url = paramString;
    this.builder = paramBuilder;
  }
  
  @Override
  public final Bitmap doInBackground(String... paramVarArgs)
  {
    HttpURLConnection localHttpURLConnection = null;
    try
    {
      localHttpURLConnection = (HttpURLConnection)new URL(this.url).openConnection();
      localHttpURLConnection.setDoInput(true);
      localHttpURLConnection.connect();
      // Returns null for a malformed URL, an I/O failure or data that does not decode.
      try (InputStream localInputStream = localHttpURLConnection.getInputStream())
      {
        return BitmapFactory.decodeStream(localInputStream);
      }
    }
    catch (MalformedURLException localMalformedURLException)
    {
      localMalformedURLException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    finally
    {
      if (localHttpURLConnection != null) {
        localHttpURLConnection.disconnect();
      }
    }
    return null;
  }
  
  @Override
  public final void onPostExecute(Bitmap paramBitmap)
  {
    super.onPostExecute(paramBitmap);
    // The notification is posted whether or not a bitmap was obtained, using the builder as the
    // service left it.
    this.service.showNotification(this.context, this.contentIntent, this.builder);
  }
}
