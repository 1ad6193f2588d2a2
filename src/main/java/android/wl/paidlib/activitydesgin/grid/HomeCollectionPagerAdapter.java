/*
 * Serves one CollectionPageFragment per entry in the activity's collections list and titles each
 * tab with that entry's info.title. The list is read on every call rather than copied, so it must
 * be set before this adapter is attached. showCollections stores it right before creating the
 * adapter.
 */
package android.wl.paidlib.activitydesgin.grid;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.model.CollectionItem;

import app.fragment.CollectionPageFragment;

public final class HomeCollectionPagerAdapter
  extends FragmentPagerAdapter
{
  public final HomeCollectionActivity activity;
  
  public HomeCollectionPagerAdapter(HomeCollectionActivity activity, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }
  
  @Override
  public final int getCount()
  {
    return this.activity.collections.size();
  }
  
  @Override
  public final Fragment getItem(int position)
  {
    CollectionItem collectionItem = (CollectionItem)this.activity.collections.get(position);
    CollectionPageFragment fragment = new CollectionPageFragment();
    fragment.setArguments(new Bundle());
    // The collection item travels through a field, not the arguments bundle, which stays empty.
    fragment.collectionItem = collectionItem;
    return fragment;
  }
  
  @Override
  public final CharSequence getPageTitle(int position)
  {
    return ((CollectionItem)this.activity.collections.get(position)).info.title;
  }
}
