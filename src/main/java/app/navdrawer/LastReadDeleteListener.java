/*
 * Handles the delete item in a row's toolbar menu. When the network is available, it deletes the
 * document's viewer data through Viewerlib by its VID and logs an analytics event. It then drops
 * the entry from the adapter's shared list and either refreshes the list or asks LastReadActivity
 * to show its empty state.
 */
package app.navdrawer;

import android.view.MenuItem;
import android.widget.Toast;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.LastReadActivity;
import android.wl.paidlib.helper.Helper;

import androidx.appcompat.widget.Toolbar;

import com.android.viewerlib.Viewerlib;

import java.util.ArrayList;

public class LastReadDeleteListener implements Toolbar.OnMenuItemClickListener {
    /**
     * Captured when the row was bound; it indexes adapter.documents at click time.
     */
    public final int position;
    public final LastReadAdapter adapter;

    public LastReadDeleteListener(LastReadAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.lastread_delete) {
            // deleting last read from the device
            if (!Helper.isNetworkAvailable(adapter.context)) {
                Toast.makeText(adapter.context, "No Network", Toast.LENGTH_SHORT).show();
                // When offline, the click is consumed with only a toast, and the document and the
                // list are left untouched.
                return true;
            }
            adapter.selectedPosition = position;
            ArrayList<String> V_IDs = new ArrayList<>();
            V_IDs.add(adapter.documents.get(adapter.selectedPosition).get_VID());
            Viewerlib.getInstance().deleteViewerData(V_IDs);
            String pos = adapter.selectedPosition + "";
            Helper.AnalyticsEvent("delete" + pos, "clicked", "LastreadActivity", 0);
            // The VID is read before the removal, because afterwards this index points at the next
            // item.
            adapter.documents.remove(adapter.selectedPosition);
            if (adapter.documents != null && adapter.documents.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                ((LastReadActivity) adapter.context).showEmptyState();
            }
        }
        return true;
    }
}
