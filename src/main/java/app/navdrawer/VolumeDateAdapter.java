/*
 * Shows a list of Title volumes. Each row shows a published date formatted by Helper.getVolumeDate
 * and a cover image that Picasso loads from coverImage300. Rows use a view holder: the views are
 * looked up once and kept in the row's tag, and later binds read them back from there.
 */
package app.navdrawer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;

import app.model.Title;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VolumeDateAdapter extends ArrayAdapter {
    public final ArrayList<Title> volumes;
    public final Context context;
    public final int layoutResId;

    public VolumeDateAdapter(Context context, int layoutResourceId, ArrayList<Title> data) {
        super(context, layoutResourceId, data);
        this.volumes = data;
        this.layoutResId = layoutResourceId;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows instead of throwing.
        if (volumes != null && volumes.size() > 0) {
            return volumes.size();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated on each call, but kept only when there is no recycled view.
        View row = inflater.inflate(layoutResId, null);
        VolumeViewHolder holder;
        if (convertView == null) {

            holder = new VolumeViewHolder();

            holder.dateText = row.findViewById(R.id.date);
            holder.coverImage = row.findViewById(R.id.iv_latest_vol_image);

            row.setTag(holder);
        } else {
            row = convertView;
            holder = (VolumeViewHolder) row.getTag();
        }

        String volDate = Helper.getVolumeDate(volumes.get(position).published);
        holder.dateText.setText(volDate);
        String imageurl = volumes.get(position).coverImage300;
        holder.coverImage.requestLayout();
        // A cover load starts only when the URL is non-null and non-empty; otherwise the image
        // view is left as it is.
        if (imageurl != null && !TextUtils.isEmpty(imageurl)) {
            Picasso.get().load(imageurl).into(holder.coverImage);
        }
        return row;
    }
}
