/*
 * Feeds the navigation drawer's RecyclerView from a list of NavMenuItem entries, and each entry's
 * viewType picks the layout. Type 2 is the account header, every other type is a titled menu row,
 * and type 1 is drawn as a bold grey section header. The header shows either a guest prompt with a
 * login button or the signed-in user's email or mobile number and avatar, read from shared
 * preferences and the session id. Taps go through NavMenuViewHolder, LoginClickListener and
 * ProfileLoginClickListener, which read host, clickHandler, items and prefs from this adapter, so
 * host and clickHandler must be set before the drawer is tapped.
 */
package app.navdrawer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.HomeActivity;
import android.wl.paidlib.activity.NavMenuItem;
import android.wl.paidlib.helper.Helper;

import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;

import app.model.SessionHelper;
import app.prefs.PreferenceHelper;

import java.util.ArrayList;

public class NavMenuAdapter extends RecyclerView.Adapter {
    public final ArrayList<NavMenuItem> items;
    /**
     * The constructor leaves this unset; NavMenuViewHolder casts it to HomeActivityCallback on
     * every row tap.
     */
    public NavDrawerHost host;
    public final HomeActivity activity;
    public final PreferenceHelper prefs;
    /**
     * ProfileLoginClickListener calls this when a user who is not logged in taps the profile
     * header.
     */
    public AccountClickCallback clickHandler;

    public NavMenuAdapter(HomeActivity activity, ArrayList<NavMenuItem> items) {
        this.items = items;
        this.activity = activity;
        this.prefs = new PreferenceHelper(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // The account header (type 2) and ordinary rows use different layouts. The view type is
        // passed on so the holder looks up the matching child views.
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_sigin_layout_epaper, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_epaper_slider, parent, false);
        }

        return new NavMenuViewHolder(this, view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {

        final NavMenuViewHolder holder = (NavMenuViewHolder) recyclerViewHolder;

        int itemViewType = getItemViewType(position);
        if (itemViewType == 2) {
            holder.loginButton.setVisibility(View.VISIBLE);
            // A null or empty session id is treated as a guest.
            String sessionToken = SessionHelper.getSessionId(activity);

            // FontAwesome user icon used as the guest avatar
            IconDrawable defaultAvatarDrawable = new IconDrawable(activity, Iconify.IconValue.fa_user).
                    color(activity.getResources().getColor(R.color.colorOnSurface)).sizeDp(75);

            holder.nameText.setVisibility(View.VISIBLE);
            if (sessionToken == null || sessionToken.equalsIgnoreCase("")) {
                holder.nameText.setText("Welcome Guest, login to sync your shelf across devices.");
                holder.nameText.setTextSize(15);
                holder.loginButton.setText("Login");
                // Show only the FontAwesome icon for guest, no network image
                holder.avatarView.setImageDrawable(defaultAvatarDrawable);
            } else {
                // The signed-in label prefers the stored email. When the email fails
                // Helper.isContainValue or is the literal string "null", the stored mobile number
                // is shown instead.
                String dpLoginId = prefs.sharedPreferences.getString("PREF_KEY_CURRENT_USER_EMAIL", "");
                String userId;
                if (Helper.isContainValue(dpLoginId) && !dpLoginId.equals("null"))
                    userId = prefs.sharedPreferences.getString("PREF_KEY_CURRENT_USER_EMAIL", "");
                else {
                    userId = prefs.sharedPreferences.getString("PREF_KEY_CURRENT_USER_MOBILE", "");
                }

                String avatarImageUrl = prefs.sharedPreferences.getString("PREF_KEY_CURRENT_USER_PROFILE_IMAGE", "");

                holder.nameText.setText(userId);
                holder.nameText.setTextSize(17);

                // Set the avatar only when there is a session
                if (!TextUtils.isEmpty(SessionHelper.getSessionId(activity))) {
                    String firstName = prefs.sharedPreferences.getString("PREF_KEY_CURRENT_USER_FIRST_NAME", "");
                    String lastName = prefs.sharedPreferences.getString("PREF_KEY_CURRENT_USER_LAST_NAME", "");
                    // First and last names are joined with a space, so a first name "Ann" with an
                    // empty last name gives "Ann ".
                    holder.avatarView.setUserFullName(firstName + " " + lastName);
                    holder.avatarView.setUserAvatarUrl(avatarImageUrl);
                }

                // INVISIBLE rather than GONE keeps the button's space in the header layout.
                holder.loginButton.setVisibility(View.INVISIBLE);

            }
            // Both listeners are attached for guests and signed-in users alike;
            // ProfileLoginClickListener itself ignores taps while the logged-in flag is stored.
            holder.loginButton.setOnClickListener(new LoginClickListener(this, holder, position));
            holder.profileLayout.setOnClickListener(new ProfileLoginClickListener(this, position));
        } else {
            holder.titleText.setText(items.get(position).title);

            Iconify.IconValue icon = items.get(position).icon;

            // An item with no icon hides the icon view with GONE, and the VISIBLE call in this
            // branch restores it when a holder is reused.
            if (icon != null) {
                holder.iconView.setVisibility(View.VISIBLE);
                IconDrawable drawable = new IconDrawable(activity, icon).color(activity.getResources().getColor(R.color.colorOnSurface)).actionBarSize();
                holder.iconView.setImageDrawable(drawable);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
            // view type 1 is styled as a bold header
            if (itemViewType == 1) {
                holder.titleText.setTypeface(null, Typeface.BOLD);
                holder.titleText.setTextColor(Color.BLACK);
                holder.titleText.setTextSize(17);
                holder.parentLayout.setBackgroundColor(Color.parseColor("#F0F0F0"));
            } else {
                holder.titleText.setTextSize(17);
                holder.parentLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorBackground));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // With a null or empty list, the type falls back to 0, which is a plain row.
        if (items != null && items.size() > 0) {
            return items.get(position).viewType;
        }
        return 0;
    }
}
