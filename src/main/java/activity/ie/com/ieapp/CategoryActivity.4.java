/*
 * Handles taps on a category listing: bookmark, share, follow-author and open-story actions for ad
 * rows and story rows. Each handler reads the tapped story from the shared list by its row
 * position and passes the activity, the category and the saved-count view on to ShareContent. The
 * category string picks the title: for opinion and explained stories, a non-blank title slug is
 * used in place of the story title. Share handlers record an analytics event only after the share
 * call returns, and any failure in that step is swallowed.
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
 * Holds the state that every click handler below reads: the category name, the story list and the
 * saved-count view.
 */
public class CategoryActivity extends BaseActivity
{
    /**
     * Refers to this activity and is passed to every share, bookmark and analytics call.
     */
    private Context mContext = this;
    /**
     * Compared case-insensitively, so "Opinion" or "EXPLAINED" also take the title-slug path. The
     * empty default matches neither name, so until it is set every handler uses the plain title.
     */
    String category = "";

    /**
     * Indexed by adapter row position and null until filled, so a handler that fires earlier fails
     * on list.get. Handlers call list.get(i) at tap time, so the row must still sit at index i
     * when the click arrives.
     */
    ArrayList<ItemModelStory> list=null;
    /**
     * Passed unchanged to every bookmarkHome call, together with the bookmark view of the tapped
     * row.
     */
    TextView savedCount;

    /**
     * Handlers come in matching sets for ad rows and story rows. Within a set, the bookmark
     * handlers differ only in which holder's bookmark view they pass.
     */
    class UserAdapterCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        // Bookmark click on an ad row; opinion and explained stories use the title slug when one is set
        public void _lambda$onBindViewHolder$11$CategoryActivity$UserAdapterCategory(int i, UserViewHolderOpinionAdview adview, View view) {
            // Every other category takes this branch and bookmarks under the plain title.
            if (!category.equalsIgnoreCase("opinion") && !category.equalsIgnoreCase("explained")) {
                // Apostrophes in the title become spaces before bookmarking, so "Don't stop" is
                // stored as "Don t stop". The share path passes the title unchanged.
                ShareContent.bookmarkHome(list.get(i).getArticleSection(),list.get(i).getArticleCategory(),list.get(i).getIsPremium(),list.get(i).getIsPaywall(),list.get(i).getStoryImage(),list.get(i).getIs_sponsored(),list.get(i).getFeaturedVideo(),list.get(i).getByLine(),savedCount,category,"Listing View",adview.bookmark,mContext,list.get(i).getStitle().replaceAll("'"," "),list.get(i).getSlink(),list.get(i).getdDate(),list.get(i).getSauthor(),list.get(i).getBigImage(),list.get(i).getSthumburl(),list.get(i).getScontent(),list.get(i).getScategory(),list.get(i).getStoryId(),list.get(i).getRating(),list.get(i).getAuthorSlug(),list.get(i).getPubcity(),list.get(i).getSguid(),list.get(i).getsDesc(),list.get(i).getOpenInBrowser(),list.get(i).getAgencyBy(),list.get(i).getCuratedBy(),list.get(i).getEditedBy(),list.get(i).getReportedBy(),list.get(i).getTagName(),list.get(i).getTagSlug(),list.get(i).getScoreCard(),list.get(i).getBylineSlug());
            }else{
                // The value is trimmed before it is compared with "", so a slug made only of
                // spaces counts as unset and falls back to the title. getTitleSlug must not return
                // null for these categories, because trim is called on its result.
                if (list.get(i).getTitleSlug().trim().equalsIgnoreCase("")) {
                    ShareContent.bookmarkHome(list.get(i).getArticleSection(),list.get(i).getArticleCategory(),list.get(i).getIsPremium(),list.get(i).getIsPaywall(),list.get(i).getStoryImage(),list.get(i).getIs_sponsored(),list.get(i).getFeaturedVideo(),list.get(i).getByLine(),savedCount,category,"Listing View",adview.bookmark,mContext,list.get(i).getStitle().replaceAll("'"," "),list.get(i).getSlink(),list.get(i).getdDate(),list.get(i).getSauthor(),list.get(i).getBigImage(),list.get(i).getSthumburl(),list.get(i).getScontent(),list.get(i).getScategory(),list.get(i).getStoryId(),list.get(i).getRating(),list.get(i).getAuthorSlug(),list.get(i).getPubcity(),list.get(i).getSguid(),list.get(i).getsDesc(),list.get(i).getOpenInBrowser(),list.get(i).getAgencyBy(),list.get(i).getCuratedBy(),list.get(i).getEditedBy(),list.get(i).getReportedBy(),list.get(i).getTagName(),list.get(i).getTagSlug(),list.get(i).getScoreCard(),list.get(i).getBylineSlug());
                }
                else{
                    // The title slug takes the place of the title in the bookmark, with the same
                    // apostrophe replacement; every other argument matches the other two branches.
                    ShareContent.bookmarkHome(list.get(i).getArticleSection(),list.get(i).getArticleCategory(),list.get(i).getIsPremium(),list.get(i).getIsPaywall(),list.get(i).getStoryImage(),list.get(i).getIs_sponsored(),list.get(i).getFeaturedVideo(),list.get(i).getByLine(),savedCount,category,"Listing View",adview.bookmark,mContext,list.get(i).getTitleSlug().replaceAll("'"," "),list.get(i).getSlink(),list.get(i).getdDate(),list.get(i).getSauthor(),list.get(i).getBigImage(),list.get(i).getSthumburl(),list.get(i).getScontent(),list.get(i).getScategory(),list.get(i).getStoryId(),list.get(i).getRating(),list.get(i).getAuthorSlug(),list.get(i).getPubcity(),list.get(i).getSguid(),list.get(i).getsDesc(),list.get(i).getOpenInBrowser(),list.get(i).getAgencyBy(),list.get(i).getCuratedBy(),list.get(i).getEditedBy(),list.get(i).getReportedBy(),list.get(i).getTagName(),list.get(i).getTagSlug(),list.get(i).getScoreCard(),list.get(i).getBylineSlug());
                }
            }
        }

        // Share click on an ad row, followed by the share analytics event
        public void _lambda$onBindViewHolder$12$CategoryActivity$UserAdapterCategory(int i, View view) {
            // The title choice mirrors the bookmark handler, but here only the shared title
            // changes.
            if (!category.equalsIgnoreCase("opinion") && !category.equalsIgnoreCase("explained")) {
                // No apostrophe replacement on this path; thumbnail, description, link and story
                // id are passed as stored.
                ShareContent.shareWithDynamicLink(list.get(i).getSthumburl(),list.get(i).getsDesc(),mContext,list.get(i).getStitle(),list.get(i).getSlink(),list.get(i).getStoryId());
            }else{
                if (list.get(i).getTitleSlug().trim().equalsIgnoreCase("")) {
                    ShareContent.shareWithDynamicLink(list.get(i).getSthumburl(),list.get(i).getsDesc(),mContext,list.get(i).getStitle(),list.get(i).getSlink(),list.get(i).getStoryId());
                }
                else{
                    ShareContent.shareWithDynamicLink(list.get(i).getSthumburl(),list.get(i).getsDesc(),mContext,list.get(i).getTitleSlug(),list.get(i).getSlink(),list.get(i).getStoryId());
                }
            }

            // Comes after the share call, so a failure here cannot stop the share. Any exception
            // is caught and ignored, including one from the saved-state lookup.
            try{
                // Always reports the plain title, even when the share used the title slug. The
                // isSaved argument reflects the bookmark state at the moment of the tap.
                MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED",list.get(i).getStoryId(),
                        list.get(i).getdDate(),list.get(i).getStitle(),"NA",
                        list.get(i).getScategory(),"NA"
                        ,list.get(i).getSauthor(),"Listing View","NA","NA",
                        "NO","NO","NO",
                        list.get(i).getSlink(),"NO", IEApplication.db.isSaved(list.get(i).getStoryId()),list.get(i).getIsPremium(),list.get(i).getIsPaywall());
            }catch (Exception e){

            }
        }

        public void _lambda$onBindViewHolder$13$CategoryActivity$UserAdapterCategory(ItemModelStory story, View view) {
            // The byline is reduced with getSingleSlug, and the same result is passed as both
            // arguments to followAuthorData.
            followAuthorData(ShareContent.getSingleSlug(story.getByLine()),ShareContent.getSingleSlug(story.getByLine()));
        }

        public void _lambda$onBindViewHolder$14$CategoryActivity$UserAdapterCategory(int i, View view) {
            // Opening the story is delegated to intentSend with the tapped row's position.
            intentSend(i);
        }

        // Bookmark click on a story row; opinion and explained stories use the title slug when one is set
        public void _lambda$onBindViewHolder$15$CategoryActivity$UserAdapterCategory(int i, UserViewHolderOpinion opinion, View view) {
            // Same three-way title choice as the ad-row bookmark handler, except that it passes
            // the story holder's bookmark view.
            if (!category.equalsIgnoreCase("opinion") && !category.equalsIgnoreCase("explained")) {
                ShareContent.bookmarkHome(list.get(i).getArticleSection(),list.get(i).getArticleCategory(),list.get(i).getIsPremium(),list.get(i).getIsPaywall(),list.get(i).getStoryImage(),list.get(i).getIs_sponsored(),list.get(i).getFeaturedVideo(),list.get(i).getByLine(),savedCount,category,"Listing View",opinion.bookmark,mContext,list.get(i).getStitle().replaceAll("'"," "),list.get(i).getSlink(),list.get(i).getdDate(),list.get(i).getSauthor(),list.get(i).getBigImage(),list.get(i).getSthumburl(),list.get(i).getScontent(),list.get(i).getScategory(),list.get(i).getStoryId(),list.get(i).getRating(),list.get(i).getAuthorSlug(),list.get(i).getPubcity(),list.get(i).getSguid(),list.get(i).getsDesc(),list.get(i).getOpenInBrowser(),list.get(i).getAgencyBy(),list.get(i).getCuratedBy(),list.get(i).getEditedBy(),list.get(i).getReportedBy(),list.get(i).getTagName(),list.get(i).getTagSlug(),list.get(i).getScoreCard(),list.get(i).getBylineSlug());
            }else{
                // A whitespace-only slug counts as unset, and the slug must be non-null for trim
                // to run.
                if (list.get(i).getTitleSlug().trim().equalsIgnoreCase("")) {
                    ShareContent.bookmarkHome(list.get(i).getArticleSection(),list.get(i).getArticleCategory(),list.get(i).getIsPremium(),list.get(i).getIsPaywall(),list.get(i).getStoryImage(),list.get(i).getIs_sponsored(),list.get(i).getFeaturedVideo(),list.get(i).getByLine(),savedCount,category,"Listing View",opinion.bookmark,mContext,list.get(i).getStitle().replaceAll("'"," "),list.get(i).getSlink(),list.get(i).getdDate(),list.get(i).getSauthor(),list.get(i).getBigImage(),list.get(i).getSthumburl(),list.get(i).getScontent(),list.get(i).getScategory(),list.get(i).getStoryId(),list.get(i).getRating(),list.get(i).getAuthorSlug(),list.get(i).getPubcity(),list.get(i).getSguid(),list.get(i).getsDesc(),list.get(i).getOpenInBrowser(),list.get(i).getAgencyBy(),list.get(i).getCuratedBy(),list.get(i).getEditedBy(),list.get(i).getReportedBy(),list.get(i).getTagName(),list.get(i).getTagSlug(),list.get(i).getScoreCard(),list.get(i).getBylineSlug());
                }
                else{
                    // Title slug used as the bookmark title, with apostrophes turned into spaces.
                    ShareContent.bookmarkHome(list.get(i).getArticleSection(),list.get(i).getArticleCategory(),list.get(i).getIsPremium(),list.get(i).getIsPaywall(),list.get(i).getStoryImage(),list.get(i).getIs_sponsored(),list.get(i).getFeaturedVideo(),list.get(i).getByLine(),savedCount,category,"Listing View",opinion.bookmark,mContext,list.get(i).getTitleSlug().replaceAll("'"," "),list.get(i).getSlink(),list.get(i).getdDate(),list.get(i).getSauthor(),list.get(i).getBigImage(),list.get(i).getSthumburl(),list.get(i).getScontent(),list.get(i).getScategory(),list.get(i).getStoryId(),list.get(i).getRating(),list.get(i).getAuthorSlug(),list.get(i).getPubcity(),list.get(i).getSguid(),list.get(i).getsDesc(),list.get(i).getOpenInBrowser(),list.get(i).getAgencyBy(),list.get(i).getCuratedBy(),list.get(i).getEditedBy(),list.get(i).getReportedBy(),list.get(i).getTagName(),list.get(i).getTagSlug(),list.get(i).getScoreCard(),list.get(i).getBylineSlug());
                }
            }
        }

        // Share click on a story row, followed by the share analytics event
        public void _lambda$onBindViewHolder$16$CategoryActivity$UserAdapterCategory(int i, View view) {
            // Same title choice as the ad-row share handler; the story-row share reaches the same
            // ShareContent call.
            if (!category.equalsIgnoreCase("opinion") && !category.equalsIgnoreCase("explained")) {
                ShareContent.shareWithDynamicLink(list.get(i).getSthumburl(),list.get(i).getsDesc(),mContext,list.get(i).getStitle(),list.get(i).getSlink(),list.get(i).getStoryId());
            }else{
                if (list.get(i).getTitleSlug().trim().equalsIgnoreCase("")) {
                    ShareContent.shareWithDynamicLink(list.get(i).getSthumburl(),list.get(i).getsDesc(),mContext,list.get(i).getStitle(),list.get(i).getSlink(),list.get(i).getStoryId());
                }
                else{
                    // Only the title argument differs from the other two branches.
                    ShareContent.shareWithDynamicLink(list.get(i).getSthumburl(),list.get(i).getsDesc(),mContext,list.get(i).getTitleSlug(),list.get(i).getSlink(),list.get(i).getStoryId());
                }
            }

            // Runs only after the share call returns; exceptions are swallowed, so analytics never
            // interrupts the share.
            try{
                // Reports the plain title and a fixed "Listing View" source whichever title was
                // shared.
                MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED",list.get(i).getStoryId(),
                        list.get(i).getdDate(),list.get(i).getStitle(),"NA",
                        list.get(i).getScategory(),"NA"
                        ,list.get(i).getSauthor(),"Listing View","NA","NA",
                        "NO","NO","NO",
                        list.get(i).getSlink(),"NO", IEApplication.db.isSaved(list.get(i).getStoryId()),list.get(i).getIsPremium(),list.get(i).getIsPaywall());
            }catch (Exception e){

            }
        }

        public void _lambda$onBindViewHolder$17$CategoryActivity$UserAdapterCategory(ItemModelStory story, View view) {
            // Both followAuthorData arguments receive the same slug from the byline.
            followAuthorData(ShareContent.getSingleSlug(story.getByLine()),ShareContent.getSingleSlug(story.getByLine()));
        }

        public void _lambda$onBindViewHolder$18$CategoryActivity$UserAdapterCategory(int i, View view) {
            // Story rows open through the same intentSend path as ad rows.
            intentSend(i);
        }
    }
}
