/*
 * Handles the card menu for one volume. Read opens the viewer, and download starts a download
 * through the viewer library with the volume's metadata and price. Add-to-cart and buy both go
 * through a BuyRequest. The controller's context serves as the viewer context and, after a cast,
 * as the activity for purchases.
 */
package app.navdrawer;

import android.view.MenuItem;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;

import androidx.appcompat.widget.Toolbar;

import com.android.viewerlib.Viewerlib;

import app.activity.ShelfBaseActivity;
import app.auth.BuyRequest;
import app.auth.ViewerHelper;
import app.model.IssueInfo;

public final class IssueMenuClickListener implements Toolbar.OnMenuItemClickListener {
    private VolumeController controller;
    private double price;
    private String title;
    private IssueInfo volume;

    public IssueMenuClickListener(VolumeController volumeController, IssueInfo issueInfo, String titleName, double volumePrice) {
        this.volume = issueInfo;
        this.title = titleName;
        this.price = volumePrice;
        this.controller = volumeController;
    }

    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The BuyRequest is built before the item is checked, so the context must be a
        // ShelfBaseActivity for every item, read and download included, or this cast throws.
        BuyRequest buyRequest = new BuyRequest((ShelfBaseActivity) this.controller.context);
        if (menuItem.getItemId() == R.id.card_read) {
            new ViewerHelper(this.controller.context).openViewer("" + this.volume.id, Boolean.FALSE, this.volume.format);
        } else if (menuItem.getItemId() == R.id.card_download) {
            Helper.AnalyticsEvent("download-free-title-list", "clicked", "title-list", 0);
            Viewerlib.getInstance().downloadViewer("" + this.volume.id, this.volume.fileUrl, true, this.volume.name, this.title, this.volume.type, this.volume.title, this.volume.publishDate, String.valueOf(this.price));
        } else if (menuItem.getItemId() == R.id.card_addToCart) {
            // The third argument separates the two purchase paths: FALSE for add-to-cart, TRUE for
            // buy.
            buyRequest.buy(this.volume.id, this.volume.type, Boolean.FALSE);
        } else if (menuItem.getItemId() == R.id.card_buy) {
            buyRequest.buy(this.volume.id, this.volume.type, Boolean.TRUE);
        }
        // Returns true for every item, including one that matches no branch, so the click is
        // always reported as consumed.
        return true;
    }
}
