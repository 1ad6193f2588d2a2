/*
 * Navigation drawer fragment that lists category titles read from IEApplication.db, without the
 * first "breaking" entry. onCreateView binds the list and the menu button and stores the host
 * activity. setDrawerListener then builds the adapter that passes item taps to the listener, and
 * setUp attaches a drawer toggle that fades the toolbar while the drawer slides. setUp needs
 * onCreateView to have run first, because it uses the stored activity. setDrawerListener also
 * needs the list view, and if it runs earlier it swallows the failure and leaves the drawer empty.
 * notifyAdapter refreshes the list once an adapter exists.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.adapter.NavigationDrawerAdapter;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.NavDrawerItem;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends Fragment {
    private static String TAG = "FragmentDrawer";

    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private NavigationDrawerAdapter adapter;
    private View containerView;
    private static String[] titles;
    private FragmentDrawerListener drawerListener;
    private RecyclerView recyclerView;
    ArrayList<CategoriesBean> category = null;
    LinearLayout menu;

    private Activity mActivity = null;

    public FragmentDrawer() {

    }


    public void setDrawerListener(FragmentDrawerListener listener, DrawerLayout drawerLayout) {
        this.drawerListener = listener;
        this.mDrawerLayout = drawerLayout;
        // getData is called twice here, and each call reads the database again; with no categories
        // no adapter is made, so notifyAdapter does nothing.
        if (getData().size() > 0) {

            try {

                adapter = new NavigationDrawerAdapter(getActivity(), getData(), this.drawerListener);

                recyclerView.setAdapter(adapter);

                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            } catch (Exception noe) {
            }


        }
    }

    public void notifyAdapter() {
        try {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception noe) {

        }
    }

    public static interface ClickListener {
        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }

    /**
     * Reads categories fresh from the db on each call. titles is static and shared by all
     * instances; if the read throws, the drawer is left empty.
     */
    public List<NavDrawerItem> getData() {
        try {
            category = new ArrayList<>();
            category = IEApplication.db.retriveCategory();
            // Only the first category whose trimmed name equals "breaking" ignoring case is
            // removed, so " Breaking " also matches, and a second match would stay.
            for (int i = 0; i < category.size(); i++) {
                if ("breaking".equalsIgnoreCase(category.get(i).getsCategory().trim())) {
                    category.remove(i);
                    break;
                }
            }
            titles = new String[category.size()];
            for (int i = 0; i < category.size(); i++) {
                titles[i] = category.get(i).getsCategory();
            }

        } catch (Exception e) {
            titles = new String[0];
        }
        List<NavDrawerItem> data = new ArrayList<>();

        // preparing navigation drawer items
        for (String title : titles) {
            NavDrawerItem navItem = new NavDrawerItem();
            navItem.setTitle(title);
            data.add(navItem);
        }
        return data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mActivity = getActivity();
        recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);

        menu = layout.findViewById(R.id.menu);

        // The menu button only closes the drawer when it is open; mDrawerLayout stays null until
        // setDrawerListener or setUp has run, and the check guards against that.
        menu.setOnClickListener(view -> {
            try
            {
                if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
            }catch (Exception e){}


        });

        return layout;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        containerView = mActivity.findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(mActivity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mActivity.invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                mActivity.invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Alpha goes from 1 with the drawer closed (offset 0) to 0.5 with it fully open
                // (offset 1).
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        // syncState is posted so it runs after the current work on the layout's queue, letting the
        // toggle indicator match the drawer's state.
        mDrawerLayout.post(() -> {

            mDrawerToggle.syncState();
        });

    }

    public static interface FragmentDrawerListener {
        public void onDrawerItemSelected(View view, int position);

        public void onDrawerCityItemSelected(View view, int position);
    }
}
