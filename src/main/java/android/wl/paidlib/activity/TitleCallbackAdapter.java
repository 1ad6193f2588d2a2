/*
 * Holds a TitleDescriptionActivity for title-click callbacks; TitleReadLinkCallback reaches that
 * activity through this object's field.
 */
package android.wl.paidlib.activity;

import app.navdrawer.TitleClickCallback;

/**
 * TitleClickCallback implementation bound to TitleDescriptionActivity.
 */
public final class TitleCallbackAdapter implements TitleClickCallback {
    public final TitleDescriptionActivity activity;

    public TitleCallbackAdapter(TitleDescriptionActivity activity) {
        this.activity = activity;
    }

}
