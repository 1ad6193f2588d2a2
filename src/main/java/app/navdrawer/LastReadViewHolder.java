/*
 * Holds the child views of one last-read row, stored as the row's tag so LastReadAdapter can
 * rebind a recycled row without looking the views up again.
 */
package app.navdrawer;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

public class LastReadViewHolder {
    public ImageView thumbnail;
    public CardView cardView;
    public TextView titleText, timeText;
    public Toolbar toolbar;
    public ProgressBar downloadProgress;
    public TextView pagesText;
}
