/*
 * Holds one volume row's date text and cover image, kept in the row's tag.
 */
package app.navdrawer;

import android.widget.ImageView;
import android.widget.TextView;

public class VolumeViewHolder {
    public TextView dateText;
    public ImageView coverImage;
}
