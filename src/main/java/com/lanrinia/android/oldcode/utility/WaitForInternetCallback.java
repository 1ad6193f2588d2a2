/*
 * Reports whether the device currently has a connected network by asking the wrapped activity's
 * ConnectivityManager for its active network.
 */
package com.lanrinia.android.oldcode.utility;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class WaitForInternetCallback {
    protected Activity activity;

    public WaitForInternetCallback(Activity act) {
        this.activity = act;
    }

    public boolean checkConnection() throws Exception {
        ConnectivityManager connectionManager;
        connectionManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectionManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so false is returned before
        // isConnected is ever called.
        return info != null && connectionManager.getActiveNetworkInfo().isConnected();
    }
}
