/*
 * Binds a list of story items into a RecyclerView, using one of three row layouts: an opinion row
 * with an author photo and a follow button, a lead row with a 16:9 image, or a compact row.
 * getItemViewType chooses the layout from each item's topic category, its position and the
 * isBreaking flag. onCreateViewHolder inflates the matching layout into a holder, and
 * onBindViewHolder fills the holder and attaches save, share, follow and tap handlers. Taps on
 * audio stories open MyPodcast directly. Other taps go through clickItem, which drops repeated
 * taps, opens SingleArticlePage and records the story as read. The list, the context, the category
 * and the breaking offset are set once in the constructor and shared by every row, and the context
 * must be an Activity because clickItem casts it to one.
 */
package com.ie.adapter;

import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.MyPodcast;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SingleArticlePage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ie.bean.ItemModelStory;
import com.ie.fragments.HomeFragment;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewPTSerifBold;
import com.ie.utility.TextviewRobotoCondensed;
import com.ie.utility.TextviewRobotoMedium;
import com.ie.utility.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomePageFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. Each one
     * selects a separate layout and holder class.
     */
    private final int VIEW_TYPE_SMALL = 0;
    private final int VIEW_TYPE_BIG = 1;
    private final int VIEW_TYPE_OPINION = 2;
    private final int VIEW_TYPE_TOP_STORY = 3;
    private Context context;
    /**
     * The field is named List, which hides java.util.List inside the class body. That is why the
     * constructor spells out the parameter type as java.util.List. Every row reads its item from
     * this list by adapter position.
     */
    private List<ItemModelStory> List;
    /**
     * mainCategory is passed to the article page and compared against the stored city name in
     * clickItem. url only decides which branch sets the divider in the small rows.
     */
    private String mainCategory, url;
    private boolean isBreaking;
    /**
     * Offset added to the adapter position in clickItem when isBreaking is true, so the position
     * extra sent to the article page differs from the row index. For example, row 2 with an offset
     * of 5 sends 7.
     */
    private int addClickPosition;
    /**
     * Elapsed-realtime timestamp of the last accepted tap. One value is shared by all rows, so an
     * accepted tap on any story blocks taps on every story for two seconds. Starting at 0 lets the
     * first tap through once the device has been up longer than two seconds.
     */
    private long mLastClickTime = 0;
    private FollowAuthorListener followAuthorListener;

    /**
     * Only stores the arguments; no views or data are touched until RecyclerView asks for holders.
     */
    public HomePageFragmentAdapter(Context context, java.util.List<ItemModelStory> list, String mainCategory, String url, boolean isBreaking, int addClickPosition, FollowAuthorListener followAuthorListener) {
        this.context = context;
        this.List = list;
        this.mainCategory = mainCategory;
        this.url = url;
        this.isBreaking = isBreaking;
        this.addClickPosition = addClickPosition;
        this.followAuthorListener = followAuthorListener;
    }

    /**
     * Opens the article page for a non-audio story, or returns early on a repeated tap. It is
     * called only from the row tap listeners, with the position captured when the row was bound.
     */
    private void clickItem(int position) {
        // Breaking lists shift the reported position by addClickPosition; other lists report the
        // row index as is. For example, position 3 with isBreaking false gives 3, and position 3
        // with isBreaking true and an offset of 10 gives 13.
        int pos = !isBreaking ? position : position + addClickPosition;
        // ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        // The time is stored before the activity starts, so a second tap arriving while the launch
        // is still under way falls inside the two-second window.
        mLastClickTime = SystemClock.elapsedRealtime();
        Intent intent;
        intent = new Intent(context, SingleArticlePage.class);
        // The item is looked up with the unshifted position, while the position extra below uses
        // the shifted pos value. The two differ whenever isBreaking is true.
        intent.putExtra("category", List.get(position).getSTopicCategory());
        intent.putExtra("position", pos);
        intent.putExtra("from", "story");
        intent.putExtra("source", "home");
        intent.putExtra("mainCategory", mainCategory);
        intent.putExtra("isFirstTab", "yes");
        intent.putExtra("KEY_GA_SOURCE", "Top Nav:Top News");
        intent.putExtra("isBreaking", isBreaking);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
        // Marks the story id as read through HomePageActivity once the launch has been requested.
        HomePageActivity.setArticleRead(List.get(position).getStoryId());
        // The city-widget event fires only when the current category equals the stored city name,
        // ignoring case. If no city is stored, read returns the empty default, so a non-empty
        // category never matches. Any exception, such as one from a null mainCategory, is
        // swallowed after the article has already opened.
        try {
            if (mainCategory.equalsIgnoreCase(SharedPrefManager.read("city_name", ""))) {
                Util.getInstance().firebaseCityWidget(context, "Click|Home|Story", SharedPrefManager.read("city_name", ""));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size straight from the shared list, so the row count always follows that list.
        return List.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in a fixed order. An opinion category wins first, even at position 0 and
        // in breaking mode. Then breaking lists use only small rows. Otherwise only position 0
        // gets the big layout. For example, in a normal list, item 0 with category "news" is BIG
        // and item 0 with category " Opinion " is OPINION after trimming.
        try {
            if (List.get(position).getSTopicCategory().trim().equalsIgnoreCase("opinion"))
                return VIEW_TYPE_OPINION;
            else if (isBreaking) {
                return VIEW_TYPE_SMALL;
            } else if (position == 0)
                return VIEW_TYPE_BIG;
            else
                return VIEW_TYPE_SMALL;
        } catch (Exception e) {
            // Returned when reading or trimming the category throws, for example when the category
            // is null.
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Chooses the binding by holder class rather than by view type, so a holder built for one
        // type is only ever filled with that type's views.
        if (viewHolder instanceof OpinionViewHolder) {
            OpinionViewHolder opinionViewHolder = (OpinionViewHolder) viewHolder;
            final ItemModelStory item = List.get(position);
            try {
                // Premium impression events are sent only when both static flags are false,
                // meaning content shown from the local database or the city feed is not counted.
                if (!HomePageActivity.isFromDB && !HomeFragment.isFromCity) {
                    if (item.getIsPremium() != null && item.getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(context, "Top Nav:Top News", "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(context, "PREMIUM_CONTENT", "Story Impression", "Top_Menu::Top News");
                    }
                }
                // The premium dialog is requested on every bind of a premium item for as long as
                // the PREMIUM_POPUP_SHOWN preference still reads "no". It receives the whole list
                // and this position.
                if (item.getIsPremium() != null && item.getIsPremium().equalsIgnoreCase("yes") && SharedPrefManager.read("PREMIUM_POPUP_SHOWN", "no").equalsIgnoreCase("no")) {
                    Util.showPremiumDialog(context, List, position);
                }
                // Unlike the checks above, this call has no null guard. An exception here or at
                // any later step ends this block early, and the catch only prints the trace, so
                // later views are left as they were from an earlier bind.
                if (item.getIsPremium().equalsIgnoreCase("yes")) {
                    opinionViewHolder.tvPremium.setVisibility(View.VISIBLE);
                    // The badge text comes from the PREMIUM_TEXT preference and falls back to the
                    // app's premium string resource.
                    opinionViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", context.getString(R.string.premium)));
                } else {
                    opinionViewHolder.tvPremium.setVisibility(View.GONE);
                }
                // The follow button is hidden when the author is already followed. It is shown
                // only when isFollowVisible allows it, and hidden otherwise. Both checks use the
                // single slug taken from the item's author slug.
                if (Util.isAuthorFollowed(ShareContent.getSingleSlug(item.getAuthorSlug())))
                    opinionViewHolder.followAuthor.setVisibility(View.GONE);
                else if (Util.isFollowVisible(ShareContent.getSingleSlug(item.getAuthorSlug())))
                    opinionViewHolder.followAuthor.setVisibility(View.VISIBLE);
                else
                    opinionViewHolder.followAuthor.setVisibility(View.GONE);
                // A non-empty sponsored value is rendered as HTML. An empty value hides the label
                // and also clears its text, so a recycled holder cannot keep a previous row's
                // sponsor text.
                if (!item.getIs_sponsored().equalsIgnoreCase("")) {
                    opinionViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                    opinionViewHolder.tvSponsored.setText(Html.fromHtml(item.getIs_sponsored()));
                } else {
                    opinionViewHolder.tvSponsored.setVisibility(View.GONE);
                    opinionViewHolder.tvSponsored.setText("");
                }
                // The displayed title is the title slug when it is set, and the story title
                // otherwise. title_ keeps the same text with every apostrophe turned into a space,
                // and it is the title handed to the bookmark call.
                String title_ = "";
                if (item.getTitleSlug().equalsIgnoreCase("")) {
                    // Android N and later take the explicit legacy parsing mode; older versions
                    // only have the single-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        opinionViewHolder.title.setText(Html.fromHtml(item.getStitle(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        opinionViewHolder.title.setText(Html.fromHtml(item.getStitle()));
                    }
                    title_ = item.getStitle().replaceAll("'", " ");
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        opinionViewHolder.title.setText(Html.fromHtml(item.getTitleSlug(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        opinionViewHolder.title.setText(Html.fromHtml(item.getTitleSlug()));
                    }
                    title_ = item.getTitleSlug().replaceAll("'", " ");
                }
                // Stories whose id is already in the local database get a grey title, and all
                // others get black. Both branches must set a colour because holders are reused
                // across rows.
                if (IEApplication.db.isStoryIdExist(item.getStoryId())) {
                    opinionViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                } else {
                    opinionViewHolder.title.setTextColor(context.getResources().getColor(R.color.black));
                }
                // The view held in authorName shows the formatted date, and the view held in date
                // shows "By " followed by the first author name.
                opinionViewHolder.authorName.setText(ShareContent.getDate(item.getdDate()));
                opinionViewHolder.date.setText("By " + ShareContent.getSingleAuthor(item.getSauthor()));
                try {
                    Glide.with(context).load(item.getAuthorImage()).into(opinionViewHolder.authorPhoto);
                    // isAvailable is queried with the story title, apostrophes turned into spaces.
                    // A non-zero result shows the filled bookmark icon, and zero shows the grey
                    // one. A failure here, or in the photo load above it, is ignored and binding
                    // continues.
                    int a = IEApplication.db.isAvailable(item.getStitle().replaceAll("'", " "));
                    if (a != 0)
                        opinionViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                    else
                        opinionViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                } catch (Exception e) {
                }
                // A final copy is needed because a lambda can capture only effectively final
                // locals, and title_ is reassigned above.
                final String title_final = title_;
                // The bookmark icon view is passed along with the story fields, the "Top news"
                // section label and the "Home Page" source label.
                opinionViewHolder.save.setOnClickListener(v -> ShareContent.bookmarkFragment(item.getArticleSection(), item.getArticleCategory(), item.getIsPremium(), item.getIsPaywall(), item.getStoryImage(), item.getIs_sponsored(), item.getFeaturedVideo(), item.getByLine(),
                        "Top news", "Home Page", opinionViewHolder.bookmark, context, title_final, item.getSlink(),
                        item.getdDate(), item.getSauthor(), item.getBigImage(), item.getSthumburl(), item.getScontent(), item.getScategory(), item.getStoryId(),
                        item.getRating(), item.getAuthorSlug(), item.getPubcity(), item.getSguid(), item.getsDesc(), item.getOpenInBrowser(), item.getAgencyBy(), item.getCuratedBy(), item.getEditedBy(), item.getReportedBy(), item.getTagName(), item.getTagSlug(), item.getScoreCard(), item.getBylineSlug()));
                // Shares through a dynamic link first, then logs the share event. A failure in the
                // logging, including the database lookup of the saved flag, is swallowed and does
                // not undo the share.
                opinionViewHolder.share.setOnClickListener(v -> {
                    ShareContent.shareWithDynamicLink(item.getSthumburl(), item.getsDesc(), context, item.getStitle(), item.getSlink(), item.getStoryId());
                    try {
                        // The saved flag is read from the database at tap time, not at bind time,
                        // so it reflects a bookmark made after the row was drawn.
                        MoEngageTab.setMoEngageTapArticleShared(context, "ARTICLE_SHARED", item.getStoryId(), item.getdDate(), item.getStitle(), "NA",
                                "Top news", "NA", item.getSauthor(), "Home Page",
                                "NA", "NA", "NO", "NO", "NO",
                                item.getSlink(), "NO", IEApplication.db.isSaved(item.getStoryId()), item.getIsPremium(), item.getIsPaywall());
                    } catch (Exception e) {
                    }
                });
                // Audio stories open the podcast player directly, without the two-second tap guard
                // in clickItem. Every other category goes through clickItem.
                opinionViewHolder.listItem.setOnClickListener(v -> {
                    if (item.getSTopicCategory().equalsIgnoreCase("audio")) {
                        Intent intent = new Intent(context, MyPodcast.class);
                        intent.putExtra("podcastUrl", item.getPodcastUrl());
                        intent.putExtra("bigImage", item.getBigImage());
                        intent.putExtra("thumbnail", item.getSthumburl());
                        intent.putExtra("title", item.getStitle());
                        intent.putExtra("date", item.getdDate());
                        intent.putExtra("link", item.getSlink());
                        intent.putExtra("content", item.getScontent());
                        intent.putExtra("showcategory", item.getScategory());
                        intent.putExtra("episodeNumber", item.getRating());
                        intent.putExtra("podcastId", item.getStoryId());
                        intent.putExtra("category", "podcast_priority");
                        intent.putExtra("from", "podcast");
                        intent.putExtra("source", "#webview");
                        // This is the raw row position, with no breaking offset added, unlike the
                        // position extra that clickItem sends.
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    } else {
                        clickItem(position);
                    }
                });
                // Passes the host the single slug of the author name and the single slug of the
                // author slug. The adapter itself changes no follow state.
                opinionViewHolder.followAuthor.setOnClickListener(view -> followAuthorListener.followAuthorData(ShareContent.getSingleSlug(item.getSauthor()), ShareContent.getSingleSlug(item.getAuthorSlug())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewHolder instanceof SmallViewHolder) {
            // Binds a compact row. It follows the same order as the opinion row for premium and
            // sponsored handling, then adds live markers and a thumbnail.
            SmallViewHolder smallViewHolder = (SmallViewHolder) viewHolder;
            final ItemModelStory item = List.get(position);
            try {
                // Impression logging and the premium popup work the same way as in the opinion
                // branch.
                if (!HomePageActivity.isFromDB && !HomeFragment.isFromCity) {
                    if (item.getIsPremium() != null && item.getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(context, "Top Nav:Top News", "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(context, "PREMIUM_CONTENT", "Story Impression", "Top_Menu::Top News");
                    }
                }
                if (item.getIsPremium() != null && item.getIsPremium().equalsIgnoreCase("yes") && SharedPrefManager.read("PREMIUM_POPUP_SHOWN", "no").equalsIgnoreCase("no")) {
                    Util.showPremiumDialog(context, List, position);
                }
                // The premium flag is dereferenced without the null guard used above. A null value
                // throws, and the outer catch ends this row's binding.
                if (item.getIsPremium().equalsIgnoreCase("yes")) {
                    smallViewHolder.tvPremium.setVisibility(View.VISIBLE);
                    smallViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", context.getString(R.string.premium)));
                } else {
                    smallViewHolder.tvPremium.setVisibility(View.GONE);
                }
                if (!item.getIs_sponsored().equalsIgnoreCase("")) {
                    smallViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                    smallViewHolder.tvSponsored.setText(Html.fromHtml(item.getIs_sponsored()));
                } else {
                    smallViewHolder.tvSponsored.setVisibility(View.GONE);
                    smallViewHolder.tvSponsored.setText("");
                }
                // Live status comes from the guid: "live1" or "live2", trimmed and
                // case-insensitive, shows the live label and the animated ripple. Both branches
                // hide the category label.
                if (item.getSguid() != null && (item.getSguid().trim().equalsIgnoreCase("live1") || item.getSguid().trim().equalsIgnoreCase("live2"))) {
                    smallViewHolder.category.setVisibility(View.GONE);
                    smallViewHolder.live.setVisibility(View.VISIBLE);
                    smallViewHolder.liveRipple.setVisibility(View.VISIBLE);
                    // Glide plays the bundled raw resource in the ripple view, and it runs only
                    // for live rows.
                    Glide.with(context).load(R.raw.live_ripple).into(smallViewHolder.liveRipple);
                } else {
                    smallViewHolder.category.setVisibility(View.GONE);
                    smallViewHolder.live.setVisibility(View.GONE);
                    smallViewHolder.liveRipple.setVisibility(View.GONE);
                }
                smallViewHolder.date.setText(ShareContent.getDate(item.getdDate()));
                // The compact row always shows the title slug, with no fallback to the story title
                // as in the opinion row.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    smallViewHolder.title.setText(Html.fromHtml(item.getTitleSlug(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    smallViewHolder.title.setText(Html.fromHtml(item.getTitleSlug()));
                }
                // Read stories are shown in grey and others in black, set on every bind so that
                // reused holders get the right colour.
                if (IEApplication.db.isStoryIdExist(item.getStoryId())) {
                    smallViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                } else {
                    smallViewHolder.title.setTextColor(context.getResources().getColor(R.color.black));
                }

                try {
                    smallViewHolder.cardView.setVisibility(View.VISIBLE);
                    if (!item.getSthumburl().equalsIgnoreCase("")) {
                        if (!item.getSthumburl().contains("default.png")) {
                            String imageURL = item.getSthumburl();
                            if (imageURL.contains("http://")) {
                                // String.replace changes every occurrence of the text, not only
                                // the leading scheme.
                                imageURL = imageURL.replace("http://", "https://");
                            }
                            Glide.with(context).load(imageURL).into(smallViewHolder.imageView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The bookmark icon is chosen the same way as in the opinion row, keyed on the
                    // title with apostrophes turned into spaces. Errors are printed and binding
                    // goes on.
                    int a = IEApplication.db.isAvailable(item.getStitle().replaceAll("'", " "));
                    if (a != 0)
                        smallViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                    else
                        smallViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unlike the opinion row, this row always bookmarks under the story title with
                // apostrophes turned into spaces, not under the title slug.
                smallViewHolder.save.setOnClickListener(v -> ShareContent.bookmarkFragment(item.getArticleSection(), item.getArticleCategory(), item.getIsPremium(), item.getIsPaywall(), item.getStoryImage(), item.getIs_sponsored(), item.getFeaturedVideo(), item.getByLine(),
                        "Top news", "Home Page", smallViewHolder.bookmark, context, item.getStitle().replaceAll("'", " "), item.getSlink(),
                        item.getdDate(), item.getSauthor(), item.getBigImage(), item.getSthumburl(), item.getScontent(), item.getScategory(), item.getStoryId(),
                        item.getRating(), item.getAuthorSlug(), item.getPubcity(), item.getSguid(), item.getsDesc(), item.getOpenInBrowser(), item.getAgencyBy(), item.getCuratedBy(), item.getEditedBy(), item.getReportedBy(), item.getTagName(), item.getTagSlug(), item.getScoreCard(), item.getBylineSlug()));
                // Shares first and logs second; a logging failure is swallowed.
                smallViewHolder.share.setOnClickListener(v -> {
                    ShareContent.shareWithDynamicLink(item.getSthumburl(), item.getsDesc(), context, item.getStitle(), item.getSlink(), item.getStoryId());
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(context, "ARTICLE_SHARED", item.getStoryId(), item.getdDate(), item.getStitle(), "NA",
                                "Top news", "NA", item.getSauthor(), "Home Page",
                                "NA", "NA", "NO", "NO", "NO",
                                item.getSlink(), "NO", IEApplication.db.isSaved(item.getStoryId()), item.getIsPremium(), item.getIsPaywall());
                    } catch (Exception e) {
                    }
                });
                // Audio stories go straight to the player with the raw position. Other stories go
                // through the guarded clickItem.
                smallViewHolder.listItem.setOnClickListener(v -> {
                    if (item.getSTopicCategory().equalsIgnoreCase("audio")) {
                        Intent intent = new Intent(context, MyPodcast.class);
                        intent.putExtra("podcastUrl", item.getPodcastUrl());
                        intent.putExtra("bigImage", item.getBigImage());
                        intent.putExtra("thumbnail", item.getSthumburl());
                        intent.putExtra("title", item.getStitle());
                        intent.putExtra("date", item.getdDate());
                        intent.putExtra("link", item.getSlink());
                        intent.putExtra("content", item.getScontent());
                        intent.putExtra("showcategory", item.getScategory());
                        intent.putExtra("episodeNumber", item.getRating());
                        intent.putExtra("podcastId", item.getStoryId());
                        intent.putExtra("category", "podcast_priority");
                        intent.putExtra("from", "podcast");
                        intent.putExtra("source", "#webview");
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    } else {
                        clickItem(position);
                    }
                });
                // Each of the three branches makes the divider visible, so every compact row shows
                // it whatever url or position is. A null url throws here and is caught by the
                // outer handler.
                if (url.equalsIgnoreCase(""))
                    if (position == List.size() - 1) {
                        smallViewHolder.line.setVisibility(View.VISIBLE);
                    } else {
                        smallViewHolder.line.setVisibility(View.VISIBLE);
                    }
                else {
                    smallViewHolder.line.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewHolder instanceof BigViewHolder) {
            // Binds the lead row in two separate try blocks. A failure while sizing or loading the
            // image does not stop the title, date and handlers from being bound.
            BigViewHolder bigViewHolder = (BigViewHolder) viewHolder;
            final ItemModelStory item = List.get(position);
            try {
                // Impression logging and the premium popup work the same way as in the other two
                // branches.
                if (!HomePageActivity.isFromDB && !HomeFragment.isFromCity) {
                    if (item.getIsPremium() != null && item.getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(context, "Top Nav:Top News", "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(context, "PREMIUM_CONTENT", "Story Impression", "Top_Menu::Top News");
                    }
                }
                if (item.getIsPremium() != null && item.getIsPremium().equalsIgnoreCase("yes") && SharedPrefManager.read("PREMIUM_POPUP_SHOWN", "no").equalsIgnoreCase("no")) {
                    Util.showPremiumDialog(context, List, position);
                }
                // The premium badge uses an unguarded flag. A null value throws into the first
                // catch, which also skips the image sizing that follows.
                if (item.getIsPremium().equalsIgnoreCase("yes")) {
                    bigViewHolder.tvPremium.setVisibility(View.VISIBLE);
                    bigViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", context.getString(R.string.premium)));
                } else {
                    bigViewHolder.tvPremium.setVisibility(View.GONE);
                }
                if (!item.getIs_sponsored().equalsIgnoreCase("")) {
                    bigViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                    bigViewHolder.tvSponsored.setText(Html.fromHtml(item.getIs_sponsored()));
                } else {
                    bigViewHolder.tvSponsored.setVisibility(View.GONE);
                    bigViewHolder.tvSponsored.setText("");
                }
                // The screen size is read from the default display on each bind. Only the width,
                // size.x, is used below.
                WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = window.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // 16:9 image area based on the screen width
                bigViewHolder.imageView.getLayoutParams().height = size.x * 9 / 16;
                if (!item.getSthumburl().equalsIgnoreCase("")) {
                    if (!item.getSthumburl().contains("default.png")) {
                        String imageURL = item.getSthumburl();
                        if (imageURL.contains("http://")) {
                            imageURL = imageURL.replace("http://", "https://");
                        }
                        Glide.with(context).load(imageURL).into(bigViewHolder.imageView);
                    }
                }
                // The container gets the same 16:9 height as the image, set only after the image
                // load has been requested. For example, a 1080-pixel width gives 1080 × 9 / 16 =
                // 607 with integer division, since the exact 607.5 is truncated.
                bigViewHolder.ll.getLayoutParams().height = size.x * 9 / 16;
            } catch (Exception e) {
            }
            // This block runs even when the first one failed, so the live marker, title, date,
            // bookmark state and handlers are still set.
            try {
                // Live detection is the same as in the compact row, but this layout has no
                // category label to hide.
                if (item.getSguid() != null && (item.getSguid().trim().equalsIgnoreCase("live1") || item.getSguid().trim().equalsIgnoreCase("live2"))) {
                    bigViewHolder.live.setVisibility(View.VISIBLE);
                    bigViewHolder.liveRipple.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(bigViewHolder.liveRipple);
                } else {
                    bigViewHolder.live.setVisibility(View.GONE);
                    bigViewHolder.liveRipple.setVisibility(View.GONE);
                }
                // The lead row shows the title slug. Unlike the other two rows, it sets no read or
                // unread colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    bigViewHolder.title.setText(Html.fromHtml(item.getTitleSlug(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    bigViewHolder.title.setText(Html.fromHtml(item.getTitleSlug()));
                }
                bigViewHolder.date.setText(ShareContent.getDate(item.getdDate()));
                // The bookmark icon is looked up by the story title with apostrophes turned into
                // spaces, and failures are silently ignored.
                try {
                    int a = IEApplication.db.isAvailable(item.getStitle().replaceAll("'", " "));
                    if (a != 0)
                        bigViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                    else
                        bigViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                } catch (Exception e) {
                }
                // Saving hands over the same fields as the compact row, with the same
                // apostrophe-stripped story title.
                bigViewHolder.save.setOnClickListener(v -> ShareContent.bookmarkFragment(item.getArticleSection(), item.getArticleCategory(), item.getIsPremium(), item.getIsPaywall(), item.getStoryImage(), item.getIs_sponsored(), item.getFeaturedVideo(), item.getByLine(),
                        "Top news", "Home Page", bigViewHolder.bookmark, context, item.getStitle().replaceAll("'", " "), item.getSlink(),
                        item.getdDate(), item.getSauthor(), item.getBigImage(), item.getSthumburl(),
                        item.getScontent(), item.getScategory(), item.getStoryId(), item.getRating(),
                        item.getAuthorSlug(), item.getPubcity(), item.getSguid(), item.getsDesc(), item.getOpenInBrowser(), item.getAgencyBy(), item.getCuratedBy(), item.getEditedBy(), item.getReportedBy(), item.getTagName(), item.getTagSlug(), item.getScoreCard(), item.getBylineSlug()));
                // Shares first and logs the share event second; any error in the logging is
                // swallowed.
                bigViewHolder.share.setOnClickListener(v -> {
                    ShareContent.shareWithDynamicLink(item.getSthumburl(), item.getsDesc(), context, item.getStitle(), item.getSlink(), item.getStoryId());
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(context, "ARTICLE_SHARED", item.getStoryId(), item.getdDate(), item.getStitle(), "NA",
                                "Top news", "NA", item.getSauthor(), "Home Page",
                                "NA", "NA", "NO", "NO", "NO",
                                item.getSlink(), "NO", IEApplication.db.isSaved(item.getStoryId()), item.getIsPremium(), item.getIsPaywall());
                    } catch (Exception e) {
                    }
                });
                // The audio check decides between opening the player directly and going through
                // clickItem's tap guard and article launch.
                bigViewHolder.listItem.setOnClickListener(v -> {
                    if (item.getSTopicCategory().equalsIgnoreCase("audio")) {
                        Intent intent = new Intent(context, MyPodcast.class);
                        intent.putExtra("podcastUrl", item.getPodcastUrl());
                        intent.putExtra("bigImage", item.getBigImage());
                        intent.putExtra("thumbnail", item.getSthumburl());
                        intent.putExtra("title", item.getStitle());
                        intent.putExtra("date", item.getdDate());
                        intent.putExtra("link", item.getSlink());
                        intent.putExtra("content", item.getScontent());
                        intent.putExtra("showcategory", item.getScategory());
                        intent.putExtra("episodeNumber", item.getRating());
                        intent.putExtra("podcastId", item.getStoryId());
                        intent.putExtra("category", "podcast_priority");
                        intent.putExtra("from", "podcast");
                        intent.putExtra("source", "#webview");
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    } else {
                        clickItem(position);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each view type inflates its own layout with attachToRoot set to false, because
        // RecyclerView attaches the returned item view itself. An inflation error in any branch is
        // caught, and the method returns null.
        if (viewType == VIEW_TYPE_SMALL) {
            try {
                View itemView = LayoutInflater.from(context).inflate(R.layout.homepage_fragment_adapter_item_small, viewGroup, false);
                return new SmallViewHolder(itemView);
            } catch (Exception ex) {
                return null;
            }
        } else if (viewType == VIEW_TYPE_BIG) {
            try {
                View itemView = LayoutInflater.from(context).inflate(R.layout.homepage_fragment_adapter_item_big, viewGroup, false);
                return new BigViewHolder(itemView);
            } catch (Exception ex) {
                return null;
            }
        } else if (viewType == VIEW_TYPE_OPINION) {
            try {
                View itemView = LayoutInflater.from(context).inflate(R.layout.homepage_fragment_adapter_item_opinion, viewGroup, false);
                return new OpinionViewHolder(itemView);
            } catch (Exception ex) {
                return null;
            }
        } else if (viewType == VIEW_TYPE_TOP_STORY) {
            try {
                View itemView = LayoutInflater.from(context).inflate(R.layout.homepage_fragment_top_story, viewGroup, false);
                return new TopStoryViewHolder(itemView);
            } catch (Exception ex) {
                return null;
            }
        }

        // Reached for any view type not listed above, including the -1 that getItemViewType
        // returns when it fails.
        return null;
    }

    /**
     * Shows a short toast centred on screen, using the bookmark_toast layout with the given text
     * in its text view. The layout is inflated without a parent because a toast view is not
     * attached to any container.
     */
    public void showCustomToast(Context context, String str) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.bookmark_toast,
                null);
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(str);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * Holds the pager, the dots container and the outer layout of the carousel row, all found by
     * id when the holder is created.
     */
    class TopStoryViewHolder extends RecyclerView.ViewHolder {

        ViewPager viewPager;
        LinearLayout llDots;
        RelativeLayout topCarasoulLayout;

        TopStoryViewHolder(View v) {
            super(v);
            viewPager = v.findViewById(R.id.viewPager);
            llDots = v.findViewById(R.id.llDots);
            topCarasoulLayout = v.findViewById(R.id.topCarasoulLayout);
        }
    }

    /**
     * Looks up each child view of the compact row once, in the constructor, so binding never
     * searches the view tree. The ids must exist in homepage_fragment_adapter_item_small, or the
     * fields stay null and binding throws into its catch.
     */
    class SmallViewHolder extends RecyclerView.ViewHolder {
        TextviewRobotoMedium category;
        ImageView imageView, liveRipple;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        TextView live, tvSponsored, tvPremium;
        LinearLayout save, share, listItem;
        CardView cardView;
        ImageView bookmark;
        View line;

        SmallViewHolder(View v) {
            super(v);
            category = v.findViewById(R.id.category);
            title = v.findViewById(R.id.title);
            date = v.findViewById(R.id.date);
            save = v.findViewById(R.id.save);
            share = v.findViewById(R.id.share);
            listItem = v.findViewById(R.id.listItem);
            bookmark = v.findViewById(R.id.bookmark);
            live = v.findViewById(R.id.live);
            cardView = v.findViewById(R.id.cardView);
            imageView = v.findViewById(R.id.imageView);
            line = v.findViewById(R.id.line);
            tvSponsored = v.findViewById(R.id.tvSponsored);
            liveRipple = v.findViewById(R.id.liveRipple);
            tvPremium = v.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Holds the views of the lead row. ll is the container that onBindViewHolder sets to the same
     * 16:9 height as the image.
     */
    class BigViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, bookmark, liveRipple;
        TextviewPTSerifBold title;
        TextView live, tvSponsored, tvPremium;
        TextviewRobotoCondensed date;
        LinearLayout save, share, listItem;
        LinearLayout ll;

        BigViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.imageView);
            title = v.findViewById(R.id.title);
            date = v.findViewById(R.id.date);
            save = v.findViewById(R.id.save);
            share = v.findViewById(R.id.share);
            listItem = v.findViewById(R.id.listItem);
            bookmark = v.findViewById(R.id.bookmark);
            live = v.findViewById(R.id.live);
            ll = v.findViewById(R.id.ll);
            tvSponsored = v.findViewById(R.id.tvSponsored);
            liveRipple = v.findViewById(R.id.liveRipple);
            tvPremium = v.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Holds the views of the opinion row. The author photo field is bound to the view with id
     * authorImage, and it is drawn as a circle.
     */
    class OpinionViewHolder extends RecyclerView.ViewHolder {
        CircleImageView authorPhoto;
        TextView title, date, authorName, tvSponsored, followAuthor, tvPremium;
        LinearLayout save, share;
        RelativeLayout listItem;
        ImageView bookmark;

        OpinionViewHolder(View v) {
            super(v);
            authorPhoto = v.findViewById(R.id.authorImage);
            title = v.findViewById(R.id.title);
            date = v.findViewById(R.id.date);
            save = v.findViewById(R.id.save);
            share = v.findViewById(R.id.share);
            listItem = v.findViewById(R.id.listItem);
            bookmark = v.findViewById(R.id.bookmark);
            authorName = v.findViewById(R.id.authorName);
            tvSponsored = v.findViewById(R.id.tvSponsored);
            followAuthor = v.findViewById(R.id.followAuthor);
            tvPremium = v.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Callback given by the host in the constructor. It receives the two slugs when the follow
     * button on an opinion row is tapped.
     */
    public interface FollowAuthorListener {
        void followAuthorData(String authorName, String authorSlug);
    }
}
