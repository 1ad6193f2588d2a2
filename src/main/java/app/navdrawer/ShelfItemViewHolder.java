/*
 * Plain holder for one shelf row's thumbnail, card and title views.
 */
package app.navdrawer;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class ShelfItemViewHolder {
    public ImageView thumbnail;
    public CardView cardView;
    public TextView titleText;
}
