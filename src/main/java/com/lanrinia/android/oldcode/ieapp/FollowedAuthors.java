/*
 * Shows the user's followed authors in a list, with a bottom navigation bar and a bottom sheet for
 * following an author with an optional email. onCreate binds the views, sets which navigation
 * items show from stored flags and the local database, and requests author data whose callback,
 * onAuthorDataLoaded, fills the list. The list adapter calls followAuthorData, which fills the
 * sheet, expands it and installs a subscribe handler that saves the follow through
 * CaptureUserData.saveSettings and redraws the list. Navigation handlers disable their item before
 * starting a screen, and onResume enables them all again.
 */
package com.lanrinia.android.oldcode.ieapp;

import com.lanrinia.android.R;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.home.activity.HomePageActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanrinia.android.oldcode.adapter.FollowedAuthorsAdapter;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.CaptureUserData;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;

import java.util.List;

/**
 * Implements the adapter's listener so a tap in a list row can open and fill this screen's follow
 * sheet.
 */
public class FollowedAuthors extends AppCompatActivity implements FollowedAuthorsAdapter.FollowAuthorListener {

    ImageView back;
    /**
     * Makes the email field focusable on first touch, then returns false so the touch is not
     * consumed and the field's own handling, such as placing the cursor, still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    static boolean onEmailTouch(View v, MotionEvent event) {

        v.setFocusable(true);

        v.setFocusableInTouchMode(true);

        return false;
    }


    LinearLayout home, your_saves, epaper, menu, notification,backLayout;

    ImageView closeBottomSheet;
    /**
     * Opened in onCreate and read there for the screen title and description.
     */
    SharedPreferences sharedPreferencesParsing;
    TextView savedCount;
    private View shadow;
    CheckBox checkbox1, checkbox2, checkbox3;
    TextView authorName1, authorName2, authorName3;
    EditText enterEmail;
    LinearLayout emailLayout, myAuthor;
    TextView tvSubscribe;
    private LinearLayout bottom_sheet;
    View view1, view2;
    /**
     * Assigned in onCreate, so followAuthorData and onCloseBottomSheetClick must not run before
     * onCreate.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Stays null until onCreate assigns this activity to it.
     */
    private Context mContext = null;
    ProgressBar progressBar;
    /**
     * Set only in onAuthorDataLoaded when the followed list has entries.
     */
    FollowedAuthorsAdapter mAdapter;
    @Override
    public void followAuthorData(String authorName, String authorId) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        SharedPreferences sharedPreferencesLoginCredential = mContext.getSharedPreferences("login_credential", 0);

        // An input made only of separators, such as "|", gives an empty array. An empty string
        // gives one empty name.
        final String[] name_array = authorName.split("\\|");
        final String[] id_array = authorId.split("\\|");
        // The sheet is reused for every call, so selections from the previous author must be
        // cleared first.
        checkbox1.setChecked(false);
        checkbox2.setChecked(false);
        checkbox3.setChecked(false);
        if (name_array.length > 0) {
            authorName1.setText(name_array[0]);
            authorName1.setVisibility(View.VISIBLE);
            // The checkbox is hidden yet checked, so the subscribe handler treats the single shown
            // author as selected without the user ticking anything.
            checkbox1.setVisibility(View.GONE);
            checkbox1.setChecked(true);
        } else {
            authorName1.setVisibility(View.GONE);
            checkbox1.setVisibility(View.GONE);
        }
        // The second and third rows and their dividers are always hidden; only one author can be
        // followed per sheet.
        authorName2.setVisibility(View.GONE);
        checkbox2.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        authorName3.setVisibility(View.GONE);
        checkbox3.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);

        // The email row is offered only when no email is stored. Its text is cleared so an entry
        // from an earlier sheet is not reused.
        if (CaptureUserData.email(mContext).equalsIgnoreCase("")) {
            emailLayout.setVisibility(View.VISIBLE);
            enterEmail.setText("");
        } else {
            emailLayout.setVisibility(View.GONE);

        }

        // The listener is replaced on every call so that it captures this call's name and id
        // arrays.
        tvSubscribe.setOnClickListener(v -> {
            String email = "";
            // The email is checked only when the field is shown. Otherwise finalEmail stays an
            // empty string.
            if (emailLayout.getVisibility() == View.VISIBLE) {
                email = enterEmail.getText().toString().trim();
                if (email.equalsIgnoreCase("")) {
                    Toast.makeText(mContext, getString(R.string.enter_your_email_id), Toast.LENGTH_SHORT).show();
                    return;
                } else if (!Util.isValidMail(email)) {
                    Toast.makeText(mContext, getString(R.string.email_id_not_valid), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The sheet collapses only after validation passes, so a rejected email keeps it open
            // for correction.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            com.lanrinia.android.oldcode.utility.Util.hideKeyboard(FollowedAuthors.this);
            // The lambda below needs an effectively final copy of the email.
            String finalEmail = email;
            if (checkbox1.isChecked()) {
                if (name_array.length > 0) {
                    // The first argument is a callback passed to saveSettings. It redraws every
                    // row and names the followed author in the toast. The ids passed are all
                    // derived from the first id entry.
                    CaptureUserData.saveSettings(() -> {

                        // mAdapter is null when the list has not loaded or came back empty.
                        if (null != mAdapter) {
                            mAdapter.notifyDataSetChanged();
                        }
                        Toast.makeText(mContext, getString(R.string.thanks_for_following)+" " + name_array[0], Toast.LENGTH_LONG).show();
                    }, mContext, "1", id_array[0], com.lanrinia.android.oldcode.utility.Util.getAuthorId(id_array[0]), name_array[0], com.lanrinia.android.oldcode.utility.Util.getAuthorUrl(id_array[0]), finalEmail);
                }
            }
        });
    }

    /**
     * Delegates to the shared notification action; unlike the other items, it is not disabled
     * while its action runs.
     */
    public void onNotificationClick(View view) {
        ShareContent.bottomNavigationNotification(mContext);
    }

    /**
     * Shown in place of Your Saves when the stored author list is longer than the constant checked
     * in onCreate.
     */
    public void onMyAuthorClick(View view) {

        // Clearing clickable blocks a double tap from starting the screen twice. onResume turns it
        // back on.
        if (myAuthor.isClickable()) {
            myAuthor.setClickable(false);
            Intent intentSaved = new Intent(mContext, MyNews.class);
            startActivity(intentSaved);
            overridePendingTransition(0, 0);
        }
    }

    public void onHomeClick(View view) {

        if (home.isClickable()) {
            home.setClickable(false);
            Intent intent = new Intent(mContext, HomePageActivity.class);
            // CLEAR_TOP returns to an existing home instance and finishes the activities above it,
            // so no second home is stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Any exception from opening the epaper is swallowed. There is no clickable guard, so each tap
     * calls ShareContent.ePaper again.
     */
    public void onEpaperClick(View view) {
        try {
            ShareContent.ePaper(mContext);
        } catch (Exception ignored) {
        }
    }

    /**
     * Same double-tap guard as onMyAuthorClick, re-enabled in onResume.
     */
    public void onYourSavesClick(View view) {

        if (your_saves.isClickable()) {
            your_saves.setClickable(false);

            Intent intentSaved = new Intent(mContext, SavedArticles.class);
            startActivity(intentSaved);
            overridePendingTransition(0, 0);
        }
    }

    public void onMenuClick(View view) {
        if (menu.isClickable()) {
            menu.setClickable(false);
            // The local Intent named menu shadows the field menu, so inside this block menu refers
            // to the Intent. The guard above uses the field.
            Intent menu = new Intent(mContext, SettingsActivity.class);
            startActivity(menu);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Hiding moves the sheet out of the expanded state, so the state callback also hides the
     * shadow.
     */
    public void onCloseBottomSheetClick(View view) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Passing zero to overridePendingTransition after finish removes the exit animation, matching
     * the other navigation transitions.
     */
    public void onBackClick(View view) {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The progress bar is hidden whether loading succeeds or fails. The adapter is set only when
     * the followed list has entries.
     */
    public void onAuthorDataLoaded(RecyclerView recyclerView) {
        try {
            progressBar.setVisibility(View.GONE);
            List<String> authorsList = com.lanrinia.android.oldcode.utility.Util.followedAuthorsList();
            if (null != authorsList && !authorsList.isEmpty()) {
                mAdapter = new FollowedAuthorsAdapter(mContext, authorsList, this);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(mAdapter);
            }
        } catch (Exception ignored) {
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        getWindow();
        setContentView(R.layout.followed_authors);

        // Mode 0 is MODE_PRIVATE. The PREF_FOLLOW_TITLE and PREF_FOLLOW_DESC keys read below come
        // from this store and default to empty text.
        sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", 0);

        home = (LinearLayout) findViewById(R.id.home);
        your_saves = (LinearLayout) findViewById(R.id.your_save);
        myAuthor = (LinearLayout) findViewById(R.id.myAuthor);
        epaper = (LinearLayout) findViewById(R.id.epaper);

        menu = (LinearLayout) findViewById(R.id.menu);
        savedCount = (TextView) findViewById(R.id.savedCount);
        notification = (LinearLayout) findViewById(R.id.notification);
        // Notifications are hidden only when the stored flag reads "gone", ignoring case.
        if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }
        notification.setOnClickListener(this::onNotificationClick);

        // The bottom bar shows either Your Saves or My Authors, depending on whether the stored
        // author list is longer than the constant.
        if (IEApplication.db.retriveAll("authors_listing") != null && IEApplication.db.retriveAll("authors_listing").size() > Constants.AUTHORS_LISTING_SIZE) {
            your_saves.setVisibility(View.GONE);
            myAuthor.setVisibility(View.VISIBLE);
        } else {
            your_saves.setVisibility(View.VISIBLE);
            myAuthor.setVisibility(View.GONE);

            try {
                // The badge shows the saved count. A zero count or a database error hides it.
                if (IEApplication.db.getCount() > 0) {
                    // The count is turned into a String because setText with an int would look it
                    // up as a string resource id.
                    savedCount.setText(IEApplication.db.getCount() + "");
                    savedCount.setVisibility(View.VISIBLE);
                } else {
                    savedCount.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
                savedCount.setVisibility(View.GONE);
            }
        }
        ImageView epaper_top = (ImageView) findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext, epaper_top);

        myAuthor.setOnClickListener(this::onMyAuthorClick);
        home.setOnClickListener(this::onHomeClick);
        epaper.setOnClickListener(this::onEpaperClick);
        your_saves.setOnClickListener(this::onYourSavesClick);

        menu.setOnClickListener(this::onMenuClick);

        authorName1 = (TextView) findViewById(R.id.authorName1);
        authorName2 = (TextView) findViewById(R.id.authorName2);
        authorName3 = (TextView) findViewById(R.id.authorName3);

        checkbox1 = (CheckBox) findViewById(R.id.checkbox1);
        checkbox2 = (CheckBox) findViewById(R.id.checkbox2);
        checkbox3 = (CheckBox) findViewById(R.id.checkbox3);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);

        enterEmail = (EditText) findViewById(R.id.enter_email);
        // Uses the static helper above as the touch listener for the email field.
        enterEmail.setOnTouchListener(FollowedAuthors::onEmailTouch);
        emailLayout = (LinearLayout) findViewById(R.id.emailLayout);
        tvSubscribe = (TextView) findViewById(R.id.tvSubscribe);

        shadow = findViewById(R.id.shadow);
        // The sheet does not start expanded, so the shadow starts hidden. The callback below keeps
        // it in step from then on.
        shadow.setVisibility(View.GONE);

        closeBottomSheet = (ImageView) findViewById(R.id.closeBottomSheet);
        closeBottomSheet.setOnClickListener(this::onCloseBottomSheetClick);

        bottom_sheet = (LinearLayout) findViewById(R.id.bottom_sheet);
        // BottomSheetBehavior.from throws IllegalArgumentException unless bottom_sheet's layout
        // params carry a BottomSheetBehavior, so the layout must provide one.
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet);

        // The dimming shadow is visible only while the sheet is fully expanded.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    shadow.setVisibility(View.VISIBLE);
                } else {
                    shadow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayout search = (LinearLayout) findViewById(R.id.search);
        search.setVisibility(View.GONE);
        TextView menuText = (TextView) findViewById(R.id.menuText);
        // Uppercasing uses the device's default locale.
        menuText.setText(sharedPreferencesParsing.getString("PREF_FOLLOW_TITLE", "").toUpperCase());
        TextView description = (TextView) findViewById(R.id.tvFollowDesc);

        description.setText(sharedPreferencesParsing.getString("PREF_FOLLOW_DESC", ""));
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        progressBar.setVisibility(View.VISIBLE);
        back = (ImageView) findViewById(R.id.back);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backLayout.setOnClickListener(this::onBackClick);

        // Author data is requested only when either id is stored. Otherwise the progress bar
        // shown above is hidden.
        if (!SharedPrefManager.read("pluuid", "").equalsIgnoreCase("") || !SharedPrefManager.read("uuid", "").equalsIgnoreCase("")) {
            // The callback passes the local recyclerView on to onAuthorDataLoaded, which hides the
            // progress bar and sets the adapter.
            CaptureUserData.getAuthorData(() -> onAuthorDataLoaded(recyclerView), FollowedAuthors.this, "0");
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Back release finishes with no exit animation. The event still goes to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Re-enables the navigation items that the click handlers disabled, so they work again after
     * returning. Epaper is never disabled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start too, so all four items are clickable from the outset, whatever the
        // layout sets.
        home.setClickable(true);
        your_saves.setClickable(true);
        menu.setClickable(true);
        myAuthor.setClickable(true);
    }
}
