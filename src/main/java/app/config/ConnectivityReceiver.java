/*
 * Turns system connectivity broadcasts into observer notifications. When a network is connected,
 * it marks the NetworkStateObservable as changed through the Wi-Fi or the mobile helper, chosen by
 * network type, and then notifies its observers. Disconnections and other actions produce no
 * notification.
 */
package app.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityReceiver extends BroadcastReceiver {
  public final NetworkStateObservable manager;

  /**
   * Instantiates a new Connectivity receiver.
   *
   * @param manager the network state observable to notify
   */
  public ConnectivityReceiver(NetworkStateObservable manager) {
    super();
    this.manager = manager;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    NetworkInfo networkInfo;

    String action = intent.getAction();
    if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

      // Reads the deprecated EXTRA_NETWORK_INFO extra; if it is missing, networkInfo is null and
      // isConnected throws.
      networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
      if (networkInfo.isConnected()) {
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
          NetworkStateObservable.wifiConnected(manager);
          manager.notifyObservers();
        } else {
          NetworkStateObservable.mobileConnected(manager);
          manager.notifyObservers();
        }
      }
    }
  }
}
