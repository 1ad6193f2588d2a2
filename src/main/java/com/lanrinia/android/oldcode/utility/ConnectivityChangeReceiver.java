/*
 * Pauses the shared MediaPlayerService player when a broadcast arrives and no network is
 * connected, using a static connectivity check that other code can also call.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.lanrinia.android.oldcode.media_player.MediaPlayerService;

public class ConnectivityChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // The intent's contents are ignored; any broadcast delivered here triggers a fresh
        // connectivity check.
        if (!isConnected(context)) {
            Log.e("tag", "===========================no");
            if (MediaPlayerService.mediaPlayer != null && MediaPlayerService.mediaPlayer.isPlaying()) {
                Log.e("tag", "===========================pause");
                // isPause is set only when playback was active, just before pausing the shared
                // player.
                MediaPlayerService.isPause = true;
                MediaPlayerService.mediaPlayer.pause();
            }
        } else {
            Log.e("tag", "===========================yes");
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network, or when one exists but is unavailable or
        // not connected.
        return net != null && net.isAvailable() && net.isConnected();
    }

}
