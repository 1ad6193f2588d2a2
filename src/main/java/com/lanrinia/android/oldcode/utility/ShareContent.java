/*
 * Static helpers used across screens. They turn stored time strings into relative or reformatted
 * labels, pull story ids and first names out of link and pipe-separated strings, open the e-paper
 * and alerts screens, toggle or insert bookmarks, and send stories to other apps. The class has no
 * fields; apart from the database rows and the screens it starts, the only state it leaves behind
 * is the looping Runnable parked in the highlight view's tag. Every bookmark method goes through
 * IEApplication.db, and only bookmarkFragment also syncs with the server and updates the home
 * screen's saved count. Most entry points swallow exceptions, so a failure usually shows as
 * nothing happening rather than a crash. The dynamic-link share methods need an Activity context
 * and finish after the method has returned.
 */
package com.lanrinia.android.oldcode.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkRemoveModel;
import com.lanrinia.android.kotlin.bookmark.model.BookmarkSaveModel;
import com.lanrinia.android.kotlin.di.extensions.ContextExtensionKt;
import com.lanrinia.android.oldcode.bean.PodcastBean;
import com.lanrinia.android.oldcode.epaper.activities.EpaperHome;
import com.lanrinia.android.oldcode.epaper.sso.EvolokEpaperHome;
import com.lanrinia.android.oldcode.ieapp.AlertsZone;
import com.lanrinia.android.oldcode.ieapp.WebPage;
import com.lanrinia.android.oldcode.parser.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Every member is static and takes any Context it needs as a parameter, so nothing has to be
 * constructed or initialised first.
 */
public class ShareContent {

    /**
     * Shows an animated e-paper badge only when the stored flag is YES and the stored server time
     * falls strictly inside the stored start-to-end window. Otherwise, or on any error, the view
     * is set to GONE. All four values are read from the pref_parsing file, and none is written
     * here.
     */
    public static void showEpaperHighlight(Context context, final ImageView epaper_highlight) {
        try {
            SharedPreferences prefs_parse = context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
            String highlightStatus = prefs_parse.getString("PREF_EPAPER_HIGHLIGHT", "");
            String startTime = prefs_parse.getString("PREF_EPAPER_START_TIME", "");
            String endtime = prefs_parse.getString("PREF_EPAPER_END_TIME", "");
            String serverTime = prefs_parse.getString("PREF_EPAPER_SERVER_TIME", "");

            // A missing pref reads as an empty string, so any absent time or a flag other than YES
            // (in any case) takes the GONE branch below.
            if (highlightStatus.equalsIgnoreCase("YES") && !startTime.equalsIgnoreCase("") && !endtime.equalsIgnoreCase("") && !serverTime.equalsIgnoreCase("")) {
                // Only hour, minute and AM/PM are parsed, so all three Dates fall on the same base
                // day. Example: start 09:00 AM, end 11:00 AM and server 10:15 AM show the badge. A
                // server time equal to start or end hides it because after and before are strict.
                // A window that crosses midnight, such as 11:00 PM to 01:00 AM, never matches.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa");

                Date date1 = simpleDateFormat.parse(startTime);
                Date date2 = simpleDateFormat.parse(endtime);
                Date date3 = simpleDateFormat.parse(serverTime);

                if (date3 != null && date3.after(date1) && date3.before(date2)) {
                    epaper_highlight.setVisibility(View.VISIBLE);
                    // Frames in the order the Runnable below shows them.
                    final int[] mImages = new int[]{R.drawable.epaper_top1, R.drawable.epaper_top2, R.drawable.epaper_top};

                    // A cycle started on this view by an earlier call is stopped first.
                    if (epaper_highlight.getTag() instanceof Runnable) {
                        epaper_highlight.removeCallbacks((Runnable) epaper_highlight.getTag());
                    }
                    // Cycles the three drawables in order, one every 500 ms, and wraps back to the
                    // first after the third. It reposts itself through the view, so it ends once
                    // the view leaves its window.
                    final Runnable runnable = new Runnable() {

                        // Index of the next frame. It lives inside this Runnable instance, so each
                        // call to the method starts a fresh cycle at the first frame.
                        int imageIndex = 0;

                        @Override
                        public void run() {
                            epaper_highlight.setBackgroundResource(mImages[imageIndex]);

                            imageIndex++;

                            // Wraps after the last frame, giving the sequence 0, 1, 2, 0, 1, and
                            // so on.
                            if (imageIndex > mImages.length - 1) {
                                imageIndex = 0;

                            }

                            epaper_highlight.postDelayed(this, 500);
                        }
                    };

                    // Stored in the tag so that the instanceof check above can find and cancel
                    // this cycle when the method runs again on the same view.
                    epaper_highlight.setTag(runnable);
                    // The first frame appears after 10 ms, and the Runnable then reposts itself
                    // every 500 ms.
                    epaper_highlight.postDelayed(runnable, 10);

                } else {
                    epaper_highlight.setVisibility(View.GONE);
                }
            } else {
                epaper_highlight.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A time string that does not match hh:mm aa throws ParseException and lands here, so
            // a malformed pref hides the badge instead of crashing.
            epaper_highlight.setVisibility(View.GONE);
        }
    }

    /**
     * Minutes from storyDate to now, with both in the day, short month, two-digit year and 12-hour
     * pattern (two spaces before the time) that convertDateData produces. A future storyDate gives
     * a negative count. A string that does not parse gives 0.
     */
    public static long getTimeDifference(String storyDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd MMM yy  hh:mm a");

            Date cDate = new Date();
            // Now is formatted and parsed back with the same pattern, so its seconds are dropped
            // and both sides are whole minutes. Example: a story at 02:05 PM read at 02:47:59 PM
            // the same day gives 42.
            String cDateString = format.format(cDate);
            Date dateComment = format.parse(storyDate);
            Date dateCurrent = format.parse(cDateString);

            long diff = dateCurrent.getTime() - dateComment.getTime();
            // Milliseconds divided by 60 000, truncated toward zero by long division.
            return diff / (60 * 1000);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the text before the first pipe, so A|B|C gives A. Text with no pipe comes back
     * unchanged. split takes a regex, which is why the pipe is escaped. A null argument throws at
     * contains.
     */
    public static String getSingleAuthor(String authors_name) {

        boolean contains_or = authors_name.contains("|");
        if (contains_or) {
            authors_name = authors_name.split("\\|")[0];
        }
        return authors_name;
    }

    /**
     * Same rule as getSingleAuthor, applied to a section slug: news|india gives news.
     */
    public static String getSingleSlug(String section_slug) {

        boolean contains_or = section_slug.contains("|");
        if (contains_or) {
            section_slug = section_slug.split("\\|")[0];
        }
        return section_slug;
    }

    /**
     * returning number value from the link starting from the last
     * to get story_id from link
     *
     * @param link string link
     * @return number value or string
     */
    public static String getStoryId(String link) {
        char[] char_array = link.toCharArray();
        String val = "";
        // Walks backward from the second-to-last character and stops at the first non-digit; 48 to
        // 57 are the character codes of 0 to 9. Example: a link ending in story-98765/ gives
        // 98765. The final character is always skipped, so links are expected to end in one non-id
        // character such as a slash. An empty link, or one with no digits in that spot, gives an
        // empty string.
        for (int i = char_array.length - 2; i >= 0; i--) {//exclude last '/' character
            if (char_array[i] >= 48 && char_array[i] <= 57) {
                // Prepending keeps the digits in their original order even though they are read
                // back to front.
                val = char_array[i] + val;
            } else {
                break;
            }
        }
        return val;
    }

    /**
     * Relative label for a yyyy-MM-dd HH:mm:ss timestamp read as India time. Under a minute gives
     * seconds, under an hour gives minutes, under a day gives hours, and anything older is handed
     * to convertDateData for an absolute date. The singular word is used for counts of 0 and 1.
     * Any parse or other failure returns the input unchanged.
     */
    public static String getDate(String date) {
        try {
            SimpleDateFormat json_date_formatIST = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            json_date_formatIST.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));

            try {
                Date d1 = json_date_formatIST.parse(date);
                Date d2 = new Date();
                json_date_formatIST.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                // Now is formatted in the same zone and parsed back, which drops its milliseconds,
                // so both sides are compared at whole-second precision.
                Date current_date_IST = json_date_formatIST.parse(json_date_formatIST.format(d2));

                // in milliseconds
                long diff = Math.max(0, current_date_IST.getTime() - d1.getTime());

                // All four units come from the same clamped diff. The chain below picks the
                // smallest unit that stays under its limit.
                long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
                long diffHours = TimeUnit.MILLISECONDS.toHours(diff);
                long diffDays = TimeUnit.MILLISECONDS.toDays(diff);

                // Example: a diff of 90 s fails this test, diffMinutes is 1, and the label is 1
                // minute ago. A diff of 2 h 30 min gives diffHours 2 and 2 hours ago.
                if (diffSeconds < 60) {
                    if (diffSeconds > 1) {
                        date = diffSeconds + " seconds ago";
                    } else {
                        date = diffSeconds + " second ago";
                    }
                } else if (diffMinutes < 60) {
                    if (diffMinutes > 1) {
                        date = diffMinutes + " minutes ago";
                    } else {
                        date = diffMinutes + " minute ago";
                    }
                } else if (diffHours < 24) {
                    if (diffHours > 1) {
                        date = diffHours + " hours ago";
                    } else {
                        date = diffHours + " hour ago";
                    }
                } else {
                    // convertDateData parses and formats in the device zone, so older items show
                    // their stored wall-clock time reformatted, not converted from India time.
                    date = convertDateData(date);
                }
            } catch (IllegalArgumentException | ParseException e) {
            }
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Reformats yyyy-MM-dd HH:mm:ss into day, short month name, two-digit year, two spaces and a
     * 12-hour time; a 14:05:00 time comes out as 02:05 PM. This is the pattern getTimeDifference
     * parses, so its output can be fed there. Month names follow the device locale. Input that
     * does not parse is returned unchanged.
     */
    public static String convertDateData(String dateInString) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(dateInString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return dateInString;
        }


        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yy  hh:mm a");


        return outputFormat.format(date);
    }

    /**
     * Same parse as convertDateData, but the output is day, short month name and four-digit year
     * joined by hyphens. The time of day is dropped entirely, and unparseable input is returned
     * unchanged.
     */
    public static String convertDate(String dateInString) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(dateInString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return dateInString;
        }


        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");


        return outputFormat.format(date);
    }

    /**
     * Like getDate, but the stored time is read in the device zone and compared with the current
     * time to the millisecond. Anything a day or older is counted in days rather than reformatted,
     * so this label is always relative. Failures return the input unchanged.
     */
    public static String getDateNotification(String date) {
        try {
            try {
                //HH converts hour in 24 hours format (0-23), day calculation
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d1 = format.parse(date);
                Date d2 = new Date();

                // in milliseconds
                long diff = Math.max(0, d2.getTime() - d1.getTime());

                long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
                long diffHours = TimeUnit.MILLISECONDS.toHours(diff);
                long diffDays = TimeUnit.MILLISECONDS.toDays(diff);

                if (diffSeconds < 60) {
                    if (diffSeconds > 1) {
                        date = diffSeconds + " seconds ago";
                    } else {
                        date = diffSeconds + " second ago";
                    }
                } else if (diffMinutes < 60) {
                    if (diffMinutes > 1) {
                        date = diffMinutes + " minutes ago";
                    } else {
                        date = diffMinutes + " minute ago";
                    }
                } else if (diffHours < 24) {
                    if (diffHours > 1) {
                        date = diffHours + " hours ago";
                    } else {
                        date = diffHours + " hour ago";
                    }
                } else {
                    // Example: 36 hours gives diffDays 1 and 1 day ago. 72 hours gives 3 days ago.
                    if (diffDays > 1) {
                        date = diffDays + " days ago";
                    } else {
                        date = diffDays + " day ago";
                    }
                }
            } catch (IllegalArgumentException | ParseException e) {
            }
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Opens one of two e-paper screens, chosen by the EVOLOK_SSO_USE pref. The value no (in any
     * case), which is also the default, opens EpaperHome; any other value opens the SSO e-paper
     * activity.
     */
    public static void ePaper(Context context) {
        try {
            String is_evolok_sso = SharedPrefManager.read("EVOLOK_SSO_USE", "no");
            if (is_evolok_sso.equalsIgnoreCase("no")) {
                Intent epaper = new Intent(context,
                        EpaperHome.class);
                // The cast runs after startActivity. With a non-Activity context the screen still
                // opens, but the cast throws: the transition stays animated and both analytics
                // calls below are skipped.
                context.startActivity(epaper);
                ((Activity) context).overridePendingTransition(0, 0);
            } else {
                Intent epaper = new Intent(context,
                        EvolokEpaperHome.class);
                context.startActivity(epaper);
                ((Activity) context).overridePendingTransition(0, 0);
            }
            // These labels mark the tap as coming from the bottom menu. The other two e-paper
            // methods route the same way and differ only in these analytics labels.
            MoEngageTab.setMoEngageTapOneAttribute(context, "E_PAPER_CLICKED", "clicked", "Bottom_Menu");
            Util.getInstance().sendScreensGAFirebase(context, "Bottom_Menu", "E-Paper", null, null);
        } catch (Exception e) {

        }
    }

    /**
     * Opens AlertsZone with no transition and logs the tap. With a non-Activity context the screen
     * opens, but the cast throws before the analytics call and the exception is swallowed.
     */
    public static void bottomNavigationNotification(Context context) {
        try {
            Intent alerts = new Intent(context, AlertsZone.class);
            context.startActivity(alerts);
            ((Activity) context).overridePendingTransition(0, 0);
            MoEngageTab.setMoEngageTapOneAttribute(context, "NOTIFICATION_CLICKED", "Notification", "Bottom_Menu");
        } catch (Exception e) {
        }
    }

    /**
     * Same routing and cast rule as ePaper, logged under the side-menu labels.
     */
    public static void ePaperFromMenu(Context context) {
        try {
            String is_evolok_sso = SharedPrefManager.read("EVOLOK_SSO_USE", "no");
            if (is_evolok_sso.equalsIgnoreCase("no")) {
                Intent epaper = new Intent(context,
                        EpaperHome.class);
                context.startActivity(epaper);
                ((Activity) context).overridePendingTransition(0, 0);
            } else {
                Intent epaper = new Intent(context,
                        EvolokEpaperHome.class);
                context.startActivity(epaper);
                ((Activity) context).overridePendingTransition(0, 0);
            }
            MoEngageTab.setMoEngageTapOneAttribute(context, "E_PAPER_CLICKED", "clicked", "Side_Menu");
            Util.getInstance().sendScreensGAFirebase(context, "Side_Menu", "E-Paper", null, null);
        } catch (Exception e) {

        }
    }

    /**
     * Same routing and cast rule as ePaper, logged under the stories-from-top labels.
     */
    public static void ePaperFromStories(Context context) {
        try {
            String is_evolok_sso = SharedPrefManager.read("EVOLOK_SSO_USE", "no");
            if (is_evolok_sso.equalsIgnoreCase("no")) {
                Intent epaper = new Intent(context, EpaperHome.class);
                context.startActivity(epaper);
                ((Activity) context).overridePendingTransition(0, 0);
            } else {
                Intent epaper = new Intent(context,  EvolokEpaperHome.class);
                context.startActivity(epaper);
                ((Activity) context).overridePendingTransition(0, 0);
            }
            MoEngageTab.setMoEngageTapOneAttribute(context, "E_PAPER_CLICKED", "E-Paper", "Stories_From_Top");
            Util.getInstance().sendScreensGAFirebase(context, "Stories_From_Top", "E-Paper", null, null);
        } catch (Exception e) {

        }
    }

    //==========================================================================================
    //Bookmark functionality

    public static void showNoInternet(Context activity) {
        // Long toast with the app's no-connection string. A null context would throw, since
        // nothing here catches.
        Toast.makeText(activity, activity.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
    }

    /**
     * Probes for the Facebook app package. getApplicationInfo returning means it is installed;
     * NameNotFoundException means it is not.
     */
    public static boolean isFacebookInstalled(Context context) {
        boolean installed;
        try {
            context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Toggles a bookmark keyed by title. When isAvailable returns 0 the story is saved
     * locally and on the server; otherwise it is removed from both. The home screen's saved count
     * follows when the context is a HomePageActivity.
     */
    public static void bookmarkFragment(final String articleSection, String articleCategory, final String isPremium, String isPaywall, String storyImage, String isSponsored, String featuredVideo, String byLine, String category, String source, final View imageView, final Context context, String title, String link, String date, String author, String bigImage, String thumbUrl, String content, String categoryName, String story_id, String rating, String authorSlug, String pubCity, String guid, String desc, String openInBrowser, String agencyBy, String curatedBy, String editedBy, String reportedBy, String tagName, String tagSlug, String scoreCard, String bylineSlug) {
        try {
            // Checked first, so with no connection the icon, the local row and the server all stay
            // as they were.
            if (!ContextExtensionKt.isInternetOn(context)) {
                ContextExtensionKt.showToastS(context, "Please check your internet connection and try again");
                return;
            }
            // The Bearer header value is built once here and shared by the save and the remove
            // request below.
            String centralToken = "Bearer " + SharedPrefManager.read("centralToken", "");
            final Context bookmarkcontext = context;
            int bookmarkdatabaseStatus = IEApplication.db.isAvailable(title);
            if (bookmarkdatabaseStatus == 0) {
                // The icon flips before the database write, so it shows bookmarked even if the
                // insert returns false.
                imageView.setBackgroundResource(R.drawable.bookmarked);
                boolean dbadded = IEApplication.db.insertStroyRowBookmark(articleSection, articleCategory, isPremium, isPaywall, storyImage,
                        isSponsored, featuredVideo, byLine, title, link, date, author, guid, bigImage, thumbUrl,
                        content, categoryName, "bookmark", story_id, rating, authorSlug, pubCity, desc, openInBrowser, agencyBy, curatedBy, editedBy, reportedBy, tagName, tagSlug, scoreCard, bylineSlug);
                // Analytics fire only on a successful local insert. The server request below is
                // sent whether or not the insert succeeded.
                if (dbadded) {
                    try {
                        MoEngageTab.setMoEngageTapArticleSaved(bookmarkcontext, "ARTICLE_SAVED", story_id, date, title, "NA", category, "NA", author, source, link, "NO", "NO", isPremium, isPaywall);
                        Util.getInstance().sendEventGAFirebase(bookmarkcontext, "ARTICLE", "SAVE", story_id);
                    } catch (Exception e) {
                    }
                }


                // Type 2 = bookmark, Device = ANDROID, Article link
                try {
                    // story_id must be numeric. parseInt throws NumberFormatException otherwise,
                    // and the catch below absorbs it, so the story stays saved locally but is
                    // never sent to the server.
                    BookmarkSaveModel bookmarkSaveModel = new BookmarkSaveModel(2, Integer.parseInt(story_id), "ANDROID", "test_page_TEST", articleSection);
                    String api = SharedPrefManager.read("bookmarkSaveApi", "https://user-activity.newsdaily.example/user-activity/v1/bookmark/");
                    // The callback is empty, so the server's reply or error is ignored and the
                    // local row is kept either way.
                    JsonParser.saveBookmarkApi(s -> {
                    }, centralToken, api, bookmarkSaveModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The saved count is updated only when the caller is the home screen. Any other
                // context leaves the count alone here.
                if (context instanceof HomePageActivity) ((HomePageActivity) context).setSavedCount("inserted");
            } else {
                // The icon and the local row are cleared before the server call, so the screen
                // shows the removal even if the request later fails.
                imageView.setBackgroundResource(R.drawable.bookmark_grey);
                IEApplication.db.removeBookmark(title);

                try {
                    MoEngageTab.setMoEngageTapArticleSaved(bookmarkcontext, "ARTICLE_SAVED", story_id, date, title, "NA", category, "NA", author, source, link, "NO", "NO", isPremium, isPaywall);
                } catch (Exception e) {
                }

                try {
                    // Unlike the save model, story_id goes in as a string here, so a non-numeric
                    // id does not stop the remove request.
                    BookmarkRemoveModel bookmarkRemoveModel = new BookmarkRemoveModel(2, story_id, "lanrinia", "TEXT", link);
                    String api = SharedPrefManager.read("bookmarkRemoveApi", "https://user-activity.newsdaily.example/user-activity/v1/bookmark/");
                    JsonParser.removeBookmarkApi(s -> {
                    }, centralToken, api, bookmarkRemoveModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (context instanceof HomePageActivity) ((HomePageActivity) context).setSavedCount("removed");
            }
        } catch (Exception ne) {
            ne.printStackTrace();
        }

    }


    /**
     * Same toggle as bookmarkFragment, keyed by title, but with no icon, no internet check, no
     * server sync and no saved-count update. Tag name, tag slug and scorecard are stored empty. Any
     * context works here because nothing is cast.
     */
    public static void bookmarkNotification(final String articleSection, String articleCategory, final String isPremium, String isPaywall, String storyImage, String isSponsored, String featuredVideo, String byLine, String category, String source, final Context context, String title, String link, String date, String author, String bigImage, String thumbUrl, String content, String categoryName, String story_id, String rating, String authorSlug, String pubCity, String guid, String desc, String openInBrowser, String agencyBy, String curatedBy, String editedBy, String reportedBy, String bylineSlug) {
        try {
            final Context bookmarkcontext = context;
            // The title alone decides the direction, as in bookmarkFragment. With no view to
            // update, only the local database changes.
            int bookmarkdatabaseStatus = IEApplication.db.isAvailable(title);

            if (bookmarkdatabaseStatus == 0) {
                boolean dbadded = IEApplication.db.insertStroyRowBookmark(articleSection, articleCategory, isPremium, isPaywall, storyImage,
                        isSponsored, featuredVideo, byLine, title, link, date, author, guid, bigImage, thumbUrl,
                        content, categoryName, "bookmark", story_id, rating, authorSlug, pubCity, desc, openInBrowser, agencyBy, curatedBy, editedBy, reportedBy, "", "", "", bylineSlug);
                if (dbadded) {
                    try {
                        MoEngageTab.setMoEngageTapArticleSaved(bookmarkcontext, "ARTICLE_SAVED", story_id, date, title, "NA", category, "NA", author, source, link, "NO", "NO", isPremium, isPaywall);
                        Util.getInstance().sendEventGAFirebase(bookmarkcontext, "ARTICLE", "SAVE", story_id);
                    } catch (Exception e) {
                    }
                }
            } else {
                // The removal branch logs nothing, whereas the save branch logs only after a
                // successful insert.
                IEApplication.db.removeBookmark(title);
            }
        } catch (Exception me) {
            me.printStackTrace();
        }
    }

    /**
     * Tries the Twitter app directly with the headline, URL and a mention line as text. When that
     * start throws, for example because the app is absent, a web tweet intent opens instead, with
     * the headline and URL percent-encoded by Uri.encode.
     */
    public static void shareTwitter(final Context context, final String tempheadline, String storyUrl, String STORY_ID_TEXT) {
        final String story_id = STORY_ID_TEXT;
        try {
            Intent tweetIntent = new Intent();
            tweetIntent.setAction(Intent.ACTION_SEND);
            tweetIntent.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
            tweetIntent.putExtra(Intent.EXTRA_TEXT, tempheadline + "\n" + storyUrl + "\n@NewsDaily");

            tweetIntent.setType("text/plain");
            // Restricting the intent to one package makes startActivity throw when that app is
            // missing, which is what routes control into the catch.
            tweetIntent.setPackage("com.twitter.android");
            context.startActivity(tweetIntent);
        } catch (Exception e) {
            // This fallback start is outside any try. If it throws too, the exception reaches the
            // caller and the share event below is not logged.
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/intent/tweet?text="
                            + Uri.encode(tempheadline) + "&url=" + Uri.encode(storyUrl)
                            + "&via=NewsDaily&original_referer=http://www.newsdaily.example")));
        }
        try {
            // Kept in its own try after the share attempt, so it runs whether the app or the web
            // fallback handled the share.
            Util.getInstance().sendEventGAFirebase(context, "ARTICLE", "SHARE", story_id);
        } catch (Exception e) {
        }
    }

    /**
     * Sends only the story URL as text to the Facebook app, with the headline in the subject. If
     * that start throws, the web sharer page is opened inside the app's own WebPage screen rather
     * than an external browser.
     */
    public static void shareOnFacebook(final Context context, final String tempheadline, String storyUrl, String STORY_ID_TEXT) {
        final String story_id = STORY_ID_TEXT;
        try {
            Intent faceback = new Intent();
            faceback.setAction(Intent.ACTION_SEND);
            faceback.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
            faceback.putExtra(Intent.EXTRA_TEXT, storyUrl);
            faceback.setType("text/plain");
            faceback.setPackage("com.facebook.katana");
            context.startActivity(faceback);
        } catch (Exception e) {
            String url = "https://www.facebook.com/sharer/sharer.php?u="
                    + Uri.encode(storyUrl);
            // Extras named url and category carry the sharer address and a label into WebPage.
            Intent x = new Intent(context, WebPage.class);
            x.putExtra("url", url);
            x.putExtra("category", "Fb Share");
            context.startActivity(x);
        }
        try {
            Util.getInstance().sendEventGAFirebase(context, "ARTICLE", "SHARE", story_id);
        } catch (Exception e) {
        }
    }

    /**
     * The text is the story URL followed by a download promo line. The WhatsApp package is tried
     * first. The fallback is a system chooser with the same subject and text, so users without
     * that app can still pick another one.
     */
    public static void shareWhatsapp(final Context context, String tempheadline, String storyUrl, String STORY_ID_TEXT) {
        final String story_id = STORY_ID_TEXT;

        try {
            Intent whatsapp = new Intent();
            whatsapp.setAction(Intent.ACTION_SEND);
            whatsapp.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
            whatsapp.putExtra(Intent.EXTRA_TEXT, storyUrl + " \n\nShared by News Daily android app \nClick here to download \nhttps://app.newsdaily.example/shareDL");
            whatsapp.setType("text/plain");
            whatsapp.setPackage("com.whatsapp");
            context.startActivity(whatsapp);

        } catch (Exception e) {
            Intent whatsapp = new Intent(
                    Intent.ACTION_SEND);
            whatsapp.setType("text/plain");
            whatsapp.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
            whatsapp.putExtra(Intent.EXTRA_TEXT, storyUrl + " \n\nShared by News Daily android app \nClick here to download \nhttps://app.newsdaily.example/shareDL");
            // This chooser start is not inside a try. An exception here leaves the method, and the
            // share event below is skipped.
            context.startActivity(Intent.createChooser(whatsapp, "Share this article via"));
        }
        try {
            Util.getInstance().sendEventGAFirebase(context, "ARTICLE", "SHARE", story_id);
        } catch (Exception e) {
        }
    }

    /**
     * A successful task with a short link sends text built from that short link; a null short
     * link or a failure sends text built from storyUrl. Each path tries the WhatsApp package
     * first and the chooser second. The context must be an Activity, or the cast throws and
     * nothing is shared.
     */
    public static void shareWhatsappWithDynamicLink(String imageUrl, String desc, final Context Activityacontext, final String tempheadline, final String storyUrl, String STORY_ID_TEXT) {
        final String story_id = STORY_ID_TEXT;
        try {

            // The long link is assembled locally from the story URL, the Android and iOS app
            // parameters and social preview tags built from the headline, desc and imageUrl. No
            // network call happens at this step.
            Uri link = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(storyUrl))
                    .setDynamicLinkDomain("links.newsdaily.example")
                    // Open links with this app on Android
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder("com.lanrinia.android").build())
                    // Open links with the iOS app
                    .setIosParameters(new DynamicLink.IosParameters.Builder("com.lanrinia.iphone"//your iphone app bundle id
                    ).setAppStoreId("YOUR_APP_STORE_ID").build())
                    .setSocialMetaTagParameters(
                            new DynamicLink.SocialMetaTagParameters.Builder()
                                    .setTitle(tempheadline)
                                    .setDescription(desc)
                                    .setImageUrl(Uri.parse(imageUrl))
                                    .build())
                    .buildDynamicLink()
                    .getUri();

            // Shortening is the network step. It completes later on the main thread, and because
            // the listener is bound to the Activity, it is removed if that Activity stops before
            // the result arrives.
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(Uri.parse(link.toString()))
                    .buildShortDynamicLink()
                    .addOnCompleteListener(((Activity) Activityacontext), new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(Task<ShortDynamicLink> task) {
                            // Three outcomes, each sending text: success with a short link uses
                            // the short link, while a null short link or a failed task falls back
                            // to the original storyUrl.
                            if (task.isSuccessful()) {

                                // Short link created
                                Uri shortLink = task.getResult().getShortLink();

                                if (shortLink != null) {
                                    try {
                                        Intent whatsapp = new Intent();
                                        whatsapp.setAction(Intent.ACTION_SEND);
                                        whatsapp.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
                                        whatsapp.putExtra(Intent.EXTRA_TEXT, shortLink + " \n\nShared by News Daily android app. \nClick here to download \nhttps://app.newsdaily.example/shareDL");
                                        whatsapp.setType("text/plain");
                                        whatsapp.setPackage("com.whatsapp");
                                        Activityacontext.startActivity(whatsapp);

                                    } catch (Exception e) {
                                        Intent whatsapp = new Intent(
                                                Intent.ACTION_SEND);
                                        whatsapp.setType("text/plain");
                                        whatsapp.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
                                        whatsapp.putExtra(Intent.EXTRA_TEXT, shortLink + " \n\nShared by News Daily android app. \nClick here to download \nhttps://app.newsdaily.example/shareDL");
                                        Activityacontext.startActivity(Intent.createChooser(whatsapp, "Share this article via news daily android app"));
                                    }
                                } else { // Error
                                    try {
                                        Intent whatsapp = new Intent();
                                        whatsapp.setAction(Intent.ACTION_SEND);
                                        whatsapp.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
                                        whatsapp.putExtra(Intent.EXTRA_TEXT, storyUrl + " \n\nShared by News Daily android app \nClick here to download \nhttps://app.newsdaily.example/shareDL");
                                        whatsapp.setType("text/plain");
                                        whatsapp.setPackage("com.whatsapp");
                                        Activityacontext.startActivity(whatsapp);

                                    } catch (Exception e) {
                                        Intent whatsapp = new Intent(
                                                Intent.ACTION_SEND);
                                        whatsapp.setType("text/plain");
                                        whatsapp.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
                                        whatsapp.putExtra(Intent.EXTRA_TEXT, storyUrl + " \n\nShared by News Daily android app \nClick here to download \nhttps://app.newsdaily.example/shareDL");
                                        Activityacontext.startActivity(Intent.createChooser(whatsapp, "Share this article via news daily android app"));
                                    }
                                }
                            } else {
                                try {
                                    Intent whatsapp = new Intent();
                                    whatsapp.setAction(Intent.ACTION_SEND);
                                    whatsapp.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
                                    whatsapp.putExtra(Intent.EXTRA_TEXT, storyUrl + " \n\nShared by News Daily android app \nClick here to download \nhttps://app.newsdaily.example/shareDL");
                                    whatsapp.setType("text/plain");
                                    whatsapp.setPackage("com.whatsapp");
                                    Activityacontext.startActivity(whatsapp);

                                } catch (Exception e) {
                                    Intent whatsapp = new Intent(
                                            Intent.ACTION_SEND);
                                    whatsapp.setType("text/plain");
                                    whatsapp.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
                                    whatsapp.putExtra(Intent.EXTRA_TEXT, storyUrl + " \n\nShared by News Daily android app \nClick here to download \nhttps://app.newsdaily.example/shareDL");
                                    Activityacontext.startActivity(Intent.createChooser(whatsapp, "Share this article via news daily android app"));
                                }
                            }
                        }
                    });
            // Runs right after the request is queued. The share is therefore logged even if the
            // user never completes it or the listener is dropped.
            Util.getInstance().sendEventGAFirebase(Activityacontext, "ARTICLE", "SHARE", story_id);
        } catch (Exception e) {

        }
    }

    /**
     * As with the WhatsApp variant, the chooser gets text built from the short link when one is
     * returned, and from storyUrl otherwise. The listener is dropped if the Activity stops
     * first, and the event is logged before the link returns.
     */
    public static void shareWithDynamicLink(String imageUrl, String desc, final Context context, final String tempheadline, final String storyUrl, String STORY_ID_TEXT) {
        final String story_id = STORY_ID_TEXT;
        try {

            // Built the same way as in shareWhatsappWithDynamicLink, then shortened asynchronously
            // below.
            Uri link = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(storyUrl))
                    .setDynamicLinkDomain("links.newsdaily.example")
                    // Open links with this app on Android
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder("com.lanrinia.android").build())
                    // Open links with the iOS app
                    .setIosParameters(new DynamicLink.IosParameters.Builder("com.lanrinia.iphone"//your iphone app bundle id
                    ).setAppStoreId("YOUR_APP_STORE_ID").build())
                    .setSocialMetaTagParameters(
                            new DynamicLink.SocialMetaTagParameters.Builder()
                                    .setTitle(tempheadline)
                                    .setDescription(desc)
                                    .setImageUrl(Uri.parse(imageUrl))
                                    .build())
                    .buildDynamicLink()
                    .getUri();

            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(Uri.parse(link.toString()))
                    .buildShortDynamicLink()
                    .addOnCompleteListener(((Activity) context), new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(Task<ShortDynamicLink> task) {
                            if (task.isSuccessful()) {

                                // Short link created
                                Uri shortLink = task.getResult().getShortLink();
                                Uri flowchartLink = task.getResult().getPreviewLink();
                                // Unlike the WhatsApp variant, no package is tried first. Every
                                // outcome goes straight to the system chooser with the same
                                // subject line.
                                if (shortLink != null) {
                                    Intent i = new Intent(Intent.ACTION_SEND);
                                    i.setType("text/plain");
                                    i.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
                                    i.putExtra(Intent.EXTRA_TEXT, shortLink + " \n\nShared by News Daily android app. \nClick here to download \nhttps://app.newsdaily.example/shareDL");
                                    context.startActivity(Intent.createChooser(i, "Share this article via news daily android app"));
                                } else { // Error
                                    Intent i = new Intent(Intent.ACTION_SEND);
                                    i.setType("text/plain");
                                    i.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
                                    i.putExtra(Intent.EXTRA_TEXT, storyUrl + " \n\nShared by News Daily android app \nClick here to download \nhttps://app.newsdaily.example/shareDL");
                                    context.startActivity(Intent.createChooser(i, "Share this article via news daily android app"));
                                }
                            } else {
                                Intent i = new Intent(Intent.ACTION_SEND);
                                i.setType("text/plain");
                                i.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
                                i.putExtra(Intent.EXTRA_TEXT, storyUrl + " \n\nShared by News Daily android app \nClick here to download \nhttps://app.newsdaily.example/shareDL");
                                context.startActivity(Intent.createChooser(i, "Share this article via news daily android app"));
                            }
                        }
                    });
            Util.getInstance().sendEventGAFirebase(context, "ARTICLE", "SHARE", story_id);
        } catch (Exception e) {

        }

    }

    /**
     * Shares sSubject as the message body through a chooser under a fixed subject line. Any
     * failure is swallowed, and no analytics event is sent.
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
            c.startActivity(Intent.createChooser(share, "Share this via news daily android app"));
        } catch (Exception e) {
        }
    }

    /**
     * Plain share with no link shortening: the story URL plus promo text, sent through a chooser.
     * The share event is logged in a separate try, so it is sent even when the chooser fails to
     * start.
     */
    public static void shareAll(final Context context, final String tempheadline, final String storyUrl, String STORY_ID_TEXT) {
        final String story_id = STORY_ID_TEXT;
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
            i.putExtra(Intent.EXTRA_TEXT, storyUrl + " \n\nShared by News Daily android app \nClick here to download \nhttps://app.newsdaily.example/shareDL");
            context.startActivity(Intent.createChooser(i, "Share this article via news daily android app"));
        } catch (Exception e) {

        }
        try {
            Util.getInstance().sendEventGAFirebase(context, "ARTICLE", "SHARE", story_id);
        } catch (Exception e) {
        }
    }

    /**
     * Podcast overload: pos indexes podcastBeans for the title, link and story id. An index out of
     * range throws in both tries and is swallowed, so nothing is shared or logged.
     */
    public static void shareAll(final Context context, ArrayList<PodcastBean> podcastBeans, int pos) {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Read: " + podcastBeans.get(pos).getStitle());
            i.putExtra(Intent.EXTRA_TEXT, podcastBeans.get(pos).getSlink() + " \n\nShared by News Daily android app \nClick here to download \nhttps://app.newsdaily.example/shareDL");
            // The podcast share uses its own chooser title, different from the article shares.
            context.startActivity(Intent.createChooser(i, "Utility this via news daily"));
        } catch (Exception e) {

        }
        try {
            Util.getInstance().sendEventGAFirebase(context, "ARTICLE", "SHARE", podcastBeans.get(pos).getStoryId());
        } catch (Exception e) {
        }
    }

    /**
     * Dynamic-link share like shareWithDynamicLink, with FLAG_ACTIVITY_NEW_TASK added to each
     * share intent. The context is still cast to Activity for the listener. A non-Activity context
     * therefore throws there, no short link is requested, and only the share event below runs.
     */
    public static void shareFromNotification(String imageUrl, String desc, final Context context, final String tempheadline, final String storyUrl, String STORY_ID_TEXT) {
        final String story_id = STORY_ID_TEXT;
        try {

            Uri link = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(storyUrl))
                    .setDynamicLinkDomain("links.newsdaily.example")
                    // Open links with this app on Android
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder("com.lanrinia.android").build())
                    // Open links with the iOS app
                    .setIosParameters(new DynamicLink.IosParameters.Builder("com.lanrinia.iphone"//your iphone app bundle id
                    ).setAppStoreId("YOUR_APP_STORE_ID").build())
                    .setSocialMetaTagParameters(
                            new DynamicLink.SocialMetaTagParameters.Builder()
                                    .setTitle(tempheadline)
                                    .setDescription(desc)
                                    .setImageUrl(Uri.parse(imageUrl))
                                    .build())
                    .buildDynamicLink()
                    .getUri();

            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(Uri.parse(link.toString()))
                    .buildShortDynamicLink()
                    .addOnCompleteListener(((Activity) context), new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(Task<ShortDynamicLink> task) {
                            if (task.isSuccessful()) {

                                // Short link created
                                Uri shortLink = task.getResult().getShortLink();
                                if (shortLink != null) {
                                    Intent i = new Intent(Intent.ACTION_SEND);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.setType("text/plain");
                                    i.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
                                    i.putExtra(Intent.EXTRA_TEXT, shortLink + " \nShared by News Daily android app. \nClick here to download \nhttps://app.newsdaily.example/shareDL");
                                    context.startActivity(Intent.createChooser(i, "Share this article via news daily android app"));
                                } else { // Error
                                    Intent i = new Intent(Intent.ACTION_SEND);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.setType("text/plain");
                                    i.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
                                    i.putExtra(Intent.EXTRA_TEXT, storyUrl + " \n\nShared by News Daily android app \nClick here to download \nhttps://app.newsdaily.example/shareDL");
                                    context.startActivity(Intent.createChooser(i, "Share this article via news daily android app"));
                                }
                            } else {
                                Intent i = new Intent(Intent.ACTION_SEND);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.setType("text/plain");
                                i.putExtra(Intent.EXTRA_SUBJECT, "Read: " + tempheadline);
                                i.putExtra(Intent.EXTRA_TEXT, storyUrl + " \n\nShared by News Daily android app \nClick here to download \nhttps://app.newsdaily.example/shareDL");
                                context.startActivity(Intent.createChooser(i, "Share this article via news daily android app"));
                            }
                        }
                    });
        } catch (Exception e) {
        }

        // Outside the first try, so the event is logged even when building or requesting the link
        // fails.
        try {
            Util.getInstance().sendEventGAFirebase(context, "ARTICLE", "SHARE", story_id);
        } catch (Exception e) {
        }
    }

    /**
     * Insert-only, keyed by story_id through isAvailableInDatabase rather than by title as in
     * the toggles. An existing row is left untouched. Fields that the source does not supply are
     * stored as empty strings.
     */
    public static void insertBookmarkDetailFromApi(final String tempimage_url, final Context bookmarkcontext, String title, String link, String date, String first_image, String thumbUrl, String categoryName, String story_id) {
        try {
            // A result of 0 from isAvailableInDatabase means there is no row for this story_id
            // yet. Any other value skips the insert.
            int bookmarkdatabaseStatus = IEApplication.db.isAvailableInDatabase(story_id);

            if (bookmarkdatabaseStatus == 0) {
                // By position, tempimage_url fills the story-image slot and first_image fills the
                // big-image slot, matching bookmarkFragment's order. The insert result is ignored,
                // and exceptions are swallowed without a trace.
                IEApplication.db.insertStroyRowBookmark("", "", "", "", tempimage_url,
                        "", "", "", title, link, date, "", "", first_image, thumbUrl,
                        "", categoryName, "bookmark", story_id, "", "", "", "", "", "", "", "", "", "", "", "", "");
            }
        } catch (Exception me) {
        }
    }

    /**
     * Clears every local bookmark through the shared db. Unlike bookmarkFragment, no server
     * request is made, and nothing catches a failure.
     */
    public static void removeAllBookmarks() {
        IEApplication.db.removeAllBookmarks();
    }


}
