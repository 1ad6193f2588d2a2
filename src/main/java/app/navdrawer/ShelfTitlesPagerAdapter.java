/*
 * Pages the shelf categories with one ShelfFragment per title. Fragments come from a two-entry
 * FragmentCache, which creates them on demand from this adapter's context and titles. destroyItem
 * removes the position from the cache before the base class tears the page down, so a revisited
 * page gets a newly created fragment.
 */
package app.navdrawer;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class ShelfTitlesPagerAdapter extends FragmentStatePagerAdapter {
    public Context context;
    /**
     * FragmentCache reads context and titles from this adapter, so both fields must be set before
     * the first getItem.
     */
    private FragmentCache fragmentCache = null;
    private int pageCount;
    public CharSequence[] titles;

    public ShelfTitlesPagerAdapter(Context pagerContext, FragmentManager fragmentManager, CharSequence[] pageTitles, int count) {
        super(fragmentManager);
        this.context = pagerContext;
        this.titles = pageTitles;
        this.pageCount = count;
        // Created last, after context and titles are assigned.
        this.fragmentCache = new FragmentCache(this);
    }

    public final Fragment getItem(int position) {
        return this.fragmentCache.get(Integer.valueOf(position));
    }

    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        return (Fragment) super.instantiateItem(viewGroup, position);
    }

    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        this.fragmentCache.remove(Integer.valueOf(position));
        super.destroyItem(viewGroup, position, object);
    }

    public final CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    public final int getCount() {
        return this.pageCount;
    }

    public final void finishUpdate(ViewGroup viewGroup) {
        try {
            // Exceptions thrown while the base class commits pending fragment changes are caught
            // and dropped.
            super.finishUpdate(viewGroup);
        } catch (Exception ignored) {
        }
    }
}
