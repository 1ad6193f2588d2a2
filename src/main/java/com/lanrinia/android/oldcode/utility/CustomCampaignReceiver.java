/*
 * Forwards every broadcast it receives to the Google Analytics CampaignTrackingReceiver, creating
 * a fresh instance each time and silently discarding any exception it throws.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class CustomCampaignReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            new CampaignTrackingReceiver().onReceive(context, intent);
        } catch (Exception e) {

        }
    }
}
