/*
 * Confirm handler of the delete-all dialog on the last-reads screen: gathers each listed
 * document's volume id, asks Viewerlib to delete their data, then empties the list and shows the
 * empty state.
 */
package android.wl.paidlib.activity;

import android.content.DialogInterface;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.utility.Document;

import java.util.ArrayList;

/**
 * "Delete" of the delete-all dialog: every last read leaves the device.
 */
public final class DeleteAllClickListener implements DialogInterface.OnClickListener {
    public final LastReadActivity activity;

    public DeleteAllClickListener(LastReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<String> ids = new ArrayList<>();
        // Every element of documents must be a Document, since each is cast.
        for (Object document : activity.documents) {
            ids.add(((Document) document).get_VID());
        }
        Viewerlib.getInstance().deleteViewerData(ids);
        activity.documents.clear();
        activity.showEmptyState();
    }
}
