/*
 * Static helpers behind the app's article screens. They share stories through Android send
 * intents, deep links built with Firebase Dynamic Links, and app-specific packages that fall back
 * to a chooser or a web page. They also toggle bookmarks in the shared IEApplication.db store
 * while updating the bookmark icon, badge and analytics. Further helpers turn "yyyy-MM-dd
 * HH:mm:ss" strings into display formats or relative ages, queue article text on the shared
 * MyTell.mTts speech engine, open the alerts and e-paper screens, and animate the e-paper icon.
 * Most methods swallow their own exceptions, so callers get no error signal.
 */
package com.ie.utility;

import activity.ie.com.ieapp.AlertsZone;
import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.WebPage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.ie.bean.ItemModelStory;
import com.ie.bean.PodcastBean;
import com.ie.epaper.activities.EpaperHome;
import com.ie.epaper.sso.EvolokEpaperHome;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Holds no fields. Every method is static, and state lives in IEApplication.db, MyTell.mTts and
 * SharedPreferences.
 */
public class ShareContent {


    /**
     * Shares a story link through the system chooser, then logs an ARTICLE/SHARE analytics event
     * keyed by the story id.
     */
    public static void shareAll(Context c, String sSubject, String sLink, String sStoryId) {
        try {

            StringBuilder shareSubject = new StringBuilder();
            shareSubject.append(sLink);
            // The message text is the link followed by a fixed promotional footer that ends in an
            // app download link.
            shareSubject.append(" \n\nShared by Daily Courier android app \nClick here to download \nhttps://dl.dailycourier.example/shareDL");
            String fansWord = shareSubject.toString();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + sSubject);
            share.putExtra(Intent.EXTRA_TEXT, fansWord);
            // createChooser makes the user pick a target app each time, even if a default handler
            // for text/plain is set.
            c.startActivity(Intent.createChooser(share, "Share this article via daily courier android app"));
        } catch (Exception e) {
        }
        // Kept in its own try so the share event is logged even when building or starting the
        // chooser fails.
        try {
            Util.getInstance().sendEventGAFirebase(c, "ARTICLE", "SHARE", sStoryId);
        } catch (Exception e) {
        }
    }

    /**
     * Shares arbitrary text under a fixed subject line. Unlike the other share methods it adds no
     * footer and logs no analytics event.
     */
    public static void shareAllElectionUrl(Context c, String sSubject) {
        try {

            StringBuilder shareSubject = new StringBuilder();
            shareSubject.append(sSubject);
            String fansWord = shareSubject.toString();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Election Results 2019");
            share.putExtra(Intent.EXTRA_TEXT, fansWord);
            c.startActivity(Intent.createChooser(share, "Share this via daily courier android app"));
        } catch (Exception e) {
        }
    }


    /**
     * Podcast variant of shareAll: the link, title and story id all come from the bean at
     * sPosition.
     */
    public static void shareAll(Context c, ArrayList<PodcastBean> beanList, int sPosition) {
        try {

            StringBuilder shareSubject = new StringBuilder();
            // An out-of-range sPosition throws here. The catch below swallows it, so nothing is
            // shared.
            shareSubject.append(beanList.get(sPosition).getSlink());
            shareSubject.append(" \n\nShared by Daily Courier android app \nClick here to download \nhttps://dl.dailycourier.example/shareDL");
            String fansWord = shareSubject.toString();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + beanList.get(sPosition).getStitle());
            share.putExtra(Intent.EXTRA_TEXT, fansWord);
            c.startActivity(Intent.createChooser(share, "Utility this via daily courier"));
        } catch (Exception e) {
        }
        try {
            // The list is indexed again, so a bad sPosition also makes this try fail silently and
            // no event is logged.
            Util.getInstance().sendEventGAFirebase(c, "ARTICLE", "SHARE", beanList.get(sPosition).getStoryId());
        } catch (Exception e) {
        }
    }


    // share with short dynamic links
    public static void shareWithDynamicLink(String sImageUrl, String sDescription, Context c, String sSubject, String sLink, String sStoryId) {
        // Two steps: build a long dynamic link locally, then ask Firebase for a short form
        // asynchronously. The share intent is sent only from the completion callback.
        try {
            // Wraps sLink in a long dynamic link with Android and iOS app parameters and social
            // preview tags taken from the title, description and image URL.
            Uri uri = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(sLink))
                    .setDynamicLinkDomain("links.dailycourier.example")
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.dailycourier.android").build())
                    .setIosParameters(new DynamicLink.IosParameters.Builder("com.dailycourier.iphone").setAppStoreId("YOUR_APP_STORE_ID").build())
                    .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(sSubject).setDescription(sDescription).setImageUrl(Uri.parse(sImageUrl)).build())
                    .buildDynamicLink().getUri();


            // The long link is rebuilt from its string form and sent to Firebase to be shortened.
            // The result arrives later in onComplete.
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(Uri.parse(uri.toString()))
                    .buildShortDynamicLink()
                    .addOnCompleteListener((Activity) c, new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(Task<ShortDynamicLink> task) {
                            // There are three outcomes. Success with a short link puts that link
                            // in the footer. Success with a null link, or failure, uses the fixed
                            // download footer instead.
                            if (task.isSuccessful()) {
                                // Short link created
                                Uri shortLink = task.getResult().getShortLink();
                                task.getResult().getPreviewLink();
                                if (shortLink != null) {

                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("text/plain");
                                    share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + sSubject);
                                    // The short link replaces the usual download address, so
                                    // recipients get a link that routes through the dynamic-link
                                    // domain.
                                    share.putExtra(Intent.EXTRA_TEXT, sLink + " \n\nShared by Daily Courier android app. \nClick here to download \n" + shortLink);
                                    c.startActivity(Intent.createChooser(share, "Share this article via daily courier android app"));
                                } else {
                                    // A successful task with no short link gets the same text as a
                                    // failed request.
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("text/plain");
                                    share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + sSubject);
                                    share.putExtra(Intent.EXTRA_TEXT, sLink + " \n\nShared by Daily Courier android app \nClick here to download \nhttps://dl.dailycourier.example/shareDL");
                                    c.startActivity(Intent.createChooser(share, "Share this article via daily courier android app"));

                                }

                            } else {
                                // A failed shortening request still shares, using the plain link
                                // and fixed footer.
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("text/plain");
                                share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + sSubject);
                                share.putExtra(Intent.EXTRA_TEXT, sLink + " \n\nShared by Daily Courier android app \nClick here to download \nhttps://dl.dailycourier.example/shareDL");
                                c.startActivity(Intent.createChooser(share, "Share this article via daily courier android app"));

                            }
                        }
                    });

            // Runs right after the request is issued, before the short link exists. It is
            // therefore logged even if the callback never runs, but skipped if anything above
            // threw.
            Util.getInstance().sendEventGAFirebase(c, "ARTICLE", "SHARE", sStoryId);
        } catch (Exception e) {
        }
    }

    // notification
    public static void shareFromNotification(String sImageUrl, String sDescription, Context c, String sSubject, String sLink, String sStoryId) {
        // Same two-step dynamic-link flow as shareWithDynamicLink, except the share intents carry
        // FLAG_ACTIVITY_NEW_TASK. The analytics call also sits in a separate try, so it runs even
        // if link building fails.
        try {
            Uri uri = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(sLink))
                    .setDynamicLinkDomain("links.dailycourier.example")
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.dailycourier.android").build())
                    .setIosParameters(new DynamicLink.IosParameters.Builder("com.dailycourier.iphone").setAppStoreId("YOUR_APP_STORE_ID").build())
                    .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(sSubject).setDescription(sDescription).setImageUrl(Uri.parse(sImageUrl)).build())
                    .buildDynamicLink().getUri();


            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(Uri.parse(uri.toString()))
                    .buildShortDynamicLink()
                    .addOnCompleteListener((Activity) c, new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(Task<ShortDynamicLink> task) {
                            if (task.isSuccessful()) {
                                // Short link created
                                Uri shortLink = task.getResult().getShortLink();
                                if (shortLink != null) {

                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    // The new-task flag is set on the wrapped share intent only.
                                    // The chooser intent created below does not get it.
                                    share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    share.setType("text/plain");
                                    share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + sSubject);
                                    // Only one line break separates the link and the footer here,
                                    // while the fallback texts below use two.
                                    share.putExtra(Intent.EXTRA_TEXT, sLink + " \nShared by Daily Courier android app. \nClick here to download \n" + shortLink);
                                    c.startActivity(Intent.createChooser(share, "Share this article via daily courier android app"));
                                } else {
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    share.setType("text/plain");
                                    share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + sSubject);
                                    share.putExtra(Intent.EXTRA_TEXT, sLink + " \n\nShared by Daily Courier android app \nClick here to download \nhttps://dl.dailycourier.example/shareDL");
                                    c.startActivity(Intent.createChooser(share, "Share this article via daily courier android app"));

                                }

                            } else {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                share.setType("text/plain");
                                share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + sSubject);
                                share.putExtra(Intent.EXTRA_TEXT, sLink + " \n\nShared by Daily Courier android app \nClick here to download \nhttps://dl.dailycourier.example/shareDL");
                                c.startActivity(Intent.createChooser(share, "Share this article via daily courier android app"));

                            }
                        }
                    });

        } catch (Exception e) {
        }
        // Separate from the link-building try, so the share is logged even when the Activity cast
        // or builder throws.
        try {
            Util.getInstance().sendEventGAFirebase(c, "ARTICLE", "SHARE", sStoryId);
        } catch (Exception e) {
        }
    }


    /**
     * Reports whether the package id in the call is installed. getApplicationInfo throws
     * NameNotFoundException when it is absent, which maps to false.
     */
    public static boolean isFacebookInstalled(Context context) {
        boolean installed = false;
        try {
            context.getPackageManager().getApplicationInfo("com.faceZack.Modz", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;

    }


    /**
     * Sends the link straight to the package id shown. If no activity there can take it, the
     * in-app WebPage opens a web share URL instead. Either way a share event is logged.
     */
    public static void shareOnFacebook(Context context, String title, String link, String storyId) {
        try {
            Intent facebook = new Intent();
            facebook.setAction(Intent.ACTION_SEND);
            facebook.putExtra(Intent.EXTRA_SUBJECT, "Read: " + title);
            facebook.putExtra(Intent.EXTRA_TEXT, link);
            facebook.setType("text/plain");
            // setPackage restricts resolution to that one app. startActivity then throws if that
            // app is missing or cannot handle text/plain, which leads to the catch.
            facebook.setPackage("com.faceZack.Modz");
            context.startActivity(facebook);
        } catch (Exception e) {
            // The link is appended as-is to the sharer query string. WebPage reads the extras
            // "url" and "category". Exceptions from this fallback are not caught and reach the
            // caller.
            String facebookUrl = "https://www.facebook.com/sharer/sharer.php?u=" + link;
            Intent webSite = new Intent(context, WebPage.class);
            webSite.putExtra("url", facebookUrl);
            webSite.putExtra("category", "Fb Share");
            context.startActivity(webSite);
        }
        try {
            Util.getInstance().sendEventGAFirebase(context, "ARTICLE", "SHARE", storyId);
        } catch (Exception e) {
        }

    }


    /**
     * WhatsApp-targeted version of the dynamic-link share. Each outcome of the shortening request
     * first tries the com.whatsapp package and falls back to the system chooser with the same text
     * when that launch throws.
     */
    public static void shareWhatsappWithDynamicLink(String sImageUrl, String sDescription, Context c, String sSubject, String sLink, String sStoryId) {
        try {
            Uri uri = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(sLink))
                    .setDynamicLinkDomain("links.dailycourier.example")
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.dailycourier.android").build())
                    .setIosParameters(new DynamicLink.IosParameters.Builder("com.dailycourier.iphone").setAppStoreId("YOUR_APP_STORE_ID").build())
                    .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(sSubject).setDescription(sDescription).setImageUrl(Uri.parse(sImageUrl)).build())
                    .buildDynamicLink().getUri();


            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(Uri.parse(uri.toString()))
                    .buildShortDynamicLink()
                    .addOnCompleteListener((Activity) c, new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(Task<ShortDynamicLink> task) {
                            if (task.isSuccessful()) {
                                // Short link created
                                Uri shortLink = task.getResult().getShortLink();
                                // The inner try covers only the package launch. If it fails, the
                                // catch rebuilds the same message for the chooser, keeping the
                                // short link when one was returned.
                                try {
                                    if (shortLink != null) {

                                        Intent whatsappIntent = new Intent();
                                        whatsappIntent.setAction(Intent.ACTION_SEND);
                                        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Read: " + sSubject);
                                        whatsappIntent.putExtra(Intent.EXTRA_TEXT, sLink + " \n\nShared by Daily Courier android app. \nClick here to download \n" + shortLink);
                                        whatsappIntent.setType("text/plain");
                                        // With an explicit package and no installed match,
                                        // startActivity throws ActivityNotFoundException, which
                                        // sends control to the chooser fallback.
                                        whatsappIntent.setPackage("com.whatsapp");
                                        c.startActivity(whatsappIntent);
                                    } else {
                                        Intent whatsappIntent = new Intent();
                                        whatsappIntent.setAction(Intent.ACTION_SEND);
                                        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Read: " + sSubject);
                                        whatsappIntent.putExtra(Intent.EXTRA_TEXT, sLink + " \n\nShared by Daily Courier android app \nClick here to download \nhttps://dl.dailycourier.example/shareDL");
                                        whatsappIntent.setType("text/plain");
                                        whatsappIntent.setPackage("com.whatsapp");
                                        c.startActivity(whatsappIntent);
                                    }

                                } catch (Exception e) {
                                    // The short-link check is repeated because the fallback must
                                    // send the same text the WhatsApp intent would have carried.
                                    if (shortLink != null) {

                                        Intent share = new Intent(Intent.ACTION_SEND);
                                        share.setType("text/plain");
                                        share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + sSubject);
                                        share.putExtra(Intent.EXTRA_TEXT, sLink + " \n\nShared by Daily Courier android app. \nClick here to download \n" + shortLink);
                                        c.startActivity(Intent.createChooser(share, "Share this article via daily courier android app"));
                                    } else {
                                        Intent share = new Intent(Intent.ACTION_SEND);
                                        share.setType("text/plain");
                                        share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + sSubject);
                                        share.putExtra(Intent.EXTRA_TEXT, sLink + " \n\nShared by Daily Courier android app \nClick here to download \nhttps://dl.dailycourier.example/shareDL");
                                        c.startActivity(Intent.createChooser(share, "Share this article via daily courier android app"));
                                    }
                                }

                            } else {
                                // A failed shortening request still tries WhatsApp first, with the
                                // fixed download footer.
                                try {
                                    Intent whatsappIntent = new Intent();
                                    whatsappIntent.setAction(Intent.ACTION_SEND);
                                    whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Read: " + sSubject);
                                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, sLink + " \n\nShared by Daily Courier android app \nClick here to download \nhttps://dl.dailycourier.example/shareDL");
                                    whatsappIntent.setType("text/plain");
                                    whatsappIntent.setPackage("com.whatsapp");
                                    c.startActivity(whatsappIntent);
                                } catch (Exception e) {
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("text/plain");
                                    share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + sSubject);
                                    share.putExtra(Intent.EXTRA_TEXT, sLink + " \n\nShared by Daily Courier android app \nClick here to download \nhttps://dl.dailycourier.example/shareDL");
                                    c.startActivity(Intent.createChooser(share, "Share this article via daily courier android app"));
                                }

                            }
                        }
                    });

            // As in shareWithDynamicLink, this is logged when the request is issued, not when the
            // share completes.
            Util.getInstance().sendEventGAFirebase(c, "ARTICLE", "SHARE", sStoryId);
        } catch (Exception e) {
        }

    }


    /**
     * Shares the bare link (no footer) to the com.whatsapp package. On any launch failure it opens
     * the system chooser. The analytics event is logged afterwards either way.
     */
    public static void shareWhatsapp(Context context, String title, String link, String storyId) {

        try {
            Intent whatsappIntent = new Intent();
            whatsappIntent.setAction(Intent.ACTION_SEND);
            whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Read: " + title);
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, link);
            whatsappIntent.setType("text/plain");
            whatsappIntent.setPackage("com.whatsapp");
            // Throws when the package is not installed. The catch then opens the chooser.
            context.startActivity(whatsappIntent);
        } catch (Exception e) {
            // Exceptions from this fallback chooser are not caught and propagate to the caller.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Read: " + title);
            share.putExtra(Intent.EXTRA_TEXT, link);
            context.startActivity(Intent.createChooser(share, "Share this article via"));
        }

        try {
            Util.getInstance().sendEventGAFirebase(context, "ARTICLE", "SHARE", storyId);

        } catch (Exception e) {
        }
    }


    /**
     * Shares to the com.twitter.android package. If that launch throws, it opens the web
     * tweet-intent URL in whatever app handles ACTION_VIEW.
     */
    public static void shareTwitter(Context context, String title, String link, String storyId) {


        try {
            Intent tweetIntent = new Intent();
            tweetIntent.setAction(Intent.ACTION_SEND);
            tweetIntent.putExtra(Intent.EXTRA_SUBJECT, "Read: " + title);
            // The tweet text is title, link and account handle on three lines. For example, title
            // "T" and link "L" give "T\nL\n@..." followed by the handle.
            tweetIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + link + "\n" + "@DailyCourier");
            tweetIntent.setType("text/plain");
            tweetIntent.setPackage("com.twitter.android");
            context.startActivity(tweetIntent);

        } catch (Exception e) {
            // The title and link are concatenated into the query string without encoding. A
            // failure to start this view intent is not caught here.
            String tweetUrl = "https://twitter.com/intent/tweet?text=" + title + "&url=" + link + "&via=DailyCourier&original_referer=http://www.dailycourier.example";
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl)));
        }
        try {
            Util.getInstance().sendEventGAFirebase(context, "ARTICLE", "SHARE", storyId);
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern as shareOnFacebook: an explicit package first, then the web share URL loaded
     * inside WebPage.
     */
    public static void shareGplus(Context context, String title, String link, String storyId) {

        try {
            Intent googleIntent = new Intent();
            googleIntent.setAction(Intent.ACTION_SEND);
            googleIntent.putExtra(Intent.EXTRA_SUBJECT, "Read: " + title);
            googleIntent.putExtra(Intent.EXTRA_TEXT, link);
            googleIntent.setType("text/plain");
            googleIntent.setPackage("com.google.android.apps.plus");
            context.startActivity(googleIntent);

        } catch (Exception e) {
            // Only the link goes into this URL. The title is used only in the explicit-package
            // intent above.
            String googleUrl = "https://plus.google.com/share?url=" + link;
            Intent webSite = new Intent(context, WebPage.class);
            webSite.putExtra("url", googleUrl);
            webSite.putExtra("category", "G-plus Share");
            context.startActivity(webSite);
        }

        try {
            Util.getInstance().sendEventGAFirebase(context, "ARTICLE", "SHARE", storyId);
        } catch (Exception e) {
        }

    }

    /**
     * Toggles a story's bookmark from a list screen. It swaps the icon, inserts or removes the
     * database row, sends analytics, and refreshes the bookmark-count badge in bookmarkSize.
     */
    public static void bookmarkHome(String sFeaturedVideo, String sByLine, String stitle, String slink, String dDate, String sauthor, String sguid,
                                    String sthumburl, TextView bookmarkSize, String scategory, String sDescription, View bookmarkView, Context c, String sStoryId, String sectionCategory, String rating,
                                    String authorSlug, String pubCity, String titleSlug, String bigImage, String lsThumb, String cateSlug,
                                    String eventName, String authorImg, String filterTag, String sPhotoCredit, String showcaseImage, String tagAncher, String pushNotification, String whatsappShare
            , String urlPath, String domainHost, String agencyBy, String curatedBy, String editedBy, String reportedBy) {
        try {
            // A result of 0 from isAvailable is taken as "not yet bookmarked". Any other value
            // takes the removal branch, so one call always flips the state.
            if (IEApplication.db.isAvailable(sStoryId) == 0) {
                // The icon changes before the insert, so it shows "bookmarked" even if the insert
                // then returns false.
                bookmarkView.setBackgroundResource(R.drawable.bookmarked);
                // The row is stored with type "bookmark", and cateSlug is passed in the category
                // position. The same slug is used as the analytics label below.
                boolean isInserted = IEApplication.db.insertStroyRowBookmark(sFeaturedVideo, sByLine, stitle, slink,
                        dDate, sauthor, sguid, sthumburl, sStoryId, sectionCategory, rating,
                        authorSlug, sPhotoCredit, pubCity, titleSlug,
                        bigImage, lsThumb, "bookmark", cateSlug
                        , eventName, authorImg, filterTag,
                        showcaseImage, tagAncher, pushNotification, whatsappShare, urlPath, domainHost, agencyBy, curatedBy, editedBy, reportedBy);
                try {
                    // Save analytics are sent only when the insert reports success.
                    if (isInserted) {
                        MoEngageTab.setMoEngageTapArticleSaved(c, "ARTICLE_SAVED", cateSlug, rating, sStoryId, "NA", scategory, "NA", authorSlug, sDescription, sectionCategory, "NO", "NO", stitle, slink);
                        Util.getInstance().sendEventGAFirebase(c, "ARTICLE", "SAVE", cateSlug);
                    }
                } catch (Exception e) {
                }

            } else {
                bookmarkView.setBackgroundResource(R.drawable.bookmark_grey);
                // Removal is keyed only by story id, so every field except sStoryId is irrelevant
                // on this path.
                IEApplication.db.removeBookmark(sStoryId);
                try {
                    // Removal reports the same "ARTICLE_SAVED" event name and arguments as a save.
                    MoEngageTab.setMoEngageTapArticleSaved(c, "ARTICLE_SAVED", cateSlug, rating, sStoryId, "NA", scategory, "NA", authorSlug, sDescription, sectionCategory, "NO", "NO", stitle, slink);
                } catch (Exception e) {
                }

            }
            try {
                // The badge shows the current total after the toggle. For example, going from 1
                // bookmark to 0 hides it, while going from 0 to 1 shows "1". getCount is queried
                // twice.
                if (IEApplication.db.getCount() > 0) {
                    bookmarkSize.setText(IEApplication.db.getCount() + "");
                    bookmarkSize.setVisibility(View.VISIBLE);
                } else {
                    bookmarkSize.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // A failing count query hides the badge instead of leaving a stale number.
                bookmarkSize.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Same toggle as bookmarkHome without a badge view. Afterwards the host screen must be a
     * HomePageActivity so setSavedCount can refresh its own counter. Any other Context throws
     * there after the database change is done, and the outer catch hides the error.
     */
    public static void bookmarkFragment(String sFeaturedVideo, String sByLine, String stitle, String slink, String dDate, String sauthor, String sguid,
                                        String sthumburl, String scategory, String sDescription, View bookmarkView, Context c, String sStoryId, String sectionCategory, String rating, String authorSlug,
                                        String pubCity, String titleSlug, String bigImage, String lsThumb, String scate,
                                        String eventName, String authorImg, String filterTag, String sPhotoCredit, String showcaseImage, String tagAncher,
                                        String pushNotification, String whatsappShare, String urlPath, String domainHost, String agencyBy, String curatedBy, String editedBy, String reportedBy) {
        try {

            // 0 means absent, which leads to insert. Any other value leads to remove, matching
            // bookmarkHome.
            if (IEApplication.db.isAvailable(sStoryId) == 0) {
                bookmarkView.setBackgroundResource(R.drawable.bookmarked);

                boolean isInserted = IEApplication.db.insertStroyRowBookmark(sFeaturedVideo, sByLine,
                        stitle, slink, dDate, sauthor, sguid, sthumburl, sStoryId, sectionCategory, rating,
                        authorSlug, sPhotoCredit, pubCity, titleSlug,
                        bigImage, lsThumb, "bookmark", scate,
                        eventName, authorImg, filterTag,
                        showcaseImage, tagAncher, pushNotification, whatsappShare, urlPath, domainHost, agencyBy, curatedBy, editedBy, reportedBy);
                try {
                    if (isInserted) {
                        MoEngageTab.setMoEngageTapArticleSaved(c, "ARTICLE_SAVED", scate, rating, sStoryId, "NA", scategory, "NA", authorSlug, sDescription, sectionCategory, "NO", "NO", stitle, slink);
                        Util.getInstance().sendEventGAFirebase(c, "ARTICLE", "SAVE", scate);
                    }
                } catch (Exception e) {
                }

            } else {
                bookmarkView.setBackgroundResource(R.drawable.bookmark_grey);
                IEApplication.db.removeBookmark(sStoryId);
                try {
                    MoEngageTab.setMoEngageTapArticleSaved(c, "ARTICLE_SAVED", scate, rating, sStoryId, "NA", scategory, "NA", authorSlug, sDescription, sectionCategory, "NO", "NO", stitle, slink);
                } catch (Exception e) {
                }

            }

            ((HomePageActivity) c).setSavedCount();
        } catch (Exception e) {
        }
    }

    /**
     * Toggles a bookmark with no view to update. It passes empty strings for the agency, curated
     * and edited fields, and logs no analytics on removal.
     */
    public static void bookmarkNotification(String sFeaturedVideo, String sByLine, String stitle, String slink, String dDate, String sauthor, String sguid,
                                            String sthumburl, String scategory, String sDescription, Context c, String sStoryId, String sectionCategory, String rating, String authorSlug,
                                            String pubCity, String titleSlug, String bigImage, String lsThumb, String cate,
                                            String eventName, String authorImg, String filterTag, String sPhotoCredit, String showcaseImage,
                                            String tagAncher, String pushNotification, String whatsappShare, String urlPath, String domainHost, String reportedBy) {
        try {
            if (IEApplication.db.isAvailable(sStoryId) == 0) {

                // The three empty strings fill the agencyBy, curatedBy and editedBy positions,
                // which this method does not receive.
                boolean isInserted = IEApplication.db.insertStroyRowBookmark(sFeaturedVideo, sByLine,
                        stitle, slink, dDate, sauthor, sguid, sthumburl, sStoryId, sectionCategory, rating,
                        authorSlug, sPhotoCredit, pubCity, titleSlug,
                        bigImage, lsThumb, "bookmark", cate,
                        eventName, authorImg, filterTag,
                        showcaseImage, tagAncher, pushNotification, whatsappShare, urlPath, domainHost, "", "", "", reportedBy);
                try {
                    if (isInserted) {
                        MoEngageTab.setMoEngageTapArticleSaved(c, "ARTICLE_SAVED", cate, rating, sStoryId, "NA", scategory, "NA", authorSlug, sDescription, sectionCategory, "NO", "NO", stitle, slink);
                        Util.getInstance().sendEventGAFirebase(c, "ARTICLE", "SAVE", cate);
                    }
                } catch (Exception e) {
                }

            } else {
                // Removal is silent here, with no icon change and no event.
                IEApplication.db.removeBookmark(sStoryId);
            }
        } catch (Exception e) {
            // Unlike the other bookmark methods, failures here are printed rather than discarded.
            e.printStackTrace();
        }
    }


    /**
     * Copies the story at position into the database with type "last_read_items". Empty strings
     * fill the fields a story bean does not supply. position must be a valid index, because
     * nothing here catches the exception.
     */
    public static void saveLastReadItem(ArrayList<ItemModelStory> beanList, int position) {
        // The bean is fetched again for each field. The argument order must match
        // insertLastReadItemRow's parameter list, since every parameter is a plain String.
        IEApplication.db.insertLastReadItemRow(beanList.get(position).getFeaturedVideo(), beanList.get(position).getByLine(),
                beanList.get(position).getStitle(), beanList.get(position).getSlink(), beanList.get(position).getdDate(),
                beanList.get(position).getSauthor(), beanList.get(position).getSguid(), beanList.get(position).getSthumburl(),
                beanList.get(position).getBigImage(), beanList.get(position).getScontent(), beanList.get(position).getScategory(), "last_read_items",
                beanList.get(position).getStoryId(), beanList.get(position).getRating(), beanList.get(position).getAuthorSlug(),
                beanList.get(position).getPubcity(), beanList.get(position).getTitleSlug(), "", "", "",
                beanList.get(position).getsDesc(), "", beanList.get(position).getOpenInBrowser(),
                beanList.get(position).getAgencyBy(), beanList.get(position).getCuratedBy(),
                beanList.get(position).getEditedBy(), beanList.get(position).getReportedBy());
    }


    /**
     * Converts "yyyy-MM-dd HH:mm:ss" to day-month-year, with the month as a short name in the
     * default locale. Input that does not parse is returned unchanged.
     */
    public static String convertDate(String date) {

        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateConvert = null;
        try {
            // parse reads a leading match and ignores any trailing text. For example, "…:ss.0"
            // still parses.
            dateConvert = in.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only reached after a ParseException has been printed, so malformed input is echoed back.
        if (dateConvert == null) {
            return date;
        }
        // The time of day is dropped. For example, any time on a given day maps to that day's
        // dd-MMM-yyyy string.
        SimpleDateFormat out = new SimpleDateFormat("dd-MMM-yyyy");
        String finalDateString = out.format(dateConvert);


        return finalDateString;

    }

    /**
     * Like convertDate, but keeps the time in 12-hour form with an AM/PM marker. getDate uses it
     * for items older than a day.
     */
    public static String convertDateData(String date) {

        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateConvert = null;
        try {
            dateConvert = in.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateConvert == null) {
            return date;
        }
        // The double space before the hour matches the pattern getTimeDifference parses. 14:30:00
        // becomes "02:30 PM" after the two spaces.
        SimpleDateFormat out = new SimpleDateFormat("dd MMM yy  hh:mm a");
        String finalDateString = out.format(dateConvert);

        return finalDateString;

    }

    /**
     * Same as convertDateData except that a single space separates the date from the time.
     */
    public static String convertDateFormat(String date) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateConvert = null;
        try {
            dateConvert = in.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateConvert == null) {
            return date;
        }
        // Strings from this method do not carry the double space that getTimeDifference's pattern
        // contains.
        SimpleDateFormat out = new SimpleDateFormat("dd MMM yy hh:mm a");
        String finalDateString = out.format(dateConvert);


        return finalDateString;
    }

    // minutes between now and the given "dd MMM yy  hh:mm a" time
    public static long getTimeDifference(String dateOlder) {

        // Remains 0 when either string fails to parse, so callers cannot tell "no difference" from
        // "bad input".
        long different = 0;

        try {
            // The year has two digits and the hour is 12-hour with a marker. The input must come
            // from the same pattern, such as convertDateData output.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy  hh:mm a");

            Date date = new Date();
            // Formatting and re-parsing the current time cuts it to whole minutes, so both sides
            // have the same precision as dateOlder.
            String dateNow = sdf.format(date);
            Date dateNowNew = sdf.parse(dateNow);
            Date dateOlderNew = sdf.parse(dateOlder);
            // A later dateOlder gives a negative result.
            different = dateNowNew.getTime() - dateOlderNew.getTime();

            // Integer division truncates toward zero. For example, 90 minutes earlier gives
            // 5,400,000 ms, and dividing by 60,000 returns 90.
            different = different / (60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return different;
    }


    /**
     * Removes markup and "also read" style promos from article HTML, then queues each paragraph on
     * MyTell.mTts in order. Errors are printed or ignored, and a null text speaks nothing.
     */
    public static void read(String infoText) {

        try {
            // Each div or script tag is removed only when no "<" appears inside it. Nested blocks
            // survive these two patterns.
            infoText = infoText.replaceAll("<div([^<]*)</div>", "");
            infoText = infoText.replaceAll("<script([^<]*)</script>", "");
            // Collapsing whitespace between tags before the next patterns lets them match tags
            // that were separated by line breaks.
            infoText = infoText.replaceAll(">\\s*<", "><");
            infoText = infoText.replaceAll("<strong(.*?)>(.*?)</strong>", "");
            // Only the exact "<br />" form is removed.
            infoText = infoText.replaceAll("<br \\/>", "");
            infoText = infoText.replaceAll("<blockquote([^\\\\s>/]+).*?>([^>]+)(.*?)</blockquote>", "");
            infoText = infoText.replaceAll("<img([^<]*)/>", "");
            // The promo phrases are removed in the listed order. Earlier patterns can consume text
            // that later ones would have matched.
            infoText = infoText.replaceAll("ALSO READ:", "");
            infoText = infoText.replaceAll("Also read", "");
            infoText = infoText.replaceAll("Also read:", "");
            infoText = infoText.replaceAll("Also read |", "");
            infoText = infoText.replaceAll("Also read|", "");
            infoText = infoText.replaceAll("READ ?:|READ ", "");
            // Anchors and their link text are removed last, after the promo labels in front of
            // them are gone.
            infoText = infoText.replaceAll("<a.*?</a>", "");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            // Paragraph boundaries become separate utterances. The split drops the closing tags,
            // and Html.fromHtml then strips the tags that remain.
            String[] contentArray = infoText.split("</p>");
            HashMap<String, String> params = new HashMap<>();
            for (int i = 0; i < contentArray.length; i++) {
                // The same map is reused, and this put overwrites the utterance id with the
                // current paragraph's raw text each time.
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, contentArray[i]);
                // QUEUE_ADD appends to whatever is already queued, so paragraphs play in order
                // after any earlier speech instead of interrupting it.
                MyTell.mTts.speak(Html.fromHtml(contentArray[i]).toString(), TextToSpeech.QUEUE_ADD, params);
            }

        } catch (Exception e) {

        }

    }

    // trailing digits of the url, ignoring its last character
    public static String getStoryId(String url) {
        // A null url throws here, because this method has no catch.
        char[] chars = url.toCharArray();
        // Scanning starts one before the end. For example, ".../story-12345/" skips the "/" and
        // collects "12345".
        int s = chars.length - 2;

        String storyId = "";

        // Digits are prepended while walking left, keeping their original order. A url shorter
        // than two characters, or one whose second-to-last character is not a digit, returns "".
        while (s >= 0 && (chars[s] <= '9' && chars[s] >= '0')) {
            storyId = chars[s--] + storyId;
        }
        return storyId;
    }

    /**
     * Returns the part before the first "|" of a pipe-separated list. For example, "a|b" gives
     * "a". Input without a pipe is returned unchanged.
     */
    public static String getSingleSlug(String slug) {
        String mSlug = null;
        if (slug.contains("|")) {
            // The separator is escaped because split takes a regular expression, where a bare "|"
            // means alternation.
            String multipleSlug[] = slug.split("\\|");
            mSlug = multipleSlug[0];
        } else {
            mSlug = slug;
        }
        return mSlug;
    }

    /**
     * Same first-entry rule as getSingleSlug, applied to author lists. For example, "X|Y" gives
     * "X".
     */
    public static String getSingleAuthor(String author) {
        String mAuthor = null;
        if (author.contains("|")) {
            String multipleAuthors[] = author.split("\\|");
            mAuthor = multipleAuthors[0];
        } else {
            mAuthor = author;
        }
        return mAuthor;
    }


    // get date from date time
    public static String getDate(String scrTime) {
        // Starts as the raw input, so it is returned unchanged when parsing fails.
        String getDate = scrTime;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both the stored time and "now" are read as Asia/Kolkata wall-clock time, so the
            // difference does not depend on the device zone.
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            try {
                Date date = sdf.parse(scrTime);
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf1.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                // Formatting and re-parsing now drops milliseconds, matching the second precision
                // of scrTime.
                String formattedDate = sdf1.format(new Date());
                Date current = sdf1.parse(formattedDate);
                // Four units come from the same millisecond difference, each truncated. For
                // example, 90 seconds gives 90 s, 1 min and 0 h.
                long diffInSec = TimeUnit.MILLISECONDS.toSeconds(current.getTime() - date.getTime());
                long diffInMin = TimeUnit.MILLISECONDS.toMinutes(current.getTime() - date.getTime());
                long diffInHours = TimeUnit.MILLISECONDS.toHours(current.getTime() - date.getTime());
                long diffInDays = TimeUnit.MILLISECONDS.toDays(current.getTime() - date.getTime());
                // The first unit under its limit wins. 90 seconds reads "1 minute ago", 59 seconds
                // reads "59 seconds ago", and 0 or 1 uses the singular. A future time gives a
                // negative count and also lands in this first branch.
                if (diffInSec < 60) {
                    if (diffInSec > 1) {
                        return diffInSec + " seconds ago";
                    } else {
                        return diffInSec + " second ago";
                    }
                } else if (diffInMin < 60) {
                    if (diffInMin > 1) {
                        return diffInMin + " minutes ago";
                    } else {
                        return diffInMin + " minute ago";
                    }
                } else if (diffInHours < 24) {
                    if (diffInHours > 1) {
                        return diffInHours + " hours ago";
                    } else {
                        return diffInHours + " hour ago";
                    }
                } else {
                    // For 24 hours or more, an absolute date-and-time string replaces the relative
                    // text.
                    getDate = convertDateData(scrTime);
                }
            } catch (IllegalArgumentException | ParseException e) {
            }

        } catch (Exception e) {

        }
        return getDate;
    }


    // get date from date time
    public static String getDateNotification(String scrTime) {
        // Relative age for notifications. Unlike getDate it uses the device's default time zone
        // and counts whole days instead of switching to a date.
        String getDate = scrTime;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // A ParseException or IllegalArgumentException leaves the raw input as the result.
                Date date = sdf.parse(scrTime);
                Date current = new Date();
                long diffInSec = TimeUnit.MILLISECONDS.toSeconds(current.getTime() - date.getTime());
                long diffInMin = TimeUnit.MILLISECONDS.toMinutes(current.getTime() - date.getTime());
                long diffInHours = TimeUnit.MILLISECONDS.toHours(current.getTime() - date.getTime());
                long diffInDays = TimeUnit.MILLISECONDS.toDays(current.getTime() - date.getTime());
                // Same cascade as getDate. For example, 50 hours gives diffInHours 50, which is
                // not under 24, so it falls through to days.
                if (diffInSec < 60) {
                    if (diffInSec > 1) {
                        return diffInSec + " seconds ago";
                    } else {
                        return diffInSec + " second ago";
                    }
                } else if (diffInMin < 60) {
                    if (diffInMin > 1) {
                        return diffInMin + " minutes ago";
                    } else {
                        return diffInMin + " minute ago";
                    }
                } else if (diffInHours < 24) {
                    if (diffInHours > 1) {
                        return diffInHours + " hours ago";
                    } else {
                        return diffInHours + " hour ago";
                    }
                } else {
                    // 50 hours truncates to 2 days, giving "2 days ago". 30 hours gives 1, giving
                    // "1 day ago".
                    if (diffInDays > 1)
                        return diffInDays + " days ago";
                    else
                        return diffInDays + " day ago";
                }
            } catch (IllegalArgumentException | ParseException e) {
            }

        } catch (Exception e) {

        }
        return getDate;
    }

    /**
     * Opens the alerts screen without a transition and records the bottom-menu notification tap.
     */
    public static void bottomNavigationNotification(Context context) {
        try {
            // If context is not an Activity, the screen still opens, but the cast below throws.
            // That skips the analytics call, and the catch swallows it.
            Intent alerts = new Intent(context, AlertsZone.class);
            context.startActivity(alerts);
            ((Activity) context).overridePendingTransition(0, 0);
            MoEngageTab.setMoEngageTapOneAttribute(context, "NOTIFICATION_CLICKED", "Notification", "Bottom_Menu");
        } catch (Exception e) {
        }
    }

    /**
     * Opens the e-paper home chosen by the stored SSO flag, then records a side-menu tap and
     * screen view.
     */
    public static void ePaperFromMenu(Context context) {
        try {
            // The default "no" keeps the non-SSO screen when the flag was never stored.
            String call_sso = SharedPrefManager.read("EVOLOK_SSO_USE", "no");
            // Case is ignored. Any value other than "no", including an empty string, routes to
            // EvolokEpaperHome.
            if (call_sso.equalsIgnoreCase("no")) {
                Intent epaper = new Intent(context, EpaperHome.class);
                context.startActivity(epaper);
                ((Activity) context).overridePendingTransition(0, 0);
            } else {
                Intent epaper = new Intent(context, EvolokEpaperHome.class);
                context.startActivity(epaper);
                ((Activity) context).overridePendingTransition(0, 0);
            }
            // The analytics calls run after navigation and are skipped if the Activity cast above
            // throws.
            MoEngageTab.setMoEngageTapOneAttribute(context, "E_PAPER_CLICKED", "clicked", "Side_Menu");
            Util.getInstance().sendScreensGAFirebase(context, "Side_Menu", "E-Paper", null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Same routing as ePaperFromMenu, but tagged with the "Stories_From_Top" source for analytics.
     */
    public static void ePaperFromStories(Context context) {
        try {
            String call_sso = SharedPrefManager.read("EVOLOK_SSO_USE", "no");
            if (call_sso.equalsIgnoreCase("no")) {
                Intent epaper = new Intent(context, EpaperHome.class);
                context.startActivity(epaper);
                ((Activity) context).overridePendingTransition(0, 0);
            } else {
                Intent epaper = new Intent(context, EvolokEpaperHome.class);
                context.startActivity(epaper);
                ((Activity) context).overridePendingTransition(0, 0);
            }
            MoEngageTab.setMoEngageTapOneAttribute(context, "E_PAPER_CLICKED", "E-Paper", "Stories_From_Top");
            Util.getInstance().sendScreensGAFirebase(context, "Stories_From_Top", "E-Paper", null, null);
        } catch (Exception e) {
        }
    }

    public static void ePaper(Context context) {
    }

    /**
     * Shows and animates the e-paper icon only when the cached flag is "YES" and the server time
     * lies strictly inside the stored start/end window. Otherwise, or on any parse error, the icon
     * is hidden.
     */
    public static void showEpaperHighlight(Context context, ImageView ivEpaper) {
        try {
            // All four values come from the "pref_parsing" file. An empty string marks a value
            // that was never stored.
            SharedPreferences preferences = context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
            String epaperHighlight = preferences.getString("PREF_EPAPER_HIGHLIGHT", "");
            String epaperStartTime = preferences.getString("PREF_EPAPER_START_TIME", "");
            String epaperEndTime = preferences.getString("PREF_EPAPER_END_TIME", "");
            String epaperServerTime = preferences.getString("PREF_EPAPER_SERVER_TIME", "");
            // Each time string must be non-empty before parsing. A missing value hides the icon
            // without throwing.
            if (epaperHighlight.equalsIgnoreCase("YES") && !epaperStartTime.equalsIgnoreCase("") && !epaperEndTime.equalsIgnoreCase("") && !epaperServerTime.equalsIgnoreCase("")) {
                Date inputStartTime;
                Date inputEndTime;
                Date inputServerTime;
                // Only hour, minute and AM/PM are parsed, so all three times fall on the same
                // default day and compare as times of day.
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
                inputStartTime = sdf.parse(epaperStartTime);
                inputEndTime = sdf.parse(epaperEndTime);
                inputServerTime = sdf.parse(epaperServerTime);
                // The bounds are exclusive. With start "09:00 AM", end "11:00 AM" and server
                // "10:15 AM" the icon shows, but a server time of exactly "09:00 AM" hides it. A
                // window that crosses midnight, such as 11 PM to 1 AM, never matches.
                if (inputServerTime != null && inputServerTime.after(inputStartTime) && inputServerTime.before(inputEndTime)) {
                    ivEpaper.setVisibility(View.VISIBLE);
                    // Animation frames in display order. The runnable below steps through them by
                    // index.
                    final int[] values = {R.drawable.epaper_top1, R.drawable.epaper_top2, R.drawable.epaper_top};
                    // A cycle started on this view by an earlier call is stopped first.
                    if (ivEpaper.getTag() instanceof Runnable) {
                        ivEpaper.removeCallbacks((Runnable) ivEpaper.getTag());
                    }
                    Runnable runnable = new Runnable() {
                        int i = 0;
                        // Cycles the three drawables 0, 1, 2, 0 every 500 ms, starting after 10
                        // ms. It reposts itself through the view, so it ends once the view leaves
                        // its window.
                        public void run() {
                            ivEpaper.setBackgroundResource(values[i]);
                            i++;
                            if (i > values.length - 1) {
                                i = 0;
                            }
                            // Repeat this runnable code block again every specified time
                            ivEpaper.postDelayed(this, 500);
                        }
                    };
                    // Start the initial runnable task by posting through the view
                    ivEpaper.setTag(runnable);
                    // The 10 ms delay lets the first frame appear almost at once. The tag set just
                    // before lets a later call find and cancel this loop.
                    ivEpaper.postDelayed(runnable, 10);
                } else {
                    // An out-of-window time hides the icon, but an animation started by an earlier
                    // call is not cancelled on this path.
                    ivEpaper.setVisibility(View.GONE);
                }
            } else {
                ivEpaper.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Parse failures on malformed stored times end here and hide the icon.
            ivEpaper.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the no-connection message from string resources as a long toast. c must be usable for
     * both getString and Toast.
     */
    public static void showNoInternet(Context c) {
        Toast.makeText(c, c.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
    }
}
