/*
 * Receives push messages and turns title-promotion messages into notifications that open
 * TitleDescriptionActivity. onMessageReceived takes the text from "default" or "message", stores
 * it with a time-based id and the optional thumbnail URL, and passes typed messages to
 * handleNotificationNavigation. That method builds the intent, title and icons. It either posts
 * through showNotification directly or lets NotificationBitmapTask fetch the thumbnail first and
 * call showNotification when done. showNotification reads the text and id from the fields when it
 * runs, not when the builder was made.
 */
package android.wl.paidlib.awsPush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.TitleDescriptionActivity;
import android.wl.paidlib.helper.Helper;

import androidx.core.app.NotificationCompat;

import app.config.PreferenceStore;

import com.google.android.gms.gcm.GcmListenerService;

import java.util.ArrayList;

public class PushListenerService
  extends GcmListenerService
{
  /**
   * Derived from the current time for each message and used as the notification id, the
   * pending-intent request code and the intent action suffix.
   */
  public int notificationId;
  public String notificationTitle;
  public String notificationText;
  public String thumbUrl;
  public PreferenceStore preferences;
  
  static
  {
    new ArrayList<>();
  }
  
  public final void handleNotificationNavigation(Bundle bundle, String type)
  {
    Log.d("title_promotion noti", "handleNofificationNavigationAws  >>");
    // Only TITLE_PROMOTION, in any letter case, leads to a notification; other types are ignored.
    if ((!TextUtils.isEmpty(type)) && (type.equalsIgnoreCase("TITLE_PROMOTION")))
    {
      Log.d("PushListenerService", "title promotion type notification>>");
      String titleId = "";
      if ((bundle != null) && (bundle.containsKey("content"))) {
        titleId = bundle.getString("content");
      }
      // Without a non-empty "content" value naming the title, nothing is posted.
      if ((titleId != null) && (!TextUtils.isEmpty(titleId)))
      {
        Log.d("title_promotion noti", "gotoTitle  >>".concat(titleId));
        Intent intent = new Intent(this, TitleDescriptionActivity.class);
        intent.putExtra("title_id", titleId);
        intent.putExtra("load_config", true);
        // A distinct action per notification keeps this intent from being treated as equal to
        // those of earlier notifications, so each notification keeps its own title_id.
        intent.setAction("dummy_action_" + this.notificationId);
        // A matching pending intent takes these extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, this.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String appName = this.preferences.preferences.getString("rw_epaper.app.name.pref", null);
        Log.d("title_promotion noti", "push  >>" + appName);
        // Falls back to "Epaper" when no app name has been stored.
        this.notificationTitle = ((appName == null) || (appName.isEmpty())) ? "Epaper" : appName;
        String appMetaId = this.preferences.preferences.getString("rw_epaper.app.meta.id.pref", null);
        Log.d("title_promotion noti", "getNotificationIcon app_meta_id >>".concat(String.valueOf(appMetaId)));
        // The icon is chosen by the app meta id stored with the publisher config, and unknown
        // ids get the generic alert icon. Before any config is stored the generic alert icon is
        // used.
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
          String.valueOf(153).equalsIgnoreCase(appMetaId) ? R.drawable.jagbani_logo
          : String.valueOf(74).equalsIgnoreCase(appMetaId) ? R.drawable.punjab_kesari_logo
          : R.drawable.ic_add_alert_black_24dp);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setContentTitle(this.notificationTitle)
          .setTicker(this.notificationTitle).setAutoCancel(true).setContentText(this.notificationText);
        // The same preference is read again, so the small and large icons come from the same
        // lookup.
        String smallIconAppMetaId = this.preferences.preferences.getString("rw_epaper.app.meta.id.pref", null);
        Log.d("title_promotion noti", "getNotificationIcon app_meta_id >>".concat(String.valueOf(smallIconAppMetaId)));
        NotificationCompat.Builder notificationBuilder = builder.setSmallIcon(String.valueOf(153).equalsIgnoreCase(smallIconAppMetaId)
          ? R.drawable.jagbani_logo
          : String.valueOf(74).equalsIgnoreCase(smallIconAppMetaId) ? R.drawable.punjab_kesari_logo
          : R.drawable.ic_add_alert_black_24dp);
        // decodeResource returns null for a resource it cannot decode to a bitmap, and then no
        // large icon is set here.
        if (largeIcon != null)
        {
          Log.d("title_promotion noti", "setting large icon  >>");
          notificationBuilder.setLargeIcon(largeIcon);
        }
        // With a thumbnail URL, the download task replaces the large icon on success and posts the
        // notification itself.
        if ((this.thumbUrl != null) && (!TextUtils.isEmpty(this.thumbUrl))) {
          new NotificationBitmapTask(this, this, this.thumbUrl, pendingIntent, notificationBuilder).execute(new String[0]);
        } else {
          showNotification(this, pendingIntent, notificationBuilder);
        }
      }
    }
  }
  
  @Override
  public final void onMessageReceived(String from, Bundle data)
  {
    // A fresh PreferenceStore is made per message; handleNotificationNavigation reads the app name
    // and meta id from it.
    this.preferences = new PreferenceStore(getApplicationContext());
    Log.d("title_promotion noti", "PushListenerService onMessageReceived");
    try
    {
      try
      {
        Helper.AnalyticsEvent("Notification SNS", "Receive", "PushListenerService", 0);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      String type = "";
      String message;
      // A "default" key wins over "message": data with default "A" and message "B" gives the text
      // "A".
      if (data.containsKey("default")) {
        message = data.getString("default");
      } else {
        message = data.getString("message", "");
      }
      Log.d("title_promotion noti", "PushListenerService onMessageReceived>>" + message);
      // An empty string stands for no thumbnail, which later skips the download task.
      this.thumbUrl = data.containsKey("thumb_url") ? data.getString("thumb_url") : "";
      // An empty message ends handling here, so no notification is shown.
      if ((message != null) && (!TextUtils.isEmpty(message)))
      {
        // The cast keeps only the low 32 bits of the millisecond time, so the id can be negative.
        this.notificationId = ((int)System.currentTimeMillis());
        this.notificationText = message;
        getSharedPreferences("notification_enable_database", Context.MODE_PRIVATE);
        if (data.containsKey("type")) {
          type = data.getString("type");
        }
        Log.d("title_promotion noti", "PushListenerService notification_type>> " + type);
        Log.d("title_promotion noti", "PushListenerService in foreground");
        if (type != null) {
          try
          {
            if (!TextUtils.isEmpty(type)) {
              handleNotificationNavigation(data, type);
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    catch (Exception e)
    {
      // Any failure in handling is only logged, and no notification is posted.
      Log.d("title_promotion noti", "PushListenerService catch >>" + e.getMessage());
    }
  }
  
  public final void showNotification(Context context, PendingIntent pendingIntent, NotificationCompat.Builder builder)
  {
    // The big-text style shows the whole message when expanded; the text comes from the field as
    // it is at posting time.
    builder.setStyle(new NotificationCompat.BigTextStyle().bigText(this.notificationText));
    int id = this.notificationId;
    builder.setAutoCancel(true);
    builder.setContentIntent(pendingIntent);
    try
    {
      // Default sound, vibration and lights.
      builder.setDefaults(NotificationCompat.DEFAULT_ALL);
    }
    catch (Exception e)
    {
      builder.setDefaults(NotificationCompat.DEFAULT_ALL);
      e.printStackTrace();
    }
    // Android 8.0 and later needs a channel; creating one with an existing id again only updates
    // its name and description.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
    {
      Log.d("title_promotion", " buildNotification setting channel for android O>> ");
      builder.setChannelId("updates");
      NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
      NotificationChannel channel = new NotificationChannel("updates", "Updates", NotificationManager.IMPORTANCE_HIGH);
      // The channel is silent: on Android 8.0 and later channel settings override the builder's
      // DEFAULT_ALL sound.
      channel.setSound(null, null);
      notificationManager.createNotificationChannel(channel);
      // On Android 8 and later the notification is posted through notify once the channel exists.
      notificationManager.notify(id, builder.build());
    }
    else
    {
      ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }
  }
}
