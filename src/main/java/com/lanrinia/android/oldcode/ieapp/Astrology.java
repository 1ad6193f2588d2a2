/*
 * Shows a full-screen astrology screen: a ViewPager with a single AstroFragment page, loaded with
 * the "url" intent extra, plus a top bar, a sticky bottom ad and a bottom navigation row. Each
 * bottom tab stores a destination under "pref_follow_redirection" in SharedPrefManager and then
 * finishes this activity, while the back key and the back layout store an empty value instead.
 * onCreate wires the views and calls setPager once the pager view is found. onResume refreshes the
 * login label and the saved-count badge through setSavedCount.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.fragment.AstroFragment;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;

public class Astrology extends AppCompatActivity {

	private Context mContext = null;
	private TabsPagerAdapter mAdapter;
	/**
	 * Updated by onPageSelected; since the adapter has one page it stays 0.
	 */
	int pos = 0;

	TextviewRobotoRegular bottomCatText;
	ImageView bottomCatImage;
	private ViewPager viewPager;
	ProgressBar progressBar;
	TextviewGraphic menuText;
	LinearLayout home, search, epaper, menu, menuLayout, notification, yourSaves;
	TextView savedCount;
	ImageView epaper_top;
	/**
	 * Stays "" without extras; if extras exist but lack "url", getStringExtra returns null and
	 * that null reaches the fragment arguments.
	 */
	String url = "";
	private AdViewBanner adViewBottomSticky;

	ArrayList<ItemModelStory> list = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		mContext = this;
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.astro);
		if (getIntent().getExtras() != null) {
			url = getIntent().getStringExtra("url");
		}

		adViewBottomSticky = (AdViewBanner) findViewById(R.id.adViewBottomSticky);

		// Sticky ad view at bottom
		String adViewAdCode = ShowAd.getAdCode("astro", 3);
		// The banner is only filled when the ad code is non-null and non-empty.
		if (adViewAdCode != null && !adViewAdCode.equals("")) {
			ShowAd.adViewBanner(adViewBottomSticky, adViewAdCode);
		}

		progressBar = findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);

		menuText = findViewById(R.id.menuText);
		menuText.setText("ASTROLOGY");

		savedCount = findViewById(R.id.savedCount);
		notification = findViewById(R.id.notification);

		// A missing key reads as "", so the notification tab is visible unless the stored flag
		// equals "gone" in any case.
		if(SharedPrefManager.read("isNotificationVisible","").equalsIgnoreCase("gone")){
			notification.setVisibility(View.GONE);
		}else {
			notification.setVisibility(View.VISIBLE);
		}


		home = findViewById(R.id.home);

		yourSaves = findViewById(R.id.your_save);
		epaper = findViewById(R.id.epaper);
		menu = findViewById(R.id.menu);
		epaper_top = findViewById(R.id.epaper_top);
		ShareContent.showEpaperHighlight(mContext, epaper_top);

		// Stores the chosen destination before finishing, so the value is already written when
		// this activity closes.
		home.setOnClickListener(view -> {
			SharedPrefManager.write("pref_follow_redirection", "home");
			finish();
			Astrology.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		});

		epaper.setOnClickListener(view -> {
			try {
				ShareContent.ePaper(mContext);
			} catch (Exception e) {

			}
		});


		yourSaves.setOnClickListener(view -> {
			SharedPrefManager.write("pref_follow_redirection", "bookmark");
			finish();
			Astrology.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		});
		notification.setOnClickListener(view -> {
			SharedPrefManager.write("pref_follow_redirection", "notification");
			finish();
			Astrology.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		});
		menu.setOnClickListener(view -> {
			SharedPrefManager.write("pref_follow_redirection", "settings");
			finish();
			Astrology.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		});

		menuLayout = (LinearLayout) findViewById(R.id.backLayout);
		search = (LinearLayout) findViewById(R.id.search);
		// Clears the stored destination and raises the BaseActivity flag, the same steps onKeyUp
		// takes for the back key.
		menuLayout.setOnClickListener(v -> {

			SharedPrefManager.write("pref_follow_redirection", "");
			finish();
			Astrology.this
					.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			try {
				BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
			} catch (Exception e) {
			}

		});

		// Search opens on top without finish(), so this screen stays on the back stack.
		search.setOnClickListener(v -> {

			Intent intent = new Intent(mContext, Search.class);
			startActivity(intent);
			Astrology.this.overridePendingTransition(R.anim.enter_from_right,
					R.anim.exit_to_left);

			try {
				MoEngageTab.setMoEngageTapOneAttribute(mContext,"SEARCH_CLICKED", "current_tab","Astrology");
			} catch (Exception e) {

			}

		});


		bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
		bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);
		// Repeated in onResume so that a login change made on another screen shows up on return.
		if (SharedPrefManager.read("user_login_status", false)) {
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));
		} else {
			bottomCatText.setText(getString(R.string.bottom_navigation_login));
		}

		viewPager = (ViewPager) findViewById(R.id.pager);

		setPager();

	}

	@Override
	public void onResume() {
		home.setClickable(true);
		yourSaves.setClickable(true);
		menu.setClickable(true);
		if (SharedPrefManager.read("user_login_status", false)) {
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));
		} else {
			bottomCatText.setText(getString(R.string.bottom_navigation_login));
		}
		// An empty message matches neither "inserted" nor "removed", so the stored counter is only
		// read and displayed, never changed.
		setSavedCount("");
		super.onResume();
	}

	/**
	 * If "stopLoadNextApi" is "YES" (also the default when unset), the badge shows the local
	 * database count; otherwise the string counter BOOKMARKS_COUNT_API is adjusted by msg and
	 * written back. Example: a stored "3" with "removed" writes "2" and shows 2; a stored "1" with
	 * "removed" writes "0" and hides the badge. Integer.parseInt throws NumberFormatException if
	 * the stored value is not numeric.
	 */
	public void setSavedCount(String msg) {
		if (SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {
			if (IEApplication.db.getCount() > 0) {
				savedCount.setText("" + IEApplication.db.getCount());
				savedCount.setVisibility(View.VISIBLE);
			} else {
				savedCount.setVisibility(View.GONE);
			}
		} else {
			int count = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0"));

			if (msg.equals("inserted")) {
				count = count + 1;
				SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
			} else if (msg.equals("removed")) {
				count = count - 1;
				SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
			}

			// Zero or a negative count, which repeated removals can produce, hides the badge.
			if (count > 0) {
				savedCount.setText("" + count);
				savedCount.setVisibility(View.VISIBLE);
			} else {
				savedCount.setVisibility(View.GONE);
			}
		}
	}

	void setPager() {
		try {
			mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
			viewPager.setAdapter(mAdapter);
			// With one page this limit has no other page to preload.
			viewPager.setOffscreenPageLimit(1);
			viewPager.setCurrentItem(0);

			try {
				Util.getInstance().sendScreensGAFirebase(mContext, "Menu|Astrology", null, null,
						null);
			} catch (Exception ff) {
			}

			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
				                           int positionOffsetPixels) {
					// Asks the parent, during each scroll callback, not to intercept touch events,
					// so ancestors cannot take over the swipe.
					viewPager.getParent().requestDisallowInterceptTouchEvent(true);
				}

				@Override
				public void onPageSelected(int poss) {
					pos = poss;
				}
			});


			// Returns false so that the pager still handles the touch itself after the parent is
			// told not to intercept.
			viewPager.setOnTouchListener((view, motionEvent) -> {
				view.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			});

		} catch (Exception e) {

		}
	}


	/**
	 * Inner (non-static) class so getItem can read the activity's url field.
	 */
	public class TabsPagerAdapter extends FragmentPagerAdapter {

		public TabsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {

				// FragmentPagerAdapter calls getItem only when it has no fragment for that
				// position, so the url is read when the fragment is first created.
				AstroFragment fragment = new AstroFragment();
				Bundle args = new Bundle();
				args.putString("url", url);
				fragment.setArguments(args);
				return fragment;
		}

		@Override
		public int getCount() {

			return 1;

		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// The back key clears the destination and raises the BaseActivity flag, then super.onKeyUp
		// still runs for the same event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			SharedPrefManager.write("pref_follow_redirection", "");
			finish();
			Astrology.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			try {
				BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
			} catch (Exception e) {
			}
		}

		return super.onKeyUp(keyCode, event);
	}




}
