/*
 * Builds the settings screen: the layout is inflated, then onViewCreated stores the context and
 * calls setDefaultBehavior, which opens the preference files and wires the sign-in, subscription,
 * notification, night mode, text size, read-history and info-page controls, most of which save a
 * preference and log an analytics tap. onResume decides how the account row looks, picking one of
 * two sign-in paths by the EVOLOK_SSO_USE preference. It shows cached profile fields from
 * login_credential at once, then refreshes them with asynchronous Retrofit calls whose callbacks
 * write those preferences and redraw the row. On the non-SSO path checkLoginStatus leads to
 * setLoginData, which starts checkSubscription, so the subscription link can appear in stages. The
 * lifecycle runs onViewCreated before onResume, so the preference fields that onResume and the
 * callbacks read are already open.
 */
package com.lanrinia.android.oldcode.ieapp.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.databinding.SettingFragmentBinding;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.kotlin.setting.SettingCityScreen;
import com.lanrinia.android.kotlin.setting.SettingInterestScreen;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.epaper.activities.AddToken;
import com.lanrinia.android.oldcode.epaper.activities.EditProfile;
import com.lanrinia.android.oldcode.epaper.activities.SignIn;
import com.lanrinia.android.oldcode.epaper.sso.EvolokApiCalls;
import com.lanrinia.android.oldcode.epaper.sso.EvolokProfile;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn;
import com.lanrinia.android.oldcode.ieapp.AboutUsActivity;
import com.lanrinia.android.oldcode.ieapp.BaseActivity;
import com.lanrinia.android.oldcode.ieapp.ContactUsActivity;
import com.lanrinia.android.oldcode.ieapp.WebPage;
import com.lanrinia.android.oldcode.ieapp.WebView;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment shown as the settings tab; all of its state lives in the fields below and in
 * SharedPreferences, so a recreated instance rebuilds its UI from stored values.
 */
public class SettingFragment extends androidx.fragment.app.Fragment {

    /**
     * Null until onViewCreated assigns the host context; every listener, preference lookup and
     * Retrofit client below uses it.
     */
    private Context mContext = null;
    /**
     * Holds the inflated views; onResume and the network callbacks write to it directly.
     */
    private SettingFragmentBinding binding = null;

    /**
     * The "login_credential" file holds bearer_token, isConnected and the user_* profile fields
     * that the two label builders read; editorLogin is the one editor both response parsers write
     * through, and nothing is stored until commit is called.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;

    //  For Update The Text To The Login Linear
    boolean isLoggedIn = false;

    /**
     * Display name rebuilt from scratch on each call to setLoginData or setLoginDataEvolok, so a
     * stale value never carries over.
     */
    String userNameText;

    // Shared Preference For Notifications On
    SharedPreferences.Editor edit;
    /**
     * Cached copy of the system notification state under "notification_on_off";
     * notificationsSwitchOnOrOffUiUpdate overwrites it from the system on every view setup and
     * resume.
     */
    SharedPreferences sp_notification;

    // For Listen Newses
    SharedPreferences.Editor edit_text_to_speech;
    SharedPreferences sp_text_to_speech;

    //for pref_parsing
    SharedPreferences sharedPreferencesParsing;

    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself; passing true would add it twice.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setDefaultBehavior, which dereferences mContext at once to open
        // preference files.
        mContext = getContext();

        setDefaultBehavior();
    }

    public void setDefaultBehavior() {
        try {
            // Reports this settings view through EvolokHandling with an empty callback, so nothing
            // here waits on the result; any exception is swallowed so the rest of the screen still
            // gets wired.
            EvolokHandling.evolokCall((success, responseEvolokCall) -> {
                    }, mContext, "","","", "",
                    "", getString(R.string.content_type_settings), "", getString(R.string.content_type_settings), "settings_tags");
        } catch (Exception e) {
        }

        // Shared with the privacy policy and terms listeners, which read their URLs from this file
        // when tapped.
        sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);

        binding.tvAddToken.setOnClickListener(view -> {
            Intent addToken = new Intent(mContext, AddToken.class);
            startActivity(addToken);
            // Passing 0 for both resources turns off the activity transition animation for this
            // launch.
            requireActivity().overridePendingTransition(0, 0);
        });

        binding.layoutReadItems.setOnClickListener(view -> {
            // Opens the confirmation dialog; clearing the read history only happens if the user
            // picks yes there.
            showDialog();
        });
            /*
              For Notification On Off
             */
        sp_notification = mContext.getSharedPreferences("notification_save", Context.MODE_PRIVATE);
        // This editor is reused by notificationsSwitchOnOrOffUiUpdate each time it syncs the
        // cached notification flag.
        edit = sp_notification.edit();

        /*
        Shared Preference for text to speech
         */
        sp_text_to_speech = mContext.getSharedPreferences("text_to_speech", Context.MODE_PRIVATE);
        edit_text_to_speech = sp_text_to_speech.edit();

        //Shared Preference for Login Credential
        spLogin = mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();
        // The subscription page opens in WebPage with a URL and a category extra that both depend
        // on which sign-in path is active.
        binding.tvSubscription.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(mContext, WebPage.class);
                // The flag is read with default "no" and compared ignoring case, so a missing
                // flag, "no" or "NO" all take the non-SSO branch; any other value uses the SSO
                // order URL.
                if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
                    sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                    // A missing PREF_SSO_ORDER_URL key gives an empty URL, which is still passed
                    // to WebPage.
                    intent.putExtra("url", sharedPreferencesParsing.getString("PREF_SSO_ORDER_URL", ""));
                    intent.putExtra("category", "subscription");
                } else {
                    intent.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_MY_ORDER_URL", ""));
                    intent.putExtra("category", "evolok_subscription");
                }
                startActivity(intent);
                requireActivity().overridePendingTransition(0, 0);
                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", "My Subscription");
                Util.getInstance().sendEventGAFirebase(mContext, "Subscription", "Clicked My Subscription", "");
            } catch (Exception e) {
            }
        });

        //  For Set Default Update UI
        binding.userLogin.setVisibility(View.GONE);

        //  On Click Login Linear
        binding.userLogin.setOnClickListener(view -> {
            // A tap only opens a sign-in screen when the active path reports the user as signed
            // out; otherwise it does nothing but the analytics call below.
            if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
                // isConnected is set true by either profile parser below, so after a successful
                // profile load this tap no longer opens SignIn.
                if (!spLogin.getBoolean("isConnected", false)) {
                    Intent signIn = new Intent(mContext, SignIn.class);
                    signIn.putExtra("from", "FROM_SETTINGS");
                    startActivity(signIn);
                    requireActivity().overridePendingTransition(0, 0);
                }
            } else {
                if (SharedPrefManager.read("EVOLOK_LOGIN_STATUS", "no").equalsIgnoreCase("no")) {
                    Intent signIn = new Intent(mContext, EvolokSignIn.class);
                    signIn.putExtra("from", "FROM_SETTINGS");
                    startActivity(signIn);
                    requireActivity().overridePendingTransition(0, 0);
                }
            }

            // Logged on every tap, including taps that open nothing because the user is already
            // signed in.
            MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", "Sign In");
        });
        //Click to sign in and edit profile
        binding.userLoggedInVia.setOnClickListener(view -> {
            Intent i;

            // Four outcomes: non-SSO signed in opens EditProfile, non-SSO signed out opens SignIn,
            // SSO signed in opens EvolokProfile, SSO signed out opens EvolokSignIn; each sign-in
            // launch carries from=FROM_SETTINGS.
            if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
                // isLoggedIn becomes true only inside setLoginData or setLoginDataEvolok and false
                // in the signed-out branches of onResume, so before the first resume finishes it
                // is false and a tap leads to sign-in.
                if (isLoggedIn) {
                    i = new Intent(mContext, EditProfile.class);
                } else {
                    i = new Intent(mContext, SignIn.class);
                    i.putExtra("from", "FROM_SETTINGS");
                }

                startActivity(i);
                requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            } else {
                if (isLoggedIn) {
                    startActivity(new Intent(mContext, EvolokProfile.class));
                    requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    i = new Intent(mContext, EvolokSignIn.class);
                    i.putExtra("from", "FROM_SETTINGS");
                    startActivity(i);
                    requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
            }
        });

        //setting
        binding.layoutCustomCategory.setOnClickListener(view -> {

            // Interest and city pickers live in separate activities, and this screen keeps no
            // result from them.
            startActivity(new Intent(mContext, SettingInterestScreen.class));
            requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });

        binding.layoutCity.setOnClickListener(view -> {
            startActivity(new Intent(mContext, SettingCityScreen.class));
            requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", "Cities");
        });

        // The stored value defaults to true, so on a fresh install the switch starts checked until
        // the next line replaces it with the real system state.
        if (sp_notification.getBoolean("notification_on_off", true)) {
            binding.notificationsOnOffSwitch.setChecked(true);
            binding.notificationsOnOffSwitch.setContentDescription("Selected Notification");
        } else {
            binding.notificationsOnOffSwitch.setChecked(false);
            binding.notificationsOnOffSwitch.setContentDescription("DeSelected Notification");
        }

        // Runs before the change listener is attached, so these programmatic setChecked calls
        // cannot trigger it.
        notificationsSwitchOnOrOffUiUpdate();

        // Night Mode
        binding.nightMode.setChecked(SharedPrefManager.read("nightmode", false));

        // Notification On Or Off
        binding.notificationsOnOffSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only for a real touch, so the setChecked calls made in onResume
            // through notificationsSwitchOnOrOffUiUpdate do not reopen the system screen.
            if (buttonView.getId() == R.id.notifications_on_off_switch && buttonView.isPressed()) {

                // Toggling does not change notifications here; it opens the system notification
                // settings for this package, and the switch is re-synced from the real state in
                // onResume when the user returns.
                Intent intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
                requireActivity().startActivity(intent);

                try {
                    String notificationState;

                    // The logged state is the switch position after the tap, which may differ from
                    // what the user then chooses in system settings.
                    if (isChecked) {
                        notificationState = "enable";
                    } else {
                        notificationState = "disable";
                    }

                    MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "Notification", notificationState);
                } catch (Exception e) {
                }
            }
        });

        // For Night Mode
        binding.nightMode.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Same touch filter as the notification switch, so restoring the checked state from
            // preferences earlier does not write or relaunch.
            if (buttonView.getId() == R.id.nightMode && buttonView.isPressed()) {
                // The new mode is saved before the relaunch so the restarted activity can read it.
                SharedPrefManager.write("nightmode", isChecked);

                // CLEAR_TOP finishes the activities above an existing HomePageActivity in the task
                // and delivers the intent to it, so the home stack is rebuilt after the mode
                // change.
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                try {
                    if (isChecked) {
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "theme_changed", "ON");
                        Util.getInstance().sendEventGAFirebase(mContext, "NIGHT_MODE", "CLICKED", "ON");
                    } else {
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "theme_changed", "OFF");
                        Util.getInstance().sendEventGAFirebase(mContext, "NIGHT_MODE", "CLICKED", "OFF");
                    }
                } catch (Exception e) {
                }
            }

        });

        // App version
        try {
            PackageInfo pInfo = null;
            try {
                pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // versionName must parse as a float and is shown as written, so "5.10" stays "5.10". A
            // name such as "5.1.2" throws NumberFormatException, and a null name makes this throw
            // too; either is caught below and the label keeps its layout text.
            float appVersionCode = Float.parseFloat(pInfo != null ? pInfo.versionName : null);
            binding.tvSettingsTextAppversion.setText("App Version " + pInfo.versionName);
        } catch (Exception e) {
        }

        /**
         * set click listeners
         */
        binding.textsmallest.setOnClickListener(v -> {
            // The five size buttons store 12, 15, 18, 21 or 24 under "text_size", colour the
            // chosen one red and reset the other four to black, so exactly one button is
            // highlighted after any tap.
            SharedPrefManager.write("text_size", 12);
            binding.textsmallest.setTextColor(Color.parseColor("#e41d2d"));
            binding.textsmall.setTextColor(getResources().getColor(R.color.black));
            binding.textnormal.setTextColor(getResources().getColor(R.color.black));
            binding.textbig.setTextColor(getResources().getColor(R.color.black));
            binding.textbiggest.setTextColor(getResources().getColor(R.color.black));
            MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "front_change", "12");
        });
        binding.textsmall.setOnClickListener(v -> {
            SharedPrefManager.write("text_size", 15);
            binding.textsmallest.setTextColor(getResources().getColor(R.color.black));
            binding.textsmall.setTextColor(Color.parseColor("#e41d2d"));
            binding.textnormal.setTextColor(getResources().getColor(R.color.black));
            binding.textbig.setTextColor(getResources().getColor(R.color.black));
            binding.textbiggest.setTextColor(getResources().getColor(R.color.black));
            MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "front_change", "15");
        });
        binding.textnormal.setOnClickListener(v -> {
            SharedPrefManager.write("text_size", 18);
            binding.textsmallest.setTextColor(getResources().getColor(R.color.black));
            binding.textsmall.setTextColor(getResources().getColor(R.color.black));
            binding.textnormal.setTextColor(Color.parseColor("#e41d2d"));
            binding.textbig.setTextColor(getResources().getColor(R.color.black));
            binding.textbiggest.setTextColor(getResources().getColor(R.color.black));
            MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "front_change", "18");
        });
        binding.textbig.setOnClickListener(v -> {
            SharedPrefManager.write("text_size", 21);
            binding.textsmallest.setTextColor(getResources().getColor(R.color.black));
            binding.textsmall.setTextColor(getResources().getColor(R.color.black));
            binding.textnormal.setTextColor(getResources().getColor(R.color.black));
            binding.textbig.setTextColor(Color.parseColor("#e41d2d"));
            binding.textbiggest.setTextColor(getResources().getColor(R.color.black));
            MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "front_change", "21");
        });
        binding.textbiggest.setOnClickListener(v -> {
            SharedPrefManager.write("text_size", 24);
            binding.textsmallest.setTextColor(getResources().getColor(R.color.black));
            binding.textsmall.setTextColor(getResources().getColor(R.color.black));
            binding.textnormal.setTextColor(getResources().getColor(R.color.black));
            binding.textbig.setTextColor(getResources().getColor(R.color.black));
            binding.textbiggest.setTextColor(Color.parseColor("#e41d2d"));
            MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "front_change", "24");
        });

        //highlight the selected text size
        int textSize = SharedPrefManager.read("text_size", 18);
        // Restores the highlight for the saved size, defaulting to 18, the normal button; a stored
        // value outside the five cases highlights none, and the red set in an earlier tap is not
        // cleared because this runs only once per view.
        switch (textSize) {
            case 12:
                binding.textsmallest.setTextColor(Color.parseColor("#e41d2d"));
                break;
            case 15:
                binding.textsmall.setTextColor(Color.parseColor("#e41d2d"));
                break;
            case 18:
                binding.textnormal.setTextColor(Color.parseColor("#e41d2d"));
                break;
            case 21:
                binding.textbig.setTextColor(Color.parseColor("#e41d2d"));
                break;
            case 24:
                binding.textbiggest.setTextColor(Color.parseColor("#e41d2d"));
        }

        //code for contact us page
        binding.contactUs.setOnClickListener(v -> {
            try {
                Intent contactUs = new Intent(mContext, ContactUsActivity.class);
                // The "NA" URL and the from extra are passed as is; ContactUsActivity and
                // AboutUsActivity get the same pair.
                contactUs.putExtra("url", "NA");
                contactUs.putExtra("from", "FROM_SETTINGS");
                startActivity(contactUs);
                requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                // Logs the current tab as Settings rather than the tapped item, then records a
                // Contact Us screen view.
                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "current_tab", "Settings");
                //send screen event
                Util.getInstance().sendScreensGAFirebase(mContext, "Contact Us", null, null, null);

            } catch (Exception e) {
            }

        });

        //code for about us page
        binding.aboutUs.setOnClickListener(v -> {
            try {
                Intent aboutUs = new Intent(mContext, AboutUsActivity.class);
                aboutUs.putExtra("url", "NA");
                aboutUs.putExtra("from", "FROM_SETTINGS");
                startActivity(aboutUs);
                requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", getString(R.string.settings_about));
                //Firebase send screen events
                Util.getInstance().sendScreensGAFirebase(mContext, "About Us", null, null, null);
            } catch (Exception e) {
            }
        });

        //rate us
        binding.rateUS.setOnClickListener(v -> {
            // Store redirection is left entirely to Util; no network check is made here, unlike
            // the two web pages below.
            Util.redirectToPlayStore(mContext);
        });

        //privacy policy
        binding.tvSettingsPrivacyPolicy.setOnClickListener(v -> {
            try {
                // Without a connection only a short toast appears and no page opens.
                if (Util.isNetworkAvailable(mContext)) {
                    Intent webView = new Intent(mContext, WebView.class);
                    // Reads the URL at tap time, so a value saved to pref_parsing after the screen
                    // opened is still picked up; a missing key passes an empty URL.
                    webView.putExtra("url", sharedPreferencesParsing.getString("prefPrivacy", ""));
                    webView.putExtra("pageName", "Privacy Policy");
                    startActivity(webView);
                    requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                    MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", getString(R.string.settings_privacy_policy));

                    Util.getInstance().sendScreensGAFirebase(mContext, "Privacy Policy", null, null, null);
                } else {
                    Toast.makeText(mContext, "" + getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }

        });

        //t&c
        binding.tvSettingsTermsAndConditions.setOnClickListener(v -> {
            try {
                if (Util.isNetworkAvailable(mContext)) {
                    Intent webView = new Intent(mContext, WebView.class);
                    // Same flow as the privacy policy link, with the terms URL key and page name.
                    webView.putExtra("url", sharedPreferencesParsing.getString("prefTermsconditions", ""));
                    webView.putExtra("pageName", "Terms & Conditions");
                    startActivity(webView);
                    requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                    MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", getString(R.string.t_c));

                    Util.getInstance().sendScreensGAFirebase(mContext, "Terms and Conditions", null, null, null);
                } else {
                    Toast.makeText(mContext, "" + getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        });

        gotoActivity(mContext, WebView.class, sharedPreferencesParsing.getString("prefTermsconditions", ""), "Terms and Conditions");
    }


    private void notificationsSwitchOnOrOffUiUpdate() {
        // The system setting is the source of truth: the cached flag and the switch are both
        // overwritten from areNotificationsEnabled, whatever the user last tapped.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
        if (notificationManagerCompat.areNotificationsEnabled()) {
            // commit writes synchronously, so the stored flag matches the switch before the method
            // returns.
            edit.putBoolean("notification_on_off", true).commit();
            binding.notificationsOnOffSwitch.setChecked(true);
            binding.notificationsOnOffSwitch.setContentDescription("Selected Notification");
            // Announcing the new state lets screen reader users hear the result after returning
            // from system settings.
            binding.notificationsOnOffSwitch.announceForAccessibility("Selected Notification");
        } else {
            edit.putBoolean("notification_on_off", false).commit();
            binding.notificationsOnOffSwitch.setChecked(false);
            binding.notificationsOnOffSwitch.setContentDescription("DeSelected Notification");
            binding.notificationsOnOffSwitch.announceForAccessibility("DeSelected Notification");
        }
    }

    private void gotoActivity(Context mContext, Class<WebView> webViewClass, String pref_tcUrl, String terms_and_conditions) {

    }

    /*
    Dialog For Mark as Read
     */
    private void showDialog() {
        // A full-screen translucent theme without a title bar, so the read_items_alert layout
        // controls the whole visible dialog.
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.read_items_alert);
        getActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        TextView yes = dialog.findViewById(R.id.yes);
        TextView no = dialog.findViewById(R.id.no);
        no.setOnClickListener(v -> dialog.dismiss());
        // Yes clears every stored story id through IEApplication.db and then confirms with a
        // toast; no only dismisses, leaving the history untouched.
        yes.setOnClickListener(v -> {
              /*
              Delete All Story Ids
             */
            IEApplication.db.deleteStoryIds();
            dialog.dismiss();
            Toast.makeText(mContext, "All articles have been marked as unread", Toast.LENGTH_LONG).show();
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        // Same default "no" check as the click handlers, so the account row follows the same
        // sign-in path they use.
        if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
            //  For If Login Updated And Back To The Setting Section
            if (!spLogin.getString("bearer_token", "").equalsIgnoreCase("")) {
                // With a stored token, the login row and subscription link stay hidden until
                // checkLoginStatus answers; its callback makes the row visible again whether or
                // not the body parses.
                binding.tvSubscription.setVisibility(View.GONE);
                binding.userLogin.setVisibility(View.GONE);
                // "yes" tells checkLoginStatus to store the returned profile and redraw the label
                // through setLoginData.
                checkLoginStatus(mContext, "yes");
            } else {
                // No token means signed out: the row shows the welcome text and a login prompt,
                // and the subscription link is hidden.
                isLoggedIn = false;
                binding.userLogin.setVisibility(View.VISIBLE);
                binding.userName.setText(getString(R.string.welcome_to_the_indian_express));
                binding.userLoggedInVia.setText(getString(R.string.click_here_to_login));
                binding.tvSubscription.setVisibility(View.GONE);
            }
        } else {
            // On the SSO path a non-empty EVOLOK_SSO_GUID is what marks the user as signed in.
            String uuid = SharedPrefManager.read("EVOLOK_SSO_GUID", "");
            if (!uuid.equalsIgnoreCase("")) {
                //  Show Username To Show On The List
                setLoginDataEvolok();
                // setLoginDataEvolok has just drawn the row from cached fields; this call
                // refreshes them, and checkLoginStatus with "no" also starts below, so the two
                // callbacks may finish in either order and each makes the row visible.
                EvolokApiCalls.evolokGetProfile((success, responseEvolokGetProfile) -> {
                    try {
                        if (success) {
                            if (responseEvolokGetProfile.isSuccessful()) {
                                JsonElement jsonElement = responseEvolokGetProfile.body();
                                if (jsonElement != null) {
                                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                                    // Expects body.userProfile.attributes to be an array of
                                    // objects with name and value; a missing level throws and is
                                    // caught below, leaving the cached fields as they were.
                                    JsonArray jsonObjectArry = jsonObject.get("userProfile").getAsJsonObject().get("attributes").getAsJsonArray();

                                    String f_name = "";
                                    String l_name = "";
                                    String email = "";
                                    String mobile = "";
                                    String gen = "";
                                    String dob = "";

                                    //adding other params
                                    String country = "";
                                    String city = "";
                                    String gstn = "";
                                    String edu = "";
                                    String emp = "", inc = "";
                                    // Names are matched ignoring case and unknown names are
                                    // skipped; if a name repeats, the last value wins, and an
                                    // absent one leaves its field empty, so the writes below clear
                                    // it.
                                    for (int i = 0; i < jsonObjectArry.size(); i++) {
                                        if (jsonObjectArry.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("first_name")) {
                                            f_name = jsonObjectArry.get(i).getAsJsonObject().get("value").getAsString();       // user_name
                                        } else if (jsonObjectArry.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("mobile_number")) {
                                            mobile = jsonObjectArry.get(i).getAsJsonObject().get("value").getAsString();   // user_mobile_number
                                        } else if (jsonObjectArry.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("dob")) {
                                            dob = jsonObjectArry.get(i).getAsJsonObject().get("value").getAsString();
                                        } else if (jsonObjectArry.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("last_name")) {
                                            l_name = jsonObjectArry.get(i).getAsJsonObject().get("value").getAsString();
                                        } else if (jsonObjectArry.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("gender")) {
                                            gen = jsonObjectArry.get(i).getAsJsonObject().get("value").getAsString();
                                        } else if (jsonObjectArry.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("email_address")) {
                                            email = jsonObjectArry.get(i).getAsJsonObject().get("value").getAsString();  // user_email_address
                                        } else if (jsonObjectArry.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("country")) {
                                            country = jsonObjectArry.get(i).getAsJsonObject().get("value").getAsString();
                                        }//adding other params
                                        else if (jsonObjectArry.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("city")) {
                                            city = jsonObjectArry.get(i).getAsJsonObject().get("value").getAsString();
                                        } else if (jsonObjectArry.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("education")) {
                                            edu = jsonObjectArry.get(i).getAsJsonObject().get("value").getAsString();
                                        } else if (jsonObjectArry.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("employment_status")) {
                                            emp = jsonObjectArry.get(i).getAsJsonObject().get("value").getAsString();
                                        } else if (jsonObjectArry.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("family_income")) {
                                            inc = jsonObjectArry.get(i).getAsJsonObject().get("value").getAsString();
                                        } else if (jsonObjectArry.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("gstn_number")) {
                                            gstn = jsonObjectArry.get(i).getAsJsonObject().get("value").getAsString();
                                        }
                                    }

                                    //adding other params
                                    editorLogin.putString("user_f_Name", f_name);
                                    editorLogin.putString("user_l_Name", l_name);
                                    editorLogin.putString("user_email", email);
                                    editorLogin.putString("user_mobile", mobile);
                                    editorLogin.putString("user_gender", gen);
                                    editorLogin.putString("user_dob", dob);
                                    editorLogin.putString("user_country", country);
                                    editorLogin.putString("user_city", city);
                                    editorLogin.putString("user_gstn", gstn);
                                    editorLogin.putString("user_education", edu);
                                    editorLogin.putString("user_employment", emp);
                                    editorLogin.putString("user_income", inc);

                                    // Marks the user as connected on the shared preferences even
                                    // on this path, which also stops the login row tap from
                                    // opening SignIn.
                                    editorLogin.putBoolean("isConnected", true);

                                    // The email is also stored under a key whose name is itself
                                    // read from SharedPrefManager, "pluuid" when an SSO guid
                                    // exists and "uuid" otherwise; an empty email skips this
                                    // write.
                                    if (!email.equalsIgnoreCase("")) {
                                        String pluuid = SharedPrefManager.read("EVOLOK_SSO_GUID", "");
                                        if (!pluuid.equalsIgnoreCase("")) {
                                            editorLogin.putString(SharedPrefManager.read("pluuid", ""), email);
                                        } else {
                                            editorLogin.putString(SharedPrefManager.read("uuid", ""), email);
                                        }
                                    }

                                    // All the profile writes above land together here;
                                    // setLoginDataEvolok then redraws from the committed values.
                                    editorLogin.commit();
                                    setLoginDataEvolok();
                                }
                            }
                        }

                    } catch (Exception e) {
                    }

                    // Runs after the try block, so the row is shown even when the request failed
                    // or the body could not be parsed.
                    binding.userLogin.setVisibility(View.VISIBLE);
                });

                // For Check Login Status
                checkLoginStatus(mContext, "no");
            } else {
                isLoggedIn = false;
                binding.userLogin.setVisibility(View.VISIBLE);
                binding.userName.setText(getString(R.string.welcome_to_the_indian_express));
                binding.userLoggedInVia.setText(getString(R.string.click_here_to_login));
                // Same signed-out layout as the non-SSO branch when no guid is stored.
                binding.tvSubscription.setVisibility(View.GONE);
            }
        }

        // Re-syncs the switch after the user may have changed notifications in system settings.
        notificationsSwitchOnOrOffUiUpdate();

        // For Send Screen Events
        if (BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK) {
            // The screen event is sent only when BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK was
            // set before this resume; clearing it next means a later resume stays silent until
            // something sets it again.
            try {
                Util.getInstance().sendScreensGAFirebase(mContext, "Settings", null, null, null);
            } catch (Exception e) {
            }
        }
        BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = false;

        // The base onResume runs last, after the UI updates and async requests above have been
        // started.
        super.onResume();
    }

    /**
     * Fetches the account for the stored bearer token, sends analytics from the stored profile
     * and, only when refsIdStatus is "yes", saves the returned profile and redraws the label; a
     * failed request changes nothing.
     */
    private void checkLoginStatus(Context mContext, String refsIdStatus) {
        // An empty token is still sent when called from the SSO branch; the client is built for
        // each call.
        EpaperApiInterface request = EpaperRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", "")).create(EpaperApiInterface.class);
        request.checkLogin().enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The body is read before the status check; a non-success response skips all
                // parsing but still shows the login row.
                JsonElement jsonElement = response.body();
                if (response.isSuccessful()) {
                    if (jsonElement != null) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        // These fields fall back to "" when missing or JSON null. The plan fields
                        // below are optional and stay "" when absent.
                        JsonObject dataObjec = jsonObject.get("data").getAsJsonObject();
                        // data.user must exist as an object, otherwise getAsJsonObject throws and
                        // the rest of the callback, including showing the row, is skipped.
                        JsonObject uObject = dataObjec.get("user").getAsJsonObject();

                        String refsId = Util.getStringOrEmpty(uObject, "refs_id");
                        String fName = Util.getStringOrEmpty(uObject, "user_first_name");
                        String lName = Util.getStringOrEmpty(uObject, "user_last_name");
                        String country = Util.getStringOrEmpty(uObject, "user_country");
                        String state = Util.getStringOrEmpty(uObject, "user_state");
                        String location = Util.getStringOrEmpty(uObject, "user_location");
                        String city = Util.getStringOrEmpty(uObject, "user_city");
                        String zip = Util.getStringOrEmpty(uObject, "user_zip");
                        String email = Util.getStringOrEmpty(uObject, "user_email");
                        String phone = Util.getStringOrEmpty(uObject, "user_phone");
                        String gender = Util.getStringOrEmpty(uObject, "user_gender");
                        String dob = Util.getStringOrEmpty(uObject, "user_dob");
                        String currentStatus = Util.getStringOrEmpty(uObject, "plan_current_status");
                        String planStatus = "";
                        String userEvGuid = "";
                        String planStartDate = "";
                        String planEndDate = "";

                        // These four are read only when the key is present, and are passed only to
                        // the subscription tracking call.
                        if (uObject.get("plan_status") != null) {
                            planStatus = uObject.get("plan_status").getAsString();
                        }
                        if (uObject.get("user_ev_guid") != null) {
                            userEvGuid = uObject.get("user_ev_guid").getAsString();
                        }
                        if (uObject.get("plan_start") != null) {
                            planStartDate = uObject.get("plan_start").getAsString();
                        }
                        if (uObject.get("plan_end") != null) {
                            planEndDate = uObject.get("plan_end").getAsString();
                        }

                        //moengage tracking
                        try {
                            // && binds tighter than ||, so tracking runs when refsId and the
                            // stored email are both non-empty, or whenever a stored mobile exists;
                            // for example, an empty refsId with a stored mobile still sends. The
                            // values come from preferences before this response is written below.
                            if ((refsId != null && !refsId.equalsIgnoreCase("") && !spLogin.getString("user_email", "").equalsIgnoreCase("")) || !spLogin.getString("user_mobile", "").equalsIgnoreCase("")) {
                                MoEngageTab.setMoEngageTapUserProfile(mContext, refsId, spLogin.getString("user_f_Name", ""), spLogin.getString("user_l_Name", ""),
                                        spLogin.getString("user_email", ""), spLogin.getString("user_mobile", ""), spLogin.getString("user_gender", ""), spLogin.getString("user_dob", ""));
                                MoEngageTab.setMoEngageTabMyAccount(mContext, "MY_ACCOUNT", spLogin.getString("user_f_Name", ""), spLogin.getString("user_l_Name", ""),
                                        spLogin.getString("user_gender", ""), spLogin.getString("user_dob", ""),
                                        spLogin.getString("user_city", ""), spLogin.getString("user_gstn", ""), spLogin.getString("user_country", ""), spLogin.getString("user_education", ""), spLogin.getString("user_employment", ""), spLogin.getString("user_income", ""));
                                MoEngageTab.setMoEngageTabUserSubscription(mContext, userEvGuid, spLogin.getString("user_email", ""), spLogin.getString("user_mobile", ""), planStatus, planStartDate, planEndDate, currentStatus, refsId);
                            }
                        } catch (Exception e) {
                        }
                        //moengage tracking

                        if (refsIdStatus.equalsIgnoreCase("yes")) {
                            // Overwrites the stored profile with this response, including empty
                            // strings for missing fields, so a field removed on the server is
                            // cleared locally too.
                            editorLogin.putString("user_f_Name", fName);
                            editorLogin.putString("user_l_Name", lName);
                            editorLogin.putString("user_country", country);
                            editorLogin.putString("user_state", state);
                            editorLogin.putString("user_city", city);
                            editorLogin.putString("user_pincode", zip);
                            editorLogin.putString("user_email", email);
                            editorLogin.putString("user_mobile", phone);
                            editorLogin.putString("user_street", location);
                            editorLogin.putString("user_gender", gender);
                            editorLogin.putString("user_dob", dob);
                            editorLogin.putString("user_plan_current_status", currentStatus);
                            editorLogin.putBoolean("isConnected", true);
                            if (!email.equalsIgnoreCase("")) {
                                // The email key is chosen by the stored token: with a token it
                                // goes under the name held in "pluuid", otherwise under the one
                                // held in "uuid".
                                if (!spLogin.getString("bearer_token", "").equalsIgnoreCase("")) {
                                    editorLogin.putString(SharedPrefManager.read("pluuid", ""), email);
                                } else {
                                    editorLogin.putString(SharedPrefManager.read("uuid", ""), email);
                                }
                            }
                            editorLogin.commit();

                            //  FOR SHOW USERNAME IN THE LOGIN LABLE
                            setLoginData();
                        }
                    }
                }
                // Reached for any response that did not throw, including unsuccessful ones, so the
                // row never stays hidden after a reply.
                binding.userLogin.setVisibility(View.VISIBLE);
            }

            // Failure leaves the login row hidden if the non-SSO branch of onResume hid it.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });
    }

    /**
     * Builds the label from stored fields in this order: first name, plus a space and last name
     * when both exist, else email, else mobile. For example first "Sam" and last "Lee" gives "Sam
     * Lee", while an empty first name and last "Lee" falls through to the email, since the last
     * name is used only after a first name.
     */
    private void setLoginDataEvolok() {
        binding.userLogin.setVisibility(View.VISIBLE);
        isLoggedIn = true;
        userNameText = "";
        // Sets isLoggedIn true even if every stored field is empty, in which case the name label
        // is blank.
        if (!spLogin.getString("user_f_Name", "").equalsIgnoreCase("")) {
            userNameText = spLogin.getString("user_f_Name", "");
            if (!spLogin.getString("user_l_Name", "").equalsIgnoreCase("")) {
                userNameText += " " + spLogin.getString("user_l_Name", "");
            }
        }

        if (userNameText.equalsIgnoreCase("")) {
            userNameText = spLogin.getString("user_email", "");
        }

        if (userNameText.equalsIgnoreCase("")) {
            userNameText = spLogin.getString("user_mobile", "");
        }
        binding.userName.setText("" + userNameText);
        binding.userLoggedInVia.setText(getString(R.string.my_profile));
        // On this path the subscription link is always shown once signed in, unlike setLoginData.
        binding.tvSubscription.setVisibility(View.VISIBLE);
    }

    /**
     * Same name fallback as setLoginDataEvolok, but leaves the row's visibility to the caller and
     * shows the subscription link only when a plan status is stored.
     */
    private void setLoginData() {
        isLoggedIn = true;
        userNameText = "";
        if (!spLogin.getString("user_f_Name", "").equalsIgnoreCase("")) {
            userNameText = spLogin.getString("user_f_Name", "");
            if (!spLogin.getString("user_l_Name", "").equalsIgnoreCase("")) {
                userNameText += " " + spLogin.getString("user_l_Name", "");
            }
        }

        if (userNameText.equalsIgnoreCase("")) {
            userNameText = spLogin.getString("user_email", "");
        }

        if (userNameText.equalsIgnoreCase("")) {
            userNameText = spLogin.getString("user_mobile", "");
        }
        binding.userName.setText("" + userNameText);
        binding.userLoggedInVia.setText(getString(R.string.my_profile));
        // An empty plan status hides the link; checkSubscription below can still show it if the
        // server returns subscription data.
        if (!spLogin.getString("user_plan_current_status", "").equalsIgnoreCase("")) {
            binding.tvSubscription.setVisibility(View.VISIBLE);
        } else {
            binding.tvSubscription.setVisibility(View.GONE);
        }
        /**
         * check the user's subscription
         */
        checkSubscription();
    }

    /**
     * Queries the subscription endpoint with the stored token and records whether the plan is
     * still running in "is_user_subscribed".
     */
    private void checkSubscription() {
        EpaperApiInterface request = EpaperRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", "")).create(EpaperApiInterface.class);
        // Passed to the overload of checkLogin that takes a path, so the same interface reaches
        // the subscription endpoint.
        String url = "user/subscription/";
        request.checkLogin(url).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    // Reset to "no" first, so any later failure, including a thrown exception,
                    // leaves the user marked unsubscribed.
                    SharedPrefManager.write("is_user_subscribed", "no");
                    JsonElement jsonElement = response.body();
                    if (response.isSuccessful()) {
                        if (jsonElement != null) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            if (jsonObject.get("data") != null) {
                                // Set to "yes" only when Util.checkDate accepts
                                // data.subscription.end_date; a missing subscription or end_date
                                // throws into the catch with the flag left at "no".
                                if (Util.checkDate(jsonObject.get("data").getAsJsonObject().get("subscription").getAsJsonObject().get("end_date").getAsString())) {
                                    SharedPrefManager.write("is_user_subscribed", "yes");
                                }
                                // Written whenever data exists and the end date could be read,
                                // even when checkDate rejects it, so this flag records a purchase
                                // rather than an active plan.
                                SharedPrefManager.write("EVOLOK_IS_PLAN_PURCHASED", "yes");
                                binding.tvSubscription.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            // A network failure keeps the "no" written earlier only if onResponse ran before;
            // otherwise the stored flag is left unchanged.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

}
