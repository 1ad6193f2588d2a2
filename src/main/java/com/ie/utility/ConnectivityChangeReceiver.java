/*
 * Pauses the shared media player when a connectivity broadcast arrives and no network is usable.
 * isConnected requires an active network that reports both available and connected, and it is
 * static so other code can call it too. Before pausing, the receiver sets
 * MediaPlayerService.isPause. A restored connection only logs and does not resume playback.
 */
package com.ie.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.ie.media_player.MediaPlayerService;

public class ConnectivityChangeReceiver extends BroadcastReceiver {


    public static boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns null when there is no default network, which the check below turns into false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isAvailable() &&
                activeNetwork.isConnected();
        return isConnected;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        if (!isConnected(context)) {
            Log.e("tag", "===========================no");

            if (MediaPlayerService.mediaPlayer != null && MediaPlayerService.mediaPlayer.isPlaying()) {
                Log.e("tag", "===========================pause");
                MediaPlayerService.isPause = true;
                MediaPlayerService.mediaPlayer.pause();
            }

        } else {
            Log.e("tag", "===========================yes");

        }
    }
}
