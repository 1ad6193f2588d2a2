/*
 * Shows a one-page ViewPager whose only page is an AstroFragment, which receives the url extra
 * from the launching intent, under a sticky ad, a title bar and a bottom navigation bar. The home,
 * saved, notification and settings buttons each write a target name under pref_follow_redirection
 * and then finish with a slide transition, so leaving this screen is signalled only through that
 * shared preference. The back layout and the hardware back key write an empty target and also set
 * BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK. Each time the screen returns, onResume refreshes the
 * login label and the saved-items badge.
 */
package activity.ie.com.ieapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ie.bean.ItemModelStory;
import com.ie.fragments.AstroFragment;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewGraphic;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;

import java.util.ArrayList;

public class Astrology extends AppCompatActivity{

    private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;
    private Context mContext = null;
    ProgressBar progressBar;
    TextviewGraphic menuText;
    ImageView epaper_top;
    LinearLayout home, your_save,epaper, menu, menuLayout, notification, search;
    TextView savedCount;
    int pos = 0;
    ImageView bottomCatImage;
    TextviewRobotoRegular bottomCatText;
    private RelativeLayout adView;

    /**
     * Stays empty when the intent has no extras; if extras exist without a url key, getStringExtra
     * returns null and that null is what getItem passes to the fragment.
     */
    String url = "";

    ArrayList<ItemModelStory> list = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.astro);

        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("url");
        }
        adView = (RelativeLayout) findViewById(R.id.adView);
        // Loads the top sticky ad into adView, using the code that Util returns for the astro key.
        Util.loadTopStickyAd(this, adView, Util.getAdCode("astro", 3));

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        menuText = (TextviewGraphic)findViewById(R.id.menuText);
        menuText.setText("ASTROLOGY");
        savedCount = (TextView)findViewById(R.id.savedCount);
        notification = (LinearLayout)findViewById(R.id.notification);
        // Only a stored value of gone, in any case, hides the button; the empty default for a key
        // that was never written keeps it visible.
        if(SharedPrefManager.read("isNotificationVisible","").equalsIgnoreCase("gone")){
            notification.setVisibility(View.GONE);
        }else{
            notification.setVisibility(View.VISIBLE);
        }
        home = (LinearLayout)findViewById(R.id.home);
        your_save = (LinearLayout)findViewById(R.id.your_save);
        epaper=(LinearLayout)findViewById(R.id.epaper);
        menu = (LinearLayout)findViewById(R.id.menu);
        epaper_top =(ImageView)findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext,epaper_top);

        // The preference write comes before finish(), so the target is already stored by the time
        // this activity closes.
        home.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        epaper.setOnClickListener(v -> {
            // A failure while opening the epaper is swallowed, so the tap simply does nothing.
            try {
                ShareContent.ePaper(mContext);
            }catch (Exception ignore){}
        });
        your_save.setOnClickListener(v -> {

            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });
        notification.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        menu.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        menuLayout = (LinearLayout)findViewById(R.id.backLayout);
        search = (LinearLayout)findViewById(R.id.search);
        menuLayout.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                // Runs after finish(); finish only schedules the close, so the flag is still set
                // on this tap.
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            }catch (Exception ignore){

            }
        });
        search.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, Search.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            // Runs after startActivity, so a failing analytics call cannot block the search
            // navigation.
            try {

                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab","Astrology");
            }catch (Exception ignore){}
        });

        bottomCatImage = findViewById(R.id.bottomCatImage);
        bottomCatText = findViewById(R.id.bottomCatText);
        // A missing user_login_status reads as false and shows the login label; onResume repeats
        // this check so the label follows a login made on another screen.
        if (!SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        }

        viewPager = (ViewPager) findViewById(R.id.pager);
        // Must come after viewPager is assigned, because setPager attaches the adapter and
        // listeners to it.
        setPager();
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key writes the empty target, finishes and sets the flag; every key, back
        // included, is still passed to super.onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection", "");

            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            }catch (Exception ignore){

            }
        }
        return super.onKeyUp(keyCode,event);
    }

    @Override
    public void onResume() {
        // Re-enables the bottom-bar buttons each time the screen returns to the front.
        home.setClickable(true);
        your_save.setClickable(true);
        menu.setClickable(true);
        if (!SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        }
        try {
            // Example: a count of 3 shows the text 3 on a visible badge, a count of 0 hides it,
            // and any exception, such as an unset db, also hides it.
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            savedCount.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Any exception during setup is caught and ignored, so the screen still opens even if the
     * pager is only partly configured.
     */
    void setPager() {
        try {
            mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mAdapter);
            // With a single page, this offscreen limit never keeps more than that one fragment
            // alive.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setCurrentItem(0);
            try {
                Util.getInstance().sendScreensGAFirebase(mContext, "Menu|Astrology", null, null, null);
            }catch (Exception e){}
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int pos) {
                    // Astrology.this is needed because the parameter pos shadows the field; with
                    // one page, the stored value can only be 0.
                    Astrology.this.pos = pos;
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                    // While a swipe is in progress, the parent is asked not to intercept touches,
                    // so enclosing scrollable views cannot take over the gesture.
                    viewPager.getParent().requestDisallowInterceptTouchEvent(true);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });
            // keep parent views from stealing touch events from the pager
            viewPager.setOnTouchListener((v, event) -> {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the touch unconsumed, so the ViewPager still does its own
                // paging.
                return false;
            });
        } catch (Exception e) {
        }
    }


    /**
     * FragmentPagerAdapter calls getItem only when the fragment for a position is not already held
     * by the FragmentManager, so the url is read at that moment.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            Fragment result = null;
            // Each call builds a new fragment and passes the current url through its arguments
            // bundle.
            result = new AstroFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            result.setArguments(bundle);
            return result;
        }

        @Override
        public int getCount() {

            // One page only, so index in getItem is always 0 and is not needed.
            return 1;
        }

    }
}
