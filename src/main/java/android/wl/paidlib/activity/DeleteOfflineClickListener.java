/*
 * Confirm handler on the home screen that deletes viewer data for every last-read document, then
 * shows a toast.
 */
package android.wl.paidlib.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.utility.Document;

import java.util.ArrayList;

/**
 * "Yes" of the clear-last-reads dialog: every volume kept for offline reading is deleted.
 */
public final class DeleteOfflineClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public DeleteOfflineClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<String> ids = new ArrayList<>();
        // The ids come from Viewerlib's last reads at the moment of the click, not from any list
        // held by the activity.
        for (Document document : Viewerlib.getInstance().getLastReads(activity)) {
            ids.add(document.get_VID());
        }
        Viewerlib.getInstance().deleteViewerData(ids);
        // The toast is shown without checking any result of the delete call.
        Toast.makeText(activity, "Last reads cleared", Toast.LENGTH_SHORT).show();
    }
}
