/*
 * Gives the home screen's ViewPager one page per entry in the activity's tabTitles list, and
 * titles each page from that entry's info.title. Fragments come from a TabFragmentCache built over
 * this adapter. A destroyed page is removed from that cache before the base class tears it down,
 * so a later getItem for that position builds a new fragment.
 */
package android.wl.paidlib.activity;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.model.CollectionItem;

/**
 * ViewPager adapter for the home screen, creating shelf or collection fragments per tab.
 * Created fragments are kept in a small LruCache.
 */
public final class HomePagerAdapter extends FragmentStatePagerAdapter {
    public final HomeActivity activity;
    public final TabFragmentCache fragmentCache;

    public HomePagerAdapter(HomeActivity homeActivity, FragmentManager fragmentManager) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; neighbouring pages stop at started.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        activity = homeActivity;
        fragmentCache = new TabFragmentCache(this);
    }

    @Override
    public Fragment getItem(int index) {
        return fragmentCache.get(index);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each tabTitles element must be a CollectionItem; any other type throws
        // ClassCastException here.
        return ((CollectionItem) activity.tabTitles.get(position)).info.title;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }
}
