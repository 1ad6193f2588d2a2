/*
 * Shows a scrolling list of stories for one category or author inside an activity. `UserAdapter`
 * reads the shared `list`, where a null entry stands for a loading row. Its scroll listener hides
 * or shows the bottom bar and asks the registered `OnLoadMoreListener` for more items near the
 * end. Row 0 can carry an author header built from a database lookup keyed on `url`. Rows open
 * `SingleArticlePage`, bookmark through `ShareContent.bookmarkHome` and share through a dynamic
 * link. `UserAdapterCategory` maps seven integer view types to layouts and holders. The activity
 * must set `recyclerView` (with a `LinearLayoutManager`), `mContext` and the strings before
 * `UserAdapter` is built.
 */
package activity.ie.com.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ie.bean.AuthorDetail;
import com.ie.bean.ItemModelStory;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewGraphic;
import com.ie.utility.Util;
import java.util.ArrayList;

/**
 * The inner adapters read this activity's fields directly, so changing `list`, `category`, `url`
 * or `from` changes what later binds and clicks use.
 */
public class CategoryActivity extends BaseActivity {
    /**
     * Used for inflating rows, loading images with Glide, reading preferences and building
     * intents; it must be set before any row is created or bound.
     */
    private Context mContext = null;
    /**
     * Handed to every `bookmarkHome` call made by the save button.
     */
    TextView savedCount;
    /**
     * Gets the upper-cased category when row 0 shows no author header.
     */
    TextviewGraphic menuText;
    ProgressBar progressBar;
    private RecyclerView recyclerView;
    /**
     * Sent as an intent extra and shown as the author name in the header; "opinion" or "explained"
     * (any case) switches the save and share title rules.
     */
    String category = "";
    /**
     * Stripped of the author-posts prefix from preferences and of every slash to form the key for
     * the author lookup in row 0.
     */
    String url = "";
    /**
     * Null entries are placeholders that render as loading rows; a null list makes the adapter
     * report zero items.
     */
    ArrayList<ItemModelStory> list = null;
    /**
     * Only used to build the "Menu:" value sent with premium impressions.
     */
    String homeCategory = "";

    /**
     * "author" (any case) makes the article intent carry from=author, otherwise "story"; the raw
     * value is also sent as the analytics source.
     */
    String from = "";


    /**
     * Binds `list` into story rows and loading rows and drives paging through its own scroll
     * listener.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Returned by `getItemViewType` for non-null entries and inflated as `author_list_item`.
         */
        private final int VIEW_TYPE_ITEM = 0;
        /**
         * Returned for null entries and inflated as `row_load`.
         */
        private final int VIEW_TYPE_LOADING = 1;
        /**
         * May be null, in which case reaching the threshold only sets `isLoading`.
         */
        private OnLoadMoreListener mOnLoadMoreListener;

        /**
         * Set true when a load is triggered and cleared only by `setLoaded`, so at most one load
         * request is outstanding.
         */
        private boolean isLoading;
        /**
         * Number of rows from the end at which loading starts; with 20 items it fires once the
         * last visible position reaches 15.
         */
        private int visibleThreshold = 5;
        private int lastVisibleItem, totalItemCount;


        /**
         * Registers the scroll listener at construction, so `recyclerView` must already have its
         * `LinearLayoutManager`.
         */
        public UserAdapter() {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // A positive dy means the content moved up, i.e. the user scrolled down; zero
                    // leaves the bar as it is.
                    super.onScrolled(recyclerView, dx, dy);
                    // Hide the bottom bar while scrolling down, show it again when scrolling up
                    if (dy > 0) {
                        hideBottomBar();
                    } else if (dy < 0) {
                        showBottomBar();
                    }

                    // The count includes any null loading placeholders already in the list.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // Example: total 20 and last visible 15 gives 20 <= 20, so a load starts; last
                    // visible 14 gives 20 <= 19 and nothing happens.
                    if (!isLoading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // Set before the callback so the many scroll events that follow do not
                        // request the same page again.
                        isLoading = true;
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }


                    // Runs on every scroll event, whether or not a load was triggered.
                    Util.getAllVisibleItems(mContext, recyclerView, list);
                }
            });


        }

        @Override
        public int getItemCount() {
            // Includes placeholder entries, so a trailing loading row counts as an item.
            return (list == null) ? 0 : list.size();
        }


        @Override
        public int getItemViewType(int position) {
            // Also throws if `list` is null while RecyclerView still asks about positions.
            return list.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;


        }

        /**
         * Hands over the category and the list position rather than the story itself, then marks
         * the story read by its id.
         */
        protected void intentsend(final int position) {

            Intent i = new Intent(mContext, SingleArticlePage.class);
            i.putExtra("category", category);
            i.putExtra("position", position);
            if( from.equalsIgnoreCase("author")){
                i.putExtra("from","author");
            }else {
                i.putExtra("from","story");
            }
            // "source" is always "author", whatever `from` holds.
            i.putExtra("source", "author");
            i.putExtra("KEY_GA_SOURCE", from);
            startActivity(i);
            // Passing 0 for both animations switches off the activity transition.
            overridePendingTransition(0, 0);
            HomePageActivity.setArticleRead(list.get(position).getStoryId());

        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Loading holders skip all of this and only get an indeterminate progress bar.
            if (holder instanceof UserViewHolder) {
                final ItemModelStory itemModelStory = list.get(position);
                final UserViewHolder userViewHolder = (UserViewHolder) holder;

                // Only the first row can show the author header; other rows hide it.
                if (position == 0) {
                    // Any exception here is swallowed, leaving the header in whatever state the
                    // recycled view had.
                    try {
                        SharedPreferences preferences = mContext.getSharedPreferences("pref_parsing", MODE_PRIVATE);

                        // Example: with a stored prefix P and url "P/name/", removing P leaves
                        // "/name/", and removing slashes gives "name".
                        String URL = (url.replace(preferences.getString("prefAuthorBySlugPostsURL", ""), "")).replace("/", "");
                        final ArrayList<AuthorDetail> authorList = IEApplication.db.retriveAuthorDetail(URL);
                        if (authorList != null && authorList.size() > 0) {
                            // The header needs both a description and an image; otherwise the
                            // toolbar text shows the category instead.
                            if (!authorList.get(0).getAuthorDescription().equalsIgnoreCase("") &&
                                    !authorList.get(0).getAuthorImage().equalsIgnoreCase("")) {
                                userViewHolder.authorLayout.setVisibility(View.VISIBLE);
                                userViewHolder.authorName.setText(category);

                                try {
                                    Glide.with(mContext).load(authorList.get(0).getAuthorImage())
                                            .dontAnimate().into(userViewHolder.authorPhoto);
                                } catch (Exception e) {

                                }

                                // Read more opens the author dialog with the same name, image and
                                // description as the header.
                                userViewHolder.readMore.setOnClickListener(view ->
                                        showAuthorDialog(category, authorList.get(0).getAuthorImage(), authorList.get(0).getAuthorDescription()));
                            } else {
                                userViewHolder.authorLayout.setVisibility(View.GONE);
                                menuText.setText(category.toUpperCase());
                            }
                        } else {
                            userViewHolder.authorLayout.setVisibility(View.GONE);
                            menuText.setText(category.toUpperCase());
                        }


                    } catch (Exception e) {

                    }
                } else {
                    // Rows are recycled, so a holder that once showed the header must hide it
                    // again here.
                    userViewHolder.authorLayout.setVisibility(View.GONE);
                }

                // The label text comes from the stored PREMIUM_TEXT value, falling back to the
                // premium string resource.
                if (itemModelStory.getIsPremium().equalsIgnoreCase("yes")) {
                    userViewHolder.tvPremium.setVisibility(View.VISIBLE);
                    userViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", getString(R.string.premium)));
                } else {
                    userViewHolder.tvPremium.setVisibility(View.GONE);
                }

                // Sends the impression events every time a premium row is bound, including when it
                // scrolls back into view.
                if (itemModelStory.getIsPremium() != null && itemModelStory.getIsPremium().equalsIgnoreCase("yes")) {
                    Util.getInstance().firebasePremiumContent(mContext, from, "Story Impression");
                    MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Story Impression", "Menu:" + homeCategory);
                }

                // Any non-empty value is shown as the sponsored label, rendered from HTML.
                if (!itemModelStory.getIs_sponsored().equalsIgnoreCase("")) {
                    userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                    userViewHolder.tvSponsored.setText(Html.fromHtml(itemModelStory.getIs_sponsored()));
                } else {
                    userViewHolder.tvSponsored.setVisibility(View.GONE);
                    // Clearing the text stops a recycled holder from keeping a previous row's
                    // label.
                    userViewHolder.tvSponsored.setText("");
                }

                try {
                    // A non-empty title slug is shown in place of the plain title; rendering
                    // failures are ignored and leave the old text.
                    if (itemModelStory.getTitleSlug().equalsIgnoreCase("")) {
                        userViewHolder.title.setText(Html.fromHtml(itemModelStory.getStitle()));
                    } else {
                        userViewHolder.title.setText(Html.fromHtml(itemModelStory.getTitleSlug()));
                    }
                } catch (Exception e) {

                }
                // Stories whose id is already in the database get a grey title; the others are set
                // back to black for recycled holders.
                if(IEApplication.db.isStoryIdExist(itemModelStory.getStoryId())){
                    userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                }else {
                    userViewHolder.title.setTextColor(getResources().getColor(R.color.black));
                }
                userViewHolder.date.setText(ShareContent.getDate(itemModelStory.getdDate()));
                userViewHolder.date.setVisibility(View.VISIBLE);

                try {
                    // Empty URLs and ones containing default.png clear the image view, so a
                    // recycled holder does not keep the previous thumbnail.
                    if (!itemModelStory.getSthumburl().equalsIgnoreCase("") && !itemModelStory.getSthumburl().contains("default.png")) {
                        Glide.with(mContext).load(itemModelStory.getSthumburl())
                                .into(userViewHolder.imageView);
                    } else {
                        Glide.with(mContext).clear(userViewHolder.imageView);
                    }
                } catch (Exception e) {

                }
                // The click uses the position captured at bind time.
                userViewHolder.listItem.setOnClickListener(v -> intentsend(position));

                try {
                    // The lookup key is the title with apostrophes replaced by spaces, the same
                    // replacement the save handler uses.
                    if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'", " "))!=0) {
                        userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);

                    } else {
                        userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);

                    }
                } catch (Exception e) {

                }
                // The three `bookmarkHome` calls differ only in the title argument, and each is
                // labelled "Author View".
                userViewHolder.save.setOnClickListener(v -> {
                    // For opinion or explained lists a non-blank title slug becomes the bookmarked
                    // title.
                    if(category.equalsIgnoreCase("opinion") ||
                            category.equalsIgnoreCase("explained")){
                        // Trimming means a slug of only spaces counts as empty, so the plain title
                        // is used.
                        if (list.get(position).getTitleSlug().trim().equalsIgnoreCase("")) {
                            ShareContent.bookmarkHome(
                                    list.get(position).getArticleSection(),
                                    list.get(position).getArticleCategory(),
                                    list.get(position).getIsPremium(),
                                    list.get(position).getIsPaywall(),
                                    list.get(position).getStoryImage(),
                                    list.get(position).getIs_sponsored(),
                                    list.get(position).getFeaturedVideo(),
                                    list.get(position).getByLine(),
                                    savedCount,list.get(position).getScategory(),
                                    "Author View",userViewHolder.bookmark,mContext,
                                    list.get(position).getStitle().replaceAll("'", " "),
                                    list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),
                                    list.get(position).getBigImage(), list.get(position).getSthumburl(),
                                    list.get(position).getScontent(), list.get(position).getScategory(),
                                    list.get(position).getStoryId(), list.get(position).getRating(),
                                    list.get(position).getAuthorSlug(),
                                    list.get(position).getPubcity(),
                                    list.get(position).getSguid(),
                                    list.get(position).getsDesc(),
                                    list.get(position).getOpenInBrowser(),
                                    list.get(position).getAgencyBy(),
                                    list.get(position).getCuratedBy(),
                                    list.get(position).getEditedBy(),
                                    list.get(position).getReportedBy(),
                                    list.get(position).getTagName(),
                                    list.get(position).getTagSlug() , list.get(position).getScoreCard(),
                                    list.get(position).getBylineSlug());

                        } else {

                            // Saves the slug as the title, with apostrophes replaced by spaces.
                            ShareContent.bookmarkHome(
                                    list.get(position).getArticleSection(),
                                    list.get(position).getArticleCategory(),
                                    list.get(position).getIsPremium(),
                                    list.get(position).getIsPaywall(),
                                    list.get(position).getStoryImage(),
                                    list.get(position).getIs_sponsored(),
                                    list.get(position).getFeaturedVideo(),
                                    list.get(position).getByLine(),
                                    savedCount,list.get(position).getScategory(),
                                    "Author View",userViewHolder.bookmark,mContext,
                                    list.get(position).getTitleSlug().replaceAll("'", " "),
                                    list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),
                                    list.get(position).getBigImage(), list.get(position).getSthumburl(),
                                    list.get(position).getScontent(), list.get(position).getScategory(),
                                    list.get(position).getStoryId(), list.get(position).getRating(),
                                    list.get(position).getAuthorSlug(),
                                    list.get(position).getPubcity(),
                                    list.get(position).getSguid(),
                                    list.get(position).getsDesc(),
                                    list.get(position).getOpenInBrowser(),
                                    list.get(position).getAgencyBy(),
                                    list.get(position).getCuratedBy(),
                                    list.get(position).getEditedBy(),
                                    list.get(position).getReportedBy(),
                                    list.get(position).getTagName(),
                                    list.get(position).getTagSlug() , list.get(position).getScoreCard(),list.get(position).getBylineSlug());

                        }
                    }else{
                        // Other categories always bookmark under the plain title.
                        ShareContent.bookmarkHome(
                                list.get(position).getArticleSection(),
                                list.get(position).getArticleCategory(),
                                list.get(position).getIsPremium(),
                                list.get(position).getIsPaywall(),
                                list.get(position).getStoryImage(),
                                list.get(position).getIs_sponsored(),
                                list.get(position).getFeaturedVideo(),
                                list.get(position).getByLine(),
                                savedCount,list.get(position).getScategory(),
                                "Author View",userViewHolder.bookmark,mContext,
                                list.get(position).getStitle().replaceAll("'", " "),
                                list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),
                                list.get(position).getBigImage(), list.get(position).getSthumburl(),
                                list.get(position).getScontent(), list.get(position).getScategory(),
                                list.get(position).getStoryId(), list.get(position).getRating(),
                                list.get(position).getAuthorSlug(),
                                list.get(position).getPubcity(),
                                list.get(position).getSguid(),
                                list.get(position).getsDesc(),
                                list.get(position).getOpenInBrowser(),
                                list.get(position).getAgencyBy(),
                                list.get(position).getCuratedBy(),
                                list.get(position).getEditedBy(),
                                list.get(position).getReportedBy(),
                                list.get(position).getTagName(),
                                list.get(position).getTagSlug() ,
                                list.get(position).getScoreCard(),
                                list.get(position).getBylineSlug());
                    }
                });


                // Chooses the shared title by the same category and slug rule as the save button.
                userViewHolder.share.setOnClickListener(view -> {
                    if(category.equalsIgnoreCase("opinion") ||
                            category.equalsIgnoreCase("explained")){
                        if (list.get(position).getTitleSlug().trim().equalsIgnoreCase("")) {

                            ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
                                    list.get(position).getsDesc(), mContext,
                                    list.get(position).getStitle(),list.get(position).getSlink(),
                                    list.get(position).getStoryId());
                        } else {
                            ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
                                    list.get(position).getsDesc(), mContext,
                                    list.get(position).getTitleSlug(),list.get(position).getSlink(),
                                    list.get(position).getStoryId());


                        }
                    }else{
                        ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
                                list.get(position).getsDesc(), mContext,
                                list.get(position).getStitle(),list.get(position).getSlink(),
                                list.get(position).getStoryId());
                    }
                    // Runs after the share call; failures are swallowed so analytics cannot break
                    // sharing, and the fixed "NA" and "NO" values fill fields this screen does not
                    // track.
                    try {
                        MoEngageTab.setMoEngageTapArticleShared(mContext,
                                "ARTICLE_SHARED", list.get(position).getStoryId(),
                                list.get(position).getdDate(), list.get(position).getStitle(),
                                "NA", list.get(position).getScategory(),
                                "NA",list.get(position).getSauthor(), "Author View",
                                "NA","NA", "NO",
                                "NO","NO",list.get(position).getSlink(),"NO",
                                IEApplication.db.isSaved(list.get(position).getStoryId()),
                                list.get(position).getIsPremium(), list.get(position).getIsPaywall());
                    } catch (Exception e) {
                    }

                });



            } else if (holder instanceof LoadingViewHolder) {
                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
            }

        }

        /**
         * Returns a `UserViewHolder` for story rows or a `LoadingViewHolder` for placeholders.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.author_list_item, parent, false);
                return new UserViewHolder(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_load, parent, false);
                return new LoadingViewHolder(view);
            }
            return null;
        }


        /**
         * The owner must call this after a page has loaded, or the scroll listener never requests
         * another one.
         */
        public void setLoaded() {
            isLoading = false;
        }

        /**
         * Can be set after construction, since the scroll listener reads the field on each event.
         */
        public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
            this.mOnLoadMoreListener = mOnLoadMoreListener;
        }
    }

    /**
     * Shared by both adapters for the `row_load` layout.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }


    /**
     * Chooses among seven layouts by integer view type: 0 category item, 1 loading, 2 opinion
     * item, 3 category first item, 4 opinion first item, 5 category item with ad view, 6 opinion
     * item with ad view.
     */
    class UserAdapterCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Stored only through `setOnLoadMoreListener`.
         */
        private OnLoadMoreListener mOnLoadMoreListener;

        /**
         * Cleared only through `setLoaded`.
         */
        private boolean isLoading;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each type code is paired with both a layout and a holder class here, so a new type
            // needs a branch that returns a matching holder.
            if (viewType == 5) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.category_item_layout_with_adview, parent, false);
                return new UserViewHolderAdview(view);
            } else if (viewType == 0) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.category_item_layout, parent, false);
                return new UserViewHolderCategory(view);
            } else if (viewType == 1) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_load, parent, false);
                return new LoadingViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.opinion_item, parent, false);
                return new UserViewHolderOpinion(view);
            } else if (viewType == 4) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.opinion_first_item, parent, false);
                return new UserViewHolderOpinionFirstItem(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.category_first_item, parent, false);
                return new UserViewHolderCategoryFirstItem(view);
            } else if (viewType == 6) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.opinion_item_adview, parent, false);
                return new UserViewHolderOpinionAdview(view);
            }
            return null;
        }


        /**
         * Resets the loading flag once a page has arrived.
         */
        public void setLoaded() {
            isLoading = false;
        }

        /**
         * Replaces any earlier listener.
         */
        public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
            this.mOnLoadMoreListener = mOnLoadMoreListener;
        }
    }

}
