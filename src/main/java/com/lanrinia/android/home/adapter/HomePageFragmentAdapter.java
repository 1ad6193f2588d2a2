/*
 * Binds a list of story items to a RecyclerView as small, big or opinion rows, and turns taps on
 * those rows into bookmarking, sharing, author following, podcast playback or opening the article
 * detail screen. getItemViewType picks the row kind, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder branches on the holder's class to fill it in and attach fresh click
 * listeners that capture the row's story and position. Every row kind shares the same save, share
 * and tap behaviour. Taps on non-audio stories go through clickItem, which keeps the shared
 * mLastClickTime to drop rapid repeat taps. Binding and taps also read app-wide state: the
 * IEApplication.db store, SharedPrefManager flags and the static HomePageActivity.isFromDB and
 * HomeFragment.isFromCity fields.
 */
package com.lanrinia.android.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.home.fragment.HomeFragment;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.ieapp.MyPodcast;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

/**
 * Uses the base RecyclerView.ViewHolder type, so onBindViewHolder has to tell the row kinds apart
 * with instanceof checks rather than by view type.
 */
public class HomePageFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate layouts, load images with Glide, start activities and read resources.
     * clickItem casts it to Activity, so a row tap that reaches clickItem throws
     * ClassCastException unless this is an Activity.
     */
    private Context context;
    /**
     * The caller's list is held by reference. Positions from binding and taps index straight into
     * it, and getItemCount reports its size, so any change the caller makes must be followed by
     * the matching notify call.
     */
    private List<ItemModelStory> List;
    /**
     * View type codes returned by getItemViewType and matched one-to-one in onCreateViewHolder to
     * pick a layout and holder class.
     */
    private final int VIEW_TYPE_SMALL = 0;
    private final int VIEW_TYPE_BIG = 1;
    private final int VIEW_TYPE_OPINION = 2;
    /**
     * Only onCreateViewHolder refers to this code; it maps it to the carousel layout and
     * TopStoryViewHolder.
     */
    private final int VIEW_TYPE_TOP_STORY = 3;
    /**
     * mainCategory is compared with the saved city name in clickItem to decide whether a tap also
     * logs a city-widget event.
     */
    private String mainCategory, url;
    /**
     * When true, every non-opinion row uses the small layout, so position 0 is not shown big.
     */
    private boolean isBreaking;
    private int addClickPosition;
    /**
     * Clock reading, from SystemClock.elapsedRealtime, of the last tap that clickItem accepted.
     * All rows share it, so a tap on one story also blocks taps on any other story for two
     * seconds.
     */
    private long mLastClickTime = 0;

    /**
     * Stores every argument by reference. followAuthorListener may be null only if no opinion
     * row's follow button is ever tapped, because that listener is called without a null check.
     */
    public HomePageFragmentAdapter(Context context, List<ItemModelStory> List, String mainCategory, String url, boolean isBreaking, int addClickPosition, FollowAuthorListener followAuthorListener) {
        this.context = context;
        this.List = List;
        this.mainCategory = mainCategory;
        this.url = url;
        this.isBreaking = isBreaking;
        this.addClickPosition = addClickPosition;
        this.followAuthorListener = followAuthorListener;
    }

    /**
     * Picks a layout per row. A trimmed, case-insensitive "opinion" topic category always wins.
     * Otherwise breaking lists show every row small, and non-breaking lists show only position 0
     * big. Any exception while reading the row, such as a null category, falls back to the small
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        // The whole lookup is inside the try, so a null topic category or a list entry that can't
        // be read both come back as VIEW_TYPE_SMALL instead of failing the layout pass.
        try {
            if (!List.get(position).getSTopicCategory().trim().equalsIgnoreCase("opinion")) {
                if (isBreaking) {
                    return VIEW_TYPE_SMALL;
                } else if (position == 0) {
                    return VIEW_TYPE_BIG;
                } else {
                    return VIEW_TYPE_SMALL;
                }
            } else {
                return VIEW_TYPE_OPINION;
            }
        } catch (Exception e) {
            return VIEW_TYPE_SMALL;
        }
    }
    /**
     * Receives follow requests from opinion rows. The adapter only reports the tap; it does not
     * change any follow state itself, and the button's visibility is recomputed only on the next
     * bind.
     */
    private FollowAuthorListener followAuthorListener;
    public interface FollowAuthorListener {
        /**
         * Both arguments are reduced by ShareContent.getSingleSlug: authorName comes from the
         * story's author field and authorSlug from its author slug.
         */
        void followAuthorData(String authorName, String authorSlug);
    }

    /**
     * Inflates one layout per view type. Each inflate passes the parent for layout params but
     * attachToRoot false, because RecyclerView attaches item views itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Small is checked first, and it is also the fallback type getItemViewType returns on
        // errors, so most rows take this path.
        if (viewType == VIEW_TYPE_SMALL) {
            try {
                return new SmallViewHolder(LayoutInflater.from(context).inflate(R.layout.homepage_fragment_adapter_item_small, parent, false));
            } catch (Exception e) {
                return null;
            }
        } else if (viewType == VIEW_TYPE_BIG) {
            try {
                return new BigViewHolder(LayoutInflater.from(context).inflate(R.layout.homepage_fragment_adapter_item_big, parent, false));
            } catch (Exception e) {
                return null;
            }
        } else if (viewType == VIEW_TYPE_OPINION) {
            try {
                return new OpinionViewHolder(LayoutInflater.from(context).inflate(R.layout.homepage_fragment_adapter_item_opinion, parent, false));
            } catch (Exception e) {
                return null;
            }
        } else if (viewType == VIEW_TYPE_TOP_STORY) {
            try {
                return new TopStoryViewHolder(LayoutInflater.from(context).inflate(R.layout.homepage_fragment_top_story, parent, false));
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Dispatches on the holder's class: opinion, then small, then big. Each branch reads the story
     * at the given position, sets the title, sponsor label, read colour, date and bookmark icon,
     * then replaces the save, share and tap listeners. Replacing them on every bind keeps a
     * recycled holder from acting on the story it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OpinionViewHolder) {
            final OpinionViewHolder opinionViewHolder = (OpinionViewHolder) holder;
            // Read outside the try, so an out-of-range position throws here instead of being
            // caught and printed.
            final ItemModelStory story = List.get(position);
            try {
                // Runs during binding, not on a tap. Whenever the story is premium and the stored
                // PREMIUM_POPUP_SHOWN value is still "no", each bind of such a row calls the
                // dialog again.
                if (story.getIsPremium() != null && story.getIsPremium().equalsIgnoreCase("yes") && SharedPrefManager.read("PREMIUM_POPUP_SHOWN", "no").equalsIgnoreCase("no")) {
                    Util.showPremiumDialog(context, List, position);
                }
                // Follow state is keyed by the single author slug. A followed author hides the
                // button; otherwise Util.isFollowVisible decides whether the button shows at all.
                if (Util.isAuthorFollowed(ShareContent.getSingleSlug(story.getAuthorSlug()))) {
                    opinionViewHolder.followAuthor.setVisibility(View.GONE);
                } else {
                    if (Util.isFollowVisible(ShareContent.getSingleSlug(story.getAuthorSlug()))) {
                        opinionViewHolder.followAuthor.setVisibility(View.VISIBLE);
                    } else {
                        opinionViewHolder.followAuthor.setVisibility(View.GONE);
                    }
                }
                // A non-empty sponsor string is rendered as HTML. When it is empty, the label is
                // both hidden and cleared, so a recycled holder can't show the previous story's
                // sponsor text.
                if (!story.getIs_sponsored().equalsIgnoreCase("")) {
                    opinionViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                    opinionViewHolder.tvSponsored.setText(Html.fromHtml(story.getIs_sponsored()));
                } else {
                    opinionViewHolder.tvSponsored.setVisibility(View.GONE);
                    opinionViewHolder.tvSponsored.setText("");
                }
                try {
                    // The title comes from the title slug as HTML. A premium story gets an inline
                    // image tag after it: "premium_lock" when paywall is "no", "premium" when
                    // paywall is "yes". HtmlResImageGetter resolves each tag by drawable name. For
                    // example, premium "yes" with paywall "no" renders the slug followed by the
                    // lock icon.
                    if (story.getTitleSlug() != null) {
                        Spanned htmlSpannedSecond = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getTitleSlug()).setImageGetter(new HtmlResImageGetter(context)));
                        // Both flags must be non-null before either comparison. Otherwise the
                        // unmarked title built just above is kept.
                        if (story.getIsPremium() != null && story.getIsPaywall() != null) {
                            if (story.getIsPremium().equalsIgnoreCase("yes") && story.getIsPaywall().equalsIgnoreCase("no")) {
                                htmlSpannedSecond = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getTitleSlug() + " <img src=\"premium_lock\"/>").setImageGetter(new HtmlResImageGetter(context)));
                            }
                            if (story.getIsPremium().equalsIgnoreCase("yes") && story.getIsPaywall().equalsIgnoreCase("yes")) {
                                htmlSpannedSecond = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getTitleSlug() + " <img src=\"premium\"/>").setImageGetter(new HtmlResImageGetter(context)));
                            }
                        }
                        opinionViewHolder.title.setText(htmlSpannedSecond);
                    }
                } catch (Exception e) {

                }
                // The title passed to the bookmark action prefers the title slug and falls back to
                // the plain title when the slug is null or empty. Apostrophes become spaces in
                // either case.
                final String title;
                if (story.getTitleSlug() == null || story.getTitleSlug().equalsIgnoreCase("")) {
                    title = story.getStitle().replaceAll("'", " ");
                } else {
                    title = story.getTitleSlug().replaceAll("'", " ");
                }
                // Story ids found in the local database turn the title gray, and all others are
                // black. Both branches set a colour, so recycled holders don't keep the previous
                // row's shade.
                if (IEApplication.db.isStoryIdExist(story.getStoryId())) {
                    opinionViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                } else {
                    opinionViewHolder.title.setTextColor(context.getResources().getColor(R.color.black));
                }
                opinionViewHolder.authorName.setText(ShareContent.getDate(story.getdDate()));
                opinionViewHolder.date.setText("By " + ShareContent.getSingleAuthor(story.getSauthor()));
                try {
                    // The bookmark icon lookup uses the same apostrophe-stripped title that the
                    // save listener passes to bookmarkFragment, so the icon and the saved entry
                    // are keyed the same way.
                    Glide.with(context).load(story.getAuthorImage()).into(opinionViewHolder.authorPhoto);
                    if (IEApplication.db.isAvailable(title) != 0) {
                        opinionViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                    } else {
                        opinionViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    }
                } catch (Exception e) {

                }
                // Hands the full story plus fixed "Top news" and "Home Page" labels to the shared
                // bookmarking helper. It also passes the bookmark icon view and the cleaned title
                // computed above.
                opinionViewHolder.save.setOnClickListener((View view) -> {
                    ShareContent.bookmarkFragment(story.getArticleSection(), story.getArticleCategory(), story.getIsPremium(), story.getIsPaywall(), story.getStoryImage(), story.getIs_sponsored(), story.getFeaturedVideo(), story.getByLine(), "Top news", "Home Page", opinionViewHolder.bookmark, context, title, story.getSlink(), story.getdDate(), story.getSauthor(), story.getBigImage(), story.getSthumburl(), story.getScontent(), story.getScategory(), story.getStoryId(), story.getRating(), story.getAuthorSlug(), story.getPubcity(), story.getSguid(), story.getsDesc(), story.getOpenInBrowser(), story.getAgencyBy(), story.getCuratedBy(), story.getEditedBy(), story.getReportedBy(), story.getTagName(), story.getTagSlug(), story.getScoreCard(), story.getBylineSlug());
                });
                // The share runs first; the analytics event after it has its own try, so an
                // analytics failure can't undo or block the share. The saved state sent with the
                // event is read from the database at tap time.
                opinionViewHolder.share.setOnClickListener((View view) -> {
                    ShareContent.shareWithDynamicLink(story.getSthumburl(), story.getsDesc(), context, story.getStitle(), story.getSlink(), story.getStoryId());
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(context, "ARTICLE_SHARED", story.getStoryId(), story.getdDate(),
                                story.getStitle(), "NA", "Top news", "NA", story.getSauthor(), "Home Page", "NA", "NA", "NO", "NO", "NO", story.getSlink(), "NO", IEApplication.db.isSaved(story.getStoryId()), story.getIsPremium(), story.getIsPaywall());
                    } catch (Exception e) {

                    }
                });
                // Premium impression analytics fire only when neither static flag,
                // HomePageActivity.isFromDB or HomeFragment.isFromCity, is set. Audio stories then
                // open MyPodcast directly, so they skip clickItem's two-second tap filter.
                opinionViewHolder.listItem.setOnClickListener((View view) -> {
                    if (!HomePageActivity.isFromDB && !HomeFragment.isFromCity) {
                        if (story.getIsPremium() != null && story.getIsPremium().equalsIgnoreCase("yes")) {
                            Util.getInstance().firebasePremiumContent(context, "Top Nav:Top News", "Story Impression");
                            MoEngageTab.setMoEngageTapOneAttribute(context, "PREMIUM_CONTENT", "Story Impression", "Top_Menu::Top News");
                        }
                    }
                    // Compared without trimming, unlike in getItemViewType. A category with
                    // surrounding spaces such as " audio" therefore opens the article detail
                    // screen instead of the podcast screen.
                    if (story.getSTopicCategory().equalsIgnoreCase("audio")) {
                        Intent i = new Intent(context, MyPodcast.class);
                        i.putExtra("podcastUrl", story.getPodcastUrl());
                        i.putExtra("bigImage", story.getBigImage());
                        i.putExtra("thumbnail", story.getSthumburl());
                        i.putExtra("title", story.getStitle());
                        i.putExtra("date", story.getdDate());
                        i.putExtra("link", story.getSlink());
                        i.putExtra("content", story.getScontent());
                        i.putExtra("showcategory", story.getScategory());
                        i.putExtra("episodeNumber", story.getRating());
                        i.putExtra("podcastId", story.getStoryId());
                        i.putExtra("category", "podcast_priority");
                        i.putExtra("from", "podcast");
                        i.putExtra("source", "#webview");
                        // The position is the one captured at bind time, not a fresh adapter
                        // position.
                        i.putExtra("position", position);
                        context.startActivity(i);
                    } else {
                        clickItem(position);
                    }
                });
                // Sends the single author name and single author slug to the listener supplied to
                // the constructor.
                opinionViewHolder.followAuthor.setOnClickListener((View view) -> {
                    followAuthorListener.followAuthorData(ShareContent.getSingleSlug(story.getSauthor()), ShareContent.getSingleSlug(story.getAuthorSlug()));
                });
            } catch (Exception e) {
                // Any exception here ends the rest of this row's setup, so listeners set up after
                // the failing step stay as they were on the recycled holder.
                e.printStackTrace();
            }
        } else if (holder instanceof SmallViewHolder) {

            final SmallViewHolder smallViewHolder = (SmallViewHolder) holder;
            final ItemModelStory story = List.get(position);
            try {
                // Same premium popup rule as opinion rows: it fires on every bind while the stored
                // flag reads "no".
                if (story.getIsPremium() != null && story.getIsPremium().equalsIgnoreCase("yes") && SharedPrefManager.read("PREMIUM_POPUP_SHOWN", "no").equalsIgnoreCase("no")) {
                    Util.showPremiumDialog(context, List, position);
                }
                try {
                    if (story.getTitleSlug() != null) {
                        Spanned htmlSpannedSecond = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getTitleSlug()).setImageGetter(new HtmlResImageGetter(context)));
                        if (story.getIsPremium() != null && story.getIsPaywall() != null) {
                            if (story.getIsPremium().equalsIgnoreCase("yes") && story.getIsPaywall().equalsIgnoreCase("no")) {
                                htmlSpannedSecond = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getTitleSlug() + " <img src=\"premium_lock\"/>").setImageGetter(new HtmlResImageGetter(context)));
                            }
                            if (story.getIsPremium().equalsIgnoreCase("yes") && story.getIsPaywall().equalsIgnoreCase("yes")) {
                                htmlSpannedSecond = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getTitleSlug() + " <img src=\"premium\"/>").setImageGetter(new HtmlResImageGetter(context)));
                            }
                        }
                        smallViewHolder.title.setText(htmlSpannedSecond);
                    }
                } catch (Exception e) {
                }
                // Sponsor label handling matches opinion rows: text shown as HTML when non-empty,
                // otherwise hidden and cleared for recycling.
                if (!story.getIs_sponsored().equalsIgnoreCase("")) {
                    smallViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                    smallViewHolder.tvSponsored.setText(Html.fromHtml(story.getIs_sponsored()));
                } else {
                    smallViewHolder.tvSponsored.setVisibility(View.GONE);
                    smallViewHolder.tvSponsored.setText("");
                }
                // A guid of "live1" or "live2", trimmed and in any case, shows the live label and
                // loads the live_ripple raw resource through Glide so it can animate. The category
                // view is hidden in both branches.
                if (story.getSguid() != null && (story.getSguid().trim().equalsIgnoreCase("live1") || story.getSguid().trim().equalsIgnoreCase("live2"))) {
                    smallViewHolder.category.setVisibility(View.GONE);
                    smallViewHolder.live.setVisibility(View.VISIBLE);
                    smallViewHolder.liveRipple.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(smallViewHolder.liveRipple);
                } else {
                    smallViewHolder.category.setVisibility(View.GONE);
                    smallViewHolder.live.setVisibility(View.GONE);
                    smallViewHolder.liveRipple.setVisibility(View.GONE);
                }
                // The date text goes through ShareContent.getDate before display.
                smallViewHolder.date.setText(ShareContent.getDate(story.getdDate()));
                if (IEApplication.db.isStoryIdExist(story.getStoryId())) {
                    smallViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                } else {
                    smallViewHolder.title.setTextColor(context.getResources().getColor(R.color.black));
                }
                try {
                    // The card is made visible before the thumbnail check. Rows with no thumbnail
                    // still show the card, with any previous image cleared.
                    smallViewHolder.cardView.setVisibility(View.VISIBLE);
                    if (!story.getSthumburl().equalsIgnoreCase("") && !story.getSthumburl().contains("default.png")) {
                        String url = story.getSthumburl();
                        boolean flag = url.contains("http://");
                        if (flag) {
                            url = url.replace("http://", "https://");
                        }
                        Glide.with(context).load(url).into(smallViewHolder.imageView);
                    } else {
                        Glide.with(context).clear(smallViewHolder.imageView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Small and big rows key the bookmark lookup on the plain title with
                    // apostrophes replaced by spaces. Opinion rows prefer the title slug instead.
                    if (IEApplication.db.isAvailable(story.getStitle().replaceAll("'", " ")) != 0) {

                        smallViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                    } else {

                        smallViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                smallViewHolder.save.setOnClickListener((View view) -> {
                    // Same bookmark call as opinion rows, but the title argument is always the
                    // plain title with apostrophes replaced, matching the lookup above.
                    ShareContent.bookmarkFragment(story.getArticleSection(), story.getArticleCategory(), story.getIsPremium(), story.getIsPaywall(), story.getStoryImage(), story.getIs_sponsored(), story.getFeaturedVideo(), story.getByLine(), "Top news", "Home Page", smallViewHolder.bookmark, context, story.getStitle().replaceAll("'", " "), story.getSlink(), story.getdDate(), story.getSauthor(), story.getBigImage(), story.getSthumburl(), story.getScontent(), story.getScategory(), story.getStoryId(), story.getRating(), story.getAuthorSlug(), story.getPubcity(), story.getSguid(), story.getsDesc(), story.getOpenInBrowser(), story.getAgencyBy(), story.getCuratedBy(), story.getEditedBy(), story.getReportedBy(), story.getTagName(), story.getTagSlug(), story.getScoreCard(), story.getBylineSlug());
                });
                smallViewHolder.share.setOnClickListener((View view) -> {
                    ShareContent.shareWithDynamicLink(story.getSthumburl(), story.getsDesc(), context, story.getStitle(), story.getSlink(), story.getStoryId());
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(context, "ARTICLE_SHARED", story.getStoryId(), story.getdDate(),
                                story.getStitle(), "NA", "Top news", "NA", story.getSauthor(), "Home Page", "NA", "NA", "NO", "NO", "NO", story.getSlink(), "NO", IEApplication.db.isSaved(story.getStoryId()), story.getIsPremium(), story.getIsPaywall());
                    } catch (Exception e) {

                    }
                });

                // Tap handling matches opinion rows: premium analytics gated by the two static
                // flags, audio to MyPodcast, anything else through clickItem.
                smallViewHolder.listItem.setOnClickListener((View view) -> {
                    if (!HomePageActivity.isFromDB && !HomeFragment.isFromCity) {
                        if (story.getIsPremium() != null && story.getIsPremium().equalsIgnoreCase("yes")) {
                            Util.getInstance().firebasePremiumContent(context, "Top Nav:Top News", "Story Impression");
                            MoEngageTab.setMoEngageTapOneAttribute(context, "PREMIUM_CONTENT", "Story Impression", "Top_Menu::Top News");
                        }
                    }
                    if (story.getSTopicCategory().equalsIgnoreCase("audio")) {
                        Intent i = new Intent(context, MyPodcast.class);
                        i.putExtra("podcastUrl", story.getPodcastUrl());
                        i.putExtra("bigImage", story.getBigImage());
                        i.putExtra("thumbnail", story.getSthumburl());
                        i.putExtra("title", story.getStitle());
                        i.putExtra("date", story.getdDate());
                        i.putExtra("link", story.getSlink());
                        i.putExtra("content", story.getScontent());
                        i.putExtra("showcategory", story.getScategory());
                        i.putExtra("episodeNumber", story.getRating());
                        i.putExtra("podcastId", story.getStoryId());
                        i.putExtra("category", "podcast_priority");
                        i.putExtra("from", "podcast");
                        i.putExtra("source", "#webview");
                        i.putExtra("position", position);
                        context.startActivity(i);
                    } else {
                        clickItem(position);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof BigViewHolder) {

            final BigViewHolder bigViewHolder = (BigViewHolder) holder;
            final ItemModelStory story = List.get(position);
            try {
                if (story.getIsPremium() != null && story.getIsPremium().equalsIgnoreCase("yes") && SharedPrefManager.read("PREMIUM_POPUP_SHOWN", "no").equalsIgnoreCase("no")) {
                    // Big rows follow the same premium popup rule as the other row kinds.
                    Util.showPremiumDialog(context, List, position);

                }
                try {
                    if (story.getTitleSlug() != null) {
                        Spanned htmlSpannedFirst = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getTitleSlug()).setImageGetter(new HtmlResImageGetter(context)));
                        if (story.getIsPremium() != null && story.getIsPaywall() != null) {
                            if (story.getIsPremium().equalsIgnoreCase("yes") && story.getIsPaywall().equalsIgnoreCase("no")) {
                                // The big layout uses "premium_lock_big" for premium stories
                                // without a paywall; the paywalled icon stays "premium" as in the
                                // other rows.
                                htmlSpannedFirst = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getTitleSlug() + " <img src=\"premium_lock_big\"/>").setImageGetter(new HtmlResImageGetter(context)));
                            }
                            if (story.getIsPremium().equalsIgnoreCase("yes") && story.getIsPaywall().equalsIgnoreCase("yes")) {
                                htmlSpannedFirst = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getTitleSlug() + " <img src=\"premium\"/>").setImageGetter(new HtmlResImageGetter(context)));
                            }
                        }
                        bigViewHolder.title.setText(htmlSpannedFirst);
                    }
                } catch (Exception e) {
                }
                if (!story.getIs_sponsored().equalsIgnoreCase("")) {
                    bigViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                    bigViewHolder.tvSponsored.setText(Html.fromHtml(story.getIs_sponsored()));
                } else {
                    bigViewHolder.tvSponsored.setVisibility(View.GONE);
                    bigViewHolder.tvSponsored.setText("");
                }
                // Sizes the hero image to the screen width at a 16:9 ratio. For example, a width
                // of 1080 gives 1080 * 9 / 16 = 607 after integer division. The same height is
                // applied to both the image and the ll container.
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = width * 9 / 16;
                bigViewHolder.imageView.getLayoutParams().height = height;
                if (!story.getSthumburl().equalsIgnoreCase("") && !story.getSthumburl().contains("default.png")) {
                    String url = story.getSthumburl();
                    boolean flag = url.contains("http://");
                    if (flag) {
                        url = url.replace("http://", "https://");
                    }
                    Glide.with(context).load(url).into(bigViewHolder.imageView);
                }
                bigViewHolder.ll.getLayoutParams().height = height;
            } catch (Exception e) {

            }

            // A separate try from the image block above, so a failure while sizing or loading the
            // image still lets the live badge, date, bookmark icon and listeners be set.
            try {
                // Same "live1"/"live2" check as small rows. The big layout has no category view to
                // hide.
                if (story.getSguid() != null && (story.getSguid().trim().equalsIgnoreCase("live1") || story.getSguid().trim().equalsIgnoreCase("live2"))) {
                    bigViewHolder.live.setVisibility(View.VISIBLE);
                    bigViewHolder.liveRipple.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(bigViewHolder.liveRipple);
                } else {
                    bigViewHolder.live.setVisibility(View.GONE);
                    bigViewHolder.liveRipple.setVisibility(View.GONE);
                }
                bigViewHolder.date.setText(ShareContent.getDate(story.getdDate()));
                try {
                    if (IEApplication.db.isAvailable(story.getStitle().replaceAll("'", " ")) != 0) {
                        bigViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                    } else {
                        bigViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    }
                } catch (Exception e) {
                }
                // Same bookmark call as small rows, keyed on the plain title with apostrophes
                // replaced.
                bigViewHolder.save.setOnClickListener((View view) -> {
                    ShareContent.bookmarkFragment(story.getArticleSection(), story.getArticleCategory(), story.getIsPremium(), story.getIsPaywall(), story.getStoryImage(), story.getIs_sponsored(), story.getFeaturedVideo(), story.getByLine(), "Top news", "Home Page", bigViewHolder.bookmark, context, story.getStitle().replaceAll("'", " "), story.getSlink(), story.getdDate(), story.getSauthor(), story.getBigImage(), story.getSthumburl(), story.getScontent(), story.getScategory(), story.getStoryId(), story.getRating(), story.getAuthorSlug(), story.getPubcity(), story.getSguid(), story.getsDesc(), story.getOpenInBrowser(), story.getAgencyBy(), story.getCuratedBy(), story.getEditedBy(), story.getReportedBy(), story.getTagName(), story.getTagSlug(), story.getScoreCard(), story.getBylineSlug());
                });
                bigViewHolder.share.setOnClickListener((View view) -> {
                    ShareContent.shareWithDynamicLink(story.getSthumburl(), story.getsDesc(), context, story.getStitle(), story.getSlink(), story.getStoryId());
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(context, "ARTICLE_SHARED", story.getStoryId(), story.getdDate(),
                                story.getStitle(), "NA", "Top news", "NA", story.getSauthor(), "Home Page", "NA", "NA", "NO", "NO", "NO", story.getSlink(), "NO", IEApplication.db.isSaved(story.getStoryId()), story.getIsPremium(), story.getIsPaywall());
                    } catch (Exception e) {

                    }
                });
                // Same tap routing as the other row kinds; only non-audio stories reach the
                // clickItem tap filter.
                bigViewHolder.listItem.setOnClickListener((View view) -> {
                    if (!HomePageActivity.isFromDB && !HomeFragment.isFromCity) {
                        if (story.getIsPremium() != null && story.getIsPremium().equalsIgnoreCase("yes")) {
                            Util.getInstance().firebasePremiumContent(context, "Top Nav:Top News", "Story Impression");
                            MoEngageTab.setMoEngageTapOneAttribute(context, "PREMIUM_CONTENT", "Story Impression", "Top_Menu::Top News");
                        }
                    }
                    if (story.getSTopicCategory().equalsIgnoreCase("audio")) {
                        Intent i = new Intent(context, MyPodcast.class);
                        i.putExtra("podcastUrl", story.getPodcastUrl());
                        i.putExtra("bigImage", story.getBigImage());
                        i.putExtra("thumbnail", story.getSthumburl());
                        i.putExtra("title", story.getStitle());
                        i.putExtra("date", story.getdDate());
                        i.putExtra("link", story.getSlink());
                        i.putExtra("content", story.getScontent());
                        i.putExtra("showcategory", story.getScategory());
                        i.putExtra("episodeNumber", story.getRating());
                        i.putExtra("podcastId", story.getStoryId());
                        i.putExtra("category", "podcast_priority");
                        i.putExtra("from", "podcast");
                        i.putExtra("source", "#webview");
                        i.putExtra("position", position);
                        context.startActivity(i);
                    } else {
                        clickItem(position);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the article detail screen for the story at the given position, marks it read, and may
     * log a city-widget event. The position comes from the binding that attached the tap listener.
     */
    private void clickItem(int position) {
        // ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        // The timestamp is updated only when a tap is accepted, so the window counts from the last
        // accepted tap. With taps at 0 s, 1.5 s and 3 s, the second is dropped and the third opens
        // (3 - 0 >= 2).
        mLastClickTime = SystemClock.elapsedRealtime();
        // Only the story id is passed; the detail screen gets everything else from that id.
        Intent i = new Intent(context, ArticlePaginationDetail.class);
        i.putExtra("storyID", List.get(position).getStoryId());
        context.startActivity(i);
        ((Activity) context).overridePendingTransition(0, 0);
        // Reports the opened story id to HomePageActivity right after the detail screen is
        // started.
        HomePageActivity.setArticleRead(List.get(position).getStoryId());
        try {
            // The city-widget event is logged only when this list's main category matches the
            // saved city name, ignoring case. A null mainCategory throws, and the catch skips the
            // event without affecting the navigation already done.
            if (mainCategory.equalsIgnoreCase(SharedPrefManager.read("city_name", ""))) {
                Util.getInstance().firebaseCityWidget(context, "Click|Home|Story", SharedPrefManager.read("city_name", ""));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // Always the current size of the shared list reference, so the row count follows whatever
        // the caller has put in it.
        return List.size();
    }

    /**
     * Caches the big layout's views once per holder so binding doesn't search the view tree on
     * each bind. Binding uses the image, title, date, save, share, listItem, bookmark, live, ll,
     * sponsor and ripple views.
     */
    class BigViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        LinearLayout listItem;
        ImageView bookmark;
        TextView live;
        LinearLayout ll;
        TextView tvSponsored;
        ImageView liveRipple;
        TextView tvPremium;

        BigViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            save = itemView.findViewById(R.id.save);
            share = itemView.findViewById(R.id.share);
            listItem = itemView.findViewById(R.id.listItem);
            bookmark = itemView.findViewById(R.id.bookmark);
            live = itemView.findViewById(R.id.live);
            // ll is the container whose height binding sets to the 16:9 image height.
            ll = itemView.findViewById(R.id.ll);
            tvSponsored = itemView.findViewById(R.id.tvSponsored);
            liveRipple = itemView.findViewById(R.id.liveRipple);
            tvPremium = itemView.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Caches the small layout's views. Binding also uses cardView, which it makes visible before
     * loading or clearing the thumbnail, and category, which it hides on every bind.
     */
    class SmallViewHolder extends RecyclerView.ViewHolder {
        TextviewRobotoMedium category;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        LinearLayout listItem;
        ImageView bookmark;
        TextView live;
        CardView cardView;
        ImageView imageView;
        TextView tvSponsored;
        ImageView liveRipple;
        TextView tvPremium;

        SmallViewHolder(View itemView) {
            super(itemView);
            category = itemView.findViewById(R.id.category);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            save = itemView.findViewById(R.id.save);
            share = itemView.findViewById(R.id.share);
            listItem = itemView.findViewById(R.id.listItem);
            bookmark = itemView.findViewById(R.id.bookmark);
            live = itemView.findViewById(R.id.live);
            cardView = itemView.findViewById(R.id.cardView);
            imageView = itemView.findViewById(R.id.imageView);
            tvSponsored = itemView.findViewById(R.id.tvSponsored);
            liveRipple = itemView.findViewById(R.id.liveRipple);
            tvPremium = itemView.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Caches the opinion layout's views, including the round author photo and the follow button
     * that binding shows or hides by follow state.
     */
    class OpinionViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView date;
        LinearLayout save;
        LinearLayout share;
        RelativeLayout listItem;
        ImageView bookmark;
        TextView authorName;
        TextView tvSponsored;
        CircleImageView authorPhoto;
        TextView followAuthor;
        TextView tvPremium;

        OpinionViewHolder(View itemView) {
            super(itemView);
            // The author photo is looked up under the authorImage id, not an authorPhoto id.
            authorPhoto = itemView.findViewById(R.id.authorImage);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            save = itemView.findViewById(R.id.save);
            share = itemView.findViewById(R.id.share);
            listItem = itemView.findViewById(R.id.listItem);
            bookmark = itemView.findViewById(R.id.bookmark);
            authorName = itemView.findViewById(R.id.authorName);
            tvSponsored = itemView.findViewById(R.id.tvSponsored);
            followAuthor = itemView.findViewById(R.id.followAuthor);
            tvPremium = itemView.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Holds the carousel layout's pager, the container for its page dots and the enclosing layout,
     * as inflated by onCreateViewHolder for the top-story view type.
     */
    class TopStoryViewHolder extends RecyclerView.ViewHolder {
        ViewPager viewPager;
        LinearLayout llDots;
        RelativeLayout topCarasoulLayout;

        TopStoryViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.viewPager);
            llDots = itemView.findViewById(R.id.llDots);
            topCarasoulLayout = itemView.findViewById(R.id.topCarasoulLayout);
        }
    }

    /**
     * Shows a short toast centred on screen using the bookmark_toast layout with its text view set
     * to the message. It uses the context passed in, not the adapter's own field.
     */
    public void showCustomToast(Context context, String message) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the toast layout's own root layout params are not applied
        // from a parent.
        View layout = inflater.inflate(R.layout.bookmark_toast, null);
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(message);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

}
