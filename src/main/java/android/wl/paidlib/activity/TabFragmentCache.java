/*
 * Builds and caches up to five home-tab fragments, keyed by tab position. On a cache miss LruCache
 * calls create. The CollectionItem at that position in the activity's tabTitles decides the
 * fragment's type. A type of "shelf", in any letter case, yields a ShelfFragment bound to the host
 * activity; any other type, or none, yields a CollectionPageFragment that carries the item.
 * HomePagerAdapter removes entries here when it destroys a page.
 */
package android.wl.paidlib.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.LruCache;
import androidx.fragment.app.Fragment;

import app.fragment.CollectionPageFragment;
import app.model.CollectionItem;
import app.activity.ShelfFragment;

/**
 * LRU cache for tab fragments used by HomePagerAdapter.
 */
public final class TabFragmentCache extends LruCache<Integer, Fragment> {

    public final HomePagerAdapter pagerAdapter;

    public TabFragmentCache(HomePagerAdapter adapter) {
        // The capacity of 5 counts entries, because sizeOf is not overridden; adding a sixth entry
        // drops the least recently used fragment.
        super(5);
        this.pagerAdapter = adapter;
    }

    @Override
    public final Fragment create(Integer key) {
        // shelf tabs get a ShelfFragment, all other tabs a CollectionPageFragment
        String type = "";
        if (pagerAdapter.activity.tabTitles != null && pagerAdapter.activity.tabTitles.size() > 0) {
            CollectionItem item = (CollectionItem) pagerAdapter.activity.tabTitles.get(key);
            type = item.type;
        }
        // A null or empty type is handled the same way as any non-shelf type, giving a
        // CollectionPageFragment.
        if (type != null && !TextUtils.isEmpty(type)) {
            if (type.equalsIgnoreCase("shelf")) {
                HomeActivity context = pagerAdapter.activity.activity;
                ShelfFragment fragment = new ShelfFragment();
                fragment.context = context;
                return fragment;
            } else {
                CollectionItem item = (CollectionItem) pagerAdapter.activity.tabTitles.get(key);
                CollectionPageFragment fragment = new CollectionPageFragment();
                Bundle argData = new Bundle();
                // The arguments Bundle stays empty; the item and the host activity reach the
                // fragment only through its public fields.
                fragment.setArguments(argData);
                fragment.collectionItem = item;
                fragment.hostActivity = pagerAdapter.activity.activity;
                return fragment;
            }
        } else {
            CollectionItem item = (CollectionItem) pagerAdapter.activity.tabTitles.get(key);
            CollectionPageFragment fragment = new CollectionPageFragment();
            Bundle argData = new Bundle();
            fragment.setArguments(argData);
            fragment.collectionItem = item;
            fragment.hostActivity = pagerAdapter.activity.activity;
            return fragment;
        }
    }
}
