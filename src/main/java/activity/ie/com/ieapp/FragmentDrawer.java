/*
 * Builds and controls the navigation drawer that lists news categories. onCreateView inflates the
 * list and a menu view whose click closes the drawer. setDrawerListener then loads categories from
 * the shared database through getData and attaches an adapter that reports taps to the host's
 * listener. setUp links a toggle to the host's DrawerLayout and toolbar. Because setUp reads
 * mActivity and setDrawerListener uses recyclerView, both work only after onCreateView has run.
 */
package activity.ie.com.ieapp;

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

import com.ie.adapter.NavigationDrawerAdapter;
import com.ie.bean.CategoriesBean;
import com.ie.bean.NavDrawerItem;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends Fragment {
    private static String TAG = FragmentDrawer.class.getSimpleName();

    private RecyclerView recyclerView;
    /**
     * Static, so every instance shares one array, and each getData call replaces it.
     */
    private static String[] titles;
    private FragmentDrawerListener drawerListener;
    private DrawerLayout mDrawerLayout;
    private View containerView;
    private ActionBarDrawerToggle mDrawerToggle;
    ArrayList<CategoriesBean> category = null;
    LinearLayout menu;
    private Activity mActivity = null;

    // Adapter object
    private NavigationDrawerAdapter adapter;

    public FragmentDrawer() {

    }

    /**
     * Populating the Navigation Drawer with Categories
     */
    public List<NavDrawerItem> getData() {
        try {
            category = new ArrayList<CategoriesBean>();
            // The empty list made above is dropped for whatever the database returns.
            category = IEApplication.db.retriveCategory();

            // Removes only the first entry whose trimmed name matches "breaking" in any case, and
            // break stops the loop before indices shift; e.g. [Home, Breaking, City] becomes
            // [Home, City] and titles gets length 2.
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
        List<NavDrawerItem> data = new ArrayList<NavDrawerItem>();
        for (String item : titles) {
            NavDrawerItem navItem = new NavDrawerItem();
            navItem.setTitle(item);
            data.add(navItem);
        }
        return data;
    }

    public void onMenuClick(View view) {
        try {
            // Only the drawer at the left edge is checked and closed; a closed drawer is left as
            // is.
            if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        } catch (Exception e) {

        }
    }

    /**
     * mDrawerToggle is created only in setUp, so this needs setUp to have run first.
     */
    public void syncDrawerToggle() {
        // Synchronize the indicator with the state of the linked DrawerLayout
        mDrawerToggle.syncState();

    }

    public void notifyAdapter() {
        try {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e1) {

        }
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
        menu.setOnClickListener(view -> {
            onMenuClick(view);
        });
        return layout;
    }

    void setDrawerListener(FragmentDrawerListener listener, DrawerLayout drawerLayout) {
        this.drawerListener = listener;
        this.mDrawerLayout = drawerLayout;
        // An adapter is built only when at least one category exists; with none, the list keeps
        // whatever adapter it had. getData runs a second time for the adapter, querying the
        // database again.
        if (getData().size() > 0) {
            try {
                adapter = new NavigationDrawerAdapter(getActivity(), getData(), drawerListener);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            } catch (Exception e) {

            }
        }
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        containerView = mActivity.findViewById(fragmentId);
        this.mDrawerLayout = drawerLayout;
        // Opening or closing the drawer invalidates the activity's options menu so it is rebuilt
        // for the new state.
        mDrawerToggle = new ActionBarDrawerToggle(mActivity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                mActivity.invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mActivity.invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Fades the toolbar from alpha 1 when closed to 0.5 when fully open; e.g.
                // slideOffset 0.5 gives 0.75.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };
        this.mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Posting runs the sync on the layout's message queue, after this setup has returned,
        // rather than during it.
        this.mDrawerLayout.post(this::syncDrawerToggle);
    }

    public static interface ClickListener {
        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }

    /**
     * Implemented by the host and handed to NavigationDrawerAdapter, which calls back with the
     * tapped position.
     */
    public interface FragmentDrawerListener {
        public void onDrawerItemSelected(View view, int position);

        public void onDrawerCityItemSelected(View view, int position);
    }

}
