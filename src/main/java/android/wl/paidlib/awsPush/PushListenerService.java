package android.wl.paidlib.awsPush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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

/**
 * Receives push messages; only "TITLE_PROMOTION" messages with a "content" title id produce a
 * notification, which opens TitleDescriptionActivity.
 */
public class PushListenerService
  extends GcmListenerService
{
  public int notificationId;
  public String notificationTitle;
  public String notificationText;
  public String thumbUrl;
  public PreferenceStore preferences;
  
  static
  {
    new ArrayList<>();
  }
  
  /**
   * The type is compared ignoring case; an empty or missing "content" shows nothing.
   */
  public final void handleNotificationNavigation(Bundle paramBundle, String paramString)
  {
    Log.d("title_promotion noti", "handleNofificationNavigationAws  >>");
    if ((!TextUtils.isEmpty(paramString)) && (paramString.equalsIgnoreCase("TITLE_PROMOTION")))
    {
      Log.d("PushListenerService", "title promotion type notification>>");
      String str1 = "";
      if ((paramBundle != null) && (paramBundle.containsKey("content"))) {
        str1 = paramBundle.getString("content");
      }
      if ((str1 != null) && (!TextUtils.isEmpty(str1)))
      {
        Log.d("title_promotion noti", "gotoTitle  >>".concat(str1));
        Intent localIntent = new Intent(this, TitleDescriptionActivity.class);
        localIntent.putExtra("title_id", str1);
        localIntent.putExtra("load_config", true);
        // Intent.filterEquals ignores extras, so a per-notification action keeps each
        // PendingIntent distinct.
        localIntent.setAction("dummy_action_" + this.notificationId);
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT: a matching pending intent takes these
        // extras.
        PendingIntent localPendingIntent = PendingIntent.getActivity(this, this.notificationId, localIntent, 134217728);
        String str2 = this.preferences.preferences.getString("rw_epaper.app.name.pref", null);
        Log.d("title_promotion noti", "push  >>" + str2);
        this.notificationTitle = ((str2 == null) || (str2.isEmpty())) ? "Epaper" : str2;
        Resources localResources = getResources();
        String str3 = this.preferences.preferences.getString("rw_epaper.app.meta.id.pref", null);
        Log.d("title_promotion noti", "getNotificationIcon app_meta_id >>".concat(String.valueOf(str3)));
        // The icon is chosen by the app meta id stored with the publisher config, and unknown
        // ids get the generic alert icon. Before any config is stored the generic alert icon is
        // used.
        Bitmap localBitmap = BitmapFactory.decodeResource(localResources,
          String.valueOf(153).equalsIgnoreCase(str3) ? R.drawable.jagbani_logo
          : String.valueOf(74).equalsIgnoreCase(str3) ? R.drawable.punjab_kesari_logo
          : R.drawable.ic_add_alert_black_24dp);
        NotificationCompat.Builder localBuilder = new NotificationCompat.Builder(this).setContentTitle(this.notificationTitle)
          .setTicker(this.notificationTitle).setAutoCancel(true).setContentText(this.notificationText);
        String str4 = this.preferences.preferences.getString("rw_epaper.app.meta.id.pref", null);
        Log.d("title_promotion noti", "getNotificationIcon app_meta_id >>".concat(String.valueOf(str4)));
        NotificationCompat.Builder notificationBuilder = localBuilder.setSmallIcon(String.valueOf(153).equalsIgnoreCase(str4)
          ? R.drawable.jagbani_logo
          : String.valueOf(74).equalsIgnoreCase(str4) ? R.drawable.punjab_kesari_logo
          : R.drawable.ic_add_alert_black_24dp);
        if (localBitmap != null)
        {
          Log.d("title_promotion noti", "setting large icon  >>");
          notificationBuilder.setLargeIcon(localBitmap);
        }
        String str5 = this.thumbUrl;
        if ((str5 != null) && (!TextUtils.isEmpty(str5))) {
          // With a thumbnail URL the notification is posted after the download finishes; otherwise
          // it is posted at once.
          new NotificationBitmapTask(this, this, this.thumbUrl, localPendingIntent, notificationBuilder).execute(new String[0]);
        } else {
          showNotification(this, localPendingIntent, notificationBuilder);
        }
      }
    }
  }
  
  /**
   * The "default" key takes precedence over "message" for the text; an empty text ends handling.
   */
  @Override
  public final void onMessageReceived(String paramString, Bundle paramBundle)
  {
    this.preferences = new PreferenceStore(getApplicationContext());
    Log.d("title_promotion noti", "PushListenerService onMessageReceived");
    try
    {
      try
      {
        Helper.AnalyticsEvent("Notification SNS", "Receive", "PushListenerService", 0);
      }
      catch (Exception localException1)
      {
        localException1.printStackTrace();
      }
      String str1 = "";
      String str2;
      if (paramBundle.containsKey("default")) {
        str2 = paramBundle.getString("default");
      } else {
        str2 = paramBundle.getString("message", "");
      }
      Log.d("title_promotion noti", "PushListenerService onMessageReceived>>" + str2);
      this.thumbUrl = paramBundle.containsKey("thumb_url") ? paramBundle.getString("thumb_url") : "";
      if ((str2 != null) && (!TextUtils.isEmpty(str2)))
      {
        // The cast keeps the low 32 bits, so ids can be negative; for example, 1700000000000 ms
        // gives -807049216.
        this.notificationId = ((int)System.currentTimeMillis());
        this.notificationText = str2;
        getSharedPreferences("notification_enable_database", 0);
        if (paramBundle.containsKey("type")) {
          str1 = paramBundle.getString("type");
        }
        Log.d("title_promotion noti", "PushListenerService notification_type>> " + str1);
        Log.d("title_promotion noti", "PushListenerService in foreground");
        // Messages without a type are dropped without a notification.
        if (str1 != null) {
          try
          {
            if (!TextUtils.isEmpty(str1)) {
              handleNotificationNavigation(paramBundle, str1);
            }
          }
          catch (Exception localException2)
          {
            localException2.printStackTrace();
          }
        }
      }
    }
    catch (Exception localException3)
    {
      // Any failure is only logged; the message is lost.
      Log.d("title_promotion noti", "PushListenerService catch >>" + localException3.getMessage());
    }
  }
  
  public final void showNotification(Context paramContext, PendingIntent paramPendingIntent, NotificationCompat.Builder paramBuilder)
  {
    // Big-text style shows the full text when expanded.
    paramBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(this.notificationText));
    int i = this.notificationId;
    paramBuilder.setAutoCancel(true);
    paramBuilder.setContentIntent(paramPendingIntent);
    try
    {
      // -1 is NotificationCompat.DEFAULT_ALL: default sound, vibration and lights.
      paramBuilder.setDefaults(-1);
    }
    catch (Exception localException)
    {
      paramBuilder.setDefaults(-1);
      localException.printStackTrace();
    }
    if (Build.VERSION.SDK_INT >= 26)
    {
      Log.d("title_promotion", " buildNotification setting channel for android O>> ");
      // Android 8 and later require a channel. Creating "updates" again on each message only
      // refreshes its name, while importance and sound keep their first values.
      paramBuilder.setChannelId("updates");
      NotificationManager localNotificationManager = (NotificationManager)paramContext.getSystemService("notification");
      NotificationChannel localNotificationChannel = new NotificationChannel("updates", "Updates", 4);
      localNotificationChannel.setSound(null, null);
      localNotificationManager.createNotificationChannel(localNotificationChannel);
      // On Android 8 and later the notification is posted through notify once the channel exists.
      localNotificationManager.notify(i, paramBuilder.build());
    }
    else
    {
      ((NotificationManager)paramContext.getSystemService("notification")).notify(i, paramBuilder.build());
    }
  }
}
