/*
 * Search screen activity that reads a base search URL from the "pref_parsing" preferences, takes a
 * keyword from the edit box or the search button, and fills a RecyclerView with results page by
 * page through SearchPaginationAdapter. searching() checks and encodes the keyword, calls
 * IEApplication.db.deleteRow with the "Search" category, checks connectivity and then calls
 * loadFirstPage(). loadFirstPage() resets the paging state and builds a fresh adapter. After that,
 * the scroll listener drives loadNextPage() through the shared isLoading, isLastPage and
 * currentPage fields. The bottom navigation buttons write a redirection value through
 * SharedPrefManager and finish the activity, and onResume refreshes the login label and the
 * saved-item badge.
 */
package activity.ie.com.ieapp;

import activity.ie.com.ieapp.adapter.SearchPaginationAdapter;
import activity.ie.com.ieapp.common.PaginationScrollListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.parser.JsonParser;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;

import java.util.ArrayList;

public class Search extends BaseActivity {

   LinearLayout back, searchCross, epaper;
   ProgressBar progressBar;
   EditText searchText;
   TextView noRecord, view, serachForText;
   LinearLayout search, notification;
   private SearchPaginationAdapter paginationAdapter;
   LinearLayoutManager linearLayoutManager;
   private RecyclerView recyclerView;
   /**
    * Both flags are read by the pagination scroll listener to decide whether it may call
    * loadMoreItems; isLoading is set before each next-page request and cleared when its callback
    * arrives.
    */
   private boolean isLoading = false;
   private boolean isLastPage = false;
   /**
    * Upper bound on paging: the first page adds a loading footer while currentPage <= 50, and
    * loadNextPage marks the last page once currentPage equals 50.
    */
   private int TOTAL_PAGES = 50;
   /**
    * Page numbers are zero-based and go straight into the request path, so the first request asks
    * for page 0.
    */
   private static final int PAGE_START = 0;
   private int currentPage = PAGE_START;
   private Context mContext = null;
   SharedPreferences sharedPreferencesParsing;
   /**
    * Passed both to the parser calls and to db.deleteRow, so stored search data is keyed under
    * this label.
    */
   String category = "Search";
   /**
    * Each request URL is url + searchKey + "/" + page + "/10/"; for a base url and the keyword
    * "india news" the first request ends in "india-news/0/10/".
    */
   String url = "", searchKey = "";
   LinearLayout home, yourSaves, menu;
   DrawerLayout drawerLayout;
   LinearLayout bottom_navigation_bar;
   TextView savedCount;
   ImageView bottomCatImage;
   TextviewRobotoRegular bottomCatText;
   ImageView epaper_top;


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      mContext = Search.this;
      getWindow();
      setContentView(R.layout.search);
      try {
         // A failure here is swallowed, which leaves url as the empty string it was initialised
         // with.
         sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", MODE_PRIVATE);
         url = sharedPreferencesParsing.getString("prefSearchUrl", "");
      } catch (Exception e) {
      }
      bottom_navigation_bar = (LinearLayout) findViewById(R.id.bottom_navigation_bar);
      savedCount = (TextView) findViewById(R.id.savedCount);
      drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
      bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
      bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);
      // The last bottom tab is labelled as settings for a logged-in user and as login otherwise;
      // onResume repeats this check.
      if (SharedPrefManager.read("user_login_status", false)) {
         bottomCatText.setText(getString(R.string.bottom_navigation_settings));
      } else {
         bottomCatText.setText(getString(R.string.bottom_navigation_login));
      }
      notification = (LinearLayout) findViewById(R.id.notification);
      // !=========< LAYOUT INITIALISATION >==========!
      if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
         notification.setVisibility(View.GONE);
      } else {
         notification.setVisibility(View.VISIBLE);
      }
      notification.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Each bottom tab records a different redirection value ("notification", "home",
            // "bookmark", "settings") and then closes this screen with the same slide animation.
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
         }
      });

      home = (LinearLayout) findViewById(R.id.home);
      yourSaves = (LinearLayout) findViewById(R.id.your_save);
      epaper = (LinearLayout) findViewById(R.id.epaper);
      menu = (LinearLayout) findViewById(R.id.menu);
      epaper_top = (ImageView) findViewById(R.id.epaper_top);
      ShareContent.showEpaperHighlight(mContext, epaper_top);

      home.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
         }
      });
      epaper.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            try {
               // Exceptions from opening the e-paper are swallowed, so a failure leaves the user
               // on this screen with no message.
               ShareContent.ePaper(mContext);
            } catch (Exception e) {

            }
         }
      });
      yourSaves.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
         }
      });
      menu.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
         }
      });


      recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
      linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
      progressBar = (ProgressBar) findViewById(R.id.progressBar);
      // Tints the indeterminate spinner red with MULTIPLY; it stays hidden until the first page
      // request starts.
      progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), android.graphics.PorterDuff.Mode.MULTIPLY);
      progressBar.setVisibility(View.GONE);
      serachForText = (TextView) findViewById(R.id.serachForText);
      serachForText.setVisibility(View.GONE);
      view = (TextView) findViewById(R.id.view);
      view.setVisibility(View.GONE);
      noRecord = (TextView) findViewById(R.id.noRecord);
      noRecord.setVisibility(View.GONE);
      back = (LinearLayout) findViewById(R.id.backLayout);
      back.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Unlike the tab buttons, back writes an empty redirection value; it also sets the
            // BaseActivity flag RESUME_FROM_ACTIVITY_AND_BACK.
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
               MoEngageTab.setMoEngageTapOneAttribute(Search.this, "SEARCH_BACK", "current_tab", "Search");
            } catch (Exception e) {
            }
            RESUME_FROM_ACTIVITY_AND_BACK = true;
         }
      });

      searchCross = (LinearLayout) findViewById(R.id.searchCross);
      searchCross.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            searchText.setText("");
         }
      });
      searchText = (EditText) findViewById(R.id.searchText);
      // Focus is requested before showSoftInput so the keyboard opens on the search box when the
      // screen appears.
      searchText.requestFocus();
      InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);

      sharedPreferencesParsing = getSharedPreferences("pref_parsing", MODE_PRIVATE);
      searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returns true only for the IME search action, so any other editor action falls back
            // to default handling.
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               searchKey = searchText.getText().toString().trim();

               // A keyword that is empty after trimming only shows a toast; searching() repeats
               // this check before doing any work.
               if (searchKey.equalsIgnoreCase("")) {
                  Toast.makeText(mContext, "enter search keyword", Toast.LENGTH_LONG).show();
               } else {
                  searching();
               }
               handled = true;
            }
            return handled;
         }
      });

      search = (LinearLayout) findViewById(R.id.search);
      search.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            searchKey = searchText.getText().toString().trim();
            if (searchKey.equalsIgnoreCase("")) {
               Toast.makeText(mContext, "enter search keyword", Toast.LENGTH_LONG).show();
            } else {
               searching();
            }
         }
      });

      recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
         @Override
         protected void loadMoreItems() {
            // isLoading is set before the page number is raised, so the listener will not request
            // another page until the callback clears it.
            isLoading = true;
            currentPage += 1;
            loadNextPage();
         }

         @Override
         public boolean isLastPage() {
            return isLastPage;
         }

         @Override
         public boolean isLoading() {
            return isLoading;
         }

         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A positive dy (scrolling down) hides the bottom bar, a negative dy shows it, and
            // zero leaves it unchanged.
            if (dy > 0) {
               // Scroll Down
               hideBottomBar();
            } else if (dy < 0) {
               // Scroll Up
               showBottomBar();
            }
         }
      });
   }


   private void searching() {
      noRecord.setVisibility(View.GONE);
      searchKey = searchText.getText().toString().trim();
      if (searchKey.equalsIgnoreCase("")) {
         Toast.makeText(mContext, "Enter search keyword", Toast.LENGTH_LONG).show();
      } else {
         try {
            // The heading shows the keyword as typed, before it is rewritten for the URL below.
            serachForText.setText("Showing Results for \"" + searchKey + "\"");
            serachForText.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            // Spaces become hyphens before percent-encoding, so "new delhi" becomes "new-delhi";
            // Uri.encode leaves letters, digits and '-' unescaped.
            searchKey = Uri.encode(searchKey.replaceAll(" ", "-"));
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
            // Runs before any request is made, so a new search starts without previously stored
            // rows for this category.
            IEApplication.db.deleteRow(category);
            WaitForInternetCallback callback = new WaitForInternetCallback(Search.this);
            // Without a connection, no request is made and only the no-internet message is shown;
            // any exception in this block is swallowed silently.
            if (callback.checkConnection()) {
               loadFirstPage();
            } else {
               showCustomToast();
            }
         } catch (Exception e) {
         }
      }
   }


   //======= load first page =======//
   private void loadFirstPage() {
      try {
         // a new search starts again from the first page
         currentPage = PAGE_START;
         isLastPage = false;
         isLoading = false;
         // A new adapter replaces the old one, so results from an earlier search are discarded
         // rather than appended to.
         paginationAdapter = new SearchPaginationAdapter(mContext);
         recyclerView.setLayoutManager(linearLayoutManager);
         recyclerView.setAdapter(paginationAdapter);
         recyclerView.setItemAnimator(new DefaultItemAnimator());
         // Night mode passes white as the second colour and day mode passes dark grey; the grey
         // first colour is the same in both modes.
         if (SharedPrefManager.read("nightmode", false)) {
            paginationAdapter.setData("#FF808080", "#ffffff", this, savedCount);
         } else {
            paginationAdapter.setData("#FF808080", "#222222", this, savedCount);
         }
         progressBar.setVisibility(View.VISIBLE);
         // On success the items are added, and because currentPage is 0 here a loading footer is
         // always added. On failure the adapter field is nulled, the "no record" text is shown and
         // the list is hidden.
         JsonParser.parseN((isSuccess, news) -> {
            progressBar.setVisibility(View.GONE);
            if (isSuccess && news != null) {
               recyclerView.setVisibility(View.VISIBLE);
               paginationAdapter.addAll(news);
               if (currentPage <= TOTAL_PAGES) {
                  paginationAdapter.addLoadingFooter();
               } else {
                  isLastPage = true;
               }
            } else {
               paginationAdapter = null;
               noRecord.setVisibility(View.VISIBLE);
               recyclerView.setVisibility(View.GONE);
            }
         }, category, url + searchKey + "/" + currentPage + "/10/");
      } catch (Exception e) {
         // If building the request throws, the spinner is hidden so it does not stay on screen.
         progressBar.setVisibility(View.GONE);
      }
   }


   //======= load next page =======//
   private void loadNextPage() {
      try {
         // Next pages go through parseCategories rather than parseN, using the same category and
         // URL pattern with the raised currentPage.
         JsonParser.parseCategories((isSuccess, news) -> {
            progressBar.setVisibility(View.GONE);
            if (isSuccess && news != null) {
               // The footer is removed before the new items are added, so it moves to the end of
               // the list. When currentPage reaches 50, isLastPage is set and the listener stops
               // asking for more.
               paginationAdapter.removeLoadingFooter();
               isLoading = false;
               paginationAdapter.addAll(news);
               if (currentPage != TOTAL_PAGES) {
                  paginationAdapter.addLoadingFooter();
               } else {
                  isLastPage = true;
               }

            } else {
               isLoading = false;
               // On failure the page number is rolled back and isLoading is cleared, so the next
               // scroll asks for the same page again.
               currentPage -= 1;
            }
         }, category, url + searchKey + "/" + currentPage + "/10/");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void showBottomBar() {
      Util.slideUp(bottom_navigation_bar);
   }

   private void hideBottomBar() {
      // The bar slides down only while it is shown, whereas showBottomBar calls slideUp
      // unconditionally on every upward scroll.
      if (bottom_navigation_bar.isShown()) {
         Util.slideDown(bottom_navigation_bar);
      }
   }

   @Override
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      // The hardware back key does what the back button does, except for the MoEngage tap event,
      // and still passes the event to super.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         SharedPrefManager.write("pref_follow_redirection", "");
         finish();
         overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
         try {
            RESUME_FROM_ACTIVITY_AND_BACK = true;
         } catch (Exception e) {
         }
      }
      return super.onKeyUp(keyCode, event);
   }

   @Override
   public void onResume() {
      // The label is checked again on each resume, so a login status changed on another screen is
      // reflected here.
      if (SharedPrefManager.read("user_login_status", false)) {
         bottomCatText.setText(getString(R.string.bottom_navigation_settings));
      } else {
         bottomCatText.setText(getString(R.string.bottom_navigation_login));
      }
      try {
         // The badge shows the stored row count only when it is above zero; a database exception
         // hides the badge instead of failing the resume.
         if (IEApplication.db.getCount() > 0) {
            savedCount.setText(IEApplication.db.getCount() + "");
            savedCount.setVisibility(View.VISIBLE);
         } else {
            savedCount.setVisibility(View.GONE);
         }
      } catch (Exception e) {
         savedCount.setVisibility(View.GONE);
      }

      // The screen-view event is sent only when the flag was set before this resume, and the flag
      // is then cleared so later resumes do not repeat it.
      if (RESUME_FROM_ACTIVITY_AND_BACK) {
         try {
            Util.getInstance().sendScreensGAFirebase(mContext, "Search", null, null, null);
         } catch (Exception e) {

         }
      }
      RESUME_FROM_ACTIVITY_AND_BACK = false;
      super.onResume();
   }

   /**
    * Called by searching() when checkConnection reports no connection; it delegates the message to
    * ShareContent.showNoInternet.
    */
   public void showCustomToast() {
      ShareContent.showNoInternet(mContext);
   }

}
