/*
 * Stand-in for the retired Google Cloud Messaging listener (com.google.android.gms.gcm, not
 * served by Maven Central): a plain service; nothing delivers GCM messages to it.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
