package com.lanrinia.android.oldcode.ieapp;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn;
import com.lanrinia.android.oldcode.utility.CaptureUserData;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.MyTell;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleArticlePage extends BaseActivity {
    boolean textToSpeechMetring;
    boolean textToSpeechFlag;
    SharedPreferences sp_text_to_speech;
    boolean isEvolokLoginClicked;
    private Context mContext;
    int pos;
    String deviceType;
    String userType;
    BottomSheetBehavior bottomSheetBehavior;
    android.webkit.WebView webView;
    android.webkit.WebView webView2;
    android.webkit.WebView webView3;
    Map<Integer, android.webkit.WebView> map;
    Map<Integer, android.webkit.WebView> map2;
    Map<Integer, android.webkit.WebView> map3;
    AppCompatCheckBox checkbox1, checkbox2, checkbox3;
    TextView authorName1, authorName2, authorName3;
    LinearLayout emailLayout;
    EditText enterEmail;
    TextView tvSubscribe;
    View view1, view2;
    ViewPager pager;
    TextView savedCount;


    ArrayList<ItemModelStory> list;
    ArrayList<CategoriesBean> categoryList;

    public void setSavedCount(String fromWhere) {
        // With "YES" (the default) the badge shows the local database count. Otherwise a cached
        // server count is adjusted in place: "inserted" adds one, "removed" subtracts one, and any
        // other value just redisplays it. For example, a stored "3" plus "removed" writes and
        // shows "2".
        if (SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } else {
            // parseInt throws if the stored value is not a plain integer.
            int count = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0"));
            if (fromWhere.equals("inserted")) {
                count++;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
            } else if (fromWhere.equals("removed")) {
                count--;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
            }

            // Zero or a negative count hides the badge instead of showing a number.
            if (count > 0) {
                savedCount.setText("" + count);
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        }
    }

    void getCategory() {
        try {
            categoryList = new ArrayList<>();
            categoryList = IEApplication.db.retriveCategory();
            for (int i = 0; i < categoryList.size(); i++) {
                // Only the first entry named "breaking" is removed, compared trimmed and
                // case-insensitively. Breaking right after the removal also avoids reading past
                // the shifted index.
                if ("breaking".equalsIgnoreCase(categoryList.get(i).getsCategory().trim())) {
                    categoryList.remove(i);
                    break;
                }
            }
        } catch (Exception ignored) {

        }
    }

    // Applies the stored font size to the web views of the current page and its neighbours.
    private void setTextZoom(int pos) {
        if (webView != null) {
            try {
                if (map != null) {
                    for (Integer posT : map.keySet()) {

                        // Only the current page and its two neighbours are updated, e.g. pos 5
                        // updates 4, 5 and 6, with a default font size of 18. Each map has its own
                        // try, so a failure in one still lets the others update.
                        if (posT == pos || posT == (pos - 1) || posT == (pos + 1)) {
                            android.webkit.WebView wb_temp = map.get(posT);
                            wb_temp.getSettings().setDefaultFontSize(SharedPrefManager.read("text_size", 18));
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        if (webView2 != null) {
            try {
                if (map2 != null) {
                    for (Integer posT : map2.keySet()) {

                        if (posT == pos || posT == (pos - 1) || posT == (pos + 1)) {
                            android.webkit.WebView wb_temp = map2.get(posT);
                            wb_temp.getSettings().setDefaultFontSize(SharedPrefManager.read("text_size", 18));
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        if (webView3 != null) {
            try {
                if (map3 != null) {
                    for (Integer posT : map3.keySet()) {

                        if (posT == pos || posT == (pos - 1) || posT == (pos + 1)) {
                            android.webkit.WebView wb_temp = map3.get(posT);
                            wb_temp.getSettings().setDefaultFontSize(SharedPrefManager.read("text_size", 18));
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    private void speech(String story_app) {
        try {
            // deviceType is only assigned here for tablets; on other devices the field's current
            // value is sent with the event.
            if (Util.DeviceType(mContext)) {
                deviceType = "Tablet";
            }

            if (SharedPrefManager.read("user_login_status", false)) {
                userType = "Logged in";
            } else {
                userType = "Not logged in";
            }
            MoEngageTab.setMoEngageTapThreeAttribute(mContext, "Text_to_Speech", "Platform", "Android", "Device_type", deviceType, "User_type", userType);
            Util.sendEventGAFirebaseThreeAttribute("Text_to_Speech", "Platform", "Android", "Device_type", deviceType, "User_type", userType);
        } catch (Exception ignored) {
        }

        // Strip markup and "also read" links that should not be read aloud.
        try {
            story_app = story_app.replaceAll("<div([^<]*)</div>", "");
            story_app = story_app.replaceAll("<script([^<]*)</script>", "");
            story_app = story_app.replaceAll(">\\s*<", "><");
            story_app = story_app.replaceAll("<br \\/>", "");
            // The matcher keeps scanning the text as it was before the loop. Each replace swaps
            // every copy of that link for a paragraph holding only its label, so the link text is
            // still spoken.
            story_app = story_app.replaceAll("<blockquote([^\\\\s>/]+).*?>([^>]+)(.*?)</blockquote>", "");
            story_app = story_app.replaceAll("<img([^<]*)/>", "");
            story_app = story_app.replaceAll("ALSO READ:", "");
            story_app = story_app.replaceAll("Also read", "");
            story_app = story_app.replaceAll("Also read:", "");
            story_app = story_app.replaceAll("Also read |", "");
            story_app = story_app.replaceAll("Also read|", "");
            story_app = story_app.replaceAll("READ |:", "");

            Pattern p = Pattern.compile("<a[^>]*>(.*?)</a>");
            Matcher m = p.matcher(story_app);
            while (m.find()) {
                CharSequence replaceText = "<p>" + m.group(1) + "</p>";
                story_app = story_app.replace(m.group(), replaceText);
            }
        } catch (Exception e) {
        }

        // Queue each paragraph as its own utterance.
        try {
            // The utterance ID is the paragraph text itself, so two identical paragraphs share an
            // ID. QUEUE_ADD appends to whatever is already queued rather than interrupting it.
            String[] paragraphArray = story_app.split("</p>");
            for (String s : paragraphArray) {
                HashMap<String, String> myHashAlarm = new HashMap<>();
                myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, s);

                if (sp_text_to_speech != null) {
                    // The rate is read once per paragraph from the speech preferences, defaulting
                    // to 1.0. With no preferences object the engine keeps its current rate.
                    MyTell.mTts.setSpeechRate(Float.parseFloat("" + sp_text_to_speech.getFloat("text_to_speech_rate", 1.0f)));
                }


                // Html.fromHtml removes any tags left in the paragraph so only plain text is
                // spoken.
                MyTell.mTts.speak(Html.fromHtml(s).toString(), TextToSpeech.QUEUE_ADD, myHashAlarm);
            }
        } catch (Exception e) {
        }
    }

    private void followAuthorData() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Names and slugs are split on "|" and paired by index, so the slug list must be at least
        // as long as the name list.
        final String[] authorArray = list.get(pos).getSauthor().split("\\|");
        final String[] authorArraySlug = list.get(pos).getAuthorSlug().split("\\|");
        // Reset every box first so the previous article's selections do not carry over.
        checkbox1.setChecked(false);
        checkbox2.setChecked(false);
        checkbox3.setChecked(false);

        // An author is offered only when following is enabled for the slug and it is not already
        // followed. Each offered author starts checked.
        if (authorArray.length > 0 && Util.isFollowVisible(authorArraySlug[0].trim()) && !Util.isAuthorFollowed(authorArraySlug[0])) {
            authorName1.setText(authorArray[0]);
            authorName1.setVisibility(View.VISIBLE);
            checkbox1.setVisibility(View.VISIBLE);
            checkbox1.setChecked(true);
        } else {
            authorName1.setVisibility(View.GONE);
            checkbox1.setVisibility(View.GONE);
        }
        if (authorArray.length > 1 && Util.isFollowVisible(authorArraySlug[1].trim()) && !Util.isAuthorFollowed(authorArraySlug[1])) {
            authorName2.setText(authorArray[1]);
            authorName2.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            checkbox2.setVisibility(View.VISIBLE);
            checkbox2.setChecked(true);
        } else {
            authorName2.setVisibility(View.GONE);
            checkbox2.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }
        if (authorArray.length > 2 && Util.isFollowVisible(authorArraySlug[2].trim()) && !Util.isAuthorFollowed(authorArraySlug[2])) {
            authorName3.setText(authorArray[2]);
            authorName3.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            checkbox3.setVisibility(View.VISIBLE);
            checkbox3.setChecked(true);
        } else {
            authorName3.setVisibility(View.GONE);
            checkbox3.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        // With a single author the box is hidden but stays checked if it was offered, so
        // subscribing still follows that author.
        if (authorArray.length == 1) {
            checkbox1.setVisibility(View.GONE);
        }
        // The email field is shown only when no email is stored for the user.
        if (CaptureUserData.email(mContext).equalsIgnoreCase("")) {
            emailLayout.setVisibility(View.VISIBLE);
            enterEmail.setText("");
        } else {
            emailLayout.setVisibility(View.GONE);
        }


        // Setting the listener again replaces the one from the previous call, so it always uses
        // this article's authors.
        tvSubscribe.setOnClickListener(v -> {
            String email = "";
            // Email is validated only when the field is visible; otherwise an empty string is sent
            // and the stored one applies.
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

            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            Util.hideKeyboard(this);

            // Each checked author is saved by a separate request with its own callback and toast.
            if (checkbox1.isChecked() && authorArray.length > 0) {
                String finalEmail = email;
                CaptureUserData.saveSettings(() -> {

                    // The callback looks up the label on whichever page is current when it runs,
                    // not on pos. The label stays visible only while some author on that page can
                    // still be followed.
                    TextView textView = pager.findViewWithTag("followAuthor" + pager.getCurrentItem());
                    textView.setVisibility(View.GONE);

                    for (String s1 : authorArraySlug) {
                        if (!Util.isAuthorFollowed(s1.trim()) && Util.isFollowVisible(s1.trim())) {
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                    Toast.makeText(mContext, getString(R.string.thanks_for_following) + " " + authorArray[0], Toast.LENGTH_LONG).show();
                }, mContext, "1", authorArraySlug[0], Util.getAuthorId(authorArraySlug[0]), authorArray[0], Util.getAuthorUrl(authorArraySlug[0])
                        , finalEmail);
            }
            if (checkbox2.isChecked() && authorArray.length > 1) {
                String finalEmail = email;
                CaptureUserData.saveSettings(() -> {
                    TextView textView = pager.findViewWithTag("followAuthor" + pager.getCurrentItem());
                    textView.setVisibility(View.GONE);
                    for (String s1 : authorArraySlug) {
                        if (!Util.isAuthorFollowed(s1.trim()) && Util.isFollowVisible(s1.trim()))
                            textView.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(mContext, getString(R.string.thanks_for_following) + " " + authorArray[1], Toast.LENGTH_LONG).show();
                }, mContext, "1", authorArraySlug[1],  Util.getAuthorId(authorArraySlug[1]), authorArray[1], Util.getAuthorUrl(authorArraySlug[1])
                        , finalEmail);
            }
            if (checkbox3.isChecked() && authorArray.length > 2) {
                String finalEmail1 = email;
                CaptureUserData.saveSettings(() -> {
                    TextView textView = pager.findViewWithTag("followAuthor" + pager.getCurrentItem());
                    textView.setVisibility(View.GONE);
                    for (String s1 : authorArraySlug) {
                        if (!Util.isAuthorFollowed(s1.trim()) && Util.isFollowVisible(s1.trim()))
                            textView.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(mContext, getString(R.string.thanks_for_following) + " " + authorArray[2], Toast.LENGTH_LONG).show();
                }, mContext, "1", authorArraySlug[2], Util.getAuthorId(authorArraySlug[2])
                        , authorArray[2], Util.getAuthorUrl(authorArraySlug[2])
                        , finalEmail1);
            }
        });
    }

    private void showEvolokPopup(int position, String evolokResponse) {
        // An active digital or combo subscription, or an empty response, removes the blocker and
        // allows text to speech. Otherwise the article is metered and the blocker is shown.
        if (SharedPrefManager.read("isDigitalActive", false) || SharedPrefManager.read("isComboActive", false)) {
            textToSpeechFlag = true;
            textToSpeechMetring = false;
            hideEvolokBlocker(position);
        } else if (evolokResponse == null || evolokResponse.equalsIgnoreCase("")) {
            textToSpeechFlag = true;
            textToSpeechMetring = false;
            hideEvolokBlocker(position);
        } else {
            textToSpeechFlag = false;
            textToSpeechMetring = true;
            // Every view is found by tag plus position, so the page at that position must be
            // attached to the pager when this runs.
            RelativeLayout rlEvolok = pager.findViewWithTag("evolokMainLayout" + position);
            rlEvolok.setVisibility(View.VISIBLE);
            LinearLayout llHideForPremium = pager.findViewWithTag("llHideForPremium" + position);
            llHideForPremium.setVisibility(View.GONE);
            LinearLayout llShareButton = pager.findViewWithTag("shareLayout" + position);
            llShareButton.setVisibility(View.GONE);
            LinearLayout llRelatedArticles = pager.findViewWithTag("relatedLayout" + position);
            llRelatedArticles.setVisibility(View.GONE);
            LinearLayout myWebViewContainer = pager.findViewWithTag("llWebviewHeight" + position);

            // PREMIUM_MARGIN is in dp (default 150) and is converted to pixels. The container gets
            // 50 extra raw pixels, e.g. 150dp at density 2.0 gives 300px for the shadow and 350px
            // for the container.
            int myPremiumMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(SharedPrefManager.read("PREMIUM_MARGIN", "150")), getResources().getDisplayMetrics());
            ViewGroup.LayoutParams params = myWebViewContainer.getLayoutParams();

            params.height = myPremiumMargin + 50;
            myWebViewContainer.setLayoutParams(params);

            ImageView ivEvolokShaddow = pager.findViewWithTag("evolokShadow" + position);
            ViewGroup.LayoutParams params2 = ivEvolokShaddow.getLayoutParams();
            params2.height = myPremiumMargin;

            LinearLayout notifierBg = pager.findViewWithTag("notifierBg" + position);
            TextView evolokTV1 = pager.findViewWithTag("evolokTV1" + position);
            TextView evolokTV2 = pager.findViewWithTag("evolokTV2" + position);
            TextView evolokTV3 = pager.findViewWithTag("evolokTV3" + position);
            TextView evolokTV4 = pager.findViewWithTag("evolokTV4" + position);
            LinearLayout hideLoginLayout = pager.findViewWithTag("bottomlayout" + position);

            try {
                // getString throws if any of the five keys is missing. Views already filled stay
                // as set, and no login listener is attached.
                JSONObject jObj = new JSONObject(evolokResponse);
                String type = jObj.getString("type");
                String h1 = jObj.getString("h1");
                String h2 = jObj.getString("h2");
                String CTA1 = jObj.getString("CTA1");
                String already = jObj.getString("AlreadyLoggedin");
                evolokTV1.setText(h1);
                evolokTV2.setText(h2);

                evolokTV3.setText(CTA1);
                evolokTV4.setText(already);

                if (SharedPrefManager.read("nightmode", false)) {
                    notifierBg.setBackgroundResource(R.drawable.evolock_sso_bg_selector_night);
                } else {
                    notifierBg.setBackgroundResource(R.drawable.evolock_sso_bg_selector);
                }


                if (type.equalsIgnoreCase(getString(R.string.type_subscribe))) {
                    hideLoginLayout.setVisibility(View.GONE);
                } else {
                    hideLoginLayout.setVisibility(View.VISIBLE);
                }

                // This check decides the final visibility, overriding the one above. The login row
                // is hidden only for a logged-in user with the digital subscribe type.
                if (!Util.checkIfLoggedIn() || !type.equalsIgnoreCase(getString(R.string.subscribe_digital))) {
                    hideLoginLayout.setVisibility(View.VISIBLE);
                } else {
                    hideLoginLayout.setVisibility(View.GONE);
                }

                LinearLayout loginEvolik = pager.findViewWithTag("loginEvolok" + position);
                loginEvolik.setOnClickListener(view -> {
                    // The blocker is removed before navigating, so it is already gone when the
                    // user returns.
                    hideEvolokBlocker(position);
                    if (type.equalsIgnoreCase(getString(R.string.subscribe_digital))) {
                        String myUrl = "";
                        try {
                            myUrl = SharedPrefManager.read("EVOLOK_SSO_DIGITAL_REDIRECT_URL", "");
                        } catch (Exception ignored) {

                        }
                        // The digital subscribe type uses its own redirect URL; an empty URL is
                        // passed on when none is stored.
                        intentCall(mContext, myUrl, type);
                    } else if (type.equalsIgnoreCase(getString(R.string.type_subscribe))) {
                        String myUrl2 = "";
                        try {
                            myUrl2 = SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "");
                        } catch (Exception ignored) {

                        }
                        intentCall(mContext, myUrl2, type);
                    } else {
                        // Other types open the sign-in screen. The flag records that login was
                        // started from this article.
                        Intent intent = new Intent(mContext, EvolokSignIn.class);
                        intent.putExtra("from", "FROM_ARTICLE");
                        startActivity(intent);
                        overridePendingTransition(0, 0);

                        isEvolokLoginClicked = true;
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    private void intentCall(Context context, String myUrl, String type) {
        try {
            // A logged-in user on the digital type gets the in-app page only when combo is active
            // or digital is not, and the epaper is not active. Otherwise the general redirect URL
            // opens in a browser and myUrl is ignored.
            if (Util.checkIfLoggedIn() && type.equalsIgnoreCase(getString(R.string.subscribe_digital))) {
                if ((SharedPrefManager.read("isComboActive", false) || !SharedPrefManager.read("isDigitalActive", false)) &&
                        !SharedPrefManager.read("isEpaperActive", false)) {
                    Intent intent = new Intent(context, WebPage.class);
                    intent.putExtra("url", myUrl);
                    intent.putExtra("category", "evolok_subscription");
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "")));
                    startActivity(browserIntent);
                }
            } else {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
                startActivity(browserIntent);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * This undoes everything showEvolokPopup hides, and MATCH_PARENT removes the premium height
     * clip. It needs the same tagged views at this position.
     */
    private void hideEvolokBlocker(int position) {
        RelativeLayout rlEvolok = pager.findViewWithTag("evolokMainLayout" + position);
        rlEvolok.setVisibility(View.GONE);
        LinearLayout llHideForPremium = pager.findViewWithTag("llHideForPremium" + position);
        llHideForPremium.setVisibility(View.VISIBLE);
        LinearLayout llShareButton = pager.findViewWithTag("shareLayout" + position);
        llShareButton.setVisibility(View.VISIBLE);
        LinearLayout llRelatedArticles = pager.findViewWithTag("relatedLayout" + position);
        llRelatedArticles.setVisibility(View.VISIBLE);
        LinearLayout myWebViewContainer = pager.findViewWithTag("llWebviewHeight" + position);
        ViewGroup.LayoutParams params = myWebViewContainer.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        myWebViewContainer.setLayoutParams(params);
        llRelatedArticles.setVisibility(View.VISIBLE);
    }



}
