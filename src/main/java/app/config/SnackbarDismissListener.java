/*
 * Click listener for a Snackbar action that dismisses the Snackbar it was built with;
 * BillingManager uses it as an OK action.
 */
package app.config;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements View.OnClickListener {
  public final Snackbar snackbar;
  @Override
  public final void onClick(View v) {
    snackbar.dismiss();
  }

  public SnackbarDismissListener(Snackbar snackbar) {
    super();
    this.snackbar = snackbar;
  }
}
