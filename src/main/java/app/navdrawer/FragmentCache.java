/*
 * Keeps at most two shelf fragments keyed by pager position, and builds a missing one from the
 * owning pager adapter's context and page title. LruCache calls create when get misses, so
 * ShelfTitlesPagerAdapter.getItem returns either a cached fragment or a fresh one.
 */
package app.navdrawer;

import android.content.Context;
import android.os.Bundle;

import androidx.collection.LruCache;

import app.fragment.ShelfFragment;

public final class FragmentCache extends LruCache<Integer, ShelfFragment> {
    private ShelfTitlesPagerAdapter adapter;

    public FragmentCache(ShelfTitlesPagerAdapter shelfTitlesPagerAdapter) {
        // Capacity of two entries; when a third is added, the least recently used one is evicted.
        super(2);
        this.adapter = shelfTitlesPagerAdapter;
    }

    public final ShelfFragment create(Integer position) {
        Context context = this.adapter.context;
        // position must index titles; a value past its end throws.
        String title = this.adapter.titles[position.intValue()].toString();
        if (title != null) {
            // page titles are plural; the fragment type is the singular form
            if (title.length() > 0 && title.charAt(title.length() - 1) == 's') {
                title = title.substring(0, title.length() - 1);
            }
        }
        Bundle bundle = new Bundle();
        ShelfFragment shelfFragment = new ShelfFragment();
        shelfFragment.context = context;
        bundle.putString("type", title);
        shelfFragment.setArguments(bundle);
        // For a title "Magazines", the argument type is "Magazine" and the field type is
        // "magazine".
        shelfFragment.type = title.toLowerCase();
        return shelfFragment;
    }
}
