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
 * Downloads the thumbnail in the background, puts it on the builder as the large icon, then hands
 * the builder back to the service to post the notification.
 */
public final class NotificationBitmapTask
  extends AsyncTask<String, Void, Bitmap>
{
  public final PushListenerService service;
  public final Context context;
  public final PendingIntent contentIntent;
  public final String url;
  public final NotificationCompat.Builder builder;
  
  public NotificationBitmapTask(PushListenerService service, Context context, String url, PendingIntent contentIntent, NotificationCompat.Builder builder)
  {
    this.service = service;
    this.context = context;
    this.contentIntent = contentIntent;
    this.url = url;
    this.builder = builder;
  }
  
  @Override
  public final Bitmap doInBackground(String... params)
  {
    HttpURLConnection connection = null;
    try
    {
      connection = (HttpURLConnection)new URL(this.url).openConnection();
      connection.setDoInput(true);
      connection.connect();
      // Returns null for a malformed URL, an I/O failure or data that does not decode.
      try (InputStream input = connection.getInputStream())
      {
        return BitmapFactory.decodeStream(input);
      }
    }
    catch (MalformedURLException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (connection != null) {
        connection.disconnect();
      }
    }
    return null;
  }
  
  @Override
  public final void onPostExecute(Bitmap bitmap)
  {
    super.onPostExecute(bitmap);
    // The downloaded thumbnail becomes the large icon; without one the notification is posted
    // with the builder as the service left it.
    if (bitmap != null) {
      this.builder.setLargeIcon(bitmap);
    }
    this.service.showNotification(this.context, this.contentIntent, this.builder);
  }
}
