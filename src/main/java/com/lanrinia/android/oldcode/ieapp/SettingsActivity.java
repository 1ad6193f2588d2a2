/*
 * Builds the settings screen: a profile header, text-size picker, notification and night-mode
 * switches, links to info pages, a bottom tab bar and a category drawer. onCreate calls
 * setDefaultBehavior first, because it finds the views and opens the SharedPreferences files that
 * onResume and the network callbacks later read and write. onResume chooses the login source from
 * the EVOLOK_SSO_USE flag. With "no" it uses the stored bearer token and checkLoginStatus;
 * otherwise it fetches an SSO profile into onEvolokProfileLoaded. Both paths write profile fields
 * into the "login_credential" preferences and then draw the header from them. Taps on drawer
 * items, tabs and links start other activities with no transition animation, and most of them log
 * an event through MoEngageTab.
 */
package com.lanrinia.android.oldcode.ieapp;

import com.lanrinia.android.R;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.home.activity.HomePageActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.epaper.activities.AddToken;
import com.lanrinia.android.oldcode.epaper.activities.EditProfile;
import com.lanrinia.android.oldcode.epaper.activities.SignIn;
import com.lanrinia.android.oldcode.epaper.sso.EvolokApiCalls;
import com.lanrinia.android.oldcode.epaper.sso.EvolokProfile;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextViewOpenSansRegular;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance handles the checked changes of both the notification and night-mode switches, and
 * also receives drawer selections from FragmentDrawer.
 */
public class SettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, FragmentDrawer.FragmentDrawerListener {
	ImageView back;
	LinearLayout backLayout;
	/**
	 * Set to this activity at the start of onCreate; every intent, preference lookup and analytics
	 * call below uses it as the context.
	 */
	private Context mContext = null;
	TextViewOpenSansRegular contactUs, aboutUs, rateUs;
	TextviewRobotoCondensed appVersion;
	TextviewRobotoCondensed privacy, terms;
	TextViewOpenSansRegular textsizenormal, textsizesmall, textsizebig, textsizesmallest, textsizebiggest;
	ImageView ivAppHeader, epaper_top;
	TextView savedCount;
	private Switch notifications_on_off_switch;
	LinearLayout home, menu, search;
	LinearLayout epaper, yourSaves,myAuthor, notification;
	RelativeLayout userLogin;
	DrawerLayout drawerLayout;
	ImageView bottomCatImage;
	TextviewRobotoRegular bottomCatText;
	/**
	 * Drawer categories loaded by getCategory; displayView indexes it with the drawer position, so
	 * the order of this list must match the order the drawer shows.
	 */
	ArrayList<CategoriesBean> drawerItemsList = null;
	/**
	 * Opened on the "login_credential" file in setDefaultBehavior; holds the bearer token, the
	 * isConnected flag and the user_* profile fields that the header and the MoEngage calls read.
	 */
	private SharedPreferences spLogin;
	private SharedPreferences.Editor editorLogin;
	/**
	 * edit writes the "notification_save" file and edit_textsize writes the "textsize" file; each
	 * is created once in setDefaultBehavior and reused by the click handlers.
	 */
	SharedPreferences.Editor edit,edit_textsize,edit_text_to_speech;
	SharedPreferences sp_notification,sp_text_to_speech;
	/**
	 * Stores the chosen article text size under "textvalue" as a value from 1 (smallest) to 5
	 * (biggest).
	 */
	SharedPreferences sp_textsize;
	TextviewGraphic userName;
	TextviewRobotoCondensed loggedInVia;
	TextViewOpenSansRegular layoutReadItems;
	TextView tvAddToken;
	TextViewOpenSansRegular categoryPreference,city;
	/**
	 * The "pref_parsing" file, which supplies the followed-authors title and the privacy, terms
	 * and subscription page URLs.
	 */
	SharedPreferences sharedPreferencesParsing;
	TextView tvSubscription;
	TextView layout_authors;
	/**
	 * Header text built by setLoginData or setLoginDataEvolok from the first and last name, with
	 * email and then mobile as fallbacks.
	 */
	String userNameText;
	/**
	 * Becomes true only when a profile has been drawn into the header; onProfileClick uses it to
	 * choose between the profile editor and the sign-in screen.
	 */
	boolean isLoggedIn = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		getWindow();
		setContentView(R.layout.settings_layout);
		// Must run before getCategory and the code below, since it finds tvSubscription and the
		// other views that this method and onResume touch.
		setDefaultBehavior();
		// getCategory always leaves drawerItemsList as a list, possibly empty, so the size check
		// below is reached even when the database read fails.
		getCategory();
		drawerLayout = findViewById(R.id.drawer_layout);
		// The drawer listener is attached only when there are categories; onMenuClick can still
		// open and close the drawer without it.
		if(drawerItemsList.size()>0)
		{
			FragmentDrawer drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
			if (drawerFragment != null) {
				drawerFragment.setDrawerListener(SettingsActivity.this, drawerLayout);
			}
		}
		bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
		bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);
		// Sets the bottom label for the current login state; onResume sets it again on every
		// return, because login can change on another screen.
		if (SharedPrefManager.read("user_login_status", false)) {
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));
		} else {
			bottomCatText.setText(getString(R.string.bottom_navigation_login));
			// tvSubscription is already found by setDefaultBehavior at this point, so it can be
			// hidden for a logged-out user.
			tvSubscription.setVisibility(View.GONE);
		}
	}

	void getCategory() {
		try {
			// The empty list is assigned first, so a throw from retriveCategory leaves an empty
			// list instead of null for onCreate's size check.
			drawerItemsList = new ArrayList<>();
			drawerItemsList = IEApplication.db.retriveCategory();
			// The breaking-news category is not listed in the drawer
			for (int i = 0; i < drawerItemsList.size(); i++) {
				if ("breaking".equalsIgnoreCase(drawerItemsList.get(i).getsCategory().trim())) {
					drawerItemsList.remove(i);
					return;
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onDrawerCityItemSelected(View view, int position) {
		// The drawer is closed before leaving, so it is not still open when the user comes back to
		// this screen.
		if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
			drawerLayout.closeDrawer(Gravity.LEFT);
		}
		Intent intent;
		intent = new Intent(mContext, CityActivity.class);
		// The drawer position and the "Menu" origin are passed on to CityActivity unchanged.
		intent.putExtra("itemPosition", position);
		intent.putExtra("from", "Menu");
		startActivity(intent);
		overridePendingTransition(0, 0);

	}

	@Override
	public void onDrawerItemSelected(View view, int position) {
		displayView(position);
	}

	/**
	 * Position 0 always goes home, whatever drawerItemsList holds at index 0. Any other position
	 * is matched on the entry's key in the order written below, so a key match wins over the
	 * "#webview" URL test. For example, key "videos" opens VideoActivity even if its URL ends with
	 * "#webview", while key "news" with such a URL opens WebPage. Anything left falls through to
	 * CategoryActivity. Any exception, including a position past the end of the list, ends the
	 * method without a message.
	 */
	private void displayView(int position) {
		Intent intent;
		try {
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			}
			if (position == 0) {
				intent = new Intent(mContext, HomePageActivity.class);
				// CLEAR_TOP returns to an existing home activity in the task and removes the
				// screens above it, instead of stacking a new copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("from", "settings");
				startActivity(intent);
				overridePendingTransition(0, 0);
				MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", "Home");
			} else {
				if (drawerItemsList.get(position).getKey().equalsIgnoreCase("saved-articles")) {
					callIntent(HomePageActivity.class, "from", "saved-articles");
				} else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("photos")) {
					callIntent(PhotoGallery.class, "from", "Menu");
				} else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("settings")) {
					callIntent(SettingsActivity.class, "from", "settings");
				} else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("videos")) {
					callIntent(VideoActivity.class, "from", "Menu");
				} else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("notification-center")) {
					callIntent(AlertsZone.class, "from", "settings");
				} else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("astro")) {
					intent = new Intent(mContext, Astrology.class);
					intent.putExtra("url", drawerItemsList.get(position).getsUrl());
					startActivity(intent);
					overridePendingTransition(0, 0);
					MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", "Astrology");
				} else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("cartoon-gallery")) {
					intent = new Intent(mContext, CartoonGalleryActivity.class);
					intent.putExtra("url", drawerItemsList.get(position).getsUrl());
					startActivity(intent);
					overridePendingTransition(0, 0);
					MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", "Cartoon gallery");
				} else if (drawerItemsList.get(position).getKey().equalsIgnoreCase("e-paper")) {
					ShareContent.ePaperFromMenu(mContext);
				} else if (drawerItemsList.get(position).getsUrl().trim().endsWith("#webview")) {
					intent = new Intent(mContext, WebPage.class);
					intent.putExtra("url", (drawerItemsList.get(position).getsUrl()));
					intent.putExtra("category", drawerItemsList.get(position).getsCategory());
					startActivity(intent);
					overridePendingTransition(0, 0);
					MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", "Webview article");
				} else if (drawerItemsList.get(position).getKey().trim().equalsIgnoreCase("podcasts") || drawerItemsList.get(position).getKey().trim().equalsIgnoreCase("audio")) {
					intent = new Intent(mContext, PodcastHome.class);
					intent.putExtra("url", (drawerItemsList.get(position).getsUrl()));
					intent.putExtra("category", (drawerItemsList.get(position).getsCategory()));
					intent.putExtra("from", "Menu");
					startActivity(intent);
					overridePendingTransition(0, 0);
					MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", "Audio home");
				} else {
					// Default route: the key becomes the "category" extra and the display name
					// goes as "mainCategory", and the key is also sent as the MoEngage label.
					intent = new Intent(mContext, CategoryActivity.class);
					intent.putExtra("category", drawerItemsList.get(position).getKey());
					intent.putExtra("url", drawerItemsList.get(position).getsUrl());
					intent.putExtra("from", "Menu");
					intent.putExtra("mainCategory", drawerItemsList.get(position).getsCategory());
					startActivity(intent);
					overridePendingTransition(0, 0);
					MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", drawerItemsList.get(position).getKey());
				}

			}

		} catch (Exception e) {

		}
	}
	/**
	 * Opens class c with a single string extra, then reports that extra's value as the tapped
	 * item. For example, callIntent(VideoActivity.class, "from", "Menu") logs "Menu", not
	 * "Videos". Failures are swallowed.
	 */
	private void callIntent(Class c, String key, String value) {
		try {
			Intent activity = new Intent(mContext, c);
			activity.putExtra(key, value);
			startActivity(activity);
			overridePendingTransition(0, 0);
			MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", value);
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onKeyUp(int key, KeyEvent event) {
		// On back, the activity closes with no animation and sets the shared static BaseActivity
		// flag. In this class, onResume sends its screen event only while that flag is true and
		// then clears it.
		if (key == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, 0);
			try {
				BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
			} catch (Exception e) {

			}
		}
		// Still passes the event to the superclass, even after finish().
		return super.onKeyUp(key, event);
	}

	@Override
	public void onResume() {
		// The tab handlers disable themselves to block double taps; re-enabling them here makes
		// the tabs usable again after returning from the opened screen.
		home.setClickable(true);
		yourSaves.setClickable(true);
		menu.setClickable(true);
		myAuthor.setClickable(true);

		if (SharedPrefManager.read("user_login_status", false)) {
			bottomCatText.setText(getString(R.string.bottom_navigation_settings));
		} else {
			bottomCatText.setText(getString(R.string.bottom_navigation_login));
		}

		// "no", or no stored value, selects the token-based login; any other value selects the SSO
		// path further below.
		if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
			// A non-empty bearer token means a token login exists. The header and subscription
			// label stay hidden until checkLoginStatus receives a response.
			if (!spLogin.getString("bearer_token", "").equalsIgnoreCase("")) {
				tvSubscription.setVisibility(View.GONE);
				userLogin.setVisibility(View.GONE);
				// "yes" makes the callback store the returned profile and call setLoginData.
				checkLoginStatus(mContext, "yes");
			}
			else {
				// Logged-out state: the header is shown with the welcome and tap-to-login texts,
				// and isLoggedIn is cleared.
				isLoggedIn = false;
				userLogin.setVisibility(View.VISIBLE);
				userName.setText(getString(R.string.welcome_to_the_indian_express));
				loggedInVia.setText(getString(R.string.click_here_to_login));
				tvSubscription.setVisibility(View.GONE);
			}
		} else {
			// A stored SSO GUID means an SSO login. Two requests start together: the SSO profile,
			// which draws the header, and checkLoginStatus with "no", which only reports to
			// MoEngage and stores nothing.
			if (!SharedPrefManager.read("EVOLOK_SSO_GUID", "").equalsIgnoreCase("")) {
				userLogin.setVisibility(View.GONE);
				tvSubscription.setVisibility(View.GONE);
				EvolokApiCalls.evolokGetProfile(this::onEvolokProfileLoaded);
				checkLoginStatus(mContext, "no");
			} else {
				isLoggedIn = false;
				userLogin.setVisibility(View.VISIBLE);
				userName.setText(getString(R.string.welcome_to_the_indian_express));
				loggedInVia.setText(getString(R.string.click_here_to_login));
				tvSubscription.setVisibility(View.GONE);
			}
		}

		// Sends the Settings screen event only when the flag was set by a back press; the flag is
		// then cleared before super.onResume runs.
		if (BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK) {
			try {
				com.lanrinia.android.oldcode.utility.Util.getInstance().sendScreensGAFirebase(mContext, "Settings", null, null, null);
			} catch (Exception e) {

			}
		}
		RESUME_FROM_ACTIVITY_AND_BACK = false;
		super.onResume();
	}
	/**
	 * Callback for the SSO profile request; it reads body.userProfile.attributes, an array of
	 * {name, value} objects. Every field starts as "", so an attribute missing from the response
	 * overwrites the stored value with "". If a name appears twice, the later one wins. For
	 * example, [{"name":"first_name","value":"First"}] stores user_f_Name "First" and user_l_Name
	 * "".
	 */
	public void onEvolokProfileLoaded(boolean success, Response response) {
		String first_name = "";
		String last_name = "";
		String email = "";
		String mobile = "";
		String gender = "";
		String dob = "";
		String country = "";
		String city = "";
		String gstn = "";
		String education = "";
		String employment_status = "";
		String income = "";
		try {
			if (response.isSuccessful()) {
				JsonElement profileResponse = (JsonElement) response.body();
				if (profileResponse != null) {
					// Any missing level in this path, or a null response, throws; the outer catch
					// takes it and only the final setVisibility runs.
					JsonArray userAttributes = profileResponse.getAsJsonObject().get("userProfile").getAsJsonObject().get("attributes").getAsJsonArray();
					for (int i = 0; i < userAttributes.size(); i++) {
						if (userAttributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("first_name")) {
							String firstName = userAttributes.get(i).getAsJsonObject().get("value").getAsString();
							first_name = firstName;
						} else if (userAttributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("mobile_number")) {
							String mobileNumber = userAttributes.get(i).getAsJsonObject().get("value").getAsString();
							mobile = mobileNumber;
						} else if (userAttributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("dob")) {
							String dobValue = userAttributes.get(i).getAsJsonObject().get("value").getAsString();
							dob = dobValue;
						} else if (userAttributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("last_name")) {
							String last = userAttributes.get(i).getAsJsonObject().get("value").getAsString();
							last_name = last;
						} else if (userAttributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("gender")) {
							String selectGender = userAttributes.get(i).getAsJsonObject().get("value").getAsString();
							gender = selectGender;
						} else if (userAttributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("email_address")) {
							String emailAddress = userAttributes.get(i).getAsJsonObject().get("value").getAsString();
							email = emailAddress;
						} else if (userAttributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("country")) {
							country = userAttributes.get(i).getAsJsonObject().get("value").getAsString();
						} else if (userAttributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("city")) {
							city = userAttributes.get(i).getAsJsonObject().get("value").getAsString();
						}else if (userAttributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("education")) {
							education = userAttributes.get(i).getAsJsonObject().get("value").getAsString();
						}else if (userAttributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("employment_status")) {
							employment_status = userAttributes.get(i).getAsJsonObject().get("value").getAsString();
						}else if (userAttributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("family_income")) {
							income = userAttributes.get(i).getAsJsonObject().get("value").getAsString();
						}else if (userAttributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("gstn_number")) {
							gstn = userAttributes.get(i).getAsJsonObject().get("value").getAsString();
						}
					}

					editorLogin.putString("user_f_Name", first_name);
					editorLogin.putString("user_l_Name", last_name);
					editorLogin.putString("user_email", email);
					editorLogin.putString("user_mobile", mobile);
					editorLogin.putString("user_gender", gender);
					editorLogin.putString("user_dob", dob);
					editorLogin.putString("user_country", country);
					editorLogin.putString("user_city", city);
					editorLogin.putString("user_gstn", gstn);
					editorLogin.putString("user_education",education);
					editorLogin.putString("user_employment",employment_status);
					editorLogin.putString("user_income",income);
					// Marks the account as connected, which onSignInClick checks on the token
					// path.
					editorLogin.putBoolean("isConnected", true);

					// The email is stored under a key whose name is the value saved in "pluuid"
					// when an SSO GUID exists, or in "uuid" otherwise.
					if (!email.equalsIgnoreCase("")) {
						if (!SharedPrefManager.read("EVOLOK_SSO_GUID", "").equalsIgnoreCase(""))
							editorLogin.putString(SharedPrefManager.read("pluuid", ""), email);
						else
							editorLogin.putString(SharedPrefManager.read("uuid", ""), email);
					}
					// commit writes synchronously, so setLoginDataEvolok reads the new values back
					// straight away.
					editorLogin.commit();
					setLoginDataEvolok();
				}
			} else {
				// A non-success HTTP status puts the header into its logged-out state.
				isLoggedIn = false;
				userName.setText(getString(R.string.welcome_to_the_indian_express));
				loggedInVia.setText(getString(R.string.click_here_to_login));
				tvSubscription.setVisibility(View.GONE);
			}
		} catch (Exception exception) {

		}
		// The header is made visible in every outcome, including a swallowed exception, because
		// onResume hid it before the request.
		userLogin.setVisibility(View.VISIBLE);
	}
	@Override
	public void onStop() {

		super.onStop();
	}


	/*************************************************************************************
	 *
	 * @DESC initialize all views and default actions
	 *
	 ************************************************************************************/
	public void setDefaultBehavior() {
		// Starts the SSO content call for the settings content type; the callback ignores its
		// result, and any exception from the call is swallowed.
		try {
			EvolokHandling.evolokCall((success, result) -> onEvolokCallCompleted(success, result)
					,mContext,"","","","","",getString(R.string.content_type_settings),"",getString(R.string.content_type_settings),"settings_tags");
		} catch (Exception e) {
		}
		sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
		tvAddToken = (TextView) findViewById(R.id.tvAddToken);
        tvAddToken.setOnClickListener(view -> onAddTokenClick(view));
		layout_authors = (TextView) findViewById(R.id.layout_authors);
		// The followed-authors link text comes from the "PREF_FOLLOW_TITLE" preference; it is ""
		// when never set.
		layout_authors.setText(sharedPreferencesParsing.getString("PREF_FOLLOW_TITLE", ""));
        layout_authors.setOnClickListener( view -> onFollowedAuthorsClick(view));
		userName = (TextviewGraphic) findViewById(R.id.userName);
		loggedInVia = (TextviewRobotoCondensed) findViewById(R.id.userLoggedInVia);
		layoutReadItems = (TextViewOpenSansRegular) findViewById(R.id.layoutReadItems);
        layoutReadItems.setOnClickListener(view -> onShowDialogClick(view));
		sp_notification = mContext.getSharedPreferences("notification_save", Context.MODE_PRIVATE);
		edit = sp_notification.edit();
		sp_text_to_speech = mContext.getSharedPreferences("text_to_speech", Context.MODE_PRIVATE);
		edit_text_to_speech = sp_text_to_speech.edit();

		spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
		editorLogin = spLogin.edit();
		ivAppHeader = (ImageView) findViewById(R.id.ivAppHeader);
		home = (LinearLayout) findViewById(R.id.home);
		yourSaves = (LinearLayout) findViewById(R.id.your_save);
		myAuthor = (LinearLayout) findViewById(R.id.myAuthor);
		epaper = (LinearLayout) findViewById(R.id.epaper);
		menu = (LinearLayout) findViewById(R.id.menu);
		savedCount = (TextView) findViewById(R.id.savedCount);
		search = (LinearLayout) findViewById(R.id.search);
		// The search tab is hidden, although its click handler is still attached below.
		search.setVisibility(View.GONE);
		search.setOnClickListener(v -> onSearchClick(v));
		// When the stored authors list has more entries than Constants.AUTHORS_LISTING_SIZE, the
		// My Author tab replaces the saves tab. Otherwise the saves tab shows a badge with the
		// saved count.
		if (IEApplication.db.retriveAll("authors_listing") != null && IEApplication.db.retriveAll("authors_listing").size() > Constants.AUTHORS_LISTING_SIZE) {
			yourSaves.setVisibility(View.GONE);
			myAuthor.setVisibility(View.VISIBLE);
		} else {
			yourSaves.setVisibility(View.VISIBLE);
			myAuthor.setVisibility(View.GONE);
			try {
				// The badge appears only for a count above zero, for example "3". A zero count or
				// any failure hides it.
				if (IEApplication.db.getCount() > 0) {
					savedCount.setText("" + IEApplication.db.getCount());
					savedCount.setVisibility(View.VISIBLE);
				} else {
					savedCount.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				savedCount.setVisibility(View.GONE);
			}
		}
        myAuthor.setOnClickListener(view -> onMyAuthorClick(view));

		notification = (LinearLayout) findViewById(R.id.notification);
		// Only the exact value "gone" (case ignored) hides the notification tab; a missing value
		// shows it.
		if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
			notification.setVisibility(View.GONE);
		} else {
			notification.setVisibility(View.VISIBLE);
		}
        notification.setOnClickListener(view -> onNotificationClick(view));
		ivAppHeader.setOnClickListener(view -> onHeaderLogoClick(view));
		home.setOnClickListener(view -> onHomeClick(view));
		epaper.setOnClickListener(view -> onEpaperClick(view));
        yourSaves.setOnClickListener(view -> onYourSavesClick(view));
		epaper_top = (ImageView) findViewById(R.id.epaper_top);
		ShareContent.showEpaperHighlight(mContext, epaper_top);
		tvSubscription = (TextView) findViewById(R.id.tvSubscription);
        tvSubscription.setOnClickListener(view -> onSubscriptionClick(view));
		userLogin = (RelativeLayout) findViewById(R.id.userLogin);
		// The login header starts hidden; onResume or a network callback decides when to show it.
		userLogin.setVisibility(View.GONE);
		userLogin.setOnClickListener(view -> onSignInClick(view));
		loggedInVia.setOnClickListener(view -> onProfileClick(view));
		categoryPreference = (TextViewOpenSansRegular) findViewById(R.id.layout_custom_category);
        categoryPreference.setOnClickListener(view -> onCustomizeHomeClick(view));
		city = (TextViewOpenSansRegular) findViewById(R.id.layout_city);
        city.setOnClickListener(view -> onCitiesClick(view));
		notifications_on_off_switch = (Switch) findViewById(R.id.notifications_on_off_switch);
		Switch nightMode = (Switch) findViewById(R.id.nightMode);
		// Notifications count as on when the flag was never stored. The content description keeps
		// screen readers in step with the switch.
		if (sp_notification.getBoolean("notification_on_off", true)) {
			notifications_on_off_switch.setChecked(true);
			notifications_on_off_switch.setContentDescription("Selected Notification");
		} else {
			notifications_on_off_switch.setChecked(false);
			notifications_on_off_switch.setContentDescription("DeSelected Notification");
		}
		if(SharedPrefManager.read("nightmode",false)){
			nightMode.setChecked(true);
		}else {
			nightMode.setChecked(false);
		}
		// The listeners are attached after the initial setChecked calls. onCheckedChanged also
		// ignores changes that are not pressed, so this setup never counts as a user toggle.
		notifications_on_off_switch.setOnCheckedChangeListener(this);
		nightMode.setOnCheckedChangeListener(this);
		rateUs = (TextViewOpenSansRegular) findViewById(R.id.rateUS);
		contactUs = (TextViewOpenSansRegular) findViewById(R.id.contactUs);
		aboutUs = (TextViewOpenSansRegular) findViewById(R.id.aboutUs);
		privacy = (TextviewRobotoCondensed) findViewById(R.id.tv_settings_privacy_policy);
		terms = (TextviewRobotoCondensed) findViewById(R.id.tv_settings_terms_and_conditions);
		back = (ImageView) findViewById(R.id.back);
		back.setBackgroundResource(R.drawable.menu_black);
		try {
			appVersion = (TextviewRobotoCondensed) findViewById(R.id.tv_settings_text_appversion);
			// If the package lookup fails, pInfo stays null, and the outer catch then leaves the
			// version label untouched.
			PackageInfo pInfo = null;
			try {
				pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			appVersion.setText("App Version " + pInfo.versionName);
		} catch (Exception e) {
		}
		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		backLayout.setOnClickListener(view -> onMenuClick(view));
		textsizesmallest = (TextViewOpenSansRegular) findViewById(R.id.textsmallest);
		textsizesmallest.setOnClickListener(view -> onTextSizeSmallestClick(view));
		textsizesmall = (TextViewOpenSansRegular) findViewById(R.id.textsmall);
		textsizesmall.setOnClickListener(view -> onTextSizeSmallClick(view));
		textsizenormal = (TextViewOpenSansRegular) findViewById(R.id.textnormal);
		textsizenormal.setOnClickListener(view -> onTextSizeNormalClick(view));
		textsizebig = (TextViewOpenSansRegular) findViewById(R.id.textbig);
		textsizebig.setOnClickListener(view -> onTextSizeBigClick(view));
		textsizebiggest = (TextViewOpenSansRegular) findViewById(R.id.textbiggest);
		textsizebiggest.setOnClickListener(view -> onTextSizeBiggestClick(view));
		sp_textsize = mContext.getSharedPreferences("textsize", Context.MODE_PRIVATE);
		edit_textsize = sp_textsize.edit();
		if (sp_textsize != null) {
			// With nothing stored, the default 3 highlights "normal" in red. A stored 5 highlights
			// "biggest" instead, and values outside 1–5 highlight none.
			if (sp_textsize.getInt("textvalue", 3) == 1) {
				textsizesmallest.setTextColor(Color.parseColor("#e41d2d"));
			} else if (sp_textsize.getInt("textvalue", 3) == 2) {
				textsizesmall.setTextColor(Color.parseColor("#e41d2d"));
			} else if (sp_textsize.getInt("textvalue", 3) == 3) {
				textsizenormal.setTextColor(Color.parseColor("#e41d2d"));
			} else if (sp_textsize.getInt("textvalue", 3) == 4) {
				textsizebig.setTextColor(Color.parseColor("#e41d2d"));
			} else if (sp_textsize.getInt("textvalue", 3) == 5) {
				textsizebiggest.setTextColor(Color.parseColor("#e41d2d"));
			}
		}

        contactUs.setOnClickListener(view -> onContactUsClick(view));
        aboutUs.setOnClickListener(view -> onAboutUsClick(view));
        rateUs.setOnClickListener(view -> onRateUsClick(view));
        privacy.setOnClickListener(view -> onPrivacyClick(view));
        terms.setOnClickListener(view -> onTermsClick(view));

		gotoActivity(mContext, WebView.class, sharedPreferencesParsing.getString("prefTermsconditions", ""), "Terms and Conditions");
	}

	public void onYourSavesClick(View view){
		// The tab disables itself so repeated taps cannot start SavedArticles twice; onResume
		// makes it clickable again.
		if (yourSaves.isClickable()) {
			yourSaves.setClickable(false);
			startActivity(new Intent(mContext, SavedArticles.class));
			overridePendingTransition(0, 0);
		}
	}
	public void onAddTokenClick(View view){
		startActivity(new Intent(mContext, AddToken.class));
		overridePendingTransition(0, 0);
	}

	private static void onEvolokCallCompleted(boolean success, JsonElement response) {

	}

	public void onFollowedAuthorsClick(View view){
		startActivity(new Intent(mContext, FollowedAuthors.class));
		overridePendingTransition(0, 0);
	}

	public void onSignInClick(View view){
		// On the token path, sign-in opens only if "isConnected" is false. On the SSO path it
		// opens only while EVOLOK_LOGIN_STATUS is "no". The tap is logged in either case.
		if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
			if (!spLogin.getBoolean("isConnected", false)) {
				Intent i = new Intent(mContext, SignIn.class);
				i.putExtra("from", "FROM_SETTINGS");
				startActivity(i);
				overridePendingTransition(0, 0);
			}
		} else {
			if (SharedPrefManager.read("EVOLOK_LOGIN_STATUS", "no").equalsIgnoreCase("no")) {
				Intent i = new Intent(mContext, EvolokSignIn.class);
				i.putExtra("from", "FROM_SETTINGS");
				startActivity(i);
				overridePendingTransition(0, 0);
			}
		}
		MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", "Sign In");
	}
	public void onProfileClick(View view){
		// Until a profile response has set isLoggedIn, even a logged-in user is sent to the
		// sign-in screen for the active login path.
		if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
			if (isLoggedIn) {
				startActivity(new Intent(mContext, EditProfile.class));
				overridePendingTransition(0, 0);
			}
			else {
				Intent i = new Intent(mContext, SignIn.class);
				i.putExtra("from", "FROM_SETTINGS");
				startActivity(i);
				overridePendingTransition(0, 0);
			}
		} else {
			if (isLoggedIn) {
				startActivity(new Intent(mContext, EvolokProfile.class));
				overridePendingTransition(0, 0);
			}
			else {
				Intent i = new Intent(mContext, EvolokSignIn.class);
				i.putExtra("from", "FROM_SETTINGS");
				startActivity(i);
				overridePendingTransition(0, 0);
			}
		}
	}
	public void onCustomizeHomeClick(View view){
        startActivity(new Intent(mContext, CustomizeHomePage.class));
        overridePendingTransition(0, 0);
	}
	public void onCitiesClick(View view){
		startActivity(new Intent(mContext, CitySelection.class));
		overridePendingTransition(0, 0);
		MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", "Cities");
	}
	public void onSubscriptionClick(View view) {
		// The token path takes its order URL from "PREF_SSO_ORDER_URL" in pref_parsing; the SSO
		// path reads "EVOLOK_SSO_MY_ORDER_URL". The "category" extra tells WebPage which of the
		// two it is showing.
		try {
			Intent tearmsConditions = new Intent(mContext, WebPage.class);
			if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
				// Reopens the pref_parsing file into the same field before reading the URL.
				sharedPreferencesParsing = this.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
				tearmsConditions.putExtra("url", (sharedPreferencesParsing.getString("PREF_SSO_ORDER_URL", "")));
				tearmsConditions.putExtra("category", "subscription");
			} else {
				tearmsConditions.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_MY_ORDER_URL",""));
				tearmsConditions.putExtra("category", "evolok_subscription");
			}
			startActivity(tearmsConditions);
			overridePendingTransition(0, 0);
			MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", "My Subscription");
			com.lanrinia.android.oldcode.utility.Util.getInstance().sendEventGAFirebase(mContext, "Subscription", "CLICKED", "");
		}catch (Exception e){

		}
	}
	public void onMenuClick(View view){
		try {
			// Toggles the left drawer; a failure here is swallowed.
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			} else {
				drawerLayout.openDrawer(Gravity.LEFT);
			}
		} catch (Exception e) {

		}
	}
	/**
	 * Each of the five text-size handlers follows one pattern: if the stored value differs from
	 * its own (1 here, up to 5), it commits the value, paints its label red and turns the other
	 * four black. The MoEngage "front_change" event is sent even when the value did not change.
	 * For example, with 3 stored, tapping smallest stores 1 and turns "normal" black.
	 */
	public void onTextSizeSmallestClick(View view){

			if (sp_textsize == null || sp_textsize.getInt("textvalue", 2) != 1) {
				edit_textsize.putInt("textvalue", 1).commit();
				textsizesmallest.setTextColor(Color.parseColor("#e41d2d"));
				textsizesmall.setTextColor(getResources().getColor(R.color.black));
				textsizenormal.setTextColor(getResources().getColor(R.color.black));
				textsizebig.setTextColor(getResources().getColor(R.color.black));
				textsizebiggest.setTextColor(getResources().getColor(R.color.black));
			}
			MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "front_change", "1");
	}

	public void onTextSizeSmallClick(View view){
		// Same pattern as onTextSizeSmallestClick with value 2.
		if (sp_textsize == null || sp_textsize.getInt("textvalue", 3) != 2) {
			edit_textsize.putInt("textvalue", 2).commit();
			textsizesmallest.setTextColor(getResources().getColor(R.color.black));
			textsizesmall.setTextColor(Color.parseColor("#e41d2d"));
			textsizenormal.setTextColor(getResources().getColor(R.color.black));
			textsizebig.setTextColor(getResources().getColor(R.color.black));
			textsizebiggest.setTextColor(getResources().getColor(R.color.black));
		}
		MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "front_change", "2");
	}
	public void onTextSizeNormalClick(View view){
		// Same pattern with value 3, the size shown when nothing is stored.
		if (sp_textsize == null || sp_textsize.getInt("textvalue", 2) != 3) {
			edit_textsize.putInt("textvalue", 3).commit();
			textsizesmallest.setTextColor(getResources().getColor(R.color.black));
			textsizesmall.setTextColor(getResources().getColor(R.color.black));
			textsizenormal.setTextColor(Color.parseColor("#e41d2d"));
			textsizebig.setTextColor(getResources().getColor(R.color.black));
			textsizebiggest.setTextColor(getResources().getColor(R.color.black));
		}
		MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "front_change", "3");
	}
	public void onTextSizeBigClick(View view){
		// Same pattern with value 4.
		if (sp_textsize == null || sp_textsize.getInt("textvalue", 2) != 4) {
			edit_textsize.putInt("textvalue", 4).commit();
			textsizesmallest.setTextColor(getResources().getColor(R.color.black));
			textsizesmall.setTextColor(getResources().getColor(R.color.black));
			textsizenormal.setTextColor(getResources().getColor(R.color.black));
			textsizebig.setTextColor(Color.parseColor("#e41d2d"));
			textsizebiggest.setTextColor(getResources().getColor(R.color.black));
		}
		MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "front_change", "4");
	}
	public void onTextSizeBiggestClick(View view){
		// Same pattern with value 5.
		if (sp_textsize == null || sp_textsize.getInt("textvalue", 2) != 5) {
			edit_textsize.putInt("textvalue", 5).commit();
			textsizesmallest.setTextColor(getResources().getColor(R.color.black));
			textsizesmall.setTextColor(getResources().getColor(R.color.black));
			textsizenormal.setTextColor(getResources().getColor(R.color.black));
			textsizebig.setTextColor(getResources().getColor(R.color.black));
			textsizebiggest.setTextColor(Color.parseColor("#e41d2d"));
		}
		MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "front_change", "5");
	}
	public void onContactUsClick(View view){
		try {
			// Uses the application context for the intent and passes "NA" as the URL; the screen
			// event is sent after the page starts.
			Intent contactus = new Intent(getApplicationContext(), ContactUsActivity.class);
			contactus.putExtra("url", "NA");
			contactus.putExtra("from", "FROM_SETTINGS");
			startActivity(contactus);
			overridePendingTransition(0, 0);
			MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "current_tab", "Settings");
			com.lanrinia.android.oldcode.utility.Util.getInstance().sendScreensGAFirebase(mContext, "Contact Us", null, null, null);
		} catch (Exception e) {
		}
	}
	public void onAboutUsClick(View view){
		try {
			Intent aboutus = new Intent(getApplicationContext(), AboutUsActivity.class);
			aboutus.putExtra("url", "NA");
			aboutus.putExtra("from", "FROM_SETTINGS");
			startActivity(aboutus);
			overridePendingTransition(0, 0);
			MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", getString(R.string.settings_about));
			com.lanrinia.android.oldcode.utility.Util.getInstance().sendScreensGAFirebase(mContext, "About Us", null, null, null);
		} catch (Exception e) {
		}
	}
	public void onRateUsClick(View view){
	    com.lanrinia.android.oldcode.utility.Util.redirectToPlayStore(mContext);
	}
	public void onPrivacyClick(View view){
		try {
			// The page opens only when the network is available; otherwise a short no-internet
			// toast is shown. The URL comes from "prefPrivacy" in pref_parsing.
			if (Util.isNetworkAvailable(mContext)) {
				Intent privacy = new Intent(mContext, WebView.class);
				privacy.putExtra("url", sharedPreferencesParsing.getString("prefPrivacy", ""));
				privacy.putExtra("pageName", "Privacy Policy");
				startActivity(privacy);
				overridePendingTransition(0, 0);
				MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", getString(R.string.settings_privacy_policy));
				com.lanrinia.android.oldcode.utility.Util.getInstance().sendScreensGAFirebase(mContext, "Privacy Policy", null, null, null);
			} else {
				Toast.makeText(mContext, "" + getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}
	public void onTermsClick(View view){
		try {
			// Same network check as onPrivacyClick, with the URL taken from "prefTermsconditions".
			if (Util.isNetworkAvailable(mContext)) {
				Intent termsconditions = new Intent(mContext, WebView.class);
				termsconditions.putExtra("url", sharedPreferencesParsing.getString("prefTermsconditions", ""));
				termsconditions.putExtra("pageName", "Terms & Conditions");
				startActivity(termsconditions);
				overridePendingTransition(0, 0);
				MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", getString(R.string.t_c));
				com.lanrinia.android.oldcode.utility.Util.getInstance().sendScreensGAFirebase(mContext, "Terms and Conditions", null, null, null);
			} else {
				Toast.makeText(mContext, "" + getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}
	private void gotoActivity(Context context, Class<WebView> page, String url, String pageName) {
		
	}
	/*********************************************************************************************
	 *
	 * Shows the stored profile of the logged-in user and refreshes the subscription state
	 *
	 ***********************************************************************************/
	private void setLoginData() {
		// Called after checkLoginStatus has committed the profile. The display name is first plus
		// last name, then email, then mobile. For example, first "First" with no last name gives
		// "First", and an empty first name falls back to the email.
		isLoggedIn = true;
		userNameText = "";
		if (!spLogin.getString("user_f_Name", "").equalsIgnoreCase("")) {
			userNameText = spLogin.getString("user_f_Name", "");
			if (!spLogin.getString("user_l_Name", "").equalsIgnoreCase(""))
				userNameText += " " + spLogin.getString("user_l_Name", "");
		}
		if (userNameText.equalsIgnoreCase(""))
			userNameText = spLogin.getString("user_email", "");
		if (userNameText.equalsIgnoreCase(""))
			userNameText = spLogin.getString("user_mobile", "");
		userName.setText("" + userNameText);
		loggedInVia.setText(getString(R.string.my_profile));
		// The subscription link shows when a plan status is stored. checkSubscription may still
		// make it visible later if the server reports subscription data.
		if (!spLogin.getString("user_plan_current_status", "").equalsIgnoreCase("")) {
			tvSubscription.setVisibility(View.VISIBLE);
		}
		else
			tvSubscription.setVisibility(View.GONE);
		checkSubscription();
	}

	private void setLoginDataEvolok() {
		// Used on the SSO path. Unlike setLoginData, it shows the subscription link
		// unconditionally and does not query the subscription endpoint.
		userLogin.setVisibility(View.VISIBLE);
		isLoggedIn = true;
		userNameText = "";
		if (!spLogin.getString("user_f_Name", "").equalsIgnoreCase("")) {
			userNameText = spLogin.getString("user_f_Name", "");
			if (!spLogin.getString("user_l_Name", "").equalsIgnoreCase(""))
				userNameText += " " + spLogin.getString("user_l_Name", "");
		}
		if (userNameText.equalsIgnoreCase(""))
			userNameText = spLogin.getString("user_email", "");
		if (userNameText.equalsIgnoreCase(""))
			userNameText = spLogin.getString("user_mobile", "");
		userName.setText("" + userNameText);
		loggedInVia.setText(getString(R.string.my_profile));
		tvSubscription.setVisibility(View.VISIBLE);
	}

	private void checkSubscription() {
		Call<JsonElement> call;
		// The client is built with the stored bearer token and calls "user/subscription/"
		// asynchronously; the response is handled on the callback.
		EpaperApiInterface apiService = EpaperRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", "")).create(EpaperApiInterface.class);
		call = apiService.checkLogin("user/subscription/");
		call.enqueue(new Callback<JsonElement>() {
			@SuppressWarnings("deprecation")
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
				try {
					// The flag is reset to "no" before parsing, so it stays "no" when there is no
					// data, the end date check fails, or parsing throws.
					SharedPrefManager.write("is_user_subscribed", "no");
					JsonElement profileResponse = response.body();
					if (response.isSuccessful()) {
						if (profileResponse != null && profileResponse.getAsJsonObject().get("data") != null) {
							// Util.checkDate judges data.subscription.end_date; only a true result
							// marks the user as subscribed.
							boolean isFound = Util.checkDate(profileResponse.getAsJsonObject().get("data").getAsJsonObject().get("subscription").getAsJsonObject().get("end_date").getAsString());
							if (isFound)
								SharedPrefManager.write("is_user_subscribed", "yes");
							// Set whenever "data" is present, regardless of the date check, and
							// the subscription link is shown as well.
							SharedPrefManager.write("EVOLOK_IS_PLAN_PURCHASED", "yes");
							tvSubscription.setVisibility(View.VISIBLE);
						}
					}
				}catch (Exception e){

				}
			}

			// A network failure changes nothing, so is_user_subscribed keeps its earlier value.
			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {

			}
		});
	}

	/*******************************************************************************************
	 *
	 * @DESC Fetches the logged-in user's details from the server, reports them to MoEngage
	 *       and, when refsIdStatus is "yes", stores them and refreshes the profile header
	 *
	 ********************************************************************************************/

	private void checkLoginStatus(Context context, final String refsIdStatus) {
		Call<JsonElement> call;
		// Asks the server for the current user with the stored bearer token. The result is read
		// from data.user in the response body.
		EpaperApiInterface apiService = EpaperRetrofitClient.getClient(context, spLogin.getString("bearer_token", "")).create(EpaperApiInterface.class);
		call = apiService.checkLogin();
		call.enqueue(new Callback<JsonElement>() {
			@SuppressWarnings("deprecation")
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
				String first_name = "";
				String last_name = "";
				String email = "";
				String phone = "";
				String gender = "";
				String dob = "";
				String country = "";
				String state = "";
				String location = "";
				String city = "";
				String zip = "";
				String guid = "";
				String plan_status = "";
				String plan_current_status = "";
				String plan_start = "";
				String plan_end = "";
				JsonElement profileResponse = response.body();
				if (response.isSuccessful()) {
					if (profileResponse != null) {
						// A field missing from the user object, or null there, falls back to "".
						JsonObject userObject = profileResponse.getAsJsonObject().get("data").getAsJsonObject().get("user").getAsJsonObject();

						// Util.getStringOrEmpty returns "" for each field that is absent or null,
						// as the note above says.
						String refsId = Util.getStringOrEmpty(userObject, "refs_id");
						first_name = Util.getStringOrEmpty(userObject, "user_first_name");
						last_name = Util.getStringOrEmpty(userObject, "user_last_name");
						country = Util.getStringOrEmpty(userObject, "user_country");
						state = Util.getStringOrEmpty(userObject, "user_state");
						location = Util.getStringOrEmpty(userObject, "user_location");
						city = Util.getStringOrEmpty(userObject, "user_city");
						zip = Util.getStringOrEmpty(userObject, "user_zip");
						email = Util.getStringOrEmpty(userObject, "user_email");
						phone = Util.getStringOrEmpty(userObject, "user_phone");
						gender = Util.getStringOrEmpty(userObject, "user_gender");
						dob = Util.getStringOrEmpty(userObject, "user_dob");
						plan_current_status = Util.getStringOrEmpty(userObject, "plan_current_status");
						plan_status = Util.getStringOrEmpty(userObject, "plan_status");
						guid = Util.getStringOrEmpty(userObject, "user_ev_guid");
						plan_start = Util.getStringOrEmpty(userObject, "plan_start");
						plan_end = Util.getStringOrEmpty(userObject, "plan_end");

						// The MoEngage calls take the name, contact and demographic fields from
						// login_credential as stored before this response is written below. Only
						// guid, the plan fields and refsId come from the response itself. Errors
						// from these calls are swallowed.
						if ((refsId != null) && (!refsId.equalsIgnoreCase("")) && !spLogin.getString("user_email", "").equalsIgnoreCase("") || !spLogin.getString("user_mobile", "").equalsIgnoreCase("")) {
							try {
								MoEngageTab.setMoEngageTapUserProfile(context, refsId, spLogin.getString("user_f_Name", ""), spLogin.getString("user_l_Name", ""), spLogin.getString("user_email", ""), spLogin.getString("user_mobile", ""), spLogin.getString("user_gender", ""), spLogin.getString("user_dob", ""));
								MoEngageTab.setMoEngageTabMyAccount(mContext, "MY_ACCOUNT", spLogin.getString("user_f_Name", ""), spLogin.getString("user_l_Name", ""), spLogin.getString("user_gender", ""), spLogin.getString("user_dob", ""), spLogin.getString("user_city", ""), spLogin.getString("user_gstn", ""), spLogin.getString("user_country", ""), spLogin.getString("user_education", ""), spLogin.getString("user_employment", ""), spLogin.getString("user_income", ""));
								MoEngageTab.setMoEngageTabUserSubscription(mContext, guid, spLogin.getString("user_email", ""), spLogin.getString("user_mobile", ""), plan_status, plan_start, plan_end, plan_current_status, refsId);
							} catch (Exception e) {

							}
						}
						// Only the "yes" caller, the token path, persists the fresh profile and
						// redraws the header. The "no" caller uses this response for MoEngage
						// alone.
						if (refsIdStatus.equalsIgnoreCase("yes")) {
							editorLogin.putString("user_f_Name", first_name);
							editorLogin.putString("user_l_Name", last_name);
							editorLogin.putString("user_country", country);
							editorLogin.putString("user_state", state);
							editorLogin.putString("user_city", city);
							// The response fields zip and location are stored under "user_pincode"
							// and "user_street".
							editorLogin.putString("user_pincode", zip);
							editorLogin.putString("user_email", email);
							editorLogin.putString("user_mobile", phone);
							editorLogin.putString("user_street", location);
							editorLogin.putString("user_gender", gender);
							editorLogin.putString("user_dob", dob);
							editorLogin.putString("user_plan_current_status", plan_current_status);
							editorLogin.putBoolean("isConnected", true);
							if (!email.equalsIgnoreCase("")) {
								// The email key is the value of "pluuid" when a bearer token is
								// stored, else the value of "uuid".
								if (!spLogin.getString("bearer_token", "").equalsIgnoreCase(""))
									editorLogin.putString(SharedPrefManager.read("pluuid", ""), email);
								else
									editorLogin.putString(SharedPrefManager.read("uuid", ""), email);
							}
							// commit finishes writing before setLoginData reads the same keys
							// back.
							editorLogin.commit();
							setLoginData();
						}

					}
				}
				// The header becomes visible after any HTTP response, successful or not; onFailure
				// leaves it hidden.
				userLogin.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {
			}
		});
	}

	/***********************************************************************************************
	 *
	 * @DESC Shows the pop up that lets the user mark all read articles as unread
	 *
	 **********************************************************************************************/

	private void showDialog() {

		// A full-screen translucent dialog with no title, using the read_items_alert layout.
		final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.read_items_alert);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // "No" just closes the dialog; "Yes" clears the read state first.
        dialog.findViewById(R.id.no).setOnClickListener(view -> onMarkAllDismissClick(dialog, view));

        dialog.findViewById(R.id.yes).setOnClickListener(v -> onMarkAllUnreadClick(dialog, v));

		dialog.show();
	}

    static void onMarkAllDismissClick(Dialog dialog, View v) {
		dialog.dismiss();
	}

    public void onMarkAllUnreadClick(Dialog dialog, View view){
		// Deletes the stored story ids, which marks every article as unread, then closes the
		// dialog and confirms with a long toast.
		IEApplication.db.deleteStoryIds();
		dialog.dismiss();
		Toast.makeText(mContext, "All articles have been marked as unread", Toast.LENGTH_LONG).show();
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Both switches share this listener and are told apart by view id.
		int id = buttonView.getId();
		if (id == R.id.notifications_on_off_switch) {

			// isPressed filters out changes made in code, such as setChecked, so only a real tap
			// is saved and logged.
			if (buttonView.isPressed()) {
				String tag = "enable";
				// The new state is committed at once, and the tag sent to MoEngage is "enable" or
				// "disable" to match it.
				edit.putBoolean("notification_on_off", isChecked).commit();
				if (isChecked) {

					// announceForAccessibility is available only from API level 16, hence the
					// version check before each call.
					if (Build.VERSION.SDK_INT >= 16) {
						notifications_on_off_switch.announceForAccessibility("Selected Notification");
					}
					tag = "enable";
				} else {
					if (Build.VERSION.SDK_INT >= 16) {
						notifications_on_off_switch.announceForAccessibility("DeSelected Notification");
					}
					tag = "disable";
				}
				try {
					MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "Notification", tag);
				} catch (Exception e) {
				}

			}
		} else if (id == R.id.nightMode) {
			// The new night-mode value is saved first, then the app returns to HomePageActivity
			// and clears the activities above it. The ON or OFF choice is logged to MoEngage and
			// to Firebase.
			if(buttonView.isPressed()){
				SharedPrefManager.write("nightmode",isChecked);
				Intent a = new Intent(mContext, HomePageActivity.class);
				a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(a);
				overridePendingTransition(0, 0);
				if (isChecked) {
					try {
						MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "theme_changed", "ON");
						com.lanrinia.android.oldcode.utility.Util.getInstance().sendEventGAFirebase(mContext,"NIGHT_MODE","CLICKED","ON");
					} catch (Exception e) {
					}
				}else {
					try {
						MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "theme_changed", "OFF");
						com.lanrinia.android.oldcode.utility.Util.getInstance().sendEventGAFirebase(mContext,"NIGHT_MODE","CLICKED","OFF");
					} catch (Exception e) {
					}
				}
			}
		}

	}
	public void onHomeClick(View view){
		// The same double-tap guard as the saves tab; the analytics event is sent even when the
		// tap is ignored.
		if (home.isClickable()) {
			home.setClickable(false);
			Intent a = new Intent(mContext, HomePageActivity.class);
			a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(a);
			overridePendingTransition(0, 0);
		}
		MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", "Home");
	}
	public void onSearchClick(View view){
		try {
			startActivity(new Intent(mContext, Search.class));
			overridePendingTransition(0, 0);
			MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED", "current_tab", "Settings");
		} catch (Exception e) {
		}
	}
	public void onEpaperClick(View view){
		try {
			// ShareContent.ePaper chooses the e-paper destination; any exception is swallowed.
			ShareContent.ePaper(mContext);
		} catch (Exception e) {
		}

	}
	public void onNotificationClick(View view){
		// ShareContent.bottomNavigationNotification handles the notification tab.
		ShareContent.bottomNavigationNotification(mContext);

	}
	public void onMyAuthorClick(View view){
	    // Guards MyNews against a second launch until onResume re-enables the tab; the tap is
	    // logged either way.
	    if (myAuthor.isClickable()) {
			myAuthor.setClickable(false);
			startActivity(new Intent(mContext, MyNews.class));
			overridePendingTransition(0, 0);
		}
		MoEngageTab.setMoEngageTapOneAttribute(mContext, "AUTHOR_CLICKED", "current_tab", "Settings");
	}
	public void onShowDialogClick(View view){
		// Opens the mark-all-unread dialog.
		showDialog();
	}
	public void onHeaderLogoClick(View view){
		try {
			// Unlike the home tab, the header logo has no double-tap guard; it also returns home
			// with CLEAR_TOP.
			Intent a = new Intent(mContext, HomePageActivity.class);
			a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(a);
			overridePendingTransition(0, 0);
			MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", "HEADER_LOGO");
		} catch (Exception e) {
		}
	}
}
