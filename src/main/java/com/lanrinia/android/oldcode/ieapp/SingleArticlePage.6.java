package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.instaStory.model.Medium;
import com.lanrinia.android.oldcode.instaStory.model.Post;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.MyTell;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.ResponseBody;
import org.json.JSONObject;

public class SingleArticlePage extends BaseActivity {
    ViewPager pager;
    ArticleAdapter adapter;
    ProgressBar progressBar;
    String from;
    int currentPos;
    ImageView bookmark, voice;
    private Context mContext;
    ArrayList<ItemModelStory> list;
    Map<Integer, WebView> map, map2, map3, topWebviewMap;
    Map<Integer, LinearLayout> instaStory;
    Map<Integer, TextviewRobotoMedium> instaText;
    Map<Integer, NestedScrollView> mapScroll;
    Map<Integer, TextView> titleMap;
    Map<Integer, ImageView> imageViewMap;
    int pos;
    String relatedMainCategory, cleverTapCategory;
    LinearLayout liveBlog, llStoryRootLayout, llStory;
    View view1, view2;
    TextviewRobotoMedium tvAllViewed;
    String keyGASource;
    List<Post> storyList;

    private void getJsonData(final String urlpath, String name) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JsonParser.parseN((status, response) -> {
                progressBar.setVisibility(View.GONE);
                // A failed parse or a null response leaves this screen for the home page.
                if (status && response != null) {
                    try {
                        // The stored row for this urlpath is read and then deleted, so each
                        // notification entry is consumed by one load only.
                        list = IEApplication.db.retriveSingleNotification(urlpath);
                        // An empty or null result does nothing more: the progress bar is already
                        // hidden and the user stays on this screen instead of going home.
                        if (list != null && !list.isEmpty()) {
                            IEApplication.db.deleteRowNotification(urlpath);
                            // Every view map is recreated empty before the adapter is built, so
                            // each load starts with no cached views.
                            map = new HashMap<>();
                            map2 = new HashMap<>();
                            map3 = new HashMap<>();
                            topWebviewMap = new HashMap<>();
                            instaStory = new HashMap<>();
                            instaText = new HashMap<>();
                            mapScroll = new HashMap<>();
                            titleMap = new HashMap<>();
                            imageViewMap = new HashMap<>();
                            adapter = new ArticleAdapter(mContext, list, pager, pos, urlpath);
                            pager.setAdapter(adapter);
                            pager.setCurrentItem(pos);
                            // Keeps one page on each side of the current one attached.
                            pager.setOffscreenPageLimit(1);
                            currentPos = pos;
                            try {
                                EvolokHandling.evolokCall((status1, response1) -> {
                                    if (status1) {
                                        String evolokStatus = response1.getAsJsonObject().get("result").getAsString();
                                        // Only the local evolokStatus is remapped here. The popup
                                        // branches below read the raw "result" again from
                                        // response1, so they never see the combined
                                        // login-with-entitlement value; only the paywall notifier
                                        // call receives it.
                                        if (evolokStatus.equalsIgnoreCase(getString(R.string.require_login)) && response1.getAsJsonObject().get("requireEntitlement").getAsBoolean()) {
                                            evolokStatus = getString(R.string.require_login_with_entitlement);
                                        }
                                        if (evolokStatus.equalsIgnoreCase(getString(R.string.allow_access))) {
                                            EvolokHandling.evolokGetNotifier((status2, response2) -> {
                                                try {
                                                    if (status2 && response2.code() == 200) {
                                                        JSONObject jsonObject = new JSONObject((((ResponseBody) response2.body()).string()));
                                                        String content = jsonObject.getString("content");
                                                        // Empty content shows nothing. The three restricted
                                                        // results share one popup, and allow_access gets the
                                                        // notifier popup instead.
                                                        if (!content.equalsIgnoreCase("")) {
                                                            String status3 = response1.getAsJsonObject().get("result").getAsString();
                                                            if (status3.equalsIgnoreCase(getString(R.string.require_login))) {
                                                                showEvolokPopup(pos, content);
                                                            } else if (status3.equalsIgnoreCase(getString(R.string.require_entitlement))) {
                                                                showEvolokPopup(pos, content);
                                                            } else if (status3.equalsIgnoreCase(getString(R.string.require_login_with_entitlement))) {
                                                                showEvolokPopup(pos, content);
                                                            } else if (status3.equalsIgnoreCase(getString(R.string.allow_access))) {
                                                                showEvolokNotifierPopup(mContext, content);
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }, SharedPrefManager.read("EVOLOK_ARTICLES_COUNT", ""), SharedPrefManager.read("EVOLOK_ARTICLES_MAX", ""), SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", ""));
                                        } else {
                                            EvolokHandling.evolokGetNotifierPaywall((status4, response4) -> {
                                                try {
                                                    if (status4 && response4.code() == 200) {
                                                        JSONObject jsonObject = new JSONObject((((ResponseBody) response4.body()).string()));
                                                        String content = jsonObject.getString("content");
                                                        if (!content.equalsIgnoreCase("")) {
                                                            String status5 = response1.getAsJsonObject().get("result").getAsString();
                                                            if (status5.equalsIgnoreCase(getString(R.string.require_login))) {
                                                                showEvolokPopup(pos, content);
                                                            } else if (status5.equalsIgnoreCase(getString(R.string.require_entitlement))) {
                                                                showEvolokPopup(pos, content);
                                                            } else if (status5.equalsIgnoreCase(getString(R.string.require_login_with_entitlement))) {
                                                                showEvolokPopup(pos, content);
                                                            } else if (status5.equalsIgnoreCase(getString(R.string.allow_access))) {
                                                                showEvolokNotifierPopup(mContext, content);
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }, evolokStatus, SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", ""));
                                        }
                                    }
                                }, mContext, (list.get(pos).getStoryId()), list.get(pos).getIsPremium(), list.get(pos).getIsPaywall(),
                                        (list.get(pos).getArticleSection()), (list.get(pos).getArticleCategory()), (list.get(pos).getStitle()),
                                        (list.get(pos).getSlink()), getString(R.string.content_type_article), "");
                            } catch (Exception e) {
                            }

                            // urlpath is matched case-insensitively. Only these three values set
                            // the categories and send ARTICLE_CLICKED; any other value leaves both
                            // categories unchanged.
                            try {
                                if (urlpath.equalsIgnoreCase("morning brief")) {
                                    cleverTapCategory = list.get(pos).getScategory();
                                    relatedMainCategory = list.get(pos).getScategory();
                                    try {
                                        MoEngageTab.setMoEngageTapArticleClicked(mContext, "ARTICLE_CLICKED",
                                                (list.get(pos).getStoryId()), list.get(pos).getdDate(), (list.get(pos).getStitle()),
                                                (list.get(pos).getScategory()), (list.get(pos).getSauthor()), (list.get(pos).getSlink()), "NA", "Na",
                                                "NO", "NA", "Morning Brief", "NO", "NA",
                                                list.get(pos).getIsPremium(), list.get(pos).getIsPaywall());

                                    } catch (Exception e) {

                                    }
                                } else if (urlpath.equalsIgnoreCase("In Article")) {
                                    cleverTapCategory = list.get(pos).getScategory();
                                    relatedMainCategory = list.get(pos).getScategory();
                                    try {
                                        MoEngageTab.setMoEngageTapArticleClicked(mContext, "ARTICLE_CLICKED",
                                                (list.get(pos).getStoryId()), list.get(pos).getdDate(), (list.get(pos).getStitle()),
                                                (list.get(pos).getScategory()), (list.get(pos).getSauthor()), (list.get(pos).getSlink()), "NA", "Na",
                                                "NO", "NA", "Webview article", "NO", "NA",
                                                list.get(pos).getIsPremium(), list.get(pos).getIsPaywall());

                                    } catch (Exception e) {

                                    }
                                } else if (urlpath.equalsIgnoreCase("Dynamic Article")) {
                                    cleverTapCategory = list.get(pos).getScategory();
                                    relatedMainCategory = list.get(pos).getScategory();
                                    try {
                                        MoEngageTab.setMoEngageTapArticleClicked(mContext, "ARTICLE_CLICKED",
                                                (list.get(pos).getStoryId()), list.get(pos).getdDate(), (list.get(pos).getStitle()),
                                                (list.get(pos).getScategory()), (list.get(pos).getSauthor()), (list.get(pos).getSlink()), "NA", "Na",
                                                "NO", "NA", "Deeplink article", "NO", "NA",
                                                list.get(pos).getIsPremium(), list.get(pos).getIsPaywall());
                                    } catch (Exception e) {

                                    }
                                }

                                // The sguid is trimmed and compared case-insensitively. Only
                                // "live1" or "live2" shows the live blog bar.
                                if (list.get(pos).getSguid() != null && (list.get(pos).getSguid().trim().equalsIgnoreCase("live1") || list.get(pos).getSguid().trim().equalsIgnoreCase("live2"))) {
                                    liveBlog.setVisibility(View.VISIBLE);
                                } else {
                                    liveBlog.setVisibility(View.GONE);
                                }
                                // Morning brief reports keyGASource with the fixed screen "Daily
                                // Brief". Every other source reports `from` with no GA source key.
                                if (urlpath.equalsIgnoreCase("morning brief")) {
                                    Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, keyGASource, "Daily Brief", list.get(pos).getScategory(), list.get(pos).getStoryId(), list, pos);
                                } else {
                                    Util.getInstance().sendScreensGAFirebaseArticlePage(mContext, null, from, list.get(pos).getScategory(), list.get(pos).getStoryId(), list, pos);
                                }
                                // Only an isPremium value of "yes", in any case, counts as
                                // premium. A null value skips both events.
                                if (list.get(pos).getIsPremium() != null && list.get(pos).getIsPremium().equalsIgnoreCase("yes")) {
                                    Util.getInstance().firebasePremiumContent(mContext, keyGASource, "Story Clicked");
                                    MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Story Clicked", keyGASource);
                                }
                            } catch (Exception e) {

                            }

                            // The lookup key is the title with every apostrophe turned into a
                            // space. A nonzero count marks the story as bookmarked. A null title
                            // throws here, outside the inner try blocks, so it ends in the catch
                            // that sends the user home.
                            if (IEApplication.db.isAvailable(list.get(pos).getStitle().replaceAll("'", " ")) != 0) {
                                bookmark.setBackgroundResource(R.drawable.bookmarked);
                            } else {
                                bookmark.setBackgroundResource(R.drawable.article_bookmark);
                            }

                            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                @Override
                                public void onPageSelected(int index) {
                                    // Only pos follows the swipe; currentPos keeps the page shown
                                    // at load time.
                                    pos = index;

                                    // Speech started for the previous page is stopped and the
                                    // voice icon reset, so it does not keep reading after a swipe.
                                    if (MyTell.mTts != null && MyTell.mTts.isSpeaking()) {
                                        MyTell.mTts.stop();
                                        voice.setBackgroundResource(R.drawable.voice_off);
                                    }
                                }

                                @Override
                                public void onPageScrolled(int arg0, float arg1, int arg2) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int arg0) {

                                }
                            });
                        }
                    } catch (Exception e) {
                        HomeActivityCall(mContext);
                    }
                } else {
                    HomeActivityCall(mContext);
                }
            }, urlpath, name);

        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void HomeActivityCall(Context context) {
        try {
            startActivity(new Intent(context, HomePageActivity.class));
            finish();
            // Passing 0, 0 replaces the home screen with no transition animation.
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // Opened from a notification or the read source, leaving also empties the app
                // cache directory and stops any speech.
                if (from.equalsIgnoreCase("notification") || from.equalsIgnoreCase("read")) {
                    try {
                        trimCache(mContext);
                        if (MyTell.mTts != null && MyTell.mTts.isSpeaking()) {
                            MyTell.mTts.stop();
                        }
                    } catch (Exception e) {

                    }
                } else if (from.equalsIgnoreCase("Dynamic Article")) {
                }

                // Cleared on every back press, whatever the source.
                SharedPrefManager.write("pref_follow_redirection", "");

                finish();
                overridePendingTransition(R.anim.enter_from_right,
                        R.anim.exit_to_left);
                RESUME_FROM_ACTIVITY_AND_BACK = true;
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            // Only runs when the cache directory exists and is a directory.
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Capitalizes each space-separated word and lowercases the rest, for example "hELLO wORLD"
     * becomes "Hello World". Null returns null and an empty string returns "".
     */
    public String setTitleCase(String str) {
        String res = null;
        if (str != null) {
            String[] splited = str.split(" ");
            StringBuilder builder = new StringBuilder();
            if (splited[0].length() > 0) {
                builder.append(Character.toUpperCase(splited[0].charAt(0))
                        + splited[0].subSequence(1, splited[0].length()).toString().toLowerCase());
                for (int i = 1; i < splited.length; i++) {
                    // The separator is appended even for an empty word, so runs of spaces keep
                    // their width. Trailing spaces are dropped by split.
                    builder.append(" ");
                    // consecutive spaces leave empty words behind
                    if (splited[i].length() > 0) {
                        builder.append(Character.toUpperCase(splited[i].charAt(0))
                                + splited[i].subSequence(1, splited[i].length()).toString().toLowerCase());
                    }
                }
            }
            res = builder.toString();
        }
        return res;
    }

    /**
     * Fills the story strip only when PREF_VISUAL_STORY_ENABLE in "pref_parsing" is "YES". A
     * missing key defaults to "NO" and hides the whole strip. Any exception leaves the strip as it
     * was.
     */
    private void setStoryData() {
        try {
            SharedPreferences pref_parsing = mContext.getSharedPreferences(
                    "pref_parsing", 0);
            String enableExpressStories = pref_parsing.getString("PREF_VISUAL_STORY_ENABLE", "NO");
            if (enableExpressStories.equalsIgnoreCase("YES")) {
                List<Post> stories = IEApplication.db.getExpressStream();
                storyList = new ArrayList<>();
                // storyList is a separate copy that the watch-all tile opens from.
                storyList.addAll(stories);
                boolean allViewed = allStoriesRead(stories);
                llStory.removeAllViews();
                int count = stories.size();
                // At most six tiles are drawn. With ten stored posts, six tiles plus the watch-all
                // tile appear, but each tile still opens the full list of ten.
                if (stories.size() > 6) {
                    count = 6;
                }

                for (int i = 0; i < count; i++) {
                    Post post = stories.get(i);
                    List<Medium> mediums = post.getMedia();
                    // Image media are preloaded into Glide's memory and disk caches so the story
                    // viewer can show them without waiting. Video media are not preloaded.
                    for (Medium medium : mediums) {
                        if (medium.getType().equalsIgnoreCase("image")) {
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(medium.getUrl())
                                    .fitCenter()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .preload();
                        } else if (medium.getType().equalsIgnoreCase("video")) {

                        }
                    }

                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_story, null);
                    View viewNew = new View(mContext);
                    // A 40-pixel-wide spacer follows each tile; the size is in pixels, not dp.
                    viewNew.setLayoutParams(new LinearLayout.LayoutParams(40, LinearLayout.LayoutParams.WRAP_CONTENT));
                    CircleImageView ivProfileImg = view.findViewById(R.id.ivProfileImage);
                    ImageView ivStoryBg = view.findViewById(R.id.ivStoryBg);
                    ImageView ivStoryType = view.findViewById(R.id.ivStoryType);
                    // Viewed posts are dimmed to 60% opacity and their background and type icon
                    // are put in the selected state.
                    if (post.isViewed()) {
                        ivProfileImg.setAlpha(0.6F);
                        ivStoryBg.setSelected(true);
                        ivStoryType.setSelected(true);
                    } else {
                        ivProfileImg.setAlpha(1.0F);
                        ivStoryBg.setSelected(false);
                        ivStoryType.setSelected(false);
                    }
                    if (post.getType().equalsIgnoreCase("video")) {
                        ivStoryType.setImageResource(R.drawable.videocam);
                    } else {
                        ivStoryType.setImageResource(R.drawable.photostack);
                    }
                    Glide.with(mContext)
                            .load(post.getThumbnail())
                            .placeholder(R.drawable.streamplaceholder)
                            .centerCrop()
                            .dontAnimate()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivProfileImg);
                    // The index is copied into a final local so each click listener opens the
                    // viewer at its own tile.
                    final int position = i;

                    ivProfileImg.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, StoryActivity.class);
                        // The whole stories list is passed, not just the shown tiles, and the
                        // result comes back under request code 1001.
                        intent.putExtra("feeds", (Serializable) stories);
                        intent.putExtra("duration", 8000);
                        intent.putExtra("position", position);
                        intent.putExtra("source", "Article page");
                        startActivityForResult(intent, 1001);
                    });
                    llStory.addView(view);
                    llStory.addView(viewNew);

                }
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_story_watchall, null);
                View viewNew = new View(mContext);
                viewNew.setLayoutParams(new LinearLayout.LayoutParams(40, LinearLayout.LayoutParams.WRAP_CONTENT));
                ImageView ivStoryBg = view.findViewById(R.id.ivStoryBg);
                // Watch-all always starts the viewer at the first story, and only when the strip
                // has children.
                ivStoryBg.setOnClickListener((View.OnClickListener) v -> {
                    try {
                        if (llStory.getChildCount() > 0) {
                            Intent intent = new Intent(mContext, StoryActivity.class);
                            intent.putExtra("feeds", (Serializable) storyList);
                            intent.putExtra("duration", 8000);
                            intent.putExtra("position", 0);
                            intent.putExtra("source", "Article page");
                            startActivityForResult(intent, 1001);
                        }
                    } catch (Exception e) {

                    }
                });
                // With no stories, the watch-all tile is not added, but the root layout below is
                // still made visible.
                if (count > 0) {
                    llStory.addView(view);
                    llStory.addView(viewNew);
                }
                // allViewed is true when some story is still unviewed, so tvAllViewed shows only
                // when every post has been viewed or there are no posts.
                if (!allViewed) {
                    tvAllViewed.setVisibility(View.VISIBLE);
                } else {
                    tvAllViewed.setVisibility(View.GONE);
                }
                llStoryRootLayout.setVisibility(View.VISIBLE);
            } else {
                llStoryRootLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    // Returns true when at least one story has not been viewed yet
    private boolean allStoriesRead(List<Post> stories) {
        boolean isAllViewed = false;
        for (Post post : stories) {
            if (!post.isViewed()) {
                isAllViewed = true;
                break;
            }
        }
        return isAllViewed;
    }
}
