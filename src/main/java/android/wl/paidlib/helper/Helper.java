/*
 * Static Android helpers for the app: analytics forwarding, screen-size column counts, file and
 * permission checks, cache and directory deletion, date parsing and formatting, name initials,
 * image and ad loading, hashing and price display. Two fields are shared across calls and are
 * filled lazily: the display metrics on the first getScreenDisplay call and the Firebase instance
 * on the first trackFirebaseEvent call. AnalyticsPage sends each page to AnalyticsHelper and then
 * to trackFirebaseEvent, which cleans the event name through getValidEventNameFromString before
 * logging. The date helpers parse and format with SimpleDateFormat patterns, and getShortName
 * relies on isContainValue to reject null or empty names.
 */
package android.wl.paidlib.helper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdSize;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsHelper;
import app.model.IssueInfo;
import app.navdrawer.VolumeController;
import banner.BannerAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Helper {

    /**
     * Filled once by getScreenDisplay and reused after that, so later calls ignore their context
     * and get the metrics read on the first call.
     */
    private static DisplayMetrics metrics;
    /**
     * Created from the context of the first trackFirebaseEvent call and shared by every later
     * call.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    public static void showToast(Context con, String message) {
        Toast.makeText(con, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Any exception thrown by AnalyticsHelper is swallowed, so tracking failures never reach the
     * caller.
     */
    public static void AnalyticsEvent(String category,String action,String label,int value){

        try {
            AnalyticsHelper.trackEvent(category, action, label, value);
        } catch (Exception e) {

        }

    }

    /**
     * Packs the four fields under fixed bundle keys, with value widened to long, and logs them
     * under the cleaned event name.
     */
    public static void trackFirebaseEvent(Context context,String eventName, String category, String action, String label, int value) {

        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }

        Bundle bundle = new Bundle();
        bundle.putString("category",category);
        bundle.putString("action",action);
        bundle.putString("label",label);
        bundle.putLong("value",value);

        mFirebaseAnalytics.logEvent(getValidEventNameFromString(eventName), bundle);

    }


    /**
     * Builds the share text from the app's display label; getSubjectLineConstant below builds the
     * same text without the trailing colon.
     */
    public static String getApplicationLinkConstant(Context con) {
        String msg = "Download "+con.getApplicationInfo().loadLabel(con.getPackageManager()).toString()+" official app:";
        return msg;
    }

    public static String getSubjectLineConstant(Context con) {
        String msg = "Download "+con.getApplicationInfo().loadLabel(con.getPackageManager()).toString()+" official app";
        return msg;
    }

    /**
     * Picks columns from the physical diagonal in inches. Example: 1080x1920 px at 420 dpi on both
     * axes gives 2.571 and 4.571 in, a diagonal of about 5.24 in, so 3 columns.
     */
    public static int getMorecol(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2.0d);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2.0d);
        double diagonalInches = Math.sqrt(x + y);
        if (diagonalInches >= 7.0d) {
            return 5;
        }
        if (diagonalInches >= 6.0d) {
            return 4;
        }
        if (diagonalInches >= 4.0d) {
            return 3;
        }
        return 2;
    }

    /**
     * Thresholds are in pixels and inclusive, e.g. 1280 gives 4 and 799 gives 2.
     */
    public static int getcol(int width) {
        if (width >= 1920) {
            return 5;
        }
        if (width >= 1280) {
            return 4;
        }
        if (width >= 800) {
            return 3;
        }
        return 2;
    }


    /**
     * Inclusive pixel thresholds: 1920 and up gives 4, 1280 and up gives 3, and anything narrower
     * gives 2.
     */
    public static int getGridViewColumn(int width) {
        if (width >= 1920) {
            return 4;
        }
        if (width >= 1280) {
            return 3;
        }
        if (width >= 720) {
            return 2;
        }
        return 2;
    }

    /**
     * Appends "\n" after every line, so non-empty output always ends with a newline; any
     * exception, such as a missing file, returns "". The reader is closed in finally on both
     * paths.
     */
    public static String readData(File file) {
        BufferedReader reader = null;
        StringBuilder readBuilder = new StringBuilder();
        try {
            reader = new BufferedReader(new FileReader(file));
            String str;
            while (true) {
                str = reader.readLine();
                if (str == null) {
                    break;
                }
                readBuilder.append(str).append("\n");
            }
            str = readBuilder.toString();
            return str;
        } catch (Exception e) {
            e.toString();
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean checkIfAlreadyhaveWritePermission(Context con) {
        int result = ContextCompat.checkSelfPermission(con, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(con, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both read and write must be granted.
        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static boolean checkIfAlreadyhaveReadImagePermission(Context con) {
        int result = ContextCompat.checkSelfPermission(con, Manifest.permission.READ_MEDIA_IMAGES);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Nothing is cleared until the user confirms: "Yes" runs ClearCacheListener built with this
     * context, and "No" is handled by a VolumeController listener.
     */
    public static void clearCache(final Context con) {
        AlertDialog.Builder builder = new AlertDialog.Builder(con);
        builder.setTitle("Cache Data");
        builder.setMessage("Are you sure you want to clear your Cache").setCancelable(true).setPositiveButton("Yes", new ClearCacheListener(con)).setNegativeButton("No", new VolumeController());
        builder.create().show();
    }

    /**
     * Deletes depth first, because File.delete fails on a non-empty directory; the first failed
     * child returns false and stops the walk. A plain file skips the loop and is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String file : children) {
                boolean success = deleteDir(new File(dir, file));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static DisplayMetrics getScreenDisplay(Context con) {
        if (metrics == null) {
            metrics = new DisplayMetrics();
            ((WindowManager) con.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Counts any active network reported by ConnectivityManager as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null) {
            return true;
        }
        return false;
    }

    /**
     * Reads FLAG_DEBUGGABLE from this package's installed ApplicationInfo; if the package is not
     * found, the result is false.
     */
    public static boolean isDebuggable(Context con) {
        try {
            ApplicationInfo appinfo = con.getPackageManager().getApplicationInfo(con.getPackageName(), 0);
            if ((appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Parses "MMM dd, yyyy" with month names in the default locale; returns true only when that
     * day's midnight is after now, and false for null or unparseable input.
     */
    public static boolean isEarlyEdition(String strAddedOn) {
        Date addedOnDate = stringToDate(strAddedOn, "MMM dd, yyyy");
        if (addedOnDate == null) {
            return false;
        } else {
            Date currentDate = new Date();
            return  (currentDate.before(addedOnDate));
        }
    }

    /**
     * Returns null for null input or a parse failure, so callers must test for null.
     */
    private static Date stringToDate(String aDate, String aFormat) {

        if (aDate == null) return null;
        Date dateObj = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(aFormat);

        try {
            dateObj = dateFormat.parse(aDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateObj;
    }

    /**
     * Reformats "yyyy-MM-dd kk:mm:ss", where kk is the 1-24 hour, into "MMM dd, yyyy"; returns
     * null for null input or any failure.
     */
    public static String formatDateString(String dateString) {
        if(dateString == null) return null;
        try {
            DateFormat dateToStringFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
            Date currentDate = dateToStringFormat.parse(dateString);


            DateFormat format = new SimpleDateFormat("MMM dd, yyyy");
            return format.format(currentDate);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Hyphens become underscores before the cut to 30 characters, and other characters are
     * stripped afterwards, so the result can be shorter than 30 or empty. Example: "screen-view
     * home" becomes "screen_view home" and then "screen_viewhome". A null input throws.
     */
    public static String getValidEventNameFromString(String string) {

        string = string.replace("-", "_");
        string = string.substring(0, Math.min(30, string.length()));

        String newString = string.replaceAll("[^A-Za-z0-9_]","");

        return newString;
    }

    /**
     * Uses the same parse and comparison as isEarlyEdition: true only for a parseable "MMM dd,
     * yyyy" day whose midnight is after now.
     */
    public static boolean isFutureDate(String strAddedOn) {
        Date addedOnDate = stringToDate(strAddedOn, "MMM dd, yyyy");
        if (addedOnDate == null) {
            return false;
        } else {
            Date currentDate = new Date();
            return  (currentDate.before(addedOnDate));
        }
    }

    /**
     * The 0.5 is added for rounding when a caller truncates to int, e.g. 8 dp at density 2.0 gives
     * 16.5, which truncates to 17.
     */
    public static float pxFromDp(Context con, float dp) {
        return dp * con.getResources().getDisplayMetrics().density + 0.5f;
    }

    /**
     * The Firebase event is named "screenview" with category "E-PAPER|" plus the page; if
     * trackPageView throws, the Firebase event is skipped and the exception swallowed.
     */
    public static void AnalyticsPage(Context con,String pageName) {

        try {
            AnalyticsHelper.trackPageView(pageName);
            Helper.trackFirebaseEvent(con,"screenview", "E-PAPER|"+pageName, "", "", 0);
        } catch (Exception e) {

        }

    }

    /**
     * Loads the banner without assigning adSize, unlike setMediumAdBanner.
     */
    public static void setAdBanner(LinearLayout con,Context context) {
        BannerAd mBannerAd = new BannerAd(con,context);
        AdSize bannerSize = AdSize.BANNER;
        mBannerAd.loadBannerAd();
    }


    /**
     * The size is assigned before loadBannerAd is called.
     */
    public static void setMediumAdBanner(LinearLayout con,Context context) {
        BannerAd mBannerAd = new BannerAd(con,context);
        AdSize bannerSize = AdSize.MEDIUM_RECTANGLE;
        mBannerAd.adSize = bannerSize;
        mBannerAd.loadBannerAd();
    }

    /**
     * type is the preferences file name; commit writes synchronously and blocks until the value is
     * stored.
     */
    public static void saveBooleanShared(Context context, String type, String key,
                                         Boolean saveValue) {

        SharedPreferences getPrefsNew = context.getSharedPreferences(type,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor ed = getPrefsNew.edit();
        ed.putBoolean(key, saveValue);
        ed.commit();
    }


    public static void loadImage(Context context, String thumbUrl, ImageView imageview,
                          ProgressBar thumbLoader) {

        final String myUrl = thumbUrl;

        if (myUrl != null && !myUrl.isEmpty()) {

            final String SECUREURL = myUrl.replace("http://", "https://");
            Handler handler = new Handler(Looper.getMainLooper());

            final ImageLoadRunnable imageLoadRunnable = new ImageLoadRunnable(
                    SECUREURL, imageview, thumbLoader);
            handler.post(imageLoadRunnable);
        }
    }

    /**
     * True for any non-empty string, including one made only of spaces.
     */
    public static boolean isContainValue(String paramValue) {
        if (paramValue == null)
            return false;
        boolean status = true;
        if (TextUtils.isEmpty(paramValue)) {
            status = false;
        } else if (paramValue.equals("")) {
            status = false;
        }

        return status;
    }


    /**
     * Splits on runs of spaces. One word gives its first two letters ("abc" becomes "AB"); more
     * words give the first letter of each of the first two ("ab cd ef" becomes "AC"). A one-letter
     * single word, or a name starting with a space, throws in substring and is caught, giving "".
     */
    public static String getShortName(String user_name) {
        try {
            if(Helper.isContainValue(user_name)) {

                String [] parts = user_name.split(" +");
                if(parts.length>0) {

                    String name = parts[0];

                    if(parts.length==1) {
                        name = name.substring(0,2);
                    } else {
                        String name2 = parts[1].substring(0,1);
                        String name1 = name.substring(0,1);
                        name = name1+""+name2;
                    }
                    user_name = name.toUpperCase();
                } else {
                    user_name = "";
                }
            } else {
                user_name = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            user_name = "";
        }

        return user_name;
    }

    /**
     * Returns true for any context.
     */
    public static boolean buildAccess(Context context) {
        return true;
    }

    /**
     * Blocking HTTP fetch, so on Android it must run off the main thread. Returns null for a null
     * or empty src, an IOException or data BitmapFactory cannot decode; the stream is closed and
     * the connection disconnected on every path.
     */
    public static Bitmap getBitmapFromURL(String src) {
        if (src != null && !src.isEmpty()) {
            try {
                URL url = new URL(src);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                try {
                    connection.connect();
                    try (InputStream input = connection.getInputStream()) {
                        Bitmap myBitmap = BitmapFactory.decodeStream(input);
                        return myBitmap;
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * The bytes come from the platform default charset, and each digest byte is appended through
     * Integer.toHexString after a "rw" prefix; if MD5 is unavailable, the input is returned
     * unchanged.
     */
    public static String StringTomd5(String string)
    {
        try
        {
            MessageDigest m=MessageDigest.getInstance("MD5");
            m.update(string.getBytes());
            byte[] digest = m.digest();
            StringBuffer hexString=new StringBuffer();
            for(int i=0; i<digest.length; i++)
            {
                hexString.append(Integer.toHexString(0xFF & digest[i]));
            }

            return "rw"+hexString.toString();

        }
        catch(NoSuchAlgorithmException e)
        {
            e.printStackTrace();
            return string;
        }
    }

    /**
     * Reads the input as UTC "yyyy-MM-dd HH:mm:ss", round-trips it through the default time zone
     * and asks DateUtils for a relative span with second resolution; any failure, including null,
     * returns "".
     */
    public static CharSequence getTimeAgoString(String timeString)
    {
        CharSequence timeAgo= "";
        try {
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date createdAt = formatter.parse(timeString);
            DateFormat actformatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            actformatter.setTimeZone(TimeZone.getDefault());
            String strSDF = actformatter.format(createdAt);
            Date date = actformatter.parse(strSDF);
            long nowTime = System.currentTimeMillis();
            timeAgo = DateUtils.getRelativeTimeSpanString(date.getTime(), nowTime, DateUtils.SECOND_IN_MILLIS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeAgo;
    }

    /**
     * Same conversion as formatDateString; a ParseException leaves the result null.
     */
    public static String getVolumeDate(String strdate) {
        DateFormat dateToStringFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
        String date = null;
        try {
            Date currentDate = dateToStringFormat.parse(strdate);

            DateFormat format = new SimpleDateFormat("MMM dd, yyyy"); // According to your TimeZone
            date = format.format(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Returns false and leaves the TextView unchanged unless there is a discount and the
     * discounted price is lower. Example: 100 and 80 give "INR 100.00  INR 80.00", with the first
     * 10 characters struck through. The decimal separator follows the default locale.
     */
    public static Boolean setDiscountedPriceV2(final TextView textView, final IssueInfo item){

        // The original price is struck through.
        double originalPrice = item.getOriginalPrice();
        if (item.hasDiscount() == false)
            return false;

        double discountedPrice = item.getDiscountedPrice();
        if (originalPrice > discountedPrice) {
            textView.setText("INR " + String.format("%.2f",originalPrice), TextView.BufferType.SPANNABLE);
            int start = textView.getText().length();
            textView.setText(textView.getText() + "  INR " + String.format("%.2f",discountedPrice));
            Spannable spannabl = (Spannable) textView.getText();
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            spannabl.setSpan(strikethroughSpan, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return true;
        }

        return false;

    }

}
