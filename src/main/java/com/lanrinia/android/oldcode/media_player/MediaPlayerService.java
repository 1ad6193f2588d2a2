/*
 * Playback state sits in public static fields that the screens and this service both read and
 * write: the shared player, the pause flag and the title and description to show. Each start
 * command first applies a play or pause action to that player, then rebuilds the notification from
 * the pause flag. The notification's one button sends the opposite action back to this service,
 * closing the loop. isActivityForeground decides whether MyPodcast is also called.
 */
package com.lanrinia.android.oldcode.media_player;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.ieapp.MyPodcast;
import com.lanrinia.android.oldcode.utility.Util;

/**
 * Keeps a podcast episode going once its screen is left: drives the player the screens share and
 * shows a playback notification whose button plays or pauses it, in the foreground while it plays.
 */
public class MediaPlayerService extends Service {

    public static MediaPlayer mediaPlayer;
    public static boolean isServiceRunning = false, isPause = false, isActivityForeground = false;
    /**
     * One ID for both startForeground and notify, so each call replaces the same notification.
     */
    public static final int NOTIFICATION_ID = 1010;
    public static String MEDIA_TITLE = "", MEDIA_DESCRIPTION = "";

    private static final String ACTION_PLAY = "action_play";
    private static final String ACTION_PAUSE = "action_pause";
    private static final String CHANNEL_ID = "podcast_player";

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isServiceRunning = true;
        // A null intent or any other action changes nothing and only refreshes the notification.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_PLAY.equals(action)) {
            isPause = false;
            // Skips a player that was never set or is already playing.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                if (isActivityForeground) {
                    MyPodcast.hidePlayButtonFromService();
                }
            }
        } else if (ACTION_PAUSE.equals(action)) {
            isPause = true;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            if (isActivityForeground) {
                MyPodcast.hidePauseButtonFromService();
            }
        }
        showNotification();
        // The system will not recreate the service on its own after killing it.
        return START_NOT_STICKY;
    }

    private void showNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does nothing, so doing this on every command
            // is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Podcast", NotificationManager.IMPORTANCE_LOW));
        }
        Intent toggle = new Intent(this, MediaPlayerService.class);
        // The button sends the opposite action, so when paused it shows Play and sends
        // ACTION_PLAY.
        toggle.setAction(isPause ? ACTION_PLAY : ACTION_PAUSE);
        PendingIntent togglePI = PendingIntent.getService(this, 0, toggle, Util.pendingIntentFlag());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ie_icon)
                .setContentTitle(MEDIA_TITLE)
                .setContentText(MEDIA_DESCRIPTION)
                .setOngoing(!isPause)
                .addAction(isPause ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause,
                        isPause ? "Play" : "Pause", togglePI);
        if (isPause) {
            // DETACH leaves the notification up but no longer tied to the foreground state. notify
            // then replaces it with the Play version, which setOngoing(false) lets the user swipe
            // away.
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH);
            manager.notify(NOTIFICATION_ID, builder.build());
        } else {
            // While playing, the service runs in the foreground so the system is less likely to
            // stop it.
            startForeground(NOTIFICATION_ID, builder.build());
        }
    }

    @Override
    public void onDestroy() {
        isServiceRunning = false;
        super.onDestroy();
    }
}
