/*
 * Base observable for network state. The static helpers mark an instance as changed so that the
 * next notifyObservers reaches its observers, because setChanged is protected in Observable.
 */
package app.config;

import java.util.Observable;

public abstract class NetworkStateObservable extends Observable {
  public static void wifiConnected(NetworkStateObservable observable) {
    observable.setChanged();
  }

  public static void mobileConnected(NetworkStateObservable observable) {
    observable.setChanged();
  }

  public final String tag = "NetworkManager";

  public NetworkStateObservable() {
    new ConnectivityReceiver(this);
  }

}
