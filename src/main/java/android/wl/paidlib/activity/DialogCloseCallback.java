/*
 * Bundles a dialog with the profile activity that owns it, as a DialogCloseListener; it only
 * stores the two references and adds no behaviour of its own.
 */
package android.wl.paidlib.activity;

import android.app.Dialog;

import app.navdrawer.DialogCloseListener;

public final class DialogCloseCallback
implements DialogCloseListener {
   public final Dialog dialog;
   public final SsoProfileActivity activity;

   public DialogCloseCallback(SsoProfileActivity activity, Dialog dialog) {
      super();
      this.dialog = dialog;
      this.activity = activity;
   }
}
