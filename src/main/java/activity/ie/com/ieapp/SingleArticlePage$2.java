/*
 * Listens to the article pager of SingleArticlePage and, on each page change, updates the shared
 * state and views of that activity and sends analytics events. A scroll-state change only records
 * an "Article Swipe" event with device and login attributes. Selecting a page stores the new index
 * in the activity's pos field, which every later step and every delayed callback reads. It then
 * runs a chain of blocks, most in their own try so a failure in one block does not stop the later
 * ones: an in-app review prompt at index 3, an EvolokHandling access check that may show a popup,
 * impression events for a visible premium box or city widget, and a debounced 300 ms article load.
 * The remaining blocks update the toolbar, bookmark and live-blog views, send article-click and
 * screen events keyed by the entry source, and send loadUrl("") to web views away from the current
 * page.
 */
package activity.ie.com.ieapp;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.ie.utility.CaptureUserData;
import com.ie.utility.EvolokHandling;
import com.ie.utility.MoEngageTab;
import com.ie.utility.MyTell;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Holds no state of its own beyond the activity reference, so every effect of these callbacks
 * lands in fields and views of SingleArticlePage.
 */
class SingleArticlePage$2 implements ViewPager.OnPageChangeListener {

    /**
     * Enclosing activity. Every field read or written below (pos, list, the web view maps, the
     * impression flags, the toolbar views) belongs to it, so these must be set up before the first
     * page event reaches this listener.
     */
    final SingleArticlePage this$0;

    SingleArticlePage$2(SingleArticlePage singleArticlePage) {
        this.this$0 = singleArticlePage;
    }

    /**
     * ViewPager calls this for each scroll-state transition (dragging, settling, idle), so one
     * swipe usually sends several Article Swipe events; the state value i is never checked.
     */
    @Override
    public void onPageScrollStateChanged(int i) {
        //article swipe moengage and firebase
        try {
            // deviceType becomes "Tablet" only when Util.DeviceType returns true; otherwise
            // whatever value the activity already held is sent unchanged.
            if (Util.DeviceType(this.this$0.mContext)) {
                this.this$0.deviceType = "Tablet";
            }
            String str = "User_type";
            String str2 = "Device_type";
            // The login flag defaults to false, so a missing preference is reported as "Not logged
            // in".
            if (SharedPrefManager.read("user_login_status", false)) {
                this.this$0.userType = "Logged in";
            } else {
                this.this$0.userType = "Not logged in";
            }
            // The same three attribute pairs (Platform, Device_type, User_type) go to both
            // MoEngageTab and Util's Firebase event, so both receive matching data; any exception
            // is swallowed and the swipe itself is unaffected.
            MoEngageTab.setMoEngageTapThreeAttribute(this.this$0.mContext, "Article Swipe", "Platform", "Android",
                    str2, this.this$0.deviceType, str, this.this$0.userType);
            Util.sendEventGAFirebaseThreeAttribute("Article Swipe",
                    "Platform", "Android", str2, this.this$0.deviceType, str, this.this$0.userType);
        } catch (Exception e) {

        }

    }

    /**
     * Scroll offsets are not used; all work happens on state changes and page selection.
     */
    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    /**
     * pos is the index of the newly selected entry in list. Storing it first matters because the
     * steps below index list, mapScroll and map3 through the activity's pos, and so do the
     * callbacks that run later.
     */
    @Override
    public void onPageSelected(int pos) {
        SingleArticlePage singleArticlePage = this.this$0;
        singleArticlePage.pos = pos;
        // ask for an in-app review when the page at index 3 is reached
        if (singleArticlePage.pos == 3) {
            // The check runs each time index 3 is selected, not once, so swiping away and back
            // requests the review flow again; whether the review sheet is actually shown is up to
            // the review API.
            final ReviewManager reviewManager = ReviewManagerFactory.create(this.this$0.mContext);
            reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
                // The app's own dialog is only a fallback for a failed review-flow request; a
                // successful launch ignores its completion result.
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    reviewManager.launchReviewFlow(this.this$0, reviewInfo).addOnCompleteListener(tsk -> {
                        //Nothing to do here
                    });
                } else {
                    // In the fallback dialog only the positive button acts, sending the user to
                    // the store through Util.redirectToPlayStore; the negative and neutral buttons
                    // and dismissal just close it.
                    new MaterialAlertDialogBuilder(this.this$0.mContext).setTitle(R.string.rate_app_title)
                            .setMessage(R.string.rate_app_message)
                            .setPositiveButton(R.string.rate_btn_pos, (dialog, which) -> Util.redirectToPlayStore(this.this$0.mContext))
                            .setNegativeButton(R.string.rate_btn_neg, (dialog, which) -> {})
                            .setNeutralButton(R.string.rate_btn_nut, (dialog, which) -> {})
                            .setOnDismissListener(dialog -> {})
                            .show();
                }
            });
        }
        try {
            //Taboola, Premium box, city widget
            {
                // These per-page flags are cleared on every selection so the premium-box and
                // city-widget impressions below can fire for the new page; isTaboolaSet is only
                // reset here.
                this.this$0.isTaboolaSet = false;
                this.this$0.isShownPremiumBox = false;
                this.this$0.isShownCityWidget = false;
                try {
                    // With a connection, evolokCall receives the story id, premium and paywall
                    // flags, section, category, title and link of the current entry plus the
                    // article content type; without one, only the story id is stored through
                    // Util.saveEvolokOfflineStoryId.
                    if (new WaitForInternetCallback(this.this$0).checkConnection()) {
                        EvolokHandling.evolokCall((isSuccess, element) -> {
                                    // The callback reads result and requireEntitlement from the
                                    // returned JSON element; when isSuccess is false nothing
                                    // further happens.
                                    if (isSuccess) {
                                        String access = element.getAsJsonObject().get("result").getAsString();
                                        // A require_login result is upgraded to
                                        // require_login_with_entitlement only when
                                        // requireEntitlement is true; with requireEntitlement
                                        // false it stays require_login. Only the local access
                                        // value changes, and the popup choice later reads result
                                        // from element again.
                                        if (access.equalsIgnoreCase(this.this$0.getString(R.string.require_login))
                                                && element.getAsJsonObject().get("requireEntitlement").getAsBoolean()) {
                                            access = this.this$0.getString(R.string.require_login_with_entitlement);
                                        }
                                        // allow_access fetches the notifier with the stored
                                        // article count, maximum and segment, each defaulting to
                                        // an empty string; any other access value goes to the
                                        // paywall notifier with that access value and the segment.
                                        if (access.equalsIgnoreCase(this.this$0.getString(R.string.allow_access))) {
                                            EvolokHandling.evolokGetNotifier((rp, response) -> {
                                                        try {
                                                            // A popup is considered only for a 200 response
                                                            // whose JSON body has a non-empty content field;
                                                            // parse or read errors are swallowed and show
                                                            // nothing.
                                                            if (rp && response.code() == 200) {
                                                                String popupHtml = new JSONObject(((ResponseBody) response.body()).string()).getString("content");
                                                                if (!popupHtml.equalsIgnoreCase("")) {

                                                                    // The three restricted results show the blocking
                                                                    // popup for the page at pos as read when this
                                                                    // response arrives, which can differ from the page
                                                                    // that started the request if the user swiped
                                                                    // meanwhile; allow_access shows the notifier popup
                                                                    // instead.
                                                                    String result = element.getAsJsonObject().get("result").getAsString();
                                                                    if (result.equalsIgnoreCase(this.this$0.getString(R.string.require_login)))
                                                                        this.this$0.showEvolokPopup(this.this$0.pos, popupHtml);
                                                                    else if (result.equalsIgnoreCase(this.this$0.getString(R.string.require_entitlement)))
                                                                        this.this$0.showEvolokPopup(this.this$0.pos, popupHtml);
                                                                    else if (result.equalsIgnoreCase(this.this$0.getString(R.string.require_login_with_entitlement)))
                                                                        this.this$0.showEvolokPopup(this.this$0.pos, popupHtml);
                                                                    else if (result.equalsIgnoreCase(this.this$0.getString(R.string.allow_access)))
                                                                        this.this$0.showEvolokNotifierPopup(this.this$0.mContext, popupHtml);
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                        }
                                                    }, SharedPrefManager.read("EVOLOK_ARTICLES_COUNT", ""),
                                                    SharedPrefManager.read("EVOLOK_ARTICLES_MAX", ""),
                                                    SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", ""));
                                        } else {
                                            // Same popup selection as the allow_access branch, but
                                            // on the paywall notifier's response; result is again
                                            // the raw value from element, not the upgraded access.
                                            EvolokHandling.evolokGetNotifierPaywall((rp, response) -> {
                                                        try {
                                                            if (rp && response.code() == 200) {
                                                                String popupHtml = new JSONObject(((ResponseBody) response.body()).string()).getString("content");
                                                                if (!popupHtml.equalsIgnoreCase("")) {

                                                                    String result = element.getAsJsonObject().get("result").getAsString();
                                                                    if (result.equalsIgnoreCase(this.this$0.getString(R.string.require_login)))
                                                                        this.this$0.showEvolokPopup(this.this$0.pos, popupHtml);
                                                                    else if (result.equalsIgnoreCase(this.this$0.getString(R.string.require_entitlement)))
                                                                        this.this$0.showEvolokPopup(this.this$0.pos, popupHtml);
                                                                    else if (result.equalsIgnoreCase(this.this$0.getString(R.string.require_login_with_entitlement)))
                                                                        this.this$0.showEvolokPopup(this.this$0.pos, popupHtml);
                                                                    else if (result.equalsIgnoreCase(this.this$0.getString(R.string.allow_access)))
                                                                        this.this$0.showEvolokNotifierPopup(this.this$0.mContext, popupHtml);
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                        }
                                                    }, access, SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", ""));
                                        }
                                    }
                                }, this.this$0.mContext,this.this$0.list.get(this.this$0.pos).getStoryId(),this.this$0.list.get(this.this$0.pos).getIsPremium(),
                        this.this$0.list.get(this.this$0.pos).getIsPaywall(),this.this$0.list.get(this.this$0.pos).getArticleSection(),this.this$0.list.get(this.this$0.pos).getArticleCategory(),
                        this.this$0.list.get(this.this$0.pos).getStitle(),this.this$0.list.get(this.this$0.pos).getSlink(),this.this$0.getString(R.string.content_type_article),"");
                    } else {
                        Util.saveEvolokOfflineStoryId(this.this$0.list.get(this.this$0.pos).getStoryId());
                    }

                } catch (Exception e) {
                    //dont handle any error
                }

                // Premium sign-up layouts are found by tag, so pos 2 looks up
                // "premiumSignUpLayout2"; a null result means no such view is under the pager and
                // no impression is sent.
                RelativeLayout relativeLayout = this.this$0.pager.findViewWithTag("premiumSignUpLayout" + pos);

                if (relativeLayout != null) {
                    // rect starts as the scroll view's hit rect, but getLocalVisibleRect
                    // overwrites it and returns true only if some part of the layout is visible,
                    // so only an on-screen box counts as a Blocker Impression.
                    Rect rect = new Rect();
                    this.this$0.mapScroll.get(pos).getHitRect(rect);
                    if (!this.this$0.isShownPremiumBox && relativeLayout.getLocalVisibleRect(rect)) {
                        // The flag is set before sending, keeping one impression per selection;
                        // the same event goes to Util's Firebase helper and to MoEngageTab, both
                        // with keyGASource as the source.
                        this.this$0.isShownPremiumBox = true;
                        Util.getInstance().firebasePremiumContent(this.this$0.mContext, this.this$0.keyGASource, "Blocker Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(this.this$0.mContext, "PREMIUM_CONTENT", "Blocker Impression",this.this$0.keyGASource);
                    }
                }

                // map3 holds the city-widget web view per page index; its impression uses the same
                // visibility test and sends the saved city_name, which defaults to an empty
                // string.
                if (this.this$0.map3.get(pos) != null) {
                    Rect rect = new Rect();
                    this.this$0.mapScroll.get(pos).getHitRect(rect);
                    if (!this.this$0.isShownCityWidget && this.this$0.map3.get(pos).getLocalVisibleRect(rect)) {
                        this.this$0.isShownCityWidget = true;
                        Util.getInstance().firebaseCityWidget(this.this$0.mContext, "Impression|Article Detail",SharedPrefManager.read("city_name", ""));
                        MoEngageTab.setMoEngageTapTwoAttribute(this.this$0.mContext,"ARTICLE_DETAIL", "preferred_city", SharedPrefManager.read("city_name", ""),"source", "Impression|Article Detail");
                    }
                }

                //Generate the user_id
                CaptureUserData.generateUserIdForFollow(this.this$0.mContext,this.this$0.list.get(this.this$0.pos).getSlink());
                // Ad views are reset on every selection, before the new article load is scheduled.
                this.this$0.resetAdViews();
                // Debounce: the pending load is cancelled and replaced. Selecting page 4 and then
                // page 5 within 300 ms removes the page 4 runnable, so loadArticle runs once,
                // after the last selection.
                this.this$0.handler.removeCallbacks(this.this$0.finalizer);
                this.this$0.finalizer = () -> {
                    // The runnable reads pos when it runs, not the pos passed to this call. An
                    // openInBrowser of "yes" in any case and with surrounding spaces, such as "
                    // YES ", skips the in-app load; null or any other value loads it.
                    String openInBrowser = this.this$0.list.get(this.this$0.pos).getOpenInBrowser();
                    if (openInBrowser == null || !openInBrowser.trim().equalsIgnoreCase("yes")) {
                        SingleArticlePage.loadArticle(this.this$0);
                    }
                };
                this.this$0.handler.postDelayed(this.this$0.finalizer, 300);
            }
        }
        catch (Exception e){
            //dont handle anything here.
        }

            //hide popup on page change
            if (this.this$0.llEvolokNotifier.getVisibility() == View.VISIBLE){
                // This runs outside the earlier try, so the notifier popup is hidden even when the
                // steps above threw.
                this.this$0.llEvolokNotifier.setVisibility(View.GONE);
            }

            // The new page starts with isScrollBottom false. Text-to-speech for the previous
            // article is stopped, and the voice button switched to its off icon, only while speech
            // is in progress.
            this.this$0.isScrollBottom = false;
            //stop read
            if (MyTell.mTts != null) {
                if (MyTell.mTts.isSpeaking()) {
                    MyTell.mTts.stop();
                    this.this$0.voice.setBackgroundResource(R.drawable.voice_off);
                }
            }
            //show/hide the requirements which should not show in case of open in browser
        try {
            // Text-size and voice controls are hidden for entries opened in a browser, using the
            // same trimmed, case-insensitive "yes" test as the delayed load; a null value shows
            // them.
            if (this.this$0.list.get(this.this$0.pos).getOpenInBrowser() != null && (this.this$0.list.get(this.this$0.pos).getOpenInBrowser().trim().equalsIgnoreCase("yes"))) {
                this.this$0.textsize.setVisibility(View.GONE);
                this.this$0.voice.setVisibility(View.GONE);
            } else {
                this.this$0.textsize.setVisibility(View.VISIBLE);
                this.this$0.voice.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {}

            try {
                // For these four categories the bookmark key is the title slug, or the title when
                // the slug is blank; other categories always use the title. Apostrophes become
                // spaces before the lookup, so "Don't stop" is checked as "Don t stop", and any
                // non-zero isAvailable result shows the bookmarked icon.
                if(this.this$0.category.equalsIgnoreCase("last_read_items") || this.this$0.category.equalsIgnoreCase("opinion") ||
                        this.this$0.category.equalsIgnoreCase("explained") || this.this$0.category.equalsIgnoreCase("custom_home_opinion")){
                    // A null slug throws here, and since it is caught, the bookmark icon keeps
                    // whatever it showed for the previous page.
                    if (this.this$0.list.get(this.this$0.pos).getTitleSlug().trim().equalsIgnoreCase("")) {
                        if (IEApplication.db.isAvailable(this.this$0.list.get(this.this$0.pos).getStitle().replaceAll("'", " ")) != 0) {
                            this.this$0.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        } else {
                            this.this$0.bookmark.setBackgroundResource(R.drawable.article_bookmark);
                        }
                    }else {
                        if (IEApplication.db.isAvailable(this.this$0.list.get(this.this$0.pos).getTitleSlug().replaceAll("'", " ")) != 0) {
                            this.this$0.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        } else {
                            this.this$0.bookmark.setBackgroundResource(R.drawable.article_bookmark);
                        }
                    }
                }else {
                    if (IEApplication.db.isAvailable(this.this$0.list.get(this.this$0.pos).getStitle().replaceAll("'", " ")) != 0) {
                        this.this$0.bookmark.setBackgroundResource(R.drawable.bookmarked);
                    } else {
                        this.this$0.bookmark.setBackgroundResource(R.drawable.article_bookmark);
                    }
                }
            } catch (Exception e) {
            }

        //live blogs are marked by sguid "live1" or "live2"
        try{
            // The badge's visibility is set on every page change, so it never carries over from
            // the previous page; a null sguid hides it.
            if(this.this$0.list.get(this.this$0.pos).getSguid()  != null){
                if(this.this$0.list.get(this.this$0.pos).getSguid() .trim().equalsIgnoreCase("live1") || this.this$0.list.get(this.this$0.pos).getSguid() .trim().equalsIgnoreCase("live2")){
                    this.this$0.liveBlog.setVisibility(View.VISIBLE);
                }else {
                    this.this$0.liveBlog.setVisibility(View.GONE);
                }
            }else{
                this.this$0.liveBlog.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }

        try {
            // source picks the category and view label sent with ARTICLE_CLICKED; for example,
            // source "home" with category custom_home_topstory sends "Top news" and "Home Page". A
            // source outside the listed values sends nothing and leaves cleverTapCategory
            // unchanged.
            if(this.this$0.source.equalsIgnoreCase("home")){
                if (this.this$0.category.equalsIgnoreCase("custom_home_topstory")) {
                    this.this$0.cleverTapCategory = "Top news";
                } else if (this.this$0.category.equalsIgnoreCase("custom_home_latestnews")) {
                    this.this$0.cleverTapCategory = "Latest news";
                } else {
                    this.this$0.cleverTapCategory = this.this$0.list.get(this.this$0.pos).getScategory();
                }
                // Each branch keeps relatedMainCategory equal to cleverTapCategory; the related
                // branch reads it back as its own category.
                this.this$0.relatedMainCategory = this.this$0.cleverTapCategory;
                MoEngageTab.setMoEngageTapArticleClicked(this.this$0.mContext,"ARTICLE_CLICKED", this.this$0.list.get(this.this$0.pos).getStoryId(),this.this$0.list.get(this.this$0.pos).getdDate(),
                        this.this$0.list.get(this.this$0.pos).getStitle(), this.this$0.cleverTapCategory,
                        this.this$0.list.get(this.this$0.pos).getSauthor(), this.this$0.list.get(this.this$0.pos).getSlink(),"NA","NA",
                        "NO","NA","Home Page","NO","NA",this.this$0.list.get(this.this$0.pos).getIsPremium(),this.this$0.list.get(this.this$0.pos).getIsPaywall());
            }else if(this.this$0.source.equalsIgnoreCase("listing")){
                this.this$0.cleverTapCategory = this.this$0.list.get(this.this$0.pos).getScategory();
                this.this$0.relatedMainCategory = this.this$0.cleverTapCategory;
                MoEngageTab.setMoEngageTapArticleClicked(this.this$0.mContext,"ARTICLE_CLICKED", this.this$0.list.get(this.this$0.pos).getStoryId(),this.this$0.list.get(this.this$0.pos).getdDate(),
                        this.this$0.list.get(this.this$0.pos).getStitle(), this.this$0.list.get(this.this$0.pos).getScategory(),
                        this.this$0.list.get(this.this$0.pos).getSauthor(), this.this$0.list.get(this.this$0.pos).getSlink(),"NA","Na",
                        "NO","NA","Listing View","NO","NA",this.this$0.list.get(this.this$0.pos).getIsPremium(),this.this$0.list.get(this.this$0.pos).getIsPaywall());
            }else if(this.this$0.source.equalsIgnoreCase("widget")){
                this.this$0.cleverTapCategory = this.this$0.list.get(this.this$0.pos).getScategory();
                this.this$0.relatedMainCategory = this.this$0.cleverTapCategory;
                MoEngageTab.setMoEngageTapArticleClicked(this.this$0.mContext,"ARTICLE_CLICKED", this.this$0.list.get(this.this$0.pos).getStoryId(),this.this$0.list.get(this.this$0.pos).getdDate(),
                        this.this$0.list.get(this.this$0.pos).getStitle(), this.this$0.list.get(this.this$0.pos).getScategory(),
                        this.this$0.list.get(this.this$0.pos).getSauthor(), this.this$0.list.get(this.this$0.pos).getSlink(),"NA","Na",
                        "NO","NA","widget","NO","NA",this.this$0.list.get(this.this$0.pos).getIsPremium(),this.this$0.list.get(this.this$0.pos).getIsPaywall());
            }else if(this.this$0.source.equalsIgnoreCase("morning_brief")){
                this.this$0.cleverTapCategory = this.this$0.list.get(this.this$0.pos).getScategory();
                this.this$0.relatedMainCategory = this.this$0.cleverTapCategory;
                MoEngageTab.setMoEngageTapArticleClicked(this.this$0.mContext,"ARTICLE_CLICKED", this.this$0.list.get(this.this$0.pos).getStoryId(),this.this$0.list.get(this.this$0.pos).getdDate(),
                        this.this$0.list.get(this.this$0.pos).getStitle(), this.this$0.list.get(this.this$0.pos).getScategory(),
                        this.this$0.list.get(this.this$0.pos).getSauthor(), this.this$0.list.get(this.this$0.pos).getSlink(),"NA","Na",
                        "NO","NA","Morning Brief","NO","NA",this.this$0.list.get(this.this$0.pos).getIsPremium(),this.this$0.list.get(this.this$0.pos).getIsPaywall());
            }else if(this.this$0.source.equalsIgnoreCase("search")){
                this.this$0.cleverTapCategory = this.this$0.list.get(this.this$0.pos).getScategory();
                this.this$0.relatedMainCategory = this.this$0.cleverTapCategory;
                MoEngageTab.setMoEngageTapArticleClicked(this.this$0.mContext,"ARTICLE_CLICKED", this.this$0.list.get(this.this$0.pos).getStoryId(),this.this$0.list.get(this.this$0.pos).getdDate(),
                        this.this$0.list.get(this.this$0.pos).getStitle(), this.this$0.list.get(this.this$0.pos).getScategory(),
                        this.this$0.list.get(this.this$0.pos).getSauthor(), this.this$0.list.get(this.this$0.pos).getSlink(),"NA","Na",
                        "NO","NA","Search View","NO","NA",this.this$0.list.get(this.this$0.pos).getIsPremium(),this.this$0.list.get(this.this$0.pos).getIsPaywall());
            }else if(this.this$0.source.equalsIgnoreCase("author")){
                this.this$0.cleverTapCategory = this.this$0.list.get(this.this$0.pos).getScategory();
                this.this$0.relatedMainCategory = this.this$0.cleverTapCategory;
                MoEngageTab.setMoEngageTapArticleClicked(this.this$0.mContext,"ARTICLE_CLICKED", this.this$0.list.get(this.this$0.pos).getStoryId(),this.this$0.list.get(this.this$0.pos).getdDate(),
                        this.this$0.list.get(this.this$0.pos).getStitle(), this.this$0.list.get(this.this$0.pos).getScategory(),
                        this.this$0.list.get(this.this$0.pos).getSauthor(), this.this$0.list.get(this.this$0.pos).getSlink(),"NA","Na",
                        "NO","NA","Author View","NO","NA",this.this$0.list.get(this.this$0.pos).getIsPremium(),this.this$0.list.get(this.this$0.pos).getIsPaywall());
            }else if(this.this$0.source.equalsIgnoreCase("related")){
                // Related entries reuse the category already held in relatedMainCategory and send
                // the "Article Page" label, "YES" and the intent's parent extra, where the other
                // branches send "NO" and "NA".
                this.this$0.cleverTapCategory = this.this$0.relatedMainCategory;
                this.this$0.relatedMainCategory = this.this$0.cleverTapCategory;
                MoEngageTab.setMoEngageTapArticleClicked(this.this$0.mContext,"ARTICLE_CLICKED",this.this$0.list.get(this.this$0.pos).getStoryId(),
                        this.this$0.list.get(this.this$0.pos).getdDate(), this.this$0.list.get(this.this$0.pos).getStitle(),
                        this.this$0.relatedMainCategory, this.this$0.list.get(this.this$0.pos).getSauthor(),
                        this.this$0.list.get(this.this$0.pos).getSlink(),"NA","Na","NO","NA","Article Page","YES",this.this$0.getIntent().getStringExtra("parent"),
                        this.this$0.list.get(this.this$0.pos).getIsPremium(),this.this$0.list.get(this.this$0.pos).getIsPaywall());
            }else if(this.this$0.source.equalsIgnoreCase("bookmark")){
                // Bookmark entries always report the fixed category "Saved articles", whatever the
                // story's own category is.
                this.this$0.cleverTapCategory = "Saved articles";
                this.this$0.relatedMainCategory = this.this$0.cleverTapCategory;
                MoEngageTab.setMoEngageTapArticleClicked(this.this$0.mContext, "ARTICLE_CLICKED", this.this$0.list.get(this.this$0.pos).getStoryId(), this.this$0.list.get(this.this$0.pos).getdDate(),
                        this.this$0.list.get(this.this$0.pos).getStitle(), "Saved articles", this.this$0.list.get(this.this$0.pos).getSauthor(),
                        this.this$0.list.get(this.this$0.pos).getSlink(), "NA", "Na", "NO", "NA", "Saved articles","NO","NA",
                        this.this$0.list.get(this.this$0.pos).getIsPremium(),this.this$0.list.get(this.this$0.pos).getIsPaywall());
            }

            }catch (Exception e){
        }

        try {
            // An empty homeCategory routes the screen event by gaSource; otherwise keyGASource and
            // homeCategory are used. Each call sends the story id with "|Swipe" appended, so story
            // 12345 goes out as "12345|Swipe", plus the whole list and pos.
            if (this.this$0.homeCategory.equalsIgnoreCase("")) {
                if (this.this$0.gaSource.equalsIgnoreCase("Home") || this.this$0.gaSource.equalsIgnoreCase("Listing")
                        || this.this$0.gaSource.equalsIgnoreCase("City") ||
                        this.this$0.gaSource.equalsIgnoreCase("Search") || this.this$0.gaSource.equalsIgnoreCase("Morning brief")) {
                    // For the five listed gaSource values, the category "morning brief" is sent as
                    // "Daily Brief"; any other category is passed as it is.
                    if (this.this$0.category.equalsIgnoreCase("morning brief")) {
                        Util.getInstance().sendScreensGAFirebaseArticlePage(this.this$0.mContext, this.this$0.keyGASource,
                                "Daily Brief", this.this$0.list.get(this.this$0.pos).getScategory(),
                                this.this$0.list.get(this.this$0.pos).getStoryId() + "|Swipe",
                                this.this$0.list, this.this$0.pos);
                    }else {
                        Util.getInstance().sendScreensGAFirebaseArticlePage(this.this$0.mContext, this.this$0.keyGASource, this.this$0.category,
                                this.this$0.list.get(this.this$0.pos).getScategory(),
                                this.this$0.list.get(this.this$0.pos).getStoryId() + "|Swipe",
                                this.this$0.list, this.this$0.pos);
                    }
                } else if (this.this$0.gaSource.equalsIgnoreCase("Related")) {
                    // Related and any unmatched gaSource send gaSource itself instead of
                    // keyGASource, with null in the category slot.
                    Util.getInstance().sendScreensGAFirebaseArticlePage(this.this$0.mContext, this.this$0.gaSource, null,
                            this.this$0.list.get(this.this$0.pos).getAuthorImage(),
                            this.this$0.list.get(this.this$0.pos).getStoryId() + "|Swipe",
                            this.this$0.list, this.this$0.pos);
                } else {
                    Util.getInstance().sendScreensGAFirebaseArticlePage(this.this$0.mContext, this.this$0.gaSource, null,
                            this.this$0.list.get(this.this$0.pos).getScategory(),
                            this.this$0.list.get(this.this$0.pos).getStoryId() + "|Swipe",
                            this.this$0.list, this.this$0.pos);

                    }
            } else {
                Util.getInstance().sendScreensGAFirebaseArticlePage(this.this$0.mContext, this.this$0.keyGASource, this.this$0.homeCategory,
                        this.this$0.list.get(this.this$0.pos).getScategory(), this.this$0.list.get(this.this$0.pos).getStoryId() + "|Swipe",
                        this.this$0.list, this.this$0.pos);
            }
        } catch (Exception e) {
        }

            //unload web views more than one page away from the current one
        if (this.this$0.webView != null) {
                try {
                    if (this.this$0.map != null) {
                        // Each web view in map whose page key lies outside pos-1..pos+1 is sent
                        // loadUrl(""). With pos 5, keys 4, 5 and 6 are left alone and keys 2 or 8
                        // get the call. An exception on one entry, such as a null value, ends the
                        // walk for this map.
                        for (Integer key : this.this$0.map.keySet()) {
                            if (key != pos &&
                                    key != pos - 1 &&
                                    key != pos + 1) {
                                // key is unboxed for the comparisons, so on the first page pos - 1
                                // is -1 and simply matches no key.
                                this.this$0.map.get(key).loadUrl("");
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }

            // map2 is walked the same way, gated by webView2 being non-null rather than by the map
            // itself.
            if (this.this$0.webView2 != null) {
                try {
                    if (this.this$0.map2 != null) {
                        for (Integer key : this.this$0.map2.keySet()) {
                            if (key != pos &&
                                    key != pos - 1 &&
                                    key != pos + 1) {
                                this.this$0.map2.get(key).loadUrl("");
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }

            // map3, the city-widget views, is walked the same way and gated by webView3. Each map
            // has its own try, so a failure in one still lets the next map be processed.
            if (this.this$0.webView3 != null) {
                try {
                    if (this.this$0.map3 != null) {
                        for (Integer key : this.this$0.map3.keySet()) {
                            if (key != pos &&
                                    key != pos - 1 &&
                                    key != pos + 1) {
                                this.this$0.map3.get(key).loadUrl("");
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }
        }
}
