package app.activity;

import android.wl.paidlib.helper.Helper;

import androidx.viewpager.widget.ViewPager;

/**
 * Counts a page view each time the reader turns to another tab of the shelf.
 */
public final class ShelfPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ShelfFragment fragment;

    public ShelfPageChangeListener(ShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        Helper.AnalyticsPage(fragment.context, "Shelf " + fragment.pagerAdapter.getPageTitle(position));
    }
}
