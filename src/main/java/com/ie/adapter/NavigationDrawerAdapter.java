/*
 * Builds the rows of the navigation drawer from a list of NavDrawerItem entries. A row whose title
 * is "City News" (any case) gets its own layout holding a collapsible panel of cities. Every other
 * row sends taps to the drawer listener with its position. The cities are read from the app
 * database once, in the constructor, and each bind of the city row rebuilds the panel from that
 * list. A tap on one city sends the city's index to the same listener.
 */
package com.ie.adapter;

import activity.ie.com.ieapp.FragmentDrawer;
import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.bean.CategoriesBean;
import com.ie.bean.NavDrawerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view types pick the layout in onCreateViewHolder. VIEW_TYPE_LOADING is the type
     * given to the City News row, so it leads to the city layout, not a progress row.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Starts as an empty immutable list. The constructor replaces it with the caller's list, which
     * delete later changes in place.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    FragmentDrawer.FragmentDrawerListener drawerListener;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the city list loaded once at construction. It stays an empty list if the query throws,
     * and the bind step also checks it for null before use.
     */
    ArrayList<CategoriesBean> cities;
    int count = 0;

    public NavigationDrawerAdapter(Context context, List<NavDrawerItem> data, FragmentDrawer.FragmentDrawerListener drawerListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.drawerListener = drawerListener;
        cities = new ArrayList<>();

        // A failed query is ignored, so the drawer still builds and the city panel just has no
        // entries.
        try {
            cities = IEApplication.db.retriveCities("city");
        } catch (Exception ignored) {
        }
    }

    /**
     * CLEAR_TOP closes any activities above an existing HomePageActivity in the task instead of
     * stacking a new one. The context must be an Activity for the cast that turns off the
     * transition animation.
     */
    private void goToHome() {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Position must be inside the list, and the list must allow removal. notifyItemRemoved lets
     * RecyclerView animate only that row rather than rebinding everything.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The match ignores case, so "city news" and "CITY NEWS" both give VIEW_TYPE_LOADING,
        // while "Top Stories" gives VIEW_TYPE_ITEM.
        if (data.get(position).getTitle().toLowerCase().equalsIgnoreCase("City News")) {
            return VIEW_TYPE_LOADING;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        if (holder1 instanceof NavigationDrawerAdapter.MyViewHolder) {

            MyViewHolder holder = (MyViewHolder) holder1;
            NavDrawerItem current = data.get(position);
            // The title is trimmed before an ignore-case check, so " top stories " is shown as
            // "Home". Other titles are shown unchanged.
            if (current.getTitle().trim().equalsIgnoreCase("Top Stories"))
                holder.title.setText("Home");
            else
                holder.title.setText(current.getTitle());

            // The row's current adapter position at tap time is reported. Exceptions from the
            // listener are swallowed so a tap never crashes the drawer.
            holder.item.setOnClickListener(v -> {
                try {
                    // The position is read at tap time, not at bind time, so rows that moved after
                    // a delete still report where they are now. NO_POSITION means the row is being
                    // removed, and the tap is dropped.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION)
                        return;
                    drawerListener.onDrawerItemSelected(v, currentPosition);
                } catch (Exception ignored) {
                }
            });

        } else if (holder1 instanceof NavigationDrawerAdapter.MyViewHolderCity) {
            MyViewHolderCity holder = (MyViewHolderCity) holder1;
            NavDrawerItem current = data.get(position);
            holder.title.setText(current.getTitle());

            // Tapping the city row toggles the list of cities
            holder.title.setOnClickListener(v -> {
                try {

                    if (data.get(position).getTitle().toLowerCase().equalsIgnoreCase("City News")) {
                        // isShown is also false when an ancestor is hidden. The toggle sets GONE
                        // when the panel shows and VISIBLE otherwise.
                        if (holder.scrollView.isShown())
                            holder.scrollView.setVisibility(View.GONE);
                        else
                            holder.scrollView.setVisibility(View.VISIBLE);

                    }
                } catch (Exception ignored) {
                }

            });
            try {

                if (cities != null && cities.size() > 0) {

                    // The holder may be recycled, so the old city views are cleared first. Without
                    // this, each bind would add the cities again below the earlier copies.
                    holder.imgViewHolder.removeAllViews();

                    final ArrayList<CategoriesBean> theItems = cities;
                    final LayoutInflater someLayoutInflater = LayoutInflater.from(context);
                    final LinearLayout[] views = new LinearLayout[theItems.size()];
                    for (int i = 0; i < theItems.size(); i++) {
                        views[i] = (LinearLayout) someLayoutInflater.inflate(R.layout.city_item_layout, null);
                        // The view id carries the city's index for the listener
                        views[i].setId(i);
                        views[i].setOnClickListener(v -> drawerListener.onDrawerCityItemSelected(v, v.getId()));
                        TextView title = views[i].findViewById(com.comscore.R.id.title);
                        title.setText(theItems.get(i).getsCategory());
                        holder.imgViewHolder.addView(views[i]);
                    }
                }
            } catch (Exception ignored) {
            }

            // Each bind collapses the panel, so the city row always comes back closed when it
            // scrolls back into view.
            holder.scrollView.setVisibility(View.GONE);
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = inflater.inflate(R.layout.nav_city_row, parent, false);
            return new MyViewHolderCity(view);
        }
        return null;
    }


    /**
     * Holder for plain drawer rows. The item layout takes the tap, and title shows the text.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView addToHome;
        RelativeLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(com.comscore.R.id.title);
            addToHome = itemView.findViewById(R.id.addToHome);
            item = itemView.findViewById(R.id.item);
        }
    }

    /**
     * Holder for the City News row. imgViewHolder receives one inflated view per city inside the
     * collapsible scrollView.
     */
    static class MyViewHolderCity extends RecyclerView.ViewHolder {
        TextView title;
        ImageView addToHome;
        LinearLayout imgViewHolder;
        ScrollView scrollView;

        public MyViewHolderCity(View itemView) {
            super(itemView);
            title = itemView.findViewById(com.comscore.R.id.title);
            imgViewHolder = itemView.findViewById(R.id.imageview_holder);
            scrollView = itemView.findViewById(R.id.photo_scroll);
            addToHome = itemView.findViewById(R.id.addToHome);
        }
    }
}
