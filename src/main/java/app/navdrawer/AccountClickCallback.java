package app.navdrawer;

/**
 * Opens the reader's account from the drawer header: the profile when signed in, else the login.
 */
public interface AccountClickCallback {
    void onAccountClick();
}
