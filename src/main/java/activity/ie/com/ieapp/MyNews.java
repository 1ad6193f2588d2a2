/*
 * Shows stored articles from followed authors, filtered by an author spinner, inside a screen with
 * a navigation drawer and a bottom bar. onCreate wires the views and click handlers, loads drawer
 * categories from the app database and attaches the drawer fragment only when categories exist.
 * onResume rebuilds the spinner every time; position 0 lists all "authors_listing" articles, and
 * any other position lists that author's articles or a no-data message. Drawer taps go through
 * displayView, which routes by category key. The "from" extra, read once in onCreate, changes back
 * and home behaviour and the analytics screen names.
 */
package activity.ie.com.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.adapter.MyNewsAdapter;
import com.ie.bean.CategoriesBean;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;

import java.util.ArrayList;
import java.util.List;

public class MyNews extends BaseActivity implements FragmentDrawer.FragmentDrawerListener, AdapterView.OnItemSelectedListener {
    /**
     * Assigned to this in onCreate before any other use; every Intent and helper call here takes
     * it as its context.
     */
    private Context mContext = null;
    /**
     * Filled by getCategory; displayView indexes it directly with the drawer position, so the
     * drawer must list items in this order.
     */
    ArrayList<CategoriesBean> drawerItemsList = null;
    DrawerLayout drawerLayout;
    ImageView bottomCatImage;
    TextviewRobotoRegular bottomCatText;
    private Spinner spinner;
    /**
     * Spinner labels: index 0 is the "Select Author" placeholder, so spinner position i maps
     * straight to authors.get(i).
     */
    ArrayList<String> authors;
    List<String> followedAuthorsList;
    /**
     * Starts as "" but becomes null when extras exist without a "from" string, because
     * getStringExtra returns null for a missing key; later checks guard for that.
     */
    String from = "";
    SharedPreferences sharedPreferencesParsing;
    private RecyclerView recyclerView;
    TextView tvNoData;
    LinearLayout search, home, epaper, menu, backLayout, notification;
    ImageView back;

    /**
     * Closes the drawer first, then picks the first matching branch: position 0 always goes home,
     * then named keys, then a "#webview" URL suffix, then podcasts, and anything else opens
     * CategoryActivity. Any exception, such as a null drawerLayout, key or URL, is swallowed and
     * nothing opens. For example, a "podcasts" item whose URL ends in "#webview" opens WebPage,
     * because that test comes first.
     */
    private void displayView(int position) {
        try {

            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }

            if (position == 0) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "saved articles");
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else if (drawerItemsList.get(position).getKey()
                    .equalsIgnoreCase("saved-articles")) {
                Intent intent = new Intent(mContext, MyNews.class);
                intent.putExtra("from", "saved-articles");
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else if (drawerItemsList.get(position).getKey()
                    .equalsIgnoreCase("photos")) {
                Intent intent = new Intent(mContext, PhotoGallery.class);
                intent.putExtra("from", "Menu");
                startActivity(intent);
                overridePendingTransition(0, 0);

            } else if (drawerItemsList.get(position).getKey().equalsIgnoreCase(
                    "settings")) {
                startActivity(new Intent(mContext, SettingsActivity.class));
                overridePendingTransition(0, 0);
            } else if (drawerItemsList.get(position).getKey()
                    .equalsIgnoreCase("videos")) {
                Intent intent = new Intent(mContext, VideoActivity.class);
                intent.putExtra("from", "Menu");
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else if (drawerItemsList.get(position).getKey()
                    .equalsIgnoreCase("notification-center")) {
                startActivity(new Intent(mContext, AlertsZone.class));
                overridePendingTransition(0, 0);
            } else if (drawerItemsList.get(position).getKey()
                    .equalsIgnoreCase("astro")) {
                Intent intent = new Intent(mContext, Astrology.class);
                intent.putExtra("url", drawerItemsList.get(position).getsUrl());
                startActivity(intent);
                overridePendingTransition(0, 0);

            } else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("cartoon-gallery")) {
                Intent intent = new Intent(mContext, CartoonGalleryActivity.class);
                intent.putExtra("url", drawerItemsList.get(position).getsUrl());
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("e-paper")) {
                ShareContent.ePaperFromMenu(mContext);
            } else if (drawerItemsList.get(position).getsUrl().trim().endsWith("#webview")) {
                Intent intent = new Intent(mContext, WebPage.class);
                intent.putExtra("url", drawerItemsList.get(position).getsUrl());
                intent.putExtra("category", drawerItemsList.get(position).getsCategory());
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else if (drawerItemsList.get(position).getKey().trim().equalsIgnoreCase("podcasts")) {
                Intent intent = new Intent(mContext, PodcastHome.class);
                intent.putExtra("url", drawerItemsList.get(position).getsUrl());
                intent.putExtra("category", drawerItemsList.get(position).getsCategory());
                intent.putExtra("from", "Menu");
                startActivity(intent);
                overridePendingTransition(0, 0);

            } else {
                // Fallback for ordinary sections: the key is passed as "category" and the bean's
                // category as "mainCategory".
                Intent intent = new Intent(mContext, CategoryActivity.class);
                intent.putExtra("category", drawerItemsList.get(position).getKey());
                intent.putExtra("url", drawerItemsList.get(position).getsUrl());
                intent.putExtra("from", "Menu");
                intent.putExtra("mainCategory", drawerItemsList.get(position).getsCategory());

                startActivity(intent);
                overridePendingTransition(0, 0);
            }

        } catch (Exception e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.my_news);
        try {
            // "from" is only read when extras exist; otherwise it keeps its "" default.
            if (getIntent() != null && getIntent().getExtras() != null) {
                from = getIntent().getStringExtra("from");
            }
            // Mode 0 is Context.MODE_PRIVATE; the title read below falls back to "" when the key
            // is absent.
            sharedPreferencesParsing = mContext
                    .getSharedPreferences("pref_parsing", 0);
        } catch (Exception e) {
        }

        TextView tvFromYourNetwork = findViewById(R.id.tvFromYourNetwork);
        tvFromYourNetwork.setText(sharedPreferencesParsing.getString("PREF_MY_NEWS_TITLE", ""));
        tvNoData = findViewById(R.id.tvNoData);
        // Both views stay hidden until data arrives; setSpinnerData makes the spinner visible
        // again in onResume.
        tvNoData.setVisibility(View.GONE);
        spinner = findViewById(R.id.spinner);
        spinner.setVisibility(View.GONE);
        recyclerView =  findViewById(R.id.recycler_view);
        search = findViewById(R.id.search);
        search.setOnClickListener(v -> onSearchClick(v));

        back = findViewById(R.id.back);
        // The back slot shows a menu icon, and backLayout toggles the drawer instead of leaving
        // the screen.
        back.setBackgroundResource(R.drawable.menu_black);
        backLayout = findViewById(R.id.backLayout);
        backLayout.setOnClickListener(v -> onDrawerToggleClick(v));

        notification = findViewById(R.id.notification);
        // Hidden only when the stored flag equals "gone", ignoring case; the "" default shows the
        // icon.
        if(SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")){
            notification.setVisibility(View.GONE);
        }else{
            notification.setVisibility(View.VISIBLE);
        }
        notification.setOnClickListener(v -> onNotificationClick(v));

        home = findViewById(R.id.home);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);
        home.setOnClickListener(v -> onHomeClick(v));

        epaper.setOnClickListener(v -> onEpaperClick(v));

        menu.setOnClickListener(v -> onMenuClick(v));
        ImageView epaper_top = findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext,epaper_top);

        // Must run before the size check below. With no categories, drawerLayout stays null, and
        // the toggle and displayView calls then end in their catch blocks.
        getCategory();

        if (drawerItemsList.size() > 0) {
            /****
             * Drawer and fragment mapping
             ****/
            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

            FragmentDrawer drawerFragment = (FragmentDrawer) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_navigation_drawer);
            drawerFragment.setDrawerListener(this, drawerLayout);
            // End of drawer
        }

        /****Bottom menu****/
        bottomCatImage =  findViewById(R.id.bottomCatImage);
        bottomCatText =  findViewById(R.id.bottomCatText);
        // Label depends on login state; onResume repeats this so the label updates after a login
        // made elsewhere.
        if(SharedPrefManager.read("user_login_status", false)){
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        }else{
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        /****End Of Bottom menu****/
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }

    /**
     * City items need no handling on this screen.
     */
    @Override
    public void onDrawerCityItemSelected(View view, int position) {
    }

    /**
     * Loads categories from the database and removes the first entry whose category is "breaking"
     * (case and surrounding spaces ignored). The break stops after one removal, so a second
     * "breaking" entry would stay, and the loop never continues over shifted indices.
     */
    void getCategory() {
        try {
            drawerItemsList = new ArrayList<CategoriesBean>();
            drawerItemsList = IEApplication.db.retriveCategory();

            for (int i = 0; i < drawerItemsList.size(); i++) {
                if ("breaking".equalsIgnoreCase(drawerItemsList.get(i)
                        .getsCategory().trim())) {
                    drawerItemsList.remove(i);
                    break;
                }

            }

        } catch (Exception e) {
        }
    }

    public void onSearchClick(View v) {
        startActivity(new Intent(mContext, Search.class));
        overridePendingTransition(0, 0);

        try {
            // Analytics is tagged "Saved articles"; a failure here is ignored because navigation
            // has already started.
            MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab", "Saved articles");
        } catch (Exception ex) {
        }
    }

    /**
     * With no drawer set up, drawerLayout is null and the exception is swallowed, so the tap does
     * nothing.
     */
    public void onDrawerToggleClick(View v) {
        try {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        } catch (Exception ex) {
        }
    }

    public void onNotificationClick(View v){
        ShareContent.bottomNavigationNotification(mContext);
    }

    public void onHomeClick(View v) {
        // Disabling the button blocks repeated taps from starting several home activities;
        // onResume makes it clickable again.
        if(home.isClickable()) {
            home.setClickable(false);
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            try {
                // This screen is finished only when opened with "saved_tab"; otherwise it stays
                // below the home page.
                if (from != null && from.equalsIgnoreCase("saved_tab")) {
                    finish();
                }
                overridePendingTransition(0, 0);
            } catch (Exception e) {
            }
        }
    }

    public void onEpaperClick(View v) {
        try {
            ShareContent.ePaper(mContext);
        } catch(Exception e) {
        }
    }

    public void onMenuClick(View v) {
        // Same double-tap guard as onHomeClick, reset in onResume.
        if(menu.isClickable()) {
            menu.setClickable(false);
            startActivity(new Intent(mContext, SettingsActivity.class));
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // On back, a "saved_tab" launch first restarts the home page with CLEAR_TOP, then the
        // screen always finishes with no animation and sets RESUME_FROM_ACTIVITY_AND_BACK before
        // the key passes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (from != null && from.equalsIgnoreCase("saved_tab")) {
                    Intent intent = new Intent(getApplicationContext(),
                            HomePageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            } catch (Exception e) {
            }
            finish();
            overridePendingTransition(0, 0);
            try {
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {

            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Any earlier "no articles" message is cleared before the new list loads.
        tvNoData.setVisibility(View.GONE);
        // Position 0 is the placeholder and means every followed author. For example, with authors
        // ["Select Author", "X"], i = 1 calls setSelectedAuthorData("X").
        if (i== 0){
            setData();
        }else {
            setSelectedAuthorData(authors.get(i).trim());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    /**
     * Lists all stored "authors_listing" articles except podcasts. An empty result only clears the
     * adapter and shows no message, unlike the per-author path.
     */
    private void setData() {
        try {
            // A fresh adapter and layout manager are set on each call, so the list is fully
            // replaced on every selection.
            List articlesList = IEApplication.db.retriveAllWithoutPodcast("authors_listing");
            if (articlesList != null && !articlesList.isEmpty()) {
                MyNewsAdapter saveArticlesAdapter = new MyNewsAdapter(
                        mContext, articlesList,from);
                LinearLayoutManager layoutManager = new LinearLayoutManager(
                        getApplicationContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(saveArticlesAdapter);
            } else {
                recyclerView.setAdapter(null);
            }
        } catch (Exception e) {
        }
    }
    /**
     * Same as setData but filtered by author name; an empty result shows the no-articles text with
     * that name appended.
     */
    private void setSelectedAuthorData(String authorName) {
        try {
            List articlesList = IEApplication.db.retriveAllAuthor("authors_listing",authorName);
            if (articlesList != null && !articlesList.isEmpty()) {
                MyNewsAdapter saveArticlesAdapter = new MyNewsAdapter(
                        mContext, articlesList, from);
                LinearLayoutManager layoutManager = new LinearLayoutManager(
                        mContext);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(saveArticlesAdapter);
            } else {
                recyclerView.setAdapter(null);
                // For example, author "X" with no rows shows the no_articles_for_this_author
                // string, a space, then "X".
                tvNoData.setText(getString(R.string.no_articles_for_this_author)+" "+authorName);
                tvNoData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the double-tap guards set in onHomeClick and onMenuClick.
        home.setClickable(true);
        menu.setClickable(true);
        if(SharedPrefManager.read("user_login_status", false)){
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        }else{
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        try {
            if(drawerLayout!=null && drawerLayout.isDrawerOpen(Gravity.LEFT)){
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        }catch (Exception ex){}

        try {
            // Rebuilding the spinner resets its selection to position 0, so after each return the
            // list shows all authors again. Failures, such as a null followed-authors list, are
            // ignored.
            setSpinnerData();
        } catch (Exception e) {
        }

        // The screen event is sent only when RESUME_FROM_ACTIVITY_AND_BACK is set; clearing it at
        // the end stops repeats on later resumes until something sets it again.
        if (RESUME_FROM_ACTIVITY_AND_BACK) {
            try {
                // Null-safe comparison: a "saved-articles" launch from the drawer reports under
                // "Menu", and any other launch reports as "My News".
                if ("saved-articles".equalsIgnoreCase(from)){
                    Util.getInstance().sendScreensGAFirebase(mContext, "Menu", "My News", null, null);
                }else {
                    Util.getInstance().sendScreensGAFirebase(mContext, "My News", null, null, null);
                }
            } catch (Exception e) {
            }

        }

        RESUME_FROM_ACTIVITY_AND_BACK = false;
    }
    /**
     * Builds the labels from followed author ids, skipping blank ids and ids whose resolved name
     * is empty. For example, followed ["a", "", "b"], where "b" resolves to "", gives ["Select
     * Author", name of "a"]. The listener is set before the adapter, so selecting position 0
     * reaches onItemSelected and loads all articles.
     */
    private void setSpinnerData() {
        followedAuthorsList= Util.getFollowedAuthors();
        authors = new ArrayList<>();
        authors.add("Select Author");
        for (int i = 0; i < followedAuthorsList.size(); i++) {
            if (!followedAuthorsList.get(i).equalsIgnoreCase("") && !Util.getAuthorName(followedAuthorsList.get(i).trim()).equalsIgnoreCase("")){
                authors.add(Util.getAuthorName(followedAuthorsList.get(i).trim()));
            }
        }
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_spinner_item, authors);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setSelection(0);
        spinner.setVisibility(View.VISIBLE);
    }
}
