/*
 * Home screen that shows a publication's collections as swipeable pages under a tab strip.
 * onCreate wires the pager and tab strip, then calls loadCollectionMeta, which requests collection
 * metadata through JsonLoader with this activity passed in. The list handed to showCollections is
 * stored on the activity, where HomeCollectionPagerAdapter reads it by position. The options menu
 * opens the last-read screen, or the login or shelf screen depending on whether a session user
 * exists. onResume refreshes that label and reloads the ad banner.
 */
package android.wl.paidlib.activitydesgin.grid;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import app.model.SessionHelper;
import app.network.JsonLoader;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.snackbar.Snackbar;

import screen.CollectionScreen;

import java.util.ArrayList;

public class HomeCollectionActivity
  extends ShelfBaseActivity
  implements CollectionScreen
{
  public ViewPager pager;
  /**
   * Read live by HomeCollectionPagerAdapter for count, titles and fragments; showCollections
   * replaces it only with a non-empty list.
   */
  public ArrayList collections;
  public PagerSlidingTabStrip tabStrip;
  /**
   * Self-reference set in onCreate and null before it runs.
   */
  public HomeCollectionActivity activity;
  public TextView noDataText;
  public MenuItem lastReadItem;
  public MenuItem subscriptionsItem;
  
  public final void showCollections(ArrayList collections)
  {
    // lastReadItem stays null until onCreateOptionsMenu runs, hence the check.
    if (this.lastReadItem != null) {
      this.lastReadItem.setVisible(true);
    }
    // A null or empty list keeps any earlier adapter and shows the no-data text instead.
    if ((collections != null) && (collections.size() != 0))
    {
      this.collections = collections;
      this.pager.setAdapter(new HomeCollectionPagerAdapter(this, getSupportFragmentManager()));
      // Keeps up to three pages on each side of the current one alive, so nearby collection
      // fragments are not rebuilt on each swipe.
      this.pager.setOffscreenPageLimit(3);
      this.tabStrip.setViewPager(this.pager);
      return;
    }
    // The snackbar appears only when offline; the no-data message below is shown either way.
    if (!Helper.isNetworkAvailable(this.activity))
    {
      // The bar stays until Retry is tapped or it is dismissed.
      Snackbar.make((CoordinatorLayout)findViewById(R.id.coordinatorLayout), "No Network", Snackbar.LENGTH_INDEFINITE)
        .setAction("Retry", new RetryClickListener(this)).setActionTextColor(getResources().getColor(R.color.colorPrimary)).show();
    }
    this.noDataText.setText("Unable to load epaper");
    this.noDataText.setVisibility(View.VISIBLE);
  }
  
  public final void loadCollectionMeta()
  {
    ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(this);
    // The publication slug from AppConfig goes into the request path.
    String url = "https://api.publisher.example/v1/collection/getmeta/pub_slug/" + AppConfig.getInstance().pubSlug + "/order/order";
    Log.d("load_title", "loading collection data >>" + url);
    new JsonLoader(this, progressDialogHelper).loadWithCache(url, "volleytag.load.home.url");
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.home_grid);
    this.activity = this;
    AppConfig appConfig = AppConfig.getInstance();
    if (appConfig.appName == null)
    {
      PreferenceStore preferenceStore = appConfig.preferenceStore;
      if (preferenceStore != null) {
        preferenceStore.preferences.getString("rw_epaper.app.name.pref", null);
      }
    }
    setupToolbarIcon();
    this.pager = ((ViewPager)findViewById(R.id.container));
    this.tabStrip = ((PagerSlidingTabStrip)findViewById(R.id.tabs));
    this.tabStrip.setHorizontalScrollBarEnabled(false);
    // themeConfig comes from the base class; without it the tab strip falls back to the app's
    // primary color.
    if (this.themeConfig != null) {
      this.tabStrip.setBackgroundColor(this.themeConfig.primaryColor);
    } else {
      this.tabStrip.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }
    this.tabStrip.setTextColor(getResources().getColor(R.color.tabTextColor));
    this.noDataText = ((TextView)findViewById(R.id.no_data_text));
    Helper.AnalyticsPage(this, "HomeCollectionActivity");
    loadCollectionMeta();
  }
  
  @Override
  public final boolean onCreateOptionsMenu(Menu menu)
  {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.main_menu, menu);
    this.lastReadItem = menu.findItem(R.id.menu_last_read);
    this.subscriptionsItem = menu.findItem(R.id.menu_my_subscriptions);
    // With no session user this menu entry is retitled Login, and onOptionsItemSelected branches
    // on that title.
    if (SessionHelper.getUser(this.activity) == null) {
      this.subscriptionsItem.setTitle("Login");
    }
    return true;
  }
  
  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == R.id.menu_last_read)
    {
      startActivity(new Intent(this.activity, LastReadActivity.class));
      return true;
    }
    if (item.getItemId() == R.id.menu_my_subscriptions)
    {
      // The choice goes by the current title text, so whatever onCreateOptionsMenu or onResume
      // last set decides between login and shelf.
      if (item.getTitle().toString().equalsIgnoreCase("login"))
      {
        startActivity(new Intent(this.activity, SsoLoginActivity.class));
        return true;
      }
      startActivity(new Intent(this.activity, ShelfActivity.class));
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
  
  @Override
  public final void onResume()
  {
    super.onResume();
    // This only ever switches the title to Login, never back; subscriptionsItem is null if the
    // menu was not created yet.
    if ((this.subscriptionsItem != null) && (SessionHelper.getUser(this.activity) == null)) {
      this.subscriptionsItem.setTitle("Login");
    }
    LinearLayout adLayout = (LinearLayout)findViewById(R.id.llAdLayout);
    // Clearing first means banners from earlier resumes are not kept next to the new one.
    adLayout.removeAllViews();
    Helper.setAdBanner(adLayout, this);
  }
}
