/*
 * Shows the shelf as one tab per type in Title.seenTypes, each backed by a ShelfTitlesPagerAdapter
 * page. onCreateView inflates the layout once, caches rootView and the tab and pager views, and
 * builds the tabs; a later call reuses the cached view. loadTabs depends on context, viewPager and
 * tabLayout, which are assigned only in onCreateView.
 */
package app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.model.Title;
import app.navdrawer.ShelfTitlesPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * fragment for My Shelf
 */
public class ShelfFragment extends Fragment {

    public Context context;
    public View rootView;
    public ViewPager viewPager;
    public ShelfTitlesPagerAdapter pagerAdapter;
    public TabLayout tabLayout;

    public final void loadTabs() {
        ArrayList<String> tabTitles = new ArrayList<>();
        // Each type gets an "s" appended, so for example "Magazine" becomes the tab title
        // "Magazines".
        for (int index = 0; index < Title.seenTypes.size(); index++) {
            tabTitles.add(index, (String) Title.seenTypes.get(index)+"s");
        }
        // A missing network only triggers a warning toast; the tabs are still built.
        if (!Helper.isNetworkAvailable(context)) {
            Toast.makeText(context, "No Network", Toast.LENGTH_LONG).show();
        }
        CharSequence tabTitleArray[] = tabTitles.toArray(new CharSequence[tabTitles.size()]);
        pagerAdapter = new ShelfTitlesPagerAdapter(context, getChildFragmentManager(), tabTitleArray, tabTitleArray.length);
        // Old page views are cleared before the new adapter is set, and setupWithViewPager then
        // rebuilds the tabs from the adapter's titles.
        viewPager.removeAllViews();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused when the fragment's view is created again, so the page
        // listener is added only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shelf, container, false);
            context = getActivity();
            tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
            viewPager = (ViewPager) rootView.findViewById(R.id.pager);
            loadTabs();

            viewPager.addOnPageChangeListener(new ShelfPageChangeListener(this));
        }
        // When the fragment is visible the tabs are rebuilt again, so on a first visible creation
        // loadTabs runs twice.
        if (getUserVisibleHint()) {
            loadTabs();
        }
        return rootView;
    }
}
