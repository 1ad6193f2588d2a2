/*
 * Shows a home feed of sections (story lists, a top-story carousel, photos, videos, podcasts) with
 * ad rows placed between them, plus a strip of visual stories above the list and a bottom sheet
 * for following an author. The sections come from "custom_home" rows in the local database.
 * getCustomHomeList keeps only followed labels and orders them by a sequence preference, and
 * setPager hands the result to UserAdapter, which binds each row from further database tables.
 * getJsonHomeFeed fetches home.json, insertDataToDB replaces the stored rows and rebuilds the
 * list, and a geo lookup then picks and loads a city section. onResume pulls the story feed, whose
 * callback userFeed syncs the stream table and redraws the strip.
 */
package com.ie.fragments;

import activity.ie.com.ieapp.CategoryActivity;
import activity.ie.com.ieapp.CityActivity;
import activity.ie.com.ieapp.CitySelection;
import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.MyPodcast;
import activity.ie.com.ieapp.PhotoGallery;
import activity.ie.com.ieapp.PhotoGalleryDetail;
import activity.ie.com.ieapp.PodcastHome;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SingleArticlePage;
import activity.ie.com.ieapp.StoryActivity;
import activity.ie.com.ieapp.VideoActivity;
import activity.ie.com.ieapp.VideoDetailPage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ie.JsonParser.ApiInterface;
import com.ie.JsonParser.RetrofitClient;
import com.ie.UserAgentInterceptor;
import com.ie.adapter.HomePageFragmentAdapter;
import com.ie.bean.CategoriesBean;
import com.ie.bean.ItemModelStory;
import com.ie.bean.PhotoGalleryItem;
import com.ie.bean.PodcastBean;
import com.ie.bean.VideoItem;
import com.ie.instaStory.InstaFeedCallback;
import com.ie.instaStory.InstaManager;
import com.ie.instaStory.model.Medium;
import com.ie.instaStory.model.Post;
import com.ie.parseHome.Home;
import com.ie.parseHome.Item;
import com.ie.parseHome.Tag;
import com.ie.parser.JsonParser;
import com.ie.parser.JsonParserHome;
import com.ie.utility.CaptureUserData;
import com.ie.utility.EvolokHandling;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewGraphic;
import com.ie.utility.TextviewPTSerifBold;
import com.ie.utility.TextviewRobotoCondensed;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;
import com.moengage.inapp.MoEInAppHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the story-feed callback (userFeed, error) and as the follow-author listener that every
 * HomePageFragmentAdapter built below receives as its last argument.
 */
public class HomeFragment extends Fragment implements InstaFeedCallback, HomePageFragmentAdapter.FollowAuthorListener {
    /**
     * Static, so it is shared by every instance. loadCityData sets it to true when it rebuilds the
     * list after a city section arrives, and any scroll of the main list sets it back to false.
     */
    public static boolean isFromCity = false;
    /**
     * Assigned from getActivity() in onCreateView. Nearly every helper reads it, so none of them
     * may run before onCreateView.
     */
    private Activity mActivity = null;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Rebuilt inside UserAdapter.getItemCount from customHomeList plus ad placeholder rows.
     * Adapter positions index this list, not customHomeList, and the two differ after the first
     * inserted ad row.
     */
    private ArrayList<CategoriesBean> recyclerviewList = null;
    /**
     * Sections shown on the home page after follow filtering and ordering. When setPager finds the
     * breaking section first, it removes that entry from this list.
     */
    private ArrayList<CategoriesBean> customHomeList = null;
    /**
     * Taken from the "from" argument. The code checks for "city", "splash" and "story_play", and
     * the last two are cleared once setStoryData has acted on them.
     */
    private String from = "";
    /**
     * Read from the prefCustomHome preference and used as the Retrofit base URL for the home.json
     * request.
     */
    private String mobileAppsServer = "";
    /**
     * Set from RetrofitClient in onCreateView. getJsonHomeFeed builds its own Retrofit instance
     * for each request instead of using this one.
     */
    private Retrofit retrofit;
    private RecyclerView recyclerView;
    /**
     * Comma-separated label list from PREF_HOME_FEED_SEQUENCE. It fixes the display order of
     * sections, and labels missing from it are dropped from the feed.
     */
    private String home_feed_sequence;
    /**
     * Comma-separated labels from PREF_DEFAULT_TOPICS. getCustomHomeList puts them at the front of
     * the follow list every time it rewrites that list.
     */
    private String default_topics;
    /**
     * Comma-separated labels from PREF_CUSTOMIZE_TOPICS, the sections a user can follow or
     * unfollow.
     */
    private String customise_home_feed;
    /**
     * Created again by each setPager call. followAuthorData and onResume call notifyDataSetChanged
     * on it to rebind the rows.
     */
    private UserAdapter userAdapter;
    private boolean isOncreate = false;
    /**
     * Set true in onResume and false in onStop. loadCityData rebuilds the list only while it is
     * true.
     */
    private boolean isFragmentVisible = true;
    /**
     * Items of the breaking section, loaded by setPager. They feed the top-story ViewPager and its
     * dot indicator.
     */
    private ArrayList<ItemModelStory> breakingList;
    /**
     * When true, adapter position 0 is rendered as the top-story row whatever its section label.
     */
    private boolean isBreakingAvailable = false;

    private ProgressBar progressBar;
    /**
     * From the hpap_url preference. The first two comma-separated labels name the sections after
     * which the first and second in-list ad rows are inserted.
     */
    private String hpapUrl;
    /**
     * Created in getIds from the bottom_sheet layout. followAuthorData expands it, and the close
     * button hides it.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    private View shadow;
    private TextView authorName1;
    private TextView authorName2;
    private TextView authorName3;
    private AppCompatCheckBox checkbox1;
    private AppCompatCheckBox checkbox2;
    private AppCompatCheckBox checkbox3;
    private View view1;
    private View view2;
    private EditText enterEmail;
    private LinearLayout emailLayout, streamLayout;
    private TextView tvSubscribe;
    private LinearLayout llStory;
    /**
     * Request code for every StoryActivity launch. onActivityResult reloads the story strip for
     * any request code.
     */
    private final int REQUEST_CODE_STORY_ACTIVITY = 1001;

    /**
     * Passed unchanged as the "duration" extra on every StoryActivity launch.
     */
    private final int STORY_DURATION = 8000;

    /**
     * Copy of the last list given to setStoryData. The watch-all tile and the "story_play"
     * auto-launch send this full list.
     */
    private List<Post> storyList;
    /**
     * Caps the story bubbles drawn. For example, 10 posts give 6 bubbles, while a tapped bubble
     * still passes all 10 posts to StoryActivity.
     */
    private static final int MAX_STORY_COUNT = 6;
    /**
     * Replaced on every photos bind. Click and share listeners read this field when tapped and
     * index it with the view's tag.
     */
    private ArrayList<PhotoGalleryItem> photoGalleryList;
    private RelativeLayout adViewBottom, adView;
    /**
     * Replaced on every videos bind. Item click listeners read it when tapped, indexed by the
     * view's tag.
     */
    private ArrayList<VideoItem> videoList;
    /**
     * Replaced on every podcasts bind. Item and share listeners read it when tapped, indexed by
     * the view's tag.
     */
    private ArrayList<PodcastBean> podcastList;

    /**
     * Fills and opens the bottom sheet for the authors behind a tapped story. Only the first
     * pipe-separated author is shown, and the second and third rows stay hidden. Subscribe then
     * saves a follow for that author through CaptureUserData.saveSettings. For example, authors
     * "A|B" with URLs "u1|u2" show "A", and subscribe follows A using u1.
     */
    @Override
    public void followAuthorData(String authors, String authorUrls) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mActivity.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        // split takes a regular expression, so the pipe is escaped. An unescaped "|" would split
        // between every character.
        String[] authorArray = authors.split("\\|");
        String[] authorUrlsArray = authorUrls.split("\\|");
        // The sheet's views are reused on each call, so the checkboxes are cleared before this
        // call's state is applied.
        checkbox1.setChecked(false);
        checkbox2.setChecked(false);
        checkbox3.setChecked(false);
        if (authorArray.length > 0) {
            authorName1.setText(authorArray[0]);
            authorName1.setVisibility(View.VISIBLE);
            checkbox1.setVisibility(View.GONE);
            // The first checkbox is hidden but checked, so the subscribe listener always follows
            // the first author without the user ticking anything.
            checkbox1.setChecked(true);
        } else {
            authorName1.setVisibility(View.GONE);
            checkbox1.setVisibility(View.GONE);
        }

        authorName2.setVisibility(View.GONE);
        checkbox2.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);

        authorName3.setVisibility(View.GONE);
        checkbox3.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);

        // The email field is offered only when CaptureUserData holds no email. Otherwise the
        // stored email is used and an empty string is passed on below.
        if (CaptureUserData.email(mActivity).equalsIgnoreCase("")) {
            emailLayout.setVisibility(View.VISIBLE);
            enterEmail.setText("");
        } else {
            emailLayout.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each call, so it captures this call's author
        // arrays and not those of an earlier story.
        tvSubscribe.setOnClickListener(v -> {
            String emailId = "";
            // The field is validated only while visible. An empty entry or one rejected by
            // isValidMail shows a toast and returns, leaving the sheet open.
            if (emailLayout.getVisibility() == View.VISIBLE) {
                emailId = enterEmail.getText().toString().trim();
                if (emailId.equalsIgnoreCase("")) {
                    Toast.makeText(mActivity, getString(R.string.enter_your_email_id), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (!com.ie.epaper.Util.Util.isValidMail(emailId)) {
                        Toast.makeText(mActivity, getString(R.string.email_id_not_valid), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            // The sheet collapses and the keyboard hides only after the email has passed, before
            // the save is requested.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            Util.hideKeyboard(mActivity);
            if (checkbox1.isChecked()) {
                if (authorArray.length > 0) {
                    String finalEmailId = emailId;
                    // Runs after the follow is saved. It rebinds every row so author follow state
                    // can refresh, then thanks the user by the first author's name.
                    CaptureUserData.saveSettings(() -> {
                        if (userAdapter != null) {
                            userAdapter.notifyDataSetChanged();
                        }
                        Toast.makeText(mActivity, getString(R.string.thanks_for_following) + " " + authorArray[0], Toast.LENGTH_LONG).show();
                    }, mActivity, "1", authorUrlsArray[0], Util.getAuthorId(authorUrlsArray[0]), authorArray[0], Util.getAuthorUrl(authorUrlsArray[0]), finalEmailId);
                }
            }
        });
    }

    /**
     * Story-feed failures are ignored, so the strip keeps whatever setStoryData last drew.
     */
    @Override
    public void error(String error) {

    }

    /**
     * Inner adapter for the main list. It reads the fragment's recyclerviewList, customHomeList,
     * hpapUrl and isBreakingAvailable directly, so changes to those fields show after the next
     * notify or a new adapter.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Each constant picks a layout and holder in onCreateViewHolder, and getItemViewType maps
         * section labels onto them.
         */
        private final int VIEW_TYPE_LATEST = 0;
        private final int VIEW_TYPE_OPINION = 1;
        private final int VIEW_TYPE_PODCAST = 2;
        private final int VIEW_TYPE_VIDEOS = 3;
        private final int VIEW_TYPE_PHOTOS = 4;
        private final int VIEW_TYPE_AD = 6;
        private final int VIEW_TYPE_TOP_STORY = 7;

        /**
         * Ad placeholders carry a null label, so they are tested first. With a breaking section,
         * position 0 is the top-story row. Other rows map by label, and unknown labels fall to
         * VIEW_TYPE_LATEST. For example, labels [latest, null, photos] give types 0, 6, 4. A
         * failed lookup returns -1, which matches no branch when holders are created.
         */
        @Override
        public int getItemViewType(int position) {
            try {
                if (recyclerviewList.get(position).getOnOff() == null) {
                    return VIEW_TYPE_AD;
                } else {
                    if (isBreakingAvailable) {
                        if (position == 0) {
                            return VIEW_TYPE_TOP_STORY;
                        }
                    }
                    switch (recyclerviewList.get(position).getOnOff()) {
                        case "photos":
                            return VIEW_TYPE_PHOTOS;
                        case "videos":
                            return VIEW_TYPE_VIDEOS;
                        case "podcasts":
                            return VIEW_TYPE_PODCAST;
                        case "opinion":
                            return VIEW_TYPE_OPINION;
                        default:
                            return VIEW_TYPE_LATEST;
                    }
                }
            } catch (Exception e) {
                return -1;
            }
        }

        /**
         * Dispatches on the holder's class to the matching set...Data method. Exceptions from any
         * binder are swallowed, so a bad row is left as it was rather than crashing the list.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            try {
                if (viewHolder instanceof AdViewHolder) {
                    setAdData((AdViewHolder) viewHolder, position);
                } else if (viewHolder instanceof GenericViewHolder) {
                    try {
                        // Logs a city-widget impression when the customHomeList entry at this
                        // index is labelled city. Lookup failures are ignored so the bind still
                        // runs.
                        if (customHomeList.get(position).getOnOff().equalsIgnoreCase("city")) {
                            Util.getInstance().firebaseCityWidget(mActivity, "Impression|Home", SharedPrefManager.read("city_name", ""));
                        }
                    } catch (Exception e) {
                    }
                    setGenericData((GenericViewHolder) viewHolder, position);
                } else if (viewHolder instanceof PhotosViewHolder) {
                    setPhotosData((PhotosViewHolder) viewHolder, position);
                } else if (viewHolder instanceof VideosViewHolder) {
                    setVideosData((VideosViewHolder) viewHolder, position);
                } else if (viewHolder instanceof PodcastViewHolder) {
                    setPodcastData((PodcastViewHolder) viewHolder, position);
                } else if (viewHolder instanceof TopStoryViewHolder) {
                    setTopViewData((TopStoryViewHolder) viewHolder, position);
                }
            } catch (Exception e) {
            }
        }

        /**
         * Latest and opinion rows share GenericViewHolder but inflate different layouts. A type
         * matching no branch, or a failed inflate, leaves holder null.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            try {
                View view;
                if (viewType == VIEW_TYPE_LATEST) {
                    view = LayoutInflater.from(mActivity).inflate(R.layout.homepage_fragment_view, parent, false);
                    holder = new GenericViewHolder(view);
                } else if (viewType == VIEW_TYPE_OPINION) {
                    view = LayoutInflater.from(mActivity).inflate(R.layout.homepage_fragment_view_opinion, parent, false);
                    holder = new GenericViewHolder(view);
                } else if (viewType == VIEW_TYPE_TOP_STORY) {
                    view = LayoutInflater.from(mActivity).inflate(R.layout.homepage_fragment_top_story, parent, false);
                    holder = new TopStoryViewHolder(view);
                } else if (viewType == VIEW_TYPE_PHOTOS) {
                    view = LayoutInflater.from(mActivity).inflate(R.layout.new_photo_header, parent, false);
                    holder = new PhotosViewHolder(view);
                } else if (viewType == VIEW_TYPE_PODCAST) {
                    view = LayoutInflater.from(mActivity).inflate(R.layout.new_podcast_header, parent, false);
                    holder = new PodcastViewHolder(view);
                } else if (viewType == VIEW_TYPE_VIDEOS) {
                    view = LayoutInflater.from(mActivity).inflate(R.layout.new_video_header, parent, false);
                    holder = new VideosViewHolder(view);
                } else if (viewType == VIEW_TYPE_AD) {
                    view = LayoutInflater.from(mActivity).inflate(R.layout.home_fragment_adview, parent, false);
                    holder = new AdViewHolder(view);
                }
            } catch (Exception e) {
            }
            return holder;
        }

        /**
         * Rebuilds recyclerviewList on every call, adding an ad placeholder after the section
         * named by each of the first two hpapUrl labels. For example, sections [top, city,
         * opinion, videos] with hpapUrl "city,videos" give [top, city, AD1, opinion, videos, AD2],
         * so the count is 6. When hpapUrl has fewer than two labels, reading the second label
         * throws, and the catch shows the sections with no ad rows.
         */
        @Override
        public int getItemCount() {
            int count = 0;
            try {
                recyclerviewList = new ArrayList<>();
                ArrayList<String> arrayList = new ArrayList<>();
                String[] plistArray = hpapUrl.split(",");
                Collections.addAll(arrayList, plistArray);
                for (int i = 0; i < customHomeList.size(); i++) {
                    recyclerviewList.add(customHomeList.get(i));
                    // Uses else-if, so when both labels resolve to the same section only the first
                    // ad is inserted there.
                    if (i == getAdPosition(customHomeList, arrayList.get(0))) {
                        CategoriesBean categoriesBean = new CategoriesBean();
                        categoriesBean.setOnOff(null);
                        // The ad code travels in the icon field of the placeholder row, and
                        // setAdData reads it back from there.
                        categoriesBean.setIcon(Util.getAdCode("home", 1));
                        recyclerviewList.add(categoriesBean);
                    } else if (i == getAdPosition(customHomeList, arrayList.get(1))) {
                        CategoriesBean categoriesBean = new CategoriesBean();
                        categoriesBean.setOnOff(null);
                        categoriesBean.setIcon(Util.getAdCode("home", 2));
                        recyclerviewList.add(categoriesBean);
                    }
                }
                if (recyclerviewList != null) {
                    count = recyclerviewList.size();
                } else {
                    count = 0;
                }
            } catch (Exception e) {
                // Fallback: the list becomes the same object as customHomeList, so the rows are
                // the sections alone.
                recyclerviewList = customHomeList;
                if (recyclerviewList != null) {
                    count = recyclerviewList.size();
                } else {
                    count = 0;
                }
            }
            return count;
        }
    }

    /**
     * Holds the top-story row: a paged carousel of breaking items, its dot indicator, and a
     * vertical list of the section's own items.
     */
    class TopStoryViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        ViewPager viewPager;
        RelativeLayout topCarasoulLayout;
        LinearLayout llDots;

        TopStoryViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
            viewPager = view.findViewById(R.id.viewPager);
            llDots = view.findViewById(R.id.llDots);
            topCarasoulLayout = view.findViewById(R.id.topCarasoulLayout);
        }
    }

    /**
     * Holds a standard section: heading, nested story list, "More" link, optional change-city
     * button and a divider shown only when there is no "More" link.
     */
    static class GenericViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout  viewAll, mainLayout, linesSectionBottom;
        RecyclerView recyclerView;
        TextviewGraphic heading;
        TextView changeCity;
        TextView viewAllText;

        GenericViewHolder(View view) {
            super(view);
            heading = view.findViewById(R.id.heading);
            recyclerView = view.findViewById(R.id.recyclerView);
            viewAll = view.findViewById(R.id.viewAll);
            viewAllText = view.findViewById(R.id.viewAllText);
            mainLayout = view.findViewById(R.id.mainLayout);
            linesSectionBottom = view.findViewById(R.id.linesSectionBottom);
            changeCity = view.findViewById(R.id.changeCity);
        }
    }

    /**
     * Holds an in-list ad row. adViewLayout's visibility decides whether setAdData loads an ad.
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adView;
        RelativeLayout adViewLayout;

        AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.adView);
            adViewLayout = itemView.findViewById(R.id.adViewLayout);
        }
    }

    /**
     * Returns the index of the first section whose label matches, ignoring case, or -1. A -1 never
     * equals a loop index, so an unmatched label adds no ad.
     */
    private int getAdPosition(ArrayList<CategoriesBean> mList, String label) {
        for (int i = 0; i < mList.size(); i++) {
            if (label.equalsIgnoreCase(mList.get(i).getOnOff())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Binds the top-story row. The carousel shows breakingList, which setPager filled from the
     * removed breaking section. The list below shows the stored items of the section now at this
     * position.
     */
    private void setTopViewData(TopStoryViewHolder holder, final int position) {
        ArrayList<ItemModelStory> toplinksArrayList = IEApplication.db.retrieveHomeItems(recyclerviewList.get(position).getOnOff());
        ArrayList<ItemModelStory> topStoryList = new ArrayList<>();
        ArrayList<ItemModelStory> recyclerList = new ArrayList<>();
        for (int i = 0; i < toplinksArrayList.size(); i++) {
            recyclerList.add(toplinksArrayList.get(i));
        }
        if (breakingList == null) {
            breakingList = new ArrayList<>();
        }
        if (topStoryList.size() > 0) {
            if (!breakingList.contains(topStoryList.get(0))) {
                breakingList.add(topStoryList.get(0));
            }
        }

        // On each page change it redraws the dots and, for premium items, logs an impression. It
        // opens the premium dialog while PREMIUM_POPUP_SHOWN is still "no".
        holder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    setupPagerIndidcatorDots(holder.llDots, breakingList.size(), position);
                    if (breakingList.get(position).getIsPremium() != null && breakingList.get(position).getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(mActivity, "Top Nav:Top News", "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", "Top_Menu :Top News");
                        if (SharedPrefManager.read("PREMIUM_POPUP_SHOWN", "no").equalsIgnoreCase("no")) {
                            Util.showPremiumDialog(mActivity, breakingList, position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The listener is not told about the first page, so page 0 gets its premium impression and
        // dialog check here.
        if (breakingList != null && breakingList.size() > 0) {
            holder.viewPager.setAdapter(new ArticleAdapter(mActivity, breakingList, position, recyclerviewList.get(position).getsCategory(), recyclerList));
            holder.viewPager.setCurrentItem(0);
            holder.viewPager.setOffscreenPageLimit(1);
            if (breakingList.get(0).getIsPremium() != null && breakingList.get(0).getIsPremium().equalsIgnoreCase("yes")) {
                Util.getInstance().firebasePremiumContent(mActivity, "Top Nav:Top News", "Story Impression");
                MoEngageTab.setMoEngageTapOneAttribute(mActivity, "PREMIUM_CONTENT", "Story Impression", "Top_Menu :Top News");
                if (SharedPrefManager.read("PREMIUM_POPUP_SHOWN", "no").equalsIgnoreCase("no")) {
                    Util.showPremiumDialog(mActivity, breakingList, 0);
                }
            }
        }
        // Draws the dots for page 0. breakingList is non-null here because it was created above
        // when missing.
        setupPagerIndidcatorDots(holder.llDots, breakingList.size(), 0);
        try {
            Display display = ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size1 = new Point();
            display.getSize(size1);
            // A 16:9 height from the screen width, using integer division. For example, a width of
            // 1080 gives 1080*9/16 = 607.
            int height = size1.x * 9 / 16;
            holder.topCarasoulLayout.getLayoutParams().height = height;
        } catch (Exception e) {
        }
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(mActivity);
        holder.recyclerView.setLayoutManager(layoutManager3);
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setVisibility(View.VISIBLE);
        holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // true and breakingList.size() tell HomePageFragmentAdapter that this list sits under a
        // carousel. Generic sections pass false and 0.
        holder.recyclerView.setAdapter(new HomePageFragmentAdapter(mActivity, recyclerList, recyclerviewList.get(position).getsCategory(), recyclerviewList.get(position).getsUrl().trim(), true, breakingList.size(), this));
    }

    /**
     * Rebuilds the indicator with one dot per page, marking currentItem with the selected
     * drawable. With count 1 the single dot is removed again, so a one-page carousel shows no
     * indicator. Count 0 leaves the indicator empty.
     */
    private void setupPagerIndidcatorDots(ViewGroup indicatorLayout, int count, int currentItem) {
        try {
            indicatorLayout.removeAllViews();
            ImageView[] dots = new ImageView[count];
            for (int i = 0; i < count; i++) {
                dots[i] = new ImageView(mActivity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 5, 0);
                dots[i].setLayoutParams(params);
                if (i == currentItem) {
                    dots[i].setImageResource(R.drawable.dot_selected);

                } else {
                    dots[i].setImageResource(R.drawable.dot_normal);
                }
                indicatorLayout.addView(dots[i]);
                indicatorLayout.bringToFront();
            }
            if (count == 1) {
                indicatorLayout.removeAllViews();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pager adapter for the breaking carousel. Each page is inflated fresh in instantiateItem and
     * removed in destroyItem, with no view reuse.
     */
    public class ArticleAdapter extends PagerAdapter {
        Context context;
        List<ItemModelStory> items;
        int adapterPosition;
        String mainCategory;
        ArrayList<ItemModelStory> recyclerList;

        ArticleAdapter(Context context, List<ItemModelStory> items, int adapterPosition, String mainCategory, ArrayList<ItemModelStory> recyclerList) {
            this.context = context;
            this.items = items;
            this.adapterPosition = adapterPosition;
            this.mainCategory = mainCategory;
            this.recyclerList = recyclerList;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the whole match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent and added to the container manually at each return point
            // of this method.
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.homepage_fragment_adapter_item_breaking, null, false);
            view.setTag(position);
            final ImageView imageView = view.findViewById(R.id.imageView);
            final TextviewPTSerifBold textviewTitle = view.findViewById(R.id.title);
            final TextviewRobotoCondensed textviewDate = view.findViewById(R.id.date);
            LinearLayout save = view.findViewById(R.id.save);
            LinearLayout share = view.findViewById(R.id.share);
            LinearLayout listItem = view.findViewById(R.id.listItem);
            final ImageView bookmark = view.findViewById(R.id.bookmark);
            TextView live = view.findViewById(R.id.live);
            LinearLayout ll = view.findViewById(R.id.ll);
            TextView sponsored = view.findViewById(R.id.tvSponsored);
            ImageView liveRipple = view.findViewById(R.id.liveRipple);
            TextView premium = view.findViewById(R.id.tvPremium);
            final ItemModelStory itemModel = items.get(position);
            try {
                // The premium label text comes from the PREMIUM_TEXT preference, falling back to
                // the string resource.
                if (itemModel.getIsPremium().equalsIgnoreCase("yes")) {
                    premium.setVisibility(View.VISIBLE);
                    premium.setText(SharedPrefManager.read("PREMIUM_TEXT", getString(R.string.premium)));
                } else {
                    premium.setVisibility(View.GONE);
                }

                // Sponsored values "", "no" and "yes" hide the label. Any other value is shown as
                // the label text, so "X" displays "X".
                if (itemModel.getIs_sponsored().equalsIgnoreCase("") || itemModel.getIs_sponsored().equalsIgnoreCase("no")) {
                    sponsored.setVisibility(View.GONE);
                    sponsored.setText("");
                } else {
                    if (itemModel.getIs_sponsored().equalsIgnoreCase("yes")) {
                        sponsored.setVisibility(View.GONE);
                        sponsored.setText("");
                    } else {
                        sponsored.setVisibility(View.VISIBLE);
                        sponsored.setText(itemModel.getIs_sponsored());
                    }
                }
                Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int height = size.x * 9 / 16;
                imageView.getLayoutParams().height = height;
                if (!itemModel.getSthumburl().equalsIgnoreCase("")) {
                    if (!itemModel.getSthumburl().contains("default.png")) {
                        String url = itemModel.getSthumburl();
                        if (url.contains("http://")) {
                            url = url.replace("http://", "https://");
                        }
                        Glide.with(context).load(url).into(imageView);
                    }
                }
                ll.getLayoutParams().height = size.x * 9 / 16;
            } catch (Exception ignored) {
            }
            try {
                // The live badge shows for sguid "live1" or "live2". insertDataToDB stores "live2"
                // for any item whose liveblog is "yes".
                if (itemModel.getSguid() != null && (itemModel.getSguid().trim().equalsIgnoreCase("live1") || itemModel.getSguid().trim().equalsIgnoreCase("live2"))) {
                    live.setVisibility(View.VISIBLE);
                    liveRipple.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(liveRipple);
                } else {
                    live.setVisibility(View.GONE);
                    liveRipple.setVisibility(View.GONE);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Uses the flagged fromHtml on API 24 and above and the single-argument form
                    // below it.
                    textviewTitle.setText(Html.fromHtml(itemModel.getTitleSlug(), Html.FROM_HTML_MODE_LEGACY));  // for 24 api and more
                } else {
                    textviewTitle.setText(Html.fromHtml(itemModel.getTitleSlug()));  // for older api
                }
                textviewDate.setText(ShareContent.getDate(itemModel.getdDate()));
            } catch (Exception ignored) {
                container.addView(view);
                return view;
            }
            try {
                // Bookmarks are looked up by title with apostrophes replaced by spaces, the same
                // key the save listener below passes.
                if (IEApplication.db.isAvailable(itemModel.getStitle().replaceAll("'", " ")) != 0) {
                    bookmark.setBackgroundResource(R.drawable.bookmarked);
                } else {
                    bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                }
            } catch (Exception ignored) {
            }
            try {
                // Saves or toggles the bookmark through ShareContent with the full story fields,
                // tagged "Top news" from "Home Page". The bookmark icon is passed so its state can
                // change.
                save.setOnClickListener(v -> ShareContent.bookmarkFragment(itemModel.getArticleSection(), itemModel.getArticleCategory(), itemModel.getIsPremium(),
                        itemModel.getIsPaywall(), itemModel.getStoryImage(), itemModel.getIs_sponsored(), itemModel.getFeaturedVideo(),
                        itemModel.getByLine(), "Top news", "Home Page", bookmark,
                        context, itemModel.getStitle().replaceAll("'", " "), itemModel.getSlink(), itemModel.getdDate(),
                        itemModel.getSauthor(), itemModel.getBigImage(), itemModel.getSthumburl(),
                        itemModel.getScontent(), itemModel.getScategory(), itemModel.getStoryId(),
                        itemModel.getRating(), itemModel.getAuthorSlug(), itemModel.getPubcity(),
                        itemModel.getSguid(), itemModel.getsDesc(), itemModel.getOpenInBrowser(),
                        itemModel.getAgencyBy(), itemModel.getCuratedBy(), itemModel.getEditedBy(), itemModel.getReportedBy(), itemModel.getTagName(), itemModel.getTagSlug(), itemModel.getScoreCard(), itemModel.getBylineSlug()));
                // Shares through a dynamic link first, then logs the share event. A failing
                // analytics call does not undo the share.
                share.setOnClickListener(v -> {
                    ShareContent.shareWithDynamicLink(itemModel.getSthumburl(), itemModel.getsDesc(), context, itemModel.getStitle(), itemModel.getSlink(), itemModel.getStoryId());
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(context, "ARTICLE_SHARED", itemModel.getStoryId(), itemModel.getdDate()
                                , itemModel.getStitle(), "NA", "Top news", "NA", itemModel.getSauthor(),
                                "Article Page", "NA", "NA", "NO", "YES", "NO", itemModel.getSlink(),
                                "NO", IEApplication.db.isSaved(itemModel.getStoryId()), itemModel.getIsPremium(), itemModel.getIsPaywall());
                    } catch (Exception e) {
                    }
                });
                // Captures this page's position, so a tap opens the article at the same index in
                // items.
                listItem.setOnClickListener(v -> clickItem(items, position, mainCategory, recyclerList));
            } catch (Exception ignored) {
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of homepage_fragment_adapter_item_breaking to be a
            // LinearLayout.
            container.removeView((LinearLayout) object);
        }
    }

    /**
     * Opens SingleArticlePage with the tapped story's category and index, marked as breaking and
     * from the first tab. It then records the story id as read. overridePendingTransition(0, 0)
     * turns off the switch animation.
     */
    private void clickItem(List<ItemModelStory> items, int position, String mainCategory, ArrayList<ItemModelStory> recyclerList) {
        Intent intent = new Intent(mActivity, SingleArticlePage.class);
        intent.putExtra("category", items.get(position).getSTopicCategory());
        intent.putExtra("position", position);
        intent.putExtra("from", "story");
        intent.putExtra("source", "home");
        intent.putExtra("mainCategory", mainCategory);
        intent.putExtra("isFirstTab", "yes");
        intent.putExtra("KEY_GA_SOURCE", "Top Nav:Top News");
        intent.putExtra("isBreaking", true);
        startActivity(intent);
        mActivity.overridePendingTransition(0, 0);
        HomePageActivity.setArticleRead(items.get(position).getStoryId());
    }

    /**
     * Binds a standard section from the stored items for its label, hiding the whole row when
     * there are none. The heading is hidden for "topstories", and the change-city button appears
     * only for "city". A "More <category>" link appears only when the section URL is non-empty.
     */
    private void setGenericData(GenericViewHolder viewHolder, int position) {
        try {
            final ArrayList<ItemModelStory> arrayList = IEApplication.db.retrieveHomeItems(recyclerviewList.get(position).getOnOff());
            if (arrayList != null && arrayList.size() > 0) {
                viewHolder.mainLayout.setVisibility(View.VISIBLE);
                if (recyclerviewList.get(position).getOnOff().equalsIgnoreCase("topstories")) {
                    viewHolder.heading.setVisibility(View.GONE);
                } else {
                    viewHolder.heading.setVisibility(View.VISIBLE);
                }
                if (recyclerviewList.get(position).getOnOff().trim().equalsIgnoreCase("city")) {
                    viewHolder.changeCity.setVisibility(View.VISIBLE);
                    viewHolder.changeCity.setOnClickListener(v -> {
                        Intent intent = new Intent(mActivity, CitySelection.class);
                        startActivity(intent);
                        mActivity.overridePendingTransition(0, 0);
                    });
                } else {
                    viewHolder.changeCity.setVisibility(View.GONE);
                }
                viewHolder.heading.setText(recyclerviewList.get(position).getsCategory());
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                viewHolder.recyclerView.setLayoutManager(layoutManager);
                viewHolder.recyclerView.setNestedScrollingEnabled(false);
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                viewHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                viewHolder.recyclerView.setAdapter(new HomePageFragmentAdapter(mActivity, arrayList, recyclerviewList.get(position).getsCategory(), recyclerviewList.get(position).getsUrl().trim(), false, 0, this));
                if (recyclerviewList.get(position).getsUrl().trim().equalsIgnoreCase("")) {
                    viewHolder.viewAll.setVisibility(View.GONE);
                } else {
                    viewHolder.viewAllText.setText("More " + recyclerviewList.get(position).getsCategory());
                    viewHolder.viewAll.setVisibility(View.VISIBLE);
                    // Routes "More": a city section opens CityActivity for the saved city. A URL
                    // containing "podcasts" or "audio" opens PodcastHome, and anything else opens
                    // CategoryActivity. Each route then logs a more_click event.
                    viewHolder.viewAll.setOnClickListener(v -> {
                        if (recyclerviewList.get(position).getOnOff().trim().equalsIgnoreCase("city")) {
                            Intent intent = new Intent(mActivity, CityActivity.class);
                            intent.putExtra("itemPosition", 0);
                            intent.putExtra("from", "home");
                            intent.putExtra("cityname", SharedPrefManager.read("city_name", ""));
                            startActivity(intent);
                            mActivity.overridePendingTransition(0, 0);
                            try {
                                MoEngageTab.setMoEngageTapOneAttribute(mActivity, "HOME", "more_click", customHomeList.get(position).getsCategory());
                            } catch (Exception e) {
                            }
                        } else {
                            if (recyclerviewList.get(position).getsUrl().contains("podcasts") || recyclerviewList.get(position).getsUrl().contains("audio")) {
                                Intent intent = new Intent(mActivity, PodcastHome.class);
                                intent.putExtra("url", recyclerviewList.get(position).getsUrl());
                                intent.putExtra("category", recyclerviewList.get(position).getOnOff());
                                intent.putExtra("from", "Menu");
                                startActivity(intent);
                                mActivity.overridePendingTransition(0, 0);
                            } else {
                                Intent intent = new Intent(mActivity, CategoryActivity.class);
                                intent.putExtra("category", recyclerviewList.get(position).getOnOff());
                                intent.putExtra("url", recyclerviewList.get(position).getsUrl());
                                intent.putExtra("from", "home");
                                intent.putExtra("mainCategory", recyclerviewList.get(position).getsCategory());
                                startActivity(intent);
                                mActivity.overridePendingTransition(0, 0);
                            }
                            try {
                                MoEngageTab.setMoEngageTapOneAttribute(mActivity, "HOME", "more_click", customHomeList.get(position).getsCategory());
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                // The bottom divider replaces the "More" link, so exactly one of the two is
                // visible.
                if (recyclerviewList.get(position).getsUrl().trim().equalsIgnoreCase("")) {
                    viewHolder.linesSectionBottom.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.linesSectionBottom.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mainLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Maps the feed's liveblog flag onto the sguid value the carousel reads: "yes" in any case
     * gives "live2", and anything else gives "no".
     */
    private String getFinalLiveBlogJson(String liveBlog) {
        return liveBlog.equalsIgnoreCase("yes") ? "live2" : "no";
    }

    /**
     * Loads the server URL, label lists and ad labels from pref_parsing, with missing keys reading
     * as "". onCreateView calls it before getDataFromDB, which needs all five values.
     */
    private void getUrls() {
        try {
            SharedPreferences preferences = mActivity.getSharedPreferences("pref_parsing", 0);
            mobileAppsServer = preferences.getString("prefCustomHome", "");
            home_feed_sequence = preferences.getString("PREF_HOME_FEED_SEQUENCE", "");
            default_topics = preferences.getString("PREF_DEFAULT_TOPICS", "");
            customise_home_feed = preferences.getString("PREF_CUSTOMIZE_TOPICS", "");
            hpapUrl = preferences.getString("hpap_url", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the fragment's views and wires the bottom sheet, main list scrolling and progress bar.
     * It must run before anything touches those fields.
     */
    private void getIds(View view) {

        authorName1 = view.findViewById(R.id.authorName1);
        authorName2 = view.findViewById(R.id.authorName2);
        authorName3 = view.findViewById(R.id.authorName3);
        checkbox1 = view.findViewById(R.id.checkbox1);
        checkbox2 = view.findViewById(R.id.checkbox2);
        checkbox3 = view.findViewById(R.id.checkbox3);
        view1 = view.findViewById(R.id.view1);
        view2 = view.findViewById(R.id.view2);
        enterEmail = view.findViewById(R.id.enter_email);
        // Makes the email field focusable on touch so the keyboard can open. Returning false lets
        // the normal touch handling continue.
        enterEmail.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        });
        emailLayout = view.findViewById(R.id.emailLayout);
        tvSubscribe = view.findViewById(R.id.tvSubscribe);
        shadow =  view.findViewById(R.id.shadow);
        shadow.setVisibility(View.GONE);
        ImageView closeBottomSheet = view.findViewById(R.id.closeBottomSheet);
        closeBottomSheet.setOnClickListener(v -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));

        LinearLayout llbottomSheet = view.findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(llbottomSheet);
        // Shows the shadow only while the sheet is fully expanded. Any other state, including
        // while it slides, hides it.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    shadow.setVisibility(View.VISIBLE);
                } else {
                    shadow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        adView = view.findViewById(R.id.adView);
        adViewBottom = view.findViewById(R.id.adViewBottom);
        streamLayout = view.findViewById(R.id.streamLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        llStory = view.findViewById(R.id.llStory);
        llStory.setFocusable(true);
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mActivity != null) {
                    // Scrolling down hides the host's bottom bar and scrolling up shows it. The
                    // casts require the host activity to be a HomePageActivity.
                    if (dy > 0) {
                        ((HomePageActivity) mActivity).hideBottomBar();
                    } else if (dy < 0) {
                        ((HomePageActivity) mActivity).showBottomBar();
                    }
                }
                Util.ScrollingPercentageRecyclerView(mActivity, recyclerView, "HOME", "Home");
                isFromCity = false;
            }
        });
        progressBar = view.findViewById(R.id.progressBar);
        // Tints the spinner with a multiply filter. The bar starts hidden until a non-refresh
        // fetch shows it.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Order matters here: views are bound, then preferences read. Only then can getDataFromDB
     * filter sections and start a fetch. The top and bottom sticky ads use home ad slots 0 and 3,
     * and slots 1 and 2 go to the in-list ad rows.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        mActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, from stays "".
            from = bundle.getString("from");
        }
        retrofit = RetrofitClient.getClient();
        getIds(view);
        getUrls();
        getDataFromDB(mobileAppsServer, false);
        onclick();
        Util.loadTopStickyAd(mActivity, adView, Util.getAdCode("home",0));
        Util.loadTopStickyAd(mActivity, adViewBottom, Util.getAdCode("home",3));
        return view;
    }

    private void onclick() {
        // Pull-to-refresh goes through refreshData, which decides whether to fetch or just stop
        // the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> refreshData(mobileAppsServer, true));
    }

    /**
     * Shows the cached sections at once, then decides whether to fetch. A fetch always happens,
     * and menu_hit_count is reset to "1", when from is "city", the count is 1, or the count
     * divides by 3. Otherwise it fetches only if the cache is empty or checkCategoryInterval
     * allows it. For example, count 3 forces a fetch, while count 4 goes to the interval check.
     * Offline, only the no-internet notice is shown and the cached list stays.
     */
    private void getDataFromDB(String mobileAppsServer, boolean isRefresh) {
        try {
            customHomeList = new ArrayList<>();
            customHomeList = IEApplication.db.retriveCategoryToplinks("custom_home");
            customHomeList = getCustomHomeList(customHomeList);
            if (customHomeList.size() > 0) {
                setPager();
            }
            if (new WaitForInternetCallback(mActivity).checkConnection()) {
                int hitCount = Integer.parseInt(SharedPrefManager.read("menu_hit_count", "1"));
                if (!from.equalsIgnoreCase("city") && hitCount % 3 != 0 && hitCount != 1) {
                    if (customHomeList != null && customHomeList.size() > 0 && IEApplication.db.checkCategoryInterval("custom_home")) {
                        getJsonHomeFeed(mobileAppsServer, isRefresh);
                    } else {
                        if (customHomeList != null && customHomeList.size() <= 0) {
                            getJsonHomeFeed(mobileAppsServer, isRefresh);
                        }
                    }
                } else {
                    SharedPrefManager.write("menu_hit_count", String.valueOf(1));
                    getJsonHomeFeed(mobileAppsServer, isRefresh);
                }
            } else {
                ShareContent.showNoInternet(mActivity);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the stored sections the user follows, in home_feed_sequence order. On first run the
     * follow preference is seeded with default_topics then customise_home_feed. Later runs rebuild
     * it: each customisable label is kept unless it appears only in the unfollow list, so new
     * labels count as followed. For example, sequence "top,city,opinion" with follow
     * "top,opinion," gives [top, opinion]. Sections missing from the sequence are dropped. On an
     * exception, whatever was collected so far is returned.
     */
    private ArrayList<CategoriesBean> getCustomHomeList(ArrayList<CategoriesBean> arrayList) {
        ArrayList<CategoriesBean> mainArray = new ArrayList<>();
        ArrayList<CategoriesBean> listItems = new ArrayList<>();
        try {
            String followUnfollowUrl = "";
            if (SharedPrefManager.read("user_categories_follow", "").trim().length() < 1) {
                followUnfollowUrl = default_topics + "," + customise_home_feed;
                SharedPrefManager.write("user_categories_follow", followUnfollowUrl);
            } else {
                ArrayList<String> followLabelsList = new ArrayList<>();
                String[] followArray = SharedPrefManager.read("user_categories_follow", "").split(",");
                Collections.addAll(followLabelsList, followArray);
                ArrayList<String> unfollowLabelsList = new ArrayList<>();
                String[] unfollowArray = SharedPrefManager.read("user_categories_unfollow", "").split(",");
                Collections.addAll(unfollowLabelsList, unfollowArray);
                ArrayList<String> customHomeList = new ArrayList<>();
                String[] customHome = customise_home_feed.split(",");
                Collections.addAll(customHomeList, customHome);
                StringBuilder followedLabelsUrl = new StringBuilder();
                for (int i = 0; i < customHomeList.size(); i++) {
                    if (followLabelsList.contains(customHomeList.get(i))) {
                        followedLabelsUrl.append(customHomeList.get(i)).append(",");
                    } else if (unfollowLabelsList.contains(customHomeList.get(i))) {
                        if (!unfollowLabelsList.contains(customHomeList.get(i))) {
                            unfollowLabelsList.add(customHomeList.get(i));
                        }
                    } else {
                        followedLabelsUrl.append(customHomeList.get(i)).append(",");
                    }
                }
                // Default topics are always written first, followed by the kept labels with a
                // trailing comma. split drops trailing empty strings when the list is read back.
                followUnfollowUrl = default_topics + "," + followedLabelsUrl.toString();
                SharedPrefManager.write("user_categories_follow", "");
                SharedPrefManager.write("user_categories_follow", followUnfollowUrl);

                // Writes the unfollow labels back unchanged, since the loop above adds none that
                // are not already present.
                StringBuilder unfollowUrl = new StringBuilder();
                for (int i = 0; i < unfollowLabelsList.size(); i++) {
                    unfollowUrl.append(unfollowLabelsList.get(i)).append(",");
                }
                SharedPrefManager.write("user_categories_unfollow", "");
                SharedPrefManager.write("user_categories_unfollow", unfollowUrl.toString());
            }

            ArrayList<String> followList = new ArrayList<>();
            String[] followArray = SharedPrefManager.read("user_categories_follow", "").split(",");
            Collections.addAll(followList, followArray);
            // A label listed twice in the follow string, for example in both default_topics and
            // customise_home_feed, adds its section twice here.
            for (CategoriesBean categoryItem : arrayList) {
                for (String item : followList) {
                    String category = categoryItem.getOnOff();
                    String item1 = item;
                    if (category.equalsIgnoreCase(item1)) {
                        listItems.add(categoryItem);
                    }
                }
            }
            ArrayList<String> mainlistArray = new ArrayList<>();
            String[] mainString = home_feed_sequence.split(",");
            Collections.addAll(mainlistArray, mainString);
            for (String strMainArray : mainlistArray) {
                for (CategoriesBean item : listItems) {
                    if (item.getOnOff().equalsIgnoreCase(strMainArray)) {
                        mainArray.add(item);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return mainArray;
    }

    /**
     * Pull-to-refresh handler. A city launch always fetches. Otherwise it fetches when the cache
     * is empty or the interval allows, and in all other cases just stops the refresh spinner.
     */
    private void refreshData(String name, boolean isRefresh) {
        try {
            if (new WaitForInternetCallback(mActivity).checkConnection()) {
                if (from.equalsIgnoreCase("city")) {
                    getJsonHomeFeed(name, isRefresh);
                } else {
                    if (customHomeList != null && customHomeList.size() > 0 && IEApplication.db.checkCategoryInterval("custom_home")) {
                        getJsonHomeFeed(name, isRefresh);
                    } else {
                        if (customHomeList != null && customHomeList.size() <= 0) {
                            getJsonHomeFeed(name, isRefresh);
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
            } else {
                ShareContent.showNoInternet(mActivity);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Requests home.json relative to the given base URL through a new OkHttp client. The client
     * has a 30-second connect timeout and sets the user agent through an interceptor. Retrofit
     * requires that base URL to end with "/". Only a 200 response with a body is stored. Any other
     * response, or a failure, just clears the spinners and keeps the cached sections.
     */
    private void getJsonHomeFeed(String name, final boolean isRefresh) {
        // A first load shows the centre spinner. A pull-to-refresh already shows the swipe
        // spinner.
        if (!isRefresh) {
            progressBar.setVisibility(View.VISIBLE);
        }
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(new UserAgentInterceptor());
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(name)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = mRetrofit.create(ApiInterface.class);
        Call<Home> call = apiInterface.getHome("home.json");
        call.enqueue(new Callback<Home>() {

            @Override
            public void onResponse(Call<Home> call, Response<Home> response) {
                progressBar.setVisibility(View.GONE);
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                int statusCode = response.code();

                if (statusCode == 200 && response.body() != null) {
                    Home homePage = response.body();
                    insertDataToDB(homePage);
                }
            }

            @Override
            public void onFailure(Call<Home> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Fetches the city feed and, when it returns items, inserts a "city" section row into
     * custom_home. The list is then rebuilt only if the fragment is visible. A name with an
     * underscore gets the heading "City News", so "a_b" gives "City News" while "Pune" stays
     * "Pune". An empty or failed result only stops the refresh spinner.
     */
    private void loadCityData(final String cityUrl, final String cityName) {
        String categoryName = cityName.split("_").length > 1 ? "City News" : cityName;
        try {
            JsonParserHome.parseCityData((success, cityList) -> {
                if (success && cityList.size() > 0) {
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    IEApplication.db.insertCustomHomeUrls("custom_home", categoryName, cityUrl, 0, "city", "yes");
                    if (isFragmentVisible) {
                        isFromCity = true;
                        setData();
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, cityUrl + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored section list with the response's sections (trimmed name, link, key). It
     * then stores each section's items in the table for its kind: podcasts, photos, videos, or
     * story rows for every other key. A section with null items keeps its earlier rows, because
     * its table is cleared only when items exist. Afterwards the fetch time is reset, the list is
     * rebuilt, and a geo lookup chooses a city.
     */
    private void insertDataToDB(Home homePage) {
        try {
            if (homePage.getList() != null) {

                IEApplication.db.deleteCategoryDataToplinks("custom_home");
                for (int i = 0; i < homePage.getList().size(); i++) {
                    IEApplication.db.insertCustomHomeUrls("custom_home", homePage.getList().get(i).getName().trim(),
                            homePage.getList().get(i).getLink(), 0, homePage.getList().get(i).getKey(), "yes");
                }
                for (int j = 0; j < homePage.getList().size(); j++) {
                    if (homePage.getList().get(j).getKey().equalsIgnoreCase("podcasts")) {
                        if (homePage.getList().get(j).getItems() != null) {
                            IEApplication.db.deletePodcastHome(homePage.getList().get(j).getKey());
                            for (int k = 0; k < homePage.getList().get(j).getItems().size(); k++) {

                                // Values are copied into locals whose names differ from the source
                                // fields: the podcast URL becomes author, duration becomes
                                // showCat, introduction becomes scategory, and parent section
                                // becomes cimageurl. insertPodcastRow's argument order binds them.
                                final Item homeItem = homePage.getList().get(j).getItems().get(k);
                                String evSection = "";
                                String evCategory = "";
                                String thumburl = "";
                                String url = "";
                                String cimageurl = "";
                                String title = "";
                                String date = "";
                                String p_link = "";
                                String storyContent = "";
                                String scategory = "";
                                String author;
                                String showCat;
                                String podcastno;
                                final String key = homePage.getList().get(j).getKey();

                                if (homeItem.getEv_section() != null) {
                                    evSection = homeItem.getEv_section();
                                } else {
                                    evSection = "";
                                }
                                if (homeItem.getEv_category() != null) {
                                    evCategory = homeItem.getEv_category();
                                } else {
                                    evCategory = "";
                                }
                                if (homeItem.getTitle() != null) {
                                    title = homeItem.getTitle();
                                } else {
                                    title = "";
                                }
                                if (homeItem.getPost_url() != null) {
                                    p_link = homeItem.getPost_url();
                                } else {
                                    p_link = "";
                                }
                                if (homeItem.getPost_modified() != null) {
                                    date = homeItem.getPost_modified();
                                } else {
                                    date = "";
                                }
                                // Image index 0 supplies the medium image and index 1 the
                                // thumbnail.
                                if (homeItem.getImages() != null && homeItem.getImages().size() > 0) {
                                    if (homeItem.getImages().get(0).getMediumImage() != null) {
                                        thumburl = homeItem.getImages().get(0).getMediumImage();
                                    } else {
                                        thumburl = "";
                                    }
                                    if (homeItem.getImages().get(1).getThumbImage() != null) {
                                        url = homeItem.getImages().get(1).getThumbImage();
                                    } else {
                                        url = "";
                                    }
                                }

                                if (homeItem.getBody() != null) {
                                    storyContent = homeItem.getBody();
                                } else {
                                    storyContent = "";
                                }
                                if (homeItem.getIntroduction() != null) {
                                    scategory = homeItem.getIntroduction();
                                } else {
                                    scategory = "";
                                }
                                if (homeItem.getParentsection() != null) {
                                    cimageurl = homeItem.getParentsection();
                                } else {
                                    cimageurl = "";
                                }
                                if (homeItem.getPodcast_url() != null) {
                                    author = homeItem.getPodcast_url();
                                } else {
                                    author = "";
                                }
                                if (homeItem.getDuration() != null) {
                                    showCat = homeItem.getDuration();
                                } else {
                                    showCat = "";
                                }
                                if (homeItem.getEpisode() != null) {
                                    podcastno = homeItem.getEpisode();
                                } else {
                                    podcastno = "";
                                }

                                IEApplication.db.insertPodcastRow(evSection, evCategory, title, p_link, JsonParser.getDate(date), url, thumburl, storyContent, scategory, cimageurl, homeItem.getId(), author, showCat, key, podcastno);
                            }
                        }
                    } else if (homePage.getList().get(j).getKey().equalsIgnoreCase("photos")) {
                        if (homePage.getList().get(j).getItems() != null) {
                            IEApplication.db.deletePhotoGalleryHome(homePage.getList().get(j).getKey());
                            for (int k = 0; k < homePage.getList().get(j).getItems().size(); k++) {

                                final Item homeItem = homePage.getList().get(j).getItems().get(k);
                                String thumbUrl = "";
                                String thumbUrl1 = "";
                                String thumbUrl2 = "";
                                String thumbUrl3 = "";
                                String imagecount = "";

                                if (homeItem.getImages() != null && homeItem.getImages().size() > 0
                                        && homeItem.getImages().get(1).getThumbImage() != null) {
                                    thumbUrl = homeItem.getImages().get(1).getThumbImage();
                                }
                                // Up to three extra images fill thumbUrl1 to thumbUrl3. Missing or
                                // null entries become "", so a two-image list leaves thumbUrl3
                                // empty.
                                if (homeItem.getExt_image() != null && homeItem.getExt_image().size() > 0) {
                                    if (homeItem.getExt_image().get(0) != null) {
                                        thumbUrl1 = homeItem.getExt_image().get(0);
                                    } else {
                                        thumbUrl1 = "";
                                    }
                                    if (homeItem.getExt_image().size() > 1) {
                                        if (homeItem.getExt_image().get(1) != null) {
                                            thumbUrl2 = homeItem.getExt_image().get(1);
                                        } else {
                                            thumbUrl2 = "";
                                        }
                                    } else {
                                        thumbUrl2 = "";
                                    }
                                    if (homeItem.getExt_image().size() > 2) {
                                        if (homeItem.getExt_image().get(2) != null) {
                                            thumbUrl3 = homeItem.getExt_image().get(2);
                                        } else {
                                            thumbUrl3 = "";
                                        }
                                    } else {
                                        thumbUrl3 = "";
                                    }
                                }

                                // Both branches yield the decimal count as text, so 0 is stored as
                                // "0".
                                if (homeItem.getTotalphotos() != 0) {
                                    imagecount = "" + homeItem.getTotalphotos();
                                } else {
                                    imagecount = "" + 0;
                                }

                                IEApplication.db.insertPhotoGallery(homeItem.getTitle(), homeItem.getPost_url(), JsonParser.getDate(homeItem.getPost_modified()), "", "", thumbUrl,
                                        homeItem.getBody(), homeItem.getParentsection(), homeItem.getId(), homePage.getList().get(j).getKey(), thumbUrl1, thumbUrl2, thumbUrl3, imagecount);
                            }
                        }
                    } else if (homePage.getList().get(j).getKey().equalsIgnoreCase("videos")) {
                        if (homePage.getList().get(j).getItems() != null) {
                            IEApplication.db.deleteVideoHome(homePage.getList().get(j).getKey());
                            for (int k = 0; k < homePage.getList().get(j).getItems().size(); k++) {

                                final Item homeItem = homePage.getList().get(j).getItems().get(k);
                                String evSection = "";
                                String evCategory = "";
                                String storyId = "";
                                String title = "";
                                String date = "";
                                String p_link = "";
                                String storyContent = "";
                                String url = "";
                                String parentSection = "";
                                String duration = "";

                                if (homeItem.getEv_section() != null) {
                                    evSection = homeItem.getEv_section();
                                } else {
                                    evSection = "";
                                }
                                if (homeItem.getEv_category() != null) {
                                    evCategory = homeItem.getEv_category();
                                } else {
                                    evCategory = "";
                                }
                                if (homeItem.getTitle() != null) {
                                    title = homeItem.getTitle();
                                } else {
                                    title = "";
                                }
                                if (homeItem.getPost_modified() != null) {
                                    date = homeItem.getPost_modified();
                                } else {
                                    date = "";
                                }
                                if (homeItem.getPost_url() != null) {
                                    p_link = homeItem.getPost_url();
                                } else {
                                    p_link = "";
                                }
                                if (homeItem.getBody() != null) {
                                    storyContent = homeItem.getBody();
                                } else {
                                    storyContent = "";
                                }
                                if (homeItem.getImages() != null && homeItem.getImages().size() > 0
                                        && homeItem.getImages().get(1).getThumbImage() != null) {
                                    url = homeItem.getImages().get(1).getThumbImage();
                                }
                                // For videos the video URL is stored as storyId, and the item's
                                // own id goes in a separate argument of insertVideo.
                                if (homeItem.getVideoUrl() != null) {
                                    storyId = homeItem.getVideoUrl();
                                } else {
                                    storyId = "";
                                }
                                if (homeItem.getParentsection() != null) {
                                    parentSection = homeItem.getParentsection();
                                } else {
                                    parentSection = "";
                                }
                                if (homeItem.getDuration() != null) {
                                    duration = homeItem.getDuration();
                                } else {
                                    duration = "";
                                }

                                IEApplication.db.insertVideo(evSection, evCategory, title, p_link,
                                        JsonParser.getDate(date), "", url, storyContent, homeItem.getIntroduction(),
                                        homePage.getList().get(j).getKey(), storyId, homeItem.getId(), parentSection, "", "", duration);
                            }
                        }
                    } else {
                        if (homePage.getList().get(j).getItems() != null) {
                            IEApplication.db.deleteHomeRowWithTime(homePage.getList().get(j).getKey());
                            for (int k = 0; k < homePage.getList().get(j).getItems().size(); k++) {

                                final Item homeItem = homePage.getList().get(j).getItems().get(k);
                                String showCat = "";
                                String evSection = "";
                                String evCategory = "";
                                String isPremium = "";
                                String isPaywall = "";
                                String category = "";
                                String bigImage = "";
                                String thumburl = "";
                                String featuredVideo = "";
                                String title = "";
                                String p_link = "";
                                String open_in_browser = "no";
                                String date = "";
                                String liveBlog = "no";
                                String storyContent = "";
                                String parentSection = "";
                                String rating = "";
                                String headline = "";
                                String intro = "";
                                String publicationName = "";
                                String authorName = "";
                                String authorSlug = "";
                                String tagSlug = "";
                                String authorUrl = "";
                                String url = "";
                                String author = "";
                                String agency = "";

                                String curatedBy = "";
                                String editedBy = "";
                                String reportedBy = "";
                                String scorecard = "";

                                if (homeItem.getTopic_text() != null) {
                                    showCat = homeItem.getTopic_text();
                                } else {
                                    showCat = "";
                                }
                                if (homeItem.getEv_section() != null) {
                                    evSection = homeItem.getEv_section();
                                } else {
                                    evSection = "";
                                }
                                if (homeItem.getEv_category() != null) {
                                    evCategory = homeItem.getEv_category();
                                } else {
                                    evCategory = "";
                                }
                                if (homeItem.getIs_premium() != null) {
                                    isPremium = homeItem.getIs_premium();
                                } else {
                                    isPremium = "";
                                }
                                if (homeItem.getIs_paywall() != null) {
                                    isPaywall = homeItem.getIs_paywall();
                                } else {
                                    isPaywall = "";
                                }
                                // For story rows the medium image URL is kept in category and its
                                // caption in bigImage. The thumbnail comes from image index 1, and
                                // the podcast URL is kept in url.
                                if (homeItem.getImages().get(0).getMediumImage() != null) {
                                    category = homeItem.getImages().get(0).getMediumImage();
                                    bigImage = homeItem.getImages().get(0).getCaptionText();
                                } else {
                                    category = "";
                                    bigImage = "";
                                }
                                if (homeItem.getImages() != null && homeItem.getImages().size() > 0) {
                                    if (homeItem.getImages().get(0).getMediumImage() != null) {
                                        category = homeItem.getImages().get(0).getMediumImage();
                                    }
                                    bigImage = homeItem.getImages().get(0).getCaptionText();
                                    if (homeItem.getImages().get(1).getThumbImage() != null) {
                                        thumburl = homeItem.getImages().get(1).getThumbImage();
                                    } else {
                                        thumburl = "";
                                    }
                                }
                                if (homeItem.getFeatured_video() != null) {
                                    featuredVideo = homeItem.getFeatured_video();
                                } else {
                                    featuredVideo = "";
                                }
                                if (homeItem.getTitle() != null) {
                                    title = homeItem.getTitle();
                                } else {
                                    title = "";
                                }
                                if (homeItem.getPodcast_url() != null) {
                                    url = homeItem.getPodcast_url();
                                } else {
                                    url = "";
                                }
                                if (homeItem.getPost_url() != null) {
                                    p_link = homeItem.getPost_url();
                                } else {
                                    p_link = "";
                                }
                                if (homeItem.getOpen_in_browser() != null) {
                                    open_in_browser = homeItem.getOpen_in_browser();
                                } else {
                                    open_in_browser = "";
                                }
                                if (homeItem.getPost_modified() != null) {
                                    date = homeItem.getPost_modified();
                                } else {
                                    date = "";
                                }
                                if (homeItem.getLiveblog() != null) {
                                    liveBlog = homeItem.getLiveblog();
                                } else {
                                    liveBlog = "";
                                }
                                if (homeItem.getBody() != null) {
                                    storyContent = homeItem.getBody();
                                } else {
                                    storyContent = "";
                                }
                                if (homeItem.getParentsection() != null) {
                                    parentSection = homeItem.getParentsection();
                                } else {
                                    parentSection = "";
                                }
                                if (homeItem.getRating() != null) {
                                    rating = homeItem.getRating();
                                } else {
                                    rating = "";
                                }
                                if (homeItem.getCity() != null) {
                                    author = homeItem.getCity();
                                } else {
                                    author = "";
                                }
                                if (homeItem.getHeadline() != null) {
                                    headline = homeItem.getHeadline();
                                } else {
                                    headline = "";
                                }
                                if (homeItem.getIntroduction() != null) {
                                    intro = homeItem.getIntroduction();
                                } else {
                                    intro = "";
                                }
                                // Joins the first two byline names with " | " when both exist. For
                                // example, ["A","B","C"] gives "A | B", and a single entry gives
                                // "A". The next block builds authorName the same way from slugs.
                                if (homeItem.getByline() != null && homeItem.getByline().size() > 0) {
                                    if (homeItem.getByline().size() >= 2 && homeItem.getByline().get(0) != null && homeItem.getByline().get(1) != null) {
                                        publicationName = homeItem.getByline().get(0).getName() + " | " + homeItem.getByline().get(1).getName();
                                    } else {
                                        publicationName = homeItem.getByline().get(0).getName();
                                    }
                                } else {
                                    publicationName = "";
                                }
                                if (homeItem.getByline() != null && homeItem.getByline().size() > 0) {
                                    if (homeItem.getByline().size() >= 2 && homeItem.getByline().get(0) != null && homeItem.getByline().get(1) != null) {
                                        authorName = homeItem.getByline().get(0).getSlug() + " | " + homeItem.getByline().get(1).getSlug();
                                    } else {
                                        authorName = homeItem.getByline().get(0).getSlug();
                                    }
                                } else {
                                    authorName = "";
                                }
                                // The author image comes only from the first byline entry.
                                if (homeItem.getByline() != null && homeItem.getByline().size() > 0
                                        && homeItem.getByline().get(0).getImg() != null) {
                                    authorUrl = homeItem.getByline().get(0).getImg();
                                } else {
                                    authorUrl = "";
                                }

                                // All tag names joined by getTagName go into authorSlug, and all
                                // tag slugs go into tagSlug.
                                if (homeItem.getTags() != null && homeItem.getTags().size() > 0) {
                                    authorSlug = getTagName(homeItem.getTags());
                                } else {
                                    authorSlug = "";
                                }
                                if (homeItem.getTags() != null && homeItem.getTags().size() > 0) {
                                    tagSlug = getTagSlug(homeItem.getTags());
                                } else {
                                    tagSlug = "";
                                }

                                if (homeItem.getAgency() != null) {
                                    agency = homeItem.getAgency();
                                } else {
                                    agency = "";
                                }

                                // Curated-by and reported-by lists are stored as their toString
                                // form, with "[]" treated as empty. Edited-by keeps only the first
                                // two names, joined like the byline.
                                if (homeItem.getCurated_by() != null && !homeItem.getCurated_by().toString().equalsIgnoreCase("[]")) {
                                    curatedBy = homeItem.getCurated_by().toString();
                                } else {
                                    curatedBy = "";
                                }
                                if (homeItem.getEdited_by() != null && homeItem.getEdited_by().size() > 0) {
                                    if (homeItem.getEdited_by().size() >= 2 && homeItem.getEdited_by().get(0) != null && homeItem.getEdited_by().get(1) != null) {
                                        editedBy = homeItem.getEdited_by().get(0).getName() + " | " + homeItem.getEdited_by().get(1).getName();
                                    } else {
                                        editedBy = homeItem.getEdited_by().get(0).getName();
                                    }
                                } else {
                                    editedBy = "";
                                }
                                if (homeItem.getReported_by() != null && !homeItem.getReported_by().toString().equalsIgnoreCase("[]")) {
                                    reportedBy = homeItem.getReported_by().toString();
                                } else {
                                    reportedBy = "";
                                }

                                // Only the first scorecard entry is kept, stored as
                                // gameId&gameType, so 42 and x become "42&x".
                                if (homeItem.getScorecard() != null && homeItem.getScorecard().size() > 0) {
                                    scorecard = homeItem.getScorecard().get(0).getGameId() + "&" + homeItem.getScorecard().get(0).getGameType();
                                } else {
                                    scorecard = "";
                                }
                                String id = homeItem.getId();
                                // When is_print is present, the medium image URL also fills the
                                // fifth argument. Otherwise that argument is "", and every other
                                // argument is the same.
                                if (homeItem.getIs_print() != null) {
                                    IEApplication.db.insertStroyRow(evSection, evCategory, isPremium, isPaywall, category, showCat, featuredVideo, publicationName, title, p_link, JsonParser.getDate(date), publicationName, getFinalLiveBlogJson(liveBlog), thumburl, category, storyContent, parentSection, homePage.getList().get(j).getKey(), id, rating, authorName, author, headline, bigImage, authorName, url, intro, authorUrl, open_in_browser, agency, curatedBy, editedBy, reportedBy, "yes", authorSlug, tagSlug, scorecard);
                                } else {
                                    IEApplication.db.insertStroyRow(evSection, evCategory, isPremium, isPaywall, "", showCat, featuredVideo, publicationName, title, p_link, JsonParser.getDate(date), publicationName, getFinalLiveBlogJson(liveBlog), thumburl, category, storyContent, parentSection, homePage.getList().get(j).getKey(), id, rating, authorName, author, headline, bigImage, authorName, url, intro, authorUrl, open_in_browser, agency, curatedBy, editedBy, reportedBy, "yes", authorSlug, tagSlug, scorecard);
                                }
                            }
                            // Called once per generic section whose items were stored, after all
                            // its rows.
                            IEApplication.db.insertCounter(homePage.getList().get(j).getKey(), 1);
                        }
                    }
                }
                // Resets the custom_home fetch time that checkCategoryInterval compares against,
                // so the next launch can skip the request.
                IEApplication.db.deleteCategoryTime("custom_home");
                IEApplication.db.insertCategoryTime("custom_home");
                setData();
                // On a successful geo lookup it stores country, ISO code, state and city in
                // preferences and notifies EvolokHandling when an ISO code is present. The result
                // also updates the profile city properties. One time only, for India, it selects
                // the detected city if a URL for it exists locally. getCityData then runs after
                // every successful lookup.
                CaptureUserData.generateIPaddress((success, obj) -> {
                    if (success && obj != null) {
                        String countryname = obj.getAsJsonObject().get("country").getAsString();
                        String stateName = obj.getAsJsonObject().get("state").getAsString();
                        String cityName = obj.getAsJsonObject().get("city").getAsString();
                        String countryISOcode = obj.getAsJsonObject().get("countryIsoCode").getAsString();
                        SharedPrefManager.write("user_country_name", countryname);
                        SharedPrefManager.write("geo_country_name", countryISOcode);
                        SharedPrefManager.write("geo_state_name", stateName);
                        SharedPrefManager.write("geo_city_name", cityName);

                        try {
                            if (!SharedPrefManager.read("geo_country_name", "").equalsIgnoreCase("")) {
                                EvolokHandling.evolokCall((success1, error) -> {
                                }, mActivity, "", "", "", "", "", getString(R.string.content_type_homepage), "",
                                        getString(R.string.content_type_homepage), "home_tags");
                            }
                        } catch (Exception e) {
                        }

                        Util.userProfileCityProperty(mActivity, countryname, stateName, cityName);
                        if (SharedPrefManager.read("CITY_SELECTED_FROM_IP", "no").equalsIgnoreCase("no")) {
                            if (countryname != null && countryname.equalsIgnoreCase("india")) {
                                //check if city exist or not.
                                if (cityName.equalsIgnoreCase(getString(R.string.city_new_delhi))) {
                                    cityName = getString(R.string.city_delhi);
                                }
                                if (Util.checkIfCityExist(cityName)) {
                                    CategoriesBean cityObject = IEApplication.db.getCityUrl(cityName).get(0);
                                    String city_with_ip = cityObject.getsUrl();
                                    if (city_with_ip!=null && !city_with_ip.equalsIgnoreCase("")) {
                                        SharedPrefManager.write("city_name", cityName);
                                        SharedPrefManager.write("city_url", city_with_ip);
                                        // CITY_SELECTED_FROM_IP turns "yes" only when a non-empty
                                        // city URL was saved, so failed matches are retried on the
                                        // next lookup.
                                        SharedPrefManager.write("CITY_SELECTED_FROM_IP", "yes");
                                        Util.userProfileCityProperty(mActivity, cityName);
                                    }
                                }
                            }
                        }
                        getCityData();
                    }
                }, mActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins tag names with " | ", so tags a and b give "a | b". An empty list gives "".
     */
    private String getTagName(List<Tag> imageList) {
        String vendor = "";
        for (int p = 0; p < imageList.size(); p++) {
            if (p == 0) {
                vendor = imageList.get(p).getName();
            } else {
                vendor += " | " + imageList.get(p).getName();
            }
        }
        return vendor;
    }

    /**
     * Same joining as getTagName but over tag slugs.
     */
    private String getTagSlug(List<Tag> imageList) {
        String vendor = "";
        for (int p = 0; p < imageList.size(); p++) {
            if (p == 0) {
                vendor = imageList.get(p).getSlug();
            } else {
                vendor += " | " + imageList.get(p).getSlug();
            }
        }
        return vendor;
    }

    /**
     * Allocates a buffer sized by available(), reads into it once, and decodes with the platform
     * default charset. It returns null on IOException.
     */
    private String inputStreamToString(InputStream inputStream) {
        try {
            int size = inputStream.available();
            byte[] bytes = new byte[size];
            inputStream.read(bytes, 0, size);
            return new String(bytes);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reloads, filters and orders the sections from the database, then rebuilds the adapter. An
     * empty result leaves the current adapter and rows in place.
     */
    private void setData() {
        customHomeList = new ArrayList<>();
        customHomeList = IEApplication.db.retriveCategoryToplinks("custom_home");
        customHomeList = getCustomHomeList(customHomeList);
        if (customHomeList.size() > 0) {
            setPager();
        }
    }

    /**
     * A bound ad holder is loaded only while its adViewLayout is GONE, so rebinding a holder whose
     * layout is visible does not load it again. The ad code comes from the placeholder's icon
     * field.
     */
    private void setAdData(AdViewHolder viewHolder, int position) {
        if (viewHolder.adViewLayout.getVisibility() == View.GONE) {
            Util.loadAdArticlePageMid(mActivity, viewHolder.adViewLayout, viewHolder.adView, recyclerviewList.get(position).getIcon());
        }
    }

    static class PhotosViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llList, viewall, mainLayout;

        PhotosViewHolder(View view) {
            super(view);
            llList = view.findViewById(R.id.llList);
            viewall = view.findViewById(R.id.viewAll);
            mainLayout = view.findViewById(R.id.mainLayout);
        }
    }

    /**
     * Rebuilds the photo strip on every bind by clearing llList and inflating one view per stored
     * gallery. Each view and share icon is tagged with its index for the listeners. Titles of
     * galleries already opened turn grey. With no galleries the whole section is hidden.
     */
    private void setPhotosData(PhotosViewHolder holder, int position) {
        try {
            photoGalleryList = new ArrayList<>();
            photoGalleryList = IEApplication.db.retriveAllPhotoGallery(recyclerviewList.get(position).getOnOff());
            holder.llList.removeAllViews();
            if (photoGalleryList != null && photoGalleryList.size() > 0) {
                holder.mainLayout.setVisibility(View.VISIBLE);

                for (int i = 0; i < photoGalleryList.size(); i++) {
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.view_homefeed_photo_video, null, false);
                    view.setTag(i);

                    final CardView layoutPhotoCount = view.findViewById(R.id.layoutPhotoCount);
                    final TextviewRobotoRegular tvPhotocount = view.findViewById(R.id.tvPhotocount);
                    final ImageView ivPicture = view.findViewById(R.id.ivPicture);
                    final TextView tvTitle = view.findViewById(R.id.tvTitle);
                    final TextView tvTime = view.findViewById(R.id.tvTime);
                    final ImageView ivShare = view.findViewById(R.id.ivShare);
                    ivShare.setTag(i);
                    final ImageView ivVideoIcon = view.findViewById(R.id.ivVideoIcon);

                    Glide.with(mActivity).load(photoGalleryList.get(i).getSthumburl()).into(ivPicture);

                    layoutPhotoCount.setVisibility(View.VISIBLE);
                    tvPhotocount.setText(photoGalleryList.get(i).getPhotoCount());
                    tvTitle.setText(Html.fromHtml(photoGalleryList.get(i).getStitle()));
                    tvTime.setText(ShareContent.getDate(photoGalleryList.get(i).getsDate()));
                    try {
                        if (IEApplication.db.isStoryIdExist(photoGalleryList.get(i).getPhotoId())) {
                            tvTitle.setTextColor(Color.parseColor("#FF808080"));
                        } else {
                            tvTitle.setTextColor(getResources().getColor(R.color.black));
                        }
                    } catch (Exception e) {
                    }

                    ivShare.setOnClickListener(v -> {
                        ShareContent.shareAll(mActivity, photoGalleryList.get((int) v.getTag()).getStitle(),
                                photoGalleryList.get((int) v.getTag()).getSlink(),
                                photoGalleryList.get((int) v.getTag()).getPhotoId());
                        try {
                            MoEngageTab.setMoEngageTapArticleShared(mActivity, "ARTICLE_SHARED", videoList.get((int) v.getTag()).getVideoId(), photoGalleryList.get((int) v.getTag()).getsDate()
                                    , photoGalleryList.get((int) v.getTag()).getStitle(), "NA", "Video", "NA", photoGalleryList.get((int) v.getTag()).getSauthor(),
                                    "Home", "NA", "NA", "NO", "NO", "NO", "NO", "NO", "NA", "NA", "NA");
                        } catch (Exception ignored) {
                        }
                    });

                    // Opens the gallery detail for the tapped index, sending the trimmed photo id
                    // as the category and the untrimmed id as photoId.
                    view.setOnClickListener(v -> {
                        Intent intent1 = new Intent(mActivity, PhotoGalleryDetail.class);
                        intent1.putExtra("category", photoGalleryList.get((int) v.getTag()).getPhotoId().trim());
                        intent1.putExtra("link", photoGalleryList.get((int) v.getTag()).getSlink());
                        intent1.putExtra("photoId", photoGalleryList.get((int) v.getTag()).getPhotoId());
                        intent1.putExtra("from", "home");
                        intent1.putExtra("source", "home");
                        startActivity(intent1);
                        mActivity.overridePendingTransition(0, 0);
                    });
                    ivVideoIcon.setVisibility(View.GONE);
                    holder.llList.addView(view);
                }
                holder.viewall.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent(mActivity, PhotoGallery.class);
                        intent.putExtra("from", "home");
                        startActivity(intent);
                        mActivity.overridePendingTransition(0, 0);
                        MoEngageTab.setMoEngageTapOneAttribute(mActivity, "HOME", "more_click", customHomeList.get(position).getsCategory());
                    } catch (Exception e) {
                    }
                });
            } else {
                holder.mainLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    static class VideosViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llList, mainLayout;
        LinearLayout viewall;

        VideosViewHolder(View view) {
            super(view);
            llList = view.findViewById(R.id.llList);
            viewall = view.findViewById(R.id.viewAll);
            mainLayout = view.findViewById(R.id.mainLayout);
        }
    }

    /**
     * Rebuilds the video strip on every bind from the stored videos for this section, using the
     * same item layout as photos. The photo count is hidden and the video icon shown. A tap opens
     * VideoDetailPage with the tapped video's fields. With no videos the section is hidden.
     */
    private void setVideosData(VideosViewHolder homePodcastViewHolder, int position) {
        try {
            videoList = new ArrayList<>();
            videoList = IEApplication.db.retriveVideo(recyclerviewList.get(position).getOnOff());
            homePodcastViewHolder.llList.removeAllViews();
            if (videoList != null && videoList.size() > 0) {
                homePodcastViewHolder.mainLayout.setVisibility(View.VISIBLE);

                for (int i = 0; i < videoList.size(); i++) {
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.view_homefeed_photo_video, null, false);
                    view.setTag(i);

                    final CardView layoutPhotoCount = view.findViewById(R.id.layoutPhotoCount);
                    final TextviewRobotoRegular tvPhotocount = view.findViewById(R.id.tvPhotocount);
                    final ImageView ivPicture = view.findViewById(R.id.ivPicture);
                    final TextView tvTitle = view.findViewById(R.id.tvTitle);
                    final TextView tvTime = view.findViewById(R.id.tvTime);
                    final ImageView ivShare = view.findViewById(R.id.ivShare);
                    ivShare.setTag(i);
                    final ImageView ivVideoIcon = view.findViewById(R.id.ivVideoIcon);

                    Glide.with(mActivity).load(videoList.get(i).getSthumburl()).into(ivPicture);

                    layoutPhotoCount.setVisibility(View.GONE);
                    tvTitle.setText(Html.fromHtml(videoList.get(i).getStitle()));
                    tvTime.setText(ShareContent.getDate(videoList.get(i).getsDate()));
                    try {
                        if (IEApplication.db.isStoryIdExist(videoList.get(i).getVideoId())) {
                            tvTitle.setTextColor(Color.parseColor("#FF808080"));
                        } else {
                            tvTitle.setTextColor(getResources().getColor(R.color.black));
                        }
                    } catch (Exception e) {
                    }

                    ivShare.setOnClickListener(v -> ShareContent.shareAll(mActivity, videoList.get((int) v.getTag()).getStitle(),
                            videoList.get((int) v.getTag()).getSlink(),
                            videoList.get((int) v.getTag()).getVideoId()));

                    view.setOnClickListener(v -> {
                        final int tag = (int) v.getTag();
                        Intent intent1 = new Intent(mActivity, VideoDetailPage.class);
                        intent1.putExtra("category", videoList.get(tag).getScategory());
                        intent1.putExtra("title", videoList.get(tag).getStitle());
                        intent1.putExtra("link", videoList.get(tag).getSlink());
                        intent1.putExtra("author", videoList.get(tag).getSauthor());
                        intent1.putExtra("content", videoList.get(tag).getScontent());
                        intent1.putExtra("date", videoList.get(tag).getsDate());
                        intent1.putExtra("url", videoList.get(tag).getVideoUrl());
                        intent1.putExtra("producer", videoList.get(tag).getProucer());
                        intent1.putExtra("cameraman", videoList.get(tag).getCamerman());
                        intent1.putExtra("videoId", videoList.get(tag).getVideoId());
                        intent1.putExtra("source", "Top Nav");
                        intent1.putExtra("section", "Videos");
                        intent1.putExtra("from", "Top Nav");
                        intent1.putExtra("articleSection", videoList.get(tag).getArticleSection());
                        intent1.putExtra("articleCategory", videoList.get(tag).getArticleCategory());
                        startActivity(intent1);
                        mActivity.overridePendingTransition(0, 0);
                        try {
                            MoEngageTab.setMoEngageTapVideoArticleClicked(mActivity, "ARTICLE_CLICKED", videoList.get(0).getVideoId(),
                                    videoList.get(0).getsDate(), videoList.get(0).getStitle(), "Video", "NO", videoList.get(0).getSauthor(),
                                    videoList.get(0).getSlink(), "NA", "YES", "Video", "Listing View", "NA", "NA");
                        } catch (Exception e) {
                        }
                    });
                    ivVideoIcon.setVisibility(View.VISIBLE);
                    homePodcastViewHolder.llList.addView(view);
                }
                homePodcastViewHolder.viewall.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent(mActivity, VideoActivity.class);
                        intent.putExtra("from", "home");
                        startActivity(intent);
                        mActivity.overridePendingTransition(0, 0);
                        MoEngageTab.setMoEngageTapOneAttribute(mActivity, "HOME", "more_click", customHomeList.get(position).getsCategory());
                    } catch (Exception e) {
                    }
                });
            } else {
                homePodcastViewHolder.mainLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class PodcastViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout viewall, llList, mainLayout;

        PodcastViewHolder(View view) {
            super(view);
            viewall = view.findViewById(R.id.viewAll);
            llList = view.findViewById(R.id.llList);
            mainLayout = view.findViewById(R.id.mainLayout);
        }
    }

    /**
     * Rebuilds the podcast list on every bind. The first episode uses a larger layout, with image
     * and container set to 16:9 of the screen width, and later episodes use the compact item. A
     * tap opens MyPodcast with that episode's fields and index, and share sends its title, link
     * and id.
     */
    private void setPodcastData(PodcastViewHolder podcastViewHolder, int position) {
        try {
            podcastList = new ArrayList<>();
            podcastList = IEApplication.db.retrivePodcast(recyclerviewList.get(position).getOnOff());
            podcastViewHolder.llList.removeAllViews();
            if (podcastList != null && podcastList.size() > 0) {
                podcastViewHolder.mainLayout.setVisibility(View.VISIBLE);

                for (int i = 0; i < podcastList.size(); i++) {
                    View view;
                    if (i == 0) {
                        view = LayoutInflater.from(mActivity).inflate(R.layout.podcast_first_item, null, false);
                    } else {
                        view = LayoutInflater.from(mActivity).inflate(R.layout.podcast_item, null, false);
                    }
                    view.setTag(i);
                    final ImageView ivImage = view.findViewById(R.id.image);
                    final TextView tvTitle = view.findViewById(R.id.title);
                    final TextView tvTime = view.findViewById(R.id.date);
                    final LinearLayout llShare = view.findViewById(R.id.share);
                    final RelativeLayout rlLayout = view.findViewById(R.id.rl);
                    llShare.setTag(i);

                    tvTitle.setText(podcastList.get(i).getStitle());
                    tvTime.setText(ShareContent.getDate(podcastList.get(i).getdDate()));

                    try {
                        if (i == 0) {
                            Display display = ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);
                            int height = size.x * 9 / 16;
                            ivImage.getLayoutParams().height = height;
                            rlLayout.getLayoutParams().height = height;
                        }
                        if (!podcastList.get(i).getSthumburl().equalsIgnoreCase("")) {
                            if (!podcastList.get(i).getSthumburl().contains("default.png")) {
                                String url = podcastList.get(i).getSthumburl();
                                if (url.contains("http://")) {
                                    url = url.replace("http://", "https://");
                                }
                                Glide.with(mActivity).load(url).into(ivImage);
                            }
                        }
                    } catch (Exception e) {
                    }

                    view.setOnClickListener(v -> {
                        // Reads the tag from the inflated view, not the tapped one, so the index
                        // is right whichever child received the tap.
                        int tag = (int) view.getTag();

                        Intent intent = new Intent(mActivity, MyPodcast.class);
                        intent.putExtra("podcastUrl", podcastList.get(tag).getPodcastUrl());
                        intent.putExtra("bigImage", podcastList.get(tag).getBigImage());
                        intent.putExtra("thumbnail", podcastList.get(tag).getSthumburl());
                        intent.putExtra("title", podcastList.get(tag).getStitle());
                        intent.putExtra("date", podcastList.get(tag).getdDate());
                        intent.putExtra("link", podcastList.get(tag).getSlink());
                        intent.putExtra("content", podcastList.get(tag).getScontent());
                        intent.putExtra("showcategory", podcastList.get(tag).getScategory());
                        intent.putExtra("episodeNumber", podcastList.get(tag).getEpisodeNumber());
                        intent.putExtra("podcastId", podcastList.get(tag).getStoryId());
                        intent.putExtra("category", recyclerviewList.get(position).getOnOff());
                        intent.putExtra("from", "home");
                        intent.putExtra("source", "Home");
                        intent.putExtra("position", tag);
                        startActivity(intent);
                        mActivity.overridePendingTransition(0, 0);
                    });

                    llShare.setOnClickListener(v -> {
                        int tag = (int) view.getTag();
                        final String title = podcastList.get(tag).getStitle();
                        final String link = podcastList.get(tag).getSlink();
                        final String id = podcastList.get(tag).getStoryId();
                        ShareContent.shareAll(mActivity, title, link, id);
                    });
                    podcastViewHolder.llList.addView(view);
                }

                podcastViewHolder.viewall.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent(mActivity, PodcastHome.class);
                        intent.putExtra("from", "More");
                        startActivity(intent);
                        mActivity.overridePendingTransition(0, 0);
                        MoEngageTab.setMoEngageTapOneAttribute(mActivity, "HOME", "more_click", customHomeList.get(position).getsCategory());
                    } catch (Exception e) {
                    }
                });
            } else {
                podcastViewHolder.mainLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setStoryData(IEApplication.db.getExpressStream());
    }

    /**
     * Draws the story strip only when PREF_VISUAL_STORY_ENABLE is "YES", and otherwise hides it.
     * The order is an optional e-paper tile, up to MAX_STORY_COUNT story bubbles, and a watch-all
     * tile, each followed by a 40-pixel spacer. A "story_play" launch also opens StoryActivity
     * once automatically.
     */
    private void setStoryData(List<Post> myList) {
        try {
            SharedPreferences preferences = mActivity.getSharedPreferences("pref_parsing", 0);
            if (preferences.getString("PREF_VISUAL_STORY_ENABLE", "NO").equalsIgnoreCase("YES")) {
                String epaperHighlight = preferences.getString("PREF_EPAPER_HIGHLIGHT", "");
                String epaperStartTime = preferences.getString("PREF_EPAPER_START_TIME", "");
                String epaperEndTime = preferences.getString("PREF_EPAPER_END_TIME", "");
                String epaperServerTime = preferences.getString("PREF_EPAPER_SERVER_TIME", "");

                storyList = new ArrayList<>();
                storyList.addAll(myList);
                allStoriesRead(myList);
                llStory.removeAllViews();
                int maxCount = myList.size() > MAX_STORY_COUNT ? MAX_STORY_COUNT : myList.size();
                try {
                    // The e-paper tile shows only when the server time falls strictly between the
                    // start and end times. All three are parsed as "hh:mm aa" times of day. For
                    // example, 09:00 AM to 11:00 AM with server 10:15 AM shows it, but exactly
                    // 09:00 AM does not. A window ending earlier in the day than it starts never
                    // matches.
                    if (epaperHighlight.equalsIgnoreCase("YES") && !epaperStartTime.equalsIgnoreCase("") && !epaperEndTime.equalsIgnoreCase("") && !epaperServerTime.equalsIgnoreCase("")) {
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa");
                        Date startDate = formatter.parse(epaperStartTime);
                        Date endDate = formatter.parse(epaperEndTime);

                        Date edate = formatter.parse(epaperServerTime);
                        if (edate != null && edate.after(startDate) && edate.before(endDate)) {
                            View e = LayoutInflater.from(mActivity).inflate(R.layout.item_story_epaper, null);
                            final View separator1 = new View(mActivity);
                            separator1.setLayoutParams(new LinearLayout.LayoutParams(40, ViewGroup.LayoutParams.WRAP_CONTENT));
                            ImageView ivStoryBg = e.findViewById(R.id.ivStoryBg);
                            ivStoryBg.setOnClickListener(view -> ShareContent.ePaperFromStories(mActivity));
                            llStory.addView(e);
                            llStory.addView(separator1);
                        }
                    }
                } catch (Exception e) {
                }
                for (int i = 0; i < maxCount; i++) {
                    final Post d = myList.get(i);
                    // Preloads each image item of a story into Glide's memory and disk caches.
                    // Video items are not preloaded.
                    for (Medium media : d.getMedia()) {
                        if (media.getType().equalsIgnoreCase("image")) {
                            Glide.with(mActivity)
                                    .load(media.getUrl())
                                    .asBitmap()
                                    .fitCenter()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .preload();
                        } else if (media.getType().equalsIgnoreCase("video")) {
                        }
                    }
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.item_story, null);
                    final View separator = new View(mActivity);
                    separator.setLayoutParams(new LinearLayout.LayoutParams(40, ViewGroup.LayoutParams.WRAP_CONTENT));

                    CircleImageView ivProfileImage = view.findViewById(R.id.ivProfileImage);

                    ImageView ivStoryBg = view.findViewById(R.id.ivStoryBg);

                    ImageView ivStoryType = view.findViewById(R.id.ivStoryType);

                    int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
                    // Viewed stories get a dimmed avatar and a selected background and type icon,
                    // so unseen ones stand out.
                    if (d.isViewed()) {
                        ivProfileImage.setAlpha(0.6f);
                        ivStoryBg.setSelected(true);
                        ivStoryType.setSelected(true);
                    } else {
                        ivProfileImage.setAlpha(1.0f);
                        ivStoryBg.setSelected(false);
                        ivStoryType.setSelected(false);
                    }
                    if (d.getType().equalsIgnoreCase("video")) {
                        ivStoryType.setImageResource(R.drawable.videocam);
                    } else {
                        ivStoryType.setImageResource(R.drawable.photostack);
                    }
                    Glide.with(mActivity)
                            .load(d.getThumbnail())
                            .placeholder(R.drawable.streamplaceholder)
                            .centerCrop()
                            .dontAnimate()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivProfileImage);

                    final int index = i;
                    // Opens StoryActivity at this bubble's index over the full list, not only the
                    // bubbles drawn.
                    ivProfileImage.setOnClickListener(view1 -> {
                        Intent intent = new Intent(mActivity, StoryActivity.class);
                        intent.putExtra("feeds", (Serializable) myList);
                        intent.putExtra("duration", STORY_DURATION);
                        intent.putExtra("position", index);
                        intent.putExtra("source", "Home page");
                        startActivityForResult(intent, REQUEST_CODE_STORY_ACTIVITY);
                    });
                    llStory.addView(view);
                    llStory.addView(separator);
                }

                View viewAll = LayoutInflater.from(mActivity).inflate(R.layout.item_story_watchall, null);
                final View separator = new View(mActivity);
                separator.setLayoutParams(new LinearLayout.LayoutParams(40, ViewGroup.LayoutParams.WRAP_CONTENT));

                ImageView ivStoryBg = viewAll.findViewById(R.id.ivStoryBg);

                ivStoryBg.setOnClickListener(view -> {
                    if (llStory.getChildCount() > 0) {
                        Intent intent = new Intent(mActivity, StoryActivity.class);
                        intent.putExtra("feeds", (Serializable) storyList);
                        intent.putExtra("duration", STORY_DURATION);
                        intent.putExtra("position", 0);
                        intent.putExtra("source", "Home page");
                        startActivityForResult(intent, REQUEST_CODE_STORY_ACTIVITY);
                    }

                });
                llStory.addView(viewAll);
                llStory.addView(separator);

                streamLayout.setVisibility(View.VISIBLE);

                // A splash launch just clears from. A story_play launch clears it and opens the
                // player at the first story, so later redraws do not reopen it.
                if (from.equalsIgnoreCase("splash")) {
                    from = "";
                }
                if (from.equalsIgnoreCase("story_play") && llStory.getChildCount() > 0) {
                    from = "";
                    Intent intent = new Intent(mActivity, StoryActivity.class);
                    intent.putExtra("feeds", (Serializable) storyList);
                    intent.putExtra("duration", STORY_DURATION);
                    intent.putExtra("position", 0);
                    intent.putExtra("source", "Notification page");
                    startActivityForResult(intent, REQUEST_CODE_STORY_ACTIVITY);
                }
            } else {
                streamLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true as soon as any post is unviewed. It returns false when every post is viewed,
     * the list is empty, or reading a post throws.
     */
    private boolean allStoriesRead(List<Post> myList) {
        try {
            for (Post d : myList) {
                if (!d.isViewed()) {
                    return true;
                }
            }
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * Detects the breaking section: if the first label equals PREF_HOME_BREAKING_URL and it has
     * stored items, they go into breakingList and the section is removed. The next section then
     * takes position 0 and renders as the top-story row. A new adapter is set each time, and the
     * refresh spinner stops.
     */
    private void setPager() {
        try {
            /** checking it's breaking url */
            SharedPreferences preferences = mActivity.getSharedPreferences("pref_parsing", 0);
            if (customHomeList.get(0).getOnOff().equalsIgnoreCase(preferences.getString("PREF_HOME_BREAKING_URL", ""))) {
                breakingList = IEApplication.db.retrieveHomeItems(customHomeList.get(0).getOnOff());
                if (breakingList != null && breakingList.size() > 0) {
                    isBreakingAvailable = true;
                    customHomeList.remove(0);
                } else {
                    isBreakingAvailable = false;
                }
            } else {
                isBreakingAvailable = false;
            }
            userAdapter = new UserAdapter();
            recyclerView.setAdapter(userAdapter);
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Records a story id as read once. The isStoryIdExist check keeps the id from being inserted
     * twice.
     */
    public static void setArticleRead(String id) {
        if (!IEApplication.db.isStoryIdExist(id)) {
            IEApplication.db.insertStoryIds(id);
        }
    }

    /**
     * Marks the fragment visible and, when stories are enabled with a URL, requests the story feed
     * with this fragment as the callback. It then rebinds all rows so read states and follows
     * refresh, and shows any pending in-app message.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            isFragmentVisible = true;
            SharedPreferences preferences = mActivity.getSharedPreferences("pref_parsing", 0);
            if (preferences.getString("PREF_VISUAL_STORY_ENABLE", "NO").equalsIgnoreCase("YES")) {
                if (!preferences.getString("PREF_VISUAL_STORY_URL", "").equalsIgnoreCase("")) {
                    new InstaManager(mActivity).getNewsFeed(this, preferences.getString("PREF_VISUAL_STORY_URL", ""));
                }
            }
            if (userAdapter != null) {
                userAdapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
        MoEInAppHelper.getInstance().showInApp(mActivity);
    }

    /**
     * Picks the city before loading its section. After an app version change the saved city is
     * reset to the first city in the database. Otherwise that city is used only when none is
     * saved. For example, on first run the stored version "" differs, so the version and first
     * city are written. loadCityData then runs with whatever city preferences now hold.
     */
    private void getCityData() {
        String version_name = SharedPrefManager.read("version_name", "");
        PackageInfo pInfo = null;
        PackageManager packageManager = FacebookSdk.getApplicationContext().getPackageManager();
        String packageName = FacebookSdk.getApplicationContext().getPackageName();
        try {
            pInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = pInfo.versionName;
        if (!versionName.equalsIgnoreCase(version_name)) {
            SharedPrefManager.write("version_name", versionName);
            ArrayList<CategoriesBean> cityList = IEApplication.db.retriveCities("city");
            if (cityList != null && cityList.size() > 0) {
                SharedPrefManager.write("city_name", cityList.get(0).getsCategory());
                SharedPrefManager.write("city_url", cityList.get(0).getsUrl());
                Util.userProfileCityProperty(mActivity, cityList.get(0).getsCategory());
            }
        } else {
            String cityName = SharedPrefManager.read("city_name", "");
            if (cityName.equalsIgnoreCase("")) {
                ArrayList<CategoriesBean> cityList = IEApplication.db.retriveCities("city");
                if (cityList != null && cityList.size() > 0) {
                    SharedPrefManager.write("city_name", cityList.get(0).getsCategory());
                    SharedPrefManager.write("city_url", cityList.get(0).getsUrl());
                    Util.userProfileCityProperty(mActivity, cityList.get(0).getsCategory());
                }
            }
        }
        loadCityData(SharedPrefManager.read("city_url", ""), SharedPrefManager.read("city_name", ""));
    }

    /**
     * Hides the spinner and marks the fragment not visible, so a city result arriving later stores
     * its row without rebuilding the list.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            isOncreate = false;
            isFragmentVisible = false;
        } catch (Exception ignored) {
        }
    }

    /**
     * Syncs the stored stream with the fetched posts: each post is inserted or updated, then
     * stored posts whose id, compared ignoring case, is not in the feed are removed. For example,
     * stored {a, b} and fetched {b, c} leave {b, c}. The strip is then drawn from the database so
     * it reflects stored viewed states.
     */
    @Override
    public void userFeed(List<Post> myList) {
        try {
            ArrayList<Post> feedList = new ArrayList<>();
            feedList.addAll(myList);
            for (Post d : feedList) {
                if (!IEApplication.db.isStreamAvailable(d)) {
                    IEApplication.db.insertExpressStreamRow(d);
                } else {
                    IEApplication.db.updateExpressStreamRow(d);
                }
            }
            List<Post> dbStream = IEApplication.db.getExpressStream();
            for (Post dbData : dbStream) {
                boolean found = false;
                for (Post d : myList) {
                    if (dbData.getId().equalsIgnoreCase(d.getId())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    IEApplication.db.removePost(dbData);
                }
            }
            List<Post> list = IEApplication.db.getExpressStream();
            setStoryData(list);
        } catch (Exception ignored) {
        }
    }
}
