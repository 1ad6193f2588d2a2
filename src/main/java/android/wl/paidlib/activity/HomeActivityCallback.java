/*
 * Wraps a HomeActivity reference so it can be passed where a NavDrawerHost is expected; the class
 * declares no methods of its own.
 */
package android.wl.paidlib.activity;

import app.navdrawer.NavDrawerHost;

/**
 * NavDrawerHost implementation bound to HomeActivity.
 */
public final class HomeActivityCallback implements NavDrawerHost {
    public final HomeActivity homeActivity;

    public HomeActivityCallback(HomeActivity act) {
        homeActivity = act;
    }

}
