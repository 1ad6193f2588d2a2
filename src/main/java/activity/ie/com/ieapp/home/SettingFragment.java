/*
 * Builds the settings screen. It binds switches, text-size choices and navigation rows to stored
 * preferences and to other screens, and it shows the signed-in user's name and subscription row.
 * onViewCreated runs setDefaultBehavior, which opens the preference files, restores saved choices
 * and attaches every handler. onResume, which the lifecycle calls after that, picks one of two
 * login paths by the stored EVOLOK_SSO_USE flag. On one path a login-check request rewrites the
 * stored profile and then starts a subscription request; on the other, stored data is shown at
 * once and a profile request replaces it. Handlers and network callbacks share the binding, the
 * context and the login preference file, and labels are filled by reading that file back after
 * each commit.
 */
package activity.ie.com.ieapp.home;

import activity.ie.com.ieapp.AboutUsActivity;
import activity.ie.com.ieapp.BaseActivity;
import activity.ie.com.ieapp.CitySelection;
import activity.ie.com.ieapp.ContactUsActivity;
import activity.ie.com.ieapp.CustomizeHomePage;
import activity.ie.com.ieapp.FollowedAuthors;
import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.WebPage;
import activity.ie.com.ieapp.WebView;
import activity.ie.com.ieapp.databinding.SettingFragmentBinding;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ie.epaper.EpaperApiInterface;
import com.ie.epaper.EpaperRetrofitClient;
import com.ie.epaper.Util.Util;
import com.ie.epaper.activities.AddToken;
import com.ie.epaper.activities.EditProfile;
import com.ie.epaper.activities.SignIn;
import com.ie.epaper.sso.EvolokApiCalls;
import com.ie.epaper.sso.EvolokProfile;
import com.ie.epaper.sso.EvolokSignIn;
import com.ie.utility.EvolokHandling;
import com.ie.utility.MoEngageTab;
import com.ie.utility.SharedPrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragment extends Fragment {

    /**
     * Set in onViewCreated and used by every handler and callback after that, so no handler may
     * run before the view is created.
     */
    private Context mContext = null;
    /**
     * Set in onCreateView; every view change in this class, network callbacks included, goes
     * through this binding.
     */
    private SettingFragmentBinding binding = null;

    /**
     * Editors are taken once in setDefaultBehavior and reused by the switch and text-size
     * handlers, which commit through them.
     */
    SharedPreferences.Editor edit, edit_text_to_speech;
    SharedPreferences sp_notification, sp_text_to_speech;
    SharedPreferences.Editor edit_textsize;
    SharedPreferences sp_textsize;
    /**
     * The pref_parsing file holds server-supplied values such as the followed-authors title, the
     * privacy and terms URLs and the subscription order URL.
     */
    SharedPreferences sharedPreferencesParsing;
    String userNameText;
    /**
     * Becomes true only in setLoginData or setLoginDataEvolok, and is set false by onResume when
     * no token or GUID is stored; onProfileClick uses it to choose between the profile and sign-in
     * screens.
     */
    boolean isLoggedIn = false;
    /**
     * The login_credential file holds the bearer token, the isConnected flag and the cached
     * profile fields that both login paths write and the name label reads back.
     */
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setDefaultBehavior needs both the context and the inflated binding, so it runs here
        // rather than in onCreateView or onCreate.
        mContext = getContext();
        setDefaultBehavior();
    }

    public void setDefaultBehavior() {

        try {
            // Passes the settings content-type string twice and the "settings_tags" tag with an
            // empty callback; any exception is swallowed so the rest of the setup still runs.
            EvolokHandling.evolokCall(SettingFragment::onEvolokCall, mContext, "", "",
                    "", "", "", getString(R.string.content_type_settings), "", getString(R.string.content_type_settings), "settings_tags");
        } catch (Exception ignored) {
        }

        sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", 0);
        binding.tvAddToken.setOnClickListener(this::onAddTokenClick);
        // The label comes from a stored server value and stays empty if that value was never
        // saved.
        binding.layoutAuthors.setText(sharedPreferencesParsing.getString("PREF_FOLLOW_TITLE", ""));
        binding.layoutAuthors.setOnClickListener(this::onFollowedAuthorsClick);
        binding.layoutReadItems.setOnClickListener(this::onReadItemsClick);

        sp_notification = mContext.getSharedPreferences("notification_save", Context.MODE_PRIVATE);
        edit = sp_notification.edit();

        sp_text_to_speech = mContext.getSharedPreferences("text_to_speech", Context.MODE_PRIVATE);
        edit_text_to_speech = sp_text_to_speech.edit();

        spLogin = mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();

        binding.tvSubscription.setOnClickListener(this::onSubscriptionClick);
        // Hidden until onResume, or a network callback it starts, decides which login state to
        // show.
        binding.userLogin.setVisibility(View.GONE);
        binding.userLogin.setOnClickListener(this::onSignInClick);
        binding.userLoggedInVia.setOnClickListener(this::onProfileClick);
        binding.layoutCustomCategory.setOnClickListener(this::onCustomizeClick);
        binding.layoutCity.setOnClickListener(this::onCityClick);

        // With no stored value the switch starts checked, so notifications count as on until the
        // user turns them off.
        if (sp_notification.getBoolean("notification_on_off", true)) {
            binding.notificationsOnOffSwitch.setChecked(true);
            binding.notificationsOnOffSwitch.setContentDescription("Selected Notification");
        } else {
            binding.notificationsOnOffSwitch.setChecked(false);
            binding.notificationsOnOffSwitch.setContentDescription("DeSelected Notification");
        }
        if (SharedPrefManager.read("nightmode", false)) {
            binding.nightMode.setChecked(true);
        } else {
            binding.nightMode.setChecked(false);
        }
        // Listeners are attached after the initial setChecked calls, so restoring the saved state
        // does not fire the handlers.
        binding.notificationsOnOffSwitch.setOnCheckedChangeListener(this::onNotificationsSwitchChanged);
        binding.nightMode.setOnCheckedChangeListener(this::onNightModeChanged);

        PackageInfo pinfo = null;
        try {
            // If the package lookup fails, pinfo stays null and the version label below is left as
            // the layout set it.
            pinfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // The label is set only when versionName parses as a float: "4.5" parses and the label
            // reads "App Version 4.5", while "4.5.1" throws NumberFormatException, which is
            // swallowed. A null pinfo passes null to parseFloat, which throws as well.
            float appVersion = Float.parseFloat(pinfo != null ? pinfo.versionName : null);
            binding.tvSettingsTextAppversion.setText("App Version " + pinfo.versionName);
        } catch (Exception ignored) {
        }

        binding.textsmallest.setOnClickListener(this::onTextSizeSmallestClick);
        binding.textsmall.setOnClickListener(this::onTextSizeSmallClick);
        binding.textnormal.setOnClickListener(this::onTextSizeNormalClick);
        binding.textbig.setOnClickListener(this::onTextSizeBigClick);
        binding.textbiggest.setOnClickListener(this::onTextSizeBiggestClick);

        sp_textsize = mContext.getSharedPreferences("textsize", Context.MODE_PRIVATE);
        edit_textsize = sp_textsize.edit();

        // Stored values 1 to 5 map to smallest through biggest, and only the matching option gets
        // the highlight color. With nothing stored the default 3 highlights normal; any other
        // stored number highlights none.
        if (sp_textsize != null) {
            if (sp_textsize.getInt("textvalue", 3) == 1) {
                binding.textsmallest.setTextColor(Color.parseColor("#e41d2d"));
            } else if (sp_textsize.getInt("textvalue", 3) == 2) {
                binding.textsmall.setTextColor(Color.parseColor("#e41d2d"));
            } else if (sp_textsize.getInt("textvalue", 3) == 3) {
                binding.textnormal.setTextColor(Color.parseColor("#e41d2d"));
            } else if (sp_textsize.getInt("textvalue", 3) == 4) {
                binding.textbig.setTextColor(Color.parseColor("#e41d2d"));
            } else if (sp_textsize.getInt("textvalue", 3) == 5) {
                binding.textbiggest.setTextColor(Color.parseColor("#e41d2d"));
            }
        }

        binding.contactUs.setOnClickListener(this::onContactUsClick);
        binding.aboutUs.setOnClickListener(this::onAboutUsClick);
        binding.rateUS.setOnClickListener(this::onRateUsClick);
        binding.tvSettingsPrivacyPolicy.setOnClickListener(this::onPrivacyPolicyClick);
        binding.tvSettingsTermsAndConditions.setOnClickListener(this::onTermsClick);
        gotoActivity(mContext, WebView.class, sharedPreferencesParsing.getString("prefTermsconditions", ""), "Terms and Conditions");
    }

    private void gotoActivity(Context context, Class<WebView> activity, String url, String pageName) {

    }

    static void onEvolokCall(boolean status, JsonElement response) {
    }

    public void onAddTokenClick(View view) {
        startActivity(new Intent(mContext, AddToken.class));
        getActivity().overridePendingTransition(0, 0);
    }

    public void onFollowedAuthorsClick(View view) {
        startActivity(new Intent(mContext, FollowedAuthors.class));
        getActivity().overridePendingTransition(0, 0);
    }

    public void onReadItemsClick(View view) {
        showDialog();
    }

    private void showDialog() {
        // The translucent full-screen theme lets the read_items_alert layout cover the screen
        // without a title bar.
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.read_items_alert);
        getActivity().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The "no" view only closes the dialog; the "yes" view passes the dialog to markAllAsRead
        // so that method can close it.
        TextView dialogButton = dialog.findViewById(R.id.no);
        dialogButton.setOnClickListener(v -> dialog.dismiss());
        final TextView dialogButton1 = dialog.findViewById(R.id.yes);
        dialogButton1.setOnClickListener(view -> markAllAsRead(dialog, view));
        dialog.show();
    }

    public void markAllAsRead(Dialog dialog, View view) {
        // Deletes the stored story ids through the application's shared db instance, then closes
        // the dialog and tells the user with a long toast.
        IEApplication.db.deleteStoryIds();
        dialog.dismiss();
        Toast.makeText(mContext, "All articles have been marked as unread", Toast.LENGTH_LONG).show();
    }

    public void onPrivacyPolicyClick(View view) {
        // Any exception, including one from a null activity after the fragment is detached, is
        // swallowed, so a failed tap does nothing visible.
        try {
            // Without a network only a short toast is shown, and no screen or analytics event is
            // sent.
            if (Util.isNetworkAvailable(mContext)) {
                // WebView here is the app's own activity class from this package, not the platform
                // widget; it receives the page URL and a title through extras.
                Intent intent = new Intent(mContext, WebView.class);
                // The URL comes from pref_parsing and is an empty string if it was never stored.
                intent.putExtra("url", sharedPreferencesParsing.getString("prefPrivacy", ""));
                intent.putExtra("pageName", "Privacy Policy");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", getString(R.string.settings_privacy_policy));
                com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext, "Privacy Policy", null, null, null);
            } else {
                Toast.makeText(mContext, "" + getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }

    public void onTermsClick(View view) {
        try {
            // Same flow as onPrivacyPolicyClick: network check, WebView activity with the stored
            // terms URL and title, slide animation, then two analytics calls.
            if (Util.isNetworkAvailable(mContext)) {
                Intent intent = new Intent(mContext, WebView.class);
                intent.putExtra("url", sharedPreferencesParsing.getString("prefTermsconditions", ""));
                intent.putExtra("pageName", "Terms & Conditions");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", getString(R.string.t_c));
                com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext, "Terms and Conditions", null, null, null);
            } else {
                Toast.makeText(mContext, "" + getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }

    public void onRateUsClick(View view) {
        // Delegates entirely to the utility helper; no extras or analytics are sent from here.
        com.ie.utility.Util.redirectToPlayStore(mContext);
    }

    public void onAboutUsClick(View view) {
        try {
            Intent intent = new Intent(mContext, AboutUsActivity.class);
            // About and Contact screens both get the "NA" url extra and the FROM_SETTINGS origin,
            // and each send their own screen event after launch.
            intent.putExtra("url", "NA");
            intent.putExtra("from", "FROM_SETTINGS");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", getString(R.string.settings_about));
            com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext, "About Us", null, null, null);
        } catch (Exception ignored) {
        }
    }

    public void onContactUsClick(View view) {
        try {
            Intent intent = new Intent(mContext, ContactUsActivity.class);
            intent.putExtra("url", "NA");
            intent.putExtra("from", "FROM_SETTINGS");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            // Unlike the other rows, this sends the "current_tab" attribute with "Settings" rather
            // than a "clicked" attribute.
            MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "current_tab", "Settings");
            com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext, "Contact Us", null, null, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Each text-size handler writes its value only when it differs from the stored one, then
     * recolors all five options so only the chosen one is highlighted. The analytics event is sent
     * on every tap, even when nothing changed.
     */
    public void onTextSizeBiggestClick(View view) {
        // The default here is 2, so with nothing stored a tap on biggest compares 2 against 5 and
        // writes 5.
        if (sp_textsize == null || sp_textsize.getInt("textvalue", 2) != 5) {
            // commit writes synchronously, so the new size is stored before this method returns.
            edit_textsize.putInt("textvalue", 5).commit();
            binding.textsmallest.setTextColor(getResources().getColor(R.color.black));
            binding.textsmall.setTextColor(getResources().getColor(R.color.black));
            binding.textnormal.setTextColor(getResources().getColor(R.color.black));
            binding.textbig.setTextColor(getResources().getColor(R.color.black));
            binding.textbiggest.setTextColor(Color.parseColor("#e41d2d"));
        }
        MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "front_change", "5");
    }

    public void onTextSizeBigClick(View view) {
        // With nothing stored, 2 differs from 4, so 4 is written and big is highlighted.
        if (sp_textsize == null || sp_textsize.getInt("textvalue", 2) != 4) {
            edit_textsize.putInt("textvalue", 4).commit();
            binding.textsmallest.setTextColor(getResources().getColor(R.color.black));
            binding.textsmall.setTextColor(getResources().getColor(R.color.black));
            binding.textnormal.setTextColor(getResources().getColor(R.color.black));
            binding.textbig.setTextColor(Color.parseColor("#e41d2d"));
            binding.textbiggest.setTextColor(getResources().getColor(R.color.black));
        }
        MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "front_change", "4");
    }

    public void onTextSizeNormalClick(View view) {
        // With nothing stored, the default 2 differs from 3, so a first tap on normal still writes
        // 3 even though setDefaultBehavior already highlighted normal by its own default of 3.
        if (sp_textsize == null || sp_textsize.getInt("textvalue", 2) != 3) {
            edit_textsize.putInt("textvalue", 3).commit();
            binding.textsmallest.setTextColor(getResources().getColor(R.color.black));
            binding.textsmall.setTextColor(getResources().getColor(R.color.black));
            binding.textnormal.setTextColor(Color.parseColor("#e41d2d"));
            binding.textbig.setTextColor(getResources().getColor(R.color.black));
            binding.textbiggest.setTextColor(getResources().getColor(R.color.black));
        }
        MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "front_change", "3");
    }

    public void onTextSizeSmallClick(View view) {
        // This handler alone uses default 3, so with nothing stored 3 differs from 2 and 2 is
        // written.
        if (sp_textsize == null || sp_textsize.getInt("textvalue", 3) != 2) {
            edit_textsize.putInt("textvalue", 2).commit();
            binding.textsmallest.setTextColor(getResources().getColor(R.color.black));
            binding.textsmall.setTextColor(Color.parseColor("#e41d2d"));
            binding.textnormal.setTextColor(getResources().getColor(R.color.black));
            binding.textbig.setTextColor(getResources().getColor(R.color.black));
            binding.textbiggest.setTextColor(getResources().getColor(R.color.black));
        }
        MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "front_change", "2");
    }

    public void onTextSizeSmallestClick(View view) {
        // With nothing stored, 2 differs from 1, so 1 is written and smallest is highlighted.
        if (sp_textsize == null || sp_textsize.getInt("textvalue", 2) != 1) {
            edit_textsize.putInt("textvalue", 1).commit();
            binding.textsmallest.setTextColor(Color.parseColor("#e41d2d"));
            binding.textsmall.setTextColor(getResources().getColor(R.color.black));
            binding.textnormal.setTextColor(getResources().getColor(R.color.black));
            binding.textbig.setTextColor(getResources().getColor(R.color.black));
            binding.textbiggest.setTextColor(getResources().getColor(R.color.black));
        }
        MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "front_change", "1");
    }

    /**
     * Both switch handlers check the view id and isPressed, so only a change made by a user touch
     * is stored; changes from setChecked or state restoration fire the listener but are ignored.
     */
    public void onNightModeChanged(CompoundButton buttonView, boolean switchOn) {
        if (buttonView.getId() == R.id.nightMode) {
            if (buttonView.isPressed()) {
                // The new mode is stored before the home activity is relaunched, so the relaunched
                // screen can read it.
                SharedPrefManager.write("nightmode", switchOn);
                Intent intent = new Intent(mContext, HomePageActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing home activity
                // in the task, this screen's host included, instead of stacking a new copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                try {
                    // The switch value maps to "ON" or "OFF" for both analytics calls; their
                    // failures are swallowed after navigation has already started.
                    if (switchOn) {
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "theme_changed", "ON");
                        com.ie.utility.Util.getInstance().sendEventGAFirebase(mContext, "NIGHT_MODE", "CLICKED", "ON");
                    } else {
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "theme_changed", "OFF");
                        com.ie.utility.Util.getInstance().sendEventGAFirebase(mContext, "NIGHT_MODE", "CLICKED", "OFF");
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void onNotificationsSwitchChanged(CompoundButton buttonView, boolean switchOn) {
        if (buttonView.getId() == R.id.notifications_on_off_switch) {
            if (buttonView.isPressed()) {
                // Stored with commit before any announcement or analytics, so the choice persists
                // even if the later calls fail.
                edit.putBoolean("notification_on_off", switchOn).commit();

                String notificationState = "";
                if (switchOn) {
                    // announceForAccessibility needs API 16 (JELLY_BEAN), so on older devices only
                    // the stored value and the analytics event change.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        binding.notificationsOnOffSwitch.announceForAccessibility("Selected Notification");
                    }
                    // notificationState becomes "enable" or "disable" and is the only value sent
                    // with the Notification attribute.
                    notificationState = "enable";
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        binding.notificationsOnOffSwitch.announceForAccessibility("DeSelected Notification");
                    }
                    notificationState = "disable";
                }

                try {
                    MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "Notification", notificationState);
                } catch (Exception ignored) {
                }
            }
        }

    }

    /**
     * Opens city selection with a slide animation and records a "Cities" click; no preference is
     * read or changed here.
     */
    public void onCityClick(View view) {
        startActivity(new Intent(mContext, CitySelection.class));
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", "Cities");

    }

    public void onCustomizeClick(View view) {
        startActivity(new Intent(mContext, CustomizeHomePage.class));
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    public void onProfileClick(View view) {
        // Four outcomes: with the SSO flag "no" (the default when unset), a logged-in user gets
        // EditProfile and others get SignIn; otherwise the SSO profile or SSO sign-in screen
        // opens. isLoggedIn reflects only what onResume and its callbacks last set.
        if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
            if (isLoggedIn) {
                startActivity(new Intent(mContext, EditProfile.class));
                getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            } else {
                Intent intent = new Intent(mContext, SignIn.class);
                intent.putExtra("from", "FROM_SETTINGS");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        } else {
            if (isLoggedIn) {
                startActivity(new Intent(mContext, EvolokProfile.class));
                getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            } else {
                Intent intent = new Intent(mContext, EvolokSignIn.class);
                intent.putExtra("from", "FROM_SETTINGS");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        }
    }

    public void onSignInClick(View view) {
        // Opens a sign-in screen only when the stored state says the user is signed out:
        // isConnected false on the non-SSO path, or EVOLOK_LOGIN_STATUS "no" (the default) on the
        // SSO path. The Sign In analytics event is sent in every case.
        if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
            if (!spLogin.getBoolean("isConnected", false)) {
                Intent intent = new Intent(mContext, SignIn.class);
                intent.putExtra("from", "FROM_SETTINGS");
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
            }
        } else {
            if (SharedPrefManager.read("EVOLOK_LOGIN_STATUS", "no").equalsIgnoreCase("no")) {
                Intent intent = new Intent(mContext, EvolokSignIn.class);
                intent.putExtra("from", "FROM_SETTINGS");
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
            }
        }
        MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", "Sign In");
    }

    public void onSubscriptionClick(View view) {
        try {
            Intent intent = new Intent(mContext, WebPage.class);
            if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
                // Re-reads pref_parsing into the shared field; mode 0 in setDefaultBehavior and
                // MODE_PRIVATE here are the same value, so both calls open the same file.
                intent.putExtra("url", (sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE)).getString("PREF_SSO_ORDER_URL", ""));
                intent.putExtra("category", "subscription");
            } else {
                // On the SSO path the order URL and category come from SharedPrefManager rather
                // than pref_parsing, so WebPage can tell the two cases apart by the category
                // extra.
                intent.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_MY_ORDER_URL", ""));
                intent.putExtra("category", "evolok_subscription");
            }
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
            MoEngageTab.setMoEngageTapOneAttribute(mContext, "SETTING_SECTION", "clicked", "My Subscription");
            com.ie.utility.Util.getInstance().sendEventGAFirebase(mContext, "Subscription", "Clicked My Subscription", "");

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        // spLogin was opened in setDefaultBehavior, which runs from onViewCreated, so the
        // lifecycle has already set it by the time this runs.
        if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
            // A stored bearer token counts as a possible login: both rows stay hidden until the
            // login check responds, and "yes" tells that check to rewrite the stored profile.
            if (!spLogin.getString("bearer_token", "").equalsIgnoreCase("")) {
                binding.tvSubscription.setVisibility(View.GONE);
                binding.userLogin.setVisibility(View.GONE);
                checkLoginStatus(mContext, "yes");
            } else {
                // With no token the user is shown as signed out, with the welcome text and the
                // login prompt.
                isLoggedIn = false;
                binding.userLogin.setVisibility(View.VISIBLE);
                binding.userName.setText(getString(R.string.welcome_to_the_indian_express));
                binding.userLoggedInVia.setText(getString(R.string.click_here_to_login));
                binding.tvSubscription.setVisibility(View.GONE);
            }
        } else {
            // With a stored GUID the cached profile is shown at once, then the profile request
            // refreshes it. The login check runs with "no", so on this path it only sends
            // analytics and shows the login row.
            if (!SharedPrefManager.read("EVOLOK_SSO_GUID", "").equalsIgnoreCase("")) {
                setLoginDataEvolok();
                EvolokApiCalls.evolokGetProfile(this::onProfileLoaded);
                checkLoginStatus(mContext, "no");
            } else {
                isLoggedIn = false;
                binding.userLogin.setVisibility(View.VISIBLE);
                binding.userName.setText(getString(R.string.welcome_to_the_indian_express));
                binding.userLoggedInVia.setText(getString(R.string.click_here_to_login));
                binding.tvSubscription.setVisibility(View.GONE);
            }
        }

        // The screen-view event is sent only when a static flag was raised elsewhere; it is
        // cleared here on every resume, so the next resume sends nothing unless the flag is raised
        // again.
        if (BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK) {
            try {
                com.ie.utility.Util.getInstance().sendScreensGAFirebase(mContext, "Settings", null, null, null);
            } catch (Exception ignored) {
            }
        }
        BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = false;
        super.onResume();
    }

    /**
     * Missing keys and JSON nulls both give an empty string; a primitive value such as a number
     * gives its string form.
     */
    private static String getStringOrEmpty(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private void checkLoginStatus(Context mContext, String isIEProfile) {
        // The client is built with the stored bearer token, so the response describes whoever that
        // token belongs to.
        EpaperRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", ""))
                .create(EpaperApiInterface.class)
                .checkLogin().enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A non-2xx response or an empty body skips all parsing, but the login row is
                // still made visible at the end of this callback.
                JsonElement element = response.body();
                if (response.isSuccessful() && element != null) {
                    // The user object is expected at data.user. Fields from "refs_id" through
                    // "plan_current_status" fall back to empty when absent or null. "plan_status",
                    // "user_ev_guid", "plan_start" and "plan_end" fall back to empty when absent.
                    JsonObject userDetails = element.getAsJsonObject().get("data").getAsJsonObject().get("user").getAsJsonObject();

                    String refId = getStringOrEmpty(userDetails, "refs_id");
                    String f_Name = getStringOrEmpty(userDetails, "user_first_name");
                    String l_Name = getStringOrEmpty(userDetails, "user_last_name");
                    String user_country = getStringOrEmpty(userDetails, "user_country");
                    String user_state = getStringOrEmpty(userDetails, "user_state");
                    String user_location = getStringOrEmpty(userDetails, "user_location");
                    String user_city = getStringOrEmpty(userDetails, "user_city");
                    String user_zip = getStringOrEmpty(userDetails, "user_zip");
                    String user_email = getStringOrEmpty(userDetails, "user_email");
                    String user_phone = getStringOrEmpty(userDetails, "user_phone");
                    String user_gender = getStringOrEmpty(userDetails, "user_gender");
                    String user_dob = getStringOrEmpty(userDetails, "user_dob");

                    String plan_current_status = getStringOrEmpty(userDetails, "plan_current_status");
                    String plan_status = userDetails.get("plan_status") != null ? userDetails.get("plan_status").getAsString() : "";

                    String ev_guid = userDetails.get("user_ev_guid") != null ? userDetails.get("user_ev_guid").getAsString() : "";
                    String plan_start_date = userDetails.get("plan_start") != null ? userDetails.get("plan_start").getAsString() : "";
                    String plan_end_date = userDetails.get("plan_end") != null ? userDetails.get("plan_end").getAsString() : "";

                    // Profile analytics are sent only for a non-empty refs_id and a stored email
                    // or mobile. They use the values already in spLogin, so on the "yes" path they
                    // carry the data from before this response, because the new values are written
                    // below.
                    if (refId != null && !refId.equalsIgnoreCase("") && (!spLogin.getString("user_email", "").equalsIgnoreCase("") || !spLogin.getString("user_mobile", "").equalsIgnoreCase(""))) {
                        try {
                            MoEngageTab.setMoEngageTapUserProfile(mContext, refId,
                                    spLogin.getString("user_f_Name", ""),
                                    spLogin.getString("user_l_Name", ""),
                                    spLogin.getString("user_email", ""),
                                    spLogin.getString("user_mobile", ""),
                                    spLogin.getString("user_gender", ""),
                                    spLogin.getString("user_dob", ""));


                            //User Tab Demography
                            MoEngageTab.setMoEngageTabMyAccount(mContext, "MY_ACCOUNT", spLogin.getString("user_f_Name", ""),
                                    spLogin.getString("user_l_Name", ""),
                                    spLogin.getString("user_gender", ""),
                                    spLogin.getString("user_dob", ""),
                                    spLogin.getString("user_city", ""),
                                    spLogin.getString("user_gstn", ""),
                                    spLogin.getString("user_country", ""),
                                    spLogin.getString("user_education", ""),
                                    spLogin.getString("user_employment", ""),
                                    spLogin.getString("user_income", ""));

                            //User Tab Subscription Data
                            MoEngageTab.setMoEngageTabUserSubscription(mContext, ev_guid,
                                    spLogin.getString("user_email", ""),
                                    spLogin.getString("user_mobile", ""),
                                    plan_status,
                                    plan_start_date,
                                    plan_end_date,
                                    plan_current_status,
                                    refId);


                        } catch (Exception ignored) {
                        }
                    }


                    // Only the "yes" caller, the non-SSO token path, copies the response into
                    // spLogin; the SSO path stores its profile in onProfileLoaded instead.
                    if (isIEProfile.equalsIgnoreCase("yes")) {
                        editorLogin.putString("user_f_Name", f_Name);
                        editorLogin.putString("user_l_Name", l_Name);

                        editorLogin.putString("user_country", user_country);
                        editorLogin.putString("user_state", user_state);
                        editorLogin.putString("user_city", user_city);
                        editorLogin.putString("user_pincode", user_zip);
                        editorLogin.putString("user_email", user_email);
                        editorLogin.putString("user_mobile", user_phone);
                        editorLogin.putString("user_street", user_location);
                        editorLogin.putString("user_gender", user_gender);
                        editorLogin.putString("user_dob", user_dob);
                        editorLogin.putString("user_plan_current_status", plan_current_status);

                        // isConnected is what onSignInClick checks on the non-SSO path to skip
                        // opening sign-in.
                        editorLogin.putBoolean("isConnected", true);
                        // The email is also stored under a key read from SharedPrefManager. This
                        // method runs with "yes" only when a bearer token is stored, so on that
                        // call the pluuid key is used.
                        if (!user_email.equalsIgnoreCase("")) {
                            if (!spLogin.getString("bearer_token", "").equalsIgnoreCase("")) {
                                editorLogin.putString(SharedPrefManager.read("pluuid", ""), user_email);
                            } else {
                                editorLogin.putString(SharedPrefManager.read("uuid", ""), user_email);
                            }
                        }
                        // Must be committed before setLoginData, which reads the name, email,
                        // mobile and plan status back from spLogin.
                        editorLogin.commit();
                        setLoginData();
                    }

                }
                // Runs after any successful response, parsed or not; onFailure does nothing, so on
                // a network error the row keeps the visibility onResume set.
                binding.userLogin.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    private void setLoginData() {
        isLoggedIn = true;
        userNameText = "";
        if (!spLogin.getString("user_f_Name", "").equalsIgnoreCase("")) {
            userNameText = spLogin.getString("user_f_Name", "");
            if (!spLogin.getString("user_l_Name", "").equalsIgnoreCase("")) {
                userNameText = userNameText + " " + spLogin.getString("user_l_Name", "");
            }
        }
        if (userNameText.equalsIgnoreCase(""))
            userNameText = spLogin.getString("user_email", "");
        if (userNameText.equalsIgnoreCase(""))
            userNameText = spLogin.getString("user_mobile", "");

        binding.userName.setText("" + userNameText);
        binding.userLoggedInVia.setText(getString(R.string.my_profile));
        // The subscription row follows the stored plan status, and the subscription request below
        // can still make it visible.
        if (!spLogin.getString("user_plan_current_status", "").equalsIgnoreCase("")) {
            binding.tvSubscription.setVisibility(View.VISIBLE);
        } else {
            binding.tvSubscription.setVisibility(View.GONE);
        }
        checkSubscription();
    }

    /**
     * Asks the same client for "user/subscription/" with the stored bearer token and records the
     * outcome in SharedPrefManager.
     */
    private void checkSubscription() {
        EpaperRetrofitClient.getClient(mContext, spLogin.getString("bearer_token", ""))
                .create(EpaperApiInterface.class)
                .checkLogin("user/subscription/").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                try {
                    // Reset to "no" first, so a missing data field or a parse error leaves "no".
                    // onFailure writes nothing, so on a network error the earlier value stays.
                    SharedPrefManager.write("is_user_subscribed", "no");
                    JsonElement jsonObject = response.body();
                    if (response.isSuccessful() && jsonObject != null && jsonObject.getAsJsonObject().get("data") != null) {
                        // Expects data.subscription.end_date; if any step is missing, the
                        // exception is caught and the row visibility is left unchanged.
                        String enddate = jsonObject.getAsJsonObject().get("data").getAsJsonObject().get("subscription").getAsJsonObject().get("end_date").getAsString();
                        // is_user_subscribed becomes "yes" only when Util.checkDate accepts the
                        // end date, while EVOLOK_IS_PLAN_PURCHASED becomes "yes" whenever
                        // subscription data is present.
                        if (Util.checkDate(enddate)) {
                            SharedPrefManager.write("is_user_subscribed", "yes");
                        }
                        SharedPrefManager.write("EVOLOK_IS_PLAN_PURCHASED", "yes");
                        binding.tvSubscription.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });
    }

    /**
     * Same name fallback as setLoginData, but it also shows the login row and always shows the
     * subscription row. onResume calls it with cached values, and onProfileLoaded calls it again
     * after storing fresh ones.
     */
    private void setLoginDataEvolok() {
        binding.userLogin.setVisibility(View.VISIBLE);

        isLoggedIn = true;
        userNameText = "";
        if (!spLogin.getString("user_f_Name", "").equalsIgnoreCase("")) {
            userNameText = spLogin.getString("user_f_Name", "");
            if (!spLogin.getString("user_l_Name", "").equalsIgnoreCase("")) {
                userNameText = userNameText + " " + spLogin.getString("user_l_Name", "");
            }
        }
        if (userNameText.equalsIgnoreCase(""))
            userNameText = spLogin.getString("user_email", "");
        if (userNameText.equalsIgnoreCase(""))
            userNameText = spLogin.getString("user_mobile", "");

        binding.userName.setText("" + userNameText);
        binding.userLoggedInVia.setText(getString(R.string.my_profile));
        binding.tvSubscription.setVisibility(View.VISIBLE);
    }

    /**
     * The response arrives untyped, so its body is cast to JsonElement. When status is false or
     * the response is not 2xx, nothing is stored and only the login row is shown.
     */
    public void onProfileLoaded(boolean status, Response response) {
        try {
            if (status && response.isSuccessful()) {
                JsonElement jsonObject = (JsonElement) response.body();
                if (jsonObject != null) {
                    // Expects userProfile.attributes to be an array of objects, each with a name
                    // and a value.
                    JsonArray attributes = jsonObject.getAsJsonObject().get("userProfile").getAsJsonObject()

                            .get("attributes").getAsJsonArray();
                    String firstName = "", lastName = "", email = "", mobile = "", gender = "", dob = "";
                    String country = "", city = "", gstn = "", education = "", employement_status = "", household_income = "";
                    // Names match without regard to case, and a repeated name keeps the last value
                    // seen. Unknown names are skipped, and an entry missing name or value throws,
                    // which stops all storing because the catch is outside the loop.
                    for (int i = 0; i < attributes.size(); i++) {
                        if (attributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("first_name")) {
                            firstName = attributes.get(i).getAsJsonObject().get("value").getAsString();
                        } else if (attributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("mobile_number")) {
                            mobile = attributes.get(i).getAsJsonObject().get("value").getAsString();
                        } else if (attributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("dob")) {
                            dob = attributes.get(i).getAsJsonObject().get("value").getAsString();
                        } else if (attributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("last_name")) {
                            lastName = attributes.get(i).getAsJsonObject().get("value").getAsString();
                        } else if (attributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("gender")) {
                            gender = attributes.get(i).getAsJsonObject().get("value").getAsString();
                        } else if (attributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("email_address")) {
                            email = attributes.get(i).getAsJsonObject().get("value").getAsString();
                        } else if (attributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("country")) {
                            country = attributes.get(i).getAsJsonObject().get("value").getAsString();
                        } else if (attributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("city")) {
                            city = attributes.get(i).getAsJsonObject().get("value").getAsString();
                        } else if (attributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("education")) {
                            education = attributes.get(i).getAsJsonObject().get("value").getAsString();
                        } else if (attributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("employment_status")) {
                            employement_status = attributes.get(i).getAsJsonObject().get("value").getAsString();
                        } else if (attributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("family_income")) {
                            household_income = attributes.get(i).getAsJsonObject().get("value").getAsString();
                        } else if (attributes.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase("gstn_number")) {
                            gstn = attributes.get(i).getAsJsonObject().get("value").getAsString();
                        }
                    }

                    // All twelve fields are written even when the response lacked them, so an
                    // attribute absent from this response clears the earlier stored value to an
                    // empty string.
                    editorLogin.putString("user_f_Name", firstName);
                    editorLogin.putString("user_l_Name", lastName);

                    editorLogin.putString("user_email", email);
                    editorLogin.putString("user_mobile", mobile);
                    editorLogin.putString("user_gender", gender);
                    editorLogin.putString("user_dob", dob);
                    editorLogin.putString("user_country", country);
                    editorLogin.putString("user_city", city);
                    editorLogin.putString("user_gstn", gstn);
                    editorLogin.putString("user_education", education);
                    editorLogin.putString("user_employment", employement_status);
                    editorLogin.putString("user_income", household_income);
                    editorLogin.putBoolean("isConnected", true);
                    // The profile request starts only when a GUID is stored, so the pluuid key is
                    // used whenever that condition still holds at this point.
                    if (!email.equalsIgnoreCase("")) {
                        if (!SharedPrefManager.read("EVOLOK_SSO_GUID", "").equalsIgnoreCase("")) {
                            editorLogin.putString(SharedPrefManager.read("pluuid", ""), email);
                        } else {
                            editorLogin.putString(SharedPrefManager.read("uuid", ""), email);
                        }
                    }

                    // Committed before setLoginDataEvolok, which builds the label from the values
                    // just stored.
                    editorLogin.commit();
                    setLoginDataEvolok();
                }
            }
        } catch (Exception ignored) {
        }
        // Runs after any exception as well, so the login row is shown even when the profile could
        // not be parsed.
        binding.userLogin.setVisibility(View.VISIBLE);
    }
}
