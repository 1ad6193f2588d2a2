/*
 * Runs the e-paper home screen. onCreate finds the views, reads login state from the stored
 * session token, builds the drawer and sends the first metadata request to a URL built from the
 * configured publication slug. The response and error listeners are bound to this activity. The
 * drawer is rebuilt on every resume and after a non-skipped result for request 1112. onRestart
 * relaunches the screen if the login state changed. Clearing offline data goes through a storage
 * permission request (code 1234) and then a confirmation dialog. The toolbar menu button opens and
 * closes the drawer on the END edge.
 */
package android.wl.paidlib.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.CustomTabLayout;
import android.wl.paidlib.helper.Helper;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.activity.ShelfBaseActivity;
import callbacks.NavigationCallback;
import app.config.AppConfig;
import app.network.ApiClient;
import app.model.SessionHelper;
import app.navdrawer.DrawerToggleListener;
import app.navdrawer.NavMenuAdapter;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;

import java.util.ArrayList;
import java.util.LinkedList;

public class HomeActivity extends ShelfBaseActivity
implements NavigationCallback {

    public ViewPager viewPager;

    public CustomTabLayout tabLayout;
    public Toolbar toolbar4;
    public RelativeLayout noFileLayout;
    public ProgressBar progressBar;
    public String metaUrl;
    public String userToken;
    /**
     * True when the session token is non-empty. It is set in onCreate and onResume, and onRestart
     * compares it with the current token to detect a login or logout made elsewhere.
     */
    public boolean loggedIn;
    /**
     * Self-reference assigned in onCreate and used as the context for the API client, the drawer
     * adapter and session lookups, so it is null until onCreate runs.
     */
    public HomeActivity activity;
    public DrawerLayout drawerLayout;
    public RecyclerView drawerRecyclerView;
    public NavMenuAdapter drawerAdapter;
    /**
     * NavMenuItem rows from buildDrawerItems; setupDrawer hands this same list object to
     * drawerAdapter.
     */
    public ArrayList drawerItems;
    /**
     * Only its size is read here: more than one title makes the tab strip visible in
     * setupViewPager.
     */
    public ArrayList tabTitles = new ArrayList<>();

    public HomeActivity() {
        new LinkedList<>();
    }

    public void NewsFeedButtonPressed(View view) {
        onBackPressed();
    }

    /**
     * The refresh flag is passed through to ApiClient unchanged. Nothing in this method hides the
     * progress bar again, so the spinner stays up until the listeners change it.
     */
    public final void loadMeta(final boolean refresh) {
        // The slug is appended as-is, so slug "daily" gives ".../pub_slug/daily/order/order"; a
        // null slug would be appended as the text "null".
        metaUrl = (new StringBuilder()).append("https://api.epaper.example/v1/collection/getmeta/pub_slug/").append(AppConfig.getInstance().pubSlug).append("/order/order").toString();
        // The spinner is shown and the empty-state layout hidden before each request.
        progressBar.setVisibility(View.VISIBLE);
        noFileLayout.setVisibility(View.GONE);
        ApiClient.getInstance(activity).fetch(metaUrl, new MetaResponseListener(this), new MetaErrorListener(this), refresh);
    }

    /**
     * Either shows the clear-offline dialog at once or asks for READ_EXTERNAL_STORAGE; in the
     * second case, onRequestPermissionsResult shows the dialog only if the permission is granted.
     */
    public final void checkStoragePermission() {
        // API 33+ and pre-23 devices skip the runtime storage permission request
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            clearOfflineData();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 1234 must match the branch in onRequestPermissionsResult that calls
                // clearOfflineData again.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1234);
            } else {
                clearOfflineData();
            }
        }
    }

    /**
     * Only asks for confirmation: deletion runs in DeleteOfflineClickListener on Yes, and No goes
     * to NoClickListener. Because the dialog is cancelable, back dismisses it without deleting
     * anything.
     */
    public final void clearOfflineData() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Offline Data");
        alertDialog.setMessage("Are you sure you want to clear your offline history for e-paper")
                .setCancelable(true)
                .setPositiveButton("Yes", new DeleteOfflineClickListener(this))
                .setNegativeButton("No", new NoClickListener());
        alertDialog.create().show();
    }

    /**
     * Row order follows call order. View type 2 is used only for the Header row, type 1 for the
     * SETTINGS and ABOUT section rows, and 0 for entries with an icon. With login enabled, a user
     * logged in and offline enabled, this gives 10 rows: Header, My Purchases, My Profile, Last
     * Reads(offline), SETTINGS, Clear Last Reads, Clear Cache, ABOUT, Share App, Rate Us. With
     * both flags off it gives 5: SETTINGS, Clear Cache, ABOUT, Share App, Rate Us.
     */
    public final ArrayList buildDrawerItems() {
        ArrayList list = new ArrayList();

        if (AppConfig.getInstance().loginEnabled) {
            // The header row appears whenever login is enabled, even for a logged-out user; only
            // the two account entries depend on loggedIn.
            addDrawerItem(list, null, "Header", 2);

            if (loggedIn) {
                addDrawerItem(list, Iconify.IconValue.fa_clipboard, "My Purchases", 0);
                addDrawerItem(list, Iconify.IconValue.fa_user, "My Profile", 0);
            }
        }
        // Read once, so both offline entries appear or disappear together.
        boolean showOffline = AppConfig.getInstance().offlineEnabled;

        if (showOffline) {
            addDrawerItem(list, Iconify.IconValue.fa_cloud_download, "Last Reads(offline)", 0);
        }

        addDrawerItem(list, null, "SETTINGS", 1);

        if (showOffline) {
            addDrawerItem(list, Iconify.IconValue.fa_remove, "Clear Last Reads", 0);
        }
        addDrawerItem(list, Iconify.IconValue.fa_trash, "Clear Cache", 0);

        addDrawerItem(list, null, "ABOUT", 1);

        addDrawerItem(list, Iconify.IconValue.fa_share, "Share App", 0);
        addDrawerItem(list, Iconify.IconValue.fa_star, "Rate Us", 0);

        return list;
    }

    /**
     * Appends to the end of the list, so the call order sets the row order; header and section
     * rows pass a null icon.
     */
    public static void addDrawerItem(ArrayList drawerItems, Iconify.IconValue icon, String title, int type) {
        NavMenuItem drawerItem = new NavMenuItem();
        drawerItem.icon = icon;
        drawerItem.title = title;
        drawerItem.viewType = type;
        drawerItems.add(drawerItem);
    }

    /**
     * Builds a new list and a new adapter on each call, and the click handler and host are
     * attached only to the new adapter. drawerRecyclerView must already be found and given its
     * layout manager, which onCreate does before its first call.
     */
    public final void setupDrawer() {
        drawerItems = buildDrawerItems();
        drawerAdapter = new NavMenuAdapter(activity, drawerItems);
        drawerRecyclerView.setAdapter(drawerAdapter);
        drawerAdapter.clickHandler = new ProfileClickHandler(this);
        drawerAdapter.host = new HomeActivityCallback(this);
    }

    public final void setupViewPager() {

        try {
            HomePagerAdapter adapterv = new HomePagerAdapter(this, getSupportFragmentManager());
            viewPager.setAdapter(adapterv);
            // Stops the pager and tab strip from saving or restoring their state through the
            // parent view hierarchy.
            viewPager.setSaveFromParentEnabled(false);
            tabLayout.setSaveFromParentEnabled(false);


            // The tab strip is only ever made visible here, never hidden, so with zero or one
            // title it keeps the visibility set in the layout.
            if(tabTitles.size() > 1) {
                tabLayout.setVisibility(View.VISIBLE);
            }
            tabLayout.setupWithViewPager(viewPager);

            // 4dp margin between pages
            int pixelsWide = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, getResources().getDisplayMetrics());
            // At density 2.0 this gives 8 px, and the int cast truncates fractions.
            viewPager.setPageMargin(pixelsWide);
        }
        catch (Exception ex) {
            // Any failure in setting up the pager or tabs is only logged, and the method returns
            // normally.
            ex.printStackTrace();
        }

    }

    /**
     * For request 1112, everything except a "from" extra equal to "skip" (any case) refreshes the
     * drawer and metadata. Missing data or extras count as not skipped.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-OK result or any other request code does nothing.
        if ((resultCode == RESULT_OK) && (requestCode == 1112)) {

            if ((data == null) || (data.getExtras() == null) || (!data.getExtras().getString("from", "").
                    equalsIgnoreCase("skip"))) {

                drawerItems = buildDrawerItems();
                drawerAdapter.notifyDataSetChanged();

                // Sends the metadata request again so the content follows the new state after the
                // returned activity.
                loadMeta(true);

                // Closes the drawer only if it is open on the END edge, the edge the menu button
                // uses.
                if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawers();
                }

                setupDrawer();
            }

        }
    }

    /**
     * Order matters: the views must be found and loggedIn set before setupDrawer, because
     * buildDrawerItems reads loggedIn to decide whether to show the account rows.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.drawer_layout_epaper);
        activity = this;

        TextUtils.isEmpty(SessionHelper.getUserToken(this));

        toolbar4 = findViewById(R.id.toolbar);
        ImageView icon = findViewById(R.id.toolbar_icon);

        noFileLayout = (RelativeLayout) findViewById(R.id.RL_no_file);
        viewPager = (ViewPager) findViewById(R.id.pager);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        setupToolbarIcon();

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.left_arrow_eppr);

        tabLayout = (CustomTabLayout) findViewById(R.id.tabs);
        styleTabLayout(tabLayout);

        getSupportActionBar().setTitle("");
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        RelativeLayout progressLayout = (RelativeLayout) findViewById(R.id.RL_progress_bar);
         loggedIn = !android.text.TextUtils.isEmpty(SessionHelper.getUserToken(activity));
         userToken = SessionHelper.getUserToken(activity);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerRecyclerView = (RecyclerView) findViewById(R.id.drawerRecyclerView);

        LinearLayoutManager drawerLayoutManager = new LinearLayoutManager(this);

        drawerRecyclerView.setLayoutManager(drawerLayoutManager);

        setupDrawer();
        // Registered as the drawer's listener, with R.string.app_name passed for both string
        // arguments.
        DrawerToggleListener toggle = new DrawerToggleListener(this, drawerLayout, toolbar4, R.string.app_name, R.string.app_name);
        drawerLayout.setDrawerListener(toggle);

        // The first metadata request goes out as soon as the views exist, with refresh set to
        // true.
        loadMeta(true);


    }

    /**
     * If the theme color string is invalid, Color.parseColor throws IllegalArgumentException, and
     * so does a missing menu item. The catch only logs these errors, and the menu is still shown
     * because the method returns true.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_epaper_home, menu);

        try {
            String iconColor = AppConfig.getInstance().theme.json.optString("iconsColor", "#FFFFFF");
            int color = Color.parseColor(iconColor);

            IconDrawable iconDrawable = new IconDrawable(this, Iconify.IconValue.fa_bars).color(color).actionBarSize();
            MenuItem item = menu.findItem(R.id.action_menu_slider);

            item.setIcon(iconDrawable);
            MenuItem searchItem = menu.findItem(R.id.search);
            searchItem = menu.findItem(R.id.action_lastRead);
            searchItem = menu.findItem(R.id.action_favorites);
            item = menu.findItem(R.id.action_newsfeed);
            // The newsfeed item is always hidden here, although onOptionsItemSelected still
            // handles it by finishing the activity.
            item.setVisible(false);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }


        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * action_settings is consumed without doing anything. The slider button toggles the END-edge
     * drawer, and both the home arrow and newsfeed close this screen.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_settings) return true;
        if (itemId == R.id.action_lastRead) {
            Intent i = new Intent(getBaseContext(), LastReadActivity.class);
            startActivity(i);
            return true;
        }
        if (itemId == R.id.action_newsfeed) {
            finish();
            return true;
        }
        if (itemId == R.id.action_menu_slider) {
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.openDrawer(Gravity.END);
            }
            return true;
        }
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Tints the toolbar navigation icon with the theme color using MULTIPLY. The default white
     * multiplies every channel by 1, so the icon keeps its own colors. Parse errors are only
     * logged.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        try {
            Drawable navdrawable = toolbar4.getNavigationIcon();
            if (navdrawable != null) {
                navdrawable.setColorFilter(Color.parseColor(AppConfig.getInstance().theme.json.optString("iconsColor", "#FFFFFF")), PorterDuff.Mode.MULTIPLY);
                toolbar4.setNavigationIcon(navdrawable);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    /**
     * Code 1234 comes from checkStoragePermission: if granted, the clear-offline dialog is shown
     * again; if denied, a toast explains why. Code 112 only warns when denied. An empty
     * grantResults array, as when the request is cancelled, counts as denied, and any other code
     * is ignored.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 112) {
            if (requestCode == 1234) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    clearOfflineData();
                    return;
                } else {
                    Toast.makeText(HomeActivity.this, "The app was not allowed to write to your storage. Hence, it cannot clear last reads", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            return;
        }

        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) return;
        Toast.makeText(HomeActivity.this, "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        // Restart the screen when the login state changed while it was in the background
        if (loggedIn == android.text.TextUtils.isEmpty(SessionHelper.getUserToken(activity))) {
            // loggedIn should be the opposite of "token is empty", so equality means the two
            // disagree. For example, if loggedIn is true and the token has since been cleared,
            // isEmpty is true and the screen relaunches. The two zero transitions make finishing
            // and restarting look like an in-place reload.
            loggedIn = !TextUtils.isEmpty(SessionHelper.getUserToken(activity));
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // The ad container is emptied before a new banner is added, so repeated resumes do not
        // stack banners.
        LinearLayout llMain = (LinearLayout) findViewById(R.id.llAdLayout);
        llMain.removeAllViews();

        Helper.setAdBanner(llMain, this);

        // Login state and token are read again on every resume, then the drawer is rebuilt to
        // match.
        loggedIn = !TextUtils.isEmpty(SessionHelper.getUserToken(activity));
        userToken = SessionHelper.getUserToken(activity);

        setupDrawer();
    }

    @Override
    public final void onStart() {
        super.onStart();

    }
}
