package com.lanrinia.android.oldcode.ieapp;
import android.content.Context;
import android.widget.Toast;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;
import java.util.ArrayList;
import org.json.JSONObject;

public class SingleArticlePage extends BaseActivity {

    //Evolok Alert
    String isUserSubscribedUser;
    private TextviewRobotoRegular textSetting;
    int pos; // element position in the list
    ArrayList<ItemModelStory> list;
    String from, source;
    String homeCategory;
    String gaSource;
    String keyGASource;
    String category;
    boolean isEvolokLoginClicked;

    private Context mContext;
    boolean textToSpeechFlag;

    @Override
    public void onResume() {
        super.onResume();
        // The label is refreshed on every resume because the login state may have changed while
        // another screen was open.
        if (SharedPrefManager.read("user_login_status", false)) {
            textSetting.setText(getString(R.string.bottom_navigation_settings));
        } else {
            textSetting.setText(getString(R.string.bottom_navigation_login));
        }
        // Any failure in the access check is swallowed so that the analytics and redirection steps
        // below still run.
        try {
            // An empty or null list skips the access check. pos must be a valid index into list,
            // or the exception is swallowed and no check happens.
            if (list != null && list.size() > 0) {
                if (new WaitForInternetCallback(SingleArticlePage.this).checkConnection()) {
                    // The outcome decides which follow-up call runs: "allow access" asks the
                    // notifier, and every other result goes to the paywall call.
                    EvolokHandling.evolokCall((aBoolean, result) -> {
                        if (aBoolean) {
                            String getEvolokResult = result.getAsJsonObject().get("result").getAsString();
                            // A login requirement that also needs an entitlement is rewritten to
                            // the combined value. Only the paywall call below receives this
                            // adjusted value.
                            if (getEvolokResult.equalsIgnoreCase(getString(R.string.require_login))) {
                                if (result.getAsJsonObject().get("requireEntitlement").getAsBoolean()) {
                                    getEvolokResult = getString(R.string.require_login_with_entitlement);
                                }
                            }
                            if (getEvolokResult.equalsIgnoreCase(getString(R.string.allow_access))) {
                                EvolokHandling.evolokGetNotifier((aBoolean1, response) -> {
                                    if (aBoolean1) {
                                        try {
                                            if (response.code() == 200) {
                                                JSONObject jObj = new JSONObject(response.body().string());
                                                String string_message = jObj.getString("content");
                                                // An empty "content" shows no popup.
                                                if (!string_message.equalsIgnoreCase("")) {
                                                    // This reads the "result" field from the first
                                                    // response again rather than using the adjusted
                                                    // getEvolokResult.
                                                    String getEvolokResultGoArticle = result.getAsJsonObject().get("result").getAsString();
                                                    if (getEvolokResultGoArticle.equalsIgnoreCase(getString(R.string.require_login))) {
                                                        showEvolokPopup(pos, string_message);
                                                    } else if (getEvolokResultGoArticle.equalsIgnoreCase(getString(R.string.require_entitlement))) {
                                                        showEvolokPopup(pos, string_message);
                                                    } else if (getEvolokResultGoArticle.equalsIgnoreCase(getString(R.string.require_login_with_entitlement))) {
                                                        showEvolokPopup(pos, string_message);
                                                    } else if (getEvolokResultGoArticle.equalsIgnoreCase(getString(R.string.allow_access))) {
                                                        showEvolokNotifierPopup(mContext, string_message);
                                                    }
                                                }
                                            } else {
                                                // Any non-200 reply ends up here. The popup is shown
                                                // once, with an empty message, only after a login
                                                // tap, and the flag is cleared so later resumes do
                                                // not repeat it.
                                                textToSpeechFlag = true;
                                                if (isEvolokLoginClicked) {
                                                    isUserSubscribedUser = "";
                                                    showEvolokPopup(pos, "");
                                                    isEvolokLoginClicked = false;
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }, SharedPrefManager.read("EVOLOK_ARTICLES_COUNT", ""), SharedPrefManager.read("EVOLOK_ARTICLES_MAX", ""), SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", ""));

                            } else {

                                // Unlike the notifier branch, a non-200 reply or a failed call
                                // here does nothing.
                                EvolokHandling.evolokGetNotifierPaywall((aBoolean1, response) -> {
                                    try {
                                        if (aBoolean1) {
                                            if (response.code() == 200) {
                                                JSONObject jObj = new JSONObject(response.body().string());
                                                String string_message = jObj.getString("content");
                                                if (!string_message.equalsIgnoreCase("")) {
                                                    String getEvolokResultPaywall = result.getAsJsonObject().get("result").getAsString();
                                                    if (getEvolokResultPaywall.equalsIgnoreCase(getString(R.string.require_login))) {
                                                        showEvolokPopup(pos, string_message);
                                                    } else if (getEvolokResultPaywall.equalsIgnoreCase(getString(R.string.require_entitlement))) {
                                                        showEvolokPopup(pos, string_message);
                                                    } else if (getEvolokResultPaywall.equalsIgnoreCase(getString(R.string.require_login_with_entitlement))) {
                                                        showEvolokPopup(pos, string_message);
                                                    } else if (getEvolokResultPaywall.equalsIgnoreCase(getString(R.string.allow_access))) {
                                                        showEvolokNotifierPopup(mContext, string_message);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }, getEvolokResult, SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", ""));
                            }
                        }
                    }, mContext, list.get(pos).getStoryId(), list.get(pos).getIsPremium(), list.get(pos).getIsPaywall(), list.get(pos).getArticleSection(), list.get(pos).getArticleCategory(), list.get(pos).getStitle(), list.get(pos).getSlink(), getString(R.string.content_type_article), "");
                } else {
                    // With no connection, the story id is stored so the access check can be made
                    // later.
                    Util.saveEvolokOfflineStoryId(list.get(pos).getStoryId());
                }

            }
        } catch (Exception e) {
        }

        // Analytics are sent only when this flag was set before the resume. It is cleared
        // afterwards, so a plain resume does not send the screen again.
        if (RESUME_FROM_ACTIVITY_AND_BACK) {
            try {
                // A non-empty homeCategory overrides the gaSource mapping. If homeCategory,
                // gaSource or category is null, the exception is swallowed and nothing is sent.
                if (homeCategory.equalsIgnoreCase("")) {
                    // These labels must match the strings produced in getGASource.
                    if (gaSource.equalsIgnoreCase("Home") || gaSource.equalsIgnoreCase("Listing") || gaSource.equalsIgnoreCase("City") || gaSource.equalsIgnoreCase("Search") || gaSource.equalsIgnoreCase("Morning brief")) {
                        // The "morning brief" category is reported as "Daily Brief".
                        if (category.equalsIgnoreCase("morning brief")) {
                            Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, keyGASource, "Daily Brief", list.get(pos).getScategory(), list.get(pos).getStoryId(), list, pos);
                        } else {
                            Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, keyGASource, category, list.get(pos).getScategory(), list.get(pos).getStoryId(), list, pos);
                        }
                    } else if (gaSource.equalsIgnoreCase("Related")) {
                        Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, gaSource, null, list.get(pos).getAuthorImage(), list.get(pos).getStoryId(), list, pos);
                    } else {
                        Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, gaSource, null, list.get(pos).getScategory(), list.get(pos).getStoryId(), list, pos);
                    }
                } else {
                    Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, keyGASource, homeCategory, list.get(pos).getScategory(), list.get(pos).getStoryId(), list, pos);
                }

            } catch (Exception e) {
            }
        }
        RESUME_FROM_ACTIVITY_AND_BACK = false;
        // For a known target, the preference is written back unchanged rather than cleared, and
        // this article screen closes.
        String followNavigation = SharedPrefManager.read("pref_follow_redirection", "");
        if (followNavigation.equalsIgnoreCase("home")) {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (followNavigation.equalsIgnoreCase("bookmark")) {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (followNavigation.equalsIgnoreCase("notification")) {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (followNavigation.equalsIgnoreCase("settings")) {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
        setSavedCount("");
    }

    /**
     * This maps the caller tag in from to an analytics label. For example, from "story" with
     * source "home" gives "Home", and any other source gives "Listing". An unknown tag passes
     * source through unchanged. If from is null, gaSource keeps its previous value.
     */
    private void getGASource() {
        try {
            if (from.equalsIgnoreCase("last_read_items")) {
                gaSource = "Continue Reading";
            } else if (from.equalsIgnoreCase("story")) {
                if (source.equalsIgnoreCase("home")) {
                    gaSource = "Home";
                } else {
                    gaSource = "Listing";
                }
            } else if (from.equalsIgnoreCase("widget")) {
                gaSource = "Widget";
            } else if (from.equalsIgnoreCase("city")) {
                gaSource = "City";
            } else if (from.equalsIgnoreCase("author")) {
                gaSource = "Author Listing";
            } else if (from.equalsIgnoreCase("bookmark")) {
                gaSource = "Your saves";
            } else if (from.equalsIgnoreCase("related")) {
                gaSource = "Related";
            } else if (from.equalsIgnoreCase("search")) {
                gaSource = "Search";
            } else if (from.equalsIgnoreCase("video")) {
                gaSource = "Video";
            } else if (from.equalsIgnoreCase("Notification Center")) {
                gaSource = "Notification Center";
            } else if (from.equalsIgnoreCase("In Article")) {
                gaSource = "Webview";
            } else if (from.equalsIgnoreCase("Dynamic Article")) {
                gaSource = "Dynamic links";
            } else if (from.equalsIgnoreCase("morning brief")) {
                gaSource = "Morning brief";
            } else if (from.equalsIgnoreCase("notification")) {
                gaSource = "Notification";
            } else {
                gaSource = source;
            }

        } catch (Exception e) {
        }
    }

    /**
     * This overload shows the shared no-internet message.
     */
    public void showCustomToast() {
        ShareContent.showNoInternet(mContext);
    }

    /**
     * This overload shows an arbitrary message for the long duration.
     */
    public void showCustomToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
    }
}
