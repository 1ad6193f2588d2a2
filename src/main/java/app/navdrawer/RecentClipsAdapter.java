/*
 * ArrayAdapter over a raw list of Clips whose rows come from the layout id given to it. Each row
 * shows the clip's title in the date view and its image through Helper.loadImage.
 */
package app.navdrawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;

import com.android.viewerlib.clips.Clips;

import java.util.ArrayList;

/**
 * A title's recent clips: picture and caption.
 */
public final class RecentClipsAdapter extends ArrayAdapter {
    public final Context context;
    public final int layoutResId;
    public final ArrayList clips;

    public RecentClipsAdapter(Context context, int layoutResId, ArrayList clips) {
        // The same list goes to the superclass, so ArrayAdapter's count and getItem read the very
        // list that getView indexes.
        super(context, layoutResId, clips);
        this.context = context;
        this.layoutResId = layoutResId;
        this.clips = clips;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout given must contain the date and iv_latest_vol_image views; a missing one
        // makes findViewById return null and the bind throw.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutResId, parent, false);
        Clips clip = (Clips) clips.get(position);
        ((TextView) row.findViewById(R.id.date)).setText(clip.title);
        Helper.loadImage(context, clip.imageUrl, (ImageView) row.findViewById(R.id.iv_latest_vol_image), null);
        return row;
    }
}
