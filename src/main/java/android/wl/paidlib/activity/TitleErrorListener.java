/*
 * When the title detail request fails, this closes the progress dialog if it is still showing and
 * does nothing else.
 */
package android.wl.paidlib.activity;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for title detail API.
 * Dismisses the progress dialog.
 */
public final class TitleErrorListener implements Response.ErrorListener {
    public final TitleDescriptionActivity activity;
    public final ProgressDialog progressDialog;

    public TitleErrorListener(TitleDescriptionActivity act, ProgressDialog dialog) {
        activity = act;
        progressDialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The isShowing check skips dismiss when the dialog has already been closed, for example
        // by the success listener.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
