/*
 * Opens a tapped recent clip in the viewer by its id through Viewerlib.
 */
package android.wl.paidlib.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.clips.Clips;

/**
 * A recent clip of the title opens in the viewer.
 */
public final class RecentItemClickListener implements AdapterView.OnItemClickListener {
    public final TitleDescriptionActivity activity;

    public RecentItemClickListener(TitleDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes clipsList directly, so the list must match the adapter's order;
        // each element is cast to Clips.
        Clips clip = (Clips) activity.clipsList.get(position);
        Viewerlib.getInstance().openClip(activity, clip.id);
    }
}
