/*
 * Fills the navigation drawer list with two kinds of rows. The row titled "City News", compared
 * ignoring case, becomes an expandable city row, and every other title becomes a plain row. Cities
 * are read once from the local database in the constructor and laid out inside the city row's
 * scroll view on each bind. Taps on plain rows and on single cities go to the
 * FragmentDrawerListener with the row's adapter position or the city's index. A tap on the city
 * row's title only toggles the city list.
 */
package com.lanrinia.android.oldcode.adapter;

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

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.NavDrawerItem;
import com.lanrinia.android.oldcode.ieapp.FragmentDrawer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an immutable empty list that the constructor replaces; delete needs the supplied
     * list to be mutable.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    int count=0;
    /**
     * Starts empty so a database failure leaves no cities; the bind still checks for null before
     * using it.
     */
    ArrayList<CategoriesBean> cities;
    FragmentDrawer.FragmentDrawerListener drawerListener;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public NavigationDrawerAdapter(Context context, List<NavDrawerItem> data, FragmentDrawer.FragmentDrawerListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        drawerListener = listener;
        cities= new ArrayList<CategoriesBean>();
        try {
            cities = IEApplication.db.retriveCities("city");
        }catch (Exception e){}

    }

    public void delete(int position) {
        data.remove(position);
        // notifyItemRemoved updates only that row, and every later row's position shifts down by
        // one.
        notifyItemRemoved(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
            MyViewHolder vh = new MyViewHolder(view);
            return vh;
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = inflater.inflate(R.layout.nav_city_row, parent, false);
            MyViewHolderCity vh = new MyViewHolderCity(view);
            return vh;
        }
        // Not reached for the two types that getItemViewType returns.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only that exact title, ignoring case and without trimming, selects the city row;
        // VIEW_TYPE_LOADING is the type used for it.
        if(data.get(position).getTitle().toLowerCase().equalsIgnoreCase("City News"))
            return VIEW_TYPE_LOADING;
        else
            return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            NavDrawerItem current = data.get(position);
            // "Top Stories" is shown as "Home". The listener receives the row's adapter position
            // at tap time.
            if(current.getTitle().trim().equalsIgnoreCase("Top Stories")){
                holder.title.setText("Home");
            }else {
                holder.title.setText(current.getTitle());
            }
            holder.item.setOnClickListener(view -> {
                try {
                    // The position is read at tap time, not taken from the bind, so it stays
                    // correct after delete shifts rows. NO_POSITION means the row is being
                    // removed, so the tap is ignored.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION)
                        return;
                    drawerListener.onDrawerItemSelected(view, currentPosition);
                } catch (Exception e) {
                }
            });
        } else if (viewHolder instanceof MyViewHolderCity) {
            MyViewHolderCity holder = (MyViewHolderCity) viewHolder;
            NavDrawerItem current = data.get(position);
            holder.title.setText(current.getTitle());
            holder.title.setOnClickListener(view -> {
                try {

                    if (data.get(position).getTitle().toLowerCase().equalsIgnoreCase("City News")) {
                        // isShown is true only when the scroll view and all its ancestors are
                        // visible, so each tap flips the list between hidden and shown.
                        if (holder.scrollView.isShown()) {
                            holder.scrollView.setVisibility(View.GONE);
                        } else {
                            holder.scrollView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                }
            });

            try {

                if (cities != null && cities.size() > 0) {
                    // Clearing first keeps a rebound holder from collecting duplicate city rows.
                    holder.imgViewHolder.removeAllViews();
                    final ArrayList<CategoriesBean>  citiesBeans = cities;
                    LayoutInflater layoutInflater = LayoutInflater.from(context);
                    LinearLayout[] imgView = new LinearLayout[citiesBeans.size()];
                    for (int index = 0; index < citiesBeans.size(); index++) {
                        imgView[index] = (LinearLayout) layoutInflater.inflate(R.layout.city_item_layout, null);
                        // The view id carries the city's index for the click callback
                        imgView[index].setId((int) index);
                        // With three cities the rows get ids 0, 1 and 2, and a tap passes that id
                        // as the index into the same city list.
                        imgView[index].setOnClickListener(view -> {
                            drawerListener.onDrawerCityItemSelected(view, view.getId());
                        });
                        TextView tvCityName = imgView[index].findViewById(R.id.title);
                        tvCityName.setText(citiesBeans.get(index).getsCategory());
                        holder.imgViewHolder.addView(imgView[index]);
                    }
                }
            } catch (Exception e) {
            }
            // Each bind collapses the city list, so a rebound city row always starts hidden.
            holder.scrollView.setVisibility(View.GONE);
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView addToHome;
        RelativeLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            addToHome = (ImageView) itemView.findViewById(R.id.addToHome);
            item = (RelativeLayout) itemView.findViewById(R.id.item);
        }
    }
    static class MyViewHolderCity extends RecyclerView.ViewHolder {
        TextView title;
        ImageView addToHome;
        LinearLayout imgViewHolder;
        ScrollView scrollView;
        public MyViewHolderCity(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            imgViewHolder = (LinearLayout) itemView.findViewById(R.id.imageview_holder);
            scrollView = (ScrollView) itemView.findViewById(R.id.photo_scroll);
            addToHome = (ImageView) itemView.findViewById(R.id.addToHome);
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Opens the home screen with FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing home
     * instance in the task are closed. context must be an Activity for the transition override,
     * which turns off the animation.
     */
    private void goToHome() {

        Intent intent = new Intent(context, HomePageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);

    }

}
