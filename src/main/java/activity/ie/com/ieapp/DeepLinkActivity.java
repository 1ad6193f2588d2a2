/*
 * Turns an incoming link into a story, gallery or audio id and opens the matching screen, or falls
 * back to HomePageActivity. onCreate passes the launch intent to onNewIntentCall, which finds the
 * id by one of two rules. For article and elections links it drops the query and any format suffix
 * found by segmentIndex, then takes the last path segment. Other links use getStoryId, which
 * gathers trailing digits. Both branches finish the activity, and a Deep links tracker event is
 * sent at the end.
 */
package activity.ie.com.ieapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.ie.utility.SharedPrefManager;
import com.ie.utility.Util;

public class DeepLinkActivity extends AppCompatActivity {
    private Context mContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        onNewIntentCall(getIntent());

    }

    protected void onNewIntentCall(Intent intent) {

        // getDataString gives null when the intent carries no data, which sends the user home
        // below.
        String dataUrl = intent.getDataString();

        String result;

        if(dataUrl != null) {
            if (dataUrl.contains("news.example/article/") || dataUrl.contains("news.example/elections/")) {
                // Drops everything from the first "?", so .../story-1234/?ref=x becomes
                // .../story-1234/.
                if (dataUrl.contains("?")) {
                    String replace = dataUrl.substring(dataUrl.indexOf("?"));
                    dataUrl = dataUrl.replace(replace, "");
                }
                // strip the format suffix so the story id is the last path segment
                String replaceString = "";
                // The first keyword found in this order wins, and everything from its first
                // occurrence as a whole path segment onward is removed.
                if (segmentIndex(dataUrl, "lite") >= 0) {
                    replaceString = "lite";
                } else if (segmentIndex(dataUrl, "amp") >= 0) {
                    replaceString = "amp";
                } else if (segmentIndex(dataUrl, "feed") >= 0) {
                    replaceString = "feed";
                } else if (segmentIndex(dataUrl, "rdf") >= 0) {
                    replaceString = "rdf";
                } else if (segmentIndex(dataUrl, "rss") >= 0) {
                    replaceString = "rss";
                } else if (segmentIndex(dataUrl, "rss2") >= 0) {
                    replaceString = "rss2";
                } else if (segmentIndex(dataUrl, "atom") >= 0) {
                    replaceString = "atom";
                }

                if (!replaceString.equalsIgnoreCase("") && segmentIndex(dataUrl, replaceString) >= 0) {
                    dataUrl = dataUrl.substring(0, segmentIndex(dataUrl, replaceString));
                }

                // Takes the text between the last two slashes, so the link must end with '/'. For
                // .../india/some-story-1234/amp/, the cut at amp leaves .../some-story-1234/ and
                // yields some-story-1234, while .../india/some-story-1234 without the slash yields
                // india.
                result = dataUrl.substring(dataUrl.lastIndexOf("/", dataUrl.lastIndexOf("/") - 1) + 1, dataUrl.lastIndexOf("/"));

            } else
                result = getStoryId(dataUrl);

            // An empty id, such as from a link with no digits in the right place, sends the user
            // home instead.
            if (!result.equalsIgnoreCase("")) {
                // Applies the saved night mode setting before a detail screen opens.
                if(SharedPrefManager.read("nightmode", false))
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                else
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

                // dataUrl keeps its path after stripping, so these checks choose the screen. A
                // non-empty id from a link matching none of them opens nothing, and the activity
                // just finishes.
                if (dataUrl.contains("news.example/article/") || dataUrl.contains("news.example/elections/")) {
                    startActivity(new Intent(mContext, SingleArticlePage.class)
                            .putExtra("id", result)
                            .putExtra("from", "Dynamic Article")
                            .putExtra("source", "Dynamic Article")
                    );
                    overridePendingTransition(0, 0);
                } else if (dataUrl.contains("news.example/photos/")) {
                    Intent galleryDetail = new Intent(mContext, PhotoGalleryDetail.class);
                    galleryDetail.putExtra("category", result);
                    galleryDetail.putExtra("categoryMain", "Dynamic Article");
                    galleryDetail.putExtra("link", dataUrl);
                    galleryDetail.putExtra("photoId", result);
                    galleryDetail.putExtra("from", "Dynamic Article");
                    startActivity(galleryDetail);
                    overridePendingTransition(0, 0);
                } else if (dataUrl.contains("news.example/audio/")) {
                    // On this path the id comes from getStoryId and holds only digits, which
                    // parseInt turns into the int extra.
                    startActivity(new Intent(mContext, MyPodcast.class)
                            .putExtra("id", Integer.parseInt(result.trim()))
                            .putExtra("from", "Dynamic Article")
                    );
                    overridePendingTransition(0, 0);
                }
            } else {
                Intent tumsles = new Intent(mContext, HomePageActivity.class);
                tumsles.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(tumsles);
                overridePendingTransition(0, 0);
            }
            finish();
        } else {

            Intent tumsles = new Intent(mContext, HomePageActivity.class);
            tumsles.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(tumsles);
            finish();
            overridePendingTransition(0, 0);
        }

        // Runs after finish on every path, and any tracker exception is ignored.
        try {
            Util.getInstance().setTracker(mContext, "Deep links");
        } catch (Exception e) {

        }
    }

    // index of keyword where it stands as a whole path segment, or -1
    private int segmentIndex(String url, String keyword) {
        // Returns the position just after the slash, so substring(0, index) keeps the slash; in
        // /x/amp the match /amp is at 2 and 3 is returned. A match like /ample is skipped because
        // the next character is neither the end nor '/', which also stops rss from matching rss2.
        String segment = "/" + keyword;
        int index = url.indexOf(segment);
        while (index >= 0) {
            int end = index + segment.length();
            if (end == url.length() || url.charAt(end) == '/') {
                return index + 1;
            }
            index = url.indexOf(segment, index + 1);
        }
        return -1;
    }

    // collects the trailing digits before the last character of the link
    private String getStoryId(String result) {

        String  res="";

        char input[] = result.toCharArray();

        // Starting at length-2 skips the final character, so .../audio/episode-4521/ gives 4521,
        // and a link of one character or fewer gives an empty string.
        for (int i=input.length-2;i >= 0 ; i--) {


            if(input[i] >= '0' && input[i] <= '9'){
                res = input[i]+res;
            }
            else{
                break;
            }

        }
        return res;
    }
}
