/*
 * Shows a category's story list with this activity's holder types and an adapter that picks a row
 * layout per position, puts ad rows in fixed slots and asks for more items near the end. The
 * adapter reads the shared fields category, homeCategory, from, list and savedCount, so these must
 * be set before the adapter is used. Scrolling hides or shows the bottom bar, may trigger loading
 * and reports visible items. Taps on rows open SingleArticlePage at a two-second debounce, and
 * bookmark taps pass the tapped story's fields to ShareContent.bookmarkHome.
 */
package activity.ie.com.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ie.bean.ItemModelStory;
import com.ie.utility.ShareContent;
import com.ie.utility.TextviewPTSerifBold;
import com.ie.utility.TextviewRobotoCondensed;
import com.ie.utility.Util;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;

/**
 * The state here is shared with the inner adapter, which reads these fields directly and not
 * through parameters.
 */
public class CategoryActivity extends BaseActivity {
    private RecyclerView recyclerView;
    TextView savedCount;

    /**
     * Time of the last accepted tap, on the elapsedRealtime clock; intentSend compares against it
     * to drop repeated taps.
     */
    private long mLastClickTime = 0;
    /**
     * Compared case-insensitively with "opinion" to choose row layouts, and with "opinion" or
     * "explained" to choose the bookmark title; it is also sent as an extra.
     */
    String category = "";
    String homeCategory = "";
    /**
     * Only the value "Menu", in any case, changes the KEY_GA_SOURCE prefix; any other value gives
     * "More".
     */
    String from = "";

    /**
     * Null entries stand for loading rows; a null list makes the adapter report zero items.
     */
    ArrayList<ItemModelStory> list = null;
    private Context mContext = this;

    /**
     * Holds the views of an opinion row, which adds a round image, author and follow-author text
     * to the regular fields.
     */
    static class UserViewHolderOpinion extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share;
        RelativeLayout listItem;
        ImageView bookmark;
        TextView author, tvSponsored,followAuthor;
        TextView tvPremium;

        UserViewHolderOpinion(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            save = itemView.findViewById(R.id.save);
            share = itemView.findViewById(R.id.share);
            listItem = itemView.findViewById(R.id.listItem);
            bookmark = itemView.findViewById(R.id.bookmark);
            author = itemView.findViewById(R.id.author);
            tvSponsored = itemView.findViewById(R.id.tvSponsored);
            followAuthor = itemView.findViewById(R.id.followAuthor);
            tvPremium = itemView.findViewById(R.id.tvPremium);
        }
    }
    /**
     * Opinion row that also holds the ad container views, used at the slots chosen for ad rows.
     */
    static class UserViewHolderOpinionAdview extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share;
        RelativeLayout listItem;
        ImageView bookmark;
        TextView author;
        RelativeLayout adView, adViewLayout;
        TextView tvSponsored,followAuthor;
        TextView tvPremium;

        UserViewHolderOpinionAdview(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            save = itemView.findViewById(R.id.save);
            share = itemView.findViewById(R.id.share);
            listItem = itemView.findViewById(R.id.listItem);
            bookmark = itemView.findViewById(R.id.bookmark);
            author = itemView.findViewById(R.id.author);
            adView = itemView.findViewById(R.id.adRectangle);
            adViewLayout = itemView.findViewById(R.id.adViewLayout);
            tvSponsored = itemView.findViewById(R.id.tvSponsored);
            followAuthor = itemView.findViewById(R.id.followAuthor);
            tvPremium = itemView.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Holds the first non-opinion row, which carries its own adView container.
     */
    static class UserViewHolderCategoryFirstItem extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share;
        LinearLayout listItem;
        ImageView bookmark;
        RelativeLayout adView;
        TextView tvSponsored,tvPremium;

        UserViewHolderCategoryFirstItem(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            save = itemView.findViewById(R.id.save);
            share = itemView.findViewById(R.id.share);
            listItem = itemView.findViewById(R.id.listItem);
            bookmark = itemView.findViewById(R.id.bookmark);
            adView = itemView.findViewById(R.id.adView);
            tvSponsored = itemView.findViewById(R.id.tvSponsored);
            tvPremium = itemView.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Holds a regular non-opinion story row with no ad container.
     */
    static class UserViewHolderCategory extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share;
        LinearLayout listItem;
        ImageView bookmark;
        TextView tvSponsored,tvPremium;

        UserViewHolderCategory(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            save = itemView.findViewById(R.id.save);
            share = itemView.findViewById(R.id.share);
            listItem = itemView.findViewById(R.id.listItem);
            bookmark = itemView.findViewById(R.id.bookmark);
            tvSponsored = itemView.findViewById(R.id.tvSponsored);
            tvPremium = itemView.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Non-opinion row with ad container views; onBookmarkClick takes this type and uses only its
     * bookmark icon.
     */
    static class UserViewHolderAdview extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share;
        LinearLayout listItem;
        ImageView bookmark;
        RelativeLayout adView, adViewLayout;
        TextView tvSponsored,tvPremium;

        UserViewHolderAdview(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            save = itemView.findViewById(R.id.save);
            share = itemView.findViewById(R.id.share);
            listItem = itemView.findViewById(R.id.listItem);
            bookmark = itemView.findViewById(R.id.bookmark);
            adView = itemView.findViewById(R.id.adRectangle);
            adViewLayout = itemView.findViewById(R.id.adViewLayout);
            tvSponsored = itemView.findViewById(R.id.tvSponsored);
            tvPremium = itemView.findViewById(R.id.tvPremium);
        }
    }

    /**
     * Binds list to the rows and reports scrolling; it must be built after recyclerView exists and
     * has a LinearLayoutManager, since the constructor reads both.
     */
    class UserAdapterCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Position 0 is a first-item type, null entries are loading, and other positions are ad or
         * regular rows; the opinion category uses its own type set.
         */
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        private final int VIEW_TYPE_OPINION = 2;
        private final int VIEW_TYPE_FIRST_ITEM = 3, VIEW_TYPE_OPINION_FIRST_ITEM = 4,VIEW_TYPE_AD_ITEM=5,VIEW_TYPE_OPINION_AD_ITEM=6;
        private OnLoadMoreListener mOnLoadMoreListener;
        private boolean isLoading;
        /**
         * Loading is requested once the last visible position is within this many items of the
         * end.
         */
        private int visibleThreshold = 5;
        private int lastVisibleItem, totalItemCount;
        // Interval between ad rows in the list
        String lpapUrl = "5";

        /**
         * The cast throws ClassCastException if the layout manager is not a LinearLayoutManager,
         * and a null recyclerView throws on the first call.
         */
        UserAdapterCategory() {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // A positive dy means the content moved up, so the bottom bar hides; a zero dy
                    // changes nothing.
                    if (dy > 0) {
                        hideBottomBar();
                    } else if (dy < 0) {
                        showBottomBar();
                    }

                    // With 20 items and last visible position 15, 20 <= 15 + 5 holds and loading
                    // is asked for; at position 14 it is not.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // The flag is set before the listener is called, so later scroll events
                        // skip the request while it stays true.
                        isLoading = true;
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }

                    // Runs on every scroll event, whether or not loading was triggered.
                    Util.getAllVisibleItems(mContext, recyclerView, list);
                }
            });

            // An empty stored value, or an exception while reading it, leaves the interval at "5".
            try {
                final SharedPreferences pref = mContext.getSharedPreferences("pref_parsing", MODE_PRIVATE);
                lpapUrl = pref.getString("lpap_url", "");
                // getItemViewType parses this string on each call, so the stored value must be a
                // positive integer or that method throws.
                if(lpapUrl.equalsIgnoreCase(""))
                    lpapUrl="5";
            } catch (Exception ignored) {
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, so the other methods that index list are not called for
            // it.
            return list == null ? 0 : list.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Loading placeholders are checked first, so a null entry at position 0 still shows as
            // loading.
            if (list.get(position) == null) {
                return VIEW_TYPE_LOADING;
            } else if (category.equalsIgnoreCase("opinion")) {
                if(position==0)
                    return VIEW_TYPE_OPINION_FIRST_ITEM;
                else if(position/Integer.parseInt(lpapUrl)<3&&position%Integer.parseInt(lpapUrl)==0) {
                    return VIEW_TYPE_OPINION_AD_ITEM;
                } else {
                    return VIEW_TYPE_OPINION;
                }
            } else {
                if(position==0)
                    return VIEW_TYPE_FIRST_ITEM;
                else if(position/Integer.parseInt(lpapUrl)<3&&position%Integer.parseInt(lpapUrl)==0) {
                    return VIEW_TYPE_AD_ITEM;
                }else return VIEW_TYPE_ITEM;
            }
        }

        /**
         * Opens the article at this list position; the position goes as an extra, along with the
         * category and source fields.
         */
        protected void intentSend(int position) {

            // Ignore repeated taps within two seconds
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(mContext, SingleArticlePage.class);
            intent.putExtra("category", category);
            intent.putExtra("position", position);
            intent.putExtra("from", "story");
            intent.putExtra("source", "listing");
            intent.putExtra("mainCategory", homeCategory);
            // For example, from "menu" and homeCategory "Sports" give "Menu:Sports", and any other
            // from gives "More:Sports".
            if (from.equalsIgnoreCase("Menu")) {
                intent.putExtra("KEY_GA_SOURCE", "Menu" + ":" + homeCategory);
            } else {
                intent.putExtra("KEY_GA_SOURCE", "More" + ":" + homeCategory);
            }
            startActivity(intent);
            // Passing zero for both animations opens the article with no transition.
            overridePendingTransition(0, 0);
            // Runs after the activity starts and needs a non-null entry at position; a loading
            // placeholder here would throw NullPointerException.
            HomePageActivity.setArticleRead(list.get(position).getStoryId());

        }
        /**
         * Row taps and title taps both go through intentSend, so they share the same tap debounce.
         */
        public void onItemClick(int position, View v) {
            intentSend(position);
        }

        /**
         * The story at position must be non-null; its fields go to ShareContent.bookmarkHome with
         * savedCount, the category, the label "Listing View" and the holder's bookmark icon.
         */
        public void onBookmarkClick(final int position, UserViewHolderAdview holder, final View view) {
            // Only opinion and explained stories may use the title slug as the saved title; other
            // categories always use the story title.
            if (category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained")) {
                // The slug is trimmed before the check, so a slug of spaces alone counts as empty
                // and the story title is used; a null slug throws here.
                if (list.get(position).getTitleSlug().trim().equalsIgnoreCase("")) {
                    // Apostrophes in the title become spaces before it is passed on.
                    ShareContent.bookmarkHome(list.get(position).getArticleSection(), list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(), list.get(position).getStoryImage(), list.get(position).getIs_sponsored(), list.get(position).getFeaturedVideo(), list.get(position).getByLine(), savedCount, category, "Listing View", holder.bookmark, mContext, list.get(position).getStitle().replaceAll("'", " "), list.get(position).getSlink(), list.get(position).getdDate(), list.get(position).getSauthor(), list.get(position).getBigImage(), list.get(position).getSthumburl(), list.get(position).getScontent(), list.get(position).getScategory(), list.get(position).getStoryId(), list.get(position).getRating(), list.get(position).getAuthorSlug(), list.get(position).getPubcity(), list.get(position).getSguid(), list.get(position).getsDesc(), list.get(position).getOpenInBrowser(), list.get(position).getAgencyBy(), list.get(position).getCuratedBy(), list.get(position).getEditedBy(), list.get(position).getReportedBy(), list.get(position).getTagName(), list.get(position).getTagSlug(), list.get(position).getScoreCard(), list.get(position).getBylineSlug());
                } else {
                    // A non-blank slug is saved in place of the title, with apostrophes also
                    // replaced by spaces.
                    ShareContent.bookmarkHome(list.get(position).getArticleSection(), list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(), list.get(position).getStoryImage(), list.get(position).getIs_sponsored(), list.get(position).getFeaturedVideo(), list.get(position).getByLine(), savedCount, category, "Listing View", holder.bookmark, mContext, list.get(position).getTitleSlug().replaceAll("'", " "), list.get(position).getSlink(), list.get(position).getdDate(), list.get(position).getSauthor(), list.get(position).getBigImage(), list.get(position).getSthumburl(), list.get(position).getScontent(), list.get(position).getScategory(), list.get(position).getStoryId(), list.get(position).getRating(), list.get(position).getAuthorSlug(), list.get(position).getPubcity(), list.get(position).getSguid(), list.get(position).getsDesc(), list.get(position).getOpenInBrowser(), list.get(position).getAgencyBy(), list.get(position).getCuratedBy(), list.get(position).getEditedBy(), list.get(position).getReportedBy(), list.get(position).getTagName(), list.get(position).getTagSlug(), list.get(position).getScoreCard(), list.get(position).getBylineSlug());
                }
            } else {
                // Other categories skip the slug check, so a null slug never matters here.
                ShareContent.bookmarkHome(list.get(position).getArticleSection(), list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(), list.get(position).getStoryImage(), list.get(position).getIs_sponsored(), list.get(position).getFeaturedVideo(), list.get(position).getByLine(), savedCount, category, "Listing View", holder.bookmark, mContext, list.get(position).getStitle().replaceAll("'", " "), list.get(position).getSlink(), list.get(position).getdDate(), list.get(position).getSauthor(), list.get(position).getBigImage(), list.get(position).getSthumburl(), list.get(position).getScontent(), list.get(position).getScategory(), list.get(position).getStoryId(), list.get(position).getRating(), list.get(position).getAuthorSlug(), list.get(position).getPubcity(), list.get(position).getSguid(), list.get(position).getsDesc(), list.get(position).getOpenInBrowser(), list.get(position).getAgencyBy(), list.get(position).getCuratedBy(), list.get(position).getEditedBy(), list.get(position).getReportedBy(), list.get(position).getTagName(), list.get(position).getTagSlug(), list.get(position).getScoreCard(), list.get(position).getBylineSlug());
            }
        }

        /**
         * Gives the title the same effect as a tap on the whole row.
         */
        public void onTitleClick(int position, View v) {
            intentSend(position);
        }

    }
}
