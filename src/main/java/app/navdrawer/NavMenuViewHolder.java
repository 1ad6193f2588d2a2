/*
 * Binds to one drawer row and handles its taps. The constructor looks up the header views for view
 * type 2, or the title, icon and background views for any other type, and leaves the other set
 * null. NavMenuAdapter therefore touches only the set that matches the type. On a tap, the drawer
 * closes and the action is chosen by the clicked item's title, compared case-insensitively: clear
 * the cache, check storage permission before clearing last reads, share or rate the app, or start
 * the last-read, purchases, profile or cart screen. A title that matches none of these only closes
 * the drawer.
 */
package app.navdrawer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.CartActivity;
import android.wl.paidlib.activity.HomeActivityCallback;
import android.wl.paidlib.activity.LastReadActivity;
import android.wl.paidlib.activity.NavMenuItem;
import android.wl.paidlib.activity.ShelfActivity;
import android.wl.paidlib.activity.SsoProfileActivity;
import android.wl.paidlib.helper.AvatarView;
import android.wl.paidlib.helper.Helper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class NavMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView titleText, nameText;
    public ImageView iconView;
    public LinearLayout parentLayout;
    public Button loginButton;
    public AvatarView avatarView;
    public final NavMenuAdapter adapter;

    public NavMenuViewHolder(NavMenuAdapter adapter, View itemView, int viewType) {
        super(itemView);
        this.adapter = adapter;
        // Every row, header included, sends whole-row taps to onClick below. The header's login
        // button and profile layout get their own listeners in NavMenuAdapter.
        itemView.setOnClickListener(this);
        if(viewType == 2) {
            nameText = itemView.findViewById(R.id.name);
            TextView websiteText = itemView.findViewById(R.id.website);
            loginButton = itemView.findViewById(R.id.login_logoutBT);
            avatarView = itemView.findViewById(R.id.img_profile);
            profileLayout = itemView.findViewById(R.id.userProfileParentRL);
        } else {
            titleText = itemView.findViewById(R.id.titleTV);
            iconView = itemView.findViewById(R.id.item_iconIV);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parentLL);
        }
    }

    /**
     * Set only for the account header, where NavMenuAdapter attaches ProfileLoginClickListener to
     * it.
     */
    public RelativeLayout profileLayout;


    @Override
    public void onClick(View v) {
        // adapter.host must be a HomeActivityCallback; any other type makes this cast throw
        // ClassCastException.
        HomeActivityCallback homeActivityCallback = (HomeActivityCallback) adapter.host;

        // The position is read at tap time, so a row that moved after binding still maps to its
        // current item.
        final int clickedPosition = getAdapterPosition();
        final ArrayList<NavMenuItem> items = adapter.items;

        // The drawer closes first for every title, before any action runs or any screen starts.
        homeActivityCallback.homeActivity.drawerLayout.closeDrawers();
        if (items.get(clickedPosition).title.equalsIgnoreCase("Clear Cache")) {
            Helper.clearCache(homeActivityCallback.homeActivity.activity);
        } else if (items.get(clickedPosition).title.equalsIgnoreCase("Clear Last Reads")) {
            // Clearing last reads goes through the home activity's storage permission check
            // instead of acting here.
            homeActivityCallback.homeActivity.checkStoragePermission();
        } else if (items.get(clickedPosition).title.equalsIgnoreCase("Share App")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is the app link constant, then a newline, then the store details URL
            // with its id set to this package name.
            sendIntent.putExtra(Intent.EXTRA_TEXT, Helper.getApplicationLinkConstant(homeActivityCallback.homeActivity.activity) + "\n" + "https://play.google.com/store/apps/details?id=" + homeActivityCallback.homeActivity.activity.getPackageName());
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, Helper.getSubjectLineConstant(homeActivityCallback.homeActivity.activity));
            sendIntent.setType("text/plain");
            Intent shareIntent = Intent.createChooser(sendIntent, "Share Using...");
            // Started for result with request code 1, so the home activity's result handler
            // receives it under that code.
            homeActivityCallback.homeActivity.startActivityForResult(shareIntent, 1);
        } else if (items.get(clickedPosition).title.equalsIgnoreCase("Rate Us")) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            // Rate Us opens the same store details URL with ACTION_VIEW, which whatever app
            // handles that URL receives.
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + homeActivityCallback.homeActivity.activity.getPackageName()));
            homeActivityCallback.homeActivity.startActivity(marketIntent);
        } else if (items.get(clickedPosition).title.equalsIgnoreCase("Settings")) {
            // Settings has no action here
        } else if (items.get(clickedPosition).title.equalsIgnoreCase("Last Reads(offline)")) {
            // Each screen intent uses the home activity's base context and carries no extras.
            Intent intent = new Intent(homeActivityCallback.homeActivity.getBaseContext(), LastReadActivity.class);
            homeActivityCallback.homeActivity.startActivity(intent);
        } else if (items.get(clickedPosition).title.equalsIgnoreCase("My Purchases")) {
            Intent intent = new Intent(homeActivityCallback.homeActivity.getBaseContext(), ShelfActivity.class);
            homeActivityCallback.homeActivity.startActivity(intent);
        } else if (items.get(clickedPosition).title.equalsIgnoreCase("My Profile")) {
            Intent intent = new Intent(homeActivityCallback.homeActivity.getBaseContext(), SsoProfileActivity.class);
            homeActivityCallback.homeActivity.startActivity(intent);
        } else if (items.get(clickedPosition).title.equalsIgnoreCase("My Cart")) {
            Intent intent = new Intent(homeActivityCallback.homeActivity.getBaseContext(), CartActivity.class);
            homeActivityCallback.homeActivity.startActivity(intent);
        }
    }
}
