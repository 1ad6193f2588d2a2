package android.wl.paidlib.activitydesgin.grid;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.LastReadActivity;
import android.wl.paidlib.activity.ShelfActivity;
import android.wl.paidlib.activity.SsoLoginActivity;
import android.wl.paidlib.helper.Helper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import app.activity.ShelfBaseActivity;
import app.auth.ProgressDialogHelper;
import app.config.AppConfig;
import app.config.PreferenceStore;
import app.config.ThemeConfig;
import app.model.SessionHelper;
import app.network.JsonLoader;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.snackbar.Snackbar;

import screen.CollectionScreen;

import java.util.ArrayList;

/**
 * Home screen with one pager tab per collection from the collection meta endpoint.
 */
public class HomeCollectionActivity
  extends ShelfBaseActivity
  implements CollectionScreen
{
  public ViewPager pager;
  public ArrayList collections;
  public PagerSlidingTabStrip tabStrip;
  public HomeCollectionActivity activity;
  public TextView noDataText;
  public MenuItem lastReadItem;
  public MenuItem subscriptionsItem;
  
  /**
   * Callback for loaded collections. A non-empty list rebuilds the pager. A null or empty list
   * shows "Unable to load epaper", plus a retry snackbar when offline.
   */
  public final void showCollections(ArrayList paramArrayList)
  {
    // May still be null if the options menu has not been created yet.
    if (this.lastReadItem != null) {
      this.lastReadItem.setVisible(true);
    }
    if ((paramArrayList != null) && (paramArrayList.size() != 0))
    {
      // Must be set before the adapter is built, because HomeCollectionPagerAdapter reads
      // collections for its count and titles.
      this.collections = paramArrayList;
      HomeCollectionPagerAdapter localHomeCollectionPagerAdapter = new HomeCollectionPagerAdapter(this, getSupportFragmentManager());
      this.pager.setAdapter(localHomeCollectionPagerAdapter);
      // Keeps up to three pages on each side of the current one alive.
      this.pager.setOffscreenPageLimit(3);
      // Called after setAdapter; the tab strip takes its tabs and titles from the adapter.
      this.tabStrip.setViewPager(this.pager);
      return;
    }
    if (!Helper.isNetworkAvailable(this.activity))
    {
      RetryClickListener localRetryClickListener = new RetryClickListener(this);
      // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until Retry is tapped or it is
      // dismissed.
      Snackbar.make((CoordinatorLayout)findViewById(R.id.coordinatorLayout), "No Network", -2)
        .setAction("Retry", localRetryClickListener).setActionTextColor(getResources().getColor(R.color.colorPrimary)).show();
    }
    this.noDataText.setText("Unable to load epaper");
    // 0 is View.VISIBLE.
    this.noDataText.setVisibility(0);
  }
  
  public final void loadCollectionMeta()
  {
    ProgressDialogHelper localProgressDialogHelper = new ProgressDialogHelper(this);
    // The URL depends on the configured publication slug.
    String str = "https://api.publisher.example/v1/collection/getmeta/pub_slug/" + AppConfig.getInstance().pubSlug + "/order/order";
    Log.d("load_title", "loading collection data >>" + str);
    new JsonLoader(this, localProgressDialogHelper).loadWithCache(str, "volleytag.load.home.url");
  }
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.home_grid);
    this.activity = this;
    AppConfig localAppConfig = AppConfig.getInstance();
    if (localAppConfig.appName == null)
    {
      PreferenceStore localPreferenceStore = localAppConfig.preferenceStore;
      if (localPreferenceStore != null) {
        localPreferenceStore.preferences.getString("rw_epaper.app.name.pref", null);
      }
    }
    setupToolbarIcon();
    this.pager = ((ViewPager)findViewById(R.id.container));
    this.tabStrip = ((PagerSlidingTabStrip)findViewById(R.id.tabs));
    this.tabStrip.setHorizontalScrollBarEnabled(false);
    ThemeConfig localThemeConfig = this.themeConfig;
    if (localThemeConfig != null) {
      this.tabStrip.setBackgroundColor(localThemeConfig.primaryColor);
    } else {
      this.tabStrip.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }
    this.tabStrip.setTextColor(getResources().getColor(R.color.tabTextColor));
    this.noDataText = ((TextView)findViewById(R.id.no_data_text));
    Helper.AnalyticsPage(this, "HomeCollectionActivity");
    loadCollectionMeta();
  }
  
  @Override
  public final boolean onCreateOptionsMenu(Menu paramMenu)
  {
    super.onCreateOptionsMenu(paramMenu);
    getMenuInflater().inflate(R.menu.main_menu, paramMenu);
    this.lastReadItem = paramMenu.findItem(R.id.menu_last_read);
    this.subscriptionsItem = paramMenu.findItem(R.id.menu_my_subscriptions);
    // With no signed-in user, the subscriptions item doubles as Login; onOptionsItemSelected tells
    // the two apart by this title.
    if (SessionHelper.getUser(this.activity) == null) {
      this.subscriptionsItem.setTitle("Login");
    }
    return true;
  }
  
  @Override
  public final boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    if (paramMenuItem.getItemId() == R.id.menu_last_read)
    {
      startActivity(new Intent(this.activity, LastReadActivity.class));
      return true;
    }
    if (paramMenuItem.getItemId() == R.id.menu_my_subscriptions)
    {
      // Dispatch depends on the title set in onCreateOptionsMenu or onResume, compared ignoring
      // case.
      if (paramMenuItem.getTitle().toString().equalsIgnoreCase("login"))
      {
        startActivity(new Intent(this.activity, SsoLoginActivity.class));
        return true;
      }
      startActivity(new Intent(this.activity, ShelfActivity.class));
      return true;
    }
    return super.onOptionsItemSelected(paramMenuItem);
  }
  
  @Override
  public final void onResume()
  {
    super.onResume();
    // Checked again on resume so a logout switches the item to Login; nothing shown here sets it
    // back.
    if ((this.subscriptionsItem != null) && (SessionHelper.getUser(this.activity) == null)) {
      this.subscriptionsItem.setTitle("Login");
    }
    LinearLayout localLinearLayout = (LinearLayout)findViewById(R.id.llAdLayout);
    // Old banner views are removed first so repeated resumes do not stack banners.
    localLinearLayout.removeAllViews();
    Helper.setAdBanner(localLinearLayout, this);
  }
}
