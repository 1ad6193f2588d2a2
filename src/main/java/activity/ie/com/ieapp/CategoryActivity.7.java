/*
 * Shows a category's stories in a RecyclerView and binds each ItemModelStory from the activity's
 * list to a row. onBindViewHolder picks a branch by the holder's class: category rows with a
 * thumbnail, opinion rows with an author image and follow button, first-row variants that request
 * a top ad, ad variants that request a mid-list ad, and a loading row with a spinning bar. Each
 * story branch fills the premium and sponsored labels, the title and its colour, the date, and the
 * bookmark icon, and sets click handlers for open, save and share. All branches read the activity
 * fields list, category and homeCategory, and the ad branches also use the adapter's lpapUrl
 * interval.
 */
package activity.ie.com.ieapp;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ie.bean.ItemModelStory;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.Util;
import java.util.ArrayList;

/**
 * Holds the state that the nested adapter reads; the adapter is an inner class, so every bind sees
 * the current values of list, category, homeCategory and mContext.
 */
public class CategoryActivity extends BaseActivity {
    private RelativeLayout adView;
    ProgressBar progressBar;
    /**
     * The activity itself is the Context for the Glide requests and analytics calls made while
     * binding; a field initialiser may use this because it runs as the instance is built.
     */
    private Context mContext = this;
    /**
     * Compared case-insensitively with "opinion" and "explained" to pick the bookmark lookup key,
     * and passed to Util.getAdCode to pick ad codes. It starts empty, which matches neither name,
     * so the lookup then always uses stitle.
     */
    String category = "";
    /**
     * Appended to "Menu:" as the label of premium impression events, so "sports" gives
     * "Menu:sports"; while it is empty the label is just "Menu:".
     */
    String homeCategory = "";
    /**
     * Stories indexed by adapter position. It starts null, and each story branch calls
     * list.get(position) outside any try, so the list must be assigned and hold that index before
     * a story row is bound.
     */
    ArrayList<ItemModelStory> list = null;

    /**
     * Row for the loading indicator; the adapter makes its bar indeterminate on every bind, so it
     * spins without a set progress value.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        /**
         * Static, so building this holder needs no activity instance.
         */
        public LoadingViewHolder(View itemView) {
            super(itemView);
            // Looks the bar up by the id progressBar1, so the loading row's layout must contain a
            // view with that id.
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    class UserAdapterCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Mid-list ad interval kept as text and parsed with Integer.parseInt on every bind of an
         * ad row, outside any try. It must hold a positive whole number by then: null or
         * non-numeric text throws NumberFormatException, and "0" throws ArithmeticException at the
         * division.
         */
        String lpapUrl;

        /**
         * Checks the holder's class in the order written, so a holder that would pass more than
         * one instanceof test is bound by the first matching branch. Each branch runs several
         * separate try blocks in turn, so an exception in one block does not stop the blocks after
         * it.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                     final int position) {
            // Category first row: thumbnail layout plus the top sticky ad slot.
            if (holder instanceof UserViewHolderCategoryFirstItem) {
                final ItemModelStory user = list.get(position);
                final UserViewHolderCategoryFirstItem userViewHolder = (UserViewHolderCategoryFirstItem)holder;

                // Labels, title and date share one try, so an exception in any step skips the rest
                // of this block and leaves those views showing what the recycled holder last had.
                try
                {
                    // A premium story shows the text stored under PREMIUM_TEXT in
                    // SharedPrefManager, with the premium string resource as the fallback when
                    // nothing is stored; the else branch hides the label so a recycled holder does
                    // not keep it.
                    if(user.getIsPremium().equalsIgnoreCase("yes"))
                    {
                        userViewHolder.tvPremium.setVisibility(View.VISIBLE);
                        userViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT",getString(R.string.premium)));
                    }
                    else
                    {
                        userViewHolder.tvPremium.setVisibility(View.GONE);
                    }
                    // Sends a premium impression to Firebase and MoEngage on every bind of a
                    // premium row, so scrolling away and back records it again.
                    if(user.getIsPremium() != null && user.getIsPremium().equalsIgnoreCase("yes"))
                    {
                        Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory, "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Story Impression","Menu:"+homeCategory);
                    }
                    // Any non-empty sponsored value is shown as text rendered from HTML; an empty
                    // value hides the label and also clears its text.
                    if(!user.getIs_sponsored().equalsIgnoreCase(""))
                    {
                        userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        userViewHolder.tvSponsored.setText(Html.fromHtml(user.getIs_sponsored()));
                    }
                    else
                    {
                        userViewHolder.tvSponsored.setVisibility(View.GONE);
                        userViewHolder.tvSponsored.setText("");
                    }
                    // The title uses titleSlug when it is non-empty, otherwise stitle; either one
                    // goes through Html.fromHtml, so markup such as &amp; shows as &.
                    if(user.getTitleSlug().equalsIgnoreCase(""))
                        userViewHolder.title.setText(Html.fromHtml(user.getStitle()));
                    else
                        userViewHolder.title.setText(Html.fromHtml(user.getTitleSlug()));
                    // A story whose id IEApplication.db.isStoryIdExist finds gets the grey
                    // #FF808080 title; any other gets the black colour resource, which also resets
                    // a recycled holder.
                    if(IEApplication.db.isStoryIdExist(user.getStoryId()))
                        userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                    else
                        userViewHolder.title.setTextColor(getResources().getColor(R.color.black));

                    // With a null date the view is hidden, so a recycled holder does not show the
                    // previous story's date.
                    if(user.getdDate() != null)
                    {
                        userViewHolder.date.setText(ShareContent.getDate(user.getdDate()));
                        userViewHolder.date.setVisibility(View.VISIBLE);
                    }
                    else
                        userViewHolder.date.setVisibility(View.GONE);

                }
                catch(Exception e)
                {}
                try {
                    // Thumbnails that are empty or contain "default.png" are not loaded, and
                    // the image view is cleared instead, so it does not keep its previous image.
                    if (!user.getSthumburl().equalsIgnoreCase("") && !user.getSthumburl().contains("default.png"))
                    {
                        // Glide.with on the activity ties this load to the activity's lifecycle.
                        Glide.with(mContext).load(user.getSthumburl()).into(userViewHolder.imageView);
                    }
                    else
                        Glide.with(mContext).clear(userViewHolder.imageView);

                } catch (Exception e) {
                }
                // The handler captures the position given to this bind, so a tap opens the story
                // that was at that index when the row was bound.
                userViewHolder.listItem.setOnClickListener(view -> sendToNextScreen(position));
                try
                {
                    // Bookmark lookup key: for the opinion and explained categories it is
                    // titleSlug, or stitle when titleSlug is blank after trimming; for every other
                    // category it is stitle. Apostrophes in the key become spaces before the
                    // lookup, so "It's time" is looked up as "It s time".
                    if(category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained"))
                    {
                        if(list.get(position).getTitleSlug().trim().equalsIgnoreCase(""))
                        {
                            // Any non-zero result from isAvailable shows the filled bookmark and
                            // zero shows the grey one; both states are set on every bind, so a
                            // recycled holder always gets the icon for its new story.
                            if(IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'", " ")) != 0)
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            else
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                        else
                        {
                            if(IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'", " ")) != 0)
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            else
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                    }
                    else
                    {
                        if(IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'", " ")) != 0)
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        else
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    }
                }
                catch (Exception e){
                }
                // Save gets both the position and this holder, so the handler can act on the same
                // row's views.
                userViewHolder.save.setOnClickListener(view -> saveData(position, userViewHolder));
                // The story and its slug are read from the list when the button is tapped, not at
                // bind time, so the share uses whatever item is at that index then.
                userViewHolder.share
                        .setOnClickListener(v-> Util.getInstance().shareData(CategoryActivity.this, list.get(position), list.get(position).getSlug()));

                // The top ad is requested only while the holder's ad view is GONE, so rebinding a
                // holder whose ad view is in any other state makes no new request; the ad code
                // comes from the current category with index 0.
                if(userViewHolder.adView.getVisibility() == View.GONE)
                    Util.loadTopStickyAd(CategoryActivity.this, userViewHolder.adView, Util.getAdCode(category,0));

            }
            else if (holder instanceof UserViewHolderCategory) {
                // Plain category row: the same labels, title, date, thumbnail, bookmark and
                // handlers as the first row, without an ad slot.
                final ItemModelStory user = list.get(position);
                final UserViewHolderCategory userViewHolder = (UserViewHolderCategory)holder;
                try
                {
                    if(user.getIsPremium().equalsIgnoreCase("yes"))
                    {
                        userViewHolder.tvPremium.setVisibility(View.VISIBLE);
                        userViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT",getString(R.string.premium)));
                    }
                    else
                    {
                        userViewHolder.tvPremium.setVisibility(View.GONE);
                    }
                    // Premium impression fires on every bind, with the same "Menu:" plus
                    // homeCategory label as the first-row branch.
                    if(user.getIsPremium() != null && user.getIsPremium().equalsIgnoreCase("yes"))
                    {
                        Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory, "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Story Impression","Menu:"+homeCategory);
                    }
                    if(!user.getIs_sponsored().equalsIgnoreCase(""))
                    {
                        userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        userViewHolder.tvSponsored.setText(Html.fromHtml(user.getIs_sponsored()));
                    }
                    else
                    {
                        userViewHolder.tvSponsored.setVisibility(View.GONE);
                        userViewHolder.tvSponsored.setText("");
                    }
                    // Title source follows the same rule as the first row: titleSlug when
                    // non-empty, else stitle, both rendered from HTML.
                    if(user.getTitleSlug().equalsIgnoreCase(""))
                        userViewHolder.title.setText(Html.fromHtml(user.getStitle()));
                    else
                        userViewHolder.title.setText(Html.fromHtml(user.getTitleSlug()));
                    if(IEApplication.db.isStoryIdExist(user.getStoryId()))
                        userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                    else
                        userViewHolder.title.setTextColor(getResources().getColor(R.color.black));

                    // A null date hides the view, so a recycled holder does not show the previous
                    // story's date.
                    if(user.getdDate() != null)
                    {
                        userViewHolder.date.setText(ShareContent.getDate(user.getdDate()));
                        userViewHolder.date.setVisibility(View.VISIBLE);
                    }
                    else
                        userViewHolder.date.setVisibility(View.GONE);

                }
                catch(Exception e)
                {}
                try {
                    // Empty thumbnail URLs and URLs containing default.png clear the image instead
                    // of loading, matching the first-row branch.
                    if (!user.getSthumburl().equalsIgnoreCase("") && !user.getSthumburl().contains("default.png"))
                        Glide.with(mContext).load(user.getSthumburl()).into(userViewHolder.imageView);
                    else
                        Glide.with(mContext).clear(userViewHolder.imageView);

                } catch (Exception e) {
                }
                userViewHolder.listItem.setOnClickListener(view -> sendToNextScreen(position));

                try
                {
                    // Same bookmark key rule: titleSlug or stitle for opinion and explained,
                    // stitle for every other category, with apostrophes replaced by spaces.
                    if(category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained"))
                    {
                        if(list.get(position).getTitleSlug().trim().equalsIgnoreCase(""))
                        {
                            if(IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'", " ")) != 0)
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            else
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                        else
                        {
                            if(IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'", " ")) != 0)
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            else
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                    }
                    else
                    {
                        if(IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'", " ")) != 0)
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        else
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    }
                }
                catch (Exception e){
                }

                userViewHolder.save.setOnClickListener(view -> saveData(position, userViewHolder));
                // Story and slug are looked up from the list at tap time.
                userViewHolder.share
                        .setOnClickListener(v-> Util.getInstance().shareData(CategoryActivity.this, list.get(position), list.get(position).getSlug()));

            }else if (holder instanceof UserViewHolderOpinionFirstItem) {
                // Opinion first row: author image and follow button instead of a thumbnail, plus
                // the top sticky ad slot.
                final ItemModelStory user = list.get(position);
                final UserViewHolderOpinionFirstItem userViewHolder = (UserViewHolderOpinionFirstItem)holder;

                try
                {
                    // The follow button is hidden when Util.isAuthorFollowed reports the author as
                    // followed; otherwise it shows only when Util.isFollowVisible allows it. Both
                    // checks use ShareContent.getSingleSlug of the author slug.
                    if(Util.isAuthorFollowed(ShareContent.getSingleSlug(user.getAuthorSlug())))
                    {
                        userViewHolder.followAuthor.setVisibility(View.GONE);
                    }
                    else{
                        if(Util.isFollowVisible(ShareContent.getSingleSlug(user.getAuthorSlug())))
                            userViewHolder.followAuthor.setVisibility(View.VISIBLE);
                        else
                            userViewHolder.followAuthor.setVisibility(View.GONE);
                    }
                    // The click passes the full getAuthorSlug value to followAuthor, not the
                    // single slug used by the visibility checks above.
                    userViewHolder.followAuthor.setOnClickListener(view -> Util.getInstance()
                            .followAuthor(CategoryActivity.this, user.getAuthorSlug()));


                    if(user.getIsPremium().equalsIgnoreCase("yes"))
                    {
                        userViewHolder.tvPremium.setVisibility(View.VISIBLE);
                        userViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT",getString(R.string.premium)));
                    }
                    else
                    {
                        userViewHolder.tvPremium.setVisibility(View.GONE);
                    }
                    // Premium impression is sent on each bind of a premium opinion row.
                    if(user.getIsPremium() != null && user.getIsPremium().equalsIgnoreCase("yes"))
                    {
                        Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory, "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Story Impression","Menu:"+homeCategory);
                    }
                    if(!user.getIs_sponsored().equalsIgnoreCase(""))
                    {
                        userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        userViewHolder.tvSponsored.setText(Html.fromHtml(user.getIs_sponsored()));
                    }
                    else
                    {
                        userViewHolder.tvSponsored.setVisibility(View.GONE);
                        userViewHolder.tvSponsored.setText("");
                    }
                    if(user.getTitleSlug().equalsIgnoreCase(""))
                        userViewHolder.title.setText(Html.fromHtml(user.getStitle()));
                    else
                        userViewHolder.title.setText(Html.fromHtml(user.getTitleSlug()));
                    if(IEApplication.db.isStoryIdExist(user.getStoryId()))
                        userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                    else
                        userViewHolder.title.setTextColor(getResources().getColor(R.color.black));

                    // In the opinion layouts the view named author receives the formatted date,
                    // and it is set only when the date is non-null.
                    if(user.getdDate() != null)
                    {
                        userViewHolder.author.setText(ShareContent.getDate(user.getdDate()));
                        userViewHolder.author.setVisibility(View.VISIBLE);
                    }
                    // The view named date receives "By " plus ShareContent.getSingleAuthor of the
                    // byline, and only when the byline is neither null nor empty.
                    if(user.getByLine() != null && !user.getByLine().equalsIgnoreCase(""))
                        userViewHolder.date.setText("By "+ ShareContent.getSingleAuthor(user.getByLine()));

                }
                catch(Exception e)
                {}
                try {
                    // A non-empty author image URL is loaded with Glide; an empty one still makes
                    // a Glide load request, with the empty string, into the same view.
                    if(!user.getAuthorImage().equalsIgnoreCase(""))
                        Glide.with(mContext).load(user.getAuthorImage()).into(userViewHolder.imageView);
                    else
                        Glide.with(mContext).load("").into(userViewHolder.imageView);

                } catch (Exception e) {
                }
                // Opens the story at the position captured when this row was bound.
                userViewHolder.listItem.setOnClickListener(view -> sendToNextScreen(position));
                try
                {
                    // Bookmark icon uses the same key rule and isAvailable check as the category
                    // rows.
                    if(category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained"))
                    {
                        if(list.get(position).getTitleSlug().trim().equalsIgnoreCase(""))
                        {
                            if(IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'", " ")) != 0)
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            else
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                        else
                        {
                            if(IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'", " ")) != 0)
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            else
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                    }
                    else
                    {
                        if(IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'", " ")) != 0)
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        else
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    }
                }
                catch (Exception e){
                }
                userViewHolder.save.setOnClickListener(view -> saveData(position, userViewHolder));
                userViewHolder.share.setOnClickListener(v -> Util.getInstance().shareData(CategoryActivity.this, list.get(position), list.get(position).getSlug()));

                // Same top ad rule as the category first row: requested with index 0 only while
                // adView is GONE.
                if(userViewHolder.adView.getVisibility() == View.GONE)
                    Util.loadTopStickyAd(CategoryActivity.this, userViewHolder.adView, Util.getAdCode(category,0));

            }
            else if (holder instanceof UserViewHolderOpinion) {
                // Plain opinion row: author image, follow button, labels, title, date, byline and
                // bookmark, with no ad slot.
                final ItemModelStory user = list.get(position);
                final UserViewHolderOpinion userViewHolder = (UserViewHolderOpinion)holder;

                try
                {
                    // Follow button visibility uses the same two checks as the opinion first row.
                    if(Util.isAuthorFollowed(ShareContent.getSingleSlug(user.getAuthorSlug())))
                    {
                        userViewHolder.followAuthor.setVisibility(View.GONE);
                    }
                    else{
                        if(Util.isFollowVisible(ShareContent.getSingleSlug(user.getAuthorSlug())))
                            userViewHolder.followAuthor.setVisibility(View.VISIBLE);
                        else
                            userViewHolder.followAuthor.setVisibility(View.GONE);
                    }
                    userViewHolder.followAuthor.setOnClickListener(v -> Util.getInstance()
                            .followAuthor(CategoryActivity.this, user.getAuthorSlug()));


                    if(user.getIsPremium().equalsIgnoreCase("yes"))
                    {
                        userViewHolder.tvPremium.setVisibility(View.VISIBLE);
                        userViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT",getString(R.string.premium)));
                    }
                    else
                    {
                        userViewHolder.tvPremium.setVisibility(View.GONE);
                    }
                    if(user.getIsPremium() != null && user.getIsPremium().equalsIgnoreCase("yes"))
                    {
                        Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory, "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Story Impression","Menu:"+homeCategory);
                    }
                    if(!user.getIs_sponsored().equalsIgnoreCase(""))
                    {
                        userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        userViewHolder.tvSponsored.setText(Html.fromHtml(user.getIs_sponsored()));
                    }
                    else
                    {
                        userViewHolder.tvSponsored.setVisibility(View.GONE);
                        userViewHolder.tvSponsored.setText("");
                    }
                    if(user.getTitleSlug().equalsIgnoreCase(""))
                        userViewHolder.title.setText(Html.fromHtml(user.getStitle()));
                    else
                        userViewHolder.title.setText(Html.fromHtml(user.getTitleSlug()));
                    if(IEApplication.db.isStoryIdExist(user.getStoryId()))
                        userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                    else
                        userViewHolder.title.setTextColor(getResources().getColor(R.color.black));

                    // As in the other opinion rows, the author view gets the date and the date
                    // view gets the byline.
                    if(user.getdDate() != null)
                    {
                        userViewHolder.author.setText(ShareContent.getDate(user.getdDate()));
                        userViewHolder.author.setVisibility(View.VISIBLE);
                    }

                    if(user.getByLine() != null && !user.getByLine().equalsIgnoreCase(""))
                        userViewHolder.date.setText("By "+ ShareContent.getSingleAuthor(user.getByLine()));

                }
                catch(Exception e)
                {}
                try {
                    // An empty author image URL makes a Glide load request with the empty string.
                    if(!user.getAuthorImage().equalsIgnoreCase(""))
                        Glide.with(mContext).load(user.getAuthorImage()).into(userViewHolder.imageView);
                    else
                        Glide.with(mContext).load("").into(userViewHolder.imageView);

                } catch (Exception e) {
                }
                userViewHolder.listItem.setOnClickListener(v -> sendToNextScreen(position));
                try
                {
                    // Bookmark key: titleSlug, or stitle when titleSlug is blank, for opinion and
                    // explained; stitle for other categories.
                    if(category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained"))
                    {
                        if(list.get(position).getTitleSlug().trim().equalsIgnoreCase(""))
                        {
                            if(IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'", " ")) != 0)
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            else
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                        else
                        {
                            if(IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'", " ")) != 0)
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            else
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                    }
                    else
                    {
                        if(IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'", " ")) != 0)
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        else
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    }
                }
                catch (Exception e){
                }
                userViewHolder.save.setOnClickListener(v -> saveData(position, userViewHolder));
                // Story and slug are read from the list when share is tapped.
                userViewHolder.share.setOnClickListener(v -> Util.getInstance()
                        .shareData(CategoryActivity.this, list.get(position), list.get(position).getSlug()));
            }
            else if (holder instanceof UserViewHolderOpinionAdview) {
                // Opinion row that also holds a mid-list ad container (adViewLayout) and an ad
                // view.
                final ItemModelStory user = list.get(position);
                final UserViewHolderOpinionAdview userViewHolder = (UserViewHolderOpinionAdview)holder;

                try
                {
                    // Follow button: hidden when the author is followed, otherwise shown only if
                    // Util.isFollowVisible allows it.
                    if(Util.isAuthorFollowed(ShareContent.getSingleSlug(user.getAuthorSlug())))
                    {
                        userViewHolder.followAuthor.setVisibility(View.GONE);
                    }
                    else{
                        if(Util.isFollowVisible(ShareContent.getSingleSlug(user.getAuthorSlug())))
                            userViewHolder.followAuthor.setVisibility(View.VISIBLE);
                        else
                            userViewHolder.followAuthor.setVisibility(View.GONE);
                    }
                    userViewHolder.followAuthor.setOnClickListener(v -> Util.getInstance()
                            .followAuthor(CategoryActivity.this, user.getAuthorSlug()));

                    if(user.getIsPremium().equalsIgnoreCase("yes"))
                    {
                        userViewHolder.tvPremium.setVisibility(View.VISIBLE);
                        userViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT",getString(R.string.premium)));
                    }
                    else
                    {
                        userViewHolder.tvPremium.setVisibility(View.GONE);
                    }
                    if(user.getIsPremium() != null && user.getIsPremium().equalsIgnoreCase("yes"))
                    {
                        Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory, "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Story Impression","Menu:"+homeCategory);
                    }
                    if(!user.getIs_sponsored().equalsIgnoreCase(""))
                    {
                        userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        userViewHolder.tvSponsored.setText(Html.fromHtml(user.getIs_sponsored()));
                    }
                    else
                    {
                        userViewHolder.tvSponsored.setVisibility(View.GONE);
                        userViewHolder.tvSponsored.setText("");
                    }
                    if(user.getTitleSlug().equalsIgnoreCase(""))
                        userViewHolder.title.setText(Html.fromHtml(user.getStitle()));
                    else
                        userViewHolder.title.setText(Html.fromHtml(user.getTitleSlug()));
                    if(IEApplication.db.isStoryIdExist(user.getStoryId()))
                        userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                    else
                        userViewHolder.title.setTextColor(getResources().getColor(R.color.black));

                    // The author view gets the date and the date view gets the byline, as in the
                    // other opinion rows.
                    if(user.getdDate() != null)
                    {
                        userViewHolder.author.setText(ShareContent.getDate(user.getdDate()));
                        userViewHolder.author.setVisibility(View.VISIBLE);
                    }

                    if(user.getByLine() != null && !user.getByLine().equalsIgnoreCase(""))
                        userViewHolder.date.setText("By "+ ShareContent.getSingleAuthor(user.getByLine()));

                }
                catch(Exception e)
                {}
                try {
                    if(!user.getAuthorImage().equalsIgnoreCase(""))
                        Glide.with(mContext).load(user.getAuthorImage()).into(userViewHolder.imageView);
                    else
                        Glide.with(mContext).load("").into(userViewHolder.imageView);

                } catch (Exception e) {
                }
                userViewHolder.listItem.setOnClickListener(v -> sendToNextScreen(position));

                try
                {
                    // Bookmark icon follows the same key rule and isAvailable check as every other
                    // row.
                    if(category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained"))
                    {
                        if(list.get(position).getTitleSlug().trim().equalsIgnoreCase(""))
                        {
                            if(IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'", " ")) != 0)
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            else
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                        else
                        {
                            if(IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'", " ")) != 0)
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            else
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                    }
                    else
                    {
                        if(IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'", " ")) != 0)
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        else
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    }
                }
                catch (Exception e){
                }
                // Save gets this row's position and holder.
                userViewHolder.save.setOnClickListener(v -> saveData(position, userViewHolder));
                userViewHolder.share.setOnClickListener(v -> Util.getInstance()
                        .shareData(CategoryActivity.this, list.get(position), list.get(position).getSlug()));

                // mid-list ads only in the first and second ad interval
                if((position / Integer.parseInt(lpapUrl)) == 1)
                {
                    // Integer division puts the position into an interval: with lpapUrl "5",
                    // positions 5 to 9 give 1 and request the ad code with index 1, positions 10
                    // to 14 give 2 and use index 2, while positions 0 to 4 and 15 onward request
                    // nothing. Each request is made only while adViewLayout is GONE.
                    if(userViewHolder.adViewLayout.getVisibility() == View.GONE)
                        Util.loadAdArticlePageMid(CategoryActivity.this, userViewHolder.adViewLayout, userViewHolder.adView, Util.getAdCode(category,1));
                }
                else if((position / Integer.parseInt(lpapUrl)) == 2)
                {
                    // Second interval: ad code with index 2, again only while the container is
                    // GONE.
                    if(userViewHolder.adViewLayout.getVisibility() == View.GONE)
                        Util.loadAdArticlePageMid(CategoryActivity.this, userViewHolder.adViewLayout, userViewHolder.adView, Util.getAdCode(category,2));
                }

            }
            else if (holder instanceof UserViewHolderAdview) {
                // Category row with a thumbnail plus a mid-list ad container; its ad rules are the
                // same as the opinion ad row's.
                final ItemModelStory user = list.get(position);
                final UserViewHolderAdview userViewHolder = (UserViewHolderAdview)holder;

                try
                {
                    // Premium label text comes from SharedPrefManager under PREMIUM_TEXT, with the
                    // premium string as fallback; non-premium rows hide it.
                    if(user.getIsPremium().equalsIgnoreCase("yes"))
                    {
                        userViewHolder.tvPremium.setVisibility(View.VISIBLE);
                        userViewHolder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT",getString(R.string.premium)));
                    }
                    else
                    {
                        userViewHolder.tvPremium.setVisibility(View.GONE);
                    }
                    if(user.getIsPremium() != null && user.getIsPremium().equalsIgnoreCase("yes"))
                    {
                        Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory, "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Story Impression","Menu:"+homeCategory);
                    }
                    // A non-empty sponsored value is shown as HTML text; an empty value hides and
                    // clears the label.
                    if(!user.getIs_sponsored().equalsIgnoreCase(""))
                    {
                        userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        userViewHolder.tvSponsored.setText(Html.fromHtml(user.getIs_sponsored()));
                    }
                    else
                    {
                        userViewHolder.tvSponsored.setVisibility(View.GONE);
                        userViewHolder.tvSponsored.setText("");
                    }
                    if(user.getTitleSlug().equalsIgnoreCase(""))
                        userViewHolder.title.setText(Html.fromHtml(user.getStitle()));
                    else
                        userViewHolder.title.setText(Html.fromHtml(user.getTitleSlug()));
                    // The title turns grey when the story id is found in IEApplication.db, and
                    // black otherwise.
                    if(IEApplication.db.isStoryIdExist(user.getStoryId()))
                        userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                    else
                        userViewHolder.title.setTextColor(getResources().getColor(R.color.black));

                    if(user.getdDate() != null)
                    {
                        userViewHolder.date.setText(ShareContent.getDate(user.getdDate()));
                        userViewHolder.date.setVisibility(View.VISIBLE);
                    }
                    else
                        userViewHolder.date.setVisibility(View.GONE);

                }
                catch(Exception e)
                {}
                try {
                    // Thumbnails that are empty or contain default.png clear the image view rather
                    // than load.
                    if (!user.getSthumburl().equalsIgnoreCase("") && !user.getSthumburl().contains("default.png"))
                    {
                        Glide.with(mContext).load(user.getSthumburl()).into(userViewHolder.imageView);
                    }
                    else
                        Glide.with(mContext).clear(userViewHolder.imageView);

                } catch (Exception e) {
                }
                userViewHolder.listItem.setOnClickListener(v -> sendToNextScreen(position));
                try
                {
                    // Bookmark key: titleSlug or stitle for opinion and explained, stitle
                    // otherwise, with apostrophes turned into spaces.
                    if(category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained"))
                    {
                        if(list.get(position).getTitleSlug().trim().equalsIgnoreCase(""))
                        {
                            if(IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'", " ")) != 0)
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            else
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                        else
                        {
                            if(IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'", " ")) != 0)
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                            else
                                userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                        }
                    }
                    else
                    {
                        if(IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'", " ")) != 0)
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                        else
                            userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    }
                }
                catch (Exception e){
                }
                userViewHolder.save.setOnClickListener(v -> saveData(position, userViewHolder));
                // Share reads the story and slug from the list when the button is tapped.
                userViewHolder.share
                        .setOnClickListener(v-> Util.getInstance().shareData(CategoryActivity.this, list.get(position), list.get(position).getSlug()));

                // mid-list ads only in the first and second ad interval
                if((position / Integer.parseInt(lpapUrl)) == 1)
                {
                    // Same interval mapping as the opinion ad row: position / lpapUrl equal to 1
                    // requests the ad code with index 1, and only while adViewLayout is GONE.
                    if(userViewHolder.adViewLayout.getVisibility() == View.GONE)
                        Util.loadAdArticlePageMid(CategoryActivity.this, userViewHolder.adViewLayout, userViewHolder.adView, Util.getAdCode(category,1));
                }
                else if((position / Integer.parseInt(lpapUrl)) == 2)
                {
                    // An interval of 2 uses the ad code with index 2; every other interval,
                    // including 0, loads no mid-list ad.
                    if(userViewHolder.adViewLayout.getVisibility() == View.GONE)
                        Util.loadAdArticlePageMid(CategoryActivity.this, userViewHolder.adViewLayout, userViewHolder.adView, Util.getAdCode(category,2));
                }
            }
            else if (holder instanceof LoadingViewHolder) {
                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
            }

        }
    }
}
