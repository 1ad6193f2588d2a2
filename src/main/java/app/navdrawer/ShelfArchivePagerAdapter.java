/*
 * Supplies the archive screen's tabs: positions 0 to 4 map to the issues, series, magazines, books
 * and other fragments, and any other position gets a blank Fragment. Before creating each
 * fragment, getItem assigns the activity context to a static field on that fragment class, plus
 * the tab list for issues. Those values are therefore shared by every instance of the class, and
 * the latest getItem call overwrites them. Page titles and the page count come straight from the
 * constructor arguments.
 */
package app.navdrawer;

import android.content.Context;
import android.os.Bundle;
import android.wl.paidlib.activity.ShelfArchiveActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragment.ShelfBooksFragment;
import app.fragment.ShelfIssuesFragment;
import app.fragment.ShelfMagazinesFragment;
import app.fragment.ShelfOtherFragment;
import app.fragment.ShelfSeriesFragment;

import java.util.ArrayList;

public final class ShelfArchivePagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    /**
     * count decides how many pages exist. If it exceeds five, the extra pages are blank fragments;
     * if it exceeds titles.length, getPageTitle throws for the later positions.
     */
    private int count;
    private ArrayList<String> tabs;
    private CharSequence[] titles;

    public ShelfArchivePagerAdapter(ShelfArchiveActivity shelfArchiveActivity, FragmentManager fragmentManager, ArrayList<String> tabList, CharSequence[] pageTitles, int pageCount) {
        super(fragmentManager);
        this.context = shelfArchiveActivity;
        this.tabs = tabList;
        this.titles = pageTitles;
        this.count = pageCount;
    }

    public final Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
            ShelfIssuesFragment.context = this.context;
            // Only the issues fragment receives the tab list.
            ShelfIssuesFragment.tabs = this.tabs;
            Bundle bundle = new Bundle();
            ShelfIssuesFragment shelfIssuesFragment = new ShelfIssuesFragment();
            // Each fragment gets an empty argument bundle, so no per-position data travels through
            // it.
            shelfIssuesFragment.setArguments(bundle);
            fragment = shelfIssuesFragment;
        } else if (position == 1) {
            ShelfSeriesFragment.context = this.context;
            Bundle bundle = new Bundle();
            ShelfSeriesFragment shelfSeriesFragment = new ShelfSeriesFragment();
            shelfSeriesFragment.setArguments(bundle);
            return shelfSeriesFragment;
        } else if (position == 2) {
            ShelfMagazinesFragment.context = this.context;
            Bundle bundle = new Bundle();
            ShelfMagazinesFragment shelfMagazinesFragment = new ShelfMagazinesFragment();
            shelfMagazinesFragment.setArguments(bundle);
            return shelfMagazinesFragment;
        } else if (position == 3) {
            ShelfBooksFragment.context = this.context;
            Bundle bundle = new Bundle();
            ShelfBooksFragment shelfBooksFragment = new ShelfBooksFragment();
            shelfBooksFragment.setArguments(bundle);
            return shelfBooksFragment;
        } else if (position == 4) {
            ShelfOtherFragment.context = this.context;
            Bundle bundle = new Bundle();
            ShelfOtherFragment shelfOtherFragment = new ShelfOtherFragment();
            shelfOtherFragment.setArguments(bundle);
            return shelfOtherFragment;
        } else {
            // Fallback for position 5 and above, and for negative positions.
            fragment = new Fragment();
        }
        return fragment;
    }

    public final CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    public final int getCount() {
        return this.count;
    }
}
