package android.wl.paidlib.activity;

import com.joanzapata.android.iconify.Iconify;

/**
 * One row of the store's drawer: view type 2 is the account header, 1 a section label, 0 an
 * action with an icon.
 */
public final class NavMenuItem {
    public Iconify.IconValue icon;
    public String title;
    public int viewType;
}
