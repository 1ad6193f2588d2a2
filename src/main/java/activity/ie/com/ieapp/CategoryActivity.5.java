/*
 * Handles the row actions of a category story list: bookmarking, sharing and opening the story at
 * a given list position. Each action reads the ItemModelStory at pos from the activity's list and
 * passes its fields to ShareContent. The outer category field decides the headline: for "opinion"
 * or "explained" (any letter case) a non-blank title slug replaces the story title. Share actions
 * then log an analytics event through MoEngageTab, with the saved state read from
 * IEApplication.db. list and mContext start null and must be assigned before any row action runs.
 */
package activity.ie.com.ieapp;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ie.bean.ItemModelStory;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import java.util.ArrayList;

/**
 * Holds the state that the inner adapter reads on every row action, so these fields must be
 * current when a tap is handled.
 */
public class CategoryActivity extends BaseActivity{
    /**
     * Compared case-insensitively with "opinion" and "explained" to choose the headline, and also
     * passed to bookmarkHome; the default empty value matches neither, so the story title is used.
     */
    String category = "";
    /**
     * Passed to every ShareContent and MoEngageTab call; it starts null.
     */
    private Context mContext = null;
    /**
     * Indexed by adapter position in every action; while null, any bookmark or share throws before
     * reaching ShareContent.
     */
    ArrayList<ItemModelStory> list = null;

    /**
     * Handed to bookmarkHome together with the row's bookmark view on each bookmark action.
     */
    TextView savedCount;

    /**
     * Row-action handlers; the two bookmark methods differ only in holder type, each passing that
     * holder's bookmark view to bookmarkHome.
     */
    class UserAdapterCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // Opinion and explained stories use the title slug as headline when one is set.
        public void bookmarkFirstItem(final int pos, final UserViewHolderOpinionFirstItem holder, final View v) {
            // Case trace: category "News" makes both negations true, so the story title is used;
            // "OPINION" matches ignoring case and falls to the slug check.
            if (!category.equalsIgnoreCase("opinion") && !category.equalsIgnoreCase("explained")) {
                // Apostrophes in the headline are replaced with spaces before bookmarking, so
                // "It's" is stored as "It s"; "Listing View" is passed as the source label.
                ShareContent.bookmarkHome(list.get(pos).getArticleSection(), list.get(pos).getArticleCategory(), list.get(pos).getIsPremium(), list.get(pos).getIsPaywall(), list.get(pos).getStoryImage(), list.get(pos).getIs_sponsored(), list.get(pos).getFeaturedVideo(), list.get(pos).getByLine(), savedCount, category, "Listing View", holder.bookmark, mContext, list.get(pos).getStitle().replaceAll("'", " "), list.get(pos).getSlink(), list.get(pos).getdDate(), list.get(pos).getSauthor(), list.get(pos).getBigImage(), list.get(pos).getSthumburl(), list.get(pos).getScontent(), list.get(pos).getScategory(), list.get(pos).getStoryId(), list.get(pos).getRating(), list.get(pos).getAuthorSlug(), list.get(pos).getPubcity(), list.get(pos).getSguid(), list.get(pos).getsDesc(), list.get(pos).getOpenInBrowser(), list.get(pos).getAgencyBy(), list.get(pos).getCuratedBy(), list.get(pos).getEditedBy(), list.get(pos).getReportedBy(), list.get(pos).getTagName(), list.get(pos).getTagSlug(), list.get(pos).getScoreCard(), list.get(pos).getBylineSlug());
            }else{
                // trim makes a slug of only spaces count as empty, so "  " falls back to the story
                // title; the slug must be non-null here.
                if (list.get(pos).getTitleSlug().trim().equalsIgnoreCase("")) {
                    ShareContent.bookmarkHome(list.get(pos).getArticleSection(), list.get(pos).getArticleCategory(), list.get(pos).getIsPremium(), list.get(pos).getIsPaywall(), list.get(pos).getStoryImage(), list.get(pos).getIs_sponsored(), list.get(pos).getFeaturedVideo(), list.get(pos).getByLine(), savedCount, category, "Listing View", holder.bookmark, mContext, list.get(pos).getStitle().replaceAll("'", " "), list.get(pos).getSlink(), list.get(pos).getdDate(), list.get(pos).getSauthor(), list.get(pos).getBigImage(), list.get(pos).getSthumburl(), list.get(pos).getScontent(), list.get(pos).getScategory(), list.get(pos).getStoryId(), list.get(pos).getRating(), list.get(pos).getAuthorSlug(), list.get(pos).getPubcity(), list.get(pos).getSguid(), list.get(pos).getsDesc(), list.get(pos).getOpenInBrowser(), list.get(pos).getAgencyBy(), list.get(pos).getCuratedBy(), list.get(pos).getEditedBy(), list.get(pos).getReportedBy(), list.get(pos).getTagName(), list.get(pos).getTagSlug(), list.get(pos).getScoreCard(), list.get(pos).getBylineSlug());
                } else {
                    // Same call as above except that the title slug, with apostrophes replaced, is
                    // passed in the headline position.
                    ShareContent.bookmarkHome(list.get(pos).getArticleSection(), list.get(pos).getArticleCategory(), list.get(pos).getIsPremium(), list.get(pos).getIsPaywall(), list.get(pos).getStoryImage(), list.get(pos).getIs_sponsored(), list.get(pos).getFeaturedVideo(), list.get(pos).getByLine(), savedCount, category, "Listing View", holder.bookmark, mContext, list.get(pos).getTitleSlug().replaceAll("'", " "), list.get(pos).getSlink(), list.get(pos).getdDate(), list.get(pos).getSauthor(), list.get(pos).getBigImage(), list.get(pos).getSthumburl(), list.get(pos).getScontent(), list.get(pos).getScategory(), list.get(pos).getStoryId(), list.get(pos).getRating(), list.get(pos).getAuthorSlug(), list.get(pos).getPubcity(), list.get(pos).getSguid(), list.get(pos).getsDesc(), list.get(pos).getOpenInBrowser(), list.get(pos).getAgencyBy(), list.get(pos).getCuratedBy(), list.get(pos).getEditedBy(), list.get(pos).getReportedBy(), list.get(pos).getTagName(), list.get(pos).getTagSlug(), list.get(pos).getScoreCard(), list.get(pos).getBylineSlug());
                }
            }
        }

        /**
         * Shares through a dynamic link with the headline chosen the same way as for bookmarks,
         * but without replacing apostrophes, then logs an ARTICLE_SHARED event.
         */
        public void shareStory(final int pos, final View v) {
            if (!category.equalsIgnoreCase("opinion") && !category.equalsIgnoreCase("explained")) {
                ShareContent.shareWithDynamicLink(list.get(pos).getSthumburl(), list.get(pos).getsDesc(), mContext, list.get(pos).getStitle(), list.get(pos).getSlink(), list.get(pos).getStoryId());
            }else{
                if (list.get(pos).getTitleSlug().trim().equalsIgnoreCase("")) {
                    ShareContent.shareWithDynamicLink(list.get(pos).getSthumburl(), list.get(pos).getsDesc(), mContext, list.get(pos).getStitle(), list.get(pos).getSlink(), list.get(pos).getStoryId());
                } else {
                    ShareContent.shareWithDynamicLink(list.get(pos).getSthumburl(), list.get(pos).getsDesc(), mContext, list.get(pos).getTitleSlug(), list.get(pos).getSlink(), list.get(pos).getStoryId());
                }
            }
            // Exceptions from the event call or the database lookup are dropped, so a logging
            // failure cannot undo or interrupt the share that was already started.
            try {
                // The event always sends the story title, even when the share used the slug;
                // isSaved records whether the story was bookmarked at share time.
                MoEngageTab.setMoEngageTapArticleShared(mContext, "ARTICLE_SHARED", list.get(pos).getStoryId(), list.get(pos).getdDate(), list.get(pos).getStitle(), "NA", list.get(pos).getScategory(), "NA", list.get(pos).getSauthor(), "Listing View", "NA", "NA", "NO", "NO", "NO", list.get(pos).getSlink(), "NO", IEApplication.db.isSaved(list.get(pos).getStoryId()), list.get(pos).getIsPremium(), list.get(pos).getIsPaywall());
            } catch (Exception e) {
            }
        }

        /**
         * Repeats shareStory step for step; a change to one should be made in the other so both
         * share paths send the same headline and event.
         */
        public void shareStoryAlt(final int pos, final View v) {
            if (!category.equalsIgnoreCase("opinion") && !category.equalsIgnoreCase("explained")) {
                ShareContent.shareWithDynamicLink(list.get(pos).getSthumburl(), list.get(pos).getsDesc(), mContext, list.get(pos).getStitle(), list.get(pos).getSlink(), list.get(pos).getStoryId());
            }else{
                if (list.get(pos).getTitleSlug().trim().equalsIgnoreCase("")) {
                    ShareContent.shareWithDynamicLink(list.get(pos).getSthumburl(), list.get(pos).getsDesc(), mContext, list.get(pos).getStitle(), list.get(pos).getSlink(), list.get(pos).getStoryId());
                } else {
                    ShareContent.shareWithDynamicLink(list.get(pos).getSthumburl(), list.get(pos).getsDesc(), mContext, list.get(pos).getTitleSlug(), list.get(pos).getSlink(), list.get(pos).getStoryId());
                }
            }
            // Same as in shareStory: failures in the event or saved-state lookup are ignored after
            // the share call.
            try {
                MoEngageTab.setMoEngageTapArticleShared(mContext, "ARTICLE_SHARED", list.get(pos).getStoryId(), list.get(pos).getdDate(), list.get(pos).getStitle(), "NA", list.get(pos).getScategory(), "NA", list.get(pos).getSauthor(), "Listing View", "NA", "NA", "NO", "NO", "NO", list.get(pos).getSlink(), "NO", IEApplication.db.isSaved(list.get(pos).getStoryId()), list.get(pos).getIsPremium(), list.get(pos).getIsPaywall());
            } catch (Exception e) {
            }
        }

        /**
         * Opening is delegated to the activity's intentSend with the same position; the view
         * argument is not used.
         */
        public void openStory(final int pos, final View v) {
            intentSend(pos);
        }

        /**
         * Same headline choice and bookmarkHome call as bookmarkFirstItem, but takes the bookmark
         * view from a UserViewHolderCategory row.
         */
        public void bookmarkCategoryItem(final int pos, final UserViewHolderCategory holder, final View v) {
            if (!category.equalsIgnoreCase("opinion") && !category.equalsIgnoreCase("explained")) {
                ShareContent.bookmarkHome(list.get(pos).getArticleSection(), list.get(pos).getArticleCategory(), list.get(pos).getIsPremium(), list.get(pos).getIsPaywall(), list.get(pos).getStoryImage(), list.get(pos).getIs_sponsored(), list.get(pos).getFeaturedVideo(), list.get(pos).getByLine(), savedCount, category, "Listing View", holder.bookmark, mContext, list.get(pos).getStitle().replaceAll("'", " "), list.get(pos).getSlink(), list.get(pos).getdDate(), list.get(pos).getSauthor(), list.get(pos).getBigImage(), list.get(pos).getSthumburl(), list.get(pos).getScontent(), list.get(pos).getScategory(), list.get(pos).getStoryId(), list.get(pos).getRating(), list.get(pos).getAuthorSlug(), list.get(pos).getPubcity(), list.get(pos).getSguid(), list.get(pos).getsDesc(), list.get(pos).getOpenInBrowser(), list.get(pos).getAgencyBy(), list.get(pos).getCuratedBy(), list.get(pos).getEditedBy(), list.get(pos).getReportedBy(), list.get(pos).getTagName(), list.get(pos).getTagSlug(), list.get(pos).getScoreCard(), list.get(pos).getBylineSlug());
            }else{
                // As in bookmarkFirstItem, a blank or whitespace-only slug falls back to the story
                // title with apostrophes replaced.
                if (list.get(pos).getTitleSlug().trim().equalsIgnoreCase("")) {
                    ShareContent.bookmarkHome(list.get(pos).getArticleSection(), list.get(pos).getArticleCategory(), list.get(pos).getIsPremium(), list.get(pos).getIsPaywall(), list.get(pos).getStoryImage(), list.get(pos).getIs_sponsored(), list.get(pos).getFeaturedVideo(), list.get(pos).getByLine(), savedCount, category, "Listing View", holder.bookmark, mContext, list.get(pos).getStitle().replaceAll("'", " "), list.get(pos).getSlink(), list.get(pos).getdDate(), list.get(pos).getSauthor(), list.get(pos).getBigImage(), list.get(pos).getSthumburl(), list.get(pos).getScontent(), list.get(pos).getScategory(), list.get(pos).getStoryId(), list.get(pos).getRating(), list.get(pos).getAuthorSlug(), list.get(pos).getPubcity(), list.get(pos).getSguid(), list.get(pos).getsDesc(), list.get(pos).getOpenInBrowser(), list.get(pos).getAgencyBy(), list.get(pos).getCuratedBy(), list.get(pos).getEditedBy(), list.get(pos).getReportedBy(), list.get(pos).getTagName(), list.get(pos).getTagSlug(), list.get(pos).getScoreCard(), list.get(pos).getBylineSlug());
                } else {
                    // Non-blank slug: it becomes the bookmarked headline while the link, id and
                    // other fields stay those of the story.
                    ShareContent.bookmarkHome(list.get(pos).getArticleSection(), list.get(pos).getArticleCategory(), list.get(pos).getIsPremium(), list.get(pos).getIsPaywall(), list.get(pos).getStoryImage(), list.get(pos).getIs_sponsored(), list.get(pos).getFeaturedVideo(), list.get(pos).getByLine(), savedCount, category, "Listing View", holder.bookmark, mContext, list.get(pos).getTitleSlug().replaceAll("'", " "), list.get(pos).getSlink(), list.get(pos).getdDate(), list.get(pos).getSauthor(), list.get(pos).getBigImage(), list.get(pos).getSthumburl(), list.get(pos).getScontent(), list.get(pos).getScategory(), list.get(pos).getStoryId(), list.get(pos).getRating(), list.get(pos).getAuthorSlug(), list.get(pos).getPubcity(), list.get(pos).getSguid(), list.get(pos).getsDesc(), list.get(pos).getOpenInBrowser(), list.get(pos).getAgencyBy(), list.get(pos).getCuratedBy(), list.get(pos).getEditedBy(), list.get(pos).getReportedBy(), list.get(pos).getTagName(), list.get(pos).getTagSlug(), list.get(pos).getScoreCard(), list.get(pos).getBylineSlug());
                }
            }
        }
    }
}
