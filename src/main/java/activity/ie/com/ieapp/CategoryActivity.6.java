/*
 * Handles the actions on one row of a category story list: share, open, bookmark, and follow the
 * author. Every action except follow takes a row index into the activity's list. For share and
 * bookmark, opinion and explained stories show a non-blank title slug in place of the story title.
 * Sharing goes through ShareContent.shareWithDynamicLink and then logs an ARTICLE_SHARED event
 * through MoEngageTab. The handlers read list, mContext, category and savedCount from the
 * enclosing activity, so these must be set before any row action fires.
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

public class CategoryActivity extends BaseActivity {

    /**
     * These are the stories behind the rows. Each index-based handler reads list.get(i), so i must
     * lie in 0..size-1 or the call throws IndexOutOfBoundsException, and the list must be set or
     * it throws NullPointerException.
     */
    ArrayList<ItemModelStory> list = null;
    private Context mContext = null;
    /**
     * Compared case-insensitively with "opinion" and "explained" to choose the title source. It is
     * also passed on to bookmarkHome. The empty default takes the plain-title branch, but a null
     * value would throw at the first equalsIgnoreCase.
     */
    String category="";
    /**
     * Handed to ShareContent.bookmarkHome together with the row's bookmark view on every bookmark
     * call.
     */
    TextView savedCount;

    /**
     * Adapter
     */
    class UserAdapterCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Shares story i and then records the share for analytics. Both steps use the same row, so
         * the logged title is always getStitle, even when the shared title was the slug.
         */
        public void shareStory(final int i, View view)
        {
            // Opinion and explained stories use the title slug as the title when one is set
            if (category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained")) {
                // The slug is trimmed before the blank check. For example, a slug of "  " trims to
                // "" and the story title is shared instead. A null slug would throw here.
                if(list.get(i).getTitleSlug().trim().equalsIgnoreCase(""))
                {
                    ShareContent.shareWithDynamicLink(list.get(i).getSthumburl(), list.get(i).getsDesc(),mContext,list.get(i).getStitle(),
                            list.get(i).getSlink(),
                            list.get(i).getStoryId());
                }
                else
                {
                    ShareContent.shareWithDynamicLink(list.get(i).getSthumburl(), list.get(i).getsDesc(),mContext,list.get(i).getTitleSlug(),
                            list.get(i).getSlink(),
                            list.get(i).getStoryId());
                }
            } else {
                ShareContent.shareWithDynamicLink(list.get(i).getSthumburl(), list.get(i).getsDesc(),mContext,list.get(i).getStitle(),
                        list.get(i).getSlink(),
                        list.get(i).getStoryId());
            }
            // Analytics run after the share has already been handed off. Any exception, including
            // one from IEApplication.db.isSaved, is caught and ignored, so a tracking failure
            // never undoes or blocks the share.
            try {
                MoEngageTab.setMoEngageTapArticleShared(mContext, "ARTICLE_SHARED", list.get(i).getStoryId(),
                        list.get(i).getdDate(), list.get(i).getStitle(),
                        "NA", list.get(i).getScategory(), "NA",
                        list.get(i).getSauthor(), "Listing View", "NA", "NA", "NO", "NO", "NO",list.get(i).getSlink(), "NO",
                        IEApplication.db.isSaved(list.get(i).getStoryId()),list.get(i).getIsPremium(),list.get(i).getIsPaywall());
            }catch(Exception e)
            {

            }

        }

        /**
         * Opening only forwards the row index to intentSend; all navigation happens there.
         */
        public void openStory(final int i, View view)
        {
            intentSend(i);
        }

        /**
         * Bookmarks story i with the full story record. It passes the "Listing View" origin, the
         * category, savedCount and the row's hv.bookmark view, so bookmarkHome receives the views
         * it may update. The same slug-or-title choice as in sharing is applied.
         */
        public void bookmarkStory(final int i, final UserViewHolderCategoryFirstItem hv, View view)
        {

            if (category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained")) {
                if(list.get(i).getTitleSlug().trim().equalsIgnoreCase(""))
                {
                    // Apostrophes in the title become spaces before the call. For example, "Who's
                    // next" is stored as "Who s next".
                    ShareContent.bookmarkHome(list.get(i).getArticleSection(),list.get(i).getArticleCategory(),
                            list.get(i).getIsPremium(),list.get(i).getIsPaywall(),list.get(i).getStoryImage(),list.get(i).getIs_sponsored(),
                            list.get(i).getFeaturedVideo(),list.get(i).getByLine(),savedCount,category,"Listing View",hv.bookmark,mContext,list.get(i).getStitle().replaceAll("'", " "), list.get(i).getSlink(),
                            list.get(i).getdDate(), list.get(i).getSauthor(), list.get(i).getBigImage(),
                            list.get(i).getSthumburl(),list.get(i).getScontent(),list.get(i).getScategory(),list.get(i).getStoryId(),list.get(i).getRating(),
                            list.get(i).getAuthorSlug(),list.get(i).getPubcity(),list.get(i).getSguid(),list.get(i).getsDesc(),list.get(i).getOpenInBrowser(),
                            list.get(i).getAgencyBy(),list.get(i).getCuratedBy(),list.get(i).getEditedBy(),list.get(i).getReportedBy(),
                            list.get(i).getTagName(),list.get(i).getTagSlug(),list.get(i).getScoreCard(),list.get(i).getBylineSlug());
                }
                else
                {
                    // In the slug branch the slug, not the story title, gets the same
                    // apostrophe-to-space replacement. All other arguments match the title branch.
                    ShareContent.bookmarkHome(list.get(i).getArticleSection(),list.get(i).getArticleCategory(),list.get(i).getIsPremium(),
                            list.get(i).getIsPaywall(),list.get(i).getStoryImage(),list.get(i).getIs_sponsored(),
                            list.get(i).getFeaturedVideo(),list.get(i).getByLine(),
                            savedCount,category,"Listing View",hv.bookmark,mContext,list.get(i).getTitleSlug().replaceAll("'", " "),
                            list.get(i).getSlink(),
                            list.get(i).getdDate(), list.get(i).getSauthor(), list.get(i).getBigImage(),
                            list.get(i).getSthumburl(), list.get(i).getScontent(),list.get(i).getScategory(),list.get(i).getStoryId(),list.get(i).getRating(),
                            list.get(i).getAuthorSlug(),list.get(i).getPubcity(),list.get(i).getSguid(),list.get(i).getsDesc(),list.get(i).getOpenInBrowser(),
                            list.get(i).getAgencyBy(),list.get(i).getCuratedBy(),list.get(i).getEditedBy(),list.get(i).getReportedBy(),
                            list.get(i).getTagName(),list.get(i).getTagSlug(),list.get(i).getScoreCard(),list.get(i).getBylineSlug());

                }

            } else {
                // For other categories the story title is always used, even if a slug exists. The
                // title gets the same apostrophe replacement.
                ShareContent.bookmarkHome(list.get(i).getArticleSection(),list.get(i).getArticleCategory(),list.get(i).getIsPremium(),list.get(i).getIsPaywall(),
                        list.get(i).getStoryImage(),list.get(i).getIs_sponsored(),
                        list.get(i).getFeaturedVideo(),list.get(i).getByLine(),savedCount,
                        category,"Listing View",hv.bookmark,mContext,list.get(i).getStitle().replaceAll("'", " "), list.get(i).getSlink(),
                        list.get(i).getdDate(), list.get(i).getSauthor(), list.get(i).getBigImage(), list.get(i).getSthumburl(),
                        list.get(i).getScontent(),list.get(i).getScategory(),list.get(i).getStoryId(),list.get(i).getRating(),
                        list.get(i).getAuthorSlug(),list.get(i).getPubcity(),list.get(i).getSguid(),list.get(i).getsDesc(),list.get(i).getOpenInBrowser(),
                        list.get(i).getAgencyBy(),list.get(i).getCuratedBy(),list.get(i).getEditedBy(),list.get(i).getReportedBy(),
                        list.get(i).getTagName(),list.get(i).getTagSlug(),list.get(i).getScoreCard(),list.get(i).getBylineSlug());
            }
        }

        /**
         * Same steps as shareStory: choose the title, share the dynamic link, then log
         * ARTICLE_SHARED with failures swallowed.
         */
        public void shareStoryLink(final int i, View view)
        {
            if (category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained")) {
                if(list.get(i).getTitleSlug().trim().equalsIgnoreCase(""))
                {
                    ShareContent.shareWithDynamicLink(list.get(i).getSthumburl(), list.get(i).getsDesc(),mContext,list.get(i).getStitle(),
                            list.get(i).getSlink(),
                            list.get(i).getStoryId());
                }
                else
                {
                    ShareContent.shareWithDynamicLink(list.get(i).getSthumburl(), list.get(i).getsDesc(),mContext,list.get(i).getTitleSlug(),
                            list.get(i).getSlink(),
                            list.get(i).getStoryId());
                }
            } else {
                ShareContent.shareWithDynamicLink(list.get(i).getSthumburl(), list.get(i).getsDesc(),mContext,list.get(i).getStitle(),
                        list.get(i).getSlink(),
                        list.get(i).getStoryId());
            }
            // The logged event passes fixed "NA" and "NO" values for the fields this list view
            // does not know, with "Listing View" as the source.
            try {
                MoEngageTab.setMoEngageTapArticleShared(mContext, "ARTICLE_SHARED", list.get(i).getStoryId(),
                        list.get(i).getdDate(), list.get(i).getStitle(),
                        "NA", list.get(i).getScategory(), "NA",
                        list.get(i).getSauthor(), "Listing View", "NA", "NA", "NO", "NO", "NO",list.get(i).getSlink(), "NO",
                        IEApplication.db.isSaved(list.get(i).getStoryId()),list.get(i).getIsPremium(),list.get(i).getIsPaywall());
            }catch(Exception e)
            {

            }
        }

        /**
         * Takes the story item itself rather than an index, so it needs no valid position in list.
         * The byline is reduced to a single slug, and that slug is passed as both arguments to
         * followAuthorData.
         */
        public void followStoryAuthor(final ItemModelStory pos, View view1)
        {
            followAuthorData(ShareContent.getSingleSlug(pos.getByLine()), ShareContent.getSingleSlug(pos.getByLine()));
        }
    }

}
